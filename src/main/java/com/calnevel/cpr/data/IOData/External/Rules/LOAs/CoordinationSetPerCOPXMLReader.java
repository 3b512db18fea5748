/*
 * Builds a CoordinationSetPerCOP from a DOM element in three steps. The first theCOP and
 * theCoordinationDataSet descendants go to their own readers. Then, if a ref-theReportingPoint
 * holds a significantPointUID, a SignificantPointKey is built from that UID's name attribute and
 * position and looked up through SignificantPointXMLReader.getAO. A reference that getAO cannot
 * resolve fails the whole build. With no reference, the reporting point stays null. DOMException
 * and NumberFormatException raised along the way reach the caller only as AoCreationException.
 */
package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Translation from DOM structure to CoordinationSetPerCOP object.
 */
public class CoordinationSetPerCOPXMLReader {
  
  // XML reader constants
  private static final String THE_COP_XML_READER_CONST = "theCOP";
  /**
   * getElementsByTagName matches descendants at any depth, not only direct children, so a nested
   * element with this tag name would also match.
   */
  private static final String THE_COORDINATION_DATA_SET_XML_READER_CONST = "theCoordinationDataSet";
  /**
   * This element is optional; when it is absent the built object gets a null reporting point.
   */
  private static final String REF_THE_REPORTING_POINT_XML_READER_CONST = "ref-theReportingPoint";
  
  // Exception messages
  private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " CoordinationSetPerCOPXMLReader : element parameter is null ";
  /**
   * Wraps DOMException from the DOM calls below, for example getTextContent when the text is too
   * long for a DOMString.
   */
  private static final String DOM_EXCEPTION_MESSAGE = " CoordinationSetPerCOPXMLReader : DOMException : DOMString overloaded ";
  /**
   * Wraps any NumberFormatException thrown while the parts are built, so callers only have to
   * handle AoCreationException.
   */
  private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " CoordinationSetPerCOPXMLReader : NumberFormatException ";
  
  /**
   * Translation from DOM structure to a CoordinationSetPerCOPReadOnlyInterface: a theCOP element
   * (COPDefinition), a theCoordinationDataSet element (CoordinationSet) and an optional
   * ref-theReportingPoint (significantPointUID of an already loaded point; none means all areas).
   * 
   * @param   element the Element to translate.
   * @return  the built CoordinationSetPerCOPReadOnlyInterface object.
   * @throws  AoCreationException.
   */
  public static final CoordinationSetPerCOPReadOnlyInterface buildAO(Element element)
  throws AoCreationException {
    // Checked before any DOM call, so a null element gives AoCreationException and never a
    // NullPointerException.
    if (element == null)
      throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
    
    // Declarations
    Element elem = element;
    
    // Argument
    COPDefinitionReadOnlyInterface theCOP = null;
    
    // Both the COP and the data set are always passed to their readers, even when the tag is
    // missing, because item(0) then returns null.
    CoordinationSetReadOnlyInterface theCoordinationDataSet = null;
    
    // Stays null unless a complete reference is present and resolved.
    SignificantPointReadOnlyInterface theReportingPoint = null;
    
    // Process
    try {
      // Only the first match in document order is used; further theCOP elements are ignored. elem
      // is reused for each sub-element in turn.
      elem = (Element) element.getElementsByTagName(THE_COP_XML_READER_CONST).item(0);
      theCOP = COPDefinitionXMLReader.buildAO(elem);
      elem = (Element) element.getElementsByTagName(THE_COORDINATION_DATA_SET_XML_READER_CONST).item(0);
      theCoordinationDataSet = CoordinationSetXMLReader.buildAO(elem);
      
      // The reporting point is resolved by its key through the already loaded points.
      NodeList refList = element.getElementsByTagName(REF_THE_REPORTING_POINT_XML_READER_CONST);
      // No reference element means no reporting point, and this is not an error.
      if (refList.getLength() > 0) {
        NodeList keyList = ((Element) refList.item(0)).getElementsByTagName("significantPointUID");
        // A reference without a significantPointUID is likewise skipped silently and leaves the
        // point null.
        if (keyList.getLength() > 0) {
          // From here elem is the UID element, which the error message below reads.
          elem = (Element) keyList.item(0);
          SignificantPointName pointName = null;
          // getAttribute returns an empty string for an absent attribute, so a missing name and an
          // empty name both give a null point name.
          if (!elem.getAttribute("name").equals("")) {
            pointName = new SignificantPointName(elem.getAttribute("name"));
          }
          // The key pairs the optional name with the first position descendant of the UID element.
          // Two points with the same name but different positions therefore give different keys.
          SignificantPointKeyReadOnlyInterface key = new SignificantPointKey(pointName,
            GeoPoint2DXMLReader.buildAO((Element) elem.getElementsByTagName("position").item(0)));
          theReportingPoint = SignificantPointXMLReader.getAO(key);
          if (theReportingPoint == null) {
            // The message shows the UID element's text content, which is the concatenated text of
            // its descendants, not its name attribute.
            throw new AoCreationException(" CoordinationSetPerCOPXMLReader : theReportingPoint [key= " + elem.getTextContent() + "] can not be resolved by SignificantPointXMLReader ");
          }
        }
      }
      
      // theReportingPoint may be null here, but only when no reference was given.
      return new CoordinationSetPerCOP(theCOP, theCoordinationDataSet, theReportingPoint);
    } catch (DOMException ex) {
      throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
    } catch (NumberFormatException ex) {
      throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
    }
  }
}

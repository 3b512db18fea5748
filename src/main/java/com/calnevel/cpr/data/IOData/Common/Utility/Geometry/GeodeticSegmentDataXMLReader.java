package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.BearingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.BearingXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * <B>
 * GeodeticSegmentDataXMLReader provides methods to build
 * a single GeodeticSegmentData object from a xml element,
 * it is parsed with others xml readers.
 * <br><br> Default refresh policy : none
 
 * @see GeodeticSegmentDataReadOnlyInterface
 * @see XmlReader
 */

public class GeodeticSegmentDataXMLReader  {
   // xml reader constants
   private final static String NULL_ELEMENT_EXCEPTION_MESSAGE = " GeodeticSegmentDataXMLReader : element parameter is null ";
   private final static String DOM_EXCEPTION_MESSAGE = " GeodeticSegmentDataXMLReader : DOMException : DOMString overloaded ";
   private final static String NUMBER_FORMAT_EXCEPTION_MESSAGE = " GeodeticSegmentDataXMLReader : NumberFormatException ";
   /**
    * Bearings are child elements and segmentLength is an attribute, all matched by exact name.
    */
   private final static String SEGMENT_INITIAL_BEARING_XML_READER_CONST = "segmentInitialBearing";
   private final static String SEGMENT_FINAL_BEARING_XML_READER_CONST = "segmentFinalBearing";
   private final static String SEGMENT_LENGTH_XML_READER_CONST = "segmentLength";

  /**
   * Builds an GeodeticSegmentDataReadOnlyInterface ao from a well formed xml element
   * @param element : a well formed xml element representing
   *  a GeodeticSegmentData object. Example :
   *  <?xml version="1.0" encoding="ISO-8859-1"?>
   *  - segment data definition between a fixed geographical points and a
   *    moving geographical point :
   *  <geodeticSegmentData
   *     segmentLength="50000" 
   *     >
   *    <segmentInitialBearing
   *     track="AA"
   *     turn="B"
   *     north="N"
   *    />
   *    <segmentFinalBearing
   *     track="4245"
   *     turn="S"
   *     north="N"
   *    />
   *  </geodeticSegmentData>  
   * @return : a built GeodeticSegmentDataReadOnlyInterface ao,
   *   has geographical segment data definition.
   */

   public final static GeodeticSegmentDataReadOnlyInterface buildAO(Element element)
                      throws AoCreationException {
      // Both bearings are built before segmentLength is parsed, so a bad length is only detected
      // after both BearingXMLReader calls have returned.
      if ( element == null ) {
        // parameter is null
         throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
      }
      GeodeticSegmentDataReadOnlyInterface  ao = null;
      Element elem = element;
      BearingReadOnlyInterface segmentInitialBearing = null;
      BearingReadOnlyInterface segmentFinalBearing = null;
      double segmentLength = -1;

      try {
      // 1 - Retrieving segment initial and final bearing
        elem = (Element)element.getElementsByTagName(SEGMENT_INITIAL_BEARING_XML_READER_CONST).item(0);
        // Only the first segmentInitialBearing descendant is used. If none exists, null is passed
        // to BearingXMLReader.
        segmentInitialBearing = BearingXMLReader.buildAO(elem);
        elem = (Element)element.getElementsByTagName(SEGMENT_FINAL_BEARING_XML_READER_CONST).item(0);
        // Same rule for segmentFinalBearing: first descendant only, and null when absent.
        segmentFinalBearing = BearingXMLReader.buildAO(elem);
        // Any double text is accepted here, for example "50000" gives 50000.0. A missing attribute
        // reads as empty text and fails parseDouble, ending as AoCreationException.
        segmentLength = Double.parseDouble(element.getAttribute(SEGMENT_LENGTH_XML_READER_CONST));
      // 2 - Creating object
        ao = new GeodeticSegmentData(segmentInitialBearing, segmentFinalBearing, segmentLength);
        return ao;
        
      } catch(DOMException ex) {
        // DOM exception raised from Document and Element
        throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex );
      } catch(NumberFormatException ex) {
        // a text value can not be parsed into a number
        throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
      }
    }

/**
 * Builds a GeodeticSegmentData ao from a xml element
 * @param xmlelement : the xml element of GeodeticSegmentData
 * @return a built GeodeticSegmentDataReadOnlyInterface ao
 * @exception AoCreationException : if example of failure
 */
   public GeodeticSegmentDataReadOnlyInterface buildAOFromDomElement(Element xmlelement)
                                   throws AoCreationException {
     // Same null and failure rules as the static buildAO.
     return this.buildAO(xmlelement);
    }


}

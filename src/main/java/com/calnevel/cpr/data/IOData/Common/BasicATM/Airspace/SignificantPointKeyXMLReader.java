/*
 * Builds a significant point key from one DOM element. It pairs a SignificantPointName made from
 * the name attribute with a position that GeoPoint2DXMLReader parses from the first position
 * descendant. DOM and number-format failures become AoCreationException.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class SignificantPointKeyXMLReader {

  private static final String EXCEPTION_MESSAGE_NULL = " SignificantPointKeyXMLReader : element parameter is null ";
  private static final String EXCEPTION_MESSAGE_DOM = " SignificantPointKeyXMLReader : DOMException : DOMString overloaded ";
  private static final String EXCEPTION_MESSAGE_NUMBER_FORMAT = " SignificantPointKeyXMLReader : NumberFormatException ";
  

  public final static SignificantPointKeyReadOnlyInterface buildAO(Element element)
          throws AoCreationException {

	// Variables
    SignificantPointKeyReadOnlyInterface ao = null;
	Element elem = element;

	// Fields
	SignificantPointNameReadOnlyInterface name = null;
	GeoPoint2DReadOnlyInterface position = null;

    // A null element is rejected before the try, so it never reaches getAttribute.
    if (element == null) {
      throw new AoCreationException(EXCEPTION_MESSAGE_NULL);
    }

    try {
		{
		  String designatorName = null;
		  // Nothing is checked here, so an absent name attribute gives a name built from an empty
		  // string.
		  designatorName = element.getAttribute("name");
		  name = new SignificantPointName(designatorName);
		}
		
		// item(0) is null when no position element exists, and that null is passed on to
		// GeoPoint2DXMLReader.
		elem = (Element)element.getElementsByTagName(
				"position").item(0);
		position = GeoPoint2DXMLReader.buildAO(elem);
        
        ao = new SignificantPointKey(name, position);
        
      } catch (DOMException ex) {
          // Only these two types are translated; other runtime exceptions from the nested reader
          // pass through unwrapped.
          throw new AoCreationException(EXCEPTION_MESSAGE_DOM, ex);
      } catch (NumberFormatException ex) {
          throw new AoCreationException(EXCEPTION_MESSAGE_NUMBER_FORMAT, ex);
      }
     return ao;

   }

  /**
   * Instance entry point that only delegates to the static buildAO.
   */
  public SignificantPointKeyReadOnlyInterface buildAOFromDomElement(Element element)
          throws AoCreationException {

    return SignificantPointKeyXMLReader.buildAO(element);
  }

}

/*
 * Builds a SID key from one DOM element. The name attribute becomes a SIDName. The aerodrome is
 * found by parsing the first theAerodromeId inside the first ref-theAerodrome with
 * AirportUIDXMLReader, then looking it up through AerodromeXMLReader.getAO. A missing reference
 * leaves the aerodrome null, while one that cannot be resolved aborts with AoCreationException.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SIDKeyXMLReader {

  private static final String EXCEPTION_MESSAGE_NULL = " SIDKeyXMLReader : element parameter is null ";
  private static final String EXCEPTION_MESSAGE_DOM = " SIDKeyXMLReader : DOMException : DOMString overloaded ";
  private static final String EXCEPTION_MESSAGE_NUMBER_FORMAT = " SIDKeyXMLReader : NumberFormatException ";

  private static final String XML_ATTRIBUTE_SID_KEY_THE_AERODROME = "ref-theAerodrome";

  public final static SIDKeyReadOnlyInterface buildAO(Element element)
          throws AoCreationException {

    // Variables
    SIDKeyReadOnlyInterface ao = null;
    Element elem = element;

    // Fields
    SIDNameReadOnlyInterface name = null;
    AerodromeReadOnlyInterface theAerodrome = null;

    // The null check comes before the try, so this message reaches the caller directly.
    if (element == null) {
      throw new AoCreationException(EXCEPTION_MESSAGE_NULL);
    }

    try {

      {
        String designatorName = null;
        // The name is not validated, so an absent attribute yields a SIDName built from an empty
        // string.
        designatorName = element
                .getAttribute("name");
        name = new SIDName(designatorName);
      }

      // Aerodrome: resolved from its airport UID

      NodeList theAerodromeNodeList = element.getElementsByTagName(XML_ATTRIBUTE_SID_KEY_THE_AERODROME);
      if (theAerodromeNodeList.getLength() > 0) {
        // Unlike RunwayUsageXMLReader, the key tag here is theAerodromeId, and reading it is left
        // to AirportUIDXMLReader.
        NodeList keyList = ((Element) theAerodromeNodeList.item(0))
                .getElementsByTagName("theAerodromeId");
        if (keyList.getLength() > 0) {
          
          AirportUIDReadOnlyInterface key = null;

          elem = (Element) keyList.item(0);

          // The raw text is used only in the error message below.
          String keyValue = keyList.item(0).getTextContent();

          key = AirportUIDXMLReader.buildAO(elem);
          theAerodrome = AerodromeXMLReader.getAO(key);
          // No catch below handles AoCreationException, so the caller gets this message as it
          // stands.
          if (theAerodrome == null) {
            throw new AoCreationException(
                    " SIDKeyXMLReader : theAerodrome [key= "
                            + keyValue
                            + "] can not be resolved by AerodromeXMLReader ");
          }
        }
      }

      // BuildNewObject SIDKey

      ao = new SIDKey(name, theAerodrome);

    } catch (DOMException ex) {
      throw new AoCreationException(EXCEPTION_MESSAGE_DOM, ex);
    } catch (NumberFormatException ex) {
      throw new AoCreationException(EXCEPTION_MESSAGE_NUMBER_FORMAT, ex);
    }

    return ao;

  }

  /**
   * Instance entry point that only delegates to the static buildAO.
   */
  public SIDKeyReadOnlyInterface buildAOFromDomElement(Element element)
          throws AoCreationException {

    return SIDKeyXMLReader.buildAO(element);
  }

}

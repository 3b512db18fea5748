/*
 * Builds a Parameter from a DOM element whose first child element names a ParameterKind. The kind
 * decides which single payload is read: a string parameter, a dummy flag, a nautical-mile
 * distance, a flight level range or an airway portion. The last two are read through their own XML
 * readers. Fields the kind does not use keep their initial values, null or true for the flag, and
 * all six fields are passed to the Parameter constructor together.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionPartialReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNm;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
  *  Static class to convert a Dom element to the 
  *  corresponding <code>ReadOnly</code> instance.
  *
  *  @simpleclassname   ParameterXMLReader
  */

public class ParameterXMLReader  {

  private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " ParameterXMLReader : element parameter is null ";
  private static final String DOM_EXCEPTION_MESSAGE = " ParameterXMLReader : DOMException : DOMString overloaded ";
  private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " ParameterXMLReader : NumberFormatException ";




  /**
   * These are the attribute and tag names read by the kinds below.
   */
  private static final String ID_OFCDR_XML_READER_CONST = "idOfCDR";

  private static final String DISTANCE_DATA_XML_READER_CONST = "distanceData";

  private static final String DUMMY_XML_READER_CONST = "dummy";

  private static final String STRING_DATA_XML_READER_CONST = "stringData";

  private static final String LEVEL_LAYER_XML_READER_CONST = "levelLayer";




  public static final ParameterReadOnlyInterface buildAO(final Element element) throws AoCreationException {
    if (element == null) {throw new AoCreationException(" ParameterXMLReader : element parameter is null ");}
    ParameterReadOnlyInterface ao = null;
    ParameterKind discriminant;
    Element elem = element;
    StringParameter parameter = null; 
    // Starts as true, so kinds that never read the dummy attribute pass true.
    boolean dummy = true;
    DistanceNmReadOnlyInterface distanceData = null;
    FlightLevelRangeReadOnlyInterface levelLayer = null;
    AirwayPortionPartialReadOnlyInterface idOfCDR = null;
    try {

      // This is the first child element. Its tag name is the discriminant, and the string, flag
      // and distance kinds read their attributes from it.
      elem = (Element) element.getElementsByTagName("*").item(0);
      if (elem == null) {
        throw new AoCreationException(" ParameterXMLReader : discriminant can not be resolved (no element) ");
      }
      try {
        discriminant = ParameterKind.valueOf(elem.getTagName());
      } catch (IllegalArgumentException ex) {
        throw new AoCreationException(" ParameterXMLReader : discriminant has an unknown value ", ex);
      }

      switch (discriminant) {
        case AERODROME_NAME:
            String value = null;
            value = elem.getAttribute(STRING_DATA_XML_READER_CONST);
            // Only AERODROME_NAME passes a letters-and-digits pattern as a second argument. An
            // absent stringData attribute gives an empty string, not null.
            parameter = new StringParameter(value,"[a-zA-Z0-9]*");
          break;
        case POINT_NAME:
  case LIST_OF_POINTS:
  case RUNWAY_NAME:
  case SFPL_RESPONSIBILITY_NAME:
  case TSA_NAME:
  case ENV_RESPONSIBILITY_NAME:
  case STACK_AMA_NAME:
            String stringValue = null;
            stringValue = elem.getAttribute(STRING_DATA_XML_READER_CONST);
            // The other string kinds pass the raw attribute value with no pattern.
            parameter = new StringParameter(stringValue);
          break;
        case FIRST_OF_A_SEGMENT:
  case LAST_OF_A_SEGMENT:
  case UPSTREAM_OF_RESP_TRAVERSAL:
  case TRANSACTION_TRACK_POSITION:
  case DOWNSTREAM_OF_RESP_TRAVERSAL:
  case TRANSACTION_APPLICATION_POINT:
            // parseBoolean yields true only for "true" in any letter case. So dummy="TRUE" gives
            // true, while an absent attribute or "yes" gives false.
            dummy = Boolean.parseBoolean(elem.getAttribute(DUMMY_XML_READER_CONST));
          break;
        case NAUTICAL_VALUE:
            float distanceValue = -1;
            // An absent distanceData attribute parses as "" and throws NumberFormatException. A
            // value of "12.5" gives a distance of 12.5 nautical miles.
            distanceValue =  Float.parseFloat(elem.getAttribute(DISTANCE_DATA_XML_READER_CONST));
            distanceData = new DistanceNm(distanceValue);
          break;
        case FLIGHT_LEVEL_LAYER:
          // Unlike the attribute cases, this searches the whole outer element for the first
          // levelLayer descendant instead of reading from the discriminant child.
          elem = (Element) element.getElementsByTagName(LEVEL_LAYER_XML_READER_CONST).item(0);
          levelLayer = com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeXMLReader.buildAO(elem) ;
          break;
        case CDR_ID:
          // Same lookup for the first idOfCDR descendant, which AirwayPortionPartialXMLReader
          // converts.
          elem = (Element) element.getElementsByTagName(ID_OFCDR_XML_READER_CONST).item(0);
          idOfCDR = com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionPartialXMLReader.buildAO(elem) ;
          break;
        // Kinds that valueOf accepts but that are not listed above fail here.
        default:
          {
            final String MESSAGE = " ParameterXMLReader : discriminant has an unknown value ";
            throw new AoCreationException(MESSAGE);
          }
      }

      ao = new Parameter(discriminant, parameter, dummy, distanceData, levelLayer, idOfCDR);
    } catch (DOMException e) {throw new AoCreationException(DOM_EXCEPTION_MESSAGE, e);  }
    catch (NumberFormatException e) {throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, e);}
    return ao;
  }

  /**
   * Instance wrapper with the same result as buildAO.
   */
  public ParameterReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {
    return buildAO(element);
  }

}

/*
 * Turns a DOM element holding one numerical data item into a NumericalExpressionKind. The tag name
 * of the element's first child element selects a NumericalDataItem, and that value decides which
 * value tags are parsed: distances, flight levels or pressures. Only the list that matches the
 * chosen kind is filled, and the other two are passed on empty. DOM errors, parse errors and
 * discriminant errors all surface as AoCreationException, so callers handle one exception type.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.Pressure;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.PressureReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevel;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevelReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Miles;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MilesReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
  *  Static class to convert a Dom element to the 
  *  corresponding <code>ReadOnly</code> instance.
  *
  *  @simpleclassname   NumericalExpressionKindXMLReader
  */

public class NumericalExpressionKindXMLReader  {
  /**
   * A non-null element is required. A null element, a missing or unknown first child tag, or an
   * unparsable number each raise AoCreationException, so null is never returned.
   */
  public static final NumericalExpressionKindReadOnlyInterface buildAO(final Element element) throws AoCreationException {
    if (element == null) {throw new AoCreationException(" NumericalExpressionKindXMLReader : element parameter is null ");}
    NumericalExpressionKindReadOnlyInterface ao = null;
    Element elem = element;
    NodeList elements = null;
    NumericalDataItem discriminant;
    ArrayList<FlightLevelReadOnlyInterface> flightLevels = new ArrayList<FlightLevelReadOnlyInterface>();
    FlightLevelReadOnlyInterface flightLevel = null;
    ArrayList<MilesReadOnlyInterface> distances = new ArrayList<MilesReadOnlyInterface>();
    MilesReadOnlyInterface distance = null;
    ArrayList<PressureReadOnlyInterface> pressures = new ArrayList<PressureReadOnlyInterface>();
    PressureReadOnlyInterface pressure = null;
    try {

      // The "*" query lists all descendant elements in document order, so item(0) is the first
      // child element and its tag name is the discriminant. An element with no child elements
      // yields null here.
      elem = (Element) element.getElementsByTagName("*").item(0);
      if (elem == null) {
        throw new AoCreationException(" NumericalExpressionKindXMLReader : discriminant can not be resolved (no element) ");
      }
      try {
        // valueOf needs an exact, case-sensitive match with a constant name. For example, a child
        // tagged RFL selects RFL, while rfl fails and is reported as an unknown discriminant.
        discriminant = NumericalDataItem.valueOf(elem.getTagName());
      } catch (IllegalArgumentException ex) {
        throw new AoCreationException(" NumericalExpressionKindXMLReader : discriminant has an unknown value ", ex);
      }

      switch (discriminant) {
        case AOR_ENTRY_LONGITUDINAL_DISTANCE:
  case LONGITUDINAL_DISTANCE:
          // The search runs over all descendants of the outer element, not only the discriminant
          // child, so every distanceValue tag under it is collected in document order. For
          // example, two tags holding 5 and 7.5 give a list of Miles 5.0 and 7.5.
          elements = element.getElementsByTagName("distanceValue");
          for (int DistanceIndex = 0; DistanceIndex < elements.getLength(); DistanceIndex++) {
            elem = (Element) elements.item(DistanceIndex);
            float distanceValue = -1;
            distanceValue =  Float.parseFloat(elem.getTextContent());
            distances.add(new Miles(distanceValue));
          }
          break;
        case AFL:
  case RFL:
  case EFL:
  case CLEARED_FL:
  case XFL:
  case ESTIMATED_FL:
  case ECL:
  case PFL:
          elements = element.getElementsByTagName("FLvalue");
          for (int FlightLevelIndex = 0; FlightLevelIndex < elements.getLength(); FlightLevelIndex++) {
            elem = (Element) elements.item(FlightLevelIndex);
            short flightLevelValue = -1;
            // parseShort accepts only -32768 to 32767 and no surrounding spaces. Text 350 gives
            // flight level 350, while 40000 or " 350" throws NumberFormatException, which is
            // turned into AoCreationException below.
            flightLevelValue =  Short.parseShort(elem.getTextContent());
            flightLevel = new FlightLevel(flightLevelValue);
            flightLevels.add(flightLevel);
          }
          break;
        case QNH_ADEP:
  case QNH_ADES:
          elements = element.getElementsByTagName("pressureValue");
          for (int PressureIndex = 0; PressureIndex < elements.getLength(); PressureIndex++) {
            elem = (Element) elements.item(PressureIndex);
            float pressureValue = -1;
            // parseFloat ignores leading and trailing whitespace, so " 1013.25 " gives 1013.25.
            // Empty text throws NumberFormatException.
            pressureValue =  Float.parseFloat(elem.getTextContent());
            pressures.add(new Pressure(pressureValue));
          }
          break;        
        default:
          {
            final String MESSAGE = " NumericalExpressionKindXMLReader : discriminant has an unknown value ";
            throw new AoCreationException(MESSAGE);
          }
      }
      // With no matching value tags the chosen list stays empty, so a kind without values is still
      // built.
      ao = new NumericalExpressionKind(discriminant, flightLevels,distances, pressures);
    } 
		catch (DOMException e) {
      // DOM access errors are wrapped and the cause is kept.
      throw new AoCreationException(" NumericalExpressionKindXMLReader : DOMException : DOMString overloaded ", e);  
        }
    catch (NumberFormatException e) {throw new AoCreationException(" NumericalExpressionKindXMLReader : NumberFormatException ", e);}
    return ao;
  }

  /**
   * Instance form of buildAO for callers that hold a reader object, with the same result and
   * exceptions.
   */
  public NumericalExpressionKindReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {
    return buildAO(element);
  }
}

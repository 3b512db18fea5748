/*
 * Builds CoordinationParameters from an element holding thirteen optional quantity children and an
 * optional fullAtsuSkip attribute. Each child is looked up by name among the descendants and
 * handed to the reader for its unit: minutes, seconds, nautical-mile distance or flight level. A
 * missing child or attribute becomes null instead of an error. DOM and number-format failures are
 * wrapped in AoCreationException, while an AoCreationException from a unit reader passes through
 * unchanged.
 */
package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Translation from DOM structure to CoordinationParameters object.
 */
public class CoordinationParametersXMLReader {
  
  // XML reader constants (one child element per parameter, named after it)
  private static final String FULL_ATSU_SKIP_XML_READER_CONST = "fullAtsuSkip";
  
  // Exception messages
  private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " CoordinationParametersXMLReader : element parameter is null ";
  /**
   * Both messages are reported as the AoCreationException text and name this reader.
   */
  private static final String DOM_EXCEPTION_MESSAGE = " CoordinationParametersXMLReader : DOMException : DOMString overloaded ";
  private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " CoordinationParametersXMLReader : NumberFormatException ";
  
  /**
   * Translation from DOM structure to a CoordinationParametersReadOnlyInterface. Each parameter
   * is an optional child element named after it and stays null when absent; fullAtsuSkip is an
   * optional attribute ("true"/"false"), null when absent.
   * 
   * @param   element the Element to translate.
   * @return  the built CoordinationParametersReadOnlyInterface object.
   * @throws  AoCreationException.
   */
  public static final CoordinationParametersReadOnlyInterface buildAO(Element element)
  throws AoCreationException {
    if (element == null)
      throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
    
    // Process
    try {
      Boolean fullAtsuSkip = null;
      // getAttribute returns empty text for an absent attribute, so empty text is the absence test
      // that keeps fullAtsuSkip null.
      if (!element.getAttribute(FULL_ATSU_SKIP_XML_READER_CONST).equals("")) {
        // Boolean.valueOf gives true only for "true" in any case; other text, such as "yes",
        // yields false without an error.
        fullAtsuSkip = Boolean.valueOf(element.getAttribute(FULL_ATSU_SKIP_XML_READER_CONST));
      }
      // Arguments are positional, and several share a type, so swapping two minutes or two
      // distance values would still compile and silently mix the parameters.
      return new CoordinationParameters(
        minutes(element, "delayBetweenNearExeAndAOREntry"),
        distance(element, "distanceBetweenNearExeAndAOREntry"),
        minutes(element, "delayBetweenNearExitAndAORExit"),
        distance(element, "distanceBetweenNearExitAndAORExit"),
        minutes(element, "delayBetweenNearPlanningAndAOREntry"),
        distance(element, "distanceBetweenNearPlanningAndAOREntry"),
        seconds(element, "proposalAcceptanceTimeOut"),
        level(element, "altitudeThresholdForRevisionSending"),
        seconds(element, "timeThresholdForRevisionSending"),
        distance(element, "lateralDeviationThresholdForRevisionSending"),
        minutes(element, "timeForABI"),
        distance(element, "distanceForABI"),
        level(element, "levelDifferenceOverAutoUnskip"),
        fullAtsuSkip);
    } catch (DOMException ex) {
      // Covers a DOMException from any DOM call made while building.
      throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
    } catch (NumberFormatException ex) {
      // A NumberFormatException escaping any unit reader is wrapped the same way.
      throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
    }
  }
  
  /**
   * The first descendant element of the given name, or null.
   */
  private static Element child(Element element, String name) {
    // The search covers all descendants in document order, so a same-named element nested deeper
    // can be found if it comes first; item(0) on an empty list gives null.
    return (Element) element.getElementsByTagName(name).item(0);
  }
  
  private static SPDurationMinutesReadOnlyInterface minutes(Element element, String name) throws AoCreationException {
    // Shared pattern of the four helpers: an absent child yields null, and a present one goes to
    // the unit reader, whose exceptions propagate.
    Element elem = child(element, name);
    return (elem == null) ? null : SPDurationMinutesXMLReader.buildAO(elem);
  }
  
  private static SPDurationSecondsReadOnlyInterface seconds(Element element, String name) throws AoCreationException {
    Element elem = child(element, name);
    // Used for proposalAcceptanceTimeOut and timeThresholdForRevisionSending.
    return (elem == null) ? null : SPDurationSecondsXMLReader.buildAO(elem);
  }
  
  private static SPDistanceNmReadOnlyInterface distance(Element element, String name) throws AoCreationException {
    Element elem = child(element, name);
    // Used for the five distance parameters, including
    // lateralDeviationThresholdForRevisionSending.
    return (elem == null) ? null : SPDistanceNmXMLReader.buildAO(elem);
  }
  
  private static SPFlightLevelReadOnlyInterface level(Element element, String name) throws AoCreationException {
    Element elem = child(element, name);
    // Used for altitudeThresholdForRevisionSending and levelDifferenceOverAutoUnskip.
    return (elem == null) ? null : SPFlightLevelXMLReader.buildAO(elem);
  }
}

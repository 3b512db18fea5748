/*
 * Turns a correlation-parameter element into an AerodromeCorrelParam by handing three duration
 * children, found by tag name, to SPDurationSecondsXMLReader and passing the results to the
 * constructor. DOM and number-format failures from that step are rethrown as AoCreationException
 * with a message naming this class, so a caller such as AerodromeCorrelDataXMLReader deals with
 * only one exception type.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class AerodromeCorrelParamXMLReader {

  /**
   * Builds the aerodrome correlation parameters from three duration child elements.
   */
  public static final AerodromeCorrelParamReadOnlyInterface buildAO(Element element) 
    throws AoCreationException {


    // A null element fails at once, before any child lookup. AerodromeCorrelDataXMLReader calls
    // this only after it has found the element.
    if (element == null) {
      throw new AoCreationException(" AerodromeCorrelParamXMLReader : element parameter is null ");
    }
    AerodromeCorrelParamReadOnlyInterface ao = null;
    Element elem = element;
    SPDurationSecondsReadOnlyInterface depTemporalThreshold = null;
    SPDurationSecondsReadOnlyInterface geoTempCheckArrFlights = null;    
    SPDurationSecondsReadOnlyInterface arrTemporalThreshold = null;    
	boolean decorelMeansArrival = true;

    try {
      // Each duration is taken from the first matching element anywhere below element. A missing
      // one passes null to SPDurationSecondsXMLReader.buildAO.
      elem = (Element)(element.getElementsByTagName("depTemporalThreshold").item(0));
      depTemporalThreshold = SPDurationSecondsXMLReader.buildAO(elem);

      elem = (Element)(element.getElementsByTagName("geoTempCheckArrFlights").item(0));
      geoTempCheckArrFlights = SPDurationSecondsXMLReader.buildAO(elem);

      elem = (Element)(element.getElementsByTagName("arrTemporalThreshold").item(0));
      arrTemporalThreshold = SPDurationSecondsXMLReader.buildAO(elem);

      // The last argument is always true; no XML value feeds it.
      ao = new AerodromeCorrelParam(depTemporalThreshold, geoTempCheckArrFlights, arrTemporalThreshold, true);
    } catch (DOMException ex) {
      // The caught exception is kept as the cause, so the underlying DOM or parse error stays
      // visible in the stack trace.
      throw new AoCreationException(" AerodromeCorrelParamXMLReader : DOMException : DOMString overloaded ", ex);
    } catch (NumberFormatException ex) {
      throw new AoCreationException(" AerodromeCorrelParamXMLReader : NumberFormatException ", ex);
    }


    return(ao);
  }//buildAO

  /**
   * This instance method delegates to the static buildAO, so it gives the same result and throws
   * the same exceptions.
   */
  public AerodromeCorrelParamReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
    return(buildAO(element));
  }//buildAOFromDomElement

}

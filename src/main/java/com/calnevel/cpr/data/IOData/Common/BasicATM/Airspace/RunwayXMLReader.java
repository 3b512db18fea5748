/*
 * Builds a runway object from one DOM element. It reads the name, altitude and heading attributes,
 * then hands child elements to the matching readers for the threshold point, the three flight
 * rates, the default taxi duration and each taxi duration. An optional missed approach volume
 * reference is resolved by name through AirspaceVolumeXMLReader.getAO, and a failed lookup aborts
 * the build. DOM and number-format failures are rethrown as AoCreationException.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeet;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegrees;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightsRateReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightsRateXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RunwayXMLReader {

  private static final String EXCEPTION_MESSAGE_NULL = " RunwayXMLReader : element parameter is null ";
  private static final String EXCEPTION_MESSAGE_DOM = " RunwayXMLReader : DOMException : DOMString overloaded ";
  private static final String EXCEPTION_MESSAGE_NUMBER_FORMAT = " RunwayXMLReader : NumberFormatException ";

  private static final String XML_ATTRIBUTE_RUNWAY_TRUE_HEADING = "trueHeading";
  private static final String XML_ATTRIBUTE_RUNWAY_ALTITUDE_AT_THRESHOLD = "altitudeAtThreshold";

  /**
   * Despite the XML_ATTRIBUTE prefix, these constants are used as tag names for
   * getElementsByTagName. The exception is name, which is read as an attribute on the runway and
   * as a tag inside the missed approach reference.
   */
  private static final String XML_ATTRIBUTE_RUNWAY_THRESHOLD_POINT = "thresholdPoint";
  private static final String XML_ATTRIBUTE_RUNWAY_NAME = "name";
  private static final String XML_ATTRIBUTE_RUNWAY_DEFAULT_TAXI_DURATION = "defaultTaxiDuration";
  private static final String XML_ATTRIBUTE_RUNWAY_TAXI_DURATIONS = "taxiDurations";
  private static final String XML_ATTRIBUTE_RUNWAY_DEPARTURE_RATE = "departureRate";
  private static final String XML_ATTRIBUTE_RUNWAY_ARRIVAL_RATE = "arrivalRate";
  private static final String XML_ATTRIBUTE_RUNWAY_COMBINED_RATE = "combinedRate";
  private static final String XML_ATTRIBUTE_RUNWAY_MISSED_APPROACH_VOLUME = "ref-missedApproachVolume";


  public final static RunwayReadOnlyInterface buildAO(Element element)
          throws AoCreationException {

    //Variables
    RunwayReadOnlyInterface ao = null;
    NodeList elements = null;
    Element elem  =element;

    //Fields
    RunwayNameReadOnlyInterface nameRoi = null;
    GeoPoint2DReadOnlyInterface thresholdPoint = null;
    AltitudeFeetReadOnlyInterface altitudeAtThreshold = null;
    AngleDegreesReadOnlyInterface trueHeading = null;
    FlightsRateReadOnlyInterface departureRate = null;
    FlightsRateReadOnlyInterface arrivalRate = null;
    FlightsRateReadOnlyInterface combinedRate = null;
    SPDurationMinutesReadOnlyInterface defaultTaxiDuration = null;
    ArrayList<TaxiDurationReadOnlyInterface> taxiDurationList = new ArrayList<TaxiDurationReadOnlyInterface>();
    TaxiDurationReadOnlyInterface taxiDuration = null;

    AirspaceVolumeReadOnlyInterface missedApproachVolume = null;

    // Checked after the locals are set up but before any DOM access, so a null element never
    // reaches getAttribute.
    if(element == null){
      throw new AoCreationException(EXCEPTION_MESSAGE_NULL);
    }

    try {

      String designatorName = null;
      // There is no emptiness check here: an absent name attribute reaches RunwayName as the empty
      // string that getAttribute returns.
      designatorName = element.getAttribute(XML_ATTRIBUTE_RUNWAY_NAME);
 
      RunwayName name = new RunwayName(designatorName);

      // item(0) is the first thresholdPoint among all descendants, or null when there is none, and
      // either is passed on to GeoPoint2DXMLReader as it stands.
      elem = (Element)element.getElementsByTagName(
              XML_ATTRIBUTE_RUNWAY_THRESHOLD_POINT).item(0);
      thresholdPoint = GeoPoint2DXMLReader.buildAO(elem);
      
      //FloatAttribute
      float altitudeValue = -1;
      // An absent or non-numeric attribute makes parseFloat throw NumberFormatException, which is
      // wrapped below; for example "1250.5" gives 1250.5f.
      altitudeValue = Float.parseFloat(element.getAttribute(XML_ATTRIBUTE_RUNWAY_ALTITUDE_AT_THRESHOLD));
      altitudeAtThreshold = new AltitudeFeet(altitudeValue);

      //AngularDegrees
      short trueHeadingValue = -1;
      // parseShort accepts only whole numbers from -32768 to 32767, so "270" is read while "270.5"
      // or an empty value throws NumberFormatException. No 0 to 360 range check is made here.
      trueHeadingValue = Short.parseShort(element.getAttribute(XML_ATTRIBUTE_RUNWAY_TRUE_HEADING));
      trueHeading = new AngleDegrees(trueHeadingValue);

      // All three rates use the same reader, each fed the first descendant carrying its own tag.
      elem = (Element)element.getElementsByTagName(
              XML_ATTRIBUTE_RUNWAY_DEPARTURE_RATE).item(0);
      departureRate = FlightsRateXMLReader.buildAO(elem);

      elem = (Element)element.getElementsByTagName(
              XML_ATTRIBUTE_RUNWAY_ARRIVAL_RATE).item(0);
      arrivalRate = FlightsRateXMLReader.buildAO(elem);

      elem = (Element)element.getElementsByTagName(
              XML_ATTRIBUTE_RUNWAY_COMBINED_RATE).item(0);
      combinedRate = FlightsRateXMLReader.buildAO(elem);
      
      elem = (Element)element.getElementsByTagName(
              XML_ATTRIBUTE_RUNWAY_DEFAULT_TAXI_DURATION).item(0);
      defaultTaxiDuration = SPDurationMinutesXMLReader.buildAO(elem);
      
      elements = element.getElementsByTagName(XML_ATTRIBUTE_RUNWAY_TAXI_DURATIONS);
      // getElementsByTagName also returns nested matches, which the parent test below filters out;
      // the taxi durations that are kept stay in document order.
      for(int index = 0; index < elements.getLength(); index ++){
          elem = (Element) elements.item(index);
              // only direct children of this runway element are taken
              if(element.equals(elem.getParentNode())){
                taxiDuration = TaxiDurationXMLReader.buildAO(elem);
                taxiDurationList.add(taxiDuration);
              }
      }

      //AirspaceVolume
      elements = element.getElementsByTagName(XML_ATTRIBUTE_RUNWAY_MISSED_APPROACH_VOLUME);
      // Only the first reference is used; with none, missedApproachVolume stays null and the
      // runway is still built.
      if(elements.getLength() > 0){
        NodeList keyList = ((Element) elements.item(0)).getElementsByTagName(XML_ATTRIBUTE_RUNWAY_NAME);
        if(keyList.getLength() > 0){
          AirspaceVolumeNameReadOnlyInterface key = null;
          
          elem = (Element) keyList.item(0);
          
          String keyValue = elem.getTextContent();
          
          key = new AirspaceVolumeName(keyValue);
          missedApproachVolume = AirspaceVolumeXMLReader.getAO(key);
          // Thrown inside the try but not caught there, since only DOMException and
          // NumberFormatException are handled, so the caller sees this message unchanged.
          if(missedApproachVolume == null){
            throw new AoCreationException(
                " RunwayXMLReader : airspaceVolume [key= " + keyValue
                    + "] can not be resolved by AirspaceVolumeXMLReader ");
          }
        }
      }


      // BuildNewObject

      ao = new Runway(name, thresholdPoint, altitudeAtThreshold,
              trueHeading, departureRate, arrivalRate,combinedRate,defaultTaxiDuration,taxiDurationList,missedApproachVolume);
      
    } catch (DOMException ex) {
      // Only these two types are translated; other runtime exceptions from the casts or the nested
      // readers pass through unwrapped.
      throw new AoCreationException(EXCEPTION_MESSAGE_DOM, ex);
    } catch (NumberFormatException ex) {
      throw new AoCreationException(EXCEPTION_MESSAGE_NUMBER_FORMAT, ex);
    }

    return ao;

  }

  /**
   * Instance entry point that only delegates to the static buildAO.
   */
  public RunwayReadOnlyInterface buildAOFromDomElement(Element element)
          throws AoCreationException {
    return RunwayXMLReader.buildAO(element);
  }

}

/*
 * Converts one DOM element into a FlightEnvelopeReadOnlyInterface by parsing six attributes,
 * wrapping each in its unit type, and passing them to the FlightEnvelope constructor. The static
 * buildAO parses in a fixed order and stops at the first value that fails, so no partly filled
 * envelope is ever built. buildAOFromDomElement simply delegates to buildAO, and nothing is cached
 * between calls.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AircraftAltitudeFeet;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AircraftAltitudeFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnotsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetPerCelsius;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetPerCelsiusReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetPerKilogram;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetPerKilogramReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Machs;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MachsReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

  /**
   * Builds a FlightEnvelope accepting DOMElements.
   * Reader whose aim is to create an FlightEnvelope object from the DOM representation.
   */
  public class FlightEnvelopeXMLReader {


        /**
         * Builds a FlightEnvelope
         * @param element XML representation of element (XML format)
         * @throws AoCreationException problem when building element from DOMElement
         */


        public static final FlightEnvelopeReadOnlyInterface buildAO(Element element)
        throws AoCreationException {

        // Rejecting null here keeps every later getAttribute call from dereferencing null and
        // gives the caller a descriptive AoCreationException.
        if ( element == null ){
            throw new AoCreationException(" FlightEnvelopeXMLReader : element parameter is null ") ;
        }

        // Assigned only after all six parses succeed; any earlier failure throws, so a returned
        // value is never null.
        FlightEnvelopeReadOnlyInterface ao = null ;


             SpeedTenthsOfKnotsReadOnlyInterface maxOperatingSpeed = null ;
             AircraftAltitudeFeetReadOnlyInterface maxOperatingAltitude = null ;
             AircraftAltitudeFeetReadOnlyInterface maxAltitudeAtMTOW = null ;
             FeetPerKilogramReadOnlyInterface weightGradient = null ;
             FeetPerCelsiusReadOnlyInterface altitudeTemperatureGradient = null ;
             MachsReadOnlyInterface maxOperatingMachNumber = null ;


        try{
                {
                int maxOperatingSpeedValue =  -1 ;
                // maxOperatingSpeed is the only integer attribute, so "3400" works but "3400.5"
                // throws NumberFormatException; the other five go through Float.parseFloat and
                // accept fractions or exponents such as "4.1e4".
                maxOperatingSpeedValue =  Integer.parseInt(element.getAttribute("maxOperatingSpeed")) ;
                maxOperatingSpeed =  new SpeedTenthsOfKnots(maxOperatingSpeedValue) ;
                }
                {
                float maxOperatingAltitudeValue =  -1 ;
                // maxOperatingAltitude and maxAltitudeAtMTOW both become AircraftAltitudeFeet, so
                // the attribute name alone decides which constructor slot each value fills.
                maxOperatingAltitudeValue =  Float.parseFloat(element.getAttribute("maxOperatingAltitude")) ;
                maxOperatingAltitude =  new AircraftAltitudeFeet(maxOperatingAltitudeValue) ;
                }
                {
                float maxAltitudeAtMTOWValue =  -1 ;
                maxAltitudeAtMTOWValue =  Float.parseFloat(element.getAttribute("maxAltitudeAtMTOW")) ;
                maxAltitudeAtMTOW =  new AircraftAltitudeFeet(maxAltitudeAtMTOWValue) ;
                }
                {
                float weightGradientValue =  -1 ;
                weightGradientValue =  Float.parseFloat(element.getAttribute("weightGradient")) ;
                weightGradient =  new FeetPerKilogram(weightGradientValue) ;
                }
                {
                float altitudeTemperatureGradientValue =  -1 ;
                altitudeTemperatureGradientValue =  Float.parseFloat(element.getAttribute("altitudeTemperatureGradient")) ;
                altitudeTemperatureGradient =  new FeetPerCelsius(altitudeTemperatureGradientValue) ;
                }
                {
                float maxOperatingMachNumberValue =  -1 ;
                // For example "0.82" gives 0.82f; this method performs no range check, so any
                // value parseFloat accepts is passed on.
                maxOperatingMachNumberValue =  Float.parseFloat(element.getAttribute("maxOperatingMachNumber")) ;
                maxOperatingMachNumber =  new Machs(maxOperatingMachNumberValue) ;
                }


          // The two AircraftAltitudeFeet arguments share a type, so swapping them would compile
          // and silently exchange the two altitudes.
          ao = new FlightEnvelope(maxOperatingSpeed, maxOperatingAltitude, maxAltitudeAtMTOW, weightGradient, altitudeTemperatureGradient, maxOperatingMachNumber);

      } catch (DOMException ex) {
          // The DOMException is kept as the cause, so callers see only AoCreationException for DOM
          // or number failures.
          throw  new AoCreationException(" FlightEnvelopeXMLReader : DOMException : DOMString overloaded ", ex) ;}
      catch (NumberFormatException ex) {
            // A missing or non-numeric attribute ends up here, because parsing the absent value
            // fails.
            throw new AoCreationException(" FlightEnvelopeXMLReader : NumberFormatException ", ex) ;}

        return ao ;
  }


      /**
       * Builds a FlightEnvelope
       * @param element XML representation of element (XML format)
       * @return the built object
       * @throws AoCreationException problem when building element from DOMElement
       */


      public FlightEnvelopeReadOnlyInterface buildAOFromDomElement(Element element)
      throws AoCreationException {


        // Instance form of buildAO for callers working with a reader object; its behaviour is
        // identical.
        return FlightEnvelopeXMLReader.buildAO(element);

        }

  }

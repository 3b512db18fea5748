/*
 * Converts one DOM element into an EngineThrustReadOnlyInterface. It reads two child elements and
 * ten attributes. The static buildAO does all the work: it passes the firstMaxClimbThrust and
 * thirdMaxClimbThrust children to their own readers, parses each remaining attribute with the
 * matching Java parse method, wraps most values in unit objects, and hands all twelve values to
 * the EngineThrust constructor. The instance method buildAOFromDomElement only delegates to
 * buildAO, so both entry points share the same checks and failure behaviour, and nothing is kept
 * between calls.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.FirstClimbThrustWithUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.FirstClimbThrustWithUnitXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ThirdClimbThrustWithUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ThirdClimbThrustWithUnitXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeet;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnotsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Celsius;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.CelsiusReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Feet;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.InverseCelsius;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.InverseCelsiusReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Machs;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MachsReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Builds a EngineThrust accepting DOMElements.
 * Reader whose aim is to create an EngineThrust object from the DOM representation.
 */
  public class EngineThrustXMLReader {


        /**
         * Builds a EngineThrust
         * @param element XML representation of element (XML format)
         * @throws AoCreationException problem when building element from DOMElement
         */


        public static final EngineThrustReadOnlyInterface buildAO(Element element)
        throws AoCreationException {

        // A null element is rejected up front, before any DOM call dereferences it, so the caller
        // gets an AoCreationException instead of a NullPointerException.
        if ( element == null ){
            throw new AoCreationException(" EngineThrustXMLReader : element parameter is null ") ;
        }

        // Stays null only until the constructor call at the end of the try block; every failure
        // inside that block throws, so the method never returns null.
        EngineThrustReadOnlyInterface ao = null ;


             Element elem = element ;
             FirstClimbThrustWithUnitReadOnlyInterface firstMaxClimbThrust = null ;
             FeetReadOnlyInterface secondMaxClimbThrust = null ;
             ThirdClimbThrustWithUnitReadOnlyInterface thirdMaxClimbThrust = null ;
             CelsiusReadOnlyInterface firstThrustTemperatureCoefficient = null ;
             InverseCelsiusReadOnlyInterface secondThrustTemperatureCoefficient = null ;
             // The -1 starting values for these raw floats never reach a caller, because each one
             // is either overwritten by a successful parse or the method throws before the object
             // is built.
             float lowAltitudeDescentThrust = -1 ;
             float highAltitudeDescentThrust = -1 ;
             AltitudeFeetReadOnlyInterface transitionAltitude = null ;
             float approachThrust = -1 ;
             float landingThrust = -1 ;
             SpeedTenthsOfKnotsReadOnlyInterface descentSpeed = null ;
             MachsReadOnlyInterface descentMach = null ;


        try{
                // getElementsByTagName searches all descendants, not only direct children, and
                // item(0) takes the first match in document order; if no such element exists,
                // item(0) yields null and that null is handed to the nested reader.
                elem = (Element)element.getElementsByTagName("firstMaxClimbThrust").item(0) ;
                firstMaxClimbThrust = FirstClimbThrustWithUnitXMLReader.buildAO(elem) ;
                {
                float secondMaxClimbThrustValue =  -1 ;
                // A missing attribute gives no number, so parseFloat throws NumberFormatException,
                // which the catch below turns into AoCreationException; for example "1.2E4" parses
                // to 12000.0f, and surrounding spaces are tolerated.
                secondMaxClimbThrustValue =  Float.parseFloat(element.getAttribute("secondMaxClimbThrust")) ;
                secondMaxClimbThrust =  new Feet(secondMaxClimbThrustValue) ;
                }
                elem = (Element)element.getElementsByTagName("thirdMaxClimbThrust").item(0) ;
                thirdMaxClimbThrust = ThirdClimbThrustWithUnitXMLReader.buildAO(elem) ;
                {
                short firstThrustTemperatureCoefficientValue =  -1 ;
                // Short.parseShort accepts only whole numbers in -32768..32767, so "15" gives 15,
                // while "15.5" or "40000" throws NumberFormatException and aborts the whole build.
                firstThrustTemperatureCoefficientValue =  Short.parseShort(element.getAttribute("firstThrustTemperatureCoefficient")) ;
                firstThrustTemperatureCoefficient =  new Celsius(firstThrustTemperatureCoefficientValue) ;
                }
                {
                float secondThrustTemperatureCoefficientValue =  -1 ;
                secondThrustTemperatureCoefficientValue =  Float.parseFloat(element.getAttribute("secondThrustTemperatureCoefficient")) ;
                secondThrustTemperatureCoefficient =  new InverseCelsius(secondThrustTemperatureCoefficientValue) ;
                }
                // The four thrust values read here and below (low, high, approach, landing) stay
                // plain floats and reach the constructor without a unit wrapper.
                lowAltitudeDescentThrust =  Float.parseFloat(element.getAttribute("lowAltitudeDescentThrust")) ;
                highAltitudeDescentThrust =  Float.parseFloat(element.getAttribute("highAltitudeDescentThrust")) ;
                {
                float transitionAltitudeValue =  -1 ;
                transitionAltitudeValue =  Float.parseFloat(element.getAttribute("transitionAltitude")) ;
                transitionAltitude =  new AltitudeFeet(transitionAltitudeValue) ;
                }
                approachThrust =  Float.parseFloat(element.getAttribute("approachThrust")) ;
                landingThrust =  Float.parseFloat(element.getAttribute("landingThrust")) ;
                {
                int descentSpeedValue =  -1 ;
                // Integer.parseInt rejects a decimal point, so "2500" is accepted but "2500.0"
                // fails, even though the float attributes would accept that form.
                descentSpeedValue =  Integer.parseInt(element.getAttribute("descentSpeed")) ;
                descentSpeed =  new SpeedTenthsOfKnots(descentSpeedValue) ;
                }
                {
                float descentMachValue =  -1 ;
                descentMachValue =  Float.parseFloat(element.getAttribute("descentMach")) ;
                descentMach =  new Machs(descentMachValue) ;
                }


          // The argument order must match the EngineThrust constructor exactly; the four float
          // thrusts share a type, so swapping any two of them would still compile.
          ao = new EngineThrust(firstMaxClimbThrust, secondMaxClimbThrust, thirdMaxClimbThrust, firstThrustTemperatureCoefficient, secondThrustTemperatureCoefficient, lowAltitudeDescentThrust, highAltitudeDescentThrust, transitionAltitude, approachThrust, landingThrust, descentSpeed, descentMach);

      } catch (DOMException ex) {
          // Only DOMException and NumberFormatException are wrapped here, with the original kept
          // as the cause; an AoCreationException from a nested child reader passes through
          // unchanged.
          throw  new AoCreationException(" EngineThrustXMLReader : DOMException : DOMString overloaded ", ex) ;}
      catch (NumberFormatException ex) {
            throw new AoCreationException(" EngineThrustXMLReader : NumberFormatException ", ex) ;}

        return ao ;
  }


      /**
       * Builds a EngineThrust
       * @param element XML representation of element (XML format)
       * @return the built object
       * @throws AoCreationException problem when building element from DOMElement
       */


      public EngineThrustReadOnlyInterface buildAOFromDomElement(Element element)
      throws AoCreationException {


        // Instance entry point for callers that hold a reader object; it adds nothing to the
        // static method.
        return EngineThrustXMLReader.buildAO(element);

        }

  }

/*
 * Converts one DOM element into a FuelConsumptionReadOnlyInterface. It reads one child element
 * through ThurstConsumptionXMLReader and four attributes, and passes the five values to the
 * FuelConsumption constructor. Parsing runs in a fixed order, and the first failure aborts the
 * whole build. buildAOFromDomElement only delegates to the static buildAO.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ThrustConsumptionKnots;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ThrustConsumptionKnotsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ThurstConsumptionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ThurstConsumptionXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Feet;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.KilogramsPerMinute;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.KilogramsPerMinuteReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Builds a FuelConsumption accepting DOMElements.
 * Reader whose aim is to create an FuelConsumption object from the DOM representation.
 */
  public class FuelConsumptionXMLReader {


        /**
         * Builds a FuelConsumption
         * @param element XML representation of element (XML format)
         * @throws AoCreationException problem when building element from DOMElement
         */


        public static final FuelConsumptionReadOnlyInterface buildAO(Element element)
        throws AoCreationException {

        // The null check comes before any DOM access, so a null input fails with this message
        // rather than a NullPointerException.
        if ( element == null ){
            throw new AoCreationException(" FuelConsumptionXMLReader : element parameter is null ") ;
        }

        // Non-null on return, because the only path to the return statement passes through the
        // constructor call.
        FuelConsumptionReadOnlyInterface ao = null ;


             Element elem = element ;
             ThurstConsumptionReadOnlyInterface firstThrustConsumption = null ;
             ThrustConsumptionKnotsReadOnlyInterface secondThrustConsumption = null ;
             float cruiseConsumption = -1 ;
             KilogramsPerMinuteReadOnlyInterface firstDescentConsumption = null ;
             FeetReadOnlyInterface secondDescentConsumption = null ;


        try{
                // Takes the first descendant named firstThrustConsumption at any depth; if there
                // is none, item(0) returns null and that null goes to
                // ThurstConsumptionXMLReader.buildAO.
                elem = (Element)element.getElementsByTagName("firstThrustConsumption").item(0) ;
                firstThrustConsumption = ThurstConsumptionXMLReader.buildAO(elem) ;
                {
                float secondThrustConsumptionValue =  -1 ;
                // For example "12.5" gives 12.5f, which is wrapped in ThrustConsumptionKnots; a
                // missing attribute fails to parse and becomes an AoCreationException below.
                secondThrustConsumptionValue =  Float.parseFloat(element.getAttribute("secondThrustConsumption")) ;
                secondThrustConsumption =  new ThrustConsumptionKnots(secondThrustConsumptionValue) ;
                }
                // cruiseConsumption is the one value here kept as a raw float with no unit
                // wrapper.
                cruiseConsumption =  Float.parseFloat(element.getAttribute("cruiseConsumption")) ;
                {
                float firstDescentConsumptionValue =  -1 ;
                firstDescentConsumptionValue =  Float.parseFloat(element.getAttribute("firstDescentConsumption")) ;
                firstDescentConsumption =  new KilogramsPerMinute(firstDescentConsumptionValue) ;
                }
                {
                float secondDescentConsumptionValue =  -1 ;
                secondDescentConsumptionValue =  Float.parseFloat(element.getAttribute("secondDescentConsumption")) ;
                // The parsed number is wrapped in Feet as it stands; for example "1500" gives a
                // Feet holding 1500.0f.
                secondDescentConsumption =  new Feet(secondDescentConsumptionValue) ;
                }


          // The constructor order is firstThrustConsumption, secondThrustConsumption,
          // cruiseConsumption, firstDescentConsumption, secondDescentConsumption; each has a
          // distinct type, so a misordering would not compile.
          ao = new FuelConsumption(firstThrustConsumption, secondThrustConsumption, cruiseConsumption, firstDescentConsumption, secondDescentConsumption);

      } catch (DOMException ex) {
          // An AoCreationException raised by the nested child reader is not caught here and
          // reaches the caller unchanged.
          throw  new AoCreationException(" FuelConsumptionXMLReader : DOMException : DOMString overloaded ", ex) ;}
      catch (NumberFormatException ex) {
            throw new AoCreationException(" FuelConsumptionXMLReader : NumberFormatException ", ex) ;}

        return ao ;
  }


      /**
       * Builds a FuelConsumption
       * @param element XML representation of element (XML format)
       * @return the built object
       * @throws AoCreationException problem when building element from DOMElement
       */


      public FuelConsumptionReadOnlyInterface buildAOFromDomElement(Element element)
      throws AoCreationException {


        // Delegates to the static buildAO so that instance and static callers get the same result.
        return FuelConsumptionXMLReader.buildAO(element);

        }

  }

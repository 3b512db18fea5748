/*
 * Converts one DOM element into a GroundMovementPerformanceReadOnlyInterface by reading four
 * length attributes, each wrapped in Meters. The attribute names and error messages are held as
 * private constants. The static buildAO parses them in a fixed order and builds the object only
 * when all four succeed. buildAOFromDomElement delegates to buildAO.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Meters;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MetersReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

  /**
   * Builds a GroundMovementPerformance accepting DOMElements.
   * Reader whose aim is to create an GroundMovementPerformance object from the DOM representation.
   */
  public class GroundMovementPerformanceXMLReader {





      /**
       * Each message starts with the class name, so an AoCreationException shows which reader
       * failed.
       */
      private static final String NULL_ELEMENT_EXCEPTION_MESSAGE
              = " GroundMovementPerformanceXMLReader : element parameter is null " ;

      private static final String DOM_EXCEPTION_MESSAGE
              = " GroundMovementPerformanceXMLReader : DOMException : DOMString overloaded " ;

      private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE
              = " GroundMovementPerformanceXMLReader : NumberFormatException " ;

      /**
       * These four strings are the exact attribute names the XML must carry; changing one changes
       * the input this reader accepts.
       */
      private static final String TAKEOFF_LENGTH_XML_READER_CONST = "takeoffLength" ;

      private static final String WING_SPAN_XML_READER_CONST = "wingSpan" ;

      private static final String LENGTH_XML_READER_CONST = "length" ;

      private static final String LANDING_LENGTH_XML_READER_CONST = "landingLength" ;





        /**
         * Builds a GroundMovementPerformance
         * @param element XML representation of element (XML format)
         * @throws AoCreationException problem when building element from DOMElement
         */


        public static final GroundMovementPerformanceReadOnlyInterface buildAO(Element element)
        throws AoCreationException {

        // A null element fails at once, before any getAttribute call could dereference it.
        if ( element == null ){
            throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE) ;
        }

        // Stays null only until all four values parse; every failure throws, so the method never
        // returns null.
        GroundMovementPerformanceReadOnlyInterface ao = null ;


             MetersReadOnlyInterface wingSpan = null ;
             MetersReadOnlyInterface length = null ;
             MetersReadOnlyInterface takeoffLength = null ;
             MetersReadOnlyInterface landingLength = null ;


        try{
                {
                float wingSpanValue =  -1 ;
                // For example wingSpan="35.8" gives Meters(35.8f), while a missing or non-numeric
                // value throws NumberFormatException and no object is built.
                wingSpanValue =  Float.parseFloat(element.getAttribute(WING_SPAN_XML_READER_CONST)) ;
                wingSpan =  new Meters(wingSpanValue) ;
                }
                {
                float lengthValue =  -1 ;
                lengthValue =  Float.parseFloat(element.getAttribute(LENGTH_XML_READER_CONST)) ;
                length =  new Meters(lengthValue) ;
                }
                {
                float takeoffLengthValue =  -1 ;
                takeoffLengthValue =  Float.parseFloat(element.getAttribute(TAKEOFF_LENGTH_XML_READER_CONST)) ;
                takeoffLength =  new Meters(takeoffLengthValue) ;
                }
                {
                float landingLengthValue =  -1 ;
                landingLengthValue =  Float.parseFloat(element.getAttribute(LANDING_LENGTH_XML_READER_CONST)) ;
                landingLength =  new Meters(landingLengthValue) ;
                }


          // All four arguments are Meters, so the compiler cannot catch a misordering; the order
          // must stay wingSpan, length, takeoffLength, landingLength to match the constructor.
          ao = new GroundMovementPerformance(wingSpan, length, takeoffLength, landingLength);

      } catch (DOMException ex) {
          // Wraps the DOM failure with the original exception as its cause, so callers handle only
          // AoCreationException.
          throw  new AoCreationException(DOM_EXCEPTION_MESSAGE, ex) ;}
      catch (NumberFormatException ex) {
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex) ;}

        return ao ;
  }


      /**
       * Builds a GroundMovementPerformance
       * @param element XML representation of element (XML format)
       * @return the built object
       * @throws AoCreationException problem when building element from DOMElement
       */


      public GroundMovementPerformanceReadOnlyInterface buildAOFromDomElement(Element element)
      throws AoCreationException {


        // Instance entry point that shares the static method's validation and error handling.
        return GroundMovementPerformanceXMLReader.buildAO(element);

        }

  }

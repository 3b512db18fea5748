package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.BearingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.BearingXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LatMilliseconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LatMillisecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LongMilliseconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LongMillisecondsReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * <B>
 * GeodeticArcDataXMLReader provides methods to build
 * a single GeodeticArcData object from a xml element,
 * it is parsed with others xml readers.
 * <br><br> Default refresh policy : none
 
 * @see GeodeticArcDataReadOnlyInterface
 * @see XmlReader
 */

public class GeodeticArcDataXMLReader  {
   // xml reader constants
   private final static String NULL_ELEMENT_EXCEPTION_MESSAGE = " GeodeticArcDataXMLReader : element parameter is null ";
   private final static String DOM_EXCEPTION_MESSAGE = " GeodeticArcDataXMLReader : DOMException : DOMString overloaded ";
   private final static String NUMBER_FORMAT_EXCEPTION_MESSAGE = " GeodeticArcDataXMLReader : NumberFormatException ";
   /**
    * centerLat, centerLong and radius are attributes, while startRadial and endRadial are child
    * elements. All names are matched exactly.
    */
   private final static String END_RADIAL_XML_READER_CONST = "endRadial";
   private final static String CENTER_LAT_XML_READER_CONST = "centerLat";
   private final static String CENTER_LONG_XML_READER_CONST = "centerLong";
   private final static String RADIUS_XML_READER_CONST = "radius";
   private final static String START_RADIAL_XML_READER_CONST = "startRadial";

  /**
   * Builds an GeodeticArcDataReadOnlyInterface ao from a well formed xml element
   * @param element : a well formed xml element representing
   *  a GeodeticArcData object. Example :
   *  <?xml version="1.0" encoding="ISO-8859-1"?>
   *  - arc data definition between a fixed geographical points and a
   *    moving geographical point :  
   *  <geodeticArcData
   *     centerLat="1000000"
   *     centerLong="7257000" 
   *     radius="50000"
   *     >
   *    <startRadial
   *     track="AA"
   *     turn="B"
   *     north="N"
   *    />
   *    <endRadial
   *     track="4245"
   *     turn="S"
   *     north="N"
   *    />
   *  </geodeticArcData>
   * @return : a built GeodeticArcDataReadOnlyInterface ao,
   *   has geographical arc data definition.
   */

   public final static GeodeticArcDataReadOnlyInterface buildAO(Element element) 
    throws AoCreationException{
      // The three numbers are parsed before any bearing, so a bad number fails before
      // BearingXMLReader is called. radius is a double, so "50000" and "5e4" both give 50000.0.
      if ( element == null ) {
        // parameter is null
         throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
      }
      GeodeticArcDataReadOnlyInterface  ao = null;
      Element elem = element;
      LatMillisecondsReadOnlyInterface centerLat = null;
      LongMillisecondsReadOnlyInterface centerLong = null;
      double radius = -1;
      BearingReadOnlyInterface startRadial = null;
      BearingReadOnlyInterface endRadial = null;
      try {
      // 1 - Retrieving attribute centerLat
        int centerLatValue = -1;
        // Center coordinates are whole milliseconds in an int. centerLat="1000000" is about 0.278
        // degrees at 3,600,000 ms per degree. Decimals or a missing attribute fail parseInt and
        // end as AoCreationException.
        centerLatValue= Integer.parseInt(element.getAttribute(CENTER_LAT_XML_READER_CONST));
        centerLat =  new LatMilliseconds(centerLatValue);
      // 2 - Retrieving attribute centerLong
        int centerLongValue = -1;
        centerLongValue = Integer.parseInt(element.getAttribute(CENTER_LONG_XML_READER_CONST));
        centerLong =  new LongMilliseconds(centerLongValue);
      // 3 - Retrieving attribute radius
        radius = Double.parseDouble(element.getAttribute(RADIUS_XML_READER_CONST));
      // 4 - Retrieving start Radial
        elem = (Element)element.getElementsByTagName(START_RADIAL_XML_READER_CONST).item(0);
        // Only the first startRadial descendant is used. When there is none, item(0) yields null,
        // and that null is passed to BearingXMLReader as is.
        startRadial = BearingXMLReader.buildAO(elem);
      // 5 - Retrieving end Radial
        elem = (Element)element.getElementsByTagName(END_RADIAL_XML_READER_CONST).item(0);
        // Same rule for endRadial: first descendant only, and null when absent.
        endRadial = BearingXMLReader.buildAO(elem);
      // 6 - Creating object
       ao = new GeodeticArcData(centerLat, centerLong, radius, startRadial, endRadial);
       return ao;
               
      } catch(DOMException ex) {
        // DOM exception raised from Document and Element
        throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
      } catch(NumberFormatException ex) {
        // a text value can not be parsed into a number
        throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
      }
    }

/**
 * Builds a GeodeticArcData ao from a xml element
 * @param xmlelement : the xml element of GeodeticArcData
 * @return a built GeodeticArcDataReadOnlyInterface ao
 * @exception AoCreationException : if example of failure
 */
   public GeodeticArcDataReadOnlyInterface buildAOFromDomElement(Element xmlelement)
                               throws AoCreationException {
     // Same null and failure rules as the static buildAO.
     return this.buildAO(xmlelement);
    }

}

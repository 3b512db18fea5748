package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LatMilliseconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LatMillisecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LongMilliseconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LongMillisecondsReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * <B>
 * GeoPoint2DXMLReader provides methods to build
 * a single GeoPoint2D object from a xml element,
 * it is parsed with others xml readers.
 * <br><br> Default refresh policy : none
 
 * @see GeoPoint2DReadOnlyInterface
 * @see XmlReader
 */

public class GeoPoint2DXMLReader  {
   // xml reader constants
   private final static String NULL_ELEMENT_EXCEPTION_MESSAGE = " GeoPoint2DXMLReader : element parameter is null ";
   /**
    * Each message starts with the reader name, so a nested failure shows which reader raised it.
    */
   private final static String DOM_EXCEPTION_MESSAGE = " GeoPoint2DXMLReader : DOMException : DOMString overloaded ";
   private final static String NUMBER_FORMAT_EXCEPTION_MESSAGE = " GeoPoint2DXMLReader : NumberFormatException ";
   /**
    * Attribute names are matched exactly, including case.
    */
   private final static String LONGITUDE_XML_READER_CONST = "longitude";
   private final static String LATITUDE_XML_READER_CONST = "latitude";

  /**
   * Builds an GeoPoint2DReadOnlyInterface ao from a well formed xml element
   * @param element : a well formed xml element representing
   *  a GeoPoint2D object. Example :
   *  <?xml version="1.0" encoding="ISO-8859-1"?>
   *  <position2D
   *     longitude="7499969"
   *     latitude="9000000"
   *   />
   * @return : a built GeoPoint2DReadOnlyInterface ao,
   *  it has latitude and longitude in milliseconds
   * @exception AoCreationException : if example of failure
   */

   public final static GeoPoint2DReadOnlyInterface buildAO(Element element)
                   throws AoCreationException {
      // Both values are whole milliseconds held in an int. At 3,600,000 ms per degree,
      // latitude="9000000" is 2.5 degrees and longitude="7499969" is about 2.083 degrees.
      if ( element == null ) {
        // parameter is null
         throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
      }
      GeoPoint2DReadOnlyInterface  ao = null;
      LatMillisecondsReadOnlyInterface latitude = null;
      LongMillisecondsReadOnlyInterface longitude = null;
      try {
      // 1 - Retrieving latitude
        int latitudeValue = -1;
        // Latitude is parsed first, so when both attributes are bad the error comes from latitude.
        // Decimals, a missing attribute (read as empty text) and values beyond the int range all
        // fail parseInt.
        latitudeValue= Integer.parseInt(element.getAttribute(LATITUDE_XML_READER_CONST));
        latitude =  new LatMilliseconds(latitudeValue);
      // 2 - Retrieving longitude from Element
        int longitudeValue = -1;
        longitudeValue = Integer.parseInt(element.getAttribute(LONGITUDE_XML_READER_CONST));
        longitude =  new LongMilliseconds(longitudeValue);
 
      // 3 - Creating object
        ao = new GeoPoint2D(latitude, longitude);
        return ao;
        
      } catch(DOMException ex) {
        // DOM exception raised from Document and Element
        throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex );
      } catch(NumberFormatException ex) {
        // a text value can not be parsed into a number
        throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
      }
    }


/**
 * Builds a GeoPoint2D ao from a xml element
 * @param xmlelement : the xml element of GeoPoint2D
 * @return a built GeoPoint2DReadOnlyInterface ao
 * @exception AoCreationException : if example of failure
 */
   public GeoPoint2DReadOnlyInterface buildAOFromDomElement(Element xmlelement) 
    throws AoCreationException {
     // Same null and failure rules as the static buildAO.
     return this.buildAO(xmlelement);
    }

}

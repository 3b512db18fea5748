package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeet;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * <B>
 * GeoPoint3DXMLReader provides methods to build
 * a single GeoPoint3D object from a xml element,
 * it is parsed with others xml readers.
 * <br><br> Default refresh policy : none
 
 * @see GeoPoint3DReadOnlyInterface
 * @see XmlReader
 */

public class GeoPoint3DXMLReader  {

  /**
   * Builds an GeoPoint3DReadOnlyInterface ao from a well formed xml element
   * @param element : a well formed xml element representing
   *  a GeoPoint3D object. Example :
   *  <?xml version="1.0" encoding="ISO-8859-1"?>
   *  <position3D
   *     altitude="250">
   *     <position2D
   *        longitude="7499969"
   *        latitude="9000000"
   *      />
   *  </position3D>
   * @return : a built GeoPoint3DReadOnlyInterface ao,
   *  it has altitude by attribute and geographic position (latitude and longitude)
   *  between elements of type position2D.
   * @exception AoCreationException : if example of failure
   */

   public final static GeoPoint3DReadOnlyInterface buildAO(Element element)
              throws AoCreationException {
      if ( element == null ) {
        // parameter is null
         throw new AoCreationException(" GeoPoint3DXMLReader : element parameter is null ");
      }
      GeoPoint3DReadOnlyInterface  ao = null;
      Element elem = element;
      GeoPoint2DReadOnlyInterface position2D =  null;
      AltitudeFeetReadOnlyInterface altitude = null;
      try {
      // 1 - Retrieving position2D
        elem = (Element)element.getElementsByTagName("position2D").item(0);
        // Only the first position2D descendant is used, even one nested deeper. If there is none,
        // item(0) gives null and GeoPoint2DXMLReader rejects it, so the message names that reader.
        position2D = GeoPoint2DXMLReader.buildAO(elem);
      // 2 - Retrieving altitude from Element
        float altitudeValue = -1;
        // Altitude may carry decimals: "250" gives 250.0 and "250.5" gives 250.5. A missing
        // attribute reads as empty text and fails parseFloat. Altitude is read after position2D,
        // so position errors are reported first.
        altitudeValue = Float.parseFloat(element.getAttribute("altitude"));
        altitude =  new AltitudeFeet(altitudeValue);
      // 3 - Creating object
        ao = new GeoPoint3D(position2D, altitude);
        return ao;
       
      } catch(DOMException ex) {
        // DOM exception raised from Document and Element
        throw new AoCreationException(" GeoPoint3DXMLReader : DOMException : DOMString overloaded ", ex );
      } catch(NumberFormatException ex) {
        // a text value can not be parsed into a number
        throw new AoCreationException(" GeoPoint3DXMLReader : NumberFormatException ", ex);
      }
    }


/**
 * Builds a GeoPoint3D ao from a xml element
 * @param xmlelement : the xml element of GeoPoint3D
 * @return a built GeoPoint3DReadOnlyInterface ao
 * @exception AoCreationException : if example of failure
 */
   public GeoPoint3DReadOnlyInterface buildAOFromDomElement(Element xmlelement) 
    throws AoCreationException {
     // Same null and failure rules as the static buildAO.
     return this.buildAO(xmlelement);
    }

}

package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <B>
 * SlopeCoefficientsXMLReader provides methods to build
 * a single SlopeCoefficients object from a xml element,
 * it is parsed with others xml readers.
 * <br><br> Default refresh policy : none
 
 * @see SlopeCoefficientsReadOnlyInterface 
 * @see XmlReader
 */

public class SlopeCoefficientsXMLReader  {

  /**
   * Builds an SlopeCoefficientsReadOnlyInterface ao from a well formed xml element
   * @param element : a well formed xml element representing 
   *  a SlopeCoefficients object. Example :
   *   <?xml version="1.0"?>
   *   <slopeCoefficients>
   *       <coefficient>1.52</coefficient>
   *       <coefficient>1.67</coefficient>
   *       <coefficient>1.21</coefficient>
   *       <coefficient>1.73</coefficient>
   *       <verticesWithAltitude>
   *           ...
   *      </verticesWithAltitude>
   *  </slopeCoefficients>  
   * @return : a built SlopeCoefficientsReadOnlyInterface ao, it has a list of 
   *           coefficients and a list of vertices with altitude
   * @exception AoCreationException : if example of failure
   */

   public final static SlopeCoefficientsReadOnlyInterface buildAO(Element element) 
    throws AoCreationException{
      // Coefficients are read before verticesWithAltitude, so a bad coefficient fails before any
      // vertex reader runs.
      if ( element == null ) {
        // parameter is null
         throw new AoCreationException(" SlopeCoefficientsXMLReader : element parameter is null ");
      }
      SlopeCoefficientsReadOnlyInterface  ao = null;
      Element elem = element;
      NodeList elements = null;
      // Exactly four slots, and a slot not written below keeps 0.0. Example: coefficients 1.52,
      // 1.67, 1.21 and 1.73 fill slots 0 to 3 in document order.
      double[] coefficients = new double[4];
      ArrayList<VertexWithAltitudeReadOnlyInterface> verticesWithAltitude = 
        new ArrayList<VertexWithAltitudeReadOnlyInterface>();
      VertexWithAltitudeReadOnlyInterface vertexWithAltitude = null;
      try {
      // 1 - Retrieving coefficients
        elements =  element.getElementsByTagName("coefficient");
        int count = 0;
        for ( int i = 0 ; i < elements.getLength(); i++) {
          elem = (Element)elements.item(i);
          if ( element.equals( (Element)elem.getParentNode())) {
             // It is a coefficient element of SlopeCoefficients internal list of coefficient
            // NB : required to manage "request on descendant" feature
            double coefficient = Double.parseDouble(elem.getTextContent());
            if ( count >= coefficients.length ) {
              throw new AoCreationException(" SlopeCoefficientsXMLReader : more than four coefficients ");
            }
            coefficients[count++] = coefficient;
          }
        }
        // 2 - Retrieving verticesWithAltitude
        elements =  element.getElementsByTagName("verticesWithAltitude"); 
        // Each direct verticesWithAltitude child becomes one entry, in document order. Deeper ones
        // are skipped.
        for ( int i = 0 ; i < elements.getLength(); i++) {
          elem = (Element)elements.item(i);
          if ( element.equals( (Element)elem.getParentNode())) {
             // It is a verticesWithAltitude element of SlopeCoefficients internal list of verticesWithAltitude
            // NB : required to manage "request on descendant" feature
            vertexWithAltitude = VertexWithAltitudeXMLReader.buildAO(elem);
            verticesWithAltitude.add(vertexWithAltitude);
          }
        }
        // 3 - Creating object
        ao = new SlopeCoefficients(coefficients, verticesWithAltitude);
        return ao;       
       
      } catch(DOMException ex) {
        // DOM exception raised from Document and Element
        throw new AoCreationException(" SlopeCoefficientsXMLReader : DOMException : DOMString overloaded ", ex);
      } catch(NumberFormatException ex) {
        // a text value can not be parsed into a number
        throw new AoCreationException(" SlopeCoefficientsXMLReader : NumberFormatException ", ex);
      }
    }

/**
 * Builds a SlopeCoefficients ao from a xml element
 * @param xmlelement : the xml element of SlopeCoefficients
 * @return a built SlopeCoefficientsReadOnlyInterface ao
 * @exception AoCreationException : if example of failure
 */
   public SlopeCoefficientsReadOnlyInterface buildAOFromDomElement(Element xmlelement) 
    throws AoCreationException {
     // Same null and failure rules as the static buildAO.
     return this.buildAO(xmlelement);
    }

}

package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <B>
 * OuterLimitXMLReader provides methods to build
 * a single OuterLimit object from a xml element,
 * it is parsed with others xml readers.
 * <br><br> Default refresh policy : none
 
 * @see OuterLimitReadOnlyInterface
 * @see XmlReader
 */

public class OuterLimitXMLReader  {
   // xml reader constants
   private final static String NULL_ELEMENT_EXCEPTION_MESSAGE = " OuterLimitXMLReader : element parameter is null ";
   private final static String DOM_EXCEPTION_MESSAGE = " OuterLimitXMLReader : DOMException : DOMString overloaded ";
   private final static String NUMBER_FORMAT_EXCEPTION_MESSAGE = " OuterLimitXMLReader : NumberFormatException ";

  /**
   * Builds an OuterLimitReadOnlyInterface ao from a well formed xml element
   * @param element : a well formed xml element representing 
   *  a OuterLimit object. Example :
   *  <OuterLimit>
   *    <vertices order="1">
   *      <ref-vertex>
   *        <identifier>mylocation14</identifier>
   *      </ref-vertex>
   *    </vertices>
   *    <vertices order="2">
   *      <ref-vertex>
   *        <identifier>mylocation15</identifier>
   *      </ref-vertex>
   *    </vertices> 
   *  </OuterLimit>
   * @return : a built OuterLimitReadOnlyInterface ao, list of OrderedVertex 
   * @exception AoCreationException : if example of failure
   */

  public final static OuterLimitReadOnlyInterface buildAO(Element element)
                  throws AoCreationException {
    // Builds the outer limit from the direct vertices children only. A single vertex that fails to
    // parse or resolve aborts the whole outer limit.
    if (element == null) {
      // parameter is null
      throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
    }
    OuterLimitReadOnlyInterface  ao = null;
    Element elem = element;
    NodeList elements = null; 
    // Filled in document order. It stays empty when element has no direct vertices child, and an
    // OuterLimit is still built.
    ArrayList<OrderedVertexReadOnlyInterface> vertices = new ArrayList<OrderedVertexReadOnlyInterface>();
    OrderedVertexReadOnlyInterface vertex = null;
    try {
      // 1 - Retrieving vertices
      elements =  element.getElementsByTagName("vertices");
      // List order is document order. The order attribute is stored in each OrderedVertex but is
      // not used to sort this list.
      for (int i = 0; i < elements.getLength(); i++) {
        elem = (Element) elements.item(i);
        // only direct children are taken into account
        if ( element.equals((Element) elem.getParentNode())) {
          vertex = OrderedVertexXMLReader.buildAO(elem);
          vertices.add(vertex);
        }
      }
      // 2 - Creating object
      ao = new OuterLimit(vertices);
      return ao;      
    } catch (DOMException ex) {
      // DOM exception raised from Document and Element
      throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
    } catch (NumberFormatException ex) {
      // a text value can not be parsed into a number
      throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
    }
  }

/**
 * Builds an OuterLimit ao from a xml element
 * @param xmlelement : the xml element of OuterLimit ao
 * @return a built OuterLimitReadOnlyInterface ao
 * @exception AoCreationException : if example of failure
 */
   public OuterLimitReadOnlyInterface buildAOFromDomElement(Element xmlelement) 
    throws AoCreationException {
     // Same null and failure rules as the static buildAO.
     return OuterLimitXMLReader.buildAO(xmlelement);
    }

}

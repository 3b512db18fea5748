package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <B>
 * OrderedVertexXMLReader provides methods to build
 * a single OrderedVertex object from a xml element,
 * it is parsed with others xml readers.
 * <br><br> Default refresh policy : none
 
 * @see OrderedVertexReadOnlyInterface
 * @see XmlReader
 */

public class OrderedVertexXMLReader  {
   // xml reader constants
   private final static String NULL_ELEMENT_EXCEPTION_MESSAGE = " OrderedVertexXMLReader : element parameter is null ";
   private final static String DOM_EXCEPTION_MESSAGE = " OrderedVertexXMLReader : DOMException : DOMString overloaded ";
   private final static String NUMBER_FORMAT_EXCEPTION_MESSAGE = " VertexXMLReader : NumberFormatException ";
   private final static String REF_VERTEX_XML_READER_CONST = "ref-vertex";
   private final static String IDENTIFIER_XML_READER_CONST = "identifier";
   private final static String ORDER_XML_READER_CONST = "order";

  /**
   * Builds an OrderedVertexReadOnlyInterface ao from a well formed xml element
   * @param element : a well formed xml element representing
   *  a OrderedVertex object. Example :
   *  <?xml version="1.0" encoding="ISO-8859-1"?>
   *  <vertices order="1">
   *    <ref-vertex>
   *      <identifier>mylocation14</identifier>
   *    </ref-vertex>
   *  </vertices>
   * @return : a built OrderedVertexReadOnlyInterface ao (Vertex and order)
   * @exception AoCreationException : if example of failure
   */

   public final static OrderedVertexReadOnlyInterface buildAO(Element element) 
    throws AoCreationException{
      // An OrderedVertex is still built with a null vertex when there is no ref-vertex, or when it
      // holds no identifier. Only an identifier that cannot be resolved is an error.
      if ( element == null ) {
        // parameter is null
         throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
      }
      OrderedVertexReadOnlyInterface  ao = null;
      // order must be an int attribute. A missing attribute (empty text) or a decimal value fails
      // parseInt.
      int order = -1;
      VertexReadOnlyInterface vertex = null;
      try {
      // 1 - Retrieving attribute order
        order = Integer.parseInt(element.getAttribute(ORDER_XML_READER_CONST));
      // 2 - Retrieving referenced vertex
        NodeList referenceVertexNodeList = (element.getElementsByTagName(REF_VERTEX_XML_READER_CONST));
        if ( referenceVertexNodeList.getLength() > 0 ) {
          // Only the first ref-vertex descendant and its first identifier descendant are used.
          NodeList keyList = 
            ((Element)(referenceVertexNodeList.item(0))).getElementsByTagName(IDENTIFIER_XML_READER_CONST);
          if ( keyList.getLength() > 0 ) {
            // There is an identifier Element so resolving on this identifier is performed
            VertexIdentifierReadOnlyInterface key = null;
          	// The text is taken as written, so surrounding whitespace and line breaks inside the
          	// identifier element become part of the key.
          	String keyValue = keyList.item(0).getTextContent();
            key = new VertexIdentifier(keyValue);
          	// A null result from VertexXMLReader.getAO is treated as an unresolved key.
          	vertex = VertexXMLReader.getAO(key);
          	if (vertex == null ) {
          		 // key can not be resolved
          		 String MESSAGE = " OrderedVertexXMLReader : vertex [key= "+keyValue+"] can not be resolved by VertexXMLReader ";
          		 throw new AoCreationException(MESSAGE);
          	}
          }
        }
      	// 3 - Creating object
        ao = new OrderedVertex(order, vertex);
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
 * Builds an OrderedVertex ao from a xml element
 * @param xmlelement : the xml element representing a OrderedVertex object
 * @return a built OrderedVertexReadOnlyInterface ao
 * @exception AoCreationException : if example of failure
 */
   public OrderedVertexReadOnlyInterface buildAOFromDomElement(Element xmlelement)
                                throws AoCreationException {
     // Same null and failure rules as the static buildAO.
     return this.buildAO(xmlelement);
    }

}

package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * <B>
 * ElementaryVolumeIdentifierAndKindXMLReader provides methods to build a 
 * single ElementaryVolumeIdentifierAndKind ao from a well formed
 * xml element, each items of xml element and it is parsed with 
 * others xml readers.
 * 
 * @see ElementaryVolumeIdentifierAndKindReadOnlyInterface
 */
public class ElementaryVolumeIdentifierAndKindXMLReader {
  /**
   * Builds an ElementaryVolumeIdentifierAndKindReadOnlyInterface ao 
   * from a well formed xml element representing an 
   * ElementaryVolumeIdentifierAndKind object
   * @param element : a well formed xml element representing 
   *        a ElementaryVolumeIdentifierAndKind element. Example :
   *  <?xml version="1.0" encoding="ISO-8859-1"?>
   *  <ElementaryVolumeIdentifierAndKind 
   *     identifier="127"
   *     evKind="cylinder" 
   *  </ElementaryVolumeIdentifierAndKind>  
   * @return : a built ElementaryVolumeIdentifierAndKindReadOnlyInterface ao
   *         from a well formed xml element representing an 
   *         ElementaryVolumeIdentifierAndKind object      
   * @exception AoCreationException : if example of failure
   */
   public final static ElementaryVolumeIdentifierAndKindReadOnlyInterface buildAO(Element element) 
          throws AoCreationException {
      // The identifier is read before evKind, so a bad identifier is reported even when evKind is
      // also missing.
      if ( element == null ) {
        // parameter is null
         throw new AoCreationException(" ElementaryVolumeIdentifierAndKindXMLReader : element parameter is null ");
      }
      ElementaryVolumeIdentifierAndKindReadOnlyInterface  ao = null;
      ElementaryVolumeIdReadOnlyInterface identifier =  null;
      ElementaryVolumeKind evKind = null;
      try {
      // 1 - Retrieving identifier
        int identifierValue = -1;
        // A missing identifier reads as empty text. A non-integer value such as 127.5 and a value
        // beyond the int range also fail parseInt. All of these end as AoCreationException.
        identifierValue = Integer.parseInt(element.getAttribute("identifier"));
        identifier =  new ElementaryVolumeId(identifierValue);
      // 2 - Retrieving evKind
        if ( element.getAttribute("evKind").equals("")) {
          // no specified value
      	  throw new AoCreationException(" ElementaryVolumeIdentifierAndKindXMLReader : evKind can not be resolved (no specified value) ");
        } 
        // DOMException, NumberFormatException and the IllegalArgumentException that valueOf
        // throws for an unknown name are converted below. The AoCreationException for an empty or
        // absent evKind above leaves this method unchanged.
        evKind = ElementaryVolumeKind.valueOf(element.getAttribute("evKind"));
      // 3 - Creating object
        ao = new ElementaryVolumeIdentifierAndKind(identifier, evKind);
        return ao;
       
      } catch(DOMException ex) {
        // DOM exception raised from Document and Element
        throw new AoCreationException(" ElementaryVolumeIdentifierAndKindXMLReader : DOMException : DOMString overloaded ", ex );
      } catch(NumberFormatException ex) {
        // a text value can not be parsed into a number
        throw new AoCreationException(" ElementaryVolumeIdentifierAndKindXMLReader : NumberFormatException ", ex);
      } catch(IllegalArgumentException ex) {
        // an attribute names no enum constant
        throw new AoCreationException(" ElementaryVolumeIdentifierAndKindXMLReader : IllegalArgumentException ", ex);
      }
    }

/**
 * Builds an ElementaryVolumeIdentifierAndKind ao from a xml element
 * @param xmlelement : the xml element of ElementaryVolumeIdentifierAndKind ao
 * @return a built ElementaryVolumeIdentifierAndKindReadOnlyInterface ao
 * @exception AoCreationException : if example of failure
 */
   public ElementaryVolumeIdentifierAndKindReadOnlyInterface buildAOFromDomElement(Element xmlelement)
                            throws AoCreationException {
     // Same null and failure rules as the static buildAO.
     return this.buildAO(xmlelement);
    }

}

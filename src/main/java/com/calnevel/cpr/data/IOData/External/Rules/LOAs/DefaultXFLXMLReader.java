package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFL;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFLReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Translation from DOM structure to DefaultXFL object.
 */
public class DefaultXFLXMLReader {
  
  /**
   * Translation from DOM structure to a DefaultXFLReadOnlyInterface.
   * 
   * @param   element the Element to translate.
   * @return  the built DefaultXFLReadOnlyInterface object.
   * @throws  AoCreationException.
   */
  public static final DefaultXFLReadOnlyInterface buildAO(Element element)
  throws AoCreationException {
    if (element == null)
      throw new AoCreationException(" DefaultXFLXMLReader : element parameter is null ");
    
    DefaultXFLReadOnlyInterface ao = null;
    
    // Declarations
    Element elem = element;
    
    // Argument
    DefaultXFLKind discriminant = null;
    
    AltitudeFLReadOnlyInterface value = null;
    
    boolean dummy = true;
    
    // Process
    try {
      // Case discriminant
      elem = (Element) element.getElementsByTagName("*").item(0);
      if (elem == null) {
        throw new AoCreationException(" DefaultXFLXMLReader : discriminant can not be resolved (no element) ");
      }
      // The first descendant element of any name, in document order, is taken as the discriminant.
      // Its tag must exactly match a DefaultXFLKind constant name, otherwise valueOf throws
      // IllegalArgumentException, rethrown as AoCreationException.
      try {
        discriminant = DefaultXFLKind.valueOf(elem.getTagName());
      } catch (IllegalArgumentException ex) {
        throw new AoCreationException(" DefaultXFLXMLReader : discriminant has an unknown value ", ex);
      }
      
      // Switch according discriminant
      switch (discriminant) {
        case FIXED_VALUE:
        case SUPER_FIXED_VALUE:
          short shortValue = -1;
          // The value must fit a short (-32768..32767). For example "350" gives AltitudeFL(350),
          // while "abc", "40000" or a missing attribute ("") raise NumberFormatException.
          shortValue = Short.parseShort(elem.getAttribute("value"));
          value = new AltitudeFL(shortValue);        
          break;
        case ELO:
        case ECL_ELO:
          // parseBoolean returns true only for "true" in any case. A missing attribute reads as ""
          // and gives false.
          dummy = Boolean.parseBoolean(elem.getAttribute("dummy"));
          break;
        default : throw new AoCreationException(" DefaultXFLXMLReader : discriminant has an unknown value ");
      }
      
      // For ELO kinds the value stays null. For fixed kinds, dummy keeps its initial true.
      return new DefaultXFL(discriminant, value, dummy);
    } catch (DOMException ex) {
      throw new AoCreationException(" DefaultXFLXMLReader : DOMException : DOMString overloaded ", ex);
    } catch (NumberFormatException ex) {
      throw new AoCreationException(" DefaultXFLXMLReader : NumberFormatException ", ex);
    }
  }
  
  /**
   * Translation from DOM structure to a DefaultXFLReadOnlyInterface.
   * This method allow DefaultXFL translation without class instantiation.
   * 
   * @param   element the Element to translate.
   * @return  the built DefaultXFLReadOnlyInterface object.
   * @throws  AoCreationException.
   */
  public DefaultXFLReadOnlyInterface buildAOFromDomElement(Element element)
  throws AoCreationException {
    return buildAO(element);
  }
}

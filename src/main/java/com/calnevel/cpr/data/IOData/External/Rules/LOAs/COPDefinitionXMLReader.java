package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedPointXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Translation from DOM structure to COPDefinition object.
 */
public class COPDefinitionXMLReader {
  
  // XML reader constants
  private static final String DEFINED_COP_XML_READER_CONST = "definedCOP";
  private static final String DUMMY_XML_READER_CONST = "dummy";
  
  /**
   * Translation from DOM structure to a COPDefinitionReadOnlyInterface. The first descendant
   * element names the COPKind: PREDEFINED_POINT holds a definedCOP element (a PredefinedPoint),
   * TRANSITION_POINT a dummy attribute.
   * 
   * @param   element the Element to translate.
   * @return  the built COPDefinitionReadOnlyInterface object.
   * @throws  AoCreationException.
   */
  public static final COPDefinitionReadOnlyInterface buildAO(Element element)
  throws AoCreationException {
    if (element == null)
      throw new AoCreationException(" COPDefinitionXMLReader : element parameter is null ");
    
    // Declarations
    Element elem = element;
    
    // Argument
    COPKind discriminant = null;
    
    PredefinedPointReadOnlyInterface definedCOP = null;
    
    boolean dummy = false;
    
    // Process
    try {
      // Case discriminant
      elem = (Element) element.getElementsByTagName("*").item(0);
      if (elem == null)
        throw new AoCreationException(" COPDefinitionXMLReader : discriminant can not be resolved (no element) ");
      discriminant = COPKind.valueOf(elem.getTagName());
      
      // Switch according discriminant
      switch (discriminant) {
        case PREDEFINED_POINT:
          definedCOP = PredefinedPointXMLReader.buildAO((Element) elem.getElementsByTagName(DEFINED_COP_XML_READER_CONST).item(0));
          break;
        case TRANSITION_POINT:
          dummy = Boolean.parseBoolean(elem.getAttribute(DUMMY_XML_READER_CONST));
          break;
        default : throw new AoCreationException(" COPDefinitionXMLReader : discriminant has an unknown value ");
      }
      
      return new COPDefinition(discriminant, definedCOP, dummy);
    } catch (DOMException ex) {
      throw new AoCreationException(" COPDefinitionXMLReader : DOMException : DOMString overloaded ", ex);
    } catch (IllegalArgumentException ex) {
      // An unknown kind name (valueOf); NumberFormatException from the point reader also lands here.
      throw new AoCreationException(" COPDefinitionXMLReader : IllegalArgumentException ", ex);
    }
  }
}

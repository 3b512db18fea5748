package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Translation from DOM structure to LOAConditionGroupElementaryRule object.
 */
public class LOAConditionGroupElementaryRuleXMLReader {
  
  // XML reader constants
  private static final String MULTI_CRITERIA_XML_READER_CONST = "multiCriteria";
  
  /**
   * Translation from DOM structure to a LOAConditionGroupElementaryRuleReadOnlyInterface.
   * 
   * @param   element the Element to translate.
   * @return  the built LOAConditionGroupElementaryRuleReadOnlyInterface object.
   * @throws  AoCreationException.
   */
  public static final LOAConditionGroupElementaryRuleReadOnlyInterface buildAO(Element element)
  throws AoCreationException {
    if (element == null)
      throw new AoCreationException(" LOAConditionGroupElementaryRuleXMLReader : element parameter is null ");
    
    LOAConditionGroupElementaryRuleReadOnlyInterface ao = null;
    
    // Declarations
    Element elem = element;
    
    // Argument
    RuleItemReadOnlyInterface multiCriteria = null;
    
    // Process
    try {
      // Case RuleItemReadOnlyInterface resolved by XML reader
      elem = (Element) element.getElementsByTagName(MULTI_CRITERIA_XML_READER_CONST).item(0);
      // This takes the first multiCriteria anywhere below the element, not only a direct child.
      // When none exists, item(0) returns null and that null is passed to RuleItemXMLReader.
      multiCriteria = RuleItemXMLReader.buildAO(elem);
      
      // The returned rule holds only the multi-criteria expression. Nothing else is read from the
      // element.
      return new LOAConditionGroupElementaryRule(multiCriteria);
    } catch (DOMException ex) {
      throw new AoCreationException(" LOAConditionGroupElementaryRuleXMLReader : DOMException : DOMString overloaded ", ex);
    } catch (NumberFormatException ex) {
      // NumberFormatException is raised by the nested reader, since this method parses no numbers
      // itself. It is rewrapped here with this class's message.
      throw new AoCreationException(" LOAConditionGroupElementaryRuleXMLReader : NumberFormatException ", ex);
    }
  }
  
  /**
   * Translation from DOM structure to a LOAConditionGroupElementaryRuleReadOnlyInterface.
   * This method allow LOAConditionGroupElementaryRule translation without class instantiation.
   * 
   * @param   element the Element to translate.
   * @return  the built LOAConditionGroupElementaryRuleReadOnlyInterface object.
   * @throws  AoCreationException.
   */
  public LOAConditionGroupElementaryRuleReadOnlyInterface buildAOFromDomElement(Element element)
  throws AoCreationException {
    return buildAO(element);
  }
}

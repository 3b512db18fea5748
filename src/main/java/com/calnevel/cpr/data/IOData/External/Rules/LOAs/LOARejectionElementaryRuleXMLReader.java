package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.CoordAndTransfer.AutoRejectionReasonValues;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Translation from DOM structure to LOARejectionElementaryRule object.
 */
public class LOARejectionElementaryRuleXMLReader {
  
  // XML reader constants
  private static final String REASON_XML_READER_CONST = "reason";
  private static final String ORDER_XML_READER_CONST = "order";
  private static final String MULTI_CRITERIA_XML_READER_CONST = "multiCriteria";
  
  // Exception messages
  private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " LOARejectionElementaryRuleXMLReader : element parameter is null ";
  private static final String DOM_EXCEPTION_MESSAGE = " LOARejectionElementaryRuleXMLReader : DOMException : DOMString overloaded ";
  private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " LOARejectionElementaryRuleXMLReader : NumberFormatException ";
  
  /**
   * Translation from DOM structure to a LOARejectionElementaryRuleReadOnlyInterface.
   * 
   * @param   element the Element to translate.
   * @return  the built LOARejectionElementaryRuleReadOnlyInterface object.
   */
  public static final LOARejectionElementaryRuleReadOnlyInterface buildAO(Element element)
  throws AoCreationException {
    if (element == null)
      throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
    
    LOARejectionElementaryRuleReadOnlyInterface ao = null;
    
    // Declarations
    Element elem = element;
    
    // Argument
    AutoRejectionReasonValues reason = null;
    
    short order = -1;
    
    RuleItemReadOnlyInterface multiCriteria = null;
    
    // Process
    try {
      // A missing reason reads as "" and is rejected with its own message before valueOf, which
      // would otherwise throw IllegalArgumentException.
      if(element.getAttribute(REASON_XML_READER_CONST).equals("")) throw new AoCreationException(" LOARejectionElementaryRuleXMLReader : reason can not be resolved (no specified value) ");
      // The name must exactly match an AutoRejectionReasonValues constant. Unknown names throw
      // IllegalArgumentException, which is wrapped here.
      try {
        reason = AutoRejectionReasonValues.valueOf(element.getAttribute(REASON_XML_READER_CONST));
      } catch (IllegalArgumentException ex) {
        throw new AoCreationException(" LOARejectionElementaryRuleXMLReader : reason can not be resolved (unknown value) ", ex);
      }
      // The order is parsed as a short. A missing, non-numeric or out-of-range value ("40000")
      // gives NumberFormatException, which is wrapped below.
      order = Short.parseShort(element.getAttribute(ORDER_XML_READER_CONST));
      // Resolve other Argument with Constructor or Xml reader
      elem = (Element) element.getElementsByTagName(MULTI_CRITERIA_XML_READER_CONST).item(0);
      // No presence check is made here. The first multiCriteria descendant is used, and null is
      // passed to RuleItemXMLReader when there is none.
      multiCriteria = RuleItemXMLReader.buildAO(elem); 
      
      return new LOARejectionElementaryRule(reason, order, multiCriteria);
    } catch (DOMException ex) {
      throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
    } catch (NumberFormatException ex) {
      throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
    }
  }
  
  /**
   * Translation from DOM structure to a LOARejectionElementaryRuleReadOnlyInterface.
   * This method allow LOARejectionElementaryRule translation without class instantiation.
   * 
   * @param   element the Element to translate.
   * @return  the built LOARejectionElementaryRuleReadOnlyInterface object.
   */
  public LOARejectionElementaryRuleReadOnlyInterface buildAOFromDomElement(Element element)
  throws AoCreationException {
    return buildAO(element);
  }
}

/*
 * Builds a non-standard coordination rule from a DOM element. The reason, order and description
 * come from attributes of the element itself. The optional multi-criteria expression and
 * directional flow criteria each come from the first descendant with their tag name, are parsed by
 * their own reader, and are left null when the tag is absent. CoordinationSetXMLReader calls this
 * for each nonStandardCoordinationRules element that is a direct child of the element it reads.
 * Any DOMException, NumberFormatException or IllegalArgumentException, including one raised inside
 * the nested readers, is rethrown as AoCreationException.
 */
package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.CoordAndTransfer.NonStdReasonValuesForLOA;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrientedDirectionalFlowReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrientedDirectionalFlowXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleDescription;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleDescriptionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Translation from DOM structure to LOANonStdCoordElementaryRule object.
 */
public class LOANonStdCoordElementaryRuleXMLReader {
  
  // XML reader constants
  private static final String REASON_XML_READER_CONST = "reason";
  private static final String ORDER_XML_READER_CONST = "order";
  private static final String DESCRIPTION_XML_READER_CONST = "description";
  private static final String MULTI_CRITERIA_XML_READER_CONST = "multiCriteria";
  private static final String DIRECTIONAL_FLOW_CRITERIA_XML_READER_CONST = "directionalFlowCriteria";
  
  // Exception messages
  private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " LOANonStdCoordElementaryRuleXMLReader : element parameter is null ";
  private static final String DOM_EXCEPTION_MESSAGE = " LOANonStdCoordElementaryRuleXMLReader : DOMException : DOMString overloaded ";
  private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " LOANonStdCoordElementaryRuleXMLReader : NumberFormatException ";
  
  /**
   * Translation from DOM structure to a LOANonStdCoordElementaryRuleReadOnlyInterface.
   * 
   * @param   element the Element to translate.
   * @return  the built LOANonStdCoordElementaryRuleReadOnlyInterface object.
   */
  public static final LOANonStdCoordElementaryRuleReadOnlyInterface buildAO(Element element)
  throws AoCreationException {
    if (element == null)
      throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
    
    LOANonStdCoordElementaryRuleReadOnlyInterface ao = null;
    
    // Declarations
    Element elem = element;
    
    // Argument
    NonStdReasonValuesForLOA reason = null;
    
    // The -1 is never used: the parse below either assigns the order or throws before the
    // constructor is reached.
    short order = -1;
    
    RuleDescriptionReadOnlyInterface ruleDescription = null;
    
    RuleItemReadOnlyInterface multiCriteria = null;
    
    OrientedDirectionalFlowReadOnlyInterface directionalFlowCriteria = null;
    
    // Process
    try {
      // Under DOM a missing reason attribute reads as an empty string, so this check reports that
      // case with its own message before valueOf is tried.
      if(element.getAttribute(REASON_XML_READER_CONST).equals("")) throw new AoCreationException(" LOANonStdCoordElementaryRuleXMLReader : reason can not be resolved (no specified value) ");
      // The value must match a NonStdReasonValuesForLOA constant name exactly, case included. An
      // unknown name throws IllegalArgumentException, which is wrapped below.
      reason = NonStdReasonValuesForLOA.valueOf(element.getAttribute(REASON_XML_READER_CONST));
      // The short range applies, so "5" gives 5, while "40000" or an absent attribute throws
      // NumberFormatException.
      order = Short.parseShort(element.getAttribute(ORDER_XML_READER_CONST));
      String descriptionText = null;
      descriptionText = element.getAttribute(DESCRIPTION_XML_READER_CONST);
      // The description has no emptiness check, so a missing description attribute still yields a
      // RuleDescription, built from an empty string.
      RuleDescription description = new RuleDescription(descriptionText);
      // Resolve other Argument with Constructor or Xml reader
      elem = (Element) element.getElementsByTagName(MULTI_CRITERIA_XML_READER_CONST).item(0);
      // item(0) is the first multiCriteria element in document order at any depth below this
      // element, not necessarily a direct child.
      if (elem!=null) multiCriteria = RuleItemXMLReader.buildAO(elem); 
      elem = (Element) element.getElementsByTagName(DIRECTIONAL_FLOW_CRITERIA_XML_READER_CONST).item(0);
      if (elem!=null) directionalFlowCriteria = OrientedDirectionalFlowXMLReader.buildAO(elem); 
      
      return new LOANonStdCoordElementaryRule(reason, order, description, multiCriteria, directionalFlowCriteria);
    } catch (DOMException ex) {
      throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
    } catch (NumberFormatException ex) {
      throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
    } catch (IllegalArgumentException ex) {
      // NumberFormatException extends IllegalArgumentException, so its catch must stay above this
      // one; swapping them would make the narrower catch unreachable and the class would not
      // compile. This catch handles an unknown reason name rejected by valueOf.
      throw new AoCreationException(" LOANonStdCoordElementaryRuleXMLReader : IllegalArgumentException ", ex);
    }
  }
  
  /**
   * Translation from DOM structure to a LOANonStdCoordElementaryRuleReadOnlyInterface.
   * This method allow LOANonStdCoordElementaryRule translation without class instantiation.
   * 
   * @param   element the Element to translate.
   * @return  the built LOANonStdCoordElementaryRuleReadOnlyInterface object.
   */
  public LOANonStdCoordElementaryRuleReadOnlyInterface buildAOFromDomElement(Element element)
  throws AoCreationException {
    // Instance entry point that delegates to the static buildAO, for callers that hold a reader
    // object.
    return buildAO(element);
  }
}

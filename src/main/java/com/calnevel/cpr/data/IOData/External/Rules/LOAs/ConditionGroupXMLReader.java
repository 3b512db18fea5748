package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrientedDirectionalFlowReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrientedDirectionalFlowXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleDescription;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleDescriptionReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Translation from DOM structure to ConditionGroup object.
 */
public class ConditionGroupXMLReader {
  
  // XML reader constants
  private static final String DESCRIPTION_XML_READER_CONST = "description";
  private static final String CRITERIA_XML_READER_CONST = "criteria";
  private static final String DIRECTIONAL_FLOW_CRITERIA_XML_READER_CONST = "directionalFlowCriteria";
  
  // Exception messages
  private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " ConditionGroupXMLReader : element parameter is null ";
  private static final String DOM_EXCEPTION_MESSAGE = " ConditionGroupXMLReader : DOMException : DOMString overloaded ";
  private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " ConditionGroupXMLReader : NumberFormatException ";
  
  /**
   * Translation from DOM structure to a ConditionGroupReadOnlyInterface. The element holds a
   * description attribute and optional criteria and directionalFlowCriteria elements.
   * 
   * @param   element the Element to translate.
   * @return  the built ConditionGroupReadOnlyInterface object.
   * @throws  AoCreationException.
   */
  public static final ConditionGroupReadOnlyInterface buildAO(Element element)
  throws AoCreationException {
    if (element == null)
      throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
    
    // Declarations
    Element elem = element;
    
    // Argument
    RuleDescriptionReadOnlyInterface description = null;
    
    LOAConditionGroupElementaryRuleReadOnlyInterface criteria = null;
    
    OrientedDirectionalFlowReadOnlyInterface directionalFlowCriteria = null;
    
    // Process
    try {
      // Without the attribute the RuleDescription gets empty text.
      description = new RuleDescription(element.getAttribute(DESCRIPTION_XML_READER_CONST));
      // Both criteria are optional and stay null when absent.
      elem = (Element) element.getElementsByTagName(CRITERIA_XML_READER_CONST).item(0);
      if (elem!=null) criteria = LOAConditionGroupElementaryRuleXMLReader.buildAO(elem);
      elem = (Element) element.getElementsByTagName(DIRECTIONAL_FLOW_CRITERIA_XML_READER_CONST).item(0);
      if (elem!=null) directionalFlowCriteria = OrientedDirectionalFlowXMLReader.buildAO(elem);
      
      return new ConditionGroup(description, criteria, directionalFlowCriteria);
    } catch (DOMException ex) {
      throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
    } catch (NumberFormatException ex) {
      throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
    }
  }
}

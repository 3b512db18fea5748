package com.calnevel.cpr.data.IOData.External.Rules.PFLConditionRules;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * 
 * This class implements all function to provide read only access for
 * instances of <code>PFLConditionRule</code>. 
 *
 */
public class PFLConditionRuleXMLReader {
    
    /**
     * an error message if element is null.
     */
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = 
                                " PFLConditionRuleXMLReader : element parameter is null ";
    /**
     * an error message if a DOMException occurs.
     */
    private static final String DOM_EXCEPTION_MESSAGE = 
                                " PFLConditionRuleXMLReader : DOMException : DOMString overloaded ";
    /**
     * an error message if a NumberFormatException occurs.
     */
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE =
                                " PFLConditionRuleXMLReader : NumberFormatException ";
 
    /**
     * A constant to address the criteria child element of the XML structure 
     * of the component [cpr].
     */
    private static final String CRITERIA_XML_READER_CONST = 
                                "criteria";
    
    /**
     * This method builds an PFL condition rule by the information 
     *  provided. 
     * @param element Dom representation of an Java Object.  
     * @return AO of type <code>PFLConditionRule</code>.
     * @throws AoCreationException if an error occurred
     * while create an AO.
     */
    public static final PFLConditionRuleReadOnlyInterface buildAO(
                                 final Element element) 
                        throws AoCreationException {

        // A null element is rejected before the try block, so it is reported with its own message
        // rather than as a DOM or number error.
        if (element == null) {
            throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
        }
        
        PFLConditionRuleReadOnlyInterface ao = null;

        Element elem = element;
        RuleItemReadOnlyInterface criteria = null;

        try {
             // getElementsByTagName searches all descendants in document order, so the first
             // "criteria" element at any depth is taken; item(0) yields null when there is none.
             elem = 
              (Element) element.getElementsByTagName(
                                                    CRITERIA_XML_READER_CONST).item(0);
             criteria = RuleItemXMLReader.buildAO(elem);
             
             ao = new PFLConditionRule(criteria);
             
        } catch (DOMException ex) {
            throw new AoCreationException(
                    DOM_EXCEPTION_MESSAGE,
                    ex);
        } catch (NumberFormatException ex) {
            // Number parsing failures raised while building the criteria or the rule are
            // rewrapped, so callers only need to handle AoCreationException.
            throw new AoCreationException(
                    NUMBER_FORMAT_EXCEPTION_MESSAGE,
                    ex);
        }

        return ao;

    }
    
    /**
     * This method builds an PFL condition rule by the information 
     *  provided. 
     * @param element Dom representation of an Java Object.  
     * @return AO of type <code>PFLConditionRule</code>.
     * @throws AoCreationException if an error occurred
     * while create an AO.
     */
    public PFLConditionRuleReadOnlyInterface buildAOFromDomElement(
                                             final Element element) 
                                     throws  AoCreationException {

        // Instance entry point for callers that hold a reader object; it only delegates to the
        // static buildAO.
        return buildAO(element);

    }
}

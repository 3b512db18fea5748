package com.calnevel.cpr.data.IOData.External.Rules.ShortCrossedVolRules;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * 
 * This class implements all function to provide read only access for
 * instances of <code>ShortCrossedVolRuleData</code>. 
 *
 */
public class ShortCrossedVolRuleDataXMLReader {
	
	/**
     * This method builds an ShortCrossedVolRuleDataReadOnlyInterface.
     *  
     * @param element Dom representation of an Java Object.  
     * @return ShortCrossedVolRulesAO of type <code>ShortCrossedVolRuleData</code>.
     * @throws AoCreationException if an error occurred
     * while create an AO.
     */
	public static final ShortCrossedVolRuleDataReadOnlyInterface buildAO(final Element element) 
	throws  AoCreationException {

		// Rejected before the try block, so the message names the null element rather than
		// reporting a DOM or number error.
		if (element == null) {
			throw new AoCreationException(" ShortCrossedVolRuleDataXMLReader : " +
			"element parameter is null ");
		}

		ShortCrossedVolRuleDataReadOnlyInterface ao = null;

		Element elem = element;
		RuleItemReadOnlyInterface multiCriteria  = null;

		try {
			// Takes the first "multiCriteria" element at any depth, in document order; item(0) is
			// null when the element is absent.
			elem = (Element)element.getElementsByTagName("multiCriteria").item(0);
			
			multiCriteria = RuleItemXMLReader.buildAO(elem);
			
	
			ao = new ShortCrossedVolRuleData(
					multiCriteria
					);
		} catch (DOMException ex) {
			throw new AoCreationException(" ShortCrossedVolRuleDataXMLReader : DOMException : DOMString overloaded ",
					ex);
		} catch (NumberFormatException ex) {
			// Number parsing failures raised while building the criteria or the rule data surface
			// as AoCreationException.
			throw new AoCreationException(" ShortCrossedVolRuleDataXMLReader : NumberFormatException ",
					ex);
		}

		return ao;
	}
	
	/**
	 * This method calls buildAO with the given element. 
	 * @param element Dom representation of an Java Object.
	 * @return AO of type <code>ShortCrossedVolRuleDataReadOnlyInterface</code>.
	 * @throws AoCreationException if an error occurred
	 * while create an AO.
	 */
	public ShortCrossedVolRuleDataReadOnlyInterface buildAOFromDomElement(
			final Element element)
	throws  AoCreationException {

		return buildAO(element);
	}
}

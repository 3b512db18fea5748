/*
 * Reads CORLMAndFPMEligibilityRulesCol objects from an XML file through the XmlReader base class,
 * which gets the file path and a selector for the root element. buildAO turns one element into a
 * collection by passing each direct "rules" child to CORLMAndFPMEligibilityRuleXMLReader.buildAO,
 * which also stores each rule in that reader's static map. readAllItems keeps the base class
 * result in static fields, so the base read runs once and all instances share one list.
 */
package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * AO implements a business object CORLMAndFPMEligibilityRulesCol of the domain
 * IOData It can be lead to run to failure a AoCreationException
 * 
 */
public class CORLMAndFPMEligibilityRulesColXMLReader extends
		XmlReader<CORLMAndFPMEligibilityRulesColReadOnlyInterface> {

	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " CORLMAndFPMEligibilityRulesColXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE = " CORLMAndFPMEligibilityRulesColXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " CORLMAndFPMEligibilityRulesColXMLReader : NumberFormatException ";

	private static final String CORLM_ANDFPM_ELIGIBILITY_RULES_COL_XML_READER_CONST = "CORLMAndFPMEligibilityRulesCol";
	private static final String RULES_XML_READER_CONST = "rules";

	/**
	 * XPath union: matches the collection element either as the document root or as a direct child
	 * of the root.
	 */
	private static final String _CORLM__ANDFPM__ELIGIBILITY__RULES__COL_CORLMANDFPMELIGIBILITYRULESCOL_XML_READER_CONST = "/CORLMAndFPMEligibilityRulesCol|/*/CORLMAndFPMEligibilityRulesCol";

	/**
	 * Static and shared by all instances; it is set only together with items, under the class lock
	 * in readAllItems.
	 */
	private static boolean isInitialized = false;

	private static List<CORLMAndFPMEligibilityRulesColReadOnlyInterface> items = null;

	/**
	 * constructor of CORLMAndFPMEligibilityRulesColXMLReader
	 * 
	 * @param XMLFilePath
	 * @throws BadParameterException
	 */
	public CORLMAndFPMEligibilityRulesColXMLReader(String XMLFilePath)
			throws BadParameterException {
		super(CORLM_ANDFPM_ELIGIBILITY_RULES_COL_XML_READER_CONST, XMLFilePath,
				_CORLM__ANDFPM__ELIGIBILITY__RULES__COL_CORLMANDFPMELIGIBILITYRULESCOL_XML_READER_CONST);

	}

	/**
	 * 
	 * @param element
	 * @return a CORLMAndFPMEligibilityRulesCol business object Build an AO from
	 *         an element node, using only the direct "rules" children
	 * 
	 * @throws AoCreationException
	 */
	public static final CORLMAndFPMEligibilityRulesColReadOnlyInterface buildAO(
			Element element) throws AoCreationException {
		if (element == null)
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		// elements declaration
		CORLMAndFPMEligibilityRulesColReadOnlyInterface ao = null;
		NodeList elements = null;
		Element elem = element;
		ArrayList<CORLMAndFPMEligibilityRuleReadOnlyInterface> rules = new ArrayList<CORLMAndFPMEligibilityRuleReadOnlyInterface>();
		CORLMAndFPMEligibilityRuleReadOnlyInterface rule = null;
		try {

			// build every rule
			elements = element.getElementsByTagName(RULES_XML_READER_CONST);
			// getElementsByTagName returns every descendant in document order, so "rules" elements
			// nested at deeper levels appear here too.
			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);
				// Keeps only direct children: a "rules" element inside another "rules" is skipped
				// here and is not built as a separate rule.
				if (element.equals(elem.getParentNode())) {
					rule = CORLMAndFPMEligibilityRuleXMLReader.buildAO(elem);
					rules.add(rule);
				}
			}

			// With no direct "rules" children the collection is simply empty, not an error.
			ao = new CORLMAndFPMEligibilityRulesCol(rules);
		} catch (DOMException ex) {
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		}
		return (ao);
	}

	/**
	 * Build an AO from an element node
	 * 
	 * @param element
	 * @return a CORLMAndFPMEligibilityRulesCol business object
	 * @throws AoCreationException
	 */
	@Override
	public CORLMAndFPMEligibilityRulesColReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {
		return buildAO(element);
	}

	@Override
	public synchronized List<CORLMAndFPMEligibilityRulesColReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {

		// The method lock is per instance but items is static, so the class lock is what keeps two
		// instances from reading at once. If super.readAllItems throws, isInitialized stays false
		// and the next call reads again.
		synchronized (CORLMAndFPMEligibilityRulesColXMLReader.class) {
			if (!isInitialized) {
				items = super.readAllItems();
				isInitialized = true;

			}
			return items;
		}

	}
}

package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CORLMAndFPMServiceType;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.Common.EligRuleKeyName;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.Common.EligRuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemXMLReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * 
 * AO implements a business object CORLMAndFPMEligibilityRule of the domain
 * IOData It can be lead to run to failure a AoCreationException
 * 
 */
public class CORLMAndFPMEligibilityRuleXMLReader implements
		ConstValuesReader<CORLMAndFPMEligibilityRuleReadOnlyInterface> {

	// map contains the list of instances of the AO
	private static Map<EligRuleKeyNameReadOnlyInterface, CORLMAndFPMEligibilityRuleReadOnlyInterface> map = new HashMap<EligRuleKeyNameReadOnlyInterface, CORLMAndFPMEligibilityRuleReadOnlyInterface>();

	/**
	 * 
	 * @param key
	 *            the (theIndex) value of a CORLMAndFPMEligibilityRule
	 * @return the unique occurrence (AoInterface OR AoExportedInterface) of
	 *         CORLMAndFPMEligibilityRule, given its key
	 * 
	 *         If there is no occurrence for this key it returns a null value
	 */
	public static final CORLMAndFPMEligibilityRuleReadOnlyInterface getAO(
			EligRuleKeyNameReadOnlyInterface key) {
		return (map.get(key));
	}

	/**
	 * 
	 * @return a map of EligRuleKeyName and corresponding AO
	 * 
	 *         The map is the list of instances built by the class
	 */
	public static final Map<EligRuleKeyNameReadOnlyInterface, CORLMAndFPMEligibilityRuleReadOnlyInterface> getAllInstances() {
		// Returns the live registry, not a copy.
		return (map);
	}

	/**
	 * 
	 * @param element
	 * @return a CORLMAndFPMEligibilityRule business object
	 * @throws AoCreationException
	 */
	public static final CORLMAndFPMEligibilityRuleReadOnlyInterface buildAO(
			Element element) throws AoCreationException {
		if (element == null)
			throw new AoCreationException(
					" CORLMAndFPMEligibilityRuleXMLReader : element parameter is null ");
		// elements declaration
		CORLMAndFPMEligibilityRuleReadOnlyInterface ao = null;
		Element elem = element;
		CORLMAndFPMServiceType transaction = null;
		EligRuleKeyNameReadOnlyInterface theIndex = null;
		RuleItemReadOnlyInterface multiCriteria = null;
		try {
			// A missing transaction attribute comes back from DOM as an empty string. It is
			// therefore rejected here with its own message before valueOf sees it.
			if (element.getAttribute("transaction").equals("")) {
				throw new AoCreationException(
						" CORLMAndFPMEligibilityRuleXMLReader : transaction can not be resolved (no specified value) ");
			}

			// valueOf needs the exact constant name. An unknown value throws
			// IllegalArgumentException, which is wrapped below into an
			// AoCreationException.
			transaction = CORLMAndFPMServiceType.valueOf(element
					.getAttribute("transaction"));

			String theIndexValue = null;
			// theIndex becomes the registry key and is taken as written. A missing attribute is
			// not rejected here.
			theIndexValue = element.getAttribute("theIndex");
			theIndex = new EligRuleKeyName(theIndexValue);

			// build multiCriteria
			elem = (Element) element.getElementsByTagName("multiCriteria")
					.item(0);
			multiCriteria = RuleItemXMLReader.buildAO(elem);

			// The rule is built and registered only after all three parts succeeded. A later rule
			// with the same key replaces the earlier one in the map.
			ao = new CORLMAndFPMEligibilityRule(transaction, theIndex,
					multiCriteria);
			// register the instance under its key
			map.put(ao.getKey(), ao);
		} catch (DOMException ex) {
			throw new AoCreationException(
					" CORLMAndFPMEligibilityRuleXMLReader : DOMException : DOMString overloaded ",
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" CORLMAndFPMEligibilityRuleXMLReader : NumberFormatException ",
					ex);
		} catch (IllegalArgumentException ex) {
			throw new AoCreationException(
					" CORLMAndFPMEligibilityRuleXMLReader : IllegalArgumentException ",
					ex);
		}
		return (ao);
	}

	/**
	 * 
	 * @param element
	 * @return a CORLMAndFPMEligibilityRule business object Build an AO from an
	 *         element node
	 * @throws AoCreationException
	 */
	public CORLMAndFPMEligibilityRuleReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {
		return buildAO(element);
	}

	/**
	 * @return the AO identifier as it appears in DTD
	 */
	public String getInstanceIdentifier() {
		return ("CORLMAndFPMEligibilityRule");
	}

	@Override
	public List<CORLMAndFPMEligibilityRuleReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {
		// The list is a copy in HashMap order of the rules registered so far.
		Collection<CORLMAndFPMEligibilityRuleReadOnlyInterface> collection = getAllInstances()
				.values();
		return new ArrayList<CORLMAndFPMEligibilityRuleReadOnlyInterface>(
				collection);
	}

	@Override
	public void setParser() throws BadParameterException {}
}

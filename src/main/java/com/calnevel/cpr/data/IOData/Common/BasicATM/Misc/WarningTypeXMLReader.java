/*
 * Builds read-only warning types from DOM elements and records each one in a static map keyed by
 * its name, so other code can look it up later. A warning type has a name, an optional text, a
 * required priority and domain, and an optional family. The family is given by key and resolved
 * through WarningFamilyXMLReader's registry, so the families must be built before the warning
 * types that refer to them. readAllItems returns a copy of everything registered so far, while
 * getAllInstances exposes the map itself. Parse and lookup failures are reported as
 * AoCreationException.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WarningTypeXMLReader implements ConstValuesReader<WarningTypeReadOnlyInterface> {

	// every instance built by buildAO, by key
	private static Map<WarningNameReadOnlyInterface, WarningTypeReadOnlyInterface> map = new HashMap<WarningNameReadOnlyInterface, WarningTypeReadOnlyInterface>();

	/**
	 * Gets the ao.
	 *
	 * @param key the key
	 * @return the ao
	 */
	public static final WarningTypeReadOnlyInterface getAO(final WarningNameReadOnlyInterface key) {
		// Returns null for a key that has not been registered by an earlier successful buildAO.
		return map.get(key);
	}

	/**
	 * Gets the all instances.
	 *
	 * @return the all instances
	 */
	public static final Map<WarningNameReadOnlyInterface, WarningTypeReadOnlyInterface> getAllInstances() {
		// Returns the live registry, not a copy, so entries added by later buildAO calls show up
		// through this reference.
		return map;
	}

	/**
	 *  method buildAO(Element)
	 * 
	 *@param element
	 *            the element
	 * @return the read only interface
	 * @throws AoCreationException
	 *             the ao creation exception
	 * 
	 */
	public static final WarningTypeReadOnlyInterface buildAO(final Element element) throws AoCreationException {

		if (element == null) {
			final String EXCEPTION_EXT = " element parameter is null ";
			throw new AoCreationException(" WarningTypeXMLReader :" + EXCEPTION_EXT);
		}

		WarningTypeReadOnlyInterface ao = null;
		Element elem = element;

		WarningNameReadOnlyInterface theWarningName = null;
		String text = null;
		WarningPriority thePriority = null;
		WarningDomain theDomain = null;
		WarningFamilyReadOnlyInterface family = null;

		try {
			final String THE_WARNING_NAME_XML_READER_CONST = "theWarningName";
			String theWarningNameValue = null;
			// The name attribute is used without a presence check, unlike priority and domain
			// below.
			theWarningNameValue = element.getAttribute(THE_WARNING_NAME_XML_READER_CONST);
			theWarningName = new WarningName(theWarningNameValue);
			final String TEXT_XML_READER_CONST = "text";
			// text is optional: when the attribute is absent or empty, text stays null.
			if (!element.getAttribute(TEXT_XML_READER_CONST).equals("")) {
				text = element.getAttribute(TEXT_XML_READER_CONST);
			}
			final String THE_PRIORITY_XML_READER_CONST = "thePriority";
			final String EXCEPTION_ATTR2 = " thePriority can not be resolved (no specified value) ";
			// Priority and domain are required. An empty value throws AoCreationException, and an
			// unknown constant name raises IllegalArgumentException, which is wrapped by the last
			// catch.
			if (!element.getAttribute(THE_PRIORITY_XML_READER_CONST).equals("")) {
				thePriority = WarningPriority.valueOf(element.getAttribute(THE_PRIORITY_XML_READER_CONST));
			} else {
				throw new AoCreationException(" WarningTypeXMLReader :" + EXCEPTION_ATTR2);
			}
			final String THE_DOMAIN_XML_READER_CONST = "theDomain";
			final String EXCEPTION_ATTR3 = " theDomain can not be resolved (no specified value) ";
			if (!element.getAttribute(THE_DOMAIN_XML_READER_CONST).equals("")) {
				theDomain = WarningDomain.valueOf(element.getAttribute(THE_DOMAIN_XML_READER_CONST));
			} else {
				throw new AoCreationException(" WarningTypeXMLReader :" + EXCEPTION_ATTR3);
			}
			// the family is referenced by key and looked up among the families already read
			final String FAMILY_XML_READER_CONST = "ref-family";
			final String FAMILY_XML_READER_KEY_CONST = "familyId";
			// The family is optional. With no ref-family element, or no familyId inside it, family
			// stays null and no error is raised.
			NodeList familyNodeList = element.getElementsByTagName(FAMILY_XML_READER_CONST);
			if (familyNodeList.getLength() > 0) {
				NodeList keyList = ((Element) familyNodeList.item(0)).getElementsByTagName(FAMILY_XML_READER_KEY_CONST);
				if (keyList.getLength() > 0) {
					WarningFamilyNameReadOnlyInterface key = null;
					elem = (Element) keyList.item(0);
					// The key is the element's text content, for example <familyId>F1</familyId>
					// gives "F1". It is wrapped in a WarningFamilyName so it can be matched
					// against the keys in WarningFamilyXMLReader's map.
					String keyValue = elem.getTextContent();
					key = new WarningFamilyName(keyValue);
					// Lookup succeeds only if WarningFamilyXMLReader.buildAO has already
					// registered a family with an equal key. Otherwise the method throws below.
					family = WarningFamilyXMLReader.getAO(key);
					if (family == null) {
						throw new AoCreationException(" WarningTypeXMLReader : family [key= "
								+ keyValue + "] can not be resolved by WarningFamilyXMLReader ");
					}
				}
			}

			ao = new WarningType(theWarningName, text, thePriority, theDomain, family);
			// Registration happens only after construction succeeds, so a failed build leaves the
			// map unchanged. If a later instance has an equal key, HashMap.put replaces the
			// earlier entry.
			map.put(ao.getKey(), ao);

		} // end of try block
		catch (DOMException ex) {

			final String DOM_EXCEPTION_MESSAGE = " WarningTypeXMLReader : DOMException : DOMString overloaded ";
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " WarningTypeXMLReader : NumberFormatException ";
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		} catch (IllegalArgumentException ex) {
			// This catch comes after the NumberFormatException catch because it is the superclass.
			// It catches valueOf failures for priority and domain.
			final String ILLEGAL_ARGUMENT_EXCEPTION_MESSAGE = " WarningTypeXMLReader : IllegalArgumentException ";
			throw new AoCreationException(ILLEGAL_ARGUMENT_EXCEPTION_MESSAGE, ex);
		}
		return ao;

	} // end of buildAO

	/**
	 *  method buildAOFromDomElement(Element)
	 * 
	 *@param element
	 *            the element
	 * @return the read only interface
	 * @throws AoCreationException
	 *             the ao creation exception
	 * 
	 */
	public WarningTypeReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {
		// Instance form of buildAO, used by callers that go through the ConstValuesReader
		// interface.
		return buildAO(element);
	}

	/*
	 * Identifier of the read instances.
	 */
	public String getInstanceIdentifier() {
		return "WarningType";
	}

	/*
	 * Returns a copy of all instances built so far.
	 */
	public List<WarningTypeReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		// Returns a new list holding the registered values. The list is empty when buildAO has not
		// yet succeeded, and changing it does not affect the registry.
		final Collection<WarningTypeReadOnlyInterface> collection = getAllInstances().values();
		return new ArrayList<WarningTypeReadOnlyInterface>(collection);
	}

	/*
	 * No parser is needed.
	 */
	public void setParser() throws BadParameterException {
	}

}

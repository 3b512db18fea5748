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

/**
 * Builds WarningFamily instances and keeps every one built in a static registry that other readers
 * query by name.
 */
public class WarningFamilyXMLReader implements ConstValuesReader<WarningFamilyReadOnlyInterface> {

	// every instance built by buildAO, by key
	private static Map<WarningFamilyNameReadOnlyInterface, WarningFamilyReadOnlyInterface> map = new HashMap<WarningFamilyNameReadOnlyInterface, WarningFamilyReadOnlyInterface>();

	/**
	 * Gets the ao.
	 *
	 * @param key the key
	 * @return the ao
	 */
	public static final WarningFamilyReadOnlyInterface getAO(final WarningFamilyNameReadOnlyInterface key) {
		// Returns null when no family with an equal key has been built yet.
		return map.get(key);
	}

	/**
	 * Gets the all instances.
	 *
	 * @return the all instances
	 */
	public static final Map<WarningFamilyNameReadOnlyInterface, WarningFamilyReadOnlyInterface> getAllInstances() {
		// This is the live map itself, not a copy, so callers see later additions.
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
	public static final WarningFamilyReadOnlyInterface buildAO(final Element element) throws AoCreationException {

		if (element == null) {
			final String EXCEPTION_EXT = " element parameter is null ";
			throw new AoCreationException(" WarningFamilyXMLReader :" + EXCEPTION_EXT);
		}

		WarningFamilyReadOnlyInterface ao = null;

		WarningFamilyNameReadOnlyInterface familyId = null;

		boolean disableFlag = true; // default value

		try {
			final String FAMILY_ID_XML_READER_CONST = "familyId";
			String familyIdValue = null;
			// An absent familyId reads as "" and is passed on unchecked.
			familyIdValue = element.getAttribute(FAMILY_ID_XML_READER_CONST);
			familyId = new WarningFamilyName(familyIdValue);
			final String DISABLE_FLAG_XML_READER_CONST = "disableFlag";
			// parseBoolean is true only for "true" in any case. An absent or other value gives
			// false, so the initial true never survives a successful read.
			disableFlag = Boolean.parseBoolean(element.getAttribute(DISABLE_FLAG_XML_READER_CONST));

			ao = new WarningFamily(familyId, disableFlag);

			// The family is registered under the key of the built object. This must happen before
			// any WarningType that references it is read.
			map.put(ao.getKey(), ao);

		} // end of try block
		catch (DOMException ex) {

			final String DOM_EXCEPTION_MESSAGE = " WarningFamilyXMLReader : DOMException : DOMString overloaded ";
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " WarningFamilyXMLReader : NumberFormatException ";
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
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
	public WarningFamilyReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {
		return buildAO(element);
	}

	/*
	 * Identifier of the read instances.
	 */
	public String getInstanceIdentifier() {
		return "WarningFamily";
	}

	/*
	 * Returns a copy of all instances built so far.
	 */
	public List<WarningFamilyReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		// The copy follows HashMap iteration order, not the order the families were read.
		final Collection<WarningFamilyReadOnlyInterface> collection = getAllInstances().values();
		return new ArrayList<WarningFamilyReadOnlyInterface>(collection);
	}

	/*
	 * No parser is needed.
	 */
	public void setParser() throws BadParameterException {
	}

}

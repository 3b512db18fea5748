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
 * AO implements a business object SFPLEligibilityRulesCol of the domain IOData
 * It can be lead to run to failure a AoCreationException
 * 
 */
public class SFPLEligibilityRulesColXMLReader extends
		XmlReader<SFPLEligibilityRulesColReadOnlyInterface> {

	/**
	 * This static cache is shared by every instance, regardless of the file path each was
	 * constructed with.
	 */
	private static boolean isInitialized = false;

	private static List<SFPLEligibilityRulesColReadOnlyInterface> items = null;

	/**
	 * constructor of SFPLEligibilityRulesColXMLReader
	 * 
	 * @param XMLFilePath
	 * @throws BadParameterException
	 */
	public SFPLEligibilityRulesColXMLReader(String XMLFilePath)
			throws BadParameterException {
		// The path selects the collection element either as the document root or as a direct child
		// of the root.
		super("SFPLEligibilityRulesCol",
				XMLFilePath,
				"/SFPLEligibilityRulesCol|/*/SFPLEligibilityRulesCol");
	}

	/**
	 * 
	 * @param element
	 * @return a SFPLEligibilityRulesCol business object Build an AO from an
	 *         element node, using only the direct "theSFPLEligRules" children
	 * 
	 * @throws AoCreationException
	 */
	public static final SFPLEligibilityRulesColReadOnlyInterface buildAO(
			Element element) throws AoCreationException {
		if (element == null)
			throw new AoCreationException(
					" SFPLEligibilityRulesColXMLReader : element parameter is null ");
		// elements declaration
		SFPLEligibilityRulesColReadOnlyInterface ao = null;
		Element elem = element;
		NodeList elements = null;
		ArrayList<SFPLEligibilityRulesReadOnlyInterface> theSFPLEligRules = new ArrayList<SFPLEligibilityRulesReadOnlyInterface>();
		SFPLEligibilityRulesReadOnlyInterface theSFPLEligRule = null;
		try {

			// build every SFPLEligibilityRules
			elements = element.getElementsByTagName("theSFPLEligRules");
			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);
				// Nested theSFPLEligRules elements also match the tag search. Only direct children
				// of this element are built, in document order.
				if (element.equals(elem.getParentNode())) {
					theSFPLEligRule = SFPLEligibilityRulesXMLReader
							.buildAO(elem);
					theSFPLEligRules.add(theSFPLEligRule);
				}
			}
			ao = new SFPLEligibilityRulesCol(theSFPLEligRules);

		} catch (DOMException ex) {
			throw new AoCreationException(
					" SFPLEligibilityRulesColXMLReader : DOMException : DOMString overloaded ",
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" SFPLEligibilityRulesColXMLReader : NumberFormatException ",
					ex);
		}
		return (ao);
	}

	/**
	 * @param element
	 * @return a SFPLEligibilityRulesCol business object Build an AO from an
	 *         element node
	 * @throws AoCreationException
	 */
	@Override
	public SFPLEligibilityRulesColReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {
		return buildAO(element);
	}

	@Override
	public synchronized List<SFPLEligibilityRulesColReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {
		// The first successful read is cached and returned to every later call. A read that throws
		// leaves the flag false, so the next call tries again.
		synchronized (SFPLEligibilityRulesColXMLReader.class) {
			if (!isInitialized) {
				items = super.readAllItems();
				isInitialized = true;
			}

			return items;
		}

	}
}

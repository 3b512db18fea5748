package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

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
 * XMLReader Class for CompatibleRulesCol.
 */
public class CompatibleRulesColXMLReader extends XmlReader<CompatibleRulesColReadOnlyInterface> {

	/**
	 * Boolean indicating if the instances of the CompatibleRulesCol have already been read.
	 */
	private static boolean isInitialized = false;
	/**
	 * List of the CompatibleRulesCol instances's Read Only Interface.
	 */
	private static List<CompatibleRulesColReadOnlyInterface> items = null;

	/**
	 * Parser initializer<br>
		 * Builds the XMLREader Object to read the XML of class CompatibleRulesCol.
	 * @param XMLFilePath Path to access the XML
	 * @throws BadParameterException
	 */
	public CompatibleRulesColXMLReader(String XMLFilePath) throws BadParameterException {
		// The selection expression accepts CompatibleRulesCol either as the document root or as a
		// direct child of the root.
		super("CompatibleRulesCol", XMLFilePath, "/CompatibleRulesCol|/*/CompatibleRulesCol");
	}

	/**
	 * AO builder for CompatibleRulesCol.
	 * @param element  DOM Element related to the class CompatibleRulesCol.
	 * @return CompatibleRulesColReadOnlyInterface
	 * @throws AoCreationException
	 */
	public static final CompatibleRulesColReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if(element == null){
			throw new AoCreationException(" CompatibleRulesColXMLReader : element parameter is null ");
		}
		CompatibleRulesColReadOnlyInterface ao = null;
		Element elem = element;
		NodeList elements = null;
		ArrayList<CompatibleRuleReadOnlyInterface> listcompatibleRules = new ArrayList<CompatibleRuleReadOnlyInterface>();
		CompatibleRuleReadOnlyInterface compatibleRules = null;
		try {
			// getElementsByTagName also returns deeper descendants, which is why the parent test
			// below is needed.
			elements = element.getElementsByTagName("compatibleRules");
		// only direct children of the element are taken into account
		for (int index = 0; index < elements.getLength(); index++) {
			elem = (Element)elements.item(index);
			if (element.equals(elem.getParentNode())) {
				// Building a child also registers it with CompatibleRuleXMLReader. If one child
				// fails, the whole collection fails, but rules built before it stay registered.
				compatibleRules = CompatibleRuleXMLReader.buildAO(elem);
				listcompatibleRules.add(compatibleRules);
			}
		}
		// An element with no direct compatibleRules children produces an empty collection.
		ao = new CompatibleRulesCol(listcompatibleRules);
			return ao;
		} catch(DOMException ex) {
			throw new AoCreationException(" CompatibleRulesColXMLReader : DOMException : DOMString overloaded ", ex);
		} catch(NumberFormatException ex) {
			throw new AoCreationException(" CompatibleRulesColXMLReader : NumberFormatException ", ex);
		}
	}

	/**
	 * Unitary reading of one instance
	 * @param element  DOM Element related to the class CompatibleRulesCol.
	 * @return CompatibleRulesColReadOnlyInterface
	 * @throws AoCreationException
	*/
	public CompatibleRulesColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}

	/**
	 * Bulk reading for all instances of this class
	 * @return list CompatibleRulesColReadOnlyInterface; empty if no instance
	 * @throws ReadException
	 */
	@SuppressWarnings("unchecked")
	public synchronized List<CompatibleRulesColReadOnlyInterface> readAllItems() throws ReadException,AoCreationException {
		// The cache is static, so the first successful read serves every later call on any
		// instance, even one built with another file path. If the read throws, the flag stays
		// false and the next call tries again.
		synchronized (CompatibleRulesColXMLReader.class) {
			if (isInitialized == false) {
				items = super.readAllItems();
				isInitialized = true;
			}
			return items;
		}
	}
}

/*
 * Reads the AftnAtsMsgSendingRulesCol element through the XmlReader base class and builds one
 * collection object from its direct <aftnAtsMsgRecipientEligList> children. Each child is handed
 * to AftnAtsMsgSendingRulesXMLReader.buildAO, which builds the rules for one message type and
 * registers them in that reader's static map keyed by title. readAllItems loads the file once and
 * keeps the result in static fields shared by all instances.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AftnAtsMsgSendingRulesColXMLReader extends XmlReader<AftnAtsMsgSendingRulesColReadOnlyInterface> {
	private static boolean isInitialized = false;
	private static List<AftnAtsMsgSendingRulesColReadOnlyInterface> items = null;

	public AftnAtsMsgSendingRulesColXMLReader(String XMLFilePath) throws BadParameterException {
		// The expression accepts the element either as the document root or as a child of the
		// root.
		super("AftnAtsMsgSendingRulesCol", XMLFilePath, "/AftnAtsMsgSendingRulesCol|/*/AftnAtsMsgSendingRulesCol");
	}

	public static final AftnAtsMsgSendingRulesColReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null) {
			String message = " AftnAtsMsgSendingRulesColXMLReader : element parameter is null ";
			throw new AoCreationException(message);
		}
		AftnAtsMsgSendingRulesColReadOnlyInterface ao = null;
		// XML Fields
		Element elem = element;
		NodeList elements = null;
		ArrayList<AftnAtsMsgSendingRulesReadOnlyInterface> aftnAtsMsgRecipientEligList = new ArrayList<AftnAtsMsgSendingRulesReadOnlyInterface>();
		AftnAtsMsgSendingRulesReadOnlyInterface aftnAtsMsgRecipientElig = null;
		try {
			// Reading subelements
			elements = element.getElementsByTagName("aftnAtsMsgRecipientEligList");
			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);
				// The parent check drops same-named elements found deeper in the tree, since
				// getElementsByTagName searches all descendants.
				if (element.equals(elem.getParentNode())) {
					aftnAtsMsgRecipientElig = AftnAtsMsgSendingRulesXMLReader.buildAO(elem);
					aftnAtsMsgRecipientEligList.add(aftnAtsMsgRecipientElig);
				}
			}
			ao = new AftnAtsMsgSendingRulesCol(aftnAtsMsgRecipientEligList);
		}catch (DOMException ex) {
			String message = " AftnAtsMsgSendingRulesColXMLReader : DOMException : DOMString overloaded ";
			throw new AoCreationException(message, ex);
		}catch (NumberFormatException ex) {
			String message = " AftnAtsMsgSendingRulesColXMLReader : NumberFormatException ";
			throw new AoCreationException(message, ex);
		}
		return ao;
	}

	@Override
	public AftnAtsMsgSendingRulesColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}

	/**
	 * The synchronized method locks only the current instance. The class lock is what guards the
	 * shared static flag and list across instances. After the first load the same list is
	 * returned, whatever file path a later instance was given.
	 */
	@Override
	public synchronized List<AftnAtsMsgSendingRulesColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		synchronized (AftnAtsMsgSendingRulesColXMLReader.class) {
			if (!isInitialized) {
				items = super.readAllItems();
				isInitialized = true;
			}
			return items;
		}
	}
}

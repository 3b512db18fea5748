/*
 * Builds the sending rules for one AFTN message type from a DOM element. The type comes from the
 * theMessageType attribute, and the addressing rules come from the element's direct
 * <addressingRule> children, each built by AddresseesForCriteriaXMLReader. Each result is stored
 * in a static map keyed by getKey(), which getAO, getAllInstances and readAllItems read back. The
 * map is filled only as buildAO is called, for example from AftnAtsMsgSendingRulesColXMLReader
 * while it reads its collection.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNSfplMessageTitle;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AftnAtsMsgSendingRulesXMLReader implements ConstValuesReader<AftnAtsMsgSendingRulesReadOnlyInterface> {
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " AftnAtsMsgSendingRulesXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE = " AftnAtsMsgSendingRulesXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " AftnAtsMsgSendingRulesXMLReader : NumberFormatException ";
	private static final String ADDRESSING_RULE_XML_READER_CONST = "addressingRule";
	private static final String THE_MESSAGE_TYPE_XML_READER_CONST = "theMessageType";

	// Key class:	AFTNSfplMessageTitle
	private static Map<AFTNSfplMessageTitle,AftnAtsMsgSendingRulesReadOnlyInterface> map = new HashMap<AFTNSfplMessageTitle,AftnAtsMsgSendingRulesReadOnlyInterface>();

	/**
	 * Returns null for a message title that no built element has registered.
	 */
	public static final AftnAtsMsgSendingRulesReadOnlyInterface getAO(AFTNSfplMessageTitle key) {
		return map.get(key);
	}

	/**
	 * Returns the live map, so callers see entries added later and can also change it.
	 */
	public static final Map<AFTNSfplMessageTitle,AftnAtsMsgSendingRulesReadOnlyInterface> getAllInstances() {
		return map;
	}

	public static final AftnAtsMsgSendingRulesReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}
		AftnAtsMsgSendingRulesReadOnlyInterface ao = null;
		// XML Fields
		NodeList elements = null;
		Element elem = element;
		// Field
		AFTNSfplMessageTitle theMessageType = null;
		ArrayList<AddresseesForCriteriaReadOnlyInterface> addressingRuleList = new ArrayList<AddresseesForCriteriaReadOnlyInterface>();
		AddresseesForCriteriaReadOnlyInterface addressingRule = null;
		try {
			// An absent attribute reads as an empty string and is rejected. An unknown title makes
			// valueOf throw IllegalArgumentException, which is wrapped in AoCreationException below.
			if (element.getAttribute(THE_MESSAGE_TYPE_XML_READER_CONST).equals("")) {
				String message = " AftnAtsMsgSendingRulesXMLReader : theMessageType can not be resolved (no specified value) ";
				throw new AoCreationException(message);
			}else {
					theMessageType = AFTNSfplMessageTitle.valueOf(element.getAttribute(THE_MESSAGE_TYPE_XML_READER_CONST));
				}
			// Reading subelements
			elements = element.getElementsByTagName(ADDRESSING_RULE_XML_READER_CONST);
			// getElementsByTagName also finds nested descendants, so the parent check below keeps
			// only the rules placed directly under this element.
			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);
				if (element.equals(elem.getParentNode())) {
					addressingRule = AddresseesForCriteriaXMLReader.buildAO(elem);
					addressingRuleList.add(addressingRule);
				}
			}
			// With no addressing rule children, the list is empty and the object is still built.
			// An element with an equal key replaces the earlier map entry, so the last one read
			// for a title wins.
			ao = new AftnAtsMsgSendingRules(theMessageType, addressingRuleList);
			// Adding ao to map
			map.put(ao.getKey(), ao);
		}catch (DOMException ex) {
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		}catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		}catch (IllegalArgumentException ex) {
			// This catch sits after the NumberFormatException one because that exception is a
			// subclass of IllegalArgumentException. It covers a title that valueOf does not
			// recognise.
			throw new AoCreationException(" AftnAtsMsgSendingRulesXMLReader : IllegalArgumentException : unknown value ", ex);
		}
		return ao;
	}

	public AftnAtsMsgSendingRulesReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}

	public String getInstanceIdentifier() {
		return "AftnAtsMsgSendingRules";
	}

	public void setParser() throws BadParameterException {
		//Nothing to do here
	}

	@Override
	public List<AftnAtsMsgSendingRulesReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		// Passes the map values to the imported read-only ArrayList rather than
		// java.util.ArrayList. The element order follows HashMap iteration, not document order.
		Collection<AftnAtsMsgSendingRulesReadOnlyInterface> collection = getAllInstances().values();
		return new ArrayList<AftnAtsMsgSendingRulesReadOnlyInterface>(collection);
	}
}

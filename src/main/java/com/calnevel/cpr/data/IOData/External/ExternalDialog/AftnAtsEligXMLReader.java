/*
 * Turns one eligibility element into an object that pairs an addressee AFTN address with the
 * per-message eligibility entries found in its direct <msgsElig> children, which
 * AftnAtsMsgEligXMLReader builds. Every built object is stored in a static map keyed by getKey(),
 * and getAO and readAllItems read that map back. Entries are added only when buildAO is called,
 * for example from AftnAtsEligColXMLReader while it reads its collection.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddress;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AftnAtsEligXMLReader implements ConstValuesReader<AftnAtsEligReadOnlyInterface> {
	// Key class:	AFTNAddressReadOnlyInterface
	private static Map<AFTNAddressReadOnlyInterface,AftnAtsEligReadOnlyInterface> map = new HashMap<AFTNAddressReadOnlyInterface,AftnAtsEligReadOnlyInterface>();

	/**
	 * Returns null if no element with an equal address has been built.
	 */
	public static final AftnAtsEligReadOnlyInterface getAO(AFTNAddressReadOnlyInterface key) {
		return map.get(key);
	}

	/**
	 * Hands out the live static map itself, not a copy.
	 */
	public static final Map<AFTNAddressReadOnlyInterface,AftnAtsEligReadOnlyInterface> getAllInstances() {
		return map;
	}

	public static final AftnAtsEligReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null) {
			String message = " AftnAtsEligXMLReader : element parameter is null ";
			throw new AoCreationException(message);
		}
		AftnAtsEligReadOnlyInterface ao = null;
		// XML Fields
		Element elem = element;
		NodeList elements = null;
		// Fields
		AFTNAddressReadOnlyInterface addressee = null;
		ArrayList<AftnAtsMsgEligReadOnlyInterface> msgsEligList = new ArrayList<AftnAtsMsgEligReadOnlyInterface>();
		AftnAtsMsgEligReadOnlyInterface msgsElig = null;
		try {
			String addresseeValue = null;
			// getAttribute gives an empty string when the attribute is absent, and that value is
			// passed to AFTNAddress without a check here.
			addresseeValue = element.getAttribute("addressee");
			addressee = new AFTNAddress(addresseeValue);
			// Reading subelements
			elements = element.getElementsByTagName("msgsElig");
			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);
				// Only direct children are read, because getElementsByTagName also returns deeper
				// descendants with the same name.
				if (element.equals(elem.getParentNode())) {
					msgsElig = AftnAtsMsgEligXMLReader.buildAO(elem);
					msgsEligList.add(msgsElig);
				}
			}
			// An element with no msgsElig children still yields an object with an empty list. A
			// later element with an equal key overwrites the earlier map entry.
			ao = new AftnAtsElig(addressee,msgsEligList);
			// Adding ao to map
			map.put(ao.getKey(), ao);
		}catch (DOMException ex) {
			String message = " AftnAtsEligXMLReader : DOMException : DOMString overloaded ";
			throw new AoCreationException(message, ex);
		}catch (NumberFormatException ex) {
			String message = " AftnAtsEligXMLReader : NumberFormatException ";
			throw new AoCreationException(message, ex);
		}
		return ao;
	}

	public AftnAtsEligReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}

	public String getInstanceIdentifier() {
		return "AftnAtsElig";
	}

	public void setParser() throws BadParameterException {
		//Nothing to do here
	}

	/**
	 * java.util.ArrayList is written out because the imported ArrayList is the read-only
	 * collection type. The copy follows HashMap order, not document order.
	 */
	public List<AftnAtsEligReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		Collection<AftnAtsEligReadOnlyInterface> collection = this.getAllInstances().values();
		return new java.util.ArrayList<AftnAtsEligReadOnlyInterface>(collection);
	}
}

/*
 * Builds objects that pair an AFTN address with an ATSU from DOM elements, and keeps each one in a
 * static map keyed by the object's getKey(). buildAO reads the address attribute, then follows the
 * nested <ref-theATSU>/<ref-name>/<name> reference. It resolves the name first through
 * ATSUAirspaceXMLReader and then through ATSUXMLReader, so both of those readers must already hold
 * their instances when this runs. getAO, getAllInstances and readAllItems only read back what
 * buildAO has stored; nothing is loaded from a file here.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddress;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUXMLReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AftnAddressAtsuCorrespXMLReader implements ConstValuesReader<AftnAddressAtsuCorrespReadOnlyInterface> {
	// Key class:	ATSUReadOnlyInterface
	private static Map<ATSUReadOnlyInterface, AftnAddressAtsuCorrespReadOnlyInterface>	map = new HashMap<ATSUReadOnlyInterface, AftnAddressAtsuCorrespReadOnlyInterface>();

	/**
	 * Returns null when no element with an equal key has been built yet.
	 */
	public static final AftnAddressAtsuCorrespReadOnlyInterface getAO(ATSUReadOnlyInterface key) {
		return map.get(key);
	}

	/**
	 * Returns the live static map, not a copy, so changes made by a caller affect getAO and
	 * readAllItems.
	 */
	public static final Map<ATSUReadOnlyInterface, AftnAddressAtsuCorrespReadOnlyInterface> getAllInstances() {
		return map;
	}

	public static final AftnAddressAtsuCorrespReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null) {
			String message = " AftnAddressAtsuCorrespXMLReader : element parameter is null ";
			throw new AoCreationException(message);
		}
		AftnAddressAtsuCorrespReadOnlyInterface ao = null;
		// Fields
		AFTNAddressReadOnlyInterface theAFTNAddress = null;
		ATSUReadOnlyInterface theATSU = null;
		try {
			String theAFTNAddressValue = null;
			theAFTNAddressValue = element.getAttribute("theAFTNAddress");
			theAFTNAddress = new AFTNAddress(theAFTNAddressValue);
			// Looking for <ref-theATSU>
			NodeList theATSUNodeList = element.getElementsByTagName("ref-theATSU");
			// getElementsByTagName searches all descendants, and only the first match in document
			// order is used. Without <ref-theATSU>, theATSU stays null and the object is built
			// with no ATSU.
			if (theATSUNodeList.getLength() > 0) {
				// Looking for <ref-name>
				NodeList refNameList = ((Element) theATSUNodeList.item(0)).getElementsByTagName("ref-name");
				// Looking for <name>
				if (refNameList.getLength() > 0) {
					// Building theATSU key
					ATSUAirspaceReadOnlyInterface atsuAirspaceKey = null;
					NodeList nameList = ((Element) refNameList.item(0)).getElementsByTagName("name");
					ATSUNameReadOnlyInterface atsuName = null;
					String keyValue = "";
					// If <name> is missing, atsuAirspaceKey stays null and the ATSUXMLReader
					// lookup below is made with that null key.
					if (nameList.getLength() > 0) {
						keyValue = nameList.item(0).getTextContent();
						atsuName = new ATSUName(keyValue);
						atsuAirspaceKey = ATSUAirspaceXMLReader.getAO(atsuName);
						if (atsuAirspaceKey == null) {
							String message = " AftnAddressAtsuCorrespXMLReader: ATSUName [key=" + keyValue + "] can not be resolved by ATSUAirspaceXMLReader ";
							throw new AoCreationException(message);
						}
					}
					// Resolving theATSU from its key
					theATSU = ATSUXMLReader.getAO(atsuAirspaceKey);
					// The ATSU is looked up by the airspace object, not by the name. A name known
					// to ATSUAirspaceXMLReader whose airspace has no ATSU registered therefore
					// fails here.
					if (theATSU == null) {
						String message = " AftnAddressAtsuCorrespXMLReader : theATSU [key= " + keyValue + "] can not be resolved by ATSUXMLReader ";
						throw new AoCreationException(message);
					}
				}
			}

			// Registering under getKey() means a later element with an equal key replaces the
			// earlier map entry, while each built object is still returned to its caller.
			ao = new AftnAddressAtsuCorresp(theAFTNAddress, theATSU);
			// Adding ao to map
			map.put(ao.getKey(), ao);
		}catch (DOMException ex) {
			String message = " AftnAddressAtsuCorrespXMLReader : DOMException : DOMString overloaded ";
			throw new AoCreationException(message, ex);
		}catch (NumberFormatException ex) {
			String message = " AftnAddressAtsuCorrespXMLReader : NumberFormatException ";
			throw new AoCreationException(message, ex);
		}
		return ao;
	}

	public AftnAddressAtsuCorrespReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}

	public String getInstanceIdentifier() {
		return "AftnAddressAtsuCorresp";
	}

	public void setParser() throws BadParameterException {
		//Nothing to do here
	}

	/**
	 * Copies the map values into a new list, so its order follows HashMap iteration rather than
	 * document order. Before any buildAO call the list is empty.
	 */
	public List<AftnAddressAtsuCorrespReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		Collection<AftnAddressAtsuCorrespReadOnlyInterface> collection = this.getAllInstances().values();
		return new ArrayList<AftnAddressAtsuCorrespReadOnlyInterface>(collection);
	}

}

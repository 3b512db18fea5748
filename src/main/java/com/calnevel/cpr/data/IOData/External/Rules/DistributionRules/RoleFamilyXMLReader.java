package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleFamilyName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleFamilyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * AO implements a business object RoleFamily of the domain IOData It can be lead
 * to run to failure a AoCreationException
 * 
 */
public class RoleFamilyXMLReader implements
		ConstValuesReader<RoleFamilyReadOnlyInterface> {

	// map contains the list of instances of the AO
	private static Map<RoleFamilyNameReadOnlyInterface, RoleFamilyReadOnlyInterface> map = new HashMap<RoleFamilyNameReadOnlyInterface, RoleFamilyReadOnlyInterface>();

	/**
	 * 
	 * @param key
	 *            the (name) value of a RoleFamily
	 * @return the unique occurrence (AoInterface OR AoExportedInterface) of
	 *         RoleFamily, given its key
	 * 
	 *         If there is no occurrence for this key it returns a null value
	 */
	public static final RoleFamilyReadOnlyInterface getAO(
			RoleFamilyNameReadOnlyInterface key) {
		return (map.get(key));
	}

	/**
	 * 
	 * @return a map of RoleFamilyName and corresponding AO
	 * 
	 *         The map is the list of instances built by the class
	 */
	public static final Map<RoleFamilyNameReadOnlyInterface, RoleFamilyReadOnlyInterface> getAllInstances() {
		// Returns the live registry itself, not a copy. Whatever a caller puts into it or removes
		// from it changes what getAO and readAllItems see.
		return (map);
	}

	/**
	 * 
	 * @param element
	 * @return a RoleFamily business object
	 * @throws AoCreationException
	 */
	public static final RoleFamilyReadOnlyInterface buildAO(Element element)
			throws AoCreationException {
		if (element == null)
			throw new AoCreationException(
					" RoleFamilyXMLReader : element parameter is null ");
		// elements declaration
		RoleFamilyReadOnlyInterface ao = null;
		RoleFamilyNameReadOnlyInterface name = null;
		ArrayList<RoleReadOnlyInterface> roles = new ArrayList<RoleReadOnlyInterface>();
		RoleReadOnlyInterface role = null;
		try {
			String nameValue = null;
			// Under DOM an absent name attribute comes back as an empty string. That value still
			// goes into RoleFamilyName and is not rejected here.
			nameValue = element.getAttribute("name");
			name = new RoleFamilyName(nameValue);

			// build role
			NodeList refListNodes = element.getElementsByTagName("ref-list");
			if (refListNodes.getLength() > 0) {
				// getElementsByTagName searches all descendants, so every ref-list below the
				// element counts, in document order. Only the first name inside each one is used,
				// and a ref-list without a name is skipped.
				for (int i = 0; i < refListNodes.getLength(); i++) {
					NodeList nameNodes = ((Element) refListNodes.item(i))
							.getElementsByTagName("name");
					if (nameNodes.getLength() > 0) {
						RoleNameReadOnlyInterface roleName = null;
						String keyValue = nameNodes.item(0).getTextContent();
						roleName = new RoleName(keyValue);
						// Roles must already be registered by RoleXMLReader. A single unresolved
						// name aborts the whole family.
						role = RoleXMLReader.getAO(roleName);
						if (role == null) {
							throw new AoCreationException(
									" RoleFamilyXMLReader : list [key= "
											+ keyValue
											+ "] can not be resolved by RoleXMLReader ");
						}
						roles.add(role);
					}
				}
			}
			ao = new RoleFamily(name, roles);
			// Registration happens only after every role has resolved, so a failed element leaves
			// no entry. A later family with the same key replaces the earlier one.
			map.put(ao.getKey(), ao);
		} catch (DOMException ex) {
			throw new AoCreationException(
					" RoleFamilyXMLReader : DOMException : DOMString overloaded ",
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" RoleFamilyXMLReader : NumberFormatException ", ex);
		}
		return (ao);
	}

	/**
	 * 
	 * @param element
	 * @return a RoleFamily business object Build an AO from an element node
	 * @throws AoCreationException
	 */
	public RoleFamilyReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {
		return buildAO(element);
	}

	/**
	 * @return the AO identifier as it appears in DTD
	 */
	public String getInstanceIdentifier() {
		return ("RoleFamily");
	}

	@Override
	public List<RoleFamilyReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {
		// Returns a fresh copy of whatever buildAO has registered so far, in HashMap order rather
		// than document order. Nothing is parsed here.
		Collection<RoleFamilyReadOnlyInterface> collection = getAllInstances()
				.values();
		return new java.util.ArrayList<RoleFamilyReadOnlyInterface>(
				collection);
	}

	/**
	 * Does nothing, since this reader builds instances only through buildAO.
	 */
	@Override
	public void setParser() throws BadParameterException {}
}

package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleXMLReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * AO implements a business object RoleForDistribution of the domain IOData It
 * can be lead to run to failure a AoCreationException
 * 
 */
public class RoleForDistributionXMLReader implements
		ConstValuesReader<RoleForDistributionReadOnlyInterface> {

	// map contains the list of instances of the AO
	private static Map<RoleReadOnlyInterface, RoleForDistributionReadOnlyInterface> map = new HashMap<RoleReadOnlyInterface, RoleForDistributionReadOnlyInterface>();

	/**
	 * 
	 * @param key
	 *            the (role) value of a RoleForDistribution
	 * @return the unique occurrence (AoInterface OR AoExportedInterface) of
	 *         RoleForDistribution, given its key
	 * 
	 *         If there is no occurrence for this key it returns a null value
	 */
	public static final RoleForDistributionReadOnlyInterface getAO(
			RoleReadOnlyInterface key) {
		return (map.get(key));
	}

	/**
	 * 
	 * @return a map of Role and corresponding AO
	 * 
	 *         The map is the list of instances built by the class
	 */
	public static final Map<RoleReadOnlyInterface, RoleForDistributionReadOnlyInterface> getAllInstances() {
		// Returns the live registry, not a copy, so changes made by a caller show up in getAO and
		// readAllItems.
		return (map);
	}

	/**
	 * 
	 * @param element
	 * @return a RoleForDistribution business object
	 * @throws AoCreationException
	 */
	public static final RoleForDistributionReadOnlyInterface buildAO(
			Element element) throws AoCreationException {
		if (element == null)
			throw new AoCreationException(
					" RoleForDistributionXMLReader : element parameter is null ");
		// elements declaration
		RoleForDistributionReadOnlyInterface ao = null;
		Element elem = element;
		RoleReadOnlyInterface role = null;
		RoleListReadOnlyInterface targetRole = null;
		try {
			// Only the first ref-theRoleForDistribution and its first name are read. When either
			// is missing, role stays null and is passed to RoleForDistribution in that state.
			NodeList roleNodes = element
					.getElementsByTagName("ref-theRoleForDistribution");
			if (roleNodes.getLength() > 0) {
				NodeList nameNodes = ((Element) roleNodes.item(0))
						.getElementsByTagName("name");
				if (nameNodes.getLength() > 0) {
					RoleNameReadOnlyInterface roleName = null;
					elem = (Element) nameNodes.item(0);
					String keyValue = nameNodes.item(0).getTextContent();
					roleName = new RoleName(keyValue);
					// The role must already be registered by RoleXMLReader, otherwise the whole
					// element fails.
					role = RoleXMLReader.getAO(roleName);
					if (role == null) {
						throw new AoCreationException(
								" RoleForDistributionXMLReader : theRoleForDistribution [key= "
										+ keyValue
										+ "] can not be resolved by RoleXMLReader ");
					}

				}
			}

			// item(0) is null when there is no correspondingTargetRoles descendant.
			// RoleListXMLReader.buildAO then throws AoCreationException for the null element.
			elem = (Element) element.getElementsByTagName(
					"correspondingTargetRoles").item(0);
			targetRole = RoleListXMLReader.buildAO(elem);

			// Registration comes after the target roles were built, so any failure above leaves
			// the map unchanged. An entry with the same key replaces the earlier one.
			ao = new RoleForDistribution(role, targetRole);
			// register the instance under its key
			map.put(ao.getKey(), ao);

		} catch (DOMException ex) {
			throw new AoCreationException(
					" RoleForDistributionXMLReader : DOMException : DOMString overloaded ",
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" RoleForDistributionXMLReader : NumberFormatException ", ex);
		}
		return (ao);
	}

	/**
	 * 
	 * @param element
	 * @return a RoleForDistribution business object Build an AO from an element
	 *         node
	 * @throws AoCreationException
	 */
	public RoleForDistributionReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {
		return buildAO(element);
	}

	/**
	 * @return the AO identifier as it appears in DTD
	 */
	public String getInstanceIdentifier() {
		return ("RoleForDistribution");
	}

	
	@Override
	public List<RoleForDistributionReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {
		// The list is a copy in HashMap order, holding only what buildAO has registered so far.
		Collection<RoleForDistributionReadOnlyInterface> collection = getAllInstances()
				.values();
		return new ArrayList<RoleForDistributionReadOnlyInterface>(
				collection);
	}

	@Override
	public void setParser() throws BadParameterException {}
}

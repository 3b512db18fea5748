package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * AO implements a business object RoleList of the domain IOData It can be lead
 * to run to failure a AoCreationException
 * 
 */
public class RoleListXMLReader {

	/**
	 * 
	 * @param element
	 * @return a RoleList business object
	 * @throws AoCreationException
	 */
	public static final RoleListReadOnlyInterface buildAO(Element element)
			throws AoCreationException {
		if (element == null)
			throw new AoCreationException(
					" RoleListXMLReader : element parameter is null ");
		// elements declaration
		RoleListReadOnlyInterface ao = null;
		ArrayList<RoleReadOnlyInterface> roles = new ArrayList<RoleReadOnlyInterface>();
		RoleReadOnlyInterface role = null;
		try {
			// build role
			NodeList refListNodes = element.getElementsByTagName("ref-list");
			if (refListNodes.getLength() > 0) {
				// All ref-list descendants count, in document order, and each contributes only its
				// first name. With none, the resulting list is simply empty.
				for (int i = 0; i < refListNodes.getLength(); i++) {
					NodeList nameNodes = ((Element) refListNodes.item(i))
							.getElementsByTagName("name");
					if (nameNodes.getLength() > 0) {
						RoleNameReadOnlyInterface roleName = null;
						String keyValue = nameNodes.item(0).getTextContent();
						roleName = new RoleName(keyValue);
						// Each name must already resolve through RoleXMLReader, or the whole list
						// fails.
						role = RoleXMLReader.getAO(roleName);
						if (role == null) {
							throw new AoCreationException(
									" RoleListXMLReader : list [key= "
											+ keyValue
											+ "] can not be resolved by RoleXMLReader ");
						}
						roles.add(role);
					}
				}
			}
			// Unlike the other readers, nothing is registered here. Every call builds a new
			// RoleList.
			ao = new RoleList(roles);
		} catch (DOMException ex) {
			throw new AoCreationException(
					" RoleListXMLReader : DOMException : DOMString overloaded ",
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" RoleListXMLReader : NumberFormatException ", ex);
		}
		return (ao);
	}

	/**
	 * 
	 * @param element
	 * @return a RoleList business object Build an AO from an element node
	 * @throws AoCreationException
	 */
	public RoleListReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {
		return buildAO(element);
	}

	
}

package com.calnevel.cpr.data.IOData.Common.BasicATM.UserAccounts;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * 
 * Helper for the DAFAccount XML file reader.
 * 
 * @Pattern
 * @Abstract builds DAF account AO from DOM elements, keeps every built DAF account in a pool indexed by its key and
 *           returns read-only interfaces on them.
 * 
 * 
 * 
 * @Assert
 * 
 */

public class DAFAccountXMLReader
		implements
			ConstValuesReader<DAFAccountReadOnlyInterface> {

	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " DAFAccountXMLReader : element parameter is null ";

	private static final String DOM_EXCEPTION_MESSAGE = " DAFAccountXMLReader : DOMException : DOMString overloaded ";

	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " DAFAccountXMLReader : NumberFormatException ";

	/**
	 * Attribute names read from the account element. An absent attribute comes back from
	 * getAttribute as an empty string, not null.
	 */
	private static final String LOGIN_XML_READER_CONST = "login";

	private static final String PASSWORD_XML_READER_CONST = "password";

	// Construit des AO d'access à des données lues dans un fichier XML.

	// key : cle de l'objet valeur ; value : objet valeur.
	private static Map<UserNameReadOnlyInterface, DAFAccountReadOnlyInterface> map = new HashMap<UserNameReadOnlyInterface, DAFAccountReadOnlyInterface>();

	/**
	 * @param key
	 *            objet référencé dans le pool d'objets.
	 * @return retourn l'objet d'après sa clé.
	 */
	public static final DAFAccountReadOnlyInterface getAO(UserNameReadOnlyInterface key) {
		// Returns null when no account with an equal key has been built yet. Lookup depends on the
		// equals and hashCode of the key type.
		return map.get(key);
	}

	/**
	 * The returned map is the live static pool shared by every reader instance, not a snapshot.
	 */
	public static final Map<UserNameReadOnlyInterface, DAFAccountReadOnlyInterface> getAllInstances() {
		return map;
	}

	/**
	 * Looks for elements tag name, then attributes value.
	 * 
	 * @param element
	 *            DOM tree element containing the attributes
	 * @return a DAF account AO
	 * @throws AoCreationException
	 *             release an AoCreationException if parameter is null.
	 */
	public static final DAFAccountReadOnlyInterface buildAO(Element element)
			throws AoCreationException {

		if (element == null) {
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}

		DAFAccountReadOnlyInterface ao = null;

		UserNameReadOnlyInterface login = null;
		UserPasswordReadOnlyInterface password = null;

		try {
			String loginName = null;
			// Login and password are taken as raw strings with no parsing. Nothing here rejects a
			// missing attribute, so an account can be built with an empty value.
			loginName = element.getAttribute(LOGIN_XML_READER_CONST);
			login = new UserName(loginName);
			String passwordValue = null;
			passwordValue = element.getAttribute(PASSWORD_XML_READER_CONST);
			password = new UserPassword(passwordValue);
			ao = new DAFAccount(login, password);
			// Every build registers the account in the static pool. A later element with an equal
			// key replaces the earlier entry, and nothing here ever removes entries.
			map.put(ao.getKey(), ao);
			return ao;
		} catch (DOMException ex) {
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		}

	}

	/**
	 * Looks for elements tag name, then attributes value.
	 * 
	 * @param element
	 *            DOM tree element containing the attributes
	 * @return a DAF account AO
	 * @throws AoCreationException
	 *             release an AoCreationException if parameter is null.
	 */
	public DAFAccountReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {

		return buildAO(element);
	}

	/**
	 * Get the DAF account instance identifier.
	 * 
	 * @return a non empty string
	 */
	public String getInstanceIdentifier() {
		return "DAFAccount";
	}

	/**
	 * Get the list of DAF account AO.
	 * 
	 * @return a list of DAF account AO
	 * @throws ReadException
	 *             the process has received an exception
	 * @throws AoCreationException
	 *             an object creation failure in the AO reading process.
	 */
	public List<DAFAccountReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {
		// Lists only accounts already built through buildAO; no file is read here. Order follows
		// HashMap iteration, not document order.
		Collection<DAFAccountReadOnlyInterface> collection = getAllInstances().values();
		return new ArrayList<DAFAccountReadOnlyInterface>(collection);

	}

	/**
	 * Does nothing : no parser is needed.
	 * 
	 * @throws BadParameterException
	 *             the parser illegal argument
	 */
	public void setParser() throws BadParameterException {
	}

}

package com.calnevel.cpr.data.IOData.Common.BasicATM.UserAccounts;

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
 * 
 * Helper for the DAF accounts collection XML file reader.
 * 
 * @Pattern
 * @Abstract the DAF accounts collection XML reader is an instance of a generic XML reader. It builds a DAF accounts
 *           collection AO from the DAF accounts children of a DOM element and returns a read-only interface on it.
 * 
 * 
 * 
 * @Assert
 * 
 */

public class DAFAccountsColXMLReader extends XmlReader<DAFAccountsColReadOnlyInterface> {

	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " DAFAccountsColXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE = " DAFAccountsColXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " DAFAccountsColXMLReader : NumberFormatException ";
	private static final String DAF_ACCOUNTS_XML_READER_CONST = "DAFAccounts";
	/**
	 * XPath union that selects a DAFAccountsCol element that is either the document root or a
	 * direct child of the root.
	 */
	private static final String _DAF__ACCOUNTS__COL_DAFACCOUNTSCOL_XML_READER_CONST = "/DAFAccountsCol|/*/DAFAccountsCol";
	private static final String DAF_ACCOUNTS_COL_XML_READER_CONST = "DAFAccountsCol";

	// Construit des AO d'access à des données lues dans un fichier XML.

	private static boolean isInitialized = false;

	/**
	 * Static cache filled by the first readAllItems call and shared by every instance of this
	 * reader.
	 */
	private static List<DAFAccountsColReadOnlyInterface> items = null;

	/**
	 * Constructeur de la classe.
	 * 
	 * @param XMLFilePath
	 *            chemin d'accès au fichier XML
	 * @throws BadParameterException
	 *             relai des exceptions des constructeurs des superclasses
	 */
	public DAFAccountsColXMLReader(String XMLFilePath) throws BadParameterException {
		super(DAF_ACCOUNTS_COL_XML_READER_CONST, XMLFilePath,
				_DAF__ACCOUNTS__COL_DAFACCOUNTSCOL_XML_READER_CONST);
	}

	/**
	 * Looks for elements tag name, then attributes value.
	 * 
	 * @param element
	 *            DOM tree element containing the attributes
	 * @return a DAF accounts collection AO
	 * @throws AoCreationException
	 *             release an AoCreationException if parameter is null.
	 */
	public static final DAFAccountsColReadOnlyInterface buildAO(Element element)
			throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}

		DAFAccountsColReadOnlyInterface ao = null;
		NodeList elements = null;
		Element elem = element;

		ArrayList<DAFAccountReadOnlyInterface> listDAFAccounts = new ArrayList<DAFAccountReadOnlyInterface>();
		DAFAccountReadOnlyInterface dafAccount = null;
		try {
			// getElementsByTagName returns all descendants in document order, not only children,
			// hence the parent check below.
			elements = element.getElementsByTagName(DAF_ACCOUNTS_XML_READER_CONST);
			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);
				// only the direct children of the element are read
				if (element.equals(elem.getParentNode())) {
					// Each account built here is also put in the DAFAccountXMLReader pool. A
					// failure on any account aborts the whole collection with AoCreationException,
					// yet accounts built before it stay in that pool.
					dafAccount = DAFAccountXMLReader.buildAO(elem);
					listDAFAccounts.add(dafAccount);
				}
			}
			// An element with no DAFAccounts children gives a collection over an empty list.
			ao = new DAFAccountsCol(listDAFAccounts);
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
	 * @return a DAF accounts collection AO
	 * @throws AoCreationException
	 *             release an AoCreationException if parameter is null.
	 */
	@Override
	public DAFAccountsColReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {

		return buildAO(element);
	}

	// synchronized car mlt-thread
	@Override
	public synchronized List<DAFAccountsColReadOnlyInterface> readAllItems() throws ReadException,
			AoCreationException {
		// The flag and cache are static, so the first successful read serves the whole process. A
		// reader built later with another file path returns the same list. If super.readAllItems
		// throws, the flag stays false and the next call reads again.
		synchronized (DAFAccountsColXMLReader.class) {
			if (!isInitialized) {
				items = super.readAllItems();
				isInitialized = true;
			}

			return items;
		}

	}

}

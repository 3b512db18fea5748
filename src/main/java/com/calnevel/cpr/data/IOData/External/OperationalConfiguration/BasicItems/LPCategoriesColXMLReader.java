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
 * XMLReader Class for LPCategoriesCol.
 */
public class LPCategoriesColXMLReader extends XmlReader<LPCategoriesColReadOnlyInterface> {

	/**
	 * Boolean indicating if the instances of the LPCategoriesCol have already been read.
	 */
	private static boolean isInitialized = false;
	/**
	 * List of the LPCategoriesCol instances's Read Only Interface.
	 */
	private static List<LPCategoriesColReadOnlyInterface> items = null;

	/**
	 * Parser initializer<br>
		 * Builds the XMLREader Object to read the XML of class LPCategoriesCol.
	 * @param XMLFilePath Path to access the XML
	 * @throws BadParameterException
	 */
	public LPCategoriesColXMLReader(String XMLFilePath) throws BadParameterException {
		// The selection expression accepts LPCategoriesCol either as the document root or as a
		// direct child of the root.
		super("LPCategoriesCol", XMLFilePath, "/LPCategoriesCol|/*/LPCategoriesCol");
	}

	/**
	 * AO builder for LPCategoriesCol.
	 * @param element  DOM Element related to the class LPCategoriesCol.
	 * @return LPCategoriesColReadOnlyInterface
	 * @throws AoCreationException
	 */
	public static final LPCategoriesColReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if(element == null){
			throw new AoCreationException(" LPCategoriesColXMLReader : element parameter is null ");
		}
		LPCategoriesColReadOnlyInterface ao = null;
		Element elem = element;
		NodeList elements = null;
		ArrayList<LPCategoryReadOnlyInterface> listLPCategories = new ArrayList<LPCategoryReadOnlyInterface>();
		LPCategoryReadOnlyInterface lpCategory = null;
		try {
			// getElementsByTagName also returns deeper descendants, which is why the parent test
			// below is needed.
			elements = element.getElementsByTagName("LPCategories");
		// only direct children of the element are taken into account
		for (int index = 0; index < elements.getLength(); index++) {
			elem = (Element)elements.item(index);
			if (element.equals(elem.getParentNode())) {
				// This call is what registers each category with LPCategoryXMLReader, where the LP
				// and CompatibleRule readers look it up by name. If one child fails, the whole
				// collection fails, but earlier categories stay registered.
				lpCategory = LPCategoryXMLReader.buildAO(elem);
				listLPCategories.add(lpCategory);
			}
		}
		// An element with no direct LPCategories children produces an empty collection.
		ao = new LPCategoriesCol(listLPCategories);
			return ao;
		} catch(DOMException ex) {
			throw new AoCreationException(" LPCategoriesColXMLReader : DOMException : DOMString overloaded ", ex);
		} catch(NumberFormatException ex) {
			throw new AoCreationException(" LPCategoriesColXMLReader : NumberFormatException ", ex);
		}
	}

	/**
	 * Unitary reading of one instance
	 * @param element  DOM Element related to the class LPCategoriesCol.
	 * @return LPCategoriesColReadOnlyInterface
	 * @throws AoCreationException
	*/
	public LPCategoriesColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}

	/**
	 * Bulk reading for all instances of this class
	 * @return list LPCategoriesColReadOnlyInterface; empty if no instance
	 * @throws ReadException
	 */
	@SuppressWarnings("unchecked")
	public synchronized List<LPCategoriesColReadOnlyInterface> readAllItems() throws ReadException,AoCreationException {
		// The cache is static, so the first successful read serves every later call on any
		// instance, even one built with another file path. If the read throws, the flag stays
		// false and the next call tries again.
		synchronized (LPCategoriesColXMLReader.class) {
			if (isInitialized == false) {
				items = super.readAllItems();
				isInitialized = true;
			}
			return items;
		}
	}
}

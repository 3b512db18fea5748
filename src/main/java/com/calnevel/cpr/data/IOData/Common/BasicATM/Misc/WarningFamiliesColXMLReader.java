package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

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
 * Reads the WarningFamiliesCol from an XML file. Building it also registers every WarningFamily
 * with WarningFamilyXMLReader.
 */
public class WarningFamiliesColXMLReader extends XmlReader<WarningFamiliesColReadOnlyInterface> {

	/**
	 * These fields are static, so the cache is shared by all instances, whatever file path each
	 * was given.
	 */
	private static boolean isInitialized = false;
	private static List<WarningFamiliesColReadOnlyInterface> items = null;

	/**
	 * Instantiates a new warning families col xml reader.
	 *
	 * @param XMLFilePath the XML file path
	 * @throws BadParameterException the bad parameter exception
	 */
	public WarningFamiliesColXMLReader(final String XMLFilePath) throws BadParameterException {
		// The path expression accepts WarningFamiliesCol either as the root element or as a child
		// of the root.
		super("WarningFamiliesCol", XMLFilePath, "/WarningFamiliesCol|/*/WarningFamiliesCol");
	}

	/**
	 *  method buildAO(Element)
	 * 
	 *@param element
	 *            the element
	 * @return the read only interface
	 * @throws AoCreationException
	 *             the ao creation exception
	 * 
	 */
	public static final WarningFamiliesColReadOnlyInterface buildAO(final Element element)
			throws AoCreationException {
		if (element == null) {
			final String EXCEPTION_EXT = " element parameter is null ";
			throw new AoCreationException(
					" WarningFamiliesColXMLReader :" + EXCEPTION_EXT);
		}

		WarningFamiliesColReadOnlyInterface ao = null;
		Element elem = element;

		NodeList elements = null;
		ArrayList<WarningFamilyReadOnlyInterface> warningFamiliesList = new ArrayList<WarningFamilyReadOnlyInterface>();
		WarningFamilyReadOnlyInterface warningFamily = null;

		try {
			final String warningFamiliesXMLReaderConst = "warningFamilies";
			// This matches warningFamilies at any depth, hence the parent check in the loop.
			elements = element.getElementsByTagName(warningFamiliesXMLReaderConst);

			// No matches leave an empty list, never null.
			for (int index = 0; index < elements.getLength(); index++) {

				elem = (Element) elements.item(index);

				// only direct children of this element
				if (element.equals(elem.getParentNode())) {
					// This call also stores the family in WarningFamilyXMLReader's static map.
					// WarningTypeXMLReader later resolves family references from that map.
					warningFamily = WarningFamilyXMLReader.buildAO(elem);
					warningFamiliesList.add(warningFamily);
				}
			}

			ao = new WarningFamiliesCol(warningFamiliesList);

		} // end of try block
		catch (DOMException ex) {

			final String DOM_EXCEPTION_MESSAGE = " WarningFamiliesColXMLReader : DOMException : DOMString overloaded ";
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " WarningFamiliesColXMLReader : NumberFormatException ";
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		}
		return ao;

	} // end of buildAO

	/**
	 *  method buildAOFromDomElement(Element)
	 * 
	 *@param element
	 *            the element
	 * @return the read only interface
	 * @throws AoCreationException
	 *             the ao creation exception
	 * 
	 */
	@Override
	public WarningFamiliesColReadOnlyInterface buildAOFromDomElement(final Element element)
			throws AoCreationException {
		return buildAO(element);
	}

	/*
	 * Reads the items on the first call only; later calls return the cached list.
	 */
	@Override
	public synchronized List<WarningFamiliesColReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {
		// The first successful call fixes the result for the life of the class. If that call
		// throws, isInitialized stays false and the next call reads again.
		synchronized (WarningFamiliesColXMLReader.class) {
			if (!isInitialized) {
				items = super.readAllItems();
				isInitialized = true;
			}

			return items;
		}
	}

}

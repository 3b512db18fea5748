package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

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
 * Composite object creator for ProcessDynamicCol.
 * <p>
 * For specification rules, please have a look at code associated with this AO.
 * 
 * 
 */
public class ProcessDynamicColXMLReader extends
		XmlReader<ProcessDynamicColReadOnlyInterface> {

	private static boolean isInitialized = false;
	private static List<ProcessDynamicColReadOnlyInterface> items = null;

	/**
	 * Constructor.
	 * @throws BadParameterException 
	 * 
	 * @param XMLFilePath
	 *            xml file path
	 */
	public ProcessDynamicColXMLReader(String XMLFilePath) throws BadParameterException {

		// Matches a ProcessDynamicCol element that is the document root or a direct child of the
		// root.
		super("ProcessDynamicCol", XMLFilePath,
				"/ProcessDynamicCol|/*/ProcessDynamicCol");

	}

	/**
     * 
     * 
     * This method is used for creating AO.
     * 
     * @param element
     * @return get the ProcessDynamicColReadOnlyInterface
     * @throws AoCreationException
     */
	public final static ProcessDynamicColReadOnlyInterface buildAO(
			Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(
					" ProcessDynamicColXMLReader : element parameter is null ");
		}
		ProcessDynamicColReadOnlyInterface ao = null;

		Element elem = element;

		// Associations
		NodeList elements = null;

		ArrayList<ProcessDynamicReadOnlyInterface> processesDynamicList = new ArrayList<ProcessDynamicReadOnlyInterface>();
		ProcessDynamicReadOnlyInterface processesDynamic = null;

		try {
			/* ------------Get processesDynamic--------------------- */
			/* create component 'processesDynamic' */
			/* Get the embedded element description */

			elements = element.getElementsByTagName("processesDynamic");

			// getElementsByTagName also returns nested matches, so only direct children are kept,
			// in document order. With no processesDynamic children, an empty list is passed to the
			// collection rather than null.
			for (int index = 0; index < elements.getLength(); index++) {
				/* get the next selected element */
				elem = (Element) elements.item(index);

				/* if element is direct child of interested element ... */
				if (element.equals(elem.getParentNode())) {
					/* get the embedded AO */
					processesDynamic = ProcessDynamicXMLReader.buildAO(elem);
					/* add it to the list */
					processesDynamicList.add(processesDynamic);
				}
			}

			ao = new ProcessDynamicCol(processesDynamicList);

		} catch (DOMException ex) {
			throw new AoCreationException(
					" ProcessDynamicColXMLReader : DOMException : DOMString overloaded ",
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" ProcessDynamicColXMLReader : NumberFormatException ", ex);
		}
		return ao;
	}

	@Override
	public ProcessDynamicColReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {
		return ProcessDynamicColXMLReader.buildAO(element);
	}

	@Override
	public synchronized List<ProcessDynamicColReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {

		// The cache is static, so the first successful read serves every instance, whatever file
		// path each was given. A failed read leaves isInitialized false, and the next call reads
		// again.
		synchronized (ProcessDynamicColXMLReader.class) {
			if (!isInitialized) {
				items = super.readAllItems();
				isInitialized = true;
			}
			return items;
		}
	}
}

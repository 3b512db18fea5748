package com.calnevel.cpr.data.IOData.External.FDO.FDOMessages;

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
 * Class FDOMessagePrioritiesColXMLReader Class
 * reponsable d'instancier le modele objet de l'objet
 * <code>{@link FDOMessagePrioritiesColReadOnlyInterface}</code> a partir d'un
 * document xml
 */

public class FDOMessagePrioritiesColXMLReader extends
		XmlReader<FDOMessagePrioritiesColReadOnlyInterface> {

	/**
	 * Boolean indicating if this class is initialized
	 * or not
	 */

	private static boolean isInitialized = false;

	/**
	 * Represents already instantiated items of this
	 * class
	 */

	private static List<FDOMessagePrioritiesColReadOnlyInterface> items = null;

	/**
	 * 
	 * @param XMLFilePath
	 *            path to the xml file to read
	 * @throws BadParameterException
	 *             xml parser error trying to resolve xsd path
	 */
	public FDOMessagePrioritiesColXMLReader(String XMLFilePath)
			throws BadParameterException {

		// The query accepts the collection element either as the document root or as a direct
		// child of whatever the root is, e.g. /FDOMessagePrioritiesCol or
		// /anyRoot/FDOMessagePrioritiesCol.
		super("FDOMessagePrioritiesCol", XMLFilePath,
				"/FDOMessagePrioritiesCol|/*/FDOMessagePrioritiesCol");
	}

	/**
	 * Build an
	 * <code>{@link FDOMessagePrioritiesColReadOnlyInterface} </code> object
	 * from an xml element html element : <code>html: element </code>.
	 * 
	 * @param element
	 *            xml element.
	 * @return an <code> {@link FDOMessagePrioritiesColReadOnlyInterface} </code>
	 *         object containing the datas read.
	 * <b> Main attributes being built are : </b>
	 *        <ul>
	 *        <li>an <code>{@link ArrayList}</code> instance containing<br>
	 *        <code>{@link FDOMessagePriorityReadOnlyInterface}</code> objects
	 *        that are build from the same xml document</li>
	 *        </ul>
	 * 
	 * <b>The following attributes ARE NOT built by this method : </b>
	 *        <ul>
	 *        <li> Nothing at all</li>
	 *        </ul>
	 * 
	 * @throws AoCreationException
	 *             if <code> element </code> parameter is <b>null</b> or if
	 *             errors encountered while reading xml tree elements
	 */
	public static final FDOMessagePrioritiesColReadOnlyInterface buildAO(
			Element element) throws AoCreationException {

		// Control parameter: checks if the element is null.
		if (element == null) {
			throw new AoCreationException(" "
					+ FDOMessagePrioritiesColXMLReader.class.getSimpleName()
					+ " : element parameter is null ");
		}

		FDOMessagePrioritiesColReadOnlyInterface ao = null;
		Element elem = element;
		NodeList elements = null;

		// If there are no matching children, the collection is built empty rather than left null.
		ArrayList<FDOMessagePriorityReadOnlyInterface> priorities = new ArrayList<FDOMessagePriorityReadOnlyInterface>();
		FDOMessagePriorityReadOnlyInterface priority = null;

		try {

			// getElementsByTagName returns every descendant named "priorities" in document order,
			// not only the children of this element.
			elements = element.getElementsByTagName("priorities");
			for (int index = 0; index < elements.getLength(); index++) {

				elem = (Element) elements.item(index);

				// Only direct children are kept, so "priorities" elements nested deeper are
				// skipped.
				if (element.equals(elem.getParentNode())) {
					// Building a priority also stores it in FDOMessagePriorityXMLReader's static
					// map. Any child failure aborts the whole collection.
					priority = FDOMessagePriorityXMLReader.buildAO(elem);
					priorities.add(priority);
				}
			}

			// Instantiates a FDOMessagePrioritiesCol
			ao = new FDOMessagePrioritiesCol(priorities);

		} catch (DOMException ex) {
			// DOM and number failures raised by child builders end up here too, wrapped with this
			// class's name and with the cause kept.
			throw new AoCreationException(" "
					+ FDOMessagePrioritiesColXMLReader.class.getSimpleName()
					+ " : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" "
					+ FDOMessagePrioritiesColXMLReader.class.getSimpleName()
					+ " : NumberFormatException ", ex);
		}
		return ao;
	}

	// (non-Javadoc)
	// @see
	// com.calnevel.cpr.comw.proxy.xml.XmlReader#buildAOFromDomElement(org.w3c.dom.Element)
	@Override
	public FDOMessagePrioritiesColReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {

		return buildAO(element);

	}

	/**
	 * 
	 * See incoming javadoc.
	 */

	@Override
	public synchronized List<FDOMessagePrioritiesColReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {

		// The result is cached in static fields, so every instance returns the list from the first
		// successful read, whatever its own file path. If super.readAllItems throws, the flag
		// stays false and the next call reads again.
		synchronized (FDOMessagePrioritiesColXMLReader.class) {
			if (!isInitialized) {
				items = super.readAllItems();
				isInitialized = true;
			}
			return items;
		}
	}
}

package com.calnevel.cpr.data.IOData.External.Params;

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
 * Class implementing XML Reader for Data Set : Data Set SET (upon Brick List):
 * DefaultCoupleOfRespForAPLTableCol<br>
 * <br>
 * Standard implementation interface for reading a Multi Set, described in SHE
 * XML file(s).
 * <p>
 * <b>Description : </b><br>
 * Read all value of the container, returns a list.
 * 
 */
public class DefaultCoupleOfRespForAPLTableColXMLReader extends
		XmlReader<DefaultCoupleOfRespForAPLTableColReadOnlyInterface> {

	/**
	 * Identify if items are already read and cached.
	 */
	private static boolean isInitialized = false;
	/**
	 * Items read from the XML file(s), cached after the first read.
	 */
	private static List<DefaultCoupleOfRespForAPLTableColReadOnlyInterface> items = null;

	/**
	 * Set XML Parser and file
	 * 
	 * @param XMLFilePath
	 *            specify one or more XML filenames from which we have to store
	 *            all occurrences of content
	 * 
	 * @throws BadParameterException
	 */
	public DefaultCoupleOfRespForAPLTableColXMLReader(String XMLFilePath)
			throws BadParameterException {
		// Matches a DefaultCoupleOfRespForAPLTableCol element that is either the document root or
		// a direct child of the root.
		super("DefaultCoupleOfRespForAPLTableCol", XMLFilePath,
				"/DefaultCoupleOfRespForAPLTableCol|/*/DefaultCoupleOfRespForAPLTableCol");
	}

	/**
	 * Creates an AO from element received in parameter.<br>
	 * Subnode's are transformed to lists of AO which are transmitted to
	 * DefaultCoupleOfRespForAPLTableCol AO.
	 * <p>
	 * <b>Description : </b><br>
	 * <br>
	 * 
	 * @param element
	 *            DOM element {@link Element}
	 * @return created DefaultCoupleOfRespForAPLTableColAO
	 *         {@link DefaultCoupleOfRespForAPLTableCol}
	 * @throws AoCreationException
	 *             wrapping various exceptions, and giving context into
	 *             exception message
	 */
	public static final DefaultCoupleOfRespForAPLTableColReadOnlyInterface buildAO(
			final Element element) throws AoCreationException {
		// A null element is rejected here, before any tag lookup is attempted on it.
		if (element == null) {
			throw new AoCreationException(
					" DefaultCoupleOfRespForAPLTableColXMLReader : element parameter is null ");
		}
		// result :
		DefaultCoupleOfRespForAPLTableColReadOnlyInterface ao = null;

		// elements target by findings :
		Element elem = element;
		NodeList elements = null;

		// Explicit inner varibles
		ArrayList<DefaultCoupleOfRespForAPLReadOnlyInterface> listdefaultCoupleOfRespForAPLTable = new ArrayList<DefaultCoupleOfRespForAPLReadOnlyInterface>();
		DefaultCoupleOfRespForAPLReadOnlyInterface defaultCoupleOfRespForAPLTable = null;

		try {
			// get list of elements defaultCoupleOfRespForAPLTable under element
			// received in parameter
			elements = element.getElementsByTagName("defaultCoupleOfRespForAPLTable");

			// getElementsByTagName returns matches at every depth in document order, so only
			// elements whose parent is this element are kept. When none match, the collection is
			// built with an empty list.
			for (int index_defaultCoupleOfRespForAPLTable = 0; index_defaultCoupleOfRespForAPLTable < elements.getLength(); index_defaultCoupleOfRespForAPLTable++) {
				elem = (Element) elements.item(index_defaultCoupleOfRespForAPLTable);

				// get only direct child
				if (element.equals(elem.getParentNode())) {
					// Create AO for every defaultCoupleOfRespForAPLTable
					defaultCoupleOfRespForAPLTable = DefaultCoupleOfRespForAPLXMLReader
							.buildAO(elem);
					// Building each child also registers it in the static map of
					// DefaultCoupleOfRespForAPLXMLReader, keyed by its primary key.
					listdefaultCoupleOfRespForAPLTable.add(defaultCoupleOfRespForAPLTable);
				}
			}

			ao = new DefaultCoupleOfRespForAPLTableCol(
					listdefaultCoupleOfRespForAPLTable);
		} catch (DOMException ex) {
			throw new AoCreationException(
					" DefaultCoupleOfRespForAPLTableColXMLReader : DOMException : DOMString overloaded ",
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" DefaultCoupleOfRespForAPLTableColXMLReader : NumberFormatException ",
					ex);
		}
		return ao;
	}

	@Override
	public DefaultCoupleOfRespForAPLTableColReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {
		return DefaultCoupleOfRespForAPLTableColXMLReader.buildAO(element);
	}

	/**
	 * Reads all items on the first call and returns the cached list on later
	 * calls.
	 */
	@Override
	public synchronized List<DefaultCoupleOfRespForAPLTableColReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {

		// The flag and the list are static, so all instances of this reader share one cache. After
		// the first successful read, later calls return that list whatever file path they were
		// built with. If the read throws, the flag stays false and the next call reads again.
		synchronized (DefaultCoupleOfRespForAPLTableColXMLReader.class) {
			if (!DefaultCoupleOfRespForAPLTableColXMLReader.isInitialized) {
				items = super.readAllItems();
				DefaultCoupleOfRespForAPLTableColXMLReader.isInitialized = true;
			}
			return items;
		}
	}
}

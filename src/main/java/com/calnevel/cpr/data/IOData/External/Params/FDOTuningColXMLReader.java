package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Class implementing XML Reader for Data Set : Data Set SET (upon Brick List):
 * FDOTuningCol<br>
 * <br>
 * Standard implementation interface for reading a Multi Set, described in SHE
 * XML file(s).
 * <p>
 * <b>Description : </b><br>
 * Read all value of the container, returns a list.
 * 
 */
public class FDOTuningColXMLReader extends
		XmlReader<FDOTuningColReadOnlyInterface> {

	/**
	 * Identify if items are already read and cached.
	 */
	private static boolean isInitialized = false;
	/**
	 * Items read from the XML file(s), cached after the first read.
	 */
	private static List<FDOTuningColReadOnlyInterface> items = null;

	/**
	 * Set XML Parser and file
	 * 
	 * @param XMLFilePath
	 *            specify one or more XML filenames from which we have to store
	 *            all occurrences of content
	 * 
	 * @throws BadParameterException
	 */
	public FDOTuningColXMLReader(String XMLFilePath)
			throws BadParameterException {
		// Matches an FDOTuningCol element that is either the document root or a direct child of
		// the root.
		super("FDOTuningCol", XMLFilePath,
				"/FDOTuningCol|/*/FDOTuningCol");

	}

	/**
	 * Creates an AO from element received in parameter.<br>
	 * Subnode is transformed to an AO which is transmitted to
	 * FDOTuningCol AO.
	 * <p>
	 * <b>Description : </b><br>
	 * <br>
	 * 
	 * @param element
	 *            DOM element {@link Element}
	 * @return created FDOTuningColAO {@link FDOTuningCol}
	 * @throws AoCreationException
	 *             wrapping various exceptions, and giving context into
	 *             exception message
	 */
	public static final FDOTuningColReadOnlyInterface buildAO(
			final Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(
					" FDOTuningColXMLReader : element parameter is null ");
		}

		// result :
		FDOTuningColReadOnlyInterface ao = null;

		// elements target by findings
		Element elem = element;

		// Explicit inner variables
		FDOTuningReadOnlyInterface FDOParams = null;

		try {
			// getting other inner objects
			elem = (Element) element.getElementsByTagName("FDOParams").item(0);
			// FDOParams is optional: when no such element exists at any depth, the collection is
			// built with a null value instead of failing. When several exist, the first in
			// document order is used.
			if (elem != null) {
				FDOParams = FDOTuningXMLReader.buildAO(elem);
			}

			ao = new FDOTuningCol(FDOParams);
		} catch (DOMException ex) {
			throw new AoCreationException(
					" FDOTuningColXMLReader : DOMException : DOMString overloaded ",
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" FDOTuningColXMLReader : NumberFormatException ", ex);
		}
		return ao;
	}

	@Override
	public FDOTuningColReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {
		return FDOTuningColXMLReader.buildAO(element);
	}

	/**
	 * Reads all items on the first call and returns the cached list on later
	 * calls.
	 */
	@Override
	public synchronized List<FDOTuningColReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {

		// The flag and the list are static, so all instances of this reader share one cache. After
		// the first successful read, later calls return that list whatever file path they were
		// built with. If the read throws, the flag stays false and the next call reads again.
		synchronized (FDOTuningColXMLReader.class) {
			if (!FDOTuningColXMLReader.isInitialized) {
				items = super.readAllItems();
				FDOTuningColXMLReader.isInitialized = true;
			}
			return items;
		}
	}
}

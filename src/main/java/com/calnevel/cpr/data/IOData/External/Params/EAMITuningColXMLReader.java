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
 * EAMITuningCol<br>
 * <br>
 * Standard implementation interface for reading a Multi Set, described in SHE
 * XML file(s).
 * <p>
 * <b>Description : </b><br>
 * Read all value of the container, returns a list.
 * 
 */
public class EAMITuningColXMLReader extends
		XmlReader<EAMITuningColReadOnlyInterface> {

	/**
	 * Identify if items are already read and cached.
	 */
	private static boolean isInitialized = false;
	/**
	 * Items read from the XML file(s), cached after the first read.
	 */
	private static List<EAMITuningColReadOnlyInterface> items = null;

	/**
	 * Set XML Parser and file
	 * 
	 * @param XMLFilePath
	 *            specify one or more XML filenames from which we have to store
	 *            all occurrences of content
	 * 
	 * @throws BadParameterException
	 */
	public EAMITuningColXMLReader(String XMLFilePath)
			throws BadParameterException {
		// Matches an EAMITuningCol element that is either the document root or a direct child of
		// the root.
		super("EAMITuningCol", XMLFilePath,
				"/EAMITuningCol|/*/EAMITuningCol");
	}

	/**
	 * Creates an AO from element received in parameter.<br>
	 * Subnode is transformed to an AO which is transmitted to
	 * EAMITuningCol AO.
	 * <p>
	 * <b>Description : </b><br>
	 * <br>
	 * 
	 * @param element
	 *            DOM element {@link Element}
	 * @return created EAMITuningColAO {@link EAMITuningCol}
	 * @throws AoCreationException
	 *             wrapping various exceptions, and giving context into
	 *             exception message
	 */
	public static final EAMITuningColReadOnlyInterface buildAO(
			final Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(
					" EAMITuningColXMLReader : element parameter is null ");
		}

		// result :
		EAMITuningColReadOnlyInterface ao = null;

		// elements target by findings :
		Element elem = element;

		// Explicit inner varibles
		EAMITuningReadOnlyInterface theeAMITuning = null;

		try {
			// getting other inner objects
			elem = (Element) element.getElementsByTagName("theeAMITuning")
					.item(0);
			// theeAMITuning is required, unlike distribParams and FDOParams. When it is absent,
			// null reaches EAMITuningXMLReader.buildAO, which throws AoCreationException, so the
			// whole collection fails to build.
			theeAMITuning = EAMITuningXMLReader.buildAO(elem);

			ao = new EAMITuningCol(theeAMITuning);
		} catch (DOMException ex) {
			throw new AoCreationException(
					" EAMITuningColXMLReader : DOMException : DOMString overloaded ",
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" EAMITuningColXMLReader : NumberFormatException ", ex);
		}
		return ao;
	}

	@Override
	public EAMITuningColReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {
		return EAMITuningColXMLReader.buildAO(element);
	}

	/**
	 * Reads all items on the first call and returns the cached list on later
	 * calls.
	 */
	@Override
	public synchronized List<EAMITuningColReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {

		// The flag and the list are static, so all instances of this reader share one cache. After
		// the first successful read, later calls return that list whatever file path they were
		// built with. If the read throws, the flag stays false and the next call reads again.
		synchronized (EAMITuningColXMLReader.class) {
			if (!EAMITuningColXMLReader.isInitialized) {
				items = super.readAllItems();
				EAMITuningColXMLReader.isInitialized = true;
			}
			return items;
		}
	}
}

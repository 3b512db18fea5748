package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Class implementing XML Reader for Data Set : Data Set SET (upon Brick List):
 * DistribTuningCol<br>
 * <br>
 * Standard implementation interface for reading a Multi Set, described in SHE
 * XML file(s).
 * <p>
 * <b>Description : </b><br>
 * Read the value of the container, returns it.
 * 
 */
public class DistribTuningColXMLReader extends
		XmlReader<DistribTuningColReadOnlyInterface> {

	/**
	 * Set XML Parser and file
	 * 
	 * @param XMLFilePath
	 *            specify one or more XML filenames from which we have to store
	 *            all occurrences of content
	 * 
	 * @throws BadParameterException
	 */
	public DistribTuningColXMLReader(String XMLFilePath)
			throws BadParameterException {
		// Matches a DistribTuningCol element that is either the document root or a direct child of
		// the root.
		super("DistribTuningCol", XMLFilePath,
				"/DistribTuningCol|/*/DistribTuningCol");

	}

	/**
	 * Creates an AO from element received in parameter.<br>
	 * Subnode is transformed to an AO which is transmitted to
	 * DistribTuningCol AO.
	 * <p>
	 * <b>Description : </b><br>
	 * <br>
	 * 
	 * @param element
	 *            DOM element {@link Element}
	 * @return created DistribTuningColAO {@link DistribTuningCol}
	 * @throws AoCreationException
	 *             wrapping various exceptions, and giving context into
	 *             exception message
	 */
	public static final DistribTuningColReadOnlyInterface buildAO(
			final Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(
					" DistribTuningColXMLReader : element parameter is null ");
		}

		// result :
		DistribTuningColReadOnlyInterface ao = null;

		// elements target by findings
		Element elem = element;

		// Explicit inner variables
		DistribTuningReadOnlyInterface distribParams = null;

		try {
			// getting other inner objects
			elem = (Element) element.getElementsByTagName("distribParams")
					.item(0);
			// distribParams is optional: when no such element exists at any depth, the collection
			// is built with a null value instead of failing. When several exist, the first in
			// document order is used.
			if (elem != null) {
				distribParams = DistribTuningXMLReader.buildAO(elem);
			}

			ao = new DistribTuningCol(distribParams);
		} catch (DOMException ex) {
			throw new AoCreationException(
					" DistribTuningColXMLReader : DOMException : DOMString overloaded ",
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" DistribTuningColXMLReader : NumberFormatException ", ex);
		}
		return ao;
	}

	@Override
	public DistribTuningColReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {
		return DistribTuningColXMLReader.buildAO(element);
	}
	
}

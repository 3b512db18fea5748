package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Class implementing XML Reader for Data Set : Data Set SET (upon Brick List):
 * DistribTuning<br>
 * <br>
 * Standard implementation interface for reading a SE (Single Element), described in
 * SHE XML file(s).
 * <p>
 * 
 * <b>Description : </b><br>
 * Read all value of the container, returns a list.
 * 
 */
public class DistribTuningXMLReader extends
		XmlReader<DistribTuningReadOnlyInterface> {

	/**
	 * Set XML Parser and file
	 * 
	 * @param XMLFilePath
	 *            specify one or more XML filenames from which we have to store
	 *            all occurrences of content
	 * 
	 * @throws BadParameterException
	 */
	public DistribTuningXMLReader(String XMLFilePath) throws BadParameterException {
		// Matches distribParams directly under a DistribTuningCol element that is the root or a
		// direct child of the root.
		super("DistribTuning", XMLFilePath,
				"/DistribTuningCol/distribParams|/*/DistribTuningCol/distribParams");
	}

	/**
	 * Creates an AO from element received in parameter.<br>
	 * Method that builds a Brick List SE by XML data extraction.<br>
	 * Subnode' are transformed to AO's which are transmitted to
	 * DistribTuning AO.
	 * <p>
	 * <b>Description : </b><br>
	 * <br>
	 * 
	 * @param element
	 *            DOM element
	 * @return created DistribTuning {@link DistribTuning}
	 * @throws AoCreationException
	 *             wrapping various exceptions, and giving context into
	 *             exception message
	 */
	public static final DistribTuningReadOnlyInterface buildAO(
			final Element element) throws AoCreationException {

		if (element == null) {
			throw new AoCreationException(
					" DistribTuningXMLReader : element parameter is null ");
		}

		// result :
		DistribTuningReadOnlyInterface ao = null;

		// elements target by findings :
		Element elem = element;

		// Explicit inner varibles
		SPUnsignedShortReadOnlyInterface pointPriority = null;
		String pointReason = null;
		SPUnsignedShortReadOnlyInterface consultationPriority = null;
		boolean dummyKey = true;
		SPUnsignedShortReadOnlyInterface externalDupliPriority = null;

		try {
			// getting inner objects and attributes
			elem = (Element) element.getElementsByTagName("pointPriority").item(0);
			// Each priority element is the first match at any depth in document order. A missing
			// one passes null to SPUnsignedShortXMLReader.buildAO.
			pointPriority = SPUnsignedShortXMLReader.buildAO(elem);

			// Kept as the raw attribute text; an absent attribute is not rejected here.
			pointReason = element.getAttribute("pointReason");

			elem = (Element) element.getElementsByTagName("consultationPriority").item(0);
			consultationPriority = SPUnsignedShortXMLReader.buildAO(elem);

			// parseBoolean never throws. Only "true" in any letter case gives true; any other
			// value, or an absent attribute, gives false. The initial true is therefore always
			// replaced.
			dummyKey = Boolean.parseBoolean(element.getAttribute("dummyKey"));

			elem = (Element) element.getElementsByTagName("externalDupliPriority").item(0);
			externalDupliPriority = SPUnsignedShortXMLReader.buildAO(elem);

			ao = new DistribTuning(pointPriority, pointReason, consultationPriority,
					dummyKey, externalDupliPriority);
		} catch (DOMException ex) {
			throw new AoCreationException(
					" DistribTuningXMLReader : DOMException : DOMString overloaded ",
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" DistribTuningXMLReader : NumberFormatException ", ex);
		}

		return ao;
	}

	/**
	 * @param element
	 * @return DistribTuningReadOnlyInterface
	 * @throws AoCreationException
	 */
	@Override
	public DistribTuningReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {
		return DistribTuningXMLReader.buildAO(element);
	}

	/**
	 * @return instanceIdentifier
	 */
	public String getInstanceIdentifier() {
		return "DistribTuning";
	}
}

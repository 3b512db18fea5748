package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * 
 * XMLReader dedicated to the OperationalCommsCol composite which is a composite for EAOs
 * dedicated for the XML Reading
 * 
 * @see OperationalCommsColReadOnlyInterface
 * 
 */
public class OperationalCommsColXMLReader extends
		XmlReader<OperationalCommsColReadOnlyInterface> {

	private static boolean isInitialized = false;
	private static List<OperationalCommsColReadOnlyInterface> items = null;

	/**
	 * Constructor.
	 * @throws BadParameterException 
	 * 
	 * @param XMLFilePath
	 *            xml file path
	 */
	public OperationalCommsColXMLReader(String XMLFilePath) throws BadParameterException {

		// Matches an OperationalCommsCol element that is the document root or a direct child of
		// the root.
		super("OperationalCommsCol", XMLFilePath,
				"/OperationalCommsCol|/*/OperationalCommsCol");

	}

	/**
     * 
     * 
     * This method is used for creating AO.
     * 
     * @param element
     * @return get the OperationalCommsColReadOnlyInterface
     * @throws AoCreationException
     */
	public final static OperationalCommsColReadOnlyInterface buildAO(
			Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(
					" OperationalCommsColXMLReader : element parameter is null ");
		}
		OperationalCommsColReadOnlyInterface ao = null;

		Element elem = element;

		// Associations
		OpeSystemCommsReadOnlyInterface theSystemComms = null;

		try {
			/* ------------Get theSystemComms--------------------- */
			/* Get the embedded element description */
			elem = (Element) element.getElementsByTagName("theSystemComms")
					.item(0);
			// Uses the first theSystemComms at any depth. When it is absent, the collection is
			// built with null instead of failing.
			if (elem != null) {
				/* Can construct business ao from element */
				theSystemComms = OpeSystemCommsXMLReader.buildAO(elem);
			}

			ao = new OperationalCommsCol(theSystemComms);

		} catch (DOMException ex) {
			throw new AoCreationException(
					" OperationalCommsColXMLReader : DOMException : DOMString overloaded ",
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" OperationalCommsColXMLReader : NumberFormatException ", ex);
		}
		return ao;
	}


	@Override
	public OperationalCommsColReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {
		return OperationalCommsColXMLReader
				.buildAO(element);
	}

	
	 /**
     * 
     * <BR>
     * <BR>
     * This method is used to read all intances of OperationalCommsCol.
     * 
     * @return list of OperationalCommsColReadOnlyInterface instances
     * @throws ReadException
     * @throws AoCreationException
     */
	@Override
	public synchronized List<OperationalCommsColReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {

		// The cache is static, so the first successful read serves every instance, whatever file
		// path each was given. A failed read leaves isInitialized false, and the next call reads
		// again.
		synchronized (OperationalCommsColXMLReader.class) {
			if (!isInitialized) {
				items = super.readAllItems();
				isInitialized = true;
			}
			return items;
		}
	}
}

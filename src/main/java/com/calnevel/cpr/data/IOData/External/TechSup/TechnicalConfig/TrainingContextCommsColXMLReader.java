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
 * Reader for TrainingContextCommsCol collections. Read results are cached in static fields, so
 * every instance shares one cached list whatever file path it was built with.
 */
public class TrainingContextCommsColXMLReader
		extends XmlReader<TrainingContextCommsColReadOnlyInterface> {

	/**
	 * Set only after a successful read, so a read that throws leaves it false and the next call
	 * tries again.
	 */
	private static boolean isInitialized = false;

	private static List<TrainingContextCommsColReadOnlyInterface> items = null;

	public TrainingContextCommsColXMLReader(String XMLFilePath)
			throws BadParameterException {

		// Matches the collection element either as the document root or one level below it.
		super("TrainingContextCommsCol", XMLFilePath,
				"/TrainingContextCommsCol|/*/TrainingContextCommsCol");
	}

	/**
	 * Creates the Active Object using the content of the XML passed as argument.
	 * 
	 * @param element
	 *            the XML element containing the information to generate the
	 *            Active Object.
	 * @return the Active Object
	 * @throws AoCreationException
	 *             if the Active Object cannot be generated correctly, for
	 *             example because <b>element<b> is null or if the
	 *             <b>element<b> attributes can not be translated in parameters
	 *             valid for the Active Object creation.
	 */
	public static final TrainingContextCommsColReadOnlyInterface buildAO(
			Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(
					" TrainingContextCommsColXMLReader : element parameter is null ");
		}

		TrainingContextCommsColReadOnlyInterface ao = null;

		// Building logic
		Element elem = element;
		NodeList elements = null;

		
		ArrayList<ContextCommsReadOnlyInterface> contextsComms = new ArrayList<ContextCommsReadOnlyInterface>();
		ContextCommsReadOnlyInterface theContextsComms=null;
		
		

		// Construction of the Active Object
		try {

			
			
			
			// getElementsByTagName returns matching descendants at any depth, which is why each
			// match is checked against its parent below.
			elements = element.getElementsByTagName("theContextsComms");

			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);

				// only direct children are taken into account
				if (element.equals(elem.getParentNode())) {

					// Each direct child becomes one entry, in document order. Nested matches
					// further down are skipped.
					theContextsComms = ContextCommsXMLReader.buildAO(elem);
			
				contextsComms.add(theContextsComms);
					
				}
			}
				
				// If no direct child matches, the collection is built from an empty list instead
				// of failing.
				return new TrainingContextCommsCol(contextsComms);
		
				
					
			
		} catch (DOMException ex) {
			throw new AoCreationException(
					" TrainingContextCommsColXMLReader : DOMException : DOMString overloaded ",
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" TrainingContextCommsColXMLReader : NumberFormatException ",
					ex);
		}
	}

	/**
	 * Creates an Active Object (<b>TrainingContextCommsCol</b>) from a <b>DOM
	 * Element</b> .
	 * 
	 * @param element
	 *            The DOM Element containing the information to build the Active
	 *            Object.
	 * @return Instance of <b>TrainingContextCommsColReadOnlyInterface</b> as an object
	 *         of <b>AoReadOnly</b> Active Object.
	 * @throws AoCreationException
	 *             if the Active Object cannot be generated correctly.
	 */
	public TrainingContextCommsColReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {
		return buildAO(element);
	}

	/**
	 * The first call reads the file and caches the result. Later calls on any instance return that
	 * same list without reading the file again.
	 */
	public synchronized List<TrainingContextCommsColReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {
		synchronized (TrainingContextCommsColXMLReader.class) {
			if (!isInitialized) {
				items = super.readAllItems();
				isInitialized = true;
			}
			return items;
		}
	}

}

package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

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
 * This class is able to instantiate an AlternateRoutesCol from corresponding XML
 * fragments.
 * 
 */
public class AlternateRoutesColXMLReader extends XmlReader<AlternateRoutesColReadOnlyInterface> {

	/**
	 * Indicates whether the object has already been parsed.
	 */
	private static boolean isInitialized = false; 
	/**
	 * All the objects parsed by the class so far.
	 */
	private static List<AlternateRoutesColReadOnlyInterface> items = null; 

	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " AlternateRoutesColXMLReader : element parameter is null ";

	private static final String DOM_EXCEPTION_MESSAGE = " AlternateRoutesColXMLReader : DOMException : DOMString overloaded ";

	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " AlternateRoutesColXMLReader : NumberFormatException ";

	private static final String ALTERNATE_ROUTES_XML_READER_CONST = "alternateRoutes";

	/**
	 * This constructor should be called before the parsing.
	 * 
	 * @param XMLFilePath
	 *            The xml file from which objects should be parsed.
	 */
	public AlternateRoutesColXMLReader(String XMLFilePath) throws BadParameterException {
		/*
		 * The parameters for the super class are: - the name of the class - the
		 * path for the XML files - XPath expression
		 */
		super("AlternateRoutesCol", XMLFilePath, "/" + "AlternateRoutesCol|" + "/*/"
				+ "AlternateRoutesCol");
	}

	
	/**
	 * This method builds an instance from the given DOM element.
	 * 
	 * @param element
	 *            : The DOMElement used to build the AO to instantiate
	 * @return An instance of AlternateRoutesCol
	 * @throws AoCreationException
	 *             : This exception can happen during the reading of XML
	 *             definitions
	 * 
	 * 
	 */
	public static final AlternateRoutesColReadOnlyInterface buildAO(
			final Element element) throws AoCreationException {

		/*
		 * We check the element is not null.
		 */
		if (element == null) {
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}

		/*
		 * Initialization of variables.
		 */

		AlternateRoutesColReadOnlyInterface ao = null;
		Element elem = element;
		NodeList elements = null;
		// The list stays empty when there are no alternateRoutes children, and the collection is
		// still built.
		ArrayList<AlternateRouteReadOnlyInterface> alternateRoutesList = new ArrayList<AlternateRouteReadOnlyInterface>();
		AlternateRouteReadOnlyInterface alternateRoute = null;
		try {

			/*
			 * Try to parse the value of each attribute or to build each
			 * subObject by calling the builder of this subObject
			 */

			elements = element.getElementsByTagName(ALTERNATE_ROUTES_XML_READER_CONST);
			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);
				// The tag search covers all descendants, so the parent check keeps only direct
				// children, in document order.
				if (element.equals(elem.getParentNode())) {
					// Each route is also registered in the static map of AlternateRouteXMLReader.
					// One failing route aborts the whole collection, but routes built before it
					// stay registered.
					alternateRoute = AlternateRouteXMLReader.buildAO(elem);
					alternateRoutesList.add(alternateRoute);
				}
			}

			/*
			 * Now that all attributes have been resolved, we can use them in
			 * order to instantiate the AO
			 */

			ao = new AlternateRoutesCol(alternateRoutesList);

			return ao;
		} catch (DOMException ex) {
			// Only these two exception types are wrapped. Others propagate unchanged.
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);

		}
	}

	/**
	 * In this case, the instance cannot be retrieved from memory.
	 * 
	 */
	@Override
	public AlternateRoutesColReadOnlyInterface buildAOFromDomElement(
			final Element element) throws AoCreationException {
		return AlternateRoutesColXMLReader
				.buildAO(element);
	}


	/**
	 * reads all classes AlternateRoutesCol from the XML file (synchronized).
	 * 
	 * @return A list with all the instances of AlternateRoutesCol
	 */
	@Override
	public synchronized List<AlternateRoutesColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		// The cache fields are static, so the first successful read serves every reader, whatever
		// file path it was given. If the super call throws, the flag stays false and the next call
		// reads again.
		synchronized (AlternateRoutesColXMLReader.class) {
			if (!isInitialized) {
				items = super.readAllItems();
				isInitialized = true;
			}
			// Every call returns the same list object.
			return items;
		}
	}

}

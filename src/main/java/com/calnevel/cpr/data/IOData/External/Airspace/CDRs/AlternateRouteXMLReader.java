package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RouteName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RouteNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedRouteGeoDefinitionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedRouteGeoDefinitionXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is able to instantiate Alternate Routes from corresponding XML
 * fragments.
 * 
 */
public class AlternateRouteXMLReader implements
		ConstValuesReader<AlternateRouteReadOnlyInterface> {

	/** hashmap containing built objets */
	private static Map<RouteNameReadOnlyInterface, AlternateRouteReadOnlyInterface> map = new HashMap<RouteNameReadOnlyInterface, AlternateRouteReadOnlyInterface>();

	/**
	 * Gets the instance associated with the given key.
	 * 
	 * @param key
	 *            (index) of the searched instance
	 * @return An instance of AlternateRoute (may be null)
	 */
	public static final AlternateRouteReadOnlyInterface getAO(
			final RouteNameReadOnlyInterface key) {
		// Returns null when no route with this key has been built yet. The map is static, so every
		// reader instance shares it.
		return map.get(key);
	}

	/**
	 * Gets all previously built instances.
	 * 
	 * @return The hashmap containing all instances of AlternateRoute
	 */
	public static final Map<RouteNameReadOnlyInterface, AlternateRouteReadOnlyInterface> getAllInstances() {
		// This is the live static map, not a copy, so changes made through it alter the shared
		// registry.
		return map;
	}

	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " AlternateRouteXMLReader : element parameter is null ";

	private static final String DOM_EXCEPTION_MESSAGE = " AlternateRouteXMLReader : DOMException : DOMString overloaded ";

	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " AlternateRouteXMLReader : NumberFormatException ";

	private static final String NAME_XML_READER_CONST = "name";

	private static final String FL_LIMITS_XML_READER_CONST = "FLLimits";

	private static final String GEOGRAPHICAL_DEFINITION_XML_READER_CONST = "geographicalDefinition";

	private static final String CDRISSHORTENING_XML_READER_CONST = "cdrIsShortening";

	private static final String AUTOREPLACEBYCDR_XML_READER_CONST = "autoReplaceByCDR";

	/**
	 * This method builds an instance from the given DOM element and adds it
	 * to the hashmap with its own key.
	 * 
	 * @param element
	 *            : The DOMElement used to build the AO to instantiate
	 * @return An instance of AlternateRoute
	 * @throws AoCreationException
	 *             : This exception can happen during the reading of XML
	 *             definitions
	 * 
	 * 
	 */
	public static final AlternateRouteReadOnlyInterface buildAO(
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

		AlternateRouteReadOnlyInterface ao = null;
		Element elem = element;
		NodeList elements = null;
		RouteNameReadOnlyInterface name = null;
		FlightLevelRangeReadOnlyInterface FLLimits = null;
		ArrayList<OrderedRouteGeoDefinitionReadOnlyInterface> listgeographicalDefinition = new ArrayList<OrderedRouteGeoDefinitionReadOnlyInterface>();
		OrderedRouteGeoDefinitionReadOnlyInterface geographicalDefinition = null;
		boolean cdrIsShortening = true;
		Boolean autoReplaceByCDR = null;
		// Registration in the map is the last step, so any exception thrown before it leaves
		// nothing registered. A later route with an equal key replaces the earlier entry.
		try {

			/*
			 * Try to parse the value of each attribute or to build each
			 * subObject by calling the builder of this subObject
			 */
			String designatorName = null;
			// A missing name attribute is not rejected here. The DOM returns an empty string for
			// it, and that string is passed on to RouteName.
			designatorName = element.getAttribute(NAME_XML_READER_CONST);
			name = new RouteName(designatorName);

			// getElementsByTagName searches all descendants, so this takes the first FLLimits
			// anywhere below the element in document order. Unlike the loop below, it does not
			// check the parent.
			elem = (Element) element
					.getElementsByTagName(FL_LIMITS_XML_READER_CONST).item(0);
			// FLLimits is optional and stays null when the element is absent.
			if (elem != null) {
				FLLimits = FlightLevelRangeXMLReader.buildAO(elem);
			}
			elements = element
					.getElementsByTagName(GEOGRAPHICAL_DEFINITION_XML_READER_CONST);
			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);
				// The tag search is recursive, so only direct children are kept. Their document
				// order is preserved in the list, which stays empty when there are none.
				if (element.equals(elem.getParentNode())) {
					geographicalDefinition = OrderedRouteGeoDefinitionXMLReader
							.buildAO(elem);
					listgeographicalDefinition.add(geographicalDefinition);
				}
			}
			// parseBoolean gives true only for "true" in any case. A missing attribute gives
			// false, so the initial true is always overwritten.
			cdrIsShortening = Boolean.parseBoolean(element
					.getAttribute(CDRISSHORTENING_XML_READER_CONST));
			// autoReplaceByCDR has three states: null when the attribute is absent or empty,
			// otherwise true or false.
			if (!(element.getAttribute(AUTOREPLACEBYCDR_XML_READER_CONST)
					.equals(""))) {
				autoReplaceByCDR = Boolean.parseBoolean(element
						.getAttribute(AUTOREPLACEBYCDR_XML_READER_CONST));
			}
			/*
			 * Now that all attributes have been resolved, we can use them in
			 * order to instantiate the AO
			 */

			ao = new AlternateRoute(name, FLLimits, listgeographicalDefinition,
					cdrIsShortening, autoReplaceByCDR);

			/*
			 * we add the built instance to the hashmap with its own key
			 */
			map.put(ao.getKey(), ao);
			return ao;

		} catch (DOMException ex) {
			// Only DOMException and NumberFormatException are wrapped. Other runtime exceptions,
			// such as a ClassCastException from the casts, pass through unchanged.
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);

		}
	}

	/**
	 * In this case, the instance cannot be retrieved from memory.
	 * 
	 */
	public AlternateRouteReadOnlyInterface buildAOFromDomElement(
			final Element element) throws AoCreationException {
		// This delegates to the static builder, so instances built this way are also registered in
		// the shared map.
		return AlternateRouteXMLReader
				.buildAO(element);
	}

	public String getInstanceIdentifier() {
		return "AlternateRoute";
	}

	/**
	 * Nothing to set up: instances are registered through buildAO.
	 * 
	 */
	public void setParser() throws BadParameterException {

	}

	/**
	 * Returns all the instances of AlternateRoute built so far.
	 * 
	 * @return A list with all the instances of AlternateRoute
	 */
	public List<AlternateRouteReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {
		// Returns a new list with the routes registered so far, in HashMap order, which is
		// unspecified. The list is empty if buildAO was never called, since nothing is read from a
		// file here.
		Collection<AlternateRouteReadOnlyInterface> collection = getAllInstances()
				.values();
		return new java.util.ArrayList<AlternateRouteReadOnlyInterface>(
				collection);
	}

}

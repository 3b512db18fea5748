/*
 * Parses DefaultRoute elements and registers each result in a static map keyed by the route's
 * getKey value, which getAO and getAllInstances read back. Since the map is shared by every
 * instance of this reader, readAllItems returns all routes buildAO has registered so far, in
 * HashMap order, as a fresh list.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedRouteGeoDefinitionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedRouteGeoDefinitionXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DefaultRouteXMLReader implements  ConstValuesReader<DefaultRouteReadOnlyInterface>{

	/**
	 * Routes with an equal key replace earlier ones, because put overwrites the existing entry.
	 */
	private static Map<java.lang.Short, DefaultRouteReadOnlyInterface> map = new HashMap<>();

// STATIC METHODS

	public static final DefaultRouteReadOnlyInterface getAO (java.lang.Short key) {
		return map.get(key);
	}

	public static final Map<java.lang.Short, DefaultRouteReadOnlyInterface> getAllInstances() {
		return map;
	}

	public static final DefaultRouteReadOnlyInterface buildAO (Element element) throws AoCreationException {
		if (element == null) throw new AoCreationException(" DefaultRouteXMLReader : element parameter is null ");
			DefaultRouteReadOnlyInterface ao = null;
			Element elem = element;
			NodeList elements = null;
			short dummyKey = -1;
			ArrayList<OrderedRouteGeoDefinitionReadOnlyInterface> geographicalDefinitions = new ArrayList<OrderedRouteGeoDefinitionReadOnlyInterface>();
			OrderedRouteGeoDefinitionReadOnlyInterface geographicalDefinition = null;
			DefaultRouteKeyReadOnlyInterface theRouteKey = null;

		try {
			// dummyKey must parse as a short: an absent attribute reads as an empty string and
			// makes parseShort throw NumberFormatException, and so does an out-of-range value such
			// as 40000.
			dummyKey = Short.parseShort(element.getAttribute("dummyKey"));

			elements = element.getElementsByTagName("geographicalDefinition");
			for (int i=0; i < elements.getLength(); i++) {
				elem = (Element) elements.item(i);
				// The tag search also returns nested matches, so only direct children count as
				// this route's definitions; they are added in document order.
				if (element.equals (elem.getParentNode()))  {
					geographicalDefinition = OrderedRouteGeoDefinitionXMLReader.buildAO (elem);
					geographicalDefinitions.add(geographicalDefinition);
				}
			}

			elem = (Element) element.getElementsByTagName("theRouteKey").item(0);
			theRouteKey = DefaultRouteKeyXMLReader.buildAO(elem);

			ao = new DefaultRoute(dummyKey, geographicalDefinitions, theRouteKey);
			// Registration happens only after the whole route is built, so an element that fails
			// leaves the map unchanged.
			map.put (ao.getKey(), ao);
			return ao;
		}
		catch (DOMException ex) {
			throw new AoCreationException(" DefaultRouteXMLReader : DOMException : DOMString overloaded ", ex);
		}
		catch (NumberFormatException ex) {
			throw new AoCreationException(" DefaultRouteXMLReader : NumberFormatException ", ex);
		}
	}


// DYNAMIC METHODS

	public DefaultRouteReadOnlyInterface buildAOFromDomElement (Element element) throws AoCreationException {
		return buildAO (element);
	}


// ConstValuesReader INTERFACE METHODS

    	public String getInstanceIdentifier() {
		return "DefaultRoute";
	}

	public List<DefaultRouteReadOnlyInterface> readAllItems() throws ReadException, AoCreationException{
		// Copying into a new java.util.ArrayList detaches the returned list from the map's live
		// values view.
		Collection<DefaultRouteReadOnlyInterface> collection = DefaultRouteXMLReader.getAllInstances().values();
		return new java.util.ArrayList<>(collection);
		}

   	public void setParser() throws BadParameterException {
    
	}
}

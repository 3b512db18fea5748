package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 *  Class which supports XML deserialization of Ordered RouteGeoDefinitionAO
 */
public class OrderedRouteGeoDefinitionXMLReader {

    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " OrderedRouteGeoDefinitionXMLReader : element parameter is null ";
    private static final String DOM_EXCEPTION_MESSAGE = " OrderedRouteGeoDefinitionXMLReader : DOMException : DOMString overloaded ";
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " RouteGeoDefinitionXMLReader : NumberFormatException ";
    private static final String ROUTE_GEO_DEFINITION_XML_READER_CONST = "routeGeoDefinition";
    private static final String ORDER_XML_READER_CONST = "order";    

    /**
     * Builds an OrderedRouteGeoDefinitionAO from a DOM tree.
     * 
     * @param element the DOM tree object
     * @return an OrderedRouteGeoDefinitionAO as  OrderedRouteGeoDefinitionReadOnlyInterface
     * @throws AoCreationException
     */
    public static final OrderedRouteGeoDefinitionReadOnlyInterface buildAO(final Element element) throws AoCreationException {

        // check parameter definition
        if (element == null) {
            throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
        }

        // AO reference object
        OrderedRouteGeoDefinitionReadOnlyInterface ao = null;

        // local element used to read DOM tree
        Element elem = element;

        // OrderedRouteGeoDefinitionAO attributes
        int order = -1;
        RouteGeoDefinitionReadOnlyInterface routeGeoDefinition = null;
        
        // order is parsed before routeGeoDefinition is read, so a missing or non-integer order
        // fails first. The initial -1 never reaches the constructor.
        try {
        	// order
        	order = Integer.parseInt(element.getAttribute(ORDER_XML_READER_CONST)); 
        	// routeGeoDefinition
        	elem = (Element) element.getElementsByTagName(ROUTE_GEO_DEFINITION_XML_READER_CONST).item(0);
        	// Uses the first routeGeoDefinition descendant at any depth. When none exists, item(0)
        	// is null and null is passed on.
        	routeGeoDefinition = RouteGeoDefinitionXMLReader.buildAO(elem);        	
            // build the AO
            ao = new OrderedRouteGeoDefinition(order, routeGeoDefinition);
            return ao;

        } catch (DOMException e) {
            throw new AoCreationException(DOM_EXCEPTION_MESSAGE, e);            
        } catch (NumberFormatException e) {
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, e);                        
        }
    }


    /**
     * Delegates to the static buildAO with the same results.
     */
    public OrderedRouteGeoDefinitionReadOnlyInterface buildAOFromDomElement(final Element ele) throws AoCreationException {
        return buildAO(ele);
    }

}

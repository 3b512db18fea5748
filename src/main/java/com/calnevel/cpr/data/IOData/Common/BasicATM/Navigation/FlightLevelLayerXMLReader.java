/*
 * Builds a FlightLevelLayer from an XML element. It collects the flightLevelLayerElements elements
 * that are direct children, converts each through FlightLevelLayerElementXMLReader.buildAO in
 * document order, and passes the resulting list to the FlightLevelLayer constructor;
 * buildAOFromDomElement forwards to the same static method.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Support class for XML deserialization of FlightLevelLayerAO.
 */
public class FlightLevelLayerXMLReader {

    public static final FlightLevelLayerReadOnlyInterface buildAO(final Element inputElement) throws AoCreationException {

        if (inputElement == null) {
            throw new AoCreationException(
                    " FlightLevelLayerXMLReader : element parameter is null ");
        }

        FlightLevelLayerReadOnlyInterface ao = null;

        // local element used to read input element
        Element elem = inputElement;
        NodeList elements = null;

          // With no matching children the list stays empty, and an empty layer is still built.
          ArrayList<FlightLevelLayerElementReadOnlyInterface> flightLevelLayerElementList =
                 new ArrayList<FlightLevelLayerElementReadOnlyInterface>();

        FlightLevelLayerElementReadOnlyInterface flightLevelLayerElement = null;

        try {

            // flightLevelLayerElements
            elements = inputElement.getElementsByTagName("flightLevelLayerElements");
           // getElementsByTagName also returns matches nested at any depth, so the parent check
           // below keeps only direct children. For example, if a child element itself contains
           // another flightLevelLayerElements, only the child is read and the grandchild is
           // skipped.
           for (int index = 0; index < elements.getLength(); index++) {
                elem = (Element) elements.item(index);
                if (inputElement.equals(elem.getParentNode())) {
                    // Any exception from one element leaves the method, so no partial layer is
                    // ever returned.
                    flightLevelLayerElement = FlightLevelLayerElementXMLReader.buildAO(elem);
                    flightLevelLayerElementList.add(flightLevelLayerElement);
                }
            }
            // build the AO
            ao = new FlightLevelLayer(flightLevelLayerElementList);

            return ao;

        } catch (final org.w3c.dom.DOMException e) {
            throw new AoCreationException(" FlightLevelLayerXMLReader : DOMException : DOMString overloaded "
                    , e);
        } catch (final java.lang.NumberFormatException e) {
            throw new AoCreationException(" FlightLevelLayerXMLReader : NumberFormatException "
                    , e);
        }
    }

    public FlightLevelLayerReadOnlyInterface buildAOFromDomElement(final Element ele) throws AoCreationException {
        return buildAO(ele);
    }
}

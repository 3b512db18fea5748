/*
 * Builds airway objects from DOM elements and records each one in a static registry keyed by the
 * airway's own key. buildAO reads the uid child, the order attribute, an optional restriction
 * child and the direct segments children, hands each part to the matching reader, then constructs
 * an Airway and stores it. getAO, getAllInstances and readAllItems only report what earlier
 * buildAO calls stored, so an airway is absent until its element has been built.
 * AirwaysColXMLReader feeds each direct airways child through buildAO.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayUniqueIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayUniqueIdXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AirwayXMLReader implements ConstValuesReader<AirwayReadOnlyInterface> {


    /**
     * Shared by all instances and threads. A later airway with an equal key replaces the earlier
     * entry, and nothing is ever removed.
     */
    private static Map<AirwayUniqueIdReadOnlyInterface, AirwayReadOnlyInterface> map = new HashMap();

    public static final AirwayReadOnlyInterface getAO(AirwayUniqueIdReadOnlyInterface key) {
        return map.get(key);
    }

    /**
     * Returns the live registry map itself, so callers see later additions and can also modify it.
     */
    public final static Map<AirwayUniqueIdReadOnlyInterface, AirwayReadOnlyInterface> getAllInstances() {
        return map;
    }

    public final static AirwayReadOnlyInterface buildAO(Element element) throws AoCreationException {

        if (element == null) {
            throw new AoCreationException(" AirwayXMLReader : element parameter is null ");
        }


        AirwayReadOnlyInterface ao = null;

        Element elem = element;
        NodeList elements = null;

        AirwayUniqueIdReadOnlyInterface theAirwayUid = null;
        short order = -1;

        AirwayRestrictionReadOnlyInterface airwayRestriction = null;

        ArrayList<RouteSegmentReadOnlyInterface> listsegments = new ArrayList<RouteSegmentReadOnlyInterface>();
        RouteSegmentReadOnlyInterface segment = null;

        try {

            // getElementsByTagName searches all descendants, so this takes the first theAirwayUid
            // in document order. A missing or non-numeric order attribute reaches parseShort as an
            // empty or bad string, which throws, so no airway is stored.
            elem = (Element) element.getElementsByTagName("theAirwayUid").item(0);
            theAirwayUid = AirwayUniqueIdXMLReader.buildAO(elem);
            order = Short.parseShort(element.getAttribute("order"));

            elem = (Element) element.getElementsByTagName("airwayRestriction").item(0);
            if (elem != null)
            {
                airwayRestriction = AirwayRestrictionXMLReader.buildAO(elem);
            }

            elements = element.getElementsByTagName("segments");
            for (int index = 0; index < elements.getLength(); index++) {
                elem = (Element) elements.item(index);
                // only direct children of this element are segments of this airway
                if (element.equals(elem.getParentNode())) {
                    segment = RouteSegmentXMLReader.buildAO(elem);
                    listsegments.add(segment);
                }
            }

            // Registration happens only after every part has been built, so a failure anywhere
            // above leaves this registry unchanged.
            ao = new Airway(theAirwayUid, order, airwayRestriction, listsegments);

            // add Ao to map
            map.put(	ao.getKey(),
                    ao);
        } catch(DOMException ex) {
            throw new AoCreationException(" AirwayXMLReader : DOMException : DOMString overloaded ", ex);
        } catch(NumberFormatException ex) {
            throw new AoCreationException(" AirwayXMLReader : NumberFormatException ", ex);
        }

        return ao;
    }


    public  AirwayReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }


    //-------------------------------------------------
    //          PROXY INTERFACE
    // ------------------------------------------------ /
    public String getInstanceIdentifier() {
        return "Airway";
    }

    public void setParser() throws BadParameterException {
    }


    public List<AirwayReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
        Collection<AirwayReadOnlyInterface> collection = AirwayXMLReader.getAllInstances().values();
        // Copies the values at call time, so the list is a snapshot that later buildAO calls do
        // not change. It is empty if nothing has been built yet.
        return new java.util.ArrayList<AirwayReadOnlyInterface>(collection);
    }
}

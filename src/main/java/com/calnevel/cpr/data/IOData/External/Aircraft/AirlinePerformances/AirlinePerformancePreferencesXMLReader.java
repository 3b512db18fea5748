/*
 * Builds one AirlinePerformancePreferences from an element holding an aircraftAndOperator key and
 * cruise, climb and descent preferences, hands each part to its own reader, and stores the result
 * in a static map under its key. getAO, getAllInstances and readAllItems read only that map, so
 * they reflect just the elements already passed to buildAO, for example by
 * AirlinePerformancePreferencesColXMLReader. The key reader looks up airlines in AirlineXMLReader,
 * so those airlines must be built before these elements are read.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class AirlinePerformancePreferencesXMLReader implements
        ConstValuesReader<AirlinePerformancePreferencesReadOnlyInterface> {

    /** Built instances, keyed by aircraft and operator. */
    private static Map<AirlinePreferenceKeyReadOnlyInterface, AirlinePerformancePreferencesReadOnlyInterface> map = new HashMap<AirlinePreferenceKeyReadOnlyInterface, AirlinePerformancePreferencesReadOnlyInterface>();

    /** Returns the instance matching the given key. */
    public static final AirlinePerformancePreferencesReadOnlyInterface getAO(
            final AirlinePreferenceKeyReadOnlyInterface key) {
        // Null when nothing with an equal key has been built.
        return map.get(key);
    }

    /**
     * Returns the live map rather than a copy.
     */
    public static final Map<AirlinePreferenceKeyReadOnlyInterface, AirlinePerformancePreferencesReadOnlyInterface> getAllInstances() {
        return map;
    }

    /**
     * Builds a AirlinePerformancePreferences from an element. The aircraft and
     * operator key and the cruise, climb and descent preferences are specified
     * by child elements.
     * @param element Element, element whose children are taken into account.
     * @return AirlinePerformancePreferences the new built AirlinePerformancePreferences.
     */
    public static final AirlinePerformancePreferencesReadOnlyInterface buildAO(final Element element) throws AoCreationException {
        // A null element is refused before any child is looked up.
        if (element == null)
            throw new AoCreationException(" AirlinePerformancePreferencesXMLReader : element parameter is null ");
         AirlinePerformancePreferencesReadOnlyInterface ao = null;
         Element elem = element;

         AirlinePreferenceKeyReadOnlyInterface aircraftAndOperator = null;
         CruisePreferenceReadOnlyInterface cruise = null;
         ClimbPreferenceReadOnlyInterface climb = null;
         DescentPreferenceReadOnlyInterface descent = null;


        try {

            //aircraftAndOperator
            elem = (Element) element.getElementsByTagName("aircraftAndOperator").item(0);
            // The first aircraftAndOperator at any depth is used; when there is none, item(0)
            // gives null, and the key reader rejects that with AoCreationException.
            aircraftAndOperator = AirlinePreferenceKeyXMLReader.buildAO(elem);

            //cruise
            elem = (Element) element.getElementsByTagName("cruise").item(0);
            // Cruise and climb follow the same pattern, and a missing element reaches their
            // readers as null, which they reject.
            cruise = CruisePreferenceXMLReader.buildAO(elem);

            //climb
            elem = (Element) element.getElementsByTagName("climb").item(0);
            climb = ClimbPreferenceXMLReader.buildAO(elem);

            //descent
            elem = (Element) element.getElementsByTagName("descent").item(0);
            // The parts are read in a fixed order, so the first part that fails decides which
            // AoCreationException the caller gets.
            descent = DescentPreferenceXMLReader.buildAO(elem);


            ao = new AirlinePerformancePreferences(aircraftAndOperator, cruise, climb, descent);
            // An entry with an equal key that is already in the map is replaced by this one.
            map.put(ao.getKey(), ao);

        } catch (DOMException ex) {
            throw new AoCreationException(" AirlinePerformancePreferencesXMLReader : DOMException : DOMString overloaded ",ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" AirlinePerformancePreferencesXMLReader : NumberFormatException ",ex);
        }

        return ao;
    }

    public AirlinePerformancePreferencesReadOnlyInterface buildAOFromDomElement(
            final Element element) throws AoCreationException {
        return buildAO(element);
    }

    @Override
    public String getInstanceIdentifier() {
        return AirlinePerformancePreferences.class.getSimpleName();
    }

    @Override
    public List<AirlinePerformancePreferencesReadOnlyInterface> readAllItems()
            throws ReadException, AoCreationException {
        // Lists what buildAO has registered so far, in HashMap order; the list is empty before the
        // first call.
        Collection<AirlinePerformancePreferencesReadOnlyInterface> collection = getAllInstances().values();
        return new ArrayList<AirlinePerformancePreferencesReadOnlyInterface>(collection);
    }

    /**
     * Does nothing; reading works without a parser.
     */
    @Override
    public void setParser() throws BadParameterException {
    }

}

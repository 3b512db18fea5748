package com.calnevel.cpr.data.IOData.External.Meteo;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationHoursReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationHoursXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Builds MeteoTuning objects and registers each one in a static map keyed by a Boolean.
 * readAllItems returns that registry and does not read a file.
 */
public class MeteoTuningXMLReader implements ConstValuesReader<MeteoTuningReadOnlyInterface> {
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " MeteoTuningXMLReader : element parameter is null ";
    private static final String DOM_EXCEPTION_MESSAGE = " MeteoTuningXMLReader : DOMException : DOMString overloaded ";
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " MeteoTuningXMLReader : NumberFormatException ";
    private static final String DUMMY_KEY_XML_READER_CONST = "dummyKey";
    private static final String DELAY_METEO_DATA_INVALID_XML_READER_CONST = "delayMeteoDataInvalid";
    private static final String CONSULTATION_PERIOD_XML_READER_CONST = "consultationPeriod";

    /**
     * A Map for reading purpose
     */
    private static Map<Boolean, MeteoTuningReadOnlyInterface> map = new HashMap<Boolean, MeteoTuningReadOnlyInterface>();

    /**
     * Get the MeteoTuning Active Object from the internal Map
     *
     * @param key the Boolean of the <code>MeteoTuning</code> item
     * @return the MeteoTuning Active Object, or null if it can not be found
     */
    public static final MeteoTuningReadOnlyInterface getAO(final Boolean key) {

        // With a Boolean key the map holds at most one item per key value. Lookups return null
        // until a matching item is built.
        return (map.get(key));

    }

    /**
     * Get all the instances of the MeteoTuning Active Objects from the internal Map
     *
     * @return the Map that associates a Boolean to a <code>MeteoTuning</code> item
     */
    public static final Map<Boolean, MeteoTuningReadOnlyInterface> getAllInstances() {
        return (map);
    }

    public static final MeteoTuningReadOnlyInterface buildAO(final Element element) throws AoCreationException {
        if (element == null) {
            throw (new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE));
        }
        MeteoTuningReadOnlyInterface ao = null;

        Element elem = element;
        // local variables identical to the field attributes
        SPDurationHoursReadOnlyInterface delayMeteoDataInvalid = null;
        // This initial value is always overwritten by the parsed attribute before use.
        boolean dummyKey = true;
        SPDurationHoursReadOnlyInterface consultationPeriod = null;

        try {
            // delay meteo data invalid
            elem = (Element) element.getElementsByTagName(DELAY_METEO_DATA_INVALID_XML_READER_CONST).item(0);
            // Both durations are taken from the first descendant with their tag name, at any
            // depth.
            delayMeteoDataInvalid = SPDurationHoursXMLReader.buildAO(elem);

            // dummy key
            dummyKey = Boolean.parseBoolean(element.getAttribute(DUMMY_KEY_XML_READER_CONST));

            // consultation period
            elem = (Element) element.getElementsByTagName(CONSULTATION_PERIOD_XML_READER_CONST).item(0);
            consultationPeriod = SPDurationHoursXMLReader.buildAO(elem);

            // dummyKey is true only when the attribute reads "true" in any letter case. A missing
            // attribute gives "" and therefore false.
            ao = new MeteoTuning(delayMeteoDataInvalid, dummyKey, consultationPeriod);
            // Building a second item with the same key replaces the first one in the map.
            map.put(ao.getKey(), ao);

        } catch (DOMException ex) {
            throw (new AoCreationException(DOM_EXCEPTION_MESSAGE, ex));
        } catch (NumberFormatException ex) {
            throw (new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex));
        }
        return ao;

    }

    /**
     * Build an Active Object from an Element
     *
     * @param element an Element from which the Active Object will be built
     * @return an Active Object
     * @throws com.calnevel.cpr.comw.proxy.common.AoCreationException if element parameter is null, or any exception occurs during
     *                                          <code>MeteoTuning</code> Active Object construction
     */

    public MeteoTuningReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {

        // Active Object construction
        return MeteoTuningXMLReader.buildAO(element);
    }

    /**
     * No parser is needed; does nothing.
     */
    public void setParser() throws BadParameterException {


    }


    /**
     * @return the identifier of the instances read by this reader
     */

    public java.lang.String getInstanceIdentifier() {
        return "MeteoTuning";

    }

    /**
     * method for reading collection items
     *
     * @return the list of all registered items
     * @throws com.calnevel.cpr.comw.proxy.common.ReadException        if Active Object reading failed
     * @throws com.calnevel.cpr.comw.proxy.common.AoCreationException if element parameter is null, or any exception occurs during
     *                                          Active Object construction
     */
    public List<MeteoTuningReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
        // Empty until buildAO has registered an item.
        Collection<MeteoTuningReadOnlyInterface> collection = getAllInstances().values();
        return (new ArrayList<MeteoTuningReadOnlyInterface>(collection));
    }
}

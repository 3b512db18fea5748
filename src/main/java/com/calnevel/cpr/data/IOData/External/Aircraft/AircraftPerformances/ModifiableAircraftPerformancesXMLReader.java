/*
 * Turns an XML element describing one aircraft type into a ModifiableAircraftPerformances and
 * records it in a static map keyed by the new object's getKey. buildAO is the only method that
 * adds to that map, while getAO, getAllInstances and readAllItems only read it, so they see
 * nothing until buildAO has run on each element. The builder reads the aircraftType and acCategory
 * attributes and the optional pushbackDuration and deIcingDuration child elements, and rethrows
 * DOM, number-format and unknown-value failures as AoCreationException. Every reader instance
 * shares the map, which is a plain HashMap with no locking.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftCategory;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignator;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignatorReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class ModifiableAircraftPerformancesXMLReader implements
        ConstValuesReader<ModifiableAircraftPerformancesReadOnlyInterface> {
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " ModifiableAircraftPerformancesXMLReader : element parameter is null ";

    private static final String DOM_EXCEPTION_MESSAGE = " ModifiableAircraftPerformancesXMLReader : DOMException : DOMString overloaded ";

    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " ModifiableAircraftPerformancesXMLReader : NumberFormatException ";

    private static final String PUSHBACK_DURATION_XML_READER_CONST = "pushbackDuration";

    private static final String AIRCRAFT_TYPE_XML_READER_CONST = "aircraftType";

    private static final String DE_ICING_DURATION_XML_READER_CONST = "deIcingDuration";

    private static final String AC_CATEGORY_XML_READER_CONST = "acCategory";

    /** Built instances, keyed by aircraft type. */
    private static Map<ICAOAircraftTypeDesignatorReadOnlyInterface, ModifiableAircraftPerformancesReadOnlyInterface> map = new HashMap<ICAOAircraftTypeDesignatorReadOnlyInterface, ModifiableAircraftPerformancesReadOnlyInterface>();

    /** Returns the instance matching the given key. */
    public static final ModifiableAircraftPerformancesReadOnlyInterface getAO(
            final ICAOAircraftTypeDesignatorReadOnlyInterface key) {
        // Returns null when no performance set with an equal key has been built yet.
        return map.get(key);
    }

    /**
     * Hands out the live map itself, so a caller that changes it also changes what getAO and
     * readAllItems see.
     */
    public static final Map<ICAOAircraftTypeDesignatorReadOnlyInterface, ModifiableAircraftPerformancesReadOnlyInterface> getAllInstances() {
        return map;
    }

    /**
     * Builds a ModifiableAircraftPerformances from an element with
     * attributes. The pushback and de-icing durations are specified by
     * optional child elements.
     *
     * @param element
     *            Element, element whose attributes are taken into account.
     * @return ModifiableAircraftPerformances the new built
     *         ModifiableAircraftPerformances.
     */
    public static final ModifiableAircraftPerformancesReadOnlyInterface buildAO(
            final Element element) throws AoCreationException {
        // A null element is rejected before any attribute is read.
        if (element == null)
            throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);

        ModifiableAircraftPerformancesReadOnlyInterface ao = null;
        Element elem = element;

        ICAOAircraftTypeDesignatorReadOnlyInterface aircraftType = null;
        AircraftCategory acCategory = null;
        SPDurationMinutesReadOnlyInterface pushbackDuration = null;
        SPDurationMinutesReadOnlyInterface deIcingDuration = null;

        try {

            String aircraftTypeValue = null;
            aircraftTypeValue =
                    element
                            .getAttribute(AIRCRAFT_TYPE_XML_READER_CONST);
            // An absent aircraftType attribute is not checked here: DOM getAttribute returns an
            // empty string, and that string goes to the designator constructor unchanged.
            aircraftType = new ICAOAircraftTypeDesignator(
                    aircraftTypeValue);
            // The category is mandatory, so an absent attribute is rejected before valueOf is
            // tried. An unknown value makes valueOf throw IllegalArgumentException, which is
            // wrapped in AoCreationException below.
            if (element.getAttribute(AC_CATEGORY_XML_READER_CONST)
                    .equals("")) {
                throw new AoCreationException(
                        " ModifiableAircraftPerformancesXMLReader : "
                                + AC_CATEGORY_XML_READER_CONST
                                + " can not be resolved (no specified value) ");
            } else
                acCategory = AircraftCategory
                        .valueOf(element
                                .getAttribute(AC_CATEGORY_XML_READER_CONST));

            // pushbackDuration
            elem =
                    (Element) element
                            .getElementsByTagName(PUSHBACK_DURATION_XML_READER_CONST)
                            .item(0);
            // getElementsByTagName searches all descendants, so the first pushbackDuration at any
            // depth is used; when there is none, item(0) gives null and the duration stays null.
            if (elem != null)
                pushbackDuration = SPDurationMinutesXMLReader
                        .buildAO(elem);

            // deIcingDuration
            elem =
                    (Element) element
                            .getElementsByTagName(DE_ICING_DURATION_XML_READER_CONST)
                            .item(0);
            // Same lookup as for pushback, and a missing deIcingDuration likewise leaves that
            // duration null.
            if (elem != null)
                deIcingDuration = SPDurationMinutesXMLReader
                        .buildAO(elem);

            // Either duration may be null at this point, but type and category have both been set,
            // since any failure before here has already thrown.
            ao = new ModifiableAircraftPerformances(aircraftType,
                    acCategory,
                    pushbackDuration, deIcingDuration);
                // A later element whose key equals an earlier one replaces it, so if two elements
                // share an aircraftType only the second stays in the map.
                map.put(ao.getKey(), ao);
            return ao;
        } catch (DOMException ex) {
            throw new AoCreationException(DOM_EXCEPTION_MESSAGE,
                    ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
        } catch (IllegalArgumentException ex) {
            // NumberFormatException is a subclass of IllegalArgumentException, so its handler must
            // stay above this broader one; swapping them makes it unreachable and the code no
            // longer compiles. This handler catches Enum.valueOf rejecting a category name that
            // matches no constant exactly, including one that differs only in case.
            throw new AoCreationException(" ModifiableAircraftPerformancesXMLReader : IllegalArgumentException : unknown value ", ex);
        }

    }

    /**
     * Instance entry point for callers holding the reader as a ConstValuesReader; it delegates to
     * the static builder and so fills the same shared map.
     */
    public ModifiableAircraftPerformancesReadOnlyInterface buildAOFromDomElement(
            final Element element) throws AoCreationException {
        return buildAO(element);
    }

    @Override
    public String getInstanceIdentifier() {
        // The identifier is the simple name of the built type, not of this reader.
        return ModifiableAircraftPerformances.class.getSimpleName();
    }

    @Override
    public List<ModifiableAircraftPerformancesReadOnlyInterface> readAllItems()
            throws ReadException, AoCreationException {
        // Reads no file: the list holds whatever buildAO has registered so far, is empty before
        // the first call, and follows HashMap iteration order, which is not fixed.
        Collection<ModifiableAircraftPerformancesReadOnlyInterface> collection = getAllInstances().values();
        return new com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList<ModifiableAircraftPerformancesReadOnlyInterface>(collection);
    }

    /**
     * Does nothing, because elements reach this reader only through buildAO calls.
     */
    @Override
    public void setParser() throws BadParameterException {
    }

}

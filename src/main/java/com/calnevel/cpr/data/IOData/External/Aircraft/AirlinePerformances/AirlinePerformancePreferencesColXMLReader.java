/*
 * Builds an AirlinePerformancePreferencesCol by passing each direct airlinePerfosPreferences child
 * of an element to AirlinePerformancePreferencesXMLReader and collecting the results in document
 * order. The constructor gives XmlReader a root name, the file path and an XPath expression that
 * matches the collection either at the document root or one level below it. readAllItems stores
 * the parent's result in static fields the first time it runs, so every reader instance after that
 * returns the same list, whatever path it was built with.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AirlinePerformancePreferencesColXMLReader
    extends
        XmlReader<AirlinePerformancePreferencesColReadOnlyInterface> {

    /**
     * Set once readAllItems has loaded items and never cleared, so later calls do not read the
     * file again.
     */
    private static boolean isInitialized = false;
    private static List<AirlinePerformancePreferencesColReadOnlyInterface> items = null;

    public AirlinePerformancePreferencesColXMLReader(
        final String XMLFilePath) throws BadParameterException {
        super("AirlinePerformancePreferencesCol", XMLFilePath,
                "/AirlinePerformancePreferencesCol|/*/AirlinePerformancePreferencesCol");
    }

    public static final AirlinePerformancePreferencesColReadOnlyInterface buildAO(
        final Element element) throws AoCreationException {

        if (element == null)
            throw new AoCreationException(
                    " AirlinePerformancePreferencesColXMLReader : element parameter is null ");
        AirlinePerformancePreferencesColReadOnlyInterface ao = null;
        Element elem = element;
        NodeList elements = null;
        ArrayList<AirlinePerformancePreferencesReadOnlyInterface> airlinePerfosPreferencesList = new com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList<AirlinePerformancePreferencesReadOnlyInterface>();
        AirlinePerformancePreferencesReadOnlyInterface airlinePerfosPreference = null;

        try {

            elements = element
                .getElementsByTagName("airlinePerfosPreferences");

            // getElementsByTagName also returns nested airlinePerfosPreferences elements; the
            // parent test below keeps only direct children of the given element.
            for (int index = 0; index < elements.getLength(); index++) {
                elem = (Element) elements.item(index);
                if (element.equals(elem.getParentNode())) {

                    // Building each child also registers it in the
                    // AirlinePerformancePreferencesXMLReader map.
                    airlinePerfosPreference =
                            AirlinePerformancePreferencesXMLReader
                                .buildAO(elem);
                    airlinePerfosPreferencesList
                        .add(airlinePerfosPreference);

                }

            }
            // When there are no matching children, the collection is built from an empty list.
            ao =
                    new AirlinePerformancePreferencesCol(
                        airlinePerfosPreferencesList);

        } catch (DOMException ex) {
            throw new AoCreationException(
                    " AirlinePerformancePreferencesColXMLReader : DOMException : DOMString overloaded ",
                    ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(
                    " AirlinePerformancePreferencesColXMLReader : NumberFormatException ",
                    ex);
        }

        return ao;

    }

    @Override
    public AirlinePerformancePreferencesColReadOnlyInterface
            buildAOFromDomElement(final Element element)
                throws AoCreationException {
        return buildAO(element);
    }

    @Override
    public synchronized List<AirlinePerformancePreferencesColReadOnlyInterface>
            readAllItems() throws ReadException, AoCreationException {
        // Locking on the class object guards the static fields across all instances, whereas the
        // synchronized method alone only locks the current instance.
        synchronized (AirlinePerformancePreferencesColXMLReader.class) {
            if (!isInitialized) {
                items = super.readAllItems();
                isInitialized = true;
            }
            return items;
        }
    }

}

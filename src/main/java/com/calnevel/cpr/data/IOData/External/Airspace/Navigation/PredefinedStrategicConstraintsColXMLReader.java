/*
 * Reads the XML file given to the constructor through XmlReader and turns its
 * PredefinedStrategicConstraintsCol element into a collection object. For each
 * strategicConstraints element directly under it, buildAO calls
 * PredefinedStrategicConstraintXMLReader.buildAO, which also records every constraint in that
 * class's static map. Reading all constraints here is therefore what fills the registry that later
 * getAO lookups depend on. readAllItems caches its result in static fields, so the file is parsed
 * once per class, and every instance shares that result.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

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
 * This class contains implementation of builder from domelement.
 * 
 * 
 */
public class PredefinedStrategicConstraintsColXMLReader
        extends
        XmlReader<PredefinedStrategicConstraintsColReadOnlyInterface> {

    /**
     * The cache belongs to the class, not to a file path. A second reader created with another
     * path gets back the items of the first successful read.
     */
    private static boolean isInitialized = false;
    private static List<PredefinedStrategicConstraintsColReadOnlyInterface> items =
            null;

    public PredefinedStrategicConstraintsColXMLReader(String XMLFilePath)
            throws BadParameterException {

        // The path expression is an XPath union. It accepts the collection either as the
        // document's root element or as a child of the root.
        super(
                "PredefinedStrategicConstraintsCol",
                XMLFilePath,
                "/PredefinedStrategicConstraintsCol|/*/PredefinedStrategicConstraintsCol");
    }


    /**
     * Builds the predefinedStrategicConstraintsCol AO from the domElement.
     * 
     * @param element
     * 
     * @return the built predefinedStrategicConstraintsCol AO
     * 
     * @exception AoCreationException
     *                if an unexpected exception occurred.
     */
    public final static PredefinedStrategicConstraintsColReadOnlyInterface buildAO(
            Element element) throws AoCreationException {

        if (element == null) {

            // Thrown before the try block, so the message is not wrapped a second time.
            throw new AoCreationException(
                    " PredefinedStrategicConstraintsColXMLReader : element parameter is null ");
        }

        //
        // Local members initialization
        //
        PredefinedStrategicConstraintsColReadOnlyInterface ao = null;
        Element elem = element;
        NodeList elements = null;
        ArrayList<PredefinedStrategicConstraintReadOnlyInterface> liststrategicConstraints =
                new ArrayList<PredefinedStrategicConstraintReadOnlyInterface>();

        PredefinedStrategicConstraintReadOnlyInterface strategicConstraints = null;

        try {

            // -------------------------------------------------------------------
            //
            // Composition management
            //
            // -------------------------------------------------------------------

            //
            // 1. Composition management for mandatory elements
            //

            // 1.1 strategicConstraints

            elements =
                    element.getElementsByTagName("strategicConstraints");

            // getElementsByTagName also returns strategicConstraints elements nested at any depth.
            // The parent check below keeps only those whose parent is this element and skips any
            // found deeper.
            for (int index = 0; index < elements.getLength(); index++) {

                elem = (Element)elements.item(index);

                // The composition node should be a direct son of the current
                // documentElement.

                if (element.equals(elem.getParentNode())) {
                    // A failure on any one constraint aborts the whole collection. Constraints
                    // built before it in the loop stay registered in
                    // PredefinedStrategicConstraintXMLReader's static map.
                    strategicConstraints =
                            PredefinedStrategicConstraintXMLReader.buildAO(elem);

                    liststrategicConstraints.add(strategicConstraints);
                }
            }

            // ----------------------------------------------------------------
            //
            // building instance of Ao
            //
            // -----------------------------------------------------------------
            ao =

                    new PredefinedStrategicConstraintsCol(
                        liststrategicConstraints);

            // An element with no direct strategicConstraints children still yields a collection,
            // built from an empty list.
            return ao;

        } catch (DOMException ex) {

            // No IllegalArgumentException catch is needed here, because the per-constraint builder
            // already converts its own valueOf failures into AoCreationException.
            throw new AoCreationException(
                    " PredefinedStrategicConstraintsColXMLReader : DOMException : DOMString overloaded ",
                    ex);
        } catch (java.lang.NumberFormatException ex) {
            throw new AoCreationException(
                    " PredefinedStrategicConstraintsColXMLReader : NumberFormatException ",
                    ex);
        }
    }


    @Override
    public PredefinedStrategicConstraintsColReadOnlyInterface buildAOFromDomElement(
            Element element) throws AoCreationException {

        return PredefinedStrategicConstraintsColXMLReader.buildAO(element);
    }


    /*
     * (non-Javadoc)
     * 
     * @see
     * com.calnevel.cpr.comw.proxy.xml.XmlReader#readAllItems()
     */
    @Override
    public synchronized List<PredefinedStrategicConstraintsColReadOnlyInterface> readAllItems()
            throws ReadException, AoCreationException {

        // Guarded by the class lock, so the file is read at most once. If
        // super.readAllItems throws, the flag stays false and the next call reads again.
        synchronized (PredefinedStrategicConstraintsColXMLReader.class) {
            if (!isInitialized) {
                items = super.readAllItems();
                isInitialized = true;
            }
            // Every caller after the first read receives the same list instance that
            // super.readAllItems returned.
            return items;
        }
    }

}

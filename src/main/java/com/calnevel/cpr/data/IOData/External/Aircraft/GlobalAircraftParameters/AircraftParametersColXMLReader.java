/*
 * Reads an AircraftParametersCol from an XML file whose root, or a child of the root, is an
 * AircraftParametersCol element. buildAO builds the first nested theAircraftPerformances element
 * through AircraftParametersXMLReader and wraps the result, possibly null, in a new
 * AircraftParametersCol. readAllItems keeps the superclass's result in static fields, so later
 * calls return that same list. DOM and number parse errors are rethrown as AoCreationException.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class AircraftParametersColXMLReader extends XmlReader<AircraftParametersColReadOnlyInterface> {
    // -----------------------------------
    //            Constructeurs
    // -----------------------------------
    public AircraftParametersColXMLReader(String XMLFilePath) throws BadParameterException {
        super("AircraftParametersCol", XMLFilePath, "/AircraftParametersCol|/*/AircraftParametersCol");
    }
    // -----------------------------------
    //              Méthodes
    // -----------------------------------


    /**
     * Builds a AircraftParametersCol associated object from a domElement
     * @param element Element
     * @throws AoCreationException
     * @return AircraftParametersCol
     */
    public static final AircraftParametersColReadOnlyInterface buildAO(Element element) throws AoCreationException {
        if (element == null) {
            throw new AoCreationException(" AircraftParametersColXMLReader : element parameter is null ");
        }
          AircraftParametersColReadOnlyInterface ao = null;
        Element elem = element;
        // 2) Retrieving each field
        //  - the aggregated/flat reference field
        AircraftParametersReadOnlyInterface theAircraftPerformances = null;

        try {

            // Parsing the aggregated/flat reference
            elem = (Element)element.getElementsByTagName("theAircraftPerformances").item(0);
            // A missing element leaves the reference null instead of failing; getElementsByTagName
            // searches all descendants, and only the first match is used.
            if (elem != null) {
                 // This nested build also puts the parameters into AircraftParametersXMLReader's
                 // static map, keyed by dummyKey.
                 theAircraftPerformances = AircraftParametersXMLReader.buildAO(elem);
            }

           //3) AircraftParametersCol creation
            ao = new AircraftParametersCol(theAircraftPerformances);

        }
        catch (DOMException ex) {
            throw new AoCreationException(" AircraftParametersColXMLReader : DOMException : DOMString overloaded ",ex);
        }
        catch (NumberFormatException ex) {
            throw new AoCreationException(" AircraftParametersColXMLReader : NumberFormatException ",ex);
        }

        return ao;
    }

    /**
     * Singleton sur la lecture de la collection
     */

    private static boolean isInitialized=false;
    /**
     * Static, so it is shared by every reader instance whatever its file path: the first
     * successful read is what all callers get.
     */
    private static List<AircraftParametersColReadOnlyInterface> items = null;


    @Override
    public AircraftParametersColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }

    @Override
    public synchronized List<AircraftParametersColReadOnlyInterface> readAllItems() throws
            ReadException, AoCreationException  {
            // Locks on the class because the cached fields are static; the method's own
            // synchronized only locks one instance.
            synchronized (AircraftParametersColXMLReader.class) {
                if (!isInitialized)  {
                    items = super.readAllItems();
                    // Set only after the read returns, so if it throws, the next call tries again.
                    isInitialized = true;
                }
                return items;
            }
        }


}

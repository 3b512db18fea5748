package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/* AO: ProcLegsPreDefCol
 * The ProcLegsPreDefColXMLReader is a static class effectively managing the AO
 * ProcLegsPreDefCol.  It is used to retrieve the representation of this AO. The source
 * for this transformation is a xml Dom elements list. If the representation cannot
 * be built, an AoCreationException is thrown.
 */
public class ProcLegsPreDefColXMLReader extends XmlReader<ProcLegsPreDefColReadOnlyInterface> {


    /**
     * Data members to avoid double parsing of the xml file
     */
    private static boolean isInitialized = false;
    private static List<ProcLegsPreDefColReadOnlyInterface> items = null;


    public ProcLegsPreDefColXMLReader(String XMLFilePath) throws BadParameterException {
        // Reads from XMLFilePath the ProcLegsPreDefCol element that is either the document root or
        // a child of the root.
        super("ProcLegsPreDefCol", XMLFilePath, "/ProcLegsPreDefCol|/*/ProcLegsPreDefCol");

    }

    /**
     * Build AO from a specific DOM Element
     *
     * @param element the DOM Element describing the AO
     *
     * @return the instance of the AO built from the DOM Element
     */
    public final static ProcLegsPreDefColReadOnlyInterface buildAO(Element element) throws AoCreationException {

        if (element == null)
            throw new AoCreationException(" ProcLegsPreDefColXMLReader : element parameter is null ");

        ProcLegsPreDefColReadOnlyInterface ao = null;
        Element elem = element;

        NodeList elements = null;
        // Keeps document order. An element without procedureLegs children gives an empty
        // collection, not an error.
        ArrayList<ProcLegPreDefReadOnlyInterface> procedureLegList = new ArrayList<ProcLegPreDefReadOnlyInterface>();
        ProcLegPreDefReadOnlyInterface procedureLeg = null;


        try {
            elements = element.getElementsByTagName("procedureLegs");
            for (int index = 0; index < elements.getLength(); index++) {

                elem = (Element) elements.item(index);
                // only direct children are legs of this collection
                if (element.equals(elem.getParentNode())) {

                    // Each leg is also registered in ProcLegPreDefXMLReader's shared map. A
                    // failing leg aborts the whole collection, but legs built before it stay
                    // registered.
                    procedureLeg = ProcLegPreDefXMLReader.buildAO(elem);

                    procedureLegList.add(procedureLeg);


                }

            }

            ao = new ProcLegsPreDefCol(procedureLegList);

            return ao;

        } catch (DOMException ex) {
            throw new AoCreationException(" ProcLegsPreDefColXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" ProcLegsPreDefColXMLReader : NumberFormatException ", ex);
        }


    }

    @Override
    public ProcLegsPreDefColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {

        return buildAO(element);
    }

    @Override
    public synchronized List<ProcLegsPreDefColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {

        // The cache is static, so the first successful read serves every instance, whatever path
        // it was built with. If super.readAllItems throws, the flag stays false and the next call
        // parses again.
        synchronized (ProcLegsPreDefColXMLReader.class) {
            if (!isInitialized) {

                items = super.readAllItems();
                isInitialized = true;
            }

            return items;
        }
    }


}

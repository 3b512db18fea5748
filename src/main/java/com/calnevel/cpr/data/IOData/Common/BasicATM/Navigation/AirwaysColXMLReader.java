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

/**
 * The class <code>AirwaysColXMLReader</code> is used to build a list of <code>AirwaysCol</code> objects by reading
 * data in XML file.
 *
 */
public class AirwaysColXMLReader extends XmlReader<AirwaysColReadOnlyInterface> {

    // items are read once and then cached
    private static boolean isInitialized = false;
    /**
     * Static, so once read, the cached list is returned by every instance whatever file path it
     * was given.
     */
    private static List<AirwaysColReadOnlyInterface> items = null;

    /**
     * CONSTRUCTOR.
     *
     * @param XMLFilePath The (absolute or relative) name of the XML file
     * 	containing the data to read
     * @throws BadParameterException
     */
    public AirwaysColXMLReader(String XMLFilePath) throws BadParameterException {
        // The path expression matches AirwaysCol either as the root element or as a direct child
        // of the root.
        super("AirwaysCol", XMLFilePath, "/AirwaysCol|/*/AirwaysCol");
    }

    public final static AirwaysColReadOnlyInterface buildAO(Element element) throws AoCreationException {

        if (element == null) {
            throw new AoCreationException(" AirwaysColXMLReader : element parameter is null ");
        }

        AirwaysColReadOnlyInterface ao = null;

        Element elem = element;
        NodeList elements = null;

        ArrayList<AirwayReadOnlyInterface> listairways = new ArrayList<AirwayReadOnlyInterface>();
        AirwayReadOnlyInterface airways = null;

        try {

            elements = element.getElementsByTagName("airways");
            for (int index = 0; index < elements.getLength(); index++) {
                elem = (Element) elements.item(index);
                // getElementsByTagName also returns airways nested deeper; only direct children
                // belong to this collection.
                if (element.equals(elem.getParentNode())) {
                    // Each airway built here is also registered in the static map of
                    // AirwayXMLReader.
                    airways = AirwayXMLReader.buildAO(elem);
                    listairways.add(airways);
                }
            }

            ao = new AirwaysCol(listairways);

        } catch (DOMException ex) {
            throw new AoCreationException(" AirwaysColXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            // Raised when a nested airway's order attribute, or another value inside it, fails to
            // parse.
            throw new AoCreationException(" AirwaysColXMLReader : NumberFormatException ", ex);
        }

        return ao;
    }

    @Override
    public AirwaysColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }

    /**
     * Reads all items on the first call and returns the cached list afterwards.
     *
     * @return List
     * @throws ReadException
     * @throws AoCreationException
     */
    @Override
    public synchronized List<AirwaysColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {

        // The class lock is held, so concurrent first calls from any instance read the file once.
        // If the read throws, the flag stays false and the next call reads again.
        synchronized (AirwaysColXMLReader.class) {
            if (!isInitialized) {
                items = super.readAllItems();
                isInitialized = true;
            }

            return items;
        }
    }

}

package com.calnevel.cpr.data.IOData.External.Meteo;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.OctantReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.OctantXMLReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the RelevantOctantsCol root from an XML file and collects the octants listed directly
 * under it. Results are cached in static fields.
 */
public class RelevantOctantsColXMLReader extends XmlReader<RelevantOctantsColReadOnlyInterface> {
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " RelevantOctantsColXMLReader : element parameter is null ";
    private static final String DOM_EXCEPTION_MESSAGE = " RelevantOctantsColXMLReader : DOMException : DOMString overloaded ";
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " RelevantOctantsColXMLReader : NumberFormatException ";
    private static final String THE_RELEVANT_OCTANTS_LIST_XML_READER_CONST = "theRelevantOctantsList";
    /**
     * Matches the root either as the document element or one level below it.
     */
    private static final String _RELEVANT__OCTANTS__COL_RELEVANTOCTANTSCOL_XML_READER_CONST = "/RelevantOctantsCol|/*/RelevantOctantsCol";
    private static final String RELEVANT_OCTANTS_COL_XML_READER_CONST = "RelevantOctantsCol";
    /**
     * the collection will be initialized only once
     */
    private static boolean isInitialized = false;
    /**
     * Static, so the cache is shared by all instances whatever file path they were given.
     */
    private static List<RelevantOctantsColReadOnlyInterface> items = null;

    /**
     * Constructor
     *
     * @param XMLFilePath the XML file path from wich the Active Object will be built
     * @throws BadParameterException if the file path is invalid
     */
    public RelevantOctantsColXMLReader(final String XMLFilePath) throws BadParameterException {
        super(RELEVANT_OCTANTS_COL_XML_READER_CONST, XMLFilePath, _RELEVANT__OCTANTS__COL_RELEVANTOCTANTSCOL_XML_READER_CONST);
    }


    /**
     * Build an Active Object of type <code>RelevantOctantsColReadOnlyInterface</code>
     * from a
     * <code>Element</code>.
     *
     * @param element <code>Element</code> from which the Active Object will be
     *                built
     * @return an Active Object of type
     * <code>RelevantOctantsColReadOnlyInterface</code>
     * @throws AoCreationException if element parameter is null, or any
     *                             exception occurs during
     *                             <code>RelevantOctantsCol</code>
     *                             Active Object construction
     */
    public static final RelevantOctantsColReadOnlyInterface buildAO(final Element element) throws AoCreationException {
        if (element == null) {
            throw (new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE));
        }
        RelevantOctantsColReadOnlyInterface ao = null;
        NodeList elements = null;

        Element elem = element;
        // local variables identical to the RelevantOctantsCol attributes
        ArrayList<OctantReadOnlyInterface> relevantOctants = new ArrayList<OctantReadOnlyInterface>();
        OctantReadOnlyInterface theRelevantOctantsList = null;

        try {
            // getElementsByTagName searches every depth, so octant lists nested under deeper
            // elements are returned as well and must be filtered.
            elements = element.getElementsByTagName(THE_RELEVANT_OCTANTS_LIST_XML_READER_CONST);
            for (int index = 0; index < elements.getLength(); index++) {
                elem = (Element) elements.item(index);
                // only direct children of the element are taken
                if (element.equals(elem.getParentNode())) {
                    theRelevantOctantsList = OctantXMLReader.buildAO(elem);
                    relevantOctants.add(theRelevantOctantsList);
                }
            }
            // With no matching children, the collection is built from an empty list instead of
            // failing.
            ao = new RelevantOctantsCol(relevantOctants);
        } catch (DOMException ex) {
            throw (new AoCreationException(DOM_EXCEPTION_MESSAGE, ex));
        } catch (NumberFormatException ex) {
            throw (new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex));
        }
        return ao;

    }

    /**
     * Build an Active Object of type <code>RelevantOctantsColReadOnlyInterface</code>
     * from a
     * <code>Element</code>.
     *
     * @param element <code>Element</code> from which the Active Object will be
     *                built
     * @return an Active Object of type
     * <code>RelevantOctantsColReadOnlyInterface</code>
     * @throws AoCreationException if element parameter is null, or any exception occurs during
     *                             <code>RelevantOctantsCol</code> Active Object construction
     */

    public RelevantOctantsColReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {

        return RelevantOctantsColXMLReader.buildAO(element);
    }

    /**
     * method for reading collection items, read only on the first call and cached afterwards
     *
     * @return the list of items
     * @throws ReadException        if Active Object reading failed
     * @throws AoCreationException  if element parameter is null, or any exception occurs during Active Object construction
     */
    public synchronized List<RelevantOctantsColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
        // The flag is set only after a successful read, so a read that throws is retried on the
        // next call.
        synchronized (RelevantOctantsColXMLReader.class) {
            if (!isInitialized) {
                items = super.readAllItems();
                isInitialized = true;

            }
            return (items);
        }
    }
}

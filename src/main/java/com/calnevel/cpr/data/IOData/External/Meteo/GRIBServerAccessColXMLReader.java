package com.calnevel.cpr.data.IOData.External.Meteo;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Reads the GRIBServerAccessCol root from an XML file. The result is cached in static fields
 * shared by every instance of this reader.
 */
public class GRIBServerAccessColXMLReader extends XmlReader<GRIBServerAccessColReadOnlyInterface> {

    /**
     * the collection will be initialized only once
     */
    private static boolean isInitialized = false;
    /**
     * Because this field is static, a later reader built with another file path still returns the
     * items read by the first successful call.
     */
    private static List<GRIBServerAccessColReadOnlyInterface> items = null;

    /**
     * Constructor
     *
     * @param XMLFilePath the XML file path from wich the Active Object will be built
     * @throws com.calnevel.cpr.comw.commontech.BadParameterException if the file path is invalid
     */
    public GRIBServerAccessColXMLReader(final String XMLFilePath) throws BadParameterException {
        // The path expression accepts the root either as the document element or one level below
        // it.
        super("GRIBServerAccessCol", XMLFilePath, "/GRIBServerAccessCol|/*/GRIBServerAccessCol");
    }


    /**
     * Build an Active Object of type <code>GRIBServerAccessColReadOnlyInterface</code>
     * from a
     * <code>Element</code>.
     *
     * @param element <code>Element</code> from which the Active Object will be
     *                built
     * @return an Active Object of type
     *         <code>GRIBServerAccessColReadOnlyInterface</code>
     * @throws com.calnevel.cpr.comw.proxy.common.AoCreationException   if element parameter is null, or any
     *                                                                  exception occurs during
     *                                                                  <code>GRIBServerAccessCol</code>
     *                                                                  Active Object construction
     */
    public static final GRIBServerAccessColReadOnlyInterface buildAO(final Element element) throws AoCreationException {
        final String NULL_ELEMENT_EXCEPTION_MESSAGE = " GRIBServerAccessColXMLReader : element parameter is null ";
        final String DOM_EXCEPTION_MESSAGE = " GRIBServerAccessColXMLReader : DOMException : DOMString overloaded ";
        final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " GRIBServerAccessColXMLReader : NumberFormatException ";

        if (element == null) {
            throw (new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE));
        }
        GRIBServerAccessColReadOnlyInterface ao = null;

        Element elem = element;
        // local variables identical to the GRIBServerAccessCol attributes
        GRIBServerAccessReadOnlyInterface association = null;

        try {
            // Only the first Association found at any depth is used. When there is none, the
            // collection is built with a null association instead of failing.
            elem = (Element) element.getElementsByTagName("Association").item(0);
            if (elem != null) {
                association = GRIBServerAccessXMLReader.buildAO(elem);
            }
            ao = new GRIBServerAccessCol(association);
        } catch (DOMException ex) {
            throw (new AoCreationException(DOM_EXCEPTION_MESSAGE, ex));
        } catch (NumberFormatException ex) {
            throw (new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex));
        }
        return ao;

    }

    /**
     * Build an Active Object of type <code>GRIBServerAccessColReadOnlyInterface</code>
     * from a
     * <code>Element</code>.
     *
     * @param element <code>Element</code> from which the Active Object will be
     *                built
     * @return an Active Object of type
     *         <code>GRIBServerAccessColReadOnlyInterface</code>
     * @throws com.calnevel.cpr.comw.proxy.common.AoCreationException if element parameter is null, or any exception occurs during
     *                                          <code>GRIBServerAccessCol</code> Active Object construction
     */

    public GRIBServerAccessColReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {

        return GRIBServerAccessColXMLReader.buildAO(element);
    }

    /**
     * method for reading collection items, read only on the first call and cached afterwards
     *
     * @return the list of items
     * @throws com.calnevel.cpr.comw.proxy.common.ReadException        if Active Object reading failed
     * @throws com.calnevel.cpr.comw.proxy.common.AoCreationException  if element parameter is null, or any exception occurs during Active Object construction
     */
    public synchronized List<GRIBServerAccessColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
        // The flag is set only after the read returns. A read that throws leaves it false, so the
        // next call reads the file again.
        synchronized (GRIBServerAccessColXMLReader.class) {
            if (!isInitialized) {
                items = super.readAllItems();
                isInitialized = true;

            }
            return (items);
        }
    }
}

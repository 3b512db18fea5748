package com.calnevel.cpr.data.IOData.External.Meteo;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Reads the MeteoTuningCol root from an XML file. The result is cached in static fields shared by
 * every instance of this reader.
 */
public class MeteoTuningColXMLReader extends XmlReader<MeteoTuningColReadOnlyInterface> {

    /**
     * the collection will be initialized only once
     */
    private static boolean isInitialized = false;
    /**
     * Because this field is static, a reader built later with another file path still returns the
     * items of the first successful read.
     */
    private static List<MeteoTuningColReadOnlyInterface> items = null;

    /**
     * Constructor
     *
     * @param XMLFilePath the XML file path from wich the Active Object will be built
     * @throws com.calnevel.cpr.comw.commontech.BadParameterException if the file path is invalid
     */
    public MeteoTuningColXMLReader(final String XMLFilePath) throws BadParameterException {
        // The path expression accepts the root as the document element or one level below it.
        super("MeteoTuningCol", XMLFilePath, "/MeteoTuningCol|/*/MeteoTuningCol");
    }


    /**
     * Build an Active Object of type <code>MeteoTuningColReadOnlyInterface</code>
     * from a
     * <code>Element</code>.
     *
     * @param element <code>Element</code> from which the Active Object will be
     *                built
     * @return an Active Object of type
     *         <code>MeteoTuningColReadOnlyInterface</code>
     * @throws com.calnevel.cpr.comw.proxy.common.AoCreationException   if element parameter is null, or any
     *                                                                  exception occurs during
     *                                                                  <code>MeteoTuningCol</code>
     *                                                                  Active Object construction
     */
    public static final MeteoTuningColReadOnlyInterface buildAO(final Element element) throws AoCreationException {
        final String NULL_ELEMENT_EXCEPTION_MESSAGE = " MeteoTuningColXMLReader : element parameter is null ";
        final String DOM_EXCEPTION_MESSAGE = " MeteoTuningColXMLReader : DOMException : DOMString overloaded ";
        final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " MeteoTuningColXMLReader : NumberFormatException ";

        if (element == null) {
            throw (new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE));
        }
        MeteoTuningColReadOnlyInterface ao = null;

        Element elem = element;
        // local variables identical to the MeteoTuningCol attributes
        MeteoTuningReadOnlyInterface meteoParams = null;

        try {
            // Only the first meteoParams at any depth is read. When it is absent, the collection
            // holds null instead of failing.
            elem = (Element) element.getElementsByTagName("meteoParams").item(0);
            if (elem != null) {
                meteoParams = MeteoTuningXMLReader.buildAO(elem);
            }
            ao = new MeteoTuningCol(meteoParams);
        } catch (DOMException ex) {
            throw (new AoCreationException(DOM_EXCEPTION_MESSAGE, ex));
        } catch (NumberFormatException ex) {
            throw (new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex));
        }
        return ao;

    }

    /**
     * Build an Active Object of type <code>MeteoTuningColReadOnlyInterface</code>
     * from a
     * <code>Element</code>.
     *
     * @param element <code>Element</code> from which the Active Object will be
     *                built
     * @return an Active Object of type
     *         <code>MeteoTuningColReadOnlyInterface</code>
     * @throws com.calnevel.cpr.comw.proxy.common.AoCreationException if element parameter is null, or any exception occurs during
     *                                          <code>MeteoTuningCol</code> Active Object construction
     */

    public MeteoTuningColReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {

        return MeteoTuningColXMLReader.buildAO(element);
    }

    /**
     * method for reading collection items, read only on the first call and cached afterwards
     *
     * @return the list of items
     * @throws com.calnevel.cpr.comw.proxy.common.ReadException        if Active Object reading failed
     * @throws com.calnevel.cpr.comw.proxy.common.AoCreationException  if element parameter is null, or any exception occurs during Active Object construction
     */
    public synchronized List<MeteoTuningColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
        // The flag is set only after the read returns. If the read throws, the next call tries
        // again.
        synchronized (MeteoTuningColXMLReader.class) {
            if (!isInitialized) {
                items = super.readAllItems();
                isInitialized = true;

            }
            return (items);
        }
    }
}

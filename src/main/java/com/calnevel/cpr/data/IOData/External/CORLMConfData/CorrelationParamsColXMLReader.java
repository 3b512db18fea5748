/*
 * Reads the correlation parameter set from a CorrelationParamsCol XML element. XmlReader gets the
 * root name, the file path and a path expression matching that element at the root or directly
 * below it. buildAOFromDomElement forwards to the static buildAO, which hands the first
 * theCorrelationParams element to CorrelationParamsXMLReader and wraps the result. That nested
 * builder also stores what it builds in its own static map. readAllItems caches its first
 * successful result in static fields shared by every instance.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CorrelationParamsColXMLReader extends
        XmlReader<CorrelationParamsColReadOnlyInterface> {

    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " CorrelationParamsColXMLReader : element parameter is null ";

    private static final String DOM_EXCEPTION_MESSAGE = " CorrelationParamsColXMLReader : DOMException : DOMString overloaded ";

    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " CorrelationParamsColXMLReader : NumberFormatException ";

    // ///////////////////////////////////////////////////////////////////////////////// Reader
    // Const
    private static final String CORRELATION__PARAMS__COL_CORRELATIONPARAMSCOL_XML_READER_CONST = "/CorrelationParamsCol|/*/CorrelationParamsCol";

    private static final String CORRELATION_PARAMS_COL_XML_READER_CONST = "CorrelationParamsCol";

    private static final String THE_CORRELATION_PARAMS_XML_READER_CONST = "theCorrelationParams";

    /**
     * Static, so the cache spans all instances. A second instance with a different file still
     * receives the first list read.
     */
    private static boolean isInitialized = false;

    private static List<CorrelationParamsColReadOnlyInterface> items = null;

    public CorrelationParamsColXMLReader(String XMLFilePath)
            throws BadParameterException {
        super(CORRELATION_PARAMS_COL_XML_READER_CONST, XMLFilePath,
                CORRELATION__PARAMS__COL_CORRELATIONPARAMSCOL_XML_READER_CONST);
    }

    static public final CorrelationParamsColReadOnlyInterface buildAO(
            Element element) throws AoCreationException {
        if (element == null) {
            throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
        }

        CorrelationParamsColReadOnlyInterface ao = null;

        // /////////////////////////////////////////////////// Local fields
        // variables

        Element elem = element;

        // Stays null when no theCorrelationParams element exists, and CorrelationParamsCol is then
        // built with null.
        CorrelationParamsReadOnlyInterface theCorrelationParams = null;

        // //////////////////////////////////////////////// General try_catch
        // block

        try {
            // ////////////////////////////////////////////////////////////////////
            // ////////////////////////////////////////////////////////////////////
            // ////////////////////////////////////////////////////////////////////
            // ////////////////////////////////////////////////////////////////////
            // ///////////////////////////////////////////////////////////////////////// Read
            // element : theCorrelationParams

            NodeList list = element
                    .getElementsByTagName(THE_CORRELATION_PARAMS_XML_READER_CONST);
            // Unlike the list readers, there is no parent check here. The first match at any depth
            // is used and later ones are ignored.
            if (list.getLength() > 0) {
                elem = (Element) list.item(0);
                if (elem != null) {
                    theCorrelationParams = CorrelationParamsXMLReader
                            .buildAO(elem);
                }
            }

            // ////////////////////////////////////////////// Create AO

            ao = new CorrelationParamsCol(
                    theCorrelationParams);

        }
        catch (DOMException ex) {
            // Keeps the DOMException as the cause; callers see only AoCreationException from this
            // method.
            throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
        }

        catch (NumberFormatException ex) {
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
        }

        return ao;
    } // end of static method

    /**
     * Holds no instance state, so calling it is the same as calling buildAO directly.
     */
    @Override
    public CorrelationParamsColReadOnlyInterface buildAOFromDomElement(
            Element element) throws AoCreationException {
        return buildAO(element);
    }

    /**
     * Method overridden for singleton-like behaviour
     */
    @Override
    public synchronized List<CorrelationParamsColReadOnlyInterface> readAllItems()
            throws ReadException, AoCreationException {
        // Synchronized on the class, so two threads cannot both parse the file. A failed read
        // leaves the flag false, so the file is read again on the next call.
        synchronized (CorrelationParamsColXMLReader.class) {
            if (!isInitialized) {
                items = super.readAllItems();
                isInitialized = true;
            }
            // Returns the cached list object itself, so every caller receives the same instance.
            return items;
        }
    }

}// End of class

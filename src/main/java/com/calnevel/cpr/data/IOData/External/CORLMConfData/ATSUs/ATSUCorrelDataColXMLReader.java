/*
 * Builds an ATSU correlation data collection from an ATSUCorrelDataCol XML element. XmlReader
 * receives the root name, the file path and a path expression matching that element as the root or
 * just below it. buildAOFromDomElement passes each match to the static buildAO. buildAO turns each
 * direct ATSUCorrelParamList child into one object through ATSUCorrelDataXMLReader and wraps the
 * list in ATSUCorrelDataCol. ATSUCorrelDataXMLReader registers what it builds in its own static
 * map, so reading this collection also fills that map. readAllItems caches its first successful
 * result statically.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.ATSUs;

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
 *  <b>Description:<br><br></b><i>Reading  ATSUCorrelDataCol data from xml file
 *                            <br><br></i>
 *
 *
 *
 *  <br>
 *  <b>Usage:<br><br></b>
 * <pre>(Example of use:
 *   - Init:
 *       String XMLFilePath="";
 *       ATSUCorrelDataColXMLReader theATSUCorrelDataColXMLReader_instance = new
 *                              ATSUCorrelDataColXMLReader(XMLFilePath);
 *
 *   - Read:
 *       List<ATSUCorrelDataColReadOnlyInterface> list = theATSUCorrelDataColXMLReader_instance.readAllItems();
 *
 *</pre>
 */

public class ATSUCorrelDataColXMLReader extends
        XmlReader<ATSUCorrelDataColReadOnlyInterface> {

    /**
     * Class-wide flag. It turns true only after super.readAllItems returns, so an exception leaves
     * it false and the file is parsed again on the next call.
     */
    static private boolean isInitialized = false;

    /**
     * Cached result shared by all instances. A second instance with a different path still gets
     * the list read first.
     */
    static private List<ATSUCorrelDataColReadOnlyInterface> items = null;

    public ATSUCorrelDataColXMLReader(final String XMLFilePath)
            throws BadParameterException {
        super("ATSUCorrelDataCol", XMLFilePath,
                "/ATSUCorrelDataCol|/*/ATSUCorrelDataCol");
    }

    /**
     * The null check comes first, so a missing element yields AoCreationException rather than a
     * NullPointerException inside the loop.
     */
    static public final ATSUCorrelDataColReadOnlyInterface buildAO(
            final Element element) throws AoCreationException {
        if (element == null) {
            throw new AoCreationException(
                    " ATSUCorrelDataColXMLReader : element parameter is null ");
        }

        ATSUCorrelDataColReadOnlyInterface ao = null;

        // ///////////////////////////////////////////////// Local fields
        // variables

        Element elem = element;

        NodeList elements = null;

        // Filled in document order. When no child matches it stays empty, and the collection is
        // built from the empty list.
        ArrayList<ATSUCorrelDataReadOnlyInterface> atsuCorrelDataList = new ArrayList<ATSUCorrelDataReadOnlyInterface>();

        ATSUCorrelDataReadOnlyInterface atsuCorrelData = null;

        // ///////////////////////////////////////////// General try_catch block

        try {
            // ////////////////////////////////////////////////////////////////////
            // ////////////////////////////////////////////////////////////////////
            // ////////////////////////////////////////////////////////////////////
            // ////////////////////////////////////////////////////////////////////
            // ///////////////////////////////////////////////////////////////////////// Read element
            // : ATSUCorrelParamList
            elements = element.getElementsByTagName("ATSUCorrelParamList");
            // The tag search covers all descendants, so the parent test below is what limits
            // entries to direct children.
            for (int index = 0; index < elements.getLength(); index++) {
                elem = (Element) elements.item(index);
                if (element.equals(elem.getParentNode())) {
                    // ATSUCorrelDataXMLReader resolves the element's ATSU reference and reads its
                    // volume data. Any failure there aborts the whole collection.
                    atsuCorrelData = ATSUCorrelDataXMLReader.buildAO(elem);
                    atsuCorrelDataList.add(atsuCorrelData);
                }
            }

            // //////////////////////////////////////////// Create AO

            ao = new ATSUCorrelDataCol(
                    atsuCorrelDataList);

        }
        catch (DOMException ex) {
            // Wrapping keeps the DOMException as the cause, so its detail survives in the stack
            // trace.
            throw new AoCreationException(
                    " ATSUCorrelDataColXMLReader : DOMException : DOMString overloaded ",
                    ex);
        }

        catch (NumberFormatException ex) {
            throw new AoCreationException(
                    " ATSUCorrelDataColXMLReader : NumberFormatException ", ex);
        }

        return ao;
    } // end of static method

    @Override
    public ATSUCorrelDataColReadOnlyInterface buildAOFromDomElement(
            final Element element) throws AoCreationException {
        return buildAO(element);
    }

    /**
     * Method overridden for singleton-like behaviour
     */
    @Override
    public synchronized List<ATSUCorrelDataColReadOnlyInterface> readAllItems()
            throws ReadException, AoCreationException {
        // The class lock guards the static cache; the synchronized modifier alone locks only this
        // instance.
        synchronized (ATSUCorrelDataColXMLReader.class) {
            if (!isInitialized) {
                items = super.readAllItems();
                isInitialized = true;
            }
            return items;
        }
    }
}// End of class

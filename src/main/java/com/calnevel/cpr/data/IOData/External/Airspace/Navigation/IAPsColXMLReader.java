/*
 * Reads IAPsCol entries from an XML file and turns each into a collection of predefined IAP
 * objects. The constructor passes the XmlReader base the IAPsCol name and an XPath.
 * buildAOFromDomElement is the per-element instance hook and forwards to the static buildAO.
 * buildAO gathers only the direct IAPs children of an element, builds each one with
 * PredefinedIAPXMLReader and wraps them in an IAPsCol. readAllItems stores the first successful
 * result in static fields shared by all instances of this class.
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
 * This class implements XMLReader for an associate object IAPsCol.
 */
public class IAPsColXMLReader
    extends XmlReader<IAPsColReadOnlyInterface> {

    /**
     * NULL_ELEMENT_EXCEPTION_MESSAGE
     */
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " IAPsColXMLReader : element parameter is null ";

    /**
     * DOM_EXCEPTION_MESSAGE
     */
    private static final String  DOM_EXCEPTION_MESSAGE =  " IAPsColXMLReader : DOMException : DOMString overloaded ";

    /**
     * NUMBER_FORMAT_EXCEPTION_MESSAGE
     */
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE =  " IAPsColXMLReader : NumberFormatException ";

    /**
     * XPath of the IAPsCol elements.
     */
    private static final String _IA__PS__COL_IAPSCOL =  "/IAPsCol|/*/IAPsCol";

    /**
     * IAPs.
     */
    private static final String IA_PS = "IAPs";

    /**
     * IAPsCol
     */
    private static final String IA_PS_COL = "IAPsCol";

    /**
     * isInitialized
     */
    private static boolean isInitialized = false;

    /**
     * items
     */
    private static List<IAPsColReadOnlyInterface> items = null;

    /**
     * Constructor
     * @param XMLFilePath String
     * @exception BadParameterException
     */
    public IAPsColXMLReader(String XMLFilePath) throws BadParameterException {
        // The XPath union accepts IAPsCol as the root element or as a direct child of the root. An
        // IAPsCol two levels down is not selected.
        super(IA_PS_COL, XMLFilePath, _IA__PS__COL_IAPSCOL);
    }

    /**
     * buildAO
     * @param element Element
     * @return IAPsColReadOnlyInterface
     * @exception AoCreationException
     */
    public final static IAPsColReadOnlyInterface buildAO(Element element)
            throws AoCreationException {

        // Null input fails immediately with an AoCreationException, before any DOM access.
        if (element == null) {
            throw new AoCreationException(
                   NULL_ELEMENT_EXCEPTION_MESSAGE);
        }
        IAPsColReadOnlyInterface ao = null;
        NodeList elements = null;
        Element elem = element;
        ArrayList<PredefinedIAPReadOnlyInterface> listIAPs = new ArrayList<PredefinedIAPReadOnlyInterface>();
        PredefinedIAPReadOnlyInterface iap = null;
        try {
            // This lookup walks the whole subtree. For
            // <IAPsCol><IAPs/><IAPs/><y><IAPs/></y></IAPsCol> it returns three nodes, and the
            // parent check below keeps two. The order of the built IAPs follows document order.
            elements = element.getElementsByTagName(IA_PS);
            for (int index = 0; index < elements.getLength(); index++) {
                // Tag-name lookups yield only Element nodes, so the cast cannot fail.
                elem = (Element) elements.item(index);
                if (element.equals(elem.getParentNode())) {
                    // Failures inside PredefinedIAPXMLReader that are AoCreationException pass
                    // straight through, because only DOMException and NumberFormatException are
                    // wrapped here.
                    iap =PredefinedIAPXMLReader.buildAO(elem);
                    listIAPs.add(iap);
                }
            }
            // An element without direct IAPs children still yields an IAPsCol, built from an empty
            // list.
            ao = new IAPsCol(listIAPs);
            return ao;
        } catch (DOMException ex) {
            throw new AoCreationException(
                    DOM_EXCEPTION_MESSAGE,
                    ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(
                    NUMBER_FORMAT_EXCEPTION_MESSAGE,
                    ex);
        }
    }

    /**
     * buildAOFromDomElement
     * @param element Element
     * @return IAPsColReadOnlyInterface
     * @exception AoCreationException
     */
    @Override
    public IAPsColReadOnlyInterface buildAOFromDomElement(Element element)
            throws AoCreationException {
        return buildAO(element);
    }

    /**
     * readAllItems
     * @return List<IAPsColReadOnlyInterface>
     * @exception ReadException
     * @exception AoCreationException
     */
    @Override
    public synchronized List<IAPsColReadOnlyInterface> readAllItems() throws ReadException,
            AoCreationException {
        // Synchronizing on the class object serializes readers across instances, because the cache
        // is static. Whichever instance reads first fixes the returned list for all others,
        // regardless of their file paths. A failed read leaves the flag unset, so the next call
        // retries.
        synchronized (IAPsColXMLReader.class) {
            if (!isInitialized) {
                items = super.readAllItems();
                isInitialized = true;
            }
            return items;
        }
    }

}

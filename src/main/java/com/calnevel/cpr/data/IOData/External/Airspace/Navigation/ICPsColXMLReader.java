/*
 * Reads ICPsCol entries from an XML file and turns each one into a collection of predefined ICP
 * objects. The XmlReader base is constructed with the ICPsCol name and an XPath.
 * buildAOFromDomElement is the per-element hook and forwards to the static buildAO. buildAO walks
 * the direct ICPs children of the element, builds each with PredefinedICPXMLReader and wraps the
 * result in an ICPsCol. readAllItems caches its first successful result in static fields, so all
 * instances share one list.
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
 * This class implements XMLReader for an associate object ICPsCol.
 */
public class ICPsColXMLReader
    extends XmlReader<ICPsColReadOnlyInterface> {

    /**
     * NULL_ELEMENT_EXCEPTION_MESSAGE
     */
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " ICPsColXMLReader : element parameter is null ";

    /**
     * DOM_EXCEPTION_MESSAGE
     */
    private static final String  DOM_EXCEPTION_MESSAGE =  " ICPsColXMLReader : DOMException : DOMString overloaded ";

    /**
     * NUMBER_FORMAT_EXCEPTION_MESSAGE
     */
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE =  " ICPsColXMLReader : NumberFormatException ";

    /**
     * XPath of the ICPsCol elements.
     */
    private static final String _ICP__PS__COL_ICPSCOL =  "/ICPsCol|/*/ICPsCol";

    /**
     * ICPs
     */
    private static final String ICPS = "ICPs";

    /**
     * ICPsCol
     */
    private static final String ICP_PS_COL = "ICPsCol";

    /**
     * isInitialized
     */
    private static boolean isInitialized = false;

    /**
     * items
     */
    private static List<ICPsColReadOnlyInterface> items = null;

    /**
     * Constructor
     * @param XMLFilePath String
     * @exception BadParameterException
     */
    public ICPsColXMLReader(String XMLFilePath) throws BadParameterException {
        // The XPath union selects ICPsCol at the document root or one level under it. For
        // <Root><ICPsCol/></Root> it matches, while <Root><A><ICPsCol/></A></Root> does not.
        super(ICP_PS_COL, XMLFilePath, _ICP__PS__COL_ICPSCOL);
    }

    /**
     * buildAO
     * @param element Element
     * @return ICPsColReadOnlyInterface
     * @exception AoCreationException
     */
    public final static ICPsColReadOnlyInterface buildAO(Element element)
            throws AoCreationException {

        // Rejecting null here gives a descriptive AoCreationException instead of a failure at the
        // DOM call below.
        if (element == null) {
            throw new AoCreationException(
                   NULL_ELEMENT_EXCEPTION_MESSAGE);
        }
        ICPsColReadOnlyInterface ao = null;
        Element elem = element;
        NodeList elements = null;
        ArrayList<PredefinedICPReadOnlyInterface> listiCPs = new ArrayList<PredefinedICPReadOnlyInterface>();
        PredefinedICPReadOnlyInterface icp = null;
        try {
            // The lookup covers descendants at every depth, in document order. The parent
            // comparison that follows restricts building to direct children, so ICPs belonging to
            // a nested element are ignored.
            elements = element.getElementsByTagName(ICPS);
            for (int index = 0; index < elements.getLength(); index++) {
                // Elements are the only node type a tag-name search returns, so this cast is safe
                // from ClassCastException.
                elem = (Element) elements.item(index);
                if (element.equals(elem.getParentNode())) {
                    // AoCreationException from PredefinedICPXMLReader propagates as is. Only
                    // DOMException and NumberFormatException are converted below.
                    icp =PredefinedICPXMLReader.buildAO(elem);
                    listiCPs.add(icp);
                }
            }
            // With zero direct ICPs children, the ICPsCol receives an empty list, never null.
            ao = new ICPsCol(listiCPs);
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
     * @return ICPsColReadOnlyInterface
     * @exception AoCreationException
     */
    @Override
    public ICPsColReadOnlyInterface buildAOFromDomElement(Element element)
            throws AoCreationException {
        return buildAO(element);
    }

    /**
     * readAllItems
     * @return List<ICPsColReadOnlyInterface>
     * @exception ReadException
     * @exception AoCreationException
     */
    @Override
    public synchronized List<ICPsColReadOnlyInterface> readAllItems() 
    throws ReadException,
            AoCreationException {
        // The cache fields are static, so the lock must be class-wide; the synchronized method
        // alone only excludes callers of the same instance. The first instance to read decides the
        // list every instance returns, even one built with another file path. An exception from
        // the base read keeps the flag false, so a later call tries again.
        synchronized (ICPsColXMLReader.class) {
            if (!isInitialized) {
                items = super.readAllItems();
                isInitialized = true;
            }
            return items;
        }
    }
        
}

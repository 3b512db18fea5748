/*
 * Reads ForbiddenCouplesCol entries from an XML file into read-only objects. The constructor gives
 * the XmlReader base the element name and an XPath. buildAOFromDomElement is the instance hook,
 * and it passes each element to the static buildAO. buildAO turns every direct forbiddenCouples
 * child into a couple through ForbiddenCoupleXMLReader and wraps the list in a
 * ForbiddenCouplesCol. readAllItems keeps its result in static fields, so after the first
 * successful read every instance gets that same list back.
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
 * This class implements XML Reader for an associate object
 * ForbiddenCouplesCol.
 */
public class ForbiddenCouplesColXMLReader extends
        XmlReader<ForbiddenCouplesColReadOnlyInterface> {

    /**
     * isInitialized
     */
    private static boolean isInitialized = false;

    /**
     * items
     */
    private static List<ForbiddenCouplesColReadOnlyInterface> items = null;

    /**
     * Constructor
     * @param XMLFilePath String
     * @exception BadParameterException
     */
    public ForbiddenCouplesColXMLReader(String XMLFilePath)
        throws BadParameterException {
        // The XPath union matches ForbiddenCouplesCol either as the document root or as a child of
        // the root element, for example both <ForbiddenCouplesCol> and
        // <Data><ForbiddenCouplesCol>. Anything nested deeper is not matched.
        super("ForbiddenCouplesCol", XMLFilePath, "/ForbiddenCouplesCol|/*/ForbiddenCouplesCol");
    }

    /**
     * buildAO
     * @param element Element
     * @return ForbiddenCouplesColReadOnlyInterface
     * @exception AoCreationException
     */
    public final static ForbiddenCouplesColReadOnlyInterface buildAO(
            Element element) throws AoCreationException {

        // A null element is rejected before any DOM call, so the tag lookup below never runs on
        // null.
        if (element == null) {
            throw new AoCreationException(
                    " ForbiddenCouplesColXMLReader : element parameter is null "
                            );
        }

        ForbiddenCouplesColReadOnlyInterface ao = null;
        Element elem = element;
        NodeList elements = null;

        ArrayList< ForbiddenCoupleReadOnlyInterface> listforbiddenCouples =
            new ArrayList< ForbiddenCoupleReadOnlyInterface>();
        ForbiddenCoupleReadOnlyInterface forbiddenCouple =  null;

        try {

            // getElementsByTagName returns all descendants with this name in document order, not
            // just children. For
            // <ForbiddenCouplesCol><forbiddenCouples/><x><forbiddenCouples/></x></ForbiddenCouplesCol>
            // it yields two nodes, but the parent test below lets only one couple be built.
            elements = element.getElementsByTagName("forbiddenCouples");
            for (int index = 0; index < elements.getLength(); index++) {
                // The cast holds because a tag-name lookup only returns Element nodes.
                elem = (Element) elements.item(index);
                if (element.equals(elem.getParentNode())) {
                    // An AoCreationException raised by ForbiddenCoupleXMLReader is not caught
                    // below and propagates unwrapped.
                    forbiddenCouple = ForbiddenCoupleXMLReader.buildAO(elem);
                    listforbiddenCouples.add(forbiddenCouple);
                }
            }

            // If there are no direct forbiddenCouples children, the collection is built from an
            // empty list rather than null.
            ao = new ForbiddenCouplesCol( listforbiddenCouples);
            return ao;
        } catch (DOMException ex) {
            throw new AoCreationException(
                    " ForbiddenCouplesColXMLReader : DOMException : DOMString overloaded ",
                    ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(
                    " ForbiddenCouplesColXMLReader : NumberFormatException ",
                    ex);
        }

    }

    /**
     * buildAOFromDomElement
     * @param element Element
     * @return ForbiddenCouplesColReadOnlyInterface
     * @exception AoCreationException
     */
    @Override
    public ForbiddenCouplesColReadOnlyInterface buildAOFromDomElement(
            Element element) throws AoCreationException {
        return buildAO(element);
    }

    /**
     * readAllItems
     * @return List< ForbiddenCouplesColReadOnlyInterface>
     * @exception ReadException
     * @exception AoCreationException
     */
    @Override
    public synchronized List<ForbiddenCouplesColReadOnlyInterface> readAllItems()
        throws ReadException, AoCreationException {
        // The class lock is what guards the static cache; the instance lock alone would let two
        // instances run at once. The first caller decides the cached list for every instance,
        // whatever file path each was given. If the base read throws, the flag stays false and the
        // next call reads the file again.
        synchronized (ForbiddenCouplesColXMLReader.class) {
            if (!isInitialized) {
                items = super.readAllItems();
                isInitialized = true;
            }
            return items;
        }
    }
}

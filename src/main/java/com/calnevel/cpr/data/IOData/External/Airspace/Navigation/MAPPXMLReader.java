/*
 * Builds a MAPP object from one DOM element. Its direct legs children become ordered procedure
 * legs, and the optional ref-beginPoint and ref-endPoint references become significant points.
 * Each reference is resolved in two steps: a key is built from its significantPointUID element
 * with SignificantPointKeyXMLReader, then SignificantPointXMLReader.getAO looks it up, and a key
 * that cannot be resolved aborts the build. Unlike the collection readers, this class does not
 * extend XmlReader and keeps no state; buildAOFromDomElement only forwards to the static buildAO.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedProcLegPreDefReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedProcLegPreDefXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class implements XML Reader for an associate object MAPP.
 */
public class MAPPXMLReader {

    /**
     * buildAO
     * @param element Element
     * @return MAPPReadOnlyInterface
     * @exception AoCreationException
     */
    public final static MAPPReadOnlyInterface buildAO(Element element)
            throws AoCreationException {

        // A null element fails before any DOM access.
        if (element == null) {
            throw new AoCreationException(
            		" MAPPXMLReader : element parameter is null ");
        }

        MAPPReadOnlyInterface ao = null;
        Element elem = element;
        NodeList elements = null;

        ArrayList< OrderedProcLegPreDefReadOnlyInterface> listlegs =
            new ArrayList< OrderedProcLegPreDefReadOnlyInterface>();
        OrderedProcLegPreDefReadOnlyInterface leg = null;
        
        SignificantPointReadOnlyInterface beginPoint = null;
        SignificantPointReadOnlyInterface endPoint = null;

        try {
            // Only direct legs children are built, and they are kept in document order. A legs
            // element nested inside another child is found by this lookup but skipped by the
            // parent test.
            elements = element.getElementsByTagName("legs");
            for (int index = 0; index < elements.getLength(); index++) {
                elem = (Element) elements.item(index);
                if (element.equals(elem.getParentNode())) {
                	leg = OrderedProcLegPreDefXMLReader.buildAO(elem);
                    listlegs.add(leg);
                }
            }

            
            // Unlike legs, this reference is not limited to direct children. The first
            // ref-beginPoint at any depth, in document order, is used, and later ones are ignored.
            NodeList beginPointNodeList = element.getElementsByTagName("ref-beginPoint");
            if(beginPointNodeList.getLength()>0) {
            	// If the reference element or its significantPointUID is missing, beginPoint stays
            	// null and no error is raised.
            	NodeList keyList = (((Element)beginPointNodeList.item(0))).getElementsByTagName("significantPointUID");
            	if (keyList.getLength()>0) {
            		SignificantPointKeyReadOnlyInterface key_ = null;
            		elem = (Element) keyList.item(0);
                    // The raw key text is captured before the key is built, so the failure message
                    // can show exactly what was in the file.
                    String keyValue = keyList.item(0).getTextContent();
                    key_= SignificantPointKeyXMLReader.buildAO(elem);
                    beginPoint = SignificantPointXMLReader.getAO(key_);
                    // A key that getAO cannot resolve is an error, not a silent null. This
                    // AoCreationException is not caught by the clauses below, so it propagates
                    // unchanged.
                    if(beginPoint==null) {
                    	throw new AoCreationException (" MAPPXMLReader : beginPoint [key= "+keyValue
                    			+ "] can not be resolved by SignificantPointXMLReader ");
                    }
            	}            	
            }
            
            // The end point follows the same rules as the begin point. The first ref-endPoint at
            // any depth is used, a missing element or key leaves endPoint null, and an unresolved
            // key throws.
            NodeList endPointNodeList = element.getElementsByTagName("ref-endPoint");
            if(endPointNodeList.getLength()>0) {
            	NodeList keyList = (((Element)endPointNodeList.item(0))).getElementsByTagName("significantPointUID");
            	if (keyList.getLength()>0) {
            		SignificantPointKeyReadOnlyInterface key_ = null;
            		elem = (Element) keyList.item(0);
                    String keyValue = keyList.item(0).getTextContent();
                    key_= SignificantPointKeyXMLReader.buildAO(elem);
                    endPoint = SignificantPointXMLReader.getAO(key_);
                    if(endPoint==null) {
                    	throw new AoCreationException (" MAPPXMLReader : endPoint [key= "+keyValue
                    			+ "] can not be resolved by SignificantPointXMLReader ");
                    }
            	}
            }
            

            // The legs list may be empty, and either point may be null when its reference was
            // absent.
            ao = new MAPP(listlegs, beginPoint, endPoint);
            return ao;
        } catch (DOMException ex) {
            // Only DOMException and NumberFormatException are wrapped here; exceptions from the
            // nested readers pass through.
            throw new AoCreationException(
                    " MAPPXMLReader : DOMException : DOMString overloaded ",
                    ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(
                    " MAPPXMLReader : NumberFormatException ",
                    ex);
        }

    }

    /**
     * buildAOFromDomElement
     * @param element Element
     * @return MAPPReadOnlyInterface
     * @exception AoCreationException
     */
    public MAPPReadOnlyInterface buildAOFromDomElement(Element element)
            throws AoCreationException {
        return buildAO(element);
    }

}

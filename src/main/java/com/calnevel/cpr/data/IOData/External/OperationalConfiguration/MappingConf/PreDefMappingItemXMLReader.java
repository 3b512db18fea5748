package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * AO Reader for the PreDefMappingItem affiliated classes.
 * <p>
 * An AO reader has available a method for creating an AO from a Xml fragment.
 * The method builds an AO from an input Xml fragment,
 * extracting data from it and eventually transforming it.
 * 
 */
public class PreDefMappingItemXMLReader {
    /**
     * (static) buildAO Build a PreDefMappingItem AO from an Xml element.
     * <p>
     * A public and static method, defined for each AO to arrange the
     * instantiation of an object of the PreDefMappingItem class, starting from
     * Xml data (argument).
     * 
     * @param element Element to read in order to assign attributes to AO
     *
     * @return <code>PreDefMappingItem</code>
     */
    public static final PreDefMappingItemReadOnlyInterface buildAO(Element element) throws AoCreationException{
        // A null element is rejected here so callers always get an AoCreationException rather than
        // a NullPointerException from the DOM calls below.
        if (element ==null)
            throw new AoCreationException(" PreDefMappingItemXMLReader : element parameter is null ");
        PreDefMappingItemReadOnlyInterface ao = null;
        // default args values
        LPReadOnlyInterface mappedLP = null;
        ArrayList<OEReadOnlyInterface> listmappedOEs = new ArrayList<OEReadOnlyInterface>();
        OEReadOnlyInterface mappedOE = null;
        ResponsibilityReadOnlyInterface defaultComResp = null;
        // Read of Xml data and build of parameters arguments
        try {
            // get ref object from refKeyElement: mappedLP
            NodeList mappedLPNodeList = element.getElementsByTagName("ref-mappedLP");
            // getElementsByTagName searches all descendants, not only direct children, and only
            // the first match is used. With no ref-mappedLP, or no name inside it, mappedLP stays
            // null.
            if (mappedLPNodeList.getLength() > 0) {
                NodeList keyList = ((Element) mappedLPNodeList.item(0)).getElementsByTagName("name");
                // get child element from refKey: name
                if (keyList.getLength() > 0) {
                    LPNameReadOnlyInterface key = null;
                    String keyValue = keyList.item(0).getTextContent();
                    key = new LPName(keyValue);
                    // The LP must already be registered with LPXMLReader before this item is read.
                    // An unknown name fails the whole item instead of leaving mappedLP null.
                    mappedLP = LPXMLReader.getAO(key);
                    if (mappedLP == null)
                        throw new AoCreationException(" PreDefMappingItemXMLReader : mappedLP" + " [key= " + keyValue
                        + "] can not be resolved by" + " LPXMLReader ");
                }
            }
            // get ref objects from refKeyElements: mappedOEs
            NodeList mappedOEsNodeList = element.getElementsByTagName("ref-mappedOEs");
            if (mappedOEsNodeList.getLength() > 0) {
                // Each ref-mappedOEs element adds one OE, in document order. Repeated names are
                // kept as duplicates, and an element without a name child is skipped silently.
                for (int i = 0; i < mappedOEsNodeList.getLength(); i++) {
                    NodeList keyList = ((Element) mappedOEsNodeList.item(i)).getElementsByTagName("name");
                    // get child element from refKey: name
                    if (keyList.getLength() > 0) {
                        OENameReadOnlyInterface key = null;
                        String keyValue = keyList.item(0).getTextContent();
                        key = new OEName(keyValue);
                        mappedOE = OEXMLReader.getAO(key);
                        // As for mappedLP, one unresolvable OE name aborts the item. The OEs must
                        // be loaded by OEXMLReader first.
                        if (mappedOE == null)
                            throw new AoCreationException(" PreDefMappingItemXMLReader : mappedOEs" + " [key= " + keyValue
                            + "] can not be resolved by" + " OEXMLReader ");
                        // With no ref-mappedOEs, the list passed to the constructor is empty,
                        // never null.
                        listmappedOEs.add(mappedOE);
                    }
                }
            }
            // get ref object from refKeyElement: defaultComResp
            NodeList defaultComRespNodeList = element.getElementsByTagName("ref-defaultComResp");
            if (defaultComRespNodeList.getLength() > 0) {
                NodeList keyList = ((Element) defaultComRespNodeList.item(0)).getElementsByTagName("name");
                // get child element from refKey: name
                if (keyList.getLength() > 0) {
                    RespNameReadOnlyInterface key = null;
                    String keyValue = keyList.item(0).getTextContent();
                    key = new RespName(keyValue);
                    // With no ref-defaultComResp, defaultComResp stays null. A name that is
                    // present but unknown to ResponsibilityXMLReader is an error.
                    defaultComResp = ResponsibilityXMLReader.getAO(key);
                    if (defaultComResp == null)
                        throw new AoCreationException(" PreDefMappingItemXMLReader : defaultComResp" + " [key= " + keyValue
                        + "] can not be resolved by" + " ResponsibilityXMLReader ");
                }
            }
            // AO building
            ao = new PreDefMappingItem(mappedLP, listmappedOEs, defaultComResp);
        } catch (DOMException ex) {
            // getTextContent throws DOMException when the text is too long for a DOMString. It is
            // wrapped so that callers only handle AoCreationException.
            throw new AoCreationException(" PreDefMappingItemXMLReader :"
            + " DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" PreDefMappingItemXMLReader :"
            + " NumberFormatException ", ex);
        }
        return ao;
    }
    
    /**
     * The reader holds no state, so this instance method simply delegates to the static builder.
     */
    public PreDefMappingItemReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException{
        return this.buildAO(element);
    }
    
}

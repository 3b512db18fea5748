package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * AO Reader for the PreDefMapping affiliated classes.
 * <p>
 * An AO reader has available a method for creating an AO from a Xml fragment.
 * The method builds an AO from an input Xml fragment,
 * extracting data from it and eventually transforming it.
 * 
 */
public class PreDefMappingXMLReader implements ConstValuesReader<PreDefMappingReadOnlyInterface> {
    /**
     * This registry is shared by the class and filled only by buildAO, keyed by each mapping's
     * getKey(). A later mapping with an equal key replaces the earlier one. Access is not
     * synchronized.
     */
    private static Map<PreDefMappingUIDReadOnlyInterface, PreDefMappingReadOnlyInterface> map = new HashMap<PreDefMappingUIDReadOnlyInterface, PreDefMappingReadOnlyInterface>();

    public static final PreDefMappingReadOnlyInterface getAO(PreDefMappingUIDReadOnlyInterface key){
        return map.get(key);
    }

    public static final Map<PreDefMappingUIDReadOnlyInterface, PreDefMappingReadOnlyInterface> getAllInstances(){
        // This returns the registry itself, not a copy, so callers see later additions.
        return map;
    }

    /**
     * (static) buildAO Build a PreDefMapping AO from an Xml element and
     * register it by its key.
     * <p>
     * A public and static method, defined for each AO to arrange the
     * instantiation of an object of the PreDefMapping class, starting from
     * Xml data (argument).
     * 
     * @param element Element to read in order to assign attributes to AO
     *
     * @return <code>PreDefMapping</code>
     */
    public static final PreDefMappingReadOnlyInterface buildAO(Element element) throws AoCreationException{
        if (element ==null)
            throw new AoCreationException(" PreDefMappingXMLReader : element parameter is null ");
        PreDefMappingReadOnlyInterface ao = null;
        // temp variables use to move into nested blocks
        Element elem = element;
        NodeList elements = null;
        // default args values
        boolean isDefault = true;
        String reason = null;
        PreDefMappingUIDReadOnlyInterface uid = null;
        ArrayList<PreDefMappingItemReadOnlyInterface> listitems = new ArrayList<PreDefMappingItemReadOnlyInterface>();
        PreDefMappingItemReadOnlyInterface item = null;
        // Read of Xml data and build of parameters arguments
        try {
            // parseBoolean gives true only for "true" in any case, and an absent attribute reads
            // as an empty string. So a missing isDefault yields false and the initial true is
            // always overwritten.
            isDefault = Boolean.parseBoolean(element.getAttribute("isDefault"));
            // An empty or absent reason leaves reason null.
            if (!element.getAttribute("reason").equals("")) {
                reason = element.getAttribute("reason");
            }
            // If no uid element exists, item(0) is null and the UID builder throws
            // AoCreationException.
            elem = (Element) element.getElementsByTagName("uid").item(0);
            uid = PreDefMappingUIDXMLReader.buildAO(elem);
            // get polymorphic objects from polymorphicElements: items
            elements = element.getElementsByTagName("items");
            for (int i = 0; i < elements.getLength(); i++) {
                elem = (Element) elements.item(i);
                // Only items that are direct children are taken. Nested items elements deeper in
                // the tree are also returned by getElementsByTagName.
                if (element.equals(elem.getParentNode())) {
                    item = PreDefMappingItemXMLReader.buildAO(elem);
                    listitems.add(item);
                }
            }
            // AO building
            ao = new PreDefMapping(isDefault, reason, uid, listitems);
            // A mapping is registered only after it builds fully; an exception leaves the registry
            // unchanged.
            map.put(ao.getKey(), ao);
        } catch (DOMException ex) {
            throw new AoCreationException(" PreDefMappingXMLReader :" + " DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" PreDefMappingXMLReader :" + " NumberFormatException ", ex);
        }
        return ao;
    }
    
    public PreDefMappingReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException{
        return this.buildAO(element);
    }
    
    public String getInstanceIdentifier(){
        return "PreDefMapping";
    }
    
    public List<PreDefMappingReadOnlyInterface> readAllItems() throws ReadException,AoCreationException{
        // This returns only mappings already built through buildAO. The order follows HashMap
        // iteration, not the document, and the list is a new copy.
        Collection<PreDefMappingReadOnlyInterface> collection = PreDefMappingXMLReader.getAllInstances().values();
        return new java.util.ArrayList<PreDefMappingReadOnlyInterface>(collection);
    }
    
    public void setParser() throws BadParameterException{
    }
    
}

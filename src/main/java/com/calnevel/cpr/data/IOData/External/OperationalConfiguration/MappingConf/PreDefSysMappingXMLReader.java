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
 * AO Reader for the PreDefSysMapping affiliated classes.
 * <p>
 * An AO reader has available a method for creating an AO from a Xml fragment.
 * The method builds an AO from an input Xml fragment,
 * extracting data from it and eventually transforming it.
 * 
 */
public class PreDefSysMappingXMLReader implements ConstValuesReader<PreDefSysMappingReadOnlyInterface> {
    /**
     * This registry is shared by the class, filled only by buildAO and keyed by getKey(). A later
     * mapping with an equal key replaces the earlier one. Access is not synchronized.
     */
    private static Map<PreDefSysMappingUIDReadOnlyInterface, PreDefSysMappingReadOnlyInterface> map = new HashMap<PreDefSysMappingUIDReadOnlyInterface, PreDefSysMappingReadOnlyInterface>();

    public static final PreDefSysMappingReadOnlyInterface getAO(PreDefSysMappingUIDReadOnlyInterface key){
        return map.get(key);
    }

    public static final Map<PreDefSysMappingUIDReadOnlyInterface, PreDefSysMappingReadOnlyInterface> getAllInstances(){
        // This returns the live registry, not a copy.
        return map;
    }

    /**
     * (static) buildAO Build a PreDefSysMapping AO from an Xml element and
     * register it by its key.
     * <p>
     * A public and static method, defined for each AO to arrange the
     * instantiation of an object of the PreDefSysMapping class, starting from
     * Xml data (argument).
     * 
     * @param element Element to read in order to assign attributes to AO
     *
     * @return <code>PreDefSysMapping</code>
     */
    public static final PreDefSysMappingReadOnlyInterface buildAO(Element element) throws AoCreationException{
        if (element ==null)
            throw new AoCreationException(" PreDefSysMappingXMLReader : element parameter is null ");
        PreDefSysMappingReadOnlyInterface ao = null;
        // temp variables use to move into nested blocks
        Element elem = element;
        NodeList elements = null;
        // default args values
        boolean isDefault = true;
        String reason = null;
        PreDefSysMappingUIDReadOnlyInterface uid = null;
        ArrayList<PreDefMappingItemReadOnlyInterface> listitems = new ArrayList<PreDefMappingItemReadOnlyInterface>();
        PreDefMappingItemReadOnlyInterface item = null;
        // Read of Xml data and build of parameters arguments
        try {
            // parseBoolean gives true only for "true" in any case, and a missing attribute reads
            // as an empty string. So a missing isDefault yields false, never the initial true.
            isDefault = Boolean.parseBoolean(element.getAttribute("isDefault"));
            // An empty or absent reason leaves reason null.
            if (!element.getAttribute("reason").equals("")) {
                reason = element.getAttribute("reason");
            }
            // With no uid element, item(0) is null and PreDefSysMappingUIDXMLReader throws
            // AoCreationException.
            elem = (Element) element.getElementsByTagName("uid").item(0);
            uid = PreDefSysMappingUIDXMLReader.buildAO(elem);
            // get polymorphic objects from polymorphicElements: items
            elements = element.getElementsByTagName("items");
            for (int i = 0; i < elements.getLength(); i++) {
                elem = (Element) elements.item(i);
                // Only direct items children are built. The items use the same
                // PreDefMappingItemXMLReader as PreDefMapping.
                if (element.equals(elem.getParentNode())) {
                    item = PreDefMappingItemXMLReader.buildAO(elem);
                    listitems.add(item);
                }
            }
            // AO building
            ao = new PreDefSysMapping(isDefault, reason, uid, listitems);
            // A mapping is registered only after it builds fully; an exception leaves the registry
            // unchanged.
            map.put(ao.getKey(), ao);
        } catch (DOMException ex) {
            throw new AoCreationException(" PreDefSysMappingXMLReader :" + " DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" PreDefSysMappingXMLReader :" + " NumberFormatException ", ex);
        }
        return ao;
    }
    
    public PreDefSysMappingReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException{
        return this.buildAO(element);
    }
    
    public String getInstanceIdentifier(){
        return "PreDefSysMapping";
    }
    
    public List<PreDefSysMappingReadOnlyInterface> readAllItems() throws ReadException,AoCreationException{
        // This lists only mappings already built through buildAO, in HashMap order rather than
        // document order, as a fresh list.
        Collection<PreDefSysMappingReadOnlyInterface> collection = PreDefSysMappingXMLReader.getAllInstances().values();
        return new java.util.ArrayList<PreDefSysMappingReadOnlyInterface>(collection);
    }
    
    public void setParser() throws BadParameterException{
    }
    
}

package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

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
 * AO Reader for the PreDefMappingsCol affiliated classes.
 * <p>
 * An AO reader has available a method for creating an AO from a Xml fragment.
 * The method builds an AO from an input Xml fragment,
 * extracting data from it and eventually transforming it.
 * 
 */
public class PreDefMappingsColXMLReader extends XmlReader<PreDefMappingsColReadOnlyInterface> {
    /**
     * The cache is static, so it is shared by every instance whatever XMLFilePath each was given.
     */
    private static boolean isInitialized = false;
    private static List<PreDefMappingsColReadOnlyInterface> items = null;

    public PreDefMappingsColXMLReader(String XMLFilePath) throws BadParameterException{
        // The path selects PreDefMappingsCol either as the document root or as a direct child of
        // the root.
        super("PreDefMappingsCol", XMLFilePath, "/PreDefMappingsCol|/*/PreDefMappingsCol");
    }
    
    /**
     * (static) buildAO Build a PreDefMappingsCol AO from an Xml element.
     * <p>
     * A public and static method, defined for each AO to arrange the
     * instantiation of an object of the PreDefMappingsCol class, starting from
     * Xml data (argument).
     * 
     * @param element Element to read in order to assign attributes to AO
     *
     * @return <code>PreDefMappingsCol</code>
     */
    public static final PreDefMappingsColReadOnlyInterface buildAO(Element element) throws AoCreationException{
        if (element ==null)
            throw new AoCreationException(" PreDefMappingsColXMLReader : element parameter is null ");
        PreDefMappingsColReadOnlyInterface ao = null;
        // temp variables use to move into nested blocks
        Element elem = element;
        NodeList elements = null;
        // default args values
        ArrayList<PreDefMappingReadOnlyInterface> listpreDefMappings = new ArrayList<PreDefMappingReadOnlyInterface>();
        PreDefMappingReadOnlyInterface preDefMapping = null;
        // Read of Xml data and build of parameters arguments
        try {
            // get polymorphic objects from polymorphicElements: preDefMappings
            elements = element.getElementsByTagName("preDefMappings");
            for (int i = 0; i < elements.getLength(); i++) {
                elem = (Element) elements.item(i);
                // Only direct preDefMappings children are built, since nested ones are also
                // matched by the tag search.
                if (element.equals(elem.getParentNode())) {
                    // Building each mapping also registers it in PreDefMappingXMLReader's shared
                    // map.
                    preDefMapping = PreDefMappingXMLReader.buildAO(elem);
                    listpreDefMappings.add(preDefMapping);
                }
            }
            // AO building
            ao = new PreDefMappingsCol(listpreDefMappings);
        } catch (DOMException ex) {
            throw new AoCreationException(" PreDefMappingsColXMLReader :" + " DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" PreDefMappingsColXMLReader :" + " NumberFormatException ", ex);
        }
        return ao;
    }
    
    @Override
    public PreDefMappingsColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException{
        return this.buildAO(element);
    }
    
    /**
     * Reads the items once and returns the cached list afterwards.
     */
    @Override
    public synchronized List<PreDefMappingsColReadOnlyInterface> readAllItems() throws ReadException,AoCreationException{
        // The body is synchronized on the class so that two threads cannot both read the file. If the read
        // throws, isInitialized stays false and the next call tries again.
        synchronized (PreDefMappingsColXMLReader.class) {
            if (!isInitialized) {
                items = super.readAllItems();
                isInitialized = true;
            }
            // Every caller gets the same list instance.
            return items;
        }
    }
    
}

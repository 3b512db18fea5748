package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemPartitionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemPartitionXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * AO Reader for the PreDefSysMappingUID affiliated classes.
 * <p>
 * An AO reader has available a method for creating an AO from a Xml fragment.
 * The method builds an AO from an input Xml fragment,
 * extracting data from it and eventually transforming it.
 * 
 */
public class PreDefSysMappingUIDXMLReader {
    /**
     * (static) buildAO Build a PreDefSysMappingUID AO from an Xml element.
     * <p>
     * A public and static method, defined for each AO to arrange the
     * instantiation of an object of the PreDefSysMappingUID class, starting from
     * Xml data (argument).
     * 
     * @param element Element to read in order to assign attributes to AO
     *
     * @return <code>PreDefSysMappingUID</code>
     */
    public static final PreDefSysMappingUIDReadOnlyInterface buildAO(Element element) throws AoCreationException{
        // A null element is rejected so callers see AoCreationException, not a
        // NullPointerException.
        if (element ==null)
            throw new AoCreationException(" PreDefSysMappingUIDXMLReader : element parameter is null ");
        PreDefSysMappingUIDReadOnlyInterface ao = null;
        // default args values
        MappingNameReadOnlyInterface nameValue = null;
        SystemPartitionReadOnlyInterface mappingPartition = null;
        // Read of Xml data and build of parameters arguments
        try {
            String designatorName = null;
            // An absent name attribute gives an empty string, not null, so a MappingName is always
            // built.
            designatorName = element.getAttribute("name");
            MappingName name = new MappingName(designatorName);
            // get ref object from refKeyElement: mappingPartition
            NodeList mappingPartitionNodeList = element.getElementsByTagName("ref-mappingPartition");
            // Only the first ref-mappingPartition among all descendants is used. With none, or
            // with no partitionName inside it, mappingPartition stays null.
            if (mappingPartitionNodeList.getLength() > 0) {
                NodeList keyList = ((Element) mappingPartitionNodeList.item(0)).getElementsByTagName("partitionName");
                // get child element from refKey: partitionName
                if (keyList.getLength() > 0) {
                    MappingPartitionNameReadOnlyInterface key = null;
                    String keyValue = keyList.item(0).getTextContent();
                    key = new MappingPartitionName(keyValue);
                    // The partition is looked up in SystemPartitionXMLReader, not
                    // QualificationAreaXMLReader, so system partitions must be loaded first. A
                    // present but unknown partitionName fails the build.
                    mappingPartition = SystemPartitionXMLReader.getAO(key);
                    if (mappingPartition == null)
                        throw new AoCreationException(" PreDefSysMappingUIDXMLReader : mappingPartition" + " [key= " + keyValue
                        + "] can not be resolved by" + " SystemPartitionXMLReader ");
                }
            }
            // AO building
            ao = new PreDefSysMappingUID(name, mappingPartition);
        } catch (DOMException ex) {
            // getTextContent can raise DOMException for oversized text, and it is rethrown as
            // AoCreationException.
            throw new AoCreationException(" PreDefSysMappingUIDXMLReader :" + " DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" PreDefSysMappingUIDXMLReader :" + " NumberFormatException ", ex);
        }
        return ao;
    }
    
    public PreDefSysMappingUIDReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException{
        return this.buildAO(element);
    }
    
}

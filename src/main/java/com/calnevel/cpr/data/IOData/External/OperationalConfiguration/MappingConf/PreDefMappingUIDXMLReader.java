package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * AO Reader for the PreDefMappingUID affiliated classes.
 * <p>
 * An AO reader has available a method for creating an AO from a Xml fragment.
 * The method builds an AO from an input Xml fragment,
 * extracting data from it and eventually transforming it.
 * 
 */
public class PreDefMappingUIDXMLReader {
    /**
     * (static) buildAO Build a PreDefMappingUID AO from an Xml element.
     * <p>
     * A public and static method, defined for each AO to arrange the
     * instantiation of an object of the PreDefMappingUID class, starting from
     * Xml data (argument).
     * 
     * @param element Element to read in order to assign attributes to AO
     *
     * @return <code>PreDefMappingUID</code>
     */
    public static final PreDefMappingUIDReadOnlyInterface buildAO(Element element) throws AoCreationException{
        // A null element is rejected so callers see AoCreationException, not a
        // NullPointerException.
        if (element ==null)
            throw new AoCreationException(" PreDefMappingUIDXMLReader : element parameter is null ");
        PreDefMappingUIDReadOnlyInterface ao = null;
        // default args values
        MappingNameReadOnlyInterface nameValue = null;
        QualificationAreaReadOnlyInterface mappingPartition = null;
        // Read of Xml data and build of parameters arguments
        try {
            String designatorName = null;
            // An absent name attribute gives an empty string, not null, so a MappingName is always
            // built.
            designatorName = element.getAttribute("name");
            MappingName name = new MappingName(designatorName);
            // get ref object from refKeyElement: mappingPartition
            NodeList mappingPartitionNodeList = element.getElementsByTagName("ref-mappingPartition");
            // Only the first ref-mappingPartition found among all descendants is used. With none,
            // or with no partitionName inside it, mappingPartition stays null.
            if (mappingPartitionNodeList.getLength() > 0) {
                NodeList keyList = ((Element) mappingPartitionNodeList.item(0)).getElementsByTagName("partitionName");
                // get child element from refKey: partitionName
                if (keyList.getLength() > 0) {
                    MappingPartitionNameReadOnlyInterface key = null;
                    String keyValue = keyList.item(0).getTextContent();
                    key = new MappingPartitionName(keyValue);
                    // The partition must already be registered with QualificationAreaXMLReader. A
                    // present but unknown partitionName fails the build.
                    mappingPartition = QualificationAreaXMLReader.getAO(key);
                    if (mappingPartition == null)
                        throw new AoCreationException(" PreDefMappingUIDXMLReader : mappingPartition" + " [key= " + keyValue
                        + "] can not be resolved by" + " QualificationAreaXMLReader ");
                }
            }
            // AO building
            ao = new PreDefMappingUID(name, mappingPartition);
        } catch (DOMException ex) {
            // getTextContent can raise DOMException for oversized text, and it is rethrown as
            // AoCreationException.
            throw new AoCreationException(" PreDefMappingUIDXMLReader :" + " DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" PreDefMappingUIDXMLReader :" + " NumberFormatException ", ex);
        }
        return ao;
    }
    
    public PreDefMappingUIDReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException{
        return this.buildAO(element);
    }
    
}

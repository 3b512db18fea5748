package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.CompoGroupType;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Class XMLReader for {@link ComponentGroup}
 */
public class ComponentGroupXMLReader {

    /**
     * Builds the Component Group from the specified XML element and returns it
     * @param element Xml element to parse
     *
     * @return the built ComponentGroup
     *
     * @throws AoCreationException if an error occurred during the building of the instance
     */
    public static final ComponentGroupReadOnlyInterface buildAO(Element element)
            throws AoCreationException {

        if (element == null) {
            throw new AoCreationException(
                    " ComponentGroupXMLReader : element parameter is null ");
        }

        ComponentGroupReadOnlyInterface ao = null;
        CompoGroupType type = null;
        int nbReplica = -1;
        ProcessStaticReadOnlyInterface theProcess = null;

        // An AoCreationException thrown inside this block matches neither handler below and
        // reaches the caller unchanged.
        try {
            // Extract the attributes
            if (element.getAttribute("type").equals("")) {
                // An absent type is rejected here with its own message before it can reach
                // valueOf.
                throw new AoCreationException(
                        " ComponentGroupXMLReader : type can not be resolved (no specified value) ");
            } else {
                // valueOf throws IllegalArgumentException for a name outside CompoGroupType.
                // It is wrapped here into an AoCreationException.
                try {
                    type = CompoGroupType.valueOf(element.getAttribute("type"));
                } catch (IllegalArgumentException ex) {
                    throw new AoCreationException(
                            " ComponentGroupXMLReader : type can not be resolved [value= "
                                    + element.getAttribute("type") + "] ", ex);
                }
            }

            // Required: a missing nbReplica parses "" and fails.
            nbReplica = Integer.parseInt(element.getAttribute("nbReplica"));

            // Extract sub-elements
            NodeList theProcessNodeList = element
                    .getElementsByTagName("ref-theProcess");
            // Only the first "ref-theProcess" descendant is used. Without one, or without a "name"
            // inside it, theProcess stays null and is passed on as null.
            if (theProcessNodeList.getLength() > 0) {
                NodeList keyList = ((Element) theProcessNodeList.item(0))
                        .getElementsByTagName("name");
                if (keyList.getLength() > 0) {
                    TechObjectNameReadOnlyInterface key = null;
                    String keyValue = keyList.item(0).getTextContent();
                    key = new TechObjectName(keyValue);
                    // The referenced process must already be resolvable by
                    // ProcessStaticXMLReader.getAO, so processes have to be read before component
                    // groups.
                    theProcess = ProcessStaticXMLReader.getAO(key);

                    if (theProcess == null) {
                        throw new AoCreationException(
                                " ComponentGroupXMLReader : theProcess [key= " + keyValue
                                        + "] can not be resolved by ProcessStaticXMLReader ");
                    }
                }
            }
            ao = new ComponentGroup(type, nbReplica, theProcess);
            return ao;
        } catch (DOMException ex) {
            throw new AoCreationException(
                    " ComponentGroupXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(
                    " ComponentGroupXMLReader : NumberFormatException ", ex);
        }
    }

    /**
     * Builds the AO from the specified DOM Element.
     *
     * @param element DOM element
     *
     * @return The built AO
     *
     * @throws AoCreationException if an error occurred during the building of the instance
     */
    public ComponentGroupReadOnlyInterface
            buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }

}

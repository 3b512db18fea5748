package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.DeploymentSchemeId;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.DeploymentSchemeIdReadOnlyInterface;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Class XMLReader for {@link DeploymentScheme}
 */
public class DeploymentSchemeXMLReader implements
        ConstValuesReader<DeploymentSchemeReadOnlyInterface> {

    /** static hashmap of all built Instances. */
    private static Map<DeploymentSchemeIdReadOnlyInterface, DeploymentSchemeReadOnlyInterface> map =
            new HashMap<DeploymentSchemeIdReadOnlyInterface, DeploymentSchemeReadOnlyInterface>();

    /**
     * Singleton getAO method.
     * @param key being searched for in set of elements
     *
     * @return the Deployment Scheme with the corresponding name or null if not found
     */
    public final static DeploymentSchemeReadOnlyInterface getAO(
            DeploymentSchemeIdReadOnlyInterface key) {
        // Returns null until buildAO has stored a scheme under an equal key.
        return map.get(key);
    }

    /**
     * @return collection of all Instances.
     *
     */
    public final static Map<DeploymentSchemeIdReadOnlyInterface, DeploymentSchemeReadOnlyInterface> getAllInstances() {
        // Returns the live map, not a copy, so a caller's changes alter what getAO and
        // readAllItems see.
        return map;
    }

    /**
     * Builds the Deployment Scheme from the specified XML element, stores it in map
     * and returns it.
     * @param element Xml element to parse
     *
     * @return the built DeploymentScheme
     *
     * @throws AoCreationException if an error occurred during the building of the instance
     */
    public final static DeploymentSchemeReadOnlyInterface buildAO(
            Element element) throws AoCreationException {

        if (element == null) {
            throw new AoCreationException(
                    " DeploymentSchemeXMLReader : element parameter is null ");
        }

        DeploymentSchemeReadOnlyInterface ao = null;
        Element elem = element;
        NodeList elements = null;
        DeploymentSchemeIdReadOnlyInterface name = null;
        // This ArrayList is the readonlycollections type imported above, not java.util.ArrayList.
        ArrayList<ApplicationDeploymentReadOnlyInterface> applicationList = new ArrayList<ApplicationDeploymentReadOnlyInterface>();
        ApplicationDeploymentReadOnlyInterface application = null;

        try {
            String nameValue = null;
            nameValue = element.getAttribute("name");
            // There is no presence check, so a missing name attribute is passed on as "".
            name = new DeploymentSchemeId(nameValue);

            // sub-elements
            elements = element.getElementsByTagName("applications");
            for (int index = 0; index < elements.getLength(); index++) {
                elem = (Element) elements.item(index);
                // Only direct children are collected, in document order. Deeper "applications"
                // elements are skipped, and a scheme without any gets an empty list.
                if (element.equals(elem.getParentNode())) {
                    // A failure in any one application aborts the whole scheme, so nothing is
                    // stored in the map for it.
                    application = ApplicationDeploymentXMLReader
                            .buildAO(elem);
                    applicationList.add(application);
                }
            }

            // An element with a key equal to an earlier one replaces it in the map, so the last
            // one read wins.
            ao = new DeploymentScheme(name, applicationList);

            // Add AO in map (Singleton)
            map.put(ao.getKey(), ao);

            return ao;
        } catch (DOMException ex) {
            throw new AoCreationException(
                    " DeploymentSchemeXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(
                    " DeploymentSchemeXMLReader : NumberFormatException ", ex);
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
    public DeploymentSchemeReadOnlyInterface
            buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }

    @Override
    public String getInstanceIdentifier() {
        return "DeploymentScheme";
    }

    @Override
    public List<DeploymentSchemeReadOnlyInterface> readAllItems()
            throws com.calnevel.cpr.comw.proxy.common.ReadException,
            com.calnevel.cpr.comw.proxy.common.AoCreationException {
        // This is a snapshot of what buildAO has stored so far, empty if nothing was built.
        Collection<DeploymentSchemeReadOnlyInterface> collection = DeploymentSchemeXMLReader
                .getAllInstances().values();
        // Fully qualified because the imported ArrayList name refers to the readonlycollections
        // type.
        return new java.util.ArrayList<DeploymentSchemeReadOnlyInterface>(
                collection);
    }

    @Override
    public void setParser() throws BadParameterException {
        // does nothing
    }

}

package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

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
 * Class XMLReader for {@link DeploymentSchemesCol}
 */
public class DeploymentSchemesColXMLReader extends
        XmlReader<DeploymentSchemesColReadOnlyInterface> {

    /** boolean value used to parse the file only once. */
    private static boolean isInitialized = false;

    /** static collection of all Instances. */
    private static List<DeploymentSchemesColReadOnlyInterface> items = null;

    /**
     * Constructor.
     *
     * @param XMLFilePath XML file path
     * @throws BadParameterException if a parameter is invalid
     */
    public DeploymentSchemesColXMLReader(String XMLFilePath)
            throws BadParameterException {

        // Parser will find "DeploymentSchemesCol" Tag as root or as child of the root
        super("DeploymentSchemesCol", XMLFilePath,
                "/DeploymentSchemesCol|/*/DeploymentSchemesCol");
    }

    /**
     * Builds the Deployment schemes collection from the specified XML element and returns it
     * @param element Xml element to parse
     *
     * @return the built DeploymentSchemesCol
     *
     * @throws AoCreationException if an error occurred during the building of the instance
     */
    public final static DeploymentSchemesColReadOnlyInterface buildAO(
            Element element) throws AoCreationException {

        if (element == null) {
            throw new AoCreationException(
                    " DeploymentSchemesColXMLReader : element parameter is null ");
        }

        DeploymentSchemesColReadOnlyInterface ao = null;
        Element elem = element;

        NodeList elements = null;
        ArrayList<DeploymentSchemeReadOnlyInterface> deploymentSchemesList = new ArrayList<DeploymentSchemeReadOnlyInterface>();
        DeploymentSchemeReadOnlyInterface deploymentScheme = null;

        try {

            // sub-elements
            elements = element.getElementsByTagName("deploymentSchemes");
            // Only direct children are collected. Building each scheme also registers it in
            // DeploymentSchemeXMLReader's map as a side effect.
            for (int index = 0; index < elements.getLength(); index++) {
                elem = (Element) elements.item(index);
                if (element.equals(elem.getParentNode())) {
                    deploymentScheme = DeploymentSchemeXMLReader
                            .buildAO(elem);
                    deploymentSchemesList.add(deploymentScheme);
                }
            }

            // The collection itself is not registered anywhere. Only the cache in readAllItems
            // keeps it.
            ao = new DeploymentSchemesCol(deploymentSchemesList);
            return ao;
        } catch (DOMException ex) {
            throw new AoCreationException(
                    " DeploymentSchemesColXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(
                    " DeploymentSchemesColXMLReader : NumberFormatException ", ex);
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
    @Override
    public DeploymentSchemesColReadOnlyInterface
            buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }

    /**
     * This methods is constructed to parse the file only once at the first call
     * of readAllItems().
     * @return List the list of DeploymentSchemesCol
     * @throws ReadException in case the read fails
     * @throws AoCreationException if the object creation fails
     */
    @Override
    public synchronized List<DeploymentSchemesColReadOnlyInterface>
            readAllItems() throws ReadException, AoCreationException {
        // isInitialized and items are static, so the cache is shared by every instance. A reader
        // built with a different file path still gets the first result.
        synchronized (DeploymentSchemesColXMLReader.class) {
            if (!isInitialized) {
                // If this throws, the flag stays false and the next call reads the file again.
                items = super.readAllItems();
                isInitialized = true;
            }

            // Every call returns the same list object, not a copy.
            return items;
        }
    }

}

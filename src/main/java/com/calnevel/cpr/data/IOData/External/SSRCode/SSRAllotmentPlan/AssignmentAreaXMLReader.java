package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The class is intended to represent the XML Reader for AssignmentArea.
 */
public class AssignmentAreaXMLReader
    
{


    /**
     * This static method builds an Application Object from the XML DOM element element.
     * 
     * @param element
     *          is the parameter which represents the DOM element containing
     *          the XML description of the Application Object to be built.
     * 
     * @return the Application Object that was build from the DOM element
     * 
     * @throws AoCreationException
     *             is raised during the creation of the requested Application Object
     */
    public static final AssignmentAreaReadOnlyInterface buildAO(Element element)
            throws AoCreationException {

        if (element == null) {
            throw new AoCreationException(
                " AssignmentAreaXMLReader "
                +": element parameter is null ");
        }

        AssignmentAreaReadOnlyInterface ao = null;

        // Gathers ATSUs in the order of the ref-listOfATSUs elements. Duplicates are kept.
        ArrayList<ATSUReadOnlyInterface> listOfATSU = new ArrayList<ATSUReadOnlyInterface>();
        ATSUReadOnlyInterface elemATSU = null;

        try {

            // parse to many relationship
            NodeList listOfATSUsNodeList = element.getElementsByTagName("ref-listOfATSUs");
            // Each ref-listOfATSUs element contributes at most one ATSU, from its first ref-name.
            // Elements without a ref-name are skipped.
            if(listOfATSUsNodeList.getLength() > 0) {
                for (int i = 0; i < listOfATSUsNodeList.getLength(); i++) {
                    // access ref-listOfATSUs association
                    NodeList keyList = ((Element)listOfATSUsNodeList.item(i)).getElementsByTagName("ref-name");
                    if (keyList.getLength() > 0) {
                        ATSUAirspaceReadOnlyInterface atsuAirspaceKey = null;
                        // for each key
                        NodeList atsuNameList = ((Element)keyList.item(0)).getElementsByTagName("name");
                        ATSUNameReadOnlyInterface atsuName = null;

                        String keyValue = "";
                        // The lookup has two steps: the name resolves to an ATSU airspace, and
                        // that airspace resolves to the ATSU. Both readers must be loaded before
                        // areas are read. Without a name element, the airspace key stays null.
                        if(atsuNameList.getLength() > 0)
                        {
                            // create from ref of ATSUName
                            keyValue = atsuNameList.item(0).getTextContent();
                            atsuName = new ATSUName(keyValue);
                            // get from ATSUAirspace list with base on ATSUName
                            atsuAirspaceKey = ATSUAirspaceXMLReader.getAO(atsuName);
                            if (atsuAirspaceKey == null) {
                                throw new AoCreationException(
                                                " AssignmentAreaXMLReader"
                                                        + ": ATSUName [key="+keyValue+"] can not be resolved by "
                                                        +"ATSUAirspaceXMLReader ");
                            }
                        }

                        // The ATSU lookup is keyed by the airspace object, not by the name.
                        elemATSU = ATSUXMLReader.getAO(atsuAirspaceKey);
                        // Any unresolved ATSU aborts the whole assignment area.
                        if (elemATSU == null) {
                            throw new AoCreationException(
                                            " AssignmentAreaXMLReader"
                                            +" : listOfATSUs [key= "+keyValue
                                            +"] can not be resolved by "
                                            +"ATSUXMLReader ");
                        }
                        listOfATSU.add(elemATSU);
                    }
                }
            }

            ao = new AssignmentArea(listOfATSU);

            return ao;
        } catch (DOMException ex) {
            throw new AoCreationException(
                " AssignmentAreaXMLReader"
                +" : DOMException : DOMString overloaded ",
                ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(
                " AssignmentAreaXMLReader"
                +" : NumberFormatException ",
                ex);
        }
    }

    /**
     * Creates a new Ao from an XML DOM element.
     * 
     * @param element - the XML element.
     * 
     * @exception AoCreationException
     *    is raised if it is not possible to build the Ao.
     * 
     * @return the newly created Ao
     */
    public AssignmentAreaReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }

    


 
}

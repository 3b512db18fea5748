/*
 * Builds ATSU correlation data from XML and keeps every built object in a static map under its
 * key. buildAO resolves the ATSU through two lookups. First, the ref-theATSU/ref-name/name text
 * becomes an ATSUName, which ATSUAirspaceXMLReader maps to an airspace. Second, ATSUXMLReader maps
 * that airspace to the ATSU, so both readers must already resolve the referenced entries. Direct
 * theATSUCorrelVolData children are then built by ATSUCorrelVolumeDataXMLReader. getAO,
 * getAllInstances and readAllItems only expose the map and read no file, so they hold nothing
 * until buildAO has run, for instance through ATSUCorrelDataColXMLReader.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.ATSUs;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ATSUCorrelDataXMLReader implements
        ConstValuesReader<ATSUCorrelDataReadOnlyInterface> {

    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " ATSUCorrelDataXMLReader : element parameter is null ";

    private static final String DOM_EXCEPTION_MESSAGE = " ATSUCorrelDataXMLReader : DOMException : DOMString overloaded ";

    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " ATSUCorrelDataXMLReader : NumberFormatException ";

    /**
     * Tag names read by buildAO. The ATSU reference is nested as ref-theATSU, then ref-name, then
     * name.
     */
    private static final String REF_THEATSU_XML_READER_CONST = "ref-theATSU";

    private static final String THEATSU_CORREL_VOL_DATA_XML_READER_CONST = "theATSUCorrelVolData";

    private static final String NAME_XML_READER_CONST = "name";

    private static final String REF_NAME_XML_READER_CONST = "ref-name";

    /**
     * Shared by all callers and never cleared. A later build with an equal key replaces the
     * earlier entry.
     */
    private static Map<ATSUReadOnlyInterface, ATSUCorrelDataReadOnlyInterface> map = new HashMap<ATSUReadOnlyInterface, ATSUCorrelDataReadOnlyInterface>();

    static final public ATSUCorrelDataReadOnlyInterface getAO(
            ATSUReadOnlyInterface key) {
        return map.get(key);
    }

    /**
     * Returns the live map itself, so changes made through it affect what getAO and readAllItems
     * see.
     */
    static final public Map<ATSUReadOnlyInterface, ATSUCorrelDataReadOnlyInterface> getAllInstances() {
        return map;
    }

    static public final ATSUCorrelDataReadOnlyInterface buildAO(Element element)
            throws AoCreationException {
        if (element == null) {
            throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
        }

        ATSUCorrelDataReadOnlyInterface ao = null;

        // /////////////////////////////////////////////////// Local fields
        // variables

        NodeList elements = null;
        Element elem = element;
        // Stays null when the element has no ref-theATSU, or no ref-name inside it, and is then
        // passed on as null.
        ATSUReadOnlyInterface theATSU = null;
        ArrayList<ATSUCorrelVolumeDataReadOnlyInterface> theATSUCorrelVolDataList = new ArrayList<ATSUCorrelVolumeDataReadOnlyInterface>();
        ATSUCorrelVolumeDataReadOnlyInterface theATSUCorrelVolData = null;

        // //////////////////////////////////////////////// General try_catch
        // block

        try {

            // ////////////////////////////////////////////////////////////////////
            // ////////////////////////////////////////////////////////////////////
            // ////////////////////////////////////////////////////////////////////
            // ////////////////////////////////////////////////////////////////////
            // ///////////////////////////////////////////////////////////////////////// Read
            // theATSU

            NodeList theATSUNodeList = element
                    .getElementsByTagName(REF_THEATSU_XML_READER_CONST);

            // Only the first ref-theATSU is used, and below it only the first ref-name and first
            // name. Extra ones are ignored.
            if (theATSUNodeList.getLength() > 0) {
                NodeList keyList = ((Element) theATSUNodeList.item(0))
                        .getElementsByTagName(REF_NAME_XML_READER_CONST);
                if (keyList.getLength() > 0) {
                    ATSUAirspaceReadOnlyInterface airspace = null;
                    NodeList atsuNameList = ((Element) keyList.item(0))
                            .getElementsByTagName(NAME_XML_READER_CONST);
                    ATSUNameReadOnlyInterface atsuName = null;
                    String keyValue = "";
                    if (atsuNameList.getLength() > 0) {
                        keyValue = atsuNameList.item(0).getTextContent();
                        atsuName = new ATSUName(keyValue);
                        // Example: name text "X" becomes ATSUName("X"). If ATSUAirspaceXMLReader
                        // has nothing for it, the build fails with X in the message.
                        airspace = ATSUAirspaceXMLReader.getAO(atsuName);
                        if (airspace == null) {
                            String MESSAGE = " ATSUCorrelDataXMLReader: ATSUName [key="
                                    + keyValue
                                    + "] can not be resolved by ATSUAirspaceXMLReader ";
                            throw new AoCreationException(MESSAGE);
                        }
                    }
                    // The second lookup turns the airspace into the ATSU. A null result also fails
                    // the build, with the name text in the message.
                    theATSU = ATSUXMLReader.getAO(airspace);
                    if (theATSU == null) {
                        String MESSAGE = " ATSUCorrelDataXMLReader : theATSU [key= "
                                + keyValue
                                + "] can not be resolved by ATSUXMLReader ";
                        throw new AoCreationException(MESSAGE);
                    }
                }
            }

            // ///////////////////////////////////////////////////////////////////////// Read
            // element : theATSUCorrelVolData
            elements = element
                    .getElementsByTagName(THEATSU_CORREL_VOL_DATA_XML_READER_CONST);
            // Descendants of any depth are listed, so the parent test keeps only direct
            // theATSUCorrelVolData children, in document order.
            for (int index = 0; index < elements.getLength(); index++) {
                elem = (Element) elements.item(index);
                if (element.equals(elem.getParentNode())) {
                    theATSUCorrelVolData = ATSUCorrelVolumeDataXMLReader
                            .buildAO(elem);
                    theATSUCorrelVolDataList.add(theATSUCorrelVolData);
                }
            }

            // ////////////////////////////////////////////// Create AO

            ao = new ATSUCorrelData(theATSU, theATSUCorrelVolDataList);

            // Registered only after construction succeeds, so a build that throws leaves the map
            // unchanged.
            map.put(ao.getKey(), ao);

        }
        catch (DOMException ex) {
            throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
        }

        catch (NumberFormatException ex) {
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
        }

        return ao;
    } // end of static method

    /**
     * Instance entry point required by ConstValuesReader. It delegates to the static builder, so
     * all instances share the static map.
     */
    public ATSUCorrelDataReadOnlyInterface buildAOFromDomElement(Element element)
            throws AoCreationException {
        return buildAO(element);
    }

    /**
     * A fixed name for this reader's data type, independent of any file.
     */
    public String getInstanceIdentifier() {
        return "ATSUCorrelData";
    }

    /**
     * The order follows HashMap iteration, not the order in which the elements appeared in the
     * XML.
     */
    public List<ATSUCorrelDataReadOnlyInterface> readAllItems()
            throws ReadException, AoCreationException {
        Collection<ATSUCorrelDataReadOnlyInterface> collection = getAllInstances()
                .values();
        return new ArrayList<ATSUCorrelDataReadOnlyInterface>(
                collection);
    }

    public void setParser() throws BadParameterException {
    }

}// End of class

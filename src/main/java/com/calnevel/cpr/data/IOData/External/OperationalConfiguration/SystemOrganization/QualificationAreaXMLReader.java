package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.Frequency;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FrequencyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A utility class to read a QUALIFICATIONAREA described in CPR-specific XML.
 *
 * A typical XML section looks like:
 * <pre>
 * &lt;qualificationArea partitionName='...'&gt;
 *  &lt;availFreqs&gt;1234&lt;/availFreqs&gt;
 *  &lt;ref-OEs&gt;
 *    &lt;name&gt;VENE&lt;/name&gt;
 *  &lt;/ref-OEs&gt;
 *  &lt;ref-resps&gt;
 *    &lt;name&gt;LTE161&lt;/name&gt;
 *  &lt;/ref-resps&gt;
 * &lt;/qualificationArea&gt;
 * &lt;qualificationArea partitionName='...'&gt;
 *  &lt;availFreqs&gt;1234&lt;/availFreqs&gt;
 *  &lt;ref-OEs&gt;
 *    &lt;name&gt;VENE&lt;/name&gt;
 *  &lt;/ref-OEs&gt;
 *  &lt;ref-resps&gt;
 *    &lt;name&gt;LTE161&lt;/name&gt;
 *  &lt;/ref-resps&gt;
 * &lt;/qualificationArea&gt;
 * </pre>
 *
 */
public class QualificationAreaXMLReader implements ConstValuesReader<QualificationAreaReadOnlyInterface> {

    /**
     * Error message when Node is null
     */
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " QualificationAreaXMLReader : element parameter is null ";

    /**
     * Error message for DomException
     */
    private static final String DOM_EXCEPTION_MESSAGE = " QualificationAreaXMLReader : DOMException : DOMString overloaded ";

    /**
     * Error message for NumberFormat exception
     */
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " QualificationAreaXMLReader : NumberFormatException ";

    /**
     * XML tag name for availFreq
     */
    private static final String AVAIL_FREQS_XML_READER_CONST = "availFreqs";

    /**
     * Stores the instances into the map. admits a key of type MappingPartitionNameReadOnlyInterface
     */
    private static Map<MappingPartitionNameReadOnlyInterface, QualificationAreaReadOnlyInterface> map =
        new HashMap<MappingPartitionNameReadOnlyInterface, QualificationAreaReadOnlyInterface>();

    /**
     * Returns the QualificationArea instance corresponding to a given MappingPartitionNameReadOnlyInterface giving as a parameter.
     * @param pMappingPartitionName which is the QualificationArea partitionName key.
     * @return instance QualificationAreaReadOnlyInterface
     */
    public static final QualificationAreaReadOnlyInterface getAO(final MappingPartitionNameReadOnlyInterface pMappingPartitionName) {

        // Returns null for a partition name that no buildAO call has registered yet.
        return map.get(pMappingPartitionName);
    }

    /**
     * Returns all the instances of the object.
     * @return Object instance container
     * @see com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaReadOnlyInterface
     */
    public static final Map<MappingPartitionNameReadOnlyInterface, QualificationAreaReadOnlyInterface>
        getAllInstances() {
        // This is the live map, not a snapshot; readAllItems and getAO both read from it.
        return map;
    }

    /**
     * This method allows to return an AO of type QualificationAreaReadOnlyInterface from a Element.
     *
     * @param element An XML DOM Element.
     * @return an instance of QualificationAreaReadOnlyInterface
     * @throws AoCreationException if Element is null or Element is erroneous.
     *
     * @see com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaReadOnlyInterface
     */
    public static final QualificationAreaReadOnlyInterface buildAO(final Element element) throws AoCreationException {

        // Checking Null condition on element parameter
        if (element == null) {
            // Rejected before any DOM access.
            throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
        }
        QualificationAreaReadOnlyInterface ao = null;
        NodeList elements = null;
        Element elem = element;


        //variables that contain the value of the parameters, some of them are initialized in the try block
        // partitionName
        MappingPartitionNameReadOnlyInterface partitionName = null;
        // respList
        ArrayList <ResponsibilityReadOnlyInterface> respList = new ArrayList <ResponsibilityReadOnlyInterface>();
        ResponsibilityReadOnlyInterface resp = null;

        // oeList
        ArrayList <OEReadOnlyInterface> oeList = new ArrayList <OEReadOnlyInterface>();
        OEReadOnlyInterface oe = null;

        // availFreqsList
        ArrayList <FrequencyReadOnlyInterface> availFreqsList =
            new ArrayList <FrequencyReadOnlyInterface>();
        FrequencyReadOnlyInterface availFreq = null;



        String temp = null;

        // Allows processing the following exceptions :
        try {
            String partitionNameDesignator = null;
            // Under DOM rules an absent partitionName attribute yields an empty string rather than
            // null, so no error is raised here.
            partitionNameDesignator = element.getAttribute("partitionName");

            // generate the corresponding key
            // QUALIFICATIONAREA KEY
            partitionName = new MappingPartitionName(partitionNameDesignator);


            // initialisation of the reference : resps
            // the Ref_XmlReader_CONST is composed of name
            // parsing the children
            NodeList respsNodeList = element.getElementsByTagName("ref-resps");
            //Getting the name from the page
            if (respsNodeList.getLength() > 0) {

                // Every ref-resps descendant is taken, at any depth, unlike availFreqs below,
                // which accepts only direct children. Each ref-resps contributes its first name
                // only.
                for (int i = 0; i < respsNodeList.getLength(); i++) {
                    // name is preceded by ref
                    NodeList keyList = ((Element) respsNodeList.item(i)).getElementsByTagName("name");
                    //Getting the name from the page
                    if (keyList.getLength() > 0) {
                        // build the key
                        RespNameReadOnlyInterface key_ = null;
                        elem = (Element) keyList.item(0);
                        // The name text is used untrimmed as the RespName key.
                        String keyValue = keyList.item(0).getTextContent();
                        // creating a RespName with the keyValue
                        key_ = new RespName(keyValue);

                        // get the Resp
                        resp = ResponsibilityXMLReader.getAO(key_);
                        // Every responsibility must already be loaded by ResponsibilityXMLReader.
                        // One unresolved name aborts the whole area, and nothing is registered for
                        // it.
                        if (resp == null) {
                            String message =
                                " QualificationAreaXMLReader : resps [key= " + keyValue + "] can not be resolved by ResponsibilityXMLReader ";
                            throw new AoCreationException(message);
                        }
                        // Entries keep document order and duplicates are kept: two ref-resps with
                        // the same name add the same object twice.
                        respList.add(resp);
                    }
                }

            }

            // initialisation of the reference : OE
            // the Ref_XmlReader_CONST is composed of name
            // parsing the children
            NodeList OEsNodeList = element.getElementsByTagName("ref-OEs");
            //Getting the name from the page
            if (OEsNodeList.getLength() > 0) {

                // Same rules as for ref-resps: all descendants, first name each, document order,
                // duplicates kept.
                for (int i = 0; i < OEsNodeList.getLength(); i++) {
                    // name is preceded by ref
                    NodeList keyList = ((Element) OEsNodeList.item(i)).getElementsByTagName("name");
                    //Getting the name from the page
                    if (keyList.getLength() > 0) {
                        // build the key
                        OENameReadOnlyInterface key_ = null;
                        elem = (Element) keyList.item(0);
                        String keyValue = keyList.item(0).getTextContent();
                        // creating an OEName with the keyValue
                        key_ = new OEName(keyValue);

                        // get the OE
                        oe = OEXMLReader.getAO(key_);
                        // Every OE must already be loaded by OEXMLReader. An unresolved name
                        // aborts the whole area.
                        if (oe == null) {
                            String message =
                                " QualificationAreaXMLReader : OEs [key= " + keyValue + "] can not be resolved by OEXMLReader ";
                            throw new AoCreationException(message);
                        }
                        oeList.add(oe);
                    }
                }

            }




            // availFreqs initialization
            elements =  element.getElementsByTagName(
                AVAIL_FREQS_XML_READER_CONST);

            // Take into account only the own QA availfreqs
            for (int index = 0; index < elements.getLength(); index++) {
                // Only availFreqs that are direct children count, so frequencies of a nested
                // element are not taken into this area.
                elem = (Element) elements.item(index);
                if(element.equals(elem.getParentNode()))
                {// allow only direct children
                    // getting the freq
                    int availFreqValue = -1;
                    // The raw text is kept for the error message in case parsing fails.
                    temp = elem.getTextContent();
                    // Integer.parseInt does not trim. "1234" gives 1234, but " 1234", an empty
                    // text or a value beyond the int range throws NumberFormatException. Negative
                    // values such as "-5" are accepted.
                    availFreqValue = Integer.parseInt(elem.getTextContent());
                    //creating a frequency
                    availFreqsList.add(new Frequency(availFreqValue));
                }

            }


            // new QualificationArea
            ao =  new QualificationArea(partitionName, respList, oeList, availFreqsList);
            // register the instance
            map.put(ao.getKey(), ao);
            // The area is registered under its key. A later area with an equal key replaces the
            // earlier map entry.
            return ao;
        } catch (DOMException ex) {
            throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
        } catch (NumberFormatException ex) {
            // The message carries the offending text and the area, for example Text=[12a4].
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE + " Text=["
                + temp + "] QA=[" + partitionName.getDesignator() + "]", ex);
        }
    }

    /**
     * Object Management Template Method which allows to build an Object from an Xml DomElement interface.
     *
     * @param element An XML DOM Element.
     * @return an instance of QualificationAreaReadOnlyInterface
     * @throws AoCreationException if Element is null or Element is erroneous.
     */
    public QualificationAreaReadOnlyInterface buildAOFromDomElement(final Element element)
        throws AoCreationException {

        // Delegates to the static buildAO
        return buildAO(element);
    }

    /**
     * Template Method which allows to get the identifier associated to the IOData class interface.
     *
     * @return The identifier of the class
     */
    @Override
    public String getInstanceIdentifier() {

        // This is the identifier the framework uses for this class of object, and it must stay
        // "QualificationArea".
        return "QualificationArea";
    }

    /**
     * This method returns all the QualificationArea items built so far.
     *
     * @throws AoCreationException
     *          if Element is null or Element is erroneous.
     * @throws ReadException
     *          if IO actions fail.
     * @return   list of all items associated with the class
     */
    @Override
    public List <QualificationAreaReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {

        // No file is read here; the result holds only the areas built so far, in HashMap order. It
        // is empty before any build.
        Collection<QualificationAreaReadOnlyInterface> collection = getAllInstances().values();
        return new ArrayList <QualificationAreaReadOnlyInterface>(collection);
    }

    /**
     * Template Method which allows the implementation to set up any complex parsing mechanisms.
     *
     */
    @Override
    public void setParser() throws BadParameterException {
       // Nothing to be made

    }

}

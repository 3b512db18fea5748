package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A typical XML section looks like:
 * <pre>
 * &lt;pairOfAtsus&gt;
 *  &lt;ref-atsu1&gt;
 *   &lt;ref-name&gt;
 *       &lt;name&gt;ANDI&lt;/name&gt;
 *   &lt;/ref-name&gt;
 *  &lt;/ref-atsu1&gt;
 *  &lt;ref-atsu2&gt;
 *   &lt;ref-name&gt;
 *       &lt;name&gt;CLOSES&lt;/name&gt;
 *   &lt;/ref-name&gt;
 *  &lt;/ref-atsu2&gt;
 * &lt;/pairOfAtsus&gt;
 * </pre>
 */

public class PairOfAtsusXMLReader
{

    /**
     * This method builds a PairOfAtsus from the given element, resolving the
     * first ref-atsu1 and ref-atsu2 references.
     *
     * @param element
     *          An XML DOM Element.
     * @return PairOfAtsusReadOnlyInterface an instance of PairOfAtsusReadOnlyInterface
     * @throws AoCreationException
     *          if Element is null or Element is erroneous.
     * @see com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.PairOfAtsusReadOnlyInterface
     */
    public static final PairOfAtsusReadOnlyInterface buildAO(Element element) throws AoCreationException
    {

        // Checking Null condition on element parameter
        if (element == null)
        {
            // Rejected before any DOM access.
            throw new AoCreationException(" PairOfAtsusXMLReader : element parameter is null ");
        }
        PairOfAtsusReadOnlyInterface ao = null;

        // initialisation of the atsu1 reference
        ATSUReadOnlyInterface atsu1 = null;

        // initialisation of the atsu2 reference
        ATSUReadOnlyInterface atsu2 = null;


        // Only the first ref-atsu1, its first ref-name and that element's first name are used. All
        // three are found among all descendants, not only direct children.
        try
        {
            // initializing Atsu1
            // parsing the children
            NodeList atsu1NodeList = element.getElementsByTagName("ref-atsu1");

            // getting the name from the page,
            if (atsu1NodeList.getLength() > 0)
            {
                // the name is wrapped in ref-name
                NodeList refNameList = ((Element) atsu1NodeList.item(0)).getElementsByTagName("ref-name");

                // getting the name from the page,
                if (refNameList.getLength() > 0)
                {
                    // If ref-name has no name child, atsuAirspace stays null and keyValue stays
                    // empty. The ATSUXMLReader lookup below is then made with null.
                    ATSUAirspaceReadOnlyInterface atsuAirspace = null;
                    NodeList nameList = ((Element) refNameList.item(0)).getElementsByTagName("name");
                    ATSUNameReadOnlyInterface atsuName = null;
                    String keyValue = "";
                    if (nameList.getLength() > 0)
                    {
                        keyValue = nameList.item(0).getTextContent();
                        atsuName  = new ATSUName(keyValue);
                        // A name resolves in two steps: name to airspace through
                        // ATSUAirspaceXMLReader, then airspace to ATSU through ATSUXMLReader. Both
                        // must be loaded before pairs are read.
                        atsuAirspace = ATSUAirspaceXMLReader.getAO(atsuName);
                        if (atsuAirspace == null)
                        {
                            throw new AoCreationException(" PairOfAtsusXMLReader: ATSUName [key=" + keyValue
                                + "] can not be resolved by ATSUAirspaceXMLReader ");
                        }
                    }
                    // This lookup is reached whenever ref-name exists, whether or not the name was
                    // found above.
                    atsu1 = ATSUXMLReader.getAO(atsuAirspace);
                    if(atsu1 == null)
                    {
                         // keyValue is empty in this message when ref-name had no name child.
                         throw new AoCreationException(" PairOfAtsusXMLReader : atsu1 [key= " + keyValue + "] can not be resolved by ATSUXMLReader ");
                    }
                }
            }


    // initializing Atsu2
            // parsing the children
            NodeList atsu2NodeList = element.getElementsByTagName("ref-atsu2");

            // getting the name from the page,
            if (atsu2NodeList.getLength() > 0)
            {
                // the name is wrapped in ref-name
                NodeList refNameList = ((Element) atsu2NodeList.item(0)).getElementsByTagName("ref-name");

                // getting the name from the page,
                if (refNameList.getLength() > 0)
                {

                    // Same resolution as for atsu1, applied to the first ref-atsu2.
                    ATSUAirspaceReadOnlyInterface atsuAirspace = null;
                    NodeList nameList = ((Element) refNameList.item(0)).getElementsByTagName("name");
                    ATSUNameReadOnlyInterface atsuName = null;
                    String keyValue = "";
                    if (nameList.getLength() > 0)
                    {
                        keyValue = nameList.item(0).getTextContent();
                        atsuName  = new ATSUName(keyValue);
                        atsuAirspace = ATSUAirspaceXMLReader.getAO(atsuName);
                        if (atsuAirspace == null)
                        {
                            throw new AoCreationException(" PairOfAtsusXMLReader: ATSUName [key=" + keyValue
                                + "] can not be resolved by ATSUAirspaceXMLReader ");
                        }
                    }
                    atsu2 = ATSUXMLReader.getAO(atsuAirspace);
                    if(atsu2 == null)
                    {
                         throw new AoCreationException(" PairOfAtsusXMLReader : atsu2 [key= " + keyValue + "] can not be resolved by ATSUXMLReader ");
                    }
                }
            }


            //creating the PairOfAtsu
            ao = new PairOfAtsus(atsu1, atsu2);
            // atsu1 or atsu2 is null when its ref-atsu element is absent or has no ref-name. The
            // pair is still created in that case.
            return ao;
        }
        catch (DOMException ex)
        {
            throw new AoCreationException(" PairOfAtsusXMLReader : DOMException : DOMString overloaded ", ex);
        }
        catch (NumberFormatException ex)
        {
            // Number parsing failures raised by the readers called above end up here, wrapped with
            // the cause kept.
            throw new AoCreationException(" PairOfAtsusXMLReader : NumberFormatException ", ex);
        }
    }

    /**
     * Object Management Template Method which allows to build an Object from an
     * Xml DomElement interface.
     *
     * @param element
     *          An XML DOM Element.
     * @return PairOfAtsusReadOnlyInterface an instance of PairOfAtsusReadOnlyInterface
     * @throws AoCreationException
     *          if Element is null or Element is erroneous.
     */
    public PairOfAtsusReadOnlyInterface buildAOFromDomElement(final Element element)
        throws AoCreationException
    {
        // Delegates to the static buildAO
        return buildAO(element);
    }
}

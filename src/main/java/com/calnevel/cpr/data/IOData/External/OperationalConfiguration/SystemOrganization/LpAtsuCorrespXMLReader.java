package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A utility class to read a LPATSUCORRESP described in an XML file.
 * <p>
 * A typical XML section looks like.
 * <pre>
 * &lt;lpAtsuCorresp theATSU=&apos;andi&apos;&gt;
 *   &lt;ref-theLP&gt;
 *       &lt;name&gt;ATC_LOV1&lt;/name&gt;
 *    &lt;/ref-theLP&gt;
 * &lt;/lpAtsuCorresp&gt;
 * &lt;lpAtsuCorresp theATSU=&apos;closes&apos;&gt;
 *    &lt;ref-theLP&gt;
 *        &lt;name&gt;ATC_BTV2&lt;/name&gt;
 *    &lt;/ref-theLP&gt;
 * &lt;/lpAtsuCorresp&gt;
 * </pre>
 * </p>
 */
public class LpAtsuCorrespXMLReader implements ConstValuesReader<LpAtsuCorrespReadOnlyInterface> {

    /**
     * Error message when Node is null
     */
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " LpAtsuCorrespXMLReader : element parameter is null ";
    /**
     * Error message for DomException
     */
    private static final String DOM_EXCEPTION_MESSAGE = " LpAtsuCorrespXMLReader : DOMException : DOMString overloaded ";
    /**
     * Error message for NumberFormat exception
     */
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " LpAtsuCorrespXMLReader : NumberFormatException ";

    // XML tag names

    /**
     * ref-theLP
     */
    final private static String REF_THELP_XML_READER_CONST = "ref-theLP";

    /**
     * name
     */
    final private static String NAME_XML_READER_CONST = "name";

    /**
     * theATSU Attribute
     */
    final private static String THE_ATSU_XML_READER_CONST = "theATSU";

    ///***************** map and accesors

    /**
     * the instances will be stored in a map with a key of type LP
     */
    private static Map<LPReadOnlyInterface, LpAtsuCorrespReadOnlyInterface> map =
        new HashMap<LPReadOnlyInterface, LpAtsuCorrespReadOnlyInterface>() ;

    /**
     * returns the LpAtsuCorresp corresponding to an LP.
     *
     * @param pLp the LP
     * @return the LpAtsuCorresp.
     */
    public static final LpAtsuCorrespReadOnlyInterface getAO(final LPReadOnlyInterface pLp)
    {
    // Returns null for an LP that no buildAO call has registered yet. Lookups made before the XML
    // is read therefore find nothing.
    return map.get(pLp) ;
    }

    /**
     * In case the user wants to show/debug the instances.
     * @return all the instances.
     */
    public static final Map<LPReadOnlyInterface, LpAtsuCorrespReadOnlyInterface> getAllInstances()
    {
    // This is the map itself, so changes made through it are seen by getAO and readAllItems.
    return map ;
    }


    ///***************** XML Fill

    /**
     * This method builds a LpAtsuCorresp from the given element and registers
     * it in the instance map.
     *
     * @param element
     *            An XML DOM Element.
     * @return an instance of LpAtsuCorrespReadOnlyInterface
     * @throws AoCreationException
     *             if Element is null or Element is erroneous.
     *
     * @see com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.LpAtsuCorrespReadOnlyInterface
     */
    public static final LpAtsuCorrespReadOnlyInterface buildAO(Element element) throws AoCreationException {

        // Checking Null condition on element parameter
        if (element == null) {
            // Checked first so that no DOM call is made on a null element.
            throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
        }
        LpAtsuCorrespReadOnlyInterface ao = null;

        // initalisation of the parameters
        ATSUNameReadOnlyInterface theATSU = null;
        // theLP stays null when there is no ref-theLP or it holds no name. The object is then
        // still created with a null LP and registered.
        LPReadOnlyInterface theLP = null;

        try {

            // initialisation of the attribute : theATSU

            // get the designator from the ref
            String theATSUDesignator = null;
            // Under DOM rules an absent theATSU attribute yields an empty string, not null, so a
            // missing attribute does not fail here.
            theATSUDesignator = element.getAttribute(THE_ATSU_XML_READER_CONST);
            // generate the corresponding key
            theATSU = new ATSUName(theATSUDesignator);
            // NOTE THE THEATSU IS NOT BUILT HERE


            // initalisation of the reference : theLP
            // the Ref_XmlReader_CONST is composed of name
            // parsing the children
            NodeList theLPNodeList = element.getElementsByTagName(
                REF_THELP_XML_READER_CONST);
            //Getting the name from the page
            if (theLPNodeList.getLength() > 0) {
                // name is preceded by ref
                NodeList keyList = ((Element) theLPNodeList.item(0)).getElementsByTagName(
                    NAME_XML_READER_CONST);
                //Getting the name from the page
                if (keyList.getLength() > 0) {
                    // build the key
                    LPNameReadOnlyInterface lpKey = null;
                    // Only the first ref-theLP and its first name are read. The text is used as
                    // read, surrounding whitespace included; the class examples show names such as
                    // " ATC_BTV1".
                    String keyValue = keyList.item(0).getTextContent();
                    lpKey = new LPName(keyValue);

                    // get the theLP
                    // we rely on the LPXMLReader reader to generate the AO
                    theLP = LPXMLReader.getAO(lpKey);
                    // The LP must already have been loaded by LPXMLReader before this element is
                    // read. Otherwise building this object fails, and nothing is registered for
                    // it.
                    if (theLP == null) {
                        String message = " LpAtsuCorrespXMLReader : theLP [key= " + keyValue
                        + "] can not be resolved by LPXMLReader ";
                        throw new AoCreationException(message);
                    }
                }
            }

            // new instance of LP-ATSU Corresp

            ao = new LpAtsuCorresp(theLP, theATSU);
            // register the instance
            map.put(ao.getKey(), ao);
            // The instance is registered before returning. A later element with an equal key
            // replaces the earlier entry in the map.
            return ao;
        } catch (DOMException ex) {
            // Failures are wrapped with the cause kept, and nothing is put in the map on these
            // paths.
            throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
        }
    }


    /**
     * Object Management Template Method which allows to build an Object from an Xml DomElement interface.
     *
     * @param element An XML DOM Element.
     * @return an instance of LpAtsuCorrespReadOnlyInterface
     * @throws AoCreationException if Element is null or Element is erroneous.
     */
    public LpAtsuCorrespReadOnlyInterface buildAOFromDomElement( final Element element )
            throws AoCreationException {

        // Delegates to the static buildAO
        return buildAO( element );
    }


    /**
     * Template Method which allows to get the identifier associated to the IOData class interface.
     *
     * @return The identifier of the class
     */
    @Override
    public String getInstanceIdentifier() {

        // This is the identifier the framework uses for this class of object, and it must stay
        // "LpAtsuCorresp".
        return "LpAtsuCorresp";
    }

    /**
     * This method returns all the lpAtsuCorresp items built so far.
     *
     * @throws AoCreationException
     *          if Element is null or Element is erroneous.
     * @throws ReadException
     *          if IO actions fail.
     * @return   list of all items associated with the class
     */
    @Override
    public List<LpAtsuCorrespReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {

        // No file is read here; the result holds only what buildAO has registered so far. It is
        // empty if nothing has been built, and it follows HashMap order, not document order.
        Collection<LpAtsuCorrespReadOnlyInterface> collection = getAllInstances().values();
        return new ArrayList<LpAtsuCorrespReadOnlyInterface>(collection);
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

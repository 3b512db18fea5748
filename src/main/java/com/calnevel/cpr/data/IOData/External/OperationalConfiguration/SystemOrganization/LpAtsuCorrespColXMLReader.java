package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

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
 * A utility class to read a LpAtsuCorrespCol instances and build the
 * corresponding IOData AOs.
 * <p>
 * The XML file has the following format :
 * <pre>
 *
 *   <pre>
 * &lt;LpAtsuCorrespCol&gt;
 *      &lt;lpAtsuCorrespList theATSU='andi'&gt;
 *          &lt;ref-theLP&gt;
 *              &lt;name&gt; ATC_BTV1&lt;/name&gt;
 *          &lt;/ref-theLP&gt;
 *      &lt;/lpAtsuCorrespList&gt;
 *      &lt;lpAtsuCorrespList theATSU='andi'&gt;
 *          &lt;ref-theLP&gt;
 *              &lt;name&gt;ATC_BRF1&lt;/name&gt;
 *          &lt;/ref-theLP&gt;
 *      &lt;/lpAtsuCorrespList&gt;
 *      &lt;lpAtsuCorrespList theATSU='eivi'&gt;
 *         &lt;ref-theLP&gt;
 *            &lt;name&gt; ATC_DUS1&lt;/name&gt;
 *         &lt;/ref-theLP&gt;
 *      &lt;/lpAtsuCorrespList&gt;
 *      &lt;lpAtsuCorrespList theATSU='eivi'&gt;
 *         &lt;ref-theLP&gt;
 *            &lt;name&gt; ATC_LEJ1&lt;/name&gt;
 *         &lt;/ref-theLP&gt;
 *      &lt;/lpAtsuCorrespList&gt;
 *      &lt;lpAtsuCorrespList theATSU='andi'&gt;
 *         &lt;ref-theLP&gt;
 *            &lt;name&gt;ATC_DUS1&lt;/name&gt;
 *         &lt;/ref-theLP&gt;
 *      &lt;/lpAtsuCorrespList&gt;
 *      &lt;lpAtsuCorrespList theATSU='andi'&gt;
 *         &lt;ref-theLP&gt;
 *            &lt;name&gt;ATC_LEJ1&lt;/name&gt;
 *         &lt;/ref-theLP&gt;
 *      &lt;/lpAtsuCorrespList&gt;
 * &lt;/LpAtsuCorrespCol&gt;
 *  </pre>
 * </p>
 */
public class LpAtsuCorrespColXMLReader extends XmlReader<LpAtsuCorrespColReadOnlyInterface> {

    /**
     * Error message when Node is null
     */
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " LpAtsuCorrespColXMLReader : element parameter is null ";
    /**
     * Error message for DomException
     */
    private static final String DOM_EXCEPTION_MESSAGE = " LpAtsuCorrespColXMLReader : DOMException : DOMString overloaded ";
    /**
     * Error message for NumberFormat exception
     */
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " LpAtsuCorrespColXMLReader : NumberFormatException ";

    // XML tag names
    private static final String LP_ATSU_CORRESP_COL_XML_READER_CONST = "LpAtsuCorrespCol";
    // child
    private static final String LP_ATSU_CORRESP_LIST_XML_READER_CONST = "lpAtsuCorrespList";

    /**
     * Used to collaborate with an XMLParser concrete object
     *
     * @param XMLFilePath
     *            The file path to be read.
     * @throws BadParameterException
     *             when Null or Empty String is given as a parameter.
     *
     * @see com.calnevel.cpr.comw.proxy.xml.XmlReader#XmlReader(java.lang.String,
     *      java.lang.String, java.lang.String)
     * @see com.calnevel.cpr.comw.proxy.xml.XmlReader
     */
    public LpAtsuCorrespColXMLReader(String XMLFilePath) throws BadParameterException {
        // Call the XMReader Constructor
        super(LP_ATSU_CORRESP_COL_XML_READER_CONST,
                XMLFilePath,
                _LP__ATSU__CORRESP__COL_LPATSUCORRESPCOL_XML_READER_CONST);
    }

    /**
     * //XPath
     */
    private static final String _LP__ATSU__CORRESP__COL_LPATSUCORRESPCOL_XML_READER_CONST =
        "/LpAtsuCorrespCol|/*/LpAtsuCorrespCol";

    /**
     * Tells whether the XML file has already been read or not.
     */
    private static boolean isInitialized = false;

    /**
     * List containing the items read from the XML file.
     */
    private static List<LpAtsuCorrespColReadOnlyInterface> items = null;

    /**
     * This method builds a LpAtsuCorrespCol instance from an element whose
     * direct lpAtsuCorrespList children are read.
     *
     * @param element
     *            An XML DOM Element.
     * @return an instance of LpAtsuCorrespColReadOnlyInterface
     * @throws AoCreationException
     *             if Element is null or Element is erroneous.
     *
     * @see com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.LpAtsuCorrespColReadOnlyInterface
     */
    public static final LpAtsuCorrespColReadOnlyInterface buildAO(
        Element element) throws AoCreationException {

        // Checking Null condition on element parameter
        if (element == null) {
            // A null element is rejected before any DOM call, so callers always get an
            // AoCreationException rather than a NullPointerException.
            throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
        }
        LpAtsuCorrespColReadOnlyInterface ao = null;
        NodeList elements = null;
        Element elem = element;

        // initialization of the lpAtsuCorrespList parameter
        ArrayList<LpAtsuCorrespReadOnlyInterface> lpAtsuCorrespListItems =
            new ArrayList<LpAtsuCorrespReadOnlyInterface>();
        LpAtsuCorrespReadOnlyInterface lpAtsuCorresp = null;

        try {
            // parsing the children
            // we have to take into account that this is a composite class
            // First: build sub objects...
            // building the sub objects LpAtsuCorresp; get further instances from sub class
            elements =  element.getElementsByTagName(
                LP_ATSU_CORRESP_LIST_XML_READER_CONST);

            // getElementsByTagName returns every lpAtsuCorrespList descendant in document order,
            // including ones nested at any depth, so the loop has to filter.
            for (int index = 0; index < elements.getLength(); index++) {
                elem = (Element) elements.item(index);
                // Only lpAtsuCorrespList elements whose parent is this element are built. One
                // nested deeper is skipped and never reaches LpAtsuCorrespXMLReader.
                if(element.equals(elem.getParentNode()))
                {// allow only direct children
                    //building the LpAtsuCorresp from its sub class reader
                    lpAtsuCorresp = LpAtsuCorrespXMLReader.buildAO(elem);
                    // Add the lpAtsuCorrespList instance the the List
                    lpAtsuCorrespListItems.add(lpAtsuCorresp);
                }
            }
            // With no direct lpAtsuCorrespList children the collection is still built, holding an
            // empty list; this is not treated as an error.
            return new LpAtsuCorrespCol(lpAtsuCorrespListItems);
        } catch (DOMException ex) {
            // DOM failures and number parsing failures, including those raised by
            // LpAtsuCorrespXMLReader.buildAO, are both rethrown as AoCreationException with the
            // cause attached.
            throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
        }
    }

    /**
     * Object Management Template Method which allows to build an Object from an
     * Xml DomElement interface.
     *
     * @param element
     *            An XML DOM Element.
     * @return an instance of LpAtsuCorrespColReadOnlyInterface
     * @throws AoCreationException
     *             if Element is null or Element is erroneous.
     */
    @Override
    public LpAtsuCorrespColReadOnlyInterface buildAOFromDomElement(final Element element)
    throws AoCreationException {

        // Delegates to the static buildAO
        return buildAO(element);
    }


    /**
     * This method provides batch reading of the lpAtsuCorresp instances.
     * <p>
     * The XML file is read only once.
     * </p>
     *
     * @throws AoCreationException
     *             if Element is null or Element is erroneous.
     * @throws ReadException
     *             if IO actions fail.
     * @return list of all instances corresponding to items.
     *
     * @see com.calnevel.cpr.comw.proxy.xml.XmlReader#readAllItems()
     */
    @Override
    synchronized public List<LpAtsuCorrespColReadOnlyInterface> readAllItems()
        throws ReadException, AoCreationException {

        // The cache fields are static, so every instance of this reader shares them. Whatever path
        // an instance was built with, after the first successful read all of them return that
        // first list. The flag is set only after super.readAllItems returns, so a read that throws
        // leaves it false and the next call reads again.
        synchronized (LpAtsuCorrespColXMLReader.class) {
            if (!isInitialized) {
                items = super.readAllItems();
                isInitialized = true;
            }
            // Each call after the first returns the same list object.
            return items;
        }
    }
}

package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * A utility class to read a RegionOfSystemInstancesCol instances and build the
 * corresponding IOData AOs.
 * <p>
 * The XML file has the following format :
 * <pre>
 *
 * &lt;RegionOfSystemInstancesCol&gt;
 *   &lt;region&gt;

 *   &lt;/region&gt;
 * &lt;/RegionOfSystemInstancesCol&gt;
 * </pre>
 * </p>
 */
public class RegionOfSystemInstancesColXMLReader extends XmlReader<RegionOfSystemInstancesColReadOnlyInterface> {

    /**
     * Used to collaborate with an XMLParser concrete object
     *
     * @param XMLFilePath
     *            The file path to be read.
     * @throws BadParameterException
     *             when Null or Empty String is given as a parameter.
     *
     * @see com.calnevel.cpr.comw.proxy.xml.XmlReader
     */
    public RegionOfSystemInstancesColXMLReader(String XMLFilePath) throws BadParameterException {
        // Call the XMReader Constructor
        super("RegionOfSystemInstancesCol",
              XMLFilePath,
              "/RegionOfSystemInstancesCol|/*/RegionOfSystemInstancesCol");
    }

    /**
     * Tells whether the XML file has already been read or not.
     */
    private static boolean isInitialized = false;

    /**
     * List containing the items read from the XML file.
     */
    private static List<RegionOfSystemInstancesColReadOnlyInterface> items = null;

    /**
     * This method builds a RegionOfSystemInstancesCol instance from the first
     * region element found under the given element.
     *
     * @param element
     *            An XML DOM Element.
     * @return an instance of RegionOfSystemInstancesColReadOnlyInterface
     * @throws AoCreationException
     *             if Element is null or Element is erroneous.
     *
     * @see RegionOfSystemInstancesColReadOnlyInterface
     */
    public static final RegionOfSystemInstancesColReadOnlyInterface buildAO(
        Element element) throws AoCreationException {

        // Checking Null condition on element parameter
        if (element == null) {
            // Rejected before any DOM access.
            throw new AoCreationException(" RegionOfSystemInstancesColXMLReader : element parameter is null ");
        }
        RegionOfSystemInstancesColReadOnlyInterface ao = null;
        Element elem = element;

        // initialization of the region parameter
        RegionOfSystemInstancesReadOnlyInterface region = null;

        // Only the first region descendant, at any depth, is built and any further region elements
        // are ignored. Under DOM rules item(0) on an empty list returns null.
        try {
            // parsing the children
            // we have to take into account that this is a composite class
            // First: build sub objects...
            // building the sub object region; get further instances from sub class
            elem = (Element)(element.getElementsByTagName("region").item(0));

                // With no region element, region stays null and the collection is still created
                // with it.
                if(null != elem) {
                    //building the region Of System Instances
                    region = RegionOfSystemInstancesXMLReader.buildAO(elem);
                }

            // This object is not registered anywhere; it reaches callers only through the return
            // value and the cached list.
            return new RegionOfSystemInstancesCol(region);

        } catch (DOMException ex) {
            // DOM failures and number parsing failures, including those raised while building the
            // region, are rethrown with the cause kept.
            throw new AoCreationException(" RegionOfSystemInstancesColXMLReader : DOMException : DOMString overloaded ",
                    ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" RegionOfSystemInstancesColXMLReader : NumberFormatException ", ex);
        }
    }

    /**
     * Object Management Template Method which allows to build an Object from an
     * Xml DomElement interface.
     *
     * @param element
     *            An XML DOM Element.
     * @return an instance of RegionOfSystemInstancesColReadOnlyInterface
     * @throws AoCreationException
     *             if Element is null or Element is erroneous.
     */
    @Override
    public RegionOfSystemInstancesColReadOnlyInterface buildAOFromDomElement(final Element element)
    throws AoCreationException {

        // Delegates to the static buildAO
        return buildAO(element);
    }


    /**
     * This method provides batch reading of the RegionOfSystemInstancesCol instances.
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
    synchronized public List<RegionOfSystemInstancesColReadOnlyInterface> readAllItems()
        throws ReadException, AoCreationException {

        // The cache is static and shared by every instance, whatever path each was built with. The
        // flag is set only after a read succeeds, so a failed read is tried again on the next
        // call.
        synchronized (RegionOfSystemInstancesColXMLReader.class) {
            if (!isInitialized) {
                items = super.readAllItems();
                isInitialized = true;
            }
            // The same list object is returned on every call after the first.
            return items;
        }
    }
}

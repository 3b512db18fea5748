package com.calnevel.cpr.data.IOData.External.Meteo;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.DirectoryPath;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.FtpAccountReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.FtpAccountXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.FtpsServerCommReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.FtpsServerCommXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Builds GRIBServerAccess objects and registers each one in a static map keyed by its getKey().
 * readAllItems reports that registry and does not read a file.
 */
public class GRIBServerAccessXMLReader implements ConstValuesReader<GRIBServerAccessReadOnlyInterface> {
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " GRIBServerAccessXMLReader : element parameter is null ";
    private static final String DOM_EXCEPTION_MESSAGE = " GRIBServerAccessXMLReader : DOMException : DOMString overloaded ";
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " GRIBServerAccessXMLReader : NumberFormatException ";
    private static final String ADDRESS_XML_READER_CONST = "address";
    private static final String FILE_PATH_XML_READER_CONST = "filePath";
    private static final String ACCOUNT_XML_READER_CONST = "account";
    /**
     * A Map for reading purpose
     */
    private static Map<FtpAccountReadOnlyInterface, GRIBServerAccessReadOnlyInterface> map = new HashMap<FtpAccountReadOnlyInterface, GRIBServerAccessReadOnlyInterface>();

    /**
     * Get the GRIBServerAccess Active Object from the internal Map
     *
     * @param key the FtpAccountReadOnlyInterface of the <code>GRIBServerAccess</code> item
     * @return the GRIBServerAccess Active Object, or null if it can not be found
     */
    public static final GRIBServerAccessReadOnlyInterface getAO(final FtpAccountReadOnlyInterface key) {

        // Returns null until an item with an equal key has been built through buildAO.
        return (map.get(key));

    }

    /**
     * Get all the instances of the GRIBServerAccess Active Objects from the internal Map
     *
     * @return the Map that associates a FtpAccountReadOnlyInterface to a <code>GRIBServerAccess</code> item
     */
    public static final Map<FtpAccountReadOnlyInterface, GRIBServerAccessReadOnlyInterface> getAllInstances() {
        // Returns the live static map itself. Callers see later registrations and can change its
        // contents.
        return (map);
    }

    public static final GRIBServerAccessReadOnlyInterface buildAO(final Element element) throws AoCreationException {
        if (element == null) {
            throw (new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE));
        }
        GRIBServerAccessReadOnlyInterface ao = null;

        Element elem = element;
        // local variables identical to the field attributes
        FtpAccountReadOnlyInterface account = null;
        FtpsServerCommReadOnlyInterface address = null;
        DirectoryPath path = null;

        try {
            // ftp account
            elem = (Element) element.getElementsByTagName(ACCOUNT_XML_READER_CONST).item(0);
            // Account and address each come from the first descendant with that tag name at any
            // depth. A missing child passes null to the nested buildAO.
            account = FtpAccountXMLReader.buildAO(elem);

            // address
            elem = (Element) element.getElementsByTagName(ADDRESS_XML_READER_CONST).item(0);
            address = FtpsServerCommXMLReader.buildAO(elem);


            // file path
            String filePath = null;
            // The filePath attribute is optional. When it is absent, getAttribute gives "" and
            // path stays null.
            if (!(element.getAttribute(FILE_PATH_XML_READER_CONST).equals(""))) {
                filePath = element.getAttribute(FILE_PATH_XML_READER_CONST);
                path = new DirectoryPath(filePath);
            }
            ao = new GRIBServerAccess(account, address, path);

            // Registration happens only after construction succeeds. An item with an equal key
            // replaces the earlier entry.
            map.put(ao.getKey(), ao);

        } catch (DOMException ex) {
            throw (new AoCreationException(DOM_EXCEPTION_MESSAGE, ex));
        } catch (NumberFormatException ex) {
            throw (new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex));
        }
        return ao;

    }

    /**
     * Build an Active Object from an Element
     *
     * @param element an Element from which the Active Object will be built
     * @return an Active Object
     * @throws com.calnevel.cpr.comw.proxy.common.AoCreationException if element parameter is null, or any exception occurs during
     *                                          <code>GRIBServerAccess</code> Active Object construction
     */

    public GRIBServerAccessReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {

        // Active Object construction
        return GRIBServerAccessXMLReader.buildAO(element);
    }

    /**
     * No parser is needed; does nothing.
     */
    public void setParser() throws BadParameterException {


    }


    /**
     * @return the identifier of the instances read by this reader
     */

    public java.lang.String getInstanceIdentifier() {
        return "GRIBServerAccess";

    }

    /**
     * method for reading collection items
     *
     * @return the list of all registered items
     * @throws com.calnevel.cpr.comw.proxy.common.ReadException        if Active Object reading failed
     * @throws com.calnevel.cpr.comw.proxy.common.AoCreationException if element parameter is null, or any exception occurs during
     *                                          Active Object construction
     */
    public List<GRIBServerAccessReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
        // Contains only items already built by buildAO, so the list is empty before any build. The
        // order follows HashMap iteration and is not defined.
        Collection<GRIBServerAccessReadOnlyInterface> collection = getAllInstances().values();
        return (new ArrayList<GRIBServerAccessReadOnlyInterface>(collection));
    }
}

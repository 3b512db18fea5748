package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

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
 * DOM parser for SIDsCol
 */

public class SIDsColXMLReader extends XmlReader<SIDsColReadOnlyInterface>
{
    /**
     * Static, so the first successful read is shared by every instance. A later instance returns
     * that list whatever its file path.
     */
    private static boolean isInitialized = false;

    private static List<SIDsColReadOnlyInterface> items = null;

    public SIDsColXMLReader(String XMLFilePath) throws BadParameterException
    {
        // The XPath accepts SIDsCol either as the document root or as a direct child of the root.
        super("SIDsCol", XMLFilePath, "/SIDsCol|/*/SIDsCol");

    }

    /**
     * Return the created SIDsCol AO from the XML Element parameter
     * @param element - XML Element
     * @return AO SIDsCol
     * @throws AoCreationException
     *             exception when construction of SIDsCol AO from XML element fails
     */
    public static final SIDsColReadOnlyInterface buildAO(Element element)
            throws AoCreationException
    {

        if (element == null)
        {
            throw new AoCreationException(" SIDsColXMLReader : element parameter is null ");
        }

        SIDsColReadOnlyInterface ao = null;

        // Element start
        Element elem = element;

        // NodeList with Element
        NodeList elements = null;

        // SIDsCol private data
        ArrayList<SIDReadOnlyInterface> listSIDs = new ArrayList<SIDReadOnlyInterface>();
        SIDReadOnlyInterface sid = null;

        try
        {
            // get SIDs (direct children only)
            elements = element.getElementsByTagName("SIDs");
            for (int i = 0; i < elements.getLength(); i++)
            {
                elem = (Element) elements.item(i);

                // Only direct children count. Building each SID also registers it in
                // SIDXMLReader's map.
                if (element.equals(elem.getParentNode()))
                {
                    sid = SIDXMLReader.buildAO(elem);
                    listSIDs.add(sid);
                }
            }

            // build AO
            ao = new SIDsCol(listSIDs);

            return ao;

        } catch (DOMException ex)
        {
            throw new AoCreationException(
                    " SIDsColXMLReader : DOMException : DOMString overloaded ", ex);

        } catch (NumberFormatException ex)
        {
            throw new AoCreationException(" SIDsColXMLReader : NumberFormatException ",
                    ex);
        }
    }

    @Override
    public SIDsColReadOnlyInterface buildAOFromDomElement(final Element element)
            throws AoCreationException
    {
        return buildAO(element);
    }

    /**
     * Return the AO list
     * @return a list of data AO built from XML definition
     * @throws ReadException
     *             the exception which can be thrown at the first reading and not if the previously read data is returned
     * @throws AoCreationException
     *             exception when creating a AO from XML element fails
     */
    @Override
    public synchronized List<SIDsColReadOnlyInterface> readAllItems()
            throws ReadException,
            AoCreationException
    {

        synchronized (SIDsColXMLReader.class)
        {
            if (!isInitialized)
            {
                items = super.readAllItems();
                isInitialized = true;
            }
            return items;
        }

    }

}

package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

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
 * XML Reader implementation for class {@link PredefinedCDRsCol}. This reader parses a text
 * representing a {@link PredefinedCDRsCol} instance in XML format.
 */
public class PredefinedCDRsColXMLReader extends XmlReader<PredefinedCDRsColReadOnlyInterface>
{

    /**
     * Static, so the first successful result is shared by every instance, whatever XMLFilePath
     * each was given.
     */
    private static boolean isInitialized = false;
    private static List<PredefinedCDRsColReadOnlyInterface> items = null;

    /**
     * Create a reader for the given XML path.
     *
     * @param XMLFilePath the path of the XML data to be parsed.
     * @throws BadParameterException if the parameters are rejected by the base reader.
     */
    public PredefinedCDRsColXMLReader(final String XMLFilePath) throws BadParameterException
    {
	super(PredefinedCDRsCol.class.getSimpleName(), XMLFilePath, "/" + PredefinedCDRsCol.class.getSimpleName() + "|/*/" + PredefinedCDRsCol.class.getSimpleName());
    }

    /**
     * Build an instance of the class {@link PredefinedCDRsCol}.
     * @param element the DOM element to be transformed into a AO. Must not be null.
     * @return an instance of {@link PredefinedCDRsCol}.
     * @throws AoCreationException if the element is null or something bad occurs during parsing.
     */
    public static final PredefinedCDRsColReadOnlyInterface buildAO(final Element element) throws AoCreationException
    {
	if (element == null)
	{
	    throw new AoCreationException(" " + PredefinedCDRsColXMLReader.class.getSimpleName() + " : element parameter is null ");
	}

	PredefinedCDRsColReadOnlyInterface ao = null;

	Element elem = element;

	NodeList elements = null;

	// data
	ArrayList<PredefinedCDRReadOnlyInterface> listCDRs = new ArrayList<PredefinedCDRReadOnlyInterface>();
	PredefinedCDRReadOnlyInterface cdr = null;

	try
	{

	    // Finds CDRs elements at every depth, including any nested inside another CDRs element.
	    // Only direct children are kept.
	    elements = element.getElementsByTagName("CDRs");
	    for (int index = 0; index < elements.getLength(); index++)
	    {
		elem = (Element) elements.item(index);

		/*
		 * check the parent node to be sure that we are processing the right node with the requested tag
		 */
		if (element.equals(elem.getParentNode()))
		{
		    // One failing CDR aborts the whole collection. CDRs built before it stay registered in
		    // PredefinedCDRXMLReader's map.
		    cdr = PredefinedCDRXMLReader.buildAO(elem);
		    listCDRs.add(cdr);
		}
	    }

	    ao = new PredefinedCDRsCol(listCDRs);
	    return ao;
	}
	catch (DOMException ex)
	{
	    throw new AoCreationException(" " + PredefinedCDRsColXMLReader.class.getSimpleName() + " : DOMException : DOMString overloaded ", ex);
	}
	catch (NumberFormatException ex)
	{
	    throw new AoCreationException(" " + PredefinedCDRsColXMLReader.class.getSimpleName() + " : NumberFormatException ", ex);
	}
    }

    @Override
    public PredefinedCDRsColReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException
    {
	return buildAO(element);
    }

    /**
     * Read and build all instances using the xml parsing. The list is computed once and stored for further usage.
     */
    @Override
    public synchronized List<PredefinedCDRsColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
    {
	// If super.readAllItems throws, isInitialized stays false and the next call parses again.
	synchronized (PredefinedCDRsColXMLReader.class)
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

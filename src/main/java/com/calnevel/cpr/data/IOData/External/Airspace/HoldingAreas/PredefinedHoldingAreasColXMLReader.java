package com.calnevel.cpr.data.IOData.External.Airspace.HoldingAreas;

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
 * XML Reader implementation for class {@link PredefinedHoldingAreasCol}. This reader parses a text
 * representing a {@link PredefinedHoldingAreasCol} instance in XML format.
 */
public class PredefinedHoldingAreasColXMLReader extends XmlReader<PredefinedHoldingAreasColReadOnlyInterface>
{

    /**
     * Static, so the cached list is shared by every instance regardless of the XML path it was
     * given.
     */
    private static boolean isInitialized = false;
    private static List<PredefinedHoldingAreasColReadOnlyInterface> items = null;

    /**
     * Create a reader for the given XML path.
     *
     * @param XMLFilePath the path of the XML data to be parsed.
     * @throws BadParameterException if the parameters are rejected by the base reader.
     */
    public PredefinedHoldingAreasColXMLReader(final String XMLFilePath) throws BadParameterException
    {
	super(PredefinedHoldingAreasCol.class.getSimpleName(), XMLFilePath, "/" + PredefinedHoldingAreasCol.class.getSimpleName() + "|/*/" + PredefinedHoldingAreasCol.class.getSimpleName());
    }

    /**
     * Build an instance of the class {@link PredefinedHoldingAreasCol}.
     * @param element the DOM element to be transform into a AO. Must not be null.
     * @return an instance of {@link PredefinedHoldingAreasCol}.
     * @throws AoCreationException if the element is null or something bad occurs during parsing.
     */
    public static final PredefinedHoldingAreasColReadOnlyInterface buildAO(final Element element) throws AoCreationException
    {
	if (element == null)
	{
	    throw new AoCreationException(" " + PredefinedHoldingAreasColXMLReader.class.getSimpleName() + " : element parameter is null ");
	}

	PredefinedHoldingAreasColReadOnlyInterface ao = null;

	Element elem = element;

	NodeList elements = null;

	// data
	ArrayList<PredefinedHoldingAreaReadOnlyInterface> listholdingAreas = new ArrayList<PredefinedHoldingAreaReadOnlyInterface>();
	PredefinedHoldingAreaReadOnlyInterface holdingArea = null;

	try
	{

	    // Matches holdingAreas elements at any depth in document order. Only direct children of
	    // element pass the parent check below.
	    elements = element.getElementsByTagName("holdingAreas");
	    for (int index = 0; index < elements.getLength(); index++)
	    {
		elem = (Element) elements.item(index);	
		/*
		 *  check the parent node to be sure that we process a single nested nodes with the same tag name
		 */
		if (element.equals(elem.getParentNode()))
		{
        	    // One failing holding area aborts the whole collection. Those built before it stay
        	    // registered in PredefinedHoldingAreaXMLReader's map.
        	    holdingArea = PredefinedHoldingAreaXMLReader.buildAO(elem);
        	    listholdingAreas.add(holdingArea);
		}
	    }

	    ao = new PredefinedHoldingAreasCol(listholdingAreas);
	    return ao;
	}
	catch (DOMException ex)
	{
	    throw new AoCreationException(" " + PredefinedHoldingAreasColXMLReader.class.getSimpleName() + " : DOMException : DOMString overloaded ", ex);
	}
	catch (NumberFormatException ex)
	{
	    throw new AoCreationException(" " + PredefinedHoldingAreasColXMLReader.class.getSimpleName() + " : NumberFormatException ", ex);
	}
    }

    @Override
    public PredefinedHoldingAreasColReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException
    {
	return buildAO(element);
    }

    /**
     * Read and build all instances using the xml parsing. The list is computed once and stored for further usage.
     */
    @Override
    public synchronized List<PredefinedHoldingAreasColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
    {
	// If super.readAllItems throws, isInitialized stays false and the next call parses again.
	synchronized (PredefinedHoldingAreasColXMLReader.class)
	{
	    if ( !isInitialized )
	    {
		items = super.readAllItems();
		isInitialized = true;
	    }
	
	    return items;
	}
    }

}

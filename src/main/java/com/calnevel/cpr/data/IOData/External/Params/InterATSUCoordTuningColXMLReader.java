package com.calnevel.cpr.data.IOData.External.Params;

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
 * Caches the read items in static fields: the first successful readAllItems fixes the result for
 * all instances, whatever their file.
 */
public class InterATSUCoordTuningColXMLReader extends XmlReader<InterATSUCoordTuningColReadOnlyInterface>
{
	/**
	 * this flag specify if the default instance is built
	 */
	private static boolean isInitialized = false;

	/**
	 * the default instance of InterATSUCoordTuningCol
	 */
	private static List<InterATSUCoordTuningColReadOnlyInterface> items = null;

	/**
	 * Constructor of <code>InterATSUCoordTuningColXMLReader</code> with XMLFilePath parameter
	 * @param XMLFilePath the path of the XML file
	 * @throws BadParameterException if the given XMLFilePath is bad (null or empty)
	 * 	or if init of xmlInputStream has failed
	 */
	public InterATSUCoordTuningColXMLReader(String XMLFilePath) throws BadParameterException
	{
		// Accepts the element as the document root or as a direct child of it.
		super("InterATSUCoordTuningCol", XMLFilePath, "/InterATSUCoordTuningCol|/*/InterATSUCoordTuningCol");
	}

	/**
	 * @param element the element to use to retrieve InterATSUCoordTuningCol parameters
	 * @return a InterATSUCoordTuningCol object from this element
	 * @throws AoCreationException if element is null or at least a couple (element,subelement) is invalid
	 */
	public static final InterATSUCoordTuningColReadOnlyInterface buildAO(Element element) throws AoCreationException
	{
		if (element == null)
		{
			throw new AoCreationException(" InterATSUCoordTuningColXMLReader : element parameter is null ");
		}
		InterATSUCoordTuningColReadOnlyInterface ao = null;
		Element elem = element;
		NodeList elements = null;
		// local variables
		ArrayList<InterATSUCoordTuningReadOnlyInterface> listcoordParameters = new ArrayList<InterATSUCoordTuningReadOnlyInterface>();
		InterATSUCoordTuningReadOnlyInterface coordParameters = null;
		try
		{
			//element coordParameters  Col
			elements = element.getElementsByTagName("coordParameters");
			// An element without coordParameters children yields an empty collection.
			for (int index_coordParameters = 0; index_coordParameters < elements.getLength(); index_coordParameters++)
			{
				elem = (Element) elements.item(index_coordParameters);
				// getElementsByTagName returns descendants at any depth; this keeps only direct
				// children, in document order.
				if (element.equals(elem.getParentNode()))
				{
					//coordParameters
					coordParameters = InterATSUCoordTuningXMLReader.buildAO(elem);
					// Each child is also stored in InterATSUCoordTuningXMLReader's map by its
					// buildAO; if a later child fails, earlier ones stay stored there although no
					// collection is returned.
					listcoordParameters.add(coordParameters);
				}
			}
			ao = new InterATSUCoordTuningCol(listcoordParameters);
		}
		catch (DOMException ex)
		{

			throw new AoCreationException(" InterATSUCoordTuningColXMLReader : DOMException : DOMString overloaded ", ex);
		}
		catch (NumberFormatException ex)
		{
			throw new AoCreationException(" InterATSUCoordTuningColXMLReader : NumberFormatException ", ex);
		}
		return ao;
	}

	@Override
	public InterATSUCoordTuningColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
	{
		return buildAO(element);
	}

	@Override
	public synchronized List<InterATSUCoordTuningColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
	{
		synchronized (InterATSUCoordTuningColXMLReader.class) {
			if (!isInitialized)
			{
				// If this throws, the flag stays false and the next call reads again.
				items = super.readAllItems();
				isInitialized = true;
			}
			return items;
		}
	}
}

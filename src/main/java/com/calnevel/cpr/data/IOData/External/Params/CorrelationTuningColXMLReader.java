package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * XMLReader class file. XMLReader for Class CorrelationTuningCol.
 */
public class CorrelationTuningColXMLReader extends
		XmlReader<CorrelationTuningColReadOnlyInterface>
{
	// items read once and shared by all instances
	private static boolean isInitialized = false;
	/**
	 * These fields are static, so the cached list is shared by every instance of this reader,
	 * whatever XMLFilePath each instance was built with.
	 */
	private static List<CorrelationTuningColReadOnlyInterface> items = null;
	
	/**
	 * base constructor for XmlReader instance having a fixed pathOffset.
	 * 
	 * @param XMLFilePath : path of the XML file
	 * @throws BadParameterException : raised by the base constructor
	 */
	public CorrelationTuningColXMLReader(String XMLFilePath)
			throws BadParameterException
	{
		// This matches CorrelationTuningCol as the document root or as a direct child of the root.
		super("CorrelationTuningCol", XMLFilePath,
				"/CorrelationTuningCol" + "|/*/CorrelationTuningCol");
	}

	/**
	 * Static Object builder : build a CorrelationTuningCol from the element
	 * input element.
	 * 
	 * @param element
	 * @return the created and initialised CorrelationTuningCol
	 * @throws AoCreationException
	 *             , raised if any exception occurs during the object
	 *             creation
	 */
	public final static CorrelationTuningColReadOnlyInterface buildAO(
			Element element) throws AoCreationException
	{
		// check input parameter(s)
		if (element == null)
		{
			throw new AoCreationException(
					" CorrelationTuningColXMLReader : element parameter is null ");
		}

		// current class declaration
		CorrelationTuningCol ao = null;
		Element elem = element;
		CorrelationTuningReadOnlyInterface correlParams = null;

		try
		{

			// Get & create correlParams (optional)
			elem = (Element) element.getElementsByTagName("correlParams").item(
					0);
			// correlParams is optional. When it is absent, CorrelationTuningCol receives null.
			// Only the first match in document order is read.
			if (elem != null)
			{
				correlParams = CorrelationTuningXMLReader.buildAO(elem);
			}

			ao = new CorrelationTuningCol(correlParams);

			return ao;
		} catch (DOMException ex)
		{
			throw new AoCreationException(
					" CorrelationTuningColXMLReader : DOMException : DOMString overloaded ",
					ex);
		} catch (NumberFormatException ex2)
		{
			throw new AoCreationException(
					" CorrelationTuningColXMLReader : NumberFormatException ",
					ex2);
		}
	}

	/**
	 * Overriding method, purpose : interface implementation.
	 * 
	 * @see XmlReader#buildAOFromDomElement(Element)
	 */
	@Override
	public CorrelationTuningColReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException
	{
		return CorrelationTuningColXMLReader.buildAO(element);
	}

	@Override
	public synchronized List<CorrelationTuningColReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException
	{
		// The first call reads the file. If that read throws, isInitialized stays false and the
		// next call tries again. After a successful read, every call returns the same list object
		// without reading again.
		synchronized (CorrelationTuningColXMLReader.class)
		{
			if (! isInitialized)
			{
				items = super.readAllItems();
				isInitialized = true;
			}
			return items;
		}
	}
}

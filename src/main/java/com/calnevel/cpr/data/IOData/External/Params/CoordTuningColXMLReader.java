package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * XMLReader class file. XMLReader for Class CoordTuningCol.
 */
public class CoordTuningColXMLReader extends XmlReader< CoordTuningColReadOnlyInterface>
{
	/**
	 * base constructor for XmlReader instance having a fixed pathOffset.
	 * 
	 * @param XMLFilePath : path of the XML file
	 * @throws BadParameterException : raised by the base constructor
	 */
	public CoordTuningColXMLReader(String XMLFilePath) throws BadParameterException
	{
		// The XPath union matches CoordTuningCol either as the document root or as a direct child
		// of the root.
		super("CoordTuningCol", XMLFilePath,
				"/CoordTuningCol" + "|/*/CoordTuningCol" );
	}

	/**
	 * Static Object builder : build a CoordTuningCol from the element input element.
	 * 
	 * @param element
	 * @return the created and initialised CoordTuningCol
	 * @throws AoCreationException, raised if any exception occurs during the object creation
	 */
	public final static CoordTuningColReadOnlyInterface buildAO(Element element)
			throws AoCreationException
	{
		//check input parameter(s)
		if (element == null)
		{
			throw new AoCreationException( " CoordTuningColXMLReader : element parameter is null ");
		}

		//current class declaration
		CoordTuningCol ao = null;
		Element elem = element;
		CoordTuningReadOnlyInterface coordParams = null;
		

		try
		{

			// Get & create coordParams (optional)
			elem = (Element) element.getElementsByTagName("coordParams").item(0);
			// coordParams is optional. When it is absent, CoordTuningCol is built with null. When
			// there are several, only the first in document order is read.
			if(elem != null)
			{
				coordParams = CoordTuningXMLReader.buildAO(elem);
			}
			
			ao = new CoordTuningCol( coordParams);
			
			return ao;
		}
		catch (DOMException ex)
		{
			// Failures are rethrown as AoCreationException, keeping the cause.
			throw new AoCreationException(" CoordTuningColXMLReader : DOMException : DOMString overloaded ", ex);
		}
		catch (NumberFormatException ex2)
		{
			throw new AoCreationException(" CoordTuningColXMLReader : NumberFormatException ", ex2);
		}
	}

	/**
	 * Overriding method, purpose : interface implementation.
	 * 
	 * @see XmlReader#buildAOFromDomElement(Element)
	 */
	@Override
	public CoordTuningColReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException
	{
		return CoordTuningColXMLReader.buildAO(element);
	}
}

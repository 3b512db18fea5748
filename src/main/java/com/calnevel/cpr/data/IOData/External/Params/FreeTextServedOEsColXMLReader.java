package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Caches the read items in static fields, so the first successful readAllItems fixes the result
 * for every instance, whatever file each was built with.
 */
public class FreeTextServedOEsColXMLReader extends XmlReader<FreeTextServedOEsColReadOnlyInterface>
{

	/**
	 * this flag specify if the default instance is built
	 */
	private static boolean isInitialized = false;

	/**
	 * the default instance of FreeTextServedOEsCol
	 */
	private static List<FreeTextServedOEsColReadOnlyInterface> items = null;

	/**
	 * Constructor of <code>FreeTextServedOEsColXMLReader</code> with XMLFilePath parameter
	 * @param XMLFilePath the path of the XML file
	 * @throws BadParameterException if the given XMLFilePath is bad (null or empty)
	 * 	or if init of xmlInputStream has failed
	 */
	public FreeTextServedOEsColXMLReader(String XMLFilePath) throws BadParameterException
	{
		// Accepts FreeTextServedOEsCol as the document root or as a direct child of it.
		super( "FreeTextServedOEsCol", XMLFilePath, "/FreeTextServedOEsCol|/*/FreeTextServedOEsCol" );
	}

	/**
	 * @param element the element to use to retrieve FreeTextServedOEsCol parameters
	 * @return a FreeTextServedOEsCol object from this element
	 * @throws AoCreationException if element is null or at least a couple (element,subelement) is invalid
	 */
	public static final FreeTextServedOEsColReadOnlyInterface buildAO(Element element) throws AoCreationException
	{
		if (element == null)
		{
			throw new AoCreationException(" FreeTextServedOEsColXMLReader : element parameter is null ");
		}
		FreeTextServedOEsColReadOnlyInterface ao = null;
		Element elem = element;
		FreeTextServedOEsReadOnlyInterface ftServedOE = null;
		try
		{
			//element FTservedOE
			elem = (Element) (element.getElementsByTagName("FTservedOE").item(0));
			// FTservedOE is optional; the first match at any depth is used, otherwise the
			// collection holds null.
			if (elem != null)
			{
				ftServedOE = FreeTextServedOEsXMLReader.buildAO(elem);
			}
			ao = new FreeTextServedOEsCol(ftServedOE);
		}
		catch (DOMException ex)
		{
			throw new AoCreationException(" FreeTextServedOEsColXMLReader : DOMException : DOMString overloaded ", ex);
		}
		catch (NumberFormatException ex)
		{
			throw new AoCreationException(" FreeTextServedOEsColXMLReader : NumberFormatException ", ex);
		}
		return ao;
	}

	@Override
	public FreeTextServedOEsColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
	{
		return buildAO(element);
	}

	@Override
	public synchronized List<FreeTextServedOEsColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
	{
		synchronized (FreeTextServedOEsColXMLReader.class) {
			if (!isInitialized)
			{
				// If this throws, the flag stays false and the next call reads again.
				items = super.readAllItems();
				isInitialized = true;
			}
			// Every caller gets the same list object.
			return items;
		}
	}
}

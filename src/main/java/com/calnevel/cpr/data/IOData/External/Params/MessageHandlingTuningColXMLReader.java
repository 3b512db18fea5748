package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Each call builds a new MessageHandlingTuningCol; this class neither caches nor stores it.
 */
public class MessageHandlingTuningColXMLReader extends XmlReader<MessageHandlingTuningColReadOnlyInterface>
{
	/**
	 * Constructor of <code>MessageHandlingTuningColXMLReader</code> with XMLFilePath parameter
	 * @param XMLFilePath the path of the XML file
	 * @throws BadParameterException if the given XMLFilePath is bad (null or empty)
	 * 	or if init of xmlInputStream has failed
	 */
	public MessageHandlingTuningColXMLReader(String XMLFilePath) throws BadParameterException
	{
		// Accepts MessageHandlingTuningCol as the document root or as a direct child of it.
		super( "MessageHandlingTuningCol", XMLFilePath, "/MessageHandlingTuningCol|/*/MessageHandlingTuningCol" );
	}

	/**
	 * @param element the element to use to retrieve MessageHandlingTuningCol parameters
	 * @return a MessageHandlingTuningCol object from this element
	 * @throws AoCreationException if element is null or at least a couple (element,subelement) is invalid
	 */
	public static final MessageHandlingTuningColReadOnlyInterface buildAO(Element element) throws AoCreationException
	{
		if(element==null)
		{
			throw new AoCreationException(" MessageHandlingTuningColXMLReader : element parameter is null ");
		}
		
		MessageHandlingTuningColReadOnlyInterface ao=null;
		
		Element elem=element;
		
		MessageHandlingTuningReadOnlyInterface messageHandlingParams=null;
		
		try
		{
			//element messageHandlingParams
			elem = (Element)(element.getElementsByTagName("messageHandlingParams").item(0));
			// messageHandlingParams is optional: the first match at any depth is used, and without
			// one the collection holds null.
			if(elem!=null)
			{
				messageHandlingParams = MessageHandlingTuningXMLReader.buildAO(elem);
			}
		
			ao= new MessageHandlingTuningCol( messageHandlingParams );
		}		
		catch(DOMException ex)
		{
			throw new AoCreationException(" MessageHandlingTuningColXMLReader : DOMException : DOMString overloaded " ,ex);
		}
		catch(NumberFormatException ex)
		{
			// Can come only from the nested reader or the constructor, since nothing here parses
			// numbers.
			throw new AoCreationException(" MessageHandlingTuningColXMLReader : NumberFormatException ", ex);
		}
		return  ao;
	}
	
	@Override
	public MessageHandlingTuningColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
	{
		return buildAO( element );
	}

}

package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Each call builds a new FPMTuningCol; this class neither caches nor stores it.
 */
public class FPMTuningColXMLReader extends XmlReader<FPMTuningColReadOnlyInterface>
{	
	/**
	 * Constructor of <code>FPMTuningColXMLReader</code> with XMLFilePath parameter
	 * @param XMLFilePath the path of the XML file
	 * @throws BadParameterException if the given XMLFilePath is bad (null or empty)
	 * 	or if init of xmlInputStream has failed
	 */
	public FPMTuningColXMLReader(String XMLFilePath) throws BadParameterException
	{
		// Accepts FPMTuningCol either as the document root or as a direct child of the root.
		super( "FPMTuningCol", XMLFilePath, "/FPMTuningCol|/*/FPMTuningCol" );
	}

	/**
	 * @param element the element to use to retrieve FPMTuningCol parameters
	 * @return a FPMTuningCol object from this element
	 * @throws AoCreationException if element is null or at least a couple (element,subelement) is invalid
	 */
	public static final FPMTuningColReadOnlyInterface buildAO(Element element) throws AoCreationException
	{
		if(element==null)
		{
			throw new AoCreationException(" FPMTuningColXMLReader : element parameter is null ");
		}
		FPMTuningColReadOnlyInterface ao=null;		
		Element elem=element;
		FPMTuningReadOnlyInterface fpmParams=null;
		
		try
		{			
			//element FPMParams
			elem = (Element)(element.getElementsByTagName("FPMParams").item(0));
			// FPMParams is optional: the first match at any depth is used, and without one the
			// collection is built with null.
			if(elem!=null)
			{
				fpmParams = FPMTuningXMLReader.buildAO(elem);
			}
			
			ao= new FPMTuningCol( fpmParams );
		}		
		catch(DOMException ex)
		{
			throw new AoCreationException(" FPMTuningColXMLReader : DOMException : DOMString overloaded " ,ex);
		}
		catch(NumberFormatException ex)
		{
			throw new AoCreationException(" FPMTuningColXMLReader : NumberFormatException ", ex);
		}
		return  ao;
	}
	
	@Override
	public FPMTuningColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
	{
		return buildAO( element );
	}
}

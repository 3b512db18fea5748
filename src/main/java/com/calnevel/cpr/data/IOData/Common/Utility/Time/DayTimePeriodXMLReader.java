/*
 * Builds a day time period from a DOM element holding a startTime and an endTime child, each read
 * by HHMMXMLReader into an hour and minute value, and pairs them into a DayTimePeriod. Null input
 * fails at once. A missing child reaches HHMMXMLReader as null, and its AoCreationException
 * propagates untouched, while DOM and number errors raised here are rewrapped with the messages
 * below. buildAOFromDomElement forwards to the static buildAO.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class DayTimePeriodXMLReader
{
	private static final String                   NULL_ELEMENT_EXCEPTION_MESSAGE     = " DayTimePeriodXMLReader : element parameter is null ";
	private static final String                   DOM_EXCEPTION_MESSAGE              = " DayTimePeriodXMLReader : DOMException : DOMString overloaded ";
	private static final String                   NUMBER_FORMAT_EXCEPTION_MESSAGE    = " DayTimePeriodXMLReader : NumberFormatException ";

	
	/**
	 * Tag names of the two child elements; both are looked up among all descendants, so a deeper
	 * element with the same name is picked if it comes first in document order.
	 */
	private static final String                   START_TIME_XML_READER_CONST             = "startTime" ;
	private static final String                   END_TIME_XML_READER_CONST             = "endTime" ;

	
	public DayTimePeriodXMLReader()
	{	
	}

	public static final DayTimePeriodReadOnlyInterface buildAO ( Element element ) throws AoCreationException
	{
	    if (element == null) {  // Vérificaiton des paramètres
	    	throw new AoCreationException ( NULL_ELEMENT_EXCEPTION_MESSAGE );
	    }

	    DayTimePeriodReadOnlyInterface ao = null;

		Element elem = element;
		
		 	// Déclaration des composants de l'objet
		HHMMReadOnlyInterface startTime = null;
		HHMMReadOnlyInterface endTime = null;
		
		try
		{
			elem = (Element) element.getElementsByTagName( START_TIME_XML_READER_CONST ).item ( 0 );
			startTime = HHMMXMLReader.buildAO(elem);
			
			elem = (Element) element.getElementsByTagName( END_TIME_XML_READER_CONST ).item ( 0 );
			endTime = HHMMXMLReader.buildAO(elem);
			
				// Création de l'objet
			ao = new DayTimePeriod( startTime, endTime );		   
			
		}
		catch ( DOMException ex )
		{
		    throw new AoCreationException ( DOM_EXCEPTION_MESSAGE, ex );
		}
		catch ( NumberFormatException ex )
		{
			throw new AoCreationException ( NUMBER_FORMAT_EXCEPTION_MESSAGE, ex );
		}
			
		return ao;
	}
	
	
	public DayTimePeriodReadOnlyInterface buildAOFromDomElement ( Element element ) throws AoCreationException
	{
	    return buildAO ( element );
	}
}

/*
 * Builds a date-time object from a DOM element by finding its aDate and aDayTime children, handing
 * each to DateXMLReader and DayTimeXMLReader, and combining the two results. Errors from those
 * nested readers already arrive as AoCreationException and pass straight through, since only
 * DOMException and NumberFormatException are caught here.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class DateTimeXMLReader
{
	public DateTimeXMLReader()
	{	
	}

	public static final DateTimeReadOnlyInterface buildAO ( Element element ) throws AoCreationException
	{	
		if (element == null)
			throw new AoCreationException ( " DateTimeXMLReader : element parameter is null " );
		
		DateTimeReadOnlyInterface ao = null;

		Element elem = element;
		
		 	// Déclaration des composants de l'objet
		DateReadOnlyInterface	aDate = null;
		DayTimeReadOnlyInterface	aDayTime = null;
		
		
		try
		{
			// getElementsByTagName searches all descendants, not only direct children, and item(0)
			// takes the first match; with no match it yields null, which the nested reader
			// rejects.
			elem = (Element) element.getElementsByTagName( "aDate" ).item ( 0 );
			aDate = DateXMLReader.buildAO ( elem );
			
			elem = (Element) element.getElementsByTagName( "aDayTime" ).item ( 0 );
			aDayTime = DayTimeXMLReader.buildAO ( elem );
			
				// Création de l'objet
			ao = new DateTime( aDate, aDayTime );		   
		}
		catch ( DOMException ex )
		{
		    throw new AoCreationException ( " DateTimeXMLReader : DOMException : DOMString overloaded " , ex );
		}
		catch ( NumberFormatException ex )
		{
			throw new AoCreationException ( " DateTimeXMLReader : NumberFormatException ", ex );
		}
			
		return ao;
	}

	public DateTimeReadOnlyInterface buildAOFromDomElement ( Element element ) throws AoCreationException
	{
	    return buildAO ( element );
	}
}

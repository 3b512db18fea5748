/*
 * Converts a DOM element with hour, minute and second attributes into a DayTime object, parsing
 * each as a short and wrapping it in Hours, Minutes or Seconds before combining them.
 * DateTimeXMLReader uses it for the aDayTime child. Null input and parse errors are reported as
 * AoCreationException with the messages below, and for parse errors the original exception is kept
 * as the cause.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Hours;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.HoursReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Minutes;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Seconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SecondsReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class DayTimeXMLReader
{
	/**
	 * Messages for the three failure paths; the null case carries no cause, and the other two wrap
	 * the caught exception.
	 */
	private static final String                   NULL_ELEMENT_EXCEPTION_MESSAGE     = " DayTimeXMLReader : element parameter is null ";
	private static final String                   DOM_EXCEPTION_MESSAGE              = " DayTimeXMLReader : DOMException : DOMString overloaded ";
	private static final String                   NUMBER_FORMAT_EXCEPTION_MESSAGE    = " DayTimeXMLReader : NumberFormatException ";

	/**
	 * Attribute names; they are read in hour, minute, second order, whatever order they are
	 * declared in here.
	 */
	private static final String                   MINUTE_XML_READER_CONST             = "minute" ;
	private static final String                   SECOND_XML_READER_CONST             = "second" ;
	private static final String                   HOUR_XML_READER_CONST               = "hour" ;
	
	public DayTimeXMLReader()
	{	
	}

	public static final DayTimeReadOnlyInterface buildAO ( Element element ) throws AoCreationException
	{
	    if (element == null) {  // Vérificaiton des paramètres
	    	throw new AoCreationException ( NULL_ELEMENT_EXCEPTION_MESSAGE );
	    }
	    
	    DayTimeReadOnlyInterface ao = null;
		
		 	// Déclaration des composants de l'objet
		HoursReadOnlyInterface hour = null; 
		MinutesReadOnlyInterface minute = null;
		SecondsReadOnlyInterface second = null;
		
		try
		{
			short hourValue = -1;
			// Values are read as text, so hour="7" and hour="07" both parse to 7, while hour=" 7"
			// with a space throws NumberFormatException.
			hourValue = Short.parseShort(element.getAttribute(HOUR_XML_READER_CONST));
			hour = new Hours( hourValue );		
			
			short minuteValue = -1;
			minuteValue = Short.parseShort(element.getAttribute(MINUTE_XML_READER_CONST));
			minute = new Minutes( minuteValue );		
			
			short secondValue = -1;
			secondValue = Short.parseShort(element.getAttribute( SECOND_XML_READER_CONST ));
			second= new Seconds( secondValue );		
			
				// Création de l'objet
			ao = new DayTime( hour, minute, second );
			   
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
	
	
	public DayTimeReadOnlyInterface buildAOFromDomElement ( Element element ) throws AoCreationException
	{
		return buildAO ( element );
	}
}

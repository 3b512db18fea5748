/*
 * Reads hour and minute attributes from a DOM element into an HHMM object, which
 * DayTimePeriodXMLReader uses for the start and end of a period. It reads no seconds, and its
 * messages are inline literals. Null input and number or DOM errors become AoCreationException.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Hours;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.HoursReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Minutes;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MinutesReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class HHMMXMLReader
{
	public HHMMXMLReader()
	{	
	}

	public static final HHMMReadOnlyInterface buildAO ( Element element ) throws AoCreationException
	{
		if (element == null) 
			throw new AoCreationException ( " HHMMXMLReader : element parameter is null " );
		
		HHMMReadOnlyInterface ao = null;
		
	 		// Déclaration des composants de l'objet
		HoursReadOnlyInterface hour = null; 
		MinutesReadOnlyInterface minute = null;
		
		try
		{
			short hourValue = -1;
			// parseShort accepts a leading sign, so hour="+9" parses to 9; the only range check is
			// that of a short, so minute="75" is passed on as is.
			hourValue = Short.parseShort(element.getAttribute("hour"));
			hour = new Hours( hourValue );		
			
			short minuteValue = -1;
			minuteValue = Short.parseShort(element.getAttribute("minute"));
			minute = new Minutes( minuteValue );		
			
				// Création de l'objet
			ao = new HHMM( hour, minute );		   
		}
		catch ( DOMException ex )
		{
		    throw new AoCreationException ( " HHMMXMLReader : DOMException : DOMString overloaded " , ex );
		}
		catch ( NumberFormatException ex )
		{
			throw new AoCreationException ( " HHMMXMLReader : NumberFormatException ", ex );
		}
		
		return ao;
	}
	
	
	public HHMMReadOnlyInterface buildAOFromDomElement ( Element element ) throws AoCreationException
	{
	    return buildAO ( element );
	}

}

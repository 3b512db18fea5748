/*
 * Reads year, month and day attributes from a DOM element, wraps each in its unit type and
 * combines them into a Date object. Each attribute goes through Short.parseShort, so a missing,
 * non-numeric or out-of-range value raises NumberFormatException, which is rewrapped as
 * AoCreationException with the cause kept. buildAOFromDomElement forwards to the static buildAO.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Days;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.DaysReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Months;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MonthsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Years;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.YearsReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class DateXMLReader
{
	public DateXMLReader()
	{	
	}

	public static final DateReadOnlyInterface buildAO ( Element element ) throws AoCreationException
	{
	    if (element == null) {  // Vérificaiton des paramètres
	    	throw new AoCreationException ( " DateXMLReader : element parameter is null " );
	    }
	    
	    DateReadOnlyInterface ao = null;
		
		 	// Déclaration des composants de l'objet
		YearsReadOnlyInterface year = null;  
		MonthsReadOnlyInterface month = null;
		DaysReadOnlyInterface day = null;
		
		try
		{
			short yearValue = -1;
			// No calendar range is checked in this method, so month="13" parses and is passed to
			// Months as is.
			yearValue = Short.parseShort(element.getAttribute("year"));
			year = new Years( yearValue );		
			
			short monthValue = -1;
			monthValue = Short.parseShort(element.getAttribute("month"));
			month = new Months( monthValue );		
			
			short dayValue = -1;
			dayValue = Short.parseShort(element.getAttribute("day"));
			day = new Days( dayValue );		
			
				// Création de l'objet
			ao = new Date( year, month, day );		   
		}
		catch ( DOMException ex )
		{
		    throw new AoCreationException ( " DateXMLReader : DOMException : DOMString overloaded " , ex );
		}
		catch ( NumberFormatException ex )
		{
			throw new AoCreationException ( " DateXMLReader : NumberFormatException ", ex );
		}
		return ao;
	}
	
	
	public DateReadOnlyInterface buildAOFromDomElement ( Element element ) throws AoCreationException
	{
	    return buildAO ( element );
	}
}

/*
 * Reads max, min, unit and value from a DOM element into an SPDurationMinutes object: each number
 * is parsed as an int, wrapped in a DurationMinutes and then held to 0..65535. The range checks
 * throw AoCreationException directly inside the try, and since neither catch handles that type, it
 * leaves the method with its own message. Parse and DOM errors are rewrapped with the cause kept.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class SPDurationMinutesXMLReader
{
	/**
	 * Inclusive upper limit for all three minute values, the largest number an unsigned 16-bit
	 * value holds; the lower limit is 0.
	 */
	static final int MAX_UNSIGNED_SHORT = 65535;
	
	public SPDurationMinutesXMLReader()
	{	
	}

	public static final SPDurationMinutesReadOnlyInterface buildAO ( Element element ) throws AoCreationException
	{
		if (element == null)
			throw new AoCreationException ( " SPDurationMinutesXMLReader : element parameter is null " );
		
		SPDurationMinutesReadOnlyInterface ao = null;
		
		 	// Déclaration des composants de l'objet
		DurationMinutesReadOnlyInterface max = null; 
		DurationMinutesReadOnlyInterface min =  null;
		String unit = null;
		DurationMinutesReadOnlyInterface value = null;
		
		try
		{
			int maxMinutesValue = -1;
			maxMinutesValue = Integer.parseInt(element.getAttribute("max"));
			DurationMinutes maxDuration= new DurationMinutes( maxMinutesValue );

			int minMinutesValue = -1;
			minMinutesValue = Integer.parseInt(element.getAttribute("min"));
			DurationMinutes minDuration = new DurationMinutes( minMinutesValue );		
			
			unit = element.getAttribute("unit");
			
			int valueMinutesValue = -1;
			valueMinutesValue = Integer.parseInt(element.getAttribute("value"));
			DurationMinutes valueDuration = new DurationMinutes( valueMinutesValue );		
			
			// All three DurationMinutes objects are built before any check, so a value their
			// constructor refuses fails there first. Example: max="70000" parses and builds, then
			// fails here with the "(max)" message, and max="-5" fails the 0 bound the same way.
			if ((0 > maxMinutesValue) || (maxMinutesValue > MAX_UNSIGNED_SHORT)) throw new AoCreationException ( " SPDurationMinuteXMLReader : NumberFormatException (max)" );
			if ((0 > minMinutesValue) || (minMinutesValue > MAX_UNSIGNED_SHORT)) throw new AoCreationException ( " SPDurationMinuteXMLReader : NumberFormatException (min)" );
			if ((0 > valueMinutesValue) || (valueMinutesValue > MAX_UNSIGNED_SHORT)) throw new AoCreationException ( " SPDurationMinuteXMLReader : NumberFormatException (value)" );
			
			
				// Création de l'objet
			ao = new SPDurationMinutes( maxDuration, minDuration, unit, valueDuration );		   
			
		}
		catch ( DOMException ex )
		{
		    throw new AoCreationException ( " SPDurationMinutesXMLReader : DOMException : DOMString overloaded " , ex );
		}
		catch ( NumberFormatException ex )
		{
			throw new AoCreationException ( " SPDurationMinutesXMLReader : NumberFormatException ", ex );
		}
		
		return ao;
	}
	
	
	public SPDurationMinutesReadOnlyInterface buildAOFromDomElement ( Element element ) throws AoCreationException
	{
	    return buildAO ( element );
	}

}

/*
 * Reads max, min, unit and value attributes into an SPDurationSeconds object; each number becomes
 * a DurationSeconds and the unit stays text. Null input and DOM or number errors become
 * AoCreationException, and buildAOFromDomElement forwards to the static buildAO.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class SPDurationSecondsXMLReader
{
	public SPDurationSecondsXMLReader()
	{	
	}

	public static final SPDurationSecondsReadOnlyInterface buildAO ( Element element ) throws AoCreationException
	{
		if (element == null)
			throw new AoCreationException ( " SPDurationSecondsXMLReader : element parameter is null " );

		SPDurationSecondsReadOnlyInterface ao = null;
		
		 	// Déclaration des composants de l'objet
		DurationSecondsReadOnlyInterface max = null; 
		DurationSecondsReadOnlyInterface min =  null;
		String unit = null;
		DurationSecondsReadOnlyInterface value = null;
		
		try
		{
			int maxSeconds = -1;
			// Seconds are parsed as int, so values up to 2147483647 pass here, such as "86400". No
			// 0..65535 or sign check follows, unlike the minutes reader, so "-1" also reaches
			// DurationSeconds.
			maxSeconds = Integer.parseInt(element.getAttribute("max"));
			max = new DurationSeconds( maxSeconds );
			
			int minSeconds = -1;
			minSeconds = Integer.parseInt(element.getAttribute("min"));
			min = new DurationSeconds( minSeconds );		
			
			// The unit is read between min and value and passed on without validation.
			unit = element.getAttribute("unit");
			
			int valueSeconds = -1;
			valueSeconds = Integer.parseInt(element.getAttribute("value"));
			value = new DurationSeconds( valueSeconds );		
			
				// Création de l'objet
			ao = new SPDurationSeconds( max, min, unit, value );		   
			
		}
		catch ( DOMException ex )
		{
		    throw new AoCreationException ( " SPDurationSecondsXMLReader : DOMException : DOMString overloaded " , ex );
		}
		catch ( NumberFormatException ex )
		{
			throw new AoCreationException ( " SPDurationSecondsXMLReader : NumberFormatException ", ex );
		}
		
		return ao;
	}
	
	
	public SPDurationSecondsReadOnlyInterface buildAOFromDomElement ( Element element ) throws AoCreationException
	{
	    return buildAO ( element );
	}

}

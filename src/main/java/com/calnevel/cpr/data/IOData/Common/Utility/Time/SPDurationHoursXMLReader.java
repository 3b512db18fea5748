/*
 * Reads max, min, unit and value attributes from a DOM element and builds an SPDurationHours
 * object, turning each numeric one into a DurationHours. The three numbers are parsed as shorts,
 * the unit is kept as plain text, and any failure ends in AoCreationException.
 * buildAOFromDomElement forwards to the static buildAO.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class SPDurationHoursXMLReader
{
	public SPDurationHoursXMLReader()
	{	
	}

	public static final SPDurationHoursReadOnlyInterface buildAO ( Element element ) throws AoCreationException
	{
		if (element == null)
			throw new AoCreationException ( " SPDurationHoursXMLReader : element parameter is null " );

		SPDurationHoursReadOnlyInterface ao = null;
		
		 	// Déclaration des composants de l'objet
		DurationHoursReadOnlyInterface max = null; 
		DurationHoursReadOnlyInterface min =  null;
		String unit = null;
		DurationHoursReadOnlyInterface value = null;
		
		try
		{
			short maxHours = -1;
			// Parsing runs max, min, then value; no relation between them, such as min not
			// exceeding max or value lying between them, is checked here.
			maxHours = Short.parseShort(element.getAttribute("max"));
			max = new DurationHours( maxHours );
			
			short minHours = -1;
			minHours = Short.parseShort(element.getAttribute("min"));
			min = new DurationHours( minHours );		
			
			// The unit is not validated here; whatever text getAttribute returns is passed on.
			unit = element.getAttribute("unit");
			
			short valueHours = -1;
			valueHours = Short.parseShort(element.getAttribute("value"));
			value = new DurationHours( valueHours );		
			
				// Création de l'objet
			ao = new SPDurationHours( max, min, unit, value );		   
			
		}
		catch ( DOMException ex )
		{
		    throw new AoCreationException ( " SPDurationHoursXMLReader : DOMException : DOMString overloaded " , ex );
		}
		catch ( NumberFormatException ex )
		{
			throw new AoCreationException ( " SPDurationHoursXMLReader : NumberFormatException ", ex );
		}
		
		return ao;
	}
	
	
	public SPDurationHoursReadOnlyInterface buildAOFromDomElement ( Element element ) throws AoCreationException
	{
	    return buildAO ( element );
	}

}

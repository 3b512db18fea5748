package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class SPHHMMXMLReader
{
    /**
     * Loads the conditions for making a single AO from an Element forming the head of a DOM tree defining a SPHHMM (recursively) 
     * @param element Element to be read out
     * @return  SPHHMM : a single  AO
     * @throws AoCreationException
     */
    public static final SPHHMMReadOnlyInterface buildAO(Element element) throws AoCreationException 
    {
    	if(element == null)
    	{
    		String MESSAGE = " SPHHMMXMLReader : element parameter is null ";
    		throw new AoCreationException(MESSAGE);
    	}
    	
    	SPHHMMReadOnlyInterface ao = null;

        HHMMReadOnlyInterface min = null;
        HHMMReadOnlyInterface max = null;
        HHMMReadOnlyInterface value = null;
        String unit = null;

        Element elem = element;
        
        try 
        {
            // getElementsByTagName searches every descendant, so item(0) is the first "min" at any
            // depth in document order. When there is none it is null, and HHMMXMLReader.buildAO
            // rejects it with AoCreationException, so min, max and value are all required.
            elem = (Element) element.getElementsByTagName("min").item(0);
			min = HHMMXMLReader.buildAO(elem);

            elem = (Element) element.getElementsByTagName("max").item(0);
			max = HHMMXMLReader.buildAO(elem);
			
            elem = (Element) element.getElementsByTagName("value").item(0);
			value = HHMMXMLReader.buildAO(elem);
			
			// getAttribute returns "" when the attribute is absent, so a missing unit reaches
			// SPHHMM as an empty string, not null.
			unit = element.getAttribute("unit");
			
            ao = new SPHHMM(max, min, value, unit);
        }
        catch (DOMException ex)
        {
			String MESSAGE = " SPHHMMXMLReader : DOMException : DOMString overloaded ";
            throw new AoCreationException(MESSAGE, ex);
        }
        catch(NumberFormatException ex)
        {
			String MESSAGE = " SPHHMMXMLReader : NumberFormatException ";
            throw new AoCreationException(MESSAGE, ex);
        }
		return ao;
    }
    
	/**
	 * Loads the conditions for making a single AO from an Element to be read out in  SPHHMMXMLReader
	 * @param element Element to be read out
	 * @return  SPHHMM : a single  AO
	 * @throws AoCreationException
	 */
	public SPHHMMReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
	{
		// Instance entry point with the same result and exceptions as the static buildAO.
		return buildAO(element);
	}
	
}

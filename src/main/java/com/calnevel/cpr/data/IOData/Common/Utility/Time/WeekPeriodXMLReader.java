package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class WeekPeriodXMLReader
{
    
    /**
     * Loads the conditions for making a single AO from an Element forming the head of a DOM tree defining a WeekPeriod (recursively) 
     * @param element Element to be read out
     * @return  WeekPeriod : a single  AO
     * @throws AoCreationException
     */
    public static final WeekPeriodReadOnlyInterface buildAO(Element element) throws AoCreationException 
    {
    	if(element == null)
    	{
    		String MESSAGE = " WeekPeriodXMLReader : element parameter is null ";
    		throw new AoCreationException(MESSAGE);
    	}
        
        
        WeekPeriodReadOnlyInterface ao = null;

        DayInWeek startDay = null;
        DayInWeek endDay = null;

        HHMMReadOnlyInterface startTime = null;
        HHMMReadOnlyInterface endTime = null;

        
        
        Element elem = element;
        
        try 
        {
			// getAttribute gives "" for a missing attribute, so an absent startDay becomes
			// AoCreationException. Any other text must be a name DayInWeek.valueOf accepts.
			if(!element.getAttribute("startDay").equals(""))
			{
				startDay = DayInWeek.valueOf(element.getAttribute("startDay"));
			}
			else
			{
				// Thrown inside the try but matched by no catch below, so it reaches the
				// caller unchanged.
				throw new AoCreationException(" WeekPeriodXMLReader : startDay can not be resolved (no specified value) ");
			}
			if(!element.getAttribute("endDay").equals(""))
			{
				endDay = DayInWeek.valueOf(element.getAttribute("endDay"));
			}
			else
			{
				throw new AoCreationException(" WeekPeriodXMLReader : endDay can not be resolved (no specified value) ");
			}

            // startTime and endTime are required. A missing element yields null and
            // HHMMXMLReader.buildAO throws. Each is the first match at any depth in document
            // order.
            elem = (Element) element.getElementsByTagName ("startTime").item(0);
			startTime = HHMMXMLReader.buildAO(elem);

            elem = (Element) element.getElementsByTagName ("endTime").item(0);
			endTime = HHMMXMLReader.buildAO(elem);
			
			
        
            
			ao = new WeekPeriod(startDay, endDay, startTime, endTime);
        }
        catch (DOMException ex)
        {
			String MESSAGE = " WeekPeriodXMLReader : DOMException : DOMString overloaded ";
            throw new AoCreationException(MESSAGE, ex);
        }
        catch(NumberFormatException ex)
        {
			String MESSAGE = " WeekPeriodXMLReader : NumberFormatException ";
            throw new AoCreationException(MESSAGE, ex);
        }
        catch(IllegalArgumentException ex)
        {
			String MESSAGE = " WeekPeriodXMLReader : IllegalArgumentException ";
            throw new AoCreationException(MESSAGE, ex);
        }
		return ao;
    }
    
	/**
	 * Loads the conditions for making a single AO from an Element to be read out in  WeekPeriodXMLReader
	 * @param element Element to be read out
	 * @return  WeekPeriod : a single  AO
	 * @throws AoCreationException
	 */
	public WeekPeriodReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
	{
		// Instance wrapper over the static buildAO.
		return buildAO(element);
	}
	
}

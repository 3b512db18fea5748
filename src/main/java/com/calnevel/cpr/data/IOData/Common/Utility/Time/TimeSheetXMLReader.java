package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class TimeSheetXMLReader
{ 
    
    /**
     * Loads the conditions for making a single AO from an Element forming the head of a DOM tree defining a TimeSheet (recursively) 
     * @param element Element to be read out
     * @return  TimeSheet : a single  AO
     * @throws AoCreationException
     */
    public static final TimeSheetReadOnlyInterface buildAO(Element element) throws AoCreationException 
    {
    	if(element == null)
    	{
    		String MESSAGE = " TimeSheetXMLReader : element parameter is null ";
    		throw new AoCreationException(MESSAGE);
    	}
    	
    	TimeSheetReadOnlyInterface ao = null;
        TimePeriodReadOnlyInterface timePeriod = null;
        TimesheetPeriodicityReadOnlyInterface periodicity = null;

        Element elem = element;
        
        try 
        {
            // timePeriod is required. With no "timePeriod" descendant, item(0) is null and
            // TimePeriodXMLReader.buildAO throws AoCreationException.
            elem = (Element) element.getElementsByTagName ("timePeriod").item(0);
			timePeriod = TimePeriodXMLReader.buildAO(elem);

            // The search is recursive, so the first "periodicity" at any depth below element is
            // used.
            elem = (Element) element.getElementsByTagName ("periodicity").item(0);
			// periodicity is optional. When it is absent it stays null and TimeSheet receives
			// null.
			if (elem != null)
			{
				periodicity = TimesheetPeriodicityXMLReader.buildAO(elem);
			}
            
			ao = new TimeSheet(timePeriod, periodicity);
        }
        catch (DOMException ex)
        {
			String MESSAGE = " TimeSheetXMLReader : DOMException : DOMString overloaded ";
            throw new AoCreationException(MESSAGE, ex);
        }
        catch(NumberFormatException ex)
        {
			String MESSAGE = " TimeSheetXMLReader : NumberFormatException ";
            throw new AoCreationException(MESSAGE, ex);
        }
		return ao;
    }
    
	/**
	 * Loads the conditions for making a single AO from an Element to be read out in  TimeSheetXMLReader
	 * @param element Element to be read out
	 * @return  TimeSheet : a single  AO
	 * @throws AoCreationException
	 */
	public TimeSheetReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
	{
		// Instance wrapper around the static buildAO.
		return buildAO(element);
	}
	
}

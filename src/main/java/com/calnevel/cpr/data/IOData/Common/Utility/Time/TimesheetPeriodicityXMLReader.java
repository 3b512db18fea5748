package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class TimesheetPeriodicityXMLReader
{
	private final static String NULL_ELEMENT_EXCEPTION_MESSAGE = " TimesheetPeriodicityXMLReader : element parameter is null ";
	private final static String DOM_EXCEPTION_MESSAGE = " TimesheetPeriodicityXMLReader : DOMException : DOMString overloaded ";
	private final static String NUMBER_FORMAT_EXCEPTION_MESSAGE = " TimesheetPeriodicityXMLReader : NumberFormatException ";
	private final static String DAY_LEVEL_PERIOD_XML_READER_CONST  = "dayLevelPeriod";
	private final static String PERIOD_XML_READER_CONST  = "period";
    
    
    /**
     * Loads the conditions for making a single AO from an Element forming the head of a DOM tree defining a TimesheetPeriodicity (recursively) 
     * @param element Element to be read out
     * @return  TimesheetPeriodicity : a single  AO
     * @throws AoCreationException
     */
    public static final TimesheetPeriodicityReadOnlyInterface buildAO(Element element) throws AoCreationException 
    {
    	if(element == null)
    	{
    		throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
    	}
    	
    	TimesheetPeriodicityReadOnlyInterface ao = null;
        DayTimePeriodReadOnlyInterface dayLevelPeriod = null;
        TypeOfPeriodicityReadOnlyInterface period = null;

        Element elem = element;
        
        try 
        {
            // As with every lookup here, item(0) is the first match at any depth, not only among
            // direct children.
            elem = (Element) element.getElementsByTagName (DAY_LEVEL_PERIOD_XML_READER_CONST).item(0);
			
			// dayLevelPeriod is optional and stays null when no "dayLevelPeriod" descendant
			// exists.
			if(elem != null)
			{
				dayLevelPeriod = DayTimePeriodXMLReader.buildAO(elem);
			}

			
            // period is required. A missing "period" gives null and
            // TypeOfPeriodicityXMLReader.buildAO throws AoCreationException. The first "period" in
            // document order at any depth is taken.
            elem = (Element) element.getElementsByTagName (PERIOD_XML_READER_CONST).item(0);
            period = TypeOfPeriodicityXMLReader.buildAO(elem);
            
			ao = new TimesheetPeriodicity(dayLevelPeriod, period);
        }
        catch (DOMException ex)
        {
            // The DOMException stays attached as the cause of the AoCreationException.
            throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
        }
        catch(NumberFormatException ex)
        {
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
        }
		return ao;
    }
    
	/**
	 * Loads the conditions for making a single AO from an Element to be read out in  TimesheetPeriodicityXMLReader
	 * @param element Element to be read out
	 * @return  TimesheetPeriodicity : a single  AO
	 * @throws AoCreationException
	 */
	public TimesheetPeriodicityReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
	{
		return buildAO(element);
	}
	
}

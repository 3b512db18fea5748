package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TimeTableXMLReader
{
    
    /**
     * Loads the conditions for making a single AO from an Element forming the head of a DOM tree defining a TimeTable (recursively) 
     * @param element Element to be read out
     * @return  TimeTable : a single  AO
     * @throws AoCreationException
     */
    public static final TimeTableReadOnlyInterface buildAO(Element element) throws AoCreationException 
    {
    	if(element == null)
    	{
    		String MESSAGE = " TimeTableXMLReader : element parameter is null ";
    		throw new AoCreationException(MESSAGE);
    	}
        

    	TimeTableReadOnlyInterface ao = null;

        NodeList elements = null;
        ArrayList<TimeSheetReadOnlyInterface> listtimeSheets = new ArrayList<TimeSheetReadOnlyInterface>();
        TimeSheetReadOnlyInterface timeSheet = null;
        boolean excludeTimeSheets = true;

        
        Element elem = element;
        
        try 
        {
            elements = element.getElementsByTagName ("timeSheets");
    		// Sheets are added in document order. No matching child leaves the list empty rather
    		// than failing.
    		for (int index = 0; index < elements.getLength(); index++)
    		{
                elem = (Element) elements.item (index);
                // getElementsByTagName also returns nested "timeSheets" elements. Only direct
                // children of element are read, so deeper matches are skipped.
                if(element.equals(elem.getParentNode()))
    			{
                	timeSheet = TimeSheetXMLReader.buildAO(elem);
    				listtimeSheets.add(timeSheet);
                }
            }
            
        	// Boolean.parseBoolean is true only for "true" in any case. An absent attribute reads
        	// as "" and gives false, so the initial true is always replaced.
        	excludeTimeSheets = Boolean.parseBoolean(element.getAttribute("excludeTimeSheets"));
        
            
			ao = new TimeTable(listtimeSheets, excludeTimeSheets);
        }
        catch (DOMException ex)
        {
			String MESSAGE = " TimeTableXMLReader : DOMException : DOMString overloaded ";
            throw new AoCreationException(MESSAGE, ex);
        }
        catch(NumberFormatException ex)
        {
			String MESSAGE = " TimeTableXMLReader : NumberFormatException ";
            throw new AoCreationException(MESSAGE, ex);
        }
		return ao;
    }
    
	/**
	 * Loads the conditions for making a single AO from an Element to be read out in  TimeTableXMLReader
	 * @param element Element to be read out
	 * @return  TimeTable : a single  AO
	 * @throws AoCreationException
	 */
	public TimeTableReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
	{
		// Instance wrapper with the same exceptions as buildAO.
		return buildAO(element);
	}
	
}

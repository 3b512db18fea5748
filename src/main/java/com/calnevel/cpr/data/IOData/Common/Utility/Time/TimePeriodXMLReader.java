package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class TimePeriodXMLReader
{
	private final static String NULL_ELEMENT_EXCEPTION_MESSAGE = " TimePeriodXMLReader : element parameter is null ";
	private final static String DOM_EXCEPTION_MESSAGE = " TimePeriodXMLReader : DOMException : DOMString overloaded ";
	private final static String NUMBER_FORMAT_EXCEPTION_MESSAGE = " TimePeriodXMLReader : NumberFormatException ";
	private final static String END_XML_READER_CONST = "end";
	private final static String BEGIN_XML_READER_CONST  = "begin";

    
    /**
     * Loads the conditions for making a single AO from an Element forming the head of a DOM tree defining a TimePeriod (recursively) 
     * @param element Element to be read out
     * @return  TimePeriod : a single  AO
     * @throws AoCreationException
     */
    public static final TimePeriodReadOnlyInterface buildAO(Element element) throws AoCreationException 
    {
    	if(element == null)
    	{
    		throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
    	}
    	
    	TimePeriodReadOnlyInterface ao = null;

		DateTimeReadOnlyInterface begin = null;
        DateTimeReadOnlyInterface end = null;

        Element elem = element;
        
        try 
        {
            // The tag search covers every descendant, so the first "begin" in document order is
            // used, even a deeper one. A missing begin or end gives null, which
            // DateTimeXMLReader.buildAO turns into AoCreationException, so both bounds are
            // required.
            elem = (Element) element.getElementsByTagName (BEGIN_XML_READER_CONST).item(0);
			begin = DateTimeXMLReader.buildAO(elem);
			
            elem = (Element) element.getElementsByTagName (END_XML_READER_CONST).item(0);
            end = DateTimeXMLReader.buildAO(elem);
			
            ao = new TimePeriod(begin, end);
        }
        catch (DOMException ex)
        {
            // The DOMException is kept as the cause, so callers handle one exception type for DOM
            // failures.
            throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
        }
        catch(NumberFormatException ex)
        {
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
        }
		return ao;
    }
    
	/**
	 * Loads the conditions for making a single AO from an Element to be read out in  TimePeriodXMLReader
	 * @param element Element to be read out
	 * @return  TimePeriod : a single  AO
	 * @throws AoCreationException
	 */
	public TimePeriodReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
	{
		// Delegates to the static buildAO; a null element fails there.
		return buildAO(element);
	}
	
}

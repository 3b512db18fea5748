package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class TypeOfPeriodicityXMLReader
{
	private final static String NULL_ELEMENT_EXCEPTION_MESSAGE = " TypeOfPeriodicityXMLReader : element parameter is null ";
	private final static String DOM_EXCEPTION_MESSAGE = " TypeOfPeriodicityXMLReader : DOMException : DOMString overloaded ";
	private final static String NUMBER_FORMAT_EXCEPTION_MESSAGE = " TypeOfPeriodicityXMLReader : NumberFormatException ";
	private final static String WEEK_DAY_XML_READER_CONST  = "weekDay";
	private final static String PERIOD_IN_WEEK_XML_READER_CONST  = "periodInWeek";
    
    /**
     * Loads the conditions for making a single AO from an Element forming the head of a DOM tree defining a TypeOfPeriodicity (recursively) 
     * @param element Element to be read out
     * @return  TypeOfPeriodicity : a single  AO
     * @throws AoCreationException
     */
    public static final TypeOfPeriodicityReadOnlyInterface buildAO(Element element) throws AoCreationException 
    {
    	if(element == null)
    	{
    		throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
    	}
    	
    	TypeOfPeriodicityReadOnlyInterface ao = null;
        KindOfPeriodicity discriminant = null;
        WeekPeriodReadOnlyInterface periodInWeek = null;
        DayInWeek weekDay = null;

        Element elem = element;
        
        try 
        {
			// "*" matches every descendant element, so item(0) is element's first child element.
			// Its tag name is the discriminant.
			elem = (Element) element.getElementsByTagName ("*").item(0);
			if (elem == null)
			{
				throw new AoCreationException(" TypeOfPeriodicityXMLReader : discriminant can not be resolved (no element) ");
			}
			
			
			// The tag name must equal a KindOfPeriodicity constant name exactly, case included.
			// Otherwise valueOf throws IllegalArgumentException, rethrown as AoCreationException.
			try
			{
				discriminant = KindOfPeriodicity.valueOf(elem.getTagName());
			}
			catch (IllegalArgumentException ex)
			{
				throw new AoCreationException(" TypeOfPeriodicityXMLReader : discriminant has an unknown value ", ex);
			}
			switch (discriminant)
			{
				case PERIODINWEEK:
					elem = (Element) element.getElementsByTagName (PERIOD_IN_WEEK_XML_READER_CONST).item(0);
					periodInWeek = WeekPeriodXMLReader.buildAO(elem);
					break;
					
				case WEEKDAY:
					// weekDay is an attribute of the discriminant child, not of element.
					// getAttribute returns "" when it is absent, hence the empty check.
					if(!elem.getAttribute(WEEK_DAY_XML_READER_CONST).equals(""))
					{
						weekDay = DayInWeek.valueOf(elem.getAttribute(WEEK_DAY_XML_READER_CONST));
					}
					else
					{
						throw new AoCreationException(" TypeOfPeriodicityXMLReader : weekDay can not be resolved (no specified value) ");
					}
					break;
					
				// Reached only for a KindOfPeriodicity constant with no case here.
				default:
					String MESSAGE = " TypeOfPeriodicityXMLReader : discriminant has an unknown value ";
					throw new AoCreationException(MESSAGE);
			}
			
			// Only the field matching the discriminant is set; the other is passed as null.
			ao = new TypeOfPeriodicity(discriminant, periodInWeek, weekDay);
        }
        catch (DOMException ex)
        {
            throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
        }
        catch(NumberFormatException ex)
        {
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
        }
        catch(IllegalArgumentException ex)
        {
            throw new AoCreationException(" TypeOfPeriodicityXMLReader : IllegalArgumentException ", ex);
        }
		return ao;
    }
    
	/**
	 * Loads the conditions for making a single AO from an Element to be read out in  TypeOfPeriodicityXMLReader
	 * @param element Element to be read out
	 * @return  TypeOfPeriodicity : a single  AO
	 * @throws AoCreationException
	 */
	public TypeOfPeriodicityReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
	{
		return buildAO(element);
	}
	
}

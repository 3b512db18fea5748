package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Reads an SPTODReminderDistance from the unit, value, min and max attributes. Unlike the speed
 * reader, it keeps the numbers as plain primitives.
 */
public class SPTODReminderDistanceXMLReader
{
    static private final String NULL_ELEMENT_EXCEPTION_MESSAGE = 
        " SPTODReminderDistanceXMLReader : element parameter is null ";
    static private final String DOM_EXCEPTION_MESSAGE = 
    	" SPTODReminderDistanceXMLReader : DOMException : DOMString overloaded ";
    static private final String NUMBER_FORMAT_EXCEPTION_MESSAGE = 
        " SPTODReminderDistanceXMLReader : NumberFormatException ";
    /**
     * These are the attribute names expected in the XML. Renaming one changes the accepted format.
     */
    static private final String UNIT_XML_READER_CONST = "unit";
    static private final String VALUE_XML_READER_CONST = "value";
    static private final String MIN_XML_READER_CONST = "min";
    static private final String MAX_XML_READER_CONST = "max";



    /** 
     * 
     * builds an AO of type SPTODReminderDistanceReadOnlyInterface from DOM element
     *  
     * @param element : an Element object (a DOM element)
     *  
     * @return an AO of type SPTODReminderDistanceReadOnlyInterface
     *
     * @throws AoCreationException if problem occurs with attributes of DOM element 
     *  The following fields must be defined when calling this method:
     *   unit ()
     *   value ()
     *   min ()
     *   max ()
     */
    static public final SPTODReminderDistanceReadOnlyInterface buildAO (Element element) 
                                                    throws AoCreationException
    {
        // Check input parameter
        if (element == null)
        {
            throw new AoCreationException 
                (NULL_ELEMENT_EXCEPTION_MESSAGE);
        }

        // Declare returned AO
        SPTODReminderDistanceReadOnlyInterface ao = null;
        // Declare attribute of type the basic type:unit
        String unit = null;
        // Declare attribute of type the basic type:value
        short value = -1;
        // Declare attribute of type the basic type:min
        int min = 0;
        // Declare attribute of type the basic type:max
        int max = 0;


        // Get and set attributes of type String:unit
        try 
        {
            // unit is taken as-is. An absent attribute gives an empty string rather than a
            // failure.
            unit = element.getAttribute(UNIT_XML_READER_CONST);
        }
        //  exceptions management
        catch (final DOMException domexc)
        {
            throw new AoCreationException 
                    (DOM_EXCEPTION_MESSAGE, domexc);  
        }
        catch (final NumberFormatException numexc)
        {
            throw new AoCreationException (NUMBER_FORMAT_EXCEPTION_MESSAGE, numexc);
        }

        // Get and set attributes of type short:value
        try 
        {
            final String valueStr = element.getAttribute(VALUE_XML_READER_CONST);
            // value must fit a short, -32768 to 32767. "32767" parses, while "40000" throws
            // NumberFormatException and ends as AoCreationException.
            value = Short.parseShort(valueStr);
        }
        //  exceptions management
        catch (final DOMException domexc)
        {
            throw new AoCreationException 
                    (DOM_EXCEPTION_MESSAGE, domexc);  
        }
        catch (final NumberFormatException numexc)
        {
            throw new AoCreationException (NUMBER_FORMAT_EXCEPTION_MESSAGE, numexc);
        }

        // Get and set attributes of type int:min
        try 
        {
            final String minStr = element.getAttribute(MIN_XML_READER_CONST);
            // min and max accept the full int range, which is wider than the range allowed for
            // value.
            min = Integer.parseInt(minStr);
        }
        //  exceptions management
        catch (final DOMException domexc)
        {
            throw new AoCreationException 
                    (DOM_EXCEPTION_MESSAGE, domexc);  
        }
        catch (final NumberFormatException numexc)
        {
            throw new AoCreationException (NUMBER_FORMAT_EXCEPTION_MESSAGE, numexc);
        }

        // Get and set attributes of type int:max
        try 
        {
            final String maxStr = element.getAttribute(MAX_XML_READER_CONST);
            max = Integer.parseInt(maxStr);
        }
        //  exceptions management
        catch (final DOMException domexc)
        {
            throw new AoCreationException 
                    (DOM_EXCEPTION_MESSAGE, domexc);  
        }
        catch (final NumberFormatException numexc)
        {
            throw new AoCreationException (NUMBER_FORMAT_EXCEPTION_MESSAGE, numexc);
        }

        // The constructor order here is unit, value, min, max, which follows the read order rather
        // than the order used by the other readers.
        ao = new SPTODReminderDistance (unit, value, min, max);

        return ao;

    }  // end public final SPTODReminderDistanceReadOnlyInterface buildAO (Element element)


    /** 
     * 
     * builds an AO of type SPTODReminderDistanceReadOnlyInterface from DOM element
     *  
     * @param element : an Element object (a DOM element)
     *  
     * @return an AO of type SPTODReminderDistanceReadOnlyInterface
     *
     * @throws AoCreationException if problem occurs with attributes of DOM element
     *  
     */
    public SPTODReminderDistanceReadOnlyInterface
        buildAOFromDomElement (Element element) throws AoCreationException 
    {
        // Instance form of the static builder, with the same result and the same exceptions.
        return buildAO(element);

    }
}

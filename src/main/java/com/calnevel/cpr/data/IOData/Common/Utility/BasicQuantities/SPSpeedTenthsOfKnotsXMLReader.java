package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Reads one element's min, max, unit and value attributes into an SPSpeedTenthsOfKnots. The three
 * numbers are each wrapped in their own SpeedTenthsOfKnots.
 */
public class SPSpeedTenthsOfKnotsXMLReader
{
    /** 
     * 
     * builds an AO of type SPSpeedTenthsOfKnotsReadOnlyInterface from DOM element
     *  
     * @param element : an Element object (a DOM element)
     *  
     * @return an AO of type SPSpeedTenthsOfKnotsReadOnlyInterface
     *
     * @throws AoCreationException if problem occurs with attributes of DOM element 
     *  The following fields must be defined when calling this method:
     *   min ()
     *   max ()
     *   unit ()
     *   value ()
     */
    static public final SPSpeedTenthsOfKnotsReadOnlyInterface buildAO (Element element) 
                                                    throws AoCreationException
    {
        // Check input parameter
        if (element == null)
        {
            // A null element fails with the same exception type as a bad attribute, so callers
            // have one failure path.
            throw new AoCreationException 
                (" SPSpeedTenthsOfKnotsXMLReader : element parameter is null ");
        }

        // Declare returned AO
        SPSpeedTenthsOfKnotsReadOnlyInterface ao = null;
        // Declare attribute of type SpeedTenthsOfKnotsReadOnlyInterface:min
        SpeedTenthsOfKnotsReadOnlyInterface min = null;
        // Declare attribute of type SpeedTenthsOfKnotsReadOnlyInterface:max
        SpeedTenthsOfKnotsReadOnlyInterface max = null;
        // Declare attribute of type String:unit
        String unit = null;
        // Declare attribute of type SpeedTenthsOfKnotsReadOnlyInterface:value
        SpeedTenthsOfKnotsReadOnlyInterface value = null;



        // Get and set attributes of type SpeedTenthsOfKnotsReadOnlyInterface:min
        try 
        {
            // Declare temp value
            int minValue = -1;
            // An absent attribute reads as an empty string, which parseInt rejects, so min, max
            // and value are all mandatory. For example, "125" and "-3" parse, but "12.5" and "
            // 125" throw.
            final String minStr = element.getAttribute("min");
            minValue = Integer.parseInt(minStr);
            min = new SpeedTenthsOfKnots (minValue);
        }
        // Exceptions management
        catch (final DOMException domexc)
        {
            throw new AoCreationException 
                    (" SPSpeedTenthsOfKnotsXMLReader : DOMException : DOMString overloaded ", domexc);  
        }
        catch (final NumberFormatException numexc)
        {
            // The parse error is passed as the cause argument, so the offending text is not lost.
            throw new AoCreationException (" SPSpeedTenthsOfKnotsXMLReader : NumberFormatException ", numexc);
        }

        // Get and set attributes of type SpeedTenthsOfKnotsReadOnlyInterface:max
        try 
        {
            // Declare temp value
            int maxValue = -1;
            final String maxStr = element.getAttribute("max");
            maxValue = Integer.parseInt(maxStr);
            max = new SpeedTenthsOfKnots (maxValue);
        }
        // Exceptions management
        catch (final DOMException domexc)
        {
            throw new AoCreationException 
                    (" SPSpeedTenthsOfKnotsXMLReader : DOMException : DOMString overloaded ", domexc);  
        }
        catch (final NumberFormatException numexc)
        {
            throw new AoCreationException (" SPSpeedTenthsOfKnotsXMLReader : NumberFormatException ", numexc);
        }



        // Get and set attributes of type String:unit
        try 
        {
            // unit is kept as raw text with no check. An absent unit becomes an empty string, not
            // an error.
            unit = element.getAttribute("unit");
        }
        // Exceptions management
        catch (final DOMException domexc)
        {
            throw new AoCreationException 
                    (" SPSpeedTenthsOfKnotsXMLReader : DOMException : DOMString overloaded ", domexc);  
        }
        catch (final NumberFormatException numexc)
        {
            throw new AoCreationException (" SPSpeedTenthsOfKnotsXMLReader : NumberFormatException ", numexc);
        }

        // Get and set attributes of type SpeedTenthsOfKnotsReadOnlyInterface:value
        try 
        {
            // Declare temp value
            int valueValue = -1;
            final String valueStr = element.getAttribute("value");
            valueValue = Integer.parseInt(valueStr);
            value = new SpeedTenthsOfKnots (valueValue);
        }
        // Exceptions management
        catch (final DOMException domexc)
        {
            throw new AoCreationException 
                    (" SPSpeedTenthsOfKnotsXMLReader : DOMException : DOMString overloaded ", domexc);  
        }
        catch (final NumberFormatException numexc)
        {
            throw new AoCreationException (" SPSpeedTenthsOfKnotsXMLReader : NumberFormatException ", numexc);
        }

        // The argument order is min, max, unit, value. The sibling readers pass theirs in other
        // orders, so match each constructor separately.
        ao = new SPSpeedTenthsOfKnots (min, max, unit, value);

        return ao;

    }  // end public final SPSpeedTenthsOfKnotsReadOnlyInterface buildAO (Element element)


    /** 
     * 
     * builds an AO of type SPSpeedTenthsOfKnotsReadOnlyInterface from DOM element
     *  
     * @param element : an Element object (a DOM element)
     *  
     * @return an AO of type SPSpeedTenthsOfKnotsReadOnlyInterface
     *
     * @throws AoCreationException if problem occurs with attributes of DOM element
     *  
     */
    public SPSpeedTenthsOfKnotsReadOnlyInterface
        buildAOFromDomElement (Element element) throws AoCreationException 
    {
        // Instance form of the static builder, with the same result and the same exceptions.
        return buildAO (element);

    }
}

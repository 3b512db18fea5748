package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Reads an SPUnsignedShort. The three numbers are parsed as int and then bounded to the unsigned
 * 16-bit range, since Java has no unsigned short type.
 */
public class SPUnsignedShortXMLReader
{
    /**
     * Inclusive upper bound for min, max and value, which is 2^16 - 1.
     */
    static final int MAX_UNSIGNED_SHORT = 65535;
    /** 
     * 
     * builds an AO of type SPUnsignedShortReadOnlyInterface from DOM element
     *  
     * @param element : an Element object (a DOM element)
     *  
     * @return an AO of type SPUnsignedShortReadOnlyInterface
     *
     * @throws AoCreationException if problem occurs with attributes of DOM element 
     *  The following fields must be defined when calling this method:
     *   min ()
     *   max ()
     *   value ()
     *   unit ()
     */
    static public final SPUnsignedShortReadOnlyInterface buildAO (Element element) 
                                                    throws AoCreationException
    {
        // Check input parameter
        if (element == null)
        {
            throw new AoCreationException 
                (" SPUnsignedShortXMLReader : element parameter is null ");
        }

        // Declare returned AO
        SPUnsignedShortReadOnlyInterface ao = null;
        // Declare attribute of type the basic type:min
        int min = -1;
        // Declare attribute of type the basic type:max
        int max = -1;
        // Declare attribute of type the basic type:value
        int value = -1;
        // Declare attribute of type String:unit
        String unit = null;


        // Get and set attributes of type the basic type:min
        try 
        {
            final String minStr = element.getAttribute("min");
            // Parsing as int lets text such as "70000" or "-1" through this step. The range checks
            // further down reject it.
            min = Integer.parseInt(minStr);
        }
        //  exceptions management
        catch (final DOMException domexc)
        {
            throw new AoCreationException 
                    (" SPUnsignedShortXMLReader : DOMException : DOMString overloaded ", domexc);  
        }
        catch (final NumberFormatException numexc)
        {
            throw new AoCreationException (" SPUnsignedShortXMLReader : NumberFormatException ", numexc);
        }

        // Get and set attributes of type the basic type:max
        try 
        {
            final String maxStr = element.getAttribute("max");
            max = Integer.parseInt(maxStr);
        }
        //  exceptions management
        catch (final DOMException domexc)
        {
            throw new AoCreationException 
                    (" SPUnsignedShortXMLReader : DOMException : DOMString overloaded ", domexc);  
        }
        catch (final NumberFormatException numexc)
        {
            throw new AoCreationException (" SPUnsignedShortXMLReader : NumberFormatException ", numexc);
        }

        // Get and set attributes of type the basic type:value
        try 
        {
            final String valueStr = element.getAttribute("value");
            value = Integer.parseInt(valueStr);
        }
        //  exceptions management
        catch (final DOMException domexc)
        {
            throw new AoCreationException 
                    (" SPUnsignedShortXMLReader : DOMException : DOMString overloaded ", domexc);  
        }
        catch (final NumberFormatException numexc)
        {
            throw new AoCreationException (" SPUnsignedShortXMLReader : NumberFormatException ", numexc);
        }

        // Range checks, done once all three values are parsed
        if ((min >= 0) && (min <= SPUnsignedShortXMLReader.MAX_UNSIGNED_SHORT))
            ;
        else
        {
            // A range failure carries no cause, unlike a parse failure. The message names the
            // field that failed.
            throw new AoCreationException 
                (" SPUnsignedShortXMLReader : NumberFormatException (min)");
        }
        // Each field is bounded on its own. For example, min="10" with max="5" passes, as does a
        // value outside min..max.
        if ((max >= 0) && (max <= SPUnsignedShortXMLReader.MAX_UNSIGNED_SHORT))
            ;
        else
        {
            throw new AoCreationException 
                (" SPUnsignedShortXMLReader : NumberFormatException (max)");
        }
        if ((value >= 0) && (value <= SPUnsignedShortXMLReader.MAX_UNSIGNED_SHORT))
            ;
        else
        {
            throw new AoCreationException 
                (" SPUnsignedShortXMLReader : NumberFormatException (value)");
        }

        // Get and set attributes of type String:unit
        try 
        {
            // unit is read only after the range checks. An absent unit yields an empty string and
            // never fails.
            unit = element.getAttribute("unit");
        }
        //  exceptions management
        catch (final DOMException domexc)
        {
            throw new AoCreationException 
                    (" SPUnsignedShortXMLReader : DOMException : DOMString overloaded ", domexc);  
        }
        catch (final NumberFormatException numexc)
        {
            throw new AoCreationException (" SPUnsignedShortXMLReader : NumberFormatException ", numexc);
        }

        // The argument order is min, max, value, unit.
        ao = new SPUnsignedShort (min, max, value, unit);

        return ao;

    }  // end public final SPUnsignedShortReadOnlyInterface buildAO (Element element)


    /** 
     * 
     * builds an AO of type SPUnsignedShortReadOnlyInterface from DOM element
     *  
     * @param element : an Element object (a DOM element)
     *  
     * @return an AO of type SPUnsignedShortReadOnlyInterface
     *
     * @throws AoCreationException if problem occurs with attributes of DOM element
     *  
     */
    public SPUnsignedShortReadOnlyInterface
        buildAOFromDomElement (Element element) throws AoCreationException 
    {
        // Instance form of the static builder, with the same result and the same exceptions.
        return buildAO(element);

    }
}

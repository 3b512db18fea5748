package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SpeedUOM;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Reads a SpeedWithUnit as a tagged choice. The child tag name selects the unit, only that unit's
 * value is filled, and the other two stay null.
 */
public class SpeedWithUnitXMLReader
{
    static private final String NULL_ELEMENT_EXCEPTION_MESSAGE = 
        " SpeedWithUnitXMLReader : element parameter is null ";
    static private final String DOM_EXCEPTION_MESSAGE = 
    	" SpeedWithUnitXMLReader : DOMException : DOMString overloaded ";
    static private final String NUMBER_FORMAT_EXCEPTION_MESSAGE = 
        " SpeedWithUnitXMLReader : NumberFormatException ";
    /**
     * These attribute names are read from the selected child element, not from the element passed
     * in.
     */
    static private final String VALUE_KMH_XML_READER_CONST = "valueKmH";
    static private final String VALUE_TENTHS_KNOTS_XML_READER_CONST = "valueTenthsKnots";
    static private final String VALUE_MACH_XML_READER_CONST = "valueMach";



    /** 
     * 
     * builds an AO of type SpeedWithUnitReadOnlyInterface from DOM element
     *  
     * @param element : an Element object (a DOM element)
     *  
     * @return an AO of type SpeedWithUnitReadOnlyInterface
     *
     * @throws AoCreationException if problem occurs with attributes of DOM element 
     *  The following fields must be defined when calling this method:
     *   discriminant ()
     *   valueKmH ()
     *   valueTenthsKnots ()
     *   valueMach ()
     */
    static public final SpeedWithUnitReadOnlyInterface buildAO (Element element) 
                                                    throws AoCreationException
    {
        // Check input parameter
        if (element == null)
        {
            throw new AoCreationException 
                (NULL_ELEMENT_EXCEPTION_MESSAGE);
        }

        // Declare returned AO
        SpeedWithUnitReadOnlyInterface ao = null;
        // Declare element holding the discriminant tag
        Element elem = element;
        // Declare attribute of type SpeedUOM:discriminant
        SpeedUOM discriminant = null;
        // Declare attribute of type SpeedKmhReadOnlyInterface:valueKmH
        SpeedKmh valueKmH = null;
        // Declare attribute of type SpeedTenthsOfKnotsReadOnlyInterface:valueTenthsKnots
        SpeedTenthsOfKnotsReadOnlyInterface valueTenthsKnots = null;
        // Declare attribute of type MachNumberReadOnlyInterface:valueMach
        MachNumberReadOnlyInterface valueMach = null;


        // Get discriminant of the tag
        try 
        {
            // Read the name of the tag and find related enumerated value
            elem = (Element) (element.getElementsByTagName("*")).item(0);
            if (elem == null)
            {
                throw new AoCreationException (" SpeedWithUnitXMLReader : discriminant can not be resolved (no element) ");
            }
            // getElementsByTagName("*") lists every descendant in document order, so item(0) is
            // the first child element. Its tag name must equal a SpeedUOM constant name exactly,
            // including case, e.g. <KM_H valueKmH="850"/>.
            discriminant = SpeedUOM.valueOf (elem.getTagName());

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
        catch (final IllegalArgumentException argexc)
        {
            throw new AoCreationException (" SpeedWithUnitXMLReader : discriminant has an unknown value ", argexc);
        }



        // According to discriminant, get and set attributes after discriminant

        switch (discriminant) 
        {
            // Each branch reads its attribute from elem, the selected child. For example, <MACH
            // valueMach="0.82"/> gives a MachNumber of 0.82, with valueKmH and valueTenthsKnots
            // left null.
            case KM_H:
            {
                // Get and set attributes of type SpeedKmhReadOnlyInterface:valueKmH
                try 
                {
                    // Declare temp value
                    float valueKmHValue = -1;
                    final String valueKmHStr = elem.getAttribute(VALUE_KMH_XML_READER_CONST);
                    // Float.parseFloat trims surrounding whitespace and accepts forms such as
                    // "8.5e2" and "NaN", so it is looser than the integer parse in the
                    // tenths-of-knot branch.
                    valueKmHValue = Float.parseFloat(valueKmHStr);
                    valueKmH = new SpeedKmh (valueKmHValue);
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
              
                break;  
            }
            
            case TENTHS_KNOT:
            {
                // Get and set attributes of type SpeedTenthsOfKnotsReadOnlyInterface:valueTenthsKnots
                try 
                {
                    // Declare temp value
                    int valueTenthsKnotsValue = -1;
                    final String valueTenthsKnotsStr = 
                            elem.getAttribute(VALUE_TENTHS_KNOTS_XML_READER_CONST);
                    // This value must be a whole number. "125" parses, but "12.5" throws.
                    valueTenthsKnotsValue = Integer.parseInt(valueTenthsKnotsStr);
                    valueTenthsKnots = new SpeedTenthsOfKnots (valueTenthsKnotsValue);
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
              
                break;  
            }
            
            case MACH:
            {
                // Get and set attributes of type MachNumberReadOnlyInterface:valueMach
                try 
                {
                    // Declare temp value
                    float valueMachValue = -1;
                    final String valueMachStr = 
                            elem.getAttribute(VALUE_MACH_XML_READER_CONST);
                    // Same float rules as the KM_H branch, e.g. "0.82" or " 0.82 " both parse.
                    valueMachValue = Float.parseFloat(valueMachStr);
                    valueMach = new MachNumber (valueMachValue);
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
              
                break;  
            }
            
            // Default case: discriminant has invalid value -> throw AoCreationException
            default:
            {
                // Reached for any SpeedUOM constant other than the three handled above.
                final String MESSAGE = 
                    " SpeedWithUnitXMLReader : discriminant has an unknown value ";
                throw new AoCreationException (MESSAGE);
            }
        }


        // Exactly one of the three values is non-null, namely the one matching discriminant.
        ao = new SpeedWithUnit (discriminant, valueKmH, valueTenthsKnots, valueMach);

        return ao;

    }  // end public final SpeedWithUnitReadOnlyInterface buildAO (Element element)


    /** 
     * 
     * builds an AO of type SpeedWithUnitReadOnlyInterface from DOM element
     *  
     * @param element : an Element object (a DOM element)
     *  
     * @return an AO of type SpeedWithUnitReadOnlyInterface
     *
     * @throws AoCreationException if problem occurs with attributes of DOM element
     *  
     */
    public SpeedWithUnitReadOnlyInterface
        buildAOFromDomElement (Element element) throws AoCreationException 
    {
        // Instance form of the static builder, with the same result and the same exceptions.
        return buildAO(element);

    }
}

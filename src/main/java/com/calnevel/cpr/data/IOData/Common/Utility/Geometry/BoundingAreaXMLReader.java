package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LatMilliseconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LatMillisecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LongMilliseconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LongMillisecondsReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Reads a BoundingArea from four int bounds on the element's own attributes, plus one nested
 * origin element.
 */
public class BoundingAreaXMLReader
{
    /** 
     * 
     * builds an AO of type BoundingAreaReadOnlyInterface from DOM element
     *  
     * @param element : an Element object (a DOM element)
     *  
     * @return an AO of type BoundingAreaReadOnlyInterface
     *
     * @throws AoCreationException if problem occurs with attributes of DOM element 
     *  The following fields must be defined when calling this method:
     *   minLat ()
     *   maxLat ()
     *   minLong ()
     *   maxLong ()
     *   origin ()
     */
    static public final BoundingAreaReadOnlyInterface buildAO (Element element) 
                                                    throws AoCreationException
    {
        // Check input parameter
        if (element == null)
        {
            throw new AoCreationException 
                (" BoundingAreaXMLReader : element parameter is null ");
        }

        // Declare returned AO
        BoundingAreaReadOnlyInterface ao = null;
        // elem starts as the element passed in and is later pointed at the origin child.
        Element elem = element;
        // Declare attribute of type LatMillisecondsReadOnlyInterface:minLat
        LatMillisecondsReadOnlyInterface minLat = null;
        // Declare attribute of type LatMillisecondsReadOnlyInterface:maxLat
        LatMillisecondsReadOnlyInterface maxLat = null;
        // Declare attribute of type LongMillisecondsReadOnlyInterface:minLong
        LongMillisecondsReadOnlyInterface minLong = null;
        // Declare attribute of type LongMillisecondsReadOnlyInterface:maxLong
        LongMillisecondsReadOnlyInterface maxLong = null;
        // Declare attribute of type BoundingAreaOriginReadOnlyInterface:origin
        BoundingAreaOriginReadOnlyInterface origin = null;



        // Get and set attributes of type LatMillisecondsReadOnlyInterface:minLat
        try 
        {
            // Declare temp value
            int minLatValue = -1;
            final String minLatStr = element.getAttribute("minLat");
            // Each bound must be a whole number within int range, from "-2147483648" to
            // "2147483647". Text such as "1.5" or an absent attribute throws, so all four bounds
            // are mandatory.
            minLatValue = Integer.parseInt(minLatStr);
            minLat = new LatMilliseconds (minLatValue);
        }
        // Exceptions management
        catch (final DOMException domexc)
        {
            throw new AoCreationException 
                    (" BoundingAreaXMLReader : DOMException : DOMString overloaded ", domexc);  
        }
        catch (final NumberFormatException numexc)
        {
            throw new AoCreationException (" BoundingAreaXMLReader : NumberFormatException ", numexc);
        }

        // Get and set attributes of type LatMillisecondsReadOnlyInterface:maxLat
        try 
        {
            // Declare temp value
            int maxLatValue = -1;
            final String maxLatStr = element.getAttribute("maxLat");
            maxLatValue = Integer.parseInt(maxLatStr);
            maxLat = new LatMilliseconds (maxLatValue);
        }
        // Exceptions management
        catch (final DOMException domexc)
        {
            throw new AoCreationException 
                    (" BoundingAreaXMLReader : DOMException : DOMString overloaded ", domexc);  
        }
        catch (final NumberFormatException numexc)
        {
            throw new AoCreationException (" BoundingAreaXMLReader : NumberFormatException ", numexc);
        }

        // Get and set attributes of type LongMillisecondsReadOnlyInterface:minLong
        try 
        {
            // Declare temp value
            int minLongValue = -1;
            final String minLongStr = element.getAttribute("minLong");
            // Longitude bounds follow the same int rules as the latitude bounds above.
            minLongValue = Integer.parseInt(minLongStr);
            minLong = new LongMilliseconds (minLongValue);
        }
        // Exceptions management
        catch (final DOMException domexc)
        {
            throw new AoCreationException 
                    (" BoundingAreaXMLReader : DOMException : DOMString overloaded ", domexc);  
        }
        catch (final NumberFormatException numexc)
        {
            throw new AoCreationException (" BoundingAreaXMLReader : NumberFormatException ", numexc);
        }

        // Get and set attributes of type LongMillisecondsReadOnlyInterface:maxLong
        try 
        {
            // Declare temp value
            int maxLongValue = -1;
            final String maxLongStr = element.getAttribute("maxLong");
            maxLongValue = Integer.parseInt(maxLongStr);
            maxLong = new LongMilliseconds (maxLongValue);
        }
        // Exceptions management
        catch (final DOMException domexc)
        {
            throw new AoCreationException 
                    (" BoundingAreaXMLReader : DOMException : DOMString overloaded ", domexc);  
        }
        catch (final NumberFormatException numexc)
        {
            throw new AoCreationException (" BoundingAreaXMLReader : NumberFormatException ", numexc);
        }

        // Get and set attributes of type BoundingAreaOriginReadOnlyInterface:origin
        try 
        {
            // Takes the first origin at any depth in document order. BoundingAreaOriginXMLReader
            // then picks that element's first descendant as its discriminant.
            elem = (Element) (element.getElementsByTagName("origin")).item(0);
            origin = BoundingAreaOriginXMLReader.buildAO (elem);
        }
        // Exceptions management
        catch (final DOMException domexc)
        {
            throw new AoCreationException 
                    (" BoundingAreaXMLReader : DOMException : DOMString overloaded ", domexc);  
        }
        catch (final NumberFormatException numexc)
        {
            // This block parses no number itself, so a NumberFormatException here can only come
            // out of the nested readers.
            throw new AoCreationException (" BoundingAreaXMLReader : NumberFormatException ", numexc);
        }

        // The argument order minLat, maxLat, minLong, maxLong, origin matches the read order.
        ao = new BoundingArea (minLat, maxLat, minLong, maxLong, origin);

        return ao;

    }  // end public final BoundingAreaReadOnlyInterface buildAO (Element element)


    /** 
     * 
     * builds an AO of type BoundingAreaReadOnlyInterface from DOM element
     *  
     * @param element : an Element object (a DOM element)
     *  
     * @return an AO of type BoundingAreaReadOnlyInterface
     *
     * @throws AoCreationException if problem occurs with attributes of DOM element
     *  
     */
    public BoundingAreaReadOnlyInterface
        buildAOFromDomElement (Element element) throws AoCreationException 
    {
        // Instance form of the static builder, with the same result and the same exceptions.
        return buildAO(element);

    }
}

package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeet;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Reads a BoundingBox from a nested bounding area plus two AltitudeFeet values taken from the
 * element's own attributes.
 */
public class BoundingBoxXMLReader
{
    /** 
     * 
     * builds an AO of type BoundingBoxReadOnlyInterface from DOM element
     *  
     * @param element : an Element object (a DOM element)
     *  
     * @return an AO of type BoundingBoxReadOnlyInterface
     *
     * @throws AoCreationException if problem occurs with attributes of DOM element 
     *  The following fields must be defined when calling this method:
     *   aBoundingArea ()
     *   minAltitude ()
     *   maxAltitude ()
     */
    static public final BoundingBoxReadOnlyInterface buildAO (Element element) 
                                                    throws AoCreationException
    {
        // Check input parameter
        if (element == null)
        {
            throw new AoCreationException 
                (" BoundingBoxXMLReader : element parameter is null ");
        }

        // Declare returned AO
        BoundingBoxReadOnlyInterface ao = null;
        Element elem = element;
        // Declare attribute of type BoundingAreaReadOnlyInterface:aBoundingArea
        BoundingAreaReadOnlyInterface aBoundingArea = null;
        // Declare attribute of type AltitudeFeetReadOnlyInterface:minAltitude
        AltitudeFeetReadOnlyInterface minAltitude = null;
        // Declare attribute of type AltitudeFeetReadOnlyInterface:maxAltitude
        AltitudeFeetReadOnlyInterface maxAltitude = null;



        // Get and set attributes of type BoundingAreaReadOnlyInterface:aBoundingArea
        try 
        {
            // The area is read first, so an error inside it is reported before any altitude error.
            // The area is the first aBoundingArea at any depth in document order.
            elem = (Element) (element.getElementsByTagName("aBoundingArea")).item(0);
            aBoundingArea = BoundingAreaXMLReader.buildAO (elem);
        }
        // Exceptions management
        catch (final DOMException domexc)
        {
            throw new AoCreationException 
                    (" BoundingBoxXMLReader : DOMException : DOMString overloaded ", domexc);  
        }
        catch (final NumberFormatException numexc)
        {
            throw new AoCreationException (" BoundingBoxXMLReader : NumberFormatException ", numexc);
        }

        // Get and set attributes of type AltitudeFeetReadOnlyInterface:minAltitude
        try 
        {
            // Declare temp value
            float minAltitudeValue = -1;
            final String minAltitudeStr = element.getAttribute("minAltitude");
            // parseFloat trims whitespace and accepts forms like "3.5e4" and "NaN". An absent
            // attribute gives an empty string, which throws.
            minAltitudeValue = Float.parseFloat(minAltitudeStr);
            minAltitude = new AltitudeFeet (minAltitudeValue);
        }
        // Exceptions management
        catch (final DOMException domexc)
        {
            throw new AoCreationException 
                    (" BoundingBoxXMLReader : DOMException : DOMString overloaded ", domexc);  
        }
        catch (final NumberFormatException numexc)
        {
            throw new AoCreationException (" BoundingBoxXMLReader : NumberFormatException ", numexc);
        }

        // Get and set attributes of type AltitudeFeetReadOnlyInterface:maxAltitude
        try 
        {
            // Declare temp value
            float maxAltitudeValue = -1;
            final String maxAltitudeStr = element.getAttribute("maxAltitude");
            // Same float rules as minAltitude, read independently of it.
            maxAltitudeValue = Float.parseFloat(maxAltitudeStr);
            maxAltitude = new AltitudeFeet (maxAltitudeValue);
        }
        // Exceptions management
        catch (final DOMException domexc)
        {
            throw new AoCreationException 
                    (" BoundingBoxXMLReader : DOMException : DOMString overloaded ", domexc);  
        }
        catch (final NumberFormatException numexc)
        {
            throw new AoCreationException (" BoundingBoxXMLReader : NumberFormatException ", numexc);
        }

        // The argument order is area, then minimum altitude, then maximum altitude.
        ao = new BoundingBox (aBoundingArea, minAltitude, maxAltitude);

        return ao;

    }  // end public final BoundingBoxReadOnlyInterface buildAO (Element element)


    /** 
     * 
     * builds an AO of type BoundingBoxReadOnlyInterface from DOM element
     *  
     * @param element : an Element object (a DOM element)
     *  
     * @return an AO of type BoundingBoxReadOnlyInterface
     *
     * @throws AoCreationException if problem occurs with attributes of DOM element
     *  
     */
    public BoundingBoxReadOnlyInterface
        buildAOFromDomElement (Element element) throws AoCreationException 
    {
        // Instance form of the static builder, with the same result and the same exceptions.
        return buildAO(element);

    }
}

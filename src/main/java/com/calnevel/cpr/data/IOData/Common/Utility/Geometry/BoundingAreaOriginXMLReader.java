package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Reads a BoundingAreaOrigin as a tagged choice on GeodeticDataKind. SEGMENT fills segmentData,
 * ARC fills arcData, and SURFACE fills dummy. The unused parts stay null, and dummy stays true
 * outside SURFACE.
 */
public class BoundingAreaOriginXMLReader
{
    /** 
     * 
     * builds an AO of type BoundingAreaOriginReadOnlyInterface from DOM element
     *  
     * @param element : an Element object (a DOM element)
     *  
     * @return an AO of type BoundingAreaOriginReadOnlyInterface
     *
     * @throws AoCreationException if problem occurs with attributes of DOM element 
     *  The following fields must be defined when calling this method:
     *   discriminant ()
     *   segmentData ()
     *   arcData ()
     *   dummy ()
     */
    static public final BoundingAreaOriginReadOnlyInterface buildAO (Element element) 
                                                    throws AoCreationException
    {
        // Check input parameter
        if (element == null)
        {
            throw new AoCreationException 
                (" BoundingAreaOriginXMLReader : element parameter is null ");
        }

        // Declare returned AO
        BoundingAreaOriginReadOnlyInterface ao = null;
        // Declare element holding the discriminant tag
        Element elem = element;
        // Declare attribute of type GeodeticDataKind:discriminant
        GeodeticDataKind discriminant = null;
        // Declare attribute of type GeodeticSegmentDataReadOnlyInterface:segmentData
        GeodeticSegmentDataReadOnlyInterface segmentData = null;
        // Declare attribute of type GeodeticArcDataReadOnlyInterface:arcData
        GeodeticArcDataReadOnlyInterface arcData = null;
        // Declare attribute of type boolean:dummy
        boolean dummy = true;


        // Get discriminant of the tag
        try 
        {
            // Read the name of the tag and find related enumerated value
            elem = (Element) (element.getElementsByTagName("*")).item(0);
            if (elem == null)
            {
                throw new AoCreationException (" BoundingAreaOriginXMLReader : discriminant can not be resolved (no element) ");
            }
            // The discriminant is the tag name of the first descendant element, and it must match
            // a GeodeticDataKind constant name exactly.
            discriminant = GeodeticDataKind.valueOf (elem.getTagName());

        }
        //  exceptions management
        catch (final DOMException domexc)
        {
            throw new AoCreationException 
                    (" BoundingAreaOriginXMLReader : DOMException : DOMString overloaded ", domexc);  
        }
        catch (final NumberFormatException numexc)
        {
            throw new AoCreationException (" BoundingAreaOriginXMLReader : NumberFormatException ", numexc);
        }
        catch (final IllegalArgumentException argexc)
        {
            throw new AoCreationException (" BoundingAreaOriginXMLReader : discriminant has an unknown value ", argexc);
        }



        // According to discriminant, get and set attributes after discriminant

        switch (discriminant) 
        {
            case SEGMENT:
            {
                // Get and set attributes of type GeodeticSegmentDataReadOnlyInterface:segmentData
                try 
                {
                    // getElementsByTagName searches every depth. item(0) is therefore the first
                    // segmentData anywhere below element in document order, not necessarily a
                    // direct child.
                    elem = (Element) (element.getElementsByTagName("segmentData")).item(0);
                    segmentData = GeodeticSegmentDataXMLReader.buildAO (elem);
                }
                //  exceptions management
                catch (final DOMException domexc)
                {
                    throw new AoCreationException 
                            (" BoundingAreaOriginXMLReader : DOMException : DOMString overloaded ", domexc);  
                }
                catch (final NumberFormatException numexc)
                {
                    throw new AoCreationException (" BoundingAreaOriginXMLReader : NumberFormatException ", numexc);
                }
                break;  

            }
            
            case ARC:
            {
                // Get and set attributes of type GeodeticArcDataReadOnlyInterface:arcData
                try 
                {
                    elem = (Element) (element.getElementsByTagName("arcData")).item(0);
                    // The arc is located the same way, as the first arcData at any depth, and its
                    // contents are parsed by GeodeticArcDataXMLReader.
                    arcData = GeodeticArcDataXMLReader.buildAO (elem);
                }
                //  exceptions management
                catch (final DOMException domexc)
                {
                    throw new AoCreationException 
                            (" BoundingAreaOriginXMLReader : DOMException : DOMString overloaded ", domexc);  
                }
                catch (final NumberFormatException numexc)
                {
                    throw new AoCreationException (" BoundingAreaOriginXMLReader : NumberFormatException ", numexc);
                }
                break;  

            }
            
            case SURFACE:
            {
                // Get and set attributes of type boolean:dummy
                try 
                {
                    // dummy is read from the discriminant element itself. Boolean.parseBoolean
                    // never throws: "true" in any case gives true, and anything else gives false,
                    // including an absent attribute. For example, "TRUE" gives true and "yes"
                    // gives false.
                    dummy = Boolean.parseBoolean (elem.getAttribute("dummy"));
                }
                //  exceptions management
                catch (final DOMException domexc)
                {
                    throw new AoCreationException 
                            (" BoundingAreaOriginXMLReader : DOMException : DOMString overloaded ", domexc);  
                }
                catch (final NumberFormatException numexc)
                {
                    throw new AoCreationException (" BoundingAreaOriginXMLReader : NumberFormatException ", numexc);
                }
                break;  

            }
            
            // Default case: discriminant has invalid value -> throw AoCreationException
            default:
            {
                // Reached for any GeodeticDataKind constant not handled above.
                final String MESSAGE = 
                    " BoundingAreaOriginXMLReader : discriminant has an unknown value ";
                throw new AoCreationException (MESSAGE);
            }
        }


        // Only the part selected by discriminant carries parsed data. The constructor receives the
        // others as null, or true for dummy.
        ao = new BoundingAreaOrigin (discriminant, segmentData, arcData, dummy);

        return ao;

    }  // end public final BoundingAreaOriginReadOnlyInterface buildAO (Element element)


    /** 
     * 
     * builds an AO of type BoundingAreaOriginReadOnlyInterface from DOM element
     *  
     * @param element : an Element object (a DOM element)
     *  
     * @return an AO of type BoundingAreaOriginReadOnlyInterface
     *
     * @throws AoCreationException if problem occurs with attributes of DOM element
     *  
     */
    public BoundingAreaOriginReadOnlyInterface
        buildAOFromDomElement (Element element) throws AoCreationException 
    {
        // Instance form of the static builder, with the same result and the same exceptions.
        return buildAO(element);

    }
}

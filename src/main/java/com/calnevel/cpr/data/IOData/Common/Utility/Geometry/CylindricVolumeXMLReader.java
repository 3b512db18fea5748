package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeRangeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeRangeXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads CylindricVolume objects and records each one in a class-wide map, so they can be looked up
 * by key or listed after loading.
 */
public class CylindricVolumeXMLReader
    implements ConstValuesReader<CylindricVolumeReadOnlyInterface>
{
    /** Map of all built Business Objects, keyed by their unique identifier; a later build with the same key replaces the earlier entry */
    private static Map< ElementaryVolumeIdentifierAndKindReadOnlyInterface, 
                        CylindricVolumeReadOnlyInterface> map =
        new HashMap< ElementaryVolumeIdentifierAndKindReadOnlyInterface, 
                     CylindricVolumeReadOnlyInterface> ();

    /** 
     * Retrieves a Business Object for the given unique identifier
     * 
     * @param key : the unique identifier  
     * 
     * @return the BO instance corresponding to this identifier, or null if it is not found
     * 
     */
    static public final CylindricVolumeReadOnlyInterface getAO 
        (ElementaryVolumeIdentifierAndKindReadOnlyInterface key)
    {
        // Plain map lookup. A key for which no volume has been built returns null.
        return map.get(key);
    }

    /** 
     * Returns the complete list of all the Business Objects created during the current session
     *  
     * @return the complete list of all the Business Objects created during the current session;
     *         the returned map must not be modified 
     * 
     */
    static public final Map< ElementaryVolumeIdentifierAndKindReadOnlyInterface, 
                                CylindricVolumeReadOnlyInterface> getAllInstances()
    {
        // Returns the live map itself, not a copy, so later builds show up in it.
        return map;
    }

    // Business Object builder
    /** 
     * 
     * builds an AO of type CylindricVolumeReadOnlyInterface from DOM element
     *  
     * @param element : an Element object (a DOM element)
     *  
     * @return an AO of type CylindricVolumeReadOnlyInterface
     *
     * @throws AoCreationException if problem occurs with attributes of DOM element 
     *  The following fields must be defined when calling this method:
     *   abstractElementaryVolumeUID ()
     *   wholeVolumeBoundingBox ()
     *   wallsBoundingBoxes ()
     *   altRange ()
     *   base ()
     */
    static public final CylindricVolumeReadOnlyInterface buildAO (Element element) 
                                                    throws AoCreationException
    {
        // Check input parameter
        if (element == null)
        {
            throw new AoCreationException 
                (" CylindricVolumeXMLReader : element parameter is null ");
        }

        // Declare returned AO
        CylindricVolumeReadOnlyInterface ao = null;
        Element elem = element;
        NodeList elements = null;
        // Declare attribute of type ElementaryVolumeIdentifierAndKindReadOnlyInterface:abstractElementaryVolumeUID
        ElementaryVolumeIdentifierAndKindReadOnlyInterface abstractElementaryVolumeUID = null;
        // Declare attribute of type BoundingBoxReadOnlyInterface:wholeVolumeBoundingBox
        BoundingBoxReadOnlyInterface wholeVolumeBoundingBox = null;
        // Declare attribute of type BoundingBoxReadOnlyInterface:wallsBoundingBoxes
        ArrayList<BoundingBoxReadOnlyInterface> listwallsBoundingBoxes = new
            ArrayList<BoundingBoxReadOnlyInterface>();
        // Reused for each wall. The list, not this variable, carries all of them.
        BoundingBoxReadOnlyInterface wallsBoundingBoxes = null;
        // Declare attribute of type AltitudeRangeReadOnlyInterface:altRange
        AltitudeRangeReadOnlyInterface altRange = null;
        // Declare attribute of type OuterLimitReadOnlyInterface:base
        OuterLimitReadOnlyInterface base = null;



        // All parts are read inside one try. The first part that fails stops the build, and
        // nothing is stored in the map.
        try 
        {
            // Get and set attributes of type ElementaryVolumeIdentifierAndKindReadOnlyInterface:abstractElementaryVolumeUID
            elem = (Element) (element.getElementsByTagName("abstractElementaryVolumeUID")).item(0);
            // Single-valued parts take the first match at any depth in document order.
            abstractElementaryVolumeUID = ElementaryVolumeIdentifierAndKindXMLReader.buildAO (elem);

            // Get and set attributes of type BoundingBoxReadOnlyInterface:wholeVolumeBoundingBox
            elem = (Element) (element.getElementsByTagName("wholeVolumeBoundingBox")).item(0);
            wholeVolumeBoundingBox = BoundingBoxXMLReader.buildAO (elem);

            // Get and set attributes of type BoundingBoxReadOnlyInterface:wallsBoundingBoxes
            elements = element.getElementsByTagName("wallsBoundingBoxes");
            // Walls keep their document order. With no direct wallsBoundingBoxes child, the list
            // is empty and the build still succeeds.
            for (int index = 0 ; index<elements.getLength() ; index++)
            {
                elem = (Element) elements.item(index);
                // Only direct children of this element are parsed
                if (element.equals(elem.getParentNode()))
                {
                    // For example, three direct wallsBoundingBoxes children give a three-entry
                    // list, while one nested inside another child is skipped.
                    wallsBoundingBoxes = BoundingBoxXMLReader.buildAO (elem);
                    listwallsBoundingBoxes.add (wallsBoundingBoxes);
                }
            }

            // Get and set attributes of type AltitudeRangeReadOnlyInterface:altRange
            elem = (Element) (element.getElementsByTagName("altRange")).item(0);
            altRange = AltitudeRangeXMLReader.buildAO (elem);

            // Get and set attributes of type OuterLimitReadOnlyInterface:base
            elem = (Element) (element.getElementsByTagName("base")).item(0);
            base = OuterLimitXMLReader.buildAO (elem);

            // The walls are passed as the whole list built above, not as the last wall read.
            ao = new CylindricVolume (abstractElementaryVolumeUID,
                                               wholeVolumeBoundingBox,
                                               listwallsBoundingBoxes,
                                               altRange,
                                               base);
            
            // Store the built BO instance in the map
            map.put (ao.getKey (), ao);

            // Only reached once every part has been built and stored, so the map never holds a
            // partial volume.
            return ao;
        }
        // Exceptions management
        catch (final DOMException domexc)
        {
            throw new AoCreationException 
                    (" CylindricVolumeXMLReader : DOMException : DOMString overloaded ", domexc);  
        }
        catch (final NumberFormatException numexc)
        {
            throw new AoCreationException (" CylindricVolumeXMLReader : NumberFormatException ", numexc);
        }

    }  // end public final CylindricVolumeReadOnlyInterface buildAO (Element element)


    /** 
     * 
     * builds an AO of type CylindricVolumeReadOnlyInterface from DOM element
     *  
     * @param element : an Element object (a DOM element)
     *  
     * @return an AO of type CylindricVolumeReadOnlyInterface
     *
     * @throws AoCreationException if problem occurs with attributes of DOM element
     *  
     */
    public CylindricVolumeReadOnlyInterface
        buildAOFromDomElement (Element element) throws AoCreationException 
    {
        // Instance entry point that delegates to the static builder, with the same result and the
        // same exceptions.
        return buildAO(element);

    }

    /** 
     * Returns the short name of this class which is also the short name of the type of Business Object read by this class
     *  
     * @return the short name of this class which is also the short name of the type of Business Object read by this class
     * 
     */
    public String getInstanceIdentifier() 
    {
        // The value equals the short class name of the Business Object, CylindricVolume.
        return "CylindricVolume";
    }
    
    public List<CylindricVolumeReadOnlyInterface> readAllItems() 
    		throws ReadException, AoCreationException  
    {
        List<CylindricVolumeReadOnlyInterface> lReturnValue = null;
        // Lists whatever has been built so far. Called before any buildAO, it returns an empty
        // list.
        Collection<CylindricVolumeReadOnlyInterface> coll = getAllInstances().values();
        // Copies the values into a new list, so the returned list does not change when later
        // builds update the map. The name is fully qualified because the imported ArrayList is the
        // read-only collections class.
        lReturnValue=new java.util.ArrayList<CylindricVolumeReadOnlyInterface>(coll);
        return lReturnValue;
    }
    
    /** Sets the parser to be used for reading Business Object properties; does nothing for this reader
     * 
     * @throws BadParameterException declared by the interface  
     * 
     */
    public void setParser() throws BadParameterException { }    
}

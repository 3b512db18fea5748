package com.calnevel.cpr.data.IOData.External.Airspace.Volumes;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedSignificantPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedSignificantPointXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Class in charge of parsing and reading XML files of the type 'TPArea'.
 * Extension of class : Object
 * Implementations : ConstValuesReader
 *
 **/
public class TPAreaXMLReader implements ConstValuesReader<TPAreaReadOnlyInterface> {

    //**********************************************************************
    // Attributes
    //**********************************************************************

    private static Map<Boolean, TPAreaReadOnlyInterface>	map = new HashMap<Boolean, TPAreaReadOnlyInterface>();

    //**********************************************************************
    // Operations
    //**********************************************************************

    /**
     * Method that handles select operation upon key
     * @return TPArea instance selected from its key
     * @param   key field
     **/
    public static final TPAreaReadOnlyInterface getAO(Boolean key) {
        // The map is keyed by a Boolean, so it holds at most one area per key value. A later area
        // with the same key replaces the earlier one.
        return ( map.get(key) );
    }

    /**
     * Method that handles get entire select operation
     * @return map of TPAreaReadOnlyInterface instances created and read from the data content
     **/
    public static final Map<Boolean, TPAreaReadOnlyInterface> getAllInstances() {
        // This returns the live static map, not a copy, so later buildAO calls show up in it.
        return ( map );
    }

    /**
    * Factory method
    * Creates this TPArea object from DOM Element
    * @param element - DOM Element that represents attribute in the configuration XML file
    * @return TPArea object
    * @exception AoCreationException - Wrapper of DOMException or NumberFormatException
    */
    public static final TPAreaReadOnlyInterface buildAO ( Element element ) throws AoCreationException {
        // Perform checking on parameters
        if ( element == null ) {
            throw new AoCreationException( " TPAreaXMLReader : element parameter is null " );
        }
        // Initialize variables
        TPAreaReadOnlyInterface ao = null;

        Element elem = element;
        NodeList elements = null;

        boolean dummyKey = true;
        MagneticVariationGridReadOnlyInterface magneticVariationGrid = null;
        ArrayList<OrderedSignificantPointReadOnlyInterface> polygonList = new ArrayList<OrderedSignificantPointReadOnlyInterface>();
        OrderedSignificantPointReadOnlyInterface polygon = null;
        try {
            // parseBoolean is true only for "true" in any case. A missing attribute gives "" and
            // so false.
            dummyKey = Boolean.parseBoolean( element.getAttribute( "dummyKey" ) );

            // This takes the first magneticVariationGrid at any depth. When there is none, item(0)
            // is null and the grid reader's null check throws, so a grid is required.
            elem = (Element) element.getElementsByTagName( "magneticVariationGrid" ).item( 0 );
            magneticVariationGrid = MagneticVariationGridXMLReader.buildAO( elem );

            // Traverse through all 'polygon ' elements
            elements = element.getElementsByTagName( "polygon" );
            for ( int index = 0; index < elements.getLength(); index++ ) {
                // Initialize for routine
                elem = (Element) elements.item( index );
                // Only direct polygon children are kept, in document order, which becomes the
                // order of polygonList.
                if ( element.equals( elem.getParentNode() ) ) {
                    // Perform remapping from DOMException to AOCreationException when we call OrderedSignificantPoint.buildAO
                    polygon = OrderedSignificantPointXMLReader.buildAO( elem );
                    polygonList.add( polygon );
                } // end if
            } // end for index

            ao = new TPArea( dummyKey, magneticVariationGrid, polygonList );
            // The area is registered only after every part has been built, so a failure leaves the
            // map unchanged.
            map.put( ao.getKey(), ao );
            return ( ao );
        } catch ( DOMException ex ) {
            throw new AoCreationException( " TPAreaXMLReader : DOMException : DOMString overloaded ", ex );
        } catch ( NumberFormatException ex ) {
            throw new AoCreationException( " TPAreaXMLReader : NumberFormatException ", ex );
        }
    } // end buildAO

    /**
    * Creates this TPArea object from DOM Element
    * @param element - DOM Element that represents attribute in the configuration XML file
    * @return TPArea object
    * @exception AoCreationException - Wrapper of DOMException or NumberFormatException
    */
    public TPAreaReadOnlyInterface buildAOFromDomElement ( Element element ) throws AoCreationException {
        return ( buildAO( element ) );
    }

    /**
     * Returns the instance identifier of the instances to be read
     **/
    public String getInstanceIdentifier() {
        return ( "TPArea" );
    }

    /**
    * Reads the objects from the datasourcecontent
    * @return a list of objects representing the source (empty list for none)
    * @exception ReadException - If a problem occurs during reading
    * @exception AoCreationException - If a problem occurs during creation
    */
    public List<TPAreaReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
        // Only areas already registered by buildAO are returned; nothing is read here. The result
        // is empty when none have been built.
        Collection<TPAreaReadOnlyInterface> collection = getAllInstances().values();
        // The copy lets callers change the list without touching the map. Its order is HashMap
        // order, not document order.
        return new java.util.ArrayList<>( collection );
    }

    /**
     * No parser is set up; instances come only from buildAO calls.
     */
    @Override
    public void setParser() throws BadParameterException {

    }
} // end class

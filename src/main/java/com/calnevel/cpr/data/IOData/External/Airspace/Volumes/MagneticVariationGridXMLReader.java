/*
 * Builds a magnetic variation grid from a DOM element by parsing two cell-count attributes,
 * collecting the element's direct `magneticVariationCells` children as cells, and resolving the
 * north-east and south-west corner references. The cells are built by
 * `MagneticVariationCellXMLReader`. Each corner is looked up in `SignificantPointXMLReader` under
 * a key made from a name attribute and a nested position, so those points must already be
 * resolvable there when this runs. `DOMException` and `NumberFormatException` raised during the
 * build are wrapped in `AoCreationException`. The instance method only forwards to the static
 * factory, so callers can use either one.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Volumes;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
* Class of factory methods which read MagneticVariationGrid object
* Extension of class : Object
* Implementations : None
*
*/
public class MagneticVariationGridXMLReader {

    //**********************************************************************
    // Attributes
    //**********************************************************************

    // -------------------------------------------------------------------
    // Messages for exception
    // -------------------------------------------------------------------
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " MagneticVariationGridXMLReader : element parameter is null ";
    /**
     * Used for any `DOMException` raised inside the try block of `buildAO`, whether it comes from
     * this reader or from a nested reader it calls.
     */
    private static final String DOM_EXCEPTION_MESSAGE = " MagneticVariationGridXMLReader : DOMException : DOMString overloaded ";
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " MagneticVariationGridXMLReader : NumberFormatException ";

    // -------------------------------------------------------------------
    // Constants for XML Tags
    // -------------------------------------------------------------------
    private static final String POSITION_XML_READER_CONST = "position";
    /**
     * Parsed with `Short.parseShort`, so a value that is missing, not an integer, or outside
     * -32768..32767 (for example "40000") ends creation with `AoCreationException`.
     */
    private static final String CELLS_NUMBER_PER_LONG_XML_READER_CONST = "cellsNumberPerLong";
    private static final String CELLS_NUMBER_PER_LAT_XML_READER_CONST = "cellsNumberPerLat";
    /**
     * Only the first element found under this tag is used, even when several are present.
     */
    private static final String REF_NORTH_EAST_CORNER_XML_READER_CONST = "ref-northEastCorner";
    private static final String NAME_XML_READER_CONST = "name";
    /**
     * The key element supplies a `name` attribute and a nested `position` element; its text
     * content is used only in the error message.
     */
    private static final String SIGNIFICANT_POINTUID_XML_READER_CONST = "significantPointUID";
    private static final String REF_SOUTH_WEST_CORNER_XML_READER_CONST = "ref-southWestCorner";
    private static final String MAGNETIC_VARIATION_CELLS_XML_READER_CONST = "magneticVariationCells";

    //**********************************************************************
    // Operations
    //**********************************************************************

    /**
    * Factory method
    * Creates this MagneticVariationGrid object from DOM Element
    * @param element - DOM Element that represents attribute in the configuration XML file
    * @return MagneticVariationGrid object
    * @exception AoCreationException - Wrapper of DOMException or NumberFormatException
    */
    public static final MagneticVariationGridReadOnlyInterface buildAO ( Element element ) throws AoCreationException {
        // Perform checking on parameters
        if ( element == null ) {
            // A null element is rejected up front, before any attribute is read.
            throw new AoCreationException( NULL_ELEMENT_EXCEPTION_MESSAGE );
        }
        // Initialize variables
        MagneticVariationGridReadOnlyInterface ao = null;
        NodeList elements = null;
        // Reused as a cursor over the cell elements and then over each corner's key element, so
        // after each step it no longer refers to the input element.
        Element elem = element;

        // The -1 values are never used because both counts are overwritten by parsing before the
        // grid is built.
        short cellsNumberPerLat = -1;
        short cellsNumberPerLong = -1;
        ArrayList<MagneticVariationCellReadOnlyInterface> magneticVariationCellList = new ArrayList<MagneticVariationCellReadOnlyInterface>();
        MagneticVariationCellReadOnlyInterface magneticVariationCell = null;
        SignificantPointReadOnlyInterface northEastCorner = null;
        SignificantPointReadOnlyInterface southWestCorner = null;
        try {
            // Latitude is parsed before longitude, so when both attributes are bad, the latitude
            // failure is the one reported.
            cellsNumberPerLat = Short.parseShort( element.getAttribute( CELLS_NUMBER_PER_LAT_XML_READER_CONST ) );
            cellsNumberPerLong = Short.parseShort( element.getAttribute( CELLS_NUMBER_PER_LONG_XML_READER_CONST ) );

            // Traverse through all 'magneticVariationCells' elements
            elements = element.getElementsByTagName( MAGNETIC_VARIATION_CELLS_XML_READER_CONST );
            // `getElementsByTagName` returns every matching descendant in document order, not just
            // the children, which is why the parent test below is needed.
            for ( int index = 0; index < elements.getLength(); index++ ) {
                // Initialize for routine
                elem = (Element) elements.item( index );
                // Keeps only direct children, so a `magneticVariationCells` element nested deeper
                // inside another element is skipped; the kept cells stay in document order.
                if ( element.equals( elem.getParentNode() ) ) {
                    // Perform remapping from DOMException to AOCreationException when we call MagneticVariationCell.buildAO
                    magneticVariationCell = MagneticVariationCellXMLReader.buildAO( elem );
                    // An `AoCreationException` thrown by the cell reader is not caught here and
                    // propagates unchanged.
                    magneticVariationCellList.add( magneticVariationCell );
                } // end if
            } // end for index

            // ref-northEastCorner
            NodeList northEastCornerNodeList = element.getElementsByTagName( REF_NORTH_EAST_CORNER_XML_READER_CONST );
            // When the reference is absent, or has no key inside it, `northEastCorner` stays null
            // and is passed to the grid as null.
            if ( northEastCornerNodeList.getLength() > 0 ) {
                // The key is searched among all descendants of the first reference element, not
                // only its direct children.
                NodeList keyList = ( (Element) northEastCornerNodeList.item( 0 ) ).getElementsByTagName( SIGNIFICANT_POINTUID_XML_READER_CONST );
                if ( keyList.getLength() > 0 ) {
                    SignificantPointKeyReadOnlyInterface key = null;
                    elem = (Element) keyList.item( 0 );
                    // retrieve name and position elements
                    String keyValue = keyList.item( 0 ).getTextContent();

                    SignificantPointNameReadOnlyInterface northEastCornerName = null;
                    northEastCornerName = new SignificantPointName( elem.getAttribute( NAME_XML_READER_CONST ) );
                    // Uses the first `position` descendant of the key element as the point's
                    // coordinates.
                    GeoPoint2DReadOnlyInterface northEastCornerPosition = GeoPoint2DXMLReader.buildAO( (Element) elem.getElementsByTagName( POSITION_XML_READER_CONST ).item( 0 ) );
                    key = new SignificantPointKey( northEastCornerName, northEastCornerPosition );
                    // Resolves the key against the points already read by
                    // `SignificantPointXMLReader`; a null result is treated as an unresolved
                    // reference.
                    northEastCorner = SignificantPointXMLReader.getAO( key );
                    if ( northEastCorner == null ) {
                        // `keyValue` is the concatenated text of the key element and all its
                        // descendants, so it includes the text of the nested position element.
                        String message = " MagneticVariationGridXMLReader : northEastCorner [key= " + keyValue + "] can not be resolved by SignificantPointXMLReader ";
                        throw new AoCreationException( message );
                    } // endif
                } // endif
            } // endif

            // ref-southWestCorner
            NodeList southWestCornerNodeList = element.getElementsByTagName( REF_SOUTH_WEST_CORNER_XML_READER_CONST );
            // Same resolution as the north-east corner; an absent reference leaves
            // `southWestCorner` null.
            if ( southWestCornerNodeList.getLength() > 0 ) {
                NodeList keyList = ( (Element) southWestCornerNodeList.item( 0 ) ).getElementsByTagName( SIGNIFICANT_POINTUID_XML_READER_CONST );
                if ( keyList.getLength() > 0 ) {
                    SignificantPointKeyReadOnlyInterface key = null;
                    elem = (Element) keyList.item( 0 );
                    // retrieve name and position elements
                    String keyValue = keyList.item( 0 ).getTextContent();

                    SignificantPointNameReadOnlyInterface southWestCornerName = null;
                    southWestCornerName = new SignificantPointName( elem.getAttribute( NAME_XML_READER_CONST ) );
                    GeoPoint2DReadOnlyInterface southWestCornerPosition = GeoPoint2DXMLReader.buildAO( (Element) elem.getElementsByTagName( POSITION_XML_READER_CONST ).item( 0 ) );
                    key = new SignificantPointKey( southWestCornerName, southWestCornerPosition );
                    southWestCorner = SignificantPointXMLReader.getAO( key );
                    if ( southWestCorner == null ) {
                        String message = " MagneticVariationGridXMLReader : southWestCorner [key= " + keyValue + "] can not be resolved by SignificantPointXMLReader ";
                        throw new AoCreationException( message );
                    } // endif
                } // endif
            } // endif

            // The constructor takes latitude count first, then longitude count, the cell list,
            // north-east corner and south-west corner; swapping the two counts would not be caught
            // at compile time because both are `short`.
            ao = new MagneticVariationGrid( cellsNumberPerLat, cellsNumberPerLong, magneticVariationCellList, northEastCorner, southWestCorner );
            return ( ao );
        } catch ( DOMException ex ) {
            // Only `DOMException` and `NumberFormatException` are caught, so the
            // `AoCreationException` thrown for an unresolved corner passes through with its own
            // message.
            throw new AoCreationException( DOM_EXCEPTION_MESSAGE, ex );
        } catch ( NumberFormatException ex ) {
            throw new AoCreationException( NUMBER_FORMAT_EXCEPTION_MESSAGE, ex );
        }
    } // end buildAO

    /**
    * Creates this MagneticVariationGrid object from DOM Element
    * @param element - DOM Element that represents attribute in the configuration XML file
    * @return MagneticVariationGrid object
    * @exception AoCreationException - Wrapper of DOMException or NumberFormatException
    */
    public MagneticVariationGridReadOnlyInterface buildAOFromDomElement ( Element element ) throws AoCreationException {
        // Delegates to the static factory, so both entry points share the same checks and
        // wrapping.
        return ( buildAO( element ) );
    }

} // end class

/*
 * Builds stand objects from DOM elements and keeps each one in a static map shared by all callers
 * for the life of the class. The map key is the airport ICAO name followed by the stand
 * designator. buildAO reads the name and push-back attributes, plus the first aerodrome-id,
 * position and de-icing taxi-duration descendants, handing position and duration parsing to their
 * own readers. getAO looks stands up by the same concatenated key, so a stand must be built here
 * before another reader can resolve a reference to it.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesXMLReader;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class StandXMLReader
{
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = 
        " StandXMLReader : element parameter is null ";
    private static final String DOM_EXCEPTION_MESSAGE =
        " StandXMLReader : DOMException : DOMString overloaded ";
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE =
        " StandXMLReader : NumberFormatException ";



    // Logical attribute names

    private static final String REQUIRES_PUSH_BACK_XML_READER_CONST = "requiresPushBack";

    // Logical attribute names for AirportUID

    private static final String THE_ICAO_NAME_XML_READER_CONST = "theIcaoName";
    private static final String THE_FULL_TEXT_NAME_XML_READER_CONST = "theFullTextName";


    // Logical children names

    private static final String POSITION_XML_READER_CONST = "position";
    private static final String DE_ICING_TAXI_DURATION_XML_READER_CONST = "deIcingTaxiDuration";

    private static final String NAME_XML_READER_CONST = "name";
    /**
     * Holds every stand built with an airport ICAO name; it is never cleared, so entries from
     * earlier documents stay until a later stand with the same key replaces them.
     */
    private static Map<String, StandReadOnlyInterface> theStandMap;

    static {
        theStandMap = new HashMap<String, StandReadOnlyInterface>();
    }
    

    /**
     * Throws AoCreationException on a null element, and wraps DOMException and
     * NumberFormatException in it. On success the stand is registered before it is returned,
     * provided it has an airport ICAO name.
     */
    public static final StandReadOnlyInterface buildAO( Element element )
            throws AoCreationException
    {
        if ( element == null )
        {
            throw new AoCreationException
            ( NULL_ELEMENT_EXCEPTION_MESSAGE );
        }
        
        StandReadOnlyInterface ao = null;

        Element elem = element;

        StandNameReadOnlyInterface standName = null;
        GeoPoint2DReadOnlyInterface position = null;
        // Overwritten inside the try by the parsed attribute, so the stand never receives this
        // true default.
        boolean requiresPushBack = true;
        SPDurationMinutesReadOnlyInterface deIcingTaxiDuration = null;

        try
        {
            String designatorName = null;

            // DOM getAttribute returns an empty string, not null, for a missing attribute, so a
            // stand without a name attribute gets the designator "".
            designatorName = element.getAttribute(NAME_XML_READER_CONST);

            // Retrieve the airport UID subobject

            NodeList keyList = 
                    element.getElementsByTagName( "Aerodrome.theAerodromeId" );
            
            AirportUIDReadOnlyInterface airportKey = null;

            // getElementsByTagName searches all descendants in document order, so the first
            // aerodrome-id anywhere below the element is used. Without one the stand has no
            // airport key and is not registered in the map.
            if ( keyList.getLength() > 0 )
            {
                elem = (Element) keyList.item( 0 );

                AirportNameReadOnlyInterface theIcaoName = null;
                // Each name part is kept only when its attribute is non-empty; the AirportUID is
                // still built when both parts end up null.
                if (!(elem.getAttribute(THE_ICAO_NAME_XML_READER_CONST).equals("")))
                {
                    theIcaoName = new AirportName(elem.getAttribute(THE_ICAO_NAME_XML_READER_CONST));
                }

                AirportFullTextNameReadOnlyInterface theFullTextName = null;
                if (!(elem.getAttribute(THE_FULL_TEXT_NAME_XML_READER_CONST).equals("")))
                {
                    theFullTextName = new AirportFullTextName(elem.getAttribute(THE_FULL_TEXT_NAME_XML_READER_CONST));
                }

                airportKey = new AirportUID(theIcaoName, theFullTextName);
            }

            StandName name = new StandName(designatorName);

            // item(0) yields null when no position element exists, and that null is passed
            // straight to GeoPoint2DXMLReader.
            elem =
                ( Element ) element.getElementsByTagName( POSITION_XML_READER_CONST )
                .item( 0 );

            position =
                GeoPoint2DXMLReader.buildAO( elem );

            // parseBoolean gives true only for "true" in any letter case; an absent or any other
            // value gives false.
            requiresPushBack =
                Boolean.parseBoolean( element.getAttribute( REQUIRES_PUSH_BACK_XML_READER_CONST ) );

            // The de-icing taxi duration is optional: without the element the stand gets a null
            // duration.
            elem =
                ( Element ) element.getElementsByTagName( DE_ICING_TAXI_DURATION_XML_READER_CONST )
                .item( 0 );

            if ( elem != null )
            {
                deIcingTaxiDuration =
                    SPDurationMinutesXMLReader.buildAO( elem );
            }


            /*
             * Delegate the creation of the new object to
             * the appropriate concrete class
             */

            Stand stand = new Stand(name, position, requiresPushBack,
                    deIcingTaxiDuration, airportKey);
            
            // Only stands whose airport key has an ICAO name can be found later by getAO.
            if ( airportKey != null && airportKey.getTheIcaoName() != null )
            {
                // The key is the ICAO value followed directly by the designator, with no
                // separator. For example, ICAO "XXXX" and designator "A1" give "XXXXA1". A later
                // stand with the same key replaces the earlier one.
                theStandMap.put(airportKey.getTheIcaoName().getValue()+ name.getDesignator(), stand);
            }
            ao = stand;

        }
        catch( DOMException ex )
        {
            // DOM and number format failures become AoCreationException with the cause kept, so
            // callers handle a single checked type.
            throw new AoCreationException
            ( DOM_EXCEPTION_MESSAGE, ex );
        }
        catch( NumberFormatException ex )
        {
            throw new AoCreationException
            ( NUMBER_FORMAT_EXCEPTION_MESSAGE, ex );
        }

        return( ao );
    }
    
    /**
     * Builds the appropriate concrete subclass of StandReadOnlyInterface,
     * subject to the nature of the specified DOM element and its
     * descendants
     *
     * @throws AoCreationException for any abnormal processing
     *
     * @see Element#getElementsByTagName(String)
     *
     */
    public StandReadOnlyInterface buildAOFromDomElement(
        Element element )
    throws AoCreationException
    {
        StandReadOnlyInterface ao = null;

        // Calls the static buildAO through the instance, so the result is the same as calling it
        // directly, including registration in the shared map.
        ao = this.buildAO( element );

        return( ao );
    }
    
    public static StandReadOnlyInterface getAO(String airportStand)
    {
        // Returns null when no stand was registered under the key. Callers must form the key as
        // buildAO does, ICAO value followed by designator.
        return theStandMap.get(airportStand);
    }
}

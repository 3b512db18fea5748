/*
 * Builds a taxi-duration object from a DOM element: the first duration descendant, parsed by
 * SPDurationMinutesXMLReader, and an optional stand reference. The reference is resolved against
 * the stands StandXMLReader has already built, using the same key of airport ICAO name plus stand
 * name. Stands must therefore be read before any taxi duration that refers to them. DOM and number
 * format failures, a referenced airport without an ICAO name and an unknown stand all end in
 * AoCreationException.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TaxiDurationXMLReader
{
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = 
        " TaxiDurationXMLReader : element parameter is null ";
    private static final String DOM_EXCEPTION_MESSAGE =
        " TaxiDurationXMLReader : DOMException : DOMString overloaded ";
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE =
        " TaxiDurationXMLReader : NumberFormatException ";



    // Logical attribute names for AirportUID

    private static final String THE_ICAO_NAME_XML_READER_CONST = "theIcaoName";
    private static final String DURATION_XML_READER_CONST = "duration";
    private static final String THE_FULL_TEXT_NAME_XML_READER_CONST = "theFullTextName";
    private static final String REF_STAND_XML_READER_CONST = "ref-stand";
    private static final String AERODROME_THE_AERODROME_ID_XML_READER_CONST = "Aerodrome.theAerodromeId";

    // Logical children names

    private static final String NAME_XML_READER_CONST = "name";

    public static final TaxiDurationReadOnlyInterface buildAO( Element element )
            throws AoCreationException
    {
        if ( element == null )
        {
            throw new AoCreationException
            ( NULL_ELEMENT_EXCEPTION_MESSAGE ); 
        }
        
        TaxiDurationReadOnlyInterface ao = null;

        Element elem = element;

        SPDurationMinutesReadOnlyInterface duration = null;
        StandReadOnlyInterface stand = null;

        try
        {
            // The first duration element anywhere below this one is used; if there is none, null
            // is handed to SPDurationMinutesXMLReader.buildAO.
            elem =
                ( Element ) element.getElementsByTagName( DURATION_XML_READER_CONST )
                .item( 0 );

            duration =
                SPDurationMinutesXMLReader.buildAO( elem );



            // Retrieve the referenced stand if any

            NodeList standNodeList = 
                    element.getElementsByTagName( REF_STAND_XML_READER_CONST );

            // Only the first ref-stand is examined; with none, the taxi duration is built with a
            // null stand.
            if ( standNodeList.getLength() > 0 )
            {
                NodeList keyList =
                    ((Element) standNodeList.item(0)).
                        getElementsByTagName(AERODROME_THE_AERODROME_ID_XML_READER_CONST);

                // A ref-stand without an aerodrome id is skipped, leaving stand null rather than
                // failing.
                if ( keyList.getLength() > 0 )
                {
                    AirportUIDReadOnlyInterface key = null;
                    elem = (Element) keyList.item(0); 
                  
                    AirportNameReadOnlyInterface theIcaoName = null;
                    // Blank attributes leave the name part null, the same way StandXMLReader
                    // builds its airport key.
                    if (!(elem.getAttribute(THE_ICAO_NAME_XML_READER_CONST).equals("")))
                    {
                        theIcaoName = new AirportName(elem.getAttribute(THE_ICAO_NAME_XML_READER_CONST));
                    }

                    AirportFullTextNameReadOnlyInterface theFullTextName = null;
                    if (!(elem.getAttribute(THE_FULL_TEXT_NAME_XML_READER_CONST).equals("")))
                    {
                        theFullTextName = new AirportFullTextName(elem.getAttribute(THE_FULL_TEXT_NAME_XML_READER_CONST));
                    }

                    key = new AirportUID(theIcaoName, theFullTextName);
   
                    // keyList is reused to find the stand's name element. Here the designator
                    // comes from that element's text content, whereas StandXMLReader reads a name
                    // attribute.
                    keyList = ((Element)standNodeList.item(0)).getElementsByTagName(NAME_XML_READER_CONST);
                    if(keyList.getLength() > 0)
                    {
                        String keyValue = keyList.item(0).getTextContent();
                        // Without an ICAO name no lookup key can be formed, so this is an error
                        // even though the aerodrome id exists.
                        if (null == theIcaoName)
                        {
                            throw new AoCreationException( " ApronXMLReader: Stand [name=" + keyValue
                                    + "] has no ICAO name and can not be resolved by StandXMLReader " );
                        }
                        // The lookup key is the ICAO value joined directly to the name text, the
                        // same form StandXMLReader registers under. For example, "XXXX" and "A1"
                        // give "XXXXA1".
                        stand = StandXMLReader.getAO(key.getTheIcaoName().getValue() + keyValue);
                        // null means no stand with that key has been built so far, whether it is
                        // absent from the data or simply read later.
                        if (null == stand)
                        {
                            final String MESSAGE =
                                            " ApronXMLReader: Stand [key="
                                                    +key.getTheIcaoName().getValue()+ keyValue
                                                    + "] can not be resolved by StandXMLReader ";
                        throw new AoCreationException( MESSAGE ); 
                        }
                    }
                    
                }
            }

            // stand is null when the reference was absent or lacked an aerodrome id or name
            // element; only a missing ICAO name or a failed lookup throws.
            ao = new TaxiDuration(duration, stand);
        }
        catch( DOMException ex )
        {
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
     * Builds the appropriate concrete subclass of TaxiDurationReadOnlyInterface,
     * subject to the nature of the specified DOM element and its
     * descendants
     *
     * @throws AoCreationException for any abnormal processing
     *
     * @see Element#getElementsByTagName(String)
     *
     */
    public TaxiDurationReadOnlyInterface buildAOFromDomElement(
        Element element )
    throws AoCreationException
    {
        TaxiDurationReadOnlyInterface ao = null;

        // Delegates to the static buildAO, so instance and static calls behave alike.
        ao = this.buildAO( element );

        return( ao );
    }

}

package com.calnevel.cpr.data.IOData.External.Airspace.Volumes;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
* Class in charge of reading TPAreaCol object
* Extension of class : XmlReader
* Implementations : None
*
*/
public class TPAreaColXMLReader extends XmlReader<TPAreaColReadOnlyInterface> {

    //**********************************************************************
    // Attributes
    //**********************************************************************

    /**
     * Telling whether this reader has been initialized
     */
    private static boolean          isInitialized   = false;

    /**
     * List of items that have been read and kept in memory
     */
    private static List<TPAreaColReadOnlyInterface> items           = null;

    //**********************************************************************
    // Operations
    //**********************************************************************

    /**
    * Constructor
    * @param XMLFilePath - String, representing the path of the file to be read
    * @exception BadParameterException - if one of the given parameter is bad
    */
    public TPAreaColXMLReader( String XMLFilePath ) throws BadParameterException {
        // Calls constructor of super class
        super( "TPAreaCol", XMLFilePath, "/TPAreaCol|/*/TPAreaCol" );
    }

    /**
    * Factory method
    * Creates this TPAreaCol object from DOM Element
    * @param element - DOM Element that represents attribute in the configuration XML file
    * @return TPAreaCol object
    * @exception AoCreationException - Wrapper of DOMException or NumberFormatException
    */
    public static final TPAreaColReadOnlyInterface buildAO ( Element element ) throws AoCreationException {
        // Perform checking on parameters
        if ( element == null ) {
            // The null check comes before the try, because a NullPointerException would not be
            // caught below.
            throw new AoCreationException( " TPAreaColXMLReader : element parameter is null " );
        }
        // Initialize variables
        TPAreaColReadOnlyInterface ao = null;

        Element elem = element;
        TPAreaReadOnlyInterface theTPArea = null;

        try {
            // This takes the first theTPArea at any depth. item(0) returns null when there is
            // none, and the collection is then built with a null area instead of failing.
            elem = (Element) element.getElementsByTagName( "theTPArea" ).item( 0 );
            if ( elem != null ) {
                // An area that fails to build throws AoCreationException straight to the caller.
                theTPArea = TPAreaXMLReader.buildAO( elem );
            }
            ao = new TPAreaCol( theTPArea );
            return ( ao );
        } catch ( DOMException ex ) {
            throw new AoCreationException( " TPAreaColXMLReader : DOMException : DOMString overloaded ", ex );
        } catch ( NumberFormatException ex ) {
            throw new AoCreationException( " TPAreaColXMLReader : NumberFormatException ", ex );
        }
    } // end buildAO

    /**
    * Creates this TPAreaCol object from DOM Element
    * @param element - DOM Element that represents attribute in the configuration XML file
    * @return TPAreaCol object
    * @exception AoCreationException - Wrapper of DOMException or NumberFormatException
    */
    @Override
    public TPAreaColReadOnlyInterface buildAOFromDomElement ( Element element ) throws AoCreationException {
        return ( buildAO( element ) );
    }

    /**
    * Reads the objects from the datasourcecontent
    * @return a list of objects representing the source (empty list for none)
    * @exception ReadException - If a problem occurs during reading
    * @exception AoCreationException - If a problem occurs during creation
    */
    @Override
    public synchronized List<TPAreaColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
        // Both fields are static, so only the first call on any instance reads a file. Later
        // readers, even ones built with another XMLFilePath, get that same list.
        synchronized (TPAreaColXMLReader.class) {
            if ( !isInitialized ) {
                // If reading throws, isInitialized stays false and the next call reads again.
                items = super.readAllItems();
                isInitialized = true;
            }
            return items;
        }
    }

} // end class

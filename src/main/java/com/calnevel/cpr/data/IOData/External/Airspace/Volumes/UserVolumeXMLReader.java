package com.calnevel.cpr.data.IOData.External.Airspace.Volumes;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.UserVolumeName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.UserVolumeNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUXMLReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
* Class in charge of parsing and reading XML files of the type 'UserVolume'.
* Extension of class : Object
* Implementations : ConstValuesReader
*
*/
public class UserVolumeXMLReader implements ConstValuesReader<UserVolumeReadOnlyInterface> {

    //**********************************************************************
    // Attributes
    //**********************************************************************

    private static Map<AirspaceVolumeReadOnlyInterface, UserVolumeReadOnlyInterface>	map = new HashMap<AirspaceVolumeReadOnlyInterface, UserVolumeReadOnlyInterface>();

    //**********************************************************************
    // Operations
    //**********************************************************************

    /**
     * Method that handles select operation upon key
     * @return UserVolume instance selected from its key
     * @param   key field
     **/
    public static final UserVolumeReadOnlyInterface getAO(AirspaceVolumeReadOnlyInterface key) {
        // Lookup depends on equals and hashCode of the airspace volume key. A later user volume
        // with an equal key replaces the earlier one.
        return ( map.get(key) );
    }

    /**
     * Method that handles get entire select operation
     * @return map of UserVolumeReadOnlyInterface instances created and read from the data content
     **/
    public static final Map<AirspaceVolumeReadOnlyInterface, UserVolumeReadOnlyInterface> getAllInstances() {
        // This returns the live static map, so entries added later by buildAO are visible through
        // it.
        return ( map );
    }

    /**
    * Factory method
    * Creates this UserVolume object from DOM Element
    * @param element - DOM Element that represents attribute in the configuration XML file
    * @return UserVolume object
    * @exception AoCreationException - Wrapper of DOMException or NumberFormatException
    */
    public static final UserVolumeReadOnlyInterface buildAO ( Element element ) throws AoCreationException {
        // Perform checking on parameters
        if ( element == null ) {
            throw new AoCreationException( " UserVolumeXMLReader : element parameter is null " );
        }
        // Initialize variables
        UserVolumeReadOnlyInterface ao = null;

        Element elem = element;

        UserVolumeNameReadOnlyInterface userVolumeName = null;
        String category = null;
        AirspaceVolumeReadOnlyInterface airspaceVolume = null;
        ATSUReadOnlyInterface associatedATSU = null;
        try {
            String designatorName = null;
            // A missing name attribute gives "" and is not rejected here.
            designatorName = element.getAttribute( "name" );
            UserVolumeName name = new UserVolumeName( designatorName );
            userVolumeName = name;

            // category is taken as free text and is "" when absent.
            category = element.getAttribute( "category" );

            NodeList airspaceVolumeNodeList = element.getElementsByTagName( "ref-airspaceVolume" );
            // The airspace volume reference is optional. When it or its name is absent,
            // airspaceVolume stays null and is passed on as null.
            if ( airspaceVolumeNodeList.getLength() > 0 ) {
                // The first name element at any depth below ref-airspaceVolume is used.
                NodeList keyList = ( (Element) airspaceVolumeNodeList.item( 0 ) ).getElementsByTagName( "name" );
                if ( keyList.getLength() > 0 ) {
                    AirspaceVolumeNameReadOnlyInterface airspaceVolumeKey = null;
                    elem = (Element) keyList.item( 0 );
                    String keyValue = elem.getTextContent();
                    airspaceVolumeKey = new AirspaceVolumeName( keyValue );
                    // The volume must already be held by AirspaceVolumeXMLReader, otherwise
                    // creation fails with the unresolved name in the message.
                    airspaceVolume = AirspaceVolumeXMLReader.getAO( airspaceVolumeKey );
                    if ( airspaceVolume == null ) {
                        throw new AoCreationException( " UserVolumeXMLReader : airspaceVolume [key= " + keyValue + "] can not be resolved by AirspaceVolumeXMLReader " );
                    } // endif
                } // endif
            } // endif

            NodeList associatedATSUNodeList = element.getElementsByTagName( "ref-associatedATSU" );
            if ( associatedATSUNodeList.getLength() > 0 ) {
                // The ATSU is resolved in two steps: the name gives an ATSUAirspace, and that
                // ATSUAirspace gives the ATSU.
                NodeList keyList = ( (Element) associatedATSUNodeList.item( 0 ) ).getElementsByTagName( "ref-name" );
                if ( keyList.getLength() > 0 ) {
                    ATSUAirspaceReadOnlyInterface atsuAirspaceKey = null;
                    NodeList atsuNameList = ( (Element) keyList.item( 0 ) ).getElementsByTagName( "name" );

                    ATSUNameReadOnlyInterface atsuName = null;
                    // keyValue starts as "" so the message thrown at 611 has a value even when no
                    // name element is present.
                    String keyValue = "";
                    // Without a name element, atsuAirspaceKey stays null and is handed to
                    // ATSUXMLReader.getAO as null.
                    if ( atsuNameList.getLength() > 0 ) {
                        keyValue = atsuNameList.item( 0 ).getTextContent();
                        atsuName = new ATSUName( keyValue );
                        atsuAirspaceKey = ATSUAirspaceXMLReader.getAO( atsuName );
                        if ( atsuAirspaceKey == null ) {
                            throw new AoCreationException( " UserVolumeXMLReader: ATSUName [key=" + keyValue + "] can not be resolved by ATSUAirspaceXMLReader " );
                        } // end if
                    } // end if
                    associatedATSU = ATSUXMLReader.getAO( atsuAirspaceKey );

                    // A null result aborts creation; the message then shows the ATSU name, or ""
                    // when none was given.
                    if ( associatedATSU == null ) {
                        throw new AoCreationException( " UserVolumeXMLReader : associatedATSU [key= " + keyValue + "] can not be resolved by ATSUXMLReader " );
                    } // end if
                } // end if
            } // end if

            ao = new UserVolume( userVolumeName, category, airspaceVolume, associatedATSU );
            // The volume is registered only after all of its references have resolved, so a
            // failure leaves the map unchanged.
            map.put( ao.getKey(), ao );
            return ( ao );
        } catch ( DOMException ex ) {
            throw new AoCreationException( " UserVolumeXMLReader : DOMException : DOMString overloaded ", ex );
        } catch ( NumberFormatException ex ) {
            throw new AoCreationException( " UserVolumeXMLReader : NumberFormatException ", ex );
        }
    } // end buildAO

    /**
    * Creates this UserVolume object from DOM Element
    * @param element - DOM Element that represents attribute in the configuration XML file
    * @return UserVolume object
    * @exception AoCreationException - Wrapper of DOMException or NumberFormatException
    */
    public UserVolumeReadOnlyInterface buildAOFromDomElement ( Element element ) throws AoCreationException {
        return ( buildAO( element ) );
    }

    /**
     * Returns the instance identifier of the instances to be read
     **/
    public String getInstanceIdentifier() {
        return ( "UserVolume" );
    }

    /**
    * Reads the objects from the datasourcecontent
    * @return a list of objects representing the source (empty list for none)
    * @exception ReadException - If a problem occurs during reading
    * @exception AoCreationException - If a problem occurs during creation
    */
    public List<UserVolumeReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
        // Only volumes already registered by buildAO are returned, and the result is empty when
        // none exist.
        Collection<UserVolumeReadOnlyInterface> collection = getAllInstances().values();
        // The copy keeps the map unchanged by edits to the list. Its order is HashMap order, not
        // document order.
        return new ArrayList<UserVolumeReadOnlyInterface>( collection );
    }

    /**
     * No parser is set up; instances come only from buildAO calls.
     */
    @Override
    public void setParser() throws BadParameterException {

    }
} // end class

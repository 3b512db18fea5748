package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.RelativeHeadingDirection;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegrees;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
* Builds DefaultHoldingVolume instances from XML elements and keeps every
* built instance in a table indexed by its identifier.
*/
public class DefaultHoldingVolumeXMLReader  implements  ConstValuesReader
<DefaultHoldingVolumeReadOnlyInterface> {

    //The identifier
    private static final  String  IDENTIFIER = "DefaultHoldingVolume";

    //a const table which contains all existing items
    private static final Map<DefaultHoldingVolumeIdReadOnlyInterface, DefaultHoldingVolumeReadOnlyInterface>
           items = new HashMap<DefaultHoldingVolumeIdReadOnlyInterface , DefaultHoldingVolumeReadOnlyInterface>();


    //Public methods


   /**
    * Return all instances of the const value.
    *
    * @return  List<DefaultHoldingVolumeReadOnlyInterface> : a list that contains values
    * @throws com.calnevel.cpr.comw.proxy.common.ReadException, AoCreationException
    */
   public List<DefaultHoldingVolumeReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {

        // The returned list is a copy, so callers cannot alter the shared table through it. The
        // table only fills as buildAO is called. This reader loads nothing itself, and setParser
        // does nothing, so the list is empty until some buildAO call has run.
        return new ArrayList<DefaultHoldingVolumeReadOnlyInterface>(items.values());
    }

    /**
     * Return the identifier of the constValueReader.
     * @return  String : the identifier of the constValueReader.
     */
    public String getInstanceIdentifier() {
        // The identifier is fixed and the same for every instance of this reader.
        return IDENTIFIER;
    }

    /**
     * This function is just here to be comptible with this kind of pattern.
     * @throws com.calnevel.cpr.comw.commontech.BadParameterException
     */
    public void setParser() throws BadParameterException {

    }

    /**
     * Return the instance of the const value from its key.
     * @param key the key of the instance.
     * @return DefaultHoldingVolumeReadOnlyInterface :the DefaultHoldingVolumeReadOnlyInterface associated to the key.
     */

    static public DefaultHoldingVolumeReadOnlyInterface getAO(
            DefaultHoldingVolumeIdReadOnlyInterface key){

        // Returns null for an identifier no buildAO call has registered yet. Lookup relies on the
        // identifier's equals and hashCode.
        return items.get(key);

    }

    /**
     * Return all instances of the const value.
     * @return Map<DefaultHoldingVolumeIdReadOnlyInterface, DefaultHoldingVolumeReadOnlyInterface> : a map
     * that contains in key all Keys of the DefaultHoldingVolumeReadOnlyInterface,
     * and in value all DefaultHoldingVolumeReadOnlyInterface.
     */
    static public Map<DefaultHoldingVolumeIdReadOnlyInterface, DefaultHoldingVolumeReadOnlyInterface> getAllInstances() {
        // Returns the live table, not a copy. Changes made through it are seen by getAO and
        // readAllItems.
        return items;
    }

    /**
     * Method which build a DefaultHoldingVolumeReadOnlyInterface from an XML element.
     *
     * @param element  Element : element where are stocked all informations.
     * @return DefaultHoldingVolumeReadOnlyInterface :The DefaultHoldingVolumeReadOnlyInterface.
     * @throws com.calnevel.cpr.comw.proxy.common.AoCreationException
     */
    public static DefaultHoldingVolumeReadOnlyInterface buildAO(Element element) throws AoCreationException {

        if (element == null) {
            throw new AoCreationException(" DefaultHoldingVolumeXMLReader : element parameter is null ");
        }
        DefaultHoldingVolumeReadOnlyInterface ao = null;

        // attributes
        DefaultHoldingVolumeIdReadOnlyInterface identifier = null;
        AngleDegreesReadOnlyInterface inboundTrack = null;
        RelativeHeadingDirection turnDirection = null;
        try {

            // The identifier is built first. Any failure in the three steps throws before put, so
            // the table never holds a half-read volume.
            identifier = buildIdentifier(element);
            inboundTrack = buildInboundTrack(element);
            turnDirection = buildTurnDirection(element);

            ao = new DefaultHoldingVolume( identifier,inboundTrack, turnDirection );
            // Keyed by the built object's identifier. A second volume with an equal identifier
            // replaces the first, so the last one read wins.
            items.put(ao.getIdentifier(), ao);
        } catch (DOMException ex) {

            throw new AoCreationException(" DefaultHoldingVolumeXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {

            throw new AoCreationException(" DefaultHoldingVolumeXMLReader : NumberFormatException ", ex);
        }
        return ao;
    }

    private static RelativeHeadingDirection buildTurnDirection(Element element) throws AoCreationException {
        // Unlike the leg turn directions, this attribute is mandatory. Text that matches no
        // RelativeHeadingDirection constant makes valueOf throw IllegalArgumentException.
        if ( !element.getAttribute("turnDirection").equals("") ) {
            try {
                return RelativeHeadingDirection.valueOf(element.getAttribute("turnDirection"));
            } catch (IllegalArgumentException ex) {
                throw new AoCreationException( "DefaultHoldingVolumeXMLReader: Attribute turnDirection is not a known direction", ex );
            }
        } else {      
            throw new AoCreationException( "DefaultHoldingVolumeXMLReader: Attribute turnDirection can't be empty" );
        }
    }

    private static AngleDegreesReadOnlyInterface buildInboundTrack(Element element) {
        // A missing attribute reaches parseShort as "" and throws NumberFormatException, which
        // buildAO wraps. Only whole numbers from -32768 to 32767 pass. For example "270" gives
        // 270, while "270.5" and "40000" both throw.
        short inboundTrackValue = Short.parseShort( element.getAttribute(
                        "inboundTrack")
                        );
        return new AngleDegrees(inboundTrackValue);
    }

    private static DefaultHoldingVolumeIdReadOnlyInterface buildIdentifier(Element element) throws AoCreationException {
        Element temporaryElement;
        temporaryElement = (Element) element.getElementsByTagName("identifier").item(0);
        return DefaultHoldingVolumeIdXMLReader.buildAO(temporaryElement);
    }
}

/*
 * Builds read-only SID objects from DOM elements and keeps each one in a class-wide map keyed by
 * the SID's own key. buildAO reads the legs, the end-of-SID level, the order and the designator
 * from the element. It then resolves runways and aerodromes through AerodromeXMLReader and
 * resolves the end and start points through SignificantPointXMLReader. Those readers must already
 * hold the referenced objects, or construction fails with AoCreationException. The instance
 * methods only delegate to the static buildAO or read back what the static map holds. readAllItems
 * parses nothing itself.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportFullTextName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUID;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SIDKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SIDKeyXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedProcLegPreDefReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedProcLegPreDefXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2D;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevel;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevelReadOnlyInterface;
import com.calnevel.cpr.data.IOData.utils.AODataFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * DOM parser for SID
 */

public class SIDXMLReader implements ConstValuesReader<SIDReadOnlyInterface>
{

    /**
     * Key : a ReadOnly SID key
     */
    private static Map<SIDKeyReadOnlyInterface, SIDReadOnlyInterface> map = new HashMap<SIDKeyReadOnlyInterface, SIDReadOnlyInterface>();

    /**
     * Return the SIDReadOnlyInterface AO from an existing key
     * @param key - ReadOnly SID key
     * @return readonly SID from map
     */
    public static final SIDReadOnlyInterface getAO(SIDKeyReadOnlyInterface key)
    {
        // Returns null when no SID with an equal key has been built by buildAO yet, because the
        // map is filled only there.
        return map.get(key);
    }

    /**
     * Return all SIDReadOnlyInterface AOs
     * @return the complete SIDReadOnlyInterface map
     */
    public static final Map<SIDKeyReadOnlyInterface, SIDReadOnlyInterface> getAllInstances()
    {
        // Hands out the map object itself rather than a copy, so callers see SIDs that buildAO
        // registers later.
        return map;
    }

    /**
     * Return the created SID AO from the XML Element parameter
     * @param element - XML Element
     * @return AO SID
     * @throws AoCreationException
     *             exception when construction of SID AO from XML element fails
     */
    public static final SIDReadOnlyInterface buildAO(Element element) throws AoCreationException
    {

        // Rejects a null element up front, so the null does not surface later as a
        // NullPointerException from the DOM calls.
        if (element == null)
        {
            throw new AoCreationException(" SIDXMLReader : element parameter is null ");
        }

        SIDReadOnlyInterface ao = null;

        // Element start
        Element elem = element;

        // NodeList with Element
        NodeList elements = null;

        // SID private data
        ArrayList<OrderedProcLegPreDefReadOnlyInterface> listlegs
            = new ArrayList<OrderedProcLegPreDefReadOnlyInterface>();
        OrderedProcLegPreDefReadOnlyInterface leg = null;
        FlightLevelReadOnlyInterface levelEndofSID = null;
        // Both shorts start at -1 but are always overwritten by parsing; if parsing fails, the
        // method throws before the placeholders are used.
        short order = -1;
        short levelEndofSIDValue = -1;
        SIDKeyReadOnlyInterface designator = null;
        ArrayList<RunwayReadOnlyInterface> listtheRunways
            = new ArrayList<RunwayReadOnlyInterface>();
        RunwayReadOnlyInterface runway = null;
        SignificantPointReadOnlyInterface endPoint = null;
        ProcedureRestrictionReadOnlyInterface sidRestriction = null;
        SignificantPointReadOnlyInterface startPointICF = null;
        ArrayList<AerodromeReadOnlyInterface> listOfAerodromes
            = new ArrayList<AerodromeReadOnlyInterface>();

        // Only DOMException and NumberFormatException are caught and wrapped below; an
        // AoCreationException from a nested reader or a failed lookup propagates as it is.
        try
        {
            // get legs (direct children only)
            elements = element.getElementsByTagName("legs");
            for (int i = 0; i < elements.getLength(); i++)
            {
                elem = (Element) elements.item(i);

                // getElementsByTagName returns matching descendants at every depth in document
                // order. The parent check keeps only direct children, so legs belonging to nested
                // elements are not added, and listlegs follows document order.
                if (element.equals(elem.getParentNode()))
                {
                    leg = OrderedProcLegPreDefXMLReader.buildAO(elem);
                    listlegs.add(leg);

                }
            }

            // get levelEndofSID
            levelEndofSIDValue = Short.parseShort(element.getAttribute("levelEndofSID"));
            // The parse above fails for a missing attribute, since getAttribute then yields an
            // empty string. It also fails for a value outside -32768..32767, such as "40000". In
            // both cases the catch block below reports an AoCreationException.
            levelEndofSID = new FlightLevel(levelEndofSIDValue);

            // get order
            order = Short.parseShort(element.getAttribute("order"));

            // get SIDKey
            elem = (Element) element.getElementsByTagName("designator").item(0);
            // TODO here we need to check if not null!
            designator = SIDKeyXMLReader.buildAO(elem);

            // get theRunways
            NodeList theRunwaysNodeList = element.getElementsByTagName("ref-theRunways");
            // With no ref-theRunways elements the loop is skipped and the SID gets an empty runway
            // list.
            if (theRunwaysNodeList.getLength() > 0)
            {
                for (int i = 0; i < theRunwaysNodeList.getLength(); i++)
                {
                    // Get Aerodrome key
                    NodeList keyList =
                            ((Element) theRunwaysNodeList.item(i))
                                .getElementsByTagName("Aerodrome.theAerodromeId");
                    // A ref-theRunways entry without an Aerodrome.theAerodromeId child contributes
                    // no runway and raises no error.
                    if (keyList.getLength() > 0)
                    {
                        // Reset on each entry so a runway matched for an earlier entry is not
                        // added again when this entry finds no match.
                        runway = null;

                        AirportUIDReadOnlyInterface key = null;

                        elem = (Element) keyList.item(0);

                        // theIcaoName
                        AirportName icaoName = null;
                        // An empty attribute is treated as absent, so icaoName stays null and the
                        // AirportUID is built with a null part.
                        if (!elem.getAttribute("theIcaoName").equals(""))
                        {
                            icaoName = new AirportName(elem.getAttribute("theIcaoName"));
                        }

                        // theFullTextName
                        AirportFullTextName fullTextName = null;
                        if (!elem.getAttribute("theFullTextName").equals(""))
                        {
                            fullTextName =
                                    new AirportFullTextName(elem.getAttribute("theFullTextName"));
                        }

                        // This aerodrome key is assembled directly from two attributes, unlike the
                        // ref-aerodromes branch below, which delegates to AirportUIDXMLReader.
                        key = new AirportUID(icaoName, fullTextName);

                        // get Runway By Name
                        keyList =
                                ((Element) theRunwaysNodeList.item(i))
                                    .getElementsByTagName("name");

                        // Without a name element no lookup happens, runway stays null and the
                        // entry is dropped by the check further down.
                        if (keyList.getLength() > 0)
                        {
                            RunwayReadOnlyInterface testedAo = null;
                            RunwayNameReadOnlyInterface name = null;

                            // getTextContent concatenates the text of the first name element and
                            // all of its descendants.
                            final String keyValue = keyList.item(0).getTextContent();
                            RunwayName runwayName = new RunwayName(keyValue);

                            // The aerodrome must already be registered under an equal AirportUID;
                            // otherwise the whole SID fails.
                            AerodromeReadOnlyInterface aoRoi = AerodromeXMLReader.getAO(key);

                            if (aoRoi == null)
                            {
                                throw new AoCreationException(
                                        " SIDXMLReader: Aerodrome [key=" + keyValue
                                                + "] can not be resolved by AerodromeXMLReader ");
                            }

                            ReadOnlyList<RunwayReadOnlyInterface> aoRoiList =
                                    aoRoi.getRunways();
                            // Linear scan for the first runway of the aerodrome whose name equals
                            // the requested one. For example, with runways named 09L, 09R and 27
                            // and requested name 09R, the scan stops at index 1.
                            for (int j = 0; j < aoRoiList.size(); j++)
                            {
                                // get Runway
                                testedAo = aoRoiList.get(j);

                                RunwayNameReadOnlyInterface relativeTestedAo =
                                        testedAo.getName();

                                // Runways with a null name are skipped. equals is called on the
                                // runway's own name with the RunwayName just built as argument.
                                if ((relativeTestedAo != null) && relativeTestedAo.equals(
                                        runwayName))
                                {
                                    runway = testedAo;
                                    break;
                                }
                            }

                        }

                        // TODO: maybe we should throw an exception when runway is null
                        if (runway != null)
                        {
                            // When no runway of the aerodrome matches, nothing is added, so
                            // listtheRunways can hold fewer entries than there are ref-theRunways
                            // elements.
                            listtheRunways.add(runway);
                        }
                    }
                }
            }

            // get Aerodrome
            NodeList aerodromeNodeList =
                    element.getElementsByTagName("ref-aerodromes");

            // Every ref-aerodromes element found at any depth is processed in document order;
            // duplicates are kept as separate list entries.
            for (int i = 0; i < aerodromeNodeList.getLength(); i++)
            {
                // Get Aerodrome key
                NodeList keyList =
                        ((Element) aerodromeNodeList.item(i)).getElementsByTagName("theAerodromeId");
                if (keyList.getLength() > 0)
                {
                    AirportUIDReadOnlyInterface key = null;

                    elem = (Element) keyList.item(0);

                    final String keyValue = keyList.item(0).getTextContent();

                    // The key is produced by AirportUIDXMLReader from the theAerodromeId element,
                    // while keyValue above only carries its text for the error message.
                    key = AirportUIDXMLReader.buildAO(elem);

                    AerodromeReadOnlyInterface aerodrome = AerodromeXMLReader.getAO(key);

                    if (aerodrome == null)
                    {
                        // An aerodrome that cannot be resolved aborts the whole SID instead of
                        // being skipped, unlike an unmatched runway.
                        throw new AoCreationException(
                                " SIDXMLReader : aerodrome [key= " + keyValue
                                        + "] can not be resolved by AerodromeXMLReader ");
                    }
                    listOfAerodromes.add(aerodrome);
                }

            }

            // get endPoint
            NodeList endPointNodeList = element.getElementsByTagName("ref-endPoint");

            // Only the first ref-endPoint is considered; when there is none, or it has no
            // significantPointUID, endPoint stays null and is passed to SID as such.
            if (endPointNodeList.getLength() > 0)
            {
                NodeList keyList =
                        ((Element) endPointNodeList.item(0)).getElementsByTagName(
                                "significantPointUID");

                if (keyList.getLength() > 0)
                {
                    SignificantPointKeyReadOnlyInterface key = null;

                    elem = (Element) keyList.item(0);

                    final String keyValue = keyList.item(0).getTextContent();

                    // name
                    SignificantPointName endPointName = null;
                    // An empty or missing name attribute leaves the name null rather than creating
                    // an empty SignificantPointName.
                    if (!elem.getAttribute("name").equals(""))
                    {
                        endPointName = new SignificantPointName(elem.getAttribute("name"));
                    }

                    // position
                    GeoPoint2D endPointPosition = null;
                    // The position is searched among all descendants of the significantPointUID
                    // element; if absent, the key is built with a null position.
                    Element positionElem =
                            (Element) ((Element) keyList.item(0)).getElementsByTagName("position").item(
                                    0);
                    if (positionElem != null)
                    {
                        endPointPosition = AODataFactory.getGeoPoint2D(positionElem);
                    }

                    key = new SignificantPointKey(endPointName, endPointPosition);

                    // The lookup succeeds only if SignificantPointXMLReader already holds a point
                    // under a key equal to this name and position pair.
                    endPoint = SignificantPointXMLReader.getAO(key);

                    if (endPoint == null)
                    {
                        throw new AoCreationException(
                                " SIDXMLReader : endPoint [key= " + keyValue
                                        + "] can not be resolved by SignificantPointXMLReader ");
                    }
                }

            }

            // get sidRestriction
            elem = (Element) element.getElementsByTagName("sidRestriction").item(0);
            // TODO here we need to check if not null!
            sidRestriction = ProcedureRestrictionXMLReader.buildAO(elem);

            // get startPointICF
            NodeList startPointICFNodeList =
                    element.getElementsByTagName("ref-startPointICF");

            // Same resolution as for the end point: the first ref-startPointICF only, null when
            // absent, failure when the key is not registered.
            if (startPointICFNodeList.getLength() > 0)
            {
                NodeList keyList =
                        ((Element) startPointICFNodeList.item(0)).getElementsByTagName(
                                "significantPointUID");

                if (keyList.getLength() > 0)
                {
                    SignificantPointKeyReadOnlyInterface key = null;

                    elem = (Element) keyList.item(0);

                    final String keyValue = keyList.item(0).getTextContent();

                    // name
                    SignificantPointName startPointICFName = null;
                    if (!elem.getAttribute("name").equals(""))
                    {
                        startPointICFName =
                                new SignificantPointName(elem.getAttribute("name"));
                    }
                    // position
                    GeoPoint2D startPointICFPosition = null;
                    Element positionElem =
                            (Element) ((Element) keyList.item(0)).getElementsByTagName("position").item(
                                    0);
                    if (positionElem != null)
                    {
                        startPointICFPosition = AODataFactory.getGeoPoint2D(positionElem);
                    }

                    key = new SignificantPointKey(startPointICFName, startPointICFPosition);

                    startPointICF = SignificantPointXMLReader.getAO(key);

                    if (startPointICF == null)
                    {
                        throw new AoCreationException(
                                " SIDXMLReader : startPointICF [key= " + keyValue
                                        + "] can not be resolved by SignificantPointXMLReader ");
                    }
                }

            }

            // build AO
            ao =
                    new SID(
                        levelEndofSID,
                        order,
                        designator,
                        listtheRunways,
                        endPoint,
                        sidRestriction,
                        startPointICF,
                        listlegs,
                        listOfAerodromes);

            // put the AO in the map
            map.put(ao.getKey(), ao);

            // The SID is put in the map before being returned; a later SID with an equal key
            // replaces the earlier entry, so the map keeps one SID per key.
            return ao;

        } catch (DOMException ex)
        {
            // DOMException raised by the DOM calls is wrapped so callers deal with a single
            // checked exception type.
            throw new AoCreationException(
                    " SIDXMLReader : DOMException : DOMString overloaded ", ex);

        } catch (NumberFormatException ex)
        {
            // Raised only by the two Short.parseShort calls for levelEndofSID and order.
            throw new AoCreationException(" SIDXMLReader : NumberFormatException ", ex);
        }
    }

    /**
     * Instance entry point that delegates to the static buildAO, so SIDs built this way are
     * registered in the same shared map.
     */
    public SIDReadOnlyInterface buildAOFromDomElement(final Element element)
            throws AoCreationException
    {
        return buildAO(element);

    }

    @Override
    public String getInstanceIdentifier()
    {
        // Fixed identifier for this reader.
        return "SID";
    }

    @Override
    public List<SIDReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
    {
        // Copies the values registered so far into a new list. The result is empty if buildAO has
        // not yet run, and its order follows HashMap iteration, which is unspecified.
        final Collection<SIDReadOnlyInterface> collection = getAllInstances().values();
        return new java.util.ArrayList<SIDReadOnlyInterface>(
                collection);
    }

    /**
     * No parser is configured because this reader only builds from elements it is given and from
     * the shared map.
     */
    @Override
    public void setParser() throws BadParameterException
    {
        // nothing to do
    }
}

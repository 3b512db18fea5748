/*
 * Builds STAR objects from DOM elements and caches each one in a static map under its own key, so
 * later lookups and the sorted listing come from that cache. buildAO reads the direct "legs"
 * children, the numeric attributes, the designator, the runway references, the aerodromes, the
 * begin and end points and the restriction, then constructs a STAR. Runways and aerodromes are
 * resolved through AerodromeXMLReader.getAO, and the two points through
 * SignificantPointXMLReader.getAO. Those objects must therefore already be built, or creation
 * fails. readAllItems only reads the cache, so it returns just the STARs that buildAO has already
 * processed.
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
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.STARKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.STARKeyXMLReader;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is able to read STARs from their DOM Element description.
 */
public class STARXMLReader
                implements ConstValuesReader<STARReadOnlyInterface> {

    /** List of already created AO */
    private static Map<STARKeyReadOnlyInterface, STARReadOnlyInterface> map = new HashMap<STARKeyReadOnlyInterface, STARReadOnlyInterface>();

    /**
     * Get the instance associated with key <i><b>key</b></i>. If no
     * corresponding instance is found, the method returns a null pointer.
     *
     * @param key One of the keys returned by method <b>getKey()</b> of the
     *            returned AO (an object of type
     *            <b>STARReadOnlyInterface</b>) of method
     *            <b>buildAO(Element)</b>
     *
     * @return Returns the instance associated with key <i><b>key</b></i>.
     */
    public static final STARReadOnlyInterface getAO(STARKeyReadOnlyInterface key) {
        // Returns null when no STAR with an equal key has been built yet. The lookup relies on the
        // key's equals and hashCode, as any HashMap lookup does.
        return map.get(key);
    }

    /**
     * Get all initialized instances.
     *
     * @return Returns all initialized instances.
     */
    public static final Map<STARKeyReadOnlyInterface, STARReadOnlyInterface> getAllInstances() {
        // Hands out the static map itself rather than a copy, so any change a caller makes affects
        // every later getAO and readAllItems call.
        return map;
    }

    /**
     * Build a STAR from its DOM Element description.
     *
     * @param element DOM Element tags corresponding to the root element of a
     *                STAR.
     *
     * @return Returns an STARReadOnlyInterface representing a STAR.
     *
     * @throws AoCreationException
     */
    public static final STARReadOnlyInterface buildAO(Element element)
            throws AoCreationException {

        // A null element is rejected at once instead of failing later with a NullPointerException
        // inside the DOM calls.
        if (element == null) {
            throw new AoCreationException(" STARXMLReader : element parameter is null ");
        }

        //Name, type and value of the main class attribute
        STARReadOnlyInterface ao = null;

        //Name and type of local variables
        Element elem = element;
        NodeList elements = null;
		ArrayList<OrderedProcLegPreDefReadOnlyInterface> listlegs = new ArrayList<OrderedProcLegPreDefReadOnlyInterface>();
		OrderedProcLegPreDefReadOnlyInterface leg = null;
        FlightLevelReadOnlyInterface levelBeginofSTAR = null;
        // The initial -1 never reaches the STAR: either parseShort below replaces it or the whole
        // build throws.
        short order = -1;
        STARKeyReadOnlyInterface designator = null;
		ArrayList<RunwayReadOnlyInterface> listtheRunways = new ArrayList<RunwayReadOnlyInterface>(); 
        RunwayReadOnlyInterface theRunways = null;
        SignificantPointReadOnlyInterface beginPoint = null;
        SignificantPointReadOnlyInterface endPointIAF = null;
        ProcedureRestrictionReadOnlyInterface starRestriction = null;
        ArrayList<AerodromeReadOnlyInterface> listOfAerodromes = new ArrayList<AerodromeReadOnlyInterface>();

        // Everything that reads the DOM sits inside this try, so that DOMException and
        // NumberFormatException leave as AoCreationException. Exceptions thrown by the nested
        // readers pass through unchanged.
        try {
                // Read any other member attribute
                //legs
                elements = element.getElementsByTagName("legs");

                // getElementsByTagName matches every descendant in document order, not only the
                // children of this element.
                for (int legIndex = 0; legIndex < elements.getLength(); legIndex++) {
					elem         = (Element) elements.item(legIndex);
					// The parent test keeps only the "legs" elements that are direct children, so
					// legs nested deeper are skipped. The list keeps document order.
					if (element.equals(elem.getParentNode())) {
						leg = OrderedProcLegPreDefXMLReader.buildAO(elem);
						listlegs.add(leg);
					}
                }
						

                //levelBeginofSTAR
                short levelBeginofSTARValue = -1;
                // A missing attribute yields an empty string, and a non-numeric or out-of-range
                // value (outside -32768..32767) also makes parseShort throw. Each of these aborts
                // the build through the NumberFormatException handler. For example, "350" becomes
                // FlightLevel(350).
                levelBeginofSTARValue = Short.parseShort(element.getAttribute(
                        "levelBeginofSTAR"));
                        levelBeginofSTAR = new FlightLevel(levelBeginofSTARValue);
                        
                        // order
                        order = Short.parseShort(element.getAttribute("order"));

				//designator

				elem            = (Element) element.getElementsByTagName(
									"designator").item(0);
				// Uses the first "designator" found anywhere beneath the element, not only among
				// its direct children.
				designator = STARKeyXMLReader.buildAO(elem);

				//theRunways
				NodeList theRunwaysNodeList = element.getElementsByTagName(
									"ref-theRunways");

				if (theRunwaysNodeList.getLength() > 0) {
					for (int i = 0; i < theRunwaysNodeList.getLength(); i++) {
						// Each runway reference names its aerodrome through the theIcaoName and
						// theFullTextName attributes. An empty attribute leaves that part of the
						// AirportUID null.
						NodeList keyList = ((Element) theRunwaysNodeList.item(i)).getElementsByTagName("Aerodrome.theAerodromeId");
						if (keyList.getLength()>0) {
							AirportUIDReadOnlyInterface key = null;
							elem = (Element) keyList.item(0);
							AirportName theIcaoName = null;
							if (!elem.getAttribute("theIcaoName").equals("")){
								theIcaoName = new AirportName(elem.getAttribute("theIcaoName"));
							}
							AirportFullTextName theFullTextName = null;
							if (!elem.getAttribute("theFullTextName").equals("")){
								theFullTextName = new AirportFullTextName(elem.getAttribute("theFullTextName"));
							}
							// This key must equal the one under which AerodromeXMLReader stored
							// the aerodrome, or the lookup below fails.
							key = new AirportUID(theIcaoName, theFullTextName);

							// Reset for every reference, so that a reference with no "name"
							// element, or with a name that matches no runway, adds null rather
							// than the previous runway.
							theRunways = null;
							keyList            = ((Element) theRunwaysNodeList.item(i)).getElementsByTagName("name");
							if (keyList.getLength()>0) {
								RunwayReadOnlyInterface testedAo = null;
								RunwayNameReadOnlyInterface name = null;
								String keyValue = keyList.item(0).getTextContent();
								RunwayName runwayName = new RunwayName(keyValue);
								// The aerodrome is looked up only when a runway name is present. A
								// reference without a name therefore never fails here.
								AerodromeReadOnlyInterface aoRoi = AerodromeXMLReader.getAO(key);
								if (aoRoi == null) {
									throw new AoCreationException(
										" STARXMLReader: Aerodrome [key="
										+ keyValue
										+
										"] can not be resolved by AerodromeXMLReader ");
								}
								ReadOnlyList<RunwayReadOnlyInterface> aoRoiList = aoRoi.getRunways();
								// The loop does not stop at the first match. When several runways
								// of the aerodrome carry the same name, the last one in getRunways
								// order is kept.
								for (int j = 0; j < aoRoiList.size(); j++){
									testedAo = aoRoiList.get(j);
									RunwayNameReadOnlyInterface relativeTestedAo = testedAo.getName();
									if (relativeTestedAo != null && (relativeTestedAo.equals(runwayName))) {
										theRunways = testedAo;
									}
								}
							}
							// One entry, possibly null, is added for each reference that has an
							// aerodrome id. References without one add nothing.
							listtheRunways.add(theRunways);
						}
					}
				}

		//aerodromes
		NodeList aerodromeNodeList = element.getElementsByTagName("ref-aerodromes");
		// There is no parent check here, so "ref-aerodromes" elements found anywhere beneath the
		// STAR element are all collected.
		for (int aerodromeIndex = 0; aerodromeIndex < aerodromeNodeList.getLength(); aerodromeIndex++) {
			NodeList  keyList    = ((Element) aerodromeNodeList.item(aerodromeIndex)).getElementsByTagName("theAerodromeId");
			if (keyList.getLength()>0) {
				AirportUIDReadOnlyInterface key = null;
				elem = (Element) keyList.item(0);
				String keyValue = keyList.item(0).getTextContent();
				// Unlike the runway branch, this key is built by AirportUIDXMLReader from the id
				// element. keyValue is kept only for the error message.
				key = AirportUIDXMLReader.buildAO(elem);

				AerodromeReadOnlyInterface aerodrome = AerodromeXMLReader.getAO(key);
				if (aerodrome == null) {
					// A single unresolved aerodrome aborts the whole STAR.
					throw new AoCreationException(" STARXMLReader : aerodrome [key= " + keyValue + "] can not be resolved by AerodromeXMLReader ");
				}
				listOfAerodromes.add(aerodrome);
			}
		}

		// beginPoint
		

		NodeList beginPointNodeList = element.getElementsByTagName(
							"ref-beginPoint");

		// Only the first "ref-beginPoint" is used. When there is none, or it has no
		// significantPointUID, beginPoint stays null and is passed to STAR as null.
		if (beginPointNodeList.getLength() > 0) {
			NodeList keyList = ((Element) beginPointNodeList.item(0)).getElementsByTagName("significantPointUID");
			if (keyList.getLength()>0) {
				SignificantPointKeyReadOnlyInterface key = null;
				elem = (Element) keyList.item(0);
				String keyValue = keyList.item(0).getTextContent();
				SignificantPointName beginPointName = null;
				// An empty name attribute leaves the name null, and a missing "position" child
				// leaves the position null. Both parts of SignificantPointKey may therefore be
				// null.
				if (!elem.getAttribute("name").equals("")){
					beginPointName = new SignificantPointName(elem.getAttribute("name"));
				}
				GeoPoint2D beginPointPosition = null;
				Element positionElem = (Element) ((Element) keyList.item(0)).getElementsByTagName("position").item(0);
				if (positionElem != null) {
					beginPointPosition = AODataFactory.getGeoPoint2D(positionElem);
				}
				key = new SignificantPointKey(beginPointName, beginPointPosition);
				// The point must already be registered in SignificantPointXMLReader under an equal
				// key.
				beginPoint = SignificantPointXMLReader.getAO(key);
				if (beginPoint == null) {
					throw new AoCreationException(" STARXMLReader : beginPoint [key= " + keyValue + "] can not be resolved by SignificantPointXMLReader ");
				}
			}
		}

		// endPointIAF
		NodeList endPointIAFNodeList = element.getElementsByTagName(
							"ref-endPointIAF");

		// Resolved in the same way as beginPoint. Only the first reference counts, and an absent
		// reference leaves endPointIAF null.
		if (endPointIAFNodeList.getLength() > 0) {
			NodeList keyList = ((Element) endPointIAFNodeList.item(0)).getElementsByTagName("significantPointUID");
			if (keyList.getLength()>0) {
				SignificantPointKeyReadOnlyInterface key = null;
				elem = (Element) keyList.item(0);
				String keyValue = keyList.item(0).getTextContent();
				SignificantPointName endPointIAFName = null;
				if (!elem.getAttribute("name").equals("")){
					endPointIAFName = new SignificantPointName(elem.getAttribute("name"));
				}
				GeoPoint2D endPointIAFPosition = null;
				Element positionElem = (Element) ((Element) keyList.item(0)).getElementsByTagName("position").item(0);
				if (positionElem != null) {
					endPointIAFPosition = AODataFactory.getGeoPoint2D(positionElem);
				}
				key = new SignificantPointKey(endPointIAFName, endPointIAFPosition);
				endPointIAF = SignificantPointXMLReader.getAO(key);
				if (endPointIAF == null) {
					throw new AoCreationException( " STARXMLReader : endPointIAF [key= " + keyValue + "] can not be resolved by SignificantPointXMLReader ");
				}
			}
		}

		// STARRestriction

		elem = (Element) element.getElementsByTagName(
							"starRestriction").item(0);
		// Takes the first "starRestriction" anywhere beneath the element. When there is none,
		// item(0) is null, and that null is what gets passed on.
		starRestriction = ProcedureRestrictionXMLReader.buildAO(elem);

                //Build an object STAR
                ao =
                    new STAR (
                            listlegs,
                            levelBeginofSTAR,
                            order,
                            designator,
                            listtheRunways,
                            beginPoint,
                            endPointIAF,
                            starRestriction,
									listOfAerodromes
                    );

                    // Registration happens only after a successful build. A later STAR with an
                    // equal key replaces the earlier entry, so getAO returns the most recent one.
                    map.put(ao.getKey(), ao);
                    return ao;
             }

             catch (DOMException ex) {
                     // The original DOMException is kept as the cause.
                     throw new AoCreationException(
					 " STARXMLReader : DOMException : DOMString overloaded ",
					 ex);
            }

        catch (NumberFormatException ex) {
                throw new AoCreationException(" STARXMLReader : NumberFormatException ", ex);
        }
    }

    /**
     * (C.f. the description of method <b>buildAO(Element element)</b>)
      @see #buildAO( Element )
     */
    public STARReadOnlyInterface buildAOFromDomElement(Element element)
            throws AoCreationException {
        // The instance method simply delegates to the static builder, so built STARs go into the
        // same shared map.
        return buildAO(element);
    }

    //ConstValuesReader implementation
	/**
     * Return class identifier.
     *
     * @return Returns the class identifier.
     */
    public String getInstanceIdentifier() {
		// The fixed identifier "STAR" names the kind of object this reader handles.
		return "STAR";
    }

    /**
     * Does nothing. This reader has no instance fields to set up.
     */
    public void setParser() throws BadParameterException {
    }
	/**
    * Get all initialized STARs.
    *
    * @return Returns all initialized STARs.
    */
    public List<STARReadOnlyInterface> readAllItems()
        throws ReadException, AoCreationException {

    	// The values are copied into a new list so that sorting never touches the cached map.
    	Collection<STARReadOnlyInterface> collection = getAllInstances().values();
    	List<STARReadOnlyInterface> list = new java.util.ArrayList<STARReadOnlyInterface>(collection);
    	// The order of the result comes entirely from STAR.orderCompartor, the same comparison
    	// used when a STARsCol sorts its STARs.
    	Collections.sort(list, new Comparator<STARReadOnlyInterface>(){
    	    public int compare(STARReadOnlyInterface o1, STARReadOnlyInterface o2) {
    	        return STAR.orderCompartor(o1, o2);
    	    }
    	});
        return list;
    }

}

package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeCorrection;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFL;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFLReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeet;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNm;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.Pressure;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.PressureReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint3DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint3DXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class allows to build an AO Aerodrome from the corresponding XML Element.
 * It also maintains a {@link Map} of the AO Aerodromes which has been built. It is useful to remember it.
 */
public class AerodromeXMLReader implements ConstValuesReader<AerodromeReadOnlyInterface> {
	
	/**
	 * Every message starts with the simple class name, so a wrapped AoCreationException shows
	 * which reader failed.
	 */
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE =
		" " + AerodromeXMLReader.class.getSimpleName() + " : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE =
		" " + AerodromeXMLReader.class.getSimpleName() + " : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE =
		" " + AerodromeXMLReader.class.getSimpleName() + " : NumberFormatException ";
	private static final String ILLEGAL_ARGUMENT_EXCEPTION_MESSAGE =
		" " + AerodromeXMLReader.class.getSimpleName() + " : IllegalArgumentException ";
	
	private static final String TRANSITION_ALTITUDE_XML_READER_CONST = "transitionAltitude";
	private static final String STARDCT_MAX_XML_READER_CONST = "STARDCTMax";
	private static final String STATUS_XML_READER_CONST = "status";
	private static final String SID_ASSIGNMENT_REQUIRED_XML_READER_CONST = "SIDAssignmentRequired";
	private static final String DEFAULTQNH_XML_READER_CONST = "defaultQNH";
	private static final String IS_ALLOWED_LANDING_AUTO_DETECT_XML_READER_CONST = "isAllowedLandingAutoDetect";
	private static final String DEFAULT_TRANSITION_LEVEL_XML_READER_CONST = "defaultTransitionLevel";
	private static final String TRAFFIC_XML_READER_CONST = "traffic";
	private static final String RUNWAYS_XML_READER_CONST = "runways";
	private static final String REFERENCE_POINT_XML_READER_CONST = "referencePoint";
	private static final String STANDS_XML_READER_CONST = "stands";
	private static final String APRONS_XML_READER_CONST = "aprons";
	private static final String THE_AERODROME_ID_XML_READER_CONST = "theAerodromeId";
	private static final String IS_ALLOWED_TAKE_OFF_AUTO_DETECT_XML_READER_CONST = "isAllowedTakeOffAutoDetect";
	private static final String DEFAULT_ALTITUDE_CORRECTION_XML_READER_CONST = "defaultAltitudeCorrection";
	private static final String SIDDCT_MAX_XML_READER_CONST = "SIDDCTMax";
	
	// The map of all the AO Aerodromes built so far, by key
	private static Map<AirportUIDReadOnlyInterface, AerodromeReadOnlyInterface> map = new HashMap<AirportUIDReadOnlyInterface, AerodromeReadOnlyInterface>();
	
	// Getters
	// /////////////////////////////////////////////////////////
	
	/**
	 * Get the Aerodrome corresponding to the input key. <br>
	 * Precondition: the input key must not be null. <br>
	 * Postcondition: return the corresponding AO Aerodrome, null if there is no corresponding AO. <br>	 
	 */
	public static final AerodromeReadOnlyInterface getAO(final AirportUIDReadOnlyInterface key) {
		// This map only holds aerodromes that buildAO has already finished, so this returns null
		// until the one for this key has been read.
		return map.get(key);
	}
	
	/**
	 *  Return the map of read-only Aerodrome AO (the AO cannot be modified). <br>
	 * @return the map of Aerodrome AO.
	 */
	public static final Map<AirportUIDReadOnlyInterface, AerodromeReadOnlyInterface> getAllInstances() {
		// This returns the static map itself, not a copy. Later buildAO calls show up in it, and
		// changes made through it change what getAO returns.
		return map;
	}
		
	
	
	// Utility method  
	/**
	 * Build an AerodromeReadOnlyInterface from its xml counterpart passed as a DOM element.
	 * Precondition : element != null <br> 	 
	 * @exception AoCreationException if anything gone wrong during its creation.
	 *  
	 * @param element : The DOM Element to read.
	 * @return an initialized AerodromeReadOnlyInterface if it succeeds. 
	 */
	public static final AerodromeReadOnlyInterface buildAO(final Element element) throws AoCreationException {

		// This check comes before the try block because the DOM calls below would otherwise fail
		// with a NullPointerException, which is never wrapped.
		if (element == null) {
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}
		
		AerodromeReadOnlyInterface ao = null;
		NodeList elements = null;
		
		Element elem = element;
		
		// Data
		AirportUIDReadOnlyInterface theAerodromeId = null;
		TrafficType traffic = null;
		GeoPoint3DReadOnlyInterface referencePoint = null;
		AltitudeFeetReadOnlyInterface transitionAltitude = null;
		PressureReadOnlyInterface defaultQNH = null;
		AltitudeCorrection defaultAltitudeCorrection = null;
		AltitudeFLReadOnlyInterface defaultTransitionLevel = null;
		// These true starting values never survive. Boolean.parseBoolean below returns true only
		// for "true" (any case), so a missing attribute ("") gives false.
		boolean sidAssignmentRequired = true;
		DistanceNmReadOnlyInterface sidDctMax = null;
		DistanceNmReadOnlyInterface starDctMax = null;
		AerodromeStatus status = null;
		boolean isAllowedTakeOffAutoDetect = true;
		boolean isAllowedLandingAutoDetect = true;
		ATSUNameReadOnlyInterface theATSU = null;
		ArrayList<ApronReadOnlyInterface> apronList = new ArrayList<ApronReadOnlyInterface>();
		ApronReadOnlyInterface apron = null;
		ArrayList<RunwayReadOnlyInterface> runwayList = new ArrayList<RunwayReadOnlyInterface>();
		RunwayReadOnlyInterface runway = null;
		ArrayList<StandReadOnlyInterface> standList = new ArrayList<StandReadOnlyInterface>();
		StandReadOnlyInterface stand = null;
		ModeSCapability modeSCapability = null;
		
		// Reading xml
		try {
			// ----------------------------------------------------------------------------------
			// <theAerodromeId>
			
			elem = (Element) element.getElementsByTagName(THE_AERODROME_ID_XML_READER_CONST).item(0);
			// getElementsByTagName searches all descendants, so this takes the first
			// theAerodromeId in document order, even a nested one. If there is none, item(0) is
			// null and AirportUIDXMLReader.buildAO rejects it.
			theAerodromeId = AirportUIDXMLReader.buildAO(elem);
					
		
			// traffic
			if (element.getAttribute(TRAFFIC_XML_READER_CONST).equals("")) {
				// getAttribute returns "" for an absent attribute, so this check catches both
				// missing and empty values.
				throw new AoCreationException(" AerodromeXMLReader : traffic can not be resolved (no specified value) ");
			}
			// valueOf throws IllegalArgumentException for a name the enum lacks. The catch
			// clause below wraps it in an AoCreationException.
			traffic = TrafficType.valueOf(element.getAttribute(TRAFFIC_XML_READER_CONST));
					
		
			// ----------------------------------------------------------------------------------
			// <referencePoint>
			
			elem = (Element) element.getElementsByTagName(REFERENCE_POINT_XML_READER_CONST).item(0);
			// As with theAerodromeId, this is the first referencePoint at any depth, and null if
			// there is none.
			referencePoint = GeoPoint3DXMLReader.buildAO(elem);
					
		
			// transitionAltitude
			float transitionAltitudeValue = -1;
			// The -1 is always overwritten. A missing attribute parses "", and the resulting
			// NumberFormatException is wrapped by the catch below.
			transitionAltitudeValue = Float.parseFloat(element.getAttribute(TRANSITION_ALTITUDE_XML_READER_CONST));
			transitionAltitude = new AltitudeFeet(transitionAltitudeValue);

		
			// defaultQNH
			float defaultQNHValue = -1;
			defaultQNHValue = Float.parseFloat(element.getAttribute(DEFAULTQNH_XML_READER_CONST));
			// The value is kept as Pressure and passed as defaultQNH when the Aerodrome is
			// constructed. The local defaultQNH stays null.
			Pressure pressure = new Pressure(defaultQNHValue);
					
		
			// defaultAltitudeCorrection
			if (element.getAttribute(DEFAULT_ALTITUDE_CORRECTION_XML_READER_CONST).equals("")) {
				throw new AoCreationException(" AerodromeXMLReader : defaultAltitudeCorrection can not be resolved (no specified value) ");
			}
			// An unknown name throws IllegalArgumentException, which is wrapped, as with
			// traffic.
			defaultAltitudeCorrection = AltitudeCorrection.valueOf(element.getAttribute(DEFAULT_ALTITUDE_CORRECTION_XML_READER_CONST));
					
		
			// defaultTransitionLevel
			short defaultTransitionLevelValue = -1;
			// The value must be a whole number within short range (-32768..32767). For example
			// "50" parses, while "50.5" or "40000" throws NumberFormatException.
			defaultTransitionLevelValue = Short.parseShort(element.getAttribute(DEFAULT_TRANSITION_LEVEL_XML_READER_CONST));
			defaultTransitionLevel = new AltitudeFL(defaultTransitionLevelValue);

		
			// SIDAssignmentRequired
			sidAssignmentRequired = Boolean.parseBoolean(element.getAttribute(SID_ASSIGNMENT_REQUIRED_XML_READER_CONST));
					
		
			// SIDDCTMax
			float sidDctMaxValue = -1;
			sidDctMaxValue = Float.parseFloat(element.getAttribute(SIDDCT_MAX_XML_READER_CONST));
			sidDctMax = new DistanceNm(sidDctMaxValue);

		
			// STARDCTMax
			float starDctMaxValue = -1;
			starDctMaxValue = Float.parseFloat(element.getAttribute(STARDCT_MAX_XML_READER_CONST));
			starDctMax = new DistanceNm(starDctMaxValue);

		
			// status
			if (element.getAttribute(STATUS_XML_READER_CONST).equals("")) {
				throw new AoCreationException(" AerodromeXMLReader : status can not be resolved (no specified value) ");
			}
			status = AerodromeStatus.valueOf(element.getAttribute(STATUS_XML_READER_CONST));
					
		
			// isAllowedTakeOffAutoDetect
			isAllowedTakeOffAutoDetect = Boolean.parseBoolean(element.getAttribute(IS_ALLOWED_TAKE_OFF_AUTO_DETECT_XML_READER_CONST));
					
		
			// isAllowedLandingAutoDetect
			isAllowedLandingAutoDetect = Boolean.parseBoolean(element.getAttribute(IS_ALLOWED_LANDING_AUTO_DETECT_XML_READER_CONST));
					
		
			// theATSU
			String theATSUValue = null;
			theATSUValue = element.getAttribute("theATSU");
			// Unlike the enum attributes, a missing theATSU is not rejected and becomes an
			// ATSUName built from "".
			theATSU = new ATSUName(theATSUValue);

		
			// modeSCapability
			if (element.getAttribute("modeSCapability").equals("")) {
				throw new AoCreationException(" AerodromeXMLReader : modeSCapability can not be resolved (no specified value) ");
			}
			// This reads the attribute by a literal name rather than a constant. The same rules
			// apply: "" is rejected and an unknown name is wrapped.
			modeSCapability = ModeSCapability.valueOf(element.getAttribute("modeSCapability"));
					
		
			// ----------------------------------------------------------------------------------
			// <stands>s
			
			elements = element.getElementsByTagName(STANDS_XML_READER_CONST);
			// The tag search descends into every child element. The parent test below keeps only
			// stands that are direct children of this aerodrome, in document order.
			for (int i = 0; i < elements.getLength(); i++) {
				elem = (Element) elements.item(i);
				if (element.equals(elem.getParentNode())) {
					stand = StandXMLReader.buildAO(elem);
					standList.add(stand);		
				}
			}
			
		
			// ----------------------------------------------------------------------------------
			// <aprons>s
			
			elements = element.getElementsByTagName(APRONS_XML_READER_CONST);
			for (int i = 0; i < elements.getLength(); i++) {
				elem = (Element) elements.item(i);
				// Only direct children are kept, so an aprons element nested deeper does not
				// become a second apron here.
				if (element.equals(elem.getParentNode())) {
					apron = ApronXMLReader.buildAO(elem);
					apronList.add(apron);		
				}
			}
			
		
			// ----------------------------------------------------------------------------------
			// <runways>s
			
			elements = element.getElementsByTagName(RUNWAYS_XML_READER_CONST);
			for (int i = 0; i < elements.getLength(); i++) {
				elem = (Element) elements.item(i);
				// Same direct-child rule as for stands and aprons.
				if (element.equals(elem.getParentNode())) {
					runway = RunwayXMLReader.buildAO(elem);
					runwayList.add(runway);		
				}
			}
					
						
			// ----------------------------------------------------------------------------------
			// Building attributes
			ao = new Aerodrome(theAerodromeId, traffic, referencePoint, transitionAltitude, pressure, defaultAltitudeCorrection, 
								defaultTransitionLevel, sidAssignmentRequired, sidDctMax, starDctMax, status, isAllowedTakeOffAutoDetect, 
									isAllowedLandingAutoDetect, theATSU, modeSCapability, apronList, runwayList, standList);

			// The aerodrome is registered only after every field has parsed, so a failed read
			// leaves the map unchanged. A later aerodrome with an equal key replaces the earlier
			// one in the map.
			map.put(ao.getKey(), ao);

		} catch(DOMException ex) {
			// getAttribute can raise DOMException when the value exceeds what a DOMString can
			// hold.
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE,ex);
		} catch(NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE,ex);
		} catch(IllegalArgumentException ex) {
			throw new AoCreationException(ILLEGAL_ARGUMENT_EXCEPTION_MESSAGE,ex);
		}
		
		return ao;
	}

	
	// Implementation of ConstValuesReader Interface
	// /////////////////////////////////////////////////

	/**
	 * this method builds an Aerodrome from its xml counterpart passed as a DOM element.<br>	 
	 * @param element : The DOM Element to read.
	 * @return an initialized AerodromeReadOnlyInterface. 
	 * @exception AoCreationException if anything gone wrong during its creation.
	 */
	public AerodromeReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {
		return buildAO(element);
	}

	/**
	 * Return the class name.
	 * @return the xml class name.
	 */
	public String getInstanceIdentifier() {
		return "Aerodrome";
	}
	/**
	 * Set the parser, here it doesn't do anything but this method is mandatory according to the interface.
	 */
	public void setParser() throws BadParameterException {
	}
	
	/**
	 * Return all the Aerodrome AO built so far.
	 * @exception ReadException declared by the interface.
	 * @exception AoCreationException declared by the interface.
	 * @return the list of all the instances of this object.
	 */
	
	public List<AerodromeReadOnlyInterface> readAllItems() throws ReadException, AoCreationException 
	{
		Collection<AerodromeReadOnlyInterface> collection;
		List<AerodromeReadOnlyInterface> list;
		
		
		collection = getAllInstances().values();		
		// This reads no XML. It only copies what buildAO has already registered, in HashMap order
		// rather than document order. It is empty until some caller has built aerodromes.
		list = new ArrayList<AerodromeReadOnlyInterface>(collection);
		
		return list; 	
	}

}

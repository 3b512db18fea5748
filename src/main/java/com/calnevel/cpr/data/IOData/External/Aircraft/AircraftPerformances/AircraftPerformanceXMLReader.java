package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignator;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignatorReadOnlyInterface;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * class AircraftPerformanceXMLReader instantiates objects of class AircraftPerformance and keeps every built
 * object internally, keyed by its aircraft type. Static method getAO(...) is provided to access a built object.
 * 
 */

public class AircraftPerformanceXMLReader implements ConstValuesReader<AircraftPerformanceReadOnlyInterface>
{
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE  = " AircraftPerformanceXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE = " AircraftPerformanceXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " AircraftPerformanceXMLReader : NumberFormatException ";
	
    /* Inner collection of objects. The key is the ICAOAircraftTypeDesignatorReadOnlyInterface.     */
    static private Map<ICAOAircraftTypeDesignatorReadOnlyInterface, AircraftPerformanceReadOnlyInterface> map = new HashMap<ICAOAircraftTypeDesignatorReadOnlyInterface, AircraftPerformanceReadOnlyInterface>();

    /*
     * Private constants with the name of the XML attribute get "XML Attribute Name"
     */
    private static final String AIRCRAFT_STANDARD_MASS_XML_READER_CONST = "aircraftStandardMass";
    /**
     * aircraftType is read as an attribute. The other names are sub-element tag names, looked up
     * anywhere below the element.
     */
    private static final String GROUND_PERFORMANCE_XML_READER_CONST = "groundPerformance";
    private static final String AC_TYPE_DATA_XML_READER_CONST = "acTypeData";
    private static final String AIRCRAFT_TYPE_XML_READER_CONST = "aircraftType";
    private static final String AERODYNAMICS_XML_READER_CONST = "aerodynamics";
    private static final String AIRCRAFT_FLIGHT_ENVELOPE_XML_READER_CONST = "aircraftFlightEnvelope";
    private static final String AIRCRAFT_ENGINE_THRUST_XML_READER_CONST = "aircraftEngineThrust";
    private static final String AIRCRAFT_FUEL_CONSUMPTION_XML_READER_CONST = "aircraftFuelConsumption";
    
    
	/**
	 * Public static method to programmatically access any specific instance of this class
	 * @param key [ICAOAircraftTypeDesignatorReadOnlyInterface] the ICAO aircraft type designator
	 * @return [AircraftPerformanceReadOnlyInterface] The requested instance (or null if it could not be found). 
	 */
	public static final AircraftPerformanceReadOnlyInterface getAO(ICAOAircraftTypeDesignatorReadOnlyInterface key) {
		
		// Returns null for a type that has not been built.
		return map.get(key);
	}

	/**
	 * Public static method to programmatically access all class instances
	 * @return a Map ([ICAOAircraftTypeDesignator] =&gt; [AircraftPerformanceReadOnlyInterface]) containing all AircraftPerformance objects that have been created  
	 */
	public static final Map<ICAOAircraftTypeDesignatorReadOnlyInterface, AircraftPerformanceReadOnlyInterface> getAllInstances() {

		// The internal map itself is returned, not a copy, so it reflects later buildAO calls.
		return map;
	}
	

	/**
	 * Static method that builds and returns an AircraftPerformanceReadOnlyInterface reference
	 * @param element [DOMElement] The supplied XML element
	 * @return The newly created AircraftPerformanceReadOnlyInterface reference
	 * @exception AoCreationException If XML element is null or has an incorrect format
	 */
 	public static final AircraftPerformanceReadOnlyInterface buildAO(Element element) throws AoCreationException {

		if (element == null) {
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}

		AircraftPerformanceReadOnlyInterface ao = null;			// The returned Object

		// elem is reused for each sub-element in turn.
		Element elem = element;
		
		ICAOAircraftTypeDesignatorReadOnlyInterface aircraftType = null;		// ICAO Aircraft Type
		AircraftTypeDataReadOnlyInterface acTypeData = null;		// Aircraft Type Data
		AircraftAerodynamicsReadOnlyInterface aerodynamics = null;		// Aerodynamic parameters
		AircraftMassReadOnlyInterface aircraftStandardMass = null;		// Aircraft Standard mass
		EngineThrustReadOnlyInterface aircraftEngineThrust = null;		// Thrust settings table
		FlightEnvelopeReadOnlyInterface aircraftFlightEnvelope = null;		// Flight envelope data
		GroundMovementPerformanceReadOnlyInterface groundPerformance = null;		// Ground movement performance
		FuelConsumptionReadOnlyInterface aircraftFuelConsumption = null;		// Fuel consumption data

		try {
			/* 
			 * Standard external read parameters inputed for this element, as well as their XML tag name
			 */

			// Retrieving XML value of Aircraft Type
			String aircraftTypeValue = null;
			// An absent attribute gives "", and that empty string goes to the designator
			// constructor without a check here.
			aircraftTypeValue = element.getAttribute(AIRCRAFT_TYPE_XML_READER_CONST);
			aircraftType = new ICAOAircraftTypeDesignator(aircraftTypeValue);
			
			// Retrieving XML value of Aircraft Type Data
			elem = (Element) element.getElementsByTagName(AC_TYPE_DATA_XML_READER_CONST).item(0);
			// getElementsByTagName searches all descendants in document order, so item(0) is the
			// first match at any depth. If none exists, item(0) is null and the child reader
			// throws its null-element AoCreationException.
			acTypeData = AircraftTypeDataXMLReader.buildAO(elem);
			

			// Retrieving XML value of Aerodynamics
			elem = (Element) element.getElementsByTagName(AERODYNAMICS_XML_READER_CONST).item(0);
			// Sub-objects are built in this order, and the first failure aborts the build. No
			// partial object is created or put in the map.
			aerodynamics = AircraftAerodynamicsXMLReader.buildAO(elem);

			// Retrieving XML value of Aircraft Standard Mass
			elem = (Element) element.getElementsByTagName(AIRCRAFT_STANDARD_MASS_XML_READER_CONST).item(0);
			aircraftStandardMass = AircraftMassXMLReader.buildAO(elem);

			// Retrieving XML value of Aircraft Engine Thrust
			elem = (Element) element.getElementsByTagName(AIRCRAFT_ENGINE_THRUST_XML_READER_CONST).item(0);
			aircraftEngineThrust = EngineThrustXMLReader.buildAO(elem);

			// Retrieving XML value of Aircraft Flight Envelope
			elem = (Element) element.getElementsByTagName(AIRCRAFT_FLIGHT_ENVELOPE_XML_READER_CONST).item(0);
			aircraftFlightEnvelope = FlightEnvelopeXMLReader.buildAO(elem);

			// Retrieving XML value of Ground Movement Performance
			elem = (Element) element.getElementsByTagName(GROUND_PERFORMANCE_XML_READER_CONST).item(0);
			groundPerformance = GroundMovementPerformanceXMLReader.buildAO(elem);

			// Retrieving XML value of Aircraft Fuel Consumption
			elem = (Element) element.getElementsByTagName(AIRCRAFT_FUEL_CONSUMPTION_XML_READER_CONST).item(0);
			aircraftFuelConsumption = FuelConsumptionXMLReader.buildAO(elem);

			/* 
			 * The new object is instantiated with all read parameters.
			 */
			ao = new AircraftPerformance(	aircraftType,
					acTypeData,
					aerodynamics,
					aircraftStandardMass,
					aircraftEngineThrust,
					aircraftFlightEnvelope,
					groundPerformance,
					aircraftFuelConsumption);
			/* 
			 * The recently created object is put into the inner collection (map) under its key
			 */
			map.put(ao.getKey(), ao);
			
		} 
		catch (DOMException ex) {
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} 
		catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		} 

		// The object is now registered in the static map under getKey(). A later element with an
		// equal key replaces it, and this class never removes entries.
		return ao;
	}

	/**
	 * Non static method called from an existing instance reference that returns another instance reference.
	 * @param element [DOMElement] The supplied XML element
	 * @return AircraftPerformanceReadOnlyInterface [AircraftPerformanceReadOnlyInterface] The newly created AircraftPerformanceReadOnlyInterface reference
	 * @exception AoCreationException If XML element is null or element is an incorrect format
	 */
	public AircraftPerformanceReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		
		return buildAO(element);
	}

	
	/**
	 * the name the instances that be trying to retrieve from xml has
	 * */
	private static final String CLASS_NAME  ="AircraftPerformance" ;
	
	/**
	 * overrides ConstValuesReader method
	 * */
	public String getInstanceIdentifier() {
		// The identifier is the fixed name "AircraftPerformance", the same for every instance.
		return CLASS_NAME;
	}

	/**
	 * overrides ConstValuesReader method
	 * */
	public void setParser() throws BadParameterException{}
	
	
	/**
	 * Returns all instances built so far
	 * */
	public List<AircraftPerformanceReadOnlyInterface> readAllItems() throws ReadException, AoCreationException 
	{
	 	// Lists only objects already built through buildAO; with none built, the list is empty.
	 	// The order follows HashMap iteration and is not specified.
	 	Collection<AircraftPerformanceReadOnlyInterface> collection = getAllInstances().values();
	 	return new ArrayList<AircraftPerformanceReadOnlyInterface>(collection);
	}

} // class AircraftPerformanceXMLReader

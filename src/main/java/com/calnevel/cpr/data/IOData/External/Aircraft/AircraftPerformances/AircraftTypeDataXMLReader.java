package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftEngineType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftTurbulence;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * class AircraftTypeDataXMLReader instantiates objects of class AircraftTypeData from a "XML Element" source
 *  
 */
public class AircraftTypeDataXMLReader {

 	/**
	 * Static method that builds and returns an AircraftTypeDataReadOnlyInterface reference
	 * @param element [DOMElement] The supplied XML element
	 * @return The newly created AircraftTypeDataReadOnlyInterface reference
	 * @exception AoCreationException If XML element is null or has an incorrect format
	 */
 	public static final AircraftTypeDataReadOnlyInterface buildAO(Element element) throws AoCreationException {

		if (element == null) {
			throw new AoCreationException(" AircraftTypeDataXMLReader : element parameter is null ");
		}

		AircraftTypeDataReadOnlyInterface ao = null;			// The returned Object

		// Object definition and initialization (invalid values)			
		AircraftEngineType engineType = null;		// Engine type
		// Short.parseShort accepts only integers from -32768 to 32767. A missing attribute or a
		// text like "2.0" throws NumberFormatException, so -1 is never passed on.
		short numberOfEngines = -1;		// Engines number
		AircraftTurbulence wakeTurbulenceCategory = null;		// Wake Turbulence Category 

		try {
			/* 
			 * Standard external enum (AircraftEngineType) read parameter inputed for this element, as well as its XML tag name
			 */

			// Retrieving XML value of Engine Type
			if (!( element.getAttribute("engineType").equals(""))) {
				// valueOf needs the exact, case-sensitive constant name, and any other text throws
				// IllegalArgumentException. An empty attribute is refused with its own message
				// instead.
				engineType = AircraftEngineType.valueOf(element.getAttribute("engineType"));
			} else {
				// Thrown inside the try but not caught by the handlers below, so it reaches the
				// caller with this message.
				throw new AoCreationException(" AircraftTypeDataXMLReader : engineType can not be resolved (no specified value) ");
			}

			// Retrieving XML value of Number of Engines
			numberOfEngines = Short.parseShort(element.getAttribute("numberOfEngines"));

			// Retrieving XML value of Wake Turbulence Category
			if (!( element.getAttribute("wakeTurbulenceCategory").equals(""))) {
				// Same rule as engineType: an exact constant name is required, and an empty value
				// is refused.
				wakeTurbulenceCategory = AircraftTurbulence.valueOf(element.getAttribute("wakeTurbulenceCategory"));
			} else {
				throw new AoCreationException(" AircraftTypeDataXMLReader : wakeTurbulenceCategory can not be resolved (no specified value) ");
			}

			/* 
			 * The new object is instantiated with all read parameters.
			 */
			ao = new AircraftTypeData(	engineType,
					numberOfEngines,
					wakeTurbulenceCategory);
		} 
		catch (DOMException ex) {
			throw new AoCreationException(" AircraftTypeDataXMLReader : DOMException : DOMString overloaded ", ex);
		} 
		catch (NumberFormatException ex) {
			throw new AoCreationException(" AircraftTypeDataXMLReader : NumberFormatException ", ex);
		} 
		catch (IllegalArgumentException ex) {
			throw new AoCreationException(" AircraftTypeDataXMLReader : IllegalArgumentException : unknown value ", ex);
		}

		// Never null here, since every failure above throws.
		return ao;
	}

	/**
	 * Non static method called from an existing instance reference that returns another instance reference.
	 * @param element [DOMElement] The supplied XML element
	 * @return AircraftTypeDataReadOnlyInterface [AircraftTypeDataReadOnlyInterface] The newly created AircraftTypeDataReadOnlyInterface reference
	 * @exception AoCreationException If XML element is null or element is an incorrect format
	 */
	public AircraftTypeDataReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		
		return buildAO(element);
	}
} // class AircraftTypeDataXMLReader

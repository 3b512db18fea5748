package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.Mass;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.MassReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * class AircraftMassXMLReader instantiates objects of class AircraftMass from a "XML Element" source
 *  
 */
public class AircraftMassXMLReader {

 	/**
	 * Static method that builds and returns an AircraftMassReadOnlyInterface reference
	 * @param element [DOMElement] The supplied XML element
	 * @return The newly created AircraftMassReadOnlyInterface reference
	 * @exception AoCreationException If XML element is null or has an incorrect format
	 */
 	public static final AircraftMassReadOnlyInterface buildAO(Element element) throws AoCreationException {

		// A null element is what a caller passes when its item(0) found no matching sub-element.
		// It is reported here instead of failing later.
		if (element == null) {
			throw new AoCreationException(" AircraftMassXMLReader : element parameter is null ");
		}

		AircraftMassReadOnlyInterface ao = null;			// The returned Object

		// Object definition and initialization (invalid values)			
		MassReadOnlyInterface referenceMass = null;		// Reference mass
		// These three stay null when their attribute is absent or empty. Only referenceMass is
		// mandatory.
		Mass minimumMass = null;		// Minimum operation mass
		Mass maximumMass = null;		// Maximum operation mass
		Mass maximumPayloadMass = null;		// Maximum payload mass

		try {
			/* 
			 * Standard external read parameters inputed for this element, as well as their XML tag name
			 */

			// Retrieving XML value of Reference Mass
			int referenceMassValue = -1;
			// Mandatory and integer-only. A missing attribute or a text like "70000.5" throws
			// NumberFormatException, which is turned into AoCreationException below.
			referenceMassValue = Integer.parseInt(element.getAttribute("referenceMass"));
			Mass referenceMassObj = new Mass(referenceMassValue);
			referenceMass = referenceMassObj;
			
			// Could be undefined
			// Retrieving XML value of Minimum Mass
			int minimumMassValue = -1;
			// An empty attribute is treated like a missing one. Any non-empty text must parse, or
			// the whole build fails.
			if (!( element.getAttribute("minimumMass").equals(""))) {
				minimumMassValue = Integer.parseInt(element.getAttribute("minimumMass"));
				minimumMass = new Mass(minimumMassValue);
			}
			
			// Could be undefined
			// Retrieving XML value of Maximum Mass
			int maximumMassValue = -1;
			if (!( element.getAttribute("maximumMass").equals(""))) {
				maximumMassValue = Integer.parseInt(element.getAttribute("maximumMass"));
				maximumMass = new Mass(maximumMassValue);
			}

			// Could be undefined
			// Retrieving XML value of Maximum Payload Mass
			int maximumPayloadMassValue = -1;
			if (!( element.getAttribute("maximumPayloadMass").equals(""))) {
				maximumPayloadMassValue = Integer.parseInt(element.getAttribute("maximumPayloadMass"));
				maximumPayloadMass = new Mass(maximumPayloadMassValue);
			}

			/* 
			 * The new object is instantiated with all read parameters.
			 */
			ao = new AircraftMass(	referenceMass,
					minimumMass,
					maximumMass,
					maximumPayloadMass);
		} 
		catch (DOMException ex) {
			throw new AoCreationException(" AircraftMassXMLReader : DOMException : DOMString overloaded ", ex);
		} 
		catch (NumberFormatException ex) {
			throw new AoCreationException(" AircraftMassXMLReader : NumberFormatException ", ex);
		} 

		// Never null here, since every failure above throws.
		return ao;
	}

	/**
	 * Non static method called from an existing instance reference that returns another instance reference.
	 * @param element [DOMElement] The supplied XML element
	 * @return AircraftMassReadOnlyInterface [AircraftMassReadOnlyInterface] The newly created AircraftMassReadOnlyInterface reference
	 * @exception AoCreationException If XML element is null or element is an incorrect format
	 */
	public AircraftMassReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		
		return buildAO(element);
	}
} // class AircraftMassXMLReader

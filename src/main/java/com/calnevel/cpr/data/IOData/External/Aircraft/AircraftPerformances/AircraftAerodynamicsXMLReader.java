package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnotsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.InverseMach;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.InverseMachReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SquaredMeters;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SquaredMetersReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * class AircraftAerodynamicsXMLReader instantiates objects of class AircraftAerodynamics from a "XML Element" source
 *  
 */
public class AircraftAerodynamicsXMLReader {
	/**
	 * Messages for the three failure kinds. Each becomes the AoCreationException text, and the DOM
	 * and number messages also keep the original exception as the cause.
	 */
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE  = " AircraftAerodynamicsXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE = " AircraftAerodynamicsXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " AircraftAerodynamicsXMLReader : NumberFormatException ";
	
    /* 
     * Private constants with the name of the XML attribute get "XML Attribute Name"
     */
    private static final String WING_SURFACE_AREA_XML_READER_CONST = "wingSurfaceArea";
    /**
     * Attribute names must match the XML exactly, case included. getAttribute returns "" for a
     * missing attribute, and the parsers below reject that unless the attribute is handled as
     * optional.
     */
    private static final String INDUCED_DRAG_APPROACH_XML_READER_CONST = "inducedDragApproach";
    private static final String STALL_SPEED_LANDING_XML_READER_CONST = "stallSpeedLanding";
    private static final String PARASITIC_DRAG_CRUISE_XML_READER_CONST = "parasiticDragCruise";
    private static final String MACH_DRAG_COEFFICIENT_XML_READER_CONST = "machDragCoefficient";
    private static final String STALL_SPEED_CRUISE_XML_READER_CONST = "stallSpeedCruise";
    private static final String STALL_SPEED_TAKEOFF_XML_READER_CONST = "stallSpeedTakeoff";
    private static final String STALL_SPEED_INITIAL_CLIMBING_XML_READER_CONST = "stallSpeedInitialClimbing";
    private static final String PARASITIC_DRAG_LANDING_GEAR_XML_READER_CONST = "parasiticDragLandingGear";
    private static final String INDUCED_DRAG_LANDING_XML_READER_CONST = "inducedDragLanding";
    private static final String BUFFET_COEFFICIENT_XML_READER_CONST = "buffetCoefficient";
    private static final String STALL_SPEED_APPROACHING_XML_READER_CONST = "stallSpeedApproaching";
    private static final String INDUCED_DRAG_CRUISE_XML_READER_CONST = "inducedDragCruise";
    private static final String BUFFET_GRADIENT_XML_READER_CONST = "buffetGradient";
    private static final String PARASITIC_DRAG_APPROACH_XML_READER_CONST = "parasiticDragApproach";
    private static final String PARASITIC_DRAG_LANDING_XML_READER_CONST = "parasiticDragLanding";
    
 	/**
	 * Static method that builds and returns an AircraftAerodynamicsReadOnlyInterface reference
	 * @param element [DOMElement] The supplied XML element
	 * @return The newly created AircraftAerodynamicsReadOnlyInterface reference
	 * @exception AoCreationException If XML element is null or has an incorrect format
	 */
 	public static final AircraftAerodynamicsReadOnlyInterface buildAO(Element element) throws AoCreationException {

		if (element == null) {
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}

		AircraftAerodynamicsReadOnlyInterface ao = null;			// The returned Object

		// Object definition and initialization (invalid values)			
		SquaredMetersReadOnlyInterface wingSurfaceArea = null;		// Wing surface area
		// -1 marks a value not yet read. Every field except buffetCoefficient and the buffet
		// gradient is either overwritten or the method throws, so only buffetCoefficient can reach
		// the constructor as -1.
		float parasiticDragCruise = -1;		// Parasite drag coeff. in cruise
		float parasiticDragApproach = -1;		// Parasite drag coeff. in approach
		float parasiticDragLanding = -1;		// Parasite drag coeff. in landing
		float inducedDragCruise = -1;		// Induced drag coeff. in cruise
		float inducedDragApproach = -1;		// Induced drag coeff. in approach
		float inducedDragLanding = -1;		// Induced drag coeff. in landing
		float parasiticDragLandingGear = -1;		// Parasite drag coeff. due to landing gear 
		float machDragCoefficient = -1;		// Mach drag coeff.
		SpeedTenthsOfKnotsReadOnlyInterface stallSpeedTakeoff = null;		// Stall speed in takeoff		
		SpeedTenthsOfKnotsReadOnlyInterface stallSpeedInitialClimbing = null;		// Stall speed in initial climbing
		SpeedTenthsOfKnotsReadOnlyInterface stallSpeedCruise = null;		// Stall speed in cruise
		SpeedTenthsOfKnotsReadOnlyInterface stallSpeedApproaching = null;		// Stall speed in approach
		SpeedTenthsOfKnotsReadOnlyInterface stallSpeedLanding = null;		// Stall speed in landing
		float buffetCoefficient = -1;		// Buffet coefficient
		// Stays null when buffetGradient is absent or empty, and is passed on as null.
		InverseMach mach = null;		// Buffet speed increment

		try {
			/* 
			 * Standard external read parameters inputed for this element, as well as their XML tag name
			 */

			// Retrieving XML value of Wing Surface Area
			float wingSurfaceAreaValue = -1;
			// Mandatory. A missing or empty attribute makes Float.parseFloat throw
			// NumberFormatException, which is reported as AoCreationException. Surrounding
			// whitespace and texts such as "NaN" or "Infinity" still parse.
			wingSurfaceAreaValue = Float.parseFloat(element.getAttribute(WING_SURFACE_AREA_XML_READER_CONST));
			SquaredMeters meters = new SquaredMeters(wingSurfaceAreaValue);
			wingSurfaceArea = meters;
			
			// Retrieving XML value of Parasite Drag Coefficient in Cruise
			parasiticDragCruise = Float.parseFloat(element.getAttribute(PARASITIC_DRAG_CRUISE_XML_READER_CONST));

			// Retrieving XML value of Parasite Drag Coefficient in Approach
			parasiticDragApproach = Float.parseFloat(element.getAttribute(PARASITIC_DRAG_APPROACH_XML_READER_CONST));

			// Retrieving XML value of Parasite Drag Coefficient in Landing
			parasiticDragLanding = Float.parseFloat(element.getAttribute(PARASITIC_DRAG_LANDING_XML_READER_CONST));

			// Retrieving XML value of Induced Drag Coefficient in Cruise
			inducedDragCruise = Float.parseFloat(element.getAttribute(INDUCED_DRAG_CRUISE_XML_READER_CONST));

			// Retrieving XML value of Induced Drag Coefficient in Approach
			inducedDragApproach = Float.parseFloat(element.getAttribute(INDUCED_DRAG_APPROACH_XML_READER_CONST));

			// Retrieving XML value of Induced Drag Coefficient in Landing
			inducedDragLanding = Float.parseFloat(element.getAttribute(INDUCED_DRAG_LANDING_XML_READER_CONST));

			// Retrieving XML value of Parasite Drag Coefficient due to Landing Gear
			parasiticDragLandingGear = Float.parseFloat(element.getAttribute(PARASITIC_DRAG_LANDING_GEAR_XML_READER_CONST));

			// Retrieving XML value of Mach Drag Coefficient
			machDragCoefficient = Float.parseFloat(element.getAttribute(MACH_DRAG_COEFFICIENT_XML_READER_CONST));

			// Retrieving XML value of Stall Speed in Takeoff
			int stallSpeedTakeoffValue = -1;
			// Integer text only: "1205" parses, while "120.5" or "1205 " with a trailing space
			// throws NumberFormatException.
			stallSpeedTakeoffValue = Integer.parseInt(element.getAttribute(STALL_SPEED_TAKEOFF_XML_READER_CONST));
			stallSpeedTakeoff = new SpeedTenthsOfKnots(stallSpeedTakeoffValue);

			// Retrieving XML value of Stall Speed in Initial Climbing
			int stallSpeedInitialClimbingValue = -1;
			stallSpeedInitialClimbingValue = Integer.parseInt(element.getAttribute(STALL_SPEED_INITIAL_CLIMBING_XML_READER_CONST));
			stallSpeedInitialClimbing = new SpeedTenthsOfKnots(stallSpeedInitialClimbingValue);

			// Retrieving XML value of Stall Speed in Cruise
			int stallSpeedCruiseValue = -1;
			stallSpeedCruiseValue = Integer.parseInt(element.getAttribute(STALL_SPEED_CRUISE_XML_READER_CONST));
			stallSpeedCruise = new SpeedTenthsOfKnots(stallSpeedCruiseValue);

			// Retrieving XML value of Stall Speed in Approaching
			int stallSpeedApproachingValue = -1;
			stallSpeedApproachingValue = Integer.parseInt(element.getAttribute(STALL_SPEED_APPROACHING_XML_READER_CONST));
			stallSpeedApproaching = new SpeedTenthsOfKnots(stallSpeedApproachingValue);

			// Retrieving XML value of Stall Speed in Landing
			int stallSpeedLandingValue = -1;
			stallSpeedLandingValue = Integer.parseInt(element.getAttribute(STALL_SPEED_LANDING_XML_READER_CONST));
			stallSpeedLanding = new SpeedTenthsOfKnots(stallSpeedLandingValue);

			/*
			 * Could be undefined (fields buffetCoefficient, buffetGradient)
			 */
			// Retrieving XML value of Buffet Coefficient
			if (!( element.getAttribute(BUFFET_COEFFICIENT_XML_READER_CONST).equals(""))) {
				// Present but unparsable text still fails the whole build. Only an absent or empty
				// attribute leaves the -1.
				buffetCoefficient = Float.parseFloat(element.getAttribute(BUFFET_COEFFICIENT_XML_READER_CONST));
			}
			
			// Retrieving XML value of Buffet Gradient
			float buffetGradientValue = -1;
			// The gradient is wrapped in an InverseMach only when it is given, so its absence
			// yields null rather than a -1 value.
			if (!( element.getAttribute(BUFFET_GRADIENT_XML_READER_CONST).equals(""))) {
				buffetGradientValue = Float.parseFloat(element.getAttribute(BUFFET_GRADIENT_XML_READER_CONST));
				mach = new InverseMach(buffetGradientValue);
			}
			
			/* 
			 * The new object is instantiated with all read parameters.
			 */
			ao = new AircraftAerodynamics(	wingSurfaceArea,
					parasiticDragCruise,
					parasiticDragApproach,
					parasiticDragLanding,
					inducedDragCruise,
					inducedDragApproach,
					inducedDragLanding,
					parasiticDragLandingGear,
					machDragCoefficient,
					stallSpeedTakeoff,
					stallSpeedInitialClimbing,
					stallSpeedCruise,
					stallSpeedApproaching,
					stallSpeedLanding,
					buffetCoefficient,
					mach);
		} 
		catch (DOMException ex) {
			// Both failure kinds are rethrown as AoCreationException with the cause kept, so
			// callers handle a single checked type.
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} 
		catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		} 

		// Reached only after the constructor has run, so the result is never null.
		return ao;
	}

	/**
	 * Non static method called from an existing instance reference that returns another instance reference.
	 * @param element [DOMElement] The supplied XML element
	 * @return AircraftAerodynamicsReadOnlyInterface [AircraftAerodynamicsReadOnlyInterface] The newly created AircraftAerodynamicsReadOnlyInterface reference
	 * @exception AoCreationException If XML element is null or element is an incorrect format
	 */
	public AircraftAerodynamicsReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		
		// Same rules as buildAO. Every call builds a new object.
		return buildAO(element);
	}
} // class AircraftAerodynamicsXMLReader

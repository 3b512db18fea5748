package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnotsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.InverseMachReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SquaredMetersReadOnlyInterface;

/**
 * Drag terms come per configuration: parasitic and induced for cruise, approach and landing. Gear
 * drag and the Mach term are single values.
 */
public interface AircraftAerodynamicsReadOnlyInterface {
	/**
	 * Wing area
	 */
	public SquaredMetersReadOnlyInterface getWingSurfaceArea();
	/**
	 * Measures the wing drag force as the aircraft passes through the air in cruise
	 */
	public float getParasiticDragCruise();
	/**
	 * Measures the wing drag force as the aircraft passes through the air in approach
	 */
	public float getParasiticDragApproach();
	/**
	 * Measures the wing drag force as the aircraft passes through the air in landing
	 */
	public float getParasiticDragLanding();
	/**
	 * Minimal drag force produced by the wings in cruise
	 */
	public float getInducedDragCruise();
	/**
	 * Minimal drag force produced by the wings in approach
	 */
	public float getInducedDragApproach();
	/**
	 * Minimal drag force produced by the wings in landing
	 */
	public float getInducedDragLanding();
	/**
	 * Measures the landing gear drag force as the aircraft passes through the air
	 */
	public float getParasiticDragLandingGear();
	
	/**
	 * One value for all configurations, unlike the per-phase drag getters above.
	 */
	public float getMachDragCoefficient();
	/**
	 * True Airspeed at which the aircraft stalls (make sure that it encompasses the effects of the configuration (i.e. flaps, gears extended)
	 */
	public SpeedTenthsOfKnotsReadOnlyInterface getStallSpeedTakeoff();
	/**
	 * Stall speeds for the remaining phases, each in tenths of knots.
	 */
	public SpeedTenthsOfKnotsReadOnlyInterface getStallSpeedInitialClimbing();
	public SpeedTenthsOfKnotsReadOnlyInterface getStallSpeedCruise();
	public SpeedTenthsOfKnotsReadOnlyInterface getStallSpeedApproaching();
	public SpeedTenthsOfKnotsReadOnlyInterface getStallSpeedLanding();
	
	/**
	 * May be absent (null)
	 */
	public Float getBuffetCoefficient();
	/**
	 * Returned exactly as passed to the implementation's constructor, so it may be null.
	 */
	public InverseMachReadOnlyInterface getBuffetGradient();
}

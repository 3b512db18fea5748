package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnotsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.InverseMachReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SquaredMetersReadOnlyInterface;

/**
 * Immutable holder of aerodynamic data per configuration. Nothing is validated, and every
 * reference field, including the speeds and wing area, accepts null.
 */
public class AircraftAerodynamics implements AircraftAerodynamicsReadOnlyInterface {
	
	private final SquaredMetersReadOnlyInterface wingSurfaceArea;
	
	// Measures the wing drag force as the aircraft passes through the air
	private final float parasiticDragCruise;
	// Measures the wing drag force as the aircraft passes through the air
	private final float parasiticDragApproach;
	// Measures the wing drag force as the aircraft passes through the air
	private final float parasiticDragLanding;
	
	// Minimal drag force produced by the wings
	private final float inducedDragCruise;
	// Minimal drag force produced by the wings
	private final float inducedDragApproach;
	// Minimal drag force produced by the wings
	private final float inducedDragLanding;
	
	// Measures the landing gear drag force as the aircraft passes through the air
	private final float parasiticDragLandingGear;
	
	/**
	 * Single value for all configurations, unlike the per-phase drag terms above.
	 */
	private final float machDragCoefficient;
	
	// True Airspeed at which the aircraft stalls (make sure that it encompasses the effects of the configuration (i.e. flaps, gears extended)
	private final SpeedTenthsOfKnotsReadOnlyInterface stallSpeedTakeoff;
	/**
	 * Same meaning as the takeoff stall speed, for each later phase. Values are in tenths of
	 * knots, as the type name says.
	 */
	private final SpeedTenthsOfKnotsReadOnlyInterface stallSpeedInitialClimbing;
	private final SpeedTenthsOfKnotsReadOnlyInterface stallSpeedCruise;
	private final SpeedTenthsOfKnotsReadOnlyInterface stallSpeedApproaching;
	private final SpeedTenthsOfKnotsReadOnlyInterface stallSpeedLanding;
	
	// May be absent (null)
	private final Float buffetCoefficient;
	/**
	 * Stored independently of buffetCoefficient. No check ties the two together, so one may be
	 * null while the other is set.
	 */
	private final InverseMachReadOnlyInterface buffetGradient;

	/**
	 * Eight consecutive float parameters share one type, so a swapped argument still compiles.
	 * Keep the order: parasitic then induced drag, each cruise, approach, landing, then gear and
	 * Mach.
	 */
	public AircraftAerodynamics(SquaredMetersReadOnlyInterface wingSurfaceArea, float parasiticDragCruise,
			float parasiticDragApproach, float parasiticDragLanding, float inducedDragCruise,
			float inducedDragApproach, float inducedDragLanding, float parasiticDragLandingGear,
			float machDragCoefficient, SpeedTenthsOfKnotsReadOnlyInterface stallSpeedTakeoff,
			SpeedTenthsOfKnotsReadOnlyInterface stallSpeedInitialClimbing,
			SpeedTenthsOfKnotsReadOnlyInterface stallSpeedCruise,
			SpeedTenthsOfKnotsReadOnlyInterface stallSpeedApproaching,
			SpeedTenthsOfKnotsReadOnlyInterface stallSpeedLanding, 
			Float buffetCoefficient,
			InverseMachReadOnlyInterface buffetGradient) {
		super();
		this.wingSurfaceArea = wingSurfaceArea;
		this.parasiticDragCruise = parasiticDragCruise;
		this.parasiticDragApproach = parasiticDragApproach;
		this.parasiticDragLanding = parasiticDragLanding;
		this.inducedDragCruise = inducedDragCruise;
		this.inducedDragApproach = inducedDragApproach;
		this.inducedDragLanding = inducedDragLanding;
		this.parasiticDragLandingGear = parasiticDragLandingGear;
		this.machDragCoefficient = machDragCoefficient;
		this.stallSpeedTakeoff = stallSpeedTakeoff;
		this.stallSpeedInitialClimbing = stallSpeedInitialClimbing;
		this.stallSpeedCruise = stallSpeedCruise;
		this.stallSpeedApproaching = stallSpeedApproaching;
		this.stallSpeedLanding = stallSpeedLanding;
		this.buffetCoefficient = buffetCoefficient;
		this.buffetGradient = buffetGradient;
	}

	@Override
	public SquaredMetersReadOnlyInterface getWingSurfaceArea() {
		return wingSurfaceArea;
	}

	@Override
	public float getParasiticDragCruise() {
		return parasiticDragCruise;
	}

	@Override
	public float getParasiticDragApproach() {
		return parasiticDragApproach;
	}

	@Override
	public float getParasiticDragLanding() {
		return parasiticDragLanding;
	}

	@Override
	public float getInducedDragCruise() {
		return inducedDragCruise;
	}

	@Override
	public float getInducedDragApproach() {
		return inducedDragApproach;
	}

	@Override
	public float getInducedDragLanding() {
		return inducedDragLanding;
	}

	@Override
	public float getParasiticDragLandingGear() {
		return parasiticDragLandingGear;
	}

	@Override
	public float getMachDragCoefficient() {
		return machDragCoefficient;
	}

	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getStallSpeedTakeoff() {
		return stallSpeedTakeoff;
	}

	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getStallSpeedInitialClimbing() {
		return stallSpeedInitialClimbing;
	}

	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getStallSpeedCruise() {
		return stallSpeedCruise;
	}

	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getStallSpeedApproaching() {
		return stallSpeedApproaching;
	}

	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getStallSpeedLanding() {
		return stallSpeedLanding;
	}

	/**
	 * Boxed so that absence can be told apart from 0. Callers must check for null before unboxing,
	 * or they get a NullPointerException.
	 */
	@Override
	public Float getBuffetCoefficient() {
		return buffetCoefficient;
	}

	@Override
	public InverseMachReadOnlyInterface getBuffetGradient() {
		return buffetGradient;
	}
}

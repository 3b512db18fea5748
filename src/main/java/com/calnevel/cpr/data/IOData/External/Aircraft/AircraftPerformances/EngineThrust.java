/*
 * Holds one aircraft's engine thrust model parameters as a read-only value object. The constructor
 * takes twelve values and stores each in a final field, and each getter of
 * EngineThrustReadOnlyInterface hands back its stored value unchanged. Nothing is computed,
 * validated or converted here, so any use of the coefficients happens wherever these getters are
 * read. There is no other state, and no call order is needed beyond construction.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.FirstClimbThrustWithUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ThirdClimbThrustWithUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnotsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.CelsiusReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.InverseCelsiusReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MachsReadOnlyInterface;

/**
 * Provides information about the thrust during the flight
 *
 */

public class EngineThrust implements EngineThrustReadOnlyInterface {

	private final FirstClimbThrustWithUnitReadOnlyInterface firstMaxClimbThrust;
	/**
	 * Typed as a length in feet, unlike the other two max climb thrust parameters, which use their
	 * own unit-bearing types; the constructor Javadoc labels this one HAC.
	 */
	private final FeetReadOnlyInterface secondMaxClimbThrust;
	private final ThirdClimbThrustWithUnitReadOnlyInterface thirdMaxClimbThrust;
	/**
	 * The two temperature coefficients carry different units, Celsius and inverse Celsius, so they
	 * are not interchangeable even though they are named as a pair.
	 */
	private final CelsiusReadOnlyInterface firstThrustTemperatureCoefficient;
	private final InverseCelsiusReadOnlyInterface secondThrustTemperatureCoefficient;
	/**
	 * The two descent thrusts, and the approach and landing thrusts below, are plain floats with
	 * no unit type, so their scale is set entirely by whoever builds the object.
	 */
	private final float lowAltitudeDescentThrust;
	private final float highAltitudeDescentThrust;
	/**
	 * Stored next to the two descent thrusts, but no getter here compares anything against it or
	 * picks between low and high values.
	 */
	private final AltitudeFeetReadOnlyInterface transitionAltitude;
	private final float approachThrust;
	private final float landingThrust;
	/**
	 * Descent speed, in tenths of knots, and descent Mach are kept as separate values; this class
	 * does not choose which one applies.
	 */
	private final SpeedTenthsOfKnotsReadOnlyInterface descentSpeed;
	private final MachsReadOnlyInterface descentMach;

	/**
	 * Constructor
	 * @param firstMaxClimbThrust is a parameter (A) of the maximum climb thrust model
	 * @param secondMaxClimbThrust is a parameter (HAC) of the maximum climb thrust model
	 * @param thirdMaxClimbThrust is a parameter of the maximum climb thrust model
	 */

	public EngineThrust(final FirstClimbThrustWithUnitReadOnlyInterface firstMaxClimbThrust, 
			final FeetReadOnlyInterface secondMaxClimbThrust,
			final ThirdClimbThrustWithUnitReadOnlyInterface thirdMaxClimbThrust,
			final CelsiusReadOnlyInterface firstThrustTemperatureCoefficient,
			final InverseCelsiusReadOnlyInterface secondThrustTemperatureCoefficient,
			final float lowAltitudeDescentThrust,final float highAltitudeDescentThrust,
			final AltitudeFeetReadOnlyInterface transitionAltitude,
			final float approachThrust,
			final float landingThrust,
			final SpeedTenthsOfKnotsReadOnlyInterface descentSpeed,
			final MachsReadOnlyInterface descentMach) {
		// References are stored exactly as passed, with no null check or copy, so a null argument
		// only shows up when a caller dereferences the matching getter's result.
		this.firstMaxClimbThrust = firstMaxClimbThrust;
		this.secondMaxClimbThrust = secondMaxClimbThrust;
		this.thirdMaxClimbThrust = thirdMaxClimbThrust;
		this.firstThrustTemperatureCoefficient = firstThrustTemperatureCoefficient;
		this.secondThrustTemperatureCoefficient = secondThrustTemperatureCoefficient;
		this.lowAltitudeDescentThrust = lowAltitudeDescentThrust;
		this.highAltitudeDescentThrust = highAltitudeDescentThrust;
		this.transitionAltitude = transitionAltitude;
		this.approachThrust = approachThrust;
		this.landingThrust = landingThrust;
		this.descentSpeed = descentSpeed;
		this.descentMach = descentMach;	
	}

	/**
	 * @return firstMaxClimbThrust of the maximum climb thrust model
	 */
	@Override
	public FirstClimbThrustWithUnitReadOnlyInterface getFirstMaxClimbThrust() {
		// Returns the reference given to the constructor, so every object-typed getter here yields
		// the identical object on repeated calls.
		return firstMaxClimbThrust;
	}

	/**
	 * @return secondMaxClimbThrust of the maximum climb thrust model
	 */
	@Override
	public FeetReadOnlyInterface getSecondMaxClimbThrust() {
		return secondMaxClimbThrust;
	}

	/**
	 * @return thirdMaxClimbThrust of the maximum climb thrust model
	 */
	@Override
	public ThirdClimbThrustWithUnitReadOnlyInterface getThirdMaxClimbThrust() {
		return thirdMaxClimbThrust;
	}



	/**
	 * @return firstThrustTemperatureCoefficient
	 */
	@Override
	public CelsiusReadOnlyInterface getFirstThrustTemperatureCoefficient() {
		return firstThrustTemperatureCoefficient;
	}

	/**
	 * @return secondThrustTemperatureCoefficient
	 */
	@Override
	public InverseCelsiusReadOnlyInterface getSecondThrustTemperatureCoefficient() {
		return secondThrustTemperatureCoefficient;
	}

	/**
	 * @return lowAltitudeDescentThrust
	 */
	@Override
	public float getLowAltitudeDescentThrust() {
		return lowAltitudeDescentThrust;
	}

	/**
	 * @return highAltitudeDescentThrust
	 */
	@Override
	public float getHighAltitudeDescentThrust() {
		
		// The float getters return primitive copies, so callers cannot alter the stored value
		// through them.
		return highAltitudeDescentThrust;
	}

	/**
	 * @return transitionAltitude of the flight
	 */
	@Override
	public AltitudeFeetReadOnlyInterface getTransitionAltitude() {
		
		return transitionAltitude;
	}

	/**
	 * @return approachThrust
	 */
	@Override
	public float getApproachThrust() {
		
		return approachThrust;
	}

	/**
	 * @return landingThrust
	 */	
	@Override
	public float getLandingThrust() {
		
		return landingThrust;
	}
	
	/**
	 * @return descentSpeed
	 */
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getDescentSpeed() {
		
		return descentSpeed;
	}

	/**
	 * @return descentMach
	 */
	@Override
	public MachsReadOnlyInterface getDescentMach() {
	
		return descentMach;
	}
}

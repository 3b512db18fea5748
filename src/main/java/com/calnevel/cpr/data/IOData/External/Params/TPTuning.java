/*
 * Holds an immutable set of trajectory prediction parameters: cruise-phase minimums, spacing
 * limits between trajectory points, a standard-turn offset, a tracing flag, trajectory difference
 * limits, and minimum and maximum differences to the IOP. A single 16-argument constructor stores
 * every value, and the getters return them unchanged; nothing is computed or validated. The
 * Boolean key comes from dummyKey through isDummyKey, which getKey calls.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelReadOnlyInterface;

/**
 * The Class TPTuning.
 */
public class TPTuning implements TPTuningReadOnlyInterface {

	/** The minimum cruise phase duration. */
	private final SPDurationMinutesReadOnlyInterface minimumCruisePhaseDuration;
	
	/** The minimum cruise phase length. */
	private final SPDistanceNmReadOnlyInterface minimumCruisePhaseLength;
	
	/** The maximum distance trajectory points. */
	private final SPDistanceNmReadOnlyInterface maximumDistanceTrajectoryPoints;
	
	/** The maximum level between trajectory points. */
	private final SPFeetReadOnlyInterface maximumLevelBetweenTrajectoryPoints;
	
	/** The offset standard turn. */
	private final SPDegreesReadOnlyInterface offsetStandardTurn;
	
	/** The Trajectory Prediction Tracing. */
	private final boolean tPTracing;
	
	/** The trajectory maximum horizontal difference. */
	private final SPDistanceNmReadOnlyInterface trajectoryMaximumHorizontalDifference;

	/** The trajectory maximum vertical difference. */
	private final SPFlightLevelReadOnlyInterface trajectoryMaximumVerticalDifference;
	
	/** The trajectory maximum temporal difference. */
	private final SPDurationSecondsReadOnlyInterface trajectoryMaximumTemporalDifference;


	/** The maximum horizontal difference in nautical miles between calculated trajectory and IOP. */
	private final SPDistanceNmReadOnlyInterface iOPMaximumHorizontalDifference;
	
	/** The maximum vertical difference in flight levels between (vertical element of) calculated trajectory and IOP. */
	private final SPFlightLevelReadOnlyInterface iOPMaximumVerticalDifference;
	
	/** The maximum temporal difference in seconds between calculated trajectory and IOP. */
	private final SPDurationSecondsReadOnlyInterface iOPMaximumTemporalDifference;

	
	/** The minimum horizontal difference in Nm between trajectory and IOP. */
	private final SPDistanceNmReadOnlyInterface theIOPMinimumHorizontalDiff;
	/** The minimum time difference in seconds between the the theoretical IOP and the IOP. */
	private final SPDurationSecondsReadOnlyInterface theIOPMinimumTemporalDiff;
	
	/** The minimum vertical difference in feet between trajectory and IOP. */
	private final SPFeetReadOnlyInterface theIOPMinimumVerticalDiff;


	/** The dummy key. */
	private final boolean dummyKey;
	
	/**
	 * The argument order differs from the field order. The three IOP minimums (horizontal,
	 * vertical, temporal) are the tenth to twelfth arguments, the three IOP maximums are
	 * thirteenth to fifteenth, and dummyKey comes last. Several nearby arguments share a type,
	 * such as the nautical-mile distances in positions 10 and 13 or the seconds durations in 12
	 * and 15. Swapping them still compiles and silently exchanges a minimum with a maximum.
	 */
	public TPTuning(SPDurationMinutesReadOnlyInterface minimumCruisePhaseDuration,
			SPDistanceNmReadOnlyInterface minimumCruisePhaseLength,
			SPDistanceNmReadOnlyInterface maximumDistanceTrajectoryPoints,
			SPFeetReadOnlyInterface maximumLevelBetweenTrajectoryPoints,
			SPDegreesReadOnlyInterface offsetStandardTurn, boolean tPTracing, 
			SPDistanceNmReadOnlyInterface trajectoryMaximumHorizontalDifference,
			SPFlightLevelReadOnlyInterface trajectoryMaximumVerticalDifference,
			SPDurationSecondsReadOnlyInterface trajectoryMaximumTemporalDifference, 
			SPDistanceNmReadOnlyInterface theIOPMinimumHorizontalDiff,
			SPFeetReadOnlyInterface theIOPMinimumVerticalDiff, 
			SPDurationSecondsReadOnlyInterface theIOPMinimumTemporalDiff,
			SPDistanceNmReadOnlyInterface iOPMaximumHorizontalDifference,
			SPFlightLevelReadOnlyInterface iOPMaximumVerticalDifference,
			SPDurationSecondsReadOnlyInterface iOPMaximumTemporalDifference,
			boolean dummyKey) {
		super();

		// No null or range checks are made; whatever reference is passed, including null, is what
		// the matching getter later returns.
		this.minimumCruisePhaseDuration = minimumCruisePhaseDuration;
		this.minimumCruisePhaseLength = minimumCruisePhaseLength;
		this.maximumDistanceTrajectoryPoints = maximumDistanceTrajectoryPoints;
		this.maximumLevelBetweenTrajectoryPoints = maximumLevelBetweenTrajectoryPoints;
		this.offsetStandardTurn = offsetStandardTurn;
		this.tPTracing = tPTracing;
		this.trajectoryMaximumHorizontalDifference = trajectoryMaximumHorizontalDifference;
		this.trajectoryMaximumVerticalDifference = trajectoryMaximumVerticalDifference;
		this.trajectoryMaximumTemporalDifference = trajectoryMaximumTemporalDifference;
		// The IOP maximums are assigned before the minimums, the reverse of the argument list.
		// Because each line only sets its own final field, the order of these assignments has no
		// effect.
		this.iOPMaximumHorizontalDifference = iOPMaximumHorizontalDifference;
		this.iOPMaximumVerticalDifference = iOPMaximumVerticalDifference;
		this.iOPMaximumTemporalDifference = iOPMaximumTemporalDifference;
		this.theIOPMinimumHorizontalDiff = theIOPMinimumHorizontalDiff;
		// Temporal is set before vertical here, while the arguments give vertical (feet) before
		// temporal (seconds).
		this.theIOPMinimumTemporalDiff = theIOPMinimumTemporalDiff;
		this.theIOPMinimumVerticalDiff = theIOPMinimumVerticalDiff;

		// Set last and used only as the key; it holds no prediction setting.
		this.dummyKey = dummyKey;
	}

	@Override
	public SPDurationMinutesReadOnlyInterface getMinimumCruisePhaseDuration() {
		return minimumCruisePhaseDuration;
	}

	@Override
	public SPDistanceNmReadOnlyInterface getMinimumCruisePhaseLength() {
		return minimumCruisePhaseLength;
	}

	@Override
	public SPDistanceNmReadOnlyInterface getMaximumDistanceTrajectoryPoints() {
		return maximumDistanceTrajectoryPoints;
	}

	/**
	 * Expressed in feet, whereas the trajectory maximum vertical difference uses flight levels, so
	 * the two use different unit types.
	 */
	@Override
	public SPFeetReadOnlyInterface getMaximumLevelBetweenTrajectoryPoints() {
		return maximumLevelBetweenTrajectoryPoints;
	}

	@Override
	public SPDegreesReadOnlyInterface getOffsetStandardTurn() {
		return offsetStandardTurn;
	}

	@Override
	public boolean isTPTracing() {
		return tPTracing;
	}

	@Override
	public SPDistanceNmReadOnlyInterface getTrajectoryMaximumHorizontalDifference() {
		return trajectoryMaximumHorizontalDifference;
	}

	/**
	 * Uses flight levels, like the IOP maximum vertical difference, while the IOP minimum vertical
	 * difference uses feet.
	 */
	@Override
	public SPFlightLevelReadOnlyInterface getTrajectoryMaximumVerticalDifference() {
		return trajectoryMaximumVerticalDifference;
	}

	@Override
	public SPDurationSecondsReadOnlyInterface getTrajectoryMaximumTemporalDifference() {
		return trajectoryMaximumTemporalDifference;
	}

	@Override
	public boolean isDummyKey() {
		return dummyKey;
	}

	/**
	 * Boxes the flag through isDummyKey, so only the keys false and true are possible.
	 */
	@Override
	public Boolean getKey() {
		return isDummyKey();
	}

	@Override
	public SPDistanceNmReadOnlyInterface getIOPMaximumHorizontalDifference() {
		return iOPMaximumHorizontalDifference;
	}

	@Override
	public SPFlightLevelReadOnlyInterface getIOPMaximumVerticalDifference() {
		return iOPMaximumVerticalDifference;
	}

	@Override
	public SPDurationSecondsReadOnlyInterface getIOPMaximumTemporalDifference() {
		return iOPMaximumTemporalDifference;
	}
	
	/**
	 * Shares the nautical-mile type with getIOPMaximumHorizontalDifference, so the horizontal
	 * minimum and maximum can be compared directly.
	 */
	@Override
	public SPDistanceNmReadOnlyInterface getTheIOPMinimumHorizontalDiff() {
		return theIOPMinimumHorizontalDiff;
	}

	@Override
	public SPDurationSecondsReadOnlyInterface getTheIOPMinimumTemporalDiff() {
		return theIOPMinimumTemporalDiff;
	}

	/**
	 * Expressed in feet, unlike getIOPMaximumVerticalDifference, which uses flight levels.
	 */
	@Override
	public SPFeetReadOnlyInterface getTheIOPMinimumVerticalDiff() {
		return theIOPMinimumVerticalDiff;
	}
	
	

}

package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.RelativeHeadingDirection;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelReadOnlyInterface;

/**
 * - read only interface
 * - Hold the constraint configuration parameters
 */
public interface ConstraintTuningReadOnlyInterface
	extends DataWithKey<Boolean> {
	
	/**
	 * @return <b>MinFlightTimeBetweenIndependantConstraints</b>
	 */
	public SPDurationSecondsReadOnlyInterface getMinFlightTimeBetweenIndependantConstraints();
	
	/**
	 * @return <b>TheXFLConstraintDefaultDuration</b>
	 */
	public SPDurationSecondsReadOnlyInterface getTheXFLConstraintDefaultDuration();
	
	/**
	 * @return <b>SPForTacticalInputReactionTime</b>
	 */
	public SPDurationSecondsForTacticalInputReactionTimeReadOnlyInterface getTacticalInputReactionTime();
	
	/**
	 * @return <b>AltitudeConstraintDuration</b>
	 */
	public SPDurationSecondsReadOnlyInterface getAltitudeConstraintDuration();
	
	/**
	 * @return <b>TheCFLConstraintDefaultDuration</b>
	 */
	public SPDurationSecondsReadOnlyInterface getTheCFLConstraintDefaultDuration();
	
	/**
	 * @return <b>TheCFLConstraintAdaptedDuration</b>
	 */
	public SPDurationSecondsReadOnlyInterface getTheCFLConstraintAdaptedDuration();
	
	/**
	 * @return <b>TheCFLConstraintLevelBandPermanence</b>
	 */
	public SPDurationSecondsReadOnlyInterface getTheCFLConstraintLevelBandPermanence();
	
	/**
	 * @return <b>TheCFLConstraintLevelBandThreshold</b>
	 */
	public SPFeetReadOnlyInterface getTheCFLConstraintLevelBandThreshold();
	
	/**
	 * @return <b>NonPredefinedHoldingEndTurnLength</b>
	 */
	public SPDistanceNmReadOnlyInterface getNonPredefinedHoldingEndTurnLength();
	
	/**
	 * @return <b>NonPredefinedHoldingEndTurnWidth</b>
	 */
	public SPDistanceNmReadOnlyInterface getNonPredefinedHoldingEndTurnWidth();
	
	/**
	 * @return <b>NonPredefinedHoldingLegLength</b>
	 */
	public SPDistanceNmReadOnlyInterface getNonPredefinedHoldingLegLength();
	
	/**
	 * @return <b>NonPredefinedHoldingLateralTolerance</b>
	 */
	public SPDistanceNmReadOnlyInterface getNonPredefinedHoldingLateralTolerance();
	
	/**
	 * @return <b>NonPredefinedHoldingFloor</b>
	 */
	public SPFlightLevelReadOnlyInterface getNonPredefinedHoldingFloor();
	
	/**
	 * @return <b>NonPredefinedHoldingCeiling</b>
	 */
	public SPFlightLevelReadOnlyInterface getNonPredefinedHoldingCeiling();
	
	/**
	 * @return <b>NonPredefHoldingVolumeDefaultInboundTrack</b>
	 */
	public SPDegreesReadOnlyInterface getNonPredefHoldingVolumeDefaultInboundTrack();
	
	/**
	 * @return <b>NonPredefHoldingVolumeDefaultTurnDirection</b>
	 */
	public RelativeHeadingDirection getNonPredefHoldingVolumeDefaultTurnDirection();
	
	/**
	 * @return <b>NonPredefHoldingVolumeDefaultUsage</b>
	 */
	public boolean getNonPredefHoldingVolumeDefaultUsage();
	
	/**
	 * @return <b>DUMMY KEY</b>
	 */
	public boolean isDummyKey();
}

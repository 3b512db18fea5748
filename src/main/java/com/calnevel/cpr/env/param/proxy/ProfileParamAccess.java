/*
 * Declares read access to parameters used when building flight profiles. Whole tuning sets come
 * from the first five getters, and the rest return single values grouped by constraint, route, TP
 * and UA concerns. Values are looked up by one of several keys: a collection stamp, an aerodrome,
 * an ATSU, an ATSU name, an aerodrome together with a stamp, or nothing at all. A caller must
 * supply the key that the chosen getter expects. Every getter declares ENVProxyException.
 */
package com.calnevel.cpr.env.param.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.RelativeHeadingDirection;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.CoordinationStateReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.MainCoordState;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationHoursReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.DegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevelReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.ATSUProfileTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.AerodromeProfileTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.ConstraintTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.RouteTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SPDurationSecondsForTacticalInputReactionTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.TPTuningReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * Implementations must provide every getter, including the ones keyed by aerodrome or ATSU that
 * take no collection stamp.
 */
public interface ProfileParamAccess {
	
	// access to the entire set of parameters
	public ConstraintTuningReadOnlyInterface getConstraintParams(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;

	public RouteTuningReadOnlyInterface getRouteParams(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;
	
	public TPTuningReadOnlyInterface getTPParams(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;	
	
	/**
	 * Keyed by the aerodrome instead of by a collection stamp, so the result depends on which
	 * aerodrome is passed in.
	 */
	public AerodromeProfileTuningReadOnlyInterface getAerodromeParams(AerodromeReadOnlyInterface theAerodrome) 
	throws ENVProxyException;
	
	/**
	 * Takes no argument at all, so the result does not depend on a collection stamp.
	 */
	public MeteoTuningReadOnlyInterface getMeteoParams()
	throws ENVProxyException;
	
	
	
	
	
	// Accessor for Individual Parameters 
	
	// Constraint Params
	
	public DurationSecondsReadOnlyInterface getMinFlightTimeBetweenIndependantConstraints(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;
	
	/**
	 * The default and adapted durations declared below are separate getters, so a caller needing
	 * the adapted value must call that getter explicitly.
	 */
	public DurationSecondsReadOnlyInterface getTheXFLConstraintDefaultDuration(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;

	/**
	 * Returns a specialised reaction-time type instead of a plain
	 * DurationSecondsReadOnlyInterface, so callers must use the accessors of that type.
	 */
	public SPDurationSecondsForTacticalInputReactionTimeReadOnlyInterface getTacticalInputReactionTime(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;

	public DurationSecondsReadOnlyInterface getAltitudeConstraintDuration(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;
	
	public DurationSecondsReadOnlyInterface getTheCFLConstraintDefaultDuration(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;

	public DurationSecondsReadOnlyInterface getTheCFLConstraintAdaptedDuration(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;
	
	public DurationSecondsReadOnlyInterface getTheCFLConstraintLevelBandPermanence(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;
	
	/**
	 * The threshold is in feet, while the holding floor and ceiling getters return flight levels.
	 */
	public FeetReadOnlyInterface getTheCFLConstraintLevelBandThreshold(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;	

	// Route Params

	public DistanceNmReadOnlyInterface getNonPredefinedHoldingEndTurnLength(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;

	/**
	 * Each holding dimension has its own getter, so building a full holding shape needs several
	 * calls, ideally with the same stamp.
	 */
	public DistanceNmReadOnlyInterface getNonPredefinedHoldingEndTurnWidth(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;

	public DistanceNmReadOnlyInterface getNonPredefinedHoldingLegLength(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;

	public DistanceNmReadOnlyInterface getNonPredefinedHoldingLateralTolerance(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;	
	
	/**
	 * The floor and ceiling are flight levels. Any requirement that the floor stays below the
	 * ceiling is not stated in this signature.
	 */
	public FlightLevelReadOnlyInterface getNonPredefinedHoldingFloor(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;	

	public FlightLevelReadOnlyInterface getNonPredefinedHoldingCeiling(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;	

	public DegreesReadOnlyInterface getNonPredefHoldingVolumeDefaultInboundTrack(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;	

	/**
	 * Returns an enum value for the turn direction, not a boolean.
	 */
	public RelativeHeadingDirection getNonPredefHoldingVolumeDefaultTurnDirection(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;	
	
	/**
	 * Default usage is a plain boolean, separate from the default track and turn direction above.
	 */
	public boolean getNonPredefHoldingVolumeDefaultUsage(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;	

	/**
	 * Returns a primitive int, so there is always a count and null never needs handling.
	 */
	public int getMinRouteElements(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;	
	
	public boolean getFDOForNonConformanceRoute(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;	

	public boolean getAirwayDiscardSemanticCheck(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;	

	public DurationSecondsReadOnlyInterface getProposedConstructedRouteTimeout(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;	

	/**
	 * VFR/OAT and IFR GAT route items each have their own DCT flag, so the two flags may differ.
	 */
	public boolean getDCTForUnknownVFRorOATRouteItems(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;	


	public boolean getDCTForUnknownIFRGATRouteItems(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;	
	
	public DistanceNmReadOnlyInterface getHeadingTurnPointDistance(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;	

	/**
	 * Like the other flags in this group, this returns a primitive boolean and has no null case.
	 */
	public boolean getStandardSyntaxInfringementAllowance(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;	
		
	
	// TP Params
	public CoordinationStateReadOnlyInterface getArrivalRunwayAutoUpdating(AerodromeReadOnlyInterface currentAerodrome, CollectionStampInterface currentCollectionStamp)
	throws ENVProxyException;
	
	/**
	 * Takes both an aerodrome and a collection stamp, unlike the other TP getters, and returns a
	 * coordination state instead of a flag.
	 */
	public CoordinationStateReadOnlyInterface getSTARAutoUpdating(AerodromeReadOnlyInterface currentAerodrome, CollectionStampInterface currentCollectionStamp) 
	throws ENVProxyException;
	
	/**
	 * The minimum cruise phase is given both as a duration in minutes and, in the next getter, as
	 * a length in nautical miles.
	 */
	public DurationMinutesReadOnlyInterface getMinimumCruisePhaseDuration(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;	
	
	public DistanceNmReadOnlyInterface getMinimumCruisePhaseLength(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;	
	
	public DistanceNmReadOnlyInterface getMaximumDistanceTrajectoryPoints(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;	

	/**
	 * The level spacing is in feet, while the maximum vertical difference of a trajectory below is
	 * a flight level.
	 */
	public FeetReadOnlyInterface getMaximumLevelBetweenTrajectoryPoints(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;
	
	public DegreesReadOnlyInterface getOffsetStandardTurn(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;
	
	
	/**
	 * A primitive boolean read for the given stamp.
	 */
	public boolean getTPTracing(CollectionStampInterface theCurrentCollectionStamp)
	throws ENVProxyException;
	
	/**
	 * These three getters give horizontal, vertical and temporal maxima, each in its own unit
	 * type, so they cannot be compared directly.
	 */
	public DistanceNmReadOnlyInterface getTrajectoryMaximumHorizontalDifference(CollectionStampInterface theCurrentCollectionStamp)
	throws ENVProxyException;
	
	public FlightLevelReadOnlyInterface getTrajectoryMaximumVerticalDifference(CollectionStampInterface  theCurrentCollectionStamp) 
	throws ENVProxyException;
	
	public DurationSecondsReadOnlyInterface getTrajectoryMaximumTemporalDifference(CollectionStampInterface theCurrentCollectionStamp) 
	throws ENVProxyException;
	
	
	
	/**
	 * Keyed by an ATSU object, while the UA getters below are keyed by an ATSU name.
	 */
	public ATSUProfileTuningReadOnlyInterface getATSUParams(ATSUReadOnlyInterface theATSU) 
	throws ENVProxyException;
	
	/**
	 * Looks up the DCT maximum for a single ATSU, not by collection stamp.
	 */
	public DistanceNmReadOnlyInterface getDCTMax(ATSUReadOnlyInterface theATSU) 
	throws ENVProxyException;

	/**
	 * Takes no argument and returns hours, the only getter in this interface that uses hours.
	 */
	public DurationHoursReadOnlyInterface getDelayMeteoDataInvalid() 
	throws ENVProxyException;
	
	
	// Access to UA Parameters
	
	public boolean getAllowsAlternateRoutesReplacement(ATSUNameReadOnlyInterface theATSUName)
	throws ENVProxyException;
	
	/**
	 * This boolean and the CDR replacement getters below are all keyed by the same ATSU name.
	 */
	public boolean getAllowsCDRReplacement(ATSUNameReadOnlyInterface theATSUName)
	throws ENVProxyException;
	
	/**
	 * Returns a read-only list of main coordination states instead of a single value.
	 */
	public ReadOnlyList<MainCoordState> getCDRReplacementCoordStatesList(ATSUNameReadOnlyInterface theATSUName)
	throws ENVProxyException;
	
	/**
	 * The minimum distance and the minimum time below are separate limits with separate getters.
	 */
	public DistanceNmReadOnlyInterface getCDRReplacementMinDist(ATSUNameReadOnlyInterface theATSUName)
	throws ENVProxyException;
	
	public DurationMinutesReadOnlyInterface getCDRReplacementMinTime(ATSUNameReadOnlyInterface theATSUName)
	throws ENVProxyException;
	

}

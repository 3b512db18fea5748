/*
 * Declares read access to flight-plan-monitoring tuning values, through one getter for the whole
 * tuning set and many getters for single values. Each getter takes a CollectionStampInterface that
 * tells the implementation which parameter collection to read. All but the last three declare
 * ENVProxyException. Return types carry the unit: nautical miles, feet, flight level, degrees,
 * knots, feet per minute, seconds or minutes. Many getters return a ReadOnlyList of Phase entries
 * instead of a single value, so callers must pick the entry they need from the list.
 */
package com.calnevel.cpr.env.param.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities.AltitudeFLPhaseReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities.AngleDegreesPhaseReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities.DistanceNmPhaseReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities.DurationSecondsPhaseReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities.SpeedKnotsPhaseReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities.VROCFeetMinPhaseReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.DegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevelReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.FPMTuningReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * An implementing class must provide every getter below, including the three at the end that
 * declare no ENVProxyException. If that exception is checked, implementations of those three
 * cannot throw it and must handle lookup failures themselves.
 */
public interface FPMParamAccess {

	/**
	 * Interface fields are implicitly public, static and final, so this is a compile-time
	 * constant. Classes that use it get the value 13 copied in when they are compiled, so changing
	 * it means recompiling those classes too.
	 */
	static final int MAX_NUM_TRJ_PHASES = 13;
	
	/**
	 * Returns one distance, while the threshold getters further down that end in Par1 or Par2
	 * return per-phase lists.
	 */
	public DistanceNmReadOnlyInterface get2DTrajThPar(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public DistanceNmReadOnlyInterface getAmbiguityCheckThreshold(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	/**
	 * This name is spelt with upper-case CONF, unlike getCFLNonConfLevelPar1 and the other NonConf
	 * getters, so case-sensitive searches must allow for both spellings.
	 */
	public ReadOnlyList<AltitudeFLPhaseReadOnlyInterface> getCFLNonCONFLevelPar2(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public ReadOnlyList<AltitudeFLPhaseReadOnlyInterface> getCFLNonConfDirPar1(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public ReadOnlyList<AltitudeFLPhaseReadOnlyInterface> getCFLNonConfDirPar2(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public ReadOnlyList<AltitudeFLPhaseReadOnlyInterface> getCFLNonConfLevelPar1(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	/**
	 * The result is a flight level, while getIniCL returns feet, so the two cannot be compared
	 * without converting the units.
	 */
	public FlightLevelReadOnlyInterface getCLPar(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public ReadOnlyList<DistanceNmPhaseReadOnlyInterface> getCircularThPar1(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public ReadOnlyList<DistanceNmPhaseReadOnlyInterface> getCircularThPar2(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public DistanceNmReadOnlyInterface getCircularThVal(
			CollectionStampInterface collectionStamp) throws ENVProxyException;

	/**
	 * This duration is in seconds, while the hold deltas, getSFPLValidityAfterFDPSFailure and
	 * getTempDistVal return minutes, so the types of any two values must be checked before
	 * combining them.
	 */
	public DurationSecondsReadOnlyInterface getClimbDescCFLTimeThreshold(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public DurationSecondsReadOnlyInterface getPreActivePeriod(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	/**
	 * Returns a primitive int, so there is always a value and null never needs handling, unlike
	 * the object-typed getters.
	 */
	public int getCumulVertDev1(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public ReadOnlyList<DistanceNmPhaseReadOnlyInterface> getDelayDistSpeedVRCD(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	/**
	 * The result is in minutes, and so is the matching stack getter below; the period getters in
	 * this interface use seconds.
	 */
	public DurationMinutesReadOnlyInterface getDeltaTimeHoldAMAPar(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public DurationMinutesReadOnlyInterface getDeltaTimeHoldStackPar(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public ReadOnlyList<AngleDegreesPhaseReadOnlyInterface> getDevGroundTrackPar1(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public ReadOnlyList<AngleDegreesPhaseReadOnlyInterface> getDevGroundTrackPar2(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public DurationSecondsReadOnlyInterface getDevTacticalPeriod(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public ReadOnlyList<DistanceNmPhaseReadOnlyInterface> getDevLatPar1(
			CollectionStampInterface collectionStamp) throws ENVProxyException;

	public ReadOnlyList<DistanceNmPhaseReadOnlyInterface> getDevLatPar2(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	/**
	 * Only a Par1 list is declared for longitudinal deviation, while the lateral, speed and
	 * vertical-rate deviation getters each come in Par1 and Par2 forms.
	 */
	public ReadOnlyList<DurationSecondsPhaseReadOnlyInterface> getDevLongPar1(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public ReadOnlyList<SpeedKnotsPhaseReadOnlyInterface> getDevSpeedPar1(
			CollectionStampInterface collectionStamp) throws ENVProxyException;

	public ReadOnlyList<SpeedKnotsPhaseReadOnlyInterface> getDevSpeedPar2(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	/**
	 * As with getDevLongPar1, no Par2 counterpart is declared for this list.
	 */
	public ReadOnlyList<AltitudeFLPhaseReadOnlyInterface> getDevVertPar1(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public ReadOnlyList<VROCFeetMinPhaseReadOnlyInterface> getDevVertRatePar1(
			CollectionStampInterface collectionStamp) throws ENVProxyException;

	public ReadOnlyList<VROCFeetMinPhaseReadOnlyInterface> getDevVertRatePar2(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public DistanceNmReadOnlyInterface getDistDescent(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public DistanceNmReadOnlyInterface getDistMaxOverflightConst(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	/**
	 * The result is in feet, while getIAFPar below returns a flight level, so the two values use
	 * different vertical units.
	 */
	public FeetReadOnlyInterface getFAFPar(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	/**
	 * The name is used as declared. The result is a single angle in degrees, unlike the per-phase
	 * ground-track lists returned by getDevGroundTrackPar1 and getDevGroundTrackPar2.
	 */
	public DegreesReadOnlyInterface getGoundTrackVal(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public ReadOnlyList<AngleDegreesPhaseReadOnlyInterface> getHeadNonConfPar1(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public ReadOnlyList<AngleDegreesPhaseReadOnlyInterface> getHeadNonConfPar2(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public ReadOnlyList<DurationSecondsPhaseReadOnlyInterface> getHoldStackAMAExitDelayPar1(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public ReadOnlyList<DurationSecondsPhaseReadOnlyInterface> getHoldStackAMAExitDelayPar2(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	/**
	 * The result is a single duration, even though the two exit-delay getters just above return
	 * per-phase lists.
	 */
	public DurationSecondsReadOnlyInterface getHoldStackAMAPositInsidePar1(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public FlightLevelReadOnlyInterface getIAFPar(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public FeetReadOnlyInterface getIniCL(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public DurationSecondsReadOnlyInterface getNotUsablePPNonConfPeriod(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public DurationSecondsReadOnlyInterface getOtherPeriod(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public DurationSecondsReadOnlyInterface getActiveDynamicPeriod(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	/**
	 * The result is in minutes, not seconds, unlike the period getters around it.
	 */
	public DurationMinutesReadOnlyInterface getSFPLValidityAfterFDPSFailure(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	public ReadOnlyList<SpeedKnotsPhaseReadOnlyInterface> getSpeedNonConfPar1(
			CollectionStampInterface collectionStamp) throws ENVProxyException;

	public ReadOnlyList<SpeedKnotsPhaseReadOnlyInterface> getSpeedNonConfPar2(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	/**
	 * Returns the whole FPM tuning set in one object, which is useful when a caller needs many
	 * values from the same collection stamp.
	 */
	public FPMTuningReadOnlyInterface getTuningParams(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	
	public ReadOnlyList<VROCFeetMinPhaseReadOnlyInterface> getVertRateNonConfPar1(
			CollectionStampInterface collectionStamp) throws ENVProxyException;

	public ReadOnlyList<VROCFeetMinPhaseReadOnlyInterface> getVertRateNonConfPar2(
			CollectionStampInterface collectionStamp) throws ENVProxyException;
	
	/**
	 * This getter and the two after it declare no ENVProxyException, so callers have no exception
	 * to catch and implementations cannot throw it if it is checked.
	 */
	public DurationMinutesReadOnlyInterface getTempDistVal(
			CollectionStampInterface collectionStamp);

	public FlightLevelReadOnlyInterface getVertDistVal(
			CollectionStampInterface collectionStamp);
	
	public DistanceNmReadOnlyInterface getLateralDeviationTurningPointDistance(
			CollectionStampInterface collectionStamp);

}

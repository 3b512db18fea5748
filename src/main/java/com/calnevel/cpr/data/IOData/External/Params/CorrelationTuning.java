/*
 * Holds one fixed set of correlation tuning values and serves them through
 * CorrelationTuningReadOnlyInterface. The constructor assigns each of its 34 arguments to a final
 * field, and from then on nothing changes: every getter returns its field as stored, so callers
 * share the referenced quantity objects. Values are typed by unit wrappers for seconds, nautical
 * miles, feet, degrees and unsigned shorts, by plain booleans, and by one APLAutomaticCorrelation
 * value. The DataWithKey key is the dummyKey flag, so any two instances built with the same flag
 * report equal keys regardless of their other values.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.BasicATM.CorrelationData.APLAutomaticCorrelation;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFeetReadOnlyInterface;

/*
 * Correlation tuning parameters:
 * 
 *	ManualCorrelationCheck 
 *	SFPLAutomaticCorrelationEligibility
 *	GeographicalTemporalCheckGAT
 *	GeographicalTemporalCheckOAT
 *	GeographicalTemporalCheckVFR
 *	TracksMinDistanceMultiAssignment 
 *	TimeoutAfterFPMRecovery
 *	PostCorrelationStatus  
 *	DistributeUsingAsterixMiniFlightPlan
 *	GeographicalTemporalChecksToApplyForCorrelation
 *	TimePeriodDetectionDegradationSurveillanceSystem 
 *	CorrelationVolumeCriteria
 *	TimePostCorrelation
 *	DepTemporalThreshold
 *	GeoTempCheckArrFlights
 *	ArrTemporalThreshold
 *	DynTemporalThreshold
 *	GeoCritCorrel
 *	TempCritCorrel
 *	InbMinimumTemporalThreshold
 *	InbTemporalThreshold
 *	AngularThreshold 
 *	DefaultRadiusAerodromeCorrelationVolume
 *	DefaultHeightAerodromeCorrelationVolume
 *	CorrelationTimeOut 
 *	UserTrackNumber
 *	NbEndOfBatchCat65
 *	TimeToReceiveNbEndOfBatchCat65
 *	AutomaticCorrelationForAPL
 *	autoCorrelationOnFlightIdAndGeoTemp 
 *	NoAutoCorrelationWithAmbiguity 
 *	AutoCorrelationWithSFPLNotModeSEquipped
 *	TrackNumber16bit
 * 
 */
public class CorrelationTuning
implements CorrelationTuningReadOnlyInterface {
	
	
	/**
	 * Seconds. It is the constructor's first argument although the header list above names it near
	 * the end; the constructor order, not that list, decides which value lands in which field.
	 */
	private final SPDurationSecondsReadOnlyInterface correlationTimeOut;
	
	/**
	 * Plain flag read by isManualCorrelationCheck, with no companion quantity of its own.
	 */
	private final boolean manualCorrelationCheck;
	/**
	 * The field starts with a lowercase s, while the constructor parameter is
	 * SFPLAutomaticCorrelationEligibility and the getter uses SFPL; renaming one does not rename
	 * the others.
	 */
	private final SPDurationSecondsReadOnlyInterface sFPLAutomaticCorrelationEligibility;
	
	
	/**
	 * Three separate flags taken in GAT, OAT, VFR order. Because adjacent constructor arguments
	 * share the boolean type, passing them in the wrong order still compiles and silently swaps
	 * the settings.
	 */
	private final boolean geographicalTemporalCheckGAT;
	private final boolean geographicalTemporalCheckOAT;
	private final boolean geographicalTemporalCheckVFR;
	
	/**
	 * Nautical miles. As with the SFPL value, the constructor parameter is capitalised as
	 * TracksMinDistanceMultiAssignment while the field is not.
	 */
	private final SPDistanceNmReadOnlyInterface tracksMinDistanceMultiAssignment;
	/**
	 * Seconds, stored independently of correlationTimeOut; nothing here relates the two.
	 */
	private final SPDurationSecondsReadOnlyInterface timeoutAfterFPMRecovery;
	
	
	/**
	 * Two flags read through is-prefixed getters, unlike the last four booleans in the class,
	 * whose interface methods use a get prefix.
	 */
	private final boolean postCorrelationStatus;
	private final boolean distributeUsingAsterixMiniFlightPlan;
	
	/**
	 * A single flag distinct from the three per-category check flags above; the class stores both
	 * kinds without deriving one from the other.
	 */
	private final boolean geographicalTemporalChecksToApplyForCorrelation;
	private final SPDurationSecondsReadOnlyInterface timePeriodDetectionDegradationSurveillanceSystem;
	private final boolean correlationVolumeCriteria;
	/**
	 * timePostCorrelation is in seconds, while the earlier postCorrelationStatus is a separate
	 * boolean; the two are not linked in this class.
	 */
	private final SPDurationSecondsReadOnlyInterface timePostCorrelation;
	/**
	 * depTemporalThreshold, arrTemporalThreshold and dynTemporalThreshold are seconds, and
	 * geoTempCheckArrFlights between them is a seconds duration too rather than a flag, so the
	 * five duration arguments in a row from timePostCorrelation to dynTemporalThreshold can be
	 * swapped without a compile error.
	 */
	private final SPDurationSecondsReadOnlyInterface depTemporalThreshold;
	private final SPDurationSecondsReadOnlyInterface geoTempCheckArrFlights;
	private final SPDurationSecondsReadOnlyInterface arrTemporalThreshold;
	private final SPDurationSecondsReadOnlyInterface dynTemporalThreshold;
	/**
	 * geoCritCorrel is a distance in nautical miles, tempCritCorrel a duration in seconds.
	 */
	private final SPDistanceNmReadOnlyInterface geoCritCorrel;
	private final SPDurationSecondsReadOnlyInterface tempCritCorrel;
	
	/**
	 * Both in seconds and stored independently; no relation between the minimum and the other
	 * threshold is enforced here.
	 */
	private final SPDurationSecondsReadOnlyInterface inbMinimumTemporalThreshold;
	private final SPDurationSecondsReadOnlyInterface inbTemporalThreshold;
	
	/**
	 * Degrees, the only angular value in the set.
	 */
	private final SPDegreesReadOnlyInterface angularThreshold;
	/**
	 * Default aerodrome volume size: radius in nautical miles, height in feet, each stored as
	 * given.
	 */
	private final SPDistanceNmReadOnlyInterface defaultRadiusAerodromeCorrelationVolume;
	private final SPFeetReadOnlyInterface defaultHeightAerodromeCorrelationVolume;
	
	/**
	 * Not read as a tuning value by any getter but isDummyKey: getKey returns it, so it alone
	 * decides the key of the instance.
	 */
	private final boolean dummyKey;
	
	
	/**
	 * Held as an unsigned short wrapper; this class neither reads nor range-checks the number.
	 */
	private final SPUnsignedShortReadOnlyInterface userTrackNumber;
	
	/**
	 * Unsigned short, followed by the seconds value timeToReceiveNbEndOfBatchCat65; both are
	 * stored as given.
	 */
	private final SPUnsignedShortReadOnlyInterface nbEndOfBatchCat65;
	private final SPDurationSecondsReadOnlyInterface timeToReceiveNbEndOfBatchCat65;
	
	/**
	 * The only field of type APLAutomaticCorrelation; unlike the flags around it, it is not a
	 * boolean.
	 */
	private final APLAutomaticCorrelation automaticCorrelationForAPL;
	
	/**
	 * Four trailing booleans whose getters use a get prefix, such as getTrackNumber16bit, instead
	 * of is, matching the interface, so a search for isX will miss them.
	 */
	private final boolean autoCorrelationOnFlightIdAndGeoTemp; 
	
	private final boolean noAutoCorrelationWithAmbiguity; 
	
	private final boolean autoCorrelationWithSFPLNotModeSEquipped; 
	
	private final boolean trackNumber16bit; 
	
	/**
	 * Takes all 34 values positionally and assigns each to its field without validation or null
	 * checks, so a null argument only shows up when a caller dereferences the matching getter's
	 * result. Many neighbouring parameters share a type, so argument order must match this
	 * signature exactly.
	 */
	public CorrelationTuning(
		SPDurationSecondsReadOnlyInterface correlationTimeOut,
		boolean manualCorrelationCheck,
		SPDurationSecondsReadOnlyInterface SFPLAutomaticCorrelationEligibility,
		boolean geographicalTemporalCheckGAT,
		boolean geographicalTemporalCheckOAT,
		boolean geographicalTemporalCheckVFR,
		SPDistanceNmReadOnlyInterface TracksMinDistanceMultiAssignment,
		SPDurationSecondsReadOnlyInterface timeoutAfterFPMRecovery,
		boolean postCorrelationStatus,
		boolean distributeUsingAsterixMiniFlightPlan,
		boolean geographicalTemporalChecksToApplyForCorrelation,
		SPDurationSecondsReadOnlyInterface timePeriodDetectionDegradationSurveillanceSystem,
		boolean correlationVolumeCriteria,
		SPDurationSecondsReadOnlyInterface timePostCorrelation,
		SPDurationSecondsReadOnlyInterface depTemporalThreshold,
		SPDurationSecondsReadOnlyInterface geoTempCheckArrFlights,
		SPDurationSecondsReadOnlyInterface arrTemporalThreshold,
		SPDurationSecondsReadOnlyInterface dynTemporalThreshold,
		SPDistanceNmReadOnlyInterface geoCritCorrel,
		SPDurationSecondsReadOnlyInterface tempCritCorrel,
		SPDurationSecondsReadOnlyInterface inbMinimumTemporalThreshold,
		SPDurationSecondsReadOnlyInterface inbTemporalThreshold,
		SPDegreesReadOnlyInterface angularThreshold,
		SPDistanceNmReadOnlyInterface defaultRadiusAerodromeCorrelationVolume,
		SPFeetReadOnlyInterface defaultHeightAerodromeCorrelationVolume,
		boolean dummyKey,
		SPUnsignedShortReadOnlyInterface userTrackNumber,
		SPUnsignedShortReadOnlyInterface nbEndOfBatchCat65,
		SPDurationSecondsReadOnlyInterface timeToReceiveNbEndOfBatchCat65,
		APLAutomaticCorrelation automaticCorrelationForAPL,
		boolean autoCorrelationOnFlightIdAndGeoTemp,
		boolean noAutoCorrelationWithAmbiguity,
		boolean autoCorrelationWithSFPLNotModeSEquipped,
		boolean trackNumber16bit
	) {
		super();
		this.correlationTimeOut = correlationTimeOut;
		this.manualCorrelationCheck = manualCorrelationCheck;
		this.sFPLAutomaticCorrelationEligibility = SFPLAutomaticCorrelationEligibility;
		this.geographicalTemporalCheckGAT = geographicalTemporalCheckGAT;
		this.geographicalTemporalCheckOAT = geographicalTemporalCheckOAT;
		this.geographicalTemporalCheckVFR = geographicalTemporalCheckVFR;
		this.tracksMinDistanceMultiAssignment = TracksMinDistanceMultiAssignment;
		this.timeoutAfterFPMRecovery = timeoutAfterFPMRecovery;
		this.postCorrelationStatus = postCorrelationStatus;
		this.distributeUsingAsterixMiniFlightPlan = distributeUsingAsterixMiniFlightPlan;
		this.geographicalTemporalChecksToApplyForCorrelation = geographicalTemporalChecksToApplyForCorrelation;
		this.timePeriodDetectionDegradationSurveillanceSystem = timePeriodDetectionDegradationSurveillanceSystem;
		this.correlationVolumeCriteria = correlationVolumeCriteria;
		this.timePostCorrelation = timePostCorrelation;
		this.depTemporalThreshold = depTemporalThreshold;
		this.geoTempCheckArrFlights = geoTempCheckArrFlights;
		this.arrTemporalThreshold = arrTemporalThreshold;
		this.dynTemporalThreshold = dynTemporalThreshold;
		this.geoCritCorrel = geoCritCorrel;
		this.tempCritCorrel = tempCritCorrel;
		this.inbMinimumTemporalThreshold = inbMinimumTemporalThreshold;
		this.inbTemporalThreshold = inbTemporalThreshold;
		this.angularThreshold = angularThreshold;
		this.defaultRadiusAerodromeCorrelationVolume = defaultRadiusAerodromeCorrelationVolume;
		this.defaultHeightAerodromeCorrelationVolume = defaultHeightAerodromeCorrelationVolume;
		this.dummyKey = dummyKey;
		this.userTrackNumber = userTrackNumber;
		this.nbEndOfBatchCat65 = nbEndOfBatchCat65;
		this.timeToReceiveNbEndOfBatchCat65 = timeToReceiveNbEndOfBatchCat65;
		this.automaticCorrelationForAPL = automaticCorrelationForAPL;
		this.autoCorrelationOnFlightIdAndGeoTemp = autoCorrelationOnFlightIdAndGeoTemp;
		this.noAutoCorrelationWithAmbiguity = noAutoCorrelationWithAmbiguity;
		this.autoCorrelationWithSFPLNotModeSEquipped = autoCorrelationWithSFPLNotModeSEquipped;
		this.trackNumber16bit = trackNumber16bit;
	}
	
	
	
	/**
	 * Each getter returns its stored reference or value directly, with no lazy computation or
	 * defaulting.
	 */
	@Override
	public SPDurationSecondsReadOnlyInterface getCorrelationTimeOut() {
		return correlationTimeOut;
	}
	
	@Override
	public boolean isManualCorrelationCheck() {
		return manualCorrelationCheck;
	}
	
	@Override
	public SPDurationSecondsReadOnlyInterface getSFPLAutomaticCorrelationEligibility() {
		return sFPLAutomaticCorrelationEligibility;
	}
	
	@Override
	public boolean isGeographicalTemporalCheckGAT() {
		return geographicalTemporalCheckGAT;
	}
	
	@Override
	public boolean isGeographicalTemporalCheckOAT() {
		return geographicalTemporalCheckOAT;
	}
	
	@Override
	public boolean isGeographicalTemporalCheckVFR() {
		return geographicalTemporalCheckVFR;
	}
	
	@Override
	public SPDistanceNmReadOnlyInterface getTracksMinDistanceMultiAssignment() {
		return tracksMinDistanceMultiAssignment;
	}
	
	@Override
	public SPDurationSecondsReadOnlyInterface getTimeoutAfterFPMRecovery() {
		return timeoutAfterFPMRecovery;
	}
	
	
	
	@Override
	public boolean isPostCorrelationStatus() {
		return postCorrelationStatus;
	}
	
	@Override
	public boolean isDistributeUsingAsterixMiniFlightPlan() {
		return distributeUsingAsterixMiniFlightPlan;
	}
	
	
	
	@Override
	public boolean isGeographicalTemporalChecksToApplyForCorrelation() {
		return geographicalTemporalChecksToApplyForCorrelation;
	}
	
	@Override
	public SPDurationSecondsReadOnlyInterface getTimePeriodDetectionDegradationSurveillanceSystem() {
		return timePeriodDetectionDegradationSurveillanceSystem;
	}
	
	
	
	@Override
	public boolean isCorrelationVolumeCriteria() {
		return correlationVolumeCriteria;
	}
	
	@Override
	public SPDurationSecondsReadOnlyInterface getTimePostCorrelation() {
		return timePostCorrelation;
	}
	
	
	
	@Override
	public SPDurationSecondsReadOnlyInterface getDepTemporalThreshold() {
		return depTemporalThreshold;
	}
	
	@Override
	public SPDurationSecondsReadOnlyInterface getGeoTempCheckArrFlights() {
		return geoTempCheckArrFlights;
	}
	
	@Override
	public SPDurationSecondsReadOnlyInterface getArrTemporalThreshold() {
		return arrTemporalThreshold;
	}
	
	@Override
	public SPDurationSecondsReadOnlyInterface getDynTemporalThreshold() {
		return dynTemporalThreshold;
	}
	
	@Override
	public SPDistanceNmReadOnlyInterface getGeoCritCorrel() {
		return geoCritCorrel;
	}
	
	@Override
	public SPDurationSecondsReadOnlyInterface getTempCritCorrel() {
		return tempCritCorrel;
	}
	
	
	
	@Override
	public SPDurationSecondsReadOnlyInterface getInbMinimumTemporalThreshold() {
		return inbMinimumTemporalThreshold;
	}
	
	@Override
	public SPDurationSecondsReadOnlyInterface getInbTemporalThreshold() {
		return inbTemporalThreshold;
	}
	
	@Override
	public SPDegreesReadOnlyInterface getAngularThreshold() {
		return angularThreshold;
	}
	
	
	
	@Override
	public SPDistanceNmReadOnlyInterface getDefaultRadiusAerodromeCorrelationVolume() {
		return defaultRadiusAerodromeCorrelationVolume;
	}
	
	@Override
	public SPFeetReadOnlyInterface getDefaultHeightAerodromeCorrelationVolume() {
		return defaultHeightAerodromeCorrelationVolume;
	}
	
	
	
	@Override
	public boolean isDummyKey() {
		return dummyKey;
	}
	
	/**
	 * Boxes dummyKey by calling isDummyKey rather than reading the field, so an override of
	 * isDummyKey in a subclass would also change the key.
	 */
	@Override
	public Boolean getKey() {
		return isDummyKey();
	}
	
	
	
	@Override
	public SPUnsignedShortReadOnlyInterface getUserTrackNumber() {
		return userTrackNumber;
	}
	
	
	
	@Override
	public SPUnsignedShortReadOnlyInterface getNbEndOfBatchCat65() {
		return nbEndOfBatchCat65;
	}
	
	@Override
	public SPDurationSecondsReadOnlyInterface getTimeToReceiveNbEndOfBatchCat65() {
		return timeToReceiveNbEndOfBatchCat65;
	}
	
	
	
	@Override
	public APLAutomaticCorrelation getAutomaticCorrelationForAPL() {
		return automaticCorrelationForAPL;
	}
	
	
	
	@Override
	public boolean getAutoCorrelationOnFlightIdAndGeoTemp() {
		return autoCorrelationOnFlightIdAndGeoTemp;
	}
	
	@Override
	public boolean getNoAutoCorrelationWithAmbiguity() {
		return noAutoCorrelationWithAmbiguity;
	}
	
	@Override
	public boolean getAutoCorrelationWithSFPLNotModeSEquipped() {
		return autoCorrelationWithSFPLNotModeSEquipped;
	}
	
	@Override
	public boolean getTrackNumber16bit() {
		return trackNumber16bit;
	}


}

/*
 * Holds one fixed set of coordination tuning values and returns them through
 * CoordTuningReadOnlyInterface. The constructor assigns its twelve arguments to final fields, and
 * each getter returns its field unchanged, so the object does not change after construction. The
 * DataWithKey key is the dummyKey flag, boxed to Boolean.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelReadOnlyInterface;

public class CoordTuning
	implements CoordTuningReadOnlyInterface {
	
	
	/**
	 * Doubles as the key: getKey returns it, so any two instances built with the same flag report
	 * equal keys whatever their other values.
	 */
	private final boolean dummyKey;
	
	private final boolean skipOnTypoChange;
	
	/**
	 * Quantities use unit wrappers: distances in nautical miles, levels as flight levels, times in
	 * seconds.
	 */
	private final SPDistanceNmReadOnlyInterface latDeviationNonStandardCoord;
	private final SPFlightLevelReadOnlyInterface levelMarginOverDefaultXFL;
	private final SPDurationSecondsReadOnlyInterface delayOverAutoUnskip;
	/**
	 * Sits next to delayOverAutoUnskip by name, one a lateral distance and one a delay in seconds;
	 * they are stored independently.
	 */
	private final SPDistanceNmReadOnlyInterface lateralDifferenceOverAutoUnskip;
	
	/**
	 * timeThresholdRevisedINF (seconds) and levelThresholdRevisedINF (flight level) are kept side
	 * by side; nothing in this class combines them.
	 */
	private final SPDurationSecondsReadOnlyInterface timeThresholdRevisedINF;
	private final SPFlightLevelReadOnlyInterface levelThresholdRevisedINF;
	
	/**
	 * Skip and unskip thresholds are both nautical-mile distances; the class does not check how
	 * one relates to the other.
	 */
	private final SPDistanceNmReadOnlyInterface automaticSkipThreshold;
	private final SPDistanceNmReadOnlyInterface automaticUnSkipThreshold;
	
	/**
	 * Level then time threshold for CFD, the same order the constructor takes them in.
	 */
	private final SPFlightLevelReadOnlyInterface levelThresholdCFD;
	private final SPDurationSecondsReadOnlyInterface timeThresholdCFD;
	
	/**
	 * Arguments are positional and assigned without validation or null checks; neighbouring
	 * parameters share types, for instance the two skip thresholds, so a swapped pair compiles
	 * unnoticed.
	 */
	public CoordTuning(
		boolean dummyKey,
		boolean skipOnTypoChange,
		SPDistanceNmReadOnlyInterface latDeviationNonStandardCoord,
		SPFlightLevelReadOnlyInterface levelMarginOverDefaultXFL,
		SPDurationSecondsReadOnlyInterface delayOverAutoUnskip,
		SPDistanceNmReadOnlyInterface lateralDifferenceOverAutoUnskip,
		SPDurationSecondsReadOnlyInterface timeThresholdRevisedINF,
		SPFlightLevelReadOnlyInterface levelThresholdRevisedINF,
		SPDistanceNmReadOnlyInterface automaticSkipThreshold,
		SPDistanceNmReadOnlyInterface automaticUnSkipThreshold,
		SPFlightLevelReadOnlyInterface levelThresholdCFD,
		SPDurationSecondsReadOnlyInterface timeThresholdCFD
	) {
		super();
		this.dummyKey = dummyKey;
		this.skipOnTypoChange = skipOnTypoChange;
		this.latDeviationNonStandardCoord = latDeviationNonStandardCoord;
		this.levelMarginOverDefaultXFL = levelMarginOverDefaultXFL;
		this.delayOverAutoUnskip = delayOverAutoUnskip;
		this.lateralDifferenceOverAutoUnskip = lateralDifferenceOverAutoUnskip;
		this.timeThresholdRevisedINF = timeThresholdRevisedINF;
		this.levelThresholdRevisedINF = levelThresholdRevisedINF;
		this.automaticSkipThreshold = automaticSkipThreshold;
		this.automaticUnSkipThreshold = automaticUnSkipThreshold;
		this.levelThresholdCFD = levelThresholdCFD;
		this.timeThresholdCFD = timeThresholdCFD;
	}
	
	
	
	@Override
	public SPDistanceNmReadOnlyInterface getLatDeviationNonStandardCoord() {
		return latDeviationNonStandardCoord;
	}
	
	@Override
	public SPFlightLevelReadOnlyInterface getLevelMarginOverDefaultXFL() {
		return levelMarginOverDefaultXFL;
	}
	
	@Override
	public SPDurationSecondsReadOnlyInterface getDelayOverAutoUnskip() {
		return delayOverAutoUnskip;
	}
	
	
	
	@Override
	public boolean isDummyKey() {
		return dummyKey;
	}
	
	
	
	@Override
	public boolean isSkipOnTypoChange() {
		return skipOnTypoChange;
	}
	
	@Override
	public SPDistanceNmReadOnlyInterface getLateralDifferenceOverAutoUnskip() {
		return lateralDifferenceOverAutoUnskip;
	}
	
	
	
	/**
	 * Boxes the flag by calling isDummyKey rather than reading the field, so a subclass override
	 * of isDummyKey also changes the key.
	 */
	@Override
	public Boolean getKey() {
		return isDummyKey();
	}
	
	
	
	@Override
	public SPDurationSecondsReadOnlyInterface getTimeThresholdRevisedINF() {
		return timeThresholdRevisedINF;
	}
	
	@Override
	public SPFlightLevelReadOnlyInterface getLevelThresholdRevisedINF() {
		return levelThresholdRevisedINF;
	}
	
	
	
	@Override
	public SPDistanceNmReadOnlyInterface getAutomaticSkipThreshold() {
		return automaticSkipThreshold;
	}
	
	@Override
	public SPDistanceNmReadOnlyInterface getAutomaticUnSkipThreshold() {
		return automaticUnSkipThreshold;
	}
	
	
	@Override
	public SPFlightLevelReadOnlyInterface getLevelThresholdCFD() {
		return levelThresholdCFD;
	}
	
	@Override
	public SPDurationSecondsReadOnlyInterface getTimeThresholdCFD() {
		return timeThresholdCFD;
	}
}

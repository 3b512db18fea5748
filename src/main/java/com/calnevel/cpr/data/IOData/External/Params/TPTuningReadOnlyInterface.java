/*
 * Read-only contract for the trajectory prediction parameters, keyed by a Boolean through
 * DataWithKey. Each getter returns a typed quantity whose type fixes its unit: minutes, seconds,
 * nautical miles, feet, flight levels or degrees.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelReadOnlyInterface;

public interface TPTuningReadOnlyInterface extends DataWithKey<Boolean> {



	SPDurationMinutesReadOnlyInterface getMinimumCruisePhaseDuration();

	SPDistanceNmReadOnlyInterface getMinimumCruisePhaseLength();

	SPDistanceNmReadOnlyInterface getMaximumDistanceTrajectoryPoints();

	SPFeetReadOnlyInterface getMaximumLevelBetweenTrajectoryPoints();

	SPDegreesReadOnlyInterface getOffsetStandardTurn();

	boolean isTPTracing();

	SPDistanceNmReadOnlyInterface getTrajectoryMaximumHorizontalDifference();

	SPFlightLevelReadOnlyInterface getTrajectoryMaximumVerticalDifference();

	SPDurationSecondsReadOnlyInterface getTrajectoryMaximumTemporalDifference();

	/**
	 * The three IOP maximums use nautical miles, flight levels and seconds. The three IOP minimums
	 * that follow use nautical miles, seconds and feet, so the vertical pair differs in unit.
	 */
	SPDistanceNmReadOnlyInterface getIOPMaximumHorizontalDifference();

	SPFlightLevelReadOnlyInterface getIOPMaximumVerticalDifference();

	SPDurationSecondsReadOnlyInterface getIOPMaximumTemporalDifference();

	SPDistanceNmReadOnlyInterface getTheIOPMinimumHorizontalDiff();

	SPDurationSecondsReadOnlyInterface getTheIOPMinimumTemporalDiff();

	SPFeetReadOnlyInterface getTheIOPMinimumVerticalDiff();

	/**
	 * In the implementation shown, getKey returns this flag boxed.
	 */
	boolean isDummyKey();

}

/*
 * Declares read-only access to the coordination tuning values that CoordTuning stores, with
 * DataWithKey supplying a Boolean key. It declares only getters, so holders of this type cannot
 * change the values through it.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelReadOnlyInterface;

public interface CoordTuningReadOnlyInterface
	extends DataWithKey<Boolean> {
	
	
	public SPDistanceNmReadOnlyInterface getLatDeviationNonStandardCoord();
	public SPFlightLevelReadOnlyInterface getLevelMarginOverDefaultXFL();
	public SPDurationSecondsReadOnlyInterface getDelayOverAutoUnskip();
	
	/**
	 * Sits among the tuning getters, but it is the flag CoordTuning returns as its key.
	 */
	public boolean isDummyKey();
	
	
	public boolean isSkipOnTypoChange();
	public SPDistanceNmReadOnlyInterface getLateralDifferenceOverAutoUnskip();
	
	
	public SPDurationSecondsReadOnlyInterface getTimeThresholdRevisedINF();
	public SPFlightLevelReadOnlyInterface getLevelThresholdRevisedINF();
	
	public SPDistanceNmReadOnlyInterface getAutomaticSkipThreshold();
	public SPDistanceNmReadOnlyInterface getAutomaticUnSkipThreshold();
	
	public SPFlightLevelReadOnlyInterface getLevelThresholdCFD();
	public SPDurationSecondsReadOnlyInterface getTimeThresholdCFD();
}

/*
 * Read-only view of one input-type-to-durations entry, keyed by its TacticalInputType.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.TacticalInputType;

public interface
		SPDurationSecondsForCommsPerOriginReadOnlyInterface
	extends
		DataWithKey<TacticalInputType> {

/**
 * GETTER
 */
TacticalInputType getTheTacticalInput();


/**
 * GETTER
 */
SPDurationSecondsForCommsReadOnlyInterface getValue();

}

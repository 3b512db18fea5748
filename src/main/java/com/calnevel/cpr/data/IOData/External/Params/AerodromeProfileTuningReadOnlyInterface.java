/*
 * Read contract for one aerodrome's profile tuning: the aerodrome it belongs to and the two
 * coordination states for arrival-runway and STAR auto-updating. Through DataWithKey it is keyed
 * by aerodrome.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.CoordinationStateReadOnlyInterface;

public interface AerodromeProfileTuningReadOnlyInterface extends
        DataWithKey<AerodromeReadOnlyInterface> {

   CoordinationStateReadOnlyInterface getArrivalRunwayAutoUpdating();

   CoordinationStateReadOnlyInterface getSTARAutoUpdating();

   AerodromeReadOnlyInterface getAerodrome();

}

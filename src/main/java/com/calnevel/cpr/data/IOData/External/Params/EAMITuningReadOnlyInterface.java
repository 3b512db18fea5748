/*
 * Read-only contract for EAMI request tuning, each value in its own unit type: an HHMM request
 * time, a period in hours and a timeout in seconds, plus a flag that EAMITuning also returns as
 * its Boolean key.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationHoursReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPHHMMReadOnlyInterface;

/**
 * EAMI parameter Interface
 */
public interface EAMITuningReadOnlyInterface extends DataWithKey<Boolean> {

    //Accessors
    SPHHMMReadOnlyInterface getEAMIRequestTime();

    SPDurationHoursReadOnlyInterface getEAMIRequestPeriod();

    boolean isDummyKey();

    SPDurationSecondsReadOnlyInterface getEAMIRequestTimeout();
}

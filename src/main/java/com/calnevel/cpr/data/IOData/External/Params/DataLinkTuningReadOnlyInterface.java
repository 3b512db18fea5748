/*
 * Read-only contract for data link tuning: minute durations and nautical-mile distances for LOF
 * and NDA sending, a minute duration for CPDLC trigger setting, and a flag that DataLinkTuning
 * also returns as its Boolean key.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;

/**
 * Data Link default parameter Interface
 */
public interface DataLinkTuningReadOnlyInterface extends DataWithKey<Boolean> {

    //Accessors
    SPDurationMinutesReadOnlyInterface getTimeForLOFSending();

    SPDistanceNmReadOnlyInterface getDistanceForLOFSending();

    SPDurationMinutesReadOnlyInterface getTimeForNDASending();

    SPDistanceNmReadOnlyInterface getDistanceForNDASending();

    SPDurationMinutesReadOnlyInterface getTimeForCPDLCTriggerSetting();

    boolean isDummyKey();

}

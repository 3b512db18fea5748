/*
 * Read-only contract for FDO tuning: an unlock delay typed in seconds and a flag that FDOTuning
 * returns as its key.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;

/**
 * FDO parameter Interface
 */
public interface FDOTuningReadOnlyInterface extends DataWithKey<Boolean> {

    //getters
    SPDurationSecondsReadOnlyInterface getUnlockDelay();

    boolean isDummyKey();
}

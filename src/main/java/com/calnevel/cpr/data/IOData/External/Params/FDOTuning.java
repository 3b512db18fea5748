/*
 * Holder with final fields for one FDO value, an unlock delay in seconds, plus a flag. The
 * constructor stores both unchanged, and getKey returns the boxed flag, so the key and isDummyKey
 * always agree.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;

/**
 * Implementation of the FDO parameters Interface
 */
public class FDOTuning implements FDOTuningReadOnlyInterface {

    private final SPDurationSecondsReadOnlyInterface unlockDelay;
    private final boolean dummyKey;

    //Constructor
    public FDOTuning(SPDurationSecondsReadOnlyInterface unlockDelay, boolean dummyKey) {
        this.unlockDelay = unlockDelay;
        this.dummyKey = dummyKey;
    }

    //Accessors
    @Override
    public SPDurationSecondsReadOnlyInterface getUnlockDelay() {
        return unlockDelay;
    }

    @Override
    public boolean isDummyKey() {
        return dummyKey;
    }

    //Key
    @Override
    public Boolean getKey() {
        return isDummyKey();
    }
}

package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * Data Proxy root object specifying the whole FPM parameters collection in one data object (in order to allow unique
 * address).
 */

public interface FPMTuningColReadOnlyInterface extends DataWithKey<Integer> {

    /**
     * Returns the single FPM tuning object that this keyed collection wraps.
     */
    FPMTuningReadOnlyInterface getFPMParams();

}

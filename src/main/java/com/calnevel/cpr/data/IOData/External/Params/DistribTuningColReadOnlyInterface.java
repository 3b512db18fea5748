/*
 * Read-only view of a Boolean-keyed collection exposing one distribution tuning set.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * Distribution parameters Data collection Interface.
 */
public interface DistribTuningColReadOnlyInterface extends DataWithKey<Boolean> {

    DistribTuningReadOnlyInterface getDistribParams();

}

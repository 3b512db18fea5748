/*
 * Read-only view of a Boolean-keyed collection exposing one FDO tuning set.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * FDOParams Data collection Interface.
 */
public interface FDOTuningColReadOnlyInterface extends DataWithKey<Boolean> {

    FDOTuningReadOnlyInterface getFDOParams();

}

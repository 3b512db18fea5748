/*
 * Read-only view of a Boolean-keyed collection exposing one EAMI tuning set.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * EAMI parameters collection Interface
 */
public interface EAMITuningColReadOnlyInterface extends DataWithKey<Boolean> {

    EAMITuningReadOnlyInterface getTheeAMIParam();

}

/*
 * Read-only access to one set of tuning parameters, keyed by a Boolean.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface TechnicalTuningColReadOnlyInterface extends DataWithKey<Boolean> {
    TechnicalTuningReadOnlyInterface getParams();
}

/*
 * Read-only view of a collection holding one correlation tuning set, keyed by Integer.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * Correlation parameters collection Interface
 */
public interface CorrelationTuningColReadOnlyInterface extends DataWithKey<Integer> {

    CorrelationTuningReadOnlyInterface getCorrelParams();

}

/*
 * Read-only view of a holder that exposes one transmission tuning record and is keyed by a
 * Boolean.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface TransmissionTuningColReadOnlyInterface extends DataWithKey<Boolean> {

    public TransmissionTuningReadOnlyInterface getTransmissionParams();
}

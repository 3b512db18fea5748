/*
 * Read-only view of transmission tuning: a check period and a cancellation timeout, both
 * minute-based durations, plus a Boolean key and a dummy-key flag.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;

public interface TransmissionTuningReadOnlyInterface extends DataWithKey<Boolean> {

    public SPDurationMinutesReadOnlyInterface getTransmitBuffCheckPeriod();

    public SPDurationMinutesReadOnlyInterface getTransmitBuffCancellationTimeout();

    public boolean isDummyKey();
}

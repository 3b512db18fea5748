/*
 * Wraps one transmission tuning record in a read-only holder whose key is always Boolean.TRUE, so
 * every instance carries the same key whatever parameters it wraps.
 */
package com.calnevel.cpr.data.IOData.External.Params;

public class TransmissionTuningCol implements TransmissionTuningColReadOnlyInterface {

    private final TransmissionTuningReadOnlyInterface transmissionParams;

    public TransmissionTuningCol(TransmissionTuningReadOnlyInterface transmissionParams) {
        this.transmissionParams = transmissionParams;
    }

    @Override
    public TransmissionTuningReadOnlyInterface getTransmissionParams() {
        return transmissionParams;
    }

    @Override
    public Boolean getKey() {
        return Boolean.TRUE;
    }
}

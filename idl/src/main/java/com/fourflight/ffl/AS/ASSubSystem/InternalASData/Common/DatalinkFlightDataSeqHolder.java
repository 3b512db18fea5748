package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: DCPS seqHolder of DatalinkFlightData.
public final class DatalinkFlightDataSeqHolder {
    public DatalinkFlightData[] value;

    public DatalinkFlightDataSeqHolder() {
    }
}

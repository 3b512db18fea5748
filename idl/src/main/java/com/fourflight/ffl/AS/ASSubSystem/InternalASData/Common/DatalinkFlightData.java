package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: struct DatalinkFlightData.
public final class DatalinkFlightData {

    public DatalinkFlightData() {
    }
}

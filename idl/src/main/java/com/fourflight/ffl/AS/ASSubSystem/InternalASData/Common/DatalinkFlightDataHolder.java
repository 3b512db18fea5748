package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: DCPS holder of DatalinkFlightData.
public final class DatalinkFlightDataHolder {
    public DatalinkFlightData value;

    public DatalinkFlightDataHolder() {
    }
}

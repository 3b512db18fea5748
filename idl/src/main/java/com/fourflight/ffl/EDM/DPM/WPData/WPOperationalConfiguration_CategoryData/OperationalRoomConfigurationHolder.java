package com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData;

// The project's IDL-generated layer: DCPS holder of OperationalRoomConfiguration.
public final class OperationalRoomConfigurationHolder {
    public OperationalRoomConfiguration value;

    public OperationalRoomConfigurationHolder() {
    }
}

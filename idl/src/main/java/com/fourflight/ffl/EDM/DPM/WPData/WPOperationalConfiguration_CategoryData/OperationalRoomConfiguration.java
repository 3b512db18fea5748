package com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData;

// The project's IDL-generated layer: struct OperationalRoomConfiguration.
public final class OperationalRoomConfiguration {

    public OperationalRoomConfiguration() {
    }
}

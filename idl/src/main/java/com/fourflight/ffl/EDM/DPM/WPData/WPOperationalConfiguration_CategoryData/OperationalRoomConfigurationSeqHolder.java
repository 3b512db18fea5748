package com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData;

// The project's IDL-generated layer: DCPS seqHolder of OperationalRoomConfiguration.
public final class OperationalRoomConfigurationSeqHolder {
    public OperationalRoomConfiguration[] value;

    public OperationalRoomConfigurationSeqHolder() {
    }
}

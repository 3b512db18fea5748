package com.fourflight.ffl.RPD.RPDSubSystem.RPDA.PlaybackServerData;

// The project's IDL-generated layer: DCPS dataReaderHelper of PlaybackStatusOrder.
public final class PlaybackStatusOrderDataReaderHelper {
    private PlaybackStatusOrderDataReaderHelper() {
    }

    public static PlaybackStatusOrderDataReader narrow(DDS.DataReader r) {
        return (PlaybackStatusOrderDataReader) r;
    }
}

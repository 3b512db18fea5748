package com.fourflight.ffl.RPD.RPDSubSystem.PlaybackData;

// The project's IDL-generated layer: DCPS dataReaderHelper of PLBMode.
public final class PLBModeDataReaderHelper {
    private PLBModeDataReaderHelper() {
    }

    public static PLBModeDataReader narrow(DDS.DataReader r) {
        return (PLBModeDataReader) r;
    }
}

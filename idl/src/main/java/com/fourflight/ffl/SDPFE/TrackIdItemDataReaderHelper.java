package com.fourflight.ffl.SDPFE;

// The project's IDL-generated layer: DCPS dataReaderHelper of TrackIdItem.
public final class TrackIdItemDataReaderHelper {
    private TrackIdItemDataReaderHelper() {
    }

    public static TrackIdItemDataReader narrow(DDS.DataReader r) {
        return (TrackIdItemDataReader) r;
    }
}

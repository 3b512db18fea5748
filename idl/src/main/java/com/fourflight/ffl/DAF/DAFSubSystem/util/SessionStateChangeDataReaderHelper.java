package com.fourflight.ffl.DAF.DAFSubSystem.util;

// The project's IDL-generated layer: DCPS dataReaderHelper of SessionStateChange.
public final class SessionStateChangeDataReaderHelper {
    private SessionStateChangeDataReaderHelper() {
    }

    public static SessionStateChangeDataReader narrow(DDS.DataReader r) {
        return (SessionStateChangeDataReader) r;
    }
}

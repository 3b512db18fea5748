package com.fourflight.ffl.GWY.GWYSubSystem.ConnectionData;

// The project's IDL-generated layer: DCPS dataReaderHelper of ConnectionStatusData.
public final class ConnectionStatusDataDataReaderHelper {
    private ConnectionStatusDataDataReaderHelper() {
    }

    public static ConnectionStatusDataDataReader narrow(DDS.DataReader r) {
        return (ConnectionStatusDataDataReader) r;
    }
}

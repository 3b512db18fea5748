package com.fourflight.ffl.GWY.GWYSubSystem.ConnectionData;

// The project's IDL-generated layer: DCPS dataWriter of ConnectionStatusData.
public final class ConnectionStatusDataDataWriter extends DDS.DataWriterImpl<ConnectionStatusData> {
    public int get_key_value(ConnectionStatusDataHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}

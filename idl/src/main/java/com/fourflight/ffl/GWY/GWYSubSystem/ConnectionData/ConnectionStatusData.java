package com.fourflight.ffl.GWY.GWYSubSystem.ConnectionData;

// The project's IDL-generated layer: struct ConnectionStatusData.
public final class ConnectionStatusData {

    public ConnectionStatusData() {
    }
}

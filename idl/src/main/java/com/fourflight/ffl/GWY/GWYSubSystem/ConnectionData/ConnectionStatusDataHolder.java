package com.fourflight.ffl.GWY.GWYSubSystem.ConnectionData;

// The project's IDL-generated layer: DCPS holder of ConnectionStatusData.
public final class ConnectionStatusDataHolder {
    public ConnectionStatusData value;

    public ConnectionStatusDataHolder() {
    }
}

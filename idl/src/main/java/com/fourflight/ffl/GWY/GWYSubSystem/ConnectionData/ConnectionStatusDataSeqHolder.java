package com.fourflight.ffl.GWY.GWYSubSystem.ConnectionData;

// The project's IDL-generated layer: DCPS seqHolder of ConnectionStatusData.
public final class ConnectionStatusDataSeqHolder {
    public ConnectionStatusData[] value;

    public ConnectionStatusDataSeqHolder() {
    }
}

package com.calnevel.cfl.IOData.External.Airspace.Navigation;

// The project's IDL-generated layer: DCPS seqHolder of OnlineStrategicConstraintStatus.
public final class OnlineStrategicConstraintStatusSeqHolder {
    public OnlineStrategicConstraintStatus[] value;

    public OnlineStrategicConstraintStatusSeqHolder() {
    }
}

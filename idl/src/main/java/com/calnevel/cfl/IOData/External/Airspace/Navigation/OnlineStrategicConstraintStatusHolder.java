package com.calnevel.cfl.IOData.External.Airspace.Navigation;

// The project's IDL-generated layer: DCPS holder of OnlineStrategicConstraintStatus.
public final class OnlineStrategicConstraintStatusHolder {
    public OnlineStrategicConstraintStatus value;

    public OnlineStrategicConstraintStatusHolder() {
    }
}

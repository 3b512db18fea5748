package com.calnevel.cfl.IOData.External.Airspace.Navigation;

// The project's IDL-generated layer: DCPS dataWriter of OnlineStrategicConstraintStatus.
public final class OnlineStrategicConstraintStatusDataWriter extends DDS.DataWriterImpl<OnlineStrategicConstraintStatus> {
    public int get_key_value(OnlineStrategicConstraintStatusHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}

package com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring;

// The project's IDL-generated layer: DCPS dataWriter of FPMAlarm.
public final class FPMAlarmDataWriter extends DDS.DataWriterImpl<FPMAlarm> {
    public int get_key_value(FPMAlarmHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}

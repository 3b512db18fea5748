package com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring;

// The project's IDL-generated layer: DCPS holder of FPMAlarm.
public final class FPMAlarmHolder {
    public FPMAlarm value;

    public FPMAlarmHolder() {
    }
}

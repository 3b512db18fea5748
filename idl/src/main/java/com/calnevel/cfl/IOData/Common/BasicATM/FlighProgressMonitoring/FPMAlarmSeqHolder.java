package com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring;

// The project's IDL-generated layer: DCPS seqHolder of FPMAlarm.
public final class FPMAlarmSeqHolder {
    public FPMAlarm[] value;

    public FPMAlarmSeqHolder() {
    }
}

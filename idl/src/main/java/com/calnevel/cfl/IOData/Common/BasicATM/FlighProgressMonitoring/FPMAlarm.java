package com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring;

// The project's IDL-generated layer: struct FPMAlarm.
public final class FPMAlarm {

    public FPMAlarm() {
    }
}

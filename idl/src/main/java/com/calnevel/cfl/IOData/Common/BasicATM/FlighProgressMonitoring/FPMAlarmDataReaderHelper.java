package com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring;

// The project's IDL-generated layer: DCPS dataReaderHelper of FPMAlarm.
public final class FPMAlarmDataReaderHelper {
    private FPMAlarmDataReaderHelper() {
    }

    public static FPMAlarmDataReader narrow(DDS.DataReader r) {
        return (FPMAlarmDataReader) r;
    }
}

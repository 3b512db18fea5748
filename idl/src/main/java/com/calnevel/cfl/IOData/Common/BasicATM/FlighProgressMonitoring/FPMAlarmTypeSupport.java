/*
 * Ties FPMAlarm to the inherited type support and makes it create FPMAlarmDataReader and
 * FPMAlarmDataWriter, the classes whose methods take the FPMAlarm holders.
 */
package com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring;

// The project's IDL-generated layer: DCPS typeSupport of FPMAlarm.
public final class FPMAlarmTypeSupport extends DDS.TypeSupportImpl<FPMAlarm> {
    public FPMAlarmTypeSupport() {
        super(FPMAlarm.class);
    }

    @Override
    protected DDS.DataReaderImpl<FPMAlarm> createDataReader() {
        return new FPMAlarmDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<FPMAlarm> createDataWriter() {
        return new FPMAlarmDataWriter();
    }
}

/*
 * Reads FPMAlarm samples: all four read and take variants forward to the inherited readSamples
 * with a lambda that writes the returned array into the caller's FPMAlarmSeqHolder.
 */
package com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring;

// The project's IDL-generated layer: DCPS dataReader of FPMAlarm.
public final class FPMAlarmDataReader extends DDS.DataReaderImpl<FPMAlarm> {
    public int read(FPMAlarmSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, false);
    }

    public int take(FPMAlarmSeqHolder s, DDS.SampleInfoSeqHolder i, int max, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, DDS.HANDLE_NIL.value, ss, vs, is, true);
    }

    public int read_instance(FPMAlarmSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        // The instance variants pass the caller's handle h where read and take pass HANDLE_NIL;
        // true versus false as the last argument separates take from read.
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, false);
    }

    public int take_instance(FPMAlarmSeqHolder s, DDS.SampleInfoSeqHolder i, int max, long h, int ss, int vs, int is) {
        return readSamples(v -> s.value = v, i, max, h, ss, vs, is, true);
    }

    public int return_loan(FPMAlarmSeqHolder s, DDS.SampleInfoSeqHolder i) {
        return DDS.RETCODE_OK.value;
    }
}

package com.fourflight.ffl.ACSC.ACSCSubSystem.ACSCData;

// The project's IDL-generated layer: DCPS dataWriter of EPPReport.
public final class EPPReportDataWriter extends DDS.DataWriterImpl<EPPReport> {
    public int get_key_value(EPPReportHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}

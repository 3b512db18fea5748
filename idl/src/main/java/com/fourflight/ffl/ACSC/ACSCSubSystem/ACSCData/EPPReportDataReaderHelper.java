package com.fourflight.ffl.ACSC.ACSCSubSystem.ACSCData;

// The project's IDL-generated layer: DCPS dataReaderHelper of EPPReport.
public final class EPPReportDataReaderHelper {
    private EPPReportDataReaderHelper() {
    }

    public static EPPReportDataReader narrow(DDS.DataReader r) {
        return (EPPReportDataReader) r;
    }
}

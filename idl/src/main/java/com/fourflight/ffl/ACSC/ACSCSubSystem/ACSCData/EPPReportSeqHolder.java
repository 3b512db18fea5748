package com.fourflight.ffl.ACSC.ACSCSubSystem.ACSCData;

// The project's IDL-generated layer: DCPS seqHolder of EPPReport.
public final class EPPReportSeqHolder {
    public EPPReport[] value;

    public EPPReportSeqHolder() {
    }
}

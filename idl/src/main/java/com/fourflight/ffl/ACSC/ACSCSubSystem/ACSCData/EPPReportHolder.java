package com.fourflight.ffl.ACSC.ACSCSubSystem.ACSCData;

// The project's IDL-generated layer: DCPS holder of EPPReport.
public final class EPPReportHolder {
    public EPPReport value;

    public EPPReportHolder() {
    }
}

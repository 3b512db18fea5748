package com.fourflight.ffl.ACSC.ACSCSubSystem.ACSCData;

// The project's IDL-generated layer: struct EPPReport.
public final class EPPReport {

    public EPPReport() {
    }
}

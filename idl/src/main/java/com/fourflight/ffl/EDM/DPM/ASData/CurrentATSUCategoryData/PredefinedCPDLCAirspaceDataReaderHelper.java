package com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData;

// The project's IDL-generated layer: DCPS dataReaderHelper of PredefinedCPDLCAirspace.
public final class PredefinedCPDLCAirspaceDataReaderHelper {
    private PredefinedCPDLCAirspaceDataReaderHelper() {
    }

    public static PredefinedCPDLCAirspaceDataReader narrow(DDS.DataReader r) {
        return (PredefinedCPDLCAirspaceDataReader) r;
    }
}

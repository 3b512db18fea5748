/*
 * Casts a DDS reader to the AdjacentATSUResponsibility reader. Null is returned as null, and a
 * reader of another class throws ClassCastException.
 */
package com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData;

// The project's IDL-generated layer: DCPS dataReaderHelper of AdjacentATSUResponsibility.
public final class AdjacentATSUResponsibilityDataReaderHelper {
    private AdjacentATSUResponsibilityDataReaderHelper() {
    }

    public static AdjacentATSUResponsibilityDataReader narrow(DDS.DataReader r) {
        return (AdjacentATSUResponsibilityDataReader) r;
    }
}

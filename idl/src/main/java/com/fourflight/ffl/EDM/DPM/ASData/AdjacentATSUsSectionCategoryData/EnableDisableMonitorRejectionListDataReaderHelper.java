/*
 * Turns a generic DDS.DataReader into the reader typed for EnableDisableMonitorRejectionList
 * samples.
 */
package com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData;

// The project's IDL-generated layer: DCPS dataReaderHelper of EnableDisableMonitorRejectionList.
public final class EnableDisableMonitorRejectionListDataReaderHelper {
    private EnableDisableMonitorRejectionListDataReaderHelper() {
    }

    public static EnableDisableMonitorRejectionListDataReader narrow(DDS.DataReader r) {
        // This is a plain cast. A null reader comes back as null, and a reader of any other type
        // throws ClassCastException.
        return (EnableDisableMonitorRejectionListDataReader) r;
    }
}

/*
 * Casts a DDS reader to the DLRejectedAicraftCriteriaList reader. Null passes through as null, and
 * a reader of any other type throws ClassCastException.
 */
package com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData;

// The project's IDL-generated layer: DCPS dataReaderHelper of DLRejectedAicraftCriteriaList.
public final class DLRejectedAicraftCriteriaListDataReaderHelper {
    private DLRejectedAicraftCriteriaListDataReaderHelper() {
    }

    public static DLRejectedAicraftCriteriaListDataReader narrow(DDS.DataReader r) {
        return (DLRejectedAicraftCriteriaListDataReader) r;
    }
}

/*
 * Casts a generic DDS reader to the AutomaticLOGONRequestRejection reader. A null argument is
 * returned as null, and a reader of any other class throws ClassCastException.
 */
package com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData;

// The project's IDL-generated layer: DCPS dataReaderHelper of AutomaticLOGONRequestRejection.
public final class AutomaticLOGONRequestRejectionDataReaderHelper {
    private AutomaticLOGONRequestRejectionDataReaderHelper() {
    }

    public static AutomaticLOGONRequestRejectionDataReader narrow(DDS.DataReader r) {
        return (AutomaticLOGONRequestRejectionDataReader) r;
    }
}

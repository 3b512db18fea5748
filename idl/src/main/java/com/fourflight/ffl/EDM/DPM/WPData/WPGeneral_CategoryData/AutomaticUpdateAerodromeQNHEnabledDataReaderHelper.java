/*
 * Casts a generic DDS.DataReader to the reader typed for AutomaticUpdateAerodromeQNHEnabled.
 */
package com.fourflight.ffl.EDM.DPM.WPData.WPGeneral_CategoryData;

// The project's IDL-generated layer: DCPS dataReaderHelper of AutomaticUpdateAerodromeQNHEnabled.
public final class AutomaticUpdateAerodromeQNHEnabledDataReaderHelper {
    private AutomaticUpdateAerodromeQNHEnabledDataReaderHelper() {
    }

    public static AutomaticUpdateAerodromeQNHEnabledDataReader narrow(DDS.DataReader r) {
        // A reader of another type throws ClassCastException, and null passes through.
        return (AutomaticUpdateAerodromeQNHEnabledDataReader) r;
    }
}

/*
 * Casts a generic DDS.DataReader down to the OperationalRoomConfiguration reader type.
 */
package com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData;

// The project's IDL-generated layer: DCPS dataReaderHelper of OperationalRoomConfiguration.
public final class OperationalRoomConfigurationDataReaderHelper {
    private OperationalRoomConfigurationDataReaderHelper() {
    }

    public static OperationalRoomConfigurationDataReader narrow(DDS.DataReader r) {
        // A null reader comes back null, and a reader of any other class throws
        // ClassCastException.
        return (OperationalRoomConfigurationDataReader) r;
    }
}

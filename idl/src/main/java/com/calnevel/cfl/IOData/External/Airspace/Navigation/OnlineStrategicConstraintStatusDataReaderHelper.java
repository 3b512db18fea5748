/*
 * Casts a generic DataReader to the typed reader; a reader of any other class makes the cast throw
 * ClassCastException, while null passes through as null.
 */
package com.calnevel.cfl.IOData.External.Airspace.Navigation;

// The project's IDL-generated layer: DCPS dataReaderHelper of OnlineStrategicConstraintStatus.
public final class OnlineStrategicConstraintStatusDataReaderHelper {
    private OnlineStrategicConstraintStatusDataReaderHelper() {
    }

    public static OnlineStrategicConstraintStatusDataReader narrow(DDS.DataReader r) {
        return (OnlineStrategicConstraintStatusDataReader) r;
    }
}

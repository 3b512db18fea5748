package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: DCPS dataReaderHelper of GenericNotification.
public final class GenericNotificationDataReaderHelper {
    private GenericNotificationDataReaderHelper() {
    }

    public static GenericNotificationDataReader narrow(DDS.DataReader r) {
        return (GenericNotificationDataReader) r;
    }
}

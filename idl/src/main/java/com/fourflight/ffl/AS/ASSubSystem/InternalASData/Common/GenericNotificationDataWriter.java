package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: DCPS dataWriter of GenericNotification.
public final class GenericNotificationDataWriter extends DDS.DataWriterImpl<GenericNotification> {
    public int get_key_value(GenericNotificationHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}

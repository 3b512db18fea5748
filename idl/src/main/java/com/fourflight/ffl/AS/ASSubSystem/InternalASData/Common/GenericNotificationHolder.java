package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: DCPS holder of GenericNotification.
public final class GenericNotificationHolder {
    public GenericNotification value;

    public GenericNotificationHolder() {
    }
}

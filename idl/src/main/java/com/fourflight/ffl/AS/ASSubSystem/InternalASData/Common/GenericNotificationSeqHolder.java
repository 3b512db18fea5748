package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: DCPS seqHolder of GenericNotification.
public final class GenericNotificationSeqHolder {
    public GenericNotification[] value;

    public GenericNotificationSeqHolder() {
    }
}

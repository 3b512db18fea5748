package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: struct GenericNotification.
public final class GenericNotification {

    public GenericNotification() {
    }
}

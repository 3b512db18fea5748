package com.fourflight.ffl.DAF.DAFSubSystem.util;

// The project's IDL-generated layer: struct SessionStateChange.
public final class SessionStateChange {

    public SessionStateChange() {
    }
}

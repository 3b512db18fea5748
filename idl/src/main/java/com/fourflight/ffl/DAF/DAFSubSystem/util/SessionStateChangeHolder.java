package com.fourflight.ffl.DAF.DAFSubSystem.util;

// The project's IDL-generated layer: DCPS holder of SessionStateChange.
public final class SessionStateChangeHolder {
    public SessionStateChange value;

    public SessionStateChangeHolder() {
    }
}

package com.fourflight.ffl.DAF.DAFSubSystem.util;

// The project's IDL-generated layer: DCPS seqHolder of SessionStateChange.
public final class SessionStateChangeSeqHolder {
    public SessionStateChange[] value;

    public SessionStateChangeSeqHolder() {
    }
}

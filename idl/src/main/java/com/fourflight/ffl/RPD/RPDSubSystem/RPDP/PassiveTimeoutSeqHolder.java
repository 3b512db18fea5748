package com.fourflight.ffl.RPD.RPDSubSystem.RPDP;

// The project's IDL-generated layer: DCPS seqHolder of PassiveTimeout.
public final class PassiveTimeoutSeqHolder {
    public PassiveTimeout[] value;

    public PassiveTimeoutSeqHolder() {
    }
}

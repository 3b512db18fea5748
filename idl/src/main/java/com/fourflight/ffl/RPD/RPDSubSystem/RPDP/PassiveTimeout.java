package com.fourflight.ffl.RPD.RPDSubSystem.RPDP;

// The project's IDL-generated layer: struct PassiveTimeout.
public final class PassiveTimeout {

    public PassiveTimeout() {
    }
}

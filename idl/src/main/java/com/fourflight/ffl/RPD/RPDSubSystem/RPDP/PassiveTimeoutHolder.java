package com.fourflight.ffl.RPD.RPDSubSystem.RPDP;

// The project's IDL-generated layer: DCPS holder of PassiveTimeout.
public final class PassiveTimeoutHolder {
    public PassiveTimeout value;

    public PassiveTimeoutHolder() {
    }
}

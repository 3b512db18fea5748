package com.fourflight.ffl.WP.WPSubSystem.OperationalSupervisor;

// The project's IDL-generated layer: DCPS holder of SupervisorMap.
public final class SupervisorMapHolder {
    public SupervisorMap value;

    public SupervisorMapHolder() {
    }
}

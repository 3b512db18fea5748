package com.fourflight.ffl.WP.WPSubSystem.OperationalSupervisor;

// The project's IDL-generated layer: struct SupervisorMap.
public final class SupervisorMap {

    public SupervisorMap() {
    }
}

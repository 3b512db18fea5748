package com.fourflight.ffl.WP.WPSubSystem.OperationalSupervisor;

// The project's IDL-generated layer: DCPS seqHolder of SupervisorMap.
public final class SupervisorMapSeqHolder {
    public SupervisorMap[] value;

    public SupervisorMapSeqHolder() {
    }
}

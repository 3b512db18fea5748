package com.fourflight.ffl.WP.WPSubSystem.FlightPlanManagement;

// The project's IDL-generated layer: DCPS seqHolder of AcknowledgePointSession.
public final class AcknowledgePointSessionSeqHolder {
    public AcknowledgePointSession[] value;

    public AcknowledgePointSessionSeqHolder() {
    }
}

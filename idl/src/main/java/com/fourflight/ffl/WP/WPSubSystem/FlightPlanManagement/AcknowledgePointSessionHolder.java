package com.fourflight.ffl.WP.WPSubSystem.FlightPlanManagement;

// The project's IDL-generated layer: DCPS holder of AcknowledgePointSession.
public final class AcknowledgePointSessionHolder {
    public AcknowledgePointSession value;

    public AcknowledgePointSessionHolder() {
    }
}

package com.fourflight.ffl.WP.WPSubSystem.FlightPlanManagement;

// The project's IDL-generated layer: struct AcknowledgePointSession.
public final class AcknowledgePointSession {

    public AcknowledgePointSession() {
    }
}

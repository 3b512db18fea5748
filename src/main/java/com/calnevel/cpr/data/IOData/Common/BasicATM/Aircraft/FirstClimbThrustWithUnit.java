/*
 * Holds a first-climb thrust coefficient whose unit depends on engine kind: piston and jet expose
 * a newton value, turboprop a knot-newton value. Both values are stored, and each getter checks
 * kind and throws for the one that does not apply.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.KnotNewtonReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.NewtonReadOnlyInterface;

public class FirstClimbThrustWithUnit implements
    FirstClimbThrustWithUnitReadOnlyInterface {
  private final NewtonReadOnlyInterface jetPiston;
  private final KnotNewtonReadOnlyInterface turbo;
  private final AircraftEngineType kind;
  
  /**
   * Nothing ties the arguments to kind; the value for the other kind is never returned, so it may
   * be null.
   */
  public FirstClimbThrustWithUnit(AircraftEngineType kind,
      NewtonReadOnlyInterface jetPiston,
      KnotNewtonReadOnlyInterface turbo) {
    this.jetPiston = jetPiston;
    this.turbo = turbo;
    this.kind = kind;
  }

  public NewtonReadOnlyInterface getJetPiston() {
    // A null kind makes this switch throw NullPointerException instead of
    // UnsupportedOperationException.
    switch (kind){
      case PISTON:
      case JET:
        return jetPiston;
      default:
        throw new UnsupportedOperationException();
    }
  }

  public KnotNewtonReadOnlyInterface getTurbo() {
    switch (kind){
      case TURBOPROP:
        return turbo;
      default:
        throw new UnsupportedOperationException();
    }
  }

  public AircraftEngineType getKind() {
    return kind;
  }
}

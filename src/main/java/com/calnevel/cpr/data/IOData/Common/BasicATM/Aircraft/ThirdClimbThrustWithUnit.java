/*
 * Holds a third-climb thrust coefficient whose unit is chosen by engine kind: inverse squared feet
 * for jet, newtons for turboprop and knot-newtons for piston. The constructor takes kind and all
 * three values. Each getter returns its value only when kind matches and otherwise throws
 * UnsupportedOperationException, so callers read getKind first.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.InverseSquaredFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.KnotNewtonReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.NewtonReadOnlyInterface;

public class ThirdClimbThrustWithUnit implements
    ThirdClimbThrustWithUnitReadOnlyInterface {
  private final AircraftEngineType kind;
  private final InverseSquaredFeetReadOnlyInterface jetCoef;
  private final NewtonReadOnlyInterface turbopropCoef;
  private final KnotNewtonReadOnlyInterface pistonCoef;
  
  /**
   * The two values that kind does not select are never returned, so they may be passed as null.
   */
  public ThirdClimbThrustWithUnit(
      AircraftEngineType kind,
      InverseSquaredFeetReadOnlyInterface jetCoef,
      NewtonReadOnlyInterface turbopropCoef,
      KnotNewtonReadOnlyInterface pistonCoef) {
    this.kind = kind;
    this.jetCoef = jetCoef;
    this.turbopropCoef = turbopropCoef;
    this.pistonCoef = pistonCoef;
  }

  public InverseSquaredFeetReadOnlyInterface getJetCoef() {
    // Unlike the first-climb class, jet and piston get separate coefficients here, so only JET
    // reaches this return.
    switch (kind) {
      case JET:
        return this.jetCoef;        
      default:
        throw new UnsupportedOperationException();
    }
  }

  public NewtonReadOnlyInterface getTurbopropCoef() {
    // A null kind fails at each switch with NullPointerException.
    switch (kind) {
      case TURBOPROP:
        return turbopropCoef;
      default:
        throw new UnsupportedOperationException();
    }
  }

  public KnotNewtonReadOnlyInterface getPistonCoef() {
    switch (kind) {
      case PISTON:
        return pistonCoef;
      default:
        throw new UnsupportedOperationException();
    }
  }

  public AircraftEngineType getKind() {
    return kind;
  }

}

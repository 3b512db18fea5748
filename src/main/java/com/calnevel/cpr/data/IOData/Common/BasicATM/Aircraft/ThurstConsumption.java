/*
 * Holds a fuel consumption coefficient whose unit depends on engine kind: kilograms per minute per
 * kilonewton for jet, per kilonewton per knot for turboprop, and plain kilograms per minute for
 * piston. Kind and all three values are set once in the constructor. Each getter returns its value
 * only when kind matches and throws UnsupportedOperationException otherwise.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.KilogramsPerMinutePerKNReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.KilogramsPerMinutePerKNperKnotReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.KilogramsPerMinuteReadOnlyInterface;

public class ThurstConsumption implements
    ThurstConsumptionReadOnlyInterface {
  /**
   * Fixed at construction and decides which one consumption getter may be called; if it is null,
   * every such getter throws NullPointerException at its switch.
   */
  private final AircraftEngineType kind;
  private final KilogramsPerMinutePerKNReadOnlyInterface jetConsumption;
  private final KilogramsPerMinutePerKNperKnotReadOnlyInterface turbopropConsumption;
  private final KilogramsPerMinuteReadOnlyInterface pistonConsumption;
 
  /**
   * No check ties the arguments to kind: pass the value that matches kind, and the other two may
   * be null because they are never returned.
   */
  public ThurstConsumption(
      AircraftEngineType kind, 
      KilogramsPerMinutePerKNReadOnlyInterface jetConsumption,
      KilogramsPerMinutePerKNperKnotReadOnlyInterface turbopropConsumption,
      KilogramsPerMinuteReadOnlyInterface pistonConsumption) {
    this.kind = kind;
    this.jetConsumption = jetConsumption;
    this.turbopropConsumption = turbopropConsumption;
    this.pistonConsumption = pistonConsumption;
  }
  
  public KilogramsPerMinutePerKNReadOnlyInterface getJetConsumption() {
    // Only JET returns here; TURBOPROP and PISTON fall through to default and throw.
    switch (kind) {
      case JET:
        return jetConsumption;
      default:
        throw new UnsupportedOperationException();
    }
  }

  public KilogramsPerMinutePerKNperKnotReadOnlyInterface getTurbopropConsumption() {
    switch (kind) {
      case TURBOPROP:
        return turbopropConsumption;
      default:
        throw new UnsupportedOperationException();
    }
  }

  public KilogramsPerMinuteReadOnlyInterface getPistonConsumption() {
    switch (kind) {
      case PISTON:
        return pistonConsumption;
      default:
        throw new UnsupportedOperationException();
    }
  }

  /**
   * Branch on this before calling a consumption getter to avoid the exception.
   */
  public AircraftEngineType getKind() {
    return kind;
  }
}

/*
 * Read-only view of first-climb thrust; check getKind before calling getJetPiston or getTurbo,
 * because the shown implementation throws for the one that does not match.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.KnotNewtonReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.NewtonReadOnlyInterface;

public interface  FirstClimbThrustWithUnitReadOnlyInterface {
  public NewtonReadOnlyInterface getJetPiston();
  public KnotNewtonReadOnlyInterface getTurbo();
  public AircraftEngineType getKind();
}

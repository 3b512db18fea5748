/*
 * Read-only view of third-climb thrust: getKind tells which one of the jet, turboprop or piston
 * getters is valid, and each of them carries its own unit type.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.InverseSquaredFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.KnotNewtonReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.NewtonReadOnlyInterface;

public interface ThirdClimbThrustWithUnitReadOnlyInterface {
  public AircraftEngineType getKind();
  public InverseSquaredFeetReadOnlyInterface getJetCoef();
  public NewtonReadOnlyInterface getTurbopropCoef();
  public KnotNewtonReadOnlyInterface getPistonCoef();
}

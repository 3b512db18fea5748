/*
 * Read-only view of one phase-and-speed pair, the element type held in the all-phases speed list.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPSpeedTenthsOfKnotsReadOnlyInterface;

public interface SPSpeedTenthsOfKnotsPerFlightPhaseReadOnlyInterface {
  public TrajectoryPhase getFlightPhase();
  
  public SPSpeedTenthsOfKnotsReadOnlyInterface getSpeed();
  
}

/*
 * Immutable pair of one trajectory phase and the speed that applies in it, in tenths of knots.
 * Both fields are final and set once in the constructor, and the getters return the stored
 * references.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPSpeedTenthsOfKnotsReadOnlyInterface;

public class SPSpeedTenthsOfKnotsPerFlightPhase implements SPSpeedTenthsOfKnotsPerFlightPhaseReadOnlyInterface {
  private final TrajectoryPhase flightPhase;
  private final SPSpeedTenthsOfKnotsReadOnlyInterface speed;
  
  /**
   * Neither argument is checked, so a null phase or speed is stored and later returned as null.
   */
  public SPSpeedTenthsOfKnotsPerFlightPhase(final TrajectoryPhase flightPhase, final SPSpeedTenthsOfKnotsReadOnlyInterface speed) {
    super();
    this.flightPhase = flightPhase;
    this.speed = speed;
  }
  
  public TrajectoryPhase getFlightPhase() {
    return flightPhase;
  }
  
  public SPSpeedTenthsOfKnotsReadOnlyInterface getSpeed() {
    return speed;
  }
}

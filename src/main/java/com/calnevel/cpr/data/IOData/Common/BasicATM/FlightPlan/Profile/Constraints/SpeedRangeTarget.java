/*
 * Immutable speed range given by a minimum and a maximum speed, each with its unit. Both bounds
 * are stored as passed and returned unchanged. Nothing here checks that the minimum is below the
 * maximum or that both bounds use the same unit.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedWithUnitReadOnlyInterface;

public class SpeedRangeTarget implements SpeedRangeTargetReadOnlyInterface
{
  private final SpeedWithUnitReadOnlyInterface minSpeed ;
  private final SpeedWithUnitReadOnlyInterface maxSpeed ;

  public SpeedRangeTarget(final SpeedWithUnitReadOnlyInterface minSpeed,
                          final SpeedWithUnitReadOnlyInterface maxSpeed) {
    this.minSpeed = minSpeed ;
    this.maxSpeed = maxSpeed ;
  }
  
  @Override
  public SpeedWithUnitReadOnlyInterface getMinSpeed() {
    return this.minSpeed ;
  }
  
  @Override
  public SpeedWithUnitReadOnlyInterface getMaxSpeed() {
    return this.maxSpeed ;
  }
}

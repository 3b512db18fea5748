/*
 * Read-only view of a speed range, giving its lower and upper bounds, each as a speed with unit.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedWithUnitReadOnlyInterface;

public interface SpeedRangeTargetReadOnlyInterface {
  SpeedWithUnitReadOnlyInterface getMinSpeed() ;
  SpeedWithUnitReadOnlyInterface getMaxSpeed() ;
}

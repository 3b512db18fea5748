/*
 * Read-only view of a speed-or-level constraint value. getKind tells which one of the four value
 * getters applies; in SpeedOrLevel, calling any of the other three throws
 * UnsupportedOperationException.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedWithUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevelReadOnlyInterface;

public interface SpeedOrLevelReadOnlyInterface {
  ConstraintApplicationKind getKind() ;
  FlightLevelReadOnlyInterface getLevelValue() ;
  SpeedWithUnitReadOnlyInterface getSpeedValue() ;
  FlightLevelRangeReadOnlyInterface getLevelRange() ;
  SpeedRangeTargetReadOnlyInterface getSpeedRange() ;
}

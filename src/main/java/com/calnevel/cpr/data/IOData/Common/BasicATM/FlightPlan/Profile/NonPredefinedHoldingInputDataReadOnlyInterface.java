/*
 * Read-only view of non-predefined holding input, giving the inbound track angle and whether the
 * holding turns left or right.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.RelativeHeadingDirection;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

public interface NonPredefinedHoldingInputDataReadOnlyInterface {
  AngleDegreesReadOnlyInterface getInboundTrack();
  RelativeHeadingDirection getTurnDirection() ;
}

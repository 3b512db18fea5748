/*
 * Immutable input for a holding that is not predefined, made of the inbound track as an angle in
 * degrees and the turn direction, left or right. Both values are stored as passed and returned
 * unchanged by the getters, with no range or null checks.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.RelativeHeadingDirection;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

public class NonPredefinedHoldingInputData implements
NonPredefinedHoldingInputDataReadOnlyInterface
{
  private final AngleDegreesReadOnlyInterface inboundTrack ;
  private final RelativeHeadingDirection turnDirection ;

  public NonPredefinedHoldingInputData(final AngleDegreesReadOnlyInterface inboundTrack,
                                       final RelativeHeadingDirection turnDirection) {
    this.inboundTrack = inboundTrack ;
    this.turnDirection = turnDirection ;
  }
  
  @Override
  public AngleDegreesReadOnlyInterface getInboundTrack() {
   return this.inboundTrack ;
  }
  @Override
  public RelativeHeadingDirection getTurnDirection() {
    return this.turnDirection ;
  }
}

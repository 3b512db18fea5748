/*
 * Immutable description of a holding volume, built from an altitude range and outer-limit data for
 * its base. The constructor stores both references as passed. The getters return them with no
 * copies and no checks, so the volume is only as complete as the two parts it was given.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeRangeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.OuterLimitDataReadOnlyInterface;

public class NonPredefinedHoldingVolume implements NonPredefinedHoldingVolumeReadOnlyInterface
{
  private final AltitudeRangeReadOnlyInterface altRange;
  private final OuterLimitDataReadOnlyInterface base;
  
  public NonPredefinedHoldingVolume(final AltitudeRangeReadOnlyInterface altRange,
                                    final OuterLimitDataReadOnlyInterface base) {    
    this.altRange = altRange;
    this.base = base;
  }

  @Override
  public AltitudeRangeReadOnlyInterface getAltRange() {
    return this.altRange ;
  }

  @Override
  public OuterLimitDataReadOnlyInterface getBase() {
    return this.base ;
  }
}

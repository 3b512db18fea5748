/*
 * Read-only view of a holding volume, giving its altitude range and the outer-limit data that
 * forms its base.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeRangeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.OuterLimitDataReadOnlyInterface;

public interface NonPredefinedHoldingVolumeReadOnlyInterface {
  AltitudeRangeReadOnlyInterface getAltRange() ;
  OuterLimitDataReadOnlyInterface getBase() ;
}

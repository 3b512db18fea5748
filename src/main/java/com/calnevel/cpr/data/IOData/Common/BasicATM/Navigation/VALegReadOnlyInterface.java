package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnitReadOnlyInterface;

/** Leg of type heading to altitude (VA). */

public interface VALegReadOnlyInterface extends VLegReadOnlyInterface {
  /**
   * Compared last in VALeg ordering, after the inherited fields.
   */
  public abstract AltitudeWithUnitReadOnlyInterface getAltitude();
  
} // end interface VALegReadOnlyInterface

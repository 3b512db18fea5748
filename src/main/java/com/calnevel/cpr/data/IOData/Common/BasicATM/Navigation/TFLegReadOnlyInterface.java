package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;

/**
 * Leg 'Track to Fix' (TF) for defining the required path from a previous waypoint to a next one.
 */

public interface TFLegReadOnlyInterface extends DFLegReadOnlyInterface {
  /**
   * Start fix as a key; TFLegPreDefReadOnlyInterface carries the resolved point.
   */
  public abstract SignificantPointKeyReadOnlyInterface getStartFix();
}

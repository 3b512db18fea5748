package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/**
 * Leg 'Track to Fix' (TF) for defining the required path from a previous waypoint to a next one.
 */

public interface TFLegPreDefReadOnlyInterface extends DFLegPreDefReadOnlyInterface {

  /**
   * Resolved start point; TFLegReadOnlyInterface holds only its key.
   */
  public abstract SignificantPointReadOnlyInterface getStartFix();
}

/*
 * Immutable holder of one float consumption value in knots, with no range check.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft;

public class ThrustConsumptionKnots implements
    ThrustConsumptionKnotsReadOnlyInterface {
  private final float value;
  
  public ThrustConsumptionKnots(float value) {
    this.value = value;
  }
  
  public float getValue() {
    return value;
  }
}

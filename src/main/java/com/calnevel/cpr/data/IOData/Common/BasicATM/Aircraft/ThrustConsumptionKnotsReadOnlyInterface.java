/*
 * Read-only access to a single float thrust consumption value.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft;

public interface ThrustConsumptionKnotsReadOnlyInterface {
  public float getValue();
}

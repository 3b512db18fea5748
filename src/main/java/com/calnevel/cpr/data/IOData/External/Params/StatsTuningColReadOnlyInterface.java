/*
 * Read-only view of the stats wrapper. Unlike the SSR wrapper's interface, it does not extend
 * DataWithKey.
 */
package com.calnevel.cpr.data.IOData.External.Params;

public interface StatsTuningColReadOnlyInterface {
  public StatsTuningReadOnlyInterface getStatsParams();
  
}

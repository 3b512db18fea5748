/*
 * Wraps one stats tuning record and reports a constant key of 1 as an Integer, not the Boolean key
 * of the record it wraps. The key never depends on the wrapped content.
 */
package com.calnevel.cpr.data.IOData.External.Params;

public class StatsTuningCol implements StatsTuningColReadOnlyInterface {
  private final StatsTuningReadOnlyInterface statsParams;
  
  // constructors ===================
  public StatsTuningCol(final StatsTuningReadOnlyInterface statsParams) {
    this.statsParams = statsParams;
  }
  
  // methods ===================
  public Integer getKey() {
    // Each call builds a new Integer object, so compare keys with equals rather than ==.
    return new Integer(1);
  }
  
  public StatsTuningReadOnlyInterface getStatsParams() {
    return statsParams;
  }
  
}

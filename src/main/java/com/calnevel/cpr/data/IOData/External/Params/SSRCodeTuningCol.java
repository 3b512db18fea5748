/*
 * Wraps one SSR code tuning record under a fixed key. getKey returns Boolean.TRUE whatever the
 * wrapped record holds, so any two wrappers report equal keys.
 */
package com.calnevel.cpr.data.IOData.External.Params;

public class SSRCodeTuningCol implements SSRCodeTuningColReadOnlyInterface {
  private final SSRCodeTuningReadOnlyInterface sSRCodeParams;
  
  // constructors ===================
  public SSRCodeTuningCol(final SSRCodeTuningReadOnlyInterface SSRCodeParams) {
    sSRCodeParams = SSRCodeParams;
  }
  
  // methods ===================
  public SSRCodeTuningReadOnlyInterface getSSRCodeParams() {
    return sSRCodeParams;
  }
  
  public Boolean getKey() {
    return Boolean.TRUE;
  }
  
}

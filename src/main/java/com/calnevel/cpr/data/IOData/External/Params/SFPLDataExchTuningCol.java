/*
 * Wraps one SFPLDataExchTuningReadOnlyInterface as a keyed entry. Unlike the other two wrappers
 * its key is a Boolean, and getKey returns Boolean.TRUE for every instance.
 */
package com.calnevel.cpr.data.IOData.External.Params;

public class SFPLDataExchTuningCol implements SFPLDataExchTuningColReadOnlyInterface {

  private final SFPLDataExchTuningReadOnlyInterface dataExchParams;


  public SFPLDataExchTuningCol(final SFPLDataExchTuningReadOnlyInterface dataExchParams) {
    this.dataExchParams = dataExchParams;
  }


  @Override
  public SFPLDataExchTuningReadOnlyInterface getDataExchParams() {
    return dataExchParams;
  }

  @Override
  public Boolean getKey() {
    return Boolean.TRUE;
  }

}

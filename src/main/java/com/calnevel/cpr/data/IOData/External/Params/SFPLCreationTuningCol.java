/*
 * Wraps one SFPLCreationTuningReadOnlyInterface as a keyed entry; getKey returns an Integer equal
 * to 1 for every instance, whatever settings it carries.
 */
package com.calnevel.cpr.data.IOData.External.Params;

public class SFPLCreationTuningCol implements SFPLCreationTuningColReadOnlyInterface {

  private final SFPLCreationTuningReadOnlyInterface creationParams;


  public SFPLCreationTuningCol(final SFPLCreationTuningReadOnlyInterface creationParams) {
    this.creationParams = creationParams;
  }


  @Override
  public SFPLCreationTuningReadOnlyInterface getCreationParams() {
    return creationParams;
  }

  @Override
  public Integer getKey() {
    return new Integer(1);
  }

}

/*
 * Read-only contract for the SFPL creation settings, made only of getters; it extends
 * DataWithKey<Boolean>, and SFPLCreationTuning answers getKey with the isDummyKey flag.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;

public interface SFPLCreationTuningReadOnlyInterface extends DataWithKey<Boolean> {

  public SPDurationMinutesReadOnlyInterface getAssociationEOBTDifference();

  public SPUnsignedShortReadOnlyInterface getMaxReentrance();

  /**
   * In SFPLCreationTuning this flag is the source of the key.
   */
  public boolean isDummyKey();

  public boolean isFlightTypeMIsGAT();

  public boolean isStateFlightExemptedRVSM();

}

/*
 * Read-only contract for the SFPL data-exchange settings, made only of getters and keyed by a
 * Boolean through DataWithKey.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;

public interface SFPLDataExchTuningReadOnlyInterface extends DataWithKey<Boolean> {

  public SPDurationMinutesReadOnlyInterface getTimeToRequestFPLBeforeCTOT();

  public SPDurationSecondsReadOnlyInterface getETOChangeLimit();

  public SPDurationSecondsReadOnlyInterface getRQPAnswerTimeLimit();

  public SPDurationMinutesReadOnlyInterface getAftnCHTransmissionFrequency();

  public SPDurationMinutesReadOnlyInterface getAftnCHReceptionFrequency();

  /**
   * This flag is read with get rather than is, unlike the other flags, and SFPLDataExchTuning
   * returns it by unboxing its Boolean field.
   */
  public boolean getIAFPRouteRFLChangeCondition();

  public boolean isDummyKey();

}

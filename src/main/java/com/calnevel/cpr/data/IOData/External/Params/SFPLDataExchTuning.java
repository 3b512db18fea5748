/*
 * Immutable holder for SFPL data-exchange settings: four durations, two in minutes and two in
 * seconds, plus two flags. The constructor fixes each value and its getter returns it unchanged,
 * and getKey reports the dummyKey flag, so the key is always true or false.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;

public class SFPLDataExchTuning implements SFPLDataExchTuningReadOnlyInterface {

  /**
   * Units differ from field to field: the request time and the two aftnCH frequencies use minute
   * types, while the ETO and RQP limits use second types, so each value has to be read through its
   * own type.
   */
  private final SPDurationMinutesReadOnlyInterface timeToRequestFPLBeforeCTOT;
  private final SPDurationSecondsReadOnlyInterface eTOChangeLimit;
  private final SPDurationSecondsReadOnlyInterface rQPAnswerTimeLimit;
  private final SPDurationMinutesReadOnlyInterface aftnCHTransmissionFrequency;
  private final SPDurationMinutesReadOnlyInterface aftnCHReceptionFrequency;
  /**
   * The field is boxed although the constructor takes a primitive boolean. Autoboxing always
   * yields Boolean.TRUE or Boolean.FALSE, so the field is never null, and the unboxing in
   * getIAFPRouteRFLChangeCondition cannot throw.
   */
  private final Boolean IAFPRouteRFLChangeCondition;
  private final boolean dummyKey;


  /**
   * The capitalized parameters ETOChangeLimit and RQPAnswerTimeLimit feed the lower-case fields
   * eTOChangeLimit and rQPAnswerTimeLimit.
   */
  public SFPLDataExchTuning(
      final SPDurationMinutesReadOnlyInterface timeToRequestFPLBeforeCTOT,
      final SPDurationSecondsReadOnlyInterface ETOChangeLimit,
      final SPDurationSecondsReadOnlyInterface RQPAnswerTimeLimit,
      final SPDurationMinutesReadOnlyInterface aftnCHTransmissionFrequency,
      final SPDurationMinutesReadOnlyInterface aftnCHReceptionFrequency,
      final boolean IAFPRouteRFLChangeCondition,
      final boolean dummyKey) {
    this.timeToRequestFPLBeforeCTOT = timeToRequestFPLBeforeCTOT;
    this.eTOChangeLimit = ETOChangeLimit;
    this.rQPAnswerTimeLimit = RQPAnswerTimeLimit;
    this.aftnCHTransmissionFrequency = aftnCHTransmissionFrequency;
    this.aftnCHReceptionFrequency = aftnCHReceptionFrequency;
    this.IAFPRouteRFLChangeCondition = IAFPRouteRFLChangeCondition;
    this.dummyKey = dummyKey;
  }


  @Override
  public SPDurationMinutesReadOnlyInterface getTimeToRequestFPLBeforeCTOT() {
    return timeToRequestFPLBeforeCTOT;
  }

  @Override
  public SPDurationSecondsReadOnlyInterface getETOChangeLimit() {
    return eTOChangeLimit;
  }

  @Override
  public SPDurationSecondsReadOnlyInterface getRQPAnswerTimeLimit() {
    return rQPAnswerTimeLimit;
  }

  @Override
  public SPDurationMinutesReadOnlyInterface getAftnCHTransmissionFrequency() {
    return aftnCHTransmissionFrequency;
  }

  @Override
  public SPDurationMinutesReadOnlyInterface getAftnCHReceptionFrequency() {
    return aftnCHReceptionFrequency;
  }

  @Override
  public boolean getIAFPRouteRFLChangeCondition() {
    return IAFPRouteRFLChangeCondition;
  }

  @Override
  public boolean isDummyKey() {
    return dummyKey;
  }

  @Override
  public Boolean getKey() {
    return isDummyKey();
  }

}

/*
 * Immutable holder of meteo tuning values: two hour-based durations and a boolean flag, all set
 * once by the constructor and exposed through MeteoTuningReadOnlyInterface. The same boolean is
 * also the DataWithKey key, so getKey and isDummyKey report the same value.
 */
package com.calnevel.cpr.data.IOData.External.Meteo;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationHoursReadOnlyInterface;

public class MeteoTuning implements MeteoTuningReadOnlyInterface {
  private final SPDurationHoursReadOnlyInterface delayMeteoDataInvalid;
  private final boolean dummyKey;
  private final SPDurationHoursReadOnlyInterface consultationPeriod;

  public MeteoTuning(final SPDurationHoursReadOnlyInterface delayMeteoDataInvalid, final boolean dummyKey, final SPDurationHoursReadOnlyInterface consultationPeriod) {
    super();
    this.delayMeteoDataInvalid = delayMeteoDataInvalid;
    this.dummyKey = dummyKey;
    this.consultationPeriod = consultationPeriod;
  }

  @Override
  public Boolean getKey() {
    // Boxes the flag through isDummyKey, so an instance's key can only be Boolean.TRUE or
    // Boolean.FALSE.
    return this.isDummyKey();
  }

  @Override
  public SPDurationHoursReadOnlyInterface getDelayMeteoDataInvalid() {
    return this.delayMeteoDataInvalid;
  }

  @Override
  public boolean isDummyKey() {
    return this.dummyKey;
  }

  @Override
  public SPDurationHoursReadOnlyInterface getConsultationPeriod() {
    return this.consultationPeriod;
  }

}

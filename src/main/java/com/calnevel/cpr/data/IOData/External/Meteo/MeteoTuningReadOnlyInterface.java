/*
 * Read-only view of meteo tuning values: two hour-based durations and a boolean flag.
 */
package com.calnevel.cpr.data.IOData.External.Meteo;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationHoursReadOnlyInterface;

public interface MeteoTuningReadOnlyInterface extends DataWithKey<Boolean> {

  SPDurationHoursReadOnlyInterface getDelayMeteoDataInvalid();

  /**
   * In MeteoTuning this flag is also the value returned as the DataWithKey key.
   */
  boolean isDummyKey();

  SPDurationHoursReadOnlyInterface getConsultationPeriod();

}

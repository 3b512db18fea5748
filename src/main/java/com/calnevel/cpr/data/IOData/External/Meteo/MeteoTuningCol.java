/*
 * Wraps one set of meteo tuning values as a keyed entry whose key is the fixed value Boolean.TRUE,
 * so every instance reports the same key.
 */
package com.calnevel.cpr.data.IOData.External.Meteo;

public class MeteoTuningCol implements MeteoTuningColReadOnlyInterface {

  private final MeteoTuningReadOnlyInterface meteoParams;

  public MeteoTuningCol(final MeteoTuningReadOnlyInterface meteoParams) {
    super();
    this.meteoParams = meteoParams;
  }

  @Override
  public Boolean getKey() {
    return Boolean.TRUE;
  }

  @Override
  public MeteoTuningReadOnlyInterface getMeteoParams() {
    return this.meteoParams;
  }

}

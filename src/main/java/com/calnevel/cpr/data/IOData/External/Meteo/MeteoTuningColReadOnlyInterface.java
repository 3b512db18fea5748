/*
 * Read-only view of the meteo tuning wrapper, keyed by a Boolean through DataWithKey.
 */
package com.calnevel.cpr.data.IOData.External.Meteo;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * Contains Meteo Params
 */
public interface MeteoTuningColReadOnlyInterface extends DataWithKey<Boolean> {

  MeteoTuningReadOnlyInterface getMeteoParams();

}

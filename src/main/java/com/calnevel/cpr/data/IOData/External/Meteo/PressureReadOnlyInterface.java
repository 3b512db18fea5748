/*
 * Read-only access to a pressure record and its flight-level band.
 */
package com.calnevel.cpr.data.IOData.External.Meteo;

public interface PressureReadOnlyInterface {
  short getThePressureValue();

  short getHPa();

  MeteoProvisionFlightLayer getFlightLevelRange();

}

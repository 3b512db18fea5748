/*
 * Immutable pressure record that pairs two short values with the flight-level band they apply to.
 * All three values are fixed by the constructor and read through PressureReadOnlyInterface.
 */
package com.calnevel.cpr.data.IOData.External.Meteo;

public class Pressure implements PressureReadOnlyInterface {
  private final short thePressureValue;
  private final short hPa;
  /**
   * One of the MeteoProvisionFlightLayer bands; the constructor stores whatever it receives,
   * including null.
   */
  private final MeteoProvisionFlightLayer flightLevelRange;

  public Pressure(final short thePressureValue, final short hPa, final MeteoProvisionFlightLayer flightLevelRange) {
    this.thePressureValue = thePressureValue;
    this.hPa = hPa;
    this.flightLevelRange = flightLevelRange;
  }

  @Override
  public short getThePressureValue() {
    return this.thePressureValue;
  }

  @Override
  public short getHPa() {
    return this.hPa;
  }

  @Override
  public MeteoProvisionFlightLayer getFlightLevelRange() {
    return this.flightLevelRange;
  }
}

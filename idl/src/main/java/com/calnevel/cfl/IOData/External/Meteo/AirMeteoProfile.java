/*
 * Pairs one MeteoProvisionFlightLayer band with a temperature and a Wind.
 */
package com.calnevel.cfl.IOData.External.Meteo;

// The project's IDL-generated layer: struct AirMeteoProfile.
public final class AirMeteoProfile {
    /**
     * Defaults to ordinal 0, MeteoProvisionFlightLayer_ABOVE_465.
     */
    public MeteoProvisionFlightLayer altRange = MeteoProvisionFlightLayer.from_int(0);
    public short temperature;
    public Wind wind = new Wind();

    public AirMeteoProfile() {
    }
}

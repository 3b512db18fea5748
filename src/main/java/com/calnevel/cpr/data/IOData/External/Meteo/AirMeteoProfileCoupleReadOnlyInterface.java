package com.calnevel.cpr.data.IOData.External.Meteo;

/**
 * Read-only view pairing a level-range profile with the ground profile.
 */
public interface AirMeteoProfileCoupleReadOnlyInterface
{

    /**
     * Return the value of theAirMeteoProfile
     */
    public AirMeteoProfileReadOnlyInterface getTheAirMeteoProfile();

    /**
     * Return the value of theGroundAirMeteoProfile
     */
    public AirMeteoProfileReadOnlyInterface getTheGroundAirMeteoProfile();
}

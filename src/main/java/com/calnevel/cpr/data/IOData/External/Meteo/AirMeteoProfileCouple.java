package com.calnevel.cpr.data.IOData.External.Meteo;

/**
 * This immutable structure gathers the predicted meteo profile for a given level-range and the predicted ground meteo profile.
 */
public class AirMeteoProfileCouple implements AirMeteoProfileCoupleReadOnlyInterface
{
    private final AirMeteoProfileReadOnlyInterface _theAirMeteoProfile;
    private final AirMeteoProfileReadOnlyInterface _theGroundAirMeteoProfile;

    /**
     * Both profiles are stored as given, with no copy and no null check. Either one may therefore
     * be null when read back.
     */
    public AirMeteoProfileCouple (final AirMeteoProfileReadOnlyInterface theAirMeteoProfile, final AirMeteoProfileReadOnlyInterface theGroundAirMeteoProfile)
    {
        _theAirMeteoProfile = theAirMeteoProfile;
        _theGroundAirMeteoProfile = theGroundAirMeteoProfile;
    }

    @Override
    public AirMeteoProfileReadOnlyInterface getTheAirMeteoProfile()
    {
        return _theAirMeteoProfile;
    }

    @Override
    public AirMeteoProfileReadOnlyInterface getTheGroundAirMeteoProfile()
    {
        return _theGroundAirMeteoProfile;
    }
}

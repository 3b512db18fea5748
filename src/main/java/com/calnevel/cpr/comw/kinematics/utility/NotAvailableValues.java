package com.calnevel.cpr.comw.kinematics.utility;

/**
 * Constants of all the data types that represent the default values of a not available value.
 * The default not available value is -2e9. It is very large and still within the 32 bit signed
 * integer range.
 */
public interface NotAvailableValues
{
    /**
     * Default value that represents a not available distance
     */
    double DISTANCE_NOT_AVAILABLE = -2e9;

    /**
     * Default not available value for levels.
     */
    double LEVEL_NOT_AVAILABLE = -2e9;

    /**
     * Default not available value for time.
     */
    long TIME_NOT_AVAILABLE = -2000000000;

    /**
     * Default not available value for angle.
     */
    int ANGLE_NOT_AVAILABLE = -2000000000;

    /**
     * Default not available value for latitude.
     */
    int LATITUDE_NOT_AVAILABLE = -2000000000;

    /**
     * Default not available value for longitude.
     */
    int LONGITUDE_NOT_AVAILABLE = -2000000000;

    /**
     * Default not available value for segment ID.
     */
    int NO_ASSOCIATED_SEGMENT_ID = -2000000000;

    /**
     * Default not available value for side ID.
     */
    int NO_ASSOCIATED_SIDE_ID = -2000000000;

    /**
     * Default not available value for speed.
     */
    int SPEED_NOT_AVAILABLE = -2000000000;
}

package com.calnevel.cpr.comw.kinematics.utility;

/**
 * Static range checks against the limits in RangeLimit. Each one returns false rather than
 * throwing. NaN fails every double check, because all comparisons with NaN are false.
 */
public final class DataVerifier
{
    /**
     * Private constructor to ensure non-instantiability.
     */
    private DataVerifier()
    {
        //nothing to do.
    }

    /**
     * Check the Latitude in milliseconds value
     *
     * @param lat The latitude to check
     *
     * @return The validity of the check
     */
    public static boolean isValidLatMillisec(final int lat)
    {
        boolean valid = false;
        // The limit is 90 × 3600 × 1000 = 324,000,000, and both ends are accepted.
        // LATITUDE_NOT_AVAILABLE (-2,000,000,000) has an absolute value above it, so it is
        // rejected.
        if (Math.abs(lat) <= RangeLimit.MAX_LATITUDE_MSEC_ABS_VALUE)
        {
            valid = true;
        }

        return valid;
    }

    /**
     * Check the longitude in milliseconds value
     *
     * @param lon The longitude to check
     *
     * @return The validity of the check
     */
    public static boolean isValidLongMillisec(final int lon)
    {
        boolean valid = false;
        // The limit is 2 × 324,000,000 = 648,000,000, so both -180° and +180° are accepted.
        if (Math.abs(lon) <= RangeLimit.MAX_LONGITUDE_MSEC_ABS_VALUE)
        {
            valid = true;
        }

        return valid;
    }

    /**
     * Check the Azimuth value
     *
     * @param azimuth The azimuth to check
     *
     * @return The validity of the check
     */
    public static boolean isValidAzimuth(final int azimuth)
    {
        boolean valid = false;
        // The range is half-open, [0, 1,296,000,000). A full turn of exactly 360° is rejected and
        // must be expressed as 0.
        if (azimuth < RangeLimit.MAX_ANGLE_MSEC_VALUE
                && azimuth >= RangeLimit.MIN_ANGLE_VALUE)
        {
            valid = true;
        }

        return valid;
    }

    /**
     * Check the Arctan2 value
     *
     * @param azimuth The azimuth to check
     *
     * @return The validity of the check
     */
    public static boolean isValidArcAngle(final int azimuth)
    {
        boolean valid = false;
        // Both ends are excluded: exactly ±648,000,000 (±180°) is rejected, unlike
        // isValidLongMillisec.
        if (azimuth < RangeLimit.MAX_TANANGLE_MSEC_VALUE
                && azimuth > RangeLimit.MIN_TANANGLE_MSEC_VALUE)
        {
            valid = true;
        }

        return valid;
    }
    /**
     * Check the Latitude in Radians value
     *
     * @param lat The latitude to check
     *
     * @return The validity of the check
     */
    public static boolean isValidLatitudeRad(final double lat)
    {
        boolean valid = false;
        // The range is [-π/2, π/2], inclusive.
        if (Math.abs(lat) <= RangeLimit.MAX_LATITUDE_RAD_ABS_VALUE)
        {
            valid = true;
        }

        return valid;
    }

    /**
     * Check the longitude in Radians value
     *
     * @param lon The longitude to check
     *
     * @return The validity of the check
     */
    public static boolean isValidLongitudeRad(final double lon)
    {
        boolean valid = false;
        if (Math.abs(lon) <= RangeLimit.MAX_LONGITUDE_RAD_ABS_VALUE)
        {
            valid = true;
        }

        return valid;
    }

    /**
     * Check the Azimuth in radians value
     *
     * @param azimuth The azimuth to check
     *
     * @return The validity of the check
     */
    public static boolean isValidAzimuthRad(final double azimuth)
    {
        boolean valid = false;
        // The range is half-open, [0, 2π), matching isValidAzimuth in radians.
        if (azimuth < RangeLimit.MAX_ANGLE_RAD_VALUE
                && azimuth >= RangeLimit.MIN_ANGLE_VALUE)
        {
            valid = true;
        }

        return valid;
    }

    /**
     * Check the Arctan2 value
     *
     * @param azimuth The azimuth to check
     *
     * @return The validity of the check
     */
    public static boolean isValidArcAngleRad(final double azimuth)
    {
        boolean valid = false;
        // The interval is open, (-π, π), so an angle of exactly ±π is rejected.
        if (azimuth < RangeLimit.MAX_TANANGLE_RAD_VALUE
                && azimuth > RangeLimit.MIN_TANANGLE_RAD_VALUE)
        {
            valid = true;
        }

        return valid;
    }

    /**
     * Check the Level in metres value
     *
     * @param level The level to check
     *
     * @return The validity of the check
     */
    public static boolean isValidLevelMeter(final double level)
    {
        boolean valid = false;
        // The range is inclusive, ±100000.0032 m. LEVEL_NOT_AVAILABLE (-2e9) falls outside it.
        if (level <= RangeLimit.MAX_LEVEL_MT_VALUE
                && level >= RangeLimit.MIN_LEVEL_MT_VALUE)
        {
            valid = true;
        }
        return valid;
    }


    /**
     * Check the Distance in metres value
     *
     * @param distance The Distance to check
     *
     * @return The validity of the check
     */
    public static boolean isValidDistanceMeter(final double distance)
    {
        boolean valid = false;
        // Zero is valid here. The upper limit is 2.0037508342789244e7 m.
        if (distance <= RangeLimit.MAX_DISTANCE_MT_VALUE
                && distance >= RangeLimit.MIN_DISTANCE_VALUE)
        {
            valid = true;
        }
        return valid;
    }

    /**
     * Check the Level in feets value
     *
     * @param level The level to check
     *
     * @return The validity of the check
     */
    public static boolean isValidLevelFeet(final float level)
    {
        boolean valid = false;
        // The bounds are float values, ±100000 / 0.3048 ≈ ±328,084 ft, compared in float.
        if (level <= RangeLimit.MAX_LEVEL_FEET_VALUE
                && level >= RangeLimit.MIN_LEVEL_FEET_VALUE)
        {
            valid = true;
        }
        return valid;
    }

    /**
     * Check the Level in feets  are positive
     *
     * @param level The level to check
     *
     * @return The validity of the check
     */
    public static boolean isValidPositiveLevelFeet(final float level)
    {
        boolean valid = false;
        // Zero and negative levels are rejected here, unlike isValidLevelFeet, which accepts down
        // to the negative bound.
        if (level <= RangeLimit.MAX_LEVEL_FEET_VALUE
                && level > 0.0)
        {
            valid = true;
        }
        return valid;
    }

    /**
     * Check the Distance in Nautical Mile value
     *
     * @param distance The Distance to check
     *
     * @return The validity of the check
     */
    public static boolean isValidDistanceNM(final double distance)
    {
        boolean valid = false;
        // Zero is excluded, whereas isValidDistanceNotNegativeNM accepts it.
        if (distance <= RangeLimit.MAX_DISTANCE_NM_VALUE
                && distance > RangeLimit.MIN_DISTANCE_VALUE)
        {
            valid = true;
        }
        return valid;
    }

    /**
     * Check the Distance NM not negative value
     *
     * @param distance The Distance to check
     *
     * @return The validity of the check
     */
    public static boolean isValidDistanceNotNegativeNM(final double distance)
    {
        boolean valid = false;
        // Zero is included, and the upper bound is the same 10819.388953989872 NM.
        if (distance <= RangeLimit.MAX_DISTANCE_NM_VALUE
                && distance >= RangeLimit.MIN_DISTANCE_VALUE)
        {
            valid = true;
        }
        return valid;
    }


    /**
     * Check the time value
     *
     * @param time The time to check
     *
     * @return The validity of the check
     */
    public static boolean isValidTime(final long time)
    {
        boolean valid = false;
        // The check is strict: 0 is rejected, as is TIME_NOT_AVAILABLE (-2,000,000,000). There is
        // no upper limit.
        if (time > RangeLimit.MIN_TIME_VALUE)
        {
            valid = true;
        }
        return valid;
    }

    /**
     * Check the Level in Flight Level value
     *
     * @param level The level to check
     *
     * @return The validity of the check
     */
    public static boolean isValidLevelFL(final int level)
    {
        boolean valid = false;
        // The range is inclusive, [0, 3280].
        if (level <= RangeLimit.MAX_LEVEL_FL_VALUE
                && level >= RangeLimit.MIN_LEVEL_FL_VALUE)
        {
            valid = true;
        }
        return valid;
    }

    /**
     * Check the time value in minute (unsigned)
     *
     * @param time The time to check
     *
     * @return The validity of the check
     */
    public static boolean isValidTimeMinute(final int time)
    {
        boolean valid = false;
        // The lower bound reuses MIN_SPEED_VALUE (0), so changing that constant also changes this
        // check. There is no upper limit.
        if (time >= RangeLimit.MIN_SPEED_VALUE)
        {
            valid = true;
        }
        return valid;
    }

    /**
     * Check the speed value in tenths of knots unit.
     *
     * @param velocity The speed to check
     *
     * @return The validity of the check
     */
    public static boolean isValidSpeedTenthsKnot(final int velocity)
    {
        boolean valid = false;
        // SPEED_NOT_AVAILABLE (-2,000,000,000) is rejected. There is no upper limit.
        if (velocity >= RangeLimit.MIN_SPEED_VALUE)
        {
            valid = true;
        }
        return valid;
    }

    /**
     * Check the speed value in metres unit (not negative).
     *
     * @param velocity The speed to check
     *
     * @return The validity of the check
     */
    public static boolean isValidSpeedMeterEvot(final double velocity)
    {
        boolean valid = false;
        // The only bound is a lower one of 0, which rejects negatives and NaN.
        if (velocity >= RangeLimit.MIN_SPEED_VALUE)
        {
            valid = true;
        }
        return valid;
    }

    /**
     * Check the angle value in tenths of degree.
     * Valid angles in tenths of degree are within [-1800..1800].
     *
     * @param direction The angle to check
     *
     * @return The validity of the check
     */
    public static boolean isValidAngleTenthsDegree(final int direction)
    {
        boolean valid = false;
        // Both ends are inclusive, so -180.0° and +180.0° are accepted.
        if (direction <= RangeLimit.MAX_ANGLE_TENTHS_DEGREE_VALUE
                && direction >= RangeLimit.MIN_ANGLE_TENTHS_DEGREE_VALUE)
        {
            valid = true;
        }
        return valid;
    }

    /**
     * Check the time value in second (unsigned)
     *
     * @param time The time to check
     *
     * @return The validity of the check
     */
    public static boolean isValidTimeSecond(final int time)
    {
        boolean valid = false;
        // Like isValidTimeMinute, the lower bound of 0 comes from MIN_SPEED_VALUE.
        if (time >= RangeLimit.MIN_SPEED_VALUE)
        {
            valid = true;
        }
        return valid;
    }
}

package com.calnevel.cpr.comw.kinematics.utility;

/**
 * Constants of all the range limits of the valid types
 */
public interface RangeLimit
{
    /**
     * Minimum valid value for a distance, in m and NM.
     */
    double MIN_DISTANCE_VALUE = 0;

    /**
     * Maximum valid value for a distance, in NM.
     */
    double MAX_DISTANCE_NM_VALUE = 10819.388953989872;

    /**
     * Maximum valid value for a distance, in m.
     */
    double MAX_DISTANCE_MT_VALUE = 2.0037508342789244e7;

    /**
     * Maximum valid value for a geographical distance, in m.
     */
    double MAX_GEO_DISTANCE_MT_VALUE = 1.9e7;

    /**
     * Minimum valid value for a level, in feet.
     *
     * @unit feet
     */
    float MIN_LEVEL_FEET_VALUE = -100000 / 0.3048f;

    /**
     * Maximum valid value for a level, in feet.
     *
     * @unit feet
     */
    float MAX_LEVEL_FEET_VALUE = 100000 / 0.3048f;

    /**
     * Minimum valid values for a level, in metres.
     *
     * @unit m
     */
    double MIN_LEVEL_MT_VALUE = -100000.0032d;

    /**
     * Maximum valid value for a level, in metres.
     *
     * @unit m
     */
    double MAX_LEVEL_MT_VALUE = 100000.0032d;

    /**
     * Minimum valid value for a level, in Flight Level.
     *
     * @unit FL
     */
    int MIN_LEVEL_FL_VALUE = 0;

    /**
     * Maximum valid value for a level, in Flight Level.
     *
     * @unit FL
     */
    int MAX_LEVEL_FL_VALUE = 3280;


    /**
     * Minimum valid value for a time, in seconds
     */
    long MIN_TIME_VALUE = 0;

    /**
     * Minimum valid value for speed.
     */
    int MIN_SPEED_VALUE = 0;

    /**
     * Maximum value for an angle, in radians.
     */
    double MAX_ANGLE_RAD_VALUE = 2.0 * Math.PI;

    /**
     * Minimum valid value for an angle.
     */
    int MIN_ANGLE_VALUE = 0;

    /**
     * Maximum valid value for an angle, in milliseconds.
     */
    int MAX_ANGLE_MSEC_VALUE = 360 * 60 * 60 * 1000;

    /**
     * Minimum value for an arc tangent value, in radians.
     */
    double MIN_TANANGLE_RAD_VALUE  = -Math.PI;

    /**
     * Maximum value for an arc tangent value, in radians.
     */
    double MAX_TANANGLE_RAD_VALUE = Math.PI;

    /**
     * Minimum value for arc tangent value, in milliseconds.
     */
    int MIN_TANANGLE_MSEC_VALUE = - MAX_ANGLE_MSEC_VALUE / 2;

    /**
     * Maximum value for an arc tangent value, in milliseconds.
     */
    int MAX_TANANGLE_MSEC_VALUE = MAX_ANGLE_MSEC_VALUE / 2;

    /**
     * Maximum absolute valid value for a latitude, in radians.
     */
    double MAX_LATITUDE_RAD_ABS_VALUE = Math.PI / 2.0;

    /**
     * Maximum absolute valid value for a longitude, in radians.
     */
    double MAX_LONGITUDE_RAD_ABS_VALUE = Math.PI;

    /**
     * Maximum absolute value for a latitude, in milliseconds.
     */
    int MAX_LATITUDE_MSEC_ABS_VALUE = 90 * 60 * 60 * 1000;

    /**
     * Maximum absolute value for a longitude, in milliseconds.
     */
    int MAX_LONGITUDE_MSEC_ABS_VALUE = 2 * MAX_LATITUDE_MSEC_ABS_VALUE;

    /**
     * Minimum value for an angle, in tenths of degree.
     */
    int MIN_ANGLE_TENTHS_DEGREE_VALUE = -1800;

    /**
     * Maximum value for an angle, in tenths of degree.
     */
    int MAX_ANGLE_TENTHS_DEGREE_VALUE = 1800;

    /**
     * Precision of a double value, in Euclidean distance.
     */
    double EPSILON = 1.0e-12;
}

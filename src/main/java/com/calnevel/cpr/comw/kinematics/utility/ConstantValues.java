package com.calnevel.cpr.comw.kinematics.utility;

/**
 * This interface defines the constant values used as
 * indeces and conditions values.
 *
 */
public interface ConstantValues
{
    /**
     * Named numeric literals used as indices and condition values. All of them are doubles, so
     * arithmetic that mixes them with ints produces double results.
     */
    public static final double  CONST_1                         = 1.0;
    public static final double  CONST_2                         = 2.0;
    public static final double  CONST_3                         = 3.0;
    public static final double  CONST_4                         = 4.0;
    public static final double  CONST_6                         = 6.0;
    public static final double  CONST_10                        = 10.0;
    public static final double  CONST_16                        = 16.0;
    public static final double  CONST_20                        = 20.0;
    public static final double  CONST_60                        = 60.0;
    public static final double  CONST_180                       = 180.0;
    public static final double  CONST_1000                      = 1000.0;
    /**
     * CIRCLE_RAD is 2π and CIRCLE_QUARTER_RAD is π/2, written as literals. They are equal in
     * double precision to Math.PI * 2 and Math.PI / 2.
     */
    public static final double  CIRCLE_RAD                      = 6.283185307179586; // Radiants
    public static final double  CIRCLE_QUARTER_RAD              = 1.5707963267948966; // Radiants
    // This constant defines the limit of the iteration number fo the main loop algortihms
    public static final short   MAX_NUM_ITERATION               = 100;
    // This constant defines the limit of the extrapolation points, over the last trajectory point, to use in the operation of the
    // Area based calculations using reference point
    public static final short   MAX_NUM_EXTRAP_AREAREF_POINT    = 100;
    // This constant defines the limit of the subdivisions that can be applied over the configured distance in the extrapolation algorithm
    public static final short   MAX_NUM_EXTRAP_POINT_SUBDIVISION = 100;
    // This constant defines the limit of the extrapolation points, over the last segment point, to use in the arc computation of the
    // Intersection between the seriation line and the level area object
    public static final short   MAX_NUM_EXTRAP_ARC_POINT        = 100;
    // This constant defines the number of polynominal coefficients of the curve
    public static final short   NUM_COEFFICIENTS                = 4;
}

package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

@SuppressWarnings("SameReturnValue")
public interface OctantReadOnlyInterface extends Comparable<OctantReadOnlyInterface> {
    /**
     * Longitudes past 180 stay unwrapped, for example 240 rather than -120, so each LONG_1 equals
     * its LONG_0 plus 90.
     */
    public final static float I_LONG_0=-30.0F;
    public final static float I_LONG_1=60.0F;
    public final static float J_LONG_0=60.0F;
    public final static float J_LONG_1=150.0F;
    public final static float K_LONG_0=150.0F;
    public final static float K_LONG_1=240.0F;
    public final static float L_LONG_0=240.0F;
    public final static float L_LONG_1=330.0F;
    public final static float M_LONG_0=-30.0F;
    public final static float M_LONG_1=60.0F;
    public final static float N_LONG_0=60.0F;
    public final static float N_LONG_1=150.0F;
    public final static float O_LONG_0=150.0F;
    public final static float O_LONG_1=240.0F;
    public final static float P_LONG_0=240.0F;
    public final static float P_LONG_1=330.0F;
    // Northern
    public final static float I_LAT_0=90.0F;
    public final static float I_LAT_1=0.0F;
    public final static float J_LAT_0=90.0F;
    public final static float J_LAT_1=0.0F;
    public final static float K_LAT_0=90.0F;
    public final static float K_LAT_1=0.0F;
    public final static float L_LAT_0=90.0F;
    public final static float L_LAT_1=0.0F;
    // Southern
    public final static float M_LAT_0=0.0F;
    public final static float M_LAT_1=-90.0F;
    public final static float N_LAT_0=0.0F;
    public final static float N_LAT_1=-90.0F;
    public final static float O_LAT_0=0.0F;
    public final static float O_LAT_1=-90.0F;
    public final static float P_LAT_0=0.0F;
    public final static float P_LAT_1=-90.0F;
    
    OctantId getTheId();
    float getLat0();
    float getLong0();
    float getLat1();
    float getLong1();
}

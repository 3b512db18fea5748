/*
 * Per-aerodrome settings holding its runway list; object fields start non-null and numbers at
 * zero.
 */
package com.calnevel.cfl.IOData.External.Airspace.Aerodromes;

// The project's IDL-generated layer: struct AerodromeData.
public final class AerodromeData {
    public float QNH;
    /**
     * from_int(0) gives AltitudeCorrection_PLUS_0 as the default.
     */
    public com.calnevel.cfl.IOData.Common.Utility.BasicQuantities.AltitudeCorrection altitudeCorrection = com.calnevel.cfl.IOData.Common.Utility.BasicQuantities.AltitudeCorrection.from_int(0);
    public com.calnevel.cfl.IOData.Common.BasicATM.Airspace.ModeSCapability modeSCapability = com.calnevel.cfl.IOData.Common.BasicATM.Airspace.ModeSCapability.from_int(0);
    /**
     * The name is a char array, unlike the String names elsewhere, and starts empty.
     */
    public char[] name = new char[0];
    public RunwayData[] runways = new RunwayData[0];
    public short transitionLevel;

    public AerodromeData() {
    }
}

/*
 * A configuration name with the date and time it starts; both default to an empty string and an
 * all-zero DateTime.
 */
package com.calnevel.cfl.IOData.External.Airspace.Aerodromes;

// The project's IDL-generated layer: struct NextAerodromeGroupConfig.
public final class NextAerodromeGroupConfig {
    public String config = "";
    public com.calnevel.cfl.IOData.Common.Utility.Time.DateTime startTime = new com.calnevel.cfl.IOData.Common.Utility.Time.DateTime();

    public NextAerodromeGroupConfig() {
    }
}

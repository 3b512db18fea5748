/*
 * A named group of aerodromes with its current and optional next configuration, version stamp and
 * optional latest request id.
 */
package com.calnevel.cfl.IOData.External.Airspace.Aerodromes;

// The project's IDL-generated layer: struct AerodromeGroupData.
public final class AerodromeGroupData {
    public AerodromeData[] aerodromes = new AerodromeData[0];
    public String currentConfig = "";
    public boolean isDefault;
    public boolean isUpdated;
    /**
     * AerodromeGroupDataTypeSupport passes this field's name to its base constructor.
     */
    public String name = "";
    public OptNextAerodromeGroupConfig nextConfig = new OptNextAerodromeGroupConfig();
    public com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp techStamp = new com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp();
    public OptRequestId theLatestRequestId = new OptRequestId();

    public AerodromeGroupData() {
    }
}

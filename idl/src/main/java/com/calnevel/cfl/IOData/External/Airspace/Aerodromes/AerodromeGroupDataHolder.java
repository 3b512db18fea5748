package com.calnevel.cfl.IOData.External.Airspace.Aerodromes;

// The project's IDL-generated layer: DCPS holder of AerodromeGroupData.
public final class AerodromeGroupDataHolder {
    public AerodromeGroupData value;

    public AerodromeGroupDataHolder() {
    }
}

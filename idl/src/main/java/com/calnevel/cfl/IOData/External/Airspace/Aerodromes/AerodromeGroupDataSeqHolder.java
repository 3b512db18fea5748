package com.calnevel.cfl.IOData.External.Airspace.Aerodromes;

// The project's IDL-generated layer: DCPS seqHolder of AerodromeGroupData.
public final class AerodromeGroupDataSeqHolder {
    public AerodromeGroupData[] value;

    public AerodromeGroupDataSeqHolder() {
    }
}

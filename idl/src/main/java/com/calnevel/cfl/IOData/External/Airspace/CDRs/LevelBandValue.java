package com.calnevel.cfl.IOData.External.Airspace.CDRs;

// The project's IDL-generated layer: struct LevelBandValue.
public final class LevelBandValue {
    public short lower;
    public short upper;

    public LevelBandValue() {
    }
}

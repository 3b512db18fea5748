package com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules;

// The project's IDL-generated layer: struct LevelLayer.
public final class LevelLayer {
    public short lower;
    public short upper;

    public LevelLayer() {
    }
}

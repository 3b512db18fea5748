package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: struct AftnCsnsOfSystem.
public final class AftnCsnsOfSystem {

    public AftnCsnsOfSystem() {
    }
}

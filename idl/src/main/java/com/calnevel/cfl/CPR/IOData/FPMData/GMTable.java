package com.calnevel.cfl.CPR.IOData.FPMData;

// The project's IDL-generated layer: struct GMTable.
public final class GMTable {

    public GMTable() {
    }
}

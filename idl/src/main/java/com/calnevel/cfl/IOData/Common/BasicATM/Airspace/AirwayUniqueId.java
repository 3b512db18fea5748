package com.calnevel.cfl.IOData.Common.BasicATM.Airspace;

// The project's IDL-generated layer: struct AirwayUniqueId.
public final class AirwayUniqueId {
    public String area = "";
    public String theName = "";

    public AirwayUniqueId() {
    }
}

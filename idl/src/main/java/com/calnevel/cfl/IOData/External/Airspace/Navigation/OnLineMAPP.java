package com.calnevel.cfl.IOData.External.Airspace.Navigation;

// The project's IDL-generated layer: struct OnLineMAPP.
public final class OnLineMAPP {
    public boolean isDefault;
    public String mapp = "";

    public OnLineMAPP() {
    }
}

package com.calnevel.cfl.IOData.External.Airspace.Aerodromes;

// The project's IDL-generated layer: struct DurationSeconds.
public final class DurationSeconds {
    public int max;
    public int min;
    public String unit = "";
    public int value;

    public DurationSeconds() {
    }
}

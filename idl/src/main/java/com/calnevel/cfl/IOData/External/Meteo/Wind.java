package com.calnevel.cfl.IOData.External.Meteo;

// The project's IDL-generated layer: struct Wind.
public final class Wind {
    public short direction;
    public int speed;

    public Wind() {
    }
}

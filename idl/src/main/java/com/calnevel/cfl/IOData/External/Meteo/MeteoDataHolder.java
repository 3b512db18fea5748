package com.calnevel.cfl.IOData.External.Meteo;

// The project's IDL-generated layer: DCPS holder of MeteoData.
public final class MeteoDataHolder {
    public MeteoData value;

    public MeteoDataHolder() {
    }
}

package com.calnevel.cfl.IOData.External.Meteo;

// The project's IDL-generated layer: DCPS seqHolder of MeteoData.
public final class MeteoDataSeqHolder {
    public MeteoData[] value;

    public MeteoDataSeqHolder() {
    }
}

package com.calnevel.cfl.IOData.External.Meteo;

// The project's IDL-generated layer: DCPS dataWriter of MeteoData.
public final class MeteoDataDataWriter extends DDS.DataWriterImpl<MeteoData> {
    public int get_key_value(MeteoDataHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}

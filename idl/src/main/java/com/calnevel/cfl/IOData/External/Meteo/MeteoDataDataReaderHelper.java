package com.calnevel.cfl.IOData.External.Meteo;

// The project's IDL-generated layer: DCPS dataReaderHelper of MeteoData.
public final class MeteoDataDataReaderHelper {
    private MeteoDataDataReaderHelper() {
    }

    public static MeteoDataDataReader narrow(DDS.DataReader r) {
        return (MeteoDataDataReader) r;
    }
}

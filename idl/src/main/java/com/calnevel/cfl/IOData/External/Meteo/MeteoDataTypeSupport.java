/*
 * Ties MeteoData to MeteoDataDataReader and MeteoDataDataWriter, returning a new one from each
 * factory call.
 */
package com.calnevel.cfl.IOData.External.Meteo;

// The project's IDL-generated layer: DCPS typeSupport of MeteoData.
public final class MeteoDataTypeSupport extends DDS.TypeSupportImpl<MeteoData> {
    public MeteoDataTypeSupport() {
        // Names periodId, a short field of MeteoData, after the class.
        super(MeteoData.class, "periodId");
    }

    @Override
    protected DDS.DataReaderImpl<MeteoData> createDataReader() {
        return new MeteoDataDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<MeteoData> createDataWriter() {
        return new MeteoDataDataWriter();
    }
}

/*
 * Connects DatalinkFlightData to the DDS type-support base. It gives the superclass the struct's
 * class and overrides both factory methods so that they return this type's own reader and writer
 * subclasses.
 */
package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: DCPS typeSupport of DatalinkFlightData.
public final class DatalinkFlightDataTypeSupport extends DDS.TypeSupportImpl<DatalinkFlightData> {
    public DatalinkFlightDataTypeSupport() {
        super(DatalinkFlightData.class);
    }

    @Override
    protected DDS.DataReaderImpl<DatalinkFlightData> createDataReader() {
        return new DatalinkFlightDataDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<DatalinkFlightData> createDataWriter() {
        return new DatalinkFlightDataDataWriter();
    }
}

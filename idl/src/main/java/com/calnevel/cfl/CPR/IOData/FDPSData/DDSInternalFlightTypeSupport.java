/*
 * Hands DDSInternalFlight.class to DDS.TypeSupportImpl and overrides its two factory hooks to
 * build the DDSInternalFlight reader and writer.
 */
package com.calnevel.cfl.CPR.IOData.FDPSData;

// The project's IDL-generated layer: DCPS typeSupport of DDSInternalFlight.
public final class DDSInternalFlightTypeSupport extends DDS.TypeSupportImpl<DDSInternalFlight> {
    public DDSInternalFlightTypeSupport() {
        super(DDSInternalFlight.class);
    }

    @Override
    protected DDS.DataReaderImpl<DDSInternalFlight> createDataReader() {
        // Creates one new reader per call and keeps none.
        return new DDSInternalFlightDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<DDSInternalFlight> createDataWriter() {
        return new DDSInternalFlightDataWriter();
    }
}

/*
 * Ties ExternalFlight to its own reader and writer classes; each factory override returns a new
 * instance on every call.
 */
package com.calnevel.cfl.IOData.External.Flight;

// The project's IDL-generated layer: DCPS typeSupport of ExternalFlight.
public final class ExternalFlightTypeSupport extends DDS.TypeSupportImpl<ExternalFlight> {
    public ExternalFlightTypeSupport() {
        // Only the class is passed here, with no field name after it.
        super(ExternalFlight.class);
    }

    @Override
    protected DDS.DataReaderImpl<ExternalFlight> createDataReader() {
        return new ExternalFlightDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<ExternalFlight> createDataWriter() {
        return new ExternalFlightDataWriter();
    }
}

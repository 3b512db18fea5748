/*
 * Binds InterWPDataResponse to its typed DDS reader and writer through the superclass constructor
 * and two factory hooks.
 */
package com.fourflight.ffl.WP.WPSubSystem.InterConsole;

// The project's IDL-generated layer: DCPS typeSupport of InterWPDataResponse.
public final class InterWPDataResponseTypeSupport extends DDS.TypeSupportImpl<InterWPDataResponse> {
    public InterWPDataResponseTypeSupport() {
        super(InterWPDataResponse.class);
    }

    @Override
    protected DDS.DataReaderImpl<InterWPDataResponse> createDataReader() {
        return new InterWPDataResponseDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<InterWPDataResponse> createDataWriter() {
        // The writer made here is the one whose get_key_value fills an InterWPDataResponseHolder.
        return new InterWPDataResponseDataWriter();
    }
}

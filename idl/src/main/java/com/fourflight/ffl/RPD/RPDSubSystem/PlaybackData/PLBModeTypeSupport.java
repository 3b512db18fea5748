/*
 * Connects PLBMode to PLBModeDataReader and PLBModeDataWriter through the factory hooks of the
 * base type-support class.
 */
package com.fourflight.ffl.RPD.RPDSubSystem.PlaybackData;

// The project's IDL-generated layer: DCPS typeSupport of PLBMode.
public final class PLBModeTypeSupport extends DDS.TypeSupportImpl<PLBMode> {
    public PLBModeTypeSupport() {
        // Hands the base the PLBMode class object.
        super(PLBMode.class);
    }

    @Override
    protected DDS.DataReaderImpl<PLBMode> createDataReader() {
        return new PLBModeDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<PLBMode> createDataWriter() {
        return new PLBModeDataWriter();
    }
}

/*
 * Binds OperationalRoomConfiguration to its own reader and writer classes, which the DDS
 * type-support base gets from the two factory overrides.
 */
package com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData;

// The project's IDL-generated layer: DCPS typeSupport of OperationalRoomConfiguration.
public final class OperationalRoomConfigurationTypeSupport extends DDS.TypeSupportImpl<OperationalRoomConfiguration> {
    public OperationalRoomConfigurationTypeSupport() {
        // The class literal hands the base the sample type at runtime.
        super(OperationalRoomConfiguration.class);
    }

    @Override
    protected DDS.DataReaderImpl<OperationalRoomConfiguration> createDataReader() {
        // Its concrete class is the one narrow casts to.
        return new OperationalRoomConfigurationDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<OperationalRoomConfiguration> createDataWriter() {
        return new OperationalRoomConfigurationDataWriter();
    }
}

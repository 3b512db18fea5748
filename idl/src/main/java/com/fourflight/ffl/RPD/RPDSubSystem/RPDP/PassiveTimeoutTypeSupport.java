/*
 * Registers PassiveTimeout with the DDS type-support base and supplies its typed reader and writer
 * from the factory overrides.
 */
package com.fourflight.ffl.RPD.RPDSubSystem.RPDP;

// The project's IDL-generated layer: DCPS typeSupport of PassiveTimeout.
public final class PassiveTimeoutTypeSupport extends DDS.TypeSupportImpl<PassiveTimeout> {
    public PassiveTimeoutTypeSupport() {
        super(PassiveTimeout.class);
    }

    @Override
    protected DDS.DataReaderImpl<PassiveTimeout> createDataReader() {
        // This is the class PassiveTimeoutDataReaderHelper.narrow casts to.
        return new PassiveTimeoutDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<PassiveTimeout> createDataWriter() {
        return new PassiveTimeoutDataWriter();
    }
}

/*
 * Links SerialNumberPerPartners to its typed reader and writer: the constructor hands the element
 * class to the base, and the two overrides supply the type-specific subclasses the base creates on
 * demand.
 */
package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS typeSupport of SerialNumberPerPartners.
public final class SerialNumberPerPartnersTypeSupport extends DDS.TypeSupportImpl<SerialNumberPerPartners> {
    public SerialNumberPerPartnersTypeSupport() {
        super(SerialNumberPerPartners.class);
    }

    @Override
    protected DDS.DataReaderImpl<SerialNumberPerPartners> createDataReader() {
        return new SerialNumberPerPartnersDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<SerialNumberPerPartners> createDataWriter() {
        return new SerialNumberPerPartnersDataWriter();
    }
}

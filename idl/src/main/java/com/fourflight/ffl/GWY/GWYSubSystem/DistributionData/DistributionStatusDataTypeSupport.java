/*
 * Supplies DistributionStatusData to the DDS type-support base. The constructor registers the
 * class, and the factory methods create the typed reader and writer.
 */
package com.fourflight.ffl.GWY.GWYSubSystem.DistributionData;

// The project's IDL-generated layer: DCPS typeSupport of DistributionStatusData.
public final class DistributionStatusDataTypeSupport extends DDS.TypeSupportImpl<DistributionStatusData> {
    public DistributionStatusDataTypeSupport() {
        super(DistributionStatusData.class);
    }

    @Override
    protected DDS.DataReaderImpl<DistributionStatusData> createDataReader() {
        return new DistributionStatusDataDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<DistributionStatusData> createDataWriter() {
        // Its writer adds get_key_value to the base writer.
        return new DistributionStatusDataDataWriter();
    }
}

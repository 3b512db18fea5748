/*
 * Lets the DDS type-support base create PreDefRespPhone readers and writers by overriding its two
 * factory methods with the typed subclasses.
 */
package com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData;

// The project's IDL-generated layer: DCPS typeSupport of PreDefRespPhone.
public final class PreDefRespPhoneTypeSupport extends DDS.TypeSupportImpl<PreDefRespPhone> {
    public PreDefRespPhoneTypeSupport() {
        // Passes the PreDefRespPhone class object up to the base.
        super(PreDefRespPhone.class);
    }

    @Override
    protected DDS.DataReaderImpl<PreDefRespPhone> createDataReader() {
        return new PreDefRespPhoneDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<PreDefRespPhone> createDataWriter() {
        return new PreDefRespPhoneDataWriter();
    }
}

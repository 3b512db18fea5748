/*
 * Binds AutomaticUpdateAerodromeQNHEnabled to the type-support base and supplies its concrete
 * reader and writer subclasses. The typed read, take and key-lookup methods come from those
 * subclasses.
 */
package com.fourflight.ffl.EDM.DPM.WPData.WPGeneral_CategoryData;

// The project's IDL-generated layer: DCPS typeSupport of AutomaticUpdateAerodromeQNHEnabled.
public final class AutomaticUpdateAerodromeQNHEnabledTypeSupport extends DDS.TypeSupportImpl<AutomaticUpdateAerodromeQNHEnabled> {
    public AutomaticUpdateAerodromeQNHEnabledTypeSupport() {
        super(AutomaticUpdateAerodromeQNHEnabled.class);
    }

    @Override
    protected DDS.DataReaderImpl<AutomaticUpdateAerodromeQNHEnabled> createDataReader() {
        // Builds a fresh reader per call, and LPFunctionStatus-style helpers rely on its type when
        // casting.
        return new AutomaticUpdateAerodromeQNHEnabledDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<AutomaticUpdateAerodromeQNHEnabled> createDataWriter() {
        return new AutomaticUpdateAerodromeQNHEnabledDataWriter();
    }
}

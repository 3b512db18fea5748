/*
 * Ties EnableDisableMonitorRejectionList to the generic type-support base and supplies its
 * concrete reader and writer subclasses. Entities built through this support therefore expose the
 * typed read, take and key-lookup methods.
 */
package com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData;

// The project's IDL-generated layer: DCPS typeSupport of EnableDisableMonitorRejectionList.
public final class EnableDisableMonitorRejectionListTypeSupport extends DDS.TypeSupportImpl<EnableDisableMonitorRejectionList> {
    public EnableDisableMonitorRejectionListTypeSupport() {
        // The struct's class object is handed to the base as the type this support serves.
        super(EnableDisableMonitorRejectionList.class);
    }

    @Override
    protected DDS.DataReaderImpl<EnableDisableMonitorRejectionList> createDataReader() {
        // Each call returns a new reader, so no instance is shared between calls.
        return new EnableDisableMonitorRejectionListDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<EnableDisableMonitorRejectionList> createDataWriter() {
        return new EnableDisableMonitorRejectionListDataWriter();
    }
}

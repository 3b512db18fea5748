/*
 * Binds DLRejectedAicraftCriteriaList to the DDS type-support base. It hands the superclass the
 * class object and overrides the reader and writer factories to return this struct's typed
 * subclasses, which is what lets the helper's narrow cast succeed on readers created here.
 */
package com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData;

// The project's IDL-generated layer: DCPS typeSupport of DLRejectedAicraftCriteriaList.
public final class DLRejectedAicraftCriteriaListTypeSupport extends DDS.TypeSupportImpl<DLRejectedAicraftCriteriaList> {
    public DLRejectedAicraftCriteriaListTypeSupport() {
        super(DLRejectedAicraftCriteriaList.class);
    }

    @Override
    protected DDS.DataReaderImpl<DLRejectedAicraftCriteriaList> createDataReader() {
        return new DLRejectedAicraftCriteriaListDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<DLRejectedAicraftCriteriaList> createDataWriter() {
        return new DLRejectedAicraftCriteriaListDataWriter();
    }
}

/*
 * Ties ATSUResponsibility to the type-support base and names the typed reader and writer it
 * creates.
 */
package com.fourflight.ffl.EDM.DPM.WPData.WPDataLink_Category_Data;

// The project's IDL-generated layer: DCPS typeSupport of ATSUResponsibility.
public final class ATSUResponsibilityTypeSupport extends DDS.TypeSupportImpl<ATSUResponsibility> {
    public ATSUResponsibilityTypeSupport() {
        super(ATSUResponsibility.class);
    }

    @Override
    protected DDS.DataReaderImpl<ATSUResponsibility> createDataReader() {
        // Returning this subclass lets ATSUResponsibilityDataReaderHelper.narrow cast readers
        // built here.
        return new ATSUResponsibilityDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<ATSUResponsibility> createDataWriter() {
        return new ATSUResponsibilityDataWriter();
    }
}

/*
 * Maps SFPLSurvFilter to SFPLSurvFilterDataReader and SFPLSurvFilterDataWriter through two
 * overridden factory methods, and registers only the class with the base constructor.
 */
package com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters;

// The project's IDL-generated layer: DCPS typeSupport of SFPLSurvFilter.
public final class SFPLSurvFilterTypeSupport extends DDS.TypeSupportImpl<SFPLSurvFilter> {
    public SFPLSurvFilterTypeSupport() {
        super(SFPLSurvFilter.class);
    }

    @Override
    protected DDS.DataReaderImpl<SFPLSurvFilter> createDataReader() {
        // Returning this class is what lets SFPLSurvFilterDataReaderHelper.narrow cast the result.
        return new SFPLSurvFilterDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<SFPLSurvFilter> createDataWriter() {
        return new SFPLSurvFilterDataWriter();
    }
}

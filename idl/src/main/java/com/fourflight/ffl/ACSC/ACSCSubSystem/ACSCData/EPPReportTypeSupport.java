/*
 * Registers EPPReport with the generic type support. Its factory overrides create the typed reader
 * and writer that EPPReportDataReaderHelper.narrow can cast to.
 */
package com.fourflight.ffl.ACSC.ACSCSubSystem.ACSCData;

// The project's IDL-generated layer: DCPS typeSupport of EPPReport.
public final class EPPReportTypeSupport extends DDS.TypeSupportImpl<EPPReport> {
    public EPPReportTypeSupport() {
        super(EPPReport.class);
    }

    @Override
    protected DDS.DataReaderImpl<EPPReport> createDataReader() {
        return new EPPReportDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<EPPReport> createDataWriter() {
        return new EPPReportDataWriter();
    }
}

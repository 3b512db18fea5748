/*
 * Binds the Indicators class to the inherited type support and supplies its concrete reader and
 * writer, the reader being the type IndicatorsDataReaderHelper.narrow casts to.
 */
package com.calnevel.cfl.IOData.Common.BasicATM.AnalysisAndFunctionalData;

// The project's IDL-generated layer: DCPS typeSupport of Indicators.
public final class IndicatorsTypeSupport extends DDS.TypeSupportImpl<Indicators> {
    public IndicatorsTypeSupport() {
        // No key field name is passed here, only the class.
        super(Indicators.class);
    }

    @Override
    protected DDS.DataReaderImpl<Indicators> createDataReader() {
        return new IndicatorsDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<Indicators> createDataWriter() {
        return new IndicatorsDataWriter();
    }
}

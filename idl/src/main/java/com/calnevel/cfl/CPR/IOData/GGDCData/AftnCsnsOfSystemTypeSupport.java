/*
 * Connects AftnCsnsOfSystem to DDS.TypeSupportImpl: the struct's class goes to the super
 * constructor, and the hooks return the typed reader and writer.
 */
package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS typeSupport of AftnCsnsOfSystem.
public final class AftnCsnsOfSystemTypeSupport extends DDS.TypeSupportImpl<AftnCsnsOfSystem> {
    public AftnCsnsOfSystemTypeSupport() {
        super(AftnCsnsOfSystem.class);
    }

    @Override
    protected DDS.DataReaderImpl<AftnCsnsOfSystem> createDataReader() {
        return new AftnCsnsOfSystemDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<AftnCsnsOfSystem> createDataWriter() {
        // Builds a new writer per call.
        return new AftnCsnsOfSystemDataWriter();
    }
}

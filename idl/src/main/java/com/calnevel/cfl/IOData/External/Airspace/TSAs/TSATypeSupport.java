/*
 * Pairs the TSA class with TSADataReader and TSADataWriter, passing "name", the name of a TSA
 * field, to the base constructor.
 */
package com.calnevel.cfl.IOData.External.Airspace.TSAs;

// The project's IDL-generated layer: DCPS typeSupport of TSA.
public final class TSATypeSupport extends DDS.TypeSupportImpl<TSA> {
    public TSATypeSupport() {
        super(TSA.class, "name");
    }

    @Override
    protected DDS.DataReaderImpl<TSA> createDataReader() {
        return new TSADataReader();
    }

    @Override
    protected DDS.DataWriterImpl<TSA> createDataWriter() {
        return new TSADataWriter();
    }
}

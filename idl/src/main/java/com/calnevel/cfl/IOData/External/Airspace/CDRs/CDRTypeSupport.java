/*
 * Registers CDR with the DDS type-support base and returns its typed reader and writer.
 */
package com.calnevel.cfl.IOData.External.Airspace.CDRs;

// The project's IDL-generated layer: DCPS typeSupport of CDR.
public final class CDRTypeSupport extends DDS.TypeSupportImpl<CDR> {
    public CDRTypeSupport() {
        // "portionOfAirway" matches CDR's airway portion field.
        super(CDR.class, "portionOfAirway");
    }

    @Override
    protected DDS.DataReaderImpl<CDR> createDataReader() {
        return new CDRDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<CDR> createDataWriter() {
        return new CDRDataWriter();
    }
}

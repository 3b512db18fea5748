/*
 * Supplies FDOMessageDataReader and FDOMessageDataWriter from its factory methods and registers
 * FDOMessage.class with the base, passing no field name.
 */
package com.calnevel.cfl.IOData.External.FDO.FDOMessages;

// The project's IDL-generated layer: DCPS typeSupport of FDOMessage.
public final class FDOMessageTypeSupport extends DDS.TypeSupportImpl<FDOMessage> {
    public FDOMessageTypeSupport() {
        super(FDOMessage.class);
    }

    @Override
    protected DDS.DataReaderImpl<FDOMessage> createDataReader() {
        // A reader created here passes the cast in FDOMessageDataReaderHelper.narrow.
        return new FDOMessageDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<FDOMessage> createDataWriter() {
        return new FDOMessageDataWriter();
    }
}

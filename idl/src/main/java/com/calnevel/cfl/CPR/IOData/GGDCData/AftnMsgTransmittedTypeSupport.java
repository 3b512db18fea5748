/*
 * Binds AftnMsgTransmitted to its typed reader and writer: the constructor gives the base the
 * element class, and the overrides create the matching subclasses whenever the base asks.
 */
package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS typeSupport of AftnMsgTransmitted.
public final class AftnMsgTransmittedTypeSupport extends DDS.TypeSupportImpl<AftnMsgTransmitted> {
    public AftnMsgTransmittedTypeSupport() {
        super(AftnMsgTransmitted.class);
    }

    @Override
    protected DDS.DataReaderImpl<AftnMsgTransmitted> createDataReader() {
        return new AftnMsgTransmittedDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<AftnMsgTransmitted> createDataWriter() {
        return new AftnMsgTransmittedDataWriter();
    }
}

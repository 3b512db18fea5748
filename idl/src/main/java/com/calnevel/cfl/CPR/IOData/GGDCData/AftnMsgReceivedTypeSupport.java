/*
 * Binds the AftnMsgReceived type to its own reader and writer classes: the constructor passes the
 * element class to the base, and the two factory overrides return the typed subclasses.
 */
package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS typeSupport of AftnMsgReceived.
public final class AftnMsgReceivedTypeSupport extends DDS.TypeSupportImpl<AftnMsgReceived> {
    public AftnMsgReceivedTypeSupport() {
        super(AftnMsgReceived.class);
    }

    @Override
    protected DDS.DataReaderImpl<AftnMsgReceived> createDataReader() {
        return new AftnMsgReceivedDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<AftnMsgReceived> createDataWriter() {
        return new AftnMsgReceivedDataWriter();
    }
}

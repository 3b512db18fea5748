/*
 * Ties OldiMsgReceived to its typed reader and writer: the class goes to the base constructor, and
 * the factory overrides produce the type-specific subclasses for the base to hand out.
 */
package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS typeSupport of OldiMsgReceived.
public final class OldiMsgReceivedTypeSupport extends DDS.TypeSupportImpl<OldiMsgReceived> {
    public OldiMsgReceivedTypeSupport() {
        super(OldiMsgReceived.class);
    }

    @Override
    protected DDS.DataReaderImpl<OldiMsgReceived> createDataReader() {
        return new OldiMsgReceivedDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<OldiMsgReceived> createDataWriter() {
        return new OldiMsgReceivedDataWriter();
    }
}

/*
 * Connects OldiMsgTransmitted with its typed reader and writer: the base receives the element
 * class, and the overrides create the subclasses whose methods accept the typed holders.
 */
package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS typeSupport of OldiMsgTransmitted.
public final class OldiMsgTransmittedTypeSupport extends DDS.TypeSupportImpl<OldiMsgTransmitted> {
    public OldiMsgTransmittedTypeSupport() {
        super(OldiMsgTransmitted.class);
    }

    @Override
    protected DDS.DataReaderImpl<OldiMsgTransmitted> createDataReader() {
        return new OldiMsgTransmittedDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<OldiMsgTransmitted> createDataWriter() {
        return new OldiMsgTransmittedDataWriter();
    }
}

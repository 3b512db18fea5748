/*
 * Couples OldiMsgReferences to its own reader and writer: the constructor passes the element class
 * up, and each factory override returns the typed subclass for its side.
 */
package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS typeSupport of OldiMsgReferences.
public final class OldiMsgReferencesTypeSupport extends DDS.TypeSupportImpl<OldiMsgReferences> {
    public OldiMsgReferencesTypeSupport() {
        super(OldiMsgReferences.class);
    }

    @Override
    protected DDS.DataReaderImpl<OldiMsgReferences> createDataReader() {
        return new OldiMsgReferencesDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<OldiMsgReferences> createDataWriter() {
        return new OldiMsgReferencesDataWriter();
    }
}

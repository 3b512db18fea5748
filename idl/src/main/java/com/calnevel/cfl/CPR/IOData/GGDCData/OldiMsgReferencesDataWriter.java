package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS dataWriter of OldiMsgReferences.
public final class OldiMsgReferencesDataWriter extends DDS.DataWriterImpl<OldiMsgReferences> {
    public int get_key_value(OldiMsgReferencesHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}

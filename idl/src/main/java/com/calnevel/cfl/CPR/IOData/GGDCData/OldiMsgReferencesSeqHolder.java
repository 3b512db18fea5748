package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS seqHolder of OldiMsgReferences.
public final class OldiMsgReferencesSeqHolder {
    public OldiMsgReferences[] value;

    public OldiMsgReferencesSeqHolder() {
    }
}

package com.calnevel.cfl.CPR.IOData.GGDCData;

// The project's IDL-generated layer: DCPS holder of OldiMsgReferences.
public final class OldiMsgReferencesHolder {
    public OldiMsgReferences value;

    public OldiMsgReferencesHolder() {
    }
}

package com.calnevel.cfl.CPR.IOData.CORLMData;

// The project's IDL-generated layer: DCPS holder of PDCBufferTopic.
public final class PDCBufferTopicHolder {
    public PDCBufferTopic value;

    public PDCBufferTopicHolder() {
    }
}

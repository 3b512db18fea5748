package com.calnevel.cfl.CPR.IOData.CORLMData;

// The project's IDL-generated layer: DCPS seqHolder of PDCBufferTopic.
public final class PDCBufferTopicSeqHolder {
    public PDCBufferTopic[] value;

    public PDCBufferTopicSeqHolder() {
    }
}

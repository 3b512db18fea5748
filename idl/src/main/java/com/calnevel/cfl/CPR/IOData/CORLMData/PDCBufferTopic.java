package com.calnevel.cfl.CPR.IOData.CORLMData;

// The project's IDL-generated layer: struct PDCBufferTopic.
public final class PDCBufferTopic {

    public PDCBufferTopic() {
    }
}

/*
 * Type support for PDCBufferTopic: the base class receives PDCBufferTopic.class, and the hooks
 * below return PDCBufferTopic readers and writers.
 */
package com.calnevel.cfl.CPR.IOData.CORLMData;

// The project's IDL-generated layer: DCPS typeSupport of PDCBufferTopic.
public final class PDCBufferTopicTypeSupport extends DDS.TypeSupportImpl<PDCBufferTopic> {
    public PDCBufferTopicTypeSupport() {
        super(PDCBufferTopic.class);
    }

    @Override
    protected DDS.DataReaderImpl<PDCBufferTopic> createDataReader() {
        return new PDCBufferTopicDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<PDCBufferTopic> createDataWriter() {
        // Builds a new writer on each call; nothing is cached.
        return new PDCBufferTopicDataWriter();
    }
}

/*
 * Ties InternalCorrelationTopic to the inherited DDS.TypeSupportImpl: the constructor passes the
 * struct's class object, and the two overridden hooks supply this topic's own reader and writer
 * types.
 */
package com.calnevel.cfl.CPR.IOData.CORLMData;

// The project's IDL-generated layer: DCPS typeSupport of InternalCorrelationTopic.
public final class InternalCorrelationTopicTypeSupport extends DDS.TypeSupportImpl<InternalCorrelationTopic> {
    public InternalCorrelationTopicTypeSupport() {
        super(InternalCorrelationTopic.class);
    }

    @Override
    protected DDS.DataReaderImpl<InternalCorrelationTopic> createDataReader() {
        // Builds a new reader on each call.
        return new InternalCorrelationTopicDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<InternalCorrelationTopic> createDataWriter() {
        return new InternalCorrelationTopicDataWriter();
    }
}

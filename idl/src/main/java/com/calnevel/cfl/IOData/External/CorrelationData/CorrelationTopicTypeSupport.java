/*
 * Connects CorrelationTopic to its typed reader and writer; unlike the TSA type support, the
 * constructor passes only the class, with no field name.
 */
package com.calnevel.cfl.IOData.External.CorrelationData;

// The project's IDL-generated layer: DCPS typeSupport of CorrelationTopic.
public final class CorrelationTopicTypeSupport extends DDS.TypeSupportImpl<CorrelationTopic> {
    public CorrelationTopicTypeSupport() {
        super(CorrelationTopic.class);
    }

    @Override
    protected DDS.DataReaderImpl<CorrelationTopic> createDataReader() {
        return new CorrelationTopicDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<CorrelationTopic> createDataWriter() {
        return new CorrelationTopicDataWriter();
    }
}

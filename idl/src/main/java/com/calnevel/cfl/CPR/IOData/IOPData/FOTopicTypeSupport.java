/*
 * Binds FOTopic to its typed reader and writer by giving the base the element class and overriding
 * both factory methods.
 */
package com.calnevel.cfl.CPR.IOData.IOPData;

// The project's IDL-generated layer: DCPS typeSupport of FOTopic.
public final class FOTopicTypeSupport extends DDS.TypeSupportImpl<FOTopic> {
    public FOTopicTypeSupport() {
        super(FOTopic.class);
    }

    @Override
    protected DDS.DataReaderImpl<FOTopic> createDataReader() {
        return new FOTopicDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<FOTopic> createDataWriter() {
        return new FOTopicDataWriter();
    }
}

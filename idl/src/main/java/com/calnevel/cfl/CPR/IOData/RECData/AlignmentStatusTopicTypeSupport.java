/*
 * Ties AlignmentStatusTopic to its typed reader and writer: the element class goes to the base
 * constructor, and the two overrides return the subclasses with typed holder methods.
 */
package com.calnevel.cfl.CPR.IOData.RECData;

// The project's IDL-generated layer: DCPS typeSupport of AlignmentStatusTopic.
public final class AlignmentStatusTopicTypeSupport extends DDS.TypeSupportImpl<AlignmentStatusTopic> {
    public AlignmentStatusTopicTypeSupport() {
        super(AlignmentStatusTopic.class);
    }

    @Override
    protected DDS.DataReaderImpl<AlignmentStatusTopic> createDataReader() {
        return new AlignmentStatusTopicDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<AlignmentStatusTopic> createDataWriter() {
        return new AlignmentStatusTopicDataWriter();
    }
}

package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.Topic;

/**
 * Registers one IDL type to DDS and wraps the DDS readers of that type into its cof data reader.
 * One implementation per known type, listed by GeneratedTrList.
 */
public interface TypeRegisterer {

    /**
     * Registers the type's TypeSupport in the participant under getTypeName().
     *
     * @param domainParticipant the participant the type is registered in
     * @throws DdsError if the registration fails
     */
    void registerType(DomainParticipant domainParticipant) throws DdsError;

    /**
     * Wraps a DDS reader of this type into the type's cof data reader.
     *
     * @param aTopic the topic read
     * @param reader the DDS reader of the topic (of this type)
     * @param topicName the name of the topic
     * @return the cof data reader, which is also an AbstractDataReader of the type
     */
    DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String topicName);

    /**
     * @return the name of the type in IDL form ("cfl::IOData::...::X"), under which it is registered
     */
    String getTypeName();
}

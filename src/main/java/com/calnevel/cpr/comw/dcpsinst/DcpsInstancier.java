package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DomainParticipant;
import DDS.DomainParticipantFactory;
import DDS.Duration_t;
import DDS.Publisher;
import DDS.STATUS_MASK_NONE;
import DDS.Subscriber;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.ddsdatareader.BasicDataReaderInterface;
import com.calnevel.cpr.comw.ddsdatareader.ErrorHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the cof data writers and readers of one DDS domain. It owns the domain's participant, its
 * publisher and subscriber, and the registry of the known types (GeneratedTrList). A topic name is
 * bound to the first type it is asked for with. Get it from DcpsInstancierFactory.
 */
public class DcpsInstancier {

    /**
     * The logger.
     */
    private Logger logger;

    /**
     * The domain id.
     */
    private int domainId;

    /**
     * The participant of the domain.
     */
    private DomainParticipant participant;

    /**
     * The publisher making the DDS writers.
     */
    private Publisher publisher;

    /**
     * The subscriber making the DDS readers.
     */
    private Subscriber subscriber;

    /**
     * The known types.
     */
    private GeneratedTrList generatedTrList;

    /**
     * The topics used so far, by name.
     */
    private Map<String, DcpsTopicData> topics = new HashMap<String, DcpsTopicData>();

    /**
     * Joins the domain: makes its participant, publisher and subscriber, and the type registry.
     *
     * @param aDomainId the domain id
     * @throws DcpsInstInitFailure if DDS makes none of them or the registry fails
     */
    DcpsInstancier(int aDomainId) throws DcpsInstInitFailure {
        this.domainId = aDomainId;
        this.logger = Logger.Get_Logger("DcpsInstancier", "DcpsInstancier" + aDomainId);
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a DcpsInstancier on domainId " + aDomainId);

        participant = DomainParticipantFactory.get_instance()
                .create_participant(aDomainId, null, null, STATUS_MASK_NONE.value);
        if (null == participant) {
            throw initFailure("Could not create the domain participant of domain " + aDomainId);
        }
        publisher = participant.create_publisher(null, null, STATUS_MASK_NONE.value);
        if (null == publisher) {
            throw initFailure("Could not create the publisher of domain " + aDomainId);
        }
        subscriber = participant.create_subscriber(null, null, STATUS_MASK_NONE.value);
        if (null == subscriber) {
            throw initFailure("Could not create the subscriber of domain " + aDomainId);
        }
        generatedTrList = new GeneratedTrList(logger, aDomainId);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Gives a new cof data writer of a topic.
     *
     * @param className the Java class name of the type ("com.calnevel.cfl....X")
     * @param topicName the topic name
     * @return the typed cof data writer of the type (cast it to its class)
     * @throws ClassTypeUnknown if the type is not known
     * @throws TopicAlreadyUsed if the topic is used with another type
     * @throws DdsError if DDS fails
     */
    public synchronized AbstractDataWriter getCofDataWriter(String className, String topicName)
            throws ClassTypeUnknown, TopicAlreadyUsed, DdsError {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Get a cof data writer of type " + className + " on topic " + topicName);
        DcpsTopicData topicData = getTopicData(className, topicName);
        int number = topicData.addDataWriter();
        AbstractDataWriter writer = generatedTrList.getCofDataWriter(topicData.getDataWriter(number),
                                                                     className,
                                                                     topicName,
                                                                     topicData.getTopic(),
                                                                     topicData,
                                                                     number);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return writer;
    }

    /**
     * Gives a new cof data reader of a topic. The reader is both an AbstractDataReader of the type
     * and the DataReaderListener of its DDS reader; the result takes the type the caller wants.
     *
     * @param className the Java class name of the type ("com.calnevel.cfl....X")
     * @param topicName the topic name
     * @param errorHandler told of the read errors of the reader, or null
     * @param <T> the type the caller uses the reader as
     * @return the typed cof data reader of the type
     * @throws ClassTypeUnknown if the type is not known
     * @throws TopicAlreadyUsed if the topic is used with another type
     * @throws DdsError if DDS fails
     */
    @SuppressWarnings("unchecked")
    public synchronized <T extends DataReaderListener> T getCofDataReader(String className,
                                                                          String topicName,
                                                                          ErrorHandler errorHandler)
            throws ClassTypeUnknown, TopicAlreadyUsed, DdsError {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Get a cof data reader of type " + className + " on topic " + topicName);
        getTopicData(className, topicName);

        // Each reader gets a Topic object of its own: a reader listens to its topic for the
        // all-data-disposed status, and a Topic object has one listener.
        Topic readerTopic = participant.find_topic(topicName, new Duration_t());
        if (null == readerTopic) {
            throw ddsError("Could not find the topic " + topicName);
        }
        DataReader reader = subscriber.create_datareader(readerTopic, null, null, STATUS_MASK_NONE.value);
        if (null == reader) {
            throw ddsError("Could not create a data reader on topic " + topicName);
        }
        DataReaderListener cofDataReader = generatedTrList.getCofDataReader(readerTopic, reader, className, topicName);
        if (null == cofDataReader) {
            throw ddsError("No cof data reader made for type " + className);
        }
        if ((null != errorHandler) && (cofDataReader instanceof BasicDataReaderInterface)) {
            ((BasicDataReaderInterface) cofDataReader).addErrorHandler(errorHandler);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return (T) cofDataReader;
    }

    /**
     * Gives the data of a topic, making the topic on its first use (the type is registered then).
     *
     * @param className the Java class name of the type
     * @param topicName the topic name
     * @return the topic's data
     * @throws ClassTypeUnknown if the type is not known
     * @throws TopicAlreadyUsed if the topic is used with another type
     * @throws DdsError if DDS fails
     */
    private DcpsTopicData getTopicData(String className, String topicName)
            throws ClassTypeUnknown, TopicAlreadyUsed, DdsError {
        String typeName = generatedTrList.getTypeName(className);
        DcpsTopicData topicData = topics.get(topicName);
        if (null != topicData) {
            if (!topicData.getClassName().equals(className)) {
                throw topicAlreadyUsed(topicName, topicData.getTopic().get_type_name(), typeName);
            }
            return topicData;
        }

        generatedTrList.registerType(participant, className);
        // The topic may exist in the domain already (made by another participant).
        Topic existing = participant.find_topic(topicName, new Duration_t());
        if ((null != existing) && !existing.get_type_name().equals(typeName)) {
            throw topicAlreadyUsed(topicName, existing.get_type_name(), typeName);
        }
        if (null != existing) {
            participant.delete_topic(existing);
        }
        Topic topic = participant.create_topic(topicName, typeName, null, null, STATUS_MASK_NONE.value);
        if (null == topic) {
            throw ddsError("Could not create the topic " + topicName + " of type " + typeName);
        }
        topicData = new DcpsTopicData(logger, className, topic, publisher);
        topics.put(topicName, topicData);
        return topicData;
    }

    private TopicAlreadyUsed topicAlreadyUsed(String topicName, String usedType, String askedType) {
        TopicAlreadyUsed e = new TopicAlreadyUsed("The topic " + topicName + " is used with the type "
                                                  + usedType + ", not " + askedType);
        Logger.CDMW_ERROR(logger, e.getMessage());
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
        return e;
    }

    private DdsError ddsError(String message) {
        DdsError e = new DdsError(message);
        Logger.CDMW_ERROR(logger, e.getMessage());
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
        return e;
    }

    private DcpsInstInitFailure initFailure(String message) {
        DcpsInstInitFailure e = new DcpsInstInitFailure(message);
        Logger.CDMW_ERROR(logger, e.getMessage());
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
        return e;
    }
}

package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Publisher;
import DDS.RETCODE_OK;
import DDS.STATUS_MASK_NONE;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * What a DcpsInstancier knows of one topic: the Java class of its type, the DDS topic and the DDS
 * writers made for the cof data writers of the topic, each known by its number.
 */
public class DcpsTopicData {

    /**
     * The logger.
     */
    private Logger logger;

    /**
     * The Java class name of the topic's type ("com.calnevel.cfl....X").
     */
    private String className;

    /**
     * The topic.
     */
    private Topic topic;

    /**
     * The publisher making the writers.
     */
    private Publisher publisher;

    /**
     * The DDS writers, by number; null while a writer is deleted.
     */
    private List<DataWriter> dataWriters = new ArrayList<DataWriter>();

    /**
     * Constructor.
     *
     * @param aLogger logger
     * @param aClassName the Java class name of the topic's type
     * @param aTopic the topic
     * @param aPublisher the publisher making the writers of the topic
     */
    public DcpsTopicData(Logger aLogger, String aClassName, Topic aTopic, Publisher aPublisher) {
        this.logger = aLogger;
        this.className = aClassName;
        this.topic = aTopic;
        this.publisher = aPublisher;
    }

    /**
     * @return the Java class name of the topic's type
     */
    public String getClassName() {
        return className;
    }

    /**
     * @return the topic
     */
    public Topic getTopic() {
        return topic;
    }

    /**
     * Makes a new DDS writer of the topic.
     *
     * @return its number
     * @throws DdsError if DDS makes no writer
     */
    public synchronized int addDataWriter() throws DdsError {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "topic " + topic.get_name());
        dataWriters.add(null);
        int number = dataWriters.size() - 1;
        getDataWriter(number);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return number;
    }

    /**
     * Gives the DDS writer of the number, made anew if it was deleted.
     *
     * @param aDataWriterNumber the number of the writer
     * @return the (typed) DDS writer
     * @throws DdsError if the number is unknown or DDS makes no writer
     */
    public synchronized DataWriter getDataWriter(int aDataWriterNumber) throws DdsError {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "number " + aDataWriterNumber);
        if ((aDataWriterNumber < 0) || (aDataWriterNumber >= dataWriters.size())) {
            DdsError e = new DdsError("Unknown data writer number " + aDataWriterNumber + " on topic "
                                      + topic.get_name());
            Logger.CDMW_ERROR(logger, e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            throw e;
        }
        DataWriter writer = dataWriters.get(aDataWriterNumber);
        if (null == writer) {
            writer = publisher.create_datawriter(topic, null, null, STATUS_MASK_NONE.value);
            if (null == writer) {
                DdsError e = new DdsError("Could not create a data writer on topic " + topic.get_name());
                Logger.CDMW_ERROR(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            dataWriters.set(aDataWriterNumber, writer);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return writer;
    }

    /**
     * Deletes the DDS writer of the number (its instances are unregistered); the next
     * getDataWriter of the number makes a new one. An unknown or already deleted number is ignored.
     *
     * @param aDataWriterNumber the number of the writer
     */
    public synchronized void deleteDataWriter(int aDataWriterNumber) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "number " + aDataWriterNumber);
        if ((aDataWriterNumber >= 0) && (aDataWriterNumber < dataWriters.size())) {
            DataWriter writer = dataWriters.get(aDataWriterNumber);
            if (null != writer) {
                int result = publisher.delete_datawriter(writer);
                if (result != RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(logger, "delete_datawriter on topic " + topic.get_name()
                                             + " returned " + result);
                }
                dataWriters.set(aDataWriterNumber, null);
            }
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Makes the writers of this process the masters of the topic. The in-process domain has one
     * copy of each instance, written by whoever writes it, so every writer is already master.
     *
     * @return RETCODE_OK
     * @throws DdsError never here (a DDS with ownership may refuse the claim)
     */
    public int claim_mastership() throws DdsError {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "topic " + topic.get_name());
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return RETCODE_OK.value;
    }
}

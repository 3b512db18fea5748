package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Topic;

import cdmw.logging.Logger;

/**
 * Base of the typed cof data writers: what every writer of a topic knows, whatever its type.
 * The typed subclasses keep their typed DDS writer and add write, dispose and the instance calls.
 */
public abstract class AbstractDataWriter {

    /**
     * The logger of the writer.
     */
    protected Logger logger;

    /**
     * The DDS domain id the writer publishes in.
     */
    protected int domainId;

    /**
     * The name of the topic written.
     */
    protected String topicName;

    /**
     * Constructor.
     *
     * @param aLogger logger
     * @param aDomainId domain id
     * @param aTypeName the name of the type written (kept by the typed subclass if needed)
     * @param aTopicName topic name
     * @param aTopic the topic written (the typed DDS writer gives it back through get_topic)
     * @param aDataWriter the DDS writer (kept typed by the subclass)
     */
    public AbstractDataWriter(Logger aLogger,
                              int aDomainId,
                              String aTypeName,
                              String aTopicName,
                              Topic aTopic,
                              DataWriter aDataWriter) {
        this.logger = aLogger;
        this.domainId = aDomainId;
        this.topicName = aTopicName;
    }

    /**
     * Disposes every instance of the topic, then replaces the DDS writer by a new one.
     *
     * @return the DDS return code of the disposal, or RETCODE_ERROR if no new DDS writer is had
     */
    public abstract int disposeAll();

    /**
     * @param code a DDS return code
     * @return the name of the code ("OK", "ERROR", ..., "UNKNOWN")
     */
    protected abstract String returnCodeToString(int code);
}

/*
 * Connects a DDS data reader for ExternalFlight samples to registered topic observers, instance
 * observers and error handlers. addObserver runs synchronize, which installs this object as
 * listener on the topic and the reader and then replays the DDS cache to the new observer. When no
 * observer exists yet, synchronizeFirstObserver reads the whole cache. Otherwise
 * synchronizeNotFirstObserver reads each known handle and also tells the existing observers about
 * changes it finds. DDS then calls on_data_available, which runs slices under obsMutex: queued
 * samples first, then taken disposals as deletions, then unread alive samples, which
 * processAliveData sorts into creations and updates using knownHandles and
 * disposed_generation_count. knownHandles and dataQueue are shared state, guarded by readMutex,
 * dataQueueMutex and obsMutex; close sets isExiting, which every loop checks, and then detaches
 * everything.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.SampleInfo;
import DDS.SampleInfoSeqHolder;

import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.calnevel.cpr.comw.commontech.Mutex;
import com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader;
import com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver;
import com.calnevel.cpr.comw.ddsdatareader.DataReaderException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Calnevel data reader for ExternalFlight samples. It implements AbstractDataReader, which lets observers
 * be synchronized and notified, and DataReaderListener / ExtTopicListener, which receive DDS notifications.
 * <p/>
 * readInstance cannot be called from a callback of this reader.
 * <p/>
 * When a sample arrives with a disposed_generation_count higher than the known one for its handle (on an
 * online host), a deletion followed by a creation is simulated.
 */
public class com_calnevel_cfl_IOData_External_Flight_ExternalFlightCofDataReader extends org.omg.CORBA.LocalObject
      implements
         com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader<com.calnevel.cfl.IOData.External.Flight.ExternalFlight>,
         DDS.DataReaderListener,
         DDS.ExtTopicListener {

    /**
     * <code>serialVersionUID</code> of this serializable class
     */
    private static final long serialVersionUID = -4996671092404493901L;
    /**
     * Watched topic name
     */
    private String topicName;
    /**
     * DDS domain identifier
     */
    private int domainId;
    /**
     * Logger.
     */
    private cdmw.logging.Logger logger;
    /**
     * A sample : data & info
     */
    class SampleData {
        /**
         * Pairs one DDS sample info with its data so samples can wait in a FIFO queue after the
         * DDS loan is returned; readInstance stores null data when the info has no valid data, and
         * processAliveData discards such pairs.
         */
        public SampleData(DDS.SampleInfo anInfo, com.calnevel.cfl.IOData.External.Flight.ExternalFlight aData) {
            info = anInfo;
            data = aData;
        }
        /**
         * Kept as given; instance_handle, sample_rank, valid_data, view_state and
         * disposed_generation_count are read from it when the pair is processed.
         */
        DDS.SampleInfo info;// NOSONAR
        /**
         * Null for pairs queued by readInstance from an invalid-data sample; processAliveData
         * drops those before reading this field.
         */
        com.calnevel.cfl.IOData.External.Flight.ExternalFlight data;// NOSONAR
    }
    /**
     * DDS observed DataReader
     */
    private com.calnevel.cfl.IOData.External.Flight.ExternalFlightDataReader reader;// NOSONAR
    /**
     * DDS observed Topic
     */
    private DDS.Topic topic;// NOSONAR
    /**
     * Known instances is a map between an instance handle and the most recently generation count received for this handle.
     * Each instances updated by its generation count.
     */
    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();// NOSONAR
    /**
     * TopicObservers called when data is created, updated or deleted in the topic.
     */
    private Set<com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<com.calnevel.cfl.IOData.External.Flight.ExternalFlight>> topicObservers = new HashSet<com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<com.calnevel.cfl.IOData.External.Flight.ExternalFlight>>();// NOSONAR
    /**
     * InstanceObservers called when data is created, updated or deleted for a specific instance of the topic.
     */
    private Set<com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<com.calnevel.cfl.IOData.External.Flight.ExternalFlight>> instanceObservers = new HashSet<com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<com.calnevel.cfl.IOData.External.Flight.ExternalFlight>>();// NOSONAR
    /**
     * ErrorHandlers called when error occured on receiving data.
     */
    private Set<com.calnevel.cpr.comw.ddsdatareader.ErrorHandler> errorHandlers = new HashSet<com.calnevel.cpr.comw.ddsdatareader.ErrorHandler>();// NOSONAR
    /**
     * Convenience attribute (no observers are currently attached to this CoFDataReader
     */
    private boolean noObserverSet;
    /**
     * Indicate if this class is listener of DDS reader
     */
    private boolean ddsListenerSet;
    /**
     * Indicate if this class is listener of DDS topic
     */
    private boolean topicListenerSet;
    /**
     * Alive DDS sample received from DCPS and not yet published to clients.
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();// NOSONAR
    /**
     * Mutex for reader
     */
    private Mutex readMutex = new Mutex();// NOSONAR
    /**
     * Debug messages logged around every readMutex lock and unlock, so a thread stuck on the
     * reader lock shows in the log whether it was waiting to lock or to unlock.
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";// NOSONAR
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";// NOSONAR
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";// NOSONAR
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";// NOSONAR
    /**
     * Mutex for observers
     */
    private Mutex obsMutex = new Mutex();// NOSONAR
    /**
     * Mutex for error handlers
     */
    private Mutex errorHandlerMutex = new Mutex();// NOSONAR
    /**
     * Mutex for alive DDS sample queue
     */
    private Mutex dataQueueMutex = new Mutex();// NOSONAR
    /**
     * Thread identifier used for observers callback
     */
    private long callBackTheadId;
    /**
     * Close called
     */
    @SuppressWarnings("java:S3008")
    private boolean isExiting;// NOSONAR
    /**
     * max instances number returned by the DCPS.
     */
    private int maxInstancesNumber;
    /**
     * Wait duration, set to zero.
     */
    private DDS.Duration_t waitDuration = new DDS.Duration_t();// NOSONAR
    /**
     * readMap and takeMap are Maps between handles and counters. These map are used in order to measure some performance parameters at
     * debug trace level.
     */
    private Map<Long, Integer> readMap = new HashMap<Long, Integer>();// NOSONAR
    /**
     * Counts takes per handle, alongside readMap counting reads; both are only updated when the
     * PERFO_DEBUG_RDI level is enabled, and logStat prints the two counters of a handle together.
     */
    private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();// NOSONAR
    /**
     * Shared message fragments; THERE_ARE and SAMPLES_MATCH frame the sample count of each
     * successful read or take in debug logs.
     */
    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";// NOSONAR
    private static final String THERE_ARE = "There are ";// NOSONAR
    private static final String SAMPLES_MATCH = " samples matching criteria.";// NOSONAR

    /**
     * Main constructor.
     * 
     * @param aDomainId
     *            DDS domain identifier
     * @param aTopicName
     *            the topic name
     * @param dcpsReader
     *            the DDS DataReader used to received data
     * @param aTopic
     *            the DDS Topic watched by the CoFDataReader
     */
    @SuppressWarnings({"java:S135","java:S1172","java:S1871" })
    public com_calnevel_cfl_IOData_External_Flight_ExternalFlightCofDataReader(DDS.Topic aTopic,// NOSONAR
          com.calnevel.cfl.IOData.External.Flight.ExternalFlightDataReader dcpsReader, int aDomainId,// NOSONAR
          String aTopicName) {

        // Only stores references; the reader and topic come from the caller, and no DDS listener
        // is installed until the first addObserver reaches synchronize.
        domainId = aDomainId;
        topicName = aTopicName;
        reader = dcpsReader;
        topic = aTopic;
        isExiting = false;
        // Zero seconds and zero nanoseconds.
        waitDuration.nanosec = 0;
        waitDuration.sec = 0;
        // The topic name and domain id are joined with no separator, so topic "Flights" in domain
        // 3 gives "Flights3"; this string names the logger and is what getInstanceIdentifier
        // returns.
        dataStoreName = topicName + domainId;// NOSONAR
        logger = cdmw.logging.Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,
              "Create a data reader with the dataStoreName " + dataStoreName);
        // Both observer sets are empty here, so noObserverSet starts true and the first
        // addObserver goes through synchronizeFirstObserver.
        updateNoObserverSet();
        // The listener flags start false; synchronize sets them once set_listener succeeds, and
        // close uses them to decide whether to detach.
        ddsListenerSet = false;
        topicListenerSet = false;
        callBackTheadId = 0;
        DDS.DataReaderQosHolder dataReaderQosHolder = new DDS.DataReaderQosHolder();// NOSONAR
        // The QoS is fetched once, here; getMaxInstancesNumber later returns the
        // resource_limits.max_instances value copied from it without asking the reader again.
        reader.get_qos(dataReaderQosHolder);
        maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;// NOSONAR

        // The performance counters start empty and fill only while PERFO_DEBUG_RDI logging is
        // enabled.
        readMap.clear();
        takeMap.clear();

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Close correctly the CorbaDataReader
     */
    public void close() {
        // Shuts down in a fixed order: raise isExiting, drop observers, handlers and queued
        // samples, then detach the reader listener under readMutex, then the topic listener.
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        Logger.CDMW_DEBUG_NOALERT(logger,
              "Going to unregister the calnevel data reader as data reader listener and delete observers.");
        // Set before anything else, so loops in notifyObserver, processAliveData, both
        // synchronizations and on_data_available stop at their next check instead of delivering
        // more notifications.
        isExiting = true;
        // deleteObservers takes obsMutex, which on_data_available holds for its whole slice loop,
        // so this call waits for a callback already running; afterwards noObserverSet is true and
        // new slices return at once.
        deleteObservers();// NOSONAR
        deleteErrorHandlers();// NOSONAR

        // Samples queued by readInstance are discarded so they are not delivered after close.
        dataQueueMutex.lock();
        try {
            dataQueue.clear();//NOSONAR
        } finally {
            dataQueueMutex.unlock();
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);

        // Holding readMutex means no read, take or read_instance guarded by it is running while
        // the listener is unset and the reader reference dropped.
        readMutex.lock();// NOSONAR
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

        if (reader != null) {
            if (ddsListenerSet) {
                // Detaching uses a null listener with STATUS_MASK_NONE; a failing return code is
                // only logged, and the flag is cleared anyway.
                int result = reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(logger,
                          "Error while unset CofDataReader as listener of DataReader: " + returnCodeToString(result));
                }
                ddsListenerSet = false;
            }
            // After this, readInstance still returns null without using the reader because it
            // checks isExiting under the same readMutex first.
            reader = null;
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
        readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

        // The performance counters are dropped outside readMutex, after the reader is detached.
        readMap.clear();
        takeMap.clear();

        // The topic listener is detached the same way as the reader listener, but outside
        // readMutex, and a failure is again only logged.
        if (null != topic) {
            if (topicListenerSet) {
                int result = topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(logger,
                          "Error while unset CofDataReader as listener of Topic: " + returnCodeToString(result));
                }
                topicListenerSet = false;
            }
            topic = null;
        }
        
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Notification only samples with the right instance_handle for each entries.
     * 
     * @param created
     *            map of instances created
     * @param updated
     *            map of instances updated
     * @param deleted
     *            list of instances deleted
     */
    @SuppressWarnings({"java:S1181", "unchecked"})
    private void notifyObserver(Map<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight> created,// NOSONAR
          Map<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight> updated, List<Long> deleted) {
        // Delivers one batch of changes to all attached observers: each topic observer gets the
        // three collections in a single call, while each instance observer gets one call per
        // handle.
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // An empty batch or a closing reader sends nothing, so callers can flush unconditionally;
        // a batch with, say, one deletion and no creations still goes out.
        if (((created.size() > 0) || (updated.size() > 0) || (deleted.size() > 0)) && !isExiting) {

            if (logger.isDebugEnabled()) {
                Logger.CDMW_DEBUG_9(logger,
                        "Notify " + created.size() +
                                " created samples, " + updated.size() +
                                " updated samples and " + deleted.size() +
                                " deleted samples.");
            }

            // A Throwable from one topic observer is logged and the loop moves on, so one failing
            // observer does not block the others; isExiting is checked before each observer.
            for (Iterator<com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<com.calnevel.cfl.IOData.External.Flight.ExternalFlight>> topicIter =// NOSONAR
                  topicObservers.iterator(); topicIter.hasNext() && !isExiting;) {
                try {
                    @SuppressWarnings("rawtypes")
                    com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver topicObserver = (com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver) topicIter// NOSONAR
                          .next();
                    // The same map and list instances go to every observer; callers clear them
                    // after this returns, so observers that keep them see them emptied.
                    topicObserver.onDataUpdate(created, updated, deleted);
                } catch (Throwable e) {// NOSONAR
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                }
            }

            // For each instance observer, all creations come first, then updates, then deletions,
            // each entry in its own try so one failing entry does not stop the next.
            for (Iterator<com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<com.calnevel.cfl.IOData.External.Flight.ExternalFlight>> instanceIter =// NOSONAR
                  instanceObservers.iterator(); instanceIter.hasNext() && !isExiting;) {

                @SuppressWarnings("rawtypes")
                com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver instanceObserver = (com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver) instanceIter// NOSONAR
                      .next();

                // Every caller in this class builds created and updated as TreeMaps, so entries
                // reach instance observers in ascending handle order.
                for (Iterator<Map.Entry<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight>> createdIter =// NOSONAR
                      created.entrySet().iterator(); createdIter.hasNext() && !isExiting;) {
                    try {
                        Map.Entry<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight> entry =// NOSONAR
                              createdIter// NOSONAR
                                    .next();

                        instanceObserver.onDataUpdate(
                              com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.CREATION, entry.getKey(),
                              entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }

                // Updates carry the latest sample data stored under the handle in the batch.
                for (Iterator<Map.Entry<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight>> updatedIter =// NOSONAR
                      updated.entrySet().iterator(); updatedIter.hasNext() && !isExiting;) {
                    try {
                        Map.Entry<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight> entry =// NOSONAR
                              updatedIter// NOSONAR
                                    .next();

                        instanceObserver.onDataUpdate(
                              com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.UPDATE, entry.getKey(),
                              entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }

                // Deletions are sent with null data, since only the handle identifies the disposed
                // instance.
                for (Iterator<Long> deletedIter = deleted.iterator(); deletedIter.hasNext() && !isExiting;) {// NOSONAR
                    try {
                        Long handle = deletedIter.next();
                        instanceObserver.onDataUpdate(
                              com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.DELETION, handle,
                              null);
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
            }
        }

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }
    /**
     * data stored name_domainId
     */
    private String dataStoreName;// NOSONAR

    /**
     * Return the data store identifier. (data store name is the topic name)
     * 
     * @return data store name_domainId
     */
    public String getInstanceIdentifier() {
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return dataStoreName;
    }

    /**
     * Convert error DDS code on String value. */
    protected String returnCodeToString(int code) {
        // Turns a DDS return code into its name for log and exception messages.
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "code = " + code);
        // Overwritten by every branch of the switch below, including the default.
        String result = "";
        switch (code) {
        case DDS.RETCODE_OK.value:
            result = "OK";
            break;
        case DDS.RETCODE_ERROR.value:
            result = "ERROR";
            break;
        case DDS.RETCODE_UNSUPPORTED.value:
            result = "UNSUPPORTED";
            break;
        case DDS.RETCODE_BAD_PARAMETER.value:
            result = "BAD_PARAMETER";
            break;
        case DDS.RETCODE_PRECONDITION_NOT_MET.value:
            result = "PRECONDITION_NOT_MET";
            break;
        case DDS.RETCODE_OUT_OF_RESOURCES.value:
            result = "OUT_OF_RESOURCES";
            break;
        case DDS.RETCODE_NOT_ENABLED.value:
            result = "NOT_ENABLED";
            break;
        case DDS.RETCODE_IMMUTABLE_POLICY.value:
            result = "IMMUTABLE_POLICY";
            break;
        case DDS.RETCODE_INCONSISTENT_POLICY.value:
            result = "INCONSISTENT_POLICY";
            break;
        case DDS.RETCODE_ALREADY_DELETED.value:
            result = "ALREADY_DELETED";
            break;
        case DDS.RETCODE_TIMEOUT.value:
            result = "TIMEOUT";
            break;
        case DDS.RETCODE_NO_DATA.value:
            result = "NO_DATA";
            break;
        // Any code not listed above, such as a value outside the standard set, yields "UNKNOWN"
        // instead of an exception.
        default:
            result = "UNKNOWN";
            break;
        }

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result;
    }

    /**
     * Take the read and disposed samples of an instance to clean the DDS reader.
     * 
     * @param handle
     *            of instance
     * @return ERROR if the take failed, OK otherwise.
     * @exception DataReaderException
     *                An exception has occured while receiving data
     */
    protected int takeInstance(long handle) {
        // Removes the already read samples of a disposed instance from the DDS cache, so the next
        // read of the whole cache does not return them again.
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // result holds the DDS code of the take; retCode is what the caller sees and is only
        // switched to ERROR when that code is not OK.
        int result = DDS.RETCODE_NO_DATA.value;
        int retCode = DDS.RETCODE_OK.value;
        
        // After close this returns OK without touching the reader, which close may already have
        // set to null.
        if (isExiting) {
            return retCode;
        }

        com.calnevel.cfl.IOData.External.Flight.ExternalFlightSeqHolder dataSeq = new com.calnevel.cfl.IOData.External.Flight.ExternalFlightSeqHolder();// NOSONAR
        DDS.SampleInfoSeqHolder infoSeq = new DDS.SampleInfoSeqHolder();// NOSONAR

        try {
            // Only samples both already read and belonging to a disposed instance are taken, all
            // of them because max_samples is LENGTH_UNLIMITED; unread samples of the instance stay
            // in the cache.
            result = reader.take_instance(// NOSONAR
                  dataSeq, // a_data
                  infoSeq, // info_seq
                  DDS.LENGTH_UNLIMITED.value, // max_samples
                  handle, // a_handle
                  DDS.READ_SAMPLE_STATE.value, // sample_states
                  DDS.ANY_VIEW_STATE.value, // view_states
                  DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value); // instance_states
            // Any non OK code, including NO_DATA when nothing matched, becomes ERROR;
            // synchronizeFirstObserver ends its read loop on it, synchronizeNotFirstObserver only
            // logs it.
            if (result != DDS.RETCODE_OK.value) {
                // Can happen if an event occurs quickly on this instance since the last read.
                String MESSAGE = "take_instance failed with code " + returnCodeToString(result)
                      + ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(logger, MESSAGE); // NOSONAR
                retCode = DDS.RETCODE_ERROR.value;
            } else if (dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq); // NOSONAR
            }

            return retCode;
        } catch (Throwable e) {// NOSONAR
            // A Throwable from the take is wrapped in DataReaderException after any loan is
            // returned, and the exception propagates to the synchronization that called this.
            if (dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq); // NOSONAR
            }
            String message = UNEXPECTED_EXCEPTION + e;
            com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message, e);// NOSONAR
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }

    }

    /**
     * Synchronize a new observer. Set this reader as DDS listener of the topic and of the reader if
     * needed, then notify the new observer of the existing instances. Method called by addObserver.
     * 
     * @param topicObserver
     * @param instanceObserver
     * @throws DataReaderException
     */
    @SuppressWarnings("unchecked")
    protected void synchronize(
          com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<com.calnevel.cfl.IOData.External.Flight.ExternalFlight> topicObserver,// NOSONAR
          com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<com.calnevel.cfl.IOData.External.Flight.ExternalFlight> instanceObserver)
    throws com.calnevel.cpr.comw.ddsdatareader.DataReaderException {// NOSONAR

        // Called by addObserver with obsMutex held; installs the DDS listeners on first use and
        // then replays the current cache to the new observer, which addObserver attaches only if
        // this returns normally.
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int status = 0;

        // Set listeners.
        if (!this.topicListenerSet) {
            // The topic listener is installed once; an ALL_DATA_DISPOSED status already pending
            // from before is checked first and handled here directly.
            Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");
            status = topic.get_status_changes();
            if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {
                DDS.AllDataDisposedTopicStatusHolder statusHolder = new DDS.AllDataDisposedTopicStatusHolder();// NOSONAR
                topic.get_all_data_disposed_topic_status(statusHolder);
                Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
                // on_all_data_disposed locks obsMutex itself, and the caller holds it, so it is
                // released around the call and taken back before the listener is set.
                obsMutex.unlock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
                on_all_data_disposed(topic);// NOSONAR
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
                obsMutex.lock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
            }
            // The topic listener asks for ALL_DATA_DISPOSED and DATA_AVAILABLE; a failure throws
            // before topicListenerSet is raised, so the next addObserver tries again and the
            // observer is not attached.
            int result = topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value
                  | DDS.DATA_AVAILABLE_STATUS.value);// NOSONAR
            if (result != DDS.RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: "// NOSONAR
                      + returnCodeToString(result);
                com.calnevel.cpr.comw.ddsdatareader.DataReaderException e = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(
                      message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            topicListenerSet = true;
        }
        if (!this.ddsListenerSet) {
            Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");
            // The reader listener asks only for DATA_AVAILABLE; the other reader callbacks of this
            // class only write log lines.
            int result = reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value); // NOSONAR
            if (result != DDS.RETCODE_OK.value) {
                String logMessage = "An exception has occurred while setting DDS listener: "// NOSONAR
                      + returnCodeToString(result);
                com.calnevel.cpr.comw.ddsdatareader.DataReaderException e = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(
                      logMessage);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            ddsListenerSet = true;
        }
        // Synchronize the new observer
        if (this.noObserverSet) {
            // noObserverSet is true when both observer sets are empty: a first observer needs a
            // full read of the cache, while a later one reuses knownHandles.
            synchronizeFirstObserver(topicObserver, instanceObserver);

        } else {
            synchronizeNotFirstObserver(topicObserver, instanceObserver);

        }
        Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "New observer synchronisation ok");
    }

    /**
     * Synchronize the first observer : read all samples of each instance and notify the new observer.
     * The read mutex is held during the whole synchronization.
     * 
     * @param topicObserver
     * @param instanceObserver
     */
    @SuppressWarnings("java:S134")
    protected void synchronizeFirstObserver(
          com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<com.calnevel.cfl.IOData.External.Flight.ExternalFlight> topicObserver,// NOSONAR
          com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<com.calnevel.cfl.IOData.External.Flight.ExternalFlight> instanceObserver)// NOSONAR
    throws com.calnevel.cpr.comw.ddsdatareader.DataReaderException {
        // Reads the whole DDS cache repeatedly until a pass finds nothing new, rebuilding
        // knownHandles and reporting every alive instance to the single new observer as a
        // creation.
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");


        // Creations for the new observer are flushed once 100 have accumulated; the check runs
        // after each read, which returns the whole cache. The rest goes after the loop.
        int MAX_DATA_NUMBER = 100;
        // Counts creations gathered since the last flush to the new observer.
        int dataNb = 0;
        long sHandle = 0;
        // continueLoop drops when a pass meets a handle already recorded, an invalid-data handle
        // seen before or a failed take; nextSampleAvailable drops when a read returns NO_DATA.
        boolean continueLoop = true;
        boolean nextSampleAvailable = true;
        com.calnevel.cfl.IOData.External.Flight.ExternalFlight sample = null;// NOSONAR
        DDS.SampleInfo info = null;

        int result = DDS.RETCODE_OK.value;
        int i = 0;
        // LENGTH_UNLIMITED makes each read return every sample in the cache, whatever its state.
        int sampleSize = DDS.LENGTH_UNLIMITED.value;
        // Handles of alive samples without valid data met in this synchronization.
        Set<Long> invalidHandles = new HashSet<Long>();// NOSONAR

        // TreeMaps keep the replay in ascending handle order.
        Map<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight> createdNewObs = new TreeMap<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight>();// NOSONAR
        Map<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight> updatedNewObs = new TreeMap<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight>();// NOSONAR
        List<Long> deletedNewObs = new ArrayList<Long>();// NOSONAR

        com.calnevel.cfl.IOData.External.Flight.ExternalFlightSeqHolder dataSeq = new com.calnevel.cfl.IOData.External.Flight.ExternalFlightSeqHolder();// NOSONAR
        DDS.SampleInfoSeqHolder infoSeq = new DDS.SampleInfoSeqHolder();// NOSONAR

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        // readMutex is held for the whole synchronization, including observer calls, so no slice
        // read or readInstance runs between passes; the finally block releases it on every exit.
        readMutex.lock();// NOSONAR
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

        try {
            
            // Reset knownHandles
            knownHandles.clear();// NOSONAR
            // The queue from readInstance is emptied because the full read below already covers
            // those samples, and knownHandles was reset just before.
            dataQueueMutex.lock();
            try {
                dataQueue.clear();// NOSONAR
            } finally {
                dataQueueMutex.unlock();
            }
            // Marks this thread as the callback thread, so a readInstance call made by the
            // observer during the replay throws instead of trying to take readMutex again.
            callBackTheadId = Thread.currentThread().getId();

            Logger.CDMW_DEBUG_NOALERT(logger,
                    "com_calnevel_cfl_IOData_External_Flight_ExternalFlightCofDataReader synchronize"
                            + " a new observer (when there is no observer set).");

            // Example with two alive instances, handles 5 and 9: the first pass records both as
            // creations; the second read returns them again, put finds them known, so the loop
            // stops, and being already read they are not updates.
            while (nextSampleAvailable && continueLoop) {
                Logger.CDMW_DEBUG_9(logger, new Object[]{"Read samples(", sampleSize,
                      "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."});

                // Closing ends the replay early; the finally block still clears the thread id and
                // releases readMutex.
                if (isExiting) {
                    return;
                }

                // A read, not a take, so the samples stay in the cache for later read_instance
                // calls and for the comparison made by the next pass.
                result = reader
                      .read(
                            dataSeq, // a_data
                            infoSeq, // info_seq
                            sampleSize, // max_samples
                            DDS.ANY_SAMPLE_STATE.value, // sample_states
                            DDS.ANY_VIEW_STATE.value, // view_states
                            DDS.ANY_INSTANCE_STATE.value); // instance_states
                // Only OK with a non-empty sequence is processed; NO_DATA ends the loop and any
                // other code throws.
                if (result == DDS.RETCODE_OK.value) {
                    if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                        Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeq.value.length, SAMPLES_MATCH});

                        for (i = 0; i < dataSeq.value.length; i++) {
                          
                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                CommonDefs.COMW_PERFO_DEBUG_DEV(logger, "Creation or update source_timestamp = "
                                      + infoSeq.value[i].source_timestamp.sec + " (sec),"
                                      + infoSeq.value[i].source_timestamp.nanosec + " (nanosec), reception_timestamp = "
                                      + infoSeq.value[i].reception_timestamp.sec + " (sec), "
                                      + infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
                            }
                            // The handle comes from the info and not from the data, because
                            // invalid-data samples carry no usable data.
                            sHandle = infoSeq.value[i].instance_handle;
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            // Only sample_rank 0, the latest sample of its instance in this
                            // result, is considered; older samples of the same instance are logged
                            // and skipped.
                            if (0 == info.sample_rank) {
                                // Disposed instances go to the else branch, where their samples
                                // are taken and a deletion may be recorded.
                                if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    if (info.valid_data) {
                                        // put returns null only for a handle not recorded earlier
                                        // in this synchronization, which makes it a creation; the
                                        // disposed_generation_count is stored for later
                                        // comparisons.
                                        if (null == knownHandles.put(sHandle, info.disposed_generation_count)) {
                                            Logger.CDMW_DEBUG_NOALERT(logger, new Object[]{"Sample with handle ", sHandle,
                                                  " has its disposed_generation_count attribute equals to ",
                                                  info.disposed_generation_count});
                                            Logger.CDMW_DEBUG_9(logger, new Object[]{"Sample with handle ", sHandle,
                                                  " is alive: notify new obs about creation."});
                                            
                                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {

                                                // The first read of a handle starts its read counter
                                                // at 1 and its take counter at 0; later reads add
                                                // one to the read counter.
                                                if (!readMap.containsKey(sHandle)) {
                                                    readMap.put(sHandle, 1);
                                                    takeMap.put(sHandle, 0);
                                                } else {
                                                    int counter = readMap.get(sHandle).intValue();
                                                    readMap.put(sHandle, counter + 1);
                                                }

                                                String functionName = "read synchronizeFirstObserver";
                                                logStat(functionName, sHandle, info.source_timestamp);
                                            }
                                            // A later entry for the same handle replaces the
                                            // earlier one without increasing the map size,
                                            // although dataNb still counts it.
                                            createdNewObs.put(sHandle, sample);
                                            dataNb = dataNb + 1;
                                        } else {
                                            // A handle already recorded means this pass has seen
                                            // the cache before, so no further pass is run; the
                                            // rest of this pass is still processed.
                                            continueLoop = false;

                                            // NOT_READ here means the sample arrived after the
                                            // previous pass read this instance, so the new
                                            // observer gets it as an update after the creations.
                                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                                Logger.CDMW_DEBUG_9(logger, new Object[]{"Sample with handle ", sHandle,
                                                      " is alive: notify new obs about update."});

                                                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {

                                                    if (!readMap.containsKey(sHandle)) {
                                                        readMap.put(sHandle, 1);
                                                        takeMap.put(sHandle, 0);
                                                    } else {
                                                        int counter = readMap.get(sHandle).intValue();
                                                        readMap.put(sHandle, counter + 1);
                                                    }

                                                    String functionName = "read synchronizeFirstObserver";
                                                    logStat(functionName, sHandle, info.source_timestamp);
                                                }
                                                updatedNewObs.put(sHandle, sample);

                                            }
                                        }
                                    } else if (!invalidHandles.add(sHandle)) {
                                        // Such a sample changes nothing else, so the loop ends when
                                        // one comes again.
                                        continueLoop = false;
                                    }
                                } else {
                                    // A disposed instance is taken out of the cache so the next
                                    // pass does not meet it again.
                                    Logger.CDMW_DEBUG_9(logger, new Object[]{"Sample with handle ", sHandle,
                                          " is deleted. Take it to clean topic for next read."});
                                    int retCodeTake = takeInstance(sHandle);
                                    // A failed take could leave the same samples in place and make
                                    // every later pass return them, so the loop stops.
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        continueLoop = false;
                                    }
                                    // remove returns non-null only if the handle was recorded as
                                    // alive in an earlier pass; a deletion is then listed, while
                                    // its creation may still be in createdNewObs and is sent
                                    // first.
                                    if (null != knownHandles.remove(sHandle)) {
                                        deletedNewObs.add(sHandle);
                                    }
                                }
                            } else {
                                // Samples with a rank above 0 are older samples of an instance
                                // already handled through its rank 0 sample.
                                String MESSAGE = "A sample with handle " + sHandle
                                      + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            }
                        }

                        // The loan of each pass is returned before observers are called and before
                        // the next read reuses the holders.
                        if (dataSeq.value.length > 0) {
                            reader.return_loan(dataSeq, infoSeq); // NOSONAR
                        }

                        // Notify updates
                        if (MAX_DATA_NUMBER <= dataNb) {
                            // A topic observer gets the pending creations in one call with empty
                            // updates and deletions; an instance observer gets one CREATION call
                            // per handle.
                            if (topicObserver != null) {
                                // Observer interested by topic
                                try {
                                    // Example: a first pass over 250 instances leaves dataNb at
                                    // 250, so all 250 go out in one call, because the threshold is
                                    // only checked once per read.
                                    topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight>(),// NOSONAR
                                          new ArrayList<Long>());// NOSONAR
                                } catch (Throwable e) {// NOSONAR
                                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                                }
                            } else if (instanceObserver != null) {
                                // Each creation has its own try, so an observer failing on one
                                // handle still receives the others.
                                for (Iterator<Map.Entry<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight>> createdIter =// NOSONAR
                                      createdNewObs.entrySet().iterator(); createdIter.hasNext();) {
                                    try {
                                        Map.Entry<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight> entry =// NOSONAR
                                              createdIter.next();
                                        instanceObserver.onDataUpdate(
                                              com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.CREATION, entry.getKey(),
                                              entry.getValue());
                                    } catch (Throwable e) {
                                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                                    }
                                }
                            }
                            // Clear notifications.
                            createdNewObs.clear();
                            // Updates and deletions are not flushed here; they are only sent after
                            // the loop.
                            dataNb = 0;
                        }
                    }
                } else if (result == DDS.RETCODE_NO_DATA.value) {
                    // NO_DATA is the normal end, for instance on an empty cache at the first read
                    // or once every disposed instance has been taken.
                    Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.");
                    nextSampleAvailable = false;
                } else {
                    // Error
                    String message = "An exception has occured while reading: "// NOSONAR
                          + returnCodeToString(result);
                    // Any other return code aborts the synchronization; the catch below returns a
                    // pending loan and rethrows, so addObserver does not attach the observer.
                    com.calnevel.cpr.comw.ddsdatareader.DataReaderException e = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message);// NOSONAR
                    Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                    cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                    throw e;
                }
            }

            // Remaining creations go out before updates and deletions, so the observer has the
            // creation of a handle before any change to it.
            if (topicObserver != null) {
                // Notify the remaining creations
                try {
                    topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight>(),// NOSONAR
                          new ArrayList<Long>());
                } catch (Throwable e) {// NOSONAR
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                }
                // Then the updates and deletions
                try {
                    // Updates and deletions share one call, after all creations have been sent.
                    topicObserver.onDataUpdate(new TreeMap<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight>(), updatedNewObs,// NOSONAR
                          deletedNewObs);
                } catch (Throwable e) {// NOSONAR
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            } else if (instanceObserver != null) {
                // Notify the remaining creations, then the updates and deletions
                
                for (Iterator<Map.Entry<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight>> createdIter =// NOSONAR
                      createdNewObs.entrySet().iterator(); createdIter.hasNext();) {
                    // The instance observer path follows the same order: creations, then updates,
                    // then deletions, each entry guarded on its own.
                    try {
                        Map.Entry<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight> entry =// NOSONAR
                              createdIter.next();
                        instanceObserver.onDataUpdate(
                              com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.CREATION, entry.getKey(),
                              entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
                for (Iterator<Map.Entry<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight>> updatedIter =// NOSONAR
                      updatedNewObs.entrySet().iterator(); updatedIter.hasNext();) {
                    try {
                        Map.Entry<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight> entry =// NOSONAR
                              updatedIter.next();
                        instanceObserver.onDataUpdate(
                              com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.UPDATE, entry.getKey(),
                              entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
                // Deletions go to the instance observer with null data.
                for (Iterator<Long> deletedIter = deletedNewObs.iterator(); deletedIter.hasNext();) {// NOSONAR
                    try {
                        Long dHandle = deletedIter.next();
                        instanceObserver.onDataUpdate(
                              com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.DELETION, dHandle,
                              null);
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
            }

        } catch (com.calnevel.cpr.comw.ddsdatareader.DataReaderException e) { // NOSONAR
            // Covers an exception thrown after a read but before the loan of that pass was
            // returned.
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq); // NOSONAR
            }
            throw e;
        } catch (Throwable e) {// NOSONAR
            // Any other Throwable is wrapped in DataReaderException after the same loan check.
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq); // NOSONAR
            }
            String message = UNEXPECTED_EXCEPTION + e;
            com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message, e);// NOSONAR
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } finally {
            // Clearing the thread id re-enables readInstance for this thread before readMutex is
            // released.
            callBackTheadId = 0;
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }
    }

    /**
     * Synchronize a not first observer : first process the queued alive data, then read all samples of each
     * known instance, notify the new observer of the instances and the other observers of the changes.
     * This method is only called if there is already at least one observer.
     * 
     * @param topicObserver
     * @param instanceObserver
     * @throws DataReaderException
     */
    @SuppressWarnings("unchecked")
    protected void synchronizeNotFirstObserver(
          com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<com.calnevel.cfl.IOData.External.Flight.ExternalFlight> topicObserver,// NOSONAR
          com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<com.calnevel.cfl.IOData.External.Flight.ExternalFlight> instanceObserver)// NOSONAR
    throws com.calnevel.cpr.comw.ddsdatareader.DataReaderException {// NOSONAR

        // Replays the known instances to a new observer while other observers are attached;
        // changes found on the way go to the existing observers in ordered batches, together with
        // the replay.
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Flush threshold for creations of the new observer, checked after each handle.
        int MAX_DATA_NUMBER = 100;
        int dataNb = 0;

        com.calnevel.cfl.IOData.External.Flight.ExternalFlight sample = null;// NOSONAR
        DDS.SampleInfo info = null;

        int result = DDS.RETCODE_NO_DATA.value;
        int i = 0;

        // createdNewObs is only for the new observer; the Others collections go through
        // notifyObserver to the observers already attached, since the new one is added only when
        // this method returns.
        Map<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight> createdNewObs = new TreeMap<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight>();// NOSONAR

        // Notifications for the other observers: create, update, delete
        Map<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight> createdOthersObs = new TreeMap<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight>();// NOSONAR
        Map<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight> updatedOthersObs = new TreeMap<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight>();// NOSONAR
        List<Long> deletedOthersObs = new ArrayList<Long>();// NOSONAR

        // Handles with an unread sample in the current batch for the existing observers; a
        // repeated handle triggers a flush so two changes of one instance arrive in separate
        // calls.
        Set<Long> handles = new TreeSet<Long>();// NOSONAR

        // Take all data events in dataqueue and notify other observer.
        processAliveData(dataQueue, true);

        // Marks the thread for the reads and notifications below; the finally block clears it
        // again.
        callBackTheadId = Thread.currentThread().getId();

        com.calnevel.cfl.IOData.External.Flight.ExternalFlightSeqHolder dataSeq = new com.calnevel.cfl.IOData.External.Flight.ExternalFlightSeqHolder();// NOSONAR
        DDS.SampleInfoSeqHolder infoSeq = new DDS.SampleInfoSeqHolder();// NOSONAR

        try {
            Logger.CDMW_DEBUG_NOALERT(logger,
                            "com_calnevel_cfl_IOData_External_Flight_ExternalFlightCofDataReader synchronize"
                                    + " a new observer (when there is at least one other observer set).");

            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            // readMutex is held only while copying knownHandles; reads and observer calls below
            // run without it.
            readMutex.lock();// NOSONAR
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

            // copy knownHandles to a temporary structure to avoid keeping
            // lock when creating observer and synchronizing.
            Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();// NOSONAR
            // The copy lets knownHandles be updated by this loop and by on_data_available while
            // the loop iterates over a stable set of handles and counts.
            tmpSet.putAll(knownHandles);

            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

            // The loop flushes when the counter reaches this size, so the batches left after the
            // last handle are always sent.
            int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;

            for (Iterator<Map.Entry<Long, Integer>> entryHandles = // NOSONAR
                  tmpSet.entrySet().iterator(); entryHandles.hasNext();) {

                // Closing returns at once; pending batches are dropped and the finally block
                // clears the thread id.
                if (isExiting) {
                    return;
                }

                Map.Entry<Long, Integer> entryTestSample = entryHandles.next();

                // Get the key and value
                long handle = entryTestSample.getKey().longValue();
                // The count recorded when the copy was made, compared below with the current
                // sample to detect a missed disposal.
                int disposedGenerationCount = entryTestSample.getValue().intValue();

                knownHandlesCounter++;

                Logger.CDMW_DEBUG_9(logger, new Object[]{"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE,"
                                + " ANY_VIEW_STATE, ANY_INSTANCE_STATE.", "knownHandle=",
                                handle});

                // Each known handle is read with any state, so the new observer sees alive
                // instances and disposed ones can be cleaned.
                result = reader.read_instance(dataSeq, // a_data
                      infoSeq, // info_seq
                      DDS.LENGTH_UNLIMITED.value, // max_sample
                      handle, // a_handle
                      DDS.ANY_SAMPLE_STATE.value, // sample_states
                      DDS.ANY_VIEW_STATE.value, // view_states
                      DDS.ANY_INSTANCE_STATE.value); // instance_states
                if (result == DDS.RETCODE_OK.value) {
                    // Only samples with sample_rank 0 are checked
                    if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                        // Logged per handle; the loop below keeps only the rank 0 sample of the
                        // instance.
                        Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE,
                              dataSeq.value.length, SAMPLES_MATCH});

                        for (i = 0; i < dataSeq.value.length; i++) {
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            if (info.sample_rank == 0) {

                                // A second unread sample for the same handle: notify the other observers first
                                if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                      && !handles.add(handle)) {

                                    // The batch gathered so far is flushed first, then the batch
                                    // restarts with only this handle.
                                    Logger.CDMW_DEBUG_9(logger, new Object[]{"Second sample with handle ",
                                          handle, ", notify before check this second sample."});

                                    notifyObserver(createdOthersObs, updatedOthersObs,
                                          deletedOthersObs);
                                    createdOthersObs.clear();
                                    updatedOthersObs.clear();
                                    deletedOthersObs.clear();
                                    handles.clear();
                                    handles.add(handle);
                                }

                                // A disposed instance is reported as a deletion to the existing
                                // observers only, since the new observer never received its
                                // creation; it is also forgotten and taken out of the cache.
                                if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", handle,
                                          " is deleted: notify other observers."});
                                    deletedOthersObs.add(handle);
                                    knownHandles.remove(handle);

                                    // Take sample to clean queue.
                                    int retCodeTake = takeInstance(handle);
                                    // A failed take is only logged here, and the synchronization
                                    // goes on with the next handle.
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        Logger.CDMW_DEBUG_9(logger, new Object[]{"Unable to take the sample with handle ", handle});
                                    }
                                } else if (info.valid_data) {
                                    // The new observer gets every alive instance with valid data
                                    // as a creation, whatever its read state.
                                    createdNewObs.put(handle, sample);
                                    dataNb = dataNb + 1;

                                    // Only unread samples are news to the existing observers; read
                                    // ones were already delivered to them.
                                    if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                        // If the disposed_generation_count has increased since the synchronisation,
                                        // a disposed sample has been missed.
                                        boolean isOnline = CommonDefs.isOnlineHost();

                                        // Example: count 2 when copied, sample with count 3 and
                                        // NEW view state on an online host; the existing observers
                                        // get a deletion in its own call, then a creation, and
                                        // knownHandles stores 3.
                                        if (info.view_state == DDS.NEW_VIEW_STATE.value
                                              && (info.disposed_generation_count - disposedGenerationCount > 0)
                                              && isOnline) {
                                            String message =
                                                    "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
                                                            + info.disposed_generation_count
                                                            + " disposedGenerationCount = "
                                                            + disposedGenerationCount;
                                            Logger.CDMW_DEBUG_NOALERT(logger, message);

                                            Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"A sample with handle ", handle,
                                                  " has been quickly deleted and created, a dispose"
                                                          + " has been missed: simulate a deletion."});

                                            deletedOthersObs.add(handle);
                                            notifyObserver(createdOthersObs, updatedOthersObs,
                                                  deletedOthersObs);
                                            createdOthersObs.clear();
                                            updatedOthersObs.clear();
                                            deletedOthersObs.clear();
                                            handles.clear();
                                            handles.add(handle);

                                            Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", handle,
                                                  " is created: synchronise new obs and notify other"
                                                          + " observers."});
                                            
                                            createdOthersObs.put(handle, sample);
                                            // The new count is stored so a later sample with the
                                            // same count is treated as an update.
                                            knownHandles.put(handle, info.disposed_generation_count);

                                        } else {
                                            String message =
                                                    "Normal Case Values: isOnlineHost = "
                                                            + isOnline
                                                            + " info.disposed_generation_count = "
                                                            + info.disposed_generation_count
                                                            + " disposedGenerationCount = "
                                                            + disposedGenerationCount;
                                            Logger.CDMW_DEBUG_NOALERT(logger, message);

                                            Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ",
                                                  handle, " is updated:" + " synchronise new obs and notify other observers."});
                                            // Otherwise, with an offline host, a NOT_NEW view
                                            // state or a count not above the recorded one, the
                                            // sample is an update for the existing observers and
                                            // knownHandles is left unchanged.
                                            updatedOthersObs.put(handle, sample);
                                        }
                                    }
                                } else {
                                    // An alive instance whose latest sample has no valid data
                                    // gives nothing to either side.
                                    Logger.CDMW_INFO_NOALERT(logger,
                                          "A sample with handle "
                                                + handle
                                                + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                                }
                            } else {
                                String MESSAGE = "A sample with handle " + handle
                                      + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            }
                        }
                    }
                } else {
                    // Any non OK code, NO_DATA included, is logged and the handle skipped; the
                    // instance may have been taken since the copy was made.
                    Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle " + handle + " is unreadable.");
                }

                // The loan of each handle is returned before flushing, so observer calls never run
                // while this read is loaned.
                if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                    reader.return_loan(dataSeq, infoSeq); // NOSONAR
                }

                // Flushes after 100 creations or at the last handle: with 230 handles all alive,
                // the new observer gets batches of 100, 100 and 30; with no known handles the loop
                // is skipped and nothing is sent.
                if ((MAX_DATA_NUMBER <= dataNb) || (knownHandlesSize == knownHandlesCounter)) {

                    // Others Observer
                    notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

                    // Existing observers are notified before the new one receives its creations
                    // from the same slice of handles.
                    if (topicObserver != null) {
                        // Observer interested by topic
                        try {
                            topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight>(),// NOSONAR
                                  new ArrayList<Long>());// NOSONAR
                        } catch (Throwable e) {// NOSONAR
                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        }
                    } else if (instanceObserver != null) {
                        // New observer interested by instances

                        for (Iterator<Map.Entry<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight>> createdIter =// NOSONAR
                              createdNewObs.entrySet().iterator(); createdIter.hasNext();) {
                            try {
                                Map.Entry<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight> entry =// NOSONAR
                                      createdIter.next();
                                instanceObserver.onDataUpdate(
                                      com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.CREATION, entry.getKey(),
                                      entry.getValue());
                            } catch (Throwable e) {// NOSONAR
                                Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                            }
                        }
                    }

                    // Clear notifications.
                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear();

                    // Reset new created notifications.
                    createdNewObs.clear();
                    // The creation count restarts with the cleared maps, so the threshold counts
                    // afresh from here.
                    dataNb = 0;
                }
            }

        } catch (com.calnevel.cpr.comw.ddsdatareader.DataReaderException e) {// NOSONAR
            // A pending loan from the last read_instance is returned before the exception goes
            // back to addObserver.
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq); // NOSONAR
            }
            throw e;
        } catch (Throwable e) {// NOSONAR
            // Any other Throwable is wrapped in DataReaderException and rethrown, after the same
            // loan check.
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq); // NOSONAR
            }
            String message = UNEXPECTED_EXCEPTION + e;
            com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message, e);// NOSONAR
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } finally {
            // Only the thread id is reset here; readMutex was already released after copying
            // knownHandles.
            callBackTheadId = 0;
        }
    }

    /**
     * @see AbstractDataReader#readInstance(Long)
     */
    @Override
    public com.calnevel.cfl.IOData.External.Flight.ExternalFlight readInstance(Long handle) {// NOSONAR

        // Returns the latest valid sample of one alive or no-writers instance, or null; unread
        // samples it meets are queued so the observers still receive them.
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        Logger.CDMW_DEBUG_9(logger, new Object[]{"Try to read instance with handle ", handle});

        com.calnevel.cfl.IOData.External.Flight.ExternalFlightSeqHolder dataSeq = new com.calnevel.cfl.IOData.External.Flight.ExternalFlightSeqHolder();// NOSONAR
        DDS.SampleInfoSeqHolder infoSeq = new DDS.SampleInfoSeqHolder();// NOSONAR
        com.calnevel.cfl.IOData.External.Flight.ExternalFlight latestSample = null;// NOSONAR

        // synchronizeFirstObserver holds readMutex while notifying, so an observer calling this
        // from the callback thread would try to take readMutex again; the call is refused with an
        // exception instead.
        if (Thread.currentThread().getId() == callBackTheadId) {
            com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(
                  "In callback: bad usage of a CofDataReader, can not call readInstance in a"
                        + " callback from this CofDataReader.");
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        readMutex.lock();// NOSONAR
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

        try {
            // After close this returns null without using the reader.
            if (isExiting) {
                return null;
            }

            int result = DDS.RETCODE_OK.value;

            Logger.CDMW_DEBUG_9(logger, new Object[]{"Read DDS instances: LENGTH_UNLIMITED, handle ", handle,
                            ", ANY_SAMPLE_STATE, ANY_VIEW_STATE,"
                                    + " ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"});

            // Disposed instances are excluded, so reading a deleted instance gives NO_DATA and a
            // null result.
            result = reader.read_instance(dataSeq, // a_data
                  infoSeq, // info_seq
                  DDS.LENGTH_UNLIMITED.value, // max_sample
                  handle, // a_handle
                  DDS.ANY_SAMPLE_STATE.value, // sample_states
                  DDS.ANY_VIEW_STATE.value, // view_states
                  DDS.ALIVE_INSTANCE_STATE.value |
                  DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value); // instance_states
            if (result == DDS.RETCODE_OK.value) {
                if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                    Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE,
                          dataSeq.value.length, SAMPLES_MATCH});

                    com.calnevel.cfl.IOData.External.Flight.ExternalFlight sample = null;// NOSONAR
                    DDS.SampleInfo info = null;
                    for (int i = 0; i < dataSeq.value.length; i++) {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];

                        if (info.sample_rank == 0) {
                            // This read marks the samples as read, so the NOT_READ read of the
                            // next slice would skip them; queuing keeps them for processAliveData
                            // at the start of the next slice or of synchronizeNotFirstObserver.
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                // Unread samples are queued, to be processed with the other alive data.

                                // Queue Lock
                                dataQueueMutex.lock();
                                // The queue is locked only while one pair is appended;
                                // processAliveData drains it under the same lock.
                                try {
                                    // Invalid-data samples are queued with null data;
                                    // processAliveData logs and discards them.
                                    if (info.valid_data) {
                                        SampleData pair = new SampleData(// NOSONAR
                                              info, sample);
                                        dataQueue.addLast(pair);
                                    } else {
                                        SampleData pair = new SampleData(// NOSONAR
                                              info, null);
                                        dataQueue.addLast(pair);
                                    }
                                } finally {
                                    dataQueueMutex.unlock();
                                }
                            }

                            // The rank 0 sample is the latest of the instance; without valid data
                            // the result stays null.
                            if (info.valid_data) {
                                latestSample = sample;
                            }

                        } else {
                            String MESSAGE = "A sample with handle " + handle
                                  + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                        }
                    }

                    // The result refers to a sample taken from the loaned sequence, which is
                    // returned here before the method returns.
                    if (dataSeq.value.length > 0) {
                        reader.return_loan(dataSeq, infoSeq); // NOSONAR
                    }
                }
            } else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
                // BAD_PARAMETER from read_instance gives a null result instead of an exception,
                // like NO_DATA.
                latestSample = null;
            } else if (DDS.RETCODE_NO_DATA.value != result) {
                // Error
                String message = "An error has occured while reading: "// NOSONAR
                      + returnCodeToString(result);
                com.calnevel.cpr.comw.ddsdatareader.DataReaderException e = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message);// NOSONAR
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
        } catch (com.calnevel.cpr.comw.ddsdatareader.DataReaderException e) {// NOSONAR
            // Exceptions raised above pass through unchanged.
            throw e;
        } catch (Throwable e) {// NOSONAR
            // Any other Throwable is wrapped after returning a pending loan.
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq); // NOSONAR
            }
            String message =
                    "In read_instance with handle " + handle + ", unexpected exception caught: "// NOSONAR
                          + e;
            com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message, e);// NOSONAR
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } finally {
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            // readMutex is released on every exit, including the early return after close.
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");
        return latestSample;

    }

    /**
     * Process a FIFO queue of DDS alive samples received (on_data_available).
     * 
     * @param aDataQueue
     */
    @SuppressWarnings("unchecked")
    private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded) {
        // Drains a FIFO of alive samples into created, updated and deleted batches for
        // notifyObserver; mutexLockNeeded is true for the shared dataQueue and false for a local
        // queue owned by the caller.
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // The batches are TreeMaps, so instance observers receive handles in ascending order.
        Map<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight> created = new TreeMap<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight>();// NOSONAR
        Map<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight> updated = new TreeMap<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight>();// NOSONAR
        List<Long> deleted = new ArrayList<Long>();// NOSONAR

        // Keep an array of handles already notified.
        // If a second sample with the same handle arives we have
        // to notify all other observers before that this observer
        // to be able to handle the case were the second sample
        // is a dispose.
        Set<Long> handles = new TreeSet<Long>();// NOSONAR

        // For the shared queue, dataQueueMutex is held while pairs are removed, and released
        // whenever observers are called, so readInstance can keep appending in between.
        if (mutexLockNeeded) {
            dataQueueMutex.lock();
        }

        try {
            // queue of alive samples.
            while (!aDataQueue.isEmpty() && !isExiting) {
                // Pairs are handled in arrival order; a pair appended while the lock was released
                // is picked up by the same loop.
                SampleData pair = aDataQueue.removeFirst();

                SampleInfo info = pair.info;
                com.calnevel.cfl.IOData.External.Flight.ExternalFlight data = pair.data;// NOSONAR
                Long handle = Long.valueOf(info.instance_handle);

                // If rank is not 0, it's not the last sample
                if (info.sample_rank != 0) {
                    // Older samples of an instance are skipped; only rank 0 changes state here.
                    String MESSAGE = "A sample with handle " + handle
                          + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    continue;
                }

                // Ignore invalid samples
                if (!info.valid_data) {
                    // Invalid-data samples are dropped before the handle is recorded in the batch.
                    String MESSAGE = "A sample with handle " + handle
                          + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    continue;
                }
                // Each processed sample adds one to the read counter of its handle, creating
                // counters 1 and 0 at first sight.
                if (logger.isEnabledFor( CommonDefs.PERFO_DEBUG_RDI)) {

                    if (!readMap.containsKey(handle)) {
                        readMap.put(handle, 1);
                        takeMap.put(handle, 0);
                    } else {
                        int counter = readMap.get(handle).intValue();
                        readMap.put(handle, counter + 1);
                    }

                    String functionName = "read processAliveData";
                    logStat(functionName, handle, info.source_timestamp);
                }

                // A second sample for a handle already in the batch flushes the batch first, so
                // observers get the two changes in separate calls, in order.
                if (!handles.add(handle)) {
                    if (mutexLockNeeded) {
                        dataQueueMutex.unlock();
                    }
                    try {
                        notifyObserver(created, updated, deleted);
                        created.clear();
                        updated.clear();
                        deleted.clear();
                        handles.clear();
                        handles.add(handle);
                    } finally {
                        if (mutexLockNeeded) {
                            dataQueueMutex.lock();
                        }
                    }
                }

                // New view state: a creation, or a missed dispose if the instance is already known
                if (info.view_state == DDS.NEW_VIEW_STATE.value) {
                    // A NEW view state on a handle already known means the instance came back,
                    // which may hide a disposal that was never received.
                    if (knownHandles.containsKey(handle)) {

                        Logger.CDMW_DEBUG_NOALERT(logger, new Object[]{"For handle ", handle, ", NEW disposed_generation_count=",
                              Integer.valueOf(info.disposed_generation_count),
                              ", OLD disposed_generation_count=", knownHandles
                                    .get(handle)});
                        // If the disposed_generation_count has increased since the last sample,
                        // a disposed sample has been missed.
                        boolean isOnline = CommonDefs.isOnlineHost();

                        // Example: known count 4, sample count 5, online host; a deletion is sent
                        // in its own call, then the creation is queued and 5 stored; with count 4
                        // or on an offline host it is an update and 4 stays stored.
                        if (info.disposed_generation_count - knownHandles.get(handle)> 0 && isOnline) {
                            String message =
                                    "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
                                            + info.disposed_generation_count + " this.knownHandles.get(handle) = "
                                            + knownHandles.get(handle);
                            Logger.CDMW_DEBUG_NOALERT(logger, message);

                            Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"A sample with handle ", handle,
                                  " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});
                            // The deletion is sent with whatever was gathered before it, so
                            // earlier changes keep their order.
                            deleted.add(handle);
                            knownHandles.remove(handle);
                            if (mutexLockNeeded) {
                                dataQueueMutex.unlock();
                            }
                            try {
                                notifyObserver(created, updated, deleted);
                                created.clear();
                                updated.clear();
                                deleted.clear();
                                handles.clear();
                                handles.add(handle);
                            } finally {
                                if (mutexLockNeeded) {
                                    dataQueueMutex.lock();
                                }
                            }
                            Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ",
                                  handle, " as handle has been created."});
                            // After the simulated deletion the sample starts the new batch as a
                            // creation.
                            created.put(handle, data);
                            knownHandles.put(handle, Integer
                                    .valueOf(info.disposed_generation_count));

                        } else {
                            String message =
                                    "Normal Case Values: isOnlineHost = " + isOnline
                                            + " info.disposed_generation_count = "
                                            + info.disposed_generation_count + " this.knownHandles.get(handle) = "
                                            + knownHandles.get(handle);
                            Logger.CDMW_DEBUG_NOALERT(logger, message);

                            Logger.CDMW_DEBUG_9(logger, new Object[]{
                                  "The instance having ", handle, " as handle has been updated."});
                            // In the update branch the stored count is not replaced.
                            updated.put(handle, data);
                        }
                    } else {
                        Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ",
                              handle, " as handle has been created."});
                        // A NEW view state on an unknown handle is a plain creation; the handle is
                        // recorded with its count.
                        created.put(handle, data);
                        knownHandles.put(handle, Integer
                                .valueOf(info.disposed_generation_count));
                    }

                } else {
                    // A NOT_NEW sample on a known handle is an ordinary update.
                    if (knownHandles.containsKey(handle)) {
                        Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ",
                              handle, " as handle has been updated."});
                        updated.put(handle, data);

                    } else {
                        // A not new sample for an unknown handle: simulate a creation.
                        Logger.CDMW_DEBUG_NOALERT(logger, new Object[]{"A sample with handle ",
                              handle, " is NOT_NEW and UNKNOWN: simulate a creation."});
                        // A NOT_NEW sample on an unknown handle, for instance after
                        // on_all_data_disposed cleared knownHandles, is reported as a creation and
                        // the handle is recorded.
                        created.put(handle, data);
                        knownHandles.put(handle, Integer
                                .valueOf(info.disposed_generation_count));
                    }
                }
            }
        } finally {
            // The queue lock is released before the last batch is sent, so observers are never
            // called while it is held.
            if (mutexLockNeeded) {
                dataQueueMutex.unlock();
            }
        }

        // Notify the remaining changes
        notifyObserver(created, updated, deleted);

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    }

    /**
     * Call back when all data of the topic have been disposed: notify all observers, then clear the
     * known handles and the queue of alive samples.
     * 
     * @param aTopic
     *            the DDS Topic watched by the CoFDataReader
     */
    @Override// java:S1172
    public void on_all_data_disposed(DDS.Topic aTopic) {// NOSONAR
        // Tells every observer that the topic was wholly disposed, then forgets all known handles
        // and queued samples; the next sample of any handle is then reported as a creation.
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        
        Logger.CDMW_INFO_NOALERT(logger, "All data disposed on this topic, start observers notification");

        // obsMutex keeps the observer sets stable during the iterations and keeps slices from
        // running meanwhile.
        obsMutex.lock();

        try {
            // Each topic observer gets onAllDataDisposed; a Throwable is logged and the rest are
            // still called.
            for (com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<com.calnevel.cfl.IOData.External.Flight.ExternalFlight> topicObserver : topicObservers) {
                // Observer interested by topic
                try {
                    topicObserver.onAllDataDisposed();
                } catch (Throwable e) {// NOSONAR
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }

            // Instance observers are notified after all topic observers.
            for (AbstractInstanceObserver<com.calnevel.cfl.IOData.External.Flight.ExternalFlight> instanceObserver : instanceObservers) {

                try {
                    instanceObserver.onAllDataDisposed();
                } catch (Throwable e) {// NOSONAR
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }
            

            // Clear known handle.
            knownHandles.clear();// NOSONAR

            // The queued samples describe instances that are now gone, so they are discarded with
            // knownHandles.
            dataQueueMutex.lock();

            try {
                dataQueue.clear();// NOSONAR
            } finally {
                dataQueueMutex.unlock();               
            }

        } finally {
            obsMutex.unlock();
        }

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");

    }

    /**
     * Call back for DDS.Listener when the topic become inconsistent.
     */
    @Override// java:S1172
    public void on_inconsistent_topic(DDS.Topic aTopic, DDS.InconsistentTopicStatus status) {
        // Only logged; the reading and notification state is left unchanged.
        Logger.CDMW_INFO_NOALERT(logger, "on_inconsistent_topic call back was called by DDS on this topic !");
    }

    /**
     * Call back for DDS.Listener when DDS data changed. Samples are processed by slices
     * until no slice is full or this reader is closed.
     */
    @Override// java:S1172
    public void on_data_available(DDS.DataReader the_reader) {
        // DDS callback: processes the cache in slices of 10 samples under obsMutex until a slice
        // comes back with fewer than 10 samples or the reader closes.
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,
              "DDS notification: data changed on this topic.");

        boolean finished = false;

        // obsMutex is held for the whole loop, so addObserver, deleteObserver and close wait until
        // this callback finishes.
        obsMutex.lock();
        try {
            while (!finished && !isExiting) {
                // Example: 25 unread alive samples give slices of 10, 10 and 5, and the third one
                // ends the loop; with exactly 10 left, an extra slice finds NO_DATA and returns
                // false.
                finished = !on_data_available_by_slice(the_reader, 10);
            }
        } finally {
            obsMutex.unlock();
        }
    }

    /**
     * Process one slice of DDS samples. The queued alive samples are processed first, then the disposed
     * samples are taken and their deletions notified, then the unread alive samples are read and processed.
     * Must be called with the observers lock held.
     * 
     * @param the_reader
     * @param sampleSize
     * @return true if more samples may be available (a slice was full)
     */
    public boolean on_data_available_by_slice(DDS.DataReader the_reader, int sampleSize) { // NOSONAR

        // One slice: queued samples are processed first, then disposals are taken and reported,
        // then unread alive samples are read and processed; the return value asks for another
        // slice.
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,
              "DDS notification: data changed on this topic.");
        boolean result = false;

        // Marks this thread so readInstance calls from observers are refused; the finally block
        // clears it even on the early returns.
        callBackTheadId = Thread.currentThread().getId();

        com.calnevel.cfl.IOData.External.Flight.ExternalFlightSeqHolder dataSeqAlive = new com.calnevel.cfl.IOData.External.Flight.ExternalFlightSeqHolder();// NOSONAR
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();// NOSONAR
        int resultAlive = DDS.RETCODE_NO_DATA.value;

        com.calnevel.cfl.IOData.External.Flight.ExternalFlightSeqHolder dataSeqDeletions = new com.calnevel.cfl.IOData.External.Flight.ExternalFlightSeqHolder();// NOSONAR
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();// NOSONAR
        int resultDeletions = DDS.RETCODE_NO_DATA.value;

        try {
            // With no observer attached nothing is read; the samples stay in the cache for the
            // full read of synchronizeFirstObserver.
            if (noObserverSet) {
                return result;
            }

            Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");

            // Process the alive samples already queued.
            processAliveData(dataQueue, true);

            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            // readMutex is held only for the take and the read, and released before any observer
            // is called.
            readMutex.lock();// NOSONAR
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

            try {
                // After close this returns true, but on_data_available checks isExiting and ends
                // its loop anyway.
                if (isExiting) {
                    return true;
                }

                Logger.CDMW_DEBUG_9(logger, "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE,"
                        + " ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");

                // Disposed samples are taken, in any read and view state, so each disposal is
                // reported once and leaves the cache.
                resultDeletions = reader.take(
                      dataSeqDeletions, // a_data
                      infoSeqDeletions, // info_seq
                      sampleSize, // max_samples
                      DDS.ANY_SAMPLE_STATE.value, // sample_states
                      DDS.ANY_VIEW_STATE.value, // view_state
                      DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value); // instance_state

                Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE,"
                              + " ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
                // Only unread alive or no-writers samples are read, so samples already delivered
                // are not returned again; this read marks them read.
                resultAlive = reader.read(
                      dataSeqAlive, // a_data
                      infoSeqAlive, // info_seq
                      sampleSize, // max_samples
                      DDS.NOT_READ_SAMPLE_STATE.value, // sample_state
                      DDS.ANY_VIEW_STATE.value, // view_state
                      DDS.ALIVE_INSTANCE_STATE.value |// NOSONAR
                            DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);// NOSONAR
            } finally {
                Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
                readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
            }

            if (resultDeletions == DDS.RETCODE_OK.value) {
                if (dataSeqDeletions != null && dataSeqDeletions.value != null
                      && dataSeqDeletions.value.length > 0) {
                    Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE,
                          dataSeqDeletions.value.length, SAMPLES_MATCH, " (deletion)"});

                    Map<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight> created = new TreeMap<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight>();// NOSONAR
                    Map<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight> updated = new TreeMap<Long, com.calnevel.cfl.IOData.External.Flight.ExternalFlight>();// NOSONAR
                    List<Long> deleted = new ArrayList<Long>();// NOSONAR
                    // A full slice, one that returned sampleSize samples or more, means more
                    // disposals may be waiting, so another slice is asked for.
                    result = result || (dataSeqDeletions.value.length >= sampleSize);

                    for (int i = 0; i < dataSeqDeletions.value.length; i++) {
                        SampleInfo info = infoSeqDeletions.value[i];
                        Long handle = Long.valueOf(info.instance_handle);

                        if (logger.isEnabledFor( CommonDefs.PERFO_DEBUG_RDI)) {

                            // A take of a handle with no counters yet starts its read counter
                            // at 0 and its take counter at 1.
                            if (!takeMap.containsKey(handle)) {
                                readMap.put(handle, 0);
                                takeMap.put(handle, 1);
                            } else {
                                int counter = takeMap.get(handle).intValue();
                                takeMap.put(handle, counter + 1);
                            }

                            String functionName = "take on_data_available_by_slice";
                            logStat(functionName, handle, info.source_timestamp);
                        }

                        // If rank is not 0, it's not the last sample
                        if (info.sample_rank != 0) {
                            // Only the rank 0 sample of each instance produces a deletion.
                            String MESSAGE = "A sample with handle " + handle
                                  + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            continue;
                        }

                        // Only handles known to the observers produce a deletion; an unknown
                        // handle was never reported, so it is logged and skipped.
                        if (knownHandles.containsKey(handle)) {// NOSONAR
                            Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ",
                                  handle, " is deleted."});
                            deleted.add(handle);

                            // Forgetting the handle makes a later sample for it count as a
                            // creation.
                            knownHandles.remove(handle);

                            // The four read and view state combinations only choose the log
                            // message and level; each of them leads to the same deletion.
                            if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                  && (info.view_state == DDS.NOT_NEW_VIEW_STATE.value)) {
                                Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"The sample with handle ",
                                      handle,
                                      " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                            } else if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                  && (info.view_state == DDS.NEW_VIEW_STATE.value)) {
                                Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"The sample with handle ",
                                      handle,
                                      " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"});
                            } else if ((info.sample_state == DDS.READ_SAMPLE_STATE.value)
                                  && (info.view_state == DDS.NEW_VIEW_STATE.value)) {
                                String MESSAGE = "The sample with handle " + handle
                                      + " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
                            } else {
                                Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"The sample with handle ",
                                      handle,
                                      " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                            }
                        }else {
                            String MESSAGE=
                            		"A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                        }
                    }

                    // Deletions of this slice go out before its alive samples are processed.
                    notifyObserver(created, updated, deleted);

                    // The loan is returned after notification; deletions carry only handles, no
                    // data from the loaned sequence.
                    if (dataSeqDeletions.value.length > 0) {
                        reader.return_loan(dataSeqDeletions, infoSeqDeletions); // NOSONAR
                    }
                }
            } else if (resultDeletions == DDS.RETCODE_NO_DATA.value) {
                // Normal case: no Sample
            } else {
                // A take error is reported to the error handlers and the alive part of the slice
                // still runs.
                String message = "An exception has occured while reading: "// NOSONAR
                      + returnCodeToString(resultDeletions);

                Logger.CDMW_INFO_NOALERT(logger, message);

                notifyErrorhandler(message);
            }

            if (resultAlive == DDS.RETCODE_OK.value) {
                if (dataSeqAlive != null && dataSeqAlive.value != null
                      && dataSeqAlive.value.length > 0) {
                    Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE,
                          dataSeqAlive.value.length, SAMPLES_MATCH, " (alive)"});

                    // A local queue is used, so processAliveData runs without taking
                    // dataQueueMutex.
                    LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
                    // A full alive read also asks for another slice.
                    result = result || (dataSeqAlive.value.length >= sampleSize);

                    for (int i = 0; i < dataSeqAlive.value.length; i++) {

                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                            CommonDefs.COMW_PERFO_DEBUG_DEV(logger, "Creation or update source_timestamp = "
                                  + infoSeqAlive.value[i].source_timestamp.sec + " (sec),"
                                  + infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec), reception_timestamp = "
                                  + infoSeqAlive.value[i].reception_timestamp.sec + " (sec), "
                                  + infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
                        }
                        // The pair refers to entries of the loaned sequences, so the queue is
                        // processed before the loan is returned.
                        SampleData pair = new SampleData(// NOSONAR
                              infoSeqAlive.value[i], dataSeqAlive.value[i]);
                        aDataQueue.addLast(pair);
                    }

                    // Observers are called here, while the alive loan is still held.
                    processAliveData(aDataQueue, false);

                    if (dataSeqAlive.value.length > 0) {
                        reader.return_loan(dataSeqAlive, infoSeqAlive); // NOSONAR
                    }
                }
            } else if (resultAlive == DDS.RETCODE_NO_DATA.value) {
                // Normal case: no Sample
            } else {
                // Error
                String message = "An exception has occured while reading: "// NOSONAR
                      + returnCodeToString(resultAlive);
                // A read error goes to the error handlers instead of being thrown back to DDS.
                Logger.CDMW_INFO_NOALERT(logger, message);
                notifyErrorhandler(message);
            }

        } catch (Throwable e) {// NOSONAR
            // Any Throwable in the slice is caught: loans still held are returned and error
            // handlers notified, and nothing is thrown back to DDS.
            if (dataSeqDeletions != null && dataSeqDeletions.value != null
                  && dataSeqDeletions.value.length > 0) {
                reader.return_loan(dataSeqDeletions, infoSeqDeletions); // NOSONAR
            }

            if (dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0) {
                reader.return_loan(dataSeqAlive, infoSeqAlive); // NOSONAR
            }
            String message = UNEXPECTED_EXCEPTION + e;

            Logger.CDMW_INFO_NOALERT(logger, message);
            notifyErrorhandler(message);
        } finally {
            // The callback thread id is reset however the slice ends.
            callBackTheadId = 0;
        }

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");
        return result;
    }

    /**
     * Add an ErrorHandler
     */
    public void addErrorHandler(com.calnevel.cpr.comw.ddsdatareader.ErrorHandler obs) {
        // Error handlers are kept in a set, so adding the same handler twice keeps a single entry.
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an error handler in this CofDataReader.");
            errorHandlers.add(obs);
        } finally {
            errorHandlerMutex.unlock();
        }

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Remove an ErrorHandler
     */
    public void deleteErrorHandler(com.calnevel.cpr.comw.ddsdatareader.ErrorHandler obs) {
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // errorHandlerMutex keeps removal from overlapping a running notifyErrorhandler loop.
        errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an error handler of this CofDataReader.");
            errorHandlers.remove(obs);
        } finally {
            errorHandlerMutex.unlock();
        }

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Remove all ErrorHandlers
     */
    public void deleteErrorHandlers() {
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // close calls this after deleteObservers, so no read error is reported to a handler once
        // closing has begun.
        errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove all error handlers of this CofDataReader.");
            errorHandlers.clear();
        } finally {
            errorHandlerMutex.unlock();
        }
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Notify ErrorHandlers
     * 
     * @param error
     */
    private void notifyErrorhandler(String error) {
    	// Sends a read error message from on_data_available_by_slice to every error handler,
    	// holding errorHandlerMutex so the set cannot change during the loop.
    	cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        errorHandlerMutex.lock();
        try {
            for (Iterator<com.calnevel.cpr.comw.ddsdatareader.ErrorHandler> errorHandlerIterator = errorHandlers.iterator(); errorHandlerIterator
                    .hasNext();) {
                com.calnevel.cpr.comw.ddsdatareader.ErrorHandler errorHandler = errorHandlerIterator// NOSONAR
                        .next();
                Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
                try {
                    // Each handler receives the topic name and the message; a Throwable from one
                    // handler is logged and the rest are still called.
                    errorHandler.onReadError(topicName, error);
                } catch (Throwable e) {// NOSONAR
                    Logger.CDMW_INFO_NOALERT(logger,
                            "An observer throws an exception:" + e);
                }
            }
        } finally {
            errorHandlerMutex.unlock();
        }
    }
    /**
     * Add an observer on all instance.
     */
    public void addObserver(
          com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<com.calnevel.cfl.IOData.External.Flight.ExternalFlight> obs)// NOSONAR
    throws com.calnevel.cpr.comw.ddsdatareader.DataReaderException {

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // obsMutex is held through synchronization and attachment, so no callback slice runs
        // between the replay and the attachment.
        obsMutex.lock();
        try {
            // If synchronize throws, the observer is never added and the exception reaches the
            // caller.
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            // synchronisation needed
            synchronize(obs, null);

            // Attach the observer once it has been synchronized.
            topicObservers.add(obs);
            // Once an observer is attached, noObserverSet becomes false and slices start
            // processing samples.
            updateNoObserverSet();

        } finally {
            obsMutex.unlock();
        }
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

    }

    /**
     * @see AbstractDataReader#addObserver(AbstractInstanceObserver)
     */
    public void addObserver(
          com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<com.calnevel.cfl.IOData.External.Flight.ExternalFlight> obs)// NOSONAR
    throws com.calnevel.cpr.comw.ddsdatareader.DataReaderException {

        // Same flow as the topic observer variant, with the instance observer passed as the second
        // argument of synchronize.
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            // synchronisation needed
            synchronize(null, obs);

            // The observer is added after synchronize, so the notifyObserver calls made during
            // synchronizeNotFirstObserver do not reach it.
            instanceObservers.add(obs);
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

    }

    /**
     * Removes one topic observer; when the last observer of either kind goes, noObserverSet turns
     * true, slices stop reading and the next addObserver does a full first synchronization, while
     * DDS listeners stay installed.
     */
    public void deleteObserver(
          com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<com.calnevel.cfl.IOData.External.Flight.ExternalFlight> obs) {// NOSONAR
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
            topicObservers.remove(obs);
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Removes one instance observer, under obsMutex so no slice or replay is iterating the set
     * meanwhile.
     */
    public void deleteObserver(
          com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<com.calnevel.cfl.IOData.External.Flight.ExternalFlight> obs) {// NOSONAR
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
            instanceObservers.remove(obs);
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Clears both observer sets at once; close uses it before detaching the DDS listeners.
     */
    public void deleteObservers() {
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove all obs of this CofDataReader.");
            topicObservers.clear();
            instanceObservers.clear();
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Utility method updating the 'noObserverSet' status indicator.
     */
    private void updateNoObserverSet() {
        // Recomputes the flag from both sets; synchronize and on_data_available_by_slice read it
        // to choose the replay path or skip a slice.
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        if (topicObservers.isEmpty() && instanceObservers.isEmpty()) {
            noObserverSet = true;
        } else {
            noObserverSet = false;
        }
    }

    /**
     * Return the max instance number that this class can manage.
     * 
     * @return the maxInstancesNumber
     */
    public int getMaxInstancesNumber() {
        // Returns the max_instances limit read from the reader QoS in the constructor.
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        return maxInstancesNumber;
    }

    /**
     * Call back for DDS.Listener when a requested deadline is missed.
     */
    @Override// java:S1172
    public void on_requested_deadline_missed(DDS.DataReader the_reader,
          DDS.RequestedDeadlineMissedStatus status) {
        // Only logged at debug level.
        Logger.CDMW_DEBUG_9(logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    /**
     * Call back for DDS.Listener when the requested QoS is incompatible with the offered one.
     */
    @Override// java:S1172
    public void on_requested_incompatible_qos(DDS.DataReader the_reader,
          DDS.RequestedIncompatibleQosStatus status) {
        // Only logged at info level.
        Logger.CDMW_INFO_NOALERT(logger,
              "on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    /**
     * Call back for DDS.Listener when a sample is rejected.
     */
    @Override// java:S1172
    public void on_sample_rejected(DDS.DataReader the_reader, DDS.SampleRejectedStatus status) {
        // Only logged; rejected samples never reach this class.
        Logger.CDMW_DEBUG_9(logger, "on_sample_rejected call back was called by DDS on this topic !");
    }

    /**
     * Call back for DDS.Listener when the liveliness of a writer has changed.
     */
    @Override// java:S1172
    public void on_liveliness_changed(DDS.DataReader the_reader,
          DDS.LivelinessChangedStatus status) {
        // Only logged; a liveliness change alone produces no notification.
        Logger.CDMW_DEBUG_9(logger, "on_liveliness_changed call back was called by DDS on this topic !");
    }

    /**
     * Call back for DDS.Listener when the subscription has matched a publication.
     */
    @Override// java:S1172
    public void on_subscription_matched(DDS.DataReader the_reader,
          DDS.SubscriptionMatchedStatus status) {
        // Only logged.
        Logger.CDMW_DEBUG_9(logger, "on_subscription_matched call back was called by DDS on this topic !");
    }

    /**
     * Call back for DDS.Listener when DDS says that some samples have been lost between the write statement and the read statement.
     */
    @Override// java:S1172
    public void on_sample_lost(DDS.DataReader the_reader, DDS.SampleLostStatus status) {
        // Only logged; observers are not told that samples were lost.
        Logger.CDMW_INFO_NOALERT(logger, "on_sample_lost call back was called by DDS on this topic !");
    }

    /**
     * Logging utility, print differents informations about exchanges (readed, delete...) to help when we debug the perforance on field
     * tests.
     * 
     */
    private void logStat(String aFunctionName, long aHandle, DDS.Time_t aSrcTimestamp) {

        // Writes one line per event: the function name prefixed with CDR_, topic and domain joined
        // by an underscore, handle, read counter, take counter, then source timestamp seconds and
        // nanoseconds.
        if (logger.isEnabledFor( CommonDefs.PERFO_DEBUG_RDI)) {

            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDR_" + aFunctionName + " " + topicName + "_" + domainId
                  + " " + aHandle + " " + readMap.get(Long.valueOf(aHandle)) + " "
                  + takeMap.get(Long.valueOf(aHandle)) + " " + aSrcTimestamp.sec + " "
                  + aSrcTimestamp.nanosec);
        }
    }
}

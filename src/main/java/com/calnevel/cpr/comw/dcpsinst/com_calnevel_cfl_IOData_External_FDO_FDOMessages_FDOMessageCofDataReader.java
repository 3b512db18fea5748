/*
 * Wraps a DDS reader of FDOMessage samples and turns what the reader holds into creation, update
 * and deletion events for registered observers. Topic observers receive whole maps per call, while
 * instance observers receive one event per handle. Adding an observer attaches this object as
 * listener to the topic and the reader, then replays current data to the newcomer through
 * synchronizeFirstObserver or synchronizeNotFirstObserver. Later DDS callbacks reach
 * on_data_available, which works in slices of 10: it drains the queue filled by readInstance,
 * takes disposed instances, reads unread alive samples, and passes them through processAliveData
 * and notifyObserver. knownHandles, keyed by instance handle and holding the last
 * disposed_generation_count, decides creation versus update, while readMutex, obsMutex and
 * dataQueueMutex guard DDS access, the observer sets and the queue.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.AllDataDisposedTopicStatusHolder;
import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DataReaderQosHolder;
import DDS.Duration_t;
import DDS.ExtTopicListener;
import DDS.InconsistentTopicStatus;
import DDS.LivelinessChangedStatus;
import DDS.RequestedDeadlineMissedStatus;
import DDS.RequestedIncompatibleQosStatus;
import DDS.SampleInfo;
import DDS.SampleInfoSeqHolder;
import DDS.SampleLostStatus;
import DDS.SampleRejectedStatus;
import DDS.SubscriptionMatchedStatus;
import DDS.Time_t;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessage;
import com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessageDataReader;
import com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessageSeqHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.calnevel.cpr.comw.commontech.Mutex;
import com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader;
import com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver;
import com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver;
import com.calnevel.cpr.comw.ddsdatareader.DataReaderException;
import com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent;
import com.calnevel.cpr.comw.ddsdatareader.ErrorHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.omg.CORBA.LocalObject;

/**
 * This class implements generic behavior of a data reader for FDOMessage samples.
 * 
 */
public class com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessageCofDataReader extends LocalObject implements
        AbstractDataReader<FDOMessage> , DataReaderListener , ExtTopicListener {

    private static final long serialVersionUID = -4996671092404493901L;
    /**
     * logger
     */
    private Logger logger;
    /**
     * DDS data reader.
     */
    private FDOMessageDataReader reader;
    /**
     * Topic on this DDS reader.
     */
    private Topic topic;
    /**
     * the name of the data store type
     */
    private String dataStoreName;
    /**
     * domainId
     */
    private int domainId;
    /**
     * Topic name on this DDS reader.
     */
    private String topicName;

    /**
     * Pairs a SampleInfo with its sample so that queued entries keep their state flags (rank, view
     * state, validity, generation count) until processAliveData examines them. readInstance queues
     * data as null when valid_data is false, and processAliveData skips such entries.
     */
    class SampleData {

        public SampleData(SampleInfo anInfo , FDOMessage aData) {
            info = anInfo;
            data = aData;
        }
        SampleInfo info;
        FDOMessage data;
    }

    /**
     * Alive instances handler associated to last disposed_generation_count.
     */
    private Map<Long , Integer> knownHandles = new HashMap<Long , Integer>();
    /**
     * A list of the topic observers which are subscribed to this data reader.
     */
    private Set<AbstractTopicObserver<FDOMessage>> topicObservers = new HashSet<AbstractTopicObserver<FDOMessage>>();
    /**
     * A list of instance observers which are subscribed to this data reader.
     */
    private Set<AbstractInstanceObserver<FDOMessage>> instanceObservers = new HashSet<AbstractInstanceObserver<FDOMessage>>();
    /**
     * A list of error handlers which are subscribed to this data reader.
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();
    /**
     * Set to true if neither topic observer nor instance observer is set.
     */
    private boolean noObserverSet;
    /**
     * Set to true if this DataReader is listener.
     */
    private boolean ddsListenerSet;
    /**
     * Set to true if this topic is listener.
     */
    private boolean topicListenerSet;
    /**
     * Data queue used to be send in a row sample already read.
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();
    /**
     * The mutex used to synchronise Read and Take DDS operations.
     */
    private Mutex readMutex = new Mutex();
    /**
     * Debug messages.
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";
    /**
     * Mutex used to synchronise additions and deletions of observers.
     */
    private Mutex obsMutex = new Mutex();
    /**
     * Mutex used to synchronise additions and deletions of error handlers.
     */
    private Mutex errorHandlerMutex = new Mutex();
    /**
     * Mutex used to synchronise access to the data queue.
     */
    private Mutex dataQueueMutex = new Mutex();
    /**
     * Thread id - used to check for an incoming callback in the same thread (resulting in a potential dead lock.)
     */
    private long callBackTheadId;
    /**
     * If set to true, forces this object to exit
     */
    private boolean isExiting;
    /**
     * maximum number of instance supported by the data reader.
     */
    private int maxInstancesNumber;

    private Duration_t waitDuration = new Duration_t();

    /**
     * Maps storing instances that have been read or take.
     */
    private Map<Long , Integer> readMap = new HashMap<Long , Integer>();
    /**
     * Per-handle take counters kept alongside readMap. Both maps are only filled while
     * PERFO_DEBUG_RDI logging is enabled, and logStat prints the read and take counts of a handle
     * next to its source timestamp.
     */
    private Map<Long , Integer> takeMap = new HashMap<Long , Integer>();

    /**
     * Prefix for messages of DataReaderException objects that wrap a Throwable other than
     * DataReaderException, in takeInstance, both synchronization methods and
     * on_data_available_by_slice.
     */
    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
    private static final String THERE_ARE = "There are ";
    private static final String SAMPLES_MATCH = " samples matching criteria.";

    /**
     * Initialize this data reader with a DCPS object. Its parameters are the topic, the DCPS data reader, the domain Id
     * and the topic name. The maximum number of instances is taken from the resource limits of the reader's QoS.
     * 
     * @param aTopic the DDS topic of this data reader
     * @param dcpsReader the DCPS data reader.
     * @param aDomainId the domain id of this data reader
     * @param aTopicName the topic name of this data reader
     */
    public com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessageCofDataReader(Topic aTopic , FDOMessageDataReader dcpsReader ,
            int aDomainId , String aTopicName) {

        // The domain id and topic name are stored first because dataStoreName, the logger key and
        // getInstanceIdentifier are all derived from them a few lines below.
        this.domainId = aDomainId;
        this.topicName = aTopicName;
        reader = dcpsReader;
        topic = aTopic;

        // Every read loop and notification loop checks isExiting. It starts false, and close() is
        // the only place that sets it to true.
        isExiting = false;

        waitDuration.nanosec = 0;
        waitDuration.sec = 0;

        // Plain string concatenation with no separator: topic name "Track" in domain 3 gives
        // "Track3". The result keys the logger and is returned by getInstanceIdentifier.
        dataStoreName = topicName + domainId;

        // call logger creator
        logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a data reader with the dataStoreName " + dataStoreName);

        // Both observer sets are still empty here, so noObserverSet becomes true and the first
        // addObserver takes the synchronizeFirstObserver path.
        updateNoObserverSet();
        ddsListenerSet = false;
        topicListenerSet = false;
        // Zero marks that no thread is inside a read or notification pass of this object. Java
        // thread ids are positive, so readInstance never refuses a caller while it is zero.
        callBackTheadId = 0;
        // Initialize the max instances number
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();

        // The QoS is fetched once, at construction. A later change to the reader's QoS does not
        // reach maxInstancesNumber.
        reader.get_qos(dataReaderQosHolder);

        // This value is stored as it stands and only handed out by getMaxInstancesNumber; nothing
        // in this class enforces it.
        maxInstancesNumber = (dataReaderQosHolder.value).resource_limits.max_instances;

        readMap.clear();
        takeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * This method is called when a data reader is not used anymore: remove all observers first and release DDS objects
     * later (do not change releasing order.)
     */
    public void close() {
        // Teardown order matters: the exit flag first, then observers, handlers and queue, then
        // the reader listener under readMutex, and the topic listener last.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        Logger.CDMW_DEBUG_NOALERT(logger , "Going to unregister the calnevel data reader as data reader listener and "
                + "delete observers.");
        // Setting the flag first makes running loops stop at their next check and makes
        // readInstance return null, so the clearing steps below are not followed by fresh
        // deliveries from a pass already under way.
        isExiting = true;

        // deleteObservers takes obsMutex. It therefore waits for an on_data_available pass that
        // holds it to finish before the observer sets are emptied.
        deleteObservers();

        deleteErrorHandlers();

        // Samples queued by readInstance are dropped so that no later processAliveData call
        // reports them.
        dataQueueMutex.lock();
        try {
            dataQueue.clear();
        } finally {
            dataQueueMutex.unlock();
        }

        Logger.CDMW_DEBUG_NOALERT(logger , WAIT_LOCK);
        // readMutex is held while the listener is detached and the reader reference is dropped, so
        // no read, take or readInstance in another thread that holds this mutex is in the middle
        // of a call on the reader at that moment.
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger , DONE_LOCK);

        if (reader != null) {
            if (ddsListenerSet) {
                // A null listener with an empty status mask detaches this object. A failure is
                // only logged, and the flag is cleared regardless, so close() never throws for it.
                int result = reader.set_listener(null , DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(logger , "Error while unset CofDataReader as listener of DataReader: " + returnCodeToString(result));
                }
                ddsListenerSet = false;
            }

            reader = null;
        }

        Logger.CDMW_DEBUG_NOALERT(logger , WAIT_UNLOCK);
        readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(logger , DONE_UNLOCK);

        readMap.clear();
        takeMap.clear();

        // The topic listener is removed after the reader listener and outside readMutex, matching
        // the order in which synchronize attached them in reverse.
        if (null != topic) {
            if (topicListenerSet) {
                // As for the reader, a failing set_listener is logged and the flag is still
                // cleared before the topic reference is dropped.
                int result = topic.set_listener(null , DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(logger , "Error while unset CofDataReader as listener of Topic: " + returnCodeToString(result));
                }
                topicListenerSet = false;
            }
            topic = null;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Generic notification to the observer.
     * 
     * @param created a list of insertions to notify.
     * @param updated a list of updates to notify.
     * @param deleted a list of deletions to notify.
     */
    private void notifyObserver(Map<Long , FDOMessage> created , Map<Long , FDOMessage> updated , List<Long> deleted) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Nothing is sent when all three collections are empty, so callers can invoke this after
        // every batch without checking. A pending close also suppresses delivery. No lock is taken
        // here: on_data_available and addObserver reach it while holding obsMutex.
        if ((created.size() > 0 || updated.size() > 0 || deleted.size() > 0) && !isExiting) {
            if (logger.isDebugEnabled()) {
                Logger.CDMW_DEBUG_9(logger , "Notify " + created.size() + " created samples, " + updated.size() + " updated samples "
                        + "and " + deleted.size() + " deleted samples.");
            }

            // Each topic observer receives the three collections in one call. An exception from
            // one observer is logged, and the remaining observers are still called.
            Iterator<AbstractTopicObserver<FDOMessage>> topicIter = topicObservers.iterator();
            while (topicIter.hasNext() && !isExiting) {
                try {
                    AbstractTopicObserver<FDOMessage> topicObserver = topicIter.next();
                    topicObserver.onDataUpdate(created , updated , deleted);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger , "An observer throws an exception: " + e);
                }
            }
            // Each instance observer receives one event per handle: all creations first, then
            // updates, then deletions. Deletions carry a null sample. The same three collections
            // are walked again for every instance observer.
            Iterator<AbstractInstanceObserver<FDOMessage>> instanceIter = instanceObservers.iterator();
            while (instanceIter.hasNext() && !isExiting) {
                AbstractInstanceObserver<FDOMessage> instanceObserver = instanceIter.next();
                Iterator<Entry<Long , FDOMessage>> createdIter = created.entrySet().iterator();
                // isExiting is checked before every single event, so close() can cut a long
                // delivery short part way through the list.
                while (createdIter.hasNext() && !isExiting) {
                    try {
                        Entry<Long , FDOMessage> entry = createdIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION , entry.getKey() , entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger , "An observer throws an exception: " + e);
                    }
                }
                Iterator<Entry<Long , FDOMessage>> updatedIter = updated.entrySet().iterator();
                while (updatedIter.hasNext() && !isExiting) {
                    try {
                        Entry<Long , FDOMessage> entry = updatedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE , entry.getKey() , entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger , "An observer throws an exception: " + e);
                    }
                }
                Iterator<Long> deletedIter = deleted.iterator();
                while (deletedIter.hasNext() && !isExiting) {
                    try {
                        Long handle = deletedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION , handle , null);
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger , "An observer throws an exception: " + e);
                    }
                }
            }
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * @return the instance identifier of this data reader
     */
    public String getInstanceIdentifier() {
        // Returns the same dataStoreName that the constructor built, e.g. "Track3" for topic
        // "Track" in domain 3.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return dataStoreName;
    }

    /**
     * Generate a description for a DDS return code.
     * 
     * @param code error code
     * @return a description for this code
     */
    protected String returnCodeToString(int code) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code = " + code);
        String result = "";

        // Maps each standard DDS return code to its constant name for log and exception text. For
        // example, RETCODE_NO_DATA gives "NO_DATA", and any value not listed gives "UNKNOWN".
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
        default:
            result = "UNKNOWN";
            break;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result;
    }

    /**
     * If the handle is for an instance ready to be deleted, then takeInstance() removes it from the data store.
     * 
     * @param handle the instance identifier.
     * @return 0 if the take succeeded (or the reader is exiting), 1 if DDS failed to take the instance.
     * @throw DataReaderException if an unexpected exception occurs while taking the instance.
     */
    protected int takeInstance(long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // result holds the raw DDS code of the take. retCode is what the caller sees, which is
        // only ever OK or ERROR.
        int result = DDS.RETCODE_NO_DATA.value;
        int retCode = DDS.RETCODE_OK.value;

        // During close the reader is not touched and OK is returned, so callers carry on without
        // treating it as a failure.
        if (isExiting) {
            return retCode;
        }
        FDOMessageSeqHolder dataSeq = new FDOMessageSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        try {
            // Only samples already read, of any view state, from this handle and only while the
            // instance is disposed, are taken. Removing them stops later reads with
            // ANY_INSTANCE_STATE from returning the disposed instance again.
            result = reader.take_instance(dataSeq , infoSeq , DDS.LENGTH_UNLIMITED.value , handle , DDS.READ_SAMPLE_STATE.value , DDS.ANY_VIEW_STATE.value , DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
            // Any non-OK code is logged and reported as ERROR, including NO_DATA when no
            // already-read disposed sample is left. synchronizeFirstObserver ends its read loop on
            // ERROR, and synchronizeNotFirstObserver only logs it.
            if (result != DDS.RETCODE_OK.value) {
                String MESSAGE = "take_instance failed with code " + returnCodeToString(result)
                        + ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(logger , MESSAGE);
                retCode = DDS.RETCODE_ERROR.value;
            } else if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
                // Return loan on received list
                reader.return_loan(dataSeq , infoSeq);
            }
        } catch (Throwable e) {
            // Return loan
            if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
                // The loan is returned before the exception is wrapped, so the buffers of a
                // successful take go back to the reader even when a later step throws.
                reader.return_loan(dataSeq , infoSeq);
            }

            String message = UNEXPECTED_EXCEPTION + e;
            // The DataReaderException keeps the original Throwable as cause and is thrown to the
            // synchronization method that called this.
            DataReaderException ex = new DataReaderException(message , e);
            Logger.CDMW_WARN_NOALERT(logger , ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger , ex);
            throw ex;
        }

        return retCode;
    }

    /**
     * Synchronize previous samples.
     * 
     * @param topicObserver the observer which will be registered
     * @param instanceObserver the observer which will be registered
     * @throw DataReaderException if DDS fails to synchronize a new observer.
     */
    protected void synchronize(AbstractTopicObserver<FDOMessage> topicObserver , AbstractInstanceObserver<FDOMessage> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Holds the topic's status-change bit mask, read once before this object becomes the topic
        // listener.
        int status = 0;

        // check if listener is attached to entity
        if (!topicListenerSet) {
            // This block runs once until close() clears topicListenerSet. If set_listener fails,
            // the flag stays false and the next addObserver tries again.
            Logger.CDMW_DEBUG_9(logger , "Set itself as topic DDS listener");
            // Get the status changes from the topic.
            // This method returns a bit of mask (a bit set to 1 at
            // offset of the changed status)

            // Before being attached to the listener we must check if
            // the
            // status has changed
            status = topic.get_status_changes();

            // If the all data disposed status bit is set then the
            // corresponding flag has been raised since last call of
            // get_status_changes()
            if ((DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value & status) != 0) {
                // Create a valid AllDataDisposedTopicStatusHolder
                // instance
                AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
                // Get the status from the topic
                topic.get_all_data_disposed_topic_status(statusHolder);
                // total_count is only logged. The event itself is acted on by on_all_data_disposed
                // below.
                Logger.CDMW_DEBUG_9(logger , "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);

                // We must unlock mutex (obsMutex) here because
                // on_all_data_disposed locks it.

                Logger.CDMW_DEBUG_9(logger , "BEFORE this.obsMutex.unlock");
                // This unlock only balances if the caller already holds obsMutex, as both
                // addObserver overloads do. While it is released, another thread may take obsMutex
                // before it is locked again.
                obsMutex.unlock();
                Logger.CDMW_DEBUG_9(logger , "AFTER this.obsMutex.unlock");

                // The new observer is not yet in either set, because addObserver adds it only
                // after this method returns. So only existing observers hear of the disposal, and
                // knownHandles and the queue are emptied before the replay below.
                on_all_data_disposed(topic);

                // After on_all_data_disposed we must lock again.
                Logger.CDMW_DEBUG_9(logger , "BEFORE this.obsMutex.lock");
                obsMutex.lock();
                Logger.CDMW_DEBUG_9(logger , "AFTER this.obsMutex.lock");

            }
            // The mask combines the all-data-disposed bit tested above with DATA_AVAILABLE_STATUS,
            // the mask given to the reader listener. The pending status is checked before attaching, so a
            // dispose of all data that happened earlier is still delivered once.
            int result = topic.set_listener(this , DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
            // A failed attach throws DataReaderException out of addObserver, so the observer is
            // never added.
            if (result != DDS.RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger , e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger , e);
                throw e;
            }
            topicListenerSet = true;
        }

        // check if listener is attached to entity
        if (!ddsListenerSet) {
            // The reader listener is attached after the topic one. If this fails, the topic
            // listener stays attached and topicListenerSet stays true, so a retry only repeats
            // this step.
            Logger.CDMW_DEBUG_9(logger , "Set itself as DDS listener");
            // Only the data-available status bit is set, so on_data_available is the only reader
            // callback enabled.
            int result = reader.set_listener(this , DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger , e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger , e);
                throw e;
            }
            ddsListenerSet = true;
        }

        // noObserverSet still reflects the sets without the newcomer. With no existing observer
        // nothing must be kept in step, so a full read rebuilds knownHandles. Otherwise only the
        // known handles are re-read, and the existing observers are told of pending changes as
        // well.
        if (noObserverSet) {
            synchronizeFirstObserver(topicObserver , instanceObserver);
        } else {
            synchronizeNotFirstObserver(topicObserver , instanceObserver);
        }

        Logger.CDMW_DEBUG_9(logger , "New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger , "New observer synchronisation ok");
    }

    /**
     * Builds the first observer's view from everything the reader holds. It repeatedly reads all
     * samples without removing them, and records each alive instance with valid data in
     * knownHandles as a creation. Disposed instances are taken out, creations are sent in batches
     * of 100 or more, and updates and deletions follow at the end. readMutex is held for the whole
     * pass.
     */
    protected void synchronizeFirstObserver(AbstractTopicObserver<FDOMessage> topicObserver , AbstractInstanceObserver<FDOMessage> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Threshold of gathered creations that triggers an early delivery to the new observer. It
        // is checked only after a whole read result has been processed.
        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        long sHandle = 0;
        boolean continueLoop = true;
        boolean nextSampleAvailable = true;
        FDOMessage sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_OK.value;
        int i = 0;
        // Each read returns every sample (LENGTH_UNLIMITED). Because read does not remove
        // samples, the loop relies on a repeated handle (with or without valid data), on NO_DATA,
        // or on a failed take to end.
        int sampleSize = DDS.LENGTH_UNLIMITED.value;

        // TreeMaps deliver creations and updates in ascending handle order. Deletions keep the
        // order in which they were met.
        Map<Long , FDOMessage> createdNewObs = new TreeMap<Long , FDOMessage>();
        Map<Long , FDOMessage> updatedNewObs = new TreeMap<Long , FDOMessage>();
        List<Long> deletedNewObs = new ArrayList<Long>();
        // Handles met without valid data during this synchronization
        Set<Long> invalidHandles = new HashSet<Long>();
        // Create a valid FDOMessageSeqHolder instance
        FDOMessageSeqHolder dataSeq = new FDOMessageSeqHolder();
        // Create a valid SampleInfoSeqHolder instance
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        Logger.CDMW_DEBUG_NOALERT(logger , WAIT_LOCK);
        // readMutex is held across the whole read loop and the final notifications, so
        // readInstance from other threads and on_data_available's take and read wait until the new
        // observer has been fed.
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger , DONE_LOCK);

        try {
            // No observer has seen any instance yet, so knownHandles is rebuilt from scratch.
            // Samples queued by readInstance are dropped for the same reason: their content is
            // re-read below.
            knownHandles.clear();
            dataQueueMutex.lock();
            try {
                dataQueue.clear();
            } finally {
                dataQueueMutex.unlock();
            }
            // Marks this thread as the one delivering callbacks. An observer that calls
            // readInstance from inside onDataUpdate here is refused instead of waiting on
            // readMutex, which this thread holds.
            callBackTheadId = Thread.currentThread().getId();

            Logger.CDMW_DEBUG_NOALERT(logger , "com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessageCofDataReader synchronize a new observer "
                    + "(when there is no observer set).");
            while (nextSampleAvailable && continueLoop) {
                Logger.CDMW_DEBUG_9(logger , new Object[] {
                        "Read samples(" , sampleSize , "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."
                });
                // Returning here skips every notification. The finally block still clears
                // callBackTheadId and releases readMutex.
                if (isExiting) {
                    return;
                }
                result = reader.read(dataSeq , // received data values
                        infoSeq , // info structs (required)
                        sampleSize , // max samples to read
                        DDS.ANY_SAMPLE_STATE.value , DDS.ANY_VIEW_STATE.value , DDS.ANY_INSTANCE_STATE.value); // any sample, view and instance state
                if (result == DDS.RETCODE_OK.value) {
                    // --------------------------------------------
                    // Process result
                    // --------------------------------------------
                    if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                        Logger.CDMW_DEBUG_9(logger , new Object[] {
                                THERE_ARE , dataSeq.value.length , SAMPLES_MATCH
                        });

                        for (i = 0;i < dataSeq.value.length;i++) {

                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                CommonDefs.COMW_PERFO_DEBUG_DEV(logger , "Creation or update " + "source_timestamp = "
                                        + infoSeq.value[i].source_timestamp.sec + " (sec)," + infoSeq.value[i].source_timestamp.nanosec
                                        + " (nanosec), " + "reception_timestamp = " + infoSeq.value[i].reception_timestamp.sec
                                        + " (sec), " + infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
                            }

                            sHandle = infoSeq.value[i].instance_handle;
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            // For each instance in a returned collection, only its last sample has
                            // sample_rank 0. Earlier samples of the same instance are logged and
                            // skipped.
                            if (0 == info.sample_rank) {
                                // 2: not alive disposed instance state
                                if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    if (info.valid_data) {
                                        // put returns null only for a handle not yet in
                                        // knownHandles, which makes it a creation. The stored
                                        // disposed_generation_count is compared later by
                                        // processAliveData to spot a missed dispose. Example:
                                        // instances A and B alive; the first read records both,
                                        // and the second read meets A again, so put returns its
                                        // old value and the loop ends.
                                        if (null == knownHandles.put(sHandle , info.disposed_generation_count)) {
                                            Logger.CDMW_DEBUG_NOALERT(logger , new Object[] {
                                                    "Sample with handle " , sHandle , " has its disposed_generation_count attribute equals to " , info.disposed_generation_count
                                            });
                                            Logger.CDMW_DEBUG_9(logger , new Object[] {
                                                    "Sample with handle " , sHandle , " is alive: notify new obs about creation."
                                            });

                                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {

                                                // Debug counters: the first read of a handle sets
                                                // its read count to 1 and its take count to 0, and
                                                // each later read adds 1 to the read count.
                                                if (!readMap.containsKey(sHandle)) {
                                                    readMap.put(sHandle , 1);
                                                    takeMap.put(sHandle , 0);
                                                } else {
                                                    int counter = readMap.get(sHandle);
                                                    readMap.put(sHandle , counter + 1);
                                                }

                                                String functionName = "read synchronizeFirstObserver";
                                                logStat(functionName , sHandle , info.source_timestamp);
                                            }

                                            createdNewObs.put(sHandle , sample);

                                            // Only creations are counted toward the batch
                                            // threshold. Updates and deletions wait for the end of
                                            // the loop.
                                            dataNb++;
                                        } else {
                                            // A handle already recorded means the read has come
                                            // back round to samples met in this pass, so the loop
                                            // ends after this collection. The sample still counts
                                            // as an update if it is unread, i.e. it arrived after
                                            // the previous read.
                                            continueLoop = false;
                                            // 2: not read sample state
                                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                                Logger.CDMW_DEBUG_9(logger , new Object[] {
                                                        "Sample with handle " , sHandle , " is alive: notify new obs about update."
                                                });
                                                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                    if (!readMap.containsKey(sHandle)) {
                                                        readMap.put(sHandle , 1);
                                                        takeMap.put(sHandle , 0);
                                                    } else {
                                                        int counter = readMap.get(sHandle);
                                                        readMap.put(sHandle , counter + 1);
                                                    }

                                                    String functionName = "read synchronizeFirstObserver";
                                                    logStat(functionName , sHandle , info.source_timestamp);
                                                }

                                                // Only samples still NOT_READ become updates.
                                                // Samples already read in this pass are the ones
                                                // reported as creations.
                                                updatedNewObs.put(sHandle , sample);
                                            }
                                        }
                                    } else if (!invalidHandles.add(sHandle)) {
                                        // already met without valid data: the read came back round
                                        continueLoop = false;
                                    }
                                } else {
                                    Logger.CDMW_DEBUG_9(logger , new Object[] {
                                            "Sample with handle " , sHandle , " is deleted. Take it to clean topic for next read."
                                    });
                                    // The disposed instance is removed from the reader so that the
                                    // next read in this loop does not return it again.
                                    int retCodeTake = takeInstance(sHandle);
                                    // An ERROR from takeInstance means the take found nothing to
                                    // remove, so this read result is processed to its end and then
                                    // the loop stops.
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        // stop samples' reading if the
                                        // instance was deleted before all its
                                        // samples
                                        // have been read
                                        continueLoop = false;
                                    }

                                    // A deletion is reported when the handle had already been
                                    // announced as a creation in this synchronization. Otherwise
                                    // the new observer never learns of the instance at all.
                                    if (null != knownHandles.remove(sHandle)) {
                                        deletedNewObs.add(sHandle);
                                    }
                                }
                            } else {
                                // Historical samples (rank above 0) are logged and not reported.
                                String MESSAGE = "A sample with handle " + sHandle
                                        + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger , MESSAGE);
                            }

                        }

                        // return loan on received list
                        if (dataSeq.value.length > 0) {
                            // The loan is returned once per read, before any early delivery of
                            // this batch.
                            reader.return_loan(dataSeq , infoSeq);
                        }

                        // Once 100 creations or more have gathered they are passed to the new
                        // observer and cleared. Updates and deletions are held until the loop
                        // ends.
                        if (MAX_DATA_NUMBER <= dataNb) {
                            // synchronize always passes exactly one non-null observer, so this
                            // branch feeds either the topic observer or the instance observer.
                            // Example: a single read yielding 150 new handles sends all 150 in one
                            // call, since the check runs only after the whole collection.
                            if (topicObserver != null) {
                                try {
                                    // notify only created samples
                                    topicObserver.onDataUpdate(createdNewObs , // creations
                                            new TreeMap<Long , FDOMessage>() , // no updates to notify
                                            new ArrayList<Long>()); // no deletions to notify
                                } catch (Throwable e) {
                                    Logger.CDMW_INFO_NOALERT(logger , "An observer throws an exception:" + e);
                                }
                            } else {
                                if (instanceObserver != null) {
                                    for (Entry<Long , FDOMessage> entry : createdNewObs.entrySet()) {
                                        try {
                                            instanceObserver.onDataUpdate(DataUpdateEvent.CREATION , entry.getKey() , entry.getValue());
                                        } catch (Throwable e) {
                                            Logger.CDMW_INFO_NOALERT(logger , "An observer throws an exception:" + e);
                                        }
                                    }
                                }
                            }
                            // clear data in stack avoid concurrent accesses
                            // with observer's notifications
                            createdNewObs.clear();
                            // Counting restarts after each delivery, so later reads build a new
                            // batch.
                            dataNb = 0;
                        }
                    }
                } else if (result == DDS.RETCODE_NO_DATA.value) {
                    // NO_DATA is the normal end of the loop when the reader holds no samples at
                    // all, or none are left after takes.
                    Logger.CDMW_DEBUG_9(logger , "There is no sample matching criteria.");
                    nextSampleAvailable = false;
                } else {
                    // Any other read code is fatal for the synchronization. The exception reaches
                    // addObserver, and the observer is not registered.
                    String message = "An exception has occured while reading: " + returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(logger , e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger , e);
                    throw e;
                }

            }
            // Final delivery: a topic observer gets two calls, creations first and then updates
            // with deletions. An instance observer gets CREATION, UPDATE and DELETION events in
            // that order. These run while readMutex is still held.
            if (topicObserver != null) {
                try {
                    // notify only created samples
                    topicObserver.onDataUpdate(createdNewObs , // creations
                            new TreeMap<Long , FDOMessage>() , // no updates to notify
                            new ArrayList<Long>()); // no deletions to notify
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger , "An observer throws an exception: " + e);
                }

                try {
                    // notify only updated and deleted samples
                    topicObserver.onDataUpdate(new TreeMap<Long , FDOMessage>() , // no creations to notify
                            updatedNewObs , // updates
                            deletedNewObs); // deletions
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger , "An observer throws an exception:" + e);
                }
            } else {
                if (instanceObserver != null) {
                    for (Entry<Long , FDOMessage> entry : createdNewObs.entrySet()) {
                        try {
                            instanceObserver.onDataUpdate(DataUpdateEvent.CREATION , entry.getKey() , entry.getValue());
                        } catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(logger , "An observer throws an exception: " + e);
                        }
                    }

                    for (Entry<Long , FDOMessage> entry : updatedNewObs.entrySet()) {
                        try {
                            instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE , entry.getKey() , entry.getValue());
                        } catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(logger , "An observer throws an exception: " + e);
                        }
                    }

                    for (Long dHandle : deletedNewObs) {
                        try {
                            instanceObserver.onDataUpdate(DataUpdateEvent.DELETION , dHandle , null);
                        } catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(logger , "An observer throws an exception: " + e);
                        }
                    }
                }
            }

        } catch (DataReaderException e) {
            // A DataReaderException is passed on unchanged, after the loan is returned. Any other
            // exception is wrapped after the loan is returned.
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                // A DataReaderException leaves unchanged, after the loan of the current read is
                // returned.
                reader.return_loan(dataSeq , infoSeq);
            }
            throw e;
        } catch (Throwable e) {
            // Return loan
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                reader.return_loan(dataSeq , infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message , e);
            Logger.CDMW_WARN_NOALERT(logger , ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger , ex);
            throw ex;
        } finally {
            // Runs on every exit, including the isExiting return: the callback thread mark is
            // cleared and readMutex is released.
            callBackTheadId = 0;
            Logger.CDMW_DEBUG_NOALERT(logger , WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger , DONE_UNLOCK);
        }
    }

    /**
     * Brings a new observer up to date while others exist. It flushes the readInstance queue to
     * the existing observers, copies knownHandles, and reads every sample of each known handle.
     * The latest valid sample goes to the new observer as a creation, while unread samples and
     * disposals become updates, re-creations or deletions for the existing observers. The existing
     * observers are notified before the newcomer at each flush, and readMutex is held only while
     * knownHandles is copied.
     */
    protected void synchronizeNotFirstObserver(AbstractTopicObserver<FDOMessage> topicObserver , AbstractInstanceObserver<FDOMessage> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        FDOMessage sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_NO_DATA.value;
        int i = 0;

        // The new observer only ever receives creations. The three OthersObs collections carry
        // what the already registered observers have not yet been told.
        Map<Long , FDOMessage> createdNewObs = new TreeMap<Long , FDOMessage>();
        Map<Long , FDOMessage> createdOthersObs = new TreeMap<Long , FDOMessage>();
        Map<Long , FDOMessage> updatedOthersObs = new TreeMap<Long , FDOMessage>();
        List<Long> deletedOthersObs = new ArrayList<Long>();
        // used to record handles change state from not alive no writers to
        // alive: notify others observers before
        Set<Long> handles = new TreeSet<Long>();

        // Queued readInstance samples go to the existing observers first. This also brings
        // knownHandles up to date before it is copied below; the newcomer is not in the sets yet,
        // so it hears none of this.
        processAliveData(dataQueue , true);

        // Marks this thread as the callback thread, so that readInstance called from an observer
        // during this pass is refused.
        callBackTheadId = Thread.currentThread().getId();
        // Create a valid FDOMessageSeqHolder instance
        FDOMessageSeqHolder dataSeq = new FDOMessageSeqHolder();
        // Create a valid SampleInfoSeqHolder instance
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try {
            Logger.CDMW_DEBUG_NOALERT(logger , "com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessageCofDataReader synchronize a new observer "
                    + "(when there is at least one other observer set).");

            // copy the known handles under the read mutex
            Logger.CDMW_DEBUG_NOALERT(logger , WAIT_LOCK);
            readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger , DONE_LOCK);
            // Iterating a copy lets the loop below remove and re-put entries of knownHandles
            // without disturbing the iteration. The copy is taken under readMutex, which also
            // guards the first-observer rebuild of knownHandles.
            Map<Long , Integer> tmpSet = new HashMap<Long , Integer>();
            tmpSet.putAll(knownHandles);
            Logger.CDMW_DEBUG_NOALERT(logger , WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger , DONE_UNLOCK);

            // we read all data on this instance
            int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;
            for (Entry<Long , Integer> entryHandles : tmpSet.entrySet()) {
                // Returning here skips the pending flush for the current batch. finally still
                // clears the callback thread mark.
                if (isExiting) {
                    return;
                }
                long handle = entryHandles.getKey();
                int disposedGenerationCount = entryHandles.getValue();
                knownHandlesCounter++;

                Logger.CDMW_DEBUG_9(logger , new Object[] {
                        "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE." , "knownHandle=" , handle
                });
                // get all samples of the instance in instant
                result = reader.read_instance(dataSeq , // received data values
                        infoSeq , // info structs (required)
                        DDS.LENGTH_UNLIMITED.value , handle , // unlimited length, DDS instance handle
                        DDS.ANY_SAMPLE_STATE.value , DDS.ANY_VIEW_STATE.value , DDS.ANY_INSTANCE_STATE.value);

                // Any non-OK code for a handle is only logged, and the loop moves on to the next
                // handle.
                if (result == DDS.RETCODE_OK.value) {
                    // process results
                    if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                        Logger.CDMW_DEBUG_9(logger , new Object[] {
                                THERE_ARE , dataSeq.value.length , SAMPLES_MATCH
                        });
                        for (i = 0;i < dataSeq.value.length;i++) {
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];
                            // Only rank 0, the last sample of the instance in the collection, is
                            // used. Earlier samples are logged and skipped.
                            if (info.sample_rank != 0) {
                                String MESSAGE = "A sample with handle " + handle
                                        + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger , MESSAGE);
                            } else {
                                // before notifying deleted state, notify a
                                // previous other states for the same instance
                                if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) && (!handles.add(handle))) {
                                    // A second unread sample for a handle already gathered flushes
                                    // the pending changes to existing observers first. Each
                                    // notification thus carries at most one change per handle, and
                                    // the earlier change is not overwritten in the maps.
                                    Logger.CDMW_DEBUG_9(logger , new Object[] {
                                            "Second sample with handle " , handle , ", notify before check this second sample."
                                    });
                                    notifyObserver(createdOthersObs , updatedOthersObs , deletedOthersObs);
                                    createdOthersObs.clear();
                                    updatedOthersObs.clear();
                                    deletedOthersObs.clear();
                                    handles.clear();
                                    handles.add(handle);
                                }

                                // A disposed instance becomes a deletion for existing observers
                                // and leaves knownHandles. It is not a creation for the new
                                // observer, which never hears of it.
                                if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    Logger.CDMW_DEBUG_9(logger , new Object[] {
                                            "A sample with handle " , handle , " is deleted: notify other observers."
                                    });
                                    deletedOthersObs.add(handle);
                                    knownHandles.remove(handle);
                                    // Take to not notify future change on
                                    // deleted instance (can appears while
                                    // iterate on instances)
                                    int retCodeTake = takeInstance(handle);
                                    // A failed take is only logged here, unlike the first-observer
                                    // path, which stops reading on it.
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        Logger.CDMW_DEBUG_9(logger , new Object[] {
                                                "Unable to take the sample with handle " , handle
                                        });
                                    }
                                } else {
                                    // Every valid latest sample is a creation for the newcomer,
                                    // whether or not it was read before, since the newcomer has
                                    // seen nothing yet.
                                    if (info.valid_data) {
                                        createdNewObs.put(handle , sample);
                                        dataNb++;
                                        // not read samples are updates for the other observers
                                        if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {

                                            // The missed-dispose handling below applies only when
                                            // CommonDefs reports an online host. Otherwise such a
                                            // sample is treated as a plain update.
                                            boolean isOnline = CommonDefs.isOnlineHost();
                                            // A NEW view state with a disposed_generation_count
                                            // above the copied one means the instance was disposed
                                            // and recreated without this reader handling the
                                            // dispose. Example: copied count 2, sample count 3,
                                            // NEW view on an online host: 3 - 2 = 1 > 0, so
                                            // existing observers get a DELETION flushed at once
                                            // and then a CREATION.
                                            if ((info.view_state == DDS.NEW_VIEW_STATE.value)
                                                    && (info.disposed_generation_count - disposedGenerationCount > 0) && (isOnline)) {
                                                String message = "Case isOnlineHost TRUE, we simulate delete and create."
                                                        + " values: info.disposed_generation_count = " + info.disposed_generation_count
                                                        + " disposedGenerationCount = " + disposedGenerationCount;

                                                Logger.CDMW_DEBUG_NOALERT(logger , message);

                                                Logger.CDMW_DEBUG_1_NOALERT(logger , new Object[] {
                                                        "A sample with handle " , handle , " has been quickly deleted "
                                                        + "and created, a dispose has been missed: simulate a deletion."
                                                });
                                                deletedOthersObs.add(handle);
                                                notifyObserver(createdOthersObs , updatedOthersObs , deletedOthersObs);
                                                createdOthersObs.clear();
                                                updatedOthersObs.clear();
                                                deletedOthersObs.clear();
                                                handles.clear();
                                                handles.add(handle);
                                                Logger.CDMW_DEBUG_9(logger , new Object[] {
                                                        "A sample with handle " , handle , " is created: synchronise new obs and notify other observers."
                                                });
                                                createdOthersObs.put(handle , sample);
                                                // The new count is stored so that a later comparison
                                                // in processAliveData starts from 3 in the example,
                                                // not 2.
                                                knownHandles.put(handle , info.disposed_generation_count);

                                            } else {
                                                String message = "Normal Case Values:" + " isOnlineHost = " + isOnline
                                                        + " info.disposed_generation_count = " + info.disposed_generation_count
                                                        + " disposedGenerationCount = " + disposedGenerationCount;

                                                Logger.CDMW_DEBUG_NOALERT(logger , message);

                                                Logger.CDMW_DEBUG_9(logger , new Object[] {
                                                        "A sample with handle " , handle , " is updated: synchronise new obs and notify other observers."
                                                });
                                                // Unread samples that are not recreations are
                                                // updates for existing observers, including the
                                                // offline-host case with a grown count.
                                                updatedOthersObs.put(handle , sample);
                                            }
                                        }
                                    } else {
                                        // Alive or no-writers samples without valid data reach no
                                        // observer and do not count toward the batch.
                                        Logger.CDMW_INFO_NOALERT(logger , "A sample with handle " + handle
                                                + " is ALIVE (or NO_WRITERS) but data is not valid. " + "Sample ignored.");
                                    }
                                }
                            }
                        }

                    }

                } else {
                    Logger.CDMW_DEBUG_NOALERT(logger , "A sample with handle " + handle + " is unreadable.");
                }

                // return loan on received list
                if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                    // The loan of each handle's read is returned before the next handle is read,
                    // so at most one loan is outstanding.
                    reader.return_loan(dataSeq , infoSeq);
                }

                // Flushes after 100 creations or at the last handle, the existing observers first.
                // Example: 250 known handles with one valid sample each flush after the 100th,
                // 200th and 250th handle, and the three sends to the newcomer hold 100, 100 and 50
                // creations.
                if ((MAX_DATA_NUMBER <= dataNb) || (knownHandlesSize == knownHandlesCounter)) {
                    // notify others observers before notify new observers
                    notifyObserver(createdOthersObs , updatedOthersObs , deletedOthersObs);

                    if (topicObserver != null) {
                        try {
                            // notify only created samples
                            topicObserver.onDataUpdate(createdNewObs , // creations
                                    new TreeMap<Long , FDOMessage>() , // no updates to notify
                                    new ArrayList<Long>()); // no deletions to notify
                        } catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(logger , "An observer throws an exception: " + e);
                        }
                    } else if (instanceObserver != null) {
                        for (Entry<Long , FDOMessage> entry : createdNewObs.entrySet()) {
                            try {
                                instanceObserver.onDataUpdate(DataUpdateEvent.CREATION , entry.getKey() , entry.getValue());
                            } catch (Throwable e) {
                                Logger.CDMW_INFO_NOALERT(logger , "An observer throws an exception: " + e);
                            }
                        }
                    }
                    // clear data in stack avoid concurrent accesses with
                    // observer's notifications
                    createdOthersObs.clear();
                    // Collections are emptied after delivery so that the next batch starts clean.
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear();
                    createdNewObs.clear();
                    dataNb = 0;
                }
            }

        } catch (DataReaderException e) {
            // Return loan
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                // The loan is returned before the DataReaderException propagates to addObserver,
                // which then leaves the observer unregistered.
                reader.return_loan(dataSeq , infoSeq);
            }
            throw e;
        } catch (Throwable e) {
            // Return loan
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                reader.return_loan(dataSeq , infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message , e);
            Logger.CDMW_WARN_NOALERT(logger , ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger , ex);
            throw ex;
        } finally {
            // Only the callback thread mark is reset here; readMutex was already released after
            // the copy.
            callBackTheadId = 0;
        }
    }

    /**
     * Returns the latest valid sample of one alive or no-writers instance. It returns null when
     * there is none, when the read yields BAD_PARAMETER or NO_DATA, or when closing. Every unread
     * sample met is queued in dataQueue, because reading marks it READ and on_data_available's
     * NOT_READ filter would no longer find it. The queue reaches observers at the next
     * processAliveData call.
     */
    @Override
    public FDOMessage readInstance(Long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        Logger.CDMW_DEBUG_9(logger , new Object[] {
                "Try to read instance with handle " , handle
        });
        // Create a valid FDOMessageSeqHolder instance
        FDOMessageSeqHolder dataSeq = new FDOMessageSeqHolder();
        // Create a valid SampleInfoSeqHolder instance
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        // Remains null unless a rank-0 sample with valid data is found below.
        FDOMessage latestSample = null;

        // callBackTheadId is non-zero only while this object reads or notifies in some thread.
        // A readInstance from that same thread is an observer calling back into this reader,
        // and it is refused with DataReaderException, before readMutex that it may hold.
        if (Thread.currentThread().getId() == callBackTheadId) {
            String ERROR = "In callback: bad usage of a CofDataReader, can not call readInstance"
                    + " in a callback from this CofDataReader.";
            DataReaderException ex = new DataReaderException(ERROR);
            Logger.CDMW_WARN_NOALERT(logger , ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger , ex);
            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(logger , WAIT_LOCK);
        // readMutex keeps this read apart from synchronization passes and from the take and read
        // of on_data_available_by_slice.
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger , DONE_LOCK);

        try {
            // A closing reader yields null. finally still releases readMutex.
            if (isExiting) {
                return null;
            }
            Logger.CDMW_DEBUG_9(logger , new Object[] {
                    "Read DDS instances: LENGTH_UNLIMITED, handle " , handle , ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, "
                            + "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"
            });
            // get all samples of the alive instance in instant
            int result = reader.read_instance(dataSeq , // received data values
                    infoSeq , // info structs (required)
                    DDS.LENGTH_UNLIMITED.value , handle , // unlimited length, DDS instance handle
                    DDS.ANY_SAMPLE_STATE.value , DDS.ANY_VIEW_STATE.value , DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

            // For this single instance, only the last sample in the collection has rank 0, so at
            // most one sample is queued and considered below.
            if (result == DDS.RETCODE_OK.value) {
                // process result
                if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(logger , new Object[] {
                            THERE_ARE , dataSeq.value.length , SAMPLES_MATCH
                    });
                    FDOMessage sample = null;
                    SampleInfo info = null;
                    for (int i = 0;i < dataSeq.value.length;i++) {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];
                        if (info.sample_rank == 0) {
                            // Unread samples are queued even without valid data, with a null
                            // payload. processAliveData later logs and drops them.
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                dataQueueMutex.lock();
                                try {
                                    if (info.valid_data) {
                                        SampleData pair = new SampleData(info , sample);
                                        dataQueue.addLast(pair);
                                    } else {
                                        SampleData pair = new SampleData(info , null);
                                        dataQueue.addLast(pair);
                                    }
                                } finally {
                                    dataQueueMutex.unlock();
                                }

                            }
                            // latestSample is set only from valid data, so an invalid last sample
                            // leaves null even when the instance holds data.
                            if (info.valid_data) {
                                // keep only latest sample
                                latestSample = sample;
                            }
                        } else {
                            String MESSAGE = "A sample with handle " + handle
                                    + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger , MESSAGE);
                        }
                    }

                    // return loan on received list
                    if (dataSeq.value.length > 0) {
                        // The loan is returned inside the OK branch once the samples have been
                        // copied into the queue and latestSample.
                        reader.return_loan(dataSeq , infoSeq);
                    }
                }
            } else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
                // BAD_PARAMETER ends in a null result rather than an exception, the same as
                // NO_DATA below.
                latestSample = null;
            } else if (result == DDS.RETCODE_NO_DATA.value) {
                // do not return anything
            } else {
                // Any other code is raised to the caller as DataReaderException. finally still
                // releases readMutex.
                String message = "An error has occured while reading: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger , e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger , e);
                throw e;
            }
        } catch (DataReaderException e) {
            // Already-built exceptions pass through without being wrapped again.
            throw e;
        } catch (Throwable e) {
            // Return loan
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                reader.return_loan(dataSeq , infoSeq);
            }
            // Other Throwables are wrapped with the handle in the message, after the loan is
            // returned.
            String message = "In read_instance with handle " + handle + ", unexpected exception caught: " + e;
            DataReaderException ex = new DataReaderException(message , e);
            Logger.CDMW_WARN_NOALERT(logger , ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger , ex);
            throw ex;
        } finally {
            Logger.CDMW_DEBUG_NOALERT(logger , WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger , DONE_UNLOCK);
        }
        // Reached only for OK, BAD_PARAMETER and NO_DATA results.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger , "ReadInstance ok");
        return latestSample;
    }

    /**
     * Turns a queue of alive samples into created, updated and deleted notifications, consuming
     * the queue from the front. mutexLockNeeded is true for the shared dataQueue, which is then
     * guarded by dataQueueMutex, and false for the local queue built by
     * on_data_available_by_slice. knownHandles decides creation versus update and is updated as
     * creations are recorded.
     */
    private void processAliveData(LinkedList<SampleData> aDataQueue , boolean mutexLockNeeded) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        Map<Long , FDOMessage> created = new TreeMap<Long , FDOMessage>();
        Map<Long , FDOMessage> updated = new TreeMap<Long , FDOMessage>();
        List<Long> deleted = new ArrayList<Long>();
        // used to record handles change state from not alive no writers to
        // alive: notify others observers before
        Set<Long> handles = new TreeSet<Long>();

        // The queue lock is held while entries are taken and classified, and dropped only around
        // observer calls.
        if (mutexLockNeeded) {
            dataQueueMutex.lock();
        }
        try {
            // On close the loop stops, leaving any remaining entries in the queue, and close()
            // then clears dataQueue.
            while (!aDataQueue.isEmpty() && !isExiting) {
                SampleData pair = aDataQueue.removeFirst();
                SampleInfo info = pair.info;
                FDOMessage data = pair.data;
                Long handle = info.instance_handle;

                // Historical samples (rank above 0) are dropped with a log line.
                if (info.sample_rank != 0) {
                    String MESSAGE = "A sample with handle " + handle
                            + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger , MESSAGE);
                    continue;
                }

                // Entries without valid data, including those queued with a null payload by
                // readInstance, are dropped here.
                if (!info.valid_data) {
                    String MESSAGE = "A sample with handle " + handle
                            + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger , MESSAGE);
                    continue;
                }

                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                    // update maps used for performance debugging.
                    if (!readMap.containsKey(handle)) {
                        readMap.put(handle , 1);
                        takeMap.put(handle , 0);
                    } else {
                        int counter = readMap.get(handle);
                        readMap.put(handle , counter + 1);
                    }

                    String functionName = "read processAliveData";
                    logStat(functionName , handle , info.source_timestamp);
                }

                // A second entry for a handle already gathered flushes the pending changes first.
                // Example: a queue A1, B1, A2 sends A1 and B1 in one notification, then A2 starts
                // a new batch. The queue lock is dropped while observers run so that readInstance
                // in other threads can still queue samples.
                if (!handles.add(handle)) {
                    // notify others observers before notify new observers
                    if (mutexLockNeeded) {
                        dataQueueMutex.unlock();
                    }

                    try {
                        notifyObserver(created , updated , deleted);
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

                // For new instances
                if (info.view_state == DDS.NEW_VIEW_STATE.value) {
                    // A NEW view state for a handle already known means the instance came back.
                    // Whether that is an update or a missed dispose depends on the generation
                    // counts compared below.
                    if (knownHandles.containsKey(handle)) {
                        Logger.CDMW_DEBUG_NOALERT(logger , new Object[] {
                                "For handle " , handle , ", NEW disposed_generation_count=" , info.disposed_generation_count
                                , ", OLD disposed_generation_count=" , knownHandles.get(handle)
                        });

                        boolean isOnline = CommonDefs.isOnlineHost();
                        // Example: stored count 4, sample count 5, online host: 5 - 4 = 1 > 0, so
                        // a DELETION is flushed at once, then a CREATION is gathered and 5 is
                        // stored. With equal counts, or on an offline host, the sample is an
                        // update.
                        if ((info.disposed_generation_count - knownHandles.get(handle) > 0) && (isOnline)) {
                            String message = "Case isOnlineHost TRUE, we simulate delete and create."
                                    + " values: info.disposed_generation_count = " + info.disposed_generation_count
                                    + " this.knownHandles.get(handle) = " + knownHandles.get(handle);

                            Logger.CDMW_DEBUG_NOALERT(logger , message);

                            Logger.CDMW_DEBUG_1_NOALERT(logger , new Object[] {
                                    "A sample with handle " , handle , " has been quickly deleted "
                                      + "and created, a dispose has been missed: simulate a deletion." });
                            deleted.add(handle);
                            // The handle is forgotten before the flush and re-put with the new
                            // count after it, so a failure during notification does not leave the
                            // old count behind.
                            knownHandles.remove(handle);

                            // notify others observers before notify new
                            // observers
                            if (mutexLockNeeded) {
                                // As above, observers are called without dataQueueMutex held, and
                                // the lock is re-taken in finally before the loop continues.
                                dataQueueMutex.unlock();
                            }

                            try {
                                notifyObserver(created , updated , deleted);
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

                            Logger.CDMW_DEBUG_9(logger , new Object[] {
                                    "The instance having " , handle , " as handle has been created."
                            });
                            created.put(handle , data);
                            knownHandles.put(handle , info.disposed_generation_count);

                        } else {
                            String message = "Normal Case Values:" + " isOnlineHost = " + isOnline
                                    + " info.disposed_generation_count = " + info.disposed_generation_count
                                    + " this.knownHandles.get(handle) = " + knownHandles.get(handle);

                            Logger.CDMW_DEBUG_NOALERT(logger , message);

                            Logger.CDMW_DEBUG_9(logger , new Object[] {
                                    "The instance having " , handle , " as handle has been updated."
                            });
                            updated.put(handle , data);
                        }
                    } else {
                        Logger.CDMW_DEBUG_9(logger , new Object[] {
                                "The instance having " , handle , " as handle has been created."
                        });
                        // A handle seen for the first time is a creation, and its generation count
                        // becomes the reference for later recreation checks.
                        created.put(handle , data);
                        knownHandles.put(handle , info.disposed_generation_count);
                    }
                } else {
                    // A NOT_NEW sample is an update for a known handle. An unknown one is reported
                    // as a creation, for instance after on_all_data_disposed cleared knownHandles
                    // while the instance kept being written.
                    if (knownHandles.containsKey(handle)) {
                        Logger.CDMW_DEBUG_9(logger , new Object[] {
                                "The instance having " , handle , " as handle has been updated."
                        });
                        updated.put(handle , data);
                    } else {
                        Logger.CDMW_DEBUG_NOALERT(logger , new Object[] {
                                "A sample with handle " , handle , " is NOT_NEW and UNKNOWN: simulate a creation."
                        });
                        created.put(handle , data);
                        knownHandles.put(handle , info.disposed_generation_count);
                    }
                }
            }
        } finally {
            if (mutexLockNeeded) {
                // Released here when the loop ends normally or an exception escapes, so the final
                // notification below runs without the queue lock.
                dataQueueMutex.unlock();
            }
        }

        // Delivers whatever remains after the last flush. notifyObserver sends nothing when all
        // three are empty.
        notifyObserver(created , updated , deleted);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger , "");
    }

    /**
     * Notify all observers that all data of the topic has been disposed, then forget the known handles and the
     * queued samples.
     */
    public void on_all_data_disposed(Topic aTopic) {
        // Called by DDS as topic listener, and by synchronize before the listener is attached. In
        // both cases obsMutex is taken inside, so the caller must not hold it.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        Logger.CDMW_INFO_NOALERT(logger , "All data disposed on this topic, start observers notification");

        // notify topic observers
        obsMutex.lock();
        // Topic observers are told first, then instance observers. Each observer's exception is
        // logged and the rest are still notified.
        try {
            for (AbstractTopicObserver<FDOMessage> topicObserver : topicObservers) {
                try {
                    topicObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger , "An observer throws an exception:" + e);
                }
            }

            // notify instance observers
            for (AbstractInstanceObserver<FDOMessage> instanceObserver : instanceObservers) {
                try {
                    instanceObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger , "An observer throws an exception:" + e);
                }
            }

            // clear known handles
            knownHandles.clear();

            // With knownHandles cleared, the next sample of any instance counts as a creation in
            // processAliveData whatever its view state. Queued readInstance samples are dropped
            // rather than reported.
            dataQueueMutex.lock();
            try {
                dataQueue.clear();
            } finally {
                dataQueueMutex.unlock();
            }
        } finally {
            obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger , "");
    }

    // --------------------------------------------
    // on_inconsistent_topic
    // --------------------------------------------

    public void on_inconsistent_topic(Topic the_reader , InconsistentTopicStatus status) {
        // Only logged. This event changes no state of the reader.
        Logger.CDMW_INFO_NOALERT(logger , "on_inconsistent_topic call back was called by DDS on this topic !");
    }

    // --------------------------------------------
    // on_data_available
    // --------------------------------------------

    /**
     * Process the available data slice by slice (10 samples at a time) until no full slice remains or the reader is
     * exiting.
     */
    public void on_data_available(DataReader the_reader) {
        // Holds obsMutex for the whole callback, so observers cannot be added or removed during
        // it. A slice returns true only when a read filled its 10 places.
        FunctionLogger.CDMW_LOG_FUNCTION(logger , "DDS notification: data changed on this topic.");

        boolean finished = false;

        obsMutex.lock();
        try {
            while (!finished && !isExiting) {
                // Example: 25 unread alive samples. The first slice reads 10 (10 >= 10, continue),
                // the second 10, and the third 5, which returns false and ends the loop. With no
                // observer the slice returns false at once.
                finished = !on_data_available_by_slice(the_reader , 10);
            }
        } finally {
            obsMutex.unlock();
        }
    }

    /**
     * One slice: flushes the readInstance queue, then under readMutex takes up to sampleSize
     * samples of disposed instances and reads up to sampleSize unread samples of alive or
     * no-writers instances. Both results are processed outside the lock, deletions first. It
     * returns true when either result filled the slice. Read errors go to the error handlers
     * instead of being thrown.
     */
    public boolean on_data_available_by_slice(DataReader the_reader , int sampleSize) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger , "DDS notification: data changed on this topic.");
        boolean result = false;

        // Marks this thread so that readInstance called by an observer during this slice is
        // refused instead of waiting on readMutex.
        callBackTheadId = Thread.currentThread().getId();
        // Create a valid FDOMessageSeqHolder instance
        FDOMessageSeqHolder dataSeqAlive = new FDOMessageSeqHolder();
        // Create a valid SampleInfoSeqHolder instance
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        // Both codes start as NO_DATA, so a path that skips the DDS calls processes nothing below.
        int resultAlive = DDS.RETCODE_NO_DATA.value;

        // Create a valid FDOMessageSeqHolder instance
        FDOMessageSeqHolder dataSeqDeletions = new FDOMessageSeqHolder();
        // Create a valid SampleInfoSeqHolder instance
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;

        try {
            // ---------------------------------------------------------------------------
            // Neither topic observer nor instance observer => do nothing
            // ---------------------------------------------------------------------------
            if (noObserverSet) {
                // Without observers nothing is read or taken, so samples stay unread in the
                // reader, and the false result ends on_data_available's loop.
                return result;
            }

            Logger.CDMW_DEBUG_9(logger , "DDS notification: data changed on this topic.");
            // process data queue
            processAliveData(dataQueue , true);

            // read deletions
            Logger.CDMW_DEBUG_NOALERT(logger , WAIT_LOCK);
            // readMutex covers only the take and the read, not the notifications that follow.
            readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger , DONE_LOCK);
            try {
                // ---------------------------------------------------------------------------
                // Data queue emptied => check readMutex to avoid locking of
                // unregister instance observer
                // ---------------------------------------------------------------------------
                if (isExiting) {
                    // While closing, true is returned, but on_data_available's own isExiting check
                    // then ends its loop.
                    return true;
                }
                // ---------------------------------------------------------------------------
                // Take Deleted data.
                // ---------------------------------------------------------------------------
                Logger.CDMW_DEBUG_9(logger , "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, "
                        + "NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
                // get instances deleted
                resultDeletions = reader.take(dataSeqDeletions , // received data values
                        infoSeqDeletions , sampleSize , DDS.ANY_SAMPLE_STATE.value , DDS.ANY_VIEW_STATE.value , DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                // Reading, not taking, marks these samples READ, so the next slice's NOT_READ
                // filter skips them and the loop advances. The instances stay in the reader for
                // read_instance and for later disposal takes.
                Logger.CDMW_DEBUG_9(logger , "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, "
                        + "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
                // get all not read samples of the not deleted instances
                resultAlive = reader.read(dataSeqAlive , // received data values
                        infoSeqAlive , sampleSize , DDS.NOT_READ_SAMPLE_STATE.value , DDS.ANY_VIEW_STATE.value , DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

            } finally {
                Logger.CDMW_DEBUG_NOALERT(logger , WAIT_UNLOCK);
                readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(logger , DONE_UNLOCK);
            }
            // ---------------------------------------------------------------------------
            // Process deleted data
            // ---------------------------------------------------------------------------
            if (resultDeletions == DDS.RETCODE_OK.value) {
                // * instances taken successfully
                // --------------------------------------------
                // Process result
                // --------------------------------------------
                if ((dataSeqDeletions != null) && (dataSeqDeletions.value != null) && (dataSeqDeletions.value.length > 0)) {
                    // Deletions are gathered alone: created and updated stay empty, so observers
                    // receive one notification for the whole slice of deletions.
                    Logger.CDMW_DEBUG_9(logger , new Object[] {
                            THERE_ARE , dataSeqDeletions.value.length , SAMPLES_MATCH , " (deletion)"
                    });
                    Map<Long , FDOMessage> created = new TreeMap<Long , FDOMessage>();
                    Map<Long , FDOMessage> updated = new TreeMap<Long , FDOMessage>();
                    List<Long> deleted = new ArrayList<Long>();
                    // If the result's length reached the sample size
                    // reserved
                    // we need to know that it is possbile to follow with a
                    // new dispatching
                    result = result || (dataSeqDeletions.value.length >= sampleSize);

                    for (int i = 0;i < dataSeqDeletions.value.length;i++) {
                        SampleInfo info = infoSeqDeletions.value[i];
                        Long handle = info.instance_handle;
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                            // update maps used for performance debugging.
                            if (!takeMap.containsKey(handle)) {
                                // The first take of an unseen handle starts the read counter at 0
                                // and the take counter at 1.
                                readMap.put(handle , 0);
                                takeMap.put(handle , 1);
                            } else {
                                // Each further take of a handle adds 1 to its take count.
                                int counter = takeMap.get(handle);
                                takeMap.put(handle , counter + 1);
                            }

                            String functionName = "take on_data_available_by_slice";
                            logStat(functionName , handle , info.source_timestamp);
                        }

                        // Historical disposed samples are logged and skipped, and the handle stays
                        // known.
                        if (info.sample_rank != 0) {
                            String MESSAGE = "A sample with handle " + handle
                                    + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger , MESSAGE);
                            continue;
                        }
                        // Only handles in knownHandles are reported as deleted, since observers
                        // were told of their creation. The sample and view state tests below only
                        // choose the diagnostic text.
                        if (knownHandles.containsKey(handle)) {
                            Logger.CDMW_DEBUG_9(logger , new Object[] {
                                    "A sample with handle " , handle , " is deleted."
                            });
                            deleted.add(handle);
                            knownHandles.remove(handle);

                            // Diagnostic if there are more new deletions on
                            // this instance.
                            if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) && (info.view_state == DDS.NOT_NEW_VIEW_STATE.value)) {
                                Logger.CDMW_DEBUG_1_NOALERT(logger , new Object[] {
                                        "The sample with handle " , handle , " has been deleted. This sample was not in a "
                                        + "nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"

                                });
                            } else if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) && (info.view_state == DDS.NEW_VIEW_STATE.value)) {
                                Logger.CDMW_DEBUG_1_NOALERT(logger , new Object[] {
                                        "The sample with handle " , handle , " has been deleted. This sample was not in a "
                                        + "nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"

                                });
                            } else if ((info.sample_state == DDS.READ_SAMPLE_STATE.value) && (info.view_state == DDS.NEW_VIEW_STATE.value)) {
                                String MESSAGE = "The sample with handle " + handle
                                        + " has been deleted. This sample was not in a nominal state:"
                                        + " READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                Logger.CDMW_DEBUG_NOALERT(logger , MESSAGE);
                            } else {

                                Logger.CDMW_DEBUG_1_NOALERT(logger , new Object[] {
                                        "The sample with handle " , handle , " has been deleted. This sample was not in a "
                                        + "nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"
                                });
                            }
                        } else {
                            // A disposed instance never recorded in knownHandles is not reported,
                            // because no observer was told of its creation.
                            Logger.CDMW_INFO_NOALERT(logger , "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
                            continue;
                        }
                    }
                    // one notification for all deletions
                    notifyObserver(created , updated , deleted);
                    // return loan on received list
                    if ((dataSeqDeletions != null) && (dataSeqDeletions.value != null) && (dataSeqDeletions.value.length > 0)) {
                        // The loan of the take is returned after the deletion notification, which
                        // carries handles only.
                        reader.return_loan(dataSeqDeletions , infoSeqDeletions);
                    }
                }
            } else if (resultDeletions == DDS.RETCODE_NO_DATA.value) {
                // * no deletions
            } else {
                // * error
                String message = "An exception has occured while reading: " + returnCodeToString(resultDeletions);
                // Failures reach the error handlers, and the alive results below are still
                // processed.
                Logger.CDMW_INFO_NOALERT(logger , message);
                notifyErrorhandler(message);
            }
            // ---------------------------------------------------------------------------
            // Process alive data
            // ---------------------------------------------------------------------------
            if (resultAlive == DDS.RETCODE_OK.value) {
                // --------------------------------------------
                // Process result
                // --------------------------------------------
                if ((dataSeqAlive != null) && (dataSeqAlive.value != null) && (dataSeqAlive.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(logger , new Object[] {
                            THERE_ARE , dataSeqAlive.value.length , SAMPLES_MATCH , " (alive)"
                    });

                    // A local queue keeps these samples apart from dataQueue, so processAliveData
                    // runs without dataQueueMutex.
                    LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

                    // If the result's length reached the sample size
                    // reserved
                    // we need to know that it is possbile to follow with a
                    // new dispatching
                    result = result || (dataSeqAlive.value.length >= sampleSize);

                    // Each sample is wrapped with its info in read order, which processAliveData
                    // relies on to flush when a handle repeats.
                    for (int i = 0;i < dataSeqAlive.value.length;i++) {

                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                            CommonDefs.COMW_PERFO_DEBUG_DEV(logger , "Creation or update " + "source_timestamp = "
                                    + infoSeqAlive.value[i].source_timestamp.sec + " (sec)," + infoSeqAlive.value[i].source_timestamp.nanosec
                                    + " (nanosec), " + "reception_timestamp = " + infoSeqAlive.value[i].reception_timestamp.sec + " (sec), "
                                    + infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
                        }

                        // The SampleInfo and data references from the loaned sequences are wrapped
                        // as they are.
                        SampleData pair = new SampleData(infoSeqAlive.value[i] , dataSeqAlive.value[i]);
                        aDataQueue.addLast(pair);
                    }

                    // parse sample queue and notify
                    processAliveData(aDataQueue , false);

                    // return loan on received list
                    if ((dataSeqAlive != null) && (dataSeqAlive.value != null) && (dataSeqAlive.value.length > 0)) {
                        // The loan is returned only after processAliveData has notified observers
                        // with these samples.
                        reader.return_loan(dataSeqAlive , infoSeqAlive);
                    }
                }
            } else if (resultAlive == DDS.RETCODE_NO_DATA.value) {
                // * no data
            } else {
                // * error
                String message = "An exception has occured while reading: " + returnCodeToString(resultAlive);
                Logger.CDMW_INFO_NOALERT(logger , message);
                notifyErrorhandler(message);
            }
        } catch (Throwable e) {
            // On an unexpected Throwable any non-empty loan is returned, the error handlers are
            // told, and result keeps the value reached so far.
            if ((dataSeqDeletions != null) && (dataSeqDeletions.value != null) && (dataSeqDeletions.value.length > 0)) {
                reader.return_loan(dataSeqDeletions , infoSeqDeletions);
            }
            if ((dataSeqAlive != null) && (dataSeqAlive.value != null) && (dataSeqAlive.value.length > 0)) {
                reader.return_loan(dataSeqAlive , infoSeqAlive);
            }

            String message = UNEXPECTED_EXCEPTION + e;
            Logger.CDMW_INFO_NOALERT(logger , message);
            notifyErrorhandler(message);
        } finally {
            // Cleared on every exit, including the early returns for no observer and closing.
            callBackTheadId = 0;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger , "on_data_available ok");
        return result;
    }

    // --------------------------------------------
    // addErrorHandler
    // --------------------------------------------

    public void addErrorHandler(ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // Handlers have their own mutex, separate from obsMutex, so managing them does not wait
        // for observer delivery.
        errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger , "Add an error handler in this CofDataReader.");
            // The set ignores a handler that is already registered.
            errorHandlers.add(obs);
        } finally {
            errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    // --------------------------------------------
    // deleteErrorHandler
    // --------------------------------------------

    public void deleteErrorHandler(ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger , "Remove an error handler of this CofDataReader.");
            // Removing a handler that was never added does nothing.
            errorHandlers.remove(obs);
        } finally {
            errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    // --------------------------------------------
    // deleteErrorHandlers
    // --------------------------------------------

    public void deleteErrorHandlers() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger , "Remove all error handlers of this CofDataReader.");
            // close() calls this after deleteObservers, so a notifyErrorhandler pass still running
            // holds errorHandlerMutex until it finishes.
            errorHandlers.clear();
        } finally {
            errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    // --------------------------------------------
    // notifyErrorhandler
    // --------------------------------------------

    private void notifyErrorhandler(String error) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // Handlers are called under errorHandlerMutex with the topic name and the message, and
        // each exception is logged without stopping the loop.
        errorHandlerMutex.lock();
        try {
            for (ErrorHandler errorHandler : errorHandlers) {
                Logger.CDMW_DEBUG_9(logger , "Notify a errorHandler");
                try {
                    errorHandler.onReadError(topicName , error);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger , "An observer throws an exception:" + e);
                }
            }
        } finally {
            errorHandlerMutex.unlock();
        }
    }

    // --------------------------------------------
    // addObserver
    // --------------------------------------------
    public void addObserver(AbstractTopicObserver<FDOMessage> obs) throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // obsMutex is held across the replay and the add, so on_data_available cannot deliver in
        // between. If synchronize throws, the observer is not added. Adding the same observer
        // twice replays the data again, but the set keeps one entry.
        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger , "Add an obs in this CofDataReader.");
            synchronize(obs , null);
            topicObservers.add(obs);
            // Clears noObserverSet, so later slices of on_data_available start delivering.
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Same as the topic overload: synchronize(null, obs) routes the replay to an instance
     * observer.
     */
    public void addObserver(AbstractInstanceObserver<FDOMessage> obs) throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger , "Add an obs in this CofDataReader.");
            synchronize(null , obs);
            instanceObservers.add(obs);
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    // --------------------------------------------
    // deleteObserver
    // --------------------------------------------
    public void deleteObserver(AbstractTopicObserver<FDOMessage> obs) {
        // When the last observer leaves, noObserverSet turns true and slices stop reading, but
        // both DDS listeners stay attached.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger , "Remove an obs of this CofDataReader.");
            topicObservers.remove(obs);
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Same as the topic overload, for instance observers.
     */
    public void deleteObserver(AbstractInstanceObserver<FDOMessage> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger , "Remove an obs of this CofDataReader.");
            instanceObservers.remove(obs);
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    // --------------------------------------------
    // deleteObservers
    // --------------------------------------------
    public void deleteObservers() {
        // Used by close() and available to callers. Listeners stay attached, and noObserverSet
        // becomes true.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger , "Remove all obs of this CofDataReader.");
            topicObservers.clear();
            instanceObservers.clear();
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    // --------------------------------------------
    // updateNoObserverSet
    // --------------------------------------------
    private void updateNoObserverSet() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // true exactly when both sets are empty. Every add and delete recomputes it while holding
        // obsMutex.
        if (topicObservers.isEmpty() && instanceObservers.isEmpty()) {
            noObserverSet = true;
        } else {
            noObserverSet = false;
        }
    }

    // --------------------------------------------
    // getMaxInstancesNumber
    // --------------------------------------------
    public int getMaxInstancesNumber() {
        // Returns the max_instances value taken from the reader's QoS in the constructor.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        return maxInstancesNumber;
    }

    // --------------------------------------------
    // on_requested_deadline_missed
    // --------------------------------------------

    public void on_requested_deadline_missed(DataReader the_reader , RequestedDeadlineMissedStatus status) {
        // Only logged. The reader listener mask set in synchronize holds only
        // DATA_AVAILABLE_STATUS.
        Logger.CDMW_DEBUG_9(logger , "on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    // --------------------------------------------
    // on_requested_incompatible_qos
    // --------------------------------------------

    public void on_requested_incompatible_qos(DataReader the_reader , RequestedIncompatibleQosStatus status) {
        // Only logged at info level. No state changes.
        Logger.CDMW_INFO_NOALERT(logger , "on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    // --------------------------------------------
    // on_sample_rejected
    // --------------------------------------------

    public void on_sample_rejected(DataReader the_reader , SampleRejectedStatus status) {
        // Only logged at debug level. No state changes.
        Logger.CDMW_DEBUG_9(logger , "on_sample_rejected call back was called by DDS on this topic !");
    }

    // --------------------------------------------
    // on_liveliness_changed
    // --------------------------------------------

    public void on_liveliness_changed(DataReader the_reader , LivelinessChangedStatus status) {
        // Only logged at debug level. No state changes.
        Logger.CDMW_DEBUG_9(logger , "on_liveliness_changed call back was called by DDS on this topic !");
    }

    // --------------------------------------------
    // on_subscription_matched
    // --------------------------------------------

    public void on_subscription_matched(DataReader the_reader , SubscriptionMatchedStatus status) {
        // Only logged at debug level. No state changes.
        Logger.CDMW_DEBUG_9(logger , "on_subscription_matched call back was called by DDS on this topic !");
    }

    // --------------------------------------------
    // on_sample_lost
    // --------------------------------------------

    public void on_sample_lost(DataReader the_reader , SampleLostStatus status) {
        // Only logged at info level. A lost sample causes no resynchronization.
        Logger.CDMW_INFO_NOALERT(logger , "on_sample_lost call back was called by DDS on this topic !");
    }

    // --------------------------------------------
    // logStat
    // --------------------------------------------
    private void logStat(String aFunctionName , long aHandle , Time_t aSrcTimestamp) {
        // Writes one line: "CDR_" and the function name, topic_domain, handle, read count, take
        // count, then the source seconds and nanoseconds. Example: "CDR_read processAliveData
        // Track_3 42 2 0 100 5" for handle 42 read twice and never taken.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger ,
                    "CDR_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " "
                            + readMap.get(aHandle) + " " + takeMap.get(aHandle) + " " + aSrcTimestamp.sec + " "
                            + aSrcTimestamp.nanosec);
        }
    }

}

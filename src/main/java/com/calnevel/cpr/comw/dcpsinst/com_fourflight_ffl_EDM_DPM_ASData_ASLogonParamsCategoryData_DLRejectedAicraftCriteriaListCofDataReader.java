/*
 * Bridges one DDS data reader and its topic to sets of topic observers, instance observers and
 * error handlers, reporting each instance handle as created, updated or deleted. Adding an
 * observer registers this object as the DDS topic and reader listener and replays the reader's
 * current content to the newcomer: a full scan when it is the first observer, and a re-read of the
 * handles already known otherwise. DDS then calls on_data_available, which takes disposed samples
 * and reads unread alive ones in slices, classifying them through knownHandles, a map from handle
 * to disposed generation count shared by every path. readInstance reads one instance on demand and
 * queues the unread samples it consumes in dataQueue, which processAliveData replays to observers
 * before the next slice or synchronization. Separate mutexes guard reads, observer sets, error
 * handlers and the queue, and close sets isExiting so running loops stop before the listeners are
 * detached.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.ALIVE_INSTANCE_STATE;
import DDS.ALL_DATA_DISPOSED_TOPIC_STATUS;
import DDS.ANY_INSTANCE_STATE;
import DDS.ANY_SAMPLE_STATE;
import DDS.ANY_VIEW_STATE;
import DDS.AllDataDisposedTopicStatusHolder;
import DDS.DATA_AVAILABLE_STATUS;
import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DataReaderQosHolder;
import DDS.Duration_t;
import DDS.ExtTopicListener;
import DDS.InconsistentTopicStatus;
import DDS.LENGTH_UNLIMITED;
import DDS.LivelinessChangedStatus;
import DDS.NEW_VIEW_STATE;
import DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE;
import DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE;
import DDS.NOT_NEW_VIEW_STATE;
import DDS.NOT_READ_SAMPLE_STATE;
import DDS.READ_SAMPLE_STATE;
import DDS.RETCODE_BAD_PARAMETER;
import DDS.RETCODE_ERROR;
import DDS.RETCODE_NO_DATA;
import DDS.RETCODE_OK;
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

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.calnevel.cpr.comw.commontech.Mutex;
import com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader;
import com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver;
import com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver;
import com.calnevel.cpr.comw.ddsdatareader.DataReaderException;
import com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent;
import com.calnevel.cpr.comw.ddsdatareader.ErrorHandler;
import com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.DLRejectedAicraftCriteriaList;
import com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.DLRejectedAicraftCriteriaListDataReader;
import com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.DLRejectedAicraftCriteriaListSeqHolder;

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

import org.omg.CORBA.LocalObject;

/**
 * Implementation of {@link AbstractDataReader} on a DDS data reader. It implements the DDS listener for data and
 * topic events and notifies the registered observers.
 */
public class com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListCofDataReader
        extends LocalObject implements
        AbstractDataReader<DLRejectedAicraftCriteriaList>,
        DataReaderListener, ExtTopicListener {

    private static final long serialVersionUID = -4996671092404493901L;

    /**
     * the logger
     */
    private Logger logger;

    /**
     * DDS data reader
     */
    private DLRejectedAicraftCriteriaListDataReader reader;

    /**
     * the topic
     */
    private Topic topic;

    /**
     * the data store name (topic name followed by the domain id)
     */
    private String dataStoreName;

    /**
     * the name of the topic
     */
    private String topicName;

    /**
     * the domain Id
     */
    private int domainId;

    /**
     * Pairs a SampleInfo with its sample so that samples can wait in a queue and be classified
     * later by processAliveData. readInstance builds pairs for unread samples, with null data when
     * info.valid_data is false, and on_data_available_by_slice builds them for each alive sample
     * of a slice; order of insertion is the order of delivery.
     */
    class SampleData {
        public SampleData(SampleInfo anInfo, DLRejectedAicraftCriteriaList aData) {
            info = anInfo;
            data = aData;
        }

        /**
         * Carries the instance handle, sample rank, sample and view states and the disposed
         * generation count that processAliveData relies on to choose between creation and update.
         */
        SampleInfo info;
        /**
         * Null when the info reports no valid data; processAliveData drops such pairs before
         * looking at this field.
         */
        DLRejectedAicraftCriteriaList data;
    }

    /**
     * list of alive and dead handles of DDS instances currently used
     */
    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

    /**
     * topic observers
     */
    private Set<AbstractTopicObserver<DLRejectedAicraftCriteriaList>> topicObservers = new HashSet<AbstractTopicObserver<DLRejectedAicraftCriteriaList>>();

    /**
     * instance observers
     */
    private Set<AbstractInstanceObserver<DLRejectedAicraftCriteriaList>> instanceObservers = new HashSet<AbstractInstanceObserver<DLRejectedAicraftCriteriaList>>();
    /**
     * errorHandler
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

    /**
     * true if and only if there are no observer registered
     */
    private boolean noObserverSet;

    /**
     * true if the CofDataReader is registered has DDS data listener
     */
    private boolean ddsListenerSet;

    /**
     * true if the CofDataReader is registered has DDS topic listener
     */
    private boolean topicListenerSet;

    /**
     * list of read data that were not treated by observers.
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

    /** 
     * mutex for reading operations
     */
    private Mutex readMutex = new Mutex();
    /**
     * Log texts written just before and after every lock and unlock of readMutex, so a debug log
     * shows which thread is waiting on the read lock and where.
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

    /** 
     * mutex for operations on observers
     */
    private Mutex obsMutex = new Mutex();

    /**
     * mutex for ErrorHandler operations
     */
    private Mutex errorHandlerMutex = new Mutex();

    /**
     * mutex on data queue
     */
    private Mutex dataQueueMutex = new Mutex();

    /**
     * callback thread id (used by readInstance to detect the incorrect call: cofDR.readInstance in a
     * cofDR.onDataUpdate)
     */
    private long callBackTheadId;

    /**
     * true if exiting
     */
    private boolean isExiting;

    /**
     * the max instance number
     */
    private int maxInstancesNumber;

    /**
     * the wait duration
     */
    private Duration_t waitDuration = new Duration_t();

    /**
     * read and take counters per handle, used for statistics
     */
    private Map<Long, Integer> readMap = new HashMap<Long, Integer>();
    /**
     * Take counter per handle, paired with readMap. Both maps are only updated while the
     * PERFO_DEBUG_RDI level is enabled, and logStat prints both counts for a handle; a handle
     * first seen through a read starts with take count 0, one first seen through a take starts
     * with read count 0.
     */
    private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();

    /**
     * log message
     */
    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
    /**
     * Fragments joined around the sample count of a read in debug logs, for example "There are " 3
     * " samples matching criteria.".
     */
    private static final String THERE_ARE = "There are ";
    private static final String SAMPLES_MATCH = " samples matching criteria.";
    
    /**
     * initialize
     * 
     * @param aTopic
     *            the topic
     * @param dcpsReader
     *            the DDS data reader
     * @param aDomainId
     *            the domain Id
     * @param aTopicName
     *            topic name
     */
    public com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListCofDataReader(Topic aTopic,
            DLRejectedAicraftCriteriaListDataReader dcpsReader, int aDomainId, String aTopicName) {

        // The constructor stores its arguments and reads the reader's QoS, but registers no DDS
        // listener; listeners are set by synchronize when the first observer is added.
        domainId = aDomainId;
        topicName = aTopicName;
        reader = dcpsReader;
        topic = aTopic;
        isExiting = false;
        waitDuration.nanosec = 0;
        waitDuration.sec = 0;
        // The topic name and domain id are concatenated without a separator, so topic "Tracks" in
        // domain 3 gives "Tracks3"; this string names the logger and is what getInstanceIdentifier
        // returns.
        dataStoreName = topicName + domainId;
        logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a data reader with the dataStoreName " + dataStoreName);

        // update a cache to know when nobody observes data readed by this cofdatareader.
        updateNoObserverSet();
        // Both flags start false so the first call to synchronize registers this object as topic
        // and reader listener; close uses them to know which listeners to remove.
        ddsListenerSet = false;
        topicListenerSet = false;
        // Zero means no thread is currently delivering notifications from this reader;
        // readInstance compares the calling thread's id against this field.
        callBackTheadId = 0;
        // get max instance number
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        // get_qos fills the holder in place; the max_instances resource limit read from it is kept
        // only to be returned by getMaxInstancesNumber.
        reader.get_qos(dataReaderQosHolder);
        maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

        readMap.clear();
        takeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Shuts the reader down in a fixed order: isExiting first, so loops in notifyObserver,
     * processAliveData, the synchronizations and the slice callback stop at their next check; then
     * observers, error handlers and queued samples are dropped; then the reader listener is
     * removed and the reader released under readMutex; the topic listener goes last. Nothing
     * resets isExiting, so the object cannot be reopened.
     */
    public void close() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        Logger.CDMW_DEBUG_NOALERT(logger,
                "Going to unregister the calnevel data reader as data reader listener and delete observers.");
        // Set before any lock is taken so that a callback or synchronization running on another
        // thread sees it and leaves its loop early.
        isExiting = true;

        // delete observers (topic and instance observers)
        deleteObservers();

        // delete error handlers
        deleteErrorHandlers();

        // clear the data queue
        dataQueueMutex.lock();
        try {
            dataQueue.clear();
        } finally {
            dataQueueMutex.unlock();
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        // Taking readMutex waits for any read or take that holds it (readInstance,
        // synchronizeFirstObserver, the locked part of a slice) to finish before the reader
        // reference is dropped.
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        if (reader != null) {
            if (ddsListenerSet) {
                // delete of DDS listener
                int result = reader.set_listener(null, DDS.STATUS_MASK_NONE.value);

                // A failure to detach is only logged; the flag is still cleared and the reader
                // reference dropped.
                if (result != RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(logger,
                            "Error while unset CofDataReader as listener of DataReader: "
                                    + returnCodeToString(result));
                }
                ddsListenerSet = false;
            }
            // After this, readInstance and takeInstance return early on isExiting before they
            // would touch the reader.
            reader = null;
        }
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
        readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        // The statistics counters are cleared outside readMutex, after the reader is gone.
        readMap.clear();
        takeMap.clear();

        // The topic may be null if close runs twice; the second pass skips both listener removals
        // because both references are already null.
        if (null != topic) {
            if (topicListenerSet) {
                // delete of DDS listener
                int result = topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
    
                if (result != RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(logger,
                            "Error while unset CofDataReader as listener of Topic: " + returnCodeToString(result));
                }
                topicListenerSet = false;
            }
            topic = null;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * notify observers about created data
     * 
     * @param created
     *            created data {key="handle", value="data"}
     * @param updated
     *            updated data {key="handle", value="data"}
     * @param deleted
     *            handles of deleted data
     */
    private void notifyObserver(Map<Long, DLRejectedAicraftCriteriaList> created,
            Map<Long, DLRejectedAicraftCriteriaList> updated, List<Long> deleted) {
        // Delivers one batch to every registered observer: topic observers receive the three
        // collections in a single call, instance observers receive one call per handle, with all
        // creations first, then updates, then deletions carrying null data. Callers in this class
        // pass TreeMaps, so per-handle calls arrive in ascending handle order. When reached
        // through on_data_available or addObserver the caller holds obsMutex, so the observer sets
        // do not change during the loops.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // Nothing is sent when all three collections are empty or once close has started; each
        // loop below re-checks isExiting so close can cut a batch short.
        if ((created.size() > 0 || updated.size() > 0 || deleted.size() > 0) && !isExiting) {
            if (logger.isDebugEnabled()) {
                Logger.CDMW_DEBUG_9(logger, "Notify " + created.size() + " created samples, " + updated.size()
                        + " updated samples and " + deleted.size() + " deleted samples.");
            }
            for (Iterator<AbstractTopicObserver<DLRejectedAicraftCriteriaList>> topicIter = topicObservers
                    .iterator(); topicIter.hasNext() && !isExiting;) {
                // Each observer call is wrapped on its own, so an exception from one observer is
                // logged and the remaining observers still receive the batch.
                try {
                    AbstractTopicObserver<DLRejectedAicraftCriteriaList> topicObserver = (AbstractTopicObserver)topicIter.next();
                    topicObserver.onDataUpdate(created, updated, deleted);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                }
            }

            for (Iterator<AbstractInstanceObserver<DLRejectedAicraftCriteriaList>> instanceIter = instanceObservers
                    .iterator(); instanceIter.hasNext() && !isExiting;) {
                AbstractInstanceObserver<DLRejectedAicraftCriteriaList> instanceObserver = (AbstractInstanceObserver)instanceIter
                        .next();

                // The same created map is walked once per instance observer, so with two instance
                // observers and three creations there are six CREATION calls.
                for (Iterator createdIter = created.entrySet().iterator(); createdIter.hasNext() && !isExiting;) {
                    try {
                        Map.Entry<Long, DLRejectedAicraftCriteriaList> entry = (Map.Entry<Long, DLRejectedAicraftCriteriaList>)createdIter
                                .next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry
                                .getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }

                for (Iterator updatedIter = updated.entrySet().iterator(); updatedIter.hasNext() && !isExiting;) {
                    try {
                        Map.Entry<Long, DLRejectedAicraftCriteriaList> entry = (Map.Entry<Long, DLRejectedAicraftCriteriaList>)updatedIter
                                .next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry
                                .getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }

                // Deleted handles carry no data: the instance observer receives the handle and
                // null.
                for (Iterator deletedIter = deleted.iterator(); deletedIter.hasNext() && !isExiting;) {
                    try {
                        Long handle = (Long)deletedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
            }
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * @return the identifier of this instance: the topic name followed by the domain id
     */
    public String getInstanceIdentifier() {
        // Returns the topic name joined with the domain id, computed once in the constructor.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return dataStoreName;
    }

    /**
     * @param code
     *            a return code of DDS.
     * 
     * @return the associate string
     */
    protected String returnCodeToString(int code) {
        // Turns a DDS return code into its name for log and error texts; a code not listed here
        // gives "UNKNOWN".
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code = " + code);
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
        default:
            result = "UNKNOWN";
            break;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result;
    }

    /**
     * Do a take with the handle sent as parameter
     * 
     * @param handle
     *            handle of the DDS instance to take.
     * 
     * @return 0 if all is ok, else 1
     */
    protected int takeInstance(long handle) {
        // Removes from the DDS cache the samples of one disposed instance that have already been
        // read, so later reads with ANY_INSTANCE_STATE do not return that instance again. The
        // taken samples are not used: their loan is returned at once. Returns RETCODE_OK on
        // success or while exiting, RETCODE_ERROR on any other DDS code, and throws
        // DataReaderException on an unexpected exception.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // Overwritten by take_instance before it is tested; only retCode is returned.
        int result = RETCODE_NO_DATA.value;
        int retCode = RETCODE_OK.value;

        // Check existing context
        if (isExiting) {
            // After close the reader reference may be null, so the method reports success without
            // calling DDS.
            return retCode;
        }

        DLRejectedAicraftCriteriaListSeqHolder dataSeq = new DLRejectedAicraftCriteriaListSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try {
            // The state masks select READ samples of a NOT_ALIVE_DISPOSED instance; the callers
            // invoke this just after reading that instance, which leaves its samples in the read
            // state.
            result = reader.take_instance(dataSeq, infoSeq, LENGTH_UNLIMITED.value, handle,
                    READ_SAMPLE_STATE.value, ANY_VIEW_STATE.value, NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

            // Any non-OK code, NO_DATA included, becomes RETCODE_ERROR; synchronizeFirstObserver
            // then ends its read loop, while synchronizeNotFirstObserver only logs it.
            if (result != RETCODE_OK.value) {
                final String MESSAGE = "take_instance failed with code " + returnCodeToString(result)
                        + ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                retCode = RETCODE_ERROR.value;
            } else if (dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }

            return retCode;
        } catch (Throwable e) {
            // The loan is given back before the exception is wrapped so the reader does not keep
            // loaned buffers after a failure.
            if (dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            final String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }
    }

    /**
     * Synchronize the Data received by the Calnevel DataReader with the observers notification. The behaviour depends
     * whether the new observer is the first one
     * 
     * @param topicObserver
     *            an observer of {@link AbstractTopicObserver} type observing all the topic, or <code>null</code>.
     * @param instanceObserver
     *            an observer of {@link AbstractInstanceObserver} type observing each instance of the topics, or
     *            <code>null</code>.
     */
    protected void synchronize(AbstractTopicObserver<DLRejectedAicraftCriteriaList> topicObserver,
            AbstractInstanceObserver<DLRejectedAicraftCriteriaList> instanceObserver) {
        // Called by addObserver with obsMutex held and exactly one of the two observers non-null.
        // On the first call it registers this object as topic listener for all-data-disposed and
        // data-available events and as reader listener for data-available events; a failure throws
        // DataReaderException before the observer is added. It then replays the reader's content
        // to the new observer by one of two strategies.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int status = 0;

        // set the Topic listener
        if (!topicListenerSet) {
            Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");

            // a pending "all data disposed" status is handled before registering the listener
            status = topic.get_status_changes();
            if ((status & ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {
                AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
                topic.get_all_data_disposed_topic_status(statusHolder);
                Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: "
                        + statusHolder.value.total_count);
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
                // on_all_data_disposed takes obsMutex itself, so the lock held by addObserver is
                // released around the call and taken again afterwards; observers can be added or
                // removed by other threads in that window.
                obsMutex.unlock(); 
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
                // Notifies the observers already registered and empties knownHandles and
                // dataQueue, so the replay below starts from a blank state.
                on_all_data_disposed(topic);
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
                obsMutex.lock(); 
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
            }

            // set listener
            int result = topic.set_listener(this, ALL_DATA_DISPOSED_TOPIC_STATUS.value | DATA_AVAILABLE_STATUS.value);
            // A listener that cannot be set aborts the whole addObserver call; topicListenerSet
            // stays false so the next addObserver tries again.
            if (result != RETCODE_OK.value) {
                final String message = "An exception has occurred while setting DDS listener: "
                        + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            topicListenerSet = true;
        }
        
        // set the DDS data listener
        if (!ddsListenerSet) {
            Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");

            // The reader listener mask carries only data-available events; the other reader
            // callbacks of this class only log.
            int result = reader.set_listener(this, DATA_AVAILABLE_STATUS.value);
            if (result != RETCODE_OK.value) {
                final String message = "An exception has occurred while setting DDS listener: "
                        + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            // From here DDS may call on_data_available on another thread, which waits on obsMutex
            // until addObserver releases it.
            ddsListenerSet = true;
        }

        // synchronize the new observer
        if (noObserverSet) {
            // noObserverSet still describes the state before this observer, because addObserver
            // adds the observer and refreshes the flag only after synchronize returns.
            synchronizeFirstObserver(topicObserver, instanceObserver);
        } else {
            // Existing observers already know some handles, so only those handles are re-read and
            // existing observers get any changes found along the way.
            synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }

        Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "New observer synchronisation ok");
    }

    /**
     * Synchronize the first Data received from the beginning by the Calnevel DataReader with the observers
     * notification.
     * 
     * @param topicObserver
     *            an observer of {@link AbstractTopicObserver} type observing all the topic, or <code>null</code>.
     * @param instanceObserver
     *            an observer of {@link AbstractInstanceObserver} type observing each instance of the topics, or
     *            <code>null</code>.
     */
    protected void synchronizeFirstObserver(AbstractTopicObserver<DLRejectedAicraftCriteriaList> topicObserver,
            AbstractInstanceObserver<DLRejectedAicraftCriteriaList> instanceObserver) {
        // Rebuilds knownHandles from scratch for the first observer while holding readMutex. It
        // reads every sample of any state without taking it, so a second read returns the same
        // samples; a handle met again ends the loop. New valid handles become creations, unread
        // repeats become updates, disposed instances are taken out and become deletions only if
        // already met in this scan. Only the new observer is notified, as it is the only one. Any
        // DDS read failure throws DataReaderException.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Creations are flushed to the new observer once 100 or more are collected.
        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        long sHandle = 0;
        boolean continueLoop = true; // True if synchronization is going on
        // Becomes false when a read returns NO_DATA, for example when the reader is empty or every
        // sample was disposed and taken.
        boolean nextSampleAvailable = true;

        DLRejectedAicraftCriteriaList sample = null;
        SampleInfo info = null;
        int result = RETCODE_OK.value;
        int i = 0;
        // Each read asks for all samples.
        int sampleSize = LENGTH_UNLIMITED.value;
        // Handles of alive samples without valid data met in this pass.
        Set<Long> invalidHandles = new HashSet<Long>();

        // TreeMaps keep one sample per handle, in ascending handle order, for delivery to the new
        // observer.
        Map<Long, DLRejectedAicraftCriteriaList> createdNewObs = new TreeMap<Long, DLRejectedAicraftCriteriaList>();
        Map<Long, DLRejectedAicraftCriteriaList> updatedNewObs = new TreeMap<Long, DLRejectedAicraftCriteriaList>();
        List<Long> deletedNewObs = new ArrayList<Long>();

        DLRejectedAicraftCriteriaListSeqHolder dataSeq = new DLRejectedAicraftCriteriaListSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

        try {
            // dataQueue is emptied as well because the full read below sees everything
            // readInstance may have queued, so replaying the queue later would report it twice.
            knownHandles.clear(); // will be filled in the following loop
            dataQueueMutex.lock();
            try {
                dataQueue.clear();
            } finally {
                dataQueueMutex.unlock();
            }

            // Marks this thread as the notifying thread for the duration of the scan, so
            // readInstance called from the new observer's callbacks on this thread throws instead
            // of reading.
            callBackTheadId = Thread.currentThread().getId();

            Logger
                    .CDMW_DEBUG_NOALERT(logger,
                            "com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListCofDataReader synchronize a new observer (when there is no observer set).");
            // Typically two passes: the first read reports every alive instance, and the second
            // read meets the first of them again and stops, while still walking the rest of that
            // second sequence so samples that arrived in between are caught as updates.
            while (nextSampleAvailable && continueLoop) {
                Logger.CDMW_DEBUG_9(logger, "Read samples(",sampleSize,"): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");

                // Check if context is still exiting
                if (isExiting) {
                    // Returning here still runs the finally block, which clears callBackTheadId
                    // and releases readMutex; no loan is held because each pass returns it before
                    // looping.
                    return;
                }
                // First of all, read all samples in this topic
                result = reader.read(dataSeq, infoSeq, sampleSize, ANY_SAMPLE_STATE.value, ANY_VIEW_STATE.value,
                        ANY_INSTANCE_STATE.value);
    
                // Only RETCODE_OK carries samples; NO_DATA ends the loop and any other code
                // throws.
                if (result == RETCODE_OK.value) {
                    if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                        Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeq.value.length, SAMPLES_MATCH);
                        for (i = 0; i < dataSeq.value.length; i++) {
                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                CommonDefs.COMW_PERFO_DEBUG_DEV(logger, "Creation or update source_timestamp = "
                                        + infoSeq.value[i].source_timestamp.sec + " (sec),"
                                        + infoSeq.value[i].source_timestamp.nanosec
                                        + " (nanosec), reception_timestamp = "
                                        + infoSeq.value[i].reception_timestamp.sec + " (sec), "
                                        + infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)"
                                        );
                            }
    
                            // take data and info
                            sHandle = infoSeq.value[i].instance_handle;
                            // Samples are placed in the maps before the loan is returned at the
                            // end of the pass.
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];
    
                            // we support only sample_rank equals to 0
                            if (0 == info.sample_rank) {
    
                                // Alive and no-writers instances go through the knownHandles
                                // logic; disposed instances are taken out of the reader below.
                                if (info.instance_state != NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
    
                                    if (info.valid_data) { // data is ALIVE or NOT_ALIVE NO_WRITERS

                                        // update knownHandles to know which instances were already read
                                        if (null == knownHandles.put(sHandle, info.disposed_generation_count)) {
                                            Logger.CDMW_DEBUG_NOALERT(logger, "Sample with handle ", sHandle,
                                                    " has its disposed_generation_count attribute equals to ",
                                                    info.disposed_generation_count);

                                            Logger.CDMW_DEBUG_9(logger, "Sample with handle ", sHandle,
                                                    " is alive: notify new obs about creation.");
                                            // Statistics are counted only when the performance
                                            // level is enabled, so normal logging pays no cost
                                            // here.
                                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                if (!readMap.containsKey(sHandle)) {
                                                    readMap.put(sHandle, 1);
                                                    takeMap.put(sHandle, 0);
                                                } else {
                                                    int counter =  (int) readMap.get(sHandle);
                                                    readMap.put(sHandle, counter + 1);
                                                }
                                                String functionName="read synchronizeFirstObserver";
                                                logStat(functionName, sHandle, info.source_timestamp);
                                            }
                                            // A creation keeps the generation count stored in
                                            // knownHandles, which processAliveData and
                                            // synchronizeNotFirstObserver later compare with newer
                                            // samples to detect a dispose they missed.
                                            createdNewObs.put(sHandle, sample);
    
                                            // Increment dataNb
                                            dataNb++;
                                        } else {
                                            // handle already known: stop the loop

                                            continueLoop = false;
                                            // A repeated handle whose sample is still unread
                                            // arrived after the previous read, so it is reported
                                            // as an update; a sample already read is the same data
                                            // seen again and adds nothing.
                                            if (info.sample_state == NOT_READ_SAMPLE_STATE.value) {
                                                Logger.CDMW_DEBUG_9(logger, "Sample with handle ", sHandle,
                                                        " is alive: notify new obs about update.");
                                                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                    if (!readMap.containsKey(sHandle)) {
                                                        readMap.put(sHandle, 1);
                                                        takeMap.put(sHandle, 0);
                                                    } else {
                                                        int counter =  (int) readMap.get(sHandle);
                                                        readMap.put(sHandle, counter + 1);
                                                    }
                                                    String functionName="read synchronizeFirstObserver";
                                                    logStat(functionName, sHandle, info.source_timestamp);                                                
                                                }
                                                updatedNewObs.put(sHandle, sample);
                                            }
                                        }
                                    } else if (!invalidHandles.add(sHandle)) {
                                        // Such a sample changes nothing else, so the loop ends
                                        // when it comes again.
                                        continueLoop = false;
                                    }
                                } else { // data is NOT_ALIVE DISPOSED
                                    Logger.CDMW_DEBUG_9(logger, "Sample with handle ", sHandle,
                                            " is deleted. Take it to clean topic for next read.");
    
                                    // The disposed instance is taken so the next read does not
                                    // return it; if the take fails the loop ends after this pass,
                                    // since another read could return the same disposed samples.
                                    int retCodeTake = takeInstance(sHandle);
    
                                    // RETCODE_ERROR is the only failure code takeInstance returns.
                                    if (RETCODE_ERROR.value == retCodeTake) {
                                        continueLoop = false;
                                    }
    
                                    // Add handle to deletedNewObs
                                    if (null != this.knownHandles.remove(sHandle)) {
                                        // Only a handle reported as created earlier in this scan
                                        // is reported deleted; a disposed instance the observer
                                        // never heard of is dropped silently.
                                        deletedNewObs.add(sHandle);
                                    }
    
                                }
                            } else { 
                                // In DDS a sample_rank above zero means later samples of the same
                                // instance follow in this sequence, so only the rank-0 sample, the
                                // latest one, is used.
                                final String MESSAGE = "A sample with handle " + sHandle
                                        + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            }
                        }
    
                        // The loan of each pass is returned before the batch check and before the
                        // next read reuses the holders.
                        if (dataSeq.value.length > 0) {
                            reader.return_loan(dataSeq, infoSeq);
                        }
                        // The check runs after a whole pass, not per sample: a first read of 250
                        // alive instances sends all 250 creations in one call, and the counter
                        // restarts at zero.
                        if (MAX_DATA_NUMBER <= dataNb) {
                            // A topic observer, when given, receives the batch; the instance
                            // observer is used only when no topic observer was passed.
                            if (topicObserver != null) {
                                try {
                                    topicObserver.onDataUpdate(createdNewObs,
                                            new TreeMap<Long, DLRejectedAicraftCriteriaList>(), new ArrayList<Long>());
                                } catch (Throwable e) {
                                   Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                                }
                            } else if (instanceObserver != null) {
                                for (Map.Entry<Long, DLRejectedAicraftCriteriaList> entry : createdNewObs.entrySet()) {
                                    try {
                                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry
                                                .getValue());
                                    } catch (Throwable e) {
                                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                                    }
                                }
                            }
                            // Cleared so these creations are not sent again in the final delivery
                            // below.
                            createdNewObs.clear();
                            dataNb = 0;
                        }
                    }
                } else if (result == RETCODE_NO_DATA.value) {
                    Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.");
                    // No data ends the loop normally and the collected changes are delivered
                    // below.
                    nextSampleAvailable = false;
                } else {
                    // Any other return code aborts the scan; addObserver then does not add the
                    // observer because the exception leaves synchronize before the add.
                    final String message = "An exception has occured while reading: " + returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                    throw e;
                }
            }
    
            // The topic observer receives two calls even when the collections are empty: first the
            // remaining creations, then updates with deletions, so creations always precede
            // changes to the same handles.
            if (topicObserver != null) {
                try {
                    topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, DLRejectedAicraftCriteriaList>(),
                            new ArrayList<Long>());
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                }
    
                try {
                    topicObserver.onDataUpdate(new TreeMap<Long, DLRejectedAicraftCriteriaList>(),
                            updatedNewObs, deletedNewObs);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            } else if (instanceObserver != null) {
                // The instance observer receives creations, then updates, then deletions, one call
                // per handle.
                for (Map.Entry<Long, DLRejectedAicraftCriteriaList> entry : createdNewObs.entrySet()) {
                    try {
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
    
                for (Map.Entry<Long, DLRejectedAicraftCriteriaList> entry : updatedNewObs.entrySet()) {
                    try {
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
                for (Long dHandle : deletedNewObs) {
                    try {
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
            }
        } catch (DataReaderException e) {
            // Returns a loan that is still held when the failure happened during a pass, before
            // the exception leaves the method.
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (Throwable e) {
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            // Unexpected exceptions are wrapped in DataReaderException so addObserver callers see
            // a single exception type.
            final String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());

            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } finally {
            // Runs on every exit, including the early return while exiting, so readInstance is
            // accepted again and readMutex is released.
            callBackTheadId = 0;
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }
    }

    /**
     * Synchronize the Data from the beginning received by the Calnevel DataReader with the observers notification.
     * Helpfull for observers joining during the current execution of the application.
     * 
     * @param topicObserver
     *            an observer of {@link AbstractTopicObserver} type observing all the topic, or <code>null</code>.
     * @param instanceObserver
     *            an observer of {@link AbstractInstanceObserver} type observing each instance of the topics, or
     *            <code>null</code>.
     */
    protected void synchronizeNotFirstObserver(AbstractTopicObserver<DLRejectedAicraftCriteriaList> topicObserver,
            AbstractInstanceObserver<DLRejectedAicraftCriteriaList> instanceObserver) {
        // Replays the state already known to existing observers to a newly added one. It first
        // flushes dataQueue, then copies knownHandles under readMutex and re-reads each copied
        // handle without the lock. Every valid alive sample becomes a creation for the new
        // observer; unread samples also become updates, or a simulated deletion and creation, for
        // existing observers, and disposed instances become deletions for them and are taken. The
        // new observer is not yet in the observer sets, so notifyObserver never reaches it.
        // Instances missing from knownHandles are left to the next data callback.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;

        DLRejectedAicraftCriteriaList sample = null;
        SampleInfo info = null;
        int result = RETCODE_NO_DATA.value;
        int i = 0;

        // Collected for the new observer only and sent with onDataUpdate or per-handle CREATION
        // calls.
        Map<Long, DLRejectedAicraftCriteriaList> createdNewObs = new TreeMap<Long, DLRejectedAicraftCriteriaList>();

        // other observers
        Map<Long, DLRejectedAicraftCriteriaList> createdOthersObs = new TreeMap<Long, DLRejectedAicraftCriteriaList>();
        // Changes found while re-reading are sent to the observers already registered, through
        // notifyObserver.
        Map<Long, DLRejectedAicraftCriteriaList> updatedOthersObs = new TreeMap<Long, DLRejectedAicraftCriteriaList>();
        List<Long> deletedOthersObs = new ArrayList<Long>();
        // handles already met in the current notification batch
        Set<Long> handles = new TreeSet<Long>();

        // notify newObservers, including messages which have changed in the meantime
        processAliveData(dataQueue, true);
        // Set after the queue flush, so the thread is marked only during the re-read and the
        // notifications it triggers.
        callBackTheadId = Thread.currentThread().getId();

        DLRejectedAicraftCriteriaListSeqHolder dataSeq = new DLRejectedAicraftCriteriaListSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try {

            Logger
                    .CDMW_DEBUG_NOALERT(logger,
                            "com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListCofDataReader synchronize a new observer (when there is at least one other observer set).");
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            // Holding readMutex only for the copy keeps readInstance and the slice reads from
            // waiting on the whole re-read.
            readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
            // Create a copy, to minimize locking time, iterating on knownHandles.
            Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
            tmpSet.putAll(knownHandles);
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

            // read all concerned instances
            // For newly added observers when there are no previous observer,
            // see the function "synchronizeFirstObserver"
            int knownHandlesSize = tmpSet.size();
            // Counts visited handles so the last one triggers a final flush; with an empty copy
            // the loop never runs and the new observer receives no call at all.
            int knownHandlesCounter = 0;

            for (Iterator<Map.Entry<Long, Integer>> iter = tmpSet.entrySet().iterator(); iter.hasNext();) {
                if (isExiting) {
                    // Returning here runs the finally block, which only clears callBackTheadId, as
                    // readMutex is not held in the loop.
                    return;
                }

                Map.Entry<Long, Integer> entryHandles = iter.next();

                long handle = entryHandles.getKey();
                // The generation count the existing observers were last told about for this
                // handle, compared below with the count in the new sample.
                int disposedGenerationCount = entryHandles.getValue();

                knownHandlesCounter++;

                Logger
                        .CDMW_DEBUG_9(logger, "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
                                "knownHandle=", handle);

                // read_instance does not remove samples, so instances stay available for later
                // reads; it does mark returned samples as read.
                result = reader.read_instance(dataSeq, infoSeq, LENGTH_UNLIMITED.value, handle, ANY_SAMPLE_STATE.value,
                        ANY_VIEW_STATE.value, ANY_INSTANCE_STATE.value);

                if (result == RETCODE_OK.value) {
                    if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                        Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeq.value.length, SAMPLES_MATCH);
                        for (i = 0; i < dataSeq.value.length; i++) {

                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            // we support only sample_rank equals to 0
                            if (info.sample_rank == 0) {

                                // Only unread samples can produce a change for existing observers,
                                // so only they take part in duplicate detection within the pending
                                // batch.
                                if (info.sample_state == NOT_READ_SAMPLE_STATE.value) {

                                    if (!handles.add(handle)) {
                                        // second sample for the same handle => notify
                                        Logger.CDMW_DEBUG_9(logger, "Second sample with handle ", handle,
                                                ", notify before check this second sample.");
    
                                        // A pending batch holds one value per handle, so it is
                                        // flushed before a second unread sample of the same handle
                                        // would replace the first one.
                                        notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                        createdOthersObs.clear();
                                        updatedOthersObs.clear();
                                        deletedOthersObs.clear();
    
                                        handles.clear();
                                        // re-add this handle for future duplicate detection
                                        handles.add(handle);
                                    }
                                }

                                // A disposed instance is reported as a deletion to existing
                                // observers; the new observer never received it, so it gets
                                // nothing for this handle.
                                if (info.instance_state == NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle,
                                            " is deleted: notify other observers.");
                                    deletedOthersObs.add(handle);
                                    // Removed from the shared map, not from the copy, so later
                                    // callbacks treat the handle as unknown.
                                    this.knownHandles.remove(handle);
                                    // A failed take is only logged here; the handle is already out
                                    // of knownHandles, so a later disposed sample for it is
                                    // reported as unknown.
                                    int retCodeTake = takeInstance(handle);
    
                                    if (RETCODE_ERROR.value == retCodeTake) {
                                        Logger.CDMW_DEBUG_9(logger, "Unable to take the sample with handle ", handle);
                                    }
                                } else {
                                    // Dont update knownhandles, there will be managed by processAliveData which is run
                                    // just before this function.
                                    if (info.valid_data) {
                                        // Every valid alive sample, read or unread, is a creation
                                        // for the new observer; when a handle has several such
                                        // samples, the TreeMap keeps the last one.
                                        createdNewObs.put(handle, sample);
    
                                        // Increment dataNb
                                        dataNb++;
    
                                        // notify old observations about modification
                                        if (info.sample_state == NOT_READ_SAMPLE_STATE.value) {
    
                                            // The simulated deletion below only happens when
                                            // CommonDefs reports an online host; otherwise the
                                            // sample is treated as a plain update.
                                            final boolean isOnline = CommonDefs.isOnlineHost();
                                            // A NEW view state with a higher disposed generation
                                            // count means the instance was disposed and re-created
                                            // without this reader seeing the dispose: with 2
                                            // recorded and 3 in the sample, 3 - 2 = 1 > 0, so
                                            // existing observers get a deletion and then a
                                            // creation.
                                            if ((info.view_state == NEW_VIEW_STATE.value)
                                                    && ((info.disposed_generation_count - disposedGenerationCount) > 0)
                                                    && isOnline) {
                                                final String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
                                                        + info.disposed_generation_count
                                                        + " disposedGenerationCount = "
                                                        + disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(logger, message);
                                            

                                                Logger
                                                        .CDMW_DEBUG_1_NOALERT(
                                                                logger,
                                                                "A sample with handle ",
                                                                handle,
                                                                " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
    
                                                // The deletion is flushed at once, with anything
                                                // pending, so existing observers receive it before
                                                // the creation of the same handle.
                                                deletedOthersObs.add(handle);
                                                notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                                createdOthersObs.clear();
                                                updatedOthersObs.clear();
                                                deletedOthersObs.clear();
    
                                                handles.clear();
                                                // re-add this handle for future duplicate detection
                                                handles.add(handle);
    
                                                Logger
                                                        .CDMW_DEBUG_9(
                                                                logger,
                                                                "A sample with handle ",
                                                                handle,
                                                                " is created: synchronise new obs and notify other observers.");
                                                createdOthersObs.put(handle, sample);
                                                // The shared map, not the copy, gets the new
                                                // generation count, so the next comparison starts
                                                // from the re-created instance.
                                                knownHandles.put(handle, info.disposed_generation_count);
                                            } else {
                                                final String message = "Normal Case Values: isOnlineHost = "
                                                        + isOnline
                                                        + " info.disposed_generation_count = "
                                                        + info.disposed_generation_count
                                                        + " disposedGenerationCount = "
                                                        + disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(logger, message);
                                                Logger
                                                        .CDMW_DEBUG_9(logger, "A sample with handle ", handle,
                                                                " is updated: synchronise new obs and notify other observers.");
                                                // A plain change of a known instance is reported as
                                                // an update to existing observers.
                                                updatedOthersObs.put(handle, sample);
                                            }
                                        }
                                    } else {
                                        // An alive or no-writers sample without valid data carries
                                        // nothing to report and is only logged.
                                        Logger
                                                .CDMW_INFO_NOALERT(logger, "A sample with handle "
                                                        + handle
                                                        + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                                    }
                                }
                            } else {
                                // Samples of rank above zero are followed by newer samples of the
                                // same instance in this sequence and are skipped.
                                final String MESSAGE = "A sample with handle " + handle
                                        + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            }
                        }
                    }
                } else { // result != RETCODE_OK.value
                    // A handle that cannot be read, for example one whose instance is gone, is
                    // skipped; the loop goes on with the next handle.
                    Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle " + handle + " is unreadable.");
                }

                // The loan is returned for every handle before the batch check and before the next
                // read_instance reuses the holders.
                if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                    reader.return_loan(dataSeq, infoSeq);
                }
                
                // Flushes after 100 collected samples or after the last handle; with 250 known
                // handles of one valid sample each, flushes happen after the 100th, 200th and
                // 250th. Existing observers are notified first, then the new observer receives its
                // creations.
                if (MAX_DATA_NUMBER <= dataNb || knownHandlesSize == knownHandlesCounter) {
                    // Need to notify old obs first
                    notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear();
                    if (topicObserver != null) {
                        try {
                            // The topic observer receives the creations even when the map is
                            // empty, once per flush.
                            topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, DLRejectedAicraftCriteriaList>(), new ArrayList<Long>());
                        } catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        }
                    } else if (instanceObserver != null) {
                        for (Map.Entry<Long, DLRejectedAicraftCriteriaList> entry : createdNewObs.entrySet()) {
                            try {
                                instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                            } catch (Throwable e) {
                                Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                            }
                        }
                    }
                    // Cleared so the next batch starts empty; dataNb restarts to count the next
                    // 100 samples.
                    createdNewObs.clear();

                    dataNb = 0;
                }
            }
        } catch (DataReaderException e) {
            // Returns a loan still held when the failure came inside a handle's processing.
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (Throwable e) {
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            final String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } finally {
            // Only the thread marker needs resetting here, since readMutex is not held outside the
            // copy step.
            callBackTheadId = 0;
        }
    }

    /**
     * Returns the latest valid sample of one alive or no-writers instance, or null when there is
     * none, when DDS reports BAD_PARAMETER for the handle, on NO_DATA or after close. A DDS read
     * marks the returned samples as read, so the unread ones found here would be missed by the
     * slice read of NOT_READ samples; they are queued in dataQueue and processAliveData later
     * reports them to observers. Calls from the thread that is delivering this reader's
     * notifications are refused; other failing DDS codes throw DataReaderException.
     */
    @Override
    public DLRejectedAicraftCriteriaList readInstance(Long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        Logger.CDMW_DEBUG_9(logger, "Try to read instance with handle ", handle);

        DLRejectedAicraftCriteriaListSeqHolder dataSeq = new DLRejectedAicraftCriteriaListSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        // Stays null unless a rank-0 sample with valid data is found.
        DLRejectedAicraftCriteriaList latestSample = null;

        // callBackTheadId is non-zero only while this reader is notifying observers from a
        // synchronization or a DDS callback, so a readInstance from that same thread is
        // refused here. The test runs before readMutex is taken.
        if (Thread.currentThread().getId() == callBackTheadId) {
            // Thrown before readMutex is taken, so the refused call leaves every lock untouched.
            DataReaderException ex = new DataReaderException(
                    "In callback: bad usage of a CofDataReader, can not call readInstance "
                            + "in a callback from this CofDataReader.");
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        // Held for the whole read so close cannot drop the reader and the slice read cannot run at
        // the same time.
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

        try {

            // Check if context is always exiting
            if (isExiting) {
                // The finally block below still releases readMutex on this early return.
                return null;
            }

            Logger
                    .CDMW_DEBUG_9(
                            logger,
                            "Read DDS instances: LENGTH_UNLIMITED, handle ",
                            handle,
                            ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");

            // Read the instance
            int result = reader.read_instance(dataSeq, infoSeq, LENGTH_UNLIMITED.value, handle,
                    ANY_SAMPLE_STATE.value, ANY_VIEW_STATE.value, ALIVE_INSTANCE_STATE.value
                            | NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

            // With RETCODE_OK the samples are walked; NO_DATA and BAD_PARAMETER leave the result
            // null without an exception.
            if (result == RETCODE_OK.value) {
                if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                    Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeq.value.length, SAMPLES_MATCH);

                    // take data and info
                    DLRejectedAicraftCriteriaList sample = null;
                    SampleInfo info = null;

                    // get valid data
                    for (int i = 0; i < dataSeq.value.length; i++) {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];

                        // we support only sample_rank equals to 0
                        if (info.sample_rank == 0) {
                            // a not yet read sample is queued for the observers
                            if (info.sample_state == NOT_READ_SAMPLE_STATE.value) {
                                // Queued under dataQueueMutex because processAliveData may be
                                // draining the same queue on another thread.
                                dataQueueMutex.lock();
                                try {
                                    if (info.valid_data) {
                                        SampleData pair = new SampleData(info, sample);
                                        dataQueue.addLast(pair);
                                    } else {
                                        // A sample without valid data is queued with null data;
                                        // processAliveData logs and drops it.
                                        SampleData pair = new SampleData(info, null);
                                        dataQueue.addLast(pair);
                                    }
                                } finally {
                                    dataQueueMutex.unlock();
                                }
                            }
                            // Because of the rank filter only the last sample of the instance is
                            // used: for three samples with ranks 2, 1 and 0, only the rank-0 one
                            // is queued and returned.
                            if (info.valid_data) {
                                latestSample = sample;
                            }
                        } else {
                            final String MESSAGE = "A sample with handle " + handle
                                    + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                        }

                    }
                    // The loan is returned inside the locked section, before the result leaves the
                    // method.
                    if (dataSeq.value.length > 0) {
                        reader.return_loan(dataSeq, infoSeq);
                    }
                }
            } else if (result == RETCODE_BAD_PARAMETER.value) {
                // intance not created yet.
                latestSample = null;
            } else if (result == RETCODE_NO_DATA.value) {
                // no data: nothing to do
            } else {
                // Any code other than OK, BAD_PARAMETER or NO_DATA is reported as an exception.
                final String message = "An error has occured while reading: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
        } catch (DataReaderException e) {
            // A DataReaderException from this method passes through unchanged; other exceptions
            // are wrapped below after returning the loan.
            throw e;
        } catch (Throwable e) {
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            final String message = "In read_instance with handle " + handle + ", unexpected exception caught: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } finally {
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            // Released on every path, including the early return while exiting and both exception
            // paths.
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");

        return latestSample;
    }

    /**
     * Notify the observers about the alive samples of the given queue, emptying it.
     * 
     * @param aDataQueue
     *            the queue of samples to process
     * @param mutexLockNeeded
     *            true if the data queue mutex must be taken while reading the queue
     */
    private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded) {
        // Drains the given queue in order and turns each valid rank-0 sample into a creation or an
        // update, updating knownHandles as it goes, then notifies observers. A NEW view state on a
        // known handle with a higher disposed generation count on an online host becomes a
        // deletion followed by a creation. Batches are flushed early when a handle repeats. With
        // mutexLockNeeded the shared dataQueue is locked while it is read, and the lock is
        // released around each notification so readInstance on other threads can keep queuing.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        Map<Long, DLRejectedAicraftCriteriaList> created = new TreeMap<Long, DLRejectedAicraftCriteriaList>();
        Map<Long, DLRejectedAicraftCriteriaList> updated = new TreeMap<Long, DLRejectedAicraftCriteriaList>();
        List<Long> deleted = new ArrayList<Long>();

        // Handles already placed in the pending batch, used to spot a second sample for the same
        // handle.
        Set<Long> handles = new TreeSet<Long>();

        if (mutexLockNeeded) {
            dataQueueMutex.lock();
        }
        try {
            // The emptiness check runs each time, so samples queued by readInstance while
            // observers were being notified are processed in the same call; on exit the rest stays
            // in the queue.
            while (!aDataQueue.isEmpty() && !isExiting) {
                SampleData pair = aDataQueue.removeFirst();
                SampleInfo info = pair.info;
                DLRejectedAicraftCriteriaList data = pair.data;
                Long handle = info.instance_handle;

                // Samples followed by newer ones of the same instance are skipped, as elsewhere in
                // this class.
                if (info.sample_rank != 0) {
                    final String MESSAGE = "A sample with handle " + handle
                            + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    continue;
                }

                // Invalid samples, queued by readInstance with null data, end here and are never
                // delivered.
                if (!info.valid_data) {
                    final String MESSAGE = "A sample with handle " + handle
                            + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    continue;
                }
                // Each valid sample counts as one read for statistics, even though DDS read it
                // earlier.
                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                    if (!readMap.containsKey(handle)) {
                        readMap.put(handle, 1);
                        takeMap.put(handle, 0);
                    } else {
                        int counter =  (int) readMap.get(handle);
                        readMap.put(handle, counter + 1);
                    }
                    String functionName="read processAliveData";
                    logStat(functionName, handle, info.source_timestamp);
                }
                // Each pending map holds one value per handle, so a second sample would overwrite
                // the first: handle 7 changed to A then B sends A in one batch and B in the next.
                if (!handles.add(handle)) {
                    // second sample for the same handle => notify
                    // avoids previous sample to be deleted later
                    if (mutexLockNeeded) {
                        dataQueueMutex.unlock();
                    }
                    // Observers run without dataQueueMutex, and the lock is taken back in the
                    // finally block even if a flush fails, matching the unlock in the outer
                    // finally.
                    try {
                        notifyObserver(created, updated, deleted);
                        created.clear();
                        updated.clear();
                        deleted.clear();

                        handles.clear();
                        // re-add this handle for future duplicate detection
                        handles.add(handle);
                    } finally {
                        if (mutexLockNeeded) {
                            dataQueueMutex.lock();
                        }
                    }
                }

                // NEW view state marks the first sample this reader sees since the instance became
                // alive, or alive again.
                if (info.view_state == NEW_VIEW_STATE.value) {
                    if (this.knownHandles.containsKey(handle)) {
                        Logger.CDMW_DEBUG_NOALERT(logger, "For handle ", handle,
                                ", NEW disposed_generation_count=", info.disposed_generation_count,
                                ", OLD disposed_generation_count=", knownHandles.get(handle));

                        final boolean isOnline = CommonDefs.isOnlineHost();
                        // Example: knownHandles holds 4 and the sample carries 5, so 5 - 4 = 1 > 0
                        // and the instance was disposed and re-created in between; equal counts,
                        // or an offline host, give an update instead.
                        if (((info.disposed_generation_count - knownHandles.get(handle)) > 0) && isOnline) {
                            final String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
                                    + info.disposed_generation_count
                                    + " this.knownHandles.get(handle) = " + knownHandles.get(handle);
                            Logger.CDMW_DEBUG_NOALERT(logger, message);
                            Logger
                                    .CDMW_DEBUG_1_NOALERT(
                                            logger,
                                            "A sample with handle ",
                                            handle,
                                            " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");

                            deleted.add(handle);
                            // Removed before the flush and put back with the new count after it,
                            // so knownHandles never keeps the count of the disposed generation.
                            this.knownHandles.remove(handle);

                            if (mutexLockNeeded) {
                                dataQueueMutex.unlock();
                            }
                            try {
                                // send the deletion before the creation of the same handle
                                notifyObserver(created, updated, deleted);
                                created.clear();
                                updated.clear();
                                deleted.clear();

                                handles.clear();
                                // re-add this handle for future duplicate detection
                                handles.add(handle);
                            } finally {
                                if (mutexLockNeeded) {
                                    dataQueueMutex.lock();
                                }
                            }

                            Logger.CDMW_DEBUG_9(logger, "The instance having ", handle, " as handle has been created.");
                            // The creation is placed in a fresh batch, right after the deletion of
                            // the same handle was sent.
                            created.put(handle, data);

                            this.knownHandles.put(handle, info.disposed_generation_count);
                        } else {
                            final String message = "Normal Case Values: isOnlineHost = " + isOnline
                                    + " info.disposed_generation_count = " + info.disposed_generation_count
                                    + " this.knownHandles.get(handle) = " + knownHandles.get(handle);
                            Logger.CDMW_DEBUG_NOALERT(logger, message);
                            Logger.CDMW_DEBUG_9(logger, "The instance having ", handle, " as handle has been updated.");
                            // A known instance seen as new with no higher generation count is
                            // reported as an update.
                            updated.put(handle, data);
                        }
                    } else {
                        Logger.CDMW_DEBUG_9(logger, "The instance having ", handle, " as handle has been created.");
                        // An unknown handle is recorded with its generation count so its next
                        // sample is treated as an update.
                        created.put(handle, data);
                        this.knownHandles.put(handle, info.disposed_generation_count);
                    }
                } else { // view_state == NOT_NEW_VIEW_STATE
                    if (this.knownHandles.containsKey(handle)) {
                        Logger.CDMW_DEBUG_9(logger, "The instance having ", handle, " as handle has been updated.");
                        updated.put(handle, data);
                    } else {
                        // An already-seen view of an unknown handle is still reported as a
                        // creation, so observers are not sent an update for a handle they were
                        // never told about.
                        Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle ", handle, " is NOT_NEW and UNKNOWN: simulate a creation.");
                        created.put(handle, data);
                        this.knownHandles.put(handle, info.disposed_generation_count);
                    }
                }
            }
        } finally {
            // Releases the queue lock on every exit, including an exception from a mid-loop flush.
            if (mutexLockNeeded) {
                dataQueueMutex.unlock();
            }
        }

        // The last batch is sent after the lock is released; notifyObserver sends nothing when all
        // three collections are empty.
        notifyObserver(created, updated, deleted);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    }

    /**
     * Called by DDS as topic listener and by synchronize when an event is already pending. Every
     * observer is told that all data is gone; then knownHandles and dataQueue are emptied, so
     * every later sample of any handle is reported as a creation. The whole notification runs
     * under obsMutex.
     */
    public void on_all_data_disposed(Topic aTopic) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        Logger.CDMW_INFO_NOALERT(logger, "All data disposed on this topic, start observers notification");
        
        obsMutex.lock();
        try {
            for (AbstractTopicObserver<DLRejectedAicraftCriteriaList> topicObserver : topicObservers) {
                try {
                    topicObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }
            for (AbstractInstanceObserver<DLRejectedAicraftCriteriaList> instanceObserver : instanceObservers) {
                try {
                    instanceObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }
            // Handles are forgotten after the observers are told, so deletions for these instances
            // are no longer reported individually.
            knownHandles.clear();
            // clear the data queue
            dataQueueMutex.lock();
            try {
                dataQueue.clear();
            } finally {
                dataQueueMutex.unlock();
            }
        } finally {
            obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    }

    /**
     * Only logged; the reader keeps working.
     */
    public void on_inconsistent_topic(Topic inconsistentTopic, InconsistentTopicStatus status) {
        Logger.CDMW_INFO_NOALERT(logger, "on_inconsistent_topic call back was called by DDS on this topic !");
    }

    /**
     * Listener: observe data from CPR DCPS
     * 
     * @param the_reader
     */
    public void on_data_available(DataReader the_reader) {
        // DDS callback that drains the reader in slices of 10 samples while holding obsMutex, so
        // observers cannot be added or removed during the drain. With 25 unread alive samples the
        // slices read 10, 10 and 5; the first two return true because they came back full, the
        // third returns false and the loop ends. Exactly 10 samples need a second slice, which
        // finds no data and returns false.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");

        boolean finished = false;
        obsMutex.lock();
        try {
            // The loop also stops when close sets isExiting, whatever the slice returned.
            while (!finished && !isExiting) {
                finished = !on_data_available_by_slice(the_reader, 10);
            }
        } finally {
            obsMutex.unlock();
        }
    }

    /**
     * Listener: observe data from CPR DCPS
     * 
     * @param the_reader
     * @param sampleSize
     * @return true if more data may remain to be read
     */
    public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize) {
        // Handles one slice: queued readInstance samples are replayed first, then under readMutex
        // up to sampleSize disposed samples are taken and up to sampleSize unread alive samples
        // are read; outside the lock, deletions of known handles are sent, then alive samples go
        // through processAliveData. DDS failures are not thrown: they are logged and passed to the
        // error handlers. Returns true when either sequence came back full.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");

        boolean result = false; 

        // Marks this thread so readInstance called from observer callbacks during the slice is
        // refused.
        callBackTheadId = Thread.currentThread().getId();

        //
        // alive
        //
        DLRejectedAicraftCriteriaListSeqHolder dataSeqAlive = new DLRejectedAicraftCriteriaListSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = RETCODE_NO_DATA.value;

        //
        // not alive disposed
        //
        DLRejectedAicraftCriteriaListSeqHolder dataSeqDeletions = new DLRejectedAicraftCriteriaListSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = RETCODE_NO_DATA.value;

        try {

            // With no observers nothing is read, so unread samples stay in the reader for
            // synchronizeFirstObserver to find when an observer is added.
            if (noObserverSet) {
                return result;
            }

            Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");

            // notify newObservers, including messages which have allready been received and not yet processed
            processAliveData(dataQueue, true);

            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            // Takes and reads share readMutex with readInstance and close, so neither runs in the
            // middle of the two DDS calls below.
            readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

            try {
                // Check if context is always exiting
                if (isExiting) {
                    // Reports more data while exiting, but on_data_available ends its loop on
                    // isExiting anyway.
                    return true;
                }

                // The take removes disposed samples so they are not returned again; the read
                // selects only unread alive samples and marks them read, so each slice moves on to
                // samples the previous slice did not return.
                Logger.CDMW_DEBUG_9(logger, "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, "
                        + "NOT_ALIVE_DISPOSED_INSTANCE_STATE.");

                // Check in DDS reader if there are some deleted instance
                resultDeletions = reader.take(dataSeqDeletions, infoSeqDeletions, sampleSize, ANY_SAMPLE_STATE.value,
                        ANY_VIEW_STATE.value, NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, "
                        + "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");

                // Check in DDS reader if there are some alive instance
                resultAlive = reader.read(dataSeqAlive, infoSeqAlive, sampleSize, NOT_READ_SAMPLE_STATE.value,
                        ANY_VIEW_STATE.value, ALIVE_INSTANCE_STATE.value | NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
            } finally {
                Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
                readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
            }

            //
            // deletions
            //
            if (resultDeletions == RETCODE_OK.value) {
                // Deletions are handled before alive samples, so an instance disposed and
                // re-created within the same slice is first removed from knownHandles.
                if (dataSeqDeletions != null && dataSeqDeletions.value != null && dataSeqDeletions.value.length > 0) {
                    Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeqDeletions.value.length, SAMPLES_MATCH, " (deletion)"); 
                    // created and updated stay empty here; only the deleted list is filled and
                    // sent.
                    Map<Long, DLRejectedAicraftCriteriaList> created = new TreeMap<Long, DLRejectedAicraftCriteriaList>();
                    Map<Long, DLRejectedAicraftCriteriaList> updated = new TreeMap<Long, DLRejectedAicraftCriteriaList>();
                    List<Long> deleted = new ArrayList<Long>();

                    //flag of more data to read
                    result = result || (dataSeqDeletions.value.length >= sampleSize);

                    for (int i = 0; i < dataSeqDeletions.value.length; i++) {
                        SampleInfo info = infoSeqDeletions.value[i];
                        Long handle = info.instance_handle;
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                            // A handle first seen through a take starts with no read and one
                            // take.
                            if (!takeMap.containsKey(handle)) {
                                // A handle first met through a take starts with read count 0 and
                                // take count 1.
                                readMap.put(handle, 0);
                                takeMap.put(handle, 1);
                            } else {
                                int counter =  (int) takeMap.get(handle);
                                takeMap.put(handle, counter + 1);
                            }
                            String functionName="take on_data_available_by_slice";
                            logStat(functionName, handle,info.source_timestamp);
                        }
                        // we support only sample_rank equals to 0
                        if (info.sample_rank != 0) {

                            final String MESSAGE = "A sample with handle " + handle
                                    + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);

                        } else {
                            // Only known handles are reported deleted and forgotten; the branches
                            // below only log which sample and view state the disposed sample was
                            // in.
                            if (this.knownHandles.containsKey(handle)) {
                                Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle, " is deleted.");
                                deleted.add(handle);
                                this.knownHandles.remove(handle);
                                if ((info.sample_state == NOT_READ_SAMPLE_STATE.value)
                                        && (info.view_state == NOT_NEW_VIEW_STATE.value)) {
                                    Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle,
                                            " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                                } else if ((info.sample_state == NOT_READ_SAMPLE_STATE.value)
                                        && (info.view_state == NEW_VIEW_STATE.value)) {
                                    Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle,
                                            " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
                                } else if ((info.sample_state == READ_SAMPLE_STATE.value)
                                        && (info.view_state == NEW_VIEW_STATE.value)) {
                                    final String MESSAGE = "The sample with handle " + handle
                                            + " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                    Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
                                } else {
                                    Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle,
                                            " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                                }
                            } else {
                                // A disposed instance this reader never reported is dropped
                                // without telling observers.
                                Logger.CDMW_INFO_NOALERT(logger, "A sample is NOT_ALIVE and UNKNOWN"
                                        + " (maybe quikly created and deleted)");
                            }
                        }
                    }
                    // send the event to the listeners
                    notifyObserver(created, updated, deleted);


                    // The loan is returned after the deletions are sent; the deleted list holds
                    // only handles.
                    if (dataSeqDeletions.value.length > 0) {
                        reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                    }
                }
            } else if (resultDeletions == RETCODE_NO_DATA.value) {
                // no data: nothing to do
            } else {
                // The slice continues with the alive samples; the failure goes to error handlers
                // instead of being thrown into DDS.
                final String message = "An exception has occured while reading: " + returnCodeToString(resultDeletions);
                Logger.CDMW_INFO_NOALERT(logger, message);
                notifyErrorhandler(message);
            }

            //
            // alive
            //
            if (resultAlive == RETCODE_OK.value) {
                LinkedList<SampleData> aDataQueue;
                if (dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0) {
                    Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeqAlive.value.length, SAMPLES_MATCH, " (alive)");
                    // A local queue, separate from dataQueue, carries this slice's alive samples
                    // in DDS order to the shared classification.
                    aDataQueue = new LinkedList<SampleData>();

                    //flag of more data to read
                    result = result || (dataSeqAlive.value.length >= sampleSize); 

                    for (int i = 0; i < dataSeqAlive.value.length; i++) {
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                            CommonDefs.COMW_PERFO_DEBUG_DEV(logger, "Creation or update source_timestamp = "
                                    + infoSeqAlive.value[i].source_timestamp.sec + " (sec),"
                                    + infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec), reception_timestamp = "
                                    + infoSeqAlive.value[i].reception_timestamp.sec + " (sec), "
                                    + infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)"
                                    );
                        }
                        // The pairs refer to the loaned info and data objects, and
                        // processAliveData uses them before the loan is returned just after.
                        SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
                        aDataQueue.addLast(pair);
                    }
                    processAliveData(aDataQueue, false); // local queue, no lock needed
                    if (dataSeqAlive.value.length > 0) {
                        reader.return_loan(dataSeqAlive, infoSeqAlive);
                    }
                }                
            } else if (resultAlive == RETCODE_NO_DATA.value) {
                // no data: nothing to do
            } else {
                // Reported like a failed take: logged and passed to the error handlers, with no
                // exception raised.
                final String message = "An exception has occured while reading: " + returnCodeToString(resultAlive);
                Logger.CDMW_INFO_NOALERT(logger, message);
                notifyErrorhandler(message);
            }
        } catch (Throwable e) {
            // Returns any loan still held when an unexpected exception stops the slice, then
            // reports the failure to the error handlers.
            if (dataSeqDeletions != null && dataSeqDeletions.value != null
                    && dataSeqDeletions.value.length > 0) {
                reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }
            if (dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0) {
                reader.return_loan(dataSeqAlive, infoSeqAlive);
            }
            final String message = UNEXPECTED_EXCEPTION + e;
            Logger.CDMW_INFO_NOALERT(logger, message);
            notifyErrorhandler(message);
        } finally {
            // Cleared on every exit so readInstance from this thread is accepted again after the
            // slice.
            callBackTheadId = 0;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");
        // False also when there are no observers or when no samples were returned, which ends the
        // loop in on_data_available.
        return result;
    }

    /**
     * Adds a handler under errorHandlerMutex; the set ignores a handler that is already present.
     */
    public void addErrorHandler(ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an error handler in this CofDataReader.");
            errorHandlers.add(obs);
        } finally {
            errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Removes one handler under the same lock; removing an absent handler changes nothing.
     */
    public void deleteErrorHandler(ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an error handler of this CofDataReader.");
            errorHandlers.remove(obs);
        } finally {
            errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Empties the handler set; close calls it after removing the observers.
     */
    public void deleteErrorHandlers() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove all error handlers of this CofDataReader.");
            errorHandlers.clear();
        } finally {
            errorHandlerMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * notify an errorHandler that a DDS error occur
     * 
     * @param error
     *            the error string
     */
    private void notifyErrorhandler(String error) {
        // Sends the topic name and message to each registered handler while holding
        // errorHandlerMutex, so the set cannot change during the loop; an exception from one
        // handler is logged and the others are still called.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        errorHandlerMutex.lock();
        try {
            for (ErrorHandler errorHandler : errorHandlers) {
                Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
                try {
                    errorHandler.onReadError(topicName, error);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }
        } finally {
            errorHandlerMutex.unlock();
        }
    }

    /**
     * synchronize runs before the observer joins the set, so the replay sees the old noObserverSet
     * and its notifications to existing observers do not reach the newcomer. If synchronize
     * throws, the observer is not added and the exception reaches the caller.
     */
    public void addObserver(AbstractTopicObserver<DLRejectedAicraftCriteriaList> obs) throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            synchronize(obs, null);
            topicObservers.add(obs); // insure for not allowing synchronisation being started while manipulating 
            // Member data.
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Same order as for topic observers: replay first, then add the instance observer and refresh
     * noObserverSet.
     */
    public void addObserver(AbstractInstanceObserver<DLRejectedAicraftCriteriaList> obs) throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            synchronize(null, obs);
            instanceObservers.add(obs); // insure for not allowing synchronisation being started while manipulating 
            // Member data.
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Removal from the HashSet relies on the observer's equals and hashCode; the DDS listeners
     * stay registered even when the last observer leaves.
     */
    public void deleteObserver(AbstractTopicObserver<DLRejectedAicraftCriteriaList> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
            topicObservers.remove(obs); // insure for not allowing synchronisation being started while manipulating 
            // Member data.
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * When no observer remains, noObserverSet becomes true and later slices return without
     * reading.
     */
    public void deleteObserver(AbstractInstanceObserver<DLRejectedAicraftCriteriaList> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
            instanceObservers.remove(obs);
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Empties both observer sets; the listeners stay registered, but slices read nothing while
     * noObserverSet is true.
     */
    public void deleteObservers() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove all obs of this CofDataReader.");
            topicObservers.clear();
            instanceObservers.clear();
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * set the cache "noObserverSet" to true only if there are no observer
     */
    private void updateNoObserverSet() {
        // Callers hold obsMutex, so the flag changes together with the sets it describes.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        if (topicObservers.isEmpty() && instanceObservers.isEmpty()) {
            noObserverSet = true;
        } else {
            noObserverSet = false;
        }
    }


    /**
     * The max_instances resource limit read from the reader QoS in the constructor.
     */
    public int getMaxInstancesNumber() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        return maxInstancesNumber;
    }


    /**
     * Like the other status callbacks below, only logs; no observer or error handler is notified.
     */
    public void on_requested_deadline_missed(DataReader the_reader, RequestedDeadlineMissedStatus status) {
        Logger.CDMW_DEBUG_9(logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    public void on_requested_incompatible_qos(DataReader the_reader, RequestedIncompatibleQosStatus status) {
        Logger.CDMW_INFO_NOALERT(logger, "on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status) {
        Logger.CDMW_DEBUG_9(logger, "on_sample_rejected call back was called by DDS on this topic !");
    }

    public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status) {
        Logger.CDMW_DEBUG_9(logger, "on_liveliness_changed call back was called by DDS on this topic !");
    }

    public void on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status) {
        Logger.CDMW_DEBUG_9(logger, "on_subscription_matched call back was called by DDS on this topic !");
    }

    public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
        Logger.CDMW_INFO_NOALERT(logger, "on_sample_lost call back was called by DDS on this topic !");
    }

    /**
     * Writes one statistics line per sample: "CDR_" with the function name, topic and domain
     * joined by an underscore, the handle, its read and take counts and the source timestamp. For
     * function "read processAliveData", topic "Tracks", domain 0, handle 42, one read and no take,
     * the line starts "CDR_read processAliveData Tracks_0 42 1 0".
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                    "CDR_"+aFunctionName+" "+topicName+"_"+domainId+" "+aHandle+" "+ readMap.get(aHandle) + " " +takeMap.get(aHandle)+ " "
                    +aSrcTimestamp.sec+" "+aSrcTimestamp.nanosec
                    );            
        }
    }    
}

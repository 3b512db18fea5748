/*
 * Connects a DDS data reader for AdjacentATSUResponsibility samples to two kinds of application
 * observers. Topic observers receive whole batches of created, updated and deleted instances, and
 * instance observers receive one event per instance. Adding an observer installs this object as
 * listener on the reader and the topic, then replays the reader's current contents so the new
 * observer starts in step; after that, on_data_available reads DDS changes in slices and turns
 * them into notifications. knownHandles records each instance that observers were told exists,
 * together with its disposed generation count, and it decides between creation, update and missed
 * dispose. readInstance lets a caller look at one instance and queues any unread samples it
 * consumes into dataQueue for later delivery; close sets isExiting and detaches everything.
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

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.calnevel.cpr.comw.commontech.Mutex;
import com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader;
import com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver;
import com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver;
import com.calnevel.cpr.comw.ddsdatareader.DataReaderException;
import com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent;
import com.calnevel.cpr.comw.ddsdatareader.ErrorHandler;
import com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.AdjacentATSUResponsibility;
import com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.AdjacentATSUResponsibilityDataReader;
import com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.AdjacentATSUResponsibilitySeqHolder;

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
 * Serves as its own DataReaderListener and ExtTopicListener, so DDS calls its on_ methods from
 * middleware threads while application threads call addObserver, readInstance and close. The Mutex
 * fields below keep these paths apart.
 */
public class com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityCofDataReader extends LocalObject
        implements AbstractDataReader<AdjacentATSUResponsibility>, DataReaderListener, ExtTopicListener {

    private static final long serialVersionUID = -4996671092404493901L;
    private Logger logger;
    /**
     * Typed DDS reader that every read and take goes through; close sets it to null while holding
     * readMutex.
     */
    private AdjacentATSUResponsibilityDataReader reader;
    /**
     * Topic whose all-data-disposed status this object listens to; close sets it to null after
     * removing the topic listener.
     */
    private Topic topic;
    /**
     * Topic name followed by domain id; for example topic "Sectors" in domain 4 gives "Sectors4".
     * Used as the logger suffix and returned by getInstanceIdentifier.
     */
    private String dataStoreName;
    private String topicName;
    private int domainId;

    /**
     * Pairs a sample's SampleInfo with its data so the sample can wait in a queue. data is null
     * when readInstance queues a sample whose valid_data is false, and processAliveData skips such
     * entries.
     */
    class SampleData {
        SampleInfo info;
        AdjacentATSUResponsibility data;

        public SampleData(SampleInfo anInfo, AdjacentATSUResponsibility aData) {
            info = anInfo;
            data = aData;
        }
    }

    /**
     * Maps instance handle to disposed_generation_count for each instance that observers were told
     * was created and not yet told was deleted. A sample whose handle is missing is reported as a
     * creation, and a higher count on a NEW view is treated as a missed dispose. Cleared by
     * on_all_data_disposed and at the start of the first observer's scan.
     */
    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();
    /**
     * Topic observers get each batch in one onDataUpdate(created, updated, deleted) call; the set
     * is guarded by obsMutex.
     */
    private Set<AbstractTopicObserver<AdjacentATSUResponsibility>> topicObservers = new HashSet<AbstractTopicObserver<AdjacentATSUResponsibility>>();
    /**
     * Instance observers get one onDataUpdate call per instance and event; the set is guarded by
     * obsMutex.
     */
    private Set<AbstractInstanceObserver<AdjacentATSUResponsibility>> instanceObservers = new HashSet<AbstractInstanceObserver<AdjacentATSUResponsibility>>();
    /**
     * Told about read errors met inside the DDS slice callback, which never throws; guarded by
     * errorHandlerMutex.
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();
    /**
     * True while both observer sets are empty, and recomputed by updateNoObserverSet after each
     * change. It selects the full scan in synchronize and makes the slice callback return at once
     * without reading.
     */
    private boolean noObserverSet;
    /**
     * Each flag records whether this object is installed as reader listener or topic listener.
     * synchronize sets it once and close clears it.
     */
    private boolean ddsListenerSet;
    private boolean topicListenerSet;
    /**
     * Holds NOT_READ samples that readInstance consumed for a caller. Reading marks them READ, and
     * the slice callback reads only NOT_READ samples, so without this queue observers would never
     * hear of them. Drained in FIFO order by processAliveData and guarded by dataQueueMutex.
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();
    /**
     * Serializes use of reader between readInstance, the first observer's scan, the slice
     * callback's take and read, and close, so close cannot set reader to null in the middle of one
     * of them.
     */
    private Mutex readMutex = new Mutex();
    /**
     * Messages logged just before and after each readMutex lock and unlock, so a debug trace shows
     * where a thread is waiting.
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";
    /**
     * Guards the observer sets. It is held by addObserver, the deleteObserver methods,
     * on_data_available and on_all_data_disposed, so a new observer's initial synchronization
     * never interleaves with a DDS notification pass.
     */
    private Mutex obsMutex = new Mutex();
    private Mutex errorHandlerMutex = new Mutex();
    /**
     * Guards dataQueue, which readInstance fills and processAliveData drains from different
     * threads.
     */
    private Mutex dataQueueMutex = new Mutex();
    /**
     * Id of the thread that is running a slice callback or an observer synchronization, and 0
     * otherwise. readInstance refuses to run on the thread whose id is stored here.
     */
    private long callBackTheadId;
    /**
     * Set by close before anything is torn down. The scans, the callbacks, processAliveData and
     * notifyObserver test it between steps and stop early.
     */
    private boolean isExiting;
    /**
     * max_instances taken from the reader's resource-limits QoS in the constructor and returned by
     * getMaxInstancesNumber.
     */
    private int maxInstancesNumber;
    private Duration_t waitDuration = new Duration_t();

    // for performance tests
    private Map<Long, Integer> readMap = new HashMap<Long, Integer>();
    /**
     * Per-handle counts of reads (readMap) and takes (takeMap). They are updated only when the
     * PERFO_DEBUG_RDI level is enabled and are printed by logStat.
     */
    private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();
    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
    private static final String THERE_ARE = "There are ";
    private static final String SAMPLES_MATCH = " samples matching criteria.";

    /**
     * Stores the reader, topic and naming data but installs no listener. That waits for the first
     * addObserver, so this object gets no DDS callback before an observer exists.
     */
    public com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityCofDataReader(
            Topic aTopic, AdjacentATSUResponsibilityDataReader dcpsReader, int aDomainId, String aTopicName) {
        domainId = aDomainId;
        topicName = aTopicName;
        reader = dcpsReader;
        topic = aTopic;
        isExiting = false;
        waitDuration.nanosec = 0;
        waitDuration.sec = 0;

        // Computed before the logger is created, because the logger is named with it.
        dataStoreName = topicName + domainId;

        logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a data reader with the dataStoreName " + dataStoreName);

        // Both observer sets are still empty here, so noObserverSet becomes true.
        updateNoObserverSet();
        ddsListenerSet = false;
        topicListenerSet = false;

        callBackTheadId = 0;

        // get max instance number
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        // Fills the holder with the reader's current QoS; only resource_limits.max_instances is
        // kept.
        reader.get_qos(dataReaderQosHolder);
        maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

        readMap.clear();
        takeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Shuts down in an order that lets running work drain. isExiting goes first so loops stop at
     * their next check; then observers, error handlers and queued samples are dropped; then the
     * reader listener is removed under readMutex, after any read in progress has finished; last,
     * the topic listener is removed. The reader and topic references are then dropped.
     */
    public void close() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        Logger.CDMW_DEBUG_NOALERT(logger,
                "Going to unregister the calnevel data reader as data reader listener and delete observers.");

        isExiting = true;
        // deleteObservers takes obsMutex, so it waits for an on_data_available pass or an
        // addObserver already running to finish first.
        deleteObservers();
        deleteErrorHandlers();
        dataQueueMutex.lock();
        try {
            // Queued samples are discarded; no observer is left to receive them.
            dataQueue.clear();
        } finally {
            dataQueueMutex.unlock();
        }
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        // Waiting here lets a readInstance, first-observer scan or slice read in progress finish
        // before the listener goes and reader becomes null.
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        if (reader != null) {
            if (ddsListenerSet) {
                // A null listener with STATUS_MASK_NONE detaches this object. A failure is only
                // logged, and the flag is cleared either way.
                int result = reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of DataReader: "
                            + returnCodeToString(result));
                }
                ddsListenerSet = false;
            }
            reader = null;
        }
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
        readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

        readMap.clear();
        takeMap.clear();

        // The topic listener is removed after the reader's, outside readMutex.
        if (null != topic) {
            if (topicListenerSet) {
                int result = topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of Topic: "
                            + returnCodeToString(result));
                }
                topicListenerSet = false;
            }
            topic = null;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Delivers one batch to each registered observer. Each topic observer gets the three
     * collections in one call; then each instance observer gets its creations, updates and
     * deletions in that order, one call per handle, in map iteration order, which is ascending
     * handle for the TreeMaps callers pass. Observers get the callers' own collections, which
     * callers clear after this returns, so an observer that keeps them must copy them.
     */
    private void notifyObserver(Map<Long, AdjacentATSUResponsibility> created,
            Map<Long, AdjacentATSUResponsibility> updated, List<Long> deleted) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // Skips empty batches entirely. isExiting is also tested inside each loop, so a close that
        // arrives mid-batch stops delivery at the next observer or entry.
        if ((created.size() > 0 || updated.size() > 0 || deleted.size() > 0) && !isExiting) {
            if (logger.isDebugEnabled()) {
                Logger.CDMW_DEBUG_9(logger,
                        "Notify " + created.size() + " created samples, " + updated.size() + " updated samples and "
                                + deleted.size() + " deleted samples.");
            }
            // The sets are not locked here. On the paths shown, from on_data_available and from
            // addObserver, the caller already holds obsMutex.
            Iterator<AbstractTopicObserver<AdjacentATSUResponsibility>> topicIter = topicObservers.iterator();
            // notify topic observers
            while (topicIter.hasNext() && !isExiting) {
                try {
                    AbstractTopicObserver<AdjacentATSUResponsibility> topicObserver = topicIter.next();
                    topicObserver.onDataUpdate(created, updated, deleted);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                }
            }

            // notify instance observers
            Iterator<Entry<Long, AdjacentATSUResponsibility>> createdIter;
            Iterator<Entry<Long, AdjacentATSUResponsibility>> updatedIter;
            Iterator<Long> deletedIter;
            // An exception from one observer is logged per entry and does not stop the others or
            // the remaining entries.
            Iterator<AbstractInstanceObserver<AdjacentATSUResponsibility>> instanceIter = instanceObservers.iterator();
            while (instanceIter.hasNext() && !isExiting) {
                AbstractInstanceObserver<AdjacentATSUResponsibility> instanceObserver = instanceIter.next();
                // notify instance creation
                createdIter = created.entrySet().iterator();
                while (createdIter.hasNext() && !isExiting) {
                    try {
                        Entry<Long, AdjacentATSUResponsibility> entry = createdIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
                // notify instance update
                updatedIter = updated.entrySet().iterator();
                while (updatedIter.hasNext() && !isExiting) {
                    try {
                        Entry<Long, AdjacentATSUResponsibility> entry = updatedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
                // notify instance deletion
                deletedIter = deleted.iterator();
                while (deletedIter.hasNext() && !isExiting) {
                    try {
                        Long handle = deletedIter.next();
                        // Deletions carry a null value; the handle alone identifies the instance.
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
     * Returns the topic-name-plus-domain string built in the constructor.
     */
    public String getInstanceIdentifier() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return dataStoreName;
    }

    // Return the description of a return code
    protected String returnCodeToString(int code) {
        // Used only to build log and exception messages; any code not listed gives UNKNOWN.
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
     * Removes the disposed samples of one instance from the reader cache so later reads stop
     * returning them. The mask takes only samples already in READ state; both callers reach this
     * after a read that marked the instance's samples read. Returns RETCODE_OK on success or once
     * close has begun, and RETCODE_ERROR for any other take result. Exceptions are wrapped in
     * DataReaderException after the loan is returned.
     */
    protected int takeInstance(long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_NO_DATA.value;
        int retCode = DDS.RETCODE_OK.value;
        // Once close has begun nothing is taken, and success is reported so that callers do not
        // end a scan over it.
        if (isExiting) {
            return retCode;
        }

        AdjacentATSUResponsibilitySeqHolder dataSeq = new AdjacentATSUResponsibilitySeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        try {
            // take instance
            result = reader.take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle, DDS.READ_SAMPLE_STATE.value,
                    DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
            // NO_DATA also lands here, for example when no READ-state disposed sample is left for
            // the handle. synchronizeFirstObserver ends its scan on the resulting RETCODE_ERROR,
            // while synchronizeNotFirstObserver only logs it.
            if (result != DDS.RETCODE_OK.value) {
                final String MESSAGE = "take_instance failed with code " + returnCodeToString(result)
                        + ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                retCode = DDS.RETCODE_ERROR.value;
            } else if (dataSeq.value != null && dataSeq.value.length > 0) {
                // The taken samples are not used; the loan is returned straight away.
                reader.return_loan(dataSeq, infoSeq);
            }
        } catch (Throwable e) {
            if (dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            final String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }
        return retCode;
    }

    // Set itself as DDS listener and synchronize a new observer.
    protected void synchronize(AbstractTopicObserver<AdjacentATSUResponsibility> topicObserver,
            AbstractInstanceObserver<AdjacentATSUResponsibility> instanceObserver) {
        // Called by addObserver while it holds obsMutex and before the new observer joins its set.
        // It installs the topic listener and then the reader listener on first use, then replays
        // the reader's contents to the new observer by the first or non-first strategy. A failed
        // set_listener throws DataReaderException and leaves its flag false, so the next
        // addObserver tries again.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int status = 0;
        if (!topicListenerSet) {
            Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");
            // An all-data-disposed status that is already pending before the listener is installed
            // is handled here by calling the callback directly.
            status = topic.get_status_changes();
            if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {
                AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
                topic.get_all_data_disposed_topic_status(statusHolder);
                Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);

                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
                // on_all_data_disposed locks obsMutex itself, and addObserver already holds it. It
                // is released around the call and taken back before continuing.
                obsMutex.unlock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
                // call DDS listener
                on_all_data_disposed(topic);
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
                obsMutex.lock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
            }

            // The topic listener mask combines the all-data-disposed status with DATA_AVAILABLE.
            int result = topic.set_listener(this,
                    DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value) {
                final String message = "An exception has occurred while setting DDS listener: "
                        + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            topicListenerSet = true;
        }
        if (!ddsListenerSet) {
            Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");

            // Once this is set, DDS may call on_data_available. That call blocks on obsMutex,
            // which addObserver holds, until the new observer has been synchronized and
            // registered.
            int result = reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value) {
                final String message = "An exception has occurred while setting DDS listener: "
                        + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            ddsListenerSet = true;
        }

        if (noObserverSet) { // the first observer has to be synchronized
            synchronizeFirstObserver(topicObserver, instanceObserver);
        } else {
            // With observers already present, knownHandles is trusted. Each known instance is
            // re-read, and the changes found on the way also go to the existing observers.
            synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }
        Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "New observer synchronisation ok");
    }

    // Synchronize the first observer
    protected void synchronizeFirstObserver(AbstractTopicObserver<AdjacentATSUResponsibility> topicObserver,
            AbstractInstanceObserver<AdjacentATSUResponsibility> instanceObserver) {
        // Rebuilds knownHandles from scratch and gives the only observer the current contents of
        // the reader, reading every sample state with no limit on the count. read leaves samples in the
        // cache, so a later call can return samples already gathered. The first handle found
        // already in knownHandles is taken as the sign that the scan has come back round, and the
        // scan stops after the current slice. It also stops on NO_DATA, or when a disposed
        // instance could not be taken. readMutex is held for the whole scan and for the
        // notifications.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // Limits how many creations are held back before a flush. Because reads here use
        // LENGTH_UNLIMITED, a single slice can exceed it: 250 new instances in one read lead to
        // one flush of 250 creations.
        final int MAX_DATA_NUMBER = 100;

        // Indicates the number of samples gathered since the last notification
        int dataNb = 0;
        long sHandle = 0;
        boolean continueLoop = true;
        boolean nextSampleAvailable = true;
        AdjacentATSUResponsibility sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_OK.value;
        int i = 0;
        // LENGTH_UNLIMITED makes each read return every matching sample. The first read normally
        // covers the whole cache, and the second read is the one that meets a known handle and
        // ends the scan.
        int sampleSize = DDS.LENGTH_UNLIMITED.value;
        // Handles of alive samples without valid data met in this scan
        Set<Long> invalidHandles = new HashSet<Long>();
        // Keyed by handle, so the notifications come out in ascending handle order.
        Map<Long, AdjacentATSUResponsibility> createdNewObs = new TreeMap<Long, AdjacentATSUResponsibility>();
        Map<Long, AdjacentATSUResponsibility> updatedNewObs = new TreeMap<Long, AdjacentATSUResponsibility>();
        List<Long> deletedNewObs = new ArrayList<Long>();
        AdjacentATSUResponsibilitySeqHolder dataSeq = new AdjacentATSUResponsibilitySeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        try {
            // Entries left over from observers that have since been removed are dropped; the scan
            // builds the set again from what the reader holds now.
            knownHandles.clear();
            dataQueueMutex.lock();
            try {
                // These queued samples were captured for observers that no longer exist; the new
                // observer gets the current state from the scan instead.
                dataQueue.clear();
            } finally {
                dataQueueMutex.unlock();
            }

            // Marks this thread so that a readInstance call made by the observer from inside a
            // notification below is refused. readMutex is held by this thread for the whole scan.
            callBackTheadId = Thread.currentThread().getId();

            Logger.CDMW_DEBUG_NOALERT(logger,
                    "com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityCofDataReader synchronize a new observer (when there is no observer set).");

            // Runs until a read returns NO_DATA, or until continueLoop is cleared by a repeated
            // known handle, a repeated invalid handle or a failed take; any other read code
            // throws.
            while (nextSampleAvailable && continueLoop) {
                // Read DDS instances
                Logger.CDMW_DEBUG_9(logger, new Object[] { "Read samples(", sampleSize,
                        "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE." });
                // Read samples
                if (isExiting) {
                    // The finally block still clears callBackTheadId and releases readMutex on
                    // this early return.
                    return;
                }
                // read leaves the samples in the cache and marks them READ. The ANY masks include
                // disposed and already-read samples, so earlier history shows up too.
                result = reader.read(dataSeq, infoSeq, sampleSize, DDS.ANY_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);
                if (result == DDS.RETCODE_OK.value) {
                    if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                        // notify observer
                        Logger.CDMW_DEBUG_9(logger,
                                new Object[] { "There are ", dataSeq.value.length, " samples matching criteria." });
                        for (i = 0; i < dataSeq.value.length; i++) {
                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
                                        "Creation or update source_timestamp = "
                                                + infoSeq.value[i].source_timestamp.sec + " (sec),"
                                                + infoSeq.value[i].source_timestamp.nanosec
                                                + " (nanosec), reception_timestamp = "
                                                + infoSeq.value[i].reception_timestamp.sec + " (sec), "
                                                + infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
                            }

                            sHandle = infoSeq.value[i].instance_handle;
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];
                            if (0 == info.sample_rank) { // Take into account only samples of
                                                         // the most recent generation.
                                if ((info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)) {
                                    // Alive samples without valid data carry no value, so only
                                    // valid ones can become a creation or an update.
                                    if (info.valid_data) {
                                        // Since knownHandles was cleared at the start, put returns
                                        // null only for a handle first met in this scan, and that
                                        // first sighting is a creation. For a repeated handle, put
                                        // still overwrites the stored disposed_generation_count
                                        // with the current one.
                                        if (null == knownHandles.put(sHandle, info.disposed_generation_count)) {
                                            Logger.CDMW_DEBUG_NOALERT(logger,
                                                    new Object[] { "Sample with handle ", sHandle,
                                                            " has its disposed_generation_count attribute equals to ",
                                                            info.disposed_generation_count });
                                            Logger.CDMW_DEBUG_9(logger,
                                                    new Object[] { "Sample with handle ", sHandle,
                                                            " is alive: notify new obs about creation." });
                                            // Counts reads per handle for the performance trace;
                                            // this runs only when PERFO_DEBUG_RDI is enabled.
                                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                if (!readMap.containsKey(sHandle)) {
                                                    readMap.put(sHandle, 1);
                                                    takeMap.put(sHandle, 0);
                                                } else {
                                                    int counter = readMap.get(sHandle);
                                                    readMap.put(sHandle, ++counter);
                                                }
                                                String functionName = "read synchronizeFirstObserver";
                                                logStat(functionName, sHandle, info.source_timestamp);
                                            }

                                            createdNewObs.put(sHandle, sample);
                                            dataNb++;
                                        } else { // We must not take into account
                                                 // the calnevel samples previously gathered so as
                                                 // to avoid a duplicate notification
                                            continueLoop = false;
                                            // A known handle whose sample is still NOT_READ got
                                            // new data after it was first gathered, so it becomes
                                            // an update. For example, the first read gives A and
                                            // B, then A receives a new sample; the second read
                                            // returns A's unread sample, and A is reported as
                                            // updated with the newer value. A READ sample is the
                                            // one already counted and is ignored.
                                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                                Logger.CDMW_DEBUG_9(logger,
                                                        new Object[] { "Sample with handle ", sHandle,
                                                                " is alive: notify new obs about update." });
                                                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                    if (!readMap.containsKey(sHandle)) {
                                                        readMap.put(sHandle, 1);
                                                        takeMap.put(sHandle, 0);
                                                    } else {
                                                        int counter = readMap.get(sHandle);
                                                        readMap.put(sHandle, ++counter);
                                                    }
                                                    String functionName = "read synchronizeFirstObserver";
                                                    logStat(functionName, sHandle, info.source_timestamp);
                                                }

                                                updatedNewObs.put(sHandle, sample);
                                            }
                                        }
                                    } else if (!invalidHandles.add(sHandle)) {
                                        // Such a sample changes nothing else, so the scan ends
                                        // when it comes again.
                                        continueLoop = false;
                                    }
                                } else { // take samples already received and stored in the
                                         // client side by the DDS Event thread
                                    // it avoids to dispose the samples of an instance which has
                                    // been quikly deleted and created before the callback echoing
                                    // the dispose could have been treated
                                    Logger.CDMW_DEBUG_9(logger, new Object[] { "Sample with handle ", sHandle,
                                            " is deleted. Take it to clean topic for next read." });
                                    // The disposed instance's samples were just marked READ by the
                                    // read above, so takeInstance can remove them. Otherwise every
                                    // later read in this scan would return them again.
                                    int retCodeTake = takeInstance(sHandle);
                                    // A failed take ends the scan after this slice, because the
                                    // next read would return the same disposed samples again.
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        continueLoop = false;
                                    }
                                    // if knownHandles already contains the
                                    // corresponding sample, it exists in
                                    // the client side and we have to notify
                                    // the observer (otherwise, the sample
                                    // is already deleted in the calnevel client)
                                    if (null != knownHandles.remove(sHandle)) {
                                        deletedNewObs.add(sHandle);
                                    }
                                }
                            } else {
                                // sample_rank counts later samples of the same instance in this
                                // result, so a non-zero rank means a newer sample follows; this
                                // one is only logged.
                                final String MESSAGE = "A sample with handle " + sHandle
                                        + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            }
                        } // for
                        // The loan of each read is returned before the next read fills the same
                        // holders.
                        if (dataSeq.value.length > 0) {
                            reader.return_loan(dataSeq, infoSeq);
                        }
                        // Creations are flushed once at least 100 have been gathered after a
                        // read. Updates and deletions stay pending until the scan ends. On
                        // the paths from addObserver only one of the two observers is non-null.
                        if (MAX_DATA_NUMBER <= dataNb) { // compare to >= 100
                            if (topicObserver != null) {
                                try {
                                    // notify topic observer
                                    topicObserver.onDataUpdate(createdNewObs,
                                            new TreeMap<Long, AdjacentATSUResponsibility>(),
                                            new ArrayList<Long>());
                                } catch (Throwable e) {
                                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                                }
                            } else if (instanceObserver != null) {
                                Set<Entry<Long, AdjacentATSUResponsibility>> entrySet = createdNewObs.entrySet();
                                for (Entry<Long, AdjacentATSUResponsibility> entry : entrySet) {
                                    try {
                                        // notify instance observer
                                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(),
                                                entry.getValue());
                                    } catch (Throwable e) {
                                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                                    }
                                }
                            }
                            // Flushed creations are dropped and the count restarts, so no creation
                            // is sent twice.
                            createdNewObs.clear();
                            dataNb = 0;
                        }
                    }
                } else {
                    // Nothing matched at all. This happens, for example, when the reader is empty
                    // on the first read, or when every instance met has been taken away as
                    // disposed.
                    if (result == DDS.RETCODE_NO_DATA.value) {
                        Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.");
                        nextSampleAvailable = false;
                    } else {
                        // Any other return code aborts the scan. The exception passes through the
                        // DataReaderException catch below, and the finally releases readMutex.
                        final String message = "An exception has occured while reading: " + returnCodeToString(result);
                        DataReaderException e = new DataReaderException(message);
                        Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                        throw e;
                    }
                }
            } // while

            // The topic observer gets two final calls: first the remaining creations, then the
            // updates and deletions, so a creation always comes before later changes to the same
            // handle. Both calls happen even when their collections are empty, because they bypass
            // notifyObserver's empty check.
            if (topicObserver != null) {
                try {
                    // final notification topic observer
                    topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, AdjacentATSUResponsibility>(),
                            new ArrayList<Long>());
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                }
                try {
                    // final notification topic observer
                    topicObserver.onDataUpdate(new TreeMap<Long, AdjacentATSUResponsibility>(), updatedNewObs,
                            deletedNewObs);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            } else if (instanceObserver != null) {
                Set<Entry<Long, AdjacentATSUResponsibility>> entrySet = createdNewObs.entrySet();
                for (Entry<Long, AdjacentATSUResponsibility> entry : entrySet) {
                    try {
                        // notify instance observer
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
                entrySet = updatedNewObs.entrySet();
                for (Entry<Long, AdjacentATSUResponsibility> entry : entrySet) {
                    try {
                        // notify instance observer
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
                Iterator<Long> it = deletedNewObs.iterator();
                while (it.hasNext()) {
                    try {
                        Long dHandle = it.next();
                        // notify instance observer
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
            }
        } catch (DataReaderException e) {
            // A DataReaderException raised above goes out unchanged after the loan is returned;
            // anything else is wrapped after the loan is returned.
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
            // Cleared on every exit path, including the early return on close, so readInstance
            // works again on this thread.
            callBackTheadId = 0;
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }
    }

    // Synchronize a new observer (when there is at least one other observer
    // set).
    protected void synchronizeNotFirstObserver(AbstractTopicObserver<AdjacentATSUResponsibility> topicObserver,
            AbstractInstanceObserver<AdjacentATSUResponsibility> instanceObserver) {
        // Re-reads each instance already in knownHandles. In one pass it gives the new observer
        // each alive valid instance as a creation, and gives the existing observers any unread
        // change met along the way. The new observer is not yet in the observer sets, so
        // notifyObserver reaches only the others. Instances missing from knownHandles are not
        // visited here; their unread samples reach every observer, the new one included, through
        // the next on_data_available.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // Counts only instances gathered for the new observer, and a flush also happens after the
        // last known handle. With 230 known alive instances, flushes happen after 100, after 200
        // and at 230.
        final int MAX_DATA_NUMBER = 100;

        // Indicates the number of samples gathered since the last notification
        int dataNb = 0;

        AdjacentATSUResponsibility sample = null;
        SampleInfo info = null;

        int result;
        result = DDS.RETCODE_NO_DATA.value;

        int i = 0;

        Map<Long, AdjacentATSUResponsibility> createdNewObs = new TreeMap<Long, AdjacentATSUResponsibility>();
        // The three OthersObs collections hold notifications for existing observers. handles holds
        // the handles that already have an unread change pending in the current batch.
        Map<Long, AdjacentATSUResponsibility> createdOthersObs = new TreeMap<Long, AdjacentATSUResponsibility>();
        Map<Long, AdjacentATSUResponsibility> updatedOthersObs = new TreeMap<Long, AdjacentATSUResponsibility>();
        List<Long> deletedOthersObs = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>();

        // it can contain some samples received by the callback thread running
        // processAliveData()
        processAliveData(dataQueue, true);
        // Set only after the queued samples above have gone to the existing observers, so
        // knownHandles already includes their creations when it is copied below. From here until
        // the finally, readInstance is refused on this thread.
        callBackTheadId = Thread.currentThread().getId();
        AdjacentATSUResponsibilitySeqHolder dataSeq = new AdjacentATSUResponsibilitySeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger,
                    "com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityCofDataReader synchronize a new observer (when there is at least one other observer set).");
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            // Held only long enough to copy knownHandles; the read_instance calls below run
            // without readMutex.
            readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
            // The loop iterates this copy because it removes entries from knownHandles and adds
            // them back as it goes.
            Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
            tmpSet.putAll(knownHandles);

            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

            long handle;
            // knownHandlesCounter counts visited handles; when it reaches knownHandlesSize, the
            // last flush is triggered.
            int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;

            for (Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {
                // A close stops the scan; the finally still clears callBackTheadId.
                if (isExiting) {
                    return;
                }
                handle = entryHandles.getKey();
                // The generation count recorded when observers were last told that this instance
                // was created.
                int disposedGenerationCount = entryHandles.getValue();
                knownHandlesCounter++;
                Logger.CDMW_DEBUG_9(logger, new Object[] {
                        "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
                        "knownHandle=", handle });
                // ANY masks include disposed and already-read samples. read_instance marks the
                // unread ones READ, which is why their changes must be reported to the existing
                // observers here rather than left for on_data_available.
                result = reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle,
                        DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);

                boolean dataToProcess = false;

                if (result == DDS.RETCODE_OK.value) // Data available
                {
                    dataToProcess = (dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0);
                    if (dataToProcess) {
                        Logger.CDMW_DEBUG_9(logger,
                                new Object[] { "There are ", dataSeq.value.length, " samples matching criteria." });
                        for (i = 0; i < dataSeq.value.length; i++) {
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];
                            if (info.sample_rank != 0) {
                                final String MESSAGE = "A sample with handle " + handle
                                        + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                                continue;
                            }
                            // Keeps at most one unread change per handle in a pending batch. If
                            // the handle is already pending, the batch is flushed to the existing
                            // observers before this sample is handled.
                            if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) && !handles.add(handle)) {
                                Logger.CDMW_DEBUG_9(logger, new Object[] { "Second sample with handle ", handle,
                                        ", notify before check this second sample." });
                                notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                createdOthersObs.clear();
                                updatedOthersObs.clear();
                                deletedOthersObs.clear();
                                handles.clear();
                                handles.add(handle);
                            }
                            // A disposed instance: the existing observers learn of the deletion,
                            // and the new observer, which never got its creation, gets nothing.
                            // The handle leaves knownHandles, and its samples are taken so that
                            // later reads skip them.
                            if ((info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)) {
                                Logger.CDMW_DEBUG_9(logger, new Object[] { "A sample with handle ", handle,
                                        " is deleted: notify other observers." });
                                deletedOthersObs.add(handle);
                                knownHandles.remove(handle);
                                // clean on low level too
                                int retCodeTake = takeInstance(handle);
                                if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                    Logger.CDMW_DEBUG_9(logger,
                                            new Object[] { "Unable to take the sample with handle ", handle });
                                }
                            } else {
                                if (info.valid_data) {
                                    // Each alive valid instance is a creation for the new
                                    // observer, whether or not it was read before.
                                    createdNewObs.put(handle, sample);
                                    dataNb++;
                                    if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                        // A newer disposed generation on an online host means a dispose
                                        // has been missed: simulate a deletion then a creation.
                                        boolean isOnline = CommonDefs.isOnlineHost();
                                        // Example: knownHandles stored 1 for H, and H was then
                                        // disposed and written again, so its new sample arrives
                                        // NEW with count 2. Since 2 - 1 = 1 > 0, on an online host
                                        // the existing observers get H deleted in one batch and
                                        // then H created in the next. On other hosts, or when the
                                        // count is unchanged, they get an update.
                                        if (info.view_state == DDS.NEW_VIEW_STATE.value
                                                && ((info.disposed_generation_count - disposedGenerationCount) > 0)
                                                && isOnline) {
                                            String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
                                                    + info.disposed_generation_count + " disposedGenerationCount = "
                                                    + disposedGenerationCount;
                                            Logger.CDMW_DEBUG_NOALERT(logger, message);

                                            // simulate delete
                                            Logger.CDMW_DEBUG_1_NOALERT(logger,
                                                    new Object[] { "A sample with handle ", handle,
                                                            " has been quickly deleted and created, a dispose has been missed: simulate a deletion." });
                                            deletedOthersObs.add(handle);

                                            // The deletion is flushed at once because, within one
                                            // batch, notifyObserver gives instance observers
                                            // creations before deletions, which would put the
                                            // re-creation ahead of the deletion.
                                            this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

                                            createdOthersObs.clear();
                                            updatedOthersObs.clear();
                                            deletedOthersObs.clear();
                                            handles.clear();
                                            handles.add(handle);

                                            // simulate create
                                            Logger.CDMW_DEBUG_9(logger, new Object[] { "A sample with handle ",
                                                    handle, " is created: synchronise new obs and notify other observers." });
                                            createdOthersObs.put(handle, sample);
                                            // Records the new generation count so that the next
                                            // sample of H counts as an ordinary update.
                                            knownHandles.put(handle, info.disposed_generation_count);
                                        } else {

                                            /***
                                             * Normal case do a simple update
                                             */
                                            String message = "Normal Case Values: isOnlineHost = " + isOnline
                                                    + " info.disposed_generation_count = "
                                                    + info.disposed_generation_count + " disposedGenerationCount = "
                                                    + disposedGenerationCount;
                                            Logger.CDMW_DEBUG_NOALERT(logger, message);

                                            Logger.CDMW_DEBUG_9(logger, new Object[] { "A sample with handle ", handle,
                                                    " is updated: synchronise new obs and notify other observers." });
                                            // Only unread samples are news to the existing
                                            // observers; a READ sample was already reported, so
                                            // only the new observer gets it.
                                            updatedOthersObs.put(handle, sample);
                                        }

                                    }

                                } else {
                                    // Alive or no-writers samples without data give no value to
                                    // report to any observer.
                                    final String MESSAGE = "A sample with handle " + handle
                                            + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                                }
                            }
                        } // for

                    }

                } else {
                    // Any non-OK result, NO_DATA or an error alike, is only logged, and the handle
                    // stays in knownHandles.
                    final String MESSAGE = "A sample with handle " + handle + " is unreadable.";
                    Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
                }

                // Returned for each handle before the next read_instance reuses the holders.
                if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                    reader.return_loan(dataSeq, infoSeq);
                }
                if ((MAX_DATA_NUMBER <= dataNb) || (knownHandlesSize == knownHandlesCounter)) { // compare to >= 100
                    // notify all other observers
                    notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

                    // The new observer gets its creations in the same flush, right after the
                    // existing observers have had their pending changes.
                    if (topicObserver != null) {
                        try {
                            // notify topic observer
                            topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, AdjacentATSUResponsibility>(),
                                    new ArrayList<Long>());
                        } catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        }
                    } else if (instanceObserver != null) {
                        Set<Entry<Long, AdjacentATSUResponsibility>> entrySet = createdNewObs.entrySet();
                        for (Entry<Long, AdjacentATSUResponsibility> entry : entrySet) {
                            try {
                                // notify instance observer
                                instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                            } catch (Throwable e) {
                                Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                            }
                        }
                    }
                    // All pending collections and the handles set restart together, so each change
                    // is sent once.
                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear();
                    createdNewObs.clear();
                    dataNb = 0;
                }

            } // for

        } catch (DataReaderException e) {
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
            // readMutex was already released after the copy, so only the thread marker needs
            // resetting.
            callBackTheadId = 0;
        }
    }

    /**
     * Returns the newest valid value of one instance without removing anything from the reader.
     * Returns null when the handle is not an instance of this reader (BAD_PARAMETER), when it has
     * no alive or no-writers samples (NO_DATA), when its samples carry no valid data, or once
     * close has begun. Unread samples it consumes are queued in dataQueue so that observers still
     * get them later through processAliveData. Throws DataReaderException on other read errors and
     * when called on the thread stored in callBackTheadId.
     */
    @Override
    public AdjacentATSUResponsibility readInstance(Long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        Logger.CDMW_DEBUG_9(logger, new Object[] { "Try to read instance with handle ", handle });

        int result;
        AdjacentATSUResponsibilitySeqHolder dataSeq = new AdjacentATSUResponsibilitySeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        AdjacentATSUResponsibility latestSample = null;

        // This matches, for example, when an observer calls readInstance from onDataUpdate during
        // a slice callback or its own synchronization; such calls are refused.
        if (Thread.currentThread().getId() == callBackTheadId) {
            DataReaderException ex = new DataReaderException(
                    "In callback: bad usage of a CofDataReader, can not call "
                            + "readInstance in a callback from this CofDataReader.");
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        // Held for the read so that close cannot set reader to null in the meantime.
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        try {
            if (isExiting) {
                return latestSample;
            }
            Logger.CDMW_DEBUG_9(logger, new Object[] { "Read DDS instances: LENGTH_UNLIMITED, handle ", handle,
                    ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, " + "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE" });
            // Disposed instances are excluded by the mask, so a disposed handle comes back as
            // NO_DATA and the method returns null.
            result = reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle,
                    DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                    DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

            if (result == DDS.RETCODE_OK.value) // Data available
            {
                // notify observer
                if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                    Logger.CDMW_DEBUG_9(logger,
                            new Object[] { "There are ", dataSeq.value.length, " samples matching criteria." });
                    AdjacentATSUResponsibility sample = null;
                    SampleInfo info = null;
                    int i;
                    for (i = 0; i < dataSeq.value.length; i++) {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];

                        if (info.sample_rank == 0) {
                            // read_instance has just marked this sample READ, so
                            // on_data_available's NOT_READ read would skip it; queuing it keeps
                            // observers informed. Invalid samples are queued with null data and
                            // later skipped by processAliveData.
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                dataQueueMutex.lock();
                                try {
                                    if (info.valid_data) {
                                        SampleData pair = new SampleData(info, sample);
                                        dataQueue.addLast(pair);
                                    } else {
                                        SampleData pair = new SampleData(info, null);
                                        dataQueue.addLast(pair);
                                    }
                                } finally {
                                    dataQueueMutex.unlock();
                                }
                            }
                            // Only a valid sample can be returned; otherwise the result keeps its
                            // previous value, null for the first sample.
                            if (info.valid_data) {
                                latestSample = sample;
                            }
                        } else {
                            final String MESSAGE = "A sample with handle " + handle
                                    + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                        }
                    }
                    if (dataSeq.value.length > 0) {
                        reader.return_loan(dataSeq, infoSeq);
                    }
                }
            } else {
                if (result == DDS.RETCODE_BAD_PARAMETER.value) {
                    // handle is not a valid instance handle for this
                    // topic/type
                    latestSample = null;
                } else {
                    // NO_DATA also returns null; any other code is an error.
                    if (result != DDS.RETCODE_NO_DATA.value) {
                        final String message = "An error has occured while reading: "
                                + returnCodeToString(result);
                        DataReaderException e = new DataReaderException(message);
                        Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                        throw e;
                    }
                }
            }
        } catch (DataReaderException e) {
            // Rethrown unchanged; only other throwables are wrapped, after the loan is returned.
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
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");
        return latestSample;
    }

    // send updates for a set of samples
    private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded) {
        // Turns queued alive samples into one or more notification batches for the registered
        // observers and keeps knownHandles in step. Samples are handled in queue order. A batch
        // holds at most one change per handle, so a second sample of the same instance flushes the
        // pending batch first; otherwise the map would keep only the last change. The final batch
        // is sent after the queue lock is released, and notifyObserver ignores it when it is
        // empty.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        Map<Long, AdjacentATSUResponsibility> created = new TreeMap<Long, AdjacentATSUResponsibility>();
        Map<Long, AdjacentATSUResponsibility> updated = new TreeMap<Long, AdjacentATSUResponsibility>();
        List<Long> deleted = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>();

        // mutexLockNeeded is true for the shared dataQueue, which is guarded by dataQueueMutex,
        // and false for a local queue that only the calling thread sees.
        if (mutexLockNeeded) {
            dataQueueMutex.lock();
        }
        try {
            // isExiting stops the drain early; any samples still queued are then cleared by close.
            while (!aDataQueue.isEmpty() && !isExiting) {
                // removeFirst keeps the order in which readInstance or the slice read captured the
                // samples.
                SampleData pair = aDataQueue.removeFirst();
                SampleInfo info = pair.info;
                AdjacentATSUResponsibility data = pair.data;

                // identifies the corresponding data-instance
                Long handle = info.instance_handle;

                if (info.sample_rank != 0) {
                    final String MESSAGE = "A sample with handle " + handle
                            + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    continue;
                }
                /*
                 * A sample can theoretically be NOT ALIVE with valid data (NOT_ALIVE_MOST_RECENT_GENERATION) Valid
                 * means that a non nil instance body has been received. It means that : - A sample is ALIVE (the
                 * instance exists in a writer) and valid data are received; - Or a sample is NOT ALIVE (the instance
                 * doesn't exists in any writers any more (writer disposed, writer unregistered ...)) and valid data are
                 * received.
                 */
                if (info.valid_data == false) {
                    // Such samples carry only a state change; deletions reach observers through
                    // the take of disposed samples in the slice callback.
                    final String MESSAGE = "A sample with handle " + handle
                            + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    continue;
                }

                // Counts reads per handle for the performance trace, only when PERFO_DEBUG_RDI is
                // enabled.
                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                    if (!readMap.containsKey(handle)) {
                        readMap.put(handle, 1);
                        takeMap.put(handle, 0);
                    } else {
                        int counter = readMap.get(handle);
                        readMap.put(handle, ++counter);
                    }
                    String functionName = "read processAliveData";
                    logStat(functionName, handle, info.source_timestamp);
                }

                if (!handles.add(handle)) { // new information data for an instance already in the lists -->
                                            // notify the pending changes first
                    if (mutexLockNeeded) {
                        // dataQueueMutex is released while observers run, so readInstance on
                        // another thread can still queue samples in the meantime. The lock is
                        // taken again before the next removeFirst.
                        dataQueueMutex.unlock();
                    }
                    try {
                        notifyObserver(created, updated, deleted);
                        created.clear();
                        updated.clear();
                        deleted.clear();
                        handles.clear();
                        // The handle stays in the new batch because the current sample is added to
                        // it below.
                        handles.add(handle);
                    } finally {
                        if (mutexLockNeeded) {
                            dataQueueMutex.lock();
                        }
                    }
                }

                // info.view_state is a new sample for the corresponding
                // data-instance (at least
                // the first sample for an instance received by this
                // data-reader or one that was not
                // previously viewed) has been received
                if (info.view_state == DDS.NEW_VIEW_STATE.value) {
                    // A known handle with a NEW view is either an ordinary update or, when the
                    // generation count grew, a missed dispose.
                    if (knownHandles.containsKey(handle)) {
                        Logger.CDMW_DEBUG_NOALERT(logger,
                                new Object[] { "For handle ", handle, ", NEW disposed_generation_count=",
                                        info.disposed_generation_count, ", OLD disposed_generation_count=",
                                        knownHandles.get(handle) });

                        // Samples may be quickly disposed and created: a newer disposed
                        // generation means a dispose has been missed
                        boolean isOnline = CommonDefs.isOnlineHost();
                        // Example: knownHandles holds 4 for H, and a NEW sample of H arrives with
                        // disposed_generation_count 5. Since 5 - 4 = 1 > 0, on an online host
                        // observers first get H deleted in a batch of its own, then H created with
                        // the new data. On other hosts the same sample is an update.
                        if (((info.disposed_generation_count - this.knownHandles.get(handle)) > 0) && isOnline) {

                            String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
                                    + info.disposed_generation_count + " this.knownHandles.get(handle) = "
                                    + this.knownHandles.get(handle);
                            Logger.CDMW_DEBUG_NOALERT(logger, message);

                            Logger.CDMW_DEBUG_1_NOALERT(logger,
                                    new Object[] { "A sample with handle ", handle,
                                            " has been quickly deleted and created, a dispose has been missed: simulate a deletion." });
                            deleted.add(handle);
                            knownHandles.remove(handle);

                            if (mutexLockNeeded) {
                                dataQueueMutex.unlock();
                            }
                            try {
                                // Flushed alone because notifyObserver gives instance observers
                                // creations before deletions; in a shared batch the re-creation
                                // would come before the deletion.
                                this.notifyObserver(created, updated, deleted);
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

                            Logger.CDMW_DEBUG_9(logger,
                                    new Object[] { "The instance having ", handle, " as handle has been created." });
                            created.put(handle, data);
                            // Stores the new generation count so that the next sample of H is an
                            // ordinary update.
                            knownHandles.put(handle, info.disposed_generation_count);
                        } else {

                            /***
                             * Normal case do a simple update
                             */
                            String message = "Normal Case Values: isOnlineHost = " + isOnline
                                    + " info.disposed_generation_count = " + info.disposed_generation_count
                                    + " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
                            Logger.CDMW_DEBUG_NOALERT(logger, message);

                            Logger.CDMW_DEBUG_9(logger,
                                    new Object[] { "The instance having ", handle, " as handle has been updated." });
                            updated.put(handle, data);
                        }

                    } else {
                        Logger.CDMW_DEBUG_9(logger,
                                new Object[] { "The instance having ", handle, " as handle has been created." });
                        // A NEW view on an unknown handle is a first sighting; its generation
                        // count is recorded for later missed-dispose checks.
                        created.put(handle, data);
                        knownHandles.put(handle, info.disposed_generation_count);
                    }
                } else { // not new
                    if (knownHandles.containsKey(handle)) {
                        Logger.CDMW_DEBUG_9(logger,
                                new Object[] { "The instance having ", handle, " as handle has been updated." });

                        // The stored generation count is left unchanged on an update.
                        updated.put(handle, data);
                    } else {
                        // Observers were never told of this instance, for example after
                        // on_all_data_disposed cleared knownHandles, so it is reported as a
                        // creation.
                        Logger.CDMW_DEBUG_NOALERT(logger, new Object[] { "A sample with handle ", handle,
                                " is NOT_NEW and UNKNOWN: simulate a creation." });
                        created.put(handle, data);
                        knownHandles.put(handle, info.disposed_generation_count);
                    }
                }

            }
        } finally {
            if (mutexLockNeeded) {
                dataQueueMutex.unlock();
            }
        }

        // notify all observers
        notifyObserver(created, updated, deleted);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    }

    ///////////////////////////////////////////////////////////////////////
    /// DDS callbacks
    ///////////////////////////////////////////////////////////////////////

    public void on_all_data_disposed(Topic aTopic) {
        // Handles the topic's all-data-disposed status. Each observer is told through
        // onAllDataDisposed, then knownHandles and the queue are emptied. Runs under obsMutex
        // whether DDS calls it or synchronize calls it directly.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        Logger.CDMW_INFO_NOALERT(logger, "All data disposed on this topic, start observers notification");
        obsMutex.lock();
        try {
            // notify topic observers
            for (AbstractTopicObserver<AdjacentATSUResponsibility> topicObserver : topicObservers) {
                try {
                    topicObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }

            // notify instance observers
            for (AbstractInstanceObserver<AdjacentATSUResponsibility> instanceObserver : instanceObservers) {
                try {
                    instanceObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }
            // Cleared after the observers are told, so any later sample of an earlier instance is
            // reported as a creation.
            knownHandles.clear();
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
     * Only logged; this status leads to no other action.
     */
    public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus aStatus) {
        Logger.CDMW_INFO_NOALERT(logger, "on_inconsistent_topic call back was called by DDS on this topic !");
    }

    /**
     * Entry point that DDS calls when the reader has new data. It processes the data in slices
     * until a slice comes back short, holding obsMutex throughout so that observer registration
     * waits. Example: 25 unread alive samples give slices of 10, 10 and 5, and the third returns
     * false. With exactly 20, a third slice finds NO_DATA and returns false.
     */
    public void on_data_available(DataReader the_reader) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
        boolean finished = false;
        obsMutex.lock();
        try {
            while (!finished && !isExiting) {
                // 10 is the limit for both the take of disposed samples and the read of alive ones
                // in each slice.
                finished = !on_data_available_by_slice(the_reader, 10);
            }
        } finally {
            obsMutex.unlock();
        }
    }

    // Take at most sampleSize disposed samples and read at most sampleSize
    // not read alive samples.
    // Returns true if there is more sample on the dds queue
    // in order to process the samples per slice to avoid a flood and to send
    // updates Slice by Slice
    public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize) {
        // One slice: first deliver the samples queued by readInstance, then, under readMutex, take
        // up to sampleSize disposed samples and read up to sampleSize unread alive or no-writers
        // samples, then report the deletions before the alive changes. Errors are logged and
        // passed to the error handlers rather than thrown.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
        boolean result = false;
        // Set for the whole slice so that an observer calling readInstance from a notification is
        // refused; cleared in the finally.
        callBackTheadId = Thread.currentThread().getId();
        AdjacentATSUResponsibilitySeqHolder dataSeqAlive = new AdjacentATSUResponsibilitySeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = DDS.RETCODE_NO_DATA.value;

        AdjacentATSUResponsibilitySeqHolder dataSeqDeletions = new AdjacentATSUResponsibilitySeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;

        try {
            // Without observers nothing is read, so unread samples stay in the reader for a later
            // observer's synchronization. Returning false ends on_data_available's loop.
            if (noObserverSet) {
                return result;
            }

            Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");
            // Queued samples go first so that observers see changes in the order they were
            // consumed from the reader.
            processAliveData(dataQueue, true);
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
            try {
                if (isExiting) {
                    // Returns true, but on_data_available's loop ends anyway because it also tests
                    // isExiting.
                    return true;
                }
                Logger.CDMW_DEBUG_9(logger, "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, "
                        + "ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
                // take removes the disposed samples from the cache, read or unread, so each
                // deletion is seen only once.
                resultDeletions = reader.take(dataSeqDeletions, infoSeqDeletions, sampleSize,
                        DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                        DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                Logger.CDMW_DEBUG_9(logger,
                        "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, "
                                + "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
                // Only NOT_READ samples: reading marks them READ, so the next slice moves on to
                // newer ones.
                resultAlive = reader.read(dataSeqAlive, infoSeqAlive, sampleSize, DDS.NOT_READ_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value,
                        DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
            } finally {
                Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
                readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
            }

            if (resultDeletions == DDS.RETCODE_OK.value) // Deletion available
            {
                // notify observer
                if ((dataSeqDeletions != null) && (dataSeqDeletions.value != null)
                        && (dataSeqDeletions.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(logger,
                            new Object[] { "There are ", dataSeqDeletions.value.length, " samples matching criteria.",
                                    " (deletion)" });
                    Map<Long, AdjacentATSUResponsibility> created = new TreeMap<Long, AdjacentATSUResponsibility>();
                    Map<Long, AdjacentATSUResponsibility> updated = new TreeMap<Long, AdjacentATSUResponsibility>();
                    List<Long> deleted = new ArrayList<Long>();

                    // A full slice, such as 10 samples out of 10, means more disposed samples may
                    // remain, so the caller loops again.
                    result = result || (dataSeqDeletions.value.length >= sampleSize);
                    int i;
                    for (i = 0; i < dataSeqDeletions.value.length; i++) {
                        SampleInfo info = infoSeqDeletions.value[i];
                        Long handle = info.instance_handle;
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                            if (!takeMap.containsKey(handle)) {
                                readMap.put(handle, 0);
                                takeMap.put(handle, 1);
                            } else {
                                int counter = takeMap.get(handle);
                                takeMap.put(handle, ++counter);
                            }
                            String functionName = "take on_data_available_by_slice";
                            logStat(functionName, handle, info.source_timestamp);
                        }
                        if (info.sample_rank != 0) {
                            final String MESSAGE = "A sample with handle " + handle
                                    + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                        } else {
                            // Only instances that observers know about get a deletion; an unknown
                            // disposed handle is only logged.
                            if (knownHandles.containsKey(handle)) {
                                Logger.CDMW_DEBUG_9(logger,
                                        new Object[] { "A sample with handle ", handle, " is deleted." });
                                deleted.add(handle);
                                knownHandles.remove(handle);

                                // useful traces
                                if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                        && (info.view_state == DDS.NOT_NEW_VIEW_STATE.value)) {
                                    Logger.CDMW_DEBUG_1_NOALERT(logger,
                                            new Object[] { "The sample with handle ", handle,
                                                    " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE" });
                                } else if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                        && (info.view_state == DDS.NEW_VIEW_STATE.value)) {
                                    Logger.CDMW_DEBUG_1_NOALERT(logger,
                                            new Object[] { "The sample with handle ", handle,
                                                    " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE" });
                                } else if ((info.sample_state == DDS.READ_SAMPLE_STATE.value)
                                        && (info.view_state == DDS.NEW_VIEW_STATE.value)) {
                                    final String MESSAGE = "The sample with handle " + handle
                                            + " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                    Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
                                } else {
                                    Logger.CDMW_DEBUG_1_NOALERT(logger,
                                            new Object[] { "The sample with handle ", handle,
                                                    " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE" });
                                }
                            } else { // Useful trace for potential crash creation
                                     // & delete of ALIVE samples

                                Logger.CDMW_INFO_NOALERT(logger,
                                        "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
                            }
                        }
                    }
                    // notify all observers

                    notifyObserver(created, updated, deleted);
                    // Returned after notifying; the deleted list holds only handles, not data from
                    // the loan.
                    if (dataSeqDeletions.value.length > 0) {
                        reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                    }
                }
            } else if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
                // Other codes are reported to the error handlers instead of being thrown, and the
                // alive part of the slice still runs.
                String message = "An exception has occured while reading: " + returnCodeToString(resultDeletions);
                Logger.CDMW_INFO_NOALERT(logger, message);
                notifyErrorhandler(message);
            }

            if (resultAlive == DDS.RETCODE_OK.value) {
                if (dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0) {
                    Logger.CDMW_DEBUG_9(logger,
                            new Object[] { "There are ", dataSeqAlive.value.length, " samples matching criteria.",
                                    " (alive)" });
                    // Alive samples go through a local queue, so processAliveData needs no lock
                    // for it.
                    LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

                    // As with deletions, a full slice of alive samples asks the caller for another
                    // slice.
                    result = result || (dataSeqAlive.value.length >= sampleSize);

                    int i;
                    for (i = 0; i < dataSeqAlive.value.length; i++) {
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                            CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
                                    "Creation or update source_timestamp = " + infoSeqAlive.value[i].source_timestamp.sec
                                            + " (sec)," + infoSeqAlive.value[i].source_timestamp.nanosec
                                            + " (nanosec), reception_timestamp = "
                                            + infoSeqAlive.value[i].reception_timestamp.sec + " (sec), "
                                            + infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
                        }
                        SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
                        aDataQueue.addLast(pair);
                    }
                    // notify all observers
                    processAliveData(aDataQueue, false);
                    // Returned only after processAliveData has finished, because the queued
                    // SampleData entries refer to objects from these sequences.
                    if (dataSeqAlive.value.length > 0) {
                        reader.return_loan(dataSeqAlive, infoSeqAlive);
                    }
                }
            } else if (resultAlive != DDS.RETCODE_NO_DATA.value) {
                String message = "An exception has occured while reading: " + returnCodeToString(resultAlive);
                Logger.CDMW_INFO_NOALERT(logger, message);
                notifyErrorhandler(message);
            }
        }
        // Nobody catch from that callback
        catch (Throwable e) {
            // Catches everything, because nothing above this DDS callback catches exceptions.
            // Loans still held are returned, and the error goes to the error handlers.
            if (dataSeqDeletions != null && dataSeqDeletions.value != null && dataSeqDeletions.value.length > 0) {
                reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }
            if (dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0) {
                reader.return_loan(dataSeqAlive, infoSeqAlive);
            }

            String message = "Unexpected exception: " + e;
            Logger.CDMW_INFO_NOALERT(logger, message);
            notifyErrorhandler(message);
        } finally {
            callBackTheadId = 0;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");
        return result;
    }

    /**
     * Handlers are called by notifyErrorhandler with the topic name and a message when the slice
     * callback meets a read error. The set keeps one entry for handlers that are equal.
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
     * Calls each handler while holding errorHandlerMutex; a throwing handler is logged and the
     * rest are still called.
     */
    private void notifyErrorhandler(String error) {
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
     * Registers a topic observer after giving it the current data. synchronize runs before the
     * observer joins the set, so notifications sent to existing observers during it skip the new
     * one, and a DataReaderException from synchronize leaves it unregistered. Holding obsMutex
     * keeps DDS callbacks out until the observer is in place.
     */
    public void addObserver(AbstractTopicObserver<AdjacentATSUResponsibility> obs) throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            // Give the initial value of the data to the observer
            synchronize(obs, null);
            // Joining the set after synchronization ends is what makes the next on_data_available
            // pass include this observer.
            topicObservers.add(obs);
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Same as the topic variant, but the observer gets one onDataUpdate call per instance event.
     */
    public void addObserver(AbstractInstanceObserver<AdjacentATSUResponsibility> obs) throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            // Give the initial value of the data to the observer
            synchronize(null, obs);
            instanceObservers.add(obs);
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Removal runs under obsMutex like the notification passes, so the observer gets nothing once
     * this returns. Removing the last observer sets noObserverSet, and the slice callback then
     * stops reading.
     */
    public void deleteObserver(AbstractTopicObserver<AdjacentATSUResponsibility> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
            topicObservers.remove(obs);
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    public void deleteObserver(AbstractInstanceObserver<AdjacentATSUResponsibility> obs) {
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
     * Clears both sets. The slice callback stops reading, and the next addObserver runs the full
     * first-observer scan.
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
     * Must follow each change to the observer sets; every caller except the constructor holds
     * obsMutex.
     */
    private void updateNoObserverSet() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        if (topicObservers.isEmpty() && instanceObservers.isEmpty()) {
            noObserverSet = true;
        } else {
            noObserverSet = false;
        }
    }

    /**
     * The field is set only in the constructor.
     */
    public int getMaxInstancesNumber() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        return maxInstancesNumber;
    }

    /**
     * This callback and the remaining reader status callbacks only log; they neither change state
     * nor notify observers.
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
        Logger.CDMW_DEBUG_9(logger, "on_subscription_matched call back was called by DDS on this " + "topic !");
    }

    public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
        Logger.CDMW_INFO_NOALERT(logger, "on_sample_lost call back was called by DDS on this topic !");
    }

    /**
     * Writes one performance line. Example: for function "read processAliveData" on topic T in
     * domain 2, with handle 7 read 3 times and taken 0 times, the line reads "CDR_read
     * processAliveData T_2 7 3 0" followed by the source timestamp seconds and nanoseconds. Does
     * nothing unless PERFO_DEBUG_RDI is enabled.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) { // for
                                                                                     // performance
                                                                                     // tests
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDR_" + aFunctionName + " " + topicName + "_" + domainId + " "
                    + aHandle + " " + readMap.get(Long.valueOf(aHandle)) + " " + takeMap.get(Long.valueOf(aHandle))
                    + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
        }
    }
}

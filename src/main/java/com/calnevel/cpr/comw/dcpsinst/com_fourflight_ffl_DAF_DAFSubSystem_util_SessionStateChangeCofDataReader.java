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
import com.fourflight.ffl.DAF.DAFSubSystem.util.SessionStateChange;
import com.fourflight.ffl.DAF.DAFSubSystem.util.SessionStateChangeDataReader;
import com.fourflight.ffl.DAF.DAFSubSystem.util.SessionStateChangeSeqHolder;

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

public class com_fourflight_ffl_DAF_DAFSubSystem_util_SessionStateChangeCofDataReader
        // implement abstract and dds interfaces
        extends LocalObject
        implements AbstractDataReader<SessionStateChange>,
        DataReaderListener,
        ExtTopicListener {

    private static final long serialVersionUID = -4996671092404493901L;
    /*
     * Log utility
     */
    private Logger logger;

    /*
     * DDS elements
     */
    private SessionStateChangeDataReader reader;
    private Topic topic;

    /*
     * Topic informations
     */
    private String dataStoreName;

    private String topicName;

    private int domainId;

    /*
     * Instancier class needed for the linked list dataQueue
     */
    class SampleData {

        /**
         * One queued sample. data is null when the sample had no valid data.
         */
        SampleInfo info;

        SessionStateChange data;

        public SampleData(SampleInfo anInfo, SessionStateChange aData) {
            this.info = anInfo;
            this.data = aData;
        }
    }
    /*
     * Known instance handles with their disposed_generation_count
     */
    private Map<Long, Integer> knownHandles = new java.util.HashMap<Long, Integer>();

    /*
     * Observers sets. Contains subscribers
     */
    private Set<AbstractTopicObserver<SessionStateChange>> topicObservers
            = new HashSet<AbstractTopicObserver<SessionStateChange>>();

    /**
     * Topic observers get whole batches, and instance observers get one call per handle. Both sets
     * are changed and iterated only under obsMutex.
     */
    private Set<AbstractInstanceObserver<SessionStateChange>> instanceObservers
            = new HashSet<AbstractInstanceObserver<SessionStateChange>>();

    private Set<ErrorHandler> errorHandlers =
            new HashSet<ErrorHandler>();

    /*
     * Special flags
     */
    private boolean noObserverSet;

    /**
     * True once this object is the reader's DATA_AVAILABLE listener. Only synchronize sets it, and
     * only close clears it.
     */
    private boolean ddsListenerSet;

    private boolean topicListenerSet;

    /*
     * Queue of alive samples to dispatch
     */
    private LinkedList<SampleData> dataQueue =
            new LinkedList<SampleData>();

    /*
     * Mutexes to guard the data reader access and coherence
     */
    private Mutex readMutex = new Mutex();
    /**
     * Log texts written around every readMutex lock and unlock, to trace lock waits.
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";
    /**
     * obsMutex covers observer add and delete, data dispatch and all-data-disposed handling.
     * readMutex covers DDS read and take calls and the knownHandles copy.
     */
    private Mutex obsMutex = new Mutex();
    private Mutex errorHandlerMutex = new Mutex();
    /**
     * Guards dataQueue. readInstance takes it while holding readMutex. processAliveData releases
     * it around every notification.
     */
    private Mutex dataQueueMutex = new Mutex();

    /*
     * User call back execution thread Id
     * Needed in readInstance(), which can be called from any context and which MUST be called not 
     * from the callback context. We can know from the given thread id if it is the case or not.
     */
    private long callBackTheadId;

    /*
     * Cleaning mechanism requires a way to stop all work
     */
    private boolean isExiting;

    /**
     * Copied from the reader QoS resource_limits at construction.
     */
    private int maxInstancesNumber;
    private Duration_t waitDuration = new Duration_t();

    /*
     * Traces sampling
     */
    private Map<Long, Integer> readMap = new java.util.HashMap<Long, Integer>();
    /**
     * Keyed by instance handle. readMap counts reads and takeMap counts takes since the handle was
     * first traced.
     */
    private Map<Long, Integer> takeMap = new java.util.HashMap<Long, Integer>();


    /*
     * Error messages
     */
    private static final String UNEXPECTED_EXCEPTION =
            "Unexpected exception: ";

    private static final String THERE_ARE =
            "There are ";

    private static final String SAMPLES_MATCH =
            " samples matching criteria.";

    /**
     * Constructor
     * @param aTopic DDS Topic associated to the data
     * @param dcpsReader DDS DataReader generated by DDS Vendor
     * @param aDomainId Domain Id of the DDS Domain
     * @param aTopicName Name of the Topic
     */
    public com_fourflight_ffl_DAF_DAFSubSystem_util_SessionStateChangeCofDataReader(
            Topic aTopic,
            SessionStateChangeDataReader dcpsReader,
            int aDomainId,
            String aTopicName) {

        // The constructor only stores references and reads the QoS. Listeners are installed later,
        // by the first addObserver, through synchronize.
        this.domainId = aDomainId;
        this.topicName = aTopicName;
        this.reader = dcpsReader;
        this.topic = aTopic;

        this.isExiting = false;
        this.waitDuration.nanosec = 0;
        this.waitDuration.sec = 0;

        // The store name is the topic name followed by the domain id, for example "Track" and 3
        // give "Track3". It also names the logger.
        this.dataStoreName = topicName + domainId;

        this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                "Create a data reader with the dataStoreName " + dataStoreName);

        // Observer flags
        this.updateNoObserverSet();
        // Both listener flags start false. synchronize installs the listeners on the first
        // addObserver.
        this.ddsListenerSet = false;
        this.topicListenerSet = false;

        // User call back execution thread Id
        this.callBackTheadId = 0;

        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        this.reader.get_qos(dataReaderQosHolder);
        // max_instances is read once here. getMaxInstancesNumber does not see later QoS changes.
        this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

        // Read and take counters, used only by logStat when PERFO_DEBUG_RDI tracing is enabled.
        this.readMap.clear();
        this.takeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Release process
     */
    public void close() {
        // Shutdown order: isExiting is set first so that every loop stops. Then observers and
        // handlers are dropped, the queue is emptied, and the reader listener is detached under
        // readMutex. The topic listener is detached last. After close, readInstance returns null
        // and the callbacks do nothing.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        Logger.CDMW_DEBUG_NOALERT(this.logger,
                "Going to unregister the calnevel data reader as data reader listener and delete observers.");

        // 1 - Stop all data read
        this.isExiting = true;

        // 2 - Delete all observers
        this.deleteObservers();

        // 3 - Delete all error handlers
        this.deleteErrorHandlers();

        // 4 - Clean the data queue
        this.dataQueueMutex.lock();
        try {
            dataQueue.clear();
        } finally {
            this.dataQueueMutex.unlock();
        }

        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        // Waits for any read, take or readInstance in progress to finish before reader is detached
        // and set to null.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

        // Only if valid data reader
        if (null != this.reader) {
            // Unset the data reader listener
            if (this.ddsListenerSet) {
                // A null listener with mask 0 detaches this object. A failure is only logged, and
                // the reader is still dropped.
                int result = reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(this.logger,
                            "Error while unset CofDataReader as listener of DataReader: " +
                                    this.returnCodeToString(result));
                }
                this.ddsListenerSet = false;
            }

            this.reader = null;
        }

        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
        this.readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

        // The statistics maps are cleared outside readMutex. This only affects debug traces.
        this.readMap.clear();
        this.takeMap.clear();

        // Only if valid topic
        if (null != this.topic) {
            // Unset the topic listener
            if (this.topicListenerSet) {
                // Unlike the reader, the topic is detached without readMutex.
                int result = topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(this.logger,
                            "Error while unset CofDataReader as listener of Topic: " +
                                    this.returnCodeToString(result));
                }
                this.topicListenerSet = false;
            }

            this.topic = null;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Method called when an event occurs in the data reader
     * Event contains Hashmaps of created, deleted or updated data
     * Observers (and instance observers) are notified
     * @param created the HashMap of created data
     * @param updated the HashMap of updated data
     * @param deleted the vector of deleted handles
     */
    private void notifyObserver(Map<Long, SessionStateChange> created,
                                Map<Long, SessionStateChange> updated,
                                List<Long> deleted) {
        // Sends one batch to every observer. Topic observers get the three collections in one
        // call. Instance observers get one call per handle: creations, then updates, then
        // deletions. created and updated are TreeMaps, so their handles come in ascending order.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        //If there is a least one (new, deleted or updated) instance.
        if ((created.size() > 0 || updated.size() > 0 || deleted.size() > 0) && !isExiting) {
            // Nothing is sent for an empty batch or while closing.
            if (this.logger.isDebugEnabled()) {
                Logger.CDMW_DEBUG_9(this.logger, "Notify " +
                        created.size() + " created samples, " +
                        updated.size() + " updated samples and " +
                        deleted.size() + " deleted samples.");
            }

            // notify only if not exiting
            // an observer exception is ignored (see trace)
            for (Iterator<AbstractTopicObserver<SessionStateChange>> topicIter =
                 topicObservers.iterator();
                 topicIter.hasNext() && !isExiting; ) {
                try {
                    // Each observer call is wrapped separately, so an exception from one observer
                    // is logged and the others are still notified.
                    AbstractTopicObserver<SessionStateChange> topicObserver = topicIter.next();
                    topicObserver.onDataUpdate(created, updated, deleted);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger,
                            "An observer throws an exception: " + e);
                }
            }

            for (Iterator<AbstractInstanceObserver<SessionStateChange>> instanceIter =
                 instanceObservers.iterator();
                 instanceIter.hasNext() && !isExiting; ) {
                // Every loop also tests isExiting, so close() can stop a long notification between
                // two calls.
                AbstractInstanceObserver<SessionStateChange> instanceObserver =
                        instanceIter.next();

                // New instances
                for (Iterator<Map.Entry<Long, SessionStateChange>> createdIter =
                     created.entrySet().iterator();
                     createdIter.hasNext() && !isExiting; ) {
                    try {
                        Map.Entry<Long, SessionStateChange> entry =
                                createdIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                entry.getKey(),
                                entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger,
                                "An observer throws an exception: " + e);
                    }
                }

                // Updated instances
                for (Iterator<Map.Entry<Long, SessionStateChange>> updatedIter =
                     updated.entrySet().iterator();
                     updatedIter.hasNext() && !isExiting; ) {
                    try {
                        Map.Entry<Long, SessionStateChange> entry =
                                updatedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
                                entry.getKey(),
                                entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger,
                                "An observer throws an exception: " + e);
                    }
                }

                // Deleted instances
                for (Iterator<Long> deletedIter =
                     deleted.iterator();
                     deletedIter.hasNext() && !isExiting; ) {
                    try {
                        Long handle = deletedIter.next();
                        // A deletion carries a null value, because the instance no longer has
                        // data.
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION,
                                handle,
                                null);
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger,
                                "An observer throws an exception: " + e);
                    }
                }
            }
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Fetch as a String the unique corresponding dataStore name
     * @return dataStoreName The corresponding dataStore name of the CofDataReader instance
     */
    public String getInstanceIdentifier() {
        // The value is fixed at construction, as topic name plus domain id.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return dataStoreName;
    }

    /**
     * Converts DDS error code to Strings.
     * @param code The DDS error code to convert
     * @return result: The result message
     */
    protected String returnCodeToString(int code) {
        // Maps the standard DDS return codes 0 to 11 to their names. Any other value gives
        // "UNKNOWN".
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code = " + code);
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

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return result;
    }

    /**
     * Take only one 'knowHandle'
     * @param handle
     */
    protected int takeInstance(long handle) {
        // Takes the READ samples of one disposed instance, to remove it from the reader cache. The
        // samples are discarded. Returns 0 on success or when closing, and 1 when take_instance
        // returns anything but OK, including NO_DATA. An unexpected exception is rethrown as
        // DataReaderException after the loan is returned.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        
        // Initialise the result code to NO_DATA
        int result = DDS.RETCODE_NO_DATA.value;
        // returns code: 0 = OK and 1 = ERROR
        int retCode = DDS.RETCODE_OK.value;

        if(this.isExiting) {
            return retCode;
        }
        
        SessionStateChangeSeqHolder dataSeq = new SessionStateChangeSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try {
            // Sample mask READ fits callers that have just read this instance, which marked its
            // samples READ.
            result = this.reader.take_instance(dataSeq,
                    infoSeq,
                    // - 1 means ALL DATA (LENGTH_UNLIMITED)
                    DDS.LENGTH_UNLIMITED.value,
                    handle,
                    // READ_SAMPLE_STATE
                    DDS.READ_SAMPLE_STATE.value,
                    // ANY_VIEW_STATE
                    DDS.ANY_VIEW_STATE.value,
                    // NOT_ALIVE_DISPOSED_INSTANCE_STATE
                    DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
            if (result != DDS.RETCODE_OK.value) {
                String MESSAGE = "take_instance failed with code " +
                        returnCodeToString(result) +
                        ". A DDS event occurs quickly on this instance since last read...";

                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                retCode = DDS.RETCODE_ERROR.value;
            } else if (null != dataSeq.value && dataSeq.value.length > 0) {
                // The taken samples are not used. Only the loan is returned.
                this.reader.return_loan(dataSeq, infoSeq);
            }
        } catch (Throwable e) {
            if (null != dataSeq.value && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }
        
        return retCode;
    }

    /*---------------------------Observer------------------------------*/
    /**
     * Helper function used when adding an observer to inform the underlying DDS layer
     * about this reader dealing with a new observer. The right synchronisation function
     * is called depending on whether the reader has been already binded to any other observer
     * @param topicObserver the new topic observer to synchronize
     * @param instanceObserver the new instance observer to synchronize
     * @exception DataReaderException
     */
    protected void synchronize(AbstractTopicObserver<SessionStateChange> topicObserver,
                               AbstractInstanceObserver<SessionStateChange> instanceObserver) {
        // Called with obsMutex held, before the observer is added to its set. At this point
        // noObserverSet still reflects the registered observers, not the new one. The topic
        // listener is installed first, then the reader listener, then the initial data is sent. A
        // failure to install a listener throws before its flag is set, so a later addObserver
        // tries again.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int status = 0;

        //---------------------------------- FIST of all
        if (!this.topicListenerSet) {
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as topic DDS listener");
            status = this.topic.get_status_changes();
            // ALL_DATA_DISPOSED_TOPIC_STATUS
            if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {
                // The topic listener is not installed yet, so an all-data-disposed status raised
                // before now would never reach on_all_data_disposed. It is replayed by hand here,
                // before the listener goes in.
                AllDataDisposedTopicStatusHolder statusHolder =
                        new AllDataDisposedTopicStatusHolder();
                this.topic.get_all_data_disposed_topic_status(statusHolder);

                Logger.CDMW_DEBUG_9(this.logger, "AllDataDisposedTopicStatus: " +
                        statusHolder.value.total_count);

                // prevent deadlock with on_all_data_disposed method taking
                // obsMutex in its callback
                Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.unlock");
                // The caller (addObserver) holds obsMutex, and on_all_data_disposed locks obsMutex
                // itself. It is released around that call and taken back afterwards, so the
                // caller's finally still has a lock to release.
                this.obsMutex.unlock();

                Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.unlock");
                this.on_all_data_disposed(this.topic);

                Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.lock");
                this.obsMutex.lock();
                Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.lock");
            }
            // ALL_DATA_DISPOSED_TOPIC_STATUS | DATA_AVAILABLE_STATUS
            int result = this.topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
            // ALL_DATA_DISPOSED_TOPIC_STATUS | DATA_AVAILABLE_STATUS. Any other status is not
            // routed to this listener.
            if (result != DDS.RETCODE_OK.value) {
                String message =
                        "An exception has occurred while setting DDS listener: " +
                                this.returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }
            // Set only after set_listener returned OK. close() relies on this flag to decide
            // whether the listener must be unset.
            this.topicListenerSet = true;
        }

        //----------------------------------SECOND for data
        if (!this.ddsListenerSet) {
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as DDS listener");
            // DATA_AVAILABLE_STATUS
            int result = this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value) {
                String message =
                        "An exception has occurred while setting DDS listener: " +
                                this.returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }
            // Same rule as topicListenerSet: on failure, the flag stays false and the listener is
            // not considered installed.
            this.ddsListenerSet = true;
        }

        //----------------------------------THIRD new obs 
        if (this.noObserverSet) {
            //It's the first observer. Read all data to retrieve dispose information.
            synchronizeFirstObserver(topicObserver, instanceObserver);
        } else {
            //Not the first, process the queue and read existing instances.
            synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }

        Logger.CDMW_DEBUG_9(this.logger, "New observer synchronisation ok");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
                "New observer synchronisation ok");
    }

    /**
     * Handle the first synchronization with DDS layer
     * Read all available data from data reader to notify the first observer
     * @param topicObserver the new topic observer to synchronize
     * @param instanceObserver the new instance observer to synchronize
     * @exception DataReaderException
     */
    protected void synchronizeFirstObserver(AbstractTopicObserver<SessionStateChange> topicObserver,
                                            AbstractInstanceObserver<SessionStateChange> instanceObserver) {
        // For the first observer only. knownHandles is rebuilt from scratch by reading the whole
        // reader cache under readMutex. Creations go to the new observer once 100 or more are read.
        // Updates and deletions follow in one final call.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // number of samples to retrieve to box together a notification
        int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        long sHandle = 0;
        boolean continueLoop = true;
        boolean nextSampleAvailable = true;
        SessionStateChange sample = null;
        SampleInfo info = null;

        int result = DDS.RETCODE_OK.value;
        int i = 0;
        // -1 means ALL DATA (LENGTH_UNLIMITED)
        int sampleSize = DDS.LENGTH_UNLIMITED.value;
        // handles of alive samples without valid data met in this pass
        Set<Long> invalidHandles = new HashSet<Long>();

        Map<Long, SessionStateChange> createdNewObs =
                new TreeMap<Long, SessionStateChange>();
        Map<Long, SessionStateChange> updatedNewObs =
                new TreeMap<Long, SessionStateChange>();
        List<Long> deletedNewObs = new ArrayList<Long>();

        SessionStateChangeSeqHolder dataSeq =
                new SessionStateChangeSeqHolder();
        SampleInfoSeqHolder infoSeq =
                new SampleInfoSeqHolder();
        
        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

        // knownHandles is cleared: with no observer, no earlier dispatch is assumed, and the cache
        // is rebuilt from what DDS still holds.
        try {
            // clear the list
            this.knownHandles.clear();
            this.dataQueueMutex.lock();
            try {
                this.dataQueue.clear();
            } finally {
                this.dataQueueMutex.unlock();
            }
            
            // Register the callback thread id
            this.callBackTheadId = Thread.currentThread().getId();

            Logger.CDMW_DEBUG_NOALERT(this.logger,
                    "com_fourflight_ffl_DAF_DAFSubSystem_util_SessionStateChangeCofDataReader synchronize a new observer " +
                            "(when there is no observer set).");

            // The loop ends on NO_DATA, when a handle already recorded in this pass shows up
            // again, or when the take of a disposed instance fails. read leaves samples in the
            // cache, so a later call can return samples that were already seen. The known-handle
            // test is what stops the loop in that case.
            while (nextSampleAvailable && continueLoop) {
                Logger.CDMW_DEBUG_9(this.logger,
                        "Read samples(",
                        sampleSize,
                        "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");
                // The finally block still resets callBackTheadId and unlocks readMutex on this
                // early return.
                if (this.isExiting) {
                    return;
                }
                
                // ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE
                result = this.reader.read(dataSeq,
                        infoSeq,
                        sampleSize,
                        DDS.ANY_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value,
                        DDS.ANY_INSTANCE_STATE.value);
                
                if (result == DDS.RETCODE_OK.value) {
                    if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {

                        Logger.CDMW_DEBUG_9(this.logger, THERE_ARE, dataSeq.value.length,
                                SAMPLES_MATCH);

                        for (i = 0; i < dataSeq.value.length; i++) {

                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger, "Creation or update " +
                                        "source_timestamp = " + infoSeq.value[i].source_timestamp.sec +
                                        " (sec)," + infoSeq.value[i].source_timestamp.nanosec +
                                        " (nanosec), reception_timestamp = " + infoSeq.value[i].reception_timestamp.sec +
                                        " (sec), " + infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
                            }

                            //Get handle
                            sHandle = infoSeq.value[i].instance_handle;
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            // Only sample_rank 0, the latest sample of an instance in this result,
                            // is used. Older samples in the same result are logged and skipped.
                            if (0 == info.sample_rank) {
                                if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    if (info.valid_data) {
                                        // Map.put returns null only for a handle not yet recorded
                                        // in this pass, because knownHandles was cleared at the
                                        // start. The disposed_generation_count is stored here so
                                        // that later samples can detect a missed dispose.
                                        if ((null == this.knownHandles.put(sHandle,
                                                info.disposed_generation_count))) {
                                            Logger.CDMW_DEBUG_NOALERT(this.logger, "Sample with handle ",
                                                    sHandle, " has its disposed_generation_count attribute " +
                                                    "equals to ", info.disposed_generation_count);

                                            Logger.CDMW_DEBUG_9(this.logger, "Sample with handle ",
                                                    sHandle, " is alive: notify new obs about " +
                                                    "creation.");

                                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                //Ce qu'on veut tracer
                                                //Nombre de fois qu'une instance a été lue et prise depuis son abonnement
                                                //Initialisation
                                                if (!this.readMap.containsKey(sHandle)) {
                                                    this.readMap.put(sHandle, 1);
                                                    this.takeMap.put(sHandle, 0);
                                                } else {
                                                    int counter = this.readMap.get(sHandle);
                                                    this.readMap.put(sHandle, counter + 1);
                                                }
                                                String functionName = "read synchronizeFirstObserver";
                                                this.logStat(functionName, sHandle, info.source_timestamp);
                                            }
                                            
                                            createdNewObs.put(sHandle, sample);
                                            dataNb++;
                                        } else { // instance was already known
                                            // Reaching a handle already recorded ends the scan
                                            // once the current batch is done. A NOT_READ sample
                                            // for that handle is still reported as an update.
                                            continueLoop = false;

                                            // 2 = NOT_READ_SAMPLE_STATE: update occurred
                                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                                Logger.CDMW_DEBUG_9(this.logger, "Sample with handle ",
                                                        sHandle, " is alive: notify new obs about update.");

                                                if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                    //Ce qu'on veut tracer
                                                    //Nombre de fois qu'une instance a été lue et prise depuis son abonnement
                                                    //Initialisation
                                                    if (!this.readMap.containsKey(sHandle)) {
                                                        this.readMap.put(sHandle, 1);
                                                        this.takeMap.put(sHandle, 0);
                                                    } else {
                                                        int counter = this.readMap.get(sHandle);
                                                        this.readMap.put(sHandle, counter + 1);
                                                    }
                                                    String functionName = "read synchronizeFirstObserver";
                                                    this.logStat(functionName, sHandle, info.source_timestamp);
                                                }

                                                updatedNewObs.put(sHandle, sample);
                                            }
                                        }
                                    } else if (!invalidHandles.add(sHandle)) {
                                        // such a sample changes nothing else: the loop ends when
                                        // it comes again
                                        continueLoop = false;
                                    }
                                } // instance is dead, must take it with "instance" function to process dispose
                                else {
                                    Logger.CDMW_DEBUG_9(this.logger, "Sample with handle ",
                                            sHandle,
                                            " is deleted. Take it to clean topic for next read.");

                                    // A disposed instance is taken so that its samples leave the
                                    // reader cache and do not come back on the next read of this
                                    // loop.
                                    int retCodeTake = this.takeInstance(sHandle);
                                    
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        continueLoop = false;
                                    }

                                    // instance was known, notify deletion
                                    // A deletion is only reported for a handle recorded
                                    // earlier in this pass. A handle disposed before it was
                                    // ever seen alive produces no event.
                                    if (null != this.knownHandles.remove(sHandle)) {
                                        deletedNewObs.add(sHandle);
                                    }
                                }
                            } // sample_rank > 0 == historical data (not supported)
                            else {
                                String MESSAGE = "A sample with handle " + sHandle +
                                        " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                            }
                        } // End of INFO samples loop

                        // release result of read
                        if (dataSeq.value.length > 0) {
                            // The loan must be returned before the next read reuses dataSeq and
                            // infoSeq.
                            this.reader.return_loan(dataSeq, infoSeq);
                        }

                        // if we have reach a significant amount of data
                        if (MAX_DATA_NUMBER <= dataNb) {
                            // notify an observer by slice for creation
                            if (topicObserver != null) {
                                try {
                                    // dataNb is only checked after each read, so a slice holds
                                    // every creation gathered once there are 100 or more.
                                    topicObserver.onDataUpdate(createdNewObs,
                                            new TreeMap<Long, SessionStateChange>(),
                                            new ArrayList<Long>());
                                } catch (Throwable e) {
                                    Logger.CDMW_INFO_NOALERT(this.logger,
                                            "An observer throws an exception:" + e);
                                }
                            } else if (instanceObserver != null) {
                                // notify an instance observer by slice
                                for (Iterator<Map.Entry<Long, SessionStateChange>> createdIter =
                                     createdNewObs.entrySet().iterator();
                                     createdIter.hasNext(); ) {
                                    try {
                                        Map.Entry<Long, SessionStateChange> entry =
                                                createdIter.next();
                                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                                entry.getKey(),
                                                entry.getValue());
                                    } catch (Throwable e) {
                                        Logger.CDMW_INFO_NOALERT(this.logger,
                                                "An observer throws an exception:" + e);
                                    }
                                }
                            }

                            // clear the buffer and reset the counter for 
                            // next slice of data
                            createdNewObs.clear();
                            // Only creations are flushed by slice. Updates and deletions
                            // accumulate until the scan ends.
                            dataNb = 0;
                        } // end if full slice of data 
                    } // Data sequence is not null
                } // end if read == RETCODE_OK
                else if (result == DDS.RETCODE_NO_DATA.value) {
                    // NO (more) DATA MATCHING to read
                    Logger.CDMW_DEBUG_9(this.logger,
                            "There is no sample matching criteria.");
                    // NO_DATA ends the scan normally, with nothing thrown.
                    nextSampleAvailable = false;
                } // end if read == RETCODE_NO_DATA
                // an error occurred during DDS read request
                else {
                    // Any other return code is fatal to the synchronization. addObserver then
                    // leaves the observer out.
                    String message =
                            "An exception has occured while reading: " +
                                    this.returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                    throw e;
                }
            } // end while samples to retrieve
            
            // all samples were retrieved
            // send remaining samples (less than "full slice") (created/updated/deleted)
            // notify the first and only observer
            if (topicObserver != null) {
                try {
                    // Two calls keep creations apart from updates and deletions. Creations of
                    // handles updated in the same pass are delivered first.
                    topicObserver.
                            onDataUpdate(createdNewObs,
                                    new TreeMap<Long, SessionStateChange>(),
                                    new ArrayList<Long>());
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger,
                            "An observer throws an exception: " + e);
                }
                try {
                    topicObserver.
                            onDataUpdate(new TreeMap<Long, SessionStateChange>(),
                                    updatedNewObs,
                                    deletedNewObs);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger,
                            "An observer throws an exception:" + e);
                }
            } else if (instanceObserver != null) {
                // notify creation
                for (Iterator<Map.Entry<Long, SessionStateChange>> createdIter =
                     createdNewObs.entrySet().iterator();
                     createdIter.hasNext(); ) {
                    try {
                        Map.Entry<Long, SessionStateChange> entry =
                                createdIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                entry.getKey(),
                                entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger,
                                "An observer throws an exception: " + e);
                    }
                }

                // notify update
                for (Iterator<Map.Entry<Long, SessionStateChange>> updatedIter =
                     updatedNewObs.entrySet().iterator();
                     updatedIter.hasNext(); ) {
                    try {
                        Map.Entry<Long, SessionStateChange> entry =
                                updatedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
                                entry.getKey(),
                                entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger,
                                "An observer throws an exception: " + e);
                    }
                }

                // notify deletion
                for (Iterator<Long> deletedIter =
                     deletedNewObs.iterator();
                     deletedIter.hasNext(); ) {
                    try {
                        Long dHandle = deletedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION,
                                dHandle,
                                null);
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger,
                                "An observer throws an exception: " + e);
                    }
                }
            }
        } catch (DataReaderException e) {
            // don't log DataReaderException messages as they have already been
            // logged and trace it to avoid double logging
            if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (Throwable e) {
            // An unexpected exception returns a pending loan, is wrapped in a DataReaderException
            // and is rethrown. An exception that is already a DataReaderException passes through
            // unchanged above.
            if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        } finally {
            // Always reset and unlock, even on the early return when closing.
            this.callBackTheadId = 0;
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
        }
    }

    /**
     * Handle the not first synchronization with DDS layer
     * Read the samples of the instances listed in knownHandles
     * to notify the new observer
     * @param topicObserver the new topic observer to synchronize
     * @param instanceObserver the new instance observer to synchronize
     * @exception DataReaderException
     */
    protected void synchronizeNotFirstObserver(AbstractTopicObserver<SessionStateChange> topicObserver,
                                               AbstractInstanceObserver<SessionStateChange> instanceObserver) {
        // For an observer added when others are already registered. First, queued samples are
        // dispatched to the existing observers only, before the new observer is registered. Then
        // every instance in knownHandles is re-read: the new observer gets all of them as
        // creations, and existing observers get any pending updates or deletions. Runs with
        // obsMutex held by addObserver.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        
        // number of samples to retrieve to box together a notification
        int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        SessionStateChange sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_NO_DATA.value;
        int i = 0;
        Map<Long, SessionStateChange> createdNewObs = new TreeMap<Long, SessionStateChange>();
        Map<Long, SessionStateChange> createdOthersObs = new TreeMap<Long, SessionStateChange>();
        Map<Long, SessionStateChange> updatedOthersObs = new TreeMap<Long, SessionStateChange>();
        List<Long> deletedOthersObs = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>();

        // handle all alive data in the queue (not to inform new obs about samples already dispatched)
        // This method handles notification to other observers but not for the new observer
        // Note: mutex is locked for thread synchronization
        this.processAliveData(dataQueue, true);

        // Register the callback thread id   
        this.callBackTheadId = Thread.currentThread().getId();

        SessionStateChangeSeqHolder dataSeq = new SessionStateChangeSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
                    "com_fourflight_ffl_DAF_DAFSubSystem_util_SessionStateChangeCofDataReader synchronize a new observer " +
                            "(when there is at least one other observer set).");
            
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

            // knownHandles is copied under readMutex and then iterated without the lock.
            // Notifications and takes below may remove entries from knownHandles while the loop is
            // running.
            Map<Long, Integer> tmpSet  = new HashMap<Long, Integer>();

            // clone handles List from knownHandles
            tmpSet.putAll(this.knownHandles);
            
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

            // ensure to handle a final small bloc of data
            int knownHandlesSize = tmpSet.size();
            // The flush below also fires when the last copied handle is reached, so a final batch
            // smaller than 100 is still sent. With an empty knownHandles, the loop body never runs
            // and nothing is sent to anyone.
            int knownHandlesCounter = 0;

            // We iterate over a copy and not over knownHandles itself:
            // after user callback knownHandles may be different
            // (a sample of handle in knownHandles may not exist anymore!)
            for (Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {
                if (this.isExiting) {
                    return;
                }

                long handle = entryHandles.getKey();
                int disposedGenerationCount = entryHandles.getValue();

                knownHandlesCounter++;

                // Do NOT use read_instance with MAX_SAMPLES = length, SampleStateKind.ANY_SAMPLE_STATE 
                // with state operators SampleStateKind.NOT_READ_SAMPLE_STATE, ViewStateKind.NOT_NEW_VIEW_STATE  
                // because it is not working fine when the same instance is updated in a short period of time:
                // ie.: both are in NOT_READ state but in time order state must be respected.
                Logger.CDMW_DEBUG_9(this.logger,
                        "Read instance: " +
                                "LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
                                "knownHandle=", handle);

                // One read_instance per handle, with LENGTH_UNLIMITED and any state. Example: 250
                // known handles that all have valid alive samples give flushes at 100, 200 and, on
                // the 250th handle, the last 50.
                result = reader.read_instance(dataSeq,
                        infoSeq,
                        // -1 means ALL DATA (better for performances)			     
                        DDS.LENGTH_UNLIMITED.value,
                        handle,
                        // ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE
                        DDS.ANY_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value,
                        DDS.ANY_INSTANCE_STATE.value);

                // Anything other than OK, including NO_DATA or an error, is only logged for that
                // handle. Synchronizing a later observer never throws for a read failure.
                if (result == DDS.RETCODE_OK.value) {
                    // check it is not a NULL pointer (PB detected during tests)	
                    if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                        
                        Logger.CDMW_DEBUG_9(this.logger, THERE_ARE,
                                dataSeq.value.length,
                                SAMPLES_MATCH);
                        for (i = 0; i < dataSeq.value.length; i++) {
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];
                            
                            // Only take first sample. We don't process previously updated
                            // samples!
                            if (info.sample_rank != 0) {
                                String MESSAGE = "A sample with handle " + handle +
                                        " has sample_rank > 0!" +
                                        " Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                            } else {
                                if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)) {
                                    // If handle is already present in the set, it means that we need to
                                    // notify about this before reading a second (or more) sample 
                                    // from this handle.
                                    if (!handles.add(handle)) {
                                        // created and updated are keyed by handle, so a second
                                        // NOT_READ sample for the same handle would overwrite the
                                        // first one. The pending batch is flushed first, so
                                        // observers see both changes in order.
                                        Logger.CDMW_DEBUG_9(this.logger,
                                                "Second sample with handle ", handle,
                                                ", notify before check this second sample.");
                                        //notify at the first occur notification is pending for current handle
                                        this.notifyObserver(createdOthersObs,
                                                updatedOthersObs,
                                                deletedOthersObs);
                                        // clean all lists
                                        createdOthersObs.clear();
                                        updatedOthersObs.clear();
                                        deletedOthersObs.clear();
                                        handles.clear();
                                        handles.add(handle);
                                    }
                                }   
                                
                                if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    Logger.CDMW_DEBUG_9(this.logger,
                                            "A sample with handle ", handle,
                                            " is deleted: notify other observers.");

                                    // The deletion goes to the existing observers only. The new
                                    // observer never heard of this instance, so it gets nothing.
                                    deletedOthersObs.add(handle);
                                    this.knownHandles.remove(handle);

                                    // Take the current sample for cache synchronization.
                                    // dispose will only occur after all samples of an instance has been taken.
                                    int retCodeTake = this.takeInstance(handle);
                                    
                                    // A failed take is only logged. The handle has already left
                                    // knownHandles, so it is not reported again from this cache.
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        Logger.CDMW_DEBUG_9(this.logger,
                                                "Unable to take the sample with handle ", handle);
                                    }
                                } else {
                                    // Every valid alive instance counts as a creation for the new
                                    // observer, whatever its sample state. Existing observers only
                                    // get an event when the sample is still NOT_READ, meaning they
                                    // have not seen it yet.
                                    if (info.valid_data) {
                                        // it is always a first sample with handle for the new observer
                                        createdNewObs.put(handle, sample);
                                        dataNb++;

                                        // Warning: It occurs sometime that objects instance deletions
                                        // are missed (and so disposed_generation_count is already 
                                        // incremented) when they happened at the same time than their
                                        // creation.
                                        // In such cases, an object deletion must be 
                                        // simulated and notified before recreating it.
                                        if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                            // QAC BPP
                                            boolean isOnline = CommonDefs.isOnlineHost();
                                            // QAC EPP
                                            if (info.view_state == DDS.NEW_VIEW_STATE.value &&
                                                    (info.disposed_generation_count - disposedGenerationCount) > 0 &&
                                                    isOnline) {                                                    

                                                // QAC BPP
                                                String message = "Case isOnlineHost TRUE, we simulate delete and create. values: " +
                                                        "info.disposed_generation_count = " + info.disposed_generation_count +
                                                        " disposedGenerationCount = " + disposedGenerationCount;
                                                // QAC EPP
                                                Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                                                Logger.CDMW_DEBUG_1_NOALERT(this.logger,
                                                        "A sample with handle ", handle,
                                                        " has been quickly deleted and created, " +
                                                                "a dispose has been missed: " +
                                                                "simulate a deletion.");                                                
                                                deletedOthersObs.add(handle);

                                                this.notifyObserver(createdOthersObs,
                                                        updatedOthersObs,
                                                        deletedOthersObs);

                                                // clean all lists
                                                createdOthersObs.clear();
                                                updatedOthersObs.clear();
                                                deletedOthersObs.clear();
                                                handles.clear();
                                                handles.add(handle);

                                                // Due to a missed DDS dispose, the deletion has 
                                                // been notified: now notify the creation
                                                Logger.CDMW_DEBUG_9(this.logger,
                                                        "A sample with handle ", handle,
                                                        " is created: synchronise new obs and " +
                                                                "notify other observers.");

                                                // After the simulated deletion has been flushed, the
                                                // same sample is reported to existing observers as a
                                                // creation.
                                                createdOthersObs.put(handle, sample);
                                                this.knownHandles.put(handle, info.disposed_generation_count);
                                            } else {
                                                // QAC BPP
                                                String message = "Normal Case Values: " +
                                                        "isOnlineHost = " + isOnline +
                                                        " info.disposed_generation_count = " + info.disposed_generation_count +
                                                        " disposedGenerationCount = " + disposedGenerationCount;                                            
                                                // QAC EPP
                                                Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                                                Logger.CDMW_DEBUG_9(this.logger,
                                                        "A sample with handle ", handle,
                                                        " is updated: synchronise new obs and " +
                                                                "notify other observers.");

                                                // NOT_READ on a known instance means existing
                                                // observers have not seen this value yet, so it is
                                                // reported to them as an update.
                                                updatedOthersObs.put(handle, sample);
                                            }
                                        }
                                    } // end if VALID DATA
                                    // an alive sample with no valid data
                                    // can happen with NO_WRITER
                                    else {
                                        Logger.CDMW_INFO_NOALERT(this.logger,
                                                "A sample with handle " + handle +
                                                " is ALIVE (or NO_WRITERS)" +
                                                        " but data is not valid. Sample ignored.");
                                    }
                                } // end if not DISPOSED instance
                            } // end if LATEST sample
                        } // End of infos samples loop
                    }// end if data is not null
                } // end if read == RETCODE_OK
                // Other cases such as NO DATA or error are not relevant for specific 
                // observers != 1st observer.
                // Doesn't notify an exception!
                else {
                    // Also reached when the instance vanished between the knownHandles copy and
                    // this read.
                    Logger.CDMW_DEBUG_NOALERT(this.logger,
                            "A sample with handle " + handle + " is unreadable.");
                    
                }

                // release result of read
                if (null != dataSeq && null != dataSeq.value && //check it is not a NULL pointer (PB detected during tests)
                        dataSeq.value.length > 0) {
                    // The loan is returned once per handle, before the next read_instance reuses
                    // the same holders.
                    this.reader.return_loan(dataSeq, infoSeq);
                }

                // notify to other observers if we have reach a sufficient amount of data
                if ((MAX_DATA_NUMBER <= dataNb) || (knownHandlesSize == knownHandlesCounter)) {                    

                    // notify except for the new observer
                    this.notifyObserver(createdOthersObs,
                            updatedOthersObs,
                            deletedOthersObs);

                    // notify the new observer without other observers
                    if (topicObserver != null) {
                        // Existing observers are notified before the new observer gets its
                        // creations, so every observer is up to date before the next batch.
                        try {
                            topicObserver.onDataUpdate(createdNewObs,
                                    new TreeMap<Long, SessionStateChange>(),
                                    new ArrayList<Long>());
                        } catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(this.logger,
                                    "An observer throws an exception: " + e);
                        }
                    } else if (instanceObserver != null) {
                        // notify creations
                        for (Iterator<Map.Entry<Long, SessionStateChange>> createdIter =
                             createdNewObs.entrySet().iterator();
                             createdIter.hasNext(); ) {
                            try {
                                Map.Entry<Long, SessionStateChange> entry =
                                        createdIter.next();
                                instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                        entry.getKey(),
                                        entry.getValue());                                    
                            } catch (Throwable e) {
                                Logger.CDMW_INFO_NOALERT(this.logger,
                                        "An observer throws an exception: " + e);
                            }
                        }
                    }

                    // clean all lists
                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear();
                    createdNewObs.clear();
                    dataNb = 0;
                }//end of send if full slice of data
            } //end of for all known handle
        } catch (DataReaderException e) {
            // don't log DataReaderException messages as they have already been 
            // logged and trace it to avoid double logging
            if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (Throwable e) {
            if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        } finally {
            // Only the thread id is reset here. readMutex was already released right after the
            // copy.
            this.callBackTheadId = 0;
        }
    }

    /**
     * Return the last instanceValue of the instance
     * For this, the DataReader calls read_instance with the specified instance handle
     * @param handle the handle Id of the requested object
     * @return the value of the requested object
     * @exception DataReaderException
     */
    @Override
    public SessionStateChange readInstance(Long handle) {
        // Returns the latest valid rank-0 sample of an alive or no-writers instance, or null when
        // closing, for a bad or unregistered handle, or when DDS has no matching data. Any other
        // DDS error throws DataReaderException. Must not be called from this reader's own
        // notification callbacks.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        Logger.CDMW_DEBUG_9(this.logger, "Try to read instance with handle ", handle);

        SessionStateChangeSeqHolder dataSeq = new SessionStateChangeSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        SessionStateChange latestSample = null;

        // Only the callback paths set callBackTheadId, and they reset it to 0 in their finally
        // blocks. Java thread ids are positive, so 0 never matches a caller. An observer that
        // calls readInstance from inside one of its own notifications therefore gets a
        // DataReaderException, not a read. This check runs before readMutex is taken.
        if (Thread.currentThread().getId() == this.callBackTheadId) {
            String ERROR =
                    "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.";
            DataReaderException ex =
                    new DataReaderException(ERROR);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

        try {

            // Checked before touching reader, because close() sets reader to null under the same
            // lock.
            if (this.isExiting) {
                return null;
            }

            Logger.CDMW_DEBUG_9(this.logger,
                    "Read DDS instances: " +
                            "LENGTH_UNLIMITED, " +
                            "handle ", handle, ", " +
                            "ANY_SAMPLE_STATE, " +
                            "ANY_VIEW_STATE, " +
                            "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");

            // The instance is retrieved only if its lifecycle state is STATE_ALIVE or STATE_NOT_ALIVE_NO_WRITER
            // If the state is different, the returned code is NO_DATA
            // that means we didn't find any sample matching the instance handle
            int result = this.reader.read_instance(dataSeq,
                    infoSeq,
                    // -1 means ALL DATA (better for performances)
                    DDS.LENGTH_UNLIMITED.value,
                    handle,
                    // ANY_SAMPLE_STATE
                    DDS.ANY_SAMPLE_STATE.value,
                    // ANY_VIEW_STATE
                    DDS.ANY_VIEW_STATE.value,
                    // ALIVE_INSTANCE_STATE | NOT_ALIVE_NO_WRITERS_INSTANCE_STATE
                    DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

            if (result == DDS.RETCODE_OK.value) {
                if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
                    Logger.CDMW_DEBUG_9(this.logger,THERE_ARE,
                            dataSeq.value.length, SAMPLES_MATCH);

                    SessionStateChange sample = null;
                    SampleInfo info = null;

                    for (int i = 0; i < dataSeq.value.length; i++) {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];

                        // Only rank-0 samples are returned or queued. Historical samples are
                        // logged and ignored.
                        if (info.sample_rank == 0) {
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {

                                // read_instance marks every returned sample READ. The NOT_READ
                                // read in on_data_available_by_slice would then skip these
                                // samples, and observers would never hear about them. Queuing them
                                // here lets the next slice, or the next
                                // synchronizeNotFirstObserver, dispatch them through
                                // processAliveData.
                                this.dataQueueMutex.lock();
                                try {
                                    //append current sample to the data queue
                                    if (info.valid_data) {
                                        SampleData pair = new SampleData(info, sample);
                                        this.dataQueue.addLast(pair);
                                    } else {
                                        // A sample without valid data is still queued, with a null
                                        // payload, so the queue keeps the order of events.
                                        // processAliveData logs and drops such entries.
                                        SampleData pair = new SampleData(info, null);
                                        this.dataQueue.addLast(pair);
                                    }
                                } finally {
                                    this.dataQueueMutex.unlock();
                                }
                            }

                            // If several rank-0 samples come back, the last one in the sequence
                            // wins. An invalid-data sample never replaces an earlier valid one.
                            if (info.valid_data) {
                                latestSample = sample;
                            }
                        } else {
                            String MESSAGE = "A sample with handle " + handle +
                                    " has sample_rank > 0!" +
                                    " Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                        }
                    }

                    // release result of read
                    if (dataSeq.value.length > 0) {
                        // The loan is returned only after the samples have been queued or copied
                        // into latestSample.
                        this.reader.return_loan(dataSeq, infoSeq);
                    }
                } // end if DATA not null
            } // end if read_instance == RETCODE_OK
            else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
                //BAD_PARAMETER: handle is bad (not yet registered or already unregistered)
                latestSample = null;
            } else if (result == DDS.RETCODE_NO_DATA.value) {
                // No data matching the criteria
            } // an error occurred during DDS read_instance request
            else {
                // Any code other than OK, BAD_PARAMETER or NO_DATA is reported to the caller as an
                // exception.
                String message =
                        "An error has occured while reading: " +
                                this.returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }
        } catch (DataReaderException e) {
            // don't log DataReaderException messages as they have already been 
            // logged and trace it to avoid double logging
            throw e;
        } catch (Throwable e) {
            if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            String message =
                    "In read_instance with handle " + handle +
                            ", unexpected exception caught: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        } finally {
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
                "ReadInstance ok");
        // null here means either no data or an unknown handle. The caller cannot tell the two
        // apart.
        return latestSample;
    }

    /*---------------------------Data Processing------------------------------*/
    /**
     * Processes alive data passed in the provided parameter
     * This method stores this set locally in the hashmaps 'created' or 'updated' depending on the case, calls
     * notifyObserver() with these hashmaps holding data and empty the sets.
     * @param mutexLockNeeded set to true if caller does not have already locked dataQueueMutex
     * @param aDataQueue the list of samples to process
     */
    private void processAliveData(LinkedList<SampleData> aDataQueue, 
                                  boolean mutexLockNeeded) {
        // Turns alive samples into creation and update events, keyed by knownHandles. A handle not
        // yet known is always reported as a creation and then recorded. Entries are removed from
        // the front as they are processed. When isExiting becomes true, the remaining entries stay
        // in the queue.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // TreeMaps keep each batch in ascending handle order.
        Map<Long, SessionStateChange> created = new TreeMap<Long, SessionStateChange>();
        Map<Long, SessionStateChange> updated = new TreeMap<Long, SessionStateChange>();
        List<Long> deleted = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>();

        // true only for the shared dataQueue. The lock is then held for the whole drain, except
        // around notifications.
        if (mutexLockNeeded) {
            this.dataQueueMutex.lock();
        }

        try {
            // process all current samples
            while (!aDataQueue.isEmpty() && !isExiting) {
                // The queue is processed front to back, so events reach observers in the order the
                // samples were queued.
                SampleData pair = aDataQueue.removeFirst();
                
                SampleInfo info = pair.info;
                SessionStateChange data = pair.data;
                
                // Take the current sample 
                Long handle = info.instance_handle;

                // Rank and validity are checked before the statistics and the duplicate test, so
                // skipped samples never flush a batch.
                if (info.sample_rank != 0) {
                    String MESSAGE = "A sample with handle " + handle +
                            " has sample_rank > 0!" +
                            " Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                } else if (!info.valid_data) {
                    String MESSAGE = "A sample with handle " + handle +
                            " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                } else {
                    if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                        //Ce qu'on veut tracer
                        //Nombre de fois qu'une instance a été lue et prise depuis son abonnement
                        //Initialisation
                        if (!this.readMap.containsKey(handle)) {
                            this.readMap.put(handle, 1);
                            this.takeMap.put(handle, 0);
                        } else {
                            int counter = this.readMap.get(handle);
                            this.readMap.put(handle, counter + 1);
                        }
                        String functionName = "read processAliveData";
                        this.logStat(functionName, handle, info.source_timestamp);
                    }
                    
                    // Testing if handle is already present in the set (it means that we need 
                    // to notify about this before reading a second (or more) sample from
                    // this handle.
                    if (!handles.add(handle)) { 
                        //notify at the first occur notification is pending for current handle
                        if (mutexLockNeeded) {
                            // The queue lock is dropped while observers run, so user code never
                            // executes while dataQueueMutex is held. The finally block always
                            // takes it back, so the loop and the outer finally see the same lock
                            // state. When mutexLockNeeded is false, no lock is touched at all.
                            this.dataQueueMutex.unlock();
                        }

                        try {
                            this.notifyObserver(created, updated, deleted);
                            // clean all lists
                            created.clear();
                            updated.clear();
                            deleted.clear();
                            handles.clear();
                            handles.add(handle);                                
                        } finally {
                            if (mutexLockNeeded) {
                                this.dataQueueMutex.lock();
                            }
                        }
                    }
                                        
                    if (info.view_state == DDS.NEW_VIEW_STATE.value) {
                        // test if instance is already known
                        if (this.knownHandles.containsKey(handle)) {
                            // A NEW view state on a known handle means DDS sees a new generation
                            // of the instance. Either the generation count has moved, which means
                            // a dispose was missed, or the event is treated as an update.
                            Logger.CDMW_DEBUG_NOALERT(this.logger,
                                    "For handle ", handle, ", " +
                                            "NEW disposed_generation_count=", info.disposed_generation_count, ", " +
                                            "OLD disposed_generation_count=", this.knownHandles.get(handle));

                            // Warning: It occurs sometime that objects instance deletions
                            // are missed (and so disposed_generation_count is already 
                            // incremented) when they happened at the same time than their
                            // creation.
                            //
                            // In such cases, an object deletion must be simulated and notified before
                            // recreating it.
                            // QAC BPP
                            boolean isOnline = CommonDefs.isOnlineHost();
                            // A higher disposed_generation_count means the instance was disposed
                            // and recreated between two samples without a disposed sample being
                            // seen. Example: stored 2, sample 3, 3 - 2 = 1 > 0, so a deletion and
                            // then a creation are reported. On a host where
                            // CommonDefs.isOnlineHost() is false, the same sample is reported as a
                            // plain update.
                            if ((info.disposed_generation_count - this.knownHandles.get(handle)) > 0 &&
                                    isOnline) {
                                String message = "Case isOnlineHost TRUE, we simulate delete and create. values: " +
                                        "info.disposed_generation_count = " + info.disposed_generation_count +
                                        " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
                                // QAC EPP
                                Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                                Logger.CDMW_DEBUG_1_NOALERT(this.logger,
                                        "A sample with handle ", handle,
                                        " has been quickly deleted and created, " +
                                                "a dispose has been missed: " +
                                                "simulate a deletion.");

                                // Due to a missed DDS dispose, 
                                // simulate the deletion by removing  
                                // handle from known handle and adding the handle into deleted list.
                                // First only notify dispose, then create the new object.
                                deleted.add(handle);

                                // The handle is removed before the deletion is flushed and put
                                // back below with the new count. The next sample of this instance
                                // is then compared against the recreated generation, not the old
                                // one.
                                this.knownHandles.remove(handle);

                                if (mutexLockNeeded) {
                                    this.dataQueueMutex.unlock();
                                }

                                try {
                                    // The deletion must reach observers before the creation of the
                                    // same handle. That is why this batch is flushed alone, before
                                    // created.put below.
                                    this.notifyObserver(created, updated, deleted);
                                    // clean all lists
                                    created.clear();
                                    updated.clear();
                                    deleted.clear();
                                    handles.clear();
                                    handles.add(handle);                                
                                } finally {
                                    if (mutexLockNeeded) {
                                        this.dataQueueMutex.lock();
                                    }
                                }

                                // now that Dispose has been notified, create the 
                                // new object.
                                Logger.CDMW_DEBUG_9(this.logger,
                                        "The instance having ", handle,
                                        " as handle has been created.");
                                created.put(handle, data);
                                // add handle in the map if not yet added
                                this.knownHandles.put(handle, info.disposed_generation_count);
                            } else {
                                String message = "Normal Case Values: " +
                                        "isOnlineHost = " + isOnline +
                                        " info.disposed_generation_count = " + info.disposed_generation_count +
                                        " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
                                                       
                                Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                                Logger.CDMW_DEBUG_9(this.logger,
                                        "The instance having ", handle,
                                        " as handle has been updated.");
                                // update the set of updated instances
                                updated.put(handle, data);
                            }
                        } else {
                            // update the set of created instances
                            Logger.CDMW_DEBUG_9(this.logger,
                                    "The instance having ", handle,
                                    " as handle has been created.");
                            // Only a real creation records the generation count. Updates keep the
                            // count stored when the instance was created.
                            created.put(handle, data);
                            // add handle in the map if not yet added
                            this.knownHandles.put(handle, info.disposed_generation_count);
                        }
                    } else {
                        // update the set of updated instances
                        if (this.knownHandles.containsKey(handle)) {
                            // NOT_NEW on a known handle is the normal update path.
                            Logger.CDMW_DEBUG_9(this.logger,
                                    "The instance having ", handle,
                                    " as handle has been updated.");
                            updated.put(handle, data);
                        } else {
                            // An unknown instance with a NOT_NEW view state:
                            // here we simulate a creation!
                            Logger.CDMW_DEBUG_NOALERT(this.logger,
                                    "A sample with handle ", handle,
                                    " is NOT_NEW and UNKNOWN: simulate a creation.");

                            // update the set of created instances
                            created.put(handle, data);
                            // add handle in the map if not yet added
                            this.knownHandles.put(handle, info.disposed_generation_count);
                        }
                    }
                } // end if VALID data
            }   //end of while on samples in dataQueue
        } finally {
            // The final flush runs after the lock is released, so observers are never called with
            // dataQueueMutex held.
            if (mutexLockNeeded) {
                this.dataQueueMutex.unlock();
            }
        }

        // notifyObserver does nothing when created/updated/deleted are empty
        this.notifyObserver(created, updated, deleted);
        // Events pending after the loop are flushed in the notifyObserver call just above.
        // notifyObserver sends nothing when all three collections are empty.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    /*----------------------------DDS LISTENER CALL BACKS------------------------------*/
    // ALL DATA
    /**
     * Method called when the topic is disposed.
     */
    public void on_all_data_disposed(Topic aTopic) {
        // DDS calls this through the topic listener, and synchronize calls it directly after
        // releasing obsMutex. Every observer is told, and then knownHandles and the queue are
        // emptied. The next sample of any instance is then reported as a creation.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_INFO_NOALERT(this.logger,
                "All data disposed on this topic, start observers notification");

        // To synch with thread issue between on_data_available and close
        this.obsMutex.lock();
        try {
            for (Iterator<AbstractTopicObserver<SessionStateChange>> topicIter =
                 topicObservers.iterator();
                 topicIter.hasNext(); ) {
                AbstractTopicObserver<SessionStateChange> topicObserver = topicIter.next();
                try {
                    // this can result in a deadlock if the onAllDataDisposed() call back is
                    // synch with a call to observers methods
                    topicObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger,
                            "An observer throws an exception:" + e);
                }
            }

            for (Iterator<AbstractInstanceObserver<SessionStateChange>> instanceIter =
                 instanceObservers.iterator();
                 instanceIter.hasNext(); ) {
                AbstractInstanceObserver<SessionStateChange> instanceObserver =
                        instanceIter.next();
                try {
                    // this can result in a deadlock if the onAllDataDisposed() call back is
                    // synch with a call to observers methods
                    instanceObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger,
                            "An observer throws an exception:" + e);
                }
            }

            // clear all created data
            this.knownHandles.clear();

            // clear data queue
            this.dataQueueMutex.lock();
            try {
                // Queued samples refer to instances that no longer exist, so they are dropped
                // rather than dispatched.
                this.dataQueue.clear();
            } finally {
                this.dataQueueMutex.unlock();
            }
        } finally {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    // INCONSISTENT TOPIC
    /**
     * Method called when a new DataSharer with an uncompatible QoS tries to
     * subscribe.
     */
    public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus aStatus) {
        Logger.CDMW_INFO_NOALERT(this.logger,
                "on_inconsistent_topic call back was called by DDS on this topic !");
    }

    // DATA AVAILABLE
    /**
     * Method called when the data reader is altered by any publisher
     * SampleSateKind : NOT_READ/READ
     * ViewStateKind : NEW/NOT_NEW
     * InstanceStateKind : ALIVE/NOT_ALIVE_DISPOSED/NOT_ALIVE_NO_WRITERS
     */
    public void on_data_available(DataReader the_reader) {
        // DDS data-available callback. It blocks on obsMutex while an addObserver is
        // synchronizing, so live data never interleaves with the initial dispatch to a new
        // observer.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                "DDS notification: data changed on this topic.");

        // To synch with thread issue between on_data_available and close
        boolean finished = false;
        this.obsMutex.lock();
        try {
            while (!finished && !this.isExiting) {
                // obsMutex stays held across all slices. The observer sets cannot change
                // mid-dispatch, and close() (through deleteObservers) waits until this loop has
                // finished. Slices of 10 keep each DDS read and take bounded.
                finished = !on_data_available_by_slice(the_reader, 10);
            }
        } finally {
            this.obsMutex.unlock();
        }
    }

    // DATA AVAILABLE
    /**
     * Processes at most sampleSize deleted and sampleSize alive samples
     * SampleSateKind : NOT_READ/READ
     * ViewStateKind : NEW/NOT_NEW
     * InstanceStateKind : ALIVE/NOT_ALIVE_DISPOSED/NOT_ALIVE_NO_WRITERS
     * @return true if there may be more data to handle
     */
    public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize) {
        // Runs one slice: queued samples first, then the take of disposed samples, then the read
        // of unread alive samples. Deletions are notified before alive data. Returns true when
        // either DDS call filled sampleSize, meaning there may be more to process.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                "DDS notification: data changed on this topic.");
        // less than "full slice" of data
        boolean result = false;
        // Marks this thread as the callback thread, so readInstance refuses to run from observer
        // code called below.
        this.callBackTheadId = Thread.currentThread().getId();

        // alive and dead samples are processed separately.

        SessionStateChangeSeqHolder dataSeqAlive =
                new SessionStateChangeSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = DDS.RETCODE_NO_DATA.value;

        SessionStateChangeSeqHolder dataSeqDeletions =
                new SessionStateChangeSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;
        try {
            // If no more observer (that may have been removed in the callback of
            // a previous notification), we stop notifications
            if (this.noObserverSet) {
                return result;
            }

            Logger.CDMW_DEBUG_9(this.logger,
                    "DDS notification: data changed on this topic.");
            // if needed handle data already stored in the queue   
            // Note: mutex is locked for thread synchronisation
            this.processAliveData(dataQueue, true);

            // not use synchronized in order to allow use take/read in the call-back
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
            // Only the DDS take and read run under readMutex. It is released before observers are
            // notified, so an observer callback never runs while readMutex is held.
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
           
            try {
                if (this.isExiting) {
                    // Returning true while closing is harmless: on_data_available's loop also
                    // tests isExiting and stops.
                    return true;
                }
                // take disposed samples
                Logger.CDMW_DEBUG_9(this.logger,
                        "Take DDS instances: " +
                                "LENGTH_UNLIMITED, " +
                                "ANY_SAMPLE_STATE, " +
                                "ANY_VIEW_STATE, " +
                                "NOT_ALIVE_DISPOSED_INSTANCE_STATE.");

                // take with ANY sample state removes every sample of disposed instances from the
                // reader cache, whether or not it was read before, so a later read does not report
                // them again.
                resultDeletions = this.reader.take(dataSeqDeletions,
                        infoSeqDeletions,
                        sampleSize,
                        // ANY_SAMPLE_STATE
                        DDS.ANY_SAMPLE_STATE.value,
                        // ANY_VIEW_STATE
                        DDS.ANY_VIEW_STATE.value,
                        // NOT_ALIVE_DISPOSED_INSTANCE_STATE
                        DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                // Alive data is read with NOT_READ only. read marks the returned samples READ, so
                // each sample is dispatched at most once by this path. Samples already marked READ
                // by readInstance reach observers through dataQueue instead.
                Logger.CDMW_DEBUG_9(this.logger,
                        "Read DDS instances: " +
                                "LENGTH_UNLIMITED, " +
                                "NOT_READ_SAMPLE_STATE, " +
                                "ANY_VIEW_STATE, " +
                                "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");

                // the instances retrieved here are not deleted, 
                // they will be notified as created or updated
                // - Do NOT use read_instance with MAX_SAMPLES = length, SampleStateKind.ANY_SAMPLE_STATE 
                //   with state operators SampleStateKind.NOT_READ_SAMPLE_STATE, ViewStateKind.NOT_NEW_VIEW_STATE  
                //   because it is not working fine when the same instance is updated in a short 
                //   period of time:
                //   ie.: both are in NOT_READ state but in time order state must be respected.
                
                resultAlive = this.reader.read(dataSeqAlive,
                        infoSeqAlive,
                        // set at sampleSize to send one bloc of data per slice
                        sampleSize,
                        // NOT_READ_SAMPLE_STATE
                        DDS.NOT_READ_SAMPLE_STATE.value,
                        // ANY_VIEW_STATE
                        DDS.ANY_VIEW_STATE.value,
                        // ALIVE_INSTANCE_STATE | NOT_ALIVE_NO_WRITERS_INSTANCE_STATE
                        DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
            } finally {
                Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
                this.readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
            }

            // then compute the result of read and take sequences
            // deletions are notified directly to observers
            if (resultDeletions == DDS.RETCODE_OK.value) {
                if ((dataSeqDeletions != null) && (dataSeqDeletions.value != null) &&
                        (dataSeqDeletions.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(this.logger,THERE_ARE,
                            dataSeqDeletions.value.length, SAMPLES_MATCH, " (deletion)");

                    Map<Long, SessionStateChange> created =
                            new TreeMap<Long, SessionStateChange>();
                    Map<Long, SessionStateChange> updated =
                            new TreeMap<Long, SessionStateChange>();
                    List<Long> deleted = new ArrayList<Long>();

                    //require to repeat the operation while there is data to handle
                    result = (result || (dataSeqDeletions.value.length >= sampleSize));

                    // The slice is reported as possibly incomplete when either sequence came back
                    // full. Example: sampleSize 10, take returns 10 disposed samples and read
                    // returns 4, so the result is true and on_data_available runs another slice.
                    // With 7 and 4, the result stays false and the loop ends.
                    for (int i = 0; i < dataSeqDeletions.value.length; i++) {
                        SampleInfo info = infoSeqDeletions.value[i];

                        Long handle = info.instance_handle;

                        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                            //Ce qu'on veut tracer
                            //Nombre de fois qu'une instance a été lue et prise depuis son abonnement
                            //Initialisation
                            if (!this.takeMap.containsKey(handle)) {
                                this.readMap.put(handle, 0);
                                this.takeMap.put(handle, 1);
                            } else {
                                int counter = this.takeMap.get(handle);
                                this.takeMap.put(handle, counter + 1);
                            }
                            String functionName = "take on_data_available_by_slice";
                            this.logStat(functionName, handle, info.source_timestamp);
                        }
                        
                        // Only take first sample. We don't process previously updated
                        // samples!
                        if (info.sample_rank != 0) {
                            String MESSAGE = "A sample with handle " + handle +
                                    " has sample_rank > 0!" +
                                    " Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                        } else {
                            // Only handles present in knownHandles produce a deletion. An instance
                            // created and disposed before it was ever dispatched is dropped with
                            // an info log.
                            if (this.knownHandles.containsKey(handle)) {
                                Logger.CDMW_DEBUG_9(this.logger,
                                        "A sample with handle ", handle, " is deleted.");
                                
                                // Remove the instance from known handle list (cache) and update
                                // deleted list
                                deleted.add(handle);
                                this.knownHandles.remove(handle);

                                // sample_state: 1 = READ, 2 = NOT_READ
                                // view_state: 1 = NEW, 2 = NOT_NEW
                                if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) &&
                                        (info.view_state == DDS.NOT_NEW_VIEW_STATE.value)) {
                                    Logger.CDMW_DEBUG_1_NOALERT(this.logger,
                                            "The sample with handle ", handle,
                                            " has been deleted. This sample was not in a nominal state: " +
                                                    "NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                                } else if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) &&
                                        (info.view_state == DDS.NEW_VIEW_STATE.value)) {
                                    Logger.CDMW_DEBUG_1_NOALERT(this.logger,
                                            "The sample with handle ", handle,
                                            " has been deleted. This sample was not in a nominal state: " +
                                                    "NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
                                } else if ((info.sample_state == DDS.READ_SAMPLE_STATE.value) &&
                                        (info.view_state == DDS.NEW_VIEW_STATE.value)) {
                                    String MESSAGE = "The sample with handle " + handle +
                                            " has been deleted. This sample was not in a nominal state: " +
                                            "READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                    Logger.CDMW_DEBUG_NOALERT(this.logger, MESSAGE);
                                } else {
                                    Logger.CDMW_DEBUG_1_NOALERT(this.logger,
                                            "The sample with handle ", handle,
                                            " has been deleted. This sample was not in a nominal state: " +
                                                    "READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                                }
                            } else {
                                // The instance is not known: no deletion is notified
                                String MESSAGE = "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)";
                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                            }
                        } // end else if sample_rank >
                    } // end of all data (deletions) loop

                    // Observers are notified before the loan is returned, while the sequences are
                    // still valid. created and updated are empty here, so only deletions are sent.
                    this.notifyObserver(created, updated, deleted);

                    // release result of take
                    if (dataSeqDeletions.value.length > 0) {
                        this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                    }
                } // end if data deletions not null
            } // end if retCodetake == RETCODE_OK
            else if (resultDeletions == DDS.RETCODE_NO_DATA.value) {
                // "No data" is just fine. When we access the information, the lifecycle 
                // state could have changed.
            } // Other errors when taking termination life sycle data (deletions)
            else {
                String message = "An exception has occured while reading: " +
                        this.returnCodeToString(resultDeletions);
                Logger.CDMW_INFO_NOALERT(this.logger, message);
                // Errors from a DDS callback are not thrown back into DDS. They are logged and
                // passed to the registered error handlers, and the slice goes on to the alive
                // samples.
                this.notifyErrorhandler(message);
            }

            // compute alive data
            if (resultAlive == DDS.RETCODE_OK.value) {
                if ((dataSeqAlive != null) && (dataSeqAlive.value != null) &&
                        (dataSeqAlive.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(this.logger,THERE_ARE,
                            dataSeqAlive.value.length, SAMPLES_MATCH, " (alive)");

                    // All samples here are alive: they are processed through
                    // processAliveData, as the samples of the data queue.
                    LinkedList<SampleData> aDataQueue
                            = new LinkedList<SampleData>();
                    //require to repeat the operation while there is data to handle
                    result = (result || (dataSeqAlive.value.length >= sampleSize));

                    for (int i = 0; i < dataSeqAlive.value.length; i++) {
                        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                            CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger, "Creation or update " +
                                    "source_timestamp = " + infoSeqAlive.value[i].source_timestamp.sec +
                                    " (sec)," + infoSeqAlive.value[i].source_timestamp.nanosec +
                                    " (nanosec), reception_timestamp = " + infoSeqAlive.value[i].reception_timestamp.sec +
                                    " (sec), " + infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
                        }
                        // Samples are copied into a local queue and processed with mutexLockNeeded
                        // false. This local list is not shared, so dataQueueMutex is not needed
                        // for it.
                        SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
                        aDataQueue.addLast(pair);
                    }

                    // Note: mutex not locked for thread synchronisation
                    this.processAliveData(aDataQueue,false);

                    // release result of read
                    if (dataSeqAlive.value.length > 0) {
                        this.reader.return_loan(dataSeqAlive, infoSeqAlive);
                    }
                } // end if data not null
            } // end if read == RETCODE_OK
            else if (resultAlive == DDS.RETCODE_NO_DATA.value) {
                // "No data" is just fine. When we access the information, the lifecycle 
                // state could have changed to DISPOSED.
            } // error on read alive data
            else {
                String message = "An exception has occured while reading: " +
                        this.returnCodeToString(resultAlive);
                Logger.CDMW_INFO_NOALERT(this.logger, message);
                this.notifyErrorhandler(message);
            }
        } catch (Throwable e) {
            // not a fatal error: loans are returned and error handlers notified
            if (null != dataSeqDeletions && null != dataSeqDeletions.value && 
                    dataSeqDeletions.value.length > 0) {
                this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }
            
            if (null != dataSeqAlive && null != dataSeqAlive.value && 
                    dataSeqAlive.value.length > 0) {
                this.reader.return_loan(dataSeqAlive, infoSeqAlive);
            }

            String message = UNEXPECTED_EXCEPTION + e;
            Logger.CDMW_INFO_NOALERT(this.logger, message);
            // Any unexpected exception ends this slice and returns false after the loans are
            // returned. Error handlers are told instead of DDS.
            this.notifyErrorhandler(message);
        } finally {
            // Reset so that readInstance from other threads, or from this thread once the callback
            // is over, is not refused.
            this.callBackTheadId = 0;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
                "on_data_available ok");
        return result;
    }

    /*----------------------------ErrorHandler handling-----------*/
    /**
     * Add a new error handler to the Set in DataReader
     * @param obs the new ErrorHandler to insert
     */
    public void addErrorHandler(ErrorHandler obs) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an error handler in this CofDataReader.");
            this.errorHandlers.add(obs);
        } finally {
            this.errorHandlerMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Delete an specific error handler of the Set in DataReader
     * @param obs the ErrorHandler to remove
     */
    public void deleteErrorHandler(ErrorHandler obs) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an error handler of this CofDataReader.");
            this.errorHandlers.remove(obs);
        } finally {
            this.errorHandlerMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Delete ALL error handlers of the Set in DataReader
     */
    public void deleteErrorHandlers() {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove all error handlers of this CofDataReader.");
            this.errorHandlers.clear();
        } finally {
            this.errorHandlerMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Notify error handler
     * @param error: The description of the error
     */
    private void notifyErrorhandler(String error) {
        // Each handler receives the topic name and the message. A handler exception is logged and
        // does not stop the others.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.errorHandlerMutex.lock();
        try {
            for (Iterator<ErrorHandler> errorHandlersIter =
                 this.errorHandlers.iterator();
                 errorHandlersIter.hasNext(); ) {

                ErrorHandler errorHandler = errorHandlersIter.next();
                Logger.CDMW_DEBUG_9(this.logger, "Notify a errorHandler");
                try {
                    errorHandler.onReadError(topicName, error);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger,
                            "An observer throws an exception:" + e);
                }
            }
        } finally {
            this.errorHandlerMutex.unlock();
        }
    }

    /*----------------------------Observer handling-----------*/
    /**
     * Add a new observer to the Set in DataReader. The new observer is first
     * synchronized with the current data
     * @param obs the new Observer to insert
     */
    public void addObserver(AbstractTopicObserver<SessionStateChange> obs)
            throws DataReaderException {

        // synchronize runs before the add. If it throws, the finally block only unlocks, and the
        // observer is left out. updateNoObserverSet runs after the add, so the first-observer path
        // is chosen only once.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");

            // if synchronization fails, observer is not added and an exception is thrown
            this.synchronize(obs, null);
            // Update the observer list
            this.topicObservers.add(obs);
            // update the boolean value to match observer state
            this.updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Add a new observer to the Set in DataReader. The new observer is first
     * synchronized with the current data
     * @param obs the new Observer to insert
     */
    public void addObserver(AbstractInstanceObserver<SessionStateChange> obs)
            throws DataReaderException {

        // Same sequence as the topic-observer overload, with the instance observer passed as the
        // second argument to synchronize.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");

            // if synchronization fails, observer is not added and an exception is thrown
            this.synchronize(null, obs);
            // Update the observer list
            this.instanceObservers.add(obs);
            // update the boolean value to match observer state
            this.updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Delete an specific observer of the Set in DataReader
     * @param obs the Observer to remove
     */
    public void deleteObserver(AbstractTopicObserver<SessionStateChange> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");
            this.topicObservers.remove(obs);
            // Removing the last observer sets noObserverSet. Later slices then return immediately,
            // and the next addObserver takes the first-observer path again.
            this.updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Delete an specific observer of the Set in DataReader
     * @param obs the Observer to remove
     */
    public void deleteObserver(AbstractInstanceObserver<SessionStateChange> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");
            this.instanceObservers.remove(obs);
            this.updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Delete all observers of the Set in DataReader
     */
    public void deleteObservers() {
        // Called by close(). It waits on obsMutex for a dispatch in progress to finish.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove all obs of this CofDataReader.");
            this.topicObservers.clear();
            this.instanceObservers.clear();
            this.updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Update the boolean flag of the reader to provide a fast answer of the presence or not of
     * any observer binded to this DataReader
     */
    private void updateNoObserverSet() {
        // Also called from the constructor. The observer sets are created by their field
        // initializers, so noObserverSet starts true.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty()) {
            this.noObserverSet = true;
        } else {
            this.noObserverSet = false;
        }
    }

    /**
     * @return int: The maximum number of instances set in the data reader
     */
    public int getMaxInstancesNumber() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        return this.maxInstancesNumber;
    }

    public void on_requested_deadline_missed(DataReader the_reader,
                                             RequestedDeadlineMissedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger,
                "on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    public void on_requested_incompatible_qos(DataReader the_reader,
                                              RequestedIncompatibleQosStatus status) {
        Logger.CDMW_INFO_NOALERT(this.logger,
                "on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    public void on_sample_rejected(DataReader the_reader,
                                   SampleRejectedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger,
                "on_sample_rejected call back was called by DDS on this topic !");

    }

    public void on_liveliness_changed(DataReader the_reader,
                                      LivelinessChangedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger,
                "on_liveliness_changed call back was called by DDS on this topic !");

    }

    public void on_subscription_matched(DataReader the_reader,
                                        SubscriptionMatchedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger,
                "on_subscription_matched call back was called by DDS on this topic !");

    }

    public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
        Logger.CDMW_INFO_NOALERT(this.logger,
                "on_sample_lost call back was called by DDS on this topic !");

    }

    /**
     * Writes one trace line per sample. Example: "Track" in domain 0, handle 42, read 3 times and
     * never taken, gives "CDR_read processAliveData Track_0 42 3 0 <sec> <nanosec>".
     */
    private void logStat(String aFunctionName,
                         long aHandle, Time_t aSrcTimestamp) {

        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDR_" +
                    aFunctionName + " " +
                    this.topicName + "_" + this.domainId + " " +
                    aHandle + " " +
                    this.readMap.get(aHandle) + " " +
                    this.takeMap.get(aHandle) + " " +
                    aSrcTimestamp.sec + " " +
                    aSrcTimestamp.nanosec);
        }
    }
}

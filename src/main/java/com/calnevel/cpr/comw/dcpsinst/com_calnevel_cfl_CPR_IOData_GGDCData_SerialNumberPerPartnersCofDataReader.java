/*
 * Adapts a typed DDS reader of SerialNumberPerPartners samples into observer notifications of
 * instance creation, update and deletion, each keyed by instance handle. DDS calls
 * on_data_available, which works through slices of ten samples. Disposed samples are taken and
 * reported as deletions. Unread alive samples are read and turned into creations or updates by
 * processAliveData, and notifyObserver delivers every batch. knownHandles records each handle
 * already reported as alive, dataQueue holds unread samples that readInstance met early, and
 * adding an observer first replays the reader's current contents to it.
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

import com.calnevel.cfl.CPR.IOData.GGDCData.SerialNumberPerPartners;
import com.calnevel.cfl.CPR.IOData.GGDCData.SerialNumberPerPartnersDataReader;
import com.calnevel.cfl.CPR.IOData.GGDCData.SerialNumberPerPartnersSeqHolder;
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
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.omg.CORBA.LocalObject;

/**
 * This object is both the reader the application uses (observers, error handlers, readInstance)
 * and the DDS listener of its own data reader and topic, so every DDS callback for this topic
 * arrives here. Four mutexes split the shared state. readMutex guards the reads and takes in
 * readInstance, synchronizeFirstObserver and on_data_available_by_slice, and the listener teardown
 * in close. obsMutex guards the observer sets and notification rounds, dataQueueMutex guards
 * dataQueue, and errorHandlerMutex guards errorHandlers.
 */
public class com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersCofDataReader
        extends LocalObject
        implements
        AbstractDataReader<SerialNumberPerPartners>,
        DataReaderListener,
        ExtTopicListener
{
    /**
     * A DDS sample info with its data (null when the data is not valid).
     */
    class SampleData
    {

        /**
         * DDS metadata of the queued sample; processAliveData reads its instance_handle,
         * sample_rank, valid_data, view_state and disposed_generation_count to decide how the
         * sample is notified.
         */
        SampleInfo info;

        /**
         * readInstance leaves this null for samples without valid data; processAliveData tests
         * info.valid_data, not this field, before using it.
         */
        SerialNumberPerPartners data;

        public SampleData(SampleInfo anInfo, SerialNumberPerPartners aData) {
            info = anInfo;
            data = aData;
        }
    }

    private static final long serialVersionUID = -4996671092404493901L;

    /**
     * Topic this reader belongs to. synchronize installs this object as its listener once, and
     * close detaches that listener and sets the field to null.
     */
    private Topic topic;

    /**
     * Known instance handles with their disposed_generation_count.
     */
    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

    /**
     * Appended to topicName to build dataStoreName, and printed after an underscore in each
     * logStat line.
     */
    private /* readonly */ int domainId;

    /**
     * Also passed as the topic argument of every ErrorHandler.onReadError call.
     */
    private /* readonly */ String topicName;

    /**
     * topicName followed directly by domainId with no separator; for example, topic "Track" in
     * domain 5 gives "Track5". It names the logger and is returned by getInstanceIdentifier.
     */
    private /* readonly */ String dataStoreName;

    private /* readonly */ Logger logger;

    /**
     * Observers that receive created, updated and deleted collections in a single call per batch;
     * the set is changed only under obsMutex.
     */
    private Set<AbstractTopicObserver<SerialNumberPerPartners>> topicObservers = new HashSet<AbstractTopicObserver<SerialNumberPerPartners>>();

    /**
     * Observers called once per handle with a DataUpdateEvent; the set is changed only under
     * obsMutex.
     */
    private Set<AbstractInstanceObserver<SerialNumberPerPartners>> instanceObservers = new HashSet<AbstractInstanceObserver<SerialNumberPerPartners>>();

    /**
     * Handlers told about read errors by on_data_available_by_slice, which reports errors to them
     * instead of throwing; guarded by errorHandlerMutex.
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

    /**
     * True when both observer sets are empty; updateNoObserverSet recomputes it after each change.
     * synchronize uses it to pick the replay path, and on_data_available_by_slice returns at once
     * without reading while it is true.
     */
    private boolean noObserverSet;

    /**
     * Whether this object is the listener of the DDS data reader; synchronize sets it after a
     * successful set_listener, and close clears it.
     */
    private boolean ddsListenerSet;

    /**
     * Whether this object is the listener of the topic; set once by synchronize and cleared by
     * close.
     */
    private boolean topicListenerSet;

    /**
     * Typed DDS reader used by every read, take, read_instance and take_instance here; close sets
     * it to null while holding readMutex.
     */
    private SerialNumberPerPartnersDataReader reader;

    /**
     * Not read samples found by readInstance, processed later.
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

    /**
     * Serialises access to the DDS reader between the callback thread, readInstance, the
     * first-observer replay and close.
     */
    private Mutex readMutex = new Mutex();
    /**
     * Debug messages logged around each lock and unlock of readMutex, so waits on it can be traced
     * in the log.
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";
    
    /**
     * Held by addObserver, deleteObserver, deleteObservers, on_data_available and
     * on_all_data_disposed. Observers are therefore never added or removed during a notification
     * round, and synchronize always runs with it held.
     */
    private Mutex obsMutex = new Mutex();
    
    /**
     * Guards errorHandlers for additions, removals and the loop in notifyErrorhandler.
     */
    private Mutex errorHandlerMutex = new Mutex();

    /**
     * Guards dataQueue. processAliveData releases it around its notifyObserver calls, so observer
     * code does not run while it is held from there.
     */
    private Mutex dataQueueMutex = new Mutex();

    /**
     * Id of the thread currently running a callback (0 if none).
     */
    private long callBackTheadId;

    /**
     * Set first thing by close and never reset. The read loops, notifyObserver and
     * processAliveData test it to stop early, and takeInstance and readInstance return without
     * touching the reader.
     */
    private boolean isExiting;

    /**
     * resource_limits.max_instances from the reader QoS, fetched once in the constructor.
     */
    private int maxInstancesNumber;

    private Duration_t waitDuration = new Duration_t();

    /**
     * Per-handle read counters (performance statistics).
     */
    private Map<Long, Integer> readMap = new HashMap<Long, Integer>();

    /**
     * Per-handle take counters (performance statistics).
     */
    private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();

    /**
     * Text fragments shared by several log and exception messages below.
     */
    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
    private static final String THERE_ARE = "There are ";
    private static final String SAMPLES_MATCH = " samples matching criteria.";


    /**
     * Create a new data reader.
     *
     * @param aTopic : the DCPS corresponding topic
     * @param dcpsReader
     * @param aDomainId
     * @param aTopicName
     */
    public com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersCofDataReader(Topic aTopic,
            SerialNumberPerPartnersDataReader dcpsReader,
            int aDomainId,
            String aTopicName)
    {
        // The fields are stored before the logger is built, because the logger name is
        // dataStoreName, which needs topicName and domainId.
        domainId = aDomainId;
        topicName = aTopicName;
        reader = dcpsReader;
        topic = aTopic;
        isExiting = false;
        waitDuration.nanosec = 0;
        waitDuration.sec = 0;
        dataStoreName = topicName + domainId;
        logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                "Create a data reader with the dataStoreName " + dataStoreName);

        // Both observer sets are still empty here, so this sets noObserverSet to true and the
        // first addObserver takes the full replay path.
        updateNoObserverSet();
        ddsListenerSet = false;
        topicListenerSet = false;
        callBackTheadId = 0;

        // The QoS is read once, so later QoS changes on the reader do not reach
        // maxInstancesNumber.
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        reader.get_qos(dataReaderQosHolder);
        maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;
        readMap.clear();
        takeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Shuts the reader down. isExiting stops running loops and later reads, observers and error
     * handlers are dropped, queued samples are discarded, and the listeners are removed from the
     * reader and then the topic. Nothing resets isExiting, so the object stays inert afterwards.
     */
    public void
            close()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        
        Logger.CDMW_DEBUG_NOALERT(logger, "Going to unregister the calnevel data reader as data reader listener and delete observers.");
        // Set before anything else, so loops already running in a callback or a replay see it and
        // stop at their next check.
        isExiting = true;

        // deleteObservers takes obsMutex, so it waits for a notification round running in
        // on_data_available to end before the sets are cleared.
        deleteObservers();
        deleteErrorHandlers();
        dataQueueMutex.lock();
        try {
            dataQueue.clear();
        } finally {
            dataQueueMutex.unlock();
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        // Taking readMutex waits for any read or take already in progress, so the listener is
        // removed and the reader dropped while no such call is using it.
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        
                
        if (reader != null) {

            if (ddsListenerSet) {
                // A failed detach is only logged; the flag is cleared and the reader dropped
                // anyway.
                int result = reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value)
                    Logger.CDMW_INFO_NOALERT(
                            logger,
                            "Error while unset CofDataReader as listener of DataReader: "
                                    + returnCodeToString(result));
                ddsListenerSet = false;
            }
          
            reader = null;
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
        readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        readMap.clear();
        takeMap.clear();
        // The topic listener is detached after readMutex is released, once the reader side is
        // already gone.
        if (null != topic) {
            if (topicListenerSet) {
                int result = topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value)
                    Logger.CDMW_INFO_NOALERT(
                            logger,
                            "Error while unset CofDataReader as listener of Topic: "
                                    + returnCodeToString(result));
                topicListenerSet = false;
            }
           
            topic = null;
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

    }

    /**
     * Sends one batch. Topic observers get the three collections in one call. Then each instance
     * observer gets a CREATION call per created entry, an UPDATE call per updated entry and a
     * DELETION call with null data per deleted handle. Callers pass TreeMaps, so entries arrive in
     * ascending handle order. An exception from an observer is logged and the remaining calls
     * still happen.
     */
    private void notifyObserver(
            Map<Long, SerialNumberPerPartners> created,
            Map<Long, SerialNumberPerPartners> updated,
            List<Long> deleted)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // An empty batch notifies nobody, and so does any batch once close has begun; isExiting is
        // also tested in every loop below, so close can cut a round short.
        if ((created.size() > 0 || updated.size() > 0 || deleted.size() > 0)
                && !isExiting) {
            if (logger.isDebugEnabled()) {
                Logger.CDMW_DEBUG_9(logger,
                        "Notify " + created.size() + " created samples, "
                                + updated.size() + " updated samples and "
                                + deleted.size() + " deleted samples.");
            }
            // First notify the topic observers
            for (Iterator<AbstractTopicObserver<SerialNumberPerPartners>> iter = topicObservers
                    .iterator(); iter.hasNext() && !isExiting;) {
                try {
                    @SuppressWarnings("unchecked")
                    AbstractTopicObserver<SerialNumberPerPartners> obs = iter.next();
                    obs.onDataUpdate(created, updated, deleted);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger,
                            "An observer throws an exception: " + e);
                }

            }

            // Now notify the instance observers
            for (Iterator<AbstractInstanceObserver<SerialNumberPerPartners>> iter1 = instanceObservers
                    .iterator(); iter1.hasNext() && !isExiting;) {
                // Each instance observer sees every creation, then every update, then every
                // deletion of the batch. With created {5}, updated {7} and deleted [9], the calls
                // are CREATION 5, UPDATE 7, DELETION 9.
                AbstractInstanceObserver<SerialNumberPerPartners> obs = iter1.next();

                for (Iterator<Map.Entry<Long, SerialNumberPerPartners>> iter2 = created
                        .entrySet().iterator(); iter2.hasNext() && !isExiting;) {
                    try {
                        Map.Entry<Long, SerialNumberPerPartners> entry = iter2.next();
                        obs.onDataUpdate(
                                DataUpdateEvent.CREATION,
                                entry.getKey(),
                                entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(
                                logger,
                                "An observer throws an exception: " + e);
                    }

                }

                for (Iterator<Map.Entry<Long, SerialNumberPerPartners>> iter2 = updated
                        .entrySet().iterator(); iter2.hasNext() && !isExiting;) {
                    try {
                        Map.Entry<Long, SerialNumberPerPartners> entry = iter2.next();
                        obs.onDataUpdate(
                                DataUpdateEvent.UPDATE,
                                entry.getKey(),
                                entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(
                                logger,
                                "An observer throws an exception: " + e);
                    }

                }

                for (Iterator<Long> iter2 = deleted.iterator(); iter2.hasNext() && !isExiting;) {
                    try {
                        Long handle = iter2.next();
                        obs.onDataUpdate(
                                DataUpdateEvent.DELETION,
                                handle,
                                null);
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(
                                logger,
                                "An observer throws an exception: " + e);
                    }

                }

            }
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

    }

    /**
     * Returns dataStoreName, that is, topicName followed by domainId.
     */
    public String
            getInstanceIdentifier()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return dataStoreName;
    }

    /**
     * Turns a DDS return code into its constant name for log and exception messages; any code
     * outside the listed constants gives "UNKNOWN".
     */
    protected String
            returnCodeToString(int code)
    {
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
     * Takes the read, disposed samples of an instance.
     *
     * @param handle
     * @return 0 on success, 1 if the take failed
     */
    protected int
            takeInstance(long handle)
    {
        // Takes the samples of one instance that are already READ while the instance is
        // NOT_ALIVE_DISPOSED, so later reads no longer return them. The taken data is not used,
        // and on success the loan is returned at once. Any code other than OK, including NO_DATA
        // when the instance changed since it was read, is logged and gives RETCODE_ERROR. An
        // exception is rethrown as DataReaderException after the loan is returned.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // the DDS return code (NO_DATA)
        int result = DDS.RETCODE_NO_DATA.value;

        int retCode = DDS.RETCODE_OK.value;
        
        // After close starts, reader may already be null, so OK is returned without any take.
        if (isExiting) {
            return retCode;
        }
                
        // New holders for each call, so the loan test in the catch block only sees this take's
        // sequences.
        SerialNumberPerPartnersSeqHolder dataSeq = new SerialNumberPerPartnersSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        try {
            // LENGTH_UNLIMITED, READ_SAMPLE_STATE, ANY_VIEW_STATE,
            // NOT_ALIVE_DISPOSED_INSTANCE_STATE
            result = reader.take_instance(
                    dataSeq,
                    infoSeq,
                    DDS.LENGTH_UNLIMITED.value,
                    handle,
                    DDS.READ_SAMPLE_STATE.value,
                    DDS.ANY_VIEW_STATE.value,
                    DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value
                    );
            if (result != DDS.RETCODE_OK.value) {
                String MESSAGE = "take_instance failed with code "
                        + returnCodeToString(result)
                        + ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                retCode = DDS.RETCODE_ERROR.value;
            } else {
                if (dataSeq.value != null && dataSeq.value.length > 0) {
                    // The loan is returned only when at least one sample came back.
                    reader.return_loan(dataSeq, infoSeq);
                }
            }
        } catch (Throwable e) {
            // In case of exception return the loan:
            if (dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }
        return retCode;
    }

    /**
     * Prepares the arrival of a new observer; when called from addObserver, exactly one of the two
     * arguments is non-null. The first successful call installs this object as topic listener and
     * as reader listener. Every call then replays the reader's contents to the new observer:
     * synchronizeFirstObserver runs when no observer exists yet, synchronizeNotFirstObserver
     * otherwise. It runs with obsMutex held by addObserver, and a failed set_listener throws
     * DataReaderException before the observer is added.
     */
    protected void
            synchronize(
                    AbstractTopicObserver<SerialNumberPerPartners> topicObserver,
                    AbstractInstanceObserver<SerialNumberPerPartners> instanceObserver)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // the DDS return code
        int result = DDS.RETCODE_OK.value;

        // DDS listener for topic
        int status = 0;
        if (!topicListenerSet) {
            // The following should only be performed the first time on Topic
            // listener

            Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");
            // Checked before the topic listener is installed: when the all-data-disposed status is
            // already raised, on_all_data_disposed is called directly here.
            status = topic.get_status_changes();

            // ALL_DATA_DISPOSED_TOPIC_STATUS
            if ((DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value & status) != 0) {
                /*
                 * To check if all data disposed is set, internal Mutex must be
                 * unlocked to avoid a deadlock
                 */
                AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
                topic.get_all_data_disposed_topic_status(statusHolder);
                {
                    Logger.CDMW_DEBUG_9(
                            logger,
                            "AllDataDisposedTopicStatus: "
                                    + statusHolder.value.total_count);
                }

                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
                // addObserver holds obsMutex, and on_all_data_disposed locks it again, so it is
                // released for the call and relocked afterwards; addObserver's finally block then
                // unlocks it as usual.
                obsMutex.unlock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");

                on_all_data_disposed(topic);

                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
                obsMutex.lock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
            }

            // ALL_DATA_DISPOSED_TOPIC_STATUS | DATA_AVAILABLE_STATUS
            result = topic.set_listener(
                    this,
                    DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);

            if (result != DDS.RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: "
                        + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            // Set only after success, so a failed attempt is tried again by the next addObserver.
            topicListenerSet = true;
        }

        // DDS listener for data reader:
        // - Set even if there are already observers.
        if (!ddsListenerSet) {
            Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");
            // DATA_AVAILABLE_STATUS
            result = reader.set_listener(
                    this,
                    DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: "
                        + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            ddsListenerSet = true;
        }
        // noObserverSet still describes the sets without the new observer, because addObserver
        // adds it only after synchronize returns.
        if (noObserverSet) {
            synchronizeFirstObserver(topicObserver, instanceObserver);
        } else {
            synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }
        Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,
                "New observer synchronisation ok");
    }

    /**
     * Replays everything the reader holds to the first observer, all under readMutex. It clears
     * knownHandles and dataQueue, then repeats a read of samples in any state until NO_DATA, or
     * until a handle already recorded in this scan comes back. Such a read returns the same
     * samples again, so a repeat marks a complete pass. Alive valid instances become creations and
     * enter knownHandles. Disposed ones are taken, and those recorded earlier in the scan become
     * deletions.
     */
    @SuppressWarnings("unchecked")
    protected void
            synchronizeFirstObserver(
                    AbstractTopicObserver<SerialNumberPerPartners> topicObserver,
                    AbstractInstanceObserver<SerialNumberPerPartners> instanceObserver)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // max number of data before notifying the new observer:
        final int MAX_DATA_NUMBER = 100;

        // number of samples read
        int dataNb = 0;
        // the current handle
        long sHandle = 0L;

        // continue looking for samples
        boolean continueLoop = true;

        // next sample available
        boolean nextSampleAvailable = true;

        // the current sample
        SerialNumberPerPartners sample = null;
        // the current info
        SampleInfo info = null;

        // the DDS return code
        int result = DDS.RETCODE_OK.value;

        // index in loop
        int i = 0;

        // current size of lists (LENGTH_UNLIMITED)
        int sampleSize = DDS.LENGTH_UNLIMITED.value;

        // The created and updated samples that will be notified to the new
        // observer, sorted by handle
        Map<Long, SerialNumberPerPartners> createdNewObs = new TreeMap<Long, SerialNumberPerPartners>();
        // Keyed by handle: the last occurrence of an instance is kept
        Map<Long, SerialNumberPerPartners> updatedNewObs = new TreeMap<Long, SerialNumberPerPartners>();
        // List of deleted samples
        List<Long> deletedNewObs = new ArrayList<Long>();
        // Handles met without valid data in this synchronisation
        Set<Long> invalidHandles = new HashSet<Long>();

        // The same two holders serve every pass; each pass that got samples returns its loan
        // before the next read.
        SerialNumberPerPartnersSeqHolder dataSeq = new SerialNumberPerPartnersSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        try {
            // Starting from an empty knownHandles makes every alive instance a creation for this
            // observer. The queued samples are dropped because the scan below reads them too.
            knownHandles.clear();
            dataQueueMutex.lock();
            try {
                dataQueue.clear();
            } finally {
                dataQueueMutex.unlock();
            }

            // set callBackTheadId for the reader
            callBackTheadId = Thread.currentThread().getId();

            Logger.CDMW_DEBUG_NOALERT(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersCofDataReader synchronize a new observer (when there is no observer set).");
            // The loop ends when nextSampleAvailable falls on NO_DATA, or when continueLoop falls.
            // continueLoop falls when a recorded handle is met again, when a handle without valid
            // data is met a second time, or when takeInstance fails. Example: alive instances 1
            // and 2 give creations 1 and 2 on the first pass; the second pass meets 1 in
            // knownHandles and ends the loop after finishing that pass.
            while (nextSampleAvailable && continueLoop) {
                // read samples from historics
                Logger.CDMW_DEBUG_9(logger,
                        new Object[] {"Read samples(", sampleSize,
                                "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."});
                // This early return still runs the finally block, which clears callBackTheadId and
                // releases readMutex.
                if (isExiting) {
                    return;
                }
                // LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE
                result = reader.read(dataSeq, infoSeq,
                        sampleSize,
                        DDS.ANY_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value,
                        DDS.ANY_INSTANCE_STATE.value
                        );

                if (result == DDS.RETCODE_OK.value) {
                    if (dataSeq != null && dataSeq.value != null
                            && dataSeq.value.length > 0) {

                        Logger.CDMW_DEBUG_9(logger, new Object[] {THERE_ARE,
                                dataSeq.value.length, SAMPLES_MATCH});
                        // Process all samples
                        for (i = 0; i < dataSeq.value.length; i++) {

                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {

                                CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
                                        "Creation or update source_timestamp = "
                                                + infoSeq.value[i].source_timestamp.sec + " (sec),"
                                                + infoSeq.value[i].source_timestamp.nanosec + " (nanosec), "
                                                + "reception_timestamp = "
                                                + infoSeq.value[i].reception_timestamp.sec + " (sec), "
                                                + infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)"
                                );
                            }

                            sHandle = infoSeq.value[i].instance_handle;
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            // Samples with a nonzero sample_rank are only logged; each instance is
                            // handled through its rank-0 sample.
                            if (0 == info.sample_rank) {
                                // not NOT_ALIVE_DISPOSED_INSTANCE_STATE
                                if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    // knownHandles.put returns null only for a handle not yet
                                    // recorded in this scan, which tells a first sighting from a
                                    // repeat. It also stores the current
                                    // disposed_generation_count, which the later comparisons in
                                    // processAliveData and synchronizeNotFirstObserver use.
                                    if (info.valid_data) {
                                        // Only Alive instances (with no disposes!)
                                        // can be notified as created in the new
                                        // observer
                                        if (null == knownHandles.put(
                                                sHandle,
                                                info.disposed_generation_count)) {
                                            // This sample was never read before
                                            Logger.CDMW_DEBUG_NOALERT(
                                                    logger,
                                                    new Object[] {"Sample with handle ",
                                                            sHandle,
                                                            " has its disposed_generation_count attribute equals to ",
                                                            info.disposed_generation_count});
                                            Logger.CDMW_DEBUG_9(
                                                    logger,
                                                    new Object[] {"Sample with handle ",
                                                            sHandle,
                                                            " is alive: notify new obs about creation."});
                                            // Counters change only while PERFO_DEBUG_RDI logging
                                            // is on; a handle counted for the first time starts at
                                            // read 1, take 0.
                                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                if (!readMap.containsKey(sHandle)) {

                                                    readMap.put(sHandle, 1);
                                                    takeMap.put(sHandle, 0);
                                                } else {
                                                    int counter = readMap.get(sHandle).intValue();
                                                    readMap.put(sHandle, ++counter);
                                                }
                                                String functionName = "read synchronizeFirstObserver";
                                                logStat(functionName, sHandle,
                                                        info.source_timestamp);
                                            }
                                            // createdNewObs is a TreeMap keyed by handle, so
                                            // creations reach the observer in ascending handle
                                            // order.
                                            createdNewObs.put(sHandle, sample);
                                            dataNb++;
                                        } else {
                                            // Handle already seen in this
                                            // synchronisation: stop looking
                                            // for historical data
                                            continueLoop = false;
                                            // READ_SAMPLE_STATE
                                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                                // On the repeat pass, a NOT_READ sample was written
                                                // since the previous pass, so it is reported as an
                                                // update; READ samples were already collected.
                                                Logger.CDMW_DEBUG_9(
                                                        logger,
                                                        new Object[] {"Sample with handle ",
                                                                sHandle,
                                                                " is alive: notify new obs about update."});
                                                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                    if (!readMap.containsKey(sHandle)) {

                                                        readMap.put(sHandle, 1);
                                                        takeMap.put(sHandle, 0);
                                                    } else {
                                                        int counter = readMap.get(sHandle).intValue();
                                                        readMap.put(sHandle, ++counter);
                                                    }
                                                    String functionName = "read synchronizeFirstObserver";
                                                    logStat(
                                                            functionName,
                                                            sHandle,
                                                            info.source_timestamp);
                                                }
                                                updatedNewObs.put(
                                                        sHandle,
                                                        sample);
                                            }

                                        }
                                    } else if (!invalidHandles.add(sHandle)) {
                                        // Already met without valid data in this
                                        // synchronisation: stop looking
                                        continueLoop = false;
                                    }
                                } else {
                                    // Otherwise, the sample was deleted => Take it to
                                    // clean topic for next read:
                                    Logger.CDMW_DEBUG_9(
                                            logger,
                                            new Object[] {"Sample with handle ",
                                                    sHandle,
                                                    " is deleted. Take it to clean topic for next read."});
                                    // Taking the already-read disposed samples stops later passes
                                    // from returning them; a failed take ends the scan.
                                    int retCodeTake = takeInstance(sHandle);
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        continueLoop = false;
                                    }

                                    // A disposed handle is reported as deleted if the handle was
                                    // collected as created during this scan.
                                    if (null != knownHandles.remove(sHandle)) {
                                        // Sample was deleted and taken: add it to the
                                        // list of deleted samples
                                        deletedNewObs.add(sHandle);
                                    }
                                }
                            } else {
                                // sample_rank > 0 (Historical data)
                                // Historical data not supported:
                                String MESSAGE =
                                        "A sample with handle "
                                                + sHandle
                                                + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            }

                        } // End for

                        // Returned before any observer call below, so observers are never called
                        // while this pass's sequences are on loan.
                        if (dataSeq.value.length > 0)
                            reader.return_loan(dataSeq, infoSeq);

                        // Need to notify the new observer?
                        if (MAX_DATA_NUMBER <= dataNb) {
                            // Creations are sent early once a pass has gathered at least 100 of
                            // them. The check runs after the whole pass, so a pass that finds 250
                            // new instances sends all 250 in one call and resets dataNb to 0.
                            if (topicObserver != null) {

                                // Only notify it about new data created
                                try {
                                    topicObserver.onDataUpdate(
                                            createdNewObs,
                                            new TreeMap<Long, SerialNumberPerPartners>(),
                                            new ArrayList<Long>());
                                } catch (Throwable e) {
                                    Logger.CDMW_INFO_NOALERT(
                                            logger,
                                            "An observer throws an exception:" + e);
                                }

                            } else if (instanceObserver != null) {
                                // 'created' data
                                for (Map.Entry<Long, SerialNumberPerPartners> entry : createdNewObs
                                        .entrySet()) {
                                    try {
                                        instanceObserver.onDataUpdate(
                                                DataUpdateEvent.CREATION,
                                                entry.getKey(),
                                                entry.getValue());
                                    } catch (Throwable e) {
                                        Logger.CDMW_INFO_NOALERT(
                                                logger,
                                                "An observer throws an exception:" + e);
                                    }
                                } // end for

                            }
                            // Only creations are flushed early; updates and deletions wait for the
                            // final notification after the loop.
                            createdNewObs.clear();
                            // IMPORTANT: RESET THE COUNTER
                            dataNb = 0;
                        } // End if (MAX_DATA_NUMBER <= dataNb)

                    }
                } else if (result == DDS.RETCODE_NO_DATA.value) {
                    // NO_DATA
                    Logger.CDMW_DEBUG_9(logger,
                            "There is no sample matching criteria.");
                    nextSampleAvailable = false;
                } else {
                    // An error has occured
                    String message = "An exception has occured while reading: "
                            + returnCodeToString(result);
                    // Any read error other than NO_DATA aborts the replay with an exception.
                    // addObserver lets it through, and the observer is not added.
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                    throw e;
                }
            } // end while

            // Creations go in a call of their own before updates and deletions. A handle created
            // and then disposed during the scan therefore arrives as a creation followed by a
            // deletion.
            if (topicObserver != null) {
                // First, notify creation of instances
                try {
                    topicObserver.onDataUpdate(
                            createdNewObs,
                            new TreeMap<Long, SerialNumberPerPartners>(),
                            new ArrayList<Long>());
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger,
                            "An observer throws an exception: " + e);
                }

                // Then, notify update and deletion of instances
                try {
                    topicObserver.onDataUpdate(
                            new TreeMap<Long, SerialNumberPerPartners>(),
                            updatedNewObs,
                            deletedNewObs);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger,
                            "An observer throws an exception:" + e);
                }

            } else if (instanceObserver != null) {
                // 1) 'created' data
                for (Map.Entry<Long, SerialNumberPerPartners> entry : createdNewObs
                        .entrySet()) {
                    try {
                        instanceObserver.onDataUpdate(
                                DataUpdateEvent.CREATION,
                                entry.getKey(),
                                entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger,
                                "An observer throws an exception: " + e);
                    }
                } // end for

                // 2) 'updated' data
                for (Map.Entry<Long, SerialNumberPerPartners> entry : updatedNewObs
                        .entrySet()) {
                    try {
                        instanceObserver.onDataUpdate(
                                DataUpdateEvent.UPDATE,
                                entry.getKey(),
                                entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger,
                                "An observer throws an exception: " + e);
                    }
                } // end for

                // 3) 'deleted' data
                for (Long dHandle : deletedNewObs) {
                    try {
                        instanceObserver.onDataUpdate(
                                DataUpdateEvent.DELETION,
                                dHandle,
                                null);
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger,
                                "An observer throws an exception: " + e);
                    }
                } // end for
            }
        } catch (DataReaderException e) {
            // Return the loan still held when takeInstance throws:
            if (dataSeq != null && dataSeq.value != null
                    && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (Throwable e) {
            // In case of exception return the loan:
            if (dataSeq != null && dataSeq.value != null
                    && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } finally {
            // reset callBackTheadId
            callBackTheadId = 0;
            // Runs on every exit, including the isExiting return, so readMutex is never left
            // locked by this method.
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);            
        }

    }

    /**
     * Brings a new observer up to date while others already exist. Queued samples are first
     * flushed to the existing observers. Then each handle in a snapshot of knownHandles is read
     * with read_instance. Alive valid samples become creations for the new observer, and unread
     * ones also become updates, or a deletion plus a creation, for the existing observers.
     * Disposed instances are reported deleted to the existing observers and taken. The new
     * observer is in no set yet, so it is called directly, while the others go through
     * notifyObserver.
     */
    @SuppressWarnings("unchecked")
    protected void
            synchronizeNotFirstObserver(
                    AbstractTopicObserver<SerialNumberPerPartners> topicObserver,
                    AbstractInstanceObserver<SerialNumberPerPartners> instanceObserver)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // max number of data before notifying:
        final int MAX_DATA_NUMBER = 100;
        // number of samples read
        int dataNb = 0;
        // the current sample
        SerialNumberPerPartners sample = null;
        // the current info
        SampleInfo info = null;
        // the DDS return code (NO_DATA)
        int result = DDS.RETCODE_NO_DATA.value;

        // index in loop
        int i = 0;

        // The created samples that will be notified to the new observer,
        // sorted by handle
        Map<Long, SerialNumberPerPartners> createdNewObs = new TreeMap<Long, SerialNumberPerPartners>();

        // Batch for the observers already registered; createdNewObs, by contrast, only reaches the
        // new observer.
        Map<Long, SerialNumberPerPartners> createdOthersObs = new TreeMap<Long, SerialNumberPerPartners>();

        // Keyed by handle: if a same key is added twice, the last data added
        // overrides the first one
        Map<Long, SerialNumberPerPartners> updatedOthersObs = new TreeMap<Long, SerialNumberPerPartners>();
        // List of deleted samples
        List<Long> deletedOthersObs = new ArrayList<Long>();
        // Handles already present in the current batch for the other observers. A second unread
        // sample of one handle forces a flush first, so updatedOthersObs never replaces one update
        // of a handle with another.
        Set<Long> handles = new TreeSet<Long>();

        // Samples queued by readInstance are delivered first, so the existing observers get them
        // before anything this scan finds.
        processAliveData(dataQueue, true);

        // set callBackTheadId for the reader
        callBackTheadId = Thread.currentThread().getId();

        SerialNumberPerPartnersSeqHolder dataSeq = new SerialNumberPerPartnersSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersCofDataReader synchronize a new observer (when there is at least one other observer set).");

            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
            // The loop below removes and puts entries in knownHandles, so it iterates over this
            // copy instead. The disposed_generation_count used for comparison also comes from the
            // copy.
            Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
            tmpSet.putAll(knownHandles);
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
            // The two counters detect the last handle, so the final batch is flushed even when it
            // holds fewer than 100 samples. With an empty snapshot the loop does nothing and the
            // new observer receives no call.
            int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;
            for (Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {
                if (isExiting) {
                    return;
                }
                long handle = entryHandles.getKey();
                int disposedGenerationCount = entryHandles.getValue();
                knownHandlesCounter++;
                Logger.CDMW_DEBUG_9(
                        logger,
                        new Object[] {"Read instance: "
                                + "LENGTH_UNLIMITED, "
                                + "ANY_SAMPLE_STATE, "
                                + "ANY_VIEW_STATE, "
                                + "ANY_INSTANCE_STATE.",
                                "knownHandle=", handle});
                // LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE,
                // ANY_INSTANCE_STATE
                result = reader.read_instance(dataSeq, infoSeq,
                        DDS.LENGTH_UNLIMITED.value,
                        handle,
                        DDS.ANY_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value,
                        DDS.ANY_INSTANCE_STATE.value
                        );

                if (result == DDS.RETCODE_OK.value) {
                    if (dataSeq != null && dataSeq.value != null
                            && dataSeq.value.length > 0) {
                        Logger.CDMW_DEBUG_9(logger, new Object[] {THERE_ARE,
                                dataSeq.value.length, SAMPLES_MATCH});
                        // Process all samples
                        for (i = 0; i < dataSeq.value.length; i++) {
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];
                            
                            if (info.sample_rank != 0) {
                                // sample_rank > 0 (Historical data)
                                // Historical data not supported:
                                String MESSAGE =
                                        "A sample with handle "
                                                + handle
                                                + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            } else {
                                // READ_SAMPLE_STATE
                                if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                    // Check that the previous sample was treated: if
                                    // this is not the case, notify now
                                    if (!handles.add(handle)) {
                                        // Second sample with this instance: notify
                                        // before to check this second sample:
                                        Logger.CDMW_DEBUG_9(
                                                logger,
                                                new Object[] {"Second sample with handle ",
                                                        handle,
                                                        ", notify before check this second sample."});
                                        // A second unread sample for the same handle: the batch
                                        // built so far goes to the existing observers before this
                                        // sample is added, so a batch holds at most one unread
                                        // sample per handle.
                                        notifyObserver(
                                                createdOthersObs,
                                                updatedOthersObs,
                                                deletedOthersObs);
                                        // Reset the lists used to send data to other
                                        // observers:
                                        createdOthersObs.clear();
                                        updatedOthersObs.clear();
                                        deletedOthersObs.clear();
                                        handles.clear();
                                        // Insert the new handle in the list:
                                        handles.add(handle);
                                    }
                                }
                                // NOT_ALIVE_DISPOSED_INSTANCE_STATE
                                if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    Logger.CDMW_DEBUG_9(
                                            logger,
                                            new Object[] {"A sample with handle ",
                                                    handle,
                                                    " is deleted: notify other observers."});
                                    // Add to others
                                    deletedOthersObs.add(handle);
                                    // With the handle gone from knownHandles, later samples of a
                                    // recreated instance are treated as creations by
                                    // processAliveData.
                                    knownHandles.remove(handle);

                                    // Unlike in synchronizeFirstObserver, a failed take is only
                                    // logged here and the scan goes on.
                                    int retCodeTake = takeInstance(handle);
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        Logger.CDMW_DEBUG_9(
                                                logger,
                                                new Object[] {"Unable to take the sample with handle ",
                                                        handle});
                                    }
                                } else {
                                    // At this stage, it is known that:
                                    // - the sample is 'alive'
                                    if (info.valid_data) {
                                        // Notify the new observer about the instance
                                        createdNewObs.put(handle, sample);
                                        // dataNb counts only alive valid samples, so disposed or
                                        // unreadable handles never trigger the early flush.
                                        dataNb++;
                                        // READ_SAMPLE_STATE
                                        if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                        	// The simulated deletion applies only where
                                        	// CommonDefs.isOnlineHost returns true; elsewhere the
                                        	// sample counts as a plain update.
                                        	boolean isOnlineHost =  CommonDefs.isOnlineHost();
                                        	
                                        	// NEW view state with a higher disposed_generation_count:
                                        	// a dispose has been missed
                                             if (info.view_state == DDS.NEW_VIEW_STATE.value && 
                                            		(info.disposed_generation_count - disposedGenerationCount) > 0  && isOnlineHost ){
                                            	 // Example: the snapshot holds 2 for the handle, and
                                            	 // the sample brings 3 with NEW view state on an
                                            	 // online host. The existing observers get the
                                            	 // pending batch plus a deletion of the handle at
                                            	 // once, then a creation in the next batch, and
                                            	 // knownHandles now holds 3.
                                            	 String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "+info.disposed_generation_count+
                                     				" disposedGenerationCount = "+disposedGenerationCount;
                                            	 Logger.CDMW_DEBUG_NOALERT(logger, message);
                                            	 Logger.CDMW_DEBUG_1_NOALERT( logger,
                                                         new Object[] {"A sample with handle ",
                                                                 handle,
                                                                 " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});                
                                                 // Add to others
                                            	 deletedOthersObs.add(handle);
                                                 // Send the deletion to others before the creation
                                         		 notifyObserver(
                                                 createdOthersObs,
                                                 updatedOthersObs,
                                                 deletedOthersObs);
                                                 // Reset the lists used to send data to other
                                                 // observers:
                                                 createdOthersObs.clear();
                                                 updatedOthersObs.clear();
                                                 deletedOthersObs.clear();
                                                 handles.clear();
                                                 // Insert the new handle in the list:
                                                 handles.add(handle);
                                            	 // Then, we add info about creation
                                            	 Logger.CDMW_DEBUG_9(
                                                         logger,
                                                         new Object[] {"A sample with handle ",
                                                                 handle,
                                                                 " is created: synchronise new obs and "
                                                                 + "notify other observers."});
                                         		 // This creation stays in the batch and goes out with
                                         		 // the next flush.
                                         		 createdOthersObs.put(handle, sample);
                                         		 knownHandles.put(handle, info.disposed_generation_count);
                                            	 
                                            } else {
                                            	 String message = "Normal Case Values: isOnlineHost = "+isOnlineHost
                                            			 +" info.disposed_generation_count = "+info.disposed_generation_count+
                                            			 " disposedGenerationCount = "+disposedGenerationCount;
                                            	 Logger.CDMW_DEBUG_NOALERT(logger, message);
                                                // Add to others
                                                Logger.CDMW_DEBUG_9(
                                                        logger,
                                                        new Object[] {"A sample with handle ",
                                                                handle,
                                                                " is updated: synchronise new obs and "
                                                                + "notify other observers."});
                                                // Keyed by handle, but only unread samples reach
                                                // here, and those pass the handles check above,
                                                // which flushes before a second one for this handle
                                                // could replace this entry.
                                                updatedOthersObs.put(handle, sample);
                                            }
                                        }

                                    } else {
                                        // Data is not valid: ignore sample
                                        Logger.CDMW_INFO_NOALERT(
                                                logger,
                                                "A sample with handle "
                                                        + handle
                                                        + " is ALIVE (or NO_WRITERS) but data is not "
                                                        + "valid. Sample ignored.");
                                    }

                                } // end if sample deleted or not

                            } // and if sample_rank != 0

                        } // end for (int i = 0
                    }
                } else {
                    // A failing read_instance on one handle, such as one no longer held by the
                    // reader, is logged and the scan moves on.
                    Logger.CDMW_DEBUG_NOALERT(
                            logger,
                            "A sample with handle " + handle
                                    + " is unreadable.");

                }// end if result
               
                // Each handle's loan is returned before the next read_instance reuses the same
                // holders.
                if (dataSeq != null && dataSeq.value != null
                        && dataSeq.value.length > 0) {
                    reader.return_loan(dataSeq, infoSeq);
                }
                // Notify when the max number of data or the last handle is reached
                if (MAX_DATA_NUMBER <= dataNb
                        || knownHandlesSize == knownHandlesCounter) {

                    // Send notifications to others now:
                    notifyObserver(createdOthersObs, updatedOthersObs,
                            deletedOthersObs);
                    // The new observer receives only creations, since it starts from each
                    // instance's current state. With 250 handles holding one alive valid sample
                    // each, flushes happen after handles 100, 200 and 250.
                    if (topicObserver != null) {

                        // Only notify it about new data created
                        try {
                            topicObserver.onDataUpdate(
                                    createdNewObs,
                                    new TreeMap<Long, SerialNumberPerPartners>(),
                                    new ArrayList<Long>());

                        } catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(
                                    logger,
                                   "An observer throws an exception: " + e);
                        }

                    } else if (instanceObserver != null) {
                        // 'created' data
                        for (Map.Entry<Long, SerialNumberPerPartners> entry : createdNewObs
                                .entrySet()) {
                            try {
                                instanceObserver.onDataUpdate(
                                        DataUpdateEvent.CREATION,
                                        entry.getKey(),
                                        entry.getValue());
                            } catch (Throwable e) {
                                Logger.CDMW_INFO_NOALERT(
                                        logger,
                                        "An observer throws an exception: " + e);
                            }
                        } // end for
                    }
                    // Reset the lists used to send data to other observers:
                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear();
                    createdNewObs.clear();
                    dataNb = 0;
                    
                } // end if reset counter
                
            }
        } catch (DataReaderException e) {
            // Return the loan still held when takeInstance throws:
            if (dataSeq != null && dataSeq.value != null
                    && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (Throwable e) {
            // In case of exception return the loan:
            if (dataSeq != null && dataSeq.value != null
                    && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } finally {
            // reset callBackTheadId:
            callBackTheadId = 0;
        }
    }

    /**
     * Returns the latest valid sample of an instance. It returns null when the instance has none,
     * when the handle is rejected with BAD_PARAMETER, when the reader returns NO_DATA or when
     * close has begun. Reading marks the instance's samples READ, and the NOT_READ_SAMPLE_STATE
     * read in on_data_available_by_slice would then skip them, so the unread ones are placed in
     * dataQueue. The next on_data_available or synchronizeNotFirstObserver delivers them through
     * processAliveData.
     */
    @Override
    public SerialNumberPerPartners
            readInstance(Long handle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        Logger.CDMW_DEBUG_9(logger, new Object[] {"Try to read instance with handle ",
                handle});

        SerialNumberPerPartnersSeqHolder dataSeq = new SerialNumberPerPartnersSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        SerialNumberPerPartners latestSample = null;

        // A call from the thread that is delivering this reader's notifications is refused
        // with an exception instead of being served, before readMutex that it may hold.
        if (Thread.currentThread().getId() == callBackTheadId) {
            DataReaderException ex = new DataReaderException(
                    "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader."); // Throws exception in calling readInstance in callback
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        try {
            // Tested under readMutex; close sets isExiting before it locks readMutex and clears
            // reader.
            if (isExiting) {
                return null;
            }
            Logger.CDMW_DEBUG_9(logger,
                    new Object[] {"Read DDS instances: "
                            + "LENGTH_UNLIMITED, "
                            + "handle ", handle, ", "
                            + "ANY_SAMPLE_STATE, "
                            + "ANY_VIEW_STATE, "
                            + "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"}
                    );
            // LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE,
            // ALIVE_INSTANCE_STATE | NOT_ALIVE_NO_WRITERS_INSTANCE_STATE
            int result = reader.read_instance(dataSeq, infoSeq,
                    DDS.LENGTH_UNLIMITED.value,
                    (long) handle,
                    DDS.ANY_SAMPLE_STATE.value,
                    DDS.ANY_VIEW_STATE.value,
                    DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value
                    );

            if (result == DDS.RETCODE_OK.value) {
                if (dataSeq != null && dataSeq.value != null
                        && dataSeq.value.length > 0) {
                    Logger.CDMW_DEBUG_9(logger, new Object[] {THERE_ARE,
                            dataSeq.value.length, SAMPLES_MATCH});
                    SerialNumberPerPartners sample = null;
                    SampleInfo info = null;
                    // Process all samples: the first first, the last last
                    for (int i = 0; i < dataSeq.value.length; i++) {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];
                        if (info.sample_rank == 0) {
                            // NOT_READ_SAMPLE_STATE samples are queued to be
                            // notified later
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                dataQueueMutex.lock();
                                try {
                                    // A sample without valid data is queued with null data;
                                    // processAliveData logs and skips it.
                                    if (info.valid_data) {
                                        SampleData pair = new SampleData(
                                                info,
                                                sample);
                                        dataQueue.addLast(pair);
                                    } else {
                                        SampleData pair = new SampleData(
                                                info,
                                                null);
                                        dataQueue.addLast(pair);
                                    }

                                } finally {
                                    dataQueueMutex.unlock();
                                }
                            }
                            // Example: samples A (valid), B (valid) and C (no valid data) give B
                            // as the result, and all three are queued if they were unread.
                            if (info.valid_data) {
                                // The last will be latest sample
                                latestSample = sample;
                            }
                        } else {
                            // sample_rank > 0 (Historical data)
                            // Historical data not supported:
                            String MESSAGE =
                                    "A sample with handle "
                                            + handle
                                            + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                        }

                    } // end for
                    if (dataSeq.value.length > 0) {
                        reader.return_loan(dataSeq, infoSeq);
                    }
                }
            } else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
                // BAD_PARAMETER
                latestSample = null;
            } else if (result != DDS.RETCODE_NO_DATA.value) {
                // Only codes other than OK, BAD_PARAMETER and NO_DATA raise an exception; the last
                // two give null.
                String message = "An error has occured while reading: "
                        + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
        } catch (DataReaderException e) {
            // Do not return the loan because already returned.
            throw e;
        } catch (Throwable e) {
            // In case of exception return the loan:
            if (dataSeq != null && dataSeq.value != null
                    && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            String message = "In read_instance with handle " + handle
                    + ", unexpected exception caught: " + e;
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

    /**
     * Notifies the observers about the alive samples of the given queue.
     *
     * @param aDataQueue
     * @param mutexLockNeeded true if dataQueueMutex must be locked
     */
    private void
            processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded)
    {

        // Drains the queue from its head and classifies each rank-0 valid sample. A NEW sample on
        // an unknown handle is a creation. A NEW sample on a known handle is an update, unless its
        // disposed_generation_count grew on an online host; that case gives a deletion, flushed at
        // once, followed by a creation. A NOT_NEW sample is an update if known, otherwise a
        // creation. Creations store the sample's count in knownHandles, and whatever remains is
        // notified once the queue is empty.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // The created and updated samples that will be notified, sorted by handle
        Map<Long, SerialNumberPerPartners> created = new TreeMap<Long, SerialNumberPerPartners>();

        // Keyed by handle: if a same key is added twice, the last data added
        // overrides the first one
        Map<Long, SerialNumberPerPartners> updated = new TreeMap<Long, SerialNumberPerPartners>();
        // List of deleted samples
        List<Long> deleted = new ArrayList<Long>();

        // Handles already in the current batch; a second valid sample for one forces a flush, so
        // the TreeMaps never merge two samples of one instance.
        Set<Long> handles = new TreeSet<Long>();

        // dataQueue is shared with readInstance and needs dataQueueMutex; the local queues passed
        // by on_data_available_by_slice do not.
        if (mutexLockNeeded) {
            dataQueueMutex.lock();
        }
        try {

            // Draining stops when close begins, and samples left in the queue are not processed.
            while (!aDataQueue.isEmpty() && !isExiting) {
                // Get the first element and notify of its status depending on its
                // sample_state and view_state
                SampleData pair = aDataQueue.removeFirst();
                SampleInfo info = pair.info;
                SerialNumberPerPartners data = pair.data;

                Long handle = info.instance_handle;

                if (info.sample_rank != 0) {
                    // sample_rank > 0 (Historical data):
                    // Historical data not supported:
                    String MESSAGE =
                            "A sample with handle "
                                    + handle
                                    + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                } else {
                    if (!info.valid_data) {
                        // Data is not valid: ignore sample
                        String MESSAGE =
                                "A sample with handle "
                                        + handle
                                        + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                        Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    } else {
                        // Counters change only while PERFO_DEBUG_RDI logging is on. A new handle
                        // starts at read 1, take 0, and both maps gain the key together, so
                        // logStat prints both counts.
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                            if (!readMap.containsKey(handle)) {

                                readMap.put(handle, 1);
                                takeMap.put(handle, 0);
                            } else {
                                int counter = readMap.get(handle).intValue();
                                readMap.put(handle, ++counter);
                            }
                            String functionName = "read processAliveData";
                            logStat(functionName, handle, info.source_timestamp);
                        }

                        // Valid data to process!
                        if (!handles.add(handle)) {
                            // Second sample with this instance: notify before to check
                            // this second sample:
                            if (mutexLockNeeded) {
                                // The queue mutex is released while observers run, so readInstance
                                // can keep queueing samples; it is taken back before the next
                                // removeFirst.
                                dataQueueMutex.unlock();
                            }
                            try {
                                notifyObserver(created, updated, deleted);
                                // Reset the lists used to send data to other
                                // observers:
                                created.clear();
                                updated.clear();
                                deleted.clear();
                                handles.clear();
                                // Insert the new handle in the list:
                                handles.add(handle);
                            } finally {
                                if (mutexLockNeeded) {
                                    dataQueueMutex.lock();
                                }

                            }

                        }

                        // NEW_VIEW_STATE
                        if (info.view_state == DDS.NEW_VIEW_STATE.value) {
                            if (knownHandles.containsKey(handle)) {
                                Logger.CDMW_DEBUG_NOALERT(logger, new Object[] {"For handle ", handle,
                                        ", NEW disposed_generation_count=", info.disposed_generation_count,
                        				", OLD disposed_generation_count=", knownHandles.get(handle)});
                            	// Example: knownHandles holds 1 and the sample brings 2 on an
                            	// online host. The handle is deleted, the batch is flushed with
                            	// that deletion, and the handle is created again with 2 stored.
                            	// With an equal count, or on a host that is not online, the sample
                            	// is an update.
                            	boolean isOnlineHost =  CommonDefs.isOnlineHost();
                            	
                            	// A higher disposed_generation_count means a dispose has been missed
                                if ((info.disposed_generation_count - knownHandles.get(handle)) > 0 && isOnlineHost){
                                	String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "+info.disposed_generation_count+
                        				" this.knownHandles.get(handle) = "+knownHandles.get(handle);
                                	Logger.CDMW_DEBUG_NOALERT(logger, message);
                                	Logger.CDMW_DEBUG_1_NOALERT( logger,
                            				 new Object[] {"A sample with handle ",
                                             handle,
                                             " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});
                                	deleted.add(handle);
                                	// Unregister the instance:
                        			knownHandles.remove(handle);
                        			// Send notifications to observers:
                        			if (mutexLockNeeded) {
                        				dataQueueMutex.unlock();
                        			}
                        			try {
                        				notifyObserver(created, updated, deleted);
                        				// Reset the lists used to send data to other
                        				// observers:
                        				created.clear();
                        				updated.clear();
                        				deleted.clear();
                        				handles.clear();
                        				// Insert the new handle in the list:
                        				handles.add(handle);
                        			} finally {
                        				if (mutexLockNeeded) {
                        					dataQueueMutex.lock();
                        				}
                        			}
                                    // Then the instance is created again
                                    Logger.CDMW_DEBUG_9(
                                            logger,
                                            new Object[] {"The instance having ",
                                                    handle,
                                                    " as handle has been created."});
                                    created.put(handle, data);
                                    knownHandles.put(handle, info.disposed_generation_count);
                            	} else {
                                    String message = "Normal Case Values: isOnlineHost = " + isOnlineHost
                                            + " info.disposed_generation_count = " + info.disposed_generation_count
                                            + " this.knownHandles.get(handle) = " + knownHandles.get(handle);
                                    Logger.CDMW_DEBUG_NOALERT(logger, message);
	                                
	                            Logger.CDMW_DEBUG_9(
	                                		logger,
	                                		new Object[] {"The instance having ",
	                                    		handle,
	                                    		" as handle has been updated."});
	
	                                updated.put(handle, data);
                            	}
                            } else {
                                Logger.CDMW_DEBUG_9(
                                        logger,
                                        new Object[] {"The instance having ",
                                                handle,
                                                " as handle has been created."});
                                // First time that sample is notified as "alive":
                                created.put(handle, data);
                                // Recording the handle makes its later samples updates and lets a
                                // later disposal be reported as a deletion.
                                knownHandles.put(handle, info.disposed_generation_count);
                            }
                        } else {
                            // view_state = NOT_NEW
                            if (knownHandles.containsKey(handle)) {
                                // Well known instance:
                                Logger.CDMW_DEBUG_9(
                                        logger,
                                        new Object[] {"The instance having ",
                                                handle,
                                                " as handle has been updated."});
                                updated.put(handle, data);

                            } else {
                                // Sample not new and unknown: registered as a creation
                                Logger.CDMW_DEBUG_NOALERT(
                                        logger,
                                        new Object[] {"A sample with handle ", handle,
                                                " is NOT_NEW and UNKNOWN: simulate a creation."});

                                // A NOT_NEW sample is unknown when its handle is absent from
                                // knownHandles, for example after on_all_data_disposed cleared the
                                // map; it is announced as a creation.
                                created.put(handle, data);
                                knownHandles.put(handle,
                                        info.disposed_generation_count);
                            }
                        }
                    }
                }

            }
        } finally {
            // Released before the final notifyObserver below, so that notification runs without
            // dataQueueMutex.
            if (mutexLockNeeded) {
                dataQueueMutex.unlock();
            }
        }

        // Send notifications now:
        notifyObserver(created, updated, deleted);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");

    }

    /**
     * Handles the event that all data of the topic was disposed. It is called by DDS as topic
     * listener and directly by synchronize. Under obsMutex, every observer receives
     * onAllDataDisposed. Then knownHandles and dataQueue are emptied, so samples arriving later
     * are reported as creations rather than updates.
     */
    public void
            on_all_data_disposed(Topic aTopic)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        Logger.CDMW_INFO_NOALERT(logger,
                "All data disposed on this topic, start observers notification");
        // notification mutex needed to assure obs notification and observers add/remove operation mutual exclusion
        obsMutex.lock();
        try {

            for (AbstractTopicObserver<SerialNumberPerPartners> topicObserver : topicObservers) {
                try {
                    topicObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger,
                            "An observer throws an exception:" + e);
                }
            }

            for (AbstractInstanceObserver<SerialNumberPerPartners> instanceObserver : instanceObservers) {
                try {
                    instanceObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger,
                            "An observer throws an exception:" + e);
                }
            }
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
     * Only logs; no observer or error handler is told.
     */
    public void
            on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus aStatus)
    {
        Logger.CDMW_INFO_NOALERT(logger,
                "on_inconsistent_topic call back was called by DDS on this topic !");

    }

    /**
     * DDS callback for new data. obsMutex is held for the whole run, so observers cannot be added
     * or removed midway. on_data_available_by_slice is called with slices of 10 until it reports
     * no more samples or close begins. Example: 23 unread alive samples give slices of 10, 10 and
     * 3, and the last returns false.
     */
    public void
            on_data_available(DataReader the_reader)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                "DDS notification: data changed on this topic.");
        boolean finished = false;
        obsMutex.lock();
        try {
            // Process the data by slices of 10 samples
            while (!finished && !isExiting) {
                finished = !on_data_available_by_slice(
                        the_reader, 10);
            }
        } finally {
            obsMutex.unlock();
        }

    }

    /**
     * Processes at most sampleSize deleted and sampleSize alive samples.
     *
     * @param the_reader
     * @param sampleSize
     * @return true if more samples may be available
     */
    public boolean
            on_data_available_by_slice(DataReader the_reader, int sampleSize)
    {
        // Each call first drains dataQueue. Under readMutex it then takes up to sampleSize
        // disposed samples and reads up to sampleSize unread alive samples, and it releases
        // readMutex before notifying. Deletions are notified before the alive samples, which go
        // through processAliveData. The result is true when either call filled its slice, and
        // errors go to the error handlers instead of being thrown.
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                "DDS notification: data changed on this topic.");

        boolean result = false;

        // Marks the current thread as the callback thread
        callBackTheadId = Thread.currentThread().getId();

        // the DDS return code for Read (need for processAliveData)
        SerialNumberPerPartnersSeqHolder dataSeqAlive = new SerialNumberPerPartnersSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = DDS.RETCODE_NO_DATA.value;

        // The DDS return code for take deleted instances
        SerialNumberPerPartnersSeqHolder dataSeqDeletions = new SerialNumberPerPartnersSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;

        try {
            // With no observer nothing is read, so samples stay unread in the reader until the
            // first observer's replay reads them; returning false ends the on_data_available loop.
            if (noObserverSet) {
                return result;
            }

            Logger.CDMW_DEBUG_9(logger,
                    "DDS notification: data changed on this topic.");

            // Queued samples were read before anything this call fetches, so they are delivered
            // first, which keeps each instance's samples in order.
            processAliveData(dataQueue, true);

            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
            try {
                if (isExiting) {
                    // Returning true here does not prolong on_data_available, whose loop also
                    // tests isExiting.
                    return true;
                }               
                // Take all instances that can be notified as 'deleted':
                // all 'NOT_ALIVE_DISPOSED_INSTANCE_STATE' samples

                Logger.CDMW_DEBUG_9(
                        logger,
                        "Take DDS instances: "
                                + "LENGTH_UNLIMITED, "
                                + "ANY_SAMPLE_STATE, "
                                + "ANY_VIEW_STATE, "
                                + "NOT_ALIVE_DISPOSED_INSTANCE_STATE."
                        );

                // ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE
                resultDeletions = reader.take(
                        dataSeqDeletions,
                        infoSeqDeletions,
                        sampleSize,
                        DDS.ANY_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value,
                        DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value
                        );
              
                // Read all NOT_READ 'alive' samples that can be after notified
                // either as 'created' or as 'updated':
                Logger.CDMW_DEBUG_9(
                        logger,
                        "Read DDS instances: "
                                + "LENGTH_UNLIMITED, "
                                + "NOT_READ_SAMPLE_STATE, "
                                + "ANY_VIEW_STATE, "
                                + "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE."
                        );

                // NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE,
                // ALIVE_INSTANCE_STATE | NOT_ALIVE_NO_WRITERS_INSTANCE_STATE
                resultAlive = reader.read(dataSeqAlive, infoSeqAlive,
                        sampleSize,
                        DDS.NOT_READ_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value,
                        DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value
                        );
            } finally {
                Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
                readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);                
            }

            // Treat taken samples:
            if (resultDeletions == DDS.RETCODE_OK.value) {
                if (dataSeqDeletions != null && dataSeqDeletions.value != null
                        && dataSeqDeletions.value.length > 0) {

                    Logger.CDMW_DEBUG_9(logger, new Object[] {THERE_ARE,
                            dataSeqDeletions.value.length,
                            SAMPLES_MATCH, " (deletion)"});

                    // The created and updated samples that will be notified
                    Map<Long, SerialNumberPerPartners> created = new TreeMap<Long, SerialNumberPerPartners>();
                    Map<Long, SerialNumberPerPartners> updated = new TreeMap<Long, SerialNumberPerPartners>();

                    // List of deleted samples
                    List<Long> deleted = new ArrayList<Long>();

                    // Has MaxSamples samples been taken (i.e. maybe more samples
                    // available)?
                    result = result
                            || dataSeqDeletions.value.length >= sampleSize;

                    // Process deleted samples: the first in queue should be the
                    // first treated
                    for (int i = 0; i < dataSeqDeletions.value.length; i++) {
                        // The take counter starts at 1, and the read counter is set to 0 when a
                        // handle is first seen here, so the two maps hold the same keys.
                        SampleInfo info = infoSeqDeletions.value[i];
                        Long handle = info.instance_handle;
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                            if (!takeMap.containsKey(handle)) {

                                readMap.put(handle, 0);
                                takeMap.put(handle, 1);
                            } else {
                                int counter = takeMap.get(handle).intValue();
                                takeMap.put(handle, ++counter);
                            }
                            String functionName = "take on_data_available_by_slice";
                            logStat(functionName, handle, info.source_timestamp);
                        }
                        if (info.sample_rank != 0) {
                            // sample_rank > 0 (Historical data)
                            // Historical data not supported:
                            String MESSAGE =
                                    "A sample with handle "
                                            + handle
                                            + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                        } else {
                            // It is known that sample state is 'non-alive
                            // disposed'
                            if (knownHandles.containsKey(handle)) {
                                // Well known instance:
                                Logger.CDMW_DEBUG_9(logger, new Object[] {"A sample with handle ",
                                        handle,
                                        " is deleted."});
                                // Only handles in knownHandles are reported; a disposed instance
                                // never announced as alive is just logged. Removing the handle
                                // makes a later sample for it a creation.
                                deleted.add(handle);
                                // Unregister the instance:
                                knownHandles.remove(handle);

                                // sample_state: 2 = NOT_READ, 1 = READ
                                // view_state: 1 = NEW, 2 = NOT_NEW
                                if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
                                        && info.view_state == DDS.NOT_NEW_VIEW_STATE.value) {
                                    // These branches differ only in the log message for the sample
                                    // and view state the disposed sample had.
                                    Logger.CDMW_DEBUG_1_NOALERT(
                                            logger,
                                            new Object[] {"The sample with handle ",
                                                    handle,
                                                    " has been deleted. This sample "
                                                    + "was not in a nominal state: "
                                                    + "NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                                } else if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
                                        && info.view_state == DDS.NEW_VIEW_STATE.value) {
                                    Logger.CDMW_DEBUG_1_NOALERT(
                                            logger,
                                            new Object[] {"The sample with handle ",
                                                    handle,
                                                    " has been deleted. This sample "
                                                    + "was not in a nominal state: "
                                                    + "NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"});
                                } else if (info.sample_state == DDS.READ_SAMPLE_STATE.value
                                        && info.view_state == DDS.NEW_VIEW_STATE.value) {
                                    String MESSAGE = "The sample with handle "
                                            + handle
                                            + " has been deleted. This sample "
                                            + "was not in a nominal state: "
                                            + "READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                    Logger.CDMW_DEBUG_NOALERT(
                                            logger,
                                            MESSAGE);
                                } else {
                                    Logger.CDMW_DEBUG_1_NOALERT(
                                            logger,
                                            new Object[] {"The sample with handle ",
                                                    handle,
                                                    " has been deleted. This sample "
                                                    + "was not in a nominal state: "
                                                    + "READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                                }
                            } else {
                                // Unknown disposed instance: ignore it
                                Logger.CDMW_INFO_NOALERT(logger, "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
                            }
                        } // end if sample_rank = 0
                    } // end for samples deleted

                    // Send notifications now:
                    notifyObserver(created, updated, deleted);
                    if (dataSeqDeletions.value.length > 0) {
                        reader.return_loan(dataSeqDeletions,
                                infoSeqDeletions);
                    }
                }
            } else if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
                // A take error goes to the error handlers and does not prevent the alive samples
                // below from being processed.
                String message = "An exception has occured while reading: "
                        + returnCodeToString(resultDeletions);
                Logger.CDMW_INFO_NOALERT(logger, message);
                notifyErrorhandler(message);
            }
            // Treat read samples:
            if (resultAlive == DDS.RETCODE_OK.value) {
                if (dataSeqAlive != null && dataSeqAlive.value != null
                        && dataSeqAlive.value.length > 0) {

                    Logger.CDMW_DEBUG_9(logger, new Object[] {THERE_ARE,
                            dataSeqAlive.value.length, SAMPLES_MATCH,
                            " (alive)"});

                    // A queue local to this call, processed without dataQueueMutex, keeps the
                    // samples in the order DDS returned them.
                    LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

                    // Has maxSamples samples been read (i.e. maybe more samples
                    // available)?
                    result = result || dataSeqAlive.value.length >= sampleSize;

                    // Process alive samples: the first in queue should be the
                    // first treated
                    for (int i = 0; i < dataSeqAlive.value.length; i++) {

                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {

                            CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
                                    "Creation or update source_timestamp = "
                                            + infoSeqAlive.value[i].source_timestamp.sec + " (sec),"
                                            + infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec), "
                                            + "reception_timestamp = "
                                            + infoSeqAlive.value[i].reception_timestamp.sec + " (sec), "
                                            + infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)"
                            );
                        }

                        // Put all in aDataQueue to process depending on instance
                        // queue
                        SampleData pair = new SampleData(
                                infoSeqAlive.value[i],
                                dataSeqAlive.value[i]);
                        aDataQueue.addLast(pair);

                    } // end for

                    // false because this queue belongs to this call alone.
                    processAliveData(aDataQueue, false);
                    if (dataSeqAlive.value.length > 0) {
                        // The loan is returned only after processAliveData has notified the
                        // observers.
                        reader.return_loan(dataSeqAlive, infoSeqAlive);
                    }
                }
            } else if (resultAlive != DDS.RETCODE_NO_DATA.value) {
                String message = "An exception has occured while reading: "
                        + returnCodeToString(resultAlive);
                Logger.CDMW_INFO_NOALERT(logger, message);
                notifyErrorhandler(message);
            }
        } catch (Throwable e) {
            // In case of exception return the loan:
            if (dataSeqDeletions != null && dataSeqDeletions.value != null
                    && dataSeqDeletions.value.length > 0) {
                reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }
            if (dataSeqAlive != null && dataSeqAlive.value != null
                    && dataSeqAlive.value.length > 0) {
                reader.return_loan(dataSeqAlive, infoSeqAlive);
            }
            // Any exception ends this slice with a call to the error handlers, and the method
            // still returns result as computed so far.
            String message = UNEXPECTED_EXCEPTION + e;
            Logger.CDMW_INFO_NOALERT(logger, message);
            notifyErrorhandler(message);
        } finally {
            // reset callBackTheadId
            callBackTheadId = 0;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");

        return result;

    }

    /**
     * Adds a handler that on_data_available_by_slice informs of read errors; the handlers are kept
     * in a set, so an equal handler added twice gives one entry.
     */
    public void
            addErrorHandler(ErrorHandler obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger,
                    "Add an error handler in this CofDataReader.");
            errorHandlers.add(obs);
        } finally {
            errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Removes one handler; a handler not in the set is ignored.
     */
    public void
            deleteErrorHandler(ErrorHandler obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        
        errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger,
                    "Remove an error handler of this CofDataReader.");
            errorHandlers.remove(obs);
        } finally {
            errorHandlerMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Empties the handler set; close calls it.
     */
    public void
            deleteErrorHandlers()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger,
                    "Remove all error handlers of this CofDataReader.");
            errorHandlers.clear();
        } finally {
            errorHandlerMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Calls onReadError with topicName and the message on each handler under errorHandlerMutex. An
     * exception from one handler is logged, and the others are still called.
     */
    private void
            notifyErrorhandler(String error)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // mutex needed to assure notification and error handlers
        // add/remove operation mutual exclusion
        errorHandlerMutex.lock();
        try {
            for (ErrorHandler errorHandler : errorHandlers) {
                Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
                try {
                    errorHandler.onReadError(topicName, error);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger,
                            "An observer throws an exception:" + e);
                }

            }
        } finally {
            errorHandlerMutex.unlock();
        }
    }

    /**
     * Replays the reader's state to the observer before adding it to topicObservers, all under
     * obsMutex, so no DDS notification interleaves with the replay. If synchronize throws, the
     * observer is not added.
     */
    public void
            addObserver(AbstractTopicObserver<SerialNumberPerPartners> obs)
                    throws DataReaderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            synchronize(obs, null);
            topicObservers.add(obs);
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();           
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Same sequence as for a topic observer: replay through synchronize first, then add to
     * instanceObservers, all under obsMutex.
     */
    public void
            addObserver(AbstractInstanceObserver<SerialNumberPerPartners> obs)
                    throws DataReaderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            synchronize(null, obs);
            instanceObservers.add(obs);
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Removes a topic observer. Once no observer remains, on_data_available_by_slice stops reading
     * and samples stay in the reader.
     */
    public void
            deleteObserver(AbstractTopicObserver<SerialNumberPerPartners> obs)
    {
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

    /**
     * Removes an instance observer under obsMutex and recomputes noObserverSet.
     */
    public void
            deleteObserver(AbstractInstanceObserver<SerialNumberPerPartners> obs)
    {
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
     * Empties both observer sets under obsMutex, which waits for any running notification round to
     * end; close calls it.
     */
    public void
            deleteObservers()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // notification mutex needed to assure obs notification and observers
        // add/remove operation mutual exclusion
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
     * Recomputes noObserverSet from both sets. The constructor calls it before any observer
     * exists, and every other caller holds obsMutex.
     */
    private void
            updateNoObserverSet()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        if (topicObservers.isEmpty() && instanceObservers.isEmpty()) {
            noObserverSet = true;
        } else {
            noObserverSet = false;
        }
    }

    /**
     * Value read from the reader QoS in the constructor.
     */
    public int
            getMaxInstancesNumber()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        return maxInstancesNumber;
    }

    /**
     * This and the following status callbacks only log. Deadline misses, sample rejections,
     * liveliness and subscription changes are logged at debug level; incompatible QoS and lost
     * samples at info level.
     */
    public void
            on_requested_deadline_missed(
                    /* in */DataReader the_reader,
                    /* in */RequestedDeadlineMissedStatus status)
    {
        Logger.CDMW_DEBUG_9(logger,
                "on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    public void
            on_requested_incompatible_qos(
                    /* in */DataReader the_reader,
                    /* in */RequestedIncompatibleQosStatus status)
    {
        Logger.CDMW_INFO_NOALERT(logger,
                "on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    public void
            on_sample_rejected(
                    /* in */DataReader the_reader,
                    /* in */SampleRejectedStatus status)
    {
        Logger.CDMW_DEBUG_9(logger,
                "on_sample_rejected call back was called by DDS on this topic !");
    }

    public void
            on_liveliness_changed(
                    /* in */DataReader the_reader,
                    /* in */LivelinessChangedStatus status)
    {
        Logger.CDMW_DEBUG_9(logger,
                "on_liveliness_changed call back was called by DDS on this topic !");
    }

    public void
            on_subscription_matched(
                    /* in */DataReader the_reader,
                    /* in */SubscriptionMatchedStatus status)
    {
        Logger.CDMW_DEBUG_9(logger,
                "on_subscription_matched call back was called by DDS on this topic !");
    }

    public void
            on_sample_lost(
                    /* in */DataReader the_reader,
                    /* in */SampleLostStatus status)
    {
        Logger.CDMW_INFO_NOALERT(logger,
                "on_sample_lost call back was called by DDS on this topic !");
    }

    /**
     * Logs the read/take statistics of an instance.
     *
     * @param aFunctionName
     * @param aHandle
     * @param aSrcTimestamp
     */
    private void
            logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
    {
        // Example: function "read processAliveData" on topic Track in domain 5, for handle 42 read
        // twice and never taken with source time 100 s 500 ns, logs "CDR_read processAliveData
        // Track_5 42 2 0 100 500".
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {

            CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                    "CDR_" + aFunctionName + " "
                            + topicName + "_" + domainId + " "
                            + aHandle + " "
                            + readMap.get(aHandle) + " "
                            + takeMap.get(aHandle) + " "
                            + aSrcTimestamp.sec + " "
                            + aSrcTimestamp.nanosec
                            );
        }

    }

}

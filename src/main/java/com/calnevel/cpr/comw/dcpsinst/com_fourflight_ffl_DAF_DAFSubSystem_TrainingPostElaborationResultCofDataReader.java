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
import com.fourflight.ffl.DAF.DAFSubSystem.TrainingPostElaborationResult;
import com.fourflight.ffl.DAF.DAFSubSystem.TrainingPostElaborationResultDataReader;
import com.fourflight.ffl.DAF.DAFSubSystem.TrainingPostElaborationResultSeqHolder;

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
 * CofDataReader of TrainingPostElaborationResult samples.
 * <p>
 * Listens to the DDS data reader and topic, and notifies the registered topic and
 * instance observers about creations, updates and deletions.
 */
public class com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultCofDataReader extends LocalObject
                                                implements AbstractDataReader<TrainingPostElaborationResult>,
                                                           DataReaderListener, ExtTopicListener{

    /**
     * Cf. Serializable.
     */
    private static final long serialVersionUID = -4996671092404493901L;

    /**
     * The logger.
     */
    private Logger logger;

    /**
     * The dds subscriber object.
     */
    private TrainingPostElaborationResultDataReader reader;

    /**
     * The topic.
     */
    private Topic topic;

    /**
     * The data store name (topic name followed by domain ID).
     */
    private String dataStoreName;

    /**
     * The topic name.
     */
    private String topicName;

    /**
     * The DDS domain ID.
     */
    private int domainId;

    /**
     * A class which associates a sample data and SampleInfo.
     */
    class SampleData {
        /** The sample info. */
        SampleInfo info;
        /** The sample data. */
        TrainingPostElaborationResult data;
        /**
         * Constructor.
         */
        public SampleData(final SampleInfo anInfo, final TrainingPostElaborationResult aData) {
            // data is null when the sample info says valid_data is false.
            info = anInfo;
            data = aData;
        }
    }

    /**
     * Map of all instances which has collectivly known by the data reader set of handles and
     * disposed generation count for each handle.
     */
    private Map<Long, Integer> knownHandles = new HashMap<>();

    /**
     * The list of observers.
     */
    private Set<AbstractTopicObserver<TrainingPostElaborationResult>> topicObservers
                                         = new HashSet<AbstractTopicObserver<TrainingPostElaborationResult>>();

    /**
     * The instance observers.
     */
    private Set<AbstractInstanceObserver<TrainingPostElaborationResult>> instanceObservers =
                                            new HashSet<AbstractInstanceObserver<TrainingPostElaborationResult>>();

    /**
     * The error handlers to notify in case of read error.
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

    /**
     * Set to true when no observer is set.
     */
    private boolean noObserverSet;

    /**
     * Set to true when this reader is set as DDS listener.
     */
    private boolean ddsListenerSet;

    /**
     * Set to true when this reader is set as topic DDS listener.
     */
    private boolean topicListenerSet;

    /**
     * Samples queued to be processed before the next observer notification.
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

    /**
     * The mutex to lock DDS read and take operation.
     */
    private Mutex readMutex = new Mutex();

    /**
     * Message to put in the logger when CofDataReader wait for this.readMutex.lock().
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";

    /**
     * Message to put in the logger when CofDataReader ends this.readMutex.lock().
     */
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";

    /**
     * Message to put in the logger when CofDataReader wait for this.readMutex.unlock().
     */
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";

    /**
     * Message to put in the logger when CofDataReader ends this.readMutex.unlock().
     */
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

    /**
     * The observer mutex to lock access on obeserver list of this CofDataReader.
     */
    private Mutex obsMutex = new Mutex();

    /**
     * The mutex to lock access on the error handler list of this CofDataReader.
     */
    private Mutex errorHandlerMutex = new Mutex();

    /**
    * The mutex to lock access on the data queue.
    */
    private Mutex dataQueueMutex = new Mutex();

    /**
     * Call back thread ID.
     */
    private long callBackTheadId;

    /**
     * True when sopped.
     */
    private boolean isExiting;

    /**
     * The max number of instances that can be managed by each instancier of this CofDataReader.
     */
    private int maxInstancesNumber;

    /**
     * The Duration_t used.
     */
    private Duration_t waitDuration = new Duration_t();


    /**
     * Read counters per handle, for performance statistics.
     */
    private Map<Long, Integer> readMap = new HashMap<>();

    /**
     * Take counters per handle, for performance statistics.
     */
    private Map<Long, Integer> takeMap = new HashMap<>();

    /**
     * Message to describe an unexpected exception.
     */
    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";

    /**
     * Start of the message for samples matching criteria.
     */
    private static final String THERE_ARE = "There are ";

    /**
     * Message for DDS and Calnevel samples matching criteria.
     */
    private static final String SAMPLES_MATCH = " samples matching criteria.";

    //*************************************************************************
    //                   Constructor.
    //*************************************************************************
    /**
     * Constructor.
     *
     * @param aTopic the aTopic to associate to this DCPSInstancier.
     * @param dcpsReader a valid Dcps reader
     * @param aDomainId DDS domain ID.
     * @param aTopicName DDS topic name.
     */
    public com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultCofDataReader (final Topic aTopic,
                                          final TrainingPostElaborationResultDataReader dcpsReader,
                                          final int aDomainId,
                                          final String aTopicName) {

        domainId = aDomainId;
        topicName = aTopicName;
        reader = dcpsReader;
        topic = aTopic;
        isExiting = false;
        waitDuration.nanosec = 0;
        waitDuration.sec = 0;
        // The topic name and domain ID are joined without a separator. Example: topic "T" in
        // domain 12 gives "T12".
        dataStoreName = topicName + domainId;
        logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a data reader with the dataStoreName " + dataStoreName);

        // Update observers variable.
        updateNoObserverSet();
        ddsListenerSet = false;
        topicListenerSet = false;
        callBackTheadId = 0;

        // Get the data reader QoS.
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        reader.get_qos(dataReaderQosHolder);

        // Store datareader properties.
        maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

        readMap.clear();
        takeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }
    //*************************************************************************
    //                   Public methods.
    //*************************************************************************

    /**
     * This operation close the CofDataReader.
     * Unregister itself as Datareader listener and delete obsevers on this data reader.
     */
    public void close() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        Logger.CDMW_DEBUG_NOALERT(logger, "Going to unregister the calnevel data reader as data reader listener and delete observers.");

        // Now, no callback wil be redirect to observer listener again.
        isExiting = true;

        // Remove all observers of this DataReader.
        deleteObservers();

        // Delete the callback.
        deleteErrorHandlers();

        // Clear dataqueue
        dataQueueMutex.lock();
        try {
            dataQueue.clear();
        } finally {
            dataQueueMutex.unlock();
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        // The DDS listener is removed and reader cleared under readMutex, so no read or take is in
        // progress on reader while this happens.
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

        // Remove this CofDataReader as DDS listener, after lock the mutex to have no concurrent access on it.
        if (reader != null) {
            if (ddsListenerSet) {
                int result = reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of DataReader"
                                                     + ": " + returnCodeToString(result));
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

        if (null != topic) {
            // Remove this CofDataReader as Topic DDS listener
            if (topicListenerSet) {
                int result = topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of Topic"
                                                     + ": " + returnCodeToString(result));
                }
                topicListenerSet = false;
            }

            topic = null;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    //*************************************************************************
    //                   Private methods.
    //*************************************************************************
    /**
     * This protected operation update all observers registered to to this DCPSInstancier.
     *
     * @param created : map of the created samples by handle.
     * @param updated : map of the updated samples by handle.
     * @param deleted : list of the handles of the deleted samples.
     */
    private void notifyObserver (final Map<Long, TrainingPostElaborationResult> created,
                                final Map<Long, TrainingPostElaborationResult> updated,
                                final List<Long> deleted) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Notify only if there is data to send.
        if ( (created.size() > 0 || updated.size() > 0 || deleted.size() > 0) && !isExiting) {

            if (logger.isDebugEnabled()) {
                Logger.CDMW_DEBUG_9(logger, "Notify " + created.size() + " created samples, "
                                            + updated.size() + " updated samples and "
                                            + deleted.size() + " deleted samples.");
            }

            // Notify all topic observer by just one call.
            Iterator topicIter = topicObservers.iterator();
            // Each observer call is guarded separately, so one throwing observer does not stop the
            // others or the batch. On the paths from on_data_available and addObserver, obsMutex
            // is held here.
            while (topicIter.hasNext() && !isExiting) {
                try {
                    AbstractTopicObserver<TrainingPostElaborationResult> topicObserver =
                                                          (AbstractTopicObserver<TrainingPostElaborationResult>) topicIter.next();
                    topicObserver.onDataUpdate(created, updated, deleted);
                } catch(Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                }
            }

            // Notify all instance observer by creation, update or deletion on each handle.
            Iterator instanceIter = instanceObservers.iterator();
            // Each instance observer gets, per handle, all creations, then all updates, then all
            // deletions. Callers pass TreeMaps, so handles come in ascending order.
            while (instanceIter.hasNext() && !isExiting) {
                AbstractInstanceObserver<TrainingPostElaborationResult> instanceObserver =
                                        (AbstractInstanceObserver<TrainingPostElaborationResult>) instanceIter.next();

                // 1) For all creation events, from created map.
                Iterator createdIter = created.entrySet().iterator();
                while (createdIter.hasNext() && !isExiting) {
                    try {
                        Map.Entry<Long, TrainingPostElaborationResult> entry =
                                                   (Map.Entry<Long, TrainingPostElaborationResult>) createdIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                                      entry.getKey(),
                                                      entry.getValue());
                    }  catch(Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }

                // 2) For all update events, from updated map.
                Iterator updatedIter = updated.entrySet().iterator();
                while (updatedIter.hasNext() && !isExiting) {
                    try {
                        Map.Entry<Long, TrainingPostElaborationResult> entry =
                                                   (Map.Entry<Long, TrainingPostElaborationResult>) updatedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
                                                      entry.getKey(),
                                                      entry.getValue());
                    }  catch(Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }

                // 3) For all deletion events, from deleted vector.
                Iterator deletedIter = deleted.iterator();
                while (deletedIter.hasNext() && !isExiting) {
                    try {
                        Long handle = (Long) deletedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION,
                                                      handle,
                                                      null);
                    }  catch(Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
            }
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    } // notifyObserver.

    /**
     * This public operation gives access to this reader name.
     *
     * @return this reader data store name.
     */
    public String getInstanceIdentifier() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return dataStoreName;
    } // getInstanceIdentifier.

    /**
     * Return the RetCode value as a string.
     * @param code the RetCode value to display.
     * @return a string containing the RetCode value in text.
     */
    protected String returnCodeToString(final int code) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code = " + code);
        String result = "";

        switch (code) {
            // Codes outside 0..11 map to "UNKNOWN".
            case DDS.RETCODE_OK.value  : result = "OK"; break;
            case DDS.RETCODE_ERROR.value  : result = "ERROR"; break;
            case DDS.RETCODE_UNSUPPORTED.value  : result = "UNSUPPORTED"; break;
            case DDS.RETCODE_BAD_PARAMETER.value  : result = "BAD_PARAMETER"; break;
            case DDS.RETCODE_PRECONDITION_NOT_MET.value  : result = "PRECONDITION_NOT_MET"; break;
            case DDS.RETCODE_OUT_OF_RESOURCES.value  : result = "OUT_OF_RESOURCES"; break;
            case DDS.RETCODE_NOT_ENABLED.value  : result = "NOT_ENABLED"; break;
            case DDS.RETCODE_IMMUTABLE_POLICY.value  : result = "IMMUTABLE_POLICY"; break;
            case DDS.RETCODE_INCONSISTENT_POLICY.value  : result = "INCONSISTENT_POLICY"; break;
            case DDS.RETCODE_ALREADY_DELETED.value  : result = "ALREADY_DELETED"; break;
            case DDS.RETCODE_TIMEOUT.value : result = "TIMEOUT"; break;
            case DDS.RETCODE_NO_DATA.value : result = "NO_DATA"; break;
            default:
                result = "UNKNOWN";
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result;
    } // StatusCodeToString.

    /**
     * This operation take the sample of a given instance handle.
     * @param handle The handle of the instance to take.
     * @return a DDS return code.
     */
    protected int takeInstance(final long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // result starts as NO_DATA (11). retCode is 0 on success and 1 when take_instance fails;
        // callers treat 1 as a stop or log condition.
        int result = DDS.RETCODE_NO_DATA.value;
        int retCode = DDS.RETCODE_OK.value;

        if (isExiting) {
            // During close, 0 is returned without taking, so callers carry on as if the take
            // succeeded.
            return retCode;
        }

        TrainingPostElaborationResultSeqHolder dataSeq
                                          = new TrainingPostElaborationResultSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        try {
            // Unlimited length, read samples, any view state, disposed instances.
            result = reader.take_instance(
                             dataSeq, infoSeq,
                             DDS.LENGTH_UNLIMITED.value, handle,
                             DDS.READ_SAMPLE_STATE.value,
                             DDS.ANY_VIEW_STATE.value,
                             DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
            // A failed take is logged and reported through retCode 1 instead of an exception.
            if (result != DDS.RETCODE_OK.value) {
                String MESSAGE = "take_instance failed with code " + returnCodeToString(result)
                               + ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                retCode = DDS.RETCODE_ERROR.value;
            } else {
                 // Return loan.
                if (dataSeq.value != null && dataSeq.value.length > 0) {
                    reader.return_loan(dataSeq, infoSeq);
                }
            }
            return retCode;
        } catch (Throwable e) {
            // Return loan.
            if (dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }

            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,ex);
            throw ex;
        }
    } // takeInstance().

    /**
     * This protected operation synhronize a observer which is adding on this DC/PS Instancier.
     * If no DDS callback are sent yet (it's the first Observer to add), this operation
     * add itself as a DDS Callback.
     * @param topicObserver The topic listener to synchronize.
     * @param instanceObserver The instance listener to sync.
     */
    protected void synchronize(final AbstractTopicObserver<TrainingPostElaborationResult> topicObserver,
                               final AbstractInstanceObserver<TrainingPostElaborationResult> instanceObserver) {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int status = 0;

        // Add this CofDataReader as DDS Topic listener, if needed.
        if (!topicListenerSet) {

            Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");

            // Test if ALL_DATA_DISPOSED condition is up
            status = topic.get_status_changes();
            // The caller, addObserver, holds obsMutex here. on_all_data_disposed locks obsMutex
            // itself, so the lock is released around that call and taken again afterwards. The
            // observer being added is not yet in either observer set, so it receives no
            // onAllDataDisposed; it only benefits from knownHandles and dataQueue being cleared
            // before it is synchronized.
            if ((DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value & status) != 0) {
                AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
                topic.get_all_data_disposed_topic_status(statusHolder);
                Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: "
                                           + (statusHolder.value.total_count));

                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
                obsMutex.unlock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
                on_all_data_disposed(topic);
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
                obsMutex.lock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
            }

            // If setting the listener fails, topicListenerSet stays false and the exception aborts
            // addObserver before the add. A later addObserver tries again.
            int result = topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: "
                               + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
                throw e;
            }
            topicListenerSet = true;
        }

        // Add this CofDataReader as DDS listener, if needed.
        if (!ddsListenerSet) {

            Logger.CDMW_DEBUG_9(logger,"Set itself as DDS listener");

            // The same rule applies to the reader listener: ddsListenerSet becomes true only on
            // success.
            int result = reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: "
                               + returnCodeToString(result);
                DataReaderException  e = new DataReaderException (message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
                throw e;
            }
            ddsListenerSet = true;
        }

        // If it's the firt observer to add, it's not necessary to add own handles to observers variables...
        if (noObserverSet) {
            synchronizeFirstObserver (topicObserver, instanceObserver);
        } else {
            // ... but it's necessary in other case.
            synchronizeNotFirstObserver (topicObserver, instanceObserver);
        }

        Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"New observer synchronisation ok");
    } // synchronize().

    /**
     * This protected operation initialize a topic listener which was just adding without any other
     * observer set before.
     * @param topicObserver The topic listener to synchronize.
     * @param instanceObserver The instance listener to sync.
     */
    protected void synchronizeFirstObserver(
                              final AbstractTopicObserver<TrainingPostElaborationResult> topicObserver,
                              final AbstractInstanceObserver<TrainingPostElaborationResult> instanceObserver) {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        long sHandle = 0;
        boolean continueLoop = true;
        boolean nextSampleAvailable = true;
        TrainingPostElaborationResult sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_OK.value;
        int i = 0;
        int sampleSize = DDS.LENGTH_UNLIMITED.value;
        // Handles of alive samples without valid data met in this synchronization.
        Set<Long> invalidHandles = new HashSet<Long>();

        // Temporary structures for the new observer notification.
        Map<Long, TrainingPostElaborationResult> createdNewObs = new TreeMap<Long, TrainingPostElaborationResult>();
        Map<Long, TrainingPostElaborationResult> updatedNewObs = new TreeMap<Long, TrainingPostElaborationResult>();
        List<Long> deletedNewObs = new ArrayList<Long>();

        // Loan, just for this observer.
        TrainingPostElaborationResultSeqHolder dataSeq
                                          = new TrainingPostElaborationResultSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        // Put reader.read operation in a critical section.
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

        // readMutex is held for the whole loop, and the notifications to the new observer are made
        // inside it.
        try {

            // Clear "own" this.knownHandles.
            knownHandles.clear();
            dataQueueMutex.lock();
            try {
                dataQueue.clear();
            } finally {
                dataQueueMutex.unlock();
            }

            // declare that this thread is the thread used to call back.
            callBackTheadId = Thread.currentThread().getId();

            Logger.CDMW_DEBUG_NOALERT(logger, "com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultCofDataReader synchronize a new observer (when there is no observer set).");

            // Try to read sample to this reader if at least one exist.
            // This filling own data structures and observer notification are done in same method to optimice synchronisation.
            while (nextSampleAvailable && continueLoop) {
                Logger.CDMW_DEBUG_9(logger, new Object[] {"Read samples(",
                                                          Integer.valueOf(sampleSize),
                                                          "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."});
                // Check if exiting.
                if (isExiting) {
                    return;
                }
                // read leaves samples in the reader, so a later pass of this loop returns handles
                // that are already in knownHandles. The first such handle clears continueLoop, and
                // that is how the loop ends when the reader never reports NO_DATA.
                result = reader.read(dataSeq,
                                     infoSeq,
                                     sampleSize,
                                     DDS.ANY_SAMPLE_STATE.value,
                                     DDS.ANY_VIEW_STATE.value,
                                     DDS.ANY_INSTANCE_STATE.value);
                if (result == DDS.RETCODE_OK.value) {
                    if (dataSeq!= null && dataSeq.value != null && dataSeq.value.length > 0) {
                        Logger.CDMW_DEBUG_9(logger, new Object[] {THERE_ARE,
                                                                  Integer.valueOf(dataSeq.value.length),
                                                                  SAMPLES_MATCH});
                        for (i = 0; i < dataSeq.value.length; i++) {
                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
                                                                "Creation or update source_timestamp = "
                                                                + infoSeq.value[i].source_timestamp.sec
                                                                + " (sec)"
                                                                + "," + infoSeq.value[i].source_timestamp.nanosec
                                                                + " (nanosec)"
                                                                +", reception_timestamp = "
                                                                + infoSeq.value[i].reception_timestamp.sec + " (sec), "
                                                                + infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
                            }
                            sHandle = infoSeq.value[i].instance_handle;
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            // Only samples with sample_rank 0 are handled. Samples with a higher
                            // rank are logged and skipped at 761.
                            if ( 0 == info.sample_rank) {
                                // Not a disposed instance.
                                if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    if (info.valid_data) {
                                        // put returns null only for a handle not seen before in
                                        // this synchronization. The stored
                                        // disposed_generation_count is the reference later
                                        // compared in processAliveData and
                                        // synchronizeNotFirstObserver.
                                        if (null == knownHandles.put(Long.valueOf(sHandle), Integer.valueOf(info.disposed_generation_count))) {

                                            // a new sample is alive: create or update in map
                                            Logger.CDMW_DEBUG_NOALERT(logger, new Object[] {"Sample with handle ", Long.valueOf(sHandle), " has its disposed_generation_count attribute equals to ", Integer.valueOf(info.disposed_generation_count)});

                                            Logger.CDMW_DEBUG_9(logger, new Object[] {"Sample with handle ", Long.valueOf(sHandle), " is alive: notify new obs about creation."});


                                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                if (!readMap.containsKey(sHandle)) {
                                                    readMap.put(sHandle, 1);
                                                    takeMap.put(sHandle, 0);
                                                } else {
                                                    int counter = (readMap.get(sHandle)).intValue();
                                                    readMap.put(sHandle, counter + 1);
                                                }
                                                String functionName = "read synchronizeFirstObserver";
                                                logStat(functionName,
                                                        sHandle,
                                                        info.source_timestamp);
                                            }

                                            createdNewObs.put(Long.valueOf(sHandle), sample);
                                            dataNb++;
                                        }  else {
                                            // The handle was already recorded, which means read is
                                            // returning samples again, so this is the last pass. A
                                            // not-read sample for it becomes an update.
                                            continueLoop = false;
                                            // Not read sample.
                                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                                Logger.CDMW_DEBUG_9(logger, new Object[] {"Sample with handle ", Long.valueOf(sHandle), " is alive: notify new obs about update."});

                                                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                    if (!readMap.containsKey(sHandle)) {
                                                        readMap.put(sHandle, 1);
                                                        takeMap.put(sHandle, 0);
                                                    } else {
                                                        int counter = (readMap.get(sHandle)).intValue();
                                                        readMap.put(sHandle, counter + 1);
                                                    }
                                                    String functionName = "read synchronizeFirstObserver";
                                                    logStat(functionName,
                                                            sHandle,
                                                            info.source_timestamp);
                                                }

                                                updatedNewObs.put(Long.valueOf(sHandle), sample);
                                            }
                                        }
                                    } else if (!invalidHandles.add(Long.valueOf(sHandle))) {
                                        // Such a sample changes nothing else, so the loop ends
                                        // when it comes again.
                                        continueLoop = false;
                                    }
                                } else {
                                    // Delete instance
                                    Logger.CDMW_DEBUG_9(logger, new Object[] {"Sample with handle ", Long.valueOf(sHandle), " is deleted. Take it to clean topic for next read."});
                                    // A disposed instance is taken so it does not come back on the
                                    // next read. A take failure (retCode 1) ends the loop. The
                                    // handle is reported deleted when it was recorded.
                                    int retCodeTake = takeInstance(sHandle);
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        continueLoop = false;
                                    }
                                    if (null != knownHandles.remove(Long.valueOf(sHandle))) {
                                        deletedNewObs.add(Long.valueOf(sHandle));
                                    }
                                }
                            } else {
                                String MESSAGE = "A sample with handle " + sHandle
                                               + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            }
                        }

                        /*
                         * We return data loan to accelerate fill of DDS queue.
                         */
                        if (dataSeq.value.length > 0) {
                            reader.return_loan(dataSeq, infoSeq);
                        }

                        // Notify new observer if the number of notification read is reached.
                        if (MAX_DATA_NUMBER <= dataNb) {
                            // Notify only on observer: this which is adding.
                            if (topicObserver != null) {
                                try {
                                    topicObserver.onDataUpdate(createdNewObs,
                                                               new TreeMap<Long, TrainingPostElaborationResult>(),
                                                               new ArrayList<Long>());
                                }  catch(Throwable e) {
                                     Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                                }
                            } else if (instanceObserver != null) {
                                for (Map.Entry<Long, TrainingPostElaborationResult> entry : createdNewObs.entrySet()) {
                                    try {
                                        instanceObserver.onDataUpdate((DataUpdateEvent.CREATION), entry.getKey(), entry.getValue());
                                    } catch(Throwable e) {
                                         Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                                    }
                                }
                            }
                            // Clear all structures.
                            createdNewObs.clear();
                            dataNb = 0;
                        }
                    }
                } else if (result == DDS.RETCODE_NO_DATA.value) {
                    // No sample matching...
                    Logger.CDMW_DEBUG_9(logger,"There is no sample matching criteria.");
                    nextSampleAvailable = false;
                } else {
                    String message = "An exception has occured while reading: "
                                   + returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
                    throw e;
                }
            }  // while

            // Notify new observer only for data not sent yet.
            if (topicObserver != null) {
                try {
                    topicObserver.onDataUpdate(createdNewObs,
                                           new TreeMap<Long, TrainingPostElaborationResult>(),
                                           new ArrayList<Long>());
                } catch(Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                }
                try {
                    topicObserver.onDataUpdate(new TreeMap<Long, TrainingPostElaborationResult>(),
                                               updatedNewObs,
                                               deletedNewObs);
                } catch(Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            } else if (instanceObserver != null) {
                 // Notify all creation event.
                for (Map.Entry<Long, TrainingPostElaborationResult> entry : createdNewObs.entrySet()) {
                    try {
                        instanceObserver.onDataUpdate((DataUpdateEvent.CREATION), entry.getKey(), entry.getValue());
                    } catch(Throwable e) {
                         Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
                // Notify all update event.
                for (Map.Entry<Long, TrainingPostElaborationResult> entry : updatedNewObs.entrySet()) {
                    try {
                        instanceObserver.onDataUpdate((DataUpdateEvent.UPDATE), entry.getKey(), entry.getValue());
                    } catch(Throwable e) {
                         Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
                // Notify all deletion event.
                for (Long dHandle : deletedNewObs) {
                    try {
                        instanceObserver.onDataUpdate((DataUpdateEvent.DELETION), dHandle, null);
                    } catch(Throwable e) {
                         Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
            }

        } catch (DataReaderException e) {
            // Return loan.
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (Throwable e) {
            // Return loan.
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }

            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException  ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,ex);
            throw ex;

        } finally {
            // declare that this thread is no more the used to call back.
            callBackTheadId = 0;

            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }
    } //synchronizeFirstObserver

    /**
     * This protected operation update all topic listeners which has registered to this DCPSInstancier.
     * @param topicObserver The topic observer to synchronize.
     * @param instanceObserver The instance observer to sync.
     */
    protected void synchronizeNotFirstObserver(
                              final AbstractTopicObserver<TrainingPostElaborationResult> topicObserver,
                              final AbstractInstanceObserver<TrainingPostElaborationResult> instanceObserver) {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        TrainingPostElaborationResult sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_NO_DATA.value;
        int i = 0;

        // Temporary structures for the new and the other observers notifications.
        Map<Long, TrainingPostElaborationResult> createdNewObs = new TreeMap<Long, TrainingPostElaborationResult>();
        Map<Long, TrainingPostElaborationResult> createdOthersObs = new TreeMap<Long, TrainingPostElaborationResult>();
        Map<Long, TrainingPostElaborationResult> updatedOthersObs = new TreeMap<Long, TrainingPostElaborationResult>();
        List<Long> deletedOthersObs = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>();

        // First, process data stored in the dataQueue before to take in consideration
        // callback store their data in the dataQueue during synchronization: be sure that event
        // will be analyzed in the good order.
        processAliveData(this.dataQueue, true);

        // declare that this thread is the used to call back.
        callBackTheadId = Thread.currentThread().getId();

        // Loan, just for this observer.
        TrainingPostElaborationResultSeqHolder dataSeq
                                         = new TrainingPostElaborationResultSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();


        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultCofDataReader synchronize a new observer (when there is at least one other observer set).");


            // Put knownHandles operation in a critical section in order to take a copy of "own" hashset.
            // We use a copy because we don't want that this operation works on an concurrent
            // hashset.
            // A copy is done here in order to no more block other observer too long.
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            // readMutex is held only for the copy. The per-handle reads below run without it, so
            // other readers are not blocked for the whole synchronization.
            readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
            Map<Long, Integer> tmpSet = new HashMap<>();
            tmpSet.putAll(this.knownHandles);
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);


            // Get the known instances to be able to put them in the observers variables to sync.
            int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;

            for (Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {

                // Check if exiting.
                if (isExiting) {
                    return;
                }

                long handle = entryHandles.getKey().longValue();
                int disposedGenerationCount = entryHandles.getValue().intValue();
                knownHandlesCounter++;

                Logger.CDMW_DEBUG_9(logger, new Object[] {"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
                                                         "knownHandle=",
                                                         Long.valueOf(handle)});

                result = reader.read_instance(dataSeq,
                                              infoSeq,
                                              DDS.LENGTH_UNLIMITED.value,
                                              handle,
                                              DDS.ANY_SAMPLE_STATE.value,
                                              DDS.ANY_VIEW_STATE.value,
                                              DDS.ANY_INSTANCE_STATE.value);

                if (result == DDS.RETCODE_OK.value) {
                    if (dataSeq!= null && dataSeq.value != null && dataSeq.value.length > 0) {
                        Logger.CDMW_DEBUG_9(logger, new Object[] {THERE_ARE,
                                                                  Integer.valueOf(dataSeq.value.length),
                                                                  SAMPLES_MATCH});
                        for (i = 0; i < dataSeq.value.length; i++) {
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            if (info.sample_rank != 0) {
                                String MESSAGE = "A sample with handle " + handle
                                               + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            } else {
                                // A not read sample.
                                // A first HANDLE or different from current taken by a for loop iteration.
                                if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                    // A second not-read sample of a handle already in this batch
                                    // first flushes the pending batch to the existing observers.
                                    // Each of them then gets at most one event per handle per
                                    // notifyObserver call.
                                    if (!handles.add(handle)) {
                                        // This is not the first sample with this key, we notify the other observers.
                                        // Then, we can synchronize this sample in the new observer instance and restart a notification on this instance.
                                        Logger.CDMW_DEBUG_9(logger, new Object[] {"Second sample with handle ", Long.valueOf(handle), ", notify before check this second sample."});

                                        // Notify only on observers others than this which is adding.
                                        notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

                                        // Create a new notification for the new sample to treat in this for loop
                                        createdOthersObs.clear();
                                        updatedOthersObs.clear();
                                        deletedOthersObs.clear();
                                        handles.clear();
                                        handles.add(handle);
                                    }
                                }

                                // Disposed instance.
                                if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    // A sample is deleted.
                                    Logger.CDMW_DEBUG_9(logger, new Object[] {"A sample with handle ", Long.valueOf(handle), " is deleted: notify other observers."});
                                    deletedOthersObs.add(Long.valueOf(handle));

                                    // Remove from handles list.
                                    this.knownHandles.remove(Long.valueOf(handle));

                                    // Take it
                                    int retCodeTake = takeInstance(handle);
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        Logger.CDMW_DEBUG_9(logger, new Object[] {"Unable to take the sample with handle ", Long.valueOf(handle)});
                                    }
                                } else {
                                    if (info.valid_data) {
                                        // Every valid sample of an alive instance counts as a
                                        // creation for the observer being added, whatever its
                                        // sample state. Only the not-read ones are also sent to
                                        // the existing observers, as updates or simulated
                                        // recreations.
                                        createdNewObs.put(Long.valueOf(handle), sample);
                                        dataNb++;

                                        if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                            boolean isOnline = CommonDefs.isOnlineHost();
                                            // This applies the same generation rule as
                                            // processAliveData, but against the count copied at
                                            // 929. Example: copied 1, sample 2, view state new,
                                            // online host: the other observers get a deletion,
                                            // then a creation in a fresh batch. The new observer
                                            // only gets the creation at 1013.
                                            if (  (info.view_state == DDS.NEW_VIEW_STATE.value)
                                               && ((info.disposed_generation_count - disposedGenerationCount) > 0)
                                               && isOnline ) {
                                                String message = "Case isOnlineHost TRUE, we simulate delete and create. "
                                                               + "values: "
                                                               + "info.disposed_generation_count = " + info.disposed_generation_count + " "
                                                               + "disposedGenerationCount = " + disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(logger, message);

                                                // Case 1) specific to Calnevel OnlineHost: the sample has been quickly deleted and then created. We don't know if a user dispose occurs.
                                                // To avoid a future get on a deleted sample by the user on received created event, we need to simulate deletion and then creation
                                                Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[] {"A sample with handle ", Long.valueOf(handle), " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});
                                                deletedOthersObs.add(Long.valueOf(handle));
                                                // Notify only on observers others than this which is adding.
                                                notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                                // Create a new notification for the new sample to treat in this for loop.
                                                createdOthersObs.clear();
                                                updatedOthersObs.clear();
                                                deletedOthersObs.clear();
                                                handles.clear();
                                                handles.add(handle);
                                                Logger.CDMW_DEBUG_9(logger, new Object[] {"A sample with handle ", Long.valueOf(handle), " is created: synchronise new obs and notify other observers."});
                                                createdOthersObs.put(Long.valueOf(handle), sample);
                                                knownHandles.put(Long.valueOf(handle), Integer.valueOf(info.disposed_generation_count));
                                            } else {
                                                // Case 2) normal case
                                                String message = "Normal Case "
                                                               + "Values: "
                                                               + "isOnlineHost = " + isOnline + " "
                                                               + "info.disposed_generation_count = " + info.disposed_generation_count + " "
                                                               + "disposedGenerationCount = " + disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(logger, message);

                                                Logger.CDMW_DEBUG_9(logger, new Object[] {"A sample with handle ", Long.valueOf(handle), " is updated: synchronise new obs and notify other observers."});
                                                updatedOthersObs.put(Long.valueOf(handle), sample);
                                            }
                                        }
                                    } else {
                                        String MESSAGE = "A sample with handle " + handle
                                                       + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                                        Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle " + handle + " is unreadable.");
                }


                /*
                 * We return data loan to accelerate fill of DDS queue.
                 */
                if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                    reader.return_loan(dataSeq, infoSeq);
                }


                // Notify observers if the number of notification read is reached or when there is no more instance to observe.
                if (MAX_DATA_NUMBER <= dataNb || knownHandlesSize == knownHandlesCounter) {
                    // Notify only on observers others than this which is adding.
                    notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

                    // Then, we can synchronize the created in the new observer instance list.
                    if (topicObserver != null) {
                        try {
                            topicObserver.onDataUpdate(createdNewObs,
                                                       new TreeMap<Long, TrainingPostElaborationResult>(),
                                                       new ArrayList<Long>());
                        } catch(Throwable e) {
                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        }
                    } else if (instanceObserver != null) {
                        // Notify all creation event.
                        for (Map.Entry<Long, TrainingPostElaborationResult> entry : createdNewObs.entrySet()) {
                            try {
                                instanceObserver.onDataUpdate((DataUpdateEvent.CREATION), entry.getKey(), entry.getValue());
                            } catch(Throwable e) {
                                 Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                            }
                        }
                    }
                    // Clear all structures.
                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear();
                    createdNewObs.clear();

                    dataNb = 0;
                }
            }
        } catch (DataReaderException e) {
            // Return loan.
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (Throwable e) {
            // Return loan.
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,ex);
            throw ex;
        } finally {
            // declare that this thread is no more the used to call back.
            callBackTheadId = 0;
        }
    } // synchronizeNotFirstObserver.

    /**
     * This operation reads the latest valid sample of the given instance handle.
     * Not read samples are queued to be processed by the callback.
     *
     * @param handle The handle used to find the concerned instance.
     * @return the TrainingPostElaborationResult matching the given handle.
     */
    @Override
    public TrainingPostElaborationResult readInstance (final Long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        Logger.CDMW_DEBUG_9(logger, new Object[] {"Try to read instance with handle ", handle});

        // Loan, just for this observer.
        TrainingPostElaborationResultSeqHolder dataSeq = new TrainingPostElaborationResultSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        TrainingPostElaborationResult latestSample = null;

        // This is the rule announced at 656: a thread currently running a synchronization or a
        // callback of this reader may not read through it.
        if (Thread.currentThread().getId() == callBackTheadId) {
            String  ERROR = "In callback: bad usage of a CofDataReader, can not call readInstance "
                          + "in a callback from this CofDataReader.";
            DataReaderException ex = new DataReaderException(ERROR);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,ex);
            throw ex;
        }

        //  Put in a critical section to remove it only when it was get
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

        try {

            // Check if exiting.
            if (isExiting) {
                // null is also returned for an unknown instance (BAD_PARAMETER), for NO_DATA, and
                // when only invalid samples were found.
                return null;
            }

            // Prepare argument for read operation.
            Logger.CDMW_DEBUG_9(logger, new Object[] {"Read DDS instances: LENGTH_UNLIMITED, handle ",
                                                      handle,
                                                      ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"});
            // The instance-state mask here excludes disposed instances, per the log above, so a
            // disposed instance yields no sample.
            int result = reader.read_instance(dataSeq,
                                              infoSeq,
                                              DDS.LENGTH_UNLIMITED.value,
                                              handle.longValue(),
                                              DDS.ANY_SAMPLE_STATE.value,
                                              DDS.ANY_VIEW_STATE.value,
                                              DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
            if (result == DDS.RETCODE_OK.value) {
                if (dataSeq!= null && dataSeq.value != null && dataSeq.value.length > 0) {
                    Logger.CDMW_DEBUG_9(logger, new Object[] {THERE_ARE,
                                                              Integer.valueOf(dataSeq.value.length),
                                                              SAMPLES_MATCH});
                    TrainingPostElaborationResult sample = null;
                    SampleInfo info = null;

                    for (int i = 0; i < dataSeq.value.length; i++) {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];

                        if (info.sample_rank != 0) {
                            String MESSAGE = "A sample with handle " + handle
                                           + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                        } else {
                            // A read marks samples as read, and on_data_available_by_slice reads
                            // only not-read samples. A sample first seen here would therefore
                            // never reach the observers through the callback. Queuing it lets the
                            // next processAliveData run notify it instead.
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                //  Put not read sample in the dataQueue to process it.
                                dataQueueMutex.lock();
                                try {
                                    if (info.valid_data) {
                                        // Samples without valid data are queued with null data.
                                        // processAliveData logs and drops them.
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
                            // Later valid samples in the sequence overwrite earlier ones, so the
                            // last valid one is returned.
                            if (info.valid_data) {
                                latestSample = sample;
                            }
                        }
                    }

                    /*
                     * We return data loan to accelerate fill of DDS queue.
                     */
                    if (dataSeq.value.length > 0) {
                        reader.return_loan(dataSeq, infoSeq);
                    }
                }
             } else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
                // No Instance matching...
                latestSample = null;
            } else if (result != DDS.RETCODE_NO_DATA.value) {
                String message = "An error has occured while reading: "
                               + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
                throw e;
            }
        } catch (DataReaderException e) {
            throw e;
        } catch (Throwable e) {
            // Return loan.
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            String message = "In read_instance with handle " + handle + ", unexpected exception caught: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,ex);
            throw ex;
        } finally {
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");
        return latestSample;
    } // readInstance().

    /**
     * This operation processes the alive samples stored in the given queue and notifies
     * observers about creations, updates and deletions.
     * @param aDataQueue The data which compose the DDS sample.
     * @param mutexLockNeeded Set to true if data queue lock and unlock operations on it are needed,
     * put false if not.
     */
    private void processAliveData(final LinkedList<SampleData> aDataQueue,
                                  final boolean mutexLockNeeded) {
        // mutexLockNeeded is false only for the local queue built in on_data_available_by_slice.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        Map<Long, TrainingPostElaborationResult> created
                                                     = new TreeMap<Long, TrainingPostElaborationResult>();
        Map<Long, TrainingPostElaborationResult> updated
                                                     = new TreeMap<Long, TrainingPostElaborationResult>();
        List<Long> deleted = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>();

        // Lock data queue which is shared by callback and this operation, be carefull about
        // deadlock, do not get another lock when this lock is got, unlock before any action which
        // can take a long time (e.g: log, call listerners, ...).
        if (mutexLockNeeded) {
            dataQueueMutex.lock();
        }
        try {
            // When exiting, the remaining samples stay in the queue; close clears it.
            while ( !aDataQueue.isEmpty() && !isExiting) {

                SampleData pair = aDataQueue.removeFirst();
                SampleInfo info = pair.info;
                TrainingPostElaborationResult data = pair.data;

                Long handle = info.instance_handle;

                if (info.sample_rank != 0) {
                    String MESSAGE = "A sample with handle " + handle
                                   + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    continue;
                }

                if (!info.valid_data) {
                    String MESSAGE =  "A sample with handle " + handle
                                    + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    continue;
                }

                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                    if (!readMap.containsKey(handle)) {
                        readMap.put(handle, 1);
                        takeMap.put(handle, 0);
                    } else {
                        int counter = readMap.get(handle).intValue();
                        readMap.put(handle, counter + 1);
                    }
                    String functionName = "read processAliveData";
                    logStat(functionName,
                            handle,
                            info.source_timestamp);
                }

                // A first HANDLE or different from current taken by a for loop iteration.
                if (!handles.add(handle)) {
                    // Unlock before notifying observers.
                    if (mutexLockNeeded) {
                        dataQueueMutex.unlock();
                    }
                    try {
                        // To set values in observers which wants to be notify one time by sample.
                        // This is not the first sample with this key, we notify the observers.
                        // Then, we can synchronize this new sample and restart it again.
                        notifyObserver(created, updated, deleted);

                        // Create a new notification for the new sample to treat in this for loop.
                        created.clear();
                        updated.clear();
                        deleted.clear();
                        handles.clear();
                        handles.add(handle);
                    } finally {
                        // Lock again to continue.
                        if (mutexLockNeeded) {
                            dataQueueMutex.lock();
                        }
                    }
                }

                // New view state.
                if (info.view_state == DDS.NEW_VIEW_STATE.value) {
                    if (this.knownHandles.containsKey(handle)) {
                        // Instance already known and new: dispose/create DDS sequence.
                        Logger.CDMW_DEBUG_NOALERT(logger, new Object[] {"For handle ",
                                                                        handle,
                                                                        ", NEW disposed_generation_count=",
                                                                        Integer.valueOf(info.disposed_generation_count),
                                                                        ", OLD disposed_generation_count=",
                                                                        this.knownHandles.get(handle)});

                        boolean isOnline = CommonDefs.isOnlineHost();
                        // This compares the disposed_generation_count stored for the handle with
                        // the new one. Example: stored 2 and received 3 on an online host gives 3
                        // - 2 = 1 > 0. Observers then get a deletion followed by a creation, and 3
                        // is stored. On any other host, or with a difference of 0, the sample is
                        // reported as a plain update and the stored count is kept.
                        if (  ((info.disposed_generation_count - this.knownHandles.get(handle).intValue()) > 0)
                            && isOnline) {

                            String message = "Case isOnlineHost TRUE, we simulate delete and create. "
                                           + "values: "
                                           + "info.disposed_generation_count = " + info.disposed_generation_count + " "
                                           + "this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
                            Logger.CDMW_DEBUG_NOALERT(logger, message);

                            // Case 1) specific to Calnevel OnlineHost: the sample has been quickly deleted and then created. We don't know if a user dispose occurs.
                            // To avoid a future get on a deleted sample by the user on received created event, we need to simulate deletion and then creation.
                            Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[] {"A sample with handle ", handle, " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});
                            // The simulated deletion is flushed on its own, together with whatever
                            // was pending, before the creation is recorded. This way observers see
                            // the deletion strictly before the new creation for the same handle.
                            deleted.add(handle);
                            // Update own knownHandles map.
                            this.knownHandles.remove(handle);
                            // Unlock before notifying observers.
                            if (mutexLockNeeded) {
                                dataQueueMutex.unlock();
                            }
                            try {
                                // Notify observers.
                                notifyObserver(created, updated, deleted);
                                // Create a new notification for the new sample to treat in this for loop.
                                created.clear();
                                updated.clear();
                                deleted.clear();
                                handles.clear();
                                handles.add(handle);
                            } finally {
                                // Lock again to continue.
                                if (mutexLockNeeded) {
                                    dataQueueMutex.lock();
                                }
                            }
                            Logger.CDMW_DEBUG_9(logger, new Object[] {"The instance having ", handle, " as handle has been created."});
                            // The creation starts the next batch. handles already contains this
                            // handle, so another sample of it in the queue triggers a further
                            // flush first.
                            created.put(handle, data);

                            // Update own knownHandles map.
                            this.knownHandles.put(handle, info.disposed_generation_count);
                        } else {
                            // Case 2) normal case
                            String message = "Normal Case "
                                           + "Values: "
                                           + "isOnlineHost = " + isOnline + " "
                                           + "info.disposed_generation_count = " + info.disposed_generation_count + " "
                                           + "this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
                            Logger.CDMW_DEBUG_NOALERT(logger, message);

                            Logger.CDMW_DEBUG_9(logger, new Object[] {"The instance having ", handle, " as handle has been updated."});
                            updated.put(handle, data);
                        }
                    } else {
                        // Instance not known and new: creation
                        Logger.CDMW_DEBUG_9(logger, new Object[] {"The instance having ", handle, " as handle has been created."});
                        created.put(handle, data);

                        // Update own knownHandles map.
                        this.knownHandles.put(handle, info.disposed_generation_count);
                    }
                } else {
                    // NOT_NEW
                    if (this.knownHandles.containsKey(handle)) {
                        Logger.CDMW_DEBUG_9(logger, new Object[] {"The instance having ", handle, " as handle has been updated."});
                        updated.put(handle, data);
                    } else {
                        // Never cannot appears if this DC/PS behaves well, but keep it to avoid a non receive notification.
                        Logger.CDMW_DEBUG_NOALERT(logger, new Object[] {"A sample with handle ", handle, " is NOT_NEW and UNKNOWN: simulate a creation."});
                        // Instance never known and NOT_NEW: assume its created.
                        created.put(handle, data);

                        // Update own knownHandles map.
                        this.knownHandles.put(handle, info.disposed_generation_count);
                    }
                }
            }
        } finally {
            // Unlock after processing data in the data Queue.
            if (mutexLockNeeded) {
                dataQueueMutex.unlock();
            }
        }

        // The last batch is notified after dataQueueMutex has been released.
        notifyObserver(created, updated, deleted);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    } // processAliveData.

    //******************************************************************
    //                     DDS listener callbacks implementation
    //******************************************************************

    /**
     * Listener callback : it's called from DDS when all
     * Samples of this topic are disposed.
     * It must notify all observers
     * @param aTopic The topic whom all samples has been disposed
     */
    public void on_all_data_disposed(final Topic aTopic) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        Logger.CDMW_INFO_NOALERT(logger, "All data disposed on this topic, start observers notification");

        // Put in a critical section to process data.
        obsMutex.lock();
        try {

            // Notify topic observers
            for (AbstractTopicObserver<TrainingPostElaborationResult> topicObserver : topicObservers) {
                try {
                    topicObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }

            // Notify instance observers
            for (AbstractInstanceObserver<TrainingPostElaborationResult> instanceObserver : instanceObservers) {
                try {
                    instanceObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }

            // Clear own data knownHandles
            knownHandles.clear();

            // Clear dataqueue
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
    } // end on_all_data_disposed.

    /**
     * Listener of DDS: it's called from DDS when this topic
     * become inconsistant
     * @param the_topic the associated topic.
     * @param status the Qos status.
     */
    public void on_inconsistent_topic(final Topic the_topic,
                                      final InconsistentTopicStatus status) {
        Logger.CDMW_INFO_NOALERT(logger, "on_inconsistent_topic call back was called by DDS on this topic !");
    }

    /**
     * Listener callback : it's called from DDS
     * when new Samples are available.
     * It must notify all observers.
     * @param the_reader The dataReader of this DCPSInstancier.
     */
    public void on_data_available(final DataReader the_reader) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");

        boolean finished = false;

        // Put in a critical section to process data and don't interlock with onAllDataDisposed or
        // synchronize operation.
        obsMutex.lock();
        try {
            while (!finished && !isExiting) {
                // Slices continue while a slice came back full. Example: 23 pending alive samples
                // are read as 10, 10 and 3, and the loop stops after the third.
                finished = !on_data_available_by_slice(the_reader, 10);
            }
        } finally {
            obsMutex.unlock();
        }
    } // on_data_available.

    /**
     * Listener callback : it's called from DDS
     * when new Samples are available.
     * It must notify all observers.
     * @param the_reader The dataReader of this DCPSInstancier.
     * @param sampleSize Size of the sample to read/take from DDS queue.
     * @return true if it's possible that there are some more sample to read/take in the DDS queue.
     */
    public boolean on_data_available_by_slice(final DataReader the_reader,
                                              final int sampleSize) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
        boolean result = false;

        // declare that this thread is the used to call back.
        callBackTheadId = Thread.currentThread().getId();

        // Take struct.
        TrainingPostElaborationResultSeqHolder dataSeqAlive
                                             = new TrainingPostElaborationResultSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = DDS.RETCODE_NO_DATA.value;
        // Deleted structs
        TrainingPostElaborationResultSeqHolder dataSeqDeletions
                                             = new TrainingPostElaborationResultSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;

        try {
            // Without observers nothing is read and false is returned, so the samples stay in DDS
            // for synchronizeFirstObserver.
            if (noObserverSet) {
                // Do nothing.
                return result;
            }

            Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");

            // First, process data stored in the dataQueue before to take in consideration
            // callback store their data in the dataQueue during synchronization: be sure that event
            // will be analyzed in the good order.
            processAliveData(this.dataQueue, true);

            // Only in case of instances deletions: we must take this sample (in order to have no sample in the DDS queue
            // associated with an unknown instance, in others case, instance will be never deleted) as soon as possible too, but...
            // be carefull:
            // in case of DDS reader.read then reader.take (in this order), it's possible that an instance
            // was already taken and another read version is in the DDS queue, if we receive notification at this time
            // this reader may be confused and return not deleted state for this version of a deleted instance. To not
            // have this problem, at least for deleted instance whis will always be NOT_ALIVE_DISPOSED_INSTANCE_STATE...
            // the take of disposed instances and the read of alive instances must be done in this order,
            // in the same critical section.

            // Put reader.read operation in a critical section.
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
            try {
                // Check if exiting.
                if (isExiting) {
                    // When exiting, true is returned, but the caller's loop also checks isExiting
                    // and stops.
                    return true;
                }

                // Read deleted samples
                Logger.CDMW_DEBUG_9(logger, "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
                resultDeletions = reader.take(dataSeqDeletions,
                                              infoSeqDeletions,
                                              sampleSize,
                                              DDS.ANY_SAMPLE_STATE.value,
                                              DDS.ANY_VIEW_STATE.value,
                                              DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                // Read alive samples.
                Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");

                resultAlive= reader.read (dataSeqAlive,
                                          infoSeqAlive,
                                          sampleSize,
                                          DDS.NOT_READ_SAMPLE_STATE.value,
                                          DDS.ANY_VIEW_STATE.value,
                                          DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
            } finally {
                Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
                readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
            }

            // Notify only for deleted sample.
            if (resultDeletions == DDS.RETCODE_OK.value) {
                if (dataSeqDeletions!= null && dataSeqDeletions.value != null && dataSeqDeletions.value.length > 0) {
                    Logger.CDMW_DEBUG_9(logger, new Object[] {THERE_ARE,
                                                              Integer.valueOf(dataSeqDeletions.value.length),
                                                              SAMPLES_MATCH, " (deletion)"});

                    Map<Long, TrainingPostElaborationResult> created = new TreeMap<Long, TrainingPostElaborationResult>();
                    Map<Long, TrainingPostElaborationResult> updated = new TreeMap<Long, TrainingPostElaborationResult>();
                    List<Long> deleted = new ArrayList<Long>();

                    // A full slice of deletions means more may remain, so the caller asks for
                    // another slice.
                    result = (result || dataSeqDeletions.value.length >= sampleSize);
                    for (int i = 0; i < dataSeqDeletions.value.length; i++) {
                        SampleInfo info = infoSeqDeletions.value[i];

                        Long handle = info.instance_handle;

                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                            if (!takeMap.containsKey(handle)) {
                                // A handle first seen through a take starts its read counter at 0
                                // and its take counter at 1.
                                readMap.put(handle, 0);
                                takeMap.put(handle, 1);
                            } else {
                                int counter = (takeMap.get(handle)).intValue();
                                takeMap.put(handle, counter + 1);
                            }
                            String functionName = "take on_data_available_by_slice";
                            logStat(functionName,
                                    handle,
                                    info.source_timestamp);
                        }

                        if (info.sample_rank != 0) {
                            String MESSAGE = "A sample with handle " + handle
                                           + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            continue;
                        }

                        // Only handles in knownHandles are reported deleted. Observers never
                        // receive a deletion for a handle they were not told about.
                        if (knownHandles.containsKey(handle)) {
                            // Deleted instances can have any view_state value.
                            // This occurs when a deleted instance is take, re-written quickly and
                            // the old deleted sample is take. So the instance is deleleted even if
                            // he has just been created before this state events.
                            Logger.CDMW_DEBUG_9(logger, new Object[] {"A sample with handle ", Long.valueOf(handle), " is deleted."});
                            deleted.add(handle);

                            // Remove from handles list.
                            this.knownHandles.remove(handle);

                            // Log the previous sample and view states of the deleted sample.
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
                                && info.view_state == DDS.NOT_NEW_VIEW_STATE.value) {
                               Logger.CDMW_DEBUG_1_NOALERT(logger,
                                                            new Object[]   { "The sample with handle ", handle, " has been deleted."
                                                                           + " This sample was not in a nominal state:"
                                                                           +" NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                            } else if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
                                       && info.view_state == DDS.NEW_VIEW_STATE.value) {
                                Logger.CDMW_DEBUG_1_NOALERT(logger,
                                                            new Object[]   { "The sample with handle ", handle, " has been deleted."
                                                                           + " This sample was not in a nominal state:"
                                                                           +" NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"});
                            } else if (info.sample_state == DDS.READ_SAMPLE_STATE.value
                                        && info.view_state == DDS.NEW_VIEW_STATE.value) {
                                String MESSAGE = "The sample with handle " + handle + " has been deleted."
                                               + " This sample was not in a nominal state:"
                                               +" READ_SAMPLE_STATE - NEW_VIEW_STATE";
                               Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
                            } else {
                                Logger.CDMW_DEBUG_1_NOALERT(logger,
                                                          new Object[]    { "The sample with handle ", handle, " has been deleted."
                                                                          +" This sample was not in a nominal state:"
                                                                          +" READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                            }
                        } else {
                            // Never cannot appears if this DC/PS behaves well, but keep it to avoid a non receive notification.
                            Logger.CDMW_INFO_NOALERT(logger, "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
                        }
                    }

                    // Notify observers.
                    notifyObserver(created, updated, deleted);
                    // The loan is returned only after notification; only handles, not sample data,
                    // were passed for deletions.
                    if (dataSeqDeletions.value.length > 0) {
                        reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                    }
                }
            } else if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
                String message =   "An exception has occured while reading: "
                                     + returnCodeToString(resultDeletions);
                Logger.CDMW_INFO_NOALERT(logger, message);
                notifyErrorhandler(message);

            }

            // Process alive samples
            if (resultAlive == DDS.RETCODE_OK.value) {
                if (dataSeqAlive!= null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0) {
                   Logger.CDMW_DEBUG_9(logger, new Object[] {THERE_ARE,
                                                             Integer.valueOf(dataSeqAlive.value.length),
                                                             SAMPLES_MATCH, " (alive)"});

                   // Update dataqueue and process the stored data.
                   // Not other read is done in this operation: no unlock is needed.
                   LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

                   result = (result || dataSeqAlive.value.length >= sampleSize);
                   for (int i = 0; i < dataSeqAlive.value.length; i++) {
                       if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                           CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
                                                            "Creation or update source_timestamp = "
                                                              + infoSeqAlive.value[i].source_timestamp.sec
                                                              + " (sec),"
                                                              + infoSeqAlive.value[i].source_timestamp.nanosec
                                                              + " (nanosec), "
                                                              +"reception_timestamp = "
                                                              + infoSeqAlive.value[i].reception_timestamp.sec + " (sec), "
                                                              + infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
                       }
                       SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
                       aDataQueue.addLast(pair);
                   }

                   // The queue is local to this call, so no dataQueueMutex is needed. It is
                   // processed before the loan on these sequences is returned.
                   processAliveData(aDataQueue, false);
                   if (dataSeqAlive.value.length > 0) {
                       reader.return_loan(dataSeqAlive, infoSeqAlive);
                   }
                }
            } else if (resultAlive != DDS.RETCODE_NO_DATA.value) {
                String message =   "An exception has occured while reading: "
                                     + returnCodeToString(resultAlive);
                Logger.CDMW_INFO_NOALERT(logger, message);
                notifyErrorhandler(message);
            }
        } catch(Throwable e) {
            // Return loan.
            if (dataSeqDeletions != null && dataSeqDeletions.value != null && dataSeqDeletions.value.length > 0) {
                reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }
            if (dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0) {
                reader.return_loan(dataSeqAlive, infoSeqAlive);
            }

            String message = UNEXPECTED_EXCEPTION + e;
            Logger.CDMW_INFO_NOALERT(logger, message);
            notifyErrorhandler(message);
        } finally {
            // declare that this thread is no more the used to call back.
            callBackTheadId = 0;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");
        return result;
    } // on_data_available_by_slice.

    /**
     * Add an error handler to this reader. Each error handler will be notified
     * of read errors on this topic.
     * @param obs The ErrorHandler to add.
     */
    public void addErrorHandler(final ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an error handler in this CofDataReader.");
            errorHandlers.add(obs);
        } finally {
            errorHandlerMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    } // addErrorHandler.

    /**
     * Remove an error handler of this reader.
     * @param obs The ErrorHandler to remove.
     */
    public void deleteErrorHandler(final ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an error handler of this CofDataReader.");
            errorHandlers.remove(obs);
        } finally {
            errorHandlerMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    } // deleteErrorHandler.

    /**
     * This operation remove all error handlers of this reader.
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
    } // deleteErrorHandlers.

    /**
      * Notify all registered errorHandlers.
      * @param error the error message.
      */
     private void notifyErrorhandler(final String error) {

         FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

         // Put in a critical section to process data and don't interlock with synchronize
         // operation.
         errorHandlerMutex.lock();
         try {

             // Notify all error handlers.
             for (ErrorHandler errorHandler : errorHandlers) {
                 Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
                 try {
                     // The topic name is passed to each handler, not dataStoreName, so domains are
                     // not distinguished.
                     errorHandler.onReadError(topicName, error);
                 }  catch(Throwable e) {
                     Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                 }
             }
         } finally {
             errorHandlerMutex.unlock();
         }
     }

    /**
     * Add an observer to this reader. Each observer will be notified
     * every new available data on this topic.
     * @param obs The AbstractTopicObserver to add.
     * @throws DataReaderException if an unexpected exception occurred.
     */
    public void addObserver(final AbstractTopicObserver<TrainingPostElaborationResult> obs) throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            // synchronize runs before the add, so the notifications to existing observers made
            // during synchronization skip the new one. If it throws, the observer is not added.
            synchronize(obs, null);
            topicObservers.add(obs);
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    } // addObserver.

    /**
     * Add an observer to this reader. Each observer will be notified
     * every new available data on this topic.
     * @param obs The AbstractInstanceObserver to add.
     * @throws DataReaderException if an unexpected exception occurred.
     */
    public void addObserver(final AbstractInstanceObserver<TrainingPostElaborationResult> obs) throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            // This is the same ordering as for topic observers; synchronize receives the instance
            // observer as its only non-null argument.
            synchronize(null, obs);
            instanceObservers.add(obs);
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    } // addObserver.

    /**
     * Remove an observer of this reader.
     * @param obs The AbstractTopicObserver to remove.
     */
    public void deleteObserver(final AbstractTopicObserver<TrainingPostElaborationResult> obs) {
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
    } // deleteObserver.

    /**
     * Remove an observer of this reader.
     * @param obs The AbstractInstanceObserver to remove.
     */
    public void deleteObserver(final AbstractInstanceObserver<TrainingPostElaborationResult> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
            instanceObservers.remove(obs);
            // Removing the last observer sets noObserverSet but keeps the DDS listeners. Callbacks
            // then return immediately, and the next addObserver rebuilds knownHandles from
            // scratch.
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    } // deleteObserver.

    /**
     * This operation remove all observer of this reader.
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
    } // deleteObservers.

    /**
     * This operation update the no observerSet variable to tel that no observers are set
     * to this CofDataReader.
     */
    private void updateNoObserverSet() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // noObserverSet is true only when both observer sets are empty.
        if (topicObservers.isEmpty() && instanceObservers.isEmpty()) {
            noObserverSet = true;
        } else {
            noObserverSet = false;
        }
    } // updateNoObserverSet.

    /**
     * This operation get the max number of instances managed by each instancier of this reader.
     * @return the max number of instances managed by each instancier of this reader.
     */
    public int getMaxInstancesNumber() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        return maxInstancesNumber;
    } // getMaxInstancesNumber.

    //*********************************************************************
    //         Listeners DDS callbacks only logged here
    //*********************************************************************

    /**
     * Listener of DDS: called when a QOS Deadline is missed on this topic
     * @param the_reader the associated datareader.
     * @param status the Qos status.
     */
    public void on_requested_deadline_missed(final DataReader the_reader,
                                             final RequestedDeadlineMissedStatus status) {
        Logger.CDMW_DEBUG_9(logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    /**
     * Listener of DDS: called when a QOS is incompatible on this reader
     * @param the_reader the associated datareader.
     * @param status the Qos status.
     */
    public void on_requested_incompatible_qos(final DataReader the_reader,
                                              final RequestedIncompatibleQosStatus status) {
        Logger.CDMW_INFO_NOALERT(logger, "on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    /**
     * Listener of DDS: called when a sample is rejected on this reader
     * (this sample's data cannot be stored)
     * @param the_reader the associated datareader.
     * @param status the Qos status.
     */
    public void on_sample_rejected(final DataReader the_reader,
                                   final SampleRejectedStatus status) {
        Logger.CDMW_DEBUG_9(logger, "on_sample_rejected call back was called by DDS on this topic !");
    }

    /**
     * Listener of DDS: called when this reader's state liveliness changed
     * (a new writer has been discovered, or a writer has lost)
     * @param the_reader the associated datareader.
     * @param status the Qos status.
     */
    public void on_liveliness_changed(final DataReader the_reader,
                                      final LivelinessChangedStatus status) {
        Logger.CDMW_DEBUG_9(logger, "on_liveliness_changed call back was called by DDS on this topic !");
    }

    /**
     * Listener of DDS: called when this reader's is matched with
     * a new writer on this topic.
     * @param the_reader the associated datareader.
     * @param status the Qos status.
     */
     public void on_subscription_matched(final DataReader the_reader,
                                         final SubscriptionMatchedStatus status) {
         Logger.CDMW_DEBUG_9(logger, "on_subscription_matched call back was called by DDS on this topic !");
     }

     /**
      * Listener of DDS: called when some samples are lost in the DDS internal queue.
      * @param the_reader the associated datareader.
      * @param status the Qos status.
      */
      public void on_sample_lost(final DataReader the_reader,
                                 final SampleLostStatus status) {
          Logger.CDMW_INFO_NOALERT(logger, "on_sample_lost call back was called by DDS on this topic !");
      }

    /**
     * Log the read and take statistics of a handle.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            // Example line: "CDR_read processAliveData T_12 42 3 0 100 5" gives handle 42 read 3
            // times and taken 0 times, with source timestamp 100 s 5 ns.
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                                            "CDR_" + aFunctionName + " "
                                                + topicName + "_" + domainId + " "
                                                + aHandle + " "
                                                + readMap.get(aHandle) + " "
                                                + takeMap.get(aHandle) + " "
                                                + aSrcTimestamp.sec + " "
                                                + aSrcTimestamp.nanosec);
        }
    }

}

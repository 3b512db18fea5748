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
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.GenericNotification;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.GenericNotificationDataReader;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.GenericNotificationSeqHolder;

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
 * Wraps one DDS GenericNotification reader and its topic, and turns DDS samples into creation,
 * update and deletion notifications for topic and instance observers. It registers itself as DDS
 * listener on the first addObserver. knownHandles records the instances observers have been told
 * exist: a handle enters it on a reported creation and leaves it on a reported deletion.
 */
public class com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationCofDataReader
    extends LocalObject
    implements AbstractDataReader<GenericNotification>,
               DataReaderListener,
               ExtTopicListener {
    //---------------------------------------------------------------------
    //Constants definition
    //---------------------------------------------------------------------
    private static final long serialVersionUID = -4996671092404493901L;


    //---------------------------------------------------------------------
    //Attributes definition
    //---------------------------------------------------------------------

    /**
         * The logger for this CofDataReader.
         */
    private Logger logger;

    /**
         * The DDS Reader wrapped by this CofDataReader.
         */
    private GenericNotificationDataReader reader;

    /**
         * The DDS Topic that links the DDS Reader and its data to be read.
         */
    private Topic topic;

    /**
         * DataStoreIdentifier (<TopicName><DomainId>).
         */
    private String dataStoreName;

    /**
         * Topic Name.
         */
    private String topicName;

    /**
         * the DomainId of this DataStore.
         */
    private int domainId;
    
    
    /**
     * inner class to store both (SampleInfo )info and (Calnevel) data an array.
     */
    class SampleData {
        
        /**
         * info and data come from the same position in a read sequence. data is null for samples
         * without valid data queued by readInstance.
         */
        public SampleData(SampleInfo anInfo, GenericNotification aData) {
            info = anInfo;
            data = aData;
        }
        SampleInfo info;
        GenericNotification data;
    }
    
    /**
     * Liste of knownHandles: maps handle to disposed_generation_count.
     */
    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

    /**
         * The observers registered with this CofDataReader.
         */
    private Set<AbstractTopicObserver<GenericNotification>> topicObservers = 
            new HashSet<AbstractTopicObserver<GenericNotification>>();
    private Set<AbstractInstanceObserver<GenericNotification>> instanceObservers = 
            new HashSet<AbstractInstanceObserver<GenericNotification>>();

    /**
         * The error handlers registered with this CofDataReader.
         */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

    /**
         * The boolean who indicates if there is no observer set.
         */
    private boolean noObserverSet;

    /**
         * The boolean who indicates if the DDS listener has been set.
         */
    private boolean ddsListenerSet;

    /**
     * The boolean who indicates if the Topic listener has been set.
     */
    private boolean topicListenerSet;

    /**
         * The queue used to temporary store data during synchronization.
         */
    private LinkedList<SampleData> dataQueue =
        new LinkedList<SampleData>();

    /**
     * The mutex used to protect reader!
     */
    private Mutex readMutex = new Mutex();

    /**
     * Message logged before locking the Mutex readMutex.
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";

    /**
     * Message logged after locking the Mutex readMutex.
     */
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";

    /**
     * Message logged before unlocking the Mutex readMutex.
     */
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";

    /**
     * Message logged after unlocking the Mutex readMutex.
     */
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

    /**
     * The mutex used to protect topicObservers and instanceObservers !
     */
    private Mutex obsMutex = new Mutex();

    /**
         * The mutex used to protect errorHandlers !
         */
    private Mutex errorHandlerMutex = new Mutex();

    /**
         * The mutex used to protect dataQueue !
         */
    private Mutex dataQueueMutex = new Mutex();

    /**
         * The ThreadId of the thread which executes a callBack
         * (on_data_available_by_slice) or which synchronizes a new observer.
         */
    private long callBackTheadId;
    /**
     * Set only by close and never reset. Every read path and notification loop checks it, so no
     * observer is called once close has started.
     */
    private boolean isExiting;

    /**
         * The max instances number of the datatype read by this CofDataReader.
         */
    private int maxInstancesNumber;


    private Duration_t waitDuration = new Duration_t();


    //FOR RDI
    private Map<Long, Integer> readMap = new HashMap();
    /**
     * readMap and takeMap count reads and takes per handle for the RDI statistics. They change
     * only while the PERFO_DEBUG_RDI level is enabled and are printed by logStat.
     */
    private Map<Long, Integer> takeMap = new HashMap();


    //---------------------------------------------------------------------
    //Constants definition
    //---------------------------------------------------------------------

    /**
         * Unexpected exception message.
         */
    private static final String UNEXPECTED_EXCEPTION =
        "Unexpected exception: ";

    /**
         * Log messages for the number of samples read.
         */
    private static final String THERE_ARE = "There are ";
    private static final String SAMPLES_MATCH = " samples matching criteria.";


    /**
         * Constructor
         * aTopic [in] DDS topic
         * dcpsReader [in] Pointer to the DCPS reader
         * aDomainId [in] the domain id of the data store
         * aTopicName [in] the name of the implemented CORBA topic
         */
    public com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationCofDataReader(
        Topic aTopic, GenericNotificationDataReader dcpsReader,
        int aDomainId, String aTopicName) {

        domainId = aDomainId;
        topicName = aTopicName;
        reader = dcpsReader;
        topic = aTopic;
        isExiting = false;
        waitDuration.nanosec = 0;
        waitDuration.sec = 0;
        // Get the data store name:
        dataStoreName = topicName + domainId;

        // Add a logger for this CofDataReader.
        logger = Logger.Get_Logger("DcpsInstancier_CofDataReader",
                                   dataStoreName);

        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "Create a data reader with the dataStoreName "
                                         + dataStoreName);

        // Both observer sets are empty here, so noObserverSet starts true and the first
        // addObserver goes through synchronizeFirstObserver.
        updateNoObserverSet();

        ddsListenerSet = false;
        topicListenerSet = false;
        callBackTheadId = 0L;

        // Retrieve the reader QoS.
        DataReaderQosHolder readerQosHolder = new DataReaderQosHolder();
        // dcpsReader must be non-null here. maxInstancesNumber is read once from the reader QoS,
        // so later QoS changes are not seen by getMaxInstancesNumber.
        reader.get_qos(readerQosHolder);

        // Get the max instances number.
        maxInstancesNumber =
                readerQosHolder.value.resource_limits.max_instances;

        readMap.clear();
        takeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }



    /**
         * Gracefully terminate the reader: remove the observers and set
         * DDS listener to null.
         */
    public void close() {
        // The order matters. isExiting is set first, so notification loops and reads already
        // running stop. Observers and error handlers are removed next, then the listeners are
        // detached. isExiting stays true, so afterwards readInstance returns null and the
        // callbacks notify no one.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        Logger.CDMW_DEBUG_NOALERT(logger,
                                  "Going to unregister the calnevel data reader as data reader listener and delete observers.");

        // must be done first, so no message are sent to the topicObservers and instanceObservers
        isExiting = true;

        // Clear all observers.
        deleteObservers();

        // Clear all error handlers.
        deleteErrorHandlers();

        // Clean the dataQueue.
        dataQueueMutex.lock();
        try {
            dataQueue.clear();
        } finally {
            dataQueueMutex.unlock();
        }
        
        // Free the reader!
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        // readMutex is taken so the reader is not detached and dropped while a read, take or
        // readInstance holds it.
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        if (reader != null) {
            if (ddsListenerSet) {
                // A null listener with mask 0 detaches this object. A failure is only logged, so
                // close does not throw here.
                int result = reader.set_listener(null, DDS.STATUS_MASK_NONE.value);

                if (result != DDS.RETCODE_OK.value) {
                    // This method should not throw any exception.
                    Logger.CDMW_INFO_NOALERT(logger,
                                             "Error while unset CofDataReader as listener of DataReader: "
                                             + returnCodeToString(result));
                }
                ddsListenerSet = false;
            }
            // The reader is dropped even if detaching failed, and ddsListenerSet is reset either
            // way.
            reader = null;
        }
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
        readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

        readMap.clear();
        takeMap.clear();

        if (null != topic) {
            if (topicListenerSet) {
                // As for the reader, a failed detach is logged and the topic is still dropped.
                int result = topic.set_listener(null, DDS.STATUS_MASK_NONE.value);

                if (result != DDS.RETCODE_OK.value) {
                    // This method should not throw any exception.
                    Logger.CDMW_INFO_NOALERT(logger,
                                             "Error while unset CofDataReader as listener of Topic: "
                                             + returnCodeToString(result));
                }
                topicListenerSet = false;
            }
            topic = null;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    

    /**
         * Notify the observers.
         * The created, updated lists and the deleted list are parallel and
         * must be ordered.
         *
         * @param created [in] the set of data created (the key is the data handle).
         * @param updated [in] the set of data updated (the key is the data handle).
         * @param deleted [in] the set of data deleted (the key is the data handle).
         */
    private void notifyObserver(Map<Long, GenericNotification> created,
                                Map<Long, GenericNotification> updated,
                                List<Long> deleted) {
        // Topic observers get each batch in one call. Instance observers get one call per entry:
        // creations, then updates, then deletions, in ascending handle order for the TreeMaps
        // every caller passes. The collections are passed as they are, and callers clear them
        // right after this returns, so an observer that keeps them will see them emptied.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");


        // Empty batches are dropped, so no observer is called from here with three empty
        // collections.
        if (!(created.size() > 0 || updated.size() > 0 || deleted.size() > 0)) {
            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
            return;
        }

        // Once close has begun, pending batches are discarded without notice.
        if (isExiting) {
            // silently ignore, as there is no need to notify all observers that exit has been called
            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
            return;
        }
        if (logger.isDebugEnabled()) {
            Logger
                .CDMW_DEBUG_9(logger, "Notify " + created.size() +
                              " created samples, " + updated.size() +
                              " updated samples and " + deleted.size() +
                              " deleted samples.");
        }

        // Observers are called in HashSet order, not in registration order. An exception from one
        // observer is logged and the next observer still runs.
        Iterator<AbstractTopicObserver<GenericNotification>> topicIter =
            topicObservers.iterator();
        // isExiting is checked again before each observer, so close can cut a delivery short; the
        // remaining observers then miss this batch.
        while (topicIter.hasNext() && !isExiting) {
            try {
                AbstractTopicObserver<GenericNotification> topicObserver =
                    topicIter.next();
                topicObserver.onDataUpdate(created, updated, deleted);
            } catch (Throwable e) {
                Logger.CDMW_INFO_NOALERT(logger,
                                         "An observer throws an exception: " +
                                         e);
            }
        }
        Iterator<AbstractInstanceObserver<GenericNotification>> instanceIter =
            instanceObservers.iterator();
        while (instanceIter.hasNext() && !isExiting) {
            AbstractInstanceObserver<GenericNotification> instanceObserver =
                instanceIter.next();
            Iterator<Map.Entry<Long, GenericNotification>> createdIter =
                created.entrySet().iterator();
            while (createdIter.hasNext() && !isExiting) {
                try {
                    Map.Entry<Long, GenericNotification> entry =
                        createdIter.next();
                    instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                                  entry.getKey(),
                                                  entry.getValue());
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger,
                                             "An observer throws an exception: " +
                                             e);
                }
            }
            Iterator<Map.Entry<Long, GenericNotification>> updatedIter =
                updated.entrySet().iterator();
            while (updatedIter.hasNext() && !isExiting) {
                try {
                    Map.Entry<Long, GenericNotification> entry =
                        updatedIter.next();
                    instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
                                                  entry.getKey(),
                                                  entry.getValue());
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger,
                                             "An observer throws an exception: " +
                                             e);
                }
            }
            // Deletions carry only the handle; the data argument is always null.
            Iterator<Long> deletedIter = deleted.iterator();
            while (deletedIter.hasNext() && !isExiting) {
                try {
                    Long handle = deletedIter.next();
                    instanceObserver.onDataUpdate(DataUpdateEvent.DELETION,
                                                  handle, null);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger,
                                             "An observer throws an exception: " +
                                             e);
                }
            }
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
         * Returns the data store identifier.
         * @return the data store identifier.
         */
    public String getInstanceIdentifier() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return dataStoreName;
    }

    /** Convert a DDS return code to String.
     *
     * @param code [in] The DDS return code
     * @return Its String representation
     */
    protected String returnCodeToString(int code) {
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
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result;
    }



    /**
     * Take the instance from the DDS, the instance is not  notified to the Observers.
     *
     * @param handle [in] The handle of the instance to be taken.
     * @return retCode [out] 0 on success, 1 otherwise.
     * @exception DataReaderException - an exception occured during source reading
     */
    protected int takeInstance(long handle) {

        // Takes the READ samples of a disposed instance so later reads no longer return them.
        // Returns 0 when the take succeeded or close has begun, and 1 for any other return code,
        // including NO_DATA. Unexpected throwables are wrapped in DataReaderException.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = DDS.RETCODE_NO_DATA.value;
        int retCode = DDS.RETCODE_OK.value;
        
        // During close 0 is returned, so callers treat the take as done and carry on.
        if (isExiting) {
            return retCode;
        }

        GenericNotificationSeqHolder dataSeq =
            new GenericNotificationSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try {
            // Only READ samples of a NOT_ALIVE_DISPOSED instance are taken. NOT_READ samples stay
            // for on_data_available_by_slice to take and report.
            result =
                    reader.take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value,
                                         handle, DDS.READ_SAMPLE_STATE.value,
                                         DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
            // NO_DATA also lands here, when the instance changed between the caller's read and
            // this take.
            if (result != DDS.RETCODE_OK.value) {
                String MESSAGE =
                "take_instance failed with code " + returnCodeToString(result) +
                ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                retCode = DDS.RETCODE_ERROR.value;
                
            } else if ((dataSeq.value != null) &&
                       (dataSeq.value.length > 0)) {

               // The taken samples are discarded; returning the loan is the only thing done with
               // them.
               reader.return_loan(dataSeq, infoSeq);
            }
            
        } catch (Throwable e) {
            if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
                reader.return_loan(dataSeq, infoSeq);
            }

            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }

        return retCode;
    } // end of takeInstance


    /**
         * Synchronize a new observer.
         * Set the DDS listeners if needed, then read the data for the first
         * observer or for an observer added while others are already set.
         *
         * @param topicObserver [in] the topic observer to add.
         * @param instanceObserver [in] the instance observer to add.
         */
    protected void synchronize(AbstractTopicObserver<GenericNotification> topicObserver,
                               AbstractInstanceObserver<GenericNotification> instanceObserver) {
        // Must be called with obsMutex held, as addObserver does, because the all-data-disposed
        // path releases obsMutex and takes it back. One observer argument is expected to be
        // non-null. If both are given, the sync methods use the topic observer and ignore the
        // instance observer.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int status = 0;

       
        if (!topicListenerSet) {
            Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");            

            // An ALL_DATA_DISPOSED status raised before this object becomes topic listener has no
            // listener to call, so it is polled here first.
            status = topic.get_status_changes();
            
            //
            // If the all data disposed is set, we have to
            // check if this status has arrived before we set
            // ourself as listener.
            //
            if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {
                // Notify all the observers
                // that data of the topic is disposed.
                
                AllDataDisposedTopicStatusHolder statusHolder =
                    new AllDataDisposedTopicStatusHolder();
                topic.get_all_data_disposed_topic_status(statusHolder);
                Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: " +
                                    statusHolder.value.total_count );
                // notif obs
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
                // on_all_data_disposed locks obsMutex itself, so the lock held by the caller is
                // released around the call and taken back afterwards. While it is released, other
                // observer additions or removals can run.
                this.obsMutex.unlock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
                this.on_all_data_disposed(this.topic);
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
                this.obsMutex.lock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
            }

            // The topic listener receives both all-data-disposed and data-available events.
            status = topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value |
                    DDS.DATA_AVAILABLE_STATUS.value);

            if (status != DDS.RETCODE_OK.value) {
                String message =
                    "An exception has occurred while setting DDS listener: " +
                    returnCodeToString(status);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            
            topicListenerSet = true;
        }
        
        // Listeners are set once and stay until close. A failure throws before the flag is set, so
        // the next addObserver tries again.
        if (!ddsListenerSet) {
            Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");
            status =
                    reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);

            if (status != DDS.RETCODE_OK.value) {
                String message =
                    "An exception has occurred while setting DDS listener: " +
                    returnCodeToString(status);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            ddsListenerSet = true;
        }

        // noObserverSet still holds its value from before this observer is added, because
        // addObserver updates it only after synchronize returns.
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
         * Collocated CofReader read the DDS to synchronise the observer.
         * This is done in the case of a synchronisation of a new observer
         * when there is no observer set by the application.
         *
         * @param topicObserver [in] topic observer to notify
         * @param instanceObserver [in] instance observer to notify
         */
    protected void synchronizeFirstObserver(AbstractTopicObserver<GenericNotification> topicObserver,
                                            AbstractInstanceObserver<GenericNotification> instanceObserver) {
        // Rebuilds knownHandles by reading everything in the reader, and sends the result to the
        // new observer only, since no other observer exists yet. readMutex is held for the whole
        // run, including the observer calls, and callBackTheadId marks this thread for
        // readInstance's check.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Creations are sent to the new observer in batches during the loop; updates and deletions
        // are sent only at the end.
        int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        long sHandle = 0;
        boolean continueLoop = true;
        boolean nextSampleAvailable = true;
        GenericNotification sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_OK.value;
        int i = 0;
        // Each read returns all samples.
        int sampleSize = DDS.LENGTH_UNLIMITED.value;
        // Handles of alive samples without valid data met in this run.
        Set<Long> invalidHandles = new HashSet<Long>();

        // Maps of created, updated and deleted instances
        // to send back to the new Observer.
        Map<Long, GenericNotification> createdNewObs =
            new TreeMap<Long, GenericNotification>();
        Map<Long, GenericNotification> updatedNewObs =
            new TreeMap<Long, GenericNotification>();
        List<Long> deletedNewObs = new ArrayList<Long>();

        GenericNotificationSeqHolder dataSeq =
            new GenericNotificationSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

        // Starting from an empty knownHandles makes every alive instance read here count as a
        // creation for the new observer.
        try {
            // Clean knownHandles hashSet (to avoid memory incoherency)
            knownHandles.clear();
            dataQueueMutex.lock();
            try {
                dataQueue.clear();
            } finally {
                dataQueueMutex.unlock();
            }
            callBackTheadId = Thread.currentThread().getId();
            Logger.CDMW_DEBUG_NOALERT(logger,
                                      "com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationCofDataReader synchronize a new observer (when there is no observer set).");

            // read while DDS_RETCODE_NO_DATA is not return
            while (nextSampleAvailable && continueLoop) {
                Logger
                    .CDMW_DEBUG_9(logger, "Read samples(", sampleSize,
                                  "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");

                // If close starts during synchronization, this returns without notifying; the
                // finally still releases readMutex.
                if (isExiting) {
                    return;
                }

                // With ANY states the samples stay in the reader and become READ. Disposed
                // instances are removed with takeInstance so they do not come back.
                result =
                        reader.read(dataSeq, infoSeq, sampleSize, DDS.ANY_SAMPLE_STATE.value,
                                    DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);
                if (result == DDS.RETCODE_OK.value) {

                    // Print values
                    if ((dataSeq != null) && (dataSeq.value != null) &&
                        (dataSeq.value.length > 0)) {
                        Logger
                            .CDMW_DEBUG_9(logger, THERE_ARE, dataSeq.value.length,
                                          SAMPLES_MATCH);

                    for (i = 0; i < dataSeq.value.length; i++) {

                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                            CommonDefs.COMW_PERFO_DEBUG_DEV(logger, 
                                                    "Creation or update source_timestamp = " +
                                                    infoSeq.value[i].source_timestamp.sec + " (sec)" +
                                                    "," + infoSeq.value[i].source_timestamp.nanosec + " (nanosec)" +
                                                    ", reception_timestamp = " +
                                                    infoSeq.value[i].reception_timestamp.sec+ " (sec)" +
                                                    ", " + infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
                        }
                        sHandle = infoSeq.value[i].instance_handle;
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];

                        if (0 == info.sample_rank) {

                            // test for instance state and sample validity
                            if (info.instance_state != 
                                DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                // Samples of alive instances without valid data are skipped
                                // without a log. knownHandles.put returns null only for a handle
                                // not yet seen in this run, which makes the sample a creation. The
                                // put also overwrites the stored disposed_generation_count for
                                // handles already present.
                                if (info.valid_data) {
                                    // test on the added handle,
                                    // as the alive flags does not
                                    // allow us to make a difference
                                    // between
                                    // real new alive and counterpart
                                    // existing on DDS but considered
                                    // as new
                                    if (null == knownHandles.put(sHandle, info.disposed_generation_count)) {
                                        // new entry in knowHandles map
                                        Logger.CDMW_DEBUG_NOALERT(logger, "Sample with handle ",
                                                                  sHandle, " has its disposed_generation_count attribute equals to ",
                                                                  info.disposed_generation_count);
                                        Logger
                                                .CDMW_DEBUG_9(logger,
                                                              "Sample with handle ",
                                                              sHandle,
                                                              " is alive: notify new obs about creation.");

                                        //FOR RDI
                                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                            //STAT
                                            if(!readMap.containsKey(sHandle)){
                                                readMap.put(sHandle, 1);
                                                takeMap.put(sHandle, 0);
                                            } else {
                                                int counter = readMap.get(sHandle).intValue();
                                                readMap.put(sHandle, counter + 1);
                                            }
                                            String functionName = "read synchronizeFirstObserver";
                                            logStat(functionName, sHandle, info.source_timestamp);
                                        }
                                        createdNewObs.put(sHandle,
                                                          sample);
                                        dataNb++;
                                    } else {
                                        // An alive that already exist: STOP read
                                        // to allow instances processing (by
                                        // DCPS
                                        // listeners)
                                        continueLoop = false;
                                        // A handle already met in this run ends the read loop once
                                        // the current slice is done. The sample counts as an
                                        // update only while it is still NOT_READ.
                                        if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value){
                                            Logger
                                                   .CDMW_DEBUG_9(logger,
                                                                 "Sample with handle ",
                                                                 sHandle,
                                                                 " is alive: notify new obs about update.");
                                           //FOR RDI
                                           if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                               //STAT
                                               if(!readMap.containsKey(sHandle)){
                                                   readMap.put(sHandle, 1);
                                                   takeMap.put(sHandle, 0);
                                               } else {
                                                   int counter = readMap.get(sHandle).intValue();
                                                   readMap.put(sHandle, counter + 1);
                                               }
                                               String functionName = "read synchronizeFirstObserver";
                                               logStat(functionName, sHandle, info.source_timestamp);
                                           }
                                           updatedNewObs.put(sHandle,
                                                                  sample);
                                        }
                                    }
                                } // info.valid_data
                                else if (!invalidHandles.add(sHandle)) {
                                    // Such a sample changes nothing else, so the loop ends when
                                    // it comes again.
                                    continueLoop = false;
                                }
                            } else {
                                Logger
                                    .CDMW_DEBUG_9(logger,
                                                  "Sample with handle ",
                                                  sHandle,
                                                  " is deleted. Take it to clean topic for next read.");
                                // A failed take stops the loop. A deletion is reported if the
                                // handle was recorded as created in this run. Its knownHandles
                                // entry is removed with it.
                                int retCodeTake = takeInstance(sHandle);
                                if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                    continueLoop = false;
                                }
                                if (null != knownHandles.remove(sHandle)) {
                                    deletedNewObs.add(sHandle);
                                }
                            }
                        } else {
                            String MESSAGE =
                                "A sample with handle " + sHandle +
                                " has sample_rank > 0! " +
                                "Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                        }
                    } // end for

                    if (dataSeq.value.length > 0) {
                        reader.return_loan(dataSeq, infoSeq);
                    }

                    // Synchronization, send the created instances to the
                    // new Observer
                    if (MAX_DATA_NUMBER <= dataNb) {

                        // Once at least 100 creations are collected they are sent at once. Only
                        // createdNewObs and dataNb are reset.
                        if (null != topicObserver) {
                            try {
                                topicObserver.onDataUpdate(createdNewObs,
                                        new TreeMap<Long, GenericNotification>(),
                                        new ArrayList<Long>());
                            } catch (Throwable e) {
                                // Application observer code is
                                // throwing, ignore the exception
                                Logger.CDMW_INFO_NOALERT(logger,
                                                         "An observer throws an exception:"
                                                         + e);
                            }
                        }else if (null != instanceObserver){
                            //New Observer Synchronization: for each created instance
                            for (Map.Entry<Long, GenericNotification> entry : createdNewObs.entrySet()) {
                                try {
                                    instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                                                  entry.getKey(),
                                                                  entry.getValue());
                                } catch (Throwable e) {
                                    // Application observer code is
                                    // throwing, ignore the exception
                                    Logger.CDMW_INFO_NOALERT(logger,
                                                             "An observer throws an exception:"
                                                             + e);
                                }
                            }
                        }
                         // cleaning DCPS variables
                         createdNewObs.clear();
                         dataNb = 0;
                    }
                    }
                } else if (result == DDS.RETCODE_NO_DATA.value) {
                    Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.");
                    // NO_DATA ends the loop normally; any other non-OK code throws
                    // DataReaderException.
                    nextSampleAvailable = false;
                } else {
                    String message =
                        "An exception has occured while reading: " +
                        returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                    throw e;
                }

            } // end of while read

            // Synchronization, send data to the new Observer
            if (null != topicObserver) {
                // The topic observer gets two calls: first the remaining creations, then the
                // updates and deletions. Each call's exception is caught separately, so the second
                // still runs. Unlike notifyObserver, empty collections are delivered here too.
                try {
                    topicObserver.onDataUpdate(createdNewObs,
                            new TreeMap<Long, GenericNotification>(),
                            new ArrayList<Long>());
                } catch(Throwable e) {
                    // Application observer code is throwing, ignore the
                    // exception
                    Logger.CDMW_INFO_NOALERT(logger,
                            "An observer throws an exception: " + e);
                }

                try {
                    topicObserver.onDataUpdate(new TreeMap<Long, GenericNotification>(),
                            updatedNewObs, deletedNewObs);
                } catch (Throwable e) {
                    // Application observer code is throwing, ignore the
                    // exception
                    Logger.CDMW_INFO_NOALERT(logger,
                            "An observer throws an exception:" + e);
                }
            } else if (null != instanceObserver){
                //New Observer Synchronization: for each created instance
                for (Map.Entry<Long, GenericNotification> entry : createdNewObs.entrySet()) {
                    // The instance observer gets one call per entry: creations, then updates, then
                    // deletions.
                    try {
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                                      entry.getKey(),
                                                      entry.getValue());
                    } catch (Throwable e) {
                        // Application observer code is
                        // throwing, ignore the exception
                        Logger.CDMW_INFO_NOALERT(logger,
                                                 "An observer throws an exception: " +
                                                 e);
                    }
                }
                //New Observer Synchronization: for each updated instance
                for (Map.Entry<Long, GenericNotification> entry : updatedNewObs.entrySet()) {
                    try {
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
                                                      entry.getKey(),
                                                      entry.getValue());
                    } catch (Throwable e) {
                        // Application observer code is
                        // throwing, ignore the exception
                        Logger.CDMW_INFO_NOALERT(logger,
                                                 "An observer throws an exception: " +
                                                 e);
                    }
                }

                //New Observer Synchronization: for each deleted instance
                for (Long dHandle : deletedNewObs) {
                    try {
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION,
                                                      dHandle,
                                                      null);
                    } catch (Throwable e) {
                        // Application observer code is
                        // throwing, ignore the exception
                        Logger.CDMW_INFO_NOALERT(logger,
                                                 "An observer throws an exception: " +
                                                 e);
                    }
                }

            }
        
        } catch (DataReaderException e) {
            // A DataReaderException passes through unchanged after a loan still held is returned;
            // any other throwable is wrapped after a loan still held is returned.
            if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
                reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (Throwable e) {
            if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
                reader.return_loan(dataSeq, infoSeq);
            }

            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } finally {
            // Cleared on every exit path, together with releasing readMutex.
            callBackTheadId = 0L;
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }
    }

    /**
         * Collocated CofReader read the DDS to synchronize the new observer.
         * This is done in the case of a synchronization of a new observer
         * when there is at least one other observer set by the application.
         *
         * @param topicObserver [in] the topic observer to synchronize
         * @param instanceObserver [in] the instance observer to synchronize
         */
    protected void synchronizeNotFirstObserver(AbstractTopicObserver<GenericNotification> topicObserver,
    	                                       AbstractInstanceObserver<GenericNotification> instanceObserver) {
        // The new observer gets every valid sample of every known instance as a creation. The
        // existing observers get the NOT_READ changes, because read_instance here marks them READ
        // and on_data_available_by_slice would no longer see them. readMutex is held only while
        // knownHandles is copied, not during the reads.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        GenericNotification sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_NO_DATA.value;
        int i = 0;

        // Map containing created instances
        Map<Long, GenericNotification> createdNewObs =
            new TreeMap<Long, GenericNotification>();
        // Maps that will be notified to the others Observers
        Map<Long, GenericNotification> createdOthersObs =
            new TreeMap<Long, GenericNotification>();
        Map<Long, GenericNotification> updatedOthersObs =
            new TreeMap<Long, GenericNotification>();
        List<Long> deletedOthersObs = new ArrayList<Long>();
        // handles lists the instances that already have a NOT_READ sample in the pending batch for
        // the existing observers.
        Set<Long> handles = new TreeSet<Long>();

        // Read all data waiting in the dataQueue
        processAliveData(dataQueue, true);
        // The dataQueue is drained first, so samples queued by readInstance reach the existing
        // observers before this pass. callBackTheadId marks this thread, so readInstance called
        // from an observer notified here is rejected.
        callBackTheadId = Thread.currentThread().getId();
        GenericNotificationSeqHolder dataSeq =
            new GenericNotificationSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try {
            Logger.CDMW_DEBUG_NOALERT(logger,
                                      "com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationCofDataReader synchronize a new observer (when there is at least one other observer set).");
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

            // Check for all knownHandles on DDS and notify them
            // to the Observer that has just been inserted
            
            // Loop on the set of changed handles
            // Avoid iteration on knownHandles while it might be changed
            Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
            // Working on a copy lets the loop remove entries from knownHandles and lets readMutex
            // be released before reading. With an empty copy the loop does not run and the new
            // observer receives nothing.
            tmpSet.putAll(knownHandles);

            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

            int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;
            // Each known handle is read separately, without readMutex held.
            for (Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {

                if (isExiting) {
                    return;
                }

                long handle = entryHandles.getKey();
                int disposedGenerationCount = entryHandles.getValue();
                knownHandlesCounter++;
                //
                // ie Read DDS data stored for the knownHandle
                Logger
                    .CDMW_DEBUG_9(logger,
                                  "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
                                  "knownHandle=", handle);
                result =
                        reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value,
                                             handle, DDS.ANY_SAMPLE_STATE.value,
                                             DDS.ANY_VIEW_STATE.value,DDS.ANY_INSTANCE_STATE.value);
                if (result == DDS.RETCODE_OK.value) {

                    // Loop to make a copy in local variables of the sample and info
                    if ((dataSeq != null) && (dataSeq.value != null) &&
                        (dataSeq.value.length > 0)) {
                        Logger
                            .CDMW_DEBUG_9(logger, THERE_ARE, dataSeq.value.length,
                                          SAMPLES_MATCH);

                        for (i = 0; i < dataSeq.value.length; i++) {
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];
                            //
                            if (info.sample_rank != 0) {
                                String MESSAGE =
                                    "A sample with handle " + handle +
                                    " has sample_rank > 0! " +
                                    "Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            } else {
                                // sample_rank == 0
                                // there may be two NOT READ samples for the same knownHandle
                                // that are in dataSeq, in that case notify fisrt sample,
                                // and after the second sample
                                if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                    && (!handles.add(handle))) {
                                    // A second NOT_READ sample of the same instance flushes the
                                    // pending batch first. The maps keep one sample per handle, so
                                    // the first change would otherwise be overwritten.
                                    Logger
                                        .CDMW_DEBUG_9(logger, "Second sample with handle ",
                                                      handle, ", notify before check this second sample.");
                                    // notify
                                    notifyObserver(createdOthersObs, 
                                                   updatedOthersObs,
                                                   deletedOthersObs);
                
                                    // cleaning DCPS variables
                                    createdOthersObs.clear();
                                    updatedOthersObs.clear();
                                    deletedOthersObs.clear();
                                    handles.clear();
                
                                    handles.add(handle);
                                }
                
                                // DISPOSED INSTANCE
                                if (info.instance_state == 
                                   DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    // A disposed instance is reported to the existing observers,
                                    // dropped from knownHandles, and its READ samples are taken.
                                    // The new observer gets nothing for it.
                                    Logger
                                        .CDMW_DEBUG_9(logger, "A sample with handle ",
                                                      handle,
                                                      " is deleted: notify other observers.");
                                    deletedOthersObs.add(handle);
                                    knownHandles.remove(handle);
                                    // A failed take is only logged; the deletion has been reported
                                    // either way.
                                    int retCodeTake = takeInstance(handle); 
 					                if (DDS.RETCODE_ERROR.value == retCodeTake) {
 					                    Logger.CDMW_DEBUG_9(logger, "Unable to take the sample with handle ", handle);
 					                }
                                } else {
                                    // VALID DATA 
                                    if (info.valid_data) {
                                        // Every valid sample goes to the new observer as a
                                        // creation. With several samples for one handle, the last
                                        // one wins in the map.
                                        createdNewObs.put(handle, sample);
                                        dataNb++;
                                        
                                        // For Updated Sample
                                        if (info.sample_state ==
                                            DDS.NOT_READ_SAMPLE_STATE.value) {
                                            // Only a NOT_READ sample is news for the existing
                                            // observers; READ samples have already reached them.
                                            boolean isOnline = CommonDefs.isOnlineHost();
                                            
                                            // A known instance seen as NEW with a greater
                                            // disposed_generation_count: it has been deleted and
                                            // created very quickly and a dispose has been missed

                                            if (info.view_state == DDS.NEW_VIEW_STATE.value &&
                                                ((info.disposed_generation_count - disposedGenerationCount) > 0) &&
                                                isOnline) {
                                                    // Example: the stored count is 2 and the sample
                                                    // shows a NEW view with count 3 on an online host.
                                                    // The others then get a deletion flushed at once,
                                                    // and a creation in the next batch. On a host that
                                                    // is not online the same sample is reported as an
                                                    // update.
                                                    String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " + info.disposed_generation_count + 
                                                    " disposedGenerationCount = " + disposedGenerationCount;
                                                    Logger.CDMW_DEBUG_NOALERT(logger, message);
                                                    Logger
                                                        .CDMW_DEBUG_1_NOALERT(logger, "A sample with handle ",
                                                                      handle,
                                                                      " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
                                                    
                                                    // Notify the deletion
                                                    deletedOthersObs.add(handle);
            
                                                    // notify
                                                    notifyObserver(createdOthersObs, 
                                                                   updatedOthersObs,
                                                                   deletedOthersObs);
            
                                                    // cleaning DCPS variables
                                                    createdOthersObs.clear();
                                                    updatedOthersObs.clear();
                                                    deletedOthersObs.clear();
                                                    handles.clear();
            
                                                    handles.add(handle);

                                                    // Notify the creation
                                                    Logger
                                                        .CDMW_DEBUG_9(logger, "A sample with handle ",
                                                                      handle,
                                                                      " is created: synchronise new obs and notify other observers.");
                                                    createdOthersObs.put(handle, sample);
                                                    knownHandles.put(handle, info.disposed_generation_count);
                                            } else {
                                                    String message = "Normal Case Values: isOnlineHost = " + isOnline +
                                                                     " info.disposed_generation_count = " + info.disposed_generation_count + 
                                                                     " disposedGenerationCount = " + disposedGenerationCount;
                                                    Logger.CDMW_DEBUG_NOALERT(logger, message);
                                                   
                                                Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle, " is updated: synchronise new obs and notify other observers.");
                                                updatedOthersObs.put(handle, sample);
                                            }
                                        }
                                    } else {
                                        // No valid DATA
                                        String MESSAGE =
                                            "A sample with handle " + handle +
                                            " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                                        Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                                    }
                                } // end if (VALID DATA OR NOT)
                            }  // end if (sample_rank)
                        } // end of for
                    }
                } else {
                    // the instance could not be read
                    Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle " +
                                              handle + " is unreadable.");
                }

                // The loan is returned for each handle before the next read_instance reuses the
                // holders.
                if ((dataSeq != null) && (dataSeq.value != null) &&
                    (dataSeq.value.length > 0)) {
                    reader.return_loan(dataSeq, infoSeq);
                }
                
                // The batch is flushed after at least 100 valid samples or after the last known
                // handle. The existing observers' batch goes first, then the new observer's
                // creations. Example: 250 known handles with one valid sample each give the new
                // observer batches of 100, 100 and 50.
                if ((MAX_DATA_NUMBER <= dataNb) || (knownHandlesSize ==
                                                      knownHandlesCounter)) {
                    // notify
                    notifyObserver(createdOthersObs, 
                                   updatedOthersObs,
                                   deletedOthersObs);

                    // Synchronization, send data to the new Observer
                    if (null != topicObserver) {
                        try {
                            topicObserver.onDataUpdate(createdNewObs,
                                                      new TreeMap<Long, GenericNotification>(),
                                                      new ArrayList<Long>());
                        } catch (Throwable e) {
                            // Application observer code is throwing, ignore the
                            // exception
                            Logger.CDMW_INFO_NOALERT(logger,
                                                     "An observer throws an exception: " +
                                                     e);
                        }
                    } else if (null != instanceObserver){
                        //New Observer Synchronization: for each created instance
                        for (Map.Entry<Long, GenericNotification> entry : createdNewObs.entrySet()) {
                            try {
                                instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                                              entry.getKey(),
                                                              entry.getValue());
                            } catch (Throwable e) {
                                // Application observer code is
                                // throwing, ignore the exception
                                Logger.CDMW_INFO_NOALERT(logger,
                                                         "An observer throws an exception: " +
                                                         e);
                            }
                        }
                    }

                    // cleaning DCPS variables
                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear();
                    createdNewObs.clear();
                    dataNb = 0;

                }
            }
        } catch (DataReaderException e) {
            if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
                reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (Throwable e) {
            if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
                reader.return_loan(dataSeq, infoSeq);
            }

            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } finally {
            // readMutex was already released after the copy, so only the thread mark is cleared
            // here.
            callBackTheadId = 0L;
        }
    }

    /* (non-Javadoc)
         * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#readInstance(java.lang.Long)
         */
    @Override
    public GenericNotification readInstance(Long handle) {
        // Returns the last valid sample of an ALIVE or NO_WRITERS instance. Returns null when the
        // instance is disposed or unknown, the handle is invalid, or close has started. NOT_READ
        // samples read here are queued in dataQueue so observers still receive them. Throws
        // DataReaderException when called on the thread that is running a callback or
        // synchronization of this reader.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        Logger.CDMW_DEBUG_9(logger, "Try to read instance with handle ", handle);

        GenericNotificationSeqHolder dataSeq =
            new GenericNotificationSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        GenericNotification latestSample = null;

        // This check runs before readMutex is taken, which the callback thread may hold.
        if (Thread.currentThread().getId() == callBackTheadId) {
            DataReaderException ex =
                new DataReaderException("In callback: bad usage of a CofDataReader, "
                                        + "can not call readInstance in a callback from this CofDataReader.");
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        try {
            if (isExiting) {
                return null;
            }
            
            Logger
                .CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, handle ",
                              handle,
                              ", ANY_SAMPLE_STATE, ANY_VIEW_STATE"
                              + ", ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");

            // Disposed instances are excluded, so their samples are left for
            // on_data_available_by_slice to take.
            int result =
                    reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value,
                                         handle, DDS.ANY_SAMPLE_STATE.value,
                                         DDS.ANY_VIEW_STATE.value,
                                         DDS.ALIVE_INSTANCE_STATE.value
                                         | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
            if (result == DDS.RETCODE_OK.value) {

                if ((dataSeq != null) && (dataSeq.value != null) &&
                    (dataSeq.value.length > 0)) {
                    Logger
                        .CDMW_DEBUG_9(logger, THERE_ARE, dataSeq.value.length,
                                      SAMPLES_MATCH);
                    GenericNotification sample = null;
                    SampleInfo info = null;

                    for (int i = 0; i < dataSeq.value.length; i++) {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];
                        if (info.sample_rank == 0) {
                            // This read turns NOT_READ samples into READ ones, and
                            // on_data_available_by_slice reads only NOT_READ samples. Queueing
                            // them in dataQueue keeps these changes from being lost to observers.
                            // The lock order here is readMutex, then dataQueueMutex.
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                // Add instances to the queue for later processing
                                dataQueueMutex.lock();
                                try {
                                    if (info.valid_data) {
                                        SampleData pair = new SampleData(info, sample);
                                        dataQueue.addLast(pair);
                                        
                                    } else {
                                        // Samples without valid data are queued with null data;
                                        // processAliveData drops them by their valid_data flag.
                                        SampleData pair = new SampleData(info, null);
                                        dataQueue.addLast(pair);
                                    }
                                } finally {
                                    dataQueueMutex.unlock();
                                }
                            }
                            
                            // Later valid samples overwrite earlier ones, so the last valid one in
                            // the sequence is returned.
                            if (info.valid_data) {
                                latestSample = sample;
                            }
                        } else {
                            String MESSAGE =
                                "A sample with handle " + handle +
                                " has sample_rank > 0! " +
                                "Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                        }
                    } // end for

                    if (dataSeq.value.length > 0) {
                        reader.return_loan(dataSeq, infoSeq);
                    }
                }

            } else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
                // Provided parameter are invalid (ex: provided handle is invalid):
                // We have to provide a null instance.
                latestSample = null;
            } else if (result != DDS.RETCODE_NO_DATA.value) {
                // BAD_PARAMETER and NO_DATA both end with null; any other failure code throws.
                String message =
                    "An error has occured while reading: " +
                    returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            
        } catch (DataReaderException e) {
            throw e;
        } catch (Throwable e) {
            if ((dataSeq != null) && (dataSeq.value != null) &&
                (dataSeq.value.length > 0)) {
                reader.return_loan(dataSeq, infoSeq);
            }

            String message =
                "In read_instance with handle " + handle +
                ", unexpected exception caught: " + e;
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
         * Process the alive data to be notified.
         *
         * @param aDataQueue [in] a list of SampleInfo and GenericNotification
         * @param mutexLockNeeded [in] a boolean to know if mutex lock is needed
         */
    private void processAliveData(LinkedList<SampleData> aDataQueue,
                                  boolean mutexLockNeeded) {
        // Turns queued alive samples into creations and updates, using knownHandles and the view
        // state, and notifies observers. With mutexLockNeeded true the queue is dataQueue, and
        // dataQueueMutex is held except around observer calls. With false, the caller passes a
        // queue only it uses. Each sample is removed from the queue even when it is dropped.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        Map<Long, GenericNotification> created =
            new TreeMap<Long, GenericNotification>();
        Map<Long, GenericNotification> updated =
            new TreeMap<Long, GenericNotification>();
        List<Long> deleted = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>();

        // Read all data waiting in the dataQueue
        if (mutexLockNeeded) {
            dataQueueMutex.lock();
        }

        try {
            // Stops when close starts and leaves the rest in the queue; close clears dataQueue.
            while (!aDataQueue.isEmpty() && !isExiting) {
                SampleData pair = aDataQueue.removeFirst();
                SampleInfo info = pair.info;
                GenericNotification data = pair.data;
                
                Long handle = info.instance_handle;
                
                if (info.sample_rank != 0) {
                    // History not supported, drop new data
                    String MESSAGE =
                        "A sample with handle " + handle +
                        " has sample_rank > 0! " +
                        "Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    
                } else if (!info.valid_data){
                    // Drop invalid data (for ALIVE or NO_WRITERS)
                    String MESSAGE =
                        "A sample with handle " + handle +
                        " is ALIVE (or NO_WRITERS) but data is not valid." +
                        " Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);

                } else {

                    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                        //STAT
                        if(!readMap.containsKey(handle)){
                            readMap.put(handle, 1);
                            takeMap.put(handle, 0);
                        } else {
                            int counter = readMap.get(handle).intValue();
                            readMap.put(handle, counter + 1);
                        }
                        String functionName = "read processAliveData";
                        logStat(functionName, handle, info.source_timestamp);
                    }                    

                    // data is valid and is attached to an instance
                    // to be able to notify separately data for same handle but at different states,
                    // we need to clean the observers notification before thay may receive
                    // data relative tthe same handle already added in created or updated map
                    if (!handles.add(handle)) {
                        // Notify the observers
                        if (mutexLockNeeded) {
                            // unlock mutex before calling callback to avoid deadlock
                            dataQueueMutex.unlock();
                        }
                        // A second sample for a handle already in this batch flushes the batch
                        // first. Otherwise the later change would replace the earlier one in the
                        // maps and observers would see only one of them. dataQueueMutex is
                        // released around the observer calls so readInstance, called from an
                        // observer, can queue without blocking. The finally takes the mutex back
                        // on every path.
                        try {
                            notifyObserver(created, updated, deleted);

                            // Clean DCPS variables
                            created.clear();
                            updated.clear();
                            deleted.clear();
                            handles.clear();  
                            
                            handles.add(handle);
                        } finally {
                            if (mutexLockNeeded) {
                                //restore mutex after callback
                                dataQueueMutex.lock();
                            }
                        }
                    }
                    
                    // A NEW view on a known handle is an update unless the generation check below
                    // applies. A NEW view on an unknown handle is a creation.
                    if (info.view_state == DDS.NEW_VIEW_STATE.value) {
                        if (knownHandles.containsKey(handle)) {
                            // A known instance seen as NEW: it may have been
                            // deleted and created very quickly and the proxy
                            // may have missed a disposed_generation_count
                            
                            Logger.CDMW_DEBUG_NOALERT(logger, 
                                                      "For handle ", handle,
                                                      ", NEW disposed_generation_count=",
                                                      info.disposed_generation_count,
                                                      ", OLD disposed_generation_count=",
                                                      knownHandles.get(handle));
                            boolean isOnline = CommonDefs.isOnlineHost();
                            // Example: stored count 4, sample count 5, online host. A deletion is
                            // notified at once, then a creation is queued with count 5 stored.
                            // With stored 5 and sample 5 it is a plain update and the stored count
                            // stays unchanged.
                            if (((info.disposed_generation_count - knownHandles.get(handle)) > 0) && isOnline) {
                                String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " + info.disposed_generation_count + 
                                " this.knownHandles.get(handle) = " + knownHandles.get(handle);
                                Logger.CDMW_DEBUG_NOALERT(logger, message);
                                Logger
                                    .CDMW_DEBUG_1_NOALERT(logger, "A sample with handle ",
                                                  handle,
                                                  " " +
                                                  "has been quickly deleted and created, " + "a dispose has been missed: simulate a deletion.");
                                
                                // Notify the deletion
                                deleted.add(handle);
                                // The handle is removed before the flush and put back after it, so
                                // knownHandles ends up holding the new generation count of the
                                // re-created instance.
                                knownHandles.remove(handle);
                                if (mutexLockNeeded) {
                                    // unlock mutex before calling callback to avoid deadlock
                                    dataQueueMutex.unlock();
                                }
                                try {
                                    notifyObserver(created, updated, deleted);

                                    // Clean DCPS variables
                                    created.clear();
                                    updated.clear();
                                    deleted.clear();
                                    handles.clear();

                                    handles.add(handle);
                                } finally {
                                    if (mutexLockNeeded) {
                                        //restore mutex after callback
                                        dataQueueMutex.lock();
                                    }
                                }

                                // Notify the creation
                                Logger.CDMW_DEBUG_9(logger, "The instance having ", handle, " as handle has been created.");                  
                                created.put(handle, data);
                                // re-insert
                                knownHandles.put(handle, info.disposed_generation_count);
                            } else {
                                String message = "Normal Case Values: isOnlineHost = " + isOnline +
                                " info.disposed_generation_count = " + info.disposed_generation_count + 
                                " this.knownHandles.get(handle) = " + knownHandles.get(handle);
                                Logger.CDMW_DEBUG_NOALERT(logger, message);
                                Logger.CDMW_DEBUG_9(logger, "The instance having ", handle, " as handle has been updated.");
                                updated.put(handle, data);
                            }

                        } else {
                            Logger
                                .CDMW_DEBUG_9(logger, "The instance having ", handle,
                                    " as handle has been created.");
                            created.put(handle, data);
                            knownHandles.put(handle, info.disposed_generation_count);
                        }
                        
                    } else {
                        // With a NOT_NEW view, known handles are updates. An unknown handle is
                        // reported as a creation and recorded.
                        if (knownHandles.containsKey(handle)) {
                            Logger
                                .CDMW_DEBUG_9(logger, "The instance having ", handle,
                                              " as handle has been updated.");
                            updated.put(handle, data);
                        } else {
                            // A NOT_NEW instance that is not known: handle it as a creation
                            Logger
                                .CDMW_DEBUG_NOALERT(logger, "A sample with handle ", handle,
                                                    " is NOT_NEW and UNKNOWN: simulate a creation.");
                            created.put(handle, data);
                            knownHandles.put(handle, info.disposed_generation_count);
                        }
                    }
                }
            } // end of while

        } finally {
            // The lock is released before the final flush, so the remaining batch reaches
            // observers without dataQueueMutex held.
            if (mutexLockNeeded) {
                // unlock is done only if lock was taken above
                dataQueueMutex.unlock();
            }
        }

        // Notify the remaining changes
        notifyObserver(created, updated, deleted);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    }

    /* (non-Javadoc)
         * @see DDS.ExtTopicListener#on_all_data_disposed(DDS.Topic)
         */
    public void on_all_data_disposed(Topic aTopic) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        Logger
            .CDMW_INFO_NOALERT(logger, "All data disposed on this topic, start observers notification");
        // Runs from DDS and from synchronize. obsMutex keeps the observer sets stable while every
        // observer is told, and an observer's exception does not stop the others.
        obsMutex.lock();
        try {
            for (AbstractTopicObserver<GenericNotification> topicObserver : topicObservers) {
                try {
                    topicObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    // Application observer code is throwing, ignore the exception
                    Logger.CDMW_INFO_NOALERT(logger,
                            "An observer throws an exception:" + e);
                }
            }
            
            for (AbstractInstanceObserver<GenericNotification> instanceObserver : instanceObservers) {
                try {
                    instanceObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    // Application observer code is throwing, ignore the exception
                    Logger.CDMW_INFO_NOALERT(logger,
                            "An observer throws an exception:" + e);
                }
            }
        
            //cleaning data structures in this Class because everything in the Topic is now disposed
            // cleaning the structure knownHandles
            knownHandles.clear();
            // cleaning the structure dataQueue
            dataQueueMutex.lock();
            try {
                dataQueue.clear();
            } finally {
                dataQueueMutex.unlock();
            }

        } finally {
            // knownHandles and dataQueue are emptied before obsMutex is released, so instances
            // alive after this are reported as creations again.
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    }

    /* (non-Javadoc)
         * @see DDS.ExtTopicListener#on_inconsistent_topic(DDS.Topic, DDS.InconsistentTopicStatus)
         */
    public void on_inconsistent_topic(Topic the_topic,
                                      InconsistentTopicStatus status) {
        Logger.CDMW_INFO_NOALERT(logger,
                                 "on_inconsistent_topic call back was called by DDS on this topic !");
    }

    /* (non-Javadoc)
         * @see DDS.DataReaderListener#on_data_available(DDS.DataReader)
         */
    public void on_data_available(DataReader the_reader) {
        FunctionLogger
            .CDMW_LOG_FUNCTION(logger,
                               "DDS notification: data changed on this topic.");

        boolean finished = false;
        // obsMutex is held across all slices, so observers cannot be added or removed while data
        // is being drained.
        obsMutex.lock();
        try {
            while(!finished && !isExiting) {
                // Slices of 10 are processed until one returns false or close starts. Example: 23
                // new alive samples are handled as 10, 10 and 3, and the third slice returns
                // false.
                finished = ! on_data_available_by_slice(the_reader, 10);
            }
        } finally {
            obsMutex.unlock();
        }
    }

    /** Callback for DataAvailable event for slice of user's data available at the CofDataReader.
         * If an exception occurs in this method, its error log level is set to INFO_NOALERT.
         * @param the_reader is the DataReader Object that wraps the data being waited for.
         * @param sampleSize final size of samples (expected to be 10)
         * @return an indicator of end of processing. Returns true if there are more samples to be read, false otherwise.
         */
    public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize) {
        // Takes up to sampleSize disposed samples and reads up to sampleSize NOT_READ alive
        // samples. Deletions are notified first, alive changes second. Returns true when either
        // sequence came back full, meaning more may be waiting. Returns false when no observer is
        // registered or no slice was full. Failures are logged and passed to the error handlers,
        // never thrown.
        FunctionLogger
            .CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
    
        //Work variables
        boolean result = false; // defaulted to no samples match criteria
        // Marks this thread so that a readInstance call from an observer notified below is
        // rejected.
        callBackTheadId = Thread.currentThread().getId();
    
        //data and info sequences after read DDS to know alive DDS instances
        GenericNotificationSeqHolder dataSeqAlive = new GenericNotificationSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = DDS.RETCODE_NO_DATA.value;
    
        //data and info sequences after take DDS to know instances
        //which have been disposed
        GenericNotificationSeqHolder dataSeqDeletions = new GenericNotificationSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;
    
        try {
            // If no observer set by the application, don't read the DDS: nothing to do !
            if (noObserverSet) {
                // Without observers nothing is read, so the samples stay NOT_READ in DDS for the
                // first observer's synchronization.
                return result;
            }
    
            // Samples queued by readInstance are delivered before anything new is read.
            Logger
                .CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");
    
            // Read all data waiting in the dataQueue
            processAliveData(dataQueue, true);
    
            // readMutex covers only the two DDS calls and is released before any observer is
            // called.
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
            try {
                // Returning true here does not keep on_data_available looping, because it also
                // checks isExiting.
                if (isExiting) {
                    return true;
                }
                
                // STEP 1: Take the disposed instances in the DDS to know deleted instances
                Logger.CDMW_DEBUG_9(logger,
                                    "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
                // take removes the disposed samples from the reader, so each one is processed only
                // once.
                resultDeletions = reader.take(dataSeqDeletions, infoSeqDeletions,
                        sampleSize, DDS.ANY_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value,
                        DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
                //
                // SECOND STEP !
                // Read REAL NEW data from the DDS to know alive instances (AND NO MORE)
                //
                Logger
                    .CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED"
                                  + ", NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE"
                                  + ", ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");            
                // Only NOT_READ samples are read here. Samples already read by a synchronization
                // or by readInstance arrive through dataQueue instead.
                resultAlive = reader.read(dataSeqAlive, infoSeqAlive, sampleSize,
                                          DDS.NOT_READ_SAMPLE_STATE.value,
                                          DDS.ANY_VIEW_STATE.value,
                                          DDS.ALIVE_INSTANCE_STATE.value
                                          | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
            } finally {
                Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
                readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
            }
    
            // STEP 1 BIS: Manage the take result (mutex already released)
            if (resultDeletions == DDS.RETCODE_OK.value) {
    
                // Print values
                if ((dataSeqDeletions != null) && (dataSeqDeletions.value != null) &&
                    (dataSeqDeletions.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(logger, THERE_ARE,
                                        dataSeqDeletions.value.length, SAMPLES_MATCH,
                                        " (deletion)");
                    // Map containing created, updated and deleted instances for 
                    // notification to others observers
                    final Map<Long, GenericNotification> created = new TreeMap<Long, GenericNotification>();
                    final Map<Long, GenericNotification> updated = new TreeMap<Long, GenericNotification>();
                    final List<Long> deleted = new ArrayList<Long>();
    
                    // A full slice means more samples may be waiting
                    result = result || (dataSeqDeletions.value.length >= sampleSize);
    
                    //
                    // Loop to make a copy in local variables of the sample and info
                    // FOR THE DELETED INSTANCES
                    //
                    Long handle;
                    // Only handles in knownHandles produce a deletion. An unknown disposed
                    // instance was never reported as created, so it is only logged.
                    for (int i = 0; i < dataSeqDeletions.value.length; i++) {
                        SampleInfo info = infoSeqDeletions.value[i];
                        handle = info.instance_handle;
    
                        //STATS
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                            if(!takeMap.containsKey(handle)){
                                readMap.put(handle, 0);
                                takeMap.put(handle, 1);
                            } else {
                                int counter = takeMap.get(handle).intValue();
                                takeMap.put(handle, counter + 1);
                            }
                            String functionName = "take on_data_available_by_slice";
                            logStat(functionName, handle, info.source_timestamp);
                            
                        }
                        //STATS END
    
                        if (0 != info.sample_rank) {
                            String MESSAGE =
                                "A sample with handle " + handle +
                                " has sample_rank > 0! " +
                                "Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                        } else {
                            // sample_rank is 0, proceed
                            if (knownHandles.containsKey(handle)) {
                                // IF THE DDS HANDLE IS KNOWN THEN MANAGE IT
                                Logger.CDMW_DEBUG_9(logger, "A sample with handle ", 
                                                    handle, " is deleted.");
    
                                // deleted instance is KNOWN: remove it from knownHandles            
                                deleted.add(handle);  
                                // remove from the list of known instances			
    						    knownHandles.remove(handle);
    
                                // The four sample and view state combinations only choose the log
                                // message; the deletion is reported the same way in each.
                                if ((info.sample_state ==  DDS.NOT_READ_SAMPLE_STATE.value) && (info.view_state ==  DDS.NOT_NEW_VIEW_STATE.value)) {
                                    Logger.CDMW_DEBUG_1_NOALERT(logger,"The sample with handle ", 
                                                    handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
    
                                } else if ((info.sample_state ==  DDS.NOT_READ_SAMPLE_STATE.value) && (info.view_state ==  DDS.NEW_VIEW_STATE.value)) {
                                    Logger.CDMW_DEBUG_1_NOALERT(logger,"The sample with handle ", 
                                                    handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
    
                                } else if ((info.sample_state == DDS.READ_SAMPLE_STATE.value) && (info.view_state == DDS.NEW_VIEW_STATE.value)) {
                                    String MESSAGE =
                                        "The sample with handle " + handle +
                                        " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                    Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
    
                                } else {
                                    Logger.CDMW_DEBUG_1_NOALERT(logger,"The sample with handle ", 
                                                    handle, " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");    
                                }
                                
                            } else {
                                // A deleted instance is UNKNOWN: nothing to do !
                                    Logger.CDMW_INFO_NOALERT(logger, "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
                            } 
                        }
                    }
    
                    // notify them to others observers
                    notifyObserver(created, updated, deleted);
    
                    // created and updated stay empty, so only deletions are sent from this step.
                    // They are sent before the loan is returned.
                    if (dataSeqDeletions.value.length > 0) {
                        // release memory only if there are some datas
                        reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                    }
                }
            } else if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
                String message = 
                    "An exception has occured while reading: " + 
                    returnCodeToString(resultDeletions);
    
                Logger.CDMW_INFO_NOALERT(logger, message);
                // A take failure other than NO_DATA goes to the error handlers, and the alive step
                // still runs.
                notifyErrorhandler(message);
            }
    
            // STEP 2: Manage the alive data read from the DDS
            if (resultAlive == DDS.RETCODE_OK.value) {
    
                // Print values
                if ((dataSeqAlive != null) && (dataSeqAlive.value != null) &&
                    (dataSeqAlive.value.length > 0)) {
                    Logger
                        .CDMW_DEBUG_9(logger, THERE_ARE, dataSeqAlive.value.length,
                                      SAMPLES_MATCH, " (alive)");
                    // Samples are copied into a local queue so processAliveData can run without
                    // dataQueueMutex; dataQueue itself was already drained above.
                    LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
                    //
                    // A full slice means more samples may be waiting
                    result = result || (dataSeqAlive.value.length >= sampleSize);
    
                    // Loop to make a copy in local variables of the sample and info
                    for (int i = 0; i < dataSeqAlive.value.length; i++) {
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                            CommonDefs.COMW_PERFO_DEBUG_DEV(logger, 
                                                    "Creation or update source_timestamp = " +
                                                    infoSeqAlive.value[i].source_timestamp.sec + " (sec)" +
                                                    "," + infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec)" +
                                                    ", reception_timestamp = " +
                                                    infoSeqAlive.value[i].reception_timestamp.sec+ " (sec)" +
                                                    ", " + infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
                        }
                        SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
                        aDataQueue.addLast(pair);
                    }
    
                    processAliveData(aDataQueue, false); // local queue, no lock needed
    
                    // The loan is returned after observers were notified, so the sample objects
                    // are still on loan during the notifications.
                    if (dataSeqAlive.value.length > 0) {
                        // release memory only if there are some datas
                        reader.return_loan(dataSeqAlive, infoSeqAlive);
                    }
                }
            } else if (resultAlive != DDS.RETCODE_NO_DATA.value) {
                String message = 
                    "An exception has occured while reading: " + 
                    returnCodeToString(resultAlive);
    
                Logger.CDMW_INFO_NOALERT(logger, message);
                notifyErrorhandler(message);
            }
        } catch (Throwable e) {
            // On an unexpected throwable, loans still held are returned and the error goes to the
            // handlers. The method then returns the result computed so far.
            if ((dataSeqDeletions.value != null) &&
                (dataSeqDeletions.value.length > 0)) {
                reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }
    
            if ((dataSeqAlive.value != null) && (dataSeqAlive.value.length > 0)) {
                reader.return_loan(dataSeqAlive, infoSeqAlive);
            }
    
            final String message = UNEXPECTED_EXCEPTION + e;
            Logger.CDMW_INFO_NOALERT(logger, message);
            
            // notification to errorHandlers
            notifyErrorhandler(message);
        } finally {
            // Cleared on every path, including the early returns.
            callBackTheadId = 0L;
        }
    
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");
    
        return result;    
    }

    /* (non-Javadoc)
         * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#addErrorHandler(com.calnevel.cpr.comw.ddsdatareader.ErrorHandler)
         */
    public void addErrorHandler(ErrorHandler obs) {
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

    /* (non-Javadoc)
         * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#deleteErrorHandler(com.calnevel.cpr.comw.ddsdatareader.ErrorHandler)
         */
    public void deleteErrorHandler(ErrorHandler obs) {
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
         * Removes all the error handlers for this CofDataReader.
         */
    public void deleteErrorHandlers() {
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
         * Notify the Errorhandlers.
         */
    private void notifyErrorhandler(String error) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        errorHandlerMutex.lock();
        try {
            // Handlers are called under errorHandlerMutex. A handler that throws is logged and the
            // remaining handlers still run.
            for (ErrorHandler errorHandler : errorHandlers) {
                Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
                try {
                    errorHandler.onReadError(topicName, error);
                } catch (Throwable e) {
                    // Application observer code is throwing, ignore the exception
                    Logger.CDMW_INFO_NOALERT(logger,
                            "An observer throws an exception:" + e);
                }
            }

        } finally {
            errorHandlerMutex.unlock();
        }
    }


    /* (non-Javadoc)
         * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#addObserver(com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver)
         */
    public void addObserver(AbstractTopicObserver<GenericNotification> obs)
        throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // synchronize runs before the add, so the new observer is not in topicObservers while the
        // existing observers are notified during sync. It therefore receives each state once,
        // through the sync path. If synchronize throws, the observer is not added.
        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger,
                                      "Add an obs in this CofDataReader.");
            // Must to synchronize observer before adding it in observers set
            synchronize(obs, null);
            topicObservers.add(obs);
            // Updated after the add, so during synchronize the flag still described the earlier
            // set.
            updateNoObserverSet();
            
        } finally {
            obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#addObserver(com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver)
     */
    public void addObserver(AbstractInstanceObserver<GenericNotification> obs)
        throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        
        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger,
                                      "Add an obs in this CofDataReader.");
            // Must to synchronize observer before adding it in observers set
            synchronize(null, obs);
            // As for topic observers: sync first, then add, then refresh noObserverSet.
            instanceObservers.add(obs);
            updateNoObserverSet();
            
        } finally {
            obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /* (non-Javadoc)
         * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#deleteObserver(com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver)
         */
    public void deleteObserver(AbstractTopicObserver<GenericNotification> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger,
                                      "Remove an obs of this CofDataReader.");
            topicObservers.remove(obs);
            updateNoObserverSet();

        } finally {
            obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#deleteObserver(com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver)
     */
    public void deleteObserver(AbstractInstanceObserver<GenericNotification> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger,
                                      "Remove an obs of this CofDataReader.");
            instanceObservers.remove(obs);
            updateNoObserverSet();

        } finally {
            obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
         * Removes all the topic and instance observers for this CofDataReader.
         */
    public void deleteObservers() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger,
                                      "Remove all obs of this CofDataReader.");
            topicObservers.clear();
            instanceObservers.clear();
            updateNoObserverSet();

        } finally {
            obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Update the flag telling whether no observer is registered.
     */
    private void updateNoObserverSet() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // True only when both observer sets are empty.
        if (topicObservers.isEmpty() && instanceObservers.isEmpty()) {
            noObserverSet = true;
        } else {
            noObserverSet = false;
        }
    }


    /* (non-Javadoc)
         * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#getMaxInstancesNumber()
         */
    public int getMaxInstancesNumber() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        return maxInstancesNumber;
    }

    /* (non-Javadoc)
         * @see DDS.DataReaderListener#on_requested_deadline_missed(DDS.DataReader, DDS.RequestedDeadlineMissedStatus)
         */
    public void on_requested_deadline_missed(DataReader the_reader,
                                             RequestedDeadlineMissedStatus status) {
        Logger
            .CDMW_DEBUG_9(logger,
                          "on_requested_deadline_missed call back was called by DDS on this topic !");

    }

    /* (non-Javadoc)
         * @see DDS.DataReaderListener#on_requested_incompatible_qos(DDS.DataReader, DDS.RequestedIncompatibleQosStatus)
         */
    public void on_requested_incompatible_qos(DataReader the_reader,
                                              RequestedIncompatibleQosStatus status) {
        Logger
            .CDMW_INFO_NOALERT(logger,
                          "on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    /* (non-Javadoc)
         * @see DDS.DataReaderListener#on_sample_rejected(DDS.DataReader, DDS.SampleRejectedStatus)
         */
    public void on_sample_rejected(DataReader the_reader,
                                   SampleRejectedStatus status) {
        Logger
            .CDMW_DEBUG_9(logger,
                          "on_sample_rejected call back was called by DDS on this topic !");

    }

    /* (non-Javadoc)
         * @see DDS.DataReaderListener#on_liveliness_changed(DDS.DataReader, DDS.LivelinessChangedStatus)
         */
    public void on_liveliness_changed(DataReader the_reader,
                                      LivelinessChangedStatus status) {
        Logger
            .CDMW_DEBUG_9(logger,
                          "on_liveliness_changed call back was called by DDS on this topic !");

    }

    /* (non-Javadoc)
         * @see DDS.DataReaderListener#on_subscription_matched(DDS.DataReader, DDS.SubscriptionMatchedStatus)
         */
    public void on_subscription_matched(DataReader the_reader,
                                        SubscriptionMatchedStatus status) {
        Logger
            .CDMW_DEBUG_9(logger,
                          "on_subscription_matched call back was called by DDS on this topic !");

    }

    /* (non-Javadoc)
         * @see DDS.DataReaderListener#on_sample_lost(DDS.DataReader, DDS.SampleLostStatus)
         */
    public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
        Logger
            .CDMW_INFO_NOALERT(logger,
                          "on_sample_lost call back was called by DDS on this topic !");
    }
    
    // RDI LOG
    /**
     * Log the statistics for the Dds Reading operations
     * @param aFunctionName The function name
     * @param aHandle The handle of the instance
     * @param aSrcTimestamp the time stamp of Dds block
     */  
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        // Prints one line: "CDR_" with the function name, then topic and domain, handle, read
        // count, take count, and the source timestamp in seconds and nanoseconds. A count prints
        // as null for a handle missing from its map.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            //STAT
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                                            "CDR_" + aFunctionName + " " +
                                            topicName + "_" + domainId + " " + 
                                            aHandle + " " + 
                                            readMap.get(aHandle) + " " + takeMap.get(aHandle) + " " + 
                                            aSrcTimestamp.sec + " " + 
                                            aSrcTimestamp.nanosec); 
        }
    }    
    

}

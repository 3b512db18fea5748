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
import com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.OperationalRoomConfiguration;
import com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.OperationalRoomConfigurationDataReader;
import com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.OperationalRoomConfigurationSeqHolder;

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

public class com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationCofDataReader
        extends LocalObject
        implements AbstractDataReader<OperationalRoomConfiguration>,
        DataReaderListener,
        ExtTopicListener {

    private static final long serialVersionUID = -4996671092404493901L;

    private Logger logger;

    /**
     * The DDS data reader. All DDS operations read, take_instance, return loan, set as listener are performed on it.
     */
    private OperationalRoomConfigurationDataReader reader;

    /**
     * The DDS topic on which the reader is created. It is used to get the topic status and to set the topic listener.
     */
    private Topic topic;

    /**
     * Name of data store, build from the topic name and domain id.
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
     * The SampleData serves to store an element composed of a SampleInfo and a data.
     */
    class SampleData {
        /**
         * data is null for invalid samples queued by readInstance.
         */
        public SampleData(SampleInfo anInfo, OperationalRoomConfiguration aData) {
            info = anInfo;
            data = aData;
        }

        SampleInfo info;
        OperationalRoomConfiguration data;
    }

    /**
     * The map of already seen handles. This Map serves to know if the sample
     * already exists (already read/take ): the answer is given by the
     * disposed_generation_count value in the CofDataReader. This Map stores the
     * pair Long (instance_handle), Integer (disposed_generation_count) read
     * when the first observer is set. Moreover, this Map is filled with the
     * alive valid data in the method processAliveData.
     */
    private Map<Long, Integer> knownHandles = new HashMap<>();

    /**
     * The topic observers: the observers with the method onDataUpdate(...) are
     * stored in this Set.
     */
    private Set<AbstractTopicObserver<OperationalRoomConfiguration>> topicObservers = new HashSet<>();

    /**
     * The instances observers: the observers with the method
     * onDataUpdate(final DataUpdateEvent theEvent, final Long aKey, final
     * OperationalRoomConfiguration theObject) are stored in this Set.
     */
    private Set<AbstractInstanceObserver<OperationalRoomConfiguration>> instanceObservers = new HashSet<>();

    /**
     * The errorHandlers: they are notified (method onReadError) when a problem occurs in on_data_available_by_slice.
     * Also, when a problem occurs in readInstance method, the method takeInstance and the synchronize, then the DataReaderException is thrown and it's up to the caller to handle it (the observer or the handler that called the readInstance).
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<>();

    /**
     * Boolean to know the mode (the synchronize method works in two different
     * manners). This field is very important and it is set using the method updateNoObserverSet.
     */
    private boolean noObserverSet;

    /**
     * Boolean that is true when this class is set as the DDS data reader listener.
     */
    private boolean ddsListenerSet;

    /**
     * Boolean that is true when this class is set as the DDS topic listener.
     */
    private boolean topicListenerSet;

    /**
     * A queue to store an element composed of a SampleInfo and a data.
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<>();

    /**
     * Mutex used to synchonised all accesses to the data reader.
     */
    private Mutex readMutex = new Mutex();
    private static final String WAIT_LOCK="Waiting for this.readMutex.lock()";
    private static final String DONE_LOCK="Done: this.readMutex.lock()";
    private static final String WAIT_UNLOCK="Waiting for this.readMutex.unlock()";
    private static final String DONE_UNLOCK="Done: this.readMutex.unlock()";

    /**
     * Mutex used to synchonised all accesses to the observers list.
     */
    private Mutex obsMutex = new Mutex();

    /**
     * Mutex used to synchonised all accesses to the error handlers list.
     */
    private Mutex errorHandlerMutex = new Mutex();

    /**
     * Mutex used to synchonised all accesses to the queue.
     */
    private Mutex dataQueueMutex = new Mutex();

    /**
     * Id of the thread currently executing a callback. This information is used to prevent the user to call readInstance in a callback of the CofDataReader. It is set and reset in the methods synchronizeFirstObserver, synchronizeNotFirstObserver and on_data_available_by_slice. The value 0 means no thread executing a callback of the CofDataReader. If readInstance is called from this thread, a DataReaderException is thrown.
     */
    private long callBackTheadId;

    /**
     * Boolean to know if we are in exit stage (set by close()).
     */
    private boolean isExiting;

    /**
     * The max number of instance handled by the class.
     */
    private int maxInstancesNumber;

    /**
     * Zero wait duration.
     */
    private Duration_t waitDuration = new Duration_t();

    /**
     * Map for logs with handle as key and read counter as value.
     */
    private Map<Long, Integer> readMap = new HashMap<>();

    /**
     * Map for logs with handle as key and take counter as value.
     */
    private Map<Long, Integer> takeMap = new HashMap<>();

       /**
     * Constant strings used in log messages.
     */
    private static final String UNEXPECTED_EXCEPTION="Unexpected exception: ";
     private static final String THERE_ARE="There are ";
     private static final String SAMPLES_MATCH=" samples matching criteria.";

    /**
     * Creates and initialise a calnevel data reader (listen data changes comming from DDS).
     *
     * @param aTopic the DDS topic used to get status.
     * @param dcpsReader the DDS data reader to use in this calnevel data reader
     * @param aDomainId the domain identifier
     * @param aTopicName the topic name
     */
    public com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationCofDataReader(Topic aTopic,
                                                       OperationalRoomConfigurationDataReader dcpsReader,
                                                       int aDomainId, String aTopicName) {
        this.domainId = aDomainId;
        this.topicName = aTopicName;
        this.reader = dcpsReader;
        this.topic = aTopic;
        this.isExiting=false;
        this.waitDuration.nanosec = 0;
        this.waitDuration.sec = 0 ;

        // No separator is added: topic "Rooms" in domain 3 gives "Rooms3".
        this.dataStoreName = this.topicName + this.domainId;
        this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", this.dataStoreName);
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "Create a data reader with the dataStoreName "+this.dataStoreName);

        // Both observer sets are still empty, so the reader starts in no-observer mode.
        this.updateNoObserverSet();

        // not yet registered as DDS listener
        this.ddsListenerSet = false;
        this.topicListenerSet = false;

        // 0 means no thread executing a callback.
        this.callBackTheadId=0;

        // Get the QoS value max_instances
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        // max_instances is read once here and kept for getMaxInstancesNumber.
        this.reader.get_qos(dataReaderQosHolder);
        this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

        this.readMap.clear();
        this.takeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Clean up the calnevel data reader.
     */
    public void close() {
        // Order matters here. isExiting is set first so that notification loops and readInstance
        // stop. The reader is detached and set to null under readMutex, so no read is in progress
        // when it goes.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        Logger.CDMW_DEBUG_NOALERT(
                this.logger,
                "Going to unregister the calnevel data reader"
                        + " as data reader listener and delete observers.");

        // This boolean is set to true. The observer notification must exit.
        this.isExiting=true;

        // clean the list of observers
        deleteObservers();
        // deleteObservers waits for obsMutex, so an on_data_available run in progress finishes
        // first. With isExiting set above, that run stops early.
        deleteErrorHandlers();
        // remove all included elements on data queue
        this.dataQueueMutex.lock();
        try{
            this.dataQueue.clear();
        } finally {
            this.dataQueueMutex.unlock();
        }

        // unregister itself as data reader listener
        // and unset the reader
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        if (this.reader != null) {
            if (this.ddsListenerSet) {
                // A failure to detach is only logged. The flag is cleared and the reader is
                // dropped anyway.
                int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(
                            this.logger,
                            "Error while unset CofDataReader as listener of DataReader: "
                                    + returnCodeToString(result));
                }
                this.ddsListenerSet = false;
            }
            this.reader = null;
        }
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
        this.readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

        // remove data from maps
        this.readMap.clear();
        this.takeMap.clear();

        // unregister itself as topic listener
        // and unset the topic
        if (null != this.topic) {
            if (this.topicListenerSet) {
                int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(
                            this.logger,
                            "Error while unset CofDataReader as listener of Topic: "
                                    + returnCodeToString(result));
                }
                this.topicListenerSet = false;
            }
            this.topic = null;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Notify observer (if isExiting is false).
     *
     * @param created newly created instances.
     * @param updated updated instances.
     * @param deleted deleted instances.
     */
    private void notifyObserver(Map<Long, OperationalRoomConfiguration> created,
                                Map<Long, OperationalRoomConfiguration> updated,
                                List<Long> deleted) {
        // Topic observers get the whole batch in one call. Each instance observer then gets one
        // call per handle: creations, then updates, then deletions with null data. Callers pass
        // TreeMaps, so handles come in ascending order within each group. An exception from one
        // observer is logged and delivery goes on with the next call. isExiting is checked before
        // every call, so close() stops delivery part-way.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        // Nothing is sent for an empty batch or once close() has started.
        if ((created.size() > 0 || updated.size() > 0 || deleted.size() > 0)
                && !this.isExiting) {

            if (this.logger.isDebugEnabled()) {
                Logger.CDMW_DEBUG_9(this.logger,
                                    "Notify " + created.size()
                                    + " created samples, " + updated.size()
                                    + " updated samples and "
                                    + deleted.size() + " deleted samples.");
            }

            for (Iterator<AbstractTopicObserver<OperationalRoomConfiguration>> topicIter = this.topicObservers.iterator(); topicIter.hasNext() && !this.isExiting; ) {
                try {
                    AbstractTopicObserver<OperationalRoomConfiguration> topicObserver = topicIter.next();
                    topicObserver.onDataUpdate(created, updated, deleted);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger,
                                             "An observer throws an exception: "
                                             + e);
                }
            }

            for (Iterator<AbstractInstanceObserver<OperationalRoomConfiguration>> instanceIter = this.instanceObservers.iterator(); instanceIter.hasNext() && !this.isExiting; ) {
                AbstractInstanceObserver<OperationalRoomConfiguration> instanceObserver = instanceIter.next();
                for (Iterator<Map.Entry<Long, OperationalRoomConfiguration>> createdIter = created.entrySet().iterator();
                     createdIter.hasNext() && !this.isExiting; ) {
                    try {
                        Map.Entry<Long, OperationalRoomConfiguration> entry = createdIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                                      entry.getKey(),
                                                      entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "
                                                 + e);
                    }
                }
                for (Iterator<Map.Entry<Long, OperationalRoomConfiguration>> updatedIter = updated.entrySet().iterator();
                     updatedIter.hasNext() && !this.isExiting; ) {
                    try {
                        Map.Entry<Long, OperationalRoomConfiguration> entry = updatedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
                                                      entry.getKey(),
                                                      entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "
                                                 + e);
                    }
                }
                for (Iterator<Long> deletedIter = deleted.iterator(); deletedIter.hasNext() && !this.isExiting; ) {
                    try {
                        Long handle = deletedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION,
                                                      handle,
                                                      null);
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "
                                                 + e);
                    }
                }
            }
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * getInstanceIdentifier method.
     *
     * @return The data store name.
     */
    public String getInstanceIdentifier() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return this.dataStoreName;
    }

    /**
     * Transform a DDS return code in its string name.
     *
     * @param code the DDS return code to transform.
     * @return the DDS return code name.
     */
    protected String returnCodeToString(int code) {
        // Codes 0 to 11 follow the DDS return codes. Any other value gives "UNKNOWN".
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"code = "+ code);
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
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return result;
    }

    /**
     * Delete sample (with DDS take_instance method in DDS SampleStates:
     * READ_SAMPLE_STATE, ViewStates: ANY_VIEW_STATE and InstanceStates:
     * NOT_ALIVE_DISPOSED_INSTANCE_STATE) to clean data after a DDS read.
     *
     * @param handle the handle of the sample.
     * @throws DataReaderException
     * @return  1 if the take failed else 0
     */
    protected int takeInstance(long handle) {
        // Removes the already read samples of a disposed instance so later reads no longer return
        // it. Returns 1 for any non-OK DDS code, NO_DATA included, and 0 on success or once
        // close() has started. A thrown error is wrapped in a DataReaderException after the loan
        // is returned.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        int result=DDS.RETCODE_NO_DATA.value;
        int retCode=DDS.RETCODE_OK.value;

        if (this.isExiting) {
             return retCode;
        }

        OperationalRoomConfigurationSeqHolder dataSeq = null;
        dataSeq = new OperationalRoomConfigurationSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        // clean data already read
        try {
            // Only READ samples are taken. Samples not read yet stay in the reader.
            result = this.reader.take_instance(dataSeq,
                                            infoSeq, DDS.LENGTH_UNLIMITED.value,
                                            handle,
                                            DDS.READ_SAMPLE_STATE.value,
                                            DDS.ANY_VIEW_STATE.value,
                                            DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

            if (result != DDS.RETCODE_OK.value) {
                String MESSAGE = "take_instance failed with code "
                                       + returnCodeToString(result)
                                       + ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                retCode=DDS.RETCODE_ERROR.value;
            } else if (dataSeq.value != null
                       && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
        } catch (Throwable e) {
            // A loan obtained before the failure is returned before rethrowing.
            if (dataSeq.value != null && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex=new DataReaderException(message,e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
            throw ex;
        }

        return retCode;
    }

    /**
     * Synchronise a new observer :
     *     the number of observer is zero: the callback will define the creation;
     *     the number of observer is not zero: this method call the callback to
     *     know the creation and the updated datas.
     *
     * @param topicObserver The topic observer to synchronize.
     * @param instanceObserver The instance observer to synchronize.
     * @throws DataReaderException
     */
    protected void synchronize(
            AbstractTopicObserver<OperationalRoomConfiguration> topicObserver,
            AbstractInstanceObserver<OperationalRoomConfiguration> instanceObserver) {
        // Expects the caller to hold obsMutex, as addObserver does, because the lock is released
        // and taken back around on_all_data_disposed, which locks it itself. Listeners are
        // attached once and then kept. On failure a DataReaderException is thrown before any
        // observer is synchronized, and addObserver then does not add the observer.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        int status=0;
        // Disposed instances treatments
        if (!this.topicListenerSet) {
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as topic DDS listener");
            // check if the all data disposed status (0x80000000) was raised before the listener is attached
            status=topic.get_status_changes();
            // A change raised before this reader is the topic listener is not delivered to it
            // later, so it is handled here by hand. Observers already registered are told, and
            // knownHandles and the queue are cleared, before the listener is set.
            if( (status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0 ) {
                AllDataDisposedTopicStatusHolder statusHolder=new AllDataDisposedTopicStatusHolder();
                topic.get_all_data_disposed_topic_status(statusHolder);
                Logger.CDMW_DEBUG_9(this.logger, "AllDataDisposedTopicStatus: "+ statusHolder.value.total_count);
                // Release the observers mutex while on_all_data_disposed runs, since it takes it itself.
                Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.unlock");
                obsMutex.unlock();
                Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.unlock");
                // notify the observers that all data has been disposed.
                on_all_data_disposed(this.topic);

                Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.lock");
                obsMutex.lock();
                Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.lock");
            }
            // mask: ALL_DATA_DISPOSED_TOPIC_STATUS | DATA_AVAILABLE_STATUS
            int result = this.topic.set_listener(this,
                                                 DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
            // The mask passed above is the all-data-disposed bit tested above plus the
            // data-available bit that the reader listener uses below.
            if (result != DDS.RETCODE_OK.value) {
                 String message = "An exception has occurred while setting DDS listener: "
                         + returnCodeToString(result);
                DataReaderException e=new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,e);
                throw e;
            }
            // Set only after success, so a failed attempt is tried again by the next addObserver.
            this.topicListenerSet = true;
        }
        if (!this.ddsListenerSet) {
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as DDS listener");
            // set itself as DDS data reader listener (only for data: DATA_AVAILABLE_STATUS)
            int result = this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value) {
                String message="An exception has occurred while setting DDS listener: "
                        + returnCodeToString(result);
                DataReaderException e=new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,e);
                throw e;
            } else {
                this.ddsListenerSet = true;
            }
        }

        // noObserverSet still reflects the observers present before this one, because addObserver
        // updates it only after synchronize returns.
        if (this.noObserverSet) { // The flag noObserverSet is set accordingly.
            this.synchronizeFirstObserver(topicObserver,instanceObserver);
        } else { // The flag noObserverSet is set accordingly.
            this.synchronizeNotFirstObserver(topicObserver,instanceObserver);
        }
        Logger.CDMW_DEBUG_9(this.logger, "New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"New observer synchronisation ok");
    }

    /**
     * Called by synchronize() when the reader synchronizes with the DDS when the FIRST observer is set.
     *
     * This method must not be called directly.
     *
     * @param topicObserver The topic observer to synchronize.
     * @param instanceObserver The instance observer to synchronize.
     */
    protected void synchronizeFirstObserver(
            AbstractTopicObserver<OperationalRoomConfiguration> topicObserver,
            AbstractInstanceObserver<OperationalRoomConfiguration> instanceObserver) {
        // With no observer registered, on_data_available_by_slice returns at once and leaves every
        // sample in the reader. This method therefore reads with any sample, view and instance
        // state, all samples per read. Alive valid handles become creations for the new observer,
        // and disposed instances are taken out of the reader. readMutex is held for the whole run,
        // including the observer calls.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        final int MAX_DATA_NUMBER = 100;
        int dataNb=0;
        long sHandle = 0;
        boolean continueLoop=true;
        boolean batchProgress = false;

        boolean nextSampleAvailable = true;
        OperationalRoomConfiguration sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_OK.value;
        int i = 0;
        int sampleSize = DDS.LENGTH_UNLIMITED.value;
        Map<Long, OperationalRoomConfiguration> createdNewObs =new TreeMap<>();
        Map<Long, OperationalRoomConfiguration> updatedNewObs=new TreeMap<>();
        List<Long> deletedNewObs=new ArrayList<>();

        OperationalRoomConfigurationSeqHolder dataSeq = new OperationalRoomConfigurationSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        // Lock the data reader methods during the synchronization.
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

        try {
        // No observer held state before this one, so known handles are rebuilt from what the reads
        // return.
        this.knownHandles.clear();
        this.dataQueueMutex.lock();
        try {
            this.dataQueue.clear();
        } finally {
            this.dataQueueMutex.unlock();
        }
        // Takes the thread identifier
        this.callBackTheadId = Thread.currentThread().getId();

        Logger.CDMW_DEBUG_NOALERT(logger,"com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationCofDataReader" +
                                  " synchronize a new observer (when there is no observer set).");

        while (nextSampleAvailable && continueLoop) {
            batchProgress = false;
            Logger.CDMW_DEBUG_9(this.logger,
                                new Object[]{"Read samples(", sampleSize,
                                             "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."});

            // Returning here still runs the finally, which clears the thread id and releases
            // readMutex.
            if (this.isExiting) {
                return;
            }
            result = this.reader.read(dataSeq, infoSeq, sampleSize,
                                        DDS.ANY_SAMPLE_STATE.value,
                                        DDS.ANY_VIEW_STATE.value,
                                        DDS.ANY_INSTANCE_STATE.value);
             if (result == DDS.RETCODE_OK.value) {
                if (dataSeq != null && dataSeq.value != null
                        && dataSeq.value.length > 0) {
                    Logger.CDMW_DEBUG_9(this.logger,
                                        new Object[]{THERE_ARE,
                                                     dataSeq.value.length,
                                                     SAMPLES_MATCH});

                    for (i = 0; i < dataSeq.value.length; i++) {

                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                            CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
                                    "Creation or update source_timestamp = "
                                            + infoSeq.value[i].source_timestamp.sec
                                            + " (sec),"
                                            + infoSeq.value[i].source_timestamp.nanosec
                                            + " (nanosec), reception_timestamp = "
                                            + infoSeq.value[i].reception_timestamp.sec
                                            + " (sec), "
                                            + infoSeq.value[i].reception_timestamp.nanosec
                                            + " (nanosec)");
                        }

                        sHandle = infoSeq.value[i].instance_handle;
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];

                        // Only rank 0, the last sample of its instance in the returned collection,
                        // is used. Older samples of the same instance are logged and skipped.
                        if (0 == info.sample_rank) {

                            if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                if (info.valid_data) {
                                    // read does not remove samples, so a later read can return a
                                    // handle already collected. put then returns its earlier count
                                    // and the loop ends after the current batch. Such a sample is
                                    // reported as an update only while it is still NOT_READ.
                                    if (null == this.knownHandles.put(sHandle, info.disposed_generation_count)) {
                                        Logger.CDMW_DEBUG_NOALERT(this.logger,
                                                                  new Object[]{"Sample with handle ",
                                                                               sHandle,
                                                                               " has its disposed_generation_count attribute equals to ",
                                                                               info.disposed_generation_count});

                                        Logger.CDMW_DEBUG_9(this.logger,
                                                            new Object[]{"Sample with handle ",
                                                                         sHandle,
                                                                         " is alive: notify new obs about creation."});

                                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                            if (!this.readMap.containsKey(sHandle)) {
                                                this.readMap.put(sHandle, 1);
                                                this.takeMap.put(sHandle, 0);
                                            } else {
                                                int counter = this.readMap.get(sHandle);
                                                this.readMap.put(sHandle, counter + 1);
                                            }
                                            String functionName="read synchronizeFirstObserver";
                                            this.logStat(functionName,sHandle, info.source_timestamp);
                                        }

                                        createdNewObs.put(sHandle, sample);
                                        dataNb++;
                                        batchProgress = true;

                                    } else {
                                        continueLoop = false;
                                        if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                            Logger.CDMW_DEBUG_9(this.logger,
                                                                new Object[]{"Sample with handle ",
                                                                             sHandle,
                                                                             " is alive: notify new obs about update."});
                                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                if (!this.readMap.containsKey(sHandle)) {
                                                    this.readMap.put(sHandle, 1);
                                                    this.takeMap.put(sHandle, 0);
                                                } else {
                                                    int counter = this.readMap.get(sHandle);
                                                    this.readMap.put(sHandle, counter + 1);
                                                }
                                                String functionName="read synchronizeFirstObserver";
                                                this.logStat(functionName,sHandle, info.source_timestamp);
                                            }
                                            updatedNewObs.put(sHandle, sample);
                                        }
                                    }
                                }
                            } else {
                                 // if not alived, clean it
                                 Logger.CDMW_DEBUG_9(this.logger,
                                                     new Object[]{"Sample with handle ",
                                                                  sHandle,
                                                                  " is deleted. Take it to clean topic for next read."});
                                 // Taking the read samples of a disposed instance removes them, so
                                 // later reads stop returning them. A take that returns non-OK
                                 // ends the loop.
                                 int retCodeTake=takeInstance(sHandle);
                                 if (DDS.RETCODE_ERROR.value==retCodeTake) {
                                     continueLoop=false;
                                 } else {
                                     batchProgress = true;
                                 }
                                 // notify deletion only if the handle was known
                                 if (null != this.knownHandles.remove(sHandle)) {
                                        // A deletion is listed only for a handle collected
                                        // before.
                                        deletedNewObs.add(sHandle);
                                 }
                            }
                        } else {
                            // Historical data not supported by ODMEM
                            String MESSAGE = "A sample with handle " + sHandle
                                             + " has sample_rank > 0!"
                                             + " Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                        }
                    }

                    if (dataSeq.value.length > 0) {
                        this.reader.return_loan(dataSeq, infoSeq);
                    }

                    // A batch that collected no new handle and took nothing gives the same
                    // samples on the next read, so the loop ends.
                    if (!batchProgress) {
                        continueLoop = false;
                    }

                     // Each time 100 creations have gathered after a read, they are sent and the
                     // count restarts. The remainder goes out in the final call below.
                     if(MAX_DATA_NUMBER<=dataNb) {
                        if (topicObserver != null) {
                            // first call create only
                            try {
                                topicObserver.onDataUpdate(createdNewObs,
                                                            new TreeMap<>(),
                                                            new ArrayList<>());
                            } catch (Throwable e) {
                                Logger.CDMW_INFO_NOALERT(this.logger,
                                                     "An observer throws an exception:"
                                                     + e);
                            }
                        } else if (instanceObserver != null) {
                            for (Iterator<Map.Entry<Long, OperationalRoomConfiguration>> createdIter = createdNewObs.entrySet().iterator();
                                 createdIter.hasNext(); ) {
                                try {
                                    Map.Entry<Long, OperationalRoomConfiguration> entry = createdIter.next();
                                    instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                                                  entry.getKey(),
                                                                  entry.getValue());
                                } catch (Throwable e) {
                                Logger.CDMW_INFO_NOALERT(this.logger,
                                                         "An observer throws an exception:"
                                                         + e);
                                }
                            }
                        }

                        createdNewObs.clear();
                        dataNb = 0;
                     }

                }
            } else if (result == DDS.RETCODE_NO_DATA.value) {
                Logger.CDMW_DEBUG_9(this.logger,"There is no sample matching criteria.");
                nextSampleAvailable = false;
            } else {
                String message = "An exception has occured while reading: "
                        + returnCodeToString(result);
                DataReaderException e=new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,e);
                throw e;

            }
        }
        // Exactly one of the two observers is non-null, as passed by addObserver. A topic observer
        // gets the remaining creations, then a second call with updates and deletions only, so it
        // never receives an update before a creation.
        if (topicObserver != null) {
            // first call create only
            try {
                topicObserver.onDataUpdate(createdNewObs,
                                            new TreeMap<>(),
                                            new ArrayList<>());
            } catch (Throwable e) {
                Logger.CDMW_INFO_NOALERT(this.logger,
                                         "An observer throws an exception: "
                                         + e);
            }
            // call created and updated and deleted
            try {
                topicObserver.onDataUpdate(new TreeMap<>(),
                                            updatedNewObs,
                                            deletedNewObs);
            } catch (Throwable e) {
                Logger.CDMW_INFO_NOALERT(this.logger,
                                         "An observer throws an exception:"
                                         + e);
            }
        } else if (instanceObserver != null) {
                // Same order for an instance observer: creations, then updates, then deletions
                // with null data.
                for (Iterator<Map.Entry<Long, OperationalRoomConfiguration>> createdIter = createdNewObs.entrySet().iterator();
                     createdIter.hasNext(); ) {
                    try {
                        Map.Entry<Long, OperationalRoomConfiguration> entry = createdIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                                      entry.getKey(),
                                                      entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger,
                                                 "An observer throws an exception: "
                                                 + e);
                    }
                }
                for (Iterator<Map.Entry<Long, OperationalRoomConfiguration>> updatedIter = updatedNewObs.entrySet().iterator();
                     updatedIter.hasNext(); ) {
                    try {
                        Map.Entry<Long, OperationalRoomConfiguration> entry = updatedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
                                                      entry.getKey(),
                                                      entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger,
                                                 "An observer throws an exception: "
                                                 + e);
                    }
                }
                for (Iterator<Long> deletedIter = deletedNewObs.iterator();
                     deletedIter.hasNext(); ) {
                    try {
                        Long dHandle = deletedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION,
                                                      dHandle,
                                                      null);
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger,
                                                 "An observer throws an exception: "
                                                 + e);
                    }
                }
        }
        } catch (DataReaderException e) {
            // Assumed the exception has been logged.
            if (dataSeq != null && dataSeq.value != null
                    && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (Throwable e) {
            // The loan is returned here only when the failure left one outstanding. The error is
            // then wrapped in a DataReaderException.
            if (dataSeq != null && dataSeq.value != null
                    && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            // Unclassified exception!
            String message = UNEXPECTED_EXCEPTION
                                 + e;
            DataReaderException ex=new DataReaderException(message,e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
            throw ex;
        } finally {

            // Clear the thread identifier
            this.callBackTheadId=0;

            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            // unlock the lock on the data reader read/take methods
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }
    }

    /**
     * Called by synchronize() when the reader synchronizes with the DDS
     * when at least one other observer (topic or instance) is set.
     *
     * This method must not be called directly.
     *
     * @param topicObserver the new observer.
     * @param instanceObserver the new observer.
     */
    protected void synchronizeNotFirstObserver(
            AbstractTopicObserver<OperationalRoomConfiguration> topicObserver,
            AbstractInstanceObserver<OperationalRoomConfiguration> instanceObserver) {
        // Brings a new observer up to date while others are already registered. Every known handle
        // is read again, and its valid alive samples go to the new observer as creations. That
        // read marks unread samples as read, so the NOT_READ changes found are also sent to the
        // existing observers, which would otherwise never see them through
        // on_data_available_by_slice.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;

        OperationalRoomConfiguration sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_NO_DATA.value;
        int i = 0;

        Map<Long, OperationalRoomConfiguration> createdNewObs=new TreeMap<>();
        Map<Long, OperationalRoomConfiguration> createdOthersObs =new TreeMap<>();
        Map<Long, OperationalRoomConfiguration> updatedOthersObs=new TreeMap<>();
        List<Long> deletedOthersObs=new ArrayList<>();
        Set<Long> handles=new TreeSet<>();

        // Changes queued by readInstance reach the existing observers before anything found by the
        // reads below.
        processAliveData(this.dataQueue, true);
        // Takes the thread identifier
        this.callBackTheadId=Thread.currentThread().getId();

        OperationalRoomConfigurationSeqHolder dataSeq = new OperationalRoomConfigurationSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger,"com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationCofDataReader" +
                                      " synchronize a new observer (when there is at least one other observer set).");

        // The DDS data reader is locked while the known handles are copied.
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

        // Copy data map
        Map<Long, Integer >tmpSet=new HashMap<>();
        // The loop works on a copy and runs without readMutex, while the loop itself removes
        // deleted handles from knownHandles.
        tmpSet.putAll(this.knownHandles);

        Logger.CDMW_DEBUG_NOALERT(logger,
                                  WAIT_UNLOCK);
        readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(logger,
                                  DONE_UNLOCK);
        // Calculate Map size (allows to know if it is the last handle)
        int knownHandlesSize= tmpSet.size();
        // knownHandlesCounter reaching knownHandlesSize marks the last handle and forces the final
        // send. With no known handles the loop never runs and the new observer gets no call.
        int knownHandlesCounter=0;

        for (Iterator<Map.Entry<Long,Integer>> entryHandles=tmpSet.entrySet().iterator();entryHandles.hasNext();) {
                if (this.isExiting) {
                      return;
                }
                Map.Entry<Long,Integer> entry=entryHandles.next();

                long handle = entry.getKey();
                int disposedGenerationCount=entry.getValue();

                knownHandlesCounter++;

                Logger.CDMW_DEBUG_9(this.logger,
                                    new Object[]{"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
                                                 "knownHandle=", handle});
                result = this.reader.read_instance(dataSeq, infoSeq,
                                                      DDS.LENGTH_UNLIMITED.value,
                                                      handle,
                                                      DDS.ANY_SAMPLE_STATE.value,
                                                      DDS.ANY_VIEW_STATE.value,
                                                      DDS.ANY_INSTANCE_STATE.value);
                if (result == DDS.RETCODE_OK.value) {
                    if (dataSeq != null && dataSeq.value != null
                            && dataSeq.value.length > 0) {
                        Logger.CDMW_DEBUG_9(this.logger,
                                            new Object[]{THERE_ARE,
                                                         dataSeq.value.length,
                                                         SAMPLES_MATCH});
                        for (i = 0; i < dataSeq.value.length; i++) {

                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            if (info.sample_rank == 0) {

                                if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                    // second views of the handle are treated in an other turn
                                    if ( !handles.add(handle)) {
                                          // The batches hold one sample per handle. The batch for
                                          // the existing observers is sent before this second
                                          // unread sample of the handle is classified.
                                          Logger.CDMW_DEBUG_9(this.logger,
                                                            new Object[]{"Second sample with handle ",
                                                                         handle,
                                                                         ", notify before check this second sample."});
                                          // Notify old observers
                                          notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                          // reset all data
                                          createdOthersObs.clear();
                                          updatedOthersObs.clear();
                                          deletedOthersObs.clear();
                                          handles.clear();
                                          // restore the second
                                          handles.add(handle);
                                    }
                                }
                                if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    Logger.CDMW_DEBUG_9(this.logger,
                                                        new Object[]{"A sample with handle ",
                                                                     handle,
                                                                     " is deleted: notify other observers."});
                                     // The existing observers learn of the deletion, and the new
                                     // observer receives nothing for this handle. The disposed
                                     // samples are taken so the next read does not report them
                                     // again. A failed take is only logged.
                                     deletedOthersObs.add(handle);
                                    // remove on known handle
                                    this.knownHandles.remove(handle);
                                    // Take the sample to avoid notification at next read
                                    int retCodeTake=takeInstance(handle);
                                    if (DDS.RETCODE_ERROR.value==retCodeTake) {
                                         Logger.CDMW_DEBUG_9(this.logger,
                                                        new Object[]{"Unable to take the sample with handle ", handle});
                                    }
                                } else if (info.valid_data) {
                                    // Every valid alive sample is a creation for the new observer,
                                    // read or not. Only unread samples concern the existing
                                    // observers.
                                    createdNewObs.put(handle, sample);
                                    dataNb++;

                                    if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                        boolean isOnline=CommonDefs.isOnlineHost();
                                        // on an online host, a new view with a more recent disposed_generation_count
                                        // means a dispose has been missed: simulate a deletion and a creation.
                                        if (info.view_state == DDS.NEW_VIEW_STATE.value &&
                                            (info.disposed_generation_count-disposedGenerationCount) > 0
                                            && isOnline) {

                                                // Same rule as in processAliveData: a count grown
                                                // since the handle was recorded, e.g. from 3 to 4,
                                                // becomes on an online host a deletion sent alone
                                                // first, then a creation. knownHandles is not
                                                // updated with the new count here.
                                                String message = "Case isOnlineHost TRUE,"
                                                                                               + " we simulate delete and create."
                                                                                               + " values: info.disposed_generation_count = "
                                                                                               + info.disposed_generation_count
                                                                                               + " disposedGenerationCount = "
                                                                                               + disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(this.logger,
                                                                               message);
                                                Logger.CDMW_DEBUG_1_NOALERT(this.logger,
                                                                                new Object[]{"A sample with handle ",
                                                                                             handle,
                                                                                             " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});

                                                // notify a deletion
                                                deletedOthersObs.add(handle);
                                                // Notify old observers
                                                notifyObserver(createdOthersObs, updatedOthersObs,
                                                                        deletedOthersObs);
                                                // reset all data
                                                createdOthersObs.clear();
                                                updatedOthersObs.clear();
                                                deletedOthersObs.clear();
                                                handles.clear();
                                                // restore current
                                                handles.add(handle);

                                                Logger.CDMW_DEBUG_9(this.logger,
                                                                                new Object[]{"A sample with handle ",
                                                                                             handle,
                                                                                             " is created: synchronise new obs and notify other observers."});
                                                // notify as a creation
                                                createdOthersObs.put(handle, sample);
                                                this.knownHandles.put(handle, info.disposed_generation_count);

                                            } else {
                                                String message = "Normal Case Values:"
                                                                               + " isOnlineHost = "
                                                                               + isOnline
                                                                               + " info.disposed_generation_count = "
                                                                               + info.disposed_generation_count
                                                                               + " disposedGenerationCount = "
                                                                               + disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(this.logger,
                                                                               message);
                                                Logger.CDMW_DEBUG_9(this.logger,
                                                                                new Object[]{"A sample with handle ",
                                                                                             handle,
                                                                                             " is updated: synchronise new obs and notify other observers."});
                                            // notify as an update
                                                updatedOthersObs.put(handle, sample);
                                            }

                                        }
                                } else { // ALIVE but not valid data
                                    // An alive instance without valid data gives no event to
                                    // either the new or the existing observers.
                                    Logger.CDMW_INFO_NOALERT(this.logger,
                                                                  "A sample with handle " +
                                                                  handle +
                                                                  " is ALIVE (or NO_WRITERS)" +
                                                                  " but data is not valid."+
                                                                  " Sample ignored.");
                                }
                            } else {
                                // Historical data not supported by CofODataReader
                                String MESSAGE = "A sample with handle " + handle
                                                                  + " has sample_rank > 0!"
                                                                  + " Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
                            }
                        }
                    }
                } else {
                    Logger.CDMW_DEBUG_NOALERT(this.logger,
                                              "A sample with handle " +
                                              handle +
                                              " is unreadable.");
                }

                // The loan is returned after each handle, before the next read_instance fills the
                // same holders.
                if (dataSeq != null && dataSeq.value != null
                        && dataSeq.value.length > 0) {
                    this.reader.return_loan(dataSeq, infoSeq);
                }

                // if bigger than MAX_DATA_NUMBER or last handle, issue the notification
                if(MAX_DATA_NUMBER <= dataNb ||
                   knownHandlesSize == knownHandlesCounter) {
                    // A send happens after 100 valid samples or at the last handle. For example,
                    // 230 handles with one valid sample each give sends after the 100th, 200th and
                    // 230th handle. Each time, the existing observers are notified before the new
                    // one.
                    notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                    if (topicObserver != null) {
                        // first call created only
                        try {
                            topicObserver.onDataUpdate(createdNewObs,
                                                        new TreeMap<>(),
                                                        new ArrayList<>());
                        } catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(this.logger,
                                                     "An observer throws an exception: "
                                                     + e);
                        }
                    } else if (instanceObserver != null) {
                            for (Iterator<Map.Entry<Long, OperationalRoomConfiguration>> createdIter = createdNewObs.entrySet().iterator();
                                 createdIter.hasNext(); ) {
                                try {
                                    Map.Entry<Long, OperationalRoomConfiguration> createdEntry = createdIter.next();
                                    instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                                                  createdEntry.getKey(),
                                                                  createdEntry.getValue());
                                } catch (Throwable e) {
                                    Logger.CDMW_INFO_NOALERT(this.logger,
                                                             "An observer throws an exception: "
                                                             + e);
                                }
                            }
                    }

                    // After a send, every batch starts empty again and dataNb restarts at 0.
                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear();
                    createdNewObs.clear();
                    dataNb = 0;
                }
            }

        } catch (DataReaderException e) {
            // Assumed the exception has been logged.
            if (dataSeq != null && dataSeq.value != null
                    && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (Throwable e) {
            if (dataSeq != null && dataSeq.value != null
                    && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            // Unclassified exception!
            String message = UNEXPECTED_EXCEPTION
                                 + e;
            DataReaderException ex=new DataReaderException(message,e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
            throw ex;
        } finally {

            // Clear the thread identifier
            this.callBackTheadId=0;

        }
    }

    /**
     * Read a sample bound to the given instance handle.
     *
     * @param handle The instance handle of the sample to read.
     * @return  The sample of OperationalRoomConfiguration bound to the instance handle.
     */
    @Override
    public OperationalRoomConfiguration readInstance(Long handle) {
        // Returns the newest valid sample of an alive or no-writer instance. It returns null when
        // there is none, on BAD_PARAMETER, or after close(). It throws when called from a callback
        // of this reader or on any other DDS error, and the loan is returned before the exception
        // leaves.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        Logger.CDMW_DEBUG_9(this.logger,
                            new Object[]{"Try to read instance with handle ",
                                         handle});
        OperationalRoomConfigurationSeqHolder dataSeq = new OperationalRoomConfigurationSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        OperationalRoomConfiguration latestSample = null;

        // This is checked before readMutex is taken and before any DDS call. A thread running
        // inside a callback of this reader gets an exception instead of a read.
        if(Thread.currentThread().getId()==callBackTheadId) {
            String ERROR="In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.";
            DataReaderException ex=new DataReaderException(ERROR);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(logger,
                                  WAIT_LOCK);
        // Lock the DDS data reader methods
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger,
                                  DONE_LOCK);
        try {
            // close() sets isExiting before it nulls the reader under readMutex, so returning here
            // keeps a closed reader from being used.
            if (this.isExiting) {
                return null;
            }
            Logger.CDMW_DEBUG_9(this.logger,
                                new Object[]{"Read DDS instances: LENGTH_UNLIMITED, handle ",
                                             handle,
                                             ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"});
            // Instance state 5 leaves disposed instances out. A handle whose instance is disposed
            // yields no sample here and the method returns null, not an exception.
            int result = this.reader.read_instance(dataSeq, infoSeq,
                                                      DDS.LENGTH_UNLIMITED.value,
                                                      handle,
                                                      DDS.ANY_SAMPLE_STATE.value,
                                                      DDS.ANY_VIEW_STATE.value,
                                                      DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
            if (result == DDS.RETCODE_OK.value) {
                if (dataSeq != null && dataSeq.value != null
                        && dataSeq.value.length > 0) {
                    Logger.CDMW_DEBUG_9(this.logger,
                                        new Object[]{THERE_ARE,
                                                     dataSeq.value.length,
                                                     SAMPLES_MATCH});
                    OperationalRoomConfiguration sample = null;
                    SampleInfo info = null;

                    // Get last data if several...
                    for (int i = 0; i < dataSeq.value.length; i++) {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];
                        if (info.sample_rank == 0) {
                            // Samples not read yet (2: NOT_READ_SAMPLE_STATE) are queued so that observers are notified of them later.
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                // Synchronize data queue object access
                                this.dataQueueMutex.lock();
                                try {
                                    // read_instance marks the returned samples as read. The
                                    // NOT_READ read in on_data_available_by_slice would then never
                                    // return them, so they are queued here for processAliveData to
                                    // report to observers later. Invalid samples are queued with
                                    // null data, and processAliveData logs and skips them.
                                    if (info.valid_data) {
                                        SampleData pair = new SampleData(info, sample);
                                        this.dataQueue.addLast(pair);
                                    } else {
                                        SampleData pair = new SampleData(info, null);
                                        this.dataQueue.addLast(pair);
                                    }
                                } finally {
                                    this.dataQueueMutex.unlock();
                                }
                            }
                            // The last valid rank-0 sample in the returned order is the one
                            // returned. If no sample is valid, the method returns null even though
                            // DDS returned data.
                            if (info.valid_data) {
                                latestSample = sample;
                            }

                        } else {
                            // Historical data not supported by ODMEM
                            String MESSAGE = "A sample with handle " + handle
                                             + " has sample_rank > 0!"
                                             + " Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(this.logger,
                                                     MESSAGE);
                        }
                    }

                    if (dataSeq.value.length > 0) {
                        this.reader.return_loan(dataSeq, infoSeq);
                    }
                }
            } else if(result==DDS.RETCODE_BAD_PARAMETER.value) {
                // BAD_PARAMETER is treated like NO_DATA and gives null. Every other non-OK code is
                // thrown as a DataReaderException.
                latestSample=null;
            } else if (result != DDS.RETCODE_NO_DATA.value) {
                String message = "An error has occured while reading: "
                        + returnCodeToString(result);
                DataReaderException e=new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,e);
                throw e;
            }
        } catch (DataReaderException e) {
            // Assumed the exception has been logged.
            throw e;
        } catch (Throwable e) {
            if (dataSeq != null && dataSeq.value != null
                    && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            // Unclassified exception!
            String message = "In read_instance with handle "
                                 + handle
                                 + ", unexpected exception caught: "
                                 + e;
            DataReaderException ex=new DataReaderException(message,e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
            throw ex;

        } finally {
            Logger.CDMW_DEBUG_NOALERT(logger,
                                      WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger,
                                      DONE_UNLOCK);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"ReadInstance ok");
        // return the last sample if exist
        return latestSample;
    }

    /**
     * Process data queue elements to compute the alive queue.
     *
     * @param aDataQueue the data queue
     * @param mutexLockNeeded false if it is useless to use the lock (mutex) else true
     */
    private void processAliveData(LinkedList<SampleData> aDataQueue,
                                  boolean mutexLockNeeded) {
        // Drains the queue in FIFO order. Each valid rank-0 sample becomes a creation or an update
        // for observers, and new handles are recorded in knownHandles with their
        // disposed_generation_count. Ignored samples are removed as well. Only isExiting stops the
        // draining early, and it leaves the rest queued.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        // Compute lists
        Map<Long, OperationalRoomConfiguration> created=new TreeMap<>();
        Map<Long, OperationalRoomConfiguration> updated=new TreeMap<>();
        List<Long> deleted=new ArrayList<>();
        Set<Long> handles=new TreeSet<>();

        // mutexLockNeeded is false only for a list local to the caller, which no other thread can
        // reach.
        if (mutexLockNeeded) {
        // Synchronize data queue object access
            this.dataQueueMutex.lock();
        }
        try {
            while (!aDataQueue.isEmpty() &&
                    !this.isExiting) {
                SampleData pair = aDataQueue.removeFirst();
                SampleInfo info = pair.info;
                OperationalRoomConfiguration data = pair.data;
                Long handle = info.instance_handle;
                if (info.sample_rank != 0) {
                    // Historical data not supported by ODMEM
                    String MESSAGE = "A sample with handle " + handle
                                      + " has sample_rank > 0!"
                                      + " Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
                } else if (!info.valid_data) {
                    String MESSAGE = "A sample with handle "
                                          + handle
                                          + " is ALIVE (or NO_WRITERS) but data is not valid."
                                          + " Sample ignored.";
                        Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
                } else {
                    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                        if (!this.readMap.containsKey(handle)) {
                            this.readMap.put(handle, 1);
                            this.takeMap.put(handle, 0);
                        } else {
                            int counter = this.readMap.get(handle);
                            this.readMap.put(handle, counter + 1);
                        }
                        String functionName="read processAliveData";
                        this.logStat(functionName,handle, info.source_timestamp);
                    }
                    // created and updated are keyed by handle, so a second sample of the same
                    // handle would overwrite the first. The pending batch is sent first and a new
                    // batch starts with this handle, so observers see both changes, in order.
                    if ( ! handles.add(handle)) {
                        // second views of the handle are treated in an other turn
                        // issue the notification
                        // unlock to allow the queue filling
                        if (mutexLockNeeded) {
                            // notifyObserver runs observer code. dataQueueMutex is released
                            // meanwhile so readInstance on other threads can still append to the
                            // queue. The finally takes it back before removeFirst runs again.
                            this.dataQueueMutex.unlock();
                        }
                        //  try/finalize to ensure the restore of the lock
                        try {
                            // treat what seen for the handle
                            notifyObserver(created, updated, deleted);
                            // reset all data
                            created.clear();
                            updated.clear();
                            deleted.clear();
                            handles.clear();
                            // restore the second
                            handles.add(handle);
                        } finally {
                            if (mutexLockNeeded) {
                                this.dataQueueMutex.lock();
                            }
                        }
                    }
                    if (info.view_state == DDS.NEW_VIEW_STATE.value) {
                        if (this.knownHandles.containsKey(handle)) {

                                Logger.CDMW_DEBUG_NOALERT(this.logger,
                                                               new Object[]{"For handle ", handle,
                                                                            ", NEW disposed_generation_count=",
                                                                            info.disposed_generation_count,
                                                                            ", OLD disposed_generation_count=",
                                                                            this.knownHandles.get(handle)});
                                boolean isOnline=CommonDefs.isOnlineHost();
                                // on an online host, a dispose is implied if the
                                // disposed_generation_count is more recent than knownHandles.get(handle)
                                if (info.disposed_generation_count-this.knownHandles.get(handle) > 0 && isOnline){
                                    String message = "Case isOnlineHost TRUE,"
                                                           + " we simulate delete and create."
                                                           + " values: info.disposed_generation_count = "
                                                           + info.disposed_generation_count
                                                           + " this.knownHandles.get(handle) = "
                                                           + this.knownHandles.get(handle);
                                    Logger.CDMW_DEBUG_NOALERT(this.logger,
                                                                   message);
                                    Logger.CDMW_DEBUG_1_NOALERT(this.logger,
                                                                    new Object[]{"A sample with handle ", handle,
                                                                                 " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});
                                    // notifyObserver delivers creations before deletions. Both in
                                    // one batch would report the re-creation before the deletion,
                                    // so the deletion is sent alone first and the creation goes
                                    // into the next batch.
                                    deleted.add(handle);
                                    this.knownHandles.remove(handle);
                                    // unlock to allow the queue filling
                                    if (mutexLockNeeded) {
                                        this.dataQueueMutex.unlock();
                                    }
                                    //  try/finalize to ensure the restore of the lock
                                    try {
                                        // treat what seen for the handle
                                        notifyObserver(created, updated, deleted);
                                        // reset all data
                                        created.clear();
                                        updated.clear();
                                        deleted.clear();
                                        handles.clear();
                                        // restore current
                                        handles.add(handle);
                                    } finally {
                                        if (mutexLockNeeded) {
                                            this.dataQueueMutex.lock();
                                        }
                                    }
                                    Logger.CDMW_DEBUG_9(this.logger,
                                                                   new Object[]{"The instance having ",
                                                                                    handle,
                                                                                    " as handle has been created."});
                                    created.put(handle, data);
                                    this.knownHandles.put(handle, info.disposed_generation_count);

                                } else {
                                    String message = "Normal Case Values:"
                                                             + " isOnlineHost = "
                                                             +isOnline
                                                             + " info.disposed_generation_count = "
                                                             + info.disposed_generation_count
                                                             + " this.knownHandles.get(handle) = "
                                                             + this.knownHandles.get(handle);
                                        Logger.CDMW_DEBUG_NOALERT(this.logger,
                                                                       message);
                                    Logger.CDMW_DEBUG_9(this.logger,
                                                                   new Object[]{"The instance having ", handle,
                                                                                " as handle has been updated."});
                                    // Offline hosts, and counts that have not grown, give a plain
                                    // update. knownHandles keeps the count it already had.
                                    updated.put(handle, data);
                                }
                        } else {
                            Logger.CDMW_DEBUG_9(this.logger,
                                                           new Object[]{"The instance having ",
                                                                            handle,
                                                                            " as handle has been created."});
                            // A new view of a handle not yet known is a creation, and the handle
                            // becomes known with its current count.
                            created.put(handle, data);
                            this.knownHandles.put(handle, info.disposed_generation_count);
                        }
                    } else {
                        if (this.knownHandles.containsKey(handle)) {
                            Logger.CDMW_DEBUG_9(this.logger,
                                                                new Object[]{"The instance having ", handle,
                                                                             " as handle has been updated."});
                            // A sample that is not a new view, for a known handle, is an update.
                            updated.put(handle, data);
                        } else {
                        	// An unknown handle is reported as a creation so that no observer gets
                        	// an update for an instance it was never told about. From here on the
                        	// handle is known.
                        	Logger.CDMW_DEBUG_NOALERT(this.logger,
                                    new Object[]{"A sample with handle ", handle,
                                                 " is NOT_NEW and UNKNOWN: simulate a creation."});
                        	// an unknown instance is considered as a creation
                        	created.put(handle, data);
                        	this.knownHandles.put(handle, info.disposed_generation_count);
                        }
                    }
                }
            }
        } finally {
            if (mutexLockNeeded) {
                this.dataQueueMutex.unlock();
            }
        }
        // Sends the last batch after the queue lock has been released, so observer code never runs
        // while dataQueueMutex is held.
        notifyObserver(created, updated, deleted);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"");
    }

    /*************** From ExtTopicListener ****************/
    /**
     * Callback of the DDS topic: called when all data on the topic has been disposed.
     *
     * @param aTopic the topic whose data has been disposed.
     */
    public void on_all_data_disposed(Topic aTopic) {
        // Observers are told first. Then knownHandles and the pending queue are cleared, so any
        // later sample of any handle is reported as a creation and later disposals of those
        // handles are ignored.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        Logger.CDMW_INFO_NOALERT(this.logger, "All data disposed on this topic, start observers notification");
        // Protect the observers list.
        this.obsMutex.lock();
        try {
            for (AbstractTopicObserver<OperationalRoomConfiguration> topicObserver : this.topicObservers) {
                try {
                    topicObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            }
            for (AbstractInstanceObserver<OperationalRoomConfiguration> instanceObserver : this.instanceObservers) {
                try {
                    instanceObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            }
            this.knownHandles.clear();
            // Synchronize data queue object access
            dataQueueMutex.lock();
            try {
                this.dataQueue.clear();
            } finally {
                dataQueueMutex.unlock();
            }
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"");
    }

    /*************** From the topic listener ****************/
    /**
     * Callback of the DDS topic: called when the topic is not consistent (the properties of the topic doesn't match both participants).
     *
     * @param aTopic The topic that is inconsistent with the other participants on the DDS Domain.
     * @param aStatus The status of the topic, including the number of time inconsistent and the qos policy preventing the topic consistency.
     */
    public void on_inconsistent_topic(Topic aTopic,
                                      InconsistentTopicStatus aStatus) {
        Logger.CDMW_INFO_NOALERT(logger, "on_inconsistent_topic call back was called by DDS on this topic !");
    }

    /*************** From DataReaderListener ****************/
    /**
     * Callback of the DDS Data Reader: called when data changed.
     *
     * @param the_reader the reader to read data.
     */
    public void on_data_available(DataReader the_reader) {
        // Holds obsMutex for the whole run, so observers cannot be added or removed meanwhile.
        // Works in slices of 10 until a slice reports nothing more to do or close() has started.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"DDS notification: data changed on this topic.");
    	// Protect the observers list.
    	boolean finished=false;
    	this.obsMutex.lock();
    	try {
    		while(!finished && !this.isExiting) {
    			finished=!on_data_available_by_slice(the_reader,10);
    		}
    	} finally {
    		this.obsMutex.unlock();
    	}
    }

    /**
     * Processes at most sampleSize deleted samples and sampleSize alive samples.
     *
     * @param the_reader the reader to read data.
     * @param sampleSize the max number of samples taken or read at once.
     * @return true if more samples may remain to be processed.
     */
    public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize) {
        // Each slice takes up to sampleSize samples of disposed instances and reads up to
        // sampleSize unread samples of alive or no-writer instances. Both DDS calls run under
        // readMutex, and the observer calls run after it is released. Errors go to the error
        // handlers and are never thrown to the DDS caller.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"DDS notification: data changed on this topic.");
        boolean result=false;
        // Takes the thread identifier
        this.callBackTheadId=Thread.currentThread().getId();
        OperationalRoomConfigurationSeqHolder dataSeqAlive = new OperationalRoomConfigurationSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = DDS.RETCODE_NO_DATA.value;

        OperationalRoomConfigurationSeqHolder dataSeqDeletions = new OperationalRoomConfigurationSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;

        try {

        // With no observer, nothing is read, so the data stays in the reader for
        // synchronizeFirstObserver.
        if (this.noObserverSet) {
            return result;
        }

        Logger.CDMW_DEBUG_9(this.logger,
                            "DDS notification: data changed on this topic.");

        // data queue treatment first of all
        processAliveData(this.dataQueue, true);

        // The queue filled by readInstance has just been processed, so those changes reach
        // observers before the changes of this slice.
        Logger.CDMW_DEBUG_NOALERT(logger,
                                  WAIT_LOCK);
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger,
                                  DONE_LOCK);
        try
        {
            if (this.isExiting) {
                // Returns true, but on_data_available still stops because it checks isExiting
                // before the next slice.
                return true;
            }
            Logger.CDMW_DEBUG_9(this.logger,
                                        "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE,"
                                         +" NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
            resultDeletions = this.reader.take(dataSeqDeletions, infoSeqDeletions,
                                                        sampleSize,
                                                        DDS.ANY_SAMPLE_STATE.value,
                                                        DDS.ANY_VIEW_STATE.value,
                                                        DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
            Logger.CDMW_DEBUG_9(this.logger,
                                "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE,"
                                 +" ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
            resultAlive = this.reader.read(dataSeqAlive, infoSeqAlive,
                                              sampleSize,
                                              DDS.NOT_READ_SAMPLE_STATE.value,
                                              DDS.ANY_VIEW_STATE.value,
                                              DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

        } finally {
            Logger.CDMW_DEBUG_NOALERT(logger,
                                      WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger,
                                      DONE_UNLOCK);
        }

        // Treatment on deleted data first
        if (resultDeletions == DDS.RETCODE_OK.value) {
        if (dataSeqDeletions != null && dataSeqDeletions.value != null
                && dataSeqDeletions.value.length > 0) {
            Logger.CDMW_DEBUG_9(this.logger,
                                new Object[]{THERE_ARE,
                                             dataSeqDeletions.value.length,
                                             SAMPLES_MATCH," (deletion)"});

            Map<Long, OperationalRoomConfiguration> created=new TreeMap<>();
            Map<Long, OperationalRoomConfiguration> updated=new TreeMap<>();
            List<Long> deleted=new ArrayList<>();
            // A full slice means more may be waiting. With sampleSize 10 and 25 disposed samples,
            // the slices see 10, 10 and 5, and only the third returns false, if the alive read is
            // short too.
            result =result || dataSeqDeletions.value.length >= sampleSize;

            for (int i = 0; i < dataSeqDeletions.value.length; i++) {
                SampleInfo info = infoSeqDeletions.value[i];
                Long handle = info.instance_handle;

                // Counters are kept only while PERFO_DEBUG_RDI is enabled. A first take for a
                // handle sets its read count to 0 and its take count to 1.
                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                    if (!this.takeMap.containsKey(handle)) {
                        this.readMap.put(handle, 0);
                        this.takeMap.put(handle, 1);
                    } else {
                        int counter = this.takeMap.get(handle);
                        this.takeMap.put(handle, counter + 1);
                    }
                    String functionName="take on_data_available_by_slice";
                    this.logStat(functionName,handle, info.source_timestamp);
                }

                if (info.sample_rank != 0) {
                    // Historical data not supported by CofDataReader
                    String MESSAGE = "A sample with handle " + handle
                                           + " has sample_rank > 0!"
                                           + " Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger,
                                                  MESSAGE);
                } else if (this.knownHandles.containsKey(handle)) {
                    Logger.CDMW_DEBUG_9(this.logger,
                                        new Object[]{"A sample with handle ", handle, " is deleted."});
                    // Only known handles are reported as deleted, since observers were told of
                    // their creation.
                    deleted.add(handle);
                    this.knownHandles.remove(handle);

                    // sample_state: 1 READ, 2 NOT_READ; view_state: 1 NEW, 2 NOT_NEW
                    if (info.sample_state == DDS.READ_SAMPLE_STATE.value &&
                        info.view_state == DDS.NEW_VIEW_STATE.value) {
                        Logger.CDMW_DEBUG_NOALERT(this.logger,
                                                  "The sample with handle "+handle+" has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE");
                    } else if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value &&
                               info.view_state == DDS.NOT_NEW_VIEW_STATE.value) {
                        Logger.CDMW_DEBUG_1_NOALERT(this.logger,
                                                    new Object[]{"The sample with handle ", handle,
                                                                 " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                    } else if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value &&
                               info.view_state == DDS.NEW_VIEW_STATE.value) {
                        Logger.CDMW_DEBUG_1_NOALERT(this.logger,
                                                    new Object[]{"The sample with handle ", handle,
                                                                 " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"});

                    } else {
                        Logger.CDMW_DEBUG_1_NOALERT(this.logger,
                                                    new Object[]{"The sample with handle ", handle,
                                                                 " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                    }


                } else {
                    // An unknown instance may be received NOT_ALIVE if it was created and deleted quickly.
                    // No action is needed here.
                    // An unknown handle in a disposed state is dropped without any notification.
                    Logger.CDMW_INFO_NOALERT(this.logger,"A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
                }
            }

            // notify deletions
            notifyObserver(created, updated, deleted);

            // Return of the loan
            if (dataSeqDeletions.value.length > 0) {
                // The reader must have a loan, because there was at least one matching sample.
                this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }
        }
    } else if (resultDeletions != DDS.RETCODE_NO_DATA.value) {

        String message = "An exception has occured while reading: "
                + returnCodeToString(resultDeletions);
        Logger.CDMW_INFO_NOALERT(this.logger, message);
        this.notifyErrorhandler(message);
    }

    // Now the alive data
        if (resultAlive == DDS.RETCODE_OK.value) {
            // Alive samples are handled only after the deletions of the same slice have been
            // notified.
            if (dataSeqAlive != null && dataSeqAlive.value != null
                    && dataSeqAlive.value.length > 0) {

                Logger.CDMW_DEBUG_9(this.logger,
                                    new Object[]{THERE_ARE,
                                                 dataSeqAlive.value.length,
                                                 SAMPLES_MATCH," (alive)"});
                // Add on data queue
                LinkedList<SampleData> aDataQueue =new LinkedList<>();
                result=result||dataSeqAlive.value.length>=sampleSize;
                for (int i = 0; i < dataSeqAlive.value.length; i++) {
                    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                        CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
                                                        "Creation or update source_timestamp = "
                                                        + infoSeqAlive.value[i].source_timestamp.sec
                                                        + " (sec),"
                                                        + infoSeqAlive.value[i].source_timestamp.nanosec
                                                        + " (nanosec), reception_timestamp = "
                                                        + infoSeqAlive.value[i].reception_timestamp.sec
                                                        + " (sec), "
                                                        + infoSeqAlive.value[i].reception_timestamp.nanosec
                                                        + " (nanosec)");
                    }
                    // Append to the queue
                    SampleData pair = new SampleData(infoSeqAlive.value[i],dataSeqAlive.value[i]);
                    aDataQueue.addLast(pair);
                }
                // The list is local, so no lock is needed. The loan is returned only after
                // observers have been called with the loaned samples.
                processAliveData(aDataQueue, false);
                // Return of the loan
                if (dataSeqAlive.value.length > 0) {
                    // The reader must have a loan, because there was at least one matching sample.
                    this.reader.return_loan(dataSeqAlive, infoSeqAlive);
                }
            }
        } else if (resultAlive != DDS.RETCODE_NO_DATA.value) {

            String message = "An exception has occured while reading: "
                    + returnCodeToString(resultAlive);
            Logger.CDMW_INFO_NOALERT(this.logger, message);
            this.notifyErrorhandler(message);
        }

        } catch (Throwable e) {
            // Loans still outstanding after a failure are returned here.
            if (dataSeqDeletions != null && dataSeqDeletions.value != null
                    && dataSeqDeletions.value.length > 0) {
                this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }
            if (dataSeqAlive != null && dataSeqAlive.value != null
                    && dataSeqAlive.value.length > 0) {
                this.reader.return_loan(dataSeqAlive, infoSeqAlive);
            }
            // Catch-all.
            String message = "Unexpected exception: " + e;
            Logger.CDMW_INFO_NOALERT(this.logger,message);
            this.notifyErrorhandler(message);

         } finally {

            // Clear the thread identifier
            this.callBackTheadId=0;

        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"on_data_available ok");
        return result;
    }

    /**
     * Add an error handler in this CofDataReader. An Error handler is notified
     * when an error occurs on a the data reading.
     *
     * @param obs the error handler to add.
     */
    public void addErrorHandler(ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        // Protect the errorHandler list.
        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an error handler in this CofDataReader.");
            this.errorHandlers.add(obs);
        } finally {
            // Protect the errorHandler list.
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Delete an error handler in this CofDataReader. An Error handler is notified
     * when an error occurs on a the data reading.
     *
     * @param obs the error handler to delete.
     */
    public void deleteErrorHandler(ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        // Protect the errorHandler list.
        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
                                      "Remove an error handler of this CofDataReader.");
            this.errorHandlers.remove(obs);
        } finally {
            // Protect the errorHandler list.
            this.errorHandlerMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Delete all Error handler in this CofDataReader. An Error handler is notified
     * when an error occurs on a the data reading.
     *
     */
    public void deleteErrorHandlers() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        // Protect the error handlers list.
        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
                                      "Remove all error handlers of this CofDataReader.");
            this.errorHandlers.clear();
        } finally {
            // Protect the error handlers list.
            this.errorHandlerMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Method used to notify error handlers. Note this operation does not lock the observers list.
     *
     * @param error the error text to notify.
     */
    private void notifyErrorhandler(String error) {
        // Each handler receives the topic name with the message. An exception from one handler is
        // logged and the others are still called.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        // Protect the errorHandler list.
        this.errorHandlerMutex.lock();
        try {

            for (ErrorHandler  errorHandler : this.errorHandlers) {
                Logger.CDMW_DEBUG_9(this.logger,
                                    "Notify a errorHandler");
                try {
                    errorHandler.onReadError(this.topicName,
                                                 error);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            }
        }
        finally {
            // UnProtect the errorHandler list.
            this.errorHandlerMutex.unlock();
        }
    }

    /**
     * Add an observer in this CofDataReader. An observer is notified
     * when a instance (identified by its key) changes.
     *
     * @param obs The observer to add.
     * @throws DataReaderException
     */
    public void addObserver(
            AbstractTopicObserver<OperationalRoomConfiguration> obs) throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        // Protect observer list and data reader iteration
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");
            // The observer is added only if synchronize returns normally. noObserverSet is updated
            // after it, so synchronize still sees the mode without this observer.
            this.synchronize(obs, null);
            this.topicObservers.add(obs);
            this.updateNoObserverSet();
        } finally {
            // Protect the observers list.
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Add an observer in this CofDataReader. An observer is notified
     * when a instance (identified by its key) changes.
     *
     * @param obs The observer to add.
     * @throws DataReaderException
     */
    public void addObserver(
            AbstractInstanceObserver<OperationalRoomConfiguration> obs) throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        // Protect observer list and data reader iteration
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");
            // Same order as for a topic observer: synchronize, then add, then update the mode.
            this.synchronize(null, obs);
            this.instanceObservers.add(obs);
            this.updateNoObserverSet();
        } finally {
            // Protect the observers list.
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Delete an observer of this CofDataReader.
     *
     * @param obs The observer to remove
     */
    public void deleteObserver(
            AbstractTopicObserver<OperationalRoomConfiguration> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        // Protect the observers list.
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
                                      "Remove an obs of this CofDataReader.");
            // Removing the last observer returns to no-observer mode. Later DDS notifications then
            // leave data in the reader until the next addObserver.
            this.topicObservers.remove(obs);
            this.updateNoObserverSet();
        } finally {
            // Protect the observers list.
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Delete an observer of this CofDataReader.
     *
     * @param obs The observer to remove
     */
    public void deleteObserver(
            AbstractInstanceObserver<OperationalRoomConfiguration> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        // Protect the observers list.
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
                                      "Remove an obs of this CofDataReader.");
            this.instanceObservers.remove(obs);
            this.updateNoObserverSet();
        } finally {
            // Protect the observers list.
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Delete all observers of this CofDataReader.
     *
     */
    public void deleteObservers() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        // Protect the observers list.
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
                                      "Remove all obs of this CofDataReader.");
            this.topicObservers.clear();
            this.instanceObservers.clear();
            this.updateNoObserverSet();
        } finally {
            // Protect the observers list.
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Update the boolean to know the mode of the CofDataReader.
     * This method is not thread safe.
     *
     * This method is called only when the number of observer changed
     */
    private void updateNoObserverSet() {
        // Called with obsMutex held, except from the constructor.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty())
        {
            this.noObserverSet = true;
        }
        else
        {
            this.noObserverSet = false;
        }
    }

    /**
     * Return the max number of instances of the type of the reader.
     *
     * @return  the max_instances resource limit of the data reader QoS.
     */
     public int getMaxInstancesNumber() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        return maxInstancesNumber;
    }

    /*************** From their base interface ****************/
    /**
     * Callback of the DDS Data Reader: called when the requested deadline
     * (deadline qos policy) has been missed.
     *
     * @param the_reader The DDS Data Reader.
     * @param status The status related to the deadline qos policy.
     */
    public void on_requested_deadline_missed(DataReader the_reader,
                                             RequestedDeadlineMissedStatus status) {
        // These status callbacks only log and change no state.
        Logger.CDMW_DEBUG_9(logger,
                            "on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    /**
     * Callback of the DDS Data Reader: called when the requested qos is
     * incompatible with the offered one.
     *
     * @param the_reader The DDS Data Reader.
     * @param status The status related to the requested qos policy.
     */
    public void on_requested_incompatible_qos(DataReader the_reader,
                                              RequestedIncompatibleQosStatus status) {
        Logger.CDMW_INFO_NOALERT(logger,
                                 "on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    /**
     * Callback of the DDS Data Reader: called when the topic sent a sample, and
     * that sample has been rejected.
     *
     * @param the_reader The DDS Data Reader.
     * @param status The sample rejected status.
     */
    public void on_sample_rejected(DataReader the_reader,
                                   SampleRejectedStatus status) {
        Logger.CDMW_DEBUG_9(logger,
                            "on_sample_rejected call back was called by DDS on this topic !");
    }

    /**
     * Callback of the DDS Data Reader: called when the liveliness of a
     * matched writer changes.
     *
     * @param the_reader The DDS Data Reader.
     * @param status The liveliness changed status.
     */
    public void on_liveliness_changed(DataReader the_reader,
                                      LivelinessChangedStatus status) {
        Logger.CDMW_DEBUG_9(logger, "on_liveliness_changed call back was called by DDS on this topic !");
    }

    /**
     * Callback of the DDS Data Reader: called when the topic found matching
     * data publisher.
     *
     * @param the_reader The DDS Data Reader.
     * @param status The matching status.
     */
    public void on_subscription_matched(DataReader the_reader,
                                        SubscriptionMatchedStatus status) {
        Logger.CDMW_DEBUG_9(logger,
                            "on_subscription_matched call back was called by DDS on this topic !");
    }

    /**
     * Callback of the DDS Data Reader: called when a sample has been lost.
     *
     * @param the_reader The DDS Data Reader.
     * @param status The sample lost status.
     */
    public void on_sample_lost(DataReader the_reader,
                               SampleLostStatus status) {
        Logger.CDMW_INFO_NOALERT(logger,
                                 "on_sample_lost call back was called by DDS on this topic !");
    }

    /**
     * Writes one line only when PERFO_DEBUG_RDI is enabled, using the counters the callers keep in
     * readMap and takeMap. For example: "CDR_read processAliveData Rooms_3 42 2 0 17 500".
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            // Log format:
            // <function> <topicname_domain> <handle> <readCounter> <takeCounter> <timestamp:sec> <timestamp:nanosec>
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                "CDR_"+ aFunctionName + " "
                + topicName+"_"+domainId + " "
                + aHandle + " "
                +  this.readMap.get(aHandle) + " "
                +  this.takeMap.get(aHandle) + " "
                + aSrcTimestamp.sec + " "
                + aSrcTimestamp.nanosec);
        }
    }
}

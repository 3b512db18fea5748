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

import com.calnevel.cfl.CPR.IOData.FDPSData.DDSInternalFlight;
import com.calnevel.cfl.CPR.IOData.FDPSData.DDSInternalFlightDataReader;
import com.calnevel.cfl.CPR.IOData.FDPSData.DDSInternalFlightSeqHolder;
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
 * Implementation of CofDataReader interface.
 */
public class com_calnevel_cfl_CPR_IOData_FDPSData_DDSInternalFlightCofDataReader
        extends LocalObject
        implements AbstractDataReader<DDSInternalFlight>, DataReaderListener,
                   ExtTopicListener {

    /**
     * Serial version UID
     **/
    private static final long serialVersionUID = -4996671092404493901L;

    /** The logger */
    private Logger logger;

    /** The dds data reader */
    private DDSInternalFlightDataReader reader;

    /** The dds topic */
    private Topic topic;

    /** The name of the topic to read DDS samples */
    private String dataStoreName;

    /**
     * The name of the topic used by this DataReader. This topic must exist in
     * the IDL
     */
    private String topicName;

    /** Identifier of domain */
    private int domainId;

    /**
     * Store sample informations.
     */
    class SampleData {
        SampleInfo info;

        DDSInternalFlight data;

        /**
         * data is null for a sample that carried no valid data. info is still kept, so its handle
         * and states can be examined.
         */
        public SampleData(final SampleInfo anInfo, final DDSInternalFlight aData) {
            info = anInfo;
            data = aData;
        }
    }

    /** List of handles of known instances */
    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

    /** Set of the topic observers */
    private Set<AbstractTopicObserver<DDSInternalFlight>> topicObservers =
        new HashSet<AbstractTopicObserver<DDSInternalFlight>>();

    /** Set of the instance observers */
    private Set<AbstractInstanceObserver<DDSInternalFlight>> instanceObservers =
        new HashSet<AbstractInstanceObserver<DDSInternalFlight>>();

    /** Set of error observers */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

    /** Boolean is set to true if there is no observer. */
    private boolean noObserverSet;

    /** Dds listener for data reader is initiated or not */
    private boolean ddsListenerSet;

    /** Dds listener for topic is initiated or not */
    private boolean topicListenerSet;

    /**
     * Queue of samples not yet read, found by readInstance and processed later
     * by the callback treatment.
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

    /**
     * Mutex used with each reading operation to avoid to call twice in the same
     * time.
     */
    private Mutex readMutex = new Mutex();
    
    /** Several operations give progress informations whose format is the following */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()"; 
    private static final String DONE_LOCK = "Done: this.readMutex.lock()"; 
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()"; 
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()"; 

    /** Mutex used with the register and unregister observers. */
    private Mutex obsMutex = new Mutex();

    /** Mutex used to register an error handler */
    private Mutex errorHandlerMutex = new Mutex();

    /** Mutex used with operations on the dataQueue. */
    private Mutex dataQueueMutex = new Mutex();

    /**
     * Thread currently within a callback (on_data or synchronization). This is
     * used to avoid deadlock in readInstance. If the thread that call
     * readInstance is within a callback, then this CofDataReader is badly used.
     */
    private long callBackTheadId;

    /**
     * The CofDataReader have been closed and have to exit all running methods.
     */
    private boolean isExiting;

    /**
     * Maximum number of instances that this data reader can manage, got by qos
     * policy.
     */
    private int maxInstancesNumber;
    
    /** Wait duration, initialised to zero */
    private Duration_t waitDuration = new Duration_t();

    /** Map of statistics */
    private Map<Long, Integer> readMap = new HashMap<Long, Integer>();
    private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();

    /** Private message for exception building */
    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
    private static final String THERE_ARE = "There are ";
    private static final String SAMPLES_MATCH = " samples matching criteria.";

    /**
     * Constructor
     * @param aTopic The topic associated with the dds reader
     * @param dcpsReader Dds data reader
     * @param aDomainId Id of the domain
     * @param aTopicName Name of the topic
     */
    public com_calnevel_cfl_CPR_IOData_FDPSData_DDSInternalFlightCofDataReader (
            final Topic aTopic, final DDSInternalFlightDataReader dcpsReader, final int aDomainId,
            final String aTopicName) {
        domainId = aDomainId;
        topicName = aTopicName;
        reader = dcpsReader;
        topic = aTopic;
        isExiting = false;
        waitDuration.nanosec = 0;
        waitDuration.sec = 0;

        // Example: topicName "T" and domainId 3 give "T3". This name is the logger's and is
        // returned by getInstanceIdentifier.
        dataStoreName = topicName + domainId;
        logger =
            Logger
                .Get_Logger(
                            "DcpsInstancier_CofDataReader",
                            dataStoreName);
        FunctionLogger.CDMW_LOG_FUNCTION(
                                         this.logger,
                                         "Create a data reader with the dataStoreName " + dataStoreName);

        // init listener and observers
        updateNoObserverSet();
        ddsListenerSet = false;
        topicListenerSet = false;
        callBackTheadId = 0;

        // init maxInstancesNumber
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        // maxInstancesNumber is read once here, so getMaxInstancesNumber does not reflect later
        // QoS changes.
        reader.get_qos(dataReaderQosHolder);
        maxInstancesNumber =
            dataReaderQosHolder.value.resource_limits.max_instances;

        // Clear the statistics maps
        readMap.clear();
        takeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * {@inheritDoc}
     */
    public void close() {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        Logger
            .CDMW_DEBUG_NOALERT(
                                logger,
                                "Going to unregister the calnevel data reader as data reader listener and delete observers.");
        // When close() is proceeding, dataAvailable method
        // should exit properly.
        isExiting = true;

        // deleteObservers takes obsMutex, so close() waits here for a running on_data_available or
        // addObserver. Setting isExiting first makes their loops end early.
        deleteObservers();
        deleteErrorHandlers();

        dataQueueMutex.lock();
        try {
            dataQueue.clear();
        }
        finally {
            dataQueueMutex.unlock();
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        // Taken after the queue is cleared, this waits for a read or take in progress before the
        // listener is removed and reader is dropped.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

        if (null != this.reader) {
            if (this.ddsListenerSet) {

                int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(logger,
                                             "Error while unset CofDataReader as listener of DataReader: "
                                                     + this.returnCodeToString(
                                                        result));
                }
                ddsListenerSet = false;
            }
            this.reader = null;
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
        this.readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

        this.readMap.clear();
        this.takeMap.clear();
        if (null != this.topic) {
            if (this.topicListenerSet) {
                int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(logger,
                                             "Error while unset CofDataReader as listener of Topic: "
                                                     + this.returnCodeToString(
                                                        result));
                }
                this.topicListenerSet = false;
            }
            this.topic = null;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Notification to all observers about data change.
     * @param created
     *            data created
     * @param updated
     *            data updated
     * @param deleted
     *            data deleted
     */
    private void notifyObserver(
            final Map<Long, DDSInternalFlight> created,
            final Map<Long, DDSInternalFlight> updated,
            final List<Long> deleted) {
        // Nothing is sent when all three collections are empty or the reader is closing. The maps
        // and list are passed as they are, and callers clear them right after, so an observer must
        // copy anything it keeps. In every caller shown, obsMutex is held, which keeps the
        // observer sets from changing while they are iterated.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        if (((created.size() > 0) || (updated.size() > 0) || (deleted.size() > 0))
            && !this.isExiting) {
            if (logger.isDebugEnabled()) {
                Logger.CDMW_DEBUG_9(logger,
                                    "Notify " + created.size() + " created samples, " +
                                            updated.size() +
                                            " updated samples and " +
                                            deleted.size() +
                                            " deleted samples.");
            }

            // For all observers
            Iterator<AbstractTopicObserver<DDSInternalFlight>> topicIter =
                topicObservers.iterator();
            // isExiting is checked between calls, so close() stops a notification that is in
            // progress.
            while (topicIter.hasNext() && !this.isExiting) {
                try {
                    AbstractTopicObserver<DDSInternalFlight> topicObserver =
                        topicIter.next();
                    // An exception from one observer is logged and does not stop the others.
                    topicObserver.onDataUpdate(created, updated, deleted);
                }
                catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger,
                                             "An observer throws an exception: "
                                                     + e);
                }
            }

            Iterator<AbstractInstanceObserver<DDSInternalFlight>> instanceIter =
                instanceObservers.iterator();
            // Instance observers get one call per handle: all creations, then updates, then
            // deletions. Handles come in ascending order for the TreeMaps the callers pass.
            while (instanceIter.hasNext() && !this.isExiting) {
                AbstractInstanceObserver<DDSInternalFlight> instanceObserver =
                    instanceIter.next();
                // For all created samples
                Iterator<Map.Entry<Long, DDSInternalFlight>> createdIter =
                    created.entrySet().iterator();
                while (createdIter.hasNext() && !this.isExiting) {
                    try {

                        Map.Entry<Long, DDSInternalFlight> entry =
                            createdIter.next();
                        instanceObserver.onDataUpdate(
                                                      DataUpdateEvent.CREATION,
                                                      entry.getKey(),
                                                      entry.getValue());
                    }
                    catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger,
                                                 "An observer throws an exception: "
                                                         + e);
                    }
                }

                // For all updated samples
                Iterator<Map.Entry<Long, DDSInternalFlight>> updatedIter =
                    updated.entrySet().iterator();
                while (updatedIter.hasNext() && !this.isExiting) {
                    try {
                        Map.Entry<Long, DDSInternalFlight> entry =
                            updatedIter.next();
                        instanceObserver.onDataUpdate(
                                                      DataUpdateEvent.UPDATE,
                                                      entry.getKey(),
                                                      entry.getValue());
                    }
                    catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger,
                                                 "An observer throws an exception: "
                                                         + e);
                    }
                }

                // For all deleted samples
                Iterator<Long> deletedIter = deleted.iterator();
                while (deletedIter.hasNext() && !this.isExiting) {
                    try {
                        Long handle = deletedIter.next();
                        // A deletion carries null data.
                        instanceObserver.onDataUpdate(
                                                      DataUpdateEvent.DELETION,
                                                      handle,
                                                      null);
                    }
                    catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger,
                                                 "An observer throws an exception: "
                                                         + e);
                    }
                }
            }
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    } // end notifyObserver

    /**
     * {@inheritDoc}
     */
    public String getInstanceIdentifier() {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return this.dataStoreName;
    }

    /**
     * Create a string from a dds error code
     * @param code DDS error code to convert
     */
    protected String returnCodeToString(final int code) {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code = " + code);
        String result = "";
        // Other methods compare the raw codes directly: 0 is OK, 3 is BAD_PARAMETER and 11 is
        // NO_DATA, as named here. Any code not listed prints as UNKNOWN.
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
     * Retrieve and remove the already read, disposed DDS samples of an
     * instance from the topic. Methods called in this method will change the
     * DDS data from topic !
     * @param handle
     *            DDS handle of an instance
     * @return a return code to notify the data has changed but it is unreadable
     *         or anything else.
     * @throws DataReaderException
     *             Throws when a corba error have occured or fatal DDS errors.
     */
    protected int takeInstance(final long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // 11 is NO_DATA in returnCodeToString.
        int result = DDS.RETCODE_NO_DATA.value;
        /* Initialize the return code to OK */
        int retCode = DDS.RETCODE_OK.value;

        // While closing, the instance is left in the reader and 0 is returned.
        if (this.isExiting) {
            return retCode;
        }

        { // Take the deleted sample out of the topic
            DDSInternalFlightSeqHolder dataSeq = new DDSInternalFlightSeqHolder();
            SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
            try {
                // As the method description states, this takes the already read samples of the
                // disposed instance, with no length limit.
                result =
                    this.reader.take_instance(
                                              dataSeq,
                                              infoSeq,
                                              DDS.LENGTH_UNLIMITED.value,
                                              handle,
                                              DDS.READ_SAMPLE_STATE.value,
                                              DDS.ANY_VIEW_STATE.value,
                                              DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
                
                // Any code other than OK, NO_DATA included, makes this method return 1. Only a
                // thrown exception escapes to the caller.
                if (result != DDS.RETCODE_OK.value) {
                    retCode = DDS.RETCODE_ERROR.value;
                    final String MESSAGE =
                        "take_instance failed with code " +
                                returnCodeToString(result)
                                + ". A DDS event occurs quickly on this instance since last read...";
                    Logger.CDMW_INFO_NOALERT(logger,
                                             MESSAGE);
                }
                else if ((null != dataSeq.value) && (dataSeq.value.length > 0)) {
                    // The loan is returned only for a non-empty sequence. The catch below returns
                    // it if an exception follows a take that filled the sequence.
                    this.reader.return_loan(dataSeq, infoSeq);
                }
            }
            catch (Throwable e) {
                if ((null != dataSeq.value) && (dataSeq.value.length > 0)) {
                    this.reader.return_loan(dataSeq, infoSeq);
                }
                // Corba exception, throw it again
                String message = UNEXPECTED_EXCEPTION + e;
                DataReaderException ex = new DataReaderException(message, e);
                Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
                throw ex;
            }
        }

        return retCode;
    }

    /**
     * Synchronize the observer with current DDS state of DataReader.
     * @param topicObserver
     *            observer to be called with all samples. Could be null, if null
     *            instanceObserver have to be defined.
     * @param instanceObserver
     *            observer to called with all samples. Could be null, if null
     *            topicObserver have to be defined.
     * @throws DataReaderException
     *             Throws when a corba error have occured or
     * 			   fatal DDS states are reached.
     */
    protected void synchronize(
            final AbstractTopicObserver<DDSInternalFlight> topicObserver,
            final AbstractInstanceObserver<DDSInternalFlight> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int status = 0;
        if (!topicListenerSet) {
            // Check if on_all_data_disposed is occurred since last DDS communication
            Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");
            // The status bit tested here is the same one the topic listener is registered for just
            // below. An all-data-disposed event that happened before any listener existed would
            // never reach on_all_data_disposed, so it is checked and replayed once by hand before
            // registering.
            status = this.topic.get_status_changes();
            if (0 != (status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value)) {
                AllDataDisposedTopicStatusHolder statusHolder =
                    new AllDataDisposedTopicStatusHolder();
                this.topic.get_all_data_disposed_topic_status(statusHolder);
                Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: " +
                        statusHolder.value.total_count);
                // Launch on_all_data_disposed if needed
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
                // synchronize runs with obsMutex held by addObserver, and on_all_data_disposed
                // locks obsMutex itself. The hold is given up for that call and taken back right
                // after, so this unlock and lock pair assumes the caller holds obsMutex, as both
                // addObserver methods do.
                this.obsMutex.unlock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
                this.on_all_data_disposed(topic);
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
                this.obsMutex.lock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
            }
            // The listener is registered only after the replay above. topicListenerSet becomes
            // true only on success, so a failed registration throws and is tried again by the next
            // synchronize call.
            int result = topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value) {
                String message =
                    "An exception has occurred while setting DDS listener: " +
                            returnCodeToString(
                                               result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger
                    .CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            this.topicListenerSet = true;
        }
        if (!this.ddsListenerSet) {
            Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");
            // The reader listener is installed before the first read below. A data-available
            // callback arriving meanwhile goes through on_data_available, which waits on obsMutex
            // until addObserver has finished synchronizing and has added the observer.
            int result = this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value) {
                String message =
                    "An exception has occurred while setting DDS listener: " +
                            returnCodeToString(
                                               result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger
                    .CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            this.ddsListenerSet = true;
        }

        /**
         * If there is no observer in this data reader then Synchronization will
         * be more fast.
         */
        if (this.noObserverSet) {
            // The current observer is the first observer of this data reader.
            synchronizeFirstObserver(topicObserver, instanceObserver);
        }
        else {
            // Not first observer, have to read to DDS for global synchronization
            synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }

        Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "New observer synchronisation ok");
    }

    /**
     * Synchronize the new observer when there is no other observer: reads all
     * the samples of the topic and notifies them to the new observer.
     * @param topicObserver
     *            Observer to be called with all samples. Could be null if
     *            instanceObserver is not null.
     * @param  instanceObserver
     *            Observer to called with all samples. Could be null if
     *            topicObserver is not null.
     */
    protected void synchronizeFirstObserver(
            final AbstractTopicObserver<DDSInternalFlight> topicObserver,
            final AbstractInstanceObserver<DDSInternalFlight> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        // Local variable used to read in DDS
        int MAX_DATA_NUMBER=100;
        int dataNb=0;

        // All variable defined outside the loop for optimisation.
        long sHandle=0;
        boolean continueLoop=true;
        boolean nextSampleAvailable=true;
        DDSInternalFlight sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_OK.value;
        int i = 0;

        // Local Variables needded for samples info.
        int sampleSize =DDS.LENGTH_UNLIMITED.value;
        Map<Long, DDSInternalFlight> createdNewObs = new TreeMap<Long, DDSInternalFlight>();
        Map<Long, DDSInternalFlight> updatedNewObs = new TreeMap<Long, DDSInternalFlight>();
        List<Long> deletedNewObs = new ArrayList<Long>();
        Set<Long> invalidHandles = new HashSet<Long>();
        DDSInternalFlightSeqHolder dataSeq = new DDSInternalFlightSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        { // Read all sample and set them to the new observer
            Logger.CDMW_DEBUG_NOALERT(logger,WAIT_LOCK);
            readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger,DONE_LOCK);
            try {
                // With no observer registered, nothing depends on knownHandles, so it is rebuilt
                // from scratch by this full read.
                this.knownHandles.clear();
                this.dataQueueMutex.lock();
                try {
                    this.dataQueue.clear();
                }
                finally {
                    this.dataQueueMutex.unlock();
                }
                // Observers are called below while readMutex is held. Recording this thread lets
                // readInstance reject a call made from inside such a callback instead of
                // deadlocking on readMutex.
                this.callBackTheadId = Thread.currentThread().getId();
                Logger.CDMW_DEBUG_NOALERT(logger,"com_calnevel_cfl_CPR_IOData_FDPSData_DDSInternalFlightCofDataReader synchronize a new " +
                        "observer (when there is no observer set).");

                while (nextSampleAvailable && continueLoop) {
                    // First : read samples.
                    Logger.CDMW_DEBUG_9(logger,"Read samples(",sampleSize,"): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");

                    if (this.isExiting) {
                        return;
                    }
                    //Including NOT_ALIVE_INSTANCE_STATE
                    result =
                        this.reader.read(
                                         dataSeq,
                                         infoSeq,
                                         sampleSize,
                                         DDS.ANY_SAMPLE_STATE.value,
                                         DDS.ANY_VIEW_STATE.value,
                                         DDS.ANY_INSTANCE_STATE.value);
                    // The read covers every sample, view and instance state and leaves samples in
                    // the reader. Disposed instances are therefore taken out below, so they do not
                    // come back in every later read.
                    if (result == DDS.RETCODE_OK.value) {
                        if ((null != dataSeq) && (null != dataSeq.value) &&
                                (dataSeq.value.length > 0)) {
                            Logger.CDMW_DEBUG_9(logger,THERE_ARE, dataSeq.value.length,
                                                SAMPLES_MATCH);
                            for (i = 0; i < dataSeq.value.length; i++) {
                                if (logger
                                    .isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                    CommonDefs
                                        .COMW_PERFO_DEBUG_DEV(
                                                              logger,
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
                                // Only samples with sample_rank 0, the latest of their instance in
                                // the returned collection, are handled. Others are logged and
                                // skipped here and in every other read path.
                                if (0 == info.sample_rank) {
                                    if ( ! (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)) {
                                        // Alive samples without valid data are skipped without any
                                        // log. Such a handle met a second time ends the loop.
                                        if(info.valid_data == true) {
                                            // knownHandles maps each instance handle to the
                                            // disposed_generation_count stored when the instance
                                            // was reported created. A read with any sample state
                                            // leaves samples in the reader, so a later read can
                                            // return an instance already seen in this pass. put
                                            // returns non-null for such a handle, and that ends
                                            // the loop. The stored count is refreshed in both
                                            // cases.
                                            if( null == this.knownHandles.put(sHandle, info.disposed_generation_count)) {
                                                Logger.CDMW_DEBUG_NOALERT(logger,"Sample with handle ", sHandle, " has its disposed_generation_count attribute " +
                                                        "equals to ", info.disposed_generation_count);

                                                // SAMPLE IS ALIVE and UNKNOWN: notify new observer about creation
                                                Logger.CDMW_DEBUG_9(logger,"Sample with handle ", sHandle, " is alive: notify new obs about creation.");

                                                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                                                	{
                                                  if ( !this.readMap.containsKey(sHandle))
                                                	{
                                                	  // The counters exist only while this debug level is
                                                	  // on. A handle seen for the first time starts with a
                                                	  // read count of 1 and a take count of 0.
                                                	  this.readMap.put(sHandle, 1);
                                                	  this.takeMap.put(sHandle, 0);
                                                	}
                                                	else
                                                	{
                                                	  int counter = this.readMap.get(sHandle);
                                                	  this.readMap.put(sHandle, ++counter);
                                                	}
                                                	String functionName = "read synchronizeFirstObserver";
                                                	this.logStat(functionName, sHandle, info.source_timestamp);
                                                	}

                                                createdNewObs.put(sHandle,
                                                                  sample);
                                                dataNb++;
                                            }
                                            else {
                                                /**
                                                 * Sample existing in the inconsistent DDS
                                                 * state, it is the sign of the end of the
                                                 * pre-synchronization.  - If the state of
                                                 * the sample is READ_SAMPLE_STATE then
                                                 * this sample has been already read since
                                                 * the restart  - If not in READ_SAMPLE_STATE,
                                                 * then the sample has not been read yet.
                                                 */
                                                continueLoop = false;
                                                // The instance came back with a sample not yet read,
                                                // so a newer sample arrived after it was first seen
                                                // in this pass. The new observer gets it as an
                                                // update, after the creation of its handle.
                                                if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {

                                                    // SAMPLE IS ALIVE and KNOWN: notify new observer about update
                                                    Logger.CDMW_DEBUG_9(logger,"Sample with handle ",
                                                                        sHandle,
                                                                        " is alive: notify new obs about update.");
                                                    
                                                    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                                                	{
                                                  if ( !this.readMap.containsKey(sHandle))
                                                	{
                                                	  this.readMap.put(sHandle, 1);
                                                	  this.takeMap.put(sHandle, 0);
                                                	}
                                                	else
                                                	{
                                                	  int counter = this.readMap.get(sHandle);
                                                	  this.readMap.put(sHandle, ++counter);
                                                	}
                                                	String functionName = "read synchronizeFirstObserver";
                                                	this.logStat(functionName, sHandle, info.source_timestamp);
                                                	}
                                                    
                                                    updatedNewObs.put(sHandle, sample);
                                                }
                                            }
                                        }
                                        else if (!invalidHandles.add(sHandle)) {
                                            continueLoop = false;
                                        }
                                    }
                                    else {
                                        //SAMPLE NOT_ALIVE: take it out of DDS topic to clean the restart log
                                        Logger.CDMW_DEBUG_9(logger,"Sample with handle ", sHandle, " is deleted. Take it to clean topic for next read.");

                                        // takeInstance returns 1 for any take that does not
                                        // succeed, including one that finds no sample. The loop
                                        // then stops, since it is not certain the disposed
                                        // instance has left the reader.
                                        int retCodeTake=this.takeInstance(sHandle);
                                        if ( DDS.RETCODE_ERROR.value == retCodeTake) {
                                            /**
                                             * dds error on take_handle, then NO treatment
                                             * can be possible in this state, not sure that
                                             * the topic have been cleaned, stop loop to
                                             * avoid unwished treatment.
                                             */
                                            continueLoop=false;
                                        }

                                        // A deletion is recorded when the handle was reported
                                        // created earlier in this pass. Otherwise the disposed
                                        // instance is simply not announced.
                                        if (null != this.knownHandles.remove(sHandle)) {
                                            deletedNewObs.add(sHandle);
                                        }
                                    }
                                }
                                else {
                                    // sample_rank > 0 : historical data not supported.
                                    final String MESSAGE = "A sample with handle "
                                            + sHandle
                                            +
                                            " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                                }
                            } // end for

                            if (dataSeq.value.length > 0) {
                                // The return loan have to done when the sequence is deleted
                                this.reader.return_loan(dataSeq, infoSeq);
                            }

                            /**
                             * If enough sample have been read, notify the new
                             * observer and clear the mapNewObserver to clear memory.
                             */
                            if (MAX_DATA_NUMBER<=dataNb) {
                                // Creations are delivered in batches once 100 have built up, which
                                // bounds the size of the map. Updates and deletions are held back
                                // until the end, so every update reaches the observer after the
                                // creation of its handle.
                                if (null != topicObserver) {
                                    try {
                                        topicObserver.onDataUpdate(
                                                                   createdNewObs,
                                                                   new TreeMap<Long, DDSInternalFlight>(),
                                                                   new ArrayList<Long>());
                                    }
                                    catch (Throwable e) {
                                        Logger.CDMW_INFO_NOALERT(logger,
                                                                 "An observer throws an exception:" + e);
                                    }
                                }
                                else if (null != instanceObserver) {
                                    for (Map.Entry<Long, DDSInternalFlight> entry : createdNewObs
                                        .entrySet()) {
                                        try {
                                            instanceObserver
                                                .onDataUpdate(
                                                              DataUpdateEvent.CREATION,
                                                              entry.getKey(),
                                                              entry.getValue());
                                        }
                                        catch (Throwable e) {
                                            Logger.CDMW_INFO_NOALERT(logger,
                                                                     "An observer throws an exception:" + e);
                                        }
                                    }
                                }
                                createdNewObs.clear();
                                dataNb=0;
                            } // end if (MAX_DATA_NUMBER<=dataNb)
                        }
                    }
                    else if (result == DDS.RETCODE_NO_DATA.value) {
                        Logger.CDMW_DEBUG_9(logger,"There is no sample matching criteria.");
                        // NO_DATA, code 11 in returnCodeToString, ends the read loop normally. Any
                        // other non-OK code aborts the synchronization with an exception.
                        nextSampleAvailable=false;
                    }
                    else {
                        String message =
                            "An exception has occured while reading: " +
                                    returnCodeToString(
                                                       result);
                        DataReaderException e = new DataReaderException(message);
                        Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                        FunctionLogger
                            .CDMW_LOG_FUNCTION_EXCEPTION(
                                                         logger,
                                                         e);
                        throw e;
                    }
                } // end while (nextSampleAvailable) read sample in DDS

                /**
                 * Notify the observer with the remaining samples (less than
                 * MAX_DATA_NUMBER).
                 */
                if (null != topicObserver) {
                    // The new observer have a topic observer
                    // Notify the observer by a creation....
                    try {
                        // A topic observer gets two calls: first the remaining creations, then
                        // updates and deletions. A handle can be in both createdNewObs and
                        // updatedNewObs, and separate calls keep the creation first.
                        topicObserver.onDataUpdate(createdNewObs,
                                                   new TreeMap<Long, DDSInternalFlight>(),
                                                   new ArrayList<Long>());
                    }
                    catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger,
                                                 "An observer throws an exception: " +
                                                         e);
                    }
                    //... Then notify the updates and deletions
                    try {
                        topicObserver
                            .onDataUpdate(
                                          new TreeMap<Long, DDSInternalFlight>(),
                                          updatedNewObs,
                                          deletedNewObs);
                    }
                    catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger,
                                                 "An observer throws an exception:" +
                                                         e);
                    }
                }
                else if (null != instanceObserver) {
                    // The observer is an instance observer
                    for (Map.Entry<Long, DDSInternalFlight> entry : createdNewObs
                        .entrySet()) {
                        try {
                            instanceObserver
                                .onDataUpdate(
                                              DataUpdateEvent.CREATION,
                                              entry.getKey(),
                                              entry.getValue());
                        }
                        catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(logger,
                                                     "An observer throws an exception: " +
                                                             e);
                        }
                    }
                    for (Map.Entry<Long, DDSInternalFlight> entry : updatedNewObs
                        .entrySet()) {
                        try {
                            instanceObserver
                                .onDataUpdate(
                                              DataUpdateEvent.UPDATE,
                                              entry.getKey(),
                                              entry.getValue());
                        }
                        catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(logger,
                                                     "An observer throws an exception: " +
                                                             e);
                        }
                    }
                    // Deletions only concern handles reported created earlier in this pass,
                    // because knownHandles was cleared before the read loop. An instance observer
                    // therefore never gets a deletion without a prior creation.
                    for (Long dHandle : deletedNewObs) {
                        try {
                            instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
                        }
                        catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " +
                                            e);
                        }
                    }
                }
            } // end of try
            catch (DataReaderException e) { // just rethrow
                if ( (null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0))
                {
                    this.reader.return_loan(dataSeq,infoSeq);
                }
                throw e;
            }
            catch (Throwable e) {
                if ( (null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0))
                {
                    this.reader.return_loan(dataSeq,infoSeq);                
                }
                // Corba exception, throw it again
                String message = UNEXPECTED_EXCEPTION + e;
                DataReaderException ex = new DataReaderException(message, e);
                Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
                throw ex;
            }
            finally {
                // callBackTheadId is reset before readMutex is released, so a readInstance from
                // this thread after synchronization is no longer rejected.
                this.callBackTheadId = 0;
                Logger.CDMW_DEBUG_NOALERT(logger,WAIT_UNLOCK);
                this.readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(logger,DONE_UNLOCK);
            }
        } // end of sync
    }

    /**
     * Synchronize the newObserver with the DataReader.
     * This method could be used only when there is at least one other observer into 
     * the CofDataReader.
     * @param topicObserver
     *            observer to be called with all samples. Could be null if
     *            instanceObserver is not null.
     * @param instanceObserver
     *            observer to called with all samples. Could be null if
     *            topicObserver is not null.
     */
    protected void synchronizeNotFirstObserver(
            final AbstractTopicObserver<DDSInternalFlight> topicObserver,
            final AbstractInstanceObserver<DDSInternalFlight> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Local variable used to read in DDS
        int MAX_DATA_NUMBER=100;
        int dataNb=0;

        DDSInternalFlight sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_NO_DATA.value;
        int i = 0;

        // Local Variables needded for samples info.
        Map<Long, DDSInternalFlight> createdNewObs = new TreeMap<Long, DDSInternalFlight>();
        // Create and delete list for other observer (to not move).
        // Don't need of knownMap for the new observer (it is maintain for the other observers)
        Map<Long, DDSInternalFlight> createdOthersObs = new TreeMap<Long, DDSInternalFlight>();
        Map<Long, DDSInternalFlight> updatedOthersObs = new TreeMap<Long, DDSInternalFlight>();
        List<Long> deletedOthersObs = new ArrayList<Long>();

        // Set used to manage rare case: instance deleted and immediately recreated of fast
        // topic change before DDS updater consumes DDS event.
        // The first occurence treat as updated or creation and the second treat as deletion
        Set<Long> handles = new TreeSet<Long>();

        {
            // Add the cached samples queued by readInstance
            processAliveData(dataQueue, true);
            // The queue drained just above reaches only the existing observers, because
            // addObserver adds the new observer to its set only after synchronize returns. While
            // this id is set, a readInstance made from an observer callback in this method is
            // rejected.
            this.callBackTheadId = Thread.currentThread().getId();
            DDSInternalFlightSeqHolder dataSeq = new DDSInternalFlightSeqHolder();
            SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
            try {
                Logger.CDMW_DEBUG_NOALERT(logger,"com_calnevel_cfl_CPR_IOData_FDPSData_DDSInternalFlightCofDataReader synchronize a new " +
                        "observer (when there is at least one other observer set).");

                /**
                 * We store locally a copy of knownHandles and iterate on it.
                 * So the try to get the specific instance will eventually failed
                 * but everything is consistent.
                 */
                Logger.CDMW_DEBUG_NOALERT(logger,WAIT_LOCK);
                this.readMutex.lock();
                Logger.CDMW_DEBUG_NOALERT(logger,DONE_LOCK);

                // The loop removes entries from knownHandles on dispose, and processAliveData
                // changes it as well. Iterating the live HashMap while removing would throw
                // ConcurrentModificationException, so the loop runs over this copy. readMutex is
                // held only for the copy, not for the reads.
                Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
                tmpSet.putAll(this.knownHandles);

                Logger.CDMW_DEBUG_NOALERT(logger,WAIT_UNLOCK);
                this.readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(logger,DONE_UNLOCK);
                
                long handle = 0;
                int disposedGenerationCount = 0;
                // Counting handles lets the last iteration flush what is pending even below 100
                // creations. With no known handle the loop never runs, and the new observer gets
                // no call at all.
                int knownHandlesSize = tmpSet.size();
                int knownHandlesCounter = 0;                  
                for(Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {
                    // Returning here drops the batch collected so far without notifying anyone.
                    if (this.isExiting) {
                        return;
                    }
                    handle      = entryHandles.getKey().longValue();
                    disposedGenerationCount       = entryHandles.getValue().intValue();
                    knownHandlesCounter++;
                    Logger.CDMW_DEBUG_9(logger,
                        "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
                        "knownHandle=", handle);

                    // Unlike readInstance, this read covers every instance state, so disposed
                    // instances are found and cleaned up. A non-OK result for one handle is only
                    // logged, and the next handle is tried.
                    result =  this.reader.read_instance(dataSeq,
                        infoSeq,
                        DDS.LENGTH_UNLIMITED.value,
                        handle,
                        DDS.ANY_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value,
                        DDS.ANY_INSTANCE_STATE.value);
                    if (result == DDS.RETCODE_OK.value) {
                        if ((null != dataSeq) && (null != dataSeq.value) &&
                            (dataSeq.value.length > 0)) {
                            Logger.CDMW_DEBUG_9(logger,THERE_ARE, dataSeq.value.length,
                                SAMPLES_MATCH);
                            for (i = 0; i < dataSeq.value.length; i++) {
                                sample = dataSeq.value[i];
                                info = infoSeq.value[i];

                                if ((info.sample_rank) != 0) {
                                    final String MESSAGE = "A sample with handle "
                                        + handle
                                        +
                                        " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                                }
                                else {
                                    // Only unread samples go to the existing observers, since read
                                    // ones reached them before. If the batch already holds this
                                    // handle, it is flushed first, because the maps are keyed by
                                    // handle and would otherwise overwrite the earlier event.
                                    if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                    	if ( handles.add(handle) == false) {
                                            /**
                                             * Rare case: instance deleted and immediately recreated or fast topic change.
                                             * Notify the other observers with the previous operations,
                                             * then handle this second sample.
                                             */
                                            Logger.CDMW_DEBUG_9(logger,"Second sample with handle ", handle,", notify before check this second sample.");
                                            notifyObserver(createdOthersObs, updatedOthersObs,deletedOthersObs);
                                            createdOthersObs.clear();
                                            updatedOthersObs.clear();
                                            deletedOthersObs.clear();
                                            handles.clear();
                                            handles.add(handle);
                                        } // end if case of handle exists in handles
                                    } // end if case on NOT_READ_SAMPLE_STATE

                                    if ( info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value ) {
                                        // SAMPLE IS NOT_ALIVE: take it out of DDS topic to clean the restart log
                                        // and notify the other observers to maintain their data.
                                        Logger.CDMW_DEBUG_9(logger,"A sample with handle ", handle, " is deleted: notify other observers.");
                                        deletedOthersObs.add(handle);
                                        // This removes the handle from the live map only; the copy
                                        // being iterated is unchanged. The deletion goes to the
                                        // other observers alone, because the new observer only
                                        // ever receives creations.
                                        this.knownHandles.remove(handle);
                                        int retCodeTake=this.takeInstance(handle);
                                        if ( DDS.RETCODE_ERROR.value == retCodeTake) {
                                            /**
                                             * DDS error on take_handle, then continue the treatment for an potential deletion only.
                                             */
                                            Logger.CDMW_DEBUG_9(logger,"Unable to take the sample with handle ",handle);
                                        }
                                    }
                                    else {
                                        if ( info.valid_data ) {
                                            // Every alive, valid sample goes to the new observer
                                            // as a creation, read or not, since it has seen
                                            // nothing yet. When one handle has several samples,
                                            // the last one in the sequence wins.
                                            createdNewObs.put(handle, sample);
                                            dataNb++;

                                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {

                                                /**
                                                 * Rare case: instance deleted and immediately recreated before the DDS event
                                                 * was consumed. The disposed_generation_count has changed since the handle was
                                                 * known, so a dispose has been missed: on an online host, simulate a deletion
                                                 * followed by a creation.
                                                 */
                                                boolean isOnline = CommonDefs.isOnlineHost();
                                                // Example: a handle known with count 2 comes back
                                                // NEW with count 3. 3 - 2 = 1 > 0, so on an online
                                                // host the others get the pending batch plus a
                                                // deletion, then a creation. On any other host, or
                                                // with an unchanged count, it is an update.
                                                if ((info.view_state == DDS.NEW_VIEW_STATE.value)
                                                    && ((info.disposed_generation_count - disposedGenerationCount)>0)
                                                    && (isOnline)) {                                                    
                                                    String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " +
                                                        info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;
                                                    Logger.CDMW_DEBUG_NOALERT(logger, message);
                                                    Logger.CDMW_DEBUG_1_NOALERT(logger,"A sample with handle ",handle, " has been quickly deleted " +
                                                            "and created, a dispose has been missed: simulate a deletion.");
                                                    /**
                                                     * Notify others observers about all previous operations
                                                     * and about this deletion now, and then the new creation.
                                                     */
                                                    deletedOthersObs.add(handle);
                                                    notifyObserver(createdOthersObs, updatedOthersObs,deletedOthersObs);
                                                    createdOthersObs.clear();
                                                    updatedOthersObs.clear();
                                                    deletedOthersObs.clear();
                                                    handles.clear();
                                                    handles.add(handle);
                                                    
                                                    Logger.CDMW_DEBUG_9(logger,"A sample with handle ", handle, " is created: synchronise new obs and notify other observers.");
                                                    createdOthersObs.put(handle, sample);                                                    
                                                    this.knownHandles.put(handle, info.disposed_generation_count);
                                                }
                                                else {                                                    
                                                    String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " +
                                                        info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;
                                                    Logger.CDMW_DEBUG_NOALERT(logger, message);
                                                    Logger.CDMW_DEBUG_9(logger,"A sample with handle ", handle, " is updated: synchronise new obs and notify other observers.");
                                                    updatedOthersObs.put(handle, sample);                                                    
                                                }
                                            } // end if case on NOT_READ_SAMPLE_STATE
                                        }
                                        else {
                                            // Sample without valid data: ignored.
                                            Logger.CDMW_INFO_NOALERT(logger,"A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                                        }
                                    }
                                }
                            } // end for
                        }
                    }
                    else {
                        // This covers NO_DATA and error codes alike; nothing is thrown for a
                        // single handle.
                        Logger.CDMW_DEBUG_NOALERT(logger,"A sample with handle " + handle + " is unreadable.");
                    }
                    if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)) {
                        // The return loan have to done when the sequence is deleted
                        this.reader.return_loan(dataSeq, infoSeq);
                    }
                    /**
                     * Notify the observers each 100 samples and after the last handle
                     */
                    if ((MAX_DATA_NUMBER<=dataNb)||(knownHandlesSize == knownHandlesCounter)) {

                        // Others observers have to be notified too.
                        notifyObserver(createdOthersObs, updatedOthersObs,deletedOthersObs);

                        // The new observer gets only creations, even for handles the others
                        // receive as updates, because it starts with nothing.
                        if (null != topicObserver) {
                            try {
                                topicObserver.onDataUpdate(
                                    createdNewObs,
                                    new TreeMap<Long, DDSInternalFlight>(),
                                    new ArrayList<Long>());
                            }
                            catch (Throwable e) {
                                Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: "+ e);
                            }
                        }
                        else if (null != instanceObserver) {
                            for ( Map.Entry<Long, DDSInternalFlight> entry : createdNewObs.entrySet()) {
                                try {
                                    instanceObserver.onDataUpdate(
                                        DataUpdateEvent.CREATION,
                                        entry.getKey(),
                                        entry.getValue());
                                }
                                catch (Throwable e) {
                                    Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: "+ e);
                                }
                            }
                        }

                        // The others' maps were already delivered by notifyObserver. Clearing them
                        // here, and the new observer's map after its call, starts the next batch
                        // of up to 100 creations.
                        createdOthersObs.clear();
                        updatedOthersObs.clear();
                        deletedOthersObs.clear();
                        handles.clear();
                        createdNewObs.clear();
                        dataNb=0;

                    } // end if notification needed
                }

            } // end of try
            catch (DataReaderException e) {
                if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)) {
                    // The return loan have to done when the sequence is deleted
                    this.reader.return_loan(dataSeq, infoSeq);
                }
                // just re-throw
                throw e;
            }
            catch (Throwable e) {
                if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)) {
                    // The return loan have to done when the sequence is deleted
                    this.reader.return_loan(dataSeq, infoSeq);
                }
                // Corba exception, throw it again
                String message = UNEXPECTED_EXCEPTION + e;
                DataReaderException ex = new DataReaderException(message, e);
                Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
                throw ex;
            }
            finally {
                this.callBackTheadId = 0;
            }
        }
    }

    /**
     * Reads an instance of the DataType from its associated handle in the
     * topic.
     * @param handle
     *            Handle of an instance as an entry.
     * @return data of the instance to read. Return null if instance not known !
     * @throws DataReaderException
     *             Throws when a corba error have occured, fatal DDS errors.
     */
    @Override
    public DDSInternalFlight readInstance(final Long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        Logger.CDMW_DEBUG_9(logger,"Try to read instance with handle ", handle);
        DDSInternalFlightSeqHolder dataSeq = new DDSInternalFlightSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        DDSInternalFlight latestSample = null;

        // The thread check below rejects a call from the thread recorded in callBackTheadId, which
        // is inside a synchronization or a data-available slice of this reader, before readMutex
        // that a synchronization still holds.
        // Check the call.
        if (Thread.currentThread().getId() == this.callBackTheadId) {
            final String ERROR =
                "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.";
            DataReaderException ex =
                new DataReaderException(ERROR);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        try {
            if (this.isExiting) {
                return null;
            }
            Logger.CDMW_DEBUG_9(logger,
                "Read DDS instances: LENGTH_UNLIMITED, handle ",
                handle, ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");

            // Any sample state is read, so the latest value is returned even if it was already
            // read. Only alive and no-writers instances are read, so a disposed instance gives no
            // sample.
            int result = this.reader
                                .read_instance(
                                               dataSeq,
                                               infoSeq,
                                               DDS.LENGTH_UNLIMITED.value,
                                               handle,
                                               DDS.ANY_SAMPLE_STATE.value,
                                               DDS.ANY_VIEW_STATE.value,
                                               DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

            if (result == DDS.RETCODE_OK.value) {
                if ((null != dataSeq) && (null != dataSeq.value) &&
                    (dataSeq.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(logger,THERE_ARE, dataSeq.value.length,
                                        SAMPLES_MATCH);
                    DDSInternalFlight sample = null;
                    SampleInfo info = null;
                    for (int i = 0; i < dataSeq.value.length; i++) {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];
                        if ((info.sample_rank) != 0) {
                            // sample_rank > 0 : historical data not supported.
                            final String MESSAGE = "A sample with handle "
                                    + handle
                                    +
                                    " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                        }
                        else {
                            // Reading marks samples as read, and on_data_available_by_slice reads
                            // only unread samples. Without this queue the observers would miss
                            // this sample. The queued copy reaches them through processAliveData.
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                // Not read yet: queue it for the callback treatment
                                this.dataQueueMutex.lock();
                                try {
                                    // A sample without valid data is queued with null data;
                                    // processAliveData discards it.
                                    if (info.valid_data) {
                                        SampleData pair = new SampleData(info,
                                                                         sample);
                                        this.dataQueue.addLast(pair);
                                    }
                                    else {
                                        SampleData pair = new SampleData(info,
                                                                         null);
                                        this.dataQueue.addLast(pair);
                                    }
                                }
                                finally {
                                    this.dataQueueMutex.unlock();
                                }
                            }
                            // The last valid sample in sequence order is returned. The result is
                            // null when no sample is valid, the handle is rejected with
                            // BAD_PARAMETER, there is no data, or the reader is closing.
                            if (info.valid_data) {
                                latestSample = sample;
                            }
                        }
                    }
                    if (dataSeq.value.length > 0) {
                        // The return loan have to done when the sequence is deleted
                        this.reader.return_loan(dataSeq, infoSeq);
                    }
                }
            }
            else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
                // Bad parameter: handle not known.
            	latestSample = null;
            }
            else if (result != DDS.RETCODE_NO_DATA.value) {
                // Any code other than OK, BAD_PARAMETER and NO_DATA becomes an exception for the
                // caller.
                String message =
                    "An error has occured while reading: " +
                            returnCodeToString(
                                               result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger
                    .CDMW_LOG_FUNCTION_EXCEPTION(
                                                 logger,
                                                 e);
                throw e;
            }
        }
        catch (DataReaderException e) {
            // just to avoid catching DataReaderException by Throwable
            throw e;
        }
        catch (Throwable e) {
            if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            // Corba exception, throw it again
            String message =
                "In read_instance with handle " + handle +
                        ", unexpected exception caught: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }
        finally {
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");
        return latestSample;
    } // readInstance

    /**
     * Add all data found in the queue into the knownHandles, observers are
     * notified at the end of the method.
     * @param aDataQueue
     *            Data structure to iterate. Must not be null
     * @param mutexLockNeeded
     *            true if the dataQueueMutex has to be locked while iterating
     */
    private void processAliveData(
            final LinkedList<SampleData> aDataQueue,
            final boolean mutexLockNeeded) {
        // Turns queued alive samples into creations and updates, keeping knownHandles current.
        // Observers are notified in batches in which each handle appears at most once. With
        // mutexLockNeeded false, as for the local list built by on_data_available_by_slice, no
        // lock is taken because no other thread sees that list.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        Map<Long, DDSInternalFlight> created = new TreeMap<Long, DDSInternalFlight>();
        Map<Long, DDSInternalFlight> updated = new TreeMap<Long, DDSInternalFlight>();
        List<Long> deleted = new ArrayList<Long>();

        // Set used to manage rare case: instance deleted and immediately recreated of fast
        // topic change before DDS updater consumes DDS event.
        Set<Long> handles = new TreeSet<Long>();

        if (mutexLockNeeded) {
            this.dataQueueMutex.lock();
        }
        try {
            // Iteration on the data list
            while (!aDataQueue.isEmpty() && !this.isExiting) {
                // Samples are removed one at a time. isExiting stops the drain early and leaves
                // the rest in the queue.
                SampleData pair = aDataQueue.removeFirst();
                SampleInfo info = pair.info;
                DDSInternalFlight data = pair.data;
                Long handle = info.instance_handle;

                if ((info.sample_rank) != 0) {
                    // sample_rank > 0 : historical data not supported.
                    final String MESSAGE = "A sample with handle "
                            + handle
                            +
                            " has sample_rank > 0! Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    continue;
                }

                if (!info.valid_data) {
                    // Only samples carrying data are handled.
                    final String MESSAGE = "A sample with handle "
                            + handle
                            +
                            " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    continue;
                }

                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                	{
                  if ( !this.readMap.containsKey(handle))
                	{
                	  this.readMap.put(handle, 1);
                	  this.takeMap.put(handle, 0);
                	}
                	else
                	{
                	  int counter = this.readMap.get(handle);
                	  this.readMap.put(handle, ++counter);
                	}
                	String functionName = "read processAliveData";
                	this.logStat(functionName, handle, info.source_timestamp);
                	}
                // A second sample for a handle already in this batch flushes the batch first. The
                // maps are keyed by handle, so otherwise the second event would overwrite the
                // first, and observers would see one change where there were two.
                if (handles.add(handle) == false) {
                    /**
                     * Rare case: instance deleted and immediately recreated or fast topic change.
                     * Notify the observers with the previous operations,
                     * then handle this second sample.
                     */
                    if (mutexLockNeeded) {
                        // dataQueueMutex is released while observers run, so readInstance on
                        // another thread can still append to the queue. Anything appended is
                        // picked up by this same loop.
                        this.dataQueueMutex.unlock();
                    }
                    try {
                        notifyObserver(created, updated, deleted);
                        created.clear();
                        updated.clear();
                        deleted.clear();
                        handles.clear();
                        handles.add(handle);
                    }
                    finally {
                        if (mutexLockNeeded) {
                            this.dataQueueMutex.lock();
                        }
                    }
                }

                // SAMPLE IS ALIVE
                if ( info.view_state == DDS.NEW_VIEW_STATE.value ) {
                    // SAMPLE IS ALIVE and NEW
                    if ( knownHandles.containsKey(handle) ) {

                        /**
                         * Rare case: instance deleted and immediately recreated before the DDS event was
                         * consumed. The disposed_generation_count has changed since the handle was known,
                         * so a dispose has been missed: on an online host, simulate a deletion followed
                         * by a creation.
                         */
                        Logger.CDMW_DEBUG_NOALERT(logger,"For handle ", handle, ", NEW disposed_generation_count=", info.disposed_generation_count,
                            ", OLD disposed_generation_count=", knownHandles.get(handle));

                        boolean isOnline = CommonDefs.isOnlineHost();
                        // Example: stored count 1 and a NEW sample with count 2 on an online host.
                        // The pending batch plus a deletion is sent, then the handle starts a new
                        // batch as a creation, and the stored count becomes 2. Otherwise it is an
                        // update, and the stored count is kept.
                        if ( ((info.disposed_generation_count - knownHandles.get(handle)) > 0 ) && (isOnline) ) {                                            
                            String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " +
                                info.disposed_generation_count + " this.knownHandles.get(handle) = " + knownHandles.get(handle) ;
                            Logger.CDMW_DEBUG_NOALERT(logger, message);
                            Logger.CDMW_DEBUG_1_NOALERT(logger,"A sample with handle ",handle, " has been quickly deleted " +
                                "and created, a dispose has been missed: simulate a deletion.");
                            deleted.add(handle);
                            // The handle is removed before observers are called and put back with
                            // the new count afterwards.
                            knownHandles.remove(handle);
                            if (mutexLockNeeded) {
                                this.dataQueueMutex.unlock();
                            }
                            try {
                                notifyObserver(created, updated, deleted);
                                created.clear();
                                updated.clear();
                                deleted.clear();
                                handles.clear();
                                handles.add(handle);
                            }
                            finally {
                                if (mutexLockNeeded) {
                                    this.dataQueueMutex.lock();
                                }
                            }
                            Logger.CDMW_DEBUG_9(logger,"The instance having ", handle, " as handle has been created.");
                            // Adding to the map without check if key exists because abstract observer hidden the detection
                            // of existing handle. If an observer get an interface with the 'created' onDataUpdate fonction called
                            // it have to be sure that this handles is not in the instances list, this instances list is not managed
                            // by the readerCof but by the observers themself.
                            created.put(handle, data);
                            // Update of disposed_generation_count.
                            knownHandles.put(handle, info.disposed_generation_count);
                        }
                        else {
                            String message =
                                "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " +
                                    info.disposed_generation_count + " this.knownHandles.get(handle) = " + knownHandles.get(handle);
                            Logger.CDMW_DEBUG_NOALERT(logger, message);
                            Logger.CDMW_DEBUG_9(logger,"The instance having ", handle, " as handle has been updated.");
                            updated.put(handle, data);
                        }
                    }
                    else {
                        // On the first sighting of a handle, its generation count is stored so
                        // that a later missed dispose can be detected.
                        Logger.CDMW_DEBUG_9(logger,"The instance having ", handle, " as handle has been " +
                                "created.");
                        created.put(handle, data);
                        knownHandles.put(handle, info.disposed_generation_count);

                    }
                }
                else {

                    /**
                     * A NOT_NEW sample whose handle is unknown is treated as a creation.
                     */
                    if ( knownHandles.containsKey(handle) ) {
                        // SAMPLE IS ALIVE and NOT_NEW
                        Logger.CDMW_DEBUG_9(logger,"The instance having ", handle, " as handle has been updated.");
                        updated.put(handle, data);
                    }
                    else {
                        Logger.CDMW_DEBUG_NOALERT(logger,"A sample with handle ", handle, " is NOT_NEW and UNKNOWN: simulate a creation.");
                        // A NOT_NEW sample for an unknown handle, for instance after
                        // on_all_data_disposed has cleared knownHandles, is reported as a
                        // creation. Observers therefore never get an update for a handle they were
                        // not told about.
                        created.put(handle, data);
                        knownHandles.put(handle, info.disposed_generation_count);
                    }
                }
            } // while(!aDataQueue.isEmpty() && !this.isExiting)
        }
        finally {
            // The last batch is notified only after dataQueueMutex has been released.
            if (mutexLockNeeded) {
                this.dataQueueMutex.unlock();
            }
        }

        // Now notify observers about all samples
        notifyObserver(created, updated, deleted);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    } // end processAliveData

    /**
     * This method is called by DDS when all data of the topic have been
     * disposed. All observers are notified, the known handles and the queued
     * samples are cleared.
     * @param aTopic
     *            DDS Topic that contents no more data.
     */
    public void on_all_data_disposed(final Topic aTopic) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_INFO_NOALERT(this.logger, "All data disposed on this topic, start observers notification");

        // Held so the observer sets do not change during notification; synchronize releases its
        // own hold before calling this for that reason.
        this.obsMutex.lock();
        try {
            // For all observers
            for (AbstractTopicObserver<DDSInternalFlight> topicObserver : this.topicObservers) {
                try {
                    topicObserver.onAllDataDisposed();
                }
                catch (Throwable e) {
                    // Don't stop this loop whatever happens
                    Logger.CDMW_INFO_NOALERT(logger,
                                             "An observer throws an exception:" + e);
                }
            }
            for (AbstractInstanceObserver<DDSInternalFlight> instanceObserver : this.instanceObservers) {
                try {
                    instanceObserver.onAllDataDisposed();
                }
                catch (Throwable e) {
                    // Don't stop this loop whatever happens
                    Logger.CDMW_INFO_NOALERT(logger,
                                             "An observer throws an exception:" + e);
                }
            }

            // Clearing knownHandles and the queue makes every later sample of these handles count
            // as a creation.
            this.knownHandles.clear();
            this.dataQueueMutex.lock();
            try {
                this.dataQueue.clear();
            }
            finally {
                this.dataQueueMutex.unlock();
            }
        }
        finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    /**
     * {@inheritDoc}
     */
    public void on_inconsistent_topic(
            final Topic aTopic,
            final InconsistentTopicStatus status) {
        Logger.CDMW_INFO_NOALERT(logger,
    		"on_inconsistent_topic call back was called by DDS on this topic !");
    }

    /**
     * {@inheritDoc}
     */
    public void on_data_available(final DataReader the_reader) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");

        boolean finished = false;
        // obsMutex is held across all slices, so observers cannot be added or removed during a
        // notification, and a synchronization in addObserver cannot interleave with it.
        this.obsMutex.lock();
        try {
            // repeat while on_data_available_by_slice return true.
            while (!finished && !this.isExiting) {
                // Slices of 10 samples bound the size of each loaned sequence and each batch. The
                // loop stops at the first slice that is not full, or when the reader is closing.
                finished = !this.on_data_available_by_slice(the_reader, 10);
            }
        }
        finally {
            this.obsMutex.unlock();
        }
    }

    /**
     * Method called by on_data method to manage some sequences of samples.
     * @param the_reader
     *            DataReader to use to read additionnal samples.
     * @param sampleSize
     *            The maximum size of DDS sequences to read.
     * @return true if sample size is greater or equals to sampleSize.
     */
    public boolean on_data_available_by_slice(
            final DataReader the_reader,
            final int sampleSize) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");

        boolean result = false;
        // This is recorded first, so an observer calling readInstance during this slice is
        // rejected. It is reset in the finally block.
        this.callBackTheadId = Thread.currentThread().getId();
        DDSInternalFlightSeqHolder dataSeqAlive = new DDSInternalFlightSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = DDS.RETCODE_NO_DATA.value;
        DDSInternalFlightSeqHolder dataSeqDeletions = new DDSInternalFlightSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;

        try {
            // With no observer, nothing is read or taken, so samples stay in the reader and the
            // next first observer picks them up through its full read. Returning false ends the
            // slice loop.
            if ( this.noObserverSet) {
                // Nothing to notify
                return result;
            }

            // For a given handle, samples queued by readInstance came before any sample still
            // unread, so they are delivered first.
            Logger.CDMW_DEBUG_9(logger,"DDS notification: data changed on this topic.");
            // First: process the samples queued by readInstance
            // Already locked with obsMutex for this method
            processAliveData(this.dataQueue, true);
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            this.readMutex.lock(); // to avoid reread the data loaned by the first
            // read
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
            try {

                if (this.isExiting) {
                    // Don't return false : must be readable
                    return true;
                }

                // Disposed instances are taken, not read, so they leave the reader and are not
                // seen again by readInstance or a later synchronization. They are handled before
                // the alive read of the same slice.
                Logger.CDMW_DEBUG_9(logger,
                    "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");

                // First take the disposed samples
                resultDeletions =
                    this.reader.take(
                                     dataSeqDeletions,
                                     infoSeqDeletions,
                                     sampleSize,
                                     DDS.ANY_SAMPLE_STATE.value,
                                     DDS.ANY_VIEW_STATE.value,
                                     DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                // Alive samples are read rather than taken, so readInstance and later
                // synchronizations still find them. Asking only for unread samples keeps a sample
                // from being delivered twice.
                Logger.CDMW_DEBUG_9(logger,
                    "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
                // Second: read the ALIVE samples
                resultAlive =
                    this.reader.read(
                                     dataSeqAlive,
                                     infoSeqAlive,
                                     sampleSize,
                                     DDS.NOT_READ_SAMPLE_STATE.value,
                                     DDS.ANY_VIEW_STATE.value,
                                     DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
            }
            finally {
                Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
                this.readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
            }

            // Then manage the results
            if (resultDeletions == DDS.RETCODE_OK.value) {
                if ((null != dataSeqDeletions) &&
                    (null != dataSeqDeletions.value) &&
                    (dataSeqDeletions.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(logger,
                                        THERE_ARE,
                                        dataSeqDeletions.value.length,
                                        SAMPLES_MATCH, " (deletion)");
                    // Local Variables needed for create, updates and deletions.
                    Map<Long, DDSInternalFlight> created = new TreeMap<Long, DDSInternalFlight>();
                    // Only deletions are managed here
                    Map<Long, DDSInternalFlight> updated = new TreeMap<Long, DDSInternalFlight>();
                    List<Long> deleted = new ArrayList<Long>();
                    // A full slice, with as many samples as sampleSize, means more may be waiting,
                    // so true asks on_data_available for another slice. Example with sampleSize
                    // 10: 23 unread alive samples and no disposals give slices of 10, 10 and 3,
                    // and the third returns false.
                    result = result || (dataSeqDeletions.value.length >= sampleSize);
                    for (int i = 0; i < dataSeqDeletions.value.length; i++) {
                        SampleInfo info = infoSeqDeletions.value[i];
                        Long handle = info.instance_handle;

                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                        	 {
                          // A handle first met through a take starts with a read count of 0 and a
                          // take count of 1.
                          if ( !this.takeMap.containsKey(handle))
                          {
                          	this.readMap.put(handle, 0);
                          	this.takeMap.put(handle, 1);
                          }
                          else
                          {
                          	int counter = this.takeMap.get(handle);
                          	this.takeMap.put(handle, ++counter);
                          }
                          String functionName = "take on_data_available_by_slice";
                          this.logStat(functionName, handle, info.source_timestamp);
                          }


                        if ((info.sample_rank) != 0) {
                            /**
                             * sample_rank > 0 : historical data not supported.
                             */
                            final String MESSAGE = "A sample with handle "
                                    + handle
                                    +
                                    " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                        }
                        else if (this.knownHandles.containsKey(handle)) {
                            // Concerned sample
                            Logger.CDMW_DEBUG_9(logger,"A sample with handle ", handle, " is deleted.");
                            // Only handles reported created before become deletions. A disposed
                            // instance that was never reported is dropped with an INFO log.
                            deleted.add(handle);
                            this.knownHandles.remove(handle);

                            // The state pair only selects the log message; every known handle is
                            // deleted alike.
                            if ( (info.sample_state == DDS.READ_SAMPLE_STATE.value)
                                        && (info.view_state == DDS.NEW_VIEW_STATE.value) ) {
                                String message =
                                    "The sample with handle " +
                                            handle +
                                            " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";                                
                                Logger.CDMW_DEBUG_NOALERT(logger, message);
                            }
                            else if ( (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                        && (info.view_state == DDS.NOT_NEW_VIEW_STATE.value) ) {
                                Logger.CDMW_DEBUG_1_NOALERT(logger,
                                                            "The sample with handle ",
                                                            handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                            }
                            else if ( (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                        && (info.view_state == DDS.NEW_VIEW_STATE.value) ) {
                                Logger.CDMW_DEBUG_1_NOALERT(logger,
                                                            "The sample with handle ",
                                                            handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
                            }
                            else {
                                Logger.CDMW_DEBUG_1_NOALERT(logger,
                                                            "The sample with handle ",
                                                            handle, " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                            }
                        }
                        else {
                            Logger.CDMW_INFO_NOALERT(logger,
                                                     "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
                        }
                    } // for in dataSeqDeletions

                    // For all sample instance_state(s) "dispose"
                    notifyObserver(created, updated, deleted);

                    // The return loan have to done when the sequence is deleted
                    if (dataSeqDeletions.value.length > 0) {
                        this.reader.return_loan(
                                                dataSeqDeletions,
                                                infoSeqDeletions);
                    }
                }
            }
            else if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
                String message =
                    "An exception has occured while reading: " +
                            returnCodeToString(
                                               resultDeletions);
                // Read errors inside the callback are not thrown back to DDS. They are logged and
                // passed to the error handlers, and the alive results below are still processed.
                Logger.CDMW_INFO_NOALERT(logger, message);
                // notify error handlers
                notifyErrorhandler(message);
            }

            // Second manage the results for ALIVE instances
            if (resultAlive == DDS.RETCODE_OK.value) {
                if ((null != dataSeqAlive) && (null != dataSeqAlive.value) &&
                    (dataSeqAlive.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(logger,THERE_ARE, dataSeqAlive.value.length,
                                        SAMPLES_MATCH, " (alive)");
                    LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
                    result = result || (dataSeqAlive.value.length >= sampleSize);
                    for (int i = 0; i < dataSeqAlive.value.length; i++) {
                        if (logger
                            .isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                            CommonDefs
                                .COMW_PERFO_DEBUG_DEV(
                                                      logger,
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

                        // store in a list to manage later
                        SampleData pair = new SampleData(
                                                         infoSeqAlive.value[i],
                                                         dataSeqAlive.value[i]);
                        aDataQueue.addLast(pair);
                    }
                    // The local list gets the same treatment as the samples queued by
                    // readInstance, without dataQueueMutex.
                    processAliveData(aDataQueue,false);
                    if (dataSeqAlive.value.length > 0) {
                        // The return loan have to done when the sequence is
                        // deleted
                        this.reader.return_loan(
                                                dataSeqAlive,
                                                infoSeqAlive);
                    }
                }
            }
            else if (resultAlive != DDS.RETCODE_NO_DATA.value) {
                String message =
                    "An exception has occured while reading: " +
                            returnCodeToString(
                                               resultAlive);
                Logger.CDMW_INFO_NOALERT(logger, message);
                // notify error handlers
                notifyErrorhandler(message);
            }
        }
        catch (Throwable e) {
            if ((null != dataSeqDeletions) && (null != dataSeqDeletions.value) &&
                (dataSeqDeletions.value.length > 0)) {
                // The return loan have to done when the sequence is deleted
                this.reader.return_loan(
                                        dataSeqDeletions,
                                        infoSeqDeletions);
            }
            if ((null != dataSeqAlive) && (null != dataSeqAlive.value) &&
                (dataSeqAlive.value.length > 0)) {
                // The return loan have to done when the sequence is deleted
                this.reader.return_loan(dataSeqAlive, infoSeqAlive);
            }
            // The exception is not thrown, error handlers are notified
            String message = UNEXPECTED_EXCEPTION + e;
            // Any exception in a slice returns the loans and is reported to the error handlers
            // rather than thrown. The slice result computed so far is still returned.
            Logger.CDMW_INFO_NOALERT(logger, message);
            notifyErrorhandler(message);
        }
        finally {
            this.callBackTheadId = 0;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");
        return result;
    }

    /**
     * Add a new error Observer, this observer will be notified any read
     * failure.
     * @param obs
     *            observer to be added
     */
    public void addErrorHandler(final com.calnevel.cpr.comw.ddsdatareader.ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,"Add an error handler in this CofDataReader.");
            this.errorHandlers.add(obs);
        }
        finally {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Delete an error observer (removed from the list).
     * @param obs
     *            observer to be deleted
     */
    public void deleteErrorHandler(final com.calnevel.cpr.comw.ddsdatareader.ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove an error handler of this CofDataReader.");
            this.errorHandlers.remove(obs);
        }
        finally {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Remove all error observers from this DataReader.
     */
    public void deleteErrorHandlers() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove all error handlers of this CofDataReader.");
            this.errorHandlers.clear();
        }
        finally {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Notification to all error handlers.
     * @param error
     *            Error description
     */
    private void notifyErrorhandler(final String error) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // Error handlers are called with errorHandlerMutex held. One that throws is logged, and
        // the rest still run.
        this.errorHandlerMutex.lock();
        try {
            for (com.calnevel.cpr.comw.ddsdatareader.ErrorHandler errorHandler : this.errorHandlers) {
                Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
                try {
                    errorHandler.onReadError(this.topicName, error);
                }
                catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger,
                                             "An observer throws an exception:" + e);
                }
            }
        }
        finally {
            this.errorHandlerMutex.unlock();
        }
    }

    /**
     * {@inheritDoc}
     */
    public void addObserver(
            final AbstractTopicObserver<DDSInternalFlight> obs)
            throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,"Add an obs in this CofDataReader.");
            // Synchronization runs before the observer joins the set. Notifications sent to
            // existing observers during synchronization do not reach it, and if synchronize
            // throws, it is never added.
            synchronize(obs, null);
            this.topicObservers.add(obs);
            updateNoObserverSet();
        }
        finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * {@inheritDoc}
     */
    public void addObserver(
            final AbstractInstanceObserver<DDSInternalFlight> obs)
            throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,"Add an obs in this CofDataReader.");
            // Same order as for topic observers: synchronize first, add afterwards.
            synchronize(null, obs);
            this.instanceObservers.add(obs);
            updateNoObserverSet();
        }
        finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * {@inheritDoc}
     */
    public void deleteObserver(
            final AbstractTopicObserver<DDSInternalFlight> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove an obs of this CofDataReader.");
            this.topicObservers.remove(obs);
            updateNoObserverSet();
        }
        finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * {@inheritDoc}
     */
    public void deleteObserver(
            final AbstractInstanceObserver<DDSInternalFlight> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove an obs of this CofDataReader.");
            this.instanceObservers.remove(obs);
            updateNoObserverSet();
        }
        finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * {@inheritDoc}
     */
    public void deleteObservers() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove all obs of this CofDataReader.");
            this.topicObservers.clear();
            this.instanceObservers.clear();
            updateNoObserverSet();
        }
        finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Update the boolean noObserver. This method should be called each time a observer is
     * added or deleted. This method is used optimize the synchronization stage by
     * suppressing one read.
     */
    private void updateNoObserverSet() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // noObserverSet decides whether on_data_available reads at all and which synchronization
        // path the next observer takes. It is recomputed after every change to the observer sets.
        if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty()) {
            this.noObserverSet = true;
        }
        else {
            this.noObserverSet = false;
        }
    } // end updateNoObserverSet

    /**
     * {@inheritDoc}
     */
    public int getMaxInstancesNumber() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        return this.maxInstancesNumber;
    }

    /**
     * {@inheritDoc}
     */
    public void on_requested_deadline_missed(
            final DataReader the_reader,
            final RequestedDeadlineMissedStatus status) {
        
    	Logger.CDMW_DEBUG_9(logger,
    			"on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    /**
     * {@inheritDoc}
     */
    public void on_requested_incompatible_qos(
            final DataReader the_reader,
            final RequestedIncompatibleQosStatus status) {
        
    	Logger.CDMW_INFO_NOALERT(logger,
    			"on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    /**
     * {@inheritDoc}
     */
    public void on_sample_rejected(
            final DataReader the_reader,
            final SampleRejectedStatus status) {
        
    	Logger.CDMW_DEBUG_9(logger, "on_sample_rejected call back was called by DDS on this topic !");
    }

    /**
     * {@inheritDoc}
     */
    public void on_liveliness_changed(
            final DataReader the_reader,
            final LivelinessChangedStatus status) {
    	Logger.CDMW_DEBUG_9(logger,
    			"on_liveliness_changed call back was called by DDS on this topic !");
    }

    /**
     * {@inheritDoc}
     */
    public void on_subscription_matched(
            final DataReader the_reader,
            final SubscriptionMatchedStatus status) {
    	
    	Logger.CDMW_DEBUG_9(logger,
    			"on_subscription_matched call back was called by DDS on this topic !");
    }

    /**
     * {@inheritDoc}
     */
    public void on_sample_lost(
            final DataReader the_reader,
            final SampleLostStatus status) {
    	
    	Logger.CDMW_INFO_NOALERT(this.logger,
    			"on_sample_lost call back was called by DDS on this topic !");
    }

  /**
   * Log the DDS statistics.
   *
   * @param aFunctionName
   *    The name of the calling function
   * @param aHandle
   *    The instance handle
   * @param aSrcTimestamp
   *    The source timestamp
   */
  private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
  {
    // Prints the per-handle read and take counters from readMap and takeMap. Example: a handle
    // read three times and taken once prints 3 and then 1.
    if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
    {
      CommonDefs
          .COMW_PERFO_DEBUG_RDI(
                                logger,
                                "CDR_" + aFunctionName +" "
                                              + this.topicName + "_"
                                              + this.domainId + " "
                                              + aHandle + " "
                                              + this.readMap.get(aHandle)
                                              + " "
                                              + this.takeMap.get(aHandle)
                                              + " "
                                              + aSrcTimestamp.sec + " "
                                              + aSrcTimestamp.nanosec);
    }
  } // end logStat
} // end com_calnevel_cfl_CPR_IOData_FDPSData_DDSInternalFlightCofDataReader

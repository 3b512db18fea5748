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
import com.fourflight.ffl.CORA.CORAData.CORAResa;
import com.fourflight.ffl.CORA.CORAData.CORAResaDataReader;
import com.fourflight.ffl.CORA.CORAData.CORAResaSeqHolder;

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
 * com_fourflight_ffl_CORA_CORAData_CORAResaCofDataReader is the Dds Data Reader of CORAResa
 * samples.
 */
public class com_fourflight_ffl_CORA_CORAData_CORAResaCofDataReader extends LocalObject
        implements AbstractDataReader<CORAResa>, DataReaderListener, ExtTopicListener {
    /**
     * Default serial version UID
     */
    private static final long serialVersionUID = -4996671092404493901L;

    /**
     * The CDR reader logger
     */
    private Logger logger;

    /**
     * The DDS reader
     */
    private CORAResaDataReader reader;

    /**
     * The DDS topic
     */
    private Topic topic;

    /**
     * The name under which the data are stored: the topic name followed by the domain id.
     */
    private String dataStoreName;

    /**
     * Topic name for this CDR.
     */
    private String topicName;

    /**
     * The identifier of the domain on which this topic is published
     */
    private int domainId;

    /**
     * Classe containing a DDS sample (SampleInfo and SampleData).
     */
    class SampleData {
        /**
         * Data sample info structure. Already read from DDS.
         */
        SampleInfo info;

        /**
         * Data sample structure. Already read from DDS.
         */
        CORAResa data;

        /**
         * Constructor.
         *
         * @param anInfo
         *            SampleInfo structure.
         * @param aData
         *            Data sample structure.
         */
        public SampleData(SampleInfo anInfo, CORAResa aData) {
            info = anInfo;
            data = aData;
        }
    } // class SampleData

    /**
     * Store known instance handles and their disposed_generation_count to ensure simple creation
     * and missed disposed instance detection in case of multi-instantiation.
     *
     * <p>
     * The disposed_generation_count detects multi-instantiation and adjusts Observer update.
     *
     * <p>
     * Map keys are the DDS instance handles.
     */
    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

    /**
     * Topic Observers list.
     */
    private Set<AbstractTopicObserver<CORAResa>> topicObservers = new HashSet<AbstractTopicObserver<CORAResa>>();

    /**
     * Instance Observers list.
     */
    private Set<AbstractInstanceObserver<CORAResa>> instanceObservers = new HashSet<AbstractInstanceObserver<CORAResa>>();

    /**
     * ErrorHandlers list.
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

    /**
     * Variable set to true if there is no observer set.
     */
    private boolean noObserverSet;

    /**
     * Variable set to true when this object is set as listener of the DDS reader.
     */
    private boolean ddsListenerSet;

    /**
     * Variable set to true when this object is set as listener of the DDS topic.
     */
    private boolean topicListenerSet;

    /**
     * List of SampleData. Used for alive data. A list is used because the history must be kept:
     *
     * <ul>
     * <li>In order to detect quickly deleted and recreated instances on DDS in case of
     * multi-instantiation in the decoder.</li>
     * <li>To detect new sample (and keep sample order FIFO) in order to notify topicobserver.</li>
     * </ul>
     *
     * <p>
     * This list is filled by readInstance and emptied by processAliveData.
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

    /**
     * The mutex used for thread-safe synchronisation of on_data_available_by_slice method, when a
     * new observer is set and close method.
     */
    private Mutex readMutex = new Mutex();

    /**
     * Messages logged around the read mutex.
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

    /**
     * The observer mutex used for thread-safe observer call/update.
     *
     * <p>
     * Observers can be called/updated in three contexts (on_data_available, remove observer, add
     * observer synchronization). To avoid deadlock and thread-safety, observers are updated only in
     * one thread at same time.
     */
    private Mutex obsMutex = new Mutex();

    /**
     * The mutex used for thread-safe errorHandler notification.
     */
    private Mutex errorHandlerMutex = new Mutex();

    /**
     * The mutex used for thread-safe synchronisation of DataQueue accesses.
     */
    private Mutex dataQueueMutex = new Mutex();

    /**
     * The id of the thread in which this reader calls observer methods onDataUpdate. (0 means no
     * thead is currently notifying these observers).
     */
    private long callBackTheadId;

    /**
     * The boolean is set to true when close() is called.
     */
    private boolean isExiting;

    /**
     * max_instances from the reader QoS, read in the constructor.
     */
    private int maxInstancesNumber;

    private Duration_t waitDuration = new Duration_t();

    /**
     * Per-handle read and take counters used for performance statistics.
     */
    private Map<Long, Integer> readMap = new HashMap<Long, Integer>();
    /**
     * Both counter maps use the same handle keys. A handle entered through a read starts at read
     * 1, take 0; one entered through a take starts at read 1, take 1.
     */
    private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();

    /**
     * Log message fragments.
     */
    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
    private static final String THERE_ARE = "There are ";
    private static final String SAMPLES_MATCH = " samples matching criteria.";

    /**
     * Constructor for com_fourflight_ffl_CORA_CORAData_CORAResaCofDataReader for one instance.
     *
     * @param aTopic
     *            the DDS topic.
     * @param dcpsReader
     *            the DDS reader.
     * @param aDomainId
     *            The identifier of the domain on which this topic is published
     * @param aTopicName
     *            topic name for this CDR.
     */
    public com_fourflight_ffl_CORA_CORAData_CORAResaCofDataReader(Topic aTopic,
            CORAResaDataReader dcpsReader, int aDomainId, String aTopicName) {
        domainId = aDomainId;
        topicName = aTopicName;
        this.reader = dcpsReader;
        this.topic = aTopic;
        isExiting = false;
        waitDuration.nanosec = 0;
        waitDuration.sec = 0;
        // Topic name followed by the domain id with no separator, e.g. topic "Resa" on domain 3
        // gives "Resa3".
        this.dataStoreName = topicName + domainId;
        // store the logger
        this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", this.dataStoreName);

        // log the entry
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                "Create a data reader with the dataStoreName " + this.dataStoreName);
        // update the boolean value
        updateNoObserverSet();

        // The listeners are only registered when the first observer is added, in synchronize.
        ddsListenerSet = false;
        topicListenerSet = false;
        callBackTheadId = 0;

        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        this.reader.get_qos(dataReaderQosHolder);

        // Copied once from the reader's resource_limits QoS; later QoS changes are not seen.
        this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

        this.readMap.clear();
        this.takeMap.clear();

        // log the exit
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Close this com_fourflight_ffl_CORA_CORAData_CORAResaCofDataReader
     */
    public void close() {
        // log the entry
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_DEBUG_NOALERT(this.logger,
                "Going to unregister the calnevel data reader as data reader listener and delete observers.");

        // Set first so the notification and read loops on other threads stop at their next check.
        isExiting = true;

        // Delete observers
        deleteObservers();

        // Delete errorHandlers
        deleteErrorHandlers();

        // Delete alive data queue
        this.dataQueueMutex.lock();

        try {
            // Queued samples are dropped without being reported, since observers were already
            // removed.
            this.dataQueue.clear();
        } finally {
            this.dataQueueMutex.unlock();
        } // try

        // get the this.readMutex lock. This could wait a while if the read
        // is under going
        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        // Waits for a running read or first synchronisation, so the reader is not detached in the
        // middle of one.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

        // reset listener and reader
        if (this.reader != null) {
            if (ddsListenerSet) {
                // Only detached when this object was registered as its listener.
                int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);

                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(this.logger,
                            "Error while unset CofDataReader as listener of DataReader: "
                                    + returnCodeToString(result));

                }

                ddsListenerSet = false;
            }

            // After this, the reader reference is gone, so no read can be made through this
            // object.
            this.reader = null;
        }

        // release the read lock
        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
        this.readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

        this.readMap.clear();
        this.takeMap.clear();

        // reset listener and topic
        if (null != this.topic) {
            if (topicListenerSet) {
                // Only detached when this object was registered as the topic listener.
                int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);

                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(this.logger,
                            "Error while unset CofDataReader as listener of Topic: "
                                    + returnCodeToString(result));

                }

                topicListenerSet = false;
            }

            this.topic = null;
        }

        // log the exit with trace

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Notifies added observers with relative data modification(s)
     *
     * @param created
     *            the created instances
     * @param updated
     *            the updated instances
     * @param deleted
     *            the deleted instances
     */
    private void notifyObserver(Map<Long, CORAResa> created, Map<Long, CORAResa> updated,
            List<Long> deleted) {
        // log the entry
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // topic observers

        if (((created.size() > 0) || (updated.size() > 0) || (deleted.size() > 0)) && !isExiting) {
            // Nothing is sent when all three collections are empty or while closing. isExiting is
            // checked again before each observer call. An exception from one observer is logged
            // and does not stop the others.
            if (this.logger.isDebugEnabled()) {
                Logger.CDMW_DEBUG_9(this.logger,
                        "Notify " + created.size() + " created samples, " + updated.size()
                                + " updated samples and " + deleted.size() + " deleted samples.");
            }

            for (Iterator topicIter = this.topicObservers.iterator(); topicIter.hasNext()
                    && !isExiting;) {
                try {
                    @SuppressWarnings("unchecked")
                    AbstractTopicObserver<CORAResa> topicObserver = (AbstractTopicObserver<CORAResa>) topicIter
                            .next();
                    topicObserver.onDataUpdate(created, updated, deleted);

                } // try
                catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                } // catch
            } // end for

            // instance observers
            for (Iterator instanceIter = this.instanceObservers.iterator(); instanceIter.hasNext()
                    && !isExiting;) {
                @SuppressWarnings("unchecked")
                AbstractInstanceObserver<CORAResa> instanceObserver = (AbstractInstanceObserver<CORAResa>) instanceIter
                        .next();

                for (Iterator createdIter = created.entrySet().iterator(); createdIter.hasNext()
                        && !isExiting;) {
                    try {
                        @SuppressWarnings("unchecked")
                        Map.Entry<Long, CORAResa> entry = (Map.Entry<Long, CORAResa>) createdIter
                                .next();
                        // Instance observers get one call per handle: all creations, then updates,
                        // then deletions, observer by observer.
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(),
                                entry.getValue());
                    } // try
                    catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger,
                                "An observer throws an exception: " + e);
                    } // catch
                } // end for

                for (Iterator updatedIter = updated.entrySet().iterator(); updatedIter.hasNext()
                        && !isExiting;) {
                    try {
                        @SuppressWarnings("unchecked")
                        Map.Entry<Long, CORAResa> entry = (Map.Entry<Long, CORAResa>) updatedIter
                                .next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(),
                                entry.getValue());
                    } // try
                    catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger,
                                "An observer throws an exception: " + e);
                    } // catch
                } // end for

                for (Iterator deletedIter = deleted.iterator(); deletedIter.hasNext()
                        && !isExiting;) {
                    try {
                        Long handle = (Long) deletedIter.next();
                        // A deletion carries no data: the value passed is null.
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
                    } // try
                    catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger,
                                "An observer throws an exception: " + e);
                    } // catch
                } // end for
            } // end for
        } // if

        // log the exit
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    } // notifyObserver

    /**
     * @return the identifier of the com_fourflight_ffl_CORA_CORAData_CORAResaCofDataReader instance
     */
    public String getInstanceIdentifier() {
        // log the entry
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // log the exit with trace
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);

        return dataStoreName;
    } // method getInstanceIdentifier

    /**
     * Converts a DDS return code into its name.
     *
     * @param code
     *            the DDS return code
     * @return the name of the return code
     */
    protected String returnCodeToString(int code) {
        // log the entry with usual traces
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code = " + code);

        String result = "";

        // Codes 0 to 11 map to the DDS return code names; any other value gives UNKNOWN.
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

        // log the exit with usual traces
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);

        return result;
    } // method returnCodeToString

    /**
     * This function remove a DDS annonce of disposed instance having given handle.
     *
     * @param handle
     *            the DDS handle of the disposed instance
     *
     * @return retCode : 0 if ok, 1 in case of unrecoverable exception.
     */
    protected int takeInstance(long handle) {
        // log the entry with usual traces
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int result = DDS.RETCODE_NO_DATA.value;
        int retCode = DDS.RETCODE_OK.value;

        // While closing, nothing is taken and 0 is returned.
        if (isExiting) {
            return retCode;
        } // if

        CORAResaSeqHolder dataSeq = new CORAResaSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        // Only samples of this handle that are already READ and whose instance is disposed are
        // taken, so a sample not yet read is left in DDS.
        try {
            // take DDS samples
            result = this.reader.take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle,
                    DDS.READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                    DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

            // if a problem
            if (result != DDS.RETCODE_OK.value) {
                String MESSAGE = "take_instance failed with code " + returnCodeToString(result)
                        + ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                // 1 tells the caller the take failed; the first-observer loop then stops.
                retCode = DDS.RETCODE_ERROR.value;
            } // if result != DDS.RETCODE_OK.value
            // if there are some data samples available
            else if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
                // return samples, mandatory to release internal RW_lock
                this.reader.return_loan(dataSeq, infoSeq);
            } // else if dataSeq.value.length>0
        } // try
        catch (Throwable e) {
            // return samples, mandatory to release internal RW_lock
            if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
                // On an unexpected failure, the loan still held is returned before the exception
                // is wrapped and rethrown.
                this.reader.return_loan(dataSeq, infoSeq);
            } // if dataSeq.value.length>0

            String message = "Unexpected exception: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());

            // log the exit with exception
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);

            throw ex;
        } // catch

        return retCode;
    }

    /**
     * Sets this object as topic and reader listener if needed, then synchronizes the new observer
     * with the current DDS data.
     *
     * @param topicObserver
     *            the new topic observer, or null
     * @param instanceObserver
     *            the new instance observer, or null
     */
    protected void synchronize(AbstractTopicObserver<CORAResa> topicObserver,
            AbstractInstanceObserver<CORAResa> instanceObserver) {
        // log the entry with usual traces
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int status = 0;

        // Set topic and data listener
        if (!topicListenerSet) {
            // Topic listener mask: all-data-disposed and data-available. On failure a
            // DataReaderException is thrown, and both listener flags keep their value, so the next
            // observer retries.
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as topic DDS listener");
            status = this.topic.get_status_changes();

            // A disposal that the topic has already flagged is handled here, before this object is
            // registered as the topic listener.
            if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {
                AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
                topic.get_all_data_disposed_topic_status(statusHolder);
                Logger.CDMW_DEBUG_9(this.logger,
                        "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);
                Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.unlock");
                // on_all_data_disposed locks obsMutex itself, while the caller (addObserver)
                // already holds it here. The lock is released around that call and taken back
                // afterwards, so the caller's finally block still has a lock to release.
                this.obsMutex.unlock();
                Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.unlock");
                on_all_data_disposed(this.topic);
                Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.lock");
                this.obsMutex.lock();
                Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.lock");

            } // if

            int result = this.topic.set_listener(this,
                    DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);

            if (result != DDS.RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: "
                        + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());

                // log the exit with exception
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);

                throw e;
            } // if

            topicListenerSet = true;
        } // if (!topicListenerSet)

        if (!ddsListenerSet) {
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as DDS listener");

            // Reader listener for data availability only. The flag below is set only on success,
            // so a failed attempt is retried by the next observer.
            int result = this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);

            if (result != DDS.RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: "
                        + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());

                // log the exit with exception
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            } // if

            ddsListenerSet = true;
        } // if (!ddsListenerSet)

        // The first observer reads all the data, alive or deleted, and cleans
        // deleted instances; next observers are synchronized on known handles.
        if (this.noObserverSet) {
            // The first observer triggers a full read that rebuilds knownHandles; later ones read
            // only the handles already known.
            synchronizeFirstObserver(topicObserver, instanceObserver);

        } else {
            synchronizeNotFirstObserver(topicObserver, instanceObserver);
        } // else

        Logger.CDMW_DEBUG_9(this.logger, "New observer synchronisation ok");
        // log the exit with usual traces
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "New observer synchronisation ok");

    }

    /**
     * Synchronizes a new observer when no other observer is set: reads all DDS samples and notifies
     * the new observer.
     *
     * @param topicObserver
     *            the new topic observer, or null
     * @param instanceObserver
     *            the new instance observer, or null
     */
    protected void synchronizeFirstObserver(AbstractTopicObserver<CORAResa> topicObserver,
            AbstractInstanceObserver<CORAResa> instanceObserver) {
        // log the entry with usual traces
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // the number of created samples after which the new observer is
        // notified
        int MAX_DATA_NUMBER = 100;
        // the number of created samples not yet notified
        int dataNb = 0;
        long sHandle = 0;
        boolean continueLoop = true;
        boolean nextSampleAvailable = true;
        CORAResa sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_OK.value;
        int i = 0;

        // Maximum number of samples per read in this loop: each read returns all samples held by
        // the reader.
        int sampleSize = DDS.LENGTH_UNLIMITED.value;

        // handles of alive samples without valid data met in this loop
        Set<Long> invalidHandles = new HashSet<Long>();

        // creator data map (key:handle)
        Map<Long, CORAResa> createdNewObs = new TreeMap<Long, CORAResa>();

        // notified updated data map (key:handle, data)
        Map<Long, CORAResa> updatedNewObs = new TreeMap<Long, CORAResa>();

        // notified deleted data handles
        List<Long> deletedNewObs = new ArrayList<Long>();

        CORAResaSeqHolder dataSeq = new CORAResaSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        // get the this.readMutex lock. This could wait a while if the read
        // is under going
        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

        try {
            // The first observer rebuilds knownHandles from scratch from what DDS holds now.
            this.knownHandles.clear();
            this.dataQueueMutex.lock();
            try {
                this.dataQueue.clear();
            }
            finally {
                this.dataQueueMutex.unlock();
            }
            // From here on, observer callbacks run on this thread, so a readInstance made from
            // them is refused.
            callBackTheadId = Thread.currentThread().getId();
            Logger.CDMW_DEBUG_NOALERT(this.logger,
                    "com_fourflight_ffl_CORA_CORAData_CORAResaCofDataReader synchronize a new observer (when there is no observer set).");

            // On attend encore des data
            while (nextSampleAvailable && continueLoop) {
                Logger.CDMW_DEBUG_9(this.logger, new Object[] { "Read samples(", sampleSize,
                        "): " + "ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE." });

                if (isExiting) {
                    // Returning here still runs the finally block, which releases readMutex and
                    // resets callBackTheadId. Creations collected so far are not sent.
                    return;
                } // if

                // read DDS samples
                result = this.reader.read(dataSeq, infoSeq, sampleSize,
                        DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                        DDS.ANY_INSTANCE_STATE.value);

                // if there are some data samples available
                if (result == DDS.RETCODE_OK.value) {
                    if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                        Logger.CDMW_DEBUG_9(this.logger, new Object[] { THERE_ARE,
                                dataSeq.value.length, SAMPLES_MATCH });
                        for (i = 0; i < dataSeq.value.length; i++) {
                            // If Perf debug log level
                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                // timestamp
                                CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger,
                                        "Creation or update source_timestamp = "
                                                + infoSeq.value[i].source_timestamp.sec
                                                + " (sec)," + infoSeq.value[i].source_timestamp.nanosec
                                                + " (nanosec), reception_timestamp = "
                                                + infoSeq.value[i].reception_timestamp.sec
                                                + " (sec), "
                                                + infoSeq.value[i].reception_timestamp.nanosec
                                                + " (nanosec)");
                            }

                            sHandle = infoSeq.value[i].instance_handle;

                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            if (0 == info.sample_rank) {
                                // Disposed instances are taken to clean them from the reader;
                                // alive or no-writers instances with valid data become creations
                                // or updates; invalid alive samples are skipped.
                                if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    // Data is valid (here we don't attach
                                    // importance to
                                    // instance state (alive/no writers)
                                    if (info.valid_data) {
                                        // alive and new sample
                                        if (null == this.knownHandles.put(sHandle,
                                                info.disposed_generation_count)) {
                                            Logger.CDMW_DEBUG_NOALERT(this.logger,
                                                    new Object[] { "Sample with handle ", sHandle,
                                                            " has its disposed_generation_count attribute equals to ",
                                                            info.disposed_generation_count });
                                            Logger.CDMW_DEBUG_9(this.logger,
                                                    new Object[] { "Sample with handle ", sHandle,
                                                            " is alive: notify new obs about creation." });
                                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                if (!this.readMap.containsKey(sHandle)) {
                                                    this.readMap.put(sHandle, 1);
                                                    this.takeMap.put(sHandle, 0);
                                                } // if
                                                else {
                                                    int counter = this.readMap.get(sHandle).intValue();
                                                    this.readMap.put(sHandle, counter + 1);
                                                } // else
                                                String functionName = "read synchronizeFirstObserver";
                                                logStat(functionName, sHandle,
                                                        info.source_timestamp);
                                            } // if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG))
                                            createdNewObs.put(sHandle, sample);
                                            dataNb++;
                                            // alive and sample not new
                                        } // if
                                        else {
                                            // Check this in case of data
                                            // changed but not a new
                                            // sample.
                                            continueLoop = false;

                                            // knownHandles was cleared when this method started,
                                            // so a handle already present was put there earlier in
                                            // this loop. The read has come back to samples already
                                            // handled, so the loop ends after this slice. Only a
                                            // sample not yet read is reported as an update.
                                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                                Logger.CDMW_DEBUG_9(this.logger,
                                                        new Object[] { "Sample with handle ",
                                                                sHandle,
                                                                " is alive: notify new obs about update." });
                                                if (this.logger.isEnabledFor(
                                                        CommonDefs.PERFO_DEBUG_RDI)) {
                                                    if (!this.readMap.containsKey(sHandle)) {
                                                        this.readMap.put(sHandle, 1);
                                                        this.takeMap.put(sHandle, 0);
                                                    } // if
                                                    else {
                                                        int counter = this.readMap.get(sHandle)
                                                                .intValue();
                                                        this.readMap.put(sHandle, counter + 1);
                                                    } // else
                                                    String functionName = "read synchronizeFirstObserver";
                                                    logStat(functionName, sHandle,
                                                            info.source_timestamp);
                                                } // if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG))
                                                updatedNewObs.put(sHandle, sample);
                                            } // if (info.sample_state ==
                                              // DDS.NOT_READ_SAMPLE_STATE.value)
                                        } // else
                                    } // if (info.valid_data)
                                    else if (!invalidHandles.add(sHandle)) {
                                        // such a sample changes nothing else: the loop ends
                                        // when it comes again
                                        continueLoop = false;
                                    } // else if
                                } // end if (info.instance_state !=
                                  // DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
                                else {
                                    Logger.CDMW_DEBUG_9(this.logger,
                                            new Object[] { "Sample with handle ", sHandle,
                                                    " is deleted. Take it to clean topic for next read." });

                                    // Take only one sample to not erase
                                    // useful data.
                                    int retCodeTake = takeInstance(sHandle);

                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        continueLoop = false;
                                    } // if

                                    // knownHandles only holds handles seen alive in this loop. A
                                    // disposed handle is reported as deleted when the handle was
                                    // known; otherwise the take alone cleans it.
                                    if (null != this.knownHandles.remove(Long.valueOf(sHandle))) {
                                        deletedNewObs.add(sHandle);
                                    } // if
                                } // end else (info.instance_state !=
                                  // DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
                            } // if (0 == info.sample_rank)
                            else {
                                String MESSAGE = "A sample with handle " + sHandle
                                        + " has sample_rank > 0! Historical data not supported. "
                                        + "Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                            } // else
                        } // end for( i = 0; i < dataSeq.value.length; i++)

                        // return samples
                        if (dataSeq.value.length > 0) {
                            this.reader.return_loan(dataSeq, infoSeq);
                        } // if dataSeq.value.length > 0

                        // Once 100 or more creations are pending, only the new observer is notified
                        // and the batch is emptied. A flush holds all creations of the read just
                        // made. Updates and deletions are held until the end.
                        if (MAX_DATA_NUMBER <= dataNb) {
                            // notify observers :
                            // topic observer
                            if (topicObserver != null) {
                                try {
                                    // Notify created data
                                    topicObserver.onDataUpdate(createdNewObs,
                                            new TreeMap<Long, CORAResa>(),
                                            new ArrayList<Long>());
                                } // try
                                catch (Throwable e) {
                                    Logger.CDMW_INFO_NOALERT(this.logger,
                                            "An observer throws an exception:" + e);
                                } // catch
                            } // if
                            // instance observer
                            else {
                                // Only one of the two observers is expected to be non-null. When
                                // both are given, only the topic observer is notified.
                                if (instanceObserver != null) {
                                    Iterator<Map.Entry<Long, CORAResa>> createdIter = createdNewObs
                                            .entrySet().iterator();

                                    while (createdIter.hasNext()) {
                                        try {
                                            Map.Entry<Long, CORAResa> entry = createdIter.next();
                                            instanceObserver.onDataUpdate(
                                                    DataUpdateEvent.CREATION, entry.getKey(),
                                                    entry.getValue());
                                        } // try
                                        catch (Throwable e) {
                                            Logger.CDMW_INFO_NOALERT(this.logger,
                                                    "An observer throws an exception:" + e);
                                        } // catch
                                    } // end while
                                } // if
                            } // else

                            createdNewObs.clear();
                            dataNb = 0;
                        } // end if (MAX_DATA_NUMBER <= dataNb)
                    } // end if dataSeq.value.length > 0

                } // if
                else if (result == DDS.RETCODE_NO_DATA.value) {
                    Logger.CDMW_DEBUG_9(this.logger, "There is no sample matching criteria.");
                    nextSampleAvailable = false;
                } // else if
                else {
                    String message = "An exception has occured while reading: "
                            + returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());

                    // log the exit with exception
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                    throw e;
                } // else
            } // end while

            // notify observers :
            // topic observer
            if (topicObserver != null) {
                // For all new observer
                try {
                    // Notify created data
                    topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, CORAResa>(),
                            new ArrayList<Long>());
                } // try
                catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                } // catch

                // Creations go in one call, and updates plus deletions in a second one, so the
                // observer always sees creations before updates of this pass.
                try {
                    // Notify updated and deleted data
                    topicObserver.onDataUpdate(new TreeMap<Long, CORAResa>(), updatedNewObs,
                            deletedNewObs);
                } // try
                catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                } // catch
            } // if
            else {
                // instance observer
                if (instanceObserver != null) {
                    Iterator<Map.Entry<Long, CORAResa>> createdIter = createdNewObs.entrySet()
                            .iterator();

                    while (createdIter.hasNext()) {
                        try {
                            Map.Entry<Long, CORAResa> entry = createdIter.next();
                            instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(),
                                    entry.getValue());
                        } // try
                        catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(this.logger,
                                    "An observer throws an exception: " + e);
                        } // catch
                    } // end while

                    Iterator<Map.Entry<Long, CORAResa>> updatedIter = updatedNewObs.entrySet()
                            .iterator();

                    while (updatedIter.hasNext()) {
                        try {
                            Map.Entry<Long, CORAResa> entry = updatedIter.next();
                            instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(),
                                    entry.getValue());
                        } // try
                        catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(this.logger,
                                    "An observer throws an exception: " + e);
                        } // catch
                    } // end while

                    Iterator<Long> deletedIter = deletedNewObs.iterator();

                    while (deletedIter.hasNext()) {
                        try {
                            Long dHandle = deletedIter.next();
                            instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
                        } // try
                        catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(this.logger,
                                    "An observer throws an exception: " + e);
                        } // catch
                    } // end while
                } // if
            } // else
        } // try
        catch (DataReaderException e) {
            // return samples
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            } // if
            // Rethrown unchanged so the Throwable handler below does not wrap it a second time.
            throw e;
        } // catch
        catch (Throwable e) {
            // return samples
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                // A loan still held when the failure happened is returned before the exception
                // leaves.
                this.reader.return_loan(dataSeq, infoSeq);
            } // if dataSeq.value.length > 0

            String message = "Unexpected exception: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());

            // log the exit with exception
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);

            throw ex;
        } // catch
        finally {
            // Reset even on exception, so readInstance works again from this thread once
            // synchronisation is over.
            callBackTheadId = 0;
            // release the lock
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
        } // finally

    } // method synchronizeFirstObserver

    /**
     * Synchronizes a new observer when at least one other observer is set: reads the known
     * instances, notifies the new observer about them and the other observers about changes.
     *
     * @param topicObserver
     *            the new topic observer, or null
     * @param instanceObserver
     *            the new instance observer, or null
     */
    protected void synchronizeNotFirstObserver(AbstractTopicObserver<CORAResa> topicObserver,
            AbstractInstanceObserver<CORAResa> instanceObserver) {
        // log the entry with usual traces
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // the number of created samples after which observers are notified
        int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        CORAResa sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_NO_DATA.value;
        int i = 0;

        // creator data map (key:handle)
        Map<Long, CORAResa> createdNewObs = new TreeMap<Long, CORAResa>();

        // creator data map (key:handle)
        Map<Long, CORAResa> createdOthersObs = new TreeMap<Long, CORAResa>();

        // notified updated data map (key:handle, data)
        Map<Long, CORAResa> updatedOthersObs = new TreeMap<Long, CORAResa>();

        // notified deleted data handles
        List<Long> deletedOthersObs = new ArrayList<Long>();
        // Handles with a NOT_READ sample in the pending maps since the last flush.
        Set<Long> handles = new TreeSet<Long>();

        // process alive data into DataQueue
        processAliveData(dataQueue, true);
        // The processAliveData call above first reports samples already queued by readInstance to
        // the existing observers. The new observer is not yet in the observer sets, so
        // notifyObserver in this method reaches only the others.
        callBackTheadId = Thread.currentThread().getId();

        CORAResaSeqHolder dataSeq = new CORAResaSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
                    "com_fourflight_ffl_CORA_CORAData_CORAResaCofDataReader synchronize a new observer (when there is at least one other observer set).");
            // copy the known handles under the read lock
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
            // readMutex is held only while copying knownHandles, not during the DDS reads below.
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

            Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();

            // The loop runs over this copy because knownHandles loses entries inside it (disposed
            // handles) and is no longer protected by readMutex.
            tmpSet.putAll(this.knownHandles);

            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

            // When the counter reaches the size, the last handle has been read and everything
            // pending is flushed.
            int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;

            for (Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {
                if (isExiting) {
                    // Pending notifications are dropped when closing; the finally block still
                    // resets callBackTheadId.
                    return;
                } // if

                long handle = entryHandles.getKey().longValue();
                int disposedGenerationCount = entryHandles.getValue().intValue();
                knownHandlesCounter++;
                Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                        "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, "
                                + "ANY_INSTANCE_STATE.",
                        "knownHandle=", handle });

                // read DDS samples
                result = this.reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value,
                        handle, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                        DDS.ANY_INSTANCE_STATE.value);

                // if there are some data samples available
                if (result == DDS.RETCODE_OK.value) {
                    if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                        Logger.CDMW_DEBUG_9(this.logger, new Object[] { THERE_ARE,
                                dataSeq.value.length, SAMPLES_MATCH });

                        for (i = 0; i < dataSeq.value.length; i++) {
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            // check there is no historical data
                            if (0 != info.sample_rank) {
                                String MESSAGE = "A sample with handle " + handle
                                        + " has sample_rank > 0! Historical data not supported. "
                                        + "Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                            } // if
                            else {
                                // Check this in case of multiple samples (on
                                // quick disposed/recreated instances).
                                if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                        && (!handles.add(handle))) {
                                    // notify observers (data to be created and
                                    // notified before next on_data_available
                                    // call)
                                    Logger.CDMW_DEBUG_9(this.logger,
                                            new Object[] { "Second sample with handle ", handle,
                                                    ", notify before check this second sample." });
                                    // A second NOT_READ sample for a handle already collected
                                    // since the last flush would overwrite its map entry. The
                                    // pending changes are therefore sent to the existing observers
                                    // first, and the handle set restarts with this handle.
                                    notifyObserver(createdOthersObs, updatedOthersObs,
                                            deletedOthersObs);

                                    // reset values
                                    createdOthersObs.clear();
                                    updatedOthersObs.clear();
                                    deletedOthersObs.clear();
                                    handles.clear();
                                    handles.add(handle);
                                } // if

                                // if deleted instance
                                if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    Logger.CDMW_DEBUG_9(this.logger,
                                            new Object[] { "A sample with handle ", handle,
                                                    " is deleted: notify other observers." });
                                    // A disposed handle is removed from knownHandles and taken, so
                                    // later reads do not report it again.
                                    deletedOthersObs.add(handle);
                                    this.knownHandles.remove(Long.valueOf(handle));

                                    // Take only one sample to not erase
                                    // useful data.
                                    int retCodeTake = takeInstance(handle);

                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                                                "Unable to take the sample with handle ", handle });
                                    } // if
                                } // if
                                  // if alive, check data
                                else {
                                    // Data is valid (here we don't attach
                                    // importance
                                    // to instance state (alive/no writers)
                                    if (info.valid_data) {
                                        // history for deleted instances
                                        createdNewObs.put(handle, sample);
                                        // Every valid alive sample is a creation for the new
                                        // observer, whatever its state. The existing observers
                                        // only get the NOT_READ changes below.
                                        dataNb++;

                                        if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                            // Simulate a delete for multiple
                                            // instantiation with the same
                                            // handle in case of missed disposed
                                            boolean isOnline = CommonDefs.isOnlineHost();

                                            // With a NEW view state, a disposed_generation_count
                                            // higher than the stored one means the instance was
                                            // disposed and recreated without the dispose being
                                            // seen. Example: stored 2, sample 3, 3 - 2 = 1 > 0. On
                                            // an online host this is reported as a deletion,
                                            // flushed, then reported as a creation.
                                            if ((info.view_state == DDS.NEW_VIEW_STATE.value)
                                                    && (info.disposed_generation_count
                                                            - disposedGenerationCount > 0)
                                                    && (isOnline)) {
                                                String message = "Case isOnlineHost TRUE, we simulate delete and create. "
                                                        + "values: info.disposed_generation_count = "
                                                        + info.disposed_generation_count
                                                        + " disposedGenerationCount = "
                                                        + disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(this.logger, message);

                                                Logger.CDMW_DEBUG_1_NOALERT(this.logger,
                                                        new Object[] { "A sample with handle ",
                                                                handle,
                                                                " has been quickly deleted and created, "
                                                                        + "a dispose has been missed: simulate a deletion." });
                                                deletedOthersObs.add(handle);

                                                // notify observers (data to be
                                                // created and notified before
                                                // next
                                                // on_data_available call)
                                                notifyObserver(createdOthersObs, updatedOthersObs,
                                                        deletedOthersObs);

                                                // reset values
                                                createdOthersObs.clear();
                                                updatedOthersObs.clear();
                                                deletedOthersObs.clear();
                                                handles.clear();
                                                handles.add(handle);

                                                Logger.CDMW_DEBUG_9(this.logger,
                                                        new Object[] { "A sample with handle ",
                                                                Long.valueOf(handle),
                                                                " is created: synchronise new obs and notify other observers." });
                                                // After the simulated deletion has been flushed, the
                                                // same sample is reported to the existing observers
                                                // as a creation.
                                                createdOthersObs.put(handle, sample);
                                                this.knownHandles.put(handle, info.disposed_generation_count);
                                            } // if ( (info.view_state ==
                                              // DDS.NEW_VIEW_STATE.value) &&
                                              // ( ...
                                            else {
                                                String message = "Normal Case Values: isOnlineHost = "
                                                        + isOnline
                                                        + " info.disposed_generation_count = "
                                                        + info.disposed_generation_count
                                                        + " disposedGenerationCount = "
                                                        + disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(this.logger, message);

                                                Logger.CDMW_DEBUG_9(this.logger,
                                                        new Object[] { "A sample with handle ",
                                                                Long.valueOf(handle),
                                                                " is updated: synchronise new obs and notify other observers." });
                                                updatedOthersObs.put(handle, sample);
                                            } // else
                                        } // if
                                    } // if (info.valid_data)
                                    else {
                                        Logger.CDMW_INFO_NOALERT(this.logger,
                                                "A sample with handle " + handle
                                                        + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                                    } // else
                                } // else
                            } // else
                        } // end for( i = 0; i < dataSeq.value.length; i++)
                    } // end if dataSeq.value.length > 0
                } // if
                else {
                    Logger.CDMW_DEBUG_NOALERT(this.logger,
                            "A sample with handle " + handle + " is unreadable.");
                } // else

                // return loan
                if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                    // The holders are reused for the next handle, so the loan is returned after
                    // each read_instance.
                    this.reader.return_loan(dataSeq, infoSeq);
                } // if

                // Flush after 100 alive samples or after the last known handle. The existing
                // observers get their pending changes first, then the new observer gets its
                // creations. E.g. 250 handles with valid alive data flush after 100, 200 and 250.
                if ((MAX_DATA_NUMBER <= dataNb) || (knownHandlesSize == knownHandlesCounter)) {
                    // notify observers (data to be created and notified before
                    // next on_data_available call)
                    notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

                    // notify observers :
                    // topic observer
                    if (topicObserver != null) {
                        try {
                            // Notify created data
                            topicObserver.onDataUpdate(createdNewObs,
                                    new TreeMap<Long, CORAResa>(), new ArrayList<Long>());
                        } // try
                        catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(this.logger,
                                    "An observer throws an exception: " + e);
                        } // catch
                    } // if
                    // instance observer
                    else {
                        if (instanceObserver != null) {
                            Iterator<Map.Entry<Long, CORAResa>> createdIter = createdNewObs
                                    .entrySet().iterator();

                            while (createdIter.hasNext()) {
                                try {
                                    Map.Entry<Long, CORAResa> entry = createdIter.next();
                                    instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                            entry.getKey(), entry.getValue());
                                } // try
                                catch (Throwable e) {
                                    Logger.CDMW_INFO_NOALERT(this.logger,
                                            "An observer throws an exception: " + e);
                                } // catch
                            } // end while
                        } // if
                    } // else

                    // reset values
                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear();

                    createdNewObs.clear();
                    dataNb = 0;
                } // if
            } // end for
        } // try
        catch (DataReaderException ex) {
            // return samples
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            } // if
            // Rethrown unchanged so the Throwable handler below does not wrap it again.
            throw ex;
        } // catch
        catch (Throwable e) {
            // return samples
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            } // if

            String message = "Unexpected exception: " + e;
            DataReaderException ex = new DataReaderException(message, e);

            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());

            // log the exit with exception
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);

            throw ex;

        } // catch
        finally {
            // readMutex is not held at this point; it was only taken for the copy of knownHandles.
            callBackTheadId = 0;
        } // finally
    } // synchronizeNotFirstObserver

    /**
     * reads and returns the (eventual) current instance of generic representation of this topic
     *
     * @param handle
     *            the DDS handle given to this instance
     *
     * @return the current instance of this topic obs or NULL if never known
     *
     * @throws DataReaderException
     *             if called from an observer callback of this reader, or if the DDS read fails
     */
    @Override
    public CORAResa readInstance(Long handle) {
        // log the entry with usual traces
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_DEBUG_9(this.logger, new Object[] { "Try to read instance with handle ", handle });

        CORAResaSeqHolder dataSeq = new CORAResaSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        CORAResa latestSample = null;

        // Observer callbacks run with callBackTheadId set to the notifying thread, so a
        // readInstance made from inside an observer of this reader is refused with an
        // exception.
        if (Thread.currentThread().getId() == callBackTheadId) {
            String ERROR = "In callback: bad usage of a CofDataReader, can not call readInstance in a "
                    + "callback from this CofDataReader.";
            DataReaderException ex = new DataReaderException(ERROR);

            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());

            // log the exit with exception
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);

            throw ex;
        } // if

        // get the this.readMutex lock. This could wait a while if the read
        // is under going
        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

        try {
            if (isExiting) {
                // While closing, no DDS read is made and null is returned.
                return null;
            } // if

            Logger.CDMW_DEBUG_9(this.logger,
                    new Object[] { "Read DDS instances: LENGTH_UNLIMITED, handle ", handle,
                            ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, "
                                    + "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE" });

            // read DDS samples
            int result = this.reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value,
                    handle, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                    DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

            // NO_DATA and BAD_PARAMETER both leave null as the result; any other failure code
            // throws.
            if (result == DDS.RETCODE_OK.value) {
                if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(this.logger, new Object[] { THERE_ARE, dataSeq.value.length,
                            SAMPLES_MATCH });

                    CORAResa sample = null;
                    SampleInfo info = null;

                    for (int i = 0; i < dataSeq.value.length; i++) {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];

                        // check there is no historical data
                        if (0 == info.sample_rank) {
                            // add sample data into DataQueue
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                // lock data queue
                                this.dataQueueMutex.lock();

                                // synchronize data queue accesses
                                try {
                                    // Only NOT_READ samples are queued. This read marks them READ,
                                    // so the NOT_READ read in on_data_available_by_slice will not
                                    // return them again; processAliveData reports them from this
                                    // queue instead. Invalid samples are queued with null data and
                                    // dropped there.
                                    if (info.valid_data) {
                                        SampleData pair = new SampleData(info, sample);
                                        // insert at last
                                        this.dataQueue.addLast(pair);
                                    } // if
                                    else {
                                        SampleData pair = new SampleData(info, null);
                                        // insert at last
                                        this.dataQueue.addLast(pair);
                                    } // else
                                } // try
                                finally {
                                    this.dataQueueMutex.unlock();
                                } // finally
                            } // if
                            // read latest sample data
                            if (info.valid_data) {
                                // The last valid rank-0 sample in the sequence is returned.
                                // Disposed instances are outside the state mask of this read, so
                                // they give no sample.
                                latestSample = sample;
                            } // if
                        } // if
                        else {
                            String MESSAGE = "A sample with handle " + handle
                                    + " has sample_rank > 0! Historical data not supported. "
                                    + "Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                        } // else
                    } // end sequence loop

                    // return samples
                    if (dataSeq.value.length > 0) {
                        // Loaned sequences must be handed back before leaving, after their samples
                        // have been copied into the queue or result.
                        this.reader.return_loan(dataSeq, infoSeq);
                    } // if dataSeq.value.length>0

                } // end if dataSeq.value.length>0
            } // if result == DDS.RETCODE_OK.value
            else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
                latestSample = null;
            } // if result == DDS.RETCODE_BAD_PARAMETER.value
            else if (result != DDS.RETCODE_NO_DATA.value) {
                String message = "An error has occured while reading: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());

                // log the exit with exception
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);

                throw e;
            } // else if (result != DDS.RETCODE_NO_DATA.value)
        } // try
        catch (DataReaderException e) {
            throw e;
        } // catch
        catch (Throwable e) {
            // return samples
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                // On an unexpected failure, the loan still held is returned before the exception
                // leaves.
                this.reader.return_loan(dataSeq, infoSeq);
            } // if dataSeq.value.length>0

            String message = "In read_instance with handle " + handle
                    + ", unexpected exception caught: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());

            // log the exit with exception
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);

            throw ex;
        } // catch
        finally {
            // release the lock
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
        } // finally

        // log the exit with usual traces
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "ReadInstance ok");

        return latestSample;
    } // method

    /**
     * processAliveData treats DataQueue and sort these data into created, updated and deleted data.
     *
     * @param aDataQueue
     *            the DDS data queue.
     * @param mutexLockNeeded
     *            Say if the data queue mutex must be locked or not.
     */
    private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded) {
        // log the entry
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // creator data map (key:handle)
        Map<Long, CORAResa> created = new TreeMap<Long, CORAResa>();

        // notified updated data map (key:handle, data)
        Map<Long, CORAResa> updated = new TreeMap<Long, CORAResa>();

        // notified deleted data handles
        List<Long> deleted = new ArrayList<Long>();
        // Handles present in the pending maps since the last flush.
        Set<Long> handles = new TreeSet<Long>();

        // lock data queue
        if (mutexLockNeeded) {
            // mutexLockNeeded is true for the shared dataQueue; the local queue built in
            // on_data_available_by_slice is passed with false.
            this.dataQueueMutex.lock();
        } // if

        // iterative loop over data queue
        try {
            // Entries are removed in FIFO order, so notifications follow the order in which
            // samples were read. When closing, the rest of the queue is left.
            while (!aDataQueue.isEmpty() && !isExiting) {
                // get the first data of the queue
                SampleData pair = aDataQueue.removeFirst();

                SampleInfo info = pair.info;
                CORAResa data = pair.data;
                Long handle = info.instance_handle;

                // check there is no historical data
                if (0 != info.sample_rank) {
                    String MESSAGE = "A sample with handle " + handle
                            + " has sample_rank > 0! Historical data not supported. "
                            + "Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                } // if (0 != info->sample_rank)
                  // Check data is valid (here we don't attach importance to
                  // instance
                // state (alive/no writers)
                else if (!info.valid_data) {
                    String MESSAGE = "A sample with handle " + handle
                            + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                } // if (!info.valid_data)
                else {
                    // If perf debug level
                    if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                        if (!this.readMap.containsKey(handle)) {
                            this.readMap.put(handle, 1);
                            this.takeMap.put(handle, 0);
                        } // if
                        else {
                            int counter = this.readMap.get(handle).intValue();
                            this.readMap.put(handle, counter + 1);
                        } // else
                        String functionName = "read processAliveData";
                        logStat(functionName, handle, info.source_timestamp);
                    } // if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG))

                    // Maps are keyed by handle, so a second sample of the same handle would
                    // overwrite the first; flushing first keeps both notifications, in queue
                    // order.
                    if (!handles.add(handle)) {
                        // Unlock observers finalisation to avoid deadlock with
                        // read_instance.
                        if (mutexLockNeeded) {
                            this.dataQueueMutex.unlock();
                        } // if

                        try {
                            // notify observers (data to be created and
                            // notified before
                            // next on_data_available call)
                            notifyObserver(created, updated, deleted);

                            // reset values
                            created.clear();
                            updated.clear();
                            deleted.clear();
                            handles.clear();
                            handles.add(handle);
                        } // try
                        finally {
                            // Lock observers
                            if (mutexLockNeeded) {
                                this.dataQueueMutex.lock();
                            } // if
                        } // finally
                    } // if

                    // if a first read
                    if (info.view_state == DDS.NEW_VIEW_STATE.value) {
                        // if known instance => simple update
                        if (this.knownHandles.containsKey(handle)) {
                            // Case of quick disposed and recreated instances.
                            Logger.CDMW_DEBUG_NOALERT(this.logger, new Object[] { "For handle ",
                                    handle, ", NEW disposed_generation_count=",
                                    info.disposed_generation_count, ", OLD disposed_generation_count=",
                                    this.knownHandles.get(handle) });

                            boolean isOnline = CommonDefs.isOnlineHost();
                            // Same generation check as in synchronizeNotFirstObserver: a NEW view
                            // state on a known handle whose count grew (e.g. stored 4, sample 5)
                            // is a missed dispose, but only on an online host; otherwise it is an
                            // update.
                            if ((info.disposed_generation_count
                                    - this.knownHandles.get(handle).intValue() > 0)
                                    && (isOnline)) {
                                // Simulate this instance has been quickly
                                // deleted then created
                                String message = "Case isOnlineHost TRUE, we simulate delete and create. "
                                        + "values: info.disposed_generation_count = "
                                        + info.disposed_generation_count
                                        + " this.knownHandles.get(handle) = "
                                        + this.knownHandles.get(handle);
                                Logger.CDMW_DEBUG_NOALERT(this.logger, message);

                                Logger.CDMW_DEBUG_1_NOALERT(this.logger,
                                        new Object[] { "A sample with handle ", handle,
                                                " has been quickly deleted and created, a dispose has been missed: "
                                                        + "simulate a deletion." });
                                // Add this case as a deletion
                                deleted.add(handle);
                                // Removed here and, after the flush, put back with the new
                                // generation count, so the next comparison starts from the
                                // recreated instance.
                                this.knownHandles.remove(handle);

                                // Unlock observer finalisation to avoid
                                // deadlock
                                // with read_instance
                                if (mutexLockNeeded) {
                                    this.dataQueueMutex.unlock();
                                } // if

                                try {
                                    // notify observers (data to be created and
                                    // notified before next on_data_available
                                    // call)
                                    notifyObserver(created, updated, deleted);

                                    // reset values
                                    created.clear();
                                    updated.clear();
                                    deleted.clear();
                                    handles.clear();
                                    handles.add(handle);

                                    // And add it as a new one to be created
                                    // next.
                                } // try
                                finally {
                                    // Lock data queue
                                    if (mutexLockNeeded) {
                                        this.dataQueueMutex.lock();
                                    } // if
                                } // finally

                                Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                                        "The instance having ", handle,
                                        " as handle has been created." });

                                // notify observers :
                                // create the data and add it as a new one
                                created.put(handle, data);

                                // remember match between handle and disposed
                                // generation parameter
                                this.knownHandles.put(handle, info.disposed_generation_count);
                            } // if ((info.disposed_generation_count -
                              // this.knownHandles.get(handle).intValue() > 0)
                              // && (isOnline))
                            else {
                                String message = "Normal Case Values: isOnlineHost = " + isOnline
                                        + " info.disposed_generation_count = "
                                        + info.disposed_generation_count
                                        + " this.knownHandles.get(handle) = "
                                        + this.knownHandles.get(handle);
                                Logger.CDMW_DEBUG_NOALERT(this.logger, message);

                                Logger.CDMW_DEBUG_9(this.logger,
                                        new Object[] { "The instance having ", handle,
                                                " as handle has been updated." });
                                // notify observers :
                                // update the data
                                updated.put(handle, data);
                            } // else
                              // unknown instance => simulation of creation
                        } // if (this.knownHandles.containsKey(handle))
                        else {
                            // First sighting of a handle: a creation, with its generation count
                            // stored for later comparisons.
                            Logger.CDMW_DEBUG_9(this.logger, new Object[] { "The instance having ",
                                    handle, " as handle has been created." });
                            // notify observers :
                            // create the data and add it as a new one
                            created.put(handle, data);
                            // remember match between handle and disposed
                            // generation
                            // parameter
                            this.knownHandles.put(handle, info.disposed_generation_count);
                        } // else
                    } // if (info.view_state == DDS.NEW_VIEW_STATE.value)
                    else {
                        // known instance update
                        if (this.knownHandles.containsKey(handle)) {
                            // NOT_NEW view state: a known handle is an update. An unknown one, for
                            // instance after knownHandles was cleared, is reported as a creation
                            // and stored.
                            Logger.CDMW_DEBUG_9(this.logger,
                                    new Object[] { "The instance having ", handle,
                                            " as handle has been updated." });
                            // notify observers :
                            // update the data
                            updated.put(handle, data);
                        } // if
                        else {
                            // create the data and add it as a new one
                            Logger.CDMW_DEBUG_NOALERT(this.logger,
                                    new Object[] { "A sample with handle ", handle,
                                            " is NOT_NEW and UNKNOWN: simulate a creation." });
                            // notify observers :
                            created.put(handle, data);
                            // remember match between handle and disposed
                            // generation
                            // parameter
                            this.knownHandles.put(handle, info.disposed_generation_count);
                        } // else
                    } // else (info.view_state == DDS.NEW_VIEW_STATE.value)
                } // else (0 != info->sample_rank)
            } // end while (!isEmpty)
        } // try
        finally {
            // unock data queue
            if (mutexLockNeeded) {
                // The queue lock is released before the final notification, so observers never run
                // under dataQueueMutex.
                this.dataQueueMutex.unlock();
            } // if
        } // finally

        // notify observers (data to be created and notified before next
        // on_data_available call)
        notifyObserver(created, updated, deleted);

        // log the exit
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    } // processAliveData

    /**
     * called by DDS when all data on the topic are disposed. Reset read data context.
     *
     * @param aTopic
     *            The disposed topic.
     */
    public void on_all_data_disposed(Topic aTopic) {
        // log the entry
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_INFO_NOALERT(this.logger,
                "All data disposed on this topic, start observers notification");

        // Taken so this notification cannot interleave with on_data_available or with observer
        // addition and removal.
        this.obsMutex.lock();

        try {
            Iterator<AbstractTopicObserver<CORAResa>> topicIter = this.topicObservers.iterator();

            while (topicIter.hasNext()) {
                try {
                    AbstractTopicObserver<CORAResa> topicObserver = topicIter.next();
                    topicObserver.onAllDataDisposed();
                } // try
                catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                } // catch
            } // while

            // instance observers
            Iterator<AbstractInstanceObserver<CORAResa>> instanceIter = this.instanceObservers
                    .iterator();

            while (instanceIter.hasNext()) {
                try {
                    AbstractInstanceObserver<CORAResa> instanceObserver = instanceIter.next();
                    instanceObserver.onAllDataDisposed();
                } // try
                catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                } // catch
            } // while

            // Cleared after the observers have been told, so any later sample on any handle counts
            // as a creation.
            this.knownHandles.clear();

            this.dataQueueMutex.lock();

            try {
                // Samples queued by readInstance belong to the disposed data and are dropped.
                this.dataQueue.clear();
            } // try
            finally {
                // unock data queue
                this.dataQueueMutex.unlock();
            } // finally
        } // try
        finally {
            this.obsMutex.unlock();
        } // finally

        // log the exit with trace
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    } // on_all_data_disposed

    /*
     * (non-Javadoc)
     *
     * @see
     * DDS.DataReaderListenerOperations#on_inconsistent_topic(DDS.Topic,
     * DDS.InconsistentTopicStatus)
     */
    public void on_inconsistent_topic(Topic the_topic, InconsistentTopicStatus status) {
        Logger.CDMW_INFO_NOALERT(this.logger,
                "on_inconsistent_topic call back was called by DDS on this topic !");

    } // on_inconsistent_topic

    /*
     * (non-Javadoc)
     *
     * @see DDS.DataReaderListenerOperations#on_data_available(DDS.DataReader)
     */
    public void on_data_available(DataReader the_reader) {
        // log the entry
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                "DDS notification: data changed on this topic.");

        // If new data has been received, repeat reading of slices until no more
        // data is available. Lock observers notification to prevent any
        // concurrent callback to them.
        boolean finished = false;

        // Held for all slices, so adding or removing observers waits until this whole notification
        // round ends.
        this.obsMutex.lock();
        // notify all observers when finished
        try {
            while ((!finished) && (!isExiting)) {

                // Slices of at most 10 samples are read until a slice returns false (short or
                // empty) or close starts. Each slice notifies as it goes.
                finished = !on_data_available_by_slice(the_reader, 10);
            } // while
        } // try
        finally {
            this.obsMutex.unlock();
        } // finally

    } // on_data_available

    /**
     * Reads a slice of at most sampleSize deleted and alive samples and notifies observers.
     *
     * @param the_reader
     *            the DDS data reader.
     * @param sampleSize
     *            the maximum number of samples read at once.
     *
     * @return A boolean to say that new data have possibly already arrived.
     */
    public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize) {
        // log the entry
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                "DDS notification: data changed on this topic.");

        boolean result = false;

        // Marks this thread as the notifying one, so readInstance from an observer callback is
        // refused; it is reset in the finally block.
        callBackTheadId = Thread.currentThread().getId();
        CORAResaSeqHolder dataSeqAlive = new CORAResaSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = DDS.RETCODE_NO_DATA.value;

        CORAResaSeqHolder dataSeqDeletions = new CORAResaSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;

        try {
            // With no observer, nothing is read, so samples stay in DDS; synchronizeFirstObserver
            // reads them when the first observer arrives.
            if (noObserverSet) {
                return result;
            } // if non coupled observers...

            // Samples queued by readInstance are reported before the ones read below, which are
            // newer.
            Logger.CDMW_DEBUG_9(this.logger, "DDS notification: data changed on this topic.");

            // treat alive data changes...
            processAliveData(this.dataQueue, true);

            // lock read data sequences.
            // Note: Do not wait mutex after DDS reader, wait before DDS reader
            // and notify outside (to avoid deadlock with DDS reader mutex)
            // get the this.readMutex lock. This could wait a while if the read
            // is under going
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
            try {
                // Returning true while closing is harmless, because on_data_available also stops
                // on isExiting.
                if (isExiting) {
                    return true;
                } // if

                // Take DDS deletions
                Logger.CDMW_DEBUG_9(this.logger,
                        "Take DDS instances: LENGTH_UNLIMITED, "
                                + "ANY_SAMPLE_STATE, ANY_VIEW_STATE, "
                                + "NOT_ALIVE_DISPOSED_INSTANCE_STATE.");

                // read disposed DDS samples
                resultDeletions = this.reader.take(dataSeqDeletions, infoSeqDeletions, sampleSize,
                        DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                        DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                // Read DDS only creations and updates

                // if there are some data samples available
                Logger.CDMW_DEBUG_9(this.logger,
                        "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, "
                                + "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");

                // read alive DDS samples
                resultAlive = this.reader.read(dataSeqAlive, infoSeqAlive, sampleSize,
                        DDS.NOT_READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                        DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE
                                .value);
            } // try
            finally {
                // release the this.readMutex lock
                Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
                this.readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
            } // finally

            // treat disposed data samples
            if (resultDeletions == DDS.RETCODE_OK.value) {
                if ((dataSeqDeletions != null) && (dataSeqDeletions.value != null)
                        && (dataSeqDeletions.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(this.logger,
                            new Object[] { THERE_ARE, dataSeqDeletions.value.length, SAMPLES_MATCH,
                                    " (deletion)" });

                    // creator data map (key:handle)
                    Map<Long, CORAResa> created = new TreeMap<Long, CORAResa>();

                    // updated data map (key:handle)
                    Map<Long, CORAResa> updated = new TreeMap<Long, CORAResa>();

                    // notified deleted data handles
                    List<Long> deleted = new ArrayList<Long>();

                    // A full slice may mean more samples are waiting, so the caller reads again.
                    if (dataSeqDeletions.value.length >= sampleSize) {
                        // Seems that there is more to read !
                        result = true;
                    } // if (dataSeq.value.length >= sampleSize)

                    SampleInfo info = null;
                    Long handle = null;

                    for (int i = 0; i < dataSeqDeletions.value.length; i++) {
                        info = infoSeqDeletions.value[i];
                        handle = info.instance_handle;

                        // If perf debug log level
                        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                            // Counters for logStat: a handle first seen by a take starts with read
                            // 0 and take 1.
                            if (!this.takeMap.containsKey(handle)) {
                                this.readMap.put(handle, 0);
                                this.takeMap.put(handle, 1);
                            } // if
                            else {
                                int counter = this.takeMap.get(handle).intValue();
                                this.takeMap.put(handle, counter + 1);
                            } // else
                            String functionName = "take on_data_available_by_slice";
                            logStat(functionName, handle, info.source_timestamp);
                        } // if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG))

                        // check there is no historical data
                        if (0 != info.sample_rank) {
                            String MESSAGE = "A sample with handle " + handle
                                    + " has sample_rank > 0! Historical data not supported. "
                                    + "Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                        } // if
                        else {
                            // if known sample => simple deletion
                            if (this.knownHandles.containsKey(handle)) {
                                // notify observers :
                                // delete the data
                                Logger.CDMW_DEBUG_9(this.logger,
                                        new Object[] { "A sample with handle ", handle,
                                                " is deleted." });
                                // Removed so that a later sample on this handle is reported as a
                                // creation.
                                deleted.add(handle);
                                this.knownHandles.remove(handle);

                                // Each combination of sample and view state of the taken deletion
                                // gets its own debug log; all are reported as deletions alike.
                                if ((info.sample_state == DDS.READ_SAMPLE_STATE.value)
                                        && (info.view_state == DDS.NEW_VIEW_STATE.value)) {
                                    String MESSAGE = "The sample with handle " + handle
                                            + " has been deleted. This sample was not in a nominal state: "
                                            + "READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                    Logger.CDMW_DEBUG_NOALERT(this.logger, MESSAGE);
                                } // if
                                else {
                                    if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                            && (info.view_state == DDS.NEW_VIEW_STATE.value)) {
                                        Logger.CDMW_DEBUG_1_NOALERT(this.logger,
                                                new Object[] { "The sample with handle ", handle,
                                                        " has been deleted. This sample was not "
                                                                + "in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE" });
                                    } // if
                                    else {
                                        if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                                && (info.view_state == DDS.NOT_NEW_VIEW_STATE.value)) {
                                            Logger.CDMW_DEBUG_1_NOALERT(this.logger, new Object[] {
                                                    "The sample with handle ", handle,
                                                    " has been deleted. This sample was not in a nominal state: "
                                                            + "NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE" });
                                        } // if
                                        else {
                                            Logger.CDMW_DEBUG_1_NOALERT(this.logger, new Object[] {
                                                    "The sample with handle ", handle,
                                                    " has been deleted. This sample was not in a nominal "
                                                            + "state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE" });
                                        } // else
                                    } // else
                                } // else
                            } // if known sample
                            else {
                                // unknown sample (quickly created and deleted).
                                // A disposed handle never seen alive is not reported to observers.
                                Logger.CDMW_INFO_NOALERT(this.logger,
                                        "A sample is NOT_ALIVE and UNKNOWN "
                                                + "(maybe quikly created and deleted)");
                            } // end if known sample
                        } // end if 0 != info->sample_rank
                    } // end for( i = 0; i < dataSeq.value.length; i++)

                    // notify observers (data to be created and notified before
                    // next on_data_available call)
                    notifyObserver(created, updated, deleted);

                    // return loan (deletions), mandatory to release internal
                    // lock
                    if (dataSeqDeletions.value.length > 0) {
                        // Deletions only pass handles to observers, and the loan is handed back
                        // once they have been notified.
                        this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                    } // if dataSeqDeletions.value.length > 0
                } // end if dataSeqDeletions.value.length > 0
            } // end if resultDeletions == DDS.RETCODE_OK.value
            else {
                if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
                    String message = "An exception has occured while reading: "
                            + returnCodeToString(resultDeletions);
                    Logger.CDMW_INFO_NOALERT(this.logger, message);
                    // Read failures inside the DDS callback are reported to the error handlers
                    // instead of being thrown.
                    notifyErrorhandler(message);
                } // end if resultDeletions != DDS.RETCODE_NO_DATA.value
            } // end else test resultDeletions == DDS.RETCODE_OK.value

            // treat alive data samples
            if (resultAlive == DDS.RETCODE_OK.value) {
                if ((dataSeqAlive != null) && (dataSeqAlive.value != null)
                        && (dataSeqAlive.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(this.logger,
                            new Object[] { THERE_ARE, dataSeqAlive.value.length, SAMPLES_MATCH,
                                    " (alive)" });

                    LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

                    // A full slice may mean more samples are waiting, so the caller reads again.
                    if (dataSeqAlive.value.length >= sampleSize) {
                        // Seems that there is more to read !
                        result = true;
                    } // if (dataSeq.value.length >= sampleSize)

                    // add alive sample data into local DataQueue for treatment
                    for (int i = 0; i < dataSeqAlive.value.length; i++) {
                        // If Perf debug log level
                        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                            // timestamp
                            CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger,
                                    "Creation or update source_timestamp = "
                                            + infoSeqAlive.value[i].source_timestamp.sec
                                            + " (sec)," + infoSeqAlive.value[i].source_timestamp.nanosec
                                            + " (nanosec), reception_timestamp = "
                                            + infoSeqAlive.value[i].reception_timestamp.sec
                                            + " (sec), "
                                            + infoSeqAlive.value[i].reception_timestamp.nanosec
                                            + " (nanosec)");
                        }
                        // The queued entries refer to elements of the loaned sequences.
                        SampleData pair = new SampleData(infoSeqAlive.value[i],
                                dataSeqAlive.value[i]);
                        // insert at last
                        aDataQueue.addLast(pair);
                    } // for

                    // Treat the local DataQueue with notification
                    processAliveData(aDataQueue, false);

                    // return reader 2 : to release lock
                    if (dataSeqAlive.value.length > 0) {
                        // Handed back only after processAliveData, because the queue entries refer
                        // to the loaned elements.
                        this.reader.return_loan(dataSeqAlive, infoSeqAlive);
                    } // if dataSeq.value.length>0
                } // if not empty...
            } // if
            else {
                // NO_DATA condition is normal...
                if (resultAlive != DDS.RETCODE_NO_DATA.value) {
                    String message = "An exception has occured while reading: "
                            + returnCodeToString(resultAlive);
                    Logger.CDMW_INFO_NOALERT(this.logger, message);
                    notifyErrorhandler(message);
                } // end if resultAlive != DDS.RETCODE_NO_DATA.value
            } // esle test resultAlive == DDS.RETCODE_OK.value
        } // try
        catch (Throwable e) {
            // return reader 1
            if ((dataSeqDeletions != null) && (dataSeqDeletions.value != null)
                    && (dataSeqDeletions.value.length > 0)) {
                // Both loans, if still held, are returned before the failure is reported.
                this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            } // end if dataSeqDeletions.value.length > 0

            // return reader 2
            if ((dataSeqAlive != null) && (dataSeqAlive.value != null)
                    && (dataSeqAlive.value.length > 0)) {
                this.reader.return_loan(dataSeqAlive, infoSeqAlive);
            } // if

            String message = "Unexpected exception: " + e;
            Logger.CDMW_INFO_NOALERT(this.logger, message);
            // The failure is not rethrown into DDS. It is reported to the error handlers, and the
            // slice returns false, which ends the read loop.
            notifyErrorhandler(message);
        } // catch
        finally {
            // Reset on every exit, including the early returns.
            callBackTheadId = 0;
        } // finally

        // log the exit with usual traces
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "on_data_available ok");
        return result;
    } // on_data_available_by_slice

    /**
     * add an error handler for this DR
     *
     * @param obs
     *            an error handler to add to this data reader
     */
    public void addErrorHandler(ErrorHandler obs) {
        // log the entry with usual traces
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // lock the field first

        this.errorHandlerMutex.lock();

        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an error handler in this CofDataReader.");
            // Set semantics: adding the same handler twice keeps a single entry.
            this.errorHandlers.add(obs);
        } // try
        finally {
            this.errorHandlerMutex.unlock();
        } // finally

        // log the exit
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    } // addErrorHandler

    /**
     * delete a registered error handler from this DR
     *
     * @param obs
     *            an error handler to delete from this data reader
     */
    public void deleteErrorHandler(ErrorHandler obs) {
        // log the entry with usual traces
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // lock the field first

        this.errorHandlerMutex.lock();

        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an error handler of this CofDataReader.");
            this.errorHandlers.remove(obs);
        } // try
        finally {
            this.errorHandlerMutex.unlock();
        } // finally

        // log the exit
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    } // deleteErrorHandler

    /**
     * delete all registered error handlers from this DR
     */
    public void deleteErrorHandlers() {
        // log the entry
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // lock the field first

        this.errorHandlerMutex.lock();

        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove all error handlers of this CofDataReader.");
            this.errorHandlers.clear();
        } // try
        finally {
            this.errorHandlerMutex.unlock();
        } // finally

        // log the exit
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    } // deleteErrorHandlers

    /**
     * Method to notify all the error handlers
     */
    private void notifyErrorhandler(String error) {
        // log the entry
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // lock the error handlers first
        this.errorHandlerMutex.lock();

        try {
            // Handlers are called under errorHandlerMutex, so adding or removing one waits until
            // the notification ends. A handler exception is logged, and the remaining handlers are
            // still called.
            for (Iterator errorIter = this.errorHandlers.iterator(); errorIter.hasNext();) {
                ErrorHandler errorHandler = (ErrorHandler) errorIter.next();
                Logger.CDMW_DEBUG_9(this.logger, "Notify a errorHandler");

                try {
                    errorHandler.onReadError(this.topicName, error);
                } // try
                catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                } // catch
            } // end for
        } // try
        finally {
            this.errorHandlerMutex.unlock();
        } // finally
    } // notifyErrorhandler

    /*
     * (non-Javadoc)
     *
     * @see
     * com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#addObserver(com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver
     * )
     */
    public void addObserver(AbstractTopicObserver<CORAResa> obs) throws DataReaderException {
        // log the entry
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();

        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");
            // Synchronisation runs before the observer is added. synchronize checks noObserverSet
            // to choose the first-observer path, and notifyObserver during synchronisation must
            // reach only the observers already there.
            synchronize(obs, null);
            this.topicObservers.add(obs);

            // Recomputed after the add, so the next addition takes the not-first path and
            // on_data_available starts reading.
            updateNoObserverSet();

        } // try
        finally {
            this.obsMutex.unlock();
        } // finally

        // log the exit
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);

    } // addObserver

    /*
     * (non-Javadoc)
     *
     * @see
     * com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#addObserver(com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver
     * )
     */
    public void addObserver(AbstractInstanceObserver<CORAResa> obs) throws DataReaderException {
        // log the entry
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();

        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");
            synchronize(null, obs);
            this.instanceObservers.add(obs);

            updateNoObserverSet();

        } // try
        finally {
            this.obsMutex.unlock();
        } // finally

        // log the exit
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    } // addObserver

    /*
     * (non-Javadoc)
     *
     * @see
     * com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#deleteObserver(com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver
     * )
     */
    public void deleteObserver(AbstractTopicObserver<CORAResa> obs) {
        // log the entry
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();

        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");
            // obsMutex makes removal wait for a notification round in progress, so a removed
            // observer gets no call after this returns.
            this.topicObservers.remove(obs);
            updateNoObserverSet();

        } // try
        finally {
            this.obsMutex.unlock();
        } // finally

        // log the exit
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    } // deleteObserver

    /*
     * (non-Javadoc)
     *
     * @see
     * com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#deleteObserver(com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver
     * )
     */
    public void deleteObserver(AbstractInstanceObserver<CORAResa> obs) {
        // log the entry
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();

        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");
            this.instanceObservers.remove(obs);
            updateNoObserverSet();

        } // try
        finally {
            this.obsMutex.unlock();
        } // finally

        // log the exit
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    } // deleteObserver

    /*
     * (non-Javadoc)
     *
     * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#deleteObservers()
     */
    public void deleteObservers() {
        // log the entry
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.obsMutex.lock();

        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove all obs of this CofDataReader.");
            this.topicObservers.clear();
            this.instanceObservers.clear();
            // With no observers left, on_data_available_by_slice stops reading and the next
            // addObserver performs a full first synchronisation.
            updateNoObserverSet();
        } // try
        finally {
            this.obsMutex.unlock();
        } // finally

        // log the exit
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    } // deleteObservers

    /**
     * Method to update the boolean value noObserverSet
     */
    private void updateNoObserverSet() {
        // log the entry
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // True only when both observer sets are empty; the reading paths use it to decide whether
        // to read at all.
        if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty()) {
            // set to true
            noObserverSet = true;
        } else {
            noObserverSet = false;
        } // end if

    } // updateNoObserverSet

    /**
     * @return this.maxInstancesNumber
     */
    public int getMaxInstancesNumber() {
        // log the entry
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        return this.maxInstancesNumber;
    } // getMaxInstancesNumber

    /**
     * DDS Call back: deadline missed.
     *
     * @param the_reader
     *            DDS reader
     * @param status
     *            DDS requested deadline missed status
     */
    public void on_requested_deadline_missed(DataReader the_reader,
            RequestedDeadlineMissedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger,
                "on_requested_deadline_missed call back was called by DDS on this topic !");

    } // on_requested_deadline_missed

    /**
     * DDS Call back: incompatible QOS.
     *
     * @param the_reader
     *            DDS reader
     * @param status
     *            DDS requested incompatible QOS status
     */
    public void on_requested_incompatible_qos(DataReader the_reader,
            RequestedIncompatibleQosStatus status) {
        Logger.CDMW_INFO_NOALERT(this.logger,
                "on_requested_incompatible_qos call back was called by DDS on this topic !");
    } // on_requested_incompatible_qos

    /**
     * DDS Call back: sample rejected.
     *
     * @param the_reader
     *            DDS reader
     * @param status
     *            DDS sample rejected status
     */
    public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger,
                "on_sample_rejected call back was called by DDS on this topic !");

    } // on_sample_rejected

    /**
     * DDS Call back: liveliness changed.
     *
     * @param the_reader
     *            DDS reader
     * @param status
     *            DDS liveliness changed status
     */
    public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger,
                "on_liveliness_changed call back was called by DDS on this topic !");
    } // on_liveliness_changed

    /**
     * DDS Call back: subscription matched.
     *
     * @param the_reader
     *            DDS reader
     * @param status
     *            DDS subscription matched status
     */
    public void on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger,
                "on_subscription_matched call back was called by DDS on this topic !");
    } // on_subscription_matched

    /**
     * DDS Call back: sample lost .
     *
     * @param the_reader
     *            DDS reader
     * @param status
     *            DDS sample lost status
     */
    public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
        Logger.CDMW_INFO_NOALERT(this.logger,
                "on_sample_lost call back was called by DDS on this topic !");
    } // on_sample_lost

    /**
     * Logs, for example, "CDR_read processAliveData Resa_1 42 3 0 10 500" for topic Resa, domain
     * 1, handle 42, read count 3, take count 0 and a source time of 10 s 500 ns.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger,
                    "CDR_" + aFunctionName + " " + this.topicName + "_" + this.domainId
                            + " " + aHandle + " " + this.readMap.get(Long.valueOf(aHandle)) + " "
                            + this.takeMap.get(Long.valueOf(aHandle)) + " " + aSrcTimestamp.sec
                            + " " + aSrcTimestamp.nanosec);
        }
    } // logStat
} // class

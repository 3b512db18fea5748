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

import com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring.FPMAlarm;
import com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring.FPMAlarmDataReader;
import com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring.FPMAlarmSeqHolder;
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
 * Calnevel data reader wrapping the DCPS data reader of FPMAlarm samples.
 * <p>
 * Reads the DDS samples and notifies the registered topic and instance
 * observers about creations, updates and deletions.
 */
public class com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmCofDataReader extends LocalObject implements
        AbstractDataReader<FPMAlarm>, DataReaderListener, ExtTopicListener
{

    /** Mechanism for serialization */
    private static final long serialVersionUID = -4996671092404493901L;

    /** To log */
    private Logger logger;

    /**
     * Instance of wrapped data reader
     */
    private FPMAlarmDataReader reader;

    /**
     * Instance of wrapped topic
     */
    private Topic topic;

    /**
     * Name of the data store this data reader is wrapping.
     * Actually is the topic name concatenated with the domain id
     */
    private String dataStoreName;

    /**
     * Name of the topic.
     * 
     */
    private String topicName;

    /**
     * Domain id of the data reader.
     * 
     */
    private int domainId;

    /**
     * Class representing a sample.
     * 
     */
    class SampleData
    {
        /**
         * Sample info.
         */
        SampleInfo info;

        /**
         * Generic data.
         */
        FPMAlarm data;

        /**
         * Constructor.
         * 
         * @param anInfo
         *            Sample info
         * @param aData
         *            Sample data
         */
        public SampleData(SampleInfo anInfo, FPMAlarm aData)
        {
            this.info = anInfo;
            this.data = aData;
        }
    }

    /**
     * Set of known disposed_generation_count.
     * Useful to simulate delete when distant creation has been followed
     * by an immediate deletion... (versus the treatment of a simple update).
     */
    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

    /**
     * Set of registered topic observers.
     */
    private Set<AbstractTopicObserver<FPMAlarm>> topicObservers =
            new HashSet<AbstractTopicObserver<FPMAlarm>>();

    /**
     * Set of registered instance observers.
     */
    private Set<AbstractInstanceObserver<FPMAlarm>> instanceObservers =
            new HashSet<AbstractInstanceObserver<FPMAlarm>>();

    /**
     * Set of registered error handlers.
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

    /**
     * Indicate if there is no any observer of all types set.
     * Consequently this observers maps are also empty.
     */
    private boolean noObserverSet;

    /**
     * Indicates if the DDS listener is well set.
     * Set when the first observer is added, unset on close.
     */
    private boolean ddsListenerSet;

    /**
     * Indicates if the DDS listener related to the Topic is well set.
     */
    private boolean topicListenerSet;

    /**
     * Instance wide samples temporary data queue
     * used to store not read samples to be processed in the next callback.
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

    /**
     * Mutex for the read access to this CofDataReader.
     */
    private Mutex readMutex = new Mutex();

    /**
     * Tracing text when waiting for lock
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";

    /**
     * Tracing text locking is done
     */
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";

    /**
     * Tracing text when waiting for unlock
     */
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";

    /**
     * Tracing text unlocking is done
     */
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

    /**
     * Mutex protecting the data in the class when setting/unsetting observers.
     */
    private Mutex obsMutex = new Mutex();

    /**
     * Mutex protecting the data in the class when setting/unsetting error handlers.
     */
    private Mutex errorHandlerMutex = new Mutex();

    /**
     * Mutex for protection of dataQueue access.
     * Indeed this queue can be accessed in read and in callback.
     */
    private Mutex dataQueueMutex = new Mutex();

    /**
     * Thread identifier of the current callback in progress.
     * Zero value indicates no callback in progress.
     */
    private long callBackTheadId;

    /**
     * Indicates if close() is in progress. Used as a flag to stop the processes
     * which can be done during close() execution.
     */
    private boolean isExiting;

    /**
     * Maximum number of instances of the complex data type.
     */
    private int maxInstancesNumber;

    /**
     * Wait duration, initialised to zero.
     */
    private Duration_t waitDuration = new Duration_t();

    // **** Start statistics variables declaration:
    /**
     * Map to collect read statistics per handle.
     */
    private Map<Long, Integer> readMap = new HashMap<Long, Integer>();

    /**
     * Map to collect take statistics per handle.
     */
    private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();

    // **** End statistics variables declaration.
    /**
     * Tracing text when an exception occurs
     */
    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";

    /**
     * Tracing text when samples are fetched
     */
    private static final String THERE_ARE = "There are ";

    /**
     * Tracing text when samples are fetched
     */
    private static final String SAMPLES_MATCH = " samples matching criteria.";

    /**
     * Constructor.
     * 
     * @param aTopic
     *            Topic associated with this topic observers management
     * @param dcpsReader
     *            Instance of the DCPS data reader
     * @param aDomainId
     *            Domain id of this data reader
     * @param aTopicName
     *            Name of the topic
     */
    public com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmCofDataReader(Topic aTopic,
            FPMAlarmDataReader dcpsReader, int aDomainId, String aTopicName)
    {
        this.domainId = aDomainId;
        this.topicName = aTopicName;
        this.reader = dcpsReader;
        this.topic = aTopic;
        this.isExiting = false;
        this.waitDuration.nanosec = 0;
        this.waitDuration.sec = 0;

        // Example: topic name Alarm and domain 12 give Alarm12. This string is also the logger
        // subdomain and the getInstanceIdentifier result.
        this.dataStoreName = topicName + this.domainId;

        // Get the logger with the data store name as subdomain
        logger =
                Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);

        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                "Create a data reader with the dataStoreName "
                        + dataStoreName);

        // With no observer yet, noObserverSet starts true, so callbacks are ignored until the
        // first addObserver.
        updateNoObserverSet();
        // Do not set as listener of DDS event yet to allow
        // the observer synchronisation process
        ddsListenerSet = false;
        topicListenerSet = false;

        // No callback in progress yet
        this.callBackTheadId = 0;

        // get the maximum number of instances from the resource_limits
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        // max_instances is read once here; later QoS changes are not seen by
        // getMaxInstancesNumber.
        this.reader.get_qos(dataReaderQosHolder);
        this.maxInstancesNumber =
                dataReaderQosHolder.value.resource_limits.max_instances;

        // *** Start statistics initialization:
        this.readMap.clear();
        this.takeMap.clear();
        // *** End statistics initialization.

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Close this data reader: disable the DDS notifications and release
     * everything that is necessary from this class.
     * 
     */
    public void close()
    {
        // isExiting is set before observers and handlers are cleared, so the loops in
        // notifyObserver, processAliveData and the synchronisations stop at their next check.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        Logger
                .CDMW_DEBUG_NOALERT(logger,
                        "Going to unregister the calnevel data reader as data reader listener and delete observers.");

        // Shall stop the queue processing in notifyObserver
        this.isExiting = true;
        // First clear the observers
        deleteObservers(); // to do before unsetting DDS listener
        deleteErrorHandlers();
        // The queue is cleared under its own lock because readInstance may be adding to it from
        // another thread.
        this.dataQueueMutex.lock();
        try
        {
            this.dataQueue.clear();
        } finally
        {
            this.dataQueueMutex.unlock();
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        // Holding readMutex makes the listener removal and the nulling of reader wait for any read
        // or take already running under that lock.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        if (this.reader != null)
        {
            // Then unset myself as listener
            if (ddsListenerSet)
            {
                int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value)
                {
                    Logger.CDMW_INFO_NOALERT(logger,
                            "Error while unset CofDataReader as listener of DataReader: "
                                    + returnCodeToString(result));
                }
                // The flag is cleared even when set_listener failed; the failure is only logged.
                ddsListenerSet = false;
            } // Else, DDS event was not set yet anyway...
            this.reader = null;
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
        this.readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

        // *** Start statistics destruction:
        this.readMap.clear();
        this.takeMap.clear();
        // *** End statistics destruction.

        if (null != this.topic)
        {
            // Then unset the listener.
            if (topicListenerSet)
            {
                int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value)
                {
                    Logger.CDMW_INFO_NOALERT(logger,
                            "Error while unset CofDataReader as listener of Topic: "
                                    + returnCodeToString(result));
                }
                // As for the reader, the topic flag is cleared whatever set_listener returned.
                topicListenerSet = false;
            } // Else, DDS event was not set yet anyway...
            this.topic = null;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Notify the data created, updated and deleted.
     * 
     * @param created
     *            Data created
     * @param updated
     *            Data updated
     * @param deleted
     *            Data deleted
     */
    private void notifyObserver(Map<Long, FPMAlarm> created,
            Map<Long, FPMAlarm> updated, List<Long> deleted)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Nothing is sent when all three collections are empty or close has started.
        if (((created.size() > 0) || (updated.size() > 0) || (deleted.size() > 0))
                && !this.isExiting)
        {

            if (logger.isDebugEnabled())
            {
                Logger.CDMW_DEBUG_9(logger, "Notify " + created.size()
                        + " created samples, " + updated.size()
                        + " updated samples and " + deleted.size()
                        + " deleted samples.");
            }

            // Topic observers get the three collections in one call. Instance observers then get
            // one call per handle: all creations, then all updates, then all deletions. Each call
            // is guarded, so an exception from one observer is logged and the rest still run.
            // isExiting is checked before each call, so close stops the notifications midway.
            // Callers in this class hold obsMutex, which keeps both sets unchanged during
            // iteration.
            Iterator<AbstractTopicObserver<FPMAlarm>> topicIter =
                    this.topicObservers.iterator();
            while (topicIter.hasNext() && !this.isExiting)
            {
                try
                {
                    AbstractTopicObserver<FPMAlarm> topicObserver =
                            topicIter.next();

                    topicObserver.onDataUpdate(created, updated, deleted);
                } catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger,
                            "An observer throws an exception: " + e);
                }
            }

            Iterator<AbstractInstanceObserver<FPMAlarm>> instanceIter =
                    this.instanceObservers.iterator();
            while (instanceIter.hasNext() && !this.isExiting)
            {
                AbstractInstanceObserver<FPMAlarm> instanceObserver =
                        instanceIter
                                .next();

                Iterator<Map.Entry<Long, FPMAlarm>> createdIter =
                        created.entrySet().iterator();
                while (createdIter.hasNext() && !this.isExiting)
                {
                    try
                    {
                        Map.Entry<Long, FPMAlarm> entry =
                                createdIter
                                        .next();

                        instanceObserver.onDataUpdate(
                                DataUpdateEvent.CREATION, entry.getKey(),
                                entry.getValue());
                    } catch (Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(logger,
                                "An observer throws an exception: " + e);
                    }
                }

                Iterator<Map.Entry<Long, FPMAlarm>> updatedIter =
                        updated.entrySet().iterator();
                while (updatedIter.hasNext() && !this.isExiting)
                {
                    try
                    {
                        Map.Entry<Long, FPMAlarm> entry =
                                updatedIter
                                        .next();

                        instanceObserver.onDataUpdate(
                                DataUpdateEvent.UPDATE, entry.getKey(),
                                entry.getValue());
                    } catch (Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(logger,
                                "An observer throws an exception: " + e);
                    }
                }

                Iterator<Long> deletedIter = deleted.iterator();
                while (deletedIter.hasNext() && !this.isExiting)
                {
                    try
                    {
                        Long handle = deletedIter.next();

                        instanceObserver.onDataUpdate(
                                DataUpdateEvent.DELETION, handle, null);
                    } catch (Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(logger,
                                "An observer throws an exception: " + e);
                    }
                }
            }
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Get Domain id and topic name.
     * 
     * @return Domain id and topic name
     * 
     */
    @Override
    public String getInstanceIdentifier()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return this.dataStoreName;
    }

    protected String returnCodeToString(int code)
    {
        // Maps the numeric DDS return codes 0 to 11 to their names, for log messages only. Any
        // other value gives UNKNOWN.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code = " + code);
        String result = "";
        switch (code)
        {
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
     * Take the samples of a deleted instance to clean it from the reader.
     * 
     * @param handle
     *            The instance handle
     * @return 0 on success, 1 if the take failed
     */
    protected int takeInstance(long handle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_NO_DATA.value;
        int retCode = DDS.RETCODE_OK.value;

        // During close nothing is taken and 0 is returned, so callers go on until their own
        // isExiting check.
        if (this.isExiting)
        {
            return retCode;
        }

        FPMAlarmSeqHolder dataSeq = new FPMAlarmSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try
        {
            // MaxSamples: LENGTH_UNLIMITED
            // sample_states: READ_SAMPLE_STATE
            // view_states: ANY_VIEW_STATE
            // instance_states: NOT_ALIVE_DISPOSED_INSTANCE_STATE

            result =
                    this.reader.take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value,
                            handle, DDS.READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

            // Any result other than OK, NO_DATA included, returns 1, and synchronizeFirstObserver
            // then ends its loop.
            if (result != DDS.RETCODE_OK.value)
            {
                retCode = DDS.RETCODE_ERROR.value;

                String MESSAGE =
                        "take_instance failed with code "
                                + returnCodeToString(result)
                                + ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);

            } else
            {
                retCode = DDS.RETCODE_OK.value;
                if ((dataSeq.value != null) && (dataSeq.value.length > 0))
                {
                    this.reader.return_loan(dataSeq, infoSeq);
                }
            }
        } catch (Throwable e)
        {
            if ((dataSeq.value != null) && (dataSeq.value.length > 0))
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            // Exceptions are wrapped and rethrown to the synchronisation that called this method.
            String message = com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmCofDataReader.UNEXPECTED_EXCEPTION
                        + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }

        return retCode;
    }

    /**
     * Synchronize the new observers. Sets this reader as DDS listener if not
     * done yet, then reads the existing data and notifies it to the new
     * observer as creation (if there is no other observer set) or
     * creation/update/deletion events (if there are already observer(s)).
     * knownHandles map is also updated.
     * 
     * @param topicObserver
     *            The topic observer to synchronize.
     * @param instanceObserver
     *            The instance observer to synchronize.
     */
    protected void synchronize(
            AbstractTopicObserver<FPMAlarm> topicObserver,
            AbstractInstanceObserver<FPMAlarm> instanceObserver)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int status = 0;

        // The topic listener is installed once, then the reader listener, then the existing data
        // is read. addObserver holds obsMutex meanwhile, so a DATA_AVAILABLE callback arriving now
        // waits in on_data_available until the new observer is in place.
        if (!this.topicListenerSet)
        {
            Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");

            status = this.topic.get_status_changes();

            // ALL_DATA_DISPOSED_TOPIC_STATUS
            if ((DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value & status) != 0)
            {
                AllDataDisposedTopicStatusHolder statusHolder =
                        new AllDataDisposedTopicStatusHolder();
                // get the AllDataDisposedTopicStatus and notify the entity.
                this.topic.get_all_data_disposed_topic_status(statusHolder);

                Logger.CDMW_DEBUG_9(logger,
                        "AllDataDisposedTopicStatus: "
                                + statusHolder.value.total_count);

                // Send notification without the observer lock
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
                // on_all_data_disposed takes obsMutex itself while the caller holds it, so the
                // lock is released around this call and taken back afterwards. Another thread can
                // change the observer sets in this window.
                this.obsMutex.unlock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");

                on_all_data_disposed(topic);

                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
                this.obsMutex.lock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
            }

            // ALL_DATA_DISPOSED_TOPIC_STATUS | DATA_AVAILABLE_STATUS
            int result = this.topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
            // On failure the exception reaches addObserver, which then does not
            // register the observer.
            if (result != DDS.RETCODE_OK.value)
            {
                String message =
                        "An exception has occurred while setting DDS listener: "
                                + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);

                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);

                // Really throw exception in case of set listener failure
                throw e;
            }
            this.topicListenerSet = true;

        }

        // Start to receive data after DDS listener set up
        if (!this.ddsListenerSet)
        {
            Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");

            // DATA_AVAILABLE_STATUS
            int result = this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value)
            {
                String message =
                        "An exception has occurred while setting DDS listener: "
                                + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);

                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);

                // Really throw exception in case of set listener failure
                throw e;
            }
            this.ddsListenerSet = true;
        }

        // noObserverSet still describes the observers present before this one, because addObserver
        // updates it only after synchronize returns.
        if (noObserverSet)
        {
            synchronizeFirstObserver(topicObserver, instanceObserver);
        } else
        {
            synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }
        Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,
                "New observer synchronisation ok");

    }

    /**
     * Synchronize the new observers but when there is no other observer set.
     * 
     * @param topicObserver
     *            The topic observer to synchronize.
     * @param instanceObserver
     *            The instance observer to synchronize.
     */
    protected void synchronizeFirstObserver(
            AbstractTopicObserver<FPMAlarm> topicObserver,
            AbstractInstanceObserver<FPMAlarm> instanceObserver)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Max events to return on the callback
        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        long sHandle = 0;
        boolean continueLoop = true;

        boolean nextSampleAvailable = true;
        FPMAlarm sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_OK.value;
        int i = 0;
        int sampleSize = DDS.LENGTH_UNLIMITED.value;

        // Initialize containers of notified data
        Map<Long, FPMAlarm> createdNewObs = new TreeMap<Long, FPMAlarm>();
        Map<Long, FPMAlarm> updatedNewObs = new TreeMap<Long, FPMAlarm>();
        List<Long> deletedNewObs = new ArrayList<Long>();
        // Handles met without valid data in this pass
        Set<Long> invalidHandles = new HashSet<Long>();

        FPMAlarmSeqHolder dataSeq = new FPMAlarmSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        // readMutex stays held for the whole synchronisation, observer calls included, and is
        // released in the finally below.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

        try
        {
            // Reset the any previous knownHandles assigned.
            this.knownHandles.clear();
            this.dataQueueMutex.lock();
            try
            {
                this.dataQueue.clear();
            } finally
            {
                this.dataQueueMutex.unlock();
            }

            // Mark this thread as callback thread: readInstance refuses
            // calls from it.
            this.callBackTheadId = Thread.currentThread().getId();

            Logger.CDMW_DEBUG_NOALERT(logger,
                    "com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmCofDataReader synchronize a new observer (when there is no observer set).");

            // read leaves the samples in the reader, so a later call can hand back samples already
            // seen in this pass. The loop ends on NO_DATA, or once a slice contains a handle
            // already recorded, or already met without valid data, in this pass. Disposed instances are taken as they are met, so they
            // do not come back. knownHandles was cleared just above, so a handle counts as known
            // only if seen in this pass.
            while (nextSampleAvailable && continueLoop)
            {
                // MaxSamples: sampleSize
                // sample_states: ANY_SAMPLE_STATE
                // view_states: ANY_VIEW_STATE
                // instance_states: ANY_INSTANCE_STATE

                Logger.CDMW_DEBUG_9(
                        logger,
                        new Object[] {"Read samples(",
                                Integer.valueOf(sampleSize),
                                "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."});

                if (this.isExiting)
                {
                    return;
                }
                result =
                        this.reader.read(dataSeq, infoSeq, sampleSize,
                                DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);

                if (result == DDS.RETCODE_OK.value)
                {
                    if ((dataSeq != null) && (dataSeq.value != null)
                            && (dataSeq.value.length > 0))
                    {
                        Logger
                                .CDMW_DEBUG_9(
                                        logger,
                                        new Object[] {THERE_ARE,
                                                Integer.valueOf(dataSeq.value.length),
                                                SAMPLES_MATCH});

                        for (i = 0; i < dataSeq.value.length; i++)
                        {
                            if (logger
                                    .isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
                            {
                                CommonDefs.COMW_PERFO_DEBUG_DEV(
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
                            // The knownHandles.put below returns null for a handle not yet seen in
                            // this pass, and that marks a creation. A non-null return means the
                            // read has come back to seen samples. The loop then stops after this
                            // slice, and if that sample is NOT_READ it is handed over as an
                            // update.
                            sHandle = infoSeq.value[i].instance_handle;
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            // Ensure the data is up-to-date (not a history
                            // sample):
                            if (0 == info.sample_rank)
                            {
                                // Not NOT_ALIVE_DISPOSED_INSTANCE_STATE:
                                if (DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value != info.instance_state)
                                {
                                    // Ensure the data is valid data:
                                    if (info.valid_data)
                                    {
                                        // Update known handles java map
                                        // disposed_generation_count:
                                        // if it was unknown before, it is a
                                        // creation.
                                        if (null == this.knownHandles.put(
                                                sHandle,
                                                Integer.valueOf(info.disposed_generation_count)))
                                        {
                                            Logger
                                                    .CDMW_DEBUG_NOALERT(
                                                            logger,
                                                            new Object[] {"Sample with handle ",
                                                                    Long.valueOf(sHandle),
                                                                    " has its disposed_generation_count attribute equals to ",
                                                                    Integer.valueOf(info.disposed_generation_count)});
                                            // ... it means it was not known
                                            Logger
                                                    .CDMW_DEBUG_9(
                                                            logger,
                                                            new Object[] {"Sample with handle ",
                                                                    Long.valueOf(sHandle),
                                                                    " is alive: notify new obs about creation."});

                                            // Timestamp
                                            if (logger
                                                    .isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                                            {
                                                // Check if the value is already
                                                // present in the map.
                                                if (!this.readMap
                                                        .containsKey(sHandle))
                                                {
                                                    // Counters are kept only while PERFO_DEBUG_RDI
                                                    // logging is on. The first read of a handle sets
                                                    // read to 1 and take to 0.
                                                    this.readMap
                                                            .put(sHandle, 1);
                                                    this.takeMap.put(sHandle, 0);
                                                } else
                                                {
                                                    int counter =
                                                            this.readMap
                                                                    .get(sHandle);
                                                    this.readMap
                                                            .put(sHandle,
                                                                    counter + 1);
                                                }
                                                String functionName = "read synchronizeFirstObserver";
                                                logStat(functionName,
                                                        sHandle,
                                                        info.source_timestamp);
                                            }

                                            createdNewObs.put(sHandle, sample);
                                            dataNb++;
                                        } else
                                        { // Value is already known!
                                            // End this observer synchronisation
                                            // loop, the update processing shall
                                            // be done in notification
                                            // callbacks...
                                            continueLoop = false;

                                            // NOT_READ_SAMPLE_STATE
                                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                            {
                                                Logger
                                                        .CDMW_DEBUG_9(
                                                                logger,
                                                                new Object[] {"Sample with handle ",
                                                                        Long.valueOf(sHandle),
                                                                        " is alive: notify new obs about update."});

                                                // Timestamp
                                                if (logger
                                                        .isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                                                {
                                                    // Check if the value is already
                                                    // present in the map.
                                                    if (!this.readMap
                                                            .containsKey(sHandle))
                                                    {
                                                        this.readMap.put(
                                                                sHandle, 1);
                                                        this.takeMap.put(
                                                                sHandle, 0);
                                                    } else
                                                    {
                                                        int counter =
                                                                this.readMap
                                                                        .get(sHandle);
                                                        this.readMap
                                                                .put(
                                                                        sHandle,
                                                                        counter + 1);
                                                    }
                                                    String functionName = "read synchronizeFirstObserver";
                                                    logStat(
                                                            functionName,
                                                            sHandle,
                                                            info.source_timestamp);
                                                }

                                                updatedNewObs.put(sHandle,
                                                        sample);
                                            }
                                        }
                                    } else if (!invalidHandles.add(Long
                                            .valueOf(sHandle)))
                                    {
                                        // Already met without valid data: the
                                        // read came back round, end the loop.
                                        continueLoop = false;
                                    }
                                } else
                                {
                                    // At the creation of this new observer we
                                    // have to clean the data that is not needed
                                    // anymore (deleted). So take the sample
                                    // (already deleted) to clean the topic.
                                    Logger
                                            .CDMW_DEBUG_9(
                                                    logger,
                                                    new Object[] {"Sample with handle ",
                                                            Long.valueOf(sHandle),
                                                            " is deleted. Take it to clean topic for next read."});
                                    int retCodeTake = takeInstance(sHandle);
                                    if (DDS.RETCODE_ERROR.value == retCodeTake)
                                    {
                                        // Some unexpected DDS event occured
                                        // since this read: stop this loop.
                                        continueLoop = false;
                                    }

                                    // Notify the deletion of a known handle.
                                    if (null != this.knownHandles
                                            .remove(Long.valueOf(sHandle)))
                                    {
                                        // A deletion is reported when the handle was recorded
                                        // earlier in this pass. A disposed instance not recorded
                                        // is taken silently.
                                        deletedNewObs.add(Long
                                                .valueOf(sHandle));
                                    }

                                }

                            } else
                            {
                                // Ignore the history data, not supported
                                String MESSAGE =
                                        "A sample with handle "
                                                + sHandle
                                                + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            }

                        }

                        // Release returned samples
                        if (dataSeq.value.length > 0)
                        {
                            // The loan is returned before any observer call of this slice.
                            this.reader.return_loan(dataSeq, infoSeq);
                        }

                        // Notify by blocks of MAX_DATA_NUMBER created samples
                        if (MAX_DATA_NUMBER <= dataNb)
                        {
                            // Only creations count toward MAX_DATA_NUMBER, and a slice holds the
                            // whole reader, so a block goes out after the first read.
                            // createdNewObs is cleared right after the call, so an observer that
                            // keeps the map sees it emptied.
                            if (topicObserver != null)
                            {
                                try
                                {
                                    // Notify immediately
                                    topicObserver.onDataUpdate(createdNewObs,
                                            new TreeMap<Long, FPMAlarm>(),
                                            new ArrayList<Long>());

                                } catch (Throwable e)
                                {
                                    Logger.CDMW_INFO_NOALERT(logger,
                                            "An observer throws an exception:"
                                                    + e);
                                }

                            } else if (instanceObserver != null)
                            {
                                Iterator<Map.Entry<Long, FPMAlarm>> createdIter =
                                        createdNewObs.entrySet().iterator();
                                while (createdIter.hasNext())
                                {
                                    try
                                    {
                                        Map.Entry<Long, FPMAlarm> entry =
                                                createdIter
                                                        .next();

                                        instanceObserver.onDataUpdate(
                                                DataUpdateEvent.CREATION,
                                                entry.getKey(), entry
                                                        .getValue());
                                    } catch (Throwable e)
                                    {
                                        Logger.CDMW_INFO_NOALERT(logger,
                                                "An observer throws an exception:"
                                                        + e);
                                    }
                                }
                            }

                            // Clear lists for next notification
                            createdNewObs.clear();
                            dataNb = 0;
                        } // Else continue recall to get more samples
                    }

                } else if (result == DDS.RETCODE_NO_DATA.value)
                {
                    Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.");
                    // Quit the external while loop... as the reader queue
                    // is empty.
                    nextSampleAvailable = false;

                } else
                {
                    String message =
                            "An exception has occured while reading: "
                                    + returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);

                    Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);

                    throw e;
                }
            }

            // Remaining creations go out first, then updates and deletions in a second call. A
            // topic observer always gets both calls, even with empty maps. addObserver passes
            // exactly one of the two observers as non-null.
            if (topicObserver != null)
            {
                try
                {
                    // Notify immediately
                    topicObserver.onDataUpdate(createdNewObs,
                            new TreeMap<Long, FPMAlarm>(), new ArrayList<Long>());

                } catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger,
                            "An observer throws an exception: " + e);
                }

                try
                {
                    // Notify immediately
                    topicObserver.onDataUpdate(new TreeMap<Long, FPMAlarm>(),
                            updatedNewObs, deletedNewObs);

                } catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger,
                            "An observer throws an exception:" + e);
                }

            } else if (instanceObserver != null)
            {
                Iterator<Map.Entry<Long, FPMAlarm>> createdIter =
                        createdNewObs.entrySet().iterator();

                while (createdIter.hasNext())
                {
                    try
                    {
                        Map.Entry<Long, FPMAlarm> entry =
                                createdIter
                                        .next();

                        instanceObserver.onDataUpdate(
                                DataUpdateEvent.CREATION, entry.getKey(),
                                entry.getValue());
                    } catch (Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(logger,
                                "An observer throws an exception: " + e);
                    }
                }

                Iterator<Map.Entry<Long, FPMAlarm>> updatedIter =
                        updatedNewObs.entrySet().iterator();

                while (updatedIter.hasNext())
                {
                    try
                    {
                        Map.Entry<Long, FPMAlarm> entry =
                                updatedIter
                                        .next();

                        instanceObserver.onDataUpdate(
                                DataUpdateEvent.UPDATE, entry.getKey(),
                                entry.getValue());
                    } catch (Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(logger,
                                "An observer throws an exception: " + e);
                    }
                }

                Iterator<Long> deletedIter = deletedNewObs.iterator();

                while (deletedIter.hasNext())
                {
                    try
                    {
                        Long dHandle = deletedIter.next();

                        instanceObserver.onDataUpdate(
                                DataUpdateEvent.DELETION, dHandle, null);
                    } catch (Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(logger,
                                "An observer throws an exception: " + e);
                    }
                }
            }

        } catch (DataReaderException e)
        {
            // DataReaderException passes through unchanged, once the loan is returned if one is
            // held. Anything else returns the loan if one is held and is wrapped.
            if ((dataSeq != null) && (dataSeq.value != null)
                    && (dataSeq.value.length > 0))
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e;

        } catch (Throwable e)
        {
            if ((dataSeq != null) && (dataSeq.value != null)
                    && (dataSeq.value.length > 0))
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;

        } finally
        {
            // Reset usual value: no callback in progress
            this.callBackTheadId = 0;

            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }
    }

    /**
     * Synchronize the new observers but when there is at least one other
     * observer set.
     * 
     * @param topicObserver
     *            The topic observer to synchronize.
     * @param instanceObserver
     *            The instance observer to synchronize.
     */
    protected void synchronizeNotFirstObserver(
            AbstractTopicObserver<FPMAlarm> topicObserver,
            AbstractInstanceObserver<FPMAlarm> instanceObserver)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Max events to return on the callback
        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        FPMAlarm sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_NO_DATA.value;
        int i = 0;

        // Initialize containers of notified data
        Map<Long, FPMAlarm> createdNewObs = new TreeMap<Long, FPMAlarm>();
        Map<Long, FPMAlarm> createdOthersObs = new TreeMap<Long, FPMAlarm>();
        Map<Long, FPMAlarm> updatedOthersObs = new TreeMap<Long, FPMAlarm>();
        List<Long> deletedOthersObs = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>();

        // Process the local queue with a lock on it,
        // so in mutex with on_data_available
        processAliveData(dataQueue, true);

        // Mark this thread as callback thread: readInstance refuses calls
        // from it.
        this.callBackTheadId = Thread.currentThread().getId();

        FPMAlarmSeqHolder dataSeq = new FPMAlarmSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger,
                    "com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmCofDataReader synchronize a new observer (when there is at least one other observer set).");

            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

            // Copy the knownHandles set
            Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
            // Iterating over a copy lets the loop remove disposed handles from knownHandles
            // without disturbing the iteration. readMutex is held only while copying.
            tmpSet.putAll(this.knownHandles);

            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

            // Read the samples of each known handle: read is used because
            // take must be reserved to take or close method to avoid impact
            // on user processing.
            int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;
            for (Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet())
            {
                // Ensure to exit the loop if close in progress
                if (isExiting)
                {
                    // Returning here drops the batches still pending.
                    return;
                }
                long handle = entryHandles.getKey().longValue();
                int disposedGenerationCount = entryHandles.getValue();
                knownHandlesCounter++;

                // MaxSamples: LENGTH_UNLIMITED
                // sample_states: ANY_SAMPLE_STATE
                // view_states: ANY_VIEW_STATE
                // instance_states: ANY_INSTANCE_STATE

                Logger
                        .CDMW_DEBUG_9(
                                logger,
                                new Object[] {
                                        "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
                                        "knownHandle=", Long.valueOf(handle)});

                // LENGTH_UNLIMITED (-1) returns every sample of the instance in one call, so one
                // handle is never split across two notifications. It also lets MAX_DATA_NUMBER be
                // checked only between handles.
                result =
                        this.reader
                                .read_instance(
                                        dataSeq,
                                        infoSeq,
                                        DDS.LENGTH_UNLIMITED.value,
                                        handle,
                                        DDS.ANY_SAMPLE_STATE.value,
                                        DDS.ANY_VIEW_STATE.value,
                                        DDS.ANY_INSTANCE_STATE.value);

                if (result == DDS.RETCODE_OK.value)
                {
                    // For each returned sample
                    if ((dataSeq != null) && (dataSeq.value != null)
                            && (dataSeq.value.length > 0))
                    {
                        Logger
                                .CDMW_DEBUG_9(
                                        logger,
                                        new Object[] {THERE_ARE,
                                                Integer.valueOf(dataSeq.value.length),
                                                SAMPLES_MATCH});

                        for (i = 0; i < dataSeq.value.length; i++)
                        {
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            // Ensure the data is up-to-date (not a history
                            // sample):
                            if (0 == info.sample_rank)
                            {
                                // NOT_READ_SAMPLE_STATE
                                if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                {
                                    // Same rule as in processAliveData: a second NOT_READ sample
                                    // for a handle already in the batch flushes the batch first,
                                    // so the maps do not overwrite an earlier event.
                                    if (!handles.add(handle))
                                    {
                                        // This second sample with the same
                                        // handle will be notified as update or
                                        // delete, so perform this notification
                                        // now...
                                        Logger
                                                .CDMW_DEBUG_9(
                                                        logger,
                                                        new Object[] {"Second sample with handle ",
                                                                Long.valueOf(handle),
                                                                ", notify before check this second sample."});

                                        // Batched events go to the observers already registered.
                                        // The new one is added to the set only after synchronize
                                        // returns, so it never receives these.
                                        notifyObserver(createdOthersObs,
                                                updatedOthersObs,
                                                deletedOthersObs);

                                        // Clear lists for next notification
                                        createdOthersObs.clear();
                                        updatedOthersObs.clear();
                                        deletedOthersObs.clear();

                                        // Init the list with this handle.
                                        handles.clear();
                                        handles.add(handle);
                                    }
                                }

                                // NOT_ALIVE_DISPOSED_INSTANCE_STATE
                                if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
                                {
                                    Logger
                                            .CDMW_DEBUG_9(
                                                    logger,
                                                    new Object[] {"A sample with handle ",
                                                            Long.valueOf(handle),
                                                            " is deleted: notify other observers."});

                                    // The deletion goes to the existing observers only. The
                                    // instance is also dropped from knownHandles and taken out of
                                    // the reader.
                                    deletedOthersObs.add(Long.valueOf(handle));

                                    this.knownHandles.remove(Long
                                            .valueOf(handle));

                                    // At the creation of this new observer we
                                    // have to clean the data that is not needed
                                    // anymore (deleted). So take the sample
                                    // (already deleted) to clean the topic.
                                    int retCodeTake = takeInstance(handle);
                                    if (DDS.RETCODE_ERROR.value == retCodeTake)
                                    {
                                        Logger
                                                .CDMW_DEBUG_9(
                                                        logger,
                                                        new Object[] {"Unable to take the sample with handle ",
                                                                Long.valueOf(handle)});
                                    }

                                } else if (info.valid_data)
                                { // and alive!
                                    // Every valid alive sample is a creation for the new observer,
                                    // whatever its sample state. A later sample of the same handle
                                    // replaces the earlier one in the map, so the new observer
                                    // gets the last one.
                                    createdNewObs.put(handle, sample);
                                    dataNb++;

                                    // And notify others if the sample state
                                    // is 'not read'
                                    if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                    {

                                        // Existing observers are told only about NOT_READ samples.
                                        // The generation test below is the same as in
                                        // processAliveData, but against the count stored in the
                                        // copy.
                                        boolean isOnline =
                                                CommonDefs.isOnlineHost();

                                        // NEW_VIEW_STATE with an increased
                                        // disposed generation count: a
                                        // dispose has been missed.
                                        if ((info.view_state == DDS.NEW_VIEW_STATE.value)
                                                && (0 < (info.disposed_generation_count - disposedGenerationCount))
                                                && isOnline)
                                        {
                                            String message =
                                                    "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
                                                            + info.disposed_generation_count
                                                            + " disposedGenerationCount = "
                                                            + disposedGenerationCount;
                                            Logger.CDMW_DEBUG_NOALERT(logger,
                                                    message);

                                            Logger
                                                    .CDMW_DEBUG_1_NOALERT(
                                                            logger,
                                                            new Object[] {"A sample with handle ",
                                                                    handle,
                                                                    " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});

                                            // First simulate a deletion...

                                            deletedOthersObs.add(Long
                                                    .valueOf(handle));

                                            // Send notification without lock
                                            notifyObserver(createdOthersObs,
                                                    updatedOthersObs,
                                                    deletedOthersObs);

                                            // Clear lists for next notification
                                            createdOthersObs.clear();
                                            updatedOthersObs.clear();
                                            deletedOthersObs.clear();

                                            // Init the list with this handle.
                                            handles.clear();
                                            handles.add(handle);

                                            Logger
                                                    .CDMW_DEBUG_9(
                                                            logger,
                                                            new Object[] {"A sample with handle ",
                                                                    Long.valueOf(handle),
                                                                    " is created: synchronise new obs and notify other observers."});

                                            // ... and then to simulate a
                                            // creation...
                                            createdOthersObs.put(handle, sample);
                                            this.knownHandles.put(handle,
                                                    Integer.valueOf(info.disposed_generation_count));

                                        } else
                                        {

                                            String message =
                                                    "Normal Case Values: isOnlineHost = "
                                                            + isOnline
                                                            + " info.disposed_generation_count = "
                                                            + info.disposed_generation_count
                                                            + " disposedGenerationCount = "
                                                            + disposedGenerationCount;
                                            Logger.CDMW_DEBUG_NOALERT(logger,
                                                    message);

                                            Logger
                                                    .CDMW_DEBUG_9(
                                                            logger,
                                                            new Object[] {"A sample with handle ",
                                                                    Long.valueOf(handle),
                                                                    " is updated: synchronise new obs and notify other observers."});

                                            updatedOthersObs.put(handle, sample);
                                        }
                                    }
                                } else
                                { // Not valid data...
                                    Logger
                                            .CDMW_INFO_NOALERT(
                                                    logger,
                                                    "A sample with handle "
                                                            + handle
                                                            + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                                }

                            } else
                            {
                                // Ignore the history data, not supported
                                String MESSAGE =
                                        "A sample with handle "
                                                + handle
                                                + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            }

                        }

                    }

                } else
                {
                    // Any other result is treated as no data.
                    Logger.CDMW_DEBUG_NOALERT(logger,
                            "A sample with handle " + handle + " is unreadable.");
                }

                if ((dataSeq != null) && (dataSeq.value != null)
                        && (dataSeq.value.length > 0))
                {
                    // Release returned samples
                    this.reader.return_loan(dataSeq, infoSeq);
                }

                // A handle is notified in full or never notified, so
                // MAX_DATA_NUMBER is only checked between handles.
                // Notify when it is reached or on the last known handle.
                if ((MAX_DATA_NUMBER <= dataNb)
                        || (knownHandlesSize == knownHandlesCounter))
                {

                    // Send notification without lock
                    notifyObserver(createdOthersObs, updatedOthersObs,
                            deletedOthersObs);

                    // The new observer's creations are sent after the batch for the others.
                    // createdNewObs is cleared below, right after the call.
                    if (topicObserver != null)
                    {
                        try
                        {
                            // Notify immediately
                            topicObserver.onDataUpdate(createdNewObs,
                                    new TreeMap<Long, FPMAlarm>(),
                                    new ArrayList<Long>());

                        } catch (Throwable e)
                        {
                            Logger.CDMW_INFO_NOALERT(logger,
                                    "An observer throws an exception: " + e);
                        }

                    } else if (instanceObserver != null)
                    {
                        Iterator<Map.Entry<Long, FPMAlarm>> createdIter =
                                createdNewObs.entrySet().iterator();

                        while (createdIter.hasNext())
                        {
                            try
                            {
                                Map.Entry<Long, FPMAlarm> entry =
                                        createdIter
                                                .next();

                                instanceObserver.onDataUpdate(
                                        DataUpdateEvent.CREATION,
                                        entry.getKey(), entry.getValue());
                            } catch (Throwable e)
                            {
                                Logger.CDMW_INFO_NOALERT(logger,
                                        "An observer throws an exception: " + e);
                            }
                        }
                    }

                    // Clear lists for next notification
                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear();
                    createdNewObs.clear();
                    dataNb = 0;

                }
            } // Read next known handle

        } catch (DataReaderException e)
        {
            if ((dataSeq != null) && (dataSeq.value != null)
                    && (dataSeq.value.length > 0))
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e;

        } catch (Throwable e)
        {
            if ((dataSeq != null) && (dataSeq.value != null)
                    && (dataSeq.value.length > 0))
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;

        } finally
        {
            // Reset usual value: no callback in progress
            this.callBackTheadId = 0;
        }
    }

    /**
     * Read an instance of data.
     * 
     * @param handle
     *            The handle of the instance associated to the data.
     * 
     * @return Last returned data for this instance.
     */
    @Override
    public FPMAlarm readInstance(Long handle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        Logger.CDMW_DEBUG_9(logger,
                new Object[] {"Try to read instance with handle ", handle});

        FPMAlarmSeqHolder dataSeq = new FPMAlarmSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        // Container of data
        FPMAlarm latestSample = null;

        // readInstance is not allowed in a callback of this
        // CofDataReader.
        if (Thread.currentThread().getId() == this.callBackTheadId)
        {
            // callBackTheadId holds the thread that is running a synchronisation or a slice,
            // so an observer called back on that thread gets this exception instead of a read,
            // before readMutex that a synchronisation still holds.
            // 0 means none, and Java thread ids are positive, so 0 matches no thread.
            String ERROR =
                    "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.";
            DataReaderException ex = new DataReaderException(ERROR);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        // readMutex serialises this read with the reads and takes done by the synchronisations and
        // by each slice.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        try
        {

            if (this.isExiting)
            {
                return null;
            }

            // Try to find a live sample for this instance handle
            // MaxSamples: LENGTH UNLIMITED
            // sample_states: ANY_SAMPLE_STATE
            // view_states: ANY_VIEW_STATE
            // instance_states: ALIVE_INSTANCE_STATE |
            // NOT_ALIVE_NO_WRITERS_INSTANCE_STATE

            Logger
                    .CDMW_DEBUG_9(
                            logger,
                            new Object[] {"Read DDS instances: LENGTH_UNLIMITED, handle ",
                                    handle,
                                    ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"});

            int result =
                    this.reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value,
                            handle, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

            if (result == DDS.RETCODE_OK.value)
            {
                if ((dataSeq != null) && (dataSeq.value != null)
                        && (dataSeq.value.length > 0))
                {
                    Logger
                            .CDMW_DEBUG_9(
                                    logger,
                                    new Object[] {THERE_ARE,
                                            Integer.valueOf(dataSeq.value.length),
                                            SAMPLES_MATCH});

                    FPMAlarm sample = null;
                    SampleInfo info = null;

                    for (int i = 0; i < dataSeq.value.length; i++)
                    {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];

                        // Ensure the data is up-to-date (not a history sample):
                        if (0 == info.sample_rank)
                        {
                            // NOT_READ_SAMPLE_STATE
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                            {
                                // Simulate a data arrived in queue
                                this.dataQueueMutex.lock();
                                try
                                {
                                    // readInstance (1652) reads this sample, so it stops being
                                    // NOT_READ. The NOT_READ read in on_data_available_by_slice
                                    // will then no longer return it. Queuing it here lets
                                    // processAliveData still report it to the observers on the
                                    // next callback or observer synchronisation. Invalid samples
                                    // are queued too, with null data; processAliveData logs and
                                    // drops them.
                                    if (info.valid_data)
                                    {
                                        // It is NOT_READ, so it has to be
                                        // processed
                                        // in the next callback
                                        SampleData pair =
                                                new SampleData(info, sample);
                                        this.dataQueue.addLast(pair);

                                    } else
                                    {
                                        // It is NOT_READ, so it has to be
                                        // processed
                                        // in the next callback
                                        SampleData pair =
                                                new SampleData(info, null);
                                        this.dataQueue.addLast(pair);
                                    }
                                } finally
                                {
                                    this.dataQueueMutex.unlock();
                                }
                            }
                            // Save the latest data if VALID
                            if (info.valid_data)
                            {
                                // The last valid sample in sequence order is kept. The result
                                // stays null when no sample is valid, and also for BAD_PARAMETER
                                // and NO_DATA.
                                latestSample = sample;
                            }
                        } else
                        {
                            // Ignore the history data, not supported
                            String MESSAGE =
                                    "A sample with handle "
                                            + handle
                                            + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                        }
                    }
                    if (dataSeq.value.length > 0)
                    {
                        // Release returned samples
                        this.reader.return_loan(dataSeq, infoSeq);
                    }
                }

            } else if (result == DDS.RETCODE_BAD_PARAMETER.value)
            {
                // BAD_PARAMETER: this means there is no sample...
                latestSample = null;

            } else if (result == DDS.RETCODE_NO_DATA.value)
            {
                // NO_DATA: keep latestSample with NULL value

            } else
            {
                String message =
                        "An error has occured while reading: "
                                + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);

                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);

                throw e;
            }

        } catch (DataReaderException e)
        {
            throw e;

        } catch (Throwable e)
        {
            if ((dataSeq != null) && (dataSeq.value != null)
                    && (dataSeq.value.length > 0))
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            String message =
                    "In read_instance with handle " + handle
                            + ", unexpected exception caught: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;

        } finally
        {
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");
        return latestSample;
    }

    /**
     * Process the non deleted data received in the local queue or just put
     * after a read through the
     * DDS reader.
     * 
     * @param aDataQueue
     *            local queue content to treat
     * @param mutexLockNeeded
     *            indicates wether or not a lock on the local data queue is
     *            needed.
     */
    private void processAliveData(LinkedList<SampleData> aDataQueue,
            boolean mutexLockNeeded)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Initialize containers of notified data
        Map<Long, FPMAlarm> created = new TreeMap<Long, FPMAlarm>();
        Map<Long, FPMAlarm> updated = new TreeMap<Long, FPMAlarm>();
        List<Long> deleted = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>();

        if (mutexLockNeeded)
        {
            this.dataQueueMutex.lock();
        }
        // A try with finally to ensure unlocking
        try
        {
            // Samples are removed one at a time. When close starts, the rest stay in the queue and
            // close clears it.
            while ((!aDataQueue.isEmpty()) && !this.isExiting)
            {
                SampleData pair = aDataQueue.removeFirst();
                SampleInfo info = pair.info;
                FPMAlarm data = pair.data;

                Long handle = Long.valueOf(info.instance_handle);

                if ((info.sample_rank == 0))
                { // If the data is up-to-date
                    // as history data is not
                    // supported
                    if (!info.valid_data)
                    {
                        String MESSAGE =
                                "A sample with handle "
                                        + handle
                                        + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                        Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    } else
                    {
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                        {
                            // Check if the value is already present in the
                            // map.
                            if (!this.readMap.containsKey(handle))
                            {
                                this.readMap.put(handle, 1);
                                this.takeMap.put(handle, 0);
                            } else
                            {
                                int counter = this.readMap.get(handle);
                                this.readMap.put(handle, counter + 1);
                            }
                            String functionName = "read processAliveData";
                            logStat(functionName, handle,
                                    info.source_timestamp);
                        }

                        // The pending maps hold one entry per handle, so a second sample for a
                        // handle already in this batch would overwrite the first one. The batch
                        // built so far is sent first, which keeps every event of one instance in
                        // arrival order. Example: two samples for handle 7 in one queue give two
                        // notifications rather than one.
                        if (!handles.add(handle))
                        {
                            // This second sample with the same handle will be
                            // notified as update or delete, so perform this
                            // notification now...
                            if (mutexLockNeeded)
                            {
                                this.dataQueueMutex.unlock();
                            }
                            // The queue lock is released while observers run, so readInstance on
                            // another thread can still append to the shared queue. The lock is
                            // taken back before the loop looks at the queue again. With a local
                            // queue (mutexLockNeeded false) no lock is involved at all.
                            try
                            {
                                // Send notification without lock
                                notifyObserver(created, updated, deleted);
                            } finally
                            {
                                if (mutexLockNeeded)
                                {
                                    this.dataQueueMutex.lock();
                                }
                            }
                            created.clear();
                            updated.clear();
                            deleted.clear();
                            // Init the list with this handle.
                            handles.clear();
                            handles.add(handle);
                        }

                        // NEW_VIEW_STATE
                        if ((info.view_state == DDS.NEW_VIEW_STATE.value))

                        {
                            if (this.knownHandles.containsKey(handle))
                            {
                                Logger
                                        .CDMW_DEBUG_NOALERT(
                                                logger,
                                                new Object[] {"For handle ",
                                                        handle,
                                                        ", NEW disposed_generation_count=",
                                                        Integer.valueOf(info.disposed_generation_count),
                                                        ", OLD disposed_generation_count=",
                                                        this.knownHandles.get(handle)});

                                // A create protocol is simulated only when
                                // disposed_generation_count increases.
                                boolean isOnline =
                                        CommonDefs.isOnlineHost();

                                // A NEW view state on a known handle with a larger
                                // disposed_generation_count means the instance was disposed and
                                // written again between two passes. Example: stored count 3,
                                // sample count 4, difference 1 > 0. On an online host the
                                // observers then get a deletion followed by a creation. On an
                                // offline host, or when the count did not grow, the sample is
                                // reported as an update.
                                if ((0 < (info.disposed_generation_count - this.knownHandles
                                        .get(handle).intValue()))
                                        && isOnline)
                                {
                                    String message =
                                            "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
                                                    + info.disposed_generation_count
                                                    + " this.knownHandles.get(handle) = "
                                                    + this.knownHandles
                                                            .get(handle);
                                    Logger.CDMW_DEBUG_NOALERT(logger, message);

                                    Logger
                                            .CDMW_DEBUG_1_NOALERT(logger,
                                                                  new Object[] {"A sample with handle ",
                                                                          handle,
                                                                          " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});
                                    // First simulate a deletion
                                    deleted.add(handle);
                                    // The handle is dropped here and stored again with the new
                                    // count after the simulated deletion is sent. In the example
                                    // the next comparison starts from 4.
                                    this.knownHandles.remove(handle);

                                    if (mutexLockNeeded)
                                    {
                                        this.dataQueueMutex.unlock();
                                    }
                                    try
                                    {
                                        // Send notification without lock
                                        notifyObserver(created, updated,
                                                       deleted);
                                    } finally
                                    {
                                        if (mutexLockNeeded)
                                        {
                                            this.dataQueueMutex.lock();
                                        }
                                    }

                                    created.clear();
                                    updated.clear();
                                    deleted.clear();
                                    // Init the list with this handle.
                                    handles.clear();
                                    handles.add(handle);

                                    Logger
                                            .CDMW_DEBUG_9(logger,
                                                          new Object[] {"The instance having ",
                                                                  handle,
                                                                  " as handle has been created."});

                                    created.put(handle, data);
                                    this.knownHandles.put(handle,
                                            info.disposed_generation_count);

                                } else
                                {
                                    String message =
                                            "Normal Case Values: isOnlineHost = "
                                                    + isOnline
                                                    + " info.disposed_generation_count = "
                                                    + info.disposed_generation_count
                                                    + " this.knownHandles.get(handle) = "
                                                    + this.knownHandles
                                                            .get(handle);
                                    Logger.CDMW_DEBUG_NOALERT(logger, message);

                                    Logger
                                            .CDMW_DEBUG_9(logger,
                                                          new Object[] {"The instance having ",
                                                                  handle,
                                                                  " as handle has been updated."});
                                    updated.put(handle, data);
                                }

                            } else
                            { // Unknown handle
                                Logger
                                        .CDMW_DEBUG_9(logger,
                                                      new Object[] {"The instance having ",
                                                              handle,
                                                              " as handle has been created."});

                                // First sample of an unknown instance: a creation, with its count
                                // stored for later comparisons in this method and in
                                // synchronizeNotFirstObserver.
                                created.put(handle, data);
                                this.knownHandles.put(handle,
                                        info.disposed_generation_count);
                            }

                        } else
                        { // Not NEW are quite simple:
                            // NOT_NEW on a known handle is a plain update. An unknown handle (for
                            // instance after knownHandles was cleared by on_all_data_disposed) is
                            // reported as a creation and recorded with its count.
                            if (this.knownHandles.containsKey(handle))
                            {
                                Logger
                                        .CDMW_DEBUG_9(logger,
                                                      new Object[] {"The instance having ",
                                                              handle,
                                                              " as handle has been updated."});

                                updated.put(handle, data);
                            } else
                            { // Unknown handle
                                Logger
                                        .CDMW_DEBUG_NOALERT(logger,
                                                            new Object[] {"A sample with handle ",
                                                                    handle,
                                                                    " is NOT_NEW and UNKNOWN: simulate a creation."});

                                created.put(handle, data);
                                this.knownHandles.put(handle,
                                        info.disposed_generation_count);
                            }
                        }
                    } // info.valid_data
                } else
                { // sample_rank > 0 !
                    // Historical data not supported, so ignored them
                    String MESSAGE =
                            "A sample with handle "
                                    + handle
                                    + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                }

            } // while sample to process
        } finally
        {
            if (mutexLockNeeded)
            {
                this.dataQueueMutex.unlock();
            }
        }
        // Send notification without lock
        notifyObserver(created, updated, deleted);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    }

    // **** Implements DataReaderListener methods:

    /**
     * Call back when all data is disposed on a topic.
     * The registered observers are notified.
     */
    @Override
    public void on_all_data_disposed(Topic aTopic)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        Logger.CDMW_INFO_NOALERT(logger,
                "All data disposed on this topic, start observers notification");

        // Observers are told first. knownHandles and the queue are cleared afterwards, so every
        // instance seen after this is reported as a creation again.
        this.obsMutex.lock();
        try
        {
            for (AbstractTopicObserver<FPMAlarm> topicObserver : this.topicObservers)
            {
                try
                {
                    topicObserver.onAllDataDisposed();
                } catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger,
                            "An observer throws an exception:" + e);
                }
            }

            for (AbstractInstanceObserver<FPMAlarm> instanceObserver : this.instanceObservers)
            {
                try
                {
                    instanceObserver.onAllDataDisposed();
                } catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger,
                            "An observer throws an exception:" + e);
                }
            }

            // Finally clear the local storage!
            this.knownHandles.clear();
            // The queue is used in on_data_available and other APIs without
            // locking by this.obsMutex...
            this.dataQueueMutex.lock();
            try
            {
                this.dataQueue.clear();
            } finally
            {
                this.dataQueueMutex.unlock();
            }
        } finally
        {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    }

    /**
     * Call back when the topic is in inconsistent state.
     */
    @Override
    public void on_inconsistent_topic(Topic aTopic,
            InconsistentTopicStatus aStatus)
    {
        Logger
                .CDMW_INFO_NOALERT(
                        logger,
                        "on_inconsistent_topic call back was called by DDS on this topic !");
        // NA => ignore
    }

    /**
     * Callback when new data is available.
     */
    @Override
    public void on_data_available(DataReader the_reader)
    {
        FunctionLogger
                .CDMW_LOG_FUNCTION(logger,
                        "DDS notification: data changed on this topic.");

        boolean finished = false;

        // Process the callback: wait to take the callback mutex
        // and unlock it at the end of this callback
        this.obsMutex.lock();
        try
        {
            // obsMutex is held for the whole callback, so addObserver and deleteObserver wait. The
            // observer sets therefore stay unchanged while notifyObserver iterates them. The loop
            // stops on the first slice where neither the take nor the read filled sampleSize.
            while ((!finished) && !this.isExiting)
            {
                // Process slices of 10 samples until a slice is not full
                finished = !on_data_available_by_slice(the_reader, 10);
            }
        } finally
        {
            this.obsMutex.unlock();
        }
    }

    /**
     * Process one slice of at most sampleSize deleted and alive samples.
     *
     * @param aReader
     *            The DDS data reader
     * @param sampleSize
     *            Maximum number of samples to take and to read
     * @return true if another slice should be processed
     */
    public boolean on_data_available_by_slice(DataReader aReader, int sampleSize)
    {
        FunctionLogger
                .CDMW_LOG_FUNCTION(logger,
                        "DDS notification: data changed on this topic.");

        boolean result = false;

        // Mark this thread as callback thread: readInstance refuses calls
        // from it.
        this.callBackTheadId = Thread.currentThread().getId();

        // read
        FPMAlarmSeqHolder dataSeqAlive = new FPMAlarmSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = DDS.RETCODE_NO_DATA.value;

        // take
        FPMAlarmSeqHolder dataSeqDeletions = new FPMAlarmSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;

        try
        {
            // With no observer, the samples are left in the reader. A later first observer picks
            // them up through synchronizeFirstObserver, which reads every sample state. Returning
            // false ends the caller loop.
            if (this.noObserverSet)
            {
                return result; // ignore!
            }

            // Samples queued by readInstance are handled before the new read, so they keep their
            // place ahead of anything newer.
            Logger
                    .CDMW_DEBUG_9(logger,
                            "DDS notification: data changed on this topic.");

            // Before all, process already arrived alive data
            this.processAliveData(this.dataQueue, true);

            // Go with the read and the take thread safe!
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

            try
            {
                if (this.isExiting)
                {
                    // Returning true is harmless here: the loop in on_data_available also tests
                    // isExiting and stops.
                    return true; // Quit asap...
                }

                // MaxSamples: sampleSize
                // sample_states: ANY_SAMPLE_STATE
                // view_states: ANY_VIEW_STATE
                // instance_states: NOT_ALIVE_DISPOSED_INSTANCE_STATE

                Logger
                        .CDMW_DEBUG_9(logger,
                                "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");

                // Disposed instances are taken, which removes them from the reader, while alive
                // ones are only read. Alive data therefore stays available to readInstance and to
                // later synchronisations. Both calls run under readMutex. In each slice the
                // deletions are notified before the alive samples.
                resultDeletions =
                        this.reader
                                .take(
                                        dataSeqDeletions,
                                        infoSeqDeletions,
                                        sampleSize,
                                        DDS.ANY_SAMPLE_STATE.value,
                                        DDS.ANY_VIEW_STATE.value,
                                        DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                Logger
                        .CDMW_DEBUG_9(
                                logger,
                                "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");

                // MaxSamples: sampleSize
                // sample_states: NOT_READ_SAMPLE_STATE
                // view_states: ANY_VIEW_STATE
                // instance_states: ALIVE_INSTANCE_STATE |
                // NOT_ALIVE_NO_WRITERS_INSTANCE_STATE
                resultAlive =
                        this.reader
                                .read(
                                        dataSeqAlive,
                                        infoSeqAlive,
                                        sampleSize,
                                        DDS.NOT_READ_SAMPLE_STATE.value,
                                        DDS.ANY_VIEW_STATE.value,
                                        DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

            } finally
            {
                Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
                this.readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
            }

            // Take and call notify for deletion
            // Then read and go through the same processAliveData process

            // Accepted results are OK or NO_DATA, other result are considered
            // to
            // be critical
            if (resultDeletions == DDS.RETCODE_OK.value)
            {
                if ((dataSeqDeletions != null)
                        && (dataSeqDeletions.value != null)
                        && (dataSeqDeletions.value.length > 0))
                {
                    Logger
                            .CDMW_DEBUG_9(
                                    logger,
                                    new Object[] {THERE_ARE,
                                            Integer.valueOf(dataSeqDeletions.value.length),
                                            SAMPLES_MATCH,
                                            " (deletion)"});

                    // Initialize containers of notified data
                    Map<Long, FPMAlarm> created = new TreeMap<Long, FPMAlarm>();
                    Map<Long, FPMAlarm> updated = new TreeMap<Long, FPMAlarm>();
                    List<Long> deleted = new ArrayList<Long>();

                    // A full slice means more samples may be waiting. Example with sampleSize 10:
                    // a take of 10 and a read of 3 give true, and another slice runs. A take of 4
                    // and a read of 3 give false, and the callback ends.
                    result = result
                            || (dataSeqDeletions.value.length >= sampleSize);

                    for (int i = 0; i < dataSeqDeletions.value.length; i++)
                    {
                        SampleInfo info = infoSeqDeletions.value[i];
                        Long handle = Long.valueOf(info.instance_handle);

                        // Timestamp
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                        {
                            // Check if the value is already present in the
                            // map.
                            if (!this.takeMap.containsKey(handle))
                            {
                                // A take on a handle never counted before sets read to 0 and take
                                // to 1.
                                this.readMap.put(handle, 0);
                                this.takeMap.put(handle, 1);
                            } else
                            {
                                int counter = this.takeMap.get(handle);
                                this.takeMap.put(handle, counter + 1);
                            }
                            String functionName = "take on_data_available_by_slice";
                            logStat(functionName, handle,
                                    info.source_timestamp);
                        }

                        if ((info.sample_rank == 0))
                        { // If the data is up-to-date as history data is not
                            // supported
                            if (this.knownHandles.containsKey(handle))
                            {
                                Logger.CDMW_DEBUG_9(
                                                    logger,
                                                    new Object[] {"A sample with handle ",
                                                            handle,
                                                            " is deleted."});

                                deleted.add(handle);

                                this.knownHandles.remove(handle);

                                // sample_state: 1 = READ, 2 = NOT_READ
                                // view_state: 1 = NEW, 2 = NOT_NEW
                                if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                        && (info.view_state == DDS.NOT_NEW_VIEW_STATE.value))
                                {
                                    Logger
                                            .CDMW_DEBUG_1_NOALERT(logger,
                                                                  new Object[] {"The sample with handle ",
                                                                          handle,
                                                                          " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                                } else if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                        && (info.view_state == DDS.NEW_VIEW_STATE.value))
                                {
                                    Logger
                                            .CDMW_DEBUG_1_NOALERT(logger,
                                                                  new Object[] {"The sample with handle ",
                                                                          handle,
                                                                          " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"});
                                } else if ((info.sample_state == DDS.READ_SAMPLE_STATE.value)
                                        && (info.view_state == DDS.NEW_VIEW_STATE.value))
                                {
                                    String MESSAGE =
                                            "The sample with handle "
                                                    + handle
                                                    + " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                    Logger
                                            .CDMW_DEBUG_NOALERT(
                                                    logger,
                                                    MESSAGE);

                                } else
                                {
                                    Logger
                                            .CDMW_DEBUG_1_NOALERT(
                                                    logger,
                                                    new Object[] {"The sample with handle ",
                                                            handle,
                                                            " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                                }

                            } else
                            { // May have occured when a quick creation and
                                // deletion happen
                                String MESSAGE =
                                        "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            }
                        } else
                        {
                            // Ignore the history data, not supported
                            String MESSAGE =
                                    "A sample with handle "
                                            + handle
                                            + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                        }
                    }

                    // Send notification without lock
                    notifyObserver(created, updated, deleted);

                    if (dataSeqDeletions.value.length > 0)
                    {
                        // Release returned samples
                        this.reader.return_loan(dataSeqDeletions,
                                infoSeqDeletions);
                    }
                }

            } else
            // NO_DATA is normal!
            if (resultDeletions != DDS.RETCODE_NO_DATA.value)
            {
                // Problem occured...
                String message = "An exception has occured while reading: " + returnCodeToString(resultDeletions);

                // Add logging...
                Logger.CDMW_INFO_NOALERT(logger, message);
                // Notify error handlers
                notifyErrorhandler(message);
            }

            // Accepted results are OK or NO_DATA, other result are considered
            // to
            // be critical
            if (resultAlive == DDS.RETCODE_OK.value)
            {
                // For each returned sample
                if ((dataSeqAlive != null) && (dataSeqAlive.value != null)
                        && (dataSeqAlive.value.length > 0))
                {
                    Logger
                            .CDMW_DEBUG_9(
                                    logger,
                                    new Object[] {THERE_ARE,
                                            Integer.valueOf(dataSeqAlive.value.length),
                                            SAMPLES_MATCH,
                                            " (alive)"});

                    // Store the received sequence in my local sequence
                    LinkedList<SampleData> aDataQueue =
                            new LinkedList<SampleData>();
                    // The alive samples go through a local queue, so processAliveData needs no
                    // queue lock for them.
                    result =
                            result || (dataSeqAlive.value.length >= sampleSize);

                    for (int i = 0; i < dataSeqAlive.value.length; i++)
                    {
                        if (logger
                                .isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
                        {
                            CommonDefs.COMW_PERFO_DEBUG_DEV(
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
                        SampleData pair =
                                new SampleData(infoSeqAlive.value[i],
                                        dataSeqAlive.value[i]);
                        aDataQueue.addLast(pair);
                    }

                    processAliveData(aDataQueue, false);
                    if (dataSeqAlive.value.length > 0)
                    {
                        // Release returned samples
                        this.reader.return_loan(dataSeqAlive, infoSeqAlive);
                    }
                }
            } else
            // NO_DATA is normal!
            if (resultAlive != DDS.RETCODE_NO_DATA.value)
            {
                // Problem occured...
                String message = "An exception has occured while reading: " + returnCodeToString(resultAlive);

                // Add logging...
                Logger.CDMW_INFO_NOALERT(logger, message);
                // Notify error handlers
                notifyErrorhandler(message);
            }

        } catch (Throwable e)
        {
            // Release in case of error
            if ((dataSeqDeletions != null) && (dataSeqDeletions.value != null)
                    && (dataSeqDeletions.value.length > 0))
            {
                // Loans are returned only for non-empty sequences. The exception is not rethrown;
                // it goes to the error handlers, and the method returns the result gathered so
                // far.
                this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }
            if ((dataSeqAlive != null) && (dataSeqAlive.value != null)
                    && (dataSeqAlive.value.length > 0))
            {
                this.reader.return_loan(dataSeqAlive, infoSeqAlive);
            }

            String message = UNEXPECTED_EXCEPTION + e;

            Logger.CDMW_INFO_NOALERT(logger, message);

            // Notify error handlers
            notifyErrorhandler(message);

        } finally
        {
            // Reset usual value: no callback in progress
            this.callBackTheadId = 0;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");

        return result;

    }

    /**
     * Add a new error handler to the reader.
     * 
     * @param obs
     *            The error handler to add.
     */
    public void addErrorHandler(ErrorHandler obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        this.errorHandlerMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger,
                    "Add an error handler in this CofDataReader.");
            this.errorHandlers.add(obs);
        } finally
        {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Delete an error handler of the reader.
     * 
     * @param obs
     *            The error handler to delete.
     */
    public void deleteErrorHandler(ErrorHandler obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        this.errorHandlerMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger,
                    "Remove an error handler of this CofDataReader.");
            this.errorHandlers.remove(obs);
        } finally
        {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Delete all error handlers of the reader.
     */
    public void deleteErrorHandlers()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        this.errorHandlerMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger,
                    "Remove all error handlers of this CofDataReader.");
            this.errorHandlers.clear();
        } finally
        {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Notify all error handlers with the error and the topic name.
     * 
     * @param error
     *            error that occurred
     */
    private void notifyErrorhandler(String error)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // errorHandlerMutex is held while the handlers run, so adding or removing a handler on
        // another thread waits. An exception from one handler is logged and the rest still run.
        this.errorHandlerMutex.lock();
        try
        {
            for (ErrorHandler errorHandler : this.errorHandlers)
            {
                Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");

                try
                {
                    errorHandler.onReadError(this.topicName, error);
                } catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger,
                            "An observer throws an exception:" + e);
                }
            }
        } finally
        {
            this.errorHandlerMutex.unlock();
        }
    }

    @Override
    public void addObserver(AbstractTopicObserver<FPMAlarm> obs)
            throws DataReaderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // synchronize runs before the observer joins the set, so the new observer gets the
        // existing data only through synchronize. If synchronize throws, the observer is not added
        // and noObserverSet is unchanged.
        this.obsMutex.lock();
        try
        {
            Logger
                    .CDMW_DEBUG_NOALERT(logger,
                            "Add an obs in this CofDataReader.");

            // Synchronize new observer (with already existing data if exists)
            synchronize(obs, null);

            this.topicObservers.add(obs);
            updateNoObserverSet();
        } finally
        {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    @Override
    public void addObserver(AbstractInstanceObserver<FPMAlarm> obs)
            throws DataReaderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Same order as for a topic observer: synchronize first, then registration.
        this.obsMutex.lock();
        try
        {
            Logger
                    .CDMW_DEBUG_NOALERT(logger,
                            "Add an obs in this CofDataReader.");

            // Synchronize new observer (with already existing data if exists)
            synchronize(null, obs);

            this.instanceObservers.add(obs);
            updateNoObserverSet();
        } finally
        {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    @Override
    public void deleteObserver(AbstractTopicObserver<FPMAlarm> obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        this.obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger,
                    "Remove an obs of this CofDataReader.");
            this.topicObservers.remove(obs);
            // Removing the last observer leaves the DDS listeners in place; later callbacks return
            // at the noObserverSet check.
            updateNoObserverSet();
        } finally
        {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    @Override
    public void deleteObserver(AbstractInstanceObserver<FPMAlarm> obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        this.obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger,
                    "Remove an obs of this CofDataReader.");
            this.instanceObservers.remove(obs);
            updateNoObserverSet();
        } finally
        {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    @Override
    public void deleteObservers()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        this.obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger,
                    "Remove all obs of this CofDataReader.");
            this.topicObservers.clear();
            this.instanceObservers.clear();
            updateNoObserverSet();
        } finally
        {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    private void updateNoObserverSet()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // In this class it is called from the constructor or with obsMutex held.
        if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty())
        {
            this.noObserverSet = true;
        } else
        {
            this.noObserverSet = false;
        }
    }

    @Override
    public int getMaxInstancesNumber()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        return this.maxInstancesNumber;
    }

    @Override
    public void on_requested_deadline_missed(DataReader the_reader,
            RequestedDeadlineMissedStatus status)
    {
        Logger
                .CDMW_DEBUG_9(logger,
                        "on_requested_deadline_missed call back was called by DDS on this topic !");
        // NA => ignore
    }

    @Override
    public void on_requested_incompatible_qos(DataReader the_reader,
            RequestedIncompatibleQosStatus status)
    {
        Logger.CDMW_INFO_NOALERT(logger,
                "on_requested_incompatible_qos call back was called by DDS on this topic !");
        // NA => ignore
    }

    @Override
    public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status)
    {
        Logger.CDMW_DEBUG_9(logger,
                "on_sample_rejected call back was called by DDS on this topic !");
        // NA => ignore
    }

    @Override
    public void on_liveliness_changed(DataReader the_reader,
            LivelinessChangedStatus status)
    {
        Logger.CDMW_DEBUG_9(logger,
                "on_liveliness_changed call back was called by DDS on this topic !");
        // NA => ignore
    }

    @Override
    public void on_subscription_matched(DataReader the_reader,
            SubscriptionMatchedStatus status)
    {
        Logger
                .CDMW_DEBUG_9(logger,
                        "on_subscription_matched call back was called by DDS on this topic !");
        // NA => ignore
    }

    @Override
    public void on_sample_lost(DataReader the_reader, SampleLostStatus status)
    {
        Logger.CDMW_INFO_NOALERT(logger,
                "on_sample_lost call back was called by DDS on this topic !");
        // NA => ignore
    }

    // Log the read/take statistics of a handle
    private void logStat(String aFunctionName, long aHandle,
            Time_t aSrcTimestamp)
    {
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            // Example line: CDR_read processAliveData Alarm_12 42 3 0 followed by the source
            // timestamp seconds and nanoseconds. The fields are function, topic_domain, handle,
            // read count, take count and timestamp.
            CommonDefs
                    .COMW_PERFO_DEBUG_RDI(logger, "CDR_"
                            + aFunctionName
                            + " "
                            + this.topicName
                            + "_"
                            + this.domainId
                            + " "
                            + aHandle
                            + " "
                            + this.readMap.get(Long.valueOf(aHandle))
                            + " "
                            + this.takeMap.get(Long.valueOf(aHandle))
                            + " "
                            + aSrcTimestamp.sec
                            + " "
                            + aSrcTimestamp.nanosec);

        }
    }

}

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

import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.InAdvanceMapping;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.InAdvanceMappingDataReader;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.InAdvanceMappingSeqHolder;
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
 * Extends LocalObject and implements both the reader listener and the topic listener interfaces,
 * so synchronize can pass this same object to set_listener on the DDS reader and on the topic.
 */
public class com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingCofDataReader extends LocalObject
        implements AbstractDataReader<InAdvanceMapping>, DataReaderListener, ExtTopicListener {

    /**
     * Serial UID.
     *
     */
    private static final long serialVersionUID = -4996671092404493901L;

    /**
     * Logger of the data reader.
     */
    private Logger logger;

    /**
     * DDS data reader.
     */
    private InAdvanceMappingDataReader reader;

    /**
     * DDS topic.
     */
    private Topic topic;

    /**
     * Data store identifier.
     */
    private String dataStoreName;

    /**
     * Topic name. It is concatenated with domainId into dataStoreName, written into each logStat
     * line, and passed to every error handler together with the error text.
     */
    private String topicName;

    /**
     * Domain identifier. It is appended to the topic name to build dataStoreName, and written
     * after the topic name, joined by an underscore, in logStat lines.
     */
    private int domainId;

    /**
     * Pairs a sample's SampleInfo with its data so the sample can wait in a queue until
     * processAliveData handles it. readInstance stores null data when valid_data is false, and
     * processAliveData drops such pairs right after its rank check.
     */
    class SampleData {

        SampleInfo info;

        InAdvanceMapping data;

        public SampleData(final SampleInfo anInfo, final InAdvanceMapping aData) {
            this.info = anInfo;
            this.data = aData;
        }
    };

    /**
     * Map storing the already-received and not deleted key handle with dispose
     * generation count.
     */
    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

    /**
     * The list of topic observers.
     */
    private Set<AbstractTopicObserver<InAdvanceMapping>> topicObservers = new HashSet<AbstractTopicObserver<InAdvanceMapping>>();

    /**
     * The list of instance observers.
     */
    private Set<AbstractInstanceObserver<InAdvanceMapping>> instanceObservers = new HashSet<AbstractInstanceObserver<InAdvanceMapping>>();

    /**
     * The list of error handlers.
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

    /**
     * Flag used to know if there is no observer in this data reader.
     */
    private boolean noObserverSet;

    /**
     * Flag used to know if itself is set as DDS listener.
     */
    private boolean ddsListenerSet;

    /**
     * Flag used to know if itself is set as Topic listener.
     */
    private boolean topicListenerSet;

    /**
     * Data queue used to store alive data until it is processed.
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

    /**
     * Lock used when sending read data requests to the DDS reader.
     */
    private Mutex readMutex = new Mutex();

    /**
     * The four strings below are the debug messages written before and after each lock and unlock
     * of readMutex. A thread blocked on the lock therefore shows in the log as a WAIT line with no
     * matching DONE line.
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";

    private static final String DONE_LOCK = "Done: this.readMutex.lock()";

    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";

    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

    /**
     * Lock used when adding or removing observers.
     */
    private Mutex obsMutex = new Mutex();

    /**
     * Lock used when adding or removing error handlers.
     */
    private Mutex errorHandlerMutex = new Mutex();

    /**
     * Lock used when modifying dataQueue.
     */
    private Mutex dataQueueMutex = new Mutex();

    /**
     * The thread identifier that read the DDS reader in a callback.
     */
    private long callBackTheadId;

    /**
     * Flag used to know if the process is exiting. Used to accelerate the exit.
     */
    private boolean isExiting;

    /**
     * Maximum number of instances for this type of data.
     */
    private int maxInstancesNumber;

    /**
     * Wait duration length (set to zero : no wait).
     */
    private Duration_t waitDuration = new Duration_t();

    /**
     * Per-handle count of reads, filled only while the PERFO_DEBUG_RDI level is enabled, and
     * printed by logStat. A handle first met on a read starts at 1 here and at 0 in takeMap.
     */
    private Map<Long, Integer> readMap = new HashMap<Long, Integer>();

    /**
     * Per-handle count of takes of disposed samples, kept alongside readMap under the same log
     * level condition. Both maps are cleared in the constructor and again in close.
     */
    private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();

    /**
     * Prefix of the message used when a throwable other than DataReaderException is caught and
     * then wrapped, or reported to the error handlers.
     */
    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";

    /**
     * THERE_ARE and SAMPLES_MATCH frame the sample count in debug lines, for example There are 10
     * samples matching criteria.
     */
    private static final String THERE_ARE = "There are ";

    private static final String SAMPLES_MATCH = " samples matching criteria.";

    /**
     * Constructor.
     *
     * @param aTopic aTopic to use
     *
     * @param dcpsReader the DDS data reader
     *
     * @param aDomainId the domain Id
     *
     * @param aTopicName the topic name
     */
    public com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingCofDataReader(Topic aTopic,
            InAdvanceMappingDataReader dcpsReader, int aDomainId, String aTopicName) {

        this.domainId = aDomainId;

        this.topicName = aTopicName;

        // initialise reader
        this.reader = dcpsReader;

        // initialise topic
        this.topic = aTopic;

        // initialise isExiting
        this.isExiting = false;

        // initialise waitDuration
        this.waitDuration.nanosec = 0;
        this.waitDuration.sec = 0;

        // initialise dataStoreName
        this.dataStoreName = this.topicName + this.domainId;

        // initialise logger
        this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", this.dataStoreName);
        // The logger created just above is named after dataStoreName, which is the topic name
        // followed by the domain id: topic T in domain 3 gives T3. getInstanceIdentifier returns
        // the same string.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                "Create a data reader with the dataStoreName " + this.dataStoreName);

        // initialise noObserverSet
        updateNoObserverSet();

        // initialise ddsListenerSet
        this.ddsListenerSet = false;

        // initialise topicListenerSet
        this.topicListenerSet = false;

        // initialise callBackTheadId
        this.callBackTheadId = 0;

        // initialise this.maxInstancesNumber
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        // The reader's QoS is read once, here. max_instances from its resource limits is kept for
        // getMaxInstancesNumber and is not read again afterwards.
        this.reader.get_qos(dataReaderQosHolder);
        this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

        this.readMap.clear();
        this.takeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Destructor.
     */
    public void close() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        Logger.CDMW_DEBUG_NOALERT(this.logger,
                "Going to unregister the calnevel data reader as data reader listener and delete observers.");

        // isExiting is set first so that the loops in notifyObserver, processAliveData, the two
        // synchronize methods and on_data_available stop at their next check. It also makes
        // takeInstance and readInstance return without touching the reader, which is set to null
        // further down.
        this.isExiting = true;

        // deleteObservers takes obsMutex, so this waits for a running on_data_available or
        // addObserver to leave. Because isExiting is already set, those calls end early instead of
        // delivering all their data.
        deleteObservers();

        deleteErrorHandlers();

        // clear dataQueue
        this.dataQueueMutex.lock();
        try {
            this.dataQueue.clear();
        } finally {
            this.dataQueueMutex.unlock();
        }

        // reset DDS listener
        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        // The reader listener is removed and the reader reference dropped while readMutex is held.
        // readInstance and synchronizeFirstObserver, which hold readMutex around their reader
        // calls, therefore finish before the reference becomes null.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
        {
            if (this.reader != null) {
                if (this.ddsListenerSet) {
                    // no assert: resources to free
                    int result = reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                    // A failed unregistration is only logged. The flag is cleared and the
                    // reference dropped anyway, so close carries on with the topic.
                    if (result != DDS.RETCODE_OK.value) {
                        Logger.CDMW_INFO_NOALERT(this.logger, ("Error while unset CofDataReader as listener of DataReader: "
                                + returnCodeToString(result)));
                    }
                    this.ddsListenerSet = false;
                }

                // readInstance and takeInstance test isExiting before any reader call, so after
                // close they return null or OK without reaching this null reference.
                this.reader = null;
            }
        }
        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
        this.readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

        // close readMap and takeMap
        this.readMap.clear();
        this.takeMap.clear();

        // reset Topic listener
        if ((null != topic)) {
            // The topic listener is removed only if synchronize registered it. A failure is
            // logged, and the topic reference is dropped all the same.
            if (this.topicListenerSet) {
                // no assert: resources to free
                int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(this.logger, ("Error while unset CofDataReader as listener of Topic: "
                            + returnCodeToString(result)));
                }

                this.topicListenerSet = false;
            }

            this.topic = null;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Method used to notify observers.
     *
     * @param created Map containing created samples
     *
     * @param updated Map containing updated samples
     *
     * @param deleted List containing deleted samples
     */
    private void notifyObserver(Map<Long, InAdvanceMapping> created, Map<Long, InAdvanceMapping> updated,
            List<Long> deleted) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // Nothing is delivered when all three collections are empty, so callers can call this
        // after every batch without checking first. Nothing is delivered either once close has set
        // isExiting.
        if (((created.size() <= 0 && updated.size() <= 0) && deleted.size() <= 0) || this.isExiting) {
            // do nothing
        } else {
            if (this.logger.isDebugEnabled()) {
                Logger.CDMW_DEBUG_9(this.logger, "Notify " + created.size() + " created samples, " + updated.size()
                        + " updated samples and " + deleted.size() + " deleted samples.");
            }

            {
                // Each topic observer gets the three caller-owned collections in one call, so
                // callers clear them only after this returns. A throwable from one observer is
                // logged, and the next observer is still called.
                Iterator topicIter = this.topicObservers.iterator();
                while (topicIter.hasNext() && !this.isExiting) {
                    try {
                        AbstractTopicObserver<InAdvanceMapping> topicObserver = (AbstractTopicObserver<InAdvanceMapping>) (topicIter
                                .next());
                        topicObserver.onDataUpdate(created, updated, deleted);
                    } catch (final Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                    }
                }
            }

            {
                // Instance observers get one call per entry, observer by observer: all creations,
                // then all updates, then deletions with null data. With 2 creations, 1 deletion
                // and 2 instance observers, that makes 6 calls. Entries come in ascending handle
                // order because every caller here builds TreeMaps.
                Iterator instanceIter = this.instanceObservers.iterator();
                while (instanceIter.hasNext() && !this.isExiting) {
                    AbstractInstanceObserver<InAdvanceMapping> instanceObserver = (AbstractInstanceObserver<InAdvanceMapping>) (instanceIter
                            .next());
                    {
                        Iterator createdIter = created.entrySet().iterator();
                        while (createdIter.hasNext() && !this.isExiting) {
                            try {
                                Map.Entry<Long, InAdvanceMapping> entry = (Map.Entry<Long, InAdvanceMapping>) createdIter
                                        .next();
                                instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                            } catch (final Throwable e) {
                                Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                            }
                        }
                    }

                    {
                        Iterator updatedIter = updated.entrySet().iterator();
                        while (updatedIter.hasNext() && !this.isExiting) {
                            try {
                                Map.Entry<Long, InAdvanceMapping> entry = (Map.Entry<Long, InAdvanceMapping>) updatedIter
                                        .next();
                                instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                            } catch (final Throwable e) {
                                Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                            }
                        }
                    }

                    {
                        Iterator deletedIter = deleted.iterator();
                        while (deletedIter.hasNext() && !this.isExiting) {
                            try {
                                Long handle = (Long) deletedIter.next();
                                instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
                            } catch (final Throwable e) {
                                Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                            }
                        }
                    }
                }
            }
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Get the instance identifier.
     *
     * @return The instance identifier.
     */
    public String getInstanceIdentifier() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        // Returns the topic name followed by the domain id, as built in the constructor.
        return this.dataStoreName;
    }

    /**
     * Method used to get the description of a DDS error from its return code.
     *
     * @param code The error code.
     *
     * @return The description of the error.
     */
    protected String returnCodeToString(int code) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code = " + code);
        String result = "";

        // Maps a DDS return code to its constant name for log and exception messages. Any code not
        // listed gives UNKNOWN.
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
        return (result);
    }

    /**
     * In the DDS reader, remove usage reference of one single instance.
     *
     * @param handle The handle of the instance to remove.
     *
     * @return 0 OK, or 1 if the take failed.
     */
    protected int takeInstance(long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // result holds the raw DDS code. retCode holds the value returned to callers, which is
        // only ever RETCODE_OK or RETCODE_ERROR.
        int result = DDS.RETCODE_NO_DATA.value;
        int retCode = DDS.RETCODE_OK.value;

        // During close the take is skipped and success is reported, so callers neither stop nor
        // log because the reader is being released.
        if (this.isExiting) {
            return retCode;
        }

        InAdvanceMappingSeqHolder dataSeq = new InAdvanceMappingSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        // Only samples already marked read are removed, and only while the instance is
        // NOT_ALIVE_DISPOSED. Any code other than OK, NO_DATA included, is logged and turned into
        // RETCODE_ERROR. synchronizeFirstObserver ends its read loop on that value, while
        // synchronizeNotFirstObserver only logs it.
        try {
            // LENGTH_UNLIMITED, READ_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE
            result = reader.take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle, DDS.READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

            if (result != DDS.RETCODE_OK.value) {
                final String MESSAGE = "take_instance failed with code " + returnCodeToString(result)
                        + ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                retCode = DDS.RETCODE_ERROR.value;
            } else if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
                // except in case of "no data", need return loan
                reader.return_loan(dataSeq, infoSeq);
            }

            return retCode;
        } catch (final Throwable e) {
            // On an unexpected throwable, any loaned samples are returned first. The throwable is
            // then wrapped in a DataReaderException, logged and rethrown to the caller.
            if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
                // except in case of "no data", need return loan
                reader.return_loan(dataSeq, infoSeq);
            }

            final String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }
    }

    /**
     * Method used to synchronize a new observer.
     *
     * @param topicObserver The new topic observer
     *
     * @param instanceObserver The new instance observer
     *
     * @exception DataReaderException
     */
    protected void synchronize(AbstractTopicObserver<InAdvanceMapping> topicObserver,
            AbstractInstanceObserver<InAdvanceMapping> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // Set per-instance listener
        int status = 0;
        // The topic listener is registered only once per object. Before that, a dispose of all
        // data that already happened is found by polling the topic's status changes. It is then
        // handled through on_all_data_disposed, which notifies the observers currently in the sets
        // (the new one is not yet among them) and clears knownHandles and dataQueue.
        if (!this.topicListenerSet) {
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as topic DDS listener");

            // test if the topic status have change
            status = this.topic.get_status_changes();

            // notify the observers if the all data disposed status (0x80000000) is raised
            if ((0 != (DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value & status)))
            {
                // get the topic status
                AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
                // The status is fetched only to log its total_count. Whether on_all_data_disposed
                // runs is decided by the status bit tested above.
                this.topic.get_all_data_disposed_topic_status(statusHolder);

                Logger.CDMW_DEBUG_9(this.logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);

                // unlock the obsMutex
                Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.unlock");
                // addObserver holds obsMutex while it calls here, and on_all_data_disposed locks
                // obsMutex itself. The lock is therefore released for that call and taken back
                // right after it.
                this.obsMutex.unlock();
                Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.unlock");
                this.on_all_data_disposed(this.topic);

                Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.lock");
                this.obsMutex.lock();
                Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.lock");
            }

            // status mask 0x80000400: all data disposed and data available
            int result = this.topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
            // A failed registration throws before topicListenerSet is set, so the next addObserver
            // tries again. The throw also happens before addObserver's insertion, so the observer
            // is not added.
            if (result != DDS.RETCODE_OK.value) {
                final String message = "An exception has occurred while setting DDS listener: "
                        + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }

            this.topicListenerSet = true;
        }

        // The reader listener is registered once per object and only for DATA_AVAILABLE. From then
        // on DDS calls on_data_available, which does nothing while noObserverSet is true.
        if (!this.ddsListenerSet) {
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as DDS listener");

            // status mask 0x400: data available
            int result = reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value) {
                final String message = "An exception has occurred while setting DDS listener: "
                        + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }

            this.ddsListenerSet = true;
        }

        // noObserverSet still describes the sets as they were before the new observer, because
        // addObserver inserts it only after this returns. If no observer exists, the whole reader
        // is read; otherwise the known handles are replayed one by one.
        if (this.noObserverSet) {
            // first observer
            synchronizeFirstObserver(topicObserver, instanceObserver);
        } else {
            // at least one observer is already set
            synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }

        Logger.CDMW_DEBUG_9(this.logger, "New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "New observer synchronisation ok");
    }

    /**
     * Method that synchronizes the first observer.
     *
     * @param topicObserver The first topic observer
     *
     * @param instanceObserver The first instance observer
     *
     * @exception DataReaderException
     */
    protected void synchronizeFirstObserver(AbstractTopicObserver<InAdvanceMapping> topicObserver,
            AbstractInstanceObserver<InAdvanceMapping> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // Creations are handed to the new observer in batches of at least this size while the read
        // loop runs; whatever remains is delivered at the end.
        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        long sHandle = 0;
        boolean continueLoop = true;

        boolean nextSampleAvailable = true;
        InAdvanceMapping sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_OK.value;
        int i = 0;
        // LENGTH_UNLIMITED lets one read return every sample the reader currently holds. In the
        // normal case, the second read of the loop therefore already meets handles recorded by the
        // first.
        final int sampleSize = DDS.LENGTH_UNLIMITED.value;
        // handles of alive samples without valid data met in this pass
        Set<Long> invalidHandles = new HashSet<Long>();
        // TreeMaps keyed by handle make the new observer see creations and updates in ascending
        // handle order.
        Map<Long, InAdvanceMapping> createdNewObs = new TreeMap<Long, InAdvanceMapping>();
        Map<Long, InAdvanceMapping> updatedNewObs = new TreeMap<Long, InAdvanceMapping>();
        List<Long> deletedNewObs = new ArrayList<Long>();
        InAdvanceMappingSeqHolder dataSeq = new InAdvanceMappingSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        // readMutex is held for the whole scan, observer calls included, so readInstance on other
        // threads waits until the replay ends. callBackTheadId, set below, makes readInstance from
        // this same thread throw instead of locking again.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
        try {
            // With no observer registered, knownHandles is rebuilt from scratch by this pass.
            // Samples queued by readInstance are dropped, because this read uses ANY_SAMPLE_STATE
            // and returns them again.
            this.knownHandles.clear();
            this.dataQueueMutex.lock();
            try {
                this.dataQueue.clear();
            } finally {
                this.dataQueueMutex.unlock();
            }
            this.callBackTheadId = Thread.currentThread().getId();

            Logger.CDMW_DEBUG_NOALERT(this.logger,
                    "com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingCofDataReader synchronize a new observer (when there is no observer set).");

            // Each read returns all samples in any state; read does not remove them. The loop
            // stops on NO_DATA, when a handle already recorded in this pass comes back (taken as
            // all instances seen), or when taking a disposed instance fails. Setting continueLoop
            // does not end the for loop, so the rest of the current slice is still processed.
            while (nextSampleAvailable && continueLoop) {
                Logger.CDMW_DEBUG_9(this.logger, new Object[] { "Read samples(", sampleSize,
                        "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE." });

                if (this.isExiting) {
                    // stop the synchronization in order to accelerate the exit
                    return;
                }

                // ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE
                result = reader.read(dataSeq, infoSeq, sampleSize, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);
                // read leaves the samples in the reader and only marks them read, so they stay
                // available to later readInstance calls.
                if (result == DDS.RETCODE_OK.value) {
                    if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                        Logger.CDMW_DEBUG_9(this.logger,
                                new Object[] { THERE_ARE, dataSeq.value.length, SAMPLES_MATCH });

                        for (i = 0; i < dataSeq.value.length; i++) {
                            // CDMW_PERFOR
                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger, "Creation or update source_timestamp = "
                                        + infoSeq.value[i].source_timestamp.sec + " (sec),"
                                        + infoSeq.value[i].source_timestamp.nanosec + " (nanosec), "
                                        + "reception_timestamp = " + infoSeq.value[i].reception_timestamp.sec
                                        + " (sec), " + infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
                            } // end of if

                            sHandle = infoSeq.value[i].instance_handle;
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            // sample_rank 0 marks the last sample of its instance in the returned
                            // collection, and that sample alone stands for the instance. Samples
                            // with a higher rank are logged and skipped.
                            if (0 == info.sample_rank) {

                                // Alive here means ALIVE or NOT_ALIVE_NO_WRITERS; only disposed
                                // instances take the other branch.
                                if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    // alive instance
                                    if (info.valid_data) {
                                        // put returns null the first time a handle is met in this
                                        // pass, which makes the sample a creation and stores its
                                        // disposed_generation_count. A non-null return means the
                                        // read has come round to a handle already recorded, so the
                                        // loop ends after this slice; the sample counts as an
                                        // update only if it is still unread. Example: a first read
                                        // returns handles 5 and 7, both created. The second read
                                        // returns them again, now marked read, so the loop stops
                                        // with no update unless a new sample for 5 arrived in
                                        // between.
                                        if (null == this.knownHandles.put(sHandle, info.disposed_generation_count)) {
                                            Logger.CDMW_DEBUG_NOALERT(this.logger,
                                                    new Object[] { "Sample with handle ", sHandle,
                                                            " has its disposed_generation_count attribute equals to ",
                                                            info.disposed_generation_count });

                                            Logger.CDMW_DEBUG_9(this.logger, new Object[] { "Sample with handle ",
                                                    sHandle, " is alive: notify new obs about creation." });

                                            // Statistics counters are kept only while this log
                                            // level is enabled; logStat prints them.
                                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                if (!this.readMap.containsKey(sHandle)) {
                                                    this.readMap.put(sHandle, 1);
                                                    this.takeMap.put(sHandle, 0);
                                                } else {
                                                    int counter = this.readMap.get(sHandle).intValue();
                                                    this.readMap.put(sHandle, counter + 1);
                                                }

                                                String functionName = "read synchronizeFirstObserver";
                                                logStat(functionName, sHandle, info.source_timestamp);
                                            }

                                            // dataNb counts creations only, and only creations are
                                            // measured against the batch threshold below.
                                            createdNewObs.put(sHandle, sample);
                                            dataNb++;
                                        } else {
                                            // sample has already been read => complete reading
                                            continueLoop = false;

                                            // update (2: NOT_READ_SAMPLE_STATE)
                                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                                Logger.CDMW_DEBUG_9(this.logger, new Object[] { "Sample with handle ",
                                                        sHandle, " is alive: notify new obs about update." });

                                                if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                    if (!this.readMap.containsKey(sHandle)) {
                                                        this.readMap.put(sHandle, 1);
                                                        this.takeMap.put(sHandle, 0);
                                                    } else {
                                                        int counter = this.readMap.get(sHandle).intValue();
                                                        this.readMap.put(sHandle, counter + 1);
                                                    }

                                                    String functionName = "read synchronizeFirstObserver";
                                                    logStat(functionName, sHandle, info.source_timestamp);
                                                }

                                                updatedNewObs.put(sHandle, sample);
                                            }
                                        }
                                    } else if (!invalidHandles.add(sHandle)) {
                                        // such a sample changes nothing else: the loop ends when
                                        // it comes again
                                        continueLoop = false;
                                    }
                                } else {
                                    // disposed instance
                                    Logger.CDMW_DEBUG_9(this.logger, new Object[] { "Sample with handle ", sHandle,
                                            " is deleted. Take it to clean topic for next read." });

                                    // take disposed instance to clean topic before next reading
                                    int retCodeTake = takeInstance(sHandle);
                                    // A failed take ends the outer loop after this slice, since an
                                    // instance that could not be taken can come back in every
                                    // following read.
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        // to go out complete local while loop
                                        continueLoop = false;
                                    }

                                    // A disposed instance is reported as deleted when the handle
                                    // was in knownHandles.
                                    if (null != this.knownHandles.remove(sHandle)) {
                                        // Because knownHandles was cleared at the start,
                                        // deletedNewObs only receives handles created earlier in
                                        // this same pass and found disposed later.
                                        deletedNewObs.add(sHandle);
                                    }
                                }
                            } else {
                                final String MESSAGE = "A sample with handle " + sHandle
                                        + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                            }
                        }

                        // The loan of this slice is returned before the next read, which reuses
                        // the same holders.
                        if (dataSeq.value.length > 0) {
                            reader.return_loan(dataSeq, infoSeq);
                        }

                        // Creations are sent once 100 or more have built up, to the new observer
                        // alone; there are no other observers yet. dataNb counts creations only, so
                        // updates never trigger a batch.
                        if (MAX_DATA_NUMBER <= dataNb) {
                            // A topic observer gets the batch as creations, with empty update and
                            // deletion collections. Otherwise each entry goes to the instance
                            // observer as a CREATION event. addObserver passes one of the two
                            // observers and null for the other.
                            if (topicObserver != null) {
                                try {
                                    topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, InAdvanceMapping>(),
                                            new ArrayList<Long>());
                                } catch (final Throwable e) {
                                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                                }
                            } else {
                                // instanceObserver not null
                                if (instanceObserver != null) {
                                    for (Map.Entry<Long, InAdvanceMapping> entry : createdNewObs.entrySet()) {
                                        try {
                                            instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(),
                                                    entry.getValue());
                                        } catch (final Throwable e) {
                                            Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                                        }
                                    }
                                }
                            }

                            // After a batch only the creations are cleared; updates and deletions
                            // gathered so far wait for the final delivery. Example: 230 creations
                            // returned by one unlimited read reach the observer as a single batch
                            // of 230, because the threshold is checked only after a whole slice.
                            createdNewObs.clear();
                            dataNb = 0; // re-initialize dataNb
                        }

                    }
                } else if (result == DDS.RETCODE_NO_DATA.value) {
                    // NO_DATA, meaning an empty reader, ends the loop normally.
                    Logger.CDMW_DEBUG_9(this.logger, "There is no sample matching criteria.");
                    nextSampleAvailable = false;
                } else {
                    // Any other code is thrown. The catch below returns the loan and rethrows, and
                    // the finally clears callBackTheadId and releases readMutex. addObserver then
                    // does not add the observer.
                    final String message = "An exception has occured while reading: " + returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                    throw e;
                }
            }
            // The topic observer gets two final calls, even when the collections are empty: first
            // the remaining creations, then updates and deletions. A handle created and disposed
            // in the same pass is therefore reported as created before it is reported as deleted.
            if (topicObserver != null) // call topicObserver-->onDataUpdate in order to save last data
            {
                try {
                    topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, InAdvanceMapping>(),
                            new ArrayList<Long>());
                } catch (final Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                }
                try {
                    topicObserver.onDataUpdate(new TreeMap<Long, InAdvanceMapping>(), updatedNewObs, deletedNewObs);
                } catch (final Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            } else {
                // instanceObserver not null
                if (instanceObserver != null) {
                    // The instance observer receives the remaining creations, then the updates,
                    // then the deletions with null data, one call per entry.
                    for (Map.Entry<Long, InAdvanceMapping> entry : createdNewObs.entrySet()) // call instanceObserver-->onDataUpdate
                                                                                             // in order to save last
                                                                                             // data
                    {
                        try {
                            instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                        } catch (final Throwable e) {
                            Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                        }
                    }
                    {
                        for (Map.Entry<Long, InAdvanceMapping> entry : updatedNewObs.entrySet()) {
                            try {
                                instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                            } catch (final Throwable e) {
                                Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                            }
                        }
                    }
                    for (final Long dHandle : deletedNewObs) {
                        try {
                            instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
                        } catch (final Throwable e) {
                            Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                        }
                    }
                }
            }
        } catch (DataReaderException e) {
            // A DataReaderException, whether from a failing read or from takeInstance, is rethrown
            // after any outstanding loan is returned.
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (final Throwable e) {
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                reader.return_loan(dataSeq, infoSeq);
            }
            final String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        } finally {
            // This finally also runs on the early return during exit: it clears callBackTheadId
            // and releases readMutex.
            this.callBackTheadId = 0;
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
        }

    }

    /**
     * Method that synchronizes an observer that isn't the first one (at least
     * one observer is already set).
     *
     * @param topicObserver The new topic observer
     *
     * @param instanceObserver The new instance observer
     *
     * @exception DataReaderException
     *
     */
    protected void synchronizeNotFirstObserver(AbstractTopicObserver<InAdvanceMapping> topicObserver,
            AbstractInstanceObserver<InAdvanceMapping> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // Same batch threshold as the first-observer pass. Here dataNb counts valid rank-0
        // samples, which is at most one per known handle, since each read_instance covers a single
        // handle.
        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        InAdvanceMapping sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_NO_DATA.value;
        int i = 0;
        // createdNewObs collects what the new observer must receive: every valid latest sample, as
        // a creation. The Others collections collect only changes not yet seen, which the existing
        // observers must still be told about.
        Map<Long, InAdvanceMapping> createdNewObs = new TreeMap<Long, InAdvanceMapping>();
        Map<Long, InAdvanceMapping> createdOthersObs = new TreeMap<Long, InAdvanceMapping>();
        Map<Long, InAdvanceMapping> updatedOthersObs = new TreeMap<Long, InAdvanceMapping>();
        List<Long> deletedOthersObs = new ArrayList<Long>();
        // handles lists the handles that already have an event in the pending Others batch, so a
        // batch never carries two events for one handle.
        Set<Long> handles = new TreeSet<Long>();

        // process the alive samples (if any)
        {
            // Samples queued by readInstance are first delivered to the existing observers, which
            // brings knownHandles up to date before the snapshot below. The new observer is not in
            // the sets yet, so it does not receive them this way.
            processAliveData(this.dataQueue, true);
        }

        // Set before the reads, so a readInstance call made from an observer callback on this
        // thread is refused.
        this.callBackTheadId = Thread.currentThread().getId();

        InAdvanceMappingSeqHolder dataSeq = new InAdvanceMappingSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try {
            // no informations about historic data: if we received some, we drop them

            Logger.CDMW_DEBUG_NOALERT(this.logger,
                    "com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingCofDataReader synchronize a new observer (when there is at least one other observer set).");

            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
            // knownHandles is copied while readMutex is held, and the lock is released at once.
            // The per-handle reads and observer calls below then run without it.
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
            {
                Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
                tmpSet.putAll(this.knownHandles);

                Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
                this.readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

                // The snapshot size marks the last iteration, which forces the final delivery. An
                // empty snapshot means the loop never runs, so the new observer receives nothing.
                int knownHandlesSize = tmpSet.size();
                int knownHandlesCounter = 0;
                for (Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {
                    // in order to accelerate exit when destroying the agent, in case the
                    // exception on deletion has not worked
                    if (this.isExiting) {
                        // no need to notify the observers, they are not added to the list
                        return;
                    }

                    final long handle = entryHandles.getKey().longValue();
                    // disposedGenerationCount is the count recorded when the handle was last
                    // reported alive. It is the reference for spotting a dispose and re-creation
                    // that was missed.
                    final int disposedGenerationCount = entryHandles.getValue().intValue();

                    knownHandlesCounter++;
                    Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                            "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
                            "knownHandle=", handle });

                    // LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE
                    result = reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);

                    /* any other return code means that the instance is unreadable */
                    if (result == DDS.RETCODE_OK.value) {
                        if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                            Logger.CDMW_DEBUG_9(this.logger,
                                    new Object[] { THERE_ARE, dataSeq.value.length, SAMPLES_MATCH });

                            // creation, update and deletion if exists for this instance
                            for (i = 0; i < dataSeq.value.length; i++) {
                                sample = dataSeq.value[i];
                                info = infoSeq.value[i];

                                if (info.sample_rank != 0) {
                                    final String MESSAGE = "A sample with handle " + handle
                                            + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                                } else {

                                    // An unread sample is a change the existing observers have not
                                    // seen. If its handle already has an event in the pending
                                    // batch, that batch is delivered and emptied first.
                                    if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)) {
                                        // it's the first time this sample is read
                                        // with this read operation: notify existing obs
                                        // before checking the sample
                                        if (!handles.add(handle)) {
                                            Logger.CDMW_DEBUG_9(this.logger,
                                                    new Object[] { "Second sample with handle ", handle,
                                                            ", notify before check this second sample." });

                                            notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

                                            createdOthersObs.clear();
                                            updatedOthersObs.clear();
                                            deletedOthersObs.clear();
                                            handles.clear();

                                            handles.add(handle);
                                        }
                                    }

                                    // A disposed instance is reported to the existing observers as
                                    // a deletion and removed from knownHandles; the new observer
                                    // gets nothing for it. The instance is then taken, and a
                                    // failed take is only logged.
                                    if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                        // the sample is disposed (deletion)
                                        Logger.CDMW_DEBUG_9(this.logger, new Object[] { "A sample with handle ", handle,
                                                " is deleted: notify other observers." });
                                        deletedOthersObs.add(handle);
                                        knownHandles.remove(handle);

                                        // this sample is disposed: take it
                                        int retCodeTake = takeInstance(handle);
                                        if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                            Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                                                    "Unable to take the sample with handle ", handle });
                                        }
                                    } else if (info.valid_data) {
                                        // valid sample
                                        // treat it differently depending on if it is
                                        // a creation (new instance) or an update
                                        createdNewObs.put(handle, sample);
                                        // Every valid alive latest sample, read or not, goes to
                                        // the new observer as a creation. Only the unread ones are
                                        // also reported to the existing observers.
                                        dataNb++;

                                        if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value){
                                            //To test if we are in online or Offline host
                                            boolean isOnline = CommonDefs.isOnlineHost();
                                            // A sample in NEW view state whose
                                            // disposed_generation_count exceeds the recorded one
                                            // means the instance was disposed and created again in
                                            // between. On an online host the existing observers
                                            // get the deletion delivered at once, then the sample
                                            // as a creation, and the new count is stored. Example:
                                            // recorded 2, sample 3 gives 3 - 2 = 1 > 0, so a
                                            // deletion and then a creation. On an offline host, or
                                            // with equal counts, the sample is an update.
                                            if((info.view_state==DDS.NEW_VIEW_STATE.value)
                                             && ((info.disposed_generation_count - disposedGenerationCount) > 0 && isOnline)){ //a quick delete and create occurs
                                                String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "+ info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount; 
                                                Logger.CDMW_DEBUG_NOALERT(this.logger,message);
                                                Logger.CDMW_DEBUG_1_NOALERT(this.logger, new Object[] { "A sample with handle ", handle, " has been quickly deleted and created, a dispose has been missed: " + "simulate a deletion." });
                                                deletedOthersObs.add(handle);
                                                notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs); // notify existing obs
                                                //clear in order to prepare creation or updated values
                                                createdOthersObs.clear();
                                                updatedOthersObs.clear();
                                                deletedOthersObs.clear();
                                                handles.clear();
                                                handles.add(handle);
                                                Logger.CDMW_DEBUG_9(this.logger, new Object[] { "A sample with handle ", handle, " is created: synchronise new obs and notify other observers." });
                                                createdOthersObs.put(handle,sample);
                                                knownHandles.put(handle, info.disposed_generation_count);
                                            }else{ //normal update
                                                String message = "Normal Case Values: isOnlineHost = "+ isOnline +" info.disposed_generation_count = "+ info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount; 
                                                Logger.CDMW_DEBUG_NOALERT(this.logger,message);
                                                Logger.CDMW_DEBUG_9(this.logger, new Object[] { "A sample with handle ", handle, " is updated: synchronise new obs and notify other observers." });
                                                updatedOthersObs.put(handle,sample);
                                            }
                                        } // end info.sample_state == NOT_READ_SAMPLE_STATE
                                    } else {
                                        // NOT_ALIVE_NO_WRITER or ALIVE but !valid_data
                                        Logger.CDMW_INFO_NOALERT(
                                                this.logger,
                                                "A sample with handle "
                                                        + handle
                                                        + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                                    }
                                }
                            } // end of for i

                        }
                    } else {
                        // Any code other than OK leaves the handle unreported, to the new observer
                        // and to the existing ones alike.
                        Logger.CDMW_DEBUG_NOALERT(this.logger, "A sample with handle " + handle + " is unreadable.");
                    }

                    // The loan is returned after each handle, because the holders are reused for
                    // the next read_instance.
                    if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                        reader.return_loan(dataSeq, infoSeq);
                    }

                    // Delivery happens once 100 valid samples have built up, or at the last
                    // handle: existing observers first, then the new observer's creations.
                    // Example: 250 known handles, each with a valid latest sample, give deliveries
                    // after the 100th, the 200th and the 250th handle.
                    if ((MAX_DATA_NUMBER <= dataNb) || (knownHandlesSize == knownHandlesCounter)) {
                        notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

                        if (topicObserver != null) {
                            try {
                                topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, InAdvanceMapping>(),
                                        new ArrayList<Long>());
                            } catch (final Throwable e) {
                                Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                            }
                        } else {
                            // instanceObserver not null
                            if (instanceObserver != null) {
                                for (Map.Entry<Long, InAdvanceMapping> entry : createdNewObs.entrySet()) {
                                    try {
                                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(),
                                                entry.getValue());
                                    } catch (final Throwable e) {
                                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                                    }
                                }
                            }
                        }

                        // All pending collections are emptied after each delivery, so the next
                        // batch starts with no handles.
                        createdOthersObs.clear();
                        updatedOthersObs.clear();
                        deletedOthersObs.clear();
                        handles.clear();
                        createdNewObs.clear();

                        // re-initialize dataNb
                        dataNb = 0;
                    }
                } // end of for
            }
        } catch (DataReaderException e) {
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (final Throwable e) {
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                reader.return_loan(dataSeq, infoSeq);
            }
            final String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        } finally {
            // Only callBackTheadId is reset here; readMutex was already released right after the
            // snapshot.
            this.callBackTheadId = 0;
        }
    }

    /**
     * Method used to read a instance.
     *
     * @param handle The handle of the instance to read.
     *
     * @return The instance data corresponding to the handle.
     *
     * @exception DataReaderException
     */
    @Override
    public InAdvanceMapping readInstance(Long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        Logger.CDMW_DEBUG_9(this.logger, new Object[] { "Try to read instance with handle ", handle });
        InAdvanceMappingSeqHolder dataSeq = new InAdvanceMappingSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        InAdvanceMapping latestSample = null;
        SampleData pair;

        // Refused on the thread whose id is in callBackTheadId. That id is set while
        // on_data_available_by_slice or an observer synchronization runs, which is when this
        // object's observer callbacks are called. In synchronizeFirstObserver, that thread also
        // holds readMutex.
        if (Thread.currentThread().getId() == this.callBackTheadId) {
            final String ERROR = "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.";
            DataReaderException ex = new DataReaderException(ERROR);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage()); // Error message already created
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

        try {
            // Checked while readMutex is held, so a call after close returns null without touching
            // the released reader.
            if (this.isExiting) {
                return null;
            }

            Logger.CDMW_DEBUG_9(this.logger,
                    new Object[] { "Read DDS instances: LENGTH_UNLIMITED, handle ", handle,
                            ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE" });

            // LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE,
            // ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE
            int result = reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

            // BAD_PARAMETER and NO_DATA return no sample, other errors are thrown
            if (result == DDS.RETCODE_OK.value) {
                // Disposed instances fall outside the requested instance states, so no sample
                // comes back for them and null is returned.
                if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(this.logger,
                            new Object[] { THERE_ARE, dataSeq.value.length, SAMPLES_MATCH });

                    InAdvanceMapping sample = null;
                    SampleInfo info = null;
                    for (int i = 0; i < dataSeq.value.length; i++) {
                        // latestSample ends as the data of the rank-0 sample, so at most one
                        // sample sets it. It stays null when that sample carries no valid data.
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];

                        // drop samples with sample_rank != 0 since historic data is not supported
                        if (info.sample_rank == 0) {
                            // read marks samples as read, and on_data_available_by_slice only
                            // reads NOT_READ samples, so an unread sample consumed here would
                            // otherwise reach no observer. Queuing it lets processAliveData report
                            // it at the next callback or synchronization. Invalid samples are
                            // queued with null data and dropped there.
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                this.dataQueueMutex.lock();
                                try {
                                    // for normal case
                                    if (info.valid_data) // if there is data then
                                    {
                                        pair = new SampleData(info, sample);
                                        this.dataQueue.addLast(pair);
                                    } else // no valid data
                                    {
                                        // add to this.dataQueue without data
                                        pair = new SampleData(info, null);
                                        this.dataQueue.addLast(pair);
                                    }
                                } finally {
                                    this.dataQueueMutex.unlock();
                                }
                            }

                            // check if the data is valid
                            if (info.valid_data) {
                                // we read the data attached to the sample
                                latestSample = sample;
                            }
                        } else {
                            // sample with sample_rank > 0
                            final String MESSAGE = "A sample with handle " + handle
                                    + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                        }
                    }

                    if (dataSeq.value.length > 0) {
                        reader.return_loan(dataSeq, infoSeq);
                    }
                }
            } else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
                // BAD_PARAMETER: return null
                latestSample = null;
            } else if (result != DDS.RETCODE_NO_DATA.value) {
                // Besides OK, the codes BAD_PARAMETER and NO_DATA return null; any other code is
                // thrown as a DataReaderException.
                final String message = "An error has occured while reading: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }

        } catch (DataReaderException e) {
            throw e;
        } catch (final Throwable e) {
            // An unexpected throwable returns the loan and is rethrown, wrapped, with the handle
            // in its message. readMutex is released in the finally in every case.
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                reader.return_loan(dataSeq, infoSeq);
            }
            final String message = "In read_instance with handle " + handle + ", unexpected exception caught: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        } finally {
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "ReadInstance ok");
        return latestSample;
    }

    /**
     * Processes the queued alive samples and notifies the observers about
     * creations, updates and detected deletions.
     *
     * @param aDataQueue The queue of samples to process
     *
     * @param mutexLockNeeded true if dataQueueMutex must be locked
     */
    private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Long handle;
        InAdvanceMapping data;
        SampleInfo info;
        Map<Long, InAdvanceMapping> created = new TreeMap<Long, InAdvanceMapping>();
        Map<Long, InAdvanceMapping> updated = new TreeMap<Long, InAdvanceMapping>();
        List<Long> deleted = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>();
        SampleData pair;

        // mutexLockNeeded is true for the shared dataQueue. It is false for the private list built
        // by on_data_available_by_slice, which no other thread sees.
        if (mutexLockNeeded) {
            this.dataQueueMutex.lock();
        }
        try {

            // Each pair is removed as it is handled. Once close sets isExiting, the remaining
            // pairs stay unprocessed.
            while (!aDataQueue.isEmpty() && !this.isExiting) {

                pair = aDataQueue.removeFirst();
                info = pair.info;
                data = pair.data;
                handle = info.instance_handle;

                // drop samples with sample_rank != 0 since historic data is not supported
                if (info.sample_rank != 0) {
                    final String MESSAGE = "A sample with handle " + handle
                            + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                    continue;
                }

                // Samples without valid data are dropped here, so a pair queued by readInstance
                // with null data never reaches an observer.
                if (!info.valid_data) {
                    // drop sample with no data (ie: dispose)
                    final String MESSAGE = "A sample with handle " + handle
                            + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                    continue;
                }

                if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                    if (!this.readMap.containsKey(handle)) {
                        this.readMap.put(handle, 1);
                        this.takeMap.put(handle, 0);
                    } else {
                        int counter = this.readMap.get(handle).intValue();
                        this.readMap.put(handle, counter + 1);
                    }

                    String functionName = "read processAliveData";
                    logStat(functionName, handle, info.source_timestamp);
                }

                // A second sample for a handle already in the pending batch flushes that batch
                // first, so each batch holds at most one event per handle. Example: a queue
                // holding handles 4, 9 and 4 gives one delivery of 4 and 9, then a second batch
                // that starts with the new 4.
                if (!handles.add(handle)) {
                    // notify the observers, release mutex to avoid deadlock
                    if (mutexLockNeeded) {
                        this.dataQueueMutex.unlock();
                    }
                    try {
                        this.notifyObserver(created, updated, deleted);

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

                // DDS sets NEW view state for the first sample of an instance, or for one reborn
                // after being not alive. It is checked against knownHandles and the recorded
                // disposed_generation_count to tell a creation, a re-creation and an update apart.
                if (info.view_state == DDS.NEW_VIEW_STATE.value) {
                    if (this.knownHandles.containsKey(handle)) {
                        // we use disposed_generation_count to treat correctly update event
                        Logger.CDMW_DEBUG_NOALERT(this.logger,
                                new Object[] { "For handle ", handle, ", NEW disposed_generation_count=",
                                        info.disposed_generation_count, ", OLD disposed_generation_count=",
                                        this.knownHandles.get(handle) });

                        //To test if we are in online or Offline host
                        boolean isOnline = CommonDefs.isOnlineHost();
                        // An online host plus a disposed_generation_count higher than the recorded
                        // one means a dispose was missed. The deletion is delivered at once, ahead
                        // of the new creation, so observers see the two in order. Example:
                        // recorded 1 and sample 2 give a deletion, then a creation, and 2 is
                        // stored.
                        if((info.disposed_generation_count - this.knownHandles.get(handle) > 0) && isOnline){ //a quick delete and create occurs
                            String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "+ info.disposed_generation_count + " this.knownHandles.get(handle) = " + this.knownHandles.get(handle); 
                            Logger.CDMW_DEBUG_NOALERT(this.logger,message);
                            Logger.CDMW_DEBUG_1_NOALERT(this.logger,
                                    new Object[] { "A sample with handle ", handle, " has been quickly deleted and "
                                            + "created, a dispose has been missed: simulate a deletion." });
                            deleted.add(handle);
                            this.knownHandles.remove(handle);

                            // notify the observers, release mutex to avoid deadlock
                            if (mutexLockNeeded) {
                                this.dataQueueMutex.unlock();
                            }
                            try {
                                this.notifyObserver(created, updated, deleted);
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

                            Logger.CDMW_DEBUG_9(this.logger, new Object[] { "The instance having ", handle,
                                    " as handle has been created." });
                            created.put(handle, data);
                            this.knownHandles.put(handle, info.disposed_generation_count);

                        }else{ //normal update occurs
                            String message = "Normal Case Values: isOnlineHost = "+ isOnline +" info.disposed_generation_count = "+ info.disposed_generation_count + " this.knownHandles.get(handle) = " + this.knownHandles.get(handle); 
                            Logger.CDMW_DEBUG_NOALERT(this.logger,message);
                            Logger.CDMW_DEBUG_9(this.logger, new Object[] { "The instance having ", handle,
                                    " as handle has been updated." });

                            // On an offline host, or with an equal count, a NEW sample of a known
                            // handle is treated as an update.
                            updated.put(handle, data);
                        }

                    } else {
                        Logger.CDMW_DEBUG_9(this.logger,
                                new Object[] { "The instance having ", handle, " as handle has been created." });

                        // An unknown handle in NEW view state is a creation, and its
                        // disposed_generation_count is recorded for later comparisons.
                        created.put(handle, data);
                        this.knownHandles.put(handle, info.disposed_generation_count);
                    }
                } else // NOT_NEW_VIEW_STATE
                {
                    // In NOT_NEW view state, a known handle is updated, while an unknown one is
                    // reported as created and recorded, so observers still receive a value for it.
                    if (this.knownHandles.containsKey(handle)) {
                        // Replace an older instance: updated
                        Logger.CDMW_DEBUG_9(this.logger,
                                new Object[] { "The instance having ", handle, " as handle has been updated." });

                        updated.put(handle, data);
                    } else {
                        // this case should not happen
                        Logger.CDMW_DEBUG_NOALERT(this.logger, new Object[] { "A sample with handle ", handle,
                                " is NOT_NEW and UNKNOWN: simulate a creation." });

                        created.put(handle, data);
                        this.knownHandles.put(handle, info.disposed_generation_count);
                    }
                }
            }
        } finally {
            // The queue lock is released before the final delivery, which runs without it.
            if (mutexLockNeeded) {
                this.dataQueueMutex.unlock();
            }
        }

        // notify current observer
        this.notifyObserver(created, updated, deleted);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    }

    /**
     * From TopicListener
     *
     * @param aTopic topic whose data has all been disposed
     */
    public void on_all_data_disposed(Topic aTopic) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        Logger.CDMW_INFO_NOALERT(this.logger, "All data disposed on this topic, start observers notification");
        // obsMutex keeps the observer sets fixed while each topic and instance observer gets
        // onAllDataDisposed; a throwable from one observer is logged and the next is still called.
        this.obsMutex.lock();
        try {
            for (AbstractTopicObserver<InAdvanceMapping> topicObserver : this.topicObservers) {
                try {
                    topicObserver.onAllDataDisposed();
                } catch (final Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            }
            for (AbstractInstanceObserver<InAdvanceMapping> instanceObserver : this.instanceObservers) {
                try {
                    instanceObserver.onAllDataDisposed();
                } catch (final Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            }

            // empty local buffers
            this.knownHandles.clear();
            // Both local buffers are emptied after the notifications. With knownHandles cleared,
            // the next sample for any former handle is reported as a creation, and samples queued
            // before the dispose are dropped.
            this.dataQueueMutex.lock();
            try {
                this.dataQueue.clear();
            } finally {
                this.dataQueueMutex.unlock();
            }
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    /**
     * Only logs at info level; nothing else reacts to an inconsistent topic.
     */
    public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus status) {
        Logger.CDMW_INFO_NOALERT(logger, "on_inconsistent_topic call back was called by DDS on this topic !");
    }

    /**
     * This method is called when a data is built on the topic to which this CofDataReader is attached.
     *
     * @param the_reader The DDS data reader
     */
    public void on_data_available(DataReader the_reader) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");

        boolean finished = false;
        // obsMutex is held across all slices, so observers cannot be added or removed while a
        // notification round runs, and addObserver's synchronization never overlaps it. Slices of
        // 10 are processed until one reports nothing more to read, or until close starts. Example:
        // 25 new alive samples give slices of 10, 10 and 5, and the last slice returns false.
        this.obsMutex.lock();
        try {
            while (!finished && !this.isExiting) {
                finished = !on_data_available_by_slice(the_reader, 10);
            }
        } finally {
            this.obsMutex.unlock();
        }
    }

    /**
     * This method is called when a data is built on the topic to which this the_reader is attached.
     *
     * @param the_reader The DDS data reader
     *
     * @param sampleSize The maximum number of samples to read
     *
     * @return true if there is more samples to read, false otherwise
     */
    public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");

        boolean result = false;
        // callBackTheadId marks this thread, so readInstance calls made from observer callbacks
        // during this slice are refused; the finally below resets it.
        this.callBackTheadId = Thread.currentThread().getId();

        InAdvanceMappingSeqHolder dataSeqAlive = new InAdvanceMappingSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = DDS.RETCODE_NO_DATA.value;

        InAdvanceMappingSeqHolder dataSeqDeletions = new InAdvanceMappingSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;

        try {
            // With no observer, the samples stay in the reader untouched, and false stops the
            // calling loop. A later first observer picks them up through its full read.
            if (this.noObserverSet) {
                // nothing to do with data (do not mind return loan to be done)
                return result; // nothing to do
            }

            Logger.CDMW_DEBUG_9(this.logger, "DDS notification: data changed on this topic.");

            // process the alive samples (if any)
            processAliveData(this.dataQueue, true);

            // process read operation (alive and deleted samples)
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
            // readMutex covers only the take and the read, so readInstance on other threads waits
            // for these two DDS calls but not for the observer notifications that follow. Queued
            // samples were handled just before this, so they are reported ahead of the newer
            // samples read here.
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
            try { // Shared resource needs mutex
                // Returning true does not lead to another slice, because the caller's loop also
                // tests isExiting.
                if (this.isExiting) {
                    // stop the read process: no resource to free: already done
                    return true;
                }
                // now 'take' all deleted instance samples
                Logger.CDMW_DEBUG_9(this.logger,
                        "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
                // take removes the disposed samples from the reader, so each deletion is seen
                // once. The alive samples below are only read, and stay available to readInstance.
                resultDeletions = reader.take(dataSeqDeletions, infoSeqDeletions, sampleSize, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                Logger.CDMW_DEBUG_9(this.logger,
                        "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");

                // now 'read' all alive instance samples
                resultAlive = reader.read(dataSeqAlive, infoSeqAlive, sampleSize, DDS.NOT_READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

            } finally {
                Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
                this.readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
            }

            // treat data deletions
            if (resultDeletions == DDS.RETCODE_OK.value) {
                if ((dataSeqDeletions != null) && (dataSeqDeletions.value != null)
                        && (dataSeqDeletions.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(this.logger,
                            new Object[] { THERE_ARE, dataSeqDeletions.value.length, SAMPLES_MATCH, " (deletion)" });

                    // set return
                    Map<Long, InAdvanceMapping> created = new TreeMap<Long, InAdvanceMapping>();
                    Map<Long, InAdvanceMapping> updated = new TreeMap<Long, InAdvanceMapping>();
                    List<Long> deleted = new ArrayList<Long>();
                    // A full slice, with as many deletions as sampleSize, means more may be
                    // waiting, so the caller is told to call again. Example: with sampleSize 10,
                    // 10 deletions give true, while 4 deletions leave result unchanged.
                    result = result || (dataSeqDeletions.value.length >= sampleSize);

                    // iterate on each sample
                    for (int i = 0; i < dataSeqDeletions.value.length; i++) {
                        SampleInfo info = infoSeqDeletions.value[i];

                        Long handle = info.instance_handle;

                        // A handle first seen on a take starts with a read counter at 0 and a take
                        // counter at 1.
                        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                            // On a take, a handle without counters starts at 0 reads and 1 take,
                            // the reverse of the read paths.
                            if (!this.takeMap.containsKey(handle)) {
                                this.readMap.put(handle, 0);
                                this.takeMap.put(handle, 1);
                            } else {
                                int counter = this.takeMap.get(handle).intValue();
                                this.takeMap.put(handle, counter + 1);
                            }

                            String functionName = "take on_data_available_by_slice";
                            logStat(functionName, handle, info.source_timestamp);
                        }

                        if (info.sample_rank != 0) {
                            final String MESSAGE = "A sample with handle " + handle
                                    + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                        } else if (this.knownHandles.containsKey(handle)) {
                            // Only handles reported as alive before are announced as deleted. They
                            // are then removed from knownHandles, so a later sample for them
                            // becomes a creation.
                            Logger.CDMW_DEBUG_9(this.logger, new Object[] { "A sample with handle ", handle, " is deleted." });

                            deleted.add(handle);
                            this.knownHandles.remove(handle);

                            // log the sample and view states of the deleted sample
                            // (sample state 1: READ, 2: NOT_READ; view state 1: NEW, 2: NOT_NEW)
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && info.view_state == DDS.NOT_NEW_VIEW_STATE.value) {
                                Logger.CDMW_DEBUG_1_NOALERT(this.logger, new Object[] { "The sample with handle ", handle,
                                        " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE" });
                            } else if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && info.view_state == DDS.NEW_VIEW_STATE.value) {

                                Logger.CDMW_DEBUG_1_NOALERT(this.logger, new Object[] { "The sample with handle ", handle,
                                        " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE" });

                            } else if (info.sample_state == DDS.READ_SAMPLE_STATE.value && info.view_state == DDS.NEW_VIEW_STATE.value) {

                                final String MESSAGE = "The sample with handle " + handle
                                        + " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                Logger.CDMW_DEBUG_NOALERT(this.logger, MESSAGE);

                            } else {
                                Logger.CDMW_DEBUG_1_NOALERT(this.logger, new Object[] { "The sample with handle ", handle,
                                        " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE" });
                            }

                        } else // NOT_ALIVE and UNKNOWN (maybe quickly created and deleted)
                        {
                            // A disposed sample for a handle never reported as alive produces no
                            // event, only this log line.
                            final String MESSAGE = "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)";
                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);

                        }
                    }

                    // call notify deleted
                    notifyObserver(created, updated, deleted);

                    // Deletions are delivered, and their loan returned, before the alive samples
                    // of the same slice are classified.
                    if (dataSeqDeletions.value.length > 0) {
                        reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                    }
                }
            } else if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
                // Read errors are not thrown from the callback; they are logged and passed to the
                // error handlers.
                final String message = "An exception has occured while reading: " + returnCodeToString(resultDeletions);
                Logger.CDMW_INFO_NOALERT(this.logger, message);

                // notify the error handlers
                this.notifyErrorhandler(message);
            }

            // treat data creation and updates
            if (resultAlive == DDS.RETCODE_OK.value) {
                if ((dataSeqAlive != null) && (dataSeqAlive.value != null) && (dataSeqAlive.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(this.logger,
                            new Object[] { THERE_ARE, dataSeqAlive.value.length, SAMPLES_MATCH, " (alive)" });

                    // The alive samples are wrapped in a private list, which is processed without
                    // dataQueueMutex because no other thread sees it.
                    LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
                    result = result || (dataSeqAlive.value.length >= sampleSize);

                    for (int i = 0; i < dataSeqAlive.value.length; i++) {
                        // CDMW_PERFOR
                        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                            CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger, "Creation or update source_timestamp = "
                                    + infoSeqAlive.value[i].source_timestamp.sec + " (sec),"
                                            + infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec), "
                                            + "reception_timestamp = " + infoSeqAlive.value[i].reception_timestamp.sec
                                            + " (sec), " + infoSeqAlive.value[i].reception_timestamp.nanosec
                                            + " (nanosec)");
                        } // end of if

                        // now save samples in aDataQueue
                        SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
                        aDataQueue.addLast(pair);
                    }

                    processAliveData(aDataQueue, false);

                    // release the loaned samples
                    if (dataSeqAlive.value.length > 0) {
                        // The loan is returned only after processAliveData has passed the samples
                        // to the observers.
                        reader.return_loan(dataSeqAlive, infoSeqAlive);
                    }
                }
            } else if (resultAlive != DDS.RETCODE_NO_DATA.value) {
                final String message = "An exception has occured while reading: " + returnCodeToString(resultAlive);
                Logger.CDMW_INFO_NOALERT(this.logger, message);

                // notify the error handlers
                this.notifyErrorhandler(message);
            }
        } catch (final Throwable e)
        {
            // Any throwable ends the slice. Outstanding loans are returned and the error handlers
            // are notified instead of rethrowing. result keeps whatever value it had, and that
            // value decides whether the caller reads another slice.
            if ((dataSeqDeletions != null) && (dataSeqDeletions.value != null) && (dataSeqDeletions.value.length > 0)) {
                reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }
            if ((dataSeqAlive != null) && (dataSeqAlive.value != null) && (dataSeqAlive.value.length > 0)) {
                reader.return_loan(dataSeqAlive, infoSeqAlive);
            }

            final String message = UNEXPECTED_EXCEPTION + e;
            Logger.CDMW_INFO_NOALERT(this.logger, message);

            this.notifyErrorhandler(message);

        } finally {
            // callBackTheadId is cleared on every exit, the early returns included.
            this.callBackTheadId = 0;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "on_data_available ok");
        return result;
    }

    /**
     * This method is called to add an error handler.
     *
     * @param obs The error handler
     */
    public void addErrorHandler(ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an error handler in this CofDataReader.");

            // errorHandlers is a HashSet, so adding an equal handler twice keeps a single entry.
            this.errorHandlers.add(obs);
        } finally {
            this.errorHandlerMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Method used to delete an error handler.
     *
     * @param obs The error handler to delete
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
     * Method used to delete all error handlers.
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
     * Method used to notify all the handlers.
     *
     * @param error The error message
     */
    private void notifyErrorhandler(String error) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // errorHandlerMutex is held while the handlers run, so another thread adding or removing a
        // handler waits until all of them have run. A throwable from one handler is logged, and
        // the next is still called.
        this.errorHandlerMutex.lock();
        try {
            for (ErrorHandler errorHandler : this.errorHandlers) {
                Logger.CDMW_DEBUG_9(this.logger, "Notify a errorHandler");
                try {
                    errorHandler.onReadError(this.topicName, error);
                } catch (final Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            }
        } finally {
            this.errorHandlerMutex.unlock();
        }
    }

    /**
     * Method to add a topic observer.
     *
     * @param obs The topic observer to add
     *
     * @exception DataReaderException
     */
    public void addObserver(AbstractTopicObserver<InAdvanceMapping> obs) throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // obsMutex is held from the synchronization to the insertion, so no on_data_available
        // slice runs in between, and the replay is the observer's first data. If synchronize
        // throws, the observer is not added.
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");

            synchronize(obs, null);

            this.topicObservers.add(obs);
            // noObserverSet is recomputed after the insertion, so on_data_available starts
            // delivering from the next callback.
            updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Method to add an instance observer.
     *
     * @param obs The instance observer to add
     *
     * @exception DataReaderException
     */
    public void addObserver(AbstractInstanceObserver<InAdvanceMapping> obs) throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");

            // Same sequence for an instance observer, with the topic observer parameter null.
            synchronize(null, obs);

            this.instanceObservers.add(obs);
            updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Method used to delete an observer.
     *
     * @param obs The observer to delete
     */
    public void deleteObserver(AbstractTopicObserver<InAdvanceMapping> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");

            // Removing an observer that is not in the set has no effect. When the last observer
            // goes, noObserverSet turns true and callbacks stop reading, while both listeners stay
            // registered.
            this.topicObservers.remove(obs);
            updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Method used to delete an observer.
     *
     * @param obs The observer to delete
     */
    public void deleteObserver(AbstractInstanceObserver<InAdvanceMapping> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");

            this.instanceObservers.remove(obs);
            updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Method used to delete all observers.
     */
    public void deleteObservers() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove all obs of this CofDataReader.");

            // Also called by close. Emptying both sets makes on_data_available_by_slice return
            // without reading.
            this.topicObservers.clear();
            this.instanceObservers.clear();
            updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Method used to update the noObserverSet flag.
     */
    private void updateNoObserverSet() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // noObserverSet is true only when both sets are empty. synchronize uses it to choose the
        // full read when the first observer arrives.
        if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty()) {
            this.noObserverSet = true;
        } else {
            this.noObserverSet = false;
        }
    }

    /**
     * Method used to get the maximum instances number (number of handles).
     *
     * @return The maximum instances number
     */
    public int getMaxInstancesNumber() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // Returns the max_instances value read from the reader's QoS in the constructor.
        return (this.maxInstancesNumber);
    }

    /**
     * The remaining reader callbacks only log. Deadline, rejection, liveliness and subscription
     * events are logged at debug level 9; incompatible QoS and lost samples at info level.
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
     * Method used to log the statistics
     *
     * @param aFunctionName Name of the function calling this method
     *
     * @param aHandle Instance handle
     *
     * @param aSrcTimestamp source timestamp
     *
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        // Writes one line per event: CDR_ with the calling function, then topic_domain, handle,
        // read count, take count, and the source timestamp's seconds and nanoseconds. Example: a
        // first read of handle 12 on topic T in domain 0, from processAliveData, gives CDR_read
        // processAliveData T_0 12 1 0 followed by the timestamp.
        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDR_" + aFunctionName + " " + this.topicName + "_"
                    + this.domainId + " " + aHandle + " " + this.readMap.get(aHandle) + " " + this.takeMap.get(aHandle)
                    + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
        }
    }
}

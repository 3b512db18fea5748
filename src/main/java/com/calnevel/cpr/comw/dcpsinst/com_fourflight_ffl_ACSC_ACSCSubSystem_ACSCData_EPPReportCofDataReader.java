/*
 * Turns samples from a typed DDS reader of EPPReport into created, updated and deleted events
 * keyed by instance handle, sent to topic observers as batches and to instance observers one
 * handle at a time. Adding an observer registers this object as reader and topic listener, then
 * replays existing instances from scratch for the first observer, or from knownHandles for a later
 * one. After that, on_data_available delivers changes slice by slice, and readInstance queues
 * unread samples in dataQueue so the callback still reports them. Four Mutex fields guard the
 * shared state, and close sets isExiting first so running loops stop.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.ALIVE_INSTANCE_STATE;
import DDS.ANY_INSTANCE_STATE;
import DDS.ANY_SAMPLE_STATE;
import DDS.ANY_VIEW_STATE;
import DDS.AllDataDisposedTopicStatusHolder;
import DDS.DATA_AVAILABLE_STATUS;
import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DataReaderQosHolder;
import DDS.Duration_t;
import DDS.ExtTopicListener;
import DDS.InconsistentTopicStatus;
import DDS.LENGTH_UNLIMITED;
import DDS.LivelinessChangedStatus;
import DDS.NEW_VIEW_STATE;
import DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE;
import DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE;
import DDS.NOT_NEW_VIEW_STATE;
import DDS.NOT_READ_SAMPLE_STATE;
import DDS.READ_SAMPLE_STATE;
import DDS.RETCODE_ALREADY_DELETED;
import DDS.RETCODE_BAD_PARAMETER;
import DDS.RETCODE_ERROR;
import DDS.RETCODE_IMMUTABLE_POLICY;
import DDS.RETCODE_INCONSISTENT_POLICY;
import DDS.RETCODE_NOT_ENABLED;
import DDS.RETCODE_NO_DATA;
import DDS.RETCODE_OK;
import DDS.RETCODE_OUT_OF_RESOURCES;
import DDS.RETCODE_PRECONDITION_NOT_MET;
import DDS.RETCODE_TIMEOUT;
import DDS.RETCODE_UNSUPPORTED;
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
import com.fourflight.ffl.ACSC.ACSCSubSystem.ACSCData.EPPReport;
import com.fourflight.ffl.ACSC.ACSCSubSystem.ACSCData.EPPReportDataReader;
import com.fourflight.ffl.ACSC.ACSCSubSystem.ACSCData.EPPReportSeqHolder;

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
 * A class for data reader on DDS.
 */
public class com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportCofDataReader extends LocalObject
        implements AbstractDataReader<EPPReport>, DataReaderListener, ExtTopicListener {
    private static final long serialVersionUID = -4996671092404493901L;

    /**
     * The logger.
     */
    private Logger logger;

    /**
     * The data reader.
     */
    private EPPReportDataReader reader;

    /**
     * The topic.
     */
    private Topic topic;

    /**
     * The data store name.
     */
    private String dataStoreName;

    /**
     * The topic name.
     */
    private String topicName;

    /**
     * The domain id.
     */
    private int domainId;

    /**
     * Pairs one SampleInfo with its sample so that a queued entry keeps the metadata
     * processAliveData needs (instance_handle, sample_rank, valid_data, view_state,
     * disposed_generation_count); data is null when readInstance queued a sample whose valid_data
     * flag was false.
     */
    class SampleData {

        SampleInfo info;
        EPPReport data;

        public SampleData(SampleInfo anInfo, EPPReport aData) {
            this.info = anInfo;
            this.data = aData;
        }

    }

    /**
     * All known handle and their current disposed_generation_count.
     */
    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

    /**
     * A set containing the list of all topic observers set on this
     * DataReader.
     */
    private Set<AbstractTopicObserver<EPPReport>> topicObservers = new HashSet<AbstractTopicObserver<EPPReport>>();

    /**
     * A list containing the list of all instance observers set on this
     * DataReader.
     */
    private Set<AbstractInstanceObserver<EPPReport>> instanceObservers = new HashSet<AbstractInstanceObserver<EPPReport>>();

    /**
     * A list containing the list of all error handler set on this
     * DataReader.
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

    /**
     * Boolean attribute indicating whether there is observers set on this
     * DataReader or not.
     */
    private boolean noObserverSet;

    /**
     * Boolean attribute indicating whether a DDS listener has been
     * set or not.
     */
    private boolean ddsListenerSet;

    /**
     * Boolean attribute indicating whether a DDS topic listener has been
     * set or not.
     */
    private boolean topicListenerSet;

    /**
     * Hold the last readed alive sample.
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

    /**
     * The mutex for reading/writing protection.
     */
    private Mutex readMutex = new Mutex();

    /**
     * Logged on each side of every readMutex lock and unlock call; a WAIT line with no matching
     * DONE line in the log shows a thread blocked on that mutex.
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";
    /**
     * The mutex for observers delete protection.
     */
    private Mutex obsMutex = new Mutex();

    /**
     * The mutex for errorHandler delete protection.
     */
    private Mutex errorHandlerMutex = new Mutex();

    /**
     * The mutex for data Queue protection.
     */
    private Mutex dataQueueMutex = new Mutex();

    /**
     * Id of the thread running a synchronization pass or an on_data_available_by_slice call, reset
     * to 0 in their finally blocks; readInstance compares it with the calling thread to refuse
     * calls made from inside such a pass, for example by an observer.
     */
    private long callBackTheadId;

    /**
     * Boolean indicating that this data reader is exiting or not.
     */
    private boolean isExiting;

    /**
     * The maximum number of instances.
     */
    private int maxInstancesNumber;

    /**
     * In order to wait something (for data or exit)
     */
    private Duration_t waitDuration = new Duration_t();

    /**
     * Statistic information
     */
    private Map<Long, Integer> readMap = new HashMap<Long, Integer>();

    /**
     * Statistic information
     */
    private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();
    /**
     * Shared message fragments: UNEXPECTED_EXCEPTION prefixes wrapped Throwables, while THERE_ARE
     * and SAMPLES_MATCH frame sample counts in debug logs, giving for example "There are 3 samples
     * matching criteria."
     */
    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
    private static final String THERE_ARE = "There are ";
    private static final String SAMPLES_MATCH = " samples matching criteria.";

    /**
     * Constructor
     *
     * @param aTopic       The topic
     * @param dcpsReader   The data reader
     * @param aDomainId    The domain id
     * @param aTopicName   The topic name
     */
    public com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportCofDataReader(Topic aTopic,
                                                                                 EPPReportDataReader dcpsReader, int aDomainId, String aTopicName) {
        // Only stores references; no listener is set here, so DDS callbacks reach this object only
        // after the first addObserver has run synchronize.
        this.domainId = aDomainId;
        this.topicName = aTopicName;
        this.reader = dcpsReader;
        this.topic = aTopic;

        isExiting = false;

        waitDuration.nanosec = 0;
        waitDuration.sec = 0;

        // The store name is the topic name with the domain id appended as decimal text, so topic
        // "Report" in domain 4 gives "Report4"; it names the logger and is what
        // getInstanceIdentifier returns.
        this.dataStoreName = topicName + domainId;
        this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "Create a data reader with the dataStoreName " + dataStoreName);

        // Both observer sets are still empty, so this sets noObserverSet to true and the first
        // addObserver takes the first-observer path.
        updateNoObserverSet();

        ddsListenerSet = false;
        topicListenerSet = false;
        callBackTheadId = 0;
        // max_instances is read once from the reader QoS here; getMaxInstancesNumber returns this
        // copy, so a later change to the reader QoS is not seen through it.
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        this.reader.get_qos( dataReaderQosHolder );
        maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

        readMap.clear();
        takeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Closes all the readed value and all the DDS instances needed
     * to create this data reader.
     */
    public void close() {
        // Teardown runs in a set order: isExiting goes up first so loops in notifyObserver,
        // processAliveData, the synchronization passes and the slice callback stop at their next
        // check; then observers and error handlers are dropped and queued samples discarded; only
        // then are the reader and topic listeners removed and both references set to null.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        Logger.CDMW_DEBUG_NOALERT(this.logger, "Going to unregister the calnevel data reader as data reader listener and delete observers.");

        // Set before any lock is taken, so a callback already holding obsMutex leaves its slice
        // loop at the next check and deleteObservers can then acquire that mutex.
        isExiting = true;
        deleteObservers();
        deleteErrorHandlers();

        dataQueueMutex.lock();
        try {
            dataQueue.clear();
        } finally {
            dataQueueMutex.unlock();
        }

        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        // Held while unsetting the listener so this does not interleave with readInstance or with
        // the take and read block of on_data_available_by_slice, which both use this.reader under
        // readMutex.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

        if (this.reader != null) {
            if (ddsListenerSet) {
                // A failed unset is only logged; the flag is cleared and the reader reference
                // dropped anyway, so a bad return code does not stop close.
                int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "Error while unset CofDataReader as listener of DataReader: " + returnCodeToString(result));
                }
                ddsListenerSet = false;
            }
            this.reader = null;
        }

        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
        this.readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

        readMap.clear();
        takeMap.clear();

        if (null != this.topic) {
            if (topicListenerSet) {
                // The topic listener is removed after the reader side; as with the reader, a bad
                // return code is logged and the topic reference is dropped regardless.
                int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "Error while unset CofDataReader as listener of Topic: " + returnCodeToString(result));
                }
                topicListenerSet = false;
            }
            this.topic = null;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * To notify all observers
     *
     * @param created
     * @param updated
     * @param deleted
     */
    private void notifyObserver(Map<Long, EPPReport> created,
                                Map<Long, EPPReport> updated, List<Long> deleted) {
        // Nothing is sent when all three collections are empty or when closing. addObserver and
        // on_data_available take obsMutex before the paths that lead here, which keeps the
        // observer sets from changing during iteration. An exception thrown by one observer is
        // logged and delivery goes on with the next entry or observer.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        if ((created.size() > 0 || updated.size() > 0 || deleted.size() > 0)
                && !isExiting) {

            if (this.logger.isDebugEnabled()) {
                Logger.CDMW_DEBUG_9(this.logger, "Notify " + created.size() + " created samples, " + updated.size() + " updated samples and " + deleted.size() + " deleted samples.");
            }
            // Notify topic level observers
            Iterator<AbstractTopicObserver<EPPReport>> topicIter = this.topicObservers.iterator();
            // isExiting is rechecked between observers and between entries, so close can cut a
            // delivery short part way through.
            while (topicIter.hasNext() && !isExiting) {
                try {
                    AbstractTopicObserver<EPPReport> topicObserver = topicIter.next();
                    topicObserver.onDataUpdate(created, updated, deleted);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                }
            }

            // Notify instance level observers
            Iterator<AbstractInstanceObserver<EPPReport>> instanceIter = this.instanceObservers.iterator();
            while (instanceIter.hasNext() && !isExiting) {
                AbstractInstanceObserver<EPPReport> instanceObserver = instanceIter.next();

                Iterator<Map.Entry<Long, EPPReport>> createdIter = created.entrySet().iterator();
                while (createdIter.hasNext() && !isExiting) {

                    try {
                        Map.Entry<Long, EPPReport> entry = createdIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                entry.getKey(), entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                    }
                }

                Iterator<Map.Entry<Long, EPPReport>> updatedIter = updated.entrySet().iterator();
                while (updatedIter.hasNext() && !isExiting) {
                    try {
                        Map.Entry<Long, EPPReport> entry = updatedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
                                entry.getKey(), entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                    }
                }

                Iterator<Long> deletedIter = deleted.iterator();
                while (deletedIter.hasNext() && !isExiting) {
                    try {
                        Long handle = deletedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION,
                                handle, null);
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                    }
                }
            }
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Gets the data store name.
     * 
     * @return the data store name
     */
    public String getInstanceIdentifier() {
        // The returned value is fixed at construction, built from the topic name and domain id.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return this.dataStoreName;
    }

    /**
     * Get the string corresponding to code
     * 
     * @param code
     *            The error code
     * @return The string corresponding to code
     */
    protected String returnCodeToString(int code) {
        // Maps the standard DDS return codes to their names for log and exception texts; any code
        // without a case here yields "UNKNOWN" instead of raising an error.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code = " + code);
        String result = "";

        switch (code) {
        case RETCODE_OK.value :
            result = "OK";
            break;
        case RETCODE_ERROR.value :
            result = "ERROR";
            break;
        case RETCODE_UNSUPPORTED.value :
            result = "UNSUPPORTED";
            break;
        case RETCODE_BAD_PARAMETER.value :
            result = "BAD_PARAMETER";
            break;
        case RETCODE_PRECONDITION_NOT_MET.value :
            result = "PRECONDITION_NOT_MET";
            break;
        case RETCODE_OUT_OF_RESOURCES.value :
            result = "OUT_OF_RESOURCES";
            break;
        case RETCODE_NOT_ENABLED.value :
            result = "NOT_ENABLED";
            break;
        case RETCODE_IMMUTABLE_POLICY.value :
            result = "IMMUTABLE_POLICY";
            break;
        case RETCODE_INCONSISTENT_POLICY.value :
            result = "INCONSISTENT_POLICY";
            break;
        case RETCODE_ALREADY_DELETED.value :
            result = "ALREADY_DELETED";
            break;
        case RETCODE_TIMEOUT.value :
            result = "TIMEOUT";
            break;
        case RETCODE_NO_DATA.value :
            result = "NO_DATA";
            break;
        default :
            result = "UNKNOWN";
            break;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return result;
    }

    /**
     * Method which take the read and disposed samples of an instance, so
     * that the next read does not see them again.
     * 
     * @param handle
     *            of the instance to take
     * @return return 0 if no error occured, else return 1.
     */
    protected int takeInstance(long handle) {
        // Takes only the READ samples of a disposed instance, removing them from the reader cache
        // so the ANY_SAMPLE_STATE reads of the synchronization passes stop returning that handle.
        // Returns RETCODE_OK when the take succeeds or when closing (nothing is taken then); any
        // other code, including NO_DATA when nothing matched, is logged and becomes RETCODE_ERROR,
        // which callers use to stop a loop or just log. An exception is wrapped in
        // DataReaderException after any loan is returned.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int result = RETCODE_NO_DATA.value;
        int retCode = RETCODE_OK.value;

        if (isExiting) {
            return retCode;
        }
        // Reading SampleInfo: meta data
        EPPReportSeqHolder dataSeq = new EPPReportSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try {
            result = this.reader.take_instance(dataSeq, infoSeq,
                    LENGTH_UNLIMITED.value, handle, READ_SAMPLE_STATE.value,
                    ANY_VIEW_STATE.value, NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

            if (result != RETCODE_OK.value) {
                String MESSAGE = "take_instance failed with code " + returnCodeToString(result) + ". A DDS event occurs quickly on this instance since last read...";

                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                retCode = RETCODE_ERROR.value;
            } else if (null != dataSeq.value && dataSeq.value.length > 0) {
                // A successful take lends buffers that must be handed back with return_loan; the
                // taken samples themselves are not used, since removal from the cache is the only
                // goal.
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

    /**
     * Must be entered with obsMutex held, as both addObserver overloads do. On first use it
     * registers this object as topic listener for ALL_DATA_DISPOSED and DATA_AVAILABLE, and as
     * reader listener for DATA_AVAILABLE; each flag is set only after its set_listener succeeds,
     * so a failure throws DataReaderException and the next addObserver tries again. It then
     * replays existing data to the new observer by the first-observer or later-observer pass.
     */
    protected void synchronize(
            AbstractTopicObserver<EPPReport> topicObserver,
            AbstractInstanceObserver<EPPReport> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int status = 0;

        if (!topicListenerSet) {
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as topic DDS listener");
            // A dispose-all status already pending before registration is handled here, so
            // observers still hear of it; get_status_changes returns a bit mask in which the
            // ALL_DATA_DISPOSED bit is tested.
            status = this.topic.get_status_changes();

            // all data disposed topic status bit
            if (0 != (DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value & status)) {
                AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
                this.topic.get_all_data_disposed_topic_status(statusHolder);
                Logger.CDMW_DEBUG_9(this.logger, "AllDataDisposedTopicStatus: "
                        + statusHolder.value.total_count);
                Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.unlock");
                // on_all_data_disposed locks obsMutex itself, so the caller's hold is released
                // around the call and taken back afterwards; during that window other threads can
                // change the observer sets.
                this.obsMutex.unlock();
                Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.unlock");

                this.on_all_data_disposed(this.topic);

                Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.lock");
                this.obsMutex.lock();
                Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.lock");
            }
            int result = this.topic.set_listener(this,
                    DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value
                            | DATA_AVAILABLE_STATUS.value);
            if (result != RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }

            topicListenerSet = true;
        }

        if (!ddsListenerSet) {
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as DDS listener");
            int result = this.reader.set_listener(this,
                    DATA_AVAILABLE_STATUS.value);
            if (result != RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: "
                        + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }

            ddsListenerSet = true;
        }

        // noObserverSet still reflects the sets before the new observer is added, so it is true
        // exactly when this is the first observer.
        if (this.noObserverSet) { // this is the first observer
            synchronizeFirstObserver(topicObserver, instanceObserver);
        } else { // there is at least one other observer set
            synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }

        Logger.CDMW_DEBUG_9(this.logger, "New observer synchronisation ok");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
                "New observer synchronisation ok");
    }

    /**
     * Builds the first observer's view from scratch under readMutex: knownHandles and dataQueue
     * are cleared, then the whole cache is read again and again with ANY states. Read leaves
     * samples in the cache, so a later read returns handles already recorded; meeting a known
     * handle, or an invalid-data handle seen before, ends the loop after that batch, and NO_DATA
     * ends it at once. Disposed instances are taken out so they do not come back. The new observer
     * is not yet in the sets, so only it receives these changes.
     */
    protected void synchronizeFirstObserver(
            AbstractTopicObserver<EPPReport> topicObserver,
            AbstractInstanceObserver<EPPReport> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;

        long sHandle = 0;
        int result;
        int i;
        boolean continueLoop = true;
        EPPReport sample;
        SampleInfo info;

        boolean nextSampleAvailable = true;
        sample = null;
        info = null;
        result = RETCODE_OK.value;
        i = 0;

        // LENGTH_UNLIMITED makes each read return every matching sample in the cache rather than a
        // fixed slice.
        int sampleSize = LENGTH_UNLIMITED.value;
        // handles of alive samples without valid data met in this pass
        Set<Long> invalidHandles = new HashSet<Long>();

        // TreeMap keeps handles in ascending order, so observers receive entries sorted by handle;
        // a handle put twice keeps its last sample.
        Map<Long, EPPReport> createdNewObs = new TreeMap<Long, EPPReport>();
        Map<Long, EPPReport> updatedNewObs = new TreeMap<Long, EPPReport>();
        List<Long> deletedNewObs = new ArrayList<Long>();

        // Reading SampleInfo: meta data
        EPPReportSeqHolder dataSeq = new EPPReportSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
        try {
            // This method is only run when there is no observer, so start
            // from an empty set of known handles
            this.knownHandles.clear();
            this.dataQueueMutex.lock();
            try {
                this.dataQueue.clear();
            } finally {
                this.dataQueueMutex.unlock();
            }
            // Set so that readInstance, if an observer calls it during this pass, is refused
            // rather than waiting on readMutex, which this thread already holds.
            callBackTheadId = Thread.currentThread().getId();
            Logger.CDMW_DEBUG_NOALERT(this.logger, "com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportCofDataReader synchronize a new observer (when there is no observer set).");
            while (nextSampleAvailable && continueLoop) {
                Logger.CDMW_DEBUG_9(this.logger, new Object[]{"Read samples(", sampleSize, "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."});

                // Returning here still runs the finally block, which resets callBackTheadId and
                // releases readMutex; changes collected so far are not delivered.
                if (isExiting) {
                    return;
                }

                result = this.reader.read(dataSeq, infoSeq, sampleSize,
                        ANY_SAMPLE_STATE.value, ANY_VIEW_STATE.value,
                        ANY_INSTANCE_STATE.value);

                if (result == RETCODE_OK.value) {
                    if (dataSeq != null && dataSeq.value != null
                            && dataSeq.value.length > 0) {
                        Logger.CDMW_DEBUG_9(this.logger, new Object[]{
                                THERE_ARE, dataSeq.value.length,
                                SAMPLES_MATCH});

                        for (i = 0; i < dataSeq.value.length; i++) {
                            // Debug
                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger,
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

                            // The samples should be ordered in publication
                            // order, so read to the last just in case
                            if (0 == info.sample_rank) {
                                // Only the rank-0 sample counts, the last sample of its instance
                                // in this batch. For an alive instance with valid data, put
                                // records the current disposed_generation_count and, by returning
                                // null, shows the handle is new in this pass.
                                if (info.instance_state != NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    if (info.valid_data) {
                                        // Null means first sight in this pass, so a creation. A
                                        // non-null value means the read has wrapped round to
                                        // samples already seen, so the loop stops after this
                                        // batch; if that sample is still NOT_READ it arrived since
                                        // the previous read and counts as an update. Example:
                                        // instances 5 and 7 give created {5, 7} on the first read;
                                        // the second read meets 5, now READ, adds nothing and ends
                                        // the loop.
                                        if (null == this.knownHandles.put(sHandle, info.disposed_generation_count)) {
                                            Logger.CDMW_DEBUG_NOALERT(this.logger, new Object[]{"Sample with handle ", sHandle, " has its disposed_generation_count attribute equals to ", info.disposed_generation_count});
                                            Logger.CDMW_DEBUG_9(this.logger, new Object[]{"Sample with handle ", sHandle, " is alive: notify new obs about creation."});

                                            // Debug
                                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                // Per-handle read and take counters are kept only
                                                // while PERFO_DEBUG_RDI is enabled; the first read
                                                // of a handle starts its pair at read 1, take 0, and
                                                // logStat prints them.
                                                if (!readMap.containsKey(sHandle)) {
                                                    readMap.put(sHandle, 1);
                                                    takeMap.put(sHandle, 0);
                                                } else {
                                                    int counter = readMap.get(sHandle);
                                                    readMap.put(sHandle, counter + 1);

                                                }
                                                String functionName = "read synchronizeFirstObserver";
                                                logStat(functionName, sHandle, info.source_timestamp);
                                            }
                                            createdNewObs.put(sHandle, sample);
                                            dataNb++;
                                        } else {
                                            // to be able to break the loop: we
                                            // have read a known handle!
                                            continueLoop = false;
                                            if (info.sample_state == NOT_READ_SAMPLE_STATE.value) {
                                                Logger.CDMW_DEBUG_9(
                                                        this.logger,
                                                        new Object[]{
                                                                "Sample with handle ",
                                                                sHandle,
                                                                " is alive: notify new obs about update."});
                                                // Debug
                                                if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                    if (!readMap.containsKey(sHandle)) {
                                                        readMap.put(sHandle, 1);
                                                        takeMap.put(sHandle, 0);
                                                    } else {
                                                        int counter = readMap.get(sHandle);
                                                        readMap.put(sHandle, counter + 1);

                                                    }
                                                    String functionName = "read synchronizeFirstObserver";
                                                    logStat(functionName,
                                                            sHandle,
                                                            info.source_timestamp);
                                                }
                                                updatedNewObs.put(sHandle,
                                                        sample);
                                            }

                                        }
                                    } else if (!invalidHandles.add(sHandle)) {
                                        // such a sample changes nothing else: the loop ends when
                                        // it comes again
                                        continueLoop = false;
                                    }
                                } else { // the sample is deleted
                                    // A disposed instance is taken out of the cache with its READ
                                    // samples so later reads in this loop do not return it again;
                                    // if the take fails the loop stops, since those samples would
                                    // otherwise stay and come back on the next read.
                                    Logger.CDMW_DEBUG_9(this.logger, new Object[]{
                                            "Sample with handle ", sHandle,
                                            " is deleted. Take it to clean topic for next read."});

                                    // take the instance
                                    int retCodeTake = takeInstance(sHandle);
                                    if (RETCODE_ERROR.value == retCodeTake) {
                                        // we will leave instead of crying...
                                        continueLoop = false;
                                    }

                                    // A deletion is reported when the handle had been recorded as
                                    // created earlier in this pass.
                                    if (null != this.knownHandles.remove(sHandle)) {
                                        deletedNewObs.add(sHandle);
                                    }
                                }
                            } else {
                                // A rank above 0 marks an older sample of an instance that has a
                                // newer one later in the same batch; such samples are logged and
                                // skipped.
                                String MESSAGE = "A sample with handle " + sHandle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                            }
                        }

                        // The loan is returned once per non-empty batch, before any observer is
                        // called for that batch.
                        if (dataSeq.value.length > 0) {
                            this.reader.return_loan(dataSeq, infoSeq);
                        }
                        // Creations are handed over in batches. The check runs after each read,
                        // which returns all matching samples, so 100 or more creations are sent
                        // here at once. Updates and deletions are only sent at the end.
                        if (MAX_DATA_NUMBER <= dataNb) {
                            // Only one of the two observer arguments is non-null. Example: 250 new
                            // instances in the first read leave dataNb at 250, so all 250 go out
                            // here in one call and createdNewObs is empty for the final delivery.
                            if (topicObserver != null) {
                                try {
                                    topicObserver.onDataUpdate(createdNewObs,
                                            new TreeMap<Long, EPPReport>(),
                                            new ArrayList<Long>());
                                } catch (Throwable e) {
                                    Logger.CDMW_INFO_NOALERT(this.logger,
                                            "An observer throws an exception:"
                                                    + e);
                                }
                            } else if (instanceObserver != null) {
                                for (Map.Entry<Long, EPPReport> entry : createdNewObs.entrySet()) {
                                    try {
                                        instanceObserver.onDataUpdate(
                                                DataUpdateEvent.CREATION,
                                                entry.getKey(), entry.getValue());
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
                    } // end if samples available for this read
                } else if (result == RETCODE_NO_DATA.value) {
                    Logger.CDMW_DEBUG_9(this.logger, "There is no sample matching criteria.");
                    nextSampleAvailable = false;

                } else {
                    String message = "An exception has occured while reading: "
                            + returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                    throw e;
                }
            } // End while (nextSampleAvailable && continueLoop)

            // Remaining creations go out in their own call, then updates and deletions together,
            // so within this pass a topic observer gets creations before the updates and deletions
            // of the same handles; both calls happen even when the collections are empty.
            if (topicObserver != null) {
                try {
                    topicObserver.onDataUpdate(createdNewObs,
                            new TreeMap<Long, EPPReport>(),
                            new ArrayList<Long>());
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                }
                try {
                    topicObserver.onDataUpdate(
                            new TreeMap<Long, EPPReport>(), updatedNewObs,
                            deletedNewObs);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger,
                            "An observer throws an exception:" + e);
                }
            } else if (instanceObserver != null) {
                for (Map.Entry<Long, EPPReport> entry : createdNewObs.entrySet()) {
                    try {
                        instanceObserver.onDataUpdate(
                                DataUpdateEvent.CREATION, entry.getKey(),
                                entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                    }
                }

                for (Map.Entry<Long, EPPReport> entry : updatedNewObs.entrySet()) {
                    try {
                        instanceObserver.onDataUpdate(
                                DataUpdateEvent.UPDATE, entry.getKey(),
                                entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                    }
                }

                for (Long dHandle : deletedNewObs) {
                    try {
                        instanceObserver.onDataUpdate(
                                DataUpdateEvent.DELETION, dHandle, null);
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                    }
                }
            }

        } catch (DataReaderException e) {
            // Loans still held are returned on both failure paths before the exception leaves;
            // DataReaderException is rethrown unchanged, any other Throwable is wrapped.
            if (null != dataSeq && null != dataSeq.value
                    && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (Throwable e) {
            if (null != dataSeq && null != dataSeq.value
                    && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        } finally {
            // Runs on every outcome, so a failed or cut-short pass does not leave readMutex held
            // or readInstance refused on this thread.
            callBackTheadId = 0;
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
        }
    }

    /**
     * Brings a new observer up to date while existing observers keep receiving changes: queued
     * samples go to the existing observers first, then each handle in a snapshot of knownHandles
     * is read with ANY states. Every valid rank-0 sample goes to the new observer as a creation,
     * while unread changes found along the way go to the other observers as updates, deletions or
     * a simulated delete-and-create. Reads here run outside readMutex, which is held only while
     * copying knownHandles.
     */
    protected void synchronizeNotFirstObserver(
            AbstractTopicObserver<EPPReport> topicObserver,
            AbstractInstanceObserver<EPPReport> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;

        EPPReport sample;
        SampleInfo info;

        int result;
        int i;
        result = RETCODE_NO_DATA.value;
        i = 0;

        Map<Long, EPPReport> createdNewObs = new TreeMap<Long, EPPReport>();
        Map<Long, EPPReport> createdOthersObs = new TreeMap<Long, EPPReport>();
        Map<Long, EPPReport> updatedOthersObs = new TreeMap<Long, EPPReport>();
        List<Long> deletedOthersObs = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>();

        // process the received alive data
        processAliveData(this.dataQueue, true);

        // Set after the queue has been drained, so from here on a readInstance call made by an
        // observer on this thread is refused; the finally block clears it.
        callBackTheadId = Thread.currentThread().getId();
        // Reading SampleInfo: meta data
        EPPReportSeqHolder dataSeq = new EPPReportSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportCofDataReader synchronize a new observer (when there is at least one other observer set).");
            // work on a copy because this.knownHandles is modified by the
            // on data available callback
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
            Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
            tmpSet.putAll(this.knownHandles);

            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

            // Example: with 250 known handles each holding one valid sample, batches go out after
            // the 100th and 200th handles, when dataNb reaches 100, and the last 50 after the
            // 250th, when the counter equals this size. With no known handle the loop never runs
            // and the new observer receives nothing.
            int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;
            // read previous value for each known instance
            for (Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {
                // Returning while closing drops the batch in progress; the finally block still
                // resets callBackTheadId.
                if (isExiting) {
                    return;
                }

                long handle = entryHandles.getKey();
                // The count recorded when the handle was last seen, compared below with the
                // sample's disposed_generation_count.
                int disposedGenerationCount = entryHandles.getValue();
                knownHandlesCounter++;

                Logger.CDMW_DEBUG_9(this.logger, new Object[]{
                        "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, " + "ANY_INSTANCE_STATE.",
                        "knownHandle=", handle});
                result = this.reader.read_instance(dataSeq, infoSeq,
                        LENGTH_UNLIMITED.value, handle, ANY_SAMPLE_STATE.value,
                        ANY_VIEW_STATE.value, ANY_INSTANCE_STATE.value);

                if (result == RETCODE_OK.value) {
                    if (dataSeq != null && dataSeq.value != null
                            && dataSeq.value.length > 0) {
                        Logger.CDMW_DEBUG_9(this.logger, new Object[]{
                                THERE_ARE, dataSeq.value.length,
                                SAMPLES_MATCH});

                        // send the data to the new observer and forward the
                        // changes to the other observers
                        for (i = 0; i < dataSeq.value.length; i++) {
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];
                            // The samples should be ordered in publication
                            // order, so read to the last just in case
                            if (info.sample_rank == 0) {
                                // Changes are gathered in maps keyed by handle, so a second unread
                                // sample for a handle already gathered would overwrite the first;
                                // what has been gathered is therefore sent to the other observers
                                // before that sample is handled.
                                if (info.sample_state == NOT_READ_SAMPLE_STATE.value) {
                                    // check that a handle is NOT twice in the
                                    // previous call
                                    if (!handles.add(handle)) { // a second
                                        // instance with ONE handle in the
                                        // previous call
                                        Logger.CDMW_DEBUG_9(this.logger, new Object[]{
                                                "Second sample with handle ",
                                                handle,
                                                ", notify before check this second sample."});
                                        // notify
                                        notifyObserver(createdOthersObs,
                                                updatedOthersObs,
                                                deletedOthersObs);
                                        // clear all
                                        createdOthersObs.clear();
                                        updatedOthersObs.clear();
                                        deletedOthersObs.clear();
                                        handles.clear();
                                        handles.add(handle);
                                    } // else there is only one sample read for
                                    // this handle.
                                }

                                // A disposed instance is reported as deleted only to the existing
                                // observers, removed from knownHandles and taken from the cache; a
                                // failed take is just logged here.
                                if (info.instance_state == NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    // remove from known handle and forward in
                                    // all other observers a deletion
                                    Logger.CDMW_DEBUG_9(this.logger,
                                            new Object[]{"A sample with handle ", handle,
                                                    " is deleted: notify other observers."}
                                    );
                                    deletedOthersObs.add(handle);
                                    this.knownHandles.remove(handle);
                                    int retCodeTake = takeInstance(handle);
                                    if (RETCODE_ERROR.value == retCodeTake) {
                                        Logger.CDMW_DEBUG_9(
                                                this.logger,
                                                new Object[]{
                                                        "Unable to take the sample with handle ",
                                                        handle});
                                    }
                                } else {
                                    // Each valid rank-0 sample goes to the new observer whatever
                                    // its sample state, since the new observer has seen none of
                                    // these instances; only NOT_READ samples are changes the other
                                    // observers have not yet received.
                                    if (info.valid_data) {
                                        createdNewObs.put(handle, sample);
                                        dataNb++;
                                        // a new view with a higher dispose
                                        // generation count means a missed
                                        // delete/create
                                        if (info.sample_state == NOT_READ_SAMPLE_STATE.value) {
                                            boolean isOnline = CommonDefs.isOnlineHost();

                                            // A NEW view on a known handle with a higher
                                            // disposed_generation_count means the instance was
                                            // disposed and came back unseen. Example: recorded
                                            // count 2, sample count 3, online host: other
                                            // observers get a deletion, flushed at once, then a
                                            // creation, and knownHandles stores 3. Offline, or
                                            // with an unchanged count, the sample is an update.
                                            if ((info.view_state == NEW_VIEW_STATE.value)
                                                    && ((info.disposed_generation_count - disposedGenerationCount) > 0)
                                                    && isOnline) {
                                                // simulate a delete and a
                                                // create only when online
                                                String message = "Case isOnlineHost TRUE, we simulate delete and create. " + "values: "
                                                        + "info.disposed_generation_count = "
                                                        + info.disposed_generation_count
                                                        + " disposedGenerationCount = "
                                                        + disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(
                                                        this.logger, message);
                                                Logger.CDMW_DEBUG_1_NOALERT(
                                                        this.logger,
                                                        new Object[]{
                                                                "A sample with handle ",
                                                                handle,
                                                                " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});
                                                // forward in all other
                                                // observers a deletion ( a
                                                // first dispose)
                                                deletedOthersObs.add(handle);
                                                // notify
                                                notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                                // clear all
                                                createdOthersObs.clear();
                                                updatedOthersObs.clear();
                                                deletedOthersObs.clear();
                                                handles.clear();
                                                handles.add(handle);
                                                Logger.CDMW_DEBUG_9(
                                                        this.logger,
                                                        new Object[]{
                                                                "A sample with handle ",
                                                                handle,
                                                                " is created: synchronise new obs and notify other observers."});
                                                // forward in all other
                                                // observers a creation
                                                createdOthersObs.put(handle,
                                                        sample);
                                                // Storing the new count means a later sample
                                                // carrying the same count is handled as an ordinary
                                                // update.
                                                this.knownHandles.put(handle, info.disposed_generation_count);
                                            } else {
                                                String message = "Normal Case Values: " + "isOnlineHost = "
                                                        + isOnline
                                                        + " info.disposed_generation_count = "
                                                        + info.disposed_generation_count
                                                        + " disposedGenerationCount = "
                                                        + disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(
                                                        this.logger, message);
                                                Logger.CDMW_DEBUG_9(
                                                        this.logger,
                                                        new Object[]{
                                                                "A sample with handle ",
                                                                handle,
                                                                " is updated: synchronise new obs and notify other observers."});

                                                // normal case, forward in all
                                                // other observers an UPDATE
                                                updatedOthersObs.put(handle,
                                                        sample);
                                            }
                                        } // local scope
                                    } else {
                                        Logger.CDMW_INFO_NOALERT(this.logger,
                                                "A sample with handle "
                                                        + handle
                                                        + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                                    }
                                }
                            } else {
                                String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                            }
                        } // end for each sample read
                    } // end if samples available for this read

                } else { // NOT OK
                    Logger.CDMW_DEBUG_NOALERT(this.logger, "A sample with handle " + handle + " is unreadable.");
                }
                // The loan is returned after every handle whose read produced samples, before the
                // batch check below.
                if ((null != dataSeq) && (null != dataSeq.value)
                        && (dataSeq.value.length > 0)) {
                    this.reader.return_loan(dataSeq, infoSeq);
                }

                // notify when all known handles are processed
                // (knownHandlesSize == knownHandlesCounter), or when
                // MAX_DATA_NUMBER is reached
                if ((MAX_DATA_NUMBER > dataNb)
                        && (knownHandlesSize != knownHandlesCounter)) {
                    continue;
                }
                // notify here!
                notifyObserver(createdOthersObs, updatedOthersObs,
                        deletedOthersObs);
                // Per batch, the other observers get their changes through notifyObserver first
                // and the new observer its creations second; the new observer is not yet in the
                // sets, so notifyObserver does not reach it.
                if (topicObserver != null) {
                    try {
                        topicObserver.onDataUpdate(createdNewObs,
                                new TreeMap<Long, EPPReport>(),
                                new ArrayList<Long>());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                    }
                } else if (instanceObserver != null) {
                    for (Map.Entry<Long, EPPReport> entry : createdNewObs.entrySet()) {
                        try {
                            instanceObserver.onDataUpdate(
                                    DataUpdateEvent.CREATION,
                                    entry.getKey(), entry.getValue());
                        } catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                        }
                    }
                }
                createdOthersObs.clear();
                updatedOthersObs.clear();
                deletedOthersObs.clear();
                handles.clear();
                createdNewObs.clear();
                dataNb = 0;

            } // End for: read next knownHandles

        } catch (DataReaderException e) {
            if (null != dataSeq && null != dataSeq.value
                    && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (Throwable e) {
            if (null != dataSeq && null != dataSeq.value
                    && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        } finally {
            // Only the thread id is reset here; readMutex is not held at this point, the snapshot
            // step having already released it.
            callBackTheadId = 0;
        }
    }

    /**
     * Returns the newest valid sample of one instance, or null when there is none, the instance is
     * disposed, the handle is rejected with BAD_PARAMETER or the reader is closing. Reading marks
     * unread samples READ, which hides them from the NOT_READ read in on_data_available_by_slice,
     * so an unread rank-0 sample is also queued in dataQueue for the next callback or
     * synchronization pass. Calls from the thread running a callback or synchronization pass of
     * this reader are refused with DataReaderException.
     */
    @Override
    public EPPReport readInstance(Long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_DEBUG_9(this.logger, new Object[]{
                "Try to read instance with handle ", handle});
        int result;
        EPPReport latestSample;

        // Reading SampleInfo: meta data
        EPPReportSeqHolder dataSeq = new EPPReportSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        latestSample = null;

        // Refused before locking, because the first-observer pass calls observers while holding
        // readMutex and this check keeps readInstance from waiting on a lock its own thread holds.
        if (Thread.currentThread().getId() == callBackTheadId) {
            DataReaderException ex = new DataReaderException(
                    "In callback: bad usage of a CofDataReader, "
                            + "can not call readInstance in a callback from "
                            + "this CofDataReader.");
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
        try {
            // Checked after the lock: close sets isExiting before it nulls reader under the same
            // mutex, so once reader is null this check has already returned.
            if (isExiting) {
                return null;
            }

            Logger.CDMW_DEBUG_9(this.logger, new Object[]{
                    "Read DDS instances: LENGTH_UNLIMITED, handle ",
                    handle,
                    ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, "
                            + "ALIVE_INSTANCE_STATE|"
                            + "NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"});

            // Disposed instances are excluded by the instance-state mask, so for a disposed handle
            // the read finds no data and null is returned.
            result = this.reader.read_instance(dataSeq, infoSeq,
                    LENGTH_UNLIMITED.value, handle, ANY_SAMPLE_STATE.value,
                    ANY_VIEW_STATE.value, ALIVE_INSTANCE_STATE.value
                            | NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

            if (result == RETCODE_OK.value) {
                if (dataSeq != null && dataSeq.value != null
                        && dataSeq.value.length > 0) {
                    Logger.CDMW_DEBUG_9(this.logger, new Object[]{
                            THERE_ARE, dataSeq.value.length,
                            SAMPLES_MATCH});
                    EPPReport sample = null;
                    SampleInfo info = null;
                    // if there is several samples available, we take the value
                    // of the last valid one!
                    for (int i = 0; i < dataSeq.value.length; i++) {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];
                        // The samples are ordered in publication order, so read
                        // to the last (modify sample to get the lastest valid)
                        if (info.sample_rank == 0) {
                            if (info.sample_state == NOT_READ_SAMPLE_STATE.value) {
                                this.dataQueueMutex.lock();
                                try {
                                    // the new sample will dequeue by the
                                    // notification thread next time (if
                                    // notification call back is raised...)
                                    if (info.valid_data) {
                                        SampleData pair = new SampleData(
                                                info, sample);
                                        this.dataQueue.addLast(pair);

                                    } else { // if not valid, queue the info
                                        // without data
                                        SampleData pair = new SampleData(
                                                info, null);
                                        this.dataQueue.addLast(pair);
                                    }
                                } finally {
                                    this.dataQueueMutex.unlock();
                                }
                            }
                            if (info.valid_data) {
                                // set at the end the latest sample even
                                // if not in the NOT_READ_SAMPLE_STATE
                                // state
                                latestSample = sample;
                            }
                        } else {
                            String MESSAGE = "A sample with handle " + handle
                                    + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                        }
                    } // end if read several samples
                    if (dataSeq.value.length > 0) {
                        this.reader.return_loan(dataSeq, infoSeq);
                    }
                }
            } else if (result == RETCODE_BAD_PARAMETER.value) {
                latestSample = null;

            } else if (result != RETCODE_NO_DATA.value) {
                String message = "An error has occured while reading: "
                        + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }
        } catch (DataReaderException e) {
            throw e;
        } catch (Throwable e) {
            if (null != dataSeq && null != dataSeq.value
                    && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            String message = "In read_instance with handle " + handle
                    + ", unexpected exception caught: " + e;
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
        return latestSample;
    }

    /**
     * Drains a queue of SampleData into created, updated and deleted collections for the existing
     * observers. Unknown handles become creations and join knownHandles; known handles become
     * updates, except a NEW view with a higher count on an online host, which gives a deletion
     * sent at once followed by a creation. Entries with rank above 0 or invalid data are skipped.
     * With mutexLockNeeded the queue is held under dataQueueMutex, released around each
     * notifyObserver call so readInstance can keep queuing while observers run; a private queue is
     * passed with false.
     */
    private void processAliveData(LinkedList<SampleData> aDataQueue,
                                  boolean mutexLockNeeded) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        Map<Long, EPPReport> created = new TreeMap<Long, EPPReport>();
        Map<Long, EPPReport> updated = new TreeMap<Long, EPPReport>();
        List<Long> deleted = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>();

        if (mutexLockNeeded) {
            this.dataQueueMutex.lock();
        }
        try {
            // Trigger the observer with the new sample
            while (!(aDataQueue.isEmpty()) && !isExiting) {
                SampleData pair = aDataQueue.removeFirst();
                SampleInfo info = pair.info;
                EPPReport data = pair.data;
                Long handle = info.instance_handle;
                if (info.sample_rank != 0) {
                    String MESSAGE = "A sample with handle " + handle
                            + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                    continue;
                }
                // We only trigger observer for valid samples
                if (!info.valid_data) {
                    String MESSAGE = "A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                    continue;

                }
                // Debug
                if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                    if (!readMap.containsKey(handle)) {
                        readMap.put(handle, 1);
                        takeMap.put(handle, 0);
                    } else {
                        int counter = readMap.get(handle);
                        readMap.put(handle, counter + 1);

                    }
                    String functionName = "read processAliveData";
                    logStat(functionName, handle, info.source_timestamp);
                }
                // check if a sample here is twice:
                if (!handles.add(handle)) {
                    // a second instance with ONE handle in the previous call
                    if (mutexLockNeeded) {
                        // Example: the queue holds handle 4 twice; the first entry becomes an
                        // update, the second finds 4 already in handles, so that update is sent
                        // before the second is counted and observers see both values in order.
                        this.dataQueueMutex.unlock();
                    }
                    try {
                        // notify
                        notifyObserver(created, updated, deleted);
                        // clear all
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

                if (info.view_state == NEW_VIEW_STATE.value) {
                    // the received instance is new
                    if (knownHandles.containsKey(handle)) {
                        Logger.CDMW_DEBUG_NOALERT(
                                this.logger,
                                new Object[]{"For handle ", handle,
                                        ", NEW disposed_generation_count=",
                                        info.disposed_generation_count,
                                        ", OLD disposed_generation_count=",
                                        this.knownHandles.get(handle)});
                        boolean isOnline = CommonDefs.isOnlineHost();

                        // Example: stored count 1, sample count 2, online host: the handle is
                        // reported deleted, flushed at once so the deletion comes before the
                        // re-creation, then added back as created with count 2. Offline, or with
                        // an equal count, the sample is only an update and the stored count stays
                        // as it was.
                        if (((info.disposed_generation_count
                                - this.knownHandles.get(handle).intValue()) > 0)
                                && isOnline) {
                            // simulate a delete and a create only when online
                            String message = "Case isOnlineHost TRUE, we simulate delete and create. "
                                    + "values: "
                                    + "info.disposed_generation_count = "
                                    + info.disposed_generation_count
                                    + " this.knownHandles.get(handle) = "
                                    + this.knownHandles.get(handle);
                            Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                            Logger.CDMW_DEBUG_1_NOALERT(this.logger,
                                    new Object[]{"A sample with handle ",
                                            handle,
                                            " has been quickly deleted and created, a dispose has been missed: simulate a deletion."}
                            );
                            // remove from known handle and forward in
                            // all other observers a deletion ( a first
                            // dispose)
                            deleted.add(handle);
                            // the handle is now unknown so remove it
                            // from knownHandles
                            this.knownHandles.remove(handle);
                            if (mutexLockNeeded) {
                                this.dataQueueMutex.unlock();
                            }
                            try {
                                // notify
                                notifyObserver(created, updated, deleted);
                                // clear all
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
                            // add to known handle and forward in
                            // all other observers a creation
                            Logger.CDMW_DEBUG_9(this.logger, new Object[]{
                                    "The instance having ", handle,
                                    " as handle has been created."});
                            created.put(handle, data);
                            this.knownHandles.put(handle,
                                    info.disposed_generation_count);
                        } else { // normal case
                            String message = "Normal Case Values: "
                                    + "isOnlineHost = " + isOnline
                                    + " info.disposed_generation_count = "
                                    + info.disposed_generation_count
                                    + " this.knownHandles.get(handle) = "
                                    + this.knownHandles.get(handle);
                            Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                            // forward in all other observers a UPDATE
                            Logger.CDMW_DEBUG_9(this.logger, new Object[]{
                                    "The instance having ", handle,
                                    " as handle has been updated."});
                            // notify the observers with the new sample
                            updated.put(handle, data);
                        }
                    } else { // new handle!
                        // add to known handle and forward in
                        // all other observers a creation
                        Logger.CDMW_DEBUG_9(this.logger, new Object[]{
                                "The instance having ", handle,
                                " as handle has been created."});
                        created.put(handle, data);
                        this.knownHandles.put(handle,
                                info.disposed_generation_count);
                    }
                } else { // the received instance is old
                    // we created already an instance for this handle
                    if (this.knownHandles.containsKey(handle)) {
                        // Within this reader's tracking, an update is only sent for a handle
                        // already in knownHandles; a NOT_NEW sample for an unknown handle is
                        // reported below as a creation instead.
                        Logger.CDMW_DEBUG_9(this.logger, new Object[]{
                                "The instance having ", handle,
                                " as handle has been updated."});
                        // notify the observers with the new sample
                        updated.put(handle, data);
                    } else { // unknown handle: simulate a creation
                        Logger.CDMW_DEBUG_NOALERT(
                                this.logger,
                                new Object[]{"A sample with handle ", handle,
                                        " is NOT_NEW and UNKNOWN: simulate a creation."});
                        created.put(handle, data);
                        this.knownHandles.put(handle,
                                info.disposed_generation_count);
                    }
                }

            }
        } finally {
            if (mutexLockNeeded) {
                this.dataQueueMutex.unlock();
            }
        }

        // Sends whatever remains after the queue is drained, outside the mutex; notifyObserver
        // sends nothing when all three collections are empty.
        notifyObserver(created, updated, deleted);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    /**
     * Called by DDS as topic listener, and directly from synchronize for a status found before
     * registration. Every observer gets onAllDataDisposed, then knownHandles and dataQueue are
     * emptied, so the next sample of any instance is reported as a creation; all of it runs under
     * obsMutex, so no slice is processed in between.
     */
    public void on_all_data_disposed(Topic aTopic) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_INFO_NOALERT(this.logger, "All data disposed on this topic, start observers notification");
        this.obsMutex.lock();
        try {
            // notify observers about dispose
            for (AbstractTopicObserver<EPPReport> topicObserver : this.topicObservers) {
                try {
                    topicObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            }

            for (AbstractInstanceObserver<EPPReport> instanceObserver : this.instanceObservers) {
                try {
                    instanceObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            }
            this.knownHandles.clear();
            this.dataQueueMutex.lock();
            try {
                dataQueue.clear();
            } finally {
                this.dataQueueMutex.unlock();
            }
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    /**
     * Only logged; neither observers nor error handlers hear of an inconsistent topic.
     */
    public void on_inconsistent_topic(Topic theTopic,
                                      InconsistentTopicStatus status) {
        Logger.CDMW_INFO_NOALERT(this.logger, "on_inconsistent_topic call back was called by DDS on this topic !");

    }

    /**
     * callback method. Locks obsMutex and processes the data slice by slice
     * until no more data is left.
     */
    public void on_data_available(DataReader the_reader) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");
        // Slices of 10 bound how many samples each take and read fetch; the slice method returns
        // true when a batch came back full, so the loop runs until a short one. Example: 25 new
        // alive samples give slices of 10, 10 and 5 and stop after the third; exactly 10 needs one
        // more, empty, slice.
        int sliceLength = 10;
        boolean finished = false;
        // Held for the whole loop, so no observer is added or removed, and no synchronization pass
        // runs, between slices.
        this.obsMutex.lock();
        try {
            while (!finished && !isExiting) {
                finished = !on_data_available_by_slice(the_reader, sliceLength);
            }
        } finally {
            this.obsMutex.unlock();
        }
    }

    /**
     * One step of the callback: flushes queued samples, then under readMutex takes up to
     * sampleSize disposed samples and reads up to sampleSize unread alive ones, reporting both
     * after the lock is released. Returns true when either batch reached sampleSize, meaning more
     * may be waiting. With no observer set it returns false at once, leaving unread samples in the
     * cache for the first synchronization. Failures are not thrown: bad return codes and
     * exceptions go to the error handlers.
     */
    public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");
        boolean result = false;
        callBackTheadId = Thread.currentThread().getId();

        // Reading SampleInfo: meta data
        EPPReportSeqHolder dataSeqAlive = new EPPReportSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = RETCODE_NO_DATA.value;

        EPPReportSeqHolder dataSeqDeletions = new EPPReportSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = RETCODE_NO_DATA.value;

        try {

            if (noObserverSet) {
                // no observer added
                return result;
            }
            // Samples queued by readInstance are flushed before the new fetch, so they reach
            // observers ahead of anything fetched in this slice.
            Logger.CDMW_DEBUG_9(this.logger, "DDS notification: data changed on this topic.");
            // process the received alive data
            processAliveData(dataQueue, true);

            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
            try {
                if (isExiting) {
                    // The caller's loop stops anyway on isExiting, so the value returned here has
                    // no further effect there.
                    return true;
                }
                Logger.CDMW_DEBUG_9(this.logger, "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, " + "NOT_ALIVE_DISPOSED_INSTANCE_STATE.");

                // Deletions are taken rather than read, so each disposed sample is reported once
                // and leaves the cache.
                resultDeletions = this.reader.take(dataSeqDeletions,
                        infoSeqDeletions, sampleSize, ANY_SAMPLE_STATE.value,
                        ANY_VIEW_STATE.value,
                        NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                Logger.CDMW_DEBUG_9(this.logger, "Read DDS instances: LENGTH_UNLIMITED, " + "NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|"
                        + "NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");

                // Only NOT_READ samples of alive or no-writer instances are read; reading marks
                // them READ, so the next slice gets the following ones, while the samples stay in
                // the cache for readInstance and later synchronization passes.
                resultAlive = this.reader.read(dataSeqAlive, infoSeqAlive,
                        sampleSize, NOT_READ_SAMPLE_STATE.value,
                        ANY_VIEW_STATE.value,
                        ALIVE_INSTANCE_STATE.value
                                | NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
            } finally {
                Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
                this.readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
            }

            // The deletion batch is handled first, so observers get this slice's removals before
            // its creations and updates.
            if (resultDeletions == RETCODE_OK.value) {
                if (dataSeqDeletions != null && dataSeqDeletions.value != null
                        && dataSeqDeletions.value.length > 0) {
                    Logger.CDMW_DEBUG_9(
                            this.logger,
                            new Object[]{THERE_ARE,
                                    dataSeqDeletions.value.length,
                                    SAMPLES_MATCH, " (deletion)"});

                    Map<Long, EPPReport> created = new TreeMap<Long, EPPReport>();
                    Map<Long, EPPReport> updated = new TreeMap<Long, EPPReport>();
                    List<Long> deleted = new ArrayList<Long>();
                    result = result || (dataSeqDeletions.value.length >= sampleSize);
                    // notify the observers about the deletions of known
                    // handles
                    for (int i = 0; i < dataSeqDeletions.value.length; i++) {
                        SampleInfo info = infoSeqDeletions.value[i];
                        Long handle = info.instance_handle;
                        // Debug
                        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                            if (!takeMap.containsKey(handle)) {
                                readMap.put(handle, 0);
                                takeMap.put(handle, 1);
                            } else {
                                int counter = takeMap.get(handle);
                                takeMap.put(handle, counter + 1);

                            }
                            String functionName = "take on_data_available_by_slice";
                            logStat(functionName, handle, info.source_timestamp);
                        }
                        // The samples should be ordered in publication order,
                        // so read to the last just in case
                        if (info.sample_rank != 0) {
                            String MESSAGE = "A sample with handle " + handle
                                    + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                        } else {
                            // notify about deleted instance
                            if (this.knownHandles.containsKey(handle)) {
                                // Only handles in knownHandles produce a deletion; the four
                                // branches below differ only in what they log about the sample and
                                // view state of the disposed sample.
                                Logger.CDMW_DEBUG_9(this.logger, new Object[]{
                                        "A sample with handle ", handle,
                                        " is deleted."});

                                deleted.add(handle);
                                // the handle is now unknown so
                                // remove it
                                // from knownHandles
                                this.knownHandles.remove(handle);

                                if ((info.sample_state == NOT_READ_SAMPLE_STATE.value)
                                        && (info.view_state == NOT_NEW_VIEW_STATE.value)) {
                                    Logger.CDMW_DEBUG_1_NOALERT(
                                            this.logger,
                                            new Object[]{"The sample with handle ",
                                                    handle,
                                                    " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                                } else if ((info.sample_state == NOT_READ_SAMPLE_STATE.value)
                                        && (info.view_state == NEW_VIEW_STATE.value)) {
                                    Logger.CDMW_DEBUG_1_NOALERT(
                                            this.logger,
                                            new Object[]{
                                                    "The sample with handle ",
                                                    handle,
                                                    " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"});
                                } else if ((info.sample_state == READ_SAMPLE_STATE.value)
                                        && (info.view_state == NEW_VIEW_STATE.value)) {
                                    String MESSAGE = "The sample with handle "
                                            + handle
                                            + " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                    Logger.CDMW_DEBUG_NOALERT(this.logger, MESSAGE);
                                } else {
                                    Logger.CDMW_DEBUG_1_NOALERT(
                                            this.logger,
                                            new Object[]{
                                                    "The sample with handle ",
                                                    handle,
                                                    " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                                }

                            } else {
                                // can happen very quickly between
                                // create/delete
                                Logger.CDMW_INFO_NOALERT(this.logger, "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
                            }
                        }
                    }

                    // created and updated stay empty here, so only deletions are sent; the loan is
                    // returned after the observers have run.
                    notifyObserver(created, updated, deleted);
                    if (dataSeqDeletions.value.length > 0) {
                        this.reader.return_loan(dataSeqDeletions,
                                infoSeqDeletions);
                    }
                }
            } else if (resultDeletions != RETCODE_NO_DATA.value) {
                String message = "An exception has occured while reading: "
                        + returnCodeToString(resultDeletions);
                Logger.CDMW_INFO_NOALERT(this.logger, message);
                notifyErrorhandler(message);
            }

            if (resultAlive == RETCODE_OK.value) {
                if (dataSeqAlive != null && dataSeqAlive.value != null
                        && dataSeqAlive.value.length > 0) {
                    Logger.CDMW_DEBUG_9(this.logger, new Object[]{
                            THERE_ARE, dataSeqAlive.value.length,
                            SAMPLES_MATCH, " (alive)"});

                    // push into Queue for the observers!
                    LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
                    result = result || (dataSeqAlive.value.length >= sampleSize);
                    for (int i = 0; i < dataSeqAlive.value.length; i++) {
                        // Debug
                        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                            CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger,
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
                        SampleData pair = new SampleData(infoSeqAlive.value[i],
                                dataSeqAlive.value[i]);
                        aDataQueue.addLast(pair);
                    }
                    // The private queue is passed with false because no other thread can reach it,
                    // so dataQueueMutex is not taken.
                    processAliveData(aDataQueue, false);
                    // end if samples available for this read
                    if (dataSeqAlive.value.length > 0) {
                        this.reader.return_loan(dataSeqAlive, infoSeqAlive);
                    }
                }
            } else if (resultAlive != RETCODE_NO_DATA.value) {
                String message = "An exception has occured while reading: "
                        + returnCodeToString(resultAlive);
                Logger.CDMW_INFO_NOALERT(this.logger, message);
                notifyErrorhandler(message);
            }

        } catch (Throwable e) {
            if (null != dataSeqDeletions && null != dataSeqDeletions.value
                    && dataSeqDeletions.value.length > 0) {
                this.reader
                        .return_loan(dataSeqDeletions, infoSeqDeletions);
            }
            if (null != dataSeqAlive && null != dataSeqAlive.value
                    && dataSeqAlive.value.length > 0) {
                this.reader.return_loan(dataSeqAlive, infoSeqAlive);
            }
            // The message goes to the error handlers instead of back to DDS, and the slice returns
            // whatever result was set before the failure.
            String message = UNEXPECTED_EXCEPTION + e;
            Logger.CDMW_INFO_NOALERT(this.logger, message);
            notifyErrorhandler(message);
        } finally {
            callBackTheadId = 0;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "on_data_available ok");
        return result;
    }

    /**
     * Handlers live in a HashSet, so adding the same handler twice keeps one entry, and they are
     * called in no fixed order.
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
     * Called by close after isExiting is set; read or take failures from then on reach no handler.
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
     * Each handler gets the topic name and the message; a handler that throws is logged and the
     * remaining handlers are still called.
     */
    private void notifyErrorhandler(String error) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.errorHandlerMutex.lock();
        try {
            Iterator<ErrorHandler> iter = this.errorHandlers.iterator();
            while (iter.hasNext()) {
                ErrorHandler errorHandler = iter.next();
                Logger.CDMW_DEBUG_9(this.logger, "Notify a errorHandler");
                try {
                    errorHandler.onReadError(topicName, error);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            }
        } finally {
            this.errorHandlerMutex.unlock();
        }

    }

    /**
     * The observer joins the set only after synchronize returns, so during its own replay it
     * receives data through the synchronize arguments only; if synchronize throws, it is never
     * added. Adding an observer already present keeps one set entry but runs a replay again.
     */
    public void addObserver(AbstractTopicObserver<EPPReport> obs)
            throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();
        try {

            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");
            // synchronize with data already present in DDS
            this.synchronize(obs, null);
            // add the observer to the list
            this.topicObservers.add(obs);
            updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Same sequence as the topic overload; the instance observer receives one CREATION call per
     * replayed handle instead of a map.
     */
    public void addObserver(AbstractInstanceObserver<EPPReport> obs)
            throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");
            // synchronize with data already present in DDS
            this.synchronize(null, obs);

            // add the observer to the list
            instanceObservers.add(obs);
            updateNoObserverSet();

        } finally {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Removing the last observer sets noObserverSet, after which callback slices return at once;
     * knownHandles is kept, and the next addObserver rebuilds it from scratch in the
     * first-observer pass.
     */
    public void deleteObserver(AbstractTopicObserver<EPPReport> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");

            this.topicObservers.remove(obs);
            updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    public void deleteObserver(AbstractInstanceObserver<EPPReport> obs) {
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
     * Called by close after isExiting is set; afterwards noObserverSet is true, so any further
     * callback slice returns before reading.
     */
    public void deleteObservers() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove all obs of this CofDataReader.");
            this.topicObservers.clear();
            this.instanceObservers.clear();
            updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Recomputed after every add or delete rather than kept as a counter; true only when both
     * observer sets are empty.
     */
    private void updateNoObserverSet() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        if (topicObservers.isEmpty() && instanceObservers.isEmpty()) {
            noObserverSet = true;
        } else {
            noObserverSet = false;
        }
    }

    /**
     * Get The maximum number of instances
     *
     * @return The maximum number of instances
     */
    public int getMaxInstancesNumber() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        return this.maxInstancesNumber;
    }

    /**
     * DDS listener callback (dummy).
     */
    public void on_requested_deadline_missed(
            DataReader the_reader,
            RequestedDeadlineMissedStatus status) {
        // Only logged at debug level; a missed deadline reaches neither observers nor error
        // handlers.
        Logger.CDMW_DEBUG_9(this.logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    /**
     * DDS listener callback (dummy).
     */
    public void on_requested_incompatible_qos(
            DataReader the_reader,
            RequestedIncompatibleQosStatus status) {
        // Logged at info level, like a lost sample below, while the other status callbacks log at
        // debug level; none of them reach observers.
        Logger.CDMW_INFO_NOALERT(this.logger, "on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    /**
     * DDS listener callback (dummy).
     */
    public void on_sample_rejected(DataReader the_reader,
                                   SampleRejectedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger, "on_sample_rejected call back was called by DDS on this topic !");
    }

    /**
     * DDS listener callback (dummy).
     */
    public void on_liveliness_changed(DataReader the_reader,
                                      LivelinessChangedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger, "on_liveliness_changed call back was called by DDS on this topic !");
    }

    /**
     * DDS listener callback (dummy).
     */
    public void on_subscription_matched(DataReader the_reader,
                                        SubscriptionMatchedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger, "on_subscription_matched call back was called by DDS on this topic !");
    }

    /**
     * DDS listener callback (dummy).
     */
    public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
        Logger.CDMW_INFO_NOALERT(this.logger, "on_sample_lost call back was called by DDS on this topic !");
    }

    /**
     * To log statistc information.
     * 
     * @param aFunctionName
     *            The function name
     * @param aHandle
     *            The handle
     * @param aSrcTimestamp
     *            The source timestamp
     */
    private void logStat(String aFunctionName, long aHandle,
                         Time_t aSrcTimestamp) {
        // Line layout, space-separated: CDR_ followed by the function name, then topic name and
        // domain id joined by an underscore, the handle, its read count, its take count, and the
        // seconds and nanoseconds of the source timestamp. Example: handle 12 on topic T, domain
        // 0, read 3 times and taken once gives "CDR_take on_data_available_by_slice T_0 12 3 1"
        // followed by the two timestamp fields.
        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDR_"
                    + aFunctionName + " " + topicName + "_" + domainId + " "
                    + aHandle + " " + readMap.get(aHandle) + " "
                    + takeMap.get(aHandle) + " " + aSrcTimestamp.sec + " "
                    + aSrcTimestamp.nanosec);
        }
    }

    
}

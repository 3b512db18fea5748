/*
 * Relays samples of a DDS reader for InternalCorrelationTopic to registered topic and instance
 * observers as creation, update and deletion events, keeping each alive instance handle with its
 * disposed_generation_count in knownHandles. addObserver installs this object once as topic and
 * reader listener, then replays the cache to the newcomer: through synchronizeFirstObserver when
 * no observer exists, otherwise through synchronizeNotFirstObserver. DDS then calls
 * on_data_available, which takes disposed samples and reads not-read alive ones in slices, and
 * processAliveData classifies them. readInstance reads one instance on demand and queues its
 * unread samples in dataQueue so they are notified later. close detaches and clears everything.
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

import com.calnevel.cfl.CPR.IOData.CORLMData.InternalCorrelationTopic;
import com.calnevel.cfl.CPR.IOData.CORLMData.InternalCorrelationTopicDataReader;
import com.calnevel.cfl.CPR.IOData.CORLMData.InternalCorrelationTopicSeqHolder;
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
 * For internal CofDataReader usage ONLY, do not call it from another class. It
 * is a specialized CofDataReader for com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopic CofData.
 */
public class com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicCofDataReader extends
        LocalObject implements AbstractDataReader<InternalCorrelationTopic>, DataReaderListener,
        ExtTopicListener {

    /**
     * Explicit serial ID
     */
    private static final long serialVersionUID = -4996671092404493901L;

    /**
     * Logger
     */
    private Logger logger;

    /**
     * The associated com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicDataReader
     */
    private InternalCorrelationTopicDataReader reader;

    /**
     * The associated com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopic topic
     */
    private Topic topic;

    /**
     * The name of the datastore on which this CofData is instanciate
     */
    private String dataStoreName;

    /**
     * The name of the corresponding topic
     */
    private String topicName;

    /**
     * The domain id
     */
    private int domainId;

    /**
     * A container to store a CacheChanged and its InstanceHandle
     */
    class SampleData {

        /**
         * The SampleInfo part
         */
        SampleInfo info;

        /**
         * The CacheChange part
         */
        InternalCorrelationTopic data;

        /**
         * Constructor
         */
        public SampleData(SampleInfo anInfo, InternalCorrelationTopic aData) {
            // Only references are stored. data is null when readInstance queues a sample whose
            // valid_data flag is false; processAliveData tests info.valid_data before it touches
            // data, so such an entry is dropped there and never reaches an observer.
            info = anInfo;
            data = aData;
        }
    }

    /**
     * A container of all known alive instance handles.
     */
    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

    /**
     * A container of all observers
     */
    private Set<AbstractTopicObserver<InternalCorrelationTopic>> topicObservers = new HashSet<AbstractTopicObserver<InternalCorrelationTopic>>();

    /**
     * A container of all observers
     */
    private Set<AbstractInstanceObserver<InternalCorrelationTopic>> instanceObservers = new HashSet<AbstractInstanceObserver<InternalCorrelationTopic>>();

    /**
     * A container of all error handlers
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

    /**
     * Is there currently no observer set ?
     */
    private boolean noObserverSet;

    /**
     * Has a DDS listener already been set
     */
    private boolean ddsListenerSet;

    /**
     * Has a DDS listener already been set on topic
     */
    private boolean topicListenerSet;

    /**
     * A data queue protected by the dataQueueMutex. This queue will contain the
     * not read samples found by readInstance. These samples will remain in this
     * queue until they have been processed and notified to observers.
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

    /**
     * To protect data access to DataReader
     */
    private Mutex readMutex = new Mutex();

    /**
     * These four messages bracket every acquisition and release of readMutex in the debug log. A
     * WAIT line with no matching DONE line therefore shows a thread blocked on readMutex, and the
     * log makes the order of lock holders visible across the listener thread and client threads.
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";

    private static final String DONE_LOCK = "Done: this.readMutex.lock()";

    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";

    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

    /**
     * To protect access to observers
     */
    private Mutex obsMutex = new Mutex();

    /**
     * To protect access to error handlers
     */
    private Mutex errorHandlerMutex = new Mutex();

    /**
     * To protect access to the dataQeueu
     */
    private Mutex dataQueueMutex = new Mutex();

    /**
     * To store the Id of the calling back thread
     */
    private long callBackTheadId;

    /**
     * Flag which indicates if the reader is exiting
     */
    private boolean isExiting;

    /**
     * The maximum number of instance which can be handled by this cof data
     * reader
     */
    private int maxInstancesNumber;

    /**
     * The duration to wait (null wait)
     */
    private Duration_t waitDuration = new Duration_t();

    /**
     * Map handle, read_count. This counter increments each time the sample is
     * read
     */
    private Map<Long, Integer> readMap = new HashMap<Long, Integer>();

    /**
     * Map handle, take_count. This counter increments each time the sample is
     * taken.
     */
    private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();

    /**
     * Prefix for messages built from a caught Throwable. The message either becomes the text of a
     * wrapped DataReaderException or, in on_data_available_by_slice, is passed to the error
     * handlers instead of being thrown.
     */
    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";

    /**
     * THERE_ARE and SAMPLES_MATCH frame the sample count in debug logs, for example "There are ",
     * 12, " samples matching criteria.", passed as an object array so the text is assembled only
     * when that level is enabled.
     */
    private static final String THERE_ARE = "There are ";

    private static final String SAMPLES_MATCH = " samples matching criteria.";

    /**
     * The caller supplies an already created topic and typed reader; this object neither creates
     * nor deletes them. No listener is installed here; that happens on the first addObserver
     * through synchronize, so DDS callbacks cannot arrive before an observer exists.
     */
    public com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicCofDataReader(
            Topic aTopic,
            InternalCorrelationTopicDataReader dcpsReader, int aDomainId, String aTopicName) {

        domainId = aDomainId;
        topicName = aTopicName;
        reader = dcpsReader;
        topic = aTopic;
        isExiting = false;
        waitDuration.nanosec = 0;
        waitDuration.sec = 0;
        // dataStoreName is the topic name followed by the domain id as decimal digits, for example
        // topic "T" in domain 7 gives "T7". It names the logger and is the value returned by
        // getInstanceIdentifier.
        dataStoreName = topicName + domainId;
        logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a data reader with the dataStoreName "
                + dataStoreName);
        // The observer sets are field initialised and still empty here, so this leaves
        // noObserverSet true; the first addObserver therefore takes the synchronizeFirstObserver
        // path.
        updateNoObserverSet();
        ddsListenerSet = false;
        topicListenerSet = false;
        callBackTheadId = 0;
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        // get_qos fills the holder from the reader; only resource_limits.max_instances is kept,
        // and it is exposed unchanged through getMaxInstancesNumber.
        reader.get_qos(dataReaderQosHolder);
        maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;
        // readMap and takeMap count, per instance handle, how often samples were read and taken.
        // They are only filled when the PERFO_DEBUG_RDI level is enabled, and logStat prints them.
        readMap.clear();
        takeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Shutdown order matters: isExiting is raised first so loops testing it stop early, then
     * observers, error handlers and queued samples are dropped, then the reader listener is
     * removed under readMutex, and the topic listener last. After close, reader and topic are
     * null, so any later call that reaches them without first testing isExiting would fail.
     */
    public void close() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        Logger
                .CDMW_DEBUG_NOALERT(logger,
                        "Going to unregister the calnevel data reader as data reader listener and delete observers.");
        // Every notification and read loop in this class tests isExiting, so a drain or replay
        // running on another thread ends at its next check instead of notifying observers that are
        // about to be cleared.
        isExiting = true;

        // Delete observers
        deleteObservers();

        // Delete error handlers
        deleteErrorHandlers();

        // Clean the dataQueue
        dataQueueMutex.lock();
        try {
            dataQueue.clear();
        } finally {
            dataQueueMutex.unlock();
        }

        // Protect reader access
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        // Holding readMutex here makes close wait until any read, take or read_instance done under
        // readMutex is finished before the reader listener is removed and the reference dropped.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

        // Stop reader
        if (reader != null) {
            if (ddsListenerSet) {
                // Detaching with a null listener and an empty mask stops further DDS callbacks on
                // this reader. A failure is only logged, and ddsListenerSet is reset regardless,
                // so close never throws for this.
                int result = reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(logger,
                            "Error while unset CofDataReader as listener of DataReader: "
                                    + returnCodeToString(result));
                }
                ddsListenerSet = false;
            }
            // Dropping the reference is done inside readMutex so a thread that then takes
            // readMutex sees the change. readInstance and on_data_available_by_slice test
            // isExiting under the same lock, which is already true here.
            reader = null;
        }

        // Release reader access
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
        this.readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

        // The performance counters are cleared outside readMutex; they are only touched by logging
        // paths.
        this.readMap.clear();
        this.takeMap.clear();

        // Stop iternal topic
        if (null != topic) {
            if (topicListenerSet) {
                // The topic listener, installed in synchronize with the all-data-disposed mask, is
                // removed the same way as the reader listener; errors are logged and the flag is
                // reset either way.
                int result = topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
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
     * Call this method to notify observers
     * 
     * @param created
     *            a map containing instance handles to create and their
     *            associated data.
     * @param updated
     *            a map containing instance handles to update and their
     *            associated data.
     * @param deleted
     *            a list of the instance handles to delete.
     */
    private void notifyObserver(Map<Long, InternalCorrelationTopic> created,
            Map<Long, InternalCorrelationTopic> updated, List<Long> deleted) {
        // Delivers one batch to every registered observer. Topic observers get the three
        // collections in a single call; instance observers get one call per entry. Callers clear
        // these collections right after this returns, so an observer keeping a reference to a map
        // will later see it emptied.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // Nothing is sent when all three collections are empty or the reader is closing. Callers
        // rely on this when they flush unconditionally, for example at the end of
        // processAliveData.
        if (((created.size() > 0) || (updated.size() > 0) || (deleted.size() > 0)) && (!isExiting)) {

            // Do not lock mutex, caller has already done it

            // Debug
            if (logger.isDebugEnabled()) {
                Logger.CDMW_DEBUG_9(logger, "Notify " + created.size() + " created samples, "
                        + updated.size() + " updated samples and " + deleted.size()
                        + " deleted samples.");
            }

            // Notify topic observers
            Iterator topicIter = topicObservers.iterator();
            // Each topic observer is called inside its own try block: an exception is logged and
            // the loop moves to the next observer, so one failing observer never blocks the
            // others.
            while ((topicIter.hasNext()) && (!isExiting)) {
                try {
                    AbstractTopicObserver<InternalCorrelationTopic> topicObserver = (AbstractTopicObserver<InternalCorrelationTopic>) topicIter
                            .next();
                    topicObserver.onDataUpdate(created, updated, deleted);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                }
            }

            // Create, update and delete
            Iterator instanceIter = instanceObservers.iterator();
            // For each instance observer, all creations are sent first, then updates, then
            // deletions, each with its handle; a deletion carries null data. Example: 2 creations
            // and 1 deletion with 2 instance observers gives 6 calls, 3 per observer in that
            // order.
            while ((instanceIter.hasNext()) && (!isExiting)) {
                AbstractInstanceObserver<InternalCorrelationTopic> instanceObserver = (AbstractInstanceObserver<InternalCorrelationTopic>) instanceIter
                        .next();
                // Creation
                Iterator createdIter = created.entrySet().iterator();
                while ((createdIter.hasNext()) && (!isExiting)) {
                    try {
                        Map.Entry<Long, InternalCorrelationTopic> entry = (Map.Entry<Long, InternalCorrelationTopic>) createdIter
                                .next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(),
                                entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
                // Update
                Iterator updatedIter = updated.entrySet().iterator();
                while ((updatedIter.hasNext()) && (!isExiting)) {
                    try {
                        Map.Entry<Long, InternalCorrelationTopic> entry = (Map.Entry<Long, InternalCorrelationTopic>) updatedIter
                                .next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(),
                                entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
                // Deletion
                Iterator deletedIter = deleted.iterator();
                // Deletions are delivered as DataUpdateEvent.DELETION with the handle only, since
                // the disposed sample has no usable data here.
                while ((deletedIter.hasNext()) && (!isExiting)) {
                    try {
                        Long handle = (Long) deletedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
            }
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

    }

    /**
     * The identifier is dataStoreName, the topic name followed by the domain id, fixed at
     * construction.
     */
    public String getInstanceIdentifier() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return dataStoreName;
    }

    /**
     * Return a string corresponding to a return code
     * 
     * @param code
     *            A DDS return code
     * @return the corresponding string
     */
    protected String returnCodeToString(int code) {
        // Turns a DDS return code into its name for log and exception messages only; no decision
        // in this class depends on the string. Any code outside the listed constants gives
        // "UNKNOWN".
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
     * Take a disposed instance. Called while synchronizing observers.
     * 
     * @param handle
     *            The instance handle to take.
     * @throws DataReaderException
     *             if something unexpected goes wrong while taking
     * @return 0 ok, 1 error
     */

    protected int takeInstance(long handle) {
        // Removes the already-read samples of one disposed instance from the reader cache, so
        // later full reads in synchronizeFirstObserver stop returning that instance. It returns
        // RETCODE_OK on success, RETCODE_ERROR on any non-OK code, and throws DataReaderException
        // on an unexpected Throwable.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // result is overwritten by take_instance before it is tested; retCode is what the caller
        // sees.
        int result = DDS.RETCODE_NO_DATA.value;
        // Get a readable sample from cache according to criteria
        InternalCorrelationTopicSeqHolder dataSeq = new InternalCorrelationTopicSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        int retCode = DDS.RETCODE_OK.value;

        // While closing, the reader is not touched and RETCODE_OK is reported, so callers continue
        // as if the take had succeeded.
        if (isExiting) {
            return retCode;
        }

        try {
            // The masks select only samples already in READ state of a NOT_ALIVE_DISPOSED
            // instance. Callers invoke this just after a read that returned the instance, which
            // has set those samples to READ. If a newer unread sample is the only one left,
            // nothing matches and the code is not OK.
            result = reader.take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle, DDS.READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

            // Test result
            if (result != DDS.RETCODE_OK.value) {
                // Any non-OK code, NO_DATA included, is reported as RETCODE_ERROR.
                // synchronizeFirstObserver then ends its read loop, while
                // synchronizeNotFirstObserver only logs it.
                String MESSAGE = "take_instance failed with code " + returnCodeToString(result)
                        + ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                retCode = DDS.RETCODE_ERROR.value;
            } else {
                if (dataSeq.value != null) {
                    if (dataSeq.value.length > 0) {
                        // take_instance loans its buffers, so the loan is returned as soon as
                        // something was received; nothing from this take is passed on.
                        reader.return_loan(dataSeq, infoSeq);
                    }
                }
            }
        } catch (Throwable e) {
            // The loan is returned before wrapping, so the reader does not keep loaned buffers
            // when the exception leaves this method.
            if (dataSeq.value != null) {
                if (dataSeq.value.length > 0) {
                    reader.return_loan(dataSeq, infoSeq);
                }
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
     * Set this reader as DDS listener if needed and synchronise a new observer
     * with the samples of the cache.
     * 
     * @param topicObserver
     *            the topic observer we must synchronise, or null.
     * @param instanceObserver
     *            the instance observer we must synchronise, or null.
     */
    protected void synchronize(AbstractTopicObserver<InternalCorrelationTopic> topicObserver,
            AbstractInstanceObserver<InternalCorrelationTopic> instanceObserver) {

        // Called by addObserver while it holds obsMutex and before the new observer is put in its
        // set. It installs the topic and reader listeners on first use, then replays the current
        // cache to the new observer.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = DDS.RETCODE_OK.value;

        int status = 0;

        // On first use, an all-data-disposed status already pending on the topic is delivered now
        // by calling on_all_data_disposed directly. That notifies the observers already registered
        // and clears knownHandles and dataQueue before the replay rebuilds them.
        if (!topicListenerSet) {
            Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");
            status = topic.get_status_changes();
            if ((DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value & status) != 0) {
                AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
                // The status holder is read only for its total_count, which is logged; the
                // decision to notify was already made from the status change bits.
                topic.get_all_data_disposed_topic_status(statusHolder);
                Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: "
                        + statusHolder.value.total_count);
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
                // on_all_data_disposed locks obsMutex itself, and the addObserver caller holds it
                // at this point, so it is released around the call and taken again afterwards.
                // That leaves it held again for addObserver's final unlock.
                this.obsMutex.unlock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");

                on_all_data_disposed(topic);

                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
                this.obsMutex.lock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
            }

            // The mask is the all-data-disposed bit tested above plus the bit given to the reader
            // listener below. The topic listener is installed at most
            // once, guarded by topicListenerSet. A non-OK return throws, so the observer being
            // added is never registered.
            result = topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: "
                        + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            // The flag is set only after set_listener returned OK, so a failed attempt is retried
            // by the next addObserver.
            topicListenerSet = true;
        }

        // Set ourself as DDS listener (only once)
        if (!ddsListenerSet) {
            Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");
            // The reader listener is registered for DATA_AVAILABLE only; the other
            // DataReaderListener callbacks of this class only log. A failure throws, leaving
            // ddsListenerSet false, and the caller's observer is not added.
            result = reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: "
                        + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            // Once both listeners are in place the replay runs. noObserverSet true means nothing
            // has been notified yet, so knownHandles is rebuilt from a full read of the cache;
            // otherwise only the known handles are re-read, and changes found are also sent to the
            // existing observers.
            ddsListenerSet = true;

        }

        // New observer synchronisation
        if (noObserverSet) {
            // In that case no data has been dispatched
            synchronizeFirstObserver(topicObserver, instanceObserver);
        } else {
            // In that case only new instances has been dispatched
            synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }
        Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "New observer synchronisation ok");
    }

    /**
     * Called when there is no observer set.
     * 
     */
    protected void synchronizeFirstObserver(
            AbstractTopicObserver<InternalCorrelationTopic> topicObserver,
            AbstractInstanceObserver<InternalCorrelationTopic> instanceObserver) {
        // Rebuilds knownHandles from scratch by reading the whole cache again and again until a
        // handle repeats, then sends the new observer creations, followed by updates and
        // deletions. Everything runs under readMutex, and observers are called inside it. Only the
        // observer passed in is notified, since no other observer exists on this path.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // How many instance should be handled by one observer notification
        final int MAX_DATA_NUMBER = 100;
        // How many data are in this notification
        int dataNb = 0;
        // Temporary variable for sample instance handle to retrieve
        long sHandle = 0;
        // Is it possible to continue the read loop
        boolean continueLoop = true;
        // is there a next sample to read
        boolean nextSampleAvailable = true;
        // Temporary variable for sample to retrieve
        InternalCorrelationTopic sample = null;
        // Temporary variable for sample information
        SampleInfo info = null;
        // The read result
        int result = DDS.RETCODE_OK.value;
        // Loop counter
        int i = 0;
        // The maximum number of data to read
        int sampleSize = DDS.LENGTH_UNLIMITED.value;

        // Creation, update and deletion for new observer
        Map<Long, InternalCorrelationTopic> createdNewObs = new TreeMap<Long, InternalCorrelationTopic>();
        Map<Long, InternalCorrelationTopic> updatedNewObs = new TreeMap<Long, InternalCorrelationTopic>();
        List<Long> deletedNewObs = new ArrayList<Long>();
        // Handles met without valid data during this synchronisation
        Set<Long> invalidHandles = new HashSet<Long>();

        // Get a readable sample from cache according to criteria
        InternalCorrelationTopicSeqHolder dataSeq = new InternalCorrelationTopicSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        // knownHandles and dataQueue are emptied because this full read sees every sample in the
        // cache, including those readInstance had queued. callBackTheadId is then set to this
        // thread, so a readInstance call from inside the observer callbacks below is refused
        // instead of blocking on readMutex held by this same method.
        try {
            // Reset known instances
            knownHandles.clear();
            dataQueueMutex.lock();
            try {
                dataQueue.clear();
            } finally {
                dataQueueMutex.unlock();
            }

            // Set the callback thread id
            this.callBackTheadId = Thread.currentThread().getId();

            Logger
                    .CDMW_DEBUG_NOALERT(
                            logger,
                            "com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicCofDataReader synchronize a new observer (when there is no observer set).");
            // The loop ends on NO_DATA, when a take of a disposed instance fails, or after the
            // first sample whose handle is already in knownHandles or was already met without
            // valid data.
            while (nextSampleAvailable && continueLoop) {

                Logger.CDMW_DEBUG_9(logger, new Object[] {"Read samples(", Integer.valueOf(sampleSize),
                        "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."});
                // A return here still runs the finally block, which resets callBackTheadId and
                // releases readMutex; any loan from an earlier pass has already been returned at
                // the end of that pass.
                if (isExiting) {
                    return;
                }

                // Reads every sample of the cache per call (-1 is the unlimited length), in any
                // sample, view and instance state. A read leaves the samples in the cache.
                result = reader.read(dataSeq, infoSeq, sampleSize, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);

                // Test result
                if (result == DDS.RETCODE_OK.value) {
                    // Test received data
                    if (dataSeq != null) {
                        if (dataSeq.value != null) {
                            if (dataSeq.value.length > 0) {
                                Logger.CDMW_DEBUG_9(logger, new Object[] {THERE_ARE,
                                        Integer.valueOf(dataSeq.value.length), SAMPLES_MATCH});

                                // Each pass visits the whole cache, because read leaves samples in
                                // place. Example with alive handles A and B: pass one puts A and B
                                // in knownHandles and in createdNewObs. Pass two sees A again, so
                                // put returns the old value and continueLoop becomes false. Both
                                // samples are now READ, so no update is recorded, and the loop
                                // ends after that pass.
                                for (i = 0; i < dataSeq.value.length; i++) {
                                    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                        CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
                                                "Creation or update source_timestamp = "
                                                        + infoSeq.value[i].source_timestamp.sec
                                                        + " (sec),"
                                                        + infoSeq.value[i].source_timestamp.nanosec
                                                        + " (nanosec), "
                                                        + "reception_timestamp = "
                                                        + infoSeq.value[i].reception_timestamp.sec
                                                        + " (sec), "
                                                        + infoSeq.value[i].reception_timestamp.nanosec
                                                        + " (nanosec)");
                                    }

                                    // The sample, its info and its handle are taken from the same
                                    // index of the two parallel sequences returned by read.
                                    sHandle = infoSeq.value[i].instance_handle;
                                    sample = dataSeq.value[i];
                                    info = infoSeq.value[i];
                                    // Only samples with sample_rank 0 are handled; any other rank
                                    // is logged and skipped, so a sequence holding several samples
                                    // of one instance contributes only its rank 0 sample.
                                    if (0 == info.sample_rank) {

                                        // Sample is deleted
                                        if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                            // Take it to clean the topic for the next read
                                            Logger
                                                    .CDMW_DEBUG_9(
                                                            logger,
                                                            new Object[] {"Sample with handle ",
                                                            Long.valueOf(sHandle),
                                                            " is deleted. Take it to clean topic for next read."});
                                            // The take removes this disposed instance so later
                                            // passes do not return it again. A deletion is
                                            // recorded only when the handle was put in
                                            // knownHandles earlier in this replay, because
                                            // knownHandles was cleared at the start. Example: A
                                            // alive in pass one, then disposed before pass two,
                                            // gives a creation and then a deletion for A.
                                            int retCodeTake = takeInstance(sHandle);
                                            if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                                // The take failed: stop the read loop
                                                continueLoop = false;
                                            }
                                            // The deleted instance was known: notify its
                                            // deletion to the new observer
                                            if (null != knownHandles
                                                    .remove(Long.valueOf(sHandle))) {
                                                deletedNewObs.add(Long.valueOf(sHandle));
                                            }
                                        }
                                        // Sample is alive (or has no writers)
                                        else {
                                            // For a valid sample, put returns null the first time
                                            // a handle is met in this replay, which marks a
                                            // creation, and stores its disposed_generation_count
                                            // for later comparison by processAliveData and
                                            // synchronizeNotFirstObserver.
                                            if (info.valid_data) {
                                                // Add the data
                                                if (null == knownHandles.put(sHandle,
                                                        info.disposed_generation_count)) {
                                                    Logger.CDMW_DEBUG_NOALERT(logger, new Object[] {
                                                            "Sample with handle ", Long.valueOf(sHandle),
                                                            " has its disposed_generation_count attribute equals to ",
                                                            Integer.valueOf(info.disposed_generation_count)});
                                                    Logger.CDMW_DEBUG_9(logger, new Object[] {
                                                            "Sample with handle ", Long.valueOf(sHandle),
                                                            " is alive: notify new obs about creation."});
                                                    // First sighting of a handle sets its read count to
                                                    // 1 and its take count to 0; later reads add 1.
                                                    // These counters feed logStat only.
                                                    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                        if (!readMap
                                                                .containsKey(Long.valueOf(sHandle))) {
                                                            readMap.put(Long.valueOf(sHandle),
                                                                    Integer.valueOf(1));
                                                            takeMap.put(Long.valueOf(sHandle),
                                                                    Integer.valueOf(0));
                                                        } else {
                                                            int counter = readMap.get(
                                                                    Long.valueOf(sHandle)).intValue();
                                                            readMap.put(Long.valueOf(sHandle),
                                                                    counter + 1);
                                                        }
                                                        String functionName = "read synchronizeFirstObserver";
                                                        logStat(functionName, sHandle,
                                                                info.source_timestamp);
                                                    }
                                                    // createdNewObs is a TreeMap, so creations reach the
                                                    // observer ordered by handle; dataNb counts only
                                                    // creations and decides when a batch is flushed.
                                                    createdNewObs.put(Long.valueOf(sHandle), sample);
                                                    dataNb++;
                                                } else {
                                                    // The handle is already known: stop the read
                                                    // loop after this sample

                                                    continueLoop = false;

                                                    // A handle seen again whose sample is still NOT_READ
                                                    // received a new sample since the previous pass;
                                                    // that sample is sent as an update after all
                                                    // creations.
                                                    if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                                        Logger.CDMW_DEBUG_9(logger, new Object[] {
                                                                "Sample with handle ", Long.valueOf(sHandle),
                                                                " is alive: notify new obs about update."});
                                                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                            if (!readMap
                                                                    .containsKey(Long.valueOf(sHandle))) {
                                                                readMap.put(Long.valueOf(sHandle),
                                                                        Integer.valueOf(1));
                                                                takeMap.put(Long.valueOf(sHandle),
                                                                        Integer.valueOf(0));
                                                            } else {
                                                                int counter = readMap.get(
                                                                        Long.valueOf(sHandle))
                                                                        .intValue();
                                                                readMap.put(Long.valueOf(sHandle),
                                                                        counter + 1);
                                                            }
                                                            String functionName = "read synchronizeFirstObserver";
                                                            logStat(functionName, sHandle,
                                                                    info.source_timestamp);
                                                        }
                                                        updatedNewObs.put(Long.valueOf(sHandle),
                                                                sample);
                                                    }
                                                }
                                            } else if (!invalidHandles.add(Long.valueOf(sHandle))) {
                                                // Already met without valid data: the read has
                                                // wrapped round
                                                continueLoop = false;
                                            }
                                        }
                                    } else {
                                        // Sample_rank > 0, historical data not
                                        // supported
                                        String MESSAGE = "A sample with handle "
                                                + sHandle
                                                + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                        // The sample is dropped, and its handle is neither added
                                        // to nor removed from knownHandles.
                                        Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                                    }
                                }
                                if (dataSeq.value.length > 0) {
                                    // One return_loan per pass, after every sample of the sequence
                                    // has been examined; samples stored in createdNewObs and
                                    // updatedNewObs are delivered later in this method.
                                    reader.return_loan(dataSeq, infoSeq);
                                }

                                // Is it time to notify the observer
                                if (MAX_DATA_NUMBER <= dataNb) {
                                    // The threshold is tested after a whole pass, so a single read
                                    // returning 250 new handles gives one batch of 250, not three.
                                    // Only creations are flushed here; updates and deletions wait
                                    // until the loop ends. A topic observer receives the batch
                                    // with an empty update map and an empty deletion list.
                                    if (topicObserver != null) {
                                        try {
                                            topicObserver.onDataUpdate(createdNewObs,
                                                    new TreeMap<Long, InternalCorrelationTopic>(),
                                                    new ArrayList<Long>());
                                        } catch (Throwable e) {
                                            Logger.CDMW_INFO_NOALERT(logger,
                                                    "An observer throws an exception:" + e);
                                        }
                                    } else if (instanceObserver != null) {
                                        for (Map.Entry<Long, InternalCorrelationTopic> entry : createdNewObs
                                                .entrySet()) {
                                            try {
                                                instanceObserver
                                                        .onDataUpdate(DataUpdateEvent.CREATION,
                                                                entry.getKey(), entry.getValue());
                                            } catch (Throwable e) {
                                                Logger.CDMW_INFO_NOALERT(logger,
                                                        "An observer throws an exception:" + e);
                                            }
                                        }
                                    }
                                    // After a flush the same map is reused, so the observer must
                                    // not rely on the map it was given keeping its contents.
                                    createdNewObs.clear();
                                    dataNb = 0;
                                }
                            }
                        }
                    }
                } else if (result == DDS.RETCODE_NO_DATA.value) {
                    // An empty cache ends the loop on the first read. A topic observer still gets
                    // two calls with empty collections below, while an instance observer gets
                    // none.
                    Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.");
                    nextSampleAvailable = false;
                } else {
                    // Exception
                    String message = "An exception has occured while reading: "
                            + returnCodeToString(result);
                    // Any other code stops the replay: the exception is rethrown by the
                    // DataReaderException catch below, readMutex is released, and addObserver does
                    // not add the observer.
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                    throw e;
                }

            }

            // Notify last instances to observer
            if (topicObserver != null) {
                // Notify topic observer
                try {
                    // A topic observer gets two calls: first the remaining creations, then the
                    // updates with the deletions. A handle created and deleted in the same replay
                    // therefore arrives as a creation before its deletion.
                    topicObserver.onDataUpdate(createdNewObs,
                            new TreeMap<Long, InternalCorrelationTopic>(), new ArrayList<Long>());
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                }
                // Notify last updates
                try {
                    topicObserver.onDataUpdate(new TreeMap<Long, InternalCorrelationTopic>(),
                            updatedNewObs, deletedNewObs);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            } else if (instanceObserver != null) {
                // Notify instance observer
                // Create
                for (Map.Entry<Long, InternalCorrelationTopic> entry : createdNewObs.entrySet()) {
                    // An instance observer gets one call per handle: creations first, then
                    // updates, then deletions, each group in its own loop and each call in its own
                    // try block.
                    try {
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(),
                                entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
                // Update
                for (Map.Entry<Long, InternalCorrelationTopic> entry : updatedNewObs.entrySet()) {
                    try {
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry
                                .getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
                // Delete
                for (Long dHandle : deletedNewObs) {
                    try {
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
            }
        } catch (DataReaderException e) {
            // A DataReaderException thrown in the loop is passed on unchanged after the loan is
            // returned if one is still held.
            if (dataSeq != null) {
                if (dataSeq.value != null) {
                    if (dataSeq.value.length > 0) {
                        reader.return_loan(dataSeq, infoSeq);
                    }
                }
            }
            throw e;
        } catch (Throwable e) {
            // On an unexpected failure the current loan is returned before the error is wrapped. A
            // DataReaderException from this method is rethrown unchanged, after the loan is
            // returned.
            if (dataSeq != null) {
                if (dataSeq.value != null) {
                    if (dataSeq.value.length > 0) {
                        reader.return_loan(dataSeq, infoSeq);
                    }
                }
            }

            // Any other Throwable is wrapped in a DataReaderException keeping the cause; the
            // finally block still releases readMutex.
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } finally {
            // finaly to clean these contents even in case of exception return
            this.callBackTheadId = 0;
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            // readMutex is released only here, so it is held for the whole replay including every
            // observer callback.
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }
    }

    /**
     * Called when there already an observer set.
     * 
     */
    protected void synchronizeNotFirstObserver(
            AbstractTopicObserver<InternalCorrelationTopic> topicObserver,
            AbstractInstanceObserver<InternalCorrelationTopic> instanceObserver) {

        // Replays the known handles to a new observer while other observers already exist. Those
        // other observers are not yet in the observer sets' new member, since addObserver adds the
        // new one only after this returns. So notifyObserver here reaches only the existing
        // observers, while the new one is called directly with creations.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // How many instance should be handled by one observer notification
        final int MAX_DATA_NUMBER = 100;
        // How many data are in this notification
        int dataNb = 0;

        // Temporary variable for sample to retrieve
        InternalCorrelationTopic sample = null;
        // Temporary variable for sample information
        SampleInfo info = null;
        int result = DDS.RETCODE_NO_DATA.value;
        // Loop counter
        int i = 0;

        // Creation for new observer
        Map<Long, InternalCorrelationTopic> createdNewObs = new TreeMap<Long, InternalCorrelationTopic>();

        // Creation and update for other observers
        Map<Long, InternalCorrelationTopic> createdOthersObs = new TreeMap<Long, InternalCorrelationTopic>();
        Map<Long, InternalCorrelationTopic> updatedOthersObs = new TreeMap<Long, InternalCorrelationTopic>();
        List<Long> deletedOthersObs = new ArrayList<Long>();

        // handles detects a second not-read sample for the same handle within one batch. Before
        // reading, samples queued by readInstance are flushed through processAliveData with
        // locking, so existing observers and knownHandles are current before the snapshot.
        // callBackTheadId then marks this thread so readInstance from inside a callback is
        // refused.
        Set<Long> handles = new TreeSet<Long>();
        // Some data may be already in the queue. In that case, they must be
        // processed in order to update the data queue and the knownHandles
        processAliveData(dataQueue, true);

        // Set the callback thread id
        callBackTheadId = Thread.currentThread().getId();

        // Get a readable sample from cache according to criteria
        InternalCorrelationTopicSeqHolder dataSeq = new InternalCorrelationTopicSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        // Unlike synchronizeFirstObserver, readMutex is held only while knownHandles is copied;
        // the read_instance calls and the notifications below run without it.
        try {
            Logger
                    .CDMW_DEBUG_NOALERT(
                            logger,
                            "com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicCofDataReader synchronize a new observer (when there is at least one other observer set).");

            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

            // Copy (to reentrant read_instance)
            Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
            // The loop iterates the copy because its body removes and adds entries in
            // knownHandles; iterating the live HashMap while changing it would fail.
            tmpSet.putAll(knownHandles);

            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

            // knownHandlesSize lets the loop flush on the last handle. With no known handle the
            // loop body never runs, so neither the new observer nor the others receive any call.
            int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;
            // For each known instance, read instance. NB: two samples may have
            // the same handle, in that case we have to send two notifications.
            for (Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {

                // Returning here runs only the finally block, which resets callBackTheadId; there
                // is no mutex to release in this method.
                if (isExiting) {
                    return;
                }

                long handle = entryHandles.getKey().longValue();
                // disposedGenerationCount is the value stored when this handle was last created or
                // refreshed, used below to spot a missed dispose.
                int disposedGenerationCount = entryHandles.getValue().intValue();

                knownHandlesCounter += 1;

                Logger.CDMW_DEBUG_9(logger, new Object[] {
                        "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
                        "knownHandle=", Long.valueOf(handle)});
                // All samples of the instance are read in any state. Reading marks them READ, so
                // on_data_available, which reads only NOT_READ samples, will not report them
                // again; the changes found here must therefore be notified by this method.
                result = reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle,
                        DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                        DDS.ANY_INSTANCE_STATE.value);

                // A non-OK code, such as NO_DATA for an instance with no sample left, is only
                // logged in the else branch, and the loop goes on with the next handle.
                if (result == DDS.RETCODE_OK.value) {
                    // Test received data
                    if (dataSeq != null) {
                        if (dataSeq.value != null) {
                            if (dataSeq.value.length > 0) {
                                Logger.CDMW_DEBUG_9(logger, new Object[] {THERE_ARE,
                                        Integer.valueOf(dataSeq.value.length), SAMPLES_MATCH});

                                for (i = 0; i < dataSeq.value.length; i++) {

                                    sample = dataSeq.value[i];
                                    info = infoSeq.value[i];
                                    // Samples with a non-zero rank are logged and skipped, as in
                                    // the other read paths.
                                    if (info.sample_rank != 0) {
                                        // Sample_rank > 0, historical data not
                                        // supported
                                        String MESSAGE = "A sample with handle "
                                                + handle
                                                + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                        Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                                    } else {
                                        // Test if the sample has already been processed (contains
                                        // in
                                        // createdOthersObs, or updatedOthersObs, or deletedOthersObs)
                                        if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                            // A second not-read sample for a handle already in
                                            // this batch first flushes the pending batch to the
                                            // existing observers. Without this, updatedOthersObs,
                                            // keyed by handle, would overwrite the first sample,
                                            // and observers would miss one update. Example: two
                                            // updates for handle 5 lead to two separate
                                            // notifications in order.
                                            if (!handles.add(Long.valueOf(handle))) {
                                                // notify before check this second sample
                                                Logger.CDMW_DEBUG_9(logger, new Object[] {
                                                        "Second sample with handle ", Long.valueOf(handle),
                                                        ", notify before check this second sample."});
                                                // Only the existing observers are flushed here;
                                                // createdNewObs keeps growing and is delivered at
                                                // the next threshold or on the last handle.
                                                notifyObserver(createdOthersObs, updatedOthersObs,
                                                        deletedOthersObs);
                                                createdOthersObs.clear();
                                                updatedOthersObs.clear();
                                                deletedOthersObs.clear();
                                                handles.clear();
                                                handles.add(Long.valueOf(handle));
                                            }
                                        }

                                        // A disposed instance becomes a deletion for the existing
                                        // observers and leaves knownHandles; the new observer
                                        // hears nothing about it because it never received its
                                        // creation.
                                        if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                            // Sample is deleted
                                            Logger
                                                    .CDMW_DEBUG_9(
                                                            logger,
                                                            new Object[] {"A sample with handle ",
                                                            Long.valueOf(handle),
                                                            " is deleted: notify other observers."});
                                            deletedOthersObs.add(Long.valueOf(handle));
                                            knownHandles.remove(Long.valueOf(handle));

                                            // Take it to clean the topic
                                            int retCodeTake = takeInstance(handle);
                                            // A failed take is only logged here; the handle has
                                            // already been removed from knownHandles.
                                            if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                                Logger
                                                        .CDMW_DEBUG_9(
                                                                logger,
                                                                new Object[] {
                                                                "Unable to take the sample with handle ",
                                                                Long.valueOf(handle)});
                                            }
                                        } else if (info.valid_data) {
                                            // Every valid alive sample, read or not, becomes a
                                            // creation for the new observer. The map keeps one
                                            // sample per handle, the last one in the sequence, but
                                            // dataNb counts each sample.
                                            createdNewObs.put(Long.valueOf(handle), sample);
                                            dataNb++;

                                            // Only samples not read before represent a change the
                                            // existing observers have not seen, so only they
                                            // produce notifications for them.
                                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {

                                                boolean isOnline = CommonDefs.isOnlineHost();
                                                // A NEW view state with a disposed_generation_count
                                                // higher than the stored one means the instance was
                                                // disposed and recreated unseen. Example: stored 2,
                                                // sample 3, online host gives a deletion then a
                                                // creation; stored 3 and sample 3, or a NOT_NEW
                                                // view, gives a plain update.
                                                if ((info.view_state == DDS.NEW_VIEW_STATE.value)
                                                        && ((info.disposed_generation_count - disposedGenerationCount) > 0)
                                                        && (isOnline)) {
                                                    /*
                                                     * Simulation of delete and create.
                                                     * We are in the special case of the disposed_generation_count problem.
                                                     * view_state == NEW_VIEW_STATE ensures that we missed a dispose!
                                                     */
                                                    String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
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
                                                    // The deletion is flushed together with the pending
                                                    // batch so it reaches observers before the creation
                                                    // added next; the batch is then reset with only this
                                                    // handle marked.
                                                    deletedOthersObs.add(Long.valueOf(handle));

                                                    // notify previous created/update ...
                                                    notifyObserver(createdOthersObs,
                                                            updatedOthersObs, deletedOthersObs);

                                                    // ...and set now the created/update/deletion of this
                                                    // other one.
                                                    createdOthersObs.clear();
                                                    updatedOthersObs.clear();
                                                    deletedOthersObs.clear();
                                                    handles.clear();
                                                    handles.add(Long.valueOf(handle));

                                                    Logger
                                                            .CDMW_DEBUG_9(
                                                                    logger,
                                                                    new Object[] {"A sample with handle ",
                                                                    Long.valueOf(handle),
                                                                    " is created: synchronise new obs and notify other observers."});
                                                    createdOthersObs.put(Long.valueOf(handle),
                                                            sample);
                                                    // The stored count is raised to the sample's value,
                                                    // so a later sample with the same count is treated
                                                    // as a plain update.
                                                    knownHandles.put(Long.valueOf(handle),
                                                            info.disposed_generation_count);
                                                } else {
                                                    String message = "Normal Case Values: isOnlineHost = "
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
                                                    // A plain update for the existing observers;
                                                    // knownHandles keeps its stored generation count.
                                                    updatedOthersObs.put(Long.valueOf(handle),
                                                            sample);
                                                }
                                            }
                                        } else {
                                            // Sample is alive but not valid, skip it...
                                            Logger
                                                    .CDMW_INFO_NOALERT(logger, "A sample with handle "
                                                            + handle
                                                            + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // No sample for this instance handle
                    Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle " + handle
                            + " is unreadable.");
                }

                // Received data check, release loan buffer
                if (dataSeq != null) {
                    // Each handle's loan is returned before the next read_instance, which reuses
                    // the same holders.
                    if (dataSeq.value != null) {
                        if (dataSeq.value.length > 0) {
                            reader.return_loan(dataSeq, infoSeq);
                        }
                    }
                }

                // Is it time to notify the observer: enough data, or last known handle
                if ((MAX_DATA_NUMBER <= dataNb)
                        || ((knownHandlesSize == knownHandlesCounter))) {

                    // Flushes when at least 100 samples were gathered or the last known handle was
                    // processed. Existing observers are notified first, then the new observer
                    // receives its creations. Example: 250 known handles with one valid sample
                    // each flush at 100, 200 and then at 250.
                    notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

                    if (topicObserver != null) {
                        try {
                            topicObserver.onDataUpdate(createdNewObs,
                                    new TreeMap<Long, InternalCorrelationTopic>(),
                                    new ArrayList<Long>());
                        } catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        }
                    } else if (instanceObserver != null) {
                        for (Map.Entry<Long, InternalCorrelationTopic> entry : createdNewObs
                                .entrySet()) {
                            try {
                                instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry
                                        .getKey(), entry.getValue());
                            } catch (Throwable e) {
                                Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: "
                                        + e);
                            }
                        }
                    }

                    // Reset temp containers
                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear();
                    createdNewObs.clear();
                    dataNb = 0;
                }
            }

        } catch (DataReaderException e) {
            // The loan held for the current handle, if any, is returned before the exception
            // leaves; the finally block resets callBackTheadId.
            if (dataSeq != null) {
                if (dataSeq.value != null) {
                    if (dataSeq.value.length > 0) {
                        reader.return_loan(dataSeq, infoSeq);
                    }
                }
            }
            throw e;
        } catch (Throwable e) {

            // Unexpected failures are wrapped like in synchronizeFirstObserver, after the loan is
            // returned.
            if (dataSeq != null) {
                if (dataSeq.value != null) {
                    if (dataSeq.value.length > 0) {
                        reader.return_loan(dataSeq, infoSeq);
                    }
                }
            }

            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } finally {
            // finaly to clean these contents even in case of exception return
            this.callBackTheadId = 0;
        }
    }

    /**
     * Read the sample corresponding to the instance (iff its state is alive)..
     * 
     * @param handle
     *            the instance handle of the sample to be returned.
     * @return the latest alive sample.
     */
    @Override
    public InternalCorrelationTopic readInstance(Long handle) {
        // Returns the last valid rank 0 sample of an alive or no-writers instance, or null.
        // Because reading marks samples READ, which hides them from on_data_available, every
        // NOT_READ sample seen here is put in dataQueue. processAliveData later sends it to
        // observers, on the next on_data_available or observer synchronisation.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        Logger.CDMW_DEBUG_9(logger, new Object[] {"Try to read instance with handle ", handle});

        // Temporary variable for sample to return
        InternalCorrelationTopic latestSample = null;
        // Get a readable sample from cache according to criteria
        InternalCorrelationTopicSeqHolder dataSeq = new InternalCorrelationTopicSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        // Observer callbacks run on the thread stored in callBackTheadId, and
        // synchronizeFirstObserver calls observers while it still holds readMutex. A read from
        // inside such a callback is therefore refused with an exception, before readMutex is
        // taken. Outside callbacks the id is 0, and no Java thread id equals 0.
        if (Thread.currentThread().getId() == this.callBackTheadId) {
            DataReaderException ex = new DataReaderException(
                    "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.");
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        try {
            // When the reader is closing, null is returned and the finally block still releases
            // readMutex.
            if (isExiting) {
                return null;
            }

            Logger.CDMW_DEBUG_9(logger, new Object[] {"Read DDS instances: LENGTH_UNLIMITED, handle ",
                    handle, ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|"
                            + "NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"});

            // The instance-state mask excludes disposed instances, so reading a disposed handle
            // returns NO_DATA and this method returns null.
            int result = reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle,
                    DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                    DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

            if (result == DDS.RETCODE_OK.value) {
                // Test received data
                if (dataSeq != null) {
                    if (dataSeq.value != null) {
                        if (dataSeq.value.length > 0) {
                            Logger.CDMW_DEBUG_9(logger, new Object[] {THERE_ARE,
                                    Integer.valueOf(dataSeq.value.length), SAMPLES_MATCH});

                            InternalCorrelationTopic sample = null;
                            SampleInfo info = null;
                            int i = 0;
                            // latestSample ends as the last valid rank 0 sample in the returned
                            // sequence; an invalid sample never replaces it.
                            for (; i < dataSeq.value.length; i++) {
                                sample = dataSeq.value[i];
                                info = infoSeq.value[i];
                                if (info.sample_rank != 0) {
                                    // Sample_rank > 0, historical data not supported
                                    String MESSAGE = "A sample with handle "
                                            + handle
                                            + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                                } else {
                                    // Keep not read samples in the data queue so that they are
                                    // processed later for the observers
                                    if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                        // dataQueueMutex is taken per queued sample, nested inside
                                        // readMutex; processAliveData takes only dataQueueMutex,
                                        // so the two never wait on each other in the opposite
                                        // order.
                                        this.dataQueueMutex.lock();
                                        try {
                                            // An invalid sample is still queued, with null data,
                                            // so the queue reflects every unread sample;
                                            // processAliveData discards it when it sees valid_data
                                            // false.
                                            if (info.valid_data) {
                                                SampleData pair = new SampleData(info, sample);
                                                dataQueue.addLast(pair);
                                            } else {
                                                // add an empty sample
                                                SampleData pair = new SampleData(info, null);
                                                dataQueue.addLast(pair);
                                            }
                                        } finally {
                                            this.dataQueueMutex.unlock();
                                        }
                                    }

                                    // Only valid samples may become the result; a sequence of
                                    // invalid samples alone yields null.
                                    if (info.valid_data) {
                                        latestSample = sample;
                                    }
                                }
                            }

                            if (dataSeq.value.length > 0) {
                                reader.return_loan(dataSeq, infoSeq);
                            }
                        }
                    }
                }
            } else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
                // BAD_PARAMETER yields null instead of an exception; NO_DATA also yields null
                // because latestSample stays null. Any other non-OK code throws.
                latestSample = null;
            } else if (result != DDS.RETCODE_NO_DATA.value) {
                // Exception
                String message = "An error has occured while reading: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
        } catch (DataReaderException e) {
            // DataReaderException thrown inside the block, from the result check above, is passed
            // on unchanged; the finally block releases readMutex.
            throw e;
        } catch (Throwable e) {
            // Any other Throwable has the loan returned if one is held, then is wrapped with the
            // handle in its message.
            if (dataSeq != null) {
                if (dataSeq.value != null) {
                    if (dataSeq.value.length > 0) {
                        reader.return_loan(dataSeq, infoSeq);
                    }
                }
            }

            String message = "In read_instance with handle " + handle + ","
                    + " unexpected exception caught: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } finally {
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");

        return latestSample;
    }

    /**
     * This method will check the content of a list of samples in order to create an update map, a create map and a
     * deleted list to send to calnevel observers.
     * 
     * @param aDataQueue
     *            the queue to process
     * @param mutexLockNeeded
     *            true if mutexes need to be locked at method start. If this method was called from a protected block of
     *            code, then, this is not necessary.
     */
    private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded) {
        // Drains a queue of samples, classifies each against knownHandles as creation, update or
        // deletion plus re-creation, and notifies observers in batches. mutexLockNeeded is true
        // for the shared dataQueue and false for a local queue built in
        // on_data_available_by_slice. The lock is dropped around every notification so observers
        // never run while dataQueueMutex is held.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Map containing created samples
        Map<Long, InternalCorrelationTopic> created = new TreeMap<Long, InternalCorrelationTopic>();
        // Map containing updated samples
        Map<Long, InternalCorrelationTopic> updated = new TreeMap<Long, InternalCorrelationTopic>();
        // List containing deleted samples handles
        List<Long> deleted = new ArrayList<Long>();
        // Used to detect multiple sample for a same handle
        Set<Long> handles = new TreeSet<Long>();

        // With a local queue no other thread can reach it, so no lock is taken; knownHandles is
        // still changed in both modes.
        if (mutexLockNeeded) {
            this.dataQueueMutex.lock();
        }

        try {

            // Samples are removed from the front, so they are handled in the order they were
            // queued. A closing reader leaves the rest in the queue, and close clears it.
            while ((!aDataQueue.isEmpty()) && (!isExiting)) {
                SampleData pair = aDataQueue.removeFirst();
                SampleInfo info = pair.info;
                InternalCorrelationTopic data = pair.data;
                // Boxed once here; handle is the key for knownHandles, the three batch collections
                // and the performance counters.
                Long handle = info.instance_handle;

                // Non-zero rank samples are dropped without affecting knownHandles.
                if (info.sample_rank != 0) {
                    // Sample_rank > 0, historical data not supported
                    String MESSAGE = "A sample with handle "
                            + handle
                            + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    continue;
                }

                // Entries with valid_data false, including null-data entries queued by
                // readInstance, are logged and dropped here, so observers never receive null data
                // from this method.
                if (!info.valid_data) {
                    // A sample having no data may have been put in the data queue: skip it
                    String MESSAGE = "A sample with handle " + handle
                            + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    continue;
                }

                // Every processed sample increments the handle's read counter, creating it at 1
                // and the take counter at 0 on first use, then the line is logged.
                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                    if (!readMap.containsKey(handle)) {
                        readMap.put(handle, Integer.valueOf(1));
                        takeMap.put(handle, Integer.valueOf(0));
                    } else {
                        int counter = readMap.get(handle).intValue();
                        readMap.put(handle, counter + 1);
                    }
                    String functionName = "read processAliveData";
                    logStat(functionName, handle, info.source_timestamp);
                }

                // Add data
                /*
                 * view_state == NEW_VIEW_STATE ensures that we deal with a single processing of the created and the
                 * updated. However, disposed_generation_count has to be taken into account, as a simulation of
                 * deletion and creation could be required.
                 */
                if (!handles.add(handle)) {
                    // If we process two samples on the same handle, we have to notify one now
                    // in order to keep the notifications in the right order.

                    // We can not call observer if protected by a mutex. This can lead to deadlock.
                    if (mutexLockNeeded) {
                        this.dataQueueMutex.unlock();
                    }

                    try {
                        // Example: the queue holds two updates for handle 8. The first goes into
                        // updated; the second finds 8 already in handles, so the batch holding the
                        // first is notified, the containers reset and 8 marked again before the
                        // second update is recorded. Observers get two updates in order instead of
                        // one.
                        notifyObserver(created, updated, deleted);

                        created.clear();
                        updated.clear();
                        deleted.clear();
                        handles.clear();
                        // The current handle is marked again so a third sample for it in the new
                        // batch triggers the same flush.
                        handles.add(handle);
                    } finally {
                        if (mutexLockNeeded) {
                            this.dataQueueMutex.lock();
                        }
                    }

                }

                // Check view state
                if (info.view_state == DDS.NEW_VIEW_STATE.value) {
                    // Key is known
                    if (knownHandles.containsKey(handle)) {
                        Logger.CDMW_DEBUG_NOALERT(logger, new Object[] {"For handle ", handle,
                                ", NEW disposed_generation_count=",
                                Integer.valueOf(info.disposed_generation_count),
                                ", OLD disposed_generation_count=", knownHandles.get(handle)});
                        /*
                         * Simulation of delete and create. This we be a special case of disposed_generation_count
                         * problem. view_state == NEW_VIEW_STATE ensures that a dispose has been missed ! We therefore
                         * simuate a deletion first and *then* a creation for this sample.
                         */

                        boolean isOnline = CommonDefs.isOnlineHost();

                        // The delete-and-create path requires a missed dispose, shown by a higher
                        // disposed_generation_count, and CommonDefs.isOnlineHost() returning true.
                        // Example: stored 4, sample 5 on such a host gives deletion then creation;
                        // stored 5, or the method returning false, gives an update.
                        if (((info.disposed_generation_count - knownHandles.get(handle).intValue()) > 0)
                                && (isOnline)) {
                            String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
                                    + info.disposed_generation_count
                                    + " this.knownHandles.get(handle) = "
                                    + knownHandles.get(handle);
                            Logger.CDMW_DEBUG_NOALERT(logger, message);
                            Logger
                                    .CDMW_DEBUG_1_NOALERT(
                                            logger,
                                            new Object[] {"A sample with handle ",
                                            handle,
                                            " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});
                            // The deletion is notified together with the pending batch, and the
                            // handle is forgotten, so the creation added below comes after it in a
                            // separate batch.
                            deleted.add(handle);
                            knownHandles.remove(handle);

                            if (mutexLockNeeded) {
                                this.dataQueueMutex.unlock();
                            }
                            try {
                                // notify previous created/update and now simulate deletion
                                notifyObserver(created, updated, deleted);

                                // set now the created/update/deletion of this other one
                                // (reinit)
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

                            // add it for creation
                            Logger.CDMW_DEBUG_9(logger, new Object[]{
                                    "The instance having ", handle, " as handle has been created."});
                            // The new creation starts the fresh batch, and knownHandles takes the
                            // sample's generation count, so the next sample of this instance
                            // compares against it.
                            created.put(handle, data);
                            knownHandles.put(handle, Integer
                                    .valueOf(info.disposed_generation_count));
                        } else {
                            String message = "Normal Case Values: isOnlineHost = " + isOnline
                                    + " info.disposed_generation_count = "
                                    + info.disposed_generation_count
                                    + " this.knownHandles.get(handle) = "
                                    + knownHandles.get(handle);
                            Logger.CDMW_DEBUG_NOALERT(logger, message);
                            /* Normal case */
                            Logger.CDMW_DEBUG_9(logger, new Object[]{
                                    "The instance having ", handle, " as handle has been updated."});
                            updated.put(handle, data);
                        }
                    } else {
                        // create
                        Logger.CDMW_DEBUG_9(logger, new Object[]{
                                "The instance having ", handle, " as handle has been created."});
                        // An unknown handle in NEW view state is a first appearance: it becomes a
                        // creation and is remembered with its generation count.
                        created.put(handle, data);
                        knownHandles
                                .put(handle, Integer.valueOf(info.disposed_generation_count));
                    }
                } else {
                    // View state is NOT_NEW
                    if (knownHandles.containsKey(handle)) {
                        // update
                        Logger.CDMW_DEBUG_9(logger, new Object[]{
                                "The instance having ", handle, " as handle has been updated."});
                        // A NOT_NEW sample of a known handle is an ordinary update; the stored
                        // generation count is left as it is.
                        updated.put(handle, data);
                    } else {
                        // Unknown handle: simulate a creation
                        Logger.CDMW_DEBUG_NOALERT(logger, new Object[]{
                                "A sample with handle ", handle,
                                " is NOT_NEW and UNKNOWN: simulate a creation."});
                        // sending CREATION instead of UPDATE
                        created.put(handle, data);
                        // A NOT_NEW sample of an unknown handle, for example one forgotten after
                        // on_all_data_disposed or after its deletion, is sent as a creation so
                        // observers never receive an update for a handle they do not hold.
                        knownHandles
                                .put(handle, Integer.valueOf(info.disposed_generation_count));
                    }
                }
            }

        } finally {
            if (mutexLockNeeded) {
                // The lock is released before the final notifyObserver that follows, which sends
                // whatever is left in the batch; with nothing processed that call does nothing
                // since notifyObserver skips empty input.
                this.dataQueueMutex.unlock();
            }
        }

        // Notify created, updated and deleted to Observers
        notifyObserver(created, updated, deleted);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    }

    /**
     * Called by DDS through the topic listener, and directly by synchronize when the status is
     * already pending. It tells every observer that all data was disposed, then forgets all known
     * handles and queued samples. Any sample seen afterwards is therefore reported as a creation.
     */
    public void on_all_data_disposed(Topic aTopic) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Notify observers
        Logger.CDMW_INFO_NOALERT(logger,
                "All data disposed on this topic, start observers notification");

        // obsMutex keeps the observer sets stable during the notification and excludes a
        // concurrent on_data_available drain, which holds the same mutex.
        this.obsMutex.lock();
        try {

            Iterator topicIter = this.topicObservers.iterator();
            while (topicIter.hasNext()) {
                AbstractTopicObserver<InternalCorrelationTopic> topicObserver = (AbstractTopicObserver<InternalCorrelationTopic>) topicIter
                        .next();
                try {
                    topicObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }

            Iterator instanceIter = this.instanceObservers.iterator();
            while (instanceIter.hasNext()) {
                AbstractInstanceObserver<InternalCorrelationTopic> instanceObserver = (AbstractInstanceObserver<InternalCorrelationTopic>) instanceIter
                        .next();
                try {
                    instanceObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }

            // knownHandles is cleared without sending one deletion per handle; onAllDataDisposed
            // stands for all of them.
            this.knownHandles.clear();

            // Queued samples are dropped too, so samples read before the disposal are never
            // notified afterwards.
            this.dataQueueMutex.lock();
            try {
                this.dataQueue.clear();
            } finally {
                this.dataQueueMutex.unlock();
            }
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    }

    /**
     * Part of the topic listener interface; an inconsistent topic is only logged and changes no
     * state.
     */
    public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus status) {
        Logger.CDMW_INFO_NOALERT(logger,
                "on_inconsistent_topic call back was called by DDS on this topic !");
        // Do nothing
    }

    /**
     * Drains the reader in slices of 10 while holding obsMutex, so observers cannot be added or
     * removed during the drain. Example: 25 new alive samples give slices of 10, 10 and 5; the
     * third slice returns false and the loop ends.
     */
    public void on_data_available(DataReader the_reader) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
        boolean finished = false;
        this.obsMutex.lock();

        try {
            while ((!finished) && (!isExiting)) {
                // A slice returns true when its take or read filled the whole slice, meaning more
                // may remain; closing also ends the loop.
                finished = !on_data_available_by_slice(the_reader, 10);
            }
        } finally {
            this.obsMutex.unlock();
        }
    }

    /**
     * The method to call when some data are on this topic. To reduce the mutex lock of the reader, it is necessary to
     * read samples by slice.
     * 
     * @param the_reader
     *            the DDSReader which has received data.
     * @param sampleSize
     *            the size of the slice.
     * @return true if there are still samples to read on the Reader, else false.
     */
    public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
        // result stays false unless a full slice is seen. callBackTheadId is set to this thread
        // next, so readInstance called from an observer callback during this slice is refused.
        boolean result = false;

        // Set the callback thread id
        this.callBackTheadId = Thread.currentThread().getId();

        // The samples we are reading
        InternalCorrelationTopicSeqHolder dataSeqAlive = new InternalCorrelationTopicSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        // The read result
        int resultAlive = DDS.RETCODE_NO_DATA.value;

        // The samples we are reading
        InternalCorrelationTopicSeqHolder dataSeqDeletions = new InternalCorrelationTopicSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        // The read result
        int resultDeletions = DDS.RETCODE_NO_DATA.value;
        // With no observer registered the method returns false at once, so on_data_available stops
        // after one call and the samples stay unread in the cache; the first addObserver then
        // replays them through synchronizeFirstObserver.
        try {
            if (noObserverSet) {
                // No observer set, so no need to process
                return result;
            } else {
                // Samples queued by readInstance are notified first, before newer samples from
                // this slice, keeping observers in arrival order.
                Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");
                // Some data may be already in the queue.
                // In that case, they must be processed in order to update the data queue
                // and the knownHandles
                processAliveData(this.dataQueue, true);
                /*
                 * We take the deleted samples first in order to deal with instances attached to these handles already
                 * known by the cofdatareader. This can take into account that disposed_generation_count has been
                 * increased.
                 */

                Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
                // readMutex covers only the take and the read; it is released before any
                // processing, so observer callbacks below never run under readMutex.
                this.readMutex.lock();
                Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
                try {
                    // Returning true while closing relies on on_data_available testing isExiting,
                    // which ends its loop.
                    if (isExiting) {
                        return true;
                    }
                    Logger
                            .CDMW_DEBUG_9(logger,
                                    "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
                    // The take removes up to sampleSize samples of disposed instances from the
                    // cache, whatever their sample and view state, so a disposed instance is
                    // reported once.
                    resultDeletions = reader
                            .take(dataSeqDeletions, infoSeqDeletions, sampleSize,
                                    DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                                    DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                    /*
                     * Read the ALIVE samples. To reduce this list we will only look at
                     * NOT_READ_SAMPLE_STATE samples.
                     */
                    Logger
                            .CDMW_DEBUG_9(
                                    logger,
                                    "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, "
                                            + "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
                    // Only NOT_READ samples of alive or no-writers instances are read, and reading
                    // marks them READ, so the next slice returns the next ones.
                    resultAlive = reader.read(dataSeqAlive, infoSeqAlive, sampleSize,
                            DDS.NOT_READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                            DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
                } finally {
                    Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
                    this.readMutex.unlock();
                    Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
                }

                // Deletions are processed before alive samples, matching the take-then-read order
                // above.
                if (resultDeletions == DDS.RETCODE_OK.value) {
                    if (dataSeqDeletions != null) {
                        if (dataSeqDeletions.value != null) {
                            if (dataSeqDeletions.value.length > 0) {
                                Logger.CDMW_DEBUG_9(logger, new Object[] {THERE_ARE,
                                        Integer.valueOf(dataSeqDeletions.value.length),
                                        SAMPLES_MATCH, " (deletion)"});

                                // Creation, update and deletion for new observer
                                Map<Long, InternalCorrelationTopic> created = new TreeMap<Long, InternalCorrelationTopic>();
                                Map<Long, InternalCorrelationTopic> updated = new TreeMap<Long, InternalCorrelationTopic>();
                                List<Long> deleted = new ArrayList<Long>();
                                // A full slice, for example 10 samples taken with a slice of 10,
                                // means more may be waiting.
                                result = result || (dataSeqDeletions.value.length >= sampleSize);

                                int i = 0;
                                while (i < dataSeqDeletions.value.length) {
                                    SampleInfo info = infoSeqDeletions.value[i];
                                    Long handle = info.instance_handle;

                                    // Taken samples increase the take counter; a handle seen first
                                    // on a take gets read count 0 and take count 1.
                                    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                        if (!takeMap.containsKey(handle)) {
                                            readMap.put(handle, Integer.valueOf(0));
                                            takeMap.put(handle, Integer.valueOf(1));
                                        } else {
                                            int counter = takeMap.get(handle).intValue();
                                            takeMap.put(handle, counter + 1);
                                        }
                                        String functionName = "take on_data_available_by_slice";
                                        logStat(functionName, handle, info.source_timestamp);
                                    }

                                    // Non-zero rank samples are logged and skipped; they were
                                    // already taken, so they do not come back.
                                    if (info.sample_rank != 0) {
                                        // Sample_rank > 0, historical data not supported, skip this
                                        // sample
                                        String MESSAGE = "A sample with handle "
                                                + handle
                                                + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                        Logger.CDMW_INFO_NOALERT(logger, MESSAGE);

                                    } else {

                                        // For deleted sample, add to the deleted set if handle
                                        // known
                                        if (knownHandles.containsKey(handle)) {
                                            // Only a handle known to observers yields a deletion,
                                            // and it is forgotten. The state checks below only
                                            // choose which debug message to log.
                                            Logger.CDMW_DEBUG_9(logger, new Object[] {"A sample with handle ",
                                                    handle, " is deleted."});
                                            deleted.add(handle);
                                            knownHandles.remove(handle);

                                            // Log the sample and view states
                                            if (((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) && (info.view_state == DDS.NOT_NEW_VIEW_STATE.value))) {
                                                Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[] {
                                                        "The sample with handle ", handle,
                                                        " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                                            } else if (((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) && (info.view_state == DDS.NEW_VIEW_STATE.value))) {
                                                Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[] {
                                                        "The sample with handle ", handle,
                                                        " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"});
                                            } else if (((info.sample_state == DDS.READ_SAMPLE_STATE.value) && (info.view_state == DDS.NEW_VIEW_STATE.value))) {
                                                String ERROR = "The sample with handle "
                                                        + handle
                                                        + " has been deleted. This sample"
                                                        + " was not in a nominal state: READ_SAMPLE_STATE - "
                                                        + "NEW_VIEW_STATE";
                                                Logger.CDMW_DEBUG_NOALERT(logger, ERROR);
                                            } else {
                                                // READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE
                                                Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[] {
                                                        "The sample with handle ", handle,
                                                        " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                                            }
                                        } else {
                                            // This sample was maybe quickly created and deleted, do
                                            // nothing debug only
                                            String MESSAGE = "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)";
                                            // A disposed handle never created for observers
                                            // produces no notification.
                                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                                        }
                                    }
                                    i++;
                                }

                                // created and updated are always empty on this path; only
                                // deletions are sent, and the loan is returned afterwards.
                                notifyObserver(created, updated, deleted);
                                if (dataSeqDeletions.value.length > 0) {
                                    reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                                }
                            }
                        }
                    }
                } else { // resultDeletions != RETCODE_OK
                    // Exception
                    if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
                        // Read failures other than NO_DATA are logged and passed to the error
                        // handlers instead of being thrown, and the alive samples are still
                        // processed.
                        String message = "An exception has occured while reading: "
                                + returnCodeToString(resultDeletions);
                        Logger.CDMW_INFO_NOALERT(logger, message);
                        notifyErrorhandler(message);
                    }
                }

                // The alive result is handled after the deletions, whatever the deletion outcome
                // was.
                if (resultAlive == DDS.RETCODE_OK.value) {
                    // Test received data
                    if (dataSeqAlive != null) {
                        if (dataSeqAlive.value != null) {
                            if (dataSeqAlive.value.length > 0) {
                                Logger.CDMW_DEBUG_9(logger, new Object[] {THERE_ARE,
                                        Integer.valueOf(dataSeqAlive.value.length),
                                        SAMPLES_MATCH, " (alive)"});

                                // The information and data contener
                                LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

                                // Are there still samples to read
                                result = result || (dataSeqAlive.value.length >= sampleSize);

                                // Each sample is paired with its info in a local queue in sequence
                                // order, so processAliveData sees them in the order DDS returned
                                // them.
                                for (int i = 0; i < dataSeqAlive.value.length; i++) {

                                    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                        CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
                                                "Creation or update source_timestamp = "
                                                        + infoSeqAlive.value[i].source_timestamp.sec
                                                        + " (sec),"
                                                        + infoSeqAlive.value[i].source_timestamp.nanosec
                                                        + " (nanosec), "
                                                        + "reception_timestamp = "
                                                        + infoSeqAlive.value[i].reception_timestamp.sec
                                                        + " (sec), "
                                                        + infoSeqAlive.value[i].reception_timestamp.nanosec
                                                        + " (nanosec)");
                                    }
                                    // The queue is local to this call, which is why
                                    // processAliveData is given false and takes no lock on it.
                                    SampleData pair = new SampleData(infoSeqAlive.value[i],
                                            dataSeqAlive.value[i]);
                                    aDataQueue.addLast(pair);
                                }

                                // Check data
                                processAliveData(aDataQueue, false);

                                // The loan is returned only after processAliveData and its
                                // observer notifications have used the samples.
                                if (dataSeqAlive.value.length > 0) {
                                    reader.return_loan(dataSeqAlive, infoSeqAlive);
                                }
                            }
                        }
                    }
                } else { // resultAlive != RETCODE_OK
                    // Exception
                    if (resultAlive != DDS.RETCODE_NO_DATA.value) {
                        String message = "An exception has occured while reading: "
                                + returnCodeToString(resultAlive);
                        Logger.CDMW_INFO_NOALERT(logger, message);
                        notifyErrorhandler(message);
                    }
                }
            }

        } catch (Throwable e) {
            // Every Throwable ends here: loans still held are returned and the error goes to the
            // error handlers, so nothing is thrown back to DDS. The result computed so far is
            // still returned.
            if (dataSeqDeletions != null) {
                if (dataSeqDeletions.value != null) {
                    if (dataSeqDeletions.value.length > 0) {
                        reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                    }
                }
            }

            if (dataSeqAlive != null) {
                if (dataSeqAlive.value != null) {
                    if (dataSeqAlive.value.length > 0) {
                        reader.return_loan(dataSeqAlive, infoSeqAlive);
                    }
                }
            }

            // The message carries the Throwable's text; the caught exception itself is not passed
            // to the handlers.
            String message = UNEXPECTED_EXCEPTION + e;
            Logger.CDMW_INFO_NOALERT(logger, message);
            notifyErrorhandler(message);
        } finally {
            // Cleared in finally so readInstance is allowed again once this slice ends, including
            // after an early return or a caught failure.
            this.callBackTheadId = 0;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");

        return result;
    }

    /**
     * Handlers are kept in a HashSet, so adding the same handler twice keeps one entry and it is
     * called once per error.
     */
    public void addErrorHandler(ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an error handler in this CofDataReader.");
            errorHandlers.add(obs);
        } finally {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Removal uses the set's equality; removing an unknown handler does nothing.
     */
    public void deleteErrorHandler(ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an error handler of this CofDataReader.");
            errorHandlers.remove(obs);
        } finally {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Called by close; handlers added later still work, since only the set is cleared.
     */
    public void deleteErrorHandlers() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove all error handlers of this CofDataReader.");

            errorHandlers.clear();
        } finally {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Notify all error handlers
     */
    private void notifyErrorhandler(String error) {
        // Each handler gets the topic name and the message. errorHandlerMutex is held during the
        // calls, so a handler that adds or removes handlers from its callback waits on this mutex.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        errorHandlerMutex.lock();
        try {
            // A handler exception is logged and the remaining handlers are still called.
            for (ErrorHandler errorHandler : errorHandlers) {
                Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
                try {
                    errorHandler.onReadError(topicName, error);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }
        } finally {
            errorHandlerMutex.unlock();
        }
    }

    /**
     * Order matters: synchronize runs before the observer is added, so its replay goes to the new
     * observer directly while notifyObserver reaches only the existing ones. If synchronize
     * throws, the observer is not added. noObserverSet is recomputed after the add.
     */
    public void addObserver(AbstractTopicObserver<InternalCorrelationTopic> obs)
            throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            // noObserverSet is still the value from before this observer, so synchronize picks the
            // correct replay path.
            synchronize(obs, null);
            topicObservers.add(obs);
            updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Same sequence as the topic-observer overload, but the replay sends one call per handle
     * through the instance interface.
     */
    public void addObserver(AbstractInstanceObserver<InternalCorrelationTopic> obs)
            throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            synchronize(null, obs);
            instanceObservers.add(obs);
            updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Taking obsMutex makes removal wait for a running on_data_available drain or replay. Removing
     * the last observer keeps knownHandles, but the next addObserver sees noObserverSet true and
     * rebuilds it.
     */
    public void deleteObserver(AbstractTopicObserver<InternalCorrelationTopic> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
            topicObservers.remove(obs);
            updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Same as the topic-observer removal, for instance observers.
     */
    public void deleteObserver(AbstractInstanceObserver<InternalCorrelationTopic> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
            instanceObservers.remove(obs);
            updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Called by close; both sets are emptied at once so noObserverSet becomes true.
     */
    public void deleteObservers() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove all obs of this CofDataReader.");
            topicObservers.clear();
            instanceObservers.clear();
            updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Update noObserverSet attribute
     */
    private void updateNoObserverSet() {
        // noObserverSet is true only when both sets are empty; callers hold obsMutex, except the
        // constructor, which runs before any listener is installed.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        if ((this.topicObservers.isEmpty()) && (this.instanceObservers.isEmpty())) {
            this.noObserverSet = true;
        } else {
            this.noObserverSet = false;
        }
    }

    /**
     * @return the maximum number of instance which can be handled by this cofdata reader
     */
    public int getMaxInstancesNumber() {
        // The value is the reader's max_instances captured at construction; later QoS changes are
        // not reflected.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        return this.maxInstancesNumber;
    }

    /**
     * This and the following DataReaderListener callbacks only log; they change no state and
     * notify no observer.
     */
    public void on_requested_deadline_missed(DataReader the_reader,
            RequestedDeadlineMissedStatus status) {
        Logger.CDMW_DEBUG_9(logger,
                "on_requested_deadline_missed call back was called by DDS on this topic !");
        // Do nothing
    }

    public void on_requested_incompatible_qos(DataReader the_reader,
            RequestedIncompatibleQosStatus status) {
        Logger.CDMW_INFO_NOALERT(logger,
                "on_requested_incompatible_qos call back was called by DDS on this topic !");
        // Do nothing
    }

    public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status) {
        Logger.CDMW_DEBUG_9(logger, "on_sample_rejected call back was called by DDS on this topic !");
        // Do nothing
    }

    public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status) {
        Logger.CDMW_DEBUG_9(logger,
                "on_liveliness_changed call back was called by DDS on this topic !");
        // Do nothing
    }

    public void on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status) {
        Logger.CDMW_DEBUG_9(logger,
                "on_subscription_matched call back was called by DDS on this topic !");
        // Do nothing
    }

    /**
     * A lost sample is only logged; observers and error handlers are not informed.
     */
    public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
        Logger
                .CDMW_INFO_NOALERT(logger,
                        "on_sample_lost call back was called by DDS on this topic !");
    }

    /**
     * Writes one performance line per sample. Example: function "read processAliveData", topic
     * "T", domain 7, handle 42, read count 3, take count 0, timestamp 100 s 500 ns gives "CDR_read
     * processAliveData T_7 42 3 0 100 500". Callers update the counters before calling, so both
     * are present.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDR_" + aFunctionName
                    + " "
                    + topicName
                    + "_"
                    + domainId
                    + " "
                    + aHandle
                    + " "
                    + readMap.get(Long.valueOf(aHandle))
                    + " "
                    + takeMap.get(Long.valueOf(aHandle))
                    + " "
                    + aSrcTimestamp.sec
                    + " "
                    + aSrcTimestamp.nanosec);
        }
    }

}

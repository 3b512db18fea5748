/*
 * Turns the DDS cache of one SDPStatus topic into created, updated and deleted notifications for
 * registered observers. Topic observers receive whole maps per batch, and instance observers
 * receive one event per handle. Adding an observer runs synchronize, which installs this object as
 * listener on the topic and the reader, then replays the current cache to the newcomer. After
 * that, on_data_available takes disposed instances and reads unread alive samples in slices of
 * ten, passing alive samples to processAliveData and batches to notifyObserver. knownHandles holds
 * the handles observers have been told are alive, with their disposed generation counts, and
 * decides whether a sample becomes a creation, an update, a simulated delete-and-create or a
 * deletion. readMutex guards reader calls, obsMutex keeps observer changes and callbacks apart,
 * dataQueueMutex guards samples queued by readInstance, and close sets isExiting so running loops
 * stop early.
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
import com.fourflight.ffl.SDPFE.SDPStatus;
import com.fourflight.ffl.SDPFE.SDPStatusDataReader;
import com.fourflight.ffl.SDPFE.SDPStatusSeqHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.omg.CORBA.LocalObject;

/**
 * Serves as the typed data reader for callers and also as the DDS listener of both the reader and
 * its topic, which is why synchronize passes this object to both set_listener calls. It extends
 * LocalObject, the CORBA base for objects that live only in this process.
 */
public class com_fourflight_ffl_SDPFE_SDPStatusCofDataReader extends LocalObject implements
        AbstractDataReader<SDPStatus>, DataReaderListener, ExtTopicListener
{
    private static final long serialVersionUID = -4996671092404493901L;

    /**
     * Pairs a sample's SampleInfo with its data so the sample can wait in a queue and be
     * classified later by processAliveData. data is null when the info says the sample carries no
     * valid data, as readInstance queues it.
     */
    class SampleData
    {
        SampleInfo info;
        SDPStatus data;

        public SampleData(SampleInfo anInfo, SDPStatus aData)
        {
            this.info = anInfo;
            this.data = aData;
        }

    }

    /**
     * Domain id, joined to the topic name to form dataStoreName and printed in logStat lines.
     */
    private int domainId;

    private String topicName;

    /**
     * Topic name followed directly by the domain id, e.g. topic "Status" in domain 3 gives
     * "Status3"; used as the logger instance name and returned by getInstanceIdentifier.
     */
    private String dataStoreName;

    /**
     * Typed DDS reader whose cache is read and taken; close detaches the listener from it and sets
     * this field to null while holding readMutex.
     */
    private SDPStatusDataReader reader;

    /**
     * Topic whose all-data-disposed events reach on_all_data_disposed once synchronize has
     * installed the listener; close detaches it and drops the reference.
     */
    private Topic topic;

    private Logger logger;

    /**
     * Maps instance handle to disposed_generation_count for the instances that observers have been
     * told are alive and not yet told are deleted. A creation puts the handle, a deletion removes
     * it, and the stored count is compared with later samples to spot a dispose that happened
     * between notifications. It is cleared when a first observer synchronizes and when all data is
     * disposed.
     */
    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

    /**
     * Observers that receive each batch as three collections in one call. Being a HashSet, it
     * keeps one entry when the same observer is added twice, though synchronize replays the cache
     * to it again.
     */
    private Set<AbstractTopicObserver<SDPStatus>> topicObservers = new HashSet<AbstractTopicObserver<SDPStatus>>();

    /**
     * Observers that receive one onDataUpdate call per handle and event; same set rules as for the
     * topic observers.
     */
    private Set<AbstractInstanceObserver<SDPStatus>> instanceObservers = new HashSet<AbstractInstanceObserver<SDPStatus>>();

    /**
     * Receivers of read failures met inside DDS callbacks, where failures are reported to these
     * handlers rather than thrown; guarded by errorHandlerMutex.
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

    /**
     * True while both observer sets are empty; recomputed by updateNoObserverSet after every
     * change. synchronize reads it before the new observer joins a set, to pick the first-observer
     * path, and on_data_available_by_slice returns at once while it is true, leaving samples in
     * the cache.
     */
    private boolean noObserverSet;

    /**
     * Whether this object is the reader's DATA_AVAILABLE listener. Set once by synchronize so
     * later observers do not register again, and reset only by close; removing observers leaves
     * the listener in place.
     */
    private boolean ddsListenerSet;

    /**
     * Same role as ddsListenerSet, for the listener installed on the topic.
     */
    private boolean topicListenerSet;

    /**
     * Unread samples consumed by readInstance. readInstance reads with ANY_SAMPLE_STATE, which
     * marks samples READ, while the callback reads only NOT_READ samples, so without this queue
     * those samples would never reach observers. processAliveData drains it at the start of each
     * callback slice and of each not-first synchronization.
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

    /**
     * Serialises calls on the reader (read, take, set_listener) among readInstance, callback
     * slices, first-observer synchronization and close, and guards the copy of knownHandles taken
     * by a not-first synchronization.
     */
    private Mutex readMutex = new Mutex();

    /**
     * Fixed messages logged on both sides of each readMutex lock and unlock, so a debug trace
     * shows which thread is waiting on the reader.
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";

    private static final String DONE_LOCK = "Done: this.readMutex.lock()";

    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";

    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

    /**
     * Held across addObserver, deleteObserver, on_data_available and on_all_data_disposed, so a
     * DDS callback cannot interleave with the synchronization of a newly added observer or with
     * changes to the observer sets.
     */
    private Mutex obsMutex = new Mutex();

    /**
     * Guards errorHandlers; notifyErrorhandler keeps it while it calls the handlers.
     */
    private Mutex errorHandlerMutex = new Mutex();

    /**
     * Guards dataQueue between readInstance, which appends, and processAliveData, close,
     * first-observer synchronization and on_all_data_disposed, which drain or clear it.
     */
    private Mutex dataQueueMutex = new Mutex();

    /**
     * Id of the thread currently delivering notifications, or 0 when none. readInstance throws
     * when called from that thread, so an observer cannot call it from inside a notification of
     * this reader. Java thread ids are positive, so 0 matches no running thread.
     */
    private long callBackTheadId;

    /**
     * Set by close and not reset; read loops and notification loops check it so they stop early
     * and later callbacks do nothing.
     */
    private boolean isExiting;

    /**
     * max_instances from the reader's resource-limits QoS, read once in the constructor.
     */
    private int maxInstancesNumber;

    private Duration_t waitDuration = new Duration_t();

    /**
     * Per-handle count of reads, kept only while PERFO_DEBUG_RDI logging is enabled and printed by
     * logStat next to the take count.
     */
    private Map<Long, Integer> readMap = new HashMap<Long, Integer>();

    /**
     * Per-handle count of takes; whichever path sees a handle first creates both entries, so
     * logStat finds a value in each map.
     */
    private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();

    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";

    /**
     * With a count and SAMPLES_MATCH after it, forms messages such as "There are 3 samples
     * matching criteria."
     */
    private static final String THERE_ARE = "There are ";

    private static final String SAMPLES_MATCH = " samples matching criteria.";

    /**
     * Stores the reader and topic without registering any listener; listeners are installed by the
     * first addObserver through synchronize. The reader QoS is read once here to keep
     * max_instances.
     */
    public com_fourflight_ffl_SDPFE_SDPStatusCofDataReader(Topic aTopic,
            SDPStatusDataReader dcpsReader, int aDomainId, String aTopicName)
    {
        this.domainId = aDomainId;
        this.topicName = aTopicName;
        this.reader = dcpsReader;
        this.topic = aTopic;
        this.isExiting = false;

        this.waitDuration.nanosec = 0;
        this.waitDuration.sec = 0;

        this.dataStoreName = this.topicName + this.domainId;
        this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", this.dataStoreName);
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "Create a data reader with the dataStoreName "
                + this.dataStoreName);
        // The observer sets are initialised before the constructor body runs, so this leaves
        // noObserverSet true.
        this.updateNoObserverSet();
        this.ddsListenerSet = false;
        this.topicListenerSet = false;
        this.callBackTheadId = 0;

        // get_qos fills the holder, and only resource_limits.max_instances is kept from it.
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        this.reader.get_qos(dataReaderQosHolder);
        this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

        this.readMap.clear();
        this.takeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Shuts the wrapper down in an order that lets running work end first. isExiting is set so
     * loops stop, observers and error handlers are dropped, queued samples are discarded, and
     * then, under readMutex, the reader listener is removed so no read is in progress when the
     * reader reference is dropped. The topic listener goes last. A failed set_listener is logged
     * and does not stop the remaining steps.
     */
    public void close()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_DEBUG_NOALERT(
                this.logger,
                "Going to unregister the calnevel data reader as data reader listener and delete observers.");
        this.isExiting = true;
        // deleteObservers waits on obsMutex, so it returns only after a running callback or
        // observer synchronization releases it; those check the isExiting flag set just above and
        // return early.
        this.deleteObservers();
        this.deleteErrorHandlers();
        this.dataQueueMutex.lock();
        try
        {
            this.dataQueue.clear();
        }
        finally
        {
            this.dataQueueMutex.unlock();
        }
        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        // Taking readMutex waits for any reader call in progress on another thread before the
        // listener is removed and the reference cleared.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
        if (null != this.reader)
        {
            if (this.ddsListenerSet)
            {
                // A null listener with STATUS_MASK_NONE detaches this object from the reader.
                int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value)
                {
                    Logger.CDMW_INFO_NOALERT(
                            this.logger,
                            "Error while unset CofDataReader as listener of DataReader: "
                                    + this.returnCodeToString(result));
                }
                this.ddsListenerSet = false;
            }
            this.reader = null;
        }
        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
        this.readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

        this.readMap.clear();
        this.takeMap.clear();

        // The topic listener is removed outside readMutex, after the reader side is done.
        if (null != this.topic)
        {
            if (this.topicListenerSet)
            {
                int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value)
                {
                    Logger.CDMW_INFO_NOALERT(
                            this.logger,
                            "Error while unset CofDataReader as listener of Topic: "
                                    + this.returnCodeToString(result));
                }
                this.topicListenerSet = false;
            }
            this.topic = null;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Delivers one batch to the registered observers. Topic observers get the three collections in
     * one call; each instance observer gets its creations, then updates, then deletions, one call
     * per handle, with null data for deletions. An exception from an observer is logged and the
     * next call goes ahead. Nothing is sent when all three collections are empty or while closing.
     * Callers clear these same collections right after the call, so an observer that keeps a
     * reference finds them emptied.
     */
    private void notifyObserver(Map<Long, SDPStatus> created, Map<Long, SDPStatus> updated,
            List<Long> deleted)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // isExiting is also checked between calls below, so close can cut a batch short.
        if ((created.size() > 0 || updated.size() > 0 || deleted.size() > 0) && !this.isExiting)
        {
            if (this.logger.isDebugEnabled())
            {
                Logger.CDMW_DEBUG_9(this.logger, "Notify " + created.size()
                        + " created samples, " + updated.size() + " updated samples and "
                        + deleted.size() + " deleted samples.");
            }

            Iterator<AbstractTopicObserver<SDPStatus>> topicIter = this.topicObservers.iterator();
            while (topicIter.hasNext() && !this.isExiting)
            {
                try
                {
                    AbstractTopicObserver<SDPStatus> topicObserver = topicIter.next();
                    topicObserver.onDataUpdate(created, updated, deleted);
                }
                catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                }
            }

            // Instance observers are served one after another, each receiving the whole batch
            // before the next one starts.
            Iterator<AbstractInstanceObserver<SDPStatus>> instanceIter = this.instanceObservers
                    .iterator();
            while (instanceIter.hasNext() && !this.isExiting)
            {
                AbstractInstanceObserver<SDPStatus> instanceObserver = instanceIter.next();
                Iterator<Entry<Long, SDPStatus>> createdIter = created.entrySet().iterator();
                while (createdIter.hasNext() && !this.isExiting)
                {
                    try
                    {
                        Entry<Long, SDPStatus> entry = createdIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(),
                                entry.getValue());
                    }
                    catch (Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "
                                + e);
                    }
                }
                Iterator<Entry<Long, SDPStatus>> updatedIter = updated.entrySet().iterator();
                while (updatedIter.hasNext() && !this.isExiting)
                {
                    try
                    {
                        Entry<Long, SDPStatus> entry = updatedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(),
                                entry.getValue());

                    }
                    catch (Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "
                                + e);
                    }
                }
                Iterator<Long> deletedIter = deleted.iterator();
                while (deletedIter.hasNext() && !this.isExiting)
                {
                    try
                    {
                        Long handle = deletedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
                    }
                    catch (Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "
                                + e);
                    }
                }
            }
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Returns dataStoreName, the topic name followed by the domain id.
     */
    public String getInstanceIdentifier()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return this.dataStoreName;
    }

    /**
     * Turns a DDS return code into its name for log messages; any code not listed gives "UNKNOWN".
     */
    protected String returnCodeToString(int code)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code = " + code);
        String result = "";
        switch (code)
        {
        case RETCODE_OK.value:
            result = "OK";
            break;
        case RETCODE_ERROR.value:
            result = "ERROR";
            break;
        case RETCODE_UNSUPPORTED.value:
            result = "UNSUPPORTED";
            break;
        case RETCODE_BAD_PARAMETER.value:
            result = "BAD_PARAMETER";
            break;
        case RETCODE_PRECONDITION_NOT_MET.value:
            result = "PRECONDITION_NOT_MET";
            break;
        case RETCODE_OUT_OF_RESOURCES.value:
            result = "OUT_OF_RESOURCES";
            break;
        case RETCODE_NOT_ENABLED.value:
            result = "NOT_ENABLED";
            break;
        case RETCODE_IMMUTABLE_POLICY.value:
            result = "IMMUTABLE_POLICY";
            break;
        case RETCODE_INCONSISTENT_POLICY.value:
            result = "INCONSISTENT_POLICY";
            break;
        case RETCODE_ALREADY_DELETED.value:
            result = "ALREADY_DELETED";
            break;
        case RETCODE_TIMEOUT.value:
            result = "TIMEOUT";
            break;
        case RETCODE_NO_DATA.value:
            result = "NO_DATA";
            break;
        default:
            result = "UNKNOWN";
            break;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return result;
    }

    /**
     * Removes from the cache the already-read samples of a disposed instance so later reads stop
     * returning it; the samples are discarded by returning the loan at once. Returns RETCODE_OK
     * while closing (nothing taken) or when the take succeeded, and RETCODE_ERROR for any other
     * result, NO_DATA included, e.g. when the disposed instance has no sample in READ state.
     * Unexpected exceptions are rethrown as DataReaderException after the loan is returned.
     */
    protected int takeInstance(long handle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int result = RETCODE_NO_DATA.value;
        int retCode = RETCODE_OK.value;
        if (this.isExiting)
        {
            return retCode;
        }
        SDPStatusSeqHolder dataSeq = new SDPStatusSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try
        {
            // Only READ samples of NOT_ALIVE_DISPOSED instances match, in any view state, with no
            // limit on their number.
            result = this.reader.take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle,
                    DDS.READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                    DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

            if (result != RETCODE_OK.value)
            {
                String MESSAGE = "take_instance failed with code " + this.returnCodeToString(result)
                        + ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                retCode = RETCODE_ERROR.value;
            }
            else
            {
                // A loan exists only when samples came back, so return_loan is skipped for an
                // empty result.
                if (dataSeq.value != null && dataSeq.value.length > 0)
                {
                    this.reader.return_loan(dataSeq, infoSeq);
                }
            }
        }
        catch (Throwable e)
        {
            if (dataSeq.value != null && dataSeq.value.length > 0)
            {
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
     * Called by addObserver with obsMutex held, before the observer joins its set. Installs the
     * topic listener and then the reader listener, each once, throwing DataReaderException if
     * either fails, in which case addObserver does not add the observer. It then replays the cache
     * to the new observer: a full rebuild when no observer exists, a pass over the known handles
     * otherwise.
     */
    protected void synchronize(AbstractTopicObserver<SDPStatus> topicObserver,
            AbstractInstanceObserver<SDPStatus> instanceObserver)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int status;
        if (!this.topicListenerSet)
        {
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as topic DDS listener");
            // Check AllDataDisposedTopicStatus
            status = this.topic.get_status_changes();
            // A disposal of all data that happened before this object became the topic listener is
            // handled here directly, so observers are told of it before the listener takes over.
            if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0)
            {
                AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
                this.topic.get_all_data_disposed_topic_status(statusHolder);
                Logger.CDMW_DEBUG_9(this.logger, "AllDataDisposedTopicStatus: "
                        + statusHolder.value.total_count);
                Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.unlock");
                // on_all_data_disposed locks obsMutex itself, so the lock held by addObserver is
                // released around the call and taken back afterwards; another thread can change
                // the observer sets in that gap.
                this.obsMutex.unlock();
                Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.unlock");
                this.on_all_data_disposed(this.topic);
                Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.lock");
                this.obsMutex.lock();
                Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.lock");
            }
            // The mask asks for ALL_DATA_DISPOSED and DATA_AVAILABLE. The flag below is set only
            // after the call succeeds, so after a failure the next addObserver tries again.
            int result = this.topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value
                    | DDS.DATA_AVAILABLE_STATUS.value);
            if (result != RETCODE_OK.value)
            {
                String message = "An exception has occurred while setting DDS listener: "
                        + this.returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }
            this.topicListenerSet = true;
        }
        if (!this.ddsListenerSet)
        {
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as DDS listener");
            // From here DDS may call on_data_available on its own thread; that call blocks on
            // obsMutex, held by addObserver, until this synchronization ends.
            int result = this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
            if (result != RETCODE_OK.value)
            {
                String message = "An exception has occurred while setting DDS listener: "
                        + this.returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }
            this.ddsListenerSet = true;
        }

        // noObserverSet still describes the state before the new observer is added, since
        // addObserver updates it only after this returns.
        if (noObserverSet)
        {
            synchronizeFirstObserver(topicObserver, instanceObserver);
        }
        else
        {
            synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }
        Logger.CDMW_DEBUG_9(this.logger, "New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "New observer synchronisation ok");
    }

    /**
     * Used when no observer is registered. Rebuilds knownHandles from the reader cache, each read
     * returning the whole cache, with readMutex held throughout, and takes samples of disposed
     * instances along the way.
     * Only the new observer is called. When closing is seen, it returns early and the finally
     * block still releases readMutex.
     */
    protected void synchronizeFirstObserver(AbstractTopicObserver<SDPStatus> topicObserver,
            AbstractInstanceObserver<SDPStatus> instanceObserver)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // Creations are handed to the new observer in batches of at least this many; updates and
        // deletions are not counted.
        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        long sHandle = 0;
        boolean continueLoop = true;
        boolean nextSampleAvailable = true;
        SDPStatus sample = null;
        SampleInfo info = null;
        int result = RETCODE_OK.value;
        int i = 0;
        // Each read returns every sample of the cache, so a repeated read only meets known handles.
        int sampleSize = DDS.LENGTH_UNLIMITED.value;

        // TreeMaps keep each batch ordered by handle.
        Map<Long, SDPStatus> createdNewObs = new TreeMap<Long, SDPStatus>();
        Map<Long, SDPStatus> updatedNewObs = new TreeMap<Long, SDPStatus>();
        List<Long> deletedNewObs = new ArrayList<Long>();
        // Alive handles met with invalid data during this rebuild; meeting one a second time shows
        // that a read has been repeated.
        Set<Long> invalidHandles = new HashSet<Long>();
        SDPStatusSeqHolder dataSeq = new SDPStatusSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
        try
        {
            // With no observer registered, the old record of reported handles no longer matches
            // anyone, so it is rebuilt from the cache below.
            this.knownHandles.clear();
            this.dataQueueMutex.lock();
            try
            {
                // Samples queued by readInstance are dropped because the full read below returns
                // them anyway.
                this.dataQueue.clear();
            }
            finally
            {
                this.dataQueueMutex.unlock();
            }
            // From here readInstance refuses calls made on this thread, such as from the new
            // observer's callbacks; the finally block resets the id to 0.
            this.callBackTheadId = Thread.currentThread().getId();
            Logger.CDMW_DEBUG_NOALERT(
                    this.logger,
                    "com_fourflight_ffl_SDPFE_SDPStatusCofDataReader synchronize a new observer (when there is no observer set).");
            while (nextSampleAvailable && continueLoop)
            {
                Logger.CDMW_DEBUG_9(this.logger, new Object[] { "Read samples(",
                        Integer.valueOf(sampleSize),
                        "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE." });
                if (this.isExiting)
                {
                    return;
                }
                // A read marks the returned samples READ, so only samples that arrive afterwards
                // are NOT_READ on the next pass, which is what the update branch below looks for.
                result = this.reader.read(dataSeq, infoSeq, sampleSize, DDS.ANY_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);
                if (result == RETCODE_OK.value)
                {
                    if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
                    {
                        Logger.CDMW_DEBUG_9(this.logger, new Object[] { THERE_ARE,
                                Integer.valueOf(dataSeq.value.length), SAMPLES_MATCH });
                        for (i = 0; i < dataSeq.value.length; i++)
                        {
                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
                            {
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
                            // In DDS, sample_rank counts the samples of the same instance that
                            // follow in the returned collection, so rank 0 is the newest sample of
                            // each instance; older ones are logged and ignored.
                            if (0 == info.sample_rank)
                            {
                                if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
                                {
                                    if (info.valid_data)
                                    {
                                        // put returns null only for a handle not yet recorded in
                                        // this rebuild, which makes the sample a creation; a
                                        // non-null result means a repeated read of a known
                                        // instance, so the loop stops after this pass. Example:
                                        // the first read returns handles 5 and 7, both created;
                                        // the second read returns them again, put finds both,
                                        // continueLoop becomes false, and a sample of 7 written
                                        // between the two reads is NOT_READ and becomes an update.
                                        if (null == this.knownHandles.put(sHandle,
                                                info.disposed_generation_count))
                                        {
                                            Logger.CDMW_DEBUG_NOALERT(
                                                    this.logger,
                                                    new Object[] {
                                                            "Sample with handle ",
                                                            Long.valueOf(sHandle),
                                                            " has its disposed_generation_count attribute equals to ",
                                                            Integer.valueOf(info.disposed_generation_count) });
                                            Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                                                    "Sample with handle ", Long.valueOf(sHandle),
                                                    " is alive: notify new obs about creation." });
                                            // The read counter is kept only for performance
                                            // logging; a handle seen first here starts at 1 read
                                            // and 0 takes.
                                            if (this.logger
                                                    .isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                                            {
                                                if (!this.readMap.containsKey(sHandle))
                                                {
                                                    this.readMap.put(sHandle, 1);
                                                    this.takeMap.put(sHandle, 0);
                                                }
                                                else
                                                {
                                                    int counter = this.readMap.get(sHandle);
                                                    this.readMap.put(sHandle, counter + 1);
                                                }
                                                String functionName = "read synchronizeFirstObserver";
                                                this.logStat(functionName, sHandle,
                                                        info.source_timestamp);
                                            }
                                            // dataNb counts creations gathered since the last
                                            // batch handed to the new observer.
                                            createdNewObs.put(sHandle, sample);
                                            dataNb++;
                                        }
                                        else
                                        {
                                            continueLoop = false;
                                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                            {
                                                Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                                                        "Sample with handle ",
                                                        Long.valueOf(sHandle),
                                                        " is alive: notify new obs about update." });
                                                if (this.logger
                                                        .isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                                                {
                                                    if (!this.readMap.containsKey(sHandle))
                                                    {
                                                        this.readMap.put(sHandle, 1);
                                                        this.takeMap.put(sHandle, 0);
                                                    }
                                                    else
                                                    {
                                                        int counter = this.readMap.get(sHandle);
                                                        this.readMap.put(sHandle, counter + 1);
                                                    }
                                                    String functionName = "read synchronizeFirstObserver";
                                                    this.logStat(functionName, sHandle,
                                                            info.source_timestamp);
                                                }
                                                updatedNewObs.put(sHandle, sample);
                                            }
                                        }
                                    }
                                    else if (!invalidHandles.add(sHandle))
                                    {
                                        // An alive instance without valid data met again: the
                                        // next read returns the same samples, so the loop ends.
                                        continueLoop = false;
                                    }
                                }
                                else
                                {
                                    Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                                            "Sample with handle ", Long.valueOf(sHandle),
                                            " is deleted. Take it to clean topic for next read." });
                                    // takeInstance removes the READ samples of this disposed
                                    // instance, which the read above has just marked, so later
                                    // reads in this loop stop returning it. A failed take ends the
                                    // loop. Whatever the take result, a handle recorded earlier in
                                    // this pass is reported as deleted.
                                    int retCodeTake = this.takeInstance(sHandle);
                                    if (RETCODE_ERROR.value == retCodeTake)
                                    {
                                        continueLoop = false;
                                    }
                                    if (null != this.knownHandles.remove(sHandle))
                                    {
                                        deletedNewObs.add(sHandle);
                                    }
                                }
                            }
                            else
                            {
                                String MESSAGE = "A sample with handle "
                                        + sHandle
                                        + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                            }
                        }
                        // The loan is returned after the whole collection is processed, before the
                        // next read reuses the holders.
                        if (dataSeq.value.length > 0)
                        {
                            this.reader.return_loan(dataSeq, infoSeq);
                        }
                        // Creations are handed to the new observer once at least 100
                        // (MAX_DATA_NUMBER) have gathered, so the map stays bounded. Updates and
                        // deletions wait for the final delivery. For example, 250 creations, all
                        // returned by the first read, are handed over together.
                        if (MAX_DATA_NUMBER <= dataNb)
                        {
                            // addObserver passes exactly one of the two observers, so only one
                            // branch delivers.
                            if (topicObserver != null)
                            {
                                try
                                {
                                    topicObserver.onDataUpdate(createdNewObs,
                                            new TreeMap<Long, SDPStatus>(),
                                            new ArrayList<Long>());
                                }
                                catch (Throwable e)
                                {
                                    Logger.CDMW_INFO_NOALERT(this.logger,
                                            "An observer throws an exception:" + e);
                                }
                            }
                            else
                            {
                                if (instanceObserver != null)
                                {
                                    for (Entry<Long, SDPStatus> entry : createdNewObs.entrySet())
                                    {
                                        try
                                        {
                                            instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                                    entry.getKey(), entry.getValue());
                                        }
                                        catch (Throwable e)
                                        {
                                            Logger.CDMW_INFO_NOALERT(this.logger,
                                                    "An observer throws an exception:" + e);
                                        }
                                    }
                                }
                            }
                            // Cleared so each creation is delivered once; the count restarts for
                            // the next batch.
                            createdNewObs.clear();
                            dataNb = 0;
                        }
                    }
                }
                else
                {
                    // NO_DATA means nothing matches, e.g. an empty cache, and ends the loop
                    // normally.
                    if (result == RETCODE_NO_DATA.value)
                    {
                        Logger.CDMW_DEBUG_9(this.logger, "There is no sample matching criteria.");
                        nextSampleAvailable = false;
                    }
                    else
                    {
                        // Any other code aborts the rebuild; the catch below returns an
                        // outstanding loan and the finally block releases readMutex.
                        String message = "An exception has occured while reading: "
                                + this.returnCodeToString(result);
                        DataReaderException e = new DataReaderException(message);
                        Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                        throw e;
                    }
                }
            }
            // Creations go in a call of their own before updates and deletions, because a handle
            // created on the first pass can also be updated or deleted on a later pass, and the
            // observer must see the creation first. Both calls are made even when the collections
            // are empty.
            if (topicObserver != null)
            {
                try
                {
                    topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, SDPStatus>(),
                            new ArrayList<Long>());
                }
                catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                }
                try
                {
                    topicObserver.onDataUpdate(new TreeMap<Long, SDPStatus>(), updatedNewObs,
                            deletedNewObs);
                }
                catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            }
            else
            {
                // Instance observers get the same order: creations, then updates, then deletions.
                if (instanceObserver != null)
                {
                    for (Entry<Long, SDPStatus> entry : createdNewObs.entrySet())
                    {
                        try
                        {
                            instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(),
                                    entry.getValue());
                        }
                        catch (Throwable e)
                        {
                            Logger.CDMW_INFO_NOALERT(this.logger,
                                    "An observer throws an exception: " + e);
                        }
                    }
                    for (Entry<Long, SDPStatus> entry : updatedNewObs.entrySet())
                    {
                        try
                        {
                            instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(),
                                    entry.getValue());
                        }
                        catch (Throwable e)
                        {
                            Logger.CDMW_INFO_NOALERT(this.logger,
                                    "An observer throws an exception: " + e);
                        }
                    }
                    for (Long dHandle : deletedNewObs)
                    {
                        try
                        {
                            instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
                        }
                        catch (Throwable e)
                        {
                            Logger.CDMW_INFO_NOALERT(this.logger,
                                    "An observer throws an exception: " + e);
                        }
                    }

                }
            }
        }
        catch (DataReaderException e)
        {
            // A DataReaderException is rethrown unchanged after returning a loan still held from a
            // read that failed midway.
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        }
        catch (Throwable e)
        {
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            // Any other failure is wrapped in a DataReaderException carrying the cause;
            // addObserver lets it propagate without adding the observer.
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }
        finally
        {
            // Releases readMutex on every exit, including the early return while closing.
            this.callBackTheadId = 0;
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
        }
    }

    /**
     * Synchronizes a new observer when others already exist, without disturbing what they were
     * told. Samples queued by readInstance are first delivered to the existing observers, then
     * each handle in a copy of knownHandles is read on its own. Alive instances with valid data go
     * to the new observer as creations, unread samples become updates (or a simulated delete and
     * create) for the others, and disposed instances become deletions for the others. Handles not
     * yet in knownHandles are not replayed here; the next callback reports them to the observers,
     * the new one included.
     */
    protected void synchronizeNotFirstObserver(AbstractTopicObserver<SDPStatus> topicObserver,
            AbstractInstanceObserver<SDPStatus> instanceObserver)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        SDPStatus sample = null;
        SampleInfo info = null;
        int result = RETCODE_NO_DATA.value;
        int i = 0;
        Map<Long, SDPStatus> createdNewObs = new TreeMap<Long, SDPStatus>();
        Map<Long, SDPStatus> createdOthersObs = new TreeMap<Long, SDPStatus>();
        Map<Long, SDPStatus> updatedOthersObs = new TreeMap<Long, SDPStatus>();
        List<Long> deletedOthersObs = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>();
        // Runs before the copy below, so knownHandles already includes the queued samples when it
        // is copied.
        this.processAliveData(this.dataQueue, true);
        // Set after processAliveData, so readInstance is refused on this thread from here until
        // the finally block.
        this.callBackTheadId = Thread.currentThread().getId();
        SDPStatusSeqHolder dataSeq = new SDPStatusSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(
                    this.logger,
                    "com_fourflight_ffl_SDPFE_SDPStatusCofDataReader synchronize a new observer (when there is at least one other observer set).");
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
            // The loop below removes and puts handles in knownHandles, so it iterates over a copy;
            // readMutex is held only while copying, and the per-handle reads run without it.
            Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
            tmpSet.putAll(this.knownHandles);
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

            // Used to deliver the pending batch at the last handle; e.g. with 3 known handles the
            // delivery happens after the third read. With no known handle the loop never runs and
            // the new observer receives no call.
            int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;
            for (Entry<Long, Integer> entryHandles : tmpSet.entrySet())
            {
                if (this.isExiting)
                {
                    return;
                }
                long handle = entryHandles.getKey();
                int disposedGenerationCount = entryHandles.getValue();
                knownHandlesCounter++;
                Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                        "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
                        "knownHandle=", Long.valueOf(handle) });
                // Reads every sample of this one instance, whatever its state, which marks them
                // READ.
                result = this.reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value,
                        handle, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                        DDS.ANY_INSTANCE_STATE.value);
                if (result == RETCODE_OK.value)
                {
                    if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
                    {
                        Logger.CDMW_DEBUG_9(this.logger, new Object[] { THERE_ARE,
                                Integer.valueOf(dataSeq.value.length), SAMPLES_MATCH });
                        for (i = 0; i < dataSeq.value.length; i++)
                        {
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];
                            if (info.sample_rank != 0)
                            {
                                String MESSAGE = "A sample with handle "
                                        + handle
                                        + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                            }
                            else
                            {
                                // A NOT_READ sample means the existing observers have not seen it.
                                // If its handle already sits in the pending batch, that batch is
                                // delivered first, so one batch carries one event per handle.
                                if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                {
                                    if (!handles.add(handle))
                                    {
                                        Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                                                "Second sample with handle ", Long.valueOf(handle),
                                                ", notify before check this second sample." });
                                        this.notifyObserver(createdOthersObs, updatedOthersObs,
                                                deletedOthersObs);
                                        createdOthersObs.clear();
                                        updatedOthersObs.clear();
                                        deletedOthersObs.clear();
                                        handles.clear();
                                        handles.add(handle);
                                    }
                                }
                                // Disposed: the existing observers get a deletion, the handle
                                // leaves knownHandles and its samples are taken; the new observer
                                // hears nothing of it. A failed take is only logged.
                                if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
                                {
                                    Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                                            "A sample with handle ", Long.valueOf(handle),
                                            " is deleted: notify other observers." });
                                    deletedOthersObs.add(handle);
                                    this.knownHandles.remove(handle);
                                    int retCodeTake = this.takeInstance(handle);
                                    if (RETCODE_ERROR.value == retCodeTake)
                                    {
                                        Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                                                "Unable to take the sample with handle ",
                                                Long.valueOf(handle) });
                                    }
                                }
                                else if (info.valid_data)
                                {
                                    // The new observer has seen nothing yet, so each alive
                                    // instance with valid data is a creation for it, whether read
                                    // or not.
                                    createdNewObs.put(handle, sample);
                                    dataNb++;
                                    if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                    {
                                        // Anomaly detection.

                                        // Get host state.
                                        boolean isOnline = CommonDefs.isOnlineHost();
                                        // In DDS, disposed_generation_count counts how many times
                                        // an instance came back to life after a dispose. A NEW
                                        // view state with a count higher than the recorded one, on
                                        // an online host, means a dispose was missed between
                                        // notifications. Example: recorded 2, sample 3, view NEW,
                                        // online: the others receive a deletion of the handle in
                                        // its own batch, then a creation, and 3 is recorded. On an
                                        // offline host, or with no increase, the sample is an
                                        // update.
                                        if ((info.view_state == DDS.NEW_VIEW_STATE.value)
                                                && (info.disposed_generation_count
                                                        - disposedGenerationCount > 0)
                                                && (isOnline == true))
                                        {

                                            String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
                                                    + info.disposed_generation_count
                                                    + " disposedGenerationCount = "
                                                    + disposedGenerationCount;
                                            Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                                            Logger.CDMW_DEBUG_1_NOALERT(
                                                    this.logger,
                                                    new Object[] {
                                                            "A sample with handle ",
                                                            handle,
                                                            " has been quickly deleted and created, a dispose has been missed: simulate a deletion." });
                                            // The deletion is delivered alone, so it reaches the
                                            // other observers before the re-creation.
                                            deletedOthersObs.add(handle);
                                            this.notifyObserver(createdOthersObs,
                                                    updatedOthersObs, deletedOthersObs);
                                            createdOthersObs.clear();
                                            updatedOthersObs.clear();
                                            deletedOthersObs.clear();
                                            handles.clear();
                                            handles.add(handle);
                                            Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                                                    "A sample with handle ", Long.valueOf(handle),
                                                    " is created: synchronise new obs and notify other observers." });
                                            createdOthersObs.put(handle, sample);
                                            this.knownHandles.put(handle, info.disposed_generation_count);
                                        }
                                        else
                                        {
                                            // normal cases.
                                            String message = "Normal Case Values: isOnlineHost = "
                                                    + isOnline
                                                    + " info.disposed_generation_count = "
                                                    + info.disposed_generation_count
                                                    + " disposedGenerationCount = "
                                                    + disposedGenerationCount;
                                            Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                                            Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                                                    "A sample with handle ", Long.valueOf(handle),
                                                    " is updated: synchronise new obs and notify other observers." });
                                            updatedOthersObs.put(handle, sample);
                                        }
                                    }
                                }
                                else
                                {
                                    // Such samples are logged and skipped for both the new and the
                                    // existing observers.
                                    Logger.CDMW_INFO_NOALERT(this.logger,
                                            "A sample with handle "
                                                    + handle
                                                    + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                                }
                            }
                        }
                    }
                }
                else
                {
                    // A failed read of one handle, including NO_DATA when the instance has left
                    // the cache, is only logged and the loop moves on.
                    Logger.CDMW_DEBUG_NOALERT(this.logger, "A sample with handle " + handle
                            + " is unreadable.");
                }
                // The holders are reused for the next handle, so each loan is returned at the end
                // of its iteration.
                if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
                {
                    this.reader.return_loan(dataSeq, infoSeq);
                }
                // The pending batch is delivered every 100 creations and at the last handle, the
                // existing observers before the new one. Example: with 250 known handles, all
                // alive and valid, deliveries happen after the 100th, the 200th and the 250th.
                if (MAX_DATA_NUMBER <= dataNb || knownHandlesSize == knownHandlesCounter)
                {
                    this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                    if (topicObserver != null)
                    {
                        try
                        {
                            topicObserver.onDataUpdate(createdNewObs,
                                    new TreeMap<Long, SDPStatus>(), new ArrayList<Long>());
                        }
                        catch (Throwable e)
                        {
                            Logger.CDMW_INFO_NOALERT(this.logger,
                                    "An observer throws an exception: " + e);
                        }
                    }
                    else
                    {
                        if (instanceObserver != null)
                        {
                            for (Entry<Long, SDPStatus> entry : createdNewObs.entrySet())
                            {
                                try
                                {
                                    instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                            entry.getKey(), entry.getValue());
                                }
                                catch (Throwable e)
                                {
                                    Logger.CDMW_INFO_NOALERT(this.logger,
                                            "An observer throws an exception: " + e);
                                }
                            }
                        }
                    }
                    // All pending collections are cleared, handles included, so the next batch
                    // starts empty.
                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear();
                    createdNewObs.clear();
                    dataNb = 0;
                }
            }
        }
        catch (DataReaderException e)
        {
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        }
        catch (Throwable e)
        {
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }
        finally
        {
            // readMutex is not held here; it was released right after the copy of knownHandles.
            this.callBackTheadId = 0;
        }
    }

    /**
     * Returns the newest sample (rank 0) of an alive or no-writers instance if it carries valid
     * data, otherwise null; null also when the read reports NO_DATA or BAD_PARAMETER, and while
     * closing. Other return codes throw DataReaderException, as does a call from the thread
     * delivering notifications. Unread samples met here are queued in dataQueue, since this read
     * marks them READ and the callback's NOT_READ read would miss them.
     */
    @Override
    public SDPStatus readInstance(Long handle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_DEBUG_9(this.logger, new Object[] { "Try to read instance with handle ", handle });

        SDPStatusSeqHolder dataSeq = new SDPStatusSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        SDPStatus latestSample = null;
        // For example, an observer calling this from onDataUpdate during a callback or a
        // synchronization is refused with an exception.
        if (Thread.currentThread().getId() == this.callBackTheadId)
        {
            String ERROR = "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.";
            DataReaderException ex = new DataReaderException(ERROR);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
        try
        {
            if (this.isExiting)
            {
                // While closing, null is returned and the finally block still releases readMutex.
                return null;
            }
            Logger.CDMW_DEBUG_9(
                    this.logger,
                    new Object[] {
                            "Read DDS instances: LENGTH_UNLIMITED, handle ",
                            handle,
                            ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE" });
            // Disposed instances are excluded by the state mask, so a disposed handle gives
            // NO_DATA and null.
            int result = this.reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value,
                    handle, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                    DDS.ALIVE_INSTANCE_STATE.value
                            | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
            if (result == RETCODE_OK.value)
            {
                if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
                {
                    Logger.CDMW_DEBUG_9(this.logger, new Object[] { THERE_ARE,
                            Integer.valueOf(dataSeq.value.length), SAMPLES_MATCH });
                    SDPStatus sample = null;
                    SampleInfo info = null;
                    for (int i = 0; i < dataSeq.value.length; i++)
                    {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];
                        // Only the rank-0 sample, the newest of the instance, is queued or
                        // returned; with ranks 2, 1, 0 only the last is used.
                        if (info.sample_rank == 0)
                        {
                            // Queued under dataQueueMutex because callback slices drain the same
                            // queue from another thread.
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                            {
                                this.dataQueueMutex.lock();
                                try
                                {
                                    if (info.valid_data)
                                    {
                                        SampleData pair = new SampleData(info, sample);
                                        this.dataQueue.addLast(pair);
                                    }
                                    else
                                    {
                                        // Invalid samples are queued with null data;
                                        // processAliveData logs and skips them.
                                        SampleData pair = new SampleData(info, null);
                                        this.dataQueue.addLast(pair);
                                    }
                                }
                                finally
                                {
                                    this.dataQueueMutex.unlock();
                                }
                            }

                            // latestSample changes only for valid data, so an invalid newest
                            // sample leads to null.
                            if (info.valid_data)
                            {
                                latestSample = sample;
                            }
                        }
                        else
                        {
                            String MESSAGE = "A sample with handle "
                                    + handle
                                    + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                        }
                    }
                    if (dataSeq.value.length > 0)
                    {
                        this.reader.return_loan(dataSeq, infoSeq);
                    }
                }
            }
            else if (result == RETCODE_BAD_PARAMETER.value)
            {
                // Bad parameter: no sample is returned.
                latestSample = null;
            }
            else if (result != RETCODE_NO_DATA.value)
            {
                // NO_DATA skips this branch and returns null; any other code throws.
                String message = "An error has occured while reading: "
                        + this.returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }
        }
        catch (DataReaderException e)
        {
            // DataReaderExceptions raised above pass through unchanged.
            throw e;
        }
        catch (Throwable e)
        {
            // Other failures return an outstanding loan and are wrapped with the handle in the
            // message.
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            String message = "In read_instance with handle " + handle
                    + ", unexpected exception caught: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }
        finally
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "ReadInstance ok");
        return latestSample;
    }

    /**
     * Drains a queue of alive samples in order and turns each into a creation, an update or a
     * simulated delete-and-create, keeping knownHandles in step; rank > 0 and invalid samples are
     * skipped. mutexLockNeeded is true for the shared dataQueue and false for the private queue
     * built by a callback slice. dataQueueMutex is released around each notifyObserver call, so
     * observers run without it; readInstance on another thread may append meanwhile, and the loop
     * picks those samples up since it checks the queue again. What remains pending goes out in one
     * final batch.
     */
    private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Map<Long, SDPStatus> created = new TreeMap<Long, SDPStatus>();
        Map<Long, SDPStatus> updated = new TreeMap<Long, SDPStatus>();
        List<Long> deleted = new ArrayList<Long>();
        // Handles that already have an event in the pending batch.
        Set<Long> handles = new TreeSet<Long>();
        if (mutexLockNeeded)
        {
            this.dataQueueMutex.lock();
        }
        try
        {
            // While closing the loop stops and the rest of the queue stays in place; close clears
            // it.
            while (!aDataQueue.isEmpty() && !this.isExiting)
            {
                SampleData pair = aDataQueue.removeFirst();
                SampleInfo info = pair.info;
                SDPStatus data = pair.data;
                Long handle = info.instance_handle;

                if (info.sample_rank != 0)
                {
                    String MESSAGE = "A sample with handle "
                            + handle
                            + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                }
                else
                {
                    if (!info.valid_data)
                    {
                        String MESSAGE = "A sample with handle "
                                + handle
                                + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                        Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                    }
                    else
                    {
                        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                        {
                            if (!this.readMap.containsKey(handle))
                            {
                                this.readMap.put(handle, 1);
                                this.takeMap.put(handle, 0);
                            }
                            else
                            {
                                int counter = this.readMap.get(handle);
                                this.readMap.put(handle, counter + 1);
                            }
                            String functionName = "read processAliveData";
                            this.logStat(functionName, handle, info.source_timestamp);
                        }
                        // A second sample of the same instance: notify what is pending first.
                        if (!handles.add(handle))
                        {
                            // Example: handle 4 arrives NEW and unknown, then again NOT_NEW; the
                            // second sample finds 4 pending, so the batch with 4 created is
                            // delivered, the collections are cleared, and the second sample
                            // becomes an update in the next batch.
                            if (mutexLockNeeded)
                            {
                                this.dataQueueMutex.unlock();
                            }
                            try
                            {
                                this.notifyObserver(created, updated, deleted);
                                created.clear();
                                updated.clear();
                                deleted.clear();
                                handles.clear();
                                handles.add(handle);
                            }
                            finally
                            {
                                if (mutexLockNeeded)
                                {
                                    this.dataQueueMutex.lock();
                                }
                            }
                        }

                        // A NEW view state means the reader sees this instance for the first time,
                        // or again after it stopped being alive.
                        if (info.view_state == DDS.NEW_VIEW_STATE.value)
                        {
                            if (this.knownHandles.containsKey(handle))
                            {
                                // Anomaly detection.

                                Logger.CDMW_DEBUG_NOALERT(this.logger, new Object[] {
                                        "For handle ", handle, ", NEW disposed_generation_count=",
                                        Integer.valueOf(info.disposed_generation_count),
                                        ", OLD disposed_generation_count=",
                                        this.knownHandles.get(handle) });

                                boolean isOnline = CommonDefs.isOnlineHost();
                                // Example: recorded count 1 and sample count 2 on an online host
                                // give a deletion delivered at once, then a creation with 2
                                // recorded; counts 2 and 2, or an offline host, give an update.
                                if ((info.disposed_generation_count
                                        - this.knownHandles.get(handle) > 0) && (isOnline == true))
                                {
                                    String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
                                            + info.disposed_generation_count
                                            + " this.knownHandles.get(handle) = "
                                            + this.knownHandles.get(handle);
                                    Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                                    Logger.CDMW_DEBUG_1_NOALERT(
                                            this.logger,
                                            new Object[] {
                                                    "A sample with handle ",
                                                    handle,
                                                    " has been quickly deleted and created, a dispose has been missed: simulate a deletion." });

                                    // simulate a delete then notify observers
                                    deleted.add(handle);
                                    // simulate a dispose for new association
                                    this.knownHandles.remove(handle);

                                    // The deletion batch is sent before the re-creation is queued,
                                    // so observers see the two events in that order.
                                    if (mutexLockNeeded)
                                    {
                                        this.dataQueueMutex.unlock();
                                    }
                                    try
                                    {
                                        this.notifyObserver(created, updated, deleted);
                                        created.clear();
                                        updated.clear();
                                        deleted.clear();
                                        handles.clear();
                                        handles.add(handle);
                                    }
                                    finally
                                    {
                                        if (mutexLockNeeded)
                                        {
                                            this.dataQueueMutex.lock();
                                        }
                                    }
                                    Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                                            "The instance having ", handle,
                                            " as handle has been created." });
                                    created.put(handle, data);
                                    // simulate a create for new association
                                    this.knownHandles.put(handle, info.disposed_generation_count);

                                }
                                else
                                {
                                    // normal cases.

                                    String message = "Normal Case Values: isOnlineHost = " + isOnline
                                            + " info.disposed_generation_count = "
                                            + info.disposed_generation_count
                                            + " this.knownHandles.get(handle) = "
                                            + this.knownHandles.get(handle);
                                    Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                                    Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                                            "The instance having ", handle,
                                            " as handle has been updated." });
                                    updated.put(handle, data);
                                }

                            }
                            else
                            {
                                // Unknown and NEW: a creation, and the handle is recorded with its
                                // generation count.
                                Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                                        "The instance having ", handle,
                                        " as handle has been created." });
                                created.put(handle, data);
                                this.knownHandles.put(handle, info.disposed_generation_count);
                            }
                        }
                        else
                        {
                            // A NOT_NEW view state means the reader has already seen this
                            // instance.
                            if (this.knownHandles.containsKey(handle))
                            {
                                Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                                        "The instance having ", handle,
                                        " as handle has been updated." });
                                updated.put(handle, data);
                            }
                            else
                            {
                                // NOT_NEW but unknown happens, for instance, after
                                // on_all_data_disposed cleared knownHandles while the instance
                                // stayed in the cache; observers get a creation.
                                Logger.CDMW_DEBUG_NOALERT(this.logger, new Object[] {
                                        "A sample with handle ", handle,
                                        " is NOT_NEW and UNKNOWN: simulate a creation." });
                                created.put(handle, data);
                                this.knownHandles.put(handle, info.disposed_generation_count);
                            }
                        }
                    }
                }
            }
        }
        finally
        {
            // The lock is released before the final notification, so observers do not run while it
            // is held.
            if (mutexLockNeeded)
            {
                this.dataQueueMutex.unlock();
            }
        }
        // Final batch for whatever is still pending; notifyObserver does nothing if all three
        // collections are empty.
        this.notifyObserver(created, updated, deleted);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    /**
     * Under obsMutex, tells each registered observer that all data was disposed, then clears
     * knownHandles and dataQueue, so samples received afterwards are reported as creations. Called
     * by DDS through the topic listener and by synchronize, which first releases its own hold on
     * obsMutex. Observer exceptions are logged and do not stop the others.
     */
    public void on_all_data_disposed(Topic aTopic)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_INFO_NOALERT(this.logger,
                "All data disposed on this topic, start observers notification");
        this.obsMutex.lock();
        try
        {
            for (AbstractTopicObserver<SDPStatus> topicObserver : this.topicObservers)
            {
                try
                {
                    topicObserver.onAllDataDisposed();
                }
                catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            }
            for (AbstractInstanceObserver<SDPStatus> instanceObserver : this.instanceObservers)
            {
                try
                {
                    instanceObserver.onAllDataDisposed();
                }
                catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            }
            this.knownHandles.clear();
            this.dataQueueMutex.lock();
            try
            {
                this.dataQueue.clear();
            }
            finally
            {
                this.dataQueueMutex.unlock();
            }
        }
        finally
        {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    // DDS.ExtTopicListenerOperations

    public void on_inconsistent_topic(Topic the_topic, InconsistentTopicStatus status)
    {
        // Inconsistent topics are only logged; no observer or error handler is told.
        Logger.CDMW_INFO_NOALERT(this.logger,
                "on_inconsistent_topic call back was called by DDS on this topic !");
    }

    // DDS.DataReaderListenerOperations

    public void on_data_available(DataReader the_reader)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                "DDS notification: data changed on this topic.");
        // Keeps obsMutex for the whole loop, so no observer can be added or removed in between,
        // and processes slices of at most ten samples per take and per read until a slice returns
        // false or close begins. Example: 25 unread alive samples give slices of 10, 10 and 5; the
        // third returns false and the loop ends.
        boolean finished = false;
        this.obsMutex.lock();
        try
        {
            while (!finished && !this.isExiting)
            {
                finished = !this.on_data_available_by_slice(the_reader, 10);
            }
        }
        finally
        {
            this.obsMutex.unlock();
        }
    }

    /**
     * Processes one slice: flushes dataQueue, takes up to sampleSize samples of disposed instances
     * and reads up to sampleSize unread alive samples while holding readMutex, reports known
     * disposed handles as deletions, then classifies the alive samples through processAliveData.
     * Returns true when the take or the read filled the slice, meaning more may be waiting, and
     * also when closing is seen inside; returns false with no observers. Read failures go to the
     * error handlers instead of being thrown.
     */
    public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                "DDS notification: data changed on this topic.");
        boolean result = false;
        this.callBackTheadId = Thread.currentThread().getId();
        SDPStatusSeqHolder dataSeqAlive = new SDPStatusSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = RETCODE_NO_DATA.value;
        SDPStatusSeqHolder dataSeqDeletions = new SDPStatusSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = RETCODE_NO_DATA.value;
        try
        {
            // With no observer the samples stay unread in the cache; the first observer's
            // synchronization reads them later.
            if (this.noObserverSet)
            {
                return result;
            }
            Logger.CDMW_DEBUG_9(this.logger, "DDS notification: data changed on this topic.");

            // Samples queued by readInstance are delivered before this slice's newer ones.
            this.processAliveData(this.dataQueue, true);

            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
            try
            {
                if (this.isExiting)
                {
                    // Returning true here still runs both finally blocks; on_data_available then
                    // stops because isExiting is set.
                    return true;
                }
                Logger.CDMW_DEBUG_9(
                        this.logger,
                        "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
                // Disposed samples are taken, which removes them from the cache, in any sample and
                // view state.
                resultDeletions = this.reader.take(dataSeqDeletions, infoSeqDeletions,
                        sampleSize, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                        DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                Logger.CDMW_DEBUG_9(
                        this.logger,
                        "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
                // Reading marks these samples READ, so the next slice gets the following ones;
                // only alive or no-writers instances match.
                resultAlive = this.reader.read(dataSeqAlive, infoSeqAlive, sampleSize,
                        DDS.NOT_READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                        DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
            }
            finally
            {
                Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
                this.readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
            }
            if (resultDeletions == RETCODE_OK.value)
            {
                if (dataSeqDeletions != null && dataSeqDeletions.value != null
                        && dataSeqDeletions.value.length > 0)
                {

                    Logger.CDMW_DEBUG_9(this.logger, new Object[] { THERE_ARE,
                            Integer.valueOf(dataSeqDeletions.value.length), SAMPLES_MATCH,
                            " (deletion)" });
                    Map<Long, SDPStatus> created = new TreeMap<Long, SDPStatus>();
                    Map<Long, SDPStatus> updated = new TreeMap<Long, SDPStatus>();
                    List<Long> deleted = new ArrayList<Long>();
                    // For example, with sampleSize 10 a take that returns 10 samples sets result,
                    // asking for another slice.
                    result = result || dataSeqDeletions.value.length >= sampleSize;
                    for (int i = 0; i < dataSeqDeletions.value.length; i++)
                    {
                        SampleInfo info = infoSeqDeletions.value[i];
                        Long handle = info.instance_handle;
                        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                        {
                            // A handle first seen on the take path starts with its read count at
                            // 0 and its take count at 1.
                            if (!this.takeMap.containsKey(handle))
                            {
                                this.readMap.put(handle, 0);
                                this.takeMap.put(handle, 1);
                            }
                            else
                            {
                                int counter = this.takeMap.get(handle);
                                this.takeMap.put(handle, counter + 1);
                            }
                            String functionName = "take on_data_available_by_slice";
                            this.logStat(functionName, handle, info.source_timestamp);
                        }
                        if (info.sample_rank != 0)
                        {
                            String MESSAGE = "A sample with handle "
                                    + handle
                                    + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                        }
                        else
                        {
                            // Only handles that observers were told about are reported as deleted.
                            if (this.knownHandles.containsKey(handle))
                            {
                                Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                                        "A sample with handle ", handle, " is deleted." });
                                deleted.add(handle);
                                this.knownHandles.remove(handle);

                                // The sample and view states only choose the log message and
                                // level; the deletion is reported in each of the four cases.
                                if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                        && (info.view_state == DDS.NOT_NEW_VIEW_STATE.value))
                                {
                                    Logger.CDMW_DEBUG_1_NOALERT(
                                            this.logger,
                                            new Object[] {
                                                    "The sample with handle ",
                                                    handle,
                                                    " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE" });
                                }
                                else if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                        && (info.view_state == DDS.NEW_VIEW_STATE.value))
                                {
                                    Logger.CDMW_DEBUG_1_NOALERT(
                                            this.logger,
                                            new Object[] {
                                                    "The sample with handle ",
                                                    handle,
                                                    " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE" });
                                }
                                else if ((info.sample_state == DDS.READ_SAMPLE_STATE.value)
                                        && (info.view_state == DDS.NEW_VIEW_STATE.value))
                                {

                                    String MESSAGE = "The sample with handle "
                                            + handle
                                            + " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                    Logger.CDMW_DEBUG_NOALERT(this.logger, MESSAGE);
                                }

                                else
                                {
                                    Logger.CDMW_DEBUG_1_NOALERT(
                                            this.logger,
                                            new Object[] {
                                                    "The sample with handle ",
                                                    handle,
                                                    " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE" });
                                }
                            }
                            else
                            {
                                // An instance that was never reported as created gets no deletion
                                // either.
                                Logger.CDMW_INFO_NOALERT(this.logger,
                                        "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
                            }
                        }
                    }
                    // created and updated stay empty here; only deletions go out, before the alive
                    // samples of this slice.
                    this.notifyObserver(created, updated, deleted);
                    if (dataSeqDeletions.value.length > 0)
                    {
                        this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                    }
                }
            }
            else if (resultDeletions != RETCODE_NO_DATA.value)
            {
                // Failures are reported to the error handlers with the topic name, not thrown, and
                // the alive samples below are still processed.
                String message = "An exception has occured while reading: "
                        + this.returnCodeToString(resultDeletions);
                Logger.CDMW_INFO_NOALERT(this.logger, message);
                this.notifyErrorhandler(message);
            }

            if (resultAlive == RETCODE_OK.value)
            {
                if (dataSeqAlive != null && dataSeqAlive.value != null
                        && dataSeqAlive.value.length > 0)
                {
                    Logger.CDMW_DEBUG_9(this.logger, new Object[] { THERE_ARE,
                            Integer.valueOf(dataSeqAlive.value.length), SAMPLES_MATCH,
                            " (alive)" });
                    // A private queue, so processAliveData is told not to lock dataQueueMutex.
                    LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
                    result = result || dataSeqAlive.value.length >= sampleSize;
                    for (int i = 0; i < dataSeqAlive.value.length; i++)
                    {
                        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
                        {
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
                    // The samples are classified before the loan is returned just below.
                    this.processAliveData(aDataQueue, false);
                    if (dataSeqAlive.value.length > 0)
                    {
                        this.reader.return_loan(dataSeqAlive, infoSeqAlive);
                    }
                }
            }
            else if (resultAlive != RETCODE_NO_DATA.value)
            {
                String message = "An exception has occured while reading: "
                        + this.returnCodeToString(resultAlive);
                Logger.CDMW_INFO_NOALERT(this.logger, message);
                this.notifyErrorhandler(message);
            }
        }
        catch (Throwable e)
        {
            // Loans still held are returned, the failure goes to the error handlers, and the
            // method returns whatever result had been reached.
            if (dataSeqDeletions != null && dataSeqDeletions.value != null
                    && dataSeqDeletions.value.length > 0)
            {
                this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }
            if (dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0)
            {
                this.reader.return_loan(dataSeqAlive, infoSeqAlive);
            }
            String message = UNEXPECTED_EXCEPTION + e;
            Logger.CDMW_INFO_NOALERT(this.logger, message);
            this.notifyErrorhandler(message);
        }
        finally
        {
            // Cleared on every exit, so readInstance is accepted again on this thread.
            this.callBackTheadId = 0;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "on_data_available ok");
        return result;
    }

    /**
     * Adds a handler under errorHandlerMutex; the HashSet keeps one entry for the same handler.
     */
    public void addErrorHandler(ErrorHandler obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.errorHandlerMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an error handler in this CofDataReader.");
            this.errorHandlers.add(obs);
        }
        finally
        {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Removing a handler that is not registered changes nothing.
     */
    public void deleteErrorHandler(ErrorHandler obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.errorHandlerMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an error handler of this CofDataReader.");
            this.errorHandlers.remove(obs);
        }
        finally
        {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    public void deleteErrorHandlers()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.errorHandlerMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
                    "Remove all error handlers of this CofDataReader.");
            this.errorHandlers.clear();
        }
        finally
        {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Calls each handler with the topic name and message while holding errorHandlerMutex; a
     * handler's exception is logged and the next handler still runs.
     */
    private void notifyErrorhandler(String error)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.errorHandlerMutex.lock();
        try
        {
            for (ErrorHandler errorHandler : this.errorHandlers)
            {
                Logger.CDMW_DEBUG_9(this.logger, "Notify a errorHandler");
                try
                {
                    errorHandler.onReadError(this.topicName, error);
                }
                catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            }
        }
        finally
        {
            this.errorHandlerMutex.unlock();
        }
    }

    /**
     * Synchronizes the observer with the cache first, then adds it and recomputes noObserverSet,
     * all under obsMutex; this order lets synchronize see whether any observer existed before. If
     * synchronize throws DataReaderException, the observer is not added and the exception reaches
     * the caller after the lock is released.
     */
    public void addObserver(AbstractTopicObserver<SDPStatus> obs) throws DataReaderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");
            this.synchronize(obs, null);
            this.topicObservers.add(obs);
            this.updateNoObserverSet();
        }
        finally
        {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Same steps as the topic-observer overload, with the observer passed as the instance
     * observer.
     */
    public void addObserver(AbstractInstanceObserver<SDPStatus> obs) throws DataReaderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");
            this.synchronize(null, obs);
            this.instanceObservers.add(obs);
            this.updateNoObserverSet();
        }
        finally
        {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Removes the observer while the DDS listeners stay installed. Once the last observer is gone,
     * callback slices return at once and leave samples unread.
     */
    public void deleteObserver(AbstractTopicObserver<SDPStatus> obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");
            this.topicObservers.remove(obs);
            this.updateNoObserverSet();
        }
        finally
        {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Same as the topic-observer overload, for instance observers.
     */
    public void deleteObserver(AbstractInstanceObserver<SDPStatus> obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");
            this.instanceObservers.remove(obs);
            this.updateNoObserverSet();
        }
        finally
        {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Empties both sets under obsMutex; close calls it before detaching the listeners.
     */
    public void deleteObservers()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove all obs of this CofDataReader.");
            this.topicObservers.clear();
            this.instanceObservers.clear();
            this.updateNoObserverSet();
        }
        finally
        {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Recomputed from both sets; callers hold obsMutex, apart from the constructor.
     */
    private void updateNoObserverSet()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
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
     * Returns the max_instances value captured at construction; later QoS changes are not seen
     * here.
     */
    public int getMaxInstancesNumber()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        return this.maxInstancesNumber;
    }

    /**
     * Deadline misses are only logged at debug level; observers are not told.
     */
    public void on_requested_deadline_missed(DataReader the_reader,
            RequestedDeadlineMissedStatus status)
    {
        Logger.CDMW_DEBUG_9(this.logger,
                "on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    /**
     * Incompatible QoS requests are only logged at info level.
     */
    public void on_requested_incompatible_qos(DataReader the_reader,
            RequestedIncompatibleQosStatus status)
    {
        Logger.CDMW_INFO_NOALERT(this.logger,
                "on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    /**
     * Rejected samples are only logged at debug level.
     */
    public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status)
    {
        Logger.CDMW_DEBUG_9(this.logger,
                "on_sample_rejected call back was called by DDS on this topic !");
    }

    /**
     * Liveliness changes are only logged at debug level.
     */
    public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status)
    {
        Logger.CDMW_DEBUG_9(this.logger,
                "on_liveliness_changed call back was called by DDS on this topic !");
    }

    /**
     * Subscription matches are only logged at debug level.
     */
    public void on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status)
    {
        Logger.CDMW_DEBUG_9(this.logger,
                "on_subscription_matched call back was called by DDS on this topic !");
    }

    /**
     * Lost samples are only logged at info level; observers are not told.
     */
    public void on_sample_lost(DataReader the_reader, SampleLostStatus status)
    {
        Logger.CDMW_INFO_NOALERT(this.logger,
                "on_sample_lost call back was called by DDS on this topic !");
    }

    /**
     * Writes one performance line: "CDR_" and the function name, topic and domain joined by "_",
     * the handle, its read count, its take count, then the source timestamp seconds and
     * nanoseconds. Example: function "read processAliveData", topic "T", domain 0, handle 12 with
     * 3 reads and 0 takes, and timestamp 5 s 100 ns give "CDR_read processAliveData T_0 12 3 0 5
     * 100".
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
    {
        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDR_" + aFunctionName + " "
                    + this.topicName + "_" + this.domainId + " " + aHandle + " "
                    + this.readMap.get(aHandle) + " " + this.takeMap.get(aHandle) + " "
                    + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
        }
    }

}

/*
 * Bridges a DDS reader of WPUserAccounts samples to application observers, turning the reader
 * cache into creation, update and deletion events keyed by instance handle. Adding an observer
 * installs this object as reader and topic listener if needed, then synchronizes the newcomer with
 * the cache; on_data_available then drains changes in slices of ten. knownHandles records the
 * instances already announced, with their disposed generation count, and decides between creation
 * and update. Unread samples consumed by readInstance wait in dataQueue and are replayed on the
 * next pass. Four mutexes guard reader calls, observers, the queue and error handlers, and close
 * raises isExiting so running loops stop.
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

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.calnevel.cpr.comw.commontech.Mutex;
import com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader;
import com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver;
import com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver;
import com.calnevel.cpr.comw.ddsdatareader.DataReaderException;
import com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent;
import com.calnevel.cpr.comw.ddsdatareader.ErrorHandler;
import com.fourflight.ffl.EDM.DPM.EDSData.WPUserAccounts;
import com.fourflight.ffl.EDM.DPM.EDSData.WPUserAccountsDataReader;
import com.fourflight.ffl.EDM.DPM.EDSData.WPUserAccountsSeqHolder;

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
 * Serves both as the typed reader that observers and error handlers register with and as the
 * listener object DDS calls back; synchronize passes this same instance to set_listener on the
 * reader and on the topic.
 */
public class com_fourflight_ffl_EDM_DPM_EDSData_WPUserAccountsCofDataReader extends LocalObject implements
        AbstractDataReader<WPUserAccounts>, DataReaderListener, ExtTopicListener {

    private static final long serialVersionUID = -4996671092404493901L;

    // this class corresponds to a specific topic
    
    /** Logger */
    private Logger logger;

    /**
     * Combined with topicName into dataStoreName; both also appear in each performance statistic
     * line written by logStat.
     */
    private int domainId;
    /**
     * Passed as is to every error handler in notifyErrorhandler, so handlers see the bare topic
     * name rather than dataStoreName.
     */
    private String topicName;

    /**
     * Set to null by close while readMutex is held and after isExiting has been raised; the
     * reading methods test isExiting before they use it.
     */
    private WPUserAccountsDataReader reader;

    /** Topic */
    private Topic topic;

    /**
     * Pairs one sample with its DDS sample info so it can be queued and processed later; data is
     * null when valid_data is false, and processAliveData skips such entries.
     */
    class SampleData {

        SampleInfo info;
        WPUserAccounts data;

        public SampleData(SampleInfo anInfo, WPUserAccounts aData) {
            this.info = anInfo;
            this.data = aData;
        }
    };

    /**
     * Maps each instance handle that observers have been told exists to the
     * disposed_generation_count seen when it was recorded; a handle absent here makes its next
     * alive sample a creation, and a later count larger than the stored one marks a missed dispose
     * on the online host.
     */
    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

    /**
     * Topic observers receive each batch as three whole collections; the HashSet keeps one entry
     * per observer, although adding the same observer again still runs a full synchronization for
     * it.
     */
    private Set<AbstractTopicObserver<WPUserAccounts>> topicObservers = new HashSet<AbstractTopicObserver<WPUserAccounts>>();
    /**
     * Instance observers receive one onDataUpdate call per handle and event, in the order
     * creations, updates, deletions.
     */
    private Set<AbstractInstanceObserver<WPUserAccounts>> instanceObservers = new HashSet<AbstractInstanceObserver<WPUserAccounts>>();
    
    /**
     * Receive the topic name and a message when a take or read in on_data_available_by_slice fails
     * or throws; guarded by errorHandlerMutex.
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

    /**
     * True while both observer sets are empty; recomputed by updateNoObserverSet after each
     * change, it makes on_data_available_by_slice return at once and makes synchronize treat the
     * next observer as the first.
     */
    private boolean noObserverSet;
    /**
     * These flags ensure each listener is installed once by synchronize and removed once by close;
     * a failed installation throws before its flag is set, so the next addObserver tries again.
     */
    private boolean ddsListenerSet;
    private boolean topicListenerSet;

    /**
     * Samples that readInstance consumed while still unread; DDS then marks them read, so the
     * slice read no longer returns them and processAliveData replays them from here, first in
     * first out.
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

    /**
     * Serializes calls on the DDS reader, the copy of knownHandles made for a later observer, and
     * the release of the reader in close.
     */
    private Mutex readMutex = new Mutex();
    /**
     * Logged before and after each acquire and release of readMutex, so the debug log shows which
     * step is waiting on it.
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

    /**
     * Guards both observer sets; addObserver holds it across the whole synchronization and
     * on_data_available across its whole slice loop, so an initial synchronization and an
     * on_data_available pass do not run at the same time.
     */
    private Mutex obsMutex = new Mutex();
    /**
     * Guards errorHandlers both while it is edited and while notifyErrorhandler walks it.
     */
    private Mutex errorHandlerMutex = new Mutex();
    /**
     * Guards dataQueue; readInstance and synchronizeFirstObserver take it while already holding
     * readMutex, so there it nests inside readMutex.
     */
    private Mutex dataQueueMutex = new Mutex();

    /**
     * Id of the thread running a synchronization or a slice pass, or 0 when none is; readInstance
     * compares the calling thread against it.
     */
    private long callBackTheadId;

    /**
     * Raised once by close and never reset; the loops in the synchronization, slice and
     * notification methods test it to stop early, and readInstance returns null once it is set.
     */
    private boolean isExiting;
    
    /**
     * Built as topicName followed by domainId, so topic "T" in domain 3 gives "T3"; names the
     * logger and is what getInstanceIdentifier returns.
     */
    private String dataStoreName;

    /**
     * Copied from the reader QoS resource limits once in the constructor and not refreshed
     * afterwards.
     */
    private int maxInstancesNumber;

    private Duration_t waitDuration = new Duration_t();

    /** For the performance and capacity. */
    private Map<Long, Integer> readMap = new HashMap<Long, Integer>();
    /**
     * readMap and takeMap count, per handle, how many samples were read and taken; they change
     * only when PERFO_DEBUG_RDI logging is enabled and are printed by logStat.
     */
    private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();

    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
    private static final String THERE_ARE = "There are ";
    private static final String SAMPLES_MATCH = " samples matching criteria.";

    /**
     * Stores the reader and topic but installs no listener; listeners are set only when the first
     * observer arrives through synchronize.
     */
    public com_fourflight_ffl_EDM_DPM_EDSData_WPUserAccountsCofDataReader(Topic aTopic,
            WPUserAccountsDataReader dcpsReader, int aDomainId, String aTopicName) {

        this.domainId = aDomainId;
        this.topicName = aTopicName;

        this.reader = dcpsReader;
        this.topic = aTopic;
        this.isExiting = false;

        this.waitDuration.nanosec = 0;
        this.waitDuration.sec = 0;

        dataStoreName = topicName + domainId;
        logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a data reader with the dataStoreName " + dataStoreName);

        // Both observer sets are still empty here, so noObserverSet starts true.
        updateNoObserverSet();
        this.ddsListenerSet = false;
        this.topicListenerSet = false;

        // 0 means no thread is inside a synchronization or slice pass yet.
        this.callBackTheadId = 0;

        // The reader QoS is fetched once to keep max_instances for getMaxInstancesNumber.
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        this.reader.get_qos(dataReaderQosHolder);
        this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

        /** For the performance and capacity test. */
        readMap.clear();
        takeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Shuts down in an order that lets running passes end first: isExiting is raised, observers
     * and error handlers are dropped, queued samples discarded, then the reader listener is
     * removed under readMutex and the reader released, and last the topic listener is removed.
     */
    public void close() {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        Logger.CDMW_DEBUG_NOALERT(logger, "Going to unregister the calnevel data reader as data reader listener "
                + "and delete observers.");

        isExiting = true;
        // deleteObservers waits for obsMutex, which on_data_available holds for its whole loop;
        // because isExiting is already set, that loop ends at its next check and close can
        // continue.
        deleteObservers();
        deleteErrorHandlers();

        // Queued samples from readInstance are dropped, as no observer remains to receive them.
        dataQueueMutex.lock();
        try{
            dataQueue.clear();
        }
        finally{
            dataQueueMutex.unlock();
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        // Holding readMutex means no read or take is running on the reader while it is detached
        // and set to null.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        if (this.reader != null) {
            // Unset itself as data reader listener
            if (this.ddsListenerSet) {
                // A failed detach is only logged; the flag is cleared either way.
                int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of DataReader: "
                            + returnCodeToString(result));
                }
                this.ddsListenerSet = false;
            }

            this.reader = null;
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
        this.readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

        /** For the performance and capacity test. */
        readMap.clear();
        takeMap.clear();

        // The topic listener is removed outside readMutex; a failed detach is likewise only logged
        // and the flag cleared.
        if (null != this.topic) {
            // Unset itself as topic data reader listener
            if (this.topicListenerSet) {
                int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of Topic: "
                            + returnCodeToString(result));
                }
                this.topicListenerSet = false;
            }
            this.topic = null;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

    }// end close

    /**
     * Delivers one batch to every registered observer; nothing is called when all three
     * collections are empty, so callers may invoke it without checking, and isExiting is tested
     * before each call so close cuts delivery short between two observers. The shown paths reach
     * it from addObserver or on_data_available, which hold obsMutex, so the observer sets are not
     * edited during delivery.
     */
    private void notifyObserver(Map<Long, WPUserAccounts> created, Map<Long, WPUserAccounts> updated, List<Long> deleted) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // notify observers: CallBack
        // the same data for all topic observers
        if ((created.size() > 0 || updated.size() > 0 || deleted.size() > 0) && !isExiting) {
            if (logger.isDebugEnabled()) {
                Logger.CDMW_DEBUG_9(logger, "Notify " + created.size() + " created samples, " + updated.size()
                        + " updated samples and " + deleted.size() + " deleted samples.");
            }

            // Every topic observer gets the same collection objects; processAliveData and
            // synchronizeNotFirstObserver clear and reuse them right after this returns, so an
            // observer that keeps a reference sees it emptied.
            Iterator<AbstractTopicObserver<WPUserAccounts>> topicIter = this.topicObservers.iterator();
            while (topicIter.hasNext() && !isExiting) {
                try {
                    AbstractTopicObserver<WPUserAccounts> topicObserver = topicIter.next();
                    topicObserver.onDataUpdate(created, updated, deleted);
                }
                catch (Throwable e) {
                    // An observer that throws is logged and skipped, so the remaining observers
                    // still get the batch.
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                }
            }

            // and instance observers
            Iterator<AbstractInstanceObserver<WPUserAccounts>> instanceIter = this.instanceObservers.iterator();
            // Callers pass TreeMaps, so each instance observer sees creations and then updates in
            // ascending handle order, then deletions in list order with null data.
            while (instanceIter.hasNext() && !isExiting) {
                AbstractInstanceObserver<WPUserAccounts> instanceObserver = instanceIter.next();

                Iterator<Entry<Long, WPUserAccounts>> createdIter = created.entrySet().iterator();
                while (createdIter.hasNext() && !isExiting) {
                    try {
                        Entry<Long, WPUserAccounts> entry = createdIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                    }
                    catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }

                Iterator<Entry<Long, WPUserAccounts>> updatedIter = updated.entrySet().iterator();
                while (updatedIter.hasNext() && !isExiting) {
                    try {
                        Entry<Long, WPUserAccounts> entry = updatedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                    }
                    catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }

                Iterator<Long> deletedIter = deleted.iterator();
                while (deletedIter.hasNext() && !isExiting) {
                    try {
                        Long handle = deletedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
                    }
                    catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
            }
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Returns the topic-and-domain name built in the constructor, such as "T3" for topic "T" in
     * domain 3.
     */
    public String getInstanceIdentifier() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return this.dataStoreName;
    }

    /**
     * Maps a DDS return code to its name for log and exception messages; any code not listed gives
     * "UNKNOWN".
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
            break;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result;

    }// end returnCodeToString

    /**
     * Takes every disposed sample of one instance so later read calls no longer return it, and
     * reports the outcome as a DDS code: OK on success or while closing, ERROR when the take does
     * not succeed; an unexpected throwable is wrapped in DataReaderException and rethrown after
     * the loan is returned.
     */
    protected int takeInstance(long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_NO_DATA.value;
        int retCode = DDS.RETCODE_OK.value;

        // While closing it answers OK, so callers carry on as after a successful take.
        if (this.isExiting) {
            return retCode;
        }

        WPUserAccountsSeqHolder dataSeq = new WPUserAccountsSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try {
            result = this.reader.take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle,
                    DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

            // The take is limited to disposed samples; when nothing matches any more, the
            // resulting NO_DATA also becomes ERROR here, which stops the read loop in
            // synchronizeFirstObserver.
            if (result != DDS.RETCODE_OK.value) {
                // the take can fail when a DDS event occurs on this
                // instance between the read and the take
                String MESSAGE = "take_instance failed with code " + returnCodeToString(result)
                        + ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                retCode = DDS.RETCODE_ERROR.value;
            }
            else {
                // The loan is returned only when samples were actually lent.
                if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
                    this.reader.return_loan(dataSeq, infoSeq);
                }
            }
            return retCode;
        }
        catch (Throwable e) {
            // Return loan
            if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());

            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            //re-throw
            throw ex;
        }

    }// end takeInstance

    /**
     * Makes sure this object listens on the topic and the reader, then brings a new observer up to
     * date; addObserver passes one observer and null for the other. It runs inside addObserver
     * with obsMutex held and before the observer joins its set, so noObserverSet still tells
     * whether any other observer exists, and notifications meant for the other observers leave the
     * newcomer out.
     */
    protected void synchronize(AbstractTopicObserver<WPUserAccounts> topicObserver,
            AbstractInstanceObserver<WPUserAccounts> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int status = 0;

        // Installed once, with a mask of all-data-disposed and data-available; before installing,
        // a status already pending on the topic is checked so an earlier all-data-disposed event
        // still reaches the observers.
        if (!this.topicListenerSet) {
            // set itself as topic data reader listener
            Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");

            status = this.topic.get_status_changes();
            // all data disposed status bit
            if ((DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value & status) != 0) {

                AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
                this.topic.get_all_data_disposed_topic_status(statusHolder);
                Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);

                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
                // on_all_data_disposed takes obsMutex itself, so the hold taken by addObserver is
                // released around the call and taken back afterwards.
                obsMutex.unlock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
                on_all_data_disposed(this.topic);
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
                obsMutex.lock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
            }

            // all data disposed status bit | data available status bit
            int result = this.topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);

            if (result != DDS.RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: "
                        + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());

                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            this.topicListenerSet = true;
        }

        // The reader listener only asks for data-available callbacks, which enter
        // on_data_available.
        if (!this.ddsListenerSet) {
            // set itself as data reader listener
            Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");

            int result = this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: "
                        + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());

                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }

            this.ddsListenerSet = true;
        }

        // Synchronise this new observer
        if (this.noObserverSet) {
            // there is no obs: this the first observer to set
            synchronizeFirstObserver(topicObserver, instanceObserver);
        }
        else {
            // there is at least one obs: this is not the first observer to set
            synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }

        Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "New observer synchronisation ok");

    }

    /**
     * Builds the first observer's view from the whole reader cache under readMutex, after
     * resetting knownHandles and dataQueue. It reads every sample repeatedly, reports each alive
     * instance once as a creation, flushes creations in batches and takes disposed instances out
     * of the cache. Reading ends on NO_DATA, when a read meets an already recorded alive instance,
     * when an invalid alive instance shows up twice, or when a take fails. A topic observer then
     * gets the creations, and updates with deletions in a second call; an instance observer gets
     * one call per entry.
     */
    protected void synchronizeFirstObserver(AbstractTopicObserver<WPUserAccounts> topicObserver,
            AbstractInstanceObserver<WPUserAccounts> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // this is the first observer to set
        // there is no other observer set

        // variables
        int MAX_DATA_NUMBER = 100;
        // Counts creations added to createdNewObs since the last flush; compared against
        // MAX_DATA_NUMBER after each read.
        int dataNb = 0;

        // read data
        long sHandle = 0;

        // read all samples at each call; reading stops when there is
        // no more sample or when an already known alive sample is found

        boolean continueLoop = true;
        // nextSampleAvailable turns false on NO_DATA; continueLoop turns false when another pass
        // would bring nothing new.
        boolean nextSampleAvailable = true;

        // variable for alive samples
        WPUserAccounts sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_OK.value;
        int i = 0;

        // LENGTH_UNLIMITED makes each read return the whole matching cache rather than a slice.
        int sampleSize = DDS.LENGTH_UNLIMITED.value;

        // variables to notify instance observer
        Map<Long, WPUserAccounts> createdNewObs = new TreeMap<Long, WPUserAccounts>();
        Map<Long, WPUserAccounts> updatedNewObs = new TreeMap<Long, WPUserAccounts>();
        List<Long> deletedNewObs = new ArrayList<Long>();
        // Handles met alive with invalid data, kept to notice the second pass that returns them
        // again.
        Set<Long> invalidHandles = new HashSet<Long>();

        WPUserAccountsSeqHolder dataSeq = new WPUserAccountsSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        // readMutex is held for the whole synchronization, callbacks to the new observer included,
        // and released in the finally block, also on the early return when closing.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        try {

            // The first observer starts from an empty view; samples queued by readInstance are
            // dropped because the reads below cover the whole cache, read or unread.
            this.knownHandles.clear();
            this.dataQueueMutex.lock();
            try{
                this.dataQueue.clear();
            }
            finally {
                this.dataQueueMutex.unlock();
            }
            // Marks this thread so a readInstance made from inside a callback below is refused.
            this.callBackTheadId = Thread.currentThread().getId();

            Logger.CDMW_DEBUG_NOALERT(logger, "com_fourflight_ffl_EDM_DPM_EDSData_WPUserAccountsCofDataReader "
                    + "synchronize a new observer (when there is no observer set).");

            // Worked pass: the cache holds alive instance A and disposed instance B. The first
            // read records A as a creation and takes B; B was never recorded, so no deletion. The
            // second read returns A only, now known, so continueLoop turns false, and A is already
            // read, so no update is added.
            while (nextSampleAvailable && continueLoop) {

                Logger.CDMW_DEBUG_9(logger, "Read samples(", Integer.valueOf(sampleSize),
                        "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");

                if (this.isExiting) {
                    return;
                }

                // read leaves samples in the cache, so each pass sees everything again except the
                // disposed instances taken in earlier passes.
                result = this.reader.read(dataSeq, infoSeq, sampleSize, DDS.ANY_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);

                if (result == DDS.RETCODE_OK.value) {

                    // Notify observers if needed
                    if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)) {
                        Logger.CDMW_DEBUG_9(logger, THERE_ARE, Integer.valueOf(dataSeq.value.length), SAMPLES_MATCH);

                        // read and notify each sample
                        for (i = 0; i < dataSeq.value.length; i++) {
                            // flag the data readable status
                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                CommonDefs.COMW_PERFO_DEBUG_DEV(logger, "Creation or update source_timestamp = "
                                        + infoSeq.value[i].source_timestamp.sec + " (sec),"
                                        + infoSeq.value[i].source_timestamp.nanosec + " (nanosec)"
                                        + ", reception_timestamp = " + infoSeq.value[i].reception_timestamp.sec
                                        + " (sec), " + infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
                            }

                            // get instance handle and sampe
                            sHandle = infoSeq.value[i].instance_handle;
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            // sample_rank is for historical data
                            // no used for the moment
                            if (0 == info.sample_rank) {

                                if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {

                                    if (info.valid_data) {

                                        // put answers null only for a handle not yet recorded,
                                        // which makes the sample a creation; a non-null answer
                                        // means a second sample of that handle in this read or a
                                        // handle from an earlier pass, and the stored count is
                                        // replaced either way.
                                        if (null == this.knownHandles.put(sHandle, Integer.valueOf(
                                                info.disposed_generation_count))) {

                                            Logger.CDMW_DEBUG_NOALERT(logger, "Sample with handle ", Long.valueOf(sHandle),
                                                    " has its disposed_generation_count attribute equals to ",
                                                    Integer.valueOf(info.disposed_generation_count));

                                            Logger.CDMW_DEBUG_9(logger, "Sample with handle ", Long.valueOf(sHandle),
                                                    " is alive: notify new obs about creation.");

                                            /** For the performance and capacity test. */
                                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                // The first read of a handle starts its counters at
                                                // one read and no take; later reads add one.
                                                if (false == readMap.containsKey(sHandle)) {
                                                    readMap.put(sHandle, 1);
                                                    takeMap.put(sHandle, 0);
                                                }
                                                else {
                                                    int counter = readMap.get(sHandle);
                                                    readMap.put(sHandle, counter + 1);
                                                }
                                                String functionName = "read synchronizeFirstObserver";
                                                logStat(functionName, sHandle, info.source_timestamp);
                                            }

                                            createdNewObs.put(sHandle, sample);

                                            dataNb++;
                                        }
                                        else {
                                            // not new data: stop reading data
                                            // this topic
                                            continueLoop = false;

                                            // A known handle whose sample is still unread is
                                            // reported as an update carrying this sample, besides
                                            // its earlier creation.
                                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {

                                                Logger.CDMW_DEBUG_9(logger, "Sample with handle ",
                                                        Long.valueOf(sHandle),
                                                        " is alive: notify new obs about update.");
                                                /** For the performance and capacity test. */
                                                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                    if (false == readMap.containsKey(sHandle)) {
                                                        readMap.put(sHandle, 1);
                                                        takeMap.put(sHandle, 0);
                                                    }
                                                    else {
                                                        int counter = readMap.get(sHandle);
                                                        readMap.put(sHandle, counter + 1);
                                                    }
                                                    String functionName = "read synchronizeFirstObserver";
                                                    logStat(functionName, sHandle, info.source_timestamp);
                                                }

                                                updatedNewObs.put(sHandle, sample);
                                            }
                                        }
                                    }
                                    else if (!invalidHandles.add(sHandle)) {
                                        // alive without valid data, met again: the next read
                                        // returns the same samples, stop reading
                                        continueLoop = false;
                                    }
                                }
                                else {
                                    Logger.CDMW_DEBUG_9(logger, "Sample with handle ", Long.valueOf(sHandle),
                                            " is deleted. Take it to clean topic for next read.");
                                    // The disposed instance is taken so later passes no longer
                                    // return it; if the take fails, the loop stops after this
                                    // read.
                                    int retCodeTake = takeInstance(sHandle);
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        continueLoop = false;
                                    }

                                    // A deletion is reported only for a handle recorded as created
                                    // earlier in this synchronization, so each deletion follows a
                                    // creation sent to the same observer.
                                    if (null != this.knownHandles.remove(Long.valueOf(sHandle))) {
                                        deletedNewObs.add(Long.valueOf(sHandle));
                                    }
                                }
                            }
                            else {
                                String MESSAGE = "A sample with handle " + sHandle
                                        + " has sample_rank > 0! Historical data not supported. " + "Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            }
                        }

                        // Return loan
                        if (dataSeq.value.length > 0) {
                            // The loan is returned after each read, before the next read lends new
                            // sequences.
                            this.reader.return_loan(dataSeq, infoSeq);
                        }

                        // call back to the observers with the received data
                        // to limit heap size
                        if (MAX_DATA_NUMBER <= dataNb) {
                            // Reached when at least 100 creations have built up since the last
                            // flush. The check runs only after a read, and each read returns the
                            // whole cache, so a batch can hold more than 100 entries.
                            if (null != topicObserver) {
                                try {
                                    // A flush carries creations only; updates and deletions wait
                                    // for the final calls after the loop. The topic observer takes
                                    // precedence, so the instance observer is used only when no
                                    // topic observer was passed.
                                    topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, WPUserAccounts>(),
                                            new ArrayList<Long>());
                                }
                                catch (Throwable e) {
                                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                                }
                            }
                            else
                                if (null != instanceObserver) {
                                    Iterator<Entry<Long, WPUserAccounts>> createdObsIter = createdNewObs.entrySet()
                                            .iterator();
                                    while (createdObsIter.hasNext()) {
                                        try {
                                            Entry<Long, WPUserAccounts> entry = createdObsIter.next();
                                            instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry
                                                    .getValue());
                                        }
                                        catch (Throwable e) {
                                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                                        }
                                    }
                                }

                            // Cleared so the final call below does not repeat creations already
                            // flushed.
                            createdNewObs.clear();

                            dataNb = 0;
                        }
                    }
                }
                else if (result == DDS.RETCODE_NO_DATA.value) {
                    // An empty cache ends the loop here on the first read.
                    Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.");
                    nextSampleAvailable = false;
                }
                else {
                    // Any other code ends the synchronization with DataReaderException; the catch
                    // below returns the loan and the finally block releases readMutex.
                    String message = "An exception has occured while reading: " + returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(logger, e.getMessage());

                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                    throw e;
                }
            }// end while

            // Notify New observer : created sample
            if (null != topicObserver) {
                // The topic observer gets both calls even when every collection is empty.
                try {
                    topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, WPUserAccounts>(),
                            new ArrayList<Long>());
                }
                catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                }

                try {
                    // Notify New observer : updated and deleted samples
                    topicObserver.onDataUpdate(new TreeMap<Long, WPUserAccounts>(), updatedNewObs, deletedNewObs);
                }
                catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }
            else
                if (null != instanceObserver) {
                    // Notify New observer : created sample
                    Iterator<Entry<Long, WPUserAccounts>> createdObsIter = createdNewObs.entrySet().iterator();
                    // An instance observer gets no call at all when nothing was found.
                    while (createdObsIter.hasNext()) {
                        try {
                            Entry<Long, WPUserAccounts> entry = createdObsIter.next();
                            instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                        }
                        catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        }
                    }

                    // Notify New observer : updated sample
                    Iterator<Entry<Long, WPUserAccounts>> updatedObsIter = updatedNewObs.entrySet().iterator();
                    while (updatedObsIter.hasNext()) {
                        try {
                            Entry<Long, WPUserAccounts> entry = updatedObsIter.next();
                            instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                        }
                        catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        }
                    }

                    // Notify New observer : deleted sample
                    Iterator<Long> deletedObsIter = deletedNewObs.iterator();
                    while (deletedObsIter.hasNext()) {
                        try {
                            Long dHandle = deletedObsIter.next();
                            instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
                        }
                        catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        }
                    }

                }

        }
        catch (DataReaderException e) {
            // Return loan
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                // The loan may still be outstanding when the exception came before it was
                // returned.
                this.reader.return_loan(dataSeq, infoSeq);
            }
            // re-throw
            throw e;
        }
        catch (Throwable e) {
            // Return loan
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            // Any other throwable is wrapped, so failures from this method reach addObserver as
            // DataReaderException.
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());

            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }
        finally {
            // Runs on every exit, including the early return when closing.
            this.callBackTheadId = 0;
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }

    }// end synchronizeFirstObserver

    /**
     * Brings a later observer up to date without rereading the whole cache: it first replays
     * queued samples to the existing observers, then calls read_instance on each recorded handle.
     * Every valid alive sample becomes a creation for the newcomer, while unread changes and
     * disposals found on the way go to the existing observers, because reading them here marks
     * them read and the slice read would no longer return them. Both audiences are flushed every
     * hundred valid samples and after the last handle.
     */
    protected void synchronizeNotFirstObserver(AbstractTopicObserver<WPUserAccounts> topicObserver,
            AbstractInstanceObserver<WPUserAccounts> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // this is not the first observer: there is at least one other
        // observer set
        // variables
        int MAX_DATA_NUMBER = 100;
        // Counts valid alive samples since the last flush, not handles.
        int dataNb = 0;

        // read data
        WPUserAccounts sample = null;
        SampleInfo info = null;

        int result = DDS.RETCODE_NO_DATA.value;
        int i = 0;

        // variables to notify other instance observer
        Map<Long, WPUserAccounts> createdNewObs = new TreeMap<Long, WPUserAccounts>();
        // createdNewObs goes to the new observer; the three Others collections go to the observers
        // already registered.
        Map<Long, WPUserAccounts> createdOthersObs = new TreeMap<Long, WPUserAccounts>();
        Map<Long, WPUserAccounts> updatedOthersObs = new TreeMap<Long, WPUserAccounts>();
        List<Long> deletedOthersObs = new ArrayList<Long>();

        // Handles with an unread sample in the current batch, used to flush before a second unread
        // sample of the same handle would overwrite the first in the maps.
        Set<Long> handles = new TreeSet<Long>();

        // first notify the other observers about the queued samples
        processAliveData(this.dataQueue, true);

        // Set after the queue replay, so the thread is marked while read_instance runs and the new
        // observer is called.
        this.callBackTheadId = Thread.currentThread().getId();

        WPUserAccountsSeqHolder dataSeq = new WPUserAccountsSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try {

            Logger.CDMW_DEBUG_NOALERT(logger, "com_fourflight_ffl_EDM_DPM_EDSData_WPUserAccountsCofDataReader "
                    + "synchronize a new observer (when there is at least one other observer set).");

            // to avoid dead lock, we use a temporary set
            // to read samples with read_instance()
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            // Only the copy is made under readMutex; handles recorded after it are not visited
            // here.
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

            Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
            tmpSet.putAll(knownHandles);

            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

            // The last handle forces a flush; with no recorded handles the loop body never runs
            // and the new observer receives no call.
            int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;
            for (Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {

                // On close the method returns at once; the finally block still resets
                // callBackTheadId, and any batch not yet flushed is dropped.
                if (this.isExiting) {
                    return;
                }
                long handle = entryHandles.getKey();
                int disposedGenerationCount = entryHandles.getValue();
                knownHandlesCounter++;

                Logger.CDMW_DEBUG_9(logger, "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
                        "knownHandle=", Long.valueOf(handle));

                // Reads every state of this one instance; unread samples become read as a side
                // effect, which is why they are reported to the existing observers below.
                result = this.reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value,
                                 handle, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                                 DDS.ANY_INSTANCE_STATE.value);

                if (result == DDS.RETCODE_OK.value) {

                    // Notify observers if needed
                    if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)) {
                        Logger.CDMW_DEBUG_9(logger, THERE_ARE, Integer.valueOf(dataSeq.value.length), SAMPLES_MATCH);

                        // read and notify each sample
                        for (i = 0; i < dataSeq.value.length; i++) {
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            // sample_rank is for historical data
                            // no used for the moment
                            if (0 != info.sample_rank) {
                                String MESSAGE = "A sample with handle " + handle
                                        + " has sample_rank > 0! Historical data not supported. "
                                        + "Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            }
                            else {
                                // A second unread sample of a handle already in the batch flushes
                                // the batch to the existing observers first, then starts a new
                                // batch with this handle.
                                if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                    if (!handles.add(handle)) {
                                        // there is an other sample for this handle

                                        Logger.CDMW_DEBUG_9(logger, "Second sample with handle ",
                                                Long.valueOf(handle),
                                                ", notify before check this second sample.");
                                        // Notify other observers
                                        notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

                                        createdOthersObs.clear();
                                        updatedOthersObs.clear();
                                        deletedOthersObs.clear();
                                        handles.clear();

                                        // then process this second handle
                                        handles.add(handle);
                                    }
                                }

                                // disposed case
                                if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    // Existing observers get a deletion and the handle is
                                    // forgotten; the new observer gets nothing, since no creation
                                    // was sent to it for this instance. The instance is then taken
                                    // so it stops showing up in reads.
                                    Logger.CDMW_DEBUG_9(logger, "A sample with handle ",
                                            Long.valueOf(handle), " is deleted: notify other observers.");
                                    deletedOthersObs.add(Long.valueOf(handle));

                                    this.knownHandles.remove(Long.valueOf(handle));

                                    // take the disposed instance
                                    // to not have it anymore in read
                                    int retCodeTake = takeInstance(handle);
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        Logger.CDMW_DEBUG_9(logger, "Unable to take the sample with handle ",
                                                Long.valueOf(handle));
                                    }
                                }
                                else
                                    // alive or NO_WRITERS
                                    if (info.valid_data) {
                                        // Every valid alive sample, read or unread, is a creation
                                        // for the new observer; with several samples of one handle
                                        // the last one in the sequence stays in the map.
                                        createdNewObs.put(handle, sample);

                                        dataNb++;

                                        // update the updated samples and handles
                                        if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {

                                            // special management for the online host:
                                            // a missed dispose is simulated as a deletion
                                            // followed by a creation
                                            boolean isOnline = CommonDefs.isOnlineHost();
                                            // Worked case: recorded count 2, sample count 3, NEW
                                            // view state and online host give 3 - 2 = 1 > 0, so
                                            // existing observers first receive a deletion in its
                                            // own batch, then a creation that waits for the next
                                            // flush, and the stored count becomes 3.
                                            if (info.view_state == DDS.NEW_VIEW_STATE.value && (info.disposed_generation_count
                                                    - disposedGenerationCount) > 0
                                                    && isOnline) {

                                                String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
                                                        + info.disposed_generation_count
                                                        + " disposedGenerationCount = "
                                                        + disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(logger, message);

                                                Logger.CDMW_DEBUG_1_NOALERT(logger, "A sample with handle ", handle,
                                                        " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
                                                deletedOthersObs.add(handle);

                                                // do the notification
                                                notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                                createdOthersObs.clear();
                                                updatedOthersObs.clear();
                                                deletedOthersObs.clear();
                                                handles.clear();
                                                handles.add(handle);

                                                //simulate create
                                                Logger.CDMW_DEBUG_9(logger, "A sample with handle ", Long.valueOf(handle),
                                                        " is created: synchronise new obs and notify other observers.");

                                                createdOthersObs.put(handle, sample);
                                                this.knownHandles.put(handle, info.disposed_generation_count);
                                            }
                                            else {
                                                String message = "Normal Case Values: isOnlineHost = "
                                                        + isOnline
                                                        + " info.disposed_generation_count = "
                                                        + info.disposed_generation_count
                                                        + " disposedGenerationCount = "
                                                        + disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(logger, message);
                                                Logger.CDMW_DEBUG_9(logger, "A sample with handle ", Long.valueOf(handle),
                                                        " is updated: synchronise new obs and notify other observers.");

                                                // Otherwise the unread sample is an update for the
                                                // existing observers and the stored count is left
                                                // unchanged.
                                                updatedOthersObs.put(handle, sample);
                                            }
                                        }
                                    }
                                    else {
                                        Logger.CDMW_INFO_NOALERT(logger, "A sample with handle " + handle
                                                                + " is ALIVE (or NO_WRITERS) "
                                                                + "but data is not valid. "
                                                                + "Sample ignored.");
                                    }
                            }
                        }
                    }
                }
                else {
                    // A failed read_instance is only logged and the loop moves on to the next
                    // handle.
                    Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle " + handle + " is unreadable.");
                }

                // Return loan
                if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)) {
                    this.reader.return_loan(dataSeq, infoSeq);
                }

                // Example with 250 handles holding one valid sample each: flushes happen after
                // handles 100, 200 and 250; dataNb counts samples, so a handle with several
                // samples brings the flush sooner.
                if ((MAX_DATA_NUMBER <= dataNb) || (knownHandlesSize == knownHandlesCounter)) {

                    // Notify other observers
                    notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

                    // Notify New observer : created sample
                    if (null != topicObserver) {
                        // After the existing observers, the new topic observer receives this batch
                        // of creations in one call, or an instance observer one CREATION per
                        // entry.
                        try {
                            topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, WPUserAccounts>(),
                                    new ArrayList<Long>());
                        }
                        catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        }
                    }
                    else if (null != instanceObserver) {
                        Iterator<Entry<Long, WPUserAccounts>> createdObsIter = createdNewObs.entrySet()
                                .iterator();
                        while (createdObsIter.hasNext()) {
                            try {
                                Entry<Long, WPUserAccounts> entry = createdObsIter.next();
                                instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry
                                        .getValue());
                            }
                            catch (Throwable e) {
                                Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                            }
                        }
                    }

                    // All batch collections and the counter restart empty after each flush.
                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear();
                    createdNewObs.clear();

                    dataNb = 0;
                }

            }

        }
        catch (DataReaderException e) {
            // Return loan
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            // re-throw
            throw e;
        }
        catch (Throwable e) {
            // Return loan
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());

            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }
        finally {
            // Only the thread mark is reset; readMutex was already released right after the copy.
            this.callBackTheadId = 0;
        }

    }// end synchronizeNotFirstObserver

    // Reads the latest valid alive sample of an instance; not read samples
    // are queued to be notified to the observers
    @Override
    public WPUserAccounts readInstance(Long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        Logger.CDMW_DEBUG_9(logger, "Try to read instance with handle ", handle);

        WPUserAccountsSeqHolder dataSeq = new WPUserAccountsSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        // Holds the last valid sample in sequence order; stays null when the handle is unknown,
        // has no alive sample or no valid data, or the reader is closing.
        WPUserAccounts latestSample = null;

        // callBackTheadId holds the thread that is running a synchronization or a
        // data-available pass. A readInstance from that thread, that is from inside an
        // observer callback, is refused with DataReaderException before readMutex is taken.
        if (Thread.currentThread().getId() == this.callBackTheadId) {
            // bad usage of CofDataReader: read api should not be called
            // within callback from the CofDataReader
            DataReaderException ex = new DataReaderException(
                                "In callback: bad usage of a CofDataReader, "
                             + "can not call readInstance in a callback from this CofDataReader.");
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());

            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        try {
            if (this.isExiting) {
                // After close the reader may be null, so the method returns null without reading.
                return null;
            }

            Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, handle ", handle,
                    ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");

            // only read alive and NO_WRITERS samples
            int result = this.reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle, DDS.ANY_SAMPLE_STATE.value,
                             DDS.ANY_VIEW_STATE.value, DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

            if (result == DDS.RETCODE_OK.value) {
                // Notify observers if needed
                if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(logger, THERE_ARE, Integer.valueOf(dataSeq.value.length), SAMPLES_MATCH);

                    WPUserAccounts sample = null;
                    SampleInfo info = null;

                    for (int i = 0; i < dataSeq.value.length; i++) {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];

                        // sample_rank is for historical data
                        // no used for the moment
                        // sample_rank != 0: sample is ignored.
                        if (0 != info.sample_rank) {
                            String MESSAGE = "A sample with handle " + handle
                                    + " has sample_rank > 0! Historical data not supported. "
                                    + "Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                        }
                        else {

                            // a not read sample is now marked as read by DDS:
                            // queue it so that the observers are still notified
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                // Queued at the tail; processAliveData takes from the head, so
                                // replays keep read order.
                                this.dataQueueMutex.lock();
                                try{
                                    if (info.valid_data) {
                                        //normal case
                                        SampleData pair = new SampleData(info, sample);
                                        this.dataQueue.addLast(pair);
                                    }
                                    else {
                                        // Queued with null data; processAliveData skips it because
                                        // valid_data is false.
                                        SampleData pair = new SampleData(info, null);
                                        this.dataQueue.addLast(pair);
                                    }
                                }
                                finally {
                                    this.dataQueueMutex.unlock();
                                }
                            }
                            // Samples already read still count here, so the caller gets the newest
                            // valid sample whatever its sample state.
                            if (info.valid_data) {
                                latestSample = sample;
                            }
                        }
                    }

                    // Return loan
                    if (dataSeq.value.length > 0) {
                        this.reader.return_loan(dataSeq, infoSeq);
                    }
                }
            }

            else {
                // An unknown handle gives null instead of an exception.
                if (result == DDS.RETCODE_BAD_PARAMETER.value) {
                    // handle is not known
                    latestSample = null;
                }
                else if (result == DDS.RETCODE_NO_DATA.value) {
                    // no sample for this handle: nothing to return
                }
                else {
                    // Any other code throws DataReaderException; the finally block still releases
                    // readMutex.
                    String message = "An error has occured while reading: " + returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(logger, e.getMessage());

                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                    throw e;
                }
            }

        }
        catch (DataReaderException e) {
            // re-throw
            throw e;
        }
        catch (Throwable e) {
            // Return loan
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                // The loan is returned if the throwable arrived while samples were lent.
                this.reader.return_loan(dataSeq, infoSeq);
            }

            String message = "In read_instance with handle " + handle + ", unexpected exception caught: " + e;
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

    }

    /**
     * Turns queued samples into creation, update and deletion events against knownHandles and
     * sends them through notifyObserver. mutexLockNeeded is true for the shared dataQueue and
     * false for the private queue built by on_data_available_by_slice. A batch holds at most one
     * sample per handle: a repeat handle or a simulated deletion first flushes the batch, with the
     * queue lock released around the call, and whatever remains is sent after the lock is released
     * at the end.
     */
    private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded) {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // variables used to notify observers: CallBack
        Map<Long, WPUserAccounts> created = new TreeMap<Long, WPUserAccounts>();
        Map<Long, WPUserAccounts> updated = new TreeMap<Long, WPUserAccounts>();
        List<Long> deleted = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>();

        if (mutexLockNeeded) {
            this.dataQueueMutex.lock();
        }

        try {
            // Stops when the queue is empty or close has started; on close the remaining entries
            // stay in the queue.
            while ((!aDataQueue.isEmpty()) && (!this.isExiting)) {

                SampleData pair = aDataQueue.removeFirst();
                SampleInfo info = pair.info;
                WPUserAccounts data = pair.data;

                // get handle
                Long handle = info.instance_handle;

                // sample_rank is for historical data
                // no used for the moment
                // sample_rank != 0: sample is ignored.
                if (0 != info.sample_rank) {
                    String MESSAGE = "A sample with handle " + handle
                            + " has sample_rank > 0! Historical data not supported. " + "Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                }
                else {
                    // Entries with invalid data, such as those readInstance queued with null data,
                    // are skipped.
                    if (!info.valid_data) {
                        String MESSAGE = "A sample with handle " + handle
                                + " is ALIVE (or NO_WRITERS) " + "but data is not valid. "
                                + "Sample ignored.";
                        Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    }
                    else {

                        // flag the data readable status
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {

                            // The first read of a handle starts at one read and no take; later
                            // reads add one.
                            if (false == readMap.containsKey(handle)) {
                                readMap.put(handle, 1);
                                takeMap.put(handle, 0);
                            }
                            else {
                                int counter = readMap.get(handle);
                                readMap.put(handle, counter + 1);
                            }
                            String functionName = "read processAliveData";
                            logStat(functionName, handle, info.source_timestamp);
                        }

                        // a second sample for the same handle: notify the
                        // samples collected so far before processing it
                        if (!handles.add(handle)) {
                            // The queue lock is released during the callback so observers run
                            // without it and readInstance on other threads can keep queuing; it is
                            // taken back before the loop touches the queue again.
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
                            } finally {
                                if (mutexLockNeeded) {
                                    this.dataQueueMutex.lock();
                                }
                            }
                        }

                        // A NEW view state means DDS sees the instance as new to this reader,
                        // either first seen or alive again after being not alive.
                        if (info.view_state == DDS.NEW_VIEW_STATE.value) {
                            if (this.knownHandles.containsKey(handle)) {

                                Logger.CDMW_DEBUG_NOALERT(logger,
                                        "For handle ",
                                        handle,
                                        ", NEW disposed_generation_count=",
                                        Integer.valueOf(info.disposed_generation_count),
                                        ", OLD disposed_generation_count=",
                                        this.knownHandles.get(handle));

                                // on the online host, a missed dispose is simulated
                                // as a deletion followed by a creation
                                boolean isOnline = CommonDefs.isOnlineHost();
                                // Worked case: stored count 4, sample count 5 on the online host
                                // gives 5 - 4 = 1 > 0, so a deletion is flushed on its own, then
                                // the handle returns as a creation in the next batch with count 5
                                // stored; off the online host, or with equal counts, the sample is
                                // a plain update.
                                if ((info.disposed_generation_count
                                        - this.knownHandles.get(handle).intValue()) > 0 && isOnline) {

                                    String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
                                            + info.disposed_generation_count
                                            + " this.knownHandles.get(handle) = "
                                            + this.knownHandles.get(handle);
                                    Logger.CDMW_DEBUG_NOALERT(logger, message);

                                    Logger.CDMW_DEBUG_1_NOALERT(logger, "A sample with handle ", handle,
                                            " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
                                    deleted.add(handle);
                                    this.knownHandles.remove(handle);

                                    // do the notification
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
                                    } finally {
                                        if (mutexLockNeeded) {
                                            this.dataQueueMutex.lock();
                                        }
                                    }

                                    //simulate create
                                    Logger.CDMW_DEBUG_9(logger, "The instance having ", handle,
                                            " as handle has been created.");

                                    created.put(handle, data);
                                    this.knownHandles.put(handle, info.disposed_generation_count);
                                }
                                else {
                                    String message = "Normal Case Values: isOnlineHost = " + isOnline
                                            + " info.disposed_generation_count = "
                                            + info.disposed_generation_count
                                            + " this.knownHandles.get(handle) = "
                                            + this.knownHandles.get(handle);
                                    Logger.CDMW_DEBUG_NOALERT(logger, message);

                                    Logger.CDMW_DEBUG_9(logger, "The instance having ", handle,
                                            " as handle has been updated.");
                                    // The stored count is left as it was.
                                    updated.put(handle, data);
                                }

                            }
                            else {
                                Logger.CDMW_DEBUG_9(logger, "The instance having ", handle,
                                        " as handle has been created.");

                                // An unknown handle in NEW view state is a creation, and its count
                                // is recorded.
                                created.put(handle, data);
                                this.knownHandles.put(handle, info.disposed_generation_count);
                            }
                        }
                        else
                            // info.view_state == DDS.NOT_NEW_VIEW_STATE.value
                        {
                            // A NOT_NEW sample of a known handle is an update.
                            if (this.knownHandles.containsKey(handle)) {

                                Logger.CDMW_DEBUG_9(logger, "The instance having ", handle,
                                        " as handle has been updated.");

                                updated.put(handle, data);
                            }
                            else {
                                Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle ", handle,
                                        " is NOT_NEW and UNKNOWN: simulate a creation.");
                                // an unknown instance is managed as a created one
                                created.put(handle, data);
                                // Recording the handle makes its later samples updates.
                                this.knownHandles.put(handle, info.disposed_generation_count);
                            }
                        }
                    }
                }
            }

        } finally {
            // The queue lock is released before the final notification, so observers are never
            // called while this method holds it.
            if (mutexLockNeeded) {
                this.dataQueueMutex.unlock();
            }
        }

        // do the notification
        notifyObserver(created, updated, deleted);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    }

    /**
     * Tells every observer that all topic data was disposed, then forgets all recorded handles and
     * queued samples, so the next sample of any instance is treated as a creation. It takes
     * obsMutex itself, which is why synchronize releases its own hold before calling it.
     */
    public void on_all_data_disposed(Topic aTopic) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // notify all observers that there is no more data on this topic
        Logger.CDMW_INFO_NOALERT(logger, "All data disposed on this topic, start observers notification");

        this.obsMutex.lock();
        try {
            Iterator<AbstractTopicObserver<WPUserAccounts>> topicIter = this.topicObservers.iterator();
            while (topicIter.hasNext()) {
                try {
                    AbstractTopicObserver<WPUserAccounts> topicObserver = topicIter.next();
                    topicObserver.onAllDataDisposed();
                }
                catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }

            // and instanceOberver
            Iterator<AbstractInstanceObserver<WPUserAccounts>> instanceIter = this.instanceObservers.iterator();
            while (instanceIter.hasNext()) {
                try {
                    AbstractInstanceObserver<WPUserAccounts> instanceObserver = instanceIter.next();
                    instanceObserver.onAllDataDisposed();
                }
                catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }

            // forget all known instances and queued samples
            this.knownHandles.clear();

            this.dataQueueMutex.lock();
            try{
                this.dataQueue.clear();
            }
            finally {
                this.dataQueueMutex.unlock();
            }
        }
        finally {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    }

    /**
     * Only logged; nothing in the reader state changes.
     */
    public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus aStatus) {
        Logger.CDMW_INFO_NOALERT(logger, "on_inconsistent_topic call back was called by DDS on this topic !");
    }

    /**
     * Entry point for DDS data-available callbacks: holds obsMutex and calls the slice method with
     * slices of ten until a slice comes back short or close starts. Example with no deletions: 25
     * new alive samples give slices of 10, 10 and 5, and the third returns false; exactly 20 need
     * a third call that finds no data.
     */
    public void on_data_available(DataReader the_reader) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");

        boolean finished = false;

        // read slice by slice while full slices are returned
        this.obsMutex.lock();
        try {
            while ((!finished) && (!this.isExiting)) {
                finished = ! on_data_available_by_slice(the_reader, 10);
            }
        }
        finally {
            this.obsMutex.unlock();
        }

    }// end on_data_available

    /**
     * Handles one slice of at most sampleSize samples: replays the queue, then under readMutex
     * takes disposed samples and reads unread alive ones, and outside the lock reports deletions
     * and then alive samples to the observers. Returns true when either sequence came back full,
     * telling on_data_available that more may be waiting. Read and take errors, and any throwable,
     * go to the error handlers and are not thrown.
     */
    public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize) {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");

        boolean result = false;

        // Marks this thread so readInstance from an observer callback during the pass is refused;
        // reset in the finally block.
        this.callBackTheadId = Thread.currentThread().getId();

        // variables used to do changed on history
        WPUserAccountsSeqHolder dataSeqAlive = new WPUserAccountsSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = DDS.RETCODE_NO_DATA.value;

        WPUserAccountsSeqHolder dataSeqDeletions = new WPUserAccountsSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;

        try {
            // no observers are set: do nothing
            if (this.noObserverSet) {
                // With no observers nothing is read, so unread samples stay in the cache; the next
                // first observer reads the whole cache anyway.
                return result;
            }

            Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");

            // first notify the queued samples
            processAliveData(this.dataQueue, true);

            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            // readMutex covers only the take and the read; observers are called after it is
            // released.
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
            try {
                if (this.isExiting) {
                    // Returning true here does not loop again, as on_data_available also tests
                    // isExiting.
                    return true;
                }

                Logger.CDMW_DEBUG_9(logger, "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
                // take removes the disposed samples from the cache, so each one is handled once.
                resultDeletions = this.reader.take(dataSeqDeletions, infoSeqDeletions, sampleSize, DDS.ANY_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
                // read marks the returned samples read, so the next slice reaches samples not yet
                // seen.
                resultAlive = this.reader.read(dataSeqAlive, infoSeqAlive, sampleSize,
                        DDS.NOT_READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                        DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
            }
            finally {
                Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
                this.readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
            }

            // Manage deletions
            if (resultDeletions == DDS.RETCODE_OK.value) {
                if ((null != dataSeqDeletions) && (null != dataSeqDeletions.value) && (dataSeqDeletions.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(logger, THERE_ARE, Integer.valueOf(dataSeqDeletions.value.length),
                            SAMPLES_MATCH, " (deletion)");

                    // variables used to notify observers: CallBack
                    Map<Long, WPUserAccounts> created = new TreeMap<Long, WPUserAccounts>();
                    Map<Long, WPUserAccounts> updated = new TreeMap<Long, WPUserAccounts>();
                    List<Long> deleted = new ArrayList<Long>();

                    // A full slice, such as 10 of 10, means more may remain.
                    if (dataSeqDeletions.value.length >= sampleSize) {
                        result = true;
                    }

                    for (int i = 0; i < dataSeqDeletions.value.length; i++) {
                        SampleInfo info = infoSeqDeletions.value[i];

                        // get handle
                        Long handle = info.instance_handle;

                        // flag the data readable status
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                            // A handle first seen in a take starts at no read and one take; later
                            // takes add one.
                            if (false == takeMap.containsKey(handle)) {
                                readMap.put(handle, 0);
                                takeMap.put(handle, 1);
                            }
                            else {
                                int counter = takeMap.get(handle);
                                takeMap.put(handle, counter + 1);
                            }
                            String functionName = "take on_data_available_by_slice";
                            logStat(functionName, handle, info.source_timestamp);
                        }

                        // sample_rank is for historical data
                        // no used for the moment
                        // sample_rank != 0: sample is ignored.
                        if (0 != info.sample_rank) {
                            String MESSAGE = "A sample with handle " + handle
                                    + " has sample_rank > 0! Historical data not supported. "
                                    + "Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                        }
                        // only manage the sample if it is known
                        else if (this.knownHandles.containsKey(handle)) {
                            // Only recorded handles produce a deletion; an unknown disposed
                            // instance was never announced, so it is only logged.
                            Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle, " is deleted.");
                            deleted.add(handle);
                            this.knownHandles.remove(handle);

                            // The sample and view state pairs below only choose a log message; all
                            // lead to the same deletion.
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
                                    && info.view_state == DDS.NOT_NEW_VIEW_STATE.value) {
                                Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle,
                                        " has been deleted. This "
                                                + "sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                            }
                            else if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
                                    && info.view_state == DDS.NEW_VIEW_STATE.value) {
                                Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle,
                                        " has been deleted. This "
                                                + "sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
                            }
                            else if (info.sample_state == DDS.READ_SAMPLE_STATE.value
                                    && info.view_state == DDS.NEW_VIEW_STATE.value) {
                                String MESSAGE = "The sample with handle " + handle + " has been deleted. This "
                                        + "sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
                            }
                            else {
                                Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle,
                                        " has been deleted. This "
                                                + "sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                            }

                        }
                        else {
                            String MESSAGE = "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                        }
                    }

                    // Notify observer
                    notifyObserver(created, updated, deleted);

                    // Return loan
                    if (dataSeqDeletions.value.length > 0) {
                        // The loan is returned after the observers were called with the handles.
                        this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                    }
                }
            }
            else if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
                // Any code other than OK or NO_DATA goes to the error handlers; the alive part
                // below still runs.
                String message = "An exception has occured while reading: " + returnCodeToString(resultDeletions);
                Logger.CDMW_INFO_NOALERT(logger, message);
                notifyErrorhandler(message);
            }

            // Manage alive data
            if (resultAlive == DDS.RETCODE_OK.value) {
                if ((dataSeqAlive != null) && (dataSeqAlive.value != null) && (dataSeqAlive.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(logger, THERE_ARE, Integer.valueOf(dataSeqAlive.value.length), SAMPLES_MATCH,
                            " (alive)");

                    // The slice is copied into a private queue so processAliveData can run without
                    // dataQueueMutex.
                    LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

                    // Same full-slice rule as for deletions.
                    if (dataSeqAlive.value.length >= sampleSize) {
                        result = true;
                    }

                    // read and notify each sample
                    for (int i = 0; i < dataSeqAlive.value.length; i++) {
                        // flag the data readable status
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                            CommonDefs.COMW_PERFO_DEBUG_DEV(logger, "Creation or update source_timestamp = "
                                    + infoSeqAlive.value[i].source_timestamp.sec + " (sec),"
                                    + infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec)"
                                    + ", reception_timestamp = "
                                    + infoSeqAlive.value[i].reception_timestamp.sec + " (sec), "
                                    + infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
                        }

                        SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
                        aDataQueue.addLast(pair);
                    }

                    // Deletions of this slice were already sent, so observers get them before the
                    // slice's alive samples.
                    processAliveData(aDataQueue, false);

                    // Return loan
                    if (dataSeqAlive.value.length > 0) {
                        // The loan is returned after the observers have been called with these
                        // samples.
                        this.reader.return_loan(dataSeqAlive, infoSeqAlive);
                    }
                }
            }
            else if (resultAlive != DDS.RETCODE_NO_DATA.value) {
                String message = "An exception has occured while reading: " + returnCodeToString(resultAlive);
                Logger.CDMW_INFO_NOALERT(logger, message);
                notifyErrorhandler(message);
            }

        }
        catch (Throwable e) {
            // Return loan
            if ((dataSeqDeletions != null) && (dataSeqDeletions.value != null)
                    && (dataSeqDeletions.value.length > 0)) {
                this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }
            if ((dataSeqAlive != null) && (dataSeqAlive.value != null) && (dataSeqAlive.value.length > 0)) {
                this.reader.return_loan(dataSeqAlive, infoSeqAlive);
            }

            // Nothing is rethrown to the caller; result keeps the value it had when the throwable
            // arrived.
            String message = UNEXPECTED_EXCEPTION + e;
            Logger.CDMW_INFO_NOALERT(logger, message);
            notifyErrorhandler(message);
        }
        finally {
            // Reset on every exit, including the early returns.
            this.callBackTheadId = 0;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");
        return result;

    }// end on_data_available_by_slice

    /**
     * Add an error handler to this CofDataReader.
     *
     * @param obs
     *            An error handler.
     */
    public void addErrorHandler(ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        this.errorHandlerMutex.lock();

        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an error handler in this CofDataReader.");
            // The HashSet keeps one entry for a handler added twice.
            this.errorHandlers.add(obs);
        }
        finally {
            this.errorHandlerMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Delete an error handler of this CofDataReader.
     *
     * @param obs
     *            An error handler.
     */
    public void deleteErrorHandler(ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        this.errorHandlerMutex.lock();

        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an error handler of this CofDataReader.");
            this.errorHandlers.remove(obs);
        }
        finally {
            this.errorHandlerMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Delete all error handlers of this CofDataReader.
     */
    public void deleteErrorHandlers() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        this.errorHandlerMutex.lock();

        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove all error handlers of this CofDataReader.");
            this.errorHandlers.clear();
        }
        finally {
            this.errorHandlerMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Notify to error handler that an error has occurred while reading the topic.
     *
     * @param error
     *            A string describing the error.
     */
    private void notifyErrorhandler(String error) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        this.errorHandlerMutex.lock();

        try {
            // Handlers are called while errorHandlerMutex is held; one that throws is logged and
            // the rest still run.
            for (ErrorHandler errorHandler : this.errorHandlers) {
                Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");

                try {
                    errorHandler.onReadError(this.topicName, error);
                }
                catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }
        }
        finally {
            this.errorHandlerMutex.unlock();
        }
    }

    /**
     * Synchronizes the topic observer with the current data before adding it, all under obsMutex;
     * if synchronize throws, the observer is not added and the exception reaches the caller.
     */
    public void addObserver(AbstractTopicObserver<WPUserAccounts> obs) throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        this.obsMutex.lock();

        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            this.synchronize(obs, null);
            this.topicObservers.add(obs);
            // Recomputed after the add so later passes see at least one observer.
            updateNoObserverSet();
        }
        finally {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }// end addTopicObserver

    /**
     * Same sequence for an instance observer: synchronize first, add only if that succeeds.
     */
    public void addObserver(AbstractInstanceObserver<WPUserAccounts> obs) throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        this.obsMutex.lock();

        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            this.synchronize(null, obs);
            this.instanceObservers.add(obs);
            updateNoObserverSet();
        }
        finally {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }// end addInstanceObserver

    /**
     * Waits for obsMutex, so a removal waits until a running on_data_available loop or
     * synchronization ends.
     */
    public void deleteObserver(AbstractTopicObserver<WPUserAccounts> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        this.obsMutex.lock();

        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
            this.topicObservers.remove(obs);
            updateNoObserverSet();
        }
        finally {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    public void deleteObserver(AbstractInstanceObserver<WPUserAccounts> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        this.obsMutex.lock();

        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
            this.instanceObservers.remove(obs);
            updateNoObserverSet();
        }
        finally {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Called by close; also waits on obsMutex before clearing both sets.
     */
    public void deleteObservers() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        this.obsMutex.lock();

        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove all obs of this CofDataReader.");
            this.topicObservers.clear();
            this.instanceObservers.clear();
            updateNoObserverSet();
        }
        finally {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Recomputes noObserverSet from both sets; every caller but the constructor holds obsMutex.
     */
    private void updateNoObserverSet() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty()) {
            this.noObserverSet = true;
        }
        else {
            this.noObserverSet = false;
        }
    }// end updateNoObserverSet

    /**
     * Returns the max_instances value captured in the constructor.
     */
    public int getMaxInstancesNumber() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        return this.maxInstancesNumber;
    }

    /**
     * This and the remaining reader callbacks only log; none changes reader state or notifies
     * observers.
     */
    public void on_requested_deadline_missed(DataReader the_reader, RequestedDeadlineMissedStatus status) {
        Logger.CDMW_DEBUG_9(logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
        // Nothing to do
    }

    public void on_requested_incompatible_qos(DataReader the_reader, RequestedIncompatibleQosStatus status) {
        Logger.CDMW_INFO_NOALERT(logger, "on_requested_incompatible_qos call back was called by DDS on this topic !");
        // Nothing to do
    }

    public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status) {
        Logger.CDMW_DEBUG_9(logger, "on_sample_rejected call back was called by DDS on this topic !");
        // Nothing to do
    }

    public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status) {
        Logger.CDMW_DEBUG_9(logger, "on_liveliness_changed call back was called by DDS on this topic !");
        // Nothing to do
    }

    public void on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status) {
        Logger.CDMW_DEBUG_9(logger, "on_subscription_matched call back was called by DDS on this topic !");
        // Nothing to do
    }

    public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
        Logger.CDMW_INFO_NOALERT(logger, "on_sample_lost call back was called by DDS on this topic !");
        // Nothing to do
    }

    /**
     * Writes one statistic line when PERFO_DEBUG_RDI is enabled: CDR_ with the function name,
     * topic_domain, handle, read count, take count, then source timestamp seconds and nanoseconds;
     * for topic "T", domain 3, handle 42 with 2 reads and 0 takes it begins "CDR_read
     * processAliveData T_3 42 2 0".
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDR_" + aFunctionName + " " + topicName + "_"
                    + domainId + " " + aHandle + " " + readMap.get(Long.valueOf(aHandle)) + " "
                    + takeMap.get(Long.valueOf(aHandle)) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
        }
    }

}// end com_fourflight_ffl_EDM_DPM_EDSData_WPUserAccountsCofDataReader

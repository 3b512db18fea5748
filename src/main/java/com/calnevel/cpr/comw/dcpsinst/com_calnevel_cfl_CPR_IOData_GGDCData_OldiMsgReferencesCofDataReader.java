/*
 * Turns the samples of one DDS reader of OldiMsgReferences into creation, update and deletion
 * events, keyed by DDS instance handle, for topic-wide observers and per-instance observers.
 * Adding an observer sets this object as listener on the topic and the reader, then reads the
 * reader's current content to bring the new observer up to date. After that, on_data_available
 * takes disposed instances and reads unread alive samples in slices, and on_all_data_disposed
 * resets the known state. All these paths share knownHandles (each handle reported as alive, with
 * its disposed_generation_count) and dataQueue (unread samples met by readInstance, reported
 * later). close is meant to be the last call: it sets isExiting, drops observers and error
 * handlers, and detaches both listeners.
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

import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReferences;
import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReferencesDataReader;
import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReferencesSeqHolder;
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
 * Bridges one DDS data reader and its topic to local observers for OldiMsgReferences. DDS
 * callbacks (on_data_available, on_all_data_disposed) drive the updates, and observer registration
 * drives the synchronisation. Instances are keyed by their DDS instance handle. Observer callbacks
 * run while the reader's locks are held by the calling thread, so observers must not call back
 * into readInstance.
 */
public class com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesCofDataReader extends LocalObject implements
        AbstractDataReader<OldiMsgReferences> , DataReaderListener , ExtTopicListener {

    private static final long serialVersionUID = -4996671092404493921L;

    /**
     * Named after dataStoreName, so each topic and domain pair logs under its own logger.
     */
    private Logger logger;

    /**
     * The typed DDS reader read and taken by every path; close sets it to null once the listener
     * is removed.
     */
    private OldiMsgReferencesDataReader reader;

    /**
     * Part of dataStoreName and of the statistics lines, and passed to every error handler as the
     * topic of a failed read.
     */
    private String topicName;

    /**
     * Only used to build dataStoreName and the statistics lines.
     */
    private int domainId;

    //generated datastore unique name:
    private String dataStoreName;

    /**
     * Target of the all-data-disposed listener set by synchronize; close clears it after removing
     * that listener.
     */
    private Topic topic;

    /**
     * One queued sample: its DDS info and its data. The data is null when readInstance queued a
     * sample whose valid_data was false; processAliveData drops such entries.
     */
    class SampleData {
        SampleInfo info;
        OldiMsgReferences data;

        public SampleData(SampleInfo anInfo , OldiMsgReferences aData) {
            this.info = anInfo;
            this.data = aData;
        }
    }

    // Map between handles and generationCount
    private Map<Long , Integer> knownHandles = new HashMap<Long , Integer>();

    /**
     * Observers that receive a whole batch per call; a HashSet, so adding the same observer twice
     * keeps one entry and call order is unspecified.
     */
    private Set<AbstractTopicObserver<OldiMsgReferences>> topicObservers = new HashSet<AbstractTopicObserver<OldiMsgReferences>>();

    /**
     * Observers that receive one call per handle and event, in the order creations, updates,
     * deletions.
     */
    private Set<AbstractInstanceObserver<OldiMsgReferences>> instanceObservers = new HashSet<AbstractInstanceObserver<OldiMsgReferences>>();

    /**
     * Told through onReadError when a take or read inside on_data_available_by_slice fails, as
     * those failures are not thrown back to DDS.
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

    /**
     * True while both observer sets are empty; recomputed by updateNoObserverSet after each
     * change. It picks the full or the partial synchronisation and makes the data callback return
     * before reading anything.
     */
    private boolean noObserverSet;

    /**
     * Whether this object is the reader's listener; set once by synchronize and cleared by close,
     * so later observers don't install it again.
     */
    private boolean ddsListenerSet;

    /**
     * Whether this object is the topic's listener, managed like ddsListenerSet.
     */
    private boolean topicListenerSet;

    /**
     * Unread alive samples found by readInstance. Its read marks them as read, so the callback's
     * NOT_READ read would never return them; they wait here until processAliveData reports them.
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

    /**
     * Held around reader calls and around changes to knownHandles in the full synchronisation, so
     * only one thread reads or takes at a time.
     */
    private Mutex readMutex = new Mutex();

    /**
     * Debug texts logged around each take and release of readMutex, to follow lock waits in the
     * logs.
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";

    private static final String DONE_LOCK = "Done: this.readMutex.lock()";

    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";

    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

    /**
     * Held by addObserver, deleteObserver, on_data_available and on_all_data_disposed, so a new
     * observer's synchronisation and the DDS callbacks never process data at the same time.
     */
    private Mutex obsMutex = new Mutex();

    /**
     * Guards errorHandlers against handlers being added or removed while notifyErrorhandler
     * iterates.
     */
    private Mutex errorHandlerMutex = new Mutex();

    /**
     * Guards dataQueue, which readInstance fills from any thread while callbacks drain it.
     */
    private Mutex dataQueueMutex = new Mutex();

    /**
     * Id of the thread currently running a synchronisation or a data slice, or 0 when none;
     * readInstance refuses calls made from that thread.
     */
    private long callBackTheadId;

    /**
     * Set by close and never cleared; the loops check it to stop early and notifyObserver stops
     * calling observers once it is set.
     */
    private boolean isExiting;

    /**
     * The reader's resource_limits.max_instances, read once at construction; DDS reports
     * LENGTH_UNLIMITED there when no limit is set.
     */
    private int maxInstancesNumber;

    private Duration_t waitDuration = new Duration_t();

    /** this two maps are only filled when CommonDefs.PERFO_DEBUG_RDI logging is enabled */
    private Map<Long , Integer> readMap = new HashMap<Long , Integer>();

    /**
     * takeMap counts takes per handle and readMap counts reads per handle; logStat prints both
     * next to each sample's source timestamp.
     */
    private Map<Long , Integer> takeMap = new HashMap<Long , Integer>();

    /**
     * Shared message parts, so the same log texts come from the several read paths.
     */
    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";

    private static final String THERE_ARE = "There are ";

    private static final String SAMPLES_MATCH = " samples matching criteria.";

    /**
     * Keeps the given topic and reader but installs no listener; that waits for the first
     * addObserver, so nothing is read before someone can observe it.
     */
    public com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesCofDataReader(
            Topic aTopic , OldiMsgReferencesDataReader dcpsReader , int aDomainId , String aTopicName) {

        this.domainId = aDomainId;
        this.topicName = aTopicName;
        this.reader = dcpsReader;
        this.topic = aTopic;
        this.isExiting = false;
        this.waitDuration.nanosec = 0;
        this.waitDuration.sec = 0;
        // Plain concatenation: topic name "Foo" in domain 3 gives "Foo3". getInstanceIdentifier
        // returns it.
        this.dataStoreName = this.topicName + this.domainId;
        this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader" , this.dataStoreName);
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger , "Create a data reader with the dataStoreName " + this.dataStoreName);

        // Both observer sets are still empty here, so noObserverSet starts true and the first
        // addObserver goes through synchronizeFirstObserver.
        updateNoObserverSet();

        this.ddsListenerSet = false;
        this.topicListenerSet = false;
        this.callBackTheadId = 0;

        // get the max instances number from the reader QoS:
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        // Fills the holder with the reader's current QoS, from which only the instance limit is
        // kept.
        this.reader.get_qos(dataReaderQosHolder);
        this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;
        this.readMap.clear();
        this.takeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Stops all notification and detaches from DDS. The steps run in this order so that running
     * loops see isExiting first, observers are gone before the reader is released, and the reader
     * listener is removed under readMutex.
     */
    public void close() {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger , "");

        // delete observers:
        Logger.CDMW_DEBUG_NOALERT(this.logger ,
                "Going to unregister the calnevel data reader as data reader listener and delete observers.");
        // Set before anything else so that a callback or synchronisation still running on another
        // thread stops at its next isExiting check.
        this.isExiting = true;

        // Each of these takes its own mutex, so close waits for a running on_data_available or
        // addObserver to release obsMutex first.
        this.deleteObservers();
        this.deleteErrorHandlers();
        // Samples queued by readInstance are dropped here and are never reported.
        this.dataQueueMutex.lock();
        try {
            this.dataQueue.clear();
        } finally {
            this.dataQueueMutex.unlock();
        }

        // unsubscribe to DDS:
        Logger.CDMW_DEBUG_NOALERT(this.logger , WAIT_LOCK);
        // Waiting for readMutex makes sure no read or take on another thread still uses the reader
        // when it is detached and set to null.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger , DONE_LOCK);
        if (null != this.reader) {
            if (this.ddsListenerSet) {
                // A null listener with STATUS_MASK_NONE stops DDS from calling on_data_available;
                // a failure is only logged and the flag is cleared anyway.
                int result = this.reader.set_listener(null , DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(this.logger ,
                            "Error while unset CofDataReader as listener of DataReader: " + returnCodeToString(result));
                }
                this.ddsListenerSet = false;
            }
            // Cleared even when the listener was never set, so later reader calls through this
            // object find null.
            this.reader = null;
        }
        Logger.CDMW_DEBUG_NOALERT(this.logger , WAIT_UNLOCK);
        this.readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(this.logger , DONE_UNLOCK);

        // clean logging maps:
        this.readMap.clear();
        // The statistics restart empty; a later use would count from zero.
        this.takeMap.clear();

        // unsubscribe topic listeners:
        if (null != this.topic) {
            if (this.topicListenerSet) {
                // Removes this object as topic listener so on_all_data_disposed is no longer
                // called by DDS; a failure is only logged.
                int result = this.topic.set_listener(null , DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(this.logger ,
                            "Error while unset CofDataReader as listener of Topic: " + returnCodeToString(result));
                }
                this.topicListenerSet = false;
            }
            this.topic = null;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Sends one batch of events to every registered observer. Every caller reaches it from a path
     * holding obsMutex (addObserver or on_data_available), so the observer sets don't change under
     * the iteration. Each observer call has its own try, so an exception from one observer is
     * logged and the remaining calls still happen.
     */
    private void notifyObserver(Map<Long , OldiMsgReferences> created ,
            Map<Long , OldiMsgReferences> updated ,
            List<Long> deleted) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger , "");
        // An empty batch reaches no observer, so callers can flush their maps without checking
        // them first.
        if ((created.size() > 0) || (updated.size() > 0) || (deleted.size() > 0)) {
            if (!this.isExiting) {
                AbstractInstanceObserver<OldiMsgReferences> instanceObserver = null;
                AbstractTopicObserver<OldiMsgReferences> topicObserver = null;

                if (this.logger.isDebugEnabled()) {
                    Logger.CDMW_DEBUG_9(this.logger , "Notify " + created.size() + " created samples, " + updated.size()
                            + " updated samples and " + deleted.size() + " deleted samples.");
                }

                // The isExiting test in each loop condition lets close cut a long notification
                // short between two observer calls.
                for (Iterator<AbstractTopicObserver<OldiMsgReferences>> topicIter = this.topicObservers.iterator(); topicIter
                        .hasNext()
                        && !this.isExiting;) {

                    try {
                        topicObserver = topicIter.next();
                        topicObserver.onDataUpdate(created , updated , deleted);
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger , "An observer throws an exception: " + e);
                    }
                }

                // Instance observers get the batch split per handle: first every creation, then
                // every update, then every deletion.
                for (Iterator<AbstractInstanceObserver<OldiMsgReferences>> instanceIter = this.instanceObservers
                        .iterator(); instanceIter.hasNext()
                        && !this.isExiting;) {
                    instanceObserver = instanceIter.next();

                    // The maps passed in by this class are TreeMaps, so creations and updates
                    // reach instance observers in ascending handle order; deletions follow list
                    // order.
                    for (Iterator<Map.Entry<Long , OldiMsgReferences>> createdIter = created.entrySet().iterator(); createdIter
                                                                                                                     .hasNext()
                            && !this.isExiting;) {

                        try {
                            Map.Entry<Long , OldiMsgReferences> entry = createdIter
                                    .next();
                            instanceObserver.onDataUpdate(DataUpdateEvent.CREATION , entry.getKey() ,
                                    entry.getValue());
                        } catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(this.logger , "An observer throws an exception: " + e);
                        }
                    }

                    for (Iterator<Map.Entry<Long , OldiMsgReferences>> updatedIter = updated.entrySet().iterator(); updatedIter
                                                                                                                             .hasNext()
                            && !this.isExiting;) {

                        try {
                            Map.Entry<Long , OldiMsgReferences> entry = updatedIter
                                    .next();
                            instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE , entry.getKey() ,
                                    entry.getValue());
                        } catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(this.logger , "An observer throws an exception: " + e);
                        }
                    }

                    // Deletions carry a null value, as the disposed sample has no data to give.
                    for (Iterator<Long> deletedIter = deleted.iterator(); deletedIter.hasNext()
                            && !this.isExiting;) {

                        try {
                            Long handle = deletedIter.next();
                            instanceObserver.onDataUpdate(DataUpdateEvent.DELETION , handle , null);
                        } catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(this.logger , "An observer throws an exception: " + e);
                        }
                    }

                }
            }
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Returns dataStoreName, for example "Foo3" for topic "Foo" in domain 3.
     */
    public String getInstanceIdentifier() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger , "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return this.dataStoreName;
    }

    /**
     * Maps a DDS return code to its constant name for log and error texts; RETCODE_OK gives "OK".
     */
    protected String returnCodeToString(int code) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger , "code = " + code);

        String result = "";
        switch (code) {
        case DDS.RETCODE_TIMEOUT.value: {
            result = "TIMEOUT";
            break;
        }
        case DDS.RETCODE_NO_DATA.value: {
            result = "NO_DATA";
            break;
        }
        case DDS.RETCODE_ALREADY_DELETED.value: {
            result = "ALREADY_DELETED";
            break;
        }
        case DDS.RETCODE_BAD_PARAMETER.value: {
            result = "BAD_PARAMETER";
            break;
        }
        case DDS.RETCODE_ERROR.value: {
            result = "ERROR";
            break;
        }
        case DDS.RETCODE_IMMUTABLE_POLICY.value: {
            result = "IMMUTABLE_POLICY";
            break;
        }
        case DDS.RETCODE_INCONSISTENT_POLICY.value: {
            result = "INCONSISTENT_POLICY";
            break;
        }
        case DDS.RETCODE_NOT_ENABLED.value: {
            result = "NOT_ENABLED";
            break;
        }
        case DDS.RETCODE_OK.value: {
            result = "OK";
            break;
        }
        case DDS.RETCODE_OUT_OF_RESOURCES.value: {
            result = "OUT_OF_RESOURCES";
            break;
        }
        case DDS.RETCODE_PRECONDITION_NOT_MET.value: {
            result = "PRECONDITION_NOT_MET";
            break;
        }
        case DDS.RETCODE_UNSUPPORTED.value: {
            result = "UNSUPPORTED";
            break;
        }
        // Any code not listed, for example a value a DDS build adds, gives "UNKNOWN" instead of
        // failing.
        default: {
            result = "UNKNOWN";
            break;
        }
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return result;
    }

    /**
     * Takes, and so removes from the reader, the already read samples of one disposed instance, so
     * a later read over any instance state does not return that instance again. Returns RETCODE_OK
     * on success or while exiting and RETCODE_ERROR when the take fails; an exception becomes a
     * DataReaderException after the loan is returned.
     */
    protected int takeInstance(long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger , "");

        int result = DDS.RETCODE_NO_DATA.value;
        int retCode = DDS.RETCODE_OK.value;
        // Once closing, nothing is taken and success is reported, so callers don't end their loops
        // on a take error.
        if (this.isExiting) return retCode;
        OldiMsgReferencesSeqHolder dataSeq = new OldiMsgReferencesSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try {
            // Only READ_SAMPLE_STATE samples are taken: the callers call this just after a read
            // that marked the disposed sample as read, and a sample arriving meanwhile stays for
            // the callback.
            result = this.reader.take_instance(dataSeq ,
                    infoSeq ,
                    DDS.LENGTH_UNLIMITED.value ,
                    handle ,
                    DDS.READ_SAMPLE_STATE.value ,
                    DDS.ANY_VIEW_STATE.value ,
                    DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

            // NO_DATA counts as a failure too, for example when the instance changed between the
            // read and the take; synchronizeFirstObserver then ends its loop,
            // synchronizeNotFirstObserver only logs it.
            if (result != DDS.RETCODE_OK.value) {
                String MESSAGE = "take_instance failed with code "
                        + returnCodeToString(result)
                        + ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(this.logger , MESSAGE);
                retCode = DDS.RETCODE_ERROR.value;
            } else {
                // The taken samples are not used; only the loan is given back, and only when DDS
                // returned something.
                if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
                    this.reader.return_loan(dataSeq , infoSeq);
                }
            }

        } catch (Throwable e) {

            // In case the reader already has loaned samples:
            if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
                // Returning the loan before wrapping the exception keeps the reader's loaned
                // buffers from staying out.
                this.reader.return_loan(dataSeq , infoSeq);
            }

            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message , e);
            Logger.CDMW_WARN_NOALERT(this.logger , ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger , ex);
            throw ex;
        }

        return retCode;
    }

    /**
     * Installs the listeners and then brings a new observer up to date. The caller holds obsMutex,
     * which is why it can release it around on_all_data_disposed. Listeners are set before the
     * data is read, so a change made after the read still raises a callback, which waits on
     * obsMutex until addObserver returns.
     */
    protected void synchronize(AbstractTopicObserver<OldiMsgReferences> topicObserver ,
            AbstractInstanceObserver<OldiMsgReferences> instanceObserver) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger , "");
        int status = 0;

        // synchronize topic listener:
        if (!this.topicListenerSet) {
            int result = DDS.RETCODE_OK.value;
            Logger.CDMW_DEBUG_9(this.logger , "Set itself as topic DDS listener");

            // get_status_changes gives the bit mask of statuses raised since they were last read,
            // used to find an all-data-disposed event raised before this object listened to the
            // topic.
            status = this.topic.get_status_changes();
            // 0x80000000: all data disposed topic status
            if ((DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value & status) != 0) { // all data disposed status is already set:
                // Reading the status also resets the pending change; its total_count is only
                // logged.
                AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
                this.topic.get_all_data_disposed_topic_status(statusHolder);
                Logger.CDMW_DEBUG_9(this.logger , "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);
                Logger.CDMW_DEBUG_9(this.logger , "BEFORE this.obsMutex.unlock");
                // on_all_data_disposed takes obsMutex itself, so the lock held by addObserver is
                // released for the call and taken back afterwards, keeping addObserver's final
                // unlock balanced.
                this.obsMutex.unlock();
                Logger.CDMW_DEBUG_9(this.logger , "AFTER this.obsMutex.unlock");
                // Existing observers are told and knownHandles and dataQueue are emptied; the new
                // observer is not yet in the sets, so it gets no onAllDataDisposed here.
                this.on_all_data_disposed(this.topic);
                Logger.CDMW_DEBUG_9(this.logger , "BEFORE this.obsMutex.lock");
                this.obsMutex.lock();
                Logger.CDMW_DEBUG_9(this.logger , "AFTER this.obsMutex.lock");
            }

            // Both all-data-disposed and data-available are asked for on the topic listener.
            result = this.topic.set_listener(this ,
                    DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
            // On failure the flag stays false and the exception leaves addObserver before the
            // observer is added, so the next addObserver tries again.
            if (result != DDS.RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger , e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger , e);
                throw e;
            }
            this.topicListenerSet = true;
        }

        // synchronize instances listener:
        if (!this.ddsListenerSet) {
            Logger.CDMW_DEBUG_9(this.logger , "Set itself as DDS listener");
            // From here DDS calls on_data_available on new data; those calls block on obsMutex
            // until this synchronisation ends.
            int result = this.reader.set_listener(this , DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger , e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger , e);
                throw e;
            }
            this.ddsListenerSet = true;
        }

        // The observer is added only after this returns, so noObserverSet still says whether other
        // observers existed before it.
        if (this.noObserverSet) {
            this.synchronizeFirstObserver(topicObserver , instanceObserver);
        } else {
            this.synchronizeNotFirstObserver(topicObserver , instanceObserver);
        }

        Logger.CDMW_DEBUG_9(this.logger , "New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger , "New observer synchronisation ok");
    }

    /**
     * Rebuilds the known state from scratch for the first observer, as while no observer existed
     * the callbacks read nothing. Under readMutex it clears knownHandles and dataQueue and reads
     * the whole reader with any sample, view and instance state until no data is left or a handle
     * comes back a second time. Only the new observer is told, since there is no other.
     */
    protected void synchronizeFirstObserver(AbstractTopicObserver<OldiMsgReferences> topicObserver ,
            AbstractInstanceObserver<OldiMsgReferences> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger , "");

        // Batch size for the notifications to the new observer. For example, 250 creations read
        // at once arrive in one call.
        final int MAX_DATA_NUMBER = 100; // may be optimized
        // Number of creations gathered since the last flush to the new observer, compared with
        // MAX_DATA_NUMBER after each read.
        int dataNb = 0;
        // Handle of the sample being looked at, from its SampleInfo.
        long sHandle = 0;
        boolean continueLoop = true;
        boolean nextSampleAvailable = true;

        OldiMsgReferences sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_OK.value;
        int i = 0;
        // LENGTH_UNLIMITED makes each read return every matching sample at once.
        int sampleSize = DDS.LENGTH_UNLIMITED.value; // may be optimized
        // TreeMaps, so the new observer receives handles in ascending order.
        Map<Long , OldiMsgReferences> createdNewObs = new TreeMap<Long , OldiMsgReferences>();
        Map<Long , OldiMsgReferences> updatedNewObs = new TreeMap<Long , OldiMsgReferences>();
        List<Long> deletedNewObs = new ArrayList<Long>();
        // Handles met without valid data in this pass
        Set<Long> invalidHandles = new HashSet<Long>();

        OldiMsgReferencesSeqHolder dataSeq = new OldiMsgReferencesSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        // Only one thread can read at the same time:
        Logger.CDMW_DEBUG_NOALERT(this.logger , WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger , DONE_LOCK);

        try {
            // While there was no observer the callbacks returned at once and consumed nothing, so
            // the old map may hold handles since disposed; it is rebuilt from the read below.
            this.knownHandles.clear();
            this.dataQueueMutex.lock();
            try {
                // Queued samples are also returned by the read below, which uses ANY_SAMPLE_STATE,
                // so reporting them again later would duplicate them.
                this.dataQueue.clear();
            } finally {
                this.dataQueueMutex.unlock();
            }
            // Marks this thread, so an observer that calls readInstance from the calls below gets
            // an exception instead of waiting on the readMutex this method holds.
            this.callBackTheadId = Thread.currentThread().getId();

            Logger.CDMW_DEBUG_NOALERT(this.logger ,
                    "com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesCofDataReader synchronize a new observer (when there is no observer set).");

            // synchronize inital data: if result == DDS.RETCODE_NO_DATA
            // we consider that inital data are totally synchronized.
            // The read continue to be synchronized with event (via DDS listener).
            do {
                Logger.CDMW_DEBUG_9(this.logger , "Read samples(",
                        sampleSize,
                        "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");

                // Returning here still runs the finally block, which resets the thread id and
                // releases readMutex.
                if (this.isExiting) return;

                // read:
                result = this.reader.read(dataSeq ,
                        infoSeq ,
                        sampleSize ,
                        DDS.ANY_SAMPLE_STATE.value ,
                        DDS.ANY_VIEW_STATE.value ,
                        DDS.ANY_INSTANCE_STATE.value);

                // read OK:
                if (result == DDS.RETCODE_OK.value) {
                    if (dataSeq != null) {
                        if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
                            Logger.CDMW_DEBUG_9(this.logger , THERE_ARE, dataSeq.value.length,
                                    SAMPLES_MATCH);
                            for (i = 0; i < dataSeq.value.length; i++) {
                                if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                    CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger , "Creation or update source_timestamp = "
                                            + infoSeq.value[i].source_timestamp.sec + " (sec),"
                                            + infoSeq.value[i].source_timestamp.nanosec
                                            + " (nanosec), reception_timestamp = "
                                            + infoSeq.value[i].reception_timestamp.sec + " (sec), "
                                            + infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
                                }

                                // Read and take don't remove samples in the same way: read leaves
                                // them in the reader, so the next pass returns the same handles
                                // again.
                                sHandle = infoSeq.value[i].instance_handle;
                                sample = dataSeq.value[i];
                                info = infoSeq.value[i];

                                // A sample_rank of 0 marks the most recent sample of its instance
                                // in the returned collection; older samples of the same instance
                                // are only logged.
                                if (0 == info.sample_rank) {
                                    // Alive and no-writers instances go through this branch;
                                    // disposed ones are taken further down.
                                    if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                        if (info.valid_data) {
                                            // put returns the previous count, so null means first
                                            // sight in this pass. Two handles 5 and 7, unread and
                                            // valid: pass one puts both and adds them to the
                                            // creations; pass two returns them again, put gives
                                            // back their counts, the loop ends and both become
                                            // updates as they are now READ.
                                            if (null == (this.knownHandles.put(sHandle , info.disposed_generation_count))) {
                                                Logger
                                                        .CDMW_DEBUG_NOALERT(
                                                                this.logger ,
                                                                "Sample with handle ",
                                                                sHandle,
                                                                " has its disposed_generation_count attribute equals to ",
                                                                info.disposed_generation_count);

                                                Logger.CDMW_DEBUG_9(this.logger , "Sample with handle ",
                                                        sHandle,
                                                        " is alive: notify new obs about creation.");

                                                if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                    if (!this.readMap.containsKey(Long.valueOf(sHandle))) {
                                                        this.readMap.put(Long.valueOf(sHandle) , Integer.valueOf(1));
                                                        this.takeMap
                                                                .put(Long.valueOf(sHandle) , Integer.valueOf(0));
                                                    } else {
                                                        int counter = this.readMap.get(Long.valueOf(sHandle))
                                                                .intValue();
                                                        this.readMap.put(Long.valueOf(sHandle) ,
                                                                Integer.valueOf(++counter));
                                                    }
                                                    // log statitsics:
                                                    String functionName = "read synchronizeFirstObserver";
                                                    this.logStat(functionName , sHandle , info.source_timestamp);
                                                }

                                                // The creation is only kept here; the new observer
                                                // gets it at the next flush or at the end.
                                                createdNewObs.put(Long.valueOf(sHandle) , sample);
                                                dataNb++;

                                            } else { //sample already process
                                                // Meeting a handle a second time means the read has
                                                // come back round to data already seen, so the do
                                                // loop ends after this read's samples are done.
                                                continueLoop = false;
                                                // The earlier read of this pass marked the sample
                                                // READ, so it is the same instance seen again and is
                                                // reported as an update.
                                                if (info.sample_state == DDS.READ_SAMPLE_STATE.value) { // mean: sample already read...
                                                    Logger.CDMW_DEBUG_9(this.logger ,
                                                            "Sample with handle ",
                                                            sHandle,
                                                            " is alive: notify new obs about update.");

                                                    if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                        if (!this.readMap.containsKey(Long.valueOf(sHandle))) {
                                                            this.readMap.put(Long.valueOf(sHandle) ,
                                                                    Integer.valueOf(1));
                                                            this.takeMap
                                                                    .put(Long.valueOf(sHandle) , Integer.valueOf(0));
                                                        } else {
                                                            int counter = this.readMap.get(Long.valueOf(sHandle))
                                                                    .intValue();
                                                            this.readMap.put(Long.valueOf(sHandle) ,
                                                                    Integer.valueOf(++counter));
                                                        }
                                                        // log statitsics:
                                                        String functionName = "read synchronizeFirstObserver";
                                                        this.logStat(functionName , sHandle , info.source_timestamp);
                                                    }
                                                    // The count stored by put stays the one from this
                                                    // latest sample.
                                                    updatedNewObs.put(Long.valueOf(sHandle) , sample);
                                                }

                                            }
                                        } //valid data
                                        else if (!invalidHandles.add(Long.valueOf(sHandle))) {
                                            // already met without valid data: the read came back
                                            // round
                                            continueLoop = false;
                                        }
                                    } //not disposed
                                    else // disposed instance
                                    {
                                        // A disposed instance is taken out of the reader so later
                                        // reads in this loop don't return it again.
                                        Logger.CDMW_DEBUG_9(this.logger ,
                                                "Sample with handle ",
                                                sHandle,
                                                " is deleted. Take it to clean topic for next read.");

                                        // The disposed sample was marked read by this very read,
                                        // so takeInstance's READ_SAMPLE_STATE filter finds it.
                                        int retCodeTake = this.takeInstance(sHandle);
                                        if (retCodeTake == DDS.RETCODE_ERROR.value) {
                                            continueLoop = false;
                                        }
                                        // A failed take also ends the loop. Whatever the take
                                        // gave, a handle known from this pass is dropped from
                                        // knownHandles and reported to the new observer as a
                                        // deletion.
                                        if (null != this.knownHandles.remove(Long.valueOf(sHandle))) {
                                            // With knownHandles cleared at the start, only a
                                            // handle seen alive earlier in this pass, and disposed
                                            // since, gives a deletion.
                                            deletedNewObs.add(Long.valueOf(sHandle));
                                        }
                                    }
                                } else {
                                    // Historical samples of an instance are skipped; only its
                                    // latest one counts.
                                    String MESSAGE = "A sample with handle "
                                            + sHandle
                                            + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                    Logger.CDMW_INFO_NOALERT(this.logger , MESSAGE);
                                }
                            }

                            // The loan must be returned before the holders are used by the next
                            // read.
                            if (dataSeq.value.length > 0) {
                                this.reader.return_loan(dataSeq , infoSeq);
                            }

                            // each MAX_DATA_NUMBER notify to obsserver
                            if (MAX_DATA_NUMBER <= dataNb) {

                                // Once 100 creations (MAX_DATA_NUMBER) or more have gathered they
                                // are pushed to the new observer alone and the batch is cleared.
                                // Updates and deletions are held until the loop ends.
                                if (topicObserver != null) {

                                    // topicObserver and instanceObserver are never both set, as
                                    // each addObserver passes null for the other, so the new
                                    // observer gets exactly one form.
                                    try {
                                        topicObserver.onDataUpdate(createdNewObs , new TreeMap<Long , OldiMsgReferences>() ,
                                                new ArrayList<Long>());
                                    } catch (Throwable e) {
                                        Logger.CDMW_INFO_NOALERT(this.logger , "An observer throws an exception:" + e);
                                    }

                                } else if (instanceObserver != null) {

                                    // The instance observer gets one CREATION call per gathered
                                    // handle, in ascending handle order.
                                    for (Iterator<Map.Entry<Long , OldiMsgReferences>> iter = createdNewObs
                                            .entrySet().iterator(); iter.hasNext();) {
                                        try {
                                            Map.Entry<Long , OldiMsgReferences> entry = iter.next();
                                            instanceObserver.onDataUpdate(DataUpdateEvent.CREATION , entry.getKey() ,
                                                    entry.getValue());
                                        } catch (Throwable e) {
                                            Logger.CDMW_INFO_NOALERT(this.logger , "An observer throws an exception:"
                                                    + e);
                                        }
                                    }
                                }
                                // The check runs once per read, after all its samples: 250
                                // creations from one read flush as one batch and dataNb starts
                                // again from 0.
                                createdNewObs.clear();
                                dataNb = 0;
                            }
                        }
                    }
                }

                // read NO DATA:
                else if (result == DDS.RETCODE_NO_DATA.value) {
                    // NO_DATA on the first read means the reader was empty; the loop ends and the
                    // new observer still gets the calls below, with empty collections.
                    Logger.CDMW_DEBUG_9(this.logger , "There is no sample matching criteria.");
                    nextSampleAvailable = false;
                }

                // a read exception occurs:
                else {
                    // Any other return code stops the synchronisation with an exception that
                    // reaches addObserver's caller, and the observer is not added.
                    String message = "An exception has occured while reading: " + returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(this.logger , e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger , e);
                    throw e;
                }

            }
            // do
            while (nextSampleAvailable && continueLoop);

            // notify the observer:
            if (topicObserver != null) {
                // Unlike notifyObserver, these calls happen even with empty collections, so a
                // topic observer always receives the remaining creations, then the updates and
                // deletions, in two calls.
                try {
                    topicObserver.onDataUpdate(createdNewObs , new TreeMap<Long , OldiMsgReferences>() , new ArrayList<Long>());
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger , "An observer throws an exception: " + e);
                }
                try {
                    // Kept apart from the creations so that a handle created and then updated in
                    // this pass reaches the observer in that order.
                    topicObserver.onDataUpdate(new TreeMap<Long , OldiMsgReferences>() , updatedNewObs , deletedNewObs);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger , "An observer throws an exception:" + e);
                }
            } else if (instanceObserver != null) {
                // Same order for an instance observer: every creation, then every update, then
                // every deletion, one call each.
                for (Iterator<Map.Entry<Long , OldiMsgReferences>> iter = createdNewObs.entrySet().iterator(); iter
                        .hasNext();) {
                    try {
                        Map.Entry<Long , OldiMsgReferences> entry = iter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION , entry.getKey() , entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger , "An observer throws an exception: " + e);
                    }
                }

                for (Iterator<Map.Entry<Long , OldiMsgReferences>> iter = updatedNewObs.entrySet().iterator(); iter
                        .hasNext();) {
                    try {
                        Map.Entry<Long , OldiMsgReferences> entry = iter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE , entry.getKey() , entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger , "An observer throws an exception: " + e);
                    }
                }

                for (Iterator<Long> iter = deletedNewObs.iterator(); iter.hasNext();) {
                    try {
                        Long dHandle = iter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION , dHandle , null);
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger , "An observer throws an exception: " + e);
                    }
                }
            }
        } catch (DataReaderException e) {
            // In case the reader already has loaned samples:
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                // A DataReaderException thrown here is rethrown unchanged once any loan still held
                // is returned.
                this.reader.return_loan(dataSeq , infoSeq);
            }
            throw e;
        } catch (Throwable e) {

            // In case the reader already has loaned samples:
            if (null != dataSeq) {
                if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
                    this.reader.return_loan(dataSeq , infoSeq);
                }
            }

            // Any other Throwable is wrapped, keeping the cause, so callers only deal with
            // DataReaderException.
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message , e);
            Logger.CDMW_WARN_NOALERT(this.logger , ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger , ex);
            throw ex;
        } finally {
            // Cleared on every way out, so readInstance works again for this thread once the
            // synchronisation is over.
            this.callBackTheadId = 0;

            Logger.CDMW_DEBUG_NOALERT(this.logger , WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger , DONE_UNLOCK);
        }
    }

    /**
     * Brings a new observer up to date while other observers already exist and knownHandles is
     * kept current by the callbacks. It first reports queued samples to the existing observers,
     * then reads each known handle: the new observer gets a creation for every alive valid latest
     * sample, and the existing observers get the NOT_READ changes as updates, deletions or
     * deletion-and-creation pairs. obsMutex, held by addObserver, keeps on_data_available from
     * running meanwhile.
     */
    protected void synchronizeNotFirstObserver(AbstractTopicObserver<OldiMsgReferences> topicObserver ,
            AbstractInstanceObserver<OldiMsgReferences> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger , "");
        // Flush size, counted in creations for the new observer; see the flush test below.
        final int MAX_DATA_NUMBER = 100; // may be optimized     
        int dataNb = 0;
        OldiMsgReferences sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_NO_DATA.value;
        int i = 0;

        Map<Long , OldiMsgReferences> createdNewObs = new TreeMap<Long , OldiMsgReferences>();
        Map<Long , OldiMsgReferences> createdOthersObs = new TreeMap<Long , OldiMsgReferences>();
        Map<Long , OldiMsgReferences> updatedOthersObs = new TreeMap<Long , OldiMsgReferences>();
        List<Long> deletedOthersObs = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>();

        //process alive data in the queue of updates:
        processAliveData(this.dataQueue , true);

        // Set after the queue is drained, so observers calling readInstance from the reads below
        // get an exception instead of waiting.
        this.callBackTheadId = Thread.currentThread().getId();

        // Reused for every handle; each loan is returned before the next read_instance.
        OldiMsgReferencesSeqHolder dataSeq = new OldiMsgReferencesSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger ,
                    "com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesCofDataReader synchronize a new observer (when there is at least one other observer set).");

            // copy the known handles under the read mutex:
            Logger.CDMW_DEBUG_NOALERT(this.logger , WAIT_LOCK);
            // readMutex is held only for the copy, so readInstance on other threads can run while
            // the handles are read.
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger , DONE_LOCK);

            // The loop below removes and adds entries of knownHandles, so it walks this snapshot;
            // walking the HashMap itself while changing it would throw
            // ConcurrentModificationException.
            Map<Long , Integer> tmpSet = new HashMap<Long , Integer>();
            tmpSet.putAll(this.knownHandles);

            // end of mutex on the key list
            Logger.CDMW_DEBUG_NOALERT(this.logger , WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger , DONE_UNLOCK);

            // Size of the snapshot, used to flush at the last handle; with no known handle the
            // loop does not run and the new observer gets no call at all.
            int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;
            for (Iterator<Map.Entry<Long , Integer>> it =
                    tmpSet.entrySet().iterator(); it.hasNext();) {
                // Returning while exiting leaves any gathered but unflushed events unsent.
                if (this.isExiting) return;

                Map.Entry<Long , Integer> entryHandles = it.next();
                long handle = entryHandles.getKey().longValue();
                // The disposed_generation_count stored when the handle was last reported alive,
                // compared below with the sample's own.
                int disposedGenerationCount = entryHandles.getValue().intValue();
                knownHandlesCounter++;

                Logger.CDMW_DEBUG_9(this.logger ,
                        "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
                        "knownHandle=", handle);

                // could be optimized, ie:  synchronize on handle by a look up:
                result = this.reader.read_instance(dataSeq ,
                        infoSeq ,
                        DDS.LENGTH_UNLIMITED.value ,
                        handle ,
                        DDS.ANY_SAMPLE_STATE.value ,
                        DDS.ANY_VIEW_STATE.value ,
                        DDS.ANY_INSTANCE_STATE.value);

                // read OK:
                if (result == DDS.RETCODE_OK.value) {
                    // Only the latest sample of the instance is used; older ones are logged and
                    // skipped.
                    if (dataSeq != null) {
                        if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
                            Logger.CDMW_DEBUG_9(this.logger ,
                                    THERE_ARE, dataSeq.value.length, SAMPLES_MATCH);
                            for (i = 0; i < dataSeq.value.length; i++) {
                                sample = dataSeq.value[i];
                                info = infoSeq.value[i];

                                // Historical samples are not supported; only rank 0 samples go on.
                                if (info.sample_rank != 0) {
                                    String MESSAGE = "A sample with handle "
                                            + handle
                                            + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                    Logger.CDMW_INFO_NOALERT(this.logger , MESSAGE);
                                } else {

                                    /*
                                     *  this could be second entry of samples in match on an id of a previous read and samples already processed,
                                     *  so continue processing is inconsistant because state/view_state could be wrong.
                                     *  =>we nootify other view wit c this state as the last state process.
                                     *
                                     */
                                    if ( (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                            && (!handles.add(Long.valueOf(handle)))) {
                                        Logger.CDMW_DEBUG_9(this.logger , "Second sample with handle ",
                                                Long.valueOf(handle),
                                                ", notify before check this second sample.");
                                        // A second NOT_READ sample of the same handle in one batch
                                        // would overwrite the first in the maps, so the existing
                                        // observers get the current batch first and the handle
                                        // starts the next one; handles only gets entries from
                                        // NOT_READ samples, as the && stops before add otherwise.
                                        this.notifyObserver(createdOthersObs , updatedOthersObs ,
                                                deletedOthersObs);
                                        createdOthersObs.clear();
                                        updatedOthersObs.clear();
                                        deletedOthersObs.clear();
                                        handles.clear();
                                        handles.add(Long.valueOf(handle));
                                    }

                                    // sample deleted
                                    if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                        // A disposed instance is a deletion for the existing
                                        // observers only; the new observer never knew it and gets
                                        // nothing for it.
                                        Logger.CDMW_DEBUG_9(this.logger , "A sample with handle ",
                                                handle,
                                                " is deleted: notify other observers.");
                                        deletedOthersObs.add(Long.valueOf(handle));
                                        // remove instance if it is alive:					                    
                                        this.knownHandles.remove(Long.valueOf(handle));
                                        // Removes the disposed samples this read_instance just
                                        // marked as read; a failure here is only logged and the
                                        // loop goes on.
                                        int retCodeTake = this.takeInstance(handle);
                                        if (retCodeTake == DDS.RETCODE_ERROR.value) {
                                            Logger.CDMW_DEBUG_9(this.logger ,
                                                    "Unable to take the sample with handle ",
                                                    Long.valueOf(handle));
                                        }
                                    }
                                    // sample updated ou created:
                                    else if (info.valid_data) { // sample alive
                                        // Every alive valid latest sample becomes a creation for
                                        // the new observer, read or not, as it has seen none of
                                        // them.
                                        createdNewObs.put(Long.valueOf(handle) , sample); // to new only
                                        dataNb++;

                                        // A READ sample was already reported to the existing
                                        // observers, so only NOT_READ samples give them an event.
                                        if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                        	
                                            // The deletion-and-creation below is only made when
                                            // CommonDefs.isOnlineHost() returns true; otherwise a
                                            // grown count gives a plain update.
                                            boolean isOnline = CommonDefs.isOnlineHost();
                                            // A NEW view with a higher count means the instance
                                            // was disposed and came back without the dispose being
                                            // seen. Snapshot count 2 and sample count 3 give 3 - 2
                                            // = 1 > 0, so on an online host the others get a
                                            // deletion and then a creation.
                                            if ( (info.view_state == DDS.NEW_VIEW_STATE.value)
                                                    && (info.disposed_generation_count - disposedGenerationCount > 0)
                                                    && isOnline) {
                                                String message = "Case isOnlineHost TRUE, we simulate delete and create. values: "
                                                        + "info.disposed_generation_count = "
                                                        + info.disposed_generation_count
                                                        + " disposedGenerationCount = "
                                                        + disposedGenerationCount;

                                                Logger.CDMW_DEBUG_NOALERT(this.logger , message);

                                                // log stats:
                                                Logger
                                                        .CDMW_DEBUG_1_NOALERT(
                                                                this.logger ,
                                                                "A sample with handle ",
                                                                Long.valueOf(handle),
                                                                " has been quickly deleted and created, "
                                                                        + "a dispose has been missed: simulate a deletion.");
                                                // The deletion is flushed with the current batch
                                                // before the creation is added, so the two events of
                                                // this handle reach the others in two calls and in
                                                // that order.
                                                deletedOthersObs.add(Long.valueOf(handle));
                                                this.notifyObserver(createdOthersObs , updatedOthersObs ,
                                                        deletedOthersObs);
                                                createdOthersObs.clear();
                                                updatedOthersObs.clear();
                                                deletedOthersObs.clear();
                                                handles.clear();
                                                handles.add(Long.valueOf(handle));
                                                
                                                Logger
                                                        .CDMW_DEBUG_9(
                                                                this.logger ,
                                                                "A sample with handle ",
                                                                Long.valueOf(handle),
                                                                " is created: synchronise new obs and notify other observers.");
                                                // The creation starts the new batch that handles was
                                                // just reset to.
                                                createdOthersObs.put(Long.valueOf(handle) , sample);
                                                // The stored count moves to the sample's count (3 in
                                                // the example), so the next comparison starts from
                                                // it.
                                                this.knownHandles.put(Long.valueOf(handle) ,
                                                        Integer.valueOf(info.disposed_generation_count));
                                            } else {
                                                String message = "Normal Case Values: isOnlineHost = "
                                                        + isOnline
                                                        + " info.disposed_generation_count = "
                                                        + info.disposed_generation_count
                                                        + " disposedGenerationCount = "
                                                        + disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(this.logger , message);

                                                Logger.CDMW_DEBUG_9(this.logger , "A sample with handle ",
                                                        Long.valueOf(handle),
                                                        " is updated: synchronise new obs and notify other observers.");
                                                // A plain update; the stored
                                                // disposed_generation_count is left as it was.
                                                updatedOthersObs.put(Long.valueOf(handle) , sample);
                                            }

                                        }
                                    } else {
                                        // An alive sample without valid data, such as one that
                                        // only carries a state change, gives nothing to any
                                        // observer.
                                        Logger.CDMW_INFO_NOALERT(this.logger ,
                                                "A sample with handle " + handle
                                                        + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                                    } ///if alive
                                }  ///if sample rank
                            }   //for                     
                        } //   if samples     
                    } // dataSeq != null   
                } // read success

                else {
                    // read fails: this is not an error because it can occured quickly when instance is deleted or modified ...
                    Logger.CDMW_DEBUG_NOALERT(this.logger , "A sample with handle " + handle
                            + " is unreadable.");
                }

                // The loan of this handle's read is returned before the next handle is read with
                // the same holders.
                if (null != dataSeq) {
                    if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
                        this.reader.return_loan(dataSeq , infoSeq);
                    }
                }

                //  each MAX_DATA_NUMBER notify to observers   
                if ( (MAX_DATA_NUMBER <= dataNb) || (knownHandlesSize == knownHandlesCounter)) {
                    // Flushes after 100 new-observer creations or at the last known handle: with
                    // 250 handles all alive, flushes happen after handles 100, 200 and 250. The
                    // existing observers are told first, then the new one.
                    this.notifyObserver(createdOthersObs , updatedOthersObs , deletedOthersObs);

                    // As in the full synchronisation, only one of the two observers is non-null; a
                    // topic observer gets a call here even when the creations are empty.
                    if (topicObserver != null) {
                        try {
                            topicObserver.onDataUpdate(createdNewObs , new TreeMap<Long , OldiMsgReferences>() ,
                                    new ArrayList<Long>());
                        } catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(this.logger , "An observer throws an exception: " + e);
                        }

                    } else if (instanceObserver != null) {
                        for (Iterator<Map.Entry<Long , OldiMsgReferences>> iter = createdNewObs
                                .entrySet().iterator(); iter.hasNext();) {
                            try {
                                Map.Entry<Long , OldiMsgReferences> entry = iter.next();
                                instanceObserver.onDataUpdate(DataUpdateEvent.CREATION , entry.getKey() ,
                                        entry.getValue());
                            } catch (Throwable e) {
                                Logger.CDMW_INFO_NOALERT(this.logger , "An observer throws an exception: " + e);
                            }
                        }
                    }

                    // Every collection restarts empty so the next flush holds only later handles.
                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear();
                    createdNewObs.clear();
                    dataNb = 0;
                }
            }
        } catch (DataReaderException e) {
            // In case the reader already has loaned samples:
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq , infoSeq);
            }
            throw e;
        } catch (Throwable e) {

            // In case the reader already has loaned samples:
            if (null != dataSeq) {
                if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
                    this.reader.return_loan(dataSeq , infoSeq);
                }
            }

            // Unexpected errors are wrapped with their cause, so addObserver's caller only sees
            // DataReaderException and the observer is not added.
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message , e);
            Logger.CDMW_WARN_NOALERT(this.logger , ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger , ex);
            throw ex;
        } finally {
            // readMutex is not held at this point, so only the thread id needs resetting.
            this.callBackTheadId = 0;
        }
    }

    /**
     * Returns the latest valid sample of one alive or no-writers instance, or null when closing,
     * when the handle is unknown, when there is no data or when the latest sample is not valid.
     * Reading marks samples as read, so any NOT_READ ones are queued in dataQueue, where the next
     * callback or synchronisation reports them to the observers.
     */
    @Override
    public OldiMsgReferences readInstance(Long handle) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger , "");
        Logger.CDMW_DEBUG_9(this.logger , "Try to read instance with handle ", handle);
        OldiMsgReferencesSeqHolder dataSeq = new OldiMsgReferencesSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        OldiMsgReferences latestSample = null;

        // The thread check is made before readMutex is taken, as a synchronisation on this
        // thread still holds it.
        if (Thread.currentThread().getId() == this.callBackTheadId) {
            // The calling thread is running a synchronisation or a data slice of this reader and
            // already holds readMutex, so taking it here would make the thread wait on itself.
            String ERROR =
                    "In callback: bad usage of a CofDataReader, "
                            + "can not call readInstance in a callback from this CofDataReader.";
            DataReaderException ex = new DataReaderException(ERROR);
            Logger.CDMW_WARN_NOALERT(this.logger , ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger , ex);
            throw ex;
        }

        // Only one thread can read at the same time:
        Logger.CDMW_DEBUG_NOALERT(this.logger , WAIT_LOCK);
        // Serialises this read with the callback's take and read and with the full
        // synchronisation.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger , DONE_LOCK);
        try {

            // Returning null here still releases readMutex in the finally block.
            if (this.isExiting) return null;

            Logger.CDMW_DEBUG_9(this.logger , "Read DDS instances: LENGTH_UNLIMITED, handle ",
                    handle, ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");
            // Disposed instances are left out, so a handle whose instance was disposed gives null
            // through NO_DATA.
            int result = this.reader.read_instance(dataSeq ,
                    infoSeq ,
                    DDS.LENGTH_UNLIMITED.value ,
                    handle ,
                    DDS.ANY_SAMPLE_STATE.value ,
                    DDS.ANY_VIEW_STATE.value ,
                    DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

            // read OK:
            if (result == DDS.RETCODE_OK.value) {
                if (dataSeq != null) {
                    if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
                        Logger.CDMW_DEBUG_9(this.logger ,
                                THERE_ARE, dataSeq.value.length, SAMPLES_MATCH);
                        OldiMsgReferences sample = null;
                        SampleInfo info = null;
                        for (int i = 0; i < dataSeq.value.length; i++) {
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            // Only a rank 0 sample, the latest of the instance, is used; there is
                            // at most one such sample per call.
                            if (info.sample_rank != 0) {
                                String MESSAGE = "A sample with handle "
                                        + handle
                                        + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger , MESSAGE);
                            } else {

                                // A new sample is available:
                                if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                    // Queued under dataQueueMutex, as processAliveData may be
                                    // draining the queue on a callback thread.
                                    this.dataQueueMutex.lock();
                                    try {
                                        // Valid samples are queued with their data for
                                        // processAliveData to report as creation or update.
                                        if (info.valid_data) {
                                            // Put the pair in the data queue:
                                            SampleData pair = new SampleData(info , sample);
                                            this.dataQueue.addLast(pair);
                                        }

                                        // Else may be disposed but not yet commited:
                                        else {

                                            // Put the pair in the data queue:
                                            SampleData pair = new SampleData(info , null);
                                            // Invalid samples are queued with null data;
                                            // processAliveData logs them and drops them.
                                            this.dataQueue.addLast(pair);
                                        }
                                    } finally {
                                        this.dataQueueMutex.unlock();
                                    }
                                }

                                // this sample is valid data (this is the latest sample)
                                if (info.valid_data) {
                                    // A sample already read is still returned; its READ state only
                                    // keeps it out of the queue.
                                    latestSample = sample;
                                }
                            }
                        }
                        // The loan is returned before the sample is given back.
                        if (dataSeq.value.length > 0) {
                            this.reader.return_loan(dataSeq , infoSeq);
                        }
                    }
                }
            }

            // invalid argurment:
            else if (result == DDS.RETCODE_BAD_PARAMETER.value) {

                // this state occurs when the instance handle is unknown
                // (the handle is not alive at the time of the call, or DDS has never known it):
                latestSample = null;
            }

            // read NO DATA:
            else if (result == DDS.RETCODE_NO_DATA.value) {

                // This reason can occur when the handle may be not inthe alive state or unknown. It is not alarming:
                // No data for this handle.
            }

            // a read exception occurs:
            else {
                // Any other code is thrown to the caller as a DataReaderException.
                String message = "An error has occured while reading: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger , e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger , e);
                throw e;
            }
        } catch (DataReaderException e) {
            // Already logged and built above, so rethrown as it is.
            throw e;
        } catch (Throwable e) {

            // In case the reader already has loaned samples:
            if (null != dataSeq) {
                if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
                    this.reader.return_loan(dataSeq , infoSeq);
                }
            }

            // Any other Throwable is wrapped with the handle and cause after any loan is returned.
            String message = "In read_instance with handle " + handle + ", unexpected exception caught: " + e;
            DataReaderException ex = new DataReaderException(message , e);
            Logger.CDMW_WARN_NOALERT(this.logger , ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger , ex);
            throw ex;
        } finally {
            Logger.CDMW_DEBUG_NOALERT(this.logger , WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger , DONE_UNLOCK);
        }
        // Reached on OK, BAD_PARAMETER and NO_DATA; the last two leave latestSample null.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger , "ReadInstance ok");
        return latestSample;
    }

    /**
     * Turns queued alive samples into events and notifies observers, updating knownHandles as it
     * goes. mutexLockNeeded is true for the shared dataQueue and false for the local queue built
     * by on_data_available_by_slice, which no other thread sees. The queue lock is released around
     * every notifyObserver call, so observers never run while it is held.
     */
    private void processAliveData(LinkedList<SampleData> aDataQueue , boolean mutexLockNeeded) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger , "");

        // Events gathered since the last flush; handles lists the handles already in this batch.
        Map<Long , OldiMsgReferences> created = new TreeMap<Long , OldiMsgReferences>();
        Map<Long , OldiMsgReferences> updated = new TreeMap<Long , OldiMsgReferences>();
        List<Long> deleted = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>();

        // Process alive data available: notify observers:
        if (mutexLockNeeded) {
            // The lock is held for the whole drain, apart from the flushes, so readInstance can't
            // add entries halfway through a sample.
            this.dataQueueMutex.lock();
        }
        try {
            // Stops at an empty queue or once closing; entries left in the shared queue when
            // closing are cleared by close.
            while (!aDataQueue.isEmpty() && !this.isExiting) {
                SampleData pair = aDataQueue.removeFirst();
                SampleInfo info = pair.info;
                OldiMsgReferences data = pair.data;
                // The handle is boxed once and used as map key and statistics key below.
                Long handle = info.instance_handle;

                if (info.sample_rank != 0) {
                    String MESSAGE = "A sample with handle "
                            + handle
                            + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger , MESSAGE);
                } else {
                    // Covers both invalid DDS samples and the null-data entries queued by
                    // readInstance.
                    if (!info.valid_data) {
                        String MESSAGE = "A sample with handle " + handle
                                + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                        Logger.CDMW_INFO_NOALERT(this.logger , MESSAGE);
                    } else {

                        // Statistics only: the first sight of a handle starts its read count at 1
                        // and its take count at 0.
                        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                            if (!this.readMap.containsKey(handle)) {
                                this.readMap.put(handle , Integer.valueOf(1));
                                this.takeMap.put(handle , Integer.valueOf(0));
                            } else {
                                int counter = this.readMap.get(handle).intValue();
                                this.readMap.put(handle , Integer.valueOf(++counter));
                            }
                            // log statistics:
                            String functionName = "read processAliveData";
                            this.logStat(functionName , handle.longValue() , info.source_timestamp);
                        }

                        /*
                         *  this could be second entry of samples in match on an id of a previous read and samples already processed,
                         *  so continue processing is inconsistant because state/view_state could be wrong.
                         *  =>we nootify other view with this state as the last state process.
                         *
                         */
                        if (!handles.add(handle)) {
                            // A second sample of a handle already in this batch would overwrite
                            // the first one's event, so the batch is flushed first, with the queue
                            // lock released during the observer calls.
                            if (mutexLockNeeded) {
                                this.dataQueueMutex.unlock();
                            }
                            try {
                                // After the flush the batch holds only this handle again.
                                this.notifyObserver(created , updated , deleted);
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

                        // Data must be updated:
                        if (info.view_state == DDS.NEW_VIEW_STATE.value) {

                            // the handle is known:
                            if (this.knownHandles.containsKey(handle)) {
                                // A NEW view is the first sample seen since the instance became
                                // alive, or alive again, for this reader.
                                Logger
                                        .CDMW_DEBUG_NOALERT(
                                                this.logger ,
                                                "For handle ",
                                                handle,
                                                ", NEW disposed_generation_count=",
                                                info.disposed_generation_count,
                                                ", OLD disposed_generation_count=",
                                                this.knownHandles.get(handle));

                                // The deletion-and-creation below is only made when
                                // CommonDefs.isOnlineHost() returns true.
                                boolean isOnline = CommonDefs.isOnlineHost();

                                // Stored count 0 and sample count 1 give 1 - 0 = 1 > 0: on an
                                // online host the instance was disposed and recreated unseen, so
                                // observers get a deletion then a creation. Equal counts, or a
                                // host that is not online, give an update.
                                if ((info.disposed_generation_count - (this.knownHandles.get(handle)).intValue() > 0)
                                        && isOnline) {
                                    String message =
                                            "Case isOnlineHost TRUE, we simulate delete and create. values: "
                                                    + "info.disposed_generation_count = "
                                                    + info.disposed_generation_count
                                                    + " this.knownHandles.get(handle) = "
                                                    + this.knownHandles.get(handle);

                                    Logger.CDMW_DEBUG_NOALERT(this.logger , message);

                                    // log stats:
                                    Logger
                                            .CDMW_DEBUG_1_NOALERT(
                                                    this.logger ,
                                                    "A sample with handle ",
                                                    handle,
                                                    " has been quickly deleted and created, "
                                                            + "a dispose has been missed: simulate a deletion.");
                                    // The handle leaves knownHandles before the flush, so it
                                    // counts as unknown until it is put back with the new count
                                    // below.
                                    deleted.add(handle);
                                    this.knownHandles.remove(handle);

                                    // The deletion is flushed before the creation is added, so
                                    // observers see the two events in two calls and in that order.
                                    if (mutexLockNeeded) {
                                        this.dataQueueMutex.unlock();
                                    }
                                    try {
                                        this.notifyObserver(created , updated , deleted);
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

                                    
                                    Logger.CDMW_DEBUG_9(this.logger , "The instance having ",
                                            handle,
                                            " as handle has been created.");
                                    // The creation starts a fresh batch, and the stored count
                                    // becomes the sample's own.
                                    created.put(handle , data);
                                    this.knownHandles.put(handle , Integer.valueOf(info.disposed_generation_count));
                                } else {
                                    String message = "Normal Case Values: isOnlineHost = " + isOnline
                                            + " info.disposed_generation_count = " + info.disposed_generation_count
                                            + " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
                                    Logger.CDMW_DEBUG_NOALERT(this.logger , message);

                                    Logger.CDMW_DEBUG_9(this.logger , "The instance having ", handle,
                                            " as handle has been updated.");
                                    // The stored count is not changed for a plain update.
                                    updated.put(handle , data);
                                }

                            }
                            else
                            // the handle is unknown:
                            {
                                Logger.CDMW_DEBUG_9(this.logger , "The instance having ", handle,
                                        " as handle has been created.");
                                // A NEW sample of an unknown handle is a creation, and the handle
                                // is now known with the sample's count.
                                created.put(handle , data);
                                this.knownHandles.put(handle , Integer.valueOf(info.disposed_generation_count));
                            }
                        }

                        // the sample has already been processed:
                        else {

                            // we assert that this key already exists:
                            if (this.knownHandles.containsKey(handle)) {
                                // A NOT_NEW sample of a known handle is a plain update.
                                Logger.CDMW_DEBUG_9(this.logger , "The instance having ", handle,
                                        " as handle has been updated.");
                                updated.put(handle , data);
                            }

                            // the handle is unknown: something has been missed (maybe losed samples):
                            else {
                                Logger
                                        .CDMW_DEBUG_NOALERT(
                                                this.logger ,
                                                "A sample with handle ",
                                                handle,
                                                " is NOT_NEW and UNKNOWN: "
                                                        + "simulate a creation.");
                                // A NOT_NEW sample of an unknown handle is reported as a creation,
                                // for example when on_all_data_disposed emptied knownHandles while
                                // the instance stayed alive.
                                created.put(handle , data);
                                this.knownHandles.put(handle , Integer.valueOf(info.disposed_generation_count));
                            }
                        }
                    }
                }
            }
        } finally {
            if (mutexLockNeeded) {
                this.dataQueueMutex.unlock();
            }
        }
        // The last batch goes out without the queue lock; nothing is sent when it is empty.
        this.notifyObserver(created , updated , deleted);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger , "");
    }

    /**
     * Called by DDS as topic listener, and by synchronize for an event raised before the listener
     * was set. Each observer gets onAllDataDisposed, then knownHandles and dataQueue are emptied,
     * so any sample seen later is reported as a creation.
     */
    public void on_all_data_disposed(Topic aTopic) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger , "");
        Logger.CDMW_INFO_NOALERT(this.logger , "All data disposed on this topic, start observers notification");
        //Clean maps (not processed alive data in queue)

        this.obsMutex.lock();
        // obsMutex is held for the whole method, so no synchronisation or data slice runs between
        // the notification and the clearing.
        try {
            // notify observer:
            for (Iterator<AbstractTopicObserver<OldiMsgReferences>> iter = this.topicObservers.iterator(); iter
                    .hasNext();) {
                // Each observer call has its own try, so one failing observer doesn't keep the
                // others from being told.
                AbstractTopicObserver<OldiMsgReferences> topicObserver = iter.next();
                try {
                    topicObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger , "An observer throws an exception:" + e);
                }
            }

            // Instance observers get one onAllDataDisposed call each, not one call per handle.
            for (Iterator<AbstractInstanceObserver<OldiMsgReferences>> iter = this.instanceObservers.iterator(); iter
                    .hasNext();) {
                AbstractInstanceObserver<OldiMsgReferences> instanceObserver = iter.next();
                try {
                    instanceObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger , "An observer throws an exception:" + e);
                }
            }
            // Emptied after the notification, so the observers' calls still run before the state
            // is reset.
            this.knownHandles.clear();
            this.dataQueueMutex.lock();
            try {
                this.dataQueue.clear();
            } finally {
                this.dataQueueMutex.unlock();
            }
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger , "");
    }

    /**
     * Only logged; the topic keeps being used.
     */
    public void on_inconsistent_topic(Topic aTopic , InconsistentTopicStatus status) {
        Logger.CDMW_INFO_NOALERT(this.logger , "on_inconsistent_topic call back was called by DDS on this topic !");
    }

    /**
     * DDS entry point for new data. It runs slices of up to 10 samples until a slice reports
     * nothing more or closing starts: with 23 unread alive samples, slices read 10, 10 and 3, and
     * the third, not full, ends the loop. With exactly 20, a third slice finds no data and ends
     * it.
     */
    public void on_data_available(DataReader the_reader) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger , "DDS notification: data changed on this topic.");
        boolean finished = false;
        // Holding obsMutex for every slice keeps addObserver from synchronising a new observer
        // halfway through this processing.
        this.obsMutex.lock();
        try {
            while ( (!finished) && (!this.isExiting)) {
                // the_reader is passed on, but the slice reads and takes through this.reader.
                finished = !this.on_data_available_by_slice(the_reader , 10);
            }
        } finally {
            this.obsMutex.unlock();
        }
    }  

    /**
     * Handles one slice: reports queued samples, takes up to sampleSize disposed samples and reads
     * up to sampleSize unread alive samples under readMutex, then reports deletions before alive
     * changes. Returns true when either call filled the slice, meaning more data may be waiting;
     * errors go to the error handlers and are not thrown to DDS.
     */
    public boolean on_data_available_by_slice(DataReader the_reader , int sampleSize) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger , "DDS notification: data changed on this topic.");
        // Stays false unless a full slice is seen, so the caller's loop ends by default.
        boolean result = false; // false if finished, true to continue processing
        // Marks this thread so that observers calling readInstance during this slice get an
        // exception instead of waiting on readMutex.
        this.callBackTheadId = Thread.currentThread().getId();

        OldiMsgReferencesSeqHolder dataSeqAlive = new OldiMsgReferencesSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = DDS.RETCODE_NO_DATA.value;
        OldiMsgReferencesSeqHolder dataSeqDeletions = new OldiMsgReferencesSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;

        try {        
            if (this.noObserverSet) {
                // Without observers nothing is read or taken; the samples stay in the reader and
                // are picked up by the next synchronizeFirstObserver.
                return result;
            }

            // Queued samples come from reads made before this event, so they are reported before
            // the newer ones read below.
            Logger.CDMW_DEBUG_9(this.logger , "DDS notification: data changed on this topic.");

            // process alive data in relation with a previous event:
            this.processAliveData(this.dataQueue , true);

            // Only one thread can read and take at the same time (because this.knownHandles is not thread safe).
            // But during this time, processAliveData can be called, it will add sample in the queue
            // and notify Observers:
            Logger.CDMW_DEBUG_NOALERT(this.logger , WAIT_LOCK);
            // The take and the read are made in one hold of readMutex, but the events are built
            // after it is released, so readInstance on other threads can go on meanwhile.
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger , DONE_LOCK);
            try {
                // The caller's loop also checks isExiting, so returning true here still ends it.
                if (this.isExiting) return true;
                
                // take deletions:
                Logger.CDMW_DEBUG_9(this.logger , "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
                // Taking removes the disposed samples, whatever their sample and view state, so
                // they are reported once and don't come back in later reads.
                resultDeletions = this.reader.take(dataSeqDeletions ,
                        infoSeqDeletions ,
                        sampleSize ,
                        DDS.ANY_SAMPLE_STATE.value ,
                        DDS.ANY_VIEW_STATE.value ,
                        DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                // read alive data:
                Logger.CDMW_DEBUG_9(this.logger , "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
                // Only NOT_READ samples are asked for; this read marks them read, so each reaches
                // the observers once through this path.
                resultAlive = this.reader.read(dataSeqAlive ,
                        infoSeqAlive ,
                        sampleSize ,
                        DDS.NOT_READ_SAMPLE_STATE.value ,
                        DDS.ANY_VIEW_STATE.value ,
                        DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
                
            } finally {
                Logger.CDMW_DEBUG_NOALERT(this.logger , WAIT_UNLOCK);
                this.readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(this.logger , DONE_UNLOCK);
            }

            // take OK:
            if (resultDeletions == DDS.RETCODE_OK.value) {
                // The collections are only built when the take returned samples.
                if (dataSeqDeletions != null) {
                    if ( (dataSeqDeletions.value != null) && (dataSeqDeletions.value.length > 0) ) {
                        Logger.CDMW_DEBUG_9(this.logger , THERE_ARE,
                                dataSeqDeletions.value.length, SAMPLES_MATCH, " (deletion)");

                        // Deletion batches carry empty creation and update maps.
                        Map<Long , OldiMsgReferences> created = new TreeMap<Long , OldiMsgReferences>();
                        Map<Long , OldiMsgReferences> updated = new TreeMap<Long , OldiMsgReferences>();
                        List<Long> deleted = new ArrayList<Long>();
                        // A full slice, such as 10 deletions with a sampleSize of 10, asks the
                        // caller for another slice.
                        result = ( result || (dataSeqDeletions.value.length >= sampleSize) );
                        for (int i = 0; i < dataSeqDeletions.value.length; i++) {
                            SampleInfo info = infoSeqDeletions.value[i];
                            Long handle = info.instance_handle;

                            // A take on a handle never counted before seeds the read counter at 0
                            // and the take counter at 1.
                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                if (!this.takeMap.containsKey(handle)) {
                                    this.readMap.put(handle , Integer.valueOf(0));
                                    this.takeMap.put(handle , Integer.valueOf(1));
                                } else {
                                    int counter = this.takeMap.get(handle).intValue();
                                    this.takeMap.put(handle , Integer.valueOf(++counter));
                                }
                                // log statistics:
                                String functionName = "take on_data_available_by_slice";
                                this.logStat(functionName , handle.longValue() , info.source_timestamp);
                            }

                            if (info.sample_rank != 0) {
                                String MESSAGE = "A sample with handle "
                                        + handle
                                        + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger , MESSAGE);
                            } else {
                                
                                // Only handles reported as alive give a deletion; the sample and
                                // view state only choose the log message.
                                if (this.knownHandles.containsKey(handle)) {
                                    Logger.CDMW_DEBUG_9(this.logger , "A sample with handle ",
                                            handle,
                                            " is deleted.");
                                    // The handle leaves knownHandles, so a later sample of it is
                                    // reported as a creation.
                                    deleted.add(handle);
                                    this.knownHandles.remove(handle);

                                    // because take allows NOT_NEW/NOT_READ sample (in case this sample was already processed when it was not deleted)
                                    if ( (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                            && (info.view_state == DDS.NOT_NEW_VIEW_STATE.value)) {
                                        // These state combinations are not errors: the take
                                        // accepts any state, and they only describe when the
                                        // instance was last read.
                                        Logger
                                                .CDMW_DEBUG_1_NOALERT(
                                                        this.logger ,
                                                        "The sample with handle ",
                                                        handle,
                                                        " has been deleted. This sample "
                                                                + "was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                                    } else if ( (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                            && (info.view_state == DDS.NEW_VIEW_STATE.value)) {
                                        Logger
                                                .CDMW_DEBUG_1_NOALERT(
                                                        this.logger ,
                                                        "The sample with handle ",
                                                        handle,
                                                        " has been deleted. This sample "
                                                                + "was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
                                    } else if ( (info.sample_state == DDS.READ_SAMPLE_STATE.value)
                                            && (info.view_state == DDS.NEW_VIEW_STATE.value)) {
                                        String MESSAGE = "The sample with handle " + handle
                                                + " has been deleted. This sample "
                                                + "was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                        Logger.CDMW_DEBUG_NOALERT(this.logger ,MESSAGE);
                                    } else {
                                        Logger
                                                .CDMW_DEBUG_1_NOALERT(
                                                        this.logger ,
                                                        "The sample with handle ",
                                                        handle,
                                                        " has been deleted. This sample "
                                                                + "was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                                    }
                                }
                                // unknown sample
                                else {
                                    // A disposed handle never reported as alive gives no event to
                                    // the observers.
                                    Logger
                                            .CDMW_INFO_NOALERT(
                                                    this.logger ,
                                                    "A sample is NOT_ALIVE and UNKNOWN "
                                                            + "(maybe quikly created and deleted)");
                                }
                            }
                        }

                        // notify observers:                        
                        this.notifyObserver(created , updated , deleted);

                        // return loan: 
                        if ((dataSeqDeletions.value.length > 0)) {
                            // The loan is returned after notification, so observers run while the
                            // taken samples are still on loan.
                            this.reader.return_loan(dataSeqDeletions , infoSeqDeletions);
                        }
                    }
                }
            }

            // read no data:
            else if (resultDeletions == DDS.RETCODE_NO_DATA.value) {
                // No data: nothing to do.
            }

            // a read exception occurs:
            else {
                // A failed take, other than NO_DATA, goes to the error handlers and processing of
                // the alive read still goes on.
                String message = "An exception has occured while reading: " + returnCodeToString(resultDeletions);
                Logger.CDMW_INFO_NOALERT(this.logger , message);
                // Error handlers are told instead of throwing, as the exception would otherwise
                // reach DDS's listener thread.
                this.notifyErrorhandler(message);
            }

            // read OK:
            if (resultAlive == DDS.RETCODE_OK.value) {
                if (dataSeqAlive != null) {
                    if ( (dataSeqAlive.value != null) && (dataSeqAlive.value.length > 0)) {
                        Logger.CDMW_DEBUG_9(this.logger , THERE_ARE,
                                dataSeqAlive.value.length,
                                SAMPLES_MATCH,
                                " (alive)");

                        // A local queue that no other thread sees, so processAliveData is called
                        // without dataQueueMutex.
                        LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
                        // Combined with the deletion result, so either full call asks for another
                        // slice.
                        result = ( result || (dataSeqAlive.value.length >= sampleSize) );                    
                        for (int i = 0; i < dataSeqAlive.value.length; i++) {
                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger , "Creation or update source_timestamp = "
                                        + infoSeqAlive.value[i].source_timestamp.sec + " (sec),"
                                        + infoSeqAlive.value[i].source_timestamp.nanosec
                                        + " (nanosec), reception_timestamp = "
                                        + infoSeqAlive.value[i].reception_timestamp.sec + " (sec), "
                                        + infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
                            }

                            // Insert valid or invalid data in the data queue for further processing:
                            SampleData pair = new SampleData(infoSeqAlive.value[i] , dataSeqAlive.value[i]);
                            // The pairs point into the loaned data, so they are processed before
                            // the loan is returned below.
                            aDataQueue.addLast(pair);
                        }

                        // process alive data available: notify observers:    
                        this.processAliveData(aDataQueue , false);

                        // return loan:
                        if (dataSeqAlive.value.length > 0) {
                            // The loan is given back only after processAliveData has used every
                            // pair.
                            this.reader.return_loan(dataSeqAlive , infoSeqAlive);
                        }
                    }
                }
            }

            // read no data:
            else if (resultAlive == DDS.RETCODE_NO_DATA.value) {
                // No data: nothing to do.
            }

            // a read exception occurs:
            else {
                // A failed read goes to the error handlers like a failed take.
                String message = "An exception has occured while reading: " + returnCodeToString(resultAlive);
                Logger.CDMW_INFO_NOALERT(this.logger , message);
                this.notifyErrorhandler(message);
            }

        } catch (Throwable e) {

            // In case the reader already has loaned samples:
            if (null != dataSeqDeletions) {
                // Any loan still held is returned before the error handlers are told, whatever
                // threw.
                if ((dataSeqDeletions.value != null) && (dataSeqDeletions.value.length > 0)) {
                    this.reader.return_loan(dataSeqDeletions , infoSeqDeletions);
                }
            }
            if (null != dataSeqAlive) {
                if ((dataSeqAlive.value != null) && (dataSeqAlive.value.length > 0)) {
                    this.reader.return_loan(dataSeqAlive , infoSeqAlive);
                }
            }

            // The Throwable is swallowed after reporting, so the caller's loop goes on with the
            // next slice.
            String message = UNEXPECTED_EXCEPTION + e;
            Logger.CDMW_INFO_NOALERT(this.logger , message);
            this.notifyErrorhandler(message);

        } finally {
            // Reset on every way out, including the early returns above.
            this.callBackTheadId = 0;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger , "on_data_available ok");
        return result;
    }

    /**
     * Stored in a HashSet, so adding the same handler twice keeps one entry.
     */
    public void addErrorHandler(ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger , "");
        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger , "Add an error handler in this CofDataReader.");
            this.errorHandlers.add(obs);
        } finally {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Removing a handler that was never added does nothing.
     */
    public void deleteErrorHandler(ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger , "");
        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger , "Remove an error handler of this CofDataReader.");
            this.errorHandlers.remove(obs);
        } finally {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Called by close, after which read errors are only logged.
     */
    public void deleteErrorHandlers() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger , "");
        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger , "Remove all error handlers of this CofDataReader.");
            this.errorHandlers.clear();
        } finally {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Calls onReadError on every handler with the topic name and the message; a handler that
     * throws is logged and the rest are still called.
     */
    private void notifyErrorhandler(String error) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger , "");
        this.errorHandlerMutex.lock();
        try {
            for (Iterator<ErrorHandler> iter = this.errorHandlers.iterator(); iter.hasNext();) {
                ErrorHandler errorHandler = iter.next();
                Logger.CDMW_DEBUG_9(this.logger , "Notify a errorHandler");
                try {
                    errorHandler.onReadError(this.topicName , error);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger , "An observer throws an exception:" + e);
                }
            }
        } finally {
            this.errorHandlerMutex.unlock();
        }
    }

    /**
     * Brings the observer up to date before it is put in the set, so the notifyObserver calls made
     * during a partial synchronisation reach only the existing observers. If synchronize throws,
     * the observer is not added and obsMutex is released.
     */
    public void addObserver(AbstractTopicObserver<OldiMsgReferences> obs) throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger , "");
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger , "Add an obs in this CofDataReader.");

            // A non-null topic observer with a null instance observer makes synchronize use the
            // batch form for all its calls.
            this.synchronize(obs , null);
            // noObserverSet is updated only after the add, so the synchronisation still saw the
            // state from before this observer.
            this.topicObservers.add(obs);
            this.updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Same steps as the topic form; the instance observer gets one call per handle during
     * synchronisation.
     */
    public void addObserver(AbstractInstanceObserver<OldiMsgReferences> obs) throws DataReaderException {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger , "");
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger , "Add an obs in this CofDataReader.");

            this.synchronize(null , obs);
            this.instanceObservers.add(obs);
            this.updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * When the last observer goes, noObserverSet becomes true: callbacks stop reading and the next
     * addObserver runs a full synchronisation. The DDS listeners stay installed.
     */
    public void deleteObserver(AbstractTopicObserver<OldiMsgReferences> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger , "");
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger , "Remove an obs of this CofDataReader.");
            // Removing an observer that isn't registered only recomputes the flag.
            this.topicObservers.remove(obs);
            this.updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    public void deleteObserver(AbstractInstanceObserver<OldiMsgReferences> obs) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger , "");
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger , "Remove an obs of this CofDataReader.");
            this.instanceObservers.remove(obs);
            this.updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Empties both sets under obsMutex; close calls it, so a running callback finishes before the
     * sets are cleared.
     */
    public void deleteObservers() {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger , "");
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger , "Remove all obs of this CofDataReader.");
            this.topicObservers.clear();
            this.instanceObservers.clear();
            this.updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Recomputed from both sets; every caller except the constructor holds obsMutex while calling
     * it.
     */
    private void updateNoObserverSet() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger , "");
        if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty()) {
            this.noObserverSet = true;
        } else {
            this.noObserverSet = false;
        }
    }

    /**
     * The instance limit read from the reader's QoS in the constructor; it is not read again.
     */
    public int getMaxInstancesNumber() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger , "");
        return this.maxInstancesNumber;
    }

    /**
     * Listener callbacks that the DDS interface requires; this class only logs them and changes no
     * state.
     */
    public void on_requested_deadline_missed(DataReader the_reader , RequestedDeadlineMissedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger , "on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    /**
     * Logged at info level, unlike the deadline callback, as an incompatible QoS keeps data from
     * arriving.
     */
    public void on_requested_incompatible_qos(DataReader the_reader , RequestedIncompatibleQosStatus status) {
        Logger.CDMW_INFO_NOALERT(this.logger , "on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    public void on_sample_rejected(DataReader the_reader , SampleRejectedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger , "on_sample_rejected call back was called by DDS on this topic !");
    }

    public void on_liveliness_changed(DataReader the_reader , LivelinessChangedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger , "on_liveliness_changed call back was called by DDS on this topic !");
    }

    public void on_subscription_matched(DataReader the_reader , SubscriptionMatchedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger , "on_subscription_matched call back was called by DDS on this topic !");
    }

    /**
     * Lost samples are only logged; observers are not told of them.
     */
    public void on_sample_lost(DataReader the_reader , SampleLostStatus status) {
        Logger.CDMW_INFO_NOALERT(this.logger , "on_sample_lost call back was called by DDS on this topic !");
    }

    /**
     * Prints one statistics line when PERFO_DEBUG_RDI is enabled: for topic "Foo", domain 3,
     * handle 42, one read and no take, it gives "CDR_read processAliveData Foo_3 42 1 0" followed
     * by the source seconds and nanoseconds.
     */
    private void logStat(String aFunctionName , long aHandle , Time_t aSrcTimestamp) {
        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            // The map values are printed as found; a handle never counted shows null.
            CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger , "CDR_" + aFunctionName + " " + this.topicName + "_"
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

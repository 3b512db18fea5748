/*
 * Turns the samples of a DDS reader of PlaybackStatusOrder into creation, update and deletion
 * events for two kinds of registered observers: topic observers get whole batches, and instance
 * observers get one call per instance handle. Listener callbacks take disposed instances and read
 * unread live samples slice by slice, and processAliveData and notifyObserver turn these into
 * events. knownHandles records, for each announced instance handle, the disposed_generation_count
 * seen at that time. Adding an observer first installs this object as topic and reader listener,
 * then replays the reader's current content to the newcomer. readInstance returns the latest value
 * of one instance and queues the unread samples it consumed, so callbacks still report them. Four
 * mutexes guard the reader calls, the observer sets, the error handlers and the queue, and close
 * comes last because it detaches the reader and topic.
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
import com.fourflight.ffl.RPD.RPDSubSystem.RPDA.PlaybackServerData.PlaybackStatusOrder;
import com.fourflight.ffl.RPD.RPDSubSystem.RPDA.PlaybackServerData.PlaybackStatusOrderDataReader;
import com.fourflight.ffl.RPD.RPDSubSystem.RPDA.PlaybackServerData.PlaybackStatusOrderSeqHolder;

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
 * Extending LocalObject and implementing both listener interfaces lets synchronize pass this very
 * object to set_listener on the reader and on the topic, so DDS calls back into the methods below.
 */
public class com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderCofDataReader
        extends LocalObject
        implements AbstractDataReader<PlaybackStatusOrder>, DataReaderListener, ExtTopicListener {
    private static final long serialVersionUID = -4996671092404493901L;

    /**
     * Created in the constructor under dataStoreName; every method logs through it, and its
     * enabled levels decide whether the PERFO_DEBUG counters and timestamp lines are produced at
     * all.
     */
    private Logger logger;

    /**
     * Set once by the constructor and cleared to null by close while readMutex is held; every
     * read, take and return_loan in this class goes through it.
     */
    private PlaybackStatusOrderDataReader reader;
    /**
     * Receives this object as listener in synchronize and is detached and set to null in close;
     * synchronize also polls its status for a pending all-data-disposed event.
     */
    private Topic topic;
    private String dataStoreName;
    private String topicName;
    /**
     * Used in two places only: appended to topicName to form dataStoreName, and printed after an
     * underscore in each logStat line.
     */
    private int domainId;

    /**
     * A sample and its info waiting for processAliveData; data is null when the sample had no
     * valid data.
     */
    class SampleData {
        /**
         * Carries the instance handle, sample_rank, valid_data, view_state and
         * disposed_generation_count that processAliveData uses to classify the sample.
         */
        SampleInfo info;
        PlaybackStatusOrder data;

        public SampleData(SampleInfo anInfo, PlaybackStatusOrder aData) {
            info = anInfo;
            data = aData;
        }
    }

    /**
     * Handle to the disposed_generation_count recorded when observers were told of the instance's
     * creation. Handles are added on creation and removed on deletion or when all data is
     * disposed.
     */
    private Map<Long, Integer> knownHandles;
    /**
     * Guarded by obsMutex. These are HashSets, so adding an observer that is already present runs
     * the whole synchronisation again but still keeps a single entry.
     */
    private Set<AbstractTopicObserver<PlaybackStatusOrder>> topicObservers;
    private Set<AbstractInstanceObserver<PlaybackStatusOrder>> instanceObservers;
    private Set<ErrorHandler> errorHandlers;
    /**
     * Cached emptiness of both observer sets. It is true from the constructor until the first
     * addObserver succeeds, and it picks the first-observer or not-first-observer synchronisation
     * path.
     */
    private boolean noObserverSet;

    /**
     * True once this object is the reader's DATA_AVAILABLE listener; synchronize sets it only
     * after set_listener returns OK, and close clears it.
     */
    private boolean ddsListenerSet;
    /**
     * Same rule as ddsListenerSet, but for the topic listener that also receives all-data-disposed
     * events.
     */
    private boolean topicListenerSet;

    /**
     * Samples found unread by readInstance, waiting for processAliveData; guarded by
     * dataQueueMutex.
     */
    private LinkedList<SampleData> dataQueue;
    /**
     * Serialises reader access between readInstance, close, the take and read pair of each
     * callback slice, the whole of synchronizeFirstObserver, and the knownHandles copy in
     * synchronizeNotFirstObserver.
     */
    private Mutex readMutex;
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";
    /**
     * Guards topicObservers and instanceObservers. addObserver, deleteObserver, deleteObservers,
     * on_all_data_disposed and on_data_available each hold it for their whole run, so no observer
     * joins or leaves during a notification pass.
     */
    private Mutex obsMutex;
    /**
     * Guards errorHandlers, including while notifyErrorhandler calls the handlers one by one.
     */
    private Mutex errorHandlerMutex;
    /**
     * Guards dataQueue only. processAliveData releases it around each observer notification so
     * that readInstance can keep queueing meanwhile.
     */
    private Mutex dataQueueMutex;
    /**
     * Id of the thread currently notifying observers, or 0 when none; readInstance throws if
     * called from it.
     */
    private long callBackTheadId;
    /**
     * Set by close and never cleared; loops and callbacks check it to stop early.
     */
    private boolean isExiting;
    /**
     * Read from the reader QoS once in the constructor and never refreshed; getMaxInstancesNumber
     * returns it.
     */
    private int maxInstancesNumber;

    /**
     * Set to zero seconds and zero nanoseconds in the constructor.
     */
    private Duration_t waitDuration;

    /**
     * Per-handle read and take counters, kept only while PERFO_DEBUG_RDI logging is enabled, for
     * logStat.
     */
    private Map<Long, Integer> readMap;
    private Map<Long, Integer> takeMap;

    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
    private static final String THERE_ARE = "There are ";
    private static final String SAMPLES_MATCH = " samples matching criteria.";

    /**
     * dataStoreName is topicName followed by domainId, e.g. "Orders" and 5 give "Orders5"; it also
     * names the logger. maxInstancesNumber is read once from the reader QoS here.
     */
    public com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderCofDataReader(Topic aTopic,
                                                                                                        PlaybackStatusOrderDataReader dcpsReader,
                                                                                                        int aDomainId,
                                                                                                        String aTopicName) {
        // The collections are created before updateNoObserverSet runs below, because that method
        // reads the two observer sets.
        knownHandles = new HashMap();
        topicObservers = new HashSet();
        instanceObservers = new HashSet();
        errorHandlers = new HashSet();
        dataQueue = new LinkedList();
        readMutex = new Mutex();
        obsMutex = new Mutex();
        errorHandlerMutex = new Mutex();
        dataQueueMutex = new Mutex();
        // Allocated here; both of its fields are zeroed a few lines below.
        waitDuration = new Duration_t();

        readMap = new HashMap<Long, Integer>();
        takeMap = new HashMap<Long, Integer>();

        domainId = aDomainId;
        topicName = aTopicName;
        reader = dcpsReader;
        topic = aTopic;
        isExiting = false;

        waitDuration.nanosec = 0;
        waitDuration.sec = 0;

        this.dataStoreName = (this.topicName + domainId);
        this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", this.dataStoreName);
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "Create a data reader with the dataStoreName " + this.dataStoreName);

        // Both observer sets are empty at this point, so this sets noObserverSet to true, and
        // callback slices do nothing until an observer is added.
        updateNoObserverSet();
        this.ddsListenerSet = false;
        this.topicListenerSet = false;
        this.callBackTheadId = 0L;

        // get_qos fills the holder in place; only resource_limits.max_instances is kept from the
        // returned QoS.
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        reader.get_qos(dataReaderQosHolder);
        maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

        readMap.clear();
        takeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Order matters: isExiting is set first so loops in callbacks and synchronisation stop at
     * their next check, observers and queued samples are dropped, and readMutex is then taken so
     * no read or take is running when the reader is detached and cleared.
     */
    public void close() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // close can be called while callbacks are running on DDS threads; the steps below let each
        // of them finish or stop before the reader is released.
        Logger.CDMW_DEBUG_NOALERT(this.logger, "Going to unregister the calnevel data reader as data reader listener and delete observers.");

        this.isExiting = true;

        // deleteObservers locks obsMutex, so it waits for a running on_data_available or
        // addObserver to finish. Because isExiting is already set, those loops stop at their next
        // check instead of running to completion.
        deleteObservers();
        deleteErrorHandlers();

        // Queued samples are dropped under their own lock, so a processAliveData that is draining
        // the queue sees it empty and stops.
        this.dataQueueMutex.lock();
        try {
            this.dataQueue.clear();
        } finally {
            this.dataQueueMutex.unlock();
        }

        Logger.CDMW_DEBUG_NOALERT(this.logger, "Waiting for this.readMutex.lock()");
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, "Done: this.readMutex.lock()");

        // A second close finds reader already null and skips this block, and it also skips the
        // topic block below once topic is null.
        if (this.reader != null) {
            if (this.ddsListenerSet) {
                // A failed unset is only logged; the flag is cleared regardless.
                int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "Error while unset CofDataReader as listener of DataReader: " + returnCodeToString(result));
                }
                this.ddsListenerSet = false;
            }
            // From here on, any code path that reaches the reader would meet null; readInstance
            // and the slices check isExiting under readMutex before using it.
            this.reader = null;
        }

        Logger.CDMW_DEBUG_NOALERT(this.logger, "Waiting for this.readMutex.unlock()");
        this.readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, "Done: this.readMutex.unlock()");

        // The performance counters are emptied after the reader is detached; they are only filled
        // while PERFO_DEBUG_RDI logging is enabled.
        this.readMap.clear();
        this.takeMap.clear();

        // The topic listener is detached after readMutex has been released, so this part does not
        // wait on readers.
        if (null != this.topic) {
            if (this.topicListenerSet) {
                int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "Error while unset CofDataReader as listener of Topic: " + returnCodeToString(result));
                }
                this.topicListenerSet = false;
            }
            this.topic = null;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Delivers one batch. Topic observers get the three collections in one call; each instance
     * observer gets creations, then updates, then deletions. An observer's exception is logged and
     * swallowed so the rest are still notified. Nothing is sent for an empty batch, and closing
     * stops delivery between observers.
     */
    private void notifyObserver(Map<Long, PlaybackStatusOrder> created, Map<Long, PlaybackStatusOrder> updated, List<Long> deleted) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // The isExiting test here, together with the one in each loop below, means a close that
        // starts mid-notification cuts the pass short, even between two observers.
        if (((created.size() > 0) || (updated.size() > 0) || (deleted.size() > 0)) &&
                (!this.isExiting)) {
            if (this.logger.isDebugEnabled()) {
                Logger.CDMW_DEBUG_9(this.logger, "Notify " +
                        created.size() + " created samples, " +
                        updated.size() + " updated samples and " +
                        deleted.size() + " deleted samples.");
            }
            // Within this class, callers reach this through addObserver or on_data_available,
            // which hold obsMutex.
            Iterator topicIter = this.topicObservers.iterator();
            // An exception from one topic observer is logged and the loop moves on to the next
            // observer, so that failure does not stop delivery to the rest.
            while ((topicIter.hasNext()) && (!this.isExiting)) {
                try {
                    AbstractTopicObserver<PlaybackStatusOrder> topicObserver =
                            (AbstractTopicObserver) topicIter.next();
                    topicObserver.onDataUpdate(created, updated, deleted);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                }
            }
            // Each instance observer receives all of its creation calls, then its update calls,
            // then its deletion calls, before the next instance observer is served; TreeMap
            // callers make the handles arrive in ascending order.
            Iterator instanceIter = this.instanceObservers.iterator();
            while ((instanceIter.hasNext()) && (!this.isExiting)) {
                AbstractInstanceObserver<PlaybackStatusOrder> instanceObserver =
                        (AbstractInstanceObserver) instanceIter.next();
                Iterator createdIter = created.entrySet().iterator();
                while ((createdIter.hasNext()) && (!this.isExiting)) {
                    try {
                        Map.Entry<Long, PlaybackStatusOrder> entry = (Map.Entry) createdIter.next();
                        // One try per entry means that an observer throwing on one handle still
                        // receives the remaining handles of the batch.
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                    }
                }
                Iterator updatedIter = updated.entrySet().iterator();
                while ((updatedIter.hasNext()) && (!this.isExiting)) {
                    try {
                        Map.Entry<Long, PlaybackStatusOrder> entry = (Map.Entry) updatedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                    }
                }
                Iterator deletedIter = deleted.iterator();
                while ((deletedIter.hasNext()) && (!this.isExiting)) {
                    try {
                        Long handle = (Long) deletedIter.next();
                        // Deletions carry no sample, so the value passed is null and only the
                        // handle identifies the instance.
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                    }
                }
            }
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Returns the topic name followed by the domain id, the same string that names the logger.
     */
    public String getInstanceIdentifier() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return this.dataStoreName;
    }

    /**
     * Maps DDS return codes to their names for log messages; codes outside 0 to 11 give UNKNOWN.
     */
    protected String returnCodeToString(int code) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code = " + code);

        // Every case assigns result, so the empty initial value is never returned.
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
     * Takes every sample of a disposed instance (instance state 2) so it leaves the reader.
     * Returns 1 when take_instance does not return OK, NO_DATA included, and 0 otherwise, also
     * when closing. Unexpected exceptions are rethrown as DataReaderException after the loan is
     * returned.
     */
    protected int takeInstance(long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // The default is replaced by the take_instance return code before it is read; only retCode
        // decides what the method returns.
        int result = DDS.RETCODE_NO_DATA.value;
        int retCode = DDS.RETCODE_OK.value;
        // During close nothing is taken and success is reported, so the caller's loop does not
        // treat the instance as a failed take.
        if (this.isExiting) {
            return retCode;
        }

        PlaybackStatusOrderSeqHolder dataSeq = new PlaybackStatusOrderSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        try {
            // The instance-state mask restricts the take to disposed samples. If the instance is
            // alive again by now, take_instance returns NO_DATA, which the branch below reports as
            // an error.
            result = this.reader.take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle,
                    DDS.ANY_SAMPLE_STATE.value,
                    DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
            // A failed take is only logged at INFO level and turned into the error code; the
            // caller decides whether to stop.
            if (result != DDS.RETCODE_OK.value) {
                String MESSAGE = "take_instance failed with code " + returnCodeToString(result) +
                        ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                retCode = DDS.RETCODE_ERROR.value;
            } else if ((dataSeq.value != null) &&
                    (dataSeq.value.length > 0)) {
                // The taken samples are never used; the loan is returned at once because taking
                // them only served to remove the instance from the reader.
                this.reader.return_loan(dataSeq, infoSeq);
            }
            return retCode;
        } catch (Throwable e) {
            // The loan is returned before rethrowing, so the reader does not keep lent buffers
            // after an exception.
            if ((dataSeq.value != null) &&
                    (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            String message = "Unexpected exception: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }
    }

    protected void synchronize(AbstractTopicObserver<PlaybackStatusOrder> topicObserver,
                               AbstractInstanceObserver<PlaybackStatusOrder> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // Holds the topic status bits read by get_status_changes; it is only used for the
        // all-data-disposed test below.
        int status = 0;

        // Each listener is installed at most once; only close clears the flags. A failure throws
        // before the flag is set, so the next addObserver tries again.
        if (!this.topicListenerSet) {
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as topic DDS listener");

            // The status is checked before the listener is installed, so an all-data-disposed
            // event that happened earlier is still delivered once, by the direct call below.
            status = this.topic.get_status_changes();
            // An all-data-disposed event is pending on the topic: notify observers before listening
            if ((DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value & status) != 0) {
                AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
                this.topic.get_all_data_disposed_topic_status(statusHolder);

                Logger.CDMW_DEBUG_9(this.logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);

                // addObserver holds obsMutex while this runs, and on_all_data_disposed locks
                // obsMutex itself. It is released around that call and taken again afterwards, so
                // the nested lock does not depend on Mutex being reentrant and the caller's final
                // unlock stays balanced.
                Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.unlock");
                this.obsMutex.unlock();
                Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.unlock");

                // The call goes through the same path a DDS callback would take, so current
                // observers are told and knownHandles and dataQueue are emptied before the new
                // observer is synchronised.
                on_all_data_disposed(this.topic);

                Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.lock");
                this.obsMutex.lock();
                Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.lock");
            }
            // The mask is the all-data-disposed bit tested above plus the same data-available mask
            // given to the reader listener below.
            int result = this.topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                // Throwing here leaves topicListenerSet false and the observer not added, because
                // addObserver adds the observer only after synchronize returns.
                throw e;
            }
            this.topicListenerSet = true;
        }

        if (!this.ddsListenerSet) {
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as DDS listener");
            // The reader listener covers data-available only; deletions are found by the take in
            // each slice, not by a separate status.
            int result = this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }
            this.ddsListenerSet = true;
        }

        // noObserverSet is read before the caller adds the new observer, so it tells whether
        // knownHandles must be built from scratch or already reflects what other observers were
        // told.
        if (this.noObserverSet) {
            synchronizeFirstObserver(topicObserver, instanceObserver);
        } else {
            synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }
        Logger.CDMW_DEBUG_9(this.logger, "New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "New observer synchronisation ok");
    }

    protected void synchronizeFirstObserver(AbstractTopicObserver<PlaybackStatusOrder> topicObserver,
                                            AbstractInstanceObserver<PlaybackStatusOrder> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // Fixed batch threshold for creations sent to the new observer during the scan; see the
        // flush below.
        int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        long sHandle = 0L;
        boolean continueLoop = true;
        boolean nextSampleAvailable = true;
        PlaybackStatusOrder sample = null;
        SampleInfo info = null;

        int result = DDS.RETCODE_OK.value;
        int i = 0;
        // Each read asks for every matching sample at once, so in practice a pass is one slice.
        int sampleSize = DDS.LENGTH_UNLIMITED.value;
        // TreeMaps keyed by handle keep at most one sample per instance, the last one put, and
        // hand them to observers in ascending handle order.
        Map<Long, PlaybackStatusOrder> createdNewObs = new TreeMap();
        Map<Long, PlaybackStatusOrder> updatedNewObs = new TreeMap();
        List<Long> deletedNewObs = new ArrayList();
        // Remembers alive instances whose sample had no valid data; seeing one of them a second
        // time means the read is repeating itself.
        Set<Long> invalidHandles = new HashSet();
        PlaybackStatusOrderSeqHolder dataSeq = new PlaybackStatusOrderSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        Logger.CDMW_DEBUG_NOALERT(this.logger, "Waiting for this.readMutex.lock()");
        // readMutex is held for the whole initial read, so close and readInstance wait until
        // synchronisation ends.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, "Done: this.readMutex.lock()");

        try {
            // knownHandles is rebuilt from the reader's content because no observer has been told
            // anything yet.
            this.knownHandles.clear();
            // Queued readInstance samples are dropped because the full read below returns those
            // samples too, so they would otherwise be announced twice.
            this.dataQueueMutex.lock();
            try {
                this.dataQueue.clear();
            } finally {
                this.dataQueueMutex.unlock();
            }
            // While this thread notifies, readInstance refuses calls from it; the finally block
            // resets the id to 0.
            this.callBackTheadId = Thread.currentThread().getId();

            Logger.CDMW_DEBUG_NOALERT(this.logger, "com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderCofDataReader synchronize a new observer (when there is no observer set).");
            // read never removes samples, so a later pass can return handles already recorded.
            // Meeting a handle already in knownHandles ends the loop after the current slice;
            // NO_DATA ends it as well.
            while ((nextSampleAvailable) && (continueLoop)) {
                Logger.CDMW_DEBUG_9(this.logger, new Object[]{"Read samples(", Integer.valueOf(sampleSize), "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."});

                // Returning here still runs the finally block, so callBackTheadId is reset and
                // readMutex released; nothing gathered so far is sent.
                if (this.isExiting) {
                    return;
                }
                // E.g. three alive instances with one valid sample each: the first pass records
                // three creations and marks the samples read; the second pass meets the first
                // handle again, stops the loop, and adds no update because the sample is already
                // read.
                result = this.reader.read(dataSeq, infoSeq, sampleSize, DDS.ANY_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);

                if (result == DDS.RETCODE_OK.value) {
                    // An OK result with an empty sequence changes no flag, so the loop runs again
                    // and ends on a later known handle, repeated invalid data or NO_DATA.
                    if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                        Logger.CDMW_DEBUG_9(this.logger, new Object[]{"There are ", Integer.valueOf(dataSeq.value.length), " samples matching criteria."});

                        for (i = 0; i < dataSeq.value.length; i++) {
                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger, "Creation or update " +
                                        "source_timestamp = " + infoSeq.value[i].source_timestamp.sec + " (sec)," + infoSeq.value[i].source_timestamp.nanosec +
                                        " (nanosec), reception_timestamp = " + infoSeq.value[i].reception_timestamp.sec + " (sec), " + infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
                            }

                            // The handle, data and info are taken from the same index, because the
                            // data and info sequences are parallel.
                            sHandle = infoSeq.value[i].instance_handle;
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];
                            // Only samples with rank 0 are handled; any sample with a higher rank
                            // is logged and skipped.
                            if (0 == info.sample_rank) {
                                // Alive and no-writers instances are both treated as present; only
                                // disposed instances go to the take branch.
                                if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    if (info.valid_data) {
                                        // put returns null only the first time a handle is met,
                                        // which makes this sample a creation. The stored value is
                                        // the disposed_generation_count later compared in
                                        // processAliveData.
                                        if (null == this.knownHandles.put(Long.valueOf(sHandle),
                                                Integer.valueOf(info.disposed_generation_count))) {
                                            Logger.CDMW_DEBUG_NOALERT(this.logger, new Object[]{"Sample with handle ", Long.valueOf(sHandle), " has its disposed_generation_count attribute equals to ", Integer.valueOf(info.disposed_generation_count)});
                                            Logger.CDMW_DEBUG_9(this.logger, new Object[]{"Sample with handle ", Long.valueOf(sHandle), " is alive: notify new obs about creation."});

                                            // The read and take counters are maintained only while
                                            // PERFO_DEBUG_RDI is enabled, and only for logStat.
                                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                if (!readMap.containsKey(sHandle)) {
                                                    readMap.put(sHandle, 1);
                                                    takeMap.put(sHandle, 0);
                                                } else {
                                                    int counter = readMap.get(sHandle);
                                                    readMap.put(sHandle, ++counter);
                                                }

                                                String functionName = "read synchronizeFirstObserver";
                                                logStat(functionName, sHandle, info.source_timestamp);
                                            }

                                            // Creations are announced only to the new observer;
                                            // there are no other observers yet, since this path
                                            // runs only when the sets are empty.
                                            createdNewObs.put(Long.valueOf(sHandle), sample);
                                            // dataNb counts only creations, so updates and
                                            // deletions never trigger the batch flush below.
                                            dataNb++;
                                        } else {
                                            // A known handle whose sample is still unread
                                            // (sample_state 2) was written again after it was
                                            // recorded, so it is also reported as an update.
                                            continueLoop = false;
                                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                                Logger.CDMW_DEBUG_9(this.logger, new Object[]{"Sample with handle ", Long.valueOf(sHandle), " is alive: notify new obs about update."});

                                                if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                    if (!readMap.containsKey(sHandle)) {
                                                        readMap.put(sHandle, 1);
                                                        takeMap.put(sHandle, 0);
                                                    } else {
                                                        int counter = readMap.get(sHandle);
                                                        readMap.put(sHandle, ++counter);
                                                    }

                                                    String functionName = "read synchronizeFirstObserver";
                                                    logStat(functionName, sHandle, info.source_timestamp);
                                                }

                                                // updatedNewObs keeps the latest unread sample per
                                                // handle; it is sent only after the loop, once all
                                                // creations have been delivered.
                                                updatedNewObs.put(Long.valueOf(sHandle), sample);
                                            }
                                        }
                                    } else if (!invalidHandles.add(Long.valueOf(sHandle))) {
                                        // An alive instance without valid data met again: the
                                        // next read returns the same samples, so the loop ends.
                                        continueLoop = false;
                                    }
                                } else {
                                    Logger.CDMW_DEBUG_9(this.logger, new Object[]{"Sample with handle ", Long.valueOf(sHandle), " is deleted. Take it to clean topic for next read."});

                                    // Taking a disposed instance removes its samples, so later
                                    // reads no longer return it. A failed take (code 1) stops the
                                    // loop; a deletion is reported whenever the handle had been
                                    // recorded as alive.
                                    int retCodeTake = takeInstance(sHandle);
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        continueLoop = false;
                                    }
                                    // remove returns non-null only when the handle had been
                                    // recorded as alive earlier in this scan, and only such
                                    // handles are reported as deleted.
                                    if (null != this.knownHandles.remove(Long.valueOf(sHandle))) {
                                        deletedNewObs.add(Long.valueOf(sHandle));
                                    }
                                }
                            } else {
                                // The sample is skipped, and nothing is recorded in knownHandles
                                // or invalidHandles for it.
                                String MESSAGE = "A sample with handle " + sHandle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                            }
                        }
                        // Loaned sequences go back to the reader after each slice, before the
                        // holders are used by the next read.
                        if (dataSeq.value.length > 0) {
                            this.reader.return_loan(dataSeq, infoSeq);
                        }

                        // Creations reach the new observer in batches once at least 100 have
                        // gathered (the value of MAX_DATA_NUMBER). Each read returns every
                        // matching sample, so with all samples valid 230 creations arrive
                        // together after the first read.
                        if (MAX_DATA_NUMBER <= dataNb) {
                            if (topicObserver != null) {
                                try {
                                    // The caller passes fresh empty collections for updates and
                                    // deletions, while createdNewObs itself is cleared right after
                                    // the call.
                                    topicObserver.onDataUpdate(createdNewObs, new TreeMap(), new ArrayList());
                                } catch (Throwable e) {
                                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                                }
                            } else if (instanceObserver != null) {
                                for (Map.Entry<Long, PlaybackStatusOrder> entry : createdNewObs.entrySet()) {
                                    try {
                                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                                    } catch (Throwable e) {
                                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                                    }
                                }
                            }
                            createdNewObs.clear();
                            // The counter restarts with the emptied map, so the next flush again
                            // needs 100 new creations.
                            dataNb = 0;
                        }
                    }
                } else if (result == DDS.RETCODE_NO_DATA.value) {
                    Logger.CDMW_DEBUG_9(this.logger, "There is no sample matching criteria.");
                    nextSampleAvailable = false;
                } else {
                    // Any other return code aborts synchronisation; the exception reaches
                    // addObserver, which then does not add the observer.
                    String message = "An exception has occured while reading: " + returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                    throw e;
                }
            }
            // Creations are delivered before updates and deletions so the observer knows each
            // instance before it sees it change or go away. A topic observer gets two calls, the
            // first with empty update and delete collections.
            if (topicObserver != null) {
                try {
                    topicObserver.onDataUpdate(createdNewObs, new TreeMap(), new ArrayList());
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                }
                try {
                    topicObserver.onDataUpdate(new TreeMap(), updatedNewObs, deletedNewObs);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            } else if (instanceObserver != null) {
                for (Map.Entry<Long, PlaybackStatusOrder> entry : createdNewObs.entrySet()) {
                    try {
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                    }
                }

                for (Map.Entry<Long, PlaybackStatusOrder> entry : updatedNewObs.entrySet()) {
                    try {
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                    }
                }

                for (Long dHandle : deletedNewObs) {
                    try {
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                    }
                }
            }
        } catch (DataReaderException e) {
            if ((dataSeq != null) &&
                    (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (Throwable e) {
            if ((dataSeq != null) &&
                    (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            String message = "Unexpected exception: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        } finally {
            // The finally block resets the thread id and releases readMutex on every exit,
            // including the early return during close.
            this.callBackTheadId = 0L;
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Waiting for this.readMutex.unlock()");
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Done: this.readMutex.unlock()");
        }
    }

    protected void synchronizeNotFirstObserver(AbstractTopicObserver<PlaybackStatusOrder> topicObserver,
                                               AbstractInstanceObserver<PlaybackStatusOrder> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // Threshold for flushing gathered creations to the new observer, checked once after each
        // known handle has been processed.
        int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        PlaybackStatusOrder sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_NO_DATA.value;
        int i = 0;
        Map<Long, PlaybackStatusOrder> createdNewObs = new TreeMap();
        // Changes found while replaying known handles are collected separately for the existing
        // observers, so those observers are told about them too.
        Map<Long, PlaybackStatusOrder> createdOthersObs = new TreeMap();
        Map<Long, PlaybackStatusOrder> updatedOthersObs = new TreeMap();
        List<Long> deletedOthersObs = new ArrayList();
        // Handles already seen in the batch being gathered for the other observers; a repeat
        // triggers an early flush.
        Set<Long> handles = new TreeSet();

        // Samples queued by readInstance are delivered to the existing observers first, so
        // knownHandles reflects them before it is copied.
        processAliveData(this.dataQueue, true);

        // The thread id is set only after processAliveData, so that part does not count as a
        // callback for readInstance.
        this.callBackTheadId = Thread.currentThread().getId();
        PlaybackStatusOrderSeqHolder dataSeq = new PlaybackStatusOrderSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderCofDataReader synchronize a new observer (when there is at least one other observer set).");

            Logger.CDMW_DEBUG_NOALERT(this.logger, "Waiting for this.readMutex.lock()");
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Done: this.readMutex.lock()");

            // A copy is iterated because the loop removes disposed handles from knownHandles;
            // iterating the live HashMap while removing from it would fail with a
            // ConcurrentModificationException.
            Map<Long, Integer> tmpSet = new HashMap();
            tmpSet.putAll(this.knownHandles);
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Waiting for this.readMutex.unlock()");
            // The lock covers only the copy; the per-handle reads below run without readMutex.
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Done: this.readMutex.unlock()");

            // The size of the copy is the target for the final flush, which happens after the last
            // entry.
            int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;
            for (Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {
                // An early return skips the remaining handles and sends nothing gathered so far;
                // the finally block still resets callBackTheadId.
                if (isExiting) {
                    return;
                }

                long handle = entryHandles.getKey().longValue();
                // The count stored when the instance was announced to the existing observers,
                // compared below with each new-view sample.
                int disposedGenerationCount = entryHandles.getValue().intValue();
                knownHandlesCounter++;
                Logger.CDMW_DEBUG_9(this.logger, new Object[]{"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.", "knownHandle=", Long.valueOf(handle)});

                // Every sample of the known instance is read whatever its state, so the new
                // observer receives the current value even if it was already read. -1 is the
                // unlimited length, as the log line above calls it.
                result = this.reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle,
                        DDS.ANY_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value,
                        DDS.ANY_INSTANCE_STATE.value);

                // An error code for one handle is only logged below, and the loop moves on to the
                // next known handle.
                if (result == DDS.RETCODE_OK.value) {
                    if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                        Logger.CDMW_DEBUG_9(this.logger, new Object[]{"There are ", Integer.valueOf(dataSeq.value.length), " samples matching criteria."});

                        for (i = 0; i < dataSeq.value.length; i++) {
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];
                            if (info.sample_rank != 0) {
                                String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                            } else {
                                // A second unread sample for the same handle in one batch would
                                // overwrite the first in the handle-keyed maps, so what was
                                // gathered so far is flushed first.
                                if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) && (!handles.add(Long.valueOf(handle)))) {
                                    Logger.CDMW_DEBUG_9(this.logger, new Object[]{"Second sample with handle ", Long.valueOf(handle), ", notify before check this second sample."});

                                    notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                    createdOthersObs.clear();
                                    updatedOthersObs.clear();
                                    deletedOthersObs.clear();

                                    handles.clear();
                                    handles.add(Long.valueOf(handle));
                                }
                                // A disposed instance is reported to the other observers as
                                // deleted and taken from the reader; the new observer is never
                                // told about it.
                                if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    Logger.CDMW_DEBUG_9(this.logger, new Object[]{"A sample with handle ", Long.valueOf(handle), " is deleted: notify other observers."});

                                    // The deletion is queued for the existing observers and the
                                    // handle forgotten at once, so later checks no longer treat it
                                    // as known.
                                    deletedOthersObs.add(Long.valueOf(handle));
                                    this.knownHandles.remove(Long.valueOf(handle));

                                    // A failed take is only logged; the instance has already been
                                    // reported as deleted.
                                    int retCodeTake = takeInstance(handle);
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        Logger.CDMW_DEBUG_9(this.logger, new Object[]{"Unable to take the sample with handle ", Long.valueOf(handle)});
                                    }
                                } else if (info.valid_data) {
                                    // Every valid sample counts for the new observer, read or
                                    // unread. Because the map is keyed by handle, the last valid
                                    // sample of an instance is the one delivered.
                                    createdNewObs.put(Long.valueOf(handle), sample);
                                    dataNb++;

                                    // Samples the existing observers already saw are in the read
                                    // state, so only unread ones produce a change for them.
                                    if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                        // The answer from CommonDefs.isOnlineHost decides whether
                                        // a jump in disposed_generation_count is treated as a
                                        // missed dispose.
                                        boolean isOnline = CommonDefs.isOnlineHost();
                                        // A new view with a disposed_generation_count above the
                                        // stored one, on an online host, means the instance was
                                        // disposed and created again in between. E.g. stored 3 and
                                        // sample 4: 4 - 3 = 1 > 0, so the others get a deletion
                                        // flushed before a fresh creation.
                                        if ((info.view_state == DDS.NEW_VIEW_STATE.value) &&
                                                (info.disposed_generation_count - disposedGenerationCount > 0) && (isOnline)) {
                                            String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " +
                                                    info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;
                                            Logger.CDMW_DEBUG_NOALERT(this.logger, message);

                                            Logger.CDMW_DEBUG_1_NOALERT(this.logger, new Object[]{"A sample with handle ", Long.valueOf(handle), " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});

                                            deletedOthersObs.add(Long.valueOf(handle));
                                            // The deletion has to reach the existing observers in
                                            // its own batch before the new creation, since both
                                            // events use the same handle key.
                                            notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

                                            createdOthersObs.clear();
                                            updatedOthersObs.clear();
                                            deletedOthersObs.clear();

                                            handles.clear();
                                            handles.add(Long.valueOf(handle));

                                            Logger.CDMW_DEBUG_9(this.logger, new Object[]{"A sample with handle ", Long.valueOf(handle), " is created: synchronise new obs and notify other observers."});

                                            createdOthersObs.put(Long.valueOf(handle), sample);
                                            // The new count is stored, so a later sample with the
                                            // same count is handled as a plain update.
                                            this.knownHandles.put(Long.valueOf(handle), Integer.valueOf(info.disposed_generation_count));
                                        } else {
                                            String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " +
                                                    info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;
                                            Logger.CDMW_DEBUG_NOALERT(this.logger, message);

                                            Logger.CDMW_DEBUG_9(this.logger, new Object[]{"A sample with handle ", Long.valueOf(handle), " is updated: synchronise new obs and notify other observers."});

                                            // Plain updates are queued for the existing observers
                                            // only; the new observer already has the value in
                                            // createdNewObs.
                                            updatedOthersObs.put(Long.valueOf(handle), sample);
                                        }
                                    }
                                } else {
                                    // Samples without valid data give the new observer nothing and
                                    // the other observers nothing.
                                    Logger.CDMW_INFO_NOALERT(this.logger, "A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                                }
                            }
                        }
                    }
                } else {
                    Logger.CDMW_DEBUG_NOALERT(this.logger, "A sample with handle " + handle + " is unreadable.");
                }
                // The loan is returned after each handle, before the holders are reused by the
                // next read_instance.
                if ((dataSeq != null) && (dataSeq.value != null) &&
                        (dataSeq.value.length > 0)) {
                    this.reader.return_loan(dataSeq, infoSeq);
                }

                // Flushes once 100 creations have gathered or after the last known handle, other
                // observers before the new one. With an empty knownHandles the loop never runs and
                // the new observer receives nothing.
                if ((MAX_DATA_NUMBER <= dataNb) || (knownHandlesSize == knownHandlesCounter)) {
                    // Existing observers are notified before the new one, and the new observer is
                    // not yet in the sets, so notifyObserver never reaches it.
                    notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

                    if (topicObserver != null) {
                        try {
                            topicObserver.onDataUpdate(createdNewObs, new TreeMap(), new ArrayList());
                        } catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                        }
                    } else if (instanceObserver != null) {
                        for (Map.Entry<Long, PlaybackStatusOrder> entry : createdNewObs.entrySet()) {
                            try {
                                instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                            } catch (Throwable e) {
                                Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                            }
                        }
                    }

                    // All gathered collections and the counter are reset after the flush, so each
                    // batch holds only what followed the previous one.
                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear();
                    createdNewObs.clear();
                    dataNb = 0;
                }
            }
        } catch (DataReaderException e) {
            // The loan held for the current handle, if any, goes back to the reader before the
            // exception leaves.
            if ((dataSeq != null) && (dataSeq.value != null) &&
                    (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (Throwable e) {
            if ((dataSeq != null) && (dataSeq.value != null) &&
                    (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            String message = "Unexpected exception: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        } finally {
            // Only the thread id is restored here; readMutex was already released right after the
            // copy.
            this.callBackTheadId = 0L;
        }
    }

    /**
     * Returns the last valid sample of the instance in read order, or null when closing, when the
     * handle is rejected (BAD_PARAMETER) or when there is no data (NO_DATA). Other return codes
     * throw DataReaderException. Must not be called from an observer callback of this reader.
     */
    @Override
    public PlaybackStatusOrder readInstance(Long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_DEBUG_9(this.logger, new Object[]{"Try to read instance with handle ", handle});
        PlaybackStatusOrderSeqHolder dataSeq = new PlaybackStatusOrderSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        // Stays null unless a valid rank-0 sample is found, which gives the null result for
        // instances that hold only invalid data.
        PlaybackStatusOrder latestSample = null;

        // callBackTheadId holds the id of the thread currently notifying observers.
        if (Thread.currentThread().getId() == this.callBackTheadId) {
            DataReaderException ex = new DataReaderException("In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.");

            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(this.logger, "Waiting for this.readMutex.lock()");
        // Taken only after the callback check, so a call from a callback thread fails at once
        // instead of waiting on the lock.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, "Done: this.readMutex.lock()");
        try {
            // The check runs under readMutex, which close holds while clearing reader, so the
            // reader is not null after this test.
            if (this.isExiting) {
                return null;
            }
            Logger.CDMW_DEBUG_9(this.logger, new Object[]{"Read DDS instances: LENGTH_UNLIMITED, handle ", handle, ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"});

            // Instance mask 5 covers alive and no-writers instances, as the log line above states;
            // disposed instances are left out.
            int result = this.reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle.longValue(),
                    DDS.ANY_SAMPLE_STATE.value,
                    DDS.ANY_VIEW_STATE.value,
                    DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
            if (result == DDS.RETCODE_OK.value) {
                if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(this.logger, new Object[]{"There are ", Integer.valueOf(dataSeq.value.length), " samples matching criteria."});

                    PlaybackStatusOrder sample = null;
                    SampleInfo info = null;
                    // E.g. a read valid sample A followed by an unread valid sample B returns B
                    // and queues B; an unread sample without valid data is queued but does not
                    // change latestSample.
                    for (int i = 0; i < dataSeq.value.length; i++) {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];
                        if (info.sample_rank == 0) {
                            // Reading here marks these samples as read, and
                            // on_data_available_by_slice reads only unread samples. Queueing the
                            // unread ones lets processAliveData still deliver them to observers.
                            // Samples without valid data are queued with null data and dropped
                            // there.
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                this.dataQueueMutex.lock();
                                try {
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
                            if (info.valid_data) {
                                latestSample = sample;
                            }
                        } else {
                            String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                        }
                    }
                    if (dataSeq.value.length > 0) {
                        this.reader.return_loan(dataSeq, infoSeq);
                    }
                }
            } else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
                latestSample = null;
            } else if (result != DDS.RETCODE_NO_DATA.value) {
                String message = "An error has occured while reading: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }
        } catch (DataReaderException e) {
            throw e;
        } catch (Throwable e) {
            // The loan is given back only if the failure came after read_instance had filled the
            // sequence.
            if ((dataSeq != null) &&
                    (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            String message = "In read_instance with handle " + handle + ", unexpected exception caught: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        } finally {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Waiting for this.readMutex.unlock()");
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Done: this.readMutex.unlock()");
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "ReadInstance ok");
        return latestSample;
    }

    /**
     * Drains aDataQueue in order and turns each sample into a creation, an update or a simulated
     * deletion followed by a creation, keeping knownHandles in step. mutexLockNeeded is true for
     * the shared dataQueue and false for a list owned by the caller. Ranked or invalid samples are
     * dropped with a log line.
     */
    private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // The three collections form one batch; a batch is flushed whenever a handle repeats or a
        // missed dispose is found, and once more at the end.
        Map<Long, PlaybackStatusOrder> created = new TreeMap();
        Map<Long, PlaybackStatusOrder> updated = new TreeMap();
        List<Long> deleted = new ArrayList();
        Set<Long> handles = new TreeSet();

        if (mutexLockNeeded) {
            this.dataQueueMutex.lock();
        }
        try {
            // Samples are taken off the front, so they are handled in the order they were queued;
            // closing stops the drain and leaves the rest.
            while ((!aDataQueue.isEmpty()) && (!this.isExiting)) {
                SampleData pair = aDataQueue.removeFirst();
                SampleInfo info = pair.info;
                PlaybackStatusOrder data = pair.data;

                // The handle comes from the info, because queued data can be null.
                Long handle = Long.valueOf(info.instance_handle);
                if (info.sample_rank != 0) {
                    String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                } else if (!info.valid_data) {
                    String MESSAGE = "A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                } else {
                    // Each valid sample counts as a read in the performance counters, whether it
                    // came from the shared queue or from a callback slice.
                    if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                        if (!readMap.containsKey(handle)) {
                            readMap.put(handle, 1);
                            takeMap.put(handle, 0);
                        } else {
                            int counter = readMap.get(handle);
                            readMap.put(handle, ++counter);
                        }

                        String functionName = "read processAliveData";
                        logStat(functionName, handle, info.source_timestamp);
                    }

                    // A second sample for the same instance: flush what was gathered so far
                    if (!handles.add(handle)) {
                        // The queue lock is released while observers run and taken again before
                        // the queue is read, so other threads can keep queueing during
                        // notification.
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
                    // A new view (view_state 1) of a known handle is an update or, if its
                    // disposed_generation_count grew on an online host, a missed dispose; a new
                    // view of an unknown handle is a creation.
                    if (info.view_state == DDS.NEW_VIEW_STATE.value) {
                        // The stored count is the one recorded when this handle was last announced
                        // as created.
                        if (this.knownHandles.containsKey(handle)) {
                            Logger.CDMW_DEBUG_NOALERT(this.logger, new Object[]{"For handle ", handle, ", NEW disposed_generation_count=", Integer.valueOf(info.disposed_generation_count), ", OLD disposed_generation_count=", this.knownHandles.get(handle)});
                            boolean isOnline = CommonDefs.isOnlineHost();
                            // E.g. stored 3 and sample 4: 4 - 3 = 1 > 0, so a deletion is flushed,
                            // a creation is gathered and 4 is stored. Equal counts, or an offline
                            // host, give a plain update.
                            if ((info.disposed_generation_count - this.knownHandles.get(handle).intValue() > 0) && (isOnline)) {
                                String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " +
                                        info.disposed_generation_count + " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
                                Logger.CDMW_DEBUG_NOALERT(this.logger, message);

                                Logger.CDMW_DEBUG_1_NOALERT(this.logger, new Object[]{"A sample with handle ", handle, " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});

                                // The handle is removed here and put back below with the new
                                // count, after the deletion batch has been sent.
                                deleted.add(handle);

                                this.knownHandles.remove(handle);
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
                                Logger.CDMW_DEBUG_9(this.logger, new Object[]{"The instance having ", handle, " as handle has been created."});

                                // The creation starts a new batch, because the maps were cleared
                                // right after the deletion was sent.
                                created.put(handle, data);

                                this.knownHandles.put(handle, Integer.valueOf(info.disposed_generation_count));
                            } else {
                                String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " +
                                        info.disposed_generation_count + " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
                                Logger.CDMW_DEBUG_NOALERT(this.logger, message);

                                Logger.CDMW_DEBUG_9(this.logger, new Object[]{"The instance having ", handle, " as handle has been updated."});

                                // An update replaces any earlier update of the same handle in this
                                // batch only if no flush happened in between; a repeated handle
                                // has already caused a flush above.
                                updated.put(handle, data);
                            }
                        } else {
                            Logger.CDMW_DEBUG_9(this.logger, new Object[]{"The instance having ", handle, " as handle has been created."});

                            created.put(handle, data);

                            this.knownHandles.put(handle, Integer.valueOf(info.disposed_generation_count));
                        }
                    } else if (this.knownHandles.containsKey(handle)) {
                        Logger.CDMW_DEBUG_9(this.logger, new Object[]{"The instance having ", handle, " as handle has been updated."});

                        updated.put(handle, data);
                    } else {
                        Logger.CDMW_DEBUG_NOALERT(this.logger, new Object[]{"A sample with handle ", handle, " is NOT_NEW and UNKNOWN: simulate a creation."});

                        created.put(handle, data);
                        this.knownHandles.put(handle, Integer.valueOf(info.disposed_generation_count));
                    }
                }
            }
        } finally {
            // The queue lock is released even when an observer or the logger throws, because every
            // relock above happens in a finally block.
            if (mutexLockNeeded) {
                this.dataQueueMutex.unlock();
            }
        }
        // Notification runs only after the queue lock has been released.
        notifyObserver(created, updated, deleted);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    /**
     * Tells every observer that all data was disposed, then forgets all known handles and queued
     * samples so later samples count as creations.
     */
    public void on_all_data_disposed(Topic aTopic) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_INFO_NOALERT(this.logger, "All data disposed on this topic, start observers notification");
        // When synchronize calls this directly, it has released obsMutex beforehand, so this lock
        // does not meet the caller's own hold.
        this.obsMutex.lock();
        try {
            for (AbstractTopicObserver<PlaybackStatusOrder> topicObserver : this.topicObservers) {
                try {
                    // Each observer is told in its own try, so one that throws does not prevent
                    // the rest from hearing of the disposal.
                    topicObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            }
            for (AbstractInstanceObserver<PlaybackStatusOrder> instanceObserver : this.instanceObservers) {
                try {
                    instanceObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            }
            // With no known handles, the next sample of each instance goes down the creation paths
            // in processAliveData.
            this.knownHandles.clear();

            // Queued readInstance samples are dropped as well, since they belong to instances that
            // no longer exist.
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

    public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus aStatus) {
        // Only logged; no observer or error handler hears about it.
        Logger.CDMW_INFO_NOALERT(this.logger, "on_inconsistent_topic call back was called by DDS on this topic !");
    }

    /**
     * Reads slices of 10 until one returns fewer than 10 samples from both the take and the read.
     * E.g. 25 pending samples give slices of 10, 10 and 5; exactly 20 need a third, empty pass.
     * obsMutex keeps the observer sets and synchronisation still meanwhile.
     */
    public void on_data_available(DataReader the_reader) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");
        boolean finished = false;

        // Observers cannot be added or removed while slices run, and synchronisation cannot run at
        // the same time either.
        this.obsMutex.lock();
        try {
            while ((!finished) && (!this.isExiting)) {
                // Each slice handles at most 10 disposed samples and 10 unread live samples.
                finished = !on_data_available_by_slice(the_reader, 10);
            }
        } finally {
            this.obsMutex.unlock();
        }
    }

    /**
     * Handles one slice of at most sampleSize samples and returns true when another slice may be
     * waiting. Returns false at once while no observer is set, leaving the samples for the first
     * observer's synchronisation. Read errors and unexpected exceptions go to the error handlers;
     * nothing is thrown.
     */
    public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");
        // Stays false unless one of the two calls returns a full slice.
        boolean result = false;
        // Set before the no-observer check; both the early returns and normal completion reset it
        // to 0 in the finally block.
        this.callBackTheadId = Thread.currentThread().getId();
        PlaybackStatusOrderSeqHolder dataSeqAlive = new PlaybackStatusOrderSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = DDS.RETCODE_NO_DATA.value;
        PlaybackStatusOrderSeqHolder dataSeqDeletions = new PlaybackStatusOrderSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;
        try {
            // Nothing is read or taken, so the samples stay in the reader in their current state
            // for synchronizeFirstObserver to find.
            if (this.noObserverSet) {
                return result;
            }
            Logger.CDMW_DEBUG_9(this.logger, "DDS notification: data changed on this topic.");
            // Samples queued by readInstance are older than anything read below, so they are
            // delivered first.
            processAliveData(this.dataQueue, true);

            Logger.CDMW_DEBUG_NOALERT(this.logger, "Waiting for this.readMutex.lock()");
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Done: this.readMutex.lock()");
            try {
                if (this.isExiting) {
                    // on_data_available also checks isExiting, so its loop stops after this
                    // return.
                    return true;
                }
                Logger.CDMW_DEBUG_9(this.logger, "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
                // Disposed instances are taken, which removes them from the reader, while live
                // unread samples are only read. Both calls run under readMutex, which close takes
                // before detaching the reader.
                resultDeletions = this.reader.take(dataSeqDeletions, infoSeqDeletions, sampleSize,
                        DDS.ANY_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                Logger.CDMW_DEBUG_9(this.logger, "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
                // Sample mask 2 selects unread samples and instance mask 5 alive and no-writers
                // instances, as the log line above states.
                resultAlive = this.reader.read(dataSeqAlive, infoSeqAlive, sampleSize, DDS.NOT_READ_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value,
                        DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
            } finally {
                Logger.CDMW_DEBUG_NOALERT(this.logger, "Waiting for this.readMutex.unlock()");
                this.readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(this.logger, "Done: this.readMutex.unlock()");
            }

            // Deletions of this slice are notified before its alive samples are processed.
            if (resultDeletions == DDS.RETCODE_OK.value) {
                if ((dataSeqDeletions != null) && (dataSeqDeletions.value != null) && (dataSeqDeletions.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(this.logger, new Object[]{"There are ", Integer.valueOf(dataSeqDeletions.value.length), " samples matching criteria.", " (deletion)"});

                    // Only deleted is ever filled here; the empty created and updated maps keep
                    // the notifyObserver signature.
                    Map<Long, PlaybackStatusOrder> created = new TreeMap();
                    Map<Long, PlaybackStatusOrder> updated = new TreeMap();
                    List<Long> deleted = new ArrayList();
                    // True when the slice was full, meaning more samples may remain.
                    result = (result) || (dataSeqDeletions.value.length >= sampleSize);
                    for (int i = 0; i < dataSeqDeletions.value.length; i++) {
                        SampleInfo info = infoSeqDeletions.value[i];
                        Long handle = Long.valueOf(info.instance_handle);
                        // A taken sample counts as a take; a handle seen for the first time starts
                        // with zero reads.
                        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                            if (!takeMap.containsKey(handle)) {
                                readMap.put(handle, 0);
                                takeMap.put(handle, 1);
                            } else {
                                int counter = takeMap.get(handle);
                                takeMap.put(handle, ++counter);
                            }

                            String functionName = "take on_data_available_by_slice";
                            logStat(functionName, handle, info.source_timestamp);
                        }

                        // Samples with a higher rank are skipped even though the take has already
                        // removed them from the reader.
                        if (info.sample_rank != 0) {
                            String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                        } else if (this.knownHandles.containsKey(handle)) {
                            Logger.CDMW_DEBUG_9(this.logger, new Object[]{"A sample with handle ", handle, " is deleted."});

                            deleted.add(handle);

                            this.knownHandles.remove(handle);
                            // The sample and view states do not change the outcome; they only
                            // choose the wording and level of the log line.
                            if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) && (info.view_state == DDS.NOT_NEW_VIEW_STATE.value)) {
                                Logger.CDMW_DEBUG_1_NOALERT(this.logger, new Object[]{"The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                            } else if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) && (info.view_state == DDS.NEW_VIEW_STATE.value)) {
                                Logger.CDMW_DEBUG_1_NOALERT(this.logger, new Object[]{"The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"});
                            } else if ((info.sample_state == DDS.READ_SAMPLE_STATE.value) && (info.view_state == DDS.NEW_VIEW_STATE.value)) {
                                String MESSAGE = "The sample with handle " + handle + " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                Logger.CDMW_DEBUG_NOALERT(this.logger, MESSAGE);
                            } else {
                                Logger.CDMW_DEBUG_1_NOALERT(this.logger, new Object[]{"The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                            }
                        } else {
                            Logger.CDMW_INFO_NOALERT(this.logger, "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
                        }
                    }

                    // Deletions of this slice go out in one batch; if no taken handle was known,
                    // all lists are empty and notifyObserver sends nothing.
                    notifyObserver(created, updated, deleted);

                    // The loan is returned only after notification, which used handles and infos
                    // from this sequence.
                    if (dataSeqDeletions.value.length > 0) {
                        this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                    }
                }
            } else if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
                String message = "An exception has occured while reading: " + returnCodeToString(resultDeletions);
                Logger.CDMW_INFO_NOALERT(this.logger, message);

                notifyErrorhandler(message);
            }
            if (resultAlive == DDS.RETCODE_OK.value) {
                if ((dataSeqAlive != null) && (dataSeqAlive.value != null) && (dataSeqAlive.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(this.logger, new Object[]{"There are ", Integer.valueOf(dataSeqAlive.value.length), " samples matching criteria.", " (alive)"});

                    // The slice gets its own list, so these samples are not mixed with the shared
                    // queue that readInstance fills.
                    LinkedList<SampleData> aDataQueue = new LinkedList();
                    // E.g. with sampleSize 10, three disposed samples and ten alive ones give
                    // true, so on_data_available runs another slice.
                    result = (result) || (dataSeqAlive.value.length >= sampleSize);
                    for (int i = 0; i < dataSeqAlive.value.length; i++) {
                        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                            CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger, "Creation or update source_timestamp = " + infoSeqAlive.value[i].source_timestamp.sec + " (sec)," + infoSeqAlive.value[i].source_timestamp.nanosec +
                                    " (nanosec), reception_timestamp = " + infoSeqAlive.value[i].reception_timestamp.sec + " (sec), " + infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
                        }
                        SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
                        aDataQueue.addLast(pair);
                    }
                    // false because the list is local to this call, so dataQueueMutex is not
                    // needed.
                    processAliveData(aDataQueue, false);

                    // Returned after processAliveData has finished with the samples and their
                    // infos.
                    if (dataSeqAlive.value.length > 0) {
                        this.reader.return_loan(dataSeqAlive, infoSeqAlive);
                    }
                }
            } else if (resultAlive != DDS.RETCODE_NO_DATA.value) {
                String message = "An exception has occured while reading: " + returnCodeToString(resultAlive);
                Logger.CDMW_INFO_NOALERT(this.logger, message);

                notifyErrorhandler(message);
            }
        } catch (Throwable e) {
            if ((dataSeqDeletions != null) &&
                    (dataSeqDeletions.value != null) && (dataSeqDeletions.value.length > 0)) {
                this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }

            if ((dataSeqAlive != null) &&
                    (dataSeqAlive.value != null) && (dataSeqAlive.value.length > 0)) {
                this.reader.return_loan(dataSeqAlive, infoSeqAlive);
            }
            String message = "Unexpected exception: " + e;
            Logger.CDMW_INFO_NOALERT(this.logger, message);

            notifyErrorhandler(message);
        } finally {
            this.callBackTheadId = 0L;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "on_data_available ok");
        return result;
    }

    public void addErrorHandler(ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an error handler in this CofDataReader.");
            // A HashSet, so registering the same handler twice keeps one entry.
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
            // Removing a handler that is not registered has no effect.
            this.errorHandlers.remove(obs);
        } finally {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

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
     * Each handler's exception is logged and swallowed; handlers run with errorHandlerMutex held.
     */
    private void notifyErrorhandler(String error) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.errorHandlerMutex.lock();
        try {
            for (ErrorHandler errorHandler : this.errorHandlers) {
                Logger.CDMW_DEBUG_9(this.logger, "Notify a errorHandler");

                try {
                    // Handlers receive the topic name and the message built by the caller, not the
                    // exception object.
                    errorHandler.onReadError(this.topicName, error);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            }
        } finally {
            this.errorHandlerMutex.unlock();
        }
    }

    /**
     * synchronize runs before the observer joins the set, so the batches sent to the other
     * observers during synchronisation never reach the new one, which receives its own creations
     * instead. If synchronize throws, the observer is not added.
     */
    public void addObserver(AbstractTopicObserver<PlaybackStatusOrder> obs) throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");
            // synchronize runs under obsMutex, so no callback slice can notify the other observers
            // while the newcomer is being brought up to date.
            synchronize(obs, null);
            this.topicObservers.add(obs);
            // Only reached after synchronize returns normally, so an observer whose
            // synchronisation failed leaves noObserverSet unchanged.
            updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    public void addObserver(AbstractInstanceObserver<PlaybackStatusOrder> obs) throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");
            synchronize(null, obs);
            this.instanceObservers.add(obs);
            updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    public void deleteObserver(AbstractTopicObserver<PlaybackStatusOrder> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");
            // Removal sends nothing to the removed observer, and knownHandles is kept for the
            // remaining observers.
            this.topicObservers.remove(obs);
            updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    public void deleteObserver(AbstractInstanceObserver<PlaybackStatusOrder> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");
            // Same as the topic-observer overload: no notification, and knownHandles is kept.
            this.instanceObservers.remove(obs);
            updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    public void deleteObservers() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove all obs of this CofDataReader.");
            this.topicObservers.clear();
            this.instanceObservers.clear();
            // After this, noObserverSet is true, so callback slices return at once, and the next
            // addObserver rebuilds knownHandles from the reader through the first-observer path.
            updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Kept in step with the two sets by every add and delete under obsMutex;
     * on_data_available_by_slice does nothing while it is true.
     */
    private void updateNoObserverSet() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // Both sets must be empty for true; a single observer of either kind makes it false.
        if ((this.topicObservers.isEmpty()) && (this.instanceObservers.isEmpty())) {
            this.noObserverSet = true;
        } else {
            this.noObserverSet = false;
        }
    }

    /**
     * The value read from resource_limits.max_instances at construction.
     */
    public int getMaxInstancesNumber() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // Read once at construction; a later change of the reader QoS is not reflected here.
        return this.maxInstancesNumber;
    }

    public void on_requested_deadline_missed(DataReader the_reader, RequestedDeadlineMissedStatus status) {
        // Missed deadlines, like rejected samples, liveliness and matching changes below, are only
        // logged at debug level; incompatible QoS and lost samples are logged at INFO.
        Logger.CDMW_DEBUG_9(this.logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    public void on_requested_incompatible_qos(DataReader the_reader, RequestedIncompatibleQosStatus status) {
        Logger.CDMW_INFO_NOALERT(this.logger, "on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger, "on_sample_rejected call back was called by DDS on this topic !");
    }


    public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger, "on_liveliness_changed call back was called by DDS on this topic !");
    }

    public void on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger, "on_subscription_matched call back was called by DDS on this topic !");
    }

    public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
        Logger.CDMW_INFO_NOALERT(this.logger, "on_sample_lost call back was called by DDS on this topic !");
    }

    /**
     * One line per sample, e.g. "CDR_read processAliveData Orders_5 42 3 0 100 500": function,
     * topic and domain, handle, read count, take count, then source time in seconds and
     * nanoseconds.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        // The caller has already checked this level, and the check is repeated here so that calls
        // from elsewhere stay cheap when the level is off.
        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDR_" + aFunctionName +
                    " " + topicName + "_" + domainId + " " +
                    aHandle + " " + readMap.get(aHandle) + " " +
                    takeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " +
                    aSrcTimestamp.nanosec);
        }
    }
}

/*
 * Turns the samples of a DDS data reader for InterWPDataResponse into creation, update, deletion
 * and all-data-disposed notifications for topic observers and per-instance observers. Adding an
 * observer registers this object as reader and topic listener, then brings the newcomer up to date
 * with synchronizeFirstObserver or synchronizeNotFirstObserver. Later DDS callbacks enter
 * on_data_available, which works in slices through on_data_available_by_slice and processAliveData
 * down to notifyObserver. The knownHandles map from instance handle to disposed generation count
 * decides how each sample is classified. readInstance queues the unread samples it consumes in
 * dataQueue so observers still hear of them, and close sets isExiting first so running loops stop
 * early.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.ALIVE_INSTANCE_STATE;
import DDS.ALL_DATA_DISPOSED_TOPIC_STATUS;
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
import DDS.RETCODE_BAD_PARAMETER;
import DDS.RETCODE_NO_DATA;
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
import com.fourflight.ffl.WP.WPSubSystem.InterConsole.InterWPDataResponse;
import com.fourflight.ffl.WP.WPSubSystem.InterConsole.InterWPDataResponseDataReader;
import com.fourflight.ffl.WP.WPSubSystem.InterConsole.InterWPDataResponseSeqHolder;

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
 * knownHandles holds every instance whose creation has been reported to observers, mapped to the
 * disposed_generation_count seen at that time. A handle absent from it turns the next alive sample
 * into a creation and makes a later deletion of it be ignored. A present handle turns alive
 * samples into updates, except for the delete-and-recreate case handled in processAliveData, and
 * turns a deletion into a DELETION notification. noObserverSet, ddsListenerSet and
 * topicListenerSet record whether observers exist and whether this object is installed as DDS
 * listener; close resets the two listener flags.
 */
public class com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseCofDataReader
        extends LocalObject
        implements AbstractDataReader<InterWPDataResponse>,
                   DataReaderListener,
                   ExtTopicListener {

    private static final long serialVersionUID = -4996671092404493901L;

    private Logger logger;

    /**
      * <p> Attributes </p>
      */

    /* The real DDS datareader */
    private InterWPDataResponseDataReader reader;
    /* The real DDS topic */
    private Topic topic;
    /* The data store name */
    private String dataStoreName;
    /* The topic name */
    private String topicName;
    /* The domainId */
    private int domainId;
    /**
     * Pairs a sample's SampleInfo with its data, both for dataQueue and for the local queue built
     * in on_data_available_by_slice. readInstance stores null data when valid_data is false, and
     * processAliveData drops such entries before looking at the data, so observers never receive
     * that null.
     */
    class SampleData {
        public SampleData(SampleInfo anInfo, InterWPDataResponse aData) {
            this.info = anInfo;
            this.data = aData;
        }
        SampleInfo info;
        InterWPDataResponse data;
    }

    /*
     * A map of already known DDS samples.
     * Handle -> disposed_generation_count
     */
    private Map<Long,Integer> knownHandles = new java.util.HashMap<Long,Integer>();
    /*
     * A set of observers on this topic
     */
    private Set<AbstractTopicObserver<InterWPDataResponse>> topicObservers
                                = new HashSet<AbstractTopicObserver<InterWPDataResponse>>();
    /*
     * A set of observers on instance of this topic
     */
    private Set<AbstractInstanceObserver<InterWPDataResponse>> instanceObservers
                                    = new HashSet<AbstractInstanceObserver<InterWPDataResponse>>();

    /*
     * A set of error handler on this topic
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

    /*
     * If no observer are present
     */
    private boolean noObserverSet;

    /*
     * If itself has been defined as a DDS DataReaderlistener
     */
    private boolean ddsListenerSet;

    /*
     * If itself has been defined as a DDS TopicListener
     */
    private boolean topicListenerSet;

    /** An intermediate sampleInfo list for peeking received data */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

    /**
     * Held around the DDS read and take calls. synchronizeFirstObserver keeps it for the whole
     * synchronization, including its calls into the new observer. close takes it to wait until a
     * pending read ends before it unsets the listener and sets reader to null.
     */
    private Mutex readMutex = new Mutex();

    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";

    private static final String DONE_LOCK = "Done: this.readMutex.lock()";

    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";

    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

    /**
     * Guards topicObservers and instanceObservers. addObserver and deleteObserver hold it while
     * changing them, and on_data_available holds it through all of its slices, so on those paths
     * the sets cannot change while notifyObserver iterates over them.
     */
    private Mutex obsMutex = new Mutex();

    /**
     * Guards errorHandlers for addErrorHandler, deleteErrorHandler, deleteErrorHandlers and
     * notifyErrorhandler. It is taken independently of the other three mutexes.
     */
    private Mutex errorHandlerMutex = new Mutex();

    /**
     * Guards dataQueue. processAliveData releases it around each notifyObserver call when it took
     * it itself, so an observer that calls readInstance, which appends to the queue under this
     * mutex, does not have to wait for it.
     */
    private Mutex dataQueueMutex = new Mutex();

    /**
     * Id of the thread currently running a synchronization or a DDS slice, or 0 when none is
     * running. readInstance compares it with its own thread id and refuses to run from observer
     * code that this class is calling.
     */
    private long callBackTheadId;

    /**
     * Set to true by close and never reset. The read paths and notification loops check it so that
     * work in progress stops and no observer is called once closing has begun.
     */
    private boolean isExiting;

    /**
     * Copied once from the reader QoS resource_limits.max_instances in the constructor and only
     * returned by getMaxInstancesNumber.
     */
    private int maxInstancesNumber;

    private Duration_t waitDuration = new Duration_t();

    /**
     * Per-handle count of reads. It is kept only while PERFO_DEBUG_RDI logging is enabled and is
     * printed by logStat next to takeMap.
     */
    private Map<Long,Integer> readMap = new java.util.HashMap<Long,Integer>();

    /**
     * Per-handle count of takes of disposed samples, paired with readMap. A handle first seen by a
     * read starts here at 0.
     */
    private Map<Long,Integer> takeMap = new java.util.HashMap<Long,Integer>();

    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";

    private static final String THERE_ARE = "There are ";

    private static final String SAMPLES_MATCH = " samples matching criteria.";

    /**
     * Mutex Usage:
     * this.readMutex protects the DDS read/take calls and the knownHandles snapshot.
     * this.obsMutex protects the observers sets.
     * this.dataQueueMutex protects queries and modifications of the dataQueue.
     */

    /**
      * <p>
      *   Operations
      * </p>
      *
      */
    public com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseCofDataReader(
                                            final Topic aTopic,
                                            final InterWPDataResponseDataReader dcpsReader,
                                            final int aDomainId,
                                            final String aTopicName) {

        // The constructor only records the DDS objects and reads QoS; it installs no listener. No
        // DDS callback reaches this object until the first addObserver calls synchronize.
        this.domainId = aDomainId;
        this.topicName = aTopicName;
        this.reader = dcpsReader;
        this.topic = aTopic;
        this.isExiting = false;

        this.waitDuration.nanosec = 0;
        this.waitDuration.sec = 0;

        // The store name is the topic name followed directly by the domain id, for example topic
        // Track in domain 3 gives Track3. It names the logger and is what getInstanceIdentifier
        // returns.
        this.dataStoreName = this.topicName + this.domainId;
        this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", this.dataStoreName);

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                            "Create a data reader with the dataStoreName " + this.dataStoreName);
        // Both observer sets are still empty, so this sets noObserverSet to true. The first
        // addObserver therefore takes the synchronizeFirstObserver path.
        this.updateNoObserverSet();

        // Do not listen till an observer is added
        this.ddsListenerSet = false;

        // Do not listen topic
        this.topicListenerSet = false;

        // Used in order to detect callback deadlock
        this.callBackTheadId = 0;

        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();

        // The QoS is read only here, so a later change of resource limits on the reader is not
        // reflected in maxInstancesNumber.
        this.reader.get_qos(dataReaderQosHolder);

        // Get Max instance number from DDS DataReaderQos
        this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

        // Clear maps
        this.readMap.clear();
        this.takeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
      * <p>
      *   Unregisters this CofDataReader as DDS listener and deletes observers and error handlers.
      * </p>
      */
    public void close() {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        Logger.CDMW_DEBUG_NOALERT(this.logger,
            "Going to unregister the calnevel data reader as data reader listener and delete observers.");

        // Raised before anything else. deleteObservers below waits for obsMutex, which
        // on_data_available holds across all its slices. The flag ends that slice loop and the
        // observer iteration loops, so the lock is released.
        this.isExiting = true;

        // Delete observers.
        this.deleteObservers();

        // Delete error handlers.
        this.deleteErrorHandlers();

        // Clear data queue in order to prevent any notification after close
        this.dataQueueMutex.lock();

        try {
            this.dataQueue.clear();
        } finally {
            this.dataQueueMutex.unlock();
        }

        // Wait for pending DDS reads before releasing the reader
        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        // Waits for any read under readMutex, such as a running synchronizeFirstObserver or a
        // slice's take and read, before the listener is removed and reader is set to null.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

        if (null != this.reader) {

            // The reader listener is removed only when synchronize installed it. A set_listener
            // failure is logged, and the flag is cleared anyway.
            if (this.ddsListenerSet) {
                // Unregister itself from the dds datareader
                int result = this.reader.set_listener (null, DDS.STATUS_MASK_NONE.value);

                if (DDS.RETCODE_OK.value != result) {
                    Logger.CDMW_INFO_NOALERT(this.logger,
                        "Error while unset CofDataReader as listener of DataReader: " +
                                    returnCodeToString(result));
                }

                this.ddsListenerSet = false;
            }

            // From here on reader is null. After deleteObservers and the isExiting flag,
            // readInstance returns null and on_data_available_by_slice returns on noObserverSet
            // before either touches it.
            this.reader = null;
        }

        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
        this.readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

        this.readMap.clear();
        this.takeMap.clear();

        if (null != this.topic) {

            // The topic listener installed by synchronize is removed the same way. topic is
            // dropped whether or not the listener was installed.
            if(this.topicListenerSet){

                // Unregister itself from the dds topic
                int result = this.topic.set_listener (null, DDS.STATUS_MASK_NONE.value);

                if (DDS.RETCODE_OK.value != result) {
                    Logger.CDMW_INFO_NOALERT(this.logger,
                        "Error while unset CofDataReader as listener of Topic: "+ returnCodeToString(result));
                }

                this.topicListenerSet = false;
            }
            this.topic = null;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }


    /**
      * <p>
      *   Notifies all observers about created, updated and deleted samples.
      * </p>
      */
    private void notifyObserver(Map<Long, InterWPDataResponse> created,
                                Map<Long, InterWPDataResponse> updated,
                                List<Long> deleted) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // Nothing is sent when all three collections are empty or the reader is closing, so
        // callers can call this after every batch without checking first. Callers on the paths
        // here hold obsMutex. They clear the passed collections right after this returns, so an
        // observer that wants to keep them must copy them.
        if ((created.size() > 0 || updated.size() > 0 || deleted.size() > 0)
                                                                && ! this.isExiting) {

            if (this.logger.isDebugEnabled()) {
                Logger.CDMW_DEBUG_9(this.logger,
                                    "Notify " + created.size() + " created samples, "
                                    + updated.size() + " updated samples and "
                                    + deleted.size() + " deleted samples.");
            }

            // Each topic observer receives the same three collections in one call. An exception
            // from one observer is logged and the loop moves on to the next, and isExiting is
            // rechecked before every observer.
            for (Iterator<AbstractTopicObserver<InterWPDataResponse>> topicIter = this.topicObservers
                    .iterator(); topicIter.hasNext() && ! this.isExiting;) {
                try {
                    AbstractTopicObserver<InterWPDataResponse> topicObserver = topicIter
                            .next();
                    topicObserver.onDataUpdate(created, updated, deleted);
                } catch (final Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "+ e);
                }
            }

            // Each instance observer gets one call per entry: all creations, then all updates,
            // then all deletions. Each call has its own try, so a throwing observer loses only
            // that one event. With the TreeMaps the callers pass, entries arrive in ascending
            // handle order.
            for (Iterator<AbstractInstanceObserver<InterWPDataResponse>> instanceIter = this.instanceObservers
                    .iterator(); instanceIter.hasNext() && ! this.isExiting;) {
                AbstractInstanceObserver<InterWPDataResponse> instanceObserver = instanceIter.next();
                for (Iterator<Map.Entry<Long, InterWPDataResponse>> createdIter = created
                        .entrySet().iterator(); createdIter.hasNext() && ! this.isExiting;) {
                    try {
                        Map.Entry<Long, InterWPDataResponse> entry = createdIter
                                .next();
                        instanceObserver.onDataUpdate(
                                DataUpdateEvent.CREATION, entry.getKey(),
                                entry.getValue());
                    } catch (final Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: "+ e);
                    }
                }

                for (Iterator<Map.Entry<Long, InterWPDataResponse>> updatedIter = updated
                        .entrySet().iterator(); updatedIter.hasNext() && ! this.isExiting;) {
                    try {
                        Map.Entry<Long, InterWPDataResponse> entry = updatedIter
                                .next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
                                entry.getKey(), entry.getValue());
                    } catch (final Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: "+ e);
                    }
                }

                for (Iterator<Long> deletedIter = deleted.iterator(); deletedIter.hasNext() && ! this.isExiting;) {
                    try {
                        Long handle = deletedIter.next();
                        // A deletion event carries only the handle; its data argument is null.
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION,
                                handle, null);
                    } catch (final Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "+ e);
                    }
                }
            }
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * <p>
     * Purpose: This method returns the DataStore name
     * </p>
     *
     * @return The DataStore name
     */
    public String getInstanceIdentifier() {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);

        return this.dataStoreName;
    }

    /**
     * <p>
     * Purpose: This method returns a textual description of an error code.
     * </p>
     *
     * @param  code an int representing the error code
     * @return a String representing the error
     */
    protected String returnCodeToString(final int code) {


        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code = " + code);

        String result = "";
        // Maps each DDS return code listed here to its name for log messages. Any other value
        // yields UNKNOWN.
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
     * <p>
     * Purpose: This method take via dds the specified instance of serv type.
     * </p>
     *
     * @return 1 if the take failed, else 0
     * @throws DataReaderException
     */
    protected int takeInstance(final long handle) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // The caller sees retCode, not result. It is OK on success or when closing, and ERROR when
        // take_instance returns any other code, NO_DATA included.
        int result = RETCODE_NO_DATA.value;
        int retCode = DDS.RETCODE_OK.value;

        if (this.isExiting) {
            return retCode;
        }

        InterWPDataResponseSeqHolder dataSeq  = new InterWPDataResponseSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try {

            // Take the read samples of this disposed instance only
            result = this.reader.take_instance(dataSeq , infoSeq, LENGTH_UNLIMITED.value,
                                            handle, READ_SAMPLE_STATE.value,
                                            ANY_VIEW_STATE.value, NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
            // The take asks only for already-read samples of a disposed instance; both callers
            // have just read this instance, so its samples are READ. Any non-OK code becomes
            // RETCODE_ERROR. synchronizeFirstObserver then ends its read loop, while
            // synchronizeNotFirstObserver only logs it.
            if (DDS.RETCODE_OK.value != result) {

                String MESSAGE = "take_instance failed with code " + returnCodeToString(result)
                                + ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);

                retCode = DDS.RETCODE_ERROR.value;

            } else {

                // Unload data and sample info
                if (null != dataSeq.value && dataSeq.value.length > 0 ) {
                    // The loan is returned only when samples came back. The taken samples are
                    // dropped without any notification, because the callers report the deletion
                    // themselves.
                    this.reader.return_loan(dataSeq, infoSeq);
                }
            }

        } catch (final Throwable e) {

            // On an unexpected exception, a held loan is returned and the error is rethrown as
            // DataReaderException. That ends the calling synchronization and leaves addObserver
            // without adding the observer.
            if (null != dataSeq.value && dataSeq.value.length > 0 ) {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            final String message = UNEXPECTED_EXCEPTION + e;

            final DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }

        return retCode;
    }

    /**
     * <p>
     * Purpose: This method make the obs as synchronized with the current dds topic samples.
     * </p>
     *
     * @throws DataReaderException
     */
    protected void synchronize(final AbstractTopicObserver<InterWPDataResponse> topicObserver,
                               final AbstractInstanceObserver<InterWPDataResponse> instanceObserver) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int	status = 0;

        // This method must be entered with obsMutex held, as both addObserver methods do, because
        // the all-data-disposed branch below unlocks and relocks it. The topic listener is
        // installed only once. Before that, a pending ALL_DATA_DISPOSED status bit is checked, so
        // a dispose-all that happened before registration still reaches the existing observers and
        // clears knownHandles.
        if (! this.topicListenerSet) {

            Logger.CDMW_DEBUG_9(this.logger , "Set itself as topic DDS listener");

            status = this.topic.get_status_changes();

            if( 0 != (ALL_DATA_DISPOSED_TOPIC_STATUS.value & status) ) {

                final AllDataDisposedTopicStatusHolder statusHolder =
                                    new AllDataDisposedTopicStatusHolder();

                this.topic.get_all_data_disposed_topic_status(statusHolder);

                Logger.CDMW_DEBUG_9(this.logger , "AllDataDisposedTopicStatus: "
                                                     + statusHolder.value.total_count);

                Logger.CDMW_DEBUG_9(this.logger , "BEFORE this.obsMutex.unlock");
                // Release the observer mutex, on_all_data_disposed takes it itself
                this.obsMutex.unlock();
                Logger.CDMW_DEBUG_9(this.logger , "AFTER this.obsMutex.unlock");

                this.on_all_data_disposed(this.topic);

                Logger.CDMW_DEBUG_9(this.logger , "BEFORE this.obsMutex.lock");
                this.obsMutex.lock();
                Logger.CDMW_DEBUG_9(this.logger , "AFTER this.obsMutex.lock");
            }

            // Register itself against the readable DDS topic
            int result = this.topic.set_listener(this,
                                ALL_DATA_DISPOSED_TOPIC_STATUS.value |
                                DATA_AVAILABLE_STATUS.value);

            // A failed topic registration throws before the reader listener is touched.
            // topicListenerSet stays false, the observer is not added, and the next addObserver
            // tries again.
            if (DDS.RETCODE_OK.value != result) {
                final String message =
                    "An exception has occurred while setting DDS listener: "
                            + returnCodeToString(result);
                final DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }

            this.topicListenerSet = true;
        }

        // The reader listener receives only DATA_AVAILABLE. A DDS callback arriving from now on
        // waits in on_data_available for obsMutex, which addObserver holds until the new observer
        // has been added.
        if (! this.ddsListenerSet) {

            Logger.CDMW_DEBUG_9(this.logger , "Set itself as DDS listener");

            // Register itself against the DDS datareader
            int result = this.reader.set_listener(this,
                                      DATA_AVAILABLE_STATUS.value);

            if (DDS.RETCODE_OK.value != result) {
                final String message =
                    "An exception has occurred while setting DDS listener: "
                            + returnCodeToString(result);
                final DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }

            this.ddsListenerSet = true;
        }

        // noObserverSet still describes the sets before the new observer is added, which happens
        // in addObserver after this returns. The first observer gets a full read of the reader;
        // later ones get a per-instance read of the handles already known.
        if (this.noObserverSet) {
            this.synchronizeFirstObserver(topicObserver, instanceObserver);
        } else {
            this.synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }

        Logger.CDMW_DEBUG_9(this.logger , "New observer synchronisation ok");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(
                                this.logger , "New observer synchronisation ok");
    }

    /**
     * <p>
     * Purpose: This method synchronize an obs when there is no obs.
     * </p>
     *
     * @throws DataReaderException
     */
    protected void synchronizeFirstObserver(
                    final AbstractTopicObserver<InterWPDataResponse> topicObserver,
                    final AbstractInstanceObserver<InterWPDataResponse> instanceObserver) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // Size of a creation batch for the new observer. The read itself returns all samples at
        // once (sampleSize).
        final int MAX_DATA_NUMBER = 100;

        // Counts the creations gathered since the last batch sent to the new observer, and is
        // reset to 0 after each batch.
        int dataNb = 0;

        long sHandle = 0;

        // Cleared as soon as a pass meets an instance that is already known, an invalid sample
        // seen before, or a failed take of a disposed instance. The current pass still finishes
        // before the while loop ends.
        boolean continueLoop = true;

        // Cleared when read returns NO_DATA. With any sample, view and instance state allowed,
        // that happens only when the reader holds no sample at all.
        boolean nextSampleAvailable = true;

        InterWPDataResponse sample = null;
        SampleInfo info = null;

        int result = DDS.RETCODE_OK.value;

        int i = 0;

        // LENGTH_UNLIMITED, so each pass reads every sample the reader holds. read does not remove
        // samples, so the next pass sees the same instances again, now marked READ.
        final int sampleSize = LENGTH_UNLIMITED.value;

        // Notification containers
        Map<Long, InterWPDataResponse> createdNewObs = new TreeMap<Long, InterWPDataResponse>();
        Map<Long, InterWPDataResponse> updatedNewObs = new TreeMap<Long, InterWPDataResponse>();
        List<Long> deletedNewObs = new ArrayList<Long>();
        // Handles whose newest sample had valid_data false. Meeting one a second time shows that a
        // pass is repeating, which ends the loop even when no valid alive instance exists to do
        // so.
        Set<Long> invalidHandles = new HashSet<Long>();

        InterWPDataResponseSeqHolder dataSeq = new InterWPDataResponseSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        // Do this synchronization between the generic DDS thread and the
        // java DataReaderListener
        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        // readMutex is held for the whole synchronization, including the calls into the new
        // observer. readInstance from other threads waits until the synchronization ends.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

        try {

            /*
             * 0- Init:
             */

            this.knownHandles.clear();
            // With no observer registered, the earlier knownHandles and queued samples describe
            // nothing the new observer has seen. Both are emptied, so every alive instance found
            // below becomes a creation.
            this.dataQueueMutex.lock();
            try {
                this.dataQueue.clear();
            } finally {
                this.dataQueueMutex.unlock();
            }

            // Used in order to detect callback deadlock
            this.callBackTheadId = Thread.currentThread().getId();

            /*
             * 1- Send to the new observers all the ALIVE samples.
             */

            Logger.CDMW_DEBUG_NOALERT(this.logger,
                "com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseCofDataReader "
              + "synchronize a new observer (when there is no observer set).");

            // Trace with 3 alive instances: pass 1 reads their 3 newest samples, knownHandles.put
            // returns null for each, and all 3 become creations. Pass 2 reads the same samples and
            // the first put returns the old count, so continueLoop turns false. Those samples are
            // now READ, so updates get only a newer unread sample that arrived between the passes.
            while(nextSampleAvailable && continueLoop) {

                // The DDS read returns all samples, the behavior is the same
                // as with DDS Take, except that we do not want to change DDS state.
                Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                        "Read samples(", sampleSize, "): "
                         + "ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE." });

                // Returning here still runs the finally block, which clears callBackTheadId and
                // unlocks readMutex. It skips every notification to the new observer.
                if (this.isExiting) return;

                // Read samples
                // Return loan is done only if data was provided by DDS
                result = this.reader.read(
                                dataSeq,
                                infoSeq,
                                sampleSize,
                                ANY_SAMPLE_STATE.value,
                                ANY_VIEW_STATE.value,
                                ANY_INSTANCE_STATE.value);

                // Any code other than OK and NO_DATA is thrown as DataReaderException, so
                // addObserver returns without adding the observer.
                if (DDS.RETCODE_OK.value == result) {

                    if (null != dataSeq && null != dataSeq.value
                                                    && dataSeq.value.length > 0) {
                       Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                               THERE_ARE, dataSeq.value.length, SAMPLES_MATCH });

                       for (i = 0; i < dataSeq.value.length; i++) {

                           if( this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV) ) {
                               CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger,
                                    "Creation or update source_timestamp = " +
                                    infoSeq.value[i].source_timestamp.sec + " (sec)," +
                                    infoSeq.value[i].source_timestamp.nanosec + " (nanosec), " +
                                    "reception_timestamp = " + infoSeq.value[i].reception_timestamp.sec +
                                    " (sec), " + infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
                           }

                           // Only rank-0 samples are used. sample_rank counts the later samples of
                           // the same instance in this collection, so rank 0 is the newest one and
                           // each instance is handled once per pass.
                           sHandle = infoSeq.value[i].instance_handle;
                           sample = dataSeq.value[i];
                           info = infoSeq.value[i];

                           // Check if data has no history
                           if (0 == info.sample_rank) {

                               // Check if instance is not disposed
                               if (NOT_ALIVE_DISPOSED_INSTANCE_STATE.value != info.instance_state) {

                                   // Check if data is valid
                                   if (info.valid_data) {

                                       // Check if this data is already known
                                       if (null == this.knownHandles.put(sHandle, info.disposed_generation_count)) {

                                           // Reached when put returned null, meaning the handle
                                           // was unknown. put has already stored the sample's
                                           // disposed_generation_count; on later passes the same
                                           // put refreshes the count and returns non-null.
                                           Logger.CDMW_DEBUG_NOALERT(this.logger, new Object[] {
                                               "Sample with handle " , sHandle,
                                               " has its disposed_generation_count attribute equals to " ,
                                               info.disposed_generation_count});

                                           // Real creation
                                           Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                                               "Sample with handle ", sHandle,
                                               " is alive: notify new obs about creation." });

                                           if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {

                                               // Statistics only. A handle read for the first time
                                               // starts with 1 read and 0 takes; otherwise its read
                                               // count goes up by one.
                                               if (!this.readMap.containsKey(sHandle)) {
                                                   this.readMap.put(sHandle,1);
                                                   this.takeMap.put(sHandle,0);
                                               } else {
                                                   int counter = this.readMap.get(sHandle).intValue();
                                                   this.readMap.put(sHandle,++counter);
                                               }

                                               final String functionName = "read synchronizeFirstObserver";
                                               this.logStat(functionName, sHandle, info.source_timestamp);
                                           }

                                           createdNewObs.put(sHandle,sample);
                                           dataNb++;

                                       } else {
                                           // A known handle means this pass repeats an earlier
                                           // one, so the loop ends after this pass. Only a sample
                                           // that is still unread counts as a change for the new
                                           // observer.
                                           continueLoop = false;

                                           if (NOT_READ_SAMPLE_STATE.value
                                                        == info.sample_state) {

                                               // Real update
                                               Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                                                      "Sample with handle ", sHandle,
                                                      " is alive: notify new obs about update." });

                                               if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {

                                                   if (!this.readMap.containsKey(sHandle)) {
                                                       this.readMap.put(sHandle,1);
                                                       this.takeMap.put(sHandle,0);
                                                   } else {
                                                       int counter = this.readMap.get(sHandle).intValue();
                                                       this.readMap.put(sHandle,++counter);
                                                   }

                                                   final String functionName = "read synchronizeFirstObserver";
                                                   this.logStat(functionName, sHandle, info.source_timestamp);
                                               }

                                               updatedNewObs.put(sHandle,sample);
                                           }
                                       }
                                   } else if (!invalidHandles.add(sHandle)) {

                                       // Data not valid, met again: the next read returns the
                                       // same samples, so the loop ends
                                       continueLoop = false;
                                   }
                               } else {

                                   Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                                       "Sample with handle " , sHandle,
                                       " is deleted. Take it to clean topic for next read." });

                                   // This instance has been deleted
                                   // take this deletion to avoid showing it at next read
                                   int retCodeTake = this.takeInstance(sHandle);

                                   // When the take fails, the loop ends after this pass, since the
                                   // disposed instance would otherwise come back on every
                                   // following read.
                                   if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                       continueLoop = false;
                                   }

                                   // Notify new observers if instance was known
                                   if(null != this.knownHandles.remove(Long.valueOf(sHandle))) {

                                       // A deletion is reported only for a handle created earlier
                                       // in this synchronization, because knownHandles was emptied
                                       // at the start. An instance first met in a disposed state
                                       // is taken without any notification.
                                       deletedNewObs.add(sHandle);

                                   }
                               }

                           } else {
                               String MESSAGE = "A sample with handle " + sHandle
                                            +" has sample_rank > 0! Historical data"
                                            +" not supported. Sample ignored.";
                               Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                           }
                       }

                       // Unload data and sample info if data is seq allocated
                       if (dataSeq.value.length > 0 ) {
                          this.reader.return_loan(dataSeq, infoSeq);
                       }

                       // Observers are notified each time 100 new samples have been gathered.
                       if( MAX_DATA_NUMBER <= dataNb) {

                           // The size check runs once per read, after the whole collection has
                           // been handled. With LENGTH_UNLIMITED one read holds every sample, so
                           // 250 alive instances reach the observer here as a single batch of 250
                           // and step 2 sends an empty creation map. With 30 instances, all of
                           // them wait for step 2.
                           if(null != topicObserver) {
                               try {
                                   topicObserver.onDataUpdate( createdNewObs,
                                                           new TreeMap<Long, InterWPDataResponse>(),
                                                           new ArrayList<Long>() );
                               } catch (final Throwable e) {
                                   Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:"+ e);
                               }
                           } else if (null != instanceObserver){
                               for (final Map.Entry<Long, InterWPDataResponse> entry
                                                              : createdNewObs.entrySet()) {
                                   try {
                                      instanceObserver.onDataUpdate(
                                          DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                                   } catch (final Throwable e) {
                                       Logger.CDMW_INFO_NOALERT(this.logger,
                                           "An observer throws an exception:"+ e);
                                   }
                               }
                           }

                           // Prepare the next loop
                           createdNewObs.clear();
                           dataNb = 0;
                       }
                   }

                // Check if all samples have been read
                } else if (RETCODE_NO_DATA.value == result) {

                    // NO_DATA on the first pass means an empty reader. Step 2 then sends empty
                    // collections to a topic observer and nothing to an instance observer.
                    Logger.CDMW_DEBUG_9(this.logger, "There is no sample matching criteria.");
                    nextSampleAvailable = false;

                } else {
                    final String message =
                        "An exception has occured while reading: " + returnCodeToString(result);
                    final DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                    throw e;
                }
            }

            /*
             * 2- Notify new obs about ALIVE samples
             */

            if(null != topicObserver) {
                // A topic observer gets two calls: first the remaining creations alone, then the
                // updates and deletions with an empty creation map. Creations of this
                // synchronization therefore reach it before any update or deletion.
                try {
                    topicObserver.onDataUpdate( createdNewObs,
                                            new TreeMap<Long, InterWPDataResponse>(),
                                            new ArrayList<Long>() );
                } catch (final Throwable e) {
                       Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "+ e);
                }

                try {
                    topicObserver.onDataUpdate( new TreeMap<Long, InterWPDataResponse>() ,
                                                updatedNewObs,
                                                deletedNewObs );
                } catch (final Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:"+ e);
                }
            } else if (null != instanceObserver){

                // An instance observer gets the same content as one call per handle: creations,
                // then updates, then deletions. Created and updated entries come in ascending
                // handle order.
                for (final Map.Entry<Long, InterWPDataResponse> entry
                                               : createdNewObs.entrySet()) {
                    try {
                        instanceObserver.onDataUpdate(
                             DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                    } catch (final Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: "+ e);
                    }
                }

                for (final Map.Entry<Long, InterWPDataResponse> entry : updatedNewObs.entrySet()) {
                    try {
                        instanceObserver.onDataUpdate(
                             DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                    } catch (final Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: "+ e);
                    }
                }

                for (final Long dHandle : deletedNewObs) {
                    try {
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
                    } catch (final Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: "+ e);
                    }
                }
            }

        } catch (final DataReaderException e) {
            // A DataReaderException is rethrown unchanged, and any other throwable is wrapped into
            // one. In both cases a loan still held is returned first.
            if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0 ) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (final Throwable e) {
            if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0 ) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            final String message = UNEXPECTED_EXCEPTION + e;
            final DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        } finally {
            // Unkeep call back thread id
            this.callBackTheadId = 0;
            //unlock Mutex
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            // The finally runs on each exit, including the isExiting return. readMutex is released
            // and callBackTheadId goes back to 0.
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
        }
    }

    /**
     * <p>
     * Purpose: This method synchronize a new obs when there is at least
     * one other observer.
     * </p>
     *
     * @throws DataReaderException
     */
    protected void synchronizeNotFirstObserver(
                    final AbstractTopicObserver<InterWPDataResponse> topicObserver,
                    final AbstractInstanceObserver<InterWPDataResponse> instanceObserver) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        final int MAX_DATA_NUMBER = 100;

        int dataNb = 0;

        InterWPDataResponse sample = null;
        SampleInfo info = null;

        int result = RETCODE_NO_DATA.value;

        int i = 0;

        // Notification containers
        Map<Long, InterWPDataResponse> createdNewObs = new TreeMap<Long, InterWPDataResponse>();
        // Changes for the observers already registered, found while reading the instances the new
        // observer must learn about. They go through notifyObserver, which does not reach the new
        // observer, because addObserver adds it only after the synchronization.
        Map<Long, InterWPDataResponse> createdOthersObs = new TreeMap<Long, InterWPDataResponse>();
        Map<Long, InterWPDataResponse> updatedOthersObs = new TreeMap<Long, InterWPDataResponse>();
        List<Long> deletedOthersObs = new ArrayList<Long>();

        // Handles with an unread sample in the current batch. A second unread sample for the same
        // handle within one batch flushes the batch first; otherwise the maps keyed by handle
        // would overwrite the earlier change.
        Set<Long> handles = new TreeSet<Long>();

        // Process the queued data first, taking the data queue mutex
        this.processAliveData(this.dataQueue, true);

        // Used in order to detect callback deadlock
        this.callBackTheadId = Thread.currentThread().getId();

        // Queued readInstance samples have just been reported to the registered observers, and
        // processAliveData has added any new handles to knownHandles. The snapshot below therefore
        // already includes those creations.
        InterWPDataResponseSeqHolder dataSeq = new InterWPDataResponseSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try {

            /*
             * 1- Send to the new observers ALIVE samples.
             */

            Logger.CDMW_DEBUG_NOALERT(this.logger,
                "com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseCofDataReader "
              + "synchronize a new observer (when there is at least one other observer set).");

            /* Take a snapshot of the knownHandles, protected by the readMutex
               only during this quick snapshot creation.
             */

            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
            // readMutex is held only while copying knownHandles, and the per-instance reads below
            // run without it. The copy fixes which instances the new observer will be told about.
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

            // Creation of the snapshot
            Map<Long,Integer> tmpSet = new HashMap<Long,Integer>();
            tmpSet.putAll(this.knownHandles);

            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

            //tmpSet has a snapshot of existing DDS instances
            int knownHandlesSize = tmpSet.size();
            // knownHandlesCounter counts the handles visited, so the final handle can force the
            // last batch out even when fewer than 100 creations were gathered.
            int knownHandlesCounter = 0;

            // Entry values are the disposed generation counts recorded when each instance was last
            // reported. They are used below to spot an instance deleted and recreated in between.
            for ( final Map.Entry<Long,Integer> entryHandles : tmpSet.entrySet() ) {

                if(this.isExiting) return;

                final long handle = entryHandles.getKey().longValue();

                final int disposedGenerationCount = entryHandles.getValue().intValue();

                knownHandlesCounter++;
                // The DDS read is done for every single instance, the behavior is the same
                // as with DDS Take, except that we do not want to change DDS state.
                Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                        "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."
                      , "knownHandle=" , handle});

                // Reads every sample of one known instance in any state. read marks the returned
                // samples READ, so on_data_available, which reads only NOT_READ samples, will not
                // deliver them again; any unread change found here must therefore go to the
                // existing observers now.
                result = this.reader.read_instance(
                                 dataSeq, infoSeq, LENGTH_UNLIMITED.value,
                                 handle, ANY_SAMPLE_STATE.value,
                                 ANY_VIEW_STATE.value, ANY_INSTANCE_STATE.value);

                if (DDS.RETCODE_OK.value == result) {
                    if (null != dataSeq && null != dataSeq.value &&
                                                    dataSeq.value.length > 0) {
                       Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                               THERE_ARE, dataSeq.value.length, SAMPLES_MATCH });

                       // For all samples
                       for (i = 0; i < dataSeq.value.length; i++) {
                           sample = dataSeq.value[i];
                           info = infoSeq.value[i];

                           // Check if data has history
                           if (0 != info.sample_rank) {
                               String MESSAGE = "A sample with handle " + handle
                                            +" has sample_rank > 0! Historical data"
                                            +" not supported. Sample ignored.";
                               Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                           } else {

                               /* Second check, sample_info is tested to find two potential
                                * samples with the same handle.
                                * If the second sample is found, the changes gathered so far are
                                * notified just before this second sample is processed.
                                */

                               if( (NOT_READ_SAMPLE_STATE.value
                                              == info.sample_state) && !handles.add(handle)) {

                                   // Flush: what has been gathered is sent to the other observers,
                                   // and the batch restarts with this handle alone.
                                   Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                                     "Second sample with handle " , handle
                                    ,", notify before check this second sample." });

                                   this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

                                   createdOthersObs.clear();
                                   updatedOthersObs.clear();
                                   deletedOthersObs.clear();
                                   handles.clear();
                                   handles.add(handle);

                               }

                               // Check if instance has been deleted
                               if (NOT_ALIVE_DISPOSED_INSTANCE_STATE.value == info.instance_state) {
                                   Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                                       "A sample with handle " , handle,
                                       " is deleted: notify other observers." });

                                   // A disposed known instance is reported as a deletion to the
                                   // other observers and then forgotten. The new observer gets
                                   // nothing for it. Unlike synchronizeFirstObserver, a failing
                                   // take is only logged here.
                                   deletedOthersObs.add( handle );

                                   knownHandles.remove(Long.valueOf(handle));

                                   // take it in order to clear DDS queue
                                   int retCodeTake = this.takeInstance(handle);
                                   if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                       Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                                          "Unable to take the sample with handle ", handle});
                                   }

                               } else if (info.valid_data) {

                                   // Gather creations for the new observer
                                   createdNewObs.put(handle,sample);
                                   // Every valid alive instance, read or unread, becomes a
                                   // creation for the new observer and counts toward the batch
                                   // size of 100.
                                   dataNb++;

                                   if (NOT_READ_SAMPLE_STATE.value
                                                   == info.sample_state) {

                                       /*
                                        * A NEW instance whose disposed_generation_count has increased
                                        * has been quickly deleted and created again: on the online host,
                                        * the missed deletion is simulated.
                                        */

                                            final boolean isOnline = CommonDefs.isOnlineHost();

                                            // Worked case: the snapshot holds count 2 for a
                                            // handle, and its unread sample has NEW view state
                                            // with count 3. On an online host the other observers
                                            // first get a DELETION and then a CREATION of it, and
                                            // knownHandles stores 3. With count 2 again, or on a
                                            // host that is not online, the sample is an update.
                                            if (NEW_VIEW_STATE.value == info.view_state
                                                                               && (info.disposed_generation_count
                                                                               - disposedGenerationCount) > 0
                                                && isOnline ) {

                                                String message = "Case isOnlineHost TRUE, we simulate delete and create. "
                                                          +"values: info.disposed_generation_count = "
                                                          + info.disposed_generation_count + " disposedGenerationCount = "
                                                          + disposedGenerationCount ;
                                                Logger.CDMW_DEBUG_NOALERT(this.logger, message);

                                              Logger.CDMW_DEBUG_1_NOALERT(this.logger, new Object[] {
                                                  "A sample with handle " , handle,
                                                  " has been quickly deleted and created"
                                                  + ", a dispose has been missed: simulate a deletion." });

                                                /*
                                                 * Simulate a deletion and put a new creation as
                                                 * THE notification to do.
                                                 */

                                              deletedOthersObs.add( handle );
                                              // The simulated deletion is flushed on its own, so
                                              // it reaches observers before the recreated
                                              // instance. The recreated instance is then gathered
                                              // as a creation in the new batch.
                                              this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

                                              createdOthersObs.clear();
                                              updatedOthersObs.clear();
                                              deletedOthersObs.clear();
                                              handles.clear();

                                              // Add this sample as a second one
                                              handles.add(handle);

                                              Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                                                  "A sample with handle ", Long.valueOf(handle),
                                                  " is created: synchronise new obs and notify other observers." });

                                              createdOthersObs.put(handle,sample);
                                              this.knownHandles.put(handle, info.disposed_generation_count);

                                           } else {

                                               String message = "Normal Case Values: isOnlineHost = " + isOnline
                                                    + " info.disposed_generation_count = " + info.disposed_generation_count
                                                    + " disposedGenerationCount = "+ disposedGenerationCount;
                                               Logger.CDMW_DEBUG_NOALERT(this.logger, message);

                                               Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                                                       "A sample with handle " , handle,
                                                       " is updated: synchronise new obs and notify other observers." });
                                               updatedOthersObs.put(handle,sample);
                                           }
                                        }
                               } else {
                                   // Alive samples with valid_data false are skipped both for the
                                   // new observer and for the other observers.
                                   Logger.CDMW_INFO_NOALERT(this.logger , "A sample with handle " + handle
                                                   + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                               }
                           }
                       }
                   }
                } else {

                    // A failing read_instance only logs. The handle is still counted, so the final
                    // batch is still sent when it is the last one.
                    Logger.CDMW_DEBUG_NOALERT(this.logger,
                                     "A sample with handle " + handle + " is unreadable." );
                }

                // Unload data and sample info
                if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0 ) {
                   this.reader.return_loan(dataSeq, infoSeq);
                }

                // Notify only every MAX_DATA_NUMBER samples or after the last known handle
                if( ! (( MAX_DATA_NUMBER <= dataNb) || (knownHandlesSize == knownHandlesCounter ) ) ) {
                    // Batching trace with 250 known valid instances: flushes happen after the
                    // 100th and the 200th handles, then at the 250th because the counter reaches
                    // the snapshot size, which sends 50. An empty snapshot skips the loop, so the
                    // new observer receives no call at all.
                    continue;
                }

                // Notify the other observers first, then the new observer
                this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

                if(null != topicObserver) {
                    try {
                        topicObserver.onDataUpdate( createdNewObs,
                                                new TreeMap<Long, InterWPDataResponse>(),
                                                new ArrayList<Long>() );
                    } catch (final Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "+ e);
                    }

                } else if (null != instanceObserver){
                    for (final Map.Entry<Long, InterWPDataResponse> entry : createdNewObs.entrySet()) {
                        try {
                            instanceObserver.onDataUpdate(
                                    DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                        } catch (final Throwable e) {
                            Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "+ e);
                        }
                    }
                }

                // Prepare the next loop
                createdOthersObs.clear();
                updatedOthersObs.clear();
                deletedOthersObs.clear();
                handles.clear();
                createdNewObs.clear();
                dataNb = 0;

            }

        } catch (final DataReaderException e) {
            if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0 ) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (final Throwable e) {
            if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0 ) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            final String message = UNEXPECTED_EXCEPTION + e;
            final DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        } finally {
            // Unkeep call back thread id
            this.callBackTheadId = 0;
        }
    }

    /**
     * <p>
     * Purpose: Returns a type sample wich represent the last snapshot of a instance.
     * </p>
     *
     * @param handle  The handle of the requested instance
     * @return        The type sample requested or null, if none are available
     */
    @Override
    public InterWPDataResponse readInstance(Long handle) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                "Try to read instance with handle ", handle } );

        final InterWPDataResponseSeqHolder dataSeq = new InterWPDataResponseSeqHolder();
        final SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        InterWPDataResponse latestSample = null;

        // Calls from the thread currently inside a synchronization or DDS slice of this reader are
        // refused. That thread may already hold readMutex, which is taken below, or be in the
        // middle of delivering notifications.
        if(Thread.currentThread().getId() == this.callBackTheadId ) {

            final String ERROR = "In callback: bad usage of a CofDataReader, can not"
                     + " call readInstance in a callback from this CofDataReader.";
            final DataReaderException ex = new DataReaderException(ERROR);

            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }

        // Do this synchronization not to mix up threads when we invoke DDS reading
        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

        try {

            // Once close has started this returns null, and the finally block still releases
            // readMutex.
            if (this.isExiting) {
                return null;
            }

            // Read all samples of the requested instance
            Logger.CDMW_DEBUG_9(this.logger, new Object[] {
              "Read DDS instances: LENGTH_UNLIMITED, handle " , handle, ", "
              + "ANY_SAMPLE_STATE, ANY_VIEW_STATE, "
              + "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE" });

            // Disposed instances are excluded from the read, so a disposed instance yields NO_DATA
            // and a null result.
            int result = this.reader.read_instance(
                                 dataSeq, infoSeq, LENGTH_UNLIMITED.value, handle,
                                 ANY_SAMPLE_STATE.value, ANY_VIEW_STATE.value,
                                 ALIVE_INSTANCE_STATE.value | NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

            if (DDS.RETCODE_OK.value == result) {

                if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0 ) {
                    Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                           THERE_ARE, dataSeq.value.length, SAMPLES_MATCH });

                    InterWPDataResponse sample = null;
                    SampleInfo info = null;

                    for (int i = 0; i < dataSeq.value.length; i++) {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];

                        // Only the rank-0 sample, the newest of the instance in this collection,
                        // is used. Older samples are logged and dropped.
                        if (0 == info.sample_rank) {

                            if (NOT_READ_SAMPLE_STATE.value
                                       == info.sample_state) {

                                // Queue the unread sample so that observers are notified of it later
                                dataQueueMutex.lock();
                                try {

                                    // Reading marks these samples READ, so on_data_available will
                                    // not read them again. They are queued so that the next slice
                                    // or non-first synchronization reports them through
                                    // processAliveData. Invalid samples are queued with null data,
                                    // which processAliveData discards.
                                    if (info.valid_data) {
                                        SampleData pair = new SampleData(info,sample);
                                        this.dataQueue.addLast(pair);
                                    } else {
                                        SampleData pair = new SampleData(info,null);
                                        this.dataQueue.addLast(pair);
                                    }

                                } finally {
                                    this.dataQueueMutex.unlock();
                                }
                            }

                            // Keep the latest valid sample
                            if(info.valid_data) {
                                // With at most one rank-0 sample per instance, the result is that
                                // sample when its data is valid, and null otherwise.
                                latestSample = sample;
                            }
                        } else {
                            String MESSAGE = "A sample with handle " + handle
                                    +" has sample_rank > 0! Historical data"
                                    +" not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                        }
                    }

                    // Unload data and sample info if seq allocated
                    if (dataSeq.value.length > 0 ) {
                       this.reader.return_loan(dataSeq, infoSeq);
                    }
                }
            } else if (RETCODE_BAD_PARAMETER.value == result){
                // BAD_PARAMETER yields null rather than an exception, as NO_DATA does below. Every
                // other non-OK code is thrown.
                latestSample = null;
            } else {
                if (RETCODE_NO_DATA.value != result) {
                    final String message = "An error has occured while reading: " + returnCodeToString(result);
                    final DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                    throw e;
                }
            }

        } catch (final DataReaderException e) {
            throw e;
        } catch (final Throwable e) {
            if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0 ) {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            final String message = "In read_instance with handle "
                                                + handle + ", unexpected exception caught: " + e;

            final DataReaderException ex = new DataReaderException(message, e);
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
     * <p>
     * Purpose: This method process ALIVE data.
     * </p>
     */
    private void processAliveData(final LinkedList<SampleData> aDataQueue, final boolean mutexLockNeeded) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // The maps are sorted by handle, so instance observers get created and updated entries in
        // ascending handle order.
        Map<Long, InterWPDataResponse> created = new TreeMap<Long, InterWPDataResponse>();
        Map<Long, InterWPDataResponse> updated = new TreeMap<Long, InterWPDataResponse>();
        List<Long> deleted = new ArrayList<Long>();

        Set<Long> handles = new TreeSet<Long>();

        // The lock is needed only for dataQueue, which readInstance fills. The local queue from
        // on_data_available_by_slice needs none.
        if (mutexLockNeeded) {
            this.dataQueueMutex.lock();
        }

        try {

            // The queue is drained from the front, so samples are judged in the order they were
            // queued. Once isExiting is set, the remaining entries stay queued until close clears
            // them.
            while(!aDataQueue.isEmpty() && !this.isExiting) {

                final SampleData pair = aDataQueue.removeFirst();

                final SampleInfo info = pair.info;
                final InterWPDataResponse data = pair.data;

                final Long handle = info.instance_handle;

                // Data should not have history
                if(info.sample_rank != 0) {

                    String MESSAGE = "A sample with handle " + handle +" has sample_rank > 0!"
                               + " Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);

                    continue;
                }

                // Check if data is valid
                if(!info.valid_data) {

                    String MESSAGE = "A sample with handle " + handle
                              + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);

                    continue;
                }

                if( this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI) ) {

                    if (!this.readMap.containsKey(handle)) {
                        this.readMap.put(handle,1);
                        this.takeMap.put(handle,0);
                    } else {
                        int counter = this.readMap.get(handle).intValue();
                        this.readMap.put(handle,++counter);
                    }

                    final String functionName = "read processAliveData";
                    this.logStat(functionName, handle, info.source_timestamp);
                }

                // Worked trace: updates A and then B for known handle 7 in one queue give updated
                // {7:A}. B finds 7 already in handles, so {7:A} is sent first, the batch restarts
                // with handle 7 alone, and B becomes the pending update. Without this flush the
                // second put would replace A.
                if (! handles.add(handle) ) {

                    // A second sample for the same handle: notify what has been
                    // gathered so far, without holding the data queue mutex

                    if (mutexLockNeeded) {
                        // dataQueueMutex is released during notification, so an observer calling
                        // readInstance, which takes that mutex to append, does not have to wait
                        // for it.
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

                // If instance is NEW
                if(NEW_VIEW_STATE.value == info.view_state ) {

                    // Check if this data is already known
                    if(this.knownHandles.containsKey(handle)) {

                        Logger.CDMW_DEBUG_NOALERT(this.logger,new Object[] {
                              "For handle ", handle, ", NEW disposed_generation_count=",
                              info.disposed_generation_count,", OLD disposed_generation_count=",
                              knownHandles.get(handle)});

                        final boolean isOnline = CommonDefs.isOnlineHost();

                                /*
                                 * A known instance seen as NEW with an increased
                                 * disposed_generation_count has been quickly deleted
                                 * and created again.
                                 */

                        if ((info.disposed_generation_count - this.knownHandles.get(handle) > 0)
                              && isOnline ) {

                            // Worked case: knownHandles holds 2 for handle 7, and a NEW sample
                            // arrives with count 3 on an online host. A DELETION of 7 is flushed
                            // on its own, then 7 becomes a creation with count 3. With count 2, or
                            // on a host that is not online, it is an update and the stored count
                            // stays 2.
                            String message = "Case isOnlineHost TRUE, we simulate delete and create. "
                                            +"values: info.disposed_generation_count = "
                                            + info.disposed_generation_count + " this.knownHandles.get(handle) = "
                                            + this.knownHandles.get(handle)  ;
                            Logger.CDMW_DEBUG_NOALERT(this.logger, message);

                              Logger.CDMW_DEBUG_1_NOALERT(this.logger, new Object[] {
                                  "A sample with handle " , handle,
                                  " has been quickly deleted and created"
                                  + ", a dispose has been missed: simulate a deletion." });

                                /*
                                 * Simulate a deletion and put a new creation as
                                 * THE notification to do.
                                 */

                            deleted.add(handle);
                            this.knownHandles.remove(handle);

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

                            Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                                "The instance having ", handle, " as handle has been created." });

                            created.put(handle, data);
                            knownHandles.put(handle, info.disposed_generation_count);

                            continue;

                        } else {

                            String message = "Normal Case Values: isOnlineHost = "
                                + isOnline + " info.disposed_generation_count = "
                                + info.disposed_generation_count + " this.knownHandles.get(handle) = "
                                + this.knownHandles.get(handle);
                            Logger.CDMW_DEBUG_NOALERT(this.logger, message);

                            Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                              "The instance having ", handle, " as handle has been updated."});
                            updated.put(handle, data);
                        }

                    } else {

                        Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                          "The instance having ", handle, " as handle has been created."});
                        // An unknown handle in NEW view state is a creation. Its generation count
                        // is recorded, so later samples of it become updates.
                        created.put(handle, data);
                        this.knownHandles.put(handle, info.disposed_generation_count);
                    }

                } else {

                    if (this.knownHandles.containsKey(handle)) {

                        Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                          "The instance having ", handle, " as handle has been updated."});

                        updated.put(handle, data);

                    } else {

                        // An unknown instance seen as NOT_NEW is handled as a creation

                        Logger.CDMW_DEBUG_NOALERT(this.logger, new Object[] {
                           "A sample with handle " , handle, " is NOT_NEW and UNKNOWN"
                           + ": simulate a creation." });

                        // The creation is recorded in knownHandles, so later samples of this
                        // instance become updates and a deletion of it will be reported.
                        created.put(handle, data);
                        this.knownHandles.put(handle, info.disposed_generation_count);
                    }
                }
            }
        } finally {
            if (mutexLockNeeded) {
                this.dataQueueMutex.unlock();
            }
        }

        // The last partial batch is sent after dataQueueMutex is released. notifyObserver does
        // nothing when nothing was gathered.
        this.notifyObserver(created, updated, deleted);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    /*
      * <p>
      *   DataReaderListener implementation part
      * </p>
      */

    /**
     * Purpose: It represents the callback that is invoked when all data of the topic
     * has been disposed.
     *
     * @param aTopic The dds topic where the data were disposed
     */
    @Override
    public void on_all_data_disposed(final Topic aTopic) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // Called by DDS through the topic listener and by synchronize. Both paths need obsMutex to
        // be free, which is why synchronize releases it before calling here.
        Logger.CDMW_INFO_NOALERT(this.logger, "All data disposed on this topic, start observers notification");

        // Prevent observers registration changes during notification
        this.obsMutex.lock();

        try {
            for (final AbstractTopicObserver<InterWPDataResponse> topicObserver : topicObservers) {
                try {
                    topicObserver.onAllDataDisposed();
                } catch (final Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:"+ e);
                }
            }

            for (final AbstractInstanceObserver<InterWPDataResponse> instanceObserver : instanceObservers) {
                try {
                    instanceObserver.onAllDataDisposed();
                } catch (final Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:"+ e);
                }
            }

            // Forget all known instances and queued samples
            this.knownHandles.clear();

            // Once the observers have been told, knownHandles and the queued samples are dropped.
            // The next alive sample of any instance is then reported as a creation, and later
            // deletions of old instances are ignored.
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
     * <p>
     * Purpose: This method logs an inconsistent topic notification.
     * </p>
     *
     * @param aTopic The dds topic which emits the inconsistency
     * @param aStatus The dds callback status result
     */
     public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus aStatus) {

        // Only logged; an inconsistent topic changes no state and reaches no observer.
        Logger.CDMW_INFO_NOALERT(this.logger, "on_inconsistent_topic call back was called by DDS on this topic !");
     }

    /**
     * <p>
     * Purpose: This method is called by DDS when a new DDS publication occurs on this data reader.
     * <p>
     * The available data is processed by slices of 10 samples.
     * </p>
     *
     * @param the_reader The DataReader having a DATA_AVAILABLE communication status
     */
    public void on_data_available(final DataReader the_reader) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");

        // Prevent register and unregister obs while accessing DDS
        this.obsMutex.lock();

        boolean finished = false;
        try {

            while (!finished && !this.isExiting) {
                // Slices of 10: with 25 unread samples, the slices read 10, 10 and 5, and the
                // third returns false. With exactly 10, a second slice finds NO_DATA and ends the
                // loop. obsMutex is held across all the slices, so observers cannot be added or
                // removed in between.
                finished = !this.on_data_available_by_slice(the_reader,10);
            }

        } finally {
            this.obsMutex.unlock();
        }

    }

    /**
     * <p>
     * Purpose: This method is called by on_data_available with a lot of data. The sampleSize
     * parameter give the maximum value of samples processed in this method.
     * </p>
     *
     * @param the_reader The DataReader having a DATA_AVAILABLE communication status
     * @param sampleSize The maximum number of samples read or taken at once
     * @return true if there are more data to process else false
     */
    public boolean on_data_available_by_slice(final DataReader the_reader, final int sampleSize) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");

        // false means no further slice is needed. It becomes true only when the take or the read
        // returned a full slice of sampleSize samples.
        boolean result = false;

        //  Used in order to detect callback deadlock
        this.callBackTheadId = Thread.currentThread().getId();

        // Holder for alive data
        InterWPDataResponseSeqHolder dataSeqAlive = new InterWPDataResponseSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();

        int resultAlive = RETCODE_NO_DATA.value;

        // Holder for deletion data
        InterWPDataResponseSeqHolder dataSeqDeletions = new InterWPDataResponseSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();

        int resultDeletions = RETCODE_NO_DATA.value;

        try {
            // With no observer registered nothing is read or taken, so samples stay in DDS for the
            // next synchronization to find. The finally block still resets callBackTheadId.
            if (this.noObserverSet) {
                return result;
            }

            Logger.CDMW_DEBUG_9(this.logger , "DDS notification: data changed on this topic.");

            // Process the queued data first, taking the data queue mutex
            this.processAliveData(this.dataQueue, true);

            // readMutex covers only the take and the read below. Notifications are sent after it
            // is released.
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

            try {

                // Returning true here leaves on_data_available's loop to stop on isExiting.
                if(this.isExiting) return true;

                // Then, take previous deletions in order to be able to read only ALIVE data
                Logger.CDMW_DEBUG_9(this.logger,
                         "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE,"
                       + " NOT_ALIVE_DISPOSED_INSTANCE_STATE.");

                // Take samples of disposed instances
                resultDeletions = this.reader.take(
                            dataSeqDeletions,
                            infoSeqDeletions,
                            sampleSize,
                            ANY_SAMPLE_STATE.value,
                            ANY_VIEW_STATE.value,
                            NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                // Deletions are taken before the alive samples are read and are reported below
                // before them. The read leaves alive samples in DDS but marks them READ, so each
                // one is seen by one slice only.
                Logger.CDMW_DEBUG_9(this.logger,
                        "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, "
                      + "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");

                // Read not read samples of ALIVE or NOT_ALIVE_NO_WRITERS instances
                resultAlive = this.reader.read(
                            dataSeqAlive,
                            infoSeqAlive,
                            sampleSize,
                            NOT_READ_SAMPLE_STATE.value,
                            ANY_VIEW_STATE.value,
                            ALIVE_INSTANCE_STATE.value|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

            } finally {
                Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
                this.readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
            }

            if (DDS.RETCODE_OK.value == resultDeletions) {

                // Check if there are samples
                if (null != dataSeqDeletions && null != dataSeqDeletions.value
                                                && dataSeqDeletions.value.length > 0) {

                    Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                         THERE_ARE, Integer.valueOf(dataSeqDeletions.value.length)
                        , SAMPLES_MATCH, " (deletion)" });

                    // Create notification for observers
                    Map<Long, InterWPDataResponse> created = new TreeMap<Long, InterWPDataResponse>();
                    Map<Long, InterWPDataResponse> updated = new TreeMap<Long, InterWPDataResponse>();
                    List<Long> deleted = new ArrayList<Long>();

                    /* When sampleSize samples have been taken, set result to true in order to
                     * process the next slice of data
                     */

                    result = result || ( dataSeqDeletions.value.length >= sampleSize );

                    // For all samples with NOT_ALIVE_DISPOSED_INSTANCE_STATE state
                    for (int i = 0; i < dataSeqDeletions.value.length; i++) {

                        // Taken samples are judged one by one against knownHandles. A taken sample
                        // is removed from DDS even when it is skipped here.
                        final SampleInfo info = infoSeqDeletions.value[i];

                        final Long handle = info.instance_handle;

                        if( this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI) ) {

                            if (!this.takeMap.containsKey(handle)) {
                                this.readMap.put(handle,0);
                                // A handle first seen by a take starts with no read and one take,
                                // so logStat prints both counters.
                                this.takeMap.put(handle,1);
                            } else {
                                int counter = this.takeMap.get(handle).intValue();
                                this.takeMap.put(handle,++counter);
                            }

                            final String functionName = "take on_data_available_by_slice";
                            this.logStat(functionName, handle, info.source_timestamp);
                        }

                        // Data should not have history
                        if (info.sample_rank != 0) {

                            String MESSAGE = "A sample with handle " + handle
                                     +" has sample_rank > 0! Historical data"
                                     +" not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);

                            continue;
                        }

                        /*
                         * If the knownHandles does not contains the current handle,
                         * the instance could have been quickly created and deleted,
                         * so this data is ignored.
                         */

                        if (this.knownHandles.containsKey(handle)) {

                                // Removing the handle makes a later alive sample of the same
                                // instance a creation again.
                                Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                                           "A sample with handle " , Long.valueOf(handle),
                                           " is deleted."});

                                // Add an observer notification if and only if the handle
                                // is known.

                                deleted.add(handle);
                                this.knownHandles.remove(handle);

                                // The four state combinations only choose the log message. The
                                // deletion above is reported in the same way in every case.
                                if (NOT_READ_SAMPLE_STATE.value == info.sample_state
                                        && NOT_NEW_VIEW_STATE.value == info.view_state) {

                                    Logger.CDMW_DEBUG_1_NOALERT(this.logger, new Object[] {
                                                 "The sample with handle " , Long.valueOf(handle),
                                                 " has been deleted. This sample was not in a"
                                                 + " nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});

                                } else if (NOT_READ_SAMPLE_STATE.value == info.sample_state
                                                        && NEW_VIEW_STATE.value == info.view_state) {

                                    Logger.CDMW_DEBUG_1_NOALERT(this.logger, new Object[] {
                                                 "The sample with handle " , Long.valueOf(handle),
                                                 " has been deleted. This sample was not in a"
                                                 + " nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"});

                                } else if (READ_SAMPLE_STATE.value == info.sample_state
                                                        && NEW_VIEW_STATE.value == info.view_state) {

                                    String MESSAGE = "The sample with handle "
                                    + Long.valueOf(handle) + " has"
                                    + " been deleted. This sample was not in"
                                    + " a nominal state: READ_SAMPLE_STATE"
                                    + " - NEW_VIEW_STATE";
                                    Logger.CDMW_DEBUG_NOALERT(this.logger, MESSAGE);

                                } else {

                                    Logger.CDMW_DEBUG_1_NOALERT(this.logger, new Object[] {
                                                 "The sample with handle " , Long.valueOf(handle),
                                                 " has been deleted. This sample was not in a"
                                                 + " nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                                }
                        } else {
                            // An unknown handle is only logged, because observers never received a
                            // creation for it.
                            String MESSAGE = "A sample is NOT_ALIVE and UNKNOWN"
                                           +" (maybe quikly created and deleted)";
                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                        }
                    }

                    // Deletions of this slice go out in a single call, before the alive samples
                    // below are processed.
                    this.notifyObserver(created, updated, deleted);

                    // Unload data and sample info
                    if (dataSeqDeletions.value.length > 0 ) {
                       this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                    }
                }
            } else if (RETCODE_NO_DATA.value != resultDeletions) {
                // A failing take is not thrown out of the DDS callback. It is logged and passed to
                // each error handler, and the alive read is still processed.
                final String message =
                    "An exception has occured while reading: " + returnCodeToString(resultDeletions);
                Logger.CDMW_INFO_NOALERT(this.logger, message);
                this.notifyErrorhandler(message);
            }

            if (DDS.RETCODE_OK.value == resultAlive) {

                // Check if there are samples
                if (null != dataSeqAlive && null != dataSeqAlive.value
                                                && dataSeqAlive.value.length > 0) {

                    Logger.CDMW_DEBUG_9(this.logger, new Object[] {
                            THERE_ARE, dataSeqAlive.value.length, SAMPLES_MATCH, " (alive)" });

                    // Populate data queue
                    final LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

                    /* When sampleSize samples have been read, set result to true in order to
                     * process the next slice of data
                     */

                    result = result || ( dataSeqAlive.value.length >= sampleSize );

                    // Collect ALIVE data first
                    for (int i = 0; i < dataSeqAlive.value.length; i++) {

                        if( this.logger.isEnabledFor( CommonDefs.PERFO_DEBUG_DEV) ) {
                            CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger,
                                "Creation or update source_timestamp = " +
                                infoSeqAlive.value[i].source_timestamp.sec + " (sec),"
                              + infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec), "
                              + "reception_timestamp = " + infoSeqAlive.value[i].reception_timestamp.sec
                              + " (sec), " + infoSeqAlive.value[i].reception_timestamp.nanosec
                              + " (nanosec)");
                        }

                        // Samples are copied into a fresh local list, so processAliveData handles
                        // them without dataQueueMutex. They do not mix with readInstance entries,
                        // which were processed at the start of the slice.
                        final SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
                        aDataQueue.addLast(pair);
                    }

                    // Now process all ALIVE data
                    this.processAliveData(aDataQueue, false);

                    // Unload data and sample info
                    if (dataSeqAlive.value.length > 0 ) {
                       this.reader.return_loan(dataSeqAlive, infoSeqAlive);
                    }
                }

            } else if (RETCODE_NO_DATA.value != resultAlive) {
                final String message =
                    "An exception has occured while reading: " + returnCodeToString(resultAlive);
                Logger.CDMW_INFO_NOALERT(this.logger, message);
                this.notifyErrorhandler(message);
            }

        } catch (final Throwable e) {
            // Any throwable is reported to the error handlers and swallowed, because this runs as
            // a DDS callback. Loans still held are returned first, and the method returns the
            // result computed so far.
            if (null != dataSeqDeletions && null != dataSeqDeletions.value && dataSeqDeletions.value.length > 0 ) {
                this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }
            if (null != dataSeqAlive && null != dataSeqAlive.value && dataSeqAlive.value.length > 0 ) {
                this.reader.return_loan(dataSeqAlive, infoSeqAlive);
            }
            final String message = UNEXPECTED_EXCEPTION + e;
            Logger.CDMW_INFO_NOALERT(this.logger, message);
            this.notifyErrorhandler(message);
        } finally {
            // Unkeep call back thread id
            this.callBackTheadId = 0;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "on_data_available ok");

        return result;
    }

    /**
      * <p>
      *   DataReaderListener part to manage error handlers related to the DataReader instance.
      * </p>
      */

    /**
     * <p>
     * Purpose: This method register an error handler on this CofDataReader
     * </p>
     *
     * @param obs An error handler to register on this CofDataReader
     */
    public void addErrorHandler(final ErrorHandler obs) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // Handlers live in a HashSet, so adding an equal handler twice keeps one entry, and the
        // order of onReadError calls is unspecified.
        this.errorHandlerMutex.lock();

        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an error handler in this CofDataReader.");

            this.errorHandlers.add(obs);

        } finally {
            this.errorHandlerMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * <p>
     * Purpose: This method remove an error handler on this CofDataReader
     * </p>
     *
     * @param obs An error handler to remove with the error handler's list
     *            of this CofDataReader
     *
     */
    public void deleteErrorHandler(final ErrorHandler obs) {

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
     * <p>
     * Purpose: This method remove all error handlers on this CofDataReader
     * </p>
     *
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
     * <p>
     * Purpose: this method notifies all error handlers registered on
     * the DataStore
     * </p>
     *
     * @param error An error message to notify to the error handler's list
     */
    private void notifyErrorhandler(final String error) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // Each handler gets the topic name and the message. An exception from one handler is
        // logged and the others still run.
        this.errorHandlerMutex.lock();

        try {

            for (final ErrorHandler errorHandler : this.errorHandlers) {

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
      * <p>
      *   DataReaderListener part to manage topic observers related to the DataReader instance.
      * </p>
      */

    /**
     * <p>
     * Purpose: This method register a Topic observer on this CofDataReader.
     * </p>
     *
     * @param obs An observer to register on this CofDataReader
     */
    public void addObserver(final AbstractTopicObserver<InterWPDataResponse> obs) throws DataReaderException {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // obsMutex is held through synchronize and the insertion, so no DDS slice runs between the
        // catch-up reads and the moment the new observer joins. If synchronize throws, the
        // observer is not added.
        this.obsMutex.lock();

        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");

            this.synchronize( obs , null );

            this.topicObservers.add(obs);

            this.updateNoObserverSet();

        } finally {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * <p>
     * Purpose: This method register an Instance observer on this CofDataReader.
     * </p>
     *
     * @param obs An observer to register on this CofDataReader
     */
    public void addObserver(final AbstractInstanceObserver<InterWPDataResponse> obs) throws DataReaderException {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();

        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");

            // Same sequence as the topic overload, with the instance observer passed as the second
            // argument.
            this.synchronize( null , obs );

            this.instanceObservers.add(obs);

            this.updateNoObserverSet();

        } finally {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * <p>
     * Purpose: This method remove a topic observer on this CofDataReader.
     * </p>
     *
     * @param obs An observer to remove with the list of topic observers
     *            of this CofDataReader
     *
     */
    public void deleteObserver(final AbstractTopicObserver<InterWPDataResponse> obs) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();

        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");

            // Removing the last observer sets noObserverSet, which makes later slices return
            // without reading. The DDS listeners stay installed until close.
            this.topicObservers.remove(obs);

            this.updateNoObserverSet();

        } finally {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * <p>
     * Purpose: This method remove a instance observer on this CofDataReader.
     * </p>
     *
     * @param obs An observer to remove with the list of instance observers
     *            of this CofDataReader
     *
     */
    public void deleteObserver(final AbstractInstanceObserver<InterWPDataResponse> obs) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();

        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");

            this.instanceObservers.remove(obs);

            this.updateNoObserverSet();

        } finally {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * <p>
     * Purpose: This method remove all observers on this CofDataReader.
     * </p>
     *
     */
    public void deleteObservers() {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();

        try {

            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove all obs of this CofDataReader.");

            // Also called by close. Listener registrations are not touched here.
            this.topicObservers.clear();
            this.instanceObservers.clear();

            this.updateNoObserverSet();

        } finally {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * <p>
     * Purpose: Update the noObserverSet boolean about the current observer status.
     * </p>
     */
    private void updateNoObserverSet() {


      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

      // noObserverSet is true only when both observer sets are empty.
      if (!(this.topicObservers.isEmpty() && this.instanceObservers.isEmpty())) {
          this.noObserverSet = false;
      } else {
          this.noObserverSet = true;
      }
    }

    /**
      * <p>
      *   Helpers.
      * </p>
      */

    /**
     * <p>
     * Purpose: This method returns the maximum number of instances of the DDS data reader.
     * </p>
     */
    public int getMaxInstancesNumber() {

      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

      return this.maxInstancesNumber;
    }


    /**
      * <p>
      *   DDS callback methods which are not handle in Cof.
      * </p>
      */

    public void on_requested_deadline_missed(
                        final DataReader the_reader,
                        final RequestedDeadlineMissedStatus status) {

        // These DDS status callbacks are only logged and change no state.
        Logger.CDMW_DEBUG_9(this.logger,
              "on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    public void on_requested_incompatible_qos(
                        final DataReader the_reader,
                        final RequestedIncompatibleQosStatus status) {

        Logger.CDMW_INFO_NOALERT(this.logger,
              "on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    public void on_sample_rejected(
                        final DataReader the_reader,
                        final SampleRejectedStatus status) {

        Logger.CDMW_DEBUG_9(this.logger,"on_sample_rejected call back was called by DDS on this topic !");
    }

    public void on_liveliness_changed(
                        final DataReader the_reader,
                        final LivelinessChangedStatus status) {

        Logger.CDMW_DEBUG_9(this.logger,
              "on_liveliness_changed call back was called by DDS on this topic !");
    }

    public void on_subscription_matched(
                        final DataReader the_reader,
                        final SubscriptionMatchedStatus status) {

        Logger.CDMW_DEBUG_9(this.logger,
              "on_subscription_matched call back was called by DDS on this topic !");
    }

    public void on_sample_lost(
                        final DataReader the_reader,
                        final SampleLostStatus status) {

        Logger.CDMW_INFO_NOALERT(this.logger, "on_sample_lost call back was called by DDS on this topic !");
    }

    /**
     * Read/take statistics log
     * @param aFunctionName Name of the reading function
     * @param aHandle Handle of the instance
     * @param aSrcTimestamp Source_timestamp in DDS sampleInfo structure
     */
    private void logStat(final String aFunctionName,
                         final long aHandle,
                         final Time_t aSrcTimestamp) {

               // Line format: CDR_ with the function name, then topic_domain, handle, read count,
               // take count, source seconds and nanoseconds. For handle 42 read twice by
               // processAliveData on topic Track in domain 3, it prints CDR_read processAliveData
               // Track_3 42 2 0 followed by the timestamp.
               if( this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI) ) {

                   CommonDefs.
                      COMW_PERFO_DEBUG_RDI(this.logger , "CDR_"
                            + aFunctionName + " "
                            + this.topicName + "_" + this.domainId + " "
                            + aHandle + " "
                            + this.readMap.get(Long.valueOf(aHandle)) + " "
                            + this.takeMap.get(Long.valueOf(aHandle)) + " "
                            + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
               }
    }

}

/*
 * Turns DDS samples of WPDatalinkOrderData into created, updated and deleted notifications for
 * registered observers. DDS calls on_data_available, which drains the reader in slices, and
 * on_all_data_disposed; addObserver first synchronizes the new observer with what the reader
 * already holds. knownHandles is the shared mirror of the instances that observers have been told
 * are alive, each stored with its disposed generation count. It decides whether an alive sample is
 * a creation or an update, whether a disposal is reported, and whether a missed dispose must be
 * simulated. Topic observers get whole batches in one call and instance observers get one call per
 * handle. readMutex guards calls on the DCPS reader against close, obsMutex serializes observer
 * changes with callbacks and is taken before readMutex, and dataQueue carries samples met by
 * readInstance until processAliveData hands them out.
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
import DDS.RETCODE_BAD_PARAMETER;
import DDS.RETCODE_NO_DATA;
import DDS.RETCODE_OK;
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
import com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderDataDataReader;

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
 * Being a LocalObject that implements both DDS listener interfaces lets the same object be passed
 * as "this" to set_listener on the data reader and on the topic. DDS then calls on_data_available
 * and on_all_data_disposed on it directly, and the AbstractDataReader side is what client code
 * uses to add observers and read instances.
 */
public class com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataCofDataReader extends LocalObject implements
        AbstractDataReader<com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData>, DataReaderListener, ExtTopicListener {
    /**
     ****************************************************************************
     * Store the CORBA serial version UID (always needed for serializable
     * classes)
     ****************************************************************************
     */
	private static final long serialVersionUID = -4996671092404493901L;


    /**
     ****************************************************************************
     * Store the logger.
     ****************************************************************************
     */
    private Logger logger;


    /**
     ****************************************************************************
     * Store the dcps data reader.
     ****************************************************************************
     */
    private WPDatalinkOrderDataDataReader reader;

    /**
     ****************************************************************************
     * Store the dcps topic.
     ****************************************************************************
     */
    private Topic topic;

    /**
     ****************************************************************************
     * Store dataStoreName.
     ****************************************************************************
     */
    private String dataStoreName;

    /**
     ****************************************************************************
     * Store topicName.
     ****************************************************************************
     */
    private String topicName;

    /**
     ****************************************************************************
     * Store domainId.
     ****************************************************************************
     */
    private int domainId;



    /**
     ****************************************************************************
     * Inner class that represents a sample.
     ****************************************************************************
     */
    class SampleData {

        /**
         ****************************************************************************
         * Store the sample info.
         ****************************************************************************
         */
        SampleInfo info;


        /**
         ****************************************************************************
         * Store the sample data.
         ****************************************************************************
         */
        com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData data;


        /**
         ****************************************************************************
         * Construct a new sampleData instance.
         *
         * @param anInfo, a sampleInfo instance
         * @param aData, a sample instance
         ****************************************************************************
         */
        public SampleData(SampleInfo anInfo, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData aData) {
            // The references are stored as given. readInstance builds pairs with null data for
            // samples whose valid_data flag is false, and processAliveData checks info.valid_data
            // before it ever touches data, so a null here is never passed to an observer.
            this.info = anInfo;
            this.data = aData;
        }
    };


    /**
     ****************************************************************************
     * Store all known handles and the associated disposed generation count
     ****************************************************************************
     */
    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();


    /**
     ****************************************************************************
     * Store observers.
     ****************************************************************************
     */
    private Set<AbstractTopicObserver<com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData>> topicObservers = new HashSet<AbstractTopicObserver<com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData>>();


    /**
     ****************************************************************************
     * Store observers.
     ****************************************************************************
     */
    private Set<AbstractInstanceObserver<com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData>> instanceObservers = new HashSet<AbstractInstanceObserver<com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData>>();

    /**
     ****************************************************************************
     * Store error handlers.
     ****************************************************************************
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();


    /**
     ****************************************************************************
     * Store if some observers are set, to avoid unuseful computation...
     ****************************************************************************
     */
    private boolean noObserverSet;


    /**
     ****************************************************************************
     * Store if a DDS listener is already set on this CofDataReader.
     ****************************************************************************
     */
    private boolean ddsListenerSet;


    /**
     ****************************************************************************
     * Store if a ExtTopicListener is already set on this CofDataReader.
     ****************************************************************************
     */
    private boolean topicListenerSet;


    /**
     ****************************************************************************
     * Store samples waiting to be processed.
     ****************************************************************************
     */
    private LinkedList<SampleData> dataQueue =
        new LinkedList<SampleData>();


    /**
     ****************************************************************************
     * Store the mutex that make the readMutex.
     ****************************************************************************
     */
    private Mutex readMutex = new Mutex();

    /**
     ****************************************************************************
     * logging messages
     ****************************************************************************
     */
    private final static String WAIT_LOCK =
        "Waiting for this.readMutex.lock()";
    /**
     * These four messages are logged just before and just after each lock and unlock of readMutex.
     * A WAIT line without its DONE line in a debug log therefore shows a thread still blocked on
     * that mutex.
     */
    private final static String DONE_LOCK =
        "Done: this.readMutex.lock()";
    private final static String WAIT_UNLOCK =
        "Waiting for this.readMutex.unlock()";
    private final static String DONE_UNLOCK =
        "Done: this.readMutex.unlock()";

    /**
     ****************************************************************************
     * Store the mutex that make the obsMutex. Once set, reference is never
     * set to null.
     ****************************************************************************
     */
    private Mutex obsMutex = new Mutex();


    /**
     ****************************************************************************
     * Store the mutex that protects the error handlers.
     ****************************************************************************
     */
    private Mutex errorHandlerMutex = new Mutex();


    /**
     ****************************************************************************
     * Store the mutex that make the dataQueueMutex.
     ****************************************************************************
     */
    private Mutex dataQueueMutex = new Mutex();


    /**
     ****************************************************************************
     * Store the id of the thread currently running a callback.
     ****************************************************************************
     */
    private long callBackTheadId;


    /**
     ****************************************************************************
     * Store if this reader is being closed.
     ****************************************************************************
     */
    private boolean isExiting;

    /**
     ****************************************************************************
     * Store the max instance numbers
     ****************************************************************************
     */
    private int maxInstancesNumber;

    /**
     ****************************************************************************
     * Store the duration to wait for reading...
     ****************************************************************************
     */
    private Duration_t waitDuration = new Duration_t();


    /**
     ****************************************************************************
     * Stores the number of reads for each instance
     ****************************************************************************
     */
    private Map<Long, Integer> readMap = new HashMap<Long, Integer>();


    /**
     ****************************************************************************
     * Stores the number of takes for each instance
     ****************************************************************************
     */
    private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();

    /**
     ****************************************************************************
     * Stores the Exception log messages.
     ****************************************************************************
     */
    private static final String UNEXPECTED_EXCEPTION =
        "Unexpected exception: ";


    /**
     ****************************************************************************
     * Stores the log messages.
     ****************************************************************************
     */
    private static final String THERE_ARE =
        "There are ";


    /**
     ****************************************************************************
     * Stores the log messages.
     ****************************************************************************
     */
    private static final String SAMPLES_MATCH =
        " samples matching criteria.";

    /**
     ****************************************************************************
     * Construct a new calnevel data reader listener instance.
     *
     ****************************************************************************
     */
    public com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataCofDataReader(Topic aTopic, WPDatalinkOrderDataDataReader dcpsReader, int aDomainId, String aTopicName) {
        // The LocalObject constructor runs first. Nothing in this constructor calls DDS except
        // get_qos, so no callback can arrive before the fields below are set.
        super();

        this.domainId = aDomainId;
        this.topicName = aTopicName;

        this.reader = dcpsReader;
        this.topic = aTopic;

        this.isExiting = false;

        this.waitDuration.nanosec = 0;
        this.waitDuration.sec = 0; // Default, no wait
        // The name is the topic name followed directly by the domain id with no separator, so
        // topic "T" in domain 3 gives "T3". It names the logger instance and is what
        // getInstanceIdentifier returns.
        this.dataStoreName = this.topicName + this.domainId;

        this.logger =
            Logger.Get_Logger("DcpsInstancier_CofDataReader",
                              this.dataStoreName);

        FunctionLogger.CDMW_LOG_FUNCTION(
                       this.logger,
                       "Create a data reader with the dataStoreName "
                           + this.dataStoreName);


        // Both observer sets are still empty here, so this sets noObserverSet to true. That makes
        // the first addObserver go through synchronizeFirstObserver, which rebuilds knownHandles
        // from a full read.
        this.updateNoObserverSet();

        this.ddsListenerSet = false;
        this.topicListenerSet = false;

        // Zero means no thread is inside a synchronization or slice callback. Java thread ids are
        // positive, so readInstance's comparison with the current thread id cannot match while
        // this stays zero.
        this.callBackTheadId = 0;

        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        // get_qos fills the holder with the reader's current QoS. Only max_instances is kept, and
        // it is copied once, so a later QoS change on the reader is not seen by
        // getMaxInstancesNumber.
        this.reader.get_qos(dataReaderQosHolder);

        this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

        // Enforce stats map to be clean
        this.readMap.clear();
        this.takeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }


    /**
     ****************************************************************************
     * see abstractDataReader.
     ****************************************************************************
     */
    public void close() {

        // Steps run in a fixed order: raise the exit flag, drop observers and error handlers,
        // empty the queue, then detach from the reader under readMutex and finally from the topic.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_DEBUG_NOALERT(this.logger,
            "Going to unregister the calnevel data reader as data reader listener and delete observers.");

        // The flag is raised before anything is torn down. The loops in notifyObserver,
        // processAliveData, on_data_available and both synchronizations test it and stop at their
        // next check, and readInstance and takeInstance return without touching the reader.
        this.isExiting = true;

        // we remove observers
        this.deleteObservers();

        // we remove error handlers
        this.deleteErrorHandlers();

        // Samples queued by readInstance are discarded under dataQueueMutex, so no queued sample
        // is delivered after close, even if a callback was already running processAliveData.
        this.dataQueueMutex.lock();

        try {

            this.dataQueue.clear();
        } finally {

            this.dataQueueMutex.unlock();
        }

        // Wait until no read on the DCPS reader is in progress before releasing it
        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

        // The listener is removed only if synchronize attached it. A failing set_listener is just
        // logged: the flag is cleared and the reader reference dropped anyway, so close never
        // throws for this.
        if (this.reader != null) {

            if (this.ddsListenerSet) {

                int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);

                if (result != RETCODE_OK.value) {

                    Logger.CDMW_INFO_NOALERT(this.logger,
                        "Error while unset CofDataReader as listener of DataReader: "
                            + returnCodeToString(result));
                }

                this.ddsListenerSet = false;
            }

            // readInstance, synchronizeFirstObserver and on_data_available_by_slice test isExiting
            // after taking readMutex. Because isExiting was set before this lock was taken, those
            // methods return before calling the reader that is cleared here.
            this.reader = null;
        }

        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
        this.readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

        // The read and take counters exist only for the performance statistics written by logStat.
        // They are reset so a later reuse of the handle values starts from zero.
        this.readMap.clear();
        this.takeMap.clear();

        // The topic listener is detached in the same way as the reader listener. A failing return
        // code is logged, the flag is cleared, and the topic reference is dropped regardless.
        if (null != this.topic) {

            if (this.topicListenerSet) {

                int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);

                if (result != RETCODE_OK.value) {

                    Logger.CDMW_INFO_NOALERT(this.logger,
                        "Error while unset CofDataReader as listener of Topic: "
                            + returnCodeToString(result));
                }

                this.topicListenerSet = false;
            }

            this.topic = null;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }


    /**
     ****************************************************************************
     * Notify observers about creations/updates/deletions.
     * <b>Constraint</b>: a handle can not be in 2 lists at the same time!
     *
     * @param created
     * @param updated
     * @param deleted
     ****************************************************************************
     */
    private void notifyObserver(Map<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> created,
                                Map<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> updated,
                                List<Long> deleted) {

        // The rule that a handle sits in only one of the three collections matters because
        // instance observers receive every created, then every updated, then every deleted entry.
        // A handle in two lists would produce two events for one change.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // When all three collections are empty, no observer is called at all. Callers can
        // therefore invoke this after every batch without producing empty notifications.
        if (created.size() > 0 || updated.size() > 0 || deleted.size() > 0) {

            // Delivery is skipped once close has started. The flag is checked again in every loop
            // below, so close can cut delivery short between two observers or between two handles.
            if (!this.isExiting) {

                if (this.logger.isDebugEnabled()) {
                    Logger.CDMW_DEBUG_9(this.logger, "Notify " + created.size()
                        + " created samples, " + updated.size()
                        + " updated samples and " + deleted.size()
                        + " deleted samples.");
                }

                // Every topic observer receives the very same three collection objects. The
                // callers clear them right after this returns, so an observer that wants to keep
                // entries must copy them during the call.
                Iterator<AbstractTopicObserver<com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData>> topicIter =
                    this.topicObservers.iterator();

                while ((topicIter.hasNext()) && !this.isExiting) {

                    try {

                        AbstractTopicObserver<com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> topicObserver =
                            topicIter.next();
                        topicObserver.onDataUpdate(created, updated, deleted);
                    } catch (Throwable e) {

                        // An exception thrown by one observer is logged and swallowed, so the
                        // remaining observers and the instance observers below are still notified.
                        Logger.CDMW_INFO_NOALERT(this.logger,
                            "An observer throws an exception: " + e);
                    }
                }

                // Instance observers get one call per handle, first all CREATION events, then
                // UPDATE, then DELETION. All callers pass TreeMaps, so creations and updates
                // arrive in ascending handle order; deletions keep list order.
                Iterator<AbstractInstanceObserver<com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData>> instanceIter =
                    this.instanceObservers.iterator();

                while ((instanceIter.hasNext()) && !this.isExiting) {

                    AbstractInstanceObserver<com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> instanceObserver =
                        instanceIter.next();

                    for (Iterator<Map.Entry<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData>> createdIter =
                        created.entrySet().iterator();
                        (createdIter.hasNext()) && !this.isExiting;) {

                        try {

                            Map.Entry<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> entry =
                                createdIter.next();
                            instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                                          entry.getKey(),
                                                          entry.getValue());
                        } catch (Throwable e) {

                            Logger.CDMW_INFO_NOALERT(this.logger,
                                "An observer throws an exception: " + e);
                        }
                    }

                    for (Iterator<Map.Entry<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData>> updatedIter =
                        updated.entrySet().iterator();
                        ((updatedIter.hasNext()) && !this.isExiting);) {

                        try {

                            Map.Entry<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> entry =
                                updatedIter.next();
                            instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
                                                          entry.getKey(),
                                                          entry.getValue());
                        } catch (Throwable e) {

                            Logger.CDMW_INFO_NOALERT(this.logger,
                                "An observer throws an exception: " + e);
                        }
                    }

                    for (Iterator<Long> deletedIter = deleted.iterator();
                         ((deletedIter.hasNext()) && !this.isExiting);) {

                        try {

                            Long handle = deletedIter.next();
                            // A deletion carries no sample, so observers receive null as the data
                            // argument for DELETION events.
                            instanceObserver.onDataUpdate(DataUpdateEvent.DELETION,
                                                          handle,
                                                          null);
                        } catch (Throwable e) {

                            Logger.CDMW_INFO_NOALERT(this.logger,
                                "An observer throws an exception: " + e);
                        }
                    }
                }
            }
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     ****************************************************************************
     * see AbstractDataReader.
     ****************************************************************************
     */
    public String getInstanceIdentifier() {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return this.dataStoreName;
    }

	/**
	 ****************************************************************************
     * see abstractDataReader.
     ****************************************************************************
     */
    protected String returnCodeToString(int code) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code = " + code);
        String result ="";

        // Each standard DDS return code constant maps to its name for log and error messages. Any
        // other value, for example a vendor-specific code, yields "UNKNOWN" instead of failing.
        switch (code) {

            case DDS.RETCODE_OK.value:            result ="OK";

                               break;

            case DDS.RETCODE_ERROR.value:            result ="ERROR";

                               break;

            case DDS.RETCODE_UNSUPPORTED.value:            result ="UNSUPPORTED";

                               break;

            case DDS.RETCODE_BAD_PARAMETER.value:            result ="BAD_PARAMETER";

                               break;

            case DDS.RETCODE_PRECONDITION_NOT_MET.value:            result ="PRECONDITION_NOT_MET";

                               break;

            case DDS.RETCODE_OUT_OF_RESOURCES.value:            result ="OUT_OF_RESOURCES";

                               break;

            case DDS.RETCODE_NOT_ENABLED.value:            result ="NOT_ENABLED";

                               break;

            case DDS.RETCODE_IMMUTABLE_POLICY.value:            result ="IMMUTABLE_POLICY";

                               break;

            case DDS.RETCODE_INCONSISTENT_POLICY.value:            result ="INCONSISTENT_POLICY";

                               break;

            case DDS.RETCODE_ALREADY_DELETED.value:            result ="ALREADY_DELETED";

                               break;

            case DDS.RETCODE_TIMEOUT.value:           result ="TIMEOUT";

                               break;

            case DDS.RETCODE_NO_DATA.value:           result ="NO_DATA";

                               break;

            default:           result ="UNKNOWN";

                               break;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return result;
    }

    /**
     ****************************************************************************
     * Take only the instance specified by its handle.
     *
     ****************************************************************************
     */
    protected int takeInstance(long handle) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // The initial NO_DATA value is overwritten by take_instance. retCode is what the caller
        // sees, and it is either OK or ERROR.
        int result =RETCODE_NO_DATA.value;
        int retCode =RETCODE_OK.value;

        // After close the reader may already be null, so the method returns OK without calling it.
        // synchronizeFirstObserver treats OK as a reason to keep looping, and its own exit check
        // then ends the loop.
        if (this.isExiting) {
          return retCode;
        }
        com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderDataSeqHolder dataSeq =
            new com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderDataSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try {

            // take_instance removes from the reader the samples of this one handle that are
            // already READ and whose instance is disposed. The samples are not used; the call
            // exists so later reads stop returning the disposed instance. Callers invoke it right
            // after a read that marked those samples READ.
            result =
                this.reader.take_instance(dataSeq,
                                          infoSeq,
                                          LENGTH_UNLIMITED.value,
                                          handle,
                                          READ_SAMPLE_STATE.value,
                                          ANY_VIEW_STATE.value,
                                          NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

            // Any return code other than OK, including NO_DATA, becomes RETCODE_ERROR.
            // synchronizeFirstObserver stops its read loop on that value, while
            // synchronizeNotFirstObserver only logs it.
            if (result != RETCODE_OK.value) {

                String MESSAGE =
                    "take_instance failed with code " + returnCodeToString(result)
                        + ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
                retCode =DDS.RETCODE_ERROR.value;

            }else {
                // Never notify, we just want to clean DDS.
                if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
                  // The loan is returned only when samples were actually loaned. Nothing is
                  // forwarded to observers, because the disposal was already recorded by the
                  // caller.
                  this.reader.return_loan(dataSeq, infoSeq);
                }
            }
            return retCode;

        } catch (Throwable e) {

            // On an exception the loan is handed back first, then the error is logged and rethrown
            // wrapped in a DataReaderException, which is the type the synchronization methods pass
            // on unchanged.
            if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }
    }


    /**
     ****************************************************************************
     * If data_availabe registration, we synchronise this observer, else we
     * registrer the DDS listener.
     *
     * @exception DataReaderException, there is a problem of reading.
     ****************************************************************************
     */
    protected void synchronize(AbstractTopicObserver<com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> topicObserver,
                               AbstractInstanceObserver<com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> instanceObserver) {

        // The caller must hold obsMutex, as both addObserver overloads do. The obsMutex release
        // and re-take below depends on that. The topic listener is set before the reader listener.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int status =0;

        // Set the topic listener on the topic to be notified if there is a disposed on this Topic.
        if (!this.topicListenerSet) {

            Logger.CDMW_DEBUG_9(this.logger, "Set itself as topic DDS listener");

            // get_status_changes returns a bit mask of the statuses changed on the topic. A
            // pending all-data-disposed status found before the listener is attached is handled
            // here directly, so existing observers and the mirror are reset before the new
            // observer is synchronized.
            status = this.topic.get_status_changes();

            // 0x80000000: all data disposed status
            if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {

              AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
              // The status is fetched only so its total count can appear in the debug log; no
              // decision below depends on it.
              this.topic.get_all_data_disposed_topic_status(statusHolder);
              Logger.CDMW_DEBUG_9(this.logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);
              Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.unlock");
              // on_all_data_disposed locks obsMutex itself, so the lock held by addObserver is
              // released around the call and taken back right after. Another thread can therefore
              // add or remove an observer, or run on_data_available, during that window.
              this.obsMutex.unlock();
              Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.unlock");
              // Besides notifying the current observers, this clears knownHandles and dataQueue.
              // The synchronization chosen below therefore starts from an empty mirror.
              this.on_all_data_disposed(this.topic);
              Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.lock");
              this.obsMutex.lock();
              Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.lock");
            }

            // The topic listener asks for all-data-disposed and data-available events. On failure
            // the DataReaderException leaves topicListenerSet false, so the next addObserver tries
            // again, and the observer is not added because addObserver adds it only after this
            // method returns.
            int result = topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DATA_AVAILABLE_STATUS.value);

            if (result != RETCODE_OK.value) {

                String message =
                    "An exception has occurred while setting DDS listener: "
                        + returnCodeToString(result);
                DataReaderException e =  new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }

            this.topicListenerSet = true;
        }

        if (!this.ddsListenerSet) {

            Logger.CDMW_DEBUG_9(this.logger, "Set itself as DDS listener");

            // The reader listener only needs DATA_AVAILABLE; on_data_available then takes disposed
            // samples and reads new alive samples itself. A failure throws before ddsListenerSet
            // becomes true, so the next call retries.
            int result = this.reader.set_listener(this, DATA_AVAILABLE_STATUS.value);

            if (result != RETCODE_OK.value) {

                String message =
                    "An exception has occurred while setting DDS listener: "
                        + returnCodeToString(result);
                DataReaderException e =  new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }

            this.ddsListenerSet = true;
        }

        // With no observer registered, knownHandles cannot be trusted to match what anyone was
        // told, so a full read rebuilds it. Otherwise the existing mirror is replayed per handle,
        // and the existing observers also get the changes that this replay uncovers.
        if (this.noObserverSet) {

            this.synchronizeFirstObserver(topicObserver, instanceObserver);

        } else {

            this.synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }

        Logger.CDMW_DEBUG_9(this.logger, "New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
            "New observer synchronisation ok");
    }


    /**
     ****************************************************************************
     * Synchronise the first observer with all the samples of the topic.
     ****************************************************************************
     */
    protected void synchronizeFirstObserver(AbstractTopicObserver<com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> topicObserver,
                                            AbstractInstanceObserver<com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> instanceObserver) {

        // The whole method runs under readMutex, including the observer callbacks, so close waits
        // for it to finish. knownHandles and dataQueue are emptied first and then rebuilt from
        // what the reader holds.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // Creations are sent in batches. The check runs only after a whole read, which returns
        // all samples, so a batch can exceed 100. Example: 250 creations give one flush of 250.
        int MAX_DATA_NUMBER = 100;
        // We notify observers for less than 100 data at the same time.
        int dataNb =0;

        // sHandle, sample and info hold the current element of the loaned sequences during the
        // scan and are reassigned for each index.
        long sHandle =0;

        // The loop repeats reads until NO_DATA or until continueLoop is cleared. A read with
        // ANY_SAMPLE_STATE returns the same instances again, so meeting a handle already recorded
        // in this pass, or an invalid handle a second time, shows that the reader has been
        // covered.
        boolean continueLoop = true;
        boolean nextSampleAvailable = true;

        // To store sample informations
        com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData sample =null;
        SampleInfo info =null;

        int result =RETCODE_OK.value;

        // sampleSize is LENGTH_UNLIMITED, so each read returns every sample the reader holds
        // rather than a slice.
        int i =0;

        // All the samples at each read
        int sampleSize =LENGTH_UNLIMITED.value;

        /*
         * Containers to store all creations/updates/deletions.
         */
        Map<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> createdNewObs = new TreeMap<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData>();

        // Updates and deletions are gathered for the whole run and sent once, after all creations,
        // so an observer never gets an update or deletion before the creation of the same handle.
        Map<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> updatedNewObs = new TreeMap<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData>();
        List<Long> deletedNewObs = new ArrayList<Long>();
        // Handles met alive without valid data
        Set<Long> invalidHandles = new HashSet<Long>();

        com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderDataSeqHolder dataSeq =
            new com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderDataSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        // readMutex is held until the finally block, so close cannot clear the reader during the
        // reads and the callbacks made from inside this method.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

        try {

            // The mirror is rebuilt from scratch by the read below. Samples queued by readInstance
            // are dropped because the full read covers them too.
            this.knownHandles.clear();
            this.dataQueueMutex.lock();
            try {
              this.dataQueue.clear();
            }
            finally {
              this.dataQueueMutex.unlock();
            }

            // Recording this thread lets readInstance, if an observer calls it from one of the
            // callbacks below, throw at once instead of trying to take readMutex, which this
            // thread already holds.
            this.callBackTheadId = Thread.currentThread().getId();

            Logger.CDMW_DEBUG_NOALERT(this.logger,
                "com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataCofDataReader synchronize a new observer (when there is no observer set).");

            while (nextSampleAvailable && continueLoop) {

                Logger.CDMW_DEBUG_9(this.logger, "Read samples(", sampleSize,
                    "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");

                // When close has started, the method returns without notifying; the finally block
                // still resets the thread id and releases readMutex.
                if (this.isExiting) {

                    return;
                }

                // Reading with every sample, view and instance state returns all samples as a loan
                // and marks them READ. That is how the next pass can tell old samples (READ) from
                // samples that arrived in between (NOT_READ).
                result =
                    this.reader.read(dataSeq,
                                     infoSeq,
                                     sampleSize,
                                     ANY_SAMPLE_STATE.value,
                                     ANY_VIEW_STATE.value,
                                     ANY_INSTANCE_STATE.value);

                // Only OK, NO_DATA and errors are handled. NO_DATA ends the loop normally, and any
                // other code is thrown and then caught below, where the loan is returned.
                if (result == RETCODE_OK.value) {

                    if ((dataSeq != null) && (dataSeq.value != null)
                            && (dataSeq.value.length > 0)) {

                        // Alert: (dataSeq.length VS sampleSize) do not indicate
                        // that reading data from DCPS is finished or not,
                        // that's the result that we need to check
                        Logger.CDMW_DEBUG_9(this.logger, THERE_ARE,
                            dataSeq.value.length, SAMPLES_MATCH);

                        for (i = 0; i < dataSeq.value.length; i++) {
                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                CommonDefs.COMW_PERFO_DEBUG_DEV(logger,"Creation or update source_timestamp = "
                                        +infoSeq.value[i].source_timestamp.sec+" (sec),"
                                                +infoSeq.value[i].source_timestamp.nanosec
                                                +" (nanosec), reception_timestamp = "
                                                +infoSeq.value[i].reception_timestamp.sec
                                                +" (sec), "+ infoSeq.value[i].reception_timestamp.nanosec
                                                +" (nanosec)");

                            }
                            // Example of a full run: the reader holds valid handles 7 and 9. The
                            // first read finds both absent from the mirror, so both become
                            // creations and dataNb is 2. The second read meets 7 again and clears
                            // continueLoop; its sample is READ, so nothing is added, and the loop
                            // ends after that pass.
                            sHandle = infoSeq.value[i].instance_handle;
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            // sample rank always equals to 0
                            if (0 == info.sample_rank) {

                                // Case 1 (NOT POSSIBLE (normally)): disposed.
                                if (info.instance_state == NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {

                                    Logger.CDMW_DEBUG_9(this.logger,
                                                        "Sample with handle ",
                                                        sHandle,
                                                        " is deleted. Take it to clean topic for next read.");

                                    // The disposed instance is taken out of the reader so the next
                                    // pass does not meet it again. If the take fails, the loop
                                    // stops, because the next read would keep returning the same
                                    // disposed samples.
                                    int retCodeTake =takeInstance(sHandle);
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                      continueLoop =false;
                                    }

                                    // Case 2: Notify only deletion
                                    if (null != knownHandles.remove(sHandle)) {
                                      deletedNewObs.add(sHandle);
                                    }
                                }
                                // Case 3: Notify with Creation or Update
                                else {

                                    // Update data only for VALID data
                                    // Case 3-1: Valid data
                                    if (info.valid_data) {

                                        // Case 3-1-1: New data
                                        if (null == this.knownHandles.put(sHandle, info.disposed_generation_count)) {

                                            Logger.CDMW_DEBUG_NOALERT(
                                                this.logger,
                                                "Sample with handle ",
                                                sHandle,
                                                " has its disposed_generation_count attribute equals to ",
                                                info.disposed_generation_count);

                                            Logger.CDMW_DEBUG_9(this.logger,
                                                                "Sample with handle ",
                                                                sHandle,
                                                                " is alive: notify new obs about creation.");

                                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                              // These read counters are updated only when the
                                              // performance debug level is enabled. A handle seen
                                              // for the first time starts with one read and zero
                                              // takes, so logStat finds entries in both maps.
                                              if (!this.readMap.containsKey(sHandle)) {
                                                this.readMap.put(sHandle, 1);
                                                this.takeMap.put(sHandle, 0);
                                              }
                                              else {
                                                int counter = this.readMap.
                                                    get(sHandle).intValue();
                                                this.readMap.put(sHandle, counter + 1);
                                              }
                                              String functionName = "read synchronizeFirstObserver";

                                              this.logStat(functionName, sHandle, info.source_timestamp);
                                            }


                                            createdNewObs.put(sHandle,
                                                sample);
                                            // dataNb counts only creations, and the batch flush
                                            // below depends on it; updates and deletions never
                                            // trigger a flush.
                                            dataNb++;
                                        }

                                        // Case 3-1-2: Old data
                                        else {
                                            // For each sample with
                                            // DataReader.get_current_sample(),
                                            // the sample_state is set to
                                            // not_read. Multiple occurences
                                            // of the sample_state
                                            // (not_read,not_read...) are
                                            // possible.
                                            continueLoop = false;

                                            // A known handle whose sample is still NOT_READ
                                            // received a new sample after the previous read, so it
                                            // is reported as an update. READ samples were already
                                            // handled in an earlier pass and are ignored.
                                            if (info.sample_state == NOT_READ_SAMPLE_STATE.value) {

                                                // If sample is not new, we
                                                // consider it like an update.
                                                Logger.CDMW_DEBUG_9(
                                                    this.logger,
                                                    "Sample with handle ",
                                                    sHandle,
                                                    " is alive: notify new obs about update.");

                                                if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                  if (!this.readMap.containsKey(sHandle)) {
                                                    this.readMap.put(sHandle, 1);
                                                    this.takeMap.put(sHandle, 0);
                                                  }
                                                  else {
                                                    int counter = this.readMap.
                                                        get(sHandle).intValue();
                                                    this.readMap.put(sHandle, counter + 1);
                                                  }
                                                  String functionName = "read synchronizeFirstObserver";

                                                  this.logStat(functionName, sHandle, info.source_timestamp);
                                                }

                                                updatedNewObs.put(sHandle,
                                                    sample);
                                            }
                                        }
                                    }
                                    // Case 3-2: No valid data, met again: the next read returns
                                    // the same samples, so the loop ends.
                                    else if (!invalidHandles.add(sHandle)) {
                                        // add returns false when the handle was already met
                                        // without valid data in an earlier pass. That repetition
                                        // means the reader has been covered, which ends the loop
                                        // even if every sample is invalid.
                                        continueLoop = false;
                                    }
                                }
                            }

                            else {

                                String MESSAGE =
                                    "A sample with handle "
                                        + sHandle
                                        +
                                        " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                // Samples with a nonzero rank are logged and dropped without
                                // stopping the loop, so only the newest sample of each instance
                                // counts.
                                Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
                            }

                        }

                        // This is not an error
                        if (dataSeq.value.length > 0)
                          this.reader.return_loan(dataSeq, infoSeq);

                        // Only one of the two observers is non-null, because each addObserver
                        // overload passes null for the other kind. The flush sends creations
                        // alone; updates and deletions wait for the end of the run.
                        if (MAX_DATA_NUMBER <= dataNb) {

                            // Notify observers.
                            // All map will be used by value, we still do not
                            // clear them.
                            if (topicObserver != null) {
                                try {

                                    topicObserver.onDataUpdate(
                                        createdNewObs,
                                        new TreeMap<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData>(),
                                        new ArrayList<Long>());
                                } catch (Throwable e) {

                                    Logger.CDMW_INFO_NOALERT(this.logger,
                                        "An observer throws an exception:" + e);
                                }
                            } else if (instanceObserver != null) {

                                for (Map.Entry<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> entry : createdNewObs.entrySet()) {

                                    try {

                                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                                                      entry.getKey(),
                                                                      entry.getValue());
                                    } catch (Throwable e) {

                                        Logger.CDMW_INFO_NOALERT(
                                            this.logger,
                                            "An observer throws an exception:"
                                                + e);
                                    }
                                }
                            }

                            // The map is cleared after a flush so the final delivery below does
                            // not send the same creations again, and the count restarts from zero.
                            createdNewObs.clear();
                            dataNb = 0;
                        }
                    }
                } else if (result == RETCODE_NO_DATA.value) {

                    Logger.CDMW_DEBUG_9(this.logger,
                        "There is no sample matching criteria.");
                    // NO_DATA ends the loop normally. On the very first read it means the reader
                    // is empty, and the observer still gets the calls below with empty
                    // collections.
                    nextSampleAvailable = false;

                } else {
                    // Any other read code is turned into a DataReaderException. The catch below
                    // returns the loan and rethrows it as it is, so addObserver fails and the
                    // observer is not registered.
                    String message =
                        "An exception has occured while reading: "
                            + returnCodeToString(result);
                    DataReaderException e =  new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                    throw e;
                }
            }

            // Notify the new observer about the creations.
            if (topicObserver != null) {

                try {

                    // The remaining creations are sent even when the map is empty; unlike
                    // notifyObserver, there is no emptiness check here. A topic observer therefore
                    // always gets at least one call during synchronization.
                    topicObserver.onDataUpdate(
                        createdNewObs,
                        new TreeMap<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData>(),
                        new ArrayList<Long>());
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger,
                        "An observer throws an exception: " + e);
                }
            } else if (instanceObserver != null) {

              for (Map.Entry<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> entry : createdNewObs.entrySet()) {
                try {

                  instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                                entry.getKey(),
                                                entry.getValue());
                }
                catch (Throwable e) {

                  Logger.CDMW_INFO_NOALERT(this.logger,
                                           "An observer throws an exception: " +
                                           e);
                }
              }
            }

            // Notify the new observer about the updates and deletions.
            if (topicObserver != null) {
              try {

                // The second call carries updates and deletions with an empty creation map.
                // Keeping them after all creations means an observer meets each handle's creation
                // before its update or deletion.
                topicObserver.onDataUpdate(
                    new TreeMap<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData>(),
                    updatedNewObs, deletedNewObs);
              }
              catch (Throwable e) {

                Logger.CDMW_INFO_NOALERT(this.logger,
                                         "An observer throws an exception:" + e);
              }
            }
            else if (instanceObserver != null) {

              for (Map.Entry<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> entry : updatedNewObs.entrySet()) {
                try {

                  // Instance observers get UPDATE events for every gathered update in ascending
                  // handle order, then DELETION events with null data in list order.
                  instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                }
                catch (Throwable e) {

                  Logger.CDMW_INFO_NOALERT(this.logger,
                                           "An observer throws an exception: " +
                                           e);
                }
              }

              for (Long dHandle : deletedNewObs) {

                try {

                  instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
                }
                catch (Throwable e) {

                  Logger.CDMW_INFO_NOALERT(this.logger,
                                           "An observer throws an exception: " +
                                           e);
                }
              }
            }
        } catch (DataReaderException e) {
          // A DataReaderException raised in this method is passed on unchanged once the loan is
          // returned. Any other Throwable is wrapped in one after the loan is returned.
          if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {

              this.reader.return_loan(dataSeq, infoSeq);
          }
          // A DataReaderException raised inside this method has already been logged where it was
          // created, so it is passed on without a second log line.
          throw e;
        } catch (Throwable e) {

            if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {

                this.reader.return_loan(dataSeq, infoSeq);
            }

            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        } finally {
          // The thread id is reset before readMutex is released, so once close can run,
          // readInstance on this thread is accepted again. The reset and unlock also run after the
          // early return on close.
          this.callBackTheadId = 0;
          Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
          this.readMutex.unlock();
          Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
        }

    }


    /**
     ****************************************************************************
     * Synchronise a new observer when at least one other observer is set.
     ****************************************************************************
     */
    protected void synchronizeNotFirstObserver(AbstractTopicObserver<com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> topicObserver,
                                               AbstractInstanceObserver<com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> instanceObserver) {

        // A new observer is brought up to date by replaying each instance in knownHandles with
        // read_instance. At the same time, the changes found are sent to the existing observers,
        // which are the only ones registered during this call.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // We notify observers for less than 100 data at the same time.
        int MAX_DATA_NUMBER = 100;
        // dataNb counts the samples handed to the new observer and triggers a flush every 100; the
        // counter is reset after each flush.
        int dataNb =0;

        // To store sample informations
        com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData sample =null;
        SampleInfo info =null;

        // result holds the return code of the latest read_instance; its initial NO_DATA value is
        // never used before being overwritten.
        int result =RETCODE_NO_DATA.value;

        int i =0;

        // To store samples created for the new observer.
        Map<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> createdNewObs = new TreeMap<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData>();

        // To store changes for the other observers.
        Map<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> createdOthersObs = new TreeMap<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData>();

        Map<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> updatedOthersObs = new TreeMap<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData>();
        // These collections gather the changes for the observers already registered.
        // notifyObserver sends them, and they are cleared after every flush so each change goes
        // out once.
        List<Long> deletedOthersObs = new ArrayList<Long>();

        // For Aggregate of tracks
        Set<Long> handles = new TreeSet<Long>();

        // Samples queued by readInstance are delivered to the existing observers first.
        // knownHandles then reflects them before the snapshot below is taken.
        this.processAliveData(this.dataQueue, true);

        // Set after processAliveData, so a readInstance made from the observer callbacks of this
        // replay is rejected, while one made from the callbacks inside processAliveData above is
        // not.
        this.callBackTheadId = Thread.currentThread().getId();

        // To store sample informations
        com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderDataSeqHolder dataSeq =
            new com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderDataSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try {

            Logger.CDMW_DEBUG_NOALERT(this.logger,
                "com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataCofDataReader synchronize a new observer (when there is at least one other observer set).");

            // Do never lock obsMutex when this.readMutex is locked
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
            // readMutex is held only long enough to copy the mirror. The loop iterates the copy,
            // so the loop body can remove and re-put entries in knownHandles without disturbing
            // the iteration.
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

            Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
            tmpSet.putAll(this.knownHandles);

            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

            // The snapshot size marks the last handle, which forces the final flush. If the mirror
            // is empty the loop never runs, and the new observer receives no call at all.
            int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;
            for (Map.Entry<Long, Integer> entryHandles: tmpSet.entrySet()) {

                // On close the method returns at once, dropping the pending batches; the finally
                // block still resets the thread id.
                if (this.isExiting) {

                    return;
                }

                long handle = entryHandles.getKey().longValue();
                // This is the disposed generation count recorded when the handle was last
                // reported; the comparison below relies on it to notice a missed dispose.
                int disposedGenerationCount = entryHandles.getValue().intValue();
                knownHandlesCounter++;

                Logger.CDMW_DEBUG_9(this.logger,
                    "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.", "knownHandle=", handle);

                // All samples of this one instance are read in any state, and read marks them
                // READ. A sample still NOT_READ therefore carries a change that the existing
                // observers have not yet been told about.
                result =
                    this.reader.read_instance(dataSeq,
                        infoSeq,
                        LENGTH_UNLIMITED.value,
                        handle,
                        ANY_SAMPLE_STATE.value,
                        ANY_VIEW_STATE.value,
                        ANY_INSTANCE_STATE.value);

                if (result == RETCODE_OK.value) {

                    if ((dataSeq != null) && (dataSeq.value != null)
                            && (dataSeq.value.length > 0)) {

                        // Alert: (dataSeq.length VS sampleSize) do not indicate
                        // that reading data from DCPS is finished or not,
                        // that's the result that we need to check
                        Logger.CDMW_DEBUG_9(this.logger, THERE_ARE,
                            dataSeq.value.length, SAMPLES_MATCH);

                        for (i = 0; i < dataSeq.value.length; i++) {

                            // sample rank always equals to 0
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            // Only the newest sample of each instance, the one with rank 0, is
                            // used. Other samples are logged and skipped.
                            if (info.sample_rank != 0) {

                                String MESSAGE =
                                    "A sample with handle "
                                        + handle
                                        +
                                        " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                            }

                            else {

                                // Handle aggregates of tracks modifications
                                if (info.sample_state == NOT_READ_SAMPLE_STATE.value) {
                                    // add returns false when this handle already has a pending
                                    // NOT_READ change in the current batch. The batch for the
                                    // other observers is flushed first so that the maps, which are
                                    // keyed by handle, never merge two changes of one handle.
                                    if (!handles.add(handle)) {

                                        // There are more than 2 samples:
                                        // notify this observer about other
                                        // observers.
                                        Logger.CDMW_DEBUG_9(
                                            this.logger,
                                            "Second sample with handle ",
                                            handle,
                                            ", notify before check this second sample.");

                                        // Notify if it is not the first time.
                                        this.notifyObserver(createdOthersObs,
                                            updatedOthersObs, deletedOthersObs);
                                        createdOthersObs.clear();
                                        updatedOthersObs.clear();
                                        deletedOthersObs.clear();
                                        handles.clear();

                                        handles.add(handle);
                                    }
                                }

                                // Case 1: deletions
                                if (info.instance_state == NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    Logger.CDMW_DEBUG_9(this.logger,
                                        "A sample with handle ", handle,
                                        " is deleted: notify other observers.");
                                    deletedOthersObs.add(handle);
                                    this.knownHandles.remove(handle);

                                    // To clean reader data queue
                                    int retCodeTake =takeInstance(handle);
                                    // A failing take is only logged here; the loop carries on with
                                    // the next known handle.
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                      Logger.CDMW_DEBUG_9(this.logger, "Unable to take the sample with handle ", handle);
                                    }
                                }
                                // Case 2: notifications of updates and
                                // creations
                                else {
                                    if (info.valid_data) {
                                        // Every alive sample with valid data is given to the new
                                        // observer as a creation, whatever its sample state,
                                        // because that observer has seen nothing yet.
                                        createdNewObs.put(handle, sample);
                                        dataNb++;
                                        // Only NOT_READ samples are news for the existing
                                        // observers; a READ sample was reported to them earlier.
                                        if (info.sample_state == NOT_READ_SAMPLE_STATE.value) {

                                            boolean isOnline = CommonDefs.isOnlineHost();

                                            // Case 2-1: a dispose has been missed
                                            if ((info.view_state == NEW_VIEW_STATE.value)
                                                    && (info.disposed_generation_count- disposedGenerationCount>0) && isOnline) {
                                              String message =
                                                "Case isOnlineHost TRUE, we simulate delete and create." +
                                                " values: info.disposed_generation_count = "+info.disposed_generation_count +
                                                " disposedGenerationCount = "+disposedGenerationCount;
                                              Logger.
                                                  CDMW_DEBUG_NOALERT(logger,
                                                  message);

                                              Logger.
                                                CDMW_DEBUG_1_NOALERT(
                                                this.logger,
                                                "A sample with handle ",
                                                handle,
                                                " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
                                              deletedOthersObs.add(handle);

                                              // The simulated deletion is flushed at once,
                                              // together with everything pending, so the creation
                                              // put below reaches the other observers in a later
                                              // call than the deletion.
                                              this.notifyObserver(
                                                  createdOthersObs,
                                                  updatedOthersObs,
                                                  deletedOthersObs);
                                              createdOthersObs.clear();
                                              updatedOthersObs.clear();
                                              deletedOthersObs.clear();
                                              handles.clear();

                                              handles.add(handle);

                                              Logger.CDMW_DEBUG_9(
                                                this.logger,
                                                "A sample with handle ",
                                                handle,
                                                " is created: synchronise new obs and notify other observers.");

                                              createdOthersObs.put(handle,sample);
                                              // The mirror takes the new generation count, so the
                                              // next comparison for this handle starts from the
                                              // revived instance.
                                              this.knownHandles.put(handle, info.disposed_generation_count);
                                            }
                                            // Case 2-2: notifications of
                                            // updates
                                            else {
                                              String message =
                                            
                                            "Normal Case Values: isOnlineHost = " + isOnline +
                                            " info.disposed_generation_count = "+info.disposed_generation_count +
                                            " disposedGenerationCount = "+disposedGenerationCount;
                                              Logger.
                                                  CDMW_DEBUG_NOALERT(logger,
                                              message);
                                              // Normal case:
                                              Logger.CDMW_DEBUG_9(this.logger,
                                                  "A sample with handle ", handle,
                                                  " is updated: synchronise new obs and notify other observers.");
                                              // The normal case: the existing observers get the
                                              // new value as an update. The same sample was
                                              // already given to the new observer as a creation
                                              // above.
                                              updatedOthersObs.put(handle, sample);
                                            }
                                        }
                                    }
                                    // Case: DDS is readable but data not valid
                                    else {

                                        String MESSAGE =
                                            "A sample with handle "
                                                + handle
                                                +
                                                " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                                        // An alive or no-writers sample without valid data reaches
                                        // no observer and does not count toward dataNb.
                                        Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
                                    }
                                }
                            }
                        }
                    }

                } else {

                    // Case: this sample (with this handle) is unreadable.
                    Logger.CDMW_DEBUG_NOALERT(this.logger, "A sample with handle " + handle + " is unreadable.");
                }

                // The loan of each instance is returned before any notification, whatever
                // read_instance returned, so observer callbacks never run while a loan is held.
                if ((dataSeq != null) && (dataSeq.value != null)
                        && (dataSeq.value.length > 0)) {

                    this.reader.return_loan(dataSeq, infoSeq);
                }

                // Example: 250 known handles, each with one valid sample, give flushes after the
                // 100th, the 200th and the 250th handle. The last one is forced by the counter
                // matching the snapshot size even with fewer than 100 creations.
                if ((MAX_DATA_NUMBER <= dataNb) || (knownHandlesSize == knownHandlesCounter)) {

                    // Notify changes
                    this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

                    // Topic observer
                    if (topicObserver != null) {

                        try {

                            // The topic observer gets this batch's creations in one call. At the
                            // final flush the map may be empty, and the call is made anyway.
                            topicObserver.onDataUpdate(
                                createdNewObs,
                                new TreeMap<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData>(),
                                new ArrayList<Long>());
                        } catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(this.logger,
                                "An observer throws an exception: " + e);
                        }
                    }
                    // Instance observer
                    else if (instanceObserver != null) {

                        for (Map.Entry<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> entry : createdNewObs.entrySet()) {

                            try {

                                instanceObserver.onDataUpdate(
                                    DataUpdateEvent.CREATION,
                                    entry.getKey(),
                                    entry.getValue());
                            } catch (Throwable e) {
                                Logger.CDMW_INFO_NOALERT(this.logger,
                                    "An observer throws an exception: " + e);
                            }
                        }
                    }

                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear();
                    // Clearing everything, including the handles set, starts a fresh batch, so a
                    // handle may appear again in the next batch without forcing an early flush.
                    createdNewObs.clear();
                    dataNb =0;
                }
            }
        }
        catch (DataReaderException e) {
          if ((dataSeq != null) && (dataSeq.value != null)
                  && (dataSeq.value.length > 0)) {

              this.reader.return_loan(dataSeq, infoSeq);
          }
          // The loan of the handle being read is returned before the exception is passed on, so
          // addObserver fails and leaves the observer unregistered.
          throw e;
        } catch (Throwable e) {

            if ((dataSeq != null) && (dataSeq.value != null)
                    && (dataSeq.value.length > 0)) {

                this.reader.return_loan(dataSeq, infoSeq);
            }

            String message = UNEXPECTED_EXCEPTION +  e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        } finally {

            // No readMutex is released here because it was only held while the mirror was copied.
            this.callBackTheadId = 0;
        }
    }


    /**
     ****************************************************************************
     * If you use read_instance, you could get a
     * infoSeq.value[i].instance_state == NOT_ALIVE_DISPOSED_INSTANCE_STATE or
     * NOT_ALIVE_NO_WRITERS_INSTANCE_STATE. Only valid data is returned.
     *
     * @param handle, the handle of the sample to read.
     * @return the data with this handle.
     ****************************************************************************
     */
    @Override
    public com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData readInstance(Long handle) {

        // Returns the newest valid value of one instance while keeping observers informed: any
        // unread samples met here are queued so the next callback or synchronization still
        // announces them.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_DEBUG_9(this.logger, "Try to read instance with handle ", handle);

        com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderDataSeqHolder dataSeq =
            new com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderDataSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        // To return data
        com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData latestSample =null;

        // Do not lock obsMutex when this.readMutex is locked
        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        // readMutex keeps close from clearing the reader while read_instance is running.
        // This rejects a readInstance made from the thread that is running a synchronisation
        // or an on_data_available_by_slice of this reader. That thread id is stored at the
        // start of those methods and reset to 0 in their finally blocks, so outside a callback
        // the id never matches a live thread.
        if (Thread.currentThread().getId() == this.callBackTheadId) {

          // The exception surfaces in the observer code that made the call, and readMutex is never
          // touched on this path.
          DataReaderException ex =
                  new DataReaderException(
                  "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.");
          Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
          FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
          throw ex;
        }

        // Held until the finally block, so close cannot clear the reader while read_instance runs.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

        try {

            // After close, null is returned just as for an instance without data; the finally
            // block releases readMutex.
            if (this.isExiting) {

                return null;
            }

            Logger.CDMW_DEBUG_9(this.logger,
                "Read DDS instances: LENGTH_UNLIMITED, handle ",
                                handle,
                                ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");
            // The instance state mask leaves out disposed instances, so a disposed handle yields
            // NO_DATA or no valid sample, and the method returns null for it.
            int result =
                this.reader.read_instance(dataSeq,
                                          infoSeq,
                                          LENGTH_UNLIMITED.value,
                                          handle,
                                          ANY_SAMPLE_STATE.value,
                                          ANY_VIEW_STATE.value,
                                          ALIVE_INSTANCE_STATE.value|
                                          NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value
                                          );

            if (result == RETCODE_OK.value) {

                if ((dataSeq != null) && (dataSeq.value != null)
                        && (dataSeq.value.length > 0)) {

                    // Alert: (dataSeq.length VS sampleSize) do not indicate that
                    // reading data from DCPS is finished or not,
                    // that's the result that we need to check
                    Logger.CDMW_DEBUG_9(this.logger, THERE_ARE,
                        dataSeq.value.length, SAMPLES_MATCH);

                    // To store sample informations
                    com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData sample =null;
                    SampleInfo info =null;

                    int i =0;
                    for (i = 0; i < dataSeq.value.length; i++) {
                        // Always rank = 0
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];

                        if (info.sample_rank == 0) {
                            // Only samples still NOT_READ are queued; processAliveData later
                            // reports them to observers as a creation or an update, so a value
                            // fetched here is also announced to them.
                            if (info.sample_state == NOT_READ_SAMPLE_STATE.value) {

                                // Read instance does not modify status (sate)
                                // of samples!
                                // After two read_instance of the same instance,
                                // 2 samples: NOT_READ and NOT_READ
                                this.dataQueueMutex.lock();

                                try {

                                    // A sample without valid data is still queued with null data;
                                    // processAliveData logs and skips such entries.
                                    if (info.valid_data) {

                                        SampleData pair =
                                            new SampleData(info, sample);
                                        this.dataQueue.addLast(pair);
                                    } else {

                                        SampleData pair =
                                            new SampleData(info, null);
                                        this.dataQueue.addLast(pair);
                                    }
                                } finally {

                                    this.dataQueueMutex.unlock();
                                }
                            }

                            // Only return valid data.
                            if (info.valid_data) {

                                latestSample = sample;
                            }
                        } else {

                            String MESSAGE =
                                "A sample with handle "
                                    + handle
                                    +
                                    " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
                        }
                    }

                    if (dataSeq.value.length > 0) {
                        this.reader.return_loan(dataSeq, infoSeq);
                    }
                }

            } else if (result == RETCODE_BAD_PARAMETER.value) {
                // BAD_PARAMETER and NO_DATA both give null to the caller instead of an exception;
                // every other code is thrown.
                latestSample =null;

            } else if (result != RETCODE_NO_DATA.value) {

                String message =
                    "An error has occured while reading: "
                        + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }
        } catch (DataReaderException e) {
          // A DataReaderException raised inside this method was already logged when it was
          // created, so it is passed on unchanged.
          throw e;
        } catch (Throwable e) {

            if ((dataSeq != null) && (dataSeq.value != null)
                    && (dataSeq.value.length > 0)) {

                this.reader.return_loan(dataSeq, infoSeq);
            }

            String message =
                "In read_instance with handle " + handle
                    + ", unexpected exception caught: "
                    + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        } finally {

            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            // The unlock runs on every exit, including the early return on close and every thrown
            // exception.
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
            "ReadInstance ok");
        // null means no valid alive or no-writers sample was found, or the reader is closing.
        return latestSample;
    }


    /**
     ****************************************************************************
     * Process all ALIVE new Data. Check if the data is new (ALIVE rank == LATEST
     * RANK), in this case, notify creation of this instance. Else it is update.
     * @param aDataQueue, all ALIVEs data previously read.
     ****************************************************************************
     */
    private void processAliveData(LinkedList<SampleData> aDataQueue,
                                  boolean mutexLockNeeded) {

        // Drains a sample queue into created, updated and deleted batches, using knownHandles to
        // classify each sample. With mutexLockNeeded true, the queue is the shared dataQueue and
        // dataQueueMutex is held, except while observers are being called.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        SampleData pair =null;

        // TreeMaps keep each batch in ascending handle order for the instance observers that
        // notifyObserver calls one handle at a time.
        Map<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> created = new TreeMap<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData>();

        Map<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> updated = new TreeMap<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData>();
        List<Long> deleted = new ArrayList<Long>();

        // For Aggregate of tracks
        Set<Long> handles = new TreeSet<Long>();

        // To store sample informations
        SampleInfo info =null;
        com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData data =null;
        Long handle =null;

        // on_data_available_by_slice passes a local queue with false, because no other thread sees
        // it; the shared dataQueue is always passed with true.
        if(mutexLockNeeded)
           this.dataQueueMutex.lock();

        try {

            // Entries are removed as they are processed. If close starts, the loop stops and the
            // rest of the queue is left for close to clear.
            while (!aDataQueue.isEmpty() && !this.isExiting) {

                pair = aDataQueue.removeFirst();

                info = pair.info;
                data = pair.data;

                handle = info.instance_handle;

                // Samples with a nonzero rank and samples without valid data are logged and
                // skipped before any counting or classification.
                if (info.sample_rank != 0) {

                    String MESSAGE =
                        "A sample with handle "
                            + handle
                            +
                            " has sample_rank > 0! Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                    continue;
                }
                else {

                  // Samples without valid data are ignored.
                  if (!info.valid_data) {

                    String MESSAGE =
                      "A sample with handle "
                      + handle
                      +
                      " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                    continue;
                  }
                }

                // The read counters are updated only when the performance debug level is enabled;
                // the first sighting starts at one read and zero takes.
                if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                  if (!this.readMap.containsKey(handle)) {
                    this.readMap.put(handle, 1);
                    this.takeMap.put(handle, 0);
                  }
                  else {
                    int counter = this.readMap.
                        get(handle).intValue();
                    this.readMap.put(handle, counter + 1);
                  }
                  String functionName = "read processAliveData";

                  this.logStat(functionName, handle, info.source_timestamp);
                }
                // Aggregates of tracks:
                // We get 2 samples of the same instance!
                if (!handles.add(handle)) {

                    // dataQueueMutex is released while observers run, so readInstance on another
                    // thread can still queue samples; the lock is taken back in the finally block
                    // before the queue is touched again.
                    if(mutexLockNeeded)
                      this.dataQueueMutex.unlock();
                    try {

                      this.notifyObserver(created, updated, deleted);
                      created.clear();
                      updated.clear();
                      deleted.clear();
                      handles.clear();
                      handles.add(handle);
                    }
                    finally {
                      if(mutexLockNeeded)
                        this.dataQueueMutex.lock();
                    }
                }

                // When creation, deletion and creation of a sample with the
                // same instance_handle key during two consecutive read (one
                // on_data_available), we only have one ALIVE_UPDATE
                if (info.view_state == NEW_VIEW_STATE.value) {

                    if (this.knownHandles.containsKey(handle)) {

                      Logger.CDMW_DEBUG_NOALERT(
                        this.logger,
                        "For handle ",
                        handle,
                        ", NEW disposed_generation_count=",
                        info.disposed_generation_count,
                        ", OLD disposed_generation_count=",
                        this.knownHandles.get(handle));

                      boolean isOnline = CommonDefs.isOnlineHost();

                      // Example: stored count 1 and sample count 2 on an online host → deletion
                      // flushed at once, then the handle is recreated. Stored count 1 and sample
                      // count 1 → plain update.
                      if ( ((info.disposed_generation_count-this.knownHandles.get(handle)) > 0) &&
                        isOnline) {
                        String message =
                            "Case isOnlineHost TRUE, we simulate delete and create." +
                            " values: info.disposed_generation_count = "+info.disposed_generation_count +
                            " this.knownHandles.get(handle) = "+this.knownHandles.get(handle);
                        Logger.CDMW_DEBUG_NOALERT(logger, message);

                        Logger.CDMW_DEBUG_1_NOALERT(this.logger,
                                                    "A sample with handle ", handle,
                                                    " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
                        deleted.add(handle);
                        // The handle leaves the mirror before the simulated deletion is sent and
                        // is put back with the new count right after, so observers see a deletion
                        // followed by a creation.
                        this.knownHandles.remove(handle);

                        // The same unlock-notify-relock pattern as above, so the deletion reaches
                        // observers in its own call, before the creation is added.
                        if(mutexLockNeeded)
                          this.dataQueueMutex.unlock();
                        try {
                          this.notifyObserver(created, updated, deleted);
                          created.clear();
                          updated.clear();
                          deleted.clear();
                          handles.clear();
                          handles.add(handle);
                        }
                        finally {
                          if(mutexLockNeeded)
                            this.dataQueueMutex.lock();
                        }

                        // Simulate creation
                        Logger.CDMW_DEBUG_9(this.logger,
                                            "The instance having ", handle,
                                            " as handle has been created.");
                        created.put(handle, data);
                        this.knownHandles.put(
                          handle,
                          info.disposed_generation_count);
                      }
                      else {
                        String message =
                          
                          "Normal Case Values: isOnlineHost = " + isOnline +
                          " info.disposed_generation_count = "+info.disposed_generation_count +
                          " this.knownHandles.get(handle) = "+this.knownHandles.get(handle);
                        Logger.CDMW_DEBUG_NOALERT(logger, message);

                        Logger.CDMW_DEBUG_9(this.logger,
                                            "The instance having ", handle,
                                            " as handle has been updated.");
                        updated.put(handle, data);
                      }
                    }
                    // Case remote observers: mirror of sample created and
                    // deleted in the same read
                    else {

                        // creation
                        Logger.CDMW_DEBUG_9(this.logger,
                                            "The instance having ", handle,
                                            " as handle has been created.");
                        // A NEW instance that was never reported is a plain creation, and it
                        // enters the mirror with its generation count.
                        created.put(handle, data);

                        this.knownHandles.put(handle, info.disposed_generation_count);
                    }
                }
                // Case NOT_NEW_VIEW_STATE: update only (modification of the last sample)
                else {
                    // A NOT_NEW sample of a known handle is an update. One for an unknown handle
                    // is reported as a creation, since observers never heard of that instance.
                    if (this.knownHandles.containsKey(handle)) {

                        Logger.CDMW_DEBUG_9(this.logger,
                                            "The instance having ", handle,
                                            " as handle has been updated.");
                        updated.put(handle, data);

                    } else { // remote observers: no mirror of the sample

                        Logger.CDMW_DEBUG_NOALERT(this.logger,
                                                  "A sample with handle ",
                                                  handle,
                                                  " is NOT_NEW and UNKNOWN: simulate a creation.");
                        created.put(handle, data);

                        this.knownHandles.put(handle, info.disposed_generation_count);
                    }
                }
            }
        } finally {
          // The lock taken at the start is released here on every exit, including an observer
          // exception that escapes the inner flush.
          if(mutexLockNeeded)
            this.dataQueueMutex.unlock();
        }

        // Notify other datareader
        this.notifyObserver(created, updated, deleted);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }


    /**
     ****************************************************************************
     * Notify deletions to observers.
     ****************************************************************************
     */
    public void on_all_data_disposed(Topic aTopic) {

        // Called by DDS through the topic listener, and by synchronize when the status is already
        // pending before the listener is attached.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        Logger.CDMW_INFO_NOALERT(logger,
        "All data disposed on this topic, start observers notification");

        // obsMutex keeps the observer sets fixed during the loops and keeps on_data_available and
        // addObserver from running at the same time.
        this.obsMutex.lock();
        try {
          for (AbstractTopicObserver<com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> topicObserver : this.topicObservers) {

            try {
              // Each observer is told once; an exception is logged and the remaining observers are
              // still called.
              topicObserver.onAllDataDisposed();
            }
            catch (Throwable e) {
              Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
            }
          }
          for (AbstractInstanceObserver<com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> instanceObserver : this.instanceObservers) {

            try {
              instanceObserver.onAllDataDisposed();
            }
            catch (Throwable e) {
              Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
            }
          }
          // After all data on the topic are disposed, clear the local mirror
          this.knownHandles.clear();
          // Queued samples from readInstance are dropped as well, so none of them is announced
          // after the disposal; dataQueueMutex is taken while obsMutex is already held.
          this.dataQueueMutex.lock();
          try {
            this.dataQueue.clear();
          }
          finally {
            this.dataQueueMutex.unlock();
          }
        }
        finally {
          this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }


    /**
     ****************************************************************************
     * see DataReaderListener.
     ****************************************************************************
     */
    public void on_inconsistent_topic(Topic arg0, InconsistentTopicStatus arg1) {

      // This status is only logged; the topic listener mask set in synchronize does not include
      // it.
      Logger.CDMW_INFO_NOALERT(this.logger,
                               "on_inconsistent_topic call back was called by DDS on this topic !");
    }


    /**
     ****************************************************************************
     * see DataReaderListener.
     ****************************************************************************
     */
    public void on_data_available(DataReader the_reader)  {

      FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
          "DDS notification: data changed on this topic.");

      // Example: 25 new alive samples give passes returning 10, 10 and 5. Only the full slices
      // return true, so the third pass ends the loop; with exactly 20, a third pass gets NO_DATA
      // and returns false.
      int sampleSize = 10;
      boolean finished = false;

      // this.synchronize contains a mutex (readMutex) so we cannot lock the obsMutex before.
      this.obsMutex.lock();
      try {

          while (!finished && !this.isExiting) {

              // Each pass first flushes dataQueue, then takes disposed samples and reads unread
              // alive ones, up to sampleSize of each.
              if(this.on_data_available_by_slice(the_reader, sampleSize))
                // reach the maximum size
                finished = false;
              else
                finished = true;
          }
      }
      finally {
        this.obsMutex.unlock();
      }
    }

    /**
     ****************************************************************************
     * see DataReaderListener.
     ****************************************************************************
     */
    public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize) {

        // Returns true when either the take or the read filled the whole slice, so
        // on_data_available asks for another pass.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");

        boolean result = false;

        // readInstance called from an observer on this thread during the deliveries below is
        // rejected with an exception; the id is reset in the finally block.
        this.callBackTheadId = Thread.currentThread().getId();

        com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderDataSeqHolder dataSeqAlive = new com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderDataSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = RETCODE_NO_DATA.value;

        com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderDataSeqHolder dataSeqDeletions = new com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderDataSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = RETCODE_NO_DATA.value;

          try {

              // With no observer, the samples stay in the reader untouched; the first addObserver
              // picks them up through its full read.
              if (this.noObserverSet) {

                return result;
              }

              Logger.CDMW_DEBUG_9(this.logger, "DDS notification: data changed on this topic.");

              // Samples queued by readInstance are delivered before newer ones from the reader, so
              // each observer sees them in arrival order.
              this.processAliveData(dataQueue, true);


              // Do not lock obsMutex when this.readMutex is locked
              Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
              // readMutex covers only the two DDS calls; observers are notified after it is
              // released.
              this.readMutex.lock();
              Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

              try {

                  if (this.isExiting) {

                      // Returning true is harmless here because on_data_available checks isExiting
                      // before starting another pass.
                      return true;
                  }

                  Logger.CDMW_DEBUG_9(this.logger, "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
                  // take removes disposed samples from the reader, so each deletion is handled
                  // once and later reads no longer return the instance.
                  resultDeletions = this.reader.take(dataSeqDeletions, infoSeqDeletions,  sampleSize,
                                                     ANY_SAMPLE_STATE.value, ANY_VIEW_STATE.value,
                                                     NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                  Logger.CDMW_DEBUG_9(this.logger, "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
                  // read leaves alive samples in the reader, where readInstance can still fetch
                  // them, and marks them READ, so the next NOT_READ read skips them.
                  resultAlive =
                      this.reader.read(dataSeqAlive,
                                       infoSeqAlive,
                                       sampleSize,
                                       NOT_READ_SAMPLE_STATE.value,
                                       ANY_VIEW_STATE.value,
                                       ALIVE_INSTANCE_STATE.value|
                                       NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
              }
              finally {

                  Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
                  this.readMutex.unlock();
                  Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
              }

              if (resultDeletions == RETCODE_OK.value) {

                  if ((dataSeqDeletions != null) && (dataSeqDeletions.value != null) && (dataSeqDeletions.value.length > 0)) {

                      Logger.CDMW_DEBUG_9(this.logger, THERE_ARE, dataSeqDeletions.value.length, SAMPLES_MATCH, " (deletion)");

                      // Deletions.
                      Map<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> created = new TreeMap<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData>();

                      Map<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> updated = new TreeMap<Long, com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData>();
                      List<Long> deleted = new ArrayList<Long>();
                      SampleInfo info =null;
                      Long handle =null;

                      // A slice filled to sampleSize may leave more samples behind, so the caller
                      // runs another pass.
                      result = result || (dataSeqDeletions.value.length>=sampleSize);

                      for (int i =0; i < dataSeqDeletions.value.length; i++) {

                          info = infoSeqDeletions.value[i];
                          handle =info.instance_handle;

                          if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                            // The first sighting of a handle by a take counts as no read and one
                            // take, so both maps have an entry for logStat.
                            if (!this.takeMap.containsKey(handle)) {
                              // The first sighting of a handle by a take counts as no read and
                              // one take, so both maps have an entry for logStat.
                              this.readMap.put(handle, 0);
                              this.takeMap.put(handle, 1);
                            }
                            else {
                              int counter = this.takeMap.
                                  get(handle).intValue();
                              this.takeMap.put(handle, counter + 1);
                            }
                            String functionName = "take on_data_available_by_slice";

                            this.logStat(functionName, handle, info.source_timestamp);
                          }

                          // Only rank-0 samples are considered; others are logged and skipped, and
                          // they do not change the mirror.
                          if (info.sample_rank != 0) {

                              String MESSAGE =
                                  "A sample with handle "
                                      + handle
                                      +
                                      " has sample_rank > 0! Historical data not supported. Sample ignored.";
                              Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                              continue;
                          } else if (this.knownHandles.containsKey(handle)) {

                              Logger.CDMW_DEBUG_9(this.logger, "A sample with handle ", handle, " is deleted.");
                              deleted.add(handle);
                              this.knownHandles.remove(handle);

                              if (info.sample_state == NOT_READ_SAMPLE_STATE.value &&
                                  info.view_state == NOT_NEW_VIEW_STATE.value) {

                                Logger.CDMW_DEBUG_1_NOALERT(
                                  this.logger,
                                  "The sample with handle ",
                                  handle,
                                  " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                              }
                              // Case after synchronisation
                              else if (info.sample_state == NOT_READ_SAMPLE_STATE.value &&
                                  info.view_state == NEW_VIEW_STATE.value)
                              {
                                  // Case with remote observer.
                                  Logger
                                      .CDMW_DEBUG_1_NOALERT(
                                      this.logger,
                                      "The sample with handle ",
                                      handle,
                                      " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
                              }
                              else if (info.sample_state ==
                                  READ_SAMPLE_STATE.value && info.view_state ==
                                  NEW_VIEW_STATE.value)
                              {
                                  String MESSAGE =
                                      "The sample with handle "
                                      + handle
                                      +
                                      " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                  Logger.
                                      CDMW_DEBUG_NOALERT(logger,
                                                         MESSAGE);
                              }
                              else
                              {
                                Logger
                                    .CDMW_DEBUG_1_NOALERT(
                                    this.logger,
                                    "The sample with handle ",
                                    handle,
                                    " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                              }
                          } else {

                              // Mirror-X: if I do a creation and then a deletion in the same client
                              // I could have the ALIVE_UPDATE and NOT_ALIVE_DISPOSED events
                              // in the same read call. But this new sample is not in the knowhandles
                              // I can just ignore this sample.
                              Logger.CDMW_INFO_NOALERT(this.logger, "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
                          }
                      }

                      // Only deletions are sent here; the created and updated maps stay empty.
                      this.notifyObserver(created, updated, deleted);

                      if ((dataSeqDeletions.value.length > 0))
                        this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                  }
              }
              else if (resultDeletions != RETCODE_NO_DATA.value) {

                  // Errors from the take go to the error handlers instead of being thrown, and the
                  // alive read is still processed.
                  String message = "An exception has occured while reading: " + returnCodeToString(resultDeletions);
                  Logger.CDMW_INFO_NOALERT(this.logger, message);
                  this.notifyErrorhandler(message);
              }

              if (resultAlive == RETCODE_OK.value) {

                  if ((dataSeqAlive != null) && (dataSeqAlive.value != null) && (dataSeqAlive.value.length > 0)) {

                      // Alert: (dataSeq.length VS sampleSize) do not indicate
                      // that reading data from DCPS is finished or not,
                      // that's the result that we need to check
                      Logger.CDMW_DEBUG_9(this.logger, THERE_ARE, dataSeqAlive.value.length,
                          SAMPLES_MATCH, " (alive)");

                      // A local queue is built so processAliveData can classify these samples
                      // without taking dataQueueMutex.
                      LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

                      // A full alive slice also asks for another pass, even when the deletion
                      // slice was not full.
                      result = result || (dataSeqAlive.value.length>=sampleSize);
                      for (int i = 0; i < dataSeqAlive.value.length; i++) {
                          if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                              CommonDefs.COMW_PERFO_DEBUG_DEV(logger,"Creation or update source_timestamp = "
                                      +infoSeqAlive.value[i].source_timestamp.sec+" (sec),"
                                      +infoSeqAlive.value[i].source_timestamp.nanosec
                                      +" (nanosec), reception_timestamp = "
                                      +infoSeqAlive.value[i].reception_timestamp.sec
                                      +" (sec), "+ infoSeqAlive.value[i].reception_timestamp.nanosec
                                      +" (nanosec)");

                          }
                          // Pairs keep the reference to the loaned sample, and processAliveData
                          // consumes them before the loan is returned.
                          SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
                          aDataQueue.addLast(pair);
                      }

                      // Notify new changes
                      this.processAliveData(aDataQueue, false);

                      if ((dataSeqAlive.value.length > 0))
                        this.reader.return_loan(dataSeqAlive, infoSeqAlive);
                  }
              }
              else if (resultAlive != RETCODE_NO_DATA.value) {

                  // Errors from the alive read are reported to the error handlers in the same way
                  // as errors from the take.
                  String message = "An exception has occured while reading: " + returnCodeToString(resultAlive);
                  Logger.CDMW_INFO_NOALERT(this.logger, message);
                  this.notifyErrorhandler(message);
              }

          } catch (Throwable e) {

              // Any exception is turned into an error-handler notification after the loans are
              // returned, so nothing thrown here propagates back into DDS.
              if ((dataSeqDeletions != null) && (dataSeqDeletions.value != null) && (dataSeqDeletions.value.length > 0)) {
                  this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
              }
              if ((dataSeqAlive != null) && (dataSeqAlive.value != null) && (dataSeqAlive.value.length > 0)) {
                  this.reader.return_loan(dataSeqAlive, infoSeqAlive);
              }
              String message = UNEXPECTED_EXCEPTION + e;
              Logger.CDMW_INFO_NOALERT(this.logger, message);
              this.notifyErrorhandler(message);
          } finally {

            // The id is reset on every exit, including the early returns for no observer and for
            // close.
            this.callBackTheadId = 0;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "on_data_available ok");

        // false is also returned when nothing was read or when an exception occurred, which stops
        // the on_data_available loop.
        return result;
    }


    /**
     ****************************************************************************
     * To register an error handler.
     *
     * @param obs, the new error handler.
     ****************************************************************************
     */
    public void addErrorHandler(ErrorHandler obs) {

      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
      // errorHandlerMutex keeps additions from interfering with notifyErrorhandler running in a
      // DDS callback.
      this.errorHandlerMutex.lock();
      try {
        Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an error handler in this CofDataReader.");
        // The handlers live in a HashSet, so adding the same handler twice keeps a single entry
        // and it is notified once.
        this.errorHandlers.add(obs);
      }
      finally {
        this.errorHandlerMutex.unlock();
      }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }


    /**
     ****************************************************************************
     * To delete an error handler.
     *
     * @param obs, the error handler to remove.
     ****************************************************************************
     */
    public void deleteErrorHandler(ErrorHandler obs) {

      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
      this.errorHandlerMutex.lock();
      try {
        Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an error handler of this CofDataReader.");
        // Removing a handler that was never added leaves the set unchanged.
        this.errorHandlers.remove(obs);
      }
      finally {
        this.errorHandlerMutex.unlock();
      }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }


    /**
     ****************************************************************************
     * To delete all error handlers.
     ****************************************************************************
     */
    public void deleteErrorHandlers() {

      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

      this.errorHandlerMutex.lock();
      try {
        Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove all error handlers of this CofDataReader.");
        this.errorHandlers.clear();
      }
      finally {
        this.errorHandlerMutex.unlock();
      }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }


    /**
     ****************************************************************************
     * To notify error handlers.
     *
     * @param error, the error to transmit.
     ****************************************************************************
     */
    private void notifyErrorhandler(String error) {

      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

      // The mutex is held during every handler call, so a handler added or removed meanwhile waits
      // until this round of notifications is over.
      this.errorHandlerMutex.lock();
      try {
        // Notify all
        for (ErrorHandler errorHandler: this.errorHandlers) {

          Logger.CDMW_DEBUG_9(this.logger, "Notify a errorHandler");
          try {
            // Each handler gets the topic name and the message; an exception from one handler is
            // logged and the others are still called.
            errorHandler.onReadError(this.topicName, error);
          }
          catch (Throwable e) {
            Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
          }
        }
      }
      finally {
        this.errorHandlerMutex.unlock();
      }

    }


    /**
     ****************************************************************************
     * To register observer.
     *
     * @param obs, the new observer.
     ****************************************************************************
     */
    public void addObserver(AbstractTopicObserver<com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> obs)
            throws DataReaderException {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // obsMutex is held across synchronize, which relies on the caller holding it.
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");
            // Synchronization runs before the observer joins the set, so the newcomer receives
            // only its own synchronization data and not the changes sent to the others. If
            // synchronize throws, the observer is not added.
            this.synchronize(obs, null);
            this.topicObservers.add(obs);
            // Registering the first observer clears noObserverSet, so on_data_available_by_slice
            // starts processing samples.
            this.updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }


    /**
     ****************************************************************************
     * To register observer.
     *
     * @param obs, the new observer.
     ****************************************************************************
     */
    public void addObserver(AbstractInstanceObserver<com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> obs)
            throws DataReaderException {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");
            // Same sequence as the topic overload, but the synchronization passes the observer as
            // the instance argument, so it gets one call per handle.
            this.synchronize(null, obs);
            this.instanceObservers.add(obs);
            this.updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }


    /**
     ****************************************************************************
     * To delete observer.
     *
     * @param obs, the observer to remove.
     ****************************************************************************
     */
    public void deleteObserver(AbstractTopicObserver<com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> obs) {

      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

      this.obsMutex.lock();
      try {
        Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");
        // Removing the last observer sets noObserverSet; the DDS listeners stay attached, and
        // later callbacks return at once.
        this.topicObservers.remove(obs);
        this.updateNoObserverSet();
      }
      finally {
        this.obsMutex.unlock();
      }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }


    /**
     ****************************************************************************
     * To delete observer.
     *
     * @param obs, the observer to remove.
     ****************************************************************************
     */
    public void deleteObserver(AbstractInstanceObserver<com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData> obs) {

      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

      this.obsMutex.lock();
      try {
        Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");
        this.instanceObservers.remove(obs);
        this.updateNoObserverSet();
      }
      finally {
        this.obsMutex.unlock();
      }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }


    /**
     ****************************************************************************
     * To delete all observers.
     ****************************************************************************
     */
    public void deleteObservers() {

      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

      this.obsMutex.lock();
      try {
        Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove all obs of this CofDataReader.");
        // Called by close; afterwards any later addObserver goes through a first-observer
        // synchronization.
        this.topicObservers.clear();
        this.instanceObservers.clear();
        this.updateNoObserverSet();
      }
      finally {
        this.obsMutex.unlock();
      }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }


    /**
     ****************************************************************************
     * To update if there is at least one observer set.
     ****************************************************************************
     */
    private void updateNoObserverSet() {

      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

      // Callers hold obsMutex, except the constructor, which runs before any listener is attached.
      if (this.topicObservers.isEmpty() &&
          this.instanceObservers.isEmpty()) {

        this.noObserverSet = true;
      }
      else {

          this.noObserverSet = false;
      }
    }


    /*****************
     *****************
     ***OTHER API
     *****************
     *****************/

    /**
     ****************************************************************************
   * see AbstractDataReader.
   ****************************************************************************
   */
  public int getMaxInstancesNumber() {

      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
      // This is the max_instances QoS value copied at construction.
      return this.maxInstancesNumber;
    }

    /**
     * This status and the ones below are only logged; the reader listener mask asks DDS for
     * DATA_AVAILABLE alone.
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

    // Log read/take statistics for an instance
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {

      // Example line: topic "T", domain 3, handle 42, two reads and no take → "CDR_read
      // processAliveData T_3 42 2 0" followed by the source timestamp seconds and nanoseconds.
      if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
        CommonDefs.COMW_PERFO_DEBUG_RDI(
            this.logger, "CDR_"+aFunctionName+" "+this.topicName+"_"+this.domainId+" "+aHandle+" "+
            this.readMap.get(aHandle)+" "+this.takeMap.get(aHandle)+" "+
            aSrcTimestamp.sec+" "+aSrcTimestamp.nanosec);
      }
    }
}

package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.Duration_t;
import DDS.LivelinessChangedStatus;
import DDS.RequestedDeadlineMissedStatus;
import DDS.RequestedIncompatibleQosStatus;
import DDS.SampleInfo;
import DDS.SampleLostStatus;
import DDS.SampleRejectedStatus;
import DDS.SubscriptionMatchedStatus;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.calnevel.cpr.comw.commontech.Mutex;
import com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver;
import com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver;
import com.calnevel.cpr.comw.ddsdatareader.DataReaderException;
import com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent;
import com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecording;
import com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecordingDataReader;
import com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecordingSeqHolder;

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

/**
 * The CofDataReader corresponding to {@link DOIForRecordingDataReader}
 * (which aims to access DCPS data reader).
 * It registers itself as listener of the
 * {@link DOIForRecordingDataReader} and of its topic when the first observer is added,
 * and implements {@link com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader}
 * in order to manage observers.
 *
 */
public class com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingCofDataReader
    extends org.omg.CORBA.LocalObject
        implements    com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader< com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecording >, DDS.DataReaderListener,
    DDS.ExtTopicListener {

    private static final long serialVersionUID = -4996671092404493901L;

    /** Container of a couple consisting of both a sample info and sample data.*/
    class SampleData {
        /**
         * data is null when the sample carries no valid data.
         */
        SampleInfo info;
        DOIForRecording data;

        public SampleData(SampleInfo anInfo, DOIForRecording aData) {
            info = anInfo;
            data = aData;
        }
    }

    /**
     * Logger.
     */
    private Logger logger;

    /**
     * Corresponding reader.
     */
    private DOIForRecordingDataReader reader;

    /**
     * Corresponding topic.
     */
    private DDS.Topic topic;

    /**
     * domain ID.
     */
    private int domainId;

    /**
     * topic name of the target reader.
     */
    private String topicName;

    /**
     * Name to identify the data reader
     * (topicName + domainId).
     */
    private String dataStoreName;

    /**
     * Keep handles (instance identifications) of known alive instances in
     * order to differentiate an instance which become alive now and an already
     * alive data (update).
     * If an handle is alive, the corresponding disposed_generation_count
     * (value in map) is kept. This value will be used to check if there was
     * several dispose and re-create occurring between notifications to observers.
     */
    private Map<Long,Integer> knownHandles = new HashMap<Long,Integer>();

    /**
     * Corresponding topic observers subscribed on this data reader
     * (can notify interested observers of data alterations).
     */
    private Set<com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver
        < com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecording >  > 
      topicObservers = new HashSet
        <com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver
        < com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecording >  >();

    /**
     * Corresponding instance observers subscribed on this data reader
     * (can notify interested observers of data alterations).
     */
    private Set<com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver
        < com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecording >  > 
        instanceObservers =
        new HashSet
        <com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver
        < com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecording >  >();

    /**
     * Corresponding error handlers subscribed on this data reader
     * (can notify interested clients of error during read).
     */
    private Set<com.calnevel.cpr.comw.ddsdatareader.ErrorHandler> errorHandlers = 
        new HashSet<com.calnevel.cpr.comw.ddsdatareader.ErrorHandler >();

    /** true if there is no observer.
     * (used to decide the incremental read method).
     */
    private boolean noObserverSet;

    /** true if this is listener of its DCPS data reader.*/
    private boolean ddsListenerSet;

    /** true if this is listener of its DCPS topic.*/
    private boolean topicListenerSet;

    /** A queue containing samples to notify. */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

    /**
     * A mutex to have exclusive access to callback mechanism taking and reading
     * data reader via take_instance/take/read_instance/read.
     */
    private Mutex readMutex = new Mutex();
    /**
     * Debug messages logged around each readMutex lock and unlock.
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

    /**
     * A mutex to have exclusive access to observers set.
     */
    private Mutex obsMutex = new Mutex();

    /**
     * A mutex to have exclusive access to error handler set.
     */
    private Mutex errorHandlerMutex = new Mutex();

    /**
     * A mutex to have exclusive access in dataQueue.
     */
    private Mutex dataQueueMutex = new Mutex();

    /**
     * Id of the thread running a callback or a synchronization, 0 if none.
     */
    private long callBackTheadId;

    /**
     * The exiting flag is TRUE when the data reader is detroying or destroyed.
     */
    private boolean isExiting;

    /**
     * Cached value of DCPS data reader max instances number.
     */
    private int maxInstancesNumber;

    /** Wait duration, set to zero. */
    private Duration_t waitDuration = new Duration_t();

    /**
     * Per-handle read and take counters, used only to build the PERFO_DEBUG_RDI statistics lines
     * in logStat.
     */
    private Map<Long,Integer> readMap = new HashMap<>();
    private Map<Long,Integer> takeMap = new HashMap<>();

    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
    private static final String THERE_ARE = "There are ";
    private static final String SAMPLES_MATCH = " samples matching criteria.";

    /**
     * Constructor.
     * @param aTopic target DCPS/DDS topic.
     * @param dcpsReader target DCPS data reader.
     * @param aDomainId specifies domainId.
     * @param aTopicName specifies topic name to read.
     */
    public com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingCofDataReader(
        DDS.Topic aTopic,
        DOIForRecordingDataReader dcpsReader,
        int aDomainId,
        String aTopicName) {

        domainId = aDomainId;
        topicName = aTopicName;
        reader = dcpsReader;
        topic = aTopic;

        isExiting = false;

        waitDuration.nanosec = 0;
        waitDuration.sec = 0;


        // Instantiate logger
        dataStoreName = topicName + domainId;
        logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);

        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "Create a data reader with the dataStoreName " + dataStoreName);

        // Store noObserverSet
        updateNoObserverSet();

        // No listener is set here. The first addObserver sets both listeners, so DDS sends no
        // callbacks before an observer exists.
        ddsListenerSet = false;
        topicListenerSet = false;

        callBackTheadId = 0;

        DDS.DataReaderQosHolder dataReaderQosHolder = new DDS.DataReaderQosHolder();
        reader.get_qos(dataReaderQosHolder);
        // max_instances is read once at construction, so later QoS changes on the reader are not
        // reflected here.
        maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

        readMap.clear();
        takeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Method to call before delete this data reader.
     * This method unregister the "calnevel data reader"
     * as data reader listener of corresponding DCPS data reader.
     * This method can be call by method DeleteDataReader of
     * DcpsInrstancier.
     */
    public void close() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        Logger.CDMW_DEBUG_NOALERT(logger, "Going to unregister the calnevel data reader as data reader listener and delete observers.");

        // isExiting is set first so that loops and callbacks already running stop before observers
        // and the reader are removed.
        this.isExiting = true;

        // delete all topic observers and instance observers
        this.deleteObservers();

        //Delete all error handlers
        this.deleteErrorHandlers();

        //Destruction of data queue
        dataQueueMutex.lock();
        try {
            this.dataQueue.clear();
        } finally {
            dataQueueMutex.unlock();
        }

        //remove data reader as topic listener
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        // The reader listener is removed and the reader reference is cleared under readMutex, so
        // no read made under the lock sees a half-closed reader.
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        if (reader != null) {
            //remove data reader as listener
            if(this.ddsListenerSet) {
                //remove data reader as listener
                int result = reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if(result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(logger,
                                             "Error while unset CofDataReader as listener of DataReader: " +
                                             returnCodeToString(result));
                }
                this.ddsListenerSet = false;
            }
            // reader becomes null even when set_listener fails. The failure is only logged.
            reader = null;
        }
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
        readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        
        readMap.clear();
        takeMap.clear();

        // The topic listener is removed outside readMutex, and topic is cleared whether or not
        // that succeeds.
        if(null != this.topic) {
            if(this.topicListenerSet){
                //remove data reader as listener
                int errorCode = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if(errorCode != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(logger,
                                             "Error while unset CofDataReader as listener of Topic: " +
                                             this.returnCodeToString(errorCode));
                }
                this.topicListenerSet = false;
            }
            this.topic = null;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Notify of data alterations on the target CofDataReader.
     * @param created map of newly created data
     * @param updated map of updated data
     * @param deleted list of deleted data
     */
    private void notifyObserver(final Map<Long,
                                DOIForRecording> created,
                                final Map<Long,
                                DOIForRecording> updated,
                                final List<Long> deleted) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Nothing is sent when all three collections are empty or when closing has started.
        if( (created.size() > 0 ||
             updated.size() > 0 ||
             deleted.size() > 0) &&
            !this.isExiting        ) {

            if (logger.isDebugEnabled()) {
                Logger.CDMW_DEBUG_9(logger, "Notify " + created.size() + " created samples, " +
                                    updated.size() + " updated samples and " + deleted.size() +
                                    " deleted samples.");
            }

            Iterator<AbstractTopicObserver<DOIForRecording> > topicIter =
                topicObservers.iterator();
            // isExiting is checked before each observer and each event, so close stops a
            // notification in progress. An exception from one observer is logged and the next one
            // is still notified.
            while(topicIter.hasNext() && !this.isExiting) { // notify topic observers
                try {
                    AbstractTopicObserver<DOIForRecording> topicObserver =
                        topicIter.next();
                    topicObserver.onDataUpdate(created, updated, deleted);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    // Go on...
                    // Should be solved
                }
            }
            Iterator<AbstractInstanceObserver<
                DOIForRecording> > instanceIter =
                instanceObservers.iterator();
            // Each instance observer receives one call per handle, in the order creations,
            // updates, then deletions.
            while(instanceIter.hasNext() && !this.isExiting) {
                AbstractInstanceObserver<
                DOIForRecording> instanceObserver =
                    instanceIter.next();
                Iterator<Map.Entry<Long, DOIForRecording> > createdIter =
                    created.entrySet().iterator();
                while(createdIter.hasNext() && !this.isExiting) {
                    try {
                        Map.Entry<Long, DOIForRecording> entry =
                            createdIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                                      entry.getKey(), entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        // Go on...
                        // Should be solved
                    }
                }
                Iterator<Map.Entry<Long, DOIForRecording> > updatedIter =
                    updated.entrySet().iterator();
                while(updatedIter.hasNext() && !this.isExiting) { // notify instance observers for update
                    try {
                        Map.Entry<Long, DOIForRecording> entry =
                            updatedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
                                                      entry.getKey(), entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        // Go on...
                        // Should be solved
                    }
                }
                Iterator<Long> deletedIter =
                    deleted.iterator();
                while(deletedIter.hasNext() && !this.isExiting) {  // notify instance observers for deletion
                    try {
                        Long handle = deletedIter.next();
                        instanceObserver.
                        onDataUpdate(DataUpdateEvent.DELETION, handle, null);
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        // Go on...
                        // Should be solved
                    }
                }
            }
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Get the instance identifier of this CofDataReader.
     * The instance identifier is built from the given
     * topic name and the domain ID.
     * @return the data store name corresponding to the data reader
     */
    public String getInstanceIdentifier() {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

        return dataStoreName;
    }

    /**
     * Method returning a String value corresponding to the returnCode.
     * @param code is the return code
     * @return string associated at a returned code
     */
    protected String returnCodeToString(int code) {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code = " + code);

        // Codes not listed here map to "UNKNOWN".
        String result="";

        switch (code)
        {
        case DDS.RETCODE_OK.value:                    result="OK";
        break;
        case DDS.RETCODE_ERROR.value:                 result="ERROR";
        break;
        case DDS.RETCODE_UNSUPPORTED.value:           result="UNSUPPORTED";
        break;
        case DDS.RETCODE_BAD_PARAMETER.value:         result="BAD_PARAMETER";
        break;
        case DDS.RETCODE_PRECONDITION_NOT_MET.value:  result="PRECONDITION_NOT_MET";
        break;
        case DDS.RETCODE_OUT_OF_RESOURCES.value:      result="OUT_OF_RESOURCES";
        break;
        case DDS.RETCODE_NOT_ENABLED.value:           result="NOT_ENABLED";
        break;
        case DDS.RETCODE_IMMUTABLE_POLICY.value:      result="IMMUTABLE_POLICY";
        break;
        case DDS.RETCODE_INCONSISTENT_POLICY.value:   result="INCONSISTENT_POLICY";
        break;
        case DDS.RETCODE_ALREADY_DELETED.value:       result="ALREADY_DELETED";
        break;
        case DDS.RETCODE_TIMEOUT.value:               result="TIMEOUT";
        break;
        case DDS.RETCODE_NO_DATA.value:               result="NO_DATA";
        break;
        default:                                              result="UNKNOWN";
        break;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

        return result;
    }

    /**
     * Remove data from the corresponding queues.
     * To allow new notifications it is necessary
     * to remove the corresponding data.
     * @param aHandle handle of the data to remove
     * @return 0 if no error occurs, else 1
     */
    protected int takeInstance(long aHandle) {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // This method returns RETCODE_OK or RETCODE_ERROR. A failed take returns RETCODE_ERROR and
        // is logged only, so callers decide whether to go on.
        int result = DDS.RETCODE_NO_DATA.value;
        int retCode = DDS.RETCODE_OK.value;

        // No take is done while closing, and closing reports success.
        if (this.isExiting) return retCode;

        DOIForRecordingSeqHolder dataSeq = new DOIForRecordingSeqHolder();
        DDS. SampleInfoSeqHolder infoSeq =  new DDS.SampleInfoSeqHolder();

        // Only READ samples of disposed instances are taken, which drops the instance from the
        // reader cache.
        try {
            // take data of instance with handle
            result = reader.take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, aHandle, DDS.READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

            // A failed take here is logged as a DDS event that arrived on the instance since the
            // last read.
            if (result != DDS.RETCODE_OK.value) {
                String MESSAGE =
                    "take_instance failed with code " + returnCodeToString(result) +
                    ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                retCode = DDS.RETCODE_ERROR.value;
            } else if(null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
                // take_instance can return data too
                reader.return_loan(dataSeq, infoSeq);
            }
        } catch (Throwable e) {
            // The loan is returned before the exception is wrapped, so the buffers are not held
            // after a failure.
            if(dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            String message = "Unexpected exception: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }

        return retCode;
    }

    /**
     * Process the notification of new observer.
     * It first set itself as data reader and topic listener if needed (first call).
     * Then, it performs sequential read of DCPS data reader.
     * For each alive data it notifies the new topic observer (if set) with the incremental map of created data.
     * Else if there is only a new instance observer. Notify this observer of all events (create, update, delete).
     *
     * <p>The notification and reading algorithms are sequential, because DDS can receive a lot of data (the DDS call-back
     * method called is returned only when there is no more pending events to notify to the "CofDataReader").
     * By sequentially read samples in DCPS queue, DCPS data reader can receive new data while we notify observers
     * of existing samples.</p>
     *
     * @param topicObserver new fired observer
     * @param instanceObserver new fired observer
     */
    protected void synchronize(
        AbstractTopicObserver<DOIForRecording>     topicObserver,
        AbstractInstanceObserver<DOIForRecording>  instanceObserver
        ){

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int status = 0;

        if(!this.topicListenerSet) {
            Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");

            // An all-data-disposed status raised before this object was the topic listener would
            // otherwise be lost, so it is handled here before the listener is set.
            status = this.topic.get_status_changes ();
            if((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {
                DDS.AllDataDisposedTopicStatusHolder statusHolder = new DDS.AllDataDisposedTopicStatusHolder();
                topic.get_all_data_disposed_topic_status(statusHolder);
                Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
                // addObserver holds obsMutex when it calls this method, and on_all_data_disposed
                // locks obsMutex itself. The lock is therefore released around the call and taken
                // again so the caller's lock state is restored.
                obsMutex.unlock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
                this.on_all_data_disposed(topic);
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
                obsMutex.lock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
            }

            // The topic listener is installed before the reader listener. Both are set only once,
            // on the first successful synchronisation, and a failure throws before the matching
            // flag is set.
            int result = this.topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value |
                                                 DDS.DATA_AVAILABLE_STATUS.value);

            if(result != DDS.RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            this.topicListenerSet = true;
        }

        if(!this.ddsListenerSet) {
            Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");

            int result = reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
            if(result != DDS.RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            this.ddsListenerSet = true;
        }

        // The first observer is synchronised from a fresh read of the reader. Later observers are
        // synchronised from knownHandles, which the running callbacks keep up to date.
        if(noObserverSet) { // no other observer set
            this.synchronizeFirstObserver(topicObserver, instanceObserver);
        } else { // other observers already set, we need to process new obs correctly.
            this.synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }

        Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "New observer synchronisation ok");
    }

    /**
     * Protected method reading all samples on DCPS data reader in order to synchronize
     * new fired observers. In order to avoid copy of all DCPS data reader, the mechanism is
     * as follow: for each sample in DCPS data reader, we check if its handle is new or not.
     * If it is new we notify the new observer(s). If not we do nothing.
     * By this way, observers are not in the synchronisation mode and looks like they receive
     * DDS notification.
     *
     * Warning: do not release readMutex in this method, if you unlock it older samples
     * (already read) can be updated. This will not be coherent.
     */
    protected void synchronizeFirstObserver(
        AbstractTopicObserver<
        com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecording > topicObserver,
        AbstractInstanceObserver<
        com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecording > instanceObserver
        ) {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // define max of samples keep into queues
        final int MAX_DATA_NUMBER = 100;

        int dataNb = 0;

        // the current sample handle
        long sHandle = 0;

        // continue reader loop
        boolean continueLoop = true;
        boolean nextSampleAvailable =  true;

        // the current sample
        DOIForRecording sample = null;

        // information on the current sample
        DDS.SampleInfo info = null;

        // result code of DCPS calls
        int result = DDS.RETCODE_OK.value;

        // index of sample in collection
        int i = 0;
        final int sampleSize = DDS.LENGTH_UNLIMITED.value;

        // create data queue
        Map<Long, DOIForRecording>  createdNewObs = new TreeMap<Long, DOIForRecording >();
        // update data queue
        Map<Long, DOIForRecording>  updatedNewObs = new TreeMap<Long, DOIForRecording >();
        // delete data queue
        List<Long>  deletedNewObs = new ArrayList<Long >();
        // handles met alive without valid data
        Set<Long> invalidHandles = new HashSet<Long>();

        DOIForRecordingSeqHolder dataSeq = new DOIForRecordingSeqHolder();
        DDS. SampleInfoSeqHolder infoSeq = new DDS.SampleInfoSeqHolder();

        // take lock manually. Unlock willed at the end of this block.
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

        try {
            // knownHandles is rebuilt from scratch because no callback has kept it current while
            // there was no observer.
            knownHandles.clear();
            dataQueueMutex.lock();
            try {
                dataQueue.clear();
            } finally {
                dataQueueMutex.unlock();
            }
            callBackTheadId = Thread.currentThread().getId();
            Logger.CDMW_DEBUG_NOALERT(logger, "com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingCofDataReader" +
                                      " synchronize a new observer (when there is no observer set).");

            // The loop stops on NO_DATA, on a handle already met during this pass, or on a failed
            // take of a disposed instance.
            while(nextSampleAvailable && continueLoop) {
                Logger.CDMW_DEBUG_9(logger,"Read samples(", sampleSize,
                                    "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");

                // Returning here still runs the finally block, which resets callBackTheadId and
                // releases readMutex.
                if (isExiting) return;

                // read all oldest data of data reader
                result = reader.read(dataSeq,
                                     infoSeq,
                                     sampleSize,
                                     DDS.ANY_SAMPLE_STATE.value,
                                     DDS.ANY_VIEW_STATE.value,
                                     DDS.ANY_INSTANCE_STATE.value);

                if(result == DDS.RETCODE_OK.value) { // new sample available
                    if(null != dataSeq && null != dataSeq.value
                       && dataSeq.value.length > 0) {
                        Logger.CDMW_DEBUG_9(logger, "There are ", dataSeq.value.length,
                                            " samples matching criteria.");
                        // For each data
                        for(i = 0; i < dataSeq.value.length; i++) {

                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
                                                                "Creation or update source_timestamp = " +

                                                                infoSeq.value[i].source_timestamp.sec + " (sec)," +
                                                                infoSeq.value[i].source_timestamp.nanosec + " (nanosec)" +
                                                                ", reception_timestamp = " +
                                                                infoSeq.value[i].reception_timestamp.sec + " (sec), " +
                                                                infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
                            }

                            sHandle = infoSeq.value[i].instance_handle;
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            // Only rank-0 samples, the latest sample of each instance in the
                            // batch, are used. Older samples are logged and skipped.
                            if(0 == info.sample_rank) {
                                if(DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value != info.instance_state) {

                                    // If the sample is the more recent sample (it is the last data in the queue).
                                    if(info.valid_data) {
                                        // It is the first time we met this handle ?
                                        Integer tmp = this.knownHandles.put(sHandle, info.disposed_generation_count);
                                        // A null previous value means this pass meets the handle
                                        // for the first time, so the new observer receives it as a
                                        // creation.
                                        if (null == tmp) {
                                            Logger.CDMW_DEBUG_NOALERT(logger, "Sample with handle ",
                                                                      sHandle,
                                                                      " has its disposed_generation_count attribute equals to ",
                                                                      info.disposed_generation_count);
                                            Logger.CDMW_DEBUG_9(logger, "Sample with handle ",
                                                                sHandle, " is alive: notify new obs about creation.");
                                            

                                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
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
                                            // A handle already stored means the read has returned
                                            // to an instance seen earlier in this pass, so the
                                            // loop ends after this batch. An unread sample of it
                                            // still reaches the new observer as an update.
                                            continueLoop = false;
                                            if(DDS.NOT_READ_SAMPLE_STATE.value == info.sample_state) {
                                                Logger.CDMW_DEBUG_9(logger,
                                                                    "Sample with handle ", sHandle,
                                                                    " is alive: notify new obs about update.");


                                                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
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

                                                updatedNewObs.put(sHandle, sample);

                                            }
                                        }
                                    }
                                    else if(!invalidHandles.add(sHandle)) {
                                        // Met again without valid data: the next read would
                                        // return the same samples, so the loop ends.
                                        continueLoop = false;
                                    }
                                } else {
                                    Logger.CDMW_DEBUG_9(logger, "Sample with handle ",
                                                        sHandle, " is deleted. Take it to clean topic for next read.");
                                    // A disposed instance is taken, so it leaves the reader cache
                                    // and does not come back on the next read.
                                    int retCodeTake = this.takeInstance(sHandle);
                                    if(DDS.RETCODE_ERROR.value == retCodeTake) {
                                        continueLoop = false;
                                    }
                                    // The handle is reported as deleted when it was known,
                                    // whatever the take result.
                                    if(null != this.knownHandles.remove(sHandle)) {
                                        deletedNewObs.add(sHandle);
                                    }
                                }
                            } else {
                                String MESSAGE =
                                    "A sample with handle " + sHandle +
                                    " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                                // Go on...
                                // Should be solved
                            }
                        }
                        // The loan is returned before observers run, so the reader can reuse the
                        // buffers.
                        if (dataSeq.value.length > 0)
                            reader.return_loan(dataSeq, infoSeq);

                        // notify data fired (into corresponding
                        // observers), when MAX_DATA_NUMBER accumulated
                        // which corresponding to a reader loop
                        if(MAX_DATA_NUMBER <= dataNb) {
                            // Every 100 accumulated creations are sent early, so the new observer
                            // starts receiving data before the whole reader has been read.
                            if(null != topicObserver ) {
                                try {
                                    topicObserver.onDataUpdate(createdNewObs,
                                                               // we get an empty map of
                                                               // updated data
                                                               new TreeMap<Long, DOIForRecording >(),
                                                               // we get an empty list of
                                                               // deleted data
                                                               new ArrayList<Long>());
                                } catch (Throwable e) {
                                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                                    // Go on...
                                    // Should be solved
                                }
                            } else if(null != instanceObserver) {
                                Iterator<Map.Entry<Long, DOIForRecording> >  entries =
                                    createdNewObs.entrySet().iterator();

                                while( entries.hasNext() ) {
                                    try {
                                        Map.Entry<Long, DOIForRecording> entry =
                                            entries.next();
                                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                                    } catch (Throwable e) {
                                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                                    }
                                }
                            }
                            // dataNb counts only creations, so updates and deletions wait until
                            // the end of the pass.
                            createdNewObs.clear();
                            dataNb = 0;
                        }
                    }
                } else if(result == DDS.RETCODE_NO_DATA.value) {
                    Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.");
                    nextSampleAvailable = false;
                } else {
                    String message = "An exception has occured while reading: " +
                                     returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                    throw e;
                }
            }

            // notify data fired (into corresponding observers) for remaining events
            if(null != topicObserver) {
                // then, notify modifications in order to release read lock
                try {
                    // Creations and the remaining updates and deletions go to the topic observer
                    // in two separate calls, so each call carries a single kind of change.
                    topicObserver.onDataUpdate(createdNewObs,
                                               // we get an empty map of updated data
                                               new TreeMap<Long, DOIForRecording >(),
                                               // we get an empty list of deleted data
                                               new ArrayList<Long>());
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    // Go on...
                    // Should be solved
                }
                try {
                    topicObserver.onDataUpdate(
                        // we get an empty map of created data
                        new TreeMap<Long, DOIForRecording >(),
                        updatedNewObs,
                        deletedNewObs);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                    // Go on...
                    // Should be solved
                }
            } else if(null != instanceObserver) {
                // notify instance observers
                Iterator<Map.Entry<Long, DOIForRecording> > entries =
                    createdNewObs.entrySet().iterator();

                while( entries.hasNext() ) {
                    try {
                        Map.Entry<Long, DOIForRecording> entry =
                            entries.next();

                        instanceObserver.
                        onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
                entries = updatedNewObs.entrySet().iterator();
                while( entries.hasNext()) {
                    try {
                        Map.Entry<Long, DOIForRecording> entry =
                            entries.next();

                        instanceObserver.
                        onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
                Iterator<Long> dKeys = deletedNewObs.iterator();

                while( dKeys.hasNext() ) {
                    try {
                        Long dHandle = dKeys.next();

                        instanceObserver.
                        onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
            }
        } catch (DataReaderException e) {
            if(dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (Throwable e) {
            if(dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            String message = "Unexpected exception: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } finally {
            callBackTheadId = 0;
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }
    }

    /**
     * Protected method reading all samples on DCPS data reader in order to synchronize
     * new fired observers. In order to avoid copy of all DCPS data reader, the mechanism is
     * as follow : for each sample in DCPS data reader, we check if its handle is new or not.
     * If it is new we notify the new observer(s). if not we do nothing.
     * By this way, observers are not in the synchronisation mode and looks like they receive
     * DDS notification.
     */
    protected void synchronizeNotFirstObserver(
        AbstractTopicObserver<
        com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecording > topicObserver,
        AbstractInstanceObserver<
        com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecording > instanceObserver
        ) {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // define max of samples keep into queues.
        final int MAX_DATA_NUMBER = 100;

        int dataNb = 0; // size of the data queues.

        // the current sample
        DOIForRecording sample = null;

        // information on the current sample
        DDS.SampleInfo info = null;

        // result code of DCPS calls
        int result = DDS.RETCODE_NO_DATA.value;

        // index of sample in collection
        int i = 0;

        // data queue of creation
        Map<Long, DOIForRecording>  createdNewObs = new TreeMap<Long, DOIForRecording >();
        // data queue of creation for other observers
        Map<Long, DOIForRecording>  createdOthersObs = new TreeMap<Long, DOIForRecording >();
        // data queue of update called by other observers
        Map<Long, DOIForRecording>  updatedOthersObs = new TreeMap<Long, DOIForRecording >();
        // data queue of deletion called by other observers
        List<Long>  deletedOthersObs = new ArrayList<Long >();

        // set of handle allows to know if the second handle comes (== it's not the current
        //sample).
        Set<Long> handles = new TreeSet<Long>();


        // notify event in data queue
        processAliveData(dataQueue, true);


        // The queued samples were drained just above, so knownHandles includes them before it is
        // copied.
        callBackTheadId = Thread.currentThread().getId();

        DOIForRecordingSeqHolder dataSeq = new DOIForRecordingSeqHolder();
        DDS. SampleInfoSeqHolder infoSeq = new DDS.SampleInfoSeqHolder();

        try{
            Logger.CDMW_DEBUG_NOALERT(logger, "com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingCofDataReader" +
                                      " synchronize a new observer (when there is at least one other observer set).");
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

            // knownHandles is copied under readMutex and the lock is released at once. Each
            // instance is then read without holding the lock while observers are notified.
            Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
            tmpSet.putAll(knownHandles);
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

            Iterator<Map.Entry<Long,Integer> > iterHandles = tmpSet.entrySet().iterator();
            // The size of the copy is kept, so the final batch is flushed after the last handle
            // even when fewer than 100 samples have accumulated.
            int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;
            //for each known handle read accuratelly instance
            while( iterHandles.hasNext() ) {

                if (this.isExiting) return;

                Map.Entry<Long,Integer> entryHandles = iterHandles.next();
                long handle = entryHandles.getKey();
                int disposedGenerationCount = entryHandles.getValue();

                knownHandlesCounter++;
                Logger.CDMW_DEBUG_9(logger,
                                    "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
                                    "knownHandle=", handle);
                // Each known instance is read on its own with no state filter. The new observer
                // can then be given every instance, and unread changes can be sent to the
                // observers already present.
                result = reader.read_instance(  dataSeq, infoSeq,
                                                DDS.LENGTH_UNLIMITED.value,
                                                handle,
                                                DDS.ANY_SAMPLE_STATE.value,
                                                DDS.ANY_VIEW_STATE.value,
                                                DDS.ANY_INSTANCE_STATE.value);

                if(result == DDS.RETCODE_OK.value) {
                    if(dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {

                        Logger.CDMW_DEBUG_9(logger, "There are ", dataSeq.value.length, " samples matching criteria.");

                        for(i = 0; i < dataSeq.value.length; i++) {
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            if(0 != info.sample_rank) {
                                String MESSAGE =
                                    "A sample with handle " + handle
                                    + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                                // Go on...
                                // Should be solved
                            } else {
                                // check two events has already
                                //been fired on the handle and
                                //all make in sequential if yes
                                //notify observers (because we
                                //add third method with three
                                //parameters).


                                if( (DDS.NOT_READ_SAMPLE_STATE.value == info.sample_state) &&
                                    !handles.add(handle)) {

                                    // This runs when an unread sample's handle is already in the
                                    // pending batch. The earlier events for it are sent first, so
                                    // the new sample does not hide them.
                                    Logger.CDMW_DEBUG_9(logger,
                                                        "Second sample with handle ", handle,
                                                        ", notify before check this second sample.");
                                    notifyObserver(createdOthersObs,
                                                   updatedOthersObs,
                                                   deletedOthersObs);
                                    createdOthersObs.clear();
                                    updatedOthersObs.clear();
                                    deletedOthersObs.clear();
                                    handles.clear();
                                    handles.add(handle);
                                }


                                // The sample is deleted
                                if(DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value == info.instance_state) {
                                    Logger.CDMW_DEBUG_9(logger,"A sample with handle ",
                                                        handle, " is deleted: notify other observers.");
                                    // A disposed instance is reported as deleted to the existing
                                    // observers and forgotten at once. It is taken so that later
                                    // reads skip it, and a failed take is only logged.
                                    deletedOthersObs.add(handle);
                                    this.knownHandles.remove(handle);
                                    // we need to take
                                    // the deleted sample from the
                                    // reader cache for next reads
                                    // processing
                                    int retCodeTake = takeInstance(handle);
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        Logger.CDMW_DEBUG_9(logger,
                                                            "Unable to take the sample with handle ",
                                                            handle);
                                        // Go on...
                                    }
                                } else {
                                    // Sample is valid
                                    if(info.valid_data) {
                                        // Every valid instance is sent to the new observer as a
                                        // creation, whatever state the other observers have
                                        // already seen.
                                        createdNewObs.put(handle, sample);
                                        dataNb++;
                                        // case object already known, notify all obs for this handle
                                        if(DDS.NOT_READ_SAMPLE_STATE.value == info.sample_state) {

                                            // Specific management
                                            // for online host. a
                                            // sample has been deleted
                                            // and created
                                            boolean isOnline = CommonDefs.isOnlineHost();

                                            // A NEW view state with a higher generation count than
                                            // the copy means the instance was disposed and
                                            // re-created unseen. For example, copy 4 and sample 5
                                            // gives 1 > 0, so on an online host a deletion is sent
                                            // and then a creation.
                                            if( (DDS.NEW_VIEW_STATE.value == info.view_state) &&
                                                ((info.disposed_generation_count - disposedGenerationCount ) > 0) &&
                                                (isOnline)) {

                                                String message =
                                                    "Case isOnlineHost TRUE, we simulate delete and create. values: "
                                                    + "info.disposed_generation_count = " + info.disposed_generation_count
                                                    + " disposedGenerationCount = " + disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(logger, message);

                                                Logger.CDMW_DEBUG_1_NOALERT(logger, "A sample with handle ", handle,
                                                                            " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
                                                
                                                deletedOthersObs.add(handle);                                                

                                                // Notify info on the
                                                // deletion of the
                                                // sample
                                                notifyObserver(
                                                    createdOthersObs,
                                                    updatedOthersObs,
                                                    deletedOthersObs);
                                                // Remove info on
                                                // creation/update
                                                // done
                                                createdOthersObs.clear();
                                                updatedOthersObs.clear();
                                                deletedOthersObs.clear();
                                                handles.clear();
                                                handles.add(handle);
                                                // Re-create new
                                                // instance
                                                Logger.CDMW_DEBUG_9(logger, 
                                                                    "A sample with handle ", 
                                                                    handle, 
                                                                    " is created: synchronise new obs and notify other observers.");
                                                createdOthersObs.put(handle, sample);
                                                knownHandles.put(handle, info.disposed_generation_count);

                                            } else {
                                                String message =
                                                    "Normal Case Values: "
                                                    + "isOnlineHost = " + isOnline
                                                    + " info.disposed_generation_count = " + info.disposed_generation_count
                                                    + " disposedGenerationCount = " + disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(logger, message);
                                                
                                                Logger.CDMW_DEBUG_9(logger, "A sample with handle ",
                                                                    handle, " is updated: synchronise new obs and notify other observers.");
                                                updatedOthersObs.put(handle, sample);
                                            }

                                        }
                                    } else {
                                        // Go on...
                                        // Should be solved
                                        Logger.CDMW_INFO_NOALERT(logger,
                                                                 "A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Logger.CDMW_DEBUG_NOALERT(logger,
                                              "A sample with handle " + handle + " is unreadable.");
                    // Go on...
                    // Should be solved ?
                }

                // The loan is returned whatever the read result was, because read_instance can
                // fill the sequences even when it fails.
                if(null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
                    // Have to return loan, because read_instance return data in any case.
                    reader.return_loan(dataSeq, infoSeq);
                }

                // notify data fired (into corresponding
                // observers), when MAX_DATA_NUMBER accumulated
                // or when the last known handle has been read
                if(MAX_DATA_NUMBER <= dataNb || knownHandlesSize == knownHandlesCounter) {

                    // notify q observers
                    notifyObserver(createdOthersObs,
                                   updatedOthersObs,
                                   deletedOthersObs);

                    // The new observer is not yet in topicObservers or instanceObservers, because
                    // addObserver adds it only after synchronize returns. notifyObserver just
                    // above therefore reaches only the other observers.
                    if(null != topicObserver ){
                        // notify data fired (into corresponding observers) if there is at least one topic observer
                        try {
                            topicObserver.onDataUpdate(createdNewObs,
                                                       // we get an empty map of
                                                       // updated data
                                                       new TreeMap<Long, DOIForRecording >(),
                                                       // we get an empty list of
                                                       // deleted data
                                                       new ArrayList<Long>());
                        } catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                            // Go on...
                            // Should be solved
                        }

                    } else if(null != instanceObserver){
                        Iterator<Map.Entry<Long, DOIForRecording> >  entries = createdNewObs.entrySet().iterator();

                        while( entries.hasNext() ) {
                            try {
                                Map.Entry<Long, DOIForRecording> entry =
                                    entries.next();
                                instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                                              entry.getKey(), entry.getValue());
                            } catch (Throwable e) {
                                Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                                // Go on...
                                // Should be solved
                            }

                        }
                    }

                    // All batches are reset together, so the next flush carries only events read
                    // after this one.
                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear();
                    createdNewObs.clear();
                    dataNb = 0;
                }
            }

        } catch (DataReaderException e) {
            if(dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (Throwable e) {
            if(dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            String message = "Unexpected exception: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } finally {
            callBackTheadId = 0;
        }

    }

    /**
     * Get an instance of data stored by the reader.
     * @param handle specify the instance unique identifier
     * @return the instance associated at the given handle,
     * else null if the handle has not be found
     * @throws DataReaderException
     */
    @Override
    public DOIForRecording readInstance(Long handle) {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        Logger.CDMW_DEBUG_9(logger, "Try to read instance with handle ", handle);

        DOIForRecordingSeqHolder dataSeq = new DOIForRecordingSeqHolder();
        DDS.SampleInfoSeqHolder  infoSeq = new DDS.SampleInfoSeqHolder();

        DOIForRecording latestSample = null;

        //! Can not read-instance in its callback because it is read-mutexed.
        //! Otherwise if this method has already been called by take/read_instance or took/read
        //! Due to "DDS driver re-entrant" it is possible that DDS.take or DDS.read_instance
        //! invoke the callback again.
        // readMutex may already be held by a callback or a synchronisation running on that
        // thread, and DDS may call back again from take or read_instance. A call from that thread
        // is therefore refused with an exception, before readMutex is taken.
        if(Thread.currentThread().getId() == callBackTheadId) {

            DataReaderException ex = new DataReaderException(
                "In callback: bad usage of a CofDataReader, can not call readInstance in "
                + "a callback from this CofDataReader.");
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,ex);
            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

        try{

            // Null is returned once closing has started, the same as for an unknown handle.
            if (this.isExiting) return null;
            // access data reader queue
            Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, handle ", handle,
                                ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");

            // Disposed instances are excluded, so a deleted instance yields null.
            int result = reader.read_instance(  dataSeq, infoSeq,
                                                DDS.LENGTH_UNLIMITED.value, 
                                                handle.longValue(),
                                                DDS.ANY_SAMPLE_STATE.value,
                                                DDS.ANY_VIEW_STATE.value,
                                                DDS.ALIVE_INSTANCE_STATE.value |
                                                DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

            if(result == DDS.RETCODE_OK.value) {
                if(null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
                    Logger.CDMW_DEBUG_9(logger, "There are ", dataSeq.value.length,
                                        " samples matching criteria.");

                    DOIForRecording sample = null;
                    DDS. SampleInfo info = null;
                    for(int i = 0; i < dataSeq.value.length; i++) {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];

                        if(0 == info.sample_rank) {
                            // read_instance marks these samples as read, which hides them from the
                            // callback's NOT_READ read. They are queued so processAliveData still
                            // sends them to observers, paired with null data when the sample has
                            // no valid data.
                            if(DDS.NOT_READ_SAMPLE_STATE.value == info.sample_state) {
                                // Add info to manage data

                                // queue the new data
                                dataQueueMutex.lock();
                                try {
                                    if(info.valid_data) {
                                        SampleData pair = new SampleData(info, sample);
                                        dataQueue.addLast(pair);
                                    } else {
                                        SampleData pair = new SampleData(info, null);
                                        dataQueue.addLast(pair);
                                    }
                                } finally {
                                    dataQueueMutex.unlock();
                                }
                            }
                            // The last valid rank-0 sample is returned. If no sample has valid
                            // data, the result is null.
                            if(info.valid_data) {
                                latestSample = sample;
                            }

                        } else {
                            String MESSAGE =
                                "A sample with handle " +
                                handle +
                                " has sample_rank > 0!" +
                                " Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            // Go on...
                            // Should be solved
                        }
                    }
                    if (dataSeq.value.length > 0)
                        reader.return_loan(dataSeq, infoSeq);
                }
            } else {
                // BAD_PARAMETER is treated as an unknown handle and gives null. NO_DATA also gives
                // null. Any other code throws.
                if(result == DDS.RETCODE_BAD_PARAMETER.value) {
                    // It's ok, handle not found (because samples were not pushed or already pushed or already released)
                    latestSample = null;
                } else if(result != DDS.RETCODE_NO_DATA.value) {
                    String message = "An error has occured while reading: " +
                                     returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
                    throw e;
                }
            }
        } catch (DataReaderException e) {
            throw e;
        } catch (Throwable e) {
            if(dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            String message = "In read_instance with handle " + handle
                             + ", unexpected exception caught: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } finally {
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");

        return latestSample;
    }


    // Caution! If mutexLockNeeded is true, we release the dataQueueMutex during this function!
    // Be aware that the dataQueue can be changed!
    private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // data queue of creation
        Map<Long, DOIForRecording> created =
            new TreeMap<Long, DOIForRecording >();
        // data queue of update
        Map<Long, DOIForRecording> updated=
            new TreeMap<Long, DOIForRecording >();
        // data queue of deletion
        List<Long> deleted =
            new ArrayList<Long >();
        // Set of handle allows to know if the
        // second handle comes (== it's not the
        // current sample).
        Set<Long> handles = new TreeSet<Long>();

        // mutexLockNeeded is true only for the shared dataQueue. A local queue built by the caller
        // needs no lock.
        if (mutexLockNeeded) {
            //we lock it here, but during notifyObserver we have to release it!
            dataQueueMutex.lock();
        }
        try {
            // Samples are consumed from the head in arrival order. Once isExiting is set, the rest
            // of the queue is dropped without notification.
            while(!aDataQueue.isEmpty() && !this.isExiting) {

                SampleData pair = aDataQueue.removeFirst();

                SampleInfo info = pair.info;
                DOIForRecording data = pair.data;
                
                
                
                Long handle = info.instance_handle;

                // Only rank-0 samples, the most recent sample of an instance in the collection,
                // are handled. Older ones are skipped.
                if(0 != info.sample_rank) {
                    String MESSAGE =
                        "A sample with handle " + handle
                        + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    // Go on...
                    // Should be solved
                    continue;
                }
                // Samples without valid data carry no content to report, so they are skipped and
                // do not change knownHandles.
                if(!info.valid_data) {
                    String MESSAGE =
                        "A sample with handle " + handle
                        + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    // Go on...
                    // Should be solved
                    continue;
                }


                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                    if (!readMap.containsKey(handle)) {            
                        readMap.put(handle, 1);
                        takeMap.put(handle, 0);
                    } else {
                        int counter = readMap.get(handle);
                        readMap.put(handle, counter + 1);
                    }
                    String functionName = "read processAliveData"; 
                    this.logStat(functionName, handle, info.source_timestamp);
                }




                // If the handle is already met on this
                // update loop. We notify observers
                // synchronously to avoid lose of
                // samples
                if (!handles.add(handle)) {
                    // This branch is reached only when the handle is already in the pending batch.
                    // Pending events are sent first, so the second sample does not overwrite the
                    // first in the TreeMap. For example, a creation then an update of handle 5
                    // gives two notifications instead of a single update. The batch then restarts
                    // holding only this handle.
                    if (mutexLockNeeded) dataQueueMutex.unlock();
                    try {
                        notifyObserver(created, updated, deleted);
                        created.clear();
                        updated.clear();
                        deleted.clear();
                        handles.clear();
                        handles.add(handle);
                    } finally {
                        // continu processing data queue
                        if (mutexLockNeeded)  dataQueueMutex.lock();
                    }
                }

                // A NEW view state with a known handle can only be a new generation or an update.
                // A NOT_NEW view state with an unknown handle is reported as a creation, so
                // observers never receive an update for an instance they were not told about.
                if(info.view_state == DDS.NEW_VIEW_STATE.value) {

                    // case object already known, notify all obs for this handle
                    if(this.knownHandles.containsKey(handle)){

                        Logger.CDMW_DEBUG_NOALERT(logger, "For handle ",
                                                  handle,
                                                  ", NEW disposed_generation_count=", info.disposed_generation_count,
                                                  ", OLD disposed_generation_count=", knownHandles.get(handle));

                        // Workaround for "quickly deleted and
                        // created".
                        boolean isOnline = CommonDefs.isOnlineHost();
                        // A higher disposed_generation_count than the one stored means the
                        // instance was disposed and re-created between two notifications. For
                        // example, stored 2 and received 3 gives a difference of 1. On an online
                        // host this is reported as a deletion, flushed at once, and then a
                        // creation.
                        if( ((info.disposed_generation_count - this.knownHandles.get(handle)) > 0) &&
                            (isOnline) ) {

                            String message =
                                "Case isOnlineHost TRUE, we simulate delete and create. values: "
                                + "info.disposed_generation_count = " + info.disposed_generation_count
                                + " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
                            Logger.CDMW_DEBUG_NOALERT(logger, message);
                            
                            Logger.CDMW_DEBUG_1_NOALERT(logger, "A sample with handle ", handle,
                                                        " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");

                            // Remove all information on this
                            // instance from knownHandles queue
                            // and introduced deletion in queue to
                            // create a fake deletion
                            deleted.add(handle);

                            // Reset the known handles container
                            this.knownHandles.remove(handle);

                            // Caused by dataQueue lock, we need to release this.dataQueueMutex here
                            if (mutexLockNeeded) dataQueueMutex.unlock();
                            // dataQueueMutex is not held while observers run, so other threads can
                            // append to dataQueue during this call. The loop re-reads the queue
                            // after the lock is taken again.
                            try {
                                // Notify info on the deletion of the sample
                                notifyObserver(
                                    created,
                                    updated,
                                    deleted);
                                // Remove info on creation/update
                                // done
                                created.clear();
                                updated.clear();
                                deleted.clear();
                                handles.clear();
                                handles.add(handle);
                            } finally {
                                // continu processing data queue
                                if (mutexLockNeeded)  dataQueueMutex.lock();
                            }

                            Logger.CDMW_DEBUG_9(logger, "The instance having ", handle,
                                                " as handle has been created.");

                            // Re-create new instance
                            created.put(handle, data);
                            // The new generation count is stored, so the next sample of this
                            // generation is treated as an ordinary update.
                            this.knownHandles.put(handle,info.disposed_generation_count);

                        } else { // Normal case

                            String message =
                                "Normal Case Values: "
                                + "isOnlineHost = " + isOnline
                                + " info.disposed_generation_count = " + info.disposed_generation_count
                                + " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);

                            Logger.CDMW_DEBUG_NOALERT(logger, message);


                            //Normally, we are a user, we do not mind about intermediate updates.
                            //We think, that as we read a sample, it includes all updates, if there
                            //are several updates, and as we do not have loose from data (nothing
                            //here forces you to have a mechanism that is "copy-driven"), then we
                            //do not mind about any update, we think that every update was made
                            //in this sample.
                            Logger.CDMW_DEBUG_9(logger, "The instance having ", handle,
                                                " as handle has been updated.");
                            // Only the latest sample per handle is kept in updated, so
                            // intermediate updates within one batch are merged into one.
                            updated.put(handle, data);
                        }
                    }
                    else {
                        Logger.CDMW_DEBUG_9(logger, "The instance having ", handle,
                                            " as handle has been created.");
                        created.put(handle, data);
                        this.knownHandles.put(handle,info.disposed_generation_count);
                    }
                } else { // No new sample for view-state

                    // already known object notify all observers that object was updated
                    if(knownHandles.containsKey(handle)) {
                        Logger.CDMW_DEBUG_9(logger, "The instance having ", handle,
                                            " as handle has been updated.");
                        // The update could be done only one time,
                        // corresponding the last update in last
                        // sample.
                        updated.put(handle, data);
                    } else {
                        // unknown not new sample
                        Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle ", handle,
                                                  " is NOT_NEW and UNKNOWN: simulate a creation.");
                        // knownHandles is filled here as well, so a later deletion of this handle
                        // reaches observers.
                        created.put(handle, data);
                        knownHandles.put(handle, info.disposed_generation_count);
                    }
                }
            }
        } finally {
            // The queue lock is released before the final notification, so observers never run
            // while it is held.
            if (mutexLockNeeded) dataQueueMutex.unlock();
        }

        // notify data fired (into corresponding observers)
        notifyObserver(created, updated, deleted);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    }

    /**
     * When all data are disposed on the corresponding topic
     * we have to disposed all DOIForRecording
     * and we notify all observer of this.
     */
    public void on_all_data_disposed(DDS.Topic aTopic) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        Logger.CDMW_INFO_NOALERT(logger, "All data disposed on this topic, start observers notification");

        // Both observer sets are notified under obsMutex, and a failing observer does not stop the
        // others.
        obsMutex.lock();
        try {
            // notify topic observers
            for(AbstractTopicObserver<
                DOIForRecording > topicObserver : this.topicObservers) {
                try {
                    topicObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                    // Go on...
                    // Should be solved
                }
            }
            // notify instance observers
            for(AbstractInstanceObserver<
                DOIForRecording > instanceObserver : this.instanceObservers) {
                try {
                    instanceObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                    // Go on...
                    // Should be solved
                }
            }
            // knownHandles and the queue are cleared after observers are told. Every later sample
            // therefore counts as a creation.
            this.knownHandles.clear();
            dataQueueMutex.lock();
            try {
                dataQueue.clear();
            } finally {
                dataQueueMutex.unlock();
            }
        } finally {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    }

    /**
     * Inconsistent topic notification.
     */
    public void on_inconsistent_topic(DDS.Topic aTopic, DDS.InconsistentTopicStatus aStatus) {
        Logger.CDMW_INFO_NOALERT(logger, "on_inconsistent_topic call back was called by DDS on this topic !");
    }

    /**
     * When DCPS/DDS notify data change, "CofDataReader" put data in its data
     * queue and notify observers of the corresponding topic or instance.
     * To notify observers, it sequentially read DCPS data reader.
     * This way DDS.read will take less time and
     * the read lock is not hold all time.
     */
    public void on_data_available(DataReader the_reader) {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");

        boolean finished = false;

        // obsMutex is held for the whole callback. addObserver and deleteObserver therefore wait
        // until the pending data is processed, and the observer sets cannot change while
        // notifyObserver iterates over them.
        obsMutex.lock();
        try {
            while (!finished && !isExiting) {
                // Slices of 10 samples are processed until one slice returns fewer than 10
                // deletions and fewer than 10 alive samples. Each slice takes and releases
                // readMutex on its own, so the DDS reader is locked only for short periods.
                finished = !on_data_available_by_slice(the_reader, 10);
            }
        } finally {
            obsMutex.unlock();
        }
    }

    /**
     * Process a slice of available data.
     * The slice size is given as a parameter.
     * It first processes the queued samples, then takes at most sampleSize
     * deleted samples and reads at most sampleSize not read alive samples,
     * and notifies observers of the corresponding events.
     *
     * @return true if a full slice has been read, so more data may be available
     */
    public boolean on_data_available_by_slice(DataReader the_reader,
                                              int sampleSize) {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");

        boolean result = false;

        // This marks the thread as running a callback, so readInstance called from an observer on
        // this thread is rejected.
        callBackTheadId = Thread.currentThread().getId();

        DOIForRecordingSeqHolder dataSeqAlive = new DOIForRecordingSeqHolder();
        DDS.SampleInfoSeqHolder  infoSeqAlive = new DDS.SampleInfoSeqHolder();
        int resultAlive = DDS.RETCODE_NO_DATA.value;

        DOIForRecordingSeqHolder dataSeqDeletions = new DOIForRecordingSeqHolder();
        DDS.SampleInfoSeqHolder  infoSeqDeletions = new DDS.SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;

        try {

            // With no observer nothing is read or taken, so samples stay NOT_READ in DDS. The
            // false result stops the slice loop at once.
            if(noObserverSet) return result; // if we have no observer we do nothing. 

            Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");

            // keep all info on data (it will be simpler to access
            // data: create, update, delete).
            this.processAliveData(this.dataQueue, true);

            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

            try {

                // Returning true here does not loop forever, because on_data_available also checks
                // isExiting.
                if (this.isExiting) return true;

                Logger.CDMW_DEBUG_9(logger, "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");

                // Disposed instances are taken rather than read, so they leave the reader cache
                // and stop showing up in later reads. Both calls run under readMutex, and all
                // processing happens after it is released.
                resultDeletions = reader.take(dataSeqDeletions,
                                              infoSeqDeletions,
                                              sampleSize,
                                              DDS.ANY_SAMPLE_STATE.value,
                                              DDS.ANY_VIEW_STATE.value,
                                              // NOT_ALIVE_DISPOSED_INSTANCE_STATE
                                              DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");

                // Only NOT_READ samples are read. Samples already read elsewhere, for example by
                // readInstance, are not seen here again, which is why readInstance queues them in
                // dataQueue. Disposed instances were taken just above, so only ALIVE and
                // NO_WRITERS states are left.
                resultAlive = reader.read(dataSeqAlive,
                                          infoSeqAlive,
                                          sampleSize,
                                          DDS.NOT_READ_SAMPLE_STATE.value,
                                          DDS.ANY_VIEW_STATE.value,
                                          // ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS: all instances but we had removed NOT_ALIVE_DISPOSED with take
                                          DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);



            }
            finally
            {
                Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
                readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
            }

            // --------------- DELETIONS -------------------------
            if (resultDeletions == DDS.RETCODE_OK.value) {

                // The deletions are handled before the alive samples, so a handle both disposed
                // and re-created in one slice is removed from knownHandles first.
                if(null != dataSeqDeletions &&
                   null != dataSeqDeletions.value &&
                   dataSeqDeletions.value.length > 0) {
                    Logger.CDMW_DEBUG_9(logger, "There are ",
                                        dataSeqDeletions.value.length,
                                        " samples matching criteria.", " (deletion)");

                    // create data queue
                    Map<Long,
                        DOIForRecording> created =
                        new TreeMap<Long,
                        DOIForRecording >();
                    // update data queue
                    Map<Long,
                        DOIForRecording> updated =
                        new TreeMap<Long,
                        DOIForRecording >();
                    // delete data queue
                    List<Long> deleted =
                        new ArrayList<Long >();

                    // A full slice means DDS may hold more samples. With sampleSize 10, a slice of
                    // 10 deletions returns true and the loop runs again, while 3 deletions and 7
                    // alive samples return false and end it.
                    result = result || dataSeqDeletions.value.length >= sampleSize;

                    DDS. SampleInfo info;
                    Long handle;

                    for(int i = 0; i < dataSeqDeletions.value.length; i++) {

                        info = infoSeqDeletions.value[i];
                        handle = info.instance_handle;

                        // These per-handle counters change only while PERFO_DEBUG_RDI logging is
                        // on. A handle first met by a take starts with no read and one take.
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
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

                        if(0 != info.sample_rank) {
                            String MESSAGE =
                                "A sample with handle " + handle
                                + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            // Go on...
                            // Should be solved
                        } else if(this.knownHandles.containsKey(handle)) {
                            Logger.CDMW_DEBUG_9(logger, "A sample with handle ",
                                                handle, " is deleted.");
                            deleted.add(handle);
                            this.knownHandles.remove(handle);
                            // These branches only log the sample and view state of the deleted
                            // sample. Every branch reports the same deletion.
                            if((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) &&
                               (info.view_state == DDS.NOT_NEW_VIEW_STATE.value)) {
                                Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle,
                                                            " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                            } else if((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) &&
                                      (info.view_state == DDS.NEW_VIEW_STATE.value)) {
                                Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle,
                                                            " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
                            } else if((info.sample_state == DDS.READ_SAMPLE_STATE.value) &&
                                      (info.view_state == DDS.NEW_VIEW_STATE.value)) {
                                String MESSAGE = "The sample with handle " + handle +
                                                 " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
                            } else { // (info->sample_state == READ_SAMPLE_STATE) && (info->view_state == NOT_NEW_VIEW_STATE))
                                Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle,
                                                            " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                            }
                        } else {
                            /* To solve : Sample with view_state NOT_NEW and not in knownHandles => possible behaviour:
                             * if NOT_ALIVE_DISPOSED detected in take and it appens QUICKLY AFTER A CREATION before
                             * the creation's notification, we can get NOT_ALIVE_DISPOSED in data but we are UNKNOWN!
                             */

                            // A disposed instance that was never reported as created is not sent
                            // as a deletion, because observers never knew it.
                            Logger.CDMW_INFO_NOALERT(logger, "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
                        }
                    }

                    // notifyObserver does nothing when deleted is empty, for example when every
                    // taken sample was unknown.
                    notifyObserver(created, updated, deleted);

                    if (dataSeqDeletions.value.length > 0)
                        // return loan, i.e., close DCPS DOIForRecordingDataReader->take
                        reader.return_loan(dataSeqDeletions, infoSeqDeletions);

                }
            } else if(resultDeletions != DDS.RETCODE_NO_DATA.value) {

                String message = "An exception has occured while reading: " +
                                 returnCodeToString(resultDeletions);
                Logger.CDMW_INFO_NOALERT(logger, message);
                notifyErrorhandler(message);
            }

            // --------------- ALIVE DATA ------------------------
            if (resultAlive == DDS.RETCODE_OK.value) {

                if(null != dataSeqAlive &&
                   null != dataSeqAlive.value &&
                   dataSeqAlive.value.length > 0) {
                    Logger.CDMW_DEBUG_9(logger, "There are ", dataSeqAlive.value.length,
                                        " samples matching criteria.", " (alive)");

                    // queue of read data
                    LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

                    // This is the same rule as for deletions: 10 alive samples out of a sampleSize
                    // of 10 asks for another slice.
                    result = result || dataSeqAlive.value.length >= sampleSize;

                    SampleData pair;

                    // For each data
                    for(int i = 0; i < dataSeqAlive.value.length; i++) {

                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                            CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
                                                            "Creation or update source_timestamp = " +
                                                            infoSeqAlive.value[i].source_timestamp.sec + " (sec)," +
                                                            infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec)" +
                                                            ", reception_timestamp = " +
                                                            infoSeqAlive.value[i].reception_timestamp.sec + " (sec), " +
                                                            infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
                        }

                        // Samples are copied into a local queue in read order, so they are
                        // processed without dataQueueMutex.
                        pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
                        aDataQueue.addLast(pair);
                    }

                    // When processAliveData is called, we SUPPOSE that DOIForRecordingDataReader->read
                    // has been locked. When processAliveData calls notifyObserver, we
                    // release lock during observer notifications.
                    // So, readMutex.lock() is not perform. On the contrary
                    // it's dangerous, because during notification queues are involved
                    // and maybe a DDS read could be lock whereas callbacks for
                    // this read are already lock.
                    this.processAliveData(aDataQueue, false);
                    // The loan is returned only after processAliveData has finished with the
                    // samples.
                    if (dataSeqAlive.value.length > 0)
                        reader.return_loan(dataSeqAlive, infoSeqAlive);
                }
            } else if(resultAlive != DDS.RETCODE_NO_DATA.value) {

                String message = "An exception has occured while reading: " +
                                 returnCodeToString(resultAlive);
                Logger.CDMW_INFO_NOALERT(logger, message);
                notifyErrorhandler(message);
            }

        } catch (Throwable e) {
            // Errors in a callback go to the error handlers instead of being thrown back into DDS.
            // Any outstanding loans are returned first.
            if(dataSeqDeletions != null &&
               dataSeqDeletions.value != null &&
               dataSeqDeletions.value.length > 0) {
                reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }
            if(dataSeqAlive != null &&
               dataSeqAlive.value != null &&
               dataSeqAlive.value.length > 0) {
                reader.return_loan(dataSeqAlive, infoSeqAlive);
            }
            String message = "Unexpected exception: " + e;
            Logger.CDMW_INFO_NOALERT(logger, message);
            notifyErrorhandler(message);
        } finally {
            // This is reset on every exit, so readInstance is allowed again from this thread.
            callBackTheadId = 0;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");

        return result;
    }

    /**
     * Add an error handler to this CofDataReader.
     * @param obs The newly added observer
     */
    public void addErrorHandler(
        com.calnevel.cpr.comw.ddsdatareader.ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an error handler in this CofDataReader.");

            this.errorHandlers.add(obs);
        } finally {
            errorHandlerMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Remove an error handler of this CofDataReader.
     * @param obs The newly removed observer
     */
    public void deleteErrorHandler(
        com.calnevel.cpr.comw.ddsdatareader.ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an error handler of this CofDataReader.");

            this.errorHandlers.remove(obs);
        } finally {
            errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Remove all error handlers of this CofDataReader.
     */
    public void deleteErrorHandlers() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove all error handlers of this CofDataReader.");

            this.errorHandlers.clear();
        } finally {
            errorHandlerMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Notify error to all error handlers at this CofDataReader.
     * @param error The error.
     */
    private void notifyErrorhandler(String error) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // A failing handler is logged and does not stop the others. All handlers run under
        // errorHandlerMutex.
        errorHandlerMutex.lock();
        try {
            for(com.calnevel.cpr.comw.ddsdatareader.ErrorHandler errorHandler
                    :
                    this.errorHandlers) {
                Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
                try {
                    errorHandler.onReadError(topicName, error);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                    // Go on...
                    // Should be solved
                }
            }
        } finally {
            errorHandlerMutex.unlock();
        }
    }

    /**
     * Add a topic observer to this CofDataReader.
     * Synchronize the new observer with other existing observers
     * @param obs The newly added observer
     * @throws DataReaderException
     */
    public void addObserver(
        com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<
        com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecording > obs)
    throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        obsMutex.lock();
        try {

            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            // synchronize runs before the observer is added, so the initial state goes only to
            // this observer and existing observers do not receive it twice. If synchronize throws,
            // the observer is not added.
            this.synchronize(obs, null);

            this.topicObservers.add(obs);

            // noObserverSet is updated after the add, so synchronize still sees the state from
            // before the call.
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Add an instance observer to this CofDataReader.
     * Synchronize the new observer with other existing observers
     * @param obs The newly added observer
     * @throws DataReaderException
     */
    public void addObserver(
        com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<
        com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecording > obs)
    throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");

            this.synchronize(null, obs);

            this.instanceObservers.add(obs);

            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Remove a topic observer of this CofDataReader.
     * @param obs The newly removed observer
     */
    public void deleteObserver(
        com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<
        com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecording > obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");

            this.topicObservers.remove(obs);

            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Remove an instance observer of this CofDataReader.
     * @param obs The newly removed observer
     */
    public void deleteObserver(
        com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<
        com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecording > obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");

            this.instanceObservers.remove(obs);

            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Remove all observers of this CofDataReader
     */
    public void deleteObservers() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove all obs of this CofDataReader.");

            this.topicObservers.clear();
            this.instanceObservers.clear();

            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Check if no observer is set on this data reader
     * (used to decide the incremental read method).
     */
    private void updateNoObserverSet() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // noObserverSet is true only when both observer sets are empty. The callback reads nothing
        // while it is true.
        if(topicObservers.isEmpty() && instanceObservers.isEmpty())
            noObserverSet = true;
        else noObserverSet = false;
    }

    /**
     * Get max instances number possible for this
     * DCPS data reader.
     * @return max instances number
     */
    public int getMaxInstancesNumber() {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // This value is cached from the reader QoS at construction.
        return maxInstancesNumber;
    }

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
     * The line holds the function name, topic and domain, handle, read and take counts, and the
     * source timestamp in seconds and nanoseconds.
     */
    private void logStat(String aFunctionName, long aHandle, DDS.Time_t aSrcTimestamp) {
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            // Publish event with time stamp
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, 
                                            "CDR_" + aFunctionName + " " + 
                                            topicName + "_" + domainId + " " + 
                                            aHandle + " " + 
                                            readMap.get(aHandle) + " " + 
                                            takeMap.get(aHandle) + " " + 
                                            aSrcTimestamp.sec + " " + 
                                            aSrcTimestamp.nanosec);
        }
    }

    
}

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
import com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.PreDefRespPhone;
import com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.PreDefRespPhoneDataReader;
import com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.PreDefRespPhoneSeqHolder;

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
 *<p>
 * <i>ONLY USED FOR DCPS RWS</i><br>
 *</p>
 *<p>
 * This class acts as topic listener, as DDS data listener and is the lower layer of other data readers.
 * It is used to read all samples matching criteria from DDS data reader cache where it has registered
 * a listener instance (this class is the listener).
 * On each DDS data change for the associated DDS reader, it is updated by
 * the DDS listener method on_data_available.

 * This class also allows to read a sample from DDS.
 *</p>
 *<p> Name of the log system the current element depends on :
 * <UL>
 * <LI> Data reader :<b>DcpsInstancier_CofDataReader</b> </LI>
 * <LI> Context : <b>The topic name followed by the DDS domain id</b> </LI>
 * </UL>
 * </p>
 */
public class com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneCofDataReader
             extends LocalObject implements AbstractDataReader<PreDefRespPhone>, DataReaderListener, ExtTopicListener
{

    /** Serial version UID */
     private static final long serialVersionUID  = -4996671092404493901L;

     /**
      * One queued sample: its DDS info and its data. readInstance stores null data when valid_data
      * is false, and processAliveData skips those by info.valid_data.
      */
     class SampleData {
        SampleInfo info;
        PreDefRespPhone data;
        public SampleData(SampleInfo anInfo, PreDefRespPhone aData)
        {
            this.info = anInfo;
            this.data = aData;
        }

     }

    /**
    * <b> The Logger for the current element.</b>
    */
    private Logger logger;

    // The DDS reader where the cache is managed.
    private PreDefRespPhoneDataReader reader;

    /**
     * topic
     */
    private Topic topic;

    /**
     *  The name of this data store, it is used as log context.
     */
    private String dataStoreName;

    /**
     * the name of the topic attach to the data reader
     */
    private String topicName;

    /**
     * the domain id of the topic
     */
    private int domainId;

    // Set of observers of the AbstractDataReader.
    private Set<AbstractTopicObserver<PreDefRespPhone>> topicObservers = new HashSet<AbstractTopicObserver<PreDefRespPhone>>();

    private Set<AbstractInstanceObserver<PreDefRespPhone>> instanceObservers = new HashSet<AbstractInstanceObserver<PreDefRespPhone>>();

    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

    /**
     * True when both observer sets are empty. Then on_data_available_by_slice returns at once, and
     * the next addObserver runs synchronizeFirstObserver.
     */
    private boolean noObserverSet;

    /**
     * Set once by synchronize and cleared by close; the same holds for topicListenerSet.
     */
    private boolean ddsListenerSet;

    private boolean topicListenerSet;
    /**
     * Samples read by readInstance and not yet notified to the observers.
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

    /**
     * Mutex to synchronise the reads and takes on the DDS reader.
     */
    private Mutex readMutex = new Mutex();

    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

    /**
     * Mutex to synchronise the access to the sets of observers.
     */
    private Mutex obsMutex = new Mutex();

    /**
     * Mutex to synchronise the access to the error handlers.
     */
    private Mutex errorHandlerMutex = new Mutex();

    /**
     * Mutex to synchronise the access to the dataQueue.
     */
    private Mutex dataQueueMutex = new Mutex();

    /**
     * The id of the thread of the call back.
     * It is set to 0 if there is no call back in progress.
     */
    private long callBackTheadId;

    /**
     * Set to true when the data reader is closed.
     */
    private boolean isExiting;

    /**
     *  Maximum number of instances managed by the associated DDS data reader.
     */
    private int maxInstancesNumber;

    /**
     * The wait time out duration for reading data, in seconds and nanoseconds.
     */
    private Duration_t waitDuration;

    /**
     * Instances reported to observers as created, each mapped to the disposed_generation_count
     * seen at that time. A larger count on a later sample reveals a dispose and re-creation missed
     * between reads.
     */
    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();


    /**
     * Per-handle read and take counters, filled only while PERFO_DEBUG_RDI is enabled and used
     * only in logStat output.
     */
    private java.util.Map<Long, Integer> readMap = new HashMap<Long, Integer>();
    private java.util.Map<Long, Integer> takeMap = new HashMap<Long, Integer>();

    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
    private static final String THERE_ARE = "There are ";
    private static final String SAMPLES_MATCH = " samples matching criteria.";


    /**
     *  Constructor.
     *
     * @param aTopic reference to the data reader topic
     * @param dcpsReader the DCPS DataReader.
     * @param aDomainId the DDS domain id.
     * @param aTopicName the topic name.
     */
    public com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneCofDataReader (final  Topic aTopic, final PreDefRespPhoneDataReader dcpsReader, final int aDomainId, final String aTopicName)
    {
        this.domainId          = aDomainId;
        this.topicName         = aTopicName;
        this.reader            = dcpsReader;
        this.topic             = aTopic;
        this.isExiting         = false;
        this.waitDuration      = new Duration_t();
        this.waitDuration.nanosec = 0;
        this.waitDuration.sec = 0;

        // Example: topic name Alpha in domain 3 gives Alpha3. This name is the log context and the
        // value of getInstanceIdentifier.
        this.dataStoreName     = this.topicName + this.domainId;

        // Create logger
        this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", this.dataStoreName);

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "Create a data reader with the dataStoreName " + this.dataStoreName);

        // With both sets still empty this sets noObserverSet to true. It is called here without
        // obsMutex.
        updateNoObserverSet();

        this.ddsListenerSet = false;

        this.topicListenerSet = false;

        this.callBackTheadId = 0;

        // Find how many data topic instances can be managed.
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        this.reader.get_qos (dataReaderQosHolder);

        // max_instances is read once from the reader's QoS resource_limits; later QoS changes are
        // not seen.
        this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

        readMap.clear();
        takeMap.clear();


        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Close method (not overrides the java Object.finalize() method!)
     * Unregister as DDS listener.
     *
     */
    public void close ()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_DEBUG_NOALERT(this.logger, "Going to unregister the calnevel data reader as data reader listener and delete observers.");

        // Exiting flag set to true, to avoid infinite waiting in callback methods.
        this.isExiting = true;

        // Delete observers.
        deleteObservers();

        // Delete error handlers.
        deleteErrorHandlers();

        // Samples queued by readInstance are dropped here; processAliveData also stops on
        // isExiting.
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
        // Synchronise with the reads.
        this.readMutex.lock();

        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
        // While readMutex is held, readInstance, synchronizeFirstObserver and the slice's take and
        // read cannot be using reader as its listener is removed and the field cleared. A second
        // close finds reader null and skips this part.
        if (null != this.reader) {
            if (this.ddsListenerSet) {
                final int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {

                    Logger.CDMW_INFO_NOALERT(this.logger, "Error while unset CofDataReader as listener of DataReader: "
                                                            + returnCodeToString(result));

                }
                this.ddsListenerSet = false;
            }

            this.reader = null;
       }

       Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
       // End of synchronisation with the reads.
       this.readMutex.unlock();

       Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

        this.readMap.clear();
        this.takeMap.clear();

        // The topic listener is removed after the reader's. Clearing the field makes a second
        // close skip this part too.
        if (null != this.topic) {
            if (this.topicListenerSet) {
                final int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {

                    Logger.CDMW_INFO_NOALERT(this.logger, "Error while unset CofDataReader as listener of Topic: "
                                                            + returnCodeToString(result));

                }
                this.topicListenerSet = false;
            }

            this.topic = null;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Notify all the observers of this AbstractDataReader about the creation, modification or deletion of
     * samples in DDS since last notification.<br>
     * This function is called in a callback from DDS so it must return as soon as possible.
     * The map of observers must be locked.
     *
     * @param created Map of samples retrieved in DDS cache since last synchronisation. These samples
     * have been created in DDS since last notification.
     * @param updated Map of samples retrieved in DDS cache since last synchronisation. These samples
     * have been updated in DDS since last notification.
     * @param deleted List of handles (in DDS cache) since last synchronisation. These samples
     * have been deleted in DDS since last notification.
     */
    private void notifyObserver (final Map<Long, PreDefRespPhone> created, final Map<Long, PreDefRespPhone> updated,
                    final List<Long> deleted)
    {
        // The observer sets are iterated without locking them here. Every call in this class runs
        // under obsMutex, taken either by addObserver or by on_data_available.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // Nothing is sent for an empty change set or once close has started. isExiting is checked
        // again between observers and between entries, so close can cut a round short.
        if ((created.size() > 0 || updated.size() > 0 || deleted.size() > 0)
                        && !this.isExiting) {
            if (this.logger.isDebugEnabled()) {
                Logger.CDMW_DEBUG_9(this.logger, "Notify " + created.size() + " created samples, " + updated.size()
                                + " updated samples and " + deleted.size() + " deleted samples.");
            }

            // Notify all the business observers (for businss objects).
            for (final Iterator topicIter = this.topicObservers.iterator(); topicIter.hasNext() && !this.isExiting;) {
                // Each observer call has its own catch, so one throwing observer does not stop the
                // others.
                try {
                    final AbstractTopicObserver<PreDefRespPhone> topicObserver = (AbstractTopicObserver<PreDefRespPhone>)topicIter.next();
                    topicObserver.onDataUpdate(created, updated, deleted);
                }
                catch (final Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                }
            }
            // Instance observers get one call per handle: all creations first, then updates, then
            // deletions with a null value.
            for (final Iterator instanceIter = this.instanceObservers.iterator(); instanceIter.hasNext() && !this.isExiting;) {
                final AbstractInstanceObserver<PreDefRespPhone> instanceObserver = (AbstractInstanceObserver<PreDefRespPhone>)instanceIter.next();

                for (final Iterator createdIter = created.entrySet().iterator(); createdIter.hasNext() && !this.isExiting;) {
                    try {
                        final java.util.Map.Entry<Long, PreDefRespPhone> entry = (java.util.Map.Entry<Long, PreDefRespPhone>)createdIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                    }
                    catch (final Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                    }
                }

                for (final Iterator updatedIter = updated.entrySet().iterator(); updatedIter.hasNext() && !this.isExiting;) {
                    try {
                        final java.util.Map.Entry<Long, PreDefRespPhone> entry = (java.util.Map.Entry<Long, PreDefRespPhone>)updatedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                    }
                    catch (final Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                    }
                }

                for (final java.util.Iterator deletedIter = deleted.iterator(); deletedIter.hasNext() && !this.isExiting;) {
                    try {
                        final Long handle = (Long)deletedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
                    }
                    catch (final Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                    }
                }
            }
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Returns a String defining the Data Store
     * (in this implementation, the topic name followed by the domain id).
     *
     * @return The Data Store name.
     */
    public String getInstanceIdentifier ()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return this.dataStoreName;
    }

    /**
     * Converts a DDS return code to a string.
     *
     * @param code The return code.
     * @return The return code as a string.
     */
    protected String returnCodeToString (final int code)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code = " + code);
        final String result;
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
        // Codes outside the DDS list map to UNKNOWN instead of raising anything.
        default:
            result = "UNKNOWN";
            break;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return result;
    }

    /**
     * Takes the disposed instance having handle as key.
     *
     * @param handle Handle of the instance to take.
     * @return 1 if the take failed, else 0.
     */
    protected int takeInstance (final long handle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // retCode is the result: 0 on success or while closing, 1 when take_instance returns any
        // code but OK.
        int result = DDS.RETCODE_NO_DATA.value;

        int retCode = DDS.RETCODE_OK.value;

        // On exiting we must not take the sample.
        if (this.isExiting) {
            return retCode;
        }

        final PreDefRespPhoneSeqHolder dataSeq = new PreDefRespPhoneSeqHolder();
        final SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try {
            // Take the samples of this instance.
            result = this.reader.take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle, DDS.READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                            DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
            // Only samples already read are taken, and only while the instance is disposed. An
            // instance written again since the last read gives a code other than OK and a result
            // of 1.
            if (result != DDS.RETCODE_OK.value) {
                final String MESSAGE = "take_instance failed with code " + returnCodeToString(result)
                       + ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                retCode = DDS.RETCODE_ERROR.value;
            }
            else {
                // The loan is returned only when something was taken.
                if (dataSeq.value != null && dataSeq.value.length > 0) {
                    this.reader.return_loan(dataSeq, infoSeq);
                }
            }
        }
        catch (final Throwable e) {
            // A memory block was loaned by the take_instance operation - return it.
            if (dataSeq.value != null && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            final String message = "Unexpected exception: " + e;
            final DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());

            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }
        return retCode;

    }

    /**
     * This method synchronises a new observer to the current state of this data store.
     * Is called by addObserver from AbstractDataReader.
     *
     * @param topicObserver observer of listener type topic.
     * @param instanceObserver observer of listener type instance.
     * @exception DataReaderException Thrown when samples retrieval failed (invalid DDS access).
     */
    protected void synchronize(final AbstractTopicObserver<PreDefRespPhone> topicObserver, final AbstractInstanceObserver<PreDefRespPhone> instanceObserver)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int status = 0;

        // Both listeners are registered on the first synchronisation only, and the flags stay true
        // until close. addObserver holds obsMutex during this call.
        if (!this.topicListenerSet) {
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as topic DDS listener");

            status = this.topic.get_status_changes();

            // An all-data-disposed status raised before this listener existed is delivered by
            // hand, so the observers already registered get onAllDataDisposed.
            if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {
            AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
            this.topic.get_all_data_disposed_topic_status(statusHolder);
            Logger.CDMW_DEBUG_9(this.logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);

            // obsMutex is released because on_all_data_disposed locks it itself.
            Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.unlock");
            this.obsMutex.unlock();
            Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.unlock");
            on_all_data_disposed(this.topic);
            Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.lock");
            this.obsMutex.lock();
            Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.lock");
            }

            // The topic listener watches ALL_DATA_DISPOSED and DATA_AVAILABLE; the reader listener
            // only DATA_AVAILABLE. A failed set_listener throws and leaves its flag false, so the
            // next addObserver tries again and the observer is not added.
            final int result = this.topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value) {
                final String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                final DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }

            this.topicListenerSet = true;
        }


        if (!this.ddsListenerSet) {
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as DDS listener");
            final int result = this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value) {
                final String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                final DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }
            this.ddsListenerSet = true;
        }

        if (this.noObserverSet) {
            // First observer: read the whole cache and notify only this observer.
            synchronizeFirstObserver(topicObserver, instanceObserver);
        }
        else {
            // Other observers exist: refresh the known instances and notify all observers.
            synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }

        Logger.CDMW_DEBUG_9(this.logger, "New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "New observer synchronisation ok");
    }

    /**
     * Only called by the addObserver when no observer is set yet.
     * This method is used to:
     * - read undisposed samples
     * - only notify the new observer of these read samples.
     * @param topicObserver observer of listener type topic.
     * @param instanceObserver observer of listener type instance.
     * @exception DataReaderException Thrown when samples retrieval failed (invalid DDS access).
     */
    protected void synchronizeFirstObserver(final AbstractTopicObserver<PreDefRespPhone> topicObserver, final AbstractInstanceObserver<PreDefRespPhone> instanceObserver)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        long sHandle;
        boolean continueLoop    = true;
        boolean nextSampleAvailable = true;
        PreDefRespPhone sample          = null;
        SampleInfo info             = null;
        int result;
        int i = 0;

        // Number of samples read per iteration: all of them.
        final int sampleSize = DDS.LENGTH_UNLIMITED.value;

        // TreeMaps hand the handles to observers in ascending order.
        final java.util.Map<Long, PreDefRespPhone> createdNewObs = new TreeMap<Long, PreDefRespPhone>();
        final java.util.Map<Long, PreDefRespPhone> updatedNewObs = new TreeMap<Long, PreDefRespPhone>();
        final java.util.List<Long> deletedNewObs     = new ArrayList<Long>();
        final java.util.Set<Long> invalidHandles     = new HashSet<Long>();

        final PreDefRespPhoneSeqHolder dataSeq = new PreDefRespPhoneSeqHolder();
        final SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        // Synchronise with the reads.
        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
        try {
            // knownHandles is rebuilt from the whole cache, because the first observer has no
            // earlier view to keep.
            this.knownHandles.clear();
            this.dataQueueMutex.lock();
            try {
                this.dataQueue.clear();
            }
            finally {
                this.dataQueueMutex.unlock();
            }

            // Observers are notified below while readMutex is held, and this id lets readInstance
            // reject a call coming from them.
            this.callBackTheadId = Thread.currentThread().getId();
            Logger.CDMW_DEBUG_NOALERT(this.logger,
                            "com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneCofDataReader synchronize a new observer (when there is no observer set).");
            // All the samples we read and which are deleted will be taken.

            // Read the samples until there are no more.
            while (nextSampleAvailable && continueLoop) {
                Logger.CDMW_DEBUG_9(this.logger, "Read samples(", sampleSize,
                                    "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");

                if (this.isExiting) {
                    // Returning here drops every notification still pending. The finally block
                    // still clears callBackTheadId and releases readMutex.
                    return;
                }

                result = this.reader.read(dataSeq, infoSeq, sampleSize, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                                DDS.ANY_INSTANCE_STATE.value);

                // Processing of dataSeq and infoSeq here if everything is ok.
                if (result == DDS.RETCODE_OK.value) {
                    if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {

                        Logger.CDMW_DEBUG_9(this.logger, "There are ", dataSeq.value.length,
                                            " samples matching criteria.");
                        for (i = 0; i < dataSeq.value.length; i++) {

                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger, "Creation or update source_timestamp = "
                                            + infoSeq.value[i].source_timestamp.sec + " (sec)," + infoSeq.value[i].source_timestamp.nanosec
                                            + " (nanosec), reception_timestamp = " + infoSeq.value[i].reception_timestamp.sec + " (sec), "
                                            + infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
                            }

                            sHandle = infoSeq.value[i].instance_handle;
                            sample  = dataSeq.value[i];
                            info    = infoSeq.value[i];

                            // sample_rank 0 marks the newest sample of its instance in this
                            // sequence; older ones are logged and skipped here and in the other
                            // readers.
                            if (0 == info.sample_rank) {
                                // Detect samples which are disposed
                                if (DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value != info.instance_state) {

                                    if (info.valid_data) {
                                        // Sample ALIVE and valid_data.
                                        if (null == this.knownHandles.put(sHandle, info.disposed_generation_count)) {
                                            Logger.CDMW_DEBUG_NOALERT(this.logger, "Sample with handle ", sHandle, " has its disposed_generation_count attribute equals to ", info.disposed_generation_count);


                                            // Unknown yet by us.
                                            Logger.CDMW_DEBUG_9(this.logger, "Sample with handle ", sHandle,
                                                            " is alive: notify new obs about creation.");
                                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                if (!this.readMap.containsKey(sHandle)) {
                                                    this.readMap.put(sHandle, 1);
                                                    this.takeMap.put(sHandle, 0);
                                                }
                                                else {
                                                    final int counter = this.readMap.get(sHandle).intValue();
                                                    this.readMap.put(sHandle, counter + 1);
                                                }

                                                final String functionName = "read synchronizeFirstObserver";
                                                logStat(functionName, sHandle, info.source_timestamp);
                                            }
                                            createdNewObs.put(sHandle, sample);

                                            dataNb++;
                                        }
                                        else {
                                            continueLoop = false;
                                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                                Logger.CDMW_DEBUG_9(this.logger, "Sample with handle ", sHandle,
                                                                    " is alive: notify new obs about update.");
                                                if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                    if (!this.readMap.containsKey(sHandle)) {
                                                        this.readMap.put(sHandle, 1);
                                                        this.takeMap.put(sHandle, 0);
                                                    }
                                                    else {
                                                        final int counter = this.readMap.get(sHandle).intValue();
                                                        this.readMap.put(sHandle, counter + 1);
                                                    }

                                                    final String functionName = "read synchronizeFirstObserver";
                                                    logStat(functionName, sHandle, info.source_timestamp);
                                                }
                                                updatedNewObs.put(sHandle, sample);
                                            }
                                        }
                                    }
                                    else if (!invalidHandles.add(sHandle)) {
                                        // Sample ALIVE without valid_data met again: the next read
                                        // returns the same samples, stop reading.
                                        continueLoop = false;
                                    }
                                }
                                else {
                                    Logger.CDMW_DEBUG_9(this.logger, "Sample with handle ", sHandle,
                                                        " is deleted. Take it to clean topic for next read.");
                                    // Disposed instances are taken so they drop out of the cache
                                    // before the next read. takeInstance returns 1 for any DDS
                                    // code but OK, NO_DATA included, and that stops the loop.
                                    final int retCodeTake = takeInstance(sHandle);
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        // The take failed: stop reading.
                                        continueLoop = false;
                                    }

                                    // A deletion is reported when the handle had been seen alive
                                    // earlier in this loop, and the handle leaves knownHandles.
                                    if (null != this.knownHandles.remove(Long.valueOf(sHandle))) {
                                        deletedNewObs.add(Long.valueOf(sHandle));
                                    }
                                }
                            }
                            else {

                                final String MESSAGE = "A sample with handle " + sHandle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                            }
                        }

                        if (dataSeq.value.length > 0) {
                            this.reader.return_loan(dataSeq, infoSeq);
                        }

                        // Notify the new observer of the created samples every MAX_DATA_NUMBER samples.
                        if (MAX_DATA_NUMBER <= dataNb) {
                            // Only creations are flushed in batches; updatedNewObs and
                            // deletedNewObs wait for the final calls after the loop. A topic
                            // observer takes precedence, and instanceObserver is used only when
                            // topicObserver is null. Example: 230 creations, all returned by the
                            // first read, are sent together here.
                            if (topicObserver != null) {// Sends all reading samples until now!
                                try {
                                    topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, PreDefRespPhone>(),
                                                    new ArrayList<Long>());
                                }
                                catch (final Throwable e) {
                                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                                }
                            }
                            else {
                                if (instanceObserver != null) {
                                    for (final java.util.Map.Entry<Long, PreDefRespPhone> entry : createdNewObs.entrySet()) {
                                        try {
                                            instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                                            entry.getKey(), entry.getValue());
                                        }
                                        catch (final Throwable e) {
                                            Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                                        }
                                    }
                                }
                            }

                            createdNewObs.clear();
                            dataNb = 0;
                        }

                    }
                }

                else
                    if (result == DDS.RETCODE_NO_DATA.value) {
                        // Here the reader didn't find any matching sample.
                        Logger.CDMW_DEBUG_9(this.logger, "There is no sample matching criteria.");
                        nextSampleAvailable = false;
                    }

                    else {
                        final String message = "An exception has occured while reading: " + returnCodeToString(result);
                        final DataReaderException e = new DataReaderException(message);
                        Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                        throw e;
                    }
            }
            // End of the reading's loop.

            if (topicObserver != null) {// the new observer is registered to listen to a topic
                try {
                    topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, PreDefRespPhone>(),
                                    new ArrayList<Long>());
                }
                catch (final Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                }


                try {
                    topicObserver.onDataUpdate(new TreeMap<Long, PreDefRespPhone>(), updatedNewObs, deletedNewObs);
                }
                catch (final Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            }
            else
                { // the new observer is registered to listen to object instances
                    if (instanceObserver != null) {

                        for (final java.util.Map.Entry<Long, PreDefRespPhone> entry : createdNewObs.entrySet()) {
                            try {
                                instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                            }
                            catch (final Throwable e) {
                                Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                            }
                        }


                        for (final java.util.Map.Entry<Long, PreDefRespPhone> entry : updatedNewObs.entrySet()) {
                            try {
                                instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                            }
                            catch (final Throwable e) {
                                Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                            }
                        }

                        for (final java.util.Iterator<Long> it = deletedNewObs.iterator(); it.hasNext();) {

                            final Long dHandle = it.next();

                            try {
                                instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
                            }
                            catch (final Throwable e) {
                                Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                            }

                        }
                    }
                }

        }
        catch (final DataReaderException e) {
            // A memory block was loaned by the read operation - return it.
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e; // Do not catch DataReaderException for exception below.
        }
        catch (final Throwable e) {

            // A memory block was loaned by the read operation - return it.
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            final String message = "Unexpected exception: " + e;
            final DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);

            throw ex;

        }

        finally {
            this.callBackTheadId = 0;

            //End of synchronisation with the reads.
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
        }
    }

    /**
     * Only called by the addObserver when other observers are already set.
     * This method is used to:
     * - read again the known instances
     * - notify the new observer of the read samples and the other observers of the changes.
     * @param topicObserver observer of listener type topic.
     * @param instanceObserver observer of listener type instance.
     * @exception DataReaderException Thrown when samples retrieval failed (invalid DDS access).
     */
    protected void synchronizeNotFirstObserver(final AbstractTopicObserver<PreDefRespPhone> topicObserver, final AbstractInstanceObserver<PreDefRespPhone> instanceObserver)
                    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        PreDefRespPhone sample = null;
        SampleInfo info    = null;
        int result = DDS.RETCODE_NO_DATA.value;
        int i      = 0;

        final java.util.Map<Long, PreDefRespPhone> createdNewObs = new TreeMap<Long, PreDefRespPhone>();
        final java.util.Map<Long, PreDefRespPhone> createdOthersObs = new TreeMap<Long, PreDefRespPhone>();
        final java.util.Map<Long, PreDefRespPhone> updatedOthersObs = new TreeMap<Long, PreDefRespPhone>();
        final java.util.List<Long> deletedOthersObs     = new ArrayList<Long>();

        // The same set as in processAliveData.
        final Set<Long> handles   = new TreeSet<Long>();

        // Notify the samples queued by readInstance first.
        processAliveData(this.dataQueue, true);

        // This is set after the queue flush above, which also brought knownHandles up to date for
        // the copy taken below.
        this.callBackTheadId = Thread.currentThread().getId();

        final PreDefRespPhoneSeqHolder dataSeq = new PreDefRespPhoneSeqHolder();
        final SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
                            "com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneCofDataReader synchronize a new observer (when there is at least one other observer set).");

            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
            // Take a copy of the known handles so the lock can be released.
            final Map<Long, Integer> tmpSet = new HashMap<Long,Integer>();
            // disposedGenerationCount comes from this copy. Changes made to knownHandles during
            // the loop do not alter the iteration.
            tmpSet.putAll(this.knownHandles);

            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

            // Example: 250 known handles with one valid sample each flush after handles 100, 200
            // and 250. dataNb counts valid alive samples, not handles, so an instance with several
            // samples reaches 100 sooner.
            final int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;
            // Now need to refresh each instances in DDS cache, by reading it.
            for (final Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {
                if (this.isExiting) {
                    return;
                }

                // Read the data associated with this instance.
                final long handle = (entryHandles.getKey()).longValue();
                final int disposedGenerationCount = (entryHandles.getValue()).intValue();

                knownHandlesCounter++;

                Logger.CDMW_DEBUG_9(this.logger, "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.", "knownHandle=", handle);
                result = this.reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                                DDS.ANY_INSTANCE_STATE.value);



                if (result == DDS.RETCODE_OK.value) {
                    // Processing of dataSeq and infoSeq here if everything is ok.
                    if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {

                        Logger.CDMW_DEBUG_9(this.logger, "There are ", dataSeq.value.length,
                                            " samples matching criteria.");
                        for (i = 0; i < dataSeq.value.length; i++) {
                            sample = dataSeq.value[i];
                            info  = infoSeq.value[i];

                            if (info.sample_rank != 0) {// we go further if it is not a past version of a sample

                                final String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);

                            }


                            else {
                                // handles records the instances already in the pending maps for
                                // the other observers. A second unread sample of the same instance
                                // flushes those maps first, because putting it into the same map
                                // would overwrite the earlier state before any observer saw it.
                                if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && !handles.add(handle)) {
                                    // Synchro all obs before treating new data on a same sample
                                    // because it is a second state on a sample.
                                    Logger.CDMW_DEBUG_9(this.logger, "Second sample with handle ", handle,
                                                        ", notify before check this second sample.");

                                    notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                    createdOthersObs.clear();
                                    updatedOthersObs.clear();
                                    deletedOthersObs.clear();
                                    handles.clear();
                                    handles.add(handle);
                                }

                                if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    Logger.CDMW_DEBUG_9(this.logger, "A sample with handle ", handle,
                                                        " is deleted: notify other observers.");
                                    // For a disposed instance the existing observers get the
                                    // deletion and the handle leaves knownHandles. The new
                                    // observer is told nothing about it. A failed take is only
                                    // logged.
                                    deletedOthersObs.add(handle);

                                    this.knownHandles.remove(handle);


                                    final int retCodeTake = takeInstance(handle);
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        Logger.CDMW_DEBUG_9(this.logger, "Unable to take the sample with handle ", handle);
                                    }

                                }
                               else {
                                   // Every valid sample, read or unread, goes to the new observer
                                   // as a creation. Only unread ones reach the existing observers,
                                   // which already saw the read ones.
                                   if (info.valid_data) {
                                        // Sample ALIVE and valid_data: the new observer is notified of it.
                                        createdNewObs.put(handle, sample);

                                        dataNb++;

                                        if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                            // Unread sample: the other observers must be notified too.
                                            final boolean isOnline = CommonDefs.isOnlineHost();
                                            // A NEW view state with a disposed_generation_count
                                            // above the one copied from knownHandles means the
                                            // instance was disposed and written again between two
                                            // reads. Example: recorded 2, sample 3, difference 1 >
                                            // 0, so the other observers get a deletion, a flush,
                                            // then a creation. On a host where isOnlineHost is
                                            // false the same sample is reported as an update.
                                            if (info.view_state == DDS.NEW_VIEW_STATE.value && (info.disposed_generation_count - disposedGenerationCount > 0) && (isOnline)) {
                                                // The instance has been disposed and created again: simulate the deletion

                                                final String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
                                                                        + info.disposed_generation_count + " disposedGenerationCount = "
                                                                        + disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(this.logger, message);


                                                Logger.CDMW_DEBUG_1_NOALERT(this.logger, "A sample with handle ", handle,
                                                                            " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
                                                deletedOthersObs.add(handle);

                                                notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                                createdOthersObs.clear();
                                                updatedOthersObs.clear();
                                                deletedOthersObs.clear();
                                                handles.clear();
                                                handles.add(handle);

                                                Logger.CDMW_DEBUG_9(this.logger, "A sample with handle ", handle,
                                                                    " is created: synchronise new obs and notify other observers.");
                                                createdOthersObs.put(handle, sample);
                                                this.knownHandles.put(handle, info.disposed_generation_count);

                                            }
                                            else {
                                                // Normal case
                                                final String message = "Normal Case Values: isOnlineHost = " + isOnline
                                                                + " info.disposed_generation_count = " + info.disposed_generation_count
                                                                + " disposedGenerationCount = " + disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(this.logger, message);

                                                Logger.CDMW_DEBUG_9(this.logger, "A sample with handle ", handle,
                                                                    " is updated: synchronise new obs and notify other observers.");
                                                updatedOthersObs.put(handle, sample);
                                            }


                                        }

                                    }
                                    else {
                                        Logger.CDMW_INFO_NOALERT(this.logger, "A sample with handle " + handle
                                                        + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                                    }
                                }
                            }
                        }
                    }
                }
                else {
                    // The instance could not be read.
                    Logger.CDMW_DEBUG_NOALERT(this.logger, "A sample with handle " + handle
                                    + " is unreadable.");
                }

                // The loan is returned for every handle, whatever the read result, before any
                // notification.
                if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                    this.reader.return_loan(dataSeq, infoSeq);
                }

                // Notify every MAX_DATA_NUMBER samples and after the last known handle.
                if ((MAX_DATA_NUMBER > dataNb) && (knownHandlesSize != knownHandlesCounter)) {
                    continue;
                }

                // Send the sets of updated/deleted samples as well as the map of the added ones.
                notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                // The existing observers get their pending changes before the new observer gets
                // its creations.
                if (topicObserver != null) {// The new observer is registered to listen to a topic
                    try {
                        topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, PreDefRespPhone>(),
                                        new ArrayList<Long>());
                    }
                    catch (final Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                    }


                }
                else  {
                    if (instanceObserver != null) {
                        for (final java.util.Map.Entry<Long, PreDefRespPhone> entry : createdNewObs.entrySet()) {
                            try {
                                instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                            }
                            catch (final Throwable e) {
                                Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                            }
                        }
                    }
                }

                // We reset the data now all treatments are done
                createdOthersObs.clear();
                updatedOthersObs.clear();
                deletedOthersObs.clear();
                handles.clear();
                createdNewObs.clear();
                dataNb = 0;
            }
            // The new reading's loop is over.



        }
        catch (final DataReaderException e) {
            // A memory block was loaned by the read operation - return it.
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e; // Do not catch DataReaderException for exception below.
        }
        catch (final Throwable e) {

            // A memory block was loaned by the read operation - return it.
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            final String message = "Unexpected exception: " + e;
            final DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());

            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);

            throw ex;

        }

        finally {
            // Only the thread id is reset here; readMutex was already released right after the
            // copy.
            this.callBackTheadId = 0;
        }
    }

    /**
     * This method must not be called from a callback of this data reader.
     * It reads the latest valid sample of the instance having the given handle.
     * The unread samples are queued, to be notified to the observers later.
     * Does not notify anyone.
     *
     * @param handle is the sample to read
     * @return the read sample, or null.
     */
    @Override
    public PreDefRespPhone readInstance(final Long handle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_DEBUG_9(this.logger, new Object[] {"Try to read instance with handle ", handle});
        final PreDefRespPhoneSeqHolder dataSeq = new PreDefRespPhoneSeqHolder();

        final SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        PreDefRespPhone latestSample = null;

        // callBackTheadId holds the id of the thread running a synchronisation or a slice. A
        // readInstance call made from an observer notification on that thread therefore throws
        // here, before readMutex is taken.
        if (Thread.currentThread().getId() == this.callBackTheadId) {
            final String ERROR = "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.";
            final DataReaderException ex = new DataReaderException(ERROR);

            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);

            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        // readMutex is taken first, then dataQueueMutex, and obsMutex is never taken. Elsewhere in
        // this class the order is obsMutex, then readMutex or dataQueueMutex.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
        try {
            // close sets isExiting before it clears reader under readMutex. This check is what
            // keeps a read made after close from reaching the cleared reader.
            if (this.isExiting) {
                return null;
            }

            Logger.CDMW_DEBUG_9(this.logger, "Read DDS instances: LENGTH_UNLIMITED, handle ", handle,
                                ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");
            final int result = this.reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                            DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

            if (result == DDS.RETCODE_OK.value) {

                if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {

                    Logger.CDMW_DEBUG_9(this.logger, "There are ", dataSeq.value.length, " samples matching criteria.");

                    PreDefRespPhone sample = null;
                    SampleInfo info    = null;

                    for (int i = 0; i < dataSeq.value.length; i++) {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];

                        if (info.sample_rank == 0) {

                            // Reading marks these samples as read in DDS, so the NOT_READ read in
                            // on_data_available_by_slice will not return them again. Queueing them
                            // keeps their creation or update for processAliveData to deliver
                            // later. Samples without valid data are queued too, with null data,
                            // and processAliveData only logs those.
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                this.dataQueueMutex.lock();
                                try {
                                    if (info.valid_data) {
                                        final SampleData pair = new SampleData(info, sample);
                                        this.dataQueue.addLast(pair);
                                    }
                                    else {
                                        final SampleData pair = new SampleData(info, null);
                                        this.dataQueue.addLast(pair);
                                    }

                                }
                                finally {
                                    this.dataQueueMutex.unlock();
                                }
                            }

                            // latestSample ends as the last sample_rank 0 sample with valid data
                            // in the sequence, read or unread. It stays null when none has valid
                            // data.
                            if (info.valid_data) {

                                latestSample = sample;
                            }

                        }
                        else {
                            final String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                        }
                    }

                    if (dataSeq.value.length > 0) {
                        this.reader.return_loan(dataSeq, infoSeq);
                    }

                }
            }
            else
                if (result == DDS.RETCODE_BAD_PARAMETER.value) {
                    // The handle is unknown in the DDS cache.
                    latestSample = null;
                }


                else
                    if (result == DDS.RETCODE_NO_DATA.value) {
                        // Nothing to do here.
                    }

                    else {
                        final String message = "An error has occured while reading: " + returnCodeToString(result);
                        final DataReaderException e = new DataReaderException(message);
                        Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                        throw e;

            }
        }
        catch (final DataReaderException e) {
            throw e; // Do not catch DataReaderException for exception below.
        }
        catch (final Throwable e) {

            // A memory block was loaned by the read_instance operation - return it.
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            final String message = "In read_instance with handle " + handle + ", unexpected exception caught: " + e;
            final DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }
        finally {
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            // End of synchronisation with the reads.
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "ReadInstance ok");
        return latestSample;
    }

    /**
     * Processes the given queue of alive samples and notifies the observers
     * of the created, updated and (simulated) deleted instances.
     *
     * @param aDataQueue the queue to process, most of the time equals this.dataQueue
     * @param mutexLockNeeded set to false only if the caller did himself the lock of this mutex
     */
    private void processAliveData (final LinkedList<SampleData> aDataQueue, final boolean mutexLockNeeded)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        final java.util.Map<Long, PreDefRespPhone> created = new TreeMap<Long, PreDefRespPhone>();
        final java.util.Map<Long, PreDefRespPhone> updated = new TreeMap<Long, PreDefRespPhone>();
        final java.util.List<Long> deleted = new ArrayList<Long>();
        final Set<Long> handles = new TreeSet<Long>();

        // mutexLockNeeded is false only when on_data_available_by_slice passes a queue local to
        // that call.
        if (mutexLockNeeded) {
            this.dataQueueMutex.lock();
        }
        try {
        long handle;
        // The loop stops once close has begun, and the remaining entries are not notified.
        while (!aDataQueue.isEmpty() && !this.isExiting) {
            final SampleData pair = aDataQueue.removeFirst();

            final SampleInfo info = pair.info;
            final PreDefRespPhone data = pair.data;
            handle = info.instance_handle;
            if (info.sample_rank != 0) { // we go further if it is not a past version of a sample

                final String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);

            }
            else  {
                if (!info.valid_data) {
                    final String MESSAGE = "A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                }
                else {
                // Sample ALIVE and valid_data

                if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                    if (!this.readMap.containsKey(handle)) {
                        this.readMap.put(handle, 1);
                        this.takeMap.put(handle, 0);
                    }
                    else {
                        final int counter = this.readMap.get(handle).intValue();
                        this.readMap.put(handle, counter + 1);
                    }

                    final String functionName = "read processAliveData";
                    logStat(functionName, handle, info.source_timestamp);
                }

                // The same flush rule as in synchronizeNotFirstObserver: a second sample of one
                // instance in this batch must not overwrite the first in created or updated.
                if (!handles.add(handle)) {
                    // Synchro all obs before treating new data on a same sample
                    // because it is a second state on a sample.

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
                    }
                    finally {
                        if (mutexLockNeeded) {
                            this.dataQueueMutex.lock();
                        }
                    }
                }
                // A NEW view state on a known handle is either a re-creation or an update. On an
                // unknown handle it is a creation that records the generation count. A NOT_NEW
                // sample on an unknown handle is also reported as a creation, so an update is only
                // ever sent for a handle in knownHandles.
                if (info.view_state == DDS.NEW_VIEW_STATE.value) {

                    if (this.knownHandles.containsKey(handle)) { // It is a second state of a known sample
                            Logger.CDMW_DEBUG_NOALERT(this.logger, "For handle ", handle,
                                                      ", NEW disposed_generation_count=", info.disposed_generation_count, ", OLD disposed_generation_count=",
                                                      this.knownHandles.get(handle));

                            final boolean isOnline = CommonDefs.isOnlineHost();
                            // The same generation rule as in synchronizeNotFirstObserver, e.g.
                            // recorded 4, sample 5. Here knownHandles is re-recorded with the new
                            // count, so the next comparison for this handle starts from 5.
                            if (((info.disposed_generation_count - (this.knownHandles.get(handle)).intValue()) > 0) && (isOnline)) {
                                // The instance has been disposed and created again: simulate the deletion

                                final String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
                                                + info.disposed_generation_count + " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
                                Logger.CDMW_DEBUG_NOALERT(this.logger, message);


                                Logger.CDMW_DEBUG_1_NOALERT(this.logger, "A sample with handle ", handle, " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
                                deleted.add(handle);
                                this.knownHandles.remove(handle);

                                // send the current values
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
                                }
                                finally {
                                    if (mutexLockNeeded) {
                                        this.dataQueueMutex.lock();
                                    }
                                }

                                Logger.CDMW_DEBUG_9(this.logger, "The instance having ", handle,
                                                    " as handle has been created." );
                                created.put(handle, data);
                                this.knownHandles.put(handle, info.disposed_generation_count);
                            }
                            else {
                                // Normal case
                                final String message = "Normal Case Values: isOnlineHost = " + isOnline
                                                + " info.disposed_generation_count = " + info.disposed_generation_count
                                                + " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
                                Logger.CDMW_DEBUG_NOALERT(this.logger, message);


                                Logger.CDMW_DEBUG_9(this.logger, "The instance having ", handle,
                                                    " as handle has been updated.");
                                updated.put(handle, data);
                            }

                        }
                        else {
                            Logger.CDMW_DEBUG_9(this.logger,
                                                "The instance having ", handle, " as handle has been created.");
                            created.put(handle, data);
                            this.knownHandles.put(handle, info.disposed_generation_count);
                        }

                }
                else // It is an update of a known sample

                {
                    if (this.knownHandles.containsKey(handle)) {
                        Logger.CDMW_DEBUG_9(this.logger, "The instance having ", handle,
                                            " as handle has been updated.");
                        updated.put(handle, data);
                    }
                    else { // Not new but unknown: notified as a creation.
                            Logger.CDMW_DEBUG_NOALERT(this.logger, "A sample with handle ", handle,
                                                      " is NOT_NEW and UNKNOWN: simulate a creation.");
                            created.put(handle, data);
                            this.knownHandles.put(handle, info.disposed_generation_count);
                        }
                }
                }
                }
            }
        }
        finally {
            if (mutexLockNeeded) {
                this.dataQueueMutex.unlock();
            }
        }

        // The last batch is sent after dataQueueMutex is released. Empty maps produce no calls,
        // since notifyObserver returns early.
        notifyObserver(created, updated, deleted);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    /**
     * Notifies that all the data of a topic has been disposed.
     * All observers are notified, the known instances are forgotten and the data queue is cleared.
     *
     * @param aTopic the topic whose data has all been disposed
     */
    public void on_all_data_disposed (final Topic aTopic)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_INFO_NOALERT(this.logger, "All data disposed on this topic, start observers notification");
        // Callers must not hold obsMutex here. DDS calls this as the topic listener, and
        // synchronize releases obsMutex first.
        this.obsMutex.lock();
        try {
            for (final Iterator<AbstractTopicObserver<PreDefRespPhone>> topicIter = this.topicObservers.iterator(); topicIter.hasNext();) {
                final AbstractTopicObserver<PreDefRespPhone> topicObserver = topicIter.next();
                try {
                    topicObserver.onAllDataDisposed();
                }
                catch (final Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            }

            for (final Iterator<AbstractInstanceObserver<PreDefRespPhone>> obsIter = this.instanceObservers.iterator(); obsIter.hasNext();) {
                final AbstractInstanceObserver<PreDefRespPhone> instanceObserver = obsIter.next();
                try {
                    instanceObserver.onAllDataDisposed();
                }
                catch (final Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            }

            // Once all handles are forgotten, the next sample of any instance is reported as a
            // creation, not an update. The samples queued by readInstance are dropped so none of
            // them arrives after the disposal.
            this.knownHandles.clear();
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
     * Notifies that the topic is inconsistent. Only logged.
     *
     * @param aTopic Reference on the topic which has received inconsistency
     * @param aStatus Additionnal information
     */
    public void on_inconsistent_topic (final Topic aTopic, final InconsistentTopicStatus aStatus)
    {
        Logger.CDMW_INFO_NOALERT(this.logger, "on_inconsistent_topic call back was called by DDS on this topic !");
    }

    /**
     * This method handles the notification 'NEW data is available'.
     * The samples are processed by slices of 10 until none remains.
     *
     * @param the_reader the DDS data reader.
     */
    public void on_data_available (final DataReader the_reader)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");

        boolean finished    = false;
        // obsMutex is held across all slices, so observers cannot be added or removed while a
        // notification run is in progress. The loop ends at the first slice that returns false.
        // Example: 25 unread alive samples and no disposals give slices of 10, 10 and 5; the third
        // slice is not full and ends the loop.
        this.obsMutex.lock();
        try {
            while (!finished && !this.isExiting) {
                finished = !on_data_available_by_slice(the_reader, 10);
            }
        }
        finally {
            this.obsMutex.unlock();
        }
    }

    /**
     * This method is called in on_data_available. It processes at most sampleSize deleted samples
     * and sampleSize unread alive samples.
     *
     * . Notify the samples queued by readInstance.
     * . Take the disposed samples and notify the deletions.
     * . Read the unread alive samples and notify the creations and updates.
     *
     * @param the_reader the DDS data reader to manage callbacks for
     * @param sampleSize the max number of sample to read.
     * @return true if some samples remains to be treated, else return false.
     *
     */
    public boolean on_data_available_by_slice (final DataReader the_reader, final int sampleSize)
    {
         FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");

        boolean result = false;
        this.callBackTheadId = Thread.currentThread().getId();

        final PreDefRespPhoneSeqHolder dataSeqAlive = new PreDefRespPhoneSeqHolder();
        final SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = DDS.RETCODE_NO_DATA.value;

        final PreDefRespPhoneSeqHolder dataSeqDeletions = new PreDefRespPhoneSeqHolder();
        final SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;

        try
        {

                // With no observers nothing is read or taken, so samples stay in the cache for
                // synchronizeFirstObserver. The finally block still clears callBackTheadId.
                if (this.noObserverSet) {
                        // No observers yet registered on this data store
                        return result;
                }

                Logger.CDMW_DEBUG_9(this.logger, "DDS notification: data changed on this topic.");

                // Samples queued by readInstance go first, so their states are delivered before
                // the ones read from DDS below.
                processAliveData(this.dataQueue, true);

                // The take and the read are done inside the locked part of code
                // to avoid concurrent operations on the DDS reader.
                Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
                this.readMutex.lock();
                Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

                try {
                    // Returning true here does no harm, because the loop in on_data_available also
                    // checks isExiting.
                    if (this.isExiting) {
                        return true;
                    }
                    Logger.CDMW_DEBUG_9(this.logger, "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
                    // Disposed instances are taken, which removes them from the cache. Alive ones
                    // are only read, so only samples not read before come back. Each call returns
                    // at most sampleSize samples.
                    resultDeletions = this.reader.take(dataSeqDeletions, infoSeqDeletions, sampleSize, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                    Logger.CDMW_DEBUG_9(this.logger, "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");

                    resultAlive = this.reader.read(dataSeqAlive, infoSeqAlive, sampleSize, DDS.NOT_READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
                }
                finally
                {
                    Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
                    // The mutex is released before any notification, so readInstance on other
                    // threads waits only for the two DDS calls.
                    this.readMutex.unlock();
                    Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
                }

                // Processing of the taken deleted samples if everything is ok.
                if (resultDeletions == DDS.RETCODE_OK.value) {
                    if (dataSeqDeletions != null && dataSeqDeletions.value != null && dataSeqDeletions.value.length > 0) {

                        Logger.CDMW_DEBUG_9(this.logger, "There are ", dataSeqDeletions.value.length,
                                            " samples matching criteria.", " (deletion)");

                        final java.util.Map<Long, PreDefRespPhone> created = new TreeMap<Long, PreDefRespPhone>();
                        final java.util.Map<Long, PreDefRespPhone> updated = new TreeMap<Long, PreDefRespPhone>();
                        final java.util.List<Long> deleted = new ArrayList<Long>();

                        // A full slice means that more samples may remain.
                        result = result || (dataSeqDeletions.value.length >= sampleSize);

                        for (int i = 0; i < dataSeqDeletions.value.length; i++) {

                            final SampleInfo info = infoSeqDeletions.value[i];

                            final Long handle = info.instance_handle;

                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                // For a handle first met in a take, the read counter starts at 0
                                // and the take counter at 1.
                                if (!this.takeMap.containsKey(handle)) {
                                    this.readMap.put(handle, 0);
                                    this.takeMap.put(handle, 1);
                                }
                                else {
                                    final int counter = this.takeMap.get(handle).intValue();
                                    this.takeMap.put(handle, counter + 1);
                                }

                                logStat("take on_data_available_by_slice", handle, info.source_timestamp);
                            }

                            if (info.sample_rank != 0) {
                                final String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                            }
                            else {


                                // Only handles in knownHandles produce a deletion. A disposed
                                // instance that was never reported as created is taken and logged
                                // only. The state checks below only choose the log message.
                                if (this.knownHandles.containsKey(handle)) {

                                    Logger.CDMW_DEBUG_9(this.logger, "A sample with handle ",
                                                        handle, " is deleted.");

                                    deleted.add(handle);

                                    this.knownHandles.remove(handle);
                                    if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && info.view_state == DDS.NOT_NEW_VIEW_STATE.value) {
                                        Logger.CDMW_DEBUG_1_NOALERT(this.logger, "The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                                    }
                                    else if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && info.view_state == DDS.NEW_VIEW_STATE.value) {
                                        Logger.CDMW_DEBUG_1_NOALERT(this.logger, "The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
                                    }
                                    else if (info.sample_state == DDS.READ_SAMPLE_STATE.value && info.view_state == DDS.NEW_VIEW_STATE.value) {
                                        final String MESSAGE = "The sample with handle " + handle + " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                        Logger.CDMW_DEBUG_NOALERT(this.logger, MESSAGE);
                                    }
                                    else {
                                        Logger.CDMW_DEBUG_1_NOALERT(this.logger, "The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                                    }


                                }
                                else {

                                    // The sample is NOT_ALIVE, UNKNOWN and taken: nothing to notify.

                                    Logger.CDMW_INFO_NOALERT(this.logger, "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
                                }

                            }
                        }

                        // Deletions are sent before the alive slice is processed.
                        notifyObserver(created, updated, deleted);

                        if (dataSeqDeletions.value.length > 0) {
                            this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                        }

                    }
                }
                else {
                    // Errors go to the error handlers and are not thrown, since this runs in a DDS
                    // callback. This branch does not raise result.
                    if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
                       final String message = "An exception has occured while reading: " + returnCodeToString(resultDeletions);
                       Logger.CDMW_INFO_NOALERT(this.logger, message);
                       notifyErrorhandler(message);
                    }
                    else {
                        // Nothing to do here.
                    	// result stays on false
                    }
                }

                // Processing of the read alive samples if everything is ok.
                if (resultAlive == DDS.RETCODE_OK.value) {

                    if (dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0) {

                        Logger.CDMW_DEBUG_9(this.logger, "There are ", dataSeqAlive.value.length,
                                            " samples matching criteria.", " (alive)");

                        final LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

                        // A full slice means that more samples may remain.
                        result = result || (dataSeqAlive.value.length >= sampleSize);

                        for (int i = 0; i < dataSeqAlive.value.length; i++) {

                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger, "Creation or update source_timestamp = "
                                                + infoSeqAlive.value[i].source_timestamp.sec + " (sec)," + infoSeqAlive.value[i].source_timestamp.nanosec
                                                + " (nanosec), reception_timestamp = " + infoSeqAlive.value[i].reception_timestamp.sec + " (sec), "
                                                + infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
                            }

                            final SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
                            aDataQueue.addLast(pair);
                        }

                        // false is passed because aDataQueue is local to this call and needs no
                        // lock. The pairs refer to elements of the loaned sequences, so the loan
                        // is returned only after processing.
                        processAliveData(aDataQueue, false);


                        if (dataSeqAlive.value.length > 0) {
                            this.reader.return_loan(dataSeqAlive, infoSeqAlive);
                        }
                    }
                }

                else {
                    if (resultAlive != DDS.RETCODE_NO_DATA.value) {
                       final String message = "An exception has occured while reading: " + returnCodeToString(resultAlive);
                       Logger.CDMW_INFO_NOALERT(this.logger, message);
                       notifyErrorhandler(message);
                    }
                    else {
                        // Nothing to do here
                    	// result stays on false
                    }
                }
        }
        catch (final Throwable e) {
            // Any exception is logged and passed to the error handlers, and nothing propagates
            // into DDS. The loans still held are returned first.
            if (dataSeqDeletions != null && dataSeqDeletions.value != null && dataSeqDeletions.value.length > 0) {
                this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }

            if (dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0) {
                this.reader.return_loan(dataSeqAlive, infoSeqAlive);
            }

            final String message = "Unexpected exception: " + e;
            Logger.CDMW_INFO_NOALERT(this.logger, message);
            notifyErrorhandler(message);

        }
        finally {
            this.callBackTheadId = 0;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "on_data_available ok");

        return result;
    }

    /**
     * Adds an ErrorHandler to this data store.
     *
     * @param obs The ErrorHandler to add.
     */
    public void addErrorHandler (final ErrorHandler obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.errorHandlerMutex.lock();
        try {

            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an error handler in this CofDataReader.");
            this.errorHandlers.add(obs);

        }
        finally {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
    * Removes an ErrorHandler from this data store.
    *
    * @param obs The ErrorHandler to remove.
    */
   public void deleteErrorHandler (final ErrorHandler obs)
   {
       FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
       this.errorHandlerMutex.lock();
       try {

           Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an error handler of this CofDataReader.");
           this.errorHandlers.remove(obs);

       }
       finally {
           this.errorHandlerMutex.unlock();
       }
       FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
   }

   /**
    * Removes all ErrorHandlers from this data store.
    */
   public void deleteErrorHandlers ()
   {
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
    * Notify an error to all error handlers.
    *
    */
   private void notifyErrorhandler (final String error)
   {
       FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

       this.errorHandlerMutex.lock();
       try {
           // Handlers are called while errorHandlerMutex is held. A throwing handler is logged and
           // the others still run.
           for (final Iterator< ? > obsIter = this.errorHandlers.iterator(); obsIter.hasNext();) {
               final ErrorHandler errorHandler = (ErrorHandler)obsIter.next();
               Logger.CDMW_DEBUG_9(this.logger, "Notify a errorHandler");
               try {
                   errorHandler.onReadError(this.topicName, error);
               }
               catch (final Throwable e) {
                   Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
               }
           }
       }
       finally {
           this.errorHandlerMutex.unlock();
       }
   }

    /**
     * Adds an AbstractTopicObserver to this data store.
     *
     * @param obs The AbstractTopicObserver to add.
     * @exception DataReaderException Thrown when the synchronisation with DDS failed (invalid DDS access).
     */
    public void addObserver(final AbstractTopicObserver<PreDefRespPhone> obs)
                    throws DataReaderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // Locks the sets of observers.
        this.obsMutex.lock();
        try {

            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");
            // Synchronisation runs before the observer joins the set, so the notifications sent to
            // existing observers during it do not reach the new one as well. If it throws, the
            // observer is not added.
            synchronize(obs, null);
            this.topicObservers.add(obs);
            updateNoObserverSet();
        }
        finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Adds an AbstractInstanceObserver to this data store.
     *
     * @param obs The AbstractInstanceObserver to add.
     */
    public void addObserver(final AbstractInstanceObserver<PreDefRespPhone> obs)
                    throws DataReaderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // Locks the sets of observers.
        this.obsMutex.lock();
        try {

            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");
            this.synchronize(null, obs);
            this.instanceObservers.add(obs);
            updateNoObserverSet();
        }
        finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Removes an AbstractTopicObserver from this data store.
     *
     * @param obs The AbstractTopicObserver to remove.
     */
    public void deleteObserver(final AbstractTopicObserver<PreDefRespPhone> obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.obsMutex.lock();
        try {

            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");
            this.topicObservers.remove(obs);
            // Removing the last observer makes on_data_available skip all work, while the DDS
            // listeners stay registered. The next addObserver then goes through
            // synchronizeFirstObserver and rereads the whole cache.
            updateNoObserverSet();
        }
        finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Removes an AbstractInstanceObserver from this data store.
     *
     * @param obs The AbstractInstanceObserver to remove.
     */
    public void deleteObserver(final AbstractInstanceObserver<PreDefRespPhone> obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.obsMutex.lock();
        try {

            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");
            this.instanceObservers.remove(obs);
            updateNoObserverSet();
        }
        finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
    * Removes all observers from this data store.
    */
   public void deleteObservers()
   {
       FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
       this.obsMutex.lock();
       try {
           Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove all obs of this CofDataReader.");
           this.topicObservers.clear();

           this.instanceObservers.clear();
           updateNoObserverSet();
       }
       finally {
           this.obsMutex.unlock();
       }
       FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
   }

   /**
    * Updates the boolean noObserverSet according to the set of observers.
    * Must be call in a obs locked context.
    */
   private void updateNoObserverSet()
   {
       FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
       if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty()) {
           this.noObserverSet = true;
       }
       else {
           this.noObserverSet = false;
       }
   }

   /**
    * Returns the maximum number of instances managed by the associated DDS reader.
    *
    * @return Maximum number of instances managed by the associated DDS reader.
    */
   public int getMaxInstancesNumber()
   {
   FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
   return this.maxInstancesNumber;
   }

   /**
    * Only logged.
    */
   public void on_requested_deadline_missed (final DataReader the_reader, final RequestedDeadlineMissedStatus status)
   {
   Logger.CDMW_DEBUG_9(this.logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
   }

   /**
     * Only logged.
     */
    public void on_requested_incompatible_qos (final DataReader the_reader, final RequestedIncompatibleQosStatus status)
    {
        Logger.CDMW_INFO_NOALERT(this.logger, "on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    /**
     * Only logged.
     */
    public void on_sample_rejected (final DataReader the_reader, final SampleRejectedStatus status)
    {
        Logger.CDMW_DEBUG_9(this.logger, "on_sample_rejected call back was called by DDS on this topic !");
    }

    /**
     * Only logged.
     */
    public void on_liveliness_changed (final DataReader the_reader, final LivelinessChangedStatus status)
    {
        Logger.CDMW_DEBUG_9(this.logger, "on_liveliness_changed call back was called by DDS on this topic !");
    }

    /**
     * Only logged.
     */
    public void on_subscription_matched (final DataReader the_reader, final SubscriptionMatchedStatus status)
    {
        Logger.CDMW_DEBUG_9(this.logger, "on_subscription_matched call back was called by DDS on this topic !");
    }

    /**
     * Only logged.
     */
    public void on_sample_lost (final DataReader the_reader, final SampleLostStatus status)
    {
        Logger.CDMW_INFO_NOALERT(this.logger, "on_sample_lost call back was called by DDS on this topic !");
    }

    /**
     * <p>
     *  This method is used to log statistics about read or take operation within this DataReader,
     *  if the logger is enabled for CommonDefs.PERFO_DEBUG_RDI.
     * </p>
     * @param aFunctionName the name of the function into the Data Reader
     * @param aHandle the handle of the instance
     * @param aSrcTimestamp the source timestamp of the sample
     */
    private void logStat(final String aFunctionName, final long aHandle, final Time_t aSrcTimestamp) {
        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDR_" + aFunctionName + " " + this.topicName + "_" + this.domainId +
                            " " + aHandle + " " + this.readMap.get(Long.valueOf(aHandle)) +
                            " " + this.takeMap.get(Long.valueOf(aHandle)) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
        }
    }

}

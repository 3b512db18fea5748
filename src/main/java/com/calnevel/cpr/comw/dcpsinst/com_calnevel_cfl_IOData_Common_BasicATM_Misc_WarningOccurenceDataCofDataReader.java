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

import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceDataDataReader;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceDataSeqHolder;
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
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.omg.CORBA.LocalObject;

/**
 * The CofDataReader of WarningOccurenceData.
 *
 */
public class com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataReader extends LocalObject implements
    AbstractDataReader<WarningOccurenceData>,
        DataReaderListener,
        ExtTopicListener
{
    /**
     * Serialization UID.
     */
    private static final long serialVersionUID = -4996671092404493901L;

    /**
     * The identifier of this CofDataReader.
     */
    private String dataStoreName;

    /**
     * Topic name.
     */
    private String topicName;

    /**
     * DDS domain id.
     */
    private int domainId;

    /**
     * The <code>Logger</code> used by this CofDataReader.
     */
    private Logger logger;

    /**
     * The standard DCPS 'WarningOccurenceDataDataReader'.
     */
    private WarningOccurenceDataDataReader reader;
    
    /**
     * DDS topic.
     */
    private Topic topic;
    
    /**
     * Structure containing samples
     */
    class SampleData
    {
        /**
         * Sample info
         */
        SampleInfo    info;
        /**
         * Sample data
         */
        WarningOccurenceData data;
        
        /**
         * Constructor
         * 
         * @param anInfo
         *            sample info
         * @param aData
         *            sample data
         */
        public SampleData(SampleInfo anInfo, WarningOccurenceData aData)
        {
            // data is null when readInstance buffers a sample that carried no valid data.
            // processAliveData drops such entries.
            this.info = anInfo;
            this.data = aData;
        }
    }

    /**
     * The set contains the known instances.
     */
    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

    /**
     * The set of registered observers.
     */
    private Set<AbstractTopicObserver<WarningOccurenceData>> topicObservers =
        new HashSet<AbstractTopicObserver<WarningOccurenceData>>();


    /**
     * The set of registered observers.
     */
    private Set<AbstractInstanceObserver<WarningOccurenceData>> instanceObservers =
        new HashSet<AbstractInstanceObserver<WarningOccurenceData>>();

    /**
     * The set of error handler.
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

    /**
     * Is true if the is no observer set for this CofDataReader.
     */
    private boolean noObserverSet;

    /**
     * Is true if 'this' has been registered as DDS listener.
     */
    private boolean ddsListenerSet;
    
    /**
     * Is true if 'this' has been registered as DDS topic listener.
     */
    private boolean topicListenerSet;

    /**
     * Data queue.
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

    /**
     * The mutex used to protect the reading on this CofDataReader.
     */
    private Mutex readMutex = new Mutex();
    /**
     * Lock order used in this class: obsMutex before readMutex, and readMutex before
     * dataQueueMutex. dataQueueMutex is never held while either of the other two is being
     * acquired.
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

    /**
     * The mutex used to protect the observers.
     */
    private Mutex obsMutex = new Mutex();
    
    /**
     * The mutex used to protect the errorHandlers.
     */
    private Mutex errorHandlerMutex = new Mutex();
    
    /**
     * The mutex used to protect the dataQueue.
     */
    private Mutex dataQueueMutex = new Mutex();
    
    /**
     * Treaht id used to verify this CofDataReader is not used in a callback (by an observer or listener) of itself.
     */
    private long callBackTheadId;
    
    /**
     * Is true when this CofDataReader is closing.
     */
    private boolean isExiting;

    /**
     * Keep the max instances number defined in the resource limits of the DataReaderQos.
     */
    private int maxInstancesNumber;
    
    /**
     * Wait duration.
     */
    private Duration_t waitDuration = new Duration_t();
    

    /**
     * Read map for max dwell time
     */
    private Map<Long, Integer> readMap = new HashMap<Long, Integer>();

    /**
     * Take map for max dwell time
     */
    private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();

    /**
     * Constants.
     */
    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
    private static final String THERE_ARE = "There are ";
    private static final String SAMPLES_MATCH = " samples matching criteria.";

    /**
     * Constructor.
     * @param aTopic the DDS topic
     * @param dcpsReader the DCPS reader
     * @param aDomainId domain id
     * @param aTopicName topic name
     */
    public com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataReader(Topic aTopic,
                                                                                          WarningOccurenceDataDataReader dcpsReader,
                                                                                          int aDomainId,
                                                                                          String aTopicName)

    {
        domainId = aDomainId;
        topicName = aTopicName;
        reader = dcpsReader;
        topic = aTopic;
        isExiting = false;
        waitDuration.nanosec = 0;
        waitDuration.sec = 0;

        // Build the data store name is become the CofDataReader identifier.
        dataStoreName = topicName + domainId;

        logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a data reader with the dataStoreName " + dataStoreName);

        // Both observer sets are empty at this point, so noObserverSet starts true and
        // on_data_available_by_slice ignores data until an observer is added.
        updateNoObserverSet();

        ddsListenerSet = false;

        topicListenerSet = false;

        callBackTheadId = 0;

        // get MaxInstancesNumber of the DataReader
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        // max_instances is read once, here. Later changes to the reader QoS are not reflected in
        // getMaxInstancesNumber.
        reader.get_qos(dataReaderQosHolder);
        this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;
        
        // RDI
        this.readMap.clear();
        this.takeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

    }


    /**
     * Close this data reader.
     */
    public void close()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        Logger.CDMW_DEBUG_NOALERT(logger,
                      "Going to unregister the calnevel data reader as data reader listener and delete observers.");
        // Set first so that the notify, synchronize and dispatch loops stop at their next check
        // while the observers and the queue are being cleared.
        isExiting = true;
        // deleteObservers takes obsMutex, so it waits for an on_data_available dispatch already
        // running. Because isExiting is set, that dispatch ends at its next check.
        deleteObservers();
        deleteErrorHandlers();

        this.dataQueueMutex.lock();
        try
        {
            this.dataQueue.clear();
        }
        finally
        {
            this.dataQueueMutex.unlock();
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        // Holding readMutex keeps readInstance, synchronizeFirstObserver and the take/read step of
        // on_data_available_by_slice from using the reader while its listener is removed.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        

        // Delete the reader and unregister this listener from the reader.
        if (this.reader != null)
        {
            if (this.ddsListenerSet == true)
            {
                // A failed detach is only logged. The flag is still cleared and the reader
                // reference is dropped.
                int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value)
                {
                    Logger.CDMW_INFO_NOALERT(logger,
                                 "Error while unset CofDataReader as listener of DataReader: "
                                     + returnCodeToString(result));
                }
                this.ddsListenerSet = false;
            }
            // Later calls that check isExiting return before they reach the reader.
            this.reader = null;
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
        this.readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);


        // RDI
        this.readMap.clear();
        this.takeMap.clear();

        // The topic listener is removed after readMutex is released, without any lock.
        if (null != this.topic)
        {
            if (this.topicListenerSet == true)
            {
                int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value)
                {
                    Logger.CDMW_INFO_NOALERT(logger,
                             "Error while unset CofDataReader as listener of Topic: "
                             + returnCodeToString(result));
                }
                this.topicListenerSet = false;
            }
            this.topic = null;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * This method is not thread-safety, when using this method, use a mutex.
     * Notify all registered observers of an update on this CofDataReader.
     * @param created the created samples
     * @param updated the updated samples
     * @param deleted the deleted samples
     */
    private void notifyObserver(Map<Long, WarningOccurenceData> created,
                                Map<Long, WarningOccurenceData> updated,
                                List<Long> deleted)
    {
        // Callers must hold obsMutex. Observers receive the caller's own collections, which most
        // callers clear right after this returns, so an observer that keeps a reference will find
        // it emptied.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Nothing is sent when all three collections are empty or the reader is closing.
        if (((created.size() > 0) || (updated.size() > 0) || (deleted.size() > 0))
            && (false == this.isExiting))
        {
            if (logger.isDebugEnabled())
            {
                Logger.CDMW_DEBUG_9(logger,
                            "Notify " + created.size() + " created samples, " + updated.size()
                                + " updated samples and " + deleted.size()
                                + " deleted samples.");
            }

            Iterator<AbstractTopicObserver<WarningOccurenceData>> topicIter = this.topicObservers.iterator();
            // isExiting is checked before every observer call, so close can stop a notification
            // part-way through.
            while (topicIter.hasNext() && (true == !this.isExiting))
            {
                try
                {
                    // One observer throwing does not keep the others from being notified.
                    AbstractTopicObserver<WarningOccurenceData> topicObserver = topicIter.next();
                    topicObserver.onDataUpdate(created, updated, deleted);
                }
                catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                }
            }

            Iterator<AbstractInstanceObserver<WarningOccurenceData>> instanceIter = this.instanceObservers.iterator();
            while (instanceIter.hasNext() && (false == this.isExiting))
            {
                // Each instance observer gets one call per entry: creations first, then updates,
                // then deletions. Callers pass TreeMaps, so handles come in ascending order within
                // each kind.
                AbstractInstanceObserver<WarningOccurenceData> instanceObserver = instanceIter.next();
                for (Iterator<Entry<Long, WarningOccurenceData>> it = created.entrySet().iterator(); (it.hasNext())
                                && (true == !this.isExiting);)
                {
                    try
                    {
                        Entry<Long, WarningOccurenceData> entry = it.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                                      entry.getKey(),
                                                      entry.getValue());
                    }
                    catch (Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }

                for (Iterator<Entry<Long, WarningOccurenceData>> it = updated.entrySet().iterator(); (it.hasNext())
                                && (true == !this.isExiting);)
                {
                    try
                    {
                        Entry<Long, WarningOccurenceData> entry = it.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
                                                      entry.getKey(),
                                                      entry.getValue());
                    }
                    catch (Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }

                for (Iterator<Long> it = deleted.iterator(); (it.hasNext()) && (true == !this.isExiting);)
                {
                    try
                    {
                        Long handle = it.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
                    }
                    catch (Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
            }
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }


    /**
     * Get the instance Identifier of this CofDataReader.
     * @return the identifier of this CofDataReader
     */
    public String getInstanceIdentifier()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return this.dataStoreName;
    }

    /**
     * Convert the DDS return code to string.
     * @param code the DDS return code.
     * @return the code as a string.
     */
    protected String returnCodeToString(int code)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code = " + code);

        // Codes 0 to 11 follow the DDS return code values. Any other value gives UNKNOWN.
        String result = "";
        switch (code)
        {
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
     * Take the read samples of a disposed instance.
     * @param handle the instance handle
     * @return RETCODE_ERROR if the take failed, RETCODE_OK otherwise
     */
    protected int takeInstance(long handle)
    {
        // Purges the already-read samples of a disposed instance from the reader cache. The taken
        // samples are discarded.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result= DDS.RETCODE_NO_DATA.value;
        int retCode = DDS.RETCODE_OK.value; // OK == FALSE here
        // While closing, this reports success without touching the reader.
        if (true == this.isExiting)
            return retCode;

        // initialize a new holder at each call - performance improvement with
        // DDS loan feature
        WarningOccurenceDataSeqHolder dataSeq = new WarningOccurenceDataSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try
        {
            result = this.reader.take_instance(dataSeq,
                                               infoSeq,
                                               DDS.LENGTH_UNLIMITED.value,
                                               handle,
                                               DDS.READ_SAMPLE_STATE.value,
                                               DDS.ANY_VIEW_STATE.value,
                                               DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

            
            // Any non-OK code, including NO_DATA, becomes RETCODE_ERROR. Callers read that as a
            // new event on the instance since it was last read.
            if (result != DDS.RETCODE_OK.value)
            {
                String MESSAGE = "take_instance failed with code " + returnCodeToString(result) + ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                retCode = DDS.RETCODE_ERROR.value;
            }

            // the take succeeded: return the loan
            else if ((dataSeq.value != null) && (dataSeq.value.length > 0))
            {
                // The loan is returned only when the take succeeded and actually loaned samples.
                this.reader.return_loan(dataSeq, infoSeq);
            }

            return retCode;
        }
        catch (Throwable e)
        {
            // The take_instance method may have loaned data.
            if ((dataSeq.value != null) && (dataSeq.value.length > 0))
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            // The caller gets a DataReaderException whose cause is the original throwable.
            String message= UNEXPECTED_EXCEPTION + e;
            DataReaderException ex =new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }
    }


    /**
     * Register this CofDataReader as topic and DDS listener if not done yet, then synchronize a new
     * observer with the data already present in the DataReader.
     * <p>
     * The caller must hold obsMutex: it is released while the all data disposed status is notified.
     */
    protected void synchronize(AbstractTopicObserver<WarningOccurenceData> topicObserver,
                               AbstractInstanceObserver<WarningOccurenceData> instanceObserver)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

         // The caller holds obsMutex, so on_data_available cannot dispatch to observers while the
         // new observer is being synchronized.
         int status = 0;
        if (this.topicListenerSet == false)
        {
            Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");
        
            // Reset status changes if needed (to be in synch with the listener)
            status = this.topic.get_status_changes();
            // An all-data-disposed status raised before this reader listened is handled now.
            // Fetching the status also resets its change flag, so the listener is not called again
            // for that same event.
            if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0)
            {
                AllDataDisposedTopicStatusHolder holder = new AllDataDisposedTopicStatusHolder();
                this.topic.get_all_data_disposed_topic_status(holder);
                Logger.CDMW_DEBUG_9(logger,"AllDataDisposedTopicStatus: " + holder.value.total_count);

                 Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
                // on_all_data_disposed takes obsMutex itself, so it is released for the call and
                // taken back afterwards. Other threads can change the observer sets during that
                // window.
                this.obsMutex.unlock();
                 Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
                 on_all_data_disposed(this.topic);
                 Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
                this.obsMutex.lock();
                 Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
            }
        
            // If registration fails, topicListenerSet stays false and the next addObserver tries
            // again. The same applies to the reader listener below.
            int result = this.topic.set_listener(this,DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value
                                                    | DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value)
            {
                String message= "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger,e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }

            this.topicListenerSet = true;
        }
        
        if (this.ddsListenerSet == false)
        {
            Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");
            // From here on, on_data_available may fire, but it waits for obsMutex until the new
            // observer has been added.
            int result = this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value)
            {
                String message= "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger,e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            this.ddsListenerSet = true;
        }

        // addObserver calls this before inserting the observer, so noObserverSet still describes
        // the state without it.
        if (true == this.noObserverSet)
        {
            synchronizeFirstObserver(topicObserver, instanceObserver);
        }
        else
        {
            synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }


        Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "New observer synchronisation ok");
    }


    /**
     * This method is called when adding a first observer (there is no known data
     * in the CofDataReader yet).
     * @param topicObserver the new observer
     * @param instanceObserver the new observer
     */
    protected void synchronizeFirstObserver(AbstractTopicObserver<WarningOccurenceData> topicObserver,
                                            AbstractInstanceObserver<WarningOccurenceData> instanceObserver)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        final int MAX_DATA_NUMBER = 100;
        long sHandle = 0;
        int dataNb = 0;
        boolean continueLoop = true;
        boolean nextSampleAvailable=true;
        WarningOccurenceData sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_OK.value;
        int i = 0;

        Map<Long, WarningOccurenceData> createdNewObs = new TreeMap<Long, WarningOccurenceData>();
        Map<Long, WarningOccurenceData> updatedNewObs = new TreeMap<Long, WarningOccurenceData>();
        List<Long> deletedNewObs = new ArrayList<Long>();
        Set<Long> invalidHandles = new HashSet<Long>();

        // initialize a new holder at each call - performance improvement with DDS loan feature
        WarningOccurenceDataSeqHolder dataSeq = new WarningOccurenceDataSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        // Get all alive samples.
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

        try
        {
            // This is the first observer, so the map of known instances is rebuilt from the
            // reader's content. Any entries left from earlier observers are dropped.
            knownHandles.clear();
            dataQueueMutex.lock();
            try
            {
                dataQueue.clear();
            }
            finally
            {
                dataQueueMutex.unlock();
            }
            // While this thread holds readMutex and calls observers, readInstance called back from
            // one of them throws instead of reading.
            callBackTheadId = Thread.currentThread().getId();
            Logger.CDMW_DEBUG_NOALERT(logger,
                          "com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataReader synchronize a new observer (when there is no observer set).");

            int SAMPLE_SIZE = DDS.LENGTH_UNLIMITED.value;
            // The loop ends on NO_DATA, on the first sample whose handle is already in
            // knownHandles, on a handle met again without valid data, after a failed purge of a
            // disposed instance, or when the reader is closing.
            while (nextSampleAvailable && continueLoop)
            {

                Logger.CDMW_DEBUG_9(logger,
                    "Read samples("
                    + SAMPLE_SIZE + "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");

                // Returning here still runs the finally block, which releases readMutex. The new
                // observer then receives nothing.
                if (this.isExiting == true)
                    return;

                result = this.reader.read(dataSeq,
                                          infoSeq,
                                          SAMPLE_SIZE,
                                          DDS.ANY_SAMPLE_STATE.value,
                                          DDS.ANY_VIEW_STATE.value,
                                          DDS.ANY_INSTANCE_STATE.value);

                // There is data.
                if (result == DDS.RETCODE_OK.value)
                {
                    if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0))
                    {

                        Logger.CDMW_DEBUG_9(logger, THERE_ARE + dataSeq.value.length + SAMPLES_MATCH);
                        
                        // process data
                        for (i = 0; i < dataSeq.value.length; i++)
                        {
                                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
                                {
                                    CommonDefs.COMW_PERFO_DEBUG_DEV(logger, "Creation or update source_timestamp = " + infoSeq.value[i].source_timestamp.sec + " (sec),"
                                                + infoSeq.value[i].source_timestamp.nanosec + " (nanosec), reception_timestamp = "
                                                + infoSeq.value[i].reception_timestamp.sec + " (sec), "
                                                + infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
                                }
                            
                                sHandle = infoSeq.value[i].instance_handle;
                                sample = dataSeq.value[i];
                                info = infoSeq.value[i];

                                // Only the latest sample of an instance within the read is used.
                                // Samples ranked older are logged and dropped.
                                if (0 == info.sample_rank)
                                {
                                    if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
                                    {
                                        Logger.CDMW_DEBUG_9(logger, "Sample with handle " + sHandle
                                                + " is deleted. Take it to clean topic for next read.");
                                        // Purges the already-read samples of a disposed instance
                                        // so later reads skip it. A failure means a new event came
                                        // in on that instance since the read, so the
                                        // synchronisation stops.
                                        int retCodeTake = this.takeInstance(sHandle);
                                        // A deletion of this sample has occurred in the meantime, so we must
                                        // interrupt this synchronisation
                                        if (DDS.RETCODE_ERROR.value == retCodeTake)
                                        {
                                            continueLoop = false;
                                        }
                                        // A disposed handle is reported as deleted when the
                                        // handle had been recorded as created earlier in this
                                        // call.
                                        if (null != knownHandles.remove(sHandle))
                                        {
                                            deletedNewObs.add(sHandle);
                                        }
                                    }
                                    else if (info.valid_data)
                                    {

                                        // Is this instance a new instance.
                                        if (null== knownHandles.put(sHandle, info.disposed_generation_count))
                                        {
                                            Logger.CDMW_DEBUG_NOALERT(logger,
                                                          "Sample with handle " + sHandle + " has its disposed_generation_count attribute equals to " + info.disposed_generation_count);
                                            Logger.CDMW_DEBUG_9(logger, "Sample with handle " + sHandle
                                                        + " is alive: notify new obs about creation.");
                                            
                                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                                            {
                                                // First read of a handle sets r=1, t=0. Every later
                                                // read increments r, so a handle read twice and
                                                // never taken logs r=2, t=0.
                                                if (!this.readMap.containsKey(sHandle))
                                                {
                                                    // -------------------------------
                                                    // Instance was not read yet
                                                    // -------------------------------
                                                    // r = 1 (this one)
                                                    this.readMap.put(sHandle, 1);
                                                    // t = 0
                                                    this.takeMap.put(sHandle, 0);
                                                }
                                                else {
                                                    // --------------------------------
                                                    // Instance was already read -> r++
                                                    // --------------------------------
                                                    int counter = this.readMap.get(sHandle);
                                                    this.readMap.put(sHandle, counter + 1);
                                                }
                                                String functionName = "read synchronizeFirstObserver";
                                                logStat(functionName, sHandle, info.source_timestamp);
                                            }                                            
                                            
                                            createdNewObs.put(sHandle, sample);
                                            dataNb++;
                                        }
                                        else
                                        {
                                            // A handle already seen ends the synchronisation. Its
                                            // sample is still passed on as an update if it had not
                                            // been read before.
                                            continueLoop = false;
                                            // Is this sample not read yet: update it for this new observer.
                                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                            {
                                                Logger.CDMW_DEBUG_9(logger, "Sample with handle " + sHandle
                                                            + " is alive: notify new obs about update.");
                                                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                                                {
                                                    if (!this.readMap.containsKey(sHandle))
                                                    {
                                                        // -------------------------------
                                                        // Instance was not read yet
                                                        // -------------------------------
                                                        // r = 1 (this one)
                                                        this.readMap.put(sHandle, 1);
                                                        // t = 0
                                                        this.takeMap.put(sHandle, 0);
                                                    }
                                                    else {
                                                        // --------------------------------
                                                        // Instance was already read -> r++
                                                        // --------------------------------
                                                        int counter = this.readMap.get(sHandle);
                                                        this.readMap.put(sHandle, counter + 1);
                                                    }
                                                    String functionName = "read synchronizeFirstObserver";
                                                    logStat(functionName, sHandle, info.source_timestamp);
                                                }                                                

                                                updatedNewObs.put(sHandle, sample);
                                            }
                                        }
                                    }
                                    else if (!invalidHandles.add(sHandle))
                                    {
                                        continueLoop = false;
                                    }
                                }
                                else
                                {
                                    String MESSAGE="A sample with handle " + sHandle
                                    + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                    Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
                                }
                            } // end for

                        // Return the loan
                        if (dataSeq.value.length > 0)
                        {
                            this.reader.return_loan(dataSeq, infoSeq);
                        }

                        // Creations are sent to the new observer in batches to bound their size.
                        // Updates and deletions are held until the end. The count is checked after
                        // each read of the whole cache, so 250 creations go out at once.
                        if (MAX_DATA_NUMBER <= dataNb)
                        {
                            // Synchronize the first observer.
                            if (topicObserver != null)
                            {
                                try
                                {
                                    topicObserver.onDataUpdate(createdNewObs,
                                                               new TreeMap<Long, WarningOccurenceData>(),
                                                               new ArrayList<Long>());
                                }
                                catch (Throwable e)
                                {
                                    // This observer has other observer that throws an exception. This is wrong, but we can do nothing against this.
                                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                                }
                            }
                            else if (instanceObserver != null)
                            {
                                for (Iterator<Entry<Long, WarningOccurenceData>> it = createdNewObs.entrySet()
                                                                                          .iterator(); it.hasNext();)
                                {
                                    try
                                    {
                                        Entry<Long, WarningOccurenceData> entry = it.next();
                                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                                                      entry.getKey(),
                                                                      entry.getValue());
                                    }
                                    catch (Throwable e)
                                    {
                                        // This observer has other observer that throws an exception. This is wrong, but we can do nothing against this.
                                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                                    }
                                }
                            }

                            // create a new map for the next synchro.
                            createdNewObs.clear();
                            dataNb = 0;

                        }
                    }
                }
                // No data to read or DDS event occurs quickly on this instance since last read...
                else if (result == DDS.RETCODE_NO_DATA.value)
                {
                    Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.");
                    // NO_DATA is the normal end of the loop. Any other non-OK code aborts the
                    // synchronisation with an exception.
                    nextSampleAvailable = false;
                }
                else
                {
                    String message= "An exception has occured while reading: " + returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                    throw e;
                }
            }

            // Notify the new observer.
            if (topicObserver != null)
            {
                // The topic observer gets two calls: creations first, then updates together with
                // deletions.
                try
                {
                    topicObserver.onDataUpdate(createdNewObs,
                                               new TreeMap<Long, WarningOccurenceData>(),
                                               new ArrayList<Long>());
                }
                catch (Throwable e)
                {
                    // This observer has other observer that throws an exception. This is wrong, but we can do nothing against this.
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                }

                try
                {
                    topicObserver.onDataUpdate(new TreeMap<Long, WarningOccurenceData>(),
                                               updatedNewObs,
                                               deletedNewObs);
                }
                catch (Throwable e)
                {
                    // This observer has other observer that throws an exception. This is wrong, but we can do nothing against this.
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }

            else if (instanceObserver != null)
            {

                for (Iterator<Entry<Long, WarningOccurenceData>> it = createdNewObs.entrySet()
                                                                                          .iterator(); it.hasNext();)
                {
                    try
                    {
                        Entry<Long, WarningOccurenceData> entry = it.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                                      entry.getKey(),
                                                      entry.getValue());
                    }
                    catch (Throwable e)
                    {
                        // This observer has other observer that throws an exception. This is wrong, but we can do nothing against this.
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }

                for (Iterator<Entry<Long, WarningOccurenceData>> it = updatedNewObs.entrySet()
                                                                                          .iterator(); it.hasNext();)
                {
                    try
                    {
                        Entry<Long, WarningOccurenceData> entry = it.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
                                                      entry.getKey(),
                                                      entry.getValue());
                    }
                    catch (Throwable e)
                    {
                        // This observer has other observer that throws an exception. This is wrong, but we can do nothing against this.
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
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
                        // This observer has other observer that throws an exception. This is wrong, but we can do nothing against this.
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }

            }
        }
        catch (DataReaderException e)
        {
            // DataReaderExceptions raised above are passed on unchanged, after the loan is
            // returned. Other throwables get their loan returned and are wrapped.
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0))
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        }
        catch (Throwable e)
        {
            // The read method may have loaned data.
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0))
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            String message= UNEXPECTED_EXCEPTION + e;
            DataReaderException ex =new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);           
            throw ex;
        }
        finally
        {
            // The callback marker is cleared before readMutex is released.
            callBackTheadId = 0;
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }
    }


    /**
     * Call when a new observer is added to synchronize it with the DataReader.
     * @param topicObserver the new observer
     * @param instanceObserver the new observer
     */
    protected void synchronizeNotFirstObserver(AbstractTopicObserver<WarningOccurenceData> topicObserver,
                                               AbstractInstanceObserver<WarningOccurenceData> instanceObserver)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        WarningOccurenceData sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_NO_DATA.value;
        int i = 0;

        Map<Long, WarningOccurenceData> createdNewObs = new TreeMap<Long, WarningOccurenceData>();
        Map<Long, WarningOccurenceData> createdOthersObs = new TreeMap<Long, WarningOccurenceData>();
        Map<Long, WarningOccurenceData> updatedOthersObs = new TreeMap<Long, WarningOccurenceData>();
        List<Long> deletedOthersObs = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>();

        // Process the buffered samples first.
        processAliveData(this.dataQueue, true);

        // initialize a new holder at each call - performance improvement with DDS loan feature
        callBackTheadId = Thread.currentThread().getId();
        WarningOccurenceDataSeqHolder dataSeq = new WarningOccurenceDataSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger,
                          "com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataReader synchronize a new observer (when there is at least one other observer set).");

            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

            // The loop works on a copy of knownHandles because it removes deleted handles from the
            // live map. Only the copy is taken under readMutex. The read_instance calls below run
            // without it.
            Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
            tmpSet.putAll(knownHandles);
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);


            // Together with knownHandlesCounter, this detects the last known handle so the final
            // partial batch gets flushed. When no handle is known, the loop never runs and the new
            // observer gets no call at all.
            int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;
            
            for (Iterator<Entry<Long, Integer>> iterHandles = tmpSet.entrySet()
                                                                          .iterator(); (iterHandles.hasNext());)
            {
                if (this.isExiting == true)
                    return;

                Entry<Long, Integer> entryHandles = iterHandles.next();
                long handle = entryHandles.getKey();
                int disposedGenerationCount = entryHandles.getValue();
                knownHandlesCounter += 1;

                Logger.CDMW_DEBUG_9(logger,
                                    "Read instance: LENGTH_UNLIMITED, "
                                                    + "ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."
                                                    + "knownHandle=" + handle);
                result = this.reader.read_instance(dataSeq,
                                                   infoSeq,
                                                   DDS.LENGTH_UNLIMITED.value,
                                                   handle,
                                                   DDS.ANY_SAMPLE_STATE.value,
                                                   DDS.ANY_VIEW_STATE.value,
                                                   DDS.ANY_INSTANCE_STATE.value);

                // There is data. Send data creation
                if (result == DDS.RETCODE_OK.value)
                {                    
                    if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0))
                    {
                        Logger.CDMW_DEBUG_9(logger, THERE_ARE + dataSeq.value.length + SAMPLES_MATCH);

                        // process data
                        for (i = 0; i < dataSeq.value.length; i++)
                        {

                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            if (info.sample_rank == 0)
                            {
                                // Has this instance been deleted. (happens when several client create and delete quickly this instance)
                                // A new sample happens and the sample mask contains NOT_ALIVE_DISPOSED_INSTANCE_STATE (and potentially
                                // an other NOT_ALIVE eg NOT_ALIVE_NO_WRITERS_INSTANCE_STATE but we keep only the disposed flag)
                                // A new call to the set_instance_state mask with NOT_ALIVE_NO_WRITERS_INSTANCE_STATE
                                // only will never return.
                                // The DDS specification does not specify when and if the sample for a NOT_ALIVE_DISPOSED_INSTANCE_STATE
                                // mask is removed by the middleware, so we keep the same code as specified in the on_data_available()
                                // method (take the sample) which seems right in regards to the usual sample clearing procedure

                                // firstly: if a not read sample of an already processed instance is found,
                                // we notify the collected samples before processing it.
                                if (info.sample_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value
                                    && !handles.add(handle))
                                {
                                    // Its not cleared but we notify before for the current observer before clearing it.
                                    Logger.CDMW_DEBUG_9(logger, "Second sample with handle "
                                                                + handle
                                                                + ", notify before check this second sample.");
                                    notifyObserver(createdOthersObs,
                                                   updatedOthersObs,
                                                   deletedOthersObs);
                                    createdOthersObs.clear();
                                    updatedOthersObs.clear();
                                    deletedOthersObs.clear();
                                    handles.clear();
                                    handles.add(handle);
                                }
                                if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
                                {
                                    Logger.CDMW_DEBUG_9(logger,
                                                "A sample with handle " + handle + " is deleted: notify other observers.");
                                    // The existing observers get a deletion, and the handle is
                                    // forgotten. A failed purge is only logged here, whereas
                                    // synchronizeFirstObserver stops its loop when a purge fails.
                                    deletedOthersObs.add(handle);
                                    this.knownHandles.remove(handle);

                                    // As this sample is deleted, we must clear it in the DataReader.
                                    int retCodeTake = this.takeInstance(handle);
                                    if (DDS.RETCODE_ERROR.value == retCodeTake)
                                    {
                                        Logger.CDMW_DEBUG_9(logger, "Unable to take the sample with handle " + handle);
                                    }

                                }
                                else if (info.valid_data)
                                {

                                    // Is this instance a new instance : There is no alive sample with this handle in the DataReader.
                                    createdNewObs.put(handle, sample);
                                    dataNb++;

                                    // Is this sample not read yet: this sample has modify the DataReader.
                                    if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                    {
                                        //IF THE CURRENT HOST IS ONLINE AND THE DISPOSED GENERATION COUNT OF A NEW VIEW HAS INCREASED, A DISPOSE HAS BEEN MISSED!
                                        //WE SIMULATE DELETE AND CREATE
                                        boolean isOnline = CommonDefs.isOnlineHost();
                                        // Same missed-dispose rule as in processAliveData. For
                                        // example, recorded count 1 and sample count 2 on an
                                        // online host gives an immediate deletion and then a
                                        // creation. The recorded count in knownHandles is
                                        // updated, as there.
                                        if (info.view_state == DDS.NEW_VIEW_STATE.value
                                                        && (info.disposed_generation_count
                                                                        - disposedGenerationCount > 0) && isOnline)
                                        {
                                            String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
                                                            + info.disposed_generation_count
                                                            + " disposedGenerationCount = " + disposedGenerationCount;
                                            Logger.CDMW_DEBUG_NOALERT(logger,message);
                                            Logger.CDMW_DEBUG_1_NOALERT(logger, "A sample with handle "
                                                                                + handle
                                                                                + " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
                                            // simulate a DELETE
                                            deletedOthersObs.add(handle);
                                            // The deletion is flushed on its own, so a topic
                                            // observer never receives the same handle as both
                                            // deleted and created in one call.
                                            notifyObserver(createdOthersObs,
                                                           updatedOthersObs,
                                                           deletedOthersObs);
                                            createdOthersObs.clear();
                                            updatedOthersObs.clear();
                                            deletedOthersObs.clear();
                                            handles.clear();
                                            handles.add(handle);
                                            Logger.CDMW_DEBUG_9(logger, "A sample with handle " + handle
                                                                        + " is created: "
                                                                        + "synchronise new obs and notify other observers.");
                                            // simulate a CREA
                                            createdOthersObs.put(handle, sample);
                                            this.knownHandles.put(handle, info.disposed_generation_count);
                                        }
                                        else
                                        {
                                            String message = "Normal Case Values: isOnlineHost = "
                                                            + isOnline + " info.disposed_generation_count = "
                                                            + info.disposed_generation_count
                                                            + " disposedGenerationCount = "
                                                            + disposedGenerationCount;
                                            Logger.CDMW_DEBUG_NOALERT(logger, message);
                                            Logger.CDMW_DEBUG_9(logger, "A sample with handle " + handle
                                                                        + " is updated: "
                                                                        + "synchronise new obs and notify other observers.");
                                            updatedOthersObs.put(handle, sample);
                                        }
                                    }
                                }
                                else
                                {
                                    // alive but data is not valid: should not happen (alive instances)
                                    Logger.CDMW_INFO_NOALERT(logger, "A sample with handle "
                                                                     + handle +
                                                                     " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                                }
                            }
                            else
                            {
                                String MESSAGE="A sample with handle " + handle
                                + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
                            }
                        }
                    }
                }
                else
                {
                    // Any code other than OK, including NO_DATA and BAD_PARAMETER for a handle the
                    // reader no longer knows, only skips this handle.
                    Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle " + handle + " is unreadable.");
                }

                // Return the loan
                if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0))
                {
                    this.reader.return_loan(dataSeq, infoSeq);
                }

                // Flushes every 100 creations and after the last known handle. With 250 known
                // handles holding one valid sample each, the flushes come after 100, 200 and 250.
                if (MAX_DATA_NUMBER <= dataNb || knownHandlesSize == knownHandlesCounter)
                {
                    // Notify all observers of a data updates.
                    notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

                    // Synchronize the new observer.
                    if (topicObserver != null)
                    {
                        try
                        {
                            // Only creations go to the new observer. The updates and deletions
                            // found here are for the others.
                            topicObserver.onDataUpdate(createdNewObs,
                                                       new TreeMap<Long, WarningOccurenceData>(),
                                                       new ArrayList<Long>());
                        }
                        catch (Throwable e)
                        {
                            // This observer has other observer that throws an exception. This is wrong, but we can do nothing against this.
                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        }
                    }

                    else if (instanceObserver != null)
                    {
                        for (Iterator<Entry<Long, WarningOccurenceData>> it = createdNewObs.entrySet()
                                                                                                  .iterator(); it.hasNext();)
                        {
                            try
                            {
                                Entry<Long, WarningOccurenceData> entry = it.next();
                                instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                                              entry.getKey(),
                                                              entry.getValue());
                            }
                            catch (Throwable e)
                            {
                                // This observer has other observer that throws an exception. This is wrong, but we can do nothing against this.
                                Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                            }
                        }
                    }

                   
                    // create a new map for the next synchro.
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
            // The read_instance method may have loaned data.
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0))
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        }
        catch (Throwable e)
        {
            // The read_instance method may have loaned data.
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0))
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            String message= "Unexpected exception: " + e;
            DataReaderException ex =new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);           
            throw ex;

        }
        finally
        {
            // readMutex was already released after the snapshot, so only the callback marker is
            // reset here.
            callBackTheadId = 0;
        }
    }


    /**
     * Read the created and updated alive data of a specific instance.
     * @param handle the handle to read
     * @return the latest V sample with the specific handle ; null if no VALID_DATA is present
     */
    @Override
    public WarningOccurenceData readInstance(Long handle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        
        Logger.CDMW_DEBUG_9(logger, "Try to read instance with handle " + handle);
        
        // Null if only NOT_VALID_DATA are present
        WarningOccurenceData latestSample = null;
        
        // initialize a new holder at each call - performance improvement with DDS loan feature
        WarningOccurenceDataSeqHolder dataSeq = new WarningOccurenceDataSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        // A call from an observer that this reader is notifying on the same thread is
        // rejected, before readMutex that this thread may already hold.
        if (Thread.currentThread().getId() == callBackTheadId)
        {
            String ERROR = "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.";
            DataReaderException ex =new DataReaderException(ERROR);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);           
            throw ex;
        }

        // Get all alive samples.
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        try
        {
            // After close, the result is always null and the reader is not touched.
            if (this.isExiting == true)
                return null;

            Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, handle "
                                + handle + ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, "
                                + "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");
            // Disposed instances are excluded, so a disposed handle yields NO_DATA and a null
            // result. The read marks the samples as READ, which means on_data_available_by_slice,
            // reading only NOT_READ samples, will not see them again.
            int result = this.reader.read_instance(dataSeq,
                                                   infoSeq,
                                                   DDS.LENGTH_UNLIMITED.value,
                                                   handle,
                                                   DDS.ANY_SAMPLE_STATE.value,
                                                   DDS.ANY_VIEW_STATE.value,
                                                   DDS.ALIVE_INSTANCE_STATE.value
                                                   | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

            // There is data.
            if (result == DDS.RETCODE_OK.value)
            {                
                // There is data.
                if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0))
                {
                    Logger.CDMW_DEBUG_9(logger, THERE_ARE + dataSeq.value.length + SAMPLES_MATCH);

                    WarningOccurenceData sample = null;
                    SampleInfo info = null;

                    // process data
                    int i = 0;
                    for (i = 0; i < dataSeq.value.length; i++)
                    {

                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];

                        if (info.sample_rank == 0)
                        {
                            // A not read sample is buffered so that it is notified to the observers
                            // when the buffered data are processed.
                            if (info.sample_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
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
                                        SampleData pair = new SampleData(info, null);
                                        this.dataQueue.addLast(pair);
                                    }
                                }
                                finally
                                {
                                    this.dataQueueMutex.unlock();
                                }
                            }

                            // Keep the sample as result of the readInstance call only if it contains valid data.
                            // valid_data false can appear for NOT_ALIVE_NO_WRITERS sample
                            if (info.valid_data == true)
                            {                              
                                // Later samples overwrite earlier ones, so the result is the last
                                // valid sample in the returned order. An OK result with an empty
                                // sequence also gives null.
                                latestSample = sample;
                            }

                        }
                        else
                        {
                            String MESSAGE="A sample with handle " + handle
                            + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
                        }
                    }

                    // Return the loan
                    if (dataSeq.value.length > 0)
                    {
                        this.reader.return_loan(dataSeq, infoSeq);
                    }
                }
            }
            else if (result == DDS.RETCODE_BAD_PARAMETER.value) 
            {
                // The handle is not known (anymore) by the DataReader: there is no sample to return.
                latestSample = null;              
            }
            else if (result == DDS.RETCODE_NO_DATA.value) // there is no data matching the query
            {
                latestSample = null;              
            }
            else
            {
                // Any other code is raised to the caller as a DataReaderException.
                String message= "An error has occured while reading: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger,e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
        }
        catch (DataReaderException e)
        {
            throw e;
        }
        catch (Throwable e)
        {
            // The read method may have loaned data.
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0))
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            // The message includes the handle, and the cause is kept in the wrapped exception.
            String message= "In read_instance with handle " + handle + ", unexpected exception caught: " + e;
            DataReaderException ex =new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);           
            throw ex;
        }
        finally
        {
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");

        return latestSample;

    }

    /**
     * Process buffered data
     * @param aDataQueue the data sent by the reception
     * @param mutexLockNeeded indicates if mutex must be locked
     */
    private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Notify observer that to them that the buffered data have changed in the DataReader.
        Map<Long, WarningOccurenceData> created = new TreeMap<Long, WarningOccurenceData>();
        Map<Long, WarningOccurenceData> updated = new TreeMap<Long, WarningOccurenceData>();
        List<Long> deleted = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>();

        // Set to true only for the shared dataQueue. The local queue built by
        // on_data_available_by_slice is not shared and is processed unlocked. Every caller holds
        // obsMutex, which notifyObserver requires.
        if (mutexLockNeeded)
            this.dataQueueMutex.lock();
        try
        {
            // When the reader is closing, whatever is left stays in the queue. close clears it
            // afterwards.
            while (false == aDataQueue.isEmpty() && (false == this.isExiting))
            {

                long sHandle = 0;

                // Samples are handled in arrival order. readInstance appends at the tail and this
                // takes from the head.
                SampleData pair = aDataQueue.removeFirst();
                SampleInfo info = pair.info;
                WarningOccurenceData data = pair.data;

                sHandle = info.instance_handle;

                if (info.sample_rank != 0)
                {
                    String MESSAGE="A sample with handle " + sHandle
                    + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
                }

                else if (info.valid_data == false)
                {
                   String MESSAGE="A sample with handle "
                    + sHandle
                    + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                   Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
                }
                else
                {
                    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                    {
                        // Same read counting as in synchronizeFirstObserver: the first read sets
                        // r=1, t=0, and later reads increment r.
                        if (!this.readMap.containsKey(sHandle))
                        {
                            // -------------------------------
                            // Instance was not read yet
                            // -------------------------------
                            // r = 1 (this one)
                            this.readMap.put(sHandle, 1);
                            // t = 0
                            this.takeMap.put(sHandle, 0);
                        }
                        else {
                            // --------------------------------
                            // Instance was already read -> r++
                            // --------------------------------
                            int counter = this.readMap.get(sHandle);
                            this.readMap.put(sHandle, counter + 1);
                        }
                        String functionName = "read processAliveData";
                        logStat(functionName, sHandle, info.source_timestamp);
                    }
                    
                    // If there are more than 1 sample for a same instance, we notify at now before process
                    // the second sample. This prevent this second sample change this map info before the first
                    // is notify (eg it is a ALIVE -> ALIVE transition and the synchronize method is called between the
                    // two samples processing)
                    if (false == handles.add(sHandle))
                    {
                        // Its not cleared but we notify before for the current observer before clearing it.
                        if (mutexLockNeeded)
                            this.dataQueueMutex.unlock();
                        try
                        {

                            notifyObserver(created, updated, deleted);

                            created.clear();
                            updated.clear();
                            deleted.clear();
                            handles.clear();
                            handles.add(sHandle);
                        }
                        finally
                        {
                            if (mutexLockNeeded)
                                this.dataQueueMutex.lock();
                        }
                    }

                    if (info.view_state == DDS.NEW_VIEW_STATE.value)
                    {
                        if (this.knownHandles.containsKey(sHandle))
                        {
                            Logger.CDMW_DEBUG_NOALERT(logger, "For handle "
                                                              + sHandle
                                                              + ", NEW disposed_generation_count=" + info.disposed_generation_count
                                                              + ", OLD disposed_generation_count=" + this.knownHandles.get(sHandle));
                            //IF THE CURRENT HOST IS ONLINE AND THE DISPOSED GENERATION COUNT OF A KNOWN INSTANCE HAS INCREASED, A DISPOSE HAS BEEN MISSED!
                            //WE SIMULATE DELETE AND CREATE
                            boolean isOnline = CommonDefs.isOnlineHost();
                            if((info.disposed_generation_count - this.knownHandles.get(sHandle) > 0) && isOnline)
                            {
                                String message= "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "+
                                                info.disposed_generation_count+" this.knownHandles.get(handle) = "+this.knownHandles.get(sHandle);
                                Logger.CDMW_DEBUG_NOALERT(logger,message);
                                Logger.CDMW_DEBUG_1_NOALERT(logger, "A sample with handle " + sHandle
                                                                    + " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
                                // simulate a DELETE
                                deleted.add(sHandle);
                                this.knownHandles.remove(sHandle);
                                if (mutexLockNeeded)
                                    this.dataQueueMutex.unlock();
                                try
                                {
                                    // The simulated deletion is flushed on its own before the
                                    // creation is queued. Otherwise a topic observer would get the
                                    // same handle in both created and deleted in one call, with no
                                    // order between them.
                                    notifyObserver(created, updated, deleted);
                                    created.clear();
                                    updated.clear();
                                    deleted.clear();
                                    handles.clear();
                                    handles.add(sHandle);
                                }
                                finally
                                {
                                    if (mutexLockNeeded)
                                        this.dataQueueMutex.lock();
                                }
                                // simulate a CREA
                                Logger.CDMW_DEBUG_9(logger, "The instance having " + sHandle
                                                            + " as handle has been created.");
                                created.put(sHandle, data);
                                // The recorded generation count moves forward only on this
                                // simulated re-creation and on a real creation. A plain update
                                // keeps the count stored when the instance was first seen.
                                this.knownHandles.put(sHandle, info.disposed_generation_count);
                            }
                            else
                            {
                                String message= "Normal Case Values: isOnlineHost = "
                                    +isOnline+" info.disposed_generation_count = "+
                                    info.disposed_generation_count+" this.knownHandles.get(handle) = "+this.knownHandles.get(sHandle);
                                Logger.CDMW_DEBUG_NOALERT(logger,message);
                                Logger.CDMW_DEBUG_9(logger, "The instance having " + sHandle
                                                            + " as handle has been updated.");
                                updated.put(sHandle, data);
                            }
                        }
                        else
                        {
                            Logger.CDMW_DEBUG_9(logger, "The instance having " + sHandle
                                                        + " as handle has been created.");
                            created.put(sHandle, data);
                            this.knownHandles.put(sHandle, info.disposed_generation_count);
                        }
                    }
                    else
                    {
                        // Normal sample. Is it a creation transition or an updated.
                        if (this.knownHandles.containsKey(sHandle))
                        {
                            Logger.CDMW_DEBUG_9(logger, "The instance having " + sHandle
                                                        + " as handle has been updated.");
                            updated.put(sHandle, data);
                        }
                        else
                        {
                            // An instance has maybe been TAKEN then PREVIOUSLY DELETED for ex then CREATED then UPDATED by a client.
                            Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle "
                                                              + sHandle
                                                              + " is NOT_NEW and UNKNOWN: simulate a creation.");
                            created.put(sHandle, data);
                            this.knownHandles.put(sHandle, info.disposed_generation_count);
                        }
                    }
                }
            }
        }
        finally
        {
            if (mutexLockNeeded)
                this.dataQueueMutex.unlock();
        }
        // The last batch is sent after the queue lock is released. notifyObserver sends nothing
        // when all three collections are empty or the reader is closing.
        notifyObserver(created, updated, deleted);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    }


    /**
     * @see ExtTopicListener#on_all_data_disposed(Topic)
     */
    public void on_all_data_disposed(Topic aTopic)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        Logger.CDMW_INFO_NOALERT(logger, "All data disposed on this topic, start observers notification");
        // obsMutex is held for the whole call. Topic observers are told before instance observers.
        this.obsMutex.lock();
        try
        {
            for (AbstractTopicObserver<WarningOccurenceData> topicObserver : this.topicObservers)
            {
                try
                {
                    topicObserver.onAllDataDisposed();
                }
                catch (Throwable e)
                {
                    // This observer has other observer that throws an exception. This is wrong, but we can do nothing against this.
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }
            for (AbstractInstanceObserver<WarningOccurenceData> instanceObserver : this.instanceObservers)
            {
                try
                {
                    instanceObserver.onAllDataDisposed();
                }
                catch (Throwable e)
                {
                    // This observer has other observer that throws an exception. This is wrong, but we can do nothing against this.
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }
    
            // Forgetting every known instance and dropping the buffered samples means the next
            // samples are reported as creations.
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
    
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    }

    /**
     * @see TopicListener#on_inconsistent_topic(Topic, InconsistentTopicStatus)
     */
    public void on_inconsistent_topic(Topic arg0, InconsistentTopicStatus arg1)
    {
        // Only logged. The reader keeps running.
        Logger.CDMW_INFO_NOALERT(logger,
                     "on_inconsistent_topic call back was called by DDS on this topic !");
    }


    /**
     * Inherited method of the DDS listener interface.
     * @param the_reader the reader concerned.
     */
    public void on_data_available(DataReader the_reader)
    {     
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");

        final int SAMPLE_SIZE = 10;
        boolean finished = false;

        // obsMutex is held across all the slices, so addObserver and deleteObserver wait until the
        // dispatch is done, and the observer sets stay fixed while it runs.
        this.obsMutex.lock();
        try
        {
            // Runs slices of 10 until one reports that nothing is left. For example, 25 pending
            // alive samples are read as 10, 10, then 5, and the third slice returns false. Exactly
            // 10 pending samples cost one extra slice that finds nothing.
            while (!finished && (false == this.isExiting))
            {
                finished = !on_data_available_by_slice(the_reader, SAMPLE_SIZE);
            }
        }
        finally
        {
            this.obsMutex.unlock();
        }

    }

    /**
     * Process a slice of the available data.
     * @param the_reader the reader concerned.
     * @param sampleSize the maximum number of samples to process.
     * @return true if more samples may be available
     */
    public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");

        boolean result = false;

        // readInstance called from an observer during this slice throws.
        callBackTheadId = Thread.currentThread().getId();
        
        // initialize a new holder at each call - performance improvement with DDS loan feature
        // output parameters for read
        WarningOccurenceDataSeqHolder dataSeqAlive = new WarningOccurenceDataSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = DDS.RETCODE_NO_DATA.value;
        // output parameters for take
        WarningOccurenceDataSeqHolder dataSeqDeletions = new WarningOccurenceDataSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;


        try
        {
            // No observer is set: the data stay in the DataReader and will be read
            // by synchronizeFirstObserver when an observer is added.
            if (true == this.noObserverSet)
            {
                return result;
            }
            Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");
            
            // Process buffered data
            processAliveData(this.dataQueue, true);

            // Update values with DDS
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            // The take and the read run under readMutex. Deletions are taken before alive samples
            // are read, and both are processed only after the lock is released.
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
            try
            {
                // Returning true here is harmless, because on_data_available's loop also checks
                // isExiting.
                if (this.isExiting == true)
                    return true;
                Logger.CDMW_DEBUG_9(logger, "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, "
                                    + "ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
                resultDeletions = this.reader.take(dataSeqDeletions,
                                                   infoSeqDeletions,
                                                   sampleSize,
                                                   DDS.ANY_SAMPLE_STATE.value | DDS.ANY_SAMPLE_STATE.value,
                                                   DDS.ANY_VIEW_STATE.value | DDS.ANY_VIEW_STATE.value,
                                                   DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
                Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, "
                                            + "ANY_VIEW_STATE, "
                                            + "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
                // Reading only NOT_READ samples marks each one READ, so the next slice returns the
                // following samples and the loop comes to an end.
                resultAlive = this.reader.read(dataSeqAlive,
                                               infoSeqAlive,
                                               sampleSize,
                                               DDS.NOT_READ_SAMPLE_STATE.value,
                                               DDS.ANY_VIEW_STATE.value,
                                               DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
            }
            finally
            {
                Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
                this.readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
            }



                // Process deletion samples
            if (resultDeletions == DDS.RETCODE_OK.value)
            {
                // There is data.
                if ((dataSeqDeletions != null) && (dataSeqDeletions.value != null)
                        && (dataSeqDeletions.value.length > 0))
                {
                    Logger.CDMW_DEBUG_9(logger, THERE_ARE + dataSeqDeletions.value.length
                                                + SAMPLES_MATCH + " (deletion)");

                    SampleInfo info = null;
                    // Notify observer that the data in the buffer have changed in the DataReader.
                    Map<Long, WarningOccurenceData> created = new TreeMap<Long, WarningOccurenceData>();
                    Map<Long, WarningOccurenceData> updated = new TreeMap<Long, WarningOccurenceData>();
                    List<Long> deleted = new ArrayList<Long>();
                    Long handle = 0L;

                    // There may be more samples to take.
                    if (dataSeqDeletions.value.length >= sampleSize)
                    {
                        result = true;
                    }
                    // Process data
                    for (int i = 0; i < dataSeqDeletions.value.length; i++)
                    {
                        info = infoSeqDeletions.value[i];
                        
                        // RDI
                        handle = info.instance_handle;
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                        {
                            if (!this.takeMap.containsKey(handle))
                            {
                                // -------------------------------
                                // Instance was not taken yet
                                // -------------------------------
                                // r = 0
                                this.readMap.put(handle, 0);
                                // t = 1 (this one)
                                this.takeMap.put(handle, 1);
                            }
                            else {
                                // --------------------------------
                                // Instance was already taken -> t++
                                // --------------------------------
                                int counter = this.takeMap.get(handle);
                                this.takeMap.put(handle, counter + 1);
                            }
                            String functionName = "take on_data_available_by_slice";
                            logStat(functionName, handle, info.source_timestamp);
                        }


                        if (info.sample_rank != 0)
                        {
                            String MESSAGE="A sample with handle " + handle
                            + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
                        }
                        else if (knownHandles.containsKey(handle))
                        {
                            Logger.CDMW_DEBUG_9(logger, "A sample with handle " + handle + " is deleted.");
                            deleted.add(handle);
                            this.knownHandles.remove(handle);
                            // The sample and view states only choose the log message. Every known
                            // handle taken here is reported as a deletion.
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
                                    && info.view_state == DDS.NOT_NEW_VIEW_STATE.value)
                            {
                                // Warn about this instance which was not in a nominal state.
                                Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle " + handle
                                                                    + " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                            }
                            else if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
                                    && info.view_state == DDS.NEW_VIEW_STATE.value)
                            {
                                // Warn about this instance which was not in a nominal state.
                                Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle " + handle
                                                                    + " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
                            }
                            else if (info.sample_state == DDS.READ_SAMPLE_STATE.value
                                    && info.view_state == DDS.NEW_VIEW_STATE.value)
                            {
                                // Warn about this instance which was not in a nominal state.
                                String MESSAGE = "The sample with handle " + handle + " has been deleted. This sample was not in a nominal state: " +
                                                 "READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                Logger.CDMW_DEBUG_NOALERT(logger,MESSAGE);
                            }
                            else
                            {
                                // Warn about this instance which was not in a nominal state.
                                Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle " + handle
                                                                    + " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                            }
                        }
                        else
                        {
                            String MESSAGE="A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)";
                            Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
                        }
                    }
                    
                    // Notify all observers of a data updates.
                    notifyObserver(created, updated, deleted);

                    // Return the loan
                    if (dataSeqDeletions.value.length > 0)
                    {
                        this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                    }
                }
            }
            else if ((resultDeletions == DDS.RETCODE_NO_DATA.value))
            {
                // There is no DELETED DATA.
                // NOP
            }
            else
            {
                String message= "An exception has occured while reading: " + returnCodeToString(resultDeletions);
                Logger.CDMW_INFO_NOALERT(logger, message);
                notifyErrorhandler(message);
            }

            // Create or modified sample
            if (resultAlive == DDS.RETCODE_OK.value)
            {
                // There is data.
                if ((dataSeqAlive != null) && (dataSeqAlive.value != null)
                        && (dataSeqAlive.value.length > 0))
                {
                    Logger.CDMW_DEBUG_9(logger, THERE_ARE + dataSeqAlive.value.length
                                                + SAMPLES_MATCH + " (alive)");
                    // Queue of the alive samples to process.
                    LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

                    // There may be more samples to read.
                    if (dataSeqAlive.value.length >= sampleSize)
                    {
                        result = true;
                    }

                    // Queue all the alive samples.
                    for (int i = 0; i < dataSeqAlive.value.length; i++)
                    {
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
                        {
                            CommonDefs.COMW_PERFO_DEBUG_DEV(logger, "Creation or update source_timestamp = " + infoSeqAlive.value[i].source_timestamp.sec + " (sec),"
                                + infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec), reception_timestamp = "
                                + infoSeqAlive.value[i].reception_timestamp.sec + " (sec), "
                                + infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
                        }
                        SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
                        aDataQueue.addLast(pair);
                    }

                    // false is passed because this queue is local to this call and needs no lock.
                    processAliveData(aDataQueue, false);
                    
                    // Return the loan
                    if (dataSeqAlive.value.length > 0)
                    {
                        this.reader.return_loan(dataSeqAlive, infoSeqAlive);
                    }
                }
            }
            // No data to read or DDS event occurs quickly on this instance since last read...
            else if (!(resultAlive == DDS.RETCODE_NO_DATA.value))
            {
                String message= "An exception has occured while reading: " + returnCodeToString(resultAlive);
                Logger.CDMW_INFO_NOALERT(logger, message);
                notifyErrorhandler(message);
            }

        }

        catch (Throwable e)
        {
            // The take or read methods may have loaned data.
            if ((dataSeqDeletions != null) && (dataSeqDeletions.value != null)
                    && (dataSeqDeletions.value.length > 0))
            {
                this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }
            if ((dataSeqAlive != null) && (dataSeqAlive.value != null)
                    && (dataSeqAlive.value.length > 0))
            {
                this.reader.return_loan(dataSeqAlive, infoSeqAlive);
            }
            String message= "Unexpected exception: " + e;
            Logger.CDMW_INFO_NOALERT(logger, message);
            notifyErrorhandler(message);
        }
        finally
        {
            callBackTheadId = 0;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");
        return result;
    }


    /**
     * Add an error handler to this CofDataReader.
     *
     * @param obs the <code>ErrorHandler</code> to add
     */
    public void addErrorHandler(ErrorHandler obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        this.errorHandlerMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an error handler in this CofDataReader.");
            // Handlers are kept in a set, so adding the same handler twice has no extra effect.
            this.errorHandlers.add(obs);
        }
        finally
        {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Remove an error handler of this CofDataReader.
     * @param obs the <code>ErrorHandler</code> to remove
     */
    public void deleteErrorHandler(ErrorHandler obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        this.errorHandlerMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an error handler of this CofDataReader.");
            this.errorHandlers.remove(obs);
        }
        finally
        {
            this.errorHandlerMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Remove an all the error handlers of this CofDataReader.
     */
    public void deleteErrorHandlers()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        this.errorHandlerMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove all error handlers of this CofDataReader.");
            this.errorHandlers.clear();
        }
        finally
        {
            this.errorHandlerMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Notify all registered notify errorHandlers.
     * @param error the error message
     */
    private void notifyErrorhandler(String error)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        this.errorHandlerMutex.lock();
        try
        {
             // errorHandlerMutex is held while the handlers are called. One handler throwing does
             // not stop the rest.
             for (ErrorHandler errorHandler : this.errorHandlers)
            {
                 Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
                try
                {
                    // Handlers receive the topic name, not the data store name.
                    errorHandler.onReadError(this.topicName, error);
                }
                catch (Throwable e)
                {
                    // This observer has other observer that throws an exception. This is wrong, but we can do nothing against this.
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }
        }
        finally
        {
            this.errorHandlerMutex.unlock();
        }

    }
    
    /**
     * Add an observer to this CofDataReader.
     *
     * @param obs the <code>AbstractTopicObserver</code> to add
     */
    public void addObserver(AbstractTopicObserver<WarningOccurenceData> obs) throws DataReaderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        this.obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            // The observer is synchronized before it is added, so it is not in the sets while the
            // batches for the other observers go out. If synchronize throws, the observer is not
            // added. Adding the same observer again resends the current state to it, and the set
            // keeps a single copy.
            synchronize(obs, null);
            this.topicObservers.add(obs);
            // Must run after every change to the observer sets, with obsMutex held.
            updateNoObserverSet();
        }
        finally
        {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Add an observer to this CofDataReader.
     *
     * @param obs the <code>AbstractInstanceObserver</code> to add
     */
    public void addObserver(AbstractInstanceObserver<WarningOccurenceData> obs) throws DataReaderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        this.obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            synchronize(null, obs);
            this.instanceObservers.add(obs);
            updateNoObserverSet();
        }
        finally
        {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Remove an observer to this CofDataReader.
     * @param obs the <code>AbstractTopicObserver</code> to remove
     */
    public void deleteObserver(AbstractTopicObserver<WarningOccurenceData> obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        this.obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
            // obsMutex makes removal wait for a dispatch in progress. Once the last observer is
            // gone, new data stays in the reader, and the next addObserver goes through the
            // first-observer path, which rebuilds knownHandles. The DDS listeners stay registered.
            this.topicObservers.remove(obs);
            updateNoObserverSet();
        }
        finally
        {
            this.obsMutex.unlock();
        }
    
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Remove an observer to this CofDataReader.
     * @param obs the <code>AbstractInstanceObserver</code> to remove
     */
    public void deleteObserver(AbstractInstanceObserver<WarningOccurenceData> obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        this.obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
            this.instanceObservers.remove(obs);
            updateNoObserverSet();
        }
        finally
        {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Delete all observers of this CofDataReader.
     */
    public void deleteObservers()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        this.obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove all obs of this CofDataReader.");
            // close relies on this: it empties both sets, so noObserverSet becomes true and any
            // dispatch still running sends nothing more.
            this.topicObservers.clear();
            this.instanceObservers.clear();
            updateNoObserverSet();
        }
        finally
        {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Update the noObserverSet variable: it is true if there are neither
     * topicObservers nor instanceObservers.
     */
    private void updateNoObserverSet()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // True only when both observer sets are empty.
        if (true == this.topicObservers.isEmpty() && true == this.instanceObservers.isEmpty())
            this.noObserverSet = true;
        else
            this.noObserverSet = false;
    }
    
    /**
     * Get the max Instances number.
     * @return the max instances number
     */
    public int getMaxInstancesNumber()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // The value fixed when this reader was constructed.
        return this.maxInstancesNumber;
    }


    /**
     * @see DataReaderListener#on_requested_deadline_missed(DataReader,RequestedDeadlineMissedStatus)
     */
    public void on_requested_deadline_missed(DataReader the_reader,
                                             RequestedDeadlineMissedStatus status)
    {
        Logger.CDMW_DEBUG_9(logger,
            "on_requested_deadline_missed call back was called by DDS on this topic !");
    }


    /**
     * @see DataReaderListener#on_requested_incompatible_qos(DataReader,RequestedIncompatibleQosStatus)
     */
    public void on_requested_incompatible_qos(DataReader the_reader,
                                              RequestedIncompatibleQosStatus status)
    {
        Logger.CDMW_INFO_NOALERT(logger,
                     "on_requested_incompatible_qos call back was called by DDS on this topic !");
    }


    /**
     * @see DataReaderListener#on_sample_rejected(DataReader,SampleRejectedStatus)
     */
    public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status)
    {
        Logger.CDMW_DEBUG_9(logger, "on_sample_rejected call back was called by DDS on this topic !");
    }


    /**
     * @see DataReaderListener#on_liveliness_changed(DataReader,LivelinessChangedStatus)
     */
    public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status)
    {
        Logger.CDMW_DEBUG_9(logger,
                    "on_liveliness_changed call back was called by DDS on this topic !");
    }


    /**
     * @see DataReaderListener#on_subscription_matched(DataReader,SubscriptionMatchedStatus)
     */
    public void on_subscription_matched(DataReader the_reader,
                                        SubscriptionMatchedStatus status)
    {
        Logger.CDMW_DEBUG_9(logger,
            "on_subscription_matched call back was called by DDS on this topic !");
    }


    /**
     * @see DataReaderListener#on_sample_lost(DataReader,SampleLostStatus)
     */
    public void on_sample_lost(DataReader the_reader, SampleLostStatus status)
    {
        Logger.CDMW_INFO_NOALERT(logger, "on_sample_lost call back was called by DDS on this topic !");
    }
    
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
    {
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            // Line format: CDR_<function> <topic>_<domain> <handle> <reads> <takes> <sec>
            // <nanosec>. A handle missing from a map prints null for that count.
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDR_" + aFunctionName + " " + this.topicName + "_" + this.domainId + " " + aHandle  
                + " " + this.readMap.get(aHandle)
                + " " + this.takeMap.get(aHandle)
                + " " + aSrcTimestamp.sec
                + " " + aSrcTimestamp.nanosec);
        }
    }

}

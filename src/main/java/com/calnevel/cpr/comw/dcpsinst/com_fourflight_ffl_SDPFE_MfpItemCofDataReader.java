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
import com.fourflight.ffl.SDPFE.MfpItem;
import com.fourflight.ffl.SDPFE.MfpItemDataReader;
import com.fourflight.ffl.SDPFE.MfpItemSeqHolder;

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
 * This class defines the implemetation of the Cdmw DataReader.
 * It is responsible of:
 *   - read (take) samples in the DDS Topic,
 *   - synchronize the new observer with the already present samples
 *   - sort the samples,
 *   - call the observer onDataUpdate,
 *   - return to the DDS datastore all unused samples.
 */
public class com_fourflight_ffl_SDPFE_MfpItemCofDataReader extends LocalObject implements AbstractDataReader<MfpItem>, 
                                                                           DataReaderListener,
                                                                           ExtTopicListener
{
    /**
     * Serialization version id.
     */
    private static final long serialVersionUID = -4996671092404493901L;

    private Logger logger;

    // the DCPS data reader
    private MfpItemDataReader reader;

    // the dcps topic
    private Topic topic;
    
    private String dataStoreName;
    
    // the topic name
    private String topicName;
    
    // the domain id of the topic
    private int domainId;
        
    /**
     * This class links a sample with its informations (state, instance handle, ...)
     */
    class SampleData
    {
        /**
         * data is null for samples queued with valid_data false.
         */
        SampleInfo info;
        MfpItem data;
        
        public SampleData(SampleInfo anInfo, MfpItem aData)
        {
            info = anInfo;
            data = aData;
        }
    }
    
    /**
     * The field containing the known instances and their
     * disposed_generation_count. It contains alive
     * instances and deleted instances when DDS doesn't know yet
     * the instance is deleted. (A deletion is noticed only 
     * after a take, but sometimes DDS doesn't know yet it was notified
     * about a deleted instance)
     */
    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();
    
    /**
     * All attached observers.
     */
    private Set<AbstractTopicObserver<MfpItem>> topicObservers = new HashSet<AbstractTopicObserver<MfpItem>>();
    private Set<AbstractInstanceObserver<MfpItem>> instanceObservers = new HashSet<AbstractInstanceObserver<MfpItem>>();
    
    /**
     * All attached Errors Listener.
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();
    
    /**
     * If no observer is set.
     */
    private boolean noObserverSet;
    
    /**
     * If the data reader has been set as listener of the DCPS data reader.
     */
    private boolean ddsListenerSet;
    
    /**
     * If the data reader has been set as listener of the DCPS topic.
     */
    private boolean topicListenerSet;
    
    /**
     * The callback on_data_available could be called before or during the synchronization
     * of a new observer. Samples read by readInstance are kept in this queue and
     * handled later by the processAliveData method.
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();
    
    /**
     * The mutex used to protect the accesses to the DCPS data reader. It is used only for short processing.
     */
    private Mutex readMutex = new Mutex();
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";
    
    /**
     * The mutex used to protect the observer field (the two sets). 
     */
    private Mutex obsMutex = new Mutex();
    
    /**
     * The mutex used to protect the erroHandler field (the set). 
     */
    private Mutex errorHandlerMutex = new Mutex();
    
    /**
     * The mutex used to protect the DDS dataQueue field. 
     */
    private Mutex dataQueueMutex = new Mutex();
    
    /**
     * The threadId in which a call back using DCPSDataReader is working.
     */
    private long callBackTheadId;
    
    /**
     * This boolean is set to true when we are exiting. It allows to exit while
     * calling the observers.
     */
    private boolean isExiting;
    

    /**
     * The maximum number of instances the userQos max_instances
     */
    private int maxInstancesNumber;

    /** Wait duration, set to zero */
    private Duration_t waitDuration = new Duration_t();

    /**
     *  To follow data consumption
     */
    private Map<Long, Integer> readMap = new HashMap <Long,Integer>();
    private Map<Long, Integer> takeMap = new HashMap <Long,Integer>();

    // log message parts
    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
    private static final String THERE_ARE = "There are ";
    private static final String SAMPLES_MATCH = " samples matching criteria.";

    /**
     * This constructor is used to create the reader of an existing DDS topic.
     * @param aTopic the dcps topic to read
     * @param dcpsReader the dcps reader of this topic
     * @param aDomainId the domain id of this topic
     * @param aTopicName the name of this topic
     */
    public com_fourflight_ffl_SDPFE_MfpItemCofDataReader(Topic aTopic, 
                                       MfpItemDataReader dcpsReader, 
                                       int aDomainId,
                                       String aTopicName)
    {
        // initializing
        domainId = aDomainId;
        topicName = aTopicName;
        reader = dcpsReader;
        topic = aTopic;
        isExiting = false;
        waitDuration.nanosec = 0;
        waitDuration.sec = 0;
        // The store name is the topic name followed by the domain id, so a topic "Foo" in domain
        // 12 gives "Foo12".
        dataStoreName = topicName + domainId;

        logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a data reader with the dataStoreName " + dataStoreName);

        // Both observer sets start empty, so noObserverSet starts true and the first addObserver
        // uses the first-observer synchronisation.
        updateNoObserverSet();
        ddsListenerSet = false;
        topicListenerSet = false;
        callBackTheadId = 0;
        
        // get the max_instances value of this datareader
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        // max_instances is read once at construction, and getMaxInstancesNumber returns this
        // value.
        reader.get_qos(dataReaderQosHolder);
        maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;
 
        // Reset synchro for perf log
        readMap.clear();
        takeMap.clear();
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }
    
    /**
     * Unset the listeners, delete the observers and release the DDS entities.
     */
    public void close()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        
        Logger.CDMW_DEBUG_NOALERT(logger,"Going to unregister the calnevel data reader as data reader listener "
                        + "and delete observers.");

        // An observer can call the method close during a call back, if the isExiting 
        // boolean is set to true, the observers collection is not called.
        isExiting = true;
        
        // calling before observers call backs to exit faster them
        deleteObservers();
        deleteErrorHandlers();
        
        // Samples queued by readInstance are dropped. No observer remains to receive them.
        dataQueueMutex.lock();
        try
        {
            dataQueue.clear();
        }
        finally
        {
            // dataQueueMutex
            dataQueueMutex.unlock();
        }
        
        // unset the datareader as listener of the reader
        // Get lock on this.readMutex in order to not have simultaneous call from the CofDataReader
        // (on read, read_instance, callbacks) and this operation 
        Logger.CDMW_DEBUG_NOALERT(logger,WAIT_LOCK);
        // readMutex keeps set_listener(null) and clearing reader from interleaving with a read or
        // take in readInstance, the synchronisation or a callback.
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger,DONE_LOCK);
        if (reader != null)
        {
            if (ddsListenerSet)
            {
                int result = reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value)
                {
                    Logger.CDMW_INFO_NOALERT(logger,"Error while unset CofDataReader as listener of DataReader: "
                                   + returnCodeToString(result));
                }
                ddsListenerSet = false;
            }
            // Once reader is null, this block is skipped on a later close, so close can run twice
            // without unsetting the listener again.
            reader = null;
        }
        Logger.CDMW_DEBUG_NOALERT(logger,WAIT_UNLOCK);
        readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(logger,DONE_UNLOCK);

        // Clean perf log
        readMap.clear();
        takeMap.clear();
 
        // unset the datareader as listener of the topic
        if(null != topic)
        {
            if (topicListenerSet)
            {
                int result = topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value)
                {
                    Logger.CDMW_INFO_NOALERT(logger,"Error while unset CofDataReader as listener of Topic: "
                                   + returnCodeToString(result));
                }
                topicListenerSet = false;
            }
            topic = null;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Notify all observers which registered themself on this data reader.
     * @param created the map of created samples
     * @param updated the map of updated samples
     * @param deleted the list of deleted samples
     */
    private void notifyObserver(Map<Long, MfpItem> created,
                                Map<Long, MfpItem> updated, 
                                List<Long> deleted)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Nothing is called when all three collections are empty. Every caller in this class
        // reaches here with obsMutex held.
        if (created.size() > 0 || updated.size() > 0 || deleted.size() > 0)
        {
            if (!isExiting)
            {
                if (logger.isDebugEnabled())
                {
                    Logger.CDMW_DEBUG_9(logger,"Notify " 
                                    + created.size() + " created samples, " 
                                    + updated.size() + " updated samples and " 
                                    + deleted.size() + " deleted samples.");
                }
                // notify all observers
                Iterator<AbstractTopicObserver<MfpItem>> topicIter=topicObservers.iterator();
                // isExiting is checked between calls so close can cut a long notification short.
                while (topicIter.hasNext()  &&  !isExiting)
                {
                    try
                    {
                        AbstractTopicObserver<MfpItem> topicObserver = topicIter.next();
                        topicObserver.onDataUpdate(created, updated, deleted);
                    }
                    catch (Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " + e);
                    }
                }
                Iterator<AbstractInstanceObserver<MfpItem>> instanceIter=instanceObservers.iterator();
                while (instanceIter.hasNext()  &&  !isExiting)
                {
                    AbstractInstanceObserver<MfpItem> instanceObserver = instanceIter.next(); 
                    Iterator<Map.Entry<Long,MfpItem>> createdIter=created.entrySet().iterator();
                    while (createdIter.hasNext()  &&  !isExiting)
                    {
                        try
                        {
                            Map.Entry<Long,MfpItem> entry = createdIter.next();
                            instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                        }
                        catch (Throwable e)
                        {
                            Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " + e);
                        }
                    }
                    Iterator<Map.Entry<Long,MfpItem>> updatedIter=updated.entrySet().iterator();
                    while (updatedIter.hasNext()  &&  !isExiting)
                    {
                        try
                        {
                            Map.Entry<Long,MfpItem> entry = updatedIter.next();
                            instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                        }
                        catch (Throwable e)
                        {
                            Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " + e);
                        }
                    }
                    Iterator<Long> deletedIter=deleted.iterator();
                    while (deletedIter.hasNext()  &&  !isExiting)
                    {
                        try
                        {
                            Long handle = deletedIter.next();
                            instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
                        }
                        catch (Throwable e)
                        {
                            Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " + e);
                        }
                    }
                }
            }
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Return the instance identifier.
     * @return the instance identifier. (dataStoreName)
     */
    public String getInstanceIdentifier()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return dataStoreName;
    }

    /**
     * Functions used to log a DDS return code.
     * @param code the DDS return code
     */
    protected String returnCodeToString(int code)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code = " + code);
        
        String result = "";

        switch (code)
        {
        case DDS.RETCODE_OK.value :
            result = "OK";
            break;
        case DDS.RETCODE_ERROR.value :
            result = "ERROR";
            break;
        case DDS.RETCODE_UNSUPPORTED.value :
            result = "UNSUPPORTED";
            break;
        case DDS.RETCODE_BAD_PARAMETER.value :
            result = "BAD_PARAMETER";
            break;
        case DDS.RETCODE_PRECONDITION_NOT_MET.value :
            result = "PRECONDITION_NOT_MET";
            break;
        case DDS.RETCODE_OUT_OF_RESOURCES.value :
            result = "OUT_OF_RESOURCES";
            break;
        case DDS.RETCODE_NOT_ENABLED.value :
            result = "NOT_ENABLED";
            break;
        case DDS.RETCODE_IMMUTABLE_POLICY.value :
            result = "IMMUTABLE_POLICY";
            break;
        case DDS.RETCODE_INCONSISTENT_POLICY.value :
            result = "INCONSISTENT_POLICY";
            break;
        case DDS.RETCODE_ALREADY_DELETED.value :
            result = "ALREADY_DELETED";
            break;
        case DDS.RETCODE_TIMEOUT.value :
            result = "TIMEOUT";
            break;
        case DDS.RETCODE_NO_DATA.value :
            result = "NO_DATA";
            break;
        // Codes outside the listed DDS values are rendered as "UNKNOWN".
        default :
            result = "UNKNOWN";
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

        return result;
    }

    /**
     * Try to take the specified disposed instance (read samples only). A failure means
     * a DDS event occured on this instance since the last read.
     * @param handle the handle of the instance to take
     * @return 1 if the take failed, 0 otherwise
     */
    protected int takeInstance(long handle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        
        int result = DDS.RETCODE_NO_DATA.value;
        
        int retCode = DDS.RETCODE_OK.value;

        // While closing, nothing is taken, and RETCODE_OK is returned so the caller does not stop
        // its loop.
        if (isExiting)
        {
            // do not take anything if we are exiting.
            return retCode;
        }
        
        MfpItemSeqHolder dataSeq = new MfpItemSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        try
        {
        // take the sample to not take it again
            result = reader.take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, 
                    handle, DDS.READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, 
                    DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
    
            if (result != DDS.RETCODE_OK.value)
            {
                String MESSAGE = "take_instance failed with code "
                                      + returnCodeToString(result) +
                                      ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
                retCode = DDS.RETCODE_ERROR.value;
            }
            else if (dataSeq.value != null && dataSeq.value.length > 0)
            {
                // The loan is returned only when samples were actually handed out.
                reader.return_loan(dataSeq, infoSeq);
            }
        }
        catch (Throwable e)
        {
            // The loan is returned before the exception is rethrown, so the reader does not keep
            // loaned buffers.
            if (dataSeq.value != null && dataSeq.value.length > 0)
            {
                reader.return_loan(dataSeq, infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger,ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }
        return retCode;
    }

    /**
     * Synchronize the observer with the current DDS state (all existing samples).
     * @param topicObserver the topic observer which is added
     * @param instanceObserver the instance observer which is added
     */
    protected void synchronize(AbstractTopicObserver<MfpItem> topicObserver, AbstractInstanceObserver<MfpItem> instanceObserver) {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int status = 0;

        // set CofDataReader as DDS topic listener if not already done
        if(!topicListenerSet)
        {
            Logger.CDMW_DEBUG_9(logger,"Set itself as topic DDS listener");
            
            // a call back from DDS concerning a deleted topic can append before the set_listener call
            // so, we must test if some status are true
            status = topic.get_status_changes();
            // The topic listener is not installed yet, so an all-data-disposed event raised before
            // set_listener would never reach on_all_data_disposed. It is detected from the status
            // flags and handled here, synchronously, before the listener goes in.
            if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0)
            {
                // the get_all_data_disposed_topic_status operation must be used to acknowledge the status
                AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
                topic.get_all_data_disposed_topic_status(statusHolder);
                Logger.CDMW_DEBUG_9(logger,"AllDataDisposedTopicStatus: " + statusHolder.value.total_count);
                
                Logger.CDMW_DEBUG_9(logger,"BEFORE this.obsMutex.unlock");
                // synchronize runs from addObserver with obsMutex already held.
                // on_all_data_disposed locks obsMutex itself, so it is released around that call
                // and taken again afterwards, which keeps the caller's final unlock balanced.
                obsMutex.unlock();
                Logger.CDMW_DEBUG_9(logger,"AFTER this.obsMutex.unlock");

                on_all_data_disposed(topic);
                
                Logger.CDMW_DEBUG_9(logger,"BEFORE this.obsMutex.lock");
                obsMutex.lock();
                Logger.CDMW_DEBUG_9(logger,"AFTER this.obsMutex.lock");
            }
        
            // The topic listener is installed once, and topicListenerSet keeps later observers
            // from installing it again.
            int result = topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value)
            {
                String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger,e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            topicListenerSet = true;
        }

        // set CofDataReader as DDS instance listener if not already done
        if (!ddsListenerSet)
        {
            Logger.CDMW_DEBUG_9(logger,"Set itself as DDS listener");
            // The reader listener is installed once, for DATA_AVAILABLE only, and ddsListenerSet
            // keeps later observers from installing it again.
            int result = reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value)
            {
                String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger,e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            ddsListenerSet = true;
        }
        
        // Synchronize the new observer, depending on whether other observers are already set.
        if (noObserverSet) {
            synchronizeFirstObserver(topicObserver,instanceObserver);
        }
        else {
            synchronizeNotFirstObserver(topicObserver,instanceObserver);
        }

        // no observer to notify anymore (all currently known sample have just been read)
        Logger.CDMW_DEBUG_9(logger,"New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"New observer synchronisation ok");
    }
    
    /**
     * Synchronize the first observer with the current DDS state (all existing samples).
     * @param topicObserver the topic observer which is added
     * @param instanceObserver the instance observer which is added
     */
    protected void synchronizeFirstObserver(AbstractTopicObserver<MfpItem> topicObserver, AbstractInstanceObserver<MfpItem> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Creations are delivered in chunks. The count is checked only after each read, which
        // returns all samples, so a chunk can hold more than 100 entries. For example, 250
        // creations arrive together after the first read.
        int MAX_DATA_NUMBER = 100;
        
        // the number of data received since last notification
        int dataNb = 0;
        
        // the currently handled sample handle and sample and its info
        long sHandle = 0;
        boolean continueLoop = true;

        
        boolean nextSampleAvailable=true;
        MfpItem sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_OK.value;
        int i =0;
        int sampleSize=DDS.LENGTH_UNLIMITED.value;

        Map<Long, MfpItem> createdNewObs = new TreeMap<Long, MfpItem>();

        Map<Long, MfpItem> updatedNewObs = new TreeMap<Long, MfpItem>();

        List<Long> deletedNewObs = new ArrayList<Long>();

        // the handles met alive without valid data
        Set<Long> invalidHandles = new HashSet<Long>();

        MfpItemSeqHolder dataSeq = new MfpItemSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
                
        // Avoid incoherent readings
        // Get lock on this.readMutex in order to not have simultaneous call between this 
        // synchronisation and a on_data_available call back from any DDS observer.
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        try
        {
            // The first observer rebuilds knownHandles from a full read, so entries left from an
            // earlier period with observers are dropped here.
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
            // While this is set, readInstance called on this thread, for example from an observer
            // callback, is rejected with DataReaderException. Zero means no callback thread is
            // active.
            callBackTheadId = Thread.currentThread().getId();
            Logger.CDMW_DEBUG_NOALERT( logger,"com_fourflight_ffl_SDPFE_MfpItemCofDataReader synchronize a new observer (when there is no observer set).");

            // If we are in read loop and we exit first observer mode 
            // then we need to exit this loop and use second observer mechanism
            while (nextSampleAvailable && continueLoop)
                {
                    Logger.CDMW_DEBUG_9(logger,"Read samples(", sampleSize, "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");

                if(isExiting)
                        {
                        // do not read anything if we are exiting.
                            return;
                        }
                
                        result = reader.read(dataSeq, infoSeq, sampleSize, 
                                DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);
                        if(result == DDS.RETCODE_OK.value )
                        {
                            // no need to test dataSeq.value length, otherwise result is NO_DATA
                            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
                            {
                                Logger.CDMW_DEBUG_9(logger,THERE_ARE,dataSeq.value.length,SAMPLES_MATCH);
                        for (i = 0; i < dataSeq.value.length; i++) {
                                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
                                        {
                                            CommonDefs.COMW_PERFO_DEBUG_DEV(logger,"Creation or update source_timestamp = "
                                            + infoSeq.value[i].source_timestamp.sec + " (sec)"
                                            + "," + infoSeq.value[i].source_timestamp.nanosec + " (nanosec), "
                                            + "reception_timestamp = "
                                            + infoSeq.value[i].reception_timestamp.sec + " (sec), "
                                            + infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
                                            
                        }

                    sHandle = infoSeq.value[i].instance_handle;
                                    sample  = dataSeq.value[i];
                                    info    = infoSeq.value[i];

                            // In DDS, sample_rank 0 marks the newest sample of its instance within
                            // the returned collection. Only that sample is used, so each instance
                            // contributes at most one event per read, and the older samples are
                            // only logged.
                            if (0 == info.sample_rank)
                            {
                                // the sample must be unknown
                                        if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
                                {
                                            Logger.CDMW_DEBUG_9(logger,"Sample with handle ",sHandle," is deleted. Take it to clean topic for next read.");
                                            // The disposed instance is taken so later reads in
                                            // this loop do not return it again. RETCODE_ERROR from
                                            // takeInstance stops the loop.
                                            int retCodeTake = takeInstance(sHandle);
                                            if (DDS.RETCODE_ERROR.value == retCodeTake)
                                            {
                                                continueLoop = false;
                                            }
                                            // The handle is reported as a deletion to the new
                                            // observer when it had been recorded in knownHandles.
                                            if (null != knownHandles.remove(sHandle))
                                    {
                                        // was known, notify the deletion
                                                deletedNewObs.add(sHandle);
                                    }
                                }
                                else if (info.valid_data)
                                {
                                            // Map.put returns null only when the handle was not
                                            // yet known, so a first sighting becomes a creation
                                            // and records the handle's disposed_generation_count.
                                            if(null == knownHandles.put(sHandle, info.disposed_generation_count))
                                            {
                                                Logger.CDMW_DEBUG_NOALERT(logger,"Sample with handle ",sHandle," has its disposed_generation_count attribute equals to ", 
                                                        info.disposed_generation_count);
                                                // in order to avoid incoherent readings, the condition was already tested 
                                                //under a lock/unlock mutex and must stay true
                                                Logger.CDMW_DEBUG_9(logger,"Sample with handle ",sHandle,
                                                        " is alive: notify new obs about creation.");
                                                    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                                                    {
                                                        // The counters are kept only while PERFO_DEBUG_RDI
                                                        // logging is enabled. A handle's first read sets its
                                                        // read count to 1 and its take count to 0, and each
                                                        // later read adds 1.
                                                        if (!readMap.containsKey(sHandle))
                                                        {
                                                            readMap.put(sHandle,1);
                                                            takeMap.put(sHandle,0);
                                                        }
                                                        else
                                                        {
                                                            int counter = readMap.get(sHandle);
                                                            readMap.put(sHandle,counter + 1);
                                                        }
                                                        String functionName = "read synchronizeFirstObserver";
                                                        logStat(functionName , sHandle, info.source_timestamp);
                                                    }

                                                createdNewObs.put(sHandle, sample);
                                                dataNb++;
                                            
                                            }
                                            else
                                            {
                                                // the instance is already known and is not deleted (we don't know if a update occurs)
                                                // exit the loop (perhaps there were less samples than sample_size)
                                                continueLoop = false;

                                                // notify the last instance if it's an update
                                                if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                                {
                                                    Logger.CDMW_DEBUG_9(logger,"Sample with handle ",sHandle,
                                                            " is alive: notify new obs about update.");
                                                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                                                        {
                                                            if (!readMap.containsKey(sHandle))
                                                            {
                                                                readMap.put(sHandle,1);
                                                                takeMap.put(sHandle,0);
                                                            }
                                                            else
                                                            {
                                                                int counter = readMap.get(sHandle);
                                                                readMap.put(sHandle,counter + 1);
                                                            }
                                                            String functionName = "read synchronizeFirstObserver";
                                                            logStat(functionName , sHandle, info.source_timestamp);
                                                        }

                                                    updatedNewObs.put(sHandle, sample);

                                    }
                                }
                            }
                            else if (!invalidHandles.add(sHandle))
                            {
                                            // alive without valid data, met again: the next read
                                            // returns the same samples, so exit the loop
                                            continueLoop = false;
                            }
                            }
                            else
                            {
                                    String MESSAGE = "A sample with handle " + sHandle + 
                                                   " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                    Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
                                    }
                                }
                                if( dataSeq.value.length > 0)
                                         {
                                         reader.return_loan(dataSeq, infoSeq);
                                         }
                        // call the observer when enough data have been received
                        if (MAX_DATA_NUMBER <= dataNb)
                        {
                                    if (topicObserver!=null)
                                    {
                                        try
                            {
                                            topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, MfpItem>(), new ArrayList<Long>());
                            }
                            catch (Throwable e)
                            {
                                            Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" + e);
                                            }
                                    }
                                    else if (instanceObserver!=null)
                                    {
                                        Iterator<Map.Entry<Long,MfpItem>> iter=createdNewObs.entrySet().iterator();
                                        while (iter.hasNext())
                                        {
                                            Map.Entry<Long,MfpItem> entry=iter.next();
                                            try
                                            {
                                                instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                                            }
                                            catch (Throwable e)
                                            {
                                                Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" + e);
                                            }
                                        }
                                    }
                            // The chunk just delivered is cleared so the next chunk contains only
                            // new creations.
                            createdNewObs.clear();
                            dataNb = 0;
                                }
                            }
                        }
                        else if ( result == DDS.RETCODE_NO_DATA.value)
                        {
                    Logger.CDMW_DEBUG_9(logger,"There is no sample matching criteria.");
                            nextSampleAvailable=false;
                        }
                        else
                        {
                            String message = "An exception has occured while reading: " + returnCodeToString(result);
                            DataReaderException e = new DataReaderException(message);
                            Logger.CDMW_WARN_NOALERT(logger,e.getMessage());
                            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                            throw e;
            }
                }
            // A topic observer gets two calls, first the creations and then the updates and
            // deletions, so it sees all instances before their later changes. These calls are made
            // even when the maps are empty. Only one of the two observers is non-null, because
            // each addObserver passes null for the other.
            if (topicObserver!=null)
            {
                try
            {
                    topicObserver.onDataUpdate(createdNewObs,new TreeMap<Long, MfpItem>(),new ArrayList<Long>());
                }
                catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " + e);
                }
                
                try
                {
                    topicObserver.onDataUpdate(new TreeMap<Long, MfpItem>(), updatedNewObs, deletedNewObs);
                }
                catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" + e);
                }
            }
            else if (instanceObserver!=null)
            {
                Iterator<Map.Entry<Long,MfpItem>> iterCreated=createdNewObs.entrySet().iterator();
                while (iterCreated.hasNext())
                {
                    Map.Entry<Long,MfpItem> entry=iterCreated.next();
                    try
                    {
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,entry.getKey(),entry.getValue());
                    }
                    catch (Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " + e);
                    }
                }
                Iterator<Map.Entry<Long,MfpItem>> iterUpdated=updatedNewObs.entrySet().iterator();
                while (iterUpdated.hasNext())
                {
                    Map.Entry<Long,MfpItem> entry=iterUpdated.next();
                    try
                    {
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,entry.getKey(),entry.getValue());
                    }
                    catch (Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " + e);
                    }
                }
                Iterator<Long> iterDeleted=deletedNewObs.iterator();
                while (iterDeleted.hasNext())
                {
                    Long dHandle=iterDeleted.next();
                    try
                    {
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION,dHandle,null);
                    }
                    catch (Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " + e);
                    }
                }
            }
        }
        catch (DataReaderException e)
        {
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
            {
                reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        }
        catch (Throwable e)
        {
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
            {
                reader.return_loan(dataSeq, infoSeq);
            }
            String message =  UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger,ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }
        finally
        {
            // Reset on every exit path, including exceptions, so readInstance on this thread is
            // accepted again.
            callBackTheadId = 0;

            Logger.CDMW_DEBUG_NOALERT(logger,WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger,DONE_UNLOCK);
        }
    }
    /**
     * Synchronize the observer with the current DDS state (all existing samples).
     * @param topicObserver the topic observer which is added
     * @param instanceObserver the instance observer which is added
     */
    protected void synchronizeNotFirstObserver(AbstractTopicObserver<MfpItem> topicObserver, AbstractInstanceObserver<MfpItem> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        int MAX_DATA_NUMBER = 100;
        // the number of data received since last notification
        int dataNb = 0;
        
        // the currently handled sample and its info
        MfpItem sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_NO_DATA.value;
        int i = 0;

        Map<Long, MfpItem> createdNewObs = new TreeMap<Long, MfpItem>();     // create for new observer
        Map<Long, MfpItem> createdOthersObs = new TreeMap<Long, MfpItem>();  // create for other observers
        Map<Long, MfpItem> updatedOthersObs = new TreeMap<Long, MfpItem>();  // update for other observers
        List<Long> deletedOthersObs = new ArrayList<Long>();                 // deleted for others observers
        Set<Long> handles = new TreeSet<Long>();

        // empty the dataQueue to take fresh data
        processAliveData(dataQueue, true);
        callBackTheadId = Thread.currentThread().getId();
        
        MfpItemSeqHolder dataSeq = new MfpItemSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger,"com_fourflight_ffl_SDPFE_MfpItemCofDataReader synchronize a new observer (when there is at least one other observer set).");

            Logger.CDMW_DEBUG_NOALERT(logger,WAIT_LOCK);
            // knownHandles is copied under readMutex and the loop below iterates the copy. The
            // loop removes entries from knownHandles, and iterating the live map while doing so
            // would throw ConcurrentModificationException.
            readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger,DONE_LOCK);
            Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
            // tmpSet are all currently known handles with their
            // disposed_generation_count.
            tmpSet.putAll(knownHandles);

            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
            
            int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;
            // Loop over each element of the set (read data on each handle separately) 
            Iterator<Map.Entry<Long, Integer>> iterHandles = tmpSet.entrySet().iterator();
            while (iterHandles.hasNext())
            {
                if(isExiting)
                {
                    // do not read anything if we are exiting.
                    return;
                }

                Map.Entry<Long, Integer> entryHandles = iterHandles.next();
                long handle = entryHandles.getKey();
                int disposedGenerationCount = entryHandles.getValue();
                knownHandlesCounter ++;
                Logger.CDMW_DEBUG_9(logger,"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.","knownHandle=",handle);
                // read all samples for the handle
                result = reader.read_instance(dataSeq, 
                                              infoSeq, 
                                              DDS.LENGTH_UNLIMITED.value, 
                                              handle, 
                                              DDS.ANY_SAMPLE_STATE.value, 
                                              DDS.ANY_VIEW_STATE.value, 
                                              DDS.ANY_INSTANCE_STATE.value);
                
                if(result == DDS.RETCODE_OK.value)
                {
                    if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
                    {
                        Logger.CDMW_DEBUG_9(logger,THERE_ARE,dataSeq.value.length,SAMPLES_MATCH);
                        for (i = 0; i<dataSeq.value.length; i++)
                        {
                            sample  = dataSeq.value[i];
                            info    = infoSeq.value[i];
                            
                            if (0 != info.sample_rank)
                            {
                                String MESSAGE = "A sample with handle " + handle + 
                                " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
                                continue;
                            }

                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                            {
                                // A batch may hold at most one NOT_READ event per handle, because
                                // the TreeMaps keyed by handle would overwrite the earlier event.
                                // When a handle repeats, the pending batch is flushed first and
                                // the handle starts the new batch.
                                if (!handles.add(handle))
                                {
                                    // the handle has already been seen but not notified. Notify observers
                                    Logger.CDMW_DEBUG_9(logger,"Second sample with handle ",handle,
                                                   ", notify before check this second sample.");
                                    
                                    notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                    
                                    createdOthersObs.clear();
                                    updatedOthersObs.clear();
                                    deletedOthersObs.clear();
                                    handles.clear();
                                    handles.add(handle);
                                }
                            }

                            if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
                            {
                                Logger.CDMW_DEBUG_9(logger,"A sample with handle ",handle," is deleted: notify other observers.");  
                                deletedOthersObs.add(handle);
                                // The handle leaves knownHandles here so later samples of it are
                                // classified as creations. The take below removes the disposed
                                // instance's read samples from the reader.
                                knownHandles.remove(handle);
                                // take the sample to not take it again
                                int retCodeTake = takeInstance(handle);
                                if (DDS.RETCODE_ERROR.value == retCodeTake)
                                {
                                    Logger.CDMW_DEBUG_9(logger,"Unable to take the sample with handle ",handle);
                                }
                            }
                            else if (info.valid_data)
                            {
                                createdNewObs.put(handle, sample);
                                dataNb ++;
                                // read_instance marks the sample READ, so on_data_available will
                                // not return it again. The other observers must therefore get
                                // NOT_READ samples from here or they would miss them. The new
                                // observer instead gets every valid sample as a creation.
                                if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                {
                                    // On an online host, a NEW view state with a higher disposed_generation_count
                                    // means a dispose was missed: simulate a deletion, then a creation.
                                    boolean isOnline = CommonDefs.isOnlineHost();
                                    // A NEW view state with a disposed_generation_count above the
                                    // stored one means the instance was disposed and re-created
                                    // between reads. For example, stored 2 and received 3 give a
                                    // difference of 1, so the others get a DELETION, a flush, then
                                    // a CREATION. When the host is not online, the same sample is
                                    // reported as an update.
                                    if (info.view_state == DDS.NEW_VIEW_STATE.value && 
                                          (info.disposed_generation_count - disposedGenerationCount) > 0 &&
                                          isOnline)
                                    {
                                        String message = "Case isOnlineHost TRUE, we simulate delete and create. values: "
                                         + "info.disposed_generation_count = " + info.disposed_generation_count 
                                         + " disposedGenerationCount = " + disposedGenerationCount ;
                                        Logger.CDMW_DEBUG_NOALERT(logger,message);
                                        
                                        Logger.CDMW_DEBUG_1_NOALERT(logger, "A sample with handle ",handle ," has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
                                        deletedOthersObs.add(handle);
                                        // The pending batch is flushed right after the deletion is
                                        // added, so observers see the deletion before the creation
                                        // of the same handle. A single batch map could not hold
                                        // both events for one handle.
                                        notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                        createdOthersObs.clear();
                                        updatedOthersObs.clear();
                                        deletedOthersObs.clear();
                                        handles.clear();
                                        handles.add(handle);
                                        Logger.CDMW_DEBUG_9(logger,"A sample with handle ",handle," is created: synchronise new obs and notify other observers.");  
                                        createdOthersObs.put(handle, sample);
                                        knownHandles.put(handle, info.disposed_generation_count);
                                    } 
                                    else
                                    {
                                        // Normal situation
                                        String message = "Normal Case Values: isOnlineHost = "
                                         + isOnline + " info.disposed_generation_count = " + info.disposed_generation_count 
                                         + " disposedGenerationCount = " + disposedGenerationCount ;
                                        Logger.CDMW_DEBUG_NOALERT(logger,message);
                                        Logger.CDMW_DEBUG_9(logger,"A sample with handle ",handle," is updated: synchronise new obs and notify other observers.");  
                                        updatedOthersObs.put(handle, sample);
                                    }
                                }
                            }
                            else
                                {
                                    Logger.CDMW_INFO_NOALERT(logger,"A sample with handle " + handle + 
                                                       " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                                }
                        }
                    }
                    
                }
                else
                {
                    // A handle that can no longer be read, for example because it was removed from
                    // the reader, is only logged, and the loop goes on to the next handle.
                    Logger.CDMW_DEBUG_NOALERT(logger,"A sample with handle " + handle + " is unreadable.");
                }

                // Notify all observers and call OnDataUpdate of the new observer 
                // to see all samples at same time
                if( dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
                {
                    // return all the loan
                    reader.return_loan(dataSeq, infoSeq);
                }

                //If no MAX_DATA_NUMBER after handling sample can go on. If at end
                //of data also do a notify
                if ( (MAX_DATA_NUMBER > dataNb) && (knownHandlesSize!=knownHandlesCounter) )
                {
                    continue;
                }

                // before calling the new observer, notify all other observers with all
                // updates and deletions which may have arrived during the synchronisation
                notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                if (topicObserver != null)
                {
                    try
                    {
                        topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, MfpItem>(), new ArrayList<Long>());
                    }
                    catch (Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " + e);
                    }
                }
                else if (instanceObserver!=null)
                {
                    Iterator<Map.Entry<Long,MfpItem>> iterCreated=createdNewObs.entrySet().iterator();
                    while (iterCreated.hasNext())
                    {
                        Map.Entry<Long,MfpItem> entry = iterCreated.next();
                        try
                        {
                            instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,entry.getKey(),entry.getValue());
                        }
                        catch (Throwable e)
                        {
                            Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " + e);
                        }
                    }
                }
                // All batches are cleared after delivery. Any samples not yet handled stay in the
                // DDS reader for later reads.
                createdOthersObs.clear();
                updatedOthersObs.clear();
                deletedOthersObs.clear();
                handles.clear();
                createdNewObs.clear();
                dataNb = 0;
                // keep the possible remaining samples in the DDS datastore
            }
        }
        catch (DataReaderException e)
        {
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
            {
                reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        }
        catch (Throwable e)
        {
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
            {
                reader.return_loan(dataSeq, infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger,ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }
        finally
        {
            callBackTheadId = 0;
        }
    }
    
    
    /**
     * Implementation of the same method defined in cdmw::comw::ddsdatareader::AbstractDataReader.
     * @param handle the handle of the wanted instance
     * @return the MfpItem wanted, null if no instance is associated with this handle. 
     */
    @Override
    public MfpItem readInstance(Long handle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        Logger.CDMW_DEBUG_9(logger,"Try to read instance with handle ",handle);

        MfpItemSeqHolder dataSeq = new MfpItemSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        MfpItem latestSample = null;
        
        // In order to not be blocked by a on_data_available event from a receiving thread,
        // this call must not have a lot of processing.
        
        // This is checked before taking readMutex. It rejects calls made from within this
        // reader's own callback or synchronisation thread.
        if(Thread.currentThread().getId() == callBackTheadId)
        {
            // we can't make a read or take in a call back from this CofDataReader.
            String ERROR = "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.";
            DataReaderException ex = new DataReaderException(ERROR);
            Logger.CDMW_WARN_NOALERT(logger,ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(logger,WAIT_LOCK);
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger,DONE_LOCK);
        try
        {
            // While closing, the result is null, the same as for an unknown instance.
            if(isExiting)
            {
                // do not read anything if we are exiting.
                return null;
            }
            
            Logger.CDMW_DEBUG_9(logger,"Read DDS instances: LENGTH_UNLIMITED, handle ", handle, ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, " +
                            "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");
            
            // The alive datas are first read into the datastore and then sent to observer later
            // We don't want DELETED samples here.
            int result = reader.read_instance(dataSeq, 
                                              infoSeq, 
                                              DDS.LENGTH_UNLIMITED.value,
                                              handle,
                                              DDS.ANY_SAMPLE_STATE.value, 
                                              DDS.ANY_VIEW_STATE.value, 
                                              DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
            
            if(result == DDS.RETCODE_OK.value)
            {
                if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
                {
                    Logger.CDMW_DEBUG_9(logger,THERE_ARE,dataSeq.value.length,SAMPLES_MATCH);
                    MfpItem sample = null;
                    SampleInfo info = null;
                    for (int i = 0; i<dataSeq.value.length; i++)
                    {
                        sample  = dataSeq.value[i];
                        info    = infoSeq.value[i];

                        // Historical data is not supported. Just ignore not nominal sample (mode SAMPLE)
                        if (0 != info.sample_rank)
                        {
                            String MESSAGE = "A sample with handle " + handle + 
                                           " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
                            continue;
                        }
                        
                        // read_instance turns these samples READ. on_data_available reads only
                        // NOT_READ samples, so without this queue the observers would never be
                        // told about them. processAliveData drains the queue at the next callback
                        // or at the next observer synchronisation.
                        if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                        {
                            // Not yet read samples are stored in the data queue
                            // so that observers are notified of them later.
                            dataQueueMutex.lock();
                            try
                            {
                                if (info.valid_data)
                                {
                                    SampleData pair = new SampleData(info, sample);
                                    dataQueue.addLast(pair);
                                }
                                else
                                {
                                    // Make sure data is not read from these invalid samples:
                                    // they are stored without data.
                                    SampleData pair = new SampleData(info, null);
                                    dataQueue.addLast(pair);
                                }
                            }
                            finally
                            {
                                dataQueueMutex.unlock();
                            }
                        }

                        // some odd case can appear
                        if (info.valid_data)
                        {
                            latestSample = sample;
                        }
                    }
                    
                    if( dataSeq.value.length > 0)
                    {
                        reader.return_loan(dataSeq, infoSeq);
                    }
                }
            }
            else if (result == DDS.RETCODE_BAD_PARAMETER.value)
            {
                // return null because the instance is not known
                latestSample = null;
            }
            else if ( result != DDS.RETCODE_NO_DATA.value)
            {
                String message = "An error has occured while reading: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger,e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            // else no data is for sure a deleted instance
        }
        catch (DataReaderException e)
        {
            throw e;
        }
        catch (Throwable e)
        {
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
            {
                reader.return_loan(dataSeq, infoSeq);
            }
            String message = "In read_instance with handle " + handle + ", unexpected exception caught: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger,ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }
        finally
        {
            Logger.CDMW_DEBUG_NOALERT(logger,WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger,DONE_UNLOCK);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"ReadInstance ok");
        return latestSample;
    }
    
    /**
     * Process the samples of the given data queue and notify all observers of the
     * created, updated and deleted instances.
     * @param aDataQueue the the data queue containing data from dds to process
     * @param mutexLockNeeded whether the dataQueueMutex must be locked while processing the queue
     */
    private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        
        // The map of created samples
        Map<Long, MfpItem> created = new TreeMap<Long, MfpItem>();
        // The map of updated samples
        Map<Long, MfpItem> updated = new TreeMap<Long, MfpItem>();
        // The list of deleted samples
        List<Long> deleted = new ArrayList<Long>();
        // the list of handles received (to find same handle at two different sample_state)
        Set<Long> handles = new TreeSet<Long>(); 

        // lock the dataQueueMutex only when asked (shared data queue)
        if(mutexLockNeeded)
        {
            dataQueueMutex.lock();
        }
        try
        {
            // When isExiting becomes true, the remaining queued samples are left unprocessed.
            while( !aDataQueue.isEmpty()  &&  !isExiting)
            {
                SampleData pair = aDataQueue.removeFirst();
                SampleInfo info = pair.info;
                // data is null only for not valid samples, which are discarded below.
                MfpItem data = pair.data;
                Long handle = info.instance_handle;
                
                if (0 != info.sample_rank)
                {
                    String MESSAGE = "A sample with handle " + handle + 
                                   " has sample_rank > 0! Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
                    continue;
                }

                // Not valid samples are ignored
                if (!info.valid_data)
                {
                    String MESSAGE = "A sample with handle " + handle + 
                                    " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
                    continue;
                }
                
                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                {
                    if (!readMap.containsKey(handle))
                    {
                        readMap.put(handle,1);
                        takeMap.put(handle,0);
                    }
                    else
                    {
                        int counter = readMap.get(handle);
                        readMap.put(handle,counter + 1);
                    }
                    String functionName = "read processAliveData";
                    logStat(functionName , handle, info.source_timestamp);
                }
                // The same one-event-per-handle rule as in synchronizeNotFirstObserver. A second
                // sample for a handle already in this batch forces a flush before the second
                // sample is classified.
                if ( !handles.add(handle) )
                {
                    // the handle has already been seen but not notified. Notify observers
                    if(mutexLockNeeded)
                    {
                        // dataQueueMutex is released while observers run, so readInstance on other
                        // threads, which needs this mutex to queue samples, is not held up by
                        // observer callbacks. The finally block re-locks it so the outer finally
                        // can unlock it.
                        dataQueueMutex.unlock();
                    }
                    try
                    {
                        notifyObserver(created, updated, deleted);
                        created.clear();
                        updated.clear();
                        deleted.clear();
                        handles.clear();
                        handles.add(handle);
                    }
                    finally
                    {
                        if(mutexLockNeeded)
                        {
                            dataQueueMutex.lock();
                        }
                    }
                }

                // A NEW view state on a known handle is either an ordinary update or a missed
                // dispose, and the two are told apart by disposed_generation_count. An unknown
                // handle is always a creation, and its count is stored for later comparisons.
                if(info.view_state == DDS.NEW_VIEW_STATE.value)
                {
                    if(knownHandles.containsKey(handle))
                {
                        // If a known instance comes back with a disposed_generation_count 
                        // higher than the last one we received, a dispose was missed
                        // and we must simulate a deletion (on an online host only).

                        Logger.CDMW_DEBUG_NOALERT(logger,"For handle ",handle,", NEW disposed_generation_count=",info.disposed_generation_count,
                          ", OLD disposed_generation_count=", knownHandles.get(handle));

                        boolean isOnline = CommonDefs.isOnlineHost();
                        // For example, a stored count of 4 and a received count of 5 give 1, which
                        // is above 0. The handle is reported deleted, the batch is flushed, and
                        // the handle is then re-created with 5 as its stored count.
                        if ((info.disposed_generation_count - knownHandles.get(handle)) > 0 &&
                            isOnline)
                        {
                            String message = "Case isOnlineHost TRUE, we simulate delete and create. values: "
                              + "info.disposed_generation_count = " + info.disposed_generation_count 
                              + " this.knownHandles.get(handle) = " + knownHandles.get(handle) ;
                            Logger.CDMW_DEBUG_NOALERT(logger,message);
                            Logger.CDMW_DEBUG_1_NOALERT(logger, "A sample with handle ",
                                        handle ," has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
                            // must be in the deleted list
                            deleted.add(handle);
                            // remove the handle from known handles
                            knownHandles.remove(handle);
                            if(mutexLockNeeded)
                            {
                                dataQueueMutex.unlock();
                            }
                            try
                            {
                                notifyObserver(created, updated, deleted);
                                created.clear();
                                updated.clear();
                                deleted.clear();
                                handles.clear();
                                handles.add(handle);
                            }
                            finally
                            {
                                if(mutexLockNeeded)
                                {
                                    dataQueueMutex.lock();
                                }
                            }
                            // now the instance must be added again
                            Logger.CDMW_DEBUG_9(logger,"The instance having ", handle, " as handle has been created.");
                            created.put(handle, data);
                            // The new count becomes the reference, so the next sample of the same
                            // generation is treated as an update.
                            knownHandles.put(handle, info.disposed_generation_count);
                        }
                        else
                        {
                            // Normal situation
                            String message = "Normal Case Values: isOnlineHost = " 
                            +  isOnline  + " info.disposed_generation_count = " 
                            + info.disposed_generation_count
                            + " this.knownHandles.get(handle) = " + knownHandles.get(handle) ;
                            Logger.CDMW_DEBUG_NOALERT(logger,message);
                        Logger.CDMW_DEBUG_9(logger,"The instance having ", handle, " as handle has been updated.");
                        updated.put(handle, data);
                        }
                    }
                    else
                    {
                        // handle is not known
                        Logger.CDMW_DEBUG_9(logger,"The instance having ", handle, " as handle has been created.");
                        created.put(handle, data);
                        knownHandles.put(handle, info.disposed_generation_count);
                    }
                }
                // info.view_state == DDS.NOT_NEW_VIEW_STATE.value
                else
                {
                    // Assume it is updated if is has not been deleted from knownHandles
                    if(knownHandles.containsKey(handle))
                    {
                        Logger.CDMW_DEBUG_9(logger,"The instance having ", handle, " as handle has been updated.");
                        updated.put(handle, data);
                    }
                    else
                    {
                        // handle is not known
                        Logger.CDMW_DEBUG_NOALERT(logger,"A sample with handle ", handle, " is NOT_NEW and UNKNOWN: simulate a creation.");
                        created.put(handle, data);
                        knownHandles.put(handle, info.disposed_generation_count);
                    }
                }
            }
        }
        finally
        {
            if(mutexLockNeeded)
            {
                dataQueueMutex.unlock();
            }
        }
        // notify the remaining events, even if the data queue was empty
        notifyObserver(created, updated, deleted);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"");
    }

    /**
     * Called by DDS when all data have been disposed on this topic. All observers
     * are notified through onAllDataDisposed, then the known handles and the
     * data queue are cleared.
     * @param aTopic the com_fourflight_ffl_SDPFE_MfpItemCofTopic
     */
    public void on_all_data_disposed(Topic aTopic)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        Logger.CDMW_INFO_NOALERT(logger,"All data disposed on this topic, start observers notification");
        obsMutex.lock();
        try
        {
            // notify a disposed_all_data event to all observers
            Iterator<AbstractTopicObserver<MfpItem>> topicIter = topicObservers.iterator();
            while (topicIter.hasNext())
            {
                AbstractTopicObserver<MfpItem> topicObserver = topicIter.next();
                try
                {
                    topicObserver.onAllDataDisposed();
                }
                catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" + e);
                }
            }
            Iterator<AbstractInstanceObserver<MfpItem>> instanceIter = instanceObservers.iterator();
            while (instanceIter.hasNext())
            {
                AbstractInstanceObserver<MfpItem> instanceObserver = instanceIter.next(); 
                try
                {
                    instanceObserver.onAllDataDisposed();
                }
                catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" + e);
                }
            }
            // After all data is disposed, every handle is unknown, so the next samples of these
            // instances are reported as creations.
            knownHandles.clear();
            // clear dataQueue
            dataQueueMutex.lock();
            try
            {
                // Queued samples belong to instances that are now disposed, so they are dropped
                // instead of being reported later.
                dataQueue.clear();
            }
            finally
            {
                dataQueueMutex.unlock();
            }
        }
        finally
        {
            obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    }

    /**
     * Called by DDS listener when a inconsistent topic is detected. Only a log is done.
     * @param aTopic the com_fourflight_ffl_SDPFE_MfpItemCofTopic
     * @param aStatus the not used status.
     */
    public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus aStatus)
    {
        Logger.CDMW_INFO_NOALERT(logger,"on_inconsistent_topic call back was called by DDS on this topic !");
    }

    /**
     * Called by DDS listener. The implementation of this 
     * method takes slices of not read data until all data are read from the 
     * DDS datastore, and notifies the observers.
     * @param the_reader the cofDataReader 
     */
    public void on_data_available(DataReader the_reader)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"DDS notification: data changed on this topic.");
        
        // lock the observer set.
        boolean finished = false;
        obsMutex.lock();
        try
        {
            while (!finished && !isExiting)
            {
                // Take slices of samples until there is no more full slice
                finished = !on_data_available_by_slice(the_reader ,10);
            }
        }
        finally
        {
            obsMutex.unlock();
        }
    }
    
    /**
     * Process one slice of samples: take the deleted instances and read the not read samples
     * of the alive instances, then notify the observers. It is called by the method on_data_available.
     * @param the_reader the cdmwDataReader which raised an assignment.
     * @param sampleSize the maximum number of samples to take
     * @return true if a slice was full (more samples may remain)
     */
    public boolean on_data_available_by_slice(DataReader the_reader,
                                              int sampleSize)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"DDS notification: data changed on this topic.");
        boolean result = false;
        // Set for the whole slice, so readInstance called from an observer on this thread is
        // rejected.
        callBackTheadId = Thread.currentThread().getId();
        
        MfpItemSeqHolder dataSeqAlive = new MfpItemSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = DDS.RETCODE_NO_DATA.value;

        MfpItemSeqHolder dataSeqDeletions = new MfpItemSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;
        
        try
        {
            // With no observer, nothing is read or taken. Samples stay in the DDS cache until the
            // first observer's synchronisation reads them. The return value is false, so
            // on_data_available stops.
            if (noObserverSet)
            {
                // The read/take is done on the first coming observer
                return result;
            }
            Logger.CDMW_DEBUG_9(logger,"DDS notification: data changed on this topic.");
            
            // process the data previously stored into the data queue
            // and notify observers of previous updates and creates
            processAliveData(dataQueue, true);

            // lock exclusively to not allow a read operation from a
            // take (that could interrupt the delete_instance processing)
            Logger.CDMW_DEBUG_NOALERT(logger,WAIT_LOCK);
            readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger,DONE_LOCK);
            try
            {
                // Returning true here is harmless, because the calling loop also stops on
                // isExiting.
                if(isExiting)
                {
                    // do not read anything if we are exiting.
                    return true;
                }
                // find all data disposed or deleted and notify them
                Logger.CDMW_DEBUG_9(logger,"Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, " +
                                "NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
                // Disposed instances are taken, not read, so they are removed from the cache and
                // not reported twice. Both reader calls are made under readMutex, and observers
                // are called only after it is released, so observer callbacks never hold
                // readMutex.
                resultDeletions = reader.take(dataSeqDeletions, infoSeqDeletions, sampleSize, 
                                   DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
                // read the not read samples of alive instances
                Logger.CDMW_DEBUG_9(logger,"Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, " +
                    "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
                resultAlive = reader.read(dataSeqAlive, 
                                          infoSeqAlive, 
                                          sampleSize, 
                                          DDS.NOT_READ_SAMPLE_STATE.value, 
                                          DDS.ANY_VIEW_STATE.value, 
                                          DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
            }
            finally
            {
                Logger.CDMW_DEBUG_NOALERT(logger,WAIT_UNLOCK);
                readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(logger,DONE_UNLOCK);
            }
            

            if (resultDeletions == DDS.RETCODE_OK.value)
            {
                if (dataSeqDeletions != null && dataSeqDeletions.value != null && dataSeqDeletions.value.length > 0)
                {
                    Logger.CDMW_DEBUG_9(logger,THERE_ARE,dataSeqDeletions.value.length,SAMPLES_MATCH," (deletion)");

                    // create the map of created samples
                    Map<Long, MfpItem> created = new TreeMap<Long, MfpItem>();

                    // create the map of updated samples
                    Map<Long, MfpItem> updated = new TreeMap<Long, MfpItem>();

                    // create the list of deleted samples
                    List<Long> deleted = new ArrayList<Long>();

                    // The return value is true when either slice came back full, because more
                    // samples may still be waiting. For example, with sampleSize 10, a result of
                    // 10 gives true and a result of 7 gives false.
                    result = result || dataSeqDeletions.value.length >= sampleSize;

                    // add deleted samples into the deletion list
                    for (int i = 0; i<dataSeqDeletions.value.length; i++)
                    {
                        SampleInfo info = infoSeqDeletions.value[i];
                        Long handle = info.instance_handle;
                        
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                        {
                            // A handle first met in a take starts with a read count of 0 and a
                            // take count of 1.
                            if (!takeMap.containsKey(handle))
                            {
                                readMap.put(handle,0);
                                takeMap.put(handle,1);
                            }
                            else
                            {
                                int counter = takeMap.get(handle);
                                takeMap.put(handle,counter + 1);
                            }
                            String functionName = "take on_data_available_by_slice";
                            logStat(functionName , handle, info.source_timestamp);
                        }
                        // A sample taken here is a deletion event

                        // Historical data is not supported. So ignore non-nominal sample_rank
                        if (0 != info.sample_rank)
                        {
                            String MESSAGE = "A sample with handle " + handle + 
                                           " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
                            continue;
                        }
                        // only known instances are notified
                        if (knownHandles.containsKey(handle))
                        {
                            Logger.CDMW_DEBUG_9(logger,"A sample with handle ", handle, " is deleted.");  
                            deleted.add(handle);
                            // remove the handle from known handles
                            knownHandles.remove(handle);
                            // log the state of the deleted sample
                            if(info.sample_state  == DDS.NOT_READ_SAMPLE_STATE.value && 
                               info.view_state == DDS.NOT_NEW_VIEW_STATE.value)
                            {
                                Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: " +
                                                "NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                            }
                            else if(info.sample_state  == DDS.NOT_READ_SAMPLE_STATE.value && 
                                    info.view_state == DDS.NEW_VIEW_STATE.value)
                            {
                                Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: " +
                                                "NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
                            }
                            else if(info.sample_state  == DDS.READ_SAMPLE_STATE.value  && 
                                    info.view_state == DDS.NEW_VIEW_STATE.value)
                            {
                                String MESSAGE = "The sample with handle " + handle + 
                                                 " has been deleted. This sample was not in a nominal state: " +
                                                 "READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                Logger.CDMW_DEBUG_NOALERT(logger,MESSAGE);
                            }
                            else
                            {
                                Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: " +
                                                "READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                            }
                        }
                        else
                        {
                            // unknown sample NOT_ALIVE (the created sample was deleted quickly before it was even read)
                            // are ignored
                            Logger.CDMW_INFO_NOALERT(logger,"A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
                        }
                    }
                    // notify all observers of the deletions
                    notifyObserver(created, updated, deleted);

                    // return all the loan
                    if( dataSeqDeletions.value.length > 0)
                    {
                        reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                    }
                }
            }
            else
            {
                // Errors in this DDS callback are not thrown. Other than NO_DATA, they are logged
                // and passed to the error handlers.
                if (resultDeletions != DDS.RETCODE_NO_DATA.value)
                {
                    String message = "An exception has occured while reading: " + returnCodeToString(resultDeletions);
                    Logger.CDMW_INFO_NOALERT(logger,message);
                    notifyErrorhandler(message);
                }
            }
            //Process then all created and updated events at once
            if (resultAlive == DDS.RETCODE_OK.value)
            {
                if (dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0)
                {
                    Logger.CDMW_DEBUG_9(logger,THERE_ARE,dataSeqAlive.value.length,SAMPLES_MATCH," (alive)");

                    LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

                    result = result || dataSeqAlive.value.length >= sampleSize;

                    for (int i = 0; i<dataSeqAlive.value.length; i++)
                    {
                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
                            {
                                CommonDefs.COMW_PERFO_DEBUG_DEV(logger,"Creation or update source_timestamp = "
                                + infoSeqAlive.value[i].source_timestamp.sec + " (sec)"
                                + "," + infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec), "
                                + "reception_timestamp = "
                                + infoSeqAlive.value[i].reception_timestamp.sec + " (sec), "
                                + infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");

                            }
                        SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
                        aDataQueue.addLast(pair);
                    }
                    // The local queue is not shared with other threads, so no lock is requested.
                    processAliveData(aDataQueue, false);
                    if (dataSeqAlive.value.length > 0 )
                    {
                        reader.return_loan(dataSeqAlive,infoSeqAlive);
            }
                }
            }
            else if (resultAlive != DDS.RETCODE_NO_DATA.value)
            {
                String message = "An exception has occured while reading: " + returnCodeToString(resultAlive);
                Logger.CDMW_INFO_NOALERT(logger,message);
                notifyErrorhandler(message);
            }
        }
        catch (Throwable e)
        {
            if (dataSeqDeletions != null && dataSeqDeletions.value != null && dataSeqDeletions.value.length > 0)
            {
                reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }

            if (dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0)
            {
                reader.return_loan(dataSeqAlive, infoSeqAlive);
            }

            String message = UNEXPECTED_EXCEPTION + e;
            Logger.CDMW_INFO_NOALERT(logger,message);
            notifyErrorhandler(message);
        }
        finally
        {
            callBackTheadId = 0;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"on_data_available ok");
        return result;
    }

    /**
     * Add a new error handler.
     * @param obs a new error handler
     */
    public void addErrorHandler(ErrorHandler obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        errorHandlerMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger,"Add an error handler in this CofDataReader.");
            // errorHandlers is a HashSet, so adding the same handler twice keeps one entry.
            errorHandlers.add(obs);
        }
        finally
        {
            errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Remove an error handler.
     * @param obs an error handler to remove
     */
    public void deleteErrorHandler(ErrorHandler obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        errorHandlerMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger,"Remove an error handler of this CofDataReader.");
            errorHandlers.remove(obs);
        }
        finally
        {
            errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Remove all error handlers of this cofDataReader.
     */
    public void deleteErrorHandlers()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        errorHandlerMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger,"Remove all error handlers of this CofDataReader.");
            errorHandlers.clear();
        }
        finally
        {
            errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    private void notifyErrorhandler(String error)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        errorHandlerMutex.lock();
        try
        {
            Iterator<ErrorHandler> iter=errorHandlers.iterator();
            while (iter.hasNext())
            {
                ErrorHandler errorHandler = iter.next();
                Logger.CDMW_DEBUG_9(logger,"Notify a errorHandler");
                // An exception from one handler is logged and does not stop the remaining
                // handlers.
                try
                {
                    errorHandler.onReadError(topicName,error);
                }
                catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" + e);
                }
            }
        }
        finally
        {
            errorHandlerMutex.unlock();
        }
    }
    /**
     * Add a new observer.
     * @param obs a new observer
     */
    public void addObserver(AbstractTopicObserver<MfpItem> obs) throws DataReaderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger,"Add an obs in this CofDataReader.");
            // The new observer is synchronised before it is added to the set. Any notifyObserver
            // call made during synchronize therefore reaches only the observers already
            // registered, and the new one is fed only through the explicit calls in the
            // synchronize methods. If synchronize throws, the observer is never added.
            synchronize(obs,null);
            topicObservers.add(obs);
            // noObserverSet must be updated only after synchronize, because synchronize reads it
            // to choose between the first-observer and not-first-observer paths.
            updateNoObserverSet();        
        }
        finally
        {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }
    
    /**
     * Add a new observer.
     * @param obs a new observer
     */
    public void addObserver(AbstractInstanceObserver<MfpItem> obs) throws DataReaderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger,"Add an obs in this CofDataReader.");
            synchronize(null,obs);
            instanceObservers.add(obs);
            updateNoObserverSet();        
        }
        finally
        {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Remove an observer.
     * @param obs a observer to remove
     */
    public void deleteObserver(AbstractTopicObserver<MfpItem> obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger,"Remove an obs of this CofDataReader.");
            topicObservers.remove(obs);
            updateNoObserverSet();        
        }
        finally
        {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }
    
    /**
     * Remove an observer.
     * @param obs a observer to remove
     */
    public void deleteObserver(AbstractInstanceObserver<MfpItem> obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger,"Remove an obs of this CofDataReader.");
            instanceObservers.remove(obs);
            updateNoObserverSet();        
        }
        finally
        {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Remove all Observers of this cofDataReader.
     */
    public void deleteObservers()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        // getting the obsMutex lock here is not easy because the unregistration 
        // must be done in any case, even if notifyObserver is processing. Lock is accepted.
        obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger,"Remove all obs of this CofDataReader.");
            topicObservers.clear();
            instanceObservers.clear();
            updateNoObserverSet();        
        }
        finally
        {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Update the value of the boolean noObserverSet after adding/removing an observer.
     */
    private void updateNoObserverSet()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        if (topicObservers.isEmpty() && instanceObservers.isEmpty())
        {
            noObserverSet=true;
        }
        else
        {
            noObserverSet=false;
        }
    }

    /**
     * Return the maximum number of instances the passed DataReader can manage
     * (the max_instances value)
     * 
     * @return the maximum number of instances
     */
    public int getMaxInstancesNumber()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        return maxInstancesNumber;
    }

    /**
     * Call back used for DDS listener. Only a log is done.
     * @param the_reader
     * @param status
     */
    public void on_requested_deadline_missed(DataReader the_reader,
                                             RequestedDeadlineMissedStatus status)
    {
        Logger.CDMW_DEBUG_9(logger,"on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    /**
     * Call back used for DDS listener.
     * @param the_reader
     * @param status
     */
    public void on_requested_incompatible_qos(DataReader the_reader,
                                              RequestedIncompatibleQosStatus status)
    {
        Logger.CDMW_INFO_NOALERT(logger,"on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    /**
     * Call back used for DDS listener.
     * @param the_reader
     * @param status
     */
    public void on_sample_rejected(DataReader the_reader, 
                                   SampleRejectedStatus status)
    {
        Logger.CDMW_DEBUG_9(logger,"on_sample_rejected call back was called by DDS on this topic !");
    }

    /**
     * Call back used for DDS listener.
     * @param the_reader
     * @param status
     */
    public void on_liveliness_changed(DataReader the_reader,
                                      LivelinessChangedStatus status)
    {
        Logger.CDMW_DEBUG_9(logger,"on_liveliness_changed call back was called by DDS on this topic !");
    }

    /**
     * Call back used for DDS listener.
     * @param the_reader
     * @param status
     */
    public void on_subscription_matched(DataReader the_reader, 
                                        SubscriptionMatchedStatus status)
    {
        Logger.CDMW_DEBUG_9(logger,"on_subscription_matched call back was called by DDS on this topic !");
    }

    /**
     * Call back used for DDS listener.
     * @param the_reader
     * @param status
     */
    public void on_sample_lost(DataReader the_reader, 
                               SampleLostStatus status)
    {
        Logger.CDMW_INFO_NOALERT(logger,"on_sample_lost call back was called by DDS on this topic !");
    }

    /** Log perf info 
     * @param aFunctionName
     * @param aHandle
     * @param aSrcTimestamp
     */
    private void logStat(String aFunctionName,long aHandle ,Time_t aSrcTimestamp)
    {
            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
            {
                // Each line holds the function name, the topic and domain, the handle, its read
                // and take counts, and the source timestamp. For example, the third read of a
                // handle never taken logs counts 3 and 0.
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                        "CDR_" + aFunctionName 
                        + " " + topicName + "_" + domainId 
                        + " " + aHandle
                        + " " + readMap.get(aHandle)
                        + " " + takeMap.get(aHandle)
                        + " " + aSrcTimestamp.sec
                        + " " + aSrcTimestamp.nanosec);
 
            }   
    }
 
}

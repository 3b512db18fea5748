/*
 * Turns the samples of a typed DDS data reader of GMTable into creation, update and deletion
 * events for registered topic observers and instance observers. The first observer added makes
 * this object the listener of both the topic and the reader. Each new observer is then given the
 * instances already present: synchronizeFirstObserver runs when no observer is registered,
 * synchronizeNotFirstObserver otherwise. Later DDS data callbacks run under obsMutex in slices of
 * 10 samples, sorted against knownHandles, which maps each live instance handle to its disposed
 * generation count. readInstance reads one instance on demand and queues its unread samples in
 * dataQueue, which the next synchronization or callback drains through processAliveData.
 * readMutex, obsMutex and dataQueueMutex guard reader calls, observer sets and the queue, and
 * close sets isExiting so that running loops stop at their next check.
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

import com.calnevel.cfl.CPR.IOData.FPMData.GMTable;
import com.calnevel.cfl.CPR.IOData.FPMData.GMTableDataReader;
import com.calnevel.cfl.CPR.IOData.FPMData.GMTableSeqHolder;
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
 * Serves as the AbstractDataReader for GMTable and also as its own DDS reader listener and
 * extended topic listener. DDS callbacks therefore land on the same object that holds the observer
 * sets and knownHandles. Extending LocalObject lets it be handed to set_listener as a CORBA-local
 * object.
 */
public class com_calnevel_cfl_CPR_IOData_FPMData_GMTableCofDataReader extends LocalObject implements AbstractDataReader<GMTable>, DataReaderListener, ExtTopicListener
{
    private static final long serialVersionUID = -4996671092404493901L;
    
    /**
     * Created in the constructor under dataStoreName, so each topic and domain pair logs under its
     * own identifier.
     */
    private Logger logger;

	/**
	 * Typed reader used for every read and take. close sets it to null while holding readMutex,
	 * after removing this object as its listener.
	 */
	private GMTableDataReader reader;

	/**
	 * Topic whose listener synchronize installs for all-data-disposed and data-available statuses.
	 * close detaches that listener and then sets this field to null.
	 */
	private Topic topic;

	/**
	 * Topic name followed directly by the domain id: for example, topic "Track" in domain 3 gives
	 * "Track3". It is returned by getInstanceIdentifier and used as the logger context.
	 */
	private String dataStoreName;

	private String topicName;
	
    /**
     * Domain id, kept for dataStoreName and for the topic_domain field of performance log lines.
     */
    private int domainId;
    
    /**
     * Pairs one SampleInfo with its sample so that processAliveData can handle queued samples from
     * readInstance and freshly read slices alike. readInstance stores null data when the info has
     * no valid data, and processAliveData skips such entries before it reads data.
     */
    class SampleData
    {
        public SampleData(SampleInfo anInfo, GMTable aData)
        {
            info = anInfo;
            data = aData;
        }
        SampleInfo info;
        GMTable data;
    }
    
    // The knownHandles list save all handles from samples currently registered as instance
	private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();
	
	 // The observers
	private Set<AbstractTopicObserver<GMTable>> topicObservers = new HashSet<AbstractTopicObserver<GMTable>>();
	/**
	 * Instance observers get one call per handle and event, while topic observers get whole
	 * batches. Both sets are HashSets, so adding the same observer twice stores it once, and both
	 * are changed only under obsMutex.
	 */
	private Set<AbstractInstanceObserver<GMTable>> instanceObservers = new HashSet<AbstractInstanceObserver<GMTable>>();
	
	//The errorhandlers
	private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();
	/**
	 * True when both observer sets are empty, as recomputed by updateNoObserverSet. It decides
	 * which synchronization path runs, and it makes on_data_available_by_slice return at once,
	 * leaving samples in the reader.
	 */
	private boolean noObserverSet;
	/**
	 * Becomes true once synchronize has installed this object as the reader listener, so the
	 * listener is installed only once. close resets it after detaching.
	 */
	private boolean ddsListenerSet;
	/**
	 * Same role as ddsListenerSet, for the topic listener. It stays false if set_listener fails,
	 * so the next addObserver tries again.
	 */
	private boolean topicListenerSet;
	
    /**
     * Holds samples with NOT_READ state that readInstance met. Reading marks them READ in DDS, so
     * the NOT_READ read in the callback would not return them again. It is guarded by
     * dataQueueMutex and drained by processAliveData. close, synchronizeFirstObserver and
     * on_all_data_disposed empty it.
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();
	 
	/**
	 * Held around reader access in readInstance, the take and read pair of each callback slice,
	 * the whole first-observer synchronization, the knownHandles snapshot of the other path, and
	 * the detaching in close.
	 */
	private Mutex readMutex = new Mutex();
	
	/**
	 * Log texts written just before and after each lock and unlock of readMutex, so a debug log
	 * shows which thread is still waiting for it.
	 */
	private final static String WAIT_LOCK = "Waiting for this.readMutex.lock()";
	private final static String DONE_LOCK = "Done: this.readMutex.lock()";
	private final static String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
	private final static String DONE_UNLOCK = "Done: this.readMutex.unlock()";
	 
	/**
	 * Held by addObserver, deleteObserver(s), on_data_available and on_all_data_disposed, so
	 * changes to the observer sets never overlap a callback that is notifying those sets.
	 */
	private Mutex obsMutex = new Mutex();
	/**
	 * Guards errorHandlers for adding, removing, clearing and notifying.
	 */
	private Mutex errorHandlerMutex = new Mutex();
	/**
	 * Guards dataQueue between readInstance, which adds to it, and the methods that drain or clear
	 * it.
	 */
	private Mutex dataQueueMutex = new Mutex();
	 
	/**
	 * Id of the thread running a synchronization or a callback slice. It is 0 when none is
	 * running, and each of those methods resets it in a finally block.
	 */
	private long callBackTheadId;
	/**
	 * Starts false and is set to true only by close. Reads, notifications and slice loops check it
	 * and stop early once it is set.
	 */
	private boolean isExiting;
	
	/**
	 * max_instances from the reader's resource_limits QoS, read once in the constructor and
	 * returned by getMaxInstancesNumber.
	 */
	private int maxInstancesNumber;
	
	private Duration_t waitDuration = new Duration_t();
	
	/**
	 * Per-handle counts of reads and takes, kept only while the PERFO_DEBUG_RDI level is enabled
	 * and printed by logStat. The first read of a handle stores read 1 and take 0; two reads and
	 * then a take give read 2 and take 1.
	 */
	private Map<Long, Integer> readMap = new HashMap<Long, Integer>();
	private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();
	
	/**
	 * Fixed parts of log and exception messages shared by several methods.
	 */
	private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
	private static final String THERE_ARE = "There are ";
	private static final String SAMPLES_MATCH = " samples matching criteria.";

    /**
     * Create a new com_calnevel_cfl_CPR_IOData_FPMData_GMTableCofDataReader object.
     * 
     * @param aTopic The topic associated to this reader.
     * @param dcpsReader The DCPS data reader wrapped by this reader.
     * @param aDomainId The domain identifier.
     * @param aTopicName The topic name.
     * 
     */
    public com_calnevel_cfl_CPR_IOData_FPMData_GMTableCofDataReader(Topic aTopic, GMTableDataReader dcpsReader, int aDomainId, String aTopicName)
    {
        // The fields are set before dataStoreName and the logger are built, because both depend on
        // topicName and domainId.
        domainId = aDomainId;
        topicName = aTopicName;
        this.reader = dcpsReader;
        this.topic = aTopic;
            
        isExiting = false;
        waitDuration.nanosec = 0;
        waitDuration.sec = 0;
        
        // For example, topicName "Track" and domainId 3 give "Track3", which names this reader in
        // every log line.
        dataStoreName = topicName + domainId;
        logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a data reader with the " + "dataStoreName " + dataStoreName);
        
        // Both observer sets are still empty here, so this sets noObserverSet to true and the
        // first addObserver takes the first-observer path.
        updateNoObserverSet();
        ddsListenerSet = false;
        topicListenerSet = false;
        callBackTheadId = 0;
        // The QoS is read once. A later QoS change on the reader is not reflected in
        // maxInstancesNumber.
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder() ;
        this.reader.get_qos(dataReaderQosHolder);
        maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;
        readMap.clear();
        takeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }
    
    /**
     * Shuts the wrapper down in a fixed order. It marks exiting, drops observers, error handlers
     * and queued samples, then takes readMutex so that no guarded read or take is running while
     * the reader listener is removed and the reader is cleared. Last, it detaches the topic
     * listener. Failures from set_listener are only logged, never thrown.
     */
    public void close()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int result;

        /*!
         * First unregister the calnevel data reader as data reader listener 
         * and delete all previously registered observers.
         */
        Logger.CDMW_DEBUG_NOALERT(logger,"Going to unregister the calnevel data reader as data reader listener and delete observers.");
        // isExiting is set before deleteObservers takes obsMutex, so a callback loop holding
        // obsMutex sees the flag, stops after its current step and lets the removal proceed.
        isExiting = true;
        deleteObservers();
        deleteErrorHandlers();
        dataQueueMutex.lock();
        try
        {
            dataQueue.clear();
        }
        finally
        {
            dataQueueMutex.unlock();
        }
        Logger.CDMW_DEBUG_NOALERT(logger,WAIT_LOCK);
        // Waiting here lets a readInstance or callback slice that holds readMutex finish before
        // the reader reference goes away.
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger,DONE_LOCK);

        if(this.reader != null)
        {
            if(ddsListenerSet == true)
            {
                // STATUS_MASK_NONE with a null listener detaches this object from the reader. A
                // failure is only logged, and the flag is reset anyway.
                result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value)
                {
                    Logger.CDMW_INFO_NOALERT(logger,"Error while unset CofDataReader as listener of DataReader: " + returnCodeToString(result));
                }
                ddsListenerSet = false;
            }
            this.reader = null;
        }
        Logger.CDMW_DEBUG_NOALERT(logger,WAIT_UNLOCK);
        readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(logger,DONE_UNLOCK);
        // The performance counters are emptied so nothing from this reader's run remains.
        readMap.clear();
        takeMap.clear();

        // The topic listener is detached only if synchronize installed it, and the topic reference
        // is then dropped whatever set_listener returned.
        if(null != topic)
        {
            if(topicListenerSet == true)
            {
                result = topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value)
                {
                    Logger.CDMW_INFO_NOALERT(logger,"Error while unset CofDataReader as listener of Topic: " + returnCodeToString(result));
                }
                topicListenerSet = false;
            }
            this.topic = null;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }
    
    /**
     * Send the created, updated and deleted events to all observers.
     * @param created The created instances by handle.
     * @param updated The updated instances by handle.
     * @param deleted The handles of the deleted instances.
     */
    private void notifyObserver(Map<Long, GMTable> created, Map<Long, GMTable> updated, List<Long> deleted)
    {
        // Sends one batch of events to every registered observer: each topic observer gets the
        // three collections in one call, and each instance observer gets one call per entry. It
        // calls nothing when all three collections are empty or the reader is exiting. It neither
        // locks nor clears the collections; callers clear them after it returns.
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        // For example, created with 2 entries and empty updated and deleted still notifies, but
        // three empty collections return at once.
        if((created.size() > 0 || updated.size() > 0 || deleted.size() > 0) && !isExiting)
        {
            if(logger.isDebugEnabled() == true)
            {
                Logger.CDMW_DEBUG_9(logger,"Notify " + created.size() + " created samples, " + updated.size() + " updated samples and " + deleted.size() + " deleted samples.");
            }
            // An exception from one observer is caught and logged, so the remaining observers are
            // still called. isExiting is checked again before each observer.
            Iterator<AbstractTopicObserver<GMTable>> topicIter = topicObservers.iterator();
            while(topicIter.hasNext() && !isExiting)
            {
                try
                {
                    AbstractTopicObserver<GMTable> topicObserver = topicIter.next();
                    topicObserver.onDataUpdate(created, updated, deleted);
                }
                catch(java.lang.Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " + e);
                }
            }

            // Each instance observer receives all creations, then all updates, then all deletions,
            // in that order. Deletions carry a null sample, and the TreeMaps built by the callers
            // give creations and updates in ascending handle order.
            Iterator<AbstractInstanceObserver<GMTable>> instanceIter = instanceObservers.iterator();
            while(instanceIter.hasNext() && !isExiting)
            {
                AbstractInstanceObserver<GMTable> instanceObserver = instanceIter.next();

                Iterator<Map.Entry<Long, GMTable>> createdIter = created.entrySet().iterator();
                while(createdIter.hasNext() && !isExiting)
                {
                    try
                    {
                        Map.Entry<Long, GMTable> entry = createdIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                    }
                    catch(java.lang.Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " + e);
                    }
                }

                Iterator<Map.Entry<Long, GMTable>> updatedIter = updated.entrySet().iterator();
                while(updatedIter.hasNext() && !isExiting)
                {
                    try
                    {
                        Map.Entry<Long, GMTable> entry = updatedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                    }
                    catch(java.lang.Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " + e);
                    }
                }

                Iterator<Long> deletedIter = deleted.iterator();
                while(deletedIter.hasNext() && !isExiting)
                {
                    try
                    {
                        Long handle = deletedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
                    }
                    catch(java.lang.Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " + e);
                    }
                }

            }
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    
    /**
     * Returns dataStoreName, which is topic name plus domain id.
     */
    public String getInstanceIdentifier()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return dataStoreName;
    }
    
    /**
    * Method which returns a string that represente a return code message
    * @param code the return code as an integer
    * @return String the DDS message code
    */
    protected String returnCodeToString(int code)
    {
        // Turns a DDS return code into its constant name for log and exception text. Any code
        // outside the listed cases becomes "UNKNOWN".
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"code = " + code);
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
        default :
            result = "UNKNOWN";
            break;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

        return result;
    }
    
    /**
     * Removes the already-read samples of a disposed instance from the reader, so that a handle
     * recreated later is read fresh. It returns RETCODE_OK on success or when exiting, and
     * RETCODE_ERROR when the take returns anything else, NO_DATA included. Unexpected exceptions
     * are wrapped in DataReaderException and thrown. It takes no mutex itself.
     */
    protected int takeInstance(long handle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int result = DDS.RETCODE_NO_DATA.value;
        int retCode = DDS.RETCODE_OK.value; //No problem normally
        if(isExiting)
        {
        	return retCode;
        }
        GMTableSeqHolder dataSeq = new GMTableSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        try
        {
	        // Only samples whose state is READ and whose instance is NOT_ALIVE_DISPOSED are taken,
	        // so a disposed instance whose samples were never read yields NO_DATA and the method
	        // returns RETCODE_ERROR.
	        result = this.reader.take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value,
					handle, DDS.READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
	        if (result != DDS.RETCODE_OK.value)
	        {
	        	//Maybe a simultaneous event
	        	String MESSAGE = "take_instance failed with code " + returnCodeToString(result)
	        				   + ". A DDS event occurs quickly on this instance since last read...";
	            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
	        	retCode = DDS.RETCODE_ERROR.value;
	        }
	        else
	        {
	        	// The samples themselves are not needed; the loan is returned at once, and only
	        	// when something was actually loaned.
	        	if( (dataSeq.value != null) && (dataSeq.value.length > 0))
	        	{
	        	   this.reader.return_loan(dataSeq, infoSeq);
	        	}
	        }
        }
        catch (java.lang.Throwable e)
        {
        	// The loan is returned before the exception is wrapped and rethrown, so the reader
        	// does not keep the loaned buffers.
        	if( (dataSeq.value != null) && (dataSeq.value.length > 0))
        	{
        		this.reader.return_loan(dataSeq, infoSeq);
        	}
	        String message = UNEXPECTED_EXCEPTION + e;
	        DataReaderException ex = new DataReaderException(message, e);
	        Logger.CDMW_WARN_NOALERT(logger,ex.getMessage());
	        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,ex);
	        throw ex;
        }
        return retCode;
    }

    /**
     * Called by addObserver with obsMutex held, and with exactly one of the two observers
     * non-null. On first use it installs the topic listener, first delivering any pending
     * all-data-disposed status, and then the reader listener. It then replays existing instances
     * through the path chosen by noObserverSet. A failed listener setup throws
     * DataReaderException, so addObserver does not add the observer.
     */
    protected void synchronize(AbstractTopicObserver<GMTable> topicObserver, AbstractInstanceObserver<GMTable> instanceObserver)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int result;
        int status;

        if(topicListenerSet == false)
        {
            Logger.CDMW_DEBUG_9(logger,"Set itself as topic DDS listener");
            // Status changes are read before the listener exists, so an all-data-disposed event
            // that is already pending is delivered now instead of being missed.
            status = this.topic.get_status_changes();
            if((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0)
            {
                AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
                this.topic.get_all_data_disposed_topic_status(statusHolder);
                Logger.CDMW_DEBUG_9(logger,"AllDataDisposedTopicStatus: " + statusHolder.value.total_count);
                Logger.CDMW_DEBUG_9(logger,"BEFORE this.obsMutex.unlock");
                // The caller holds obsMutex, and on_all_data_disposed locks obsMutex itself, so it
                // is released around that call and taken back afterwards.
                this.obsMutex.unlock();
                Logger.CDMW_DEBUG_9(logger,"AFTER this.obsMutex.unlock");
                this.on_all_data_disposed(this.topic);
                Logger.CDMW_DEBUG_9(logger,"BEFORE this.obsMutex.lock");
                this.obsMutex.lock();
                Logger.CDMW_DEBUG_9(logger,"AFTER this.obsMutex.lock");
            }
            // The mask is the bit tested above combined with DATA_AVAILABLE_STATUS, the mask given
            // to the reader listener.
            result = this.topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
            // On failure topicListenerSet stays false, and the next addObserver tries the whole
            // topic setup again.
            if (result != DDS.RETCODE_OK.value)
            {
                String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger,e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
                throw e;

            }
            topicListenerSet = true;
        }
        if(ddsListenerSet == false)
        {
            Logger.CDMW_DEBUG_9(logger,"Set itself as DDS listener");
            // The reader listener reports only data-available; on_data_available then reads and
            // takes the changes itself.
            result = this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value)
            {
                String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger,e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
                throw e;
            }
            ddsListenerSet = true;
        }
        // noObserverSet still reflects the sets before the new observer is added, since
        // addObserver adds the observer only after this returns.
        if(noObserverSet == true)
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

    
    protected void synchronizeFirstObserver(AbstractTopicObserver<GMTable> topicObserver, AbstractInstanceObserver<GMTable> instanceObserver)
    {
        // Rebuilds knownHandles from everything the reader holds and sends it to the new observer,
        // the only observer at this point. It uses repeated read calls with any state, which leave
        // the samples in the reader. readMutex is held for the whole run, including observer
        // calls. Disposed instances are taken out through takeInstance as they are met. Creations
        // are flushed in chunks, then updates and deletions go in one last call.
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        // The creation count is checked only after a whole batch, so with LENGTH_UNLIMITED a batch
        // of 250 new handles is flushed once with all 250 entries. The final notification then
        // carries an empty created map.
        final int MAX_DATA_NUMBER=100;
        int dataNb = 0; // counter to limit memory consumption when sending notifications
        long sHandle = 0;
        boolean continueLoop = true;
        boolean nextSampleAvailable = true;
        GMTable sample = null;
        SampleInfo info = null;

        int result = DDS.RETCODE_OK.value;
        int i = 0;
        // Every sample of the reader per read call (LENGTH_UNLIMITED).
        int sampleSize = DDS.LENGTH_UNLIMITED.value;

        // Map containing current entries
        Map<Long, GMTable> createdNewObs = new TreeMap<Long, GMTable>();
        Map<Long, GMTable> updatedNewObs = new TreeMap<Long, GMTable>();
        List<Long> deletedNewObs = new ArrayList<Long>();
        // Handles met without valid data during this synchronization
        Set<Long> invalidHandles = new HashSet<Long>();
        GMTableSeqHolder dataSeq = new GMTableSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        Logger.CDMW_DEBUG_NOALERT(logger,WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger,DONE_LOCK);

        try
        {
            // knownHandles and dataQueue start empty, so the handles are rebuilt only from what
            // this synchronization reads.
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
            // The thread id stays set until the finally block, covering every observer call made
            // from this method.
            callBackTheadId = Thread.currentThread().getId();
            //The first new observer is synchronized
            Logger.CDMW_DEBUG_NOALERT(logger,"com_calnevel_cfl_CPR_IOData_FPMData_GMTableCofDataReader synchronize a new observer (when there is no observer set).");
            // read leaves samples in the reader, so a later batch can return a handle already
            // recorded in knownHandles, or already met without valid data. That repeat ends the
            // loop, as do a failed take and NO_DATA. When the handle is repeated, its generation
            // count is still overwritten by the put.
            while((nextSampleAvailable == true) && (continueLoop == true))
            {
                Logger.CDMW_DEBUG_9(logger, new Object[]{"Read samples(", sampleSize, "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."});
                // Returning here still runs the finally block, so callBackTheadId is reset and
                // readMutex is released.
                if(isExiting)
                {
                    return;
                }
                // read leaves samples in the reader, so later callbacks and synchronizations can
                // still see them, with their state now READ.
                result = this.reader.read(dataSeq, infoSeq, sampleSize, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);
                if (result == DDS.RETCODE_OK.value)
                {
                    if( (dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0))
                    {
                        Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeq.value.length, SAMPLES_MATCH});
                        for(i = 0; i < dataSeq.value.length; i++)
                        {
                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
                            {
                                CommonDefs.COMW_PERFO_DEBUG_DEV(logger, "Creation or update source_timestamp = "+
                                                           infoSeq.value[i].source_timestamp.sec+ " (sec)," +
                                                           infoSeq.value[i].source_timestamp.nanosec+ " (nanosec)," +
                                                           " reception_timestamp = "+
                                                           infoSeq.value[i].reception_timestamp.sec+ " (sec), " +
                                                           infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
                            }
                            sHandle = infoSeq.value[i].instance_handle;
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];
                            // Only samples of rank 0 are used. Samples with a higher rank are
                            // logged and skipped.
                            if(0 == info.sample_rank)
                            {
                                // Alive and no-writers instances are treated as present; only
                                // NOT_ALIVE_DISPOSED instances go to the take-and-delete branch.
                                if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
                                {
                                    if(info.valid_data)
                                    {
                                        // put returns null only for a handle not recorded yet in
                                        // this pass, which then counts as one creation. dataNb
                                        // counts creations only, so updates never trigger the
                                        // chunked flush.
                                        if(null == knownHandles.put(sHandle, info.disposed_generation_count))
                                        {
                                            Logger.CDMW_DEBUG_NOALERT(logger, new Object[]{"Sample with handle ", sHandle, " has its disposed_generation_count attribute equals to ", info.disposed_generation_count});
                                            Logger.CDMW_DEBUG_9(logger, new Object[]{"Sample with handle ", sHandle, " is alive: notify new obs about creation."});
                                            //Aggregated measurement of reading duration.
                                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                                            {
                                                // On the first read of a handle its read count is 1
                                                // and its take count 0; each later read adds one.
                                                // For example, three reads give a read count of 3.
                                                if (!readMap.containsKey(sHandle))
                                                {
                                                    readMap.put(sHandle, 1);
                                                    takeMap.put(sHandle, 0);
                                                }
                                                else
                                                {
                                                    int counter = readMap.get(sHandle);
                                                    readMap.put(sHandle, ++counter);
                                                }
                                                //End of measurement
                                                String functionName = "read synchronizeFirstObserver";
                                                logStat(functionName, sHandle, info.source_timestamp);
                                            }
                                            createdNewObs.put(sHandle, sample);
                                            dataNb++;
                                        }
                                        else
                                        {
                                            /**
                                             * For first synchronisation, to avoid a notification excessive load,
                                             * we don't acknowledge event with multiple data or mix of dispose and create
                                             * (This will deliver a puzzled data reader) if this occurs, just exit
                                             * read/take loop and wait for DDS notification.
                                             */
                                            continueLoop = false;   
                                            // A repeated handle still ends the loop, but if this
                                            // repeat was never read before, it is also passed to
                                            // the new observer as an update.
                                            if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                            {
                                                Logger.CDMW_DEBUG_9(logger, new Object[]{"Sample with handle ", sHandle, " is alive: notify new obs about update."});
                                                //Aggregated measurement of reading duration.
                                                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                                                {
                                                    if (!readMap.containsKey(sHandle))
                                                    {
                                                        readMap.put(sHandle, 1);
                                                        takeMap.put(sHandle, 0);
                                                    }
                                                    else
                                                    {
                                                        int counter = readMap.get(sHandle);
                                                        readMap.put(sHandle, ++counter);
                                                    }
                                                    //End of measurement
                                                    String functionName = "read synchronizeFirstObserver";
                                                    logStat(functionName, sHandle, info.source_timestamp);
                                                }
                                                updatedNewObs.put(sHandle, sample);
                                            }
                                        }
                                    }
                                    else if(!invalidHandles.add(sHandle))
                                    {
                                        // Already met without valid data: the read came back round
                                        continueLoop = false;
                                    }
                                }
                                else
                                {
                                    Logger.CDMW_DEBUG_9(logger, new Object[]{"Sample with handle ", sHandle, " is deleted. Take it to clean topic for next read."});
                                    /**
                                     * Take the disposed sample for later read of a disposed and quickly created instance
                                     */  
                                    int retCodeTake = takeInstance(sHandle);
                                    if(DDS.RETCODE_ERROR.value == retCodeTake)
                                    {
                                      //Take failed: stop reading and wait for DDS notification
                                      continueLoop = false;
                                    }
                                    // Here a known handle leaves knownHandles and is reported
                                    // deleted.
                                    if(null != knownHandles.remove(sHandle))
                                    {
                                        // A handle gets here only if it was recorded alive earlier
                                        // in this same pass, because knownHandles was cleared at
                                        // the start. It is then reported as deleted.
                                        deletedNewObs.add(sHandle);
                                    }
                                }
                                
                            }
                            else
                            {
                                // Samples with a rank above 0 are only logged and skipped.
                                String MESSAGE="A sample with handle "+sHandle+" has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            }
                        }
                        // The batch loan is returned before any observer is called for this batch.
                        if (dataSeq.value.length > 0)
                        {
                            this.reader.return_loan(dataSeq, infoSeq);
                        }
                        // At 100 or more creations the accumulated map is flushed and cleared,
                        // which bounds how many entries are held between flushes.
                        if(MAX_DATA_NUMBER <= dataNb)
                        {
                            // A topic observer gets the whole chunk in one call; otherwise an
                            // instance observer gets one CREATION call per handle, in ascending
                            // handle order.
                            if(topicObserver != null)
                            {
                                try
                                {
                                    topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, GMTable>(), new ArrayList<Long>());
                                }
                                catch(java.lang.Throwable e)
                                {
                                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                                }
                            }
                            else
                            {
                                if(instanceObserver != null)
                                {
                                    for (Map.Entry<Long, GMTable> entry : createdNewObs.entrySet())
                                    {
                                        try
                                        {
                                            instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                                        }
                                        catch(java.lang.Throwable e)
                                        {
                                            Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" + e);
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
                {
                    // NO_DATA is the normal end of the loop. Any other failure code is thrown
                    // below.
                    if(result == DDS.RETCODE_NO_DATA.value)
                    {
                        Logger.CDMW_DEBUG_9(logger,"There is no sample matching criteria.");
                        nextSampleAvailable = false;
                    }
                    else
                    { 
                        //result != RETCODE_OK && result != RETCODE_NO_DATA
                        String message = "An exception has occured while reading: " + returnCodeToString(result);
                        // This exception is caught by the DataReaderException handler below, which
                        // returns any loan and rethrows it unchanged.
                        DataReaderException e = new DataReaderException(message);
                        Logger.CDMW_WARN_NOALERT(logger,e.getMessage());
                        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
                        throw e;
                    }
                }
            }
            
            //Final notifications
            if(topicObserver != null)
            {
                try
                {
                    // Creations go in their own call, before a second call carrying updates and
                    // deletions, so a topic observer sees a handle created before it sees that
                    // handle updated.
                    topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, GMTable>(), new ArrayList<Long>());
                }
                catch(java.lang.Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " + e);
                }
                try
                {
                    topicObserver.onDataUpdate(new TreeMap<Long, GMTable>(), updatedNewObs, deletedNewObs);
                }
                catch(java.lang.Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" + e);
                }
            }
            else
            {
                if(instanceObserver != null)
                {
                    // The instance observer gets the same order: every creation, then every
                    // update, then every deletion with a null sample.
                    for (Map.Entry<Long, GMTable> entry : createdNewObs.entrySet())
                    {
                        try
                        {
                            instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                        }
                        catch(java.lang.Throwable e)
                        {
                            Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " + e);
                        }
                    }
                    for (Map.Entry<Long, GMTable> entry : updatedNewObs.entrySet())
                    {
                        try
                        {
                            instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                        }
                        catch(java.lang.Throwable e)
                        {
                            Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " + e);
                        }
                    }
                    for(Long dHandle : deletedNewObs)
                    {
                        try
                        {
                            instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
                        }
                        catch(java.lang.Throwable e)
                        {
                            Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " + e);
                        }
                    }
                }
            } 
        }
        catch (DataReaderException e)
        {
            // Any loan still held when an error occurs is returned before the exception leaves, so
            // the reader keeps no loaned buffers.
            if( (dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0))
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }
        	throw e;
        }        
        catch (java.lang.Throwable e)
        {
            if( (dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0))
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            // Other throwables are wrapped in DataReaderException, so callers of addObserver see a
            // single exception type.
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger,ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,ex);
            throw ex;
        }
        finally
        {
            // This runs on every exit, including the early return and exceptions, so readMutex is
            // always released and the thread id cleared.
            callBackTheadId = 0;
            Logger.CDMW_DEBUG_NOALERT(logger,WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger,DONE_UNLOCK);
        }
    }
    
    /**
     * Brings a new observer up to date while other observers already exist. It first drains
     * dataQueue to the existing observers, then copies knownHandles under readMutex. Each copied
     * handle is then re-read without the mutex. The new observer gets every valid alive sample as
     * a creation, while existing observers get only unread changes as updates, deletions, or a
     * deletion followed by a creation. Disposed instances are removed from knownHandles and taken
     * out of the reader.
     */
    protected void synchronizeNotFirstObserver(AbstractTopicObserver<GMTable> topicObserver, AbstractInstanceObserver<GMTable> instanceObserver)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        // The flush threshold counts creations meant for the new observer; the last handle always
        // forces a flush as well.
        final int MAX_DATA_NUMBER=100;
        int dataNb = 0; // counter to limit memory consumption when sending notifications
        GMTable sample = null;
        SampleInfo info = null;

        int result = DDS.RETCODE_NO_DATA.value;
        int i = 0;

        // Map containing current entries
        Map<Long, GMTable> createdNewObs = new TreeMap<Long, GMTable>();
        Map<Long, GMTable> createdOthersObs = new TreeMap<Long, GMTable>();
        Map<Long, GMTable> updatedOthersObs = new TreeMap<Long, GMTable>();
        List<Long> deletedOthersObs = new ArrayList<Long>();
        // Handles with an unread sample since the last flush. A second unread sample of the same
        // handle forces a flush, so two changes are never merged into one map entry.
        Set<Long> handles = new TreeSet<Long>();

        //Given the knownHandles list we know what has created event
        processAliveData(this.dataQueue, true);

        // The thread id is set after the queue has been drained, so it covers the per-instance
        // reads and every observer call below.
        callBackTheadId = Thread.currentThread().getId();
        
        GMTableSeqHolder dataSeq = new GMTableSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger,"com_calnevel_cfl_CPR_IOData_FPMData_GMTableCofDataReader synchronize a new observer (when there is at least one other observer set).");
            Logger.CDMW_DEBUG_NOALERT(logger,WAIT_LOCK);
            // The mutex is held only long enough to copy knownHandles. Instances created or
            // deleted during the loop reach observers later, through the callback or dataQueue.
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger,DONE_LOCK);
            /*Snapshot because instances may be deleted or created during loop
             * but these will be retrieved in dataQueue
             */
            Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
            tmpSet.putAll(knownHandles);
            Logger.CDMW_DEBUG_NOALERT(logger,WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger,DONE_UNLOCK);

            // Used to spot the last handle: with 3 copied handles the flush runs after the third,
            // even if only one creation was collected.
            int knownHandlesSize=tmpSet.size();
            int knownHandlesCounter=0;
            long handle;
            int disposedGenerationCount;
            for(Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet())
            {
                // Returning here still runs the finally block, which clears callBackTheadId.
                if(isExiting)
                {
                    return;
                }
                handle = entryHandles.getKey();
                disposedGenerationCount = entryHandles.getValue();
                knownHandlesCounter++;
                Logger.CDMW_DEBUG_9(logger, new Object[]{"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.", "knownHandle=", handle});
                // Any state of the one instance is read, so the new observer sees samples that
                // earlier observers already read.
                result = this.reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);
                if (result == DDS.RETCODE_OK.value)
                {
                    if( (dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0))
                    {
                        Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeq.value.length, SAMPLES_MATCH});
                        for(i = 0; i < dataSeq.value.length; i++)
                        {
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];
                            // Samples with a rank above 0 are logged and skipped.
                            if(info.sample_rank != 0)
                            {
                                String MESSAGE="A sample with handle "+handle+" has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                                continue;
                            }
                            if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                            {
                                // For a second unread sample of the same handle, the events
                                // collected so far are sent first, and the handle is then tracked
                                // alone again.
                                if(handles.add(handle) == false)
                                {
                                    Logger.CDMW_DEBUG_9(logger, new Object[]{"Second sample with handle ", handle, ", notify before check this second sample."});
                                    //notify
                                    notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                    createdOthersObs.clear();
                                    updatedOthersObs.clear();
                                    deletedOthersObs.clear();
                                    handles.clear();
                                    handles.add(handle);
                                }
                            }
                            // A disposed instance is never shown to the new observer, since
                            // nothing goes into createdNewObs for it. It is reported to existing
                            // observers as deleted, forgotten, and taken out of the reader.
                            if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
                            {
                                Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", handle, " is deleted: notify other observers."});
                                deletedOthersObs.add(handle);
                                knownHandles.remove(handle);

                                //Take this deleted instance
                                int retCodeTake = takeInstance(handle);
                                // Unlike the first-observer path, a failed take here is only
                                // logged, and the loop goes on with the next handle.
                                if(DDS.RETCODE_ERROR.value == retCodeTake)
                                {
                                    Logger.CDMW_DEBUG_9(logger, new Object[]{"Unable to take the sample with handle ", handle});
                                }
                            }
                            else if(info.valid_data)
                            {
                                // Every valid alive sample counts as a creation for the new
                                // observer, read before or not. Later samples of the same handle
                                // replace earlier ones in the TreeMap.
                                createdNewObs.put(handle, sample);
                                dataNb++;

                                // Only samples not yet read are news for the existing observers;
                                // already-read samples were delivered to them before.
                                if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                {
                                    boolean isOnline = CommonDefs.isOnlineHost();
                                    // For example, a copied generation count of 2 and a sample
                                    // with count 3 and view state NEW give 3 - 2 = 1 > 0. On an
                                    // online host this is reported as a deletion followed by a
                                    // creation. Equal counts, another view state, or an offline
                                    // host report an update instead.
                                    if( (info.view_state == DDS.NEW_VIEW_STATE.value) &&
                                        ((info.disposed_generation_count - disposedGenerationCount) > 0) &&
                                        (isOnline == true))
                                    {
                                        String message  = "Case isOnlineHost TRUE, we simulate delete and create. values: " +
                                                "info.disposed_generation_count = " + info.disposed_generation_count +
                                                " disposedGenerationCount = " + disposedGenerationCount ;
                                        Logger.CDMW_DEBUG_NOALERT(logger, message);
                                        Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"A sample with handle ", handle, " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});
                                        deletedOthersObs.add(handle);
                                        //notify
                                        notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                        createdOthersObs.clear();
                                        updatedOthersObs.clear();
                                        deletedOthersObs.clear();
                                        handles.clear();
                                        handles.add(handle);
                                        Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", handle, " is created: synchronise new obs and notify other observers."});
                                        createdOthersObs.put(handle, sample);
                                        // The new generation count is stored, so a later
                                        // comparison for this handle starts from it.
                                        knownHandles.put(handle, info.disposed_generation_count);
                                    }
                                    else
                                    {
                                        String message  = "Normal Case Values: " +      
                                         "isOnlineHost = " + isOnline +
                                         " info.disposed_generation_count = " + info.disposed_generation_count +
                                         " disposedGenerationCount = " + disposedGenerationCount;      
                                        Logger.CDMW_DEBUG_NOALERT(logger, message);
                                        Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", handle, " is updated: synchronise new obs and notify other observers."});
                                        updatedOthersObs.put(handle, sample);
                                    }
                                }
                            }
                            else
                            {
                                // Samples of an alive instance without valid data are only logged.
                                Logger.CDMW_INFO_NOALERT(logger,"A sample with handle "+handle+" is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                            }
                        }
                    }
                }
                else
                {
                    // Any code other than OK, NO_DATA and BAD_PARAMETER included, is only logged,
                    // and the loop moves on to the next handle.
                    Logger.CDMW_DEBUG_NOALERT(logger,"A sample with handle "+handle+" is unreadable.");
                }
                // The loan of each instance is returned before the next read_instance reuses the
                // holders.
                if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0))
                {
                    this.reader.return_loan(dataSeq, infoSeq);
                }
                if( (MAX_DATA_NUMBER <= dataNb) || (knownHandlesSize == knownHandlesCounter) )
                {
                    //notify
                    notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                    if(topicObserver != null)
                    {
                        try
                        {
                            topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, GMTable>(), new ArrayList<Long>());
                        }
                        catch(java.lang.Throwable e)
                        {
                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        }
                    }
                    else
                    {
                        if(instanceObserver != null)
                        {
                            for (Map.Entry<Long, GMTable> entry : createdNewObs.entrySet())
                            {
                                try
                                {
                                    instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                                }
                                catch(java.lang.Throwable e)
                                {
                                    Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " + e);
                                }
                            }
                        }
                    }
                    // Everything is cleared after a flush, so the next chunk starts empty and
                    // dataNb counts from 0 again.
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
            if( (dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0))
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }
        	throw e;
        }
        catch (java.lang.Throwable e)
        {
            if( (dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0))
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger,ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,ex);
            throw ex;
        }
        finally
        {
            // Only the thread id is reset here; readMutex was already released after the copy.
            callBackTheadId = 0;
        }
    }

    /**
     * Returns the most recent valid sample of one instance that is alive or has no writers. It
     * returns null when there is none, when DDS rejects the handle with BAD_PARAMETER, or when the
     * reader is exiting. Unread samples it meets are queued in dataQueue, because this read marks
     * them READ. Calling it from this reader's callback or synchronization thread throws
     * DataReaderException. Any other failure also throws it.
     */
    @Override
    public GMTable readInstance(Long handle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int result = DDS.RETCODE_NO_DATA.value;
        Logger.CDMW_DEBUG_9(logger, new Object[]{"Try to read instance with handle ", handle});

        GMTableSeqHolder dataSeq = new GMTableSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        // Stays null unless a valid sample of rank 0 is found.
        GMTable latestSample = null;
        
        // The thread that runs a synchronization or a DDS callback of this reader is recorded
        // in callBackTheadId, and readInstance from that thread is refused, before readMutex
        // that a synchronization still holds.
        if(Thread.currentThread().getId() == callBackTheadId)
        {
            String ERROR = "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.";
            DataReaderException ex = new DataReaderException(ERROR);
            Logger.CDMW_WARN_NOALERT(logger,ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(logger,WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger,DONE_LOCK);

        try
        {
            if(isExiting)
            {
                // Returning here still releases readMutex in the finally block.
                return null;
            }
            Logger.CDMW_DEBUG_9(logger, new Object[]{"Read DDS instances: LENGTH_UNLIMITED, handle ", handle, ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, " +
            		"ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"});
            // 5: ALIVE_INSTANCE_STATE | NOT_ALIVE_NO_WRITERS_INSTANCE_STATE
            result = this.reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
            // NO_DATA falls through every branch and leaves latestSample null.
            if (result == DDS.RETCODE_OK.value)
            {
                if( (dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0))
                {
                    Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeq.value.length, SAMPLES_MATCH});
                    GMTable sample = null;
                    SampleInfo info = null;
                    for(int i = 0; i < dataSeq.value.length; i++)
                    {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];
                        // Samples with a rank above 0 are logged and skipped.
                        if(info.sample_rank == 0)
                        {
                            if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                            {
                                /**
                                 * If the user calling read_instance is installing a new observer
                                 * the event may be received with synchronize....
                                 * else this don't matter it will be retrieved on next DDS event
                                 */
                                dataQueueMutex.lock();
                                // The queue is changed only under dataQueueMutex, because a
                                // callback thread may be draining it at the same time.
                                try
                                {
                                    if(info.valid_data)
                                    {
                                        SampleData pair = new SampleData(info, sample);
                                        dataQueue.addLast(pair);
                                    }
                                    else    //to control view and disposed generation count
                                    {
                                        SampleData pair = new SampleData(info, null);
                                        dataQueue.addLast(pair);
                                    }
                                }
                                finally
                                {
                                    dataQueueMutex.unlock();
                                }
                            }
                            // The last valid sample in sequence order wins: valid A, then invalid,
                            // then valid B returns B.
                            if (info.valid_data)
                            {
                               latestSample = sample;
                            }
                        }
                        else
                        {
                            String MESSAGE="A sample with handle "+handle+" has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                        }
                    }
                    // The loan is returned inside the try, so the catch below only has to return
                    // it when an exception interrupts the loop.
                    if(dataSeq.value.length > 0)
                    {
                        this.reader.return_loan(dataSeq, infoSeq);
                    }
                }
            }
            else if(result == DDS.RETCODE_BAD_PARAMETER.value)
            {
                //BAD_PARAMETER: no instance for this handle
                latestSample = null;
            }
            else if(result != DDS.RETCODE_NO_DATA.value)
            { 
                // Other failure codes become a DataReaderException, which the handler below
                // rethrows unchanged.
                String message = "An error has occured while reading: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger,e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
                throw e;
            }
        }
        //Any other exception is wrapped into a DataReaderException
        catch (DataReaderException e)
        {
        	throw e;
        }
        catch (java.lang.Throwable e)
        {
            // An unexpected throwable returns any outstanding loan and is wrapped with the handle
            // in its message.
            if( (dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0))
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            String message = "In read_instance with handle " + handle + ", unexpected exception caught: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger,ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,ex);
            throw ex;
        }
        finally
        {
            Logger.CDMW_DEBUG_NOALERT(logger,WAIT_UNLOCK);
            // readMutex is released on every exit path, the early null return included.
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger,DONE_UNLOCK);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");
        return latestSample;
    }
    
    /**
     * Notify observers about the alive samples of the given queue.
     * Sometimes, a create is received as an update: a NOT_NEW sample
     * for an unknown handle is notified as a creation.
     * @param aDataQueue The samples to process, consumed by this call.
     * @param mutexLockNeeded True if dataQueueMutex must be held while processing the queue.
     */
    private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded)
    {
        // Empties the given queue front to back and sorts each valid rank-0 sample against
        // knownHandles. A NEW view of a known handle becomes a deletion plus creation if its
        // generation count rose on an online host, otherwise an update. A NEW or NOT_NEW view of
        // an unknown handle becomes a creation. A NOT_NEW view of a known handle becomes an
        // update. knownHandles is kept in step, and a repeated handle sends the events collected
        // so far first.
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        Map<Long, GMTable> created = new TreeMap<Long, GMTable>();
        Map<Long, GMTable> updated = new TreeMap<Long, GMTable>();
        List<Long> deleted = new ArrayList<Long>();
        // Handles seen since the last flush, so two samples of one handle in the queue are
        // delivered as two separate events.
        Set<Long> handles = new TreeSet<Long>();
        // The lock is needed for the shared dataQueue. The callback passes its own local queue
        // with false.
        if(mutexLockNeeded == true)
        {
            dataQueueMutex.lock();
        }
        try
        {
            // When exiting, the loop stops and any remaining entries stay in the queue.
            while( !aDataQueue.isEmpty() && !isExiting )
            {
                SampleData pair = aDataQueue.removeFirst();
                SampleInfo info = pair.info;
                GMTable data = pair.data;
                Long handle = info.instance_handle;
                if(info.sample_rank != 0)
                {
                    String MESSAGE="A sample with handle "+handle+" has sample_rank > 0! Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    continue;
                }
                if(info.valid_data == false)
                {
                    String MESSAGE="A sample with handle "+handle+" is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    continue;
                }
                //Aggregated measurement of reading duration.
                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                {
                    // Counts reads per handle for logStat, exactly as in the first-observer
                    // synchronization.
                    if (!readMap.containsKey(handle))
                    {
                        readMap.put(handle, 1);
                        takeMap.put(handle, 0);
                    }
                    else
                    {
                        int counter = readMap.get(handle);
                        readMap.put(handle, ++counter);
                    }
                    //End of measurement
                    String functionName = "read processAliveData";
                    logStat(functionName, handle, info.source_timestamp);
                }
                // For example, updates U1 and then U2 for handle 5: U1 goes into updated, then U2
                // repeats handle 5, so U1 is sent first and U2 starts the next batch.
                if( handles.add(handle) == false )
                {
                    // dataQueueMutex is released while observers run, so readInstance can keep
                    // adding to the queue; it is taken back before the loop touches the queue
                    // again.
                    if(mutexLockNeeded == true)
                    {
                        dataQueueMutex.unlock();
                    }
                    try
                    {
                        //notify before check this second sample
                        notifyObserver(created, updated, deleted);
                        created.clear();
                        updated.clear();
                        deleted.clear();
                        handles.clear();
                        handles.add(handle);
                    }
                    finally
                    {
                        if(mutexLockNeeded == true)
                        {
                            dataQueueMutex.lock();
                        }
                    }
                }
                if(info.view_state == DDS.NEW_VIEW_STATE.value)
                {
                    if(knownHandles.containsKey(handle))
                    {
                        /**
                         * This part is to solve problem of generation count :
                         * a known handle can be seen as NEW when its disposal was missed
                         */
                        Logger.CDMW_DEBUG_NOALERT(logger, new Object[]{"For handle ", handle,
                                ", NEW disposed_generation_count=", info.disposed_generation_count,
                                ", OLD disposed_generation_count=", knownHandles.get(handle)});
                        boolean isOnline = CommonDefs.isOnlineHost();
                        // For example, a stored count of 4 and a sample count of 5 give 5 - 4 = 1
                        // > 0. On an online host the deletion is flushed alone, then a creation
                        // with count 5 is collected and stored.
                        if(((info.disposed_generation_count - knownHandles.get(handle)) > 0) &&
                            (isOnline == true))
                        {
                            String message  = "Case isOnlineHost TRUE, we simulate delete and create. values: " +
                            		          "info.disposed_generation_count = " + info.disposed_generation_count +
                            		          " this.knownHandles.get(handle) = " + knownHandles.get(handle) ;
                            Logger.CDMW_DEBUG_NOALERT(logger, message);
                            Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"A sample with handle ", handle, " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});
                            deleted.add(handle);
                            knownHandles.remove(handle);
                            if(mutexLockNeeded == true)
                            {
                                dataQueueMutex.unlock();
                            }
                            try
                            {
                                //notify
                                notifyObserver(created, updated, deleted);
                                created.clear();
                                updated.clear();
                                deleted.clear();
                                handles.clear();
                                handles.add(handle);
                            }
                            finally
                            {
                                if(mutexLockNeeded == true)
                                {
                                    dataQueueMutex.lock();
                                }
                            }
                            Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ", handle, " as handle has been created."});
                            created.put(handle, data);
                            knownHandles.put(handle, info.disposed_generation_count);
                        }
                        else
                        {
                          String message  = "Normal Case Values: " +      
                          "isOnlineHost = " + isOnline +
                          " info.disposed_generation_count = " + info.disposed_generation_count +
                          " this.knownHandles.get(handle) = " + knownHandles.get(handle);
                          Logger.CDMW_DEBUG_NOALERT(logger, message);
                          Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ", handle, " as handle has been updated."});
                          updated.put(handle, data);
                        }
                    }
                    else
                    {
                        Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ", handle, " as handle has been created."});
                        // A NEW view of an unknown handle is an ordinary creation, and its
                        // generation count starts the knownHandles entry.
                        created.put(handle, data);
                        knownHandles.put(handle, info.disposed_generation_count);
                    }
                }
                else
                {
                    if(knownHandles.containsKey(handle))
                    {
                        Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ", handle, " as handle has been updated."});
                        updated.put(handle, data);
                    }
                    else
                    {
                        Logger.CDMW_DEBUG_NOALERT(logger, new Object[]{"A sample with handle ", handle, " is NOT_NEW and UNKNOWN: simulate a creation."});
                        created.put(handle, data);
                        knownHandles.put(handle, info.disposed_generation_count);
                    }
                }
            }
        }
        finally
        {
            // The lock is released even if a notification throws, so the queue is never left
            // locked.
            if(mutexLockNeeded == true)
            {
                dataQueueMutex.unlock();
            }
        }

        // Sends whatever is left. Empty maps make no observer calls, because notifyObserver
        // returns at once.
        notifyObserver(created, updated, deleted);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"");
    }
    
    /* (non-Javadoc)
     * @see DDS.ExtTopicListenerOperations#on_all_data_disposed(DDS.Topic)
     */
    public void on_all_data_disposed(Topic aTopic)
    {
        // Runs from the topic listener or from synchronize. It tells every observer that all data
        // was disposed, each exception being logged without stopping the others. It then empties
        // knownHandles and dataQueue, all under obsMutex, so the next data is reported as
        // creations.
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        Logger.CDMW_INFO_NOALERT(logger,"All data disposed on this topic, start observers notification");
        obsMutex.lock();
        try
        {
            Iterator<AbstractTopicObserver<GMTable>> topicIter = topicObservers.iterator();
            while(topicIter.hasNext())
            {
                try
                {
                    AbstractTopicObserver<GMTable> topicObserver = topicIter.next();
                    topicObserver.onAllDataDisposed();
                }
                catch(java.lang.Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" + e);
                }
            }
            Iterator<AbstractInstanceObserver<GMTable>> instanceIter = instanceObservers.iterator();
            while(instanceIter.hasNext())
            {
                try
                {
                    AbstractInstanceObserver<GMTable> instanceObserver = instanceIter.next();
                    instanceObserver.onAllDataDisposed();
                }
                catch(java.lang.Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" + e);
                }
            }
            /**
             * All instances are gone: forget the known handles and the
             * queued samples, so that next DDS events are seen as new.
             */
            knownHandles.clear();

            // The queue has its own mutex, taken inside obsMutex, so that readInstance cannot add
            // to it while it is cleared.
            dataQueueMutex.lock();
            try
            {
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
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"");
    }

    /* (non-Javadoc)
     * @see DDS.TopicListenerOperations#on_inconsistent_topic(DDS.Topic, DDS.InconsistentTopicStatus)
     */
    public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus aStatus)
    {
        // Only logs; no state changes.
        Logger.CDMW_INFO_NOALERT(logger,"on_inconsistent_topic call back was called by DDS on this topic !");
    }

    /* (non-Javadoc)
     * @see DDS.DataReaderListenerOperations#on_data_available(DDS.DataReader)
     */
    public void on_data_available(DataReader the_reader)
    {
        // Keeps processing slices of at most 10 samples until a slice reports that it reached the
        // end or the reader is exiting. For example, 25 unread alive samples give slices of 10, 10
        // and 5, and only the third returns false. Exactly 10 samples take a second, empty slice
        // before the loop stops. obsMutex is held throughout, so observer changes wait for the
        // callback to finish.
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"DDS notification: data changed on this topic.");
        boolean finished = false;
        obsMutex.lock();
        try
        {
            while( (!finished) && (!isExiting))
            {
                // Each slice returns true when it filled up, so a false result means no more work
                // for now.
                finished = !on_data_available_by_slice(the_reader, 10);
            }
        }
        finally
        {
            obsMutex.unlock();
        }
    }
    
    /**
     * Take the disposed samples and read the new alive samples, at most sampleSize of each,
     * and notify the observers.
     * 
     * @param the_reader
     * @param sampleSize maximum number of samples taken (or read) in one call
     * @return true If the read process didn't came to the end of data. And so, this method can/must be called again.
     */
    public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize)
    {
        // Queued readInstance samples are sent first. The take and the read then run together
        // under readMutex, and their results are processed after the mutex is released. Errors are
        // passed to the error handlers, not thrown, since this runs inside a DDS callback.
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"DDS notification: data changed on this topic.");
        int j;
        boolean result = false;
        
        // Set for the whole slice, so readInstance from an observer call on this thread is
        // refused; the finally block resets it.
        callBackTheadId = Thread.currentThread().getId();
        //Variables for new created and updated instances
        GMTableSeqHolder dataSeqAlive = new GMTableSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = DDS.RETCODE_NO_DATA.value;
        //Variables for deleted instances
        GMTableSeqHolder dataSeqDeletions = new GMTableSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;
        try
        {
            // With no observer it returns false, so on_data_available stops, and the samples stay
            // in the reader for the next synchronization.
            if(noObserverSet == true)
            {
                return result;
            }
            Logger.CDMW_DEBUG_9(logger,"DDS notification: data changed on this topic.");
            //Sometimes, a create is received as an update
            processAliveData(this.dataQueue, true);
    
            Map<Long, GMTable> created;
            Map<Long, GMTable> updated;
            List<Long> deleted;

            Logger.CDMW_DEBUG_NOALERT(logger,WAIT_LOCK);
            // Both reader calls run under the same lock so that readInstance cannot run between
            // them.
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger,DONE_LOCK);
            try
            {
                if(isExiting)
                {
                    // True keeps no loop going while exiting, because on_data_available also
                    // checks isExiting and stops.
                    return true;
                }
                Logger.CDMW_DEBUG_9(logger,"Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
                // take removes the disposed samples, whatever their sample or view state, so they
                // do not come back in later slices.
                resultDeletions = this.reader.take(dataSeqDeletions, infoSeqDeletions, sampleSize, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
                Logger.CDMW_DEBUG_9(logger,"Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
                // Only unread samples of alive or no-writers instances come back, and read marks
                // them READ, so later slices do not return them.
                resultAlive = this.reader.read(dataSeqAlive, infoSeqAlive, sampleSize,
                    DDS.NOT_READ_SAMPLE_STATE.value,
                    DDS.ANY_VIEW_STATE.value,
                    DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
            }
            finally
            {
                Logger.CDMW_DEBUG_NOALERT(logger,WAIT_UNLOCK);
                this.readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(logger,DONE_UNLOCK);
            }
            
            if (resultDeletions == DDS.RETCODE_OK.value)
            {
                if( (dataSeqDeletions != null) && (dataSeqDeletions.value != null) && (dataSeqDeletions.value.length > 0))
                {
                    Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeqDeletions.value.length, SAMPLES_MATCH, " (deletion)"});
                    created = new TreeMap<Long, GMTable>();
                    updated = new TreeMap<Long, GMTable>();
                    deleted = new ArrayList<Long>();
                    // A full slice may have more behind it: with sampleSize 10, taking 10
                    // deletions makes the result true.
                    result = (result || (dataSeqDeletions.value.length >= sampleSize));
                    for(j = 0; j < dataSeqDeletions.value.length; j++)
                    {
                        SampleInfo info = infoSeqDeletions.value[j];
                        Long handle = info.instance_handle;
                        //Aggregated measurement of taking duration.
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                        {
                            // A first take of a never-read handle stores read 0 and take 1;
                            // otherwise the take count goes up by one.
                            if (!takeMap.containsKey(handle))
                            {
                                readMap.put(handle, 0);
                                takeMap.put(handle, 1);
                            }
                            else
                            {
                                int counter = takeMap.get(handle);
                                takeMap.put(handle, ++counter);
                            }
                            //End of measurement
                            String functionName = "take on_data_available_by_slice";
                            logStat(functionName, handle, info.source_timestamp);
                        }
                        // Samples with a rank above 0 are logged and skipped.
                        if(info.sample_rank != 0)
                        {
                            String MESSAGE="A sample with handle "+handle+" has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            continue;
                        }
                        // Only known handles are reported deleted and forgotten. A disposal for an
                        // unknown handle is only logged.
                        if(knownHandles.containsKey(handle))
                        {
                            Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", handle, " is deleted."});
                            deleted.add(handle);
                            knownHandles.remove(handle);   
                            
                            // sample_state 1: READ, 2: NOT_READ; view_state 1: NEW, 2: NOT_NEW
                            if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) &&
                                (info.view_state == DDS.NOT_NEW_VIEW_STATE.value))
                            {
                                // The branches below only log the sample and view state of the
                                // disposed sample at different levels; each one is reported as a
                                // deletion the same way.
                                Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                            }
                            else if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) &&
                                     (info.view_state == DDS.NEW_VIEW_STATE.value))
                            {
                                Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"});
                            } 
                            else if ((info.sample_state == DDS.READ_SAMPLE_STATE.value) &&
                                      (info.view_state == DDS.NEW_VIEW_STATE.value))
                            {
                                String MESSAGE="The sample with handle "+handle+" has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
                            }
                            else
                            {
                                Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                            } 
                        }
                        else
                        {
                            //Deletion arrives for an unknown handle
                            Logger.CDMW_INFO_NOALERT(logger,"A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
                        }
                    }
                    // Deletions from this slice are sent before the alive samples of the same
                    // slice are processed.
                    notifyObserver(created, updated, deleted);
                    if (dataSeqDeletions.value.length > 0)
                    {
                        this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                    }
                }
            }
            else if(resultDeletions != DDS.RETCODE_NO_DATA.value)
            {
                // A failure code goes to the error handlers with its name, and the alive part of
                // the slice still runs.
                String message = "An exception has occured while reading: " + returnCodeToString(resultDeletions);
                Logger.CDMW_INFO_NOALERT(logger, message);
                notifyErrorhandler(message);
            }

            if (resultAlive == DDS.RETCODE_OK.value)
            {
                if( (dataSeqAlive != null) && (dataSeqAlive.value != null) && (dataSeqAlive.value.length > 0))
                {
                    Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeqAlive.value.length, SAMPLES_MATCH, " (alive)"});

                    // A local queue, so processAliveData runs without dataQueueMutex and does not
                    // touch samples that readInstance queued meanwhile.
                    LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
                    result = (result || (dataSeqAlive.value.length >= sampleSize));

                    for(j = 0; j < dataSeqAlive.value.length; j++)
                    {
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
                        {
                            CommonDefs.COMW_PERFO_DEBUG_DEV(logger, "Creation or update source_timestamp = "+
                                                       infoSeqAlive.value[j].source_timestamp.sec+ " (sec)," +
                                                       infoSeqAlive.value[j].source_timestamp.nanosec+ " (nanosec)," +
                                                       " reception_timestamp = "+
                                                       infoSeqAlive.value[j].reception_timestamp.sec+ " (sec), " +
                                                       infoSeqAlive.value[j].reception_timestamp.nanosec + " (nanosec)");
                        }
                        SampleData pair = new SampleData(infoSeqAlive.value[j], dataSeqAlive.value[j]);
                        aDataQueue.addLast(pair);
                    }
                    // The loan is still held during processing, and the sample objects are handed
                    // to observers before it is returned.
                    processAliveData(aDataQueue, false);
                    if(dataSeqAlive.value.length > 0)
                    {
                        this.reader.return_loan(dataSeqAlive, infoSeqAlive);
                    }
                }
            }
            else if(resultAlive != DDS.RETCODE_NO_DATA.value)
            {
                String message = "An exception has occured while reading: " + returnCodeToString(resultAlive);
                Logger.CDMW_INFO_NOALERT(logger, message);
                notifyErrorhandler(message);
            }
        }
        catch (java.lang.Throwable e)
        {
            // Every throwable ends the slice. Any outstanding loan is returned, and the message
            // goes to the error handlers instead of back into DDS.
            if( (dataSeqDeletions != null) && (dataSeqDeletions.value != null) && (dataSeqDeletions.value.length > 0))
            {
                this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }
            if( (dataSeqAlive != null) && (dataSeqAlive.value != null) && (dataSeqAlive.value.length > 0))
            {
                this.reader.return_loan(dataSeqAlive, infoSeqAlive);
            }
            String message    = UNEXPECTED_EXCEPTION + e;
            Logger.CDMW_INFO_NOALERT(logger, message);
            notifyErrorhandler(message);
        }
        finally
        {
            // The thread id is reset on every exit, so readInstance works again from this thread
            // afterwards.
            callBackTheadId = 0;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"on_data_available ok");
        return result;
    }
    
    /**
     * Error handlers are kept in a HashSet, so adding one twice keeps a single entry, which is
     * notified once.
     */
    public void addErrorHandler(ErrorHandler obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        this.errorHandlerMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an error handler in this CofDataReader.");
            this.errorHandlers.add(obs);
        }
        finally
        {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Removing a handler that is not registered changes nothing.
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
     * Called by close, after the observers have been removed.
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
     * Calls each handler with the topic name and message, under errorHandlerMutex. An exception
     * from one handler is logged, and the others are still called.
     */
    private void notifyErrorhandler(String error)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        this.errorHandlerMutex.lock();
        try
        {
            for(ErrorHandler errorHandler : this.errorHandlers)
            {
                Logger.CDMW_DEBUG_9(logger,"Notify a errorHandler");
                try
                {
                    errorHandler.onReadError(topicName, error);
                }
                catch(java.lang.Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" + e);
                }
            }
        }
        finally
        {
            this.errorHandlerMutex.unlock();
        }
    }

    /**
     * Allow to register an observer that will then be notified of modification on the topic.
     * When the first observer is added to this reader, the calnevel data reader is synchronize with the
     * existing instances and low level DDS notifications are installed.
     *
     * @param obs observer to add.
     */
	public void addObserver(AbstractTopicObserver<GMTable> obs) throws DataReaderException
    {
        // synchronize runs before the observer joins the set, so it receives the existing
        // instances before any live callback. If synchronize throws, the observer is not added.
        // Adding an observer already present replays the instances to it again, but the set keeps
        // one copy.
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        this.obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            synchronize(obs, null);
            this.topicObservers.add(obs);
            updateNoObserverSet();
        }
        finally
        {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }
    
	/**
	 * Same as the topic-observer version, with per-handle callbacks for this observer.
	 */
	public void addObserver(AbstractInstanceObserver<GMTable> obs) throws DataReaderException
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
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
     * Allow to unregister an observer that will then not be notified of modification on the topic anymore.
     *
     * @param obs The observer to remove.
     */
    public void deleteObserver(AbstractTopicObserver<GMTable> obs)
    {
    	// Holding obsMutex makes the removal wait for any running data callback. Removing the last
    	// observer sets noObserverSet, so the next addObserver takes the first-observer path that
    	// rebuilds knownHandles.
    	FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        this.obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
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
     * Same as the topic-observer removal, for the instance-observer set.
     */
    public void deleteObserver(AbstractInstanceObserver<GMTable> obs)
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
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
     * Allow to unregister all observer.
     */
    public void deleteObservers()
    {
    	// Empties both sets, which sets noObserverSet to true; close calls this after setting
    	// isExiting.
    	FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        this.obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove all obs of this CofDataReader.");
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
     * Allow to update the noObserverSet boolean when the observer list is modified.
     */
    private void updateNoObserverSet()
    {
    	// Must run after every change to either set, since noObserverSet decides the
    	// synchronization path and whether callback slices do any work.
    	FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        if(topicObservers.isEmpty() && instanceObservers.isEmpty())
        {
            noObserverSet = true;
        }
        else
        {
            noObserverSet = false;
        }
    }
    
    /**
     * Returns the max_instances limit read from the QoS at construction.
     */
    public int getMaxInstancesNumber()
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        return maxInstancesNumber;
    }

    /* (non-Javadoc)
     * @see DDS.DataReaderListenerOperations#on_requested_deadline_missed(DDS.DataReader, DDS.RequestedDeadlineMissedStatus)
     */
    public void on_requested_deadline_missed(DataReader the_reader, RequestedDeadlineMissedStatus status)
    {
        // This and the status callbacks below only log at different levels and change no state.
        Logger.CDMW_DEBUG_9(logger,"on_requested_deadline_missed call back was called by DDS on this topic !");
    }


    /* (non-Javadoc)
     * @see DDS.DataReaderListenerOperations#on_requested_incompatible_qos(DDS.DataReader, DDS.RequestedIncompatibleQosStatus)
     */
    public void on_requested_incompatible_qos(DataReader the_reader, RequestedIncompatibleQosStatus status)
    {
        Logger.CDMW_INFO_NOALERT(logger,"on_requested_incompatible_qos call back was called by DDS on this topic !");
    }


    /* (non-Javadoc)
     * @see DDS.DataReaderListenerOperations#on_sample_rejected(DDS.DataReader, DDS.SampleRejectedStatus)
     */
    public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status)
    {
        Logger.CDMW_DEBUG_9(logger,"on_sample_rejected call back was called by DDS on this topic !");
    }


    /* (non-Javadoc)
     * @see DDS.DataReaderListenerOperations#on_liveliness_changed(DDS.DataReader, DDS.LivelinessChangedStatus)
     */
    public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status)
    {
        Logger.CDMW_DEBUG_9(logger,"on_liveliness_changed call back was called by DDS on this topic !");
    }


    /* (non-Javadoc)
     * @see DDS.DataReaderListenerOperations#on_subscription_matched(DDS.DataReader, DDS.SubscriptionMatchedStatus)
     */
    public void on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status)
    {
        Logger.CDMW_DEBUG_9(logger,"on_subscription_matched call back was called by DDS on this topic !");
    }
    
    
    /* (non-Javadoc)
     * @see DDS.DataReaderListenerOperations#on_sample_lost(DDS.DataReader, DDS.SampleLostStatus)
     */
    public void on_sample_lost(DataReader the_reader, SampleLostStatus status)
    {
        Logger.CDMW_INFO_NOALERT(logger,"on_sample_lost call back was called by DDS on this topic !");
    }
    
    /**
     * Writes one line per read or take when PERFO_DEBUG_RDI is enabled. For example, a take in the
     * callback for topic "T", domain 2, handle 7, counts 0 and 1, and timestamp 12 s and 500 ns
     * prints "CDR_take on_data_available_by_slice T_2 7 0 1 12 500".
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
    {
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDR_" + aFunctionName + " " + topicName + "_" + domainId + " " +
                             aHandle + " " + readMap.get(aHandle) + " " + takeMap.get(aHandle) + " "+
                             aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
        }
    }

}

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
import com.fourflight.ffl.EDM.DPM.EDSData.UserLoginStatus;
import com.fourflight.ffl.EDM.DPM.EDSData.UserLoginStatusDataReader;
import com.fourflight.ffl.EDM.DPM.EDSData.UserLoginStatusSeqHolder;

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
 * Cofligth DataReader for UserLoginStatus topic.
 * 
 * The role of this class is to re-create a topic state by taking alive
 * and not alive sample from DDS, instances states (a kind of NEW, NOT NEW) and
 * instances view state. This helps to connect observers with a topic state
 * (using the Observer design pattern) and to ensure complete coherency of the
 * samples transmitted to observers. 
 */
public class com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusCofDataReader
                                      extends LocalObject
                                      implements AbstractDataReader<UserLoginStatus>,
                                                 DataReaderListener,
                                                 ExtTopicListener
{

    /** Serial version UID. */
    private static final long serialVersionUID = -4996671092404493901L;
    
    /** Logger. */
    private Logger logger;
    
    /** DDS reader */
    private UserLoginStatusDataReader reader;

    /** DDS topic. */
    private Topic topic;

    /** Data store name. */
    private String dataStoreName;
    
    /** Topic Name */
    private String topicName;
    
    /** Domain Id */
    private int domainId;

    /**
     * Handles of the known alive instances, with their disposed_generation_count.
     * This is a kind of memory of the DDS instance states.
     */
    private Map<Long,Integer> knownHandles = new HashMap<Long,Integer>(); 
    
    /** List of current topic observers. */
    private Set<AbstractTopicObserver<UserLoginStatus>> topicObservers = new HashSet<AbstractTopicObserver<UserLoginStatus>>();

    /** List of current instance observers. */
    private Set<AbstractInstanceObserver<UserLoginStatus>> instanceObservers = new HashSet<AbstractInstanceObserver<UserLoginStatus>>();
    
    /** List of current error handlers. */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

    /** Set if there is not observer. */
    private boolean noObserverSet;

    /** Set if this reader is listener of the DataReader. */
    private boolean ddsListenerSet;

    /** Set if this reader is listener of the Topic, set when the first Observer is attached to this CofDataReader. */
    private boolean topicListenerSet;
    
    /** Pair of a sample info and its sample data. */
    class SampleData {
    	/** Sample info */
    	SampleInfo info;
    	
    	/** Sample data */
    	UserLoginStatus data;
    	
    	/** SampleData constructor
    	 * 
    	 *  @param anInfo sample info
    	 *  @param aData sample data
    	 */
    	public SampleData (SampleInfo anInfo, UserLoginStatus aData) {
    		// data is null for a sample without valid data, as queued by readInstance.
    		this.info = anInfo;
    		this.data = aData;
    	}
    }

    /** Data queue of received but not processed samples */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();
    
    /** Mutex used for store and managed read sample by this dataReader */
    private Mutex readMutex = new Mutex();
    /**
     * Shared log texts placed around each readMutex lock and unlock; they show where a thread
     * waits on it.
     */
    private static final String WAIT_LOCK   = "Waiting for this.readMutex.lock()";
    private static final String DONE_LOCK   = "Done: this.readMutex.lock()";
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";        

    /**
     * Mutex used for managed observers list (deleteObserver, deleteObservers and addObserver).
     */
    private Mutex obsMutex = new Mutex();
    
    /**
     * Mutex used for managed error handler list (deleteErrorHandler, deleteErrorHandlers and addErrorHandler).
     */
    private Mutex errorHandlerMutex = new Mutex();
    
    /**
     * Mutex used to lock modifications on dataQueue.
     */
    private Mutex dataQueueMutex = new Mutex();
    
    /** Call back thread's Id */
    private long callBackTheadId;
    
    /** Boolean to indicate if this dataReader is exiting. */
    private boolean isExiting;
    
    /** Maximum number of instances */
    private int maxInstancesNumber;
    
    /** Duration to wait sample (set to zero) */
    private Duration_t waitDuration = new Duration_t();

    
    /* LIST OF MAP USED FOR LOGGING PERFORMANCE */
    /** 	Count the number of read operations done for each instance, used for logging performance  */
    private Map<Long, Integer> readMap = new HashMap<Long, Integer>();
    
    /** 	Count the number of take operations done for each instance, used for logging performance  */
    private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();
    
    
    /* LIST OF CONSTANT STRINGS, USED FOR LOGGING */
	private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
	private static final String THERE_ARE = "There are ";
	private static final String SAMPLES_MATCH = " samples matching criteria.";
	
    

    /** 
     * Constructor from DDS entities. 
     *     
     * @param aTopic DDS Topic object.
     * @param dcpsReader dcps DataReader object. 
     * @param aDomainId domainId of the dataReader object.
     * @param aTopicName topicName of the topic object.
     */
    public com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusCofDataReader (
                                           Topic aTopic,
                                           UserLoginStatusDataReader dcpsReader,
                                           int aDomainId,
                                           String aTopicName)
    {

        // initialize members
       this.domainId = aDomainId;
       this.topicName = aTopicName;
       this.reader = dcpsReader;
       this.topic = aTopic;
       this.isExiting = false;
       this.waitDuration.nanosec = 0;
       this.waitDuration.sec = 0;

       
       // Example: topic name "userLoginStatus" in domain 2 gives "userLoginStatus2".
       this.dataStoreName = topicName + domainId;
       this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);
       // Field initialisers run before this body, so the observer sets already exist and are
       // empty, and noObserverSet starts true.
       FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a data reader with the dataStoreName " + dataStoreName);       

       // Set default.
       updateNoObserverSet();
       this.ddsListenerSet = false;
       this.topicListenerSet = false;
       this.callBackTheadId = 0;
       
       // get resource limit - max_instances value
       DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
       // max_instances is read once here; getMaxInstancesNumber keeps returning this value even if
       // the reader QoS changes later.
       this.reader.get_qos(dataReaderQosHolder);
       this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;
       
       // Clear LOGGING performances read and take maps
       this.readMap.clear();
       this.takeMap.clear();
       
       FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);       
    }


    /** 
     * Method called when done with this object.
     * It is test on this.reader because close can be called several time.
     *
     * Closing:
     * <UL>
     * <LI>delete observers, error handlers and the data queue,
     * <LI>ensure no reading of this.reader is in progress,
     * <LI>unregister itself as listener of this.reader,
     * <LI>unregister itself as listener of this.topic if it is listener,
     * <LI>clean fields.
     * </UL>
     */
    public void close()
    {
        // isExiting is never reset, so a closed reader stays closed. close can run more than once
        // because each step checks its own state. Removing the observers takes obsMutex, which
        // also waits for an on_data_available in progress to finish.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        Logger.CDMW_DEBUG_NOALERT(logger, "Going to unregister the calnevel data reader as data reader listener and delete observers.");
        
        // forbid callback
        this.isExiting = true;
        
        // Delete all observers if not already done.
        deleteObservers ();
        deleteErrorHandlers() ;
        
        // Queued samples are dropped; no observer remains to receive them.
        dataQueueMutex.lock();
        try {
        	this.dataQueue.clear();
        } finally {
        	dataQueueMutex.unlock();
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        // Waiting on readMutex lets a read or take in progress finish before the listener is
        // removed and the reader reference dropped.
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        if (this.reader != null)
        {
        	// Unreference itself from the DCPS data reader (Calnevel acts as listener)
        	if(this.ddsListenerSet == true)
        	{
        		// A failure to detach is only logged; the reader is dropped either way.
        		int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
        		if (result != DDS.RETCODE_OK.value)
        		{
        			Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of DataReader: " + returnCodeToString(result));
        		}
        		this.ddsListenerSet = false;
        	}
        	this.reader = null;   // Avoid further user of this.reader
        }
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
        readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        
        // Clear LOGGING performances read and take maps
        this.readMap.clear();
        this.takeMap.clear();
        
 
        // Unreference itself from the DCPS topic (Calnevel acts as listener)
        if (null != this.topic) {
        	if(this.topicListenerSet == true) {
        		// As for the reader, a failure to detach from the topic is only logged and the
        		// topic is dropped anyway.
        		int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
        		if (result != DDS.RETCODE_OK.value)
        		{
        			Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of Topic: " + returnCodeToString(result));
        		}
        		this.topicListenerSet = false;
        	}
        	this.topic = null;   // Avoid further user of this.topic
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }


	    
    /** 
     * Notify all known topic and instance observers.
     * Exceptions thrown by observers are logged and ignored.
     *  	
     *        @param created The list of created instances samples.
     *        @param updated The list of updated instances samples.
     *        @param deleted The list of deleted instances handles.
     * 
     * See the AbstractInstanceObserver and AbstractTopicObserver class
     */
    private void notifyObserver(Map<Long, UserLoginStatus> created,
                                Map<Long, UserLoginStatus> updated, 
                                List<Long> deleted) 
    {
        // isExiting is checked before each observer and each event, so close stops a delivery
        // partway. Each observer call is guarded on its own, so one failing observer does not keep
        // the others from being notified. Callers pass TreeMaps, so creations and updates reach
        // observers in ascending handle order.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // if there are some samples to process
        if ((created.size() > 0 || updated.size() > 0 || deleted.size() > 0) && !this.isExiting)
        {
            if (logger.isDebugEnabled())
            {
                Logger.CDMW_DEBUG_9(logger, "Notify " +
                                            created.size() + " created samples, " +
                                            updated.size() + " updated samples and " +
                                            deleted.size() + " deleted samples.");
            }
            
                    
            // Notify topic observers
            Iterator<?> topicIter = this.topicObservers.iterator();
            while (topicIter.hasNext() && !this.isExiting)
            {
                try
                {
                    @SuppressWarnings("unchecked")
                    AbstractTopicObserver<UserLoginStatus> topicObserver = (AbstractTopicObserver<UserLoginStatus>)topicIter.next();
                    topicObserver.onDataUpdate(created, updated, deleted);
                } catch (Throwable e)
                {
                    // Log
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                };                                   
            }

            // Notify instance observers
            Iterator<?> instanceIter = this.instanceObservers.iterator();
            // Each instance observer receives all creations, then all updates, then all deletions;
            // deletions carry a null sample.
            while (instanceIter.hasNext() && !this.isExiting)
            {
                @SuppressWarnings("unchecked")
                AbstractInstanceObserver<UserLoginStatus> instanceObserver = (AbstractInstanceObserver<UserLoginStatus>)instanceIter.next();
        
                // Notify creation
                Iterator<?> createdIter = created.entrySet().iterator();
                while (createdIter.hasNext() && !this.isExiting)
                {
                    try {
                        @SuppressWarnings("unchecked")
                        Map.Entry<Long, UserLoginStatus> entry = (Map.Entry<Long, UserLoginStatus>)createdIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                    } catch (Throwable e)
                    {
                        // Log
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }

                // Notify modifications
                Iterator<?> updatedIter = updated.entrySet().iterator();
                while (updatedIter.hasNext() && !this.isExiting)
                {
                    try {
                        @SuppressWarnings("unchecked")
                        Map.Entry<Long, UserLoginStatus> entry = (Map.Entry<Long, UserLoginStatus>)updatedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                    } catch (Throwable e)
                    {
                        // Log
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }

                // Notify delettions.
                Iterator<?> deleteIter = deleted.iterator();
                while (deleteIter.hasNext() && !this.isExiting)
                {
                    try {
                        Long handle = (Long) deleteIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle , null);
                    } catch (Throwable e)
                    {
                        // Log
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }                                
            }
        }           
            
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);                   
    }

 

    /**
     * Return an identifier for this instance. 
     * It is a String type with the topic name followed by the domain id.
     *  Example: "userLoginStatus2"
     *  @return String that unique identifies this CofDataReader instance
     */
    public String getInstanceIdentifier() 
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return this.dataStoreName;
    }
    
    
    
    /** 
     * Get the string corresponding to a DCPS ReturnCode 
     * 
     * @param code The code. 
     * @return The string.
     */
    protected String returnCodeToString(int code) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code = " + code);
        // Codes outside the listed DDS return codes map to "UNKNOWN".
        String result = "";
        
        // Switch on code to return the code string
        switch (code) {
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
                default:
                    result = "UNKNOWN";
                    break;
        }        
        
        // return
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);                   
        return result;
    }
    
    
    
    /** 
     * Take the disposed samples with the corresponding handle in the DDS Reader.
     * 
     *    This function is called when a complete deletion of the sample is done at Topic level.
     *    In this case, it is needed to remove immediately this sample from the reader.
     *    A failure of execution for the take operation may be ignored and is specified by a return 
     *    error code equals to 1.
     * 
     * @param handle Handle of the sample to delete.
     * @return 1 if the take operation fails,
     *         0 otherwise or if this reader is exiting.
     */
    protected int takeInstance(long handle)
    {    
        // Takes every sample of a disposed instance, whatever its sample and view state. Callers
        // compare the result with 1, the DDS value of RETCODE_ERROR. While closing, OK is returned
        // without touching DDS.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_NO_DATA.value;
        int retCode = DDS.RETCODE_OK.value;
        
        // check if exiting and return if true
        if (this.isExiting) {
        	return retCode;
        }
                
        // Init data sequences
        UserLoginStatusSeqHolder dataSeq = new UserLoginStatusSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
 	    
        
        try
        {            
 	       
             // Take readers cache.
             result = this.reader.take_instance(
                             						dataSeq, 
                             						infoSeq,
                             						DDS.LENGTH_UNLIMITED.value,
                                                    handle,
                                                    DDS.ANY_SAMPLE_STATE.value, 
                                                    DDS.ANY_VIEW_STATE.value, 
                                                    DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

            // If taking failed
            if (result != DDS.RETCODE_OK.value)
            {
                String MESSAGE = "take_instance failed with code " + returnCodeToString(result) + ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(this.logger,  MESSAGE);
                retCode = DDS.RETCODE_ERROR.value;
            }
            //means data available
            else if(dataSeq.value != null && 0 < dataSeq.value.length)
            {
                // Return the loan to DDS. The loan is asked in the take_instance
                // with DDS.LENGTH_UNLIMITED.value. So is returned all samples available
                // for this instance.
                this.reader.return_loan(dataSeq, infoSeq);
     	    }
        }
        catch (Throwable e)
        {
            // An unexpected failure returns any loan still held, then throws to the caller.
            if(dataSeq.value != null && 0 < dataSeq.value.length)
            {
                // Return the loan to DDS.
                this.reader.return_loan(dataSeq, infoSeq);
             }
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException (message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex); 
            throw ex;
         }

        return retCode;
    } // end takeInstance
    
    

    
    

    /** 
     * Synchronize DDS data reader cache with a new observer.
     * 
     * This is the management of the synchronization.
     * There are two synchronization methods: 
     *  <ul>
     *  <li>One for the first observer added on this dataReader,
     *  <li>An other for observers added after the first one.
     *  </ul>
     *   This method is protected in order to provide to cofdatareader proxy generic implementation.
     *   <p>
     *   The functions 'addObserver' obtain a lock on the obsMutex before synchronizing the new observers.
     *   This locking guarantees the proper processing of the on_all_data_disposed function.
     * 
     *        @param topicObserver The topic observer to synchronize.
     *        @param instanceObserver The instance observer to synchronize.
     */
    protected void synchronize(AbstractTopicObserver<UserLoginStatus> topicObserver,
            AbstractInstanceObserver<UserLoginStatus> instanceObserver)

    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int status = 0;
        
        // Set this CofDataReader as listener of the DCPS Topic, this topic can have on_all_data_disposed
        if(this.topicListenerSet == false)
        {
        	Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");
            // A pending all-data-disposed status raised before this reader became the topic
            // listener is picked up here by polling the topic status changes. It is handled before
            // the listener is installed below.
            status = this.topic.get_status_changes();  
            
            // If the all data disposed topic status is triggered before the CofDataReader is set as the topic listener, we take it in account here
            if((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) !=0)
            {
                AllDataDisposedTopicStatusHolder statusHolder = new  AllDataDisposedTopicStatusHolder();
                this.topic.get_all_data_disposed_topic_status(statusHolder);
                Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);
                
                // The caller must already hold obsMutex, as both addObserver methods do.
                // on_all_data_disposed takes obsMutex itself, so the lock is released around that
                // direct call and taken back afterwards. In that window another thread can change
                // the observer sets or run a data callback.
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
                this.obsMutex.unlock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
                
                on_all_data_disposed(this.topic);
                
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
                this.obsMutex.lock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
            }
            
        	
            // all data disposed and data available status mask
            status = this.topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
            if (status != DDS.RETCODE_OK.value )
            {
                String message = "An exception has occurred while setting DDS listener: "
                            + returnCodeToString(status);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            this.topicListenerSet = true;
        }
        
        // Set this CofDataReader as listener of the DCPS DataReader
        if (this.ddsListenerSet == false) {
        	// Each listener is installed only once. Its flag is set only after DDS accepts it, so
        	// after a failed attempt the next addObserver tries again.
        	Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");
            // The reader listener is installed before the new observer is synchronized. A data
            // callback arriving meanwhile runs on_data_available, which waits on obsMutex held by
            // addObserver. So it only runs once the new observer is synchronized and added to its
            // set.
            status = this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);  

            if (status != DDS.RETCODE_OK.value )
            {
                String message = "An exception has occurred while setting DDS listener: "
                            + returnCodeToString(status);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            this.ddsListenerSet = true;                
        }

        // Determines the synchronization method
        if (this.noObserverSet == true)
        {
        	// While no observer was set, data callbacks returned without reading, so knownHandles
        	// may no longer match the cache. The first observer rebuilds it from scratch; later
        	// observers reuse it.
        	synchronizeFirstObserver(topicObserver, instanceObserver);
        } else 
        {
        	synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }

     Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");
     FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "New observer synchronisation ok");
    }

    
    
    /**
     * Synchronisation method of a new observer when it is the first one added.
     *  
     *  The samples of the reader are read while holding the read lock,
     *  and the known handles are rebuilt from them. The new observer is notified
     *  of created instances first, then of updated and deleted ones.
     * 
     *        @param topicObserver Optional topic observer.
     *        @param instanceObserver Optional instance observer.
     */
    protected void synchronizeFirstObserver(
            AbstractTopicObserver<UserLoginStatus> topicObserver,
            AbstractInstanceObserver<UserLoginStatus> instanceObserver)
    {
    	// readMutex is held for the whole pass, so readInstance and the slice reads of data
    	// callbacks wait until the first observer is synchronized. knownHandles is cleared and
    	// rebuilt from the instances met, each with its disposed_generation_count.
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

    	// Maximum Number of data process at one call to read operation
    	int MAX_DATA_NUMBER = 100;
    	int dataNb = 0;
    	long sHandle = 0;
    	boolean continueLoop=true;
    	boolean nextSampleAvailable=true;

    	UserLoginStatus sample = null;
    	SampleInfo info  = null;

    	int result = DDS.RETCODE_OK.value;
    	int i = 0;
    	// Number of samples asked for by each read call; reading goes on until DDS reports no data
    	// or an instance already seen in this pass comes back.
    	int sampleSize = DDS.LENGTH_UNLIMITED.value;

    	Map<Long, UserLoginStatus> createdNewObs = new TreeMap<Long, UserLoginStatus>();
    	Map<Long, UserLoginStatus> updatedNewObs = new TreeMap<Long, UserLoginStatus>();
    	List<Long>   deletedNewObs = new ArrayList<Long>();
    	Set<Long> invalidHandles = new HashSet<Long>();    	    	

    	UserLoginStatusSeqHolder dataSeq = new UserLoginStatusSeqHolder();
    	SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

    	Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
    	this.readMutex.lock();
    	Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

    	try {		
    		this.knownHandles.clear();
    		this.dataQueueMutex.lock();
    		try {
    			this.dataQueue.clear();
    		} finally {
    			this.dataQueueMutex.unlock();
    		}
    		//Set call back thread id.
    		this.callBackTheadId = Thread.currentThread().getId();
    		Logger.CDMW_DEBUG_NOALERT(logger, "com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusCofDataReader synchronize a new observer (when there is no observer set).");

    		// Read available data

    		while(nextSampleAvailable && continueLoop) {

    			// read does not remove samples, so a later call can return instances already met.
    			// A handle already in knownHandles ends the loop after the current slice, and its
    			// sample counts as an update only if it is still not read.
    			Logger.CDMW_DEBUG_9(logger, new Object[]{
    					"Read samples(", sampleSize, "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."});
    			//Test isExiting and exit if required: avoid a deadlock with the read operation.
    			if (this.isExiting) {
    				return;
    			}

    			// Read readers cache.
    			result = this.reader.read(dataSeq,
    					infoSeq,
    					sampleSize,
    					DDS.ANY_SAMPLE_STATE.value, 
    					DDS.ANY_VIEW_STATE.value, 
    					DDS.ANY_INSTANCE_STATE.value);

    			// If read succeeded
    			if(result == DDS.RETCODE_OK.value )
    			{
    				if(dataSeq !=  null && dataSeq.value != null && dataSeq.value.length > 0)
    				{
    					Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeq.value.length, SAMPLES_MATCH});

    					for (i=0; i < dataSeq.value.length; i++) {
    						if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
    							CommonDefs.COMW_PERFO_DEBUG_DEV(logger, "Creation or update source_timestamp = "
    									+ infoSeq.value[i].source_timestamp.sec + " (sec),"
    									+ infoSeq.value[i].source_timestamp.nanosec + " (nanosec), reception_timestamp = "
    									+ infoSeq.value[i].reception_timestamp.sec + " (sec), "
    									+ infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
    						}
    						sHandle = infoSeq.value[i].instance_handle;

    						sample = dataSeq.value[i];
    						info = infoSeq.value[i];

    						// Only the last sample of each instance in the slice (sample_rank 0)
    						// is used; the others are logged and skipped.
    						if (0 == info.sample_rank /*historical data is not supported*/) {

    							if(info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
    								if (info.valid_data) {
    									// put returns null only for a handle not yet known, which
    									// makes this a creation. A non-null result means the
    									// instance was already met in this pass.
    									if(null == knownHandles.put(sHandle, info.disposed_generation_count)){
    										Logger.CDMW_DEBUG_NOALERT(logger, new Object[]{"Sample with handle ", sHandle,
                                                    " has its disposed_generation_count attribute equals to ", info.disposed_generation_count});

                                            //Create an instance 
                                            Logger.CDMW_DEBUG_9(logger, new Object[]{"Sample with handle ", sHandle, " is alive: notify new obs about creation."});
                                            
                                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                // Read counters are kept only while PERFO_DEBUG_RDI
                                                // is enabled, so they reflect activity since it was
                                                // switched on.
                                                if (!readMap.containsKey(sHandle)) {
                                                    readMap.put(sHandle, 1);
                                                    takeMap.put(sHandle, 0);
                                                }  else {
                                                    int counter = readMap.get(sHandle);
                                                    readMap.put(sHandle, counter + 1);
                                                }
                                                String functionName = "read synchronizeFirstObserver";
                                                logStat(functionName, sHandle, info.source_timestamp);
                                            }
    										createdNewObs.put(sHandle, sample);
    										dataNb++;
    									} else {
    										continueLoop = false;
                                            // A known handle with a not-read sample got a new
                                            // value after it was first read, so it is reported as
                                            // an update.
                                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                                //update an instance 
                                                Logger.CDMW_DEBUG_9(logger, new Object[]{"Sample with handle ", sHandle, " is alive: notify new obs about update."});
                                                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                    if (!readMap.containsKey(sHandle)) {
                                                        readMap.put(sHandle, 1);
                                                        takeMap.put(sHandle, 0);
                                                    }  else {
                                                        int counter = readMap.get(sHandle);
                                                        readMap.put(sHandle, counter + 1);
                                                    }
                                                    String functionName = "read synchronizeFirstObserver";
                                                    logStat(functionName, sHandle, info.source_timestamp);
                                                }                                               
                                                updatedNewObs.put(sHandle, sample);
                                            }
    									}
    								} else if (!invalidHandles.add(sHandle)) {
    									// Not data, met again: the next read would return the
    									// same samples, so stop reading.
    									continueLoop = false;
    								}
    							} else {
    								//deleted instance
    								Logger.CDMW_DEBUG_9(logger, new Object[]{"Sample with handle ", sHandle, " is deleted. Take it to clean topic for next read."});
    								//just take the instance, do not notify observers
    								int retCodeTake = takeInstance(sHandle);
    								//If can not take, stop reading
    								if (DDS.RETCODE_ERROR.value == retCodeTake) {
    									continueLoop = false ;
    								}
    								//Removes from known handles and notifies the new observer of the deletion by sending this handle
    								if (null != this.knownHandles.remove(sHandle)) {
    									deletedNewObs.add(sHandle); 
    								}

    							}
    						} else {
    							String MESSAGE = 
        							"A sample with handle "
        							+ sHandle
        							+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
    							Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
    						}
    					}  

    					//free the loan
    					if (dataSeq.value.length > 0) {
    						// Every non-empty read is followed by a return_loan on the same
    						// holders before the next read reuses them.
    						this.reader.return_loan(dataSeq, infoSeq);
    					}
    					//notify the new observer of the created instances once enough data is processed
    					if(MAX_DATA_NUMBER <= dataNb )  {
    						if(topicObserver != null) {
    							try {
    								topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, UserLoginStatus>(), new ArrayList<Long>());	
    							} catch (Throwable e)
    							{
    								Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
    							};               
    						} else if(instanceObserver != null) {
    							// Notify creation
    							for (Map.Entry<Long, UserLoginStatus> entry : createdNewObs.entrySet()) 
    							{
    								try 
    								{
    									instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
    								} catch (Throwable e)
    								{
    									// Log
    									Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
    								}
    							}
                            }
                            // Only creations are flushed in slices; updates and deletions wait for
                            // the final notification below.
                            createdNewObs.clear();
                            dataNb = 0 ;
                        }
                    }
                } else if (result == DDS.RETCODE_NO_DATA.value) {
                    // NO_DATA is the normal end of the loop; any other failing code throws.
                    nextSampleAvailable = false;
                    Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.");
                } else {
                    String message = "An exception has occured while reading: " + returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                    throw e;
                }

            }


    		//Notifications....
    		if (topicObserver != null) {
    			// A topic observer gets two calls: all remaining creations first, then updates and
    			// deletions, so no update reaches it before the creation of that instance. An
    			// instance observer gets the same order, one event per instance.
    			try {
    				topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, UserLoginStatus>(), new ArrayList<Long>());	
    			} catch (Throwable e)
    			{
    				Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
    			};       

    			try {
    				topicObserver.onDataUpdate(new TreeMap<Long, UserLoginStatus>(), updatedNewObs, deletedNewObs);	
    			} catch (Throwable e)
    			{
    				Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
    			};
    		} else if (instanceObserver != null) {

    			// Notify creation
    			for (Map.Entry<Long, UserLoginStatus> entry : createdNewObs.entrySet()) 
    			{
    				try 
    				{
    					instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
    				} catch (Throwable e)
    				{
    					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
    				}
    			}

    			// Notify update
    			for (Map.Entry<Long, UserLoginStatus> entry : updatedNewObs.entrySet()) 
    			{
    				try 
    				{
    					instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
    				} catch (Throwable e)
    				{
    					// Log
    					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
    				}
    			}

    			// Notify deletion
    			for (Long dHandle :deletedNewObs) 
    			{
    				try 
    				{
    					instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
    				} catch (Throwable e)
    				{
    					// Log
    					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
    				}
    			}
    		}           
    	} catch (DataReaderException e) {
    		// A pending loan is returned, then a DataReaderException passes through unchanged; any
    		// other throwable is wrapped after a pending loan is returned.
    		if(dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
    		{
    			// Return the loan to DDS.
    			this.reader.return_loan(dataSeq, infoSeq);
    		}
    		throw e;
    	}
    	catch (Throwable e)
    	{
    		if(dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
    		{
    			// Return the loan to DDS.
    			this.reader.return_loan(dataSeq, infoSeq);
    		}
    		String message = UNEXPECTED_EXCEPTION + e;
    		DataReaderException ex = new DataReaderException (message, e);
    		Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
    		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);  
    		throw ex;
    	}
    	finally {

    		// Reset on every exit path, including the isExiting return, so readInstance works
    		// again from this thread.
    		this.callBackTheadId = 0;
    		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
    		this.readMutex.unlock();
    		Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
    	}

    }

    
    /**
     * Synchronisation method of a new observer when it is is not the first one.
     * 
     * In this case there is at least one other observer.
     * Each known instance is read; the new observer receives the creations
     * while the other observers are notified of the changes not yet seen.
     * Notifications are sent by slices of at most 100 instances.
     * 
     *        @param topicObserver Optional topic observer.
     *        @param instanceObserver Optional instance observer.
     */
    protected void synchronizeNotFirstObserver(
            AbstractTopicObserver<UserLoginStatus> topicObserver,
            AbstractInstanceObserver<UserLoginStatus> instanceObserver)
    {
        // Samples queued by readInstance are first delivered to the existing observers, so they
        // are up to date before the new one is aligned. Unlike the first-observer case, readMutex
        // is held only while knownHandles is copied; each instance read below runs without it.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        UserLoginStatus sample = null;
        SampleInfo info  = null;
        int result = DDS.RETCODE_NO_DATA.value;
        int i = 0;
        
        Map<Long, UserLoginStatus> createdNewObs = new TreeMap<Long, UserLoginStatus>();
        Map<Long, UserLoginStatus> createdOthersObs = new TreeMap<Long, UserLoginStatus>();
        Map<Long, UserLoginStatus> updatedOthersObs = new TreeMap<Long, UserLoginStatus>();
        List<Long>   deletedOthersObs = new ArrayList<Long>(); 
        Set<Long>   handles = new TreeSet<Long>();   
        
        // Process available data.
        // In order to be coherent on observers notification each data must
        // be processed one per one
        processAliveData(this.dataQueue, true);
        
        //Set call back thread id.
        this.callBackTheadId = Thread.currentThread().getId();
        
        // Set after the queue is drained; from here on readInstance called on this thread throws.
        UserLoginStatusSeqHolder dataSeq = new UserLoginStatusSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusCofDataReader synchronize a new observer (when there is at least one other observer set).");

            // Copy the known handles
            
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        	this.readMutex.lock();
        	Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        	
        	// The copy is iterated instead of knownHandles, because the loop removes disposed
        	// handles from knownHandles and readMutex is not held during the iteration.
        	Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
        	tmpSet.putAll(knownHandles);
        	
        	Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        	
			// Used to flush the last partial batch: when the counter reaches the size, the pending
			// notifications go out even below 100 instances. With no known handle the loop never
			// runs and the new observer gets no notification at all.
			int knownHandlesSize = tmpSet.size();
			int knownHandlesCounter = 0;
			
        	for(Map.Entry<Long,Integer> entryHandles : tmpSet.entrySet()) { 
                //Test isExiting and exit if required: avoid a deadlock with the read operation.
                if (this.isExiting) {
                    // Returning here skips the pending notifications; the finally block still
                    // clears callBackTheadId.
                    return;
                }
        		
        		long handle = entryHandles.getKey();
        		int disposedGenerationCount = entryHandles.getValue();
        		knownHandlesCounter++;
            
	            Logger.CDMW_DEBUG_9(logger, new Object[]{
	                    "Read instance: LENGTH_UNLIMITED, "
	                    		+ "ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.", 
	                    		"knownHandle=", handle });
	            
	            // Read instance by handle
	            result = this.reader.read_instance(
	                                    dataSeq, 
	                                    infoSeq,
	                                    DDS.LENGTH_UNLIMITED.value,
	                                    handle,
	                                    DDS.ANY_SAMPLE_STATE.value, 
	                                    DDS.ANY_VIEW_STATE.value, 
	                                    DDS.ANY_INSTANCE_STATE.value);
	      	  
	            // If read succeeded
	            if(result == DDS.RETCODE_OK.value )
	            {
	                if(dataSeq !=  null && dataSeq.value != null && dataSeq.value.length > 0)
	                {
	                    Logger.CDMW_DEBUG_9(logger,  new Object[]{THERE_ARE, dataSeq.value.length, SAMPLES_MATCH});

	                    for (i=0; i < dataSeq.value.length; i++)
	                    {
	                        // Manage dataValue
	                        sample = dataSeq.value[i];
	                        info = infoSeq.value[i];				    	    	
	        				if (0 == info.sample_rank /*historical data is not supported*/) {
	                            // A second not read sample of the same instance: notify what is pending first
	                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && !handles.add(handle)) {
	                                Logger.CDMW_DEBUG_9(logger, new Object[]{"Second sample with handle ", handle,
	                                        ", notify before check this second sample.",});
	                                //send notifications and clean them...
	                                notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
	                                createdOthersObs.clear();
	                                updatedOthersObs.clear();
	                                deletedOthersObs.clear();
	                                handles.clear();
	                                handles.add(handle);
	                            }

	                            // A disposed instance is reported as deleted to the other
	                            // observers only and taken out of the cache; the new observer
	                            // never receives it.
	                            if(info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
	                                //deleted instance 
	                                Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", handle, 
	                                        " is deleted: notify other observers."});
	                                deletedOthersObs.add(handle);
	                                this.knownHandles.remove(handle);
	                                int retCodeTake = takeInstance(handle);

	                                // A failed take is only logged; the handle is already gone
	                                // from knownHandles and the deletion is still sent.
	                                if (DDS.RETCODE_ERROR.value == retCodeTake) {
	                                    Logger.CDMW_DEBUG_9(logger, new Object[]{"Unable to take the sample with handle ", handle});
	                                }                    
	                            } else if (info.valid_data ) {
	                                // Every valid alive instance is a creation for the new
	                                // observer, whatever its sample state. Only not-read samples
	                                // are news for the other observers.
	                                createdNewObs.put(handle, sample);
	                                dataNb++;

	                                if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
	                                    // A new view state with a disposed_generation_count above
	                                    // the stored one means the instance was disposed and
	                                    // created again without the dispose being seen. When
	                                    // CommonDefs.isOnlineHost() is true, the other observers
	                                    // then get a deletion and a fresh creation instead of an
	                                    // update. Example: stored count 2, sample count 3, NEW
	                                    // view: deletion then creation; equal counts: update.
	                                    boolean isOnline = CommonDefs.isOnlineHost();

	                                    // A higher disposed generation count on a new view means a missed dispose
	                                    if( info.view_state == DDS.NEW_VIEW_STATE.value	&&
	                                            ((info.disposed_generation_count - disposedGenerationCount) > 0) &&
	                                            isOnline ) {

	                                        String message = "Case isOnlineHost TRUE, we simulate delete and create. "
	                                                + "values: info.disposed_generation_count = " + info.disposed_generation_count
	                                                + " disposedGenerationCount = " + disposedGenerationCount;
	                                        Logger.CDMW_DEBUG_NOALERT(logger, message);

	                                        Logger.CDMW_DEBUG_1_NOALERT(logger,  new Object[]{
	                                                "A sample with handle ", handle, " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});

	                                        // The deletion is flushed on its own before the
	                                        // creation is queued, so the two never share one
	                                        // notification for the same handle.
	                                        deletedOthersObs.add(handle);

	                                        //send notifications and clean them...
	                                        notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
	                                        createdOthersObs.clear();
	                                        updatedOthersObs.clear();
	                                        deletedOthersObs.clear();
	                                        handles.clear();
	                                        handles.add(handle);

	                                        //Send a creation...
	                                        Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", handle, 
	                                                " is created: synchronise new obs and notify other observers.",});
	                                        createdOthersObs.put(handle, sample);		    								
	                                        this.knownHandles.put(handle, info.disposed_generation_count);
	                                    } else {
	                                        String message = "Normal Case Values: isOnlineHost = " + isOnline
	                                                + " info.disposed_generation_count = " + info.disposed_generation_count
	                                                + " disposedGenerationCount = " + disposedGenerationCount;
	                                        Logger.CDMW_DEBUG_NOALERT(logger, message);

	                                        Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", handle,
	                                                " is updated: synchronise new obs and notify other observers.",});
	                                        updatedOthersObs.put(handle, sample);
	                                    }
	                                }
	                            } else {
	                                Logger.CDMW_INFO_NOALERT(logger, "A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
	                            }
	                        } else {
	                            //if sample is not the most recent sample generation...
	                            String MESSAGE = 
	                                "A sample with handle "
	                                + handle
	                                + " has sample_rank > 0! Historical data not supported. Sample ignored.";
	                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
	                        }
	                    }
	                }
	            } else {
	            	// if the read fails, do not interrupt the loop
	            	Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle " + handle + " is unreadable.");                 	
	            }

	            // The loan is returned for each instance before the batch check, so at most one
	            // loan is held at a time.
	            if(dataSeq !=  null && dataSeq.value != null && dataSeq.value.length > 0) {
	                this.reader.return_loan(dataSeq, infoSeq);
	            }

	            //notify observers when enough data is processed or when the last known handle is read
	            if(MAX_DATA_NUMBER <= dataNb || knownHandlesSize == knownHandlesCounter) {

	                //send notifications and clean them...
	                notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

	                // The other observers are notified of a batch before the new observer receives
	                // its creations for that batch.
	                if(topicObserver != null) {
	                    try {
	                        topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, UserLoginStatus>(), new ArrayList<Long>());	
	                    } catch (Throwable e)
	                    {
	                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
	                    };               
	                } else if(instanceObserver != null) {

	                    // Notify creation
	                    for (Map.Entry<Long, UserLoginStatus> entry : createdNewObs.entrySet()) 
	                    {
	                        try 
	                        {
	                            instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
	                        } catch (Throwable e)
	                        {
	                            // Log
	                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
	                        }
	                    }
	                }
	                
	            	// All batch state is reset together, so the next batch starts with empty maps
	            	// and an empty handles set.
	            	createdOthersObs.clear();
	            	updatedOthersObs.clear();
	            	deletedOthersObs.clear();
	            	handles.clear();
	            	createdNewObs.clear();
	                dataNb = 0 ;
	            }
	        }
    	} catch (DataReaderException e) {
    		if(dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
    		{
    			// Return the loan to DDS.
    			this.reader.return_loan(dataSeq, infoSeq);
    		}
    		throw e;
    	}
    	catch (Throwable e)
    	{
    		if(dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
    		{
    			// Return the loan to DDS.
    			this.reader.return_loan(dataSeq, infoSeq);
    		}
    		String message = UNEXPECTED_EXCEPTION + e;
    		DataReaderException ex = new DataReaderException (message, e);
    		Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
    		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);  
    		throw ex;
    	}
    	finally {

    		// readMutex is not held at this point, so only the callback thread id needs releasing.
    		this.callBackTheadId = 0;
    	}
    }


    /** 
     * Return the last available data sample for 
     * the instance associated to the instance 
     * handle.
     * 
     * @param handle the instance handle.
     * @return the last available data sample;
     *           null otherwise.
     */    
    @Override
    public UserLoginStatus readInstance(Long handle)
    {
        // Samples are read, not taken, so they stay in the DDS cache but become READ.
        // on_data_available_by_slice only reads NOT_READ samples, so every not-read sample seen
        // here is queued in dataQueue to still reach the observers later.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        Logger.CDMW_DEBUG_9(logger, new Object[]{"Try to read instance with handle ", handle});
        UserLoginStatusSeqHolder dataSeq = new UserLoginStatusSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        UserLoginStatus latestSample = null;
 
        // Can not read in callback
        if (Thread.currentThread().getId() == this.callBackTheadId) {
        	// A call from the thread that is currently notifying observers for this reader is
        	// refused with an exception.
            DataReaderException ex = new DataReaderException(
            		"In callback: bad usage of a CofDataReader, can not call" +
                    " readInstance in a callback from this CofDataReader.");
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } 	

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
    	this.readMutex.lock();
    	Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
  
        try 
        {
            if (this.isExiting) {
                return null;
            }
            Logger.CDMW_DEBUG_9(logger, new Object[]{
              "Read DDS instances: LENGTH_UNLIMITED, handle ", handle,
              ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE",});

            // Disposed instances are filtered out, so a disposed instance gives NO_DATA and the
            // method returns null.
            int result = this.reader.read_instance(
                                    dataSeq, 
                                    infoSeq, 
                                    DDS.LENGTH_UNLIMITED.value, 
                                    handle, 
                                    DDS.ANY_SAMPLE_STATE.value, 
                                    DDS.ANY_VIEW_STATE.value, 
                                    DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
       
            if(result == DDS.RETCODE_OK.value )
            {
            	if(dataSeq != null)
            	{
            		UserLoginStatus sample = null;
            		SampleInfo info  = null;

                    if(dataSeq !=  null && dataSeq.value != null && dataSeq.value.length > 0) {
                        Logger.CDMW_DEBUG_9(logger,
                                new Object [] {THERE_ARE, dataSeq.value.length, SAMPLES_MATCH});
	                    for (int i=0; i < dataSeq.value.length; i++) {
                            // Manage dataValue
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];                            
                            if (0 == info.sample_rank /*historical data is not supported*/) {
	                            // Not read samples are queued to be notified to observers later
	                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
	                        		dataQueueMutex.lock();
	                        		try {
	                                    // Samples without valid data are queued too, with null
	                                    // data; processAliveData logs and skips them.
	                                    if (info.valid_data) {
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
	                            // With LENGTH_UNLIMITED the last valid rank-0 sample wins. Null is
	                            // returned when the instance has no valid sample.
	                            if (info.valid_data) {
	                            	latestSample = sample;
	                            }
	                        }  else {
                                String MESSAGE = 
		                            "A sample with handle "
		                            + handle
		                            + " has sample_rank > 0! Historical data not supported. Sample ignored.";
		                        Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
	                        }
                        }
                        if(dataSeq.value.length > 0) {
                            // Return the loan to DDS.
                            this.reader.return_loan(dataSeq, infoSeq);
                        }
                    }
            	}
            
            } else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
                 // BAD_PARAMETER and NO_DATA both yield null; every other failing code throws a
                 // DataReaderException.
                 latestSample = null;                                         
            } else if (result != DDS.RETCODE_NO_DATA.value) {
                    String message = "An error has occured while reading: " + returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                    throw e; 
            }
         	        
        }
        catch (DataReaderException e) {
        throw e;    
        }
        catch (Throwable e)
        {
            if(dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
            {
                // Return the loan to DDS.
                this.reader.return_loan(dataSeq, infoSeq);
            }
            String message = 
                  "In read_instance with handle " + handle + ", unexpected exception caught: " + e;
            DataReaderException ex = new DataReaderException (message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } finally {
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
        	this.readMutex.unlock();
        	Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");        
        return latestSample;
    }


   
 
    /** 
     * Notify "alive" samples in the data queue.
     * They are not notified one per one, a map of created samples and
     * a map of updated samples are built to optimize observers calling.
     * 
     * Called by synchronizeNotFirstObserver and on_data_available_by_slice.
     * @param aDataQueue data queue of alive samples.
     * @param mutexLockNeeded true if the data queue mutex must be held while processing the queue.
     */
    private void processAliveData(LinkedList<SampleData> aDataQueue
    		                                                   , boolean mutexLockNeeded) {
        // Consumes the queue from its head, so samples are handled in arrival order. Samples are
        // grouped into created and updated maps keyed by handle; the deleted list only receives
        // simulated deletions.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        
        Map<Long, UserLoginStatus> created = new TreeMap<Long, UserLoginStatus>();
        Map<Long, UserLoginStatus> updated = new TreeMap<Long, UserLoginStatus>();
        List<Long>   deleted = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>();
        
        // mutexLockNeeded is true for this.dataQueue, which readInstance, close and
        // on_all_data_disposed also change. The local queue built by on_data_available_by_slice is
        // seen by no other thread and needs no lock.
        if (mutexLockNeeded)
        	this.dataQueueMutex.lock();

        try {
        	// isExiting stops the loop and leaves the rest of the queue to close, which clears it.
        	while (!aDataQueue.isEmpty() && !this.isExiting) {

        		SampleData pair = aDataQueue.removeFirst();
        		SampleInfo info = pair.info;
        		UserLoginStatus data = pair.data;

        		Long handle = Long.valueOf(info.instance_handle);

        		//if sample is rank 0 (most recent generation one)
        		if (info.sample_rank == 0) {				
        			if(info.valid_data) {
        				
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                            if (!readMap.containsKey(handle)) {
                                readMap.put(handle, 1);
                                takeMap.put(handle, 0);
                            }  else {
                                int counter = readMap.get(handle);
                                readMap.put(handle, counter + 1);
                            }
                            String functionName = "read processAliveData";
                            logStat(functionName, handle, info.source_timestamp);
                        }
                        
        				//to avoid unexpected fast update of same instance !
        				if (!handles.add(handle)) { 
							//send notifications and clean them...
							if (mutexLockNeeded)
								this.dataQueueMutex.unlock();
							// A second sample for a handle already in this batch would overwrite
							// its map entry, so the batch is sent first. Example: queue A1, B1, A2
							// gives one notification with A1 and B1, then one with A2. The queue
							// mutex is released while observers run, so readInstance can keep
							// queueing and observer code never runs under it; the finally takes it
							// back even if notification throws.
							try {
								notifyObserver(created, updated, deleted);
								created.clear();
								updated.clear();
								deleted.clear();
								handles.clear();
								handles.add(handle);
							} finally {
								if (mutexLockNeeded)
									this.dataQueueMutex.lock();
							}
        				}
        				
                        // A NEW view with a known handle is an update unless the generation count
                        // shows a missed dispose. A NOT_NEW view with an unknown handle is
                        // reported as a creation, so observers never get an update for an instance
                        // they were not given.
                        if (info.view_state == DDS.NEW_VIEW_STATE.value) {
                        	if (knownHandles.containsKey(handle)) {
                        		
                        		Logger.CDMW_DEBUG_NOALERT(logger, new Object [] { "For handle ", handle, ", NEW disposed_generation_count=",
                                        info.disposed_generation_count, ", OLD disposed_generation_count=", knownHandles.get(handle)});
                        		    
                        		// a higher disposed generation count means a missed dispose: simulate a deletion then a creation.
                        		boolean isOnline = CommonDefs.isOnlineHost();
                            	// Example: stored count 1 and sample count 2 give a deletion, then
                            	// a creation with the stored count raised to 2. Equal counts give
                            	// a plain update, as does the same case when
                            	// CommonDefs.isOnlineHost() is false.
                            	if( ((info.disposed_generation_count - knownHandles.get(handle)) > 0 ) &&
                            		isOnline ) {
									String message = "Case isOnlineHost TRUE, we simulate delete and create. "
  													+ "values: info.disposed_generation_count = " + info.disposed_generation_count
  													+ " this.knownHandles.get(handle) = " + knownHandles.get(handle);
									Logger.CDMW_DEBUG_NOALERT(logger, message);
                            		
              					Logger.CDMW_DEBUG_1_NOALERT(logger,  new Object[]{
                    		"A sample with handle ", handle, " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});
              					
                                deleted.add(handle); 
                                this.knownHandles.remove(handle);
                                // send notifications and clean them...
    							if (mutexLockNeeded)
    								dataQueueMutex.unlock();
    							try {
    								notifyObserver(created, updated, deleted);
    								created.clear();
    								updated.clear();
    								deleted.clear();
    								handles.clear();
    								handles.add(handle);
    							} finally {
    								if (mutexLockNeeded)
    									dataQueueMutex.lock();
    							}
    							
    							Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ", handle, 
    									" as handle has been created."});
    							created.put(handle,  data); 
    							this.knownHandles.put(handle,  info.disposed_generation_count);
                                // Skips the update branch: this sample is already queued as a
                                // creation.
                                continue;
                            	} else {
                    				String message = "Normal Case Values: isOnlineHost = " + isOnline
    	                        	+ " info.disposed_generation_count = " + info.disposed_generation_count
    	                        	+ " this.knownHandles.get(handle) = " + knownHandles.get(handle);
    	    					Logger.CDMW_DEBUG_NOALERT(logger, message);
                            		}
								// else normal update instance

                        		Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ", handle, 
                        				" as handle has been updated."});
                        		updated.put(handle,  data);                                                                
                            } else {
                                Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ", handle, 
                                		" as handle has been created."});
                                created.put(handle,  data);
                                // Storing the generation count here is what later lets a missed
                                // dispose be detected.
                                this.knownHandles.put(handle,  info.disposed_generation_count); 
                            }
                        } else  {
                        	if (knownHandles.containsKey(handle)) {
                                Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ", handle, 
                                		" as handle has been updated."});
                                updated.put(handle,  data);                              	
                            } else {
                                Logger.CDMW_DEBUG_NOALERT(logger, new Object[]{
                                		"A sample with handle ", handle, " is NOT_NEW and UNKNOWN: simulate a creation."});
                                created.put(handle,  data); 
                                this.knownHandles.put(handle,  info.disposed_generation_count);
                            	
                            }
                        }                    	    		
             		} else {
             			String MESSAGE = "A sample with handle " + handle 
             			+ " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
             			Logger.CDMW_INFO_NOALERT(logger, MESSAGE);              		
             		}        

        		} else {
             		//info sample rank > 0 
             		String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";    
             		Logger.CDMW_INFO_NOALERT(logger, MESSAGE);    
        		}

        	}
        } finally {
        	if (mutexLockNeeded)
        		dataQueueMutex.unlock();
        }

        // Sent after the mutex is released; with all collections empty, notifyObserver does
        // nothing.
        notifyObserver(created, updated, deleted);  

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");

    }







/**
 *  DCPS Operations 
 */



/** 
 * All data disposed call back. Notify observers
 * via the observer design pattern. 
 * @param aTopic DDS topic.
 */
public void on_all_data_disposed(Topic aTopic)
{
    // Runs under obsMutex, so it cannot interleave with the synchronization in addObserver or with
    // on_data_available. synchronize releases obsMutex before calling this method directly.
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    Logger.CDMW_INFO_NOALERT(logger, "All data disposed on this topic, start observers notification");
    //Get lock on the observers list and inner data
    this.obsMutex.lock();
    try{

	    // Notify topic observers
	    Iterator<?> topicIter = this.topicObservers.iterator();
	    while (topicIter.hasNext())
	    {
	        @SuppressWarnings("unchecked")
	        AbstractTopicObserver<UserLoginStatus> topicObserver = (AbstractTopicObserver<UserLoginStatus>)topicIter.next();
	        try
	        {
	        	topicObserver.onAllDataDisposed();
	        } catch (Throwable e)
	        {
	            // Log
	            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
	        };                                   
	    }
	
	    // Notify instance observers
	    Iterator<?> instanceIter = this.instanceObservers.iterator();
	    while (instanceIter.hasNext())
	    {
	        @SuppressWarnings("unchecked")
	        AbstractInstanceObserver<UserLoginStatus> instanceObserver = (AbstractInstanceObserver<UserLoginStatus>)instanceIter.next();
	        try 
	        {
	        	instanceObserver.onAllDataDisposed();
	        } catch (Throwable e)
	        {
	            // Log
	            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
	        }
	    }
	    //All instances are disposed: forget the known handles
	    this.knownHandles.clear();
	   	//do the same with the dataQueue
		this.dataQueueMutex.lock();
		// After the notices every instance is forgotten and queued samples are dropped, so later
		// samples are handled as creations.
		try {
			this.dataQueue.clear();
		} finally {
			this.dataQueueMutex.unlock();
		}
    } finally {
    	//Release lock on the observers list
    	this.obsMutex.unlock();
    }
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
}


    
/** 
 * Inconsistent Topic call back for the topic of this CofDataReader.
 * @param aTopic Inconsistent DDS Topic object. 
 * @param aStatus InconsistentTopicStatus
 */
public void on_inconsistent_topic(Topic aTopic,
                                  InconsistentTopicStatus aStatus)
{
    Logger.CDMW_INFO_NOALERT(logger, "on_inconsistent_topic call back was called by DDS on this topic !");
}

  

/** 
 * Data changed (insertion, update, deletion) callback of the DDS data reader.
 * Data are processed by slices with on_data_available_by_slice.
 * 
 * @param the_reader Optional DDS data reader linked to this topic.
 */
public void on_data_available(DataReader the_reader)
{
    // Holds obsMutex across all slices, so the observer sets cannot change during delivery and a
    // new observer cannot be synchronized halfway. Slices of 10 samples are processed until one
    // comes back short or the reader is closing.
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
	boolean finished = false;

	//Get lock on the observers list
	this.obsMutex.lock();
	try{
	
	    while(!finished && !this.isExiting ) {
    	    // Example: 25 pending alive samples give slices of 10, 10 and 5; the short slice
    	    // returns false and ends the loop.
    	    finished = !on_data_available_by_slice(the_reader, 10);
		}
		
	} finally {
    	//Release lock on the observers list
    	this.obsMutex.unlock();
	}
}


/** 
 * Data changed (insertion, update, deletion) perform by the DDS data reader callback.
 * @param the_reader optional DDS data reader linked to this topic.
 * @param sampleSize sample Size to read per slice
 * @return true if there may be remaining samples; false otherwise;
 */
public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize)
{
    // Errors are logged and passed to the error handlers, never thrown back to DDS. The return
    // value tells on_data_available whether another slice is worth reading.
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
    boolean result = false;
    
    //Set call back thread id.
    this.callBackTheadId = Thread.currentThread().getId();
 
    UserLoginStatusSeqHolder dataSeqAlive  = new UserLoginStatusSeqHolder();
    SampleInfoSeqHolder      infoSeqAlive  = new SampleInfoSeqHolder();
    int resultAlive          = DDS.RETCODE_NO_DATA.value;
 
    UserLoginStatusSeqHolder dataSeqDeletions  = new UserLoginStatusSeqHolder();
    SampleInfoSeqHolder      infoSeqDeletions  = new SampleInfoSeqHolder();
    int resultDeletions      = DDS.RETCODE_NO_DATA.value;
 
    try
    {
    	//If no observer is set then FORGET IT
        if(this.noObserverSet == true) {
            // With no observer, nothing is read or taken. The samples stay in the cache for the
            // first observer's synchronization, and false ends the slice loop.
            return result;
        }
        
        Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");

        // Process available data.
        // In order to be coherent on observers notification each data must be processed one per one.
        
		processAliveData(this.dataQueue, true);
		
		// Samples queued by readInstance are older than anything read below, so they are delivered
		// first.
		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
    	// readMutex covers only the take and the read; samples are processed after it is released.
    	this.readMutex.lock();
    	Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
		
		try {
            //Test isExiting and exit if required: avoid a deadlock with the read operation.
            if (this.isExiting) {
                // Returning true keeps the loop of on_data_available going, which then stops on
                // isExiting itself.
                return true;
            }
            
            
            // Disposed instances are taken, so they leave the cache. Alive and no-writers ones are
            // only read and stay available to readInstance. Deletions of a slice are notified
            // before its alive samples.
            Logger.CDMW_DEBUG_9(logger, 
                	"Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");

            //Only get deletions...
            resultDeletions = this.reader.take(
                							      dataSeqDeletions, 
                								  infoSeqDeletions,
                								  sampleSize,
                								  DDS.ANY_SAMPLE_STATE.value, 
                								  DDS.ANY_VIEW_STATE.value, 
                                                  DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);                                                  
            Logger.CDMW_DEBUG_9(logger, 
                	"Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
            
            // Read not read samples of alive and no writers instances
            resultAlive = this.reader.read(
                								 dataSeqAlive, 
                								 infoSeqAlive,
        								 		 sampleSize,
                								 DDS.NOT_READ_SAMPLE_STATE.value, 
                								 DDS.ANY_VIEW_STATE.value, 
                                                 DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value
                                                 );
        } finally {
			// Release lock on the current reader
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            this.readMutex.unlock();
    		Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }
            
		// If take succeeded
		if(resultDeletions == DDS.RETCODE_OK.value )
		{      	        	

			if(dataSeqDeletions !=  null && dataSeqDeletions.value != null && dataSeqDeletions.value.length > 0)
			{
				Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeqDeletions.value.length, SAMPLES_MATCH, " (deletion)"});
				// A full slice means more samples may remain. Example: with sampleSize 10, ten
				// returned samples give true and another slice; seven give false unless the alive
				// read was also full.
				Map<Long, UserLoginStatus> created = new TreeMap<Long, UserLoginStatus>();
				Map<Long, UserLoginStatus> updated = new TreeMap<Long, UserLoginStatus>();
				List<Long>   deleted = new ArrayList<Long>();
	
					//if data length is lesser than req sample size then no more data available
					result = result || (dataSeqDeletions.value.length >= sampleSize);
					
					for (int i=0; i < dataSeqDeletions.value.length; i++)
	            {
	                // Manage infos
					SampleInfo info = infoSeqDeletions.value[i];
					// Counters move only while PERFO_DEBUG_RDI is enabled; a handle first met by a
					// take starts with a read count of 0 and a take count of 1.
					Long handle = Long.valueOf(info.instance_handle);
					
			        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                        if (!takeMap.containsKey(handle)) {
                            readMap.put(handle, 0);
                            takeMap.put(handle, 1);
                        }  else {
                            int counter = takeMap.get(handle);
                            takeMap.put(handle, counter + 1);
                        }
                        String functionName = "take on_data_available_by_slice";
                        logStat(functionName, handle, info.source_timestamp);
                    }
					
					//if sample is rank 0 (most recent generation one)
					if (0 == info.sample_rank /*historical data is not supported*/) {
	                    //deleted instance
	                    if(this.knownHandles.containsKey(handle)){
	                    	// Only known handles produce a deletion; a disposed instance the
	                    	// observers were never given is logged and dropped.
	                    	Logger.CDMW_DEBUG_9(logger, 
	                    			new Object []{"A sample with handle ", handle, " is deleted."});
	                    	deleted.add(handle);
	                    	this.knownHandles.remove(handle);
	                        // Log the state of the deleted sample
	                       	if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value &&
	                       			info.view_state == DDS.NOT_NEW_VIEW_STATE.value) {
	                        	Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"The sample with handle ", handle,
	                                  " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
	                    	} else if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value &&
	                       			info.view_state   == DDS.NEW_VIEW_STATE.value ) {
	                    		Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"The sample with handle ", handle,
	                                  " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"});
	                    	} else if (info.sample_state == DDS.READ_SAMPLE_STATE.value &&
	                       			info.view_state   == DDS.NEW_VIEW_STATE.value ) {
	                    		String MESSAGE = "The sample with handle " + handle  
	                        	                        + " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
	                    		Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
	                    	} else {
	                    		Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"The sample with handle ", handle,
	                                  " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
	                    	}
	                    } else {
	        				// unknown instance: not notified
	        				String MESSAGE = "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)";
	        				Logger.CDMW_INFO_NOALERT(logger, MESSAGE);	                    	
	                    }
	                } else {
	            		String MESSAGE = "A sample with handle " + handle 
	            			+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
	              		Logger.CDMW_INFO_NOALERT(logger, MESSAGE);	
                	}
	         				
	            }          
				
				// Notify
				notifyObserver(created, updated, deleted);
	            	        
	            // Return loan
	            if(dataSeqDeletions.value.length > 0)
	            {
	                // Return the loan to DDS.
	                this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
	            
	            }              
			}
		} else if (resultDeletions != DDS.RETCODE_NO_DATA.value )
		{	            	
			String message = "An exception has occured while reading: "
					+ returnCodeToString(resultDeletions);
			Logger.CDMW_INFO_NOALERT(logger, message);
			// A failing take is reported to the error handlers, but the alive read below is still
			// processed.
			notifyErrorhandler(message);
		}
		
                
		// If read succeeded
		if(resultAlive == DDS.RETCODE_OK.value )
		{      	        	
			if(dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0)
			{ 
				Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeqAlive.value.length, SAMPLES_MATCH, " (alive)"});
				// A local queue is built from the slice and processed without the dataQueue mutex.
				LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

				//if data length is lesser than req sample size then no more data available
				result = result || (dataSeqAlive.value.length >= sampleSize);

	            for (int i=0; i < dataSeqAlive.value.length; i++)
	            {
	                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
	                    CommonDefs.COMW_PERFO_DEBUG_DEV(logger, "Creation or update source_timestamp = "
	                            + infoSeqAlive.value[i].source_timestamp.sec + " (sec)," + infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec), reception_timestamp = "
		                        + infoSeqAlive.value[i].reception_timestamp.sec + " (sec), " + infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
	                }
	                SampleData pair = new SampleData(
	                		infoSeqAlive.value[i],
	                		dataSeqAlive.value[i]);
	                aDataQueue.addLast(pair);
	            }
	            processAliveData(aDataQueue, false);

	            
	            // Return loan
	            if(dataSeqAlive.value.length > 0 )
	            {
	                // Return the loan to DDS.
	                this.reader.return_loan(dataSeqAlive, infoSeqAlive);
	            }
		 	}
        } else if (resultAlive != DDS.RETCODE_NO_DATA.value )
        {	            	
            String message = "An exception has occured while reading: "
                    + returnCodeToString(resultAlive);
            Logger.CDMW_INFO_NOALERT(logger, message);
            notifyErrorhandler(message);
        }
         
    }
    catch (Throwable e)
    {
        // On an unexpected failure both loans are returned before the error handlers are told.
        if(dataSeqDeletions != null && dataSeqDeletions.value != null && dataSeqDeletions.value.length > 0)
        {
            // Return the loan to DDS.
            this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
        }
        if(dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0)
        {
            // Return the loan to DDS.
            this.reader.return_loan(dataSeqAlive, infoSeqAlive);
        }
        String message = "Unexpected exception: " + e;
        Logger.CDMW_INFO_NOALERT(logger, message);
        notifyErrorhandler(message);
    }
    finally {
        // Release call back thread id.
        this.callBackTheadId = 0;
    }
    
        
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok"); 
    return result;    
}




/**
 *  End of DCPS Operations 
 */

    

   

  /** 
   * Add an error handler.
   * @param obs the error handler to add.
  */
  public void addErrorHandler (ErrorHandler obs) 
  {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      //Get lock on the handlers list
      this.errorHandlerMutex.lock();
	  try{ 	   
		  Logger.CDMW_DEBUG_NOALERT(logger, "Add an error handler in this CofDataReader.");
		  this.errorHandlers.add(obs);
	  } finally {
		  //Release lock on the handlers list
	 	  this.errorHandlerMutex.unlock();
	  }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);       
  }


  
  /** 
   * Delete an error handler.
   * @param obs handler to delete.
   */
  public void deleteErrorHandler (ErrorHandler obs) 
  { 
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

      //Get lock on the handlers list
	  this.errorHandlerMutex.lock();
	  try{ 	   
		  Logger.CDMW_DEBUG_NOALERT(logger, "Remove an error handler of this CofDataReader.");
		  this.errorHandlers.remove(obs);
	  } finally {
		  //Release lock on the handlers list
		  this.errorHandlerMutex.unlock();
	  }
	  
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);       
  }


  
  
  /** 
   * Delete all error handlers that have been added.
   * It is call when close is called
   */
  public void deleteErrorHandlers() 
  {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      //Get lock on the handlers list
	  this.errorHandlerMutex.lock();
	  try{ 	   
		  Logger.CDMW_DEBUG_NOALERT(logger, "Remove all error handlers of this CofDataReader.");
		  this.errorHandlers.clear();
	  } finally {
		  //Release lock on the handlers list
	 	  this.errorHandlerMutex.unlock();
	  }
	  
	  
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);       
  }  
  
  

  /** 
   * Notify all known error handlers.
   * @param error Description of the read error. 
   */
  private void notifyErrorhandler(String error)
  {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      
      //Get lock on the handlers list
	  this.errorHandlerMutex.lock();
	  // Handlers are called while errorHandlerMutex is held, so adding or removing a handler waits
	  // until every handler has returned. A handler that throws is logged and the rest still run.
	  try{        
          Iterator<?> errorHandlerIter = this.errorHandlers.iterator();
          while (errorHandlerIter.hasNext())
          {
        	  ErrorHandler errorHandler = (ErrorHandler)errorHandlerIter.next();
        	  Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
        	  try
        	  {
        		  errorHandler.onReadError(this.topicName, error);
        	  } catch (Throwable e)
        	  {
        		  // Log
        		  Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
        	  };                                   
          }
      } finally {
    	  //Release lock on the handlers list
    	  this.errorHandlerMutex.unlock();
      }
  }

  

/** 
 * Add an observer.
 * @param obs The observer to add topic state for.
 * @throws DataReaderException if the synchronization fails
 */
public void addObserver(AbstractTopicObserver<UserLoginStatus> obs) throws DataReaderException
{
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    //Get lock on the observers list and inner data
    this.obsMutex.lock();
    try{    	
    	// synchronize runs before the observer joins the set, so notifyObserver cannot reach it
    	// until it holds the current state. If synchronization throws, it is never added.
    	Logger.CDMW_DEBUG_NOALERT(logger,
                "Add an obs in this CofDataReader.");
        // Before to add listener synchronize it with current topic state and
        // with current knownHandles.
        synchronize(obs, null);

        // Add the observer.
        this.topicObservers.add(obs);
        // Updated after the add, so synchronize chose the first or not-first path from the state
        // before this observer.
        updateNoObserverSet();
    } finally {
    	//Release lockon the observers list and the inner data
 	   this.obsMutex.unlock();
    }
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);       
}


/** 
 * Add an observer.
 * @param obs The observer to add instances state for.
 * @throws DataReaderException if the synchronization fails
 */
public void addObserver(AbstractInstanceObserver<UserLoginStatus> obs) throws DataReaderException
{
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    //Get lock on the observers list and inner data
    this.obsMutex.lock();
    try{
    	Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
        // Before to add listener synchronize it with current topic state and
        // with current knownHandles.
        synchronize(null, obs);

        // Add the observer.
        this.instanceObservers.add(obs);
        updateNoObserverSet();
    } finally {
    	//Release lockon the observers list and the inner data
 	   this.obsMutex.unlock();
    }
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);       
}

   
  
  /** 
   * Delete a topic observer.
   * @param obs Topic observer to delete.
   */
  public void deleteObserver (AbstractTopicObserver<UserLoginStatus> obs) 
  {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      //Get lock on the observers list
	  this.obsMutex.lock();
	  try{
		  // Takes obsMutex, so removal waits until a delivery in on_data_available or a
		  // synchronization has ended.
		  Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
		  this.topicObservers.remove(obs);
	      updateNoObserverSet();
	  } finally {
		  //Release lock on the observers list
	 	  this.obsMutex.unlock();
	  }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);       
  }

  /** 
   * Delete an instance observer.
   * @param obs Instance observer to delete.
   */
  public void deleteObserver (AbstractInstanceObserver<UserLoginStatus> obs) 
  {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      //Get lock on the observers list
	  this.obsMutex.lock();
	  try{
		  Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
		  this.instanceObservers.remove(obs);
	      updateNoObserverSet();
	  } finally {
		  //Release lock on the observers list
	 	  this.obsMutex.unlock();
	  }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);       
  }

  
  /** 
   * Delete all observers.
   */
  public void deleteObservers() 
  {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      //Get lock on the observers list and inner data
	  this.obsMutex.lock();
	  try{
		  Logger.CDMW_DEBUG_NOALERT(logger, "Remove all obs of this CofDataReader.");
		  this.topicObservers.clear();
		  this.instanceObservers.clear();
	      updateNoObserverSet();
	  } finally {
		  //Release lockon the observers list and the inner data
	 	  this.obsMutex.unlock();
	  }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);       
  }  
  
  

  /** 
   * Update the boolean noObserverSet 
   */
  private void updateNoObserverSet()
  {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      // Callers hold obsMutex, except the constructor, where no callback can run yet.
      if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty())
      {
          this.noObserverSet = true;
      } else
      {
          this.noObserverSet = false;
      }
  }


  /** 
   * Get max_instances value for QOS resource limits of this reader
   */
  public int getMaxInstancesNumber()
  {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      return this.maxInstancesNumber;
	  }

  

  /**
   * Not used in calnevel.
   * No deadline was specifed on the reader.
   */
   public void on_requested_deadline_missed(DataReader the_reader,
                                            RequestedDeadlineMissedStatus status)
   {
       Logger.CDMW_DEBUG_9(logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
   }
  

    /**
     * Not used in calnevel.
     * No QOS use in the DDS shared memory.
     */
   public void on_requested_incompatible_qos(DataReader the_reader,
                                             RequestedIncompatibleQosStatus status)
   {
       Logger.CDMW_INFO_NOALERT(logger, "on_requested_incompatible_qos call back was called by DDS on this topic !");
   }
  

    /** 
     * Not used in calnevel.
     * @param the_reader DDS data reader. 
     * @param status SampleRejectedStatus
     */
    public void on_sample_rejected(DataReader the_reader,
                                   SampleRejectedStatus status)
    {
        Logger.CDMW_DEBUG_9(logger, "on_sample_rejected call back was called by DDS on this topic !");
    }

   
    /** 
     * Liveliness changed call back: Called by Opensplice when the liveliness has changed. 
     * It is only logged.
     * @param the_reader DDS data reader. 
     * @param status LivelinessChangedStatus
     */
    public void on_liveliness_changed(DataReader the_reader,
                                      LivelinessChangedStatus status)
    {
        Logger.CDMW_DEBUG_9(logger, "on_liveliness_changed call back was called by DDS on this topic !");
     }       
        

    /**
     * Not used in calnevel.
     * No QOS matching needed.
     */
    public void on_subscription_matched(DataReader the_reader,
                                        SubscriptionMatchedStatus status)
    {
        Logger.CDMW_DEBUG_9(logger, "on_subscription_matched call back was called by DDS on this topic !");
    }       

    /** 
     * Not used in calnevel
     * @param the_reader DDS data reader. 
     * @param status SampleLostStatus
     */
    public void on_sample_lost(DataReader the_reader,
                               SampleLostStatus status)
    {
        Logger.CDMW_INFO_NOALERT(logger, "on_sample_lost call back was called by DDS on this topic !");
    }
  
    
    
/** 
 * This method logs statistics on the read and take operations done per instance.
 * @param aFunctionName The name of the caller function.
 * @param aHandle The handle of the data
 * @param aSrcTimestamp the source timestamp of the data.
 */
private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
        // A handle with no counter yet prints as null for that count.
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDR_"+aFunctionName+" "
                +topicName + "_" + domainId + " " + aHandle +
                " " + readMap.get(aHandle) + " " + takeMap.get(aHandle) + " " +
                aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);  
    }
}
}

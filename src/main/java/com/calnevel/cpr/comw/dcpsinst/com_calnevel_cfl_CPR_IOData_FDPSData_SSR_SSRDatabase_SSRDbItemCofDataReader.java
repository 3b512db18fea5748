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

import com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase.SSRDbItem;
import com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase.SSRDbItemDataReader;
import com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase.SSRDbItemSeqHolder;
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
 * Calnevel data reader for SSRDbItem samples: listens to its DDS reader and
 * topic and notifies topic and instance observers about creations, updates
 * and deletions.
 */
public class com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemCofDataReader
        extends LocalObject
        implements 
        AbstractDataReader<SSRDbItem>,
        DataReaderListener, 
        ExtTopicListener {

    private static final long serialVersionUID = -4996671092404493901L;

    /**
     * Used to store logs.
     */
    private Logger logger;

    /**
     * Reference on DCPS reader instantiated for this data type.
     */
    private SSRDbItemDataReader reader;
    
    /**
     * Associated topic.
     */
    private Topic topic;

    /**
     * Name used to identify this CofDataReader data store.
     */
    private String dataStoreName;
    
    /**
     * Name of the topic used to identify this CofDataReader data store.
     */
    private String topicName;
    
    /**
     * Domain Id of application.
     */
    private int domainId;
    
    /**
     * Structure to store a data and its informations.
     */
    class SampleData {
	
	/**
	 * Samples informations.
	 */
	SampleInfo info;
	
	/**
	 * Samples data.
	 */
	SSRDbItem data;
	
	/**
	 * Constructor.
	 */
	public SampleData(SampleInfo anInfo, SSRDbItem aData) {
	    this.info = anInfo;
	    this.data = aData;
	}
    }
     
    /**
     * Store handles of known alive instances and their
     * disposed_generation_count related to the last sample notified.
     */
    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();
	
    /**
     * Store CofDataReaderObserver used to notify about samples.
     */
    private Set<AbstractTopicObserver<SSRDbItem>> topicObservers = new HashSet<AbstractTopicObserver<SSRDbItem>>();
    
    /**
     * Store CofDataReaderInstanceObserver used to notify about samples.
     */
    private Set<AbstractInstanceObserver<SSRDbItem>> instanceObservers = new HashSet<AbstractInstanceObserver<SSRDbItem>>();
    
    /**
     * Store ErrorHandlers used by application to be informed of errors
     * in data notification.
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

    /**
     * Indicated when a new observer is added to know if 
     * a synchronisation will be done in synchronizeFirstObserver 
     * or in synchronizeNotFirstObserver.
     */
    private boolean noObserverSet;
    
    /**
     * Boolean used to know if this DataReader is already set
     * as the DDS listener of its DDS reader.
     */
    private boolean ddsListenerSet;
    /**
     * Boolean used to know if this DataReader is already set
     * as the DDS listener of its DDS topic.
     */
    private boolean topicListenerSet;
    
    /**
     * Queue where samples are added to be processed after.
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();
    
    /**
     * Mutex used to serialize reads on the DDS reader.
     */
    private Mutex readMutex = new Mutex();
    
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";
    
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";
    
    /**
     * Mutex used to protect observers lists from being changed by
     * several threads.
     */
    private Mutex obsMutex = new Mutex();
    
    /**
     * Mutex used to protect errorHandlers from being changed by
     * several threads.
     */
    private Mutex errorHandlerMutex = new Mutex();
    
    /** 
     * Mutex used to protect dataQueue from being changed by
     * several threads.
     */
    private Mutex dataQueueMutex = new Mutex();
    
    /**
     * Thread ID of the callback DDS thread of this CofDataReader (used to detect bad
     * usage: no call to readInstance in an observer notification).
     */
    private long callBackTheadId;
    
    /**
     * It is true when the close() method is called to stop all callbacks.
     */
    private boolean isExiting;

    /**
     * Maximum number of instances for DDS reader and this CofDataReader.
     */
    private int maxInstancesNumber;
    
    /** 
     * Waiting duration, initialised to zero.
     */
    private Duration_t waitDuration = new Duration_t();
    
    /**
     * Map of handle, number of samples read.
     */
    private Map<Long, Integer> readMap = new HashMap<Long, Integer>();
    
    /**
     * Map of handle, number of samples take.
     */
    private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();
    
    // Messages constants
    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
    private static final String THERE_ARE = "There are ";
    private static final String SAMPLES_MATCH = " samples matching criteria.";
    
    /**
     * Constructor.
     */
    public com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemCofDataReader(Topic aTopic,
	    SSRDbItemDataReader dcpsReader, int aDomainId, String aTopicName) {
	
	this.domainId = aDomainId;
	this.topicName = aTopicName;
	
	// keep reference to DDS reader
	this.reader = dcpsReader;
	this.topic = aTopic;
	 	
	// this CofDataReader does not exit
	this.isExiting = false;
	
	// init waiting time
	this.waitDuration.nanosec = 0;
	this.waitDuration.sec = 0;
	
	// init logger
	this.dataStoreName = this.topicName;
	// The domain id is appended to the topic name, for example "Tracks" with domain 7 gives
	// "Tracks7". This string names the logger and is returned by getInstanceIdentifier.
	this.dataStoreName += this.domainId;
	
	this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", this.dataStoreName);
	
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a data reader with the dataStoreName " + this.dataStoreName);

	// Both observer sets are empty here, so noObserverSet starts as true.
	this.updateNoObserverSet();
	
	// Neither topic nor DDS listener set yet
	this.ddsListenerSet = false;
	this.topicListenerSet = false;
	
	// No read is performed, then callback DDS thread Id is 0
	this.callBackTheadId = 0;
	
	// set maximum number of instances
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        reader.get_qos(dataReaderQosHolder);
        // Read once from the reader QoS at construction and never refreshed.
        this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;
        
        // clear perf statistics maps
        this.readMap.clear();
        this.takeMap.clear();
	
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);	
    }
    
    /**
     * Close CofDataReader: delete observers and error handlers, unregister
     * listeners and release DDS reader and topic references.
     */
    public void close() {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	// isExiting is set before anything else, so notification loops, reads and callbacks stop at
	// their next check.
	Logger.CDMW_DEBUG_NOALERT(logger, "Going to unregister the calnevel data reader as data reader listener and delete observers.");
	
	// Stop all verifications and callbacks
	this.isExiting = true;
	
	// Delete existing observers
	this.deleteObservers();
	this.deleteErrorHandlers();
	
	// Clean samples not processed yet
	this.dataQueueMutex.lock();
	try {
	    this.dataQueue.clear();
	} finally {
	    this.dataQueueMutex.unlock();
	}
	
	// Waits potential reads to stop
	Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
	// Waits until no read holding readMutex is in progress before the reader reference is dropped.
	this.readMutex.lock();
	Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
	
	if (null != this.reader) {
	    // Stop listening the DCPS reader 
	    if (this.ddsListenerSet) {
		
		// A failure to remove the listener is only logged, and the flag is cleared anyway.
		int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
		if (result != DDS.RETCODE_OK.value) {
		    Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of DataReader: " 
	    			+ returnCodeToString(result));
		}
		this.ddsListenerSet = false;
	    }
	    this.reader = null;
	}
	
	Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
	this.readMutex.unlock();
	Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
	
	// Clear mappings
	this.readMap.clear();
        this.takeMap.clear();
	
	// Stop listening the DCPS topic
	if (null != this.topic) {
	    if (this.topicListenerSet) {
		
		int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
		if (result != DDS.RETCODE_OK.value) {
		    Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of Topic: " 
	    			+ returnCodeToString(result));
		}
		this.topicListenerSet = false;
	    }
	    
	    this.topic = null;
	}

	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	
    } // end of close()


    /**
     * Notifies observers with given samples.
     */
    private void notifyObserver(
	    Map<Long, SSRDbItem> created, 
	    Map<Long, SSRDbItem> updated, 
	    List<Long> deleted ) {

	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	// Does nothing when all three collections are empty or close has started. On the paths that
	// reach this method, on_data_available and addObserver hold obsMutex.
	if ((0 < created.size() || 0 < updated.size() || 0 < deleted.size()) && !isExiting) {
	    
	    if (logger.isDebugEnabled()) {
		Logger.CDMW_DEBUG_9(logger, "Notify " + created.size() + " created samples, " 
		    + updated.size() + " updated samples and " 
		    + deleted.size() + " deleted samples.");
	    }

	    // Notify observers about the reception of data
	    for (Iterator<AbstractTopicObserver<SSRDbItem>> topicIter = this.topicObservers.iterator();
		topicIter.hasNext() && !isExiting ;)
	    {
		// A topic observer gets the whole batch in one call. An exception from one observer is
		// logged, and the next observer is still notified.
		try {

		    AbstractTopicObserver<SSRDbItem> topicObserver = topicIter.next();
		    topicObserver.onDataUpdate(created, updated, deleted);
		
		} catch (Throwable e) {
		    
		    // CORBA exception or runtime exception are catched here
		    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
		}
	    }

	    // Each instance observer gets one event per handle: all creations, then updates, then
	    // deletions.
	    for (Iterator<AbstractInstanceObserver<SSRDbItem>> instanceIter = this.instanceObservers.iterator(); 
	    instanceIter.hasNext() && !isExiting ; ) 
	    {
		// Notify observer for each instance
		AbstractInstanceObserver<SSRDbItem> instanceObserver = instanceIter.next();
		for (Iterator<Map.Entry<Long, SSRDbItem>> createdIter = created.entrySet().iterator();  
		    createdIter.hasNext() && !isExiting ; ) 
		{
		    try {

			Map.Entry<Long, SSRDbItem> entry = createdIter.next();
			instanceObserver.onDataUpdate(DataUpdateEvent.CREATION , entry.getKey(), 
				entry.getValue());

		    } catch (Throwable e) {
			
			// CORBA exception or runtime exception are catched here
			Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
		    }
		}

		for (Iterator<Map.Entry<Long, SSRDbItem>> updatedIter = updated.entrySet().iterator(); 
		    updatedIter.hasNext() && !isExiting ; ) 
		{
		    try {
			
			Map.Entry<Long, SSRDbItem> entry = updatedIter.next();
			instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE , entry.getKey(), 
				entry.getValue());

		    } catch (Throwable e) {
			
			// CORBA exception or runtime exception are catched here
			Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
		    }
		}

		for (Iterator<Long> deletedIter = deleted.iterator(); deletedIter.hasNext() 
		    && !isExiting; ) 
		{
		    try {
			
			Long handle = deletedIter.next();
			instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);

		    } catch (Throwable e) {
			
			// CORBA exception or runtime exception are catched here
			Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
		    }
		}    
	    }
	}

	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

    }


    public String getInstanceIdentifier() {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	return this.dataStoreName;
    }


    protected String returnCodeToString(int code) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "code = "+ code);

	String result="";
	// Codes 0 to 11 follow the DDS return codes, and any other value gives "UNKNOWN".
	switch ( code ) {
	case DDS.RETCODE_OK.value : result="OK";break;
	case DDS.RETCODE_ERROR.value : result="ERROR";break;
	case DDS.RETCODE_UNSUPPORTED.value : result="UNSUPPORTED";break;
	case DDS.RETCODE_BAD_PARAMETER.value : result="BAD_PARAMETER";break;
	case DDS.RETCODE_PRECONDITION_NOT_MET.value : result="PRECONDITION_NOT_MET";break;
	case DDS.RETCODE_OUT_OF_RESOURCES.value : result="OUT_OF_RESOURCES";break;
	case DDS.RETCODE_NOT_ENABLED.value : result="NOT_ENABLED";break;
	case DDS.RETCODE_IMMUTABLE_POLICY.value : result="IMMUTABLE_POLICY";break;
	case DDS.RETCODE_INCONSISTENT_POLICY.value : result="INCONSISTENT_POLICY";break;
	case DDS.RETCODE_ALREADY_DELETED.value : result="ALREADY_DELETED";break;
	case DDS.RETCODE_TIMEOUT.value : result="TIMEOUT";break;
	case DDS.RETCODE_NO_DATA.value : result="NO_DATA";break;
	default: result="UNKNOWN";break;
	} // end switch

	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	return result;
    } // end returnCodeToString()




    /**
     * Take a deleted instance (to clean it in the DCPS reader).
     * Returns 1 (ERROR) if the take failed, else 0 (OK).
     */
    protected int takeInstance(long handle) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	// call take_instance to clean buffer
        int result = DDS.RETCODE_NO_DATA.value;
        int retCode = DDS.RETCODE_OK.value;
        
        // During close the take is skipped and OK is returned.
        if (this.isExiting) {
	    return retCode;
	}
        
        SSRDbItemSeqHolder dataSeq = new SSRDbItemSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        try
        {
            // Only samples already READ (1) of a disposed instance (2) are taken; NOT_READ samples
            // of that instance stay. A non-zero code gives 1 without throwing, while an exception
            // is wrapped and thrown.
            result = this.reader.take_instance(
		    dataSeq, 
		    infoSeq, 
        	    DDS.LENGTH_UNLIMITED.value,
        	    handle,
        	    DDS.READ_SAMPLE_STATE.value,
        	    DDS.ANY_VIEW_STATE.value,
        	    DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
        
        if (result != DDS.RETCODE_OK.value) {
            String MESSAGE = "take_instance failed with code " +
            returnCodeToString(result) + ". A DDS event occurs quickly on this instance since last read...";
            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);

            retCode = DDS.RETCODE_ERROR.value;
            } else {
        
            if (null != dataSeq.value && 0 < dataSeq.value.length) {
        	// return the loan
        	this.reader.return_loan(dataSeq, infoSeq);
            }
        }
        
    } catch (Throwable e) {
	// return the loan
	if (null != dataSeq.value && 0 < dataSeq.value.length) {
	    this.reader.return_loan(dataSeq, infoSeq);
	}

	// CORBA exception or runtime exception are catched here
	String message = UNEXPECTED_EXCEPTION + e;
	DataReaderException ex = new DataReaderException(message, e);
	Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());

	FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
	throw ex;
    }
        
        return retCode;

    } // end of takeInstance()



    /**
     * Synchronizes an observer. Possibles arguments are a CofDataReaderTopicObserver or 
     * CofDataReaderInstanceObserver. The right method is called depending of the observer type.
     */
    protected void synchronize(AbstractTopicObserver<SSRDbItem> topicObserver, 
	    AbstractInstanceObserver<SSRDbItem> instanceObserver) {

	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	int status = 0;
	
	if ( !topicListenerSet) 
	{	
	    Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");

	    // Notify potential events before setting listener
	    status = this.topic.get_status_changes();
	    // ALL_DATA_DISPOSED_TOPIC_STATUS
	    if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {
		
		AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
		this.topic.get_all_data_disposed_topic_status(statusHolder);
		Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);
		
		Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
		// synchronize is reached only from addObserver, which already holds obsMutex, and
		// on_all_data_disposed locks obsMutex itself. The lock is therefore released for the call
		// and taken again afterwards, and the observer sets may change in that window.
		this.obsMutex.unlock();
		Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
		this.on_all_data_disposed(this.topic);
		Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
		this.obsMutex.lock();
		Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");

	    }
	    
	    // Set this CofDataReader as DCPS topic listener
	    // (ALL_DATA_DISPOSED_TOPIC_STATUS | DATA_AVAILABLE_STATUS)
	    int result = this.topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
	    if (result != DDS.RETCODE_OK.value) {		
		String message =   "An exception has occurred while setting DDS listener: "
		    + returnCodeToString(result); 
		DataReaderException e = new DataReaderException(message);
		Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
		throw e;
	    }
	    
	    this.topicListenerSet = true;
	}
	
	if (!this.ddsListenerSet) {
	    
	    Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");

	    // Set this CofDataReader as DDS listener (DATA_AVAILABLE_STATUS)
	    int result = this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);

	    if (result != DDS.RETCODE_OK.value) {
		
		String message =   "An exception has occurred while setting DDS listener: " 
		    + returnCodeToString(result); 

		DataReaderException e = new DataReaderException(message);
		Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
		throw e;
	    }
	    
	    this.ddsListenerSet = true;
	}

	// Synchronisation cases
	if (this.noObserverSet) {
	    // noObserverSet still shows the state before this observer was added, because addObserver
	    // adds the observer and refreshes the flag only after synchronize returns.
	    this.synchronizeFirstObserver(topicObserver, instanceObserver);

	} else {
	    this.synchronizeNotFirstObserver(topicObserver, instanceObserver);
	}
	
	Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "New observer synchronisation ok");

    }



    /**
     * Implements the synchronization of first observer (called when there is no
     * observer previously set: attribute noObserverSet = true). In this case, 
     * data is synchronized with potential creation or update, but not with a
     * deletion (in a best effort way).
     */
    protected void synchronizeFirstObserver(
	    AbstractTopicObserver<SSRDbItem> topicObserver, 
	    AbstractInstanceObserver<SSRDbItem> instanceObserver) {

	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	// Maximum number of samples notified in a unique notification
	final int MAX_DATA_NUMBER = 100;

	// Number of samples notified in a unique notification
	int dataNb = 0;

	// Local variables
	long sHandle = 0;
	boolean continueLoop = true;
	boolean nextSampleAvailable = true;

	SSRDbItem sample = null;
	SampleInfo info = null;
	int result = DDS.RETCODE_OK.value;
	int i = 0;
	
	// number of samples read at once (LENGTH_UNLIMITED)
	final int sampleSize = DDS.LENGTH_UNLIMITED.value;

	// Samples and their handles read on DDS
	Map<Long, SSRDbItem> createdNewObs = new TreeMap<Long, SSRDbItem>();
	Map<Long, SSRDbItem> updatedNewObs = new TreeMap<Long, SSRDbItem>();
	List<Long> deletedNewObs = new ArrayList<Long>();
	// Handles met without valid data in this pass
	Set<Long> invalidHandles = new HashSet<Long>();

	// Data returned by DDS.
	SSRDbItemSeqHolder dataSeq = new SSRDbItemSeqHolder();
	SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();	

	// Lock mutex to avoid read which uses readInstance to mess with the observer
	// creation condition
	Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
	// readMutex stays held for the whole first synchronization, including the observer calls, so
	// readInstance from another thread waits until it finishes.
	this.readMutex.lock();
	Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

	try {

	    // Clean buffer for the case where initial synchronisation was skipped
	    this.knownHandles.clear();
	    this.dataQueueMutex.lock();
	    try {
	    	this.dataQueue.clear();
	    } finally {
	    	this.dataQueueMutex.unlock();
	    }

	    // Verify callback thread Id
	    this.callBackTheadId = Thread.currentThread().getId();

	    // Read all samples and add them to the buffer
	    Logger.CDMW_DEBUG_NOALERT(logger, "com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemCofDataReader synchronize a new observer (when there is no observer set).");
	    
	    // Every read uses ANY sample state, so samples already read come back. The loop ends on
	    // NO_DATA, or once a slice holds a handle already put in knownHandles, or already met
	    // without valid data, during this pass.
	    while (nextSampleAvailable && continueLoop) 
	    {
		Logger.CDMW_DEBUG_9(logger, new Object[]{"Read samples(", sampleSize, 
			"): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."});

		// Returning here drops the collected samples without notifying anyone. readMutex is still
		// released in finally.
		if (this.isExiting) {
		    return;
		}

		// Read available samples
		result = this.reader.read(
			dataSeq, 
			infoSeq, 
			sampleSize, 
			DDS.ANY_SAMPLE_STATE.value,
			DDS.ANY_VIEW_STATE.value,
			DDS.ANY_INSTANCE_STATE.value);

		if (result == DDS.RETCODE_OK.value) {

		    // There are available samples
		    if (dataSeq != null && (null != dataSeq.value)  
			    && (0 < dataSeq.value.length)) {

			Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeq.value.length, SAMPLES_MATCH});

			// read all samples and fill the map
			for (i = 0; i < dataSeq.value.length; i++) {

			    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
				CommonDefs.COMW_PERFO_DEBUG_DEV(logger, "Creation or update " +
					"source_timestamp = " + infoSeq.value[i].source_timestamp.sec + " (sec)," + 
					infoSeq.value[i].source_timestamp.nanosec + " (nanosec), " 
					+ "reception_timestamp = " + infoSeq.value[i].reception_timestamp.sec
					+ " (sec), " + infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
			    }

			    sHandle = infoSeq.value[i].instance_handle;
			    sample  = dataSeq.value[i];
			    info    = infoSeq.value[i];

			    // add the sample only if sample_rank indicates that
			    // it is the youngest
			    if (0 == info.sample_rank) {

				// not NOT_ALIVE_DISPOSED_INSTANCE_STATE
				if(info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value){

				    if(info.valid_data){	

					// put returns null only for a handle not yet seen in this pass. The stored
					// disposed_generation_count becomes the baseline for later missed-dispose
					// checks.
					if (null == this.knownHandles.put(sHandle, info.disposed_generation_count)) {

					    Logger.CDMW_DEBUG_NOALERT(logger, new Object[]{"Sample with handle ", 
						    sHandle, " has its disposed_generation_count attribute equals to ", info.disposed_generation_count});
					    Logger.CDMW_DEBUG_9(logger, new Object[]{"Sample with handle ",
						    sHandle, " is alive: notify new obs about creation."});

					    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
						if (!this.readMap.containsKey(sHandle)) {
						    this.readMap.put(sHandle, 1);
						    this.takeMap.put(sHandle, 0);
						} else {
						    int counter = this.readMap.get(sHandle);
						    this.readMap.put(sHandle, counter + 1);
						}
						String functionName = "read synchronizeFirstObserver";
						this.logStat(functionName, sHandle, info.source_timestamp);
					    }

					    createdNewObs.put(sHandle, sample);
					    dataNb++;
					} else {
					    // The read has come back to a known handle, so this slice is the last one.
					    // If the sample is NOT_READ, the instance changed since it was last seen
					    // and is reported as an update.
					    continueLoop = false;
					    
					    // update since last read (NOT_READ_SAMPLE_STATE)
					    if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
						
						Logger.CDMW_DEBUG_9(logger, new Object[]{"Sample with handle ",
							sHandle, " is alive: notify new obs about update."});
					    
					    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
						if (!this.readMap.containsKey(sHandle)) {
						    this.readMap.put(sHandle, 1);
						    this.takeMap.put(sHandle, 0);
						} else {
						    int counter = this.readMap.get(sHandle);
						    this.readMap.put(sHandle, counter + 1);
						}
						String functionName = "read synchronizeFirstObserver";
						this.logStat(functionName, sHandle, info.source_timestamp);
					    }
					    
					    updatedNewObs.put(sHandle, sample);
					    }
					}
				    } else if (!invalidHandles.add(sHandle)) {
					// Already met without valid data: the read has come back round
					continueLoop = false;
				    }
				} else {
				    // If an instance is deleted, take it to clean
				    // the service for next reads.

				    Logger.CDMW_DEBUG_9(logger, new Object[]{"Sample with handle ", 
					    sHandle, " is deleted. Take it to clean topic for next read."});

				    // Taking the disposed instance keeps it out of later reads. A failed take ends
				    // the loop after this slice.
				    int retCodeTake = this.takeInstance(sHandle);
				    if(DDS.RETCODE_ERROR.value == retCodeTake){
					// Stop reading: the take failed
					continueLoop = false;
				    }

				    // A deletion is reported when the handle was known in this pass.
				    if(null != this.knownHandles.remove(sHandle)){
					// add deleted sample
					deletedNewObs.add(sHandle);
				    }
				}

			    } else {

				// Log sample ignored
				String MESSAGE = "A sample with handle "
				    + sHandle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
				Logger.CDMW_INFO_NOALERT(logger, MESSAGE);	
			    }
			}

			if (0 < dataSeq.value.length) {
			    this.reader.return_loan(dataSeq, infoSeq);
			}

			// Notify and clear map if enough of samples are read
			if (MAX_DATA_NUMBER <= dataNb) {

			    // Notify new created samples
			    if (null != topicObserver) {
				try {
				    // Only creations are flushed in batches of 100, and dataNb counts only
				    // creations. Updates and deletions wait until the end, and empty maps are
				    // passed in their place.
				    topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, SSRDbItem>(), 
					    new ArrayList<Long>());
				} catch (Throwable e) {
				    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}

			    } else if (null != instanceObserver) {
				for (Map.Entry<Long, SSRDbItem> entry : createdNewObs.entrySet()) {
				    try {
					instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, 
						entry.getKey(), entry.getValue());
				    } catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				    }
				}
			    }

			    // Empty map and reset variables
			    createdNewObs.clear();
			    dataNb = 0;	    		
			}	

		    } // end if there are new samples

		} else if (result == DDS.RETCODE_NO_DATA.value) {

		    Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.");
		    
		    // no new samples to read
		    nextSampleAvailable = false;

		} else {

		    // notify exception and stop
		    String message =   "An exception has occured while reading: "
			+ returnCodeToString(result); 
		    DataReaderException e = new DataReaderException(message);
		    Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
		    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
		    throw e;
		}

	    } // end while


	    // Notifies remaining data
	    if (null != topicObserver) {
		// First notify creation
		try {
		    // Creations go in their own call, before updates and deletions. An observer therefore
		    // sees a handle created before it sees any update for it.
		    topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, SSRDbItem>(), new ArrayList<Long>());
		} catch (Throwable e) {
		    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
		}
		
		try {
		    topicObserver.onDataUpdate(new TreeMap<Long, SSRDbItem>(), updatedNewObs, deletedNewObs);
		} catch (Throwable e) {
		    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
		}

	    } else if (null != instanceObserver) {
		
		// First notify creation
		for (Map.Entry<Long, SSRDbItem> entry : createdNewObs.entrySet()) {
		    try {
			instanceObserver.onDataUpdate(DataUpdateEvent.CREATION , 
				entry.getKey(), entry.getValue());
		    } catch (Throwable e) {
			Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
		    }
		}
		for (Map.Entry<Long, SSRDbItem> entry : updatedNewObs.entrySet()) {
		    try {
			instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, 
				entry.getKey(), entry.getValue());
		    } catch (Throwable e) {
			Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
		    }
		}
		for (Long dHandle : deletedNewObs) {
		    try {
			instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
		    } catch (Throwable e) {
			Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
		    }
		}
	    }

	} catch (DataReaderException e) {
	    // DataReaderException passes through unchanged after the loan is returned. Any other
	    // Throwable is wrapped after the loan is returned.
	    if (null != dataSeq && null != dataSeq.value && 0 < dataSeq.value.length) {
		this.reader.return_loan(dataSeq, infoSeq);
	    }
	    throw e;
	} catch (Throwable e) {
	    // return the loan
	    if (null != dataSeq && null != dataSeq.value && 0 < dataSeq.value.length) {
		this.reader.return_loan(dataSeq, infoSeq);
	    }
	    
	    // CORBA exception or runtime exception are catched here
	    String message = UNEXPECTED_EXCEPTION + e;
	    DataReaderException ex =  new DataReaderException(message, e);
	    Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
	    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
	    
	    throw ex;
	} finally {
	    // reset callback thread Id
	    this.callBackTheadId = 0;
	    
	    // unlock
	    Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
	    this.readMutex.unlock();
	    Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
	}

    } // end of synchronizeFirstObserver()


    /**
     * Implements the synchronization of a new observer (called when there is at
     * least one observer set). Every known instance is read with DDS read_instance
     * and notified to the new observer; other observers are notified of missed
     * changes. It fakes a potential deletion using the disposed_generation_count.
     */
    protected void synchronizeNotFirstObserver(
	    AbstractTopicObserver<SSRDbItem> topicObserver, 
	    AbstractInstanceObserver<SSRDbItem> instanceObserver) {

	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	// Maximum number of samples notified in a unique notification
	final int MAX_DATA_NUMBER = 100;

	// Number of samples notified in a unique notification
	int dataNb = 0;
	
	// Local variables
	SSRDbItem sample = null;
	SampleInfo info = null;
	int result = DDS.RETCODE_NO_DATA.value;
	int i = 0;

	// Samples and their handles read on DDS
	Map<Long, SSRDbItem> createdNewObs = new TreeMap<Long, SSRDbItem>();
	Map<Long, SSRDbItem> createdOthersObs = new TreeMap<Long, SSRDbItem>();
	Map<Long, SSRDbItem> updatedOthersObs = new TreeMap<Long, SSRDbItem>();
	List<Long> deletedOthersObs = new ArrayList<Long>();
	Set<Long> handles = new TreeSet<Long>();

	// Process buffered samples before synchronising
	this.processAliveData(this.dataQueue, true);

	// Verify callback thread Id
	this.callBackTheadId = Thread.currentThread().getId();

	// Data returned by DDS.
	SSRDbItemSeqHolder dataSeq = new SSRDbItemSeqHolder();
	SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

	try {

	    Logger.CDMW_DEBUG_NOALERT(logger, "com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemCofDataReader synchronize a new observer (when there is at least one other observer set).");
	    
	    Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
	    this.readMutex.lock();
	    Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
	    
	    // Copy the known handles under lock
	    Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
	    // Working on a copy lets the loop below remove handles from knownHandles without
	    // invalidating this iteration.
	    tmpSet.putAll(this.knownHandles);
	    
	    Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
	    this.readMutex.unlock();
	    Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
	    
	    // The final flush fires on the last handle. With no known handles nothing is read and the
	    // new observer receives nothing.
	    int knownHandlesSize = tmpSet.size();
	    int knownHandlesCounter = 0;

	    // For each handle known, we read it to check if it has been deleted since
	    // we read the last of its values.
	    for(Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {

		// An early return here drops the pending batch for both the new observer and the others.
		if (this.isExiting) {
		    return;
		}

		long handle = entryHandles.getKey();
		int disposedGenerationCount = entryHandles.getValue();
		knownHandlesCounter++;

		Logger.CDMW_DEBUG_9(logger, new Object[]{"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, " 
			+ "ANY_VIEW_STATE, ANY_INSTANCE_STATE.", "knownHandle=", handle});

		// The handle was read earlier, so read_instance with ANY states returns its current
		// sample. The new observer always receives that sample as a creation.
		result = this.reader.read_instance(
			    dataSeq, 
			    infoSeq, 
			    DDS.LENGTH_UNLIMITED.value,
			    handle,
			    DDS.ANY_SAMPLE_STATE.value,
			    DDS.ANY_VIEW_STATE.value,
			    DDS.ANY_INSTANCE_STATE.value);

		if (result == DDS.RETCODE_OK.value) {								
			    
			// There are available samples
			if (dataSeq != null && (null != dataSeq.value)  
				&& (0 < dataSeq.value.length)) {
			    
			    Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeq.value.length, SAMPLES_MATCH});
			    
			    // read all samples and fill the map
			    for (i = 0; i < dataSeq.value.length; i++) {
				
				sample = dataSeq.value[i];	
				info = infoSeq.value[i];
						    			    
				// add the sample only if sample_rank indicates that
				// it is the youngest
				if (0 != info.sample_rank) {
				    // log sample ignored
				    String MESSAGE = "A sample with handle "
					+ handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
				    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);	
				    
				} else {

				    // Notify new observer about this sample creation
				    // or update, all other observers already know about 
				    // these samples

				    // if this sample has already been checked, we notify now
				    // other observers for this sample (NOT_READ_SAMPLE_STATE)
				    if((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) &&
					    !handles.add(handle)){

					// A second NOT_READ sample for the same handle in one batch flushes the
					// pending batch first. The maps are keyed by handle and would otherwise lose
					// the earlier sample.
					Logger.CDMW_DEBUG_9(logger, new Object[]{"Second sample with handle ", 
					    handle, ", notify before check this second sample."});

					// notify other observer
					this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

					// reset the Map
					createdOthersObs.clear();
					updatedOthersObs.clear();
					deletedOthersObs.clear();
					handles.clear();
					handles.add(handle);
				    }
				    // if an instance is deleted (NOT_ALIVE_DISPOSED_INSTANCE_STATE)
				    if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {

					// Only the other observers get this deletion; the new observer never learns of
					// the instance. The handle is forgotten and taken, and a failed take is only
					// logged.
					Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", 
					    handle, " is deleted: notify other observers."});
					// add deleted sample
					deletedOthersObs.add(handle);
					
					// remove handle from knownHandles
					this.knownHandles.remove(handle);

					// take the deleted instance to clean the DDS reader
					int retCodeTake = this.takeInstance(handle);
					if(DDS.RETCODE_ERROR.value == retCodeTake){
					    Logger.CDMW_DEBUG_9(logger, new Object[]{"Unable to take the sample with handle ", 
						    handle});
					}

				    } else if(info.valid_data){

					// else notify creation or update
					createdNewObs.put(handle, sample);
					dataNb++;
					// NOT_READ_SAMPLE_STATE
					if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value){
					    
					    // Missed dispose: the sample has NEW view state and a higher
					    // disposed_generation_count than recorded, for example 3 - 2 = 1 > 0. The
					    // other observers then get a deletion, flushed immediately, followed by a
					    // creation. This is simulated only on an online host; otherwise the sample
					    // is reported as an update.
					    boolean isOnline = CommonDefs.isOnlineHost();
					    
					    // Check if missed events is a deletion (NEW_VIEW_STATE)
					    if(   (info.view_state == DDS.NEW_VIEW_STATE.value)
						    && 0 < (info.disposed_generation_count - disposedGenerationCount)
						    && isOnline ){								    
						    String message = "Case isOnlineHost TRUE, we simulate delete and create. values: " 
							+ "info.disposed_generation_count = " + info.disposed_generation_count
							+ " disposedGenerationCount = " + disposedGenerationCount;
						    Logger.CDMW_DEBUG_NOALERT(logger, message);
						    Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"A sample with handle ", 
							    handle, " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});


						// we have to insure that the old instance was deleted 
						// before creating a new one with same handle

						// add a deleted event
						deletedOthersObs.add(handle);

						// notify immediately to other observers
						this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

						// reset the Map
						createdOthersObs.clear();
						updatedOthersObs.clear();
						deletedOthersObs.clear();
						handles.clear();
						handles.add(handle);

						// add instance to the new create map.
						Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", 
							handle, " is created: synchronise new obs and notify other observers."});
						// After the flushed deletion, the creation starts the next batch for the
						// other observers.
						createdOthersObs.put(handle, sample);
						this.knownHandles.put(handle, info.disposed_generation_count);
					    } else {
						String message = "Normal Case Values: " +
							"isOnlineHost = " + isOnline
							+ " info.disposed_generation_count = " + info.disposed_generation_count
							+ " disposedGenerationCount = " + disposedGenerationCount;
						Logger.CDMW_DEBUG_NOALERT(logger, message);
						// or just an update
						Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", 
							handle, " is updated: synchronise new obs and notify other observers."});
						// Samples already READ are not sent again to the other observers, since
						// they were notified when the sample was first read.
						updatedOthersObs.put(handle, sample);
					    }
					}
				    } else {
					Logger.CDMW_INFO_NOALERT(logger, "A sample with handle "
						+ handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
				    } // end if instance is deleted  
				} // end if sample rank is > 0
			    } // end for each sample

			} // end if there was samples
			
		} else {// else the instance could not be read

		    Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle " + handle + " is unreadable.");
		}

		// return the loan
		if (null != dataSeq && null != dataSeq.value && 0 < dataSeq.value.length) {
		    this.reader.return_loan(dataSeq, infoSeq);
		}	

		// check condition to notify
		if (MAX_DATA_NUMBER <= dataNb || knownHandlesSize == knownHandlesCounter) {

		    // notify other observers
		    this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);		

		    // Notify new observer after others
		    if (null != topicObserver) {
			try {
			    topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, SSRDbItem>(), 
				new ArrayList<Long>());
			} catch (Throwable e) {
			    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
			}

		    } else if (null != instanceObserver) {
			for (Map.Entry<Long, SSRDbItem> entry : createdNewObs.entrySet()) {
			    try {
				instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, 
					entry.getKey(), entry.getValue());
			    } catch (Throwable e) {
				Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
			    }
			}
		    }

		    // Reset all maps
		    createdOthersObs.clear();
		    updatedOthersObs.clear();
		    deletedOthersObs.clear();
		    handles.clear();
		    createdNewObs.clear();
		    dataNb = 0;
		}

	    } // end for each knownhandles

	    	   
	} catch (DataReaderException e) {
	    // return the loan
	    if (null != dataSeq && null != dataSeq.value && 0 < dataSeq.value.length) {
		this.reader.return_loan(dataSeq, infoSeq);
	    }
	    throw e;
	} catch (Throwable e) {
	    // return the loan
	    if (null != dataSeq && null != dataSeq.value && 0 < dataSeq.value.length) {
		this.reader.return_loan(dataSeq, infoSeq);
	    }
	    
	    // CORBA exception or runtime exception are catched here
	    String message = UNEXPECTED_EXCEPTION + e;
	    DataReaderException ex =  new DataReaderException(message, e);
	    Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
	    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
	    
	    throw ex;
	} finally {
	    // reset callback thread Id
	    this.callBackTheadId = 0;
	}

    } // end of synchronizeNotFirstObserver()



    /**
     * Returns a sample from its instance handle.
     * Returns null if the instance was deleted.
     * 
     * Note: this data reader only returns the sample, not its sample info
     * (no timestamp or view state information).
     */
    @Override
    public SSRDbItem readInstance(Long handle) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	Logger.CDMW_DEBUG_9(logger, new Object[]{"Try to read instance with handle ", handle});
	
	// Data returned by DDS.
	SSRDbItemSeqHolder dataSeq = new SSRDbItemSeqHolder();
	SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

	// Stays null when the instance is disposed, has no valid rank-0 sample, or the handle is
	// rejected. The instance-state mask 5 is ALIVE (1) | NOT_ALIVE_NO_WRITERS (4), which excludes
	// disposed (2).
	SSRDbItem latestSample = null;

	// Check the calling thread ID is not the callback thread ID, before readMutex: Deadlock !!!
	if (Thread.currentThread().getId() == this.callBackTheadId) {
	    // A call from the thread that is currently notifying observers for this reader is refused
	    // with a DataReaderException.
	    String ERROR = "In callback: bad usage of a CofDataReader, can not call " +
		    "readInstance in a callback from this CofDataReader.";
	    DataReaderException ex =  new DataReaderException(ERROR);
	    Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
	    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
	    
	    throw ex;
	}		

	Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
	this.readMutex.lock();
	Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
	
	try {
	    
	    if (this.isExiting) {
		return null;
	    }
	    
	    Logger.CDMW_DEBUG_9(logger, new Object[]{"Read DDS instances: LENGTH_UNLIMITED, " +
		    "handle ", handle, ", " +
		    "ANY_SAMPLE_STATE, " +
		    "ANY_VIEW_STATE, " +
		    "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"});
	    
	    // Search information about all samples of this instance
	    int result = this.reader.read_instance(
		    dataSeq, 
		    infoSeq, 
		    DDS.LENGTH_UNLIMITED.value,
		    handle,
		    DDS.ANY_SAMPLE_STATE.value,
		    DDS.ANY_VIEW_STATE.value,
		    DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
	    
	    if (result == DDS.RETCODE_OK.value) {
		
		if (dataSeq != null 
			&& (null != dataSeq.value)  
			&& (0 < dataSeq.value.length)) {
		    
		    Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeq.value.length, SAMPLES_MATCH});
		    
		    // declare useful variables
		    SSRDbItem sample = null;
		    SampleInfo info = null;
		    
		    // read all samples and fill the map
		    for (int i = 0; i < dataSeq.value.length; i++) {
			sample = dataSeq.value[i];	
			info = infoSeq.value[i];
			
			// add the sample only if sample_rank indicates that
			// it is the youngest
			if (0 == info.sample_rank) {

			    // Add the sample to buffer if it has never been read (NOT_READ_SAMPLE_STATE).
			    // Later, sample will be notified in CofDataReader callback
			    if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value){

				// Add the sample to the buffer, it will be processed later
				this.dataQueueMutex.lock();
				// read_instance marks these samples READ, so the NOT_READ read in
				// on_data_available_by_slice would miss them. They are queued so that
				// processAliveData still notifies the observers, in arrival order.
				try {
				    if(info.valid_data){
					SampleData pair = new SampleData(info, sample);
					this.dataQueue.addLast(pair);
				    } else {
					// Samples without valid data are queued with null data, and processAliveData
					// drops them.
					SampleData pair = new SampleData(info, null);
					this.dataQueue.addLast(pair);
				    }
				} finally {
				    this.dataQueueMutex.unlock();
				}
			    }
			    
			    // Keep the last valid sample to return it to the caller
			    if(info.valid_data){				    			
				// set return value
				latestSample = sample;
			    } 

			} else {
			    // log sample ignored
			    String MESSAGE = "A sample with handle "
				+ handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
			    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);	
			}
		    } // end for each sample
		    
		    // return the loan
		    if (0 < dataSeq.value.length) {
			this.reader.return_loan(dataSeq, infoSeq);
		    }
		} 
		
	    } else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
		
		// BAD_PARAMETER is treated as an unknown handle and gives null, and NO_DATA also gives
		// null. Any other code throws.
		latestSample = null;

	    } else if (result != DDS.RETCODE_NO_DATA.value) { // not NO_DATA
		String message =   "An error has occured while reading: "
		    + returnCodeToString(result); 
		DataReaderException e = new DataReaderException(message);
		Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
		
		throw e;
	    }
	    
	} catch (DataReaderException e) {
	    throw e;
	} catch (Throwable e) {

	    // return the loan
	    if (null != dataSeq && null != dataSeq.value && 0 < dataSeq.value.length) {
		this.reader.return_loan(dataSeq, infoSeq);
	    }
	    
	    // CORBA exception or runtime exception are catched here
	    String message = "In read_instance with handle " + handle + ", unexpected exception caught: " + e;
	    DataReaderException ex =  new DataReaderException(message, e);
	    Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());

	    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
	    throw ex;
	    
	} finally {
	    // unlock
	    Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
	    this.readMutex.unlock();
	    Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
	}
		    
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");
	return latestSample;
	
    }

    
    
    /**
     * Processes a buffer of alive data.
     * @param mutexLockNeeded Sets wether this method have to lock the mutex on dataQueueMutex or not.
     */
    private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	
    	// Create samples sequence
	Map<Long, SSRDbItem> created = new TreeMap<Long, SSRDbItem>();
	Map<Long, SSRDbItem> updated = new TreeMap<Long, SSRDbItem>();
	List<Long> deleted = new ArrayList<Long>();
	
	Set<Long> handles  = new TreeSet<Long>();
	    
	// With false, the queue is a local one owned by the caller. With true, it is dataQueue and is
	// read under dataQueueMutex.
	if (mutexLockNeeded) {
	    this.dataQueueMutex.lock();
	}
	try {
		    
	    // Process the queue from its head
	    while (!aDataQueue.isEmpty() && !this.isExiting) {
	        		    
	        SampleData pair = aDataQueue.removeFirst();
	        SampleInfo info = pair.info;
	        SSRDbItem data = pair.data;
	        Long handle = info.instance_handle;
	        
		// add the sample only if sample_rank indicates that
		// it is the youngest
		if (0 != info.sample_rank) {
		    // log sample ignored
		    String MESSAGE = "A sample with handle "
		    	+ handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
		    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
		    continue;		        
		    
		}
		
		// Only process notifications for data with valid_data attr True
		if(!info.valid_data){
		    // Samples without valid data never create, update or delete anything.
		    String MESSAGE = "A sample with handle "
		    	+ handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
		    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
		    continue;
		}	
		    
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
		    if (!this.readMap.containsKey(handle)) {
			this.readMap.put(handle, 1);
			this.takeMap.put(handle, 0);
		    } else {
			int counter = this.readMap.get(handle);
			this.readMap.put(handle, counter + 1);
		    }
		    String functionName = "read processAliveData";
		    this.logStat(functionName, handle, info.source_timestamp);
		}
		    
		// If a sample with this handle is already in samples, 
		// it means there are 2 samples for the same handle: notify
		// other observers before
		if(!handles.add(handle)){

		    // notify other observer
		    if (mutexLockNeeded) {
		        // The queue lock is not held while observers run, so readInstance can append
		        // meanwhile. The loop rechecks isEmpty on every pass.
		        this.dataQueueMutex.unlock();
		    }
		    try {
			this.notifyObserver(created, updated, deleted);
		    } finally {
			if (mutexLockNeeded) {
			    this.dataQueueMutex.lock();
		        }
		    }

		    // reset the Map
		    created.clear();
		    updated.clear();
		    deleted.clear();
		    handles.clear();
		    handles.add(handle);	
		}
		    
		// Fill the maps according to the view state (NEW_VIEW_STATE)
		if(info.view_state == DDS.NEW_VIEW_STATE.value){

		    // NEW view state for a handle still in knownHandles means the instance may have been
		    // disposed and recreated without this reader seeing the dispose.
		    if (this.knownHandles.containsKey(handle)) {

			Logger.CDMW_DEBUG_NOALERT(logger, new Object[]{"For handle ", 
				handle, ", NEW disposed_generation_count=", info.disposed_generation_count, ", OLD disposed_generation_count=", this.knownHandles.get(handle)});

			boolean isOnline = CommonDefs.isOnlineHost();
			// Example: recorded count 1 and sample count 2 gives 2 - 1 = 1 > 0, so a deletion is
			// simulated. An equal count is treated as an update, and the simulation happens only
			// on an online host.
			if((0 < (info.disposed_generation_count - this.knownHandles.get(handle))) && isOnline){

				Logger.CDMW_DEBUG_NOALERT(logger, "Case isOnlineHost TRUE, we simulate delete and create. " +
					"values: info.disposed_generation_count = " + info.disposed_generation_count
					+ " this.knownHandles.get(handle) = " + this.knownHandles.get(handle));
				Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"A sample with handle ", 
					handle, " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});
				
	        	// there was a dispose missed in this case: simulate a deletion
	        	// we have to insure that the old instance was deleted 
	        	// before creating a new one with same handle; so notify now
	        	
	        	// add a deleted sample
	        	deleted.add(handle);
	        	
	        	// remove handle from knownHandles
	        	this.knownHandles.remove(handle);
	        	
		        // notify other observer
		        if (mutexLockNeeded) {
		    		// The deletion must go out alone. notifyObserver sends an instance observer
		    		// creations before deletions, so a deletion and a creation of one handle in
		    		// the same batch would arrive in the wrong order.
		    		this.dataQueueMutex.unlock();
		    	}
		        try {
		    		this.notifyObserver(created, updated, deleted);
		    	} finally {
		    		if (mutexLockNeeded) {
		    			this.dataQueueMutex.lock();
		    		}
		        }

		        // reset the Map
		        created.clear();
		        updated.clear();
		        deleted.clear();
		        handles.clear();
		        handles.add(handle);
		        
	        	// The recorded count is replaced by the new one, so the next comparison starts
	        	// from this generation.
	        	Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ", 
	        		handle, " as handle has been created."});
	        	
	        	// add the sample to creation Map
	        	created.put(handle, data);
	        	
	        	// and now add it to the knownHandles
	        	this.knownHandles.put(handle, info.disposed_generation_count);
	        	
		    } else {
		    	
		    	String message = "Normal Case Values: " +
		    		"isOnlineHost = " + isOnline
		    		+ " info.disposed_generation_count = " + info.disposed_generation_count
		        	+ " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
		    	Logger.CDMW_DEBUG_NOALERT(logger, message);
	    	
	    		// or just an update
		        Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ", 
		        	handle, " as handle has been updated."});
		        // A plain update leaves the recorded disposed_generation_count unchanged.
		        updated.put(handle, data);
		    }

	        } else {

	        	Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ", 
	        		handle, " as handle has been created."});
	        	created.put(handle, data);
	        	this.knownHandles.put(handle, info.disposed_generation_count);

	        }
	    } else {// sample is not marked as "New"
        	
	        if (this.knownHandles.containsKey(handle)) {
		    
			Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ", 
				handle, " as handle has been updated."});
			updated.put(handle, data);
		    } else {
			    
			    Logger.CDMW_DEBUG_NOALERT(logger, new Object[]{"A sample with handle ", 
				    handle, " is NOT_NEW and UNKNOWN: simulate a creation."});
				// A NOT_NEW sample for an unknown handle is reported as a creation. This covers,
				// for example, handles forgotten after on_all_data_disposed.
				created.put(handle, data);
				knownHandles.put(handle, info.disposed_generation_count);	
			}
	        }
	    }
	    
	} finally {
		
		if (mutexLockNeeded) {
			this.dataQueueMutex.unlock();
		}
	}
		
	// Notify remaining samples
	this.notifyObserver(created, updated, deleted);
	
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    }
    
    
    
    /**
     * Method called by DCPS when all data for all instances 
     * of this DCPS topic are disposed. This method is also called when there is new Observer on the CofDatReader
     * if all data instances for its topic are disposed.
     * @param aTopic This DCPS topic.
     */
    public void on_all_data_disposed(Topic aTopic) {

    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    	
    	Logger.CDMW_INFO_NOALERT(logger, "All data disposed on this topic, start observers notification");
    	
    	// Notify observers about the deletion of all data
    	this.obsMutex.lock();
    	try {
    		for (AbstractTopicObserver<SSRDbItem> topicObserver : this.topicObservers) {
    			try {
    				
    				topicObserver.onAllDataDisposed();
    			} catch (Throwable e) {

    				// CORBA exception or runtime exception are catched here
    				Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
    			}
    		}

    		for (AbstractInstanceObserver<SSRDbItem> instanceObserver : this.instanceObservers) {
    			try {
    				instanceObserver.onAllDataDisposed();
    			} catch (Throwable e) {

    				// CORBA exception or runtime exception are catched here
    				Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
    			}
    		}    

    		// data is disposed, so clean buffers
    		this.knownHandles.clear();
    		// Forgetting all handles makes the next sample of any instance a creation. Locks are
    		// taken in the order obsMutex, then dataQueueMutex.
    		this.dataQueueMutex.lock();
    		try {
    			this.dataQueue.clear();
    		} finally {
    			this.dataQueueMutex.unlock();
    		}
    	} finally {
    		this.obsMutex.unlock();
	}

    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
	
    } // end on_all_data_disposed
    
        
    /**
     * DDS topic callback: only logs the event.
     */
    public void on_inconsistent_topic(Topic aTopic,
	    InconsistentTopicStatus status) {
        Logger.CDMW_INFO_NOALERT(logger, "on_inconsistent_topic call back was called by DDS on this topic !");
    }


    /**
     * Method called by DCPS reader when new data are available on its topic.
     */
    public void on_data_available(DataReader the_reader) {
		
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
		boolean finished = false;
		
		// obsMutex stays held across all slices, so observers cannot be added or removed while
		// data is processed.
		this.obsMutex.lock();
		try {
			// Repeat processing as long as there is data
			while (!finished && !this.isExiting) {
				// Processing runs in slices of 10 until neither the take nor the read fills a
				// slice, or close is called.
				finished = !this.on_data_available_by_slice(the_reader, 10);
			}
		} finally {
			this.obsMutex.unlock();
		}
    }

    /**
     * Processes at most sampleSize deleted and alive samples.
     * Returns true if more samples may be waiting.
     */
    public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize) {
		
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
		
		boolean result = false;
		
		// Store callback DDS thread Id
		this.callBackTheadId = Thread.currentThread().getId();
		
		// Prepares samples and info to be taken
		SSRDbItemSeqHolder dataSeqAlive = new SSRDbItemSeqHolder();
	    SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
	    int resultAlive = DDS.RETCODE_NO_DATA.value;
	    
		SSRDbItemSeqHolder dataSeqDeletions = new SSRDbItemSeqHolder();
	    SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
	    int resultDeletions = DDS.RETCODE_NO_DATA.value;
		
		try {
			
			// Nothing to notify when no observer is set
			if (this.noObserverSet) {
				// With no observer nothing is read. Samples stay NOT_READ in the DDS reader for
				// the first observer's synchronization.
				return result;
			}
				
			// Samples queued earlier by readInstance are notified before newly read ones, to keep
			// notifications in order.
			Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");

			// Process previous buffered data to preserve order of notifications
			this.processAliveData(this.dataQueue, true);
			
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
			
			try {
				// Stop if close() was called
				if (this.isExiting) {
					// Returning true here does not cause another slice, because on_data_available
					// also checks isExiting.
					return true;
				}

				// take deleted samples (we are not sure there are deleted samples)
				Logger.CDMW_DEBUG_9(logger, "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, " + 
					"ANY_VIEW_STATE, " +
					"NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
				// Disposed samples are taken rather than read, so each disposal is reported only
				// once.
				resultDeletions = this.reader.take(
									dataSeqDeletions, 
									infoSeqDeletions, 
									sampleSize,
									DDS.ANY_SAMPLE_STATE.value,
									DDS.ANY_VIEW_STATE.value,
									DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
			
				// read alive samples not read yet
				Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, " + 
					"ANY_VIEW_STATE, " +
					"ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
				// Only NOT_READ samples are read, and this call marks them READ, so each one is
				// seen here once.
				resultAlive = this.reader.read( 
									dataSeqAlive, 
									infoSeqAlive, 
									sampleSize,
									DDS.NOT_READ_SAMPLE_STATE.value,
									DDS.ANY_VIEW_STATE.value,
									DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
			} finally {
				// Release lock once DDS take and read are done
				Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
				// readMutex covers only the DDS calls, so readInstance from other threads is not
				// blocked while observers run.
				this.readMutex.unlock();
				Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
			}
			
			// deletions are processed first
			if(  resultDeletions == DDS.RETCODE_OK.value) {
				
				// Deletions are notified before the alive samples of the same slice.
				if (null != dataSeqDeletions && null != dataSeqDeletions.value && 0 < dataSeqDeletions.value.length) {
					
					Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeqDeletions.value.length, SAMPLES_MATCH, " (deletion)"});
					
					Map<Long, SSRDbItem> created = new TreeMap<Long, SSRDbItem>();
					Map<Long, SSRDbItem> updated = new TreeMap<Long, SSRDbItem>();
					// Example: with sampleSize 10, exactly 10 samples returned sets result to
					// true. The next slice may then find nothing and return false.
					List<Long> deleted = new ArrayList<Long>();
					

					// A full slice means more samples may be waiting
					result = result || (dataSeqDeletions.value.length >= sampleSize);

					// read all samples and know that they are deleted
					for (int i = 0; i < dataSeqDeletions.value.length; i++) {
						
						SampleInfo info = infoSeqDeletions.value[i];
						Long handle = info.instance_handle;
						
						// For a handle first counted on a take, the read counter starts at 0.
						if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
							if (!this.takeMap.containsKey(handle)) {
								this.readMap.put(handle, 0);
								this.takeMap.put(handle, 1);
							} else {
								int counter = this.takeMap.get(handle);
								this.takeMap.put(handle, counter + 1);
							}
							String functionName = "take on_data_available_by_slice";
							this.logStat(functionName, handle, info.source_timestamp);
						}
						
						// add the sample only if sample_rank indicates that
						// it is the youngest
						if (0 != info.sample_rank) {
							// Log sample ignored
							String MESSAGE = "A sample with handle "
								+ handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							continue;
						}
						
						// Only notify the deletion if the handle is known
						if(this.knownHandles.containsKey(handle)){

							Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", 
									handle, " is deleted."});
							// A disposal of an unknown handle is only logged below, because that
							// instance was never reported as created.
							deleted.add(handle);
							this.knownHandles.remove(handle);
							
							// Log the sample and view states of the deleted sample
							// (sample_state: 1 READ, 2 NOT_READ; view_state: 1 NEW, 2 NOT_NEW)
							if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value 
							&& info.view_state == DDS.NOT_NEW_VIEW_STATE.value){
								Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"The sample with handle ", 
										handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
							} else if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value 
									&& info.view_state == DDS.NEW_VIEW_STATE.value){
								Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"The sample with handle ", 
										handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"});
							} else if (info.sample_state == DDS.READ_SAMPLE_STATE.value 
									&& info.view_state == DDS.NEW_VIEW_STATE.value){
								String MESSAGE = "The sample with handle " + handle + " has been deleted. This sample was not in a nominal state: " +
										"READ_SAMPLE_STATE" + " - " + "NEW_VIEW_STATE";
								Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
							} else {
								Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"The sample with handle ", 
										handle, " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
							}
							
						} else {
							Logger.CDMW_INFO_NOALERT(logger, "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
						}
					}
					// Notify deletion of samples (create and update maps are empty)
					this.notifyObserver(created, updated, deleted);    		
					
					// return the loan
					if (0 < dataSeqDeletions.value.length) {
						this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
					}
				}					
			} else if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
				// logs the error				    	
				String message = "An exception has occured while reading: " + returnCodeToString(resultDeletions);
				// Read errors other than NO_DATA go to the error handlers instead of being thrown,
				// and the alive samples are still processed.
				Logger.CDMW_INFO_NOALERT(logger, message);
				this.notifyErrorhandler(message);
			}
			
			// Then check the resultAlive of the reading
			if(resultAlive == DDS.RETCODE_OK.value){

				if (null != dataSeqAlive && null != dataSeqAlive.value && 0 < dataSeqAlive.value.length) {
					
					Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeqAlive.value.length, SAMPLES_MATCH, " (alive)"});

					// Queue the samples
					LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

					// A full slice means more samples may be waiting
					result = result || (dataSeqAlive.value.length >= sampleSize);

					// read all samples and buffer them for further work
					for (int i = 0; i < dataSeqAlive.value.length; i++) {
						
						if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
							CommonDefs.COMW_PERFO_DEBUG_DEV(logger, "Creation or update " +
								"source_timestamp = " + infoSeqAlive.value[i].source_timestamp.sec + " (sec)," + 
								infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec), " 
								+ "reception_timestamp = " + infoSeqAlive.value[i].reception_timestamp.sec
								+ " (sec), " + infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
						}
						
						// The slice is copied into a local queue, so processAliveData runs with
						// mutexLockNeeded false.
						SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
						aDataQueue.addLast(pair);
					}

					// Process queue at once
					this.processAliveData(aDataQueue, false);
					
					// return the loan
					if (0 < dataSeqAlive.value.length) {
						// The loan is returned only after processAliveData has notified the
						// observers with these samples.
						this.reader.return_loan(dataSeqAlive, infoSeqAlive);
					}
				}
				
			} else if (resultAlive != DDS.RETCODE_NO_DATA.value) {
				// logs the error				    	
				String message = "An exception has occured while reading: " + returnCodeToString(resultAlive);
				Logger.CDMW_INFO_NOALERT(logger, message);
				this.notifyErrorhandler(message);
			}
				
		} catch (Throwable e) {
			// return the loans
			if (null != dataSeqDeletions && null != dataSeqDeletions.value && 0 < dataSeqDeletions.value.length) {
				// Errors never leave this DDS callback; they are passed to the error handlers. The
				// result keeps whatever value was set before the failure.
				this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
			}
			if (null != dataSeqAlive && null != dataSeqAlive.value && 0 < dataSeqAlive.value.length) {
				this.reader.return_loan(dataSeqAlive, infoSeqAlive);
			}
			
			// CORBA exception or runtime exception are catched here
			String message = UNEXPECTED_EXCEPTION + e;
			Logger.CDMW_INFO_NOALERT(logger, message);
			this.notifyErrorhandler(message);
			
		} finally {
			// Reset callback thread Id
			this.callBackTheadId = 0;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");
		// Tell if there is more data to process
		return result;
	}
    


	/**
     * Adds an ErrorHandler to this CofDataReader.
     */
    public void addErrorHandler(ErrorHandler obs) {
    	
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    	
    	this.errorHandlerMutex.lock();
    	try {
    		Logger.CDMW_DEBUG_NOALERT(logger, "Add an error handler in this CofDataReader.");
    		this.errorHandlers.add(obs);
    	} finally {
    		this.errorHandlerMutex.unlock();
    	}

    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }
    
    /**
     * Removes an ErrorHandler of this CofDataReader.
     */
    public void deleteErrorHandler(ErrorHandler obs) {
    	
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    	
    	this.errorHandlerMutex.lock();
    	try {
    		Logger.CDMW_DEBUG_NOALERT(logger, "Remove an error handler of this CofDataReader.");
    		this.errorHandlers.remove(obs);
    	} finally {
    		this.errorHandlerMutex.unlock();
    	}
    	
    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

    }
    
    /**
     * Removes all ErrorHandlers of this CofDataReader.
     */
    public void deleteErrorHandlers() {
    	
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    	
    	this.errorHandlerMutex.lock();
    	try {
    		Logger.CDMW_DEBUG_NOALERT(logger, "Remove all error handlers of this CofDataReader.");
    		this.errorHandlers.clear();
    	} finally {
    		this.errorHandlerMutex.unlock();
    	}
    	
    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

    }
    
    /**
     * Notify all error handlers of this data reader using the error message.
     */
    private void notifyErrorhandler(String error) {
    	
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

    	this.errorHandlerMutex.lock();
    	try {
    		
    		Iterator<ErrorHandler> it =  this.errorHandlers.iterator();
    		while(it.hasNext()){

    			Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
    			ErrorHandler errorHandler = it.next();

    			// Notify handler about the error
    			try {
    				errorHandler.onReadError(topicName, error);
    			} catch (Throwable e) {

    				// CORBA exception or runtime exception are catched here
    				Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
    			}
    		}
    	} finally {
    		this.errorHandlerMutex.unlock();
    	}
    }
    
    
    /**
     * Adds an observer to this CofDataReader.
     */
    public void addObserver(AbstractTopicObserver<SSRDbItem> obs) throws DataReaderException {
	
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	this.obsMutex.lock();
	try {
	    Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
	    // Synchronizing before adding the observer means notifications sent during synchronization
	    // reach only the earlier observers. The new observer gets its initial state only through
	    // the calls made for it in synchronize.
	    this.synchronize(obs, null);
	    this.topicObservers.add(obs);
	    this.updateNoObserverSet();
	} finally {
	    this.obsMutex.unlock();
	}

	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }
    

    /**
     * Adds an observer to this CofDataReader.
     */
    public void addObserver(AbstractInstanceObserver<SSRDbItem> obs) throws DataReaderException {
	
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	
	this.obsMutex.lock();
	try {
	    Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
	    // Same order as for topic observers: synchronize first, then add the observer, then
	    // refresh noObserverSet.
	    this.synchronize(null, obs);
	    this.instanceObservers.add(obs);
	    this.updateNoObserverSet();
	} finally {
	    this.obsMutex.unlock();
	}
	
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }
    

    /**
     * Removes an observer of this CofDataReader.
     */
    public void deleteObserver(AbstractTopicObserver<SSRDbItem> obs) {
	
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	
	this.obsMutex.lock();
	try {
	    Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
	    this.topicObservers.remove(obs);
	    this.updateNoObserverSet();
	} finally {
	    this.obsMutex.unlock();
	}
	
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }
    
    /**
     * Removes an observer of this CofDataReader.
     */
    public void deleteObserver(AbstractInstanceObserver<SSRDbItem> obs) {

	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	this.obsMutex.lock();
	try {	    
	    Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
	    this.instanceObservers.remove(obs);
	    this.updateNoObserverSet();
	} finally {
	    this.obsMutex.unlock();
	}

	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Removes all observers of this CofDataReader.
     */
    public void deleteObservers() {
	
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

    	this.obsMutex.lock();
    	try {
    		Logger.CDMW_DEBUG_NOALERT(logger, "Remove all obs of this CofDataReader.");
    		this.topicObservers.clear();
    		this.instanceObservers.clear();
    		this.updateNoObserverSet();
    	} finally {
    		this.obsMutex.unlock();
    	} 

    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

    }


    /**
     * Updates the noObserver attribute: true if no observer set, false if observers 
     * set into this CofDataReader. Warning: not thread safe: must be called in this.obsMutex 
     * locked conditions.
     */
    private void updateNoObserverSet() {
	
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	
	if(this.topicObservers.isEmpty() && this.instanceObservers.isEmpty()) {
	    this.noObserverSet = true;
	    
	} else {
	    this.noObserverSet = false;
	}
    }


    
    /**
     * Get the maximum number of instances the read DDS topic accept.
     * @return The maximum number of instances the read DDS topic accept.
     */
    public int getMaxInstancesNumber(){
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	// Returns the value read from the QoS in the constructor.
	return this.maxInstancesNumber;
    }
    


    
    // DDS callback: only logs the event
    public void on_requested_deadline_missed(DataReader the_reader,
	    RequestedDeadlineMissedStatus status) {
        Logger.CDMW_DEBUG_9(logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    // DDS callback: only logs the event
    public void on_requested_incompatible_qos(DataReader the_reader,
	    RequestedIncompatibleQosStatus status) {
	Logger.CDMW_INFO_NOALERT(logger, "on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    // DDS callback: only logs the event
    public void on_sample_rejected(DataReader the_reader,
	    SampleRejectedStatus status) {
        Logger.CDMW_DEBUG_9(logger, "on_sample_rejected call back was called by DDS on this topic !");
    }

    // DDS callback: only logs the event
    public void on_liveliness_changed(DataReader the_reader,
	    LivelinessChangedStatus status) {
        Logger.CDMW_DEBUG_9(logger, "on_liveliness_changed call back was called by DDS on this topic !");
    }

    // DDS callback: only logs the event
    public void on_subscription_matched(DataReader the_reader,
	    SubscriptionMatchedStatus status) {
		Logger.CDMW_DEBUG_9(logger, "on_subscription_matched call back was called by DDS on this topic !");
    }

    // DDS callback: only logs the event
    public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
        Logger.CDMW_INFO_NOALERT(logger, "on_sample_lost call back was called by DDS on this topic !");
    }
    
    
    /**
     * Writes one line per call: CDR_<function> <topic>_<domain> <handle> <reads> <takes> <sec>
     * <nanosec>. Nothing is written unless PERFO_DEBUG_RDI is enabled.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp){
    	// used for poll perf data mode
    	if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
    		CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
					"CDR_" + aFunctionName + " " + this.topicName + "_" + this.domainId + " "
							+ aHandle + " "
							+ this.readMap.get(aHandle) + " "
							+ this.takeMap.get(aHandle) + " "
							+ aSrcTimestamp.sec + " " 
							+ aSrcTimestamp.nanosec);
    	}
    }
}

/*
 * Wraps a DDS data reader for AftnMsgReceived samples and turns raw samples into creation, update
 * and deletion notifications for registered topic and instance observers. Adding the first
 * observer installs this object as listener on both the reader and the topic, then replays all
 * reader content to that observer. Later observers get a replay of the instances already recorded
 * in knownHandles. After that, on_data_available drains new samples in slices: it takes disposed
 * instances and reads unread alive ones, and processAliveData classifies the alive samples against
 * knownHandles. Four mutexes guard reader calls, the observer sets, the error handlers and the
 * queue of samples handed over by readInstance, and close sets isExiting first so that running
 * loops stop.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.ALIVE_INSTANCE_STATE;
import DDS.ANY_INSTANCE_STATE;
import DDS.ANY_SAMPLE_STATE;
import DDS.ANY_VIEW_STATE;
import DDS.AllDataDisposedTopicStatusHolder;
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
import DDS.RETCODE_ERROR;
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

import com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgReceived;
import com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgReceivedDataReader;
import com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgReceivedSeqHolder;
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
 * One instance is registered as the reader listener for DATA_AVAILABLE and as the topic listener
 * for ALL_DATA_DISPOSED and DATA_AVAILABLE, so it receives both kinds of callback. The remaining
 * listener callbacks only log.
 */
public class com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedCofDataReader extends LocalObject implements AbstractDataReader<AftnMsgReceived>, DataReaderListener, ExtTopicListener 
{

    // -------------------------------
    // link to middleWare
    // -------------------------------
        
    private static final long serialVersionUID = -4996671092404493901L;    
	private Logger logger;
	/**
	 * Set to null by close while readMutex is held, after the reader listener has been removed.
	 */
	private AftnMsgReceivedDataReader reader;
	private Topic topic;
    /**
     * Topic name followed directly by the domain id; for example, topic X in domain 3 gives X3.
     * Used as the logger context and returned by getInstanceIdentifier.
     */
    private String dataStoreName;
    private String topicName;
    private int domainId;

    /**
     * Pairs a sample with its SampleInfo so that queued samples keep their handle and states. Data
     * is null when the info reports no valid data, and processAliveData then logs and skips the
     * entry.
     */
    class SampleData {
    	SampleInfo info;
    	AftnMsgReceived data;
    	
    	public SampleData(SampleInfo anInfo, AftnMsgReceived aData) {
    		info = anInfo;
    		data = aData;
    	}
    }
    
    // -------------------------------
    // observers and dependent informations
    // -------------------------------

    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

    /**
     * Topic observers get a whole batch in one onDataUpdate call per notification, while instance
     * observers get one call per handle. Both sets are changed only by the add and delete methods,
     * all under obsMutex.
     */
    private Set<AbstractTopicObserver<AftnMsgReceived>> topicObservers = new HashSet<AbstractTopicObserver<AftnMsgReceived>>();

    private Set<AbstractInstanceObserver<AftnMsgReceived>> instanceObservers = new HashSet<AbstractInstanceObserver<AftnMsgReceived>>();

    /**
     * Receives read failures and unexpected exceptions from on_data_available_by_slice through
     * notifyErrorhandler. Guarded by errorHandlerMutex.
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

    /**
     * True when both observer sets are empty. It selects the first-observer replay path in
     * synchronize and makes on_data_available_by_slice return at once.
     */
    private boolean noObserverSet;
    /**
     * These flags record whether this object is installed as listener on the reader and on the
     * topic. synchronize sets each one only after its set_listener succeeds, and close clears
     * them, so each listener is installed once per lifetime.
     */
    private boolean ddsListenerSet;
    private boolean topicListenerSet;
    /**
     * Samples found in READ state by readInstance, queued for the next processAliveData call made
     * from on_data_available_by_slice or synchronizeNotFirstObserver. Guarded by dataQueueMutex.
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();


    /**
     * Held around the reader calls of synchronizeFirstObserver, readInstance and
     * on_data_available_by_slice. close also holds it while it removes the reader listener and
     * drops the reader reference.
     */
    private Mutex readMutex = new Mutex();
    /**
     * These log texts are written around each readMutex lock and unlock, so a log shows where a
     * thread is waiting.
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

    /**
     * Held by on_data_available for its whole slice loop, by every observer add and delete, and by
     * on_all_data_disposed. A listener run therefore never overlaps a change to the observer sets
     * or a synchronisation.
     */
    private Mutex obsMutex = new Mutex();
    private Mutex errorHandlerMutex = new Mutex();
    private Mutex dataQueueMutex = new Mutex();

    // id of the thread currently running a reader callback (0 if none)
    private long callBackTheadId;
    

    /**
     * Set once by close and never reset. Loops and entry points check it to stop early, and
     * notifyObserver sends nothing once it is true.
     */
    private boolean isExiting;

    /**
     * Copied from the reader's resource_limits QoS in the constructor and only reported by
     * getMaxInstancesNumber.
     */
    private int maxInstancesNumber;

    private Duration_t waitDuration = new Duration_t();

    // statistics facility
    private Map<Long, Integer> readMap = new HashMap<Long, Integer>();
    /**
     * Per-handle counts of reads and takes, updated only while PERFO_DEBUG_RDI logging is enabled
     * and printed by logStat. The first sighting of a handle seeds both maps, so logStat finds a
     * counter in each.
     */
    private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();


    private static final String UNEXPECTED_EXCEPTION =
        "Unexpected exception: ";
    private static final String THERE_ARE = "There are ";
    private static final String SAMPLES_MATCH = " samples matching criteria.";

    /**
     * Stores the DDS links, builds dataStoreName and the logger, and reads max_instances from the
     * reader QoS, so dcpsReader must be non-null here. No listener is installed until the first
     * addObserver.
     */
    public com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedCofDataReader(Topic aTopic, AftnMsgReceivedDataReader dcpsReader,
        int aDomainId, String aTopicName) 
    {
        domainId = aDomainId;
	    topicName = aTopicName;
        reader = dcpsReader;
        topic = aTopic; 
        isExiting = false;

        waitDuration.nanosec = 0;
        waitDuration.sec = 0;

        // Create Reader data unique identification
        dataStoreName = topicName + domainId;

        logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a data reader with the dataStoreName " + dataStoreName);
 
        // Both observer sets are empty at this point, so noObserverSet becomes true and the first
        // addObserver takes the full replay path.
        updateNoObserverSet();
        ddsListenerSet = false;
        topicListenerSet = false;
        callBackTheadId = 0;
        
        // get_qos fills the holder, and only resource_limits.max_instances is kept from it.
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        reader.get_qos(dataReaderQosHolder);
        this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

        readMap.clear();
        takeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Shuts down in an order that keeps late callbacks harmless. It stops running loops, drops
     * observers and error handlers, empties the sample queue, and only then removes the reader
     * listener and the reader under readMutex. The topic listener is removed last, outside
     * readMutex. A set_listener failure is logged rather than thrown, so close always completes
     * its steps.
     */
    public void close() 
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    	
		// NOTES : 
		// Observers are deleted first. If an event occurs after the observers are deleted,
		// the callbacks do nothing. If an event occurs while the observers are deleted, the readMutex is used.

	    Logger.CDMW_DEBUG_NOALERT(logger, "Going to unregister the calnevel data reader as data reader listener and delete observers.");
        
        // Set before deleteObservers, which waits for obsMutex. on_data_available holds obsMutex
        // for its whole loop, and this flag makes that loop stop after its current slice, so the
        // wait ends.
        isExiting = true;
    	deleteObservers();
    	deleteErrorHandlers();
        dataQueueMutex.lock();
        try {
        dataQueue.clear();
        } finally {
        	dataQueueMutex.unlock();
        }
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);    	
        // Waiting here lets a read or take already in progress under readMutex finish before the
        // reader reference is dropped.
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);    	
        if (reader != null) {
		    if (ddsListenerSet) {
		        //TODO: we shall check that we are the actual listener
			    int result = reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
			    // A failed unregistration is only logged; the flag is still cleared and the reader
			    // still dropped.
			    if (result != RETCODE_OK.value) {
			        Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of DataReader: " + returnCodeToString(result));
			    }
		    	ddsListenerSet = false;
		    }
        	reader = null;
        } 
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);    	
        readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);  
        // The statistics are forgotten along with the reader, so logStat counters restart if reads
        // ever happen again.
        readMap.clear();
        takeMap.clear();
      	
	    // The topic listener is removed after readMutex has been released, so this step never
	    // waits on a reader call.
	    if (null != topic) {
		    if (topicListenerSet) {
		        //TODO: we shall check that we are the actual listener
			    int result = topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
			    if (result != RETCODE_OK.value) {
			        Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of Topic: " + returnCodeToString(result));
			    }
		    	topicListenerSet = false;
		    }
	    topic = null;
	    }                   
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Sends one batch to every observer. Each topic observer gets the three collections in one
     * call, then each instance observer gets one call per created, updated and deleted handle, in
     * that order. An exception from one observer is logged and the others still run. The
     * collections are passed as they are, so callers clear them only after this returns.
     */
    private void notifyObserver(Map<Long, AftnMsgReceived> created, Map<Long, AftnMsgReceived> updated, List<Long> deleted) 
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    	// Example: one creation with no updates or deletions still notifies, but an all-empty
    	// batch or a closing reader returns without calling anyone.
    	if( (created.size() > 0 || updated.size() > 0 || deleted.size() > 0) && !isExiting){ 
    		
    		if (logger.isDebugEnabled()) {
    			Logger.CDMW_DEBUG_9(logger, "Notify " 
    					+ created.size() + " created samples, "
    					+ updated.size() + " updated samples and " 
    					+ deleted.size() + " deleted samples.");
    		}
    		
	    	Iterator<AbstractTopicObserver<AftnMsgReceived>> topicIter = topicObservers.iterator();
	    	// isExiting is rechecked before each observer, so a close that starts mid-notification
	    	// stops further calls.
	    	while (topicIter.hasNext() && !isExiting){
	    		try{
        	  	    AbstractTopicObserver<AftnMsgReceived> topicObserver = topicIter.next();
        	  	    topicObserver.onDataUpdate(created, updated, deleted); 
	    		} catch(Throwable e){
		            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
	    		}        	  	                                         	  	     
	    	}
	    	Iterator<AbstractInstanceObserver<AftnMsgReceived>> instanceIter = instanceObservers.iterator();
        	while (instanceIter.hasNext() && !isExiting){
        	    // For each instance observer, creations come first, then updates, then deletions,
        	    // and a deletion carries a null sample.
        	    AbstractInstanceObserver<AftnMsgReceived> instanceObserver = instanceIter.next();
        	    Iterator<Map.Entry<Long, AftnMsgReceived>> createdIter = created.entrySet().iterator();
        	    while (createdIter.hasNext() && !isExiting) {
        	  	    try{
        	  	    Map.Entry<Long, AftnMsgReceived> entry = createdIter.next();
        	  	    instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue()); 
        	  	    } catch(Throwable e){
        	  	    	Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
        	  	    }        	  	                                         	  	     
        	      }
        	  	  Iterator<Map.Entry<Long, AftnMsgReceived>> updatedIter = updated.entrySet().iterator();
        	      while (updatedIter.hasNext() && !isExiting) {
        	  	    try{
        	  	    Map.Entry<Long, AftnMsgReceived> entry = updatedIter.next();
        	  	    instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue()); 
        	  	    } catch(Throwable e){
        	  	    	Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
        	  	    }        	  	                                         	  	     
        	  	  }
        	      Iterator<Long> deletedIter = deleted.iterator();
        	      while (deletedIter.hasNext() && !isExiting) {
        	  	    try{
        	  	    Long handle = deletedIter.next();
        	  	    instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null); 
        	  	    } catch(Throwable e){
        	  	    	Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
        	  	    }        	  	                                         	  	     
        	  	  }
        	  }			
    	}
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }
    


    /**
     * Returns dataStoreName, the topic name followed by the domain id, built once in the
     * constructor.
     */
    public String getInstanceIdentifier() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return dataStoreName;
    }

    /**
     * Maps a DDS return code to its name for log and exception messages. Any code outside the
     * listed ones gives UNKNOWN.
     */
    protected String returnCodeToString(int code) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,  "code = " + code);
        String result = "";
        switch (code) {
            case DDS.RETCODE_OK.value: result = "OK"; break;
            case DDS.RETCODE_ERROR.value: result = "ERROR"; break;
            case DDS.RETCODE_UNSUPPORTED.value: result = "UNSUPPORTED"; break;
            case DDS.RETCODE_BAD_PARAMETER.value: result = "BAD_PARAMETER"; break;
            case DDS.RETCODE_PRECONDITION_NOT_MET.value : result = "PRECONDITION_NOT_MET"; break;
            case DDS.RETCODE_OUT_OF_RESOURCES.value : result = "OUT_OF_RESOURCES"; break;
            case DDS.RETCODE_NOT_ENABLED.value: result = "NOT_ENABLED"; break;
            case DDS.RETCODE_IMMUTABLE_POLICY.value: result = "IMMUTABLE_POLICY"; break;
            case DDS.RETCODE_INCONSISTENT_POLICY.value: result = "INCONSISTENT_POLICY"; break;
            case DDS.RETCODE_ALREADY_DELETED.value: result = "ALREADY_DELETED"; break;
            case DDS.RETCODE_TIMEOUT.value: result = "TIMEOUT"; break;
            case DDS.RETCODE_NO_DATA.value: result = "NO_DATA"; break;
            default: result = "UNKNOWN"; break;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result; 
    }
    
    /**
     * Takes, and so removes from the reader, the samples of one disposed instance that are already
     * in READ state, then returns the loan. Returns OK when the take succeeds or when isExiting is
     * already set. Returns ERROR for any other take result, NO_DATA included. An exception returns
     * the loan and is rethrown wrapped in DataReaderException.
     */
    protected int takeInstance(long handle) {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    	int result = RETCODE_NO_DATA.value;
    	int retCode = RETCODE_OK.value;
    	
       	if (isExiting) {
    		return retCode;
    	}
       	AftnMsgReceivedSeqHolder dataSeq = new AftnMsgReceivedSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        
    	try {
    		result = reader.take_instance(	dataSeq, 
			    infoSeq, 
				LENGTH_UNLIMITED.value,
				handle,
				READ_SAMPLE_STATE.value, 
				ANY_VIEW_STATE.value, 
				NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
			if (result != RETCODE_OK.value) {
    			String MESSAGE = "take_instance failed with code "
    				+ returnCodeToString(result)
    	            + ". A DDS event occurs quickly on this instance since last read...";
    	            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
				
				retCode = RETCODE_ERROR.value;
    		}
    		else {
    			// On OK the loan is returned only when at least one sample came back.
    			if(null != dataSeq.value && dataSeq.value.length>0) {
    				reader.return_loan(dataSeq,infoSeq);
    			}
    		}
    		return retCode;
    	} catch (Throwable e) {
    		if(null != dataSeq.value && dataSeq.value.length>0) {
    			reader.return_loan(dataSeq,infoSeq);
    		}
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());

            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;    		
    	}
    }
    

    /**
     * Installs this object as topic and reader listener if not yet done, then replays current data
     * along the first-observer or later-observer path. It runs from addObserver with obsMutex
     * held, before the new observer joins its set, so the replay goes only to that observer. Any
     * changes the later-observer path finds go to the observers already registered. A failed
     * set_listener throws DataReaderException and leaves its flag false, so the next addObserver
     * tries again.
     */
    protected void synchronize(
        AbstractTopicObserver<AftnMsgReceived> topicObserver,
        AbstractInstanceObserver<AftnMsgReceived> instanceObserver) 
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        
        int status = 0;
        
        //set itself as topic DDS listener
        if (!topicListenerSet) {
	        Logger.CDMW_DEBUG_9(logger,"Set itself as topic DDS listener");
        	//Check if all data of the topic has been disposed
			status = topic.get_status_changes();
			if ((DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value & status) != 0) {
				AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
				topic.get_all_data_disposed_topic_status(statusHolder);
				Logger.CDMW_DEBUG_9(logger,
						"AllDataDisposedTopicStatus: "
								+ statusHolder.value.total_count);
				// obsMutex, held by the calling addObserver, is released around
				// on_all_data_disposed, which locks obsMutex itself, and is locked again
				// afterwards.
				Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
				obsMutex.unlock();
				Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
				on_all_data_disposed(topic);
				Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
				obsMutex.lock();
				Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
			}

        	// The topic listener mask holds both ALL_DATA_DISPOSED and DATA_AVAILABLE.
        	int result = topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
            if (result != RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;                
            }
            topicListenerSet = true;
	    }
	    
        //set itself as DDS listener
        if (!ddsListenerSet) {
	        Logger.CDMW_DEBUG_9(logger,"Set itself as DDS listener");
        	// The reader listener mask holds only DATA_AVAILABLE, so on_data_available is the
        	// reader callback DDS invokes here.
        	int result = reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
            if (result != RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;                
            }
            ddsListenerSet = true;
	    }
	    
        // noObserverSet still reflects the state before this observer, because addObserver adds it
        // to its set only after synchronize returns.
        if (this.noObserverSet) {
            synchronizeFirstObserver(topicObserver, instanceObserver);
        }
        else {
            synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }
		Logger.CDMW_DEBUG_9(logger,"New observer synchronisation ok");     
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"New observer synchronisation ok");      
    }

    /**
     * Replays the whole reader content to the first observer while readMutex is held, rebuilding
     * knownHandles from empty. Each read takes the whole reader in any state. The loop ends on
     * NO_DATA, when a valid alive sample for a handle already recorded comes back, when a handle
     * already met without valid data comes back, or when a disposed instance cannot be taken.
     * Other read errors throw. Only the new observer is notified.
     */
    protected void synchronizeFirstObserver(
        AbstractTopicObserver<AftnMsgReceived> topicObserver,
        AbstractInstanceObserver<AftnMsgReceived> instanceObserver) 
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

	    // Once a read pass has gathered at least this many creations, they are sent to the new
	    // observer before the next read, which bounds the size of a single notification.
	    int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        long sHandle = 0;

        boolean continueLoop = true;
        boolean nextSampleAvailable = true;
        AftnMsgReceived sample = null;
        SampleInfo info = null;    		

        int result = RETCODE_OK.value;	
        int i=0;

        // Every pass asks for all samples. The loop relies on a later pass returning handles
        // already recorded, or returning NO_DATA, to know the reader is exhausted.
        int sampleSize = LENGTH_UNLIMITED.value;

        Map<Long, AftnMsgReceived> createdNewObs = new TreeMap<Long, AftnMsgReceived>();
        Map<Long, AftnMsgReceived> updatedNewObs = new TreeMap<Long, AftnMsgReceived>();

        List<Long> deletedNewObs = new ArrayList<Long>();
        // Handles met without valid data during this synchronisation
        Set<Long> invalidHandles = new HashSet<Long>();
        AftnMsgReceivedSeqHolder dataSeq = new AftnMsgReceivedSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();        
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        try {
            // knownHandles is rebuilt from nothing because no observer has been told of any
            // instance yet. Queued readInstance samples are dropped rather than processed.
            knownHandles.clear();
            dataQueueMutex.lock();
            try {
                dataQueue.clear();
            } finally {
                dataQueueMutex.unlock();
            }

            // Observers called below run on this thread, which readInstance then refuses for the
            // whole replay.
            callBackTheadId = Thread.currentThread().getId();

            Logger.CDMW_DEBUG_NOALERT(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedCofDataReader synchronize a new observer (when there is no observer set).");
            while (nextSampleAvailable && continueLoop) {
                Logger.CDMW_DEBUG_9(logger, new Object[]{"Read samples(", Integer.valueOf(sampleSize), 
                        "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."});
                
                // A close during the replay returns without notifying; the finally block still
                // clears callBackTheadId and releases readMutex.
                if (isExiting) {
                    return;
                }

                // Example: three alive instances. The first pass records three creations. The next
                // pass returns the same handles, now in READ state, so each is filed as an update
                // and the loop ends after that pass.
                result = reader.read(dataSeq, infoSeq, sampleSize, 
                                     ANY_SAMPLE_STATE.value, ANY_VIEW_STATE.value,
                                     ANY_INSTANCE_STATE.value);

                if (result == RETCODE_OK.value) {
                    if((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                        Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, Integer.valueOf(dataSeq.value.length), SAMPLES_MATCH});
                        for (i = 0; i < dataSeq.value.length; i ++) {    
                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                CommonDefs.COMW_PERFO_DEBUG_DEV(logger, "Creation or update source_timestamp = "
                                + infoSeq.value[i].source_timestamp.sec
                                + " (sec),"
                                + infoSeq.value[i].source_timestamp.nanosec
                                + " (nanosec), reception_timestamp = "
                                + infoSeq.value[i].reception_timestamp.sec
                                + " (sec), "
                				+ infoSeq.value[i].reception_timestamp.nanosec
                				+ " (nanosec)");
                            }
                
                            sHandle = infoSeq.value[i].instance_handle;
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];
                            
                            // sample_rank 0 marks the newest sample of its instance in this read;
                            // older samples fall to the else branch and are ignored.
                            if (0 == info.sample_rank) {
                                if (info.instance_state != NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    if (info.valid_data) {
                                        // Save the handle if not already known
                                        if (null == this.knownHandles.put(Long.valueOf(sHandle), info.disposed_generation_count)) {
                                            Logger.CDMW_DEBUG_NOALERT(logger, new Object[]{"Sample with handle ", sHandle, 
                                                " has its disposed_generation_count attribute equals to ", info.disposed_generation_count});
                                            
                                            Logger.CDMW_DEBUG_9(logger, new Object[]{"Sample with handle ", 
                                                sHandle, " is alive: notify new obs about creation."});
                                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                // The first sighting of a handle seeds both
                                                // counters; later reads only increase the read
                                                // counter.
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
                                            
                                            createdNewObs.put(sHandle, sample);
                                            dataNb++;
                                        } else {
                                            // handle already seen in this read: stop looping and
                                            // report the update to the new observer if the sample was read
                                            continueLoop = false;
                                            if (info.sample_state == READ_SAMPLE_STATE.value) {
                                                Logger.CDMW_DEBUG_9(logger, new Object[]{"Sample with handle ", 
                                                    sHandle, " is alive: notify new obs about update."});
                                                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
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
                                                
                                                updatedNewObs.put(sHandle, sample);
                                            }
                                        }
                                    } else if (!invalidHandles.add(Long.valueOf(sHandle))) {
                                        // already met without valid data: the read came back round
                                        continueLoop = false;
                                    }
                                } else {		            
                                    Logger.CDMW_DEBUG_9(logger, new Object[]{"Sample with handle ", sHandle,
                                        " is deleted. Take it to clean topic for next read."});

                                    // Disposed instances are taken so later passes stop returning
                                    // them. An ERROR from takeInstance ends the loop once this
                                    // pass is done.
                                    int retCodeTake = takeInstance(sHandle);
                                    if (RETCODE_ERROR.value == retCodeTake) {
                                        // the instance could not be taken: stop reading
                                        continueLoop = false;
                                    }

                                    // Update known handles
                                    if (null != this.knownHandles.remove(Long.valueOf(sHandle))) {
                                        // Send the deletion notification as we did know this sample.
                                        deletedNewObs.add(Long.valueOf(sHandle));
                                    }
                                }
                            } else {
                                String MESSAGE = "A sample with handle "
                                    + sHandle
                                    + " has sample_rank > 0! "
                                    + "Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            }                       			
                        } 
                        // Each pass returns its loan before the next read reuses the same holders.
                        if (dataSeq.value.length > 0) {
                            reader.return_loan(dataSeq, infoSeq);
                        }
                        
                        // notify DCPS event to DCPS instantiation observers only when we retrieved at least 100 samples
                        if(MAX_DATA_NUMBER <= dataNb){
                            // addObserver passes exactly one non-null observer. A topic observer
                            // gets the batch in one call; otherwise the instance observer gets one
                            // CREATION per handle.
                            if(null != topicObserver){
                                try{
                                    topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, AftnMsgReceived>(), new ArrayList<Long>());  
                                } catch(Throwable e){
                                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                                }	
                            } else if(null != instanceObserver) {
                                for (Entry<Long, AftnMsgReceived> entry : createdNewObs.entrySet()) {
                                    try{
                                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                                    }catch(Throwable e){
                                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                                    }	
                                }                       		
                            }
                            // Example: a read of 100 or more creations is flushed at once and the
                            // counter restarts. Updates and deletions are held back until the end.
                            createdNewObs.clear();
                            dataNb = 0;
                        } 
                    }
                } else if (result == RETCODE_NO_DATA.value) {
                    Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.");
                    nextSampleAvailable = false;
                }  else {
                    // An exception occurred - Stop iterating
                    String message = "An exception has occured while reading: " + returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                    throw e;
                }    
            }
            
            // notifies the DCPS events to the DCPS instantiation observers
            if(null != topicObserver){
                try{
                    topicObserver.onDataUpdate(	createdNewObs, 
                        new TreeMap<Long, AftnMsgReceived>(), 
                        new ArrayList<Long>() );    		
                } catch(Throwable e){
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                }	

                try{
                    topicObserver.onDataUpdate(	new TreeMap<Long, AftnMsgReceived>(),
                        updatedNewObs,
                        deletedNewObs);
                } catch(Throwable e){
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }

            } else if(null != instanceObserver) {
                for (Entry<Long, AftnMsgReceived> entry:createdNewObs.entrySet()){
                    try{
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());             	        	    
                    }catch(Throwable e){
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);                                        		    	
                    }                                          
                }
                for (Entry<Long, AftnMsgReceived> entry:updatedNewObs.entrySet()){
                    try{
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());                 	       	    
                    } catch(Throwable e){
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " +e);                                        		    
                    }                                          		    
                }  
                for (Long dHandle:deletedNewObs){
                    try{
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
                    }catch(Throwable e){
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);                                        		    
                    }                                          	        	    		    
                }                                                      
            }

    	} catch (DataReaderException e) {
    	    // The loan is returned here as well, since an exception inside a pass skips the
    	    // return_loan above.
    	    if(null != dataSeq.value && dataSeq.value.length>0) {
    		reader.return_loan(dataSeq,infoSeq);
    	    }
    	    throw e;
        } catch (Throwable e) {
    		// Any other throwable is wrapped, so callers of synchronize only ever see
    		// DataReaderException.
    		if(null != dataSeq.value && dataSeq.value.length>0) {
    			reader.return_loan(dataSeq,infoSeq);
    		}
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());

            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } finally {
            // Cleared before readMutex is released, so readInstance from this thread works again
            // once the replay ends.
            this.callBackTheadId = 0;
	        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
   	    	readMutex.unlock();
 	    	Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);    	
	    }    
    }

    /**
     * Replays the instances already known to existing observers to a newly added one. Known
     * handles are copied under readMutex, then each one is read with read_instance. Every valid
     * sample of an alive instance goes to the new observer as a creation. Updates in READ state,
     * missed disposes and disposals found along the way go to the existing observers through
     * notifyObserver. Samples not yet read reach only the new observer here. Batches are flushed
     * at 100 creations and after the last known handle.
     */
    protected void synchronizeNotFirstObserver(
        AbstractTopicObserver<AftnMsgReceived> topicObserver,
        AbstractInstanceObserver<AftnMsgReceived> instanceObserver) 
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    	
    	int MAX_DATA_NUMBER = 100;
        int dataNb = 0;

        AftnMsgReceived sample = null;
        SampleInfo info = null;    	

        int result = RETCODE_NO_DATA.value;	
        int i=0;
    	
        Map<Long, AftnMsgReceived> createdNewObs = new TreeMap<Long, AftnMsgReceived>();
        Map<Long, AftnMsgReceived> createdOthersObs = new TreeMap<Long, AftnMsgReceived>();
        Map<Long, AftnMsgReceived> updatedOthersObs = new TreeMap<Long, AftnMsgReceived>();
        List<Long> deletedOthersObs = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>();

        
        // process alive data queued by readInstance
        processAliveData(this.dataQueue, true);
        // Observers notified from here on run on this thread, which readInstance then refuses.
        callBackTheadId = Thread.currentThread().getId();
        
        AftnMsgReceivedSeqHolder dataSeq = new AftnMsgReceivedSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();        
        try {
	        Logger.CDMW_DEBUG_NOALERT(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedCofDataReader synchronize a new observer (when there is at least one other observer set).");
	        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
	        readMutex.lock();
	        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
	        // retrieve information for known handles
	        Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
	        // Iterating a copy lets the loop below remove and re-add entries of knownHandles. It
	        // also means only the copy is made under readMutex.
	        tmpSet.putAll(this.knownHandles);
	        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);  

	        // The size and the counter identify the last handle, which forces the final flush.
	        // With no known handle the loop never runs and the new observer receives nothing.
	        int knownHandlesSize = tmpSet.size();
	        int knownHandlesCounter = 0;
	        for (Entry<Long, Integer> entryHandles : tmpSet.entrySet()){
	            if (isExiting) {
	                return;
	            }

	            long handle = entryHandles.getKey();
	            int disposedGenerationCount = entryHandles.getValue();
	            knownHandlesCounter++;

	            Logger.CDMW_DEBUG_9(logger, new Object[]{"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
	                "knownHandle=", handle});

	            // Reads all samples of this single instance in any sample, view and instance
	            // state.
	            result = reader.read_instance(dataSeq, infoSeq, 
	                LENGTH_UNLIMITED.value,
	                handle,
	                ANY_SAMPLE_STATE.value, 
	                ANY_VIEW_STATE.value, 
	                ANY_INSTANCE_STATE.value);

	            if (result == RETCODE_OK.value) {
	                if((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
	                    Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, Integer.valueOf(dataSeq.value.length), SAMPLES_MATCH});

	                    for (i = 0; i < dataSeq.value.length; i ++) {
	                        sample = dataSeq.value[i];
	                        info = infoSeq.value[i];
	                        if (info.sample_rank != 0) {
	                            String MESSAGE = "A sample with handle "
	                                + handle
	                                + " has sample_rank > 0! "
	                                + "Historical data not supported. Sample ignored.";
	                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
	                        } else {
	                            if (info.sample_state == READ_SAMPLE_STATE.value) {
	                                // handles lists the instances already in the pending batch for
	                                // existing observers. A second READ sample of the same handle
	                                // flushes that batch first, so one notification never holds
	                                // two images of one instance.
	                                if (!handles.add(handle)) {
	                                    //handle seen twice, notify first
	                                    Logger.CDMW_DEBUG_9(logger, new Object[]{"Second sample with handle ",
	                                        handle, ", notify before check this second sample."});
	                                    notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
	                                    createdOthersObs.clear();
	                                    updatedOthersObs.clear();
	                                    deletedOthersObs.clear();
	                                    handles.clear();
	                                    handles.add(handle);
	                                }
	                            }

	                            // A disposed instance is reported to existing observers as
	                            // deleted, forgotten and taken; it is never offered to the new
	                            // observer.
	                            if (info.instance_state == NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
	                                Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", 
	                                    handle, " is deleted: notify other observers."});
	                                deletedOthersObs.add(handle);
	                                this.knownHandles.remove(Long.valueOf(handle));
	                                // remove the sample from the DDS reader
	                                int retCodeTake = takeInstance(handle);
	                                if (RETCODE_ERROR.value == retCodeTake) {
	                                    Logger.CDMW_DEBUG_9(logger, new Object[]{"Unable to take the sample with handle ", 
	                                        handle});
	                                }
	                            } else {
	                                if (info.valid_data) {
	                                    // Add the data to the map of created data
	                                    createdNewObs.put(handle, sample);
	                                    // dataNb counts only creations for the new observer, so
	                                    // the threshold of 100 bounds createdNewObs.
	                                    dataNb++;

	                                    if (info.sample_state == READ_SAMPLE_STATE.value) {
	                                        // Example: recorded count 2, sample count 3, NEW view
	                                        // state, online host. Existing observers get the
	                                        // deletion flushed on its own, then a creation, and 3
	                                        // is recorded. With equal counts, or on a host that is
	                                        // not online, the sample is an update.
	                                        boolean isOnline= CommonDefs.isOnlineHost();
	                                        if (info.view_state == NEW_VIEW_STATE.value 
	                                            && ((info.disposed_generation_count - disposedGenerationCount) > 0)
	                                            && isOnline) {
	                                            String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
	                                                    +
	                                                    info.disposed_generation_count
	                                                    + " disposedGenerationCount = "
	                                                    + disposedGenerationCount;
	                                            Logger.CDMW_DEBUG_NOALERT(logger, message);
	                                            // disposed_generation_count grows: a
	                                            // sample has been quickly deleted and
	                                            // created, a dispose has been missed
	                                            // => send a deletion and a creation
	                                            Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"A sample with handle ",
	                                                handle,
	                                                " has been quickly deleted and created, " +
	                                                "a dispose has been missed: simulate a deletion."});

	                                            deletedOthersObs.add(handle);

	                                            // notify the deletion first, then the creation
	                                            notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

	                                            // cleanup for next use
	                                            createdOthersObs.clear();
	                                            updatedOthersObs.clear();
	                                            deletedOthersObs.clear();
	                                            handles.clear();
	                                            handles.add(handle);

	                                            Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", 
	                                                handle, " is created: synchronise new obs" +
	                                                " and notify other observers."});
	                                            // The simulated creation stays in the pending batch
	                                            // and reaches existing observers with the next
	                                            // flush.
	                                            createdOthersObs.put(handle, sample);
	                                            this.knownHandles.put(handle, info.disposed_generation_count);
	                                        }
	                                        else {
	                                            String message = "Normal Case Values: isOnlineHost = "
	                                                    + isOnline + " info.disposed_generation_count = "
	                                                    + info.disposed_generation_count + " disposedGenerationCount = "
	                                                    + disposedGenerationCount;
	                                            Logger.CDMW_DEBUG_NOALERT(logger, message);

	                                            Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", 
	                                                handle, " is updated: synchronise new obs" +
	                                                " and notify other observers."});
	                                            updatedOthersObs.put(handle, sample);
	                                        }
	                                    }
	                                } else {
	                                    // A sample of an alive or writerless instance without
	                                    // valid data is neither given to the new observer nor
	                                    // reported to the others.
	                                    Logger.CDMW_INFO_NOALERT(logger,"A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
	                                }
	                            }
	                        }
	                    }
	                }
	            } else {
	                // Any result other than OK is only logged, and the loop moves on to the next
	                // handle.
	                Logger.CDMW_DEBUG_NOALERT(logger,"A sample with handle " + handle + " is unreadable.");
	            }
	            // The loan is returned after each handle, before read_instance reuses the holders
	            // for the next one.
	            if ((null != dataSeq.value) && (dataSeq.value.length > 0)) {
	                reader.return_loan(dataSeq,infoSeq);
	            }
	            // Example: 250 known handles with one valid sample each flush after the 100th, the
	            // 200th and the 250th handle. In each flush, existing observers are notified
	            // before the new one.
	            if (MAX_DATA_NUMBER <= dataNb
	                || knownHandlesSize == knownHandlesCounter) {
	                // notifies other observers
	                notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
	                if (null != topicObserver) {
	                    try {
	                        topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, AftnMsgReceived>(),  new ArrayList<Long>());
	                    } catch (Throwable e) {
	                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
	                    }
	                }                                    
	                else if (null != instanceObserver) {
	                    for (Entry<Long, AftnMsgReceived> entry : createdNewObs.entrySet()) {
	                        try {
	                            instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(),
	                                    entry.getValue());
	                        } catch (Throwable e) {
	                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
	                        }
	                    }
	                }
	                // cleanup
	                createdOthersObs.clear();
	                updatedOthersObs.clear();
	                deletedOthersObs.clear();
	                handles.clear();

	                // prepare the reader for next retrieval
	                createdNewObs.clear();
	                dataNb = 0; 
	            }
	        }
    	  	    
        } catch (DataReaderException e) {
	    	    // An exception inside the loop returns any loan still held, then rethrows,
	    	    // wrapping anything that is not a DataReaderException.
	    	    if(null != dataSeq.value && dataSeq.value.length>0) {
	    		reader.return_loan(dataSeq,infoSeq);
	    	    }
	    	    throw e;
    	} catch (Throwable e) {
    		if(null != dataSeq.value && dataSeq.value.length>0) {
    			reader.return_loan(dataSeq,infoSeq);
    		}
    		String message = UNEXPECTED_EXCEPTION + e;
    		DataReaderException ex = new DataReaderException(message, e);
    		Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
    		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
    		throw ex;
    	} finally {
        	// Only callBackTheadId needs resetting here; readMutex was already released after the
        	// copy.
        	this.callBackTheadId = 0;
    	}
    }

    /**
     * Returns the rank-0 valid sample of one alive or writerless instance. Returns null on
     * NO_DATA, on BAD_PARAMETER, on no valid sample, or once close has begun. Samples found
     * already in READ state are also queued for processAliveData, so the next listener slice or
     * synchronisation reports them to observers. Any other read code throws DataReaderException.
     */
    @Override
    public AftnMsgReceived readInstance(Long handle) 
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    	 Logger.CDMW_DEBUG_9(logger, new Object[]{"Try to read instance with handle ", handle});
        AftnMsgReceivedSeqHolder dataSeq = new AftnMsgReceivedSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        AftnMsgReceived latestSample = null;
        
        // A call from the thread running one of this reader's callbacks is refused before
        // readMutex, which a synchronisation still holds.
        if  (Thread.currentThread().getId() == this.callBackTheadId) {
			String ERROR = "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.";
			DataReaderException ex = new DataReaderException(ERROR);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);    
        try {
            if (isExiting) {
                return null;
            }
            Logger.CDMW_DEBUG_9(logger, new Object[]{"Read DDS instances: LENGTH_UNLIMITED, handle ", 
                handle, ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"});
                
	        int result = reader.read_instance(dataSeq, infoSeq, LENGTH_UNLIMITED.value,
	            handle,ANY_SAMPLE_STATE.value,
	            ANY_VIEW_STATE.value,
	            ALIVE_INSTANCE_STATE.value | NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
            if (result == RETCODE_OK.value) {
                if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)){
                    Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, Integer.valueOf(dataSeq.value.length), SAMPLES_MATCH});
                    AftnMsgReceived sample = null;
                    SampleInfo info = null;
                    for (int i = 0; i < dataSeq.value.length; i ++) {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];
                        // Only the rank-0 sample, the newest of the instance in this read, is used
                        // or queued.
                        if (info.sample_rank ==0){
                            if (info.sample_state == READ_SAMPLE_STATE.value) {
                                // the processing of the sample is delayed to listener by the use of a queue
                                dataQueueMutex.lock();
                                try {                            
	                                if (info.valid_data){
	                                	SampleData pair = new SampleData(info,sample);
	                                	dataQueue.addLast(pair);
	                                	
	                                }else{
	                                	SampleData pair = new SampleData(info,null);
	                                	dataQueue.addLast(pair);
	                                }
                                } finally {
                                	dataQueueMutex.unlock();
                                }
                            }
                            // An invalid sample is still queued with null data, where
                            // processAliveData logs and skips it, but it never becomes the return
                            // value.
                            if (info.valid_data){
                                latestSample = sample;
                            } 
                        }  else {
                        	String MESSAGE = "A sample with handle "
                        		+ handle
                        		+ " has sample_rank > 0! "
                        		+ "Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                        }
                    }
                    if (dataSeq.value.length > 0) {
                     	reader.return_loan(dataSeq, infoSeq);
                    }
                }
            } else {
                // BAD_PARAMETER and NO_DATA both leave the result null without throwing.
                if (result == RETCODE_BAD_PARAMETER.value) {
                    latestSample = null;
                } else if (result != RETCODE_NO_DATA.value) {
                    String message = "An error has occured while reading: " + returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                    throw e;
                }
            } 
        } catch (DataReaderException e) {
        	throw e;
        } catch (Throwable e) {
    		// The loan is returned here because an exception between the read and return_loan
    		// would otherwise keep it.
    		if(null != dataSeq.value && dataSeq.value.length>0) {
    			reader.return_loan(dataSeq,infoSeq);
    		}
            String message = "In read_instance with handle " + handle + ", unexpected exception caught: " + e;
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

    /**
     * Classifies alive samples against knownHandles and sends the result to existing observers.
     * With NEW view state, an unknown handle is a creation and a known one is an update, unless a
     * missed dispose is detected. With NOT_NEW view state, a known handle is an update and an
     * unknown one a creation. A batch is flushed whenever a handle repeats and once at the end.
     * mutexLockNeeded is true when the shared dataQueue is passed and false for a queue local to
     * the caller.
     */
    private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded) 
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        
        // The images of the data have to be sent in a single notification
        Map<Long, AftnMsgReceived> created = new TreeMap<Long, AftnMsgReceived>();
        Map<Long, AftnMsgReceived> updated = new TreeMap<Long, AftnMsgReceived>();
        List<Long> deleted = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>();
        
        // The lock is held while draining but released around each notifyObserver call, so
        // readInstance can keep queuing while observers run.
        if (mutexLockNeeded) {
            dataQueueMutex.lock();
        }
        try {
    	    // A close stops the draining; entries left behind are cleared by close.
    	    while (!aDataQueue.isEmpty() && (!isExiting)){
        	    SampleData pair = aDataQueue.removeFirst();
    		    SampleInfo info =  pair.info;
    		    AftnMsgReceived data = pair.data;
    		    Long handle = info.instance_handle;
	    	
    		    if (info.sample_rank != 0) {
    		        String MESSAGE = "A sample with handle "
                    	+ handle
                    	+ " has sample_rank > 0! "
                    	+ "Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
    		        continue;
    		    }
    		    // if data is not valid, call log and do nothing
    		    if (!info.valid_data) {
    		    	String MESSAGE = "A sample with handle "
    		        	+ handle
    		        	+ " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
    		    	Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
    		    	continue;
    		    }
    		    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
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
    		    
    		    // Example: a queue with handles 5, 7, 5 sends the batch {5, 7} when the second 5
    		    // arrives, then starts a new batch with that 5.
    		    if (!handles.add(handle)) {
    		        //handle seen twice, notify first
    		        if (mutexLockNeeded) {
    		            dataQueueMutex.unlock();
    		        }
    		        try {
    		            notifyObserver(created, updated, deleted);

    		            // cleanup for next use
    		            created.clear();
    		            updated.clear();
    		            deleted.clear();
    		            handles.clear();
    		            handles.add(handle);
    		        } finally {
    		            if (mutexLockNeeded) {
    		                dataQueueMutex.lock();
    		            }
    		        }
    		    }
    		    
    		    if (info.view_state == NEW_VIEW_STATE.value) {
    		        if (this.knownHandles.containsKey(handle)) {
    		            Logger.CDMW_DEBUG_NOALERT(logger, new Object[]{"For handle ", handle,
    		                ", NEW disposed_generation_count=", info.disposed_generation_count,
    		                ", OLD disposed_generation_count=", this.knownHandles.get(handle)});

    		            boolean isOnline= CommonDefs.isOnlineHost();

    		            // Example: recorded count 4, sample count 5, online host. The deletion is
    		            // flushed on its own, then the handle is recorded with 5 and queued as a
    		            // creation. With count 4 again, or on a host that is not online, it is an
    		            // update.
    		            if ((info.disposed_generation_count - this.knownHandles.get(handle) > 0) && isOnline ) {

    		                String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " + 
    		                        info.disposed_generation_count + 
    		                        " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
    		                Logger.CDMW_DEBUG_NOALERT(logger, message);

    		                // simulate a deletion:
    		                // disposed_generation_count grows: a sample has been quickly deleted and created, a dispose has been missed => send a deletion and a creation
    		                Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"A sample with handle ",
    		                    handle,
    		                    " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});
    		                deleted.add(handle);
    		                // Removed before notification and re-added below with the new count,
    		                // so knownHandles never keeps the old generation.
    		                this.knownHandles.remove(handle);
    		                // notify only the deletion
    		                if (mutexLockNeeded) {
    		                    dataQueueMutex.unlock();
    		                }
    		                try {
    		                    notifyObserver(created, updated, deleted);

    		                    // cleanup for next use
    		                    created.clear();
    		                    updated.clear();
    		                    deleted.clear();
    		                    handles.clear();
    		                    handles.add(handle);                        					        
    		                } finally {
    		                    if (mutexLockNeeded) {
    		                        dataQueueMutex.lock();
    		                    }
    		                }
    		                // now, simulate a creation:
    		                Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ", handle, " as handle has been created."});            
    		                created.put(handle, data);					                
    		                this.knownHandles.put(handle, info.disposed_generation_count);
    		            }
    		            else {
    		                String message = "Normal Case Values: isOnlineHost = "
    		                    + isOnline + " info.disposed_generation_count = "
    		                    + info.disposed_generation_count + " this.knownHandles.get(handle) = "
    		                    + this.knownHandles.get(handle);
    		                Logger.CDMW_DEBUG_NOALERT(logger, message);				        
    		                Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ", handle, " as handle has been updated."});
    		                updated.put(handle, data);	
    		            }
    		        } else {
    		            Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ", handle, " as handle has been created."});
    		            created.put(handle, data);
    		            this.knownHandles.put(handle, info.disposed_generation_count);
    		        }
    		    } else { // NOT_NEW_VIEW_STATE
    		        if (this.knownHandles.containsKey(handle)) {
    		            Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ", handle, " as handle has been updated."});
    		            updated.put(handle, data);
    		        } 
    		        else {
    		            // A NOT_NEW sample of an unrecorded handle is turned into a creation, so
    		            // observers still learn of the instance.
    		            Logger.CDMW_DEBUG_NOALERT(logger, new Object[]{"A sample with handle ",
    		                handle,
    		                " is NOT_NEW and UNKNOWN: simulate a creation."});
    		            created.put(handle, data);
    		            this.knownHandles.put(handle, info.disposed_generation_count);
    		        }
    		    }
    	    }
		} finally {
		    if (mutexLockNeeded) {
		        dataQueueMutex.unlock();
		    }
        }
        // The last batch is sent after dataQueueMutex has been released.
        notifyObserver(created, updated, deleted);                    	
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"");
    }


    /**
     * Tells every observer that all topic data was disposed, then forgets all known handles and
     * queued samples. It waits for obsMutex, which observer changes and on_data_available hold. An
     * exception from one observer is logged and the others still run.
     */
    public void on_all_data_disposed(Topic aTopic) 
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        Logger.CDMW_INFO_NOALERT(logger, "All data disposed on this topic," 
                                         + " start observers notification");
        obsMutex.lock();
        try {
            Iterator<AbstractTopicObserver<AftnMsgReceived>> topicIter = topicObservers.iterator();
            while (topicIter.hasNext()) {
                try {
                    AbstractTopicObserver<AftnMsgReceived> topicObserver = topicIter.next();
                    topicObserver.onAllDataDisposed();
                } catch(Throwable e){
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }                                            
            }
            Iterator<AbstractInstanceObserver<AftnMsgReceived>> instanceIter = instanceObservers.iterator();
            while (instanceIter.hasNext()) {
                try {
                    AbstractInstanceObserver<AftnMsgReceived> instanceObserver = instanceIter.next();
                    instanceObserver.onAllDataDisposed();
                } catch(Throwable e){
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }                                            
            }
            // Cleared after the notifications, so every later alive sample is reported as a
            // creation.
            this.knownHandles.clear();
            this.dataQueueMutex.lock();
            try {
                this.dataQueue.clear();
            } finally {
                this.dataQueueMutex.unlock();
            }
        } finally {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"");

    }
    
    /**
     * Only logs; the topic listener mask set in synchronize holds just ALL_DATA_DISPOSED and
     * DATA_AVAILABLE.
     */
    public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus aStatus) 
    {
    	Logger.CDMW_INFO_NOALERT(logger, "on_inconsistent_topic call back was called by DDS on this topic !");
    }

    /**
     * Drains the reader in slices of 10 samples, under obsMutex, until a slice comes back short or
     * close begins. Example: 23 new alive samples and no deletions give slices of 10, 10 and 3.
     * The third slice returns false and ends the loop. With exactly 20 samples, a third slice
     * finds NO_DATA and also returns false.
     */
    public void on_data_available(DataReader the_reader)
  	{
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");


		boolean finished = false;
		obsMutex.lock();
        try {
        	while (!finished && (!isExiting)) {
        		finished = !on_data_available_by_slice(the_reader, 10);
		    }	
		} finally {
			obsMutex.unlock();
		}
  	}

    /**
     * Handles one slice. It first applies samples queued by readInstance, then under readMutex
     * takes up to sampleSize disposed samples and reads up to sampleSize unread alive samples, and
     * processes both after releasing the lock. Returns true when either result filled the slice,
     * so more may be waiting. Returns false when there are no observers, and true once isExiting
     * is seen under readMutex. Read errors and exceptions go to the error handlers instead of
     * being thrown.
     */
    public boolean on_data_available_by_slice(DataReader the_reader, final int sampleSize)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
        boolean result = false; 
        // Set before anything else so that readInstance from an observer called during the slice
        // is refused. The finally block clears it on every exit.
        this.callBackTheadId = Thread.currentThread().getId();
        AftnMsgReceivedSeqHolder dataSeqAlive = new AftnMsgReceivedSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = RETCODE_NO_DATA.value; 
        AftnMsgReceivedSeqHolder dataSeqDeletions = new AftnMsgReceivedSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = RETCODE_NO_DATA.value; 
		
        try {
            if (this.noObserverSet) {
                   return result;
            }
            Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");

            // process alive data queued by readInstance
            processAliveData(this.dataQueue, true);
            
            String message;
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
            try {
	            
				 if (isExiting) {
				     return true;
				 }
				 Logger.CDMW_DEBUG_9(logger, "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
				 // Disposed samples are taken so they leave the reader. Alive samples are only
				 // read, so they stay available to readInstance and later replays but are no
				 // longer NOT_READ.
				 resultDeletions = reader.take(dataSeqDeletions, infoSeqDeletions, sampleSize, 
				                            ANY_SAMPLE_STATE.value, ANY_VIEW_STATE.value, 
				                            NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
				 Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
	            resultAlive = reader.read(dataSeqAlive, infoSeqAlive, sampleSize, 
	                                     NOT_READ_SAMPLE_STATE.value, ANY_VIEW_STATE.value, 
	                                     ALIVE_INSTANCE_STATE.value | NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
			 
			} finally {
				Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
		        readMutex.unlock();
				Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);      
			}
            
            if (RETCODE_OK.value == resultDeletions) {
                // analyze each taken sample
                if((dataSeqDeletions != null) && (dataSeqDeletions.value != null) && (dataSeqDeletions.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, Integer.valueOf(dataSeqDeletions.value.length), SAMPLES_MATCH, " (deletion)"});
                    // The images of the data have to be sent in a single notification
                    Map<Long, AftnMsgReceived> created = new TreeMap<Long, AftnMsgReceived>();
                    Map<Long, AftnMsgReceived> updated = new TreeMap<Long, AftnMsgReceived>();
                    List<Long> deleted = new ArrayList<Long>();	
                    // A full slice of deletions alone is enough to ask for another slice.
                    result = result || (dataSeqDeletions.value.length >= sampleSize);
                    for (int i = 0; i < dataSeqDeletions.value.length; i ++) {
                        // Check whether we have already received it
                        SampleInfo info = infoSeqDeletions.value[i];
                        Long handle = info.instance_handle;
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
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
						if (info.sample_rank != 0) {
							String MESSAGE = "A sample with handle "
								+ handle
								+ " has sample_rank > 0! "
								+ "Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
						} else {
                            // Only instances that observers were told of produce a deletion; the
                            // state tests below only choose a log message.
                            if (this.knownHandles.containsKey(handle)) {
	                            Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", handle, " is deleted."});
	                            deleted.add(handle);
								this.knownHandles.remove(handle);
								
								if ((info.sample_state == NOT_READ_SAMPLE_STATE.value)
									&& (info.view_state == NOT_NEW_VIEW_STATE.value)) {
									Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"The sample with handle ",
										handle,
										" has been deleted. " +
										"This sample was not in a nominal state: " +
										"NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
								} else if ((info.sample_state == NOT_READ_SAMPLE_STATE.value)
									&& (info.view_state == NEW_VIEW_STATE.value)) {
									Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"The sample with handle ",
										handle,
										" has been deleted. " +
										"This sample was not in a nominal state: " +
										"NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"});
								} else if ((info.sample_state == READ_SAMPLE_STATE.value)
									&& (info.view_state == NEW_VIEW_STATE.value)) {
									String MESSAGE = "The sample with handle "
										+ handle
										+ " has been deleted. " +
										"This sample was not in a nominal state: " +
										"READ_SAMPLE_STATE - NEW_VIEW_STATE";
									Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
								} else {
									Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"The sample with handle ",
										handle,
										" has been deleted. " +
										"This sample was not in a nominal state: " +
										"READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
								}
							}
                            else {
								Logger.CDMW_INFO_NOALERT(logger, "A sample is NOT_ALIVE and "
                            		+ "UNKNOWN (maybe quikly created and deleted)");
							}
                        }
                    }
                    // created and updated stay empty on this path, so this batch carries only
                    // deletions.
                    notifyObserver(created, updated, deleted);
                    if (dataSeqDeletions.value.length > 0) {
                    	reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                    }
                }
            } else {
            	if (RETCODE_NO_DATA.value != resultDeletions) {
                    message = "An exception has occured while reading: "+ returnCodeToString(resultDeletions);
	            Logger.CDMW_INFO_NOALERT(logger,message);
	            notifyErrorhandler(message);
            	}
            }
            if (RETCODE_OK.value == resultAlive) {
                if((dataSeqAlive != null) && (dataSeqAlive.value != null) && (dataSeqAlive.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, Integer.valueOf(dataSeqAlive.value.length), SAMPLES_MATCH, " (alive)"});
                    // The alive samples go into a local queue so that processAliveData serves both
                    // paths, without dataQueueMutex, since no other thread sees this queue.
                    LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
                    result = result || (dataSeqAlive.value.length >= sampleSize);
                    for (int i = 0; i < dataSeqAlive.value.length; i ++) {
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
                        {
                            CommonDefs.COMW_PERFO_DEBUG_DEV(logger, "Creation or update source_timestamp = "
                                                            + infoSeqAlive.value[i].source_timestamp.sec
                                                            + " (sec),"
                                                            + infoSeqAlive.value[i].source_timestamp.nanosec
                                                            + " (nanosec), reception_timestamp = "
                                                            + infoSeqAlive.value[i].reception_timestamp.sec 
                                                            + " (sec), "
                                                            + infoSeqAlive.value[i].reception_timestamp.nanosec
                                                            + " (nanosec)");
                        }
                        SampleData pair = new SampleData(infoSeqAlive.value[i],dataSeqAlive.value[i]);
                        aDataQueue.addLast(pair);
                    }
                    // process the data just read
                    processAliveData(aDataQueue, false);
                    // The loan is returned only after processAliveData has finished with the
                    // samples.
                    if (dataSeqAlive.value.length > 0) {
                     	reader.return_loan(dataSeqAlive, infoSeqAlive);
                    }
                }
            } else {
            	if (RETCODE_NO_DATA.value != resultAlive) {
		        message = "An exception has occured while reading: "+ returnCodeToString(resultAlive);
            		Logger.CDMW_INFO_NOALERT(logger, message);
            		notifyErrorhandler(message);
                }
            }
          } catch (Throwable e) {
          // An exception at any step returns the loans still held, reports the message to the
          // error handlers and returns the current result.
          if(null != dataSeqDeletions.value && dataSeqDeletions.value.length>0) {
          	reader.return_loan(dataSeqDeletions,infoSeqDeletions);
          }
          if(null != dataSeqAlive.value && dataSeqAlive.value.length>0) {
          	reader.return_loan(dataSeqAlive,infoSeqAlive);
          }

            String message = UNEXPECTED_EXCEPTION + e;
            Logger.CDMW_INFO_NOALERT(logger, message);
            notifyErrorhandler(message);
        } finally {
            this.callBackTheadId = 0;
        }
    	
    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");
    	
    	return result;
    }

	/**
	 * Adds obs to a HashSet, so adding an equal handler twice keeps one entry.
	 */
	public void addErrorHandler(ErrorHandler obs) 
    {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
       	errorHandlerMutex.lock();
       	try {
        	Logger.CDMW_DEBUG_NOALERT(logger,
					"Add an error handler in this CofDataReader.");
        	
        	errorHandlers.add(obs);
       	} finally {
        	errorHandlerMutex.unlock();
       	}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Removes obs under errorHandlerMutex; removing a handler that was never added changes
     * nothing.
     */
    public void deleteErrorHandler(ErrorHandler obs) 
    {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    	errorHandlerMutex.lock();
    	try {
        	Logger.CDMW_DEBUG_NOALERT(logger,
					"Remove an error handler of this CofDataReader.");
        	
 	        errorHandlers.remove(obs);
    	} finally {
 	    	errorHandlerMutex.unlock();
    	}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
   }
    
    /**
     * Empties the handler set; close calls it right after deleteObservers.
     */
    public void deleteErrorHandlers() 
    {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    	errorHandlerMutex.lock();
    	try {
        	Logger.CDMW_DEBUG_NOALERT(logger,
					"Remove all error handlers of this CofDataReader.");
        			
 	        errorHandlers.clear();
    	} finally {
 	    	errorHandlerMutex.unlock();
    	}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
   }

    /**
     * Passes topicName and the message to every handler while errorHandlerMutex is held. A handler
     * that throws is logged and the rest still run.
     */
    private void notifyErrorhandler(String error) 
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

    	errorHandlerMutex.lock();
    	try {
		Iterator<ErrorHandler> iter = errorHandlers.iterator();
		while (iter.hasNext()) {
		    ErrorHandler errorHandler = iter.next();
	        Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
			try {
		    	    errorHandler.onReadError(topicName, error);
			} catch (Throwable e) {
		    		Logger.CDMW_INFO_NOALERT(logger,
					    "An observer throws an exception:" + e);
			}
		}
    	} finally {
	    	errorHandlerMutex.unlock();
    	}
    }
    
    // --------------------------------
    // methods called by service
    // --------------------------------

    public void addObserver(AbstractTopicObserver<AftnMsgReceived> obs)
        throws DataReaderException 
    {
        // The replay through synchronize and the addition to the set both happen under obsMutex,
        // so no listener run interleaves with them. A DataReaderException from synchronize leaves
        // obs unregistered.
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            synchronize(obs, null);
            topicObservers.add(obs);
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    public void addObserver(AbstractInstanceObserver<AftnMsgReceived> obs)
        throws DataReaderException {
        // Same steps as the topic variant, with obs passed as the instance observer.
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            synchronize(null, obs);
            instanceObservers.add(obs);
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    public void deleteObserver(AbstractTopicObserver<AftnMsgReceived> obs) {
        // Once the last observer is removed, listener slices return at once, but the DDS listeners
        // stay installed.
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");

            topicObservers.remove(obs);
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }


    public void deleteObserver(AbstractInstanceObserver<AftnMsgReceived> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
            instanceObservers.remove(obs);
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    public void deleteObservers() {
        // knownHandles is kept, but the next addObserver takes the first-observer path, which
        // rebuilds it from the reader.
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove all obs of this CofDataReader.");
            topicObservers.clear();
            instanceObservers.clear();
            updateNoObserverSet();
        } finally {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }    

    /**
     * Called with obsMutex held after every observer change, and once from the constructor.
     */
    private void updateNoObserverSet() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    	if (topicObservers.isEmpty() && instanceObservers.isEmpty()) {
    		noObserverSet = true;
    	}
    	else {
    		noObserverSet = false;
    	}                 		
    }
    
    /**
     * Returns the max_instances value copied from the reader QoS in the constructor.
     */
    public int getMaxInstancesNumber()
    {
      	FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    	return this.maxInstancesNumber;
    }
    
    /**
     * Only logs; the reader listener mask set in synchronize holds just DATA_AVAILABLE.
     */
    public void on_requested_deadline_missed(DataReader the_reader, RequestedDeadlineMissedStatus status) {
        Logger.CDMW_DEBUG_9(logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    public void on_requested_incompatible_qos(DataReader the_reader, RequestedIncompatibleQosStatus status) {
        Logger.CDMW_INFO_NOALERT(logger,"on_requested_incompatible_qos call back was called by DDS on this topic !");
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

    /**
     * Only logs, like the other status callbacks on this reader.
     */
    public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
        Logger.CDMW_INFO_NOALERT(logger, "on_sample_lost call back was called by DDS on this topic !");
    }
    /**
     * Writes one performance line per read or take with the topic, domain, handle, both counters
     * and the source timestamp. Example: handle 42 read twice and never taken on topic X in domain
     * 3 gives CDR_read processAliveData X_3 42 2 0 followed by the seconds and nanoseconds.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                                            "CDR_"
                                            + aFunctionName
                                            + " "
                                            + topicName
                                            + "_"
                                            + domainId
                                            + " "
                                            + aHandle
                                            + " "
                                            + readMap.get(aHandle)
                                            + " "
                                            + takeMap.get(aHandle)
                                            + " "
                                            + aSrcTimestamp.sec
                                            + " "
                                            + aSrcTimestamp.nanosec
                                            );
        }
    }
}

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
import com.fourflight.ffl.RPD.ArchiveManagementData.DatabaseStatus;
import com.fourflight.ffl.RPD.ArchiveManagementData.DatabaseStatusDataReader;
import com.fourflight.ffl.RPD.ArchiveManagementData.DatabaseStatusSeqHolder;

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
 * Implementation of a Co-flight Data Reader for
 * com.fourflight.ffl.RPD.ArchiveManagementData.DatabaseStatus
 */
public class
com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusCofDataReader
	extends LocalObject
	implements AbstractDataReader<DatabaseStatus>,
               DataReaderListener,
               ExtTopicListener {
	
	//=================================
	// Class ID
	//=================================
	/**
	 * Ensure uniqueness of serialization, and/or version.
	 */
	private final static long serialVersionUID = -4996671092404493901L;

	//=================================
	// Fields
	//=================================
	/**
	 * The logger.
     */
    private Logger logger;

	/**
	 * The DCPS data reader this object is wrapping.
	 */
	private DatabaseStatusDataReader reader;
	
	/**
	 * The DCPS topic this object is reading on.
	 */
	private Topic topic;

	/**
	 * The data store name for this data reader (used for logging only).
	 */
	private String dataStoreName;

	/**
	 * The name of topic
	 */
	private String topicName;
	
	/**
	 * Domain Id of the topic
	 */
	private int domainId;

	/**
	 * A sample info associated with its data (null when the data is not valid).
     */
    class SampleData {
        /**
         * info is always set. data is null when the sample carries no valid data.
         */
        SampleInfo info;
        DatabaseStatus data;
        public SampleData(SampleInfo anInfo, DatabaseStatus aData){
            this.info=anInfo;
            this.data=aData;
        }
    }

    /**
	 * Known instance handles with their disposed_generation_count, and connected observers.
	 */
	private Map <Long, Integer> knownHandles = new HashMap<Long, Integer>();
	private Set <AbstractTopicObserver <DatabaseStatus> > topicObservers  = new HashSet <AbstractTopicObserver <DatabaseStatus>> ();
	private Set <AbstractInstanceObserver <DatabaseStatus> > instanceObservers = new HashSet <AbstractInstanceObserver <DatabaseStatus> >();

	/**
	 * Container of all registered errorHandlers.
     */
	private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();
		
	/**
	 * True if no observer is set.
	 */
	private boolean noObserverSet;
	
	/**
	 * True if this object is set as DDS listener.
	 */
	private boolean ddsListenerSet;
	/**
	 * True if this object is set as DDS proxy listener for Topic.
	 */
	private boolean topicListenerSet;
	/**
	 * Internal data buffer storing samples read by readInstance, processed
	 * later when observers are notified.
	 */
	private LinkedList <SampleData> dataQueue = new LinkedList <SampleData>() ;	
	
	/**
	 * Mutex to ensure read is not concurrently called
	 */
	private Mutex readMutex = new Mutex();
	private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
	private static final String DONE_LOCK = "Done: this.readMutex.lock()";
	private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
	private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";
	
	/**
	 * Mutex to ensure observers and this object are not changed concurrently
	 */
	private Mutex obsMutex = new Mutex();
	/**
	 * Mutex to ensure error handlers are not changed concurrently.
	 */
	private Mutex errorHandlerMutex = new Mutex();
	
	/**
	 * Mutex to ensure dataQueue is not changed concurrently
	 */
	private Mutex dataQueueMutex = new Mutex();
    /**
     * Value used to store the ID of the curreent thread (used to assert
     * that read is not called in a callback).
     * 0 means out of the call back.
     */
    private long callBackTheadId;
    /**
     * Flag set if the instanciation is exited.
     */
	private boolean isExiting;
	/**
	 * Maximum instances number managed per data reader resource_limits.max_instances.
	 */
	private int maxInstancesNumber;
	/**
	 * Duration when the data reader is closing 
	 */
    private Duration_t waitDuration = new Duration_t();


	/**
	 * Map used for performance measure.
	 */
	private Map <Long, Integer> readMap = new HashMap<Long, Integer>();
	private Map <Long, Integer> takeMap = new HashMap<Long, Integer>();
    
	/**
	 * Constant for usual messages.
	 */
	private final static String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
	private final static String THERE_ARE = "There are ";
	private final static String SAMPLES_MATCH = " samples matching criteria.";
	
    /**
     * Constructor.
     * @param aTopic the DCPS topic this object is reading on.
     * @param dcpsReader the DCPS data reader this object is wrapping.
     * @param aDomainId the domain Id.
     * @param aTopicName the topic name.
     */
	public 
	com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusCofDataReader(Topic aTopic, DatabaseStatusDataReader dcpsReader, int aDomainId, String aTopicName) {
		// The data store name is the topic name followed by the domain id, for example topic "T"
		// in domain 3 gives "T3". It is used only to name the logger.
		this.domainId = aDomainId;
		this.topicName=aTopicName;
		this.reader = dcpsReader;
		this.topic = aTopic;
		this.isExiting = false;		
		// A zero duration, stored as both seconds and nanoseconds set to 0.
		this.waitDuration.nanosec = 0;
		this.waitDuration.sec = 0;

		this.dataStoreName = topicName+domainId;
		
        this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", this.dataStoreName);
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "Create a data reader with the dataStoreName " + this.dataStoreName);

		this.updateNoObserverSet();
		//neither data reader and no observer set
		this.ddsListenerSet = false;
		this.topicListenerSet = false;
		this.callBackTheadId = 0;

		DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder(); 
		this.reader.get_qos(dataReaderQosHolder);
		// max_instances is read once from the reader QoS at construction. Later QoS changes are
		// not reflected in getMaxInstancesNumber.
		this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

		this.readMap.clear();
		this.takeMap.clear();
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}
	
	/**
	 * Called before ending this tool.
	 */
	public void 
	close() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		Logger.CDMW_DEBUG_NOALERT(this.logger, "Going to unregister the calnevel data reader as data reader listener and delete observers.");

		// Set first, so that any read, take or notification loop already running stops at its next
		// check.
		this.isExiting = true;
		
		//unregister and remove observers (to not call them)
		this.deleteObservers();
		this.deleteErrorHandlers();

		// Samples queued by readInstance are dropped so they are never delivered once observers
		// are gone.
		this.dataQueueMutex.lock();
		try{
			this.dataQueue.clear();
		}finally{
			this.dataQueueMutex.unlock();
		}
		
		Logger.CDMW_DEBUG_NOALERT(logger,WAIT_LOCK);
		// The DDS listener is removed under readMutex so it cannot change while a read, take or
		// synchronisation is using the reader. The reader is set to null only afterwards.
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger,DONE_LOCK);
		if (this.reader != null){
			if (this.ddsListenerSet){
				int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
				if (result != DDS.RETCODE_OK.value){
					Logger.CDMW_INFO_NOALERT(this.logger, "Error while unset CofDataReader as listener of DataReader: " + this.returnCodeToString(result));
				}
				this.ddsListenerSet = false;
			}
			this.reader = null;
		}
		Logger.CDMW_DEBUG_NOALERT(logger,WAIT_UNLOCK);
		this.readMutex.unlock();
		Logger.CDMW_DEBUG_NOALERT(logger,DONE_UNLOCK);

		this.readMap.clear();
		this.takeMap.clear();

		if ( null!= this.topic){
			if (this.topicListenerSet){
				// The topic listener is removed even if removing the reader listener failed. A
				// failure is only logged.
				int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
				if (result != DDS.RETCODE_OK.value){
					Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of Topic: " + this.returnCodeToString(result));
				}
				this.topicListenerSet = false;
			}
			this.topic = null;
		}
	
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	
	/**
	 * Inform the observers in code order about new data. Exceptions thrown by observers are logged and ignored.
	 * @param created map containing all instances to be created in obsever
	 * @param updated map containing all instances to be updated in observer
	 * @param deleted list containing all instances to be deleted in observer
	 */
	private void 
	notifyObserver(Map <Long, DatabaseStatus> created, Map <Long, DatabaseStatus> updated, List <Long> deleted){
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// Nothing is sent when all three collections are empty or when the reader is exiting. The
		// isExiting check is repeated in every loop so that close can cut a notification short.
		if ((created.size() > 0 || updated.size() > 0 || deleted.size() > 0) && !this.isExiting){
			if (this.logger.isDebugEnabled()){
				Logger.CDMW_DEBUG_9(this.logger, "Notify " + created.size() + " created samples, " + updated.size()
						+ " updated samples and " + deleted.size() + " deleted samples."); 
			}
			// Topic observers receive the whole batch in one call. Instance observers then receive
			// one event per entry, in the order creations, updates, deletions. An exception from
			// one observer call is logged and never stops the others.
			for (Iterator<AbstractTopicObserver<DatabaseStatus>> topicIter=topicObservers.iterator(); topicIter.hasNext() && !this.isExiting; ) {
				try {
					AbstractTopicObserver<DatabaseStatus> topicObserver = topicIter.next();
					topicObserver.onDataUpdate(created, updated, deleted);
				} catch (Throwable t) {
					Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + t);
				}
			}
			for (Iterator<AbstractInstanceObserver<DatabaseStatus>> instanceIter=instanceObservers.iterator(); instanceIter.hasNext() && !this.isExiting;) {
				AbstractInstanceObserver<DatabaseStatus> instanceObserver = instanceIter.next();

				for (Iterator<Entry <Long, DatabaseStatus>> createdIter=created.entrySet().iterator(); createdIter.hasNext() && !this.isExiting;){
					try {
						Entry <Long, DatabaseStatus> entry = createdIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
					} catch (Throwable t) {
						Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + t);
					}
				}
				for (Iterator<Entry <Long, DatabaseStatus>> updatedIter=updated.entrySet().iterator(); updatedIter.hasNext() && !this.isExiting;){
					try {
						Entry <Long, DatabaseStatus> entry = updatedIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
					} catch (Throwable t) {
						Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + t);
					}
				}
				for (Iterator<Long> deletedIter=deleted.iterator(); deletedIter.hasNext() && !this.isExiting;){
					try {
						Long handle = deletedIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
					} catch (Throwable t) {
						Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + t);
					}
				}
			}
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}
	
	/**
	 * Return the name of this data reader (used for logging only).
	 * @return the name of this data reader (used for logging only).
	 */
	public String
	getInstanceIdentifier(){
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);

		return this.dataStoreName;
	}
	
	/**
	 * Convert a ReturnCode_t to String.
	 * @param aReturnCode the ReturnCode_t.
	 * @return the corresponding String.
	 */
	protected String
    returnCodeToString(int aReturnCode){
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code = " + aReturnCode);
		String result = "";
		// The cases follow the DDS ReturnCode_t values, 0 OK through 11 NO_DATA. Any other value
		// maps to UNKNOWN.
		switch (aReturnCode){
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
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);

		return result;
	}


	/**
	 * Take the disposed samples matching with the InstanceHandle_t aHandle.
	 * @param aHandle the InstanceHandle_t to filter the samples taken from DCPS data reader.
	 * @exception DataReaderException if the operation fails.
	 * @return the ReturnCode_t:
	 *  => RETCODE_OK: the take succeeded (or this data reader is exiting).
	 *  => RETCODE_ERROR: take_instance failed, an event has occured quickly on this instance.
	 */
	protected int 
	takeInstance(long aHandle){
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		
		// Holds the DDS return code of take_instance. Only retCode is returned: 0 on success or
		// when exiting, 1 when take_instance did not return OK.
		int result = DDS.RETCODE_NO_DATA.value;

        int retCode = DDS.RETCODE_OK.value;

		//If I'm currently destructing this data reader then I quit the call
		if (this.isExiting){
			return retCode;
		}
		
		//try to take the disposed samples
		DatabaseStatusSeqHolder dataSeq = new DatabaseStatusSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
		try {
			// LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE
			result = this.reader.take_instance(dataSeq,
					                                       infoSeq,
					                                       DDS.LENGTH_UNLIMITED.value,
						                                   aHandle,
						                                   DDS.ANY_SAMPLE_STATE.value,
						                                   DDS.ANY_VIEW_STATE.value,
						                                   DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

			if (result != DDS.RETCODE_OK.value) {
				String MESSAGE = 
					"take_instance failed with code "
					+ returnCodeToString(result)
					+ ". A DDS event occurs quickly on this instance since last read...";
				Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
			    //I ignore this dispose but I keep on synchronizing
			    retCode = DDS.RETCODE_ERROR.value;
			}
			else if (dataSeq.value != null && dataSeq.value.length > 0) {
				//return loan
				reader.return_loan(dataSeq, infoSeq);
		    }
		} catch (Throwable t) {
			//return loan if necessary
			if (dataSeq.value != null && dataSeq.value.length > 0){
				reader.return_loan(dataSeq, infoSeq);
			}
			//return
			String message =
				UNEXPECTED_EXCEPTION + t;
			DataReaderException ex = new DataReaderException(message, t);
			Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		}

		return retCode;
	}


    /**
     * Synchronize this new observer according to the already set observers.
     * The data returned in created, updated, and deleted maps is given to all observers already set
     * on the DataReader (not only the new one). This method is a wrapper arround two methods treating the two possible cases.
     * @param aTopicObserver the topic observer to synchronize.
     * @param anInstanceObserver the instance observer to synchronize.
     * @exception DataReaderException if the operation fails.
     * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#addObserver(com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver)
     */
    protected void
    synchronize(AbstractTopicObserver<DatabaseStatus> aTopicObserver, AbstractInstanceObserver<DatabaseStatus> anInstanceObserver) {
    	FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
    	int status = 0;

    	if (!this.topicListenerSet){
    		Logger.CDMW_DEBUG_9(this.logger, "Set itself as topic DDS listener");
    		status =this.topic.get_status_changes();

    		// ALL_DATA_DISPOSED_TOPIC_STATUS
    		if ((DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value & status) != 0) {
    			AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
    			this.topic.get_all_data_disposed_topic_status(statusHolder);
    			Logger.CDMW_DEBUG_9(this.logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);
    			Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.unlock");
    			// The caller holds obsMutex (addObserver locks it before calling synchronize).
    			// on_all_data_disposed takes obsMutex itself, so it is released around that call
    			// and taken back afterwards.
    			this.obsMutex.unlock();
    			Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.unlock");
    			this.on_all_data_disposed(this.topic);
    			Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.lock");
    			this.obsMutex.lock();
    			Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.lock");
    		}

    		// The mask combines ALL_DATA_DISPOSED_TOPIC_STATUS (0x80000000) and
    		// DATA_AVAILABLE_STATUS (1024): 0x80000000 + 0x400 = 0x80000400, which is -2147482624
    		// as a signed int.
    		int result = this.topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
    		if (result != DDS.RETCODE_OK.value){
    			String message =
    				"An exception has occurred while setting DDS listener: "
    				+ returnCodeToString(result);
    			DataReaderException ex = new DataReaderException(message);
    			Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
    			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
    			throw ex;
    		}
    		this.topicListenerSet = true;
    	}

    	if (!this.ddsListenerSet){
       		Logger.CDMW_DEBUG_9(this.logger, "Set itself as DDS listener");
       		// DATA_AVAILABLE_STATUS
        	int result = this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
        	if (result != DDS.RETCODE_OK.value){
				String message =
					"An exception has occurred while setting DDS listener: "
					+ returnCodeToString(result);
				DataReaderException ex = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
				throw ex;
        	}
       		this.ddsListenerSet = true;
    	}

        // This relies on the observer sets as they stood before the new observer is added.
        // addObserver only adds the observer after synchronize returns, so the first observer
        // always takes the full-read path.
        if (this.noObserverSet){
        	//this new observer should be the first set on the topic
        	this.synchronizeFirstObserver(aTopicObserver, anInstanceObserver);
        }
        else{
        	this.synchronizeNotFirstObserver(aTopicObserver, anInstanceObserver);
        }
        Logger.CDMW_DEBUG_9(this.logger, "New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "New observer synchronisation ok");
    }


    /**
     * Synchronize this new observer when there is no observer set yet.
     * @param aTopicObserver the topic observer to synchronize.
     * @param anInstanceObserver the instance observer to synchronize.
     * @exception DataReaderException if the operation fails.
     */
    protected void
    synchronizeFirstObserver(AbstractTopicObserver<DatabaseStatus> aTopicObserver, AbstractInstanceObserver<DatabaseStatus> anInstanceObserver){
    	FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");


    	/**
    	 * Maximum data to be read without informing the observer.
    	 */
    	final int MAX_DATA_NUMBER = 100;
    	int dataNb = 0;

    	//short-way access to the instance handle of the current sample
    	long sHandle = 0;
    	boolean continueLoop = true;
    	boolean nextSampleAvailable = true;
    	DatabaseStatus sample = null;
    	SampleInfo info = null;
    	int result = DDS.RETCODE_OK.value;
    	int i = 0;
    	int sampleSize = DDS.LENGTH_UNLIMITED.value;
    	Map <Long, DatabaseStatus> createdNewObs = new TreeMap<Long, DatabaseStatus>();
    	Map <Long, DatabaseStatus> updatedNewObs = new TreeMap<Long, DatabaseStatus>();
    	List <Long> deletedNewObs = new ArrayList <Long>();
    	Set <Long> invalidHandles = new HashSet <Long>();
    	DatabaseStatusSeqHolder dataSeq = new DatabaseStatusSeqHolder();
    	SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

    	Logger.CDMW_DEBUG_NOALERT(logger,WAIT_LOCK);
    	this.readMutex.lock();
    	Logger.CDMW_DEBUG_NOALERT(logger,DONE_LOCK);
    	try{
    		//clear all buffer
    		this.knownHandles.clear();
    		this.dataQueueMutex.lock();
    		try{
    			this.dataQueue.clear();
    		}
    		finally{
    			this.dataQueueMutex.unlock();
    		}
    		this.callBackTheadId=Thread.currentThread().getId(); 
    		Logger.CDMW_DEBUG_NOALERT(this.logger,
                    "com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusCofDataReader synchronize a new observer (when there is no observer set).");


    		//try to read all samples according to my Qos
    		while (nextSampleAvailable && continueLoop) {
    			Logger.CDMW_DEBUG_9(this.logger,
    					"Read samples(", sampleSize,
    			"): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");
    			//If I'm currently destructing this data reader then I quit the set
    			if (this.isExiting){
    				// Returning here still goes through the finally block, so callBackTheadId is
    				// reset and readMutex is unlocked.
    				return;
    			}
    			//read: ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE
    			result = this.reader.read(dataSeq,
    					                                  infoSeq,
    					                                  sampleSize,
    					                                  DDS.ANY_SAMPLE_STATE.value,
    					                                  DDS.ANY_VIEW_STATE.value,
    					                                  DDS.ANY_INSTANCE_STATE.value);
    			if (result == DDS.RETCODE_OK.value) {
    				//if data return elements and if observers set
    				if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
    					Logger.CDMW_DEBUG_9(this.logger,
    							THERE_ARE, dataSeq.value.length,
    							SAMPLES_MATCH);
    					//read data
    					for (i = 0; i < dataSeq.value.length; i++) {
    						if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)){
        						CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger,
        								"Creation or update source_timestamp = " +
            		 					infoSeq.value[i].source_timestamp.sec + " (sec)," +infoSeq.value[i].source_timestamp.nanosec +" (nanosec), " +
            		 					"reception_timestamp = " + infoSeq.value[i].reception_timestamp.sec + " (sec), " +
            		 					infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
    						}
    		
    						sHandle = infoSeq.value[i].instance_handle;
    						sample = dataSeq.value[i];
    						info = infoSeq.value[i];
    						//filter on sample rank: no historical data in this tool
    						if (0 == info.sample_rank){
    							// NOT_ALIVE_DISPOSED_INSTANCE_STATE: take it to clean the topic for the next read
    							if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value){
    								Logger.CDMW_DEBUG_9(this.logger,
    										"Sample with handle ", sHandle,
    										" is deleted. Take it to clean topic for next read.");
    								// The disposed instance is taken so that it is not read again
    								// on the next slice. If the take fails (returns 1), the loop
    								// stops, because the same disposed sample would keep coming
    								// back.
    								int retCodeTake = takeInstance(sHandle);
    								if (DDS.RETCODE_ERROR.value == retCodeTake){
    									continueLoop = false;
    								}
    								// This runs whether or not the take succeeded. A known handle is
    								// then forgotten and reported to the new observer as deleted.
    								if (null != this.knownHandles.remove(sHandle)){
    									deletedNewObs.add(sHandle);
    								}
    							}
    							//ALIVE or NOT_ALIVE_NO_WRITERS_INSTANCE_STATE
    							else {
    								//the data should be consisistent, I filter at this level if data is invalid
                    				if (info.valid_data){
                    					//NO WRITER OR ALIVE:
                    					if (null == this.knownHandles.put(sHandle, info.disposed_generation_count)){
                          					Logger.CDMW_DEBUG_NOALERT(this.logger,
                      								"Sample with handle ",sHandle,
                      								" has its disposed_generation_count attribute equals to ", info.disposed_generation_count);
                      						Logger.CDMW_DEBUG_9(this.logger,
                                                "Sample with handle ",
                                                sHandle,
                                                " is alive: notify new obs about creation."); 										
                        					if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
                    							if (!readMap.containsKey(sHandle)){
                    								this.readMap.put(sHandle, 1);
                    								this.takeMap.put(sHandle, 0);
                    							}
                    							else{
                        							int counter = readMap.get(sHandle);
                        							this.readMap.put(sHandle, counter + 1);
                    							}
                    							String functionName = "read synchronizeFirstObserver";
                    							logStat(functionName, sHandle, info.source_timestamp);
                    						}
                          					createdNewObs.put(sHandle, sample);
                          					dataNb ++;
                    					}
                      					else {
                      						// The sample already exists: this couple (data,info) has
                      						// already been read, so the loop is stopped.
                      						continueLoop=false;
                      						// NOT_READ_SAMPLE_STATE
                    						if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value){
                 		     					Logger.CDMW_DEBUG_9(this.logger,
                              						"Sample with handle ",
                              						sHandle,
                              						" is alive: notify new obs about update."); 										
                            					if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
                        							if (!readMap.containsKey(sHandle)){
                        								this.readMap.put(sHandle, 1);
                        								this.takeMap.put(sHandle, 0);
                        							}
                        							else{
                            							int counter = readMap.get(sHandle);
                            							this.readMap.put(sHandle, counter + 1);
                        							}
                        							String functionName = "read synchronizeFirstObserver";
                        							logStat(functionName, sHandle, info.source_timestamp);
                        						}

                             					updatedNewObs.put(sHandle, sample);
                      						}
                      					}
                    				}
                    				else if (!invalidHandles.add(sHandle)){
                    					//data is invalid, I ignore this data. Met again: the next
                    					//read returns the same samples, so the loop is stopped.
                    					continueLoop=false;
                    				}
    							}
    						}
    						else {
    							String MESSAGE = 
    								"A sample with handle " + sHandle
    								+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
    							Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
    						}
    					}

    					//return loan if necessary
    					if (dataSeq.value.length > 0){
    						reader.return_loan(dataSeq, infoSeq);
    					}

    					//Inform the observers about new data
    					if (MAX_DATA_NUMBER <= dataNb) {
                            if (null != aTopicObserver){
                                try {
                                    aTopicObserver.onDataUpdate(createdNewObs, new TreeMap <Long, DatabaseStatus> (), new ArrayList <Long> ());
                                } catch (Throwable t) {
                                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + t);
                                }
                            }
                            else if (null != anInstanceObserver){
                                for (Entry <Long, DatabaseStatus> entry: createdNewObs.entrySet()){
                                    try {
                                        anInstanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                                    } catch (Throwable t) {
    			    					Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + t);
                                    }
                                }
                            }
    						createdNewObs.clear();
    						dataNb = 0;
    					}
    				}
    			}
    			else if (result == DDS.RETCODE_NO_DATA.value) {
    				Logger.CDMW_DEBUG_9(this.logger,
    						"There is no sample matching criteria.");
    				nextSampleAvailable = false;
    			}
    			else{
    				//this exception will be get by current read thread it can not be sent via SampleReader
    				//ErrorHandler. This exception is sent to read caller and in catch(...) it will be logged
    				//
    				String message =
    					"An exception has occured while reading: "
    					+ returnCodeToString(result);
    				DataReaderException ex = new DataReaderException(message);
    				Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
    				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
    				throw ex;
    			}
    		}//end while

    		//inform the observers about remaining data (< 100)
            if (null != aTopicObserver){
                try {
                    aTopicObserver.onDataUpdate(createdNewObs, new TreeMap <Long, DatabaseStatus> (), new ArrayList <Long> ());
                } catch (Throwable t) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + t);
                }
                try {
                    aTopicObserver.onDataUpdate(new TreeMap <Long, DatabaseStatus> (), updatedNewObs, deletedNewObs);
                } catch (Throwable t) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + t);
                }
            }
            else if (null != anInstanceObserver){
                for (Entry <Long, DatabaseStatus> entry: createdNewObs.entrySet()){
                    try {
                        anInstanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                    } catch (Throwable t) {
    					Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + t);
                    }
                }
                for (Entry <Long, DatabaseStatus> entry: updatedNewObs.entrySet()){
                    try {
                        anInstanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                    } catch (Throwable t) {
    					Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + t);
                    }
                }
                for (Long dHandle: deletedNewObs){
                    try {
                        anInstanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
                    } catch (Throwable t) {
    					Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + t);
                    }
                }
            }
    	} catch (DataReaderException ex) {
    		//this exception will be get by current read thread it can not be sent via SampleReader
    		//ErrorHandler. This exception is sent to read caller and in catch(...) it will be logged
    		//
    		//return loan if necessary
    		if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0){
    			reader.return_loan(dataSeq, infoSeq);
    		}
    		throw ex;
    	}catch (Throwable t) {
    		//return loan if necessary
    		if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0){
    			reader.return_loan(dataSeq, infoSeq);
    		}
    		//return
    		String message =
    			UNEXPECTED_EXCEPTION + t;
    		DataReaderException ex = new DataReaderException(message, t);
    		Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
    		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
    		throw ex;
    	} finally {
    		this.callBackTheadId=0;
    		Logger.CDMW_DEBUG_NOALERT(logger,WAIT_UNLOCK);
    		this.readMutex.unlock();
    		Logger.CDMW_DEBUG_NOALERT(logger,DONE_UNLOCK);
    	}
    }

    
    /**
     * Synchronize this new observer when there is at least one other observer set.
     * @param aTopicObserver the topic observer to synchronize.
     * @param anInstanceObserver the instance observer to synchronize.
     */
    protected void
    synchronizeNotFirstObserver(AbstractTopicObserver<DatabaseStatus> aTopicObserver, AbstractInstanceObserver<DatabaseStatus> anInstanceObserver){
    	FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");


    	/**
    	 * Maximum data to be read without informing the observer.
    	 */
    	final int MAX_DATA_NUMBER = 100; 
    	int dataNb = 0;
    	DatabaseStatus sample = null;
    	SampleInfo info = null;
    	long handle;
    	int retCodeTake;
    	int result = DDS.RETCODE_NO_DATA.value;
    	int i = 0;
    	Map <Long, DatabaseStatus> createdNewObs = new TreeMap <Long, DatabaseStatus>();
    	Map <Long, DatabaseStatus> createdOthersObs = new TreeMap <Long, DatabaseStatus>();
    	Map <Long, DatabaseStatus> updatedOthersObs = new TreeMap <Long, DatabaseStatus>();
    	List <Long> deletedOthersObs = new ArrayList <Long>();
    	Set <Long> handles = new TreeSet <Long> ();

    	
    	//Data from queue are send immediately (not read)
    	this.processAliveData(this.dataQueue, true);
    	

    	this.callBackTheadId=Thread.currentThread().getId();

    	DatabaseStatusSeqHolder dataSeq = new DatabaseStatusSeqHolder();
    	SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
		//Read current data according to this sync QoS
    	try{
    		Logger.CDMW_DEBUG_NOALERT(this.logger,
                    "com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusCofDataReader synchronize a new observer (when there is at least one other observer set).");
    		Logger.CDMW_DEBUG_NOALERT(logger,WAIT_LOCK);
    		this.readMutex.lock();
    		Logger.CDMW_DEBUG_NOALERT(logger,DONE_LOCK);

    		//work on a copy of knownHandles
    		Map <Long, Integer> tmpSet = new HashMap <Long, Integer> ();
    		tmpSet.putAll(this.knownHandles);
    		Logger.CDMW_DEBUG_NOALERT(logger,WAIT_UNLOCK);
    		this.readMutex.unlock();
    		Logger.CDMW_DEBUG_NOALERT(logger,DONE_UNLOCK);
    		
			int knownHandlesSize = tmpSet.size();
			int knownHandlesCounter = 0;
    		//now loop on handles and read each sample and instantly notify about.
    		for (Entry <Long, Integer> entryHandles: tmpSet.entrySet()){
    			//If I'm currently destructing this data reader then I quit the set
    			if (this.isExiting){
    				return;
    			}
    			//for each known handles ...
    			handle = entryHandles.getKey();
        		// The generation count stored for this instance is compared with the one in the
        		// sample below to detect a missed dispose.
        		int disposedGenerationCount = entryHandles.getValue();
    			knownHandlesCounter++;
    			Logger.CDMW_DEBUG_9(this.logger,
    					"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
    					"knownHandle=", handle);
    			//read: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE
    			result = this.reader.read_instance(dataSeq,
    					                                           infoSeq,
    					                                           DDS.LENGTH_UNLIMITED.value,
    					                                           handle,
    					                                           DDS.ANY_SAMPLE_STATE.value,
    					                                           DDS.ANY_VIEW_STATE.value,
    					                                           DDS.ANY_INSTANCE_STATE.value);
    			//if data return elements and if observers set
    			if (result == DDS.RETCODE_OK.value) {
    				if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
    					Logger.CDMW_DEBUG_9(this.logger,
    							THERE_ARE, dataSeq.value.length,
    							SAMPLES_MATCH);
    					//read data
    					for (i = 0; i < dataSeq.value.length; i++) {
    						sample = dataSeq.value[i];
    						info = infoSeq.value[i];
    						//filter sample rank
    						if (info.sample_rank != 0){
    							String MESSAGE = 
    								"A sample with handle " + handle
    								+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
    							Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
    						}
    						else{
    							//filter 2nd SAMPLE_NEW (NOT_READ_SAMPLE_STATE)
    							if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && !handles.add(handle)){
    								// this is the second sample with SAMPLE_NEW status for this instance
    								Logger.CDMW_DEBUG_9(this.logger,
    										"Second sample with handle ", handle,
    										", notify before check this second sample.");
    		    					//Inform the observers about new data for the first sample
    		    					this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
    		    					createdOthersObs.clear();
    		    					updatedOthersObs.clear();
    		    					deletedOthersObs.clear();
    		    					handles.clear();
    		    					handles.add(handle);
    							}
    							// NOT_ALIVE_DISPOSED_INSTANCE_STATE
    							if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value){
    								Logger.CDMW_DEBUG_9(this.logger,
    						                "A sample with handle ", handle,
    						                " is deleted: notify other observers."); 														
    								// The handle is forgotten before the take so that a later
    								// alive sample of this instance is seen as a creation.
    								deletedOthersObs.add(handle);
    								this.knownHandles.remove(handle);

    								//for the next read to clean DDS internal buffers, I take it.
    								retCodeTake = takeInstance(handle);
    								if (DDS.RETCODE_ERROR.value == retCodeTake){
    									Logger.CDMW_DEBUG_9(this.logger,
    				    						"Unable to take the sample with handle ", handle);
    								}
    							}
    							else if (info.valid_data){
    		    					// The new observer receives every known instance that is valid
    		    					// and alive as a creation, whatever its state. The observers
    		    					// already set only receive the changes found in NOT_READ
    		    					// samples.
    		    					createdNewObs.put(handle, sample);
    		    					dataNb ++;

    		    					// NOT_READ_SAMPLE_STATE
    		    					if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value){
        								boolean isOnline = CommonDefs.isOnlineHost();
        								//A NEW view state with a greater disposed_generation_count means a dispose has been missed:
        								//if the host is online a deletion followed by a creation is simulated, otherwise it is an update.
        								if (info.view_state==DDS.NEW_VIEW_STATE.value && (info.disposed_generation_count - disposedGenerationCount)>0 && isOnline==true) {
        									String message = 
        		    							"Case isOnlineHost TRUE, we simulate delete and create. values: " +
        		    							"info.disposed_generation_count = " +  info.disposed_generation_count +
        		    							" disposedGenerationCount = " + disposedGenerationCount;
        		    						Logger.CDMW_DEBUG_NOALERT(this.logger, message);

        									Logger.CDMW_DEBUG_1_NOALERT(this.logger,
        											"A sample with handle ", handle
        											, " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
        									deletedOthersObs.add(handle);
        	    	    					//Inform the observers about new data
        	    	    					this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
        	        	    				createdOthersObs.clear();
        	    	    					updatedOthersObs.clear();
        	    	    					deletedOthersObs.clear();
        	    	    					handles.clear();
        	    	    					handles.add(handle);
        									Logger.CDMW_DEBUG_9(this.logger,
        							                "A sample with handle ", handle,
        							                " is created: synchronise new obs and notify other observers."); 														
        									createdOthersObs.put(handle, sample);
        									this.knownHandles.put(handle, info.disposed_generation_count);
        								}
        								else {
        		    						String message = 
        		    							"Normal Case Values: " +
        		    							"isOnlineHost = " + isOnline +
        		    							" info.disposed_generation_count = " +  info.disposed_generation_count +
        		    							" disposedGenerationCount = " + disposedGenerationCount;
        		    						Logger.CDMW_DEBUG_NOALERT(this.logger, message);

        	    							Logger.CDMW_DEBUG_9(this.logger,
        					                    "A sample with handle ", handle,
        					                    " is updated: synchronise new obs and notify other observers."); 														
    		    							updatedOthersObs.put(handle, sample);
        								}


    		    					}
    							}
    							else{
    								//data has a status ALIVE or NOT_ALIVE_NO_WRITERS_INSTANCE_STATE but data is invalid
    								String MESSAGE = 
        								"A sample with handle " + handle
        								+ " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
        							Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
    							}
    						}
    					}
    				}
    			}
    			else{
    				Logger.CDMW_DEBUG_NOALERT(this.logger,
    						"A sample with handle " + handle
    						+ " is unreadable."); 														
    			}
				//return loan if necessary
				if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0){
					reader.return_loan(dataSeq, infoSeq);
				}


				// Pending events are sent every 100 valid samples, and once after the last known
				// handle (counter equal to the size of the copy). With 250 handles and one valid
				// sample each, batches go out after 100, 200 and 250.
				if (MAX_DATA_NUMBER <= dataNb || (knownHandlesSize == knownHandlesCounter)){
    				this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
    				if (null != aTopicObserver){
                        try {
                            aTopicObserver.onDataUpdate(createdNewObs, new TreeMap <Long, DatabaseStatus> (), new ArrayList <Long> ());
                        } catch (Throwable t) {
                           	Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + t);
                        }    					
                    }
                    else if (null != anInstanceObserver){
                        for (Entry <Long, DatabaseStatus> entry: createdNewObs.entrySet()){
                            try {
                                anInstanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                            } catch (Throwable t) {
    	    					Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + t);
                            }
                        }
                    }
    				createdOthersObs.clear();
    				updatedOthersObs.clear();
    				deletedOthersObs.clear();
    				handles.clear();
    				createdNewObs.clear();
    				dataNb = 0;
    			}
				
    		}
    		
    	} catch (DataReaderException ex) {
    		//this exception will be get by current read thread it can not be sent via SampleReader
    		//ErrorHandler. This exception is sent to read caller and in catch(...) it will be logged
    		//
    		//return loan if necessary
    		if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0){
    			reader.return_loan(dataSeq, infoSeq);
    		}
    		throw ex;
    	}catch (Throwable t) {
    		//return loan if necessary
    		if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0){
    			reader.return_loan(dataSeq, infoSeq);
    		}
    		//return
    		String message =
    			UNEXPECTED_EXCEPTION + t;
    		DataReaderException ex = new DataReaderException(message, t);
    		Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
    		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
    		throw ex;
    	} finally {
    		this.callBackTheadId=0;
    	}
    }
	

	/**
	 * The read method reads the corresponding instance's samples.
	 * @exception DataReaderException if the operation fails.
	 */
	@Override
	public DatabaseStatus 
	readInstance(Long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		Logger.CDMW_DEBUG_9(logger,"Try to read instance with handle ", aHandle);
		
		DatabaseStatusSeqHolder dataSeq = new DatabaseStatusSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
		DatabaseStatus latestSample = null;
		
		//If this method is called in call back of its inherited class for read
		//it raises a major PRE condition violation
		if (Thread.currentThread().getId() == this.callBackTheadId){
			DataReaderException ex =
				new DataReaderException("In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.");
			Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;				
		}

		Logger.CDMW_DEBUG_NOALERT(logger,WAIT_LOCK);
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger,DONE_LOCK);
		try {
			//If I'm currently destructing this data reader then I quit the set
			if (this.isExiting){
				return null;
			}
			//read
			Logger.CDMW_DEBUG_9(
					this.logger,
					"Read DDS instances: LENGTH_UNLIMITED, handle ", aHandle,
					", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");
			// LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE
			int result = this.reader.read_instance(dataSeq,
					                                           infoSeq,
					                                           DDS.LENGTH_UNLIMITED.value,
					                                           aHandle,
					                                           DDS.ANY_SAMPLE_STATE.value,
					                                           DDS.ANY_VIEW_STATE.value,
					                                           DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
			//if data return elements and if observers set
			if (result == DDS.RETCODE_OK.value) {
				if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
					Logger.CDMW_DEBUG_9(
							this.logger,
							"There are ", dataSeq.value.length, " samples matching criteria.");
					DatabaseStatus sample = null;
					SampleInfo info = null;
					//read data
					for (int i = 0; i < dataSeq.value.length; i++) {
						sample = dataSeq.value[i];
						info = infoSeq.value[i];
						//filter sample rank
						if (info.sample_rank == 0){
							// NOT_READ_SAMPLE_STATE
							if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
								//take a lock on dataQueueMutex
								this.dataQueueMutex.lock();
								try{
									if (info.valid_data){
										//data is Alive and valid
				                		SampleData pair = this.new SampleData(info, sample);
				                		this.dataQueue.addLast(pair);
									}
									else{
										SampleData pair = this.new SampleData(info, null);
				                		this.dataQueue.addLast(pair);
									}
								}finally {
									this.dataQueueMutex.unlock();
								}
							}
							// The latest valid sample is returned. When the instance has no valid
							// sample, or the read returns NO_DATA or BAD_PARAMETER, the result is
							// null.
							if (info.valid_data) {
								// I return only the latest sample read
								latestSample = sample;
							}
						}
						else{
							String MESSAGE = 
								"A sample with handle " + aHandle
								+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
						}
					}
					//return loan if necessary
					if (dataSeq.value.length > 0){
						reader.return_loan(dataSeq, infoSeq);
					}
				}
			}
			else if (result == DDS.RETCODE_BAD_PARAMETER.value){
				latestSample = null;
			}
			else if (result != DDS.RETCODE_NO_DATA.value){
				//no data is a normal case in read_instance
    			String message =
    				"An error has occured while reading: "
    				+ returnCodeToString(result);
    			DataReaderException e = new DataReaderException(message);
    			Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
    			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
    			throw e;
			}
		} catch (DataReaderException ex){
    		throw ex;
    	} catch (Throwable t){
			//return loan if necessary
			if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0){
				reader.return_loan(dataSeq, infoSeq);
			}
			String message =
                "In read_instance with handle "
                +aHandle
                + ", "
                + "unexpected exception caught: "
                + t;
			DataReaderException ex = new DataReaderException(message, t);
			Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		}finally {
			Logger.CDMW_DEBUG_NOALERT(logger,WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger,DONE_UNLOCK);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "ReadInstance ok");

		return latestSample;
	}

	/**
	 * This method send update according to alive sample.
	 * @param aDataQueue LinkedList<SampleData> to be processed
	 * @param mutexLockNeeded boolean, set true if we need to lock data queue mutex.
	 */
	private void processAliveData(LinkedList<SampleData> aDataQueue,  boolean mutexLockNeeded){
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

    	Map <Long, DatabaseStatus> created = new TreeMap <Long, DatabaseStatus>();
    	Map <Long, DatabaseStatus> updated = new TreeMap <Long, DatabaseStatus>();
    	List <Long> deleted = new ArrayList <Long>();
    	Set <Long> handles = new TreeSet <Long> ();

    	// This must be true when the queue is this.dataQueue, which readInstance fills from other
    	// threads. It must be false for a list that only the caller can see.
    	if (mutexLockNeeded == true){
    		this.dataQueueMutex.lock();
    	}
		try {
			while(!aDataQueue.isEmpty() && !this.isExiting){
		        SampleData pair = aDataQueue.removeFirst();
		        SampleInfo info = pair.info;
		        DatabaseStatus data = pair.data;
		        Long handle = info.instance_handle;

		        // Filter the samples with sampleRank neq 0
		        if (info.sample_rank != 0){
					String MESSAGE = 
						"A sample with handle " + handle
						+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
					continue;
				}
		    	//the data is not valid
		    	if (!info.valid_data){
		    		String MESSAGE = 
						"A sample with handle " + handle
						+ " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
		    		continue;
		    	}
		    	if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
					if (!this.readMap.containsKey(handle)){
						this.readMap.put(handle, 1);
						this.takeMap.put(handle, 0);
					}
					else{
						int counter = this.readMap.get(handle);
						this.readMap.put(handle, counter + 1);
					}
					String functionName = "read processAliveData";
					this.logStat(functionName, handle, info.source_timestamp);
				}
		        //filter 2nd SAMPLE_NEW
		        if (!handles.add(handle)){
					// this is the second sample for this instance: notify the first one before checking it
		            if (mutexLockNeeded == true){
		            	this.dataQueueMutex.unlock();
		            }
		            try{
	                    this.notifyObserver(created, updated, deleted);
						created.clear();
						updated.clear();
						deleted.clear();
						handles.clear();
						handles.add(handle);
		            }
		            finally{
		            	if (mutexLockNeeded == true){
		            		this.dataQueueMutex.lock();
		            	}
		            }
				}

		        // NEW_VIEW_STATE
		        if ( info.view_state == DDS.NEW_VIEW_STATE.value){
			        if (this.knownHandles.containsKey(handle)){		
                    	//A known instance in NEW view state: a greater disposed_generation_count on an
                    	//online host means a dispose has been missed (deletion and creation simulated),
                    	//otherwise it is an update.
                    	Logger.CDMW_DEBUG_NOALERT(this.logger, 
                    			"For handle ", handle, 
                    			", NEW disposed_generation_count=", info.disposed_generation_count,
                    			", OLD disposed_generation_count=", this.knownHandles.get(handle));
                    	
                        boolean isOnline = CommonDefs.isOnlineHost();
                    	// The stored disposed_generation_count is the one recorded when the
                    	// instance was created. A higher value in a NEW sample on an online host
                    	// means a dispose was missed. The deletion is flushed on its own before
                    	// the recreation is queued, so observers never receive both for one handle
                    	// in the same call.
                    	if ((info.disposed_generation_count - this.knownHandles.get(handle))>0 && 
                    			isOnline==true){
    						String message = 
    							"Case isOnlineHost TRUE, we simulate delete and create. values: " +
    							"info.disposed_generation_count = " +  info.disposed_generation_count +
    							" this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
    						Logger.CDMW_DEBUG_NOALERT(this.logger, message);
    						Logger.CDMW_DEBUG_1_NOALERT(this.logger,
                                    "A sample with handle ", handle, " has been quickly deleted and created,"
                                    	+" a dispose has been missed: simulate a deletion.");
        					deleted.add(handle);
        					this.knownHandles.remove(handle);
        		            if (mutexLockNeeded == true){
        		            	this.dataQueueMutex.unlock();
        		            }
        		            try{
        	                    this.notifyObserver(created, updated, deleted);
        						created.clear();
        						updated.clear();
        						deleted.clear();
        						handles.clear();
        						handles.add(handle);
        		            }
        		            finally{
        		            	if (mutexLockNeeded == true){
        		            		this.dataQueueMutex.lock();
        		            	}
        		            }
							Logger.CDMW_DEBUG_9(this.logger,
									"The instance having ", handle, " as handle has been created.");
							created.put(handle, data);
							this.knownHandles.put(handle, info.disposed_generation_count);
                    	}
                    	else {
    						String message = 
    							"Normal Case Values: " +
    							"isOnlineHost = " + isOnline +
    							" info.disposed_generation_count = " +  info.disposed_generation_count +
    							" this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
    						Logger.CDMW_DEBUG_NOALERT(this.logger, message);

							Logger.CDMW_DEBUG_9(this.logger,
									"The instance having ", handle, " as handle has been updated.");
                			updated.put(handle, data);
                    	}
    					
					}
					else{
						Logger.CDMW_DEBUG_9(this.logger,
								"The instance having ", handle, " as handle has been created.");
						created.put(handle, data);
						this.knownHandles.put(handle, info.disposed_generation_count);
					}
				}
				else{
			        if (this.knownHandles.containsKey(handle)){
						Logger.CDMW_DEBUG_9(this.logger,
								"The instance having ", handle, " as handle has been updated.");
	        			updated.put(handle, data);

					}
					else{
						// An instance not in knownHandles whose view state is not NEW is still
						// reported as a creation, so observers never get an update for an instance
						// they have not seen created.
						Logger.CDMW_DEBUG_NOALERT(this.logger,
								"A sample with handle ", handle, " is NOT_NEW and UNKNOWN: simulate a creation.");
						created.put(handle, data);
						this.knownHandles.put(handle, info.disposed_generation_count);
					}
				}
			}
		} finally{
			if (mutexLockNeeded == true){
				this.dataQueueMutex.unlock();
			}
		}
		// Whatever is left after the queue is drained is sent once dataQueueMutex has been
		// released.
		this.notifyObserver(created, updated, deleted);


		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
	}

	
	/**
	* This method informs all observers that observed data source is currently empty.
	* (It simulates a deletion of all instances on this topic for all observers)
	* @param aTopic the topic.
	*/
	public void 
	on_all_data_disposed(Topic aTopic){
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		Logger.CDMW_INFO_NOALERT(this.logger, "All data disposed on this topic, start observers notification");
		// All observers are told that everything is gone. knownHandles and the queue are then
		// cleared, so every later sample is reported as a creation.
		this.obsMutex.lock();
	    try {
	    	for (AbstractTopicObserver<DatabaseStatus> topicObserver : this.topicObservers) { 
				try {
					topicObserver.onAllDataDisposed();
				} catch (Throwable t) {
					Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + t);
				}
	    	}
			for (AbstractInstanceObserver<DatabaseStatus> instanceObserver : this.instanceObservers) { 
				try {
					instanceObserver.onAllDataDisposed();
				} catch (Throwable t) {
					Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + t);
				}
	    	}
			this.knownHandles.clear();
			this.dataQueueMutex.lock();
			try{
				this.dataQueue.clear();
			}
			finally{
				this.dataQueueMutex.unlock();
			}
	    } finally {
	    	this.obsMutex.unlock();
	    }
	    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
        return;
	}
	
	/**
	 * This method informs that Inconsistent Topic Status (whatever it is).
	 * @param aTopic the topic.
	 * @param aStatus the InconsistentTopicStatus.
	 */
	public void 
	on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus aStatus){
		Logger.CDMW_INFO_NOALERT(this.logger, "on_inconsistent_topic call back was called by DDS on this topic !");
	}
	
	/**
	 * Main method, called by DDS when data is available in topic.
	 * @param aDataReader the data reader having data to be read.
	 */
	public void 
	on_data_available(DataReader aDataReader){
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");

		//take/read operations are done by slices of samples until no more slice is full
		boolean finished = false;
		this.obsMutex.lock();
		try{
			while (!finished && !this.isExiting){
				// The loop runs while the previous slice was full and the reader is not exiting.
				// obsMutex is held across every slice, so no observer can be added or removed
				// halfway through a batch of notifications.
				finished = !this.on_data_available_by_slice(aDataReader,10);
			}
		}
		finally{
			this.obsMutex.unlock();
		}
	}
	
	/**
	 * Main method, called by DDS when data is available in topic.
	 * This method is used in on_data_available to fetch a data collect from the DDS implementation
	 * @param aDataReader the data reader having data to be readed.
	 * @param sampleSize the maximum number of samples taken or read.
	 * @return true if a slice was full, meaning more samples may be available.
	 */
	 public boolean 
	 on_data_available_by_slice(DataReader aDataReader, int sampleSize){
		 FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");
		 
		 boolean result = false;
		 // Marks this thread as the callback thread so readInstance, if an observer calls it from
		 // inside a notification, fails with an exception instead of reading. It is reset to 0 in
		 // the finally block, 0 meaning no callback in progress.
		 this.callBackTheadId = Thread.currentThread().getId();
		 DatabaseStatusSeqHolder dataSeqAlive = new DatabaseStatusSeqHolder();
		 SampleInfoSeqHolder  infoSeqAlive = new SampleInfoSeqHolder();
		 int resultAlive = DDS.RETCODE_NO_DATA.value;
		 DatabaseStatusSeqHolder dataSeqDeletions = new DatabaseStatusSeqHolder();
		 SampleInfoSeqHolder  infoSeqDeletions = new SampleInfoSeqHolder();
		 int resultDeletions = DDS.RETCODE_NO_DATA.value;
		 try {
			 //if there is no observer, I ignore
			 if (this.noObserverSet) {
				 return result;
			 }
			 Logger.CDMW_DEBUG_9(this.logger,"DDS notification: data changed on this topic.");			
				
			 // Samples that readInstance already read are in READ state, so the NOT_READ read
			 // below would never return them again. They are drained from dataQueue first so
			 // observers still receive them, and before the new slice so the order of events is
			 // kept.
			 this.processAliveData(this.dataQueue,true);

			 Logger.CDMW_DEBUG_NOALERT(logger,WAIT_LOCK);
			 this.readMutex.lock();
			 Logger.CDMW_DEBUG_NOALERT(logger,DONE_LOCK);
			 try{
				 // If en exit is in progress we get out
				 if (this.isExiting){
					 return true;
				 }
				 
				 //on delete, delete from map.
				 Logger.CDMW_DEBUG_9(
				 		this.logger,
				 		"Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
				 
				 // ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE
				 resultDeletions = this.reader.take(dataSeqDeletions,
						 infoSeqDeletions,
						 sampleSize,
						 DDS.ANY_SAMPLE_STATE.value,
						 DDS.ANY_VIEW_STATE.value,
						 DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

				 Logger.CDMW_DEBUG_9(
						 this.logger,
						 "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
				 // NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE
				 resultAlive = this.reader.read(dataSeqAlive,
						 infoSeqAlive,
						 sampleSize,
						 DDS.NOT_READ_SAMPLE_STATE.value,
						 DDS.ANY_VIEW_STATE.value,
						 DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
			 }finally{
				 Logger.CDMW_DEBUG_NOALERT(logger,WAIT_UNLOCK);
				 this.readMutex.unlock();
				 Logger.CDMW_DEBUG_NOALERT(logger,DONE_UNLOCK);
			 }

			 //DELETIONS
			 if (resultDeletions == DDS.RETCODE_OK.value) {
				 if (dataSeqDeletions != null && dataSeqDeletions.value != null && dataSeqDeletions.value.length > 0) {
					 Logger.CDMW_DEBUG_9(this.logger, THERE_ARE, dataSeqDeletions.value.length, SAMPLES_MATCH, " (deletion)");

					 SampleInfo info;
					 long handle;
					 Map <Long, DatabaseStatus> created = new TreeMap <Long, DatabaseStatus> ();
					 Map <Long, DatabaseStatus> updated = new TreeMap <Long, DatabaseStatus> ();
					 List <Long> deleted = new ArrayList <Long> ();

					 // A slice that came back full (for example 10 samples for a sampleSize of 10)
					 // may have left more samples behind. Returning true makes on_data_available
					 // fetch another slice. A slice of 9 or fewer ends the loop unless the alive
					 // read was full.
					 result = result || (dataSeqDeletions.value.length >= sampleSize);

					 for (int i = 0; i < dataSeqDeletions.value.length; i++) {
						 info = infoSeqDeletions.value[i];
						 handle = info.instance_handle;

						 if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
							 if (!this.takeMap.containsKey(handle)){
								 // An instance seen first through a take gets a read count of 0,
								 // so logStat never prints a missing read counter.
								 this.readMap.put(handle, 0);
								 this.takeMap.put(handle, 1);
	 						}
							 else{
								 int counter = this.takeMap.get(handle);
								 this.takeMap.put(handle, counter + 1);
							 }
							 String functionName = "take on_data_available_by_slice";
							 logStat(functionName, handle, info.source_timestamp);
						 }

						 // Filter the samples with sampleRank different than 0
						 if (info.sample_rank != 0){
							 String MESSAGE = 
								 "A sample with handle " + handle
								 + " has sample_rank > 0! Historical data not supported. Sample ignored.";
							 Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
						 } 
						 else {
							 // data has a status DISPOSED
							 if (this.knownHandles.containsKey (handle)){
								 Logger.CDMW_DEBUG_9(this.logger,
										"A sample with handle ", handle,
										" is deleted."); 
								 deleted.add(handle);
								 this.knownHandles.remove(handle);
      					                                  
								 // sample_state: 1 READ, 2 NOT_READ; view_state: 1 NEW, 2 NOT_NEW
								 if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) && (info.view_state == DDS.NOT_NEW_VIEW_STATE.value)){
									 Logger.CDMW_DEBUG_1_NOALERT(this.logger,
											"The sample with handle ", handle,
											" has been deleted. This sample was not in a nominal state: "
											+ "NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
								 }
								 else if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) && (info.view_state == DDS.NEW_VIEW_STATE.value)){
									 Logger.CDMW_DEBUG_1_NOALERT(this.logger,
											"The sample with handle ", handle,
											" has been deleted. This sample was not in a nominal state: "
											+ "NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");									
								 }
								 else if ((info.sample_state == DDS.READ_SAMPLE_STATE.value) && (info.view_state == DDS.NEW_VIEW_STATE.value)){
									 String MESSAGE = 
										 "The sample with handle " + handle 
										 + " has been deleted. This sample was not in a nominal state: "
										 + "READ_SAMPLE_STATE - NEW_VIEW_STATE";										
									 Logger.CDMW_DEBUG_NOALERT(this.logger, MESSAGE);
								 }
								 else {
									 Logger.CDMW_DEBUG_1_NOALERT(this.logger,
											"The sample with handle ", handle,
											" has been deleted. This sample was not in a nominal state: "
											+ "READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
								 }

							 } else {
								 String MESSAGE = "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)";
								 Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
							 }
						 }
					 }
					 //Inform the observers about new data
					 this.notifyObserver(created, updated, deleted);

					 //return loan if necessary
					 if (dataSeqDeletions.value.length > 0){
						 reader.return_loan(dataSeqDeletions, infoSeqDeletions);
					 }
				 }
			 } else if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
				 String message =
					 "An exception has occured while reading: "
					 + returnCodeToString(resultDeletions);
				 Logger.CDMW_INFO_NOALERT(this.logger, message);
				 this.notifyErrorhandler(message);
			 }

			 //ALIVES
			 if (resultAlive == DDS.RETCODE_OK.value) {
				 if (dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0) {
					 Logger.CDMW_DEBUG_9(this.logger, THERE_ARE, dataSeqAlive.value.length, SAMPLES_MATCH, " (alive)");

					 result = result || (dataSeqAlive.value.length >= sampleSize);				
					 LinkedList<SampleData> aDataQueue=new LinkedList<SampleData>();
					 //Send values.
					 for (int i = 0; i < dataSeqAlive.value.length; i++) {
					 	if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)){
    						CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger,
    								"Creation or update source_timestamp = " +
        		 					infoSeqAlive.value[i].source_timestamp.sec + " (sec)," +infoSeqAlive.value[i].source_timestamp.nanosec +" (nanosec), " +
        		 					"reception_timestamp = " + infoSeqAlive.value[i].reception_timestamp.sec + " (sec), " +
        		 					infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
    					}
						 // The alive samples go through a local list, so processAliveData runs
						 // without dataQueueMutex (false below).
						 SampleData pair = this.new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
						 aDataQueue.add(pair);
					 }
					 this.processAliveData(aDataQueue, false);

					 //return loan if necessary
					 if (dataSeqAlive.value.length > 0){
						 reader.return_loan(dataSeqAlive, infoSeqAlive);
					 }
				 }
			 } else if (resultAlive != DDS.RETCODE_NO_DATA.value) {
				 String message =
					 "An exception has occured while reading: "
					 + returnCodeToString(resultAlive);
				 Logger.CDMW_INFO_NOALERT(this.logger, message);
				 this.notifyErrorhandler(message);
			 }
		 } catch (Throwable t) {
			 //return loan if necessary
			 if (dataSeqDeletions != null && dataSeqDeletions.value != null && dataSeqDeletions.value.length > 0){
				 reader.return_loan(dataSeqDeletions, infoSeqDeletions);
			 }
			 if (dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0){
				 reader.return_loan(dataSeqAlive, infoSeqAlive);
			 }
			 String message = UNEXPECTED_EXCEPTION + t;
			 Logger.CDMW_INFO_NOALERT(this.logger, message);
			 this.notifyErrorhandler(message);
		 } finally {
			 // Reset after every slice, including early returns, so readInstance can be called
			 // again from this thread.
			 this.callBackTheadId = 0;
		 }

		 FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "on_data_available ok");

		 return result;
	 }
	
	/**
	 * Add a calnevel error handler in this data reader: when errors are thrown
	 * by DDS callbacks (e.g. on_data_available, ...) this error handler is notified.
	 * @param obs the error handler to add in this data reader.
	 */
	public void 
	addErrorHandler(ErrorHandler obs){
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.errorHandlerMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an error handler in this CofDataReader.");
			//using a set, double registrations are ignored
			this.errorHandlers.add(obs);
		} finally {
			this.errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}
	
	/**
	 * Delete a calnevel error handler in this data reader.
	 * @param obs the error handler to delete in this data reader.
	 */
	public void 
	deleteErrorHandler(ErrorHandler obs){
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
	 * Delete all error handlers in this data reader.
	 */
	public void 
	deleteErrorHandlers(){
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
	 * Notify to the error handlers an errror message that could occured
	 * in a DDS callback.
	 * @param error the error to send.
	 */
	private void
	notifyErrorhandler(final String error){
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.errorHandlerMutex.lock();
		try {
			// An exception from one error handler is logged and does not stop the remaining
			// handlers.
			for (Iterator<ErrorHandler> it = this.errorHandlers.iterator(); it.hasNext(); ){
				ErrorHandler errorHandler = it.next();
				Logger.CDMW_DEBUG_9(this.logger, "Notify a errorHandler");
				try {
					errorHandler.onReadError(this.topicName, error);
				} catch (Throwable t) {
					Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + t);
				}
			}
		} finally {
			this.errorHandlerMutex.unlock();
		}
	}

    /**
     * Add a Topic observer in this data reader.
     * @param aTopicObserver the topic observer to add in this data reader.
     * @exception DataReaderException if the operation fails.
     * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#addObserver(com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver)
     */
    public void 
    addObserver(AbstractTopicObserver<DatabaseStatus> aTopicObserver) throws DataReaderException {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();
        try{
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");
            
            //first sync (ie read data for this sample) the new observer
            this.synchronize(aTopicObserver, null);
            this.topicObservers.add(aTopicObserver);
            // Keeps noObserverSet in step with the two sets. It must be called after every change
            // to them while obsMutex is held.
            this.updateNoObserverSet();
        }finally{
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }
    
    /**
     * Add an Instance observer in this data reader.
     * @param anInstanceObserver the instance observer to add in this data reader.
     * @exception DataReaderException if the operation fails.
     * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#addObserver(com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver)
     */
    public void
    addObserver(AbstractInstanceObserver<DatabaseStatus> anInstanceObserver)
        throws DataReaderException {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();
        try{
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");
            
            //first sync (ie read data for this sample) the new observer
            this.synchronize(null, anInstanceObserver);
            this.instanceObservers.add(anInstanceObserver);
            this.updateNoObserverSet();
        }finally{
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Remove a topic observer in this data reader.
     * @param aTopicObserver the topic observer to delete in this data reader.
     * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#deleteObserver(com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver)
     */
    public void 
    deleteObserver(AbstractTopicObserver<DatabaseStatus> aTopicObserver) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.obsMutex.lock();
        try{
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");
            this.topicObservers.remove(aTopicObserver);
            this.updateNoObserverSet();
        }finally{
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }
    
    /**
     * Remove an instance observer in this data reader.
     * @param anInstanceObserver the instance observer to delete in this data reader.
     * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#deleteObserver(com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver)
     */
    public void
    deleteObserver(AbstractInstanceObserver<DatabaseStatus> anInstanceObserver) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.obsMutex.lock();
        try{
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");
            this.instanceObservers.remove(anInstanceObserver);
            this.updateNoObserverSet();
        }finally{
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

	/**
	 * Delete all observers in this data reader.
	 * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#deleteObservers()
	 */
	public void 
    deleteObservers() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.obsMutex.lock();
        try{
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove all obs of this CofDataReader.");
            this.topicObservers.clear();
            this.instanceObservers.clear();
            this.updateNoObserverSet();
        }finally{
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}
	
	/**
	 * Use it to update noObserverSet when the observers list has been updated.
	 */
	private void
	updateNoObserverSet(){
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// noObserverSet is true only when both the topic and the instance observer sets are empty.
		if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty()){
            this.noObserverSet = true;
        }
        else{
            this.noObserverSet = false;
        }
	}
    
	/**
	 * Returns the maximum instances number this DDS data reader can manage. 
	 * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#getMaxInstancesNumber()
	 */
	public int getMaxInstancesNumber(){
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		return this.maxInstancesNumber;
	}

    /**
     * This method informs that a Requested Deadline Missed has occured.
     * It is just an information.
     * @param the_reader the reader which called this CB.
     * @param status RequestedDeadlineMissedStatus.
     */
    public void
    on_requested_deadline_missed(DataReader the_reader, RequestedDeadlineMissedStatus status){
        Logger.CDMW_DEBUG_9(this.logger, "on_requested_deadline_missed call back was called by DDS on this topic !");        
    };

    /**
     * This method informs that a Requested QoS incompatibility has occured.
     * It is just an information.
     * @param the_reader the reader which called this CB.
     * @param status RequestedIncompatibleQosStatus.
     */
    public void
    on_requested_incompatible_qos(DataReader the_reader, RequestedIncompatibleQosStatus status){
        Logger.CDMW_INFO_NOALERT(this.logger, "on_requested_incompatible_qos call back was called by DDS on this topic !");
    };

    /**
     * This method informs that a Sample Rejected has occured.
     * It is just an information.
     * @param the_reader the reader which called this CB.
     * @param status SampleRejectedStatus.
     */
    public void
    on_sample_rejected(DataReader the_reader, SampleRejectedStatus status){
        Logger.CDMW_DEBUG_9(this.logger, "on_sample_rejected call back was called by DDS on this topic !");        
    };

    /**
     * This method informs that a Liveliness Changed Status has occured.
     * It is just an information.
     * @param the_reader the reader which called this CB.
     * @param status LivelinessChangedStatus.
     */
    public void
    on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status){
        Logger.CDMW_DEBUG_9(this.logger, "on_liveliness_changed call back was called by DDS on this topic !");        
    };
    
    /**
     * This method informs that a matching has occured between a DataWriter.
     * It is just an information.
     * @param the_reader the reader which called this CB
     * @param status  SubscriptionMatchedStatus.
     */
    public void
    on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status){
        Logger.CDMW_DEBUG_9(this.logger, "on_subscription_matched call back was called by DDS on this topic !");        
    };

    /**
     * This method informs that a sample has been lost.
     * @param the_reader the reader which called this CB.
     * @param status SampleLostStatus.
     */
    public void
    on_sample_lost(DataReader the_reader, SampleLostStatus status){
        Logger.CDMW_INFO_NOALERT(this.logger, "on_sample_lost call back was called by DDS on this topic !");
    };

    /**
     * Method used for performance measure.
     * @param aFunctionName name of the function.
     * @param aHandle the handle.
     * @param aSrcTimestamp the source timestamp.
     */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
		// Prints the read and take counters of the instance next to its source timestamp. It only
		// runs when the performance log level is enabled.
		if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
			CommonDefs.COMW_PERFO_DEBUG_RDI(
					this.logger, "CDR_" + aFunctionName + " " + this.topicName + "_" +
					this.domainId + " "+ aHandle + " " + this.readMap.get(aHandle) + " " + this.takeMap.get(aHandle) + " "
	 				+ aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec );
		}
	}
	
}

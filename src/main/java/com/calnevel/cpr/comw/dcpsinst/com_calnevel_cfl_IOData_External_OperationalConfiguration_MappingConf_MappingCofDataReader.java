package com.calnevel.cpr.comw.dcpsinst;

import DDS.AllDataDisposedTopicStatusHolder;
import DDS.DataReader;
import DDS.DataReaderQosHolder;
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

import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.Mapping;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.MappingDataReader;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.MappingSeqHolder;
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

/**
 * Bridges one DDS data reader of Mapping samples to the topic and instance observers. It listens
 * to the reader and to the topic itself, and turns DDS sample and instance states into creation,
 * update and deletion notifications. knownHandles is the record of which instances the observers
 * have already been told about.
 */
public class com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingCofDataReader extends org.omg.CORBA.LocalObject implements AbstractDataReader<Mapping>, DDS.DataReaderListener, DDS.ExtTopicListener {

  /**
     * Generated Id.
     */
    private static final long serialVersionUID = -4996671092404493901L;
	/**
	 * logger
	 */
	private cdmw.logging.Logger logger;

	private com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.MappingDataReader reader;
	private DDS.Topic topic;
	private String dataStoreName;
	private String topicName;
	private int domainId;

	/**
	 * Pairs a sample with its info. data is null when the info marks the sample as not valid.
	 */
	class SampleData {
		public SampleData(SampleInfo anInfo, Mapping aData ) {
			this.info = anInfo;
			this.data = aData;
		}
		SampleInfo info;
		Mapping data;
	}
	
	/**
	 * Map used to store the known instances (we know them as sample with view_state == NEW).
	 * No history is provided here as we assume it is not needed to make decision in an observer.
	 * Key is the instance handle.
	 * Value is the Disposed Generation Count.
	 */
	private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();
	
	/**
	 * Set of TopicObserver to notify on data update.
	 */
	private Set<AbstractTopicObserver<Mapping>> topicObservers = new HashSet<AbstractTopicObserver<Mapping>>();
	
	/**
	 * Set of InstanceObserver to notify on data update.
	 */
	private Set<AbstractInstanceObserver<Mapping>> instanceObservers = new HashSet<AbstractInstanceObserver<Mapping>>();
	
	/**
	 * Set of ErrorHandler to notify when reading fails.
	 */
	private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();
	
	/**
	 * Is true if no observer is set.
	 */
	private boolean noObserverSet ; 
	
	/**
	 * Is true if the data reader set itself as DDS listener.
	 */
	private boolean ddsListenerSet ;
	
	/**
	 * Is true if the data reader set itself as topic DDS listener.
	 */
	private boolean topicListenerSet ;
	
	/**
	 * Data list
	 */
	private LinkedList <SampleData> dataQueue = new LinkedList <SampleData>();
	

	/**
	 * Mutex used to protect reading access from DDS.
	 */
	private Mutex readMutex = new Mutex();
	private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
	private static final String DONE_LOCK = "Done: this.readMutex.lock()";
	private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
	private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";
	
	/**
	 * Mutex protecting observer synchronisation.
	 */
	private Mutex obsMutex = new Mutex();
	
	/**
	 * Mutex protecting errorHandlers synchronisation.
	 */
	private Mutex errorHandlerMutex = new Mutex();
	
	/**
	 * Mutex protecting dataQueue synchronisation.
	 */
	private Mutex dataQueueMutex = new Mutex();
	
	/**
	 * Thread identifier of the current notification callback.
	 * Set by listener. 0 if no CallBack in progress.
	 */
	private long callBackTheadId;
	
	
	/**
	 * Used to know if client asked to shutDown this reader.
	 */
	private boolean isExiting;
	
	/**
	 * Max number of instances managed by the Data Reader
	 */
	private int maxInstancesNumber;
	
	/**
	 * Useful to wait a DDS_Duration_t.
	 */
	private DDS.Duration_t waitDuration =  new DDS.Duration_t();
    
    
    /**
     * Statistics on read.
     * Key: instance handle, value: sample counter.
     */
    private Map<Long, Integer> readMap = new HashMap<Long, Integer>();
    
    /**
     * Statistics on take.
     * Key: instance handle, value: sample counter.
     */
    private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();
	/**
	 * Constructor. 
	 * @param aTopic 
	 * @param dcpsReader
	 * @param aDomainId
	 * @param aTopicName
	 */
	public com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingCofDataReader(
			Topic aTopic,
			MappingDataReader dcpsReader,
			int aDomainId, 
			String aTopicName) {
		super();

		this.domainId = aDomainId;
		this.topicName = aTopicName;
		this.reader = dcpsReader;
		this.topic = aTopic;
		this.isExiting = false;
		this.waitDuration.nanosec = 0;
		this.waitDuration.sec = 0;
		// The identifier concatenates topic name and domain id. For example, "T" and 3 give "T3".
		this.dataStoreName = this.topicName + this.domainId;
		this.logger = cdmw.logging.Logger.Get_Logger("DcpsInstancier_CofDataReader", this.dataStoreName);
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"Create a data reader with the dataStoreName " + this.dataStoreName);
		// Both observer sets are empty here, so this sets noObserverSet to true.
		this.updateNoObserverSet();
		this.ddsListenerSet = false;
		this.topicListenerSet = false;
		this.callBackTheadId = 0;
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        this.reader.get_qos(dataReaderQosHolder);
		// The limit is taken once, from the reader's QoS at construction.
		this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;
        this.readMap.clear();
        this.takeMap.clear();

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * To close this COF data reader. It unregister this data reader 
	 * and wait the end of the current callBack.
	 */
	public void close() {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		Logger.CDMW_DEBUG_NOALERT(this.logger,"Going to unregister the calnevel data reader as data reader listener and delete observers.");
		// isExiting is set first, so that running loops and notifications stop at their next
		// check.
		this.isExiting = true;
		this.deleteObservers();
		this.deleteErrorHandlers();
		
		this.dataQueueMutex.lock();
		try{
			this.dataQueue.clear();
		}finally{
			this.dataQueueMutex.unlock();
		}


		int result;

		
		
		
		Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_LOCK);
		// readMutex is taken so that the listener is unset and the reader cleared while no read
		// under this lock is in progress.
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_LOCK);
		if (null != this.reader){
			if (this.ddsListenerSet){
				// Unsetting the listener stops further DDS calls to on_data_available on this
				// object.
				result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
				if (result != DDS.RETCODE_OK.value){
					Logger.CDMW_INFO_NOALERT(this.logger,"Error while unset CofDataReader as listener of DataReader: " + this.returnCodeToString(result));
				}
				this.ddsListenerSet = false;
			}
			this.reader = null;
		}		
		Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_UNLOCK);
		this.readMutex.unlock();
		Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_UNLOCK);
		
		this.readMap.clear();
		this.takeMap.clear();

		// The topic listener is unset last, after the data reader side is detached.
		if (null != this.topic){
			if (this.topicListenerSet){
				result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
				if (result != DDS.RETCODE_OK.value){
					Logger.CDMW_INFO_NOALERT(this.logger,"Error while unset CofDataReader as listener of Topic: " + this.returnCodeToString(result));
				}
				this.topicListenerSet = false;
			}
			this.topic = null;
		}
		
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}
	
	/**
	 * To notify observer about data update, deletion and creation.
	 * @param created
	 * @param updated
	 * @param deleted
	 */
	private void notifyObserver (
			Map<Long, Mapping> created, 
			Map<Long, Mapping> updated,
			List<Long> deleted){
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		// Nothing is sent when all three collections are empty or the reader is closing.
		if (((created.size() > 0) || (updated.size() > 0) || (deleted.size() > 0)) && !this.isExiting){
			if (this.logger.isDebugEnabled()){
				Logger.CDMW_DEBUG_9(this.logger,"Notify " + created.size() + " created samples, " +
						updated.size() + " updated samples and " +
						deleted.size() + " deleted samples.");
			}

			// notify the topic observer
			Iterator topicIter=this.topicObservers.iterator();
			// isExiting is checked before every call, so close stops notification part way
			// through.
			while (topicIter.hasNext() && !this.isExiting){
				try{
					AbstractTopicObserver<Mapping> topicObserver = (AbstractTopicObserver<Mapping>)(topicIter.next());					
					topicObserver.onDataUpdate (created, updated, deleted);
				} catch( java.lang.Throwable e ){
					Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
				}
			}

			// notify all instance observers
			Iterator instanceIter = this.instanceObservers.iterator();
			// Each instance observer gets its creations, then updates, then deletions, one call
			// per handle. An exception is logged and the remaining calls go on.
			while (instanceIter.hasNext() && !this.isExiting){
				AbstractInstanceObserver<Mapping> instanceObserver = (AbstractInstanceObserver<Mapping>)(instanceIter.next()); 
				Iterator createdIter = created.entrySet().iterator();
				while (createdIter.hasNext() && !this.isExiting){
					try{
						Map.Entry<Long, Mapping> entry = (Map.Entry<Long, Mapping>)(createdIter.next());
						instanceObserver.onDataUpdate (DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
					}catch( java.lang.Throwable e ){
						Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
					}
				}
				Iterator updatedIter = updated.entrySet().iterator();
				while (updatedIter.hasNext()  && !this.isExiting){
					try{
						Map.Entry<Long, Mapping> entry = (Map.Entry<Long, Mapping>)(updatedIter.next());
						instanceObserver.onDataUpdate (DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
					}catch( java.lang.Throwable e ){
						Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
					}
				}
				Iterator deletedIter = deleted.iterator();
				while (deletedIter.hasNext()  && !this.isExiting){
					try{
						Long handle = (Long)(deletedIter.next());
						instanceObserver.onDataUpdate (DataUpdateEvent.DELETION, handle, null);
					}catch( java.lang.Throwable e ){
						Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
					}
				}
			}
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}
	
	/**
	 * Give an identifier for the COF data reader linked to 
	 * the dcps data reader. This identifier is topicName+domainId
	 * @return
	 */
	public String getInstanceIdentifier(){

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);

		return this.dataStoreName;
	}
	
	/**
	 * To convert a DDS_ReturnCode_t in a string.
	 * @param code DDS_ReturnCode_t 
	 * @return the name of the DDS_ReturnCode_t.
	 */
    protected String returnCodeToString( int code ){

    	cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"code = " +  code);

    	// Any code outside the listed DDS codes gives "UNKNOWN".
    	String result = "";
    	switch (code){
    	case DDS.RETCODE_OK.value: 						result = "OK"; break;
    	case DDS.RETCODE_ERROR.value:  					result = "ERROR"; break;
    	case DDS.RETCODE_UNSUPPORTED.value:  			result = "UNSUPPORTED"; break;
    	case DDS.RETCODE_BAD_PARAMETER.value:  			result = "BAD_PARAMETER"; break;
    	case DDS.RETCODE_PRECONDITION_NOT_MET.value:  	result = "PRECONDITION_NOT_MET"; break;
    	case DDS.RETCODE_OUT_OF_RESOURCES.value:		result = "OUT_OF_RESOURCES"; break;
    	case DDS.RETCODE_NOT_ENABLED.value: 			result = "NOT_ENABLED"; break;
    	case DDS.RETCODE_IMMUTABLE_POLICY.value:		result = "IMMUTABLE_POLICY"; break;
    	case DDS.RETCODE_INCONSISTENT_POLICY.value: 	result = "INCONSISTENT_POLICY"; break;
    	case DDS.RETCODE_ALREADY_DELETED.value: 		result = "ALREADY_DELETED"; break;
    	case DDS.RETCODE_TIMEOUT.value: 				result = "TIMEOUT"; break;
    	case DDS.RETCODE_NO_DATA.value: 				result = "NO_DATA"; break;
    	default: result = "UNKNOWN"; break;
    	}

    	cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    	return result;
    }
    
	/**
	 * To remove a deleted instance having a specific handle.
	 * @param handle
	 * @return return code
	 */
    protected int takeInstance (long handle) {
    	cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
    	
    	int result = DDS.RETCODE_NO_DATA.value;
    	int retCode = DDS.RETCODE_OK.value;
		// While closing, this returns OK without taking anything.
		if (this.isExiting){
			// we are exiting: finished to synchronize
			return retCode;
		}
		MappingSeqHolder dataSeq = new MappingSeqHolder();
    	/** the data values are managed by the data reader.*/
    	SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();  
    	try{    	
    		// -1 is the DDS unlimited length. Only READ samples of a disposed instance are taken,
    		// so unread ones stay in the reader.
    		result = this.reader.take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle , DDS.READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
    		// A failed take is reported as RETCODE_ERROR, not thrown. Callers use that value to
    		// stop or to log.
    		if(result != DDS.RETCODE_OK.value){
    			final String MESSAGE = "take_instance failed with code " + this.returnCodeToString(result) + ". A DDS event occurs quickly on this instance since last read...";
    			Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
       			retCode = DDS.RETCODE_ERROR.value;
    		}else{
    			// A loan is returned only when samples were actually lent.
    			if ((null != dataSeq.value) && (dataSeq.value.length > 0)){
    				this.reader.return_loan(dataSeq,infoSeq);
    			}
    		}
    		
    	}catch(java.lang.Throwable e){
    		if ((null != dataSeq.value) && (dataSeq.value.length > 0)){
    			this.reader.return_loan(dataSeq,infoSeq);
    		}
    		final String message = "Unexpected exception: " + e;
    		com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message, e);
    		Logger.CDMW_WARN_NOALERT(this.logger,ex.getMessage());          
    		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
    		throw ex;
    	}
    	
    	return retCode;
    }

	/**
	 * To synchronise a new observer with existing data.
	 * @param topicObserver
	 * @param instanceObserver
	 * @throws com.calnevel.cpr.comw.ddsdatareader.DataReaderException
	 */
	protected void synchronize(
			AbstractTopicObserver<Mapping> topicObserver,
			AbstractInstanceObserver<Mapping> instanceObserver) {

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		
		int status =0;

		// set this CofDataReader as topic listener
		if (!this.topicListenerSet){
			
			Logger.CDMW_DEBUG_9(this.logger,"Set itself as topic DDS listener");
			// An all-data-disposed status already pending before the listener is set would
			// otherwise never be delivered, so it is handled here first.
			status=this.topic.get_status_changes();
			if (0 != (status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value)){
				// set the current status of attributes in the listener
				AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
				this.topic.get_all_data_disposed_topic_status(statusHolder);

				Logger.CDMW_DEBUG_9(this.logger,"AllDataDisposedTopicStatus: "+statusHolder.value.total_count);

				Logger.CDMW_DEBUG_9(this.logger,"BEFORE this.obsMutex.unlock");
				// The caller, addObserver, holds obsMutex. on_all_data_disposed locks obsMutex
				// itself, so the lock is released around that call and taken back afterwards,
				// which keeps the caller's unlock balanced.
				this.obsMutex.unlock();
				Logger.CDMW_DEBUG_9(this.logger,"AFTER this.obsMutex.unlock");
				this.on_all_data_disposed(this.topic);
				Logger.CDMW_DEBUG_9(this.logger,"BEFORE this.obsMutex.lock");
				// From here on obsMutex is held again, as the caller expects.
				this.obsMutex.lock();
				Logger.CDMW_DEBUG_9(this.logger,"AFTER this.obsMutex.lock");
			}
			// The topic listener covers all-data-disposed and data-available events.
			int result=this.topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
			if (result != DDS.RETCODE_OK.value){
				String message = "An exception has occurred while setting DDS listener: " + this.returnCodeToString( result );
				com.calnevel.cpr.comw.ddsdatareader.DataReaderException e = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(this.logger,e.getMessage());          
				cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,e);
				throw e;
			}

			this.topicListenerSet = true;
		}


		// Set itself as DDS talker listener.
		if (!this.ddsListenerSet){
			Logger.CDMW_DEBUG_9(this.logger,"Set itself as DDS listener");
			// The reader listener is registered for DATA_AVAILABLE only, so the other reader
			// callbacks below are reached only if DDS calls them outside this mask.
			int result=this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
			if (result != DDS.RETCODE_OK.value){
				String message = "An exception has occurred while setting DDS listener: " + this.returnCodeToString( result );
				com.calnevel.cpr.comw.ddsdatareader.DataReaderException e = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(this.logger,e.getMessage());          
				cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,e);
				throw e;
			}

			this.ddsListenerSet = true;
		}


		// now synchronize the supplied observer
		if (this.noObserverSet){
			// noObserverSet is still true while the first observer is synchronized, because
			// addObserver adds the observer only after synchronize returns. For the same reason,
			// the notifyObserver calls made during synchronization never reach the observer being
			// added.
			this.synchronizeFirstObserver(topicObserver, instanceObserver);
		}else{
			this.synchronizeNotFirstObserver(topicObserver, instanceObserver);
		}

		Logger.CDMW_DEBUG_9(this.logger,"New observer synchronisation ok");

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"New observer synchronisation ok");

	}
 
	/**
	 * To synchronise a new observer knowing it is the first observer set on this data reader.
	 * Here, read/take samples one by one, update and notify the observer (without its Mutex locked).
	 * @param topicObserver
	 * @param instanceObserver
	 */
	protected void synchronizeFirstObserver(
			AbstractTopicObserver<Mapping> topicObserver,
			AbstractInstanceObserver<Mapping> instanceObserver) {
		
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		
		final int MAX_DATA_NUMBER = 100;
		int dataNb = 0;	

		long sHandle = 0;
		boolean continueLoop = true;
		boolean nextSampleAvailable = true;
		
		Mapping sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_OK.value;
		int i = 0;
		int sampleSize = DDS.LENGTH_UNLIMITED.value;
		// handles of alive samples without valid data met in this synchronization
		Set<Long> invalidHandles = new HashSet<Long>();
		Map<Long, Mapping> createdNewObs = new TreeMap<Long, Mapping>(); 	// a list of knownHandles: storing new obs history
		// DDS_Long is mapped to Java int)
		Map<Long, Mapping> updatedNewObs = new TreeMap<Long, Mapping>();
		List<Long> deletedNewObs = new ArrayList<Long>();

		MappingSeqHolder dataSeq = new MappingSeqHolder();
		/** the data values are managed by the data reader.*/
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();  

		// A notification can occur in this method!
		// reader.read/return_loan
		
		// Caution: we use a recursive lock! (see dataReaderListener::setListener and AlarmConfigDataReaderServant::onDataUpdate)
		Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_LOCK);
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_LOCK);


		// we must synchronize the new observer with all samples in corba caching manner
		try{
			
			// The first observer is rebuilt from a full read, so any earlier record of instances
			// is dropped.
			this.knownHandles.clear(); // normally already clear
			this.dataQueueMutex.lock();
			try{
				this.dataQueue.clear();
			}finally{
				this.dataQueueMutex.unlock();
			}
			// Marks this thread as running a callback. readInstance called from an observer in
			// this thread then throws instead of reading.
			this.callBackTheadId = Thread.currentThread().getId();
			Logger.CDMW_DEBUG_NOALERT(this.logger,
					"com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingCofDataReader synchronize a new observer (when there is no observer set).");
			// The loop ends on NO_DATA, on a read error (which is thrown), or when continueLoop is
			// cleared by meeting a sample of an instance already recorded in knownHandles.
			while(nextSampleAvailable && continueLoop){	

				// read one topic at a time (ie a row)
				// A priori la seule, je prends ANY_INSTANCE_STATE (comme dans l'autre 
				// synchronize(get existing data).
				Logger.CDMW_DEBUG_9(this.logger,"Read samples(",sampleSize,"): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");
				if (this.isExiting){
					// we are exiting: finished to synchronize
					return;
				}
				// ANY_INSTANCE_STATE is used so that disposed instances are also met here and
				// taken out of the reader.
				result = this.reader.read(
						dataSeq, 
						infoSeq, 
						sampleSize, // maximum number of samples returned
						DDS.ANY_SAMPLE_STATE.value,
						DDS.ANY_VIEW_STATE.value,
						DDS.ANY_INSTANCE_STATE.value
				);	
				if(result == DDS.RETCODE_OK.value){
					if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)){
						Logger.CDMW_DEBUG_9(this.logger,"There are ",dataSeq.value.length," samples matching criteria.");

						for (i = 0; i < dataSeq.value.length; i++){
							if (this.logger.isEnabledFor(com.calnevel.cpr.comw.commontech.CommonDefs.PERFO_DEBUG_DEV)){
								com.calnevel.cpr.comw.commontech.CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger,
										"Creation or update source_timestamp = "+ infoSeq.value[i].source_timestamp.sec+
										" (sec),"+infoSeq.value[i].source_timestamp.nanosec+" (nanosec), reception_timestamp = "+
										infoSeq.value[i].reception_timestamp.sec+" (sec), "+infoSeq.value[i].reception_timestamp.nanosec+" (nanosec)");
							}
							sHandle = infoSeq.value[i].instance_handle;
							sample = dataSeq.value[i];
							info = infoSeq.value[i];	
							// sample_rank 0 marks the most recent sample of its instance in the
							// returned collection. Any other sample is skipped as history.
							if (0 == info.sample_rank){
								// a real data or deleted data
								if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value){
									// alive
									if (info.valid_data){
										// put returns null only when the handle was not yet known.
										// It also stores the disposed_generation_count that
										// processAliveData and synchronizeNotFirstObserver later
										// compare against.
										if (null == this.knownHandles.put(sHandle, info.disposed_generation_count)){
											
											Logger.CDMW_DEBUG_NOALERT(this.logger, "Sample with handle ", sHandle, 
												" has its disposed_generation_count attribute equals to ", info.disposed_generation_count);
										
											// a new instance, notify the new obs
											Logger.CDMW_DEBUG_9(this.logger,"Sample with handle ",sHandle,
													" is alive: notify new obs about creation.");
											if (this.logger.isEnabledFor(com.calnevel.cpr.comw.commontech.CommonDefs.PERFO_DEBUG_RDI)){

												if( !this.readMap.containsKey(sHandle)){
													this.readMap.put(sHandle, 1);
													this.takeMap.put(sHandle, 0);
												}else {
													int counter = this.readMap.get(sHandle);
													this.readMap.put(sHandle, ++counter);

												}
												String functionName = "read synchronizeFirstObserver";
												this.logStat(functionName, sHandle, info.source_timestamp);
											}
											createdNewObs.put(sHandle, sample);
											dataNb++;  
										}else{
											// a known instance with another sample.
											// To avoid to update the observer with several samples of the same instance,
											// we must stop the current synchronization: let next DDS notification manage
											// this. (notifyObserver with several samples can cause a crash.)
											// Not seem a real perfomance problem as number of samples is low (history is not used)
											// and first update is fast (with lots of instances).
											continueLoop = false;
											// Only a NOT_READ sample of an already known instance
											// is reported as an update. A READ sample was already
											// seen, so it is not reported again.
											if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value){
												// when next DDS notification is sent we will know that we 
												// have to process this sample: else never known if no other update
												// Attention: do not use readd: infinite loop the on notify...
												Logger.CDMW_DEBUG_9(this.logger,"Sample with handle ",sHandle,
														" is alive: notify new obs about update.");
												if (this.logger.isEnabledFor(com.calnevel.cpr.comw.commontech.CommonDefs.PERFO_DEBUG_RDI)){

													if( !this.readMap.containsKey(sHandle)){
														this.readMap.put(sHandle, 1);
														this.takeMap.put(sHandle, 0);
													}else {
														int counter = this.readMap.get(sHandle);
														this.readMap.put(sHandle, ++counter);

													}
													String functionName = "read synchronizeFirstObserver";
													this.logStat(functionName, sHandle, info.source_timestamp);
												}
                                                updatedNewObs.put(sHandle, sample);
											}
										}
									}else if (!invalidHandles.add(sHandle)){
										// such a sample changes nothing else: the loop ends when
										// it comes again
										continueLoop = false;
									}
								}else{
									// a deleted sample
									Logger.CDMW_DEBUG_9(this.logger,"Sample with handle ",sHandle,
											" is deleted. Take it to clean topic for next read.");
									// take it: give None instead for the obs
									int retCodeTake = this.takeInstance(sHandle);
									// takeInstance reports ERROR only when the DDS take fails, and
									// that stops the loop.
									if (DDS.RETCODE_ERROR.value == retCodeTake){
										continueLoop = false;
									}
									// A deletion is reported only when the instance was known.
									// remove returns null for an unknown handle, so nothing is
									// reported for it.
									if (null != this.knownHandles.remove(sHandle)){
										// the instance was known: report its deletion
										deletedNewObs.add(sHandle);
									}				
								}
							}else{
								final String MESSAGE = "A sample with handle " + sHandle +
								" has sample_rank > 0! Historical data not supported. Sample ignored.";
								Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
							}
						}
						
						// The loan must be returned before the next read, which reuses the same
						// holders.
						if (dataSeq.value.length > 0){
							this.reader.return_loan(dataSeq, infoSeq);
						}
	
						// Creations are sent once 100 or more have built up. Updates and deletions
						// wait for the final flush below.
						if (MAX_DATA_NUMBER <= dataNb){
							// send the data
							if (null != topicObserver){
								try{
									topicObserver.onDataUpdate(createdNewObs,  new TreeMap<Long, Mapping>(), new ArrayList<Long>());
								}catch(java.lang.Throwable e){
									Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
								}
							}else if (null != instanceObserver){
								Iterator createdIter = createdNewObs.entrySet().iterator();
								while (createdIter.hasNext()){
									try{
										Map.Entry<Long, Mapping> entry = (Map.Entry<Long, Mapping>)(createdIter.next());
										instanceObserver.onDataUpdate (DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
									}catch( java.lang.Throwable e ){
										Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
									}
								}
							}
	
							createdNewObs.clear();
							dataNb = 0;
						}
					}				
				}else if (result == DDS.RETCODE_NO_DATA.value){
					// finished to read the existing data
					Logger.CDMW_DEBUG_9(this.logger,"There is no sample matching criteria.");
					nextSampleAvailable = false;
				}else{
					final String message = "An exception has occured while reading: " + this.returnCodeToString(result);
					com.calnevel.cpr.comw.ddsdatareader.DataReaderException e = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message);
					Logger.CDMW_WARN_NOALERT(this.logger,e.getMessage());          
					cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,e);
					throw e;
				}
			}

			// all data are read & taken: send the last ones
			if (null != topicObserver){
				try{	
					topicObserver.onDataUpdate(createdNewObs,  new TreeMap<Long, Mapping>(), new ArrayList<Long>());
				}catch(java.lang.Throwable e){
					Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
				}
				// This is a second call, so a topic observer sees the creations before updates and
				// deletions. Both calls happen even when the maps are empty.
				try{
					topicObserver.onDataUpdate(new TreeMap<Long, Mapping>(),  updatedNewObs, deletedNewObs);
				}catch(java.lang.Throwable e){
					Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
				}
			}
			else if (null != instanceObserver){
				
				Iterator createdIter = createdNewObs.entrySet().iterator();
				while (createdIter.hasNext()){
					try{
						Map.Entry<Long, Mapping> entry = (Map.Entry<Long, Mapping>)(createdIter.next());
						instanceObserver.onDataUpdate (DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
					}catch( java.lang.Throwable e ){
						Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
					}
				}

				Iterator updatedIter = updatedNewObs.entrySet().iterator();
				while (updatedIter.hasNext()){
					try{
						Map.Entry<Long, Mapping> entry = (Map.Entry<Long, Mapping>)(updatedIter.next());
						instanceObserver.onDataUpdate (DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
					}catch( java.lang.Throwable e ){
						Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
					}
				}
				
				Iterator deletedIter = deletedNewObs.iterator();
				while (deletedIter.hasNext()){
					try{
						Long dHandle = (Long)(deletedIter.next());
						instanceObserver.onDataUpdate (DataUpdateEvent.DELETION, dHandle, null);
					}catch( java.lang.Throwable e ){
						Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
					}
				}
			}

		}catch(com.calnevel.cpr.comw.ddsdatareader.DataReaderException e){
			// A DataReaderException returns the loan and is rethrown as is, so it is not wrapped
			// twice. Any other Throwable returns the loan and is wrapped.
			if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)){
				this.reader.return_loan(dataSeq, infoSeq);
			}
			throw e;
		}
		catch(java.lang.Throwable e ){
			if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)){
				this.reader.return_loan(dataSeq, infoSeq);
			}
			final String message = "Unexpected exception: " + e;
			com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(this.logger,ex.getMessage());          
			cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
			throw ex;
		} finally{
			// Always runs, so the callback thread id is reset and readMutex is released even when
			// an exception is thrown.
			this.callBackTheadId = 0;
			
			Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_UNLOCK);
		}
	}  
	
	/**
	 * Re-synchronise the new observer with others. 
	 * @param topicObserver
	 * @param instanceObserver
	 * Here read/take samples and store them in internal list.
	 * Synchronisation is done by knowing dataQueue and knownHandles has been updated
	 * by on_data_available or this.synchronize methods.
	 * The observer mutex is locked in method caller: this ensures we can not received
	 * newer samples.
	 * @throws com.calnevel.cpr.comw.ddsdatareader.DataReaderException
	 */
	protected void synchronizeNotFirstObserver(
			AbstractTopicObserver<Mapping> topicObserver,
			AbstractInstanceObserver<Mapping> instanceObserver) {

		// Queued samples are drained to the existing observers first, before the new one is added,
		// so that knownHandles matches what those observers know. The new observer then gets every
		// valid sample of each known instance as a creation, while the existing observers get only
		// the NOT_READ changes as creations, updates or deletions.
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		final int MAX_DATA_NUMBER = 100;
		
		int dataNb = 0;		

		Mapping sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_NO_DATA.value;
		int i = 0;
		
		
		Map<Long, Mapping> createdNewObs = new TreeMap<Long, Mapping>();		// one or zero sample
		Map<Long, Mapping> createdOthersObs = new TreeMap<Long, Mapping>(); 	// for all old discarded observers + last samples previously read
		Map<Long, Mapping> updatedOthersObs = new TreeMap<Long, Mapping>(); 	// for all old discarded observers + last samples previously read
		// DDS_Long is mapped to Java int)
		List<Long> deletedOthersObs = new ArrayList<Long>();
		Set<Long> handles = new TreeSet<Long>(); 	// to detect several samples for a same instance

		
		// First use data already received, for observers not synchronized now.
		this.processAliveData(this.dataQueue, true);
		
		
		this.callBackTheadId = Thread.currentThread().getId();
		

		/** the data values are managed by the data reader.*/
		MappingSeqHolder dataSeq = new MappingSeqHolder();
		/** the data values are managed by the data reader.*/
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();  

		// A notification can occur in this method!
		// read/return_loan:

		try{	
			Logger.CDMW_DEBUG_NOALERT(this.logger,
					"com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingCofDataReader synchronize a new observer (when there is at least one other observer set).");
			
			Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_LOCK);
			// knownHandles is copied under readMutex and the loop then walks the copy. The loop
			// removes entries from knownHandles, and walking the map itself while removing would
			// throw ConcurrentModificationException.
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_LOCK);
			
			Map <Long, Integer> tmpSet = new java.util.HashMap<Long, Integer>();
			tmpSet.putAll(this.knownHandles);
			
			Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_UNLOCK);
			// When knownHandles is empty the loop never runs, so the new observer receives no call
			// at all.
			int knownHandlesSize = tmpSet.size();
			int knownHandlesCounter = 0;
      		for (Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {		
      			if (this.isExiting){
      				// we are exiting: finished to synchronize
      				return;
      			}
				long handle = entryHandles.getKey();
				int disposedGenerationCount = entryHandles.getValue();
				knownHandlesCounter++;
				// read one topic at a time (ie a row)
				Logger.CDMW_DEBUG_9(this.logger,"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.","knownHandle=",handle);
				// The new observer must see the current value of every instance, so all samples of
				// each known instance are read, not only the unread ones.
				result = this.reader.read_instance(dataSeq, infoSeq, 
								DDS.LENGTH_UNLIMITED.value, // all elements,
								handle,
								DDS.ANY_SAMPLE_STATE.value,
								DDS.ANY_VIEW_STATE.value,
								DDS.ANY_INSTANCE_STATE.value
				);
				if(result == DDS.RETCODE_OK.value){
					if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)){
						Logger.CDMW_DEBUG_9(this.logger,"There are ",dataSeq.value.length," samples matching criteria.");
						for (i = 0; i < dataSeq.value.length; i++){
							sample = dataSeq.value[i];
							info = infoSeq.value[i];
							if (info.sample_rank != 0){
								final String MESSAGE = "A sample with handle "+ handle +" has sample_rank > 0! Historical data not supported. Sample ignored.";
								Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
								continue;
							}	

							// The handles set keeps at most one NOT_READ sample per instance in
							// each pending notification. A second one flushes the pending changes
							// to the other observers first and then starts a new batch with this
							// handle.
							if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) &&
									(!(handles.add(handle)))){ // duplicate key: an other sample for current instance without notify
								// I already received a first sample for this instance not yet notified to new observer:
								// we must notify others observer before store the second one.
								// Bad design to have for one instance two NOT_READ samples at the same time (else the instance is disposed 
								// between both samples:(it is really strange) However, I must manage this case correctly.
								Logger.CDMW_DEBUG_9(this.logger,"Second sample with handle ", handle, ", notify before check this second sample.");
								this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
								createdOthersObs.clear();
								updatedOthersObs.clear();
								deletedOthersObs.clear();
								handles.clear();
								handles.add(handle);// an element is here still present (the last firstSample)
							}

							// The instance is disposed. The other observers get a deletion, the
							// instance is forgotten and its samples are taken. The new observer is
							// told nothing about it.
							if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value ){

								// It is deleted.
								// no: here when more deleted sample we have to: notify all variable (created/updated/deleted)
								// data is already up to date: here we do not made the call if knownHandles.delete is null
								// CORRECTION : no: we may know the sample deletion while synchronizing LATER OBSERVERS
								// IN dataQueue and/or KnownHandles (else infinite loop one this case)
								// take it: give None instead for the new obs, only observers will be notified
								Logger.CDMW_DEBUG_9(this.logger,"A sample with handle ",handle,
										" is deleted: notify other observers.");
								deletedOthersObs.add(handle);
								this.knownHandles.remove(handle);
								int retCodeTake = this.takeInstance(handle);
								if (DDS.RETCODE_ERROR.value == retCodeTake){
									Logger.CDMW_DEBUG_9(this.logger,"Unable to take the sample with handle ",handle);
								}
							}else if (info.valid_data){
								// data available: a creation or an update
								createdNewObs.put(handle, sample);
								// dataNb counts every valid sample, including ones that replace an
								// earlier value for the same handle in createdNewObs.
								dataNb++;
								// Only NOT_READ samples are news for the other observers. READ
								// samples were already passed to them.
								if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value){
									// On an online host, a NEW view state whose
									// disposed_generation_count is above the stored one means the
									// instance was disposed and recreated unseen. For example,
									// stored 2 and received 3 gives 3 - 2 = 1 > 0, so the other
									// observers get a deletion followed by a creation.
									boolean isOnline = com.calnevel.cpr.comw.commontech.CommonDefs.isOnlineHost();
									// not already read: new creation or update
									if ( (info.view_state == DDS.NEW_VIEW_STATE.value) && (info.disposed_generation_count - disposedGenerationCount > 0) && isOnline){
										String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
												+ info.disposed_generation_count
												+ " disposedGenerationCount = " 
												+ disposedGenerationCount;
										
										Logger.CDMW_DEBUG_NOALERT(this.logger,message);
										Logger.CDMW_DEBUG_1_NOALERT(this.logger, 
											"A sample with handle ",
											handle,
											" has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
										// The deletion is flushed on its own, so it reaches the
										// other observers before the creation put just below.
										deletedOthersObs.add(handle);
										
										this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
										createdOthersObs.clear();
										updatedOthersObs.clear();
										deletedOthersObs.clear();
										handles.clear();
										handles.add(handle);// an element is here still present (the last)
										
										Logger.CDMW_DEBUG_9(this.logger,"A sample with handle ",handle,
											" is created: synchronise new obs and notify other observers.");
										createdOthersObs.put(handle, sample);
										this.knownHandles.put(handle, info.disposed_generation_count);
									}else {
										String message = "Normal Case Values: isOnlineHost = " + isOnline
												+ " info.disposed_generation_count = " + info.disposed_generation_count
												+ " disposedGenerationCount = " 
												+ disposedGenerationCount;
										
										Logger.CDMW_DEBUG_NOALERT(this.logger,message);
										Logger.CDMW_DEBUG_9(this.logger,"A sample with handle ",handle,
										" is updated: synchronise new obs and notify other observers.");
										updatedOthersObs.put(handle, sample);
									}
								}
							}else{
								final String MESSAGE = "A sample with handle "+handle+" is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
								Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
							}
						}						
					}				
				}else {
					Logger.CDMW_DEBUG_NOALERT(this.logger,"A sample with handle " + handle + " is unreadable.");

				}
				// we must free it here as state may change
				if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)){
					// The loan is returned after each instance because the holders are reused by
					// the next read_instance.
					this.reader.return_loan(dataSeq, infoSeq);
				}
				// Flushes every 100 valid samples and after the last known handle. The pending
				// changes go to the other observers before the new observer gets its creations.
				if ((MAX_DATA_NUMBER <= dataNb) || (knownHandlesSize == knownHandlesCounter)){
					// send the data:
					// 1) all data previously read but not notified
						this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
					// 2) data received for this new obs
						if (null != topicObserver){
							try{
								topicObserver.onDataUpdate(createdNewObs,  new TreeMap<Long, Mapping>(), new ArrayList<Long>());
							}catch(java.lang.Throwable e){
								Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
							}
						}else if (null != instanceObserver){
							Iterator createdIter = createdNewObs.entrySet().iterator();
							while (createdIter.hasNext()){
								try{
									Map.Entry<Long, Mapping> entry = (Map.Entry<Long, Mapping>)(createdIter.next());
									instanceObserver.onDataUpdate (DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
								}catch( java.lang.Throwable e ){
									Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
								}
							}
						}
						// 3) reset local attributes: data race already notified, deleted received now will be received later 
						// by KnownHandles and dataList update
						createdOthersObs.clear();
						updatedOthersObs.clear();
						deletedOthersObs.clear();
						handles.clear();
						createdNewObs.clear();
						dataNb = 0;
				}
			}
		}catch(com.calnevel.cpr.comw.ddsdatareader.DataReaderException e){
			if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)){
				this.reader.return_loan(dataSeq, infoSeq);
			}
			throw e;
		} catch(java.lang.Throwable e ){
			if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)){
				this.reader.return_loan(dataSeq, infoSeq);
			}
			final String message = "Unexpected exception: " + e;
			com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(this.logger,ex.getMessage());          
			cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
			throw ex;
		}finally{
			// The thread id is reset even on an exception. readMutex is not held here, so there is
			// nothing to unlock.
			this.callBackTheadId = 0;
		}
	}
	
	/**
	 * To read a specific instance having a specific handle.
	 * @param handle
	 * @return the latest valid sample, or null
	 */
	@Override
	public Mapping readInstance(Long handle){

		// Returns the latest valid sample of a live or writer-less instance. It returns null when
		// the reader is closing, when the handle is not a DDS instance (BAD_PARAMETER), or when
		// there is no match (NO_DATA). Any other return code is thrown as a DataReaderException.
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");	
		Logger.CDMW_DEBUG_9(this.logger,"Try to read instance with handle ",handle);

		MappingSeqHolder dataSeq = new MappingSeqHolder();

		/** the data values are managed by the data reader.*/
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();  

		/** Returned instance. */
		Mapping latestSample = null;
		

		// Here read instance with given handle

		// Reading from inside this reader's own observer callback is refused with an
		// exception.
		if (Thread.currentThread().getId() == this.callBackTheadId){
			// call a reader in its call back thread: not valid: deadlock may occur
			final String ERROR = "In callback: bad usage of a CofDataReader, can not "+
			"call readInstance in a callback from this CofDataReader.";
			com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(ERROR);
			Logger.CDMW_WARN_NOALERT(this.logger,ex.getMessage());          
			cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
			throw ex;
		}

		Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_LOCK);
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_LOCK);

		try{

			if(this.isExiting){
				return latestSample ;
			}
			
			Logger.CDMW_DEBUG_9(this.logger,"Read DDS instances: LENGTH_UNLIMITED, handle ",handle,
					", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");			
			// Disposed instances are excluded, so a deleted instance reads as null.
			int result=this.reader.read_instance(dataSeq, infoSeq, 
					DDS.LENGTH_UNLIMITED.value,
					handle,
					DDS.ANY_SAMPLE_STATE.value,
					DDS.ANY_VIEW_STATE.value, 
					DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

			if(result == DDS.RETCODE_OK.value){


				// Not empty: check last value (if others deleted before the last creation)

				if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)){
					Logger.CDMW_DEBUG_9(this.logger,"There are ",dataSeq.value.length," samples matching criteria.");
					Mapping sample;
					SampleInfo info;
					for (int i = 0; i < dataSeq.value.length; i++){

						sample = dataSeq.value[i];
						info = infoSeq.value[i];
						if (info.sample_rank == 0){
							// Only NOT_READ samples are queued, because this read marks them READ.
							// on_data_available_by_slice reads NOT_READ samples only, so without
							// the queue those samples would never reach the observers. The queue
							// is drained by processAliveData before the next DDS read, and invalid
							// samples are queued with null data.
							if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value){
								// Here Put data in Queue.
								// A deleted sample can cause data to be ever known by obs:
								// knownHandle contains only instance really receive as new.
								this.dataQueueMutex.lock();
								try{
									if (info.valid_data){
										SampleData pair = new SampleData(info, sample);
										this.dataQueue.addLast(pair);
									}else{
										SampleData pair = new SampleData(info, null);
										this.dataQueue.addLast(pair);
									}
								}finally{
									this.dataQueueMutex.unlock();
								}
							}
							// The last valid sample in the returned order wins.
							if (info.valid_data){
								latestSample = sample; // inefficient...
							}	
						}else{
							final String MESSAGE = "A sample with handle "+ handle +" has sample_rank > 0! Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
						}
					}
					if (dataSeq.value.length > 0){
						this.reader.return_loan(dataSeq, infoSeq);
					}
				}								

			}else if (result == DDS.RETCODE_BAD_PARAMETER.value){

				// no a DDS instance, say not readable.
				latestSample = null;

			}else if (result == DDS.RETCODE_NO_DATA.value){
				// It reading is OK, but no match.
			}else{
				// Any return code other than OK, BAD_PARAMETER or NO_DATA is thrown.
				final String message = "An error has occured while reading: " + this.returnCodeToString(result);
				com.calnevel.cpr.comw.ddsdatareader.DataReaderException e = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(this.logger,e.getMessage());          
				cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,e);
				throw e;
			}

		}catch(com.calnevel.cpr.comw.ddsdatareader.DataReaderException e){
			throw e;
		}

		catch( java.lang.Throwable e ){
			if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)){
				this.reader.return_loan(dataSeq, infoSeq);
			}
			final String message = "In read_instance with handle " + handle + ", unexpected exception caught: " + e;
			com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(this.logger,ex.getMessage());          
			cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
			throw ex;
		}finally{
			Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_UNLOCK);
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"ReadInstance ok");
		return latestSample;
	}
	
	/**
	 * Process data to know if it is a creation update or delete.
	 * LOOP table and update knownSamples: notify obs (and no locking hole)
	 * Not locking requiered before this (even is lock is performed)
	 * @param aDataQueue samples to process
	 * @param mutexLockNeeded true if the dataQueue mutex must be taken
	 */
	private void  processAliveData(LinkedList <SampleData> aDataQueue, boolean mutexLockNeeded){
		// Drains aDataQueue in order and classifies each valid sample as a creation, update or
		// deletion against knownHandles. When mutexLockNeeded is true the queue is the shared
		// dataQueue and dataQueueMutex is held, except around observer calls.
		// on_data_available_by_slice passes a local list with false.
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");

		// IMPORTANT WE ASSUME RECEIVE DATA IN REVERSED ORDER BY SOURCE TIMESTAMP
		// (THIS IS HOW COF SERVER SENT DATA)
		Map<Long, Mapping> created = new TreeMap<Long, Mapping>();  // sorted by handle: order of reception
		Map<Long, Mapping> updated = new TreeMap<Long, Mapping>();  // sorted by handle: order of reception
		// DDS_Long is mapped to Java int)
		List<Long> deleted = new ArrayList<Long>();
		Set<Long> handles = new TreeSet<Long>(); 	// to detect several samples for a same instance

        if (mutexLockNeeded){
			this.dataQueueMutex.lock();
        }
        try{
			// When the reader is closing, the loop stops and leaves the remaining samples in the
			// queue.
			while(!aDataQueue.isEmpty() && !this.isExiting){			
				SampleData pair = aDataQueue.removeFirst();
				SampleInfo info = pair.info;
				Mapping data = pair.data;
				Long handle = info.instance_handle;

				if (info.sample_rank != 0){
					final String MESSAGE = "A sample with handle "+ handle +" has sample_rank > 0! Historical data not supported. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
					continue;
				}	

				if (!info.valid_data){
					final String MESSAGE = "A sample with handle "+handle+" is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
					continue;
				}

				if (this.logger.isEnabledFor(com.calnevel.cpr.comw.commontech.CommonDefs.PERFO_DEBUG_RDI)){
					if( !this.readMap.containsKey(handle)){
						this.readMap.put(handle, 1);
						this.takeMap.put(handle, 0);
					}else {
						int counter = this.readMap.get(handle);
						this.readMap.put(handle, ++counter);

					}
					String functionName = "read processAliveData";
					this.logStat(functionName, handle, info.source_timestamp);
				}

				// A second sample of the same instance flushes what is pending first, so observers
				// never get two values for one handle in one notification.
				if (!handles.add(handle)){ // duplicate key: an other sample for current instance without notify !
					// I already received for last samples for this instance not yet notified to new observer:
					// we must notify all observers before store the next ones.
					if (mutexLockNeeded){
						// dataQueueMutex is released while observers run, so readInstance in
						// another thread can still add to the queue.
						this.dataQueueMutex.unlock();
					}
					try{
						this.notifyObserver(created, updated, deleted);
						// copy data : create and update have to or previously received data in other observer!
						// remove the older values	
						created.clear();
						updated.clear();
						deleted.clear();
						handles.clear();
						handles.add(handle);// an element is here still present (the last)
					}finally{
						if (mutexLockNeeded){
							this.dataQueueMutex.lock();
						}
					}
				}

				// A NEW view state means DDS sees a fresh instance. That is a creation unless the
				// handle is already known.
				if (info.view_state == DDS.NEW_VIEW_STATE.value){
					// previously unknown ?				
					if (this.knownHandles.containsKey(handle)){
						Logger.CDMW_DEBUG_NOALERT(this.logger,"For handle ",handle,", NEW disposed_generation_count=",info.disposed_generation_count,
								", OLD disposed_generation_count=",this.knownHandles.get(handle));
						boolean isOnline = com.calnevel.cpr.comw.commontech.CommonDefs.isOnlineHost();
						// A known handle with a higher disposed_generation_count on an online host
						// means a dispose was missed. For example, stored 4 and received 5 gives 5
						// - 4 = 1 > 0: a deletion is sent on its own, then a creation. Otherwise
						// the sample counts as an update.
						if ( (info.disposed_generation_count - this.knownHandles.get(handle) > 0) && isOnline){
							
							String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
								+ info.disposed_generation_count
								+ " this.knownHandles.get(handle) = " 
								+ this.knownHandles.get(handle);
							
							Logger.CDMW_DEBUG_NOALERT(this.logger,message);
							
							// A "new" sample state but with known handle
							// and a modified disposed generation count: 
							// we lose a dispose somewhere... nevertheless, we can notify this 
							// as a dispose before a creation
							Logger.CDMW_DEBUG_1_NOALERT(this.logger,
											"A sample with handle ",
											handle,
											" has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
							// first the dispose of the instance
							deleted.add(handle);  
							// The handle is forgotten before the flush and recorded again with the
							// new count after it.
							this.knownHandles.remove(handle);		
							if (mutexLockNeeded){
								this.dataQueueMutex.unlock();
							}
							try{
								this.notifyObserver(created, updated, deleted);
								// copy data : create and update have to or previously received data in other observer!
								// remove the older values	
								created.clear();
								updated.clear();
								deleted.clear();
								handles.clear();
								handles.add(handle);// an element is here still present (the last)
							}finally{
								if (mutexLockNeeded){
									this.dataQueueMutex.lock();
								}
							}
							// last the creation
							Logger.CDMW_DEBUG_9(this.logger,"The instance having ",handle," as handle has been created.");
							created.put(handle, data);
							// Stores the new generation count, so later samples of this instance
							// compare against it.
							this.knownHandles.put(handle, info.disposed_generation_count);
						}else {
							String message = "Normal Case Values: isOnlineHost = " + isOnline
							+ " info.disposed_generation_count = " + info.disposed_generation_count
							+ " this.knownHandles.get(handle) = " 
							+ this.knownHandles.get(handle);
		
							Logger.CDMW_DEBUG_NOALERT(this.logger,message);
							Logger.CDMW_DEBUG_9(this.logger,"The instance having ",handle," as handle has been updated.");
							updated.put(handle, data);
						}
					}else{	
						// a new instance		
						Logger.CDMW_DEBUG_9(this.logger,"The instance having ",handle," as handle has been created.");					
						// An unknown handle is recorded with its current
						// disposed_generation_count.
						created.put(handle, data);
						this.knownHandles.put(handle, info.disposed_generation_count);
					}
				}else{

					// old sample: before last creation
					// first sample (with disposed_generation_count == 0
					// after creation or update !
					if (this.knownHandles.containsKey(handle)){
						// A NOT_NEW sample of a known instance is an update.
						Logger.CDMW_DEBUG_9(this.logger,"The instance having ",handle," as handle has been updated.");
						updated.put(handle, data);
					}else{
						// it may occurs after a quick & undetected delete and create !

						Logger.CDMW_DEBUG_NOALERT(this.logger,"A sample with handle ",handle,
								" is NOT_NEW and UNKNOWN: simulate a creation.");
						//force it to be known !
						created.put(handle, data);
						// A NOT_NEW sample of an unknown instance is reported as a creation and
						// recorded, so its later samples count as updates.
						this.knownHandles.put(handle, info.disposed_generation_count);
					}
				}
			}
		}finally {
            if (mutexLockNeeded){
				this.dataQueueMutex.unlock();
            }
		}
		// This final flush runs after dataQueueMutex is released. It sends nothing when every list
		// is empty.
		this.notifyObserver(created, updated, deleted);
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"");
	}

	/**
	 * DDS notification: all data disposed on this topic.
	 * @param aTopic origin of the event
	 */ 
	public void on_all_data_disposed(Topic aTopic){
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		Logger.CDMW_INFO_NOALERT(this.logger,"All data disposed on this topic, start observers notification");

		// Observers are told before knownHandles and dataQueue are cleared. Once cleared, the next
		// samples of any instance count as creations.
		this.obsMutex.lock();
		try{
			// notify the topic observers
			for (AbstractTopicObserver<Mapping> topicObserver: this.topicObservers) {
				try{
					topicObserver.onAllDataDisposed();
				}catch(java.lang.Throwable e){
					Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:"+e);
				}
			}
			// notify instance observers
			for (AbstractInstanceObserver<Mapping> instanceObserver: this.instanceObservers) {
				try{
					instanceObserver.onAllDataDisposed();
				}catch(java.lang.Throwable e){
					Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:"+e);
				}
			}
			// Clean the internal attribute
			this.knownHandles.clear();
			// readInstance adds to dataQueue under this mutex only, so the queue is cleared under
			// it as well.
			this.dataQueueMutex.lock();
			try{
				this.dataQueue.clear();
			}finally{
				this.dataQueueMutex.unlock();
			}
		}finally{
			this.obsMutex.unlock();
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"");
	}

	/**
	 * DDS notification:
	 * @param the_topic origin of the event
	 * @param status the topic status
	 */   
	public void on_inconsistent_topic(
			Topic the_topic, 
			InconsistentTopicStatus status
	){
		Logger.CDMW_INFO_NOALERT(this.logger,"on_inconsistent_topic call back was called by DDS on this topic !");
	}

	/**
	 * DDS notification: data changed on this topic.
	 * @param the_reader origin of the event
	 */   
	public void on_data_available(DataReader the_reader){
		boolean finished = false;
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"DDS notification: data changed on this topic.");

		// obsMutex keeps the observer set fixed while this notification is handled. addObserver
		// holds obsMutex too, so no notification is processed while an observer is being
		// synchronized.
		this.obsMutex.lock();
		try{
			// process the available data by slices of 10 samples
			while (!finished && !this.isExiting){
				// Slices of 10 are processed until one slice comes back not full.
				finished = !this.on_data_available_by_slice(the_reader, 10);
			}
		}finally{
			this.obsMutex.unlock();
		}
	}

	/**
	 * DDS notification: data changed on this topic.
	 * @param the_reader origin of the event
	 * @return true if there are more data
	 */   
	public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize){
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"DDS notification: data changed on this topic.");

		boolean result = false;
		this.callBackTheadId = Thread.currentThread().getId();
		MappingSeqHolder dataSeqAlive = new MappingSeqHolder();
		SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
		int resultAlive = DDS.RETCODE_NO_DATA.value;
		MappingSeqHolder dataSeqDeletions = new MappingSeqHolder();
		SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
		int resultDeletions = DDS.RETCODE_NO_DATA.value;
		try{
			// With no observer nothing is read, so samples stay NOT_READ in DDS until the first
			// observer's synchronization reads them.
			if (this.noObserverSet){
				return result;
			}
			// Queued samples are drained before the new read, so knownHandles is up to date when
			// the new samples are classified.
			Logger.CDMW_DEBUG_9(this.logger,"DDS notification: data changed on this topic.");
			
			// First finish to process the first samples to get stability with queue
			// and known handle content.
			this.processAliveData(this.dataQueue, true);
			
			// Caution: we use a recursive lock! (see dataReaderListener::setListener and AlarmConfigDataReaderServant::onDataUpdate)
			Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_LOCK);
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_LOCK);
			try{
				if(this.isExiting){
					return true;
				}
				
				Logger.CDMW_DEBUG_9(this.logger,"Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
				// Disposed instances are taken, so they leave the reader. Live ones are only read,
				// so readInstance can still find them.
				resultDeletions = this.reader.take (
						dataSeqDeletions, 
						infoSeqDeletions, 
						sampleSize,
						DDS.ANY_SAMPLE_STATE.value,
						DDS.ANY_VIEW_STATE.value, 
						DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value
				);
				Logger.CDMW_DEBUG_9(this.logger,"Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");			
				// Only NOT_READ samples are read. Samples already read by readInstance arrive
				// through dataQueue instead.
				resultAlive = this.reader.read(dataSeqAlive, infoSeqAlive, 
						sampleSize,
						DDS.NOT_READ_SAMPLE_STATE.value, 
						DDS.ANY_VIEW_STATE.value,
						DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value
				);				
			}finally {
				Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_UNLOCK);
				this.readMutex.unlock(); 
				Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_UNLOCK);
			} 


			if(resultDeletions == DDS.RETCODE_OK.value){			

				if ((null != dataSeqDeletions) && (null != dataSeqDeletions.value) && (dataSeqDeletions.value.length > 0)){
					
					
					Logger.CDMW_DEBUG_9(this.logger,"There are ",dataSeqDeletions.value.length," samples matching criteria.", " (deletion)");
					Map<Long, Mapping> created = new TreeMap<Long, Mapping>(); 	
					Map<Long, Mapping> updated = new TreeMap<Long, Mapping>();
					List<Long> deleted = new ArrayList<Long>();
					// A full slice means more samples may remain. For example, 10 of 10 returns
					// true and another slice is processed; 7 of 10 returns false.
					result = result || (dataSeqDeletions.value.length >= sampleSize);
					for (int i = 0; i < dataSeqDeletions.value.length; i++){
						SampleInfo info = infoSeqDeletions.value[i];
						Long handle = info.instance_handle;
						
						if (this.logger.isEnabledFor(com.calnevel.cpr.comw.commontech.CommonDefs.PERFO_DEBUG_RDI)){
							// When a handle has no take count yet, the read counter starts at 0
							// and the take counter at 1.
							if( !this.takeMap.containsKey(handle)){
								this.readMap.put(handle, 0);
								this.takeMap.put(handle, 1);
							}else {
								int counter = this.takeMap.get(handle);
								this.takeMap.put(handle, ++counter);

							}
							String functionName = "take on_data_available_by_slice";
							this.logStat(functionName, handle, info.source_timestamp);
						}
						if (info.sample_rank != 0){
							final String MESSAGE = "A sample with handle "+ handle +" has sample_rank > 0! Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
							continue;
						}	
						// A deletion is reported only for an instance the observers know. An
						// unknown disposed instance is only logged.
						if (this.knownHandles.containsKey(handle)){
							Logger.CDMW_DEBUG_9(this.logger,"A sample with handle ",handle," is deleted.");
							deleted.add(handle);  
							this.knownHandles.remove(handle);	

							// These branches differ only in the log message for each sample and
							// view state combination.
							if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && info.view_state == DDS.NOT_NEW_VIEW_STATE.value){
								Logger.CDMW_DEBUG_1_NOALERT(this.logger, 
								"The sample with handle ",
								handle,
								" has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");

							}else if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && info.view_state == DDS.NEW_VIEW_STATE.value){
								Logger.CDMW_DEBUG_1_NOALERT(this.logger, 
								"The sample with handle ",
								handle,
								" has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
							}else if (info.sample_state == DDS.READ_SAMPLE_STATE.value && info.view_state == DDS.NEW_VIEW_STATE.value){
								String MESSAGE = "The sample with handle " + handle
								+ " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
								Logger.CDMW_DEBUG_NOALERT(this.logger,MESSAGE);
							}else{
								Logger.CDMW_DEBUG_1_NOALERT(this.logger, 
								"The sample with handle ",
								handle,
								" has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
							}
						}else {
							Logger.CDMW_INFO_NOALERT(this.logger,"A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
						}				
					}
					// Deletions are sent before the live samples of the same slice are processed.
					this.notifyObserver(created, updated, deleted);
					if (dataSeqDeletions.value.length > 0){
						this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
					}
				}				
			}else if(resultDeletions == DDS.RETCODE_NO_DATA.value){
				// normal case
			}else {
				// Read errors go to the error handlers instead of being thrown, because this
				// method runs in the DDS listener.
				final String message = "An exception has occured while reading: " + this.returnCodeToString(resultDeletions);
				
				Logger.CDMW_INFO_NOALERT(this.logger,message);
				this.notifyErrorhandler(message) ;
			}

			if(resultAlive == DDS.RETCODE_OK.value){			

				if ((null != dataSeqAlive) && (null != dataSeqAlive.value) && (dataSeqAlive.value.length > 0)){
					Logger.CDMW_DEBUG_9(this.logger,"There are ",dataSeqAlive.value.length," samples matching criteria.", " (alive)");
					LinkedList <SampleData> aDataQueue = new LinkedList <SampleData>();
					result = result || (dataSeqAlive.value.length >= sampleSize);
					for (int i = 0; i < dataSeqAlive.value.length; i++){		
						if (this.logger.isEnabledFor(com.calnevel.cpr.comw.commontech.CommonDefs.PERFO_DEBUG_DEV)){
							com.calnevel.cpr.comw.commontech.CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger,
									"Creation or update source_timestamp = "+ infoSeqAlive.value[i].source_timestamp.sec+
									" (sec),"+infoSeqAlive.value[i].source_timestamp.nanosec+" (nanosec), reception_timestamp = "+
									infoSeqAlive.value[i].reception_timestamp.sec+" (sec), "+infoSeqAlive.value[i].reception_timestamp.nanosec+" (nanosec)");
						}						
						SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
						aDataQueue.addLast(pair);
					}
					// The list is local to this call, so it needs no dataQueueMutex.
					this.processAliveData(aDataQueue, false);
					if (dataSeqAlive.value.length > 0){
						this.reader.return_loan(dataSeqAlive, infoSeqAlive);
					}
				}				
			}else if (resultAlive == DDS.RETCODE_NO_DATA.value){
				// normal case !
			}else{
				final String message = "An exception has occured while reading: " + this.returnCodeToString(resultAlive);
				
				Logger.CDMW_INFO_NOALERT(this.logger,message);
				this.notifyErrorhandler(message);
			}
		}
		catch( java.lang.Throwable e ){
			// On any exception, outstanding loans are returned and the error goes to the error
			// handlers. Nothing propagates back to DDS.
			if ((null != dataSeqDeletions) && (null != dataSeqDeletions.value) && (dataSeqDeletions.value.length > 0)){
				this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
			}
			if ((null != dataSeqAlive) && (null != dataSeqAlive.value) && (dataSeqAlive.value.length > 0)){
				this.reader.return_loan(dataSeqAlive, infoSeqAlive);
			}

			final String message = "Unexpected exception: " + e;
			
			Logger.CDMW_INFO_NOALERT(this.logger,message);
			this.notifyErrorhandler(message);
		}finally{
			// The thread id is reset so that readInstance is allowed again outside callbacks.
			this.callBackTheadId = 0;
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"on_data_available ok");

		return result;
	}

	/**
	 * Add an ErrorHandler in this CofDataReader (not in dcpsInstantiation).
	 * @param obs 
	 */
	public void addErrorHandler(ErrorHandler obs){
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");

		this.errorHandlerMutex.lock();
		try{
			Logger.CDMW_DEBUG_NOALERT(this.logger,"Add an error handler in this CofDataReader.");

			this.errorHandlers.add(obs);		
		}finally{
			this.errorHandlerMutex.unlock();
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}
	

	/**
	 * Remove a ErrorHandler of this CofDataReader (not of  dcps instantiation).
	 * @param obs 
	 */
	public void deleteErrorHandler(ErrorHandler obs){
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		this.errorHandlerMutex.lock();
		try{
			Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove an error handler of this CofDataReader.");
			this.errorHandlers.remove(obs);
		}finally{
			this.errorHandlerMutex.unlock();
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}
	/**
	 * Remove all ErrorHanlder of this CofDataReader (Not of global dcps instanciation).
	 */
	public void deleteErrorHandlers(){
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		this.errorHandlerMutex.lock();
		try{
			Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove all error handlers of this CofDataReader.");
			this.errorHandlers.clear();					
		}finally{
			this.errorHandlerMutex.unlock();
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}


	/**
	 * Notify error handler. 
	 * @param error 
	 */
	private void notifyErrorhandler(String error){
		// Errors from a handler are logged and do not stop the remaining handlers.
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		this.errorHandlerMutex.lock();
		try{
			for (ErrorHandler errorHandler: this.errorHandlers) {
				Logger.CDMW_DEBUG_9(this.logger,"Notify a errorHandler");
				try{
					errorHandler.onReadError(this.topicName, error);
				}catch(java.lang.Throwable e){
					Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
				}
			}
		}finally{
			this.errorHandlerMutex.unlock();
		}
	}
  	/**
	 * Add an observer in this CofDataReader (not in dcpsInstantiation).
	 * @param obs 
	 */
	public void addObserver(AbstractTopicObserver<Mapping> obs) throws com.calnevel.cpr.comw.ddsdatareader.DataReaderException{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		this.obsMutex.lock();
		try{
			Logger.CDMW_DEBUG_NOALERT(this.logger,"Add an obs in this CofDataReader.");

			// Synchronize runs before the observer is added. If it throws, the observer is not
			// added.
			this.synchronize(obs, null);
			this.topicObservers.add(obs);			
			this.updateNoObserverSet();
		}finally{
			this.obsMutex.unlock();
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Add an observer in this CofDataReader (not in dcpsInstantiation).
	 * @param obs 
	 */
	public void addObserver(AbstractInstanceObserver<Mapping> obs) throws com.calnevel.cpr.comw.ddsdatareader.DataReaderException{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		this.obsMutex.lock();
		try{
			Logger.CDMW_DEBUG_NOALERT(this.logger,"Add an obs in this CofDataReader.");
			// Same order as for topic observers: synchronize first, then add.
			this.synchronize(null, obs);
			this.instanceObservers.add(obs);	
			this.updateNoObserverSet();
		}finally{
			this.obsMutex.unlock();
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}



	/**
	 * Remove a observer of this CofDataReader (not of  dcps instanciation).
	 * @param obs 
	 */
	public void deleteObserver(AbstractTopicObserver<Mapping> obs){
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		this.obsMutex.lock();
		try{
			Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove an obs of this CofDataReader.");
			this.topicObservers.remove(obs);
			this.updateNoObserverSet();
		}finally{
			this.obsMutex.unlock();
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}
	/**
	 * Remove a observer of this CofDataReader (not of  dcps instanciation).
	 * @param obs 
	 */
	public void deleteObserver(AbstractInstanceObserver<Mapping> obs){
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		this.obsMutex.lock();
		try{
			Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove an obs of this CofDataReader.");
			this.instanceObservers.remove(obs);
			this.updateNoObserverSet();
		}finally{
			this.obsMutex.unlock();
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Remove all observers of this CofDataReader (Not of global dcps instanciation).
	 */
	public void deleteObservers(){
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		this.obsMutex.lock();
		try{
			Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove all obs of this CofDataReader.");
			this.topicObservers.clear();
			this.instanceObservers.clear();
			
			this.updateNoObserverSet();
		}finally{
			this.obsMutex.unlock();
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Apart from the constructor, callers hold obsMutex. on_data_available_by_slice and
	 * synchronize read this flag.
	 */
	private void updateNoObserverSet(){
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty()){
			this.noObserverSet  = true;
		}else{
			this.noObserverSet  = false;
		}
	}

	/**
	 * return max number of instances managed by the Data Reader.
	 */
	public int getMaxInstancesNumber(){
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		return this.maxInstancesNumber;
	}

	/**
	 * @param the_reader 
	 * @param status 
	 */
	public void on_requested_deadline_missed(DataReader the_reader, RequestedDeadlineMissedStatus status){
		Logger.CDMW_DEBUG_9(this.logger,"on_requested_deadline_missed call back was called by DDS on this topic !");
	}

	/**
	 * @param the_reader 
	 * @param status 
	 */
	public void on_requested_incompatible_qos(DataReader the_reader, RequestedIncompatibleQosStatus status){
		Logger.CDMW_INFO_NOALERT(this.logger,"on_requested_incompatible_qos call back was called by DDS on this topic !");
	}

	/**
	 * @param the_reader 
	 * @param status 
	 */
	public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status){
		Logger.CDMW_DEBUG_9(this.logger,"on_sample_rejected call back was called by DDS on this topic !");
	}

	/**
	 * @param the_reader 
	 * @param status 
	 */
	public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status){
		Logger.CDMW_DEBUG_9(this.logger,"on_liveliness_changed call back was called by DDS on this topic !");
	}

	/**
	 * @param the_reader 
	 * @param status 
	 */
	public void on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status){
		Logger.CDMW_DEBUG_9(this.logger,"on_subscription_matched call back was called by DDS on this topic !");
	}

	/**
	 * @param the_reader 
	 * @param status 
	 */
	public void on_sample_lost(DataReader the_reader, SampleLostStatus status){
		Logger.CDMW_INFO_NOALERT(this.logger,"on_sample_lost call back was called by DDS on this topic !");
	}
	
	/**
	 * The counters are printed as stored, and a handle with no entry prints null.
	 */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp){				
		if (this.logger.isEnabledFor(com.calnevel.cpr.comw.commontech.CommonDefs.PERFO_DEBUG_RDI)){

			com.calnevel.cpr.comw.commontech.CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, 
					"CDR_" + aFunctionName + " " + this.topicName + "_" + this.domainId + " " +  aHandle + " " + this.readMap.get(aHandle) + " " +
					this.takeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec );
		}
	}

}

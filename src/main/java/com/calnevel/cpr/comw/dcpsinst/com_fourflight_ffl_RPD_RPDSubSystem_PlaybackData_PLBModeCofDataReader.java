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
import com.fourflight.ffl.RPD.RPDSubSystem.PlaybackData.PLBMode;
import com.fourflight.ffl.RPD.RPDSubSystem.PlaybackData.PLBModeDataReader;
import com.fourflight.ffl.RPD.RPDSubSystem.PlaybackData.PLBModeSeqHolder;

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
 * Bridges a DDS PLBMode data reader to topic and instance observers. It registers itself as DDS
 * reader and topic listener when the first observer is added. It turns DDS sample, view and
 * instance states into creation, update and deletion events, and passes read failures seen in
 * callbacks to error handlers. Locks are taken in the order obsMutex, then dataQueueMutex, then
 * readMutex, as close() states.
 */
public class com_fourflight_ffl_RPD_RPDSubSystem_PlaybackData_PLBModeCofDataReader extends LocalObject
		implements
			AbstractDataReader<PLBMode>,
			DataReaderListener,
			ExtTopicListener
{

	// *****************************************************************
	// Members
	// *****************************************************************		

	private static final long serialVersionUID = -4996671092404493901L;

	// Classes members
	//
	/**
	 * Logger
	 */
	private Logger logger;
	
	/**
	 * DDS DataReader for this class.
	 */
	private PLBModeDataReader reader;
	/**
	 * Topic whose listener is set in synchronize() and cleared in close(); null after close().
	 */
	private Topic topic;
	
	/**
	 * DDS domain Id
	 */
	private int domainId;
	
	/**
	 * Name of the data store of this CofDataReader (topic name followed by the domain Id).
	 */
	private String dataStoreName;
	
	/**
	 * Name of the topic to which this CofDataReader is dedicated.
	 */
	private String topicName;

	/**
	 * Pairs a sample's SampleInfo with its data so both can be queued and processed later in
	 * arrival order. data is null when the sample carried no valid data (see readInstance).
	 */
	class SampleData
	{
		SampleInfo info;
		PLBMode data;
		public SampleData(SampleInfo anInfo, PLBMode aData)
		{
			this.info = anInfo;
			this.data = aData;
			return;
		}
	}
	
	/**
	 * List of instance handles already read from this data reader.
	 * There list is used to manage the case:
	 * - the sample has already been taked (deletion event).
	 * - the sample has never been read (creation event).
	 * - the sample has beend read 1 or more times (update event).
	 * The map associate at each handle (first parameter, Long) a disposed_generation_count (an integer).
	 * The disposed_generation_count is the one known when the handle has been registered as created.
	 */
	private Map< Long, Integer > knownHandles = new HashMap< Long, Integer >();
	
	/**
	 * List of observers listening modification on this type.
	 */
	private Set< AbstractTopicObserver< PLBMode > > topicObservers = new HashSet<  AbstractTopicObserver< PLBMode  > >();

	/**
	 * List of observers listening modification on this type, based on the instance identifed.
	 */
	private Set<  AbstractInstanceObserver< PLBMode > > instanceObservers = new HashSet<  AbstractInstanceObserver< PLBMode  > >();
	
	/**
	 * List of errorHandlers listening for errors during read.
	 */
	private Set< ErrorHandler > errorHandlers = new HashSet<ErrorHandler>();

	/**
	 * True if there is no observer set on this CofDataReader.
	 */
	private boolean noObserverSet;
	
	/**
	 * True if this class has been set as DDS listener.
	 */
	private boolean ddsListenerSet;

	/**
	 * True if this class has been set as Topic listener.
	 */
	private boolean topicListenerSet;
	
	/**
	 * List of the data received by DDS and not yet processed.
	 * A lock on dataQueueMutex is needed before accessing this list.
	 */
	private LinkedList< SampleData > dataQueue = new LinkedList< SampleData >();
	
	/**
	 * Lock used to avoid calls to reader.read(), reader.take() while registering observers.
	 */
	private Mutex readMutex = new Mutex();
	/**
	 * Log texts written around every readMutex lock and unlock, so a blocked thread shows which
	 * step it is waiting on.
	 */
	private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
	private static final String DONE_LOCK = "Done: this.readMutex.lock()";
	private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
	private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";
	
	/**
	 * Lock used to ensure only one thread handles data at the same moment and protect the observer list.
	 */
	private Mutex obsMutex = new Mutex();
	
	/**
	 * Lock used to protect the errorHandler list.
	 */
	private Mutex errorHandlerMutex = new Mutex();
	
	/**
	 * Lock used to protect dataQueue.
	 */
	private Mutex dataQueueMutex = new Mutex();
	
	/**
	 * The ID of the thread currently running a synchronization or a DDS listener callback.
	 * Set to zero when no such thread is running.
	 */
	private long callBackTheadId;
	
	/**
	 * True if this CofDataReader is closing, in such a way it should no longer take any action.
	 */
	private boolean isExiting;

	/**
	 * DDS max instances number.
	 */
	private int maxInstancesNumber;
	private Duration_t waitDuration = new Duration_t();
	/**
	 * Per-handle read and take counters. They are updated only when PERFO_DEBUG_RDI logging is
	 * enabled and are printed by logStat; notifications never use them.
	 */
	private Map<Long,Integer> readMap = new HashMap<Long,Integer>();
	private Map<Long,Integer> takeMap = new HashMap<Long,Integer>();
	
	// *****************************************************************
	// Helping methods
	// *****************************************************************
	
    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
    private static final String THERE_ARE = "There are ";
    private static final String SAMPLES_MATCH = " samples matching criteria.";


	// *****************************************************************
	// Methods
	// *****************************************************************

	/**
	 * The constructor.
	 * Creates logger.
	 * Set classes members.
	 * 
	 * @param aTopic DDS topic read by this CofDataReader.
	 * @param dcpsReader DDS DataReader for this class.
	 * @param aDomainId DDS domain Id.
	 * @param aTopicName Name of the topic to which this CofDataReader is dedicated.
	 */
	public com_fourflight_ffl_RPD_RPDSubSystem_PlaybackData_PLBModeCofDataReader(Topic aTopic, PLBModeDataReader dcpsReader, int aDomainId, String aTopicName)
	{
		domainId = aDomainId;
		topicName = aTopicName;
		this.reader = dcpsReader;
		this.topic = aTopic;
		this.isExiting = false;
		this.waitDuration.nanosec=0;
		this.waitDuration.sec=0;
		//The datastore name is built by merging topicName and domainId
		this.dataStoreName = aTopicName+domainId;
		
		// The logger is keyed by dataStoreName (topic name plus domain id), so readers of the same
		// topic in different domains log separately.
		this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", this.dataStoreName);
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "Create a data reader with the dataStoreName " + this.dataStoreName);
		// Both observer sets are empty here, so noObserverSet becomes true and DDS callbacks
		// arriving before the first observer return without reading.
		this.updateNoObserverSet();
		this.ddsListenerSet = false;
		this.topicListenerSet = false;
		this.callBackTheadId = 0;//Id not set
		
		//Get the maximum instances number
	    DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
		// max_instances is read from the reader QoS only once, here; getMaxInstancesNumber()
		// returns this value and does not see later QoS changes.
		reader.get_qos(dataReaderQosHolder);
	    this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;
		this.readMap.clear();
		this.takeMap.clear();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}
	
	/**
	 * Close this CofDataReader.
	 * - unregister observers (set observers list empty).
	 * - unregister as DDS listener.
	 * - Remove links with Dcps data reader (set dcpsReader = null).
	 */
	public void close()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		Logger.CDMW_DEBUG_NOALERT( logger, "Going to unregister the calnevel data reader as data reader listener and delete observers.");

		//********************************************
		//Order used to unregister a CofDataReader:
		// 1) set isExiting to true (in order to stop the processing in methods synchronize, readInstance and on_data_available_by_slice).
		// 2) delete the observers (this set "noObserverSet" to true).
		// 3) lock readMutex to be sure no read or take is running.
		// 4) reader.set_listener(null,NO_STATUS).
		// 5) unset reader.
		//********************************************

		// lock order: obsMutex --> dataQueueMutex --> readMutex
		
		this.isExiting = true;

		// isExiting is set just before this, so the loops in synchronization, readInstance and the
		// DDS callback stop at their next check. Deleting the observers then makes noObserverSet
		// true, so callbacks starting later return at once.
		this.deleteObservers();
		this.deleteErrorHandlers();
		
		// Samples queued by readInstance are dropped, since no observer is left to receive them.
		this.dataQueueMutex.lock();
		try {
			this.dataQueue.clear();
		} finally {
			this.dataQueueMutex.unlock();
		}

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		// Waits until a read or take running on another thread has finished, so the listener is
		// removed and the reader reference dropped only between DDS calls.
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
		if (this.reader != null) {
			if (this.ddsListenerSet)
			{
				//Unregister the Cof data reader as listener for the DDS data reader.
				int result = this.reader.set_listener( null, DDS.STATUS_MASK_NONE.value);
				if (result != DDS.RETCODE_OK.value) {
					Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of DataReader: " + returnCodeToString(result));
				}
				// Cleared even when set_listener failed, so a second close() does not try again.
				this.ddsListenerSet = false;
			}			
			//Delete reader knowledge of the dcpsReader.
			this.reader = null;
		}			
		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
		this.readMutex.unlock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
	 	this.readMap.clear();
		this.takeMap.clear();
		
		// The topic listener is removed after the reader listener and outside readMutex; a failure
		// is only logged.
		if( null != this.topic)
		{
			if(this.topicListenerSet)
			{
				//Unset the Cof data reader as listener for the DDS topic.
				int result = this.topic.set_listener( null, DDS.STATUS_MASK_NONE.value);
				if (result != DDS.RETCODE_OK.value) {
					Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of Topic: " + returnCodeToString(result));
				}
				this.topicListenerSet = false;
			}			
			//Delete reader knowledge of the topic.
			this.topic = null;
		}			
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}
		
	/**
	 * Notify each observer with the sets of created, updated and deleted samples.
	 * @param created
	 * @param updated
	 * @param deleted
	 */
	private void notifyObserver(Map< Long, PLBMode > created, Map< Long, PLBMode > updated, List< Long > deleted)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// Nothing is delivered when all three collections are empty, so observers never receive an
		// empty batch from here.
		if ( created.size() > 0 || updated.size() > 0 || deleted.size() > 0)
		{
			if (this.isExiting == false) {

				if (logger.isDebugEnabled()) {
					Logger.CDMW_DEBUG_9(logger, "Notify " + created.size() + " created samples, " + updated.size() + " updated samples and " + deleted.size() + " deleted samples.");
				}
				//Notify the TopicObservers
				Iterator< AbstractTopicObserver< PLBMode > > topicIter = this.topicObservers.iterator();
				// isExiting is rechecked before each call so close() stops delivery part way
				// through a batch. An exception from one observer is logged and the remaining
				// observers still get the batch.
				while (topicIter.hasNext() && ( this.isExiting == false))
				{
                    try {
						AbstractTopicObserver< PLBMode > topicObserver = topicIter.next();
			            topicObserver.onDataUpdate(created, updated, deleted);
                    } catch (Throwable e){
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }					
				}//while
				
				//Notify the InstanceObservers
				Iterator< AbstractInstanceObserver< PLBMode > > instanceIter = this.instanceObservers.iterator();
				while (instanceIter.hasNext() && ( this.isExiting == false))
				{
					AbstractInstanceObserver< PLBMode > instanceObserver = instanceIter.next();
					
					Iterator< Map.Entry< Long, PLBMode > > createdIter = created.entrySet().iterator();
					while (createdIter.hasNext() && ( this.isExiting == false))
					{
                        try {
							Map.Entry< Long, PLBMode > entry = createdIter.next();
							instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                        } catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        }
					}//while
					
					Iterator< Map.Entry< Long, PLBMode > > updatedIter = updated.entrySet().iterator();
					while (updatedIter.hasNext() && ( this.isExiting == false))
					{
                        try {
							Map.Entry< Long, PLBMode > entry = updatedIter.next();
							instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                        } catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        }
					}//while
					
					Iterator< Long > deletedIter = deleted.iterator();
					while (deletedIter.hasNext() && ( this.isExiting == false))
					{
                        try {
							Long handle = deletedIter.next();
							instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
                        } catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        }
					}//while
					
				}//while
				
			}
		}
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);		
	}
	/**
	 * Get the name of the data store related to this CofDataReader.
	 * @return the name of the data store related to this CofDataReader.
	 */
	public String getInstanceIdentifier()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
		return this.dataStoreName;
	}

	/**
	 * Provide a human readable information about a return code.
	 * @param code Return code to decode.
	 * @return return code information.
	 */
	protected String returnCodeToString(int code)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code = " + code);
		String result = "";
		
		// Codes 0 to 11 map to the DDS return code names; any other value gives "UNKNOWN".
		switch (code)
		{
			case DDS.RETCODE_OK.value:
				result = "OK";
				break;
			case DDS.RETCODE_ERROR.value:
				result ="ERROR";
				break;
			case DDS.RETCODE_UNSUPPORTED.value:
				result ="UNSUPPORTED";
				break;
			case DDS.RETCODE_BAD_PARAMETER.value:
				result ="BAD_PARAMETER";
				break;
			case DDS.RETCODE_PRECONDITION_NOT_MET.value:
				result ="PRECONDITION_NOT_MET";
				break;
			case DDS.RETCODE_OUT_OF_RESOURCES.value:
				result ="OUT_OF_RESOURCES";
				break;
			case DDS.RETCODE_NOT_ENABLED.value:
				result ="NOT_ENABLED";
				break;
			case DDS.RETCODE_IMMUTABLE_POLICY.value:
				result ="IMMUTABLE_POLICY";
				break;
			case DDS.RETCODE_INCONSISTENT_POLICY.value:
				result ="INCONSISTENT_POLICY";
				break;
			case DDS.RETCODE_ALREADY_DELETED.value:
				result ="ALREADY_DELETED";
				break;
			case DDS.RETCODE_TIMEOUT.value:
				result ="TIMEOUT";
				break;
			case DDS.RETCODE_NO_DATA.value:
				result ="NO_DATA";
				break;	
			default:
				result = "UNKNOWN";
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
		return result;
	}

	/**
	 * Ask to DDS take the disposed instance with the corresponding handle.
	 * @param handle
	 * @return OK=0 if ok or exiting, ERROR=1 if take_instance failed.
	 */
	protected int takeInstance(long handle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		int result = DDS.RETCODE_NO_DATA.value;
		// The caller only ever sees OK or ERROR; the DDS code itself is only logged.
		int retCode = DDS.RETCODE_OK.value;
		// During close the reader may already be unset, so nothing is taken and OK is returned.
		if( this.isExiting )
		{
			return retCode;
		}
		PLBModeSeqHolder dataSeq = new PLBModeSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
		try
		{			
			// Takes only the already read samples of this disposed instance, removing it from the
			// reader so the next read() of the synchronization loop no longer returns it. A
			// failing take is reported as ERROR, not thrown, because the instance may have changed
			// state since it was read.
			result = this.reader.take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle, DDS.READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
			if(result != DDS.RETCODE_OK.value)
			{
				String MESSAGE = new String( "take_instance failed with code " + returnCodeToString(result) + ". A DDS event occurs quickly on this instance since last read...");
				Logger.CDMW_INFO_NOALERT( this.logger, MESSAGE);
				retCode = DDS.RETCODE_ERROR.value;
			}else if(null!=dataSeq.value && dataSeq.value.length>0)
			{
				//Just return to DDS memory, there is no need to have the data.
				this.reader.return_loan(dataSeq,infoSeq);
			}
		}catch(Throwable e)
		{
			// The loan is returned before rethrowing, so DDS memory is not held after a failed
			// take.
			if(null!=dataSeq.value && dataSeq.value.length>0)
			{
				//Just return to DDS memory, there is no need to have the data.
				this.reader.return_loan(dataSeq,infoSeq);
			}			
			String message = UNEXPECTED_EXCEPTION + e;
			DataReaderException ex = new DataReaderException(message,e);
			Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		}		
		return retCode;
	}//takeInstance

	
	/**
     * Synchronise a new observer once it is being added to this CofDataReader: registers this class as
     * topic and DDS listener if not done yet, then reads the data reader and provides all known instances.
     * The caller must hold obsMutex.
	 * @param topicObserver observer to add
	 * @param instanceObserver observer to add
	 * @throws DataReaderException
	 */
	protected void synchronize(AbstractTopicObserver< PLBMode > topicObserver, AbstractInstanceObserver< PLBMode > instanceObserver) 
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		//Synchronisation may have not been done yet (if this observer is the first one registered).
		int status = 0;
		// The topic listener is set only once, when the first observer is synchronized.
		if(!this.topicListenerSet)
		{
			Logger.CDMW_DEBUG_9(this.logger, "Set itself as topic DDS listener");
			// An ALL_DATA_DISPOSED status raised before this reader became topic listener would
			// otherwise never reach the observers, so it is handled here before set_listener.
			status = this.topic.get_status_changes();
			if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) 
			{
			    // yes. Then retrieve status and reset the flag
			    AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
			    this.topic.get_all_data_disposed_topic_status(statusHolder);
			    Logger.CDMW_DEBUG_9(this.logger, "AllDataDisposedTopicStatus: "+statusHolder.value.total_count);
			    Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.unlock");
			    // on_all_data_disposed locks obsMutex itself and the caller of synchronize already
			    // holds it, so it is released around the call and taken back afterwards.
			    this.obsMutex.unlock();
			    Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.unlock");
			    this.on_all_data_disposed(this.topic);
			    Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.lock");
			    this.obsMutex.lock();
			    Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.lock");
			}
			// On failure the exception leaves topicListenerSet false, so the next addObserver
			// tries again.
			int result = this.topic.set_listener(this,DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
			if (result != DDS.RETCODE_OK.value) {
				String message = "An exception has occurred while setting DDS listener: " + this.returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
				throw e;
			}				
			this.topicListenerSet = true;
		}
		if(!this.ddsListenerSet)
		{
			Logger.CDMW_DEBUG_9(this.logger, "Set itself as DDS listener");
			// The reader listener is set only for DATA_AVAILABLE; the other DataReaderListener
			// callbacks of this class only log.
			int result = this.reader.set_listener(this,DDS.DATA_AVAILABLE_STATUS.value);
			if (result != DDS.RETCODE_OK.value) {
				String message = "An exception has occurred while setting DDS listener: " + this.returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
				throw e;
			}				
			this.ddsListenerSet = true;
		}
		
		// For the very first observer noObserverSet is still true, because addObserver adds the
		// observer to a set only after synchronize returns.
		if (this.noObserverSet)
		{
			this.synchronizeFirstObserver(topicObserver, instanceObserver);
		}else{
			this.synchronizeNotFirstObserver(topicObserver, instanceObserver);
		}
		Logger.CDMW_DEBUG_9(this.logger, "New observer synchronisation ok");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "New observer synchronisation ok");
	}

	
	/**
	 * Synchronize the first observer added on this data reader.
	 * @param topicObserver Observer to notify for each topic.
	 * @param instanceObserver
	 */
	protected void synchronizeFirstObserver(AbstractTopicObserver< PLBMode > topicObserver, AbstractInstanceObserver< PLBMode > instanceObserver)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		// Creations go to the new observer in batches checked after each read. Each read is
		// unlimited and returns every sample, so with 250 new instances it receives all 250
		// creations after the first read. Updates and deletions are sent only once, at the end.
		int MAX_DATA_NUMBER = 100;
		int dataNb = 0;
		long sHandle=0;
		boolean continueLoop=true;
		boolean nextSampleAvailable=true;
		PLBMode sample=null;
		SampleInfo info=null;
		int result=DDS.RETCODE_OK.value;
		int i=0;
		int sampleSize=DDS.LENGTH_UNLIMITED.value;
		Map< Long, PLBMode > createdNewObs = new TreeMap< Long, PLBMode >();
		Map< Long, PLBMode > updatedNewObs = new TreeMap< Long, PLBMode >();
		List< Long > deletedNewObs = new ArrayList< Long >();
		Set< Long > invalidHandles = new HashSet< Long >();
		PLBModeSeqHolder dataSeq = new PLBModeSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		// readMutex is held for the whole scan, so no readInstance or DDS callback can read or
		// take samples while the new observer is being filled.
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
		try
		{
			// knownHandles is rebuilt from scratch. It records the instances reported as created
			// and also shows when read() starts returning instances already collected, which ends
			// the scan.
			this.knownHandles.clear();
			this.dataQueueMutex.lock();
			try {
				this.dataQueue.clear();
			} finally {
				this.dataQueueMutex.unlock();
			}

			// Marks this thread as running callbacks, so an observer calling readInstance from the
			// notifications below is refused.
			this.callBackTheadId = Thread.currentThread().getId();
			Logger.CDMW_DEBUG_NOALERT(this.logger, "com_fourflight_ffl_RPD_RPDSubSystem_PlaybackData_PLBModeCofDataReader synchronize a new observer (when there is no observer set).");
			while( nextSampleAvailable && continueLoop)
			{
				//Read in any order
				Logger.CDMW_DEBUG_9(this.logger, "Read samples(", sampleSize,"): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");
				// On exit the finally block still clears the thread id and releases readMutex;
				// nothing is notified.
				if(this.isExiting)
				{
					return;
				}
				// read(), not take(), so every sample stays in the reader for later reads. Each
				// call returns up to sampleSize samples whatever their state.
				result = this.reader.read(dataSeq, infoSeq, sampleSize, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);
				if(result == DDS.RETCODE_OK.value)
				{
					//Process samples just prepared by DDS
					if(null!=dataSeq && null!=dataSeq.value && dataSeq.value.length>0)
					{
						Logger.CDMW_DEBUG_9(this.logger, THERE_ARE, dataSeq.value.length, SAMPLES_MATCH);
						for (i=0;i<dataSeq.value.length;i++)
						{
							if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)){
								CommonDefs.COMW_PERFO_DEBUG_DEV(logger,"Creation or update source_timestamp = "+infoSeq.value[i].source_timestamp.sec+" (sec),"+infoSeq.value[i].source_timestamp.nanosec+" (nanosec), reception_timestamp = "+infoSeq.value[i].reception_timestamp.sec+" (sec), "+infoSeq.value[i].reception_timestamp.nanosec+" (nanosec)");
							}
							sHandle = infoSeq.value[i].instance_handle;
							sample = dataSeq.value[i];
							info = infoSeq.value[i];
							// Only rank 0 samples, the newest of each instance, are used; older
							// samples are logged and skipped in every read path of this class.
							if(0 == info.sample_rank)// Sample is the newest readable data.
							{//Begin info and data are valid for sample_rank=0
								if(info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value )
								{
									// For alive and not disposed instances, data are valid according to info.
									if(info.valid_data)
									{
										//Update known handles list with last disposed_generation_count of the new sample.
										if(null == this.knownHandles.put(sHandle, info.disposed_generation_count))
										{
											Logger.CDMW_DEBUG_NOALERT(this.logger, "Sample with handle ", sHandle," has its disposed_generation_count attribute equals to ", info.disposed_generation_count);
											//New sample is here, newly registered
											Logger.CDMW_DEBUG_9(this.logger, "Sample with handle ", sHandle," is alive: notify new obs about creation.");
											if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
											{
												if( ! this.readMap.containsKey(sHandle))
												{
													this.readMap.put(sHandle, 1);
													this.takeMap.put(sHandle, 0);
												}else{
													int counter = this.readMap.get(sHandle);
													this.readMap.put(sHandle, counter + 1);													
												}
												String functionName= "read synchronizeFirstObserver";										
												this.logStat(functionName, sHandle, info.source_timestamp);
											}
											createdNewObs.put(sHandle, sample);
											dataNb++;
										}else{
											//Handle already known: the read came back to known samples, stop the loop
											continueLoop=false;
											if ( info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value )
											{
												Logger.CDMW_DEBUG_9(this.logger, "Sample with handle ", sHandle," is alive: notify new obs about update.");
												if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
												{
													if( ! this.readMap.containsKey(sHandle))
													{
														this.readMap.put(sHandle, 1);
														this.takeMap.put(sHandle, 0);
													}else{
														int counter = this.readMap.get(sHandle);
														this.readMap.put(sHandle, counter + 1);													
													}
													String functionName= "read synchronizeFirstObserver";										
													this.logStat(functionName, sHandle, info.source_timestamp);
												}
												updatedNewObs.put(sHandle, sample);
											}
										}
									}//Data valid
									else if( ! invalidHandles.add(sHandle))
									{
										//Alive without valid data, met again: the next read returns
										//the same samples, stop the loop
										continueLoop=false;
									}
								}
								else //Not alive instances
								{
									Logger.CDMW_DEBUG_9(this.logger, "Sample with handle ", sHandle," is deleted. Take it to clean topic for next read.");

									// Disposed instances are taken so they do not come back in the
									// next read(). If the take fails the scan ends rather than
									// meeting the same instance again.
									int retCodeTake = takeInstance(sHandle);
									if( DDS.RETCODE_ERROR.value == retCodeTake)
									{
										continueLoop = false;//End this while loop
									}
									
									// Only an instance already reported as created is reported
									// deleted; a disposed instance the observer never heard of
									// produces no event.
									if(null != this.knownHandles.remove(sHandle))
									{
										deletedNewObs.add(sHandle);
									}
								}
							}
							else
							{
								//Sample is not the newest readable data
								String MESSAGE = new String( "A sample with handle " + sHandle + " has sample_rank > 0! Historical data not supported. Sample ignored.");
								Logger.CDMW_INFO_NOALERT( this.logger, MESSAGE);
							}
						}//for

						if(dataSeq.value.length > 0 )
						{
							// Every read that returned samples gets its loan returned before the
							// next read().
							this.reader.return_loan(dataSeq,infoSeq);
						}
						//emptied once notification has been done
						if( MAX_DATA_NUMBER <= dataNb)
						{
							// Notify this topic observer
							if( null != topicObserver)
							{
                                try {
									// Only the new observer is notified: no other observer was
									// registered.
									topicObserver.onDataUpdate(createdNewObs, new TreeMap< Long, PLBMode >(),new ArrayList< Long >());								
                                } catch (Throwable e){
                                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                                }
							}
							// Notify a specific observer
							else if( null != instanceObserver)
							{
								Iterator< Map.Entry< Long, PLBMode > > createdIter=createdNewObs.entrySet().iterator();
								while (createdIter.hasNext() )
								{
                                    try {
										Map.Entry< Long, PLBMode > entry = createdIter.next();
										instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                                    } catch (Throwable e) {
                                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                                    }
								}							
							}				
							//Begin a new serie of samples notification before read the next samples
							createdNewObs.clear();
							dataNb = 0;
						}
					}//dataSeq res ok, dataSeq.value not null
				}
				else if(result == DDS.RETCODE_NO_DATA.value)
				{
					Logger.CDMW_DEBUG_9(this.logger, "There is no sample matching criteria.");
					nextSampleAvailable=false;
				}
				else
				{
					String message = "An exception has occured while reading: " + returnCodeToString(result);
					DataReaderException e = new DataReaderException(message);
					Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
					FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
					throw e;
				}				
			}
			//notify this observer with all the created samples, then the updated and deleted samples.
			if( null != topicObserver)
			{
                try {
					topicObserver.onDataUpdate(createdNewObs, new TreeMap< Long, PLBMode >(), new ArrayList< Long >());
                } catch (Throwable e){
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e );
                }
				try {
					topicObserver.onDataUpdate(new TreeMap< Long, PLBMode >(), updatedNewObs , deletedNewObs);
					
				} catch (Throwable e){
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}
			}
			else if( null != instanceObserver)
			{
				Iterator< Map.Entry< Long, PLBMode > > createdIter=createdNewObs.entrySet().iterator();
				while (createdIter.hasNext() )
				{
                    try {
						Map.Entry< Long, PLBMode > entry = createdIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e );
                    }
				}
				Iterator< Map.Entry< Long, PLBMode > > updatedIter=updatedNewObs.entrySet().iterator();
				while (updatedIter.hasNext() )
				{
                    try {
						Map.Entry< Long, PLBMode > entry = updatedIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }					
				}
				Iterator< Long > deletedIter=deletedNewObs.iterator();
				while (deletedIter.hasNext() )
				{
                    try {
						Long dHandle = deletedIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }					
				}				
			}				
		}catch(DataReaderException e)
		{
			if(null!=dataSeq && null!=dataSeq.value && dataSeq.value.length>0)
			{
				//Just return to DDS memory, there is no need to have the data.
				this.reader.return_loan(dataSeq,infoSeq);
			}
            throw e;
		} catch(Throwable e)
		{
			if(null!=dataSeq && null!=dataSeq.value && dataSeq.value.length>0)
			{
				//Just return to DDS memory, there is no need to have the data.
				this.reader.return_loan(dataSeq,infoSeq);
			}	
			String message = UNEXPECTED_EXCEPTION + e;
			DataReaderException ex = new DataReaderException(message,e);
			Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		}finally
		{
			// Runs on every exit path, including the early return on isExiting.
			this.callBackTheadId = 0;
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
		}
	}//sychronizeFirstObserver

	
	
	/**
	 * Synchronize an additional observer on this data reader.
	 * @param topicObserver Observer to notify for each topic.
	 * @throws DataReaderException 
	 */
	protected void synchronizeNotFirstObserver(AbstractTopicObserver< PLBMode > topicObserver, AbstractInstanceObserver< PLBMode > instanceObserver)
	{
		// Other observers are already registered and rely on on_data_available to see NOT_READ
		// samples. This walks the known handles one by one with read_instance: every alive
		// instance is given to the new observer as a creation, and each NOT_READ sample seen is
		// also reported to the existing observers. The new observer is not in the observer sets
		// yet, so notifyObserver here reaches only the others.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		int MAX_DATA_NUMBER = 100;
		int dataNb = 0;
		PLBMode sample=null;
		SampleInfo info=null;
		int result = DDS.RETCODE_NO_DATA.value;
		int i=0;
		Map< Long, PLBMode > createdNewObs = new TreeMap< Long, PLBMode >();
		Map< Long, PLBMode > createdOthersObs = new TreeMap< Long, PLBMode >();
		Map< Long, PLBMode > updatedOthersObs = new TreeMap< Long, PLBMode >();
		List< Long > deletedOthersObs = new ArrayList< Long >();
		Set< Long > handles = new TreeSet< Long >();
		
		// Process data already received
		this.processAliveData(this.dataQueue,true);
		// readInstance calls made from the notifications below are refused on this thread.
		this.callBackTheadId = Thread.currentThread().getId();
		
		// Read new data
		PLBModeSeqHolder dataSeq = new PLBModeSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
		try{
			Logger.CDMW_DEBUG_NOALERT(this.logger, "com_fourflight_ffl_RPD_RPDSubSystem_PlaybackData_PLBModeCofDataReader synchronize a new observer (when there is at least one other observer set).");
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
			//Handles for which DDS is asked for samples
			Map< Long, Integer > tmpSet = new HashMap< Long, Integer >();
			
			//Copy knownHandles and release read mutex now since read_instance(...) from knownHandles could run a long time.
			tmpSet.putAll(this.knownHandles);
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
			//Begin normal treatment
			int knownHandlesSize = tmpSet.size();
			int knownHandlesCounter = 0;
			for (Map.Entry<Long,Integer> entryHandles : tmpSet.entrySet()) 
			{
				if (this.isExiting) {
					return;
				}
				long handle = entryHandles.getKey();
				// Count recorded when the instance was reported created, compared below with the
				// sample's count.
				int disposedGenerationCount = entryHandles.getValue();
				knownHandlesCounter++;
				Logger.CDMW_DEBUG_9(this.logger, "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.","knownHandle=",handle);
				result = this.reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);
				if (result == DDS.RETCODE_OK.value) {
					//Process samples just prepared by DDS
					if(null!=dataSeq && null!=dataSeq.value && dataSeq.value.length>0)
					{
						Logger.CDMW_DEBUG_9(this.logger, THERE_ARE , dataSeq.value.length , SAMPLES_MATCH );
						// Only samples with sample_rank=0 are processed, the others are ignored.
						for (i=0;i<dataSeq.value.length;i++)
						{
							sample = dataSeq.value[i];
							info = infoSeq.value[i];
							if( 0 == info.sample_rank)// Sample is the newest readable data.
							{
								if ( info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value ) // new sample.
								{
									// The batch maps are keyed by handle, so a second NOT_READ
									// sample for a handle already in the batch would overwrite the
									// first. The batch is flushed to the other observers before
									// the second one is handled.
									if(!handles.add(handle))
									{//Second not read sample for the same handle: notify before processing it
										Logger.CDMW_DEBUG_9(this.logger, "Second sample with handle ",handle,", notify before check this second sample.");
										this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);										
										createdOthersObs.clear();
										updatedOthersObs.clear();
										deletedOthersObs.clear();
										handles.clear();
										handles.add(handle);
									}
								}
								// A disposed instance is reported deleted to the other observers,
								// forgotten and taken; the new observer never hears of it.
								if(info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value )
								{
									Logger.CDMW_DEBUG_9(this.logger, "A sample with handle ", handle," is deleted: notify other observers.");
									deletedOthersObs.add(handle);
									this.knownHandles.remove(handle);
									//The instance has been deleted, remove it from datastore
									int retCodeTake = takeInstance(handle);
									if( DDS.RETCODE_ERROR.value == retCodeTake)
									{
										Logger.CDMW_DEBUG_9(this.logger, "Unable to take the sample with handle ",handle);
									}									
								}
								else // instance_state not disposed
								{
									if(info.valid_data)
									{	
										// Every alive instance with valid data counts as a
										// creation for the new observer, whether already read or
										// not.
										createdNewObs.put( handle, sample);
										dataNb++;

										// Check if a valid dispose state change has been missed.
										if ( info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)// sample normaly not read
										{
											boolean isOnline = CommonDefs.isOnlineHost();
											// A NEW view state with a higher
											// disposed_generation_count than recorded means the
											// instance was disposed and recreated between two
											// reads without the dispose being seen. On an online
											// host this is reported as a deletion, flushed alone,
											// then a creation. For example, recorded 2 and sample
											// 3 gives 3 - 2 = 1 > 0, so DELETION then CREATION. In
											// every other case the sample is an update.
											if (info.view_state == DDS.NEW_VIEW_STATE.value
													&& (info.disposed_generation_count - disposedGenerationCount > 0)
													&& isOnline)
											{
												String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " +
														info.disposed_generation_count + " disposedGenerationCount = " +
														disposedGenerationCount ;
												Logger.CDMW_DEBUG_NOALERT(this.logger, message);
												Logger.CDMW_DEBUG_1_NOALERT(this.logger, "A sample with handle ", handle," has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
												deletedOthersObs.add(handle);
												this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);										
												createdOthersObs.clear();
												updatedOthersObs.clear();
												deletedOthersObs.clear();
												handles.clear();
												handles.add(handle);
												Logger.CDMW_DEBUG_9(this.logger, "A sample with handle ", handle," is created: synchronise new obs and notify other observers.");
												createdOthersObs.put( handle, sample);
												this.knownHandles.put(handle, info.disposed_generation_count);
											}else
											{
												String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " +
														info.disposed_generation_count + " disposedGenerationCount = " +
														disposedGenerationCount;
												Logger.CDMW_DEBUG_NOALERT(this.logger, message);
												Logger.CDMW_DEBUG_9(this.logger, "A sample with handle ", handle," is updated: synchronise new obs and notify other observers.");
												updatedOthersObs.put( handle, sample);
											}
										}//info.sample_state == NOT_READ_SAMPLE_STATE       
									}
									else
									{
										Logger.CDMW_INFO_NOALERT(this.logger, "A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
									}
								}//instance alive
							}
							else
							{
								//Sample is not the newest readable data
								String MESSAGE = new String( "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.");
								Logger.CDMW_INFO_NOALERT( this.logger, MESSAGE);
							}
						}//for
					}// sample array not null
				}//read res ok
				else
				{
					// A failed read_instance is only logged; the handle is skipped and the scan
					// goes on.
					Logger.CDMW_DEBUG_NOALERT(this.logger, "A sample with handle " + handle + " is unreadable." );					
				}
				//Free result resources
				if(null!=dataSeq && null!=dataSeq.value && dataSeq.value.length>0)
				{
					this.reader.return_loan(dataSeq,infoSeq);
				}
				//End sample processing, notify observers of this last sample list
				if( MAX_DATA_NUMBER <= dataNb || knownHandlesSize == knownHandlesCounter)
				{
					// Notify other observers about concurrent data events.
					this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
					// synchronize the new topic observers
					if( null != topicObserver)
					{
                        try {
							topicObserver.onDataUpdate( createdNewObs, new TreeMap< Long, PLBMode >( ), new ArrayList< Long >());						
                        } catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        }
					}
					// synchronize the new instance observers
					else if( null != instanceObserver)
					{
						Iterator< Map.Entry< Long, PLBMode > > createdIter=createdNewObs.entrySet().iterator();
						while (createdIter.hasNext() )
						{
                            try {
								Map.Entry< Long, PLBMode > entry = createdIter.next();
								instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                            } catch (Throwable e) {
                                Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                            }
						}							
					}				
					//Begin a new serie of samples notification
					createdOthersObs.clear();
					updatedOthersObs.clear();
					deletedOthersObs.clear();
					handles.clear();
					createdNewObs.clear();
					dataNb = 0;
				}
			}//for
			
		}catch(DataReaderException e)
		{
			if(null!=dataSeq && null!=dataSeq.value && dataSeq.value.length>0)
			{
				this.reader.return_loan(dataSeq,infoSeq);
			}
			throw e;
		}catch(Throwable e)
		{
			if(null!=dataSeq && null!=dataSeq.value && dataSeq.value.length>0)
			{
				this.reader.return_loan(dataSeq,infoSeq);
			}
			String message = UNEXPECTED_EXCEPTION + e;
			DataReaderException ex = new DataReaderException(message,e);
			Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		}finally
		{
			this.callBackTheadId = 0;
		}
	}


	/**
	 * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#readInstance(java.lang.Long)
	 */
	@Override
	public PLBMode readInstance(Long handle)
	{
		// Returns the newest valid sample of the instance with this handle. It returns null when
		// DDS rejects the handle (BAD_PARAMETER), when there is no data, or when this reader is
		// closing. Disposed instances are excluded by the instance-state mask. It must not be
		// called from a notification of this CofDataReader; that thread gets a
		// DataReaderException.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		Logger.CDMW_DEBUG_9(this.logger, "Try to read instance with handle ",handle);
		PLBModeSeqHolder dataSeq = new PLBModeSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
		PLBMode latestSample = null;
		
		if (Thread.currentThread().getId() == this.callBackTheadId)
		{
			String ERROR = "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.";
			//readInstance must not be called from a callback of this CofDataReader.
			DataReaderException ex = new DataReaderException(ERROR);
			Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		}

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
		try
		{
			if(this.isExiting)
			{
				return null;
			}
			Logger.CDMW_DEBUG_9(this.logger, "Read DDS instances: LENGTH_UNLIMITED, handle ",handle,", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");
			int result = this.reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
			if (result == DDS.RETCODE_OK.value)
			{
				//Process samples just prepared by DDS
				if(null!=dataSeq && null!=dataSeq.value && dataSeq.value.length>0)
				{
					Logger.CDMW_DEBUG_9(this.logger, THERE_ARE, dataSeq.value.length,SAMPLES_MATCH);
					PLBMode sample = null;
					SampleInfo info = null;
					for (int i=0;i<dataSeq.value.length;i++)
					{
						sample = dataSeq.value[i];
						info = infoSeq.value[i];
						if( 0 == info.sample_rank)// Sample is the newest readable data. 
						{
							// Samples not read yet are now marked as read by DDS, queue them so the observers are still notified.
							if ( info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value )
							{
								// Insert the sample into the queue to later notify the observers
								this.dataQueueMutex.lock();
								try {
									if(info.valid_data)
									{
										SampleData pair = new SampleData(info, sample);
										this.dataQueue.addLast(pair);
									}else{
										// A sample without valid data is queued with null data;
										// processAliveData logs and skips it.
										SampleData pair = new SampleData(info, null);
										this.dataQueue.addLast(pair);																		
									}
								}finally {
									this.dataQueueMutex.unlock();
								}
							}
							if(info.valid_data)
							{
								latestSample = sample;
							}
						}
						else
						{
							//Sample is not the newest readable data
							String MESSAGE = new String( "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.");
							Logger.CDMW_INFO_NOALERT( this.logger, MESSAGE);
						}
					}//for
					if(dataSeq.value.length > 0 )
					{
						this.reader.return_loan(dataSeq,infoSeq);
					}
				}
			}//if result ok
			else if (result == DDS.RETCODE_BAD_PARAMETER.value)
			{
				// A handle DDS rejects gives null instead of an exception.
				latestSample = null;
			}
			else if (result != DDS.RETCODE_NO_DATA.value)
			{
				String message = "An error has occured while reading: " + returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
				throw e;
			}		
		}catch (DataReaderException e)
		{
			throw e;
		}catch(Throwable e)
		{
			if(null!=dataSeq && null!=dataSeq.value && dataSeq.value.length>0)
			{
				this.reader.return_loan(dataSeq,infoSeq);
			}
			String message = "In read_instance with handle " + handle + ", unexpected exception caught: " + e;
			DataReaderException ex = new DataReaderException(message,e);
			Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		}finally
		{				
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "ReadInstance ok");
		return latestSample;
	}

	/**
	 * Process the samples in aDataQueue, update knownHandles and notify the observers.
	 * @param aDataQueue queue of samples to process; must already be protected by the caller when mutexLockNeeded is false.
	 * @param mutexLockNeeded set true to lock dataQueueMutex while accessing aDataQueue.
	 */
	private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded)
	{
		// Turns queued alive samples into creation and update batches. Samples with rank above 0
		// or without valid data are skipped. A NEW sample of an unknown handle is a creation; a
		// NEW sample of a known handle is an update, unless a missed dispose is detected. A
		// NOT_NEW sample of a known handle is an update; one of an unknown handle is reported as a
		// creation. Every created handle is recorded in knownHandles with its
		// disposed_generation_count.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		Map< Long, PLBMode > created=new TreeMap< Long, PLBMode >();
		Map< Long, PLBMode > updated=new TreeMap< Long, PLBMode >();
		List< Long > deleted=new ArrayList< Long >();
		Set< Long > handles= new TreeSet< Long >();
		if(mutexLockNeeded)
		{
			dataQueueMutex.lock();
		}
        try
		{
			// Stops as soon as isExiting is set; close() clears whatever is left in the queue.
			while (false == aDataQueue.isEmpty() && false == this.isExiting)
			{
				//Process notifications in receiving order
				SampleData pair = aDataQueue.removeFirst();
				SampleInfo info = pair.info;
				PLBMode data = pair.data;
				Long handle = info.instance_handle;
				if( 0 != info.sample_rank)// Sample is NOT the newest readable data.
				{
					String MESSAGE = new String( "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.");
					Logger.CDMW_INFO_NOALERT( this.logger, MESSAGE);
				}
				else if (false == info.valid_data)
				{
					String MESSAGE = "A sample with handle "+ handle +" is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
					Logger.CDMW_INFO_NOALERT( this.logger, MESSAGE);
				}
				else
				{
					if(this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
					{
						if( ! this.readMap.containsKey(handle))
						{
							this.readMap.put(handle, 1);
							this.takeMap.put(handle, 0);
						}else{
							int counter = this.readMap.get(handle);
							this.readMap.put(handle, counter + 1);													
						}
						String functionName= "read processAliveData";										
						this.logStat(functionName, handle, info.source_timestamp);
					}
					
					// Same rule as in synchronization: at most one sample per handle in a batch,
					// so a repeated handle flushes the batch first.
					if( false == handles.add(handle))
					{
						//The set of handles is used to avoid more than one sample by handle in a notification.
						//Begin new serie of notifications: execute callbacks.
						if(mutexLockNeeded)
						{
							// The queue lock is released while observers run, so other threads can
							// keep queueing samples meanwhile; it is taken back before the queue
							// is touched again. With mutexLockNeeded false the queue is local and
							// no lock is involved.
							dataQueueMutex.unlock();
						}
                        try
						{
							this.notifyObserver(created, updated, deleted);
							created.clear();
							updated.clear();
							deleted.clear();
							handles.clear();
							handles.add(handle);
						}finally
						{
							if(mutexLockNeeded)
							{
								dataQueueMutex.lock();
							}
						}						
					}//if first sample with this handle
					if(info.view_state == DDS.NEW_VIEW_STATE.value)
					{// Sample is 'new' according to DDS
						if( this.knownHandles.containsKey(handle))
						{
							Logger.CDMW_DEBUG_NOALERT(this.logger, "For handle ",handle,", NEW disposed_generation_count=",info.disposed_generation_count,", OLD disposed_generation_count=",this.knownHandles.get(handle));								
							//Only when the host is online
							boolean isOnline = CommonDefs.isOnlineHost();
							// Missed dispose on an online host. For example, recorded 4 and sample
							// 5 gives a difference of 1, so a deletion is flushed alone, then a
							// creation. The new count is recorded, so later samples with the same
							// count are updates.
							if (info.disposed_generation_count - this.knownHandles.get(handle) > 0 && isOnline)
								// NEED TO SIMULATE THE DELETION AND CREATION EVENTS, A DISPOSE HAS BEEN MISSED
							{								
								String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " +
													info.disposed_generation_count + " this.knownHandles.get(handle) = " +
													this.knownHandles.get(handle) ;
								Logger.CDMW_DEBUG_NOALERT(this.logger, message);
								Logger.CDMW_DEBUG_1_NOALERT(this.logger, "A sample with handle ", handle," has been quickly deleted and created, a dispose has been missed: simulate a deletion.");																
								deleted.add(handle);
								this.knownHandles.remove(handle);
								if(mutexLockNeeded)
								{
									dataQueueMutex.unlock();
								}
								try
								{
									this.notifyObserver(created, updated, deleted);
									created.clear();
									updated.clear();
									deleted.clear();
									handles.clear();
									handles.add(handle);
								}finally
								{
									if(mutexLockNeeded)
									{
										dataQueueMutex.lock();
									}
								}
								Logger.CDMW_DEBUG_9(this.logger, "The instance having ", handle, " as handle has been created.");
								created.put(handle, data);
								this.knownHandles.put(handle, info.disposed_generation_count);
							}
							else // NORMAL CASE
							{
								String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " +
								info.disposed_generation_count+ " this.knownHandles.get(handle) = " +
								this.knownHandles.get(handle);
								Logger.CDMW_DEBUG_NOALERT(this.logger, message);
								Logger.CDMW_DEBUG_9(this.logger, "The instance having ", handle, " as handle has been updated.");
								updated.put(handle, data);
							}

						}//If we already knew this sample, notify update
						else
						{//Unknown handle: notify a creation
							Logger.CDMW_DEBUG_9(this.logger, "The instance having ", handle, " as handle has been created.");		
							created.put(handle, data);
							this.knownHandles.put(handle, info.disposed_generation_count);
						}
					}
					else
					{// Sample is 'not_new' according to DDS, data has been modified
						if( this.knownHandles.containsKey(handle))
						{
							//Notify observers
							Logger.CDMW_DEBUG_9(this.logger, "The instance having ",handle," as handle has been updated.");								
							updated.put(handle, data);
						}
						else
						{// sample never seen before, simulate that it has been created.
							// The instance existed before this reader tracked it, for instance
							// after on_all_data_disposed cleared knownHandles, so observers first
							// learn of it as a creation.
							Logger.CDMW_DEBUG_NOALERT(this.logger, "A sample with handle ",handle," is NOT_NEW and UNKNOWN: simulate a creation.");								
							created.put(handle, data);
							//Keep its last known disposed_generation_count for the next updates.
							this.knownHandles.put(handle, info.disposed_generation_count);
						}
					}
				}//if info valid
			}//While
	
		}finally
		{
			if(mutexLockNeeded)
			{
				dataQueueMutex.unlock();
			}
		}
		//Execute notifications
		this.notifyObserver(created, updated, deleted);
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
	}//processAliveData

	/**
	 * Writes one perf line: function, topic_domain, handle, read count, take count and source
	 * timestamp.
	 */
	private void logStat( String aFunctionName, long aHandle, Time_t aSrcTimestamp){
		if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDR_"+aFunctionName+" "+this.topicName+"_"+this.domainId+" "+aHandle+" "+this.readMap.get(aHandle)+" "+this.takeMap.get(aHandle)+" "+aSrcTimestamp.sec+" "+aSrcTimestamp.nanosec);
		}
	}
	// *****************************************************************
	// Callbacks using java DataReaderListener interface
	// *****************************************************************	

	/**
	 * This method is called by Data_Distribution Service, after all instances of a topic have been disposed 
	 * (i.e. ALLDATADISPOSED)
	 * 
	 * @param aTopic DDS topic on which all data have been disposed.
	 */
	public void on_all_data_disposed(Topic aTopic)
	{
		// Called by DDS, or by synchronize for a status raised before the listener was set. The
		// caller must not hold obsMutex. After the observers are notified, knownHandles and the
		// queue are cleared, so the next sample of any handle is reported as a creation.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		Logger.CDMW_INFO_NOALERT(this.logger, "All data disposed on this topic, start observers notification");
		obsMutex.lock();
		try {
			//Notify the TopicObservers that all data has been disposed
			for (AbstractTopicObserver< PLBMode > topicObserver : this.topicObservers)
			{
				try
				{
					topicObserver.onAllDataDisposed();
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}
			}
			//Notify the InstanceObservers that all data has been disposed
			for (AbstractInstanceObserver<PLBMode> instanceObserver : this.instanceObservers)
			{
				try
				{
					instanceObserver.onAllDataDisposed();
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}
			}
			//After notifying that all data has been disposed, clear all the data kept.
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
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
	}

	/**
	 * This method is called by Data_Distribution Service, when the topic is inconsistent.
	 * 
	 * @param arg0 Topic.
	 * @param arg1 The status of inconsistent topic.
	 */
	public void on_inconsistent_topic(Topic arg0, InconsistentTopicStatus arg1)
	{
		Logger.CDMW_INFO_NOALERT(this.logger, "on_inconsistent_topic call back was called by DDS on this topic !");		
	}

	/**
	 * Process one slice of the data changed on this topic: queued data, disposed instances and not read samples.
	 * 
	 * @param the_reader DDS DataReader that contains the new data.
	 * @param sampleSize maximum number of samples taken and read.
	 * @return true if there may still be data that match the read/take criteria 
	 */
	public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize)
	{
	    // Handles at most sampleSize disposed samples and sampleSize NOT_READ alive samples.
	    // Returns true when either count reached sampleSize, meaning more may remain. With
	    // sampleSize 10, 10 deletions and 4 updates give true, while 3 and 7 give false. Errors
	    // are never thrown back to DDS; they are logged and passed to the error handlers.
	    FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");
		boolean result = false;
		this.callBackTheadId = Thread.currentThread().getId();
		PLBModeSeqHolder dataSeqAlive = new PLBModeSeqHolder();
		SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
		int resultAlive = DDS.RETCODE_NO_DATA.value;
		PLBModeSeqHolder dataSeqDeletions = new PLBModeSeqHolder();
		SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
		int resultDeletions = DDS.RETCODE_NO_DATA.value;
		try
		{
			// With no observer nothing is read or taken and false is returned, so samples stay
			// NOT_READ for the first observer's synchronization.
			if (this.noObserverSet)
			{
				return result;
			}			
			Logger.CDMW_DEBUG_9(this.logger, "DDS notification: data changed on this topic.");

			// Process the samples queued by readInstance
			this.processAliveData(this.dataQueue,true);
			
			// Take the disposed instances and read the not read samples of alive instances
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
			try
			{
				if(this.isExiting)
				{
					// The loop in on_data_available stops on isExiting itself, whatever this
					// returns.
					return true;
				}

				Logger.CDMW_DEBUG_9(this.logger, "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
				// Disposed samples are taken whatever their sample state, so they leave the
				// reader. Alive samples are only read, so later synchronizations still find them
				// with read_instance.
				resultDeletions = this.reader.take(dataSeqDeletions, infoSeqDeletions, sampleSize, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
				Logger.CDMW_DEBUG_9(this.logger, "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
				resultAlive = this.reader.read(dataSeqAlive, infoSeqAlive, sampleSize, DDS.NOT_READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);							
			}finally
			{
				Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
				this.readMutex.unlock();
				Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
			}
			// Deletions are notified before the alive samples read in the same slice.
			if (resultDeletions == DDS.RETCODE_OK.value)
			{
				//Process samples just prepared by DDS
				if(null!=dataSeqDeletions && null!=dataSeqDeletions.value && dataSeqDeletions.value.length>0)
				{
					Logger.CDMW_DEBUG_9(this.logger, THERE_ARE, dataSeqDeletions.value.length, SAMPLES_MATCH, " (deletion)");
					Map< Long, PLBMode > created=new TreeMap< Long, PLBMode >();
					Map< Long, PLBMode > updated=new TreeMap< Long, PLBMode >();
					List< Long > deleted=new ArrayList< Long >();

					//Copy reader content into local data structures
					result = result || (dataSeqDeletions.value.length>=sampleSize);
					for (int i=0;i<dataSeqDeletions.value.length;i++)
					{
						SampleInfo info = infoSeqDeletions.value[i];
						Long handle = info.instance_handle;
						if(this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
						{
							if( ! this.takeMap.containsKey(handle))
							{
								this.readMap.put(handle, 0);
								this.takeMap.put(handle, 1);
							}else{
								int counter = this.takeMap.get(handle);
								this.takeMap.put(handle, counter + 1);								
							}
							String functionName= "take on_data_available_by_slice";										
							this.logStat(functionName, handle, info.source_timestamp);
						}
						
						if( 0 != info.sample_rank) // Sample is NOT the newest readable data.
						{
							String MESSAGE = new String( "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.");
							Logger.CDMW_INFO_NOALERT( this.logger, MESSAGE);
						}
						else if( this.knownHandles.containsKey(handle))
						{
							//Unregister sample handle.
							Logger.CDMW_DEBUG_9(this.logger, "A sample with handle ", handle, " is deleted.");
							deleted.add(handle);
							this.knownHandles.remove(handle);
							// These branches only pick the log level for each sample and view
							// state combination; all of them report the deletion.
							if((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) && (info.view_state == DDS.NOT_NEW_VIEW_STATE.value))
							{
								Logger.CDMW_DEBUG_1_NOALERT( this.logger, "The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
							}
							else if((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) && (info.view_state == DDS.NEW_VIEW_STATE.value))
							{
								Logger.CDMW_DEBUG_1_NOALERT( this.logger, "The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
							}
							else if((info.sample_state == DDS.READ_SAMPLE_STATE.value) && (info.view_state == DDS.NEW_VIEW_STATE.value))
							{
								String MESSAGE = "The sample with handle " + handle + " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
								Logger.CDMW_DEBUG_NOALERT(this.logger, MESSAGE);
							}
							else
							{
								Logger.CDMW_DEBUG_1_NOALERT( this.logger, "The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
							}
						}
						else
						{
							Logger.CDMW_INFO_NOALERT(this.logger, "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
						}
					}//for

					//Notify observers
					this.notifyObserver(created, updated, deleted);

					//Free memory after data has been processed.
					if(dataSeqDeletions.value.length > 0 )
					{
						this.reader.return_loan(dataSeqDeletions,infoSeqDeletions);
					}
					
				}
			}
			else if(resultDeletions != DDS.RETCODE_NO_DATA.value)
			{
				String message = "An exception has occured while reading: " + returnCodeToString(resultDeletions);
				Logger.CDMW_INFO_NOALERT(this.logger, message);
				// Read failures inside the callback go to the error handlers, since no caller can
				// receive an exception.
				this.notifyErrorhandler(message);
			}
			if(resultAlive == DDS.RETCODE_OK.value)
			{
				//Process samples just prepared by DDS
				if(null!=dataSeqAlive && null!=dataSeqAlive.value && dataSeqAlive.value.length>0)
				{
					Logger.CDMW_DEBUG_9(this.logger, THERE_ARE, dataSeqAlive.value.length, SAMPLES_MATCH," (alive)");
					LinkedList< SampleData > aDataQueue = new LinkedList< SampleData >();
					result = result || (dataSeqAlive.value.length>=sampleSize);
					for (int i=0;i<dataSeqAlive.value.length;i++)
					{
						if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)){
							CommonDefs.COMW_PERFO_DEBUG_DEV(logger,"Creation or update source_timestamp = "+infoSeqAlive.value[i].source_timestamp.sec+" (sec),"+infoSeqAlive.value[i].source_timestamp.nanosec+" (nanosec), reception_timestamp = "+infoSeqAlive.value[i].reception_timestamp.sec+" (sec), "+infoSeqAlive.value[i].reception_timestamp.nanosec+" (nanosec)");
						}
						SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
						aDataQueue.addLast(pair);						
					}
					// The queue is local to this call, so no lock is needed.
					this.processAliveData(aDataQueue, false);
					//Free memory after data has been processed.						
					if(dataSeqAlive.value.length > 0 )
					{
						// The loan is returned only after the observers have been notified with
						// these samples.
						this.reader.return_loan(dataSeqAlive,infoSeqAlive);
					}						
				}
			}//if result ok
			else if(resultAlive != DDS.RETCODE_NO_DATA.value)
			{
				String message = "An exception has occured while reading: " + returnCodeToString(resultAlive);
				Logger.CDMW_INFO_NOALERT(this.logger, message);
				this.notifyErrorhandler(message);
			}				
		}
		catch(Throwable e)
		{
			//Free memory when data has not been processed
			if(null!=dataSeqDeletions && null!=dataSeqDeletions.value && dataSeqDeletions.value.length>0)
			{
				this.reader.return_loan(dataSeqDeletions,infoSeqDeletions);
			}					
			if(null!=dataSeqAlive && null!=dataSeqAlive.value && dataSeqAlive.value.length>0)
			{
				this.reader.return_loan(dataSeqAlive,infoSeqAlive);
			}	
			
			String message = UNEXPECTED_EXCEPTION + e;
			Logger.CDMW_INFO_NOALERT(this.logger, message);
			this.notifyErrorhandler(message);
		}finally
		{
			this.callBackTheadId = 0;
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "on_data_available ok");
		return result;
	}

	
	// *****************************************************************
	// Register observers methods
	// *****************************************************************
	
	/**
	 * Add an error handler that will handle read errors.
	 * @param obs ErrorHandler to notify.
	 */
	public void addErrorHandler( ErrorHandler obs)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.errorHandlerMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an error handler in this CofDataReader.");
			this.errorHandlers.add(obs);
		} finally {
			this.errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Remove an error handler.
	 * @param obs ErrorHandler to remove.
	 */
	public void deleteErrorHandler( ErrorHandler obs)
	{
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

	public void deleteErrorHandlers()
	{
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
	 * An exception from one handler is logged and the remaining handlers are still called.
	 */
	private void notifyErrorhandler(String error)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "" );
		this.errorHandlerMutex.lock();
		try{
			Iterator< ErrorHandler > iter = this.errorHandlers.iterator();
			while (iter.hasNext())
			{
				ErrorHandler errorHandler = iter.next();
				Logger.CDMW_DEBUG_9(this.logger, "Notify a errorHandler");
                try {
					errorHandler.onReadError( this.topicName, error );
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e );
                }
			}
		}finally
		{
			this.errorHandlerMutex.unlock();
		}
	}

	/**
	 * Adds a topic observer to this CofDataReader, part of the observer design pattern.
	 * The observer is first synchronized with the data already known, then registered.
	 * 
	 * @param obs AbstractTopicObserver to add.
	 * @throws DataReaderException
	 */
	public void addObserver(AbstractTopicObserver< PLBMode > obs) throws DataReaderException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // obsMutex is held across synchronization and registration. on_data_available also takes
        // it, so no callback delivers events between the observer's synchronization and its
        // registration.
        obsMutex.lock();
        try {
			Logger.CDMW_DEBUG_NOALERT( this.logger, "Add an obs in this CofDataReader.");
			// Synchronized before being added, so notifications sent during its own
			// synchronization reach only the other observers. If synchronize throws, the observer
			// is not added.
			this.synchronize(obs,null);
			this.topicObservers.add(obs);
			updateNoObserverSet();
		} finally {
			obsMutex.unlock();
		}
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Adds an instance observer to this CofDataReader, part of the observer design pattern.
	 * The observer is first synchronized with the data already known, then registered.
	 * 
	 * @param obs AbstractInstanceObserver to add.
	 * @throws DataReaderException
	 */
	public void addObserver(AbstractInstanceObserver< PLBMode > obs) throws DataReaderException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        obsMutex.lock();
        try {
			Logger.CDMW_DEBUG_NOALERT( this.logger, "Add an obs in this CofDataReader.");
			this.synchronize(null, obs);
			this.instanceObservers.add(obs);
			updateNoObserverSet();
		} finally {
			obsMutex.unlock();
		}
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	public void deleteObserver(AbstractTopicObserver< PLBMode > obs)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        obsMutex.lock();
        try {
			Logger.CDMW_DEBUG_NOALERT( this.logger, "Remove an obs of this CofDataReader.");
			this.topicObservers.remove(obs);
			// When the last observer is removed, callbacks stop reading; knownHandles keeps its
			// content until the next first observer clears it.
			updateNoObserverSet();
		} finally {
			obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}


	public void deleteObserver(AbstractInstanceObserver< PLBMode > obs)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        obsMutex.lock();
        try {
			Logger.CDMW_DEBUG_NOALERT( this.logger, "Remove an obs of this CofDataReader.");
			this.instanceObservers.remove(obs);
			updateNoObserverSet();
		} finally {
			obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}
	
	
	public void deleteObservers()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        obsMutex.lock();
        try {
			Logger.CDMW_DEBUG_NOALERT( this.logger, "Remove all obs of this CofDataReader.");
			this.topicObservers.clear();
			this.instanceObservers.clear();
			updateNoObserverSet();
		} finally {
			obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}	
	
	
	/**
	 * Set noObserverSet depending on the number of observers on this type.
	 */
	private void updateNoObserverSet()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		// Must run after every change to the observer sets; the DDS callback and synchronize
		// decide on this flag.
		if(this.topicObservers.isEmpty() && this.instanceObservers.isEmpty())
		{
			this.noObserverSet = true;
		}else{
			this.noObserverSet = false;
		}
	}

    /**
     * Value read from the QoS at construction.
     */
    public int getMaxInstancesNumber() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		return this.maxInstancesNumber;
	}
	
	/**
	 * This and the following listener callbacks only log; they change no state.
	 */
	public void on_requested_deadline_missed(DataReader arg0,RequestedDeadlineMissedStatus arg1) 
	{
        Logger.CDMW_DEBUG_9(this.logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
	}

	public void on_requested_incompatible_qos(DataReader arg0,RequestedIncompatibleQosStatus arg1) 
	{
        Logger.CDMW_INFO_NOALERT(this.logger, "on_requested_incompatible_qos call back was called by DDS on this topic !");
	}

	public void on_sample_rejected(DataReader arg0, SampleRejectedStatus arg1) 
	{
        Logger.CDMW_DEBUG_9(this.logger, "on_sample_rejected call back was called by DDS on this topic !");
	}

	public void on_liveliness_changed(DataReader arg0, LivelinessChangedStatus arg1) 
	{
        Logger.CDMW_DEBUG_9(this.logger, "on_liveliness_changed call back was called by DDS on this topic !");
	}

	public void on_subscription_matched(DataReader arg0, SubscriptionMatchedStatus arg1) 
	{
        Logger.CDMW_DEBUG_9(this.logger, "on_subscription_matched call back was called by DDS on this topic !");
	}

	public void on_sample_lost(DataReader arg0, SampleLostStatus arg1) 
	{
        Logger.CDMW_INFO_NOALERT(this.logger, "on_sample_lost call back was called by DDS on this topic !");
	}

	public void on_data_available(DataReader arg0) {
	    FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");
		boolean finished=false;
		// obsMutex is held for all slices, so observer registration waits until the callback has
		// drained the reader. readMutex is released between slices, so readInstance can run
		// between them.
		obsMutex.lock();
		try
		{
			//Process slices of 10 samples until no more data remains or this reader is exiting
			while (finished == false && this.isExiting == false) 
			{
				// Ends when a slice returned fewer than 10 samples of each kind, or when the
				// reader is closing.
				finished=!this.on_data_available_by_slice(arg0, 10);
			}
		}finally
		{
			obsMutex.unlock();
		}				
	}

}

/*
 * Bridges a DDS data reader for ATSUResponsibility samples to application observers, turning raw
 * DDS samples into creation, update and deletion events keyed by instance handle. Adding an
 * observer calls synchronize, which registers this object as topic and reader listener once and
 * then replays the reader's current content to the new observer; after that, on_data_available and
 * on_all_data_disposed push changes to every registered observer. Topic observers get batches of
 * created, updated and deleted collections, and instance observers get one call per handle.
 * knownHandles (each live handle with its disposed_generation_count) and dataQueue (samples that
 * readInstance marked as read) are shared by these paths, with obsMutex around observer changes
 * and callbacks, readMutex around the reads of readInstance, the callback and the first-observer
 * scan, and dataQueueMutex around the queue. close() sets isExiting so running loops stop, then
 * drops observers, queued samples and both listeners.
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

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.calnevel.cpr.comw.commontech.Mutex;
import com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader;
import com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver;
import com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver;
import com.calnevel.cpr.comw.ddsdatareader.DataReaderException;
import com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent;
import com.calnevel.cpr.comw.ddsdatareader.ErrorHandler;
import com.fourflight.ffl.EDM.DPM.WPData.WPDataLink_Category_Data.ATSUResponsibility;
import com.fourflight.ffl.EDM.DPM.WPData.WPDataLink_Category_Data.ATSUResponsibilityDataReader;
import com.fourflight.ffl.EDM.DPM.WPData.WPDataLink_Category_Data.ATSUResponsibilitySeqHolder;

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
 * One object serves as the application-facing reader and as both DDS listeners: synchronize passes
 * this same instance to topic.set_listener and reader.set_listener, and close() passes null to
 * both to detach it.
 */
public class com_fourflight_ffl_EDM_DPM_WPData_WPDataLink_Category_Data_ATSUResponsibilityCofDataReader extends LocalObject
	implements AbstractDataReader<ATSUResponsibility>, DataReaderListener,
			   ExtTopicListener
{
	
	//Serial UID
	private static final long serialVersionUID = -4996671092404493901L;
	
	//Function Logger
	private Logger logger;
	
	//DCPS data reader
	private ATSUResponsibilityDataReader reader;
	
	//DCPS topic
	private Topic topic;
	
	//Name of topic instance: <topicName><domainId> (e.g: Alert1)
	private String dataStoreName;
	
	//Topic name (e.g: Alert)
	private String topicName;
	
	//Authorized domain id
	private int domainId;
	
	//Class to enqueue samples and info
	class SampleData{
		/**
		 * processAliveData reads instance_handle, sample_rank, valid_data, view_state and
		 * disposed_generation_count from this info; data is null when readInstance queued a sample
		 * whose valid_data was false, and such pairs are skipped with a log.
		 */
		SampleInfo info;
		ATSUResponsibility data;
		
		public SampleData(SampleInfo anInfo, ATSUResponsibility aData) {
			info = anInfo;
			data = aData;
		}
	}
	
	//Handle Map (handle, disposed_generation_count)
	private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();
	
	/******************************Miscellaneous flags**********************************/
	
	//Set of topic observers
	private Set<AbstractTopicObserver<ATSUResponsibility>> topicObservers = new HashSet<AbstractTopicObserver<ATSUResponsibility>>();
	
	//Set of instance observers
	private Set<AbstractInstanceObserver<ATSUResponsibility>> instanceObservers = new HashSet<AbstractInstanceObserver<ATSUResponsibility>>();
	
	//Set of errors handlers
	private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();
	
	//Indicates whether observers are set
	private boolean noObserverSet;
	
	//Indicates if ddsListener is set
	private boolean ddsListenerSet;
	
	//Indicates if topicListener is set
	private boolean topicListenerSet;
	
	//Alive data queue
	private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();
	
	//Read mutex
	private Mutex readMutex = new Mutex();
	
	//Read mutex constants
	private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
	/**
	 * These strings bracket every readMutex lock and unlock in debug logs, so a thread stuck
	 * waiting shows a WAIT line with no matching DONE line.
	 */
	private static final String DONE_LOCK = "Done: this.readMutex.lock()";
	private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
	private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";
	
	
	//Observer mutex
	private Mutex obsMutex = new Mutex();
	
	//Error handler mutex
	private Mutex errorHandlerMutex = new Mutex();
	
	//Data queue mutex
	private Mutex dataQueueMutex = new Mutex();
	
	//Call back thread id
	private long  callBackTheadId;
	
	//Flag to indicate that observers and listeners are cutting connexion with topic and dds one
	private boolean isExiting;
	
	//Max instance Number
	private int maxInstancesNumber;

	//Duration of Wait
	private Duration_t waitDuration = new Duration_t();
	
	//Specific mode for performance tests
	private Map<Long,Integer> readMap = new HashMap<Long,Integer>();
	/**
	 * readMap and takeMap count, per handle, how many samples were read and taken; they change
	 * only when PERFO_DEBUG_RDI logging is enabled, and logStat prints both counts next to the
	 * sample's source timestamp.
	 */
	private Map<Long,Integer> takeMap = new HashMap<Long,Integer>();
	
	//Exceptions messages, logs
	private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
	private static final String THERE_ARE = "There are ";
	private static final String SAMPLES_MATCH = " samples matching criteria.";


	//Constructor
	public com_fourflight_ffl_EDM_DPM_WPData_WPDataLink_Category_Data_ATSUResponsibilityCofDataReader(Topic aTopic,
		ATSUResponsibilityDataReader dcpsReader, int aDomainId, String aTopicName){

		// The topic and DDS reader are handed in and kept, not created here; close() later
		// detaches this object from both and drops the references.
		domainId = aDomainId;
		topicName = aTopicName;
		reader = dcpsReader;
		topic = aTopic;
		isExiting = false;
	
		waitDuration.nanosec = 0;
		waitDuration.sec = 0;
		
		//Build topic name:  Ex: Alert1 (Alert = topicName, 1 = domainId) 
		dataStoreName = topicName + domainId;

		//Create a Function Logger for this data reader
		logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a data reader with the dataStoreName " + dataStoreName );

		// Both observer sets start empty, so this sets noObserverSet to true and the first
		// addObserver takes the synchronizeFirstObserver path.
		updateNoObserverSet();
		ddsListenerSet = false;
		topicListenerSet = false;
		callBackTheadId = 0;
		// max_instances is read once from the reader's resource_limits QoS and cached;
		// getMaxInstancesNumber returns this cached value, so later QoS changes are not seen.
		DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
		this.reader.get_qos(dataReaderQosHolder);
		maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

		readMap.clear();
		takeMap.clear();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	//Cut connexions with dds and remove references
	public void close()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		Logger.CDMW_DEBUG_NOALERT(
			logger, "Going to unregister the calnevel data reader as data reader listener and delete observers.");

		// Setting the flag first makes the loops that check it stop at their next check: observer
		// notification, the first-observer read loop, the per-handle loop of the later-observer
		// sync and the slice loop of on_data_available, while readInstance returns null and
		// takeInstance returns OK without reading.
		isExiting  = true;

		// deleteObservers takes obsMutex, so it waits until a running callback or addObserver
		// releases it; with isExiting already set, a running callback loop ends quickly.
		deleteObservers();
		deleteErrorHandlers();
		
		// Samples queued by readInstance but not yet reported are discarded, since there are no
		// observers left to tell.
		dataQueueMutex.lock();

		try
		{
			dataQueue.clear();
		}
		finally
		{
			dataQueueMutex.unlock();

		}

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		// Taking readMutex makes this wait for a read or take that another method is running under
		// it before the reader listener is removed and the reader reference is dropped.
		readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
		if (reader != null)
		{
			if (ddsListenerSet) 
			{
				int result = reader.set_listener(null, DDS.STATUS_MASK_NONE.value);

				// A failed unset is only logged; ddsListenerSet is still cleared and the reader
				// reference still dropped, so close() never throws for this.
				if (result != DDS.RETCODE_OK.value)
				{
					Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of DataReader: "
							+ this.returnCodeToString(result));
				}

				ddsListenerSet = false;
			}

			reader = null;
		}

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
		readMutex.unlock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
		
		readMap.clear();
		takeMap.clear();


		// The topic listener is removed outside readMutex, after the reader side is done; the same
		// log-and-continue rule applies to a failed unset.
		if (null != topic)
		{
			if (topicListenerSet) 
			{
				int result = topic.set_listener(null, DDS.STATUS_MASK_NONE.value);

				if (result != DDS.RETCODE_OK.value)
				{
					Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of Topic: "+ this.returnCodeToString(result));
				}

				topicListenerSet = false;
			}

			topic = null;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

	}

	//Notify observers
	private void notifyObserver(Map<Long, ATSUResponsibility> created, Map<Long, ATSUResponsibility> updated, List<Long> deleted)
	{
		// Topic observers receive the three collections in one call; then each instance observer
		// receives one call per entry, creations first, updates second and deletions last with a
		// null sample. An exception from any observer is logged and the remaining calls still
		// happen. Nothing is sent when all three collections are empty or close() has started.
		// Every observer gets the same collection objects, and the callers clear them right after,
		// so an observer has to copy whatever it keeps.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		Iterator<Map.Entry<Long, ATSUResponsibility>> iterEntry;
		Iterator<Long> iterHandle;

		if(  (created.size() > 0 || updated.size() > 0 || deleted.size() > 0) && !isExiting)
		{
			if(logger.isDebugEnabled()) {
				Logger.CDMW_DEBUG_9(logger, "Notify " + created.size() + " created samples, " + updated.size() + " updated samples and " + deleted.size() + " deleted samples.");
			}
			//Notification of each topic observer
			Iterator<AbstractTopicObserver<ATSUResponsibility>> topicIter = this.topicObservers.iterator();
			// isExiting is checked again before every observer and every entry, so close() can cut
			// a notification short part way through.
			while(topicIter.hasNext() && !isExiting)
			{
				try
				{
					AbstractTopicObserver<ATSUResponsibility> topicObserver = topicIter.next();
					topicObserver.onDataUpdate(created, updated, deleted);
				}
				catch(Throwable e)
				{
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
				}	

			}

			//Iterator on the instance observers
			Iterator<AbstractInstanceObserver<ATSUResponsibility>> instanceIter = this.instanceObservers.iterator();

			//Notification of each instance observer and for each creation, update or deletion notification of each instance
			while(instanceIter.hasNext() && !isExiting)
			{
				AbstractInstanceObserver<ATSUResponsibility> instanceObserver = instanceIter.next();

				//For each creation (key = handle, value = sample)
				iterEntry  = created.entrySet().iterator();
				while(iterEntry.hasNext() && !isExiting)
				{
					try
					{
						Map.Entry<Long, ATSUResponsibility> entry = iterEntry.next();
						//Call notify of this creation to this observer
						instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
					}
					catch(Throwable e)
					{
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}	

				}

				//For each updates (key = handle, value = sample)
				iterEntry = updated.entrySet().iterator();
				while(iterEntry.hasNext() && !isExiting)
				{
					try
					{
						Map.Entry<Long, ATSUResponsibility> entry = iterEntry.next();
						//Call notify of this update to this observer
						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
					}
					catch(Throwable e)
					{
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}	
				}

				//For each deletions
				iterHandle = deleted.iterator();
				while(iterHandle.hasNext() && !isExiting)
				{
					try
					{
						Long handle = iterHandle.next();
						//Call notify of this deletion to this observer
						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
					}
					catch(Throwable e)
					{
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}

			}
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

	}

	/**
	 * Returns the dataStoreName built in the constructor from topic name and domain id.
	 */
	public String getInstanceIdentifier() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return dataStoreName;
	}

	/**
	 * Turns a DDS return code into its constant name for log and exception messages; any code not
	 * listed here gives UNKNOWN.
	 */
	protected String returnCodeToString(int code)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "code = " + code);
		String result = "";
		switch (code) {
		case DDS.RETCODE_ALREADY_DELETED.value:
			result = "ALREADY_DELETED";
			break;

		case DDS.RETCODE_BAD_PARAMETER.value:
			result = "BAD_PARAMETER";
			break;

		case DDS.RETCODE_ERROR.value:
			result = "ERROR";
			break;

		case DDS.RETCODE_IMMUTABLE_POLICY.value:
			result = "IMMUTABLE_POLICY";
			break;

		case DDS.RETCODE_INCONSISTENT_POLICY.value:
			result = "INCONSISTENT_POLICY";
			break;

		case DDS.RETCODE_NO_DATA.value:
			result = "NO_DATA";
			break;

		case DDS.RETCODE_NOT_ENABLED.value:
			result = "NOT_ENABLED";
			break;

		case DDS.RETCODE_OK.value:
			result = "OK";
			break;

		case DDS.RETCODE_OUT_OF_RESOURCES.value:
			result = "OUT_OF_RESOURCES";
			break;

		case DDS.RETCODE_PRECONDITION_NOT_MET.value:
			result = "PRECONDITION_NOT_MET";
			break;

		case DDS.RETCODE_TIMEOUT.value:
			result = "TIMEOUT";
			break;

		case DDS.RETCODE_UNSUPPORTED.value:
			result = "UNSUPPORTED";
			break;

		default:
			result = "UNKNOWN";
			break;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return result;
	}
	
	//Returns 0 (OK) on success, 1 (ERROR) when the take failed
	protected int takeInstance(long handle){
		// Removes the disposed samples of one instance from the reader so later reads stop
		// returning them: take_instance is limited to samples already read, any view state, and
		// NOT_ALIVE_DISPOSED instances, and the taken data is discarded with its loan returned at
		// once. Any code other than OK, including NO_DATA when nothing matched, yields
		// RETCODE_ERROR, which synchronizeFirstObserver uses to stop its loop. An exception is
		// wrapped in a DataReaderException after the loan is returned.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = DDS.RETCODE_NO_DATA.value;
		int retCode = DDS.RETCODE_OK.value;
		if (isExiting)
		{
			return retCode;
		}
		ATSUResponsibilitySeqHolder dataSeq = new ATSUResponsibilitySeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();


		try
		{
			result = reader.take_instance(dataSeq, infoSeq,
					DDS.LENGTH_UNLIMITED.value,
					handle, DDS.READ_SAMPLE_STATE.value,
					DDS.ANY_VIEW_STATE.value,
					DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

			if (result != DDS.RETCODE_OK.value) {
				String MESSAGE = "take_instance failed with code " + this.returnCodeToString(result) + ". A DDS event occurs quickly on this instance since last read...";
				Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
				retCode = DDS.RETCODE_ERROR.value;

			}

			else
			{	
				// A loan exists only when samples came back, so return_loan is skipped for an
				// empty result.
				if (dataSeq.value != null && dataSeq.value.length > 0) {
						reader.return_loan(dataSeq, infoSeq);
				}
			}
		}
		catch(Throwable e)
		{
			if(dataSeq.value != null && dataSeq.value.length >0)
			{
				reader.return_loan(dataSeq, infoSeq);
			}

			String message = "Unexpected exception: "+e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		}

		return retCode;
	}

	protected void synchronize(AbstractTopicObserver<ATSUResponsibility> topicObserver,
			AbstractInstanceObserver<ATSUResponsibility> instanceObserver)
	{
		// Attaches this object as topic and reader listener the first time, then brings the new
		// observer up to date through the first-observer or later-observer path. Callers hold
		// obsMutex for the whole call; the new observer is added to its set only after this
		// returns, so it is not among the observers the sync paths notify.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int status = 0;
		
		//Set itself as a DDS topic listener only if it is not yet done (from observerMutex protected)
		if(!topicListenerSet)
		{
			Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");
			// A pending all-data-disposed status is handled before the listener is attached: the
			// registered observers get onAllDataDisposed and knownHandles and dataQueue are
			// cleared. obsMutex is released around the call because on_all_data_disposed locks it
			// itself, and it is taken back before going on.
			status = topic.get_status_changes();
			
			if((DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value & status) != 0)
			{
				AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
				topic.get_all_data_disposed_topic_status(statusHolder);
				Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);
				
				Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
				this.obsMutex.unlock();
				Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");

				this.on_all_data_disposed(topic);
				Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");

				this.obsMutex.lock();
				Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
			}
			
			//Set itself as listener for topic.
			int result = topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);

			if (result != DDS.RETCODE_OK.value)
			{
				String message = "An exception has occurred while setting DDS listener: "
						+ this.returnCodeToString(result);
				
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;             
			}

			topicListenerSet = true;
		}

		// Once this succeeds DDS may call on_data_available from its own thread, but that method
		// waits on obsMutex, which the addObserver caller still holds until the sync below is
		// done.
		if(!ddsListenerSet){
			Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");
			//Set itself as listener for data reader.
			int result = reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);

			if (result != DDS.RETCODE_OK.value)
			{
				String message = "An exception has occurred while setting DDS listener: "
						+ this.returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;             
			}

			ddsListenerSet = true;
		}

		// noObserverSet is true only when both observer sets are empty; then knownHandles is not
		// kept up to date and has to be rebuilt by a full scan.
		if(noObserverSet){
			synchronizeFirstObserver(topicObserver, instanceObserver);
		}else{
			synchronizeNotFirstObserver(topicObserver, instanceObserver);
		}	
		
		Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "New observer synchronisation ok");		
	}

	//Called when there is no observer registered, read/synchronise with dds reader and send the new obs
	protected void synchronizeFirstObserver(AbstractTopicObserver<ATSUResponsibility> topicObserver,
			AbstractInstanceObserver<ATSUResponsibility> instanceObserver)
	{
		// Rebuilds knownHandles from nothing by reading every sample in the reader with any
		// sample, view and instance state, then gives the new observer a creation for each valid
		// alive instance, plus any updates and deletions met during the scan. Disposed instances
		// are taken out of the reader so the next read in the loop does not return them again.
		// readMutex is held for the whole scan, and this thread is recorded as the callback
		// thread, so readInstance called by the observer from inside a notification throws.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		//When MAX_DATA_NUMBER new data, call new observer to empty internal blocks
		final int MAX_DATA_NUMBER = 100;

		//Number of data in created new obs
		int dataNb = 0;

		// sHandle, sample and info hold the current element of the loaned sequences during the
		// loop below.
		long sHandle = 0;
		boolean continueLoop = true;
		boolean nextSampleAvailable = true;
		ATSUResponsibility sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_OK.value;

		int i = 0;

		// Samples are read in one unlimited call with any sample, view and instance state, using
		// read rather than take, so alive samples stay in the reader.
		int sampleSize = DDS.LENGTH_UNLIMITED.value;

		//Data to notify the new observer
		Map<Long, ATSUResponsibility> createdNewObs = new TreeMap<Long, ATSUResponsibility>();
		// TreeMap keeps the batches ordered by handle, so observers receive entries in ascending
		// handle order.
		Map<Long, ATSUResponsibility> updatedNewObs = new TreeMap<Long, ATSUResponsibility>();
		List<Long> deletedNewObs = new ArrayList<Long>();
		//Handles met alive without valid data
		Set<Long> invalidHandles = new HashSet<Long>();

		// The holders are filled by reader.read with loaned sequences and reused on each pass,
		// which is why the loan is returned before the next read.
		ATSUResponsibilitySeqHolder dataSeq = new ATSUResponsibilitySeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
		try
		{
			// With no observer, the callback returns before reading anything, so knownHandles may
			// be stale; it is cleared, and queued samples are dropped because this scan reads
			// their instances again with any sample state.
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
			// readInstance compares its thread id against this value; finally resets it to 0.
			this.callBackTheadId = Thread.currentThread().getId();
			Logger.CDMW_DEBUG_NOALERT(logger,"com_fourflight_ffl_EDM_DPM_WPData_WPDataLink_Category_Data_ATSUResponsibilityCofDataReader synchronize a new observer (when there is no observer set).");
			//Read all samples of this topic 
			while(nextSampleAvailable && continueLoop){
				// Worked pass: the reader holds alive instance A unread and disposed instance B.
				// Pass one records A as a creation and takes B, which is not reported since
				// knownHandles was just cleared. Pass two returns A again, now in READ state, so
				// knownHandles already has it: the loop stops without an update. A third pass
				// happens only if neither stop condition hit, and NO_DATA ends the loop as well.
				Logger.CDMW_DEBUG_9(logger, "Read samples(", sampleSize, "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");
				if(isExiting)
				{
					// Returning here still runs the finally block, which clears the callback
					// thread id and releases readMutex; nothing is sent to the new observer.
					return;
				}
				
				/*********************************Read Deletions and Alive samples in the same call*******************************************************/

				result = reader.read(dataSeq,
						infoSeq,
						sampleSize,
						DDS.ANY_SAMPLE_STATE.value,
						DDS.ANY_VIEW_STATE.value,
						DDS.ANY_INSTANCE_STATE.value);

				// Only OK and NO_DATA are expected; any other code throws below and the catch
				// returns the loan.
				if(result == DDS.RETCODE_OK.value)
				{

					if(dataSeq.value != null && dataSeq.value.length > 0){
						Logger.CDMW_DEBUG_9(logger, "There are ", dataSeq.value.length ," samples matching criteria.");
						for(i=0; i<dataSeq.value.length; i++){
							if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))	{
								CommonDefs.COMW_PERFO_DEBUG_DEV(logger, "Creation or update source_timestamp = " + infoSeq.value[i].source_timestamp.sec + " (sec)," + infoSeq.value[i].source_timestamp.nanosec + " (nanosec), reception_timestamp = " + infoSeq.value[i].reception_timestamp.sec + " (sec), " + infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
							}
							// Each element of dataSeq is paired with the SampleInfo at the same
							// index.
							sHandle = infoSeq.value[i].instance_handle;
							sample = dataSeq.value[i];
							info = infoSeq.value[i];

							// Only rank 0, the newest sample of its instance in this read, is
							// used; older ones are logged and skipped.
							if(0 == info.sample_rank){
								if(info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)	{

									Logger.CDMW_DEBUG_9(logger, "Sample with handle ", sHandle, " is deleted. Take it to clean topic for next read.");
									// Taking the instance removes its disposed samples so a later
									// pass does not see them again.
									int retCodeTake = this.takeInstance (sHandle);
									// A failed take leaves the disposed samples in place, so they
									// would come back on every pass; stopping the loop avoids
									// going round on them forever.
									if(DDS.RETCODE_ERROR.value == retCodeTake){
										//Inadmissible dds status concurrency  un sample doit etre supprim et ne le sera pas on arrete tout
										continueLoop = false;
									}

									// The handle is reported as deleted when it was known,
									// whatever the take result.
									if(null != knownHandles.remove(sHandle)){
										// A deletion is reported only for a handle seen alive
										// earlier in this same scan, because knownHandles was
										// cleared at the start.
										deletedNewObs.add(sHandle);
									}
								}else if(info.valid_data){
									// put returns null only on the first sighting in this scan,
									// which makes it a creation; on a later sighting it overwrites
									// the recorded disposed_generation_count with the sample's
									// value.
									if(null == knownHandles.put(sHandle,info.disposed_generation_count)){
										Logger.CDMW_DEBUG_NOALERT(logger, "Sample with handle ", sHandle, " has its disposed_generation_count attribute equals to ", info.disposed_generation_count);
										Logger.CDMW_DEBUG_9(logger, "Sample with handle ", sHandle, " is alive: notify new obs about creation.");
										if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
										{

											// On a handle's first appearance the read counter
											// starts at 1 and the take counter at 0; later
											// appearances add 1 to the read counter.
											if(!readMap.containsKey(sHandle)){
												readMap.put(sHandle,1);
												takeMap.put(sHandle,0);
											}else{
												int counter = readMap.get(sHandle);
												readMap.put(sHandle, counter + 1);
											}

											String functionName = "read synchronizeFirstObserver";
											this.logStat(functionName, sHandle, info.source_timestamp);
										}

										// dataNb counts creations not yet sent, for the chunk
										// flush after the read.
										createdNewObs.put(sHandle,sample);
										dataNb++;
									}else{
										// instance already in map so we dont continu to read
										continueLoop = false;
										// A sample still in READ state is the one already reported
										// as a creation on an earlier pass; only an unread sample,
										// which arrived between passes, is a real update.
										if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value){
											Logger.CDMW_DEBUG_9(logger, "Sample with handle ", sHandle, " is alive: notify new obs about update.");
											if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
											{

												if(!readMap.containsKey(sHandle)){
													readMap.put(sHandle,1);
													takeMap.put(sHandle,0);
												}else{
													int counter = readMap.get(sHandle);
													readMap.put(sHandle, counter + 1);
												}

												String functionName = "read synchronizeFirstObserver";
												this.logStat(functionName, sHandle, info.source_timestamp);
											}

											updatedNewObs.put(sHandle,sample);
										}
									}

								}else if(!invalidHandles.add(sHandle)){
									// met again without valid data: the next read returns the
									// same samples, so stop reading
									continueLoop = false;
								}

							} else
							{
								// The same skip rule for ranks above 0 is applied in every method
								// that walks samples.
								String MESSAGE = "A sample with handle " + sHandle +" has sample_rank > 0! Historical data not supported. Sample ignored.";

								Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
							}

						}

						// The loan is returned after each read, before the next read
						// reuses the holders.
						if(dataSeq.value.length > 0){
							// The loan is returned before the flush below, so observer callbacks
							// do not run while DDS buffers are on loan.
							reader.return_loan(dataSeq, infoSeq);
						}

						//When arrived at MAX_DATA_NUMBER data, call new observer to empty internal blocks and reset data to 0
						if(MAX_DATA_NUMBER <= dataNb){

							// Creations are flushed to the new observer in chunks once 100 have
							// built up. The count is checked only after each read, so a chunk
							// can hold more than 100. Updates and deletions wait for the end.
							if(topicObserver != null){
								try
								{
									// Empty maps are passed for updates and deletions, and
									// createdNewObs is cleared after the call, so the observer
									// must copy the entries it keeps.
									topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, ATSUResponsibility>(), new ArrayList<Long>());
								}
								catch(Throwable e)
								{
									Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
								}
								

							}else if (instanceObserver != null){

								//Iterate all data found to add and send only new data.
								Iterator<Map.Entry<Long, ATSUResponsibility>> iterEntry = createdNewObs.entrySet().iterator();

								while(iterEntry.hasNext()){
									try
									{
										Map.Entry<Long, ATSUResponsibility> entry = iterEntry.next();
										instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
									}
									catch(Throwable e)
									{
										Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
									}	
									
								}

							}

							// Clearing the map and the counter starts the next chunk; creations
							// already sent are not sent again at the end.
							createdNewObs.clear();

							dataNb = 0;
						}

					}

				}else if(result == DDS.RETCODE_NO_DATA.value){

					Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.");
					// NO_DATA means the reader holds nothing of any state, which ends the loop
					// normally.
					nextSampleAvailable = false;

				}else{

					// Any other code is turned into a DataReaderException; the catch below
					// rethrows it as is, and finally still releases readMutex.
					String message = "An exception has occured while reading: " + this.returnCodeToString(result);
					DataReaderException e = new DataReaderException(message);
					Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
					FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
					throw e;  
				}

			}

			// Remaining creations go in one call and updates with deletions in a second, so a
			// topic observer always sees creations before any update or deletion of this scan.
			if(topicObserver != null)
			{
				try
				{
					topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, ATSUResponsibility>(), new ArrayList<Long>());
				}
				catch(Throwable e)
				{
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
				}
				
				try
				{
					// updatedNewObs and deletedNewObs are sent once at the end, never in chunks.
					topicObserver.onDataUpdate(new TreeMap<Long, ATSUResponsibility>(), updatedNewObs, deletedNewObs);
				}
				catch(Throwable e)
				{
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}
				

			} else if(instanceObserver != null)
			{
				
				//Iterate all found data to create and send only new data.
				Iterator<Map.Entry<Long, ATSUResponsibility>> iterEntry = createdNewObs.entrySet().iterator();
				while(iterEntry.hasNext())
				{
					try
					{
						Map.Entry<Long, ATSUResponsibility> entry = iterEntry.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
					}
					catch(Throwable e)
					{
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
					
				}

				//Iterate all found data to update and send only new data.
				iterEntry = updatedNewObs.entrySet().iterator();
				while(iterEntry.hasNext())
				{
					try
					{
						Map.Entry<Long, ATSUResponsibility> entry = iterEntry.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
					}
					catch(Throwable e)
					{
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
					
				}

				//Iterate all found deletions and send only new data.
				Iterator<Long> iterHandle = deletedNewObs.iterator();
				while(iterHandle.hasNext())
				{
					try
					{
						Long dHandle = iterHandle.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
					}
					catch(Throwable e)
					{
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
					
				}
			}
		}
		catch(DataReaderException e)
		{	
			//Exception -> return the loan of the read samples
			if(dataSeq.value != null && dataSeq.value.length >0)
			{
				// The loan is returned before rethrowing so DDS buffers are not held after a
				// failure.
				reader.return_loan(dataSeq, infoSeq);
			}
			throw e;
		}
		catch(Throwable e)
		{
			//Exception -> return the loan of the read samples
			if(dataSeq.value != null && dataSeq.value.length >0)
			{
				reader.return_loan(dataSeq, infoSeq);
			}

			String message = "Unexpected exception: "+e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;

		}
		finally
		{
			// Runs on every exit path, including the early return and both rethrows, so readMutex
			// is never left locked by this method.
			this.callBackTheadId = 0;
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
		}

	}


	/**
	 * With observers present knownHandles is current, so the new observer is fed by reading each
	 * known instance instead of the whole reader. Unread samples found on the way are changes the
	 * existing observers have not seen yet, so they are batched and sent to them during the same
	 * pass. The new observer gets only creations: one per valid alive sample, without regard to
	 * sample state. Disposed instances are dropped from knownHandles, taken, and reported as
	 * deletions to the existing observers alone.
	 */
	protected void synchronizeNotFirstObserver(AbstractTopicObserver<ATSUResponsibility> topicObserver,
			AbstractInstanceObserver<ATSUResponsibility> instanceObserver)	{

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		//When MAX_DATA_NUMBER new data, call new observer to empty internal blocks
		final int MAX_DATA_NUMBER = 100;

		//Number of data in created new obs
		int dataNb = 0;

		ATSUResponsibility sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_NO_DATA.value;
		int i = 0;

		//Data to notify other observer
		Map<Long, ATSUResponsibility> createdNewObs = new TreeMap<Long, ATSUResponsibility>();
		Map<Long, ATSUResponsibility> createdOthersObs = new TreeMap<Long, ATSUResponsibility>();
		Map<Long, ATSUResponsibility> updatedOthersObs = new TreeMap<Long, ATSUResponsibility>();
		List<Long> deletedOthersObs = new ArrayList<Long>();

		// handles holds the instances in the pending batch for the existing observers; a second
		// unread sample for a handle already there forces the batch out first, so no batch holds
		// two values for one handle. Before the scan, the queue filled by readInstance is drained
		// so knownHandles and the existing observers are current when the map is copied.
		Set<Long> handles = new TreeSet<Long>();

		/***********************************Process all samples in DataQueue********************************************/
		processAliveData(this.dataQueue, true);

		//Set a callback thread id to (must be) prevent explicit read from a dds callback
		this.callBackTheadId = Thread.currentThread().getId();

		ATSUResponsibilitySeqHolder dataSeq = new ATSUResponsibilitySeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		try
		{
			Logger.CDMW_DEBUG_NOALERT(logger,"com_fourflight_ffl_EDM_DPM_WPData_WPDataLink_Category_Data_ATSUResponsibilityCofDataReader synchronize a new observer (when there is at least one other observer set).");
			/********************************************PROCESS ALL INSTANCES TO NOTIFY NEW OBSERVER**************************************************/
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
			// Copying knownHandles lets the loop iterate a fixed set of handles while the body
			// removes and re-inserts entries in the real map; readMutex is held only for the copy.
			Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
			tmpSet.putAll(knownHandles);
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
			Iterator<Map.Entry<Long, Integer>> iterHandles = tmpSet.entrySet().iterator();
			// The size and counter force a flush at the last handle. Example: 250 known handles
			// with one valid sample each gives flushes after handles 100, 200 and 250.
			int knownHandlesSize = tmpSet.size();
			int knownHandlesCounter = 0;

			while(iterHandles.hasNext())
			{
				// Returning here sends nothing more; finally still clears the callback thread id.
				if(isExiting)
				{
					return;
				}

				Map.Entry<Long, Integer> entryHandles = iterHandles.next();
				long handle = entryHandles.getKey();
				// The disposed_generation_count recorded for this handle when the map was copied,
				// compared against the sample's count below.
				int disposedGenerationCount = entryHandles.getValue();
				knownHandlesCounter++;

				//Read every data of this instance
				Logger.CDMW_DEBUG_9(logger, "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
						"knownHandle=",   handle);

				
				/*******************************************Read alive data for this handle**************************************************************/

				result = reader.read_instance(dataSeq,
						infoSeq, 
						DDS.LENGTH_UNLIMITED.value,
						handle, 
						DDS.ANY_SAMPLE_STATE.value,   
						DDS.ANY_VIEW_STATE.value,
						DDS.ANY_INSTANCE_STATE.value);

				// A code other than OK, NO_DATA included, only logs below that the handle could
				// not be read, and the scan moves to the next handle.
				if(result ==  DDS.RETCODE_OK.value)
				{
					if(dataSeq.value != null && dataSeq.value.length > 0)
					{
						Logger.CDMW_DEBUG_9(logger, "There are ", dataSeq.value.length ," samples matching criteria.");
						//Treat each sample read
						for(i=0; i< dataSeq.value.length; i++)
						{

							sample = dataSeq.value[i];
							info = infoSeq.value[i];

							// Skipped samples of rank above 0 do not count toward dataNb.
							if (info.sample_rank != 0)
							{
								String  MESSAGE = "A sample with handle " + handle +" has sample_rank > 0! Historical data not supported. Sample ignored.";
								Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
							}
							else
							{
								// Only unread samples enter the batch for existing observers, so
								// only they can force a flush of it.
								if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
								{
									//Check if we already process it
									if(!handles.add(handle))
									{
										//Second sample of this handle is ALIVE -> notify before to check this second sample
										Logger.CDMW_DEBUG_9(logger, "Second sample with handle ", handle, ", notify before check this second sample.");
										// Sending the pending batch before this sample is added
										// keeps the earlier value and this one in separate,
										// ordered batches.
										notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
										//reset all
										createdOthersObs.clear();
										updatedOthersObs.clear();
										deletedOthersObs.clear();
										handles.clear();
										handles.add(handle);
									}
								}

								// Disposed samples never reach createdNewObs, so the new observer
								// is not told about an instance that is already gone.
								if(info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)	{
									Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle," is deleted: notify other observers.");
									deletedOthersObs.add(handle);
									// The take that follows clears the disposed samples from the
									// reader; a failed take is only logged and the scan goes on.
									knownHandles.remove(handle);
									int retCodeTake = this.takeInstance (handle);
									if(DDS.RETCODE_ERROR.value == retCodeTake){
										Logger.CDMW_DEBUG_9(logger, "Unable to take the sample with handle ", handle);
									}
								// no data for dispose instance
								} else if(info.valid_data)	{
									//Try to create instance and notify new obs to create if created or update for updates
									createdNewObs.put(handle,sample);
									dataNb++;

									// An unread sample is a change the existing observers have not
									// been told about.
									if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)	{
										//Tag to update other observers
										boolean isOnline = CommonDefs.isOnlineHost();
										// New view state with a disposed_generation_count above
										// the recorded one means the instance was disposed and
										// written again while this reader did not see the dispose.
										// Example: recorded 2, sample 3 gives a difference of 1
										// above 0, so on an online host existing observers get a
										// deletion, then a creation in a later batch; equal
										// counts, or an offline host, give a plain update.
										if(info.view_state == DDS.NEW_VIEW_STATE.value &&
												( (info.disposed_generation_count - disposedGenerationCount) > 0 ) && isOnline)	{

										    String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
											        +info.disposed_generation_count+" disposedGenerationCount = "+disposedGenerationCount;
											Logger.CDMW_DEBUG_NOALERT(logger, message);

											Logger.CDMW_DEBUG_1_NOALERT(logger, "A sample with handle ", handle," has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
											deletedOthersObs.add(handle);
											// The deletion is sent on its own, before the creation
											// is queued, so observers never get a deletion and a
											// creation of one handle in a single batch.
											notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
											//reset all
											createdOthersObs.clear();
											updatedOthersObs.clear();
											deletedOthersObs.clear();
											handles.clear();
											handles.add(handle);
											
											Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle," is created: synchronise new obs and notify other observers.");
											createdOthersObs.put(handle,sample);
											// The higher generation count is recorded so the same
											// missed dispose is not detected twice.
											this.knownHandles.put(handle,info.disposed_generation_count);
											

										}else{

											String message = "Normal Case Values: isOnlineHost = "+isOnline+" info.disposed_generation_count = "+info.disposed_generation_count+" disposedGenerationCount = "+disposedGenerationCount;
											Logger.CDMW_DEBUG_NOALERT(logger, message );
											Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle," is updated: synchronise new obs and notify other observers.");
											updatedOthersObs.put(handle,sample);
										}

									}

								} else
								{
									// Alive samples without valid data carry no value to report
									// and are skipped.
									Logger.CDMW_INFO_NOALERT(logger,"A sample with handle " + handle+ " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
								}

							}
						}

					} 

				} else
				{
					Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle "+handle+" is unreadable.");
				}

				// The loan is returned before any flush so observer code never runs while this
				// handle's buffers are on loan.
				if(dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
				{
					reader.return_loan(dataSeq, infoSeq);
				}



				//After a number of reading, notify create and update new
				if(MAX_DATA_NUMBER <= dataNb || knownHandlesSize == knownHandlesCounter )
				{

					// Existing observers get their batch before the new observer gets its
					// creations.
					notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

					if(topicObserver != null )
					{

						try
						{
							// A topic observer gets the whole chunk of creations in one call with
							// empty updates and deletions.
							topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, ATSUResponsibility>(), new ArrayList<Long>());
						}
						catch(Throwable e)
						{
							Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: "+ e);
						}
						
					}
					else if (instanceObserver != null)
					{

						Iterator<Map.Entry<Long, ATSUResponsibility>> iterEntry = createdNewObs.entrySet().iterator();

						while(iterEntry.hasNext())
						{
							try
							{
								Map.Entry<Long, ATSUResponsibility> entry = iterEntry.next();
								instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
							}
							catch(Throwable e)
							{
								Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
							}
							
						}

					}

					// Every batch and the handle set are reset after a flush, so each flush
					// carries only samples from the handles read since the previous one.
					createdOthersObs.clear();
					updatedOthersObs.clear();
					deletedOthersObs.clear();
					handles.clear();
					createdNewObs.clear();
					dataNb = 0;
				}

			}


		}
		catch(DataReaderException e)
		{	
			//Exception -> return the loan of the read samples
			if(dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
			{
				reader.return_loan(dataSeq, infoSeq);
			}
			throw e;
		}
		catch(Throwable e)
		{
			//Exception -> return the loan of the read samples
			if(dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
			{
				reader.return_loan(dataSeq, infoSeq);
			}

			String message = "Unexpected exception: "+e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;

		}
		finally
		{
			// Cleared on every exit path so readInstance works again from this thread after the
			// sync.
			this.callBackTheadId = 0;
		}

	}


	/**
	 * Returns the last valid rank-0 sample of one instance that is alive or has no writers, or
	 * null when there is none, when DDS rejects the handle as BAD_PARAMETER, or while closing. The
	 * read marks unread samples as read, so the callback would no longer see them; each one is
	 * queued in dataQueue for processAliveData to report later. It throws when called from a
	 * thread that is running a callback or a sync on this reader, and on any return code other
	 * than OK, NO_DATA and BAD_PARAMETER.
	 */
	@Override
	public ATSUResponsibility readInstance(Long handle)	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		Logger.CDMW_DEBUG_9(logger, "Try to read instance with handle ", handle);

		ATSUResponsibilitySeqHolder dataSeq = new ATSUResponsibilitySeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		ATSUResponsibility latestSample = null;

		// The id is nonzero only while a callback or sync runs, so this check stops an observer
		// from reading through this reader from inside a notification.
		if(Thread.currentThread().getId() == this.callBackTheadId)
		{
			String ERROR="In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.";
			DataReaderException ex = new DataReaderException(ERROR);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		}

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

		try
		{
			
			// Returning inside try still runs finally, which releases readMutex.
			if(isExiting)
			{
				return null;
			}

			
			/****************************************************Get data while instance is alive and store the latest to be returned if new or updated******************************************************/
			Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, handle ", 
					handle, ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");
			
			int result = reader.read_instance(dataSeq,infoSeq, DDS.LENGTH_UNLIMITED.value,
					handle, 
					DDS.ANY_SAMPLE_STATE.value,   
					DDS.ANY_VIEW_STATE.value,
					DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
			
			if(result == DDS.RETCODE_OK.value)
			{
								
				if(dataSeq.value != null && dataSeq.value.length > 0)
				{
					Logger.CDMW_DEBUG_9(logger, "There are ", dataSeq.value.length ," samples matching criteria.");
					ATSUResponsibility sample = null;
					SampleInfo info = null;

					for(int i=0; i< dataSeq.value.length; i++)
					{

						sample = dataSeq.value[i];
						info = infoSeq.value[i];

						if(info.sample_rank == 0)
						{
							if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
							{
								// Only unread samples are queued; a sample already read was either
								// reported already or is already queued.
								dataQueueMutex.lock();
								//all alive data put into dataqueue to be process
								try{
									if(info.valid_data){
										SampleData pair = new SampleData(info, sample);
										dataQueue.addLast(pair);
									} else {
										// A sample without valid data is queued with null data;
										// processAliveData logs it and skips it.
										SampleData pair = new SampleData(info, null);
										dataQueue.addLast(pair);
									}
								}
								finally{
									dataQueueMutex.unlock();
								}
							}

							// Later valid samples replace earlier ones, so the last valid sample
							// in the sequence is the one returned.
							if(info.valid_data){
								latestSample = sample;
							}
						}  
						else // all samples that are not the newest for an handle (rank is not 0) are ignored.
						{
							String  MESSAGE = "A sample with handle " + handle +" has sample_rank > 0! Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
						}
					}

					if(dataSeq.value.length > 0)
					{
						// The loan is returned after the loop; the queued pairs and the returned
						// sample are references taken from these loaned sequences.
						reader.return_loan(dataSeq, infoSeq);
					}
				}
			} else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
				//the ComW doesn't want to return an exception but a null reference
				latestSample = null;
			}else if(result != DDS.RETCODE_NO_DATA.value){

				// Any code other than OK, NO_DATA and BAD_PARAMETER becomes an exception; NO_DATA
				// gives a null result without error.
				String message = "An error has occured while reading: " + this.returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;             				
			}
		}
		catch(DataReaderException e)
		{	
			// A DataReaderException is rethrown without touching the loan, unlike other
			// exceptions.
			throw e;
		}
		catch(Throwable e)
		{


			// Unexpected failures return the loan, if any, and are wrapped with the handle in the
			// message.
			if(dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
			{
				reader.return_loan(dataSeq, infoSeq);
			}

			String message = "In read_instance with handle " + handle + ", unexpected exception caught: "+e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		}
		finally{
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
		}



		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");
		return latestSample;
	}

	//Internal method to process alive data to notify new and updates
	private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded)
	{
		// Drains a queue of info and sample pairs into created, updated and deleted batches for
		// the existing observers and keeps knownHandles in step. New view state on an unknown
		// handle is a creation; on a known handle it is an update, unless the disposed count grew
		// on an online host, which becomes a deletion plus a creation. Not-new view state is an
		// update when known and a creation when unknown. mutexLockNeeded says whether the queue is
		// the shared dataQueue; that lock is dropped around every observer notification.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		Map<Long, ATSUResponsibility> created = new TreeMap<Long, ATSUResponsibility>();
		Map<Long, ATSUResponsibility> updated = new TreeMap<Long, ATSUResponsibility>();
		List<Long> deleted = new ArrayList<Long>();

		Set<Long> handles = new TreeSet<Long>();

		if (mutexLockNeeded)
		{
			dataQueueMutex.lock();
		}
		try
		{
			// close() stops the drain, and samples left in the queue are not reported.
			while(!aDataQueue.isEmpty() && !isExiting)
			{

				// Pairs are consumed in queue order, which is the order readInstance or the
				// callback added them.
				SampleData pair = aDataQueue.removeFirst();
				SampleInfo info = pair.info;
				ATSUResponsibility data = pair.data;

				Long handle = info.instance_handle;

				// Ranks above 0 and invalid data are skipped before any counter or batch is
				// touched.
				if(info.sample_rank != 0)
				{
					String  MESSAGE = "A sample with handle " + handle +" has sample_rank > 0! Historical data not supported. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
					continue;
				}

				if (!info.valid_data)
				{
					String MESSAGE = "A sample with handle " + handle +" is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
					continue;
				}

				// Counters follow the same rule as in the first-observer scan: the first read of a
				// handle sets read to 1 and take to 0.
				if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
				{

					if(!readMap.containsKey(handle)){
						readMap.put(handle,1);
						takeMap.put(handle,0);
					}else{
						int counter = readMap.get(handle);
						readMap.put(handle, counter + 1);
					}

					String functionName = "read processAliveData";
					this.logStat(functionName, handle, info.source_timestamp);
				}


				// Example: a queue holding A, B, then A again. A and B go into one batch; on the
				// second A that batch is sent, and the new batch starts with the second A.
				if(!handles.add(handle))
				{
					//Second sample of this handle is ALIVE -> release the mutex before notify observer
					if(mutexLockNeeded)
					{
						// Releasing the queue lock while observers run lets readInstance queue new
						// samples meanwhile; they are picked up by this same loop.
						dataQueueMutex.unlock();
					}
					try
					{

						//notify before to check this second sample
						notifyObserver(created, updated, deleted);

						//reset all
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

				// New view state means DDS considers the instance new to this reader since it was
				// last seen.
				if(info.view_state == DDS.NEW_VIEW_STATE.value)
				{
					if(this.knownHandles.containsKey(handle)){
						Logger.CDMW_DEBUG_NOALERT(logger, "For handle ", handle,", NEW disposed_generation_count=", info.disposed_generation_count,", OLD disposed_generation_count=", this.knownHandles.get(handle));
						
						boolean isOnline = CommonDefs.isOnlineHost();
						// Example: recorded count 4, sample count 5 gives 1 above 0 on an online
						// host, so the handle is sent as a deletion now and queued as a creation
						// for the next batch.
						if(((info.disposed_generation_count - this.knownHandles.get(handle)) > 0) && isOnline)
						{

							String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
									+info.disposed_generation_count+" this.knownHandles.get(handle) = "+this.knownHandles.get(handle);
							Logger.CDMW_DEBUG_NOALERT(logger, message );
							
							Logger.CDMW_DEBUG_1_NOALERT(logger,"A sample with handle ", handle," has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
							// The handle leaves knownHandles before the notification, and is put
							// back below with the new count.
							deleted.add(handle);
							this.knownHandles.remove(handle);
							if(mutexLockNeeded)
							{
								dataQueueMutex.unlock();
							}
							try
							{
								// The batch holding only this deletion, together with anything
								// gathered before it, is sent before the creation is added.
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
							
							Logger.CDMW_DEBUG_9(logger, "The instance having ", handle," as handle has been created.");
							// created now holds the new value under the same handle, to be sent in
							// the next batch.
							created.put(handle,data);
							this.knownHandles.put(handle,info.disposed_generation_count);


						}else{
							String message = "Normal Case Values: isOnlineHost = "+isOnline+" info.disposed_generation_count = "+info.disposed_generation_count+" this.knownHandles.get(handle) = "+this.knownHandles.get(handle);
							Logger.CDMW_DEBUG_NOALERT(logger, message );
							Logger.CDMW_DEBUG_9(logger, "The instance having ", handle," as handle has been updated.");
							// Equal counts or an offline host: the instance is treated as
							// continuing, so this is an update.
							updated.put(handle,data);

						}

					}
					else
					{
						Logger.CDMW_DEBUG_9(logger, "The instance having ", handle," as handle has been created.");
						// An unknown handle with new view state is a first appearance; its
						// generation count is recorded for later comparisons.
						created.put(handle,data);
						this.knownHandles.put(handle,info.disposed_generation_count);
					}

				}
				else
				{
					// Not-new view state on a known handle is an ordinary change of its value.
					if(this.knownHandles.containsKey(handle)){
						Logger.CDMW_DEBUG_9(logger, "The instance having ", handle," as handle has been updated.");
						updated.put(handle,data);
					}else{
						// A not-new handle that is not known, for example after
						// on_all_data_disposed cleared the map, is reported as a creation so
						// observers learn of it.
						Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle ", handle, " is NOT_NEW and UNKNOWN: simulate a creation.");
						created.put(handle,data);
						this.knownHandles.put(handle,info.disposed_generation_count);
					}
				}

			}
		} finally
		{
			// The queue lock is released before the last batch is sent, so observers never run
			// while it is held.
			if(mutexLockNeeded)
			{
				dataQueueMutex.unlock();
			}
		}

		//Notify alive data created and updated for alive data
		this.notifyObserver(created, updated, deleted);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
	}


	/*************************************METHODS FROM DDS LISTENER***************************************/

	//DDS call back notify that all data on this topic are disposed (deleted by non registered observer)
	public void on_all_data_disposed(Topic aTopic)
	{
		// Tells every observer that all data was disposed, then forgets every known handle and
		// every queued sample, so the next sample of any instance is reported as a creation. Runs
		// under obsMutex so it never overlaps observer changes or on_data_available.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		Logger.CDMW_INFO_NOALERT(logger, "All data disposed on this topic, start observers notification");		
		//Process callback
		this.obsMutex.lock();
		try
		{
			// notify all observers of this instance wether there is alive instances or not
			for(AbstractTopicObserver<ATSUResponsibility> topicObserver : this.topicObservers)
			{
				try
				{
					topicObserver.onAllDataDisposed();
				}
				catch(Throwable e)
				{
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}
			}
			for(AbstractInstanceObserver<ATSUResponsibility> instanceObserver : this.instanceObservers)
			{
				try
				{
					instanceObserver.onAllDataDisposed();
				}
				catch(Throwable e)
				{
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}
			}
			knownHandles.clear();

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

	//Event while an inconsistent data is found (Never call this method)
	public void on_inconsistent_topic(Topic the_topic, InconsistentTopicStatus status)
	{
		// Only logs; this object does nothing else with an inconsistent-topic status.
		Logger.CDMW_INFO_NOALERT(logger, "on_inconsistent_topic call back was called by DDS on this topic !");
	}

	//DDS call back notify that at least a data is available to read
	public void on_data_available(DataReader the_reader)
	{
		// Drains the reader in slices of 10 samples per state group, calling
		// on_data_available_by_slice until a slice reports it was not full or close() sets
		// isExiting. Example: 25 unread alive samples give slices of 10, 10 and 5; the third is
		// not full, so the loop ends. obsMutex is held throughout so observers cannot be added or
		// removed during the drain.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
		boolean finished = false;
		obsMutex.lock();
		try {
			while(!finished && !isExiting){
				finished = !this.on_data_available_by_slice(the_reader, 10);
			}
		}
		finally
		{
			obsMutex.unlock();
		}
	}

	//Gives at least each observers a sampleSize number of data
	public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize)
	{
		// Handles one slice: drains dataQueue first, then under readMutex takes up to sampleSize
		// disposed samples and reads up to sampleSize unread alive or no-writer samples. Disposed
		// samples of known handles become deletions; alive samples go through processAliveData.
		// Returns true when either group filled its limit, which means more may be waiting.
		// Failures are logged and passed to the error handlers instead of being thrown.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
		boolean result = false;
		//Set a callback thread id to avoid explicit read
		this.callBackTheadId = Thread.currentThread().getId();

		ATSUResponsibilitySeqHolder dataSeqAlive = new ATSUResponsibilitySeqHolder();
		SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
		int resultAlive = DDS.RETCODE_NO_DATA.value;

		//Get Deletion notification
		ATSUResponsibilitySeqHolder dataSeqDeletions = new ATSUResponsibilitySeqHolder();
		SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
		int resultDeletions = DDS.RETCODE_NO_DATA.value;

		try
		{			
			// With no observer nothing is read, so unread samples stay in the reader for the next
			// synchronizeFirstObserver to find; returning false ends the loop in
			// on_data_available.
			if(this.noObserverSet)
			{
				return result;
			}

			Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");


			//Empty internal queue before handle new data
			this.processAliveData(this.dataQueue, true);


			/*********************************Read Deletions and Alive samples in different buffer*******************************************************/
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			// Both calls run under one hold of readMutex, so readInstance cannot interleave
			// between the take and the read.
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
			try
			{
				if(isExiting)
				{
					// Returning true here still ends the caller's loop, because it checks
					// isExiting as well.
					return true;
				}
				
				Logger.CDMW_DEBUG_9(logger, "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
				// take removes disposed samples from the reader, so each deletion is reported
				// once.
				resultDeletions = reader.take(dataSeqDeletions, 
						infoSeqDeletions, 
						sampleSize, 
						DDS.ANY_SAMPLE_STATE.value,
						DDS.ANY_VIEW_STATE.value, 
						DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
			
				Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
				// read leaves alive samples in the reader and marks them as read, so the next
				// slice gets the next unread ones.
				resultAlive = reader.read(dataSeqAlive, 
						infoSeqAlive, 
						sampleSize, 
						DDS.NOT_READ_SAMPLE_STATE.value,   
						DDS.ANY_VIEW_STATE.value,
						DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
			}finally
			{
				Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
				this.readMutex.unlock();
				Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
			}
			/********************************Handle deletion data**************************************/
			if(resultDeletions == DDS.RETCODE_OK.value)
			{
				if(dataSeqDeletions.value != null && dataSeqDeletions.value.length > 0){

					Logger.CDMW_DEBUG_9(logger, "There are ", dataSeqDeletions.value.length ," samples matching criteria.", " (deletion)");

					SampleInfo info = null;

					Map<Long,ATSUResponsibility> created = new TreeMap<Long,ATSUResponsibility>();
					Map<Long,ATSUResponsibility> updated = new TreeMap<Long,ATSUResponsibility>();
					List<Long> deleted = new ArrayList<Long>();
					// A full slice, for example 10 samples with sampleSize 10, means more may be
					// waiting and asks the caller for another slice.
					result = result || (dataSeqDeletions.value.length >= sampleSize);
					for(int i=0; i< dataSeqDeletions.value.length; i++)
					{
						info = infoSeqDeletions.value[i];
						
						Long handle = info.instance_handle;
						if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
						{

							if(!takeMap.containsKey(handle)){
								// The first time a handle shows up in a take, the read counter
								// starts at 0 and the take counter at 1.
								readMap.put(handle,0);
								takeMap.put(handle,1);
							}else{
								int counter = takeMap.get(handle);
								takeMap.put(handle, counter + 1);
							}

							String functionName = "take on_data_available_by_slice";
							this.logStat(functionName, handle, info.source_timestamp);
						}

						if(info.sample_rank != 0)
						{
							String  MESSAGE = "A sample with handle " + handle +" has sample_rank > 0! Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
						}else{

							// A deletion is sent only for a handle that was known alive; observers
							// never get a deletion without an earlier creation.
							if(this.knownHandles.containsKey(handle))
							{
								Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle, " is deleted.");
								deleted.add(handle);
								this.knownHandles.remove(handle);
								
								// The four branches differ only in message and log level; each
								// records the sample and view state the deleted instance was in.
								if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && info.view_state == DDS.NOT_NEW_VIEW_STATE.value)
								{
									Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
								}
								else if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && info.view_state == DDS.NEW_VIEW_STATE.value)
								{
									Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
								} 
								else if(info.sample_state == DDS.READ_SAMPLE_STATE.value && info.view_state == DDS.NEW_VIEW_STATE.value)
								{

									String MESSAGE =
											"The sample with handle " + handle + " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
									Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);

								}
								else
								{
									Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle," has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
								}

							} else
							{
								// An unknown disposed instance was never reported alive, so it is
								// dropped with only a log.
								String MESSAGE = "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)";
								Logger.CDMW_INFO_NOALERT(logger, MESSAGE);

							}
						}
					}

					//Notify deleted samples

					this.notifyObserver(created, updated, deleted);

					// The loan is returned after the observers were notified of the deletions.
					if(dataSeqDeletions.value.length > 0)
					{
						reader.return_loan(dataSeqDeletions, infoSeqDeletions);
					}
				}
			}
			else if (resultDeletions != DDS.RETCODE_NO_DATA.value)
			{
				String message = "An exception has occured while reading: " + this.returnCodeToString(resultDeletions);
				Logger.CDMW_INFO_NOALERT(logger, message);
				// Read failures do not stop the slice; the alive read result is still handled
				// below.
				this.notifyErrorhandler(message);
			}

			/******************************************Handle alive data**************************************************************/		
			if(resultAlive == DDS.RETCODE_OK.value)
			{
				if(dataSeqAlive.value != null && dataSeqAlive.value.length > 0)
				{
					Logger.CDMW_DEBUG_9(logger, "There are ", dataSeqAlive.value.length ," samples matching criteria.", " (alive)");

					LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
					// Either group filling its limit is enough to request another slice.
					result = result || (dataSeqAlive.value.length >= sampleSize);

					for(int i=0; i< dataSeqAlive.value.length; i++)
					{

						if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
						{
							CommonDefs.COMW_PERFO_DEBUG_DEV(logger, "Creation or update source_timestamp = " + infoSeqAlive.value[i].source_timestamp.sec + " (sec),"
									+ infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec), reception_timestamp = " 
									+ infoSeqAlive.value[i].reception_timestamp.sec + " (sec), "
									+ infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
						}

						//Create sample: info and data
						SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);

						// This local queue belongs to this slice alone, so processAliveData is
						// called with false and takes no queue lock.
						aDataQueue.addLast(pair);
					}
					
					//Empty local dataqueue (by copy)					
					//Process Alive data to update/create and notify observers
					this.processAliveData(aDataQueue, false);

					// The loan is returned after processAliveData, which uses the pairs built from
					// these sequences.
					if(dataSeqAlive.value.length > 0)
					{
						reader.return_loan(dataSeqAlive, infoSeqAlive);
					}
				}
			}
			else if (resultAlive != DDS.RETCODE_NO_DATA.value)
			{
				String message = "An exception has occured while reading: " + this.returnCodeToString(resultAlive);
				Logger.CDMW_INFO_NOALERT(logger, message);
				this.notifyErrorhandler(message);
			}
		}
		catch(Throwable e)   
		{
			// Both loans are returned if present; the error is then passed to the handlers instead
			// of being thrown back into DDS.
			if(dataSeqDeletions != null && dataSeqDeletions.value != null && dataSeqDeletions.value.length >0)
			{
				reader.return_loan(dataSeqDeletions, infoSeqDeletions);
			}
			if(dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length >0)
			{
				reader.return_loan(dataSeqAlive, infoSeqAlive);
			}

			String message = "Unexpected exception: "+e;

			Logger.CDMW_INFO_NOALERT(logger, message);

			this.notifyErrorhandler(message);
		}
		finally
		{
			//No more callback
			this.callBackTheadId = 0;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");
		return result;
	}

	//Add an error handler
	public void addErrorHandler(ErrorHandler obs){

		// errorHandlers is a set, so adding the same handler twice keeps one entry.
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
	//Delete an error handler
	public void deleteErrorHandler(ErrorHandler obs){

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

	//Deletes all error handlers of this data reader
	public void deleteErrorHandlers(){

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

	//Notify error handlers
	private void notifyErrorhandler(String error){

		// Calls every registered handler with the topic name and the message under
		// errorHandlerMutex; an exception from one handler is logged and the rest are still
		// called.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		this.errorHandlerMutex.lock();
		try
		{
			for(ErrorHandler errorHandler : this.errorHandlers){
				Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
				try
				{
					errorHandler.onReadError(topicName, error);
				}
				catch(Throwable e)  
				{
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}
				
			}
		}
		finally
		{
			this.errorHandlerMutex.unlock();
		}
	}

	//Add a topic observer
	public void addObserver(AbstractTopicObserver<ATSUResponsibility> obs) throws DataReaderException{

		// obsMutex is held across synchronisation and insertion, so no callback can notify between
		// the initial replay and the observer joining the set; if synchronize throws, the observer
		// is not added.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		this.obsMutex.lock();
		try
		{
			//If there is no observer
			//Get all data of this topic  and notify all new observers
			//If alive notify only once update else notify once creation for all alive data and once deletion for all deleted data
			//Synchronize dds reader (no dds callback pending after)
			//After each new alive data (create, update) push it in a queue
			//Empty & process this internal queue to notifyobservers (all new observers)
			//After this first observer, notify all observer (old) & new from the second
			//
			//Case when there is already observers
			//Synchronize dds reader (no dds callback pending after)
			//After each new alive data push it in a tab
			//Empty this tab and notify (only the new observer) as create or update
			//Reset this tab
			Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");

			// The new observer is passed as the topic observer, so it receives the replay as
			// batches of collections.
			synchronize(obs, null);


			this.topicObservers.add(obs);

			// From now on noObserverSet is false, and later additions take the later-observer
			// path.
			updateNoObserverSet();

		}
		finally
		{
			this.obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

	}

	//Add an instance observer
	public void addObserver(AbstractInstanceObserver<ATSUResponsibility> obs) throws DataReaderException{

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		this.obsMutex.lock();
		try
		{
			Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
			// The new observer is passed as the instance observer, so the replay reaches it as one
			// creation call per handle.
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

	//Delete a topic observer
	public void deleteObserver(AbstractTopicObserver<ATSUResponsibility> obs){

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		this.obsMutex.lock();
		try
		{
			Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
			// Removing observers does not detach the listeners; when the last one is gone,
			// callbacks return before reading and the next addObserver rebuilds knownHandles by a
			// full scan.
			this.topicObservers.remove(obs);
			updateNoObserverSet();
		}
		finally
		{
			this.obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	//delete a instance observer
	public void deleteObserver(AbstractInstanceObserver<ATSUResponsibility> obs)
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

	//Remove all observers
	public void deleteObservers()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		this.obsMutex.lock();
		try
		{
			Logger.CDMW_DEBUG_NOALERT(logger, "Remove all obs of this CofDataReader.");
			// Both sets are emptied under one hold of obsMutex, so no callback sees one set
			// cleared and the other not.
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

	//Check if they are observers
	private void updateNoObserverSet(){
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		// Callers run this after every change to the observer sets, under obsMutex.
		if(this.topicObservers.isEmpty() && this.instanceObservers.isEmpty()){
			this.noObserverSet = true;
		}else{
			this.noObserverSet = false;
		}
	}

	public int getMaxInstancesNumber(){

		// Returns the value cached from the reader QoS in the constructor.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		//Number max of instance allowed on this topic
		return this.maxInstancesNumber;
	}

	/**
	 * Only logs; the reader listener is attached with DATA_AVAILABLE_STATUS alone.
	 */
	public void on_requested_deadline_missed(DataReader the_reader, RequestedDeadlineMissedStatus status)
	{
		Logger.CDMW_DEBUG_9(logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
	}

	public void on_requested_incompatible_qos(DataReader the_reader,RequestedIncompatibleQosStatus status)
	{
		Logger.CDMW_INFO_NOALERT(logger, "on_requested_incompatible_qos call back was called by DDS on this topic !");				
	}

	public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status)
	{	
		Logger.CDMW_DEBUG_9(logger, "on_sample_rejected call back was called by DDS on this topic !");	
	}

	public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status)
	{
		Logger.CDMW_DEBUG_9(logger, "on_liveliness_changed call back was called by DDS on this topic !");	
	}	

	public void on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status)
	{
		Logger.CDMW_DEBUG_9(logger, "on_subscription_matched call back was called by DDS on this topic !");
	}
	
	public void on_sample_lost(DataReader the_reader, SampleLostStatus status)
	{
		Logger.CDMW_INFO_NOALERT(logger, "on_sample_lost call back was called by DDS on this topic !");
	}
	/**
	 * Writes one line per sample in the form CDR_ function name, topicName_domainId, handle, read
	 * count, take count, then the source timestamp seconds and nanoseconds; nothing is written
	 * unless PERFO_DEBUG_RDI logging is enabled.
	 */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp){
		if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		{
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger,  
					"CDR_"+aFunctionName+ " "+this.topicName+"_"+this.domainId+" "+aHandle+" "+readMap.get(aHandle)+" "+takeMap.get(aHandle)+" "+aSrcTimestamp.sec+" "+aSrcTimestamp.nanosec);
		}
	}
}

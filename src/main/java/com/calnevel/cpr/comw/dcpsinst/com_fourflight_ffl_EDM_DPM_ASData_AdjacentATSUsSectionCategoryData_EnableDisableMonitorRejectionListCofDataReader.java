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
import com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.EnableDisableMonitorRejectionList;
import com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.EnableDisableMonitorRejectionListDataReader;
import com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.EnableDisableMonitorRejectionListSeqHolder;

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
 * Wraps one DDS reader for the topic and turns its samples into creation, update and deletion
 * events for observers. knownHandles holds every handle notified as created and not yet deleted,
 * with its disposed_generation_count.
 */
public class com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListCofDataReader extends LocalObject implements
		AbstractDataReader<EnableDisableMonitorRejectionList>, DataReaderListener, ExtTopicListener {

	private static final long serialVersionUID = -4996671092404493901L;

	private Logger logger;

	/**
	 * The opensplice reader
	 */
	private EnableDisableMonitorRejectionListDataReader reader;

	/**
	 * The global topic
	 */
	private Topic topic;

	
	/**
	 * Data store name
	 */
	private String dataStoreName;

	/*
	 * Internal identifications 
	 */
	private String topicName;

	/**
	 * The opensplice domain identifier
	 */
	private int domainId;


	/**
	 * Class to store one sample value (SampleInfo, data)
	 */
	class SampleData {

		/**
		 * info is always set. data is null when the sample had no valid data, as queued by
		 * readInstance.
		 */
		SampleInfo info;

		EnableDisableMonitorRejectionList data;

		public SampleData(SampleInfo anInfo, EnableDisableMonitorRejectionList aData) {
			info = anInfo;
			data = aData;
		}
	}

	/**
	 * The handles of all known instances, with associated _disposed_generation_count. 
	 */
	private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

	/*
	 * Registered observers
	 */
	private Set<AbstractTopicObserver<EnableDisableMonitorRejectionList>> topicObservers = new HashSet<AbstractTopicObserver<EnableDisableMonitorRejectionList>>();
	private Set<AbstractInstanceObserver<EnableDisableMonitorRejectionList>> instanceObservers = new HashSet<AbstractInstanceObserver<EnableDisableMonitorRejectionList>>();

	private Set<ErrorHandler> errorHandlers = new HashSet <ErrorHandler>();

	/**
	 * Whether there is no observer set
	 */
	private boolean noObserverSet;

	/**
	 * Whether this listener is already registered as DDS data reader
	 */
	private boolean ddsListenerSet;

	/**
	 * Whether this listener is already registered as DDS topic listener
	 */
	private boolean topicListenerSet;

	/**
	 * Local buffer used to permit only ONE observer notified at a time
	 */
	private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

	/**
	 * Mutex for DDS CofDataReader access by multiple clients: to avoid sharing of
	 * OpenSplice reader between multiple DCPS callbacks, since it is not allowed
	 * to make a read or take call on a reader when inside a callback to this
	 * reader.
	 */
	private Mutex readMutex = new Mutex();
	private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
	private static final String DONE_LOCK = "Done: this.readMutex.lock()";
	private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
	private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

	/**
	 * Mutex for observers
	 */
	private Mutex obsMutex = new Mutex();

	/**
	 * Mutex for error handlers
	 */
	private Mutex errorHandlerMutex = new Mutex();

	/**
	 * Mutex for dataQueue protection
	 */
	private Mutex dataQueueMutex = new Mutex();

	/**
	 * The unique Id of the thread in which DCPS callback is called.
	 * Use to check bad usage in the client service:
	 *  - if in callback, never call read/take of the DCPS CofDataReader
	 */
	private long callBackTheadId;

	/**
	 * the closing flag prevents from notifying a closing observer
	 */
	private boolean isExiting;

	/**
	 * Get the maximum number of instances for this reader.
	 */
	private int maxInstancesNumber;

	/**
	 * Duration set to 0 for read/take functions. Non blocking.
	 */
	private Duration_t waitDuration = new Duration_t();
	
	/**
	 * For debug, store the number of read per handle.
	 */
	private Map<Long, Integer> readMap = new HashMap<Long, Integer>();
	
	/**
	 * For debug, store the number of take per handle.
	 */
	private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();
	
	/**
	 * Exception messages
	 */
	private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";

	/**
	 * DDS log messages.
	 */
	private static final String THERE_ARE = "There are ";
	private static final String SAMPLES_MATCH = " samples matching criteria.";

	/**
	 * <p><b>Constructor.</b></p>
	 *
	 * @param aTopic a Dcps topic
	 * @param dcpsReader a Dcps reader
	 * @param aDomainId a domain identifier
	 * @param aTopicName a topic name
	 */
	public com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListCofDataReader(
			Topic aTopic,
			EnableDisableMonitorRejectionListDataReader dcpsReader,
			int aDomainId, String aTopicName) {

		domainId = aDomainId;
		topicName = aTopicName;

		reader = dcpsReader;

		topic = aTopic;

		isExiting = false;

		// Zero seconds and nanoseconds make a non-blocking wait.
		waitDuration.nanosec = 0;
		waitDuration.sec = 0;

		// Used to create the logger
		dataStoreName = topicName + domainId;
		logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a data reader with the dataStoreName " + dataStoreName);

		// Set the DDS listener only when the first observer will be set.
		// Get the max instances number for this reader.
		updateNoObserverSet();
		// The DDS listeners are attached only by the first synchronize, so no callback arrives
		// before an observer exists.
		ddsListenerSet = false;
		topicListenerSet = false;
		callBackTheadId = 0;

		// The instance limit is read once from the reader QoS at construction. Later QoS changes
		// are not seen by getMaxInstancesNumber.
		DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
		reader.get_qos(dataReaderQosHolder);
		maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

		readMap.clear();
		takeMap.clear();
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Remove all observers and error handlers, unregister this object as
	 * DDS listener and release the opensplice reader and topic.
	 */
	public void close() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int result;
		Logger.CDMW_DEBUG_NOALERT(logger, "Going to unregister the calnevel data reader as data reader listener and delete observers.");

		// Set first so that notification and read loops running on other threads stop at their
		// next check. Nothing in this class resets it.
		isExiting = true;

		deleteObservers();

		deleteErrorHandlers();

		// Clear data queue
		dataQueueMutex.lock();
		try {
			dataQueue.clear();
		}
		finally {
			dataQueueMutex.unlock();
		}


		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		// Detaching the listener under readMutex keeps it from changing while a read, take or
		// synchronize holds the reader.
		readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
		if (reader != null) {
			if (ddsListenerSet) {
				// A failure to detach is only logged, and close() goes on releasing the reader and
				// the topic.
				result = reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
				if (result != DDS.RETCODE_OK.value) {
					// Do not throw an exception
					Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of DataReader: " + returnCodeToString(result));
				}
				ddsListenerSet = false;
			}
			reader = null;
		}
		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
		readMutex.unlock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

		// Clear maps.
		readMap.clear();
		takeMap.clear();
		
		
		// The topic listener is detached outside readMutex, after the reader has been released.
		if (null != topic) {
			if (topicListenerSet) {
				result = topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
				if (result != DDS.RETCODE_OK.value) {
					// Do not throw an exception
					Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of Topic: " + returnCodeToString(result));
				}
				topicListenerSet = false;
			}
			topic = null;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}


	/**
	 * Notify observers.
	 * @param created Created samples
	 * @param updated Updated samples
	 * @param deleted Deleted samples
	 */
	private void notifyObserver(Map<Long, EnableDisableMonitorRejectionList> created,
			Map<Long, EnableDisableMonitorRejectionList> updated, List<Long> deleted)  {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// Does nothing when all three collections are empty or close() has started. isExiting is
		// also checked before each observer call, so close() can stop a notification part way.
		if ((created.size() > 0 || updated.size() > 0|| deleted.size() > 0) && !isExiting) {
			if (logger.isDebugEnabled()) {
				Logger.CDMW_DEBUG_9(logger, "Notify " + created.size() + " created samples, "
						+ updated.size() + " updated samples and " + deleted.size() + " deleted samples.");
			}

			Iterator<AbstractTopicObserver<EnableDisableMonitorRejectionList>> topicIter = topicObservers.iterator();
			// A topic observer gets the whole batch in one call. An exception from one observer is
			// logged and does not stop the others.
			while (topicIter.hasNext() && !isExiting) {
				try {
					AbstractTopicObserver<EnableDisableMonitorRejectionList> topicObserver = topicIter.next();

					topicObserver.onDataUpdate(created, updated, deleted);
				}
				catch (Throwable e) {
					// Do not throw an exception
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
				}

			}

			// An instance observer gets one call per instance: all creations, then updates, then
			// deletions. Every shown caller passes TreeMaps, so calls within each group come in
			// ascending handle order.
			Iterator<AbstractInstanceObserver<EnableDisableMonitorRejectionList>> instanceIter = instanceObservers.iterator();
			while (instanceIter.hasNext() && !isExiting) {
				AbstractInstanceObserver<EnableDisableMonitorRejectionList> instanceObserver = instanceIter.next();


				Iterator<Entry<Long, EnableDisableMonitorRejectionList>> createdIter = created.entrySet().iterator();
				while (createdIter.hasNext() && !isExiting) {
					try {
						Entry<Long, EnableDisableMonitorRejectionList> entry = createdIter.next();

						instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(),entry.getValue());
					}
					catch (Throwable e) {
						// Do not throw an exception
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}

				Iterator<Entry<Long, EnableDisableMonitorRejectionList>> updatedIter = updated.entrySet().iterator();
				while (updatedIter.hasNext() && !isExiting) {
					try {
						Entry<Long, EnableDisableMonitorRejectionList> entry = updatedIter.next();

						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(),entry.getValue());
					}
					catch (Throwable e) {
						// Do not throw an exception
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}

				Iterator<Long> deletedIter = deleted.iterator();
				while (deletedIter.hasNext() && !isExiting) {
					try {
						Long handle = deletedIter.next();

						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle,null);
					}
					catch (Throwable e) {
						// Do not throw an exception
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}

				}
			}
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/* ------------------------Methods from AbstractDataReader-------------------------- */

	/**
	 * Get the identifier of this data reader
	 * @return the identifier of this data reader
	 */
	public String getInstanceIdentifier() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return dataStoreName;
	}

	/**
	 * Convert an error code to a string for logging purpose.
	 * @param code an error code.
	 * @return the string corresponding to an error code.
	 */
	protected String returnCodeToString(int code) {

		FunctionLogger
		.CDMW_LOG_FUNCTION(logger, "code = " + code);

		String result = "";

		// Maps DDS return codes 0 to 11 to their names for logs. Any other value gives UNKNOWN.
		switch (code) {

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
	 * Take an instance from the corba reader.
	 * @param handle the handle of the instance to take.
	 */
	protected int takeInstance(long handle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = DDS.RETCODE_NO_DATA.value;
		int retCode = DDS.RETCODE_OK.value;

		// Returns 0 without taking anything once close() has started.
		if (isExiting) {
			return retCode;
		}

		EnableDisableMonitorRejectionListSeqHolder dataSeq = new EnableDisableMonitorRejectionListSeqHolder();
		SampleInfoSeqHolder 											infoSeq = new SampleInfoSeqHolder();

		try {
			// Removes the READ samples of a disposed instance, with no length limit. Any non-zero
			// result, including NO_DATA, is turned into return code 1, which callers treat as
			// "could not take".
			result = reader.take_instance(dataSeq, infoSeq, - 1, handle, DDS.READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

			if (result != DDS.RETCODE_OK.value) {
				String MESSAGE = "take_instance failed with code " + returnCodeToString(result) +". A DDS event occurs quickly on this instance since last read...";
				// Warning: do not throw an exception, it will stop the client service.
				Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
				retCode = DDS.RETCODE_ERROR.value;
			}
			else {
				// The loan is returned only when samples were actually taken.
				if (dataSeq.value != null && dataSeq.value.length > 0) 
					reader.return_loan(dataSeq, infoSeq);
			}
		}
		catch (Throwable e) {

			if (dataSeq.value != null && dataSeq.value.length > 0) {
				reader.return_loan(dataSeq, infoSeq);
			}//if sequence is loaned

			DataReaderException ex = new DataReaderException(UNEXPECTED_EXCEPTION + e, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		}

		return retCode;
	}

	/**
	 * This function synchronizes a newly connected observer with the
	 * current state of data.
	 * 
	 * According to the fact observer is the first or not, a specific
	 * action will be done.
	 */
	protected void synchronize(AbstractTopicObserver<EnableDisableMonitorRejectionList> topicObserver,
			AbstractInstanceObserver<EnableDisableMonitorRejectionList> instanceObserver) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// set listener on topic to show that data gets disposed
		int status = 0;
		int result = DDS.RETCODE_OK.value;
		if (!topicListenerSet) {
			Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");
			status = topic.get_status_changes();
			// all data disposed status bit
			if ((DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value & status) != 0) {

				AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();

				topic.get_all_data_disposed_topic_status(statusHolder);

				Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);

				// Need to unlock to access to root observers during DDS reading.
				Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
				// The caller (addObserver) holds obsMutex, and on_all_data_disposed takes obsMutex
				// itself. It is released around the call and taken back so the caller's
				// finally-unlock stays balanced.
				obsMutex.unlock();
				Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
				on_all_data_disposed(topic);
				Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
				obsMutex.lock();
				Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
			}            
			// Register itself as observer on DDS topic (all data disposed and data available statuses)
			result = topic.set_listener(com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListCofDataReader.this,
					DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);

			if (result != DDS.RETCODE_OK.value) {
				String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);

				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;	
			}
			
			topicListenerSet = true;
		}

		// set listener on data to know that data gets modified
		if (!ddsListenerSet) {
			// The mask is the data-available status only. Registration happens at most once, on
			// the first synchronize, and close() removes it.
			Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");
			// Register itself as observer on DDS reader (data available status)
			result = reader.set_listener(com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListCofDataReader.this,
					DDS.DATA_AVAILABLE_STATUS.value);

			if (result != DDS.RETCODE_OK.value) {
				String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);

				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}

			ddsListenerSet = true;
		}


		// noObserverSet is read before addObserver adds the new observer. "First" therefore means
		// no observer was registered before this call.
		if (noObserverSet) {
			// New observer is the first
			synchronizeFirstObserver(topicObserver,instanceObserver);
		}//if first observer
		else {
			// New observer is not the first
			synchronizeNotFirstObserver(topicObserver,instanceObserver);

		}//else from if first observer

		Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "New observer synchronisation ok");
	}

	/**
	 * This function synchronizes a newly connected observer with the
	 * current state of data.
	 * 
	 * In the case of new observer is the first, we can directly read data
	 * and notify newly connected observer.
	 */
	protected void synchronizeFirstObserver(AbstractTopicObserver<EnableDisableMonitorRejectionList> topicObserver,
			AbstractInstanceObserver<EnableDisableMonitorRejectionList> instanceObserver) {

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// Defines

		int MAX_DATA_NUMBER = 100;
		int dataNb = 0;
		long sHandle = 0;
		boolean continueLoop = true;
		boolean nextSampleAvailable = true;//tells wether there is a next sample or not available
		EnableDisableMonitorRejectionList sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_OK.value;
		// local index
		int i = 0;
		// read sample size: -1 means all samples (LENGTH_UNLIMITED)
		int sampleSize = DDS.LENGTH_UNLIMITED.value;
		// handles of alive samples without valid data met in this pass
		Set<Long> invalidHandles = new HashSet<Long>();

		// Notifications collected for the new observer.
		Map<Long, EnableDisableMonitorRejectionList> createdNewObs = new TreeMap<Long, EnableDisableMonitorRejectionList>();
		Map<Long, EnableDisableMonitorRejectionList> updatedNewObs = new TreeMap<Long, EnableDisableMonitorRejectionList>();
		List<Long> deletedNewObs = new ArrayList<Long>();

		EnableDisableMonitorRejectionListSeqHolder 			dataSeq 			= new EnableDisableMonitorRejectionListSeqHolder();
		SampleInfoSeqHolder 							infoSeq = new SampleInfoSeqHolder();

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

		try {
			// Cleared so the first pass of the read loop treats every instance as new. A repeated
			// handle then marks a wrap-around rather than an instance from before this observer.
			knownHandles.clear();
			dataQueueMutex.lock();
			try {
				dataQueue.clear();
			}
			finally {
				dataQueueMutex.unlock();
			}

			// Lets readInstance detect that an observer notified below calls back on this thread.
			callBackTheadId = Thread.currentThread().getId();

			Logger.CDMW_DEBUG_NOALERT(logger, "com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListCofDataReader " +
					"synchronize a new observer (when there is no observer set).");

			// --------------------------
			// Process the new observer.
			// --------------------------

			// read the DCPS data reader and fill local maps

			// read samples until no more samples
			while (nextSampleAvailable && continueLoop) {

				Logger.CDMW_DEBUG_9(logger, new Object[]{"Read samples(", sampleSize,
						"): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."});

				if (isExiting) {
					return;
				}

				// Reads all samples in any sample, view or instance state.
				// Returned samples become READ.
				result = reader.read(dataSeq, infoSeq, sampleSize,
						DDS.ANY_SAMPLE_STATE.value,
						DDS.ANY_VIEW_STATE.value,
						DDS.ANY_INSTANCE_STATE.value);

				if (result == DDS.RETCODE_OK.value) {

					if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {

						Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeq.value.length, SAMPLES_MATCH});

						// process each sample
						for (i = 0; i < dataSeq.value.length; i++) {

							if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)){
								CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
										"Creation or update source_timestamp = " + 
										infoSeq.value[i].source_timestamp.sec + " (sec)," +
										infoSeq.value[i].source_timestamp.nanosec + " (nanosec)" +
										", reception_timestamp = " + 
										infoSeq.value[i].reception_timestamp.sec + " (sec), " +
										infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
							}

							// Retrieve handle
							sHandle = infoSeq.value[i].instance_handle;
							sample = dataSeq.value[i];
							info = infoSeq.value[i];

							// Only samples with sample_rank 0 are handled. Samples with a higher
							// rank are logged and ignored.
							if (0 == info.sample_rank) {

								// The sample is in a nominal rank. Go on.

								// not NOT_ALIVE_DISPOSED
								if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {

									if (info.valid_data) {
										// The read uses ANY sample state, so each pass can return
										// samples already seen. A handle already in knownHandles
										// is the signal that the reader has been walked, and it
										// ends the loop after the current slice. This only works
										// because knownHandles was cleared first.
										if (null == knownHandles.put(sHandle, info.disposed_generation_count)) {

											Logger.CDMW_DEBUG_NOALERT(logger, new Object[]{"Sample with handle ", sHandle, " has its disposed_generation_count attribute equals to " ,info.disposed_generation_count});

											// The sample is previously unknown,
											// and alive, and has data: we will create new observers about it.
											Logger.CDMW_DEBUG_9(logger, new Object[]{"Sample with handle ", sHandle, " is alive: notify new obs about creation."});

											//-------DEBUG-------
											if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
												// Update read map with the handle
												if (!readMap.containsKey(sHandle)) {
													readMap.put(sHandle,1);
													takeMap.put(sHandle, 0);
												}
												else {
													int counter = readMap.get(sHandle);
													readMap.put(sHandle,  counter + 1);
												}
												final String functionName = "read synchronizeFirstObserver";
												logStat(functionName, sHandle, info.source_timestamp);
											}
											//--------------------

											createdNewObs.put(sHandle, sample);
											dataNb++;

										} else {
											// Any already-known handle ends the loop, even when
											// its sample is READ and nothing is collected for it.
											continueLoop = false;

											// Sample is already known:
											// - it will be a creation for other already connected observers,
											// but for the new observer it is an update.

											// NOT_READ sample
											if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
												Logger.CDMW_DEBUG_9(logger, new Object[]{"Sample with handle ", sHandle, " is alive: notify new obs about update."});

												//-------DEBUG-------
												if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
													// Update read map with the handle
													if (!readMap.containsKey(sHandle)) {
														readMap.put(sHandle,1);
														takeMap.put(sHandle, 0);
													}
													else {
														int counter = readMap.get(sHandle);
														readMap.put(sHandle, counter + 1);
													}
													final String functionName = "read synchronizeFirstObserver";
													logStat(functionName, sHandle, info.source_timestamp);
												}
												//--------------------

												updatedNewObs.put(sHandle, sample);
											}
										}
									}//if valid data
									else if (!invalidHandles.add(sHandle)) {
										// such a sample changes nothing else: the loop ends when
										// it comes again
										continueLoop = false;
									}
								}
								else {
									// Sample is not alive and deleted : it has been deleted quikly after creation


									// Print message for debug
									Logger.CDMW_DEBUG_9(logger, new Object[]{"Sample with handle ", sHandle, " is deleted. Take it to clean topic for next read."});

									// A disposed instance is taken so that it no longer appears in
									// later reads. A failed take (code 1) ends the loop. The
									// handle is reported deleted to the new observer only if it
									// was counted as created.
									int retCodeTake = takeInstance(sHandle);

									if (DDS.RETCODE_ERROR.value == retCodeTake) {
										continueLoop = false;
									}

									// The deleted handle leaves the known set, so the new
									// observer is told of its deletion.
									if (null != knownHandles.remove(Long.valueOf(sHandle))) {
										deletedNewObs.add(Long.valueOf(sHandle));
									}
								}

							}
							else {
								String MESSAGE = "A sample with handle " + sHandle + " has sample_rank > 0! " +
								"Historical data not supported. Sample ignored.";    					
								// Do not throw an exception, we do not want to notify the service has crashed
								Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							}  
						}//loop i

						if (dataSeq.value.length > 0) {
							result = reader.return_loan(dataSeq, infoSeq);
						}

						// Call the observer with readed data
						if (MAX_DATA_NUMBER <= dataNb) {
							// Checked once per slice, so a flush happens when dataNb first reaches
							// 100 or more. Only creations are flushed early; updates and deletions
							// wait for the end.
							if (topicObserver != null) {
								try {
									topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, EnableDisableMonitorRejectionList>(), new ArrayList<Long>());
								}
								catch (Throwable e) {
									// Do not throw an exception, we do not want to notify the service has crashed
									Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
								}
							}
							else if (instanceObserver != null) {
								for (Entry<Long, EnableDisableMonitorRejectionList> entry: createdNewObs.entrySet()) {
									try {
										instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(),entry.getValue());
									}
									catch (Throwable e) {
										// Do not throw an exception, we do not want to notify the service has crashed
										Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
									}
								}
							}
							// Clear for the new iteration
							createdNewObs.clear();
							dataNb = 0;
						}   
					}//if valid data returned
				}//if data OK
				else if (result == DDS.RETCODE_NO_DATA.value) {

					// NO_DATA (11) is the normal end. Any other non-zero code is thrown as a
					// DataReaderException.
					nextSampleAvailable = false;

					Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.");
				}
				else {

					String message = "An exception has occured while reading: " + returnCodeToString(result);

					DataReaderException e = new DataReaderException(message);
					Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
					FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
					throw e;
				}
			}

			// Creations are sent first, then updates and deletions in a second call. A topic
			// observer therefore never gets an update for a handle it has not yet seen created.
			if (topicObserver != null) {
				try {
					topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, EnableDisableMonitorRejectionList>(), new ArrayList<Long>());
				}
				catch (Throwable e) {
					// Do not throw an exception, we do not want to notify the service has crashed
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
				}
				try {
					topicObserver.onDataUpdate(new TreeMap<Long, EnableDisableMonitorRejectionList>(), updatedNewObs, deletedNewObs);
				}
				catch (Throwable e) {
					// Do not throw an exception, we do not want to notify the service has crashed
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}
			}
			else if (instanceObserver != null) {
				for (Entry<Long, EnableDisableMonitorRejectionList> entry: createdNewObs.entrySet()) {
					try {
						instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(),entry.getValue());
					}
					catch (Throwable e) {
						// Do not throw an exception, we do not want to notify the service has crashed
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}
				for (Entry<Long, EnableDisableMonitorRejectionList> entry: updatedNewObs.entrySet()) {
					try {
						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(),entry.getValue());
					}
					catch (Throwable e) {
						// Do not throw an exception, we do not want to notify the service has crashed
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}
				for (Long dHandle: deletedNewObs) {
					try {
						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle,null);
					}
					catch (Throwable e) {
						// Do not throw an exception, we do not want to notify the service has crashed
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}

				}
			}

		}
		catch (DataReaderException e) {
			// Already processed
			if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
				reader.return_loan(dataSeq, infoSeq);
			}//if sequence is loaned
			throw e;
		}
		catch (Throwable e) {

			// A loan still held when an unexpected exception hits is returned before rethrowing.
			// DataReaderException is rethrown as is, since it was already logged.
			if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
				// Return the loan only in case of exception during loop
				reader.return_loan(dataSeq, infoSeq);
			}//if sequence is loaned

			DataReaderException ex = new DataReaderException(UNEXPECTED_EXCEPTION + e, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		}
		finally {

			// 0 means no callback in progress. It must be reset, or a later readInstance on a
			// thread with a reused id would be refused.
			callBackTheadId = 0;
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
		}
	}

	/**
	 * This function synchronizes a newly connected observer with the
	 * current state of data.
	 * 
	 * In the case of new observer is not the first.
	 */
	protected void synchronizeNotFirstObserver(AbstractTopicObserver<EnableDisableMonitorRejectionList> topicObserver,
			AbstractInstanceObserver<EnableDisableMonitorRejectionList> instanceObserver) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int MAX_DATA_NUMBER = 100;
		int dataNb = 0;
		EnableDisableMonitorRejectionList sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_NO_DATA.value;
		int i = 0;

		Map<Long, EnableDisableMonitorRejectionList> createdNewObs = new TreeMap<Long, EnableDisableMonitorRejectionList>();
		Map<Long, EnableDisableMonitorRejectionList> createdOthersObs = new TreeMap<Long, EnableDisableMonitorRejectionList>();
		Map<Long, EnableDisableMonitorRejectionList> updatedOthersObs = new TreeMap<Long, EnableDisableMonitorRejectionList>();
		List<Long> deletedOthersObs = new ArrayList<Long>();
		Set<Long> handles = new TreeSet<Long>();

		/*
		 *  In this case, we need to synchronize only the new observer.
		 *  For the other observers, the newly read samples will be in the queue and must be notified.
		 */
		// Notify observers of buffer of data
		processAliveData(dataQueue, true);

		// The shared queue was flushed to the existing observers just above, before the new
		// observer is read in. Setting the callback thread makes readInstance throw if an observer
		// calls back into this reader from here.
		callBackTheadId = Thread.currentThread().getId();

		// read alive samples
		EnableDisableMonitorRejectionListSeqHolder 			dataSeq 			= new EnableDisableMonitorRejectionListSeqHolder();
		SampleInfoSeqHolder 							infoSeq = new SampleInfoSeqHolder();

		try {

			Logger.CDMW_DEBUG_NOALERT(logger, "com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListCofDataReader " +
					"synchronize a new observer (when there is at least one other observer set).");

			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

			// A copy is iterated so that processAliveData and the deletion branch below can change
			// knownHandles without breaking this iteration. Only the copy is made under readMutex.
			Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();


			tmpSet.putAll(knownHandles);

			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

			int knownHandlesSize = tmpSet.size();
			int knownHandlesCounter = 0;

			Iterator<Entry<Long, Integer>> iterHandles = tmpSet.entrySet().iterator();

			// loop on set of known instances
			while (iterHandles.hasNext()) {
				
				Entry<Long, Integer> entryHandles = iterHandles.next();

				if (isExiting) {
					return;
				}

				long handle = entryHandles.getKey().longValue();
				int disposedGenerationCount = entryHandles.getValue().intValue();

				knownHandlesCounter++;

				// read all samples of the instance
				Logger.CDMW_DEBUG_9(logger, new Object[]{"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.", "knownHandle=", handle});

				result = reader.read_instance(dataSeq, infoSeq, - 1, handle,
						DDS.ANY_SAMPLE_STATE.value,
						DDS.ANY_VIEW_STATE.value,
						DDS.ANY_INSTANCE_STATE.value);

				if (result == DDS.RETCODE_OK.value) {

					if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {

						Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeq.value.length, SAMPLES_MATCH});

						for (i = 0; i < dataSeq.value.length; i++) {

							sample = dataSeq.value[i];
							info = infoSeq.value[i];

							if (info.sample_rank != 0) {
								String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! " +
								"Historical data not supported. Sample ignored.";    					
								// Do not throw an exception, we do not want to notify the service has crashed
								Logger.CDMW_INFO_NOALERT(logger, MESSAGE);

								// skip the sample
								continue;
							}

							// NOT_READ sample
							if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
									&& !handles.add(handle)) {

								// Same batching rule as processAliveData. A second NOT_READ sample
								// for the handle flushes what is pending to the other observers
								// first, so the earlier state is delivered before this one.
								Logger.CDMW_DEBUG_9(logger, new Object[]{"Second sample with handle ", handle, ", notify before check this second sample."});
								// This second sample has not already been seen and is not deleted (otherwise we cannot know but if it is deleted no problem)

								// Notify before check this second sample
								notifyObserver( createdOthersObs, updatedOthersObs, deletedOthersObs);

								// Clear for the new iteration
								createdOthersObs.clear();
								updatedOthersObs.clear();
								deletedOthersObs.clear();
								handles.clear();
								handles.add(handle);
							}

							// NOT_ALIVE_DISPOSED instance
							if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
								// Sample is not alive: it has been deleted.

								// Print message for debug
								Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", handle, " is deleted: notify other observers."});

								// this sample was in creation or update: when deleted we must notify deletion to other observers
								deletedOthersObs.add(Long.valueOf(handle));

								// delete the instance from known instances
								knownHandles.remove(Long.valueOf(handle));

								// Take it to clean the DDS topic.
								int retCodeTake = takeInstance(handle);

								// The take result only affects a debug line. The deletion was
								// already queued for the other observers and removed from
								// knownHandles.
								if (DDS.RETCODE_ERROR.value == retCodeTake) {
									Logger.CDMW_DEBUG_9(logger, new Object[]{"Unable to take the sample with handle ", handle});
								}
							} else if (info.valid_data) {
								// Sample is alive and with valid data

								createdNewObs.put(handle, sample);
								dataNb++;

								// Only NOT_READ samples produce events for the already connected
								// observers, because READ ones were notified earlier. The new
								// observer gets every valid sample as a creation whatever its
								// state.
								if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
									// Sample is already known:
									// - it will be an update for already connected observers

									boolean isOnline = CommonDefs.isOnlineHost();

									// NEW view
									if ((info.view_state == DDS.NEW_VIEW_STATE.value) && (info.disposed_generation_count - disposedGenerationCount) > 0 && isOnline) {
										// disposed_generation_count is greater than our own value.

										String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " + 
										info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;

										// The count was stored when the handle was last created. A
										// NEW view with a higher count means the instance was
										// disposed and recreated between two reads. Example:
										// stored 3, sample 4 gives a difference of 1 > 0, so
										// others get a deletion, then a creation in a later batch.
										// Testing the difference instead of the > operator keeps
										// the test true across an int wrap-around: MIN_VALUE -
										// MAX_VALUE is 1. This path runs only when
										// CommonDefs.isOnlineHost() is true.
										Logger.CDMW_DEBUG_NOALERT(logger, message);

										Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"A sample with handle ", handle, " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});

										deletedOthersObs.add(Long.valueOf(handle));

										// Notify
										notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

										// Clear for the new iteration
										createdOthersObs.clear();
										updatedOthersObs.clear();
										deletedOthersObs.clear();
										handles.clear();
										handles.add(handle);

										// And simulate creation of the sample as if it was a new sample.
										Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", handle, " is created: synchronise new obs and notify other observers."});

										// add the created object in a map, to notify created others observers
										createdOthersObs.put(handle, sample);
										knownHandles.put(handle, info.disposed_generation_count);
									} else {
										// Normal case

										String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " + 
										info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;

										Logger.CDMW_DEBUG_NOALERT(logger, message);

										Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", handle, " is updated: synchronise new obs and notify other observers."});

										// Simulate update for others observers.
										updatedOthersObs.put(handle, sample);
									}//else from if to know wether it is a DDS creation or simulate creation after DDS dispose/creation                                    
								}//if not read sample
							}//if valid data
							else {
								// The sample is not NOT_ALIVE_INSTANCE and it has no valid data.

								Logger.CDMW_INFO_NOALERT(logger,
										"A sample with handle " + handle + " is ALIVE (or NO_WRITERS)" +
								" but data is not valid. Sample ignored.");
							}//else from if valid data
						}//loop i
					}//if number matches
				}//if data read ok
				else {
					// Warning: do not throw an exception, it will stop the client service.
					Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle " + handle + " is unreadable.");
				}

				if (dataSeq != null &&
						dataSeq.value != null && dataSeq.value.length > 0) {
					result = reader.return_loan(dataSeq, infoSeq);
				}   

				// Continue until buffer full or last sample reached
				if (MAX_DATA_NUMBER > dataNb && knownHandlesSize != knownHandlesCounter) {
					continue;
				}

				// Notify observers

				// Others already connected observers: we only want to notify them
				notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);


				// New observer: we want to notify only the new observers
				if (topicObserver != null) {
					// The new observer receives only creations here. Updates and deletions were
					// meant for the observers connected before it.
					try {
						topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, EnableDisableMonitorRejectionList>(), new ArrayList<Long>());
					}
					catch (Throwable e) {
						// Do not throw an exception, we do not want to notify the service has crashed
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}
				else if (instanceObserver != null) {
					for (Entry<Long, EnableDisableMonitorRejectionList> entry: createdNewObs.entrySet()) {
						try {
							instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(),entry.getValue());
						}
						catch (Throwable e) {
							// Do not throw an exception, we do not want to notify the service has crashed
							Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
						}
					}
				}

				// Clear for the new iteration
				createdOthersObs.clear();
				updatedOthersObs.clear();
				deletedOthersObs.clear();
				handles.clear();
				// handles is cleared along with the batches, because the duplicate-handle rule
				// applies per batch.
				createdNewObs.clear();
				dataNb = 0;
			}//while loop on Map of instances
		}//try
		catch (DataReaderException ex) {
			// Processing already done
			if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
				reader.return_loan(dataSeq, infoSeq);
			}//if sequence is loaned
			throw ex;
		}//catch DataReaderException
		catch (Throwable e) {

			if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
				// Return the loan only in case of exception during loop
				reader.return_loan(dataSeq, infoSeq);
			}//if sequence is loaned

			DataReaderException ex = new DataReaderException(UNEXPECTED_EXCEPTION + e, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		}//catch other exception
		finally {

			callBackTheadId = 0;
		}//finally
	}

	/**
	 * Read the latest valid sample of an instance.
	 * Not read samples are queued for later notification of the observers.
	 * @param handle the handle of the instance.
	 * @return the latest valid sample, or null if none.
	 */
	@Override
	public EnableDisableMonitorRejectionList readInstance(Long handle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		Logger.CDMW_DEBUG_9(logger, new Object[]{"Try to read instance with handle ", handle});

		EnableDisableMonitorRejectionListSeqHolder dataSeq = new EnableDisableMonitorRejectionListSeqHolder();
		SampleInfoSeqHolder 															infoSeq = new SampleInfoSeqHolder();
		EnableDisableMonitorRejectionList latestSample = null;

		// The check runs before readMutex is taken. A read or take on the reader is not allowed
		// inside a callback from that same reader, so observer code called from
		// on_data_available or a synchronize step must not come back here.
		if (Thread.currentThread().getId() == callBackTheadId) {
			// In callback, can not call read_instance

			final String ERROR = "In callback: bad usage of a CofDataReader, can not call readInstance " +
			"in a callback from this CofDataReader.";
			DataReaderException ex = new DataReaderException(ERROR);

			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		}//if in callback

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);


		try {

			// A reader being closed returns null and does not touch DDS.
			if (isExiting) {
				return latestSample;
			}

			Logger.CDMW_DEBUG_9(logger, new Object[]{"Read DDS instances: LENGTH_UNLIMITED, handle ", handle,
					", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"});

			// ALIVE | NOT_ALIVE_NO_WRITERS instance states
			int mask = DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value;
			// Mask 5 selects ALIVE or NOT_ALIVE_NO_WRITERS instances only. A disposed instance
			// therefore yields no sample and a null result.
			int result = reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle, 
					DDS.ANY_SAMPLE_STATE.value,
					DDS.ANY_VIEW_STATE.value,
					mask);

			// BAD_PARAMETER (3), for instance an unknown handle, and NO_DATA (11) both give null.
			// Other codes throw.
			if (result == DDS.RETCODE_OK.value) {
				if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
					Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeq.value.length,SAMPLES_MATCH});

					EnableDisableMonitorRejectionList sample = null;
					SampleInfo info = null;
					for (int i = 0; i < dataSeq.value.length; i++) {
						sample = dataSeq.value[i];
						info = infoSeq.value[i];

						if (info.sample_rank == 0) {

							// The sample is in a nominal rank. Go on.
							// NOT_READ sample
							if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {

								// read_instance marks the samples it returns as READ, so the
								// NOT_READ read in on_data_available_by_slice would skip them.
								// Queuing the NOT_READ ones here is what keeps the observers from
								// missing them; processAliveData drains the queue later.
								dataQueueMutex.lock();
								try {
									if (info.valid_data) {
										SampleData pair = new SampleData(info, sample);
										dataQueue.addLast(pair);
									}
									else {
										SampleData pair = new SampleData(info, null);
										dataQueue.addLast(pair);
									}
								}
								finally {
									dataQueueMutex.unlock();
								}
							}

							// The last valid sample in the returned order wins, including ones
							// already READ.
							if (info.valid_data) {
								latestSample = sample;
							}

						}
						else {
							String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! " +
							"Historical data not supported. Sample ignored.";    					
							// Do not throw an exception, we do not want to notify the service has crashed
							Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
						}          
					}
					if (dataSeq.value.length > 0) {
						result = reader.return_loan(dataSeq, infoSeq);
					}//if data returned
				}//if valid data returned
			}//if data OK
			else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
				// Not present: return null
				latestSample = null;
			}
			else if (result != DDS.RETCODE_NO_DATA.value) {
				// Exception: do not check again NO_DATA since already done

				String message = "An error has occured while reading: " + returnCodeToString(result);

				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}//if true exception
		}//try
		catch (DataReaderException e) {
			// Exception already processed
			throw e;
		}
		catch (Throwable e) {

			if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
				// Return the loan only in case of exception during loop
				reader.return_loan(dataSeq, infoSeq);
			}//if sequence is loaned

			DataReaderException ex = new DataReaderException("In read_instance with handle " + handle + ", unexpected exception caught: "+ e, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		}
		finally {
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");
		return latestSample;
	}

	/**
	 * Process a data queue and notify the observers.
	 * @param aDataQueue The data to process.
	 * @param mutexLockNeeded
	 * 					Flag to tell whether we ask to lock this.dataQueueMutex or not.
	 */
	private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// Defines
		Map<Long, EnableDisableMonitorRejectionList> created = new TreeMap<Long, EnableDisableMonitorRejectionList>(); 
		Map<Long, EnableDisableMonitorRejectionList> updated = new TreeMap<Long, EnableDisableMonitorRejectionList>(); 
		List<Long> deleted = new ArrayList<Long>();
		Set<Long> handles = new TreeSet<Long>();


		// The lock protects the shared data queue while it is modified here;
		// it is not needed for a queue local to the caller.
		if (mutexLockNeeded) {
			// Only the shared dataQueue needs dataQueueMutex. A queue built by the caller, as in
			// on_data_available_by_slice, is passed with false.
			dataQueueMutex.lock();
		}

		try {
			// Stops as soon as close() sets isExiting. Samples left in the queue are not notified.
			while (!aDataQueue.isEmpty() && !isExiting) {

				SampleData pair = aDataQueue.removeFirst();

				SampleInfo info = pair.info;
				EnableDisableMonitorRejectionList data = pair.data;

				// Retrieve handle of current sample
				Long handle = info.instance_handle;

				// Samples with sample_rank > 0 are skipped, as in every other read path. Only the
				// most recent sample per instance in the returned set is handled.
				if (info.sample_rank != 0) {
					// The sample is not in a nominal rank. Skip it.
					String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! " +
					"Historical data not supported. Sample ignored.";    					
					// Do not throw an exception, we do not want to notify the service has crashed
					Logger.CDMW_INFO_NOALERT(logger, MESSAGE);

					// Skip the sample
					continue;
				}

				if (!info.valid_data) {

					String MESSAGE = "A sample with handle " + handle + " is ALIVE (or NO_WRITERS)" +
					" but data is not valid. Sample ignored.";    					
					// Do not throw an exception, we do not want to notify the service has crashed
					Logger.CDMW_INFO_NOALERT(logger, MESSAGE);

					// Skip the sample
					continue;
				}

				//-------DEBUG-------
				if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
					// Update read map with the handle
					if (!readMap.containsKey(handle)) {
						readMap.put(handle,1);
						takeMap.put(handle, 0);
					}
					else {
						int counter = readMap.get(handle);
						readMap.put(handle, counter + 1);
					}
					final String functionName = "read processAliveData";
					logStat(functionName, handle, info.source_timestamp);
				}
				//--------------------

				if (!handles.add(handle)) {
					// notify the observer with previous listed samples

					// Need to unlock now to permit deletion and other operations on this.dataQueue list
					if(mutexLockNeeded) {
						// A second sample for a handle already in this batch flushes the batch
						// first. The maps are keyed by handle, so one batch can never hold two
						// samples of one instance and an earlier update is never overwritten. The
						// queue lock is released around the notification so observer code and
						// readInstance can touch dataQueue.
						dataQueueMutex.unlock();
					}
					try {
						// Notify to CofDCPS
						notifyObserver( created, updated, deleted);

					} finally {
						if(mutexLockNeeded) {
							dataQueueMutex.lock();
						}
						// Clear for another iteration
						created.clear();
						updated.clear();
						deleted.clear();
						handles.clear();
						handles.add(handle);
					}
				}


				// Update collections (NEW view)
				if (info.view_state == DDS.NEW_VIEW_STATE.value) {


					// A NEW view for an unknown handle is a plain creation, and its generation
					// count is recorded for later comparison.
					if(knownHandles.containsKey(handle)) {

						Logger.CDMW_DEBUG_NOALERT(logger, new Object[]{"For handle ", handle, ", NEW disposed_generation_count=", info.disposed_generation_count,
								", OLD disposed_generation_count=", knownHandles.get(handle)});

						boolean isOnline = CommonDefs.isOnlineHost();
						// Same rule as in synchronizeNotFirstObserver. A higher
						// disposed_generation_count on a NEW view means a missed dispose, reported
						// only on an online host. The deletion is flushed as its own batch before
						// the creation is collected, so an instance observer sees DELETION before
						// CREATION for this handle.
						if ((info.disposed_generation_count - knownHandles.get(handle).intValue()) > 0 && isOnline) {


							String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " + 
							info.disposed_generation_count + " this.knownHandles.get(handle) = " + knownHandles.get(handle);

							Logger.CDMW_DEBUG_NOALERT(logger, message);

							Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"A sample with handle ", handle, " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});

							//simulate suppression of the sample
							deleted.add(handle);
							knownHandles.remove(handle);

							// Need to unlock before notify
							if(mutexLockNeeded) {
								dataQueueMutex.unlock();
							}
							try {
								// Notify to CofDCPS
								notifyObserver(created, updated, deleted);
							} finally {
								if(mutexLockNeeded) {
									dataQueueMutex.lock();
								}
								// Clear for the new iteration
								created.clear();
								updated.clear();
								deleted.clear();
								handles.clear();
								handles.add(handle);
							}

							Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ", handle, " as handle has been created."});

							created.put(handle, data);

							// Stores the new generation count, so the next NEW sample is compared
							// against this creation and not the old one.
							knownHandles.put(handle, info.disposed_generation_count);                        
						}				

						else {
							String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " + 
							info.disposed_generation_count + " this.knownHandles.get(handle) = " + knownHandles.get(handle);

							Logger.CDMW_DEBUG_NOALERT(logger, message);

							Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ", handle, " as handle has been updated."});
							updated.put(handle, data);
						}        
					}
					else {
						Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ", handle, " as handle has been created."});
						created.put(handle, data);

						knownHandles.put(handle, info.disposed_generation_count);
					}
				}

				else if (knownHandles.containsKey(handle)) {
					Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ", handle, " as handle has been updated."});
					updated.put(handle, data);

				}//if known handle
				else {

					// A NOT_NEW sample for a handle never seen, for example one dropped by
					// on_all_data_disposed clearing knownHandles, is turned into a creation.
					// Observers then always get CREATION before any UPDATE.
					Logger.CDMW_DEBUG_NOALERT(logger, new Object[]{"A sample with handle ", handle, " is NOT_NEW and UNKNOWN: simulate a creation."});
					created.put(handle, data);
					knownHandles.put(handle, info.disposed_generation_count);
				}//else from if known instance

			}//loop while data in queue

		} finally {
			// Need to unlock even if a runtime exception occurs
			if(mutexLockNeeded) {
				// Released before the final notification, so observers are never called while
				// dataQueueMutex is held.
				dataQueueMutex.unlock();
			}
		}

		// Notify to CofDCPS
		notifyObserver( created, updated, deleted);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
	}

	/**
	 * Inherited from ExtTopicListener.
	 */
	public void on_all_data_disposed(Topic aTopic) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		Logger.CDMW_INFO_NOALERT(logger, "All data disposed on this topic, start observers notification");

		// Observers are told before knownHandles and the queue are cleared. Instances seen after
		// this are therefore treated as new creations.
		obsMutex.lock();

		try {
			// Notify all data disposed to every observer
			for (AbstractTopicObserver<EnableDisableMonitorRejectionList> topicObserver: topicObservers) {
				try {
					topicObserver.onAllDataDisposed();
				}
				catch (Throwable e) {
					// Do not throw an exception, we do not want to notify the service has crashed
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}
			}
			for (AbstractInstanceObserver<EnableDisableMonitorRejectionList> instanceObserver: instanceObservers) {
				try {
					instanceObserver.onAllDataDisposed();
				}
				catch (Throwable e) {
					// Do not throw an exception, we do not want to notify the service has crashed
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}
			}

			// Forgetting all handles makes the next sample of any instance a creation for the
			// observers.
			knownHandles.clear();

			// clear data queue
			dataQueueMutex.lock();
			try {
				dataQueue.clear();
			}
			finally {
				dataQueueMutex.unlock();
			}
		}
		finally {
			// Be sure to unlock.
			obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
	}

	/**
	 * Inherited from ExtTopicListener.
	 */
	public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus aStatus) {
		Logger.CDMW_INFO_NOALERT(logger, "on_inconsistent_topic call back was called by DDS on this topic !");
	}

	/**
	 * Get notified when data are available on the instance corba reader.
	 */
	public void on_data_available(DataReader the_reader) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");

		// process the data by slices until no full slice is returned
		boolean finished = false;

		obsMutex.lock();
		try {
			while (! finished && !isExiting) {
				// obsMutex is held for all slices, so the observer sets cannot change during a
				// notification, and this never interleaves with synchronize in addObserver. The
				// loop stops when a slice is not full or close() has set isExiting.
				finished = !on_data_available_by_slice(the_reader, 10);
			}
		}
		finally {
			// Be sure to unlock.
			obsMutex.unlock();
		}
	}

	/**
	 * Process one slice of deleted and alive samples.
	 * @return true if a full slice has been read, so more data may be available.
	 */
	public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"DDS notification: data changed on this topic.");

		boolean result = false;

		// Remember the thread in which the callback is executed
		callBackTheadId = Thread.currentThread().getId();

		// read all samples
		EnableDisableMonitorRejectionListSeqHolder 		dataSeqAlive 		= new EnableDisableMonitorRejectionListSeqHolder();
		SampleInfoSeqHolder 						infoSeqAlive 		= new SampleInfoSeqHolder();
		int 										resultAlive 		= DDS.RETCODE_NO_DATA.value;

		// read deleted instances data
		EnableDisableMonitorRejectionListSeqHolder 		dataSeqDeletions 	= new EnableDisableMonitorRejectionListSeqHolder();
		SampleInfoSeqHolder 						infoSeqDeletions 	= new SampleInfoSeqHolder();
		int resultDeletions = DDS.RETCODE_NO_DATA.value;

		// With no observer, nothing is read or taken. Samples stay in the reader for the first
		// observer's synchronizeFirstObserver to pick up.
		try {

			// Test whether there is at least one observer
			if (noObserverSet) {
				// Do nothing
				return result;
			}

			Logger.CDMW_DEBUG_9(logger,"DDS notification: data changed on this topic.");

			// Process data already present in internal buffer
			processAliveData(dataQueue, true);

			// readMutex covers only the two DDS calls. Observers are notified after it is
			// released.
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

			try{

				// Returning true here does not cause another slice, because the caller's loop also
				// tests isExiting.
				if (isExiting) {
					return true;
				}

				// get information about deleted instances

				Logger.CDMW_DEBUG_9(logger, "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");

				// The disposed instances are taken, which removes them from the reader. The
				// deletions are notified before the alive samples of the same slice, so a dispose
				// followed by a re-creation arrives in that order.
				resultDeletions = reader.take(dataSeqDeletions, infoSeqDeletions, sampleSize,
						DDS.ANY_SAMPLE_STATE.value,
						DDS.ANY_VIEW_STATE.value,
						DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

				// Get information about alive instances
				Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
				resultAlive = reader.read(dataSeqAlive, infoSeqAlive, sampleSize,
						DDS.NOT_READ_SAMPLE_STATE.value,
						DDS.ANY_VIEW_STATE.value,
						DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
			}
			finally {
				Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
				readMutex.unlock();
				Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
			}

			// Process the deletions retrieved
			if (resultDeletions == DDS.RETCODE_OK.value) {
				if (dataSeqDeletions != null && dataSeqDeletions.value != null && dataSeqDeletions.value.length > 0) {
					Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeqDeletions.value.length, SAMPLES_MATCH," (deletion)"});

					Map<Long, EnableDisableMonitorRejectionList> created = new TreeMap<Long, EnableDisableMonitorRejectionList>();
					Map<Long, EnableDisableMonitorRejectionList> updated = new TreeMap<Long, EnableDisableMonitorRejectionList>();
					List<Long> deleted = new ArrayList<Long>();

					// A slice returned full means more samples may be waiting. Example: sampleSize
					// 10 with 10 returned gives true and on_data_available loops; 7 returned gives
					// false and the loop stops.
					result = result || (dataSeqDeletions.value.length >= sampleSize);

					for (int i = 0; i < dataSeqDeletions.value.length; i++) {

						SampleInfo info = infoSeqDeletions.value[i];
						Long handle = info.instance_handle;


						//-------DEBUG-------
						if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
							// The first take of a handle not yet counted records no read and one
							// take.
							if (!takeMap.containsKey(handle)) {
								readMap.put(handle,0);
								takeMap.put(handle, 1);
							}
							else {
								int counter = takeMap.get(handle);
								takeMap.put(handle, counter + 1);
							}
							final String functionName = "take on_data_available_by_slice";
							logStat(functionName, handle, info.source_timestamp);
						}
						//--------------------


						if (info.sample_rank != 0) {
							String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! " +
							"Historical data not supported. Sample ignored.";    					
							// Do not throw an exception, we do not want to notify the service has crashed
							Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							// Skip this sample
							continue;
						}

						if (knownHandles.containsKey(handle)) {
							Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", handle, " is deleted."});

							// add the deleted object in a list to notify deleted observers
							deleted.add(handle);
							// remove the instance from known instances
							knownHandles.remove(handle);

							// DEBUG
							if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
									&& info.view_state == DDS.NOT_NEW_VIEW_STATE.value) {

								Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
							}
							else if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
									&& info.view_state == DDS.NEW_VIEW_STATE.value) {

								Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"});
							}
							else if (info.sample_state == DDS.READ_SAMPLE_STATE.value
									&& info.view_state == DDS.NEW_VIEW_STATE.value) {

								String MESSAGE = "The sample with handle " + handle + " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";    					
								// Do not throw an exception, we do not want to notify the service has crashed
								Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
							}
							else {
								Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
							}
						}//if known handle
						else {
							// A disposed instance never notified as created is only logged.
							// Observers never receive a deletion for a handle they never saw.
							String MESSAGE = "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)";    					
							// Do not throw an exception, we do not want to notify the service has crashed
							Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
						}
					}//loop i

					// notify the appropriate observers
					notifyObserver(created,updated,deleted);

					// The loan is returned only after the observers have been called with the
					// data.
					if (dataSeqDeletions.value.length > 0) {
						resultDeletions = reader.return_loan(dataSeqDeletions, infoSeqDeletions);
					}//if return OK
				}//if data not null
			}//if deletions returned
			else if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
				final String message = "An exception has occured while reading: " + returnCodeToString(resultDeletions);
				// Do not throw an exception, we do not want to notify the service has crashed
				Logger.CDMW_INFO_NOALERT(logger, message);
				// Errors in the listener are logged and passed to the error handlers instead of
				// thrown. An exception would go back into the DDS callback thread.
				notifyErrorhandler(message);
			}

			if (resultAlive == DDS.RETCODE_OK.value) {
				if (dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0) {
					Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeqAlive.value.length, SAMPLES_MATCH," (alive)"});

					LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

					result = result || (dataSeqAlive.value.length >= sampleSize);

					// process each sample
					for (int i = 0; i < dataSeqAlive.value.length; i++) {

						if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)){
							CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
									"Creation or update source_timestamp = " + 
									infoSeqAlive.value[i].source_timestamp.sec + " (sec)," +
									infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec)" +
									", reception_timestamp = " + 
									infoSeqAlive.value[i].reception_timestamp.sec + " (sec), " +
									infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
						}

						// Collected in a local queue so processAliveData runs without
						// dataQueueMutex. The shared dataQueue was already drained at the start of
						// this slice.
						SampleData pair = new SampleData( infoSeqAlive.value[i], dataSeqAlive.value[i]);

						// Add to queue
						aDataQueue.addLast(pair);
					}//loop i

					// Notify observers
					processAliveData(aDataQueue, false);

					// As for deletions, the loan is returned after processAliveData has notified
					// the observers.
					if (dataSeqAlive.value.length > 0) {
						resultAlive = reader.return_loan(dataSeqAlive, infoSeqAlive);
					}
				}//if data not null
			}//if return OK
			else if (resultAlive != DDS.RETCODE_NO_DATA.value) {
				final String message = "An exception has occured while reading: " + returnCodeToString(resultAlive);
				// Do not throw an exception, we do not want to notify the service has crashed
				Logger.CDMW_INFO_NOALERT(logger, message);
				notifyErrorhandler(message);
			}

		}//try
		catch (Throwable e) {

			if (dataSeqDeletions != null && dataSeqDeletions.value != null && dataSeqDeletions.value.length > 0) {
				// Return the loan only in case of exception during loop
				reader.return_loan(dataSeqDeletions, infoSeqDeletions);
			}//if sequence is loaned
			if (dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0) {
				// Return the loan only in case of exception during loop
				reader.return_loan(dataSeqAlive, infoSeqAlive);
			}//if sequence is loaned

			// Loaned sequences still held are returned before the error is reported. Nothing is
			// rethrown from the listener.
			final String message = UNEXPECTED_EXCEPTION + e;
			// Do not throw an exception, we do not want to notify the service has crashed
			Logger.CDMW_INFO_NOALERT(logger, message);
			notifyErrorhandler(message);
		}
		finally {
			callBackTheadId = 0;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");

		return result;
	}

	/**
	 * Set an error handler.
	 * @param obs An error handler.
	 */
	public void addErrorHandler(ErrorHandler obs) {

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		errorHandlerMutex.lock();
		try { 
			Logger.CDMW_DEBUG_NOALERT(logger, "Add an error handler in this CofDataReader.");
			errorHandlers.add(obs);
		} finally {
			// Be sure to unlock.
			errorHandlerMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Suppress an error handler for this data reader
	 * @param obs An error handler
	 */
	public void deleteErrorHandler(ErrorHandler obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		errorHandlerMutex.lock();
		try { 
			Logger.CDMW_DEBUG_NOALERT(logger, "Remove an error handler of this CofDataReader.");
			errorHandlers.remove(obs);
		} finally {
			// Be sure to unlock.
			errorHandlerMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Suppress the error handlers of this datareader.
	 */
	public void deleteErrorHandlers() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		
		errorHandlerMutex.lock();
		try { 
			Logger.CDMW_DEBUG_NOALERT(logger, "Remove all error handlers of this CofDataReader.");
			errorHandlers.clear();
		} finally {
			// Be sure to unlock.
			errorHandlerMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Notify all registered error handlers.
	 * @param error The error message.
	 */
	private void notifyErrorhandler(final String error) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		
		errorHandlerMutex.lock();
		try { 
			for (ErrorHandler errorHandler: errorHandlers) {

				Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");

				try {
					// Each handler is called under errorHandlerMutex. A handler that throws is
					// logged and the others are still called.
					errorHandler.onReadError(topicName, error);
				}
				catch (Throwable e) {
					// Do not throw an exception
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}
			}
		} finally {
			// Be sure to unlock.
			errorHandlerMutex.unlock();
		}
	}


	/**
	 * Set an observer for this data reader (receive only data in creation and update without handle)
	 * @param obs An observer
	 */
	public void addObserver(AbstractTopicObserver<EnableDisableMonitorRejectionList> obs)
	throws DataReaderException {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
			// synchronize runs before the observer is added. If it throws, the observer is not
			// registered and noObserverSet is unchanged. The notifications it sends go only to
			// this observer, and after that it gets live updates.
			synchronize(obs, null);
			topicObservers.add(obs);
			updateNoObserverSet();
		}
		finally {
			// Be sure to unlock.
			obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Set an observer for this data reader (receive data with its handle)
	 * @param obs An observer
	 */
	public void addObserver(AbstractInstanceObserver<EnableDisableMonitorRejectionList> obs)
	throws DataReaderException {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
			synchronize(null, obs);
			instanceObservers.add(obs);
			updateNoObserverSet();
		}
		finally {
			// Be sure to unlock.
			obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);  
	}

	/**
	 * Remove an observer for this data reader
	 * @param obs An observer
	 */
	public void deleteObserver(AbstractTopicObserver<EnableDisableMonitorRejectionList> obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
			topicObservers.remove(obs);
			updateNoObserverSet();
		}
		finally {
			// Be sure to unlock.
			obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Remove an observer for this data reader
	 * @param obs An observer
	 */
	public void deleteObserver(AbstractInstanceObserver<EnableDisableMonitorRejectionList> obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
			instanceObservers.remove(obs);

			updateNoObserverSet();
		}
		finally {
			// Be sure to unlock.
			obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Remove all observers for this data reader
	 */
	public void deleteObservers() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "Remove all obs of this CofDataReader.");
			topicObservers.clear();
			instanceObservers.clear();
			updateNoObserverSet();
		}
		finally {
			// Be sure to unlock.
			obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Update metadata of observers (example: noObserverSet).
	 */
	private void updateNoObserverSet() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// Must be called after every change to either observer set, under obsMutex.
		// on_data_available_by_slice and synchronize both rely on the flag.
		boolean noTopicObserver = topicObservers.isEmpty();
		boolean noInstanceObserver = instanceObservers.isEmpty();
		if (noTopicObserver && noInstanceObserver) {
			noObserverSet = true;
		}
		else {
			noObserverSet = false;
		}
	}

	/**
	 * Get the maximum number of instances for this reader.
	 */
	public int getMaxInstancesNumber() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		return maxInstancesNumber;
	}

	/* Listener implementations that only log */

	/** Inherited from DataReaderListener. */
	public void on_requested_deadline_missed(DataReader the_reader, RequestedDeadlineMissedStatus status) {
		Logger.CDMW_DEBUG_9(logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
	}

	/** Inherited from DataReaderListener. */
	public void on_requested_incompatible_qos(DataReader the_reader, RequestedIncompatibleQosStatus status) {
		Logger.CDMW_INFO_NOALERT(logger, "on_requested_incompatible_qos call back was called by DDS on this topic !");
	}

	/** Inherited from DataReaderListener. */
	public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status) {
		Logger.CDMW_DEBUG_9(logger, "on_sample_rejected call back was called by DDS on this topic !");
	}

	/** Inherited from DataReaderListener. */
	public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status) {
		Logger.CDMW_DEBUG_9(logger, "on_liveliness_changed call back was called by DDS on this topic !");
	}

	/** Inherited from DataReaderListener. */
	public void on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status) {
		Logger.CDMW_DEBUG_9(logger, "on_subscription_matched call back was called by DDS on this topic !");
	}

	/** Inherited from DataReaderListener. */
	public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
		Logger.CDMW_INFO_NOALERT(logger, "on_sample_lost call back was called by DDS on this topic !");
	}


	private void logStat(final String aFunctionName, final long aHandle, final Time_t aSrcTimestamp) {
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
			// Writes function, topic_domain, handle, read count, take count and source timestamp.
			// The counts come from readMap and takeMap, which are filled only while
			// PERFO_DEBUG_RDI is enabled.
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
					"CDR_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " " + readMap.get(Long.valueOf(aHandle)) + " " +
					takeMap.get(Long.valueOf(aHandle)) + " " +
					aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
		}
		
	}

}

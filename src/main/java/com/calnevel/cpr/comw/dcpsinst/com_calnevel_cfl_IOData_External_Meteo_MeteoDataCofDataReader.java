package com.calnevel.cpr.comw.dcpsinst;

import static cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION;
import static cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION;
import static cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN;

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

import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Meteo.MeteoData;
import com.calnevel.cfl.IOData.External.Meteo.MeteoDataDataReader;
import com.calnevel.cfl.IOData.External.Meteo.MeteoDataSeqHolder;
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
 * 
 * 	@brief Reader of data of a DDS DataReader. This reader doesn't allow the deletion
 * 	of data and the procedure to handle a dispose call back is simulation of delete.
 */
public class com_calnevel_cfl_IOData_External_Meteo_MeteoDataCofDataReader
		extends LocalObject
		implements DataReaderListener,
			ExtTopicListener,
			AbstractDataReader<MeteoData> {

	private static final long serialVersionUID =-4996671092404493901L;

	/**
	 * local logger
	 */
	private Logger logger;

	/**
	 * DDS reader.
	 */
	private MeteoDataDataReader reader;
	
	/**
	 * DDS Topic.
	 */
	private Topic topic;

	/**
	 * Name of the table in the DDS server corresponding to this data reader.
	 */
	private String dataStoreName;

	/**
	 * DDS topic name.
	 */
	private String topicName;

	/**
	 * DDS domain id.
	 */
	private int domainId;

	/**
	 * 	Sample associate an info and a data.
	 */
	class SampleData {
		/**
		 * The info of a queued sample is always kept. The data is null when the sample carries no
		 * valid data.
		 */
		SampleInfo info;
		MeteoData data;
		public SampleData(SampleInfo anInfo, MeteoData aData) {
			info = anInfo;
			data = aData;
		}
	}

	/**
	 * Map of all DDS alive instances as seen by this CofDataReader. 
	 * Key is the instance handle.
	 * Value is the the_sample_info.disposed_generation_count 
	 * which is the number of times the instance had been in the DDS_ALIVE_INSTANCE_STATE 
	 * before this sample was received.
	 **/
	private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

	/**
	 * Set of the Topic observers of this object.
	 */
	private Set<AbstractTopicObserver<MeteoData>> topicObservers = new HashSet<AbstractTopicObserver<MeteoData>>();

	/**
	 * Set of the Instance observers of this object.
	 */
	private Set<AbstractInstanceObserver<MeteoData>> instanceObservers = new HashSet<AbstractInstanceObserver<MeteoData>>();

	/**
	 * Set of the ErrorHandlers of this object.
	 */
	private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

	/**
	 * True if no observer are set on this CofDataReader.
	 */
	private boolean noObserverSet;

	/**
	 * Indicate if this CofDataReader is already set with a data listener on the DDS DataReader.
	 */
	private boolean ddsListenerSet;

	/**
	 * Indicate if this CofDataReader is already set with a topic listener on the DDS Topic.
	 */
	private boolean topicListenerSet;

	/** List of (SampleInfo, Data) to be notified from call back on_data_available. */
	private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

	/** Mutex use to protect DDS reader. */
	private Mutex readMutex = new Mutex();

	/**
	 * Some strings
	 */
	private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
	private static final String DONE_LOCK = "Done: this.readMutex.lock()";
	private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
	private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

	/** Mutexes use to protect the observers and the ErrorHandlers. */
	private Mutex obsMutex = new Mutex();
	private Mutex errorHandlerMutex = new Mutex();

	/** Mutex use to protect alive samples list. */
	private Mutex dataQueueMutex = new Mutex();

	/** Id of the thread running a callback or a synchronization; 0 when none. */
	private long callBackTheadId;

	/**
	 * the boolean is set to true if this CofDataReader is exiting.
	 */
	private boolean isExiting;

	/**
	 * Maximum number of instances supported by this data reader.
	 */
	private int maxInstancesNumber;

	/**
	 * Wait duration, set to (0,0) in the constructor.
	 */
	private Duration_t waitDuration = new Duration_t();

	/**
	 * Data containers.
	 */
	private Map<Long, Integer> readMap = new HashMap<Long, Integer>();
	private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();

	/**
	 * Some strings.
	 */
	private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
	private static final String THERE_ARE = "There are ";
	private static final String SAMPLES_MATCH = " samples matching criteria.";

	/**
	 * Constructor.
	 * @param aTopic the DDS Topic.
	 * @param dcpsReader the DDS DataReader to be owned by this CofDataReader.
	 * @param aDomainId the DDS domain id linked to this topicName.
	 * @param aTopicName the DDS topic name.
	 */
	public com_calnevel_cfl_IOData_External_Meteo_MeteoDataCofDataReader(
		Topic aTopic,
		MeteoDataDataReader dcpsReader,
		int aDomainId,
		String aTopicName) {

			domainId = aDomainId;
			topicName = aTopicName;
			reader = dcpsReader;
			topic = aTopic;
			isExiting = false;

			this.waitDuration.nanosec = 0;
			this.waitDuration.sec = 0;

			// No separator is inserted, so topic "Ab" in domain 12 gives "Ab12".
			dataStoreName =  topicName + domainId ;
			logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);
			CDMW_LOG_FUNCTION(logger,"Create a data reader with the dataStoreName " + dataStoreName);

			// Both observer sets are empty at this point, so noObserverSet starts true.
			updateNoObserverSet();

			ddsListenerSet = false;
			topicListenerSet = false;
			
			//init callBackTheadId
			callBackTheadId = 0;

			//init maxInstancesNumber
			DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
			dcpsReader.get_qos(dataReaderQosHolder);
			// The instance limit is read once, from the QoS at construction. Later QoS changes are
			// not reflected.
			maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

			readMap.clear();
			takeMap.clear();

			CDMW_LOG_FUNCTION_RETURN(logger);

	}

	/**
	 * To close DataReader interface. Unregister data reader listener.
	 * Delete all observers.
	 */
	public void close() {

		final String DDS_ERROR = "Error while unset CofDataReader as listener of ";

		CDMW_LOG_FUNCTION(logger, "");

		Logger.CDMW_DEBUG_NOALERT(logger,
			"Going to unregister the calnevel data reader as data reader listener and delete observers."
        );


			// isExiting is set first, so loops in running callbacks and synchronizations stop at
			// their next check.
			this.isExiting=true;
			deleteObservers();
			deleteErrorHandlers();
			dataQueueMutex.lock();
			try {
				dataQueue.clear();
			} finally {
				dataQueueMutex.unlock();
			}

			//lock reader
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			// The listener is removed under readMutex, so no read or take holding the reader is in
			// progress when it is unset and the reference is cleared.
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

			//self-destruction (when the data reader is destroyed before calnevel data reader manager)
			if (null != this.reader) {
				//unset this listener
				if (this.ddsListenerSet == true) {
					int result = DDS.RETCODE_OK.value;
					result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
					if (DDS.RETCODE_OK.value != result) {
						Logger.CDMW_INFO_NOALERT (logger, DDS_ERROR + "DataReader: "
							+ returnCodeToString(result));
					}//end if
					this.ddsListenerSet = false;
				} //end if
				// The reference is cleared whether or not a listener was set.
				this.reader = null;
			}

			//unlock reader
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

			//deleting stored handles
			readMap.clear();
			takeMap.clear();

			//self-destruction (when the data reader is destroyed before calnevel data reader manager)
			if (null != this.topic) {
				//unset this listener
				if (this.topicListenerSet == true) {
					int result = DDS.RETCODE_OK.value;
					result = this.topic.set_listener (null, DDS.STATUS_MASK_NONE.value);
					if (DDS.RETCODE_OK.value != result) {
						Logger.CDMW_INFO_NOALERT (logger, DDS_ERROR + "Topic: "
							+ returnCodeToString(result));
					}//end if
					this.topicListenerSet = false;
				} //end if
				this.topic = null;
			}//end if

		CDMW_LOG_FUNCTION_RETURN(logger);

	}


	/**
	 * Notify the topic observers and the instance observers of the given
	 * creations, updates and deletions.
	 * @param created: created data.
	 * @param updated: updated data.
	 * @param deleted: deleted instances.
	 */
	private void notifyObserver(
		Map<Long,MeteoData> created,
		Map<Long,MeteoData> updated,
		List<Long> deleted) {

		CDMW_LOG_FUNCTION(logger,"");

		// Empty batches, or batches arriving during close(), notify nobody. isExiting is rechecked
		// before every observer call, so close() cuts a notification short.
		if (((created.size() > 0) || (updated.size() > 0) || (deleted.size() > 0)) && (isExiting==false)) {

			if (logger.isDebugEnabled()) {
				Logger.CDMW_DEBUG_9(logger, "Notify " +
					created.size() + " created samples, " +
					updated.size() + " updated samples and " +
					deleted.size() + " deleted samples.");
			}//end if

			//topics Observers
			for (Iterator topicIter = topicObservers.iterator(); topicIter.hasNext() && (isExiting==false);) {
				// Each observer call is wrapped in its own try block, so an exception from one
				// observer is logged and the remaining observers and entries are still notified.
				try {
					AbstractTopicObserver<MeteoData> topicObserver = (AbstractTopicObserver<MeteoData>) topicIter.next();
					topicObserver.onDataUpdate(created, updated, deleted);
				}catch(Throwable e){
					Logger.CDMW_INFO_NOALERT (logger, "An observer throws an exception: " + e);
				}
			}//next topicObservers

			//instances Observers
			for (Iterator instanceIter = instanceObservers.iterator(); instanceIter.hasNext() && (isExiting==false);) {
				// Instance observers get one call per entry, in the order creations, updates,
				// deletions. Deletions carry null data.
				AbstractInstanceObserver<MeteoData> instanceObserver = (AbstractInstanceObserver<MeteoData>) instanceIter.next();

				//created
				for (Iterator createdIter = created.entrySet().iterator(); createdIter.hasNext() && (isExiting==false);) {
					try {
						Map.Entry<Long,MeteoData> entry = (Map.Entry<Long,MeteoData>) createdIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
					}catch(Throwable e){
						Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " + e);
					}
				}

				//updated
				for (Iterator updatedIter = updated.entrySet().iterator(); updatedIter.hasNext() && (isExiting==false);) {
					try {
						Map.Entry<Long,MeteoData> entry = (Map.Entry<Long,MeteoData>) updatedIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
					} catch(Throwable e){
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}

				//deleted
				for (Iterator deletedIter = deleted.iterator(); deletedIter.hasNext() && (isExiting==false);) {
					try {
						Long handle = (Long) deletedIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
					}catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}//next

			}//next instanceObservers
		}//end if

		CDMW_LOG_FUNCTION_RETURN(logger);

	}//end notifyObserver


	/**
	 * To get the name to be used in the DDS server for syncronisation.
	 * @return the name used in the DDS server for this data service
	 */
	public String getInstanceIdentifier() {

		CDMW_LOG_FUNCTION(logger,"");

		CDMW_LOG_FUNCTION_RETURN(logger);
		return dataStoreName;

	}

	/**
	 * Return a description string of a DDS return code.
	 * @return a description string.
	 */
	protected String returnCodeToString(int code) {

		final String OK = "OK";

		CDMW_LOG_FUNCTION(logger, "code = " + code);

		String result = "";
		switch (code) {
			case DDS.RETCODE_OK.value: //0
				result = OK;
				break;

			case DDS.RETCODE_ERROR.value: //1
				result = "ERROR";
				break;

			case DDS.RETCODE_UNSUPPORTED.value: //2
				result = "UNSUPPORTED";
				break;

			case DDS.RETCODE_BAD_PARAMETER.value: //3
				result = "BAD_PARAMETER";
				break;

			case DDS.RETCODE_PRECONDITION_NOT_MET.value: //4
				result = "PRECONDITION_NOT_MET";
				break;

			case DDS.RETCODE_OUT_OF_RESOURCES.value: //5
				result = "OUT_OF_RESOURCES";
				break;

			case DDS.RETCODE_NOT_ENABLED.value: //6
				result = "NOT_ENABLED";
				break;

			case DDS.RETCODE_IMMUTABLE_POLICY.value: //7
				result = "IMMUTABLE_POLICY";
				break;

			case DDS.RETCODE_INCONSISTENT_POLICY.value: //8
				result = "INCONSISTENT_POLICY";
				break;

			case DDS.RETCODE_ALREADY_DELETED.value: //9
				result = "ALREADY_DELETED";
				break;

			case DDS.RETCODE_TIMEOUT.value: //10
				result = "TIMEOUT";
				break;

			case DDS.RETCODE_NO_DATA.value: //11
				result = "NO_DATA";
				break;

			// Codes outside the listed DDS return codes are reported as "UNKNOWN".
			default:
				result = "UNKNOWN";
				break;
		}

		CDMW_LOG_FUNCTION_RETURN(logger);
		return result;

	}


	/**
	 * Just take all samples of this handle.
	 * @param handle
	 * @return 0 if OK; 1 if error.
	 */
	protected int takeInstance(long handle) {

		CDMW_LOG_FUNCTION(logger, "");

		// Only disposed samples of this handle are taken.
		int result = DDS.RETCODE_NO_DATA.value;
		int retCode = DDS.RETCODE_OK.value;
		// During close() the take is skipped and reported as success.
		if (this.isExiting == true) {
			return retCode;
		}

		//DDS data structures
		MeteoDataSeqHolder dataSeq = new MeteoDataSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		try {
			result = this.reader.take_instance(
				dataSeq,
				infoSeq,
				DDS.LENGTH_UNLIMITED.value,
				handle,
				DDS.ANY_SAMPLE_STATE.value,
				DDS.ANY_VIEW_STATE.value,
				DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
			//no exception during take_instance
			if (DDS.RETCODE_OK.value != result) {

				final String FAILED = "take_instance failed with code ";
				final String ISSUE2 = ". A DDS event occurs quickly on this instance since last read...";

				String MESSAGE = FAILED + returnCodeToString(result) + ISSUE2;
				Logger.CDMW_INFO_NOALERT(logger, MESSAGE);

				// Any non-OK code, NO_DATA included, is reported as ERROR to the callers.
				retCode = DDS.RETCODE_ERROR.value;
			} else if ((dataSeq.value != null) && (dataSeq.value.length > 0)){
				// The loan is returned only when samples were actually lent.
				result = this.reader.return_loan(dataSeq, infoSeq);
			}

		} catch (Throwable e) {
			// The loan is returned before rethrowing, so DDS memory is not held after a failed
			// take.
			if ((dataSeq.value != null) && (dataSeq.value.length > 0)){
				result = this.reader.return_loan(dataSeq, infoSeq);
			}
			final String message = UNEXPECTED_EXCEPTION + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw (ex);
		}//end try-catch

		return retCode;

	}

	/**
	 * To synchronize the observer with the local data cache and the server.
	 * Called by addObserver(). Redirection to synchronizeFirstObserver()
	 * if this.noObserverSet is set to true.
	 * @param topicObserver: observer to synchronize, if null synchronize instanceObserver.
	 * @param instanceObserver: observer to synchronize, if null synchronize topicObserver.
	 */
	protected void synchronize(
		AbstractTopicObserver<MeteoData> topicObserver,
		AbstractInstanceObserver<MeteoData> instanceObserver)
	{

        final String DDS_ERROR = "An exception has occurred while setting DDS listener: ";

		CDMW_LOG_FUNCTION(logger, "");

		int status = 0;

		//DDS Topic listener
		if (this.topicListenerSet == false) {
			
			Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");

			//test if all data of the topic have been disposed.
			status = topic.get_status_changes();
			// The top bit is the mask this reader pairs with the all-data-disposed status. The
			// same value is ORed into the mask given to set_listener below, so the two must change
			// together. A dispose that happened before the listener existed is replayed here once.
			if (DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value == (status&DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value)) {
				AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
				topic.get_all_data_disposed_topic_status(statusHolder);
				//dispose has been detected: notification to observers
				Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);
				Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
				// synchronize runs under obsMutex, which addObserver takes, and
				// on_all_data_disposed locks obsMutex itself. It is therefore released around the
				// call and taken again before returning to the caller's critical section.
				obsMutex.unlock();
				Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
				on_all_data_disposed(topic);
				Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
				obsMutex.lock();
				Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
			}

			//set listener (all data disposed and data available statuses)
			int result = topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
			if (DDS.RETCODE_OK.value != result) {
				String message = DDS_ERROR + returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			// The flag is set only after a successful set_listener, so a failed attempt is retried
			// on the next addObserver.
			this.topicListenerSet = true;
		}

		//DDS Data listener
		if (this.ddsListenerSet == false) {
			
			Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");

			//set listener
			int result = reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
			if (DDS.RETCODE_OK.value != result) {
				String message = DDS_ERROR + returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			this.ddsListenerSet = true;
		}

		//Synchronisation
		if (this.noObserverSet == true) {
			// noObserverSet is still true here, because addObserver adds the observer only after
			// synchronize returns.
			synchronizeFirstObserver(topicObserver, instanceObserver);
		} else {
			synchronizeNotFirstObserver(topicObserver, instanceObserver);
		}//end if

		Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");
		CDMW_LOG_FUNCTION_RETURN(logger, "New observer synchronisation ok");

	}


	/**
	 * This method is called by synchronize(AbstractTopicObserver<MeteoData> topicObserver, AbstractInstanceObserver<MeteoData> instanceObserver)
	 * in the particular case when this CofDataReader don't have an observer attached.
	 * @param topicObserver: topic observer to synchronize, ifnull synchronize instanceObserver
	 * @param instanceObserver: instance observer to synchronize, if null synchronize topicObserver.
	 */
	protected void synchronizeFirstObserver(
		AbstractTopicObserver<MeteoData> topicObserver,
		AbstractInstanceObserver<MeteoData> instanceObserver)
	{

		CDMW_LOG_FUNCTION(logger, "");

		//maximum number of samples notified in one time
		final int MAX_DATA_NUMBER = 100;
		//number of samples in current notification
		int dataNb = 0;

		long sHandle = 0;
		boolean continueLoop = true;
		boolean nextSampleAvailable = true;
		MeteoData sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_OK.value;
		int i = 0;
		// Each read returns all available samples.
		int sampleSize = DDS.LENGTH_UNLIMITED.value;
		// Handles of alive samples without valid data met in this synchronization.
		Set<Long> invalidHandles = new HashSet<Long>();

		// TreeMaps keep notifications ordered by handle, and one entry per handle.
		Map<Long, MeteoData> createdNewObs = new TreeMap<Long, MeteoData>();
		Map<Long, MeteoData> updatedNewObs = new TreeMap<Long, MeteoData>();
		List<Long> deletedNewObs = new ArrayList<Long>();

		//DDS data structures
		MeteoDataSeqHolder dataSeq = new MeteoDataSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		//lock reader
		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		// readMutex is held for the whole first synchronization, including the calls into the new
		// observer.
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

		try {

			//clean DDS/CofDataReader and observers states
			knownHandles.clear();
			dataQueueMutex.lock();
			try {
				dataQueue.clear();
			} finally {
				dataQueueMutex.unlock();
			}

			//set callback thread for read() processing (prevent recursive read() call)
			callBackTheadId = Thread.currentThread().getId();

			Logger.CDMW_DEBUG_NOALERT(logger, "com_calnevel_cfl_IOData_External_Meteo_MeteoDataCofDataReader synchronize a new observer (when there is no observer set).");

			//read alive samples
			while (nextSampleAvailable && continueLoop){

				Logger.CDMW_DEBUG_9(logger, new Object[]{"Read samples(", sampleSize,
					"): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."});

				// A close() in progress ends synchronization early. Samples still on loan are
				// returned in finally only on the exception paths.
				if (this.isExiting == true) {
					return;
				}

				//read up to sampleSize samples
				result = this.reader.read(dataSeq, infoSeq, sampleSize,
					DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);

				if (DDS.RETCODE_OK.value == result) {

					if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
						Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeq.value.length, SAMPLES_MATCH});

						for (i = 0; i < dataSeq.value.length; i++) {
							//logStat
                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
								//DEBUG
								String message = "Creation or update source_timestamp = " + infoSeq.value[i].source_timestamp.sec + " (sec)," + infoSeq.value[i].source_timestamp.nanosec + " (nanosec), " +
									"reception_timestamp = " + infoSeq.value[i].reception_timestamp.sec + " (sec), " + infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)";
								CommonDefs.COMW_PERFO_DEBUG_DEV(logger, message);
							}//end if
                            
							sHandle = infoSeq.value[i].instance_handle;
							sample = dataSeq.value[i];
							info = infoSeq.value[i];

							// Only the newest sample of each instance in the returned collection,
							// with sample_rank 0, is used. Older history samples are logged and
							// dropped.
							if ((0 == info.sample_rank)) {

								if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {

									//samples without valid data are ignored
									if (info.valid_data) {

										// knownHandles maps each handle reported to observers to
										// the disposed_generation_count seen at its creation. A
										// non-null put means the handle was already recorded.
										// Because read() leaves samples in the reader, a later
										// pass returns recorded handles again, and meeting one
										// ends the outer loop after this batch.
										if (null == knownHandles.put(sHandle, info.disposed_generation_count)) {

											//check for received data
											Logger.CDMW_DEBUG_NOALERT(logger, new Object[]{"Sample with handle ", sHandle,
												" has its disposed_generation_count attribute equals to ", info.disposed_generation_count});

											Logger.CDMW_DEBUG_9(logger, new Object[]{"Sample with handle ", sHandle,
												" is alive: notify new obs about creation."});

											//RDI compliancy
                                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                // The read counter is created at 1 with a take count
                                                // of 0, or incremented. It is only kept while the
                                                // RDI performance log is enabled.
                                                if (!readMap.containsKey(sHandle)) {
                                                    this.readMap.put(sHandle, Integer.valueOf(1));
                                                    this.takeMap.put(sHandle, Integer.valueOf(0));
                                                } else {
                                                    int counter = this.readMap.get(sHandle).intValue();
                                                    this.readMap.put(sHandle, counter + 1);
                                                }//end if

                                                String functionName = "read synchronizeFirstObserver";
                                                logStat(functionName, sHandle, info.source_timestamp);
                                            }//end if

											createdNewObs.put(sHandle, sample);

											dataNb++;

										} else {
											continueLoop = false;
											// A recorded handle whose newest sample is still
											// unread is reported to the new observer as an update,
											// after its creation.
											if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
												Logger.CDMW_DEBUG_9(logger, new Object[]{"Sample with handle ", sHandle,
													" is alive: notify new obs about update."});

    											//RDI compliancy
                                                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                    if (!readMap.containsKey(sHandle)) {
                                                        this.readMap.put(sHandle, Integer.valueOf(1));
                                                        this.takeMap.put(sHandle, Integer.valueOf(0));
                                                    } else {
                                                        int counter = this.readMap.get(sHandle).intValue();
                                                        this.readMap.put(sHandle, counter + 1);
                                                    }//end if

                                                    String functionName = "read synchronizeFirstObserver";
                                                    logStat(functionName, sHandle, info.source_timestamp);
                                                }//end if

                                                updatedNewObs.put(sHandle, sample);
											}
										}//end if

									} else if (!invalidHandles.add(sHandle)) {
										// such a sample changes nothing else: the loop ends when
										// it comes again
										continueLoop = false;
									}
								} else {
									Logger.CDMW_DEBUG_9(logger, new Object[]{"Sample with handle ", sHandle,
										" is deleted. Take it to clean topic for next read."});
									// The disposed instance is taken so later reads no longer
									// return it. A failed take also stops the loop. A recorded
									// handle is reported as deleted.
									int retCodeTake = takeInstance(sHandle);
									if (DDS.RETCODE_ERROR.value == retCodeTake) {
										continueLoop = false;
									}//end if

									if (null != knownHandles.remove(sHandle)) {
										deletedNewObs.add(sHandle);
									}
									
								}//end if

							} else {
								//ignore samples of history
								final String MESSAGE = "A sample with handle " + sHandle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
								Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							}//end if
						}//next i

						//release DDS memory
						if ((dataSeq!= null)&& (dataSeq.value.length > 0)){
							result = this.reader.return_loan(dataSeq, infoSeq);
						}//end if

						// Creations are sent to the new observer in chunks once 100 have
						// accumulated. Updates and deletions wait until the end of the loop.
						if (MAX_DATA_NUMBER <= dataNb) {
							if (topicObserver!=null) {
								try {
									topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, MeteoData>(), new ArrayList<Long>());
								}catch(Throwable e){
									Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
								}
							} else if (instanceObserver!=null) {
								for (Map.Entry<Long, MeteoData> entry : createdNewObs.entrySet()) {
									try {
										instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(),entry.getValue());
									}catch(Throwable e){
										Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
									}
								}//next entry
							}
							createdNewObs.clear();
							dataNb = 0;
						}//end if

					}//end if
				} else if (DDS.RETCODE_NO_DATA.value == result) {
					Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.");
					nextSampleAvailable = false;
				} else {
					String message = "An exception has occured while reading: " + returnCodeToString(result);
					DataReaderException e =new DataReaderException(message);
					Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
					CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
					throw e;
				}//end if

			}//end while

			// The remaining creations go first, then updates and deletions in a second call. An
			// observer therefore never receives an update for a handle before its creation.
			if (topicObserver!=null) {
				try {
					topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, MeteoData>(), new ArrayList<Long>());
				}catch(Throwable e){
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
				}

				try {
					topicObserver.onDataUpdate(new TreeMap<Long, MeteoData>(), updatedNewObs, deletedNewObs);
				}catch(Throwable e){
					Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" + e);
				}

			} else if (instanceObserver!=null) {
				for (Map.Entry<Long, MeteoData> entry : createdNewObs.entrySet()) {
					try {
						instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
					}catch(Throwable e){
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}//next entry
				for (Map.Entry<Long, MeteoData> entry : updatedNewObs.entrySet()) {
					try {
						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
					}catch(Throwable e){
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}//next entry
				for (Long dHandle : deletedNewObs) {
					try {
						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
					}catch(Throwable e){
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}//next entry
			}//end if

		} catch (DataReaderException e) {
			if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)){
				this.reader.return_loan(dataSeq, infoSeq);
			}
			throw (e);
		} catch (Throwable e) {
			if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)){
				this.reader.return_loan(dataSeq, infoSeq);
			}
			final String message = UNEXPECTED_EXCEPTION + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw (ex);
		} finally {

			//clean for next processing parameters
			callBackTheadId = 0;
			//unlock reader
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

		}//end try-catch

		
	}//end synchronizeFirstObserver


	/**
	 * This method is called by synchronize(AbstractTopicObserver<MeteoData> topicObserver, AbstractInstanceObserver<MeteoData> instanceObserver)
	 * in the particular case when this CofDataReader already have at least one observer attached.
	 */
	protected void synchronizeNotFirstObserver(
		AbstractTopicObserver<MeteoData> topicObserver,
		AbstractInstanceObserver<MeteoData> instanceObserver)
	{

		CDMW_LOG_FUNCTION(logger, "");

		//maximum number of samples notified in one time
		final int MAX_DATA_NUMBER = 100;
		//number of samples in current notification
		int dataNb = 0;

		MeteoData sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_NO_DATA.value;
		int i = 0;

		//use during synchronization between other observers and the new observer
		Map<Long, MeteoData> createdNewObs = new TreeMap<Long, MeteoData>();
		Map<Long, MeteoData> createdOthersObs = new TreeMap<Long, MeteoData>();
		Map<Long, MeteoData> updatedOthersObs = new TreeMap<Long, MeteoData>();
		List<Long>	deletedOthersObs = new ArrayList<Long>();

		//check duplicate sample by handle
		Set<Long> handles = new TreeSet<Long>();

        //dispatch waiting alive samples
        processAliveData(this.dataQueue, true);

		//set callback thread for read() processing (prevent recursive read() call)
		callBackTheadId = Thread.currentThread().getId();

		//DDS data structures
		MeteoDataSeqHolder dataSeq = new MeteoDataSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		try {

			Logger.CDMW_DEBUG_NOALERT(logger, "com_calnevel_cfl_IOData_External_Meteo_MeteoDataCofDataReader synchronize a new observer (when there is at least one other observer set).");

			//lock list of handles
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

			//copy handles
			Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
			// The handles are copied under readMutex and iterated outside it. The loop below
			// removes entries from knownHandles, which would break iteration over the live map.
			tmpSet.putAll(knownHandles);

			//unlock Map of handles
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

			//read data of known handles
			int knownHandlesSize = tmpSet.size();
			int knownHandlesCounter = 0;

			for (Iterator iterHandles = tmpSet.entrySet().iterator(); iterHandles.hasNext(); ) {

				if (this.isExiting == true) {
					return;
				}//end if

				//take next handle
				Map.Entry<Long, Integer> entryHandles = (Map.Entry<Long, Integer>) iterHandles.next();
				long handle = entryHandles.getKey().longValue();
				int disposedGenerationCount = entryHandles.getValue().intValue();

				knownHandlesCounter++;

				Logger.CDMW_DEBUG_9(logger, new Object[] {
					"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
					"knownHandle=", handle});

				result = this.reader.read_instance(
					dataSeq,
					infoSeq,
					DDS.LENGTH_UNLIMITED.value,
					handle,
					DDS.ANY_SAMPLE_STATE.value,
					DDS.ANY_VIEW_STATE.value,
					DDS.ANY_INSTANCE_STATE.value);

				if (DDS.RETCODE_OK.value == result) {

					if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
						Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeq.value.length, SAMPLES_MATCH});

						for (i = 0; i < dataSeq.value.length; i++) {

							sample = dataSeq.value[i];
							info = infoSeq.value[i];

							if (0 == info.sample_rank) {

								//check duplicate sample by handle
								if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) && (!handles.add(handle))) {
									//notify for the second same handle alive sample, before to check this second sample.
									Logger.CDMW_DEBUG_9(logger, new Object[]{"Second sample with handle ", handle,
										", notify before check this second sample."});
									notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
									createdOthersObs.clear();
									updatedOthersObs.clear();
									deletedOthersObs.clear();
									handles.clear();
									handles.add(handle);
								}//end if

								if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {

									Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", handle,
										" is deleted: notify other observers."});

									//notify this deletion
									deletedOthersObs.add(handle);

									//remove handle
									knownHandles.remove(handle);

									// take the disposed instance (once disposed it will be impossible to reuse the handle)
									int retCodeTake = takeInstance(handle);
									
									// A failed take is only logged. The handle has already been
									// removed from knownHandles and reported as deleted.
									if (DDS.RETCODE_ERROR.value==retCodeTake) {
										Logger.CDMW_DEBUG_9(logger, new Object[]{"Unable to take the sample with handle ", handle});
									}
									
								} else if (info.valid_data) {

									//the new observer gets every valid sample
									createdNewObs.put(handle, sample);
									dataNb++;

									// Only unread samples are news to the other observers.
									// Already-read samples were notified to them earlier.
									if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {

										boolean isOnline = CommonDefs.isOnlineHost();

										// The count from the snapshot is compared here. A stored 1
										// and a received 2 on a NEW view gives 1, so the other
										// observers get a deletion then a creation.
										if ( (info.view_state == DDS.NEW_VIEW_STATE.value)
											&& ((info.disposed_generation_count - disposedGenerationCount) > 0)
											&& isOnline ) {

											String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " + info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;
											Logger.CDMW_DEBUG_NOALERT(logger, message);

											Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"A sample with handle ", handle,
												" has been quickly deleted and created, a dispose has been missed: simulate a deletion."});

											//notify delete and create in two steps
											deletedOthersObs.add(handle);

											//notify this deletion
											notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

											// clean the notification buffers
                                            createdOthersObs.clear();
                                            updatedOthersObs.clear();
                                            deletedOthersObs.clear();
                                            handles.clear();
                                            handles.add(handle);

                                            // now, treat the creation event
                                            Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", handle,
                                                " is created: synchronise new obs and notify other observers."});
                                            createdOthersObs.put(handle, sample);
                                            knownHandles.put(handle, info.disposed_generation_count);

										} else {

											String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " + info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;
											Logger.CDMW_DEBUG_NOALERT(logger, message);

											Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", handle,
												" is updated: synchronise new obs and notify other observers."});

											updatedOthersObs.put(handle, sample);

										}//end if

									}//end if

								} else {
									//no interest for other observers raw data without value (no data or deletion)
									Logger.CDMW_INFO_NOALERT(logger,
										"A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
								} //end if

							} else {
								//ignore samples of history
								final String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
								Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							}//end if

						}//next i
					}//end if

				} else {
					Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle " + handle + " is unreadable.");
				}//end if

				//////////////////////////////////////
				//DDS memory release
				if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)){
					result = this.reader.return_loan(dataSeq, infoSeq);
				}//end if

				// The flush happens every 100 valid samples, or after the last snapshot handle.
				// With an empty snapshot the loop body never runs and nothing is notified.
				if ((MAX_DATA_NUMBER <= dataNb) || ( knownHandlesSize == knownHandlesCounter)) {
					//Notification of others
					notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
					
					if (topicObserver != null) {
						try {
							topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, MeteoData>(), new ArrayList<Long>());
						}catch(Throwable e){
							Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
						}

					} else if (instanceObserver != null) {
						for (Map.Entry<Long, MeteoData> entry : createdNewObs.entrySet()) {
							try {
								instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
							}catch(Throwable e){
								Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
							}
						}//next Entry
					}//end if

					// cleaning
					createdOthersObs.clear();
					updatedOthersObs.clear();
					deletedOthersObs.clear();
					handles.clear();
					createdNewObs.clear();
					dataNb = 0;
				}//end if

			}//next

		} catch (DataReaderException e) {
			if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)){
				this.reader.return_loan(dataSeq, infoSeq);
			}//end if
			throw (e);
		} catch (Throwable e) {
			if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)){
				this.reader.return_loan(dataSeq, infoSeq);
			}//end if
			final String message = UNEXPECTED_EXCEPTION + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw (ex);
		} finally {
			//clean for next processing parameters
			callBackTheadId = 0;
		}//end try-catch

	}//end synchronizeNotFirstObserver


	/**
	 * To get a instance data.
	 * @param handle: handle of the interested instance.
	 * @return the latest valid sample of the instance, or null.
	 */
	public MeteoData readInstance(Long handle) {

		final String CALLBACK_EXCEPTION = "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.";

		CDMW_LOG_FUNCTION(logger, "");
		Logger.CDMW_DEBUG_9(logger, new Object[]{"Try to read instance with handle ", handle});

		//DDS data structures
		MeteoDataSeqHolder dataSeq = new MeteoDataSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
		MeteoData latestSample = null;

		//detect and reject a read() request in a callback event
		if (Thread.currentThread().getId()==callBackTheadId) {
			DataReaderException ex = new DataReaderException(CALLBACK_EXCEPTION);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		}//end if

		//lock reader
		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

		try {

			if (this.isExiting == true) {
				return null;
			}//end if

			//read instances data: only alive instances are taken in this read.
			Logger.CDMW_DEBUG_9(logger, new Object[]{
				"Read DDS instances: LENGTH_UNLIMITED, handle ", handle,
				", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"});

			// Disposed instances are excluded, so a deleted instance yields null rather than its
			// last value.
			int result = this.reader.read_instance(
				dataSeq,
				infoSeq,
				DDS.LENGTH_UNLIMITED.value,
				handle,
				DDS.ANY_SAMPLE_STATE.value,
				DDS.ANY_VIEW_STATE.value,
				DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value );

			if (DDS.RETCODE_OK.value == result) {

				if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0))
				{
					Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeq.value.length, SAMPLES_MATCH});

					MeteoData sample = null;
					SampleInfo info = null;

					//update or creation:
					for (int i = 0; i < dataSeq.value.length; i++) {
						sample = dataSeq.value[i];
						info = infoSeq.value[i];

						if (0 == info.sample_rank) {

							//Alive and unknown sample was created between the notify of new DDS event
							//and the explicit read()-> simulation of creation
							if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
								dataQueueMutex.lock();
								try {
									if (info.valid_data){
										SampleData pair = new SampleData(info,sample);
										dataQueue.addLast(pair);
									} else {
										SampleData pair = new SampleData(info,null);
										dataQueue.addLast(pair);
									} //end if
								} finally {
									dataQueueMutex.unlock();
								} //end try-catch

							} //end if

							// The last valid rank-0 sample in the sequence wins. Samples without
							// valid data are queued but never returned.
							if (info.valid_data) {
								latestSample = sample;
							}//end if

						} else {
							//ignore samples of history
							final String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
						}//end if

					}//next i

					if (dataSeq.value.length > 0){
						result = this.reader.return_loan(dataSeq, infoSeq);
					}//end if
				}//end if

			} else if (DDS.RETCODE_BAD_PARAMETER.value == result) {
				//no more exist into read_instance.
				//this not an error. Cause: there is no longer alive instance on this topic.
				latestSample = null;
			} else if (DDS.RETCODE_NO_DATA.value != result) {
				String message = "An error has occured while reading: " + returnCodeToString(result);
				DataReaderException e =new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw (e);
			}//end if

		} catch (DataReaderException e) {
			throw (e);
		} catch (Throwable e) {
			if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)){
				this.reader.return_loan(dataSeq, infoSeq);
			}
			final String message = "In read_instance with handle " + handle + ", unexpected exception caught: " +
				e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw (ex);
		} finally {
			//unlock reader
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
		}//end try-catch

		CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");
		return latestSample;

	}


	/**
	 * Notify (simulate a read) alive samples.
	 *
	 * @param aDataQueue: list of alive data.
	 * @param mutexLockNeeded: true = mutex of dataQueue is needed.
	 */
	private void processAliveData(
		LinkedList<SampleData> aDataQueue,
		boolean mutexLockNeeded)
	{

		CDMW_LOG_FUNCTION(logger, "");

		Map<Long, MeteoData> created = new TreeMap<Long, MeteoData>();
		Map<Long, MeteoData> updated = new TreeMap<Long, MeteoData>();
		List<Long> deleted = new ArrayList<Long>();
		Set<Long> handles = new TreeSet<Long>();

		if (mutexLockNeeded){
			dataQueueMutex.lock();
		}
		try {
			// Entries left in the queue when close() starts are not processed.
			while ((!aDataQueue.isEmpty()) && (isExiting==false)) {
				SampleData pair = aDataQueue.removeFirst();
				SampleInfo info = pair.info;
				MeteoData data = pair.data;
				Long handle = Long.valueOf(info.instance_handle);

				// History samples and samples without valid data are skipped, so only rank-0 valid
				// samples change knownHandles or notify anyone.
				if (0 != info.sample_rank) {
					//ignore samples of history
					final String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
				} else if (!info.valid_data) {
					final String MESSAGE = "A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
				} else {

					//RDI compliancy
                    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                        if (!readMap.containsKey(handle)) {
                            this.readMap.put(handle, Integer.valueOf(1));
                            this.takeMap.put(handle, Integer.valueOf(0));
                        } else {
                            int counter = this.readMap.get(handle).intValue();
                            this.readMap.put(handle, counter + 1);
                        }//end if

                        String functionName = "read processAliveData";
                        logStat(functionName, handle, info.source_timestamp);
                    }//end if

					// A second sample for a handle already in this batch flushes the pending maps
					// first. A TreeMap keeps one value per handle, so without the flush the
					// earlier creation or update would be overwritten and never notified.
					if (!handles.add(handle)) {
						//notify last notifications for this handle, before to process it.
						if (mutexLockNeeded){
							// dataQueueMutex is released while observers run, only when this call
							// took it, and is taken again in finally. The outer finally can then
							// always unlock it. When mutexLockNeeded is false, the lock is never
							// touched.
							dataQueueMutex.unlock();
						}
						try {
							notifyObserver(created, updated, deleted);
							created.clear();
							updated.clear();
							deleted.clear();
							handles.clear();
							handles.add(handle);
						} finally {
							if (mutexLockNeeded){
								dataQueueMutex.lock();
							}
						}//end try-catch
					}//end if

					if (info.view_state == DDS.NEW_VIEW_STATE.value) {
						if (knownHandles.containsKey(handle)) {

							Logger.CDMW_DEBUG_NOALERT(logger, new Object[] {
								"For handle ", handle,
								", NEW disposed_generation_count=", info.disposed_generation_count,
								", OLD disposed_generation_count=", knownHandles.get(handle)});

							boolean isOnline = CommonDefs.isOnlineHost();

							// disposed_generation_count grows each time the instance comes back
							// after a dispose. With a stored 2 and a received 3, the difference is
							// 1, so a dispose was missed. Observers get a deletion, then a
							// creation, in separate notifications. This only happens on an online
							// host.
							if (((info.disposed_generation_count - (knownHandles.get(handle)).intValue()) > 0)
								&& isOnline ) {

								String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " + info.disposed_generation_count + " this.knownHandles.get(handle) = " + knownHandles.get(handle);
								Logger.CDMW_DEBUG_NOALERT(logger, message);
								Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"A sample with handle ", handle,
									" has been quickly deleted and created, a dispose has been missed: simulate a deletion."});
								deleted.add(handle);
								knownHandles.remove(handle);
								if (mutexLockNeeded){
									dataQueueMutex.unlock();
								}
								try{
									notifyObserver(created, updated, deleted);
									created.clear();
									updated.clear();
									deleted.clear();
									handles.clear();
									handles.add(handle);
								}finally{
									if (mutexLockNeeded){
										dataQueueMutex.lock();
									}
								}//end try-catch

								//now, treat the creation event
								Logger.CDMW_DEBUG_9(logger, new Object[]{
									"The instance having ", handle, " as handle has been created."});

								created.put(handle, data);
								// The new generation count replaces the old one, so the next
								// comparison for this handle starts from the recreated instance.
								knownHandles.put(handle, info.disposed_generation_count);

							} else {
								String message = "Normal Case Values: " + "isOnlineHost = " + isOnline +" info.disposed_generation_count = " + info.disposed_generation_count + " this.knownHandles.get(handle) = " + knownHandles.get(handle);
								Logger.CDMW_DEBUG_NOALERT(logger, message);
								Logger.CDMW_DEBUG_9(logger, new Object[]{
									"The instance having ", handle, " as handle has been updated."});
								updated.put(handle, data);
							}// end if

						} else {

							Logger.CDMW_DEBUG_9(logger,	new Object[]{
								"The instance having ", handle, " as handle has been created."});
							created.put(handle, data);
								knownHandles.put(handle, info.disposed_generation_count);

						}//end if

					} else {
						if (knownHandles.containsKey(handle)) {
							Logger.CDMW_DEBUG_9(logger, new Object[]{
								"The instance having ", handle, " as handle has been updated."});
							updated.put(handle, data);
						} else{

							// A NOT_NEW sample for a handle that is not in knownHandles is treated
							// as a creation. This covers instances forgotten after an
							// all-data-disposed or before the first synchronization.
							Logger.CDMW_DEBUG_NOALERT(logger, new Object[]{
								"A sample with handle ", handle, " is NOT_NEW and UNKNOWN: simulate a creation."});
							created.put(handle, data);
							knownHandles.put(handle, info.disposed_generation_count);

						}//end if

					}//end if
				}//end if
			}//end while
		} finally {
			if (mutexLockNeeded){
				dataQueueMutex.unlock();
			}
		}//end try-catch

		// The remaining batch is notified after dataQueueMutex has been released.
		notifyObserver(created, updated, deleted);


		CDMW_LOG_FUNCTION_RETURN(logger, "");

	}//end processAliveData


	/**
	 * Notify the topic and instance observers that all data have been disposed,
	 * then forget the known handles and the waiting samples.
	 *
	 * @param aTopic
	 */
	public void on_all_data_disposed(Topic aTopic) {

		CDMW_LOG_FUNCTION(logger, "");

		Logger.CDMW_INFO_NOALERT
		  (logger, "All data disposed on this topic, start observers notification");

		// obsMutex keeps observers from being added or notified while the all-disposed state is
		// applied.
		obsMutex.lock();
		try {
			for (AbstractTopicObserver<MeteoData> topicObserver : topicObservers) {
				try {
					topicObserver.onAllDataDisposed();
				}catch(Throwable e){
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}//end try-catch
			}

			for (AbstractInstanceObserver<MeteoData> instanceObserver : instanceObservers) {
				try {
					instanceObserver.onAllDataDisposed();
				}catch(Throwable e){
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}//end try-catch

			}//next Entry

			//clean Map of knownHandles
			knownHandles.clear();
			// After an all-data-disposed, no handle is known any more and queued samples are
			// dropped. Later samples are then reported as creations.
			dataQueueMutex.lock();
			try {
				dataQueue.clear();
			} finally {
				dataQueueMutex.unlock();
			}//end try-catch

		} finally {
			obsMutex.unlock();
		}//end try-catch

		CDMW_LOG_FUNCTION_RETURN(logger, "");

	}


	/**
	 * call back called by DDS when this topic is inconsistent.
	 * @param aTopic
	 * @param status
	 */
	public void on_inconsistent_topic(
		Topic aTopic,
		InconsistentTopicStatus status )
	{
		Logger.CDMW_INFO_NOALERT
			(logger, "on_inconsistent_topic call back was called by DDS on this topic !");
	}


	/**
	 * Call back called from omnidds when alive samples are availables
	 * on this topic.
	 * Processes the available data by slices of 10 samples.
	 * @param the_reader
	 */
	public void on_data_available(DataReader the_reader) {

		CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");

		boolean finished = false;

		// obsMutex is held over all slices, so observers cannot be added or removed in the middle
		// of a notification.
		obsMutex.lock();
		try {
			while ((! finished) && (this.isExiting == false)) {
				// Slices of 10 are processed until one comes back short. A slice returns true only
				// when a take or read filled all 10 places, so a batch of exactly 10 costs one
				// extra empty pass.
				finished = ! on_data_available_by_slice( the_reader, 10);
			}//end while
		} finally {
			obsMutex.unlock();
		}//end try-catch

	}


	/**
	 * Call back called from omnidds when alive samples are availables
	 * on this topic.
	 * Consider one part of the available data (10).
	 * @param the_reader
	 * @param sampleSize: number of samples seen in one time (call back thread).
	 * @return true if more data.
	 */
	public boolean on_data_available_by_slice(
		DataReader the_reader,
		final int sampleSize)
	{

		CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");

		// This is false unless a slice came back full. Early returns keep it false when no
		// observer is set, and make it true on exit, where the caller's loop condition stops
		// anyway.
		boolean result = false;

		//set callback thread for DDS read() processing (prevent recursive read() call)
		callBackTheadId = Thread.currentThread().getId();

		//Alive data structures
		MeteoDataSeqHolder dataSeqAlive = new MeteoDataSeqHolder();
		SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
		int resultAlive = DDS.RETCODE_NO_DATA.value;

		//Deletion data structures
		MeteoDataSeqHolder dataSeqDeletions = new MeteoDataSeqHolder();
		SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
		int resultDeletions = DDS.RETCODE_NO_DATA.value;

		try {

			// prevent for unnecessary loop when no observer is set
			if (this.noObserverSet)
				return(result);

			Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");

			//dispatch waiting alive samples
			processAliveData(this.dataQueue, true);

			//Deletion detection and dispatch
			//read or take will reset the state of samples (DDS memory release)
			//lock reader
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
			try {
				if (this.isExiting == true) {
					return true;
				}//end if

                Logger.CDMW_DEBUG_9(logger,
                    "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
                // Disposals are taken, removing them from DDS, while alive samples are only read.
                // The alive ones stay available to readInstance and to later synchronizations.
                // Both calls are made under readMutex, and notification happens after the lock is
                // released.
                resultDeletions = this.reader.take(
                    dataSeqDeletions,
                    infoSeqDeletions,
                    sampleSize,
                    DDS.ANY_SAMPLE_STATE.value,
                    DDS.ANY_VIEW_STATE.value,
                    DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
    
                Logger.CDMW_DEBUG_9(logger,
                    "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
                resultAlive = this.reader.read(
                    dataSeqAlive,
                    infoSeqAlive,
                    sampleSize,
                    DDS.NOT_READ_SAMPLE_STATE.value,
                    DDS.ANY_VIEW_STATE.value,
                    DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value );

			} finally {
				//unlock reader
				Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
				this.readMutex.unlock();
				Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

			}//end try-catch

			// Deletions of a slice are notified before its creations and updates, so a handle
			// disposed and recreated is removed before it is re-added.
			if (DDS.RETCODE_OK.value == resultDeletions) {

				if ((dataSeqDeletions != null) && (dataSeqDeletions.value != null) && (dataSeqDeletions.value.length > 0)) {
					Logger.CDMW_DEBUG_9(logger,
						new Object[]{THERE_ARE, dataSeqDeletions.value.length, SAMPLES_MATCH, " (deletion)"});

					Map<Long,MeteoData> created = new TreeMap<Long,MeteoData>();
					Map<Long,MeteoData> updated = new TreeMap<Long,MeteoData>();
					List<Long>			deleted = new ArrayList<Long>();

					//a full slice means that more samples may be available
					result = result || (dataSeqDeletions.value.length >= sampleSize);

					for (int i = 0; i < dataSeqDeletions.value.length; i++) {

						SampleInfo info = infoSeqDeletions.value[i];
						Long handle = Long.valueOf(info.instance_handle);

                        //RDI compliancy
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                            // These counters exist only for the RDI performance log. The first
                            // take of an unknown handle sets the read count to 0 and the take
                            // count to 1.
                            if (!takeMap.containsKey(handle)) {
                                this.readMap.put(handle, Integer.valueOf(0));
                                this.takeMap.put(handle, Integer.valueOf(1));
                            } else {
                                int counter = this.takeMap.get(handle).intValue();
                                takeMap.put(handle, counter + 1);
                            }//end if

                            String functionName = "take on_data_available_by_slice";
                            logStat(functionName, handle, info.source_timestamp);
                        }//end if

						if (0 != info.sample_rank) {
							//ignore samples of history
							final String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
						} else {

							//using list of alive samples to check if it is deletion or end of unregistration
							if (knownHandles.containsKey(handle)) {
								Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", handle, " is deleted."});
								deleted.add(handle);
								knownHandles.remove(handle);

								//normal case: Undeclare and deletion (NOT_READ_SAMPLE_STATE, NEW_VIEW_STATE, instance_state=NOT_ALIVE_NO_WRITERS, no_writers_generation_count=1)
								//normal case: implicit deregistration and deletion (NOT_READ_SAMPLE_STATE, NOT_NEW_VIEW_STATE, instance_state=NOT_ALIVE_DISPOSED, disposed_generation_count=1)
								if ((info.sample_state==DDS.NOT_READ_SAMPLE_STATE.value) &&
									(info.view_state==DDS.NOT_NEW_VIEW_STATE.value)) {
									Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"The sample with handle ",
										handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
								} else if ((info.sample_state==DDS.NOT_READ_SAMPLE_STATE.value) &&
									(info.view_state==DDS.NEW_VIEW_STATE.value)) {
									Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"The sample with handle ",
										handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"});
								} else if ((info.sample_state==DDS.READ_SAMPLE_STATE.value) &&
									(info.view_state==DDS.NEW_VIEW_STATE.value)) {
									final String MESSAGE = "The sample with handle " + handle + " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
									Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
								} else { //all other cases
									Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"The sample with handle ",
										handle, " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
								}//end if

							} else{
								final String MESSAGE = "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)";
								Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							}//end if

						}//end if

					}//next i

					//notify out of the reader mutex to avoid deadlock (recursive if mixt observers).
					notifyObserver(created, updated, deleted);

					//leave DDS memory
					if (dataSeqDeletions.value.length > 0){
						this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
					}//end if
				}//end if

			} else if (DDS.RETCODE_NO_DATA.value != resultDeletions) {

				String message = "An exception has occured while reading: "
					+ returnCodeToString(resultDeletions);
				Logger.CDMW_INFO_NOALERT(logger, message);
				// A failed take does not stop the alive-sample read below. Each result is checked
				// on its own.
				notifyErrorhandler(message);

			}//end if

			if (DDS.RETCODE_OK.value == resultAlive) {

				if ((dataSeqAlive != null) && (dataSeqAlive.value != null) && (dataSeqAlive.value.length > 0)) {

					Logger.CDMW_DEBUG_9(logger,
						new Object[]{THERE_ARE, dataSeqAlive.value.length, SAMPLES_MATCH, " (alive)"});

					// The alive samples are processed from a local queue, so dataQueueMutex is not
					// needed and processAliveData is told not to lock it.
					LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
					//a full slice means that more samples may be available
					result = result || (dataSeqAlive.value.length >= sampleSize);

					for (int i = 0; i < dataSeqAlive.value.length; i++) {

                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                            //DEBUG
                            String message = "Creation or update source_timestamp = " + infoSeqAlive.value[i].source_timestamp.sec + " (sec)," + infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec), " +
                                "reception_timestamp = " + infoSeqAlive.value[i].reception_timestamp.sec + " (sec), " + infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)";
                            CommonDefs.COMW_PERFO_DEBUG_DEV(logger, message);
                        }//end if

						SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
						aDataQueue.addLast(pair);

					}//next i

					//process alive samples
					processAliveData(aDataQueue, false);

					//leave DDS memory
					if (dataSeqAlive.value.length > 0){
						this.reader.return_loan(dataSeqAlive, infoSeqAlive);
					}//end if

				}//end if

			} else if (DDS.RETCODE_NO_DATA.value != resultAlive) {

				String message = "An exception has occured while reading: " + returnCodeToString(resultAlive);
				Logger.CDMW_INFO_NOALERT(logger, message);
				notifyErrorhandler(message);

			} //end if

		} catch (Throwable e) {
			//DDS memory cleaning
			if ((dataSeqDeletions != null) && (dataSeqDeletions.value != null) && (dataSeqDeletions.value.length > 0)){
				this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
			}//end if
			if ((dataSeqAlive != null) && (dataSeqAlive.value != null) && (dataSeqAlive.value.length > 0)){
				this.reader.return_loan(dataSeqAlive, infoSeqAlive);
			}//end if

			// notify errors
			final String message = UNEXPECTED_EXCEPTION + e;
			Logger.CDMW_INFO_NOALERT(logger, message);
			notifyErrorhandler(message);

		} finally {
			//clean for next processing parameters
			callBackTheadId = 0;
		}//end try-cach

		CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");

		return result;

	}

	/**
	 * To add an ErrorHandler to this data reader.
	 * @param obs: the ErrorHandler to be added.
	 */
	public void addErrorHandler(ErrorHandler obs) {

		CDMW_LOG_FUNCTION(logger, "");

		errorHandlerMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "Add an error handler in this CofDataReader.");
			errorHandlers.add(obs);
		} finally {
			errorHandlerMutex.unlock();
		}//end try-catch

		CDMW_LOG_FUNCTION_RETURN(logger);

	}


	/**
	 * To delete an ErrorHandler of this data reader.
	 * @param obs: the ErrorHandler to be deleted.
	 */
	public void deleteErrorHandler(ErrorHandler obs) {

		CDMW_LOG_FUNCTION(logger, "");

		errorHandlerMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "Remove an error handler of this CofDataReader.");
			errorHandlers.remove(obs);
		} finally {
			errorHandlerMutex.unlock();
		}//end try-catch

		CDMW_LOG_FUNCTION_RETURN(logger);

	}


	/**
	 * To delete all ErrorHandlers of this data reader.
	 */
	public void deleteErrorHandlers() {

		CDMW_LOG_FUNCTION(logger, "");

		errorHandlerMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "Remove all error handlers of this CofDataReader.");
			errorHandlers.clear();
		} finally {
			errorHandlerMutex.unlock();
		}//end try-catch

		CDMW_LOG_FUNCTION_RETURN(logger);

	}


	/**
	 * To notify all ErrorHandlers.
	 * @param error: string describing the error.
	 */
	private void notifyErrorhandler(String error) {

		CDMW_LOG_FUNCTION(logger, "");

		errorHandlerMutex.lock();
		try {
			// Handler exceptions are logged, so every handler is still called.
			for (ErrorHandler errorHandler : errorHandlers) {
				Logger.CDMW_DEBUG_9(logger,"Notify a errorHandler");
				try {
					errorHandler.onReadError(topicName, error);
				}catch(Throwable e){
					Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" + e);
				}//end try-catch
			}
		} finally {
			errorHandlerMutex.unlock();
		}//end try-catch

	}


	/**
	 * To add an observer according to this data reader.
	 * If an exception occurs, the observer is not added.
	 * @param obs: the observer to be added.
	 * @throws DataReaderException: an exception is thrown if the communication between the data reader and the server
	 * failed during the synchronization. The observer is not added.
	 */
	public void addObserver(AbstractTopicObserver<MeteoData> obs) throws DataReaderException {

		CDMW_LOG_FUNCTION(logger, "");

		// Holding obsMutex keeps on_data_available from notifying while the new observer is being
		// synchronized.
		obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");

			// Synchronization runs before the observer is added. If it throws, the observer is
			// never added, and noObserverSet still selects the first-observer path during the
			// call.
			synchronize(obs, null);

			topicObservers.add(obs);

			updateNoObserverSet();
		} finally {
			obsMutex.unlock();
		}//end try-catch

		CDMW_LOG_FUNCTION_RETURN(logger);

	}

	/**
	 * To add an observer according to this data reader.
	 * If an exception occurs, the observer is not added.
	 * @param obs: the observer to be added.
	 * @throws DataReaderException: an exception is thrown if the communication between the data reader and the server
	 * failed during the synchronization. The observer is not added.
	 */
	public void addObserver(AbstractInstanceObserver<MeteoData> obs) throws DataReaderException {

		CDMW_LOG_FUNCTION(logger, "");

		obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
			synchronize(null, obs);

			instanceObservers.add(obs);

			updateNoObserverSet();
		} finally {
			obsMutex.unlock();
		}//end try-catch

		CDMW_LOG_FUNCTION_RETURN(logger);

	}//end addObserver


	/**
	 * To delete an observer of this data reader.
	 * @param obs: the observer to be deleted.
	 */
	public void deleteObserver(AbstractTopicObserver<MeteoData> obs) {

		CDMW_LOG_FUNCTION(logger, "");

		obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
			topicObservers.remove(obs);
			updateNoObserverSet();
		} finally {
			obsMutex.unlock();
		}//end try-catch

		CDMW_LOG_FUNCTION_RETURN(logger);

	}

	/**
	 * To delete an observer of this data reader.
	 * @param obs: the observer to be deleted.
	 */
	public void deleteObserver(AbstractInstanceObserver<MeteoData> obs) {

		CDMW_LOG_FUNCTION(logger, "");

		obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
			instanceObservers.remove(obs);
			updateNoObserverSet();
		} finally {
			obsMutex.unlock();
		}//end try-catch

		CDMW_LOG_FUNCTION_RETURN(logger);

	}

	/**
	 * To delete all of the observers of this data reader.
	 */
	public void deleteObservers() {

		CDMW_LOG_FUNCTION(logger, "");

		obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "Remove all obs of this CofDataReader.");
			topicObservers.clear();
			instanceObservers.clear();

			updateNoObserverSet();
		} finally {
			obsMutex.unlock();
		}//end try-catch

		CDMW_LOG_FUNCTION_RETURN(logger);

	}

	/**
	 * To update noObserverSet according to the content of the observer sets.
	 * It is necessary to be called when an observer is added or removed.
	 */
	private void updateNoObserverSet(){

		CDMW_LOG_FUNCTION(logger, "");

		// This must be recomputed after every change to either observer set, because
		// on_data_available and synchronize branch on it.
		if ( topicObservers.isEmpty() && instanceObservers.isEmpty() ) {
			noObserverSet = true;
		} else {
			noObserverSet = false;
		}//end if

	}

	/**
	 * @return the maximum number of instances this data reader can manage.
	 */
	public int getMaxInstancesNumber() {
		CDMW_LOG_FUNCTION(logger, "");
		return this.maxInstancesNumber;
	}

	// Standard methods for this DataReaderListener.

	/**
	 * The standard behavior of these call back is to log the event.
	 */

	/**
	 * call back called by DDS when a requested deadline missed occur.
	 * @param the_reader
	 * @param status
	 */
	public void on_requested_deadline_missed(
		DataReader the_reader,
		RequestedDeadlineMissedStatus status )
	{
		Logger.CDMW_DEBUG_9
			(logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
	}

	/**
	 * call back called by DDS when a requested incompatible QoS occur.
	 * @param the_reader
	 * @param status
	 */
	public void on_requested_incompatible_qos(
		DataReader the_reader,
		RequestedIncompatibleQosStatus status )
	{
		Logger.CDMW_INFO_NOALERT(logger, "on_requested_incompatible_qos call back was called by DDS on this topic !");
	}

	/**
	 * call back called by DDS when an sample rejected occur.
	 * @param the_reader
	 * @param status
	 */
	public void on_sample_rejected(
		DataReader the_reader,
		SampleRejectedStatus status )
	{
		Logger.CDMW_DEBUG_9(logger,"on_sample_rejected call back was called by DDS on this topic !");
	}

	/**
	 * call back called by DDS when a liveliness changed occur.
	 * @param the_reader
	 * @param status
	 */
	public void on_liveliness_changed(
		DataReader the_reader,
		LivelinessChangedStatus status )
	{
		Logger.CDMW_DEBUG_9(logger, "on_liveliness_changed call back was called by DDS on this topic !");
	}

	/**
	 * call back called by DDS when a subscription matched occur.
	 * @param the_reader
	 * @param status
	 */
	public void on_subscription_matched(
		DataReader the_reader,
		SubscriptionMatchedStatus status )
	{
		Logger.CDMW_DEBUG_9(logger, "on_subscription_matched call back was called by DDS on this topic !");
	}

	/**
	 * call back called by DDS when a sample lost occur.
	 * @param the_reader
	 * @param status
	 */
	public void on_sample_lost(
		DataReader the_reader,
		SampleLostStatus status )
	{
		Logger.CDMW_INFO_NOALERT(logger, "on_sample_lost call back was called by DDS on this topic !");
	}

	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
	    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
	      // Example line: "CDR_read processAliveData T_7 42 3 0 100 500". The fields are function,
	      // topic_domain, handle, read count, take count, source seconds and source nanoseconds.
	      String message = "CDR_" + aFunctionName + " " + topicName + "_" + domainId + " "
	                       + aHandle + " " + this.readMap.get(Long.valueOf(aHandle)) + " "
	                       + this.takeMap.get(Long.valueOf(aHandle)) + " " + aSrcTimestamp.sec
	                       + " " + aSrcTimestamp.nanosec;
	      CommonDefs.COMW_PERFO_DEBUG_RDI(logger, message);
	    }//end if
	}//end logStat


}

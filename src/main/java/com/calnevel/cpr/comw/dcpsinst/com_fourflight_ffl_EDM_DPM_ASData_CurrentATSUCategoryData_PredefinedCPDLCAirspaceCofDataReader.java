package com.calnevel.cpr.comw.dcpsinst;

import DDS.AllDataDisposedTopicStatusHolder;
import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DataReaderQosHolder;
import DDS.ExtTopicListener;
import DDS.InconsistentTopicStatus;
import DDS.LivelinessChangedStatus;
import DDS.RequestedDeadlineMissedStatus;
import DDS.RequestedIncompatibleQosStatus;
import DDS.SampleInfo;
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
import com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.PredefinedCPDLCAirspace;
import com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.PredefinedCPDLCAirspaceDataReader;
import com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.PredefinedCPDLCAirspaceSeqHolder;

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

/**
 * PredefinedCPDLCAirspaceCofDataReader class. This service adds a conveniant
 * upper layer on the DDS service. This class implements the DDS
 * DataReaderListener to react to DDS events.
 * 
 */

public class com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceCofDataReader
		extends org.omg.CORBA.LocalObject implements
		AbstractDataReader<PredefinedCPDLCAirspace>, DataReaderListener,
		ExtTopicListener

{

	/**
	 * generated serial ID.
	 */
	private static final long serialVersionUID = -4996671092404493901L;

	/**
	 * Logger
	 */
	private cdmw.logging.Logger logger;

	/**
	 * DDS data reader.
	 */
	private PredefinedCPDLCAirspaceDataReader reader;

	/**
	 * Topic.
	 */
	private DDS.Topic topic;

	/**
	 * Name of the data store.
	 */
	private String dataStoreName;

	/**
	 * Identifier of the data reader.
	 */
	private String topicName;

	/**
	 * Identifier of the domain.
	 */
	private int domainId;

	/**
	 * Sample information structure.
	 */
	class SampleData {
		SampleInfo info;

		/**
		 * null when the sample carried no valid data; such entries are dropped by
		 * processAliveData.
		 */
		PredefinedCPDLCAirspace data;

		public SampleData(SampleInfo anInfo, PredefinedCPDLCAirspace aData) {
			this.info = anInfo;
			this.data = aData;
		}
	}

	/**
	 * Map of every alived sample.
	 */
	private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

	/**
	 * Set of {@link AbstractTopicObserver} to notify when data are available.
	 */
	private Set<AbstractTopicObserver<PredefinedCPDLCAirspace>> topicObservers = new HashSet<AbstractTopicObserver<PredefinedCPDLCAirspace>>();

	/**
	 * Set of {@link AbstractInstanceObserver} to notify when data are
	 * available.
	 */
	private Set<AbstractInstanceObserver<PredefinedCPDLCAirspace>> instanceObservers = new HashSet<AbstractInstanceObserver<PredefinedCPDLCAirspace>>();

	/**
	 * Set of {@link ErrorHandler} to notify when a read error occurs.
	 */
	private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

	/**
	 * True if no {@link AbstractTopicObserver} or
	 * {@link AbstractInstanceObserver} is set. If no observer is set,
	 * on_data_availbale must not be called.
	 * 
	 * A flag is used to avoid call empty() on each on_data_available.
	 */
	private boolean noObserverSet;

	/**
	 * True if a DDS listener is set in the DCPS data reader.
	 */
	private boolean ddsListenerSet;

	/**
	 * True if a topic listener is set in the DCPS topic.
	 */
	private boolean topicListenerSet;

	/**
	 * FIFO used to save data during readInstance (need of the readMutex).
	 * on_data_available is locked until the end of the read. So all data are
	 * saved in this FIFO and it is considered in on_data_available or
	 * readInstance when the readMutex is available. It is protected by
	 * dataQueueMutex.
	 */
	private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

	/**
	 * Mutex to protect DDS read during readInstance and on_data_available.
	 */
	private Mutex readMutex = new Mutex();

	/**
	 * Log warning message for mutex locking
	 */
	private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";

	/**
	 * Log warning message for mutex locking done
	 */
	private static final String DONE_LOCK = "Done: this.readMutex.lock()";

	/**
	 * Log warning message for mutex unlocking
	 */
	private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";

	/**
	 * Log warning message for mutex unlocking done
	 */
	private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

	/**
	 * Mutex to avoid reentrance on the set of observers.
	 */
	private Mutex obsMutex = new Mutex();

	/**
	 * Mutex to avoid reentrance on the set of errorHandlers.
	 */
	private Mutex errorHandlerMutex = new Mutex();

	/**
	 * Mutex to avoid reentrance on the dataQueue.
	 */
	private Mutex dataQueueMutex = new Mutex();

	/**
	 * Callback thread identifier, set to 0 when no synchronisation or
	 * notification is in progress.
	 */
	private long callBackTheadId;

	/**
	 * True if close() is called.
	 */
	private boolean isExiting;

	/**
	 * Maximum number of instance that can be handled by this data reader,
	 * defined in the QoS policy of the data reader.
	 */
	private int maxInstancesNumber;

	/**
	 * Duration of this reader waiting for DDS data.
	 */
	private DDS.Duration_t waitDuration = new DDS.Duration_t();

	/**
	 * Map for notification statistics
	 */
	private Map<Long, Integer> readMap = new HashMap<Long, Integer>();

	/**
	 * Map for notification statistics
	 */
	private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();

	/**
	 * UNEXPECTED_EXCEPTION
	 */
	private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";

	/**
	 * THERE_ARE
	 */
	private static final String THERE_ARE = "There are ";

	/**
	 * SAMPLES_MATCH
	 */
	private static final String SAMPLES_MATCH = " samples matching criteria.";

	/**
	 * Constructor.
	 * 
	 * @param aTopic
	 *            DDS topic of the data reader.
	 * @param dcpsReader
	 *            DDS data reader that is wrapped.
	 * @param aDomainId
	 *            Identifier of the domain.
	 * @param aTopicName
	 *            Identifier of the data reader, which is used in stats related
	 *            trace
	 */
	public com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceCofDataReader(
			DDS.Topic aTopic, PredefinedCPDLCAirspaceDataReader dcpsReader, int aDomainId,
			String aTopicName) {
		this.domainId = aDomainId;
		this.topicName = aTopicName;
		this.reader = dcpsReader;
		this.topic = aTopic;
		this.isExiting = false;

		this.waitDuration.nanosec = 0;
		this.waitDuration.sec = 0;

		// Example: topic name "T" and domain 3 give "T3", which also names the logger's store.
		this.dataStoreName = topicName + domainId;

		/* Create the data logger including the domin ID */
		this.logger = cdmw.logging.Logger.Get_Logger(
				"DcpsInstancier_CofDataReader", dataStoreName);
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
				"Create a data reader with the dataStoreName " + dataStoreName);

		// Both sets are empty here, so the flag starts true and callbacks do nothing until an
		// observer is added.
		updateNoObserverSet();
		this.ddsListenerSet = false;
		this.topicListenerSet = false;

		this.callBackTheadId = 0;

		/* Get the maximum number of instances from the QoS */
		DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
		reader.get_qos(dataReaderQosHolder);
		// Read once from the resource_limits QoS at construction; later QoS changes are not seen.
		this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

		this.readMap.clear();
		this.takeMap.clear();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Destructor. Isolated to avoid call back from DDS listener causing a
	 * deadlock.
	 */
	public void close() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		Logger
				.CDMW_DEBUG_NOALERT(logger,
						"Going to unregister the calnevel data reader as data reader listener and delete observers.");

		// isExiting is set first so loops running in other threads stop at their next check before
		// the observers and the queue are cleared.
		this.isExiting = true;
		deleteObservers();
		deleteErrorHandlers();

		this.dataQueueMutex.lock();
		try {
			this.dataQueue.clear();
		} finally {
			this.dataQueueMutex.unlock();
		}

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		// readMutex is held while detaching, so no read is in progress when reader becomes null.
		// The reading methods check isExiting before touching reader.
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
		if (null != this.reader) {
			if (this.ddsListenerSet) {
				/* Unset data reader listener */
				int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
				if (result != DDS.RETCODE_OK.value) {
					Logger.CDMW_INFO_NOALERT(logger,
							"Error while unset CofDataReader as listener of DataReader: "
									+ returnCodeToString(result));
				}
				this.ddsListenerSet = false;
			}
			this.reader = null;
		}
		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
		this.readMutex.unlock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
		this.readMap.clear();
		this.takeMap.clear();

		if (null != this.topic) {
			if (this.topicListenerSet) {
				/* Unset topic listener */
				int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);

				if (result != DDS.RETCODE_OK.value) {
					Logger.CDMW_INFO_NOALERT(logger,
							"Error while unset CofDataReader as listener of Topic: "
									+ returnCodeToString(result));
				}
				this.topicListenerSet = false;
			}
			this.topic = null;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Method to notify all observers that data is changed in DDS.
	 * 
	 * @param created
	 *            Data created.
	 * @param updated
	 *            Data updated.
	 * @param deleted
	 *            Handles of deletion.
	 */
	private void notifyObserver(
			Map<Long, PredefinedCPDLCAirspace> created,
			Map<Long, PredefinedCPDLCAirspace> updated,
			List<Long> deleted) {
		// For each observer, creations come first, then updates, then deletions. Each observer
		// call is isolated, so one that throws is logged without stopping the others. Nothing is
		// sent when all three collections are empty. isExiting is checked before each call so
		// close stops delivery promptly. The sets are iterated directly; this is reached through
		// on_data_available or addObserver, which hold obsMutex.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		if ((created.size() > 0 || updated.size() > 0 || deleted.size() > 0)
				&& !this.isExiting) {
			if (this.logger.isDebugEnabled()) {
				Logger.CDMW_DEBUG_9(logger, "Notify " + created.size()
						+ " created samples, " + updated.size()
						+ " updated samples and " + deleted.size()
						+ " deleted samples.");
			}

			Iterator<AbstractTopicObserver<PredefinedCPDLCAirspace>> topicIter = this.topicObservers
					.iterator();
			while (topicIter.hasNext() && !this.isExiting) {
				try {
					AbstractTopicObserver<PredefinedCPDLCAirspace> topicObserver = topicIter.next();
					topicObserver.onDataUpdate(created, updated, deleted);
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger,
							"An observer throws an exception: " + e);
				}
			}
			Iterator<AbstractInstanceObserver<PredefinedCPDLCAirspace>> instanceIter = this.instanceObservers
					.iterator();
			while (instanceIter.hasNext() && !this.isExiting) {
				AbstractInstanceObserver<PredefinedCPDLCAirspace> instanceObserver = instanceIter
						.next();

				Iterator<Entry<Long, PredefinedCPDLCAirspace>> createdIter = created.entrySet()
						.iterator();
				Entry<Long, PredefinedCPDLCAirspace> entry;
				while (createdIter.hasNext() && !this.isExiting) {
					try {
						entry = createdIter.next();
						instanceObserver
								.onDataUpdate(DataUpdateEvent.CREATION, entry
										.getKey(), entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger,
								"An observer throws an exception: " + e);
					}
				}
				Iterator<Entry<Long, PredefinedCPDLCAirspace>> updatedIter = updated.entrySet()
						.iterator();
				while (updatedIter.hasNext() && !this.isExiting) {
					try {
						entry = updatedIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
								entry.getKey(), entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger,
								"An observer throws an exception: " + e);
					}
				}

				Iterator<Long> deletedIter = deleted.iterator();
				while (deletedIter.hasNext() && !this.isExiting) {
					try {
						Long handle = deletedIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION,
								handle, null);
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger,
								"An observer throws an exception: " + e);
					}
				}
			}
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Return the instance identifier of the data store.
	 * 
	 * @return the instance identifier of the data store.
	 */
	public String getInstanceIdentifier() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
		return this.dataStoreName;
	}

	/**
	 * Return the string corresponding to a DDS Return code.
	 * 
	 * @param code
	 *            DDS return code
	 * 
	 * @return string corresponding to a DDS Return code.
	 */
	protected String returnCodeToString(int code) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code = " + code);
		String result = "";
		// Any code not listed maps to "UNKNOWN".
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
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
		return result;
	}

	/**
	 * Take the read samples of a disposed instance from the DDS queue. Assume
	 * that readMutex is already locked.
	 * 
	 * @param handle
	 *            DDS instance identifier.
	 * @return 0 on success or when exiting, 1 if the take failed.
	 */
	protected int takeInstance(long handle) {
		// Takes only READ samples of a disposed instance. Any result other than OK, NO_DATA
		// included, returns 1, for example when no READ sample is left because a new one arrived
		// since the last read. Precondition: readMutex is held by the caller.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		int result = DDS.RETCODE_NO_DATA.value;
		int retCode = DDS.RETCODE_OK.value;
		if (this.isExiting) {
			return retCode; // exiting
		}
		PredefinedCPDLCAirspaceSeqHolder dataSeq = new PredefinedCPDLCAirspaceSeqHolder();
		DDS.SampleInfoSeqHolder infoSeq = new DDS.SampleInfoSeqHolder();

		try {
			result = this.reader.take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value,
					handle, DDS.READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
					DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
			if (result != DDS.RETCODE_OK.value) {
				String MESSAGE = "take_instance failed with code "
						+ returnCodeToString(result)
						+ ". A DDS event occurs quickly on this instance since last read...";
				Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
				retCode = DDS.RETCODE_ERROR.value;
			} else if (null != dataSeq.value && dataSeq.value.length > 0) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			return retCode;
		} catch (Throwable e) {
			if (dataSeq.value != null && dataSeq.value.length > 0) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			String message = UNEXPECTED_EXCEPTION + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		}
	}

	/**
	 * Synchronize a new observer.
	 * 
	 * @param topicObserver
	 *            The {@link AbstractTopicObserver} to synchronize with the
	 *            DataReader.
	 * @param instanceObserver
	 *            The {@link AbstractInstanceObserver} to synchronize with the
	 *            DataReader.
	 * @throws DataReaderException
	 *             If an unexpected error occurs interacting with DDS.
	 * 
	 */
	protected void synchronize(
			AbstractTopicObserver<PredefinedCPDLCAirspace> topicObserver,
			AbstractInstanceObserver<PredefinedCPDLCAirspace> instanceObserver) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		int status = 0;
		// Precondition: the caller holds obsMutex, as addObserver does. A pending
		// all-data-disposed status, raised before this reader became the topic listener, is
		// delivered before the listener is installed. The listener mask is that same status bit
		// plus DATA_AVAILABLE.
		if (!this.topicListenerSet) {
			Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");

			status = this.topic.get_status_changes();
			// All data disposed status bit
			if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {
				AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
				this.topic.get_all_data_disposed_topic_status(statusHolder);
				Logger.CDMW_DEBUG_9(logger,
						"AllDataDisposedTopicStatus: "
								+ statusHolder.value.total_count);
				// Notify the pending all data disposed event
				Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
				// on_all_data_disposed locks obsMutex itself, so the lock is released around the
				// call. It is then taken again so the caller's unlock stays balanced.
				this.obsMutex.unlock();
				Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
				this.on_all_data_disposed(this.topic);
				Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
				this.obsMutex.lock();
				Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
			}

			// All data disposed status bit and data available status
			int result = this.topic.set_listener(this,
					DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
			if (result != DDS.RETCODE_OK.value) {
				String message = "An exception has occurred while setting DDS listener: "
						+ returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			} else {
				this.topicListenerSet = true;
			}					
		}

		if (!this.ddsListenerSet) {
			Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");

			int result = this.reader.set_listener(this,
					DDS.DATA_AVAILABLE_STATUS.value);
			if (result != DDS.RETCODE_OK.value) {
				String message = "An exception has occurred while setting DDS listener: "
						+ returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			} else {
				this.ddsListenerSet = true;
			}
		}

		// noObserverSet still describes the state before this observer, which addObserver adds
		// only after synchronize returns.
		if (this.noObserverSet) {
			synchronizeFirstObserver(topicObserver, instanceObserver);
		} else {
			synchronizeNotFirstObserver(topicObserver, instanceObserver);
		}

		Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
				"New observer synchronisation ok");
	}

	/**
	 * Method to synchronize when the first observer is added.
	 * 
	 * @param topicObserver
	 *            The {@link AbstractTopicObserver} to synchronize with the
	 *            DataReader.
	 * @param instanceObserver
	 *            The {@link AbstractInstanceObserver} to synchronize with the
	 *            DataReader.
	 * @throws DataReaderException
	 *             If an unexpected error occurs interacting with DDS.
	 * 
	 */

	protected void synchronizeFirstObserver(
			AbstractTopicObserver<PredefinedCPDLCAirspace> topicObserver,
			AbstractInstanceObserver<PredefinedCPDLCAirspace> instanceObserver) {
		// Runs with no existing observer: every alive instance is reported to the new observer as
		// a creation, and knownHandles is rebuilt from DDS.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		final int MAX_DATA_NUMBER = 100;
		int dataNb = 0;
		long sHandle = 0;
		boolean continueLoop = true;
		boolean nextSampleAvailable = true;
		PredefinedCPDLCAirspace sample = null;
		DDS.SampleInfo info = null;
		int result = DDS.RETCODE_OK.value;
		int i = 0;
		int sampleSize = DDS.LENGTH_UNLIMITED.value;
		Map<Long, PredefinedCPDLCAirspace> createdNewObs = new TreeMap<Long, PredefinedCPDLCAirspace>();
		Map<Long, PredefinedCPDLCAirspace> updatedNewObs = new TreeMap<Long, PredefinedCPDLCAirspace>();
		List<Long> deletedNewObs = new ArrayList<Long>();
		Set<Long> invalidHandles = new HashSet<Long>();
		PredefinedCPDLCAirspaceSeqHolder dataSeq = new PredefinedCPDLCAirspaceSeqHolder();
		DDS.SampleInfoSeqHolder infoSeq = new DDS.SampleInfoSeqHolder();

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
		try {
			// knownHandles is rebuilt from scratch because no observer holds any earlier state.
			// readMutex is held for the whole pass, so readInstance cannot interleave.
			this.knownHandles.clear();
			this.dataQueueMutex.lock();
			try {
				this.dataQueue.clear();
			} finally {
				this.dataQueueMutex.unlock();
			}
			this.callBackTheadId = Thread.currentThread().getId();
			Logger
					.CDMW_DEBUG_NOALERT(
							logger,
							"com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceCofDataReader synchronize a new observer (when there is no observer set).");

			while (nextSampleAvailable && continueLoop) {
				Logger.CDMW_DEBUG_9(logger, "Read samples(", sampleSize,
						"): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");

				if (this.isExiting) {
					return; // exiting
				}
				// read leaves samples in DDS, and ANY_SAMPLE_STATE also returns samples already
				// read, so a later read can return handles met earlier. The loop ends at the first
				// alive sample whose handle is already in knownHandles, or on NO_DATA.
				result = this.reader.read(dataSeq, infoSeq, sampleSize,
						DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
						DDS.ANY_INSTANCE_STATE.value);
				if (result == DDS.RETCODE_OK.value) {
					if (null != dataSeq && null != dataSeq.value
							&& dataSeq.value.length > 0) {
						Logger.CDMW_DEBUG_9(logger, THERE_ARE,
								dataSeq.value.length, SAMPLES_MATCH);

						for (i = 0; i < dataSeq.value.length; i++) {
							if (logger
									.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
								CommonDefs.COMW_PERFO_DEBUG_DEV(
										logger,
										"Creation or update source_timestamp = "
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

							// sample_rank 0 is the latest sample of its instance in this read;
							// older ones are only logged.
							if (0 == info.sample_rank) {
								if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
									Logger
											.CDMW_DEBUG_9(
													logger,
													"Sample with handle ",
													sHandle,
													" is deleted. Take it to clean topic for next read.");

									// Take the sample to tell DDS it has been
									// read
									int retCodeTake = this.takeInstance(sHandle);
									// Taking removes the disposed instance so later reads in this
									// pass do not return it again. A failed take (1) ends the
									// loop. Whatever the take result, a handle recorded earlier
									// in this pass is reported as deleted.
									if (DDS.RETCODE_ERROR.value == retCodeTake) {
										// DDS event could be received AFTER read
										// when instance is not NOT_ALIVE_*
										// View the next samples
										continueLoop = false;
									}
									if (null != this.knownHandles.remove(sHandle)) {
										deletedNewObs.add(sHandle);
									}
								} else if (info.valid_data) {
									// put returns null the first time a handle is met in this
									// pass, which makes it a creation. The stored
									// disposed_generation_count is what processAliveData and
									// synchronizeNotFirstObserver later compare against.
									if (null == this.knownHandles.put(sHandle,
											info.disposed_generation_count)) {
										Logger
												.CDMW_DEBUG_NOALERT(
														logger,
														"Sample with handle ",
														sHandle,
														" has its disposed_generation_count attribute equals to ",
														info.disposed_generation_count);
										Logger
												.CDMW_DEBUG_9(
														logger,
														"Sample with handle ",
														sHandle,
														" is alive: notify new obs about creation.");

										if (logger
												.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
											if (!this.readMap
													.containsKey(sHandle)) {
												this.readMap.put(sHandle, 1);
												this.takeMap.put(sHandle, 0);
											} else {
												int counter = this.readMap
														.get(sHandle)
														.intValue();
												this.readMap.put(sHandle,
														counter + 1);
											}
											// Read
											String functionName = "read synchronizeFirstObserver";
											this.logStat(functionName, sHandle,
													info.source_timestamp);
										}
										createdNewObs.put(sHandle, sample);
										dataNb++;
									} else {
										// A handle already seen ends the loop. It is reported as
										// an update only if NOT_READ, that is, if it arrived after
										// the earlier read of this pass.
										continueLoop = false;
										if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
											Logger
													.CDMW_DEBUG_9(
															logger,
															"Sample with handle ",
															sHandle,
															" is alive: notify new obs about update.");

											if (logger
													.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
												if (!this.readMap
														.containsKey(sHandle)) {
													this.readMap.put(sHandle,
															1);
													this.takeMap.put(sHandle, 0);
												} else {
													int counter = this.readMap
															.get(sHandle)
															.intValue();
													this.readMap.put(sHandle,
															counter + 1);
												}
												// Read
												String functionName = "read synchronizeFirstObserver";
												this.logStat(functionName,
														sHandle,
														info.source_timestamp);
											}

											updatedNewObs.put(sHandle, sample);
										}
									}
								} else if (!invalidHandles.add(sHandle)) {
									// An alive instance without valid data met again: the next
									// read would return the same samples, so the loop ends.
									continueLoop = false;
								}
							} else {
								String MESSAGE = "A sample with handle "
										+ sHandle
										+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
								Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							}
						} // for samples

						// Return proper data on the heap that was loaned into
						// dataSeq
						if (dataSeq.value.length > 0) {
							this.reader.return_loan(dataSeq, infoSeq);
						}

						// Creations are flushed once at least 100 have gathered, checked after
						// each read. Updates and deletions wait for the final notification.
						if (MAX_DATA_NUMBER <= dataNb) {
							// notify new obs
							if (null != topicObserver) {
								try {
									topicObserver
											.onDataUpdate(
													createdNewObs,
													new TreeMap<Long, PredefinedCPDLCAirspace>(),
													new ArrayList<Long>());
								} catch (Throwable e) {
									Logger.CDMW_INFO_NOALERT(logger,
											"An observer throws an exception:"
													+ e);
								}
							} else if (null != instanceObserver) {
								for (Entry<Long, PredefinedCPDLCAirspace> entry : createdNewObs
										.entrySet()) {
									try {
										instanceObserver
												.onDataUpdate(
														DataUpdateEvent.CREATION,
														entry.getKey(), entry
																.getValue());
									} catch (Throwable e) {
										Logger.CDMW_INFO_NOALERT(logger,
												"An observer throws an exception:"
														+ e);
									}
								}
							}
							createdNewObs.clear();
							dataNb = 0;
						}
					}
				} else if (result == DDS.RETCODE_NO_DATA.value) {
					Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.");
					nextSampleAvailable = false;

				} else {
					String message = "An exception has occured while reading: "
							+ returnCodeToString(result);
					DataReaderException e = new DataReaderException(message);
					Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
					FunctionLogger
							.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
					throw e;
				}
			}

			// notify new obs
			if (null != topicObserver) {
				try {
					topicObserver.onDataUpdate(
							createdNewObs,
							new TreeMap<Long, PredefinedCPDLCAirspace>(), new ArrayList<Long>());
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger,
							"An observer throws an exception: " + e);
				}
				try {
					topicObserver.onDataUpdate(
							new TreeMap<Long, PredefinedCPDLCAirspace>(),
							updatedNewObs, deletedNewObs);
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger,
							"An observer throws an exception:" + e);
				}
			} else if (null != instanceObserver) {
				for (Entry<Long, PredefinedCPDLCAirspace> entry : createdNewObs
						.entrySet()) {
					try {
						instanceObserver.onDataUpdate(
								DataUpdateEvent.CREATION, entry.getKey(), entry
										.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger,
								"An observer throws an exception: " + e);
					}
				}
				for (Entry<Long, PredefinedCPDLCAirspace> entry : updatedNewObs
						.entrySet()) {
					try {
						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
								entry.getKey(), entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger,
								"An observer throws an exception: " + e);
					}
				}
				for (Long dHandle : deletedNewObs) {
					try {
						instanceObserver.onDataUpdate(
								DataUpdateEvent.DELETION, dHandle, null);
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger,
								"An observer throws an exception: " + e);
					}
				}
			}
		} catch (DataReaderException e) {
			// Return proper data on the heap that was loaned into dataSeq
			if (dataSeq.value != null && dataSeq.value.length > 0) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			throw e;
		} catch (Throwable e) {
			// Return proper data on the heap that was loaned into dataSeq
			if (dataSeq.value != null && dataSeq.value.length > 0) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			String message = UNEXPECTED_EXCEPTION + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		} finally {
			// Cleared on every exit, including the early return when exiting.
			this.callBackTheadId = 0;
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
		}
	}

	/**
	 * Method to synchronize an observer added while at least one other
	 * observer is already set.
	 * 
	 * @param topicObserver
	 *            The {@link AbstractTopicObserver} to synchronize with the
	 *            DataReader.
	 * @param instanceObserver
	 *            The {@link AbstractInstanceObserver} to synchronize with the
	 *            DataReader.
	 * @throws DataReaderException
	 *             If an unexpected error occurs interacting with DDS.
	 * 
	 */
	protected void synchronizeNotFirstObserver(
			AbstractTopicObserver<PredefinedCPDLCAirspace> topicObserver,
			AbstractInstanceObserver<PredefinedCPDLCAirspace> instanceObserver) {
		// Runs when other observers exist. The new observer receives every known instance as a
		// creation, while the existing observers receive only what is new since their last
		// notification.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		final int MAX_DATA_NUMBER = 100;
		int dataNb = 0;
		PredefinedCPDLCAirspace sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_NO_DATA.value;
		int i = 0;
		Map<Long, PredefinedCPDLCAirspace> createdNewObs = new TreeMap<Long, PredefinedCPDLCAirspace>();
		Map<Long, PredefinedCPDLCAirspace> createdOthersObs = new TreeMap<Long, PredefinedCPDLCAirspace>();
		Map<Long, PredefinedCPDLCAirspace> updatedOthersObs = new TreeMap<Long, PredefinedCPDLCAirspace>();
		List<Long> deletedOthersObs = new ArrayList<Long>();
		Set<Long> handles = new TreeSet<Long>();

		// Try to process pending data
		processAliveData(dataQueue, true);

		this.callBackTheadId = Thread.currentThread().getId();

		PredefinedCPDLCAirspaceSeqHolder dataSeq = new PredefinedCPDLCAirspaceSeqHolder();
		DDS.SampleInfoSeqHolder infoSeq = new DDS.SampleInfoSeqHolder();

		try {
			Logger
					.CDMW_DEBUG_NOALERT(
							logger,
							"com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceCofDataReader synchronize a new observer (when there is at least one other observer set).");

			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
			// A copy of knownHandles is taken under readMutex. The loop iterates the copy, so
			// removals on deletion do not disturb iteration, and readMutex is not held while
			// observers run.
			Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
			tmpSet.putAll(this.knownHandles);
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
			int knownHandlesSize = tmpSet.size();
			int knownHandlesCounter = 0;

			for (Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {
				if (this.isExiting) {
					return; // exiting
				}
				long handle = entryHandles.getKey().longValue();
				int disposedGenerationCount = entryHandles.getValue()
						.intValue();

				knownHandlesCounter++;
				Logger
						.CDMW_DEBUG_9(
								logger,
								"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
								"knownHandle=", handle);

				// ANY states because the new observer needs the current value of every known
				// instance, including samples the existing observers have already read.
				result = this.reader.read_instance(dataSeq, infoSeq,
						DDS.LENGTH_UNLIMITED.value, handle,
						DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
						DDS.ANY_INSTANCE_STATE.value);

				if (result == DDS.RETCODE_OK.value) {
					if (null != dataSeq && null != dataSeq.value
							&& dataSeq.value.length > 0) {
						Logger.CDMW_DEBUG_9(logger, THERE_ARE,
								dataSeq.value.length, SAMPLES_MATCH);
						for (i = 0; i < dataSeq.value.length; i++) {
							sample = dataSeq.value[i];
							info = infoSeq.value[i];

							if (info.sample_rank != 0) {
								// Historic data ignored
								String MESSAGE = "A sample with handle "
										+ handle
										+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
								Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							} else {
								// Only NOT_READ samples are news for existing observers. The same
								// one-sample-per-handle batch rule as in processAliveData applies.
								if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
									if (!handles.add(handle)) {
										Logger
												.CDMW_DEBUG_9(
														logger,
														"Second sample with handle ",
														handle,
														", notify before check this second sample.");
										notifyObserver(createdOthersObs,
												updatedOthersObs,
												deletedOthersObs);
										createdOthersObs.clear();
										updatedOthersObs.clear();
										deletedOthersObs.clear();
										handles.clear();
										handles.add(handle);
									}
								}
								if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
									Logger
											.CDMW_DEBUG_9(
													logger,
													"A sample with handle ",
													handle,
													" is deleted: notify other observers.");
									deletedOthersObs.add(handle);
									this.knownHandles.remove(handle);

									// Take the sample to tell DDS it has been
									// read
									int retCodeTake = this.takeInstance(handle);
									if (DDS.RETCODE_ERROR.value == retCodeTake) {
										Logger.CDMW_DEBUG_9(logger,
												"Unable to take the sample with handle ",
												handle);
									}
								} else if (info.valid_data) {
									// Every valid sample goes to the new observer as a CREATION
									// whatever its sample state; only NOT_READ ones go to the
									// others. With several valid samples for one handle, the last
									// one in the sequence wins.
									createdNewObs.put(handle, sample);
									dataNb++;
									if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
										// The generation count is compared with the value captured
										// in the snapshot. On an online host the DELETION is
										// flushed to the other observers, then the CREATION is
										// queued, as in processAliveData.
										boolean isOnline = CommonDefs
												.isOnlineHost();
										// Case isOnlineHost TRUE, we simulate
										// delete and create
										if (info.view_state == DDS.NEW_VIEW_STATE.value
												&& (info.disposed_generation_count - disposedGenerationCount) > 0
												&& isOnline) {

											String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
													+ info.disposed_generation_count
													+ " disposedGenerationCount = "
													+ disposedGenerationCount;
											Logger.CDMW_DEBUG_NOALERT(logger,
													message);

											Logger
													.CDMW_DEBUG_1_NOALERT(
															logger,
															"A sample with handle ",
															handle,
															" has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
											deletedOthersObs.add(handle);
											notifyObserver(createdOthersObs,
													updatedOthersObs,
													deletedOthersObs);
											createdOthersObs.clear();
											updatedOthersObs.clear();
											deletedOthersObs.clear();
											handles.clear();
											handles.add(handle);

											Logger
													.CDMW_DEBUG_9(
															logger,
															"A sample with handle ",
															handle,
															" is created: synchronise new obs and notify other observers.");
											createdOthersObs.put(handle, sample);
											this.knownHandles.put(handle,
													info.disposed_generation_count);
										} else {
											// Normal case

											String message = "Normal Case Values: isOnlineHost = "
													+ isOnline
													+ " info.disposed_generation_count = "
													+ info.disposed_generation_count
													+ " disposedGenerationCount = "
													+ disposedGenerationCount;
											Logger.CDMW_DEBUG_NOALERT(logger,
													message);
											Logger
													.CDMW_DEBUG_9(
															logger,
															"A sample with handle ",
															handle,
															" is updated: synchronise new obs and notify other observers.");

											updatedOthersObs.put(handle, sample);
										}
									}
								} else {
									Logger
											.CDMW_INFO_NOALERT(
													logger,
													"A sample with handle "
															+ handle
															+ " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
								}
							}
						}
					}
				} else {
					Logger.CDMW_DEBUG_NOALERT(logger,
							"A sample with handle " + handle
									+ " is unreadable.");
				}

				// Return proper data on the heap that was loaned into dataSeq
				if (null != dataSeq && null != dataSeq.value
						&& dataSeq.value.length > 0) {
					this.reader.return_loan(dataSeq, infoSeq);
				}

				// Flushes when 100 valid samples have gathered or the last handle of the snapshot
				// is done. Existing observers are notified first, then the new one. The new
				// observer is not yet in the sets, so notifyObserver never reaches it. With an
				// empty snapshot the loop never runs and the new observer gets nothing.
				if (MAX_DATA_NUMBER <= dataNb
						|| knownHandlesSize == knownHandlesCounter) {
					notifyObserver(createdOthersObs, updatedOthersObs,
							deletedOthersObs);
					if (null != topicObserver) {
						// synchronise new topic obs
						try {
							topicObserver
									.onDataUpdate(
											createdNewObs,
											new TreeMap<Long, PredefinedCPDLCAirspace>(),
											new ArrayList<Long>());
						} catch (Throwable e) {
							Logger.CDMW_INFO_NOALERT(logger,
									"An observer throws an exception: " + e);
						}
					} else if (null != instanceObserver) {
						for (Entry<Long, PredefinedCPDLCAirspace> entry : createdNewObs
								.entrySet()) {
							try {
								instanceObserver.onDataUpdate(
										DataUpdateEvent.CREATION,
										entry.getKey(), entry.getValue());
							} catch (Throwable e) {
								Logger.CDMW_INFO_NOALERT(logger,
										"An observer throws an exception: " + e);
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
		} catch (DataReaderException e) {
			// Return proper data on the heap that was loaned into dataSeq
			if (dataSeq.value != null && dataSeq.value.length > 0) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			throw e;
		} catch (Throwable e) {
			// Return proper data on the heap that was loaned into dataSeq
			if (dataSeq.value != null && dataSeq.value.length > 0) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			String message = UNEXPECTED_EXCEPTION + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,
					ex);
			throw ex;
		} finally {
			// readMutex is not held here; it was released right after the snapshot.
			this.callBackTheadId = 0;
		}
	}

	/**
	 * Implementation of AbstractDataReader
	 * 
	 * 
	 * get the data given its handle.
	 * 
	 * @param handle
	 *            Handle identifying the data DDS instance.
	 * @return the latest valid sample, or null if there is none.
	 */

	@Override
	public PredefinedCPDLCAirspace readInstance(Long handle) {
		// Returns null when exiting, on NO_DATA or BAD_PARAMETER, or when no sample of rank 0 has
		// valid data.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		Logger.CDMW_DEBUG_9(logger, "Try to read instance with handle ", handle);

		PredefinedCPDLCAirspaceSeqHolder dataSeq = new PredefinedCPDLCAirspaceSeqHolder();
		DDS.SampleInfoSeqHolder infoSeq = new DDS.SampleInfoSeqHolder();

		PredefinedCPDLCAirspace latestSample = null;
		// A call made from within a notification of this reader, on the thread recorded in
		// callBackTheadId, throws instead of reading.
		if (Thread.currentThread().getId() == this.callBackTheadId) {
			DataReaderException ex = new DataReaderException(
					"In callback: bad usage of a CofDataReader, "
							+ "can not call readInstance in a callback from this CofDataReader.");
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		}

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
		try {
			if (this.isExiting) {
				return null; // exiting
			}

			Logger
					.CDMW_DEBUG_9(
							logger,
							"Read DDS instances: LENGTH_UNLIMITED, handle ",
							handle,
							", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");
			// Disposed instances are excluded, so null is returned for them.
			int result = this.reader.read_instance(dataSeq, infoSeq,
					DDS.LENGTH_UNLIMITED.value, handle,
					DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
					DDS.ALIVE_INSTANCE_STATE.value
							| DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
			if (result == DDS.RETCODE_OK.value) {
				if (null != dataSeq && null != dataSeq.value
						&& dataSeq.value.length > 0) {
					Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeq.value.length,
							SAMPLES_MATCH);

					// Get latest data before synchronising obs
					PredefinedCPDLCAirspace sample = null;
					DDS.SampleInfo info = null;
					for (int i = 0; i < dataSeq.value.length; i++) {
						sample = dataSeq.value[i];
						info = infoSeq.value[i];
						if (info.sample_rank == 0) {
							// Queued because this read marks the sample READ in DDS, and
							// on_data_available_by_slice only reads NOT_READ samples. Without the
							// queue, observers would never hear of it. The queue is drained in
							// arrival order at the start of the next on_data_available_by_slice or
							// synchronizeNotFirstObserver.
							if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
								this.dataQueueMutex.lock();
								try {
									if (info.valid_data) {
										SampleData pair = new SampleData(info,
												sample);
										this.dataQueue.addLast(pair);
									} else {
										SampleData pair = new SampleData(info,
												null);
										this.dataQueue.addLast(pair);
									}
								} finally {
									this.dataQueueMutex.unlock();
								}
							}

							// latestSample ends as the last valid rank-0 sample in the sequence.
							// Invalid samples are queued with null data and dropped later by
							// processAliveData.
							if (info.valid_data) {
								latestSample = sample;
							}
						} else {
							// Historic data ignored
							String MESSAGE = "A sample with handle "
									+ handle
									+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
						}
					}
					// Return proper data on the heap that was loaned
					// into dataSeq
					if (dataSeq.value.length > 0) {
						this.reader.return_loan(dataSeq, infoSeq);
					}
				}
			} else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
				// TODO review this case
				latestSample = null;
			} else if (result != DDS.RETCODE_NO_DATA.value) {
				String message = "An error has occured while reading: "
						+ returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,
						e);
				throw e;
			}
		} catch (DataReaderException e) {
			throw e;
		} catch (Throwable e) {
			// Return proper data on the heap that was loaned into dataSeq
			if (dataSeq != null && dataSeq.value != null
					&& dataSeq.value.length > 0) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			String message = "In read_instance with handle " + handle
					+ ", unexpected exception caught: " + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		} finally {
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,
				"ReadInstance ok");
		return latestSample;
	}

	/**
	 * Treat alive data. This method processes datas considered to be alive.
	 * 
	 * @param aDataQueue
	 *            queue where process datas
	 * @param mutexLockNeeded
	 *            true is queue shall be locked during all the process
	 * @pre paramaters are not null
	 */
	private void processAliveData(LinkedList<SampleData> aDataQueue,
			boolean mutexLockNeeded) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		Map<Long, PredefinedCPDLCAirspace> created = new TreeMap<Long, PredefinedCPDLCAirspace>();
		Map<Long, PredefinedCPDLCAirspace> updated = new TreeMap<Long, PredefinedCPDLCAirspace>();
		List<Long> deleted = new ArrayList<Long>();
		Set<Long> handles = new TreeSet<Long>();
		if (mutexLockNeeded) {
			this.dataQueueMutex.lock();
		}

		try {
			// isExiting stops the draining; entries left behind stay in the queue, which close
			// clears.
			while (!aDataQueue.isEmpty() && !this.isExiting) {
				SampleData pair = aDataQueue.removeFirst();
				DDS.SampleInfo info = pair.info;
				PredefinedCPDLCAirspace data = pair.data;
				Long handle = Long.valueOf(info.instance_handle);

				if (info.sample_rank != 0) {
					// Historic data ignored
					String MESSAGE = "A sample with handle " + handle
							+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
					continue;
				} else if (!info.valid_data) {
					// No data on alive data
					String MESSAGE = "A sample with handle " + handle
							+ " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
					continue;
				}

				// Performance statistics
				if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
					if (!this.readMap.containsKey(handle)) {
						this.readMap.put(handle, 1);
						this.takeMap.put(handle, 0);
					} else {
						int counter = this.readMap.get(handle)
								.intValue();
						this.readMap.put(handle, counter + 1);
					}
					// Read
					String functionName = "read processAliveData";
					this
							.logStat(functionName, handle
									.longValue(), info.source_timestamp);
				}

				// A batch holds at most one sample per handle, since created and updated are keyed
				// by handle and a second sample would overwrite the first. For a queue A1, B1, A2,
				// observers receive {A1, B1} and then a batch starting with A2.
				if (!handles.add(handle)) {
					// dataQueueMutex is released while observers run, so readInstance on another
					// thread, which locks dataQueueMutex to enqueue, is not held up by observer
					// code. It is locked again in the finally so the outer finally's unlock stays
					// balanced. This happens only when this method took the lock itself.
					if (mutexLockNeeded) {
						this.dataQueueMutex.unlock();
					}
					try {
						notifyObserver(created, updated, deleted);
						created.clear();
						updated.clear();
						deleted.clear();
						handles.clear();
						handles.add(handle);
					} finally {
						if (mutexLockNeeded) {
							this.dataQueueMutex.lock();
						}
					}
				}

				if (info.view_state == DDS.NEW_VIEW_STATE.value) {

					// A NEW view state on a handle already known means DDS sees the instance as
					// re-created. A rise of disposed_generation_count shows that a dispose never
					// reached this reader. Only on an online host is this turned into DELETION
					// plus CREATION; otherwise the sample is reported as an update.
					if (this.knownHandles.containsKey(handle)) {
						Logger
								.CDMW_DEBUG_NOALERT(
										logger,
										"For handle ",
										handle,
										", NEW disposed_generation_count=",
										info.disposed_generation_count,
										", OLD disposed_generation_count=",
										this.knownHandles.get(handle));

						boolean isOnline = CommonDefs.isOnlineHost();
						// Case isOnlineHost TRUE, we simulate delete and
						// create
						if (info.disposed_generation_count
								- this.knownHandles.get(handle).intValue() > 0
								&& isOnline) {
							String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
									+ info.disposed_generation_count
									+ " this.knownHandles.get(handle) = "
									+ this.knownHandles.get(handle);
							Logger.CDMW_DEBUG_NOALERT(logger, message);

							Logger
									.CDMW_DEBUG_1_NOALERT(logger,
											"A sample with handle ",
											handle,
											" has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
							// The deletion is flushed in a batch of its own before the creation is
							// recorded. notifyObserver sends creations before deletions, so in one
							// batch observers would see CREATION then DELETION for the same
							// handle. Example: stored count 2 and incoming count 3 give 3 - 2 > 0,
							// so observers get DELETION, then CREATION, and 3 is stored.
							deleted.add(handle);

							this.knownHandles.remove(handle);
							if (mutexLockNeeded) {
								this.dataQueueMutex.unlock();
							}
							try {
								notifyObserver(created, updated, deleted);
								created.clear();
								updated.clear();
								deleted.clear();
								handles.clear();
								handles.add(handle);
							} finally {
								if (mutexLockNeeded) {
									this.dataQueueMutex.lock();
								}
							}
							Logger
									.CDMW_DEBUG_9(logger, "The instance having ",
											handle, " as handle has been created.");
							created.put(handle, data);
							this.knownHandles.put(handle,
									info.disposed_generation_count);
						} else {
							// Normal case
							String message = "Normal Case Values: isOnlineHost = "
									+ isOnline
									+ " info.disposed_generation_count = "
									+ info.disposed_generation_count
									+ " this.knownHandles.get(handle) = "
									+ this.knownHandles.get(handle);
							Logger.CDMW_DEBUG_NOALERT(logger, message);

							Logger.CDMW_DEBUG_9(logger,
									"The instance having ", handle,
									" as handle has been updated.");
							updated.put(handle, data);
						}
					} else {
						// New data
						Logger.CDMW_DEBUG_9(logger, "The instance having ",
								handle, " as handle has been created.");
						created.put(handle, data);
						this.knownHandles.put(handle,
								info.disposed_generation_count);
					}
				} else {
					// NOT_NEW on an unknown handle happens, for example, after
					// on_all_data_disposed cleared knownHandles. It is reported as a creation so
					// observers never get an UPDATE for a handle without a CREATION first.
					if (this.knownHandles.containsKey(handle)) {
						// Known data
						Logger.CDMW_DEBUG_9(logger, "The instance having ",
								handle, " as handle has been updated.");
						updated.put(handle, data);
					} else {
						// Has no sense
						Logger
								.CDMW_DEBUG_NOALERT(
										logger,
										"A sample with handle ",
										handle,
										" is NOT_NEW and UNKNOWN: simulate a creation.");
						created.put(handle, data);
						this.knownHandles.put(handle,
								info.disposed_generation_count);
					}
				}
			}
		} finally {
			if (mutexLockNeeded) {
				this.dataQueueMutex.unlock();
			}
		}

		// The last batch is sent after dataQueueMutex is released. notifyObserver sends nothing
		// when all three collections are empty.
		notifyObserver(created, updated, deleted);
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
	}

	// *** DDS Topic callbacks ***

	/**
	 * DDS notification: all data disposed by a DDS writer on this topic. This
	 * may be an orderly emptying from a local middleware writer or a remote
	 * writer informing DDS it has emptied it.
	 * 
	 * @param aTopic
	 *            DDS topic wherein all the data has been disposed.
	 */
	public void on_all_data_disposed(Topic aTopic) {
		// Observers are told first, then knownHandles and the queue are cleared, so any later
		// sample is reported as a creation. This takes obsMutex, which is why synchronize releases
		// it before calling here.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		Logger
				.CDMW_INFO_NOALERT(logger,
						"All data disposed on this topic, start observers notification");
		this.obsMutex.lock();
		try {
			for (AbstractTopicObserver<PredefinedCPDLCAirspace> topicObserver : this.topicObservers) {
				try {
					topicObserver.onAllDataDisposed();
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger,
							"An observer throws an exception:" + e);
				}
			}
			for (AbstractInstanceObserver<PredefinedCPDLCAirspace> instanceObserver : this.instanceObservers) {
				try {
					instanceObserver.onAllDataDisposed();
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger,
							"An observer throws an exception:" + e);
				}
			}
			this.knownHandles.clear();
			this.dataQueueMutex.lock();
			try {
				this.dataQueue.clear();
			} finally {
				this.dataQueueMutex.unlock();
			}
		} finally {
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
	}

	/**
	 * DDS notification: topic version inconsistent with what is written or read
	 * with this topic. This is a call back, no blocking call that can spawn it
	 * because DDS is locked.
	 * 
	 * @param aTopic
	 *            The topic.
	 * @param aStatus
	 *            Status of the inconsistent topic (not implemented).
	 */
	public void on_inconsistent_topic(Topic aTopic,
			InconsistentTopicStatus aStatus) {
		Logger.CDMW_INFO_NOALERT(logger,
				"on_inconsistent_topic call back was called by DDS on this topic !");
	}

	// *** DDS Listener callbacks ***

	/**
	 * DDS notification: data changed on this topic. Each time data changed in
	 * DDS, this is notified. To implement an upper layer service, the programmer
	 * can add an observer by addObserver() and will be notified about every data
	 * updated, created, deleted. This service must update it's map of sample
	 * data. This is a call back, no blocking call that can spawn it because DDS
	 * is locked.
	 * 
	 * @param the_reader
	 *            DDS data reader causing the call back.
	 */
	public void on_data_available(DataReader the_reader) {
		FunctionLogger
				.CDMW_LOG_FUNCTION(this.logger,
						"DDS notification: data changed on this topic.");
		boolean finished = false;
		this.obsMutex.lock();
		try {
			while (!finished && !this.isExiting) {
				// Slices of 10 samples are handled until a slice comes back not full. obsMutex is
				// held across the whole loop, so the observer sets cannot change and addObserver's
				// synchronization cannot interleave with live notifications.
				finished = !on_data_available_by_slice(the_reader, 10);
			}
		} finally {
			this.obsMutex.unlock();
		}
	}

	/**
	 * DDS notification: data changed a slice on this topic. Each time a data is
	 * changed in DDS, this is notified. To implement an upper layer service,
	 * the programmer can add an observer by addObserver() and will be notified
	 * about every data updated, created, deleted. This service must update it's
	 * map of sample data. This method reads up to sampleSize samples from DDS
	 * queue. If sampleSize samples are read, the returned value is true
	 * meaning that more data can be read.
	 * 
	 * @param the_reader
	 *            DDS data reader on which data is available.
	 * @param sampleSize
	 *            Maximum number of samples to read from DDS.
	 * @return true if DDS sample size equals requested sample size (more data
	 *         are suspected to be available), else false.
	 */
	public boolean on_data_available_by_slice(DataReader the_reader,
			int sampleSize) {
		FunctionLogger
				.CDMW_LOG_FUNCTION(this.logger,
						"DDS notification: data changed on this topic.");

		boolean result = false;
		this.callBackTheadId = Thread.currentThread().getId();

		// Getting alive data
		PredefinedCPDLCAirspaceSeqHolder dataSeqAlive = new PredefinedCPDLCAirspaceSeqHolder();
		DDS.SampleInfoSeqHolder infoSeqAlive = new DDS.SampleInfoSeqHolder();
		int resultAlive = DDS.RETCODE_NO_DATA.value;
		// Getting disposed data
		PredefinedCPDLCAirspaceSeqHolder dataSeqDeletions = new PredefinedCPDLCAirspaceSeqHolder();
		DDS.SampleInfoSeqHolder infoSeqDeletions = new DDS.SampleInfoSeqHolder();
		int resultDeletions = DDS.RETCODE_NO_DATA.value;

		try {
			// With no observer nothing is read, so samples keep their NOT_READ state in DDS. The
			// first observer's synchronization then picks them up with a full read.
			if (this.noObserverSet) {
				// Nobody to warn
				return result;
			}
			Logger.CDMW_DEBUG_9(logger,
					"DDS notification: data changed on this topic.");
			// Try to process pending data
			processAliveData(this.dataQueue, true);

			// Process data from DDS
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
			try {
				if (this.isExiting) {
					return true; // exiting
				}

				Logger
						.CDMW_DEBUG_9(logger,
								"Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
				// Disposed instances are taken, which removes them from DDS so they do not come
				// back in the next slice. Alive samples are only read: they stay available to
				// readInstance and become READ, so the next slice skips them. Deletions are
				// fetched and notified before alive samples.
				resultDeletions = this.reader.take(dataSeqDeletions,
						infoSeqDeletions, sampleSize, DDS.ANY_SAMPLE_STATE.value,
						DDS.ANY_VIEW_STATE.value,
						DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

				// Getting only alive data
				Logger
						.CDMW_DEBUG_9(
								logger,
								"Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
				resultAlive = this.reader.read(dataSeqAlive, infoSeqAlive,
						sampleSize, DDS.NOT_READ_SAMPLE_STATE.value,
						DDS.ANY_VIEW_STATE.value,
						DDS.ALIVE_INSTANCE_STATE.value
								| DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
			} finally {
				Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
				// readMutex is released before observers are notified, so readInstance on other
				// threads is not blocked during callbacks. readInstance from this thread still
				// fails through the callBackTheadId check.
				this.readMutex.unlock();
				Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
			}

			if (resultDeletions == DDS.RETCODE_OK.value) {
				if (null != dataSeqDeletions && null != dataSeqDeletions.value
						&& dataSeqDeletions.value.length > 0) {
					Logger.CDMW_DEBUG_9(logger, THERE_ARE,
							dataSeqDeletions.value.length, SAMPLES_MATCH,
							" (deletion)");
					Map<Long, PredefinedCPDLCAirspace> created = new TreeMap<Long, PredefinedCPDLCAirspace>();
					Map<Long, PredefinedCPDLCAirspace> updated = new TreeMap<Long, PredefinedCPDLCAirspace>();
					List<Long> deleted = new ArrayList<Long>();

					// True means a full slice, so the caller reads another one. Example: with
					// sampleSize 10, 10 deletions and 4 alive samples give true; 3 deletions and 4
					// alive samples give false.
					result = result
							|| (dataSeqDeletions.value.length >= sampleSize);
					for (int i = 0; i < dataSeqDeletions.value.length; i++) {
						DDS.SampleInfo info = infoSeqDeletions.value[i];
						Long handle = Long.valueOf(info.instance_handle);

						if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
							// On the first take of a handle unseen by the statistics, the read
							// count starts at 0 and the take count at 1.
							if (!this.takeMap.containsKey(handle)) {
								this.readMap.put(handle, 0);
								this.takeMap.put(handle, 1);
							} else {
								int counter = this.takeMap
										.get(handle).intValue();
								this.takeMap.put(handle, counter + 1);
							}
							// Take
							String functionName = "take on_data_available_by_slice";
							this.logStat(functionName, handle.longValue(),
									info.source_timestamp);
						}

						if (info.sample_rank != 0) {
							// Historic data ignored
							String MESSAGE = "A sample with handle "
									+ handle
									+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							continue;
						}

						// Only handles the observers were told about produce a DELETION; a
						// disposed instance never announced is only logged.
						if (this.knownHandles.containsKey(handle)) {
							Logger.CDMW_DEBUG_9(logger, "A sample with handle ",
									handle, " is deleted.");
							deleted.add(handle);
							this.knownHandles.remove(handle);

							if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
									&& (info.view_state == DDS.NOT_NEW_VIEW_STATE.value)) {
								Logger
										.CDMW_DEBUG_1_NOALERT(
												logger,
												"The sample with handle ",
												handle,
												" has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
							} else if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
									&& (info.view_state == DDS.NEW_VIEW_STATE.value)) {
								Logger
										.CDMW_DEBUG_1_NOALERT(
												logger,
												"The sample with handle ",
												handle,
												" has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
							} else if ((info.sample_state == DDS.READ_SAMPLE_STATE.value)
									&& (info.view_state == DDS.NEW_VIEW_STATE.value)) {
								String MESSAGE = "The sample with handle "
										+ handle
										+ " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
								Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
							} else {
								Logger
										.CDMW_DEBUG_1_NOALERT(
												logger,
												"The sample with handle ",
												handle,
												" has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
							}
						} else {
							Logger
									.CDMW_INFO_NOALERT(logger,
											"A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
						}
					}

					// created and updated stay empty here; the deletions of this slice are
					// delivered before its alive samples.
					notifyObserver(created, updated, deleted);
					// Return proper data on the heap that was loaned into
					// dataSeqDeletions
					if (dataSeqDeletions.value.length > 0) {
						this.reader.return_loan(dataSeqDeletions,
								infoSeqDeletions);
					}
				}
			} else if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
				String message = "An exception has occured while reading: "
						+ returnCodeToString(resultDeletions);
				Logger.CDMW_INFO_NOALERT(logger, message);
				notifyErrorhandler(message);
			}

			if (resultAlive == DDS.RETCODE_OK.value) {
				if (null != dataSeqAlive && null != dataSeqAlive.value
						&& dataSeqAlive.value.length > 0) {
					Logger.CDMW_DEBUG_9(logger, THERE_ARE,
							dataSeqAlive.value.length, SAMPLES_MATCH,
							" (alive)");

					LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
					result = result
							|| dataSeqAlive.value.length >= sampleSize;
					for (int i = 0; i < dataSeqAlive.value.length; i++) {
						if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
							CommonDefs
									.COMW_PERFO_DEBUG_DEV(
											logger,
											"Creation or update source_timestamp = "
													+ infoSeqAlive.value[i].source_timestamp.sec
													+ " (sec),"
													+ infoSeqAlive.value[i].source_timestamp.nanosec
													+ " (nanosec), reception_timestamp = "
													+ infoSeqAlive.value[i].reception_timestamp.sec
													+ " (sec), "
													+ infoSeqAlive.value[i].reception_timestamp.nanosec
													+ " (nanosec)");
						}
						SampleData pair = new SampleData(
								infoSeqAlive.value[i],
								dataSeqAlive.value[i]);
						aDataQueue.addLast(pair);
					}
					// false because this queue is local to the call and no other thread can reach
					// it.
					processAliveData(aDataQueue, false);
					// Return proper data on the heap that was loaned into
					// dataSeqAlive
					if (dataSeqAlive.value.length > 0) {
						this.reader.return_loan(dataSeqAlive, infoSeqAlive);
					}
				}
			} else if (resultAlive != DDS.RETCODE_NO_DATA.value) {
				String message = "An exception has occured while reading: "
						+ returnCodeToString(resultAlive);
				Logger.CDMW_INFO_NOALERT(logger, message);
				notifyErrorhandler(message);
			}

		} catch (Throwable e) {
			// Return proper data on the heap that was loaned into
			// dataSeqDeletions
			if (null != dataSeqDeletions && null != dataSeqDeletions.value
					&& dataSeqDeletions.value.length > 0) {
				// Any failure in the callback returns the loans of both sequences and goes to the
				// error handlers. Nothing is rethrown to the DDS caller.
				this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
			}
			// Return proper data on the heap that was loaned into
			// dataSeqAlive
			if (null != dataSeqAlive && null != dataSeqAlive.value
					&& dataSeqAlive.value.length > 0) {
				this.reader.return_loan(dataSeqAlive, infoSeqAlive);
			}

			String message = UNEXPECTED_EXCEPTION + e;
			Logger.CDMW_INFO_NOALERT(logger, message);
			notifyErrorhandler(message);
		} finally {
			// Cleared on every exit so that readInstance from this thread is accepted again after
			// the callback.
			this.callBackTheadId = 0;
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
				"on_data_available ok");
		return result;
	}

	/**
	 * Add an {@link ErrorHandler} to the set of this reader.
	 * 
	 * @param obs
	 *            The {@link ErrorHandler} to add.
	 */
	public void addErrorHandler(ErrorHandler obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.errorHandlerMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger,
					"Add an error handler in this CofDataReader.");
			this.errorHandlers.add(obs);
		} finally {
			this.errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Delete an {@link ErrorHandler} from the set of this reader.
	 * 
	 * @param obs
	 *            The {@link ErrorHandler} to delete.
	 */
	public void deleteErrorHandler(ErrorHandler obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.errorHandlerMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger,
					"Remove an error handler of this CofDataReader.");
			this.errorHandlers.remove(obs);
		} finally {
			this.errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Delete all {@link ErrorHandler} from the set of this reader.
	 */
	public void deleteErrorHandlers() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.errorHandlerMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger,
					"Remove all error handlers of this CofDataReader.");
			this.errorHandlers.clear();
		} finally {
			this.errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Method to notify all error handlers of this reader.
	 * 
	 * @param error
	 *            The error message.
	 */
	private void notifyErrorhandler(String error) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.errorHandlerMutex.lock();
		try {
			for (ErrorHandler errorHandler : this.errorHandlers) {
				Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
				try {
					errorHandler.onReadError(topicName, error);
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger,
							"An observer throws an exception:" + e);
				}
			}
		} finally {
			this.errorHandlerMutex.unlock();
		}
	}

	/**
	 * Add an {@link AbstractTopicObserver} to the set of this reader.
	 * 
	 * @param obs
	 *            The {@link AbstractTopicObserver} to add.
	 * @throws DataReaderException
	 *             If an unexpected error occurs interacting with DDS.
	 */
	public void addObserver(AbstractTopicObserver<PredefinedCPDLCAirspace> obs)
			throws DataReaderException {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
			synchronize(obs, null);
			// The observer is added only after synchronize succeeds. A failed synchronization
			// leaves it out, and synchronize sees the state from before the add.
			this.topicObservers.add(obs);
			// Keep this.noObserverSet update
			updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Add an {@link AbstractInstanceObserver} to the set of this reader.
	 * 
	 * @param obs
	 *            The {@link AbstractInstanceObserver} to add.
	 * @throws DataReaderException
	 *             If an unexpected error occurs interacting with DDS.
	 */
	public void addObserver(
			AbstractInstanceObserver<PredefinedCPDLCAirspace> obs)
			throws DataReaderException {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
			synchronize(null, obs);
			// Same ordering as for topic observers: synchronize first, then add, then refresh the
			// flag.
			this.instanceObservers.add(obs);
			// Keep this.noObserverSet update
			updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Delete an {@link AbstractTopicObserver} from the set of this reader.
	 * 
	 * @param obs
	 *            The {@link AbstractTopicObserver} to delete.
	 */
	public void deleteObserver(AbstractTopicObserver<PredefinedCPDLCAirspace> obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger,
					"Remove an obs of this CofDataReader.");
			this.topicObservers.remove(obs);
			// Keep this.noObserverSet update
			updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Delete an {@link AbstractInstanceObserver} from the set of this reader.
	 * 
	 * @param obs
	 *            The {@link AbstractInstanceObserver} to delete.
	 */
	public void deleteObserver(
			AbstractInstanceObserver<PredefinedCPDLCAirspace> obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger,
					"Remove an obs of this CofDataReader.");
			this.instanceObservers.remove(obs);
			// Keep this.noObserverSet update
			updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Delete all {@link AbstractTopicObserver} and all
	 * {@link AbstractInstanceObserver} from the sets of this reader.
	 */
	public void deleteObservers() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger,
					"Remove all obs of this CofDataReader.");
			this.topicObservers.clear();
			this.instanceObservers.clear();
			// Keep this.noObserverSet update
			updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Method to update the noObserverSet flag given whether topicObservers or
	 * instanceObservers collections are empty or not.
	 */
	private void updateNoObserverSet() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// Must run under obsMutex after every change to either set, because
		// on_data_available_by_slice tests only this flag.
		if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty()) {
			this.noObserverSet = true;
		} else {
			this.noObserverSet = false;
		}
	}

	/**
	 * Return the maximum number of instances that this DataReader can handle.
	 * 
	 * @return the maximum number of instances that this DataReader can handle.
	 */
	public int getMaxInstancesNumber() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		return this.maxInstancesNumber;
	}

	/**
	 * DataReaderListener callback methods.
	 */
	public void on_requested_deadline_missed(DataReader the_reader,
			RequestedDeadlineMissedStatus status) {
		Logger.CDMW_DEBUG_9(logger,
				"on_requested_deadline_missed call back was called by DDS on this topic !");
	}

	public void on_requested_incompatible_qos(DataReader the_reader,
			RequestedIncompatibleQosStatus status) {
		Logger
				.CDMW_INFO_NOALERT(logger,
						"on_requested_incompatible_qos call back was called by DDS on this topic !");
	}

	public void on_sample_rejected(DataReader the_reader,
			SampleRejectedStatus status) {
		Logger.CDMW_DEBUG_9(logger,
				"on_sample_rejected call back was called by DDS on this topic !");
	}

	public void on_liveliness_changed(DataReader the_reader,
			LivelinessChangedStatus status) {
		Logger.CDMW_DEBUG_9(logger,
				"on_liveliness_changed call back was called by DDS on this topic !");
	}

	public void on_subscription_matched(DataReader the_reader,
			SubscriptionMatchedStatus status) {
		Logger.CDMW_DEBUG_9(logger,
				"on_subscription_matched call back was called by DDS on this topic !");
	}

	public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
		Logger.CDMW_INFO_NOALERT(logger,
				"on_sample_lost call back was called by DDS on this topic !");
	}

	private void logStat(String aFunctionName, long aHandle,
			Time_t aSrcTimestamp) {
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			// One line per sample: function, topic_domain, handle, read count, take count, source
			// seconds, nanoseconds. Example: "CDR_read processAliveData T_3 42 2 0 17 500".
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDR_" + aFunctionName
					+ " " + this.topicName + "_" + this.domainId + " "
					+ aHandle + " " + this.readMap.get(Long.valueOf(aHandle))
					+ " " + this.takeMap.get(Long.valueOf(aHandle)) + " "
					+ aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
		}
	}

}

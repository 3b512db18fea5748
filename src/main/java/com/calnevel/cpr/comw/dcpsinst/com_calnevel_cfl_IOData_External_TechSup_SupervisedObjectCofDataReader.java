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

import com.calnevel.cfl.IOData.External.TechSup.SupervisedObject;
import com.calnevel.cfl.IOData.External.TechSup.SupervisedObjectDataReader;
import com.calnevel.cfl.IOData.External.TechSup.SupervisedObjectSeqHolder;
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
 * Data reader implemented using DDS reader.
 * 
 */
public class com_calnevel_cfl_IOData_External_TechSup_SupervisedObjectCofDataReader extends LocalObject implements AbstractDataReader<SupervisedObject>,
		DataReaderListener, ExtTopicListener {

	/**
	 * Adapts a DDS SupervisedObject reader to observers. It tracks known instance handles with
	 * their dispose generation count, turns DDS samples into CREATION, UPDATE and DELETION events,
	 * and brings each new observer up to date. Where locks nest, they are taken in the order
	 * obsMutex, readMutex, dataQueueMutex.
	 */
	private static final long serialVersionUID = -4996671092404493901L;

	/**
	 * Internal pair for queuing result
	 */
	class SampleData {

		/**
		 * Sample info
		 */
		SampleInfo info;
		/**
		 * Sample data
		 */
		SupervisedObject data;

		/**
		 * Constructor of the class
		 * 
		 * @param anInfo
		 *            the sample info
		 * @param aData
		 *            the sample data
		 */
		public SampleData(SampleInfo anInfo, SupervisedObject aData) {
			// data is null for invalid samples queued by readInstance, where only the info
			// matters.
			info = anInfo;
			data = aData;
		}
	}

	/**
	 * Cdmw logger of this CofReader.
	 */
	private Logger logger;

	/**
	 * DDS Reader associated with this CofReader.
	 */
	private SupervisedObjectDataReader reader;

	/**
	 * DDS Topic associated with this CofReader.
	 */
	private Topic topic;

	/**
	 * Datastore name of this CofReader
	 */
	private String dataStoreName;

	/**
	 * Topic name
	 */
	private String topicName;

	/**
	 * Domain id of this CofReader
	 */
	private int domainId;

	/**
	 * Handles already known by this CofReader. Associate handle with
	 * disposeGenerationCount of last sample received
	 */
	private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

	/**
	 * Observers associated with this CofReader
	 */
	private Set<AbstractTopicObserver<SupervisedObject>> topicObservers = new HashSet<AbstractTopicObserver<SupervisedObject>>();

	/**
	 * Instance observers get one call per handle and event, while topic observers get whole maps.
	 */
	private Set<AbstractInstanceObserver<SupervisedObject>> instanceObservers = new HashSet<AbstractInstanceObserver<SupervisedObject>>();

	/**
	 * Error handlers associated with this CofReader
	 */
	private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

	/**
	 * True if no observer set.
	 */
	private boolean noObserverSet;

	/**
	 * ddslistenerSet becomes TRUE when this CofReader is listened by DDS for
	 * data changed. This value is set to FALSE in the close method.
	 */
	private boolean ddsListenerSet;

	/**
	 * topiclistenerSet becomes TRUE when this CofReader is listened by DDS for
	 * any change on topic. This value is set to FALSE in the close method.
	 */
	private boolean topicListenerSet;

	/**
	 * Queue of data read in readInstance and not yet notified to observers
	 */
	private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

	/**
	 * Mutex protecting DDS Read access
	 */
	private Mutex readMutex = new Mutex();

	/**
	 * Log messages for read mutex locking
	 */
	private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
	private static final String DONE_LOCK = "Done: this.readMutex.lock()";
	private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
	private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

	/**
	 * Mutex protecting obs management
	 */
	private Mutex obsMutex = new Mutex();

	/**
	 * Mutex protecting error handler management
	 */
	private Mutex errorHandlerMutex = new Mutex();

	/**
	 * Mutex protecting data queue access
	 */
	private Mutex dataQueueMutex = new Mutex();

	/**
	 * thread id of the callback to know if we are in a callback
	 */
	private long callBackTheadId;

	/**
	 * This boolean is TRUE when lucy (CofReader) is exiting and we need to
	 * notify all observers and break current while loops
	 */
	private boolean isExiting;

	/**
	 * ResourceLimits DDS policy, maximum number of instances (Lucy data) that
	 * can be managed by the DataReader.
	 */
	private int maxInstancesNumber;

	/**
	 * Limited duration for DDS read/take operations.
	 */
	private Duration_t waitDuration = new Duration_t();

	/**
	 * 
	 * Maps to store nb of read and take for each handle. The purpose is to add
	 * some trace points on datareader.
	 */
	private Map<Long, Integer> readMap = new HashMap<Long, Integer>();
	/**
	 * Both maps are used only for performance trace output.
	 */
	private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();

	/**
	 * Log message for unexpected exception
	 */
	private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";

	/**
	 * Log message for take/read
	 */
	private static final String THERE_ARE = "There are ";

	/**
	 * Log message for take/read
	 */
	private static final String SAMPLES_MATCH = " samples matching criteria.";
	
	/**
	 * Constructor
	 * 
	 * @param aTopic
	 *            the topic
	 * @param dcpsReader
	 *            the associated DDS Reader
	 * @param aDomainId
	 *            the domain id
	 * @param aTopicName
	 *            the topic name
	 */
	public com_calnevel_cfl_IOData_External_TechSup_SupervisedObjectCofDataReader(Topic aTopic, SupervisedObjectDataReader dcpsReader,
			int aDomainId, String aTopicName) {

		// No listener is installed here; that happens on the first addObserver, through
		// synchronize. dataStoreName joins topic name and domain id with no separator, so "Alpha"
		// in domain 12 gives "Alpha12".
		this.domainId = aDomainId;
		this.topicName = aTopicName;
		this.reader = dcpsReader;
		this.topic = aTopic;
		this.isExiting = false;
		this.waitDuration.nanosec = 0;
		this.waitDuration.sec = 0;

		// Compute datastore name
		this.dataStoreName = this.topicName + this.domainId;

		// Get a Logger for this instance
		this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader",
				this.dataStoreName);
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
				"Create a data reader with the dataStoreName "
						+ this.dataStoreName);

		// noObserverSet starts true because both observer sets are empty.
		this.updateNoObserverSet();
		this.ddsListenerSet = false;
		this.topicListenerSet = false;
		this.callBackTheadId = 0;
		// The QoS is queried once, so maxInstancesNumber does not follow later QoS changes.
		DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
		this.reader.get_qos(dataReaderQosHolder);
		this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

		// clean maps used for trace points
		readMap.clear();
		takeMap.clear();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Close this CofDataReader: Unregister this CofDataReader from DDS, delete
	 * all observers, clean objects.
	 * 
	 */
	public void close() {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		Logger.CDMW_DEBUG_NOALERT(logger,
				"Going to unregister the calnevel data reader as data reader listener and delete observers.");

		// isExiting is set first, so loops in callbacks and synchronization stop at their next
		// check before the observers and the queue are cleared.
		this.isExiting = true;

		// Delete all observers of CofDataReader
		this.deleteObservers();

		// Delete all error handlers
		this.deleteErrorHandlers();

		// Clear the DDS data queue
		this.dataQueueMutex.lock();
		try {
			this.dataQueue.clear();
		} finally {
			this.dataQueueMutex.unlock();
		}

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		// readMutex is taken so the listener is removed and the reader nulled only when no read
		// holding that lock is running.
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

		// Unset the reader from the DDS
		if (this.reader != null) {
			if (this.ddsListenerSet == true) {
				int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
				if (result != DDS.RETCODE_OK.value) {
					Logger.CDMW_INFO_NOALERT(logger,
							"Error while unset CofDataReader as listener of DataReader: "
									+ this.returnCodeToString(result));
				}
				this.ddsListenerSet = false;
			}

			// The reader is nulled even if unsetting the listener failed; that error is only
			// logged.
			this.reader = null;
		}

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
		this.readMutex.unlock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

		// clean maps used for trace points
		readMap.clear();
		takeMap.clear();

		// Unset the topic :
		if (null != this.topic) {
			if (this.topicListenerSet == true) {

				int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
				if (result != DDS.RETCODE_OK.value) {
					Logger.CDMW_INFO_NOALERT(
							logger,
							"Error while unset CofDataReader as listener of Topic: "
									+ this.returnCodeToString(result));
				}
				this.topicListenerSet = false;
			}

			this.topic = null;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Notify creations, updates and deletions to all observers associated with
	 * this CofDataReader. This method does not do each time call back to each
	 * observer on each new/updated/deleted data, but uses lists of them and
	 * notifies only once each observer. We also check before notification if
	 * close() was not called in between.
	 * 
	 * @param created
	 *            the map of created data. Key is the handle in DDS dependent
	 *            type, value is data.
	 * @param updated
	 *            the map of updated data.
	 * @param deleted
	 *            the list of handles of deleted data.
	 */
	private void notifyObserver(Map<Long, SupervisedObject> created,
			Map<Long, SupervisedObject> updated, List<Long> deleted) {

		// Does nothing when all three sets are empty or close has started. Callers pass TreeMaps,
		// so instance observers see handles in ascending order.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// Do nothing if no data to notify or exiting.
		if (((created.size() > 0) || (updated.size() > 0) || (deleted.size() > 0))
				&& (false == this.isExiting)) {

			if (this.logger.isDebugEnabled()) {
				Logger.CDMW_DEBUG_9(this.logger, "Notify " + created.size()
						+ " created samples, " + updated.size()
						+ " updated samples and " + deleted.size()
						+ " deleted samples.");
			}

			// Notify topic observers, the observers set is not locked.
			Iterator<AbstractTopicObserver<SupervisedObject>> topicIter = this.topicObservers
					.iterator();

			// isExiting is checked before each callback, so close stops notification between
			// observers. A throwing observer is logged and the others still run.
			while ((topicIter.hasNext()) && (this.isExiting == false)) {
				try {
					AbstractTopicObserver<SupervisedObject> topicObserver = topicIter
							.next();
					topicObserver.onDataUpdate(created, updated, deleted);
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger,
							"An observer throws an exception: " + e);
				}
			}

			// Notify instance observers, the observers set is not locked.
			Iterator<AbstractInstanceObserver<SupervisedObject>> instanceIter = this.instanceObservers
					.iterator();
			while ((instanceIter.hasNext()) && (this.isExiting == false)) {

				AbstractInstanceObserver<SupervisedObject> instanceObserver = instanceIter
						.next();
				// Each instance observer gets all creations, then updates, then deletions. A
				// DELETION carries null data.
				Iterator createdIter = created.entrySet().iterator();
				while ((createdIter.hasNext()) && (this.isExiting == false)) {
					try {
						Map.Entry<Long, SupervisedObject> entry = (Map.Entry) createdIter
								.next();
						instanceObserver.onDataUpdate(
								DataUpdateEvent.CREATION, entry.getKey(), entry
										.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger,
								"An observer throws an exception: " + e);
					}
				}

				Iterator updatedIter = updated.entrySet().iterator();
				while ((updatedIter.hasNext()) && (this.isExiting == false)) {
					try {
						Map.Entry<Long, SupervisedObject> entry = (Map.Entry) updatedIter
								.next();
						instanceObserver.onDataUpdate(
								DataUpdateEvent.UPDATE, entry.getKey(), entry
										.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger,
								"An observer throws an exception: " + e);
					}
				}

				Iterator<Long> deletedIter = deleted.iterator();
				while ((deletedIter.hasNext()) && (this.isExiting == false)) {
					try {
						Long handle = deletedIter.next();
						instanceObserver.onDataUpdate(
								DataUpdateEvent.DELETION, handle, null);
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
	 * gets the identifier of this instance
	 * 
	 * @return a string representing the identifier of this instance
	 */
	public String getInstanceIdentifier() {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
		return this.dataStoreName;
	}

	/**
	 * Get String value for DDS return code.
	 * 
	 * @param code
	 *            the code to convert in string.
	 * 
	 * @return the code in string format
	 */
	protected String returnCodeToString(int code) {

		// Codes 0 to 11 map to DDS return code names; any other value gives "UNKNOWN".
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code = " + code);

		String result = "";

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
	 * Take a disposed instance from this CofDataReader with its handle.
	 * 
	 * @param handle
	 *            the handle of the instance to take in DDS dependent type
	 * 
	 * @return the status code of the operation: 0: Take done (or exiting).
	 *         1: Take failed
	 */
	protected int takeInstance(long handle) {

		// Returns 0 when the take succeeded or close has started, in which case DDS is not called.
		// Returns 1 for any other code, NO_DATA included. Unexpected throwables are wrapped in a
		// DataReaderException after any loan is returned.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		int result = DDS.RETCODE_NO_DATA.value;
		int retCode = DDS.RETCODE_OK.value;

		if (this.isExiting) {
			return retCode;
		}

		SupervisedObjectSeqHolder dataSeq = new SupervisedObjectSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		try {
			// A failed take means a DDS event occurred on this instance since
			// the last read
			result = this.reader.take_instance(dataSeq, infoSeq,
					DDS.LENGTH_UNLIMITED.value, handle,
					DDS.READ_SAMPLE_STATE.value,
					DDS.ANY_VIEW_STATE.value,
					DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

			if (result != DDS.RETCODE_OK.value) {

				String MESSAGE = "take_instance failed with code "
						+ this.returnCodeToString(result)
						+ ". A DDS event occurs quickly on this instance since last read...";
				Logger.CDMW_INFO_NOALERT(logger, MESSAGE);

				retCode = DDS.RETCODE_ERROR.value;
			} else {
				if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
					// The loan is returned only when samples came back; the taken data is
					// discarded.
					this.reader.return_loan(dataSeq, infoSeq);
				}
			}

			return retCode;
		} catch (Throwable e) {
			if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			String message = UNEXPECTED_EXCEPTION + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		}
	}

	/**
	 * Process an addObserver by first synchronizing all existing data to an
	 * observer : take all DDS deleted data to clean topic, notify alive data
	 * which are not tracked by this new observer (created=knownHandle not
	 * present in this new observer) and instance which was modified since
	 * received but not notified (if handle known by other observer but not this
	 * one)
	 * 
	 * @param topicObserver
	 *            the new topic observer to add, or null
	 * @param instanceObserver
	 *            the new instance observer to add, or null
	 */
	protected void synchronize(AbstractTopicObserver<SupervisedObject> topicObserver,
			AbstractInstanceObserver<SupervisedObject> instanceObserver) {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		int status = 0;

		// First synchronised call on it : set itself as listener to
		// receive onAllDataDisposed() DDS notification
		if (false == this.topicListenerSet) {
			Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");

			// The pending status is checked before the listener is installed, so an
			// all-data-disposed event raised before this reader listened is still delivered once.
			status = this.topic.get_status_changes();
			// If there was a 'AllDataDisposed' event, notify immediately
			if ((DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value & status) != 0) {

				// Get the status
				AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
				this.topic.get_all_data_disposed_topic_status(statusHolder);
				Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: "
						+ statusHolder.value.total_count);

				// obsMutex is locked by the caller, unlock it before
				// notifying
				Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
				// addObserver holds obsMutex and on_all_data_disposed locks it too, so it is
				// released around the call. It is re-taken before continuing because addObserver's
				// finally unlocks it again.
				this.obsMutex.unlock();
				Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");

				this.on_all_data_disposed(this.topic);

				// obsMutex is locked by the caller and MUST be locked
				// when returning.
				Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
				this.obsMutex.lock();
				Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
			}

			// On failure a DataReaderException is thrown before topicListenerSet is set, so the
			// next addObserver tries again.
			int result = this.topic.set_listener(this,
					DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
			if (result != DDS.RETCODE_OK.value) {
				String message = "An exception has occurred while setting DDS listener: "
						+ this.returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			this.topicListenerSet = true;
		}

		// First synchronised call on it : set itself as listener to
		// receive data DDS notification
		if (false == this.ddsListenerSet) {
			Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");

			int result = this.reader.set_listener(this,
					DDS.DATA_AVAILABLE_STATUS.value);
			if (result != DDS.RETCODE_OK.value) {
				String message = "An exception has occurred while setting DDS listener: "
						+ this.returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			this.ddsListenerSet = true;
		}

		// noObserverSet still reflects the set before this observer, because addObserver adds it
		// only after synchronize returns. The new observer is therefore not reached by
		// notifyObserver during its own synchronization.
		if (this.noObserverSet) {
			this.synchronizeFirstObserver(topicObserver, instanceObserver);
		} else {
			this.synchronizeNotFirstObserver(topicObserver,
					instanceObserver);
		}
			
		Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
				"New observer synchronisation ok");
	}

	/**
	 * process synchronize call if observer is the first one to be attached to
	 * this data reader.
	 * 
	 * @param topicObserver
	 *            the new topic observer, or null
	 * @param instanceObserver
	 *            the new instance observer, or null
	 */
	protected void synchronizeFirstObserver(
			AbstractTopicObserver<SupervisedObject> topicObserver,
			AbstractInstanceObserver<SupervisedObject> instanceObserver) {
		// Rebuilds knownHandles from the DDS cache and reports every valid alive instance to the
		// new observer as a creation, in batches of MAX_DATA_NUMBER. Updates and deletions follow
		// in one final call. The whole method runs under readMutex.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// Batch size for sending observer notification
		final int MAX_DATA_NUMBER = 100;
		int dataNb = 0;

		// DDS data data
		long sHandle = 0;
		boolean continueLoop = true;
		boolean nextSampleAvailable = true;
		SupervisedObject sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_OK.value;
		int i = 0;
		int sampleSize = DDS.LENGTH_UNLIMITED.value;
		// Handles of alive samples without valid data met in this pass
		Set<Long> invalidHandles = new HashSet<Long>();
		Map<Long, SupervisedObject> createdNewObs = new TreeMap<Long, SupervisedObject>();
		Map<Long, SupervisedObject> updatedNewObs = new TreeMap<Long, SupervisedObject>();
		List<Long> deletedNewObs = new ArrayList<Long>();
		SupervisedObjectSeqHolder dataSeq = new SupervisedObjectSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		// take info from the dds cache
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

		try {
			// With no observer attached nothing in knownHandles was ever reported, so it is
			// rebuilt from this read.
			this.knownHandles.clear();
			this.dataQueueMutex.lock();
			try {
				this.dataQueue.clear();
			} finally {
				this.dataQueueMutex.unlock();
			}

			// Mark this thread as the callback thread
			this.callBackTheadId = Thread.currentThread().getId();

			Logger
					.CDMW_DEBUG_NOALERT(
							this.logger,
							"com_calnevel_cfl_IOData_External_TechSup_SupervisedObjectCofDataReader"
									+ " synchronize a new observer (when there is no observer set).");

			// Read all samples in one call (LENGTH_UNLIMITED) until no data is returned.
			while (nextSampleAvailable && continueLoop) {

				// The loop stops on NO_DATA, on the first handle already recorded during this
				// pass, or when taking a disposed instance fails. Any other return code throws.
				Logger.CDMW_DEBUG_9(logger, "Read samples(", sampleSize,
						"): ANY_SAMPLE_STATE, ANY_VIEW_STATE, "
								+ "ANY_INSTANCE_STATE.");

				// Returning here skips all notifications; finally still clears callBackTheadId and
				// releases readMutex.
				if (this.isExiting) {
					// Lucy is currently exiting, stop immediately
					return;
				}

				result = this.reader.read(dataSeq, infoSeq, sampleSize,
						DDS.ANY_SAMPLE_STATE.value,
						DDS.ANY_VIEW_STATE.value,
						DDS.ANY_INSTANCE_STATE.value);

				if (result == DDS.RETCODE_OK.value) {

					if ((dataSeq != null) && (dataSeq.value != null)
							&& (dataSeq.value.length > 0)) {
						Logger.CDMW_DEBUG_9(logger, THERE_ARE,
								dataSeq.value.length, SAMPLES_MATCH);
						for (i = 0; i < dataSeq.value.length; i++) {

							if (this.logger
									.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
								CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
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
							// Get data
							sHandle = infoSeq.value[i].instance_handle;
							sample = dataSeq.value[i];
							info = infoSeq.value[i];

							if (0 == info.sample_rank) {
								if (DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value == info.instance_state) {
									Logger
											.CDMW_DEBUG_9(logger,
													"Sample with handle ",
													sHandle,
													" is deleted. Take it to clean topic for next read.");
									// Disposed instances are taken so they are not returned again
									// by the next read of this loop. A failed take ends the loop.
									// A handle already recorded in this pass is reported as
									// deleted.
									int retCodeTake = takeInstance(sHandle);

									// Stop reading if the take failed
									if (DDS.RETCODE_ERROR.value == retCodeTake) {
										continueLoop = false;
									}

									if (null != this.knownHandles
											.remove(sHandle)) {
										deletedNewObs.add(sHandle);
									}
								} else {
									// Invalid data is ignored.
									if (info.valid_data) {

										// put returns null only for a handle not yet seen in this
										// pass, which counts as a creation. The stored value is
										// the dispose generation used later to detect missed
										// disposes.
										if (null == this.knownHandles.put(
												sHandle,
												info.disposed_generation_count)) {
											Logger
													.CDMW_DEBUG_NOALERT(
															logger,
															"Sample with handle ",
															sHandle,
															" has its disposed_generation_count attribute equals to ",
															info.disposed_generation_count);
											Logger
													.CDMW_DEBUG_9(logger,
															"Sample with handle ",
															sHandle,
															" is alive: notify new obs about creation.");

											if (this.logger
													.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
												if (!this.readMap
														.containsKey(sHandle)) {
													this.readMap.put(sHandle,
															1);
													this.takeMap.put(sHandle,
															0);
												} else {
													int counter = this.readMap
															.get(sHandle);
													this.readMap
															.put(
																	sHandle,
																	counter + 1);
												}

												String functionName = "read synchronizeFirstObserver";
												this.logStat(
														functionName,
														sHandle,
														info.source_timestamp);
											}

											// put element to process
											// notification for obs
											createdNewObs.put(sHandle, sample);
											dataNb++;
										} else {
											// Handle already known, stop
											// reading.

											continueLoop = false;
											// Only an unread sample of an already recorded handle
											// is kept as an update; read ones add nothing.
											if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
												Logger
														.CDMW_DEBUG_9(logger,
																"Sample with handle ",
																sHandle,
																" is alive: notify new obs about update.");

												if (this.logger
														.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
													if (!this.readMap
															.containsKey(sHandle)) {
														this.readMap.put(
																sHandle, 1);
														this.takeMap.put(
																sHandle, 0);
													} else {
														int counter = this.readMap
																.get(sHandle);
														this.readMap.put(
																sHandle,
																counter + 1);
													}

													String functionName = "read synchronizeFirstObserver";
													this
															.logStat(
																	functionName,
																	sHandle,
																	info.source_timestamp);
												}

												updatedNewObs.put(sHandle,
														sample);
											}
										}
									} else if (!invalidHandles.add(sHandle)) {
										// Such a sample changes nothing else, so the loop
										// ends when it comes again.
										continueLoop = false;
									}
								}
							} else {
								String MESSAGE = "A sample with handle "
										+ sHandle
										+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
								Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							}
						}

						if (dataSeq.value.length > 0) {
							this.reader.return_loan(dataSeq, infoSeq);
						}

						// still some data: if reach max limit, notify new obs.
						if (MAX_DATA_NUMBER <= dataNb) {
							// Flush once 100 or more creations are pending after a read. A topic
							// observer gets the whole map and an instance
							// observer one CREATION per handle. Only the new observer is notified.
							if (topicObserver != null) {
								try {
									topicObserver.onDataUpdate(createdNewObs,
											new TreeMap<Long, SupervisedObject>(),
											new ArrayList<Long>());
								} catch (Throwable e) {
									Logger.CDMW_INFO_NOALERT(logger,
											"An observer throws an exception:"
													+ e);
								}
							} else if (instanceObserver != null) {
								for (Map.Entry<Long, SupervisedObject> entry : createdNewObs
										.entrySet()) {
									try {
										instanceObserver.onDataUpdate(
												DataUpdateEvent.CREATION, entry
														.getKey(), entry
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
							+ this.returnCodeToString(result);
					DataReaderException e = new DataReaderException(message);
					Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
					FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
					throw e;
				}
			}

			// Notify remaining elements (created data), empty updated
			// and delete.
			if (topicObserver != null) {
				// The remaining creations are sent first, then updates and deletions in a separate
				// call, so creations always come before the updates of the same pass. A topic
				// observer gets both calls even when they are empty.
				try {
					topicObserver
							.onDataUpdate(createdNewObs,
									new TreeMap<Long, SupervisedObject>(),
									new ArrayList<Long>());
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger,
							"An observer throws an exception: " + e);
				}

				// Then notify updated and deleted elements.
				try {
					topicObserver.onDataUpdate(
							new TreeMap<Long, SupervisedObject>(),
							updatedNewObs, deletedNewObs);

				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger,
							"An observer throws an exception:" + e);
				}
			} else if (instanceObserver != null) {
				for (Map.Entry<Long, SupervisedObject> entry
					 : createdNewObs.entrySet()) {
					try {
						instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
								entry.getKey(), entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger,
								"An observer throws an exception: " + e);
					}
				}

				for (Map.Entry<Long, SupervisedObject> entry
					 : updatedNewObs.entrySet()) {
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
						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION,
								dHandle, null);
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger,
								"An observer throws an exception: " + e);
					}
				}
			}

		} catch (DataReaderException e) {
			if ((dataSeq != null) && (dataSeq.value != null)
					&& (dataSeq.value.length > 0)) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			throw e;
		} catch (Throwable e) {
			// A DataReaderException returns the loan and passes through unchanged; any other
			// throwable returns the loan and is wrapped.
			if ((dataSeq != null) && (dataSeq.value != null)
					&& (dataSeq.value.length > 0)) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			String message = UNEXPECTED_EXCEPTION + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		} finally {
			// No more callback
			this.callBackTheadId = 0;
			// readMutex is released on every exit path, including the early return while exiting.
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
		}
	}

	/**
	 * process synchronize call when other observers are already attached.
	 * 
	 * @param topicObserver
	 *            the new topic observer, or null
	 * @param instanceObserver
	 *            the new instance observer, or null
	 */
	protected void synchronizeNotFirstObserver(
			AbstractTopicObserver<SupervisedObject> topicObserver,
			AbstractInstanceObserver<SupervisedObject> instanceObserver) {

		// Sends the new observer a CREATION for every valid alive instance already in
		// knownHandles. At the same time it delivers the pending changes of those instances to the
		// other observers: unread samples as updates, disposed instances as deletions, and missed
		// disposes as a deletion plus a creation.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// Batch size for sending observer notification
		final int MAX_DATA_NUMBER = 100;
		int dataNb = 0;

		// DDS data
		SupervisedObject sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_NO_DATA.value;
		int i = 0;

		Map<Long, SupervisedObject> createdNewObs = new TreeMap<Long, SupervisedObject>();
		Map<Long, SupervisedObject> createdOthersObs = new TreeMap<Long, SupervisedObject>();
		Map<Long, SupervisedObject> updatedOthersObs = new TreeMap<Long, SupervisedObject>();
		List<Long> deletedOthersObs = new ArrayList<Long>();
		// handles holds the handles with an unread sample in the current batch. The queue flush
		// below runs before the knownHandles snapshot, so handles created from queued samples are
		// included.
		Set<Long> handles = new TreeSet<Long>();

		// First deal with queued data
		this.processAliveData(this.dataQueue, true);

		// Mark this thread as the callback thread
		this.callBackTheadId = Thread.currentThread().getId();

		SupervisedObjectSeqHolder dataSeq = new SupervisedObjectSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		try {
			Logger
					.CDMW_DEBUG_NOALERT(
							this.logger,
							"com_calnevel_cfl_IOData_External_TechSup_SupervisedObjectCofDataReader"
									+ " synchronize a new observer (when there is at least one other observer set).");

			// Copy of handles to minimise reading mutex lock time
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
			
			// Only this copy is iterated, so handles that other threads add to knownHandles
			// meanwhile are not sent to the new observer in this pass.
			Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
			
			tmpSet.putAll(this.knownHandles);
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

			// Used to flush at the last handle. An empty knownHandles means the loop never runs
			// and the new observer gets no call at all.
			int knownHandlesSize = tmpSet.size();
			int knownHandlesCounter = 0;

			for (Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {

				if (this.isExiting) {
					// Lucy is currently exiting, stop immediately
					return;
				}
				
				long handle = entryHandles.getKey();
				int disposedGenerationCount = entryHandles.getValue();

				knownHandlesCounter++;

				Logger
						.CDMW_DEBUG_9(
								logger,
								"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, "
										+ "ANY_INSTANCE_STATE.",
								"knownHandle=", handle);

				result = this.reader.read_instance(dataSeq, infoSeq,
						DDS.LENGTH_UNLIMITED.value, handle,
						DDS.ANY_SAMPLE_STATE.value,
						DDS.ANY_VIEW_STATE.value,
						DDS.ANY_INSTANCE_STATE.value);

				if (result == DDS.RETCODE_OK.value) {

					if ((null != dataSeq) && (null != dataSeq.value)
							&& (dataSeq.value.length > 0)) {
						Logger.CDMW_DEBUG_9(logger, THERE_ARE,
								dataSeq.value.length, SAMPLES_MATCH);
						for (i = 0; i < dataSeq.value.length; i++) {

							// Get data
							sample = dataSeq.value[i];
							info = infoSeq.value[i];

							if (info.sample_rank == 0) {
								// A second unread sample for the same handle first flushes what
								// the other observers have pending, so the entry for the first
								// sample is not overwritten.
								if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
										&& (!handles.add(handle))) {
									Logger
											.CDMW_DEBUG_9(logger,
													"Second sample with handle ",
													handle,
													", notify before check this second sample.");

									this.notifyObserver(createdOthersObs,
											updatedOthersObs,
											deletedOthersObs);
									createdOthersObs.clear();
									updatedOthersObs.clear();
									deletedOthersObs.clear();
									handles.clear();
									handles.add(handle);
								}
								if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
									Logger
											.CDMW_DEBUG_9(logger,
													"A sample with handle ",
													handle,
													" is deleted: notify other observers.");
									// The deletion goes only to the other observers, since the new
									// observer was never told of this handle.
									deletedOthersObs.add(handle);

									// Removed now from know handles map as no
									// analyse of view state is done for a
									// deleted state in processAliveData()
									this.knownHandles.remove(handle);

									// Take sample to clean topic for next read.
									int retCodeTake = takeInstance(handle);
									// A failed take is only logged here; the deletion is still
									// reported.
									if (DDS.RETCODE_ERROR.value == retCodeTake) {
										Logger
												.CDMW_DEBUG_9(
														logger,
														"Unable to take the sample with handle ",
														handle);
									}
								} else if (info.valid_data) {

									// put element to process notification for
									// the new obs
									createdNewObs.put(handle, sample);
									// Every valid alive instance, read or unread, is a creation
									// for the new observer. dataNb counts these against the batch
									// limit.
									dataNb++;

									if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {

										// The dispose count is compared with the value in the
										// snapshot. A snapshot of 4 and a sample of 5 with a NEW
										// view state on an online host means a dispose was missed.
										boolean isOnline = CommonDefs
												.isOnlineHost();

										if ((info.view_state == DDS.NEW_VIEW_STATE.value)
												&& (info.disposed_generation_count
														- disposedGenerationCount > 0)
												&& (isOnline)) {

											String message = "Case isOnlineHost TRUE, "
													+ "we simulate delete and create. "
													+ "values: info.disposed_generation_count = "
													+ info.disposed_generation_count
													+ " disposedGenerationCount = "
													+ disposedGenerationCount;
											Logger.CDMW_DEBUG_NOALERT(logger,
													message);

											// In this case, a dispose has been missed
											Logger
													.CDMW_DEBUG_1_NOALERT(
															logger,
															"A sample with handle ",
															handle,
															" has been quickly deleted and created,"
																	+ " a dispose has been missed: simulate a deletion.");
											// The simulated deletion is flushed at once, so the
											// CREATION that follows for the same handle is not
											// merged with it.
											deletedOthersObs.add(handle);

											// Notify all elements
											this.notifyObserver(
													createdOthersObs,
													updatedOthersObs,
													deletedOthersObs);
											createdOthersObs.clear();
											updatedOthersObs.clear();
											deletedOthersObs.clear();
											handles.clear();
											handles.add(handle);

											Logger
													.CDMW_DEBUG_9(logger,
															"A sample with handle ",
															handle,
															" is created: synchronise new obs and notify other observers.");

											createdOthersObs.put(handle, sample);
											this.knownHandles.put(handle, info.disposed_generation_count);

										} else {
											String message = "Normal Case Values: "
													+ "isOnlineHost = "
													+ isOnline
													+ " info.disposed_generation_count = "
													+ info.disposed_generation_count
													+ " disposedGenerationCount = "
													+ disposedGenerationCount;
											Logger.CDMW_DEBUG_NOALERT(logger,
													message);

											Logger
													.CDMW_DEBUG_9(logger,
															"A sample with handle ",
															handle,
															" is updated: synchronise new obs and notify other observers.");
											updatedOthersObs.put(handle, sample);
										}
									}
								} else {
									// ALIVE (or NO_WRITERS) but data is not
									// valid, ignore it
									Logger.CDMW_INFO_NOALERT(
											logger,
											"A sample with handle "
													+ handle
													+ " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
								}
							} else {
								String MESSAGE = "A sample with handle "
										+ handle
										+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
								Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							}
						}
					}
				} else {
					// Any read_instance code other than OK, NO_DATA included, only skips this
					// handle.
					Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle "
							+ handle + " is unreadable.");
				}

				if ((null != dataSeq) && (dataSeq.value != null)
						&& (dataSeq.value.length > 0)) {
					this.reader.return_loan(dataSeq, infoSeq);
				}

				// Flush every 100 creations or at the last snapshot handle. For example, 250 known
				// handles with one valid sample each are flushed at 100, 200 and 250. The other
				// observers are notified before the new one.
				if ((MAX_DATA_NUMBER <= dataNb)
						|| (knownHandlesSize == knownHandlesCounter)) {

					// Notify elements to the other observers
					this.notifyObserver(createdOthersObs, updatedOthersObs,
							deletedOthersObs);

					// Notify the new observer
					if (topicObserver != null) {
						try {
							topicObserver.onDataUpdate(createdNewObs,
									new TreeMap<Long, SupervisedObject>(),
									new ArrayList<Long>());
						} catch (Throwable e) {
							Logger.CDMW_INFO_NOALERT(logger,
									"An observer throws an exception: " + e);
						}
					} else if (instanceObserver != null){
						for (Map.Entry<Long, SupervisedObject> entry : createdNewObs
								.entrySet()) {
							try {
								instanceObserver.onDataUpdate(
										DataUpdateEvent.CREATION, entry.getKey(),
										entry.getValue());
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
			if ((dataSeq != null) && (dataSeq.value != null)
					&& (dataSeq.value.length > 0)) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			throw e;
		} catch (Throwable e) {
			if ((dataSeq != null) && (dataSeq.value != null)
					&& (dataSeq.value.length > 0)) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			String message = UNEXPECTED_EXCEPTION + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		} finally {
			// No more callback
			this.callBackTheadId = 0;
		}
	}

	/**
	 * perform a read_instance on a specific data, which handle is already know
	 * to this data reader.
	 * 
	 * @param handle
	 *            the handle of this data
	 */
	@Override
	public SupervisedObject readInstance(Long handle) {

		// Returns the last valid rank-0 sample of the instance in the alive and no-writers states.
		// It returns null when there is none, on NO_DATA, on BAD_PARAMETER, or while exiting;
		// other return codes throw DataReaderException.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		Logger.CDMW_DEBUG_9(this.logger, "Try to read instance with handle ",
				handle);

		SupervisedObjectSeqHolder dataSeq = new SupervisedObjectSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		SupervisedObject latestSample = null;

		// readInstance must not be called from a callback of this reader
		if (Thread.currentThread().getId() == this.callBackTheadId) {

			// callBackTheadId holds the thread id only while synchronization or
			// on_data_available processing runs.

			DataReaderException ex = new DataReaderException(
					"In callback: bad usage of a CofDataReader, "
							+ "can not call readInstance in "
							+ "a callback from this CofDataReader.");
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		}

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

		try {
			if (this.isExiting) {
				// Lucy is currently exiting, stop immediately
				return null;
			}
			
			Logger
					.CDMW_DEBUG_9(
							logger,
							"Read DDS instances: LENGTH_UNLIMITED, handle ",
							handle, ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, "
									+ "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");

			int result = this.reader.read_instance(dataSeq, infoSeq,
					DDS.LENGTH_UNLIMITED.value, handle,
					DDS.ANY_SAMPLE_STATE.value,
					DDS.ANY_VIEW_STATE.value,
					DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

			// Get all read samples
			if (result == DDS.RETCODE_OK.value) {

				if ((dataSeq != null) && (dataSeq.value != null)
						&& (dataSeq.value.length > 0)) {
					Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeq.value.length,
							SAMPLES_MATCH);

					SupervisedObject sample = null;
					SampleInfo info = null;
					for (int i = 0; i < dataSeq.value.length; i++) {

						// Get data
						sample = dataSeq.value[i];
						info = infoSeq.value[i];

						if (info.sample_rank == 0) {
							// Queue the sample data
							if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
								// Only unread samples are queued. Reading them here marks them
								// read, so the NOT_READ read in on_data_available_by_slice would
								// no longer return them. The queue is what still hands them to the
								// observers.
								this.dataQueueMutex.lock();
								try {
									SampleData pair;
									if (info.valid_data) {
										pair = new SampleData(info, sample);
										this.dataQueue.addLast(pair);
									} else {
										// Add null data in the dataQueue,
										// only the info is of use.
										pair = new SampleData(info, null);
										this.dataQueue.addLast(pair);
									}
								} finally {
									this.dataQueueMutex.unlock();
								}
							}

							// latestSample ends as the last valid sample in sequence order,
							// whatever its sample state.
							if (info.valid_data) {
								latestSample = sample;
							}
						} else {
							String MESSAGE = "A sample with handle "
									+ handle
									+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
						}
					}
					if (dataSeq.value.length > 0) {
						this.reader.return_loan(dataSeq, infoSeq);
					}
				}
			} else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
				// Bad parameter: return null
				latestSample = null;
			} else if (result != DDS.RETCODE_NO_DATA.value) {
				String message = "An error has occured while reading: "
						+ this.returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
		} catch (DataReaderException e) {
			throw e;
		} catch (Throwable e) {
			if ((dataSeq != null) && (dataSeq.value != null)
					&& (dataSeq.value.length > 0)) {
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

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
				"ReadInstance ok");
		return latestSample;
	}

	/**
	 * process a set of data notified by DDS, empty this dataQueue.
	 * 
	 * @param aDataQueue
	 *            the queue of data to process
	 * @param mutexLockNeeded
	 *            TRUE if dataQueueMutex must be locked
	 */
	private void processAliveData(LinkedList<SampleData> aDataQueue,
			boolean mutexLockNeeded) {
		// Turns queued samples into CREATION, UPDATE and DELETION events and keeps knownHandles in
		// step with them. Invalid samples and samples with rank > 0 are dropped. With
		// mutexLockNeeded false the caller owns the queue, as for the local queue built in
		// on_data_available_by_slice.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// Notify after processing
		Map<Long, SupervisedObject> created = new TreeMap<Long, SupervisedObject>();
		Map<Long, SupervisedObject> updated = new TreeMap<Long, SupervisedObject>();
		List<Long> deleted = new ArrayList<Long>();
		Set<Long> handles = new TreeSet<Long>();

		SampleData pair = null;
		Long handle = (long) 0;

		if (mutexLockNeeded) {
			this.dataQueueMutex.lock();
		}

		try {

			// If isExiting stops the loop, the remaining items stay queued, and the final
			// notifyObserver call does nothing.
			while ((false == aDataQueue.isEmpty()) && (this.isExiting == false)) {

				pair = aDataQueue.removeFirst();
				SampleInfo info = pair.info;
				SupervisedObject data = pair.data;

				handle = info.instance_handle;

				if (0 != info.sample_rank) {
					String MESSAGE = "A sample with handle " + handle
							+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
				} else if (false == info.valid_data) {
					// ALIVE (or NO_WRITERS) but data is not valid, ignore it
					String MESSAGE = "A sample with handle " + handle
							+ " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
				} else {

					if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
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

					// created and updated are maps keyed by handle, so a second sample for the
					// same handle would overwrite the first. The pending events are flushed before
					// it, which keeps both events and their order. For example, handle 7 updated
					// twice in one queue gives two separate UPDATE notifications.
					if (false == handles.add(handle)) {
						// knownHandle appears 2 times in the same notification
						// : process immediately the first one.

						// Release the data queue mutex while notifying
						if (mutexLockNeeded) {
							// The queue lock is dropped during observer callbacks so that
							// readInstance on other threads can keep queuing. Items they add are
							// picked up by this same loop.
							this.dataQueueMutex.unlock();
						}

						try {
							this.notifyObserver(created, updated, deleted);
							created.clear();
							updated.clear();
							deleted.clear();
							handles.clear();

							handles.add(handle);
						} finally {
							// Restore the data queue mutex lock
							if (mutexLockNeeded) {
								this.dataQueueMutex.lock();
							}
						}
					}

					// A NEW view state means DDS sees the instance as new to this reader, either
					// first seen or alive again after a dispose.
					if (info.view_state == DDS.NEW_VIEW_STATE.value) {
						if (this.knownHandles.containsKey(handle)) {

							// New view state for a known handle: check whether
							// a dispose has been missed, else update.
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

							// Only a positive difference counts. A stored count of 2 and a new
							// count of 3 on an online host gives a DELETION followed by a
							// CREATION, while equal counts give an UPDATE. On a host that is not
							// online this branch always gives an UPDATE.
							if ((info.disposed_generation_count
									- this.knownHandles.get(handle) > 0)
									&& (isOnline)) {

								String message = "Case isOnlineHost TRUE, "
										+ "we simulate delete and create. "
										+ "values: info.disposed_generation_count = "
										+ info.disposed_generation_count
										+ " this.knownHandles.get(handle) = "
										+ this.knownHandles.get(handle);
								Logger.CDMW_DEBUG_NOALERT(logger, message);

								// In this case, a dispose has been missed
								Logger
										.CDMW_DEBUG_1_NOALERT(
												logger,
												"A sample with handle ",
												handle,
												" has been quickly deleted and created,"
														+ " a dispose has been missed: simulate a deletion.");
								deleted.add(handle);
								// The handle is removed and then put again below, so the stored
								// dispose count becomes the new one.
								this.knownHandles.remove(handle);

								if (mutexLockNeeded) {
									this.dataQueueMutex.unlock();
								}

								try {
									this.notifyObserver(created, updated,
											deleted);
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

								Logger.CDMW_DEBUG_9(logger,
										"The instance having ", handle,
										" as handle has been created.");

								created.put(handle, data);
								this.knownHandles.put(handle, info
										.disposed_generation_count);

							} else {
								String message = "Normal Case Values: "
										+ "isOnlineHost = " + isOnline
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
							Logger.CDMW_DEBUG_9(logger,
									"The instance having ", handle,
									" as handle has been created.");
							created.put(handle, data);
							this.knownHandles.put(handle, info
									.disposed_generation_count);
						}
					} else {
						// It is an already read instance, update it
						if (this.knownHandles.containsKey(handle)) {
							Logger
									.CDMW_DEBUG_9(logger,
											"The instance having ",
											handle,
											" as handle has been updated.");
							updated.put(handle, data);
						} else {
							// A NOT_NEW sample for an unknown handle, for instance after
							// on_all_data_disposed cleared knownHandles, is reported as a
							// creation. Observers therefore never get an update for a handle they
							// were not told about.
							Logger
									.CDMW_DEBUG_NOALERT(
											logger,
											"A sample with handle ",
											handle,
											" is NOT_NEW and UNKNOWN: simulate a creation.");

							// Unknown handle with a not new view state:
							// create it.
							created.put(handle, data);
							this.knownHandles.put(handle, info
									.disposed_generation_count);
						}
					}
				}
			}
		} finally {
			if (mutexLockNeeded) {
				this.dataQueueMutex.unlock();
			}
		}

		// Nothing is sent when the queue was empty or held only ignored samples, because
		// notifyObserver skips empty sets.
		this.notifyObserver(created, updated, deleted);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
	}

	/**
	 * Method called by DDS when all data is disposed for this topic. Notify
	 * associated observers.
	 * 
	 * @param aTopic
	 *            the topic which have all its data disposed
	 */
	public void on_all_data_disposed(Topic aTopic) {

		// Clearing knownHandles and the queue makes every later sample a creation. obsMutex is
		// taken here, which is why synchronize releases it before calling this method.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		Logger.CDMW_INFO_NOALERT(logger,
				"All data disposed on this topic, start observers notification");

		// Do not add/remove obs at this time
		this.obsMutex.lock();
		try {
			// Notify observers
			for (AbstractTopicObserver<SupervisedObject> topicObserver : this.topicObservers) {
				try {
					topicObserver.onAllDataDisposed();
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger,
							"An observer throws an exception:" + e);
				}
			}
			for (AbstractInstanceObserver<SupervisedObject> instanceObserver : this.instanceObservers) {
				try {
					instanceObserver.onAllDataDisposed();
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger,
							"An observer throws an exception:" + e);
				}
			}

			// Clear known handles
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
	 * DDS call back for an inconsistent topic; only logs.
	 * 
	 * @param aTopic
	 * @param aStatus
	 * 
	 */
	public void on_inconsistent_topic(Topic aTopic,
			InconsistentTopicStatus aStatus) {

		Logger.CDMW_INFO_NOALERT(this.logger,
				"on_inconsistent_topic call back was called by DDS on this topic !");
	}

	/**
	 * DDS call back for updated data on this topic. Call
	 * on_data_available_by_slice until no more data has been notified by DDS.
	 * 
	 * @param the_reader
	 */
	public void on_data_available(DataReader the_reader) {

		// Runs slices of 10 under obsMutex until a slice is not full or close starts. Observers
		// cannot be added or removed in the meantime.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
				"DDS notification: data changed on this topic.");

		// Process slices until a slice is not full
		boolean finished = false;

		// Do not add/remove obs at this time
		this.obsMutex.lock();
		try {
			while ((!finished) && (this.isExiting == false)) {
				finished = !this.on_data_available_by_slice(the_reader, 10);
			}
		} finally {
			this.obsMutex.unlock();
		}
	}

	/**
	 * DDS call back for updated data on this topic, processing one slice.
	 * 
	 * @param the_reader
	 *            the DataReader
	 * @param sampleSize
	 *            the batch size of this read
	 * 
	 * @return True in case of a full slice returned by DDS (maybe more data to
	 *         take)
	 */
	public boolean on_data_available_by_slice(DataReader the_reader,
			int sampleSize) {

		// Returns true when either the take of disposed samples or the read of unread alive
		// samples filled the slice, meaning more data may remain. With sampleSize 10, getting 10
		// disposed and 4 alive samples returns true, while 3 and 4 returns false.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
				"DDS notification: data changed on this topic.");

		boolean result = false;

		this.callBackTheadId = Thread.currentThread().getId();

		SupervisedObjectSeqHolder dataSeqAlive = new SupervisedObjectSeqHolder();
		SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();

		int resultAlive = DDS.RETCODE_NO_DATA.value;

		SupervisedObjectSeqHolder dataSeqDeletions = new SupervisedObjectSeqHolder();
		SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();

		int resultDeletions = DDS.RETCODE_NO_DATA.value;

		try {
			// Returns false without touching DDS, so on_data_available stops after one slice.
			if (this.noObserverSet) {
				// Just in case an error has occured and no observer are set.
				return result;
			}

			Logger.CDMW_DEBUG_9(this.logger,
					"DDS notification: data changed on this topic.");

			// Read already notified data.
			this.processAliveData(this.dataQueue, true);

			// readMutex is held only for the two DDS calls. Processing and notification happen
			// after it is released.
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
			try {
				// Returning true here does not cause another slice, because on_data_available also
				// checks isExiting.
				if (this.isExiting) {
					// Lucy is currently exiting, stop immediately
					return true;
				}

				Logger
						.CDMW_DEBUG_9(
								this.logger,
								"Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, "
										+ "NOT_ALIVE_DISPOSED_INSTANCE_STATE.");

				// Removing deleted handles from DDS cache
				resultDeletions = this.reader.take(dataSeqDeletions,
						infoSeqDeletions, sampleSize,
						DDS.ANY_SAMPLE_STATE.value,
						DDS.ANY_VIEW_STATE.value,
						DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

				Logger
						.CDMW_DEBUG_9(
								this.logger,
								"Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, "
										+ "ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_"
										+ "NO_WRITERS_INSTANCE_STATE.");

				// Get all alive unread samples, process it immediately
				resultAlive = this.reader
						.read(dataSeqAlive, infoSeqAlive, sampleSize,
								DDS.NOT_READ_SAMPLE_STATE.value,
								DDS.ANY_VIEW_STATE.value,
								DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

			} finally {
				Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
				this.readMutex.unlock();
				Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
			}

			// Process deleted samples
			if (resultDeletions == DDS.RETCODE_OK.value) {

				// Deletions are processed and notified before the alive samples of the same slice.
				if ((dataSeqDeletions != null) && (dataSeqDeletions.value != null)
						&& (dataSeqDeletions.value.length > 0)) {

					Logger.CDMW_DEBUG_9(logger, THERE_ARE,
							dataSeqDeletions.value.length, SAMPLES_MATCH,
							" (deletion)");

					// Notify after processing
					Map<Long, SupervisedObject> created = new TreeMap<Long, SupervisedObject>();
					Map<Long, SupervisedObject> updated = new TreeMap<Long, SupervisedObject>();
					List<Long> deleted = new ArrayList<Long>();

					// The count includes samples that are then ignored.
					result = result
							|| (dataSeqDeletions.value.length >= sampleSize);

					for (int i = 0; i < dataSeqDeletions.value.length; i++) {

						SampleInfo info = infoSeqDeletions.value[i];

						Long handle = info.instance_handle;

						if (this.logger
								.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
							// A take for a handle that was never counted starts the read counter
							// at 0 and the take counter at 1.
							if (!this.takeMap.containsKey(handle)) {
								this.readMap.put(handle, 0);
								this.takeMap.put(handle, 1);
							} else {
								int counter = this.takeMap.get(handle);
								this.takeMap.put(handle, counter + 1);
							}

							String functionName = "take on_data_available_by_slice";
							this.logStat(functionName, handle,
									info.source_timestamp);
						}

						if (0 != info.sample_rank) {
							String MESSAGE = "A sample with handle "
									+ handle
									+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
						} else if (this.knownHandles.containsKey(handle)) {
							// Only known handles produce a DELETION, and they are removed from
							// knownHandles. Disposed samples for unknown handles are only logged.
							Logger.CDMW_DEBUG_9(logger,
									"A sample with handle ", handle,
									" is deleted.");
							deleted.add(handle);
							this.knownHandles.remove(handle);

							// These state combinations are only logged; every known disposed
							// handle is reported the same way.
							if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
									&& (info.view_state == DDS.NOT_NEW_VIEW_STATE.value)) {
								Logger
										.CDMW_DEBUG_1_NOALERT(
												logger,
												"The sample with handle ",
												handle,
												" has been deleted. This sample was not in a nominal state:"
														+ " NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");

							} else if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
									&& (info.view_state == DDS.NEW_VIEW_STATE.value)) {
								Logger
										.CDMW_DEBUG_1_NOALERT(
												logger,
												"The sample with handle ",
												handle,
												" has been deleted. This sample was not in a nominal state: "
														+ "NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
							} else if ((info.sample_state == DDS.READ_SAMPLE_STATE.value)
									&& (info.view_state == DDS.NEW_VIEW_STATE.value)) {
								String MESSAGE = "The sample with handle "
										+ handle
										+ " has been deleted. This sample was not in a nominal state:"
										+ " READ_SAMPLE_STATE - NEW_VIEW_STATE";
								Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
							} else {
								Logger
										.CDMW_DEBUG_1_NOALERT(
												logger,
												"The sample with handle ",
												handle,
												" has been deleted. This sample was not in a nominal state: "
														+ "READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
							}
						} else {
							// Unknown handle: the sample is ignored
							String MESSAGE = "A sample is NOT_ALIVE and"
									+ " UNKNOWN (maybe quikly created and "
									+ "deleted)";
							Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
						}
					}

					this.notifyObserver(created, updated, deleted);

					if (dataSeqDeletions.value.length > 0) {
						this.reader.return_loan(dataSeqDeletions,
								infoSeqDeletions);
					}
				}
			} else if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
				// Error other than NO_DATA: log and notify error handlers
				String message = "An exception has occured while reading: "
						+ this.returnCodeToString(resultDeletions);
				// Errors other than NO_DATA go to the error handlers and are not thrown from this
				// callback.
				Logger.CDMW_INFO_NOALERT(logger, message);
				notifyErrorhandler(message);

			}

			// Process all alive data
			if (resultAlive == DDS.RETCODE_OK.value) {
				if ((dataSeqAlive != null) && (dataSeqAlive.value != null)
						&& (dataSeqAlive.value.length > 0)) {
					Logger.CDMW_DEBUG_9(logger, THERE_ARE,
							dataSeqAlive.value.length, SAMPLES_MATCH, " (alive)");
					// A local queue is used, so processAliveData runs without dataQueueMutex and
					// these samples never mix with the queue filled by readInstance.
					LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

					SampleData pair;
					result = result || (dataSeqAlive.value.length >= sampleSize);
					for (int i = 0; i < dataSeqAlive.value.length; i++) {
						// Trace timestamps for performance tests
						if (this.logger
								.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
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
			
						pair = new SampleData(infoSeqAlive.value[i],
								dataSeqAlive.value[i]);
						aDataQueue.addLast(pair);
					}

					// Processing happens before the loan is returned, because the queued pairs
					// refer to the loaned samples.
					this.processAliveData(aDataQueue, false);

					if (dataSeqAlive.value.length > 0) {
						this.reader.return_loan(dataSeqAlive, infoSeqAlive);
					}
				}
			} else if (resultAlive != DDS.RETCODE_NO_DATA.value) {
				// Error other than NO_DATA: log and notify error handlers
				String message = "An exception has occured while reading: "
						+ this.returnCodeToString(resultAlive);
				Logger.CDMW_INFO_NOALERT(logger, message);
				notifyErrorhandler(message);
			}
		} catch (Throwable e) {
			// Exceptions are reported to the error handlers and swallowed. The method then returns
			// the result reached so far.
			if ((dataSeqDeletions != null) && (dataSeqDeletions.value != null)
					&& (dataSeqDeletions.value.length > 0)) {
				this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
			}
			if ((dataSeqAlive != null) && (dataSeqAlive.value != null)
					&& (dataSeqAlive.value.length > 0)) {
				this.reader.return_loan(dataSeqAlive, infoSeqAlive);
			}

			String message = UNEXPECTED_EXCEPTION + e;
			Logger.CDMW_INFO_NOALERT(logger, message);
			notifyErrorhandler(message);
		} finally {
			// No more callback
			this.callBackTheadId = 0;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
				"on_data_available ok");
		return result;
	}

	/**
	 * Add an error handler of this topic reader
	 * 
	 * @param obs
	 *            the error handler to add
	 */
	public void addErrorHandler(ErrorHandler obs) {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		this.errorHandlerMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger,
					"Add an error handler in this CofDataReader.");
			this.errorHandlers.add(obs);
		} finally {
			this.errorHandlerMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * delete an error handler for this topic
	 * 
	 * @param obs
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
	 * delete error handlers for this topic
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
	 * notify onReadError method for error handlers
	 * 
	 * @param error
	 *            the error message
	 */
	private void notifyErrorhandler(String error) {
		// Handlers run under errorHandlerMutex, so adding or deleting a handler waits until all
		// handlers have returned. A throwing handler is logged and the rest still run.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		this.errorHandlerMutex.lock();
		try {

			for (ErrorHandler errorHandler : this.errorHandlers) {

				Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
				try {
					errorHandler.onReadError(this.topicName, error);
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
	 * Add an observer of this topic reader
	 * 
	 * @param obs
	 *            the topic observer to add
	 * @throws DataReaderException
	 */
	public void addObserver(AbstractTopicObserver<SupervisedObject> obs)
			throws DataReaderException {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		this.obsMutex.lock();
		try {

			Logger.CDMW_DEBUG_NOALERT(this.logger,
					"Add an obs in this CofDataReader.");

			// Synchronize the new observer within the observer mutex
			this.synchronize(obs, null);
			// The observer is added only after synchronize succeeds. If synchronize throws, it is
			// not registered.
			this.topicObservers.add(obs);
			this.updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Add an observer of this topic reader
	 * 
	 * @param obs
	 *            the instance observer to add
	 * @throws DataReaderException
	 */
	public void addObserver(AbstractInstanceObserver<SupervisedObject> obs)
			throws DataReaderException {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		this.obsMutex.lock();
		try {

			Logger.CDMW_DEBUG_NOALERT(this.logger,
					"Add an obs in this CofDataReader.");

			// Synchronize the new observer within the observer mutex
			this.synchronize(null, obs);
			this.instanceObservers.add(obs);
			this.updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * delete an observer for this topic
	 * 
	 * @param obs
	 */
	public void deleteObserver(AbstractTopicObserver<SupervisedObject> obs) {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		this.obsMutex.lock();
		try {

			Logger.CDMW_DEBUG_NOALERT(logger,
					"Remove an obs of this CofDataReader.");
			this.topicObservers.remove(obs);
			this.updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * delete an observer for this topic
	 * 
	 * @param obs
	 */
	public void deleteObserver(AbstractInstanceObserver<SupervisedObject> obs) {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		this.obsMutex.lock();
		try {

			Logger.CDMW_DEBUG_NOALERT(logger,
					"Remove an obs of this CofDataReader.");
			this.instanceObservers.remove(obs);
			this.updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * delete observers for this topic
	 */
	public void deleteObservers() {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		this.obsMutex.lock();
		try {

			Logger.CDMW_DEBUG_NOALERT(logger,
					"Remove all obs of this CofDataReader.");
			this.topicObservers.clear();
			this.instanceObservers.clear();
			this.updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Update noObserverSet: TRUE when no observer is set in this
	 * CofDataReader.
	 */
	private void updateNoObserverSet() {

		// Callers other than the constructor hold obsMutex.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty()) {
			this.noObserverSet = true;
		} else {
			this.noObserverSet = false;
		}
	}

	/**
	 * Get the max number of instances that can be managed by this DataReader.
	 * 
	 * @return maxInstancesNumber value.
	 */
	public int getMaxInstancesNumber() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		return this.maxInstancesNumber;
	}

	/**
	 * Required to be implemented by interface; only logs.
	 * 
	 * @param the_reader
	 *            @param status
	 */
	public void on_requested_deadline_missed(DataReader the_reader,
			RequestedDeadlineMissedStatus status) {
		Logger.CDMW_DEBUG_9(this.logger,
				"on_requested_deadline_missed call back was called by DDS on this topic !");
	}

	/**
	 * Required to be implemented by interface; only logs.
	 * 
	 * @param the_reader
	 *            @param status
	 */
	public void on_requested_incompatible_qos(DataReader the_reader,
			RequestedIncompatibleQosStatus status) {
		Logger.CDMW_INFO_NOALERT(logger,
				"on_requested_incompatible_qos call back was called by DDS on this topic !");
	}

	/**
	 * Required to be implemented by interface; only logs.
	 * 
	 * @param the_reader
	 *            @param status
	 */
	public void on_sample_rejected(DataReader the_reader,
			SampleRejectedStatus status) {
		Logger.CDMW_DEBUG_9(this.logger,
				"on_sample_rejected call back was called by DDS on this topic !");
	}

	/**
	 * Required to be implemented by interface; only logs.
	 * 
	 * @param the_reader
	 *            @param status
	 */
	public void on_liveliness_changed(DataReader the_reader,
			LivelinessChangedStatus status) {
		Logger.CDMW_DEBUG_9(this.logger,
				"on_liveliness_changed call back was called by DDS on this topic !");
	}

	/**
	 * Required to be implemented by interface; only logs.
	 * 
	 * @param the_reader
	 *            @param status
	 */
	public void on_subscription_matched(DataReader the_reader,
			SubscriptionMatchedStatus status) {
		Logger.CDMW_DEBUG_9(this.logger,
				"on_subscription_matched call back was called by DDS on this topic !");
	}

	/**
	 * Required to be implemented by interface; only logs.
	 * 
	 * @param the_reader
	 *            @param status
	 */
	public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
		Logger.CDMW_INFO_NOALERT(logger,
				"on_sample_lost call back was called by DDS on this topic !");
	}

	/**
	 * common code for the trace point of this datareader.
	 * 
	 * @param aFunctionName
	 *            the entry point name
	 * @param aHandle
	 *            the DDS gateway handle
	 * @param aSrcTimestamp
	 *            the publication time
	 */
	private void logStat(String aFunctionName, long aHandle,
			Time_t aSrcTimestamp) {

		// A count missing from readMap or takeMap prints as "null".
		if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {

			String message = "CDR_" + aFunctionName + " "
					+ this.topicName + "_" + this.domainId + " " + aHandle + " "
					+ this.readMap.get(aHandle) + " " + this.takeMap.get(aHandle)
					+ " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec;

			CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, message);
		}
	}
}

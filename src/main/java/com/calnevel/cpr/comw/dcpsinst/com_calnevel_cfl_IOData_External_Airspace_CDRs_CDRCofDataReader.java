/*
 * Bridges a DDS reader of CDR samples to application observers: it registers itself as listener on
 * the reader and the topic, turns each sample into a creation, update or deletion keyed by
 * instance handle, and passes these to topic observers as batched maps and to instance observers
 * as one event per handle. knownHandles records which handles observers have been told exist, with
 * the disposed_generation_count last seen, and decides whether a sample is a creation or an update
 * and whether a disposal is reported or ignored. A new observer is first brought up to date by
 * synchronize and is then fed by on_data_available. readInstance lets callers read one instance
 * directly, and it queues the unread samples it consumes so the listener still reports them. Four
 * Mutex objects guard reader access, the observer sets, the pending-sample queue and the error
 * handlers, and close stops work through the isExiting flag before releasing the DDS entities.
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

import com.calnevel.cfl.IOData.External.Airspace.CDRs.CDR;
import com.calnevel.cfl.IOData.External.Airspace.CDRs.CDRDataReader;
import com.calnevel.cfl.IOData.External.Airspace.CDRs.CDRSeqHolder;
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
 * The same instance is passed to set_listener on both the reader and the topic in synchronize, so
 * the DDS callbacks for this topic land in its on_* methods.
 */
public class com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRCofDataReader extends LocalObject implements AbstractDataReader<CDR>, DataReaderListener, ExtTopicListener {

	private static final long serialVersionUID = -4996671092404493901L;

	private Logger logger;
	/**
	 * close sets this to null while holding readMutex. readInstance and on_data_available_by_slice
	 * check isExiting under that same lock before they use it.
	 */
	private CDRDataReader reader;
	private Topic topic;
	/**
	 * Topic name followed directly by the domain id. It names the logger and is returned by
	 * getInstanceIdentifier.
	 */
	private String dataStoreName;
	private String topicName;
	private int domainId;

	// Class containing data
	class SampleData {
		/**
		 * Pairs a sample's SampleInfo with its data so that a queued sample keeps its handle,
		 * states and generation count. data is null when readInstance queues a sample that has no
		 * valid data.
		 */
		SampleData(SampleInfo anInfo, CDR aData) {
			info = anInfo;
			data = aData;
		}

		SampleInfo info;
		CDR data;
	}

	// Maps each handle to its disposed_generation_count
	private Map<Long,Integer> knownHandles = new HashMap<Long , Integer>();
	/**
	 * HashSets, so adding the same observer twice keeps one entry, and the order in which
	 * observers are called is unspecified. The add, delete and notify paths in this class hold
	 * obsMutex.
	 */
	private Set<AbstractTopicObserver<CDR>> topicObservers = new HashSet<AbstractTopicObserver<CDR>>();
	private Set<AbstractInstanceObserver<CDR>> instanceObservers = new HashSet<AbstractInstanceObserver<CDR>>();
	/**
	 * Guarded by errorHandlerMutex. Handlers receive read failures from listener slices.
	 */
	private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();
	/**
	 * True while both observer sets are empty. updateNoObserverSet recomputes it after each
	 * change. It selects synchronizeFirstObserver over synchronizeNotFirstObserver, and it makes
	 * on_data_available_by_slice return at once.
	 */
	private boolean noObserverSet;
	/**
	 * Record whether this object is currently registered as listener, so synchronize registers
	 * only once and close unregisters only what was set.
	 */
	private boolean ddsListenerSet;
	private boolean topicListenerSet;

	/**
	 * used to not loose data when thread does the synchronisation from read()
	 * and call back at the same time
	 **/
	private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

	/**
	 * Guards the reader calls made by readInstance, synchronizeFirstObserver and the listener
	 * slice, and the release of the reader in close. Where locks nest, the code takes obsMutex
	 * before readMutex and readMutex before dataQueueMutex.
	 */
	private Mutex readMutex = new Mutex();
	private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
	private static final String DONE_LOCK = "Done: this.readMutex.lock()";
	private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
	private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";
	/**
	 * Held by addObserver, deleteObserver, deleteObservers, on_data_available and
	 * on_all_data_disposed, so observer-set changes and listener slices do not interleave.
	 */
	private Mutex obsMutex = new Mutex();
	private Mutex errorHandlerMutex = new Mutex();
	/**
	 * Guards dataQueue, which readInstance fills and processAliveData drains.
	 */
	private Mutex dataQueueMutex = new Mutex();
	/**
	 * Id of the thread currently running a synchronization or a listener slice, or 0 when there is
	 * none. readInstance compares against it to refuse calls made from observer callbacks.
	 */
	private long callBackTheadId;

	/**
	 * Set by close and never reset. Loops over samples, handles and observers test it and stop
	 * early.
	 */
	private boolean isExiting;

	/**
	 * max_instances from the reader's resource_limits QoS, copied once in the constructor.
	 */
	private int maxInstancesNumber;

	private Duration_t waitDuration = new Duration_t();;

	/**
	 * Per-handle counters of reads and takes. They are updated only while the PERFO_DEBUG_RDI
	 * level is enabled, and logStat prints them.
	 */
	private Map<Long, Integer> readMap = new HashMap<Long, Integer>();
	private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();

	private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
	private static final String THERE_ARE = "There are ";
	private static final String SAMPLES_MATCH = " samples matching criteria.";

	/**
	 * Stores the DDS entities but registers no listener; registration waits for the first
	 * addObserver. The QoS value is read here once and is not refreshed later.
	 */
	public com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRCofDataReader(Topic aTopic, CDRDataReader dcpsReader, int aDomainId,
			String aTopicName) {
		domainId = aDomainId;
		topicName = aTopicName;
		reader = dcpsReader;
		topic = aTopic;
		isExiting = false;
		waitDuration.nanosec = 0;
		waitDuration.sec = 0;

		// For example, topic name T in domain 3 gives the dataStoreName T3.
		dataStoreName = topicName + domainId;
		logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a data reader with the dataStoreName " + dataStoreName);

		// Both observer sets are still empty, so this sets noObserverSet to true.
		updateNoObserverSet();
		ddsListenerSet = false;
		topicListenerSet = false;
		callBackTheadId = 0;

		DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
		reader.get_qos(dataReaderQosHolder);
		maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

		readMap.clear();
		takeMap.clear();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Close the reader, unregister it and clear its observers.
	 * Can be called several times.
	 */
	public void close() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		Logger.CDMW_DEBUG_NOALERT(logger, "Going to unregister the calnevel data reader as data reader listener and "
				+ "delete observers.");

		// Raised first so that loops already running in a callback or a synchronization stop at
		// their next check, and notifyObserver stops calling observers.
		isExiting = true;

		// MUST be performed while no lock is taken (!! LOCK TRICK !!).
		deleteObservers();
		// deleteObservers takes obsMutex, which on_data_available holds while it waits for
		// readMutex. Clearing the observers before readMutex is taken means close never holds
		// readMutex while waiting for obsMutex, which is the reverse of the listener's order.
		deleteErrorHandlers();

		// Samples queued by readInstance are dropped, since no observer is left to hear about
		// them.
		dataQueueMutex.lock();
		try {
			dataQueue.clear();
		} finally {
			dataQueueMutex.unlock();
		}

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		// Waits until any reader call guarded by this lock has finished, so the reader is released
		// only when no such call is running.
		readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

		if (reader != null) {
			// The flag makes a second close, or a close made before any observer was added, skip
			// set_listener. A failed unset is only logged.
			if (ddsListenerSet) {
				int result = reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
				if (result != DDS.RETCODE_OK.value) {
					Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of DataReader: "
							+ returnCodeToString(result));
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

		// The topic listener is removed after the reader listener and outside readMutex. Clearing
		// topic makes later calls of close skip this block.
		if (null != topic) {
			if (topicListenerSet) {
				int result = topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
				if (result != DDS.RETCODE_OK.value) {
					Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of Topic: "
							+ returnCodeToString(result));
				}
				topicListenerSet = false;
			}
			topic = null;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	// When entering this function, observers mutex (this.obsMutex)
	// is supposed to be locked
	private void notifyObserver(Map<Long, CDR> created, Map<Long, CDR> updated, List<Long> deleted) {
		// Topic observers receive all three collections in one call. Instance observers then
		// receive one event per entry: creations, then updates, then deletions, in ascending
		// handle order because every caller passes TreeMaps. An exception from one call is logged
		// and the loop goes on. isExiting is checked before each call, so close can cut a
		// notification short.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// ! Maps and lists are completely built before starting observers notification.
		// ! To avoid any deadlock, we MUST NOT give any reference to Corba Objects.
		if ((created.size() > 0 || updated.size() > 0 || deleted.size() > 0) && !isExiting) {
			if (logger.isDebugEnabled()) {
				Logger.CDMW_DEBUG_9(logger, "Notify " + created.size() + " created samples, " + updated.size()
						+ " updated samples and " + deleted.size() + " deleted samples.");
			}

			Iterator<AbstractTopicObserver<CDR>> topicIter = topicObservers.iterator();
			while (topicIter.hasNext() && !isExiting) {
				try {
					AbstractTopicObserver<CDR> topicObserver = topicIter.next();
					topicObserver.onDataUpdate(created, updated, deleted);
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
				}
			}

			Iterator<AbstractInstanceObserver<CDR>> instanceIter = instanceObservers.iterator();
			while (instanceIter.hasNext() && !isExiting) {
				AbstractInstanceObserver<CDR> instanceObserver = instanceIter.next();

				Iterator<Map.Entry<Long, CDR>> createdIter = created.entrySet().iterator();
				while (createdIter.hasNext() && !isExiting) {
					try {
						Map.Entry<Long, CDR> entry = createdIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}
				Iterator<Map.Entry<Long, CDR>> updatedIter = updated.entrySet().iterator();
				while (updatedIter.hasNext() && !isExiting) {
					try {
						Map.Entry<Long, CDR> entry = updatedIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}
				Iterator<Long> deletedIter = deleted.iterator();
				while (deletedIter.hasNext() && !isExiting) {
					try {
						Long handle = deletedIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}
			}
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Returns the topic-plus-domain string built in the constructor.
	 */
	public String getInstanceIdentifier() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

		return dataStoreName;
	}

	/**
	 * Maps a DDS return code to its name for log and exception messages. Any code not listed
	 * yields UNKNOWN.
	 */
	protected String returnCodeToString(int code) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "code = " + code);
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
			break;
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return result;
	}

	/**
	 * Takes the already-read samples of one disposed instance out of the reader, so later reads
	 * with ANY_SAMPLE_STATE do not return them again. Returns RETCODE_OK after a successful take
	 * or while closing, and RETCODE_ERROR when take_instance returns any other code. A thrown
	 * exception is wrapped in DataReaderException after the loan is returned.
	 */
	protected int takeInstance(long handle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int result = DDS.RETCODE_NO_DATA.value;
		int retCode = DDS.RETCODE_OK.value;

		// Checked before the reader is touched, because close sets reader to null.
		if (isExiting)
			return retCode;

		CDRSeqHolder dataSeq = new CDRSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		try {
			result = reader.take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle, DDS.READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
			if (result != DDS.RETCODE_OK.value) {
				String MESSAGE = "take_instance failed with code " + returnCodeToString(result)
						+ ". A DDS event occurs quickly on this instance since last read...";
				Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
				retCode = DDS.RETCODE_ERROR.value;
			} else {
				// The loan is returned only when samples came back; an empty sequence has nothing
				// to return.
				if (dataSeq.value != null && dataSeq.value.length > 0) {
					reader.return_loan(dataSeq, infoSeq);
				}
			}
		} catch (Throwable e) {
			if (dataSeq.value != null && dataSeq.value.length > 0) {
				reader.return_loan(dataSeq, infoSeq);
			}
			String message = UNEXPECTED_EXCEPTION + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		}
		return retCode;
	}

	/**
	 * Synchronize a new observer. This method synchronizes itself as DDS
	 * listener if needed, then synchronizes the given observers by calling
	 * synchronizeFirstObserver or synchronizeNotFirstObserver according to the
	 * number of already registered observers.
	 * 
	 * @param topicObserver
	 *            The new topic observer, or null
	 * @param instanceObserver
	 *            The new instance observer, or null
	 * @throws DataReaderException
	 *             Thrown if there is a problem during the synchronization
	 */
	protected void synchronize(AbstractTopicObserver<CDR> topicObserver, AbstractInstanceObserver<CDR> instanceObserver) {
		// The caller must hold obsMutex, as both addObserver overloads do, because the dispose-all
		// branch unlocks and relocks it. Registration runs before the observer is added to its
		// set. During synchronization the new observer is therefore reached only through its own
		// argument, and notifyObserver reaches only the older observers.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int status = 0;

		// Set itself as topic DDS listener if needed
		if (!topicListenerSet) {
			Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");
			// The pending status is read before registering, so a dispose-all that happened while
			// no listener was set still reaches the existing observers and clears knownHandles.
			status = topic.get_status_changes();
			if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {
				AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
				topic.get_all_data_disposed_topic_status(statusHolder);
				Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);
				// have to unlock and relock the mutex because on_all_data_disposed is locking it...
				Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
				obsMutex.unlock();
				Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
				on_all_data_disposed(topic);
				Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
				obsMutex.lock();
				Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
			}
			// The topic listener asks for dispose-all and data-available events.
			int result = topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
			if (result != DDS.RETCODE_OK.value) {
				String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			// The flags are set only after set_listener succeeds. A failure throws, and the next
			// addObserver tries to register again.
			topicListenerSet = true;
		}

		// Set itself as DDS listener if needed
		if (!ddsListenerSet) {
			Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");
			int result = reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
			if (result != DDS.RETCODE_OK.value) {
				String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			ddsListenerSet = true;
		}

		// If there is no observer first synchronize
		if (noObserverSet) {
			synchronizeFirstObserver(topicObserver, instanceObserver);
		} else {
			// noObserverSet still reflects the sets as they were before this observer is added.
			synchronizeNotFirstObserver(topicObserver, instanceObserver);
		}

		Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "New observer synchronisation ok");
	}

	/**
	 * Synchronize the first observer. All the samples are read and their
	 * handles stored in knownHandles; the new observer is notified by slices
	 * of MAX_DATA_NUMBER created samples, then about the remaining ones.
	 * 
	 * @param topicObserver
	 *            The new topic observer, or null
	 * @param instanceObserver
	 *            The new instance observer, or null
	 * @throws DataReaderException
	 *             Thrown if there is a problem during the synchronization
	 */
	protected void synchronizeFirstObserver(AbstractTopicObserver<CDR> topicObserver, AbstractInstanceObserver<CDR> instanceObserver) {
		// Holds readMutex for the whole pass, observer callbacks included. It records the current
		// thread in callBackTheadId, so a readInstance call from the new observer throws instead
		// of waiting. knownHandles and dataQueue are reset first, because no observer has yet been
		// told about any instance.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// The slice size is counted in created samples. It is checked only after a whole read
		// sequence has been processed, so one read that returns 250 new handles produces one call
		// with 250 entries.
		final int MAX_DATA_NUMBER = 100;

		int dataNb = 0;
		long sHandle = 0;
		boolean continueLoop = true;
		boolean nextSampleAvailable = true;
		CDR sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_OK.value;
		int i = 0;
		// LENGTH_UNLIMITED makes each read return every matching sample held by the reader.
		// Because read leaves samples in place, the next read returns the same handles again.
		int sampleSize = DDS.LENGTH_UNLIMITED.value;

		Map<Long, CDR> createdNewObs = new TreeMap<Long, CDR>();
		Map<Long, CDR> updatedNewObs = new TreeMap<Long, CDR>();
		List<Long> deletedNewObs = new ArrayList<Long>();
		// Handles met without valid data in this pass
		Set<Long> invalidHandles = new HashSet<Long>();

		CDRSeqHolder dataSeq = new CDRSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
		try {
			knownHandles.clear();
			dataQueueMutex.lock();
			try {
				dataQueue.clear();
			} finally {
				dataQueueMutex.unlock();
			}
			callBackTheadId = Thread.currentThread().getId();

			Logger.CDMW_DEBUG_NOALERT(logger, "com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRCofDataReader synchronize a new observer "
					+ "(when there is no observer set).");

			// The loop ends on NO_DATA, when a handle already recorded in this pass comes back, or
			// one already met without valid data, or when taking a disposed instance fails.
			while (nextSampleAvailable && continueLoop) {
				Logger.CDMW_DEBUG_9(logger, "Read samples(", sampleSize, "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");

				// Returning here still runs the finally block, which clears callBackTheadId and
				// releases readMutex. The new observer receives nothing further.
				if (isExiting) {
					return;
				}

				result = reader.read(dataSeq, infoSeq, sampleSize, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);
				if (result == DDS.RETCODE_OK.value) {
					if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {

						Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeq.value.length, SAMPLES_MATCH);

						for (i = 0; i < dataSeq.value.length; i++) {
							if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
								CommonDefs.COMW_PERFO_DEBUG_DEV(logger, "Creation or update source_timestamp = "
										+ infoSeq.value[i].source_timestamp.sec + " (sec)," + infoSeq.value[i].source_timestamp.nanosec
										+ " (nanosec), reception_timestamp = " + infoSeq.value[i].reception_timestamp.sec + " (sec), "
										+ infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
							}
							sHandle = infoSeq.value[i].instance_handle;
							sample = dataSeq.value[i];
							info = infoSeq.value[i];

							// sample_rank 0 marks the most recent sample of its instance in the
							// returned collection. Higher ranks are logged and skipped.
							if (0 == info.sample_rank) { // Sample is not historical
								if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
									if (info.valid_data) {
										// put returns null only for a handle first met in this
										// pass. On a repeat it also overwrites the stored
										// disposed_generation_count.
										if (null == knownHandles.put(sHandle, info.disposed_generation_count)) {
											Logger.CDMW_DEBUG_NOALERT(logger, "Sample with handle ", sHandle,
													" has its disposed_generation_count attribute equals to ",
													info.disposed_generation_count);
											Logger.CDMW_DEBUG_9(logger, "Sample with handle ", sHandle,
													" is alive: notify new obs about creation.");

											if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
												if (!readMap.containsKey(sHandle)) {
													readMap.put(sHandle, 1);
													takeMap.put(sHandle, 0);
												} else {
													int counter = readMap.get(sHandle);
													readMap.put(sHandle, counter + 1);
												}
												String functionName = "read synchronizeFirstObserver";
												logStat(functionName, sHandle, info.source_timestamp);
											}

											createdNewObs.put(sHandle, sample);
											dataNb++;
										} else { // already exists
											continueLoop = false;
											// On a repeat, only a sample still NOT_READ changed
											// after the first read, so only that sample is
											// reported to the new observer as an update.
											if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
												Logger.CDMW_DEBUG_9(logger, "Sample with handle ", sHandle, " is alive: notify new obs about update.");

												if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
													if (!readMap.containsKey(sHandle)) {
														readMap.put(sHandle, 1);
														takeMap.put(sHandle, 0);
													} else {
														int counter = readMap.get(sHandle);
														readMap.put(sHandle, counter + 1);
													}
													String functionName = "read synchronizeFirstObserver";
													logStat(functionName, sHandle, info.source_timestamp);
												}

												updatedNewObs.put(sHandle, sample);
											}
										}
									} else if (!invalidHandles.add(sHandle)) { // already met without valid data
										continueLoop = false;
									}
								} else { // instance is deleted
									Logger.CDMW_DEBUG_9(logger, "Sample with handle ", sHandle,
											" is deleted. Take it to clean topic for next read.");
									// The disposed instance's samples are taken so it does not
									// come back on the next read. A failed take ends the loop once
									// this sequence is done.
									int retCodeTake = takeInstance(sHandle);
									if (DDS.RETCODE_ERROR.value == retCodeTake) {
										continueLoop = false;
									}
									// A disposed instance is reported only when its handle had
									// been recorded earlier in this pass.
									if (null != knownHandles.remove(sHandle)) {
										deletedNewObs.add(sHandle);
									}
								}
							} else {
								String MESSAGE = "A sample with handle " + sHandle
										+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
								Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							}
						}

						// One loan is returned per non-empty read, before the slice check.
						if (dataSeq.value.length > 0) {
							reader.return_loan(dataSeq, infoSeq);
						}

						if (MAX_DATA_NUMBER <= dataNb) {
							// createdNewObs is completely built
							if (topicObserver != null) {
								try {
									topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, CDR>(), new ArrayList<Long>());
								} catch (Throwable e) {
									Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
								}
							} else if (instanceObserver != null) {
								for (Map.Entry<Long, CDR> entry : createdNewObs.entrySet()) {
									try {
										instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
									} catch (Throwable e) {
										Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
									}
								} // end for
							}
							// Handles stay in knownHandles; only the pending map and its counter
							// are reset.
							createdNewObs.clear();
							dataNb = 0;
						}
					}
				} else if (result == DDS.RETCODE_NO_DATA.value) {
					Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.");
					nextSampleAvailable = false;
				} else {
					// Any other code aborts synchronization. The exception propagates, so
					// addObserver does not add the observer.
					String message = "An exception has occured while reading: " + returnCodeToString(result);
					DataReaderException e = new DataReaderException(message);
					Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
					FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
					throw e;
				}
			} // While There is more sample

			// Notify the remaining samples (fewer than MAX_DATA_NUMBER created ones).
			// Maps passed to onDataUpdate MUST BE complete.
			if (topicObserver != null) {
				// If the number of alive instance is < MAX_DATA_NUMBER
				try {
					// Sent even when empty, so a topic observer gets a first call even for an
					// empty topic. Creations go in their own call, ahead of updates and deletions.
					topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, CDR>(), new ArrayList<Long>());
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
				}
				try {
					topicObserver.onDataUpdate(new TreeMap<Long, CDR>(), updatedNewObs, deletedNewObs);
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}

			} else if (instanceObserver != null) {
				// If the number of alive instance is < MAX_DATA_NUMBER
				for (Map.Entry<Long, CDR> entry : createdNewObs.entrySet()) {
					try {
						instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				} // end for

				for (Map.Entry<Long, CDR> entry : updatedNewObs.entrySet()) {
					try {
						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				} // end for

				for (Long dHandle : deletedNewObs) {
					try {
						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				} // end for
			}

		} // ============== END try ==========================
		catch (DataReaderException e) {
			// The loan may still be held if the exception came from inside the sample loop.
			if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
				reader.return_loan(dataSeq, infoSeq);
			}
			throw e;
		} catch (Throwable e) {
			if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
				reader.return_loan(dataSeq, infoSeq);
			}
			String message = "Unexpected exception: " + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		} finally {
			// Cleared before unlocking, so later readInstance calls from this thread are no longer
			// refused.
			callBackTheadId = 0;
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
		}
	}

	/**
	 * Synchronize a new observer when other observers are already set. Each
	 * known instance is read again: the new observer is notified about the
	 * alive ones, the other observers about unread changes and deletions.
	 * 
	 * @param topicObserver
	 *            The new topic observer, or null
	 * @param instanceObserver
	 *            The new instance observer, or null
	 * @throws DataReaderException
	 *             Thrown if there is a problem during the synchronization
	 */
	protected void synchronizeNotFirstObserver(AbstractTopicObserver<CDR> topicObserver, AbstractInstanceObserver<CDR> instanceObserver) {
		// Runs with obsMutex held by addObserver, so on_data_available waits. readMutex is held
		// only while knownHandles is copied, so readInstance can still run. Queued samples are
		// first delivered to the existing observers. Then each known handle is read again: the new
		// observer receives every alive instance as a creation, and unread changes and disposals
		// found along the way go to the existing observers. If knownHandles is empty, the loop
		// never runs and the new observer receives no call.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		final int MAX_DATA_NUMBER = 100;

		int dataNb = 0;
		CDR sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_NO_DATA.value;
		int i = 0;

		Map<Long, CDR> createdNewObs = new TreeMap<Long, CDR>();
		Map<Long, CDR> createdOthersObs = new TreeMap<Long, CDR>();
		Map<Long, CDR> updatedOthersObs = new TreeMap<Long, CDR>();
		List<Long> deletedOthersObs = new ArrayList<Long>();
		// Handles already in the pending batch for existing observers. A second NOT_READ sample of
		// the same handle flushes the batch first, so one batch never holds two states of one
		// handle.
		Set<Long> handles = new TreeSet<Long>();

		// Drains the samples queued by readInstance to the existing observers before their
		// instances are read again here; the new observer is not yet in the sets.
		processAliveData(dataQueue, true);

		callBackTheadId = Thread.currentThread().getId();

		CDRSeqHolder dataSeq = new CDRSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRCofDataReader synchronize "
					+ "a new observer (when there is at least one other observer set).");

			// Put all the know handles into a temporary set
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
			// The copy lets the loop below add and remove knownHandles entries while it iterates.
			Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
			tmpSet.putAll(knownHandles);
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

			int knownHandlesSize = tmpSet.size();
			int knownHandlesCounter = 0;

			// With 250 known alive handles, the new observer gets creations in calls of 100, 100
			// and 50: the flush below runs when dataNb reaches 100 and again on the last handle.
			for (Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {
				if (isExiting) {
					return;
				}

				long handle = entryHandles.getKey();
				int disposedGenerationCount = entryHandles.getValue();
				++knownHandlesCounter;

				Logger.CDMW_DEBUG_9(logger, "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.", "knownHandle=",
						handle);

				// ANY_SAMPLE_STATE also returns the instance's already-read samples, which is how
				// the new observer gets current values. Only NOT_READ samples count as news for
				// the existing observers.
				result = reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);
				if (result == DDS.RETCODE_OK.value) {
					if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
						Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeq.value.length, SAMPLES_MATCH);
						for (i = 0; i < dataSeq.value.length; i++) {
							sample = dataSeq.value[i];
							info = infoSeq.value[i];

							if (info.sample_rank != 0) { // historical data, ignore sample
								String MESSAGE = "A sample with handle " + handle
										+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
								Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
								continue;
							}
							if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
								if (!handles.add(handle)) {
									Logger.CDMW_DEBUG_9(logger, "Second sample with handle ", handle, ", notify before check this second sample.");
									notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

									createdOthersObs.clear();
									updatedOthersObs.clear();
									deletedOthersObs.clear();

									handles.clear();
									handles.add(handle);
								}
							}
							// A disposed instance is reported as deleted to the existing observers
							// only. It is removed from knownHandles and its samples are taken; a
							// failed take is only logged.
							if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
								Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle, " is deleted: notify other observers.");
								deletedOthersObs.add(handle);
								knownHandles.remove(handle);
								int retCodeTake = takeInstance(handle);
								if (DDS.RETCODE_ERROR.value == retCodeTake) {
									Logger.CDMW_DEBUG_9(logger, "Unable to take the sample with handle ", handle);
								}
							} else if (info.valid_data) {
								createdNewObs.put(handle, sample);
								++dataNb;

								// if it's an alive sample notify also others observers
								if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
									boolean isOnline = CommonDefs.isOnlineHost();
									// Example: stored count 2, sample count 3, NEW view and an
									// online host. The existing observers first get a deletion for
									// the handle, flushed at once, then a creation in the next
									// batch, and knownHandles now stores 3.
									if (info.view_state == DDS.NEW_VIEW_STATE.value && ((info.disposed_generation_count - disposedGenerationCount) > 0)
											&& isOnline) {

										String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
												+ info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;
										Logger.CDMW_DEBUG_NOALERT(logger, message);

										Logger.CDMW_DEBUG_1_NOALERT(logger, "A sample with handle ", handle,
												" has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
										deletedOthersObs.add(handle);

										notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
										createdOthersObs.clear();
										updatedOthersObs.clear();
										deletedOthersObs.clear();

										handles.clear();
										handles.add(handle);
										Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle,
												" is created: synchronise new obs and notify other observers.");
										createdOthersObs.put(handle, sample);
										knownHandles.put(handle, info.disposed_generation_count);
									} else {
										String message = "Normal Case Values: isOnlineHost = " + isOnline
												+ " info.disposed_generation_count = " + info.disposed_generation_count + " disposedGenerationCount = "
												+ disposedGenerationCount;
										Logger.CDMW_DEBUG_NOALERT(logger, message);
										Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle,
												" is updated: synchronise new obs and notify other observers.");
										updatedOthersObs.put(handle, sample);
									}
								}
							} else {
								Logger.CDMW_INFO_NOALERT(logger, "A sample with handle " + handle
										+ " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
							}
						}
					}
				} else {
					Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle " + handle + " is unreadable.");
				}

				// The loan is returned for each handle, before any flush calls observers.
				if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
					reader.return_loan(dataSeq, infoSeq);
				}

				// knownHandlesCounter equals knownHandlesSize on the last entry, so whatever is
				// pending is flushed there even when it is below 100.
				if (MAX_DATA_NUMBER <= dataNb || knownHandlesSize == knownHandlesCounter) {
					// The existing observers are notified before the new one receives its slice of
					// creations.
					notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

					if (topicObserver != null) {
						try {
							topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, CDR>(), new ArrayList<Long>());
						} catch (Throwable e) {
							Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
						}
					} else if (instanceObserver != null) {
						for (Map.Entry<Long, CDR> entry : createdNewObs.entrySet()) {
							try {
								instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
							} catch (Throwable e) {
								Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
							}
						} // end for
					}

					createdOthersObs.clear();
					updatedOthersObs.clear();
					deletedOthersObs.clear();
					handles.clear();
					createdNewObs.clear();
					dataNb = 0;
				}
			} // end for
		} // ============== END try ==========================
		catch (DataReaderException e) {
			if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
				reader.return_loan(dataSeq, infoSeq);
			}
			throw e;
		} catch (Throwable e) {
			if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
				reader.return_loan(dataSeq, infoSeq);
			}
			String message = "Unexpected exception: " + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		}
		// ============== END catch ==========================
		finally {
			// Only the thread id needs resetting, because readMutex was already released after the
			// copy.
			callBackTheadId = 0;
		}
	}

	/**
	 * Returns the last valid sample that read_instance gives for one alive or no-writers instance.
	 * For example, the sequence [A valid, B valid, C invalid] returns B. Returns null when no
	 * valid sample exists, when the handle draws BAD_PARAMETER or NO_DATA, or while closing.
	 * read_instance marks the returned samples READ, so each NOT_READ sample is also queued in
	 * dataQueue for the next slice or synchronization to report.
	 */
	@Override
	public CDR readInstance(Long handle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		Logger.CDMW_DEBUG_9(logger, "Try to read instance with handle ", handle);

		CDRSeqHolder dataSeq = new CDRSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		CDR latestSample = null;

		// Observer callbacks run on the thread recorded in callBackTheadId; a read from that
		// thread is rejected, before readMutex that a synchronization still holds.
		if (Thread.currentThread().getId() == callBackTheadId) {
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
			// Checked under readMutex, because close sets reader to null while it holds that lock.
			if (isExiting) {
				return null;
			}

			Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, handle ", handle, ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, "
					+ "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");

			int result = reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
			if (result == DDS.RETCODE_OK.value) {
				if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
					Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeq.value.length, SAMPLES_MATCH);
					CDR sample = null;
					SampleInfo info = null;
					for (int i = 0; i < dataSeq.value.length; i++) {
						sample = dataSeq.value[i];
						info = infoSeq.value[i];
						if (info.sample_rank == 0) {
							if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
								// A sample without valid data is queued with null data;
								// processAliveData later skips it.
								dataQueueMutex.lock();
								try { 
									if (info.valid_data) {
										SampleData pair = new SampleData(info, sample);
										dataQueue.addLast(pair);
									} else {
										SampleData pair = new SampleData(info, null);
										dataQueue.addLast(pair);
									}								
								} finally {
									dataQueueMutex.unlock();
								}
							}
							// A later valid sample overwrites an earlier one, and invalid samples
							// never replace it.
							if(info.valid_data) {
							  latestSample = sample;
							}
						} else {
							String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
						}
					} // end for

					if (dataSeq.value.length > 0) {
						reader.return_loan(dataSeq, infoSeq);
					}
				}
			} else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
				latestSample = null;
			} else if (result != DDS.RETCODE_NO_DATA.value) {
				String message = "An error has occured while reading: " + returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
		} // ============== END try ==========================
		catch (DataReaderException e) {
			throw e;
		} catch (Throwable e) {
			if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
				reader.return_loan(dataSeq, infoSeq);
			}
			String message = "In read_instance with handle " + handle
					+ ", unexpected exception caught: " + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		}
		// ============== END catch ==========================
		finally {
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");

		return latestSample;
	}

	/**
	 * Classifies samples in queue order as creations, updates or deletions against knownHandles,
	 * updates knownHandles as it goes, and notifies observers. mutexLockNeeded is true for the
	 * shared dataQueue and false for the private list built by on_data_available_by_slice. When it
	 * is true, dataQueueMutex is held while samples are removed but released around each
	 * intermediate notifyObserver call.
	 */
	private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// ! Maps and lists are completely built before starting observers notification.
		// ! To avoid any deadlock, we MUST NOT give any reference to Corba Objects.
		Map<Long, CDR> created = new TreeMap<Long, CDR>();
		Map<Long, CDR> updated = new TreeMap<Long, CDR>();
		List<Long> deleted = new ArrayList<Long>();
		// The maps keep one value per handle, so a second sample for a handle flushes the batch
		// first. Example: updates A then B for handle 8 give two notifications, {8:A} then {8:B},
		// instead of one that loses A.
		Set<Long> handles = new TreeSet<Long>();

		if (mutexLockNeeded)
			dataQueueMutex.lock();
		try {
			// When exiting, the drain stops and the remaining samples are left in the list; close
			// then clears dataQueue.
			while (!aDataQueue.isEmpty() && !isExiting) {
				SampleData pair = aDataQueue.removeFirst();
				SampleInfo info = pair.info;
				CDR data = pair.data;
				Long handle = info.instance_handle;

				if (info.sample_rank != 0) { // historical data, ignore sample
					String MESSAGE = "A sample with handle " + handle
							+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
					continue;
				}
				// Invalid samples, including those that readInstance queued with null data, are
				// skipped and never reach observers.
				if (!info.valid_data) { // sample can be NO_WRITERS
					String MESSAGE = "A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
					continue;
				}

				// The first read of a handle sets reads to 1 and takes to 0; later reads add 1 to
				// reads.
				if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
					if (!readMap.containsKey(handle)) {
						readMap.put(handle, 1);
						takeMap.put(handle, 0);
					} else {
						int counter = readMap.get(handle);
						readMap.put(handle, counter + 1);
					}
					String functionName = "read processAliveData";
					logStat(functionName, handle, info.source_timestamp);
				}
				if (!handles.add(handle)) {
					if (mutexLockNeeded)
						dataQueueMutex.unlock();
					try {
						// When a new obs is registering it can change the dataQueue 
						// a DeadLock can occurred if we keep the lock
						notifyObserver(created, updated, deleted);
						created.clear();
						updated.clear();
						deleted.clear();
						handles.clear();
						handles.add(handle);
					} finally {
						if (mutexLockNeeded)
							dataQueueMutex.lock();
					}
				}

				// In DDS, a NEW view state marks an instance that is seen for the first time or
				// that is alive again after being not alive.
				if (info.view_state == DDS.NEW_VIEW_STATE.value) { // received a NEW_VIEW_STATE
					if (knownHandles.containsKey(handle)) { // the sample is known
						Logger.CDMW_DEBUG_NOALERT(logger, "For handle ", handle, ", NEW disposed_generation_count=", info.disposed_generation_count,
								", OLD disposed_generation_count=", knownHandles.get(handle));
						boolean isOnline = CommonDefs.isOnlineHost();
						// Example: knownHandles holds count 1, the sample carries 2, and the host
						// is online. A deletion of the handle is flushed at once, then the handle
						// goes into created with 2 stored. On a host that is not online, or with
						// an unchanged count, the sample is an update.
						if (((info.disposed_generation_count - knownHandles.get(handle)) > 0) && isOnline) {

							String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
									+ info.disposed_generation_count + " this.knownHandles.get(handle) = " + knownHandles.get(handle);
							Logger.CDMW_DEBUG_NOALERT(logger, message);

							Logger.CDMW_DEBUG_1_NOALERT(logger, "A sample with handle ", handle,
									" has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
							deleted.add(handle);
							this.knownHandles.remove(handle);

							if (mutexLockNeeded)
								dataQueueMutex.unlock();
							try {
								// When a new obs is registering it can change the dataQueue 
								// a DeadLock can occurred if we keep the lock
								notifyObserver(created, updated, deleted);
								created.clear();
								updated.clear();
								deleted.clear();
								handles.clear();
								handles.add(handle);
							} finally {
								if (mutexLockNeeded)
									dataQueueMutex.lock();
							}

							Logger.CDMW_DEBUG_9(logger, "The instance having ", handle, " as handle has been created.");
							created.put(handle, data);
							this.knownHandles.put(handle, info.disposed_generation_count);
						} else {
							String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = "
									+ info.disposed_generation_count + " this.knownHandles.get(handle) = " + knownHandles.get(handle);
							Logger.CDMW_DEBUG_NOALERT(logger, message);
							Logger.CDMW_DEBUG_9(logger, "The instance having ", handle, " as handle has been updated.");
							updated.put(handle, data);
						}
					} else { // the sample is not known
						Logger.CDMW_DEBUG_9(logger, "The instance having ", handle, " as handle has been created.");
						created.put(handle, data);
						this.knownHandles.put(handle, info.disposed_generation_count);
					}
				} else { // NOT_NEW_VIEW_STATE
					if (knownHandles.containsKey(handle)) { // the sample is known
						Logger.CDMW_DEBUG_9(logger, "The instance having ", handle, " as handle has been updated.");
						updated.put(handle, data);
					} else { // the sample is not known
						// A NOT_NEW sample for an unknown handle, for example one whose creation
						// was never seen, is reported as a creation and recorded.
						Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle ", handle,
								" is NOT_NEW and UNKNOWN: simulate a creation.");
						created.put(handle, data);
						this.knownHandles.put(handle, info.disposed_generation_count);
					}
				}
			} // While the dataqueue is not empty
		} finally {
			if (mutexLockNeeded)
				dataQueueMutex.unlock();
		}

		// dataQueue is completely processed, notify observers
		notifyObserver(created, updated, deleted);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
	}

	/**
	 * Topic listener callback, also called directly by synchronize. Under obsMutex it tells every
	 * observer that all data was disposed, then forgets all known handles and queued samples, so
	 * later samples for those handles count as creations.
	 */
	public void on_all_data_disposed(Topic aTopic) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		Logger.CDMW_INFO_NOALERT(logger, "All data disposed on this topic, start observers notification");
		obsMutex.lock();

		try {
			Iterator<AbstractTopicObserver<CDR>> topicIter = topicObservers.iterator();
			while (topicIter.hasNext()) {
				AbstractTopicObserver<CDR> topicObserver = topicIter.next();
				try {
					topicObserver.onAllDataDisposed();
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}
			}

			Iterator<AbstractInstanceObserver<CDR>> instanceIter = instanceObservers.iterator();
			while (instanceIter.hasNext()) {
				AbstractInstanceObserver<CDR> instanceObserver = instanceIter.next();
				try {
					instanceObserver.onAllDataDisposed();
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}
			}

			knownHandles.clear();
			dataQueueMutex.lock();
			try {
				dataQueue.clear();
			} finally {
				dataQueueMutex.unlock();
			}

		} finally {
			obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
	}

	/**
	 * Only logged; no state changes.
	 */
	public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus status) {
		Logger.CDMW_INFO_NOALERT(logger, "on_inconsistent_topic call back was called by DDS on this topic !");
	}

	/**
	 * Holds obsMutex across all slices, so observers cannot be added or removed mid-stream. It
	 * keeps taking slices of 10 while the previous slice filled its take or its read. Example: 25
	 * pending alive samples give slices returning 10, 10 and 5; the third slice returns false and
	 * sets finished.
	 */
	public void on_data_available(DataReader the_reader) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");

		boolean finished = false;

		obsMutex.lock();
		try {
			// we process data by 10
			while (!finished && !isExiting) {
				finished = !on_data_available_by_slice(the_reader, 10);
			}
		} finally {
			obsMutex.unlock();
		}
	}

	// When entering this function, observers mutex (this.obsMutex)
	// is supposed to be locked
	public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize) {
		// Handles one slice. It drains dataQueue, then under readMutex takes up to sampleSize
		// disposed samples and reads up to sampleSize unread alive or no-writers samples. Returns
		// true when either collection came back full, meaning more may be pending, and false with
		// no observers or when both fell short. Read errors and unexpected exceptions go to the
		// error handlers and are not thrown back to DDS.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");

		boolean result = false;

		// Marks this thread so that readInstance called from an observer callback is refused.
		callBackTheadId = Thread.currentThread().getId();

		CDRSeqHolder dataSeqAlive = new CDRSeqHolder();
		SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
		int resultAlive = DDS.RETCODE_NO_DATA.value;

		CDRSeqHolder dataSeqDeletions = new CDRSeqHolder();
		SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
		int resultDeletions = DDS.RETCODE_NO_DATA.value;

		try {
			// With no observer nothing is read, so samples stay in the reader for the first
			// synchronization.
			if (noObserverSet) { // No observer so nothing to do
				return result;
			}

			Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");

			// Samples that readInstance consumed earlier are delivered before this slice's
			// samples.
			processAliveData(dataQueue, true);

			// isExiting is checked again once readMutex is held, because
			// close() releases the DDS reader while holding this lock.
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
			try {
				if (isExiting) {
					// The loop in on_data_available also tests isExiting, so it ends regardless of
					// this value.
					return true;
				}
				
				Logger.CDMW_DEBUG_9(logger, "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, "
						+ "NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
				// Taking, not reading, removes the disposed samples so each disposal is reported
				// once.
				resultDeletions = reader.take(dataSeqDeletions, infoSeqDeletions, sampleSize, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

				Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|"
						+ "NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
				resultAlive = reader.read(dataSeqAlive, infoSeqAlive, sampleSize, DDS.NOT_READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
			} finally {
				Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
				readMutex.unlock();
				Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
			}

			if (resultDeletions == DDS.RETCODE_OK.value) {
				if (dataSeqDeletions != null && dataSeqDeletions.value != null && dataSeqDeletions.value.length > 0) {
					Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeqDeletions.value.length, SAMPLES_MATCH, " (deletion)");

					// ! Maps and lists are completely built before starting observers notification.
					// ! To avoid any deadlock, we MUST NOT give any reference to Corba Objects.
					Map<Long, CDR> created = new TreeMap<Long, CDR>();
					Map<Long, CDR> updated = new TreeMap<Long, CDR>();
					List<Long> deleted = new ArrayList<Long>();

					// Example with sampleSize 10: a take returning 10 sets result to true; a take
					// returning 7 leaves result as it was.
					result = (result || (dataSeqDeletions.value.length >= sampleSize));

					for (int i = 0; i < dataSeqDeletions.value.length; i++) {
						SampleInfo info = infoSeqDeletions.value[i];
						Long handle = info.instance_handle;

						// A handle first seen on a take starts the read counter at 0 and the take
						// counter at 1.
						if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
							if (!takeMap.containsKey(handle)) {
								readMap.put(handle, 0);
								takeMap.put(handle, 1);
							} else {
								int counter = takeMap.get(handle);
								takeMap.put(handle, counter + 1);
							}
							String functionName = "take on_data_available_by_slice";
							logStat(functionName, handle, info.source_timestamp);
						}



						if (info.sample_rank != 0) { // historical data, ignore sample
							String MESSAGE = "A sample with handle " + handle
									+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							continue;
						}
						// Only handles that observers were told about are reported. The state
						// combinations below only choose a log message.
						if (knownHandles.containsKey(handle)) {
							Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle, " is deleted.");
							deleted.add(handle);
							knownHandles.remove(handle);
							if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && info.view_state == DDS.NOT_NEW_VIEW_STATE.value) {
								Logger.CDMW_DEBUG_1_NOALERT(logger,
										"The sample with handle ",
										handle,
										" has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
							} else if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && info.view_state == DDS.NEW_VIEW_STATE.value) {
								Logger.CDMW_DEBUG_1_NOALERT(logger,
										"The sample with handle ",
										handle,
										" has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
							} else if (info.sample_state == DDS.READ_SAMPLE_STATE.value && info.view_state == DDS.NEW_VIEW_STATE.value) {
								String MESSAGE = "The sample with handle "
										+ handle
										+ " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
								Logger.CDMW_DEBUG_NOALERT(logger,
										MESSAGE);
							} else {
								Logger.CDMW_DEBUG_1_NOALERT(logger,
										"The sample with handle ",
										handle,
										" has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
							}
						} else { // the sample is not known ignore it
							Logger.CDMW_INFO_NOALERT(logger, "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
						}
					}

					// dataSeq has been processed, notify observers
					notifyObserver(created, updated, deleted);

					// The take loan is returned after observers have been notified of the
					// deletions.
					if (dataSeqDeletions.value.length > 0) {
						reader.return_loan(dataSeqDeletions, infoSeqDeletions);
					}
				}
			} else if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
				String message = "An exception has occured while reading: " + returnCodeToString(resultDeletions);
				Logger.CDMW_INFO_NOALERT(logger, message);
				notifyErrorhandler(message);
			}

			if (resultAlive == DDS.RETCODE_OK.value) {
				if (dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0) {
					Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeqAlive.value.length, SAMPLES_MATCH, " (alive)");

					// Put all the data in the queue
					LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

					// Same fullness test as for deletions: a full read of alive samples asks
					// on_data_available for another slice.
					result = (result || (dataSeqAlive.value.length >= sampleSize));

					for (int i = 0; i < dataSeqAlive.value.length; i++) {
						if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
							CommonDefs.COMW_PERFO_DEBUG_DEV(logger, "Creation or update source_timestamp = "
									+ infoSeqAlive.value[i].source_timestamp.sec + " (sec)," + infoSeqAlive.value[i].source_timestamp.nanosec
									+ " (nanosec), reception_timestamp = " + infoSeqAlive.value[i].reception_timestamp.sec
									+ " (sec), " + infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
						}
						// Copied into a private list, so processAliveData needs no dataQueueMutex
						// and these samples are not mixed with samples that readInstance queues
						// meanwhile.
						SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
						aDataQueue.addLast(pair);
					}

					// Process this dataSeq.
					// We use the given list in order to avoid infinite synchronisation with reads
					// from the new observer.
					processAliveData(aDataQueue, false);

					// The read loan is returned after observers have been notified from this list.
					if (dataSeqAlive.value.length > 0) {
						reader.return_loan(dataSeqAlive, infoSeqAlive);
					}
				}
			} else if (resultAlive != DDS.RETCODE_NO_DATA.value) {
				String message = "An exception has occured while reading: " + returnCodeToString(resultAlive);
				Logger.CDMW_INFO_NOALERT(logger, message);
				notifyErrorhandler(message);
			}

		} // ============== END try ==========================
		catch (Throwable e) {
			if (dataSeqDeletions != null && dataSeqDeletions.value != null && dataSeqDeletions.value.length > 0) {
				reader.return_loan(dataSeqDeletions, infoSeqDeletions);
			}
			if (dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0) {
				reader.return_loan(dataSeqAlive, infoSeqAlive);
			}
			String message = UNEXPECTED_EXCEPTION + e;
			Logger.CDMW_INFO_NOALERT(logger, message);
			// Exceptions are reported to the error handlers and not rethrown, so the DDS callback
			// returns normally. result keeps whatever was set before the failure.
			notifyErrorhandler(message);
		}
		// ============== END catch ==========================
		finally {
			// Reset on every exit path, so readInstance from this thread works again once the
			// slice is over.
			callBackTheadId = 0;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");

		return result;
	}

	/**
	 * A HashSet keeps one entry per handler. Handlers receive onReadError with the topic name and
	 * the message.
	 */
	public void addErrorHandler(ErrorHandler obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		errorHandlerMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "Add an error handler in this CofDataReader.");
			errorHandlers.add(obs);
		} finally {
			errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Removing a handler that is not registered leaves the set unchanged.
	 */
	public void deleteErrorHandler(ErrorHandler obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		errorHandlerMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "Remove an error handler of this CofDataReader.");
			errorHandlers.remove(obs);
		} finally {
			errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Called by close before any lock is taken, together with deleteObservers.
	 */
	public void deleteErrorHandlers() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		errorHandlerMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "Remove all error handlers of this CofDataReader.");
			errorHandlers.clear();
		} finally {
			errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Called from on_data_available_by_slice. An exception from one handler is logged and the
	 * remaining handlers still run.
	 */
	private void notifyErrorhandler(String error) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		errorHandlerMutex.lock();
		try {
			for (ErrorHandler errorHandler : errorHandlers) {
				Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
				try {
					errorHandler.onReadError(topicName, error);
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}
			}
		} finally {
			errorHandlerMutex.unlock();
		}
	}

	/**
	 * Synchronizes the observer first, then adds it. If synchronize throws, the observer is not
	 * added and the exception propagates. obsMutex stays held throughout, apart from the
	 * dispose-all window inside synchronize.
	 */
	public void addObserver(AbstractTopicObserver<CDR> obs) throws DataReaderException {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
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

	/**
	 * Same sequence as the topic-observer overload, for an observer that takes per-instance
	 * events.
	 */
	public void addObserver(AbstractInstanceObserver<CDR> obs) throws DataReaderException {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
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

	/**
	 * Removing the last observer sets noObserverSet, after which listener slices return at once
	 * while the DDS listeners stay registered.
	 */
	public void deleteObserver(AbstractTopicObserver<CDR> obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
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

	public void deleteObserver(AbstractInstanceObserver<CDR> obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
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

	/**
	 * Called by close. It empties both sets, so noObserverSet becomes true.
	 */
	public void deleteObservers() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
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
	 * Callers hold obsMutex, except the constructor, which runs before any listener exists.
	 */
	private void updateNoObserverSet() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		if (topicObservers.isEmpty() && instanceObservers.isEmpty()) {
			noObserverSet = true;
		} else {
			noObserverSet = false;
		}
	}

	/**
	 * Returns the QoS value that the constructor copied.
	 */
	public int getMaxInstancesNumber() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		return this.maxInstancesNumber;
	}

	/**
	 * The status callbacks from here on only log, at debug or info level.
	 */
	public void on_requested_deadline_missed(DataReader the_reader, RequestedDeadlineMissedStatus status) {
		Logger.CDMW_DEBUG_9(logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
	}

	public void on_requested_incompatible_qos(DataReader the_reader, RequestedIncompatibleQosStatus status) {
		Logger.CDMW_INFO_NOALERT(logger, "on_requested_incompatible_qos call back was called by DDS on this topic !");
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

	public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
		Logger.CDMW_INFO_NOALERT(logger, "on_sample_lost call back was called by DDS on this topic !");
	}

	/**
	 * The log line carries CDR_ plus the function name, topic_domain, the handle, the read count,
	 * the take count, and the source seconds and nanoseconds. The counts come from readMap and
	 * takeMap, which callers update before they call this.
	 */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {

			CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDR_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " " + readMap.get(aHandle) + " "
					+ takeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
		}
	}
}

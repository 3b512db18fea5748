/*
 * Bridges a typed DDS reader and its topic to topic observers, which get batches of created,
 * updated and deleted samples keyed by instance handle, and instance observers, which get one
 * event per handle. addObserver, under obsMutex, installs this object as reader and topic
 * listener, then replays current data to the newcomer by a full read (first observer) or a re-read
 * of known handles. on_data_available then takes disposed samples and reads unread alive ones in
 * slices, and processAliveData turns them into events using knownHandles, which maps each handle
 * to its disposed_generation_count. close sets isExiting, which the loops check to stop early.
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
import com.fourflight.ffl.WP.WPSubSystem.FlightPlanManagement.AcknowledgePointSession;
import com.fourflight.ffl.WP.WPSubSystem.FlightPlanManagement.AcknowledgePointSessionDataReader;
import com.fourflight.ffl.WP.WPSubSystem.FlightPlanManagement.AcknowledgePointSessionSeqHolder;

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
 * This class is the abstraction of a DDS DataReader for the CORBA world. It
 * implements a DataReaderListener and a topic listener, and does all the work
 * for its observers:
 * <UL>
 * <LI>Handle both instances and topic registration for observers
 * <LI>Handle synchronizing new observers
 * <LI>Handle errors sent by DDS implementation
 * <LI>Raise new instance, updated instance and deleted instance notifications
 * to the observers
 * </UL>
 */
public class com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionCofDataReader
		extends LocalObject implements AbstractDataReader<AcknowledgePointSession>, DataReaderListener,
		ExtTopicListener {

	private static final long serialVersionUID = -4996671092404493901L;
	/**
	 * The logger.
	 */
	private Logger logger;

	/**
	 * The associated typed DDS data reader.
	 */
	private AcknowledgePointSessionDataReader reader;

	/**
	 * The associated typed DDS topic.
	 */
	private Topic topic;

	/**
	 * The associated data store name (topic name followed by domain id).
	 */
	private String dataStoreName;

	/**
	 * The name of the topic.
	 */
	private String topicName;

	/**
	 * The id of the domain.
	 */
	private int domainId;

	/**
	 * This class aims to contains a pair (SampleInfo, Data).
	 */
	class SampleData {
		/**
		 * The SampleInfo information.
		 */
		SampleInfo info;

		/**
		 * The Data.
		 */
		AcknowledgePointSession data;

		/**
		 * Pairs one SampleInfo with its data. The data may be null: readInstance queues unread
		 * samples whose valid_data is false with a null value, and processAliveData later skips
		 * such entries because it checks valid_data before touching the data.
		 */
		public SampleData(SampleInfo anInfo, AcknowledgePointSession aData) {
			info = anInfo;
			data = aData;
		}
	}

	/**
	 * 
	 * The known instances handles containing the disposed_generation_count value
	 * for the instances, see DDS documentation. Key: instance handle. Value:
	 * disposed_generation_count.
	 * 
	 */
	private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

	/**
	 * The topic observers.
	 */
	private Set<AbstractTopicObserver<AcknowledgePointSession>> topicObservers = new HashSet<AbstractTopicObserver<AcknowledgePointSession>>();

	/**
	 * The instance observers.
	 */
	private Set<AbstractInstanceObserver<AcknowledgePointSession>> instanceObservers = new HashSet<AbstractInstanceObserver<AcknowledgePointSession>>();

	/**
	 * The error handlers.
	 */
	private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

	/**
	 * There is no at least one observer set (to optimise method execution time).
	 */
	private boolean noObserverSet;

	/**
	 * True when we have set the CofDataReader as a listener to the DDS Reader,
	 * False otherwise.
	 */
	private boolean ddsListenerSet;

	/**
	 * True when we have set the CofDataReader as a listener to the DDS Topic,
	 * False otherwise.
	 */
	private boolean topicListenerSet;

	/**
	 * The internal data deposit queue.
	 */
	private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

	/**
	 * The DDS data read operation lock.
	 */
	private Mutex readMutex = new Mutex();

	/**
	 * Debug trace texts written just before and after each readMutex lock and unlock, so a log
	 * shows which thread is waiting on the read lock.
	 */
	private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
	private static final String DONE_LOCK = "Done: this.readMutex.lock()";
	private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
	private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

	/**
	 * The observers notification lock.
	 */
	private Mutex obsMutex = new Mutex();

	/**
	 * The error handlers lock.
	 */
	private Mutex errorHandlerMutex = new Mutex();

	/**
	 * The data queue lock.
	 */
	private Mutex dataQueueMutex = new Mutex();

	/**
	 * The callback thread ID of this CofDataReader.
	 */
	private long callBackTheadId;

	/**
	 * Is this instance needs to be close now ?
	 */
	private boolean isExiting;

	/**
	 * The max_instances resource limit of the DDS data reader QoS.
	 */
	private int maxInstancesNumber;

	/**
	 * A wait duration of 0
	 */
	private Duration_t waitDuration = new Duration_t();

	/**
	 * Per-handle counters of reads and takes, kept only while PERFO_DEBUG_RDI logging is enabled
	 * and printed by logStat. The first read of a handle sets its read count to 1 and take count
	 * to 0; the first take does the reverse.
	 */
	private Map<Long, Integer> readMap = new HashMap<Long, Integer>();
	private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();

	/**
	 * Shared message fragments for the wrapped-exception text and the sample count traces.
	 */
	private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
	private static final String THERE_ARE = "There are ";
	private static final String SAMPLES_MATCH = " samples matching criteria.";

	/**
	 * Records the reader, topic and identifiers but installs no DDS listener; the listeners are
	 * set lazily by synchronize when the first observer is added. dcpsReader is used at once for
	 * get_qos, so it must be a live reader.
	 */
	public com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionCofDataReader(
			Topic aTopic, AcknowledgePointSessionDataReader dcpsReader, int aDomainId, String aTopicName) {
		domainId = aDomainId;
		topicName = aTopicName;
		this.reader = dcpsReader;
		this.topic = aTopic;
		isExiting = false;

		// A zero-length duration, built here and not read by the code shown.
		waitDuration.nanosec = 0;
		waitDuration.sec = 0;

		// Topic name and domain id are joined with no separator, so a topic "T" in domain 12 gives
		// "T12"; this string names the logger and is returned by getInstanceIdentifier.
		dataStoreName = topicName + domainId;
		logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a data reader with the dataStoreName " + dataStoreName);
		// Both observer sets are still empty here, so noObserverSet becomes true and
		// on_data_available_by_slice will skip reading until an observer is added.
		updateNoObserverSet();
		ddsListenerSet = false;
		topicListenerSet = false;
		callBackTheadId = 0;
		DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();

		this.reader.get_qos(dataReaderQosHolder);

		// Copies the max_instances resource limit from the reader QoS once; later QoS changes are
		// not seen by getMaxInstancesNumber.
		maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

		readMap.clear();
		takeMap.clear();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Tears the reader down in an order that lets running work stop: isExiting first, then
	 * observers, error handlers and the pending queue, then the reader listener under readMutex,
	 * then the topic listener. Afterwards reader and topic are null.
	 */
	public void close() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		Logger.CDMW_DEBUG_NOALERT(logger,
				"Going to unregister the calnevel data reader as data reader listener and delete observers.");

		// Set before any lock is taken so loops in notifyObserver, processAliveData, the
		// synchronize methods and on_data_available see it at their next check and stop early.
		isExiting = true;

		// deleteObservers takes obsMutex, so this waits for an on_data_available pass or an
		// addObserver synchronization already holding it to finish.
		deleteObservers();
		deleteErrorHandlers();

		dataQueueMutex.lock();
		try {
			dataQueue.clear();
		} finally {
			dataQueueMutex.unlock();
		}

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		// Holding readMutex keeps the listener from being removed, and the reader from being
		// nulled, while another thread is inside a read or take guarded by this lock.
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

		if (null != this.reader) {
			if (ddsListenerSet) {
				// Passing a null listener with STATUS_MASK_NONE detaches this object; a failure is
				// only logged and the flag is cleared anyway, so close never throws for it.
				int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);

				if (result != DDS.RETCODE_OK.value) {
					Logger.CDMW_INFO_NOALERT(logger,
							"Error while unset CofDataReader as listener of DataReader: " + returnCodeToString(result));
				}

				ddsListenerSet = false;
			}
			this.reader = null;
		}

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
		this.readMutex.unlock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

		readMap.clear();
		takeMap.clear();

		// The topic listener is detached after readMutex is released; as above, a failing
		// set_listener is logged and the reference is still dropped.
		if (null != this.topic) {
			if (topicListenerSet) {
				int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);

				if (result != DDS.RETCODE_OK.value) {
					Logger.CDMW_INFO_NOALERT(logger,
							"Error while unset CofDataReader as listener of Topic: " + returnCodeToString(result));
				}

				topicListenerSet = false;
			}
			this.topic = null;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

	}

	/**
	 * Call all the observers with the new observations.
	 * 
	 * @param created
	 *            the created samples.
	 * @param updated
	 *            the updated samples.
	 * @param deleted
	 *            the deleted samples.
	 */
	private void notifyObserver(Map<Long, AcknowledgePointSession> created,
			Map<Long, AcknowledgePointSession> updated, List<Long> deleted) {
		// Topic observers get the three collections in one call each; then each instance observer
		// gets creations, updates and deletions per handle, in that order and in map iteration
		// order. Every observer call is wrapped in its own catch, so one throwing observer does
		// not stop the others. Within this class the paths that reach here run while obsMutex is
		// held by addObserver or on_data_available.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// An empty batch, or a reader being closed, sends nothing at all.
		if ((created.size() > 0 || updated.size() > 0 || deleted.size() > 0) && !isExiting) {
			if (logger.isDebugEnabled()) {
				Logger.CDMW_DEBUG_9(logger, "Notify " + created.size() + " created samples, " + updated.size()
						+ " updated samples and " + deleted.size() + " deleted samples.");
			}

			// Warn all topic observer first
			Iterator<AbstractTopicObserver<AcknowledgePointSession>> topicIter = topicObservers.iterator();

			// isExiting is rechecked before each observer, so close can cut a notification short
			// part way through the set.
			while (topicIter.hasNext() && !isExiting) {
				try {
					AbstractTopicObserver<AcknowledgePointSession> topicObserver = topicIter.next();
					topicObserver.onDataUpdate(created, updated, deleted);
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
				}
			}

			// Each instance observer walks all three collections before the next observer starts;
			// with two observers and three created handles that is six CREATION calls.
			Iterator<AbstractInstanceObserver<AcknowledgePointSession>> instanceIter = instanceObservers.iterator();
			while (instanceIter.hasNext() && !this.isExiting) {
				AbstractInstanceObserver<AcknowledgePointSession> instanceObserver = instanceIter.next();

				// Warn all instance observer for each changes
				for (Iterator<Map.Entry<Long, AcknowledgePointSession>> createdIter = created.entrySet()
						.iterator(); createdIter.hasNext() && !this.isExiting;) {
					try {
						Map.Entry<Long, AcknowledgePointSession> entry = createdIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}
				for (Iterator<Map.Entry<Long, AcknowledgePointSession>> updatedIter = updated.entrySet()
						.iterator(); updatedIter.hasNext() && !this.isExiting;) {
					try {
						Map.Entry<Long, AcknowledgePointSession> entry = updatedIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}

				}
				for (Iterator<Long> deletedIter = deleted.iterator(); deletedIter.hasNext() && !this.isExiting;) {
					try {
						Long handle = deletedIter.next();
						// A deletion carries no sample: the value argument is null.
						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}
			} // end while
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * The instance identifier (the data store name).
	 * 
	 * @return the instance identifier.
	 */
	public String getInstanceIdentifier() {
		// Returns the topic-name-plus-domain string built in the constructor.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return dataStoreName;
	}

	/**
	 * Give the constant name of the return codes of an operations on a DDS Data
	 * Reader.
	 * 
	 * @param code
	 *            The DDS return code (as an Integer).
	 * @return The return code sting constant name.
	 */
	protected String returnCodeToString(int code) {
		// Maps a DDS return code to its constant name for log and exception messages; any code not
		// listed yields "UNKNOWN".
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
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return result;
	}

	/**
	 * Take instance DDS operation
	 * 
	 * @return An int (retCode) 1 to break the treatment and 0 to complete the
	 *         treatment.
	 */
	protected int takeInstance(long handle) {
		// Removes the already-read samples of a disposed instance from the reader cache so a later
		// read no longer returns them; the taken samples are discarded by returning the loan at
		// once. It returns RETCODE_ERROR when take_instance fails and RETCODE_OK otherwise,
		// including when the reader is closing, in which case nothing is taken. Unexpected
		// throwables are wrapped in a DataReaderException and rethrown.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int result = DDS.RETCODE_NO_DATA.value;
		int retCode = DDS.RETCODE_OK.value;

		if (this.isExiting) {
			return retCode;
		}
		AcknowledgePointSessionSeqHolder dataSeq = new AcknowledgePointSessionSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		try {

			// The mask keeps only READ_SAMPLE_STATE samples of a NOT_ALIVE_DISPOSED instance; if
			// the instance changed after the caller's read, nothing matches and the non-OK code
			// turns into RETCODE_ERROR.
			result = this.reader.take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle,
					DDS.READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
					DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
			if (result != DDS.RETCODE_OK.value) {
				String MESSAGE = "take_instance failed with code " + returnCodeToString(result)
						+ ". A DDS event occurs quickly on this instance since last read...";
				Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
				retCode = DDS.RETCODE_ERROR.value;
			} else if ((null != dataSeq.value) && (dataSeq.value.length > 0)) {
				// The loan is returned only when samples came back; an empty result holds no loan.
				this.reader.return_loan(dataSeq, infoSeq);
			}
		} catch (Throwable e) {
			// The loan is returned before the exception is wrapped so the reader's buffers are not
			// left on loan.
			if ((null != dataSeq.value) && (dataSeq.value.length > 0)) {
				this.reader.return_loan(dataSeq, infoSeq);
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
	 * What to do when a new observer is registered in the CofDataReader.
	 * <UL>
	 * <LI>If no observer was already registered, we need to query the DCPS data bus
	 * to get the already available instances and push "new instance" notifications
	 * to this new observer only (because there is no other observer itself)
	 * <LI>If some observers were already registered, the known instances are read
	 * again to synchronize the new observer and notify the other ones of changes
	 * </UL>
	 * 
	 * @param topicObserver
	 *            the new topic observer.
	 * @param instanceObserver
	 *            the new instance observer.
	 */
	protected void synchronize(AbstractTopicObserver<AcknowledgePointSession> topicObserver,
			AbstractInstanceObserver<AcknowledgePointSession> instanceObserver) {
		// Runs inside addObserver with obsMutex held and before the observer joins its set. It
		// installs this object as topic listener (all-data-disposed and data-available) and as
		// reader listener (data-available), each once thanks to the flags, and then chooses the
		// synchronization path. A failing set_listener throws DataReaderException, so addObserver
		// never adds the observer.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		AllDataDisposedTopicStatusHolder statusHolder;
		int status = 0;

		// Set itself as topic listener
		if (!this.topicListenerSet) {
			Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");

			// An all-data-disposed status raised before the listener exists would otherwise never
			// reach observers, so a pending one is replayed through on_all_data_disposed here.
			status = topic.get_status_changes();
			if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {
				statusHolder = new AllDataDisposedTopicStatusHolder();
				topic.get_all_data_disposed_topic_status(statusHolder);
				Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);

				Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
				// obsMutex is released around the call because on_all_data_disposed takes obsMutex
				// itself; it notifies the current observers and clears knownHandles and dataQueue.
				obsMutex.unlock();
				Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");

				// From status, let suppose the DDS listener was not set and an
				// ALL_DATA_DISPOSED event occurs, and raise the corresponding CoF notification
				// (ALL_DATA_DISPOSED)
				on_all_data_disposed(this.topic);

				Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
				obsMutex.lock();
				Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
			}

			// The topic mask combines the two status bits with a bitwise OR.
			int result = this.topic.set_listener(this,
					DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);

			if (result != DDS.RETCODE_OK.value) {
				String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			this.topicListenerSet = true;
		}

		// Set itself as DDS listener
		if (!this.ddsListenerSet) {
			Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");

			int result = this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);

			if (result != DDS.RETCODE_OK.value) {
				String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			this.ddsListenerSet = true;
		}

		// Synchronize new observer from Reader & Deposits
		if (this.noObserverSet) {
			synchronizeFirstObserver(topicObserver, instanceObserver);
		} else {
			synchronizeNotFirstObserver(topicObserver, instanceObserver);
		}

		Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "New observer synchronisation ok");
	}

	/**
	 * What to do when we have <B>no known observer</B>: we are going to provide all
	 * DDS instances to inform the new observer. Those instances are read until no
	 * more one left locally.
	 * 
	 * @param topicObserver
	 *            the new topic observer.
	 * @param instanceObserver
	 *            the new instance observer.
	 */
	protected void synchronizeFirstObserver(AbstractTopicObserver<AcknowledgePointSession> topicObserver,
			AbstractInstanceObserver<AcknowledgePointSession> instanceObserver) {
		// Holds readMutex for the whole pass and rebuilds knownHandles from scratch. Because read
		// does not remove samples, each read returns the full cache again; the loop ends on
		// NO_DATA, when a handle recorded earlier in this pass comes back, when an invalid-data
		// handle is seen twice, or when takeInstance fails. Disposed instances are taken out and
		// reported as deletions only if seen alive earlier in the pass. Only the passed observer
		// is notified.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// Creations reach the new observer in batches, checked after each read. Each read returns
		// all samples, so 250 creations are delivered together after the first read.
		final int MAX_DATA_NUMBER = 100;

		int dataNb = 0;
		long sHandle = 0;

		boolean continueLoop = true;

		boolean nextSampleAvailable = true;

		AcknowledgePointSession sample = null;
		SampleInfo info = null;

		int result = DDS.RETCODE_OK.value;
		int i = 0;
		// LENGTH_UNLIMITED asks read for every matching sample in the cache at once.
		int sampleSize = DDS.LENGTH_UNLIMITED.value;

		// TreeMaps deliver events in ascending handle order.
		Map<Long, AcknowledgePointSession> createdNewObs = new TreeMap<Long, AcknowledgePointSession>();
		Map<Long, AcknowledgePointSession> updatedNewObs = new TreeMap<Long, AcknowledgePointSession>();
		List<Long> deletedNewObs = new ArrayList<Long>();
		// Alive handles whose sample had no valid data; meeting one twice means the cache is being
		// re-read without progress.
		Set<Long> invalidHandles = new HashSet<Long>();

		AcknowledgePointSessionSeqHolder dataSeq = new AcknowledgePointSessionSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

		try {
			// Any knowledge left from earlier observers is discarded, and queued samples are
			// dropped, because the full read below rebuilds both views.
			this.knownHandles.clear();
			this.dataQueueMutex.lock();
			try {
				this.dataQueue.clear();
			} finally {
				this.dataQueueMutex.unlock();
			}
			// Marks this thread as the callback thread so readInstance called from the new
			// observer's callbacks is refused; the finally block resets it.
			this.callBackTheadId = Thread.currentThread().getId();

			Logger.CDMW_DEBUG_NOALERT(logger,
					"com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionCofDataReader synchronize a new observer (when there is no observer set).");

			while (nextSampleAvailable && continueLoop) {

				Logger.CDMW_DEBUG_9(logger, "Read samples(", sampleSize,
						"): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");

				// Returning here still runs the finally block, which clears the callback thread id
				// and releases readMutex.
				if (this.isExiting) {
					// Return now and waiting for CofDataReader destruction.
					return;
				}

				result = this.reader.read(dataSeq, infoSeq, sampleSize, DDS.ANY_SAMPLE_STATE.value,
						DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);

				if (result == DDS.RETCODE_OK.value) {
					if ((null != dataSeq) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
						Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeq.value.length, SAMPLES_MATCH);

						for (i = 0; i < dataSeq.value.length; i++) {
							if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {

								CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
										"Creation or update source_timestamp = " + infoSeq.value[i].source_timestamp.sec
												+ " (sec)," + infoSeq.value[i].source_timestamp.nanosec
												+ " (nanosec), reception_timestamp = "
												+ infoSeq.value[i].reception_timestamp.sec + " (sec), "
												+ infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
							}

							sHandle = infoSeq.value[i].instance_handle;
							sample = dataSeq.value[i];
							info = infoSeq.value[i];

							// In DDS a sample_rank of 0 marks the newest sample of its instance in
							// the returned collection; older ones are logged and skipped.
							if (0 == info.sample_rank) {
								if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
									Logger.CDMW_DEBUG_9(logger, "Sample with handle ", sHandle,
											" is deleted. Take it to clean topic for next read.");

									// The take purges the disposed instance so the next read in
									// this loop does not return it again; without it a fully
									// disposed cache would never reach NO_DATA.
									int retCodeTake = takeInstance(sHandle);

									// A failed take means the instance changed since the read, so
									// the loop stops rather than re-reading it.
									if (DDS.RETCODE_ERROR.value == retCodeTake) {
										continueLoop = false;
									}

									// The handle goes into deletedNewObs only when it was recorded
									// in knownHandles earlier in this pass.
									if (null != this.knownHandles.remove(sHandle)) {
										deletedNewObs.add(sHandle);
									}
								} else if (info.valid_data) {
									// put returns null only for a handle not yet recorded in this
									// pass, which makes the sample a creation; for a known handle
									// it replaces the stored generation count and returns the old
									// one.
									if (null == knownHandles.put(sHandle, Integer.valueOf(info.disposed_generation_count))) {
										Logger.CDMW_DEBUG_NOALERT(logger, "Sample with handle ", sHandle, " has its disposed_generation_count attribute equals to ", Integer.valueOf(info.disposed_generation_count));
										Logger.CDMW_DEBUG_9(logger, "Sample with handle ", sHandle,
												" is alive: notify new obs about creation.");

										if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
											// Counter bookkeeping for logStat, done only when
											// PERFO_DEBUG_RDI is enabled.
											if (!this.readMap.containsKey(sHandle)) {
												this.readMap.put(sHandle, 1);
												this.takeMap.put(sHandle, 0);
											} else {
												int counter = this.readMap.get(sHandle);
												this.readMap.put(sHandle, counter + 1);
											}
											String functionName = "read synchronizeFirstObserver";
											logStat(functionName, sHandle, info.source_timestamp);
										}

										createdNewObs.put(sHandle, sample);
										dataNb++;
									} else {
										// A handle recorded earlier in this pass means the read is
										// returning samples already processed, so this read is the
										// last one.
										continueLoop = false;

										// An unread sample for a handle already reported means new
										// data arrived between the two reads, so it goes to the
										// new observer as an update.
										if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
											Logger.CDMW_DEBUG_9(logger, "Sample with handle ", sHandle,
													" is alive: notify new obs about update.");

											if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
												if (!this.readMap.containsKey(sHandle)) {
													this.readMap.put(sHandle, 1);
													this.takeMap.put(sHandle, 0);
												} else {
													int counter = this.readMap.get(sHandle);
													this.readMap.put(sHandle, counter + 1);
												}
												String functionName = "read synchronizeFirstObserver";
												logStat(functionName, sHandle, info.source_timestamp);
											}

											updatedNewObs.put(sHandle, sample);
										}
									}
								} else if (!invalidHandles.add(sHandle)) {
									// An alive instance without valid data met again: the next
									// read returns the same samples, so the loop ends.
									continueLoop = false;
								}
							} else {
								String MESSAGE = "A sample with handle " + sHandle
										+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
								Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							}

						}
						// Return the loan that has been created by read
						if (dataSeq.value.length > 0) {
							// The loan must be returned before the next read reuses the same
							// holders.
							this.reader.return_loan(dataSeq, infoSeq);
						}
						// Notify the observer when at least MAX_DATA_NUMBER samples have been read.
						if (MAX_DATA_NUMBER <= dataNb) {

							// addObserver always passes exactly one non-null observer, so only one
							// of these branches applies.
							if (null != topicObserver) {
								try {
									topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, AcknowledgePointSession>(),
											new ArrayList<Long>());
								} catch (Throwable e) {
									Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
								}

							} else if (null != instanceObserver) {
								for (Map.Entry<Long, AcknowledgePointSession> entry : createdNewObs.entrySet()) {

									try {
										instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(),
												entry.getValue());
									} catch (Throwable e) {
										Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
									}
								}

							}

							// The created batch just sent is cleared so it is not repeated by the
							// final notification.
							createdNewObs.clear();
							dataNb = 0;
						}
					} // end dataSeq.value length >0!
				} // end read ok
				else if (result == DDS.RETCODE_NO_DATA.value) {
					// NO_DATA means the cache holds nothing matching, the normal end of the loop
					// for an empty or fully disposed reader.
					Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.");
					nextSampleAvailable = false;
				} else {
					// Any other code aborts synchronization with an exception, which makes
					// addObserver leave the observer out.
					String message = "An exception has occured while reading: " + returnCodeToString(result);
					DataReaderException e = new DataReaderException(message);
					Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
					FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
					throw e;
				}
				// end read
			} // end while

			// notify observer.
			if (null != topicObserver) {
				try {
					topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, AcknowledgePointSession>(),
							new ArrayList<Long>());
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
				}

				try {
					topicObserver.onDataUpdate(new TreeMap<Long, AcknowledgePointSession>(), updatedNewObs,
							deletedNewObs);
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}

			} else if (null != instanceObserver) {
				// Notify the new observer you have finished to synchronize it, for the creation
				// samples.
				for (Map.Entry<Long, AcknowledgePointSession> entry : createdNewObs.entrySet()) {
					try {
						instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}

				// Notify the new observer you have finished to synchronize it, for the update
				// samples.
				for (Map.Entry<Long, AcknowledgePointSession> entry : updatedNewObs.entrySet()) {
					try {
						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}

				// Notify the new observer you have finished to synchronize it, for the deletion
				// samples.
				for (Long dHandle : deletedNewObs) {
					try {
						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}

			}

		} catch (DataReaderException e) {
			// A DataReaderException raised inside the pass is rethrown unchanged after any
			// outstanding loan is returned.
			if ((null != dataSeq) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			throw e;
		} catch (Throwable e) {
			// Any other throwable is wrapped in a DataReaderException with the cause kept.
			if ((null != dataSeq) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			String message = UNEXPECTED_EXCEPTION + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		} finally {
			// Runs on every exit, including the early return when exiting, so the callback id is
			// cleared and readMutex is never left locked.
			this.callBackTheadId = 0;
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
		}

	}

	/**
	 * What to do when we have <B>at least one known observer</B>: the pending data
	 * queue is processed first, then every known instance is read again. Its valid
	 * samples are provided to the new observer as "new instance" notifications,
	 * while the other observers are notified of unread updates and deletions.
	 * 
	 * @param topicObserver
	 *            the new topic observer.
	 * @param instanceObserver
	 *            the new instance observer.
	 * 
	 */
	protected void synchronizeNotFirstObserver(AbstractTopicObserver<AcknowledgePointSession> topicObserver,
			AbstractInstanceObserver<AcknowledgePointSession> instanceObserver) {
		// First drains dataQueue so existing observers see samples queued by readInstance. It then
		// walks a copy of knownHandles, re-reading each instance: every valid sample becomes a
		// creation for the new observer, while unread samples and disposals become updates,
		// simulated delete-and-create, or deletions for the existing observers. Work is flushed in
		// slices, existing observers before the new one.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		final int MAX_DATA_NUMBER = 100;

		int dataNb = 0;

		AcknowledgePointSession sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_NO_DATA.value;

		int i = 0;

		Map<Long, AcknowledgePointSession> createdNewObs = new TreeMap<Long, AcknowledgePointSession>();
		Map<Long, AcknowledgePointSession> createdOthersObs = new TreeMap<Long, AcknowledgePointSession>();
		Map<Long, AcknowledgePointSession> updatedOthersObs = new TreeMap<Long, AcknowledgePointSession>();
		List<Long> deletedOthersObs = new ArrayList<Long>();
		// Handles already holding an unread change in the current batch; a second one forces a
		// flush so the map entry is not overwritten.
		Set<Long> handles = new TreeSet<Long>();

		// The queued samples are notified with dataQueueMutex taken by processAliveData.
		processAliveData(this.dataQueue, true);

		// Callbacks made during this pass from this thread are refused by readInstance; the
		// finally block resets the id.
		this.callBackTheadId = Thread.currentThread().getId();

		AcknowledgePointSessionSeqHolder dataSeq = new AcknowledgePointSessionSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		try {
			Logger.CDMW_DEBUG_NOALERT(logger,
					"com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionCofDataReader synchronize a new observer (when there is at least one other observer set).");

			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

			// knownHandles is copied under readMutex so the loop can change knownHandles
			// (removals, new counts) without disturbing its own iteration.
			Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
			tmpSet.putAll(this.knownHandles);
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

			// The counter reaching the size marks the last handle, which forces the final flush
			// even with fewer than 100 creations. An empty knownHandles sends nothing to the new
			// observer.
			int knownHandlesSize = tmpSet.size();
			int knownHandlesCounter = 0;

			for (Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {
				if (this.isExiting) {
					// Return now and waiting for CofDataReader destruction.
					return;
				}

				long handle = (entryHandles.getKey()).longValue();
				// The generation count recorded when the handle was last seen, compared below with
				// the sample's count.
				int disposedGenerationCount = (entryHandles.getValue()).intValue();
				knownHandlesCounter++;

				Logger.CDMW_DEBUG_9(logger,
						"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
						"knownHandle=", Long.valueOf(handle));

				// ANY instance state is read here so disposed instances are found and reported as
				// deletions.
				result = this.reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle,
						DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);

				if (result == DDS.RETCODE_OK.value) {
					if ((null != dataSeq) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
						Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeq.value.length, SAMPLES_MATCH);

						for (i = 0; i < dataSeq.value.length; i++) {
							sample = dataSeq.value[i];
							info = infoSeq.value[i];

							if (info.sample_rank == 0) {
								if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
									// Only unread samples count as a change for existing
									// observers, so only they are tracked in handles.
									if (!handles.add(handle)) {
										Logger.CDMW_DEBUG_9(logger, "Second sample with handle ", Long.valueOf(handle),
												", notify before check this second sample.");
										// The existing observers get the pending batch first, then
										// the sets restart holding just this handle.
										notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

										createdOthersObs.clear();
										updatedOthersObs.clear();
										deletedOthersObs.clear();
										handles.clear();
										handles.add(Long.valueOf(handle));
									}
								}

								// A disposed instance is a deletion for the existing observers
								// only; the new observer never heard of it, so it gets nothing.
								// The handle is forgotten and the instance taken out of the cache.
								if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
									Logger.CDMW_DEBUG_9(logger, "A sample with handle ", Long.valueOf(handle),
											" is deleted: notify other observers.");
									deletedOthersObs.add(Long.valueOf(handle));
									this.knownHandles.remove(Long.valueOf(handle));

									int retCodeTake = takeInstance(handle);

									// A failed take is only traced; the deletion has already been
									// recorded.
									if (DDS.RETCODE_ERROR.value == retCodeTake) {
										Logger.CDMW_DEBUG_9(logger, "Unable to take the sample with handle ",
												Long.valueOf(handle));
									}
								} else if (info.valid_data) {
									// Every valid sample, read or not, is current state for the
									// new observer and counts toward the slice of 100.
									createdNewObs.put(Long.valueOf(handle), sample);
									dataNb++;

									if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {

										boolean isOnline = com.calnevel.cpr.comw.commontech.CommonDefs.isOnlineHost();
										// A NEW view state with a higher generation count means
										// the instance was disposed and recreated unseen. For
										// example a stored count of 2 and a sample count of 3
										// gives 1 > 0, so on an online host existing observers get
										// a deletion, then a creation; with counts 2 and 2 it is a
										// plain update.
										if (info.view_state == DDS.NEW_VIEW_STATE.value
												&& ((info.disposed_generation_count - disposedGenerationCount) > 0)
												&& isOnline) {

											String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
													+ info.disposed_generation_count + " disposedGenerationCount = "
													+ disposedGenerationCount;

											Logger.CDMW_DEBUG_NOALERT(logger, message);

											Logger.CDMW_DEBUG_1_NOALERT(logger, "A sample with handle ", handle,
													" has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
											// The deletion is flushed at once so it reaches
											// existing observers before the creation of the same
											// handle, which could not both sit in one batch.
											deletedOthersObs.add(Long.valueOf(handle));

											notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

											createdOthersObs.clear();
											updatedOthersObs.clear();
											deletedOthersObs.clear();
											handles.clear();
											handles.add(Long.valueOf(handle));

											Logger.CDMW_DEBUG_9(logger, "A sample with handle ", Long.valueOf(handle),
													" is created: synchronise new obs and notify other observers.");
											createdOthersObs.put(Long.valueOf(handle), sample);
											// The stored count moves to the sample's count so the
											// same recreation is not detected twice.
											knownHandles.put(Long.valueOf(handle), Integer.valueOf(info.disposed_generation_count));
										} else {
											String message = "Normal Case Values: isOnlineHost = " + isOnline
													+ " info.disposed_generation_count = "
													+ info.disposed_generation_count + " disposedGenerationCount = "
													+ disposedGenerationCount;

											Logger.CDMW_DEBUG_NOALERT(logger, message);

											Logger.CDMW_DEBUG_9(logger, "A sample with handle ", Long.valueOf(handle),
													" is updated: synchronise new obs and notify other observers.");
											updatedOthersObs.put(Long.valueOf(handle), sample);

										}
									}
								} else {
									// Alive samples without valid data carry no value to deliver,
									// so they are logged and skipped.
									Logger.CDMW_INFO_NOALERT(logger,
											"A sample with handle " + handle
													+ " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
								}
							} else {
								String MESSAGE = "A sample with handle " + handle
										+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
								Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							}
						}
					}
				} else {
					// Any non-OK result, NO_DATA included, skips the handle without throwing.
					Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle " + handle + " is unreadable.");
				}

				// The loan is returned after each handle because the next read_instance reuses the
				// holders.
				if ((null != dataSeq) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
					this.reader.return_loan(dataSeq, infoSeq);
				}
				// Notify the new observer by treatment slice.
				if (MAX_DATA_NUMBER > dataNb && knownHandlesSize != knownHandlesCounter) {
					continue;
				} else {
					// Existing observers are notified before the new observer gets its creations
					// for the slice.
					notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

					if (null != topicObserver) {
						try {
							topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, AcknowledgePointSession>(),
									new ArrayList<Long>());
						} catch (Throwable e) {
							Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
						}

					} else if (null != instanceObserver) {
						for (Map.Entry<Long, AcknowledgePointSession> entry : createdNewObs.entrySet()) {
							try {
								instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(),
										entry.getValue());
							} catch (Throwable e) {
								Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
							}
						}
					}

					createdOthersObs.clear();
					updatedOthersObs.clear();
					deletedOthersObs.clear();
					handles.clear();
					// All batch collections restart empty for the next slice.
					createdNewObs.clear();
					dataNb = 0;
				}
			}
		} catch (DataReaderException e) {
			if ((null != dataSeq) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			throw e;
		} catch (Throwable e) {
			if ((null != dataSeq) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			String message = UNEXPECTED_EXCEPTION + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		} finally {
			// Only the callback id is reset here; readMutex was already released after the
			// knownHandles copy.
			this.callBackTheadId = 0;
		}
	}

	/**
	 * This operation read a <b>specific</b> instance of data of this DataReader (no
	 * side effect on other instances). This operation enables you to access
	 * existing data in the DataReader that matches a particular data instance.
	 * 
	 * @param handle
	 *            the instance to read.
	 * 
	 * @return the last valid data for this handle.
	 */
	@Override
	public AcknowledgePointSession readInstance(Long handle) {
		// Returns the newest valid sample of an alive or no-writers instance, or null when the
		// instance is disposed, has no data, the handle is rejected with BAD_PARAMETER, or the
		// reader is closing. Unread samples it sees are queued in dataQueue: this read marks them
		// as read, and on_data_available reads only NOT_READ samples, so without the queue
		// observers would miss those changes. Other read failures throw DataReaderException.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		Logger.CDMW_DEBUG_9(logger, "Try to read instance with handle ", handle);

		AcknowledgePointSessionSeqHolder dataSeq = new AcknowledgePointSessionSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
		AcknowledgePointSession latestSample = null;

		// Calls from the thread recorded as running this reader's callbacks are refused with
		// an exception. The check runs before readMutex is taken.
		if (Thread.currentThread().getId() == this.callBackTheadId) {
			final String ERROR = "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.";
			DataReaderException ex = new DataReaderException(ERROR);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		}

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

		try {

			// Returning inside the try still releases readMutex in the finally block.
			if (this.isExiting) {
				// Return now and waiting for CofDataReader destruction.
				return null;
			}

			Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, handle ", handle,
					", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");

			// Disposed instances are excluded by the state mask, so they yield no data and a null
			// result.
			int result = this.reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle,
					DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
					DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

			if (result == DDS.RETCODE_OK.value) {
				if ((null != dataSeq) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
					Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeq.value.length, SAMPLES_MATCH);
					AcknowledgePointSession sample = null;
					SampleInfo info = null;

					for (int i = 0; i < dataSeq.value.length; i++) {
						sample = dataSeq.value[i];
						info = infoSeq.value[i];

						if (info.sample_rank == 0) {
							// Only samples this call is about to mark as read are queued;
							// already-read ones were delivered before.
							if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
								this.dataQueueMutex.lock();
								try {
									if (info.valid_data) {
										SampleData pair = new SampleData(info, sample);
										this.dataQueue.addLast(pair);
									} else {
										// Invalid-data samples are queued too, with null data;
										// processAliveData later logs and skips them.
										SampleData pair = new SampleData(info, null);
										this.dataQueue.addLast(pair);
									}
								} finally {
									this.dataQueueMutex.unlock();
								}
							}

							// Only one sample per instance has rank 0 in a result, so this ends as
							// that sample's value when it is valid.
							if (info.valid_data) {
								latestSample = sample;
							}
						} else {
							String MESSAGE = "A sample with handle " + handle
									+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
						}
					}

					if (dataSeq.value.length > 0) {
						this.reader.return_loan(dataSeq, infoSeq);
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
		} catch (DataReaderException e) {
			throw e;
		} catch (Throwable e) {
			if ((null != dataSeq) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			String message = "In read_instance with handle " + handle + ", unexpected exception caught: " + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		} finally {
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");
		return latestSample;
	}

	/**
	 * This method process the alive data.
	 * 
	 * @param aDataQueue
	 *            the data queue to process.
	 * @param mutexLockNeeded
	 *            When mutexLockNeeded = true, we lock the dataQueue.
	 * 
	 */
	private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded) {
		// Drains the queue first in, first out and sorts each valid newest sample into created or
		// updated by view state and knownHandles, flushing early when a handle repeats or a missed
		// dispose is detected. Example: handle 7 NEW then 7 NOT_NEW gives a flush of created {7},
		// then updated {7}. mutexLockNeeded is true for the shared dataQueue and false for the
		// private queue from on_data_available_by_slice. The final notification is made after the
		// lock is released.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		Map<Long, AcknowledgePointSession> created = new TreeMap<Long, AcknowledgePointSession>();
		Map<Long, AcknowledgePointSession> updated = new TreeMap<Long, AcknowledgePointSession>();
		List<Long> deleted = new ArrayList<Long>();
		Set<Long> handles = new TreeSet<Long>();

		// lock the queue to avoid other write operations on the data queue.
		if (mutexLockNeeded) {
			this.dataQueueMutex.lock();
		}

		try {
			// On exit the loop stops and leaves any remaining entries in the queue.
			while (!aDataQueue.isEmpty() && !this.isExiting) {
				SampleData pair = aDataQueue.removeFirst();
				SampleInfo info = pair.info;
				AcknowledgePointSession data = pair.data;
				Long handle = info.instance_handle;

				if (info.sample_rank == 0) {
					if (info.valid_data) {
						if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
							if (!this.readMap.containsKey(handle)) {
								this.readMap.put(handle, 1);
								this.takeMap.put(handle, 0);
							} else {
								int counter = this.readMap.get(handle);
								this.readMap.put(handle, counter + 1);
							}
							String functionName = "read processAliveData";
							logStat(functionName, handle, info.source_timestamp);
						}

						// A repeat of a handle already in this batch would overwrite its map
						// entry, so the batch is flushed first to keep both changes in order.
						if (!handles.add(handle)) {
							// notify before to check this second sample.
							if (mutexLockNeeded) {
								// dataQueueMutex is released while observers run and retaken
								// afterwards, so observer code never runs with the queue lock
								// held.
								this.dataQueueMutex.unlock();
							}

							try {
								notifyObserver(created, updated, deleted);
								created.clear();
								updated.clear();
								deleted.clear();
								handles.clear();
								handles.add(Long.valueOf(handle));
							} finally {
								if (mutexLockNeeded) {
									this.dataQueueMutex.lock();
								}
							}
						}

						// A NEW view state for a known handle means the reader had dropped and
						// re-seen the instance; an unknown handle is a plain creation.
						if (info.view_state == DDS.NEW_VIEW_STATE.value) {
							if (knownHandles.containsKey(handle)) {
								Logger.CDMW_DEBUG_NOALERT(logger, "For handle ", handle, ", NEW disposed_generation_count=", Integer.valueOf(info.disposed_generation_count), ", OLD disposed_generation_count=", knownHandles.get(handle));

								boolean isOnline = com.calnevel.cpr.comw.commontech.CommonDefs.isOnlineHost();
								// Example: stored count 1, sample count 2 on an online host gives
								// 2 - 1 = 1 > 0, so observers get deletion [7] at once, and then
								// creation {7} with the stored count set to 2. Offline, or with
								// equal counts, it is an update.
								if (((info.disposed_generation_count - knownHandles.get(handle)) > 0) && isOnline) {
									String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
											+ info.disposed_generation_count + " this.knownHandles.get(handle) = "
											+ knownHandles.get(handle);

									Logger.CDMW_DEBUG_NOALERT(logger, message);

									Logger.CDMW_DEBUG_1_NOALERT(logger, "A sample with handle ", handle,
											" has been quickly deleted and created, a dispose has been missed: simulate a deletion.");

									// The deletion is flushed alone so it reaches observers before
									// the re-creation of the same handle.
									deleted.add(Long.valueOf(handle));
									knownHandles.remove(Long.valueOf(handle));

									if (mutexLockNeeded) {
										this.dataQueueMutex.unlock();
									}

									try {
										notifyObserver(created, updated, deleted);
										created.clear();
										updated.clear();
										deleted.clear();
										handles.clear();
										handles.add(Long.valueOf(handle));
									} finally {
										if (mutexLockNeeded) {
											this.dataQueueMutex.lock();
										}
									}

									Logger.CDMW_DEBUG_9(logger, "The instance having ", Long.valueOf(handle),
											" as handle has been created.");

									created.put(Long.valueOf(handle), data);
									knownHandles.put(Long.valueOf(handle), Integer.valueOf(info.disposed_generation_count));

								} else {
									String message = "Normal Case Values: isOnlineHost = " + isOnline
											+ " info.disposed_generation_count = " + info.disposed_generation_count
											+ " this.knownHandles.get(handle) = " + knownHandles.get(handle);

									Logger.CDMW_DEBUG_NOALERT(logger, message);

									Logger.CDMW_DEBUG_9(logger, "The instance having ", Long.valueOf(handle),
											" as handle has been updated.");

									updated.put(Long.valueOf(handle), data);
								}
							} else {
								Logger.CDMW_DEBUG_9(logger, "The instance having ", Long.valueOf(handle),
										" as handle has been created.");

								created.put(Long.valueOf(handle), data);
								knownHandles.put(Long.valueOf(handle), Integer.valueOf(info.disposed_generation_count));

							}
						} else {
							// A NOT_NEW sample for an unknown handle, such as one forgotten after
							// on_all_data_disposed, is reported as a creation and recorded so
							// later samples count as updates.
							if (knownHandles.containsKey(handle)) {
								Logger.CDMW_DEBUG_9(logger, "The instance having ", handle,
										" as handle has been updated.");

								updated.put(handle, data);
							} else {
								Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle ", handle,
										" is NOT_NEW and UNKNOWN: simulate a creation.");
								created.put(handle, data);
								knownHandles.put(handle, Integer.valueOf(info.disposed_generation_count));

							}
						}
					} else {
						// Samples with invalid data, such as the null-data entries queued by
						// readInstance, produce no event.
						String MESSAGE = "A sample with handle " + handle
								+ " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
						Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
					}
				} else {
					String MESSAGE = "A sample with handle " + handle
							+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
				}
			}
		} finally {
			if (mutexLockNeeded) {
				this.dataQueueMutex.unlock();
			}
		}
		// The remaining batch is notified after the queue lock is released; notifyObserver sends
		// nothing if it is empty.
		notifyObserver(created, updated, deleted);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
	}

	// ///////////////////////////////
	// start of DDS listener methods.
	// ///////////////////////////////

	public void on_all_data_disposed(Topic aTopic) {
		// Under obsMutex every topic and instance observer gets onAllDataDisposed, each call
		// isolated by its own catch. knownHandles and dataQueue are then cleared, so later samples
		// for those handles are reported as creations. DDS calls it as topic listener, and
		// synchronize replays it for a status raised before the listener was set.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		Logger.CDMW_INFO_NOALERT(logger, "All data disposed on this topic, start observers notification");

		// Lock ALL obs
		this.obsMutex.lock();
		try {
			// notify topic observers.
			for (AbstractTopicObserver<AcknowledgePointSession> topicObserver : this.topicObservers) {
				try {
					topicObserver.onAllDataDisposed();
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}
			}

			// notify instance observers.
			for (AbstractInstanceObserver<AcknowledgePointSession> instanceObserver : this.instanceObservers) {
				try {
					instanceObserver.onAllDataDisposed();
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}
			}

			// clean up instances knownHandles
			this.knownHandles.clear();

			// clean up the cache
			this.dataQueueMutex.lock();
			try {
				this.dataQueue.clear();
			} finally {
				this.dataQueueMutex.unlock();
			}
		} finally {
			this.obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
	}

	/**
	 * Inconsistent-topic notices are only logged at info level.
	 */
	public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus aStatus) {
		Logger.CDMW_INFO_NOALERT(logger, "on_inconsistent_topic call back was called by DDS on this topic !");
	}

	/**
	 * Holds obsMutex for the whole pass, so adding or removing observers waits until it ends.
	 * Slices of 10 are processed until one returns false or the reader is closing; for example 25
	 * unread alive samples and no disposals give slices of 10, 10 and 5, and the third stops the
	 * loop.
	 */
	public void on_data_available(DataReader the_reader) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
		// Lock this observer and ALL other obs
		boolean finished = false;

		this.obsMutex.lock();
		try {
			// Process slices of 10 samples until a slice is not full.
			while (!finished && !this.isExiting) {
				finished = !on_data_available_by_slice(the_reader, 10);
			}
		} finally {
			this.obsMutex.unlock();
		}
	}

	/**
	 * Returns true when the take of disposed samples or the read of unread alive samples filled
	 * the slice, meaning more may be waiting. With no observer it returns false without reading,
	 * so samples stay unread for the next synchronization. Disposed samples are taken and alive
	 * unread ones read under readMutex, then processed after it is released. Errors go to the
	 * error handlers instead of being thrown into DDS.
	 */
	public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
		boolean result = false;

		// Marks the callback thread so observers calling readInstance from these notifications are
		// refused; the finally block resets it.
		this.callBackTheadId = Thread.currentThread().getId();

		AcknowledgePointSessionSeqHolder dataSeqAlive = new AcknowledgePointSessionSeqHolder();
		SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
		int resultAlive = DDS.RETCODE_NO_DATA.value;

		AcknowledgePointSessionSeqHolder dataSeqDeletions = new AcknowledgePointSessionSeqHolder();
		SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
		int resultDeletions = DDS.RETCODE_NO_DATA.value;

		try {
			if (this.noObserverSet) {
				// The finally block still runs and resets the callback thread id.
				return result;
			}

			Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");

			// Read the waiting values in the queue.
			// and for each value, check if a special treatment is needed yet
			processAliveData(this.dataQueue, true);

			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

			try {
				if (this.isExiting) {
					// Return now and waiting for CofDataReader destruction.
					return true;
				}

				// Take the disposed samples first, then read the alive ones.

				Logger.CDMW_DEBUG_9(logger,
						"Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");

				// Take, unlike read, removes disposed samples from the cache, so each disposal is
				// seen once.
				resultDeletions = this.reader.take(dataSeqDeletions, infoSeqDeletions, sampleSize,
						DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
						DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

				Logger.CDMW_DEBUG_9(logger,
						"Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");

				// Only NOT_READ samples are read, so data already delivered is not reported twice;
				// this is why readInstance queues the unread samples it marks as read.
				resultAlive = this.reader.read(dataSeqAlive, infoSeqAlive, sampleSize,
						DDS.NOT_READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
						DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
			} finally {
				Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
				this.readMutex.unlock();
				Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
			}

			if (resultDeletions == DDS.RETCODE_OK.value) {
				if ((null != dataSeqDeletions) && (dataSeqDeletions.value != null)
						&& (dataSeqDeletions.value.length > 0)) {
					Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeqDeletions.value.length, SAMPLES_MATCH,
							" (deletion)");

					// Every known NOT_ALIVE_DISPOSED sample is notified as a deletion.
					Map<Long, AcknowledgePointSession> created = new TreeMap<Long, AcknowledgePointSession>();
					Map<Long, AcknowledgePointSession> updated = new TreeMap<Long, AcknowledgePointSession>();
					List<Long> deleted = new ArrayList<Long>();

					// A full slice means that more samples may be waiting.
					result = result || (dataSeqDeletions.value.length >= sampleSize);

					for (int i = 0; i < dataSeqDeletions.value.length; i++) {
						SampleInfo info = infoSeqDeletions.value[i];
						Long handle = Long.valueOf(info.instance_handle);

						if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
							// A first take for a handle sets the read counter to 0 and the take
							// counter to 1.
							if (!this.takeMap.containsKey(handle)) {
								this.readMap.put(handle, 0);
								this.takeMap.put(handle, 1);
							} else {
								int counter = this.takeMap.get(handle);
								this.takeMap.put(handle, counter + 1);
							}
							String functionName = "take on_data_available_by_slice";
							logStat(functionName, handle, info.source_timestamp);
						}

						if (info.sample_rank == 0) {
							// A known handle becomes a deletion and is forgotten; an unknown one
							// was never reported as alive, so only a log line is written.
							if (knownHandles.containsKey(handle)) {
								Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle, " is deleted.");
								deleted.add(handle);
								// update the cache
								knownHandles.remove(handle);

								// These branches only log the state pair seen on the disposed
								// sample; each ends in the same deletion.
								if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
										&& info.view_state == DDS.NOT_NEW_VIEW_STATE.value) {
									Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle,
											" has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
								} else if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
										&& info.view_state == DDS.NEW_VIEW_STATE.value) {
									Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle,
											" has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
								} else if (info.sample_state == DDS.READ_SAMPLE_STATE.value
										&& info.view_state == DDS.NEW_VIEW_STATE.value) {
									String MESSAGE = "The sample with handle " + handle
											+ " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
									Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
								} else {
									Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle,
											" has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
								}
							} else {
								String MESSAGE = "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)";
								Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							}
						} else {
							String MESSAGE = "A sample with handle " + handle
									+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
						}
					}

					// Only the deleted list is filled here; the empty maps make notifyObserver
					// send deletions only.
					notifyObserver(created, updated, deleted);

					if (dataSeqDeletions.value.length > 0) {
						this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
					}

				}
			} else if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
				String message = "An exception has occured while reading: " + returnCodeToString(resultDeletions);
				Logger.CDMW_INFO_NOALERT(logger, message);
				notifyErrorhandler(message);
			}

			if (resultAlive == DDS.RETCODE_OK.value) {
				if ((null != dataSeqAlive) && (dataSeqAlive.value != null) && (dataSeqAlive.value.length > 0)) {
					Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeqAlive.value.length, SAMPLES_MATCH, " (alive)");

					// A private queue needs no dataQueueMutex, hence false is passed to
					// processAliveData.
					final LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

					// A full slice means that more samples may be waiting.
					result = result || (dataSeqAlive.value.length >= sampleSize);

					for (int i = 0; i < dataSeqAlive.value.length; i++) {
						if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
							CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
									"Creation or update source_timestamp = " + infoSeqAlive.value[i].source_timestamp.sec
											+ " (sec)," + infoSeqAlive.value[i].source_timestamp.nanosec
											+ " (nanosec), reception_timestamp = "
											+ infoSeqAlive.value[i].reception_timestamp.sec + " (sec), "
											+ infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
						}

						final SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
						aDataQueue.addLast(pair);
					}

					processAliveData(aDataQueue, false);

					if (dataSeqAlive.value.length > 0) {
						// The loan is returned after processAliveData because the queued pairs
						// refer to the loaned samples.
						this.reader.return_loan(dataSeqAlive, infoSeqAlive);
					}

				}
			} else if (resultAlive != DDS.RETCODE_NO_DATA.value) {
				String message = "An exception has occured while reading: " + returnCodeToString(resultAlive);
				Logger.CDMW_INFO_NOALERT(logger, message);
				notifyErrorhandler(message);
			}
		} catch (Throwable e) {
			if ((null != dataSeqDeletions) && (dataSeqDeletions.value != null) && (dataSeqDeletions.value.length > 0)) {
				this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
			}
			if ((null != dataSeqAlive) && (dataSeqAlive.value != null) && (dataSeqAlive.value.length > 0)) {
				this.reader.return_loan(dataSeqAlive, infoSeqAlive);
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

	// ////////////////////////////////////
	// Start of observers management code
	//

	/**
	 * Add an error handler.
	 * 
	 * @param obs
	 *            the new error handler.
	 */
	public void addErrorHandler(ErrorHandler obs) {
		// The handler set ignores duplicates, so adding the same handler twice still gives one
		// onReadError call per error.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		this.errorHandlerMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "Add an error handler in this CofDataReader.");
			this.errorHandlers.add(obs);
		} finally {
			this.errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Delete an error handler.
	 * 
	 * @param obs
	 *            the error handler to delete.
	 */
	public void deleteErrorHandler(ErrorHandler obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		this.errorHandlerMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "Remove an error handler of this CofDataReader.");
			this.errorHandlers.remove(obs);
		} finally {
			this.errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Delete all error handlers.
	 * 
	 */
	public void deleteErrorHandlers() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		this.errorHandlerMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "Remove all error handlers of this CofDataReader.");
			this.errorHandlers.clear();
		} finally {
			this.errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Notify an error to all errorHandler.
	 * 
	 * @param error
	 *            a description of the error.
	 */
	private void notifyErrorhandler(String error) {
		// Each handler gets the topic name and the message; one throwing handler does not stop the
		// others.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		this.errorHandlerMutex.lock();
		try {
			for (ErrorHandler errorHandler : this.errorHandlers) {
				Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
				try {
					errorHandler.onReadError(topicName, error);
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}
			}
		} finally {
			this.errorHandlerMutex.unlock();
		}
	}

	/**
	 * Add a topic observer and set all already known instances to this instance
	 * 
	 * @param obs
	 *            the new topic observer.
	 */
	public void addObserver(AbstractTopicObserver<AcknowledgePointSession> obs) throws DataReaderException {
		// synchronize runs before the add, so the newcomer is not yet in topicObservers while
		// notifyObserver reaches existing observers, and a failing synchronize leaves it out.
		// obsMutex keeps on_data_available from running in the middle.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
			synchronize(obs, null);
			this.topicObservers.add(obs);
			updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Add an instance observers and set all already known instances to this
	 * instance.
	 * 
	 * @param obs
	 *            the new instance observer.
	 */
	public void addObserver(AbstractInstanceObserver<AcknowledgePointSession> obs) throws DataReaderException {
		// Same sequence as the topic variant, but synchronize receives the observer in its
		// instance-observer slot.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
			synchronize(null, obs);
			this.instanceObservers.add(obs);
			updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Delete a topic observer.
	 * 
	 * @param obs
	 *            the topic observer to delete.
	 */
	public void deleteObserver(AbstractTopicObserver<AcknowledgePointSession> obs) {
		// obsMutex makes removal wait for any on_data_available pass or synchronization in
		// progress. Removing the last observer only sets noObserverSet; the DDS listeners stay
		// installed.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
			this.topicObservers.remove(obs);
			updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Delete an instance observer.
	 * 
	 * @param obs
	 *            the instance observer to delete.
	 */
	public void deleteObserver(AbstractInstanceObserver<AcknowledgePointSession> obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
			this.instanceObservers.remove(obs);
			updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Delete all topic and instance observers.
	 * 
	 */
	public void deleteObservers() {
		// Called by close; the listeners are detached there, not here.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger, "Remove all obs of this CofDataReader.");
			this.topicObservers.clear();
			this.instanceObservers.clear();
			updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Update the noObserverSet attribute. Warning: no lock because this method is
	 * called when obsMutex is locked.
	 * 
	 */
	private void updateNoObserverSet() {
		// Also called from the constructor, where no other thread can reach the sets yet.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty()) {
			this.noObserverSet = true;
		} else {
			this.noObserverSet = false;
		}
	}

	/**
	 * Returns the max_instances value read from the reader QoS at construction.
	 */
	public int getMaxInstancesNumber() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		return this.maxInstancesNumber;
	}

	// ///////////////////////////////////
	// Unhandled callback DDS operations
	// ///////////////////////////////////

	/*
	 * (non-Javadoc)
	 * 
	 * @see DDS.DataReaderListenerOperations#on_requested_deadline_missed(DDS.
	 * DataReader, DDS.RequestedDeadlineMissedStatus)
	 */
	public void on_requested_deadline_missed(DataReader the_reader, RequestedDeadlineMissedStatus status) {
		Logger.CDMW_DEBUG_9(logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DDS.DataReaderListenerOperations#on_requested_incompatible_qos(DDS.
	 * DataReader, DDS.RequestedIncompatibleQosStatus)
	 */
	public void on_requested_incompatible_qos(DataReader the_reader, RequestedIncompatibleQosStatus status) {
		// Incompatible QoS is logged at info level, like sample loss, whereas the other unhandled
		// statuses are logged at debug level.
		Logger.CDMW_INFO_NOALERT(logger, "on_requested_incompatible_qos call back was called by DDS on this topic !");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DDS.DataReaderListenerOperations#on_sample_rejected(DDS.DataReader,
	 * DDS.SampleRejectedStatus)
	 */
	public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status) {
		Logger.CDMW_DEBUG_9(logger, "on_sample_rejected call back was called by DDS on this topic !");

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DDS.DataReaderListenerOperations#on_liveliness_changed(DDS.DataReader,
	 * DDS.LivelinessChangedStatus)
	 */
	public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status) {
		Logger.CDMW_DEBUG_9(logger, "on_liveliness_changed call back was called by DDS on this topic !");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DDS.DataReaderListenerOperations#on_subscription_matched(DDS.DataReader,
	 * DDS.SubscriptionMatchedStatus)
	 */
	public void on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status) {
		Logger.CDMW_DEBUG_9(logger, "on_subscription_matched call back was called by DDS on this topic !");

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DDS.DataReaderListenerOperations#on_sample_lost(DDS.DataReader,
	 * DDS.SampleLostStatus)
	 */
	public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
		Logger.CDMW_INFO_NOALERT(logger, "on_sample_lost call back was called by DDS on this topic !");

	}

	/**
	 * Writes one PERFO_DEBUG_RDI line: "CDR_" plus the function name, topic and domain joined by
	 * an underscore, the handle, its read and take counters, and the source timestamp seconds and
	 * nanoseconds. For function "read processAliveData", topic "T", domain 1 and handle 5 read
	 * once, it starts "CDR_read processAliveData T_1 5 1 0".
	 */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
					"CDR_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " "
							+ this.readMap.get(Long.valueOf(aHandle)) + " " + this.takeMap.get(Long.valueOf(aHandle))
							+ " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
		}
	}
}

/*
 * Turns the samples of a DDS DataReader of DistributionStatusData into observer events and
 * delivers them. Topic observers get batches of created, updated and deleted instances, and
 * instance observers get one call per instance. Adding an observer installs this object as topic
 * and reader listener, then replays what DDS currently holds to the newcomer. Later data-available
 * callbacks take disposed samples and read unread alive ones in slices of ten. All these paths
 * share knownHandles, which maps each alive handle to the disposed_generation_count last seen for
 * it; a rise in that count reveals a dispose that was never delivered. readInstance queues the
 * unread samples it consumes so the next pass still reports them, and close ends the lifecycle by
 * setting isExiting, which the main loops check, and by detaching both listeners.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.ALIVE_INSTANCE_STATE;
import DDS.ALL_DATA_DISPOSED_TOPIC_STATUS;
import DDS.ANY_INSTANCE_STATE;
import DDS.ANY_SAMPLE_STATE;
import DDS.ANY_VIEW_STATE;
import DDS.AllDataDisposedTopicStatusHolder;
import DDS.DATA_AVAILABLE_STATUS;
import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DataReaderQosHolder;
import DDS.Duration_t;
import DDS.ExtTopicListener;
import DDS.InconsistentTopicStatus;
import DDS.LENGTH_UNLIMITED;
import DDS.LivelinessChangedStatus;
import DDS.NEW_VIEW_STATE;
import DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE;
import DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE;
import DDS.NOT_NEW_VIEW_STATE;
import DDS.NOT_READ_SAMPLE_STATE;
import DDS.READ_SAMPLE_STATE;
import DDS.RETCODE_ALREADY_DELETED;
import DDS.RETCODE_BAD_PARAMETER;
import DDS.RETCODE_ERROR;
import DDS.RETCODE_IMMUTABLE_POLICY;
import DDS.RETCODE_INCONSISTENT_POLICY;
import DDS.RETCODE_NOT_ENABLED;
import DDS.RETCODE_NO_DATA;
import DDS.RETCODE_OK;
import DDS.RETCODE_OUT_OF_RESOURCES;
import DDS.RETCODE_PRECONDITION_NOT_MET;
import DDS.RETCODE_TIMEOUT;
import DDS.RETCODE_UNSUPPORTED;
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
import com.fourflight.ffl.GWY.GWYSubSystem.DistributionData.DistributionStatusData;
import com.fourflight.ffl.GWY.GWYSubSystem.DistributionData.DistributionStatusDataDataReader;
import com.fourflight.ffl.GWY.GWYSubSystem.DistributionData.DistributionStatusDataSeqHolder;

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
 * This class represents a CofDataReader specialized on DistributionStatusData.
 * It wraps a DDS DataReader specialized on the corresponding IDL structure.
 * It implements DataReaderListener and ExtTopicListener.
 */
@SuppressWarnings("rawtypes")

public class com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataCofDataReader extends LocalObject implements
		AbstractDataReader<DistributionStatusData>, DataReaderListener,
		ExtTopicListener {

	/** The serialVersionUID */
	private static final long serialVersionUID = -4996671092404493901L;
	

	/**
	 * The logger
	 */
	private Logger logger;

	/**
	 * The reader
	 */
	private DistributionStatusDataDataReader reader;


	/**
	 * DDS topic on which this object registers for all-data-disposed and data-available events;
	 * close detaches that listener and then sets this field to null.
	 */
	private Topic topic;

	/**
	 * The DataStoreName
	 */
	private String dataStoreName;

	/**
	 * The topic name
	 */
	private String topicName;

	/**
	 * The cpr domain ID
	 */
	private int domainId;
	
	/** 
	 * <b>Description: </b> Nested class Sample Data
	 */
	class SampleData {
		/**
		 * Sample metadata; its instance_handle, sample_rank, valid_data, view_state and
		 * disposed_generation_count decide how processAliveData classifies the sample.
		 */
		SampleInfo info;
		/**
		 * Payload of the sample, or null when readInstance queued a sample whose valid_data flag
		 * is false; processAliveData skips such entries before it reads this field.
		 */
		DistributionStatusData data;

		/**
		 * Pairs a sample with its info so that dataQueue and the per-slice queue of
		 * on_data_available_by_slice can hand both to processAliveData in arrival order.
		 */
		public SampleData(SampleInfo anInfo, DistributionStatusData aData) {
			info = anInfo;
			data = aData;
		}
	}


	/** 
	 * <b>Description: </b> Map of<handle, disposed_generation_count>
	 */

	private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();
	
	/** 
	 * <b>Description: </b> Set of Observer
	 */

	private Set<AbstractTopicObserver<DistributionStatusData>> topicObservers = new HashSet<AbstractTopicObserver<DistributionStatusData>>();
	
	/**
	 * Observers told one instance at a time, through onDataUpdate with a CREATION, UPDATE or
	 * DELETION event; as a HashSet it keeps one entry for an observer added twice.
	 */
	private Set<AbstractInstanceObserver<DistributionStatusData>> instanceObservers = new HashSet<AbstractInstanceObserver<DistributionStatusData>>();
	
	/**
	 * Receivers of onReadError when a DDS read or take in on_data_available_by_slice fails; this
	 * set is guarded by errorHandlerMutex, not by obsMutex.
	 */
	private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();


	/** 
	 * <b>Description: </b> boolean indicates new obserser set or not
	 */

	private boolean noObserverSet;
	
	/**
	 * Indicates if the dds listener is set on this reader
	 */
	private boolean ddsListenerSet;

	/**
	 * Indicates if the dds listener is set on this topic
	 */
	private boolean topicListenerSet;


	/** 
	 * <b>Description: </b> Data queue
	 */

	private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();
	
	/** 
	 * <b>Description: </b> Mutex to protect read access
	 */

	private Mutex readMutex = new Mutex();
	
	/**
	 * Debug messages logged around each readMutex lock and unlock, so a stall on that mutex shows
	 * in the log as a WAIT line with no matching DONE line.
	 */
	private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";

	private static final String DONE_LOCK = "Done: this.readMutex.lock()";

	private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";

	private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

	/** 
	 * <b>Description: </b> Mutex to protect observer notification
	 */

	private Mutex obsMutex = new Mutex();
	
	/** 
	 * <b>Description: </b> Mutex to protect the access to error handler notification
	 */

	private Mutex errorHandlerMutex = new Mutex();


	/** 
	 * <b>Description: </b> Mutex to protect the access to data queue
	 */

	private Mutex dataQueueMutex = new Mutex();
	
	
	/** 
	 * <b>Description: </b> Id of thread which handles the synchronization and notification
	 */

	private long callBackTheadId;

	/** 
	 * <b>Description: </b> Indicate that a read operation must not be proceeded
	 */

	private boolean isExiting;
	
	/** 
	 * <b>Description: </b> Maximum instance number of the topic
	 */

	private int maxInstancesNumber;

	/**
	 * The wait duration
	 */
	private Duration_t waitDuration = new Duration_t();
	
	
	/** 
	 * <b>Description: </b> Map for Performance test
	 */

	private Map<Long, Integer> readMap = new HashMap<Long, Integer>();
	
	/** 
	 * <b>Description: </b> Map for Performance test
	 */

	private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();


	/** 
	 * <b>Description: </b> Log Message "Unexpected Exception: "
	 */

	private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";

	/** 
	 * <b>Description: </b> Log Message "There are "
	 */

	private static final String THERE_ARE = "There are ";

	/** 
	 * <b>Description: </b> Log Message " samples matching criteria."
	 */

	private static final String SAMPLES_MATCH = " samples matching criteria.";


	/**
	 * The constructor
	 * 
	 * @param aTopic the DDS topic
	 * @param dcpsReader the reader of the DCPS
	 * @param aDomainId the domain id
	 * @param aTopicName the topic name
	 */
	public com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataCofDataReader(
			Topic aTopic, 
			DistributionStatusDataDataReader dcpsReader, 
			int aDomainId, String aTopicName) {

		// The constructor only stores references and reads the QoS. No listener is installed here,
		// so no DDS callback reaches this object until the first addObserver runs synchronize.
		this.domainId = aDomainId;

		this.topicName = aTopicName;

		this.reader = dcpsReader;

		this.topic = aTopic;

		this.isExiting = false;

		waitDuration.nanosec = 0;
		waitDuration.sec = 0;

		// Logger key and value of getInstanceIdentifier, the plain concatenation of topic name and
		// domain id: topic "Status" in domain 3 gives "Status3".
		dataStoreName = this.topicName + this.domainId;

		logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a data reader with the dataStoreName " + dataStoreName);

		// No observer exists yet, so this sets noObserverSet to true and the first addObserver
		// takes the synchronizeFirstObserver path.
		updateNoObserverSet();

		ddsListenerSet = false;

		topicListenerSet = false;

		callBackTheadId = 0;

		// Dds query
		DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
		// The reader must be non-null here. Of its QoS only resource_limits.max_instances is kept,
		// and getMaxInstancesNumber returns it unchanged.
		reader.get_qos(dataReaderQosHolder);

		maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

		readMap.clear();

		takeMap.clear();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * {@inheritDoc}<br>
	 */

	public void close() {

		// The order matters. isExiting is raised first so that running loops stop at their next
		// check; observers and handlers are dropped next, and only then is the DDS reader detached
		// under readMutex. isExiting is never reset, so a closed reader cannot be reused.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		Logger.CDMW_DEBUG_NOALERT(logger, 
				"Going to unregister the calnevel data reader as data reader listener and delete observers.");

		this.isExiting = true;

		// deleteObservers takes obsMutex, so close waits here until an on_data_available pass,
		// which holds that mutex for its whole drain, has released it.
		this.deleteObservers();

		this.deleteErrorHandlers();

		this.dataQueueMutex.lock();
		try {
			this.dataQueue.clear();
		} finally {
			this.dataQueueMutex.unlock();
		}

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		// readMutex guards the DDS calls of readInstance, synchronizeFirstObserver and
		// on_data_available_by_slice, so clearing the reader under it keeps the reference from
		// vanishing during one of those calls.
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

		if (this.reader != null) {

			// The listener is removed only if synchronize installed it. A failing set_listener is
			// only logged, so that closing can go on.
			if (this.ddsListenerSet) {

				// unset event notification into Datareader level
				int result = reader.set_listener(null, DDS.STATUS_MASK_NONE.value);

				if (result != RETCODE_OK.value){
					Logger.CDMW_INFO_NOALERT(logger, 
							"Error while unset CofDataReader as listener of DataReader: "
							+ returnCodeToString(result));
				}

				this.ddsListenerSet = false;
			}

			// After this, readInstance returns null, because it checks isExiting before it would
			// use the cleared reference.
			this.reader = null;
		}


		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
		this.readMutex.unlock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);


		this.readMap.clear();

		this.takeMap.clear();

		// The topic listener is detached after the reader listener and outside readMutex; as with
		// the reader, a failing set_listener is only logged.
		if (null != this.topic) {
			if (this.topicListenerSet){
				// unset event notification into Topic level
				int result = topic.set_listener(null, DDS.STATUS_MASK_NONE.value);

				if (result != RETCODE_OK.value){
					Logger.CDMW_INFO_NOALERT(logger, 
							"Error while unset CofDataReader as listener of Topic: "
							+ returnCodeToString(result));
				}

				this.topicListenerSet = false;
			}

			this.topic = null;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Delivers one batch to every registered observer. Topic observers get the three collections
	 * in one call; then each instance observer gets one call per created entry, per updated entry
	 * and per deleted handle, in that order. Callers clear these collections as soon as this
	 * returns, so an observer that keeps them must copy them. An empty batch, or a reader that is
	 * closing, sends nothing.
	 */
	private void notifyObserver(
			Map<Long, DistributionStatusData> created, 
			Map<Long, DistributionStatusData> updated,
			List<Long> deleted) {

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		if ((created.size() > 0 || updated.size() > 0 || deleted.size() > 0) && !this.isExiting) {
			if (logger.isDebugEnabled()){
				Logger.CDMW_DEBUG_9(logger, 
						"Notify " + created.size() + " created samples, "
						+ updated.size() + " updated samples and "
						+ deleted.size() + " deleted samples.");
			}

			Iterator topicIter = topicObservers.iterator();
			// Each observer runs in its own try, so an exception from one is logged and the others
			// are still notified; the isExiting test lets close cut a long notification short.
			while (topicIter.hasNext() && !isExiting) {
				try {
					AbstractTopicObserver<DistributionStatusData> topicObserver = (AbstractTopicObserver<DistributionStatusData>) topicIter.next();
					topicObserver.onDataUpdate(created, updated, deleted);
				}
				catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
				}
			}

			// Every instance observer walks the whole batch. All callers pass TreeMaps, so
			// creations and updates arrive in ascending handle order.
			Iterator instanceIter = instanceObservers.iterator();
			while (instanceIter.hasNext() && !isExiting) {
				AbstractInstanceObserver<DistributionStatusData> instanceObserver = (AbstractInstanceObserver<DistributionStatusData>) instanceIter.next();

				Iterator createdIter = created.entrySet().iterator();
				while (createdIter.hasNext() && !isExiting) {
					try {
						Entry<Long, DistributionStatusData> entry = (Entry<Long, DistributionStatusData>) createdIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
					}
					catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}

				Iterator updatedIter = updated.entrySet().iterator();
				while (updatedIter.hasNext() && !isExiting) {
					try {
						Entry<Long, DistributionStatusData> entry = (Entry<Long, DistributionStatusData>) updatedIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
					}
					catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}

				Iterator deletedIter = deleted.iterator();
				while (deletedIter.hasNext() && !isExiting) {
					try {
						Long handle = (Long) deletedIter.next();
						// A deletion carries no sample, so instance observers receive null as data
						// and have only the handle to go on.
						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
					}
					catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}
			}
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Returns a string which is an identifier of this CofDataReader.
	 * 
	 * @return the identifier of this CofDataReader
	 */
	public String getInstanceIdentifier() {

		// Returns the dataStoreName built in the constructor: topic name followed by domain id.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

		return dataStoreName;
	}

	/**
	 * Convert a CORBA ReturnCode_t attribute into a String according to his possible values (Cf. IDL
	 * ReturnCode_t type enumeration definition) This method permits to send an appropriate
	 * error message to the initialisation process.
	 * 
	 * @param code the RETURN value to print into the error message.
	 * 
	 * @return the string which corresponds to the passed code.
	 */
	protected String returnCodeToString(final int code) {

		// Maps a DDS return code to its name for log and exception messages; any code not listed
		// in the switch gives "UNKNOWN".
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "code = " + code);

		String result = "";

		switch (code) {
		case RETCODE_OK.value:
			result = "OK";
			break;
		case RETCODE_ERROR.value:
			result = "ERROR";
			break;
		case RETCODE_UNSUPPORTED.value:
			result = "UNSUPPORTED";
			break;
		case RETCODE_BAD_PARAMETER.value:
			result = "BAD_PARAMETER";
			break;
		case RETCODE_PRECONDITION_NOT_MET.value:
			result = "PRECONDITION_NOT_MET";
			break;
		case RETCODE_OUT_OF_RESOURCES.value:
			result = "OUT_OF_RESOURCES";
			break;
		case RETCODE_NOT_ENABLED.value:
			result = "NOT_ENABLED";
			break;
		case RETCODE_IMMUTABLE_POLICY.value:
			result = "IMMUTABLE_POLICY";
			break;
		case RETCODE_INCONSISTENT_POLICY.value:
			result = "INCONSISTENT_POLICY";
			break;
		case RETCODE_ALREADY_DELETED.value:
			result = "ALREADY_DELETED";
			break;
		case RETCODE_TIMEOUT.value:
			result = "TIMEOUT";
			break;
		case RETCODE_NO_DATA.value:
			result = "NO_DATA";
			break;
		default:
			result = "UNKNOWN";
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

		return result;
	}

	/**
	 * Take the disposed samples of the given instance.
	 * 
	 * @param handle the handle of the instance
	 * 
	 * @return RETCODE_OK on success (or when exiting), RETCODE_ERROR if the take failed
	 */
	protected int takeInstance(long handle) {

		// Removes from DDS the samples of one instance that are in the disposed state, so later
		// read calls stop returning them; the taken samples are discarded by returning the loan at
		// once. Any code other than RETCODE_OK, including RETCODE_NO_DATA when the instance holds
		// no disposed sample, becomes RETCODE_ERROR. An exception thrown by DDS is instead wrapped
		// in a DataReaderException and propagated.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int result = RETCODE_NO_DATA.value;
		int retCode = RETCODE_OK.value;

		// Once close has started, nothing is taken and success is reported, and the caller then
		// stops at its own isExiting check.
		if (this.isExiting) {

			return retCode;
		}

		DistributionStatusDataSeqHolder dataSeq = new DistributionStatusDataSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		try {
			result = reader.take_instance(
					dataSeq, 
					infoSeq, 
					LENGTH_UNLIMITED.value, 
					handle, 
					ANY_SAMPLE_STATE.value, 
					ANY_VIEW_STATE.value, 
					NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

			// The take fails when the instance left the disposed state between the read that saw
			// it disposed and this call; the caller sees only RETCODE_ERROR and decides whether to
			// go on.
			if (result != RETCODE_OK.value) {
				String MESSAGE = "take_instance failed with code " 
					+ returnCodeToString(result) 
					+ ". A DDS event occurs quickly on this instance since last read...";

				Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
				retCode = RETCODE_ERROR.value;
			} else {
				// On success only the loan matters; the disposed samples hold nothing the callers
				// use.
				if (null != dataSeq.value && dataSeq.value.length > 0) {
					// Take samples : return loan
					reader.return_loan(dataSeq, infoSeq);
				}
			}

		} catch (Throwable e) {

			// The loan is handed back before rethrowing, so the buffers DDS lent are not kept by
			// this reader.
			if (null != dataSeq.value && dataSeq.value.length > 0) {
				// Take samples : return loan
				reader.return_loan(dataSeq, infoSeq);
			}

			String message = UNEXPECTED_EXCEPTION + e;
			// create exception
			DataReaderException ex = new DataReaderException(message, e);

			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);

			throw ex;
		}

		return retCode;
	}

	/**
	 * Set this CofDataReader as DDS listener if needed and synchronize the new observer
	 * with the existing instances.
	 */
	protected void synchronize(
			AbstractTopicObserver<DistributionStatusData> topicObserver, 
			AbstractInstanceObserver<DistributionStatusData> instanceObserver) {

		// addObserver calls this with obsMutex held and before it stores the new observer, so
		// noObserverSet still describes the observers that existed before it. The new observer
		// comes in one argument and null in the other. Each listener is installed once: its flag
		// keeps later calls from installing it again.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int status = 0; 
		int result;

		if (!this.topicListenerSet) {

			Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");

			// An all-data-disposed status already raised on the topic is replayed through
			// on_all_data_disposed before the listener is installed. Existing observers see it,
			// and knownHandles and dataQueue are reset before the newcomer is synchronized.
			status = topic.get_status_changes();
			if ((status & ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {

				AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
				topic.get_all_data_disposed_topic_status(statusHolder);
				Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);
				Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
				// obsMutex is released around the call because on_all_data_disposed takes obsMutex
				// itself. It is taken back before going on, since addObserver unlocks it in its
				// finally block.
				this.obsMutex.unlock();
				Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
				this.on_all_data_disposed(topic);
				Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
				this.obsMutex.lock();
				Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");	
			}

			// Set CofDataReader as the listener for this Topic
			// Interested by DDS event types: ALL_DATA_DISPOSED_TOPIC and DATA_AVAILABLE
			int eventType = ALL_DATA_DISPOSED_TOPIC_STATUS.value | DATA_AVAILABLE_STATUS.value;
			// From here on DDS may call on_all_data_disposed and on_data_available on this object.
			// A failed registration throws and leaves topicListenerSet false, so the next
			// addObserver tries again.
			result = topic.set_listener(this, eventType);

			if (result != RETCODE_OK.value) {

				String message = "An exception has occurred while setting DDS listener: "
					+ returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);

				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);

				throw e;
			}

			this.topicListenerSet = true;
		}

		// The reader listener is registered for DATA_AVAILABLE only. A failure throws and leaves
		// ddsListenerSet false, and the observer is not stored, because addObserver adds it only
		// after this call returns.
		if (!this.ddsListenerSet) {

			Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");

			// Set CofDataReader as the listener for this DataReader
			// Interested by DDS event type: DATA_AVAILABLE
			result = reader.set_listener(this, DATA_AVAILABLE_STATUS.value);

			if (result != RETCODE_OK.value) {

				String message = "An exception has occurred while setting DDS listener: "
					+ returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);

				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);

				throw e;
			}

			this.ddsListenerSet = true;
		}

		// With no earlier observer, knownHandles may be stale and is rebuilt from scratch.
		// Otherwise it is current: the newcomer is fed from it, while the existing observers catch
		// up on queued and unread samples.
		if (this.noObserverSet) {
			synchronizeFirstObserver(topicObserver, instanceObserver);
		} else {
			synchronizeNotFirstObserver(topicObserver, instanceObserver);
		}

		Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "New observer synchronisation ok");
	}


	/**
	 * Rebuilds knownHandles from what DDS holds now and feeds it to the single new observer; no
	 * other observer exists, so notifyObserver is not used. readMutex is held for the whole pass,
	 * observer callbacks included, and the current thread is recorded so that a readInstance from
	 * those callbacks is refused. A read leaves its samples in DDS, so each iteration returns the
	 * same instances again; the loop ends on RETCODE_NO_DATA, on meeting an instance already
	 * recorded in this pass, or on a failed take.
	 */
	protected void synchronizeFirstObserver(
			AbstractTopicObserver<DistributionStatusData> topicObserver, 
			AbstractInstanceObserver<DistributionStatusData> instanceObserver) {

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// Threshold on the creations collected so far. It is checked only after a whole read has
		// been processed, so one read of 250 new instances is delivered as a single batch of 250.
		final int MAX_DATA_NUMBER = 100;

		int dataNb = 0;
		long sHandle = 0;
		boolean continueLoop = true;
		boolean nextSampleAvailable = true;
		DistributionStatusData sample = null;
		SampleInfo info = null;
		int result = RETCODE_OK.value;
		int i = 0;

		// Each read returns every sample of the cache (LENGTH_UNLIMITED) and leaves the samples
		// in DDS.
		int sampleSize = LENGTH_UNLIMITED.value;
		// Values needed to notify new obs if an instance is alive
		Map<Long, DistributionStatusData> createdNewObs = new TreeMap<Long, DistributionStatusData>();
		Map<Long, DistributionStatusData> updatedNewObs = new TreeMap<Long, DistributionStatusData>();
		List<Long> deletedNewObs = new ArrayList<Long>();
		// Handles met alive without valid data
		Set<Long> invalidHandles = new HashSet<Long>();

		DistributionStatusDataSeqHolder dataSeq = new DistributionStatusDataSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);

		this.readMutex.lock();

		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

		try {

			// knownHandles may still hold handles from before the last observer left, while
			// data-available slices stopped updating it. Queued readInstance samples are dropped
			// as well, because this pass rereads everything.
			this.knownHandles.clear();
			this.dataQueueMutex.lock();
			try {
				this.dataQueue.clear();
			} finally {
				this.dataQueueMutex.unlock();
			}

			this.callBackTheadId = Thread.currentThread().getId();

			Logger.CDMW_DEBUG_NOALERT(logger,
					"com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataCofDataReader synchronize a new observer (when there is no observer set).");

			while (nextSampleAvailable && continueLoop) {

				Logger.CDMW_DEBUG_9(logger, "Read samples(", sampleSize, "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");

				// An early return still runs the finally block, which clears callBackTheadId and
				// unlocks readMutex.
				if (this.isExiting) {

					return;
				}

				// Read (without take) the samples of all instances
				result = reader.read(dataSeq, infoSeq, sampleSize,
						ANY_SAMPLE_STATE.value, ANY_VIEW_STATE.value,
						ANY_INSTANCE_STATE.value);

				if (result == RETCODE_OK.value) {

					if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
						Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeq.value.length, SAMPLES_MATCH);

						for (i = 0; i < dataSeq.value.length; i++) {

							if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)){
								CommonDefs.COMW_PERFO_DEBUG_DEV(logger, 
										"Creation or update " +
										"source_timestamp = " + infoSeq.value[i].source_timestamp.sec + " (sec)," + infoSeq.value[i].source_timestamp.nanosec + " (nanosec), " + 
										"reception_timestamp = " + infoSeq.value[i].reception_timestamp.sec + " (sec), " + infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
							}

							sHandle = infoSeq.value[i].instance_handle;
							sample = dataSeq.value[i];
							info = infoSeq.value[i];

							// sample_rank 0 marks the most recent sample of its instance in this
							// read. Older samples of the same instance have higher ranks and are
							// only logged, so each instance counts once per read.
							if (0 ==info.sample_rank) {

								if (info.instance_state != NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {

									if (info.valid_data) {

										// The put records the generation count and, by returning
										// null, shows that this pass has not met the handle
										// before. Example: the first read returns alive handles 5
										// and 8, and both become creations. The next read returns
										// them again, and meeting either one ends the loop once
										// that read is processed. If 8 got a new sample between
										// the reads, its rank-0 sample is NOT_READ and is reported
										// as an update.
										if (null == this.knownHandles.put(sHandle, info.disposed_generation_count)) {

											Logger.CDMW_DEBUG_NOALERT(logger, "Sample with handle ", sHandle, " has its disposed_generation_count attribute equals to ", info.disposed_generation_count);
											Logger.CDMW_DEBUG_9(logger, "Sample with handle ", sHandle, " is alive: notify new obs about creation.");

											// The counters are kept only while PERFO_DEBUG_RDI
											// logging is on; with it off, readMap and takeMap stay
											// as they are.
											if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
												if (!this.readMap.containsKey(sHandle)){
													this.readMap.put(sHandle, 1);
													this.takeMap.put(sHandle, 0);
												}
												else{
													int counter = this.readMap.get(sHandle);
													this.readMap.put(sHandle, counter + 1);
												}
												String functionName = "read synchronizeFirstObserver";

												logStat(functionName, sHandle, info.source_timestamp);
											}


											createdNewObs.put(sHandle, sample);
											dataNb++;

										} else {

											// Already known instance: stop the loop
											continueLoop = false;

											// The samples returned by the previous read are now in
											// READ_SAMPLE_STATE, so only a sample that arrived
											// between the two reads counts as an update.
											if (info.sample_state == NOT_READ_SAMPLE_STATE.value) {
												Logger.CDMW_DEBUG_9(logger, "Sample with handle ", sHandle, " is alive: notify new obs about update.");

												if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){

													if (!this.readMap.containsKey(sHandle)){
														this.readMap.put(sHandle, 1);
														this.takeMap.put(sHandle, 0);
													}
													else{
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

										// Alive without valid data, met again: the next read
										// returns the same samples, so stop the loop
										continueLoop = false;
									}

								} else {
									//NOT_ALIVE

									Logger.CDMW_DEBUG_9(logger, "Sample with handle ", sHandle,
											" is deleted. Take it to clean topic for next read.");

									// take_instance removes the disposed samples so that later
									// reads do not return them again. The loop stops only when the
									// take fails. Whatever the take result, a deletion is produced
									// if the handle was recorded earlier in this pass.
									int retCodeTake = takeInstance(sHandle);

									if (RETCODE_ERROR.value == retCodeTake) {
										continueLoop = false;
									}

									// to remove sHandle from the known handles and create a deletion
									if (null != this.knownHandles.remove(sHandle)) {

										deletedNewObs.add(sHandle);
									}
								}

							}else {
								// MULTIPLE sample_rank ==> several obsolete sample with the same instance_handle 
								String MESSAGE = "A sample with handle " + sHandle 
								+ " has sample_rank > " + "0! Historical data not supported. Sample ignored.";
								// An ignored sample still falls under the loan returned below,
								// since the loan covers the whole sequence.
								Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							}
						}

						// The buffers DDS lent are handed back after each read, before the next
						// read fills the same holders again.
						if (dataSeq.value.length > 0){
							// Take samples : return loan
							reader.return_loan(dataSeq, infoSeq);
						}

						// Early delivery covers creations only; updates and deletions wait for the
						// end of the pass. A topic observer receives empty update and deletion
						// collections here.
						if (MAX_DATA_NUMBER <= dataNb) {
							if (null != topicObserver) {
								try {
									topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, DistributionStatusData>(), new ArrayList<Long>());
								}
								catch (Throwable e) {
									Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
								}
							} else if (null != instanceObserver) {
								for (Entry<Long, DistributionStatusData> entry : createdNewObs.entrySet()){
									try {
										instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
									}
									catch (Throwable e) {
										Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
									}
								}
							}
							createdNewObs.clear();
							dataNb = 0;
						}

					} //dataseq value not null  

				} else if (result == RETCODE_NO_DATA.value) {
					Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.");
					nextSampleAvailable = false;

				} else {
					String message = "An exception has occured while reading: "
						+ returnCodeToString(result);
					DataReaderException e = new DataReaderException(message);

					Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
					FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);

					throw e;
				}
			}// while

			// Notify the new observer
			if (null!= topicObserver) {
				// notify topic observer for created instances
				try {
					// Creations, then updates with deletions, go in two separate topic-observer
					// calls. Unlike notifyObserver, these calls are made even when the collections
					// are empty.
					topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, DistributionStatusData>(), new ArrayList<Long>());
				}
				catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
				}
				// notify topic observer for updated and deleted instances
				try {
					topicObserver.onDataUpdate(new TreeMap<Long, DistributionStatusData>(), updatedNewObs, deletedNewObs);
				}
				catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}
			} else if (null != instanceObserver) {
				// notify instance observer 

				for (Entry<Long, DistributionStatusData> entry : createdNewObs.entrySet()){
					try {
						instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
					}
					catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}

				for (Entry<Long, DistributionStatusData> entry : updatedNewObs.entrySet()){
					try {
						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
					}
					catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}

				for (Long dHandle : deletedNewObs){
					try {
						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
					}
					catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}
			}

		} catch (DataReaderException e) {

			// Reader errors are rethrown unchanged once the loan is returned. Anything else is
			// wrapped in a DataReaderException after the loan is returned.
			if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
				// Take samples : return loan
				reader.return_loan(dataSeq, infoSeq);
			}
			throw e;
		} catch (Throwable e) {

			if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
				// Take samples : return loan
				reader.return_loan(dataSeq, infoSeq);
			}
			String message = UNEXPECTED_EXCEPTION + e;
			// create exception
			DataReaderException ex = new DataReaderException(message, e);

			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);

			throw ex;
		} finally {

			// Clearing callBackTheadId lets readInstance run on this thread again once the pass
			// ends, even after an exception.
			this.callBackTheadId = 0;

			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
		}
	}

	/**
	 * Brings a newcomer up to date while other observers already exist. The newcomer receives
	 * every alive instance with valid data in knownHandles as a creation. Unread samples and
	 * disposals found on those instances go to the existing observers through notifyObserver,
	 * which cannot reach the newcomer, because addObserver stores it only after this returns.
	 * Instances missing from knownHandles are not read here and are left to the data-available
	 * path.
	 */
	protected void synchronizeNotFirstObserver(
			AbstractTopicObserver<DistributionStatusData> topicObserver, 
			AbstractInstanceObserver<DistributionStatusData> instanceObserver) {

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// Creations for the newcomer and pending events for the others are flushed when dataNb
		// reaches 100 or after the last known handle. dataNb counts valid alive samples, not
		// handles.
		final int MAX_DATA_NUMBER = 100;

		int dataNb = 0;
		DistributionStatusData sample = null;
		SampleInfo info = null;
		int result = RETCODE_NO_DATA.value;
		int i = 0; 

		// Values needed to notifi new obs if an instance is alive
		Map<Long, DistributionStatusData> createdNewObs = new TreeMap<Long, DistributionStatusData>();
		// Values needed to notifi other obs
		Map<Long, DistributionStatusData> createdOthersObs = new TreeMap<Long, DistributionStatusData>();
		Map<Long, DistributionStatusData> updatedOthersObs = new TreeMap<Long, DistributionStatusData>();
		List<Long> deletedOthersObs = new ArrayList<Long>();
		// Handles that already have an unread sample in the pending batch. A second unread sample
		// for the same handle flushes the batch first, so the TreeMaps do not overwrite the
		// earlier event.
		Set<Long> handles = new TreeSet<Long>();

		// Synchronise existing and new observers with data sent in DDS before the set of dds listener  
		processAliveData(dataQueue, true);

		// Set only after the dataQueue flush, so a readInstance issued by an observer during that
		// flush is not refused by the thread check.
		this.callBackTheadId = Thread.currentThread().getId();

		DistributionStatusDataSeqHolder dataSeq = new DistributionStatusDataSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		try {

			Logger.CDMW_DEBUG_NOALERT(logger, 
			"com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataCofDataReader synchronize a new observer (when there is at least one other observer set).");

			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			// readMutex is held only to copy knownHandles, and the reads below run without it.
			// Iterating the copy matters because the loop removes and re-puts entries of
			// knownHandles, which would break an iterator over the map itself.
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

			Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
			tmpSet.putAll(this.knownHandles);

			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);


			// Used to spot the last handle, so the final partial batch is flushed. With no known
			// handles the loop body never runs and the newcomer receives no call at all.
			int knownHandlesSize = tmpSet.size();
			int knownHandlesCounter = 0;

			for (Entry<Long, Integer> entryHandles : tmpSet.entrySet())
			{
				if (this.isExiting) {

					return;
				}

				long handle = entryHandles.getKey();
				// Generation count stored when the handle was last recorded alive; it is compared
				// below with the sample's count to detect a dispose that was never delivered.
				int disposedGenerationCount = entryHandles.getValue();

				knownHandlesCounter +=1;

				Logger.CDMW_DEBUG_9(logger, "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.", "knownHandle=", handle);
				// Reads every state of this instance without taking, so the samples stay in DDS.
				// The unread ones now become READ and the NOT_READ read of the data-available path
				// will skip them, which is why they are reported to the existing observers here.
				result = reader.read_instance(dataSeq, infoSeq,
						LENGTH_UNLIMITED.value, handle,
						ANY_SAMPLE_STATE.value, ANY_VIEW_STATE.value,
						ANY_INSTANCE_STATE.value);

				if (result == RETCODE_OK.value) {
					if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
						Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeq.value.length, SAMPLES_MATCH);
						for (i = 0; i < dataSeq.value.length; i++) {

							sample = dataSeq.value[i];
							info = infoSeq.value[i];

							// MULTIPLE sample_rank ==> several obsolete sample with the same instance_handle 
							if (0 !=info.sample_rank) {
								String MESSAGE = "A sample with handle " + handle 
								+ " has sample_rank > " + "0! Historical data not supported. Sample ignored.";
								Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
								continue;
							}

							// Only unread samples take part in the duplicate check, since an
							// already-read alive sample produces no event for the existing
							// observers.
							if (info.sample_state == NOT_READ_SAMPLE_STATE.value) {
								if (!handles.add(handle)) {

									Logger.CDMW_DEBUG_9(logger, "Second sample with handle ", handle, ", notify before check this second sample.");
									// notify the previous samples before processing the current sample of this handle
									this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

									// the current sample with handle X will be update or new in the next code
									createdOthersObs.clear();
									updatedOthersObs.clear();
									deletedOthersObs.clear();
									handles.clear();
									handles.add(handle);

								}

							}
							// A disposed instance is reported to the existing observers, removed
							// from knownHandles and taken out of DDS; the newcomer hears nothing
							// of it, and a failed take is only logged.
							if (info.instance_state == NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {

								//every time, a deleted instance => notify others obs
								Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle, " is deleted: notify other observers.");
								deletedOthersObs.add(handle);
								this.knownHandles.remove(handle);
								int retCodeTake = takeInstance(handle);
								if (RETCODE_ERROR.value == retCodeTake){
									Logger.CDMW_DEBUG_9(logger, "Unable to take the sample with handle ", handle);
								}								

							} else {
								
								// data invalid?
								if (info.valid_data) {
									
									// Every valid alive sample counts as a creation for the
									// newcomer, whether or not it was read before.
									createdNewObs.put(handle, sample);
									dataNb++;

									if (info.sample_state == NOT_READ_SAMPLE_STATE.value) {
										boolean isOnline = CommonDefs.isOnlineHost(); 
										if (info.view_state == NOT_NEW_VIEW_STATE.value &&
												info.disposed_generation_count - disposedGenerationCount > 0 && isOnline){
											String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " 
												+ info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;
											Logger.CDMW_DEBUG_NOALERT(logger, message);
											Logger.CDMW_DEBUG_1_NOALERT(logger, "A sample with handle ", handle, " has been quickly deleted and created, " 
													+ "a dispose has been missed: simulate a deletion.");
											// we don't do this.knownHandles.remove !!
											deletedOthersObs.add(handle);
											// notify obs and clean the maps
											this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
											// creation
											createdOthersObs.clear();
											updatedOthersObs.clear();
											deletedOthersObs.clear();
											handles.clear();
											handles.add(handle);
											Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle, " is created: "
											+ "synchronise new obs and notify other observers.");
											createdOthersObs.put(handle, sample);
											this.knownHandles.put(handle, info.disposed_generation_count);
										} else {
											String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " + 
											info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;
											Logger.CDMW_DEBUG_NOALERT(logger, message);
											// notify update for sample:  NOT_READ_SAMPLE_STATE.
											Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle, 
											" is updated: synchronise new obs and notify other observers.");
											updatedOthersObs.put(handle, sample);	
										}							
									}
								} else {
									// A sample without valid data, which carries only instance
									// state, produces no event for anyone.
									Logger.CDMW_INFO_NOALERT(logger, "A sample with handle " 
											+ handle + " is ALIVE (or NO_WRITERS) "
											+ "but data is not valid. Sample ignored.");
								}
							}
						}
					}

				} else {
					Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle " + handle + " is unreadable.");
				}

				// The loan is returned for each handle, since dataSeq and infoSeq are filled again
				// by the next read_instance.
				if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
					// Take samples : return loan
					reader.return_loan(dataSeq, infoSeq);
				}

				// Example: with 250 known handles each holding one valid rank-0 sample, flushes
				// happen after handles 100, 200 and 250.
				if (MAX_DATA_NUMBER <= dataNb || knownHandlesSize == knownHandlesCounter) {
					// notify others obs
					this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

					if (null != topicObserver) {
						try {
							// The newcomer gets creations only. The existing observers were
							// notified just above, so they see a batch's events before the
							// newcomer sees its creations.
							topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, DistributionStatusData>(), new ArrayList<Long>());
						}
						catch (Throwable e) {
							Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
						}
					} else if (null != instanceObserver) {
						for (Entry<Long, DistributionStatusData> entry : createdNewObs.entrySet()){
							try {
								instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
							}
							catch (Throwable e) {
								Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
							}
						}
					}			

					//after the notifications: clean the vectors
					createdOthersObs.clear();
					updatedOthersObs.clear();
					deletedOthersObs.clear();
					handles.clear();
					createdNewObs.clear();	
					dataNb=0;

				} // end if notify create

			} //for

		} catch (DataReaderException e) {

			if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
				// Take samples : return loan
				reader.return_loan(dataSeq, infoSeq);
			}
			throw e;
		} catch (Throwable e) {

			if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
				// Take samples : return loan
				reader.return_loan(dataSeq, infoSeq);
			}
			String message = UNEXPECTED_EXCEPTION + e;
			// create exception
			DataReaderException ex = new DataReaderException(message, e);

			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);

			throw ex;
		} finally {

			// Cleared even on the early return taken when close starts.
			this.callBackTheadId = 0;
		}
	}


	/**
	 * {@inheritDoc}<br>
	 */
	@Override
	public DistributionStatusData readInstance(Long handle) {

		// Returns the rank-0 sample of one instance that is alive or has lost its writers, or
		// null: when that sample is invalid, when nothing matches, when DDS answers
		// RETCODE_BAD_PARAMETER, or when close has started. Any other read failure throws a
		// DataReaderException.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		Logger.CDMW_DEBUG_9(logger, "Try to read instance with handle ", handle);

		DistributionStatusData sample;
		DistributionStatusDataSeqHolder dataSeq = new DistributionStatusDataSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
		DistributionStatusData latestSample = null;

		// callBackTheadId is non-zero only while a synchronization or data-available pass runs on
		// that thread, so a call made by an observer during such a pass is refused. The
		// first-observer pass holds readMutex throughout its callbacks.
		if (Thread.currentThread().getId() == this.callBackTheadId) {
			// can not call read instance in callback

			DataReaderException ex = new DataReaderException(
					"In callback: bad usage of a CofDataReader, "
					+ "can not call readInstance in a callback from this CofDataReader.");

			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);

			throw ex;
		}

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

		try {

			// Checked after readMutex is taken. close clears the reader under that same mutex, so
			// if isExiting is still false here, the reader is still set.
			if (this.isExiting) {

				return null;
			}

			Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, handle ", handle,
					", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");

			// Reading marks the returned samples READ, and the NOT_READ read of the data-available
			// path would then skip them; this is why unread samples are queued below.
			int result = this.reader.read_instance(dataSeq, infoSeq,
					LENGTH_UNLIMITED.value, handle, ANY_SAMPLE_STATE.value,
					ANY_VIEW_STATE.value,
					ALIVE_INSTANCE_STATE.value | NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

			if (result == RETCODE_OK.value) {

				if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
					Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeq.value.length, SAMPLES_MATCH);

					sample = null;
					SampleInfo info = null;

					for (int i = 0; i < dataSeq.value.length; i++) {

						sample = dataSeq.value[i];
						info = infoSeq.value[i];

						if (info.sample_rank == 0) {

							// Invalid unread samples are queued too, with null data, and
							// processAliveData drops them later.
							if (info.sample_state == NOT_READ_SAMPLE_STATE.value) {
								// Queue the not read sample so that observers
								// are notified of it on the next processing

								this.dataQueueMutex.lock();
								try {
									SampleData pair;
									if (info.valid_data) {
										pair = new SampleData(info, sample);
										this.dataQueue.addLast(pair);
									} else {
										pair = new SampleData(info, null);
										this.dataQueue.addLast(pair);
									}
								} finally {
									this.dataQueueMutex.unlock();
								}
							}

							// Only the rank-0 sample is considered, so when it is invalid the
							// method returns null even if older valid samples of the instance
							// exist.
							if (info.valid_data) {

								latestSample = sample;
							}

						}else {
							// MULTIPLE sample_rank ==> several obsolete sample
							// with the same instance_handle

							String MESSAGE = "A sample with handle " + handle
							+ " has sample_rank > " + "0! Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
						}

					}

					if (dataSeq.value.length > 0){
						// return loan
						reader.return_loan(dataSeq, infoSeq);
					}

				}
			} else if (result == RETCODE_BAD_PARAMETER.value){

				// A handle that DDS rejects with RETCODE_BAD_PARAMETER yields null rather than an
				// exception; RETCODE_NO_DATA also falls through to null.
				latestSample = null;
			}
			else if (result != RETCODE_NO_DATA.value) {

				String message = "An error has occured while reading: "
					+ returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);

				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);

				throw e;
			}

		} catch (DataReaderException e) {

			throw e;
		} catch (Throwable e) {

			if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
				// Take samples : return loan
				reader.return_loan(dataSeq, infoSeq);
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

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");

		return latestSample;
	}


	/**
	 * Drains a queue of alive samples, classifies each as a creation or an update against
	 * knownHandles, updates knownHandles, and notifies the current observers through
	 * notifyObserver. It serves dataQueue, filled by readInstance, which needs the lock, and the
	 * local queue built from one data-available read, which does not. Samples of rank above 0 and
	 * samples without valid data are dropped with no event.
	 */
	private void processAliveData(
			LinkedList<SampleData> aDataQueue, 
			boolean mutexLockNeeded) {

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		Map<Long, DistributionStatusData> created = 
			new TreeMap<Long, DistributionStatusData>();
		Map<Long, DistributionStatusData> updated = 
			new TreeMap<Long, DistributionStatusData>();
		List<Long> deleted = new ArrayList<Long>();
		Set<Long> handles = new TreeSet<Long>();

		// dataQueueMutex is held while the queue is walked but released around each notifyObserver
		// call, so a thread queuing samples in readInstance is not blocked by observer callbacks.
		if (mutexLockNeeded) {
			dataQueueMutex.lock();
		}

		try {

			while (!aDataQueue.isEmpty() && !this.isExiting) {

				SampleData pair = aDataQueue.removeFirst();

				SampleInfo info = pair.info;
				DistributionStatusData data = pair.data;
				Long handle;

				handle = info.instance_handle;

				// MULTIPLE sample_rank ==> several obsolete sample
				// with the same instance_handle

				if (0 !=info.sample_rank) {
					// Historical data not supported 

					String MESSAGE = "A sample with handle " + handle
					+ " has sample_rank > " + "0! Historical data not supported. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
					continue;
				}

				// Invalid samples queued by readInstance carry null data; skipping them before the
				// handles check keeps them out of every batch.
				if (!info.valid_data) {

					String MESSAGE = "A sample with handle " + handle
					+ " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
					continue;
				}

				if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){

					if (!this.readMap.containsKey(handle)){
						this.readMap.put(handle, 1);
						this.takeMap.put(handle, 0);
					}
					else{
						int counter = this.readMap.get(handle);
						this.readMap.put(handle, counter + 1);
					}

					String functionName = "read processAliveData";

					logStat(functionName, handle, info.source_timestamp);

				}

				// Example: the queue holds two samples of handle 9. The first becomes a creation;
				// the second finds 9 in handles, so the creation is delivered first and the second
				// sample opens a new batch as an update, instead of replacing the creation in the
				// TreeMap.
				if (!handles.add(handle)) {

					// Second sample for this handle: notify the previous ones first
					if (mutexLockNeeded) {
						dataQueueMutex.unlock();
					}
					try {
						this.notifyObserver(created, updated, deleted);
						created.clear();
						updated.clear();
						deleted.clear();
						handles.clear();
						handles.add(handle);
					} finally {
						if (mutexLockNeeded) {
							dataQueueMutex.lock();
						}
					}
				}

				// NEW view state means DDS sees the instance as new to this reader, either met for
				// the first time or alive again after being not alive. A known handle here may
				// therefore hide a dispose this object never received.
				if (info.view_state == NEW_VIEW_STATE.value) {

					if (this.knownHandles.containsKey(handle)) {
						Logger.CDMW_DEBUG_NOALERT(logger, "For handle ", handle, ", NEW disposed_generation_count=", info.disposed_generation_count, ", OLD disposed_generation_count=", this.knownHandles.get(handle));
						boolean isOnline = CommonDefs.isOnlineHost();
						// Example: knownHandles holds 4, the sample reports 5 and the host is
						// online. Observers get a deletion, flushed at once, then a creation in
						// the next batch, and knownHandles ends at 5. With the count unchanged or
						// the host offline the sample is an update, and knownHandles keeps the old
						// count.
						if (info.disposed_generation_count -
								this.knownHandles.get(handle) > 0 && isOnline){
							String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " 
								+ info.disposed_generation_count + " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
							Logger.CDMW_DEBUG_NOALERT(logger, message);
							Logger.CDMW_DEBUG_1_NOALERT(logger, "A sample with handle ", handle, " has been quickly deleted and created, " 
									+ "a dispose has been missed: simulate a deletion.");
							// simulate the missed deletion
							deleted.add(handle);
							this.knownHandles.remove(handle);
							// clean the map
							if (mutexLockNeeded) {
								dataQueueMutex.unlock();
							}
							try {
								this.notifyObserver(created, updated, deleted);
								created.clear();
								updated.clear();
								deleted.clear();
								handles.clear();
								handles.add(handle);
							} finally {
								if (mutexLockNeeded) {
									dataQueueMutex.lock();
								}
							}
							// creation
							Logger.CDMW_DEBUG_9(logger, "The instance having ",
									handle, " as handle has been created.");
							created.put(handle, data);
							this.knownHandles.put(handle, 
									info.disposed_generation_count);

						} else {
							String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " 
								+ info.disposed_generation_count + " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
							Logger.CDMW_DEBUG_NOALERT(logger, message);
							Logger.CDMW_DEBUG_9(logger, "The instance having ",
									handle, " as handle has been updated.");
							updated.put(handle, data);
						}

					} else {
						
						Logger.CDMW_DEBUG_9(logger, "The instance having ",
								handle, " as handle has been created.");
						created.put(handle, data);

						this.knownHandles.put(handle, 
								info.disposed_generation_count);
					}

				} else {
					// NOT_NEW

					if (this.knownHandles.containsKey(handle)) {

						Logger.CDMW_DEBUG_9(logger, "The instance having ",
								handle, " as handle has been updated.");
						updated.put(handle, data);

					} else {

						// This happens, for instance, when on_all_data_disposed has cleared
						// knownHandles while the instance stayed alive; reporting a creation lets
						// the observers learn the instance again.
						Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle ",
								handle, " is NOT_NEW and UNKNOWN: "
								+ "simulate a creation.");
						created.put(handle, data);
						this.knownHandles.put(handle, info.disposed_generation_count);
					}
				}
			}
		} finally {
			if (mutexLockNeeded) {
				this.dataQueueMutex.unlock();
			}
		}

		// The last partial batch is delivered after the queue lock is released; an empty batch
		// sends nothing.
		this.notifyObserver(created, updated, deleted);
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
	}

	/**
	 * {@inheritDoc}<br>
	 */
	public void on_all_data_disposed(Topic aTopic) {

		// Runs as topic listener callback and from synchronize. Under obsMutex every observer gets
		// onAllDataDisposed; then knownHandles and the queued readInstance samples are dropped, so
		// instances written afterwards are reported as creations.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		Logger.CDMW_INFO_NOALERT(logger, 
				"All data disposed on this topic, start observers notification");

		this.obsMutex.lock();
		try {

			for (AbstractTopicObserver<DistributionStatusData> topicObserver : this.topicObservers) {
				try {
					topicObserver.onAllDataDisposed();
				}
				catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}
			}

			for (AbstractInstanceObserver<DistributionStatusData> instanceObserver : this.instanceObservers) {
				try {
					instanceObserver.onAllDataDisposed();
				}
				catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}
			}

			this.knownHandles.clear();

			// Reset data queue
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
	 * {@inheritDoc}<br>
	 */
	public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus status) {
		Logger.CDMW_INFO_NOALERT(logger,
		"on_inconsistent_topic call back was called by DDS on this topic !");
	}

	/**
	 * {@inheritDoc}<br>
	 */
	public void on_data_available(DataReader the_reader) {

		// Holds obsMutex for the whole drain, so observer registration, synchronization and
		// on_all_data_disposed cannot interleave with it. Slices of 10 run until one fills neither
		// of its two sequences. Example: with 25 unread alive samples the slices return 10, 10 and
		// 5 samples; the third returns false and the loop stops.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");

		boolean finished = false;

		this.obsMutex.lock();
		try {

			while (!finished && !this.isExiting){

				finished = !this.on_data_available_by_slice(the_reader, 10);
			}

		} finally {
			this.obsMutex.unlock();
		}
	}

	/**
	 * Process one slice of the available data.
	 * 
	 * @return true if a full slice was received and more data may be available
	 */
	public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize) {

		// Processes one slice. It first flushes dataQueue, then under readMutex takes up to
		// sampleSize disposed samples and reads up to sampleSize unread alive ones, and only after
		// releasing readMutex turns them into events, deletions first. It returns true when either
		// sequence came back full, meaning more may be waiting. Failures go to the error handlers
		// instead of propagating.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");

		boolean result = false;
		this.callBackTheadId = Thread.currentThread().getId();

		DistributionStatusDataSeqHolder dataSeqAlive = new DistributionStatusDataSeqHolder();
		SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
		int resultAlive = RETCODE_NO_DATA.value;

		DistributionStatusDataSeqHolder dataSeqDeletions = new DistributionStatusDataSeqHolder();
		SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
		int resultDeletions = RETCODE_NO_DATA.value;

		try {

			// With no observer nobody is notified: samples stay unread in DDS, false ends
			// on_data_available, and knownHandles goes stale, which is why the next first observer
			// rebuilds it.
			if (noObserverSet) {
				return result;
			}

			Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");

			// Synchronise existing observers with data sent in DDS before
			// the call of on_data_available callback.
			processAliveData(dataQueue, true);

			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
			try {

				if (this.isExiting) {

					// Returning true here does no harm: on_data_available also tests isExiting and
					// ends its loop.
					return true;
				}

				Logger.CDMW_DEBUG_9(logger, "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
				// Take disposed instances first (deletions)
				resultDeletions = this.reader.take(dataSeqDeletions, infoSeqDeletions, sampleSize,
						ANY_SAMPLE_STATE.value, ANY_VIEW_STATE.value, NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

				Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
				// Read created / updated instances
				resultAlive = this.reader.read(dataSeqAlive, infoSeqAlive, sampleSize,
						NOT_READ_SAMPLE_STATE.value, ANY_VIEW_STATE.value,
						ALIVE_INSTANCE_STATE.value | NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
			} finally {

				Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
				this.readMutex.unlock();
				Logger.CDMW_DEBUG_NOALERT(logger,DONE_UNLOCK);
			}

			// Process Disposed Instances (if any)
			if (resultDeletions == RETCODE_OK.value) {

				if (null != dataSeqDeletions && null != dataSeqDeletions.value
						&& dataSeqDeletions.value.length > 0) {

					Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeqDeletions.value.length,  
							SAMPLES_MATCH, " (deletion)");

					Map<Long, DistributionStatusData> created = new TreeMap<Long, DistributionStatusData>();
					Map<Long, DistributionStatusData> updated = new TreeMap<Long, DistributionStatusData>();
					List<Long> deleted = new ArrayList<Long>();

					Long handle;

					// A full deletion slice, such as 10 samples taken with sampleSize 10, means
					// more disposed samples may remain.
					result = result ||  (dataSeqDeletions.value.length >= sampleSize);

					for (int i = 0; i < dataSeqDeletions.value.length; i++) {

						SampleInfo info = infoSeqDeletions.value[i];
						handle = info.instance_handle;

						// The take counter is kept per handle. A handle first met here starts at 0
						// read and 1 take.
						if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){

							if (!this.takeMap.containsKey(handle)){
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

						// MULTIPLE sample_rank ==> several obsolete sample
						// with the same instance_handle 

						if ( 0 !=info.sample_rank) {
							// Historical data not supported 
							String MESSAGE = "A sample with handle " + handle
							+ " has sample_rank > " + "0! Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							continue;
						}

						// Disposals of handles never reported alive produce no event. The state
						// branches below only choose the log message and level.
						if (this.knownHandles.containsKey(handle)) {

							Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle, " is deleted.");

							deleted.add(handle);
							this.knownHandles.remove(handle);

							if (info.sample_state == NOT_READ_SAMPLE_STATE.value
									&& info.view_state == NOT_NEW_VIEW_STATE.value) {

								Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
							} else if (info.sample_state == NOT_READ_SAMPLE_STATE.value
									&& info.view_state == NEW_VIEW_STATE.value) {

								Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ",  handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
							} else if (info.sample_state == READ_SAMPLE_STATE.value
									&& info.view_state == NEW_VIEW_STATE.value) {

								String MESSAGE = "The sample with handle " + handle
								+ " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
								Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
							} else {

								Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
							}	
						} else {

							Logger.CDMW_INFO_NOALERT(logger, "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
						}
					}

					// The deletions of this slice are delivered before its alive samples are
					// processed.
					this.notifyObserver(created, updated, deleted);

					if (dataSeqDeletions.value.length > 0){
						// return loan
						reader.return_loan(dataSeqDeletions, infoSeqDeletions);
					}
				}

			} else if (resultDeletions != RETCODE_NO_DATA.value) {
				// Deliver exception to all error handlers registered for this reader
				// do NOT close the reader
				String message = "An exception has occured while reading: "
					+ returnCodeToString(resultDeletions);

				Logger.CDMW_INFO_NOALERT(logger, message);

				// Deliver exception to all error handlers
				this.notifyErrorhandler(message);
			}

			// Process Created / Updated Instances (if any)
			if (resultAlive == RETCODE_OK.value) {

				if (null != dataSeqAlive && null != dataSeqAlive.value
						&& dataSeqAlive.value.length > 0) {

					Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeqAlive.value.length,  
							SAMPLES_MATCH, " (alive)");

					// A new local queue, seen only by this call, needs no dataQueueMutex, so
					// processAliveData is told no lock is needed.
					LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

					result = result || (dataSeqAlive.value.length >= sampleSize);

					for (int i = 0; i < dataSeqAlive.value.length; i++) {

						if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)){
								CommonDefs.COMW_PERFO_DEBUG_DEV(logger, 
										"Creation or update " +
										"source_timestamp = " + infoSeqAlive.value[i].source_timestamp.sec + " (sec)," + infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec), " + 
										"reception_timestamp = " + infoSeqAlive.value[i].reception_timestamp.sec + " (sec), " + infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
						}

						SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
						aDataQueue.addLast(pair);
					}

					processAliveData(aDataQueue, false);

					// The loaned sequences are handed back once processAliveData has finished with
					// the entries built from them.
					if (dataSeqAlive.value.length > 0){
						// return loan
						reader.return_loan(dataSeqAlive, infoSeqAlive);
					}
				}


			} else if (resultAlive != RETCODE_NO_DATA.value) {
				// Deliver exception to all error handlers registered for this reader
				// do NOT close the reader
				String message = "An exception has occured while reading: "
					+ returnCodeToString(resultAlive);

				Logger.CDMW_INFO_NOALERT(logger, message);

				// Deliver exception to all error handlers
				this.notifyErrorhandler(message);
			}

		} catch (Throwable e) {

			// Any failure is logged and passed to the error handlers. The slice then returns the
			// result reached before the failure, so a slice that came back full still asks for
			// another.
			if (null != dataSeqDeletions && null != dataSeqDeletions.value && dataSeqDeletions.value.length > 0) {
				// Take samples : return loan
				reader.return_loan(dataSeqDeletions, infoSeqDeletions);
			}
			if (null != dataSeqAlive && null != dataSeqAlive.value && dataSeqAlive.value.length > 0) {
				// Take samples : return loan
				reader.return_loan(dataSeqAlive, infoSeqAlive);
			}
			String message = UNEXPECTED_EXCEPTION + e;

			Logger.CDMW_INFO_NOALERT(logger, message);

			// Deliver exception to all error handlers
			this.notifyErrorhandler(message);

		} finally {

			// Reset in finally, so readInstance is accepted on this thread again once the slice
			// ends.
			this.callBackTheadId = 0;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");

		return result;
	}

	/**
	 * {@inheritDoc}<br>
	 */
	public void addErrorHandler(ErrorHandler obs) {

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// errorHandlerMutex serializes changes to the set with the iteration in
		// notifyErrorhandler; being a HashSet, it keeps one entry for a handler added twice.
		this.errorHandlerMutex.lock();
		try {

			Logger.CDMW_DEBUG_NOALERT(logger,"Add an error handler in this CofDataReader.");

			this.errorHandlers.add(obs);

		} finally {

			this.errorHandlerMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * {@inheritDoc}<br>
	 */
	public void deleteErrorHandler(ErrorHandler obs) {

		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		this.errorHandlerMutex.lock();
		try {

			Logger.CDMW_DEBUG_NOALERT(logger,
			"Remove an error handler of this CofDataReader.");

			this.errorHandlers.remove(obs);

		} finally {

			this.errorHandlerMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * {@inheritDoc}<br>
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
	 * Notify all error handlers
	 * @param error the exception message
	 */
	private void notifyErrorhandler(String error) {

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// Each handler gets the topic name and the message; an exception from one handler is
		// logged and does not stop the others.
		errorHandlerMutex.lock();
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

			errorHandlerMutex.unlock();
		}
	}


	/**
	 * {@inheritDoc}<br>
	 */

	public void addObserver(AbstractTopicObserver<DistributionStatusData> obs) throws DataReaderException {

		// Synchronization runs before the observer is stored. It reaches the newcomer directly,
		// while the notifyObserver calls made inside it reach only the older observers. If
		// synchronize throws, the observer is not added. Adding an observer that is already
		// registered synchronizes it again, feeding it creations once more, without adding a
		// second entry to the set.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		this.obsMutex.lock();
		try {

			Logger.CDMW_DEBUG_NOALERT(logger,
			"Add an obs in this CofDataReader.");
			// synchronize existing instances
			synchronize(obs, null);

			this.topicObservers.add(obs);
			
			updateNoObserverSet();

		} finally {

			this.obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}
	
	
	/**
	 * Same sequence as the topic-observer overload, with the newcomer passed as instance observer,
	 * so synchronization sends it one CREATION event per instance.
	 */
	public void addObserver(AbstractInstanceObserver<DistributionStatusData> obs) throws DataReaderException {

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		this.obsMutex.lock();
		try {

			Logger.CDMW_DEBUG_NOALERT(logger,
			"Add an obs in this CofDataReader.");
			// synchronize existing instances
			synchronize(null, obs);

			this.instanceObservers.add(obs);

			updateNoObserverSet();			

		} finally {

			this.obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * {@inheritDoc}<br>
	 */

	public void deleteObserver(AbstractTopicObserver<DistributionStatusData> obs) {

		// Removing the last observer sets noObserverSet; data-available slices then return at
		// once, while the DDS listeners stay installed.
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		this.obsMutex.lock();
		try {

			Logger.CDMW_DEBUG_NOALERT(logger,
			"Remove an obs of this CofDataReader.");

			this.topicObservers.remove(obs);
			updateNoObserverSet();

		} finally {

			this.obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}
	
	/**
	 * Same as the topic-observer overload, applied to the instance-observer set.
	 */
	public void deleteObserver(AbstractInstanceObserver<DistributionStatusData> obs) {

		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		this.obsMutex.lock();
		try {

			Logger.CDMW_DEBUG_NOALERT(logger,
			"Remove an obs of this CofDataReader.");

			this.instanceObservers.remove(obs);
			updateNoObserverSet();


		} finally {

			this.obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * {@inheritDoc}<br>
	 */
	public void deleteObservers() {

		// Both sets are cleared under obsMutex. close relies on this to end later notifications,
		// since notifyObserver walks these sets.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		this.obsMutex.lock();
		try {

			Logger.CDMW_DEBUG_NOALERT(logger,"Remove all obs of this CofDataReader.");

			this.topicObservers.clear();
			this.instanceObservers.clear();

			updateNoObserverSet();

		} finally {

			this.obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Update noObserverSet
	 */
	private void updateNoObserverSet() {

		// Reads both sets without a lock of its own. Within this class it is called with obsMutex
		// held, except from the constructor.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty()) {

			this.noObserverSet = true;

		} else {

			this.noObserverSet = false;
		}

	}

	/**
	 * {@inheritDoc}<br>
	 */
	public int getMaxInstancesNumber() {

		// resource_limits.max_instances captured at construction; QoS changes made on the reader
		// later are not reflected.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		return this.maxInstancesNumber;
	}


	/**
	 * {@inheritDoc}<br>
	 */
	public void on_requested_deadline_missed(DataReader the_reader,
			RequestedDeadlineMissedStatus status) {

		// Like the other status callbacks below, this only logs; the reader listener is registered
		// with the DATA_AVAILABLE mask alone.
		Logger.CDMW_DEBUG_9(logger, "on_requested_deadline_missed call back was called by DDS on this topic !");

	}

	/**
	 * {@inheritDoc}<br>
	 */
	public void on_requested_incompatible_qos(DataReader the_reader,
			RequestedIncompatibleQosStatus status) {

		Logger.CDMW_INFO_NOALERT(logger,
		"on_requested_incompatible_qos call back was called by DDS on this topic !");
	}

	/**
	 * {@inheritDoc}<br>
	 */
	public void on_sample_rejected(DataReader the_reader,
			SampleRejectedStatus status) {

		Logger.CDMW_DEBUG_9(logger, "on_sample_rejected call back was called by DDS on this topic !");

	}

	/**
	 * {@inheritDoc}<br>
	 */
	public void on_liveliness_changed(DataReader the_reader,
			LivelinessChangedStatus status) {

		Logger.CDMW_DEBUG_9(logger, "on_liveliness_changed call back was called by DDS on this topic !");

	}

	/**
	 * {@inheritDoc}<br>
	 */
	public void on_subscription_matched(DataReader the_reader,
			SubscriptionMatchedStatus status) {

		Logger.CDMW_DEBUG_9(logger, "on_subscription_matched call back was called by DDS on this topic !");
	}

	/**
	 * {@inheritDoc}<br>
	 */
	public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {

		// A lost sample is only logged at info level; neither observers nor error handlers hear of
		// it.
		Logger.CDMW_INFO_NOALERT(logger, "on_sample_lost call back was called by DDS on this topic !");
	}


	/** 
	 * <b>Description: </b> log message for the performance tests
	 * 
	 * @param aFunctionName reduced name of function
	 * @param aHandle handle of the data
	 * @param aSrcTimestamp source time stamp 
	 */
	private void logStat(
			String aFunctionName,
			long aHandle,
			Time_t aSrcTimestamp){

		// Writes one line holding the function name, topic and domain, the handle, its read and
		// take counts, and the source timestamp. Example: the first processAliveData sample for
		// handle 7 sets readMap to 1 and takeMap to 0, so the line shows "7 1 0" before the
		// timestamp.
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
			CommonDefs.COMW_PERFO_DEBUG_RDI(
					logger,
					"CDR_" + aFunctionName + " " + 	this.topicName + "_" +		this.domainId + " " +
					aHandle +	" " +
					this.readMap.get(aHandle) + " " +
					this.takeMap.get(aHandle) + " " +					
					aSrcTimestamp.sec + " " +
					aSrcTimestamp.nanosec
			);
		}
	}
}

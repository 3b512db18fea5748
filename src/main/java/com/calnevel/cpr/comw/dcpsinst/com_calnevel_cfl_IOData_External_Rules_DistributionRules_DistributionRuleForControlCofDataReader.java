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

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForControl;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForControlDataReader;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForControlSeqHolder;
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

public class com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControlCofDataReader
		extends LocalObject implements
			AbstractDataReader<DistributionRuleForControl>,
			DataReaderListener,
			ExtTopicListener {

	private static final long serialVersionUID = -4996671092404493901L;
	/** The logger of the instancier. */
	private Logger logger = null;

	/** The dcps DataReader. */
	private DistributionRuleForControlDataReader reader = null;

	/** The dcps Topic. */
	private Topic topic;

	/** The data store name of the cdmw DataReader. */
	private String dataStoreName;

	/** The name of the DDS topic supply by this CofDataReader. */
	private String topicName;

	/** The domain id of this CofDataReader. */
	private int domainId;

	/**
	 * A private class representing a received sample.
	 */
	class SampleData {

		/** The sample information. */
		SampleInfo info;

		/** The sample data. */
		DistributionRuleForControl data;

		public SampleData(SampleInfo anInfo, DistributionRuleForControl aData) {
			this.info = anInfo;
			this.data = aData;
		}
	};

	/**
	 * The list of know samples handles. For each known handle, we memorize the
	 * value of the disposed_generation_count attribute of the latest received
	 * sample.
	 */
	private Map<Long, Integer> knownHandles =
		new HashMap<Long, Integer>();

	/**
	 * The list of observers for topic.
	 */
	private Set<AbstractTopicObserver<DistributionRuleForControl>> topicObservers =
		new HashSet<AbstractTopicObserver<DistributionRuleForControl>>();

	/**
	 * The list of observers for instance.
	 */
	private Set<AbstractInstanceObserver<DistributionRuleForControl>> instanceObservers =
		new HashSet<AbstractInstanceObserver<DistributionRuleForControl>>();

	/**
	 * The list of error handlers.
	 */
	private Set<ErrorHandler> errorHandlers =
		new HashSet<ErrorHandler>();

	/**
	 * True if no observer is set into the com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControlCofDataReader, False otherwise
	 */
	private boolean noObserverSet;

	/**
	 * True if itself is set as DDS listener to its DataReader, False otherwise
	 */
	private boolean ddsListenerSet;

	/**
	 * True if itself is set as Topic listener to its Topic, False otherwise
	 */
	private boolean topicListenerSet;

	/**
	 * The list of uncommited updates since last call.
	 */
	private LinkedList<SampleData> dataQueue =
		new LinkedList<SampleData>();

	/**
	 * A mutex to protect access to the data reader.
	 */
	private Mutex readMutex = new Mutex();
	private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
	private static final String DONE_LOCK = "Done: this.readMutex.lock()";
	private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
	private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

	/**
	 * A mutex to protect observers list.
	 */
	private Mutex obsMutex = new Mutex();

	/**
	 * A mutex to protect observers list for errorHandler.
	 */
	private Mutex errorHandlerMutex = new Mutex();

	/**
	 * A mutex to protect dataQueue
	 */
	private Mutex dataQueueMutex = new Mutex();

	/**
	 * The id of the calling thread, used to detect a call from a DDS callback.
	 * The value is equals to 0 when the DataReader is not in its callback.
	 */
	private long callBackTheadId;

	/**
	 * True if exit was called in the com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControlCofDataReader.
	 */
	private boolean isExiting;

	/**
	 * The max number of instances for this DataReader QoS.
	 */
	private int maxInstancesNumber;

	/**
	 * A Zero sec and zero nanosec duration
	 */
	private Duration_t waitDuration =
		new Duration_t();

	/**
	 * Map of handle -> number of sample read storing.
	 */
	private Map<Long,Integer> readMap =
		new HashMap<Long,Integer>();

	/**
	 * Map of handle -> number of sample take storing.
	 */
	private Map<Long,Integer> takeMap =
		new HashMap<Long,Integer>();

	private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
	private static final String THERE_ARE = "There are ";
	private static final String SAMPLES_MATCH = " samples matching criteria.";

	public com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControlCofDataReader(
			Topic aTopic,
			DistributionRuleForControlDataReader dcpsReader,
			int aDomainId,
			String aTopicName) {

		// Assignement of parameters to private members
		this.domainId = aDomainId;
		this.topicName = aTopicName;
		this.reader = dcpsReader;
		this.topic = aTopic;

		// private member value initialization
		this.isExiting = false;
		this.waitDuration.nanosec = 0;
		this.waitDuration.sec = 0;

		// Creation of the data store name
		this.dataStoreName = this.topicName + this.domainId;
		this.logger =
			Logger.Get_Logger("DcpsInstancier_CofDataReader",
					this.dataStoreName);

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
				"Create a data reader with the dataStoreName " + 
						this.dataStoreName);

		// We initialize the private members that need to be.
		updateNoObserverSet();
		this.ddsListenerSet = false;
		this.topicListenerSet = false;
		this.callBackTheadId = 0;

		// Get the max number of instances for this DataReader
		DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
		this.reader.get_qos(dataReaderQosHolder);
		this.maxInstancesNumber =
			dataReaderQosHolder.value.resource_limits.max_instances;

		// Clearing readMap
		this.readMap.clear();
		this.takeMap.clear();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	public void close() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		Logger.CDMW_DEBUG_NOALERT(this.logger,
				"Going to unregister the calnevel data reader as data reader listener and delete observers.");

		// Clear all observers
		this.isExiting = true;
		this.deleteObservers();
		this.deleteErrorHandlers();

		// Clearing dataQueue
		this.dataQueueMutex.lock();
		try {
			this.dataQueue.clear();
		} finally {
			this.dataQueueMutex.unlock();
		}

		Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
		// readMutex is held while the listener is removed and the reader is nulled, so the swap
		// does not happen in the middle of a read or take guarded by that lock.
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
		if (this.reader != null) {
			if (this.ddsListenerSet) {
				// Unset the CofDataReader as DDS listener to its DataReader
				int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
				if (result != DDS.RETCODE_OK.value) {
					Logger.CDMW_INFO_NOALERT(
							this.logger,
							"Error while unset CofDataReader"
									+ " as listener of DataReader: "
									+ this.returnCodeToString(result));
				}
				this.ddsListenerSet = false;
			}
			this.reader = null;
		}
		Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
		this.readMutex.unlock();
		Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

		this.readMap.clear();
		this.takeMap.clear();

		if (null != this.topic) {
			if (this.topicListenerSet) {
				// Unset the CofDataReader as DDS Topic listener to its Topic
				int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
				if (result != DDS.RETCODE_OK.value) {
					Logger.CDMW_INFO_NOALERT(
							this.logger,
							"Error while unset CofDataReader"
									+ " as listener of Topic: "
									+ this.returnCodeToString(result));
				}
				this.topicListenerSet = false;
			}
			this.topic = null;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Notifies observers.
	 *
	 * @param created
	 *            map of entity instances created.
	 * @param updated
	 *            map of updated entity instances.
	 * @param deleted
	 *            list of deleted entity instances.
	 */
	private void notifyObserver(
			Map<Long, DistributionRuleForControl> created,
			Map<Long, DistributionRuleForControl> updated,
			List<Long> deleted) {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		if (((created.size() > 0) || (updated.size() > 0) || (deleted.size() > 0))
				&& (!this.isExiting)) {
			if (this.logger.isDebugEnabled()) {
				Logger.CDMW_DEBUG_9(this.logger, "Notify " + created.size()
						+ " created samples, " + updated.size()
						+ " updated samples and " + deleted.size()
						+ " deleted samples.");
			}
			// The observer sets are iterated without locking. Inside this class this method is
			// only reached with obsMutex held, through addObserver or on_data_available. Each
			// observer call has its own catch, so one failing observer does not stop the others.
			// isExiting is checked before every call so that close stops notification early.
			for (Iterator topicIter = this.topicObservers.iterator();
					topicIter.hasNext()
					&& (!this.isExiting);) {
				try {
					AbstractTopicObserver<DistributionRuleForControl> topicObserver =
						(AbstractTopicObserver<DistributionRuleForControl>) topicIter.next();
					topicObserver.onDataUpdate(created, updated, deleted);
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(this.logger,
							"An observer throws an exception: " + e);
				}
			}
			// Instance observers get one call per handle: all creations first, then updates, then
			// deletions.
			for (Iterator instanceIter = this.instanceObservers.iterator();
					instanceIter.hasNext()
					&& (!this.isExiting);) {
				AbstractInstanceObserver<DistributionRuleForControl> instanceObserver =
					(AbstractInstanceObserver<DistributionRuleForControl>) instanceIter.next();
				for (Iterator createdIter = created.entrySet().iterator();
						createdIter.hasNext()
						&& (!this.isExiting);) {
					try {
						Map.Entry<Long, DistributionRuleForControl> entry =
							(Map.Entry<Long, DistributionRuleForControl>) createdIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
								entry.getKey(), entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(this.logger,
								"An observer throws an exception: " + e);
					}
				}
				for (Iterator updatedIter = updated.entrySet().iterator();
						updatedIter.hasNext()
						&& (!this.isExiting);) {
					try {
						Map.Entry<Long, DistributionRuleForControl> entry =
							(Map.Entry<Long, DistributionRuleForControl>) updatedIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
								entry.getKey(), entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(this.logger,
								"An observer throws an exception: " + e);
					}
				}
				for (Iterator deletedIter = deleted.iterator();
						deletedIter.hasNext()
						&& (!this.isExiting);) {
					try {
						Long handle = (Long) deletedIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION,
								handle, null);
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(this.logger,
								"An observer throws an exception: " + e);
					}
				}
			}
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);

	}

	/**
	 * Get the identifier of the data reader i.e. its topic name and domain id.
	 *
	 * @return the name and domain id of the topic.
	 */
	public String getInstanceIdentifier() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
		return this.dataStoreName;
	}

	/**
	 * Translate a return code of a DDS call to a comprehensible string.
	 *
	 * @param aCode
	 *            the return code get by a previous DDS call.
	 * @return the string.
	 */
	protected String returnCodeToString(int aCode) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code = " + aCode);
		String result = "";
		// The codes 0 to 11 follow the DDS ReturnCode_t numbering. Any other value gives
		// "UNKNOWN".
		switch (aCode) {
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
	 * Tries to take one instance to clean DDS topic.
	 *
	 * @param handle
	 *            the handle of the instance.
	 *
	 * @return 0 on success or when exiting, 1 if the take failed.
	 */
	protected int takeInstance(long handle) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		// The method returns 0 on success, when no sample matches, and when exiting. It returns 1
		// only when take_instance reports an error code. Any exception is rethrown as a
		// DataReaderException after the loan is returned.
		int result = DDS.RETCODE_NO_DATA.value;
		int retCode = DDS.RETCODE_OK.value;

		if (this.isExiting) {
			return retCode;
		}
		// creating two sample sequence to get the data
		DistributionRuleForControlSeqHolder dataSeq = new DistributionRuleForControlSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		// We take the sample from the DataReader
		try {
			result =
				this.reader.take_instance(
						dataSeq,
						infoSeq,
						DDS.LENGTH_UNLIMITED.value,
						handle,
						DDS.READ_SAMPLE_STATE.value,
						DDS.ANY_VIEW_STATE.value,
						DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
			if (result != DDS.RETCODE_OK.value) {
				String MESSAGE =
					"take_instance failed with code " + this.returnCodeToString(result)
							+ ". A DDS event occurs quickly on this instance since last read...";
				Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
				retCode = DDS.RETCODE_ERROR.value;
			} else // Normal case
			if ((dataSeq.value != null)
					&& (dataSeq.value.length > 0)) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
		} catch (Throwable e) {
			// As we have allocated samples through an IDL operation, we
			// return it to dds rtps layer to avoid memory leak
			if ((dataSeq.value != null)
					&& (dataSeq.value.length > 0)) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			// Unexpected exception occurs
			String message = UNEXPECTED_EXCEPTION + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		}

		return retCode;
	}

	/**
	 * Set itself as listener to the DDS layer for the topic and data. Then, if
	 * the observers list is empty, update knwonHandles with the new samples,
	 * else notify only the new observers.
	 *
	 * @param topicObserver
	 *            the topic observer to notify, or null.
	 * @param instanceObserver
	 *            the instance observer to notify, or null.
	 *
	 * @throws DataReaderException
	 *             when an unexpected exception occurs.
	 */
	protected void synchronize(
			AbstractTopicObserver<DistributionRuleForControl> topicObserver,
			AbstractInstanceObserver<DistributionRuleForControl> instanceObserver) {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// Set itself as DDS listener
		int status = 0;
		// The topic listener is installed before the reader listener. Each one is installed only
		// once, and a failure throws before its flag is set.
		if (!this.topicListenerSet) {

			// Registration as listener for a topic
			Logger.CDMW_DEBUG_9(this.logger, "Set itself as topic DDS listener");

			// This branch expects the caller to already hold obsMutex, as addObserver does.
			// on_all_data_disposed takes obsMutex itself, so the lock is released around that call
			// and taken again afterwards. Without that release the call would try to take a lock
			// this thread already holds.
			status = this.topic.get_status_changes();
			// ALL_DATA_DISPOSED_TOPIC_STATUS
			if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {

				AllDataDisposedTopicStatusHolder holder = new AllDataDisposedTopicStatusHolder();
				this.topic.get_all_data_disposed_topic_status(holder);

				Logger.CDMW_DEBUG_9(this.logger, "AllDataDisposedTopicStatus: " + holder.value.total_count);
				
				Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.unlock");
				this.obsMutex.unlock();

				Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.unlock");
				this.on_all_data_disposed(this.topic);

				Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.lock");
				this.obsMutex.lock();
				Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.lock");
			}

			// ALL_DATA_DISPOSED_TOPIC_STATUS | DATA_AVAILABLE_STATUS
			int result =
				this.topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
			if (result != DDS.RETCODE_OK.value) {
				String message = "An exception has occurred while setting DDS listener: "
						+ this.returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
				throw e;
			}
			this.topicListenerSet = true;
		}

		// Registration as listener for readed data
		if (!this.ddsListenerSet) {
			Logger.CDMW_DEBUG_9(this.logger, "Set itself as DDS listener");
			int result =
				this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);

			if (result != DDS.RETCODE_OK.value) {
				String message = "An exception has occurred while setting DDS listener: "
						+ this.returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
				throw e;
			}
			this.ddsListenerSet = true;
		}


		// Synchronize the new observers with the current DDS topic
		if (this.noObserverSet) {
			this.synchronizeFirstObserver(topicObserver, instanceObserver);
		} else {
			this.synchronizeNotFirstObserver(topicObserver, instanceObserver);
		}

		Logger.CDMW_DEBUG_9(this.logger,"New observer synchronisation ok");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"New observer synchronisation ok");
	}

	/**
	 * Synchronize the new observer with the current DDS topic when no observer
	 * is in the collection of observers of this CofDataReader. The samples are
	 * read without a length limit.
	 */
	protected void synchronizeFirstObserver(
			AbstractTopicObserver<DistributionRuleForControl> topicObserver,
			AbstractInstanceObserver<DistributionRuleForControl> instanceObserver) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		final int MAX_DATA_NUMBER = 100;
		int dataNb = 0;

		long sHandle = 0;
		boolean continueLoop = true;
		boolean nextSampleAvailable = true;
		DistributionRuleForControl sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_OK.value;
		int i = 0;
		int sampleSize = DDS.LENGTH_UNLIMITED.value;
		// handles of alive samples without valid data met in this synchronization
		Set<Long> invalidHandles = new HashSet<Long>();

		// data added by synchronization
		Map<Long, DistributionRuleForControl> createdNewObs =
			new TreeMap<Long, DistributionRuleForControl>();
		Map<Long, DistributionRuleForControl> updatedNewObs =
			new TreeMap<Long, DistributionRuleForControl>();
		List<Long> deletedNewObs =
			new ArrayList<Long>();
		DistributionRuleForControlSeqHolder dataSeq = new DistributionRuleForControlSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
		try {
			this.knownHandles.clear();
			this.dataQueueMutex.lock();
			try{
				this.dataQueue.clear();
			}finally {
				this.dataQueueMutex.unlock();
			}
			this.callBackTheadId = Thread.currentThread().getId();

			Logger.CDMW_DEBUG_NOALERT(
					this.logger,
					"com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControlCofDataReader synchronize a new observer (when there is no observer set).");

			// read does not remove samples, so each pass can return samples already met.
			// knownHandles was cleared on entry, so a handle counts as known only if it was seen
			// earlier in this pass. The loop ends at the first known handle, when a disposed
			// instance cannot be taken, or when read reports NO_DATA.
			while (nextSampleAvailable
					&& continueLoop) {

				Logger.CDMW_DEBUG_9(
						this.logger,
						new Object[]{"Read samples(",sampleSize,"): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."});
				if (this.isExiting) {
					return;
				}
				result =
					this.reader.read(
							dataSeq,
							infoSeq,
							sampleSize,
							DDS.ANY_SAMPLE_STATE.value,
							DDS.ANY_VIEW_STATE.value,
							DDS.ANY_INSTANCE_STATE.value);

				if (result == DDS.RETCODE_OK.value) {
					if ((dataSeq != null)
							&& (dataSeq.value != null)
							&& (dataSeq.value.length > 0)) {

						Logger.CDMW_DEBUG_9(this.logger, new Object[]{THERE_ARE,dataSeq.value.length,SAMPLES_MATCH});

						for (i = 0; i < dataSeq.value.length; i++) {

							if (this.logger
									.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
								CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger,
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

							// Samples with sample_rank > 0 are ignored throughout this class. Only
							// the most recent sample of each instance in a returned sequence is
							// processed.
							if (0 == info.sample_rank) {
								if (info.instance_state 
										!= DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
									if (info.valid_data
											) {
										// put records the handle and its disposed_generation_count
										// as a side effect even when the handle is already known.
										// It returns null only for a first sighting, which is
										// reported as a creation.
										if (null ==
											this.knownHandles.put(sHandle, info.disposed_generation_count)
												) { // This is an unknown instanceHandle, we add the
											// sample to the pseudo-state as a creation

											Logger.CDMW_DEBUG_NOALERT(this.logger,new Object[]{"Sample with handle ",sHandle," has its disposed_generation_count attribute equals to ",info.disposed_generation_count});
											Logger.CDMW_DEBUG_9(this.logger,new Object[]{"Sample with handle ",sHandle," is alive: notify new obs about creation."});

											if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {

												if (!this.readMap.containsKey(sHandle)) {
													this.readMap.put(sHandle, 1);
													this.takeMap.put(sHandle, 0);
												} else {
													int counter =
														this.readMap.get(sHandle).intValue();
													this.readMap.put(sHandle, counter + 1);
												}
												String functionName =
													"read synchronizeFirstObserver";
												this.logStat(functionName, sHandle,
														info.source_timestamp);
											}

											createdNewObs.put(sHandle, sample);

											dataNb++;
										} 
										else {
											// We have found a known instance handle, there is
											// nothing left to synchronize with this observer.
											continueLoop = false;
										
											if (info.sample_state 
													== DDS.NOT_READ_SAMPLE_STATE.value) {
												
												Logger.CDMW_DEBUG_9(this.logger,new Object[]{"Sample with handle ",sHandle," is alive: notify new obs about update."});
												
												if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
												
													if (!this.readMap.containsKey(sHandle)) {
														this.readMap.put(sHandle, 1);
														this.takeMap.put(sHandle, 0);
													} else {
														int counter =
															this.readMap.get(sHandle).intValue();
														this.readMap.put(sHandle, counter + 1);
													}
													String functionName =
														"read synchronizeFirstObserver";
													this.logStat(functionName, sHandle,
															info.source_timestamp);
												}
											
												updatedNewObs.put(sHandle, sample);
											}
										}
									} else if (!invalidHandles.add(sHandle)) {
										// such a sample changes nothing else: the loop ends
										// when it comes again
										continueLoop = false;
									}
								} else {
									// If the instance was already disposed (not finally unregistered)
									// before having taken this source, we must do a TAKE to take it from
									// DDS reader history cache.

									Logger.CDMW_DEBUG_9(this.logger,new Object[]{"Sample with handle ",sHandle," is deleted. Take it to clean topic for next read."});

									// Disposed instances are taken so that they leave the reader
									// cache and later reads return other samples. The handle is
									// reported as deleted when it was known. If the take
									// succeeds, reading simply continues.
									int retCodeTake =
										takeInstance(sHandle);
									if (DDS.RETCODE_ERROR.value == retCodeTake){
										continueLoop = false;
									}

									if (null != this.knownHandles.remove(sHandle) ) {

										deletedNewObs.add(sHandle);
									}
								}
							} else {
								// sample_rank > 0, historical data
								// do not support its. Nevertheless
								// knowing this can be useful.

								String MESSAGE =
									"A sample with handle "
										+ sHandle
										+ " has sample_rank > 0! Historical data not supported."
										+ " Sample ignored.";

								Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
							}
						}

						// As we have allocated samples through an
						// IDL operation, we return it to dds rtps layer
						// to avoid memory leak
						if (dataSeq.value.length > 0) {
							this.reader.return_loan(dataSeq, infoSeq);
						}

						// Update of the new observer
						if (MAX_DATA_NUMBER <= dataNb) {

							if (topicObserver != null) {

								try {
									topicObserver.onDataUpdate(createdNewObs,
											new TreeMap<Long, DistributionRuleForControl>(), new ArrayList<Long>());
								} catch (Throwable e) {
									Logger.CDMW_INFO_NOALERT(this.logger,
										"An observer throws an exception:" + e);
								}
							} 
							else if(instanceObserver != null ){
								for (Map.Entry<Long, DistributionRuleForControl> entry : createdNewObs
										.entrySet()) {
									try {
										instanceObserver.onDataUpdate(
												DataUpdateEvent.CREATION, entry
												.getKey(), entry.getValue());
									} catch (Throwable e) {
										Logger.CDMW_INFO_NOALERT(this.logger,
											"An observer throws an exception:" + e);
									}
								}
							}
							createdNewObs.clear();
							dataNb = 0;
						}
					}
				} else {
					if (result == DDS.RETCODE_NO_DATA.value) {
						Logger.CDMW_DEBUG_9(this.logger,"There is no sample matching criteria.");
						nextSampleAvailable = false;
					} else {
						// exception occurs
						String message =
							"An exception has occured while reading: "
								+ this.returnCodeToString(result);
						DataReaderException e =
							new DataReaderException(message);
						Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
						FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,
								e);
						throw e;
					}
				}
			}
			// End of while

			// Update of the new observer at the end of the DDS reads
			if (topicObserver != null) {
				try {
					topicObserver.onDataUpdate(createdNewObs,
							new TreeMap<Long, DistributionRuleForControl>(), new ArrayList<Long>());
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
				}
				try {
					topicObserver.onDataUpdate(
							new TreeMap<Long, DistributionRuleForControl>(), updatedNewObs,
							deletedNewObs);
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
				}
			} else if (instanceObserver != null ) {

				// We update only this observer by using onDataUpdate for
				// each instance
				for (Map.Entry<Long, DistributionRuleForControl> entry : createdNewObs
						.entrySet()) {
					try {
						instanceObserver.onDataUpdate(
								DataUpdateEvent.CREATION, entry.getKey(),
								entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
					}
				}
				// Update of the new observer
				for (Map.Entry<Long, DistributionRuleForControl> entry : updatedNewObs
						.entrySet()) {
					try {
						instanceObserver.onDataUpdate(
								DataUpdateEvent.UPDATE, entry.getKey(),
								entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
					}
				}
				for (Long dHandle : deletedNewObs) {
					try {
						instanceObserver.onDataUpdate(
								DataUpdateEvent.DELETION, dHandle, null);
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
					}
				}
			}

		} catch (DataReaderException e) {
			if ((dataSeq != null) && (dataSeq.value != null)
					&& (dataSeq.value.length > 0)) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			throw e; // exception already logged, just re-throw it
		} catch (Throwable e) {
			// As we have allocated samples through an IDL operation, we
			// return it to dds rtps layer to avoid memory leak
			if ((dataSeq != null) && (dataSeq.value != null)
					&& (dataSeq.value.length > 0)) {
				this.reader.return_loan(dataSeq, infoSeq);
			}

			// Unexpected exception occurs
			String message = UNEXPECTED_EXCEPTION + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		} finally {
			// Runs on every exit path, including an early return on exit: the callback mark is
			// cleared and readMutex is released.
			this.callBackTheadId = 0;
			Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
		}
	}

	/**
	 * Synchronize the new observer with the current DDS topic when there are others observers in the observers list.
	 * This method take all data without limitation of number of samples.
	 */
	protected void synchronizeNotFirstObserver(
			AbstractTopicObserver<DistributionRuleForControl> topicObserver,
			AbstractInstanceObserver<DistributionRuleForControl> instanceObserver) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// Limitation of number of data in cache before notification
		final int MAX_DATA_NUMBER = 100;
		int dataNb = 0;

		DistributionRuleForControl sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_NO_DATA.value;
		int i = 0;

		// data added by synchronization
		Map<Long, DistributionRuleForControl> createdNewObs =
			new TreeMap<Long, DistributionRuleForControl>();

		// data to notify to the other observers
		Map<Long, DistributionRuleForControl> createdOthersObs =
			new TreeMap<Long, DistributionRuleForControl>();
		Map<Long, DistributionRuleForControl> updatedOthersObs =
			new TreeMap<Long, DistributionRuleForControl>();
		List<Long> deletedOthersObs =
			new ArrayList<Long>();

		// for check of one lifecycle
		Set<Long> handles = new TreeSet<Long>();

		// Notify the other observers about the data still in dataQueue
		this.processAliveData(this.dataQueue, true);

		// Save of the current threadId for knowing if the threadId in a DDS callback
		// is the same.
		this.callBackTheadId = Thread.currentThread().getId();

		// creating two samples sequences to get the data.
		DistributionRuleForControlSeqHolder dataSeq = new DistributionRuleForControlSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		try {

			Logger.CDMW_DEBUG_NOALERT(
					this.logger,
					"com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControlCofDataReader synchronize a new observer (when there is at least one other observer set).");

			// Use of a temporary copy of knownHandles
			Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
			// The loop iterates over a copy because it removes disposed handles from knownHandles
			// as it goes. Iterating knownHandles directly while removing from it would fail.
			Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
			tmpSet.putAll(this.knownHandles);
			Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

			final int knownHandlesSize = tmpSet.size();
			int knownHandlesCounter = 0;

			// For each known handle, we read the instance to get the values corresponding to one precise instance.
			for (Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {


				// We check that we are not exiting the program.
				if (this.isExiting) {
					return;
				}

				long handle = entryHandles.getKey();
				int disposedGenerationCount = entryHandles.getValue();
				knownHandlesCounter++;                  // Increment the number of read knownHandle.

				Logger.CDMW_DEBUG_9(
						this.logger,
						new Object[]{"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE." ,"knownHandle=", handle});

				result =
					this.reader.read_instance(
							dataSeq,
							infoSeq,
							DDS.LENGTH_UNLIMITED.value,
							handle,
							DDS.ANY_SAMPLE_STATE.value,
							DDS.ANY_VIEW_STATE.value,
							DDS.ANY_INSTANCE_STATE.value);
				if (result == DDS.RETCODE_OK.value) {
					if ((dataSeq != null) && (dataSeq.value != null)
							&& (dataSeq.value.length > 0)) {

						Logger.CDMW_DEBUG_9(this.logger,
								new Object[]{THERE_ARE,dataSeq.value.length,SAMPLES_MATCH});

						for (i = 0; i < dataSeq.value.length; i++) {

							// The sample and its informaion are retrieved from the DDS sample sequence
							// using the current value of i.
							sample = dataSeq.value[i];
							info = infoSeq.value[i];

							if (info.sample_rank != 0) {
								// sample_rank > 0, historical data
								// do not support its. Nevertheless
								// knowing this can be useful.
								String MESSAGE = "A sample with handle " + handle
									+ " has sample_rank > 0! Historical data not supported."
									+ " Sample ignored.";
								Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
							} else {
								
								if (info.sample_state
										== DDS.NOT_READ_SAMPLE_STATE.value) {
									// detects a lifecycle between two ALIVE samples
									// (maybe for event DISPOSE missed)
									if (!handles.add(handle)) {

										Logger.CDMW_DEBUG_9(this.logger,new Object[]{"Second sample with handle ",handle,", notify before check this second sample."});

										// synchronize other observers
										this.notifyObserver(
												createdOthersObs, updatedOthersObs,
												deletedOthersObs);
										createdOthersObs.clear();
										updatedOthersObs.clear();
										deletedOthersObs.clear();
										handles.clear();
										// add handle for checking next lifecycle
										handles.add(handle);
									}
								}

								if (info.instance_state 
										== DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value 
										) {
									// synchronize other observers
	
									Logger.CDMW_DEBUG_9(this.logger, new Object[]{"A sample with handle ",handle," is deleted: notify other observers."});
									deletedOthersObs.add(handle);
									this.knownHandles.remove(handle);
	
									// Tries to take one instance to
									// clean DDS topic.
	
									int retCodeTake = takeInstance(handle);
									if (DDS.RETCODE_ERROR.value == retCodeTake){
										Logger.CDMW_DEBUG_9(this.logger, new Object[]{"Unable to take the sample with handle ",handle});
									}
									
								} 
								else if (info.valid_data) {
									// Notify the new observer about this instance.
									createdNewObs.put(handle, sample);
									dataNb++;
									if (info.sample_state 
											== DDS.NOT_READ_SAMPLE_STATE.value) {

										boolean isOnline = CommonDefs.isOnlineHost();

						                if((info.view_state 
						                		== DDS.NEW_VIEW_STATE.value)
						                		&& (info.disposed_generation_count - disposedGenerationCount > 0)
						                		&& isOnline) {

						                	String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " + info.disposed_generation_count +
						                	" disposedGenerationCount = " + disposedGenerationCount;
						                	Logger.CDMW_DEBUG_NOALERT(this.logger, message );
						                	Logger.CDMW_DEBUG_1_NOALERT(
						                			this.logger, 
						                			new Object[]{"A sample with handle ",handle," has been quickly deleted and created,"
						                			+ " a dispose has been missed: simulate a deletion."});

						                	deletedOthersObs.add(handle); 
            							    // notify other observers about missed dispose
						                	this.notifyObserver(createdOthersObs,updatedOthersObs,deletedOthersObs);
						                    createdOthersObs.clear();
						                    updatedOthersObs.clear();
						                    deletedOthersObs.clear();
						                    handles.clear();

						                    // add for processing creation
						                    handles.add(handle);

						                    Logger.CDMW_DEBUG_9(this.logger,new Object[]{"A sample with handle ",handle," is created: synchronise new obs and notify other observers."});
						                    createdOthersObs.put(handle, sample);
						                    this.knownHandles.put(handle, info.disposed_generation_count);

						                }
										else {

											String message = "Normal Case Values: isOnlineHost = " + isOnline +
											" info.disposed_generation_count = " + info.disposed_generation_count +
											" disposedGenerationCount = " + disposedGenerationCount;
											Logger.CDMW_DEBUG_NOALERT(this.logger, message);

											Logger.CDMW_DEBUG_9(this.logger,new Object[]{"A sample with handle ",handle," is updated: synchronise new obs and notify other observers."});
											updatedOthersObs.put(handle, sample);
										}
									}
								} else {
									Logger.CDMW_INFO_NOALERT(this.logger,"A sample with handle "
											+ handle
											+ " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
								}
							}
						}
					}
				} else {
					Logger.CDMW_DEBUG_NOALERT(this.logger,"A sample with handle "
							+ handle + " is unreadable.");
				}

				// As we have allocated samples through an IDL operation, we
				// return it to dds rtps layer to avoid memory leak
				if ((dataSeq != null) && (dataSeq.value != null)
						&& (dataSeq.value.length > 0)) {

					this.reader.return_loan(dataSeq, infoSeq);
				}

				// A flush happens after every 100 creations, or after the last known handle. If
				// knownHandles was empty the loop never runs, and nothing is notified.
				if (MAX_DATA_NUMBER <= dataNb
						|| knownHandlesSize == knownHandlesCounter) {

					// Update on others observers
					this.notifyObserver(createdOthersObs,updatedOthersObs,deletedOthersObs);

					// Notification for topic observer
					if (topicObserver != null) {
						try {
							topicObserver.onDataUpdate(createdNewObs,
									new TreeMap<Long, DistributionRuleForControl>(), new ArrayList<Long>());
						} catch (Throwable e) {
							Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
						}
					} else if (instanceObserver != null) {

						for (Map.Entry<Long, DistributionRuleForControl> entry : createdNewObs.entrySet()) {
							try {
								instanceObserver.onDataUpdate(
									DataUpdateEvent.CREATION, entry
										.getKey(), entry.getValue());
							} catch (Throwable e) {
								Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
							}
						}
					}
					// Reset values for next MAX_DATA_NUMBER items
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
			throw e; // exception already logged, just re-throw it
		} catch (Throwable e) {
			// As we have allocated samples through an IDL operation, we
			// return it to dds rtps layer to avoid memory leak
			if ((dataSeq != null) && (dataSeq.value != null)
					&& (dataSeq.value.length > 0)) {

				this.reader.return_loan(dataSeq, infoSeq);
			}

			// Unexpected exception occurs
			String message = UNEXPECTED_EXCEPTION + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		} finally {
			// readMutex is not held here; it was only taken around the copy of knownHandles.
			this.callBackTheadId = 0;
		}
	}

	/**
	 * Read a defined instance on the DDS DataReader if exists, never
	 * notification of value is done, but the DCPS topic is used for cleaning
	 * its.
	 *
	 * @param handle
	 *            DCPS handle for defined instance
	 *
	 * @return item with given identifier or null if not found.
	 *
	 * @throws DataReaderException
	 *             when an unexpected exception occurs in the cdmw wrapping of
	 *             DDS.
	 */
	@Override
	public DistributionRuleForControl readInstance(Long handle) {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		Logger.CDMW_DEBUG_9(this.logger,new Object[]{"Try to read instance with handle ",handle});

		DistributionRuleForControlSeqHolder dataSeq = new DistributionRuleForControlSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
		DistributionRuleForControl latestSample = null;

		// The check rejects a call made from the thread that is currently inside
		// synchronizeFirstObserver, synchronizeNotFirstObserver or on_data_available_by_slice.
		// That thread id is stored in callBackTheadId and reset to 0 in their finally blocks.
		if (Thread.currentThread().getId() == this.callBackTheadId) {
			String ERROR = "In callback: bad usage of a CofDataReader,"
					+ " can not call readInstance in a callback from this CofDataReader.";
			DataReaderException ex =
				new DataReaderException(ERROR);
			Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		}

		Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
		try {

			if (this.isExiting) {
				return null;
			}

			Logger.CDMW_DEBUG_9(
					this.logger,
					new Object[]{"Read DDS instances: LENGTH_UNLIMITED, handle ", handle, ", "
							+ "ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"});

			// Read the samples of the handle
			int result = this.reader.read_instance(
					dataSeq,
					infoSeq,
					DDS.LENGTH_UNLIMITED.value,
					handle,
					DDS.ANY_SAMPLE_STATE.value,
					DDS.ANY_VIEW_STATE.value,
					DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value 
				);


			if (result == DDS.RETCODE_OK.value) {
				if ((dataSeq != null) && (dataSeq.value != null)
						&& (dataSeq.value.length > 0)) {

					Logger.CDMW_DEBUG_9(this.logger,new Object[]{THERE_ARE, dataSeq.value.length,SAMPLES_MATCH});

					DistributionRuleForControl sample = null;
					SampleInfo info = null;

					for (int i = 0; i < dataSeq.value.length; i++) {

						sample = dataSeq.value[i];
						info = infoSeq.value[i];
						if (info.sample_rank == 0) {

							if (info.sample_state == 
								DDS.NOT_READ_SAMPLE_STATE.value) {
								// Memorize the sample and information in the
								// DataQueue of the CofDataReader for allowing alive
								// data processing without wait for a new notification.
								this.dataQueueMutex.lock();
								try {
									if (info.valid_data) {
										SampleData pair =
											new SampleData(
													info,sample);
										dataQueue.addLast(pair);
									} else {
										// A sample without valid data is queued with null data.
										// processAliveData then drops it after logging.
										SampleData pair =
											new SampleData(
													info,null);
										dataQueue.addLast(pair);
									}
								} finally {
									this.dataQueueMutex.unlock();
								}
							}
							// Only get the latest sample, so we consider only
							// the latest valid_data
							if (info.valid_data) {
								latestSample = sample;
							}
						} else {
							// sample_rank > 0, historical data
							// do not support its. Nevertheless
							// knowing this can be useful.
							String MESSAGE = "A sample with handle " + handle
								+ " has sample_rank > 0! Historical data not supported."
								+ " Sample ignored.";
							Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
						}
					}

					// As we have allocated samples through an IDL operation, we
					// return it to dds rtps layer to avoid memory leak
					if (dataSeq.value.length > 0) {
						this.reader.return_loan(dataSeq, infoSeq);
					}
				}
			} else
			if (result == DDS.RETCODE_BAD_PARAMETER.value) {
				// Handle out of scope of the reader
				latestSample = null;
			} else if (result != DDS.RETCODE_NO_DATA.value) {
				String message = "An error has occured while reading: "
						+ this.returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
				throw e;
			}
		} catch (DataReaderException e) {
			throw e; // exception already logged, just re-throw it
		} catch (Throwable e) {

			// As we have allocated samples through an IDL operation, we return
			// it to dds rtps layer to avoid memory leak
			if ((dataSeq != null) && (dataSeq.value != null)
					&& (dataSeq.value.length > 0)) {
				this.reader.return_loan(dataSeq, infoSeq);
			}

			// Unexpected exception occurs
			String message =
				"In read_instance with handle " + handle + ", unexpected exception caught: "
					+ e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		} finally {
			Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "ReadInstance ok");
		return latestSample;
	}

	/**
	 * Process samples stored in aDataQueue and send all instances generations
	 * to registered observers. Every alive sample stored in aDataQueue is
	 * treated and removed.
	 */
	private void processAliveData(
		LinkedList<SampleData> aDataQueue,
		boolean mutexLockNeeded) {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		Map<Long, DistributionRuleForControl> created =
			new TreeMap<Long,DistributionRuleForControl>();
		Map<Long, DistributionRuleForControl> updated =
			new TreeMap<Long,DistributionRuleForControl>();
		List<Long> deleted =
			new ArrayList<Long>();

		// we check for each sample that lifetime of the instance in DDS
		// instance cache have not already ended
		Set<Long> handles = new TreeSet<Long>();
		// mutexLockNeeded is true when the queue passed in is the shared dataQueue, and false for
		// a queue local to the caller.
		if (mutexLockNeeded) {
			this.dataQueueMutex.lock();
		}
		try {
			while ((!aDataQueue.isEmpty())
					 && (!this.isExiting)) {

				SampleData pair = aDataQueue.removeFirst();
				SampleInfo info = pair.info;
				DistributionRuleForControl data = pair.data;

				Long handle = info.instance_handle;

				if (info.sample_rank != 0) {
					// sample_rank > 0, historical data
					// do not support its. Nevertheless
					// knowing this can be useful.

					String MESSAGE =
						"A sample with handle " + handle
							+ " has sample_rank > 0! Historical data not supported. Sample ignored.";

					Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
					continue;
				}

				if (!info.valid_data
						) {
					String MESSAGE =
						"A sample with handle " + handle
							+ " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
					continue;
				}

				if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {

					if (!this.readMap.containsKey(handle)) {
						this.readMap.put(handle, 1);
						this.takeMap.put(handle, 0);
					} else {
						int counter = this.readMap.get(handle).intValue();
						this.readMap.put(handle, counter + 1);
					}
					String functionName = "read processAliveData";
					this.logStat(functionName, handle, info.source_timestamp);
				}

				// detects a lifecycle between two ALIVE samples (maybe for events
				// DISPOSE and UNREGISTER missed)
				if (!handles.add(handle)) {

						// synchronize observer
						if (mutexLockNeeded) {
							this.dataQueueMutex.unlock();
						}
						try {
							this.notifyObserver(created,updated,deleted);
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

				// Notify updates depending on alive data value
				if (info.view_state == DDS.NEW_VIEW_STATE.value) {
					if (this.knownHandles.containsKey(handle)) {

						Logger.CDMW_DEBUG_NOALERT(this.logger,new Object[]{"For handle ",handle,", NEW disposed_generation_count=",info.disposed_generation_count,", OLD disposed_generation_count=",this.knownHandles.get(handle)});

						boolean isOnline = CommonDefs.isOnlineHost();

						if((info.disposed_generation_count - this.knownHandles.get(handle).intValue() > 0) && 
							isOnline) {

							String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " + info.disposed_generation_count +
							" this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
							Logger.CDMW_DEBUG_NOALERT(this.logger, message );

							Logger.CDMW_DEBUG_1_NOALERT(
									this.logger, 
									new Object[]{
										"A sample with handle ",
										handle,
										" has been quickly deleted and created, a dispose has been missed: simulate a deletion."});

							deleted.add(handle);
							this.knownHandles.remove(handle);
							
							if (mutexLockNeeded) {
								this.dataQueueMutex.unlock();
							}
							try {
								this.notifyObserver(created,updated,deleted);
								created.clear();
								updated.clear();
								deleted.clear();
								handles.clear();
								// add handle for checking next lifecycle
								handles.add(handle);
							} finally {
							
								if (mutexLockNeeded) {
									this.dataQueueMutex.lock();
								}
							}

			                Logger.CDMW_DEBUG_9(
									this.logger, 
									new Object[]{"The instance having ",handle," as handle has been created."});

			                created.put(handle, data);
			                this.knownHandles.put(handle ,info.disposed_generation_count );
						}
						else {

							String message = "Normal Case Values: isOnlineHost = " + isOnline +
							" info.disposed_generation_count = " + info.disposed_generation_count +
							" this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
							Logger.CDMW_DEBUG_NOALERT(this.logger, message);

							// Object is well known so we only add it to the updated
							// list.
							Logger.CDMW_DEBUG_9(
									this.logger, 
									new Object[]{"The instance having ",handle," as handle has been updated."});

							updated.put(handle, data);
						}
					} else {
						Logger.CDMW_DEBUG_9(
								this.logger, 
								new Object[]{"The instance having ",handle," as handle has been created."});

						created.put(handle, data);
						this.knownHandles.put(
								handle,
								info.disposed_generation_count );
					}
				} else {
					if (this.knownHandles.containsKey(handle)) {

						// Object was not new, it has been updated
						Logger.CDMW_DEBUG_9(
								this.logger, 
								new Object[]{"The instance having ",handle," as handle has been updated."});
						updated.put(handle, data);
					} else {
						Logger.CDMW_DEBUG_NOALERT(
							this.logger, 
							new Object[]
							    {
							    	"A sample with handle ",handle," is NOT_NEW and UNKNOWN: simulate a creation."
							    });

						// Sample was not new but we don't known this instance
						// => we simulate a simple NEW
						created.put(handle, data);
						this.knownHandles.put(
								handle,
								info.disposed_generation_count);
					}
				}
			}
		} finally {
			if (mutexLockNeeded) {
				this.dataQueueMutex.unlock();
			}
		}

		// The final notification is sent outside dataQueueMutex. With empty maps, notifyObserver
		// does nothing.
		this.notifyObserver(created,updated,deleted);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
	}

	/**
	 * Callback calling when all data samples of this CofDataReader are disposed.
	 * 
	 * @param aTopic The origin DDS topic of the samples that have all been disposed.
	 */
	public void on_all_data_disposed(Topic aTopic) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");

		Logger.CDMW_INFO_NOALERT(this.logger,"All data disposed on this topic, start observers notification");

		// Lock order here is obsMutex, then dataQueueMutex. Observers are told first, then
		// knownHandles and dataQueue are cleared. Later samples for the same handles are therefore
		// reported as creations.
		this.obsMutex.lock();
		try {
			// send all_data_disposed event to all topic observers
			for (AbstractTopicObserver<DistributionRuleForControl> topicObserver : this.topicObservers) {
				try {
					topicObserver.onAllDataDisposed();
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
				}
			}

			// send all_data_disposed event to all instance observers
			for (AbstractInstanceObserver<DistributionRuleForControl> instanceObserver : this.instanceObservers) {
				try {
					instanceObserver.onAllDataDisposed();
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
				}
			}

			// Clear handles list
			this.knownHandles.clear();

			// Clear dataQueue
			this.dataQueueMutex.lock();
			try{
				this.dataQueue.clear();
			}finally {
				this.dataQueueMutex.unlock();
			}
		} finally {
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"");
	}

	public void on_inconsistent_topic(
			Topic aTopic,
			InconsistentTopicStatus aStatus) {
		Logger.CDMW_INFO_NOALERT(
				this.logger,
				"on_inconsistent_topic call back was called by DDS on this topic !");
	}

	/**
	 * This is one DDS callback.
	 *
	 * @param the_reader
	 *            the DataReader that notify the event
	 */
	public void on_data_available(DataReader the_reader) {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
				"DDS notification: data changed on this topic.");
		boolean finished = false;
		this.obsMutex.lock();
		try {
			// notify by slice of samples
			while (!finished && !this.isExiting) {
				finished = !this.on_data_available_by_slice(the_reader, 10);
			}
		} finally {
			this.obsMutex.unlock();
		}
	}

	/**
	 * Callback called by DDS when there is data on the topic. Take 1 slice of
	 * notification.
	 *
	 * @param the_reader
	 *            the reader of the event.
	 *
	 * @return True if there are maybe others notifications, false otherwise
	 */
	public boolean on_data_available_by_slice(
			DataReader the_reader,
			int sampleSize) {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
				"DDS notification: data changed on this topic.");
		boolean result = false;

		// Save of the current threadId for knowing if the threadId in
		// a DDS callback is the same.
		this.callBackTheadId = Thread.currentThread().getId();

		// Creating the data and info holders for both alive sample and
		// not alive samples
		DistributionRuleForControlSeqHolder dataSeqAlive = new DistributionRuleForControlSeqHolder();
		SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
		int resultAlive = DDS.RETCODE_NO_DATA.value;
		DistributionRuleForControlSeqHolder dataSeqDeletions = new DistributionRuleForControlSeqHolder();
		SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
		int resultDeletions = DDS.RETCODE_NO_DATA.value;

		try {

			// With no observer, nothing is read or taken. The samples stay in the reader cache,
			// where synchronizeFirstObserver finds them once the first observer is added.
			if (this.noObserverSet) {
				return result;
			}

			Logger.CDMW_DEBUG_9(
					this.logger,
					"DDS notification: data changed on this topic.");

			// First process alive samples in the queue
			this.processAliveData(this.dataQueue, true);

			Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
			try {
				if (this.isExiting) {
					// Returning true on exit is harmless: on_data_available stops its loop when
					// isExiting is set.
					return true;
				}

				// Take not_alive instances in reader samples cache
				Logger.CDMW_DEBUG_9(
						this.logger,
						"Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
				// Disposed instances are taken, which removes them from the cache. Alive ones are
				// only read, which marks them READ and leaves them in the cache. Both calls run
				// under readMutex, and the samples are processed after the lock is released.
				resultDeletions =
					this.reader.take(
							dataSeqDeletions,
							infoSeqDeletions,
							sampleSize,
							DDS.ANY_SAMPLE_STATE.value,
							DDS.ANY_VIEW_STATE.value,
							DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

				// Read alive instances in reader samples cache
				Logger.CDMW_DEBUG_9(
						this.logger,
						"Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, " + "ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
				// The instance state mask 5 combines ALIVE (1) and NOT_ALIVE_NO_WRITERS (4). 65535
				// accepts any state.
				resultAlive = this.reader.read(
						dataSeqAlive,
						infoSeqAlive,
						sampleSize,
						DDS.NOT_READ_SAMPLE_STATE.value,
						DDS.ANY_VIEW_STATE.value,
						DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value 
					);
			} finally {
				Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
				this.readMutex.unlock();
				Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
			}

			// Process deleted instances
			if (resultDeletions == DDS.RETCODE_OK.value) {
				if ((dataSeqDeletions != null)
						&& (dataSeqDeletions.value != null)
						&& (dataSeqDeletions.value.length > 0)) {

					Logger.CDMW_DEBUG_9(this.logger,
						new Object[]{THERE_ARE,dataSeqDeletions.value.length,SAMPLES_MATCH," (deletion)"});

					Map<Long, DistributionRuleForControl> created =
						new TreeMap<Long, DistributionRuleForControl>();
					Map<Long, DistributionRuleForControl> updated =
						new TreeMap<Long, DistributionRuleForControl>();
					List<Long> deleted =
						new ArrayList<Long>();
					SampleInfo info = null;
					Long handle = null;

					// true means a sequence came back full and more samples may be waiting.
					// Example: with sampleSize 10, 10 deletions give true and another slice runs.
					// 7 alive samples and 3 deletions give false.
					result = result || dataSeqDeletions.value.length >= sampleSize;

					for (int i = 0; i < dataSeqDeletions.value.length; i++) {
						info = infoSeqDeletions.value[i];
						handle = info.instance_handle;

						if (this.logger
								.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
							// The first take for a handle with no read count recorded sets the
							// read counter to 0 and the take counter to 1.
							if (!this.takeMap.containsKey(handle)) {
								this.readMap.put(handle, 0);
								this.takeMap.put(handle, 1);
							} else {
								int counter =
									this.takeMap.get(handle).intValue();
								this.takeMap.put(handle, counter + 1);
							}
							String functionName = "take on_data_available_by_slice";
							this.logStat(functionName, handle,
									info.source_timestamp);
						}

						// Don't pass on historical data. Nevertheless knowing
						// this can be useful
						if (info.sample_rank != 0) {
							String MESSAGE = "A sample with handle " + handle
								+ " has sample_rank > 0! Historical data not supported."
								+ " Sample ignored.";
							Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
						} else {
							// A deletion is reported only for a handle observers were told about.
							// An unknown disposed handle is logged and dropped.
							if (this.knownHandles.containsKey(handle)) {

								Logger.CDMW_DEBUG_9(this.logger,new Object[]{"A sample with handle ",handle," is deleted."});

								// Only pass on that samples that that are in the
								// current object list
								deleted.add(handle);
								this.knownHandles.remove(handle);
								
								// sample_state: 1 = READ, 2 = NOT_READ
								// view_state: 1 = NEW, 2 = NOT_NEW
								if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && info.view_state == DDS.NOT_NEW_VIEW_STATE.value) {
									Logger.CDMW_DEBUG_1_NOALERT(this.logger,new Object[]{"The sample with handle ",handle," has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
								} else if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && info.view_state == DDS.NEW_VIEW_STATE.value) {
									Logger.CDMW_DEBUG_1_NOALERT(this.logger,new Object[]{"The sample with handle ",handle," has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"});
								} else if (info.sample_state == DDS.READ_SAMPLE_STATE.value && info.view_state == DDS.NEW_VIEW_STATE.value) {
									String MESSAGE =
										"The sample with handle "
											+ handle
											+ " has been deleted. This sample was not in a nominal"
											+ " state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
									Logger.CDMW_DEBUG_NOALERT(this.logger, MESSAGE);
								} else {
									Logger.CDMW_DEBUG_1_NOALERT(this.logger,new Object[]{"The sample with handle ",handle," has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
								}
							} else {
								Logger.CDMW_INFO_NOALERT(this.logger, "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
							}
						}
					}

					// Deletions are notified before alive samples are processed, so a handle
					// deleted and re-created in the same slice is reported in that order.
					this.notifyObserver(created, updated, deleted);
					// As we have allocated samples through an IDL operation, we
					// return it to dds rtps layer to avoid memory leak
					if (dataSeqDeletions.value.length > 0) {
						this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
					}
				}
			} else if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
				String message = "An exception has occured while reading: "
						+ this.returnCodeToString(resultDeletions);
				Logger.CDMW_INFO_NOALERT(this.logger, message);
				this.notifyErrorhandler(message);
			}

			// Process alive instances
			if (resultAlive == DDS.RETCODE_OK.value) {
				if ((dataSeqAlive != null) && (dataSeqAlive.value != null)

						&& (dataSeqAlive.value.length > 0)) {

					Logger.CDMW_DEBUG_9(this.logger,new Object[]{THERE_ARE,dataSeqAlive.value.length,SAMPLES_MATCH," (alive)"});

					LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

					result = result || dataSeqAlive.value.length >= sampleSize;

					// Take alive data and store its into the queue
					for (int i = 0; i < dataSeqAlive.value.length; i++) {
						if (this.logger
								.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
							CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger,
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
						SampleData pair =
							new SampleData(
								infoSeqAlive.value[i],dataSeqAlive.value[i]);
						aDataQueue.addLast(pair);
					}

					// Create local queue and process them locally.
					this.processAliveData(aDataQueue, false);

					// As we have allocated samples through an IDL operation,
					// we return it to dds rtps layer to avoid memory leak
					if (dataSeqAlive.value.length > 0) {
						this.reader.return_loan(dataSeqAlive, infoSeqAlive);
					}
				}
			} else if (resultAlive != DDS.RETCODE_NO_DATA.value) {
				String message = "An exception has occured while reading: "
						+ this.returnCodeToString(resultAlive);
				Logger.CDMW_INFO_NOALERT(this.logger, message);
				this.notifyErrorhandler(message);
			}
			// Catch all unexpected exceptions, log it, and continue, we don't
			// cancel the listener
		} catch (Throwable e) {

			// As we have allocated samples through an IDL operation, we return
			// it to dds rtps layer to avoid memory leak
			if ((dataSeqDeletions != null) && (dataSeqDeletions.value != null)
					&& (dataSeqDeletions.value.length > 0)) {
				this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
			}
			if ((dataSeqAlive != null) && (dataSeqAlive.value != null)
					&& (dataSeqAlive.value.length > 0)) {
				this.reader.return_loan(dataSeqAlive, infoSeqAlive);
			}
			// Unexpected exception occurs, logging only without raising an
			// exception to continue the listener
			String message = UNEXPECTED_EXCEPTION + e;
			Logger.CDMW_INFO_NOALERT(this.logger, message);
			this.notifyErrorhandler(message);
		} finally {
			this.callBackTheadId = 0;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "on_data_available ok");

		return result;
	}

	/**
	 * Adds an error handler to this CofDataReader.
	 *
	 * @param obs
	 *            the error handler to add.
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
	 * Removes an error handler for this CofDataReader.
	 *
	 * @param obs
	 *            the error handler to remove.
	 */
	public void deleteErrorHandler(ErrorHandler obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.errorHandlerMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger,
					"Remove an error handler of this CofDataReader.");
			this.errorHandlers.remove(obs);
		} finally {
			this.errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Removes all error handlers of this CofDataReader.
	 */
	public void deleteErrorHandlers() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.errorHandlerMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger,
					"Remove all error handlers of this CofDataReader.");
			this.errorHandlers.clear();
		} finally {
			this.errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Notify all error handler.
	 *
	 * @param error
	 *            the error message.
	 */
	private void notifyErrorhandler(String error) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		// Error handlers are guarded by their own mutex, so they can be notified while obsMutex is
		// held. A handler that throws is logged and skipped.
		this.errorHandlerMutex.lock();
		try {
			for (ErrorHandler errorHandler : this.errorHandlers) {

				Logger.CDMW_DEBUG_9(this.logger,
						"Notify a errorHandler");
				try {
					errorHandler.onReadError(this.topicName,
							error);
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(this.logger,
							"An observer throws an exception:"
									+ e);
				}
			}
		} finally {
			this.errorHandlerMutex.unlock();
		}
	}

	/**
	 * Adds an observer to this CofDataReader.
	 *
	 * @param obs
	 *            the observer to add.
	 *
	 * @throws DataReaderException
	 *             when an unexpected exception occurs.
	 */
	public void addObserver(
			AbstractTopicObserver<DistributionRuleForControl> obs)
			throws DataReaderException {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger,
					"Add an obs in this CofDataReader.");
			// synchronize runs before the observer is added to its set. Any notifyObserver call
			// made during synchronization therefore reaches only the observers already registered,
			// while the new observer is fed directly. If synchronize throws, the observer is never
			// added.
			this.synchronize(obs, null);
			this.topicObservers.add(obs);
			this.updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Adds an observer to this CofDataReader.
	 *
	 * @param obs
	 *            the observer to add.
	 *
	 * @throws DataReaderException
	 *             when an unexpected exception occurs.
	 */
	public void addObserver(
			AbstractInstanceObserver<DistributionRuleForControl> obs)
			throws DataReaderException {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger,
					"Add an obs in this CofDataReader.");
			this.synchronize(null, obs);
			this.instanceObservers.add(obs);
			this.updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Removes an observer for this CofDataReader.
	 *
	 * @param obs
	 *            the observer to remove.
	 */
	public void deleteObserver(
			AbstractTopicObserver<DistributionRuleForControl> obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger,
					"Remove an obs of this CofDataReader.");
			this.topicObservers.remove(obs);
			this.updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Removes an observer for this CofDataReader.
	 *
	 * @param obs
	 *            the observer to remove.
	 */
	public void deleteObserver(
			AbstractInstanceObserver<DistributionRuleForControl> obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger,
					"Remove an obs of this CofDataReader.");
			this.instanceObservers.remove(obs);
			this.updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Removes all observers of this CofDataReader.
	 */
	public void deleteObservers() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger,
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
	 * Updates the attribute noObserverSet = no observer in
	 * topicObservers+instanceObserver collections.
	 *
	 */
	private void updateNoObserverSet() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		// This must be called after every change to either observer set, under obsMutex.
		// on_data_available_by_slice and synchronize both rely on the flag.
		if (this.topicObservers.isEmpty()
				&& this.instanceObservers.isEmpty()) {
			this.noObserverSet = true;
		} else {
			this.noObserverSet = false;
		}
	}

	/**
	 * Gets the max number of instances of this CofDataReader.
	 *
	 * @return the max number of instances.
	 */
	public int getMaxInstancesNumber() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		return this.maxInstancesNumber;
	}

	/**
	 * DDS callback.
	 */
	public void on_requested_deadline_missed(
		DataReader the_reader,
		RequestedDeadlineMissedStatus status) {
		Logger.CDMW_DEBUG_9(this.logger,"on_requested_deadline_missed call back was called by DDS on this topic !");
	}

	/**
	 * DDS callback.
	 */
	public void on_requested_incompatible_qos(
		DataReader the_reader,
		RequestedIncompatibleQosStatus status) {
		Logger.CDMW_INFO_NOALERT(this.logger,"on_requested_incompatible_qos call back was called by DDS on this topic !");
	}

	/**
	 * DDS callback.
	 */
	public void on_sample_rejected(
		DataReader the_reader,
		SampleRejectedStatus status) {
		Logger.CDMW_DEBUG_9(this.logger,"on_sample_rejected call back was called by DDS on this topic !");
	}

	/**
	 * DDS callback.
	 */
	public void on_liveliness_changed(
		DataReader the_reader,
		LivelinessChangedStatus status) {
		Logger.CDMW_DEBUG_9(this.logger,"on_liveliness_changed call back was called by DDS on this topic !");
	}

	/**
	 * DDS callback.
	 */
	public void on_subscription_matched(
		DataReader the_reader,
		SubscriptionMatchedStatus status) {
		Logger.CDMW_DEBUG_9(this.logger, "on_subscription_matched call back was called by DDS on this topic !");
	}

	/**
	 * DDS callback.
	 */
	public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
		Logger.CDMW_INFO_NOALERT(this.logger, "on_sample_lost call back was called by DDS on this topic !");
	}

	/**
	 * Logs statistics of number of both read and take calls for the same sample handle.
	 * @param aFunctionName name of function to log
	 * @param aHandle of the sample updated
	 * @param aSrcTimestamp Timestamp
	 */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
		if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {

			// One log line per call, in the form "CDR_<function> <topic>_<domain> <handle> <reads>
			// <takes> <sec> <nanosec>".
			CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger,
					  "CDR" + "_" +
					  aFunctionName + " " +
					  this.topicName + "_" +
					  this.domainId + " " +
					  aHandle + " " +
					  this.readMap.get(aHandle) + " " +
					  this.takeMap.get(aHandle) + " " +
					  aSrcTimestamp.sec + " " +
					  aSrcTimestamp.nanosec);
		}
	}

}

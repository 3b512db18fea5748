package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReaderQosHolder;
import DDS.Duration_t;
import DDS.SampleInfo;
import DDS.SampleInfoSeqHolder;
import DDS.Time_t;
import DDS.Topic;

import com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlan;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlanSeqHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.calnevel.cpr.comw.commontech.Mutex;
import com.calnevel.cpr.comw.ddsdatareader.DataReaderException;

import java.util.LinkedList;

/**
 * Bridges the DDS reader and topic for FreqAffectationPlan to the registered observers and error
 * handlers. It is the listener of both the reader and the topic. Where locks nest, they are taken
 * in the order obsMutex, then readMutex, then dataQueueMutex.
 */
public class com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanCofDataReader
                extends org.omg.CORBA.LocalObject
                implements com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader<com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlan>,
                DDS.DataReaderListener, DDS.ExtTopicListener {
	/**
	 * Serial version identifier.
	 */
	private static final long serialVersionUID = -4996671092404493901L;

	/**
	 * Provides traces for this topic.
	 */
	private cdmw.logging.Logger logger;

	/**
	 * The DDS data reader.
	 */
	private com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlanDataReader reader;

	/**
	 * The DDS topic.
	 */
	private DDS.Topic topic;

	/**
	 * The data store name.
	 */
	private String dataStoreName;

	/**
	 * The topic name.
	 */
	private String topicName;

	/**
	 * The domain identifier.
	 */
	private int domainId;

	/**
	 * Class which groups together a sample info and a sample data.
	 */
	class SampleData {
		/**
		 * data is null when info.valid_data is false; processAliveData skips such entries.
		 */
		SampleInfo info;
		FreqAffectationPlan data;

		public SampleData(SampleInfo anInfo,
		        FreqAffectationPlan aData) {
			info = anInfo;
			data = aData;
		}
	}

	/**
	 * List of handles of alive dds instances for this cpr cofobject.
	 */
	private java.util.Map<Long, Integer> knownHandles = new java.util.HashMap<Long, Integer>();

	/**
	 * List of topic observers for this topic.
	 */
	private java.util.Set<com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<FreqAffectationPlan>> topicObservers = new java.util.HashSet<com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<FreqAffectationPlan>>();

	/**
	 * List of instance observers for this topic.
	 */
	private java.util.Set<com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<FreqAffectationPlan>> instanceObservers = new java.util.HashSet<com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<FreqAffectationPlan>>();

	/**
	 * List of error handlers for this topic.
	 */
	private java.util.Set<com.calnevel.cpr.comw.ddsdatareader.ErrorHandler> errorHandlers = new java.util.HashSet<com.calnevel.cpr.comw.ddsdatareader.ErrorHandler>();

	/**
	 * initialized in the constructor or by updateNoObserverSet. Updated with updateNoObserverSet, use by synchronize to choice between synchronizeFirstObserver and 
	 * synchronizeNotFirstObserver.
	 */
	private boolean noObserverSet;

	/**
	 * initialized in the constructor. Updated with ddsListenerSet, use by synchronize to known if it is necessary to set itself as DDS listener.
	 */
	private boolean ddsListenerSet;

	/**
	 * initialized in the constructor. Updated with topicListenerSet, use by synchronize to known if it is necessary to set itself as topic DDS listener.
	 */
	private boolean topicListenerSet;

	/**
	 * Queue of samples read by readInstance, processed later by processAliveData.
	 * Only intialized in the constructor.
	 */
	private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

	/**
	 * Mutex used to protect read outside of a callback.
	 */
	private Mutex readMutex = new Mutex();

	private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
	private static final String DONE_LOCK = "Done: this.readMutex.lock()";
				
	private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
	private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";
			
	/**
	 * Mutex used to protect the notification of the both type of observers.
	 */
	private Mutex obsMutex = new Mutex();

	/**
	 * Mutex used to protect the list of error handler.
	 */
	private Mutex errorHandlerMutex = new Mutex();

	/**
	 * Mutex used for data queue access.
	 */
	private Mutex dataQueueMutex = new Mutex();

	/**
	 * The thread id of the last call back.
	 */
	private long callBackTheadId;

	/**
	 * Set when the data reader is being closed.
	 */
	private boolean isExiting;

	/**
	 * Set in the constructor initialized by readerQos.resource_limits.max_instances.
	 */
	private int maxInstancesNumber;

	/**
	 * Constant duration_t initialized with the (0, 0) values.
	 */
	private Duration_t waitDuration = new Duration_t();

	/**
	 * Map the number of read that have already been done for a handle.
	 * This information is notified for the performance traces.
	 */
	private java.util.Map<Long, Integer> readMap = new java.util.HashMap<Long, Integer>();

	/**
	 * Map the number of take that have already been done for a handle.
	 * This information is notified for the performance traces.
	 */
	private java.util.Map<Long, Integer> takeMap = new java.util.HashMap<Long, Integer>();

	private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
	private static final String THERE_ARE = "There are ";
	private static final String SAMPLES_MATCH = " samples matching criteria.";
		
	/**
	 * Constructor for the data reader.
	 * @param aTopic the DDS topic
	 * @param dcpsReader the dcps reader
	 * @param aDomainId the domain identifier
	 * @param aTopicName the topic name
	 */
	public com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanCofDataReader(
	                DDS.Topic aTopic,
	                com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlanDataReader dcpsReader, int aDomainId,
	                String aTopicName) {
		this.domainId = aDomainId;
		this.topicName = aTopicName;

		this.reader = dcpsReader;
		this.topic = aTopic;

		this.isExiting = false;
		this.waitDuration.nanosec = 0;
		this.waitDuration.sec = 0;

		// Topic name and domain are concatenated; for example, topic "X" in domain 3 gives "X3".
		this.dataStoreName = topicName + domainId;
		this.logger = cdmw.logging.Logger.Get_Logger("DcpsInstancier_CofDataReader", this.dataStoreName);
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "Create a data reader with the dataStoreName "
		                + dataStoreName);
		// noObserverSet is necessary by the synchronize 
		updateNoObserverSet();
		this.ddsListenerSet = false;
		this.topicListenerSet = false;
		this.callBackTheadId = 0;
		// Used for storing max instances
		DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
		this.reader.get_qos(dataReaderQosHolder);
		// Read once here; later QoS changes do not update this value.
		this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

		this.readMap.clear();
		this.takeMap.clear();

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Method which closes properly the data reader.
	 */
	public void close() {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger,
		                "Going to unregister the calnevel data reader as data reader listener and delete observers.");

		// Stop the ongoing processing.
		isExiting = true;

		// Delete all observers and error handlers.
		this.deleteObservers();
		// isExiting was raised first so loops stop at their next check. Observers and handlers are
		// then removed so no further notification or error report goes out.
		this.deleteErrorHandlers();

		this.dataQueueMutex.lock();
		try {
			// Clear the data queue.
			this.dataQueue.clear();

		} finally {
			this.dataQueueMutex.unlock();
		}

		// Wait that all others method DDS which can use this instance of Reader are ended.
		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
		// This waits for any thread inside a locked read or take section. The reader is then
		// detached and nulled while the lock is held.
		this.readMutex.lock();
		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

		// Remove itself as DDS call back for this dds reader
		if (null != this.reader) {

			if (this.ddsListenerSet) {
				// A failure to detach is only logged; closing continues.
				int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
				if (result != DDS.RETCODE_OK.value) {
					cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger,
					                "Error while unset CofDataReader as listener of DataReader: "
					                                + returnCodeToString(result));
				}

				this.ddsListenerSet = false;
			}
			// Code that reaches the reader after close relies on the isExiting check made before
			// it.
			this.reader = null;
		}

		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
		this.readMutex.unlock();
		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

		this.readMap.clear();
		this.takeMap.clear();

		// Remove itself as DDS call back for this dds topic
		if (null != this.topic) {

			if (this.topicListenerSet) {
				// The topic listener is detached after readMutex is released; only the reader is
				// guarded by it.
				int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
				if (result != DDS.RETCODE_OK.value) {
					cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger,
					                "Error while unset CofDataReader as listener of Topic: "
					                                + returnCodeToString(result));
				}

				this.topicListenerSet = false;
			}
			this.topic = null;
		}

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Method which notifies each observer about data.
	 * @param created the samples created
	 * @param updated the samples updated
	 * @param deleted the samples deleted
	 */
	private void notifyObserver(java.util.Map<Long, FreqAffectationPlan> created,
	                java.util.Map<Long, FreqAffectationPlan> updated, java.util.List<Long> deleted) {

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		// Nothing is sent when all three collections are empty or the reader is closing.
		if ((created.size() > 0 || updated.size() > 0 || deleted.size() > 0)
		                && !isExiting) {
			if (this.logger.isDebugEnabled()) {
				cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, "Notify " + created.size() + " created samples, "
				                + updated.size() + " updated samples and " + deleted.size() + " deleted samples.");
			}

			// Notify all topic observers.
			java.util.Iterator topicIter = this.topicObservers.iterator();
			// isExiting is checked before every observer call, so close stops a notification part
			// way through.
			while (topicIter.hasNext() && !isExiting) {
				try {
					com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<FreqAffectationPlan> topicObserver = (com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver) topicIter.next();
					// Each call is guarded separately, so one failing observer does not stop the
					// others.
					topicObserver.onDataUpdate(created, updated, deleted);
				} catch (Throwable e) {
					cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
				}
			}

			// Notify all instance observers.
			java.util.Iterator instanceIter = this.instanceObservers.iterator();
			while (instanceIter.hasNext() && !isExiting) {

				com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<FreqAffectationPlan> instanceObserver = (com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver) instanceIter.next();

				// Instance observers get one call per entry: creations, then updates, then
				// deletions.
				java.util.Iterator createdIter = created.entrySet().iterator();
				while (createdIter.hasNext() && !isExiting) {
					try {
						java.util.Map.Entry<Long, FreqAffectationPlan> entry = (java.util.Map.Entry) createdIter.next();
						instanceObserver.onDataUpdate(
						                com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.CREATION, (long) entry.getKey(),
						                entry.getValue());
					}
					  // Cathes any exception from the observers.
					catch (Throwable e) {
						cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
					}
				}

				java.util.Iterator updatedIter = updated.entrySet().iterator();
				while (updatedIter.hasNext() && !isExiting) {
					try {
						java.util.Map.Entry<Long, FreqAffectationPlan> entry = (java.util.Map.Entry) updatedIter.next();
						instanceObserver.onDataUpdate(
						                com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.UPDATE, (long) entry.getKey(),
						                entry.getValue());
					}
					  // Catches any exception from the observers.
					catch (Throwable e) {
						cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
					}
				}

				java.util.Iterator deletedIter = deleted.iterator();
				while (deletedIter.hasNext() && !isExiting) {
					try {
						Long handle = (Long) deletedIter.next();
						instanceObserver.onDataUpdate(
						                com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.DELETION, (long) handle, null);
					}
					  // Catches any exception from the observers.
					catch (Throwable e) {
						cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
					}
				}
			}
		}

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Returns the data instance identifier (DS name).
	 * @return the data instance identifier (DS name)
	 */
	public String getInstanceIdentifier() {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
		return dataStoreName;
	}

	/**
	 * Get string description of a DDS return code.
	 * @param code a DDS return code
	 * @return the string description of a DDS return code
	 */
	protected String returnCodeToString(int code) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code = " + code);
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
			break;
		}

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
		return result;
	}

	/**
	 * Method which takes the read samples of the disposed instance identified by handle.
	 * @param handle the handle of the instance to be taken
	 * @return 0 if no error, 1 if error while taking
	 */
	protected int takeInstance(long handle) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		int result = DDS.RETCODE_NO_DATA.value;
		int retCode = DDS.RETCODE_OK.value;

		if (this.isExiting) {
			// isExiting is raised before close nulls the reader, so this early return keeps the
			// reader from being used after close.
			return retCode;
		}

		FreqAffectationPlanSeqHolder dataSeq = new FreqAffectationPlanSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		try {
			// Only READ samples of the disposed instance are taken; unread ones stay for the
			// callback's own take of disposed samples.
			result = this.reader.take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle,
			                DDS.READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

			if (result != DDS.RETCODE_OK.value) {
				String MESSAGE = "take_instance failed with code " + returnCodeToString(result)
				                + ". A DDS event occurs quickly on this instance since last read...";

				cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
				// Every failure gives 1 and is only logged; the caller decides whether to go on.
				retCode = DDS.RETCODE_ERROR.value;
			} else if (dataSeq.value != null && dataSeq.value.length > 0) {
				// The loan is returned only when something was lent.
				this.reader.return_loan(dataSeq, infoSeq);
			}
			return retCode;
		} catch (Throwable e) {
			if (dataSeq.value != null && dataSeq.value.length > 0) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			String message = UNEXPECTED_EXCEPTION + e;		
			com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message, e);
			cdmw.logging.Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		}
	}

	/**
	 * Synchronize the observers
	 * Method used when a new observer is added.
	 * Set itself as topic listener, set itself as DDS listener, and synchronize the observer:
	 * the synchronization of a new observer reads all samples and notifies it about them.
	 * @param topicObserver the topic observer
	 * @param instanceObserver the instance observer
	 */
	protected void synchronize(
	                com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<FreqAffectationPlan> topicObserver,
	                com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<FreqAffectationPlan> instanceObserver) {

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		int status = 0;

		// itself as topic DDS listener if the cpr data reader is not already it.
		if (!this.topicListenerSet) {
			cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, "Set itself as topic DDS listener");

			status = this.topic.get_status_changes();
			// All data disposed topic status bit.
			if ((DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value & status) != 0) {
				DDS.AllDataDisposedTopicStatusHolder statusHolder = new DDS.AllDataDisposedTopicStatusHolder();
				this.topic.get_all_data_disposed_topic_status(statusHolder);
				cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, "AllDataDisposedTopicStatus: "
				                + statusHolder.value.total_count);
				// synchronize is entered with obsMutex held by addObserver, and
				// on_all_data_disposed locks obsMutex itself. The mutex is therefore released
				// around the call and taken back before listener setup continues.
				cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.unlock");
				this.obsMutex.unlock();
				cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.unlock");
				on_all_data_disposed(this.topic);
				cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.lock");
				this.obsMutex.lock();
				cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.lock");

			}
			// Mask: all data disposed topic status | data available status.
			int result = this.topic.set_listener(
			                this,
			                DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);

			if (result != DDS.RETCODE_OK.value) {
				String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
				com.calnevel.cpr.comw.ddsdatareader.DataReaderException e = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message);
				cdmw.logging.Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
				cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
				throw e;
			}
			// Each flag is set only after its set_listener succeeds, so a failed addObserver
			// repeats only the missing step next time.
			this.topicListenerSet = true;
		}

		// Set itself as DDS listener if the cpr data reader is not already it.
		if (!this.ddsListenerSet) {
			cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, "Set itself as DDS listener");
			int result = this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);

			if (result != DDS.RETCODE_OK.value) {
				String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
				com.calnevel.cpr.comw.ddsdatareader.DataReaderException e = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message);
				cdmw.logging.Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
				cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
				throw e;
			}
			this.ddsListenerSet = true;
		}

		// Synchronise the new observer, depending on whether it is the first one.
		if (this.noObserverSet) {
			// noObserverSet is true while no observer is registered, which selects the full
			// rebuild of knownHandles.
			synchronizeFirstObserver(topicObserver, instanceObserver);
		} else {
			synchronizeNotFirstObserver(topicObserver, instanceObserver);
		}

		cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, "New observer synchronisation ok");
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "New observer synchronisation ok");
	}

	/**
	 * Synchronize the observers
	 * Method used when a new observer is added (when there is no observer set).
	 * Reads all samples and notifies the new observer about them.
	 * @param topicObserver the topic observer
	 * @param instanceObserver the instance observer
	 */
	protected void synchronizeFirstObserver(
	                com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<FreqAffectationPlan> topicObserver,
	                com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<FreqAffectationPlan> instanceObserver) {

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// The number max of samples to notify in one shot
		final int MAX_DATA_NUMBER = 100;
		int dataNb = 0;

		// Value of the instance handle for one sample.
		long sHandle = 0;

		// Is true, the loop can continue.
		boolean continueLoop = true;
		// Is true while samples may remain to be read.
		boolean nextSampleAvailable = true;

		// The one sample in at a time.
		FreqAffectationPlan sample = null;
		// The associated sample info.
		SampleInfo info = null;

		// The DDS return code.
		int result = DDS.RETCODE_OK.value;
		// The visited sample number.
		int i = 0;
		// The number of samples to read at one time: all of them.
		int sampleSize = DDS.LENGTH_UNLIMITED.value;
		// The handles of alive samples without valid data met in this synchronization.
		java.util.Set<Long> invalidHandles = new java.util.HashSet<Long>();

		//List of created samples.
		java.util.Map<Long, FreqAffectationPlan> createdNewObs = new java.util.TreeMap<Long, FreqAffectationPlan>();
		//List of  updated samples.
		java.util.Map<Long, FreqAffectationPlan> updatedNewObs = new java.util.TreeMap<Long, FreqAffectationPlan>();
		//List of deleted samples.
		java.util.List<Long> deletedNewObs = new java.util.ArrayList<Long>();

		// Contains the read samples values.
		FreqAffectationPlanSeqHolder dataSeq = new FreqAffectationPlanSeqHolder();

		// The sample info.
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
		this.readMutex.lock();
		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
		try {
			// The first observer rebuilds knownHandles from scratch out of this full read.
			knownHandles.clear();
			dataQueueMutex.lock();
			try {
				dataQueue.clear();
			} finally {
				dataQueueMutex.unlock();
			}
			callBackTheadId = Thread.currentThread().getId();

			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(
			                this.logger,
			                "com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanCofDataReader synchronize a new observer (when there is no observer set).");
			while (nextSampleAvailable && continueLoop) {
				cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, "Read samples(", sampleSize,
				                "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");
				if (this.isExiting) {
					// Leaving here still runs the finally block, which releases readMutex and
					// resets callBackTheadId. The new observer receives nothing.
					return;
				}
				// ANY sample, view and instance states are read so the new observer sees every
				// instance present, including ones already read by earlier observers.
				result = this.reader.read(dataSeq, infoSeq, sampleSize, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
				                DDS.ANY_INSTANCE_STATE.value);

				if (result == DDS.RETCODE_OK.value) {
					if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
						
						cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, THERE_ARE, dataSeq.value.length, SAMPLES_MATCH);
						for (i = 0; i < dataSeq.value.length; i++) {
							if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
								CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
								                "Creation or update source_timestamp = " + infoSeq.value[i].source_timestamp.sec + " (sec)," + infoSeq.value[i].source_timestamp.nanosec + " (nanosec), reception_timestamp = " + infoSeq.value[i].reception_timestamp.sec + " (sec), " + infoSeq.value[i].reception_timestamp.nanosec
								                                + " (nanosec)");
							}
							sHandle = infoSeq.value[i].instance_handle;
							sample = dataSeq.value[i];
							info = infoSeq.value[i];

							if (0 == info.sample_rank) {

								if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
									if (info.valid_data) {
										// put returns null only the first time a handle is seen in
										// this synchronization, since knownHandles was cleared on
										// entry. A non-null return means the read has come back to
										// an instance already visited.
										if (null == knownHandles.put(sHandle, info.disposed_generation_count)) {
											cdmw.logging.Logger.CDMW_DEBUG_NOALERT(
											                this.logger,
											                "Sample with handle ",
											                sHandle,
											                " has its disposed_generation_count attribute equals to ",
											                info.disposed_generation_count);

											cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, "Sample with handle ",
											                sHandle, " is alive: notify new obs about creation.");

											if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
												if (!readMap.containsKey(sHandle)) {
													readMap.put(sHandle, 1);
													takeMap.put(sHandle, 0);

												} else {
													int counter = readMap.get(sHandle);
													readMap.put(sHandle, counter + 1);
												}
												// Write the statics.
												String functionName = "read synchronizeFirstObserver";
												logStat(functionName, sHandle, info.source_timestamp);
											}

											createdNewObs.put(sHandle, sample);
											dataNb++;

										} else {
											// read leaves samples in the reader, so later slices
											// return instances already seen. The first repeated
											// handle ends the while loop once the current slice is
											// finished; the for loop itself does not break.
											continueLoop = false;
											
											// A repeated handle whose sample is still NOT_READ has
											// received a new sample since it was first read, so it
											// is reported as an update.
											if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {

												cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, "Sample with handle ",
												                sHandle, " is alive: notify new obs about update.");

												if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
													if (!readMap.containsKey(sHandle)) {
														readMap.put(sHandle, 1);
														takeMap.put(sHandle, 0);
	
													} else {
														int counter = readMap.get(sHandle);
														readMap.put(sHandle, counter + 1);
													}
													// Write the statics.
													String functionName = "read synchronizeFirstObserver";
													logStat(functionName, sHandle, info.source_timestamp);
												}
												updatedNewObs.put(sHandle, sample);
											}
										}
									} else if (!invalidHandles.add(sHandle)) {
										// Such a sample changes nothing else, so the loop ends
										// when it comes again.
										continueLoop = false;
									}
								} else {

									// To clean topic for next read.
									cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, "Sample with handle ",
									                sHandle, " is deleted. Take it to clean topic for next read.");
									// Disposed instances are taken so they stop coming back in
									// later slices of this loop.
									int retCodeTake = takeInstance(sHandle);
									if (DDS.RETCODE_ERROR.value == retCodeTake) {
										// Only in case of take_instance error, we break the loop.
										continueLoop = false;
									}
									if (null != knownHandles.remove(sHandle)) {
										deletedNewObs.add(sHandle);
									}
								}
							} else {
								String MESSAGE = "A sample with handle "
								                + sHandle
								                + " has sample_rank > 0! Historical data not supported. Sample ignored.";
								cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
							}
						}

						// Returns the sample information sequence and the data after having processed thems.
						if (dataSeq.value.length > 0) {
							this.reader.return_loan(dataSeq, infoSeq);
						}

						// In any case, we notify the observers if we reach MAX_DATA_NUMBER.
						if (MAX_DATA_NUMBER <= dataNb) {
							// The behaviour return createdNewObs to be notify.
							if (null != topicObserver) {
								// If it is a topic observer, notify it about created samples and it's all!
								try {
									topicObserver.onDataUpdate(createdNewObs, new java.util.TreeMap<Long, FreqAffectationPlan>(),
									                new java.util.ArrayList<Long>());
								} catch (Throwable e) {
									cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger,
									                "An observer throws an exception:" + e);
								}
							} else if (null != instanceObserver) {
								// If it is an instance observer, notify it about created samples.
								for (java.util.Map.Entry<Long, FreqAffectationPlan> entry : createdNewObs.entrySet()) {
									try {
										instanceObserver.onDataUpdate(
										                com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.CREATION,
										                entry.getKey(), entry.getValue());
									}
									  // Cathes any exception from the instance observers.
									catch (Throwable e) {
										cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger,
										                "An observer throws an exception:" + e);
									}
								}
							}
							// Only creations are flushed in batches of MAX_DATA_NUMBER (100).
							// Updates and deletions accumulate and are delivered after the loop.
							createdNewObs.clear();
							dataNb = 0;
						}
					}
				} else if (result == DDS.RETCODE_NO_DATA.value) {
					cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, "There is no sample matching criteria.");
					nextSampleAvailable = false;
				} else {
					String message = "An exception has occured while reading: " + returnCodeToString(result);
					com.calnevel.cpr.comw.ddsdatareader.DataReaderException e = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message);
					cdmw.logging.Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
					cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
					throw e;
				}
			}

			// End of loop
			if (null != topicObserver) {
				// If it is a topic observer, notify it about created samples.
				try {
					// A topic observer gets two calls: first all remaining creations, then updates
					// together with deletions.
					topicObserver.onDataUpdate(createdNewObs, new java.util.TreeMap<Long, FreqAffectationPlan>(),
					                new java.util.ArrayList<Long>());
				} catch (Throwable e) {
					cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
				}

				// Notify about updated samples.
				try {
					topicObserver.onDataUpdate(new java.util.TreeMap<Long, FreqAffectationPlan>(), updatedNewObs,
					                deletedNewObs);
				} catch (Throwable e) {
					cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
				}
			} else if (null != instanceObserver) {

				// Notify about creted samples.
				for (java.util.Map.Entry<Long, FreqAffectationPlan> entry : createdNewObs.entrySet()) {
					// An instance observer gets one call per entry, ordered creations, updates,
					// deletions; TreeMap keys give ascending handle order.
					try {
						instanceObserver.onDataUpdate(com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.CREATION,
						                entry.getKey(), entry.getValue());
					}
					  // Catches any exception from the instance observers.
					catch (Throwable e) {
						cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
					}
				}

				// Notify about updated samples.
				for (java.util.Map.Entry<Long, FreqAffectationPlan> entry : updatedNewObs.entrySet()) {
					try {
						instanceObserver.onDataUpdate(com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.UPDATE,
						                entry.getKey(), entry.getValue());
					}
					  // Catches any exception from the instance observers.
					catch (Throwable e) {
						cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
					}
				}

				// Notify about deleted samples.
				for (Long dHandle : deletedNewObs) {
					try {
						instanceObserver.onDataUpdate(com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.DELETION,
						                dHandle, null);
					}
					  // Catches any exception from the instance observers.
					catch (Throwable e) {
						cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
					}
				}
			}
		}
		  // Catches any exception from the main read or reader.return_loan.
		catch (com.calnevel.cpr.comw.ddsdatareader.DataReaderException e) {
			if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			throw e;
		} catch (Throwable e) {
			// Otherwise return the loan to release resources.
			if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			String message = UNEXPECTED_EXCEPTION + e;
			com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message, e);
			cdmw.logging.Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		} finally {
			// Runs on every exit path, so readMutex is always released and readInstance is allowed
			// again on this thread.
			callBackTheadId = 0;
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
		}
	}

	/**
	 * Method used when a new observer is added (when there is at least one other observer set).
	 * The queued data is processed first, then all samples of each known instance are read: the new observer is
	 * notified about creations and the other observers about the changes.
	 * @param topicObserver the topic observer or null
	 * @param instanceObserver the instance observer or null
	 */
	protected void synchronizeNotFirstObserver(
	                com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<FreqAffectationPlan> topicObserver,
	                com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<FreqAffectationPlan> instanceObserver) {

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// The number max of samples to notify in one shot
		final int MAX_DATA_NUMBER = 100;
		int dataNb = 0;

		// The one sample in at a time.
		FreqAffectationPlan sample = null;
		// The associated sample info.
		SampleInfo info = null;
		// The DDS return code.
		int result = DDS.RETCODE_NO_DATA.value;
		// The visited sample number.
		int i = 0;

		//List of created samples for new obs.
		java.util.Map<Long, FreqAffectationPlan> createdNewObs = new java.util.TreeMap<Long, FreqAffectationPlan>();	
		//List of created samples for other obs.
		java.util.Map<Long, FreqAffectationPlan> createdOthersObs = new java.util.TreeMap<Long, FreqAffectationPlan>();
		//List of updated samples for other obs.
		java.util.Map<Long, FreqAffectationPlan> updatedOthersObs = new java.util.TreeMap<Long, FreqAffectationPlan>();
		//List of deleted samples for other obs.
		java.util.List<Long> deletedOthersObs = new java.util.ArrayList<Long>();
		//List of handles used to known if ther is one ore more sample for one instancce.
		java.util.Set<Long> handles = new java.util.TreeSet<Long>();

		// Samples queued by readInstance are delivered to the existing observers before the
		// snapshot below is taken. The new observer is not yet in either set, so it does not
		// receive them.
		this.processAliveData(this.dataQueue, true);

		callBackTheadId = Thread.currentThread().getId();

		// Contains the read samples values.
		FreqAffectationPlanSeqHolder dataSeq = new FreqAffectationPlanSeqHolder();
		// The sample info.
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
		
		try {
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(
			                this.logger,
			                "com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanCofDataReader synchronize a new observer (when there is at least one other observer set).");
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
			this.readMutex.lock();
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
			
			// knownHandles is copied under readMutex and the lock is released straight away. The
			// per-handle reads below use the copy and run without readMutex.
			java.util.Map<Long, Integer> tmpSet = new java.util.HashMap<Long, Integer>();
			tmpSet.putAll(this.knownHandles);
			
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

			// Counting handles lets the last iteration flush whatever remains even when fewer than
			// 100 samples were collected. With no known handles the loop does not run and the new
			// observer gets no call.
			int knownHandlesSize = tmpSet.size();
			int knownHandlesCounter = 0;
			
			// Read all samples associated with each instance handle.
			for (java.util.Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {

				if (this.isExiting) {
					return;
				}
				long handle = (long) entryHandles.getKey();
				int disposedGenerationCount = (int) entryHandles.getValue();
				knownHandlesCounter++;

				cdmw.logging.Logger.CDMW_DEBUG_9(this.logger,
				                "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
				                "knownHandle=", handle);
				// Every state is requested so the new observer sees each alive instance's sample,
				// not only unread ones.
				result = this.reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle,
				                DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);

				if (result == DDS.RETCODE_OK.value) {
					if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {

					cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, THERE_ARE, dataSeq.value.length, SAMPLES_MATCH);

					for (i = 0; i < dataSeq.value.length; i++) {

						sample = dataSeq.value[i];
						info = infoSeq.value[i];

						if (info.sample_rank != 0) {
							String MESSAGE = "A sample with handle "
							                + handle
							                + " has sample_rank > 0! Historical data not supported. Sample ignored.";
							cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
						} else {

							// Only unread samples change anything for the other observers, so only
							// they take part in the one-sample-per-handle batching.
							if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
								if (!handles.add(handle)) {

									cdmw.logging.Logger.CDMW_DEBUG_9(
									                this.logger,
									                "Second sample with handle ",
									                handle,
									                ", notify before check this second sample.");

									// If it is a second sample, notify all observers except new obs with precedent samples.
									this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

									// Reset the second sample buffer.
									createdOthersObs.clear();
									updatedOthersObs.clear();
									deletedOthersObs.clear();
									handles.clear();
									handles.add(handle);
								}
							}

							if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
								cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, "A sample with handle ", handle,
								                " is deleted: notify other observers.");

								// A disposed instance is reported to the other observers,
								// forgotten, and taken. A failed take is only logged.
								deletedOthersObs.add(handle);
								knownHandles.remove(handle);

								// Take the disposed instance.
								int retCodeTake = takeInstance(handle);
								if (DDS.RETCODE_ERROR.value == retCodeTake) {
									cdmw.logging.Logger.CDMW_DEBUG_9(this.logger,
									                "Unable to take the sample with handle ", handle);
								}

							} else {
								
								if (info.valid_data) {
									// Every valid alive sample becomes a creation for the new
									// observer, whatever its read state.
									createdNewObs.put(handle, sample);
									dataNb++;
	
									// The other observers already know read samples, so only
									// unread ones produce a change for them.
									if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {

										// A new instance with a higher disposed generation count means a missed dispose:
										// a deletion is simulated and then a creation occurs.
										boolean isOnline = CommonDefs.isOnlineHost();
										if (info.view_state == DDS.NEW_VIEW_STATE.value
										                && ((info.disposed_generation_count - disposedGenerationCount) > 0)
										                && isOnline) {
											String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "+ info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;
											cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, message);
											
											cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(
											                this.logger,
											                "A sample with handle ",
											                handle,
											                " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
	
											deletedOthersObs.add(handle);
											// Notify all observers.
											this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
											// Reset the sequences buffer.
											createdOthersObs.clear();
											updatedOthersObs.clear();
											deletedOthersObs.clear();
											handles.clear();
											handles.add(handle);
	
											cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, "A sample with handle ", handle,
											                " is created: synchronise new obs and notify other observers.");
											// After the simulated deletion is flushed, the same
											// sample is sent to the other observers as a creation.
											createdOthersObs.put(handle, sample);
											knownHandles.put(handle, info.disposed_generation_count);
										} else {
											// Normal case.
											String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = "+ info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;
											cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, message);
										
											cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, "A sample with handle ", handle,
											                " is updated: synchronise new obs and notify other observers.");
											updatedOthersObs.put(handle, sample);
										}
									}
								} else {
									cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger, "A sample with handle "
									                + handle
									                + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
								}
							}
						}
					}
				}
				} else {
					cdmw.logging.Logger.CDMW_DEBUG_NOALERT(this.logger, "A sample with handle " + handle
					                + " is unreadable.");
				}

				// The loan is returned after each handle so the holders can be reused for the next
				// read_instance.
				if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
					this.reader.return_loan(dataSeq, infoSeq);
				}

				// In any case, we notify the observers if we reach MAX_DATA_NUMBER.
				if (MAX_DATA_NUMBER <= dataNb || knownHandlesSize == knownHandlesCounter) {
					// The other observers are notified before the new observer gets its creations.
					// The buffers are then reset for the next batch.
					this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
					// The behaviour return createdNewObs to be notify.
					if (null != topicObserver) {
						// If it is a topic observer, notify it about created samples and it's all!
						try {
							topicObserver.onDataUpdate(createdNewObs, new java.util.TreeMap<Long, FreqAffectationPlan>(),
							                new java.util.ArrayList<Long>());
						} catch (Throwable e) {
							cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger,
							                "An observer throws an exception: " + e);
						}
					} else if (null != instanceObserver) {
						// If it is an instance observer, notify it about created samples.
						for (java.util.Map.Entry<Long, FreqAffectationPlan> entry : createdNewObs.entrySet()) {
							try {
								instanceObserver.onDataUpdate(
								                com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.CREATION,
								                entry.getKey(), entry.getValue());
							}
							  // Cathes any exception from the instance observer.
							catch (Throwable e) {
								cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger,
								                "An observer throws an exception: " + e);
							}
						}
					}
					// Reset the sequences buffer.
					createdOthersObs.clear();
					updatedOthersObs.clear();
					deletedOthersObs.clear();
					handles.clear();
					createdNewObs.clear();
					dataNb = 0;

				}
			}
		}
		  // Catches any exception from the main try.
		catch (com.calnevel.cpr.comw.ddsdatareader.DataReaderException e) {
			if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			throw e;
		} catch (Throwable e) {

			// Otherwise return the loan on sequences to release ressources.
			if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			String message = UNEXPECTED_EXCEPTION + e;
			com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message, e);
			cdmw.logging.Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		} finally {
			// readMutex is not held at this point; only the callback marker is cleared.
			callBackTheadId = 0;
		}
	}

	/**
	 * Reads data for a specific instance identified by handle.
	 * @param handle The instance identifier of the instance to be read.
	 * @return the associated sample
	 */
	@Override
	public FreqAffectationPlan readInstance(Long handle) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		cdmw.logging.Logger.CDMW_DEBUG_9(this.logger,
		                "Try to read instance with handle ", handle);

		// The read/take sequence of data.
		FreqAffectationPlanSeqHolder dataSeq = new FreqAffectationPlanSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
		FreqAffectationPlan latestSample = null;

		// callBackTheadId is set while a callback or a synchronization runs on this thread. An
		// observer calling readInstance from inside its notification therefore gets an
		// exception instead of a nested read.
		if (Thread.currentThread().getId() == callBackTheadId) {
			final String ERROR = "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.";

			com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(ERROR);
			cdmw.logging.Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		}

		// Wait for end callbacks associated with this.reader except if this is call in a callback, in this case an exception occurs.
		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
		this.readMutex.lock();
		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
		try {
			if (this.isExiting) {
				latestSample = null;
				return latestSample;
			}

			// DDS Data reading.
			cdmw.logging.Logger.CDMW_DEBUG_9(
			                this.logger,
			                "Read DDS instances: LENGTH_UNLIMITED, handle ",
			                handle,
			                ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");

			// Only ALIVE and NO_WRITERS instances are read, so a disposed instance gives NO_DATA
			// and the method returns null.
			int result = this.reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, (long) handle,
		                            DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
		                            DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

			if (result == DDS.RETCODE_OK.value) {
				if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
					cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, THERE_ARE, dataSeq.value.length,
					                SAMPLES_MATCH);

					FreqAffectationPlan sample = null;
					SampleInfo info = null;
					for (int i = 0; i < dataSeq.value.length; i++) {

						sample = dataSeq.value[i];
						info = infoSeq.value[i];

						if (info.sample_rank == 0) {
							// Unread samples are queued, to be processed later by processAliveData.
							if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
								// read_instance marks these samples READ, so the callback's
								// NOT_READ read will not return them again. Queuing them is what
								// lets their changes still reach the observers through
								// processAliveData.
								this.dataQueueMutex.lock();
								try {
									// Following method use data queue with a mutex dataQueueMutex.
									if (info.valid_data) {
										SampleData pair = new SampleData(info, sample);
										dataQueue.addLast(pair);
									} else {
										// An invalid-data sample is queued with null data;
										// processAliveData drops it when it reaches it.
										SampleData pair = new SampleData(info, null);
										dataQueue.addLast(pair);
									}
								} finally {
									this.dataQueueMutex.unlock();
								}
							}

							// Samples come in reader order, so the last valid rank-0 sample wins.
							// If no sample is valid, null is returned.
							if (info.valid_data) {
								// Keep the latest valid sample.
								latestSample = sample;
							}
						} else {
							String MESSAGE = "A sample with handle "
							                + handle
							                + " has sample_rank > 0! Historical data not supported. Sample ignored.";
							cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
						}
					}

					// Release the loan
					if (dataSeq.value.length > 0) {
						this.reader.return_loan(dataSeq, infoSeq);
					}
				}

			} else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
				// No sample is returned for a bad parameter.
				latestSample = null;

			} else if (result != DDS.RETCODE_NO_DATA.value) {
				// Codes other than OK, BAD_PARAMETER and NO_DATA raise a DataReaderException.
				String message = "An error has occured while reading: " + returnCodeToString(result);
				com.calnevel.cpr.comw.ddsdatareader.DataReaderException e = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message);
				cdmw.logging.Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
				cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
				throw e;
			}
		}
		// Catches any exception from the main try or the reader.return_loan.
		catch (com.calnevel.cpr.comw.ddsdatareader.DataReaderException e) {
			// Already-wrapped errors pass through unchanged, so they are not wrapped twice.
			throw e;
		} catch (Throwable e) {

			// Otherwise return the loan to release ressources.
			if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
				this.reader.return_loan(dataSeq, infoSeq);
			}

			String message = "In read_instance with handle " + handle + ", unexpected exception caught: " + e;
			com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message, e);
			cdmw.logging.Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		} finally {
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
		}

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "ReadInstance ok");
		return latestSample;
	}

	/**
	 * Method that processes alive data contained in aDataQueue queue. This method always works with a lock on dataQueueMutex.
	 * @param aDataQueue the queue of samples to process
	 * @param mutexLockNeeded true if the lock is needed by the method, false if the mutex is already locked by
	 * 		  the thread that calls this method.
	 */
	private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded) {

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		//List of created samples.
		java.util.Map<Long, FreqAffectationPlan> created = new java.util.TreeMap<Long, FreqAffectationPlan>();
		//List of updated sample.
		java.util.Map<Long, FreqAffectationPlan> updated = new java.util.TreeMap<Long, FreqAffectationPlan>();
		//List of deleted samples.
		java.util.List<Long> deleted = new java.util.ArrayList<Long>();
		//List of handles used to known if ther is one ore more sample for a same instance.
		java.util.Set<Long> handles = new java.util.TreeSet<Long>();

		if (mutexLockNeeded) {
			this.dataQueueMutex.lock();
		}
		try {

			while (!aDataQueue.isEmpty() && !isExiting) {

				// The first item of the queue.
				SampleData pair = aDataQueue.removeFirst();
				SampleInfo info = pair.info;
				FreqAffectationPlan data = pair.data;
				Long handle = info.instance_handle;

				if (info.sample_rank != 0) {
					String MESSAGE = "A sample with handle " + handle
					                + " has sample_rank > 0! Historical data not supported. Sample ignored.";
					cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
					continue;
				}
				if (info.valid_data == false) {
					String MESSAGE = "A sample with handle " + handle
					                + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
					cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
					continue;
				}

				if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
					// Management of performance traces.
					if (!readMap.containsKey(handle)) {
						readMap.put(handle, 1);
						takeMap.put(handle, 0);

					} else {
						int counter = readMap.get(handle);
						readMap.put(handle, counter + 1);
					}
					// Write the statics.
					String functionName = "read processAliveData";
					logStat(functionName, handle, info.source_timestamp);
				}

				// created and updated are keyed by handle, so a second sample for the same handle
				// would overwrite the first. The pending batch is flushed first, so each
				// notification carries at most one sample per handle and none is lost.
				if (!handles.add(handle)) {
					// This is an another sample associated with the same handle.
					// Notify precedent samples.

					if (mutexLockNeeded) {
						// The queue lock is released while observers run, so observer code never
						// executes under dataQueueMutex. It is retaken before the loop touches the
						// queue again.
						this.dataQueueMutex.unlock();
					}

					try {
						this.notifyObserver(created, updated, deleted);

						// Reset created, updated, deleted and handles sequences.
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
					// The instance is new for DDS.
					if (this.knownHandles.containsKey(handle)) {
						// A higher disposed generation count means a missed dispose:
						// a deletion is simulated and then a creation occurs.
						cdmw.logging.Logger.CDMW_DEBUG_NOALERT(
						                this.logger,
						                "For handle ",
						                handle,
						                ", NEW disposed_generation_count=",
						                info.disposed_generation_count,
						                ", OLD disposed_generation_count=",
						                this.knownHandles.get(handle));
						// Decide if depublication has been missed.
						boolean isOnline = CommonDefs.isOnlineHost();
						// knownHandles holds the disposed_generation_count seen when the handle
						// was last created. Example: stored 2, new sample 3, so 3 - 2 = 1 > 0 and,
						// on an online host, a DELETION is sent and then a CREATION. With equal
						// counts, or on a host that is not online, the sample is reported as an
						// UPDATE.
						if (((info.disposed_generation_count - this.knownHandles.get(handle)) > 0)
						                && isOnline) {
							String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "+ info.disposed_generation_count + " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
							cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, message);
							
							cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(
							                this.logger,
							                "A sample with handle ",
							                handle,
							                " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
	
							// There is just a delete to notify, the created will be notified later.
							deleted.add(handle);
	
							// At this point, we can remove the handle from knownHandles.
							this.knownHandles.remove(handle);
	
							if (mutexLockNeeded) {
								this.dataQueueMutex.unlock();
							}
							try {
								// notify precedent samples.
								this.notifyObserver(created, updated, deleted);
								// reset created, updated, deleted and handles sequences.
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
	
							cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, "The instance having ",
							                handle, " as handle has been created.");
							created.put(handle, data);
							// The new generation count replaces the old one, so the next
							// comparison for this handle starts from it.
							this.knownHandles.put(handle, info.disposed_generation_count);
					
						} else {
							// Normal cases.
							String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = "+ info.disposed_generation_count + " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
							cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, message);
							// The handle is already known.
							cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, "The instance having ", handle,
							                " as handle has been updated.");
							updated.put(handle, data);
						}
					} else {
						// Normal cases.
						cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, "The instance having ", handle,
						                " as handle has been created.");
						// The generation count is recorded so a later NEW sample with a higher
						// count can be recognised as a missed dispose.
						created.put(handle, data);
						this.knownHandles.put(handle, info.disposed_generation_count);
					}
				} else {
					// info.view_state == DDS.NOT_NEW_VIEW_STATE.value
					// A already know sample (modification of a value of the sample).
					if (this.knownHandles.containsKey(handle)) {
						cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, "The instance having ", handle,
						                " as handle has been updated.");
						updated.put(handle, data);
					} else {
						// Unknown instance: a creation is simulated.
						cdmw.logging.Logger.CDMW_DEBUG_NOALERT(
						                this.logger,
						                "A sample with handle ",
						                handle,
						                " is NOT_NEW and UNKNOWN: simulate a creation.");
						// A NOT_NEW sample for a handle missing from knownHandles (for example
						// after on_all_data_disposed cleared it) is reported as a creation and
						// recorded.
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
		this.notifyObserver(created, updated, deleted);

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
	}

	/**
	 * This operation is invoked whenever every instance known to the DDS is in the NOT_ALIVE_DISPOSED_INSTANCE_STATE.
	 * All observers are notified, then the known handles and the data queue are cleared.
	 * @param aTopic the topic
	 */
	@Override
	public void on_all_data_disposed(Topic aTopic) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger,
		                "All data disposed on this topic, start observers notification");

		// Lock the observers during the notification.
		this.obsMutex.lock();
		// This runs both as a DDS callback and from synchronize. synchronize releases obsMutex
		// before calling, so this lock can be taken.
		try {
			// Notify all topic observers.
			for (com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<FreqAffectationPlan> topicObserver : this.topicObservers) {
				try {
					topicObserver.onAllDataDisposed();
				}
				  // Catches any exception from the observers.
				catch (Throwable e) {
					cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
				}
			}

			// Notify all instance observers.
			for (com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<FreqAffectationPlan> instanceObserver : this.instanceObservers) {
				try {
					instanceObserver.onAllDataDisposed();
				}
				  // Catches any exception from the observers.
				catch (Throwable e) {
					cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
				}
			}

			// Clearing knownHandles makes the next sample of any handle count as a creation,
			// whether its view state is NEW or NOT_NEW.
			this.knownHandles.clear();

			this.dataQueueMutex.lock();
			try {
				// Clear the data queue.
				this.dataQueue.clear();

			} finally {
				this.dataQueueMutex.unlock();
			}
		} finally {
			this.obsMutex.unlock();
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
	}

	/**
	 * Notification of an inconsistent topic.
	 */
	public void on_inconsistent_topic(DDS.Topic the_topic,
	                DDS.InconsistentTopicStatus status) {
		cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger,
		                "on_inconsistent_topic call back was called by DDS on this topic !");
	}

	/**
	 * Notification of a change of the topic.
	 * Delegates to on_data_available_by_slice with a sample size of 10.
	 * @param the_reader the DDS reader, not used
	 */
	public void on_data_available(DDS.DataReader the_reader) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
		                "DDS notification: data changed on this topic.");

		// Samples are fetched 10 at a time; a full slice triggers another call.
		final int sampleSize = 10;
		boolean finished = false;

		// Lock the observers during the notification.
		this.obsMutex.lock();
		// obsMutex is held across all slices, so observers cannot be added or removed while a
		// burst of changes is delivered.
		try {
			// While there are data to read.
			while (!finished && !isExiting) {
				// We retrieve DDS data by slices.
				finished = !this.on_data_available_by_slice(the_reader, sampleSize);
			}
		} finally {
			this.obsMutex.unlock();
		}

	}

	/**
	 * Method called by on_data_available. Takes deleted samples and reads others.
	 * @param the_reader the DDS reader, not used
	 * @param sampleSize the number of samples to be retrieved by the CPRs
	 * return true if alive samples messages count is superior or equal to sampleSize.
	 */
	public boolean on_data_available_by_slice(DDS.DataReader the_reader,
	                int sampleSize) {
		
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
		                "DDS notification: data changed on this topic.");

		final String UNREADABLE = "An exception has occured while reading: ";

		// True when either slice came back full, which makes on_data_available ask for another
		// one. With sampleSize 10: 10 disposed samples taken gives true; 4 taken and 6 read gives
		// false.
		boolean result = false;

		// Set before the queue is processed, so an observer calling readInstance from this thread
		// fails fast.
		this.callBackTheadId = Thread.currentThread().getId();

		// The read samples values.
		FreqAffectationPlanSeqHolder dataSeqAlive = new FreqAffectationPlanSeqHolder();
		SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
		int resultAlive = DDS.RETCODE_NO_DATA.value;

		// The taken samples values.
		FreqAffectationPlanSeqHolder dataSeqDeletions = new FreqAffectationPlanSeqHolder();
		SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
		int resultDeletions = DDS.RETCODE_NO_DATA.value;

		try {
			// If there is no observer, do nothing 
			if (this.noObserverSet) {
				// With no observer nothing is read or taken, so samples stay in the reader for a
				// later synchronizeFirstObserver full read.
				return result;
			}

			// DDS call back
			cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, "DDS notification: data changed on this topic.");

			// First, we process the data queue if there are events in it.
			this.processAliveData(this.dataQueue, true);

			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
			this.readMutex.lock();
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
			
			try {
				if (this.isExiting) {
					// Returning true here does not prolong the loop, because on_data_available
					// also stops on isExiting.
					return true;
				}
							
				// Take the disposed samples.
				cdmw.logging.Logger.CDMW_DEBUG_9(
				                this.logger,
				                "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
				// Disposed samples are taken before unread alive samples are read, so within one
				// slice deletions are notified before creations and updates.
				resultDeletions = this.reader.take(dataSeqDeletions, infoSeqDeletions, sampleSize,
				                DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
				                DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

				// Second, we read the new samples of the alive instances.
				cdmw.logging.Logger.CDMW_DEBUG_9(
				                this.logger,
				                "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
				resultAlive = this.reader.read(dataSeqAlive, infoSeqAlive, sampleSize,
				                DDS.NOT_READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
				                DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

			} finally {
				cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
				this.readMutex.unlock();
				cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
			}

			// Third, we process data from the take.
			if (resultDeletions == DDS.RETCODE_OK.value) {
				if (dataSeqDeletions != null && dataSeqDeletions.value != null && dataSeqDeletions.value.length > 0) {
					cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, THERE_ARE, dataSeqDeletions.value.length, SAMPLES_MATCH, " (deletion)");

					// List of created samples.
					java.util.Map<Long, FreqAffectationPlan> created = new java.util.TreeMap<Long, FreqAffectationPlan>();
					// List of  updated samples.
					java.util.Map<Long, FreqAffectationPlan> updated = new java.util.TreeMap<Long, FreqAffectationPlan>();
					// List of deleted samples.
					java.util.List<Long> deleted = new java.util.ArrayList<Long>();

					// Return value set to true if sampleSize or more samples are taken. In that case,
					// on_data_available calls on_data_available_by_slice again.
					result = result ||dataSeqDeletions.value.length >= sampleSize;

					SampleInfo info = null;
					Long handle = 0L;
					for (int i = 0; i < dataSeqDeletions.value.length; i++) {

						info = infoSeqDeletions.value[i];
						handle = info.instance_handle;
						
						if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
							// A handle first met through a take starts with a read counter at 0
							// and a take counter at 1.
							if (!takeMap.containsKey(handle)) {
								readMap.put(handle, 0);
								takeMap.put(handle, 1);

							} else {
								int counter = takeMap.get(handle);
								takeMap.put(handle, counter + 1);
							}
							// Write the statics.
							String functionName = "take on_data_available_by_slice";
							logStat(functionName, handle, info.source_timestamp);
						}

						if (info.sample_rank != 0) {
							String MESSAGE = "A sample with handle "
							                + handle
							                + " has sample_rank > 0! Historical data not supported. Sample ignored.";
							cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
						} else {
							// A known instance is deleted: notify it.
							if (this.knownHandles.containsKey(handle)) {
								cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, "A sample with handle ",
								                handle, " is deleted.");
								deleted.add(handle);

								this.knownHandles.remove(handle);

								// Log the sample and view states of the deleted sample.
								if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value 
										&& info.view_state == DDS.NOT_NEW_VIEW_STATE.value) {
									cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(this.logger, "The sample with handle ",
									                handle,
									                " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
								} else if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value 
										&& info.view_state == DDS.NEW_VIEW_STATE.value) {
									cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(this.logger, "The sample with handle ",
									                handle,
									                " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
								} else if (info.sample_state == DDS.READ_SAMPLE_STATE.value 
										&& info.view_state == DDS.NEW_VIEW_STATE.value) {
									String MESSAGE = "The sample with handle " + handle
									                + " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
									cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
								} else {
									cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(this.logger, "The sample with handle ",
									                handle,
									                " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
								}
							} else {
								// We will never be notified about this sample deletion.
								String MESSAGE = "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)";
								// The handle is not in knownHandles, so no observer is told about
								// this deletion.
								cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							}
						}
					}

					// All observers are notified
					this.notifyObserver(created, updated, deleted);

					// Returns the sample information sequence and the data after having processed them.
					if (dataSeqDeletions.value.length > 0) {
						this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
					}
				}
			} else if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
				// Read and take errors go to the error handlers; nothing is thrown back into DDS.
				String message = UNREADABLE + returnCodeToString(resultDeletions);
				cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger, message);
				notifyErrorhandler(message);
			}

			// Fourth, we process data from the read.
			if (resultAlive == DDS.RETCODE_OK.value) {
				if (dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0) {
					cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, THERE_ARE, dataSeqAlive.value.length, SAMPLES_MATCH, " (alive)");
				
					// This queue is local to the call and shared with no other thread, so
					// processAliveData is told not to lock dataQueueMutex.
					LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

					// Return result set to true if sampleSize or more samples are read. In that case,
					// on_data_available calls on_data_available_by_slice again.
					result = result || dataSeqAlive.value.length >= sampleSize;

					for (int i = 0; i < dataSeqAlive.value.length; i++) {
						if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
						CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
						                "Creation or update source_timestamp = " + infoSeqAlive.value[i].source_timestamp.sec + " (sec)," + infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec), reception_timestamp = " + infoSeqAlive.value[i].reception_timestamp.sec + " (sec), " + infoSeqAlive.value[i].reception_timestamp.nanosec
						                                + " (nanosec)");
						}

						SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
						aDataQueue.addLast(pair);
					}
					this.processAliveData(aDataQueue, false);

					// Returns the sample information sequence and the data after having processed thems.
					if (dataSeqAlive.value.length > 0) {
						this.reader.return_loan(dataSeqAlive, infoSeqAlive);
					}
				}
			} else if (resultAlive != DDS.RETCODE_NO_DATA.value) {
				String message = UNREADABLE + returnCodeToString(resultAlive);
				cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger, message);
				notifyErrorhandler(message);
			}
		}
		// Catches any exception from the main try or the reader.return_loan on both sequences.
		catch (Throwable e) {

			// Return the loan to release resources on both sequences.
			if (dataSeqDeletions != null && dataSeqDeletions.value != null && dataSeqDeletions.value.length > 0) {
				this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
			}
			if (dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0) {
				this.reader.return_loan(dataSeqAlive, infoSeqAlive);
			}
			// No exception leaves this listener method. Loans still out are returned, the error
			// handlers are told, and the current result is returned.
			String message = UNEXPECTED_EXCEPTION + e;
			cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger, message);

			// Send error on error handlers.
			notifyErrorhandler(message);
		} finally {
			// Clearing the marker lets readInstance be called again from this thread after the
			// callback.
			this.callBackTheadId = 0;
		}

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "on_data_available ok");
		return result;
	}

	/**
	 * Adds an error handler at the handling of the topic.
	 * @param obs The error handler that is to be added.
	 */
	@Override
	public void addErrorHandler(com.calnevel.cpr.comw.ddsdatareader.ErrorHandler obs) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.errorHandlerMutex.lock();
		try {
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, "Add an error handler in this CofDataReader.");
			// errorHandlers is a set, so adding the same handler twice keeps a single entry.
			this.errorHandlers.add(obs);
		} finally {
			this.errorHandlerMutex.unlock();
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Deletes an error handler at the handling of the topic.
	 * @param obs The error handler that is to be deleted.
	 */
	@Override
	public void deleteErrorHandler(com.calnevel.cpr.comw.ddsdatareader.ErrorHandler obs) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.errorHandlerMutex.lock();
		try {
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, "Remove an error handler of this CofDataReader.");
			this.errorHandlers.remove(obs);
		} finally {
			this.errorHandlerMutex.unlock();
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Deletes all error handlers at the handling of the topic.
	 */
	@Override
	public void deleteErrorHandlers() {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.errorHandlerMutex.lock();
		try {
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, "Remove all error handlers of this CofDataReader.");
			this.errorHandlers.clear();
		} finally {
			this.errorHandlerMutex.unlock();
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Notify all errorhandler.
	 * @param error the error message
	 */
	private void notifyErrorhandler(String error) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		this.errorHandlerMutex.lock();
		try {
			for (com.calnevel.cpr.comw.ddsdatareader.ErrorHandler errorHandler : this.errorHandlers) {
				cdmw.logging.Logger.CDMW_DEBUG_9(this.logger, "Notify a errorHandler");
				try {
					errorHandler.onReadError(topicName, error);
				}
				  // Catches any exception from the error handlers.
				catch (Throwable e) {
					cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
				}
			}
		} finally {
			this.errorHandlerMutex.unlock();
		}
	}

	/**
	 * Adds an topic observer at the handling of the topic.
	 * @param obs The observer that is to be added.
	 */
	@Override
	public void addObserver(com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<FreqAffectationPlan> obs) throws com.calnevel.cpr.comw.ddsdatareader.DataReaderException {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		this.obsMutex.lock();
		try {

			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
			// synchronize runs before the observer joins its set, so noObserverSet still describes
			// the state before it. That is how the first-observer path is chosen. It also keeps
			// the newcomer out of the "other observers" notified inside
			// synchronizeNotFirstObserver. If synchronize throws, the observer is never added.
			this.synchronize(obs, null);
			this.topicObservers.add(obs);
			updateNoObserverSet();

		} finally {
			this.obsMutex.unlock();
		}

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Adds an instance observer at the handling of the topic.
	 * @param obs The observer that is to be added.
	 */
	@Override
	public void addObserver(com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<FreqAffectationPlan> obs) throws com.calnevel.cpr.comw.ddsdatareader.DataReaderException {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		this.obsMutex.lock();
		try {
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
			// As for topic observers, synchronize runs before the add, so noObserverSet and the
			// "other observers" set both exclude the new instance observer.
			this.synchronize(null, obs);
			this.instanceObservers.add(obs);
			updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Deletes a topic observer at the handling of the topic.
	 * @param obs The observer that is to be deleted.
	 */
	@Override
	public void deleteObserver(com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<FreqAffectationPlan> obs) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		this.obsMutex.lock();
		try {

			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
			this.topicObservers.remove(obs);
			updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Deletes an instance observer at the handling of the topic.
	 * @param obs The observer that is to be deleted.
	 */
	@Override
	public void deleteObserver(com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<FreqAffectationPlan> obs) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.obsMutex.lock();
		try {
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
			this.instanceObservers.remove(obs);
			updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Removes all the registered observers for his topic.
	 */
	@Override
	public void deleteObservers() {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.obsMutex.lock();
		try {
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, "Remove all obs of this CofDataReader.");
			this.topicObservers.clear();
			this.instanceObservers.clear();
			this.updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Updates noObserverSet
	 */
	private void updateNoObserverSet() {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// Both sets must be empty; one observer of either kind clears the flag.
		if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty()) {
			this.noObserverSet = true;
		} else {
			this.noObserverSet = false;
		}
	}

	/**
	 * Maxiumu instances number accepted for this data store, set in the constructor.
	 * @return the maximu number of instances number for this data store
	 */
	public int getMaxInstancesNumber() {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		return this.maxInstancesNumber;
	}

	/*  DDS data reader listener interface */

	public void on_requested_deadline_missed(DDS.DataReader the_reader,
	                DDS.RequestedDeadlineMissedStatus status) {
		// Can not be called by DDS.
		cdmw.logging.Logger.CDMW_DEBUG_9(this.logger,
		                "on_requested_deadline_missed call back was called by DDS on this topic !");
	}

	public void on_requested_incompatible_qos(DDS.DataReader the_reader,
	                DDS.RequestedIncompatibleQosStatus status) {
		cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger,
		                "on_requested_incompatible_qos call back was called by DDS on this topic !");
	}

	public void on_sample_rejected(DDS.DataReader the_reader,
	                DDS.SampleRejectedStatus status) {
		// Can not be called by DDS.

		cdmw.logging.Logger.CDMW_DEBUG_9(this.logger,
		                "on_sample_rejected call back was called by DDS on this topic !");
	}

	public void on_liveliness_changed(DDS.DataReader the_reader,
	                DDS.LivelinessChangedStatus status) {
		// Can not be called by DDS.
		cdmw.logging.Logger.CDMW_DEBUG_9(this.logger,
		                "on_liveliness_changed call back was called by DDS on this topic !");
	}

	public void on_subscription_matched(DDS.DataReader the_reader,
	                DDS.SubscriptionMatchedStatus status) {
		// Can not be called by DDS.
		cdmw.logging.Logger.CDMW_DEBUG_9(this.logger,
		                "on_subscription_matched call back was called by DDS on this topic !");
	}

	public void on_sample_lost(DDS.DataReader the_reader,
	                DDS.SampleLostStatus status) {
		// A sample has been lost.
		cdmw.logging.Logger.CDMW_INFO_NOALERT(this.logger,
		                "on_sample_lost call back was called by DDS on this topic !");
	}
	
	/**
	 * Method which writes the statics in the performance traces.
	 * @param aFunctionName name of the function which calls this method, used for making the difference
	 * beetween the objects creation and the objects updating.
	 * @param aHandle handle of the instance on which this method is called.
	 * @param aSrcTimestamp the source timestamp of the sample
	 */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			// Example line: topic T, domain 3, handle 42, read count 2, take count 0, source time
			// 5 s 100 ns gives "CDR_<function> T_3 42 2 0 5 100".
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDR_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " "
			                + readMap.get(aHandle) + " " + takeMap.get(Long.valueOf(aHandle)) + " "
			                + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
		}
	}

}

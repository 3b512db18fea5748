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
import com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.FamiliesOfOperatorsWP;
import com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.FamiliesOfOperatorsWPDataReader;
import com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.FamiliesOfOperatorsWPSeqHolder;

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
 * This class implements an DataReader that allow a mutli-observer model. It interfaces
 * the generated code data reader (must be already create) to communicate with the DDS
 * middleware. It implements the DataReaderListener IDL interface to be register as
 * listener by the middleware to be notified of new data arrived on the topic.
 * 
 */
public class com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_FamiliesOfOperatorsWPCofDataReader
		extends LocalObject
		implements AbstractDataReader<FamiliesOfOperatorsWP>, DataReaderListener, ExtTopicListener
{
	private static final long serialVersionUID = -4996671092404493901L;

	/**
	 * The logger of this data reader.
	 */
	private Logger logger;

	/**
	 * The data reader in charge of retrive the data from DDS middleware.
	 */
	private FamiliesOfOperatorsWPDataReader reader;

	/**
	 * The topic read by this data reader.
	 */
	private Topic topic;

	/**
	 * The name identifying this data reader (topic name followed by the domain id).
	 */
	private String dataStoreName;

	/**
	 * The identifier of the DDS domain allowing the communication of the data.
	 */
	private int domainId;

	/**
	 * Set of observers receiving information about arrived topics.
	 */
	private Set<AbstractTopicObserver<FamiliesOfOperatorsWP>> topicObservers;

	/**
	 * Set of observers receiving information about arrived instances.
	 */
	private Set<AbstractInstanceObserver<FamiliesOfOperatorsWP>> instanceObservers;

	/**
	 * Set of error handlers.
	 */
	private Set<ErrorHandler> errorHandlers;

	/**
	 * Indicates if no observer is registered on this data reader.
	 */
	private boolean noObserverSet;

	/**
	 * Indicates if this data reader is hooked as listener of the DDS data reader
	 */
	private boolean ddsListenerSet;

	/**
	 * Indicates if this data reader is hooked as listener of the topic
	 */
	private boolean topicListenerSet;

	/**
	 * One sample and its info. data is null when info.valid_data is false.
	 */
	class SampleData
	{
		SampleInfo info;
		FamiliesOfOperatorsWP data;

		public SampleData(SampleInfo anInfo, FamiliesOfOperatorsWP aData)
		{
			info = anInfo;
			data = aData;
		}
	}

	private String topicName;

	private Mutex readMutex;
	private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
	private static final String DONE_LOCK = "Done: this.readMutex.lock()";
	private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
	private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";
	private Mutex obsMutex;
	private Mutex errorHandlerMutex;
	private long callBackTheadId;
	private int maxInstancesNumber;
	private Duration_t waitDuration;

	private boolean isExiting;

    private Map<Long, Integer> readMap;
    private Map<Long, Integer> takeMap;

	public com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_FamiliesOfOperatorsWPCofDataReader(
			Topic aTopic,
			FamiliesOfOperatorsWPDataReader dcpsReader,
			int aDomainId,
			String aTopicName)
	{
		// Initialise maps and sets
		this.knownHandles = new HashMap<Long, Integer>();
		this.topicObservers = new HashSet<AbstractTopicObserver<FamiliesOfOperatorsWP>>();
		this.instanceObservers = new HashSet<AbstractInstanceObserver<FamiliesOfOperatorsWP>>();
		this.errorHandlers = new HashSet<ErrorHandler>();
		this.dataQueue = new LinkedList<SampleData>();

		// Initialise internal mutexes & co
		this.readMutex = new Mutex();
		this.obsMutex = new Mutex();
		this.errorHandlerMutex = new Mutex();
		this.dataQueueMutex = new Mutex();

		this.domainId = aDomainId;
		this.topicName = aTopicName;
		this.reader = dcpsReader;
		this.topic = aTopic;
		this.isExiting = false;
		this.callBackTheadId = 0;
		this.waitDuration = new Duration_t();
		this.waitDuration.nanosec = 0;
		this.waitDuration.sec = 0;

		// For example, topic "Topic" in domain 7 gives "Topic7".
		this.dataStoreName = this.topicName + this.domainId;

		this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a data reader with the dataStoreName "
														+ dataStoreName);

		// No observer and no listener set yet
		this.updateNoObserverSet();
		this.ddsListenerSet = false;
		this.topicListenerSet = false;

		this.callBackTheadId = 0;

		// Get the max instance number allowed by the CoFDataReader
		DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();

		// Retrieve reader qos
		this.reader.get_qos(dataReaderQosHolder);
		// Taken once from the reader QoS resource_limits and returned unchanged by
		// getMaxInstancesNumber().
		this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

        this.readMap = new HashMap<>();
        this.takeMap = new HashMap<>();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * This method allows to close the resources
	 */
	public void close()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		Logger.CDMW_DEBUG_NOALERT(this.logger, "Going to unregister the calnevel data reader "
											+ "as data reader listener and delete observers.");

		// Set first so running notification loops, slice loops and reads stop early.
		this.isExiting = true;

		this.deleteObservers();
		this.deleteErrorHandlers();

		// Queued samples are dropped, so they are never delivered after close.
		this.dataQueueMutex.lock();
		try
		{
			this.dataQueue.clear();
		}
		finally
		{
			this.dataQueueMutex.unlock();
		}

		Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
		// The DDS listener is removed under readMutex, so no read or take in progress still uses
		// the reader when it is nulled.
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
		if (this.reader != null)
		{
			if (this.ddsListenerSet == true)
			{
				// unset the listener for the reader
				final int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
				// A failed unregistration is only logged, so close() still completes.
				if (result != DDS.RETCODE_OK.value)
				{
					// report the problem but continue closing.
					Logger.CDMW_INFO_NOALERT(	this.logger,
									"Error while unset CofDataReader as listener of DataReader: "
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

		if (null != this.topic)
		{
			if (this.topicListenerSet == true)
			{
				// unset the listener for the topic
				final int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
				if (result != DDS.RETCODE_OK.value)
				{
					// report the problem but continue closing.
					Logger.CDMW_INFO_NOALERT(	this.logger,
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
	 * This method allows to notify the observers about newly available data.
	 * 
	 * @param created
	 *            The created samples by handle.
	 * @param updated
	 *            The updated samples by handle.
	 * @param deleted
	 *            The handles of the deleted instances.
	 */
	private void notifyObserver(Map<Long, FamiliesOfOperatorsWP> created,
								Map<Long, FamiliesOfOperatorsWP> updated,
								List<Long> deleted)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		// Nothing is delivered when all three collections are empty or once close() has begun.
		// isExiting is checked again at every step so close() can cut delivery short.
		if ((created.size() > 0 || updated.size() > 0 || deleted.size() > 0) && !this.isExiting)
		{
			if (this.logger.isDebugEnabled())
			{
				Logger.CDMW_DEBUG_9(this.logger, "Notify " 	+ created.size()
															+ " created samples, "
															+ updated.size()
															+ " updated samples and "
															+ deleted.size() + " deleted samples.");
			}

			// Notify observer according the type of data lifecycle event

			for (Iterator<AbstractTopicObserver<FamiliesOfOperatorsWP>> topicIter = this.topicObservers.iterator(); topicIter
					.hasNext()
					&& !this.isExiting ;)
			{
				// Each observer call is isolated, so one throwing observer neither stops the
				// others nor fails the read.
				try
				{
					final AbstractTopicObserver<FamiliesOfOperatorsWP> topicObserver = topicIter
							.next();
					topicObserver.onDataUpdate(created, updated, deleted);
				}
				catch (Throwable e)
				{
					Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "
														+ e);
				}
			}

			for (Iterator<AbstractInstanceObserver<FamiliesOfOperatorsWP>> instanceIter = this.instanceObservers.iterator(); instanceIter
					.hasNext()
					&& !this.isExiting ;)
			{
				final AbstractInstanceObserver<FamiliesOfOperatorsWP> instanceObserver = instanceIter
						.next();

				// Loop all the sample and notify the observer with the instance
				// handle
				for (Iterator<Map.Entry<Long, FamiliesOfOperatorsWP>> createdIter = created.entrySet()
						.iterator(); createdIter
						.hasNext()
						&& !this.isExiting ;)
				{
					try
					{
						final Map.Entry<Long, FamiliesOfOperatorsWP> entry = createdIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
														entry.getKey(),
														entry.getValue());
					}
					catch (Throwable e)
					{
						Logger.CDMW_INFO_NOALERT(this.logger,
												"An observer throws an exception: " + e);
					}
				}
				for (Iterator<Map.Entry<Long, FamiliesOfOperatorsWP>> updatedIter = updated.entrySet()
						.iterator(); updatedIter
						.hasNext()
						&& !this.isExiting ;)
				{
					try
					{
						final Map.Entry<Long, FamiliesOfOperatorsWP> entry = updatedIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
														entry.getKey(),
														entry.getValue());
					}
					catch (Throwable e)
					{
						Logger.CDMW_INFO_NOALERT(this.logger,
												"An observer throws an exception: " + e);
					}
				}
				for (Iterator<Long> deletedIter = deleted.iterator(); deletedIter.hasNext()
						&& !this.isExiting ;)
				{
					try
					{
						final Long handle = deletedIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
					}
					catch (Throwable e)
					{
						Logger.CDMW_INFO_NOALERT(this.logger,
												"An observer throws an exception: " + e);
					}
				}
			}
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * This method allows to get the unique id of this data reader.
	 * 
	 * @return a string containing the id.
	 */
	public String getInstanceIdentifier()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);

		return this.dataStoreName;
	}

	protected String returnCodeToString(int code)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code = " + code);

		String result = "";

		// Codes outside 0 to 11 give "UNKNOWN".
		switch (code)
		{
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
	 * Takes the read samples of a disposed instance.
	 * 
	 * @return 0 on success, 1 if the take failed.
	 */
	protected int takeInstance(final long handle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		int result = DDS.RETCODE_NO_DATA.value;
		int retCode = DDS.RETCODE_OK.value;

		// During close() nothing is taken and 0 is returned, so callers keep going.
		if (isExiting)
		{
			return retCode;
		}

		final FamiliesOfOperatorsWPSeqHolder dataSeq = new FamiliesOfOperatorsWPSeqHolder();
		final SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		try
		{
			// LENGTH_UNLIMITED, READ_SAMPLE_STATE, ANY_VIEW_STATE,
			// NOT_ALIVE_DISPOSED_INSTANCE_STATE
			result = this.reader.take_instance(	dataSeq,
												infoSeq,
												DDS.LENGTH_UNLIMITED.value,
												handle,
												DDS.READ_SAMPLE_STATE.value,
												DDS.ANY_VIEW_STATE.value,
												DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

			if (result != DDS.RETCODE_OK.value)
			{
				final String MESSAGE = "take_instance failed with code "
										+ returnCodeToString(result)
										+ ". A DDS event occurs quickly on this instance since last read...";
				Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
				retCode = DDS.RETCODE_ERROR.value;
			}
			else
			{
				// Release the data received from the reader
				if (dataSeq.value != null && dataSeq.value.length > 0)
				{
					this.reader.return_loan(dataSeq, infoSeq);
				}
			}
		}
		catch (final Throwable e)
		{
			if (dataSeq.value != null && dataSeq.value.length > 0)
			{
				this.reader.return_loan(dataSeq, infoSeq);
			}

			final String message = "Unexpected exception: " + e;
			final DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		}
		return retCode;
	}

	/**
	 * Registers this object as DDS listener if needed and synchronizes a new observer
	 * with the data already present on the topic.
	 */
	protected void synchronize(	AbstractTopicObserver<FamiliesOfOperatorsWP> topicObserver,
								AbstractInstanceObserver<FamiliesOfOperatorsWP> instanceObserver)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// Declare DDS status to set the reception mode
		int status = 0;

		// The topic listener is set only once. A pending ALL_DATA_DISPOSED status is handled now,
		// clearing knownHandles and dataQueue, before the listener is installed.
		if (false == this.topicListenerSet)
		{
			// Set the topic listener (this class it self to receive the
			// on_all_data_disposed notification)
			Logger.CDMW_DEBUG_9(this.logger, "Set itself as topic DDS listener");
			status = this.topic.get_status_changes();
			// ALL_DATA_DISPOSED_TOPIC_STATUS
			if ((DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value & status) != 0)
			{
				final AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
				this.topic.get_all_data_disposed_topic_status(statusHolder);
				Logger.CDMW_DEBUG_9(this.logger, "AllDataDisposedTopicStatus: "
													+ statusHolder.value.total_count);

				// The caller holds obsMutex, and on_all_data_disposed takes obsMutex itself. It is
				// released around the call and taken again afterwards.
				Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.unlock");
				this.obsMutex.unlock();
				Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.unlock");
				this.on_all_data_disposed(this.topic);
				Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.lock");
				this.obsMutex.lock();
				Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.lock");
			}
			// ALL_DATA_DISPOSED_TOPIC_STATUS | DATA_AVAILABLE_STATUS
			final int result = this.topic.set_listener(	this,
														DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
			// If registration fails the flag stays false, so the next addObserver tries again.
			if (result != DDS.RETCODE_OK.value)
			{
				final String message = "An exception has occurred while setting DDS listener: "
										+ this.returnCodeToString(result);
				final DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
				throw e;
			}
			this.topicListenerSet = true;
		}

		if (false == this.ddsListenerSet)
		{
			// Set this class as the listener of the DDS CoFDataReader
			Logger.CDMW_DEBUG_9(this.logger, "Set itself as DDS listener");

			// DATA_AVAILABLE_STATUS
			final int result = this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
			if (result != DDS.RETCODE_OK.value)
			{
				final String message = "An exception has occurred while setting DDS listener: "
										+ this.returnCodeToString(result);
				final DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
				throw e;
			}
			this.ddsListenerSet = true;
		}

		// noObserverSet is updated by the caller only after synchronize returns, so it still
		// reflects the observers present before this one.
		if (this.noObserverSet)
		{
			this.synchronizeFirstObserver(topicObserver, instanceObserver);
		}
		else
		{
			this.synchronizeNotFirstObserver(topicObserver, instanceObserver);
		}

		Logger.CDMW_DEBUG_9(this.logger, "New observer synchronisation ok");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "New observer synchronisation ok");
	}

	/**
	 * This method allows to synchronize the observers; first case ... there is no
	 * observers set
	 * 
	 * @param topicObserver
	 *            The observer notified on topic changes.
	 * @param instanceObserver
	 *            The observer notified on instance changes.
	 */
	protected void synchronizeFirstObserver(final AbstractTopicObserver<FamiliesOfOperatorsWP> topicObserver,
											final AbstractInstanceObserver<FamiliesOfOperatorsWP> instanceObserver)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		final int MAX_DATA_NUMBER = 100;
		int dataNb = 0;
		long sHandle = 0;
		boolean continueLoop = true;
		boolean nextSampleAvailable = true;
		FamiliesOfOperatorsWP sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_OK.value;
		int i = 0;
		final int sampleSize = DDS.LENGTH_UNLIMITED.value;

		// Create the set of sample according to the lifecycle event
		final Map<Long, FamiliesOfOperatorsWP> createdNewObs = new TreeMap<Long, FamiliesOfOperatorsWP>();
		final Map<Long, FamiliesOfOperatorsWP> updatedNewObs = new TreeMap<Long, FamiliesOfOperatorsWP>();
		final List<Long> deletedNewObs = new ArrayList<Long>();
		// Handles met alive without valid data
		final Set<Long> invalidHandles = new HashSet<Long>();

		final FamiliesOfOperatorsWPSeqHolder dataSeq = new FamiliesOfOperatorsWPSeqHolder();
		final SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
		try
		{
			// The first observer rebuilds the set of known handles from scratch out of what the
			// reader currently holds.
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

			// save the thread id
			this.callBackTheadId = Thread.currentThread().getId();

			Logger.CDMW_DEBUG_NOALERT(this.logger, "com_fourflight_ffl_EDM_DPM_WPData_"
													+ "WPOperationalConfiguration_CategoryData_"
													+ "FamiliesOfOperatorsWPCofDataReader "
													+ "synchronize a new observer "
													+ "(when there is no observer set).");

			// While there is still data on the topic
			while (nextSampleAvailable && continueLoop)
			{
				Logger.CDMW_DEBUG_9(this.logger, "Read samples(", sampleSize,
										"): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");

				if (this.isExiting)
				{
					return;
				}

				// Retrieve the data from the reader (sampleSize is LENGTH_UNLIMITED: all samples)
				// ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE
				result = this.reader.read(	dataSeq,
											infoSeq,
											sampleSize,
											DDS.ANY_SAMPLE_STATE.value,
											DDS.ANY_VIEW_STATE.value,
											DDS.ANY_INSTANCE_STATE.value);

				// If the reading went well
				if (result == DDS.RETCODE_OK.value)
				{
					// on the sequence
					if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
					{
						Logger.CDMW_DEBUG_9(this.logger, "There are ",
												dataSeq.value.length, " samples matching criteria.");

						for (i = 0 ; i < dataSeq.value.length ; i++)
						{
							if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
							{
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
							// Retrieve handle and sample
							sHandle = infoSeq.value[i].instance_handle;
							sample = dataSeq.value[i];
							info = infoSeq.value[i];

							if (0 == info.sample_rank)
							{
								// not NOT_ALIVE_DISPOSED_INSTANCE_STATE
								if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
								{
									if (info.valid_data)
									{
										// put() returns null only for a handle not yet recorded,
										// so each instance is reported as a creation once. The
										// stored value is its disposed_generation_count, used
										// later to detect missed disposes.
										if (null == this.knownHandles.put(	sHandle,
																			info.disposed_generation_count))
										{
											Logger.CDMW_DEBUG_NOALERT(this.logger,
																	"Sample with handle ",
																	sHandle,
																	" has its disposed_generation_count attribute equals to ",
																	info.disposed_generation_count);

											Logger.CDMW_DEBUG_9(this.logger, "Sample with handle ",
																sHandle,
																" is alive: notify new obs about creation.");
                                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                                            {
                                                if (!this.readMap.containsKey(sHandle))
                                                {
                                                    this.readMap.put(sHandle, 1);
                                                    this.takeMap.put(sHandle, 0);
                                                }
                                                else
                                                {
                                                    final int counter = this.readMap.get(sHandle);
                                                    this.readMap.put(sHandle, counter + 1);
                                                }
                                                String functionName = "read " + "synchronizeFirstObserver";
                                                logStat(functionName, sHandle, info.source_timestamp);
                                            }
											createdNewObs.put(sHandle, sample);
											++dataNb;
										}
										else
										{
											// First sample already present: exit
											// loops instantly
											// in order to notify observers.
											continueLoop = false;
											// NOT_READ_SAMPLE_STATE
											if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
											{
												Logger.CDMW_DEBUG_9(this.logger,
																		"Sample with handle ",
																		sHandle,
																		" is alive: notify new obs about update.");
                                                if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                                                {
                                                    if (!this.readMap.containsKey(sHandle))
                                                    {
                                                        this.readMap.put(sHandle, 1);
                                                        this.takeMap.put(sHandle, 0);
                                                    }
                                                    else
                                                    {
                                                        final int counter = this.readMap.get(sHandle);
                                                        this.readMap.put(sHandle, counter + 1);
                                                    }
                                                    String functionName = "read " + "synchronizeFirstObserver";
                                                    logStat(functionName, sHandle, info.source_timestamp);
                                                }
												updatedNewObs
														.put(sHandle, sample);
											}
										}
									}
									else if (!invalidHandles.add(sHandle))
									{
										// Met again without valid data: the next read returns the
										// same samples, so exit loop
										continueLoop = false;
									}
								}
								else
								{
									// Sample deleted => take it to purge topic
									// for next read.
									Logger.CDMW_DEBUG_9(this.logger, "Sample with handle ", sHandle,
														" is deleted. Take it to clean topic for next read.");
									int retCodeTake = takeInstance(sHandle);
									if (DDS.RETCODE_ERROR.value == retCodeTake)
									{
										// exit loop
										continueLoop = false;
									}
									// remove this handle from knownHandles and
									// add it to the list of deleted instances.
									if (null != this.knownHandles.remove(Long.valueOf(sHandle)))
									{
										deletedNewObs.add(Long.valueOf(sHandle));
									}
								}
							}
							else
							{
								final String MESSAGE = "A sample with handle "
														+ sHandle
														+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
								Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
							}
						}

						// After the first iteration release the sequence and restart
						if (dataSeq.value.length > 0)
						{
							this.reader.return_loan(dataSeq, infoSeq);
						}

						// Notify observers
						if (MAX_DATA_NUMBER <= dataNb)
						{
							// Only one of the two observers is non-null. The topic observer is
							// checked first.
							if (topicObserver != null)
							{
								try
								{
									// Notify observer according the type of data
									// lifecycle event
									topicObserver.onDataUpdate(	createdNewObs,
																new TreeMap<Long, FamiliesOfOperatorsWP>(),
																new ArrayList<Long>());
								}
								catch (final Throwable e)
								{
									Logger.CDMW_INFO_NOALERT(	this.logger,
															"An observer throws an exception:" + e);
								}
							}
							else
							{
								if (instanceObserver != null)
								{
									// Loop all the sample and notify the observer
									// with the instance
									// handle
									final Iterator<Map.Entry<Long, FamiliesOfOperatorsWP>> createdIter = createdNewObs
											.entrySet().iterator();
									for (Map.Entry<Long, FamiliesOfOperatorsWP> entry ; createdIter
											.hasNext()
											&& instanceObserver != null ;)
									{
										try
										{
											entry = createdIter.next();
											instanceObserver.onDataUpdate(	DataUpdateEvent.CREATION,
																			entry.getKey(),
																			entry.getValue());
										}
										catch (final Throwable e)
										{
											Logger.CDMW_INFO_NOALERT(	this.logger,
																	"An observer throws an exception:"
																			+ e);
										}
									}
								}
							}

							createdNewObs.clear();
							dataNb = 0;
						}
					}

					continue;
				}

				// If no more data available
				if (result == DDS.RETCODE_NO_DATA.value)
				{
					Logger.CDMW_DEBUG_9(this.logger, "There is no sample matching criteria.");

					nextSampleAvailable = false;
					continue;
				}

				// Otherwise get out with an exception
				final String message = "An exception has occured while reading: "
										+ this.returnCodeToString(result);
				final DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
				throw e;
			}

			// Notify observer according the type of data lifecycle event
			if (topicObserver != null)
			{
				// Create event
				try
				{
					topicObserver.onDataUpdate(	createdNewObs,
												new TreeMap<Long, FamiliesOfOperatorsWP>(),
												new ArrayList<Long>());
				}
				catch (final Throwable e)
				{
					Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "
															+ e);
				}

				// Update event
				try
				{
					topicObserver.onDataUpdate(new TreeMap<Long, FamiliesOfOperatorsWP>(),
												updatedNewObs,
												deletedNewObs);
				}
				catch (final Throwable e)
				{
					Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
				}
			}
			else
			{
				if (instanceObserver != null)
				{
					// Loop all the sample and notify the observer with the
					// instance handle for Creation
					for (Map.Entry<Long, FamiliesOfOperatorsWP> entry : createdNewObs.entrySet())
					{
						try
						{
							instanceObserver.onDataUpdate(	DataUpdateEvent.CREATION,
															entry.getKey(),
															entry.getValue());
						}
						catch (final Throwable e)
						{
							Logger.CDMW_INFO_NOALERT(this.logger,
													"An observer throws an exception: " + e);
						}
					}
					// Loop all the sample and notify the observer with the
					// instance handle for Update
					for (Map.Entry<Long, FamiliesOfOperatorsWP> entry : updatedNewObs.entrySet())
					{
						try
						{
							instanceObserver.onDataUpdate(	DataUpdateEvent.UPDATE,
															entry.getKey(),
															entry.getValue());
						}
						catch (final Throwable e)
						{
							Logger.CDMW_INFO_NOALERT(this.logger,
													"An observer throws an exception: " + e);
						}
					}
					// Loop all the sample and notify the observer with the
					// instance handle for Deletion
					for (Long dHandle : deletedNewObs)
					{
						try
						{
							instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
						}
						catch (final Throwable e)
						{
							Logger.CDMW_INFO_NOALERT(this.logger,
													"An observer throws an exception: " + e);
						}
					}
				}
			}
		}
		catch (final DataReaderException e)
		{
			if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
			{
				this.reader.return_loan(dataSeq, infoSeq);
			}
			throw e;
		}
		catch (final Throwable e)
		{
			if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
			{
				this.reader.return_loan(dataSeq, infoSeq);
			}

			final String message = "Unexpected exception: " + e;
			final DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		}
		finally
		{
			this.callBackTheadId = 0;
			Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
		}
	}

	/**
	 * This method allows to synchronize the observers; second case ... there is at least one 
	 * observer set
	 * 
	 * @param topicObserver
	 *            The observer notified on topic changes.
	 * @param instanceObserver
	 *            The observer notified on instance changes.
	 */
	protected void synchronizeNotFirstObserver(	final AbstractTopicObserver<FamiliesOfOperatorsWP> topicObserver,
												final AbstractInstanceObserver<FamiliesOfOperatorsWP> instanceObserver)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		final int MAX_DATA_NUMBER = 100;
		int dataNb = 0;
		FamiliesOfOperatorsWP sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_NO_DATA.value;

		// Create the set of sample exclusivly for the new obs and the other
		// obseravtions
		final Map<Long, FamiliesOfOperatorsWP> createdNewObs = new TreeMap<Long, FamiliesOfOperatorsWP>();
		final Map<Long, FamiliesOfOperatorsWP> createdOthersObs = new TreeMap<Long, FamiliesOfOperatorsWP>();
		final Map<Long, FamiliesOfOperatorsWP> updatedOthersObs = new TreeMap<Long, FamiliesOfOperatorsWP>();
		final List<Long> deletedOthersObs = new ArrayList<Long>();

		Set<Long> handles = new TreeSet<Long>();

		// put all data in local dataqueue in the lifecycle-dedicated set
		this.processAliveData(this.dataQueue, true);

		// save the thread id
		this.callBackTheadId = Thread.currentThread().getId();

		final FamiliesOfOperatorsWPSeqHolder dataSeq = new FamiliesOfOperatorsWPSeqHolder();
		final SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		try
		{
			Logger.CDMW_DEBUG_NOALERT(this.logger, "com_fourflight_ffl_EDM_DPM_WPData_"
													+ "WPOperationalConfiguration_CategoryData_"
													+ "FamiliesOfOperatorsWPCofDataReader "
													+ "synchronize a new observer "
													+ "(when there is at least one other observer set).");

			// get the set of all known handles
			Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

			// A copy of knownHandles is taken under readMutex. The per-handle reads then run on
			// the copy without holding readMutex.
			Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
			tmpSet.putAll(this.knownHandles);

			Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

			// loop on the sampleSet
			int knownHandlesSize = tmpSet.size();
			int knownHandlesCounter = 0;

			// With no known handles this loop does not run, and the new observer receives nothing.
			for (Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet())
			{
				if (isExiting)
				{
					return;
				}
				long handle = entryHandles.getKey();
				int disposedGenerationCount = entryHandles.getValue();

				knownHandlesCounter++;

				// Retrieve all the samples of this instance
				Logger.CDMW_DEBUG_9(	this.logger,
										"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
										"knownHandle=",
										handle);

				result = this.reader.read_instance(	dataSeq,
													infoSeq,
													DDS.LENGTH_UNLIMITED.value,
													handle,
													DDS.ANY_SAMPLE_STATE.value,
													DDS.ANY_VIEW_STATE.value,
													DDS.ANY_INSTANCE_STATE.value);

				if (result == DDS.RETCODE_OK.value)
				{
					// on the sequence
					if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
					{
						Logger.CDMW_DEBUG_9(this.logger, "There are ",
												dataSeq.value.length, " samples matching criteria.");

						for (int i = 0 ; i < dataSeq.value.length ; i++)
						{
							sample = dataSeq.value[i];
							info = infoSeq.value[i];

							if (info.sample_rank != 0)
							{
								// Ignore historical data
								final String MESSAGE = "A sample with handle "
														+ handle
														+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
								Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
							}
							else
							{
								// this is a NOT_READ sample whose handle was
								// already seen: notify the other observers first.
								if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
											&& !handles.add(handle))
								{
									Logger.CDMW_DEBUG_9(this.logger, "Second sample with handle ",
															handle,
															", notify before check this second sample.");
									notifyObserver(	createdOthersObs,
													updatedOthersObs,
													deletedOthersObs);
									// empty all sets
									createdOthersObs.clear();
									updatedOthersObs.clear();
									deletedOthersObs.clear();
									handles.clear();
									handles.add(handle);
								}

								// NOT_ALIVE_DISPOSED_INSTANCE_STATE
								if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
								{
									Logger.CDMW_DEBUG_9(this.logger, "A sample with handle ",
															handle,
															" is deleted: notify other observers.");
									// put deleted sample in dedicated DELETE
									// observers list
									deletedOthersObs.add(Long.valueOf(handle));
									this.knownHandles.remove(Long.valueOf(handle));
									int retCodeTake = takeInstance(handle);
									if (DDS.RETCODE_ERROR.value == retCodeTake)
									{
										Logger.CDMW_DEBUG_9(this.logger, "Unable to take the sample with handle ", handle);

									}
								}
								else
								{
									// Every valid alive sample goes to the new observer as a
									// creation. Only NOT_READ ones are news to the existing
									// observers.
									if (info.valid_data)
									{
										// the sample is valid: keep it for the
										// new observer
										createdNewObs.put(Long.valueOf(handle), sample);

										++dataNb;

										// keep it for other observers
										// NOT_READ_SAMPLE_STATE
										if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
										{
											boolean isOnline = CommonDefs.isOnlineHost();

											// NEW_VIEW_STATE with a higher disposed
											// generation count: a dispose was missed
											if (info.view_state == DDS.NEW_VIEW_STATE.value
												&& (info.disposed_generation_count - disposedGenerationCount > 0)
												&& isOnline)
											{
												String message = "Case isOnlineHost TRUE, we simulate delete and create. values:"
																 + " info.disposed_generation_count = "
																 + info.disposed_generation_count
																 + " disposedGenerationCount = "
																 + disposedGenerationCount;
												Logger.CDMW_DEBUG_NOALERT(this.logger, message);
												Logger.CDMW_DEBUG_1_NOALERT(this.logger, "A sample with handle ",
																			handle,
																			" has been quickly deleted and created, a dispose has been missed: simulate a deletion.");

												deletedOthersObs.add(Long.valueOf(handle));

												// now simulate a create
												notifyObserver(	createdOthersObs,
																updatedOthersObs,
																deletedOthersObs);
												// empty all sets
												createdOthersObs.clear();
												updatedOthersObs.clear();
												deletedOthersObs.clear();
												handles.clear();
												handles.add(handle);

												Logger.CDMW_DEBUG_9(this.logger, "A sample with handle ",
																			Long.valueOf(handle),
																			" is created: synchronise new obs and notify other observers.");
												createdOthersObs.put(	Long.valueOf(handle),
																		sample);
												this.knownHandles.put(	Long.valueOf(handle),
																		info.disposed_generation_count);
											}
											else
											{
												// Normal behaviour: detection of
												// an update
												String message = "Normal Case Values:"
																 + " isOnlineHost = "
																 + isOnline
																 + " info.disposed_generation_count = "
																 + info.disposed_generation_count
																 + " disposedGenerationCount = "
																 + disposedGenerationCount;
												Logger.CDMW_DEBUG_NOALERT(this.logger, message);

												Logger.CDMW_DEBUG_9(this.logger, "A sample with handle ", handle,
																		" is updated: synchronise new obs and notify other observers.");
												updatedOthersObs.put(Long.valueOf(handle), sample);
											}
										}
									}
									else
									{
										Logger.CDMW_INFO_NOALERT(this.logger, "A sample with handle "
																				+ handle
																				+ " is ALIVE (or NO_WRITERS)"
																				+ " but data is not valid. Sample ignored.");
									}
								}
							}
						}
					}
				}
				else
				{
					Logger.CDMW_DEBUG_NOALERT(	this.logger,
										"A sample with handle "	+ handle + " is unreadable.");
				}

				// After each iteration release the sequence and restart
				if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
				{
					this.reader.return_loan(dataSeq, infoSeq);
				}

				// The batch is flushed every 100 valid samples, counted per sample and not per
				// handle, and after the last handle of the snapshot.
				if (MAX_DATA_NUMBER <= dataNb || knownHandlesSize == knownHandlesCounter)
				{
					// notify other observers
					notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

					// notify the new observer
					if (topicObserver != null)
					{
						try
						{
							// Notify observer according the type of data
							// lifecycle event
							topicObserver.onDataUpdate(	createdNewObs, new TreeMap<Long, FamiliesOfOperatorsWP>(),
														new ArrayList<Long>());
						}
						catch (final Throwable e)
						{
							Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "
																	+ e);
						}
					}
					else
					{
						if (instanceObserver != null)
						{
							// Loop all the sample and notify the observer with
							// the instance
							// handle
							for (Map.Entry<Long, FamiliesOfOperatorsWP> entry : createdNewObs
									.entrySet())
							{
								try
								{
									instanceObserver.onDataUpdate(	DataUpdateEvent.CREATION,
																	entry.getKey(),
																	entry.getValue());
								}
								catch (final Throwable e)
								{
									Logger.CDMW_INFO_NOALERT(	this.logger,
															"An observer throws an exception: "
																	+ e);
								}
							}
						}
					}

					// empty all sets
					createdOthersObs.clear();
					updatedOthersObs.clear();
					deletedOthersObs.clear();
					handles.clear();
					createdNewObs.clear();

					dataNb = 0;
				}
			}
		}
		catch (final DataReaderException e)
		{
			if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
			{
				this.reader.return_loan(dataSeq, infoSeq);
			}
			// Re-throw the exception
			throw e;
		}
		catch (final Throwable e)
		{
			if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
			{
				this.reader.return_loan(dataSeq, infoSeq);
			}
			final String message = "Unexpected exception: " + e;
			final DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		}
		finally
		{
			// Only the thread id is reset here. readMutex was already released after the snapshot.
			this.callBackTheadId = 0;
		}
	}

	/**
	 * This method allows to read one instance from the topic.
	 * 
	 * @throws DataReaderException
	 *             An exception is thrown if the reading fails or if called from a callback
	 *             of this data reader.
	 * 
	 * @return The last valid sample of the instance (null if none was read)
	 */
	@Override
	public FamiliesOfOperatorsWP readInstance(Long handle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		Logger.CDMW_DEBUG_9(this.logger, "Try to read instance with handle ", handle);

		final FamiliesOfOperatorsWPSeqHolder dataSeq = new FamiliesOfOperatorsWPSeqHolder();
		final SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
		FamiliesOfOperatorsWP latestSample = null;

		// We can't perform reading in a callback triggered by this data reader
		if (Thread.currentThread().getId() == this.callBackTheadId)
		{

			final DataReaderException ex = new DataReaderException(	"In callback: bad usage of a CofDataReader, "
																	+ "can not call readInstance in a callback from this CofDataReader.");
			Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		}

		Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
		try
		{
			// After close() the reader reference may be null, so the read is skipped and null is
			// returned.
			if (isExiting)
			{
				return null;
			}

			Logger.CDMW_DEBUG_9(this.logger,
						"Read DDS instances: LENGTH_UNLIMITED, handle ", handle,
						", ANY_SAMPLE_STATE, ANY_VIEW_STATE, "
								+ "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");

			// Retrieve all the data from the reader if any.
			// ANY_SAMPLE_STATE, ANY_VIEW_STATE,
			// ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE
			final int result = this.reader.read_instance(	dataSeq,
															infoSeq,
															DDS.LENGTH_UNLIMITED.value,
															handle,
															DDS.ANY_SAMPLE_STATE.value,
															DDS.ANY_VIEW_STATE.value,
															DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
			// If the reading went well
			if (result == DDS.RETCODE_OK.value)
			{
				// on the sequence
				if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
				{
					Logger.CDMW_DEBUG_9(this.logger, "There are ", dataSeq.value.length,
											" samples matching criteria.");

					FamiliesOfOperatorsWP sample = null;
					SampleInfo info = null;

					// loop on the sequence
					for (int i = 0 ; i < dataSeq.value.length ; i++)
					{
						sample = dataSeq.value[i];
						info = infoSeq.value[i];

						if (info.sample_rank == 0)
						{
							// NOT_READ_SAMPLE_STATE
							if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
							{
								// add only non READ sample in the dataQueue
								// so that the observers are notified later
								this.dataQueueMutex.lock();
								try
								{
									if (info.valid_data)
									{
										final SampleData pair = new SampleData(info, sample);
										this.dataQueue.addLast(pair);
									}
									else
									{
										final SampleData pair = new SampleData(info, null);
										this.dataQueue.addLast(pair);
									}
								}
								finally
								{
									this.dataQueueMutex.unlock();
								}
							}

							if (info.valid_data)
							{
								// Keep the latest sample
								latestSample = sample;
							}
						}
						else
						{
							// Ignore historical data
							final String MESSAGE = "A sample with handle "
													+ handle
													+ " has sample_rank > 0! "
													+ "Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
						}
					}

					// Release the datas from the datareader
					if (dataSeq.value.length > 0)
					{
						this.reader.return_loan(dataSeq, infoSeq);
					}
				}
			}
			else if (result == DDS.RETCODE_BAD_PARAMETER.value)
			{
				// BAD_PARAMETER
				latestSample = null;
			}
			else if (result != DDS.RETCODE_NO_DATA.value)
			{
				// Throws an exception if the reading didn't go well
				final String message = "An error has occured while reading: "
										+ this.returnCodeToString(result);
				final DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
				throw e;
			}
			// if result equals NO_DATA: no data and no error, no exception must
			// be thrown
		}
		catch (final DataReaderException e)
		{
			// Re-throw the exception
			throw e;
		}
		catch (final Throwable e)
		{
			if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
			{
				this.reader.return_loan(dataSeq, infoSeq);
			}
			final String message = "In read_instance with handle " + handle
						+ ", unexpected exception caught: " + e;
			final DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		}
		finally
		{
			Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "ReadInstance ok");
		return latestSample;
	}

	/**
	 * Updates the data map according to the contents of the specified data queue, then
	 * signals the notifier.
	 * 
	 * @param aDataQueue
	 *            The data queue to process.
	 * @param mutexLockNeeded
     *            Set true if the dataQueueMutex must be locked before access the aDataQueue.
	 */
	private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		final Map<Long, FamiliesOfOperatorsWP> created = new TreeMap<Long, FamiliesOfOperatorsWP>();
		final Map<Long, FamiliesOfOperatorsWP> updated = new TreeMap<Long, FamiliesOfOperatorsWP>();
		final List<Long> deleted = new ArrayList<Long>();
		final Set<Long> handles = new TreeSet<Long>();

		if (mutexLockNeeded)
		{
			this.dataQueueMutex.lock();
		}

		try
		{
			// remove the samples to process
			for (SampleInfo info ; !aDataQueue.isEmpty() && !this.isExiting ;)
			{
				// Samples are consumed in arrival order. A second sample for a handle already in
				// this batch first flushes the batch, because the created and updated maps keep
				// one sample per handle and would otherwise overwrite the earlier one. For
				// example, two updates of handle 42 are delivered as two notifications, in order,
				// instead of one.
				final SampleData pair = aDataQueue.removeFirst();
				info = pair.info;
				final FamiliesOfOperatorsWP data = pair.data;
				final Long handle = info.instance_handle;

				if (info.sample_rank != 0)
				{
					// ignore Historical data
					final String MESSAGE = "A sample with handle "
											+ handle
											+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
					continue;
				}

				if (!info.valid_data)
				{
					// no valid data then ignore
					final String MESSAGE = "A sample with handle "
											+ handle
											+ " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
					continue;
				}

                // The read and take counters are kept only while PERFO_DEBUG_RDI is enabled, and
                // feed logStat.
                if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                {
                    if (!this.readMap.containsKey(handle))
                    {
                        this.readMap.put(handle, 1);
                        this.takeMap.put(handle, 0);
                    }
                    else
                    {
                        final int counter = this.readMap.get(handle);
                        this.readMap.put(handle, counter + 1);
                    }
                    String functionName = "read " + "processAliveData";
                    logStat(functionName, handle, info.source_timestamp);
                }
				// detect multiple updates of the same handle
				if (!handles.add(handle))
				{
					// Observer callbacks run with dataQueueMutex released, so a callback that
					// reaches readInstance can append to dataQueue without waiting on this lock.
					// The lock is taken again before the queue is touched.
					if (mutexLockNeeded)
					{
						this.dataQueueMutex.unlock();
					}
					try
					{
						notifyObserver(	created,
										updated,
										deleted);
						created.clear();
						updated.clear();
						deleted.clear();
						handles.clear();
						handles.add(handle);
					}
					finally
					{
						if (mutexLockNeeded)
						{
							this.dataQueueMutex.lock();
						}
					}
				}

				// NEW_VIEW_STATE
				if (info.view_state == DDS.NEW_VIEW_STATE.value)
				{
					if (this.knownHandles.containsKey(handle))
					{
						Logger.CDMW_DEBUG_NOALERT(this.logger,"For handle ", handle,
														", NEW disposed_generation_count=",
														info.disposed_generation_count,
														", OLD disposed_generation_count=",
														this.knownHandles.get(handle));
						boolean isOnline = CommonDefs.isOnlineHost();
						// A known handle with a NEW view state and a higher disposed
						// generation count means that a dispose was missed.
						if ((info.disposed_generation_count - this.knownHandles.get(handle)
								.intValue()) > 0 && isOnline)
						{
							String message = "Case isOnlineHost TRUE, we simulate delete and create. values:"
											 + " info.disposed_generation_count = "
											 + info.disposed_generation_count
											 + " this.knownHandles.get(handle) = "
											 + this.knownHandles.get(handle);
							Logger.CDMW_DEBUG_NOALERT(this.logger, message);

							Logger.CDMW_DEBUG_1_NOALERT(this.logger, "A sample with handle ",
																		handle,
																		" has been quickly deleted and created, "
																		+ "a dispose has been missed: simulate a deletion.");
							// simulate the missed dispose
							deleted.add(handle);
							this.knownHandles.remove(handle);
							// now simulate a create
							if (mutexLockNeeded)
							{
								this.dataQueueMutex.unlock();
							}
							try
							{
								notifyObserver(	created,
												updated,
												deleted);
								created.clear();
								updated.clear();
								deleted.clear();
								handles.clear();
								handles.add(handle);
							}
							finally
							{
								if (mutexLockNeeded)
								{
									this.dataQueueMutex.lock();
								}
							}

							// After the flush above, the batch holds only this creation.
							// knownHandles gets the new generation count so the next comparison
							// uses it.
							Logger.CDMW_DEBUG_9(this.logger, "The instance having ", handle,
													" as handle has been created.");
							created.put(handle, data);
							this.knownHandles.put(handle,
													info.disposed_generation_count);
						}
						else
						{
							// Normal behaviour: update
							String message = "Normal Case Values:" + " isOnlineHost = "
												+ isOnline + " info.disposed_generation_count = "
												+ info.disposed_generation_count
												+ " this.knownHandles.get(handle) = "
												+ this.knownHandles.get(handle);
							Logger.CDMW_DEBUG_NOALERT(this.logger, message);

							Logger.CDMW_DEBUG_9(this.logger, "The instance having ",
													Long.valueOf(handle),
													" as handle has been updated.");
							updated.put(Long.valueOf(handle), data);
						}
					}
					else
					{
						// at least notify this new instance
						Logger.CDMW_DEBUG_9(this.logger, "The instance having ", handle,
												" as handle has been created.");
						created.put(	handle, data);
						this.knownHandles.put(	handle, info.disposed_generation_count);
					}
				}
				else
				{
					if (this.knownHandles.containsKey(handle))
					{
						Logger.CDMW_DEBUG_9(this.logger, "The instance having ",
												Long.valueOf(handle), " as handle has been updated.");
						updated.put(handle, data);
					}
					else
					{
						// at least notify this new instance
						Logger.CDMW_DEBUG_NOALERT(	this.logger,"A sample with handle ",
										handle, " is NOT_NEW and UNKNOWN: simulate a creation.");
						created.put(handle, data);
						this.knownHandles.put(handle, info.disposed_generation_count);
					}
				}
			}
		}
		finally
		{
			if (mutexLockNeeded)
			{
				this.dataQueueMutex.unlock();
			}
		}

		// Notify observers of creation, update, deletion.
		notifyObserver(created, updated, deleted);
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
	}

	/**
	 * This method allows to notify the observers about All Data Disposed event.
	 */
	public void on_all_data_disposed(final Topic aTopic)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		Logger.CDMW_INFO_NOALERT(this.logger, "All data disposed on this topic, "
												+ "start observers notification");

		// Lock the set of observers
		this.obsMutex.lock();
		try
		{
			// Notify observers
			for (AbstractTopicObserver<FamiliesOfOperatorsWP> topicObserver : this.topicObservers)
			{
				try
				{
					topicObserver.onAllDataDisposed();
				}
				catch (final Throwable e)
				{
					Logger.CDMW_INFO_NOALERT(	this.logger,
											"An observer throws an exception:" + e);
				}
			}

			for (AbstractInstanceObserver<FamiliesOfOperatorsWP> instanceObserver : this.instanceObservers)
			{
				try
				{
					instanceObserver.onAllDataDisposed();
				}
				catch (final Throwable e)
				{
					Logger.CDMW_INFO_NOALERT(	this.logger,
											"An observer throws an exception:" + e);
				}
			}

			// empty the set after the notification of the all topic disposed event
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
		}
		finally
		{
			// Unlock the set of observers
			this.obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
	}

	/**
	 * Called by the DDS core when an inconsistent topic is detected; the event is only
	 * logged.
	 */
	public void on_inconsistent_topic(	final Topic arg0,
										final InconsistentTopicStatus arg1)
	{
		Logger.CDMW_INFO_NOALERT(this.logger, "on_inconsistent_topic call back was called"
												+ " by DDS on this topic !");
	}

	/**
	 * This CofDataReader is called by the DDS core when something change on the topic
	 * 
	 * @param the_reader
	 *            The DataReader
	 */
	public void on_data_available(final DataReader the_reader)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on"
														+ " this topic.");

		boolean finished = false;

		// Lock the set of observers
		this.obsMutex.lock();

		try
		{
			while (!finished && !this.isExiting)
			{
				// Read values and notify if data are available
				final boolean moreAvailable = this.on_data_available_by_slice(	the_reader,
																				10);

				// Finished if no more data and continue if more samples available
				finished = !moreAvailable;
			}
		}
		finally
		{
			// Unlock the set of observers
			this.obsMutex.unlock();
		}
	}

	/**
	 * Reads and notifies at most sampleSize deleted and sampleSize alive samples.
	 * 
	 * @param the_reader
	 *            The DataReader
	 * @return true if max sample size has been read
	 */
	public boolean on_data_available_by_slice(	final DataReader the_reader,
												final int sampleSize)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on"
														+ " this topic.");

		// Initialize the returned value
		boolean result = false;

		// save the thread id
		this.callBackTheadId = Thread.currentThread().getId();

		final FamiliesOfOperatorsWPSeqHolder dataSeqAlive = new FamiliesOfOperatorsWPSeqHolder();
		final SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
		int resultAlive = DDS.RETCODE_NO_DATA.value;

		final FamiliesOfOperatorsWPSeqHolder dataSeqDeletions = new FamiliesOfOperatorsWPSeqHolder();
		final SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
		int resultDeletions = DDS.RETCODE_NO_DATA.value;
		try
		{
			if (this.noObserverSet)
			{
				// If there are not observer ignore the event
				return result;
			}
			Logger.CDMW_DEBUG_9(this.logger, "DDS notification: data changed on this topic.");

			// purge the dataQueue

			this.processAliveData(this.dataQueue, true);

			Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
			try
			{
				if (this.isExiting)
				{
					return true;
				}
				Logger.CDMW_DEBUG_9(this.logger,
										"Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");

				// ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE
				resultDeletions = this.reader.take(	dataSeqDeletions, infoSeqDeletions, sampleSize,
													DDS.ANY_SAMPLE_STATE.value,
													DDS.ANY_VIEW_STATE.value,
													DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

				Logger.CDMW_DEBUG_9(this.logger, "Read DDS instances: LENGTH_UNLIMITED, "
													+ "NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, "
													+ "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");

				// NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE,
				// ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE
				resultAlive = this.reader
						.read(	dataSeqAlive,
								infoSeqAlive,
								sampleSize,
								DDS.NOT_READ_SAMPLE_STATE.value,
								DDS.ANY_VIEW_STATE.value,
								DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
			}
			finally
			{
				Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
				this.readMutex.unlock();
				Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
			}

			// If the reading goes well
			if (resultDeletions == DDS.RETCODE_OK.value)
			{
				if (dataSeqDeletions != null && dataSeqDeletions.value != null
					&& dataSeqDeletions.value.length > 0)
				{
					Logger.CDMW_DEBUG_9(this.logger, "There are ",
											dataSeqDeletions.value.length, " samples matching criteria.",
											" (deletion)");

					final Map<Long, FamiliesOfOperatorsWP> created = new TreeMap<Long, FamiliesOfOperatorsWP>();
					final Map<Long, FamiliesOfOperatorsWP> updated = new TreeMap<Long, FamiliesOfOperatorsWP>();
					final List<Long> deleted = new ArrayList<Long>();

					// true means a slice came back full and more may be waiting. For example, 25
					// unread alive samples with sampleSize 10 give slices of 10, 10 and 5, and
					// only the third returns false.
					result = result || (dataSeqDeletions.value.length >= sampleSize);
					for (int i = 0 ; i < dataSeqDeletions.value.length ; i++)
					{
						final SampleInfo info = infoSeqDeletions.value[i];
						final Long handle = Long.valueOf(info.instance_handle);
                        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                        {
                            // A take of a handle never counted starts it at no read and one take.
                            if (!this.takeMap.containsKey(handle))
                            {
                                this.readMap.put(handle, 0);
                                this.takeMap.put(handle, 1);
                            }
                            else
                            {
                                final int counter = this.takeMap.get(handle);
                                this.takeMap.put(handle, counter + 1);
                            }
                            String functionName = "take " + "on_data_available_by_slice";
					        logStat(functionName, handle, info.source_timestamp);
                        }
						if (info.sample_rank != 0)
						{
							// Ignore historical data
							final String MESSAGE = "A sample with handle "
													+ handle
													+ " has sample_rank > 0! Historical data "
													+ "not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
						}
						else
						{
							// The instance of these samples is disposed
							if (this.knownHandles.containsKey(handle))
							{
								Logger.CDMW_DEBUG_9(this.logger, "A sample with handle ",
														handle, " is deleted.");

								deleted.add(handle);
								this.knownHandles.remove(handle);
								// NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE
								if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
									&& info.view_state == DDS.NOT_NEW_VIEW_STATE.value)
								{
									Logger.CDMW_DEBUG_1_NOALERT(this.logger, "The sample with handle ",
																				handle,
																				" has been deleted. This sample was "
																				+ "not in a nominal state: "
																				+ "NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
								}
								else
								{
									// NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE
									if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
										&& info.view_state == DDS.NEW_VIEW_STATE.value)
									{
										// the instance was created and quickly
										// destroyed
										Logger.CDMW_DEBUG_1_NOALERT(this.logger, "The sample with handle ",
																	handle,
																	" has been deleted. This sample was "
																	+ "not in a nominal state: "
																	+ "NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
									}
									else
									{
										// READ_SAMPLE_STATE - NEW_VIEW_STATE
										if (info.sample_state == DDS.READ_SAMPLE_STATE.value
											&& info.view_state == DDS.NEW_VIEW_STATE.value)
										{
											// uncommon case
											final String MESSAGE = "The sample with handle "
																	+ handle
																	+ " has been deleted. This sample was "
																	+ "not in a nominal state: "
																	+ "READ_SAMPLE_STATE - NEW_VIEW_STATE";
											Logger.CDMW_DEBUG_NOALERT(this.logger, MESSAGE);
										}
										else
										{
											// common case
											Logger.CDMW_DEBUG_1_NOALERT(this.logger,
																		"The sample with handle ",
																		handle,
																		" has been deleted. This sample was "
																		+ "not in a nominal state: "
																		+ "READ_SAMPLE_STATE - "
																		+ "NOT_NEW_VIEW_STATE");

										}
									}
								}
							}
							else
							{
								// Deleted instance never notified to the observers
								Logger.CDMW_INFO_NOALERT(this.logger,
													"A sample is NOT_ALIVE and UNKNOWN "
														+ "(maybe quikly created and deleted)");
							}
						}
					}
					// Notify observers of creation, update, deletion.
					notifyObserver(created, updated, deleted);

					// After each iteration release the sequence if its size is > 0
					if (dataSeqDeletions.value.length > 0)
					{
						this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
					}
				}
			}
			else
			{
				// If reading don't went well
				if (resultDeletions != DDS.RETCODE_NO_DATA.value)
				{
					String message = "An exception has occured while reading: "
										+ this.returnCodeToString(resultDeletions);
					Logger.CDMW_INFO_NOALERT(this.logger, message);
					// Read failures other than NO_DATA go to every error handler along with the
					// topic name. A throwing handler is only logged.
					notifyErrorhandler(message);
				}
			}

			// If the reading goes well
			if (resultAlive == DDS.RETCODE_OK.value)
			{
				if (dataSeqAlive != null && dataSeqAlive.value != null
					&& dataSeqAlive.value.length > 0)
				{

					Logger.CDMW_DEBUG_9(this.logger, "There are ",
											dataSeqAlive.value.length, " samples matching criteria.",
											" (alive)");
					LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
					result = result || dataSeqAlive.value.length >= sampleSize;
					for (int i = 0 ; i < dataSeqAlive.value.length ; i++)
					{

						if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
						{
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
						final SampleData pair = new SampleData(	infoSeqAlive.value[i],
																dataSeqAlive.value[i]);
						aDataQueue.addLast(pair);
					}

					// false because this local queue is owned by this call and dataQueueMutex is
					// not needed for it.
					processAliveData(aDataQueue, false);
					// After each iteration release the sequence
					if (dataSeqAlive.value.length > 0)
					{
						this.reader.return_loan(dataSeqAlive, infoSeqAlive);
					}
				}
			}
			else
			{
				// If reading don't went well
				if (resultAlive != DDS.RETCODE_NO_DATA.value)
				{
					String message = "An exception has occured while reading: "
										+ this.returnCodeToString(resultAlive);
					Logger.CDMW_INFO_NOALERT(this.logger, message);
					notifyErrorhandler(message);
				}
			}
		}
		catch (final Throwable e)
		{
			// Release the sequences
			// (not to leave data in this sequence, before the next OK of the middleware)
			if (dataSeqDeletions != null && dataSeqDeletions.value != null
				&& dataSeqDeletions.value.length > 0)
			{
				this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
			}
			if (dataSeqAlive != null && dataSeqAlive.value != null
				&& dataSeqAlive.value.length > 0)
			{
				this.reader.return_loan(dataSeqAlive, infoSeqAlive);
			}

			String message = "Unexpected exception: " + e;
			Logger.CDMW_INFO_NOALERT(this.logger, message);
			notifyErrorhandler(message);
		}
		finally
		{
			this.callBackTheadId = 0;
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "on_data_available ok");

		return result;
	}

	/**
	 * Handlers are kept in a set, so adding the same handler twice keeps one entry.
	 */
	public void addErrorHandler(ErrorHandler obs)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		this.errorHandlerMutex.lock();
		try
		{
			Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an error handler in this CofDataReader.");
			this.errorHandlers.add(obs);
		}
		finally
		{
			this.errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	public void deleteErrorHandler(ErrorHandler obs)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		this.errorHandlerMutex.lock();
		try
		{
			Logger.CDMW_DEBUG_NOALERT(this.logger,	"Remove an error handler of this CofDataReader.");
			this.errorHandlers.remove(obs);
		}
		finally
		{
			this.errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	public void deleteErrorHandlers()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		this.errorHandlerMutex.lock();
		try
		{
			Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove all error handlers of this CofDataReader.");
			this.errorHandlers.clear();
		}
		finally
		{
			this.errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	private void notifyErrorhandler(String error)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		
		this.errorHandlerMutex.lock();
		try
		{
			for (ErrorHandler errorHandler : this.errorHandlers)
			{
				Logger.CDMW_DEBUG_9(this.logger, "Notify a errorHandler");
				try
				{
					errorHandler.onReadError(this.topicName, error);
				}
				catch (Throwable e)
				{
					Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
				}
			}
		}
		finally
		{
			this.errorHandlerMutex.unlock();
		}
	}

	public void addObserver(AbstractTopicObserver<FamiliesOfOperatorsWP> obs)
					throws DataReaderException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// Lock the set of observers
		this.obsMutex.lock();
		try
		{
			Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");

			// The observer is added only after synchronizing. During synchronizeNotFirstObserver
			// it is therefore not among the observers that notifyObserver reaches, and it gets the
			// existing instances only as creations.
			this.synchronize(obs, null);
			this.topicObservers.add(obs);
			this.updateNoObserverSet();
		}
		finally
		{
			// Unlock the set of observers
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	public void addObserver(final AbstractInstanceObserver<FamiliesOfOperatorsWP> obs)
					throws DataReaderException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		this.obsMutex.lock();
		try
		{
			Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");

			this.synchronize(null, obs);
			this.instanceObservers.add(obs);
			this.updateNoObserverSet();
		}
		finally
		{
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Listeners stay installed after the last observer is removed. Later events are then ignored.
	 */
	public void deleteObserver(final AbstractTopicObserver<FamiliesOfOperatorsWP> obs)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// Lock the set of observers
		this.obsMutex.lock();
		try
		{
			Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");

			this.topicObservers.remove(obs);
			this.updateNoObserverSet();
		}
		finally
		{
			// Unlock the set of observers
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	public void deleteObserver(final AbstractInstanceObserver<FamiliesOfOperatorsWP> obs)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// Lock the set of observers
		this.obsMutex.lock();
		try
		{
			Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");

			this.instanceObservers.remove(obs);
			this.updateNoObserverSet();
		}
		finally
		{
			// Unlock the set of observers
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	public void deleteObservers()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// Lock the set of observers
		this.obsMutex.lock();
		try
		{
			Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove all obs of this CofDataReader.");

			this.topicObservers.clear();
			this.instanceObservers.clear();

			this.updateNoObserverSet();

		}
		finally
		{
			// Unlock the set of observers
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Called under obsMutex, or from the constructor. on_data_available_by_slice skips events
	 * while this is true.
	 */
	private void updateNoObserverSet()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty())
		{
			this.noObserverSet = true;
		}
		else
		{
			this.noObserverSet = false;
		}
	}

	/**
	 * The max_instances value read from the reader QoS at construction.
	 */
	public int getMaxInstancesNumber()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		return this.maxInstancesNumber;
	}

	public void on_requested_deadline_missed(DataReader the_reader,
											 RequestedDeadlineMissedStatus status)
	{
		Logger.CDMW_DEBUG_9(this.logger,"on_requested_deadline_missed call back " 
										  + "was called by DDS on this topic !");
	}

	public void on_requested_incompatible_qos(	DataReader the_reader,
												RequestedIncompatibleQosStatus status)
	{
		Logger.CDMW_INFO_NOALERT(this.logger, "on_requested_incompatible_qos call back "
												+ "was called by DDS on this topic !");
	}

	public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status)
	{
		Logger.CDMW_DEBUG_9(this.logger, "on_sample_rejected call back was called by DDS on"
											+ " this topic !");
	}

	public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status)
	{
		Logger.CDMW_DEBUG_9(this.logger,"on_liveliness_changed call back was called by DDS " 
										+ "on this topic !");
	}

	public void on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status)
	{
		Logger.CDMW_DEBUG_9(this.logger,"on_subscription_matched call back was called by DDS " 
										+ "on this topic !");
	}

	public void on_sample_lost(DataReader the_reader, SampleLostStatus status)
	{
		Logger.CDMW_INFO_NOALERT(this.logger,"on_sample_lost call back was called by DDS " 
											+ "on this topic !");
	}

	/**
	 * Writes one line per sample, for example "CDR_read processAliveData Topic_7 42 3 0 <sec>
	 * <nanosec>": function, topic_domain, handle, read count, take count, source timestamp.
	 */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
	{
		if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		{
			CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger,
											"CDR_" + aFunctionName + " " + this.topicName + "_"
													+ this.domainId + " " + aHandle + " "
													+ this.readMap.get(Long.valueOf(aHandle)) + " "
													+ this.takeMap.get(Long.valueOf(aHandle))
													+ " " + aSrcTimestamp.sec + " "
													+ aSrcTimestamp.nanosec);
		}
	}

	/**
	 * Instance to synchronise data queue accessing
	 */
	private Mutex dataQueueMutex;

	/**
	 * Queue of data to resolve data sequence and
	 * data arrive during synchronisation
	 */
    private LinkedList<SampleData> dataQueue;

	/**
	 * Map of handles already created and is lifecycle state.
	 * value = disposed_generation_count
	 */
	private Map<Long, Integer> knownHandles;

}

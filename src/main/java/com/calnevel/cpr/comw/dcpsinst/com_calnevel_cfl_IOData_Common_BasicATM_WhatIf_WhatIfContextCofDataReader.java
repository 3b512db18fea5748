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

import com.calnevel.cfl.IOData.Common.BasicATM.WhatIf.WhatIfContext;
import com.calnevel.cfl.IOData.Common.BasicATM.WhatIf.WhatIfContextDataReader;
import com.calnevel.cfl.IOData.Common.BasicATM.WhatIf.WhatIfContextSeqHolder;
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
 * CofDataReader of the WhatIfContext topic. It reads the DDS data reader of
 * this topic and notifies the registered topic and instance observers about
 * created, updated and deleted instances.<br>
 */

public class com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextCofDataReader extends LocalObject implements
		AbstractDataReader<WhatIfContext>, DataReaderListener, ExtTopicListener
{
	
	private static final long serialVersionUID = -4996671092404493901L;
	// Logger
	private Logger logger;
	// DDS reader
	private WhatIfContextDataReader reader;
	// DDS topic used for this reader
	private Topic topic;
	
	// Name of the topic/domain pair
	private String dataStoreName;
	
	private String topicName;
	
	private int domainId;
	
	/** Class used to store a DDS sample. */
	class SampleData
	{
		/** SampleInfo. */
		SampleInfo info;
		/** Instance of the topic. */
		WhatIfContext data;
		
		/**
		 * Constructor.
		 * 
		 * @param anInfo
		 *        Sample info.
		 * @param aData
		 *        Sample data.
		 */
		public SampleData(SampleInfo anInfo, WhatIfContext aData)
		{
			info = anInfo;
			data = aData;
		}
	}
	
	// Map of all handles read by this reader, associated with the last known
	// disposed_generation_count of the instance
	// The key of each HashMap is a DDS handle
	private Map<Long, Integer> knownHandles = new java.util.HashMap<Long, Integer>();
	
	// List of observers registered on this CofDataReader for topic observers
	private Set<AbstractTopicObserver<WhatIfContext>> topicObservers = new HashSet<AbstractTopicObserver<WhatIfContext>>();
	// List of observers registered on this CofDataReader for instance observers
	private Set<AbstractInstanceObserver<WhatIfContext>> instanceObservers = new HashSet<AbstractInstanceObserver<WhatIfContext>>();
	// List of error handlers registered on this CofDataReader
	private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();
	
	// true if no observers set on this CofDataReader
	private boolean noObserverSet;
	
	// true if "this" is set as DDS listener of the DDS DataReader
	private boolean ddsListenerSet;
	// true if "this" is set as DDS listener of the DDS Topic
	private boolean topicListenerSet;
	
	// To store alive data before processing them (notify observers)
	private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();
	
	// Mutex to protect several concurrent access to reader
	private Mutex readMutex = new Mutex();
	private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
	private static final String DONE_LOCK = "Done: this.readMutex.lock()";
	private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
	private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";
	// Mutex to protect the access to observers
	private Mutex obsMutex = new Mutex();
	// Mutex to protect the access to error handlers
	private Mutex errorHandlerMutex = new Mutex();
	// Mutex to protect the access to dataQueue list
	private Mutex dataQueueMutex = new Mutex();
	
	// Id of the thread currently running a synchronization or a DDS callback
	// of this reader (0 if none)
	private long callBackTheadId;
	
	// true when this CofDataReader is being closed
	private boolean isExiting;
	
	private int maxInstancesNumber;
	
	private Duration_t waitDuration = new Duration_t();

	/**
	 * Per-handle read and take counters, updated only while PERFO_DEBUG_RDI is enabled and printed
	 * by logStat.
	 */
	private Map<Long, Integer> readMap = new HashMap<Long, Integer>();
	private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();

	private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
	
	private static final String THERE_ARE = "There are ";
	
	private static final String SAMPLES_MATCH = " samples matching criteria.";

	/**
	 * Constructor.
	 * 
	 * @param aTopic
	 *        Topic for which the reader is created.
	 * @param dcpsReader
	 *        Dds reader that will be called.
	 * @param aDomainId
	 *        Domain in which the reader is created.
	 * @param aTopicName
	 *        Name of the topic.
	 */
	public com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextCofDataReader(Topic aTopic,
			WhatIfContextDataReader dcpsReader, int aDomainId, String aTopicName)
	{
		domainId = aDomainId;
		topicName = aTopicName;
		reader = dcpsReader;
		topic = aTopic;
		isExiting = false;

		waitDuration.nanosec = 0;
		waitDuration.sec = 0;

		// Example: topic "Track" in domain 3 gives "Track3".
		dataStoreName = topicName + domainId;
		logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);

		FunctionLogger.CDMW_LOG_FUNCTION(logger,
				"Create a data reader with the dataStoreName " + dataStoreName);

		// Both observer sets are empty here, so noObserverSet starts true.
		updateNoObserverSet();

		ddsListenerSet = false;
		topicListenerSet = false;

		// No current thread for this CofDataReader
		callBackTheadId = 0;

		DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
		reader.get_qos(dataReaderQosHolder);
		// max_instances is read once here, at construction.
		maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

		readMap.clear();
		takeMap.clear();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Delete this CofDataReader and all associated data:<br>
	 * - unregister the data reader as listener<br>
	 * - clear the observers<br>
	 */
	public void close()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		Logger.CDMW_DEBUG_NOALERT(logger,
				"Going to unregister the calnevel data reader as data reader listener and delete observers.");

		// Set first so that the synchronization, notification and on_data_available loops stop at
		// their next check.
		isExiting = true;

		deleteObservers();

		deleteErrorHandlers();

		// Clear the dataQueue, protecting the access with "dataQueueMutex"
		dataQueueMutex.lock();
		try
		{
			dataQueue.clear();
		}
		finally
		{
			dataQueueMutex.unlock();
		}

		// Deactivate the ddsListener
		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		// readMutex makes the listener removal wait for any DDS read or take in progress.
		readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

		if (reader != null)
		{
			if (ddsListenerSet)
			{
				int result = reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
				if (result != DDS.RETCODE_OK.value)
				{
					Logger
							.CDMW_INFO_NOALERT(
									logger,
									"Error while unset CofDataReader as listener of DataReader: "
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

		if (null != topic)
		{
			if (topicListenerSet)
			{
				int result = topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
				if (result != DDS.RETCODE_OK.value)
				{
					Logger.CDMW_INFO_NOALERT(logger,
							"Error while unset CofDataReader as listener of Topic: "
									+ returnCodeToString(result));
				}

				topicListenerSet = false;
			}
			topic = null;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Notify observers with received elements.<br>
	 * 
	 * @param created
	 *        Map of created data to notify.
	 * @param updated
	 *        Map of updated data to notify.
	 * @param deleted
	 *        List of deleted handles to notify.
	 */
	private void notifyObserver(Map<Long, WhatIfContext> created,
			Map<Long, WhatIfContext> updated, List<Long> deleted)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// Empty batches, and batches arriving while closing, notify nobody.
		if (((created.size() > 0) || (updated.size() > 0) || (deleted.size() > 0))
				&& (!isExiting))
		{
			if (logger.isDebugEnabled())
			{
				Logger.CDMW_DEBUG_9(logger, "Notify " + created.size()
						+ " created samples, " + updated.size() + " updated samples and "
						+ deleted.size() + " deleted samples.");
			}

			// Notify topic observers
			Iterator<AbstractTopicObserver<WhatIfContext>> topicIter = topicObservers
					.iterator();
			// The observer sets are iterated without obsMutex. Callers in this class hold it,
			// through addObserver or on_data_available.
			while ((topicIter.hasNext()) && (!isExiting))
			{
				// An exception from one observer is logged, and the other observers are still
				// notified.
				try
				{
					AbstractTopicObserver<WhatIfContext> topicObserver = topicIter.next();
					topicObserver.onDataUpdate(created, updated, deleted);
				}
				catch (Throwable e)
				{
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: "
							+ e);
				}
			}

			// Notify instance observers
			Iterator<AbstractInstanceObserver<WhatIfContext>> instanceIter = instanceObservers
					.iterator();
			// Instance observers get one call per handle: all creations first, then updates, then
			// deletions, each deletion with a null sample.
			while ((instanceIter.hasNext()) && (!isExiting))
			{
				AbstractInstanceObserver<WhatIfContext> instanceObserver = instanceIter
						.next();

				Iterator<Map.Entry<Long, WhatIfContext>> createdIter = created.entrySet()
						.iterator();
				while ((createdIter.hasNext()) && (!isExiting))
				{
					try
					{
						Map.Entry<Long, WhatIfContext> entry = createdIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
								entry.getKey(), entry.getValue());
					}
					catch (Throwable e)
					{
						Logger.CDMW_INFO_NOALERT(logger,
								"An observer throws an exception: " + e);
					}
				}

				Iterator<Map.Entry<Long, WhatIfContext>> updatedIter = updated.entrySet()
						.iterator();
				while ((updatedIter.hasNext()) && (!isExiting))
				{
					try
					{
						Map.Entry<Long, WhatIfContext> entry = updatedIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry
								.getKey(), entry.getValue());
					}
					catch (Throwable e)
					{
						Logger.CDMW_INFO_NOALERT(logger,
								"An observer throws an exception: " + e);
					}
				}

				Iterator<Long> deletedIter = deleted.iterator();
				while ((deletedIter.hasNext()) && (!isExiting))
				{
					try
					{
						Long handle = deletedIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle,
								null);
					}
					catch (Throwable e)
					{
						Logger.CDMW_INFO_NOALERT(logger,
								"An observer throws an exception: " + e);
					}
				}
			}
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Return a String which identifies this DataReader, which is the concatenation
	 * of the topic name and the domain ID.
	 * 
	 * @return String which identifies this DataReader.
	 */
	public String getInstanceIdentifier()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return this.dataStoreName;
	}

	/**
	 * Each DDS operation return a code. In order to log this code, this
	 * transformation function is needed.
	 * 
	 * @param code
	 *        Code to transform in String.
	 * @return String describing the DDS code.
	 */
	protected String returnCodeToString(int code)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "code = " + code);

		String result = "";

		// The codes follow the DDS return codes; anything outside 0 to 11 maps to UNKNOWN.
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

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

		return result;
	}

	/**
	 * Takes all the samples of the disposed instance having the given handle, to
	 * clean it from the DDS cache.
	 * 
	 * @param handle
	 *        handle of the current instance
	 * @return 0 = OK, 1 another event occurs quickly on this instance since last
	 *         take.
	 */
	protected int takeInstance(long handle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int result = DDS.RETCODE_NO_DATA.value;
		int retCode = DDS.RETCODE_OK.value;

		// While closing nothing is taken and 0 is returned, so callers go on as after a successful
		// take.
		if (this.isExiting)
		{
			return retCode;
		}

		WhatIfContextSeqHolder dataSeq = new WhatIfContextSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		try
		{
			// Takes only the disposed samples of the handle, with no count limit. Any code other
			// than OK, NO_DATA included, returns 1, which callers read as a new event on the
			// instance since it was read.
			result = reader.take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value,
					handle, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

			if (result != DDS.RETCODE_OK.value)
			{
				String MESSAGE = "take_instance failed with code "
						+ returnCodeToString(result)
						+ ". A DDS event occurs quickly on this instance since last read...";
				Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
				retCode = DDS.RETCODE_ERROR.value;
			}
			else
			{
				if ((dataSeq.value != null) && (dataSeq.value.length > 0))
				{
					// The taken samples are not used; taking them only clears the cache, so the
					// loan is returned at once.
					reader.return_loan(dataSeq, infoSeq);
				}
			}
		}
		catch (Throwable e)
		{
			if ((dataSeq.value != null) && (dataSeq.value.length > 0))
			{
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
	 * To synchronize a new observer. This reader first sets itself as listener
	 * of the DDS topic and of the DDS DataReader, then notifies the new observer
	 * about the instances of the DDS cache (see synchronizeFirstObserver and
	 * synchronizeNotFirstObserver).
	 * 
	 * @param topicObserver
	 *        null when instance observers exist
	 * @param instanceObserver
	 *        null when topic observers exist
	 */
	protected void synchronize(AbstractTopicObserver<WhatIfContext> topicObserver,
			AbstractInstanceObserver<WhatIfContext> instanceObserver)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int status = 0;

		// This runs under obsMutex held by addObserver, before the new observer is in its set.
		if (!topicListenerSet)
		{
			Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");

			// A status raised before the listener is installed is checked here and passed straight
			// to on_all_data_disposed.
			status = topic.get_status_changes();
			if ((DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value & status) != 0)
			{
				AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
				topic.get_all_data_disposed_topic_status(statusHolder);
				Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: "
						+ statusHolder.value.total_count);

				// on_all_data_disposed locks obsMutex itself
				Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
				// The unlock assumes the caller holds obsMutex, as addObserver does. It is taken
				// back before control returns there.
				obsMutex.unlock();
				Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
				on_all_data_disposed(topic);
				Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
				obsMutex.lock();
				Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
			}

			// The mask includes the bit tested above, so later all-data-disposed events come
			// through on_all_data_disposed.
			int result = topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
			if (result != DDS.RETCODE_OK.value)
			{
				String message = "An exception has occurred while setting DDS listener: "
						+ returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}

			topicListenerSet = true;
		}
		// Both listeners are installed before the cache is read. Data arriving during
		// synchronization then goes through on_data_available, which blocks on obsMutex until
		// addObserver has finished.
		if (!this.ddsListenerSet)
		{
			Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");

			int result = reader
					.set_listener(
							this,
							DDS.DATA_AVAILABLE_STATUS.value);
			if (result != DDS.RETCODE_OK.value)
			{
				String message = "An exception has occurred while setting DDS listener: "
						+ returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			this.ddsListenerSet = true;
		}
		
		// Once an observer exists, knownHandles mirrors what the others were told, so the new
		// observer is synchronized from it rather than by a full reread.
		if (this.noObserverSet)
		{
			// If no observer set on this CofDataReader, we are going to attach
			// a first observer
			synchronizeFirstObserver(topicObserver, instanceObserver);
		}
		else
		{
			synchronizeNotFirstObserver(topicObserver, instanceObserver);
		}

		Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "New observer synchronisation ok");
	}

	/**
	 * To synchronize the first observer with the samples of the DDS cache.
	 * 
	 * @param topicObserver
	 *        null when instance observers exist
	 * @param instanceObserver
	 *        null when topic observers exist
	 */
	protected void synchronizeFirstObserver(
			AbstractTopicObserver<WhatIfContext> topicObserver,
			AbstractInstanceObserver<WhatIfContext> instanceObserver)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		final int MAX_DATA_NUMBER = 100;
		int dataNb = 0;
		long sHandle = 0;
		boolean continueLoop = true;
		boolean nextSampleAvailable = true;
		WhatIfContext sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_OK.value;
		int i = 0;

		// the max samples read in read method call (LENGTH_UNLIMITED)
		int sampleSize = DDS.LENGTH_UNLIMITED.value;
		// The creations notifications  for the current observer
		Map<Long, WhatIfContext> createdNewObs = new TreeMap<Long, WhatIfContext>();
		// The updates notifications for the current observer
		Map<Long, WhatIfContext> updatedNewObs = new TreeMap<Long, WhatIfContext>();
		// The deletions notifications for the current observer
		List<Long> deletedNewObs = new ArrayList<Long>();
		// Handles met without valid data during this synchronization
		Set<Long> invalidHandles = new HashSet<Long>();

		WhatIfContextSeqHolder dataSeq = new WhatIfContextSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
		
		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
		
		try
		{
			// No observer exists yet, so every instance is reported afresh as a creation.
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
			// Recorded so that a readInstance called back from an observer on this thread is
			// refused.
			this.callBackTheadId = Thread.currentThread().getId();
			Logger
					.CDMW_DEBUG_NOALERT(
							logger,
							"com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextCofDataReader synchronize a new observer (when there is no observer set).");
			
			// Each pass reads the first sampleSize samples of the cache again, because read leaves
			// samples in place. The loop relies on this: once a handle already put in knownHandles
			// comes back, the whole cache has been walked, and the loop ends after the current
			// slice. Disposed instances are taken on the way, so they do not come back.
			while (nextSampleAvailable && continueLoop)
			{
				Logger
						.CDMW_DEBUG_9(
								logger,
								"Read samples(",
								sampleSize,
								"): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");
				if (this.isExiting)
				{
					return;
				}
				result = this.reader.read(dataSeq, infoSeq, sampleSize,
						DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);
				
				if (result == DDS.RETCODE_OK.value)
				{
					if ((dataSeq != null) && (dataSeq.value != null)
							&& (dataSeq.value.length > 0))
					{
						Logger.CDMW_DEBUG_9(logger, "There are ", dataSeq.value.length,
								SAMPLES_MATCH);

						for (i = 0; i < dataSeq.value.length; i++)
						{
							if (this.logger
									.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
							{
								CommonDefs
										.COMW_PERFO_DEBUG_DEV(
												this.logger,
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
							
							if (0 == info.sample_rank)
							{
								// 2: disposed instance
								if (DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value != info.instance_state)
								{
									// A null return from knownHandles.put means the handle is met
									// for the first time in this synchronization. A non-null
									// return means the read has wrapped round to an instance
									// already handled.
									if (info.valid_data)
									{
										// the synchronizeFirstObserver is running,
										// so the knownHandles is empty and the
										// disposed_generation_count is the first one
										// received
										if (null == this.knownHandles.put(sHandle,
												info.disposed_generation_count))
										{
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
											if (this.logger
													.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
												if (!readMap.containsKey(sHandle)) {
													
													readMap.put(sHandle, 1);
													takeMap.put(sHandle, 0);
												}
												else {
													int counter = readMap.get(sHandle);
													readMap.put(sHandle, counter + 1);
												}
												
												String functionName = "read synchronizeFirstObserver";
												logStat(functionName, sHandle, info.source_timestamp);

											}												
											
											createdNewObs.put(sHandle, sample);
											dataNb++;
										}
										else
										{
											// Handle already known. No data (creation,
											// update) on the following of the data
											// sequence
											continueLoop = false;
											// Only a NOT_READ sample of an already known instance
											// counts as an update. It arrived after the earlier
											// read in this synchronization had marked that
											// instance's samples as read.
											if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
											{
												Logger
														.CDMW_DEBUG_9(
																logger,
																"Sample with handle ",
																sHandle,
																" is alive: notify new obs about update.");
												if (this.logger
														.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
													if (!readMap.containsKey(sHandle)) {
														
														readMap.put(sHandle, 1);
														takeMap.put(sHandle, 0);
													}
													else {
														int counter = readMap.get(sHandle);
														readMap.put(sHandle, counter + 1);
													}
													
													String functionName = "read synchronizeFirstObserver";
													logStat(functionName, sHandle, info.source_timestamp);

												}
												updatedNewObs.put(sHandle, sample);
											}
										}
									}
									else if (!invalidHandles.add(sHandle))
									{
										// Handle already met without valid data: the
										// read has wrapped round
										continueLoop = false;
									}
								}
								else
								{
									Logger.CDMW_DEBUG_9(logger, "Sample with handle ",
											sHandle,
											" is deleted. Take it to clean topic for next read.");
									
									// Clean the sample in the DDS cache: this sample has
									// been processed
									int retCodeTake = takeInstance(sHandle);
									if (DDS.RETCODE_ERROR.value == retCodeTake)
									{
										// After the previous take, an event occurs on
										// this instance.
										// During synchonization process, do not treat the
										// next samples
										continueLoop = false;
									}
									// A disposed instance not yet known is taken without any
									// notification, since the new observer never saw it. It is
									// reported as deleted when the handle was created
									// earlier in this synchronization.
									// Instance creation and deletion during the call
									// of synchronize
									if (null != this.knownHandles.remove(sHandle))
									{
										deletedNewObs.add(sHandle);
									}
								}
							}
							else
							{
								String MESSAGE = "A sample with handle "
										+ sHandle
										+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
								Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							}
						}
						
						if ( dataSeq.value.length > 0) {
							this.reader.return_loan(dataSeq, infoSeq);
						}
						
						// Notification avoid to have too many object to manage at a time!!!
						if (MAX_DATA_NUMBER <= dataNb)
						{
							// Only creations are flushed during the loop; updates and deletions
							// wait for the end, so they always follow the creations of the same
							// handles. Example: 230 alive instances with one sample each flush
							// their 230 creations after the first pass.
							if (topicObserver != null)
							{
								try
								{
									topicObserver.onDataUpdate(createdNewObs,
											new TreeMap<Long, WhatIfContext>(),
											new ArrayList<Long>());
								}
								catch (Throwable e)
								{
									Logger.CDMW_INFO_NOALERT(logger,
											"An observer throws an exception:" + e);
								}
							}
							else if (instanceObserver != null)
							{
								for (Map.Entry<Long, WhatIfContext> entry : createdNewObs
										.entrySet())
								{
									
									try
									{
										instanceObserver.onDataUpdate(
												DataUpdateEvent.CREATION, entry.getKey(),
												entry.getValue());
									}
									catch (Throwable e)
									{
										Logger.CDMW_INFO_NOALERT(logger,
												"An observer throws an exception:" + e);
									}
								}
							}
							// Clean of notification Maps: can be very large!!!
							createdNewObs.clear();
							dataNb = 0;
						}
					}
				}
				else if (result == DDS.RETCODE_NO_DATA.value)
				{
					Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.");
					nextSampleAvailable = false;
				}
				else
				{
					
					String message = "An exception has occured while reading: "
							+ returnCodeToString(result);
					DataReaderException e = new DataReaderException(message);
					Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
					FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
					throw e;
				}
			}
			
			// notify the new observer about the read instances
			if (topicObserver != null)
			{
				// Creations go in a call of their own before updates and deletions, so a handle
				// created and then updated or deleted during this synchronization reaches the
				// topic observer in that order.
				try
				{
					topicObserver.onDataUpdate(createdNewObs,
							new TreeMap<Long, WhatIfContext>(), new ArrayList<Long>());
				}
				catch (Throwable e)
				{
					Logger.CDMW_INFO_NOALERT(logger,
							"An observer throws an exception: " + e);
				}
				try
				{
					topicObserver.onDataUpdate(new TreeMap<Long, WhatIfContext>(),
							updatedNewObs, deletedNewObs);
				}
				catch (Throwable e)
				{
					Logger.CDMW_INFO_NOALERT(logger,
							"An observer throws an exception:" + e);
				}
			}
			else if (instanceObserver != null)
			{
				for (Map.Entry<Long, WhatIfContext> entry : createdNewObs.entrySet())
				{
					
					try
					{
						instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry
								.getKey(), entry.getValue());
					}
					catch (Throwable e)
					{
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: "
								+ e);
					}
				}
				for (Map.Entry<Long, WhatIfContext> entry : updatedNewObs.entrySet())
				{
					
					try
					{
						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry
								.getKey(), entry.getValue());
					}
					catch (Throwable e)
					{
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: "
								+ e);
					}
				}
				for (Long dHandle : deletedNewObs)
				{
					
					try
					{
						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle,
								null);
					}
					catch (Throwable e)
					{
						Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: "
								+ e);
					}
				}
			}
		}
		catch (DataReaderException e)
		{
			if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
				reader.return_loan(dataSeq, infoSeq);
			}
			throw e;
		}
		catch (Throwable e)
		{
			if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
				reader.return_loan(dataSeq, infoSeq);
			}
			
			String message = UNEXPECTED_EXCEPTION + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		}
		finally
		{
			// Reset on every exit, early return and exception included.
			this.callBackTheadId = 0;
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
		}
	}

	/**
	 * To synchronize a new observer when at least one other observer is set.
	 * The new observer is notified about the known instances; the other
	 * observers are notified about the events not yet processed.
	 * 
	 * @param topicObserver
	 *        null when instance observers exist
	 * @param instanceObserver
	 *        null when topic observers exist
	 */
	protected void synchronizeNotFirstObserver(
			AbstractTopicObserver<WhatIfContext> topicObserver,
			AbstractInstanceObserver<WhatIfContext> instanceObserver)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		final int MAX_DATA_NUMBER = 100;
		int dataNb = 0;
		WhatIfContext sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_NO_DATA.value;
		int i = 0;
		// The creations notifications for the current observer
		Map<Long, WhatIfContext> createdNewObs = new TreeMap<Long, WhatIfContext>();
		// The creations notifications for the other observers
		Map<Long, WhatIfContext> createdOthersObs = new TreeMap<Long, WhatIfContext>();
		// The updates notifications for the other observers
		Map<Long, WhatIfContext> updatedOthersObs = new TreeMap<Long, WhatIfContext>();
		// The deletions notifications for the other observers
		List<Long> deletedOthersObs = new ArrayList<Long>();
		// used to find a second sample of an instance: the other observers
		// are notified before this second sample is checked.
		Set<Long> handles = new TreeSet<Long>();
		
		// Process the pending alive data before the synchronization
		processAliveData(this.dataQueue, true);
		
		// Samples queued by readInstance have just been sent to the existing observers, so the
		// snapshot below starts from what they were told.
		this.callBackTheadId = Thread.currentThread().getId();

		WhatIfContextSeqHolder dataSeq = new WhatIfContextSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
		try
		{
			Logger
					.CDMW_DEBUG_NOALERT(
							logger,
							"com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextCofDataReader synchronize a new observer (when there is at least one other observer set).");
			
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
			
			// A copy of handle to disposed_generation_count. Iterating the copy lets
			// knownHandles.remove run inside the loop. A handle whose instance has gone by the
			// time it is visited fails read_instance, which is only logged.
			Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
			
			// To limit the duration of the lock of this.readMutex
			tmpSet.putAll(this.knownHandles);
			
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
			
			int knownHandlesSize = tmpSet.size();
			int knownHandlesCounter = 0;
			
			// this.readMutex.unlock is allowed because processAliveData and
			// synchronizeNotFirstObserver are called under this.obsMutex
			
			
			for( Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet()) 			
			{
				if (this.isExiting) {
					return;
				}
				
				long handle = entryHandles.getKey();
				int disposedGenerationCount = entryHandles.getValue();
				
				knownHandlesCounter++;
				
				Logger.CDMW_DEBUG_9(logger,
						"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
						"knownHandle=", handle);
				// Reading marks these samples READ. on_data_available reads only NOT_READ samples,
				// so it will never deliver them, and the other observers must be told of NOT_READ
				// ones here.
				result = this.reader.read_instance(dataSeq, infoSeq,
						DDS.LENGTH_UNLIMITED.value, handle,
						DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
						DDS.ANY_INSTANCE_STATE.value);

				if (result == DDS.RETCODE_OK.value)
				{
					// We have ONE instance (the handle is unique)
					// the sequence may have several samples
					if ((dataSeq != null) && (dataSeq.value != null)
							&& (dataSeq.value.length > 0))
					{
						Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeq.value.length,
								SAMPLES_MATCH);
						for (i = 0; i < dataSeq.value.length; i++)
						{
							sample = dataSeq.value[i];
							info = infoSeq.value[i];
							if (0 != info.sample_rank)
							{
								String MESSAGE = "A sample with handle "
										+ handle
										+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
								Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
								continue;
							}
							else
							{
								
								// A second NOT_READ sample of the same handle would overwrite the
								// first in the maps keyed by handle, so the pending events go out
								// first. Example: two updates of handle 5 produce two
								// notifications, in read order.
								if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
										&& (!handles.add(handle)))
								{
									Logger.CDMW_DEBUG_9(logger,
											"Second sample with handle ", handle,
											", notify before check this second sample.");
									// notify the other observers before a second
									// update not read on the same instance by this
									// reader
									notifyObserver(createdOthersObs, updatedOthersObs,
											deletedOthersObs);
									createdOthersObs.clear();
									updatedOthersObs.clear();
									deletedOthersObs.clear();
									handles.clear();
									// add, surely not already in the TreeSet, the
									// current handle
									handles.add(handle);
								}
								
								// A gap between the current and previous values of
								// the disposed_generation_count attribute shows that
								// a dispose event of this instance has been missed.
								
								if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
								{
									Logger
											.CDMW_DEBUG_9(
													logger,
													"A sample with handle ",
													handle,
													" is deleted: notify other observers.");
									// A disposed instance is dropped from knownHandles for all
									// observers and taken out of the cache. A failed take is only
									// logged and the loop goes on.
									deletedOthersObs.add(handle);
									// Remove the deleted instance for all the
									// observers
									this.knownHandles.remove(handle);
									// Clean the deleted instance in the DDS cache
									int retCodeTake = takeInstance(handle);
									if (DDS.RETCODE_ERROR.value == retCodeTake)
									{
										Logger.CDMW_DEBUG_9(logger,
												"Unable to take the sample with handle ",
												handle);
									}
								}
								else if (info.valid_data)
								{
									// Add created object in order to notify the new
									// observer
									createdNewObs.put(handle, sample);
									// Every valid sample, read or not, makes the instance a
									// creation for the new observer; with several samples the last
									// one is kept. Only NOT_READ samples are news for the others.
									dataNb++;
									
									if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
									{
										boolean isOnline = CommonDefs
												.isOnlineHost();
										// A NEW view with a disposed_generation_count above the
										// snapshot value means the instance was disposed and
										// recreated unseen. Example: snapshot 2, sample 3 on an
										// online host: the other observers get a deletion, flushed
										// at once, then a creation. Offline hosts treat it as an
										// update.
										if ((info.view_state == DDS.NEW_VIEW_STATE.value)
												&& (info.disposed_generation_count
														- disposedGenerationCount) > 0
												&& (true == isOnline))
										{
											// If a dispose has been missed, it
											// simulates a deletion notification and
											// after a creation notification
											String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
													+ info.disposed_generation_count
													+ " disposedGenerationCount = "
													+ disposedGenerationCount;
											Logger.CDMW_DEBUG_NOALERT(logger, message);
											Logger
													.CDMW_DEBUG_1_NOALERT(
															logger,
															"A sample with handle ",
															handle,
															" has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
											deletedOthersObs.add(handle);
											notifyObserver(createdOthersObs,
													updatedOthersObs, deletedOthersObs);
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
											this.knownHandles.put(handle, info.disposed_generation_count);
										}
										else
										{
											String message = "Normal Case Values: isOnlineHost = "
													+ isOnline
													+ " info.disposed_generation_count = "
													+ info.disposed_generation_count
													+ " disposedGenerationCount = "
													+ disposedGenerationCount;
											Logger.CDMW_DEBUG_NOALERT(logger, message);
											Logger
													.CDMW_DEBUG_9(
															logger,
															"A sample with handle ",
															handle,
															" is updated: synchronise new obs and notify other observers.");
											updatedOthersObs.put(handle, sample);
										}
									}
								}
								else
								{
									String message = "A sample with handle " + handle
											+ " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
									Logger.CDMW_INFO_NOALERT(logger,message);
								}// valid_data == true
							}// sample_rank==0
						}
					}
				}
				else
				{
					// The instance may have been disposed and deleted during the
					// call of this synchronise method.
					Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle " + handle
							+ " is unreadable.");
				}
				if ((dataSeq != null) && (dataSeq.value != null)
						&& (dataSeq.value.length > 0))
				{
					this.reader.return_loan(dataSeq, infoSeq);
				}
				
				
				// Notifications go out every MAX_DATA_NUMBER valid samples and after the last
				// handle. Example: 250 handles with one valid sample each flush at the 100th,
				// 200th and 250th handle. With no known handles the loop never runs and nothing is
				// sent; a return on isExiting drops what was gathered.
				if((MAX_DATA_NUMBER > dataNb) && (knownHandlesSize != knownHandlesCounter)) {
					continue; // continue the for loop
				}
				
				// Notify the others, then the new observer
				notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
				
				if (topicObserver != null)
				{
					try
					{
						topicObserver.onDataUpdate(createdNewObs,
								new TreeMap<Long, WhatIfContext>(),
								new ArrayList<Long>());
					}
					catch (Throwable e)
					{
						Logger.CDMW_INFO_NOALERT(logger,
								"An observer throws an exception: " + e);
					}
				}
				else if (instanceObserver != null)
				{
					for (Map.Entry<Long, WhatIfContext> entry : createdNewObs.entrySet())
					{
						try
						{
							instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry
									.getKey(), entry.getValue());
						}
						catch (Throwable e)
						{
							Logger.CDMW_INFO_NOALERT(logger,
									"An observer throws an exception: " + e);
						}
					}
				}
				createdOthersObs.clear();
				updatedOthersObs.clear();
				deletedOthersObs.clear();
				handles.clear();
				// Clean of notification Maps: can be very large!!!
				createdNewObs.clear();
				dataNb = 0;
			}
		}
		catch (DataReaderException e)
		{
			if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0))
			{
				this.reader.return_loan(dataSeq, infoSeq);
			}
			throw e;
		}
		catch (Throwable e)
		{
			if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0))
			{
				this.reader.return_loan(dataSeq, infoSeq);
			}
			String message = UNEXPECTED_EXCEPTION + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		}
		finally
		{
			// readMutex was already released after the snapshot; only the thread marker is reset
			// here.
			this.callBackTheadId = 0;
		}
	}

	/**
	 * Return the latest sample data of the instance having the given handle. Each
	 * not read sample is queued to be notified to the observers.<br>
	 * The algorithm locks this.readMutex, so another readInstance or a data
	 * delivery on this CofDataReader waits for its unlocking.<br>
	 * readInstance is realised with: LENGTH_UNLIMITED, handle, ANY_SAMPLE_STATE,
	 * ANY_VIEW_STATE, ALIVE_INSTANCE_STATE | NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.<br>
	 * 
	 * @param handle
	 *        for which a sample is searched.
	 * @return the alive-valid latest read sample of the instance. null if none.
	 */
	@Override
	public WhatIfContext readInstance(Long handle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		Logger.CDMW_DEBUG_9(logger,
				"Try to read instance with handle ", handle);

		int i;

		WhatIfContextSeqHolder dataSeq = new WhatIfContextSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		int result;

		WhatIfContext latestSample = null;
		
		// An observer called back on the thread running a synchronization or on_data_available
		// may not call readInstance; it gets a DataReaderException, before readMutex that a
		// synchronization still holds.
		if (Thread.currentThread().getId() == this.callBackTheadId)
		{
			String ERROR = "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.";
			DataReaderException ex = new DataReaderException(ERROR);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		}
		
		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
		
		try
		{
			
			if (this.isExiting)
			{
				return null;
			}
			
			Logger
					.CDMW_DEBUG_9(
							logger,
							"Read DDS instances: LENGTH_UNLIMITED, handle ",
							handle,
							", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");
			
			// This read marks NOT_READ samples as READ, so on_data_available would never see them.
			// They are queued in dataQueue and reach the observers through processAliveData.
			result = this.reader.read_instance(dataSeq, infoSeq,
					DDS.LENGTH_UNLIMITED.value, handle, DDS.ANY_SAMPLE_STATE.value,
					DDS.ANY_VIEW_STATE.value,
					DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
			
			if (result == DDS.RETCODE_OK.value)
			{
				if ((dataSeq != null) && (dataSeq.value != null)
						&& (dataSeq.value.length > 0))
				{
					Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeq.value.length,
							SAMPLES_MATCH);
					WhatIfContext sample = null;
					SampleInfo info = null;
					for (i = 0; i < dataSeq.value.length; i++)
					{
						sample = dataSeq.value[i];
						info = infoSeq.value[i];
						
						if (0 == info.sample_rank)
						{
							if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
							{
								this.dataQueueMutex.lock();
								try
								{
									// Samples without valid data are queued too, with null data,
									// and processAliveData drops them.
									if (info.valid_data)
									{
										SampleData pair = new SampleData(info, sample);
										this.dataQueue.addLast(pair);
									}
									else
									{
										SampleData pair = new SampleData(info, null);
										this.dataQueue.addLast(pair);
									}
								}
								finally
								{
									this.dataQueueMutex.unlock();
								}
							}
							// The last valid sample in the sequence is returned. The result is
							// null when no sample is valid, when the handle is unknown
							// (BAD_PARAMETER) and on NO_DATA.
							if (info.valid_data)
							{
								latestSample = sample;
							}
						}
						else
						{
							String MESSAGE = "A sample with handle "
									+ handle
									+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
						}
					}
					if ( dataSeq.value.length > 0) {
						this.reader.return_loan(dataSeq, infoSeq);
					}					
				}
			}
			else if (result == DDS.RETCODE_BAD_PARAMETER.value)
			{
				// BAD_PARAMETER: the instance is unknown
				latestSample = null;
			}
			else if (result != DDS.RETCODE_NO_DATA.value)
			{
				// Non NO_DATA return code is an exception
				String message = "An error has occured while reading: "
						+ returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
		}
		catch (DataReaderException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0))
			{
				this.reader.return_loan(dataSeq, infoSeq);
			}
			
			String message = "In read_instance with handle " + handle
					+ ", unexpected exception caught: " + e;
			
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		}
		finally
		{
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");
		return latestSample;
	}

	/**
	 * Notify the observers about the given alive data. This method does NOT
	 * lock the readMutex; the dataQueueMutex is locked if mutexLockNeeded is
	 * true.
	 * 
	 * @param aDataQueue
	 *        : the data to process
	 * @param mutexLockNeeded
	 *        : true if mutex lock is needed
	 */
	private void processAliveData(LinkedList<SampleData> aDataQueue,
			boolean mutexLockNeeded)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		
		// The creation notifications for the observers
		Map<Long, WhatIfContext> created = new TreeMap<Long, WhatIfContext>();
		// The update notifications for the observers
		Map<Long, WhatIfContext> updated = new TreeMap<Long, WhatIfContext>();
		// The deletion notifications for the observers
		List<Long> deleted = new ArrayList<Long>();
		// used to find a second sample of an instance: the observers are
		// notified before this second sample is processed.
		Set<Long> handles = new TreeSet<Long>();
		
		// Extract the different samples to notify observers. Use a protected
		// section to prevent several threads to access the dataQueue
		// simultaneously
		if (mutexLockNeeded)
		{
			// Callers pass false when aDataQueue is a local list that no other thread sees.
			this.dataQueueMutex.lock();
		}

		try
		{
			// When closing, the loop stops at once and the remaining samples stay in the queue.
			while ((!aDataQueue.isEmpty()) && (!this.isExiting))
			{
				SampleData pair = aDataQueue.removeFirst();
				SampleInfo info = pair.info;
				WhatIfContext data = pair.data;
				Long handle = info.instance_handle;
				if (0 != info.sample_rank)
				{
					String MESSAGE = "A sample with handle " + handle
							+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
					continue;
				}
				if (!info.valid_data)
				{
					String MESSAGE = "A sample with handle " + handle
							+ " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
					continue;
				}
				if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
					if (!readMap.containsKey(handle)) {
						
						readMap.put(handle, 1);
						takeMap.put(handle, 0);
					}
					else {
						int counter = readMap.get(handle);
						readMap.put(handle, counter + 1);
					}
					String functionName = "read processAliveData";
					logStat(functionName, handle, info.source_timestamp);

				}
				
				// Second sample of the same instance
				if (!handles.add(handle))
				{
					// dataQueueMutex is released while observers run, so observer code never runs
					// with it held; readInstance needs it to queue samples. The flush is needed
					// because the maps are keyed by handle and would overwrite the first event.
					// Example: handle 7 created, then updated in one queue: created {7} goes out
					// first, then updated {7} in a later call.
					if (mutexLockNeeded)
					{
						this.dataQueueMutex.unlock();
					}
					try
					{
						// notify the observers first, in order to keep the
						// events of this instance in the good order
						notifyObserver(created, updated, deleted);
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
				if (info.view_state == DDS.NEW_VIEW_STATE.value)
				{
					// A NEW view of an instance already known may hide a dispose that was missed.
					if (this.knownHandles.containsKey(handle))
					{
						// A gap between the current and previous values of the
						// disposed_generation_count attribute shows that a
						// dispose event of this instance has been missed.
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
						// Example: knownHandles holds 4 and the sample carries 5 on an online
						// host. Observers get the deletion of the handle at once, then its
						// creation, and knownHandles is updated to 5. On an offline host, or with
						// an equal count, it is an update and the stored count stays unchanged.
						if ((info.disposed_generation_count
								- this.knownHandles.get(handle)) > 0
								&& (true == isOnline))
						{
							// If a dispose has been missed, it simulates a deletion
							// notification and after a creation notification
							String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
									+ info.disposed_generation_count
									+ " this.knownHandles.get(handle) = "
									+ this.knownHandles.get(handle);
							Logger.CDMW_DEBUG_NOALERT(logger, message);
							Logger
									.CDMW_DEBUG_1_NOALERT(
											logger,
											"A sample with handle ",
											handle,
											" has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
							deleted.add(handle);
							this.knownHandles.remove(handle);
							if (mutexLockNeeded)
							{
								this.dataQueueMutex.unlock();
							}
							try
							{
								notifyObserver(created, updated, deleted);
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
							
							Logger.CDMW_DEBUG_9(logger, "The instance having ", handle,
									" as handle has been created.");
							created.put(handle, data);
							this.knownHandles.put(handle, info.disposed_generation_count);
						}
						else
						{
							String message = "Normal Case Values: isOnlineHost = "
									+ isOnline
									+ " info.disposed_generation_count = "
									+ info.disposed_generation_count
									+ " this.knownHandles.get(handle) = "
									+ this.knownHandles.get(handle);
							Logger.CDMW_DEBUG_NOALERT(logger, message);
							Logger.CDMW_DEBUG_9(logger, "The instance having ", handle,
									" as handle has been updated.");
							updated.put(handle, data);
						}
					}
					else
					{
						Logger.CDMW_DEBUG_9(logger, "The instance having ", handle,
								" as handle has been created.");
						created.put(handle, data);
						this.knownHandles.put(handle, info.disposed_generation_count);
					}
				}
				else
				{
					// NOT NEW
					if (this.knownHandles.containsKey(handle))
					{
						Logger.CDMW_DEBUG_9(logger, "The instance having ", handle,
								" as handle has been updated.");
						updated.put(handle, data);
					}
					else
					{
						// NOT NEW and NOT in knownHandles: the observers are
						// unaware about this instance. Force a creation case to
						// have a corresponding deletion case.
						Logger
								.CDMW_DEBUG_NOALERT(logger, "A sample with handle ",
										handle,
										" is NOT_NEW and UNKNOWN: simulate a creation.");
						// Forcing a creation gives a later deletion of this handle a matching
						// creation.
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
		
		// The remaining events are sent after dataQueueMutex has been released.
		notifyObserver(created, updated, deleted);
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
	}

	/**
	 * {@inheritDoc}
	 */
	public void on_all_data_disposed(Topic aTopic)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		
		Logger.CDMW_INFO_NOALERT(logger,
				"All data disposed on this topic, start observers notification");

		// This method takes obsMutex itself, which is why synchronize releases its own hold before
		// calling it.
		this.obsMutex.lock();
		try
		{
			// inform all topic observers
			for (AbstractTopicObserver<WhatIfContext> topicObserver : this.topicObservers)
			{
				try
				{
					topicObserver.onAllDataDisposed();
				}
				catch (Throwable e)
				{
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:"	+ e);
				}
			}
			
			// Inform instance observers
			for (AbstractInstanceObserver<WhatIfContext> instanceObserver : this.instanceObservers)
			{
				try
				{
					instanceObserver.onAllDataDisposed();
				}
				catch (Throwable e)
				{
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:"	+ e);
				}
			}
			
			// flush data and flush temporary storage
			this.knownHandles.clear();
			// With knownHandles just cleared, instances written again come back as creations.
			// Samples queued by readInstance predate the dispose and are dropped.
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
			this.obsMutex.unlock();
		}
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
	}

	/**
	 * {@inheritDoc}
	 */
	public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus status)
	{
		Logger.CDMW_INFO_NOALERT(logger,
				"on_inconsistent_topic call back was called by DDS on this topic !");
	}

	/**
	 * {@inheritDoc}
	 */
	public void on_data_available(DataReader the_reader)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
		
		int sampleSize = 10;
		boolean finished = false;
		
		// obsMutex is held over all slices, so observers cannot be added or removed while samples
		// are dispatched. In the same way, addObserver holds deliveries back during a
		// synchronization.
		this.obsMutex.lock();
		try {
			// The loop goes on while a slice comes back full; finished holds the negation of the
			// slice result. Example: 25 unread alive samples with sampleSize 10 give slices of 10,
			// 10 and 5. The third slice returns false and ends the loop.
			do {
				if (this.isExiting) {
					break;
				}
				
				finished = !this.on_data_available_by_slice(the_reader, sampleSize);
				
			} while (!finished);
		}
		finally {
			this.obsMutex.unlock();
		}
	}


	/**
	 * Process one slice of at most sampleSize deleted samples and sampleSize
	 * alive samples.
	 * 
	 * @return true if a full slice has been read (more samples may be
	 *         available)
	 */
	public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
		
		boolean result = false;
		int i;
		
		// Recorded so that a readInstance called back from an observer on this thread is refused.
		this.callBackTheadId = Thread.currentThread().getId();
		
		WhatIfContextSeqHolder dataSeqAlive = new WhatIfContextSeqHolder();
		SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
		int resultAlive = DDS.RETCODE_NO_DATA.value;
		
		WhatIfContextSeqHolder dataSeqDeletions = new WhatIfContextSeqHolder();
		SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
		int resultDeletions = DDS.RETCODE_NO_DATA.value;
		
		try
		{
			// No need to go further if there is no observer yet
			if (this.noObserverSet)
			{
				// With no observers nothing is read or taken. The samples stay in the cache, where
				// the first observer's synchronization finds them.
				return result;
			}
			
			Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");						
			
			// Process the alive data queued by readInstance
			this.processAliveData(this.dataQueue, true);

			
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
			try
			{
				// true makes on_data_available loop again, where it sees isExiting and stops.
				if (this.isExiting)
				{
					result = true;
					return result;
				}
				
				Logger
						.CDMW_DEBUG_9(
								logger,
								"Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
				
				// Disposed samples are taken, which removes them from the cache. Alive samples are
				// only read, which marks them READ, so the next slice gets the next unread ones.
				resultDeletions = this.reader.take(dataSeqDeletions, infoSeqDeletions,
						sampleSize, DDS.ANY_SAMPLE_STATE.value,
						DDS.ANY_VIEW_STATE.value,
						DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
				
				Logger
						.CDMW_DEBUG_9(
								logger,
								"Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
				
				resultAlive = this.reader.read(dataSeqAlive, infoSeqAlive, sampleSize,
						DDS.NOT_READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
						DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
			}
			finally
			{
				Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
				// readMutex covers only the DDS calls. Observers are notified after it is
				// released, so observer code never holds up a readInstance from another thread.
				this.readMutex.unlock();
				Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
			}


			if (resultDeletions == DDS.RETCODE_OK.value)
			{
				if ((dataSeqDeletions != null) && (dataSeqDeletions.value != null)
						&& (dataSeqDeletions.value.length > 0))
				{
					Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeqDeletions.value.length,
							SAMPLES_MATCH, " (deletion)");

					// The creation notifications for the observers
					Map<Long, WhatIfContext> created = new TreeMap<Long, WhatIfContext>();
					// The update notifications for the observers
					Map<Long, WhatIfContext> updated = new TreeMap<Long, WhatIfContext>();
					// The deletion notifications for the observers
					List<Long> deleted = new ArrayList<Long>();
					
					// A full slice of either kind means more samples may be waiting.
					result = (result || (dataSeqDeletions.value.length >= sampleSize));
					
					for (i = 0; i < dataSeqDeletions.value.length; i++)
					{
						SampleInfo info = infoSeqDeletions.value[i];
						Long handle = info.instance_handle;
						
						if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
							if (!takeMap.containsKey(handle)) {
								
								readMap.put(handle, 0);
								takeMap.put(handle, 1);
							}
							else {
								int counter = takeMap.get(handle);
								takeMap.put(handle, counter + 1);
							}								
							
							String functionName = "take on_data_available_by_slice";
							logStat(functionName, handle, info.source_timestamp);

						}							
						
						if (0 != info.sample_rank)
						{
							String MESSAGE = "A sample with handle " + handle
									+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							continue;
						}
						else if (this.knownHandles.containsKey(handle))
						{
							// Only instances the observers were told of produce a deletion. The
							// sample and view states only choose the log message.
							Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle,
									" is deleted.");
							deleted.add(handle);
							// Remove the data created in a previous notification
							// added or updated
							this.knownHandles.remove(handle);
							if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
									&& info.view_state == DDS.NOT_NEW_VIEW_STATE.value)
							{
								Logger
										.CDMW_DEBUG_1_NOALERT(
												logger,
												"The sample with handle ",
												handle,
												" has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
							}
							else if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
									&& info.view_state == DDS.NEW_VIEW_STATE.value)
							{
								Logger
										.CDMW_DEBUG_1_NOALERT(
												logger,
												"The sample with handle ",
												handle,
												" has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
							}
							else if (info.sample_state == DDS.READ_SAMPLE_STATE.value
									&& info.view_state == DDS.NEW_VIEW_STATE.value)
							{
								String MESSAGE = "The sample with handle "
										+ handle
										+ " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";

								Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
							}
							else
							{
								Logger
										.CDMW_DEBUG_1_NOALERT(
												logger,
												"The sample with handle ",
												handle,
												" has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
							}
						}
						else 
						{
							// The observers never saw this instance, so no deletion is sent.
							String MESSAGE = "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)";
							Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
						}
					}
					// Deletions go out before the alive samples of the same slice are processed.
					this.notifyObserver(created, updated, deleted);
					// The loan is returned only after the observers have been notified.
					if ( dataSeqDeletions.value.length > 0) {
						this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
					}
				}
			}
			else if (resultDeletions != DDS.RETCODE_NO_DATA.value)
			{
				String message = "An exception has occured while reading: "
						+ returnCodeToString(resultDeletions);

				Logger.CDMW_INFO_NOALERT(logger, message);
				// Read errors go to the error handlers and are not thrown from the callback.
				notifyErrorhandler(message);
			}


			if (resultAlive == DDS.RETCODE_OK.value)
			{
				if ((dataSeqAlive != null) && (dataSeqAlive.value != null)
						&& (dataSeqAlive.value.length > 0))
				{
					Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeqAlive.value.length,
							SAMPLES_MATCH, " (alive)");
					
					// to store alive data before processing them (notify
					// observers)
					LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
					
					result = (result || dataSeqAlive.value.length >= sampleSize);
					
					for (i = 0; i < dataSeqAlive.value.length; i++)
					{
						if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
						{
							CommonDefs
									.COMW_PERFO_DEBUG_DEV(
											this.logger,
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
						
						SampleData pair = new SampleData(infoSeqAlive.value[i],
								dataSeqAlive.value[i]);
						aDataQueue.addLast(pair);
					}
					// false because aDataQueue is local to this call and no other thread sees it.
					this.processAliveData(aDataQueue, false);
					if ( dataSeqAlive.value.length > 0) {
						this.reader.return_loan(dataSeqAlive, infoSeqAlive);
					}
				}
			}
			else if (resultAlive != DDS.RETCODE_NO_DATA.value)
			{
				String message = "An exception has occured while reading: "
						+ returnCodeToString(resultAlive);
				Logger.CDMW_INFO_NOALERT(logger, message);
				notifyErrorhandler(message);
			}
		}
		catch (Throwable e)
		{
			if ((dataSeqDeletions != null) && (dataSeqDeletions.value != null)
					&& (dataSeqDeletions.value.length > 0))
			{
				this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
			}
			if ((dataSeqAlive != null) && (dataSeqAlive.value != null)
					&& (dataSeqAlive.value.length > 0))
			{
				this.reader.return_loan(dataSeqAlive, infoSeqAlive);
			}
			String message = UNEXPECTED_EXCEPTION + e;
			Logger.CDMW_INFO_NOALERT(logger, message);
			notifyErrorhandler(message);
		}
		finally
		{
			this.callBackTheadId = 0;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");
		
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	public void addErrorHandler(ErrorHandler obs)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		this.errorHandlerMutex.lock();
		try
		{
			Logger.CDMW_DEBUG_NOALERT(logger, "Add an error handler in this CofDataReader.");
			this.errorHandlers.add(obs);
		}
		finally
		{
			this.errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * {@inheritDoc}
	 */
	public void deleteErrorHandler(ErrorHandler obs)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		this.errorHandlerMutex.lock();
		try
		{
			Logger.CDMW_DEBUG_NOALERT(logger, "Remove an error handler of this CofDataReader.");
			this.errorHandlers.remove(obs);
		}
		finally
		{
			this.errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * {@inheritDoc}
	 */
	public void deleteErrorHandlers()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		this.errorHandlerMutex.lock();
		try
		{
			Logger.CDMW_DEBUG_NOALERT(logger, "Remove all error handlers of this CofDataReader.");
			this.errorHandlers.clear();
		}
		finally
		{
			this.errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Notify error handlers of a read error.<br>
	 * 
	 * @param error
	 *        read error.
	 */
	private void notifyErrorhandler(String error)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		this.errorHandlerMutex.lock();
		try
		{
			// Iterate and notify error handler
			Iterator<ErrorHandler> errorHandlerIter = this.errorHandlers.iterator();
			while ((errorHandlerIter.hasNext()))
			{
				ErrorHandler errorHandler = errorHandlerIter.next();
				Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
				try
				{
					errorHandler.onReadError(this.topicName, error);
				}
				catch (Throwable e)
				{
					Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:"	+ e);
				}
			}
		}
		finally
		{
			this.errorHandlerMutex.unlock();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void addObserver(AbstractTopicObserver<WhatIfContext> obs)
			throws DataReaderException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		this.obsMutex.lock();
		try
		{
			Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
			// The observer is synchronized before it joins the set. notifyObserver calls made
			// during synchronization therefore reach only the existing observers, and
			// noObserverSet still reflects the state without the new one. If synchronize throws,
			// the observer is not added.
			this.synchronize(obs, null);
			this.topicObservers.add(obs);
			updateNoObserverSet();
		}
		finally
		{
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * {@inheritDoc}
	 */
	public void addObserver(AbstractInstanceObserver<WhatIfContext> obs)
			throws DataReaderException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		this.obsMutex.lock();
		try
		{
			Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
			this.synchronize(null, obs);
			this.instanceObservers.add(obs);
			updateNoObserverSet();
		}
		finally
		{
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * {@inheritDoc}
	 */
	public void deleteObserver(AbstractTopicObserver<WhatIfContext> obs)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		this.obsMutex.lock();
		try
		{
			Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
			this.topicObservers.remove(obs);
			updateNoObserverSet();
		}
		finally
		{
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * {@inheritDoc}
	 */
	public void deleteObserver(AbstractInstanceObserver<WhatIfContext> obs)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		this.obsMutex.lock();
		try
		{
			Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
			this.instanceObservers.remove(obs);
			updateNoObserverSet();
		}
		finally
		{
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * {@inheritDoc}
	 */
	public void deleteObservers()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		this.obsMutex.lock();
		try
		{
			Logger.CDMW_DEBUG_NOALERT(logger, "Remove all obs of this CofDataReader.");
			this.topicObservers.clear();
			this.instanceObservers.clear();
			updateNoObserverSet();
		}
		finally
		{
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/** Set Boolean noObserverSet */
	private void updateNoObserverSet()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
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
	 * Return maxInstancesNumber (resource limits QoS of the DDS reader).
	 */
	public int getMaxInstancesNumber()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		return this.maxInstancesNumber;
	}

	/** callBack on_requested_deadline_missed of the DDS */
	public void on_requested_deadline_missed(DataReader the_reader,
			RequestedDeadlineMissedStatus status)
	{
		Logger.CDMW_DEBUG_9(logger,
				"on_requested_deadline_missed call back was called by DDS on this topic !");
	}

	/** callBack on_requested_incompatible_qos of the DDS */
	public void on_requested_incompatible_qos(DataReader the_reader,
			RequestedIncompatibleQosStatus status)
	{
		Logger.CDMW_INFO_NOALERT(logger,
				"on_requested_incompatible_qos call back was called by DDS on this topic !");
	}

	/** callBack on_sample_rejected of the DDS */
	public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status)
	{
		Logger.CDMW_DEBUG_9(logger,
				"on_sample_rejected call back was called by DDS on this topic !");
	}

	/** callBack on_liveliness_changed of the DDS */
	public void on_liveliness_changed(DataReader the_reader,
			LivelinessChangedStatus status)
	{
		Logger.CDMW_DEBUG_9(logger,
				"on_liveliness_changed call back was called by DDS on this topic !");
	}

	/** callBack on_subscription_matched of the DDS */
	public void on_subscription_matched(DataReader the_reader,
			SubscriptionMatchedStatus status)
	{
		Logger.CDMW_DEBUG_9(logger,
				"on_subscription_matched call back was called by DDS on this topic !");
	}

	/** callBack on_sample_lost of the DDS */
	public void on_sample_lost(DataReader the_reader, SampleLostStatus status)
	{
		Logger.CDMW_INFO_NOALERT(logger,
				"on_sample_lost call back was called by DDS on this topic !");
	}
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {

		// The counters printed are those the callers update under the same level just before the
		// call.
		if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			CommonDefs
					.COMW_PERFO_DEBUG_RDI(
							this.logger,
							"CDR_" + aFunctionName + " "
									+ this.topicName + "_" + this.domainId + " "
									+ aHandle + " "
									+ readMap.get(aHandle)
									+ " "
									+ takeMap.get(aHandle) + " "
									+ aSrcTimestamp.sec + " "
									+ aSrcTimestamp.nanosec);
		}
	}
}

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

import com.calnevel.cfl.IOData.External.FDO.FDOMessages.ReferredMsgHistoric;
import com.calnevel.cfl.IOData.External.FDO.FDOMessages.ReferredMsgHistoricDataReader;
import com.calnevel.cfl.IOData.External.FDO.FDOMessages.ReferredMsgHistoricSeqHolder;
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

public class com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricCofDataReader extends LocalObject implements AbstractDataReader<ReferredMsgHistoric>, DataReaderListener , ExtTopicListener
{
	/**
	 * <p>Constructs the cofdatareader with various parameter.</p>
	 */
	public com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricCofDataReader(Topic aTopic,
			ReferredMsgHistoricDataReader dcpsReader, int aDomainId, String aTopicName)
	{
		// The reader must be assigned before get_qos below. The observer sets used by
		// updateNoObserverSet come from field initializers, which Java runs before this body.
		domainId = aDomainId ;
		topicName = aTopicName ;
		reader = dcpsReader ;
		topic = aTopic ;
		this.isExiting = false;
		waitDuration.nanosec = 0;
		waitDuration.sec = 0;

		// set logger and log function
		dataStoreName = this.topicName + this.domainId ;
		// The store name is the topic name followed by the domain id. For example, a topic
		// "Flights" in domain 3 gives "Flights3".
		logger = cdmw.logging.Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a data reader with the dataStoreName " +  dataStoreName);

		// there is no observer set: set true, otherwise, set false
		updateNoObserverSet() ;

		// in "constructor", the datareader listener is never set.
		ddsListenerSet = false ;

		// same initilisation for topic
		topicListenerSet = false ;
		
		callBackTheadId = 0 ;
		// store the max instances number
		DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder() ;
		// max_instances is read once here. getMaxInstancesNumber does not see later QoS changes.
		reader.get_qos(dataReaderQosHolder) ;
		maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances ;
		
        readMap.clear(); 
        takeMap.clear(); 
		
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	} ;

	/**
	 * <p>Unregisters the cofdatareader as listener, removes observers and
	 * error handlers and clears the internal structures.</p>
	 */
	public void close()
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		
		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, "Going to unregister the calnevel data reader as data reader listener and delete observers.") ;
		// isExiting is set first, so the notification loops, processAliveData and
		// on_data_available stop at their next check. deleteObservers waits on obsMutex for a
		// running on_data_available to finish.
		isExiting = true;
		// delete observers
		deleteObservers() ;
		deleteErrorHandlers() ;

		dataQueueMutex.lock() ;
		try
		{
			// clear the datale queue of on_data_available call back
			dataQueue.clear();
		}
		finally
		{
			dataQueueMutex.unlock() ;
		}

		// delete data reader
		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK) ;
		// The listener is removed and the reader dropped under readMutex, so no read or take
		// started by a callback or synchronization overlaps with it.
		this.readMutex.lock() ;
		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK) ;

		if(this.reader != null)
		{
			if (this.ddsListenerSet)
			{
				int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value) ;
				if(result!=DDS.RETCODE_OK.value)
				{
					cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of DataReader: " + returnCodeToString(result)) ;
				}
				this.ddsListenerSet = false ;
			}
			this.reader = null ;
		}

		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK) ;
		this.readMutex.unlock() ;
		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK) ;

		// clear statistics
		this.readMap.clear();
		this.takeMap.clear();

		// The topic listener is unset last and only if synchronize had installed it.
		if(null != this.topic)
		{
			if (this.topicListenerSet){
				int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
				if(result!=DDS.RETCODE_OK.value)
				{
					cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of Topic: " + returnCodeToString(result));
				}
				this.topicListenerSet = false;
			}
			this.topic = null;
		}

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	};

	/**
	 * <p>Notifies observers about the samples received by the cofdatareader during this time interval</p>
	 * @param created FDO option collection containing the new FDO
	 * @param updated FDO option collection containing updated FDO
	 * @param deleted FDO option collection containing deleted FDO
	 */
	private void notifyObserver(Map<Long, ReferredMsgHistoric> created, Map<Long, ReferredMsgHistoric> updated, List<Long> deleted)
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		Iterator<AbstractTopicObserver<ReferredMsgHistoric>> topicIter ;
		Iterator<AbstractInstanceObserver<ReferredMsgHistoric>> instanceIter ;

		// Empty batches and an exiting reader produce no observer calls.
		if ((created.size() > 0 ||
				updated.size() > 0 ||
				deleted.size() > 0) &&
				!this.isExiting)
		{
			if (logger.isDebugEnabled())
			{
				cdmw.logging.Logger.CDMW_DEBUG_9(logger, "Notify " + created.size() + " created samples, " + updated.size() + " updated samples and " + deleted.size() + " deleted samples.");
			}

			Iterator<Map.Entry<Long, ReferredMsgHistoric>> createdIter ;
			Iterator<Map.Entry<Long, ReferredMsgHistoric>> updatedIter ;

			// A topic observer receives all three collections in one call. An observer's exception
			// is logged and does not stop the others.
			topicIter = this.topicObservers.iterator() ;

			while(topicIter.hasNext() && !this.isExiting)
			{
				try
				{
					AbstractTopicObserver<ReferredMsgHistoric> topicObserver = topicIter.next() ;
					topicObserver.onDataUpdate(created,  updated,  deleted);
				}
				catch (Throwable e)
				{
					cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
				}
			}

			// Each instance observer gets one event per handle: all creations, then updates, then
			// deletions. isExiting is checked before each event.
			instanceIter = this.instanceObservers.iterator() ;

			while(instanceIter.hasNext() && !this.isExiting)
			{
				AbstractInstanceObserver<ReferredMsgHistoric> instanceObserver = instanceIter.next() ;

				Iterator<Long> deletedIter ;

				createdIter = created.entrySet().iterator() ;
				while(createdIter.hasNext() && !this.isExiting)
				{
					try
					{
						Map.Entry<Long, ReferredMsgHistoric> entry = createdIter.next() ;
						instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue()) ;
					}
					catch (Throwable e)
					{
						cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}
				updatedIter = updated.entrySet().iterator() ;
				while(updatedIter.hasNext() && !this.isExiting)
				{
					try
					{
						Map.Entry<Long, ReferredMsgHistoric> entry = updatedIter.next() ;
						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue()) ;
					}
					catch (Throwable e)
					{
						cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}
				deletedIter = deleted.iterator() ;
				while(deletedIter.hasNext() && !this.isExiting)
				{
					try
					{
						Long handle = deletedIter.next() ;
						// Deletions carry a null sample.
						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null) ;
					}
					catch (Throwable e)
					{
						cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}
			}
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	} ;

	/**
	 * <p>Getting the cofdatareader identifier.</p>
	 * @return CofDataReader identifier, <tt>IOD name + domainId</tt>.
	 */
	public String getInstanceIdentifier()
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger) ;
		return this.dataStoreName;
	}

	/**
	 * <p>Returns the string value of the error code.</p>
	 * @param   code error code
	 * @return  String value of the error code
	 */
	protected String returnCodeToString(int code)
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "code = " + code);
		String result="";
		switch(code)
		{
		case DDS.RETCODE_ALREADY_DELETED.value :
			result="ALREADY_DELETED";
			break;
		case DDS.RETCODE_BAD_PARAMETER.value :
			result="BAD_PARAMETER";
			break;
		case DDS.RETCODE_ERROR.value    :
			result="ERROR";
			break;
		case DDS.RETCODE_IMMUTABLE_POLICY.value :
			result="IMMUTABLE_POLICY";
			break;
		case DDS.RETCODE_INCONSISTENT_POLICY.value :
			result="INCONSISTENT_POLICY";
			break;
		case DDS.RETCODE_NOT_ENABLED.value :
			result="NOT_ENABLED";
			break;
		case DDS.RETCODE_OK.value  :
			result="OK";
			break;
		case DDS.RETCODE_OUT_OF_RESOURCES.value    :
			result="OUT_OF_RESOURCES";
			break;
		case DDS.RETCODE_PRECONDITION_NOT_MET.value :
			result="PRECONDITION_NOT_MET";
			break;
		case DDS.RETCODE_UNSUPPORTED.value   :
			result="UNSUPPORTED";
			break;
		case DDS.RETCODE_TIMEOUT.value   :
			result="TIMEOUT";
			break;
		case DDS.RETCODE_NO_DATA.value   :
			result="NO_DATA";
			break;
		default:
			// Codes not listed here, including vendor-specific ones, are shown as UNKNOWN.
			result="UNKNOWN";
			break;
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger) ;
		return result;
	} ;

	/**
	 * <p>Take an instance.</p>
	 */
	protected int takeInstance(/*in*/long handle)
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// init result
		int result = DDS.RETCODE_NO_DATA.value;

		// Management of out parameter
		int retCode = DDS.RETCODE_OK.value;

		// If DataStore is exiting, do not take data
		if (this.isExiting)
		{
			// When exiting, nothing is taken and RETCODE_OK is returned, so callers do not treat
			// it as a failure.
			return retCode;
		}

		ReferredMsgHistoricSeqHolder dataSeq = new ReferredMsgHistoricSeqHolder() ;
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder() ;

		try
		{
			// take DDS instance
			result = this.reader.take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle, DDS.READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) ;

			// Any non-OK code, including NO_DATA, is reported to the caller as RETCODE_ERROR.
			if(result != DDS.RETCODE_OK.value)
			{
				String MESSAGE = "take_instance failed with code " + returnCodeToString(result) + ". A DDS event occurs quickly on this instance since last read...";
				cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, MESSAGE) ;
				retCode = DDS.RETCODE_ERROR.value;
			}
			else if (dataSeq.value != null && dataSeq.value.length > 0)
			{
				// The taken samples are not used; taking them only removes the disposed instance
				// from the DDS cache, and the loan must be returned.
				this.reader.return_loan(dataSeq, infoSeq) ;
			}

			return retCode ;
		}
		catch (Throwable e)
		{
			if (dataSeq.value != null && dataSeq.value.length > 0)
			{
				this.reader.return_loan(dataSeq, infoSeq) ;
			}
			String message = "Unexpected exception: " + e ;
			DataReaderException ex = new DataReaderException(message, e) ;
			cdmw.logging.Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex ;
		}
	} ;

	/**
	 * <p>Synchronizing the topic observer and the instance observer.</p>
	 * <p>Caution: Only one observer is supported, therefore, one of the observers
	 * must be a null pointer</p>
	 * @param topicObserver topic observer to be added in a cofdatareader
	 * @param instanceObserver instance observer to be added in a cofdatareader
	 */
	protected void synchronize(AbstractTopicObserver<ReferredMsgHistoric> topicObserver, AbstractInstanceObserver<ReferredMsgHistoric> instanceObserver)
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// init result
		int status = 0 ;

		if (!this.topicListenerSet)
		{
			cdmw.logging.Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");

			// A topic status that was already pending before the listener is installed would not
			// reach the listener, so all-data-disposed is handled here by hand first. The listener
			// set below covers ALL_DATA_DISPOSED_TOPIC_STATUS and DATA_AVAILABLE_STATUS.
			status = this.topic.get_status_changes() ;

			// if AllDataDisposedTopicStatus !
			if ( (DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value & status) != 0)
			{
				// Get AllDataDisposedTopicStatus
				AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
				this.topic.get_all_data_disposed_topic_status(statusHolder);
				cdmw.logging.Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);

				// Prevent dead lock
				cdmw.logging.Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
				// The caller (addObserver) holds obsMutex here, and on_all_data_disposed locks
				// obsMutex itself, so the lock is released around that call and retaken
				// afterwards. Calling synchronize without holding obsMutex would make this unlock
				// unbalanced.
				obsMutex.unlock();
				cdmw.logging.Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");

				// Notify observers about AllDataDisposedTopicStatus !
				on_all_data_disposed(topic);

				// Restore the lock
				cdmw.logging.Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
				obsMutex.lock();
				cdmw.logging.Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
			}

			// set the topic listener
			int result = this.topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
			if (result != DDS.RETCODE_OK.value)
			{
				String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result) ;
				DataReaderException e = new DataReaderException(message) ;
				cdmw.logging.Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e ;
			}

			// update the synchronized flag
			this.topicListenerSet = true ;
		}


		// The reader listener is registered only once, for DATA_AVAILABLE_STATUS. The flag stops
		// later observers from registering it again, and close() uses it to decide whether to
		// unset it.
		if (!this.ddsListenerSet)
		{
			cdmw.logging.Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");

			// set the data reader listener
			int result = this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
			if (result != DDS.RETCODE_OK.value)
			{
				String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result) ;
				DataReaderException e = new DataReaderException(message) ;
				cdmw.logging.Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e ;
			}

			// update the synchronized flag
			this.ddsListenerSet = true ;
		}
		// Decided before the observer joins the set: "first" means no observer was registered
		// before this one.
		if (this.noObserverSet)
		{
			// firstly synchronise another observer
			this.synchronizeFirstObserver(topicObserver, instanceObserver);
		}
		else
		{
			// secondly synchronise another observer
			this.synchronizeNotFirstObserver(topicObserver, instanceObserver);
		}

		cdmw.logging.Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "New observer synchronisation ok");
	} ;

	/**
	 * <p>Synchronizing the given observer with local cache.</p>
	 * @param topicObserver topic observer to be added in a cofdatareader
	 * @param instanceObserver instance observer to be added in a cofdatareader
	 */
	protected void synchronizeFirstObserver(AbstractTopicObserver<ReferredMsgHistoric> topicObserver, AbstractInstanceObserver<ReferredMsgHistoric> instanceObserver)
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		final int MAX_DATA_NUMBER = 100 ;
		// number of created data collected before notifying the new observer
		int dataNb = 0 ;
		long sHandle = 0;
		boolean continueLoop = true ;
		boolean nextSampleAvailable = true ;

		ReferredMsgHistoric sample = null ;
		SampleInfo info = null ;
		int result = DDS.RETCODE_OK.value;

		int i=0;
		int sampleSize = DDS.LENGTH_UNLIMITED.value ;

		// init collection for data update
		Map<Long, ReferredMsgHistoric> createdNewObs = new TreeMap<Long, ReferredMsgHistoric>();
		Map<Long, ReferredMsgHistoric> updatedNewObs = new TreeMap<Long, ReferredMsgHistoric>();

		List<Long> deletedNewObs = new ArrayList<Long>();
		// handles met without valid data during this browse
		Set<Long> invalidHandles = new HashSet<Long>();


		// 1) Retrieves all samples from CFD local cache when there are not other obs
		ReferredMsgHistoricSeqHolder dataSeq = new ReferredMsgHistoricSeqHolder() ;
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder() ;


		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK) ;
		this.readMutex.lock() ;
		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK) ;

		try
		{
			// init collection for data update : instance
			this.knownHandles.clear() ;
			this.dataQueueMutex.lock() ;
			try
			{
				this.dataQueue.clear();
			}
			finally
			{
				this.dataQueueMutex.unlock() ;
			}

			// Set while the new observer is being fed, so readInstance from its callbacks is
			// refused. readMutex is held for the whole synchronization.
			this.callBackTheadId = Thread.currentThread().getId() ;

			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, "com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricCofDataReader synchronize a new observer (when there is no observer set).") ;
			while (nextSampleAvailable && continueLoop)
			{
				cdmw.logging.Logger.CDMW_DEBUG_9(logger, "Read samples(",sampleSize ,"): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.") ;

				if(isExiting)
				{
					return;
				}

				// Asks for every sample, instance and view state, all of them (sampleSize is
				// LENGTH_UNLIMITED) per read. NO_DATA ends the loop; any other non-OK code throws.
				result = this.reader.read(dataSeq,
						infoSeq,
						sampleSize,
						DDS.ANY_SAMPLE_STATE.value,
						DDS.ANY_VIEW_STATE.value,
						DDS.ANY_INSTANCE_STATE.value);

				if (result == DDS.RETCODE_OK.value)
				{
					if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
					{
						cdmw.logging.Logger.CDMW_DEBUG_9(logger, "There are ", dataSeq.value.length , " samples matching criteria.") ;

						// browse sequence of samples
						for (i = 0 ; i < dataSeq.value.length ; i++)
						{
							if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
							{
								CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
										"Creation or update source_timestamp = " + infoSeq.value[i].source_timestamp.sec + " (sec)," + infoSeq.value[i].source_timestamp.nanosec  +
										" (nanosec), reception_timestamp = " + infoSeq.value[i].reception_timestamp.sec +
										" (sec), " + infoSeq.value[i].reception_timestamp.nanosec  + " (nanosec)") ;
							}

							// get instance data
							sHandle = infoSeq.value[i].instance_handle ;
							sample = dataSeq.value[i] ;
							info = infoSeq.value[i] ;

							// if sample_rank == 0 (we don't manage historic data)
							if (0 == info.sample_rank)
							{
								// if not deleted
								if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
								{
									// Is it a good data (ALIVE, NO_WRITER)
									if (info.valid_data)
									{
										// put returns the previous value. Non-null means this
										// handle was already collected during this browse. Because
										// every read asks for ANY sample state, seeing a known
										// handle again is treated as having gone through the whole
										// cache, and the loop stops. knownHandles was cleared
										// above so that only this browse counts.
										if (null == this.knownHandles.put(sHandle, info.disposed_generation_count))
										{
											// A new instance
											cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, "Sample with handle ", sHandle, " has its disposed_generation_count attribute equals to ", info.disposed_generation_count) ;
											// the instance is alive : notifies only observers of creation
											cdmw.logging.Logger.CDMW_DEBUG_9(logger, "Sample with handle ", sHandle, " is alive: notify new obs about creation.") ;
											       if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
							                        {
							                            if(!this.readMap.containsKey(sHandle))
							                            {
							                                this.readMap.put(sHandle, 1);
							                                this.takeMap.put(sHandle, 0);
							                            }
							                            else
							                            {
							                                int counter = (int) this.readMap.get(sHandle);
							                                this.readMap.put(sHandle, counter + 1);
							                            }
							                            String functionName = "read synchronizeFirstObserver";
							                            logStat(functionName, sHandle, info.source_timestamp);
							                        }
											createdNewObs.put(sHandle, sample);
											dataNb++;
										}
										else
										{
											// an already known instance: the whole cache has been browsed
											continueLoop = false ;

											// notifies the observers about this instance
											if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
											{
												cdmw.logging.Logger.CDMW_DEBUG_9(logger, "Sample with handle ", sHandle, " is alive: notify new obs about update.") ;
												       if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
								                        {
								                            if(!this.readMap.containsKey(sHandle))
								                            {
								                                this.readMap.put(sHandle, 1);
								                                this.takeMap.put(sHandle, 0);
								                            }
								                            else
								                            {
								                                int counter = (int) this.readMap.get(sHandle);
								                                this.readMap.put(sHandle, counter + 1);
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
										// already met without valid data: the whole cache has been browsed
										continueLoop = false ;
									}
								}
								else
								{
									cdmw.logging.Logger.CDMW_DEBUG_9(logger, "Sample with handle ", sHandle, " is deleted. Take it to clean topic for next read.") ;
									// the instance is not alive anymore
									// we consider it as removed and remove it from DCPS cache
									int retCodeTake = takeInstance(sHandle);
									// A failed take stops browsing the cache.
									if(DDS.RETCODE_ERROR.value == retCodeTake)
									{
										// There has been a problem: it is therefore necessary to exit the loop
										continueLoop = false ;
									}
									// notifies observers of deletion only if present
									if (null != this.knownHandles.remove(sHandle))
									{
										deletedNewObs.add(sHandle);
									}
								}
							}
							else
							{
								String MESSAGE = "A sample with handle " + sHandle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
								cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							}
						}

						// free sequence of samples
						if (dataSeq.value.length > 0)
						{
							this.reader.return_loan(dataSeq, infoSeq) ;
						}

						// When there are MAX_DATA_NUMBER data in the collection, notify observer
						if (MAX_DATA_NUMBER <= dataNb)
						{
							// send them to the observers
							if (topicObserver!=null)
							{
								// Only creations are sent in batches of 100. Updates and deletions
								// are collected and sent once, at the end.
								try
								{
									topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, ReferredMsgHistoric>(), new ArrayList<Long>());
								}
								catch (Throwable e)
								{
									cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
								}
							}
							else
							{
								if(instanceObserver!=null)
								{
									// send them to the observers
									Iterator<Map.Entry<Long, ReferredMsgHistoric>> createdIter = createdNewObs.entrySet().iterator() ;
									while(createdIter.hasNext())
									{
										try
										{
											Map.Entry<Long, ReferredMsgHistoric> entry = createdIter.next() ;
											instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue()) ;
										}
										catch (Throwable e)
										{
											cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
										}
									}
								}
							}

							// clear collection
							createdNewObs.clear();
							dataNb = 0;
						}
					}
				}
				else
					if (result == DDS.RETCODE_NO_DATA.value)
					{
						cdmw.logging.Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.") ;
						nextSampleAvailable = false ;
					}
					else
					{
						String message = "An exception has occured while reading: " + returnCodeToString(result) ;
						DataReaderException e = new DataReaderException(message) ;
						cdmw.logging.Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
						cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
						throw e ;
					}
			}

			// Notify the new observer
			if (topicObserver!=null)
			{
				// send them to the observers
				try
				{
					// A topic observer gets two calls: the remaining creations first, then updates
					// and deletions. Instance observers get the same order, one event per handle.
					// topicObserver takes precedence when both are given.
					topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, ReferredMsgHistoric>(), new ArrayList<Long>());
				}
				catch (Throwable e)
				{
					cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
				}
				try
				{
					topicObserver.onDataUpdate(new TreeMap<Long, ReferredMsgHistoric>(), updatedNewObs, deletedNewObs);
				}
				catch (Throwable e)
				{
					cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}
			}
			else
			{
				if (instanceObserver!=null)
				{
					Iterator<Map.Entry<Long, ReferredMsgHistoric>> createdIter = createdNewObs.entrySet().iterator() ;
					while(createdIter.hasNext())
					{
						try
						{
							Map.Entry<Long, ReferredMsgHistoric> entry = createdIter.next() ;
							instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue()) ;
						}
						catch (Throwable e)
						{
							cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
						}
					}
					Iterator<Map.Entry<Long, ReferredMsgHistoric>> updatedIter = updatedNewObs.entrySet().iterator() ;
					while(updatedIter.hasNext())
					{
						try
						{
							Map.Entry<Long, ReferredMsgHistoric> entry = updatedIter.next() ;
							instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue()) ;
						}
						catch (Throwable e)
						{
							cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
						}
					}
					Iterator<Long> deletedIter = deletedNewObs.iterator() ;
					while(deletedIter.hasNext())
					{
						try
						{
							Long dHandle = deletedIter.next() ;
							instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null) ;
						}
						catch (Throwable e)
						{
							cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
						}
					}
				}
			}
		}
		catch (DataReaderException e)
		{
			// DataReaderExceptions thrown above pass through unchanged, after the lent sequences
			// are returned. Anything else is wrapped after the lent sequences are returned.
			if (dataSeq != null &&
					dataSeq.value != null && dataSeq.value.length > 0 )
			{
				this.reader.return_loan(dataSeq, infoSeq) ;
			}
			throw e ;
		}
		catch (Throwable e)
		{
			if (dataSeq != null &&
					dataSeq.value != null && dataSeq.value.length > 0 )
			{
				this.reader.return_loan(dataSeq, infoSeq) ;
			}
			String message = "Unexpected exception: " + e ;
			DataReaderException ex = new DataReaderException(message, e) ;
			cdmw.logging.Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex ;
		}
		finally
		{
			this.callBackTheadId = 0 ;
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK) ;
			this.readMutex.unlock() ;
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK) ;
		}
	} ;

	/**
	 * <p>Synchronizing the given observer with local cache.</p>
	 * @param topicObserver topic observer to be added in a cofdatareader
	 * @param instanceObserver instance observer to be added in a cofdatareader
	 */
	protected void synchronizeNotFirstObserver(AbstractTopicObserver<ReferredMsgHistoric> topicObserver, AbstractInstanceObserver<ReferredMsgHistoric> instanceObserver)
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		final int MAX_DATA_NUMBER = 100 ;
		// number of created data collected before notifying the observers
		int dataNb = 0 ;
		ReferredMsgHistoric sample = null ;
		SampleInfo info = null ;
		int result = DDS.RETCODE_NO_DATA.value ;

		int i=0 ;

		// init collection for data update : instance
		Map<Long, ReferredMsgHistoric> createdNewObs = new TreeMap<Long, ReferredMsgHistoric>();
		// init collection for data update to other observers
		Map<Long, ReferredMsgHistoric> createdOthersObs = new TreeMap<Long, ReferredMsgHistoric>();
		Map<Long, ReferredMsgHistoric> updatedOthersObs = new TreeMap<Long, ReferredMsgHistoric>();
		List<Long> deletedOthersObs = new ArrayList<Long>();
		Set<Long> handles = new TreeSet<Long>();

		// Samples queued by readInstance are delivered to the existing observers before the cache
		// is browsed, so they are not left behind the state the new observer is about to receive.
		this.processAliveData(this.dataQueue, true);

		this.callBackTheadId = Thread.currentThread().getId() ;
		// 2) Resynchronise new observer from local cache when there is at least another observer
		ReferredMsgHistoricSeqHolder dataSeq = new ReferredMsgHistoricSeqHolder() ;
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder() ;

		try
		{
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, "com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricCofDataReader synchronize a new observer (when there is at least one other observer set).") ;
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK) ;
			this.readMutex.lock() ;
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK) ;
			// knownHandles is copied under readMutex and the copy is then iterated without the
			// lock. Handles added or removed afterwards by callbacks do not change this pass.
			Map<Long, Integer> tmpSet = new HashMap<Long, Integer>() ;
			tmpSet.putAll(this.knownHandles) ;
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK) ;
			this.readMutex.unlock() ;
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK) ;
			int knownHandlesSize = tmpSet.size();
			int knownHandlesCounter = 0;
			for (Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet())
			{
				if(isExiting)
				{
		 			return;
				}
				long handle = entryHandles.getKey();
				int disposedGenerationCount = entryHandles.getValue();
				knownHandlesCounter++;
				cdmw.logging.Logger.CDMW_DEBUG_9(logger, "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.", "knownHandle=", handle) ;
				result = this.reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value) ;

				if (result == DDS.RETCODE_OK.value)
				{
					if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
					{
						cdmw.logging.Logger.CDMW_DEBUG_9(logger, "There are ", dataSeq.value.length , " samples matching criteria.") ;
						// browse sequence of samples
						for (i = 0 ; i < dataSeq.value.length ; i++)
						{
							// get data
							sample = dataSeq.value[i] ;
							info = infoSeq.value[i] ;

							// if sample_rank != 0 (we don't manage historic data)
							if (info.sample_rank != 0)
							{
								String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
								cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							}
							else
							{
								// update all observers
								if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
								{
									// The created and updated maps hold one sample per handle. A
									// second unread sample of the same handle would overwrite the
									// first, so the pending batch is flushed first and the handle
									// starts a new batch. This keeps every intermediate value
									// visible to the other observers.
									if (!handles.add(handle))
									{
										// there are 2 samples of the same instance for this topic
										cdmw.logging.Logger.CDMW_DEBUG_9(logger, "Second sample with handle ", handle, ", notify before check this second sample.");
										// Change attributes value before to notify other observers.
										notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
										createdOthersObs.clear();
										updatedOthersObs.clear();
										deletedOthersObs.clear();
										handles.clear();
										handles.add(handle);
									}
								}

								// is the instance deleted
								if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
								{
									// A disposed instance is reported as deleted only to the other
									// observers, then dropped from knownHandles and taken from the
									// DDS cache. A failed take is only logged and does not stop
									// the pass.
									cdmw.logging.Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle, " is deleted: notify other observers.");
									deletedOthersObs.add(handle);
									// remove the handle from set
									this.knownHandles.remove(handle);
									// take the sample for clean data reader

									int retCodeTake = takeInstance(handle);
									if(DDS.RETCODE_ERROR.value == retCodeTake)
									{
										cdmw.logging.Logger.CDMW_DEBUG_9(logger, "Unable to take the sample with handle ", handle);
									}

								}
								else
								if (info.valid_data)
								{
									// the new observer receives every valid alive sample as a creation
									createdNewObs.put(handle, sample);
									dataNb++;
									if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
									{
										// is it a dispose and creation quickly followed ?: in this case, we must notify a delete ... and a create
										boolean isOnline = CommonDefs.isOnlineHost() ;
										// Same rule as in processAliveData. For an unread NEW-view
										// sample whose disposed_generation_count has grown since
										// it was recorded on an online host, the other observers
										// get a deletion, then a creation. Otherwise they get an
										// update. The new observer gets a creation either way.
										if(info.view_state == DDS.NEW_VIEW_STATE.value &&
												(info.disposed_generation_count - disposedGenerationCount) > 0 &&
												isOnline)

										{
											String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " + info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;
											cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, message);
											cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(logger, "A sample with handle ", handle, " has been quickly deleted and created, a dispose has been missed: simulate a deletion.") ;
											//on simule donc le delete
											deletedOthersObs.add(handle);
											notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
											createdOthersObs.clear();
											updatedOthersObs.clear();
											deletedOthersObs.clear();
											handles.clear();
											handles.add(handle);
											//on simule le create
											cdmw.logging.Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle, " is created: synchronise new obs and notify other observers.") ;

											createdOthersObs.put(handle, sample);
											this.knownHandles.put(handle, info.disposed_generation_count);

										}
										else
										{
											// an old instance
											String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " + info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;
											cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, message);
											cdmw.logging.Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle, " is updated: synchronise new obs and notify other observers.") ;
											updatedOthersObs.put(handle, sample);
										}
									}

								}
								else
								{
									cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
								}
							}
						}
					}
				}
				else
				{
					cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle " + handle + " is unreadable.");
					// Do nothing
				}

				// free sequence of samples
				if (dataSeq != null && dataSeq.value != null &&  dataSeq.value.length > 0)
				{
					this.reader.return_loan(dataSeq, infoSeq) ;
				}
				// When there are MAX_DATA_NUMBER data in the collection OR
				// all the known handles have been treated, notify observer
				if (MAX_DATA_NUMBER <= dataNb || knownHandlesSize == knownHandlesCounter)
				{
					// Notify other observers
					notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

					// Notify this new observer
					if (topicObserver!=null)
					{
						try
						{
							topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, ReferredMsgHistoric>(), new ArrayList<Long>());
						}
						catch (Throwable e)
						{
							cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
						}
					}
					else
					{
						if(instanceObserver!=null)
						{
							// send them to the observers
							Iterator<Map.Entry<Long, ReferredMsgHistoric>> createdIter = createdNewObs.entrySet().iterator() ;
							while(createdIter.hasNext())
							{
								try
								{
									Map.Entry<Long, ReferredMsgHistoric> entry = createdIter.next() ;
									instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue()) ;
								}
								catch (Throwable e)
								{
									cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
								}
							}
						}
					}

					// clear collection
					createdOthersObs.clear();
					updatedOthersObs.clear();
					deletedOthersObs.clear();
					handles.clear();
					createdNewObs.clear();
					dataNb = 0;
				}
			}
		}
		catch (DataReaderException e)
		{
			if (dataSeq != null &&
					dataSeq.value != null && dataSeq.value.length > 0 )
			{
				this.reader.return_loan(dataSeq, infoSeq) ;
			}
			throw e ;
		}
		catch (Throwable e)
		{
			if (dataSeq != null &&
					dataSeq.value != null && dataSeq.value.length > 0 )
			{
				this.reader.return_loan(dataSeq, infoSeq) ;
			}
			String message = "Unexpected exception: " + e ;
			DataReaderException ex = new DataReaderException(message, e) ;
			cdmw.logging.Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex ;
		}
		finally
		{
			this.callBackTheadId = 0 ;
		}
	} ;

	/**
	 * <p>Reads the FDO if the given handle exists in the cache of the cofdatareader.</p>
	 * @param handle instance identifier
	 * @return the latest read sample associated to the <tt>handle</tt> in the cofdatareader
	 */
	@Override
	public ReferredMsgHistoric readInstance(final Long handle)
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		cdmw.logging.Logger.CDMW_DEBUG_9(logger, "Try to read instance with handle ", handle) ;

		ReferredMsgHistoricSeqHolder dataSeq = new ReferredMsgHistoricSeqHolder() ;
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder() ;
		ReferredMsgHistoric latestSample = null;

		// callBackTheadId is the thread currently running synchronization or on_data_available
		// for this reader. An observer called back on that thread that tries to read through
		// this reader gets a DataReaderException instead of a read, before readMutex that a
		// synchronization still holds.
		if (Thread.currentThread().getId() == this.callBackTheadId)
		{
			final String ERROR  = "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.";
			DataReaderException ex = new DataReaderException(ERROR) ;
			cdmw.logging.Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex ;
		}

		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK) ;
		this.readMutex.lock() ;
		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK) ;

		try
		{
			{
				// While exiting, null is returned without reading.
				if(isExiting){
					return null;
				}
				cdmw.logging.Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, handle ", handle, ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE" ) ;
				// Disposed instances are excluded, so a disposed handle yields null here.
				int result = this.reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle,
						DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value) ;
				if (result == DDS.RETCODE_OK.value)
				{
					if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
					{
						cdmw.logging.Logger.CDMW_DEBUG_9(logger, "There are ", dataSeq.value.length , " samples matching criteria.") ;

						ReferredMsgHistoric sample = null ;
						SampleInfo info = null ;

						for (int i = 0 ; i < dataSeq.value.length ; i++)
						{
							// get data
							sample = dataSeq.value[i] ;
							info = infoSeq.value[i] ;

							// if sample_rank != 0 (we don't manage historic data)
							if (info.sample_rank != 0)
							{
								String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
								cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							}
							else
							{
								// update data reader queue for updating observers in on_data_available in others Threads
								if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
								{
									// Reading here turns unread samples into READ samples.
									// on_data_available only reads NOT_READ samples, so it would
									// never see them. They are therefore queued, including those
									// with invalid data, and the next processAliveData call hands
									// them to the observers.
									this.dataQueueMutex.lock() ;
									try
									{
										if (info.valid_data)
										{
											SampleData pair = new SampleData(info, sample);
											this.dataQueue.addLast(pair);
										}
										else
										{
											// the data is not valid:
											// - it may be the case when the dispose has been received before
											//   the creation.
											// - it's ok, as the sample is in the FIFO, when a notification will be
											//   triggered by another sample with same handle, the observers will
											//   see a NOT_ALIVE_XXX sample.
											SampleData pair = new SampleData(info, null);
											this.dataQueue.addLast(pair);
										}
									}
									finally
									{
										this.dataQueueMutex.unlock() ;
									}
								}
								if (info.valid_data)
								{
									// The last valid sample of rank 0, in sequence order, is
									// returned. If there is none, the result is null.
									latestSample = sample;
								}
							}
						}

						// free sequence of samples
						if (dataSeq.value.length > 0)
						{
							this.reader.return_loan(dataSeq, infoSeq) ;
						}
					}
				}
				else
				{
					// BAD_PARAMETER means the handle is unknown to the DDS cache; it returns null
					// like NO_DATA. Every other code throws.
					if (result == DDS.RETCODE_BAD_PARAMETER.value)
					{
						// the instance doesn't exist in DCPS cache
						latestSample  = null;
					}
					else
					{
						if (result != DDS.RETCODE_NO_DATA.value)
						{
							String message = "An error has occured while reading: " + returnCodeToString(result) ;
							DataReaderException e = new DataReaderException(message) ;
							cdmw.logging.Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
							cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
							throw e ;
						}
					}

				}
			}
		}
		catch (DataReaderException e)
		{
			throw e ;
		}
		catch (Throwable e)
		{
			if (dataSeq != null &&
					dataSeq.value != null && dataSeq.value.length > 0 )
			{
				this.reader.return_loan(dataSeq, infoSeq) ;
			}
			String message = "In read_instance with handle " + handle + ", unexpected exception caught: " + e ;
			DataReaderException ex = new DataReaderException(message, e) ;
			cdmw.logging.Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex ;
		}
		finally
		{
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK) ;
			this.readMutex.unlock() ;
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK) ;
		}

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok") ;
		return latestSample ;
	} ;

	/**
	 * <p>Processes the queued alive samples and notifies the observers.</p>
	 */
	private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded)
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// Classification of each valid sample of rank 0. NEW view and known handle: an update, or
		// a deletion plus creation when the generation grew on an online host. NEW view and
		// unknown handle: a creation. NOT_NEW view and known handle: an update. NOT_NEW view and
		// unknown handle: a simulated creation. Invalid samples are only logged.
		Map<Long, ReferredMsgHistoric> created = new TreeMap<Long, ReferredMsgHistoric>();
		Map<Long, ReferredMsgHistoric> updated = new TreeMap<Long, ReferredMsgHistoric>();
		List<Long> deleted = new ArrayList<Long>();
		Set<Long> handles = new TreeSet<Long>();


		if(mutexLockNeeded)
		{
			this.dataQueueMutex.lock() ;
		}
		try
		{
			// Items are removed front to back. When isExiting is set, the rest stay in the queue
			// unprocessed.
			while (!aDataQueue.isEmpty() && !this.isExiting)
			{
				SampleData pair = aDataQueue.removeFirst() ;

				SampleInfo info = pair.info ;
				ReferredMsgHistoric data = pair.data ;
				Long handle = info.instance_handle ;

				// if sample_rank != 0 (we don't manage historic data)
				if (info.sample_rank != 0)
				{
					String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
					cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, MESSAGE) ;
				}
				else if (!info.valid_data)
				{
					// the data is not valid:
					// - it may be the case when the dispose has been received before
					//   the creation.
					// - it's ok, as the sample is in the FIFO, when a notification will be
					//   triggered by another sample with same handle, the observers will
					//   see a NOT_ALIVE_XXX sample.
					String MESSAGE = "A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
					cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, MESSAGE) ;
				}
				else
				{
					if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
					{
					    if(!this.readMap.containsKey(handle))
					    {
					        this.readMap.put(handle, 1);
					        this.takeMap.put(handle, 0);
					    }
					    else
					    {
					        int counter = (int) this.readMap.get(handle);
					        this.readMap.put(handle, counter + 1);
					    }
					    String functionName = "read processAliveData";
						logStat(functionName, handle, info.source_timestamp);
					}
					// Change attributes value before to notify other observers.
					if (!handles.add(handle))
					{
						// there are 2 samples of the same instance for this topic
						if(mutexLockNeeded)
						{
							// dataQueueMutex is released while observers run, so other threads
							// (for instance through readInstance) can keep adding to the shared
							// queue during notification. It is retaken before the queue is touched
							// again, even if an observer throws.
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
							if(mutexLockNeeded)
							{
								this.dataQueueMutex.lock();
							}
						}
					}

					// Is it the first or the last sample of this instance.
					// This does not mean the data are new.
					if (info.view_state == DDS.NEW_VIEW_STATE.value)
					{
						// check if there is a dispose and creation (without dispose) in the same time period
						if (this.knownHandles.containsKey(handle))
						{
							cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, "For handle ",handle, ", NEW disposed_generation_count=", info.disposed_generation_count, ", OLD disposed_generation_count=", this.knownHandles.get(handle)) ;
							boolean isOnline = CommonDefs.isOnlineHost();
							// The disposed_generation_count stored in knownHandles is the one
							// recorded when the instance was created here; updates never refresh
							// it. For example, with a stored count of 2, a NEW-view sample with
							// count 3 gives 3 - 2 = 1 > 0. On an online host this is reported as a
							// deletion followed by a creation, and 3 is stored. A sample with
							// count 2 gives 0 and is reported as an update.
							if ((info.disposed_generation_count - this.knownHandles.get(handle)) > 0 &&
							        isOnline)

							{
								String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " + info.disposed_generation_count + " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
								cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, message);

								cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(logger, "A sample with handle ", handle, " has been quickly deleted and created, a dispose has been missed: simulate a deletion.") ;
								//on simule donc le delete
								deleted.add(handle) ;
								// remove the handle from knowndHandles
								this.knownHandles.remove(handle) ;
								// Change attributes value before to notify other observers.
								if(mutexLockNeeded)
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
									if(mutexLockNeeded)
									{
										this.dataQueueMutex.lock();
									}
								}
								//on simule le create
								cdmw.logging.Logger.CDMW_DEBUG_9(logger, "The instance having ", handle , " as handle has been created.") ;

								created.put(handle, data) ;
								// record the handle
								this.knownHandles.put(handle, info.disposed_generation_count) ;
							}
							else
							{
								// an old instance
								String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " + info.disposed_generation_count + " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
								cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, message);

								cdmw.logging.Logger.CDMW_DEBUG_9(logger, "The instance having ", handle , " as handle has been updated.") ;

								// The stored disposed_generation_count is left unchanged on an
								// update.
								updated.put(handle, data) ;
							}
						}
						else
						{
							cdmw.logging.Logger.CDMW_DEBUG_9(logger, "The instance having ", handle , " as handle has been created.") ;

							created.put(handle, data) ;
							// record the handle
							this.knownHandles.put(handle, info.disposed_generation_count) ;
						}
					}
					else
					{
						// check if it is a first update or not
						if (this.knownHandles.containsKey(handle))
						{
							cdmw.logging.Logger.CDMW_DEBUG_9(logger, "The instance having ", handle , " as handle has been updated.") ;
							updated.put(handle, data) ;
						}
						else
						{
							// The first sample seen for this handle is already NOT_NEW, for
							// example because it was read earlier outside this reader. Observers
							// still get a creation first.
							cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle ", handle, " is NOT_NEW and UNKNOWN: simulate a creation.") ;
							// it is a first update: simulate a creation
							created.put(handle, data);
							// record the handle
							this.knownHandles.put(handle, info.disposed_generation_count) ;
						}
					}
				}
			}
		}
		finally
		{
			// The final notification runs after dataQueueMutex is released. An empty batch
			// produces no observer call.
			if(mutexLockNeeded)
			{
				this.dataQueueMutex.unlock() ;
			}
		}
		// Notify created, updated and deleted to observers
		notifyObserver(created, updated, deleted);

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "") ;

	} ;

	/**
	 * <p>Callback notifier: this method is only called by DDS Implementation.</p>
	 * @param aTopic a reference to the DDS topic of this type
	 */
	public void on_all_data_disposed(Topic aTopic)
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// DDS callback: must be protected from the destruction of Topic Observers
		cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "All data disposed on this topic, start observers notification");

		// Runs on a DDS thread, or from synchronize with obsMutex released. It notifies all
		// observers even while exiting.
		this.obsMutex.lock() ;
		try {
			{
				Iterator<AbstractTopicObserver<ReferredMsgHistoric>> topicIter = this.topicObservers.iterator() ;
				while (topicIter.hasNext())
				{
					try
					{
						AbstractTopicObserver<ReferredMsgHistoric> topicObserver = topicIter.next() ;
						topicObserver.onAllDataDisposed();
					}
					catch (Throwable e)
					{
						cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
					}
				}
				Iterator<AbstractInstanceObserver<ReferredMsgHistoric>> instanceIter = this.instanceObservers.iterator() ;
				while (instanceIter.hasNext())
				{
					try
					{
						AbstractInstanceObserver<ReferredMsgHistoric> instanceObserver = instanceIter.next() ;
						instanceObserver.onAllDataDisposed() ;
					}
					catch (Throwable e)
					{
						cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
					}
				}
			}

			// Forgetting known handles and dropping queued samples means later samples of the same
			// handles are reported as creations.
			this.knownHandles.clear();

			this.dataQueueMutex.lock() ;
			try
			{
				// clear the datale queue of on_data_available call back
				this.dataQueue.clear();
			}
			finally
			{
				this.dataQueueMutex.unlock() ;
			}
		}
		finally
		{
			// Unlock the mutex 
			this.obsMutex.unlock() ;
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
	} ;

	/**
	 * <p>Callback notifier: this method is only called by DDS Implementation.</p>
	 * @param aTopic a reference to the DDS topic of this type
	 * @param aStatus a reference to the list of the pertinent information related to
	 * the status (in this case the current number of inconsistent topics)
	 */
	public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus aStatus)
	{
		// Only logged. The topic listener mask covers only all-data-disposed and data-available.
		cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "on_inconsistent_topic call back was called by DDS on this topic !");
	};


	/**
	 * <p>Callback notifier: this method is only called by DDS Implementation.</p>
	 * @param the_reader a reference to the data reader with new datas available
	 */
	public void on_data_available(DataReader the_reader)
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");

		//loop by slice until there is no data on the datareader
		boolean finished = false ;
		// DDS callback: must be protected from the destruction of Topic Observers
		this.obsMutex.lock() ;
		try
		{
			while(finished == false && !isExiting)
			{
				// Each slice reads or takes at most 10 samples. The loop repeats while a slice
				// came back full, and it stops at the first partial slice, when no observer is
				// set, after an exception, or once isExiting is set. obsMutex is held for the
				// whole loop, so observers cannot be added or removed in the middle of a
				// notification.
				finished = ! this.on_data_available_by_slice(the_reader, 10) ;
			}
		}
		finally
		{
			// Unlock the mutex 
			this.obsMutex.unlock() ;
		}
		return ;
	};

	/**
	 * <p>Version of on_data_available which limits the size of the data sequence :
	 * the result of the read/take method on the DDC is limited to the size
	 * given as argument in this on_data_available call back method.
	 * This method is used by cdmw data reader listeners which want loop by slice
	 * until there is no data on the datareader.
	 * Notice that the method supposes that the datareader listener is registered
	 * on in on DATA_AVAILABLE_STATUS.</p>
	 */
	public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize)
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");

		// init result
		boolean result = false ;

		// This marks the current thread as the callback thread until the finally block resets it
		// to 0. readInstance uses it to refuse calls made from observer callbacks.
		this.callBackTheadId = Thread.currentThread().getId() ;

		// read the ALIVE instances which have been updated since the last read
		ReferredMsgHistoricSeqHolder dataSeqAlive = new ReferredMsgHistoricSeqHolder() ;
		SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder() ;
		int resultAlive = DDS.RETCODE_NO_DATA.value ;

		// take deleted (NOT_ALIVE_DISPOSED) instances
		ReferredMsgHistoricSeqHolder dataSeqDeletions = new ReferredMsgHistoricSeqHolder() ;
		SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder() ;
		int resultDeletions = DDS.RETCODE_NO_DATA.value ;

		try
		{
			// With no observer, nothing is read or taken, and samples stay in the DDS cache. The
			// method returns false, which ends the on_data_available loop.
			if (this.noObserverSet)
			{
				// nothing to do when there is no observer
				return result ;
			}

			// Order of work: first deliver queued samples, then take disposed instances, then read
			// unread alive ones. Disposed samples are taken so they leave the DDS cache. Alive
			// samples are only read, so they stay available to readInstance and to later
			// synchronizations.
			cdmw.logging.Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");

			// process alive data for all other observers (immediatly, the case (dispose and create) is processed).
			this.processAliveData(this.dataQueue, true);

			// take deleted instances and notify observers
			// wait first for locking data reader. Else, we generate errors from DDS when destroying
			// the syschro data reader
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK) ;
			// Only the DDS take and read run under readMutex. Processing and notification happen
			// after it is released. close() takes the same lock before clearing the reader, so no
			// read runs while the reader is being unhooked.
			this.readMutex.lock() ;
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK) ;

			try
			{
				if(isExiting)
				{
					return true;
				}
				cdmw.logging.Logger.CDMW_DEBUG_9(logger, "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.") ;
				resultDeletions = this.reader.take(dataSeqDeletions, infoSeqDeletions, sampleSize, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) ;

				// read all unread alive instances
				cdmw.logging.Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.") ;

				// read alive instances updated since last read
				resultAlive = this.reader.read(dataSeqAlive, infoSeqAlive, sampleSize, DDS.NOT_READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value) ;

			}
			finally
			{
				cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK) ;
				this.readMutex.unlock() ;
				cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK) ;
			}

			// handle deleted instances
			if (resultDeletions == DDS.RETCODE_OK.value)
			{
				if (dataSeqDeletions != null && dataSeqDeletions.value != null && dataSeqDeletions.value.length > 0)
				{
					cdmw.logging.Logger.CDMW_DEBUG_9(logger, "There are ", dataSeqDeletions.value.length , " samples matching criteria.", " (deletion)") ;

					Map<Long, ReferredMsgHistoric> created = new TreeMap<Long, ReferredMsgHistoric>();
					Map<Long, ReferredMsgHistoric> updated = new TreeMap<Long, ReferredMsgHistoric>();
					List<Long> deleted = new ArrayList<Long>();

					// if sequence of samples is full, set result to true as loop should continue.
					result = result || dataSeqDeletions.value.length >= sampleSize ;

					SampleInfo info = null;
					Long handle = null;
					for (int i = 0 ; i < dataSeqDeletions.value.length ; i++)
					{
						info = infoSeqDeletions.value[i];
						// Compute the handle of the instance
						handle = info.instance_handle;
						if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
						{
						    // A handle first seen through a take starts with 0 read and 1 take.
						    if(!this.takeMap.containsKey(handle))
						    {
						        this.readMap.put(handle, 0);
						        this.takeMap.put(handle, 1);
						    }
						    else
						    {
						        int counter = (int) this.takeMap.get(handle);
						        this.takeMap.put(handle, counter + 1);
						    }
						    String functionName = "take on_data_available_by_slice";
						    logStat(functionName, handle, info.source_timestamp);
						}
						// if sample_rank != 0 (we don't manage historic data)
						if (info.sample_rank != 0)
						{
							String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
							cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
						}
						else
						{
							// A deletion is reported only for handles this reader has reported
							// before. An unknown disposed instance is taken and only logged.
							if (this.knownHandles.containsKey(handle))
							{
								// store instance handle
								cdmw.logging.Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle, " is deleted.") ;
								deleted.add(handle);

								// remove the handle from set
								this.knownHandles.remove(handle);

								// These sample/view state combinations only change the trace.
								// Every known handle is reported as deleted the same way.
								if ((info.sample_state == DDS.READ_SAMPLE_STATE.value) && (info.view_state == DDS.NOT_NEW_VIEW_STATE.value))
								{
									cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE") ;
								}
								else if ((info.sample_state == DDS.READ_SAMPLE_STATE.value) && (info.view_state == DDS.NEW_VIEW_STATE.value))
								{
									String MESSAGE = "The sample with handle " + handle +  " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
									cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);

								}
								else if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) && (info.view_state == DDS.NEW_VIEW_STATE.value))
								{
									// a fresh new sample
									cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE") ;

								}
								else if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) && (info.view_state == DDS.NOT_NEW_VIEW_STATE.value))
								{
									//an updated sample
									cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE") ;
								}
							}
							else
							{
								// instance unknown : we don't do anything (the delete has been taken into
								// account with a corresponding update)
								cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
							}

						}

					}

					// notify observers about the removal of the instance
					notifyObserver(created, updated, deleted);

					// free sequence of samples
					if (dataSeqDeletions.value.length > 0)
					{
						this.reader.return_loan(dataSeqDeletions, infoSeqDeletions) ;
					}
				}
			}
			else
			{
				// deleted instances are not in DCPS cache
				if (resultDeletions != DDS.RETCODE_NO_DATA.value)
				{
					String message = "An exception has occured while reading: " + returnCodeToString(resultDeletions) ;
					cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, message);
					// This runs on a DDS callback thread, so read errors go to the error handlers
					// instead of being thrown. NO_DATA is not an error.
					notifyErrorhandler(message);
				}
			}

			// handle alive instances
			if (resultAlive == DDS.RETCODE_OK.value)
			{
				if (dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0)
				{
					cdmw.logging.Logger.CDMW_DEBUG_9(logger, "There are ", dataSeqAlive.value.length , " samples matching criteria.", " (alive)") ;

					// update data reader queue for updating observers
					LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

					// if sequence of samples is full, set result to true as loop should continue.
					result = result || dataSeqAlive.value.length >= sampleSize ;

					for (int i = 0 ; i < dataSeqAlive.value.length ; i++)
					{
						if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
						{
							CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
									"Creation or update source_timestamp = " + infoSeqAlive.value[i].source_timestamp.sec + " (sec)," + infoSeqAlive.value[i].source_timestamp.nanosec  +
									" (nanosec), reception_timestamp = " + infoSeqAlive.value[i].reception_timestamp.sec +
									" (sec), " + infoSeqAlive.value[i].reception_timestamp.nanosec  + " (nanosec)") ;
						}
						SampleData pair = new SampleData (infoSeqAlive.value[i], dataSeqAlive.value[i]);
						aDataQueue.addLast(pair);
					}

					// This queue is local to the callback, so dataQueueMutex is not needed.
					this.processAliveData(aDataQueue, false);

					// free sequence of samples
					if (dataSeqAlive.value.length > 0)
					{
						this.reader.return_loan(dataSeqAlive, infoSeqAlive) ;
					}
				}
			}
			else
			{
				// alive instances are not in DCPS cache
				if (resultAlive != DDS.RETCODE_NO_DATA.value)
				{
					String message = "An exception has occured while reading: " + returnCodeToString(resultAlive) ;
					cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, message);
					notifyErrorhandler(message);
				}
			}
		}
		catch (Throwable e)
		{
			if (dataSeqDeletions != null &&
					dataSeqDeletions.value != null && dataSeqDeletions.value.length > 0 )
			{
				this.reader.return_loan(dataSeqDeletions, infoSeqDeletions) ;
			}
			if (dataSeqAlive != null &&
					dataSeqAlive.value != null && dataSeqAlive.value.length > 0 )
			{
				this.reader.return_loan(dataSeqAlive, infoSeqAlive) ;
			}
			String message = "Unexpected exception: " + e ;
			cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, message);
			// Any exception is returned to DDS as an error-handler notification, after lent
			// sequences are given back. The slice then returns whatever result had already been
			// set.
			notifyErrorhandler(message);
		}
		finally
		{
			this.callBackTheadId = 0 ;
		}

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");
		return result;
	} ;

	/**
	 * <p>Adds an error handler in the the cofdatareader.</p>
	 * @param obs The error handler that will be added to the cofdatareader
	 */
	public void addErrorHandler(ErrorHandler obs)
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		this.errorHandlerMutex.lock() ;
		try{
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, "Add an error handler in this CofDataReader.") ;
			this.errorHandlers.add(obs);
		}
		finally
		{
			this.errorHandlerMutex.unlock() ;
		}

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	} ;

	/**
	 * <p>Removes the error handlers in the the cofdatareader.</p>
	 * @param obs The error handler that will be removed from cofdatareader
	 */
	public void deleteErrorHandler(ErrorHandler obs)
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		this.errorHandlerMutex.lock() ;
		try
		{
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, "Remove an error handler of this CofDataReader.") ;
			this.errorHandlers.remove(obs);
		}
		finally
		{
			this.errorHandlerMutex.unlock() ;
		}

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	} ;

	/**
	 * <p>Cleans all the error handlers in the the cofdatareader.</p>
	 */
	public void deleteErrorHandlers()
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		this.errorHandlerMutex.lock() ;
		try
		{
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, "Remove all error handlers of this CofDataReader.") ;
			this.errorHandlers.clear();
		}
		finally
		{
			this.errorHandlerMutex.unlock() ;
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	};

	/**
	 * <p>Notifies error to handlers.</p>
	 * @param error error message which will be notified to the handlers
	 */
	private void notifyErrorhandler(String error)
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		// get the handlerIterator of errorHandlers and send the error message to errorHandlers of cofdatareader
		// DDS callback: must be protected from the destruction of erorr handlers
		this.errorHandlerMutex.lock() ;
		try
		{
			// Handlers run under errorHandlerMutex, so they cannot be added or removed during a
			// notification. A handler's exception is logged and the next handler still runs.
			Iterator<ErrorHandler> handlerIter = this.errorHandlers.iterator();
			while(handlerIter.hasNext())
			{
				ErrorHandler errorHandler = handlerIter.next();
				cdmw.logging.Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
				try
				{
					errorHandler.onReadError(this.topicName, error);
				}
				catch (Throwable e)
				{
					cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
				}
			}
		}
		finally
		{
			this.errorHandlerMutex.unlock() ;
		}
	} ;

	/**
	 * <p>Adds a topic observer in the the cofdatareader.</p>
	 * <p>When an obs is added in a cofdatareader, the existing data is notified to obs.</p>
	 * @param obs The topic observer that will be added to the cofdatareader
	 * @exception DataReaderException data reader exception raised when the topic observer
	 * is not added in the cofdatareader
	 */
	public void addObserver(AbstractTopicObserver<ReferredMsgHistoric> obs) throws DataReaderException
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// DDS callback: must be protected from the destruction of Topic Observers
		this.obsMutex.lock() ;
		try
		{
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.") ;

			// The observer is synchronized before it is added to the set. While synchronize runs,
			// noObserverSet still reflects only the earlier observers, so the first/not-first
			// choice is made correctly. Also, notifyObserver calls made during synchronization
			// reach only the existing observers; the new one gets its initial state through the
			// direct calls in synchronizeFirstObserver or synchronizeNotFirstObserver. If
			// synchronize throws, the observer is never added, and the finally block releases
			// obsMutex.
			synchronize(obs, null);
			this.topicObservers.add(obs);
			this.updateNoObserverSet() ;
		}
		finally
		{
			// Unlock the mutex 
			this.obsMutex.unlock() ;
		}

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	} ;

	/**
	 * <p>Adds an instance observer in the the cofdatareader.</p>
	 * <p>When an obs is added in a cofdatareader, the existing data is notified to obs.</p>
	 * @param obs The instance observer that will be added to the cofdatareader
	 * @exception DataReaderException data reader exception raised when the instance observer
	 * is not added in the cofdatareader
	 */
	public void addObserver(AbstractInstanceObserver<ReferredMsgHistoric> obs) throws DataReaderException
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// DDS callback: must be protected from the destruction of Topic Observers
		this.obsMutex.lock() ;
		try
		{
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.") ;

			synchronize(null, obs);
			this.instanceObservers.add(obs);
			this.updateNoObserverSet() ;
		}
		finally
		{
			// Unlock the mutex 
			this.obsMutex.unlock() ;
		}

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	};

	/**
	 * <p>Removes a observer of the the cofdatareader.</p>
	 * @param obs The observer that will be removed from cofdatareader
	 */
	public void deleteObserver(AbstractTopicObserver<ReferredMsgHistoric> obs)
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// DDS callback: must be protected from the destruction of Topic Observers
		this.obsMutex.lock() ;
		try
		{
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.") ;
			// obsMutex makes removal wait for any on_data_available in progress. After it returns,
			// the observer receives no further calls.
			this.topicObservers.remove(obs);
			this.updateNoObserverSet() ;
		}
		finally
		{
			// Unlock the mutex 
			this.obsMutex.unlock() ;
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	};

	/**
	 * <p>Removes a instance observer of the the cofdatareader.</p>
	 * @param obs The instance observer that will be removed from cofdatareader
	 */
	public void deleteObserver(AbstractInstanceObserver<ReferredMsgHistoric> obs)
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// DDS callback: must be protected from the destruction of Topic Observers
		this.obsMutex.lock() ;
		try
		{
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.") ;
			this.instanceObservers.remove(obs);
			this.updateNoObserverSet() ;
		}
		finally
		{
			// Unlock the mutex 
			this.obsMutex.unlock() ;
		}

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	} ;

	/**
	 * <p>Cleans all the observers of the the cofdatareader.</p>
	 */
	public void deleteObservers()
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// DDS callback: must be protected from the destruction of Topic Observers
		this.obsMutex.lock() ;

		try
		{
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, "Remove all obs of this CofDataReader.") ;
			this.topicObservers.clear();
			this.instanceObservers.clear() ;
			this.updateNoObserverSet() ;
		}
		finally
		{
			// Unlock the mutex 
			this.obsMutex.unlock() ;
		}

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	};

	/**
	 * <p>Update the boolean noObserverSet when modifying the sets of observers.</p>
	 */
	private void updateNoObserverSet()
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// on_data_available_by_slice skips all work while this flag is true.
		if ( this.topicObservers.isEmpty() && this.instanceObservers.isEmpty() )
		{
			this.noObserverSet = true ;
		}
		else
		{
			this.noObserverSet = false ;
		}
	} ;

	/**
	 * <p>Getting the value of maximum number of instances :
	 * given by the qos resource_limits.max_instances.</p>
	 * @return the value of max instances.
	 */
	public int getMaxInstancesNumber()
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		return this.maxInstancesNumber ;
	} ;

	//--------------------------------------------------------
	//------       all not used DataReaderListener       ----- --
	//--------------------------------------------------------

	/**
	 * <p>Callback notifier: this method is idle.</p>
	 */
	public void on_requested_deadline_missed(DataReader the_reader,
			RequestedDeadlineMissedStatus status)
	{
		// Only logged. The reader listener is registered for DATA_AVAILABLE_STATUS only, so DDS is
		// not asked for this status.
		cdmw.logging.Logger.CDMW_DEBUG_9(logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
	}

	/**
	 * <p>Callback notifier: this method is idle.</p>
	 */
	public void on_requested_incompatible_qos(DataReader the_reader,
			RequestedIncompatibleQosStatus status)
	{
		cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "on_requested_incompatible_qos call back was called by DDS on this topic !");
	}

	/**
	 * <p>Callback notifier: this method is idle.</p>
	 */
	public void on_sample_rejected(DataReader the_reader,
			SampleRejectedStatus status)
	{
		cdmw.logging.Logger.CDMW_DEBUG_9(logger, "on_sample_rejected call back was called by DDS on this topic !");
	}

	/**
	 * <p>Callback notifier: this method is idle.</p>
	 */
	public void on_liveliness_changed(DataReader the_reader,
			LivelinessChangedStatus status)
	{
		cdmw.logging.Logger.CDMW_DEBUG_9(logger, "on_liveliness_changed call back was called by DDS on this topic !");
	}

	/**
	 * <p>Callback notifier: this method is idle.</p>
	 */
	public void on_subscription_matched(DataReader the_reader,
			SubscriptionMatchedStatus status)
	{
		cdmw.logging.Logger.CDMW_DEBUG_9(logger, "on_subscription_matched call back was called by DDS on this topic !");
	}

	/**
	 * <p>Callback notifier: this method is idle.</p>
	 */
	public void on_sample_lost(DataReader the_reader, SampleLostStatus status)
	{
		cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "on_sample_lost call back was called by DDS on this topic !");
	}

	/**
	 * <p>Print statistics on this DataReader</p>
	 * @param aFunctionName the name of function which requesting stat print
	 * @param aHandle handle managed by this DataReader
	 * @param aSrcTimestamp timestamp
	 */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
	{
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		{
			// Line format: "CDR_<function> <topic>_<domain> <handle> <reads> <takes> <sec>
			// <nanosec>". For example: "CDR_read processAliveData Flights_3 42 2 0 100 5" for
			// handle 42, read twice and never taken.
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDR_" + aFunctionName+ " " + this.topicName + "_" + this.domainId + " " + aHandle + " " + this.readMap.get(aHandle) + " " + this.takeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
		}
	}
	//-------------------------------------------------
	// ---------------  attributes   ----------------
	//-------------------------------------------------

	/**
	 * <p>Class used to represent a sample and its status in an internal queue</p>
	 */
	class SampleData
	{
		/**
		 * A queued sample. data is null for samples with invalid data queued by readInstance, and
		 * processAliveData never reads data for those.
		 */
		SampleInfo info;
		ReferredMsgHistoric data;
		public SampleData(SampleInfo anInfo, ReferredMsgHistoric aData)
		{
			this.info = anInfo;
			this.data = aData;
		}
	}
	/**
	 * <p>Logger</p>
	 */
	private cdmw.logging.Logger logger;

	/**
	 * <p>data reader</p>
	 */
	private ReferredMsgHistoricDataReader reader;

	/**
	 * <p>indicates whether dataReader has been shutdown</p>
	 */
	private boolean isExiting;

	/**
	 * <p>topic class</p>
	 */
	private Topic topic;

	/**
	 * <p>IOD name + domainId, card identifier.</p>
	 */
	private String dataStoreName;

	/**
	 * <p>Name of the topic.</p>
	 */
	private String topicName;

	/**
	 * <p>DDS domain identifier.</p>
	 */
	private int domainId;

	/**
	 * <p>Association of handle / disposed_generation_count of the known instances.</p>
	 */
	private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

	/**
	 * <p>Set of the topic observers registered in the cofdatareader.</p>
	 */
	private Set<AbstractTopicObserver<ReferredMsgHistoric>> topicObservers = new HashSet<AbstractTopicObserver<ReferredMsgHistoric>>();
	/**
	 * <p>Set of the instance observers registered in the cofdatareader.</p>
	 */
	private Set<AbstractInstanceObserver<ReferredMsgHistoric>> instanceObservers = new HashSet<AbstractInstanceObserver<ReferredMsgHistoric>>();

	/**
	 * <p>Set of the error handlers registered in the cofdatareader.</p>
	 */
	private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>() ;

	/**
	 * <p>Indicates whether no observer is registered in the cofdatareader.</p>
	 */
	private boolean noObserverSet;

	/**
	 * <p>Indicates whether the datareader listener is set.</p>
	 */
	private boolean ddsListenerSet;

	/**
	 * <p>Indicates whether the topic listener is set.</p>
	 */
	private boolean topicListenerSet;

	/**
	 * <p>Data reader queue for updating observers received in on_data_available callback</p>
	 */
	private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

	/**
	 * <p>Mutex of read</p>
	 */
	private Mutex readMutex = new Mutex();

	/**
	 * <p>used in traces before locking readMutex</p>
	 */
	private final static String WAIT_LOCK = "Waiting for this.readMutex.lock()" ;
	/**
	 * <p>used in traces after locking readMutex</p>
	 */
	private final static String DONE_LOCK = "Done: this.readMutex.lock()" ;
	/**
	 * <p>used in traces before unlocking readMutex</p>
	 */
	private final static String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()" ;
	/**
	 * <p>used in traces after unlocking readMutex</p>
	 */
	private final static String DONE_UNLOCK = "Done: this.readMutex.unlock()" ;

	/**
	 * <p>Mutex for avoid concurrent access on adding,
	 * home creation/deletion and data notification to observers.</p>
	 */
	private Mutex obsMutex = new Mutex() ;
	/**
	 * <p>Mutex for avoid concurrent access on adding,
	 * home creation/deletion and data notification to error handlers.</p>
	 */
	private Mutex errorHandlerMutex = new Mutex() ;


	/**
	 * <p>Mutex for protection access when processing data in on_data_available</p>
	 */
	private Mutex dataQueueMutex = new Mutex();

	/**
	 * <p>Id of the calling thread of on_data_available callback. Used
	 * to enable the readInstance method to detect that it is called from a callback.</p>
	 */
	private long callBackTheadId  ;


	/**
	 * <p>Maximum number of instances from the qos resource_limits.max_instances.</p>
	 */
	private int maxInstancesNumber ;

	/**
	 * <p>Wait duration after locking</p>
	 */
	private Duration_t waitDuration = new Duration_t();

	/**
	 * <p>Read map statistics for RDI</p>
	 */
	private Map<Long, Integer> readMap = new HashMap<Long, Integer>();

	/**
	 * <p>Take map statistics for RDI</p>
	 */
	private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();


	//---static fields
	private static final long serialVersionUID = -4996671092404493901L;

	/**
	 * <p>Unexpected exception message</p>
	 */
	private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";

	/**
	 * <p>Start of the matching samples message</p>
	 */
	private static final String THERE_ARE = "There are ";

	/**
	 * <p>End of the matching samples message</p>
	 */
	private static final String SAMPLES_MATCH = " samples matching criteria.";
}

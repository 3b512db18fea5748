/*
 * Turns a typed DDS reader's SFPLSurvFilter samples into creation, update and deletion notices for
 * topic observers, which get whole batches, and instance observers, which get one event per
 * instance. Adding the first observer installs this object as topic and reader listener and
 * replays the reader cache; later observers get the instances in knownHandles, the map from each
 * reported handle to its disposed_generation_count. Each data-available callback then takes
 * disposed samples and reads unread alive ones in slices of 10, classifying them against
 * knownHandles. readInstance queues the unread samples it meets in dataQueue, which the next slice
 * or synchronisation drains first.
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

import com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter;
import com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilterDataReader;
import com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilterSeqHolder;
import com.calnevel.cpr.comw.ddsdatareader.DataReaderException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterCofDataReader extends
		org.omg.CORBA.LocalObject implements
		com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader<com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter>,
		DataReaderListener, ExtTopicListener {

    private static final long serialVersionUID = -4996671092404493901L;
    
	private cdmw.logging.Logger logger;

	/**
	 * The typed reader behind every read, take and return_loan here; close sets it to null while
	 * holding readMutex.
	 */
	private SFPLSurvFilterDataReader reader;
	/**
	 * Target of the second listener, also queried for the all-data-disposed status in synchronize;
	 * close detaches and nulls it.
	 */
	private Topic topic;

	/**
	 * topicName with domainId appended, e.g. "Alpha" and 3 give "Alpha3"; used as the logger name
	 * and returned by getInstanceIdentifier.
	 */
	private String dataStoreName;

	private String topicName;

	private int domainId;

	/**
	 * Pairs a sample with its SampleInfo while it waits in a queue for processAliveData; data is
	 * null when readInstance queued a sample whose valid_data is false, and processAliveData skips
	 * those by the same flag.
	 */
	class SampleData {
		SampleInfo info;
		SFPLSurvFilter data;

		public SampleData(SampleInfo anInfo, SFPLSurvFilter aData) {
			info = anInfo;
			data = aData;
		}
	}

	/**
	 * Instances already reported to observers as existing, each mapped to the
	 * disposed_generation_count seen when it was recorded. A handle enters on creation and leaves
	 * on deletion; a larger count on a later NEW sample shows a dispose and re-creation that no
	 * deletion reported.
	 */
	private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

	/**
	 * Observers that get whole batches through one onDataUpdate call; being a HashSet, the same
	 * object registered twice is held once and notification order is not fixed.
	 */
	private Set<com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter>> topicObservers = new HashSet<com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter>>();

	/**
	 * Observers that get one onDataUpdate call per handle, with CREATION, UPDATE or DELETION.
	 */
	private Set<com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter>> instanceObservers = new HashSet<com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter>>();

	/**
	 * Told through onReadError when a callback slice hits a read error or an unexpected exception,
	 * since those are not thrown back to DDS.
	 */
	private Set<com.calnevel.cpr.comw.ddsdatareader.ErrorHandler> errorHandlers = new HashSet<com.calnevel.cpr.comw.ddsdatareader.ErrorHandler>();

	/**
	 * True while both observer sets are empty; updateNoObserverSet recomputes it after every
	 * change. It picks the synchronisation path for a new observer and makes callback slices
	 * return without touching the reader.
	 */
	private boolean noObserverSet;

	/**
	 * Whether this object is installed as the reader's listener; set once by synchronize so later
	 * observers do not reinstall it, cleared by close.
	 */
	private boolean ddsListenerSet;

	/**
	 * Same as ddsListenerSet, for the topic listener.
	 */
	private boolean topicListenerSet;

	/**
	 * Unread samples that readInstance has read, which marks them READ so the callback's NOT_READ
	 * read will not return them again; processAliveData drains the queue at the start of each
	 * callback slice and of synchronizeNotFirstObserver. Guarded by dataQueueMutex.
	 */
	private java.util.LinkedList<SampleData> dataQueue = new java.util.LinkedList<SampleData>();

	/**
	 * Held around the reads and takes of synchronizeFirstObserver, readInstance and each callback
	 * slice, around the snapshot of knownHandles and around detaching the reader in close.
	 */
	private com.calnevel.cpr.comw.commontech.Mutex readMutex = new com.calnevel.cpr.comw.commontech.Mutex();
	
	/**
	 * Logged on each side of readMutex lock and unlock, so a thread blocked on the lock shows a
	 * WAIT message with no matching DONE.
	 */
	private static final String WAIT_LOCK 			= "Waiting for this.readMutex.lock()";
	private static final String DONE_LOCK 			= "Done: this.readMutex.lock()";
	private static final String WAIT_UNLOCK   		= "Waiting for this.readMutex.unlock()";
	private static final String DONE_UNLOCK   		= "Done: this.readMutex.unlock()";

	/**
	 * Held by addObserver, deleteObserver and deleteObservers and for the whole of
	 * on_data_available and on_all_data_disposed, so the observer sets do not change while a
	 * notification runs.
	 */
	private com.calnevel.cpr.comw.commontech.Mutex obsMutex = new com.calnevel.cpr.comw.commontech.Mutex();

	private com.calnevel.cpr.comw.commontech.Mutex errorHandlerMutex = new com.calnevel.cpr.comw.commontech.Mutex();

	/**
	 * Guards dataQueue; processAliveData releases it around observer calls.
	 */
	private com.calnevel.cpr.comw.commontech.Mutex dataQueueMutex = new com.calnevel.cpr.comw.commontech.Mutex();

	/**
	 * Id of the thread currently running a synchronisation or a callback slice, and 0 when none
	 * is; readInstance refuses calls from that thread.
	 */
	private long callBackTheadId;

	/**
	 * Set by close and never reset; loops test it between steps and return early, and
	 * notifyObserver stops delivering once it is true.
	 */
	private boolean isExiting;

	/**
	 * max_instances from the reader's resource_limits QoS, read once in the constructor and
	 * returned by getMaxInstancesNumber.
	 */
	private int maxInstancesNumber;

	private Duration_t waitDuration = new Duration_t();

	/**
	 * Per-handle read count for performance logging, updated only when PERFO_DEBUG_RDI is enabled
	 * and printed by logStat together with takeMap.
	 */
	private Map<Long, Integer> readMap = new HashMap<Long, Integer>();

	/**
	 * Per-handle take count, kept like readMap. A handle first met by a read starts at 1 read and
	 * 0 takes, one first met by a take at 0 reads and 1 take.
	 */
	private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();

	private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
	private static final String THERE_ARE = "There are ";
	private static final String SAMPLES_MATCH = " samples matching criteria.";

	/**
	 * Stores the topic, reader and naming data, then copies max_instances from the reader QoS; no
	 * listener is installed until the first addObserver.
	 */
	public com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterCofDataReader(
			Topic aTopic,
			SFPLSurvFilterDataReader dcpsReader, int aDomainId,
			String aTopicName) {

		domainId = aDomainId;
		topicName = aTopicName;
		reader = dcpsReader;
		topic = aTopic;

		isExiting = false;

		waitDuration.nanosec = 0;
		waitDuration.sec = 0;

		dataStoreName = topicName + domainId;

		logger = cdmw.logging.Logger.Get_Logger("DcpsInstancier_CofDataReader",dataStoreName);
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,"Create a data reader with the dataStoreName " + dataStoreName);
		
		// Both sets are still empty, so noObserverSet becomes true and the first addObserver takes
		// the full-cache path.
		updateNoObserverSet();

		ddsListenerSet = false;
		topicListenerSet = false;

		callBackTheadId = 0;

		DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
		reader.get_qos(dataReaderQosHolder);

		maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;
		readMap.clear();
		takeMap.clear();

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Detaches this object from the DDS reader and topic and drops all observers and handlers; the
	 * DDS entities themselves are not deleted here.
	 */
	public void close() {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger,
				"Going to unregister the calnevel data reader as data reader listener and delete observers.");


		// Set first so loops already running in callbacks or synchronisations stop at their next
		// isExiting check and notifyObserver delivers nothing more.
		isExiting = true;

		// Clearing the observers makes noObserverSet true, so a callback slice that starts after
		// this returns at once.
		deleteObservers();
		deleteErrorHandlers();


		dataQueueMutex.lock();
		try {
			dataQueue.clear();
		} finally {
			dataQueueMutex.unlock();
		}
		
		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		// Taking readMutex waits for a read in progress in readInstance, a callback slice or
		// synchronizeFirstObserver to finish before the reader listener is removed and the reader
		// reference dropped.
		readMutex.lock();
		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
		if (null != reader) {
			if (ddsListenerSet) {
				// A null listener with an empty status mask detaches this object; a failure is
				// only logged and the flag is cleared anyway.
				int result = reader
						.set_listener(null, DDS.STATUS_MASK_NONE.value);
				if (result != DDS.RETCODE_OK.value) {
					cdmw.logging.Logger.CDMW_INFO_NOALERT(logger,
							"Error while unset CofDataReader as listener of DataReader: "
									+ returnCodeToString(result));
				}
				ddsListenerSet = false;
			}
			reader = null;
		}

		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
		readMutex.unlock();
		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

		readMap.clear();
		takeMap.clear();
		
		// The topic listener is detached after the reader and outside readMutex, with the same
		// log-only handling of failure.
		if (null != topic) {
			if (topicListenerSet) {
				int result = topic.set_listener(null,
						DDS.STATUS_MASK_NONE.value);
				if (result != DDS.RETCODE_OK.value) {
					cdmw.logging.Logger.CDMW_INFO_NOALERT(logger,
							"Error while unset CofDataReader as listener of Topic: "
									+ returnCodeToString(result));
				}
				topicListenerSet = false;
			}
			topic = null;
		}

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Delivers one batch: each topic observer gets the three collections in a single call, then
	 * each instance observer gets every creation, every update and every deletion in that order,
	 * deletions with null data. An exception from an observer is logged and the next call
	 * proceeds. Callers build created and updated as TreeMaps, so per-instance events arrive in
	 * ascending handle order.
	 */
	private void notifyObserver(
			Map<Long, SFPLSurvFilter> created,
			Map<Long, SFPLSurvFilter> updated, List<Long> deleted) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		// An all-empty batch sends nothing, and nothing is sent once close has started.
		if ((created.size() > 0 || updated.size() > 0 || deleted.size() > 0)
				&& !isExiting) {
			if (logger.isDebugEnabled()) {
				cdmw.logging.Logger.CDMW_DEBUG_9(logger, "Notify "
					+ created.size() + " created samples, "
					+ updated.size() + " updated samples and "
					+ deleted.size() + " deleted samples.");
			}
			Iterator<com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter>> topicIter = topicObservers
					.iterator();

			// isExiting is rechecked before each observer and each event, so close can cut a batch
			// short.
			while (topicIter.hasNext() && !isExiting) {
				try {
					com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter> topicObserver = topicIter
							.next();
					topicObserver.onDataUpdate(created, updated, deleted);
				} catch (Throwable e) {
					cdmw.logging.Logger.CDMW_INFO_NOALERT(logger,
							"An observer throws an exception: " + e);
				}
			}

			Iterator<com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter>> instanceIter = instanceObservers
					.iterator();
			while (instanceIter.hasNext() && !isExiting) {
				com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter> instanceObserver = instanceIter
						.next();
				Iterator<Entry<Long, SFPLSurvFilter>> createdIter = created
						.entrySet().iterator();
				while (createdIter.hasNext() && !isExiting) {
					try {
						Entry<Long, SFPLSurvFilter> entry = createdIter.next();
						instanceObserver.onDataUpdate(
								com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.CREATION,
								entry.getKey(), entry.getValue());
					} catch (Throwable e) {
						cdmw.logging.Logger.CDMW_INFO_NOALERT(logger,
								"An observer throws an exception: " + e);
					}
				}

				Iterator<Entry<Long, SFPLSurvFilter>> updatedIter = updated
						.entrySet().iterator();
				while (updatedIter.hasNext() && !isExiting) {
					try {
						Entry<Long, SFPLSurvFilter> entry = updatedIter.next();
						instanceObserver.onDataUpdate(
								com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.UPDATE,
								entry.getKey(), entry.getValue());
					} catch (Throwable e) {
						cdmw.logging.Logger.CDMW_INFO_NOALERT(logger,
								"An observer throws an exception: " + e);
					}
				}

				Iterator<Long> deletedIter = deleted.iterator();
				while (deletedIter.hasNext() && !isExiting) {
					try {
						Long handle = deletedIter.next();
						instanceObserver
								.onDataUpdate(
										com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.DELETION,
										handle, null);
					} catch (Throwable e) {
						cdmw.logging.Logger.CDMW_INFO_NOALERT(logger,
								"An observer throws an exception: " + e);
					}
				}

			}
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	public String getInstanceIdentifier() {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return dataStoreName;
	}

	/**
	 * Names a DDS return code for log messages; any code not listed yields "UNKNOWN".
	 */
	protected String returnCodeToString(int code) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,"code = " + code);
		String result = "";
		switch (code) {
		case DDS.RETCODE_OK.value: {
			result = "OK";
			break;
		}
		case DDS.RETCODE_ERROR.value: {
			result = "ERROR";
			break;
		}
		case DDS.RETCODE_UNSUPPORTED.value: {
			result = "UNSUPPORTED";
			break;
		}
		case DDS.RETCODE_BAD_PARAMETER.value: {
			result = "BAD_PARAMETER";
			break;
		}
		case DDS.RETCODE_PRECONDITION_NOT_MET.value: {
			result = "PRECONDITION_NOT_MET";
			break;
		}
		case DDS.RETCODE_OUT_OF_RESOURCES.value: {
			result = "OUT_OF_RESOURCES";
			break;
		}
		case DDS.RETCODE_NOT_ENABLED.value: {
			result = "NOT_ENABLED";
			break;
		}
		case DDS.RETCODE_IMMUTABLE_POLICY.value: {
			result = "IMMUTABLE_POLICY";
			break;
		}
		case DDS.RETCODE_INCONSISTENT_POLICY.value: {
			result = "INCONSISTENT_POLICY";
			break;
		}
		case DDS.RETCODE_ALREADY_DELETED.value: {
			result = "ALREADY_DELETED";
			break;
		}
		case DDS.RETCODE_TIMEOUT.value: {
			result = "TIMEOUT";
			break;
		}
		case DDS.RETCODE_NO_DATA.value: {
			result = "NO_DATA";
			break;
		}
		default: {
			result = "UNKNOWN";
		}
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return result;
	}

	/**
	 * Removes the already-read samples of one disposed instance from the reader and hands the loan
	 * straight back, discarding them. Returns RETCODE_OK on success or while closing and
	 * RETCODE_ERROR when take_instance returns any other code, NO_DATA included; an exception
	 * returns the loan and is rethrown wrapped in a DataReaderException. Both synchronisation
	 * paths call it on handles their read found disposed.
	 */
	protected int takeInstance(long handle) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		int result = DDS.RETCODE_NO_DATA.value;
		// 0: no error, 1: take failed
		int retCode = DDS.RETCODE_OK.value;

		if (isExiting) {
			return retCode; 
		}
		
		SFPLSurvFilterSeqHolder dataSeq = new SFPLSurvFilterSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		try {
			// Only READ samples of a NOT_ALIVE_DISPOSED instance match; the read that found the
			// disposal has just marked its samples READ, so they are the ones removed.
			result = reader.take_instance(dataSeq, infoSeq,
					DDS.LENGTH_UNLIMITED.value,
					handle, DDS.READ_SAMPLE_STATE.value,
					DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

			if (result != DDS.RETCODE_OK.value) {
				String MESSAGE = "take_instance failed with code "
						+ returnCodeToString(result)
						+ ". A DDS event occurs quickly on this instance since last read...";
				cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
				retCode = DDS.RETCODE_ERROR.value;
			} else {
				// The taken samples are not used; only their removal from the cache matters.
				if (dataSeq.value != null && dataSeq.value.length > 0) {
					reader.return_loan(dataSeq, infoSeq);
				}
			}
		} catch (Throwable e) {
			if (dataSeq.value != null && dataSeq.value.length > 0) {
				reader.return_loan(dataSeq, infoSeq);
			}
			String message = UNEXPECTED_EXCEPTION + e;
			com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(
					message, e);
			cdmw.logging.Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		}

		return retCode;
	}

	/**
	 * Runs under obsMutex from addObserver, before the new observer joins the sets, with exactly
	 * one of the two observer arguments non-null. It installs this object as topic listener, then
	 * as reader listener, each at most once, and then replays current data to the new observer. A
	 * failed listener install throws DataReaderException with its flag still false, so the
	 * observer is not added and the next addObserver retries.
	 */
	protected void synchronize(
			com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter> topicObserver,
			com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter> instanceObserver) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		int status = 0;

		if (!topicListenerSet) {
			cdmw.logging.Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");
			// Status bits raised since they were last checked; an all-data-disposed event that
			// came before the topic listener existed is handled here rather than missed.
			status = topic.get_status_changes();
			// all-data-disposed topic status bit
			if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {
				AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
				topic.get_all_data_disposed_topic_status(statusHolder);
				cdmw.logging.Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: "
						+ statusHolder.value.total_count);
				cdmw.logging.Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
				// on_all_data_disposed locks obsMutex itself, so the lock held by addObserver is
				// released for the call and taken back after. The new observer is not in the sets
				// yet, so only existing observers hear of it, and knownHandles and dataQueue are
				// cleared before the replay.
				obsMutex.unlock();
				cdmw.logging.Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
				on_all_data_disposed(topic);
				cdmw.logging.Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
				obsMutex.lock();
				cdmw.logging.Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
			}

			// all-data-disposed and data-available statuses
			int result = topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
			if (result != DDS.RETCODE_OK.value) {
				String message = "An exception has occurred while setting DDS listener: "
						+ returnCodeToString(result);
				com.calnevel.cpr.comw.ddsdatareader.DataReaderException e = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(
						message);
				cdmw.logging.Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}

			topicListenerSet = true;
		}

		if (!ddsListenerSet) {
			cdmw.logging.Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");
			// Only DATA_AVAILABLE_STATUS is requested from the reader, so on_data_available is the
			// reader callback that does work.
			int result = reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
			if (result != DDS.RETCODE_OK.value) {
				String message = "An exception has occurred while setting DDS listener: "
						+ returnCodeToString(result);
				com.calnevel.cpr.comw.ddsdatareader.DataReaderException e = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(
						message);
				cdmw.logging.Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			ddsListenerSet = true;
		}

		// noObserverSet still reflects the sets before this observer, since addObserver updates it
		// only after synchronize returns; the first observer gets the whole cache, later ones the
		// known instances.
		if (noObserverSet) {
			synchronizeFirstObserver(topicObserver, instanceObserver);
		} else {
			synchronizeNotFirstObserver(topicObserver, instanceObserver);
		}
		cdmw.logging.Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "New observer synchronisation ok");
	}

	/**
	 * Rebuilds knownHandles from scratch and reports every live instance to the new observer, all
	 * under readMutex. It reads the whole cache with read, which leaves samples in the reader, so a
	 * later read returns handles already recorded. The first handle met a second time ends the
	 * loop after the current slice.
	 */
	protected void synchronizeFirstObserver(
			com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter> topicObserver,
			com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter> instanceObserver) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		// Creations are flushed to the new observer once at least this many have gathered.
		final int MAX_DATA_NUMBER = 100;
		int dataNb = 0;
		long sHandle = 0;
		boolean continueLoop = true;

		boolean nextSampleAvailable = true;

		SFPLSurvFilter sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_OK.value;
		int i = 0;
		int sampleSize = DDS.LENGTH_UNLIMITED.value;
		Map<Long, SFPLSurvFilter> createdNewObs = new TreeMap<Long, SFPLSurvFilter>();
		Map<Long, SFPLSurvFilter> updatedNewObs = new TreeMap<Long, SFPLSurvFilter>();
		List<Long> deletedNewObs = new ArrayList<Long>();
		// Handles met without valid data in this pass
		Set<Long> invalidHandles = new HashSet<Long>();

		SFPLSurvFilterSeqHolder dataSeq = new SFPLSurvFilterSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		readMutex.lock();
		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
		
		try {
			// With no observer, callback slices returned without reading, so knownHandles and the
			// queue may be stale; both restart empty and are rebuilt from the cache.
			knownHandles.clear();
			dataQueueMutex.lock();
			try {
				dataQueue.clear();
			} finally {
				dataQueueMutex.unlock();
			}
			// Marks this thread so observer code that calls readInstance during the replay below
			// gets an exception.
			callBackTheadId = Thread.currentThread().getId();
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(
					logger,
					"com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterCofDataReader synchronize a new observer (when there is no observer set).");
			// Example: the cache holds live instances 5 and 7. The first read records both as
			// created, dataNb becomes 2 and no flush happens. The second read returns 5 and 7
			// again, now READ; put finds 5 present, so continueLoop turns false and no update is
			// made. The final delivery then gives created {5, 7} with empty updates and deletions.
			while (nextSampleAvailable && continueLoop) {
				cdmw.logging.Logger.CDMW_DEBUG_9(logger, new Object[] {
						"Read samples(", sampleSize,
						"): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE." });

				if (isExiting) {
					return;
				}

				// Reading with ANY states leaves samples in the cache and marks them READ, so the
				// callback's later read of NOT_READ samples skips what is replayed here.
				result = reader
						.read(dataSeq, infoSeq, sampleSize,
								DDS.ANY_SAMPLE_STATE.value,
								DDS.ANY_VIEW_STATE.value,
								DDS.ANY_INSTANCE_STATE.value);

				if (result == DDS.RETCODE_OK.value) {
					if (dataSeq != null && dataSeq.value != null
							&& dataSeq.value.length > 0) {
						cdmw.logging.Logger.CDMW_DEBUG_9(logger, new Object[] {
								THERE_ARE, dataSeq.value.length,
								SAMPLES_MATCH });
						for (i = 0; i < dataSeq.value.length; i++) {
							if (logger.isEnabledFor(com.calnevel.cpr.comw.commontech.CommonDefs.PERFO_DEBUG_DEV)) {
								com.calnevel.cpr.comw.commontech.CommonDefs.COMW_PERFO_DEBUG_DEV(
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

							// sample_rank 0 marks the most recent sample of its instance in this
							// collection; older ones are only logged.
							if (0 == info.sample_rank) {
								if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
									if (info.valid_data) {
										// put both records the instance and tests it: null means
										// first sight in this pass, so a creation; otherwise the
										// stored count has just been replaced by this sample's
										// count.
										if (null == knownHandles.put(sHandle,info.disposed_generation_count)) {
											cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger,new Object[] {"Sample with handle ",sHandle, " has its disposed_generation_count attribute equals to ", info.disposed_generation_count});
											cdmw.logging.Logger.CDMW_DEBUG_9(logger, new Object[] { "Sample with handle ", sHandle, " is alive: notify new obs about creation."});
											if (logger.isEnabledFor(com.calnevel.cpr.comw.commontech.CommonDefs.PERFO_DEBUG_RDI)) {
												if (!readMap.containsKey(sHandle)) {
													readMap.put(sHandle, 1);
													takeMap.put(sHandle, 0);
												} else {
													int counter = readMap.get(sHandle).intValue();
													readMap.put(sHandle, ++counter);
												}
												String functionName = "read synchronizeFirstObserver";
												logStat(functionName, sHandle,info.source_timestamp);
											}
											createdNewObs.put(sHandle, sample);
											dataNb++;
										} else {
											continueLoop = false;
											// A repeated handle whose sample is still NOT_READ
											// arrived after the previous read, so it goes out as
											// an update.
											if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
												cdmw
														.logging
														.Logger
														.CDMW_DEBUG_9(
																logger,
																new Object[] {
																		"Sample with handle ",
																		sHandle,
																		" is alive: notify new obs about update." });
												if (logger.isEnabledFor(com.calnevel.cpr.comw.commontech.CommonDefs.PERFO_DEBUG_RDI)) {
													if (!readMap.containsKey(sHandle)) {
														readMap.put(sHandle, 1);
														takeMap.put(sHandle, 0);
													} else {
														int counter = readMap.get(sHandle).intValue();
														readMap.put(sHandle, ++counter);
													}
													String functionName = "read synchronizeFirstObserver";
													logStat(functionName, sHandle,info.source_timestamp);
												}
												updatedNewObs
														.put(
																sHandle,
																sample);
											}
										}
									}
									else if (!invalidHandles.add(sHandle)) {
										// Already met without valid data: the read has wrapped
										continueLoop = false;
									}

								} else {
									cdmw.logging.Logger.CDMW_DEBUG_9(logger, new Object[] {
											"Sample with handle ", sHandle,
											" is deleted. Take it to clean topic for next read." });
									// Taking the disposed instance keeps it out of the next read.
									// If the take fails, the loop ends. The handle is reported as
									// deleted when it was recorded as created in this pass.
									int retCodeTake = takeInstance(sHandle);
									if (DDS.RETCODE_ERROR.value == retCodeTake) {
										continueLoop = false;
									}
									if (null != knownHandles.remove(sHandle)) { 		
										deletedNewObs.add(sHandle);
									}
								}
							} else {
								String MESSAGE = "A sample with handle "
										+ sHandle + " has sample_rank > 0! "
										+ "Historical data not supported. Sample ignored.";
								cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							}
						}
						if (dataSeq.value.length > 0) {
							reader.return_loan(dataSeq, infoSeq);
						}
						
						// Creations are flushed to the new observer in batches of at least 100,
						// checked after each read. With 250 creations in one read, the observer
						// gets all 250 at once.
						if (MAX_DATA_NUMBER <= dataNb) {
							if (null != topicObserver) {
								try {
									topicObserver.onDataUpdate(createdNewObs,new TreeMap<Long, SFPLSurvFilter>(),new ArrayList<Long>());
								} catch (Throwable e) {
									cdmw.logging.Logger.CDMW_INFO_NOALERT(logger,
											"An observer throws an exception:"
													+ e);
								}
							} else if (null != instanceObserver) {
								for (Map.Entry<Long, SFPLSurvFilter> entry :createdNewObs.entrySet()) {
									try {
										instanceObserver
												.onDataUpdate(
														com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.CREATION,
														entry.getKey(), entry.getValue());
									} catch (Throwable e) {
										cdmw.logging.Logger.CDMW_INFO_NOALERT(logger,
												"An observer throws an exception:"
														+ e);
	
									}
								}
							}
							// Cleared after a flush so the final delivery does not repeat these
							// creations.
							createdNewObs.clear();
							dataNb = 0;
						}
					}
				} else if (result == DDS.RETCODE_NO_DATA.value) {
					// NO_DATA with ANY states means the cache holds no sample at all; the loop
					// ends normally.
					cdmw.logging.Logger.CDMW_DEBUG_9(logger,"There is no sample matching criteria.");
					nextSampleAvailable = false;
				} else {
					// Any other code aborts the replay with a DataReaderException; the observer
					// keeps whatever batches were already flushed.
					String message = "An exception has occured while reading: " + returnCodeToString(result);
					com.calnevel.cpr.comw.ddsdatareader.DataReaderException e = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message);
					cdmw.logging.Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
					cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
					throw e;
				}
			}

			// The remaining creations go in one call and the updates and deletions in a second,
			// both made even when empty; deletedNewObs holds only handles created earlier in this
			// pass, since knownHandles started empty.
			if (null != topicObserver) {
				try {
					topicObserver.onDataUpdate(createdNewObs,new TreeMap<Long, SFPLSurvFilter>(),new ArrayList<Long>());
				} catch (Throwable e) {
					cdmw.logging.Logger.CDMW_INFO_NOALERT(logger,
							"An observer throws an exception: " + e);
				}
	
				try {
					topicObserver.onDataUpdate(new TreeMap<Long, SFPLSurvFilter>(),updatedNewObs, deletedNewObs);
				} catch (Throwable e) {
					cdmw.logging.Logger.CDMW_INFO_NOALERT(logger,
							"An observer throws an exception:" + e);
	
				}
			} else if (null != instanceObserver) {
				for (Map.Entry<Long, SFPLSurvFilter> entry : createdNewObs.entrySet()) {
					try {
						instanceObserver.onDataUpdate(com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.CREATION,entry.getKey(), entry.getValue());
					} catch (Throwable e) {
						cdmw.logging.Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " + e);
	
					}
				}
				for (Map.Entry<Long, SFPLSurvFilter> entry : updatedNewObs.entrySet()) {
					try {
						instanceObserver.onDataUpdate(com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.UPDATE,entry.getKey(), entry.getValue());
					} catch (Throwable e) {
						cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}
				for (Long dHandle : deletedNewObs) {
					try {
						instanceObserver.onDataUpdate(com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.DELETION,dHandle,null);
					} catch (Throwable e) {
						cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
					}
				}
			}
		} catch (com.calnevel.cpr.comw.ddsdatareader.DataReaderException e) {
			// The reader loan is returned on the way out; a DataReaderException passes through
			// unchanged while anything else is wrapped in one.
			if (dataSeq != null && dataSeq.value != null
					&& dataSeq.value.length > 0) {
				reader.return_loan(dataSeq, infoSeq);
			}
			throw e;
		} catch (Throwable e) {
			if (dataSeq != null && dataSeq.value != null
					&& dataSeq.value.length > 0) {
				reader.return_loan(dataSeq, infoSeq);
			}

			String message = UNEXPECTED_EXCEPTION + e;
			com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message,e);
			cdmw.logging.Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		} finally {
			// Runs on every exit, including the early return when closing, so readMutex is
			// released each time.
			callBackTheadId = 0;
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			readMutex.unlock();
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
		}
	}

	/**
	 * Brings a new observer up to date when others already exist, replaying only the instances in
	 * knownHandles rather than the whole cache. Per handle it reads every sample: valid ones go to
	 * the new observer as creations, while unread changes and disposals found on the way go to the
	 * existing observers so they are not lost once these reads mark them READ. Batches are flushed
	 * every 100 valid samples and after the last handle.
	 */
	protected void synchronizeNotFirstObserver(
			com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter> topicObserver,
			com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter> instanceObserver) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		final int MAX_DATA_NUMBER = 100;

		int dataNb = 0;

		SFPLSurvFilter sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_NO_DATA.value;
		int i = 0;

		Map<Long, SFPLSurvFilter> createdNewObs = new TreeMap<Long, SFPLSurvFilter>();
		Map<Long, SFPLSurvFilter> createdOthersObs = new TreeMap<Long, SFPLSurvFilter>();
		Map<Long, SFPLSurvFilter> updatedOthersObs = new TreeMap<Long, SFPLSurvFilter>();
		List<Long> deletedOthersObs = new ArrayList<Long>();

		Set<Long> handles = new TreeSet<Long>();

		// Queued samples are classified first, so knownHandles includes them before the snapshot
		// below; this runs before callBackTheadId is set.
		processAliveData(dataQueue, true);
		callBackTheadId = Thread.currentThread().getId();
		
		SFPLSurvFilterSeqHolder dataSeq = new SFPLSurvFilterSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		try {
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(
					logger,
					"com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterCofDataReader synchronize a new observer (when there is at least one other observer set).");

			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			readMutex.lock();
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
			// The loop removes and adds knownHandles entries, so it iterates a copy taken under
			// readMutex; changing the HashMap while iterating over it would throw
			// ConcurrentModificationException.
			Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
			tmpSet.putAll(knownHandles);
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			readMutex.unlock();
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

			int knownHandlesSize = tmpSet.size();
			// Counts handles visited so the last one triggers the final flush.
			int knownHandlesCounter = 0;

			for (Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {

				if (isExiting) {
					return;
				}
				long handle = entryHandles.getKey().longValue();
				int disposedGenerationCount = entryHandles.getValue()
						.intValue();

				knownHandlesCounter++;

				cdmw
						.logging
						.Logger
						.CDMW_DEBUG_9(
								logger,
								new Object[] {
										"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
										"knownHandle=", handle });

				// Reads one instance in any state, without readMutex, so its samples stay in the
				// cache.
				result = reader.read_instance(dataSeq, infoSeq,
						DDS.LENGTH_UNLIMITED.value,
						handle, DDS.ANY_SAMPLE_STATE.value,
						DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);

				if (result == DDS.RETCODE_OK.value) {
					if (dataSeq != null && dataSeq.value != null
							&& dataSeq.value.length > 0) {
						cdmw.logging.Logger.CDMW_DEBUG_9(logger, new Object[] {THERE_ARE, dataSeq.value.length,SAMPLES_MATCH });
						for (i = 0; i < dataSeq.value.length; i++) {
							sample = dataSeq.value[i];
							info = infoSeq.value[i];

							if (info.sample_rank != 0) {
								String MESSAGE = "A sample with handle "
										+ handle
										+ " has sample_rank > 0! "
										+ "Historical data not supported. Sample ignored.";
								cdmw.logging.Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
							} else {
								if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
									// handles lists the instances in the pending batch for
									// existing observers; a second unread sample of the same
									// instance flushes that batch first, so no batch carries two
									// values for one handle.
									if (!handles.add(handle)) {
										cdmw.logging.Logger.CDMW_DEBUG_9(logger,new Object[]{"Second sample with handle ",handle,", notify before check this second sample."});
										notifyObserver(createdOthersObs,updatedOthersObs,deletedOthersObs);
										createdOthersObs.clear();
										updatedOthersObs.clear();
										deletedOthersObs.clear();
										handles.clear();
										handles.add(handle);
									}								
								}

								// A disposed instance is reported deleted to existing observers
								// only, dropped from knownHandles and taken from the reader; a
								// failed take is only logged.
								if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
									cdmw.logging.Logger.CDMW_DEBUG_9(logger,	new Object[] {"A sample with handle ", handle,	" is deleted: notify other observers." } );
									deletedOthersObs.add(handle);
									knownHandles.remove(handle);
									int retCodeTake = takeInstance(handle);
									if (DDS.RETCODE_ERROR.value == retCodeTake) {
										cdmw.logging.Logger.CDMW_DEBUG_9(logger,new Object[] {"Unable to take the sample with handle ",handle});
									}
								} else if (info.valid_data) {
									// Every valid sample counts toward dataNb, but the TreeMap
									// keeps only the last per handle. Example: three valid samples
									// of handle 9 leave one entry in createdNewObs with dataNb at
									// 3.
									createdNewObs.put(handle,sample);
									dataNb++;
									if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
										boolean isOnline = com.calnevel.cpr.comw.commontech.CommonDefs.isOnlineHost();
										// A NEW view state with a larger disposed_generation_count
										// than the snapshot, when isOnlineHost returns true, shows
										// the instance was disposed and re-created unseen.
										// Example: snapshot 2, sample 3 gives 1 > 0, so existing
										// observers get a deletion then a creation.
										if ((info.view_state == DDS.NEW_VIEW_STATE.value) 
											&& ((info.disposed_generation_count - disposedGenerationCount) > 0) 
											&& isOnline)										
										{
											String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
											+ info.disposed_generation_count
											+ " disposedGenerationCount = "
											+ disposedGenerationCount;
				
											cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger,message);						
											
											cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(
														logger,
														new Object[] {
																"A sample with handle ",
																handle,
																" has been quickly deleted and created, a dispose has been missed: simulate a deletion." });
											// The deletion is flushed alone before the creation is
											// queued, so existing observers see the two in order;
											// knownHandles then holds the new count.
											deletedOthersObs.add(handle);
											notifyObserver(createdOthersObs,updatedOthersObs,deletedOthersObs);
											createdOthersObs.clear();
											updatedOthersObs.clear();
											deletedOthersObs.clear();
											handles.clear();
											handles.add(handle);
											cdmw.logging.Logger.CDMW_DEBUG_9(logger,
													new Object[] {
															"A sample with handle ",
															handle,
															" is created: synchronise new obs and notify other observers." });
											createdOthersObs.put(handle,sample);
											knownHandles.put(handle,info.disposed_generation_count);
										
										}
										else {
											// Any other unread valid sample is an update for
											// existing observers; samples already READ reach only
											// the new observer.
											String message = "Normal Case Values: isOnlineHost = "
												+ isOnline
												+ " info.disposed_generation_count = "
												+ info.disposed_generation_count
												+ " disposedGenerationCount = "
												+ disposedGenerationCount;
				
											cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger,message);
											cdmw.logging.Logger.CDMW_DEBUG_9(logger,
													new Object[] { "A sample with handle ", handle,
													" is updated: synchronise new obs and notify other observers." });
											updatedOthersObs.put(handle,sample);
										}
									}
								} else {
									cdmw.logging.Logger.CDMW_INFO_NOALERT(logger,"A sample with handle " + handle+ " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
								}
							}
						}
					}
				} else {
					cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger,"A sample with handle " + handle+ " is unreadable.");
				}
				
				// Each loan is returned before the holders are reused by the next read_instance.
				if (dataSeq.value != null && dataSeq.value.length > 0) {
					reader.return_loan(dataSeq, infoSeq);
				}

				// Example: 250 known handles with one valid sample each flush after the 100th, the
				// 200th and the 250th. An empty knownHandles skips the loop, so the new observer
				// gets nothing, and an early return while closing skips the flush.
				if ((MAX_DATA_NUMBER <= dataNb) || (knownHandlesSize == knownHandlesCounter)) {
					notifyObserver(createdOthersObs, updatedOthersObs,deletedOthersObs);
					if (null != topicObserver) {
						try {
							topicObserver.onDataUpdate(createdNewObs,
									new TreeMap<Long, SFPLSurvFilter>(),
									new ArrayList<Long>());
						} catch (Throwable e) {
							cdmw.logging.Logger.CDMW_INFO_NOALERT(logger,
									"An observer throws an exception: " + e);
						}
					} else if (null != instanceObserver) {
						for (Entry<Long, SFPLSurvFilter> entry : createdNewObs
								.entrySet()) {
							try {
								instanceObserver
										.onDataUpdate(
												com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.CREATION,
												entry.getKey(), entry
														.getValue());
							} catch (Throwable e) {
								cdmw.logging.Logger.CDMW_INFO_NOALERT(logger,
										"An observer throws an exception: "
												+ e);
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
		} catch (com.calnevel.cpr.comw.ddsdatareader.DataReaderException e) {
			if (dataSeq != null && dataSeq.value != null
					&& dataSeq.value.length > 0) {
				reader.return_loan(dataSeq, infoSeq);
			}
			throw e;
		} catch (Throwable e) {
			if (dataSeq != null && dataSeq.value != null
					&& dataSeq.value.length > 0) {
				reader.return_loan(dataSeq, infoSeq);
			}
			String message = UNEXPECTED_EXCEPTION + e;
			com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message,e);
			cdmw.logging.Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		} finally {
			// Only the callback id is reset here; readMutex was released right after the snapshot.
			callBackTheadId = 0;
		}
	}

	/**
	 * Returns the last valid rank-0 sample, in read_instance order, of one instance that is alive
	 * or has no writers, or null when there is none, the instance is disposed, the call gives
	 * BAD_PARAMETER or close has started. Unread samples it meets are queued in dataQueue, because
	 * this read marks them READ and the callback's NOT_READ read would otherwise never report
	 * them.
	 */
	@Override
	public com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter readInstance(
			Long handle) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		cdmw.logging.Logger.CDMW_DEBUG_9(logger, new Object[] {
				"Try to read instance with handle ", handle });

		SFPLSurvFilterSeqHolder dataSeq = new SFPLSurvFilterSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
		SFPLSurvFilter latestSample = null;

		// Refused from the callback thread before readMutex, which a synchronisation on this
		// thread still holds.
		if (Thread.currentThread().getId() == callBackTheadId) {
			com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(
					"In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.");
			cdmw.logging.Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		}

		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		readMutex.lock();
		cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

		try {

			if (isExiting) {
				return latestSample;
			}

			cdmw.logging.Logger.CDMW_DEBUG_9(
							logger,
							new Object[] {
									"Read DDS instances: LENGTH_UNLIMITED, handle ",
									handle,
									", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE" });

			int result = reader
					.read_instance(
							dataSeq,
							infoSeq,
							DDS.LENGTH_UNLIMITED.value,
							handle, DDS.ANY_SAMPLE_STATE.value,
							DDS.ANY_VIEW_STATE.value,
							DDS.ALIVE_INSTANCE_STATE.value
									| DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
			if (result == DDS.RETCODE_OK.value) {
				if (dataSeq != null && dataSeq.value != null
						&& dataSeq.value.length > 0) {
					cdmw.logging.Logger.CDMW_DEBUG_9(logger, new Object[] {THERE_ARE, dataSeq.value.length,SAMPLES_MATCH });
					SFPLSurvFilter sample = null;
					SampleInfo info = null;
					for (int i = 0; i < dataSeq.value.length; i++) {
						sample = dataSeq.value[i];
						info = infoSeq.value[i];

						if (info.sample_rank == 0) {
							if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
								// Invalid samples are queued too, with null data; processAliveData
								// logs and drops them.
								dataQueueMutex.lock();
								try {
									if (info.valid_data) {
										SampleData pair = new SampleData(info,sample);
										dataQueue.addLast(pair);
									} else {
										SampleData pair = new SampleData(info,null);
										dataQueue.addLast(pair);
									}
								} finally {
									dataQueueMutex.unlock();
								}
							}

							// A sample without valid data never replaces the result, so a later
							// invalid sample leaves the earlier valid one returned.
							if (info.valid_data) {
								latestSample = sample;
							}
						} else {
							String MESSAGE = "A sample with handle " + handle+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
							cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
						}
					}
					if (dataSeq.value.length > 0) {
						reader.return_loan(dataSeq, infoSeq);
					}
				}
			} else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
				// BAD_PARAMETER yields null like NO_DATA; any other code throws.
				latestSample = null;
			} else if (result != DDS.RETCODE_NO_DATA.value) {
				String message = "An error has occured while reading: "+ returnCodeToString(result);
				com.calnevel.cpr.comw.ddsdatareader.DataReaderException e = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message);
				cdmw.logging.Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
		} catch (com.calnevel.cpr.comw.ddsdatareader.DataReaderException e) {
			// Already logged where it was thrown inside the try, so passed on unchanged.
			throw e;
		} catch (Throwable e) {
			if (dataSeq != null && dataSeq.value != null
					&& dataSeq.value.length > 0) {
				reader.return_loan(dataSeq, infoSeq);
			}

			String message = "In read_instance with handle " + handle
					+ ", unexpected exception caught: " + e;
			com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message,e);
			cdmw.logging.Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		} finally {
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			readMutex.unlock();
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
		}

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");
		return latestSample;
	}

	/**
	 * Empties the given queue in order and classifies each valid rank-0 sample against
	 * knownHandles. A NEW view state on an unknown handle is a creation and on a known one an
	 * update, unless the generation count grew while isOnlineHost is true, which gives a deletion
	 * followed by a creation; a NOT_NEW sample is an update if known and a creation if not.
	 * mutexLockNeeded is true for the shared dataQueue and false for a queue only the caller
	 * holds.
	 */
	private void processAliveData(
			java.util.LinkedList<SampleData> aDataQueue,
			boolean mutexLockNeeded) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		Map<Long, SFPLSurvFilter> created = new TreeMap<Long, SFPLSurvFilter>();
		Map<Long, SFPLSurvFilter> updated = new TreeMap<Long, SFPLSurvFilter>();
		List<Long> deleted = new ArrayList<Long>();

		// Handles in the current batch; a repeat flushes first, since the TreeMaps would otherwise
		// overwrite the earlier value of that handle.
		Set<Long> handles = new TreeSet<Long>();

		if (mutexLockNeeded) {
			dataQueueMutex.lock();
		}
		try {
			// Example: handle 4 arrives NEW and unknown, then NOT_NEW. The first is a creation and
			// records 4; the second finds 4 in handles, so created {4} is flushed, then, 4 being
			// known, it becomes an update sent by the final notify.
			while (!aDataQueue.isEmpty() && !isExiting) {
				SampleData pair = aDataQueue.removeFirst();
				SampleInfo info = pair.info;
				SFPLSurvFilter data = pair.data;
				Long handle = info.instance_handle;


				if (info.sample_rank != 0) {
					String MESSAGE = "A sample with handle "
							+ handle
							+ " has sample_rank > 0! "
							+ "Historical data not supported. Sample ignored.";
					cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
				} else if (!info.valid_data) {
					String MESSAGE = "A sample with handle "
							+ handle
							+ " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
					cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
				} else {
					if (logger.isEnabledFor(com.calnevel.cpr.comw.commontech.CommonDefs.PERFO_DEBUG_RDI)) {
						if (!readMap.containsKey(handle)) {
							readMap.put(handle, 1);
							takeMap.put(handle, 0);
						} else {
							int counter = readMap.get(handle).intValue();
							readMap.put(handle, ++counter);
						}
						String functionName = "read processAliveData";
						logStat(functionName, handle, info.source_timestamp);
					}
					if (!handles.add(handle)) {
						// dataQueueMutex is released while observers run, so readInstance on other
						// threads can still append; the loop tests isEmpty again and drains what
						// was added.
						if (mutexLockNeeded) {
							dataQueueMutex.unlock();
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
								dataQueueMutex.lock();
							}
						}

					}
					if (info.view_state == DDS.NEW_VIEW_STATE.value) {
						if (knownHandles.containsKey(handle)) {
							cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger,
									new Object[] {
											"For handle ",
											handle,
											", NEW disposed_generation_count=",
											info.disposed_generation_count,
											", OLD disposed_generation_count=",
											knownHandles.get(handle) });
							boolean isOnline = com.calnevel.cpr.comw.commontech.CommonDefs.isOnlineHost();
							// Same missed-dispose test as in synchronizeNotFirstObserver, against
							// the count stored in knownHandles. Example: stored 4, new 6 gives 2 >
							// 0.
							if (((info.disposed_generation_count - knownHandles
									.get(handle).intValue()) > 0)
									&& isOnline) {
								String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
										+ info.disposed_generation_count
										+ " this.knownHandles.get(handle) = "
										+ knownHandles.get(handle);
								cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger,
										message);
								cdmw
										.logging
										.Logger
										.CDMW_DEBUG_1_NOALERT(
												logger,
												new Object[] {
														"A sample with handle ",
														handle,
														" has been quickly deleted and created, a dispose has been missed: simulate a deletion." });
								// The deletion goes out alone before the re-creation is queued;
								// the handle is then recorded again with its new count.
								deleted.add(handle);
								knownHandles.remove(handle);
								if (mutexLockNeeded) {
									dataQueueMutex.unlock();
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
										dataQueueMutex.lock();
									}

								}
								cdmw.logging.Logger.CDMW_DEBUG_9(logger,
										new Object[] {
												"The instance having ",
												handle,
												" as handle has been created." });
								created.put(handle, data);
								knownHandles.put(handle,
										info.disposed_generation_count);

							} else {
								String message = "Normal Case Values: isOnlineHost = "
										+ isOnline
										+ " info.disposed_generation_count = "
										+ info.disposed_generation_count
										+ " this.knownHandles.get(handle) = "
										+ knownHandles.get(handle);
								cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger,
										message);
								cdmw
										.logging
										.Logger
										.CDMW_DEBUG_9(
												logger,
												new Object[] {
														"The instance having ",
														handle,
														" as handle has been updated." });
								updated.put(handle, data);
							}
						} else {
							cdmw.logging.Logger.CDMW_DEBUG_9(logger,
									new Object[] {
											"The instance having ",
											handle,
											" as handle has been created." });
							created.put(handle, data);
							knownHandles
									.put(handle, info.disposed_generation_count);
						}
					} else {
						if (knownHandles.containsKey(handle)) {
							cdmw.logging.Logger.CDMW_DEBUG_9(logger,
									new Object[] {
											"The instance having ",
											handle,
											" as handle has been updated." });
							updated.put(handle, data);
						} else {
							cdmw
									.logging
									.Logger
									.CDMW_DEBUG_NOALERT(
											logger,
											new Object[] {
													"A sample with handle ",
													handle,
													" is NOT_NEW and UNKNOWN: simulate a creation." });
							// A NOT_NEW sample of an unknown handle is reported as a creation, so
							// no observer gets an update for an instance it was not told about.
							created.put(handle, data);
							knownHandles.put(handle,
									info.disposed_generation_count);
						}
					}
				}
			}
		} finally {
			if (mutexLockNeeded) {
				dataQueueMutex.unlock();
			}
		}
		// Sends whatever remains, outside dataQueueMutex; an empty remainder sends nothing.
		notifyObserver(created, updated, deleted);
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"");
	}


	/**
	 * Topic listener callback, also called from synchronize for a pending status. Tells every
	 * observer under obsMutex that all data was disposed, then forgets all known instances and
	 * queued samples, so samples seen afterwards count as creations.
	 */
	public void on_all_data_disposed(Topic aTopic) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "All data disposed on this topic, start observers notification");
		obsMutex.lock();
		try {
			for (com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter> topicObserver : topicObservers) {
				try {
					topicObserver.onAllDataDisposed();
				} catch (Throwable e) {
					cdmw.logging.Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" + e);
				}
			}
			for (com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter> instanceObserver : instanceObservers) {
				try {
					instanceObserver.onAllDataDisposed();
				} catch (Throwable e) {
					cdmw.logging.Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" + e);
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
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
	}

	/**
	 * Only logs, like the reader status callbacks at the end of the class.
	 */
	public void on_inconsistent_topic(Topic arg0, InconsistentTopicStatus arg1) {
		cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "on_inconsistent_topic call back was called by DDS on this topic !");
	}

	/**
	 * Reader listener callback. Processes new data in slices of 10 samples under obsMutex until a
	 * slice reports it did not fill up. Example: 23 unread alive samples and no disposals give
	 * slices of 10, 10 and 3, the third returning false.
	 */
	public void on_data_available(DataReader the_reader) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,"DDS notification: data changed on this topic.");

		boolean finished = false;

		obsMutex.lock();
		try {
			while (!finished && !isExiting) {
				finished = !on_data_available_by_slice(the_reader, 10);
			}
		} finally {
			obsMutex.unlock();
		}

	}

	/**
	 * Handles one slice: drains dataQueue, then under readMutex takes up to sampleSize disposed
	 * samples and reads up to sampleSize unread alive ones, releases the lock, and notifies
	 * deletions before alive changes. Returns true when either result filled the slice, so more
	 * may remain; errors go to the error handlers.
	 */
	public boolean on_data_available_by_slice(DataReader the_reader,int sampleSize) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,"DDS notification: data changed on this topic.");

		boolean result = false;

		callBackTheadId = Thread.currentThread().getId();

		SFPLSurvFilterSeqHolder dataSeqAlive = new SFPLSurvFilterSeqHolder();
		SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();

		int resultAlive = DDS.RETCODE_NO_DATA.value;

		SFPLSurvFilterSeqHolder dataSeqDeletions = new SFPLSurvFilterSeqHolder();
		SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();

		int resultDeletions = DDS.RETCODE_NO_DATA.value;

		try {
			// With no observer it returns false without reading, leaving samples in the cache for
			// a later first observer's full read.
			if (noObserverSet) {
				return result;
			}

			cdmw.logging.Logger.CDMW_DEBUG_9(logger,"DDS notification: data changed on this topic.");

			processAliveData(dataQueue, true);

			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			readMutex.lock();
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
			
			try {
				if (isExiting) {
					// Returning true while closing still ends on_data_available, whose loop also
					// tests isExiting.
					return true;
				}
				cdmw.logging.Logger.CDMW_DEBUG_9(
						logger,
						"Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");

				// take removes disposed samples so they are not returned again; alive samples are
				// only read, so they stay in the cache for readInstance and later
				// synchronisations.
				resultDeletions = reader.take(dataSeqDeletions, infoSeqDeletions, sampleSize,
								DDS.ANY_SAMPLE_STATE.value,
								DDS.ANY_VIEW_STATE.value,
								DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

				cdmw
						.logging
						.Logger
						.CDMW_DEBUG_9(
								logger,
								"Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");

				resultAlive = reader
						.read(dataSeqAlive,
								infoSeqAlive,
								sampleSize,
								DDS.NOT_READ_SAMPLE_STATE.value,
								DDS.ANY_VIEW_STATE.value,
								DDS.ALIVE_INSTANCE_STATE.value
										| DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

			} finally {
				cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
				readMutex.unlock();
				cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);	
			}

			if (resultDeletions == DDS.RETCODE_OK.value) {
				if (dataSeqDeletions != null && dataSeqDeletions.value != null
						&& dataSeqDeletions.value.length > 0) {
					cdmw.logging.Logger.CDMW_DEBUG_9(logger,
							new Object[] { THERE_ARE,
									dataSeqDeletions.value.length,
									SAMPLES_MATCH, " (deletion)" });

					Map<Long, SFPLSurvFilter> created = new TreeMap<Long, SFPLSurvFilter>();
					Map<Long, SFPLSurvFilter> updated = new TreeMap<Long, SFPLSurvFilter>();
					List<Long> deleted = new ArrayList<Long>();

					// A full slice means more may be waiting. Example: sampleSize 10 and 10
					// deletions taken set result true.
					result = result
							|| (dataSeqDeletions.value.length >= sampleSize);

					for (int i = 0; i < dataSeqDeletions.value.length; i++) {
						SampleInfo info = infoSeqDeletions.value[i];
						Long handle = info.instance_handle;
						if (logger.isEnabledFor(com.calnevel.cpr.comw.commontech.CommonDefs.PERFO_DEBUG_RDI)) {
							if (!takeMap.containsKey(handle)) {
								readMap.put(handle, 0);
								takeMap.put(handle, 1);
							} else {
								int counter = takeMap.get(handle)
										.intValue();
								takeMap.put(handle, ++counter);
							}
							String functionName = "take on_data_available_by_slice";
							logStat(functionName, handle, info.source_timestamp);
						}

						if (info.sample_rank != 0) {
							String MESSAGE = "A sample with handle "
									+ handle
									+ " has sample_rank > 0! "
									+ "Historical data not supported. Sample ignored.";
							cdmw.logging.Logger.CDMW_INFO_NOALERT(logger,
									MESSAGE);
						} else {
							// Only known instances are reported deleted; the branches below differ
							// only in what they log.
							if (knownHandles.containsKey(handle)) {
								cdmw
										.logging
										.Logger
										.CDMW_DEBUG_9(
												logger,
												new Object[] {
														"A sample with handle ",
														handle, " is deleted." });
								deleted.add(handle);
								knownHandles.remove(handle);

								if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
										&& info.view_state == DDS.NOT_NEW_VIEW_STATE.value) {
									cdmw
											.logging
											.Logger
											.CDMW_DEBUG_1_NOALERT(
													logger,
													new Object[] {
															"The sample with handle ",
															handle,
															" has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE" });
								} else if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
										&& info.view_state == DDS.NEW_VIEW_STATE.value) {
									cdmw
											.logging
											.Logger
											.CDMW_DEBUG_1_NOALERT(
													logger,
													new Object[] {
															"The sample with handle ",
															handle,
															" has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE" });
								} else if (info.sample_state == DDS.READ_SAMPLE_STATE.value
										&& info.view_state == DDS.NEW_VIEW_STATE.value) {

									String MESSAGE = "The sample with handle "
											+ handle
											+ " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
									cdmw.logging.Logger
											.CDMW_DEBUG_NOALERT(logger, MESSAGE);
								} else {
									cdmw
											.logging
											.Logger
											.CDMW_DEBUG_1_NOALERT(
													logger,
													new Object[] {
															"The sample with handle ",
															handle,
															" has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE" });
								}
							} else { 
								cdmw.logging.Logger.CDMW_INFO_NOALERT(logger,
										"A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
							}
						}
					}

					// created and updated stay empty; deletions carry only handles, and observers
					// are notified before the loan is returned.
					notifyObserver(created, updated, deleted);
					if (dataSeqDeletions.value != null
							&& dataSeqDeletions.value.length > 0) {
						reader
								.return_loan(dataSeqDeletions,
										infoSeqDeletions);
					}
				}
			}
			else if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
				String message = "An exception has occured while reading: "
						+ returnCodeToString(resultDeletions);
				cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, message);
				notifyErrorhandler(message);
			}

			if (resultAlive == DDS.RETCODE_OK.value) {
				if (dataSeqAlive != null && dataSeqAlive.value != null
						&& dataSeqAlive.value.length > 0) {
					cdmw
							.logging
							.Logger
							.CDMW_DEBUG_9(
									logger,
									new Object[] { THERE_ARE,
											dataSeqAlive.value.length,
											SAMPLES_MATCH, " (alive)" });

					// A fresh local queue, processed without dataQueueMutex because no other
					// thread can see it.
					java.util.LinkedList<SampleData> aDataQueue = new java.util.LinkedList<SampleData>();

					result = result
							|| (dataSeqAlive.value.length >= sampleSize);

					for (int i = 0; i < dataSeqAlive.value.length; i++) {
						if (logger.isEnabledFor(com.calnevel.cpr.comw.commontech.CommonDefs.PERFO_DEBUG_DEV)) {
							com.calnevel.cpr.comw.commontech.CommonDefs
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
								infoSeqAlive.value[i], dataSeqAlive.value[i]);
						aDataQueue.addLast(pair);
					}
					// Observers are called while the loan is still held, and the loan is returned
					// after they finish.
					processAliveData(aDataQueue, false);
					if (dataSeqAlive.value.length > 0) {
						reader.return_loan(dataSeqAlive, infoSeqAlive);
					}
				}
			} else if (resultAlive != DDS.RETCODE_NO_DATA.value) {
				String message = "An exception has occured while reading: "
						+ returnCodeToString(resultAlive);
				cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, message);
				notifyErrorhandler(message);
			}
		} catch (Throwable e) {
			// Any exception returns both loans and is reported to the error handlers instead of
			// being thrown back to DDS.
			if (dataSeqDeletions.value != null
					&& dataSeqDeletions.value.length > 0) {
				reader.return_loan(dataSeqDeletions, infoSeqDeletions);
			}
			if (dataSeqAlive.value != null && dataSeqAlive.value.length > 0) {
				reader.return_loan(dataSeqAlive, infoSeqAlive);
			}
			String message = "Unexpected exception: " + e;
			cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, message);
			notifyErrorhandler(message);
		} finally {
			// Cleared on every exit, so readInstance works again from this thread afterwards.
			callBackTheadId = 0;
		}

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");
		return result;
	}


	/**
	 * Registered under errorHandlerMutex; the HashSet keeps one entry per handler.
	 */
	public void addErrorHandler(
			com.calnevel.cpr.comw.ddsdatareader.ErrorHandler obs) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		errorHandlerMutex.lock();
		try {
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger,
					"Add an error handler in this CofDataReader.");
			errorHandlers.add(obs);
		} finally {
			errorHandlerMutex.unlock();
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	public void deleteErrorHandler(
			com.calnevel.cpr.comw.ddsdatareader.ErrorHandler obs) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		errorHandlerMutex.lock();
		try {
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger,
					"Remove an error handler of this CofDataReader.");
			errorHandlers.remove(obs);
		} finally {
			errorHandlerMutex.unlock();
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	public void deleteErrorHandlers() {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		errorHandlerMutex.lock();
		try {
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger,
					"Remove all error handlers of this CofDataReader.");
			errorHandlers.clear();
		} finally {
			errorHandlerMutex.unlock();
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Passes topicName and the message to each handler under errorHandlerMutex; a throwing handler
	 * is logged and the rest still run.
	 */
	private void notifyErrorhandler(String error) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		errorHandlerMutex.lock();
		try {
			for (com.calnevel.cpr.comw.ddsdatareader.ErrorHandler errorHandler : errorHandlers) {
				cdmw.logging.Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
				try {
					errorHandler.onReadError(topicName, error);
				} catch (Throwable e) {
					cdmw.logging.Logger.CDMW_INFO_NOALERT(logger,
							"An observer throws an exception:" + e);
				}
			}
		} finally {
			errorHandlerMutex.unlock();
		}
	}


	/**
	 * Replays current data to obs first and adds it only afterwards, so batches that
	 * synchronizeNotFirstObserver sends to existing observers do not also reach obs. If
	 * synchronize throws, obs is never added.
	 */
	public void addObserver(
			com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter> obs)
			throws com.calnevel.cpr.comw.ddsdatareader.DataReaderException {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		obsMutex.lock();
		try {
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger,
					"Add an obs in this CofDataReader.");
			synchronize(obs, null);
			topicObservers.add(obs);
			updateNoObserverSet();
		} finally {
			obsMutex.unlock();
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Instance-observer counterpart of the method above, with the same order and failure
	 * behaviour.
	 */
	public void addObserver(
			com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter> obs)
			throws com.calnevel.cpr.comw.ddsdatareader.DataReaderException {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		obsMutex.lock();
		try {
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger,
					"Add an obs in this CofDataReader.");
			synchronize(null, obs);
			instanceObservers.add(obs);
			updateNoObserverSet();
		} finally {
			obsMutex.unlock();
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Removing the last observer sets noObserverSet, after which callback slices return without
	 * reading.
	 */
	public void deleteObserver(
			com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter> obs) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		obsMutex.lock();
		try {
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger,
					"Remove an obs of this CofDataReader.");
			topicObservers.remove(obs);
			updateNoObserverSet();
		} finally {
			obsMutex.unlock();
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	public void deleteObserver(
			com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter> obs) {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		obsMutex.lock();
		try {
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger,
					"Remove an obs of this CofDataReader.");
			instanceObservers.remove(obs);
			updateNoObserverSet();
		} finally {
			obsMutex.unlock();
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Leaves both listeners installed; only close detaches them.
	 */
	public void deleteObservers() {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		obsMutex.lock();
		try {
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(logger,
					"Remove all obs of this CofDataReader.");
			topicObservers.clear();
			instanceObservers.clear();
			updateNoObserverSet();
		} finally {
			obsMutex.unlock();
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Called after every change to either set, from the constructor and otherwise while obsMutex
	 * is held.
	 */
	private void updateNoObserverSet() {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		if (topicObservers.isEmpty() && instanceObservers.isEmpty()) {
			noObserverSet = true;
		} else {
			noObserverSet = false;
		}
	}

	/**
	 * The value read at construction; later QoS changes are not reflected.
	 */
	public int getMaxInstancesNumber() {
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		return maxInstancesNumber;
	}

	/**
	 * This and the reader status callbacks below only log and change no state.
	 */
	public void on_requested_deadline_missed(DataReader the_reader,
			RequestedDeadlineMissedStatus status) {
		cdmw.logging.Logger.CDMW_DEBUG_9(logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
	}

	public void on_requested_incompatible_qos(DataReader the_reader,
			RequestedIncompatibleQosStatus status) {
		cdmw.logging.Logger.CDMW_INFO_NOALERT(logger, "on_requested_incompatible_qos call back was called by DDS on this topic !");
	}

	public void on_sample_rejected(DataReader the_reader,
			SampleRejectedStatus status) {
		cdmw.logging.Logger.CDMW_DEBUG_9(logger, "on_sample_rejected call back was called by DDS on this topic !");
	}

	public void on_liveliness_changed(DataReader the_reader,
			LivelinessChangedStatus status) {
		cdmw.logging.Logger.CDMW_DEBUG_9(logger, "on_liveliness_changed call back was called by DDS on this topic !");
	}

	public void on_subscription_matched(DataReader the_reader,
			SubscriptionMatchedStatus status) {
		cdmw.logging.Logger.CDMW_DEBUG_9(logger, "on_subscription_matched call back was called by DDS on this topic !");
	}

	public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
		cdmw.logging.Logger.CDMW_INFO_NOALERT(logger,"on_sample_lost call back was called by DDS on this topic !");
	}

	/**
	 * Writes one performance line: "CDR_", the function name, topic and domain joined by "_",
	 * handle, read count, take count and the source timestamp seconds and nanoseconds. Example:
	 * "read processAliveData", topic "T", domain 3, handle 42 with 2 reads and 0 takes gives
	 * "CDR_read processAliveData T_3 42 2 0" followed by the two timestamp parts.
	 */
	private void logStat(String aFunctionName, long aHandle,Time_t aSrcTimestamp) { 
		if (logger.isEnabledFor(com.calnevel.cpr.comw.commontech.CommonDefs.PERFO_DEBUG_RDI)) {
			com.calnevel.cpr.comw.commontech.CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDR_" + aFunctionName + " " + topicName+ "_" + domainId + " " + aHandle+ " " + readMap.get(aHandle)+ " " + takeMap.get(aHandle)+ " " + aSrcTimestamp.sec+ " " + aSrcTimestamp.nanosec);
		}
	}

}

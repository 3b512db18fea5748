/*
 * Connects one DDS topic carrying AutomaticUpdateAerodromeQNHEnabled samples to application
 * observers. It registers itself as listener on both the reader and the topic, sorts DDS sample
 * and instance states into created, updated and deleted events keyed by instance handle, and
 * delivers them to topic observers as whole collections and to instance observers one event at a
 * time. The knownHandles map (instance handle to disposed_generation_count) is the shared state
 * that decides which case a sample falls into. dataQueue carries samples that readInstance
 * consumed over to the next callback. Adding an observer first replays the current reader content
 * to it, after which on_data_available processes changes in slices of ten; close sets isExiting
 * and detaches both listeners.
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
import com.fourflight.ffl.EDM.DPM.WPData.WPGeneral_CategoryData.AutomaticUpdateAerodromeQNHEnabled;
import com.fourflight.ffl.EDM.DPM.WPData.WPGeneral_CategoryData.AutomaticUpdateAerodromeQNHEnabledDataReader;
import com.fourflight.ffl.EDM.DPM.WPData.WPGeneral_CategoryData.AutomaticUpdateAerodromeQNHEnabledSeqHolder;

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
 * Class for the CofDataReader monitoring data type
 * FourFlight::EDM::DPM::WPData::WPGeneral_CategoryData::AutomaticUpdateAerodromeQNHEnabled
 */
public class com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledCofDataReader
extends LocalObject
implements AbstractDataReader<AutomaticUpdateAerodromeQNHEnabled>, DataReaderListener, ExtTopicListener {
	private static final long serialVersionUID = -4996671092404493901L;

	/**
	 * Pairs a SampleInfo with its sample so readInstance can queue unread samples for
	 * processAliveData; data is null when the info says the sample has no valid data.
	 */
	class SampleData {
		SampleInfo                        info;
		AutomaticUpdateAerodromeQNHEnabled data;

		public SampleData(SampleInfo anInfo, AutomaticUpdateAerodromeQNHEnabled aData) {
			info = anInfo;
			data = aData;
		}
	}

	private Logger logger;

	/**
	 * Set to null by close while readMutex is held; the isExiting checks made under readMutex keep
	 * readInstance and the callback slices from using it afterwards.
	 */
	private AutomaticUpdateAerodromeQNHEnabledDataReader reader;

	private Topic  topic;
	/**
	 * Topic name followed by domain id, built in the constructor; used as the logger context and
	 * returned by getInstanceIdentifier.
	 */
	private String dataStoreName;
	private String topicName;
	private int    domainId;

	/**
	 * List of instance handle already known in data reader.
	 */
	private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

	/**
	 * Set of registered topic observers
	 */
	private Set<AbstractTopicObserver<AutomaticUpdateAerodromeQNHEnabled>> topicObservers = new HashSet<AbstractTopicObserver<AutomaticUpdateAerodromeQNHEnabled>>();

	/**
	 * Set of registered instance observers
	 */
	private Set<AbstractInstanceObserver<AutomaticUpdateAerodromeQNHEnabled>> instanceObservers = new HashSet<AbstractInstanceObserver<AutomaticUpdateAerodromeQNHEnabled>>();

	/**
	 * Set of registered error handlers
	 */
	private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

	/**
	 * True while both observer sets are empty, refreshed by updateNoObserverSet after every change
	 * to them; it makes the callback skip all work and selects the synchronization path for a new
	 * observer.
	 */
	private boolean noObserverSet;

	/**
	 * Record whether this object is installed as listener on the reader and on the topic, so
	 * synchronize installs each one once and close removes only what was installed.
	 */
	private boolean ddsListenerSet;
	private boolean topicListenerSet;

	/**
	 * Unread samples that readInstance consumed from the reader, drained in arrival order by
	 * processAliveData so the observers still hear about them; guarded by dataQueueMutex.
	 */
	private LinkedList<com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledCofDataReader.SampleData> dataQueue = new LinkedList<com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledCofDataReader.SampleData>();

	/**
	 * Serializes calls on the DDS reader between readInstance, the callback slices, the observer
	 * synchronization and close.
	 */
	private Mutex readMutex = new Mutex();
	private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
	private static final String DONE_LOCK = "Done: this.readMutex.lock()";
	private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
	private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";
	/**
	 * Held by addObserver, deleteObserver, deleteObservers, on_data_available and
	 * on_all_data_disposed, so the observer sets cannot change during a notification and a new
	 * observer is replayed while no callback runs.
	 */
	private Mutex               obsMutex            = new Mutex();
	private Mutex               errorHandlerMutex   = new Mutex();
	private Mutex               dataQueueMutex      = new Mutex();
	/**
	 * Id of the thread currently inside a callback or a synchronization, 0 otherwise; readInstance
	 * compares the calling thread against it to refuse being called from an observer handler.
	 */
	private long                callBackTheadId;
	/**
	 * Set once by close and never cleared; loops and notifications test it so that work stops
	 * early during shutdown.
	 */
	private boolean             isExiting;

	/**
	 * max_instances from the reader's resource_limits QoS, read once in the constructor and never
	 * refreshed.
	 */
	private int                 maxInstancesNumber;
	private Duration_t          waitDuration        = new Duration_t();

	/** Counter design to help getting statistics in read **/
	private Map<Long, Integer>  readMap             = new HashMap<Long, Integer>();

	/** Counter design to help getting statistics in take **/
	private Map<Long, Integer>  takeMap             = new HashMap<Long, Integer>();

	private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
	private static final String THERE_ARE = "There are ";
	private static final String SAMPLES_MATCH = " samples matching criteria.";

	/**
	 * Constructor.
	 */
	public com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledCofDataReader( Topic aTopic, AutomaticUpdateAerodromeQNHEnabledDataReader dcpsReader , int aDomainId, String aTopicName) {

		domainId   = aDomainId;
		topicName  = aTopicName;
		reader     = dcpsReader;
		topic      = aTopic;

		isExiting = false;

		waitDuration.sec = 0;
		waitDuration.nanosec = 0;

		// For a topic name "T" in domain 5 this gives "T5".
		dataStoreName = this.topicName + this.domainId;

		logger = Logger.Get_Logger("DcpsInstancier_CofDataReader",dataStoreName);
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a data reader with the dataStoreName " + dataStoreName);

		// Both observer sets are still empty here, so noObserverSet becomes true.
		updateNoObserverSet();
		ddsListenerSet = false;
		topicListenerSet = false;

		callBackTheadId = 0;

		DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
		// get_qos fills the holder; only resource_limits.max_instances is kept from it.
		reader.get_qos(dataReaderQosHolder);
		maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

		readMap.clear();
		takeMap.clear();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

	}


	/**
	 * Unregisters this reader as DDS listener and removes all observers and error handlers.
	 */
	public void close() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		Logger.CDMW_DEBUG_NOALERT(logger,"Going to unregister the calnevel data reader as data reader listener and delete observers.");

		// Set first so a callback, synchronization or notification already running stops at its
		// next isExiting check.
		isExiting = true;

		deleteObservers();

		deleteErrorHandlers();

		// Samples queued by readInstance are dropped, as no observer remains to receive them.
		dataQueueMutex.lock();
		try {
			dataQueue.clear();
		} finally {
			dataQueueMutex.unlock();
		}

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		// readMutex is held while the reader listener is removed and the reference dropped, so no
		// read or take from readInstance or a callback slice is in progress on the reader at that
		// moment.
		readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

		if (null != reader) {
			if (ddsListenerSet) {
				// A null listener with STATUS_MASK_NONE detaches this object; a failure is only
				// logged and the flag is cleared anyway.
				int result = reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
				if (result != RETCODE_OK.value) {
					Logger.CDMW_INFO_NOALERT(logger,"Error while unset CofDataReader as listener of DataReader: " + returnCodeToString(result));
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

		if (null != topic) {
			if (topicListenerSet) {
				// The topic listener is detached the same way; failures are logged, not thrown.
				int result = topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
				if (result != RETCODE_OK.value) {
					Logger.CDMW_INFO_NOALERT(logger,"Error while unset CofDataReader as listener of Topic: " + returnCodeToString(result));
				}
				topicListenerSet = false;
			}
			topic = null;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Notifies all registered observers about created, updated and deleted instances.
	 *
	 * @param created the created instances by handle
	 * @param updated the updated instances by handle
	 * @param deleted the handles of deleted instances
	 */
	@SuppressWarnings("unchecked")
	private void notifyObserver(Map<Long, AutomaticUpdateAerodromeQNHEnabled> created, Map<Long,AutomaticUpdateAerodromeQNHEnabled> updated, List<Long> deleted) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		// Nothing is sent when all three collections are empty, so callers may call this after
		// every batch without checking.
		if ( (created.size()>0 || updated.size()>0 || deleted.size()>0) && !isExiting ){

			if (logger.isDebugEnabled())
			{
				Logger.CDMW_DEBUG_9(logger,"Notify " + created.size() + " created samples, "
						+ updated.size()
						+ " updated samples and "
						+ deleted.size()
						+ " deleted samples.");
			}

			// Every topic observer receives the same three collections in one call; callers clear
			// and reuse them right after this returns, so their contents hold only during the
			// call.
			Iterator topicIter = topicObservers.iterator();

			// Each observer call has its own try, so an exception from one observer is logged and
			// the others are still notified; isExiting is tested between calls so close can cut a
			// notification short.
			while (topicIter.hasNext() && !isExiting) {
				try {
					AbstractTopicObserver<AutomaticUpdateAerodromeQNHEnabled> topicObserver = (AbstractTopicObserver<AutomaticUpdateAerodromeQNHEnabled>) topicIter.next();
					topicObserver.onDataUpdate(created, updated, deleted);
				} catch (Throwable e) {
					Logger
					.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " + e);
				}
			}

			// Instance observers get one call per handle: all creations first, then all updates,
			// then all deletions with null data. The created and updated maps passed in by every
			// caller are TreeMaps, so handles come in ascending order within each group.
			Iterator instanceIter = instanceObservers.iterator();

			while (instanceIter.hasNext() && !isExiting) {
				AbstractInstanceObserver<AutomaticUpdateAerodromeQNHEnabled> instanceObserver = (AbstractInstanceObserver<AutomaticUpdateAerodromeQNHEnabled>) instanceIter.next();

				Iterator createdIter = created.entrySet().iterator();
				while (createdIter.hasNext() && !isExiting) {
					try
					{
						Map.Entry<Long, AutomaticUpdateAerodromeQNHEnabled> entry = ( Map.Entry<Long, AutomaticUpdateAerodromeQNHEnabled> ) createdIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " + e);
					}
				}

				Iterator updatedIter = updated.entrySet().iterator();
				while (updatedIter.hasNext() && !isExiting) {
					try
					{
						Map.Entry<Long, AutomaticUpdateAerodromeQNHEnabled> entry = ( Map.Entry<Long, AutomaticUpdateAerodromeQNHEnabled> ) updatedIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " +e);
					}
				}

				Iterator deletedIter = deleted.iterator();
				while (deletedIter.hasNext() && !isExiting) {
					try
					{
						Long handle = (Long) deletedIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " +e);
					}
				}

			}
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Returns dataStoreName, the topic name followed by the domain id.
	 */
	public String getInstanceIdentifier() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return this.dataStoreName;
	}

	/**
	 * Convert error code into string.
	 *
	 * @param code The code to print.
	 *
	 * @return The code into string.
	 */
	protected String returnCodeToString(int code) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "code = " + code);

		String result = "";

		// Maps the DDS return codes listed below to their names for log and error messages; any
		// other code gives "UNKNOWN".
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
			break;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

		return result;
	}

	/**
	 * Takes the disposed samples of an instance.
	 *
	 * @param handle
	 *            The handle of instance in dds.
	 * @return RETCODE_OK, or RETCODE_ERROR if the take failed.
	 * @throws DataReaderException in case of unexpected error.
	 */
	protected int takeInstance(long handle) {

		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		int retCode = DDS.RETCODE_OK.value;

		// During shutdown the take is skipped and OK is reported, so callers do not treat it as a
		// failure.
		if(isExiting) {
			return retCode;
		}

		int result = DDS.RETCODE_NO_DATA.value;

		AutomaticUpdateAerodromeQNHEnabledSeqHolder dataSeq = new AutomaticUpdateAerodromeQNHEnabledSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		try {
			// Only samples already in READ state of a disposed instance are taken. Both callers
			// come here right after reading the same handle, which has marked those samples READ,
			// so the take removes the instance's samples and later reads stop returning it.
			result = reader.take_instance(dataSeq,
					infoSeq,
					LENGTH_UNLIMITED.value,
					handle,
					READ_SAMPLE_STATE.value,
					ANY_VIEW_STATE.value,
					NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

			// Any non-OK result, NO_DATA included, becomes RETCODE_ERROR; synchronizeFirstObserver
			// then ends its read loop, while synchronizeNotFirstObserver only logs it.
			if (result != RETCODE_OK.value) {

				String MESSAGE = "take_instance failed with code " + returnCodeToString(result) + ". A DDS event occurs quickly on this instance since last read...";
				Logger.CDMW_INFO_NOALERT(logger, MESSAGE);

				retCode = DDS.RETCODE_ERROR.value;

			} else {
				// Taken samples are loaned by DDS and must be handed back with return_loan; their
				// contents are not used.
				if (null != dataSeq.value && dataSeq.value.length > 0) {
					reader.return_loan(dataSeq, infoSeq);
				}
			}
		} catch (Throwable e) {
			// The loan is returned before the failure is wrapped in a DataReaderException and
			// rethrown.
			if (null != dataSeq.value && dataSeq.value.length > 0) {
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
	 * @param topicObserver the observer of all instance modification
	 * @param instanceObserver the observer of each instance modification
	 * @throws DataReaderException in case of unexpected error.
	 */
	protected void synchronize(AbstractTopicObserver<AutomaticUpdateAerodromeQNHEnabled> topicObserver,
			AbstractInstanceObserver<AutomaticUpdateAerodromeQNHEnabled> instanceObserver) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		int status = DDS.RETCODE_OK.value;

		// The topic listener is installed only once. A pending all-data-disposed status is handled
		// first, so existing observers are told and knownHandles and dataQueue are emptied before
		// the new observer is replayed.
		if (!topicListenerSet) {
			Logger.CDMW_DEBUG_9(logger,"Set itself as topic DDS listener");

			status = topic.get_status_changes();

			if ((status & ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {

				AllDataDisposedTopicStatusHolder status_holder = new AllDataDisposedTopicStatusHolder();
				topic.get_all_data_disposed_topic_status(status_holder);
				Logger.CDMW_DEBUG_9(logger,"AllDataDisposedTopicStatus: " + status_holder.value.total_count);
				Logger.CDMW_DEBUG_9(logger,"BEFORE this.obsMutex.unlock");
				// The caller (addObserver) holds obsMutex; it is released around
				// on_all_data_disposed because that method locks obsMutex itself, and taken back
				// before continuing.
				obsMutex.unlock();
				Logger.CDMW_DEBUG_9(logger,"AFTER this.obsMutex.unlock");
				on_all_data_disposed(this.topic);
				Logger.CDMW_DEBUG_9(logger,"BEFORE this.obsMutex.lock");
				obsMutex.lock();
				Logger.CDMW_DEBUG_9(logger,"AFTER this.obsMutex.lock");
			}

			// The mask covers ALL_DATA_DISPOSED_TOPIC_STATUS and DATA_AVAILABLE_STATUS; on failure
			// a DataReaderException is thrown and topicListenerSet stays false, so the next
			// synchronize tries again.
			int result = topic.set_listener(this,
					ALL_DATA_DISPOSED_TOPIC_STATUS.value | DATA_AVAILABLE_STATUS.value);
			if (result != RETCODE_OK.value) {
				String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			} else {
				topicListenerSet = true;
			}
		}

		if (!ddsListenerSet) {
			Logger.CDMW_DEBUG_9(logger,"Set itself as DDS listener");
			// The reader listener is installed once, for DATA_AVAILABLE_STATUS only; failure
			// likewise throws and leaves the flag false.
			int result = reader.set_listener(this, DATA_AVAILABLE_STATUS.value);
			if (result != RETCODE_OK.value) {
				String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			} else {
				ddsListenerSet = true;
			}
		}

		// noObserverSet still reflects the state before the new observer is added. With no other
		// observer the callback has been skipping samples, so the first path clears knownHandles
		// and reads the whole reader; otherwise knownHandles is current and the second path
		// replays it.
		if (noObserverSet) {
			synchronizeFirstObserver(topicObserver, instanceObserver);
		} else {
			synchronizeNotFirstObserver(topicObserver, instanceObserver);
		}

		Logger.CDMW_DEBUG_9(logger,"New observer synchronisation ok");

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "New observer synchronisation ok");
	}

	/**
	 * Synchronizes a new observer when no other observer is set.
	 *
	 * @param topicObserver the new topic observer, or null
	 * @param instanceObserver the new instance observer, or null
	 * @throws DataReaderException
	 */
	@SuppressWarnings("unchecked")
	protected void synchronizeFirstObserver(AbstractTopicObserver<AutomaticUpdateAerodromeQNHEnabled> topicObserver,
			AbstractInstanceObserver<AutomaticUpdateAerodromeQNHEnabled> instanceObserver) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		// The new observer receives gathered creations once at least 100 have been collected; the
		// count is checked only after a whole read sequence is processed, so one batch can hold
		// more than 100.
		final int MAX_DATA_NUMBER  = 100;
		int     dataNb = 0;
		long    sHandle;
		boolean continueLoop       = true;
		boolean nextSampleAvailable = true;

		AutomaticUpdateAerodromeQNHEnabled  sample = null;
		SampleInfo                      info   = null;
		int                             result = DDS.RETCODE_NO_DATA.value;
		int                             i      = 0;
		final int                         sampleSize = LENGTH_UNLIMITED.value;
		Map<Long, AutomaticUpdateAerodromeQNHEnabled> createdNewObs = new TreeMap<Long, AutomaticUpdateAerodromeQNHEnabled>();  // new observer
		Map<Long, AutomaticUpdateAerodromeQNHEnabled> updatedNewObs = new TreeMap<Long, AutomaticUpdateAerodromeQNHEnabled>();
		List<Long>                                    deletedNewObs = new ArrayList<Long>();
		// Alive handles met without valid data during this run.
		Set<Long>                                     invalidHandles = new HashSet<Long>();

		AutomaticUpdateAerodromeQNHEnabledSeqHolder dataSeq = new AutomaticUpdateAerodromeQNHEnabledSeqHolder();
		SampleInfoSeqHolder                    infoSeq = new SampleInfoSeqHolder();

		Logger.CDMW_DEBUG_NOALERT(logger,WAIT_LOCK);
		// readMutex is held for the whole synchronization, calls to the new observer included, so
		// readInstance from another thread waits until the replay ends.
		readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger,DONE_LOCK);

		try         {

			// Everything is read again below with ANY_SAMPLE_STATE, so earlier known handles and
			// queued samples are discarded and rebuilt from what the reader holds now.
			knownHandles.clear();
			dataQueueMutex.lock();
			try {
				dataQueue.clear();
			} finally {
				dataQueueMutex.unlock();
			}

			// Marks this thread as a callback thread, so a readInstance issued from the new
			// observer's handler throws instead of trying to take readMutex, which this thread
			// already holds.
			callBackTheadId = Thread.currentThread().getId();

			Logger.CDMW_DEBUG_NOALERT(logger,"com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledCofDataReader synchronize a new observer (when there is no observer set).");

			// Reads with ANY states return the remaining samples again on every pass, so the loop
			// ends on NO_DATA, on a failed take, or after a pass that meets a recorded handle. For
			// example, a first read of alive handles 1 and 2 and disposed handle 3 records
			// creations for 1 and 2 and takes 3; the second read returns 1 and 2 again,
			// knownHandles.put finds them, and the loop stops after that pass.
			while( nextSampleAvailable && continueLoop) {
				Logger.CDMW_DEBUG_9(logger,
						new Object[] {"Read samples(", new Integer(sampleSize), "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."});

				if( isExiting ) {
					return;
				}

				// LENGTH_UNLIMITED returns every matching sample in one loan; the read also marks
				// them READ, which takeInstance depends on for disposed instances.
				result = reader.read(dataSeq, infoSeq, sampleSize, ANY_SAMPLE_STATE.value, ANY_VIEW_STATE.value, ANY_INSTANCE_STATE.value);

				if (result == RETCODE_OK.value) {

					if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
						Logger.CDMW_DEBUG_9(
								logger,
								new Object[] {"There are ",
										new Integer(dataSeq.value.length),
								" samples matching criteria."});

						for (i = 0; i < dataSeq.value.length; i++)
						{
							if ( logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
								CommonDefs.COMW_PERFO_DEBUG_DEV(logger, "Creation or update source_timestamp = " + infoSeq.value[i].source_timestamp.sec + " (sec)," + infoSeq.value[i].source_timestamp.nanosec + " (nanosec), reception_timestamp = " + infoSeq.value[i].reception_timestamp.sec + " (sec), " + infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
							}

							sHandle = infoSeq.value[i].instance_handle;
							sample = dataSeq.value[i];
							info   = infoSeq.value[i];

							// Only sample_rank 0, the latest sample of each instance in the
							// returned sequence, is handled; older ones are logged and skipped.
							if (0 == info.sample_rank) {

								if (info.instance_state != NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {

									if (info.valid_data) {
										// put returns null only for a handle not yet recorded,
										// which makes it a creation; it also stores the current
										// disposed_generation_count, which processAliveData and
										// synchronizeNotFirstObserver later compare to detect a
										// missed dispose.
										if (null == knownHandles.put(sHandle, info.disposed_generation_count)) {

											Logger.CDMW_DEBUG_NOALERT(logger,
													new Object[] {"Sample with handle ",
															sHandle,
															" has its disposed_generation_count attribute equals to ",
															info.disposed_generation_count});

											Logger.CDMW_DEBUG_9(logger,
													new Object[] {"Sample with handle ",
															sHandle,
															" is alive: notify new obs about creation."});

											// Read and take counters are kept only while
											// PERFO_DEBUG_RDI logging is enabled; a handle's first
											// read starts it at one read and zero takes.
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
										} else {
											// A recorded handle means this is a repeat pass; it
											// counts as an update only when the sample arrived
											// unread since the previous pass.
											continueLoop = false;
											if (info.sample_state == NOT_READ_SAMPLE_STATE.value) {

												Logger.CDMW_DEBUG_9(logger,
														new Object[] {"Sample with handle ",
																sHandle,
																" is alive: notify new obs about update."});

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
									} else if (!invalidHandles.add(sHandle)) {
										// An alive instance without valid data met again: the
										// next read returns the same samples, so the loop ends.
										continueLoop = false;
									}
								} else {
									Logger.CDMW_DEBUG_9(logger,
											new Object[] {"Sample with handle ",
													sHandle,
													" is deleted. Take it to clean topic for next read."});

									// Disposed instances are taken out of the reader so later
									// reads in this loop and in the callback no longer return
									// them; a failed take ends the loop after this pass.
									int retCodeTake = this.takeInstance(sHandle);
									if (DDS.RETCODE_ERROR.value == retCodeTake) {
										continueLoop = false;
									}

									// The handle is reported as deleted when it had been listed
									// as created earlier in this synchronization. Otherwise the
									// new observer never hears about it.
									if ( null != knownHandles.remove(sHandle) ) {
										deletedNewObs.add(sHandle);
									}
								}
							} else {
								String MESSAGE = "A sample with handle " + sHandle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
								Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							}
						}

						// The loan covers the whole sequence and is returned before any observer
						// call or the next read.
						if (dataSeq.value.length > 0) {
							reader.return_loan(dataSeq, infoSeq);
						}

						if (MAX_DATA_NUMBER <= dataNb ) {

							// Only the observer being added is called here: it is not yet in the
							// observer sets, so notifyObserver would not reach it. addObserver
							// always passes one of the two as null.
							if (null != topicObserver) {
								try {
									topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, AutomaticUpdateAerodromeQNHEnabled>(), new ArrayList<Long>());
								} catch (Throwable e) {
									Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" +e);
								}
							} else if (null != instanceObserver) {
								Iterator createdIter = createdNewObs.entrySet().iterator();
								while (createdIter.hasNext()) {
									try
									{
										Map.Entry<Long, AutomaticUpdateAerodromeQNHEnabled> entry = ( Map.Entry<Long, AutomaticUpdateAerodromeQNHEnabled> ) createdIter.next();
										instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
									} catch (Throwable e) {
										Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" +e);
									}
								}
							}
							// Delivered creations are cleared so the final notification below
							// sends only the rest.
							createdNewObs.clear();
							dataNb = 0;
						}
					}
				} else if (result == DDS.RETCODE_NO_DATA.value) {
					Logger.CDMW_DEBUG_9(logger,"There is no sample matching criteria.");
					nextSampleAvailable = false;
				} else {

					String message = "An exception has occured while reading: " + returnCodeToString(result);
					DataReaderException e = new DataReaderException(message);
					Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
					FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
					throw e;
				}
			}

			// Remaining creations are sent before updates and deletions; a topic observer gets
			// them in two separate calls, the second carrying updates and deletions.
			if (null != topicObserver) {
				try {
					topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, AutomaticUpdateAerodromeQNHEnabled>(), new ArrayList<Long>());
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " +e);
				}

				try {
					topicObserver.onDataUpdate(new TreeMap<Long, AutomaticUpdateAerodromeQNHEnabled>(), updatedNewObs, deletedNewObs);
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" +e);
				}
			} else if (null != instanceObserver) {
				Iterator createdIter = createdNewObs.entrySet().iterator();
				while (createdIter.hasNext())
				{
					try
					{
						Map.Entry<Long, AutomaticUpdateAerodromeQNHEnabled> entry = ( Map.Entry<Long, AutomaticUpdateAerodromeQNHEnabled> ) createdIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " +e);
					}
				}
				Iterator updatedIter = updatedNewObs.entrySet().iterator();
				while (updatedIter.hasNext())
				{
					try
					{
						Map.Entry<Long, AutomaticUpdateAerodromeQNHEnabled> entry = ( Map.Entry<Long, AutomaticUpdateAerodromeQNHEnabled> ) updatedIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " +e);
					}
				}
				for (Long dHandle : deletedNewObs) {
					try
					{
						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " +e);
					}
				}
			}

		} catch (DataReaderException e) {
			// The loan is handed back on any failure before rethrowing; other throwables are
			// wrapped so callers only see DataReaderException.
			if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
				reader.return_loan(dataSeq, infoSeq);
			}
			throw e;
		} catch (Throwable e) {
			if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
				reader.return_loan(dataSeq, infoSeq);
			}
			String message = UNEXPECTED_EXCEPTION + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		} finally {
			// The callback marker is cleared and readMutex released on every exit, including the
			// early return during shutdown.
			callBackTheadId = 0;
			Logger.CDMW_DEBUG_NOALERT(logger,WAIT_UNLOCK);
			readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger,DONE_UNLOCK);
		}

	}

	/**
	 * Synchronizes a new observer when at least one other observer is set.
	 *
	 * @param topicObserver the new topic observer, or null
	 * @param instanceObserver the new instance observer, or null
	 * @throws DataReaderException
	 */
	@SuppressWarnings("unchecked")
	protected void synchronizeNotFirstObserver(AbstractTopicObserver<AutomaticUpdateAerodromeQNHEnabled> topicObserver, AbstractInstanceObserver<AutomaticUpdateAerodromeQNHEnabled> instanceObserver) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		final int MAX_DATA_NUMBER  = 100;
		int     dataNb = 0;
		AutomaticUpdateAerodromeQNHEnabled  sample = null;
		SampleInfo                      info   = null;
		int                             result = DDS.RETCODE_NO_DATA.value;
		int                             i      = 0;

		// new observers
		Map<Long, AutomaticUpdateAerodromeQNHEnabled>               createdNewObs = new TreeMap<Long, AutomaticUpdateAerodromeQNHEnabled>(); // new observer
		// others observers
		Map<Long, AutomaticUpdateAerodromeQNHEnabled>               createdOthersObs = new TreeMap<Long, AutomaticUpdateAerodromeQNHEnabled>();
		Map<Long, AutomaticUpdateAerodromeQNHEnabled>               updatedOthersObs = new TreeMap<Long, AutomaticUpdateAerodromeQNHEnabled>();
		List<Long>                                                deletedOthersObs = new ArrayList<Long>();
		// Handles already in the pending notification to existing observers; a second unread
		// sample for one of them flushes that notification, so each batch holds one event per
		// handle.
		Set<Long>                                                 handles = new TreeSet<Long>();

		// Samples queued by readInstance are delivered to existing observers, and knownHandles
		// updated, before the snapshot below is taken; the new observer is not yet in the sets and
		// is not told here.
		processAliveData(dataQueue, true);

		// From here, readInstance calls made from observer handlers on this thread are refused.
		callBackTheadId = Thread.currentThread().getId();

		AutomaticUpdateAerodromeQNHEnabledSeqHolder dataSeq = new AutomaticUpdateAerodromeQNHEnabledSeqHolder();
		SampleInfoSeqHolder                    infoSeq = new SampleInfoSeqHolder();

		try {

			Logger.CDMW_DEBUG_NOALERT(logger,"com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledCofDataReader synchronize a new observer (when there is at least one other observer set).");

			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

			// Work on a copy of the known handles so that readMutex is not held while reading and notifying.
			Map<Long, Integer>  tmpSet = new HashMap<Long,Integer>();
			tmpSet.putAll(knownHandles);
			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger,DONE_UNLOCK);

			Long      handle;
			long      disposedGenerationCount;
			int       knownHandlesSize = tmpSet.size();
			int       knownHandlesCounter = 0;

			// Each known handle is read on its own with ANY states. Every alive instance with
			// valid data becomes a creation for the new observer, while only unread samples become
			// updates or simulated delete-and-create events for the existing observers.
			for (Map.Entry<Long, Integer> entryHandles: tmpSet.entrySet()) {

				if( isExiting ) {
					return;
				}

				handle = entryHandles.getKey();
				disposedGenerationCount = entryHandles.getValue();

				knownHandlesCounter++;

				// Read samples for this handle
				Logger.CDMW_DEBUG_9(logger,
						new Object[] {"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.", "knownHandle=",handle});

				// A failing read of one handle is only logged, and the loop goes on with the next
				// handle.
				result = reader.read_instance(dataSeq,
						infoSeq,
						LENGTH_UNLIMITED.value,
						handle,
						ANY_SAMPLE_STATE.value,
						ANY_VIEW_STATE.value,
						ANY_INSTANCE_STATE.value);

				if (result == (RETCODE_OK.value)) {
					if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
						Logger.CDMW_DEBUG_9(logger, new Object[] {"There are ", new Integer(dataSeq.value.length), " samples matching criteria."});

						for (i = 0; i < dataSeq.value.length; i++) {
							sample = dataSeq.value[i];
							info   = infoSeq.value[i];

							if (0 != info.sample_rank) {
								String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
								Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
							} else {
								// An unread sample for a handle already in the pending batch sends
								// that batch to the existing observers first.
								if (info.sample_state == NOT_READ_SAMPLE_STATE.value &&
										!handles.add(handle)) {
									Logger.CDMW_DEBUG_9(logger,
											new Object[] {"Second sample with handle ", handle,", notify before check this second sample."});
									notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
									createdOthersObs.clear();
									updatedOthersObs.clear();
									deletedOthersObs.clear();
									handles.clear();
									handles.add(handle);
								}

								// A disposed instance is reported as deleted to the existing
								// observers only, since the new observer never learned of it; it
								// is dropped from knownHandles and taken out of the reader.
								if (info.instance_state == NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
									Logger.CDMW_DEBUG_9(logger, new Object[] {"A sample with handle ", handle,
									" is deleted: notify other observers."});
									deletedOthersObs.add(handle);
									knownHandles.remove(handle);

									int retCodeTake = this.takeInstance(handle);
									if (DDS.RETCODE_ERROR.value == retCodeTake) {
										Logger.CDMW_DEBUG_9(logger, new Object[] {"Unable to take the sample with handle ", handle});
									}
								} else if (info.valid_data) {
									createdNewObs.put(handle, sample);
									dataNb++;

									if (info.sample_state == NOT_READ_SAMPLE_STATE.value) {

										boolean isOnline = CommonDefs.isOnlineHost();

										// A new view whose disposed_generation_count exceeds the
										// snapshot value while CommonDefs.isOnlineHost() returns
										// true is treated as a missed dispose: existing observers
										// get a deletion flushed at once, then a creation, and
										// knownHandles stores the new count. For example, snapshot
										// 2 and sample 3 give 3 - 2 = 1 > 0, so delete then
										// create; equal counts give an update.
										if (info.view_state == NEW_VIEW_STATE.value &&
												(info.disposed_generation_count - disposedGenerationCount) > 0 &&
												isOnline) {

											String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
													+ info.disposed_generation_count
													+ " disposedGenerationCount = "
													+ disposedGenerationCount;
											Logger.CDMW_DEBUG_NOALERT(logger, message);

											Logger.CDMW_DEBUG_1_NOALERT(logger,
													new Object[] {"A sample with handle ", handle,
											" has been quickly deleted and created, a dispose has been missed: simulate a deletion."});

											deletedOthersObs.add(handle);

											notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
											createdOthersObs.clear();
											updatedOthersObs.clear();
											deletedOthersObs.clear();
											handles.clear();
											handles.add(handle);

											Logger.CDMW_DEBUG_9(logger,
													new Object[] {"A sample with handle ", handle, " is created: synchronise new obs and notify other observers."});
											createdOthersObs.put(handle, sample);
											knownHandles.put(handle, info.disposed_generation_count);

										} else {

											String message = "Normal Case Values: isOnlineHost = "
													+ isOnline
													+ " info.disposed_generation_count = "
													+ info.disposed_generation_count
													+ " disposedGenerationCount = "
													+ disposedGenerationCount;
											Logger.CDMW_DEBUG_NOALERT(logger, message);

											Logger.CDMW_DEBUG_9(logger,
													new Object[] {"A sample with handle ", handle, " is updated: synchronise new obs and notify other observers."});
											updatedOthersObs.put(handle, sample);
										}
									}
								} else {
									Logger.CDMW_INFO_NOALERT(logger, "A sample with handle "
											+ handle
											+ " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
								}
							}
						}
					}
				} else {
					Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle " + handle + " is unreadable.");
				}

				// This handle's loan is returned before any observer is called.
				if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
					reader.return_loan(dataSeq, infoSeq);
				}

				// Notifications go out once 100 creations for the new observer have gathered, or
				// after the last known handle. With 250 known handles each giving one valid
				// sample, the new observer gets batches of 100, 100 and 50.
				if( MAX_DATA_NUMBER <= dataNb || knownHandlesSize == knownHandlesCounter) {
					// Do notify ...
				} else {
					continue;
				}

				// Existing observers are notified before the new observer receives its creations.
				notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

				if( null != topicObserver )
				{
					try
					{
						topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, AutomaticUpdateAerodromeQNHEnabled>(), new ArrayList<Long>());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " +e);
					}
				}
				else if( null != instanceObserver )
				{
					Iterator createdIter = createdNewObs.entrySet().iterator();
					while ( createdIter.hasNext() )
					{
						try
						{
							Map.Entry<Long, AutomaticUpdateAerodromeQNHEnabled> entry = ( Map.Entry<Long,AutomaticUpdateAerodromeQNHEnabled> )createdIter.next();
							instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
						} catch (Throwable e) {
							Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " +e);
						}
					}
				}

				// All pending collections are reset so the next batch starts empty.
				createdOthersObs.clear();
				updatedOthersObs.clear();
				deletedOthersObs.clear();
				handles.clear();

				createdNewObs.clear();
				dataNb    = 0;
			}

		} catch (DataReaderException e) {
			if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
				reader.return_loan(dataSeq, infoSeq);
			}
			throw e;
		} catch (Throwable e) {
			if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
				reader.return_loan(dataSeq, infoSeq);
			}
			String message = UNEXPECTED_EXCEPTION + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		} finally {
			// No readMutex is held at this exit; it was taken only to copy knownHandles.
			callBackTheadId = 0;
		}
	}

	/**
	 * Returns the last valid sample among the alive or no-writers samples of one instance, or null
	 * when there is none, when the reader rejects the handle with BAD_PARAMETER, or during
	 * shutdown. Reading marks samples READ, so those still unread are queued in dataQueue;
	 * otherwise the next callback, which reads only NOT_READ samples, would never pass them to
	 * observers.
	 */
	@Override
	public AutomaticUpdateAerodromeQNHEnabled readInstance(Long handle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		Logger.CDMW_DEBUG_9(logger, new Object[] {"Try to read instance with handle " ,handle});

		AutomaticUpdateAerodromeQNHEnabledSeqHolder dataSeq = new AutomaticUpdateAerodromeQNHEnabledSeqHolder();
		SampleInfoSeqHolder                    infoSeq = new SampleInfoSeqHolder();

		AutomaticUpdateAerodromeQNHEnabled latestSample = null;


		// An observer handler running on this reader's callback or synchronization thread may not
		// call this; it throws instead of reaching readMutex, which that thread may already hold.
		if (Thread.currentThread().getId() == callBackTheadId) {
			DataReaderException ex = new DataReaderException("In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.");
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		}

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger,DONE_LOCK);

		try {
			// Tested under readMutex, after which close may already have dropped the reader.
			if( isExiting ) {
				return null;
			}

			Logger.CDMW_DEBUG_9(logger,
					new Object[] {"Read DDS instances: LENGTH_UNLIMITED, handle ", handle, ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"});

			int result = reader.read_instance(dataSeq,
					infoSeq,
					LENGTH_UNLIMITED.value,
					handle,
					ANY_SAMPLE_STATE.value,
					ANY_VIEW_STATE.value,
					ALIVE_INSTANCE_STATE.value | NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);


			if (result == DDS.RETCODE_OK.value) {
				if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
					Logger.CDMW_DEBUG_9(logger, new Object[] {"There are " , new Integer(dataSeq.value.length), " samples matching criteria."});

					AutomaticUpdateAerodromeQNHEnabled sample = null;
					SampleInfo info   = null;

					for (int i = 0; i < dataSeq.value.length; i++) {
						sample = dataSeq.value[i];
						info   = infoSeq.value[i];

						if (0 == info.sample_rank) {
							// Unread samples, including those without valid data (queued with null
							// data), go to dataQueue in sequence order; processAliveData later
							// skips the invalid ones.
							if (info.sample_state == NOT_READ_SAMPLE_STATE.value) {
								dataQueueMutex.lock();
								try {
									if (info.valid_data) {
										com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledCofDataReader.SampleData pair = new com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledCofDataReader.SampleData(info, sample);
										dataQueue.addLast(pair);
									} else {
										com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledCofDataReader.SampleData pair = new com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledCofDataReader.SampleData(info, null);
										dataQueue.addLast(pair);
									}
								} finally {
									dataQueueMutex.unlock();
								}
							}
							// Each later valid sample replaces the previous one, so the result is
							// the last valid sample in the sequence.
							if (info.valid_data) {
								latestSample = sample;
							}
						} else {
							String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
						}
					}
					if (dataSeq.value.length > 0) {
						reader.return_loan(dataSeq, infoSeq);
					}
				}
			} else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
				latestSample = null;
			} else if (result != DDS.RETCODE_NO_DATA.value) {
				String message = "An error has occured while reading: "
					+ returnCodeToString(result) ;
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}

		} catch (DataReaderException e) {
			// A DataReaderException passes through unchanged; other throwables return the loan and
			// are wrapped with the handle in the message.
			throw e;
		} catch (Throwable e) {
			if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
				reader.return_loan(dataSeq, infoSeq);
			}

			String message = "In read_instance with handle " + handle + ", unexpected exception caught: " + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		} finally {
			Logger.CDMW_DEBUG_NOALERT(logger,WAIT_UNLOCK);
			readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(logger,DONE_UNLOCK);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");

		return latestSample;

	}

	/**
	 * Classifies queued alive samples as created or updated and notifies the observers.
	 *
	 * @param aDataQueue the samples to process
	 * @param mutexLockNeeded whether dataQueueMutex must be locked while the queue is processed
	 */
	@SuppressWarnings("unchecked")
	private void processAliveData(LinkedList<com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledCofDataReader.SampleData> aDataQueue, boolean mutexLockNeeded) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		Map<Long, AutomaticUpdateAerodromeQNHEnabled> created = new TreeMap<Long, AutomaticUpdateAerodromeQNHEnabled>();
		Map<Long, AutomaticUpdateAerodromeQNHEnabled> updated = new TreeMap<Long, AutomaticUpdateAerodromeQNHEnabled>();
		List<Long>                                          deleted = new ArrayList<Long>();
		Set<Long>                                           handles = new TreeSet<Long>();

		// Callers draining the shared dataQueue pass true and the queue is locked here; the
		// callback's local list is passed with false and needs no lock.
		if( mutexLockNeeded ) {
			dataQueueMutex.lock();
		}
		try {


			// Samples are taken off in arrival order; isExiting stops the drain and leaves the
			// rest in the queue.
			while(!aDataQueue.isEmpty() && !isExiting )	{
				com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledCofDataReader.SampleData pair = aDataQueue.removeFirst();
				SampleInfo                                              info = pair.info;
				AutomaticUpdateAerodromeQNHEnabled                      data = pair.data;
				Long                                                    handle = info.instance_handle;

				if (0 != info.sample_rank) {

					String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
					continue;
				}

				// Samples without valid data, including those queued with null data by
				// readInstance, are dropped without notification.
				if (!info.valid_data) {
					String MESSAGE = "A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
					continue;
				}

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

				// A second sample for a handle already in the pending batch flushes the batch
				// first, since created and updated are keyed by handle and would otherwise lose
				// the earlier event. dataQueueMutex is released while observers run.
				if (!handles.add(handle)) {
					if( mutexLockNeeded ) {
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
						if( mutexLockNeeded ) {
							dataQueueMutex.lock();
						}
					}
				}

				// NEW view: a known handle is an update or, when its disposed_generation_count
				// grew and CommonDefs.isOnlineHost() is true, a missed dispose shown as deletion
				// then creation; an unknown handle is a creation. For example, a stored 3 and a
				// sample with 4 give 4 - 3 = 1 > 0, so observers get the deletion in its own
				// flush, then a creation, and 4 is stored.
				if (info.view_state == NEW_VIEW_STATE.value) {
					if (knownHandles.containsKey(handle)) {

						Logger.CDMW_DEBUG_NOALERT(logger,
								new Object[] {"For handle ", handle, ", NEW disposed_generation_count=", info.disposed_generation_count,
								", OLD disposed_generation_count=", knownHandles.get(handle)});

						boolean isOnline = CommonDefs.isOnlineHost();

						if ((info.disposed_generation_count - knownHandles.get(handle)) > 0 &&
								isOnline) {

							String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
								+ info.disposed_generation_count
								+ " this.knownHandles.get(handle) = "
								+ knownHandles.get(handle);
							Logger.CDMW_DEBUG_NOALERT(logger, message);

							Logger.CDMW_DEBUG_1_NOALERT(logger,
									new Object[] {"A sample with handle ", handle,
							" has been quickly deleted and created, a dispose has been missed: simulate a deletion."});

							// The deletion is flushed at once because notifyObserver sends
							// creations before deletions; in one batch with the creation below,
							// instance observers would see the two in the wrong order.
							deleted.add(handle);
							// Clean up knownHandles
							knownHandles.remove(handle);

							if( mutexLockNeeded ) {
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
								if( mutexLockNeeded ) {
									dataQueueMutex.lock();
								}
							}

							Logger.CDMW_DEBUG_9(logger,
									new Object[] {"The instance having ", handle, " as handle has been created."});
							created.put(handle, data);
							knownHandles.put(handle, info.disposed_generation_count);
						} else {

							String message = "Normal Case Values: isOnlineHost = "
								+ isOnline
								+ " info.disposed_generation_count = "
								+ info.disposed_generation_count
								+ " this.knownHandles.get(handle) = "
								+ knownHandles.get(handle);
							Logger.CDMW_DEBUG_NOALERT(logger, message);

							Logger.CDMW_DEBUG_9(logger,
									new Object[] {"The instance having ", handle, " as handle has been updated."});
							updated.put(handle, data);
						}
					} else {

						Logger.CDMW_DEBUG_9(logger,
								new Object[] {"The instance having ", handle, " as handle has been created."});
						created.put(handle, data);
						knownHandles.put(handle, info.disposed_generation_count);

					}
				} else {
					// NOT_NEW view: known handles are updates; an unknown one, for example after
					// on_all_data_disposed cleared knownHandles, is reported as a creation and
					// recorded.
					if (knownHandles.containsKey(handle)) {
						Logger.CDMW_DEBUG_9(logger,
								new Object[] {"The instance having ", handle, " as handle has been updated."});
						updated.put(handle, data);
					} else {
						Logger.CDMW_DEBUG_NOALERT(logger,
								new Object[] {"A sample with handle ", handle, " is NOT_NEW and UNKNOWN: simulate a creation."});
						created.put(handle, data);
						knownHandles.put(handle, info.disposed_generation_count);
					}
				}
			}

		} finally {
			if( mutexLockNeeded) {
				dataQueueMutex.unlock();
			}
		}

		// Whatever remains once the queue is empty goes out in one final notification, outside
		// dataQueueMutex.
		notifyObserver(created, updated, deleted);
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"");
	}

	/**
	 * Topic listener callback, also called directly by synchronize. Under obsMutex it tells every
	 * observer, then forgets all known handles and queued samples, so any instance seen afterwards
	 * is treated as new.
	 */
	public void on_all_data_disposed(Topic aTopic) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		Logger.CDMW_INFO_NOALERT(logger,"All data disposed on this topic, start observers notification");

		obsMutex.lock();
		try
		{
			for (AbstractTopicObserver<AutomaticUpdateAerodromeQNHEnabled> topicObserver: topicObservers)
			{
				try
				{
					topicObserver.onAllDataDisposed();
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" +e);
				}
			}
			for (AbstractInstanceObserver<AutomaticUpdateAerodromeQNHEnabled> instanceObserver: instanceObservers)
			{
				try
				{
					instanceObserver.onAllDataDisposed();
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" +e);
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

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"");
	}

	/**
	 * Only logs the event; nothing else reacts to an inconsistent topic.
	 */
	public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus status) {
		Logger.CDMW_INFO_NOALERT(logger,"on_inconsistent_topic call back was called by DDS on this topic !");
	}


	/**
	 * on_data_available DDS listener
	 */
	public void on_data_available(DataReader the_reader) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");

		// Processes data in slices of 10 samples per state until a slice reports none full,
		// holding obsMutex throughout. For example, 25 new alive samples and no deletions give
		// slices of 10, 10 and 5; the third returns false and the loop ends.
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
	 * on_data_availble_by_slice DDS listener
	 * @return boolean true if a new slice is needed
	 */
	@SuppressWarnings("unchecked")
	public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize){
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");

		// Becomes true only when a sequence comes back full, meaning more samples may remain;
		// on_data_available loops on it.
		boolean                                         result = false;

		// Observer handlers run on this thread during the slice, so readInstance from them is
		// refused.
		callBackTheadId = Thread.currentThread().getId();

		AutomaticUpdateAerodromeQNHEnabledSeqHolder dataSeqAlive = new AutomaticUpdateAerodromeQNHEnabledSeqHolder();
		SampleInfoSeqHolder                    infoSeqAlive = new SampleInfoSeqHolder();
		int                                    resultAlive = RETCODE_NO_DATA.value;

		AutomaticUpdateAerodromeQNHEnabledSeqHolder dataSeqDeletions = new AutomaticUpdateAerodromeQNHEnabledSeqHolder();
		SampleInfoSeqHolder                    infoSeqDeletions = new SampleInfoSeqHolder();
		int                                    resultDeletions = RETCODE_NO_DATA.value;

		try {
			// With no observer nothing is read or taken, so samples stay unread in the reader
			// until the first observer is synchronized.
			if( noObserverSet )
			{
				return result; // No observer: nothing to do.
			}

			Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");

			// Samples queued by readInstance were consumed before those read below, so they are
			// delivered first.
			processAliveData(dataQueue, true);

			Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
			try {

				// on_data_available's loop also tests isExiting, so returning true here still ends
				// it.
				if ( isExiting) {
					return true;
				}

				Logger.CDMW_DEBUG_9(logger, "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");

				// Disposed instances are taken, which removes them from the reader; alive and
				// no-writers samples are only read, which marks them READ so the next slice
				// returns the following ones. Both calls are limited to sampleSize samples.
				resultDeletions = reader.take(dataSeqDeletions,
						infoSeqDeletions,
						sampleSize,
						ANY_SAMPLE_STATE.value,
						ANY_VIEW_STATE.value,
						NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

				Logger.CDMW_DEBUG_9(logger,"Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");

				resultAlive = reader.read(dataSeqAlive,
						infoSeqAlive,
						sampleSize,
						NOT_READ_SAMPLE_STATE.value,
						ANY_VIEW_STATE.value,
						ALIVE_INSTANCE_STATE.value | NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

			} finally {
				Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
				readMutex.unlock();
				Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
			}

			// Deletions are notified before the alive samples of the same slice.
			if (resultDeletions == (RETCODE_OK.value)) {

				if (null != dataSeqDeletions && null != dataSeqDeletions.value &&
						dataSeqDeletions.value.length > 0) {
					Logger.CDMW_DEBUG_9(logger, new Object[] {"There are ", new Integer(dataSeqDeletions.value.length), " samples matching criteria.", " (deletion)"});

					Map<Long, AutomaticUpdateAerodromeQNHEnabled>  created = new TreeMap<Long, AutomaticUpdateAerodromeQNHEnabled>();
					Map<Long, AutomaticUpdateAerodromeQNHEnabled>  updated = new TreeMap<Long, AutomaticUpdateAerodromeQNHEnabled>();
					List<Long>                                 deleted = new ArrayList<Long>();

					// A full slice of deletions alone is enough to ask for another slice.
					result = result || (dataSeqDeletions.value.length >= sampleSize);

					for (int i = 0; i < dataSeqDeletions.value.length; i++) {

						SampleInfo info = infoSeqDeletions.value[i];
						Long       handle = info.instance_handle;

						if ( logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
							// When PERFO_DEBUG_RDI logging is on, a handle taken before ever being
							// read starts with a read counter at 0 and a take counter at 1.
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

						if (0 != info.sample_rank) {
							String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
						} else {
							// A deletion of an instance that is not known is only logged.
							if (knownHandles.containsKey(handle)) {
								Logger.CDMW_DEBUG_9(logger, new Object[] {"A sample with handle ", handle, " is deleted."});
								deleted.add(handle);
								knownHandles.remove(handle);

								// The branches below only choose a log message; every deletion of
								// a known handle is handled the same way above.
								if (info.sample_state == READ_SAMPLE_STATE.value &&
										info.view_state == NOT_NEW_VIEW_STATE.value) {

									Logger.CDMW_DEBUG_1_NOALERT(logger,
											new Object[] {"The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
								} else if (info.sample_state == NOT_READ_SAMPLE_STATE.value &&
										info.view_state == NOT_NEW_VIEW_STATE.value) {

									Logger.CDMW_DEBUG_1_NOALERT(logger,
											new Object[] {"The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
								} else if (info.sample_state == NOT_READ_SAMPLE_STATE.value &&
										info.view_state == NEW_VIEW_STATE.value) {

									Logger.CDMW_DEBUG_1_NOALERT(logger,
											new Object[] {"The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"});
								} else if (info.sample_state == READ_SAMPLE_STATE.value &&
										info.view_state == NEW_VIEW_STATE.value) {

									String MESSAGE = "The sample with handle " + handle + " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
									Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
								} else {

									Logger.CDMW_DEBUG_1_NOALERT(logger,
											new Object[] {"The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
								}
							} else {
								Logger.CDMW_INFO_NOALERT(logger, "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
							}
						}
					}
					// created and updated stay empty here; only deletions are sent.
					notifyObserver(created, updated, deleted);

					if (dataSeqDeletions.value.length > 0) {
						reader.return_loan(dataSeqDeletions, infoSeqDeletions);
					}
				}

			}else if (resultDeletions != (RETCODE_NO_DATA.value)) {
				// Read errors in the callback go to the error handlers instead of being thrown
				// back to DDS.
				String message = "An exception has occured while reading: " + returnCodeToString(resultDeletions) ;
				Logger.CDMW_INFO_NOALERT(logger, message);
				notifyErrorhandler(message);
			}

			if (resultAlive == (RETCODE_OK.value)) {
				if (null != dataSeqAlive && null != dataSeqAlive.value &&
						dataSeqAlive.value.length > 0) {
					Logger.CDMW_DEBUG_9(logger, new Object[] {"There are ", new Integer(dataSeqAlive.value.length),
							" samples matching criteria.", " (alive)"});

					// Alive samples are collected in a local list, which processAliveData drains
					// without dataQueueMutex.
					LinkedList<com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledCofDataReader.SampleData> aDataQueue = new LinkedList<com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledCofDataReader.SampleData>();

					result = result || (dataSeqAlive.value.length >= sampleSize);

					for (int i = 0; i < dataSeqAlive.value.length; i++) {

						if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
						{
							CommonDefs.COMW_PERFO_DEBUG_DEV(logger, "Creation or update source_timestamp = " + infoSeqAlive.value[i].source_timestamp.sec + " (sec)," + infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec), reception_timestamp = " + infoSeqAlive.value[i].reception_timestamp.sec + " (sec), " + infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
						}

						com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledCofDataReader.SampleData pair = new com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledCofDataReader.SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
						aDataQueue.addLast(pair);
					}

					// Observers are notified while the samples are still on loan; the loan is
					// returned afterwards.
					processAliveData(aDataQueue, false);

					if (dataSeqAlive.value.length > 0) {
						reader.return_loan(dataSeqAlive, infoSeqAlive);
					}
				}

			} else if (resultAlive != (RETCODE_NO_DATA.value)) {
				String message = "An exception has occured while reading: " + returnCodeToString(resultAlive) ;
				Logger.CDMW_INFO_NOALERT(logger, message);
				notifyErrorhandler(message);
			}
		} catch (Throwable e) {
			// Any throwable is caught here, the loans are handed back and the message goes to the
			// error handlers, so nothing propagates to DDS.
			if (null != dataSeqDeletions && null != dataSeqDeletions.value && dataSeqDeletions.value.length > 0) {
				reader.return_loan(dataSeqDeletions, infoSeqDeletions);
			}
			if (null != dataSeqAlive && null != dataSeqAlive.value && dataSeqAlive.value.length > 0) {
				reader.return_loan(dataSeqAlive, infoSeqAlive);
			}

			String message = UNEXPECTED_EXCEPTION + e ;
			Logger.CDMW_INFO_NOALERT(logger, message);
			notifyErrorhandler(message);
		} finally {
			// Cleared on every exit so readInstance works again outside callbacks.
			callBackTheadId = 0;
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");

		return result;
	}

	/**
	 * @param obs the error handler to add
	 */
	public void addErrorHandler(ErrorHandler obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		errorHandlerMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger,"Add an error handler in this CofDataReader.");
			// errorHandlers is a HashSet, so adding the same handler twice keeps one entry.
			errorHandlers.add(obs);
		} finally {
			errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * @param obs the error handler to delete
	 */
	public void deleteErrorHandler(ErrorHandler obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		errorHandlerMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger,"Remove an error handler of this CofDataReader.");
			errorHandlers.remove(obs);
		} finally {
			errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Delete all error handlers.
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
	 * Notifies all error handlers of a read error.
	 *
	 * @param error the error message
	 */
	private void notifyErrorhandler(String error) {
		// Each handler receives the topic name and the message; a handler's exception is logged
		// and the others are still called. Only on_data_available_by_slice calls this.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		errorHandlerMutex.lock();
		try {
			Iterator iterator = errorHandlers.iterator();
			while(iterator.hasNext()) {
				ErrorHandler errorHandler =(ErrorHandler)iterator.next();
				Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
				try {
					errorHandler.onReadError(topicName, error);
				}  catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" +e);
				}
			}
		} finally {
			errorHandlerMutex.unlock();
		}
	}

	public void addObserver(AbstractTopicObserver<AutomaticUpdateAerodromeQNHEnabled> obs) throws DataReaderException {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		// synchronize runs before the observer joins topicObservers, so it receives the replay
		// exactly once, and holding obsMutex keeps callbacks out meanwhile; if synchronization
		// throws, the observer is not added.
		obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(logger,"Add an obs in this CofDataReader.");
			synchronize(obs, null);
			topicObservers.add(obs);
			updateNoObserverSet();
		} finally {
			obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	public void addObserver(AbstractInstanceObserver<AutomaticUpdateAerodromeQNHEnabled> obs) throws DataReaderException {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// Same sequence for an instance observer, which receives the replay as one event per
		// handle.
		obsMutex.lock();

		try {
			Logger.CDMW_DEBUG_NOALERT(logger,"Add an obs in this CofDataReader.");
			synchronize(null, obs);
			instanceObservers.add(obs);
			updateNoObserverSet();
		} finally {
			obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	public void deleteObserver(AbstractTopicObserver<AutomaticUpdateAerodromeQNHEnabled> obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		// Removing the last observer sets noObserverSet, after which callbacks read nothing until
		// a new observer triggers a full resynchronization.
		obsMutex.lock();

		try {
			Logger.CDMW_DEBUG_NOALERT(logger,"Remove an obs of this CofDataReader.");
			topicObservers.remove(obs);
			updateNoObserverSet();
		} finally {
			obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	public void deleteObserver(AbstractInstanceObserver<AutomaticUpdateAerodromeQNHEnabled> obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		obsMutex.lock();

		try {
			Logger.CDMW_DEBUG_NOALERT(logger,"Remove an obs of this CofDataReader.");
			instanceObservers.remove(obs);
			updateNoObserverSet();
		} finally {
			obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Delete all observers.
	 */
	public void deleteObservers() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// Used by close; leaves noObserverSet true.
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
	 * If no observer is set, set <code>noObserverSet</code> to true.
	 */
	private void updateNoObserverSet() {
		// Every caller holds obsMutex, except the constructor, where both sets are still empty.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		if (topicObservers.isEmpty() && instanceObservers.isEmpty()) {
			noObserverSet = true;
		} else {
			noObserverSet = false;
		}
	}

	/**
	 * @return max_instance number of DDS data reader.
	 */
	public int getMaxInstancesNumber() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		return maxInstancesNumber;
	}

	/**
	 * This and the status callbacks below only log; they change no state.
	 */
	public void on_requested_deadline_missed(DataReader the_reader, RequestedDeadlineMissedStatus status) {
		Logger.CDMW_DEBUG_9(logger,"on_requested_deadline_missed call back was called by DDS on this topic !");
	}

	public void on_requested_incompatible_qos(DataReader the_reader, RequestedIncompatibleQosStatus status) {
		Logger.CDMW_INFO_NOALERT(logger,"on_requested_incompatible_qos call back was called by DDS on this topic !");
	}

	public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status) {
		Logger.CDMW_DEBUG_9(logger,"on_sample_rejected call back was called by DDS on this topic !");
	}

	public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status) {
		Logger.CDMW_DEBUG_9(logger,"on_liveliness_changed call back was called by DDS on this topic !");
	}

	public void on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status) {
		Logger.CDMW_DEBUG_9(logger,"on_subscription_matched call back was called by DDS on this topic !");
	}

	public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
		Logger.CDMW_INFO_NOALERT(logger,"on_sample_lost call back was called by DDS on this topic !");
	}

	/**
	 * Log information concerning take/read.
	 * 
	 * @param aFunctionName function name (read VS take)
	 * @param aHandle handler
	 * @param aSrcTimestamp source timestamp of the sample
	 */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
		// Writes one line: "CDR_" and the caller's name, topic and domain joined by an underscore,
		// the handle, its read and take counts from readMap and takeMap as updated just before the
		// call, then the source timestamp seconds and nanoseconds.
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
				  "CDR_"  + aFunctionName
				+ " " + topicName + "_" + domainId
				+ " " + aHandle
				+ " " + readMap.get(aHandle)
				+ " " + takeMap.get(aHandle)
				+ " " + aSrcTimestamp.sec
				+ " " + aSrcTimestamp.nanosec);
		}
	}
}

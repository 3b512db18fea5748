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
import com.fourflight.ffl.SDPFE.TrackIdItem;
import com.fourflight.ffl.SDPFE.TrackIdItemDataReader;
import com.fourflight.ffl.SDPFE.TrackIdItemSeqHolder;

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
 * Listener of a DDS data reader and its topic. When DDS delivers data, the current class
 * delivers events to the added observers.
 */
public class com_fourflight_ffl_SDPFE_TrackIdItemCofDataReader extends LocalObject
                                                     implements AbstractDataReader<TrackIdItem>,
                                                                DataReaderListener,
                                                                ExtTopicListener {

	/**
	 * This class contains both a data and an info from DDS. Both data and info, belong to the same
	 * DDS sample.
	 */

	class SampleData {

		/**
		 * The info of the DDS sample.
		 */
		SampleInfo info;
		/**
		 * The data of the DDS sample.
		 */
		TrackIdItem data;

		/**
		 * Constructor.
		 * 
		 * @param anInfo
		 *            the info.
		 * @param aData
		 *            the data.
		 */
		public SampleData(SampleInfo anInfo, TrackIdItem aData) {
			// info is always set. data is null for a sample without valid data.
			this.info = anInfo;
			this.data = aData;
		}
	}

	private static final long serialVersionUID = -4996671092404493901l;

	/**
	 * The logger.
	 */
	private Logger logger;

	/**
	 * The internal data reader.
	 */
	private TrackIdItemDataReader reader;

	/**
	 * The corresponding Topic.
	 */
	private Topic topic;

	/**
	 * The data store identifier for this data reader.
	 */

	private java.lang.String dataStoreName;

	/**
	 * Name of topic.
	 */
	private java.lang.String topicName;

	/**
	 * The domain ID of this data reader.
	 */
	private int domainId;

	/**
	 * The internal instance counter. Indicates for every known instance (indexed by handle) its
	 * last known disposed generation count.
	 */

	private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

	/**
	 * The set containing the topic observers.
	 */
	private Set<AbstractTopicObserver<TrackIdItem>> topicObservers = new HashSet<AbstractTopicObserver<TrackIdItem>>();

	/**
	 * The set containing the instance observers.
	 */
	private Set<AbstractInstanceObserver<TrackIdItem>> instanceObservers = new HashSet<AbstractInstanceObserver<TrackIdItem>>();

	/**
	 * The set containing the errorHandler to notify when a read error occurs.
	 */
	private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

	/**
	 * Indicates, when true, that no observer is set. When true, on_data_available does nothing.
	 */
	private boolean noObserverSet;

	/**
	 * Indicates if this object was set as a DDS listener.
	 */
	private boolean ddsListenerSet;

	/**
	 * Indicates if this object was set as a DDS listener of the corresponding DDS topic.
	 */
	private boolean topicListenerSet;

	/**
	 * This queue is filled in readInstance with samples not read yet. They are processed (and
	 * observers notified) at the next on_data_available callback or observer synchronization.
	 */
	private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

	/**
	 * This mutex prevents many threads from using the "reader" data member at the same time.
	 */
	private Mutex readMutex = new Mutex();

	/**
	 * Temporary string for logging.
	 */
	private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";

	/**
	 * Temporary string for logging.
	 */
	private static final String DONE_LOCK = "Done: this.readMutex.lock()";

	/**
	 * Temporary string for logging.
	 */
	private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";

	/**
	 * Temporary string for logging.
	 */
	private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

	/**
	 * The observers mutex used for addObserver, deleteObserver and updating.
	 */
	private Mutex obsMutex = new Mutex();

	/**
	 * The errorHandler mutex used for addErrorhandler.
	 */
	private Mutex errorHandlerMutex = new Mutex();

	/**
	 * The data Queue mutex.
	 */
	private Mutex dataQueueMutex = new Mutex();

	/**
	 * Id of the thread currently synchronizing an observer or running on_data_available, 0 when
	 * none. Used by readInstance to detect a call from a callback.
	 */
	private long callBackTheadId;

	/**
	 * Indicates the current instance is exiting: see close().
	 */
	private boolean isExiting;

	/**
	 * The max allowed instances number for this dcpsReader
	 */
	private int maxInstancesNumber;

	/**
	 * Wait duration, initialized to zero.
	 */
	private Duration_t waitDuration = new Duration_t();

	/**
	 * Use for human readable statistics
	 */

	private Map<Long, Integer> readMap = new HashMap<Long, Integer>();

	/**
	 * Use for human readable statistics
	 */
	private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();

	/**
	 * Temporary string for logging
	 */
	private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";

	/**
	 * Temporary string for logging
	 */
	private static final String THERE_ARE = "There are ";

	/**
	 * Temporary string for logging
	 */
	private static final String SAMPLES_MATCH = " samples matching criteria.";

	// ==================================================
	// Implementation section
	// ==================================================

	/**
	 * Constructor. The reader is registered as DDS listener only when a first observer is added.
	 * 
	 * @param aTopic
	 *            The realDdsTopic.
	 * @param dcpsReader
	 *            The DDS data reader used to execute the reading operations. Must be not null.
	 * @param aDomainId
	 *            The Domain Id.
	 * @param aTopicName
	 *            The topic name.
	 */
	public com_fourflight_ffl_SDPFE_TrackIdItemCofDataReader(Topic aTopic,
	                                    TrackIdItemDataReader dcpsReader,
	                                    int aDomainId,
	                                    String aTopicName) {

		this.domainId = aDomainId;
		this.topicName = aTopicName;
		this.reader = dcpsReader;
		this.topic = aTopic;

		// Initialize wait duration parameter.
		this.isExiting = false;
		this.waitDuration.nanosec = 0;
		this.waitDuration.sec = 0;

		// Example: topic "Tracks" on domain 3 gives "Tracks3". The same value names the logger and
		// is returned by getInstanceIdentifier.
		this.dataStoreName = this.topicName + this.domainId;
		

		this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", this.dataStoreName);

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "Create a data reader with the "
		                                               + "dataStoreName " + this.dataStoreName);

		// The known handles map is filled in a lazy mode.

		// Init the noObserverSet flag.
		updateNoObserverSet();

		// Initialise listener flags
		this.ddsListenerSet = false;
		this.topicListenerSet = false;

		// Init the callback threadId.
		this.callBackTheadId = 0;

		DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
		this.reader.get_qos(dataReaderQosHolder);
		// This is read once here; later QoS changes are not reflected in getMaxInstancesNumber.
		this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

		// Clean previous stat storage (for PERFO_DEBUG_RDI log category)
		readMap.clear();
		takeMap.clear();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Removes observers and error handlers, and unregisters this object as DDS listener.
	 */
	public void close() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		Logger.CDMW_DEBUG_NOALERT(this.logger,
		                          "Going to unregister the calnevel data reader "
		                                  + "as data reader listener and delete observers.");

		// isExiting is set first, so running notification, scan and slice loops stop at their next
		// check.
		this.isExiting = true;

		// Delete observers and errorHandlers
		deleteObservers();
		deleteErrorHandlers();

		// Clear internal storages
		this.dataQueueMutex.lock();
		try {
			this.dataQueue.clear();
		} finally {
			this.dataQueueMutex.unlock();
		}

		// Unregister this from DDS listeners
		Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
		// Listener removal and dropping the reader happen under readMutex, so no read or take
		// guarded by that mutex runs on the reader at that moment.
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
		if (null != this.reader) {
			// Delete DDS listener
			if (this.ddsListenerSet) {
				int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
				if (result != DDS.RETCODE_OK.value) {
					Logger.CDMW_INFO_NOALERT(this.logger,
					                         "Error while unset CofDataReader as listener of DataReader: "
					                                 + returnCodeToString(result));

				}
				this.ddsListenerSet = false;
			}

			this.reader = null;
		}
		Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
		this.readMutex.unlock();
		Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

		// Clear internal storages
		this.readMap.clear();
		this.takeMap.clear();

		if (null != this.topic) {
			// Delete DDS listener
			if (this.topicListenerSet) {
				int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
				if (result != DDS.RETCODE_OK.value) {
					Logger.CDMW_INFO_NOALERT(this.logger,
					                         "Error while unset CofDataReader as listener of Topic: "
					                                 + returnCodeToString(result));

				}
				this.topicListenerSet = false;
			}

			this.topic = null;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * This method notify observers only for changes which occur through the callback.
	 * 
	 * @param created
	 *            group of created data (topic instance handle, topicInstance)
	 * @param updated
	 *            group of updated data (topic instance handle, topicInstance)
	 * @param deleted
	 *            group of deleted data (topic instance handle)
	 */
	private void notifyObserver(Map<Long, TrackIdItem> created,
	                            Map<Long, TrackIdItem> updated,
	                            List<Long> deleted) {

		// This iterates the observer sets without locking them. on_data_available and addObserver
		// hold obsMutex on the paths that reach here. Topic observers get the whole batch in one
		// call. Each instance observer gets one call per handle: creations, then updates, then
		// deletions with null data. An exception from one observer is logged and the rest are
		// still called.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		Iterator iter;

		// An empty batch, or a reader that is closing, notifies nobody. isExiting is also
		// rechecked before every observer call.
		if (((created.size() > 0) || (updated.size() > 0) || (deleted.size() > 0))
		    && !this.isExiting) {

			if (this.logger.isDebugEnabled()) {
				Logger.CDMW_DEBUG_9(this.logger, "Notify " + created.size()
				                                  + " created samples, "
				                                  + updated.size()
				                                  + " updated samples and " + deleted.size()
				                                  + " deleted samples.");
			}
			// --- Notify topic observers

			iter = this.topicObservers.iterator();
			while (iter.hasNext() && !this.isExiting) {
				try {
					AbstractTopicObserver<TrackIdItem> topicObserver = (AbstractTopicObserver<TrackIdItem>) iter.next();
					topicObserver.onDataUpdate(created, updated, deleted);
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "
					                                           + e);
				}
			}

			// --- Notify instanceObservers observers

			iter = this.instanceObservers.iterator();
			while (iter.hasNext() && !this.isExiting) {
				AbstractInstanceObserver<TrackIdItem> instanceObserver = (AbstractInstanceObserver<TrackIdItem>) iter.next();
				Iterator iterHm;
				Map.Entry<Long, TrackIdItem> entry = null;

				// Notify create observers
				iterHm = created.entrySet().iterator();
				while (iterHm.hasNext() && !this.isExiting) {

					try {
						entry = (Map.Entry<Long, TrackIdItem>) iterHm.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
						                              entry.getKey(),
						                              entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(this.logger,
						                         "An observer throws an exception: " + e);
					}
				}

				// Notify update observers
				iterHm = updated.entrySet().iterator();
				while (iterHm.hasNext() && !this.isExiting) {
					try {
						entry = (Map.Entry<Long, TrackIdItem>) iterHm.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
						                              entry.getKey(),
						                              entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(this.logger,
						                         "An observer throws an exception: " + e);
					}
				}

				// Notify delete observers

				iterHm = deleted.iterator();
				while (iterHm.hasNext() && !this.isExiting) {
					try {
						Long handle = (Long) iterHm.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION,
						                              handle,
						                              null);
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
	 * Return the identifier of this data store.
	 * 
	 * @return The data store identifier.
	 */
	public String getInstanceIdentifier() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return this.dataStoreName;
	}

	/**
	 * Returns the string value of the return code.
	 * 
	 * @param code
	 *            The code value.
	 * @return The corresponding string.
	 */
	protected String returnCodeToString(int code) {
		// Codes follow the DDS ReturnCode_t values 0 to 11. Anything else maps to UNKNOWN.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code = " + code);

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

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);

		return result;

	}

	/**
	 * Call take_instance method to clean topic by removing a disposed instance data from history
	 * cache.
	 * 
	 * @param handle
	 *            The handle of the sample to take.
	 * @return 0 OK, 1 KO (unwanted instance could not be taked).
	 * @throws DataReaderException
	 *             When unexpected error.
	 */

	protected int takeInstance(long handle) {
		// This returns 0 also when closing, with nothing taken, and 1 on any non-OK code, NO_DATA
		// included. The masks are LENGTH_UNLIMITED (-1), READ sample state (1), any view state,
		// and disposed instance state (2).
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		String MESSAGE = "";

		// Init the result code (NO_DATA); OK is returned when the reader is closed
		int result = DDS.RETCODE_NO_DATA.value;
		int retCode = DDS.RETCODE_OK.value;

		// Come back at once if closing procedure has started
		if (this.isExiting) {
			return retCode;
		}

		TrackIdItemSeqHolder dataSeq = new TrackIdItemSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		try {
			// LENGTH_UNLIMITED, READ_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE
			result = this.reader.take_instance(dataSeq,
			                                   infoSeq,
			                                   DDS.LENGTH_UNLIMITED.value,
			                                   handle,
			                                   DDS.READ_SAMPLE_STATE.value,
			                                   DDS.ANY_VIEW_STATE.value,
			                                   DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

			if (result != DDS.RETCODE_OK.value) {
				MESSAGE = "take_instance failed with code " + returnCodeToString(result)
				          + ". A DDS event occurs quickly on this "
				          + "instance since last read...";
				Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);

				retCode = DDS.RETCODE_ERROR.value;

			} else {
				if (dataSeq.value != null) {
					if (dataSeq.value.length > 0) {
						// The loan is returned only when samples were actually loaned.
						this.reader.return_loan(dataSeq, infoSeq);
					}
				}

			}
		} catch (Throwable e) {
			// If an exception occurs
			if (dataSeq.value != null) {
				if (dataSeq.value.length > 0) {
					this.reader.return_loan(dataSeq, infoSeq);
				}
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
	 * This method is called when a new observer is added. It first registers this object as DDS
	 * listener of the topic and of the reader if not done yet, then builds (when no observer is set
	 * yet) or synchronizes (when an observer was already set) the new observer on the existing
	 * information. Exactly one of the two observers is not null.
	 * 
	 * @param topicObserver
	 *            The new topic observer to synchronize, or null.
	 * @param instanceObserver
	 *            The new instance observer to synchronize, or null.
	 * @throws DataReaderException
	 *             if unable to synchronize the new observer.
	 */
	protected void synchronize(AbstractTopicObserver<TrackIdItem> topicObserver,
	                           AbstractInstanceObserver<TrackIdItem> instanceObserver) {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		int status = 0;

		// 1- Set as Topic DDS Listener if we need
		if (!this.topicListenerSet) {
			Logger.CDMW_DEBUG_9(this.logger, "Set itself as topic DDS listener");
			status = this.topic.get_status_changes();
			// ALL_DATA_DISPOSED_TOPIC_STATUS
			if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {
				AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();

				this.topic.get_all_data_disposed_topic_status(statusHolder);
				Logger.CDMW_DEBUG_9(this.logger, "AllDataDisposedTopicStatus: "
				                                  + statusHolder.value.total_count);
				Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.unlock");
				// The caller must already hold obsMutex, because addObserver locks it before
				// calling synchronize. on_all_data_disposed locks obsMutex itself, so the lock is
				// released for that call and taken again afterwards. Other threads may add or
				// remove observers in between.
				this.obsMutex.unlock();
				Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.unlock");
				on_all_data_disposed(this.topic);
				Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.lock");
				this.obsMutex.lock();
				Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.lock");
			}

			// DATA_AVAILABLE_STATUS | ALL_DATA_DISPOSED_TOPIC_STATUS
			int result = this.topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
			if (result != DDS.RETCODE_OK.value) {
				String message = "An exception has occurred while setting DDS listener: "
				                 + returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			this.topicListenerSet = true;

		}

		// 2- Set as Data DDS Listener if we need
		if (!this.ddsListenerSet) {

			// Data callbacks can start from here on. on_data_available locks obsMutex, which
			// addObserver holds, so a callback raised during synchronization waits until the new
			// observer is in its set.
			Logger.CDMW_DEBUG_9(this.logger, "Set itself as DDS listener");

			// DATA_AVAILABLE_STATUS
			int result = this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
			if (result != DDS.RETCODE_OK.value) {

				String message = "An exception has occurred while setting DDS listener: "
				                 + returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			this.ddsListenerSet = true;

		}

		// noObserverSet is true both before the first observer and after all observers were
		// removed. In both cases knownHandles is rebuilt from scratch.
		if (this.noObserverSet) {
			// This is the first observer because no observer is already set
			this.synchronizeFirstObserver(topicObserver, instanceObserver);

		} else {
			// case of a Not the first observer, at least one other observer set

			this.synchronizeNotFirstObserver(topicObserver, instanceObserver);

		}

		Logger.CDMW_DEBUG_9(this.logger, "New observer synchronisation ok");

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "New observer synchronisation ok");

	}

	/**
	 * Called when the first observer is added. Reads (and does not take) all existing samples to
	 * fill the known handles map, and notifies the new observer about them. Disposed instances are
	 * taken to clean the topic.
	 * 
	 * @param topicObserver
	 *            The new topic observer to synchronize, or null.
	 * @param instanceObserver
	 *            The new instance observer to synchronize, or null.
	 */
	protected void synchronizeFirstObserver(AbstractTopicObserver<TrackIdItem> topicObserver,
	                          AbstractInstanceObserver<TrackIdItem> instanceObserver) {

		// Each read returns all kept samples (LENGTH_UNLIMITED) with any sample, view and instance
		// state. read does not remove samples, so a later call returns samples already seen. The scan ends on
		// NO_DATA, on a handle already recorded, or after a failed take. readMutex is held for the
		// whole scan.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		int MAX_DATA_NUMBER = 100;
		int dataNb = 0;
		long sHandle = 0l;
		String MESSAGE;
		boolean continueLoop = true;

		boolean nextSampleAvailable = true;

		TrackIdItem sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_OK.value;
		int i = 0;
		int sampleSize = 0;
		Map<Long, TrackIdItem> createdNewObs = new TreeMap<Long, TrackIdItem>();
		Map<Long, TrackIdItem> updatedNewObs = new TreeMap<Long, TrackIdItem>();
		List<Long> deletedNewObs = new ArrayList<Long>();
		// Handles met alive without valid data
		Set<Long> invalidHandles = new HashSet<Long>();

		TrackIdItemSeqHolder dataSeq = new TrackIdItemSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
		// Batch size for each read call: LENGTH_UNLIMITED, so one batch holds every kept sample.
		// The check against MAX_DATA_NUMBER runs after each batch, so a flush happens after a
		// batch in which dataNb reaches 100. Updates and deletions are only sent at the end.
		sampleSize = DDS.LENGTH_UNLIMITED.value;

		Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
		// knownHandles is cleared first. A handle left over from an earlier set of observers would
		// otherwise count as already seen and end the scan at once.
		try {

			// Reset the known handles.
			this.knownHandles.clear();
			this.dataQueueMutex.lock();
			try {
				this.dataQueue.clear();
			} finally {
				this.dataQueueMutex.unlock();
			}
			// Init the callback threadId.
			this.callBackTheadId = Thread.currentThread().getId();

			Logger.CDMW_DEBUG_NOALERT(this.logger,
			                          "com_fourflight_ffl_SDPFE_TrackIdItemCofDataReader synchronize "
			                                  + "a new observer (when there is no observer set).");
			while (nextSampleAvailable && continueLoop) {
				Logger.CDMW_DEBUG_9(this.logger,
				                    "Read samples(",
				                    sampleSize,
				                    "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");

				// This is checked before each read, so close() does not wait for a full scan. The
				// finally block still resets callBackTheadId and releases readMutex.
				if (this.isExiting) {
					return;
				}
				result = this.reader.read(dataSeq,
				                          infoSeq,
				                          sampleSize,
				                          DDS.ANY_SAMPLE_STATE.value,
				                          DDS.ANY_VIEW_STATE.value,
				                          DDS.ANY_INSTANCE_STATE.value);

				if (result == DDS.RETCODE_OK.value) {
					if (dataSeq != null) {
						if (dataSeq.value != null) {
							if (dataSeq.value.length > 0) {
								Logger.CDMW_DEBUG_9(this.logger,
								                    THERE_ARE,
								                    dataSeq.value.length,
								                    SAMPLES_MATCH);
								for (i = 0; i < dataSeq.value.length; i++) {
									if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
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

									// In DDS, sample_rank counts the later samples of the same
									// instance in the returned collection. Only rank 0, the latest
									// sample, is used here and in the other readers of this class.
									if (0 != info.sample_rank) {
										MESSAGE = "A sample with handle "
										          + sHandle
										          + " has sample_rank > 0! Historical data not supported. Sample ignored.";
										Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
										continue;
									} else {
										// NOT_ALIVE_DISPOSED_INSTANCE_STATE
										if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
											// Take free local memory used for this sample in the
											// DDS internal history cache
											Logger.CDMW_DEBUG_9(this.logger,
											                    "Sample with handle ",
											                    sHandle,
											                    " is deleted. Take it to clean topic for next read.");
											// Disposed instances are taken so their samples leave
											// the history cache and later reads do not return
											// them. A failed take (return 1) stops the scan after
											// this batch.
											int retCodeTake = takeInstance(sHandle);
											if (DDS.RETCODE_ERROR.value == retCodeTake) {
												continueLoop = false;
											}
											// Whatever the take result, a disposed handle that
											// was recorded is reported to the new observer as
											// deleted.
											if (null != this.knownHandles.remove(sHandle)) {
												deletedNewObs.add(sHandle);
											}

										} else if (info.valid_data) {

											// put returns null only for a handle not recorded yet
											// in this scan. That handle becomes a creation, and
											// its disposed_generation_count is stored for later
											// comparison.
											if (null == this.knownHandles.put(sHandle,
											                                  info.disposed_generation_count)) {

												Logger.CDMW_DEBUG_NOALERT(this.logger,
												                          "Sample with handle ",
												                          sHandle,
												                          " has its disposed_generation_count attribute equals to ",
												                          info.disposed_generation_count);

												Logger.CDMW_DEBUG_9(this.logger,
												                    "Sample with handle ",
												                    sHandle,
												                    " is alive: notify new obs about creation.");
												if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
													if (!this.readMap.containsKey(sHandle)) {
														this.readMap.put(sHandle, 1);
														this.takeMap.put(sHandle, 0);
													} else {
														int counter = this.readMap.get(sHandle);
														this.readMap.put(sHandle,
														                 counter + 1);

													}
													String functionName = "read synchronizeFirstObserver";
													this.logStat(functionName,
													             sHandle,
													             info.source_timestamp);
												}

												createdNewObs.put(sHandle, sample);
												dataNb++;
											} else {
												// A handle already recorded means read is returning
												// instances seen earlier in this scan, so the scan
												// stops after this batch. The sample is still
												// reported as an update when it has not been read
												// before (sample_state 2).
												continueLoop = false;
												// NOT_READ_SAMPLE_STATE
												if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
													Logger.CDMW_DEBUG_9(this.logger,
													                    "Sample with handle ",
													                    sHandle,
													                    " is alive: notify new obs about update.");
													if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
														if (!this.readMap.containsKey(sHandle)) {
															this.readMap.put(sHandle, 1);
															this.takeMap.put(sHandle, 0);
														} else {
															int counter = this.readMap.get(sHandle);
															this.readMap.put(sHandle,
															                 counter + 1);
														}
														String functionName = "read synchronizeFirstObserver";
														this.logStat(functionName,
														             sHandle,
														             info.source_timestamp);
													}
													updatedNewObs.put(sHandle, sample);
												}
											}

										} else if (!invalidHandles.add(sHandle)) {
											// An alive instance without valid data met again: the
											// next read returns the same samples, so the scan
											// stops.
											continueLoop = false;
										}
									}

								}

								// Each batch's loan is returned before the next read call reuses
								// the same holders.
								if (dataSeq.value.length > 0) {
									this.reader.return_loan(dataSeq, infoSeq);

								}

								// Only creations are flushed here, and only to the new observer.
								// It is not yet in an observer set, so notifyObserver would not
								// reach it.
								if (MAX_DATA_NUMBER <= dataNb) {
									// perform notification and reset storages
									if (topicObserver != null) {
										try {
											topicObserver.onDataUpdate(createdNewObs,
											                           new TreeMap<Long, TrackIdItem>(),
											                           new ArrayList<Long>());

										} catch (Throwable e) {
											Logger.CDMW_INFO_NOALERT(this.logger,
											                         "An observer throws an exception:"
											                                 + e);
										}

									} else if (instanceObserver != null) {
										Iterator iterHm;
										Map.Entry<Long, TrackIdItem> entry = null;
										iterHm = createdNewObs.entrySet().iterator();
										while (iterHm.hasNext()) {
											try {
												entry = (Map.Entry<Long, TrackIdItem>) iterHm.next();
												instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
												                              entry.getKey(),
												                              entry.getValue());
											} catch (Throwable e) {
												Logger.CDMW_INFO_NOALERT(this.logger,
												                         "An observer throws an exception:"
												                                 + e);
											}
										}

									}
									createdNewObs.clear();

									dataNb = 0;

								}
							}

						}
					}

				} else if (result == DDS.RETCODE_NO_DATA.value) {
					// NO_DATA is the normal end of the scan, not an error.
					Logger.CDMW_DEBUG_9(this.logger, "There is no sample matching criteria.");
					nextSampleAvailable = false;
					continue;

				} else {
					// The other results are errors, in all other cases we exit.
					String message = "An exception has occured while reading: "
					                 + returnCodeToString(result);
					DataReaderException e = new DataReaderException(message);
					Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
					FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
					throw e;
				}

			}

			// A topic observer gets two calls, even when the maps are empty: the remaining
			// creations, then updates and deletions together. An instance observer gets one call
			// per handle: creations, then updates, then deletions.
			if (topicObserver != null) {
				// notify created records
				try {
					topicObserver.onDataUpdate(createdNewObs,
					                           new TreeMap<Long, TrackIdItem>(),
					                           new ArrayList<Long>());

				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
				}
				try {
					// notify updated and deleted records
					topicObserver.onDataUpdate(new TreeMap<Long, TrackIdItem>(), updatedNewObs, deletedNewObs);
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(this.logger,
					                         "An observer throws an exception:" + e);
				}
			} else if (instanceObserver != null) {
				// notify created records
				Iterator iterHm;
				Map.Entry<Long, TrackIdItem> entry = null;
				iterHm = createdNewObs.entrySet().iterator();
				while (iterHm.hasNext()) {
					try {
						entry = (Map.Entry<Long, TrackIdItem>) iterHm.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
						                              entry.getKey(),
						                              entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "
						                                           + e);
					}
				}

				// notify update records
				iterHm = updatedNewObs.entrySet().iterator();
				while (iterHm.hasNext()) {
					try {
						
						entry = (Map.Entry<Long, TrackIdItem>) iterHm.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
						                              entry.getKey(),
						                              entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "
						                                           + e);
					}
				}

				// notify delete records
				for (Long dHandle : deletedNewObs) {
					try {
						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION,
						                              dHandle,
						                              null);
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(this.logger,
						                         "An observer throws an exception: " + e);
					}
				}

			}

		} catch (DataReaderException e) {
			// This was already logged where it was raised. Only other throwables are wrapped.
			if (dataSeq.value != null) {
				if (dataSeq.value.length > 0) {
					this.reader.return_loan(dataSeq, infoSeq);
				}
			}
			throw e;
		} catch (Throwable e) {

			if (dataSeq.value != null) {
				if (dataSeq.value.length > 0) {
					this.reader.return_loan(dataSeq, infoSeq);
				}
			}

			String message = UNEXPECTED_EXCEPTION + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;

		} finally {
			// Reinitialize the callback threadId.
			this.callBackTheadId = 0;
			Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

		}

	}

	/**
	 * Called when an observer is added while at least one other observer is set. Reads the topic
	 * instances according to the known handles, notifies the new observer about their existence
	 * and the other observers about their changes.
	 * 
	 * @param topicObserver
	 *            The new topic observer to synchronize, or null.
	 * @param instanceObserver
	 *            The new instance observer to synchronize, or null.
	 */
	protected void synchronizeNotFirstObserver(AbstractTopicObserver<TrackIdItem> topicObserver,
	                          AbstractInstanceObserver<TrackIdItem> instanceObserver) {

		// Samples queued by readInstance are first processed and notified to the existing
		// observers, so their instances are already in knownHandles when it is copied. Only
		// handles in that copy are read; instances unknown here are left to on_data_available. The
		// new observer gets creations only. The existing observers get the updates and deletions
		// found along the way.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		int MAX_DATA_NUMBER = 100;
		int dataNb = 0;
		String MESSAGE;

		TrackIdItem sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_NO_DATA.value;
		int i = 0;

		// Maps for existing observers and for the new one
		Map<Long, TrackIdItem> createdNewObs = new TreeMap<Long, TrackIdItem>();
		Map<Long, TrackIdItem> createdOthersObs = new TreeMap<Long, TrackIdItem>();
		Map<Long, TrackIdItem> updatedOthersObs = new TreeMap<Long, TrackIdItem>();
		List<Long> deletedOthersObs = new ArrayList<Long>();
		// This set holds the handles that contributed an unread sample since the last flush. A
		// repeat forces a flush, because the maps hold one entry per handle.
		Set<Long> handles = new TreeSet<Long>();

		// Process the pending queued data first, locking the data queue
		processAliveData(this.dataQueue, true);

		// Init the callback threadId.
		this.callBackTheadId = Thread.currentThread().getId();
		TrackIdItemSeqHolder dataSeq = new TrackIdItemSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
		try {

			Logger.CDMW_DEBUG_NOALERT(this.logger,
			                          "com_fourflight_ffl_SDPFE_TrackIdItemCofDataReader "
			                                  + "synchronize a new observer (when there is at "
			                                  + "least one other observer set).");

			// For each known handle a specific read request
			// If a second sample is received a notification is sent with current var
			// then create and update flags are reinitialized
			Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

			// Copy the known handles under the read lock
			Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
			tmpSet.putAll(this.knownHandles);
			Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

			int knownHandlesSize = tmpSet.size();
			int knownHandlesCounter = 0;

			for (Map.Entry<Long, Integer> entryHandles: tmpSet.entrySet()) {

				if (this.isExiting) {
					return;
				}

				long handle = entryHandles.getKey();
				int disposedGenerationCount = entryHandles.getValue();

				// When knownHandlesCounter reaches knownHandlesSize, this is the last handle, and
				// the final flush below runs.
				knownHandlesCounter++;

				// read_instance with LENGTH_UNLIMITED (-1) and all states returns every kept
				// sample of this handle. Reading marks them as read, so only unread ones
				// (sample_state 2) are reported to the existing observers.
				Logger.CDMW_DEBUG_9(this.logger,
				                    "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, "
				                            + "ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
				                    "knownHandle=",
				                    handle);

				// Read messages corresponding to the knownHandle
				result = this.reader.read_instance(dataSeq,
				                                   infoSeq,
				                                   DDS.LENGTH_UNLIMITED.value,
				                                   handle,
				                                   DDS.ANY_SAMPLE_STATE.value,
				                                   DDS.ANY_VIEW_STATE.value,
				                                   DDS.ANY_INSTANCE_STATE.value);

				if (result == DDS.RETCODE_OK.value) {
					if (dataSeq != null) {
						if (dataSeq.value != null) {
							if (dataSeq.value.length > 0) {
								Logger.CDMW_DEBUG_9(this.logger,
								                    THERE_ARE,
								                    dataSeq.value.length,
								                    SAMPLES_MATCH);

								for (i = 0; i < dataSeq.value.length; i++) {
									sample = dataSeq.value[i];
									info = infoSeq.value[i];

									if (0 != info.sample_rank) {
										MESSAGE = "A sample with handle "
										          + handle
										          + " has sample_rank > 0! Historical data not supported. Sample ignored.";
										Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
										continue;
									} else {

										// Notify of existing changes in case of a
										// duplicate sample (NOT_READ_SAMPLE_STATE)
										if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)) {
											// Duplicate sample check if alive or not
											if (!handles.add(handle)) {
												// If a handle already contributed an unread sample
												// since the last flush, the pending changes are sent
												// first so the maps keep one entry per handle.
												Logger.CDMW_DEBUG_9(this.logger,
												                    "Second sample with handle ",
												                    handle,
												                    ", notify before check this second sample.");
												notifyObserver(createdOthersObs,
												               updatedOthersObs,
												               deletedOthersObs);
												// Notification done clean maps
												createdOthersObs.clear();
												updatedOthersObs.clear();
												deletedOthersObs.clear();
												handles.clear();
												handles.add(handle);
											}
										}
										// NOT_ALIVE_DISPOSED_INSTANCE_STATE
										if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
											Logger.CDMW_DEBUG_9(this.logger,
											                    "A sample with handle ",
											                    handle,
											                    " is deleted: notify other observers.");
											// For a disposed instance, the existing observers get
											// a deletion and the handle is forgotten. A failed
											// take is only logged. The handle stays out of
											// knownHandles, so later deletion samples for it are
											// not notified again.
											deletedOthersObs.add(handle);
											this.knownHandles.remove(handle);
											int retCodeTake = takeInstance(handle);
											if (DDS.RETCODE_ERROR.value == retCodeTake) {
												Logger.CDMW_DEBUG_9(this.logger,
												                    "Unable to take the sample with handle ",
												                    handle);
											}

										} else if (info.valid_data) {
											// Existing instances are notified to the new observer
											createdNewObs.put(handle, sample);
											// Every valid sample counts toward MAX_DATA_NUMBER,
											// whether already read or not. Only unread ones also
											// reach the other observers.
											dataNb++;

											// NOT_READ_SAMPLE_STATE
											if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)) {
												// On the online host, a raised disposed generation
												// count of a NEW instance means a missed dispose
												boolean isOnline = CommonDefs.isOnlineHost();
												// NEW_VIEW_STATE
												if ((info.view_state == DDS.NEW_VIEW_STATE.value)
												    && ((info.disposed_generation_count
												         - disposedGenerationCount) > 0)
												    && isOnline
												   ) {
													// Example: the copy holds 3 for this handle, and the
													// sample is NEW with count 4 on the online host. The
													// other observers get a deletion flushed at once,
													// then a creation. On another host, or with no rise,
													// it is a plain update.
													MESSAGE = "Case isOnlineHost TRUE, we simulate "
													          + "delete and create. values: "
													          + "info.disposed_generation_count = "
													          + info.disposed_generation_count
													          + " disposedGenerationCount = "
													          + disposedGenerationCount;
													Logger.CDMW_DEBUG_NOALERT(this.logger,
													                          MESSAGE);
													Logger.CDMW_DEBUG_1_NOALERT(this.logger,
													                            "A sample with handle ",
													                            handle,
													                            " has been quickly deleted and created, "
													                                    + "a dispose has been missed: simulate a deletion.");
													// The deletion is flushed alone so it reaches
													// observers before the creation of the same handle,
													// which then goes into the emptied maps.
													deletedOthersObs.add(handle);
													notifyObserver(createdOthersObs,
													               updatedOthersObs,
													               deletedOthersObs);
													// Notification done clean maps
													createdOthersObs.clear();
													updatedOthersObs.clear();
													deletedOthersObs.clear();
													handles.clear();
													handles.add(handle);

													Logger.CDMW_DEBUG_9(this.logger,
													                    "A sample with handle ",
													                    handle,
													                    " is created: "
													                            + "synchronise new obs and notify other observers.");
													createdOthersObs.put(handle, sample);
													this.knownHandles.put(handle, info.disposed_generation_count);

												} else {
													MESSAGE = "Normal Case Values: "
													          + "isOnlineHost = " + isOnline 
													          + " info.disposed_generation_count = "
													          + info.disposed_generation_count
													          + " disposedGenerationCount = "
													          + disposedGenerationCount;
													Logger.CDMW_DEBUG_NOALERT(this.logger,
													                          MESSAGE);
													Logger.CDMW_DEBUG_9(this.logger,
													                    "A sample with handle ",
													                    handle,
													                    " is updated: synchronise new obs and notify other observers.");
													updatedOthersObs.put(handle, sample);
												}
											}

										} else {
											// A sample that is not disposed but has no valid data
											// is only logged.
											MESSAGE = "A sample with handle " + handle
											          + " is ALIVE (or NO_WRITERS)"
											          + " but data is not valid. Sample ignored.";
											Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);

										}
									}
								}

							}
						}
					}
				} else {
					// Case when sample is unreadable
					MESSAGE = "A sample with handle " + handle + " is unreadable.";
					// Any non-OK result for a handle is logged at debug level, and the scan goes
					// on with the next handle.
					Logger.CDMW_DEBUG_NOALERT(this.logger, MESSAGE);
				}

				// The loan is returned per handle, before the next read_instance reuses the
				// holders.
				if (dataSeq != null) {
					if (dataSeq.value != null) {
						if (dataSeq.value.length > 0) {
							this.reader.return_loan(dataSeq, infoSeq);
						}
					}

				}

				// This flushes at every 100 valid samples or at the last handle. Example: 250
				// known alive handles give new-observer calls after the 100th, 200th and 250th.
				// The other observers' pending changes are flushed at the same points.
				if ((MAX_DATA_NUMBER <= dataNb)
				    || (knownHandlesSize == knownHandlesCounter)) {

					// Notify observers of new messages from other observers
					notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
					// Reinitialization of Maps only when needed
					createdOthersObs.clear();
					updatedOthersObs.clear();
					deletedOthersObs.clear();
					handles.clear();

					// Notify creations to current observer
					if (topicObserver != null) {

						try {
							topicObserver.onDataUpdate(createdNewObs,
							                           new TreeMap<Long, TrackIdItem>(),
							                           new ArrayList<Long>());

						} catch (Throwable e) {
							Logger.CDMW_INFO_NOALERT(this.logger,
							                         "An observer throws an exception: "
							                                 + e);
						}

					} else if (instanceObserver != null) {
						Map.Entry<Long, TrackIdItem> entry = null;

						for (Iterator iterHm =
						                createdNewObs.entrySet().iterator(); iterHm.hasNext();) {
							try {
								entry = (Map.Entry<Long, TrackIdItem>) iterHm.next();
								instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
								                              entry.getKey(),
								                              entry.getValue());
							} catch (Throwable e) {
								Logger.CDMW_INFO_NOALERT(this.logger,
								                         "An observer throws an exception: "
								                                 + e);

							}

						}

					}

					// Reinitialize counters
					createdNewObs.clear();
					dataNb = 0;

				}

			}

		} catch (DataReaderException e) {
			if (dataSeq.value != null) {
				if (dataSeq.value.length > 0) {
					this.reader.return_loan(dataSeq, infoSeq);
				}
			}
			throw e;
		} catch (Throwable e) {
			// If an exception occurs
			if (dataSeq.value != null) {
				if (dataSeq.value.length > 0) {
					this.reader.return_loan(dataSeq, infoSeq);
				}
			}

			String message = UNEXPECTED_EXCEPTION + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;

		} finally {
			// Reinitialize the callback threadId.
			this.callBackTheadId = 0;

		}

	}

	/**
	 * Returns the topic instance of identified by "handle" parameter.
	 * 
	 * @param handle
	 *            The handle for the searched instance
	 * @return The topics instance corresponding to the handle or null it the corresponding instance
	 *         does not exist
	 * @throws DataReaderException
	 *             When unexpected error
	 */
	@Override
	public TrackIdItem readInstance(Long handle) {
		// This returns the latest valid sample of the handle, or null. Disposed instances are
		// excluded by the instance-state mask 5 (ALIVE | NOT_ALIVE_NO_WRITERS).
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		String ERROR;
		Logger.CDMW_DEBUG_9(this.logger, "Try to read instance with handle ", handle);

		TrackIdItemSeqHolder dataSeq = new TrackIdItemSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
		TrackIdItem latestSample = null;

		// Check if the readInstance is called by a callback method of the reader.
		if (Thread.currentThread().getId() == callBackTheadId) {
			// A call from the thread that is currently running a synchronization or a data
			// slice is refused with an exception.
			ERROR = "In callback: bad usage of a CofDataReader, can not call "
			        + "readInstance in a callback from this CofDataReader.";
			DataReaderException ex = new DataReaderException("In callback: bad usage of "
			                                                 + "a CofDataReader, can not "
			                                                 + "call readInstance in a callback "
			                                                 + "from this CofDataReader.");
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		}

		Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
		// readMutex serializes this read with the scans and the slice reads. It is held until the
		// finally block.
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
		try {
			// Once close() has started, null is returned without touching the reader.
			if (this.isExiting) {
				return null;
			}
			Logger.CDMW_DEBUG_9(this.logger,
			                    "Read DDS instances: LENGTH_UNLIMITED, handle ",
			                    handle,
			                    ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, "
			                            + "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");

			int result = this.reader.read_instance(dataSeq,
			                                       infoSeq,
			                                       DDS.LENGTH_UNLIMITED.value,
			                                       handle,
			                                       DDS.ANY_SAMPLE_STATE.value,
			                                       DDS.ANY_VIEW_STATE.value,
			                                       DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

			// Now PROCESS the received messages: samples not read yet are queued
			// for the observers and the latest valid sample is returned.
			if (result == DDS.RETCODE_OK.value) {
				if ((dataSeq != null)
				    && (dataSeq.value != null)
				    && (dataSeq.value.length > 0)) {

					Logger.CDMW_DEBUG_9(this.logger,
					                    THERE_ARE,
					                    dataSeq.value.length,
					                    SAMPLES_MATCH);

					TrackIdItem sample = null;
					SampleInfo info = null;

					for (int i = 0; i < dataSeq.value.length; i++) {

						sample = dataSeq.value[i];
						info = infoSeq.value[i];

						// Check sample_rank for future compatibility and only get first sample
						if (0 != info.sample_rank) {
							String MESSAGE = "A sample with handle "
							                 + handle
							                 + " has sample_rank > 0! Historical data "
							                 + "not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
							continue;
						} else {
							// NOT_READ_SAMPLE_STATE
							if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
								// Unread samples are queued here because reading marks them as
								// read. The NOT_READ read in on_data_available_by_slice would then
								// never return them, so processAliveData delivers them from this
								// queue instead. The queue keeps arrival order.
								dataQueueMutex.lock();
								try {
									if (info.valid_data) {
										SampleData pair = new SampleData(info, sample);
										this.dataQueue.addLast(pair);
									} else {
										// Data is stored as null for an invalid sample.
										// processAliveData skips such samples.
										SampleData pair = new SampleData(info, null);
										this.dataQueue.addLast(pair);
									}

								} finally {
									this.dataQueueMutex.unlock();
								}

							}

							// Only rank-0 samples reach this point, and the sample is returned
							// only if its data is valid.
							if (info.valid_data) {
								latestSample = sample;
							}
						}
					}

					if (dataSeq.value.length > 0) {
						this.reader.return_loan(dataSeq, infoSeq);
					}
				}

			} else {
				// BAD_PARAMETER
				if (result == DDS.RETCODE_BAD_PARAMETER.value) {
					// BAD_PARAMETER gives null, as NO_DATA does. Any other error raises
					// DataReaderException.
					latestSample = null;
				} else {
					if (result != DDS.RETCODE_NO_DATA.value) {
						// The other results are errors, in all other cases we raise an exception.
						String message = "An error has occured while reading: "
						                 + returnCodeToString(result);
						DataReaderException e = new DataReaderException(message);
						Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());

						FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
						throw e;
					}

				}
			}

			// DataReaderException should be rethrown
		} catch (DataReaderException e) {
			throw e;
			// Other exception are converted to DataReaderException
		} catch (Throwable e) {
			if (dataSeq.value != null) {
				if (dataSeq.value.length > 0) {
					this.reader.return_loan(dataSeq, infoSeq);
				}
			}
			String message = "In read_instance with handle " + handle
			                 + ", unexpected exception " + "caught: " + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			throw ex;
		} finally {
			Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");

		return latestSample;
	}

	/**
	 * This method deals with alive data (pairs of data and info), in chronological order. They are
	 * dealt together to improve performances of observers notifications. When a second sample of
	 * the same handle is met, the pending changes are notified first. On the online host, a NEW
	 * sample with a raised disposed generation count is notified as a deletion then a creation.
	 * 
	 * @param aDataQueue
	 *            The dataQueue which must be process now. Must be not null.
	 * @param mutexLockNeeded
	 *            If you want to lock the protected access for critical sections
	 */
	private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded) {
		// Samples are consumed oldest first. NEW and unknown is a creation. NEW and known is an
		// update, or, on the online host with a raised disposed_generation_count, a deletion
		// followed by a creation. NOT_NEW and known is an update. NOT_NEW and unknown is a
		// creation.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		Map<Long, TrackIdItem> created = new TreeMap<Long, TrackIdItem>();
		Map<Long, TrackIdItem> updated = new TreeMap<Long, TrackIdItem>();
		List<Long> deleted = new ArrayList<Long>();
		Set<Long> handles = new TreeSet<Long>();

		// When locking, the queue lock is held while classifying but released around each
		// notifyObserver. Observers then run without it, and readInstance on other threads can
		// keep queueing. Samples added meanwhile are consumed by this same loop.
		if (mutexLockNeeded) {
			this.dataQueueMutex.lock();
		}
		try {
			// isExiting is checked for each sample. Samples not yet consumed stay in the queue.
			while (!aDataQueue.isEmpty() && !this.isExiting) {
				// Get the oldest queued data.
				SampleData pair = aDataQueue.removeFirst();

				SampleInfo info = pair.info;
				TrackIdItem data = pair.data;
				Long handle = info.instance_handle;
				String MESSAGE;

				// Check sample_rank for future compatibility and only get first sample
				if (0 != info.sample_rank) {
					MESSAGE = "A sample with handle "
					          + handle
					          + " has sample_rank > 0! Historical data not supported. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
					continue;
				}
				// Check for sample that is alive and data is valid
				if (!info.valid_data) {
					MESSAGE = "A sample with handle " + handle
					          + " is ALIVE (or NO_WRITERS) but data is not valid. "
					          + "Sample ignored.";
					Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
					continue;
				}

				// Statistics are kept only when PERFO_DEBUG_RDI is enabled. The first sight of a
				// handle sets its read count to 1 and its take count to 0.
				if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
					if (!this.readMap.containsKey(handle)) {
						this.readMap.put(handle, 1);
						this.takeMap.put(handle, 0);
					} else {
						int counter = this.readMap.get(handle);
						this.readMap.put(handle, counter + 1);

					}
					String functionName = "read processAliveData";
					this.logStat(functionName, handle, info.source_timestamp);
				}

				// When a sample is received twice for the same handle, the pending
				// changes are notified first. Then we continue the processing of this new
				// sample
				if (!handles.add(handle)) {
					// The maps hold one entry per handle, so a second sample of the same handle
					// would overwrite the first. Pending changes are therefore flushed first.
					// Example: handle 7 arrives NEW and then NOT_NEW; observers get the creation
					// of 7, then its update.
					if (mutexLockNeeded) {
						this.dataQueueMutex.unlock();
					}
					try {
						// Previous messages notifications
						notifyObserver(created, updated, deleted);
						// Notification done clean maps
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

				// NEW_VIEW_STATE
				if (info.view_state == DDS.NEW_VIEW_STATE.value) {
					// Verify known handles to avoid duplicates creation
					if (this.knownHandles.containsKey(handle)) {
						// verify if need to send delete create
						Logger.CDMW_DEBUG_NOALERT(this.logger,
						                          "For handle ",
						                          handle,
						                          ", NEW disposed_generation_count=",
						                          info.disposed_generation_count,
						                          ", OLD disposed_generation_count=",
						                          this.knownHandles.get(handle));
						// Example: knownHandles holds 3 for this handle and the sample carries 4
						// on the online host. A deletion is sent at once, then a creation, and 4
						// is stored. With 3 again, or off the online host, it is an update and the
						// stored count is kept.
						boolean isOnline = CommonDefs.isOnlineHost();
						// On the online host, a raised disposed generation count means a
						// missed dispose
						if (((info.disposed_generation_count
						      - this.knownHandles.get(handle)) > 0)
						    && isOnline
						   ) {
							MESSAGE = "Case isOnlineHost TRUE, we simulate "
							          + "delete and create. values: "
							          + "info.disposed_generation_count = "
							          + info.disposed_generation_count
							          + " this.knownHandles.get(handle) = "
							          + this.knownHandles.get(handle);
							Logger.CDMW_DEBUG_NOALERT(this.logger, MESSAGE);
							Logger.CDMW_DEBUG_1_NOALERT(this.logger,
							                            "A sample with handle ",
							                            handle,
							                            " has been quickly deleted and created, "
							                                    + "a dispose has been missed: simulate a deletion.");
							// The deletion is flushed before the creation is recorded, since both
							// use the same handle key.
							deleted.add(handle);
							this.knownHandles.remove(handle);
							// First notification for deleted instances
							if (mutexLockNeeded) {
								this.dataQueueMutex.unlock();
							}
							try {
								notifyObserver(created, updated, deleted);
								// Notification done clean maps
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

							Logger.CDMW_DEBUG_9(this.logger,
							                    "The instance having ",
							                    handle,
							                    " as handle has been created.");
							created.put(handle, data);
							this.knownHandles.put(handle, info.disposed_generation_count);

						} else {
							MESSAGE = "Normal Case Values: "
							          + "isOnlineHost = "
							          + isOnline
							          + " info.disposed_generation_count = "
							          + info.disposed_generation_count
							          + " this.knownHandles.get(handle) = "
							          + this.knownHandles.get(handle);
							Logger.CDMW_DEBUG_NOALERT(this.logger, MESSAGE);
							Logger.CDMW_DEBUG_9(this.logger,
							                    "The instance having ",
							                    handle,
							                    " as handle has been updated.");
							updated.put(handle, data);
						}
					} else {
						Logger.CDMW_DEBUG_9(this.logger,
						                    "The instance having ",
						                    handle,
						                    " as handle has been created.");
						created.put(handle, data);
						this.knownHandles.put(handle, info.disposed_generation_count);
					}
				} else {

					// NO_NEW and known means updated.
					if (this.knownHandles.containsKey(handle)) {
						Logger.CDMW_DEBUG_9(this.logger,
						                    "The instance having ",
						                    handle,
						                    " as handle has been updated.");
						updated.put(handle, data);
					} else {
						// NO_NEW and NOT known means created.
						Logger.CDMW_DEBUG_NOALERT(this.logger,
						                          "A sample with handle ",
						                          handle,
						                          " is NOT_NEW and UNKNOWN: simulate a creation.");
						// Any instance missing from knownHandles is reported as created, so
						// observers never get an update for an instance they were not told about.
						created.put(handle, data);
						this.knownHandles.put(handle, info.disposed_generation_count);
					}

				}

			}
		} finally {
			// The final notification runs after the queue lock is released.
			if (mutexLockNeeded) {
				this.dataQueueMutex.unlock();
			}
		}

		// notify all observers
		notifyObserver(created, updated, deleted);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
	}

	/**
	 * Called by DDS in the context of the ExtTopicListener and used to notify all observers that
	 * all data instances have been disposed. The known handles and the data queue are then reset.
	 * 
	 * @param topic
	 *            The concerned topic
	 */
	public void on_all_data_disposed(Topic topic) {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		Logger.CDMW_INFO_NOALERT(this.logger,
		                         "All data disposed on this topic, " + "start observers notification");

		// This takes obsMutex itself; synchronize releases its own hold before calling here.
		// Observers are told before knownHandles and the queue are cleared, so later samples of
		// any instance are treated as creations.
		this.obsMutex.lock();
		try {

			// call back all observers
			Iterator iter = this.topicObservers.iterator();
			while (iter.hasNext()) {
				try {
					AbstractTopicObserver<TrackIdItem> obs = (AbstractTopicObserver<TrackIdItem>) iter.next();
					// Observe data changes.
					obs.onAllDataDisposed();
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
				}
			}

			iter = this.instanceObservers.iterator();
			while (iter.hasNext()) {
				AbstractInstanceObserver<TrackIdItem> obs = (AbstractInstanceObserver<TrackIdItem>) iter.next();
				try {
					obs.onAllDataDisposed();
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
				}
			}
			// Reset (local) knownHandles and dataQueue
			this.knownHandles.clear();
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
	 * Only logs the event.
	 * 
	 * @param a_topic
	 *            The concerned topic.
	 * @param status
	 *            The concerned DDS status.
	 */
	public void on_inconsistent_topic(Topic a_topic, InconsistentTopicStatus status) {
		Logger.CDMW_INFO_NOALERT(this.logger,
		                         "on_inconsistent_topic call back was called by DDS on "
		                                 + "this topic !");

	}

	/**
	 * From DataReaderListener. Called by DDS, when new data is available on a topic. The data is
	 * processed by slices of 10 samples until all data has been consumed.
	 * 
	 * @param the_reader
	 *            The concerned reader
	 */
	public void on_data_available(DataReader the_reader) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");

		// Indicates if all data has been consumed
		boolean finished = false;
		// The observers are locked while all slices are processed.
		this.obsMutex.lock();
		try {
			// Slices repeat while the last one was full, and each slice reads at most 10 deletions
			// and 10 alive samples. Example: 25 unread alive samples give slices of 10, 10 and 5,
			// and the last slice returns false. obsMutex is held across all slices, so the
			// observer sets stay fixed during delivery.
			while (!finished && !this.isExiting) {
				finished = !on_data_available_by_slice(the_reader, 10);
			}
		} finally {
			this.obsMutex.unlock();
		}
	}

	/**
	 * Processes one slice of the available data: takes the disposed samples and reads the alive
	 * samples not read yet, then notifies the observers.
	 * 
	 * @param the_reader
	 *            The concerned reader
	 * @param sampleSize
	 *            Number of messages treated at the same time.
	 * @return true if a full slice was received, so more data may be available.
	 */
	public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize) {
		// The order is: samples queued by readInstance first, then deletions, then newly read
		// alive samples, so notifications keep arrival order. Taking and reading happen under
		// readMutex; processing happens after it is released.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");

		// Indicates if more data may be available
		boolean result = false;
		// This marks the thread for readInstance's callback check. It is reset in the finally
		// block.
		this.callBackTheadId = Thread.currentThread().getId();

		TrackIdItemSeqHolder dataSeqAlive = new TrackIdItemSeqHolder();
		;
		SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
		;
		int resultAlive = DDS.RETCODE_NO_DATA.value;

		TrackIdItemSeqHolder dataSeqDeletions = new TrackIdItemSeqHolder();
		;
		SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
		;
		int resultDeletions = DDS.RETCODE_NO_DATA.value;
		int i = 0;
		String MESSAGE;

		try {

			// Common tests.
			if (this.noObserverSet) {
				// With no observer, nothing is read, and false ends the slice loop. The data stays
				// unread until the first observer's scan.
				return result;
			}
			// Before reading, samples queued by readInstance are processed, so they are notified
			// before anything newer.
			Logger.CDMW_DEBUG_9(this.logger, "DDS notification: data changed on this topic.");

			// Treat old sample not treated for current record
			processAliveData(this.dataQueue, true);

			Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

			try {
				if (this.isExiting) {
					// The caller's loop also tests isExiting, so this true does not start another
					// slice.
					return true;
				}
				Logger.CDMW_DEBUG_9(this.logger,
				                    "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE,"
				                            + " ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");

				// Disposed samples (instance state 2) are taken rather than read. They leave the
				// cache, so the next slice returns the following ones.
				resultDeletions = this.reader.take(dataSeqDeletions,
				                                   infoSeqDeletions,
				                                   sampleSize,
				                                   DDS.ANY_SAMPLE_STATE.value,
				                                   DDS.ANY_VIEW_STATE.value,
				                                   DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

				Logger.CDMW_DEBUG_9(this.logger,
				                    "Read DDS instances: LENGTH_UNLIMITED, "
				                            + "NOT_READ_SAMPLE_STATE, "
				                            + "ANY_VIEW_STATE, "
				                            + "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");

				// This reads only NOT_READ samples (sample state 2) of alive or no-writer
				// instances (mask 5). Reading marks them as read, so the next slice gets newer
				// ones, while the data stays available to readInstance.
				resultAlive = this.reader.read(dataSeqAlive,
				                               infoSeqAlive,
				                               sampleSize,
				                               DDS.NOT_READ_SAMPLE_STATE.value,
				                               DDS.ANY_VIEW_STATE.value,
				                               DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

			} finally {
				Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
				this.readMutex.unlock();
				Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
			}

			// Now PROCESS the received messages: first the deletions and then the alive data.
			if (resultDeletions == DDS.RETCODE_OK.value) {
				if (dataSeqDeletions != null) {
					if (dataSeqDeletions.value != null) {
						if (dataSeqDeletions.value.length > 0) {
							Logger.CDMW_DEBUG_9(this.logger,
							                    THERE_ARE,
							                    dataSeqDeletions.value.length,
							                    SAMPLES_MATCH,
							                    " (deletion)");

							// The created and updated maps stay empty; this pass only reports
							// deletions.
							Map<Long, TrackIdItem> created = new TreeMap<Long, TrackIdItem>();
							Map<Long, TrackIdItem> updated = new TreeMap<Long, TrackIdItem>();
							List<Long> deleted = new ArrayList<Long>();

							// Returns 'TRUE' in order to reinvoke on_data_available callback only
							// when size of the read sequence is equal to (sampleSize).
							result = result
							         || (dataSeqDeletions.value.length >= sampleSize);

							for (i = 0; i < dataSeqDeletions.value.length; i++) {
								SampleInfo info = infoSeqDeletions.value[i];
								Long handle = info.instance_handle;

								if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
									if (!this.takeMap.containsKey(handle)) {
										this.readMap.put(handle, 0);
										this.takeMap.put(handle, 1);
									} else {
										int counter = this.takeMap.get(handle);
										this.takeMap.put(handle, counter + 1);

									}
									String functionName = "take on_data_available_by_slice";
									this.logStat(functionName,
									             handle,
									             info.source_timestamp);
								}
								// Check sample_rank for future compatibility and only get first sample
								if (0 != info.sample_rank) {
									MESSAGE =
									          "A sample with handle " + handle + " has sample_rank > 0!"
									                  + " Historical data not supported. Sample ignored.";
									Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
									continue;

								}

								// Perform notification only for existing handles
								if (this.knownHandles.containsKey(handle)) {
									Logger.CDMW_DEBUG_9(this.logger,
									                    "A sample with handle ",
									                    handle,
									                    " is deleted.");
									// Deletions are reported only for handles that observers were
									// told about. The sample/view state branches below only change
									// the log message.
									deleted.add(handle);
									this.knownHandles.remove(handle);
									// NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE
									if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
									    && (info.view_state == DDS.NOT_NEW_VIEW_STATE.value)
									   ) {
										Logger.CDMW_DEBUG_1_NOALERT(this.logger,
										                            "The sample with handle ",
										                            handle,
										                            " has been deleted. "
										                                    + "This sample was not in "
										                                    + "a nominal state: NOT_READ_"
										                                    + "SAMPLE_STATE - NOT_NEW_"
										                                    + "VIEW_STATE");

									// NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE
									} else if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
									           && (info.view_state == DDS.NEW_VIEW_STATE.value)
									          ) {
										Logger.CDMW_DEBUG_1_NOALERT(this.logger,
										                            "The sample with handle ",
										                            handle,
										                            " has been deleted. "
										                                    + "This sample was not in "
										                                    + "a nominal state: NOT_READ_"
										                                    + "SAMPLE_STATE - NEW_VIEW_"
										                                    + "STATE");

									// READ_SAMPLE_STATE - NEW_VIEW_STATE
									} else if ((info.sample_state == DDS.READ_SAMPLE_STATE.value)
									           && (info.view_state == DDS.NEW_VIEW_STATE.value)
									          ) {
										MESSAGE =
										          "The sample with handle " + handle + " has been deleted. "
										                  + "This sample was not in a nominal state: READ"
										                  + "_SAMPLE_STATE - NEW_VIEW_STATE";
										Logger.CDMW_DEBUG_NOALERT(this.logger, MESSAGE);

									} else {
										Logger.CDMW_DEBUG_1_NOALERT(this.logger,
										                            "The sample with handle ",
										                            handle,
										                            " has been deleted. "
										                                    + "This sample was not in "
										                                    + "a nominal state: READ_"
										                                    + "SAMPLE_STATE - NOT_NEW_"
										                                    + "VIEW_STATE");

									}

								} else {
									// Not known handle, no valid info.for this observer
									MESSAGE = "A sample is NOT_ALIVE and UNKNOWN"
									          + " (maybe quikly created and deleted)";
									Logger.CDMW_INFO_NOALERT(this.logger,
									                         "A sample is NOT_ALIVE and UNKNOWN"
									                                 + " (maybe quikly created and deleted)");
								}

							}
							// notify deletion
							notifyObserver(created, updated, deleted);
							if (dataSeqDeletions.value.length > 0) {
								this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
							}

						}
					}
				}
			} else {
				// NO_DATA is normal. Any other code goes to the error handlers instead of raising
				// an exception.
				if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
					String message = "An exception has occured while reading: "
					                 + returnCodeToString(resultDeletions);
					Logger.CDMW_INFO_NOALERT(this.logger, message);
					notifyErrorhandler(message);
				}
			}

			if (resultAlive == DDS.RETCODE_OK.value) {
				if (dataSeqAlive != null) {
					if (dataSeqAlive.value != null) {
						if (dataSeqAlive.value.length > 0) {
							Logger.CDMW_DEBUG_9(this.logger,
							                    THERE_ARE,
							                    dataSeqAlive.value.length,
							                    SAMPLES_MATCH,
							                    " (alive)");

							LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
							// Returns 'TRUE' in order to reinvoke on_data_available call back
							// only when size of the read sequence is equal to (sampleSize).
							result = result || (dataSeqAlive.value.length >= sampleSize);
							for (i = 0; i < dataSeqAlive.value.length; i++) {

								if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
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
								                new SampleData(infoSeqAlive.value[i],
								                               dataSeqAlive.value[i]);
								aDataQueue.addLast(pair);
							}

							// First treatment of alive data messages pairs [info, data]
							processAliveData(aDataQueue, false);

							if (dataSeqAlive.value.length > 0) {
								this.reader.return_loan(dataSeqAlive, infoSeqAlive);
							}
						}
					}
				}
			} else {
				if (resultAlive != DDS.RETCODE_NO_DATA.value) {
					String message = "An exception has occured while reading: "
					                 + returnCodeToString(resultAlive);
					Logger.CDMW_INFO_NOALERT(this.logger, message);
					notifyErrorhandler(message);
				}
			}

		} catch (Throwable e) {
			// if an exception occurs
			if (dataSeqDeletions != null) {
				if (dataSeqDeletions.value != null) {
					if (dataSeqDeletions.value.length > 0) {
						this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
					}
				}
			}
			if (dataSeqAlive != null) {
				if (dataSeqAlive.value != null) {
					if (dataSeqAlive.value.length > 0) {
						this.reader.return_loan(dataSeqAlive, infoSeqAlive);
					}
				}
			}
			// If an exception occurs, do not rethrow it.
			// Notify errorhandler.
			String message = UNEXPECTED_EXCEPTION + e;
			// Any throwable is reported to the error handlers and swallowed, so it does not leave
			// the DDS callback.
			Logger.CDMW_INFO_NOALERT(this.logger, message);
			notifyErrorhandler(message);
		} finally {
			// Reinitialize the callback threadId.
			this.callBackTheadId = 0;
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");
		return result;

	}

	/**
	 * Add an ErrorHandler in this CofDataReader. This method is thread-safe.
	 * 
	 * @param obs
	 *            The ErrorHandler to add.
	 */
	public void addErrorHandler(ErrorHandler obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.errorHandlerMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an error handler in this CofDataReader.");
			this.errorHandlers.add(obs);
		} finally {
			this.errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Removes an ErrorHandler in this CofDataReader. This method is thread-safe.
	 * 
	 * @param obs
	 *            The ErrorHandler to remove.
	 */
	public void deleteErrorHandler(ErrorHandler obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.errorHandlerMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an error handler of this CofDataReader.");
			this.errorHandlers.remove(obs);
		} finally {
			this.errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Removes all ErrorHandlers in this CofDataReader. This method is thread-safe.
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
	 * Send errorMessage to all errorHandlers.
	 * 
	 * @param error
	 *            The errorMessage.
	 */
	private void notifyErrorhandler(String error) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.errorHandlerMutex.lock();
		try {
			Iterator iter = this.errorHandlers.iterator();
			while (iter.hasNext()) {
				ErrorHandler errorHandler = (ErrorHandler) iter.next();
				Logger.CDMW_DEBUG_9(this.logger, "Notify a errorHandler");
				// A handler's exception is logged, so every handler is still called.
				try {
					errorHandler.onReadError(this.topicName, error);
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(this.logger,
					                         "An observer throws an exception:" + e);
				}
			}
		} finally {
			this.errorHandlerMutex.unlock();
		}
	}

	/**
	 * Adds a topic observer, after synchronizing it.
	 * 
	 * @param obs
	 *            The observer to add.
	 * @throws DataReaderException
	 *             if unable to synchronize the new observer.
	 */
	public void addObserver(AbstractTopicObserver<TrackIdItem> obs) throws DataReaderException {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");

			// The observer is added only after synchronize succeeds. If it throws, the observer is
			// not added, and any listener already registered stays registered.
			this.synchronize(obs, null);

			// Once the observer synchronized, add it to the observer set
			this.topicObservers.add(obs);
			updateNoObserverSet();

		} finally {
			this.obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Adds an instance observer, after synchronizing it.
	 * 
	 * @param obs
	 *            The observer to add.
	 * @throws DataReaderException
	 *             if unable to synchronize the new observer.
	 */
	public void addObserver(AbstractInstanceObserver<TrackIdItem> obs) throws DataReaderException {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");

			this.synchronize(null, obs);

			// Once the observer synchronized, add it to the observer set
			this.instanceObservers.add(obs);
			updateNoObserverSet();

		} finally {
			this.obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Removes a topic observer.
	 * 
	 * @param obs
	 *            The observer to remove.
	 */
	public void deleteObserver(AbstractTopicObserver<TrackIdItem> obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");
			this.topicObservers.remove(obs);
			updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Removes an instance observer.
	 * 
	 * @param obs
	 *            The observer to remove.
	 */
	public void deleteObserver(AbstractInstanceObserver<TrackIdItem> obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");
			this.instanceObservers.remove(obs);
			updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Removes all the existing observers.
	 */
	public void deleteObservers() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove all obs of this CofDataReader.");

			this.topicObservers.clear();
			this.instanceObservers.clear();
			updateNoObserverSet();

		} finally {
			this.obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

	/**
	 * Define the "noObserverSet" variable new value according to the current number of observers: -
	 * 0: true, - No 0: false.
	 */
	private void updateNoObserverSet() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// This must run after every change to either observer set, because synchronize and
		// on_data_available_by_slice both branch on the flag.
		if ((this.topicObservers.isEmpty())
		    && (this.instanceObservers.isEmpty())) {
			this.noObserverSet = true;
		} else {
			this.noObserverSet = false;
		}

	}

	/**
	 * Return the max allowed instances number for this dcpsReader.
	 * 
	 * @return The maxInstancesNumber
	 */
	public int getMaxInstancesNumber() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		return this.maxInstancesNumber;
	}

	// ////////////////////////////////////
	// Methods which are not treated
	// ////////////////////////////////////

	public void on_requested_deadline_missed(DataReader the_reader,
	                                        RequestedDeadlineMissedStatus status) {
		Logger.CDMW_DEBUG_9(logger,
		                    "on_requested_deadline_missed call back was "
		                            + "called by DDS on this topic !");

	}

	public void on_requested_incompatible_qos(DataReader the_reader,
	                                         RequestedIncompatibleQosStatus status) {
		Logger.CDMW_INFO_NOALERT(this.logger,
		                         "on_requested_incompatible_qos call back was "
		                                 + "called by DDS on this topic !");
	}

	public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status) {
		Logger.CDMW_DEBUG_9(logger,
		                    "on_sample_rejected call back was called by DDS on this topic !");

	}

	public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status) {
		Logger.CDMW_DEBUG_9(logger,
		                    "on_liveliness_changed call back was called by DDS on this topic !");

	}

	public void on_subscription_matched(DataReader the_reader,
	                                   SubscriptionMatchedStatus status) {
		Logger.CDMW_DEBUG_9(logger,
		                    "on_subscription_matched call back was called "
		                            + "by DDS on this topic !");

	}

	public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
		Logger.CDMW_INFO_NOALERT(this.logger,
		                         "on_sample_lost call back was called by DDS on "
		                                 + "this topic !");

	}

	private void logStat(String aFunctionName,
	                     long aHandle,
	                     Time_t aSrcTimestamp) {

		if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger,
			                                "CDR_" + aFunctionName
			                                        + " "
			                                        + this.topicName
			                                        + "_"
			                                        + this.domainId
			                                        + " "
			                                        + aHandle
			                                        + " "
			                                        + this.readMap.get(aHandle)
			                                        + " "
			                                        + this.takeMap.get(aHandle)
			                                        + " "
			                                        + aSrcTimestamp.sec
			                                        + " "
			                                        + aSrcTimestamp.nanosec);
		}
	}

}

package com.calnevel.cpr.comw.dcpsinst;

import DDS.ALIVE_INSTANCE_STATE;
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

import com.calnevel.cfl.IOData.External.FDO.FDOMessages.SFPLSurveillanceMessage;
import com.calnevel.cfl.IOData.External.FDO.FDOMessages.SFPLSurveillanceMessageDataReader;
import com.calnevel.cfl.IOData.External.FDO.FDOMessages.SFPLSurveillanceMessageSeqHolder;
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
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.omg.CORBA.LocalObject;

/**
 * Adapts a DCPS reader of SFPLSurveillanceMessage to topic and instance observers. It tracks known
 * instances by handle, turns DDS samples into creation, update and deletion events, and forwards
 * read errors to error handlers. Lock nesting in this class: obsMutex outside readMutex and
 * dataQueueMutex, and readMutex outside dataQueueMutex.
 */
public class com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageCofDataReader extends
	LocalObject implements
	AbstractDataReader<SFPLSurveillanceMessage>, DataReaderListener,
	ExtTopicListener {

    /** Id used for serialization. */
    private static final long serialVersionUID = -4996671092404493901L;

    /**
     * 
     * logger for this class.
     */
    private Logger logger;

    /**
     * DDS/dcps reader for data.
     */
    private SFPLSurveillanceMessageDataReader reader;

    private Topic topic;

    private String dataStoreName;

    private String topicName;

    private int domainId;

    /**
     * simple association of sample & its info.
     */
    class SampleData {
	/**
	 * data is null when info.valid_data is false.
	 */
	SampleInfo info;
	SFPLSurveillanceMessage data;

	/** constructor */
	public SampleData(SampleInfo anInfo, SFPLSurveillanceMessage aData) {
	    info = anInfo;
	    data = aData;
	}
    }

    /**
     * Maps a handle to the disposed_generation_count recorded when the instance was last reported
     * created. A handle's presence means observers have been told about it.
     */
    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

    /** set of observers. */
    private Set<AbstractTopicObserver<SFPLSurveillanceMessage>> topicObservers = new HashSet<AbstractTopicObserver<SFPLSurveillanceMessage>>();
    private Set<AbstractInstanceObserver<SFPLSurveillanceMessage>> instanceObservers = new HashSet<AbstractInstanceObserver<SFPLSurveillanceMessage>>();

    /** set of errorHandler. */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

    /** none observer set. */
    private boolean noObserverSet;

    /** DDS listener set state. */
    private boolean ddsListenerSet;

    /** topic listener set state. */
    private boolean topicListenerSet;

    /** queue of data from callbacks. */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

    /**
     * mutex to manage read operations on the DDS reader and manage destuction
     * of data reader.
     */
    private Mutex readMutex = new Mutex();
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

    /** mutex to manage observers in MT context. */
    private Mutex obsMutex = new Mutex();

    /** mutex to manage errorHandlers in MT context. */
    private Mutex errorHandlerMutex = new Mutex();

    /** mutex to manage this.dataQueue for MT purposes. */
    private Mutex dataQueueMutex = new Mutex();

    /**
     * id of the current callback thread. this field is set to 0 when no
     * callback thread isin progress.
     */
    private long callBackTheadId;

    /**
     * if true, the DCDreader will stop all callbacks & read operations as soon
     * as possible.
     */
    private boolean isExiting;

    /**
     * Maximum number of instance.
     */
    private int maxInstancesNumber;

    private Duration_t waitDuration = new Duration_t();

    /**
     * Per-handle read and take counters, filled only when PERFO_DEBUG_RDI logging is enabled.
     */
    private Map<Long, Integer> readMap = new HashMap<Long, Integer>();
    private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();

    /**
     * log constants
     */
    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
    private static final String THERE_ARE = "There are ";
    private static final String SAMPLES_MATCH = " samples matching criteria.";

    /**
     * Purpose: <p>
     * constructor.
     * 
     * @param aTopic
     *            DDS topic.
     * @param dcpsReader
     *            DCPS reader.
     * @param aDomainId
     *            id of domain.
     * @param aTopicName
     *            name of topic.
     */
    public com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageCofDataReader(
	    Topic aTopic, SFPLSurveillanceMessageDataReader dcpsReader,
	    int aDomainId, String aTopicName) {
	// Initialise the domainId
	domainId = aDomainId;
	// Initialise the topicName
	topicName = aTopicName;

	reader = dcpsReader;

	// Initialise the topic
	topic = aTopic;

	isExiting = false;

	waitDuration.nanosec = 0;

	waitDuration.sec = 0;

	// There is no separator: topic "SFPL" in domain 3 gives "SFPL3". The same string names the
	// logger and is returned by getInstanceIdentifier.
	dataStoreName = topicName + domainId;

	logger = Logger.Get_Logger("DcpsInstancier_CofDataReader",
		dataStoreName);
	FunctionLogger.CDMW_LOG_FUNCTION(logger,
		"Create a data reader with the dataStoreName " + dataStoreName);
	// update no observer set attribute
	updateNoObserverSet();
	// DDS listeners are set when an observer is added
	ddsListenerSet = false;
	topicListenerSet = false;

	callBackTheadId = 0;

	// get the max number of reader instances
	DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
	reader.get_qos(dataReaderQosHolder);
	// Read once here; later QoS changes do not show in getMaxInstancesNumber.
	maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

	readMap.clear();
	takeMap.clear();

	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Purpose: <p>
     * Remove itself as DDSListener and destroy internal data.
     */
    public void close() {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	// inform the internal thread that data queue or map can not be accessed
	// anymore
	Logger
		.CDMW_DEBUG_NOALERT(
			logger,
			"Going to unregister the calnevel data reader as data reader listener and delete observers.");

	// Set first so running notification loops and callbacks stop at their next isExiting check.
	isExiting = true;

	// remove observers
	deleteObservers();
	// remove errorHandlers
	deleteErrorHandlers();

	dataQueueMutex.lock();
	try {
	    // remove all queued data
	    dataQueue.clear();
	} finally {
	    dataQueueMutex.unlock();
	}

	Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
	// Taken so that a read, take or synchronisation holding readMutex finishes before the reader
	// is dropped.
	readMutex.lock();
	Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
	if (reader != null) {
	    // remove itself as DDS Listener
	    if (ddsListenerSet) {
		int result = reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
		if (result != RETCODE_OK.value) {
		    Logger.CDMW_INFO_NOALERT(logger,
			    "Error while unset CofDataReader as listener of DataReader: "
				    + returnCodeToString(result));
		}
		ddsListenerSet = false;
	    }
	    // From here on, takeInstance and readInstance return early on isExiting rather than use
	    // the null reader.
	    reader = null;
	}
	Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
	readMutex.unlock();
	Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

	// remove taken number of samples for a handle from map
	readMap.clear();
	takeMap.clear();

	// The topic listener is removed after the reader listener.
	if (null != topic) {
	    // remove itself as topic Listener
	    if (topicListenerSet) {
		int result = topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
		if (result != RETCODE_OK.value) {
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
     * Purpose: <p>
     * Notify an observer about a modification if any data changed.
     * 
     * @param created
     *            Map of added instances.
     * @param updated
     *            Map of updated data.
     * @param deleted
     *            List of deleted data handler.
     */
    private void notifyObserver(Map<Long, SFPLSurveillanceMessage> created,
	    Map<Long, SFPLSurveillanceMessage> updated, List<Long> deleted) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	// Nothing is sent when all three collections are empty or the reader is closing.
	if (((created.size() > 0) || (updated.size() > 0) || (deleted.size() > 0))
		&& !isExiting) {
	    if (logger.isDebugEnabled()) {
		Logger.CDMW_DEBUG_9(logger, "Notify " + created.size()
			+ " created samples, " + updated.size()
			+ " updated samples and " + deleted.size()
			+ " deleted samples.");
	    }

	    Iterator<AbstractTopicObserver<SFPLSurveillanceMessage>> topicIter = topicObservers
		    .iterator();
	    // An exception from one observer is logged and swallowed so the rest still get notified.
	    // The observer sets are iterated directly, and the shown callers hold obsMutex.
	    while (topicIter.hasNext() && !isExiting) {
		try {
		    AbstractTopicObserver<SFPLSurveillanceMessage> topicObserver = topicIter
			    .next();
		    topicObserver.onDataUpdate(created, updated, deleted);
		} catch (Throwable e) {
		    Logger.CDMW_INFO_NOALERT(logger,
			    "An observer throws an exception: " + e);
		}
	    }

	    // Instance observers get one call per handle: creations, then updates, then deletions with
	    // null data.
	    Iterator<AbstractInstanceObserver<SFPLSurveillanceMessage>> instanceIter = instanceObservers
		    .iterator();
	    while (instanceIter.hasNext() && !isExiting) {
		AbstractInstanceObserver<SFPLSurveillanceMessage> instanceObserver = instanceIter
			.next();

		Iterator<Entry<Long, SFPLSurveillanceMessage>> createdIter = created
			.entrySet().iterator();
		while (createdIter.hasNext() && !isExiting) {
		    try {

			Entry<Long, SFPLSurveillanceMessage> entry = createdIter
				.next();
			instanceObserver.onDataUpdate(
				DataUpdateEvent.CREATION, entry.getKey(), entry
					.getValue());
		    } catch (Throwable e) {
			Logger.CDMW_INFO_NOALERT(logger,
				"An observer throws an exception: " + e);
		    }
		}

		Iterator<Entry<Long, SFPLSurveillanceMessage>> updatedIter = updated
			.entrySet().iterator();
		while (updatedIter.hasNext() && !isExiting) {
		    try {
			Entry<Long, SFPLSurveillanceMessage> entry = updatedIter
				.next();
			instanceObserver.onDataUpdate(
				DataUpdateEvent.UPDATE, entry.getKey(), entry
					.getValue());
		    } catch (Throwable e) {
			Logger.CDMW_INFO_NOALERT(logger,
				"An observer throws an exception: " + e);
		    }
		}
		Iterator<Long> deletedIter = deleted.iterator();
		while (deletedIter.hasNext() && !isExiting) {
		    try {
			Long handle = deletedIter.next();
			instanceObserver.onDataUpdate(DataUpdateEvent.DELETION,
				handle, null);
		    } catch (Throwable e) {
			Logger.CDMW_INFO_NOALERT(logger,
				"An observer throws an exception: " + e);
		    }
		}
	    }
	}
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Purpose: <p>
     * Gets a string that identifies uniquely the instance.
     * 
     * @return string that uniquely identifies the instance.
     */
    public String getInstanceIdentifier() {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	return this.dataStoreName;
    }

    /**
     * Purpose: <p>
     * Translates return code to string.
     * 
     * @param code
     *            Return code.
     * 
     * @return Return code as string.
     */
    protected String returnCodeToString(int code) {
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
	// Any code not listed maps to "UNKNOWN".
	default:
	    result = "UNKNOWN";
	}
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

	return result;

    }

    /**
     * Purpose:
     * <p>
     * Take an instance data. And do nothing about the data,just change the data
     * state.
     * 
     * @param handle
     *            the instance handle of data.
     * @return return code of take. OK: if take is ok or the reader is
     *         exiting, ERROR: if the take failed.
     * @throws DataReaderException
     *             if an unexpected error occurs.
     */
    protected int takeInstance(long handle) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	int result = RETCODE_NO_DATA.value;
	int retCode = RETCODE_OK.value;

	// Once closing, this returns OK without touching the reader.
	if (isExiting) {
	    return retCode;
	}

	// Take with default parameters
	SFPLSurveillanceMessageSeqHolder dataSeq = new SFPLSurveillanceMessageSeqHolder();
	SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

	try {
	    // LENGTH_UNLIMITED = -1
	    result = reader.take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle, READ_SAMPLE_STATE.value,
		    ANY_VIEW_STATE.value, NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
	    // Any code other than OK, NO_DATA included, gives ERROR, and callers decide whether to
	    // stop.
	    if (result != RETCODE_OK.value) {

		String MESSAGE = "take_instance failed with code "
			+ returnCodeToString(result)
			+ ". A DDS event occurs quickly on this instance since last read...";
		Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
		retCode = RETCODE_ERROR.value;
	    } else if(dataSeq.value != null && dataSeq.value.length > 0){
		// if take operation ok, so return the loan.
		reader.return_loan(dataSeq, infoSeq);
            }
	} catch (Throwable e) {
	    if (dataSeq.value != null && dataSeq.value.length > 0) {
		// unlock resources allocated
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
     * Try to set a new observer: retrieve data from DDS queue to the observer
     * queue.
     * 
     * @param topicObserver
     *            a data observer.
     * @param instanceObserver
     *            a data observer.
     */
    protected void synchronize(
	    AbstractTopicObserver<SFPLSurveillanceMessage> topicObserver,
	    AbstractInstanceObserver<SFPLSurveillanceMessage> instanceObserver) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	int status = 0;

	// Each listener flag is set only after set_listener succeeds, so a failed registration is
	// retried by the next addObserver.
	if (!topicListenerSet) {
	    Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");

	    status = topic.get_status_changes();

	    // if the status includes ALL_DATA_DISPOSED_TOPIC_STATUS
	    if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {
		// all data are disposed, empty the data queue
		AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
		topic.get_all_data_disposed_topic_status(statusHolder);
		Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: "
			+ statusHolder.value.total_count);
		// as on_all_data_disposed access to internal attributes, we
		// need to unlock the obsmutex lock first
		// then lock it again after on_all_data_disposed finishes
		Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
		// While obsMutex is released, callbacks and other addObserver or deleteObserver calls can
		// run.
		obsMutex.unlock();
		Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
		on_all_data_disposed(topic);
		Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
		obsMutex.lock();
		Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
	    }

	    // create status mask using data_available and all_data_disposed
	    // status codes
	    int statusMask = DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DATA_AVAILABLE_STATUS.value;
	    // set itself as Listener
	    int result = topic.set_listener(this, statusMask);
	    if (result != RETCODE_OK.value) {
		String message = "An exception has occurred while setting DDS listener: "
			+ returnCodeToString(result);
		DataReaderException e = new DataReaderException(message);
		Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
		throw e;
	    }
	    topicListenerSet = true;
	}

	// Until addObserver releases obsMutex, incoming on_data_available calls block on it.
	if (!ddsListenerSet) {
	    Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");
	    int result = reader.set_listener(this,
		    DATA_AVAILABLE_STATUS.value);
	    
	    if (result != RETCODE_OK.value) {
		String message = "An exception has occurred while setting DDS listener: "
			+ returnCodeToString(result);
		DataReaderException e = new DataReaderException(message);
		Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
		throw e;
	    }	    
	    ddsListenerSet = true;
	}
	
	// noObserverSet still reflects the observers before this one, because addObserver inserts the
	// new observer only after this returns. The new observer is reached only through the
	// arguments.
	if (noObserverSet) {
	    synchronizeFirstObserver(topicObserver, instanceObserver);
	} else {
	    synchronizeNotFirstObserver(topicObserver, instanceObserver);
	}
	Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,
		"New observer synchronisation ok");

    }

    /**
     * This method adds a new observer when there is no observer. Its data
     * queue is filled up with all data from dds queue.
     * 
     * @param topicObserver
     *            a data observer.
     * @param instanceObserver
     *            a data observer.
     */
    protected void synchronizeFirstObserver(
	    AbstractTopicObserver<SFPLSurveillanceMessage> topicObserver,
	    AbstractInstanceObserver<SFPLSurveillanceMessage> instanceObserver) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	final int MAX_DATA_NUMBER = 100;

	int dataNb = 0;

	long sHandle = 0;

	boolean continueLoop = true;

	boolean nextSampleAvailable = true;

	SFPLSurveillanceMessage sample = null;
	SampleInfo info = null;

	int result = RETCODE_OK.value;

	int i = 0;

	// LENGTH_UNLIMITED = -1: one read returns every sample. The created batch goes to the new
	// observer once 100 or more creations have built up; the rest goes after the loop.
	int sampleSize = DDS.LENGTH_UNLIMITED.value;

	Map<Long, SFPLSurveillanceMessage> createdNewObs = new TreeMap<Long, SFPLSurveillanceMessage>();
	Map<Long, SFPLSurveillanceMessage> updatedNewObs = new TreeMap<Long, SFPLSurveillanceMessage>();
	List<Long> deletedNewObs = new ArrayList<Long>();
	// Handles met without valid data in this synchronisation
	Set<Long> invalidHandles = new HashSet<Long>();

	SFPLSurveillanceMessageSeqHolder dataSeq = new SFPLSurveillanceMessageSeqHolder();
	SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

	Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
	this.readMutex.lock();
	Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

	try {
	    // With no observer registered, earlier knowledge of instances is discarded and rebuilt
	    // from the whole reader cache.
	    this.knownHandles.clear();
	    this.dataQueueMutex.lock();
	    try {
		this.dataQueue.clear();
	    } finally {
		this.dataQueueMutex.unlock();
	    }
	    // Marks this thread so readInstance can tell it is being called from this synchronisation.
	    this.callBackTheadId = Thread.currentThread().getId();
	    Logger
		    .CDMW_DEBUG_NOALERT(
			    logger,
			    "com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageCofDataReader synchronize a new observer (when there is no observer set).");

	    // read samples by slices of sampleSize, notify by MAX_DATA_NUMBER
	    while (nextSampleAvailable && continueLoop) {
		Logger
			.CDMW_DEBUG_9(logger, "Read samples(", sampleSize,
				"): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");

		if (this.isExiting) {
		    // Returning here skips delivery of the batch gathered so far. The finally block still
		    // resets callBackTheadId and releases readMutex.
		    return;
		}

		// obsMutex must be locked
		result = reader.read(dataSeq, infoSeq,
			sampleSize,
			ANY_SAMPLE_STATE.value, ANY_VIEW_STATE.value,
			ANY_INSTANCE_STATE.value);

		if (result == RETCODE_OK.value) {
		    if ((dataSeq != null) && (dataSeq.value != null)
			    && (dataSeq.value.length > 0)) {
			Logger
				.CDMW_DEBUG_9(logger, THERE_ARE,
					dataSeq.value.length, SAMPLES_MATCH);
			for (i = 0; i < dataSeq.value.length; i++) {
			    if (logger
				    .isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
				CommonDefs.COMW_PERFO_DEBUG_DEV(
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

			    if (0 != info.sample_rank) {
				// historical data is not supported: the
				// sample is ignored
				String MESSAGE = "A sample with handle "
					+ sHandle
					+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
				Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
				continue;
			    }

			    if (info.instance_state == NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
				Logger
					.CDMW_DEBUG_9(
						logger,
						"Sample with handle ",
						sHandle,
						" is deleted. Take it to clean topic for next read.");
				// Taking the disposed instance removes it from the reader cache, so the next slice
				// does not return it again. A failed take ends the loop. Either way the handle is
				// reported deleted if an earlier slice had recorded it.
				int retCodeTake = takeInstance(sHandle);

				if (RETCODE_ERROR.value == retCodeTake) {
				    continueLoop = false;
				}

				Integer num = this.knownHandles
					.remove(sHandle);
				if (num != null) {
				    deletedNewObs.add(sHandle);
				}

				continue;
			    }

			    if (!info.valid_data) {
				// a handle met again without valid data: the read came back round
				if (!invalidHandles.add(sHandle)) {
				    continueLoop = false;
				}
				continue;
			    }

			    // knownHandles was cleared above, so put returns null only the first time a handle
			    // is seen in this synchronisation. A read with ANY states also returns samples
			    // already read, so a later slice comes back to known handles. Meeting one ends the
			    // loop, and only a NOT_READ sample at that point is passed on as an update.
			    if (null == this.knownHandles.put(sHandle,
				    info.disposed_generation_count)) {
				Logger
					.CDMW_DEBUG_NOALERT(
						logger,
						"Sample with handle ",
						sHandle,
						" has its disposed_generation_count attribute equals to ",
						info.disposed_generation_count);

				Logger.CDMW_DEBUG_9(logger, "Sample with handle ",
					sHandle, " is alive: notify new "
						+ "obs about creation.");

				if (logger
					.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
				    if (!readMap.containsKey(sHandle)) {
					readMap.put(sHandle, 1);
					takeMap.put(sHandle, 0);
				    } else {
					int counter = readMap.get(sHandle)
						.intValue();
					readMap.put(sHandle, counter + 1);
				    }
				    String functionName = "read synchronizeFirstObserver";
				    logStat(functionName, sHandle,
					    info.source_timestamp);
				}

				createdNewObs.put(sHandle, sample);
				dataNb++;
			    } else {
				// there have just been a modification
				// stop the
				// loop, we are on a modified instance
				continueLoop = false;
				if (info.sample_state == NOT_READ_SAMPLE_STATE.value) {
				    Logger
					    .CDMW_DEBUG_9(
						    logger,
						    "Sample with handle ",
						    sHandle,
						    " is alive: notify new "
							    + "obs about update.");
				    if (logger
					    .isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
					if (!readMap.containsKey(sHandle)) {
					    readMap.put(sHandle, 1);
					    takeMap.put(sHandle, 0);
					} else {
					    int counter = readMap.get(sHandle)
						    .intValue();
					    readMap.put(sHandle, counter + 1);
					}
					String functionName = "read synchronizeFirstObserver";
					logStat(functionName, sHandle,
						info.source_timestamp);
				    }
				    updatedNewObs.put(sHandle, sample);
				}
			    }
			}
			if (dataSeq.value.length > 0) {
			    reader.return_loan(dataSeq, infoSeq);
			}

			if (MAX_DATA_NUMBER <= dataNb) {

			    // new Obs exists and no observers
			    // send data
			    if (topicObserver != null) {
				try {
				    topicObserver.onDataUpdate(
					    createdNewObs,
					    new TreeMap<Long, SFPLSurveillanceMessage>(),
					    new ArrayList<Long>());
				} catch (Throwable e) {
				    Logger.CDMW_INFO_NOALERT(logger,
					    "An observer throws an exception:"
						    + e);
				}
			    } else if (instanceObserver != null) {
				// send data
				for (Entry<Long, SFPLSurveillanceMessage> entry : createdNewObs
					.entrySet()) {
				    try {

					instanceObserver.onDataUpdate(
						DataUpdateEvent.CREATION,
						entry.getKey(), entry
							.getValue());
				    } catch (Throwable e) {
					Logger
						.CDMW_INFO_NOALERT(logger,
							"An observer throws an exception:"
								+ e);
				    }
				}
			    }
			    createdNewObs.clear();
			    dataNb = 0;
			}
		    }

		} else if (result == RETCODE_NO_DATA.value) {
		    // no SFPLSurveillanceMessage data needs to be read!
		    Logger.CDMW_DEBUG_9(logger,
			    "There is no sample matching criteria.");
		    nextSampleAvailable = false;
		} else {
		    String message = "An exception has occured while reading: "
			    + returnCodeToString(result);
		    DataReaderException e = new DataReaderException(message);
		    Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
		    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
		    throw e;
		}
	    }
	    // The topic observer gets two calls: creations first, then updates and deletions, so every
	    // handle is created before it is updated or deleted. An instance observer gets the same
	    // order one handle at a time. In the shown callers only one of the two observers is
	    // non-null.
	    if (topicObserver != null) {
		try {
		    topicObserver.onDataUpdate(createdNewObs,
			    new TreeMap<Long, SFPLSurveillanceMessage>(),
			    new ArrayList<Long>());
		} catch (Throwable e) {
		    Logger.CDMW_INFO_NOALERT(logger,
			    "An observer throws an exception: " + e);
		}
		try {
		    topicObserver.onDataUpdate(
			    new TreeMap<Long, SFPLSurveillanceMessage>(),
			    updatedNewObs, deletedNewObs);
		} catch (Throwable e) {
		    Logger.CDMW_INFO_NOALERT(logger,
			    "An observer throws an exception:" + e);
		}
	    } else if (instanceObserver != null) {
		// send data
		for (Entry<Long, SFPLSurveillanceMessage> entry : createdNewObs
			.entrySet()) {
		    try {
			instanceObserver.onDataUpdate(
				DataUpdateEvent.CREATION, entry.getKey(),
				entry.getValue());
		    } catch (Throwable e) {
			Logger.CDMW_INFO_NOALERT(logger,
				"An observer throws an exception: " + e);
		    }
		}

		// send data
		for (Entry<Long, SFPLSurveillanceMessage> entry : updatedNewObs
			.entrySet()) {
		    try {
			instanceObserver.onDataUpdate(
				DataUpdateEvent.UPDATE, entry.getKey(),
				entry.getValue());
		    } catch (Throwable e) {
			Logger.CDMW_INFO_NOALERT(logger,
				"An observer throws an exception: " + e);
		    }
		}

		for (Long dHandle : deletedNewObs) {
		    try {
			instanceObserver.onDataUpdate(
				DataUpdateEvent.DELETION, dHandle, null);
		    } catch (Throwable e) {
			Logger.CDMW_INFO_NOALERT(logger,
				"An observer throws an exception: " + e);
		    }
		}
	    }
	} catch (DataReaderException e) {
	    // A DataReaderException from a failed read or take passes through unchanged, after a
	    // loan still held is returned. Any other Throwable returns a loan still held and is
	    // wrapped.
	    if (dataSeq != null && dataSeq.value != null
		    && dataSeq.value.length > 0) {
		// unlock resources allocated
		reader.return_loan(dataSeq, infoSeq);
	    }
	    throw e;
	} catch (Throwable e) {
	    if (dataSeq != null && dataSeq.value != null
		    && dataSeq.value.length > 0) {
		// unlock resources allocated
		reader.return_loan(dataSeq, infoSeq);
	    }
	    String message = UNEXPECTED_EXCEPTION + e;
	    DataReaderException ex = new DataReaderException(message, e);
	    Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
	    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
	    throw ex;
	} finally {
	    this.callBackTheadId = 0;
	    Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
	    this.readMutex.unlock();
	    Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
	}

    }

    /**
     * This method adds a new observer when there is at least one observer. its
     * data are synchronized with data from other observers.
     * 
     * @param topicObserver
     *            a data observer managed by cpr.
     * @param instanceObserver
     *            a data observer managed by cpr.
     */
    protected void synchronizeNotFirstObserver(
	    AbstractTopicObserver<SFPLSurveillanceMessage> topicObserver,
	    AbstractInstanceObserver<SFPLSurveillanceMessage> instanceObserver) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	final int MAX_DATA_NUMBER = 100;

	int dataNb = 0;

	SFPLSurveillanceMessage sample = null;
	SampleInfo info = null;
	int result = RETCODE_NO_DATA.value;

	int i = 0;

	Map<Long, SFPLSurveillanceMessage> createdNewObs = new TreeMap<Long, SFPLSurveillanceMessage>();
	Map<Long, SFPLSurveillanceMessage> createdOthersObs = new TreeMap<Long, SFPLSurveillanceMessage>();
	Map<Long, SFPLSurveillanceMessage> updatedOthersObs = new TreeMap<Long, SFPLSurveillanceMessage>();
	List<Long> deletedOthersObs = new ArrayList<Long>();
	Set<Long> handles = new TreeSet<Long>();

	// get dataQueue mutex and process alive data
	processAliveData(dataQueue, true);

	// mark the current thread as callback thread
	this.callBackTheadId = Thread.currentThread().getId();

	// Read without pre-allocated buffers
	SFPLSurveillanceMessageSeqHolder dataSeq = new SFPLSurveillanceMessageSeqHolder();
	SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

	try {
	    Logger
		    .CDMW_DEBUG_NOALERT(
			    logger,
			    "com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageCofDataReader synchronize a new observer (when there is at least one other observer set).");

	    // copy the known handles under the read lock
	    Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
	    this.readMutex.lock();
	    Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
	    // The copy is taken under readMutex and iterated after the lock is released. Handles
	    // removed from knownHandles during the loop do not disturb the iteration, and handles
	    // created meanwhile are not visited.
	    Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
	    tmpSet.putAll(this.knownHandles);
	    Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
	    this.readMutex.unlock();
	    Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

	    int knownHandlesSize = tmpSet.size();
	    int knownHandlesCounter = 0;

	    Set<Entry<Long, Integer>> entrySet = tmpSet.entrySet();
	    for (Entry<Long, Integer> entryHandles : entrySet) {

		// Returning here drops whatever is pending for both the new observer and the existing
		// ones.
		if (this.isExiting) {
		    return;
		}

		long handle = entryHandles.getKey().longValue();
		int disposedGenerationCount = entryHandles.getValue()
			.intValue();

		knownHandlesCounter++;

		// read data in the reader
		Logger.CDMW_DEBUG_9(logger,
			"Read instance: LENGTH_UNLIMITED, "
				+ "ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
			"knownHandle=", handle);

		// These reads run without readMutex; that lock guards only the copy of knownHandles above.
		result = reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle,
			ANY_SAMPLE_STATE.value, ANY_VIEW_STATE.value, ANY_INSTANCE_STATE.value);

		if (result == RETCODE_OK.value) {
		    if ((dataSeq != null) && (dataSeq.value != null)
			    && (dataSeq.value.length > 0)) {
			Logger.CDMW_DEBUG_9(logger, THERE_ARE,
				dataSeq.value.length, SAMPLES_MATCH);

			for (i = 0; i < dataSeq.value.length; i++) {
			    sample = dataSeq.value[i];
			    info = infoSeq.value[i];

			    if (info.sample_rank != 0) {
				// historical data is not supported: the
				// sample is ignored
				String MESSAGE = "A sample with handle "
					+ handle
					+ " has sample_rank > 0! Historical data not supported. Sample ignored.";
				Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
				continue;
			    } else {
				// A second NOT_READ sample for the same handle flushes the pending notification
				// for the existing observers, so each notification names a handle at most once.
				if (info.sample_state == NOT_READ_SAMPLE_STATE.value
					&& !handles.add(handle)) {
				    Logger
					    .CDMW_DEBUG_9(
						    logger,
						    "Second sample with handle ",
						    handle,
						    ", notify before check this second sample.");

				    notifyObserver(createdOthersObs,
					    updatedOthersObs, deletedOthersObs);

		                    createdOthersObs.clear();
		                    updatedOthersObs.clear();
		                    deletedOthersObs.clear();
		                    handles.clear();
		                    handles.add(handle);                    
				}

				// A disposed instance is reported deleted to the existing observers, forgotten,
				// and taken out of the cache; a failed take is only logged. The new observer
				// receives nothing for it.
				if (info.instance_state == NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
				    Logger
					    .CDMW_DEBUG_9(
						    logger,
						    "A sample with handle ",
						    handle,
						    " is deleted: notify other observers.");

				    deletedOthersObs.add(handle);
				    knownHandles.remove(handle);

				    // take data to remove it from topic
				    int retCodeTake = takeInstance(handle);
				    if (RETCODE_ERROR.value == retCodeTake) {
					Logger
						.CDMW_DEBUG_9(
							logger,
							"Unable to take the sample with handle ",
							handle);
				    }
				} else {
				    if (info.valid_data) {
					// Every valid alive sample, read or not, goes to the new observer as a
					// creation. Only NOT_READ samples are news for the observers already
					// registered.
					createdNewObs.put(handle, sample);
					dataNb++;

					if (info.sample_state == NOT_READ_SAMPLE_STATE.value) {
					    boolean isOnline = com.calnevel.cpr.comw.commontech.CommonDefs
							    .isOnlineHost();

					    // This is the same missed-dispose test as in processAliveData. A NEW view
					    // state, a generation count above the stored one and an online host give a
					    // simulated DELETION, flushed at once, then a CREATION. Example: stored 0,
					    // sample 1 gives both events for the handle.
					    if (info.view_state == NEW_VIEW_STATE.value
						    && info.disposed_generation_count
							    - disposedGenerationCount > 0
						    && isOnline) {
						String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
							+ info.disposed_generation_count
							+ " disposedGenerationCount = "
							+ disposedGenerationCount;
						Logger
							.CDMW_DEBUG_NOALERT(
								logger,
								message);
						Logger
							.CDMW_DEBUG_1_NOALERT(
								logger,
								"A sample with handle ",
								handle,
								" has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
						deletedOthersObs
							.add(handle);

						notifyObserver(
							createdOthersObs,
							updatedOthersObs,
							deletedOthersObs);

						createdOthersObs
							.clear();
						updatedOthersObs
							.clear();
						deletedOthersObs
							.clear();
						handles.clear();
						handles
							.add(handle);

						Logger
							.CDMW_DEBUG_9(
								logger,
								"A sample with handle ",
								handle,
								" is created: synchronise new obs and notify other observers.");
						createdOthersObs
							.put(handle,
								sample);
						knownHandles.put(handle,
							info.disposed_generation_count);
					    } else {
						String message = "Normal Case Values: isOnlineHost = "
							+ isOnline
							+ " info.disposed_generation_count = "
							+ info.disposed_generation_count
							+ " disposedGenerationCount = "
							+ disposedGenerationCount;
						Logger
							.CDMW_DEBUG_NOALERT(
								logger,
								message);
						Logger
							.CDMW_DEBUG_9(
								logger,
								"A sample with handle ",
								handle,
								" is updated: synchronise new obs and notify other observers.");
						updatedOthersObs
							.put(handle,
								sample);
					    }
					}
				    } else {
					Logger
						.CDMW_INFO_NOALERT(
							logger,
							"A sample with handle "
								+ handle
								+ " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
				    }
				}
			    }
			}
		    }
		} else {
		    // instance not readable
		    Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle "
			    + handle + " is unreadable.");
		}

		if (dataSeq != null && dataSeq.value != null
			&& dataSeq.value.length > 0) {
		    // send loan buffer
		    reader.return_loan(dataSeq, infoSeq);
		}

		// Flush after 100 or more samples for the new observer, or after the last known handle.
		// Example: 250 known handles with one valid sample each flush after handles 100, 200 and
		// 250. The count is checked only after a whole instance is processed, so a batch can
		// exceed 100.
		if ((MAX_DATA_NUMBER > dataNb)
			&& (knownHandlesSize != knownHandlesCounter)) {
		    continue;
		}

		// DDS reader notifies other observer about updates
		notifyObserver(createdOthersObs, updatedOthersObs,
			deletedOthersObs);

		// send data to the new observer
		if (topicObserver != null) {
		    try {
			topicObserver
				.onDataUpdate(
					createdNewObs,
					new TreeMap<Long, SFPLSurveillanceMessage>(),
					new ArrayList<Long>());
		    } catch (Throwable e) {
			Logger.CDMW_INFO_NOALERT(logger,
				"An observer throws an exception: " + e);
		    }
		} else if (instanceObserver != null) {
		    // send data
		    for (Entry<Long, SFPLSurveillanceMessage> entry : createdNewObs
			    .entrySet()) {
			try {
			    instanceObserver.onDataUpdate(
				    DataUpdateEvent.CREATION, entry.getKey(),
				    entry.getValue());
			} catch (Throwable e) {
			    Logger.CDMW_INFO_NOALERT(logger,
				    "An observer throws an exception: " + e);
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

	} catch (DataReaderException e) {
	    if (dataSeq != null && dataSeq.value != null
		    && dataSeq.value.length > 0) {
		// send loan buffer
		reader.return_loan(dataSeq, infoSeq);
	    }
	    throw e;
	} catch (Throwable e) {
	    if (dataSeq != null && dataSeq.value != null
		    && dataSeq.value.length > 0) {
		// send loan buffer
		reader.return_loan(dataSeq, infoSeq);
	    }

	    String message = "Unexpected exception: " + e;
	    DataReaderException ex = new DataReaderException(message, e);
	    Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
	    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
	    throw ex;
	} finally {
	    // Only the thread marker is reset here; readMutex was released right after the copy.
	    this.callBackTheadId = 0;

	}

    }

    /**
     * Purpose: <p>
     * Return SFPLSurveillanceMessage attached to a specific instance handle.
     * 
     * @param handle
     *            instance handle used to read SFPLSurveillanceMessage instance.
     * 
     * @return SFPLSurveillanceMessage instance.
     * 
     * @throws DataReaderException
     *             if any errors occur during the execution.
     */
    @Override
    public SFPLSurveillanceMessage readInstance(Long handle) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	Logger.CDMW_DEBUG_9(logger, "Try to read instance with handle ",
		handle);

	// Read without pre-allocated buffers
	SFPLSurveillanceMessageSeqHolder dataSeq = new SFPLSurveillanceMessageSeqHolder();
	SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

	SFPLSurveillanceMessage latestSample = null;

	// method must not be called from a listener; checked before readMutex, which a
	// synchronisation on this thread still holds
	if (Thread.currentThread().getId() == this.callBackTheadId) {
	    DataReaderException ex = new DataReaderException(
		    "In callback: bad usage of a CofDataReader, "
			+ "can not call readInstance in a callback "
			+ "from this CofDataReader.");
	    Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
	    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
	    throw ex;
	}

	Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
	this.readMutex.lock();
	Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

	try {

	    // After close() this returns null rather than touching the nulled reader.
	    if (this.isExiting) {
		return null;
	    }

	    // read data in the reader
	    Logger
		    .CDMW_DEBUG_9(
			    logger,
			    "Read DDS instances: LENGTH_UNLIMITED, handle ",
			    handle,
			    ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, "
				    + "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");

	    // A null handle fails when unboxed here, and the catch below wraps that as a
	    // DataReaderException.
	    int result = reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle,
		    ANY_SAMPLE_STATE.value, ANY_VIEW_STATE.value, ALIVE_INSTANCE_STATE.value | NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

	    if (result == RETCODE_OK.value) {
		if ((dataSeq != null) && (dataSeq.value != null)
			&& (dataSeq.value.length > 0)) {
		    Logger.CDMW_DEBUG_9(logger, THERE_ARE,
			    dataSeq.value.length, SAMPLES_MATCH);

		    SFPLSurveillanceMessage sample = null;
		    SampleInfo info = null;
		    for (int i = 0; i < dataSeq.value.length; i++) {
			sample = dataSeq.value[i];
			info = infoSeq.value[i];

			if (info.sample_rank != 0) {
			    // historical data is not supported: the sample is
			    // ignored
			    String MESSAGE = "A sample with handle "
				    + handle
				    + " has sample_rank > 0! Historical data not supported. Sample ignored.";
			    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
			    continue;
			}

			// read_instance marks the samples it returns as read, and on_data_available_by_slice
			// reads only NOT_READ samples, so it would never see these. Queuing them here lets
			// processAliveData deliver them to the observers later. Invalid samples are queued
			// with null data and are dropped there.
			if (info.sample_state == NOT_READ_SAMPLE_STATE.value) {
			    // not yet notified: queue it for the observers
			    dataQueueMutex.lock();
			    try {
				if (info.valid_data) {
				    SampleData pair = new SampleData(info,
					    sample);
				    this.dataQueue.addLast(pair);
				} else {
				    SampleData pair = new SampleData(info,
					    null);
				    this.dataQueue.addLast(pair);
				}
			    } finally {
				dataQueueMutex.unlock();
			    }
			}

			// The last valid sample in the returned sequence wins. Invalid samples never replace
			// it, so null is returned when none is valid.
			if (info.valid_data) {
			    latestSample = sample;
			}
		    }

		    if (dataSeq.value.length > 0) {
			// send loan buffer
			reader.return_loan(dataSeq, infoSeq);
		    }
		}
	    } else if (result == RETCODE_BAD_PARAMETER.value) {
		latestSample = null;
	    } else {
		if (result != RETCODE_NO_DATA.value) {
		    String message = "An error has occured while reading: "
			    + returnCodeToString(result);
		    DataReaderException e = new DataReaderException(message);
		    Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
		    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
		    throw e;
		}
	    }

	} catch (DataReaderException e) {
	    throw e;
	} catch (Throwable e) {
	    if (dataSeq != null && dataSeq.value != null
		    && dataSeq.value.length > 0) {
		// send loan buffer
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
     * Purpose: This method process all alive data present in data queue.
     * 
     * @param aDataQueue
     *            a list of data that came in DDS callbacks
     * @param mutexLockNeeded
     *            true if data queue mutex needs to be taken on
     */
    private void processAliveData(LinkedList<SampleData> aDataQueue,
	    boolean mutexLockNeeded) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	// instance handle -> data
	Map<Long, SFPLSurveillanceMessage> created = new TreeMap<Long, SFPLSurveillanceMessage>();
	Map<Long, SFPLSurveillanceMessage> updated = new TreeMap<Long, SFPLSurveillanceMessage>();
	List<Long> deleted = new ArrayList<Long>();
	Set<Long> handles = new TreeSet<Long>();

	if (mutexLockNeeded) {
	    dataQueueMutex.lock();
	}
	try {
	    while (!aDataQueue.isEmpty() && !isExiting) {
		SampleData pair = aDataQueue.removeFirst();

		SampleInfo info = pair.info;
		SFPLSurveillanceMessage data = pair.data;
		Long handle = info.instance_handle;

		if (info.sample_rank != 0) {
		    // historical data is not supported: the sample is
		    // ignored
		    String MESSAGE = "A sample with handle "
			    + handle
			    + " has sample_rank > 0! Historical data not supported. Sample ignored.";
		    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
		    continue;
		}
		if (!info.valid_data) {
		    String MESSAGE = "A sample with handle "
			    + handle
			    + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
		    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
		    continue;
		}

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
		    if (!readMap.containsKey(handle)) {
			readMap.put(handle, 1);
			takeMap.put(handle, 0);
		    } else {
			int counter = readMap.get(handle).intValue();
			readMap.put(handle, counter + 1);
		    }
		    String functionName = "read processAliveData";
		    logStat(functionName, handle, info.source_timestamp);
		}

		// A second sample for a handle already in this batch flushes the pending notification
		// first. created and updated are keyed by handle, so the later sample would otherwise
		// overwrite the earlier one. Example: samples for handles 7, 9, 7 give one notification
		// for {7, 9} and a second one that starts with 7.
		if (!handles.add(handle)) {
		    // dataQueueMutex is released while observers run so readInstance can keep queuing. It
		    // is taken again before the loop touches aDataQueue. With mutexLockNeeded false the
		    // queue is a local list and no lock is involved.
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

		// A handle not yet in knownHandles is always reported as a creation, even with a NOT_NEW
		// view state. Observers therefore see a creation before any update of that handle. Only a
		// NEW view state is checked for a missed dispose.
		if (NEW_VIEW_STATE.value == info.view_state) {
		    if (knownHandles.containsKey(handle)) {
			Logger
				.CDMW_DEBUG_NOALERT(
					logger,
					"For handle ",
					handle,
					", NEW disposed_generation_count=",
					info.disposed_generation_count,
					", OLD disposed_generation_count=",
					knownHandles.get(handle));

			boolean isOnline = com.calnevel.cpr.comw.commontech.CommonDefs
				.isOnlineHost();

			// if there is a dispose
			if (info.disposed_generation_count
				- knownHandles.get(handle).intValue() > 0
				&& isOnline) {
			    String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
				    + info.disposed_generation_count
				    + " this.knownHandles.get(handle) = "
				    + knownHandles.get(handle);
			    Logger.CDMW_DEBUG_NOALERT(logger, message);
			    Logger
				    .CDMW_DEBUG_1_NOALERT(
					    logger,
					    "A sample with handle ",
					    handle,
					    " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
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

			    // new creation
			    Logger
				    .CDMW_DEBUG_9(logger,
					    "The instance having ", handle,
					    " as handle has been created.");
			    created.put(handle, data);
			    // disposed_generation_count is used to detect
			    // dispose
			    knownHandles.put(handle,
				    info.disposed_generation_count);
			} else {
			    String message = "Normal Case Values: isOnlineHost = "
				    + isOnline
				    + " info.disposed_generation_count = "
				    + info.disposed_generation_count
				    + " this.knownHandles.get(handle) = "
				    + knownHandles.get(handle);
			    Logger.CDMW_DEBUG_NOALERT(logger, message);
			    // if there is no dispose
			    // update anyway
			    Logger.CDMW_DEBUG_9(logger,
				    "The instance having ", handle,
				    " as handle has been updated.");
			    updated.put(handle, data);
			}
		    } else {
			// unknown instance: creation
			Logger.CDMW_DEBUG_9(logger, "The instance having ",
				handle, " as handle has been created.");
			created.put(handle, data);
			// disposed_generation_count is used to detect
			// dispose
			knownHandles.put(handle,
				info.disposed_generation_count);
		    }
		} else {
		    // View state is old
		    if (knownHandles.containsKey(handle)) {
			Logger.CDMW_DEBUG_9(logger, "The instance having ",
				handle, " as handle has been updated.");
			updated.put(handle, data);
		    } else {
			// instance already seen by DDS but unknown here:
			// simulate a creation
			Logger
				.CDMW_DEBUG_NOALERT(
					logger,
					"A sample with handle ",
					handle,
					" is"
						+ " NOT_NEW and UNKNOWN: simulate a creation.");
			created.put(handle, data);
			// disposed_generation_count is used to detect
			// dispose
			knownHandles.put(handle,
				info.disposed_generation_count);
		    }
		}
	    }
	} finally {
	    if (mutexLockNeeded) {
		dataQueueMutex.unlock();
	    }
	}

	notifyObserver(created, updated, deleted);
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    }

    /**
     * Purpose: <p>
     * on_all_data_disposed call back is called by DDS when all data instances
     * are disposed.
     * 
     * @param aTopic
     *            Topic.
     */
    public void on_all_data_disposed(Topic aTopic) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	Logger.CDMW_INFO_NOALERT(logger,
		"All data disposed on this topic, start observers notification");

	// obsMutex is used to protect MT context of callbacks
	obsMutex.lock();
	try {
	    // notify observers without taking the data
	    // some of them are somewhere waiting for the data.
	    for (AbstractTopicObserver<SFPLSurveillanceMessage> topicObserver : this.topicObservers) {
		try {
		    topicObserver.onAllDataDisposed();
		} catch (Throwable e) {
		    Logger.CDMW_INFO_NOALERT(logger,
			    "An observer throws an exception:" + e);
		}
	    }

	    for (AbstractInstanceObserver<SFPLSurveillanceMessage> instanceObserver : this.instanceObservers) {
		try {
		    instanceObserver.onAllDataDisposed();
		} catch (Throwable e) {
		    Logger.CDMW_INFO_NOALERT(logger,
			    "An observer throws an exception:" + e);
		}

	    }
	    // remove all handles from list because all data are deleted
	    knownHandles.clear();

	    dataQueueMutex.lock();
	    try {
		this.dataQueue.clear();
	    } finally {
		dataQueueMutex.unlock();
	    }
	} finally {
	    obsMutex.unlock();
	}

	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");

    }

    public void on_inconsistent_topic(Topic aTopic,
	    InconsistentTopicStatus status) {
	// DDS informs you that the topic is wrong
	Logger
		.CDMW_INFO_NOALERT(logger,
			"on_inconsistent_topic call back was called by DDS on this topic !");
    }

    /**
     * Purpose: <p>
     * on_data_available call back is called by DDS when data have changed in the
     * DA.
     * 
     * @param the_reader
     *            DDS Reader.
     */
    public void on_data_available(DataReader the_reader) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger,
		"DDS notification: data changed on this topic.");
	boolean finished = false;
	// obsMutex is used to protect MT context of callbacks
	obsMutex.lock();

	try {
	    // Slices of 10 are processed until one reports it did not fill up. Example: 25 pending
	    // alive samples give slices of 10, 10 and 5, and the third returns false. Exactly 10 costs
	    // one more, empty slice. With no observer the first slice returns false.
	    while (!finished && !isExiting) {
		finished = !on_data_available_by_slice(the_reader, 10);
	    }
	} finally {
	    obsMutex.unlock();
	}
    }

    /**
     * Purpose: <p>
     * on_data_available call back is called by DDS when data have changed in
     * the DA.
     * 
     * @param the_reader
     *            DDS Reader.
     * @param sampleSize
     *            maximum number of samples taken and read in this slice.
     * 
     * @return true if data or deletions have been notify to observer
     */
    public boolean on_data_available_by_slice(DataReader the_reader,
	    int sampleSize) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger,
		"DDS notification: data changed on this topic.");

	// the_reader is not used; all reads go through this.reader.
	boolean result = false;
	// mark the current thread as callback thread
	this.callBackTheadId = Thread.currentThread().getId();

	SFPLSurveillanceMessageSeqHolder dataSeqAlive = new SFPLSurveillanceMessageSeqHolder();
	SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
	int resultAlive = RETCODE_NO_DATA.value;

	SFPLSurveillanceMessageSeqHolder dataSeqDeletions = new SFPLSurveillanceMessageSeqHolder();
	SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
	int resultDeletions = RETCODE_NO_DATA.value;

	try {
	    if (this.noObserverSet) {
		return result;
	    }

	    Logger.CDMW_DEBUG_9(logger,
		    "DDS notification: data changed on this topic.");

	    // Samples queued by readInstance are delivered before anything read now, so they stay
	    // ahead of newer samples.
	    processAliveData(dataQueue, true);

	    // Using a mutex to avoid take and read in same time
	    Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
	    this.readMutex.lock();
	    Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
	    // The take of disposed instances and the read of unread alive ones happen together under
	    // readMutex, so close() cannot null the reader between them. Notification runs after the
	    // lock is released.
	    try {
		if (isExiting) {
		    // on_data_available also checks isExiting, so its loop stops despite this true.
		    return true;
		}

		Logger
			.CDMW_DEBUG_9(
				logger,
				"Take DDS instances: LENGTH_UNLIMITED, "
					+ "ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
		// take removes the disposed samples from the reader cache, so each deletion is seen only
		// once.
		resultDeletions = reader.take(dataSeqDeletions, infoSeqDeletions,
			sampleSize, ANY_SAMPLE_STATE.value,
			ANY_VIEW_STATE.value, NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

		Logger
			.CDMW_DEBUG_9(
				logger,
				"Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, "
					+ "ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
		resultAlive = reader.read(dataSeqAlive, infoSeqAlive,
			sampleSize, NOT_READ_SAMPLE_STATE.value,
			ANY_VIEW_STATE.value, ALIVE_INSTANCE_STATE.value | NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
	    } finally {
		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
		this.readMutex.unlock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
	    }

	    // read data in the reader
	    if (resultDeletions == RETCODE_OK.value) {
		if ((dataSeqDeletions != null)
			&& (dataSeqDeletions.value != null)
			&& (dataSeqDeletions.value.length > 0)) {
		    Logger.CDMW_DEBUG_9(logger, THERE_ARE,
			    dataSeqDeletions.value.length, SAMPLES_MATCH,
			    " (deletion)");

		    // maybe it is not the last data
		    Map<Long, SFPLSurveillanceMessage> created = new TreeMap<Long, SFPLSurveillanceMessage>();
		    Map<Long, SFPLSurveillanceMessage> updated = new TreeMap<Long, SFPLSurveillanceMessage>();
		    List<Long> deleted = new ArrayList<Long>();

		    // A full slice means more data may remain, and on_data_available then asks for another
		    // slice.
		    result = result || ( dataSeqDeletions.value.length >= sampleSize );
		    
		    // data have changed
		    for (int i = 0; i < dataSeqDeletions.value.length; i++) {
			SampleInfo info = infoSeqDeletions.value[i];

			Long handle = info.instance_handle;
			
			if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			    // The first take of a handle sets its read count to 0.
			    if (!takeMap.containsKey(handle)) {
				readMap.put(handle, 0);
				takeMap.put(handle, 1);
			    } else {
				int counter = takeMap.get(handle).intValue();
				takeMap.put(handle, counter + 1);
			    }
			    
			    String functionName = "take on_data_available_by_slice";
			    logStat(functionName, handle,
				    info.source_timestamp);
			}

			if (info.sample_rank != 0) {
			    // historical data is not supported: the sample is
			    // ignored
			    String MESSAGE = "A sample with handle "
				    + handle
				    + " has sample_rank > 0! Historical "
				    + "data not supported. Sample ignored.";
			    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
			    continue;
			}

			// Only handles that observers were told about are reported deleted. A disposed
			// instance never reported as created is only logged.
			if (this.knownHandles.containsKey(handle)) {
			    Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle, " is deleted.");
			    deleted.add(handle);
			    knownHandles.remove(handle);

			    /*
			     * sample_state: Indicates whether or not the
			     * corresponding data sample has already been read
			     * by this DataReader.
			     */
			    /*
			     * view_state: Indicates whether or not the
			     * DataReader has already seen samples for the
			     * most-current generation of the related instance.
			     */
			    if (info.sample_state == NOT_READ_SAMPLE_STATE.value
				    && info.view_state == NOT_NEW_VIEW_STATE.value) {
				Logger
					.CDMW_DEBUG_1_NOALERT(
						logger,
						"The sample with handle ",
						handle,
						" has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
			    } else if (info.sample_state == NOT_READ_SAMPLE_STATE.value
				    && info.view_state == NEW_VIEW_STATE.value) {
				Logger
					.CDMW_DEBUG_1_NOALERT(
						logger,
						"The sample with handle ",
						handle,
						" has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
			    } else if (info.sample_state == READ_SAMPLE_STATE.value
				    && info.view_state == NEW_VIEW_STATE.value) {
				String MESSAGE = "The sample with handle "
					+ handle
					+ " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
				Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
			    } else {
				Logger
					.CDMW_DEBUG_1_NOALERT(
						logger,
						"The sample with handle ",
						handle,
						" has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
			    }
			} else {
			    String MESSAGE = "A sample is NOT_ALIVE and "
				    + "UNKNOWN (maybe quikly created and deleted)";
			    Logger
				    .CDMW_INFO_NOALERT(logger, MESSAGE);
			}

		    }

		    // DDS reader notifies observers about data updates
		    notifyObserver(created, updated, deleted);
		    if (dataSeqDeletions.value.length > 0) {
			// send loan buffer
			reader.return_loan(dataSeqDeletions, infoSeqDeletions);
		    }
		}
	    } else if (resultDeletions != RETCODE_NO_DATA.value) {
		String message = "An exception has occured while reading: "
			+ returnCodeToString(resultDeletions);
		Logger.CDMW_INFO_NOALERT(logger, message);
		// Read errors go to the error handlers and the slice goes on with the alive samples.
		notifyErrorhandler(message);
	    }

	    if (resultAlive == RETCODE_OK.value) {
		if ((dataSeqAlive != null) && (dataSeqAlive.value != null)
			&& (dataSeqAlive.value.length > 0)) {
		    Logger.CDMW_DEBUG_9(logger, THERE_ARE,
			    dataSeqAlive.value.length, SAMPLES_MATCH,
			    " (alive)");

		    LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
		    result = result || ( dataSeqAlive.value.length >= sampleSize );
		    for (int i = 0; i < dataSeqAlive.value.length; i++) {
			if (logger
				.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
			    CommonDefs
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
				infoSeqAlive.value[i],
				dataSeqAlive.value[i]);
			aDataQueue.addLast(pair);
		    }

		    // The local queue needs no lock.
		    processAliveData(aDataQueue, false);

		    if (dataSeqAlive.value.length > 0) {
			// send loan buffer
			reader.return_loan(dataSeqAlive, infoSeqAlive);
		    }
		}
	    } else if (resultAlive != RETCODE_NO_DATA.value) {
		String message = "An exception has occured while reading: "
			+ returnCodeToString(resultAlive);
		Logger.CDMW_INFO_NOALERT(logger, message);
		notifyErrorhandler(message);
	    }
	} catch (Throwable e) {
	    if (dataSeqDeletions != null && dataSeqDeletions.value != null
		    && dataSeqDeletions.value.length > 0) {
		// send loan buffer
		reader.return_loan(dataSeqDeletions, infoSeqDeletions);
	    }
	    if (dataSeqAlive != null && dataSeqAlive.value != null
		    && dataSeqAlive.value.length > 0) {
		// send loan buffer
		reader.return_loan(dataSeqAlive, infoSeqAlive);
	    }

	    // must not raise exception because we are in a DDS Thread
	    // just log an error
	    String message = "Unexpected exception: " + e;
	    Logger.CDMW_INFO_NOALERT(logger, message);
	    notifyErrorhandler(message);
	} finally {
	    // reset callback thread id
	    this.callBackTheadId = 0;
	}
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");

	return result;
    }

    /**
     * Purpose: <p>
     * Add an error handler in DCDreader.
     * 
     * @param obs
     *            error handler to add.
     */
    public void addErrorHandler(ErrorHandler obs) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	errorHandlerMutex.lock();
	try {
	    Logger.CDMW_DEBUG_NOALERT(logger,
		    "Add an error handler in this CofDataReader.");
	    errorHandlers.add(obs);
	} finally {
	    errorHandlerMutex.unlock();
	}
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

    }

    /**
     * Purpose: <p>
     * Remove an error handler in DCDreader.
     * 
     * @param obs
     *            error handler to remove.
     */
    public void deleteErrorHandler(ErrorHandler obs) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	errorHandlerMutex.lock();
	try {
	    Logger.CDMW_DEBUG_NOALERT(logger,
		    "Remove an error handler of this CofDataReader.");
	    errorHandlers.remove(obs);
	} finally {
	    errorHandlerMutex.unlock();
	}

	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Purpose: <p> Remove all error handlers in DCDreader.
     */
    public void deleteErrorHandlers() {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	errorHandlerMutex.lock();
	try {
	    Logger
		    .CDMW_DEBUG_NOALERT(logger,
			    "Remove all error handlers of this CofDataReader.");
	    errorHandlers.clear();
	} finally {
	    errorHandlerMutex.unlock();
	}

	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Purpose: <p>
     * Notify an errorHandler about a read error.
     * 
     * @param error
     *            error explication.
     */
    private void notifyErrorhandler(String error) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	errorHandlerMutex.lock();
	try {
	    // Handlers run while errorHandlerMutex is held, and one that throws does not stop the
	    // others.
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
     * Purpose: <p>
     * Add an observer in DCDReader.
     * 
     * @param obs
     *            observer to add.
     * @throws DataReaderException
     *             if the observer synchronisation fails.
     */
    public void addObserver(
	    AbstractTopicObserver<SFPLSurveillanceMessage> obs) throws DataReaderException {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	obsMutex.lock();

	try {
	    Logger.CDMW_DEBUG_NOALERT(logger,
		    "Add an obs in this CofDataReader.");

	    // Create and synchronise the new observer
	    synchronize(obs, null);
	    this.topicObservers.add(obs);

	    updateNoObserverSet();

	} finally {
	    obsMutex.unlock();
	}

	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

    }

    /**
     * Purpose: <p>
     * Add an observer in DCDReader.
     * 
     * @param obs
     *            observer to add.
     * @throws DataReaderException
     *             if the observer synchronisation fails.
     */
    public void addObserver(
	    AbstractInstanceObserver<SFPLSurveillanceMessage> obs) throws DataReaderException {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	obsMutex.lock();

	try {
	    Logger.CDMW_DEBUG_NOALERT(logger,
		    "Add an obs in this CofDataReader.");

	    // Create and synchronise the new observer
	    synchronize(null, obs);
	    instanceObservers.add(obs);
	    updateNoObserverSet();

	} finally {
	    obsMutex.unlock();
	}

	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

    }

    /**
     * Purpose: <p>
     * Remove an observer in DCDReader.
     * 
     * @param obs
     *            observer to remove.
     */
    public void deleteObserver(
	    AbstractTopicObserver<SFPLSurveillanceMessage> obs) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	obsMutex.lock();

	try {
	    Logger.CDMW_DEBUG_NOALERT(logger,
		    "Remove an obs of this CofDataReader.");
	    // Removing an absent observer does nothing. The DDS listeners stay registered after the
	    // last removal; callbacks then return at once because noObserverSet is true.
	    topicObservers.remove(obs);
	    updateNoObserverSet();
	} finally {
	    obsMutex.unlock();
	}

	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Purpose: <p>
     * Remove an observer in DCDReader.
     * 
     * @param obs
     *            observer to remove.
     */
    public void deleteObserver(
	    AbstractInstanceObserver<SFPLSurveillanceMessage> obs) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	obsMutex.lock();

	try {
	    Logger.CDMW_DEBUG_NOALERT(logger,
		    "Remove an obs of this CofDataReader.");
	    instanceObservers.remove(obs);
	    updateNoObserverSet();
	} finally {
	    obsMutex.unlock();
	}

	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Purpose: <p> Remove all observers configured for this group.
     */
    public void deleteObservers() {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	obsMutex.lock();

	try {
	    Logger.CDMW_DEBUG_NOALERT(logger,
		    "Remove all obs of this CofDataReader.");
	    topicObservers.clear();
	    instanceObservers.clear();
	    updateNoObserverSet();
	} finally {
	    obsMutex.unlock();
	}

	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Purpose: <p>
     * Updates the noObserverSet attribute.
     * 
     */
    private void updateNoObserverSet() {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	// Called with obsMutex held, except from the constructor.
	if (topicObservers.isEmpty() && instanceObservers.isEmpty()) {
	    noObserverSet = true;
	} else {
	    noObserverSet = false;
	}
    }

    /**
     * Purpose: <p>
     * Return the maximum number of reader instances. This method doesn't throw
     * an exception.
     * 
     * @return the maximum number of reader instances
     */
    public int getMaxInstancesNumber() {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	return this.maxInstancesNumber;
    }

    /**
     * Purpose: <p> Default method.
     * 
     * @param the_reader
     *            The related DDS reader.
     * @param status
     *            Informations.
     */
    public void on_requested_deadline_missed(DataReader the_reader,
	    RequestedDeadlineMissedStatus status) {
	Logger
		.CDMW_DEBUG_9(logger,
			"on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    /**
     * Purpose: <p> Default method.
     * 
     * @param the_reader
     *            The related DDS reader.
     * @param status
     *            Informations.
     */
    public void on_requested_incompatible_qos(DataReader the_reader,
	    RequestedIncompatibleQosStatus status) {
	Logger
		.CDMW_INFO_NOALERT(logger,
			"on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    /**
     * Purpose: <p> Default method.
     * 
     * @param the_reader
     *            The related DDS reader.
     * @param status
     *            Informations.
     */
    public void on_sample_rejected(DataReader the_reader,
	    SampleRejectedStatus status) {
	Logger
		.CDMW_DEBUG_9(logger,
			"on_sample_rejected call back was called by DDS on this topic !");
    }

    /**
     * Purpose: <p> Default method.
     * 
     * @param the_reader
     *            The related DDS reader.
     * @param status
     *            Informations.
     */
    public void on_liveliness_changed(DataReader the_reader,
	    LivelinessChangedStatus status) {
	Logger
		.CDMW_DEBUG_9(logger,
			"on_liveliness_changed call back was called by DDS on this topic !");
    }

    /**
     * Purpose: <p> Default method.
     * 
     * @param the_reader
     *            The related DDS reader.
     * @param status
     *            Informations.
     */
    public void on_subscription_matched(DataReader the_reader,
	    SubscriptionMatchedStatus status) {
	Logger
		.CDMW_DEBUG_9(logger,
			"on_subscription_matched call back was called by DDS on this topic !");
    }

    /**
     * Purpose: <p> Default method.
     * 
     * @param the_reader
     *            The related DDS reader.
     * @param status
     *            Informations.
     */
    public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
	Logger
		.CDMW_INFO_NOALERT(logger,
			"on_sample_lost call back was called by DDS on this topic !");
    }

    private void logStat(String aFunctionName, long aHandle,
	    Time_t aSrcTimestamp) {
	if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
	    // Example line: "CDR_read processAliveData SFPL_3 42 2 0 100 5" for handle 42, read twice,
	    // never taken, source time 100 s and 5 ns.
	    CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDR_" + aFunctionName
		    + " " + topicName + "_" + domainId + " " + aHandle + " "
		    + readMap.get(aHandle) + " " + takeMap.get(aHandle) + " "
		    + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
	}
    }
}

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
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkDialoguesData;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkDialoguesDataDataReader;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkDialoguesDataSeqHolder;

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
 * Class to read data of a single DDS data reader on a given topic.
 * Several AbstractTopicObserver and AbstractInstanceObserver
 * can be added to and deleted from this reader.
 *
 * This class uses DDS READ operations.
 *
 */
public class com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataCofDataReader
extends LocalObject
implements AbstractDataReader<DatalinkDialoguesData>, DataReaderListener, ExtTopicListener {

	private static final long serialVersionUID = -4996671092404493901L;

	/**
	 * def SampleData.
	 */
	class SampleData {
		/**
		 * Queue entry pairing a sample's info with its data. The data is null for samples without
		 * valid data queued by readInstance.
		 */
		SampleInfo info;
		DatalinkDialoguesData data;

		public SampleData(SampleInfo anInfo, DatalinkDialoguesData aData) {
			this.info = anInfo;
			this.data = aData;
		}
	}

	/**
	 * logger.
	 */
	private Logger logger;

	// To read in DDS
	private DatalinkDialoguesDataDataReader reader;

	private DDS.Topic topic;

	/**
	 * data storage name.
	 */
	private String dataStoreName;

	/**
	 * name of table in DMS.
	 */
	private String topicName;

	/**
	 * Domain Id.
	 */
	private int domainId;

	// To keep handles of has already been read in DDS
	/**
	 * Map to keep the handles of all known instances.
	 * Register the disposed_generation_count for each key.
	 */
	private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

	// Observers list
	/**
	 * To keep a list of observers based on topic.
	 */
	private Set<AbstractTopicObserver<DatalinkDialoguesData>> topicObservers
	= new HashSet<AbstractTopicObserver<DatalinkDialoguesData>>();

	/**
	 * To keep a list of observers based on instance.
	 */
	private Set<AbstractInstanceObserver<DatalinkDialoguesData>> instanceObservers
	= new HashSet<AbstractInstanceObserver<DatalinkDialoguesData>>();

	/**
	 * Error handlers list.
	 */
	private Set<ErrorHandler> errorHandlers
	= new HashSet<ErrorHandler>();

	/**
	 * True when no topic or instance observer is set.
	 */
	private boolean noObserverSet;

	/**
	 * ddsListenerSet.
	 */
	private boolean ddsListenerSet;

	/**
	 * topicListenerSet.
	 */
	private boolean topicListenerSet;

	/**
	 * stored data queue.
	 */
	private LinkedList<SampleData> dataQueue
	= new LinkedList<SampleData>();

	/**
	 * mutex to take synchronization readMutex.
	 */
	private Mutex readMutex = new Mutex();

	/**
	 * Debug message for readMutex locking.
	 */
	private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";

	/**
	 * Debug message for readMutex locking.
	 */
	private static final String DONE_LOCK = "Done: this.readMutex.lock()";

	/**
	 * Debug message for readMutex unlocking.
	 */
	private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";

	/**
	 * Debug message for readMutex unlocking.
	 */
	private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

	/**
	 * to take synchronization obsMutex.
	 */
	private Mutex obsMutex = new Mutex();

	/**
	 * to take synchronization errorHandlerMutex.
	 */
	private Mutex errorHandlerMutex = new Mutex();

	/**
	 * mutex to take synchronization dataQueue.
	 */
	private Mutex dataQueueMutex = new Mutex();

	/**
	 * Id of the call back thread, 0 when no call back is executing.
	 */
	private long callBackTheadId;

	/**
	 * Set to true when closing.
	 */
	private boolean isExiting;

	/**
	 * Maximum number of instances available in max_instances field in Qos attribut of DDS reader.
	 */
	private int maxInstancesNumber;

	/**
	 * waitDuration.
	 */
	private Duration_t waitDuration = new Duration_t();

	/**
	 * To debug performances.
	 * Contains each handle and how many times it has been read associated.
	 */
	private Map<Long,Integer> readMap = new HashMap<Long,Integer>();

	/**
	 * To debug performances.
	 * Contains each handle and how many times it has been taken associated.
	 */
	private Map<Long,Integer> takeMap = new HashMap<Long,Integer>();

	/**
	 * Error message.
	 */
	private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";

	/**
	 * There are ??? samples matching criteria (used to debug).
	 */
	private static final String THERE_ARE = "There are ";

	/**
	 * There are ??? samples matching criteria (used to debug).
	 */
	private static final String SAMPLES_MATCH = " samples matching criteria.";

	/**
	 * Data Reader constructor.
	 * @param aTopic DDS topic
	 * @param dcpsReader the DCPS reader
	 * @param aDomainId DDS domain Id
	 * @param aTopicName topic name
	 */
	public com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataCofDataReader(DDS.Topic aTopic, DatalinkDialoguesDataDataReader dcpsReader, int aDomainId, String aTopicName) {
		// Set domain Id
		this.domainId = aDomainId;
		// Set table name
		this.topicName = aTopicName;

		this.reader = dcpsReader;
		this.topic = aTopic;
		this.isExiting=false;
		this.waitDuration.nanosec=0;
		this.waitDuration.sec=0;

		this.dataStoreName = this.topicName + this.domainId;

		// Create logger
		this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", this.dataStoreName);

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
				"Create a data reader with the dataStoreName " + this.dataStoreName);

		// Both sets are empty here, so the first addObserver goes through
		// synchronizeFirstObserver.
		this.updateNoObserverSet();
		this.ddsListenerSet = false;
		this.topicListenerSet = false;
		this.callBackTheadId = 0;

		// Retrieve the Qos attribut of the DDS reader to get the attribut
		// max_instances 
		DataReaderQosHolder qosHolder =
			new DataReaderQosHolder();

		this.reader.get_qos(qosHolder);

		// max_instances is LENGTH_UNLIMITED when the QoS sets no limit.
		this.maxInstancesNumber = qosHolder.value.resource_limits.max_instances;

		this.readMap.clear();
		this.takeMap.clear();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Unregister all observers and errors handler.
	 * Close DDS reader used by CofDataReader
	 * => unregister of topic listener and data listener.
	 */
	public void close() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		// Unregister to the DDS reader!

		Logger.CDMW_DEBUG_NOALERT(this.logger,
				"Going to unregister the calnevel data reader as data reader listener and delete observers.");
		// Set first so notification loops, queue draining and the slice loop stop at their next
		// check, and readInstance returns null instead of touching the reader.
		this.isExiting=true;

		// destroy observers
		this.deleteObservers();
		// Observers and handlers are removed before the listeners are detached. A callback still
		// running then finds no observer and reads nothing.
		deleteErrorHandlers();

		// clear data queue
		// Mandatory because queue can keep references to data and info!
		this.dataQueueMutex.lock();
		try {
			this.dataQueue.clear();
		}
		finally {
			this.dataQueueMutex.unlock();
		}

		Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
		// readMutex keeps any read in progress from running while the listener is detached and the
		// reader reference is dropped.
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
		if (null != this.reader) {
			if (this.ddsListenerSet) {
				// Remove data listener on DDS reader
				int result = this.reader.set_listener(null,DDS.STATUS_MASK_NONE.value);
				if (result != DDS.RETCODE_OK.value) {
					Logger.CDMW_INFO_NOALERT(this.logger,
							"Error while unset CofDataReader as listener of DataReader: " +
							this.returnCodeToString(result));
				}
				// Update getting data by synchronization status
				this.ddsListenerSet = false;
			}

			// The reader itself is not deleted here.
			this.reader = null;
		}
		Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
		this.readMutex.unlock();
		Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

		// Reset
		this.readMap.clear();
		this.takeMap.clear();

		// Unregister to DDS topic event
		if (null != this.topic) {
			// Remove topic listener
			if (this.topicListenerSet) {
				int result = this.topic.set_listener(null,DDS.STATUS_MASK_NONE.value);
				if (result != DDS.RETCODE_OK.value) {
					Logger.CDMW_INFO_NOALERT(this.logger,
							"Error while unset CofDataReader as listener of Topic: " +
							this.returnCodeToString(result));
				}
				// Update getting data by synchronization status
				this.topicListenerSet = false;
			}

			// The topic itself is not deleted here.
			this.topic = null;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Notify observers about changes in the knownSet of handles linked to DDS reader.
	 *
	 * @param created the list of instances handles created (key) that has been added to the known handles.
	 * @param updated the list of instances handles updated (key) in order to notify observers.
	 * @param deleted the list of instances handles deleted (key) that are deleted from knownHandles.
	 */
	private void notifyObserver(Map<Long, DatalinkDialoguesData> created,
			Map<Long, DatalinkDialoguesData> updated,
			List<Long> deleted) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// If at least one instance
		if (((created.size() > 0) || (updated.size() > 0) || (deleted.size() > 0)) && !this.isExiting) {
			// Log only we are in debug level
			if (this.logger.isDebugEnabled()) {
				Logger.CDMW_DEBUG_9(this.logger, "Notify " + created.size() + " created samples, "
						+ updated.size() + " updated samples and " + deleted.size()
						+ " deleted samples.");
			}

			// Topic observers
			Iterator<AbstractTopicObserver<DatalinkDialoguesData>> topicIter = this.topicObservers.iterator();
			// All topic observers are called before any instance observer. An observer that throws
			// is logged and the remaining ones are still called.
			while(topicIter.hasNext() && !this.isExiting) {
				// Call observers callback
				try
				{
					AbstractTopicObserver<DatalinkDialoguesData> topicObserver = topicIter.next();
					topicObserver.onDataUpdate(created, updated, deleted);
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "+ e);
				}
			}

			// Instance management
			Iterator<AbstractInstanceObserver<DatalinkDialoguesData>> instanceIter = this.instanceObservers.iterator();
			while(instanceIter.hasNext() && !this.isExiting) {
				// Each instance observer receives its creations, then updates, then deletions, and
				// a deletion carries a null value.
				AbstractInstanceObserver<DatalinkDialoguesData> instanceObserver = instanceIter.next();

				// NEW instance
				Iterator<Map.Entry<Long, DatalinkDialoguesData>> createdIter = created.entrySet().iterator();
				while (createdIter.hasNext() && !this.isExiting) {
					try
					{
						Map.Entry<Long, DatalinkDialoguesData> entry = createdIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,entry.getKey(),entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "+ e);
					}
				}

				// Updated instance
				Iterator<Map.Entry<Long, DatalinkDialoguesData>> updatedIter = updated.entrySet().iterator();

				while (updatedIter.hasNext() && !this.isExiting) {
					try
					{
						Map.Entry<Long, DatalinkDialoguesData> entry = updatedIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,entry.getKey(),entry.getValue());
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "+ e);
					}
				}

				// Deleted instance
				Iterator<Long> deletedIter = deleted.iterator();

				while (deletedIter.hasNext() && !this.isExiting) {
					try
					{
						Long handle = deletedIter.next();
						// Indicate to observer that an instance has been deleted
						// Then, the value is null
						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION,handle,null);
					} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "+ e);
					}
				}

			}
		} // end if size > 0

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * getInstanceIdentifier.
	 * @return topic name followed by domain id
	 */
	public String getInstanceIdentifier() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
		return this.dataStoreName;
	}

	/**
	 * To convert error code to string.
	 * Debug operation.
	 *
	 * @param code DDS return code.
	 * @return return code in string format.
	 */
	protected String returnCodeToString(int code) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code = " + code);
		String result = "";
		// Codes 0 to 11 follow the DDS return code numbering. Any other value gives UNKNOWN.
		switch (code) {
		case DDS.RETCODE_OK.value:  result="OK";
		break;
		case DDS.RETCODE_ERROR.value:  result="ERROR";
		break;
		case DDS.RETCODE_UNSUPPORTED.value:  result="UNSUPPORTED";
		break;
		case DDS.RETCODE_BAD_PARAMETER.value:  result="BAD_PARAMETER";
		break;
		case DDS.RETCODE_PRECONDITION_NOT_MET.value:  result="PRECONDITION_NOT_MET";
		break;
		case DDS.RETCODE_OUT_OF_RESOURCES.value:  result="OUT_OF_RESOURCES";
		break;
		case DDS.RETCODE_NOT_ENABLED.value:  result="NOT_ENABLED";
		break;
		case DDS.RETCODE_IMMUTABLE_POLICY.value:  result="IMMUTABLE_POLICY";
		break;
		case DDS.RETCODE_INCONSISTENT_POLICY.value:  result="INCONSISTENT_POLICY";
		break;
		case DDS.RETCODE_ALREADY_DELETED.value:  result="ALREADY_DELETED";
		break;
		case DDS.RETCODE_TIMEOUT.value: result="TIMEOUT";
		break;
		case DDS.RETCODE_NO_DATA.value: result="NO_DATA";
		break;
		default: result="UNKNOWN";
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
		return result;
	}

	/**
	 * Take instance in DDS to clean keyed data.
	 *
	 * @param handle Instance handle.
	 * @return Status of DDS requested.
	 */
	protected int takeInstance(long handle){
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// Only READ samples of a disposed instance are taken. If a new sample arrived after the
		// last read, the take does not return OK and the method returns RETCODE_ERROR. While
		// exiting, nothing is taken and OK is returned.
		int result = DDS.RETCODE_NO_DATA.value;
		int retCode = DDS.RETCODE_OK.value;

		// Do not read new data if cofDataReader is exiting
		if (this.isExiting) {
			return retCode;
		}

		// Holder to contain historic
		DatalinkDialoguesDataSeqHolder dataSeq = new DatalinkDialoguesDataSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
		try {
			// take the already read samples of the disposed instance with given handle
			result = reader.take_instance(
					dataSeq,
					infoSeq,
					DDS.LENGTH_UNLIMITED.value,
					handle,
					DDS.READ_SAMPLE_STATE.value,
					DDS.ANY_VIEW_STATE.value,
					DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

			if (result != DDS.RETCODE_OK.value) {

				// a DDS event occurs quickly on this instance since last read!
				String MESSAGE = "take_instance failed with code " + this.returnCodeToString(result) +
				". A DDS event occurs quickly on this instance since last read...";
				Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
				retCode = DDS.RETCODE_ERROR.value;
			} else {
				// Return loan of data and info
				if ((null != dataSeq.value) && (dataSeq.value.length > 0)) {
					reader.return_loan(dataSeq, infoSeq);
				}
			}
			// Any unexpected throwable is wrapped in a DataReaderException after the loan is
			// returned, and then rethrown to the caller.
			return retCode;

		} catch(Throwable e) {
			// Return loan of data and info
			if ((null != dataSeq.value) && (dataSeq.value.length > 0)) {
				reader.return_loan(dataSeq, infoSeq);
			}
			String message = UNEXPECTED_EXCEPTION+e;
			DataReaderException ex = new DataReaderException(message,e);

			Logger.CDMW_WARN_NOALERT(this.logger,ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
			throw ex;
		}
	}

	/**
	 * Synchronize a new cofDataReader.
	 *
	 * First cofDataReader synchronization is performed in synchronized context.
	 *
	 * @param topicObserver the concerned observer.
	 * @param instanceObserver the concerned observer.
	 */
	protected void synchronize(AbstractTopicObserver<DatalinkDialoguesData> topicObserver, AbstractInstanceObserver<DatalinkDialoguesData> instanceObserver) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// Variables to enable DDS listener
		int status = 0;
		int result;

		// Set topic DDS listener
		if (!this.topicListenerSet) {
			Logger.CDMW_DEBUG_9(this.logger,"Set itself as topic DDS listener");

			// Add all dispose_all data as observer notification!
			status = this.topic.get_status_changes();
			// all data disposed status bit
			if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {
				AllDataDisposedTopicStatusHolder statusHolder =
					new AllDataDisposedTopicStatusHolder();
				this.topic.get_all_data_disposed_topic_status(statusHolder);

				Logger.CDMW_DEBUG_9(this.logger,"AllDataDisposedTopicStatus: " + statusHolder.value.total_count);

				// Release mutex before callback, could lead to deadlock
				Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.unlock");
				// synchronize runs only from addObserver, which already holds obsMutex, and
				// on_all_data_disposed takes obsMutex itself. The lock is released around that
				// call and taken back afterwards, so the caller's final unlock stays balanced.
				// Calling synchronize without obsMutex held would unbalance it.
				this.obsMutex.unlock();
				Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.unlock");
				this.on_all_data_disposed(this.topic);
				Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.lock");
				this.obsMutex.lock();
				Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.lock");
			}

			// all data disposed and data available statuses
			result = this.topic.set_listener(this,DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
			if (result != DDS.RETCODE_OK.value) {
				String message = "An exception has occurred while setting DDS listener: "+this.returnCodeToString(result);
				DataReaderException e =
					new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(this.logger,e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,e);
				throw e;
			}

			this.topicListenerSet = true;
		}

		// Set DDS listener
		if (!this.ddsListenerSet) {
			Logger.CDMW_DEBUG_9(this.logger,"Set itself as DDS listener");

			// data available status
			result = this.reader.set_listener(this,DDS.DATA_AVAILABLE_STATUS.value);
			if (result != DDS.RETCODE_OK.value) {
				String message = "An exception has occurred while setting DDS listener: "+this.returnCodeToString(result);
				DataReaderException e =
					new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(this.logger,e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,e);
				throw e;
			}

			this.ddsListenerSet = true;
		}

		// If new observer is the first observer
		if (this.noObserverSet) {
			this.synchronizeFirstObserver(topicObserver, instanceObserver);
		}
		else {
			this.synchronizeNotFirstObserver(topicObserver, instanceObserver);
		}

		Logger.CDMW_DEBUG_9(this.logger,"New observer synchronisation ok");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"New observer synchronisation ok");
	}

	/**
	 * First synchronization of a new observer on a cofDataReader.
	 * Rebuilds the known handles and notifies the new observer
	 * about existing instances.
	 */
	protected void synchronizeFirstObserver(AbstractTopicObserver<DatalinkDialoguesData> topicObserver, AbstractInstanceObserver<DatalinkDialoguesData> instanceObserver) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		int MAX_DATA_NUMBER = 100;
		int dataNb = 0;
		long sHandle = 0;
		boolean continueLoop = true;
		boolean nextSampleAvailable=true;

		DatalinkDialoguesData sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_OK.value;
		int i = 0;
		int sampleSize = DDS.LENGTH_UNLIMITED.value;
		// Handles of alive samples without valid data met in this synchronization
		Set<Long> invalidHandles = new HashSet<Long>();

		// TreeMap to have an sorted map
		Map<Long, DatalinkDialoguesData> createdNewObs = new TreeMap<Long, DatalinkDialoguesData>();
		Map<Long, DatalinkDialoguesData> updatedNewObs = new TreeMap<Long, DatalinkDialoguesData>();
		List<Long> deletedNewObs = new ArrayList<Long>();

		DatalinkDialoguesDataSeqHolder dataSeq = new DatalinkDialoguesDataSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
		try {
			// No observer was tracking instances, so the known handles are rebuilt from what the
			// reader holds now.
			this.knownHandles.clear();
			this.dataQueueMutex.lock();
			try {
				this.dataQueue.clear();
			}
			finally {
				this.dataQueueMutex.unlock();
			}
			// From here on, readInstance calls made from observer callbacks on this thread are
			// refused.
			this.callBackTheadId = Thread.currentThread().getId();

			Logger.CDMW_DEBUG_NOALERT(this.logger,"com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataCofDataReader " +
			"synchronize a new observer (when there is no observer set).");

			while (nextSampleAvailable && continueLoop) {

				Logger.CDMW_DEBUG_9(this.logger,new Object[]{"Read samples(",sampleSize,"): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."});
				// Do not read new data if cofDataReader is exiting
				if (this.isExiting) {
					return;
				}

				// Read all samples in default DDS reader to find out old instances
				// and to add it in knownHandles
				result =
					this.reader.read(
							dataSeq,
							infoSeq,
							sampleSize,
							DDS.ANY_SAMPLE_STATE.value,
							DDS.ANY_VIEW_STATE.value,
							DDS.ANY_INSTANCE_STATE.value);

				// OK or NO_DATA are ok for this operation
				if (result == DDS.RETCODE_OK.value) {
					// Continue until NO_DATA
					if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)) {
						// One or more data ready
						Logger.CDMW_DEBUG_9(this.logger,new Object[]{THERE_ARE,dataSeq.value.length,SAMPLES_MATCH});
						for (i = 0; i < dataSeq.value.length; i++) {

							if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
								CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger, "Creation or update source_timestamp = " + infoSeq.value[i].source_timestamp.sec + " (sec)," + infoSeq.value[i].source_timestamp.nanosec + " (nanosec), reception_timestamp = " + infoSeq.value[i].reception_timestamp.sec + " (sec), " + infoSeq.value[i].reception_timestamp.nanosec +  " (nanosec)");
							}

							sHandle = infoSeq.value[i].instance_handle;
							sample = dataSeq.value[i];
							info = infoSeq.value[i];

							// Only samples with sample_rank zero are handled,
							// historical data is not supported.
							if (0 == info.sample_rank) {
								// Consider only instances which are not disposed
								if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
									if (info.valid_data) {
										if (null == this.knownHandles.put(sHandle, info.disposed_generation_count)) {
											Logger.CDMW_DEBUG_NOALERT(this.logger, new Object[]{"Sample with handle ", sHandle, " has its disposed_generation_count attribute equals to ", info.disposed_generation_count});

											Logger.CDMW_DEBUG_9(this.logger,
													new Object[]{"Sample with handle ",
													sHandle,
													" is alive: notify new obs about creation."});
											if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
												if (!readMap.containsKey(sHandle)) {
													this.readMap.put(sHandle,1);
													this.takeMap.put(sHandle,0);
												}
												else {
													int counter = this.readMap.get(sHandle);
													this.readMap.put(sHandle,counter + 1);
												}
												String functionName = "read synchronizeFirstObserver";
												this.logStat(functionName, sHandle, info.source_timestamp);
											}
											createdNewObs.put(sHandle, sample);
											dataNb++;
										}
										else {
											// Handle already known: stop reading after this slice
											continueLoop = false;

											// A new sample of a known instance is an update
											if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
												Logger.CDMW_DEBUG_9(this.logger,
														new Object[]{"Sample with handle ",
														sHandle,
														" is alive: notify new obs about update."});
												if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
													if (!readMap.containsKey(sHandle)) {
														this.readMap.put(sHandle,1);
														this.takeMap.put(sHandle,0);
													}
													else {
														int counter = this.readMap.get(sHandle);
														this.readMap.put(sHandle,counter + 1);
													}
													String functionName = "read synchronizeFirstObserver";
													this.logStat(functionName, sHandle, info.source_timestamp);
												}
												updatedNewObs.put(sHandle, sample);
											}
										}
									} // if no data, not interested: no generic observer management
									else if (!invalidHandles.add(sHandle)) {
										// such a sample changes nothing else: the loop ends when
										// it comes again
										continueLoop = false;
									}
								}
								else { // if (info.instance_state ==  DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
									Logger.CDMW_DEBUG_9(this.logger,new Object[]{"Sample with handle ",sHandle," is deleted. Take it to clean topic for next read."});
									// A disposed instance is taken so that later reads in this
									// loop no longer return it.
									int retCodeTake = this.takeInstance(sHandle);
									if (DDS.RETCODE_ERROR.value == retCodeTake) {
										continueLoop = false;
									}
									// Is it a know instance?
									if (null != this.knownHandles.remove(sHandle)) {
										deletedNewObs.add(sHandle);
									}
								}
							}// end if sample rank is zero
							else {
								String MESSAGE = "A sample with handle " + sHandle + " has sample_rank > 0! " +
								"Historical data not supported. Sample ignored.";
								Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
							}
						} // end for each sample
						// Return loan of data and info
						if (dataSeq.value.length > 0) {
							// The loan of each slice is returned before the next read reuses the
							// holders.
							this.reader.return_loan(dataSeq, infoSeq);
						}

						// Notify new observers if it's a lot of instances
						if (MAX_DATA_NUMBER <= dataNb) {

							// Observers callback
							if (null != topicObserver) {
								try {
									topicObserver.onDataUpdate(createdNewObs,
											new TreeMap<Long, DatalinkDialoguesData>(),
											new ArrayList<Long>());
								} catch (Throwable e) {
									Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:"+ e);
								}
							} else if (null != instanceObserver) {
								for (Map.Entry<Long, DatalinkDialoguesData> entry : createdNewObs.entrySet()) {
									try {
										instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,entry.getKey(),entry.getValue());
									} catch (Throwable e) {
										Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:"+ e);
									}
								}
							}

							// Reset list of observed instances
							createdNewObs.clear();
							dataNb = 0;

						}
					} // end sequence is not empty
				} // end result == OK
				else if (result == DDS.RETCODE_NO_DATA.value) {
					// All samples are read
					Logger.CDMW_DEBUG_9(this.logger,"There is no sample matching criteria.");
					// You can exist now
					nextSampleAvailable = false;
				}
				else { // Other issue
					String message = "An exception has occured while reading: "+this.returnCodeToString(result);
					DataReaderException e =
						new DataReaderException(message);
					Logger.CDMW_WARN_NOALERT(this.logger,e.getMessage());
					FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,e);
					throw e;
				}
			} // end while

			// Notify the new observer only
			if (null != topicObserver) {
				try {
					topicObserver.onDataUpdate(createdNewObs,
							new TreeMap<Long, DatalinkDialoguesData>(),
							new ArrayList<Long>());
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "+ e);
				}

				try {
					topicObserver.onDataUpdate(new TreeMap<Long, DatalinkDialoguesData>(),
							updatedNewObs,
							deletedNewObs);
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:"+ e);
				}
			} else {
				if (null != instanceObserver) {
					for (Map.Entry<Long, DatalinkDialoguesData> entry : createdNewObs.entrySet()) {
						try {
							instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,entry.getKey(),entry.getValue());
						} catch (Throwable e) {
							Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "+ e);
						}
					}
					for (Map.Entry<Long, DatalinkDialoguesData> entry : updatedNewObs.entrySet()) {
						try {
							instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,entry.getKey(),entry.getValue());
						} catch (Throwable e) {
							Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "+ e);
						}
					}
					for (Long dHandle : deletedNewObs) {
						try {
							instanceObserver.onDataUpdate(DataUpdateEvent.DELETION,dHandle,null);
						} catch (Throwable e) {
							Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "+ e);
						}
					}
				}
			}

		} catch(DataReaderException e) {
			// A DataReaderException is rethrown unchanged after the loan is returned. Any other
			// throwable is wrapped after the loan is returned.
			if ((null != dataSeq.value) && (dataSeq.value.length > 0)) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			throw e;
		} catch(Throwable e) {
			// Return loan of data and info
			if ((null != dataSeq.value) && (dataSeq.value.length > 0)) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			String message = UNEXPECTED_EXCEPTION+e;
			DataReaderException ex = new DataReaderException(message,e);

			Logger.CDMW_WARN_NOALERT(this.logger,ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
			throw ex;

		} finally {
			// The thread id and readMutex are released on every exit path, including the early
			// return while exiting.
			this.callBackTheadId = 0;
			Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
		}

	}

	/**
	 * Synchronize a new observer because at least a observer is already set.
	 *
	 * @param topicObserver the concerned observer.
	 * @param instanceObserver the concerned observer.
	 */
	protected void synchronizeNotFirstObserver(AbstractTopicObserver<DatalinkDialoguesData> topicObserver, AbstractInstanceObserver<DatalinkDialoguesData> instanceObserver) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		int MAX_DATA_NUMBER = 100;
		int dataNb = 0;
		DatalinkDialoguesData sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_NO_DATA.value;
		int i = 0;

		// TreeMap to have an sorted map
		Map<Long, DatalinkDialoguesData> createdNewObs = new TreeMap<Long, DatalinkDialoguesData>();
		Map<Long, DatalinkDialoguesData> createdOthersObs = new TreeMap<Long, DatalinkDialoguesData>();
		Map<Long, DatalinkDialoguesData> updatedOthersObs = new TreeMap<Long, DatalinkDialoguesData>();
		List<Long> deletedOthersObs = new ArrayList<Long>();
		Set<Long> handles = new TreeSet<Long>();

		// Flush data queue
		this.processAliveData(this.dataQueue, true);

		this.callBackTheadId = Thread.currentThread().getId();

		DatalinkDialoguesDataSeqHolder dataSeq = new DatalinkDialoguesDataSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger,"com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataCofDataReader " +
			"synchronize a new observer (when there is at least one other observer set).");

			// Wait for current read to finish
			Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

			// Copy current known handles
			Map<Long,Integer> tmpSet = new HashMap<Long,Integer>();
			// The known handles are copied under readMutex and the copy is walked without the
			// lock. Entries can then be removed from knownHandles inside the loop without
			// disturbing the iteration.
			tmpSet.putAll(this.knownHandles);

			Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

			int knownHandlesSize = tmpSet.size();
			int knownHandlesCounter = 0;
			// Read instances given by knownSet
			for (Map.Entry<Long,Integer> entryHandles : tmpSet.entrySet()) {

				// Do not read new data if cofDataReader is exiting
				if (this.isExiting) {
					return;
				}

				long handle = entryHandles.getKey();
				int disposedGenerationCount = entryHandles.getValue();

				knownHandlesCounter++;
				Logger.CDMW_DEBUG_9(this.logger,
						new Object[]{"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
						"knownHandle=", handle});

				// read all samples of the instance with given handle
				result = reader.read_instance(
						dataSeq,
						infoSeq,
						DDS.LENGTH_UNLIMITED.value,
						handle,
						DDS.ANY_SAMPLE_STATE.value,
						DDS.ANY_VIEW_STATE.value,
						DDS.ANY_INSTANCE_STATE.value);

				if (result == DDS.RETCODE_OK.value) {
					// One or more data ready
					if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)) {
						Logger.CDMW_DEBUG_9(this.logger,new Object[]{THERE_ARE,dataSeq.value.length,SAMPLES_MATCH});
						for (i = 0; i < dataSeq.value.length; i++) {
							sample = dataSeq.value[i];
							info = infoSeq.value[i];

							// Only samples with sample_rank zero are handled,
							// historical data is not supported.
							if (0 != info.sample_rank) {
								String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! " +
								"Historical data not supported. Sample ignored.";
								Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
							}else {
								// A second new sample of the same handle:
								// flush the pending notifications first
								if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) && !handles.add(handle)) {
									Logger.CDMW_DEBUG_9(this.logger,
											new Object[]{"Second sample with handle ",handle,
									", notify before check this second sample."});

									this.notifyObserver(createdOthersObs,updatedOthersObs,deletedOthersObs);
									createdOthersObs.clear();
									updatedOthersObs.clear();
									deletedOthersObs.clear();
									handles.clear();
									handles.add(handle);
								}

								if (info.instance_state ==
									DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
									Logger.CDMW_DEBUG_9(this.logger,
											new Object[]{"A sample with handle ",handle,
											" is deleted: notify other observers."});
									// The deletion goes only to the existing observers. The new
									// observer was never given this instance.
									deletedOthersObs.add(handle);
									this.knownHandles.remove(handle);

									int retCodeTake = this.takeInstance(handle);
									if (DDS.RETCODE_ERROR.value == retCodeTake) {
										Logger.CDMW_DEBUG_9(this.logger,
												new Object[]{"Unable to take the sample with handle ",handle});
									}

								} else {
									if (info.valid_data) {
										// Every valid sample of a live known instance is given to
										// the new observer as a creation, and the last sample per
										// handle wins in the map. Only NOT_READ samples are also
										// passed to the other observers, because they have already
										// seen the read ones.
										createdNewObs.put(handle,sample);
										dataNb++;
										if (info.sample_state ==
											DDS.NOT_READ_SAMPLE_STATE.value) {
											boolean isOnline = CommonDefs.isOnlineHost();
											if ((info.view_state == DDS.NEW_VIEW_STATE.value) &&
													((info.disposed_generation_count - disposedGenerationCount) > 0) && isOnline) {
												String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " + info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;
												Logger.CDMW_DEBUG_NOALERT(this.logger, message);

												Logger.CDMW_DEBUG_1_NOALERT(this.logger,
													new Object[]{"A sample with handle ",handle,
													" has been quickly deleted and created, a dispose has been missed: simulate a deletion."});
												// add to deleted handle
												deletedOthersObs.add(handle);

												// notify now
												this.notifyObserver(createdOthersObs,
														updatedOthersObs,
														deletedOthersObs);

												createdOthersObs.clear();
												updatedOthersObs.clear();
												deletedOthersObs.clear();
												handles.clear();
												handles.add(handle);

												Logger.CDMW_DEBUG_9(this.logger,
													new Object[]{"A sample with handle ",handle,
													" is created: synchronise new obs and notify other observers."});
												createdOthersObs.put(handle,sample);
												this.knownHandles.put(handle, info.disposed_generation_count);

											}else {
												String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " + info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;
												Logger.CDMW_DEBUG_NOALERT(this.logger, message);

												Logger.CDMW_DEBUG_9(this.logger,
														new Object[]{"A sample with handle ",handle,
												" is updated: synchronise new obs and notify other observers."});
												updatedOthersObs.put(handle,sample);
											}
										}// else synchronized already the first obs, normal
									}
									else {
										Logger.CDMW_INFO_NOALERT(this.logger,
												"A sample with handle " + handle +
												" is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
									}
								}
							}

						} // end for each sample

					} // end sequence not empty
				}// end result == OK
				else { // Other issue
					// A handle that cannot be read is only logged, and the walk goes on with the
					// next handle.
					Logger.CDMW_DEBUG_NOALERT(this.logger,"A sample with handle " + handle + " is unreadable.");
				}

				// Return loan of data and info
				if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)) {
					this.reader.return_loan(dataSeq, infoSeq);
				}

				// Notify observers if a lot of instances or all known handles are read
				if ((MAX_DATA_NUMBER <= dataNb) ||
						(knownHandlesSize == knownHandlesCounter)) {

					this.notifyObserver(createdOthersObs,updatedOthersObs,deletedOthersObs);

					// Observers callback
					if (null != topicObserver) {
						try {
							topicObserver.onDataUpdate(createdNewObs,
									new TreeMap<Long, DatalinkDialoguesData>(),
									new ArrayList<Long>());
						} catch (Throwable e) {
							Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "+ e);
						}
					} else {
						if (null != instanceObserver) {
							for (Map.Entry<Long, DatalinkDialoguesData> entry : createdNewObs.entrySet()) {
								try {
									instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,entry.getKey(),entry.getValue());
								} catch (Throwable e) {
									Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "+ e);
								}
							}
						}
					}

					// Reset list of observed instances
					createdOthersObs.clear();
					updatedOthersObs.clear();
					deletedOthersObs.clear();
					handles.clear();
					createdNewObs.clear();
					dataNb = 0;
				}
			}

		}
		catch(DataReaderException e) {
			// Return loan of data and info
			if ((null != dataSeq) &&
					(null != dataSeq.value) &&
					(dataSeq.value.length > 0)) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			throw e;
		}
		catch(Throwable e) {
			// Return loan of data and info
			if ((null != dataSeq) &&
					(null != dataSeq.value) &&
					(dataSeq.value.length > 0)) {
				// Need to free buffers
				this.reader.return_loan(dataSeq, infoSeq);
			}
			String message = UNEXPECTED_EXCEPTION+e;
			DataReaderException ex = new DataReaderException(message,e);
			Logger.CDMW_WARN_NOALERT(this.logger,ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
			throw ex;
		}
		finally {
			this.callBackTheadId = 0;
		}
	}

	/**
	 * Explicit read of last instance sample read in DDS matching specific given handle without waiting.
	 *
	 * @param handle the instance key.
	 * @return The latest data.
	 */
	@Override
	public DatalinkDialoguesData readInstance(Long handle) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		Logger.CDMW_DEBUG_9(this.logger,
				new Object[]{"Try to read instance with handle ",handle});

		DatalinkDialoguesDataSeqHolder dataSeq = new DatalinkDialoguesDataSeqHolder();
		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
		DatalinkDialoguesData latestSample = null;
		// Check if it is not a call readInstance in a callback!
		if (Thread.currentThread().getId() == this.callBackTheadId) {
			DataReaderException ex =
				new DataReaderException("In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.");
			Logger.CDMW_WARN_NOALERT(this.logger,ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
			throw ex;
		}

		Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
		try {
			// Do not read new data if cofDataReader is exiting
			if (this.isExiting) {
				return null;
			}

			Logger.CDMW_DEBUG_9(this.logger,
					new Object[]{"Read DDS instances: LENGTH_UNLIMITED, handle ",handle,
					", ANY_SAMPLE_STATE, ANY_VIEW_STATE, " +
			"ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"});


			// read all samples of the instance with given handle,
			// only ALIVE or NOT_ALIVE_NO_WRITERS instance
			int result = reader.read_instance(
					dataSeq,
					infoSeq,
					DDS.LENGTH_UNLIMITED.value,
					handle,
					DDS.ANY_SAMPLE_STATE.value,
					DDS.ANY_VIEW_STATE.value,
					DDS.ALIVE_INSTANCE_STATE.value|
					DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

			if (result == DDS.RETCODE_OK.value) {
				// One or more data ready
				if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)) {
					Logger.CDMW_DEBUG_9(this.logger,new Object[]{THERE_ARE,dataSeq.value.length,SAMPLES_MATCH});
					DatalinkDialoguesData sample = null;
					SampleInfo info = null;
					for (int i = 0; i < dataSeq.value.length; i++) {
						sample = dataSeq.value[i];
						info = infoSeq.value[i];

						// Only samples with sample_rank zero are handled,
						// historical data is not supported.
						if (0 == info.sample_rank) {
							// read_instance turns these samples into READ samples, so the
							// NOT_READ_SAMPLE_STATE read in on_data_available_by_slice would never
							// return them. They are queued here instead and delivered by
							// processAliveData at the next slice, or when a further observer is
							// added.
							if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
								// Queue new samples in arrival order,
								// they are dispatched later to the observers.
								this.dataQueueMutex.lock();
								try {
									if (info.valid_data) {
										SampleData pair = new SampleData(info,sample);
										this.dataQueue.addLast(pair);
									}
									else {
										SampleData pair = new SampleData(info,null);
										this.dataQueue.addLast(pair);
									}
								} finally {
									this.dataQueueMutex.unlock();
								}
							}
							// Only latest data is of interest!
							if (info.valid_data) {
								latestSample = sample;
							}
						} // end if sample rank
						else {
							String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! " +
							"Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
						}
					} // end for each DDS data

					// Return loan of data and info
					if (dataSeq.value.length > 0) {
						this.reader.return_loan(dataSeq, infoSeq);
					}
				}
			}// end result == OK
			// Unknown instance: return null
			else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
				latestSample = null;
			}
			else if (result == DDS.RETCODE_NO_DATA.value) {
				// No sample: return null
			}
			else {
				// Should never be here
				String message = "An error has occured while reading: "+ returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(this.logger,e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,e);
				throw e;
			}
		}
		catch(DataReaderException e) {
			throw e;
		}
		catch(Throwable e) {
			// Return loan of data and info
			if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			String message = "In read_instance with handle "+ handle +
			", unexpected exception caught: " + e;
			DataReaderException ex =
				new DataReaderException(message,e);
			Logger.CDMW_WARN_NOALERT(this.logger,ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
			throw ex;
		}
		finally {
			Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "ReadInstance ok");
		return latestSample;
	}

	/**
	 * Notify the observers about the alive samples stored in a queue.
	 *
	 * @param aDataQueue the queue where samples are stored.
	 * @param mutexLockNeeded true if the data queue mutex has to be taken.
	 */
	private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		Map<Long, DatalinkDialoguesData> created = new TreeMap<Long, DatalinkDialoguesData>();
		Map<Long, DatalinkDialoguesData> updated = new TreeMap<Long, DatalinkDialoguesData>();
		List<Long> deleted = new ArrayList<Long>();
		Set<Long> handles = new TreeSet<Long>();

		if (mutexLockNeeded) {
			this.dataQueueMutex.lock();
		}
		try {
			// When exiting, draining stops and the remaining entries stay in the queue.
			while (!aDataQueue.isEmpty() && !this.isExiting) {
				SampleData pair = aDataQueue.removeFirst();

				SampleInfo info = pair.info;
				DatalinkDialoguesData data = pair.data;
				Long handle = info.instance_handle;

				// Test sampleRank
				// Test data validity
				if (0 != info.sample_rank) {
					String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! " +
					"Historical data not supported. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
				} else if (!info.valid_data) {
					String MESSAGE = "A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
				} else { // Sample to dispatch to observers.
					if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
						if (!readMap.containsKey(handle)) {
							this.readMap.put(handle,1);
							this.takeMap.put(handle,0);
						}
						else {
							int counter = this.readMap.get(handle);
							this.readMap.put(handle,counter + 1);
						}
						String functionName = "read processAliveData";
						this.logStat(functionName, handle, info.source_timestamp);
					}

					// Second sample of the same handle: flush the pending
					// notifications before processing it.
					if (!handles.add(handle)) {

						// Must give up lock to dataQueueMutex before calling out the alien Java listeners
						// Or may deadlock if listener merely reads data.
						if (mutexLockNeeded) {
							// The lock is taken back in the finally block, so the final unlock of
							// this method stays balanced.
							this.dataQueueMutex.unlock();
						}
						try {
							this.notifyObserver(created,updated,deleted);
							// Reset maps and sets for new notifications
							created.clear();
							updated.clear();
							deleted.clear();
							handles.clear();
							handles.add(handle);

						} finally {
							if (mutexLockNeeded) {
								this.dataQueueMutex.lock(); // Relocks in case caller of this method expects it
							}
						}
					}

					// New or updated instance
					if (info.view_state == DDS.NEW_VIEW_STATE.value) {
						// Create instance (or simulate create after delete when DDS get no delete)
						// and notify all observers

						// Verify if this sample is already processed
						if (this.knownHandles.containsKey(handle)) {
							Logger.CDMW_DEBUG_NOALERT(this.logger, new Object[]{"For handle ",handle,", NEW disposed_generation_count=",info.disposed_generation_count,
									", OLD disposed_generation_count=",this.knownHandles.get(handle)});

							// test on line host
							boolean isOnline = CommonDefs.isOnlineHost();
							// A disposed_generation_count higher than the recorded one means the
							// instance was disposed and written again between two reads. On an
							// online host this becomes a deletion followed by a creation;
							// otherwise it is an update. Example: recorded 2, sample 3 gives 1 >
							// 0, so DELETION then CREATION. Recorded 3, sample 3 gives UPDATE.
							if ((info.disposed_generation_count - this.knownHandles.get(handle).intValue() > 0) && isOnline) {
								String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " + info.disposed_generation_count + " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
								Logger.CDMW_DEBUG_NOALERT(this.logger, message);

								Logger.CDMW_DEBUG_1_NOALERT(this.logger,
									new Object[]{"A sample with handle ",handle,
									" has been quickly deleted and created, a dispose has been missed: simulate a deletion."});
								// add handle to deleted
								deleted.add(handle);
								// and remove it from knowHandles array :
								this.knownHandles.remove(handle);

								// Must give up lock to dataQueueMutex before calling out the alien Java listeners
								// Or may deadlock if listener merely reads data.
								if (mutexLockNeeded) {
									this.dataQueueMutex.unlock();
								}
								try {
									// The deletion is sent in its own notification before the
									// creation is queued. notifyObserver hands an instance
									// observer creations before deletions, so sending both in one
									// batch would end with the instance reported as deleted.
									this.notifyObserver(created,updated,deleted);
									// Reset maps and sets for new notifications
									created.clear();
									updated.clear();
									deleted.clear();
									handles.clear();
									handles.add(handle);
								} finally {
									if (mutexLockNeeded) {
										this.dataQueueMutex.lock(); // Relocks in case caller of this method expects it
									}
								}

								Logger.CDMW_DEBUG_9(this.logger, new Object[]{"The instance having ", handle, " as handle has been created."});
								// The new generation count is recorded so later samples of this
								// generation count as updates.
								created.put(handle, data);
								// Register the new disposed_generation_count
								this.knownHandles.put(handle, info.disposed_generation_count);

							} else {
								String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " + info.disposed_generation_count + " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
								Logger.CDMW_DEBUG_NOALERT(this.logger, message);

								Logger.CDMW_DEBUG_9(this.logger, new Object[]{"The instance having ", handle, " as handle has been updated."});
								updated.put(handle, data);
							}
						} else {
							Logger.CDMW_DEBUG_9(this.logger, new Object[]{"The instance having ", handle, " as handle has been created."});
							created.put(handle, data);
							// To add new handle in knowHandles set
							this.knownHandles.put(handle,info.disposed_generation_count);
						}
					} else { // info.view_state == DDS.NOT_NEW_VIEW_STATE.value)
						// Not new, it's a updated or unknown instance
						if (this.knownHandles.containsKey(handle)) {
							Logger.CDMW_DEBUG_9(this.logger,
									new Object[]{"The instance having ", handle, " as handle has been updated."});
							updated.put(handle, data);
						}else {
							Logger.CDMW_DEBUG_NOALERT(this.logger,
									new Object[]{"A sample with handle ", handle, " is NOT_NEW and UNKNOWN: simulate a creation."});
							// This happens when knownHandles no longer holds the instance, for
							// example after on_all_data_disposed cleared it. Reporting it as a
							// creation keeps observers from receiving an update for an instance
							// they never saw created.
							created.put(handle, data);
							// add values in knowHandles array:
							this.knownHandles.put(handle,info.disposed_generation_count);
						}
					}
				}
			}
		}
		finally {
			if (mutexLockNeeded) {
				this.dataQueueMutex.unlock();
			}
		}

		// notify all observers
		this.notifyObserver(created, updated, deleted);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
	}

	/**
	 * DDS call back operation if all data are disposed on the concerned topic.
	 *
	 * @param aTopic the concerned topic.
	 */
	public void on_all_data_disposed(Topic aTopic) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		Logger.CDMW_INFO_NOALERT(this.logger,"All data disposed on this topic, start observers notification");

		this.obsMutex.lock();
		try {
			// Tell the observers that all data are disposed
			Iterator<AbstractTopicObserver<DatalinkDialoguesData>> topicIter = this.topicObservers.iterator();
			while (topicIter.hasNext()) {
				AbstractTopicObserver<DatalinkDialoguesData> topicObserver = topicIter.next();
				try
				{
					topicObserver.onAllDataDisposed();
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:"+ e);
				}
			}

			Iterator<AbstractInstanceObserver<DatalinkDialoguesData>> instanceIter = this.instanceObservers.iterator();
			while (instanceIter.hasNext()) {
				AbstractInstanceObserver<DatalinkDialoguesData> instanceObserver = instanceIter.next();
				try
				{
					instanceObserver.onAllDataDisposed();
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:"+ e);
				}
			}

			// After this, samples of previously known instances are reported as creations again.
			this.knownHandles.clear();

			// Flush data queue
			this.dataQueueMutex.lock();
			try {
				// Samples queued before the dispose would otherwise be delivered after observers
				// were told everything was disposed.
				this.dataQueue.clear();
			}
			finally {
				this.dataQueueMutex.unlock();
			}
		}
		finally {
			this.obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"");
	}

	/**
	 * DDS call back operation if topic is inconsistent.
	 *
	 * @param aTopic the concerned topic.
	 * @param aStatus details about inconsistence topic.
	 */
	public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus aStatus) {
		Logger.CDMW_INFO_NOALERT(this.logger,"on_inconsistent_topic call back was called by DDS on this topic !");
	}

	/**
	 * Call back operation when data are available on the DCPS reader.
	 * Processes the available data by slices of 10 samples
	 * until no more data or exiting.
	 *
	 * @param the_reader
	 */
	public void on_data_available(DataReader the_reader) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");

		boolean finished = false;

		this.obsMutex.lock();
		try {
			while (!finished && !this.isExiting) {
				// Each slice reads or takes at most 10 samples and returns true when either
				// sequence came back full. For example, 23 new samples are handled as slices of
				// 10, 10 and 3, and the third slice ends the loop. Exiting or having no observer
				// also ends it.
				finished = !this.on_data_available_by_slice(the_reader, 10);
			}
		}
		finally {
			this.obsMutex.unlock();
		}
	}

	/**
	 * Call back DDS data slice operation.
	 *
	 * @param the_reader DDS reader
	 * @param sampleSize size of slice
	 * @return <code>true</code> if a full slice has been processed (more data may be available).
	 */
	public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");

		boolean result = false;

		// The id is set before any notification, so readInstance calls from observers in this
		// thread are refused.
		this.callBackTheadId = Thread.currentThread().getId();

		// Holder to contain historic
		DatalinkDialoguesDataSeqHolder dataSeqAlive = new DatalinkDialoguesDataSeqHolder();
		SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
		int resultAlive = DDS.RETCODE_NO_DATA.value;
		DatalinkDialoguesDataSeqHolder dataSeqDeletions = new DatalinkDialoguesDataSeqHolder();
		SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
		int resultDeletions = DDS.RETCODE_NO_DATA.value;

		try {
			// No read data if no observer set
			if (this.noObserverSet) {
				return result;
			}

			Logger.CDMW_DEBUG_9(this.logger, "DDS notification: data changed on this topic.");
			// Process queued data first, then new data
			this.processAliveData(this.dataQueue, true);

			Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
			try {
				// Do not read new data if cofDataReader is exiting
				if (this.isExiting) {
					return true;
				}

				// Take disposed instances first, then read new samples of alive instances.

				// Filter only disposed instances
				Logger.CDMW_DEBUG_9(this.logger,
						"Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, " +
				"NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
				// Disposed samples are taken so they are removed from the reader and not seen
				// again. Alive samples are only read, so their latest value stays available to
				// readInstance and to later synchronisations.
				resultDeletions = this.reader.take(dataSeqDeletions,
						infoSeqDeletions,
						sampleSize,
						DDS.ANY_SAMPLE_STATE.value,
						DDS.ANY_VIEW_STATE.value,
						DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

				// Filter only notReadSample on alive instances
				Logger.CDMW_DEBUG_9(this.logger,
						"Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, " +
				"ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
				resultAlive = this.reader.read(dataSeqAlive,
						infoSeqAlive,
						sampleSize,
						// Only read samples not previously accessed
						DDS.NOT_READ_SAMPLE_STATE.value,
						DDS.ANY_VIEW_STATE.value,
						DDS.ALIVE_INSTANCE_STATE.value|
						DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

			}
			finally {
				Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
				this.readMutex.unlock();
				Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
			}

			// Consider deletion instances
			if (resultDeletions == DDS.RETCODE_OK.value) {
				if ((null != dataSeqDeletions) &&
						(null != dataSeqDeletions.value) &&
						(dataSeqDeletions.value.length > 0)) {
					// One or more data ready
					Logger.CDMW_DEBUG_9(this.logger,new Object[]{THERE_ARE,dataSeqDeletions.value.length,SAMPLES_MATCH," (deletion)"});

					// Process updates
					Map<Long, DatalinkDialoguesData> created = new TreeMap<Long, DatalinkDialoguesData>();
					Map<Long, DatalinkDialoguesData> updated = new TreeMap<Long, DatalinkDialoguesData>();
					List<Long> deleted = new ArrayList<Long>();

					// Test if there are other data to read
					result = result || (dataSeqDeletions.value.length >= sampleSize);

					for (int i = 0; i < dataSeqDeletions.value.length; i++) {
						SampleInfo info = infoSeqDeletions.value[i];
						Long handle = info.instance_handle;

						// Performance
						if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
							// The first take of a handle not yet counted sets the read counter to
							// 0 and the take counter to 1.
							if (!takeMap.containsKey(handle)) {
								this.readMap.put(handle,0);
								this.takeMap.put(handle,1);
							}
							else {
								int counter = this.takeMap.get(handle);
								this.takeMap.put(handle,counter + 1);
							}
							String functionName = "take on_data_available_by_slice";
							this.logStat(functionName, handle, info.source_timestamp);
						}

						if (0 != info.sample_rank) {
							String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! " +
							"Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
						}
						else {
							// Only known instances are notified as deleted
							if (this.knownHandles.containsKey(handle)) {
								Logger.CDMW_DEBUG_9(this.logger,
										new Object[]{"A sample with handle ",handle,
								" is deleted."});

								deleted.add(handle);
								this.knownHandles.remove(handle);

								if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
										&& (info.view_state == DDS.NOT_NEW_VIEW_STATE.value)) {
									Logger.CDMW_DEBUG_1_NOALERT(this.logger,
										new Object[]{"The sample with handle ",handle,
										" has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
								}
								else if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
										&& (info.view_state == DDS.NEW_VIEW_STATE.value)) {
									Logger.CDMW_DEBUG_1_NOALERT(this.logger,
										new Object[]{"The sample with handle ",handle,
										" has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"});
								}
								else if ((info.sample_state == DDS.READ_SAMPLE_STATE.value)
										&& (info.view_state == DDS.NEW_VIEW_STATE.value)) {
									String MESSAGE = "The sample with handle " + handle +
									" has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
									Logger.CDMW_DEBUG_NOALERT(this.logger, MESSAGE);
								}
								else {
									Logger.CDMW_DEBUG_1_NOALERT(this.logger,
										new Object[]{"The sample with handle ",handle,
										" has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
								}
							}
							else { // the instance has been created and deleted before observers view
								String MESSAGE = "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)";
								Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
							}
						}
					}// end for

					// Notice all changes
					this.notifyObserver(created,updated,deleted);

					// Return loan of data and info
					if (dataSeqDeletions.value.length > 0) {
						this.reader.return_loan(dataSeqDeletions,infoSeqDeletions);
					}
				} // end sequence is not empty
			} // end result == OK
			else if (resultDeletions != DDS.RETCODE_NO_DATA.value) { // Other issue
				String message = "An exception has occured while reading: "+this.returnCodeToString(resultDeletions);
				// No raise exception here
				Logger.CDMW_INFO_NOALERT(this.logger,message);
				// Errors in this callback are reported to the error handlers and never thrown back
				// into DDS. The alive read result is still processed after a failed take.
				this.notifyErrorhandler(message);
			}

			if (resultAlive == DDS.RETCODE_OK.value) {
				if ((null != dataSeqAlive) &&
						(null != dataSeqAlive.value) &&
						(dataSeqAlive.value.length > 0)) {
					// One or more data ready
					Logger.CDMW_DEBUG_9(this.logger,new Object[]{THERE_ARE,dataSeqAlive.value.length,SAMPLES_MATCH," (alive)"});
					// Process created instances
					LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

					// Test if there are other data to read
					result = result ||
					(dataSeqAlive.value.length >= sampleSize);

					for (int i = 0; i < dataSeqAlive.value.length; i++) {
						if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
							CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger, "Creation or update source_timestamp = "
								+ infoSeqAlive.value[i].source_timestamp.sec + " (sec),"
								+ infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec), reception_timestamp = " + infoSeqAlive.value[i].reception_timestamp.sec + " (sec), " + infoSeqAlive.value[i].reception_timestamp.nanosec +  " (nanosec)");
						}

						SampleData pair = new SampleData(infoSeqAlive.value[i],dataSeqAlive.value[i]);
						aDataQueue.addLast(pair);
					}
					// At this step, process alives data
					this.processAliveData(aDataQueue,false);

					// Return loan of data and info
					if (dataSeqAlive.value.length > 0) {
						// The loan is returned only after processAliveData has dispatched the
						// samples, since the data handed to observers comes from the loaned
						// sequence.
						this.reader.return_loan(dataSeqAlive,infoSeqAlive);
					}

				} // end sequence is not empty
			} // end result == OK
			else if (resultAlive != DDS.RETCODE_NO_DATA.value) { // Other issue
				String message = "An exception has occured while reading: "+returnCodeToString(resultAlive);

				// No raise exception here
				Logger.CDMW_INFO_NOALERT(this.logger,message);
				this.notifyErrorhandler(message);
			}
		}
		catch(Throwable e) {
			// Return loan of data and info
			if ((null != dataSeqDeletions) &&
					(null != dataSeqDeletions.value) &&
					(dataSeqDeletions.value.length > 0)) {
				this.reader.return_loan(dataSeqDeletions,infoSeqDeletions);
			}
			if ((null != dataSeqAlive) &&
					(null != dataSeqAlive.value) &&
					(dataSeqAlive.value.length > 0)) {
				this.reader.return_loan(dataSeqAlive,infoSeqAlive);
			}
			String message = UNEXPECTED_EXCEPTION+e;
			// No raise exception here
			Logger.CDMW_INFO_NOALERT(this.logger,message);
			this.notifyErrorhandler(message);
		}
		finally {
			// Reset on every exit so this thread may call readInstance again outside callbacks.
			this.callBackTheadId = 0;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "on_data_available ok");

		return result;
	}

	/**
	 * Add an Error handler to this cofDataReader.
	 *
	 * @param obs The observer added in cofDataReader.
	 */
	public void addErrorHandler(ErrorHandler obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// Add an error handler
		this.errorHandlerMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger,"Add an error handler in this CofDataReader.");
			this.errorHandlers.add(obs);
		}
		finally {
			this.errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Delete an ErrorHandler from cofDataReader.
	 *
	 * @param obs The observer deleted in cofDataReader.
	 */
	public void deleteErrorHandler(ErrorHandler obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// Delete an error handler
		this.errorHandlerMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove an error handler of this CofDataReader.");
			this.errorHandlers.remove(obs);
		}
		finally {
			this.errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Delete all Error handlers from cofDataReader.
	 */
	public void deleteErrorHandlers() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// Delete all error handlers
		this.errorHandlerMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove all error handlers of this CofDataReader.");
			this.errorHandlers.clear();
		}
		finally {
			this.errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Notify all error handlers of an error.
	 *
	 * @param error the error message.
	 */
	private void notifyErrorhandler(String error) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		this.errorHandlerMutex.lock();
		try {
			for (ErrorHandler errorHandler : this.errorHandlers) {
				Logger.CDMW_DEBUG_9(this.logger,"Notify a errorHandler");
				try {
					errorHandler.onReadError(this.topicName,error);
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:"+ e);
				}
			}
		}
		finally {
			this.errorHandlerMutex.unlock();
		}
	}

	/**
	 * Add an observer to this cofDataReader.
	 * Synchronize this observer with all existing instances.
	 *
	 * @param obs The observer added in cofDataReader.
	 */
	public void addObserver(AbstractTopicObserver<DatalinkDialoguesData> obs) throws DataReaderException {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// Add an observer
		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger,"Add an obs in this CofDataReader.");
			// synchronize runs before the observer is added, so the first-observer branch is taken
			// only when both sets were empty. If synchronize throws, the observer is not added.
			this.synchronize(obs, null);
			this.topicObservers.add(obs);
			// noObserverSet must be recomputed after every change to either observer set.
			this.updateNoObserverSet();
		}
		finally {
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Add an observer to this cofDataReader.
	 * Synchronize this observer with all existing instances.
	 *
	 * @param obs The observer added in cofDataReader.
	 */
	public void addObserver(AbstractInstanceObserver<DatalinkDialoguesData> obs) throws DataReaderException {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// Add an observer
		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger,"Add an obs in this CofDataReader.");
			this.synchronize(null, obs);
			this.instanceObservers.add(obs);
			this.updateNoObserverSet();
		}
		finally {
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Delete an observer from cofDataReader.
	 *
	 * @param obs The observer deleted in cofDataReader.
	 */
	public void deleteObserver(AbstractTopicObserver<DatalinkDialoguesData> obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// Delete an observer
		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove an obs of this CofDataReader.");
			this.topicObservers.remove(obs);
			this.updateNoObserverSet();
		}
		finally {
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Delete an observer from cofDataReader.
	 *
	 * @param obs The observer deleted in cofDataReader.
	 */
	public void deleteObserver(AbstractInstanceObserver<DatalinkDialoguesData> obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// Delete an observer
		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove an obs of this CofDataReader.");
			this.instanceObservers.remove(obs);
			this.updateNoObserverSet();
		}
		finally {
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Delete all observers from cofDataReader.
	 */
	public void deleteObservers() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// Delete all observer
		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove all obs of this CofDataReader.");
			this.topicObservers.clear();
			this.instanceObservers.clear();
			this.updateNoObserverSet();
		}
		finally {
			this.obsMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Update the noObserverSet flag depending of observers set or not.
	 */
	private void updateNoObserverSet() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty()) {
			this.noObserverSet = true;
		}
		else {
			this.noObserverSet = false;
		}
	}

	/**
	 * Gets the maximum number of instances.
	 *
	 * @return the maximum number of instances.
	 */
	public int getMaxInstancesNumber() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		return this.maxInstancesNumber;
	}

	/**
	 * DDS call back operation if deadline is missed.
	 *
	 * @param the_reader the concerned reader.
	 * @param status details about a deadline is missed.
	 */
	public void on_requested_deadline_missed(DataReader the_reader, RequestedDeadlineMissedStatus status) {
		Logger.CDMW_DEBUG_9(this.logger,"on_requested_deadline_missed call back was called by DDS on this topic !");
	}

	/**
	 * DDS call back operation if a DDS QOS in incompatible.
	 *
	 * @param the_reader the concerned reader.
	 * @param status details about QOS.
	 */
	public void on_requested_incompatible_qos(DataReader the_reader, RequestedIncompatibleQosStatus status) {
		Logger.CDMW_INFO_NOALERT(this.logger,"on_requested_incompatible_qos call back was called by DDS on this topic !");
	}

	/**
	 * DDS call back operation if a sample is rejected.
	 *
	 * @param the_reader the concerned reader.
	 * @param status details about sample reject.
	 */
	public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status) {
		Logger.CDMW_DEBUG_9(this.logger,"on_sample_rejected call back was called by DDS on this topic !");
	}

	/**
	 * DDS call back operation if liveliness is changed.
	 *
	 * @param the_reader the concerned reader.
	 * @param status details about liveliness.
	 */
	public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status) {
		Logger.CDMW_DEBUG_9(this.logger,"on_liveliness_changed call back was called by DDS on this topic !");
	}

	/**
	 * DDS call back operation if subscription is matched.
	 *
	 * @param the_reader the concerned reader.
	 * @param status details about subscription is matched.
	 */
	public void on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status) {
		Logger.CDMW_DEBUG_9(this.logger,"on_subscription_matched call back was called by DDS on this topic !");
	}

	/**
	 * DDS call back operation if whe lost a sample.
	 *
	 * @param the_reader the concerned reader.
	 * @param status details about sample lost.
	 */
	public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
		Logger.CDMW_INFO_NOALERT(this.logger,"on_sample_lost call back was called by DDS on this topic !");
	}

	/**
	 * Function used for performance logs of DDS read and take operations.
	 * @param aFunctionName performed function
	 * @param aHandle each handle taken or read.
	 * @param aSrcTimestamp the source_timestamp of the new sample
	 */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
		if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			// Example line: "CDR_read processAliveData T_3 42 1 0 100 5" for topic T, domain 3,
			// handle 42, 1 read, 0 takes, source time 100 s and 5 ns.
			CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDR_" + aFunctionName + " " + this.topicName + "_" + this.domainId + " " + aHandle + " " + this.readMap.get(aHandle) + " " + this.takeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
		}
	}
}

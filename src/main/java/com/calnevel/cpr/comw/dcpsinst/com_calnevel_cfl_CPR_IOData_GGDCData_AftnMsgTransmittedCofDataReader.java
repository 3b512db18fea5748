package com.calnevel.cpr.comw.dcpsinst;

import DDS.ALIVE_INSTANCE_STATE;
import DDS.ANY_INSTANCE_STATE;
import DDS.ANY_SAMPLE_STATE;
import DDS.ANY_VIEW_STATE;
import DDS.AllDataDisposedTopicStatusHolder;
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
import DDS.RETCODE_BAD_PARAMETER;
import DDS.RETCODE_ERROR;
import DDS.RETCODE_NO_DATA;
import DDS.RETCODE_OK;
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

import com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgTransmitted;
import com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgTransmittedDataReader;
import com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgTransmittedSeqHolder;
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
 * Wraps the typed DDS reader for AftnMsgTransmitted and is itself the reader and topic listener.
 * It keeps knownHandles so that raw DDS samples become creation, update and deletion events for
 * topic and instance observers. obsMutex is held for whole delivery cycles (addObserver,
 * on_data_available, on_all_data_disposed). readMutex covers the DDS read and take calls.
 * dataQueueMutex covers dataQueue, and errorHandlerMutex covers errorHandlers.
 */
public class com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgTransmittedCofDataReader extends LocalObject implements AbstractDataReader<AftnMsgTransmitted>,DataReaderListener,ExtTopicListener
{
	
	private static final long  serialVersionUID = -4996671092404493901L;
	
	private Logger logger;
	
	/**
	 * The DDS datareader.
	 */

	private AftnMsgTransmittedDataReader  reader;

	/** 
	 * The DDS topic where this DDS data reader is attached.
	 */

	private Topic topic;
	
	private String dataStoreName;
	
	private String topicName;
	
	private int domainId;
	
	/**
	 * Pairs the DDS sample info with its data. data is null when the sample carried no valid data.
	 */
	class SampleData {
		SampleInfo info;
		AftnMsgTransmitted data;
		
		public SampleData(SampleInfo anInfo, AftnMsgTransmitted aData) {
			info = anInfo;
			data = aData;
		}
	}
	
	/**
	 * In order to manage DataUpdateEvent.UPDATE, map each DDS instance handle with
	 * the associated disposed generation count value.
	 */
	 
	 	private Map<Long, Integer> knownHandles;
	 
   	/**
     * Contains the list of <em>depends-on</em> objects: <code>TopicObservers</code>.
     *@directed true
     *@supplierCardinality 0..n
     */
    
	private Set<AbstractTopicObserver<AftnMsgTransmitted>> 	topicObservers;
    
   	/**
     * Contains the list of <em>depends-on</em> objects: <code>InstanceObservers</code>.
     *@directed true
     *@supplierCardinality 0..n
     */
    
	private Set<AbstractInstanceObserver<AftnMsgTransmitted>> 	instanceObservers;
				
   	/**
     * Contains the list of <em>depends-on</em> objects: <code>ErrorHandler</code>.
     *@directed true
     *@supplierCardinality 0..n
     */
    
	private Set<ErrorHandler> errorHandlers;
	
    	/**
    	 * Flag indicating that no observer is set on this cache automate.
    	 */
    	 
    	private boolean noObserverSet;
    	
			
	/**
	 * Flag indicating if this data store has been set as a listener for its DDS data reader.
	 */
	 
	private boolean ddsListenerSet;
	
	private boolean topicListenerSet;
	 
	/**
	 * Unread samples seen by readInstance, waiting for processAliveData. Guarded by
	 * dataQueueMutex.
	 */
	private LinkedList<SampleData>dataQueue;
	
	/** 
	 *	A mutex for synchronizing the access to a datareader. 
	 */
	
	private Mutex readMutex;

	private static final java.lang.String WAIT_LOCK = "Waiting for this.readMutex.lock()";

	private static final java.lang.String DONE_LOCK = "Done: this.readMutex.lock()";
	
	private static final java.lang.String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
	
	private static final java.lang.String DONE_UNLOCK = "Done: this.readMutex.unlock()";
	/** 
	 *	A mutex for synchronizing the access to the observer list. 
	 */
	
	private Mutex obsMutex;

	/** 
	 *	A mutex for synchronizing the access to the errorhandler list. 
	 */
	
	private Mutex errorHandlerMutex;


	/** 
	 *	A mutex for synchronizing the access to the dataQueue. 
	 */
	
	private Mutex dataQueueMutex;

	/**
	 * The id of the thread executing DDS listener callback method
	 * - initial value is 0
	 * - this data member is used in order to forbid call of
	 * <i>readInstance(...)</i> method in a DDS callback
	 * code
	 */
	 	 
	 private long callBackTheadId;

		/**
		 * To handle shutdown.
		 */

		private boolean isExiting;
		
		private int	maxInstancesNumber;
		
		private Duration_t	waitDuration;
		
		/**
		 * Per-handle read and take counters, updated only while PERFO_DEBUG_RDI logging is on and
		 * printed by logStat.
		 */
		private Map<Long, Integer> readMap;
		private Map<Long, Integer> takeMap;

	private static final java.lang.String UNEXPECTED_EXCEPTION = "Unexpected exception: ";

	private static final java.lang.String THERE_ARE = "There are ";

	private static final java.lang.String SAMPLES_MATCH = " samples matching criteria.";


/**
 * <p>Constructor. </p>
 */	

public com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgTransmittedCofDataReader(Topic aTopic,  AftnMsgTransmittedDataReader dcpsReader, int aDomainId, String aTopicName)
{
	dataQueue = new LinkedList<SampleData>();
	knownHandles = new HashMap<Long, Integer>();
	obsMutex = new Mutex();
	errorHandlerMutex = new Mutex();
	topicObservers = new HashSet<AbstractTopicObserver<AftnMsgTransmitted>>();
	instanceObservers = new HashSet<AbstractInstanceObserver<AftnMsgTransmitted>>();
	errorHandlers = new HashSet<ErrorHandler>();
	readMutex = new Mutex();
	dataQueueMutex = new Mutex();
	domainId = aDomainId;
	topicName = aTopicName;
	reader = dcpsReader;
	topic = aTopic;
	isExiting = false;
	waitDuration = new Duration_t();
	readMap = new HashMap<Long, Integer>();
	takeMap = new HashMap<Long, Integer>();
	waitDuration.nanosec = 0;
	waitDuration.sec = 0;

	
	// Example: topic name "T" in domain 3 gives "T3".
	dataStoreName = topicName + domainId;
	logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a data reader with the dataStoreName " + dataStoreName);

	// Needs topicObservers and instanceObservers to exist already, so it must stay after their
	// creation.
	updateNoObserverSet();
	ddsListenerSet = false;
	topicListenerSet = false;
	callBackTheadId = 0;
	
	DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
	reader.get_qos(dataReaderQosHolder);
	// resource_limits.max_instances is read once here. Later QoS changes are not seen by
	// getMaxInstancesNumber.
	this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;
	
	// Clean the maps used for the kpi logs
	this.readMap.clear();
	this.takeMap.clear();
	
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
} 

	/**
	 * Close this data reader: unregister it as DDS listener
	 * and delete its observers and error handlers.
	 */
	 
	public void close()
	{
		// isExiting is set first, so the delivery loops and on_data_available stop early.
		// deleteObservers then waits for obsMutex, which the running delivery releases once it has
		// stopped.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		Logger.CDMW_DEBUG_NOALERT(logger,"Going to unregister the calnevel data reader as data reader listener and delete observers.");
		this.isExiting=true;
		this.deleteObservers();

		this.deleteErrorHandlers();

		dataQueueMutex.lock();
		
		try {
			dataQueue.clear();
		}
		finally {
			dataQueueMutex.unlock();
		}

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		// readMutex is held so the reader listener is not removed during a DDS read or take.
		readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
		
		if (null != reader) 
		{
			if (ddsListenerSet) 
			{
				int result = reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
				
				if (result != RETCODE_OK.value)
				{
					Logger.CDMW_INFO_NOALERT(logger,"Error while unset CofDataReader as listener of DataReader: "+returnCodeToString(result));
				}
				
				ddsListenerSet = false;
			}
			 
			// reader and topic are set to null once their listeners are removed.
			reader = null;
		}
		
		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
		readMutex.unlock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
		
		this.readMap.clear();
		this.takeMap.clear();


		if (null != topic) 
		{
			if (topicListenerSet) 
			{
				int result = topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
				
				if (result != RETCODE_OK.value)
				{
					Logger.CDMW_INFO_NOALERT(logger,"Error while unset CofDataReader as listener of Topic: "+returnCodeToString(result));
				}
				
				topicListenerSet = false;
			}
			 
			topic = null;
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

/**
 * Notify new created, updated or deleted instances to all observers.
 */

private void notifyObserver(final Map<Long, AftnMsgTransmitted> created, Map<Long, AftnMsgTransmitted> updated, 
List<Long> deleted){
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	// Nothing is sent when all three collections are empty or during shutdown. The callers in this
	// class reach this with obsMutex held, so the observer sets stay unchanged during the loops.
	// An exception from one observer is logged and the others are still notified.
	if ((created.size() > 0 || updated.size() > 0 || deleted.size() > 0) && !this.isExiting)
	{
		if(logger.isDebugEnabled())
		{
			Logger.CDMW_DEBUG_9(logger,"Notify "+ created.size() +" created samples, "+ 
				updated.size() + " updated samples and "+ deleted.size() + 
				" deleted samples.");
		}
		
//Notify topic observers.
Iterator<AbstractTopicObserver<AftnMsgTransmitted>>
topicIter  = topicObservers.iterator();

while ( topicIter.hasNext() && !this.isExiting)
{
try
{
AbstractTopicObserver<AftnMsgTransmitted> topicObserver =  topicIter.next();
topicObserver.onDataUpdate(created, updated, deleted);
}
catch (java.lang.Throwable e)
	{
		Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " +e);
	}
}

//Notify instance observers.
Iterator<AbstractInstanceObserver<AftnMsgTransmitted>>
instanceIter  = instanceObservers.iterator();


while ( instanceIter.hasNext() && !this.isExiting)
{
AbstractInstanceObserver<AftnMsgTransmitted> instanceObserver =  instanceIter.next();

//Notify created values
Iterator<Map.Entry<Long, AftnMsgTransmitted>> createdIter = created.entrySet().iterator();
while(createdIter.hasNext() && !this.isExiting)
{
	try {	
	Map.Entry<Long, AftnMsgTransmitted> entry = createdIter.next();
	instanceObserver.onDataUpdate(
							DataUpdateEvent.CREATION, 
							entry.getKey(),
							entry.getValue());
	}
	catch (java.lang.Throwable e)
		{
			Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " +e);
		}
}

//Notify updated values
Iterator<Map.Entry<Long, AftnMsgTransmitted>> updatedIter = updated.entrySet().iterator();
while(updatedIter.hasNext() && !this.isExiting)
{
	try {	
	Map.Entry<Long, AftnMsgTransmitted> entry = updatedIter.next();
	instanceObserver.onDataUpdate(
							DataUpdateEvent.UPDATE, 
							entry.getKey(),
							entry.getValue());
	}
	catch (java.lang.Throwable e)
		{
			Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " +e);
		}

}

//Notify deleted values
Iterator<Long> deletedIter = deleted.iterator();
while(deletedIter.hasNext() && !this.isExiting)
{
	try {
	Long handle = deletedIter.next();
	
	// Deletions carry null data.
	instanceObserver.onDataUpdate(
							DataUpdateEvent.DELETION, 
							handle,
							null);
	}
	catch (java.lang.Throwable e)
		{
			Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " +e);
		}

}	

}
}

	
FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

}

public String getInstanceIdentifier(){
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	return this.dataStoreName;
	}

/**
 * Maps a DDS return code to its name for log messages. Codes not listed give "UNKNOWN".
 */
protected String returnCodeToString(int code)
{
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "code = " + code);
	String result = "";
	
	switch(code)
	{
		case DDS.RETCODE_OK.value:
		{
			result = "OK";
			break;
		}
		case DDS.RETCODE_ERROR.value:
		{
			result = "ERROR";
			break;
		}
		case DDS.RETCODE_UNSUPPORTED.value:
		{
			result = "UNSUPPORTED";
			break;
		}
		case DDS.RETCODE_BAD_PARAMETER.value:
		{
			result = "BAD_PARAMETER";
			break;
		}
		case DDS.RETCODE_PRECONDITION_NOT_MET.value:
		{
			result = "PRECONDITION_NOT_MET";
			break;
		}
		case DDS.RETCODE_OUT_OF_RESOURCES.value:
		{
			result = "OUT_OF_RESOURCES";
			break;
		}
		case DDS.RETCODE_NOT_ENABLED.value:
		{
			result = "NOT_ENABLED";
			break;
		}
		case DDS.RETCODE_IMMUTABLE_POLICY.value:
		{
			result = "IMMUTABLE_POLICY";
			break;
		}
		case DDS.RETCODE_INCONSISTENT_POLICY.value:
		{
			result = "INCONSISTENT_POLICY";
			break;
		}
		case DDS.RETCODE_ALREADY_DELETED.value:
		{
			result = "ALREADY_DELETED";
			break;
		}
		case DDS.RETCODE_TIMEOUT.value:
		{
			result = "TIMEOUT";
			break;
		}
		case DDS.RETCODE_NO_DATA.value:
		{
			result = "NO_DATA";
			break;
		}
		default:
		{
			result = "UNKNOWN";
		}
	}
	
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	
	return result;
}

	/**
	 * Takes the samples of a disposed instance that are already in the READ state, to free their
	 * DDS resources. It returns RETCODE_ERROR for any non-OK result, RETCODE_NO_DATA included. It
	 * returns RETCODE_OK on success or during shutdown. Unexpected throwables are wrapped in a
	 * DataReaderException and thrown.
	 */
	protected int takeInstance(long handle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		/* Variable to store the result status of DDS function call */
		int result = RETCODE_NO_DATA.value;
		int retCode = RETCODE_OK.value;
		
		if (isExiting)
			return retCode;

		AftnMsgTransmittedSeqHolder dataSeq = new AftnMsgTransmittedSeqHolder();

		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		// call of take method at DCPS
		try
		{
			result = reader.take_instance( dataSeq, infoSeq, LENGTH_UNLIMITED.value, handle, READ_SAMPLE_STATE.value, ANY_VIEW_STATE.value,NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

			if( result != RETCODE_OK.value)
			{
				String MESSAGE = "take_instance failed with code "+returnCodeToString(result)+". A DDS event occurs quickly on this instance since last read...";
				Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
				
				retCode = RETCODE_ERROR.value;
				
			}
			else if(dataSeq.value != null && dataSeq.value.length > 0)
			{
				// The loan is returned only when samples came back. Nothing is handed on to
				// observers.
				reader.return_loan(dataSeq, infoSeq);
			}
		}
		catch (java.lang.Throwable e) {

			 if(dataSeq.value != null && dataSeq.value.length > 0)
			{
				reader.return_loan(dataSeq, infoSeq);
			}	
		
			

			 String message = UNEXPECTED_EXCEPTION + e;
			 DataReaderException ex = new DataReaderException(message, e);
			 Logger.CDMW_WARN_NOALERT(logger,ex.getMessage());
			
			 FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
	 
			 throw ex;
		}
		
		return retCode;
	}

	protected void synchronize(
		AbstractTopicObserver<AftnMsgTransmitted> topicObserver, 
		AbstractInstanceObserver<AftnMsgTransmitted> instanceObserver) {

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		
		int status = 0;
		int result = RETCODE_OK.value;
		
		if (!topicListenerSet) {
			Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");
			// The status is checked before attaching the listener, so a disposal that happened
			// before attaching is still delivered to observers, by calling on_all_data_disposed
			// directly.
			status = topic.get_status_changes();
			
			// all data disposed topic status
			if((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0)
			{
				AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder(); 
				topic.get_all_data_disposed_topic_status(statusHolder);
				Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);
				
				Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
				// on_all_data_disposed locks obsMutex itself, so the lock held by addObserver is
				// released for the call and taken back afterwards.
				this.obsMutex.unlock();
				Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
				
				this.on_all_data_disposed(topic);
				
				Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
				this.obsMutex.lock(); // re-acquire the lock held by the caller
				Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
				
			}
			
			// all data disposed topic status | data available status
			result = topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
			
			if (result != RETCODE_OK.value)
			{
				String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				 Logger.CDMW_WARN_NOALERT(logger,e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			
			// The flags are set only after a successful set_listener, so a failure is retried on
			// the next addObserver.
			topicListenerSet = true;
		}
		
		// set itself as DDS listener for its associated DDS data reader
		
		if (!ddsListenerSet)
		{
			Logger.CDMW_DEBUG_9(logger,"Set itself as DDS listener");
			result = reader.set_listener(this,
				DDS.DATA_AVAILABLE_STATUS.value);
				
			if (result != RETCODE_OK.value)
			{
				String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(logger,e.getMessage());				
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				throw e;
			}
			
			ddsListenerSet = true;
		}

		// addObserver adds the observer only after this call, so noObserverSet still tells whether
		// this is the very first observer.
		if (noObserverSet)
		{
			synchronizeFirstObserver(topicObserver, instanceObserver);
		}
		else
		{
			synchronizeNotFirstObserver(topicObserver, instanceObserver);
		}
		
		Logger.CDMW_DEBUG_9(logger,"New observer synchronisation ok");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"New observer synchronisation ok");
	}

	/**
	 * Builds the initial state for the first observer. knownHandles is emptied and then refilled
	 * from a full read of the reader cache in batches of sampleSize. Every sample read here
	 * becomes READ, so on_data_available, which reads only NOT_READ samples, does not deliver them
	 * again. Caller holds obsMutex. readMutex is held for the whole method and released in the
	 * finally block.
	 */
	protected void synchronizeFirstObserver(AbstractTopicObserver<AftnMsgTransmitted> topicObserver, AbstractInstanceObserver<AftnMsgTransmitted> instanceObserver) {

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		/* Maximum samples number to be stored before call to the notify method*/
		int MAX_DATA_NUMBER = 100;
		int dataNb = 0;
		/* sample handle extracted from sample info */
		long sHandle = 0;

		/* flags */
		boolean continueLoop = true;
		boolean nextSampleAvailable = true;

		/* temporary variables */
		AftnMsgTransmitted sample = null;
		
		SampleInfo info = null;
		/* Variable to store the result status of DDS function call */
		int result = RETCODE_OK.value;
		int i = 0;
		int sampleSize = LENGTH_UNLIMITED.value;

		/* Data instances to notify to the new observer */
		Map<Long, AftnMsgTransmitted> createdNewObs = new TreeMap<Long, AftnMsgTransmitted>();
		Map<Long, AftnMsgTransmitted> updatedNewObs = new TreeMap<Long, AftnMsgTransmitted>();
		List<Long> deletedNewObs = new ArrayList<Long>();
		/* Handles met without valid data during this synchronisation */
		Set<Long> invalidHandles = new HashSet<Long>();

		/* Statefull datatype for the DDS API */
		AftnMsgTransmittedSeqHolder dataSeq = new AftnMsgTransmittedSeqHolder();

		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		// get read lock for the automate (ie internal data cache is protected)
		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
		
		try 
		{
			//clean the map
			this.knownHandles.clear();
			this.dataQueueMutex.lock();
			try {
				this.dataQueue.clear();
			}
			finally {
				this.dataQueueMutex.unlock();
			}
				
			// save the id of current thread in order to forbid call of method by a call of DDS call back from the same thread
			this.callBackTheadId = Thread.currentThread().getId();

			Logger.CDMW_DEBUG_NOALERT(logger,"com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgTransmittedCofDataReader synchronize a new observer (when there is no observer set).");

			// read leaves samples in the reader cache, so a later pass can return handles already
			// recorded. When a known handle, or a handle already met without valid data, is met,
			// continueLoop is cleared and the loop ends after the current batch. It also ends on
			// RETCODE_NO_DATA. Any other result code throws.
			while (nextSampleAvailable && continueLoop  ) {

				Logger.CDMW_DEBUG_9(logger,"Read samples("+sampleSize+"): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");

				if (this.isExiting)
				{
					return;
				}

				// call of read method at DCPS
				result = reader.read(
					dataSeq, 
					infoSeq, 
					sampleSize,
					ANY_SAMPLE_STATE.value, 
					ANY_VIEW_STATE.value, 
					ANY_INSTANCE_STATE.value);
			
				switch (result) {
				default: {
					
					String message = 
						"An exception has occured while reading: " 
						+ returnCodeToString(result);
					DataReaderException e = new DataReaderException(message);
					Logger.CDMW_WARN_NOALERT(logger,e.getMessage());				
					FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
					throw e;
				}	
				
				case RETCODE_NO_DATA.value :
				{
					Logger.CDMW_DEBUG_9(logger,"There is no sample matching criteria."); 
					
					nextSampleAvailable = false;
					break;
				}

				case RETCODE_OK.value :

				{
						
					if (dataSeq != null && dataSeq.value != null ) {
						
						if (dataSeq.value.length > 0)
						{
							Logger.CDMW_DEBUG_9(logger,THERE_ARE+ dataSeq.value.length+SAMPLES_MATCH);
							
							//for each sample
							for (i = 0; i < dataSeq.value.length; i++) 
							{
								if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) 
								{
									// Extract source and reception timestamps
									CommonDefs.COMW_PERFO_DEBUG_DEV(logger,"Creation or update source_timestamp = "+
										infoSeq.value[i].source_timestamp.sec +" (sec)," +
										infoSeq.value[i].source_timestamp.nanosec +" (nanosec), "
										+"reception_timestamp = "+
										infoSeq.value[i].reception_timestamp.sec +" (sec), "
										+infoSeq.value[i].reception_timestamp.nanosec +" (nanosec)"
									);	
								}

								//extract the cache key
								sHandle = infoSeq.value[i].instance_handle;

								//extract the cache data
								sample = dataSeq.value[i];
								info = infoSeq.value[i];

								// Only the last sample of each instance in the batch has
								// sample_rank 0. The earlier ones are logged and skipped.
								if (0 == info.sample_rank)
								{
									if (info.instance_state != NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
									{
										if (info.valid_data)
										{
											// put returns null only when the handle was absent, so
											// each handle is reported as created once. It also
											// stores disposed_generation_count, which later
											// detects an instance that was disposed and created
											// again between two reads.
											if ( null == this.knownHandles.put(sHandle, info.disposed_generation_count))
											{     
												Logger.CDMW_DEBUG_NOALERT(logger,"Sample with handle ", sHandle, " has its disposed_generation_count attribute equals to " ,info.disposed_generation_count);
												//The sample is new, previously unknown.
												Logger.CDMW_DEBUG_9(logger,"Sample with handle ", sHandle, " is alive: notify new obs about creation.");
												// Tracking the activity -- read
												if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) 
												{
													if(!this.readMap.containsKey(sHandle))
													{
														this.readMap.put(sHandle, 1);
														this.takeMap.put(sHandle, 0);
													}
													else
													{
														int counter = this.readMap.get(sHandle);

														this.readMap.put(sHandle, counter + 1);
													}
													String functionName = "read synchronizeFirstObserver";
													this.logStat(functionName,sHandle,info.source_timestamp);
												}

												createdNewObs.put(sHandle, sample);
												dataNb ++;
											}
											else
											{
												//The sample is not new.
												continueLoop = false;
												// A handle already recorded whose latest sample is
												// still unread is reported to the new observer as an
												// update.
												if (info.sample_state == NOT_READ_SAMPLE_STATE.value)
												{
													//If the sample is not read yet, notify it to the new observer.
													Logger.CDMW_DEBUG_9(logger,"Sample with handle ", sHandle, " is alive: notify new obs about update.");
													// Tracking the activity -- read
													if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) 
													{
														if(!this.readMap.containsKey(sHandle))
														{
															this.readMap.put(sHandle, 1);
															this.takeMap.put(sHandle, 0);
														}
														else
														{
															int counter = this.readMap.get(sHandle);

															this.readMap.put(sHandle, counter + 1);
														}
														String functionName = "read synchronizeFirstObserver";
														this.logStat(functionName,sHandle,info.source_timestamp);
													}

													updatedNewObs.put(sHandle, sample);
												}
											}
										}//end if valid data
										else if (!invalidHandles.add(sHandle))
										{
											// Already met without valid data: the read came back round
											continueLoop = false;
										}
									}
									else
									{
										// takeInstance only takes samples already in the READ
										// state. A failed take stops the loop after this batch.
										Logger.CDMW_DEBUG_9(logger,"Sample with handle ", sHandle, " is deleted. Take it to clean topic for next read.");

										//Take sample to clean the dds resource.
										int retCodeTake = takeInstance(sHandle);
										if (RETCODE_ERROR.value == retCodeTake)
										{
											continueLoop = false;
										}
										
										
										// A deletion is reported only for a handle already in
										// knownHandles. That handle is then removed.
										// The deleted instance is added in the notif. list just if it is known. 
										if(null != this.knownHandles.remove(sHandle))
											deletedNewObs.add(sHandle);
										
									}
								}
								else
								{
									String MESSAGE = "A sample with handle "+ sHandle +" has sample_rank > 0! Historical data not supported. Sample ignored.";
									Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
								}
							}

							// The loan is returned before any observer call, so observers only get
							// references to sample objects after the loan has ended.
							if (dataSeq.value.length > 0) 
							{
								reader.return_loan(dataSeq, infoSeq);
							}

							// create notification to reduce memory dataStore consumption.
							if (MAX_DATA_NUMBER <= dataNb)
							{
								// calls waiting observers onDataUpdate methods
								// with created samples.
								if (topicObserver != null)
								{
									// Every MAX_DATA_NUMBER (100) creations, the gathered
									// creations are delivered and cleared, which bounds memory.
									// Updates and deletions are kept until the end.
									try
									{
										topicObserver.onDataUpdate(createdNewObs,new TreeMap<Long, AftnMsgTransmitted>(), new ArrayList<Long> ());
									}
									catch(java.lang.Throwable e)
									{
										Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" +e);
									}
								}
								else if (instanceObserver != null)
								{
									Iterator<Map.Entry<Long, AftnMsgTransmitted>> createdIter = createdNewObs.entrySet().iterator();
									while(createdIter.hasNext())
									{
										try
										{
											Map.Entry<Long, AftnMsgTransmitted> entry = createdIter.next();
											instanceObserver.onDataUpdate(
												DataUpdateEvent.CREATION,
												entry.getKey(),
												entry.getValue());
										}
										catch(java.lang.Throwable e)
										{
											Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" +e);
										}
								
									}									
								}
								// After notify all observers, clean the lists of notification.
								createdNewObs.clear();
								dataNb = 0;
							}
						}//number of samples > 0
					}
				}
				}// end switch
			
			} // while (nextSampleAvailable && continueLoop ) 
							
		// The topic observer gets two calls, creations first and then updates with deletions, so a
		// creation always comes before an update for the same handle. The instance observer gets
		// creations, then updates, then deletions.
		if (topicObserver != null)
		{
		// calls waiting observers onDataUpdate methods
		// with created, updated and deleted new samples.
		try
		{
			topicObserver.onDataUpdate(createdNewObs,new TreeMap<Long, AftnMsgTransmitted>(), new ArrayList<Long> ());
		}
		catch(java.lang.Throwable e)
		{
			Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " +e);
		}
		
		try
		{
			topicObserver.onDataUpdate(new TreeMap<Long, AftnMsgTransmitted>(), updatedNewObs, deletedNewObs);    		
		}
		catch(java.lang.Throwable e)
		{
			Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" +e);
		}
		}
		else if (instanceObserver != null)
		{
		java.util.Iterator<java.util.Map.Entry<java.lang.Long, AftnMsgTransmitted>> createdIter = createdNewObs.entrySet().iterator();
		while(createdIter.hasNext() )
		{
		try
		{
		java.util.Map.Entry<java.lang.Long, AftnMsgTransmitted> entry = createdIter.next();
		
		instanceObserver.onDataUpdate(
			DataUpdateEvent.CREATION, 
			entry.getKey(),
				entry.getValue());
		}
		catch (java.lang.Throwable e)
			{
			Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " +e);
			}
		}

		Iterator<Map.Entry<Long, AftnMsgTransmitted>> updatedIter = updatedNewObs.entrySet().iterator();
		while(updatedIter.hasNext() )
		{
		try
		{
		Map.Entry<Long, AftnMsgTransmitted> entry = updatedIter.next();
		instanceObserver.onDataUpdate(
			DataUpdateEvent.UPDATE, 
			entry.getKey(),
				entry.getValue());
		}
		catch (java.lang.Throwable e)
			{
			Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " +e);
			}
		}

		Iterator<Long> deletedIter = deletedNewObs.iterator();
		while(deletedIter.hasNext() )
		{
			try
			{
				Long dHandle = deletedIter.next();

				instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, 
												dHandle, 
												null);
			}
			catch (java.lang.Throwable e)
				{
				Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " +e);
				}
			}											


		}		
	} 
	catch (DataReaderException e)
	{
			// A DataReaderException from this method is passed on unchanged, once the open loan
			// is returned. Any other throwable returns the open loan and is wrapped.
		if(dataSeq.value != null && dataSeq.value.length > 0)
		{
			reader.return_loan(dataSeq, infoSeq);
		}
			throw e;

	}
	catch (java.lang.Throwable e)
	{
		if(dataSeq.value != null && dataSeq.value.length > 0)
		{
			reader.return_loan(dataSeq, infoSeq);
		}	
			
		String message = UNEXPECTED_EXCEPTION + e;
		DataReaderException ex = new DataReaderException(message, e);
		Logger.CDMW_WARN_NOALERT(logger,ex.getMessage());
	
		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
		 
		throw ex;
	}
	finally
	{
		// reset to 0 the thread id in order to allow readInstance call in DDS
		// call back from another thread
		this.callBackTheadId = 0;

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
		readMutex.unlock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
	}
}

/**
 * Adds an observer when others are already registered. Samples queued by readInstance are first
 * delivered to the existing observers. Then every known handle is read again: the new observer
 * gets each valid latest sample as a creation, and unread samples met on the way become events for
 * the other observers. The new observer is not yet in the observer sets here, so notifyObserver
 * never reaches it.
 */
protected void synchronizeNotFirstObserver(
		AbstractTopicObserver<AftnMsgTransmitted> topicObserver, 
		AbstractInstanceObserver<AftnMsgTransmitted> instanceObserver) {
			
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		/* Maximum samples number to be stored before call to the notify method*/
		int MAX_DATA_NUMBER = 100;

		int dataNb = 0;
		/* temporary variables */
		AftnMsgTransmitted sample = null;
		
		SampleInfo info = null;
		/* Variable to store the result status of DDS function call */
		int result = RETCODE_NO_DATA.value;

		int i = 0;

		/* Data instances to notify to the new observer and to the others observers */
		Map<Long, AftnMsgTransmitted> createdNewObs = new TreeMap<Long, AftnMsgTransmitted>();
		Map<Long, AftnMsgTransmitted> createdOthersObs = new TreeMap<Long, AftnMsgTransmitted>();
		Map<Long, AftnMsgTransmitted> updatedOthersObs = new TreeMap<Long, AftnMsgTransmitted>();
		List<Long> deletedOthersObs = new ArrayList<Long>();

		Set<Long> handles = new TreeSet<Long>();


		// This runs before the known handles are copied, so queued samples are turned into events
		// and recorded in knownHandles first. Without this, the other observers would lose them,
		// because readInstance already marked them READ.
		processAliveData(this.dataQueue, true);

			
		// save the id of current thread in order to forbid call of method by a
		// call of DDS call back from the same thread
		this.callBackTheadId = Thread.currentThread().getId();
	 
		/* Statefull datatype for the DDS API */
		AftnMsgTransmittedSeqHolder dataSeq = new AftnMsgTransmittedSeqHolder();

		SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

		try 
		{

			Logger.CDMW_DEBUG_NOALERT(logger,"com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgTransmittedCofDataReader synchronize a new observer (when there is at least one other observer set).");
			
			
		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
			readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

			// Only this copy is made under readMutex. The loop below walks the copy, so the
			// removals from knownHandles inside it do not disturb the iteration.
			Map<Long, Integer> tmpSet = new HashMap<Long,Integer>();
			tmpSet.putAll(this.knownHandles);

		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
			readMutex.unlock();
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

			int knownHandlesSize = tmpSet.size();
			int knownHandlesCounter = 0;

			for (Map.Entry<Long,Integer> entryHandles : tmpSet.entrySet())
			{
				if (this.isExiting) 
				{
					// On shutdown this returns at once, and the events gathered in this call are
					// not delivered.
					return ;
				}

				long handle = entryHandles.getKey().longValue();
				int disposedGenerationCount = entryHandles.getValue().intValue();
				knownHandlesCounter++;

				// call of read_instance method at DCPS
				Logger.CDMW_DEBUG_9(logger,"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.", "knownHandle=", handle);
				result = reader.read_instance(
					dataSeq,
					infoSeq,
					LENGTH_UNLIMITED.value, 
					handle, 
					ANY_SAMPLE_STATE.value, 
					ANY_VIEW_STATE.value, 
					ANY_INSTANCE_STATE.value); 	

				if (result == RETCODE_OK.value) {
						
					if (dataSeq != null && dataSeq.value != null )
					{
						if (dataSeq.value.length > 0)
						{
							Logger.CDMW_DEBUG_9(logger,THERE_ARE+ dataSeq.value.length+SAMPLES_MATCH);

							for (i = 0; i < dataSeq.value.length; i++) 
							{
								// extract the cache data
								sample = dataSeq.value[i];

								info = infoSeq.value[i];

								// For read_instance, every returned sample belongs to one
								// instance. Only the last one has sample_rank 0, so each handle
								// adds at most one entry to createdNewObs and to the other maps.
								if (info.sample_rank != 0)
								{
									String MESSAGE = "A sample with handle "+ handle +" has sample_rank > 0! Historical data not supported. Sample ignored.";
									Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
								}
								else
								{
								
								// A second unread sample for the same handle: notify pending events first.
								if (info.sample_state == NOT_READ_SAMPLE_STATE.value && !handles.add(handle))
								{
									Logger.CDMW_DEBUG_9(logger,"Second sample with handle ",handle,", notify before check this second sample.");
									
									// The maps are keyed by handle, so a second event for the same
									// handle would overwrite the first. Flushing first keeps both
									// events, in order.
									notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
									
									// clean map and list when notification finish.
									createdOthersObs.clear();
									updatedOthersObs.clear();
									deletedOthersObs.clear();
									handles.clear();
									
									handles.add(handle);
								}
								
								// A disposed instance goes to the other observers as a deletion
								// and is dropped from knownHandles. Its samples are taken so that
								// later reads no longer return them. The new observer gets nothing
								// for it.
								if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
								{
									Logger.CDMW_DEBUG_9(logger,"A sample with handle ", handle," is deleted: notify other observers.");
									// A failed take is only logged. The deletion has already been
									// recorded above.
									deletedOthersObs.add(handle);
									this.knownHandles.remove(handle);
									
									// Take sample to clean the dds resource.
									int retCodeTake = takeInstance(handle);
									
									if (RETCODE_ERROR.value == retCodeTake)
									{
										Logger.CDMW_DEBUG_9(logger,"Unable to take the sample with handle ",handle);
									
									}
							
								}
								else if (info.valid_data)
								{
									// Add the new sample in a list, it will be notified after to the current observer
									createdNewObs.put(handle, sample);
									dataNb ++;
									
									// After synchronize this current observer, notify the other observers.
									if (info.sample_state == NOT_READ_SAMPLE_STATE.value)
									{
										boolean isOnline = CommonDefs.isOnlineHost();
									
										// Example: the generation count was stored as 2 and the
										// sample has 3, so 3 - 2 = 1 > 0. The other observers then
										// get a deletion, flushed at once, followed by a creation
										// for the same handle. With equal counts, or when
										// isOnlineHost() is false, the sample is reported as an
										// update.
										if ( (info.view_state == NEW_VIEW_STATE.value)&&(info.disposed_generation_count - disposedGenerationCount > 0) && isOnline)
										{
											String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "+info.disposed_generation_count+" disposedGenerationCount = "+disposedGenerationCount;
											Logger.CDMW_DEBUG_NOALERT(logger, message);

											Logger.CDMW_DEBUG_1_NOALERT(logger,"A sample with handle ", handle," has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
											deletedOthersObs.add(handle);
											
											notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
											
											// clean map and list when notification finish.
											createdOthersObs.clear();
											updatedOthersObs.clear();
											deletedOthersObs.clear();
											handles.clear();
											handles.add(handle);
											
											Logger.CDMW_DEBUG_9(logger,"A sample with handle ", handle, " is created: synchronise new obs and notify other observers.");
											
											// handles was reset to this handle just above, so
											// another unread sample for it forces a new flush
											// before it is added.
											createdOthersObs.put(handle, sample);
											this.knownHandles.put(handle, info.disposed_generation_count);
										}
										else
										{

											String message = "Normal Case Values: isOnlineHost = "+isOnline+" info.disposed_generation_count = "+info.disposed_generation_count+" disposedGenerationCount = "+disposedGenerationCount;
											Logger.CDMW_DEBUG_NOALERT(logger, message);

											Logger.CDMW_DEBUG_9(logger,"A sample with handle ", handle, " is updated: synchronise new obs and notify other observers.");
											updatedOthersObs.put(handle, sample);
										}
									}

								}// end if valid data
								else
									Logger.CDMW_INFO_NOALERT(logger,"A sample with handle "+ handle +" is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                                }
                            }// end for
                        }
					}
										
				}
				else {
					Logger.CDMW_DEBUG_NOALERT(logger,"A sample with handle "+ handle +" is unreadable.");
				}//end else
					
            // The loan is returned for every handle whose read returned samples, before any
            // observer is called.
            if (dataSeq != null && dataSeq.value != null  && dataSeq.value.length > 0)
            {
                reader.return_loan(dataSeq, infoSeq);
            }
            		
				// dataNb grows by at most one per handle. With 250 known handles the flushes come
				// after the 100th, the 200th and the 250th. When there are no known handles the
				// loop does not run, and the new observer gets nothing.
				if ((MAX_DATA_NUMBER <= dataNb) || (knownHandlesSize == knownHandlesCounter))
				{
					// create notification to reduce memory dataStore consumption.
					notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);					
					
		                // The other observers are notified before the new observer receives its
		                // creations for the same batch.
		                if (topicObserver != null)
					    {
						try
						{
	                        //notify the new samples.						    
						    topicObserver.onDataUpdate(createdNewObs,new TreeMap<Long, AftnMsgTransmitted>(), new ArrayList<Long> ());
						}
						catch(java.lang.Throwable e)
						{
							Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " +e);
						}
						
	    	        }
                    else if (instanceObserver != null)
                    {
                        Iterator<Map.Entry<Long, AftnMsgTransmitted>> createdIter = createdNewObs.entrySet().iterator();
                        while(createdIter.hasNext())
                        {
                            try
                            {
                                Map.Entry<Long, AftnMsgTransmitted> entry = createdIter.next();
                                instanceObserver.onDataUpdate(
                                    DataUpdateEvent.CREATION,
                                    entry.getKey(),
                                    entry.getValue());
                            }
                            catch(java.lang.Throwable e)
                            {
                                Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: " +e);
                            }
                        
                        }
                    }   		                    						                    						                    

                    // clean map and list when notification finish.
                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear();
                    
                    createdNewObs.clear();
                    dataNb =0;
				
				}
										
			}// end for (Map.Entry<Long,Integer> entryHandles : tmpSet.entrySet())
						
		} 
		catch (DataReaderException e)
		{
			if(dataSeq != null && dataSeq.value != null  && dataSeq.value.length > 0)
				reader.return_loan(dataSeq, infoSeq);
			throw e;
		}
		catch (java.lang.Throwable e)
		{
			if(dataSeq != null && dataSeq.value != null  && dataSeq.value.length > 0)
				reader.return_loan(dataSeq, infoSeq);
			
			String message = UNEXPECTED_EXCEPTION + e;
			DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(logger,ex.getMessage());
		
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
			 
			throw ex;
		}
		finally
		{
			// reset to 0 the thread id in order to allow readInstance call in
			// DDS call back from another thread
			this.callBackTheadId = 0;
		}
	}

/**
 * Returns the latest valid sample of an alive or no-writers instance. It returns null for a
 * disposed instance, on RETCODE_NO_DATA or RETCODE_BAD_PARAMETER, during shutdown, or when the
 * latest sample has no valid data. Every other result code throws. Side effect: unread samples it
 * sees are appended to dataQueue.
 */
@Override
public AftnMsgTransmitted readInstance(java.lang.Long handle)  
{
FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

Logger.CDMW_DEBUG_9(logger,"Try to read instance with handle ", handle);

/* Variable to store the result status of DDS function call */
int result = RETCODE_NO_DATA.value;

/* Statefull datatype for the DDS API */
AftnMsgTransmittedSeqHolder dataSeq = new AftnMsgTransmittedSeqHolder();

SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

AftnMsgTransmitted latestSample = null;

// The thread id is compared before readMutex is taken, as a synchronisation on this thread
// still holds it. While the id is set, a call from the listener or synchronisation thread throws.
// if the actual thread is the same as the one invoking the DDS event call back
if (Thread.currentThread().getId() == this.callBackTheadId)
{
DataReaderException ex = new DataReaderException("In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.");
 Logger.CDMW_WARN_NOALERT(logger,ex.getMessage());

FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
 
throw ex;
}

Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
readMutex.lock();
Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

try{

if (this.isExiting)
{
	return null;
}

	// call of read instance at DCPS
	Logger.CDMW_DEBUG_9(logger,
		"Read DDS instances: LENGTH_UNLIMITED, handle ",                          
		handle,
		", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"					
		);
	// Samples of disposed instances are filtered out, so such an instance yields null rather than
	// its last value.
	result = reader.read_instance(
		dataSeq,
		infoSeq,
		LENGTH_UNLIMITED.value, 
		handle, 
		ANY_SAMPLE_STATE.value, 
		ANY_VIEW_STATE.value, 
		ALIVE_INSTANCE_STATE.value 
		| NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
				
	// The default case is placed before the RETCODE_NO_DATA and RETCODE_OK cases and always
	// throws, so no case falls through into it.
	switch (result) {
	case RETCODE_BAD_PARAMETER.value:
		latestSample = null;
		break;
	default:
	{
	String message = "An error has occured while reading: " 
						+	  returnCodeToString(result);
		DataReaderException e = new DataReaderException(message );
		Logger.CDMW_WARN_NOALERT(logger,e.getMessage());
						
		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
			throw e;
		}

	case RETCODE_NO_DATA.value :

		{
			//return the default value	
		break;
		}

	case RETCODE_OK.value :

	if (dataSeq != null && dataSeq.value != null  )
	{
	
	
	if (dataSeq.value.length > 0)
	{
	Logger.CDMW_DEBUG_9(logger,THERE_ARE+ dataSeq.value.length+SAMPLES_MATCH);

	AftnMsgTransmitted sample = null;
	
	SampleInfo info = null;

	for (int i = 0; i < dataSeq.value.length; i++) 
	{
	// extract the cache data
	sample = dataSeq.value[i];
	info = infoSeq.value[i];
	if (info.sample_rank == 0)
	{
	
	// This read turns unread samples into READ, so the listener's read of NOT_READ samples will
	// not return them. Queuing them keeps them for processAliveData to turn into events. Samples
	// without valid data are queued with null data and dropped there.
	if ( info.sample_state == NOT_READ_SAMPLE_STATE.value )
	{
	dataQueueMutex.lock();

	try {

	if (info.valid_data)
	{
	SampleData pair = new SampleData(info,sample);
	dataQueue.addLast(pair);
	}
	else
	{
	// Add just the SampleInfo without the data.
	SampleData pair = new SampleData(info,null);
	dataQueue.addLast(pair);
	}								
	}
	finally {
	dataQueueMutex.unlock();
	}
	}

	// Only the rank-0 sample is considered, so the result is that sample when it holds valid data.
	// Otherwise the result stays null.
	if (info.valid_data)
	latestSample = sample;
	}
	else
	{
	String MESSAGE = "A sample with handle "+ handle +" has sample_rank > 0! Historical data not supported. Sample ignored.";
	Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
	}
	}

	if (dataSeq.value.length > 0) 
	{
	reader.return_loan(dataSeq, infoSeq);
	}
	}
	}//if (dataseq != null	.....
	break;
	}// end switch
	
}
catch (DataReaderException e)
{
	throw e;
}
catch (Throwable e)
{
	if(dataSeq != null && dataSeq.value != null  && dataSeq.value.length > 0)
	reader.return_loan(dataSeq, infoSeq);
	String message = "In read_instance with handle "+handle+", unexpected exception caught: "+e;
	DataReaderException ex = new DataReaderException(message, e);
	Logger.CDMW_WARN_NOALERT(logger,ex.getMessage());
					
	FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
				throw ex;
}
finally
{
Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
	
readMutex.unlock();
	
Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
}


FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");

return latestSample;
}

/**
 * Drains aDataQueue front to back and turns each rank-0 sample with valid data into an event.
 * Deciding rules: NEW view and unknown gives a creation. NEW view and known gives an update,
 * unless the generation count rose on an online host, which gives a deletion and then a creation.
 * NOT_NEW and known gives an update. NOT_NEW and unknown gives a creation. Each creation records
 * the handle's generation count in knownHandles. mutexLockNeeded must be true for the shared
 * dataQueue and may be false for a list owned by the caller.
 */
private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded)
{
FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

// The notification is done outside the locked block.
Map<Long, AftnMsgTransmitted> created = new TreeMap<Long, AftnMsgTransmitted>();
Map<Long, AftnMsgTransmitted> updated = new TreeMap<Long, AftnMsgTransmitted>();
List<Long> deleted = new ArrayList<Long>();
Set<Long> handles = new TreeSet<Long>();

// keep lock when managing list contents.
if (mutexLockNeeded)
	dataQueueMutex.lock();
	
	try {
		// The lock is released around each notifyObserver call, so readInstance can append during
		// observer callbacks. The isEmpty test picks up those appended samples in this same loop.
		while (!aDataQueue.isEmpty() 
			&& !this.isExiting)
		{					
			SampleData pair = aDataQueue.removeFirst();
			
			SampleInfo info = pair.info;
			AftnMsgTransmitted data = pair.data;

			Long handle = info.instance_handle;

			if (info.sample_rank != 0)
			{
				String MESSAGE = "A sample with handle "+ handle +" has sample_rank > 0! Historical data not supported. Sample ignored.";
				Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
				continue;
			}

			
			if (!info.valid_data)
			{
				String MESSAGE = "A sample with handle "+ handle +" is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
				Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
				continue;
			}
			
			// Tracking the activity -- read
			if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) 
			{
				if(!this.readMap.containsKey(handle))
				{
					this.readMap.put(handle, 1);
					this.takeMap.put(handle, 0);
				}
				else
				{
					int counter = this.readMap.get(handle);
					this.readMap.put(handle, counter + 1);
				}
				String functionName = "read processAliveData";
				this.logStat(functionName,handle,info.source_timestamp);
			
			}						
										
			// When a second sample is detected for the same handle,
			// just notify before continue to process.
			if (!handles.add(handle))
			{
				// Observers are called without dataQueueMutex, so a callback that calls
				// readInstance does not wait on this lock.
				if (mutexLockNeeded)
					dataQueueMutex.unlock();
				try {
					notifyObserver(created, updated, deleted);
					created.clear();
					updated.clear();
					deleted.clear();
					handles.clear();
					
					handles.add(handle);
				}
				finally {
					if (mutexLockNeeded)
						dataQueueMutex.lock();
				}
			
			}

			// A sample with view state NEW_VIEW_STATE, means is the very first 
			// time that the sample is tracked by this data reader.
			if (info.view_state == NEW_VIEW_STATE.value)
			{
				if (this.knownHandles.containsKey(handle))
				{
					Logger.CDMW_DEBUG_NOALERT(logger, "For handle ", handle, ", NEW disposed_generation_count=", info.disposed_generation_count, ", OLD disposed_generation_count=", this.knownHandles.get(handle));
	
					boolean isOnline = CommonDefs.isOnlineHost();
					// Example: the stored count is 1 and the sample has 2, so 2 - 1 = 1 > 0 and
					// this is a simulated deletion and creation. The flush between them means
					// observers see the deletion before the creation.
					if ((info.disposed_generation_count - this.knownHandles.get(handle) > 0) && isOnline) 
					{
						
						String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "+info.disposed_generation_count+" this.knownHandles.get(handle) = "+this.knownHandles.get(handle);
						Logger.CDMW_DEBUG_NOALERT(logger, message);

						Logger.CDMW_DEBUG_1_NOALERT(logger,"A sample with handle ", handle," has been quickly deleted and created, a dispose has been missed: simulate a deletion.");

						// add to simulate the deletion. 
						deleted.add(handle);
						knownHandles.remove(handle);
						
						if (mutexLockNeeded)
							dataQueueMutex.unlock();
						try {
							notifyObserver(created, updated, deleted);
							created.clear();
							updated.clear();
							deleted.clear();
							handles.clear();
							handles.add(handle);
						}
						finally {
							if (mutexLockNeeded)  
								dataQueueMutex.lock();
						}					
						
						// simulate the creation
						Logger.CDMW_DEBUG_9(logger,"The instance having ", handle ," as handle has been created.");
						// The new generation count replaces the stored one, so the next sample
						// with the same count is an update.
						created.put(handle, data);
						this.knownHandles.put(handle, info.disposed_generation_count);
					}
					else 
					{
						String message = "Normal Case Values: isOnlineHost = "+isOnline+" info.disposed_generation_count = "+info.disposed_generation_count+" this.knownHandles.get(handle) = "+this.knownHandles.get(handle);
						Logger.CDMW_DEBUG_NOALERT(logger, message);

						Logger.CDMW_DEBUG_9(logger,"The instance having ", handle ," as handle has been updated.");	
						
						// The stored generation count is not changed in this case.
						updated.put(handle, data);
					}
				}
				else
				{
					Logger.CDMW_DEBUG_9(logger, "The instance having ", handle ," as handle has been created.");

					created.put(handle, data);
					knownHandles.put(handle, info.disposed_generation_count);
				}
			}
			else
			{
				if (knownHandles.containsKey(handle))
				{
					Logger.CDMW_DEBUG_9(logger, "The instance having ", handle," as handle has been updated.");
					// The instance is updated: put the instance handle and data in the
					// updated map.
					updated.put(handle, data);
				}
				else
				{
					// A NOT_NEW but unknown sample is notified as a creation.
					Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle ", handle, " is NOT_NEW and UNKNOWN: simulate a creation.");
					// A handle unknown here, for example one forgotten after on_all_data_disposed,
					// is still delivered, as a creation.
					created.put(handle, data);
					knownHandles.put(handle, info.disposed_generation_count);
				}
			}														
		}
	}
	finally {
		if (mutexLockNeeded)
			dataQueueMutex.unlock();
	}

	// calls waiting observers onDataUpdate
	// methods.
	notifyObserver(created, updated, deleted);

	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
}

	/**
 * <p>Allow to know if DDS considers all data of this topic as disposed.</p>
 *
 * @param aTopic Topic for whom all data are considered as disposed
 *  
 */	
	public void on_all_data_disposed(Topic aTopic)
	{
		// Notifies all observers that every instance is disposed, then forgets knownHandles and
		// the queued samples, so later samples arrive as creations. Takes obsMutex itself, which
		// is why synchronize releases it around this call.
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		Logger.CDMW_INFO_NOALERT(logger,"All data disposed on this topic, start observers notification");
		
		this.obsMutex.lock();
		
		try {
		// calls waiting observers onAllDataDisposed() 
		// methods.
		for(AbstractTopicObserver<AftnMsgTransmitted> topicObserver : topicObservers)
		{
			try
			{
				topicObserver.onAllDataDisposed();		
			}
			
			catch (java.lang.Throwable e)
			{
				Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" +e);
			}
		
		}
		
		// calls waiting observers onAllDataDisposed()
		//methods.
		for(AbstractInstanceObserver<AftnMsgTransmitted> instanceObserver : instanceObservers)
		{
			try
			{
				instanceObserver.onAllDataDisposed();
			}
			
			catch (java.lang.Throwable e)
			{
				Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" +e);
			}
		}
		
		// The observers have been notified: forget all known instances
		// and pending samples.
		
		this.knownHandles.clear();
		this.dataQueueMutex.lock();
		
		try {
			dataQueue.clear();
		}
		finally {
			dataQueueMutex.unlock();
		}
		}
		finally {
			this.obsMutex.unlock();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
	}
	
	
	
	public void on_inconsistent_topic(Topic arg0, InconsistentTopicStatus arg1) 
	{
		Logger.CDMW_INFO_NOALERT(logger,"on_inconsistent_topic call back was called by DDS on this topic !");
	}

/**
 * Handles slices of up to 10 samples until a slice fills neither the take nor the read. Example:
 * 25 new alive samples give slices of 10, 10 and 5, three slices in all. Exactly 10 give a second
 * slice that finds no data. obsMutex is held throughout, so observers cannot be added or removed
 * mid-delivery.
 */
public void on_data_available(DataReader the_reader)
{
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
	
	boolean finished = false;

	obsMutex.lock();
	try 
	{
		while (!finished && !this.isExiting)
		{  
			finished = !on_data_available_by_slice(the_reader, 10);
		} 
	}
		finally
		{
		obsMutex.unlock();
		}


		}

		/**
		 * Returns true when either the take or the read filled sampleSize, meaning more samples
		 * may be waiting. Errors are logged and sent to the error handlers, never thrown to the
		 * DDS thread.
		 */
		public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
		
		boolean result = false;
		
	
	// save the id of current thread in order to forbid call of readInstance() 
	// method by a call of DDS call back from the same thread
	callBackTheadId = Thread.currentThread().getId();
	 
	/* Statefull datatype for the DDS API */
	AftnMsgTransmittedSeqHolder dataSeqAlive = new AftnMsgTransmittedSeqHolder();

	SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();

	int resultAlive = RETCODE_NO_DATA.value;
	
	AftnMsgTransmittedSeqHolder dataSeqDeletions = new AftnMsgTransmittedSeqHolder();

	SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();

	int resultDeletions = RETCODE_NO_DATA.value;

	try
	{
		// This report is just an optimisation, no need to consume resources.
		if (this.noObserverSet)
		{
			// With no observer, nothing is read and the samples stay unread in DDS.
			// synchronizeFirstObserver reads them all later.
			return result;
		}
		
		// The instances collection has to be sorted by the enqueuing order.
		// In order to improve concurrency, as the events are processed asynchronously 
		// localy in the cache, the action must be made according to the order they have
		// been made at the DDS level.
		// And actions such as "creation", "deletion" or "update" must be made 
		// atomically in the cache.
		
		// Generate alive events for all observers in the queue.
		Logger.CDMW_DEBUG_9(logger,"DDS notification: data changed on this topic.");
		// Samples queued by readInstance were seen in DDS before the ones read below, so they are
		// processed first to keep the order.
		processAliveData(dataQueue, true);
		
		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
		
		this.readMutex.lock();
		
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

		try {
		if (this.isExiting)
		{
			// Returning true ends the slice loop anyway, because on_data_available also tests
			// isExiting.
			return true;
		}
	
		// call of take method at DCPS
		Logger.CDMW_DEBUG_9(logger,"Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
		// Take, not read, so disposed samples leave the cache and are not returned again. The
		// deletions are notified before the alive samples of the same slice.
		resultDeletions = reader.take(
			dataSeqDeletions,
			infoSeqDeletions,
			sampleSize,  
			ANY_SAMPLE_STATE.value,
			ANY_VIEW_STATE.value,
			NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
		
		Logger.CDMW_DEBUG_9(logger,"Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
		resultAlive = reader.read(
			dataSeqAlive,
			infoSeqAlive,
			sampleSize, 
			NOT_READ_SAMPLE_STATE.value, 
			ANY_VIEW_STATE.value,
			ALIVE_INSTANCE_STATE.value | NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

	}
		finally {
		
		Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
		
		this.readMutex.unlock();
		
		Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

		}
		// If data have been correctly read from the DCPS 
		// notify data to observers.
		if (resultDeletions == RETCODE_OK.value)
		{
			if (dataSeqDeletions != null  && dataSeqDeletions.value != null )
			{
				if (dataSeqDeletions.value.length > 0)
				{
					Logger.CDMW_DEBUG_9(logger,THERE_ARE+ dataSeqDeletions.value.length+SAMPLES_MATCH+" (deletion)");

					Map<Long, AftnMsgTransmitted> created = new TreeMap<Long, AftnMsgTransmitted>();
					Map<Long, AftnMsgTransmitted> updated = new TreeMap<Long, AftnMsgTransmitted>();
					List<Long> deleted = new ArrayList<Long>();
			
					// Example: sampleSize 10 with 10 samples taken gives true, and another slice
					// follows.
					result = result || dataSeqDeletions.value.length >= sampleSize;
					
					for (int i = 0; i < dataSeqDeletions.value.length; i++) 
					{
						SampleInfo info = infoSeqDeletions.value[i];

						Long handle = info.instance_handle;
	
								
						// Tracking the activity -- take
						if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) 
						{
							if(!this.takeMap.containsKey(handle))
							{
								this.readMap.put(handle, 0);
								this.takeMap.put(handle, 1);
							}
							else
							{
								int counter = this.takeMap.get(handle);
								this.takeMap.put(handle, counter + 1);
							}
							
							String functionName = "take on_data_available_by_slice";
							this.logStat(functionName,handle,info.source_timestamp);
											
						}
		
						if (info.sample_rank != 0)
						{
							String MESSAGE = "A sample with handle "+ handle +" has sample_rank > 0! Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
							continue;
						}
					
						// Only known handles produce a deletion event. The branches below differ
						// only in their log message.
						if (knownHandles.containsKey(handle))
						{
							// If the deleted instance is known, notify the deletion.
							Logger.CDMW_DEBUG_9(logger,"A sample with handle ",handle," is deleted.");

							deleted.add(handle);
							knownHandles.remove(handle);
							
							// Track anormal behavior
							if ((info.sample_state == NOT_READ_SAMPLE_STATE.value) && (info.view_state == NOT_NEW_VIEW_STATE.value))
							{
								Logger.CDMW_DEBUG_1_NOALERT(logger,"The sample with handle ",handle," has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
	                        	}
							else if ((info.sample_state == NOT_READ_SAMPLE_STATE.value) && (info.view_state == NEW_VIEW_STATE.value))
							{
								Logger.CDMW_DEBUG_1_NOALERT(logger,"The sample with handle ",handle," has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
	                        	}
							else if ((info.sample_state == READ_SAMPLE_STATE.value) && (info.view_state == NEW_VIEW_STATE.value))
							{
								String MESSAGE = "The sample with handle "+ handle +" has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
								Logger.CDMW_DEBUG_NOALERT(logger,MESSAGE);
							}
							else
							{
								Logger.CDMW_DEBUG_1_NOALERT(logger,"The sample with handle ",handle," has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
							}	                        	
						}
						else
						{
							// The deleted instance is unknown: nothing to notify.
							Logger.CDMW_INFO_NOALERT(logger,"A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
						}
					}
						
					// created and updated are always empty here. Only the deletions are sent.
					notifyObserver(created, updated, deleted);


					if (dataSeqDeletions.value.length > 0) 
					{
						reader.return_loan(dataSeqDeletions, infoSeqDeletions);
					}
				}//if (data..	
			}// if (dataSeqDeletions	
		}//if (result
		else if (resultDeletions != RETCODE_NO_DATA.value)
		{
			// A failed take is reported to the error handlers, and the read of alive samples is
			// still processed.
			String message = "An exception has occured while reading: " + returnCodeToString(resultDeletions);

			Logger.CDMW_INFO_NOALERT(logger,message);
			
			this.notifyErrorhandler(message);
		}

		if (resultAlive == RETCODE_OK.value)
		{
			if (dataSeqAlive != null && dataSeqAlive.value != null  )
			{
				if (dataSeqAlive.value.length > 0)
				{
					Logger.CDMW_DEBUG_9(logger,THERE_ARE+ dataSeqAlive.value.length+SAMPLES_MATCH+" (alive)");

					LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
					result = result || dataSeqAlive.value.length >= sampleSize;
					
					for (int i = 0; i < dataSeqAlive.value.length; i++) 
					{
						if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) 
						{
							// Extract source and reception timestamps
							CommonDefs.COMW_PERFO_DEBUG_DEV(logger,"Creation or update source_timestamp = "+
									infoSeqAlive.value[i].source_timestamp.sec +" (sec)," +
									infoSeqAlive.value[i].source_timestamp.nanosec +" (nanosec), "
									+"reception_timestamp = "+
									infoSeqAlive.value[i].reception_timestamp.sec +" (sec), "
									+infoSeqAlive.value[i].reception_timestamp.nanosec +" (nanosec)"
								);	
						}

						SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]); 

						aDataQueue.addLast(pair);
					}
					
					// The list belongs to this call alone, so no dataQueueMutex is needed. The
					// loan is returned only after the observers have been called with these
					// samples.
					processAliveData(aDataQueue, false);

					if (dataSeqAlive.value.length > 0) 
					{
						reader.return_loan(dataSeqAlive, infoSeqAlive);
					}
				}
			}
		}
		else if (resultAlive != RETCODE_NO_DATA.value)
		{
			String message = "An exception has occured while reading: " + returnCodeToString(resultAlive);

			Logger.CDMW_INFO_NOALERT(logger,message);
			
			this.notifyErrorhandler(message);
		}
			
	}
	catch(java.lang.Throwable e)
	{
		// Both loans still open are returned, and the throwable is reported instead of thrown.
		// result keeps the value reached so far.
		if(dataSeqDeletions != null && dataSeqDeletions.value != null  && dataSeqDeletions.value.length > 0)
			reader.return_loan(dataSeqDeletions, infoSeqDeletions);	
					
		if(dataSeqAlive != null && dataSeqAlive.value != null  && dataSeqAlive.value.length > 0)
			reader.return_loan(dataSeqAlive, infoSeqAlive);	
					
		String message = UNEXPECTED_EXCEPTION + e;
		
		Logger.CDMW_INFO_NOALERT(logger,message);

		this.notifyErrorhandler(message);
	}
	finally
	{
		// reset to 0 the thread id in order to allow readInstance call in 
		// DDS call back from another thread
		callBackTheadId = 0;
	}
	
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");
	
	return result;
}

public void addErrorHandler(ErrorHandler obs)
{
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	this.errorHandlerMutex.lock();

	try {
		Logger.CDMW_DEBUG_NOALERT(logger,"Add an error handler in this CofDataReader.");

		this.errorHandlers.add(obs);
	}
	finally {
		this.errorHandlerMutex.unlock();
	}
	

	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
}

public void deleteErrorHandler(ErrorHandler obs)
{
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	this.errorHandlerMutex.lock();
	
	try
	{
		Logger.CDMW_DEBUG_NOALERT(logger,"Remove an error handler of this CofDataReader.");

		this.errorHandlers.remove(obs);
	}
	finally
	{
		this.errorHandlerMutex.unlock();
	}

	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
}

public void deleteErrorHandlers()
{
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	
	this.errorHandlerMutex.lock();
	
	try {
		Logger.CDMW_DEBUG_NOALERT(logger,"Remove all error handlers of this CofDataReader.");

		this.errorHandlers.clear();
	}
	finally {
		this.errorHandlerMutex.unlock();
	}

	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
}

/**
 * An exception from one handler is logged and the remaining handlers are still called.
 */
private void notifyErrorhandler(String error)
{
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	this.errorHandlerMutex.lock();
	
	try {
		for(ErrorHandler errorHandler : this.errorHandlers)
		{
			Logger.CDMW_DEBUG_9(logger,"Notify a errorHandler");
			
			try
				{
					errorHandler.onReadError(topicName,error);		
				}
				
				catch (java.lang.Throwable e)
				{
					Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:" +e);
				}
	}
	}
	finally {
		this.errorHandlerMutex.unlock();
	}
	}

public void addObserver(AbstractTopicObserver<AftnMsgTransmitted> obs)
throws DataReaderException
{
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	this.obsMutex.lock();

	try 
	{
		Logger.CDMW_DEBUG_NOALERT(logger,"Add an obs in this CofDataReader.");

		// Synchronising under obsMutex before adding means the observer first receives the current
		// state. on_data_available, which needs the same lock, cannot deliver samples in between.
		// If synchronize throws, the observer is not added.
		synchronize(obs,null);

		topicObservers.add(obs);
	
		updateNoObserverSet();
		
		
	}
	finally {
		this.obsMutex.unlock();
	}

	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
}

public void addObserver(
	AbstractInstanceObserver<AftnMsgTransmitted> obs)
	throws DataReaderException
	{
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		this.obsMutex.lock();

		try 
		{
		Logger.CDMW_DEBUG_NOALERT(logger,"Add an obs in this CofDataReader.");
			
		// Same order as the topic observer case: synchronize first, then add.
		synchronize(null,obs);
				
		instanceObservers.add(obs);
				
			updateNoObserverSet();
			
		}
		finally {
			this.obsMutex.unlock();
		}
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

/** 
 * <p>delete a registered observer</p>
 * @param obs a <code>AbstractTopicObserver<AftnMsgTransmitted></code> value.
 */
public void deleteObserver(AbstractTopicObserver<AftnMsgTransmitted> obs)
{
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	this.obsMutex.lock();
	
	try {
		Logger.CDMW_DEBUG_NOALERT(logger,"Remove an obs of this CofDataReader.");	
	
		// Removal under obsMutex never happens during a delivery, so the removed observer gets no
		// further calls once this returns.
		topicObservers.remove(obs);
	
		updateNoObserverSet();
	}

	finally {
		this.obsMutex.unlock();
	}
	
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
}

/** 
 * <p>delete a registered observer</p>
 * @param obs a <code>AbstractInstanceObserver<AftnMsgTransmitted></code> value.
 */	
public void deleteObserver(AbstractInstanceObserver<AftnMsgTransmitted> obs)
{
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	this.obsMutex.lock();
	
	try {
		Logger.CDMW_DEBUG_NOALERT(logger,"Remove an obs of this CofDataReader.");

	instanceObservers.remove(obs);
		
		updateNoObserverSet();
	}
	finally {
		this.obsMutex.unlock();
	}

	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	}

		/** 
		 * <p>delete all registered observers</p>
		 */
public void deleteObservers()
{
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	this.obsMutex.lock();

	try {
		Logger.CDMW_DEBUG_NOALERT(logger,"Remove all obs of this CofDataReader.");

	topicObservers.clear();
	instanceObservers.clear();
		
		updateNoObserverSet();
	}
	finally {
		this.obsMutex.unlock();
	}
	
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
}


/** 
 * Allow to know if any observer has been set on this automate.
 */
 
private void updateNoObserverSet(){

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	
	// Must be called after every change to either observer set. While it is true,
	// on_data_available_by_slice does no reading.
	if(topicObservers.isEmpty() && instanceObservers.isEmpty()){
		noObserverSet = true;
	}else{
		noObserverSet = false;
	}
}

public int getMaxInstancesNumber(){
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	
	return this.maxInstancesNumber;
}


	public void on_requested_deadline_missed(final DataReader the_reader, final RequestedDeadlineMissedStatus status) {	
		Logger.CDMW_DEBUG_9(logger,"on_requested_deadline_missed call back was called by DDS on this topic !");
	}

	public void on_requested_incompatible_qos(final DataReader the_reader, final RequestedIncompatibleQosStatus status) {	
		Logger.CDMW_INFO_NOALERT(logger,"on_requested_incompatible_qos call back was called by DDS on this topic !");
	}

	public void on_sample_rejected(final DataReader the_reader, final SampleRejectedStatus status) {	
		Logger.CDMW_DEBUG_9(logger,"on_sample_rejected call back was called by DDS on this topic !");
	}

	public void on_liveliness_changed(final DataReader the_reader, final LivelinessChangedStatus status) {	
		Logger.CDMW_DEBUG_9(logger,"on_liveliness_changed call back was called by DDS on this topic !");
	}

	public void on_subscription_matched(final DataReader the_reader, final SubscriptionMatchedStatus status) {	
		Logger.CDMW_DEBUG_9(logger,"on_subscription_matched call back was called by DDS on this topic !");
	}

	public void on_sample_lost(final DataReader the_reader, final SampleLostStatus status) {	
		Logger.CDMW_INFO_NOALERT(logger,"on_sample_lost call back was called by DDS on this topic !");
	}
	
	private void logStat (String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) 
		{
			// Line format is "CDR_<function> <topic>_<domain> <handle> <reads> <takes> <sec>
			// <nanosec>", for example "CDR_read processAliveData T_3 42 1 0 10 500".
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDR_" + aFunctionName + " " + this.topicName + "_" + this.domainId + " " + aHandle + " " + this.readMap.get(aHandle) + " " + this.takeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
		}					
	}
}

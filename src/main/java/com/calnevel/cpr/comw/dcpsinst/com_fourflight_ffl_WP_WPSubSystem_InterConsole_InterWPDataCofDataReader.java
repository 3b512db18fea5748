/*
 * Wraps a DDS data reader for InterWPData samples and turns DDS events into creation, update and
 * deletion notifications for registered topic and instance observers. Adding an observer installs
 * this object as topic and reader listener. It then replays the instances already present to that
 * observer, sending creations in batches once at least 100 are collected. After that,
 * on_data_available takes disposed samples and reads unread alive samples in slices of 10, and
 * classifies each one by view state, by whether its handle is in knownHandles, and by
 * disposed_generation_count. readInstance fetches the latest valid sample of one instance and
 * queues the unread samples it consumes, so the next notification pass still delivers them. Three
 * mutexes guard the observer sets, the DDS reads and the queue, and close raises isExiting so
 * running loops stop and later notifications are skipped.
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
import com.fourflight.ffl.WP.WPSubSystem.InterConsole.InterWPData;
import com.fourflight.ffl.WP.WPSubSystem.InterConsole.InterWPDataDataReader;
import com.fourflight.ffl.WP.WPSubSystem.InterConsole.InterWPDataSeqHolder;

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
 * Extends LocalObject and implements both DDS listener interfaces, so the same object can be
 * passed to reader.set_listener and topic.set_listener in synchronize.
 */
public class com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataCofDataReader
extends LocalObject
implements AbstractDataReader<InterWPData>,
           DataReaderListener,
           ExtTopicListener
{
	private static final long serialVersionUID = -4996671092404493901L;
	
	private Logger logger;
	/**
	 * Set to null by close while readMutex is held; every read, take and return_loan in this class
	 * goes through this field.
	 */
	private InterWPDataDataReader reader;
	/**
	 * Topic whose listener is installed by synchronize and removed by close; synchronize also
	 * queries its status changes before installing the listener.
	 */
	private Topic topic;

	/* Identifier attributes:
	*  for the specified DataReader: 
	*     topic name + domain id = datastore */
	private String dataStoreName;
	private String topicName;
	private int domainId;

	/**
	 * Holds one sample's info together with its data for the queues that processAliveData drains.
	 * data is null when readInstance queues a sample without valid data, and processAliveData
	 * drops such entries before looking at data.
	 */
	class SampleData
	{
		SampleInfo info;
		InterWPData data;

		public SampleData(SampleInfo anInfo, InterWPData aData)
		{
			this.info = anInfo;
			this.data = aData;
		}
		
	}
	
	/**
	 * Maps each instance handle already announced to observers to the disposed_generation_count of
	 * the sample that announced it. A later NEW-view sample with a larger count is treated as a
	 * missed dispose. The first-observer sync and on_all_data_disposed clear it, and a deletion
	 * removes its handle.
	 */
	private Map<Long,Integer> knownHandles = new HashMap<Long,Integer>();
	private Set<AbstractTopicObserver<InterWPData>> topicObservers = new HashSet<AbstractTopicObserver<InterWPData>>();
	private Set<AbstractInstanceObserver<InterWPData>> instanceObservers = new HashSet<AbstractInstanceObserver<InterWPData>>();
	private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();
	/**
	 * True while both observer sets are empty. updateNoObserverSet recomputes it after each add or
	 * remove. synchronize reads it to choose between the first and not-first sync, and
	 * on_data_available_by_slice reads it to skip all work.
	 */
	private boolean noObserverSet;
	/**
	 * Together with topicListenerSet, it makes synchronize install each listener once and close
	 * remove it once. Each flag is set only after set_listener returns OK.
	 */
	private boolean ddsListenerSet;
	private boolean topicListenerSet;
	/**
	 * Holds the unread samples that readInstance consumes. Reading moves them to READ state, so
	 * the NOT_READ read in on_data_available_by_slice would miss them. processAliveData replays
	 * them instead. Access is guarded by dataQueueMutex.
	 */
	private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();
	/**
	 * Serializes DDS read and take calls and the rebuild of knownHandles among readInstance, the
	 * two sync methods, the listener slice and close.
	 */
	private Mutex readMutex = new Mutex();
	private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
	private static final String DONE_LOCK = "Done: this.readMutex.lock()";
	private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
	private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

	/**
	 * Held by the add and delete methods and for a whole on_data_available pass. Adding or
	 * removing an observer therefore waits until the current notification pass ends, and the
	 * observer iterators in notifyObserver do not see concurrent changes.
	 */
	private Mutex obsMutex = new Mutex();
	private Mutex errorHandlerMutex = new Mutex();
	private Mutex dataQueueMutex = new Mutex();
	
	/**
	 * Id of the thread currently running observer callbacks, or 0 when no thread is. readInstance
	 * compares it with the calling thread and throws on a match, which stops an observer from
	 * reading back into this reader from inside a callback.
	 */
	private long callBackTheadId;
	private boolean isExiting;
	/**
	 * Copied once from the reader's resource_limits QoS in the constructor and returned unchanged
	 * by getMaxInstancesNumber.
	 */
	private int maxInstancesNumber;
	private Duration_t waitDuration = new Duration_t();
	/**
	 * Per-handle read and take counters, updated only when PERFO_DEBUG_RDI logging is enabled and
	 * printed by logStat. When a counter is created for a handle, its counterpart is created at 0,
	 * so logStat finds both.
	 */
	private Map<Long,Integer> readMap = new HashMap<Long,Integer>();
	private Map<Long,Integer> takeMap = new HashMap<Long,Integer>();
	
	//DCPS LOG
	private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
	private static final String THERE_ARE = "There are ";
	private static final String SAMPLES_MATCH = " samples matching criteria.";

	/**
	 * Stores the identifiers and queries the reader QoS. It installs no listener; that happens in
	 * synchronize when the first observer is added, so no DDS callback reaches this object before
	 * then.
	 */
	public com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataCofDataReader(Topic aTopic, 
			InterWPDataDataReader dcpsReader,
	        int aDomainId,
	        String aTopicName)
	{
        this.domainId = aDomainId;
        this.topicName = aTopicName;
		this.reader = dcpsReader;
		this.topic = aTopic;
        this.isExiting = false;
        this.waitDuration.nanosec = 0;
        this.waitDuration.sec = 0;

        // The identifier is the topic name immediately followed by the domain id: topic T in
        // domain 3 gives T3. It also names the logger.
        this.dataStoreName = this.topicName + this.domainId;
        
        this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader",this.dataStoreName);

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"Create a data reader with the dataStoreName " + this.dataStoreName);

        // Both observer sets are still empty at this point, so this sets noObserverSet to true.
        this.updateNoObserverSet();

        this.ddsListenerSet = false;
        this.topicListenerSet = false;

        this.callBackTheadId = 0L;

        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        this.reader.get_qos(dataReaderQosHolder);
        // max_instances is copied here, so a later QoS change on the reader does not change the
        // value returned by getMaxInstancesNumber.
        this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;
        
        this.readMap.clear();
        this.takeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);

	}
	
	/**
	 * Shuts down in an order that lets concurrent work drain. isExiting is raised first, observers
	 * and error handlers are removed, and the queue is emptied. The reader listener is then
	 * detached and the reader dropped while readMutex is held, so a read section already running
	 * finishes before the reader goes away.
	 */
	public void close() 
	{
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        
        Logger.CDMW_DEBUG_NOALERT(this.logger,"Going to unregister the calnevel data reader as data reader listener and delete observers.");
        // Set before any lock is taken. The loops in notifyObserver, processAliveData, the sync
        // methods and on_data_available test it between steps and stop early.
        this.isExiting = true;
        this.deleteObservers();
        this.deleteErrorHandlers();
        this.dataQueueMutex.lock();
        try
        {
        	this.dataQueue.clear();
        }
        finally
        {
        	this.dataQueueMutex.unlock();
        }
        
        Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_LOCK);
        // Waiting here lets an in-progress readInstance, sync or slice read complete before the
        // reader reference is cleared.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_LOCK);
        if (this.reader != null)
        {
            if (this.ddsListenerSet)
            {
                // A failure to detach is only logged; the flag is cleared and the reader reference
                // dropped regardless, so a second close skips this block.
                int result = this.reader.set_listener(null,DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value)
                {
                    Logger.CDMW_INFO_NOALERT(this.logger,"Error while unset CofDataReader as listener of DataReader: " + this.returnCodeToString(result));
                }
                this.ddsListenerSet = false;
            }
            this.reader = null;
        }
        Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_UNLOCK);
        this.readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_UNLOCK);
        this.readMap.clear();
        this.takeMap.clear();
        
        // The topic listener is detached outside readMutex. A failed detach is logged, and the
        // reference is still dropped.
        if (null != this.topic)
        {
			if (this.topicListenerSet)
			{
				int result = this.topic.set_listener(null,DDS.STATUS_MASK_NONE.value);
	            if (result != DDS.RETCODE_OK.value)
	            {
	                Logger.CDMW_INFO_NOALERT(this.logger,"Error while unset CofDataReader as listener of Topic: " + this.returnCodeToString(result));
	            }
	            this.topicListenerSet = false;
			}
            this.topic = null;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}
	
	/* this.obsMutex must be locked by the caller
	 * and MUST NOT be unlocked in this method, because a remove method may
	 * modify observer list, so iterator may throw ConcurrentModificationException
	 */
	private void notifyObserver(Map<Long,InterWPData> created, 
			Map<Long,InterWPData> updated, 
			List<Long> deleted)
	{
		// Delivers one change set. Each topic observer gets a single call with the three
		// collections. Then each instance observer gets one call per created entry, one per
		// updated entry and one per deleted handle, in that order, with null data for deletions.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		
		// Nothing is sent when all three collections are empty or close has started. Example: with
		// created {5}, updated empty and deleted [9], one instance observer receives CREATION for
		// 5 and then DELETION for 9 with null data.
		if ((0 < created.size() || 0 < updated.size() || 0 < deleted.size()) 
				&& (!this.isExiting))
		{
			if (this.logger.isDebugEnabled())
			{
				Logger.CDMW_DEBUG_9(this.logger,"Notify " + created.size() + " created samples, " +
						updated.size() + " updated samples and " + 
						deleted.size() + " deleted samples.");
			}
			
			AbstractTopicObserver<InterWPData> topicObserver;
			// isExiting is checked again before each observer, so close can cut a long
			// notification short. An exception from one observer is logged, and the remaining
			// observers still run.
			for (Iterator<AbstractTopicObserver<InterWPData>> topicIter=this.topicObservers.iterator();
					(topicIter.hasNext()) && (!this.isExiting);)
			{
				try
				{
					topicObserver = topicIter.next();
					topicObserver.onDataUpdate(created, updated, deleted);
				}
				catch(Throwable e)
				{
					Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
				}
			}

			AbstractInstanceObserver<InterWPData> instanceObserver;
			Map.Entry<Long, InterWPData> entry;
			Long handle;
			// For each instance observer, each entry is wrapped in its own try, so a failing
			// callback for one handle does not skip the other handles or the later event kinds.
			for (Iterator<AbstractInstanceObserver<InterWPData>> instanceIter=this.instanceObservers.iterator();
					(instanceIter.hasNext()) && (!this.isExiting);)
			{
				instanceObserver = instanceIter.next();
				for (Iterator<Map.Entry<Long, InterWPData>> createdIter=created.entrySet().iterator();
						(createdIter.hasNext()) && (!this.isExiting);)
				{
					try
					{
						entry = createdIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
					}
					catch(Throwable e)
				        {
				        	Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
				        }
				}
				for (Iterator<Map.Entry<Long, InterWPData>> updatedIter=updated.entrySet().iterator();
						(updatedIter.hasNext()) && (!this.isExiting);)
				{
					try
					{
						entry = updatedIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
					}
					catch(Throwable e)
				        {
				        	Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
				        }
				}
				for (Iterator<Long> deletedIter=deleted.iterator();
						(deletedIter.hasNext()) && (!this.isExiting);)
				{
					try
					{
						handle = deletedIter.next();
						instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
					}
					catch(Throwable e)
				        {
				        	Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
				        }
				}
			}
			
		}
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Returns the topic-name-plus-domain-id string built in the constructor.
	 */
	public String getInstanceIdentifier()
	{
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
		return this.dataStoreName;
	}
	
	/**
	 * Translate the DDS return code in String.
	 */
	protected String returnCodeToString(int code)
	{
        // Maps the DDS return codes this class can meet to their names for log and exception
        // messages. Any other value yields UNKNOWN.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"code = " + code);
        String result = "";
        switch (code)
        {
        case DDS.RETCODE_OK.value :  
        	result = "OK";
        	break;
            case DDS.RETCODE_ERROR.value :
            	result = "ERROR";
            	break;
            case DDS.RETCODE_UNSUPPORTED.value :
                result = "UNSUPPORTED";
                break;
            case DDS.RETCODE_BAD_PARAMETER.value :
                result = "BAD_PARAMETER";
                break;
            case DDS.RETCODE_PRECONDITION_NOT_MET.value:
                result = "PRECONDITION_NOT_MET";
                break;
            case DDS.RETCODE_OUT_OF_RESOURCES.value :
            	result = "OUT_OF_RESOURCES";
            	break;
            case DDS.RETCODE_NOT_ENABLED.value:
                result = "NOT_ENABLED";
                break;
            case DDS.RETCODE_IMMUTABLE_POLICY.value:
            	result = "IMMUTABLE_POLICY";
            	break;
            case DDS.RETCODE_INCONSISTENT_POLICY.value :
                result = "INCONSISTENT_POLICY";
                break;
            case DDS.RETCODE_ALREADY_DELETED.value:
                result = "ALREADY_DELETED";
                break;
            case DDS.RETCODE_TIMEOUT.value :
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
	 * Removes the already-read samples of a disposed instance, so a later read of all samples does
	 * not return that instance again. Returns RETCODE_OK on success or when closing. Returns
	 * RETCODE_ERROR when take_instance reports anything but OK, for example NO_DATA when no READ
	 * sample is left. An unexpected exception is wrapped in a DataReaderException and rethrown
	 * after the loan is returned.
	 */
	protected int takeInstance(long handle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		int result = DDS.RETCODE_NO_DATA.value;
		int retCode = DDS.RETCODE_OK.value;
		
		// Once close has started, the reader may already be null, so the method returns OK without
		// touching it.
		if (this.isExiting) 
		{
			return retCode;
		}
		
	    InterWPDataSeqHolder dataSeq = new InterWPDataSeqHolder();
	    SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
	    
		try
		{
			// Only READ samples of a disposed instance are selected. Both callers have just read
			// the instance, which moved its samples into that state.
			result = this.reader.take_instance(dataSeq, infoSeq, 
					DDS.LENGTH_UNLIMITED.value, handle, 
					DDS.READ_SAMPLE_STATE.value, 
					DDS.ANY_VIEW_STATE.value, 
					DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
			if (result != DDS.RETCODE_OK.value)
			{
				String MESSAGE;
				MESSAGE = "take_instance failed with code " + this.returnCodeToString(result) +
						". A DDS event occurs quickly on this instance since last read...";
				Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
				retCode = DDS.RETCODE_ERROR.value;
			}
			else
			{
				// return_loan is called only when the holder actually received samples.
				if (null != dataSeq.value && 0 < dataSeq.value.length)
				{
					this.reader.return_loan(dataSeq, infoSeq);
				}
			}
		}
		catch(Throwable e)
		{
			if (null != dataSeq.value && 0 < dataSeq.value.length)
			{
				this.reader.return_loan(dataSeq, infoSeq);
			}
			String message = UNEXPECTED_EXCEPTION + e;
			DataReaderException ex = new DataReaderException(message,e); 
			Logger.CDMW_WARN_NOALERT(this.logger,ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
			throw ex;
		}
		return retCode;
	}
	
	/**
	 * Called from addObserver with obsMutex held, before the observer joins its set. It installs
	 * this object as topic and reader listener once, then replays the existing data to the new
	 * observer. One of the two observer arguments is null. A listener failure throws a
	 * DataReaderException, so addObserver does not register the observer.
	 */
	protected void synchronize(AbstractTopicObserver<InterWPData> topicObserver, AbstractInstanceObserver<InterWPData> instanceObserver)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		int status = 0;
        if (!this.topicListenerSet)
        {
           Logger.CDMW_DEBUG_9(this.logger,"Set itself as topic DDS listener");
           // If the bit tested here is already raised in the topic's status changes before the
           // listener exists, on_all_data_disposed is run now, so existing observers are told
           // before the new one is synchronized.
           status = this.topic.get_status_changes();
           if ((status & (0x1 << 31)) != 0)
           {
                AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
                this.topic.get_all_data_disposed_topic_status(statusHolder);
                 Logger.CDMW_DEBUG_9(this.logger,"AllDataDisposedTopicStatus: " + statusHolder.value.total_count);
                 Logger.CDMW_DEBUG_9(this.logger,"BEFORE this.obsMutex.unlock");
                 // on_all_data_disposed takes obsMutex itself, so the hold taken by addObserver is
                 // released around the call and taken back afterwards.
                 this.obsMutex.unlock();
                 Logger.CDMW_DEBUG_9(this.logger,"AFTER this.obsMutex.unlock");
                 this.on_all_data_disposed(topic);
                 Logger.CDMW_DEBUG_9(this.logger,"BEFORE this.obsMutex.lock");
                 this.obsMutex.lock();
                 Logger.CDMW_DEBUG_9(this.logger,"AFTER this.obsMutex.lock");
           }
           // The listener mask combines the bit tested above with DATA_AVAILABLE. topicListenerSet
           // is set only after success, so a failed attempt is retried by the next addObserver.
           int result = this.topic.set_listener(this, 
           		(0x1 << 31) |
               	DDS.DATA_AVAILABLE_STATUS.value);
           if (result != DDS.RETCODE_OK.value)
           {               
               DataReaderException e = new DataReaderException ("An exception has occurred while setting DDS listener: " + this.returnCodeToString(result)); 
                Logger.CDMW_WARN_NOALERT(this.logger,e.getMessage());
               FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,e);
               throw e;
           }
           this.topicListenerSet = true;
        }
	    if (!this.ddsListenerSet)
	    {
	        Logger.CDMW_DEBUG_9(this.logger,"Set itself as DDS listener");
            // The reader listener is registered with DATA_AVAILABLE alone, which routes new data
            // to on_data_available.
            int result = this.reader.set_listener(this,DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value)
            {
                DataReaderException e = new DataReaderException ("An exception has occurred while setting DDS listener: " + this.returnCodeToString(result)); 
                Logger.CDMW_WARN_NOALERT(this.logger,e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,e);
                throw e;	        
            }
            this.ddsListenerSet = true;
	    }
	    // noObserverSet still describes the observers present before this one, because the caller
	    // adds the new observer only after synchronize returns.
	    if (this.noObserverSet)
	    {
	    	this.synchronizeFirstObserver(topicObserver, instanceObserver);
	    }
	    else
	    {
	    	this.synchronizeNotFirstObserver(topicObserver, instanceObserver);
	    }
		Logger.CDMW_DEBUG_9(this.logger,"New observer synchronisation ok");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"New observer synchronisation ok");
	}
	
	/* this.obsMutex must be locked by the caller (add methods) */
	protected void synchronizeFirstObserver(AbstractTopicObserver<InterWPData> topicObserver, AbstractInstanceObserver<InterWPData> instanceObserver)
	{
        // With no other observer present, rebuilds knownHandles from scratch by reading samples in
        // any state without a length limit. The new observer receives creations for alive
        // instances and updates for samples that arrived unread between passes. It receives
        // deletions only for instances that became disposed after being seen alive in an earlier
        // pass of this sync, because knownHandles starts empty.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        
        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        long sHandle = 0L;
        
        boolean continueLoop = true;
        boolean nextSampleAvailable = true;
        InterWPData sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_OK.value;
        int i = 0;
        
        final int sampleSize = DDS.LENGTH_UNLIMITED.value;

        Map<Long,InterWPData> createdNewObs = new TreeMap<Long,InterWPData>();
        Map<Long,InterWPData> updatedNewObs = new TreeMap<Long,InterWPData>();
        List<Long> deletedNewObs = new ArrayList<Long>();
        // Handles met alive without valid data
        Set<Long> invalidHandles = new HashSet<Long>();
        
        InterWPDataSeqHolder dataSeq = new InterWPDataSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        
        Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_LOCK);
        // readMutex is held for the whole sync, so readInstance and the listener's reads wait
        // until knownHandles has been rebuilt.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_LOCK);
        try
        {
        	/*****
        	 * CONTENT PROTECTED BY THE readMutex LOCK
        	 *****/

        	/* knownHandles must be updated inside the readMutex. */
        	this.knownHandles.clear();
        	this.dataQueueMutex.lock();
        	try
        	{
        		// Queued readInstance samples are dropped rather than replayed, because the read
        		// below returns every sample state and sees them again.
        		this.dataQueue.clear();
        	}
        	finally
        	{
        		this.dataQueueMutex.unlock();
        	}
        	
	        // Marks the current thread as the one running customer callbacks
	        this.callBackTheadId = Thread.currentThread().getId();
	        
	        // All samples are read in each pass with any state. The loop ends on NO_DATA, on
	        // an instance already seen, or when taking a disposed instance fails. Any other read
	        // code is thrown as a DataReaderException.
	        Logger.CDMW_DEBUG_NOALERT(this.logger,"com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataCofDataReader synchronize a new observer (when there is no observer set).");
	        // Get all the data
	        while (nextSampleAvailable && continueLoop)
	        {
	            // Retrieve the data.
		          Logger.CDMW_DEBUG_9(
		                    this.logger,
		          "Read samples(", sampleSize,
		          "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");
		        
				if (this.isExiting) 
				{
					return;
				}
		        
		        // read does not remove samples, so the next pass returns the same alive samples;
		        // their handles are then known, which ends the loop. Example: 3 alive instances
		        // give 3 creations in pass one. Pass two finds all 3 known and stops, with no
		        // updates because those samples are now READ.
		        result = this.reader.read(dataSeq, infoSeq,
		                DDS.LENGTH_UNLIMITED.value, 
		                DDS.ANY_SAMPLE_STATE.value,
		                DDS.ANY_VIEW_STATE.value,
		                DDS.ANY_INSTANCE_STATE.value);
		
		        if (result == DDS.RETCODE_OK.value)
		        {
		            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0))
		            {
			        	Logger.CDMW_DEBUG_9(this.logger,THERE_ARE, dataSeq.value.length,
								SAMPLES_MATCH);
			        	
			            for (i = 0; i < dataSeq.value.length; i++)
			            {	
				        	if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
				     	   	{
				     		   CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger,
				     				   "Creation or update source_timestamp = " +  infoSeq.value[i].source_timestamp.sec + " (sec)," + infoSeq.value[i].source_timestamp.nanosec + " (nanosec), " +
				     				   "reception_timestamp = " + infoSeq.value[i].reception_timestamp.sec + " (sec), " + infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
				     	   	}
	        	            sHandle = infoSeq.value[i].instance_handle;
	                        sample = dataSeq.value[i];
	                        info = infoSeq.value[i];

	                        // sample_rank counts the later samples of the same instance in this
	                        // result, so only the newest sample of each instance is processed and
	                        // older ones are logged.
	                        if (0 == info.sample_rank)
	    					{
		                        if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
		                        {
		                            if (info.valid_data)
		                            {
		                                /* When sample is ALIVE,
		                                 * the only way to know if sample is new or known is to
		                                 * use or update knownHandles */
		                                if (null == this.knownHandles.put(sHandle,info.disposed_generation_count))
		                                {
		        		     	        	Logger.CDMW_DEBUG_NOALERT(
		        		     	        			this.logger,
		        		     	        			"Sample with handle ", sHandle, " has its disposed_generation_count attribute equals to ", info.disposed_generation_count);
		        		     	        	Logger.CDMW_DEBUG_9(this.logger,"Sample with handle ",sHandle," is alive: notify new obs about creation.");
		        		     	        	if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		        			                   	{
		        			                   	    // The read counter starts at 1 with a take counter
		        			                   	    // of 0 for a handle seen for the first time, and
		        			                   	    // otherwise is incremented. The same pattern is
		        			                   	    // repeated wherever PERFO_DEBUG_RDI statistics are
		        			                   	    // kept.
		        			                   	    if (!this.readMap.containsKey(sHandle))
		        			                   	    {
		        			                   	    	this.readMap.put(sHandle, 1);
		        			                   	    	this.takeMap.put(sHandle, 0);
		        			                   	    }
		        			                   	    else
		        			                   	    {
		        			                   	    	int counter = this.readMap.get(sHandle).intValue();
		        			                   	    	this.readMap.put(sHandle,counter + 1);
		        			                   	    }
		        			                   	    String functionName = "read synchronizeFirstObserver";
		        			                   	    this.logStat(functionName, sHandle, info.source_timestamp);
		        			                    }
		                                    // A first sighting is reported as a creation and
		                                    // counts towards the 100-creation batch.
		                                    createdNewObs.put(sHandle, sample);
		                                    dataNb++;
		                                }
		                                else 
		                                {
		                                    // Only one rank-0 sample exists per instance per pass,
		                                    // so a known handle means this pass is rereading what
		                                    // an earlier pass saw. The loop stops after finishing
		                                    // this pass. Only a sample still NOT_READ, which
		                                    // arrived between passes, is reported as an update.
		                                    continueLoop=false;
		                                    if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
		                                    {
		                                    	Logger.CDMW_DEBUG_9(this.logger,"Sample with handle ",sHandle," is alive: notify new obs about update.");
		        		     	        	if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		        			                   	{
		        			                   	    if (!this.readMap.containsKey(sHandle))
		        			                   	    {
		        			                   	    	this.readMap.put(sHandle, 1);
		        			                   	    	this.takeMap.put(sHandle,0);
		        			                   	    }
		        			                   	    else
		        			                   	    {
		        			                   	    	int counter = this.readMap.get(sHandle).intValue();
		        			                   	    	this.readMap.put(sHandle,counter + 1);
		        			                   	    }
		        			                   	    String functionName = "read synchronizeFirstObserver";
		        			                   	    this.logStat(functionName, sHandle, info.source_timestamp);
		        			                    }
		                                    updatedNewObs.put(sHandle, sample);
		                                    }
		                                }
		                            }
		                            else if (!invalidHandles.add(sHandle))
		                            {
		                                /* A sample with no valid data is ignored. Met again, the
		                                 * next pass would read the same samples: stop the loop. */
		                                continueLoop=false;
		                            }
		                        }
		                        else
		                        {
		                        	Logger.CDMW_DEBUG_9(this.logger,"Sample with handle ",sHandle," is deleted. Take it to clean topic for next read.");
			                        // The disposed instance's samples are taken so the next pass
			                        // does not read them again. If the take fails, the loop ends
			                        // after this pass instead of rereading the same samples.
			                        int retCodeTake = this.takeInstance(sHandle);
		                            if (DDS.RETCODE_ERROR.value == retCodeTake)
		                            {
		                                continueLoop=false;
		                            }
		                            // A deletion is recorded for a handle already in
		                            // knownHandles, whatever the take result.
		                            if (null != this.knownHandles.remove(sHandle))
		                            {
		                                deletedNewObs.add(sHandle);
		                            }
		                        }
	    					}
	                        else
	                        {
	                            String MESSAGE;
	                            MESSAGE = "A sample with handle " + sHandle +
	                                         " has sample_rank > 0! " +
	                                         "Historical data not supported. Sample ignored.";
	                            Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
	                        }
			            }
			            // The loan from read is returned after each pass, before the next read
			            // reuses the same holders.
			            if (0 < dataSeq.value.length)
			            {
			                this.reader.return_loan(dataSeq,infoSeq);
			            }
		                // After a pass with at least 100 new creations the batch goes to the new
		                // observer and is emptied. Example: 250 alive instances give one call of 250
		                // here. Updates and deletions are kept until the end.
		                if (MAX_DATA_NUMBER <= dataNb)
		                {
			    			if (null != topicObserver)
			    			{
					        	try
					        	{ 
					        		// Updates and deletions are passed as fresh empty collections,
					        		// so the batch carries only creations; updates and deletions
					        		// collected so far keep waiting for the final call.
					        		topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long,InterWPData>(), new ArrayList<Long>());
					        	}
					        	catch(Throwable e)
					        	{
					        		Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
					        	}
			    			}
			    			else
			    			{
			    				if (null != instanceObserver)
			    				{
					                for (Map.Entry<Long,InterWPData> entry:createdNewObs.entrySet())
					                {
								        try
								        { 
									    	instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
								        }
								        catch(Throwable e)
								        {
								            Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
								        }
					                }
			    				}
			    			}
				                createdNewObs.clear();
			                    dataNb = 0;
		                }
		            }
		        }
		        else
		        {
		            // Any code other than OK or NO_DATA aborts the sync with a
		            // DataReaderException. The catch below returns the loan before rethrowing.
		            if (result != DDS.RETCODE_NO_DATA.value)
		            {
		                // Unexpected
		                String message = "An exception has occured while reading: " + this.returnCodeToString(result); 
		                DataReaderException e = new DataReaderException(message);
		                Logger.CDMW_WARN_NOALERT(this.logger,e.getMessage());
		                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,e);
		                throw e;
		            }
		            else if (result == DDS.RETCODE_NO_DATA.value)
		            {
		            	// End of loop
						Logger.CDMW_DEBUG_9(this.logger,"There is no sample matching criteria.");
		                nextSampleAvailable = false;
		            }
		        }
	        }
	        
			// The remaining creations go first, then updates and deletions in a second call. A
			// topic observer gets both calls even when the collections are empty, which happens
			// when the topic holds no samples. An instance observer gets no call for empty
			// collections.
			if (null != topicObserver)
			{
	        	try
	        	{ 
	        		topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long,InterWPData>(), new ArrayList<Long>());
	        	}
	        	catch(Throwable e)
	        	{
	        		Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
	        	}
				try
				{
					topicObserver.onDataUpdate(new TreeMap<Long,InterWPData>(), updatedNewObs, deletedNewObs);
				}
				catch(Throwable e)
				{
					Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
				}
			}
			else
			{
				if (null != instanceObserver)
				{
		            for (Map.Entry<Long,InterWPData> entry:createdNewObs.entrySet())
		            {
				        try
				        { 
					    	instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
				        }
				        catch(Throwable e)
				        {
				            Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
				        }
		            }
		            for (Map.Entry<Long,InterWPData> entry:updatedNewObs.entrySet())
		            {
				        try
				        { 
					    	instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
				        }
				        catch(Throwable e)
				        {
				            Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
				        }
		            }
		            for (Long dHandle:deletedNewObs)
		            {
				        try
				        { 
					    	instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
				        }
				        catch(Throwable e)
				        {
				            Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
				        }
		            }
				}
			}

        }
        catch(DataReaderException e)
        {
            // Rethrow exception
            if ((null != dataSeq) && (null != dataSeq.value) && (0 < dataSeq.value.length))
            {
                // The loaned samples go back to the reader before the exception leaves the method.
                this.reader.return_loan(dataSeq,infoSeq);
            }
            throw e;
        }
        catch(Throwable e)
        {
            if ((null != dataSeq) && (null != dataSeq.value) && (0 < dataSeq.value.length))
            {
                this.reader.return_loan(dataSeq,infoSeq);
            }
            // Other exceptions, such as runtime errors from the reader, are wrapped in a
            // DataReaderException; observer exceptions never reach here because each callback has
            // its own catch.
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message,e); 
            Logger.CDMW_WARN_NOALERT(this.logger,ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
            throw ex;
        }
        finally
        {
	        // Customer callbacks are no longer run by this thread
	        this.callBackTheadId = 0L;
	        
	        Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_UNLOCK);
	        // readMutex is released in finally after callBackTheadId is reset, so the early return
	        // on closing and thrown exceptions both unlock it.
	        this.readMutex.unlock();
	        Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_UNLOCK);
		}
	}
	
	/* this.obsMutex must be locked by the caller (add methods) */
	protected void synchronizeNotFirstObserver(AbstractTopicObserver<InterWPData> topicObserver, AbstractInstanceObserver<InterWPData> instanceObserver) 
	{
        // With observers already present, replays each known instance to the new observer as a
        // creation. At the same time, samples of those instances that are still unread are
        // classified and sent to the existing observers, since this read marks them READ and the
        // listener would not see them again. A batch goes out once at least 100 creations for the
        // new observer are collected, or at the last known handle.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");

        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        
        InterWPData sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_NO_DATA.value;
        int i = 0;

        Map<Long,InterWPData> createdNewObs = new TreeMap<Long,InterWPData>();
        Map<Long,InterWPData> createdOthersObs = new TreeMap<Long,InterWPData>();
        Map<Long,InterWPData> updatedOthersObs = new TreeMap<Long,InterWPData>();
        List<Long> deletedOthersObs = new ArrayList<Long>();

        Set<Long> handles = new TreeSet<Long>();
   		
		/* Get previous on_data_available data in queue */
		processAliveData(this.dataQueue,true);

        /* Marks the current thread as the one running customer callbacks */
        this.callBackTheadId = Thread.currentThread().getId();
        
        InterWPDataSeqHolder dataSeq = new InterWPDataSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        
        try
        {
        	Logger.CDMW_DEBUG_NOALERT(this.logger,"com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataCofDataReader synchronize a new observer (when there is at least one other observer set).");

        	Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_LOCK);
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_LOCK);
            /* Work on a copy of the known handles and their disposed_generation_count */
            Map<Long,Integer> tmpSet = new HashMap<Long,Integer>();
            // The loop works on this copy because it removes and puts knownHandles entries while
            // iterating. readMutex is held only for the copy, and the per-instance reads below run
            // without it.
            tmpSet.putAll(this.knownHandles);
            Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_UNLOCK);
        	this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_UNLOCK);
            
            // Counting the handles lets the loop flush at the last one. Example: with 250 known
            // handles holding one valid sample each, flushes happen after handles 100, 200 and
            // 250. With no known handles the loop does not run, and the new observer receives no
            // call.
            int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;
            
            Long handlesFromMap = null;
            for (Iterator<Map.Entry<Long, Integer>> iterKnownHandles=tmpSet.entrySet().iterator(); iterKnownHandles.hasNext();) 
            {
				if (this.isExiting)
				{
					return;
				}
	        	Map.Entry<Long, Integer> entryHandles = iterKnownHandles.next();
	        	handlesFromMap = entryHandles.getKey();
	        	long handle = handlesFromMap.longValue();
	        	
	        	Integer disposedGenerationCountFromMap;	        	
	        	disposedGenerationCountFromMap = entryHandles.getValue();	        	
	        	int disposedGenerationCount = disposedGenerationCountFromMap.intValue();

				knownHandlesCounter++;
				
	        	Logger.CDMW_DEBUG_9(this.logger,
	        			"Read instance: LENGTH_UNLIMITED, " +
	        			"ANY_SAMPLE_STATE, " +
	        			"ANY_VIEW_STATE, " +
	        			"ANY_INSTANCE_STATE.",
	        			"knownHandle=", handle);
        		// read_instance returns the instance's samples in any state and moves them to
        		// READ, so changes reported here are not reported again by
        		// on_data_available_by_slice.
        		result = this.reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, 
        				handle, 
        				DDS.ANY_SAMPLE_STATE.value, 
        				DDS.ANY_VIEW_STATE.value, 
        				DDS.ANY_INSTANCE_STATE.value);
        		
        	   	if (result == DDS.RETCODE_OK.value)
	            {
	            	if ((null != dataSeq) && (null != dataSeq.value) && 
	            			(0 < dataSeq.value.length))
	            	{
	            		Logger.CDMW_DEBUG_9(this.logger,THERE_ARE, dataSeq.value.length,
	                				SAMPLES_MATCH);

	                    for (i = 0; i < dataSeq.value.length; i++)
	                    {
	                    	sample = dataSeq.value[i];
	                        info = infoSeq.value[i];
	                        
	                        if (0 == info.sample_rank)
	                        {
		                    /* A second unread sample of the same instance:
		                     * notify the pending changes before handling it. */
		                    if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && 
		                    		!handles.add(handle)) 
		                    {
		                    	Logger.CDMW_DEBUG_9(this.logger,"Second sample with handle ",handle,", notify before check this second sample.");

		                    	// Pending changes are flushed to existing observers before this
		                    	// sample is handled, because created and updated are keyed by
		                    	// handle and a second entry would overwrite the first.
		                    	notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);		                    	
		                        createdOthersObs.clear();
		                        updatedOthersObs.clear();
		                        deletedOthersObs.clear();
		                        handles.clear();
		                        handles.add(handle);
		                    }
		                    
		                    // A disposed instance is reported as deleted to the existing observers
		                    // and removed from knownHandles. The new observer gets no entry for it
		                    // in this sync.
		                    if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
		                    {
		                        /* DELETION: take the disposed instance */
		                    	Logger.CDMW_DEBUG_9(this.logger,"A sample with handle ",handle," is deleted: notify other observers.");
		                    	deletedOthersObs.add(handle);
		                    	this.knownHandles.remove(handle);
	                            // A failed take is only logged here, whereas the first-observer
	                            // sync ends its loop on the same result.
	                            int retCodeTake = this.takeInstance(handle);
	                            if (DDS.RETCODE_ERROR.value == retCodeTake)
	                            {
    		                    	Logger.CDMW_DEBUG_9(this.logger,"Unable to take the sample with handle ",handle);
	                            }
		                    }
		                    else if (info.valid_data)
		                    {
		                    	/* The new observer is synchronized with all alive samples */
		                    	createdNewObs.put(handle, sample);
		                    	dataNb++;

		                    	if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
		                        {
                		     	        // The missed-dispose check applies only when
                		     	        // CommonDefs.isOnlineHost() returns true. Example: stored
                		     	        // count 2 and sample count 3 with NEW view. The existing
                		     	        // observers get a deletion, flushed at once, and then a
                		     	        // creation in the next batch. With count 2, or on a host
                		     	        // that is not online, the sample is an update.
                		     	        boolean isOnline = CommonDefs.isOnlineHost();
                		     	        /* A newer disposed_generation_count means the instance was
                		     	         * quickly deleted and created again: simulate the deletion. */
                		     	        if ((info.view_state == DDS.NEW_VIEW_STATE.value) && (info.disposed_generation_count - disposedGenerationCount > 0) && (isOnline))
                		     	        {
                		     	        	String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " + info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;
                		     	        	Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                		     	        	Logger.CDMW_DEBUG_1_NOALERT(
                		     	        			this.logger, "A sample with handle ", handle, " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
                		     	        	deletedOthersObs.add(handle);
                		                    notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);		                    	
                		                    createdOthersObs.clear();
                		                    updatedOthersObs.clear();
                		                    deletedOthersObs.clear();
                		                    handles.clear();
                		                    handles.add(handle);
                		     	        	
			                            	Logger.CDMW_DEBUG_9(this.logger,"A sample with handle ",handle," is created: synchronise new obs and notify other observers.");
			                            	
			                            	createdOthersObs.put(handle, sample);
			                            	// knownHandles now holds the newer count, so the same
			                            	// generation is not treated as another missed dispose.
			                            	this.knownHandles.put(handle, info.disposed_generation_count);
				                    	}
                		     	        else
                		     	        {
                		     	        	String message = "Normal Case Values: isOnlineHost = " + isOnline +" info.disposed_generation_count = " + info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;
                		     	        	Logger.CDMW_DEBUG_NOALERT(this.logger, message);
				                            Logger.CDMW_DEBUG_9(this.logger,"A sample with handle ",handle," is updated: synchronise new obs and notify other observers.");
				                            updatedOthersObs.put(handle, sample);
				                        }
		                        }
		                    }
		                    else
		                    {
		                        Logger.CDMW_INFO_NOALERT(this.logger,"A sample with handle " + handle +
		                        					" is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
		                    }
	                    }
	                    else
	                    {
	                        String MESSAGE;
	                        MESSAGE = "A sample with handle " + handle +
	                                     " has sample_rank > 0! " +
	                                     "Historical data not supported. Sample ignored.";
	                        Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
	                    }
	            	}
            	}
            	}
           	    else
           	    {
		        	Logger.CDMW_DEBUG_NOALERT(this.logger,"A sample with handle " + handle + " is unreadable.");
           	    }
           	    
            	// The loan is returned for each handle before the next read_instance reuses the
            	// holders.
            	if ((null != dataSeq) && (null != dataSeq.value) && (0 < dataSeq.value.length))
            	{
            		this.reader.return_loan(dataSeq,infoSeq);
            	}
            	
	            if (MAX_DATA_NUMBER <= dataNb || knownHandlesSize == knownHandlesCounter)
	            {
		        	// Existing observers are notified before the new observer receives its batch
		        	// of creations, and all collections are then cleared for the next batch.
		        	this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
	        		if (null != topicObserver)
	        		{
			        	try
			        	{ 
			        		topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long,InterWPData>(), new ArrayList<Long>());
			        	}
			        	catch(Throwable e)
			        	{
			        		Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
			        	}
	        		}
	        		else
	        		{
	        			if (null != instanceObserver)
	        			{
			                for (Map.Entry<Long,InterWPData> entry:createdNewObs.entrySet())
			                {
						        try
						        { 
							    	instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
						        }
						        catch(Throwable e)
						        {
				        			Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
						        }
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
        }
        catch(DataReaderException e)
        {
            // Rethrow exception
            if ((null != dataSeq) && (null != dataSeq.value) && (0 < dataSeq.value.length))
            {
                this.reader.return_loan(dataSeq,infoSeq);
            }
            throw e;
        }
        catch(Throwable e)
        {
            if ((null != dataSeq) && (null != dataSeq.value) && (0 < dataSeq.value.length))
            {
                this.reader.return_loan(dataSeq,infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message,e); 
            Logger.CDMW_WARN_NOALERT(this.logger,ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
            throw ex;
        }
        finally
        {
	        // Customer callbacks are no longer run by this thread
	        this.callBackTheadId = 0L;
       }
	}

	/**
	 * Allows to get an instance of data stored
	 */
	@Override
	public InterWPData readInstance(Long handle)
	{
        // Returns the latest valid sample of one instance. It returns null when no alive or
        // no-writers sample matches, when the handle is rejected with BAD_PARAMETER, or when close
        // has started. Other read errors throw a DataReaderException. A call from the thread
        // currently running this reader's observer callbacks throws at once.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		Logger.CDMW_DEBUG_9(this.logger,"Try to read instance with handle ",handle);
		
	    InterWPDataSeqHolder dataSeq = new InterWPDataSeqHolder();
	    SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        int result;
        
	    InterWPData latestSample = null;
	    
        // The check compares thread ids, so it catches only calls made from the thread currently
        // inside one of this reader's callbacks.
        if (Thread.currentThread().getId() == this.callBackTheadId)
        {
            String ERROR = "In callback: bad usage of a CofDataReader, can not " +
            "call readInstance in a callback from this CofDataReader.";
            DataReaderException ex = new DataReaderException(ERROR); 
            Logger.CDMW_WARN_NOALERT(this.logger,ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_LOCK);
        try
        {
				if (this.isExiting) 
				{
					return null;
				}
		        
		        Logger.CDMW_DEBUG_9(this.logger,
		        		"Read DDS instances: LENGTH_UNLIMITED, " +
	        			"handle ", handle, ", " +
	        			"ANY_SAMPLE_STATE, " +
	        			"ANY_VIEW_STATE, " +
	        			"ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"
	        			);
		        // The state mask excludes disposed instances, so a disposed instance gives NO_DATA
		        // and the method returns null.
		        result = this.reader.read_instance(dataSeq, infoSeq,
		        		DDS.LENGTH_UNLIMITED.value,
		        		handle,
		                DDS.ANY_SAMPLE_STATE.value,
		                DDS.ANY_VIEW_STATE.value,
		                DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
		        if (result == DDS.RETCODE_OK.value)
		        {
		            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0))
		            {
							Logger.CDMW_DEBUG_9(this.logger,THERE_ARE, dataSeq.value.length,
			        				SAMPLES_MATCH);
		            	
						InterWPData sample = null;
			            SampleInfo info = null;
			            for (int i = 0; i < dataSeq.value.length; i++) 
			            {
			                sample = dataSeq.value[i];
			                info = infoSeq.value[i];
	        				// All samples here belong to one instance, so only the last one in the
	        				// sequence has sample_rank 0, and the earlier ones are only logged.
	        				// Example: samples with ranks 2, 1 and 0 give the third, or null if it
	        				// has no valid data.
	        				if (info.sample_rank == 0)
	        				{
	                			/* Unread samples are queued for the next observer notification */
	                			if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
	                			{
				        			// Queuing under dataQueueMutex lets processAliveData, called
				        			// from the listener or a not-first sync, notify observers
				        			// about this unread sample. An entry without valid data is
				        			// queued with null data and dropped there.
				        			this.dataQueueMutex.lock();
				        			try
				        			{
		                				if (info.valid_data)
		                				{
					                        SampleData pair = new SampleData(info,sample);
		                					this.dataQueue.addLast(pair);
		                				}
		                				else
		                				{
			    		                        SampleData pair = new SampleData(info,null);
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
	                    			    latestSample = sample;
	                            }
						}
						else
						{
							String MESSAGE;
							MESSAGE = "A sample with handle " + handle +
									" has sample_rank > 0! " +
									"Historical data not supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
						}
	                }
		            
			        if (0 < dataSeq.value.length)
			        {
				        this.reader.return_loan(dataSeq,infoSeq);
			        }
		        }
		        }
		        else if (result == DDS.RETCODE_BAD_PARAMETER.value)
		        {
					// Instance does not exist anymore: unset latest sample
					latestSample = null;
		        }
		        else if (result != DDS.RETCODE_NO_DATA.value)
		        {
		            // Unexpected
		            String message = "An error has occured while reading: " + this.returnCodeToString(result); 
		            DataReaderException e = new DataReaderException(message);
		            Logger.CDMW_WARN_NOALERT(this.logger,e.getMessage());
		            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,e);
		            throw e;
		        }
        }

        catch(DataReaderException e)
        {
            // rethrow exception
            throw e;
        }
        catch(Throwable e)
        {
            if ((null != dataSeq) && (null != dataSeq.value) && (0 < dataSeq.value.length))
            {
                    this.reader.return_loan(dataSeq,infoSeq);
            }
            String message =  "In read_instance with handle " + handle + ", unexpected exception caught: " + e;
            DataReaderException ex = new DataReaderException(message,e); 
            Logger.CDMW_WARN_NOALERT(this.logger,ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
            throw ex;
        }
        finally
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_UNLOCK);
            // readMutex is released on every exit path, including the early return when closing
            // and both rethrow branches.
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_UNLOCK);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"ReadInstance ok");
	    return latestSample;
	}

	/* Notifies observers about the alive samples of the queue.
	 * The dataQueueMutex is taken here when mutexLockNeeded is set,
	 * and released while observers are notified. */
	private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded)
	{
        // Classifies alive samples from the queue into created, updated and deleted, updates
        // knownHandles, and hands the collections to notifyObserver. A known handle is an update,
        // except a NEW view whose disposed_generation_count grew on an online host, which becomes
        // a deletion followed by a creation. An unknown handle is a creation whether its view is
        // NEW or NOT_NEW. Whatever remains is notified after the loop.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		Map<Long,InterWPData> created = new TreeMap<Long,InterWPData>();
		Map<Long,InterWPData> updated = new TreeMap<Long,InterWPData>();
		List<Long> deleted = new ArrayList<Long>();
		
        Set<Long> handles = new TreeSet<Long>();
		
		if (mutexLockNeeded)
		{
			this.dataQueueMutex.lock();
		}
		try
		{
			// isExiting ends the loop and leaves the remaining entries in the queue.
			while (!aDataQueue.isEmpty() && !this.isExiting)
			{
				SampleData pair = aDataQueue.removeFirst();
				SampleInfo info = pair.info;
				InterWPData data = pair.data;
				Long handle = info.instance_handle;

				if (info.sample_rank != 0)
				{
					String MESSAGE;
					MESSAGE = "A sample with handle " + handle +
							" has sample_rank > 0! " +
							"Historical data not supported. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
					continue;
				}
				if (!info.valid_data)
				{
					String MESSAGE;
					MESSAGE = "A sample with handle " + handle +
							" is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
					Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
					continue;
				}
		        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
	           	{
	           	    if (!this.readMap.containsKey(handle))
	           	    {
	           	    	this.readMap.put(handle, 1);
	           	    	this.takeMap.put(handle, 0);
	           	    }
	           	    else
	           	    {
	           	    	int counter = this.readMap.get(handle).intValue();
	           	    	this.readMap.put(handle,counter + 1);
	           	    }
	           	    String functionName = "read processAliveData";
	           	    this.logStat(functionName, handle, info.source_timestamp);
	            }

		        /* A second sample of the same instance: notify the pending changes first */
		        if (!handles.add(handle))
		        {
		        	// A second sample of the same handle triggers a flush first, because the maps
		        	// would otherwise overwrite the earlier change. Example: for a queue A, B, A
		        	// with A unknown, created {A, B} is notified when A comes back, and the second
		        	// A, now known with an unchanged count, goes out as an update.
		        	if (mutexLockNeeded)
		        	{
		        		// dataQueueMutex is released while observers run when it was taken here,
		        		// so readInstance can keep queueing. The finally block takes it back
		        		// before the loop touches the queue again.
		        		this.dataQueueMutex.unlock();
		        	}
		        	try
		        	{
		        		this.notifyObserver(created, updated, deleted);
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
					if (this.knownHandles.containsKey(handle))
					{
				    	Logger.CDMW_DEBUG_NOALERT(this.logger,"For handle ", handle, ", NEW disposed_generation_count=", info.disposed_generation_count, ", OLD disposed_generation_count=" , this.knownHandles.get(handle));
				    	boolean isOnline = CommonDefs.isOnlineHost();
				    	/* A newer disposed_generation_count means the instance was
				    	 * quickly deleted and created again: simulate the deletion. */
				    	if ((info.disposed_generation_count - (this.knownHandles.get(handle)).intValue() > 0) && (isOnline))
				    	{
				    		// Example: stored count 1, sample count 2, online host. The instance
				    		// is reported deleted and notified at once, then reported created in
				    		// the next batch, and count 2 is stored.
				    		String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " + info.disposed_generation_count + " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
				    		Logger.CDMW_DEBUG_NOALERT(this.logger, message);
				    		Logger.CDMW_DEBUG_1_NOALERT(
				    				this.logger, "A sample with handle ", handle, " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
				    		deleted.add(handle);
				    		this.knownHandles.remove(handle);
                            if (mutexLockNeeded)
                            {
                            	this.dataQueueMutex.unlock();
                            }
                            try
                            {
				                this.notifyObserver(created, updated, deleted);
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
				    		
				    		Logger.CDMW_DEBUG_9(this.logger,"The instance having ",handle," as handle has been created.");
				    		created.put(handle, data);			    			
				    		this.knownHandles.put(handle, info.disposed_generation_count);
				    	}
				    	else
				    	{
							String message = "Normal Case Values: isOnlineHost = " + isOnline +" info.disposed_generation_count = " + info.disposed_generation_count + " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
							Logger.CDMW_DEBUG_NOALERT(this.logger,message);
				    		Logger.CDMW_DEBUG_9(this.logger,"The instance having ",handle," as handle has been updated.");
				    		updated.put(handle, data);
				    	}
					}
					/* the instance is unknown on this host: it is a creation. */
					else
					{
				    	Logger.CDMW_DEBUG_9(this.logger,"The instance having ",handle," as handle has been created.");
				    	created.put(handle, data);
				    	this.knownHandles.put(handle, info.disposed_generation_count);		
					}
				}
		        else
		        {
					/* the instance is known: it is an update. */
		        	if (this.knownHandles.containsKey(handle))
		        	{
		        		Logger.CDMW_DEBUG_9(this.logger,"The instance having ",handle," as handle has been updated.");
		        		updated.put(handle, data);
		        	}
					/* the instance is unknown although not new: simulate a creation. */
		        	else
		        	{
		        		// Observers have not been told about this handle, so it is reported as a
		        		// creation and recorded with its current count.
		        		Logger.CDMW_DEBUG_NOALERT(this.logger,"A sample with handle ",handle," is NOT_NEW and UNKNOWN: simulate a creation.");
		    	        created.put(handle, data);
		    	        this.knownHandles.put(handle, info.disposed_generation_count);		
		        	}
		        }
			}
		}
		finally
		{
			// The lock is dropped before the final notification, so observers do not run holding a
			// dataQueueMutex taken by this method.
			if (mutexLockNeeded)
			{
				this.dataQueueMutex.unlock();
			}
		}
		this.notifyObserver(created, updated, deleted);
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"");
	}

	/*
	 * === on_all_data_disposed
	 * Description:
	 * This operation is a call-back of the Topic object.
	 * It notifies all observers that all data of the topic are disposed.
	 */
	public void on_all_data_disposed(Topic a_topic)
	{
        // Tells topic and instance observers that the whole topic was disposed. It then empties
        // knownHandles and the queue, so later samples count as creations. It is called by DDS
        // through the topic listener and by synchronize.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");

        Logger.CDMW_INFO_NOALERT(this.logger,"All data disposed on this topic, start observers notification");
		// This lock is the reason synchronize releases its own hold before calling this method.
		this.obsMutex.lock();
	    try
	    {
			for (AbstractTopicObserver<InterWPData> topicObserver:this.topicObservers)
			{
	        	try
	        	{ 
	        		topicObserver.onAllDataDisposed();
	        	}
	        	catch(Throwable e)
	        	{
	        		Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
	        	}
			}
			
			for (AbstractInstanceObserver<InterWPData> instanceObserver:this.instanceObservers)
			{
	        	try
	        	{ 
	        		instanceObserver.onAllDataDisposed();
	        	}
	        	catch(Throwable e)
	        	{
	        		Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
	        	}
			}
			
			// knownHandles is cleared without per-handle deletion events; observers learn of the
			// removal through onAllDataDisposed alone.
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
   		this.obsMutex.unlock();
	    }
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"");
	}

	/*
	 * === on_inconsistent_topic
	 * Description:
	 * This callback is used to be notified when an inconsistent topic is detected.
	 */
	public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus status)
	{
		Logger.CDMW_INFO_NOALERT(this.logger,"on_inconsistent_topic call back was called by DDS on this topic !");
	}

	public void on_data_available(DataReader the_reader)
	{
		
        // DDS callback that drains new data in slices of 10 while holding obsMutex. Example: 25
        // new alive samples give slices of 10, 10 and 5, and the third slice returns false.
        // Exactly 10 samples give one full slice, then an empty one that ends the loop.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"DDS notification: data changed on this topic.");
        
		/* Data is processed by slices of 10 samples until a slice is not full */
		boolean finished = false;
		this.obsMutex.lock();
		try
		{
	        while (!finished && !this.isExiting)
	        {
	        	finished = !this.on_data_available_by_slice(the_reader, 10);
	        }
		}
		finally
		{
			this.obsMutex.unlock();
		}

	}

	/*
	 * === on_data_available_by_slice
	 * Description:
	 * Processes at most sampleSize deleted and sampleSize alive samples.
	 * Returns true when a slice was full, so more data may be available.
	 */
	public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize)
	{
        // Returns true when either the take of disposed samples or the read of unread alive
        // samples filled the slice, meaning more data may remain. Deletions are handled before
        // alive samples, and observers are notified for each group separately. Read failures and
        // unexpected exceptions go to the error handlers instead of being thrown to DDS.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"DDS notification: data changed on this topic.");

    	boolean result = false;
    	
        // Marks the current thread as the one running customer callbacks
        this.callBackTheadId = Thread.currentThread().getId();
        
		InterWPDataSeqHolder dataSeqAlive = new InterWPDataSeqHolder();
		SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
		int resultAlive = DDS.RETCODE_NO_DATA.value;

		InterWPDataSeqHolder dataSeqDeletions = new InterWPDataSeqHolder();
		SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
		int resultDeletions = DDS.RETCODE_NO_DATA.value;

		try
		{
	        // With no observer, the slice returns false at once and leaves the data in the reader;
	        // the first-observer sync later reads it in any state.
	        if (this.noObserverSet)
	        {
	        	return result;
	        }
	            // Samples queued by readInstance are flushed before anything is read in this
	            // slice, so they reach observers ahead of newer samples of the same instance.
	            Logger.CDMW_DEBUG_9(this.logger,"DDS notification: data changed on this topic.");

				/* Get previous on_data_available data in queue */
				this.processAliveData(this.dataQueue,true);
	
				Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_LOCK);
		        this.readMutex.lock();
		        Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_LOCK);
		        try
		        {
					if (this.isExiting) 
					{
						// Returning true here matters only to the caller's loop, which also stops
						// on isExiting.
						return true;
					}


					// Retrieve the data: send all deletion events
					Logger.CDMW_DEBUG_9(this.logger,"Take DDS instances: LENGTH_UNLIMITED, " +
							"ANY_SAMPLE_STATE, " +
							"ANY_VIEW_STATE, " +
							"NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
		          // Disposed samples are taken and so leave the reader. Only the take and the read
		          // below run under readMutex; classification and notification happen after it is
		          // released.
		          resultDeletions = this.reader.take(dataSeqDeletions, infoSeqDeletions,
		                  sampleSize,
		                  DDS.ANY_SAMPLE_STATE.value,
		                  DDS.ANY_VIEW_STATE.value,
		                  DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
			        
		            /* Alive instances are only read, not taken */
					Logger.CDMW_DEBUG_9(this.logger,"Read DDS instances: LENGTH_UNLIMITED, " +
							"NOT_READ_SAMPLE_STATE, " +
							"ANY_VIEW_STATE, " +
							"ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
			        // Selecting only NOT_READ samples, which read then marks READ, makes each
			        // slice return the next unread batch.
			        resultAlive = this.reader.read(dataSeqAlive, infoSeqAlive,
			                sampleSize,
			                DDS.NOT_READ_SAMPLE_STATE.value,
			                DDS.ANY_VIEW_STATE.value,
			                DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
		        }
		        finally
		        {
			        Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_UNLOCK);
		        	this.readMutex.unlock();
			        Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_UNLOCK);
		        }
				
				/***************
				 * TAKE DELETIONS
				 **************/
		        
		        if (resultDeletions == DDS.RETCODE_OK.value)
		        {
					
		            if((null != dataSeqDeletions) && (null != dataSeqDeletions.value) && (0 < dataSeqDeletions.value.length))
		            {
			        	Logger.CDMW_DEBUG_9(this.logger,THERE_ARE, dataSeqDeletions.value.length,
		        				SAMPLES_MATCH, " (deletion)");
		            	
		                Map<Long,InterWPData> created = new TreeMap<Long,InterWPData>();
		                Map<Long,InterWPData> updated = new TreeMap<Long,InterWPData>();
		                List<Long> deleted = new ArrayList<Long>();

		            	// Example: with sampleSize 10, a take returning 10 deletions sets the
		            	// result to true, while 4 deletions leave it unchanged.
		            	result = (result || (dataSeqDeletions.value.length >= sampleSize));

		                for (int i = 0; i < dataSeqDeletions.value.length; i++)
		                {
			                SampleInfo info = infoSeqDeletions.value[i];
			                Long handle = info.instance_handle;
			                
			    	        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
			            	{
			            	    if (!this.takeMap.containsKey(handle))
			            	    {
			            	    	this.readMap.put(handle, 0);
			            	    	this.takeMap.put(handle, 1);
			            	    }
			            	    else
			            	    {
			            	    	int counter = this.takeMap.get(handle).intValue();
			            	    	this.takeMap.put(handle,counter + 1);
			            	    }
			            	    String functionName = "take on_data_available_by_slice";
			            	    this.logStat(functionName, handle, info.source_timestamp);
			            	}

			                if (info.sample_rank != 0)
		    				{
		    					String MESSAGE;
		    					MESSAGE = "A sample with handle " + handle +
		    							" has sample_rank > 0! " +
		    							"Historical data not supported. Sample ignored.";
		    					Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
		    					continue;
		    				}
			                // Only handles already announced produce a deletion. The four
			                // sample-state and view-state combinations below differ only in their
			                // log level and text.
			                if (this.knownHandles.containsKey(handle))
			                {
			        			Logger.CDMW_DEBUG_9(this.logger,"A sample with handle ",handle," is deleted.");
			                	deleted.add(handle);
			                	this.knownHandles.remove(handle);
			                    if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value &&
			                    		info.view_state == DDS.NOT_NEW_VIEW_STATE.value)
			                	{
			        			    Logger.CDMW_DEBUG_1_NOALERT(
			        			    		this.logger,"The sample with handle ",handle," has been deleted. This sample was not in a " +
											"nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
			                	}
			                    else if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value &&
			                    		info.view_state == DDS.NEW_VIEW_STATE.value)
			                	{
			        			    Logger.CDMW_DEBUG_1_NOALERT(
			        			    		this.logger,"The sample with handle ",handle," has been deleted. This sample was not in a " +
											"nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
			                	}
			                    else if (info.sample_state == DDS.READ_SAMPLE_STATE.value &&
			                    		info.view_state == DDS.NEW_VIEW_STATE.value)
			                	{
		        			        String MESSAGE;
		        			        MESSAGE = "The sample with handle " + handle + " has been deleted. This sample was not in a " +
										"nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
		        			        Logger.CDMW_DEBUG_NOALERT(this.logger,MESSAGE);
			                	}
			                    else
			                	{
			        			    Logger.CDMW_DEBUG_1_NOALERT(
			        			    		this.logger,"The sample with handle ",handle," has been deleted. This sample was not in a " +
											"nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
			    				}
			    				
			                }
			                else
			                {
			                	/* The deleted instance is unknown: the delete event is ignored. */
			                	Logger.CDMW_INFO_NOALERT(this.logger,
			                	"A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
			                }
			            }
		                
			            // Deletions are notified before the alive samples of this slice are
			            // processed; created and updated stay empty in this call.
			            this.notifyObserver(created, updated, deleted);

	        			if (0 < dataSeqDeletions.value.length)
				        {
			                this.reader.return_loan(dataSeqDeletions, 
		                			infoSeqDeletions);
		        		}
		            }
			    }
			    else
			    {
			        // A failed take does not stop the alive read below; its message goes to the
			        // error handlers.
			        if (resultDeletions != DDS.RETCODE_NO_DATA.value)
			        {
			            String message = "An exception has occured while reading: " + 
			            this.returnCodeToString(resultDeletions);
			            Logger.CDMW_INFO_NOALERT(this.logger,message);
			            this.notifyErrorhandler(message);
			        }
			    }

				/***************
				 * READ ALIVE DATA
				 **************/

			    if (resultAlive == DDS.RETCODE_OK.value)
			    {
					if ((null != dataSeqAlive) && 
							(null != dataSeqAlive.value) && 
							(0 < dataSeqAlive.value.length))
					{
						Logger.CDMW_DEBUG_9(this.logger,THERE_ARE, dataSeqAlive.value.length,
	        				SAMPLES_MATCH, " (alive)");
						
						// Alive samples go into a local queue that no other thread sees, so
						// processAliveData is told not to take dataQueueMutex.
						LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
				    	result = (result || (dataSeqAlive.value.length >= sampleSize));

						for (int i = 0; i < dataSeqAlive.value.length; i++)
						{
				        	if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
			        	   	{
			        		   CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger,
			        				   "Creation or update source_timestamp = " +  infoSeqAlive.value[i].source_timestamp.sec + " (sec)," + infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec), " +
			        				   "reception_timestamp = " + infoSeqAlive.value[i].reception_timestamp.sec + " (sec), " + infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
			        	   	}
			                SampleData pair = new SampleData(infoSeqAlive.value[i],
			                        dataSeqAlive.value[i]);
			                aDataQueue.addLast(pair);
						}

						// Notification happens before return_loan, while the loaned samples are
						// still held.
						this.processAliveData(aDataQueue,false);
						
						if (0 < dataSeqAlive.value.length)
						{
			                this.reader.return_loan(dataSeqAlive, infoSeqAlive);
						}
					}
			    }
			    else
			    {
			        if (resultAlive != DDS.RETCODE_NO_DATA.value)
			        {
			            String message = "An exception has occured while reading: " + 
			            this.returnCodeToString(resultAlive);
			            Logger.CDMW_INFO_NOALERT(this.logger,message);
			            this.notifyErrorhandler(message);
			        }
			        /* else nothing: no data */
			    }
		}
		catch(Throwable e)
		{
			// An unexpected exception returns both loans, if any, and is reported to the error
			// handlers rather than thrown into DDS. The method then returns the result built so
			// far.
			if ((null != dataSeqDeletions) && 
					(null != dataSeqDeletions.value) && 
					(0 < dataSeqDeletions.value.length))
			{
				this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
			}
			if ((null != dataSeqAlive) && 
					(null != dataSeqAlive.value) && 
					(0 < dataSeqAlive.value.length))
			{
				this.reader.return_loan(dataSeqAlive, infoSeqAlive);
				
			}
			String message = UNEXPECTED_EXCEPTION + e;
			Logger.CDMW_INFO_NOALERT(this.logger,message);
			this.notifyErrorhandler(message);
		}
		finally
		{
	        // Customer callbacks are no longer run by this thread
	        this.callBackTheadId = 0L;
		}
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"on_data_available ok");
        return result;
	}
	
	/**
	 * Add a new ErrorHandler for onReadError DataReaderFailureHandler callback.
	 */
	public void addErrorHandler(ErrorHandler obs)
	{
        // Handlers are kept in a HashSet, so adding the same handler twice registers it once.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        this.errorHandlerMutex.lock();
        try
        {
			Logger.CDMW_DEBUG_NOALERT(this.logger,"Add an error handler in this CofDataReader.");
		    this.errorHandlers.add(obs);
        }
        finally
        {
        	this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}
		
	/**
	 * Remove an ErrorHandler for onReadError DataReaderFailureHandler callback.
	 */
	public void deleteErrorHandler(ErrorHandler obs)
	{
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        this.errorHandlerMutex.lock();
        try
        {
			Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove an error handler of this CofDataReader.");
			this.errorHandlers.remove(obs);
        }
        finally
        {
        	this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}
	
	/**
	 * Remove all error handlers for onReadError DataReaderFailureHandler callback.
	 */
	public void deleteErrorHandlers()
	{
        // Called by close; it empties the set under the same mutex that notifyErrorhandler
        // iterates under.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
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
	
	/**
	 * Passes the topic name and the message to each registered handler under errorHandlerMutex. An
	 * exception from one handler is logged, and the others still run.
	 */
	private void notifyErrorhandler(String error)
	{
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        this.errorHandlerMutex.lock();
        try
        {
	    	for(Iterator<ErrorHandler> errorHandlerIter=this.errorHandlers.iterator(); errorHandlerIter.hasNext();)
	    	{
				Logger.CDMW_DEBUG_9(this.logger,"Notify a errorHandler");
	    		ErrorHandler errorHandler = errorHandlerIter.next();
				try
				{
	    			errorHandler.onReadError(this.topicName, error);
				}
				catch(Throwable e)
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
	
	/**
	 * Add a new AbstractTopicObserver (topic observer).
	 * Synchronize the observer with already existing data.
	 */
	public void addObserver(AbstractTopicObserver<InterWPData> obs) 
		    throws DataReaderException
	{
        // synchronize runs before the observer joins topicObservers, so the replay reaches only
        // the new observer. A DataReaderException from synchronize propagates after obsMutex is
        // released and leaves the observer unregistered.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        this.obsMutex.lock();
        try
        {
	        Logger.CDMW_DEBUG_NOALERT(this.logger,"Add an obs in this CofDataReader.");
	        this.synchronize(obs,null);
	        this.topicObservers.add(obs);
	        this.updateNoObserverSet();
        }
        finally
        {
        	this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Add a new AbstractInstanceObserver (instance observer).
	 * Synchronize the observer with already existing data.
	 */
	public void addObserver(AbstractInstanceObserver<InterWPData> obs) 
			throws DataReaderException
	{
        // Same sequence as the topic-observer variant, with the instance observer passed as the
        // second argument to synchronize.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		this.obsMutex.lock();
	    try
	    {
			Logger.CDMW_DEBUG_NOALERT(this.logger,"Add an obs in this CofDataReader.");
			this.synchronize(null,obs);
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
	 * Remove an observer (topic observer)
	 */
	public void deleteObserver(AbstractTopicObserver<InterWPData> obs)
	{
        // Removing the last observer sets noObserverSet, after which listener slices return at
        // once. The DDS listeners themselves stay installed until close.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        this.obsMutex.lock();
        try
        {
	        Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove an obs of this CofDataReader.");
	        this.topicObservers.remove(obs);
	        this.updateNoObserverSet();
        }
        finally
        {
        	this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}
	
	/**
	 * Remove an observer (instance observer).
	 */
	public void deleteObserver(AbstractInstanceObserver<InterWPData> obs)
	{
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        this.obsMutex.lock();
        try
        {
	        Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove an obs of this CofDataReader.");
	        this.instanceObservers.remove(obs);
	        this.updateNoObserverSet();
        }
        finally
        {
        	this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}
		
	/**
	 * Remove all observers
	 */
	public void deleteObservers()
	{
        // Called by close after isExiting is raised. Emptying both sets sets noObserverSet, so a
        // slice already waiting on obsMutex returns immediately.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        this.obsMutex.lock();
        try
        {
	        Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove all obs of this CofDataReader.");
	        this.topicObservers.clear();
	        this.instanceObservers.clear();
	        this.updateNoObserverSet();
        }
        finally
        {
        		this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}
	
	/* this.obsMutex must be locked by the caller (add and remove methods) */
	private void updateNoObserverSet()
	{
        // Also called from the constructor, where no other thread can reach the observer sets yet.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty())
        {
            this.noObserverSet = true;
        }
        else
        {
            this.noObserverSet = false;
        }
	}
	
	/*
	 * Return the maximum number of instances for the topic.
	 */
	public int getMaxInstancesNumber()
	{
        // Returns the max_instances value read from the reader QoS at construction.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		return this.maxInstancesNumber;
	}
	
	/**
	 * The reader listener is registered with DATA_AVAILABLE alone, so this and the following
	 * status callbacks only log a line when DDS invokes them.
	 */
	public void on_requested_deadline_missed(DataReader the_reader, RequestedDeadlineMissedStatus status)
	{
		Logger.CDMW_DEBUG_9(this.logger,"on_requested_deadline_missed call back was called by DDS on this topic !");
	}
	
	public void on_requested_incompatible_qos(DataReader the_reader, RequestedIncompatibleQosStatus status)
	{
		Logger.CDMW_INFO_NOALERT(this.logger,"on_requested_incompatible_qos call back was called by DDS on this topic !");
	}
	
	public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status)
	{
		Logger.CDMW_DEBUG_9(this.logger,"on_sample_rejected call back was called by DDS on this topic !");
	}
	
	public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status)
	{
		Logger.CDMW_DEBUG_9(this.logger,"on_liveliness_changed call back was called by DDS on this topic !");
	}
	
	public void on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status)
	{
		Logger.CDMW_DEBUG_9(this.logger,"on_subscription_matched call back was called by DDS on this topic !");
	}
	
	public void on_sample_lost(DataReader the_reader, SampleLostStatus status)
	{
		Logger.CDMW_INFO_NOALERT(this.logger,"on_sample_lost call back was called by DDS on this topic !");
	}

	
	/**
	 * Writes one space-separated performance line: CDR_ plus the function name, topic_domain,
	 * handle, read count, take count, and the source time in seconds and nanoseconds. Example: for
	 * function read processAliveData, topic T, domain 3, and handle 42 read twice, the line is
	 * CDR_read processAliveData T_3 42 2 0 followed by the timestamp.
	 */
	private void logStat(String aFunctionName, long aHandle,Time_t aSrcTimestamp)
	{
		if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
	   	{
	   	   CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger,
	   		   "CDR_" +
			   aFunctionName + " " +
			   this.topicName + "_" + this.domainId + " " +
     		   aHandle + " " + 
     		   this.readMap.get(aHandle) + " " + 
     		   this.takeMap.get(aHandle) + " " + 
     		   aSrcTimestamp.sec + " " +
     		   aSrcTimestamp.nanosec
     		   );
	   	}
	}
	
}

/*
 * Wraps a DDS reader for one topic and turns its samples into creation, update and deletion
 * events. Topic observers get one call per batch with three collections, and instance observers
 * get one call per handle and event. Adding an observer installs this object as listener on the
 * reader and the topic, then replays the reader's contents. The first observer rebuilds the
 * knownHandles table from a full read; later ones read each known handle and also pass fresh
 * changes to the existing observers. After that, on_data_available takes disposed instances and
 * reads unread alive samples in slices of 10, and processAliveData classifies each sample against
 * knownHandles, which keeps the disposed generation count seen when a handle was reported created.
 * Four Mutex objects guard reader access, the observer sets, the sample queue and the error
 * handlers, and close detaches both listeners and drops the reader and topic.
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

import com.calnevel.cfl.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatus;
import com.calnevel.cfl.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatusDataReader;
import com.calnevel.cfl.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatusSeqHolder;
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

//The purpose of the CofDataReader is to:
//* process each data update in order
//* sort data update by their nature : NEW, UPDATED, DELETED
//* Sort data update as alive and deleted events
public class com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusCofDataReader extends LocalObject
                                                       implements AbstractDataReader<OnlineStrategicConstraintStatus>, DataReaderListener, ExtTopicListener {
    private static final long serialVersionUID = -4996671092404493911L;

	/**
	 * Pairs a sample's info with its data so samples read at one moment can be queued, in
	 * dataQueue or in a local queue, and classified later by processAliveData; data is null when
	 * readInstance queues an info whose valid_data is false.
	 */
	class SampleData {
		SampleInfo info;
		OnlineStrategicConstraintStatus data;
		public SampleData(final SampleInfo anInfo, final OnlineStrategicConstraintStatus aData){
			info = anInfo;
			data = aData;
		}
	}

	/**
	 * Logger named after the data store, so each topic and domain pair logs under its own name; it
	 * is created in the constructor before anything else logs.
	 */
	private Logger logger;

	/**
	 * Typed DDS reader through which every read, take and loan return goes; close sets it to null
	 * while holding readMutex.
	 */
	private OnlineStrategicConstraintStatusDataReader reader;

	/**
	 * Topic on which this object registers for all-data-disposed events; close clears it after
	 * removing the listener.
	 */
	private Topic topic;

	/**
	 * Topic name followed by the domain id, for example topic "T" in domain 3 gives "T3"; it names
	 * the logger and is returned by getInstanceIdentifier.
	 */
	private String dataStoreName;

	private String topicName;

	/**
	 * Domain id, kept for the data store name and for the statistic lines written by logStat.
	 */
	private int domainId;

	// Stores corresponding handles to disposed generation count at the reception of a creation event
	private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

	/**
	 * Observers called once per batch with the created, updated and deleted collections; being a
	 * HashSet, registering the same observer twice keeps one entry and the call order among
	 * observers is not fixed.
	 */
	private Set<AbstractTopicObserver<OnlineStrategicConstraintStatus>> topicObservers = new HashSet<AbstractTopicObserver<OnlineStrategicConstraintStatus>>();

	/**
	 * Observers called once per handle and event kind; notifyObserver reaches them only after
	 * every topic observer has had the batch.
	 */
	private Set<AbstractInstanceObserver<OnlineStrategicConstraintStatus>> instanceObservers = new HashSet<AbstractInstanceObserver<OnlineStrategicConstraintStatus>>();

	/**
	 * Handlers told about read errors met inside DDS callbacks, where no exception can reach a
	 * caller; guarded by errorHandlerMutex.
	 */
	private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

	/**
	 * True while both observer sets are empty, recomputed by updateNoObserverSet after every
	 * change. synchronize reads it before the new observer is added to pick the first-observer
	 * path, and on_data_available_by_slice returns at once while it is set.
	 */
	private boolean noObserverSet;

	/**
	 * Whether this object is installed as listener on the DDS reader; set once by synchronize and
	 * cleared by close, so later observers do not install it again.
	 */
	private boolean ddsListenerSet;

	/**
	 * Same role as ddsListenerSet, for the listener on the topic.
	 */
	private boolean topicListenerSet;

	/**
	 * Samples that readInstance consumed while still unread. processAliveData drains it at the
	 * start of every callback slice and of every later-observer synchronisation, while the
	 * first-observer synchronisation, on_all_data_disposed and close discard it. Guarded by
	 * dataQueueMutex.
	 */
	private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

	/**
	 * Serialises the reads and takes on the reader and the copy of knownHandles in
	 * synchronizeNotFirstObserver; close takes it so the reader is dropped only when none of those
	 * calls is running.
	 */
	private Mutex readMutex = new Mutex();

    /**
     * Debug messages written around each readMutex lock and unlock, so a log shows where a thread
     * waits on it.
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";

    private static final String DONE_LOCK = "Done: this.readMutex.lock()";

    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";

    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

	/**
	 * Held while observers are added or removed, for a whole on_data_available call and during
	 * on_all_data_disposed, so no notification runs while a new observer is being synchronised.
	 */
	private Mutex obsMutex = new Mutex();

	/**
	 * Guards errorHandlers against additions and removals while notifyErrorhandler walks the set.
	 */
	private Mutex errorHandlerMutex = new Mutex();

	/**
	 * Guards dataQueue between threads calling readInstance and the callback or synchronisation
	 * that drains it.
	 */
	private Mutex dataQueueMutex = new Mutex();

	/**
	 * Id of the thread now running a callback slice or a synchronisation, 0 otherwise;
	 * readInstance compares against it to refuse calls made from observer code on that thread.
	 */
	private long callBackTheadId;

	/**
	 * Raised by close before anything else is torn down; loops and read paths check it, so work in
	 * progress stops early and no new notification starts.
	 */
	private boolean isExiting;

	/**
	 * The max_instances resource limit from the reader QoS, read once in the constructor.
	 */
	private int maxInstancesNumber;

	private Duration_t waitDuration = new Duration_t();

	// for logging purpose
	// Map <instanceHandle, numberOfRead>
	private Map<Long, Integer> readMap = new HashMap<Long, Integer>();
	// Map <instanceHandle, numberOfTake>
	private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();

	private static final String UNEXPECTED_EXCEPTION= "Unexpected exception: ";

	/**
	 * Pieces of the debug message giving how many samples a read or take returned.
	 */
	private static final String THERE_ARE = "There are ";

	private static final String SAMPLES_MATCH = " samples matching criteria.";

	/**
	 * Stores the reader and topic, builds the logger and reads max_instances from the reader QoS.
	 * No listener is installed here: that waits for the first addObserver, so nothing is notified
	 * before an observer exists.
	 */
	@SuppressWarnings("boxing")
	public com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusCofDataReader(final Topic aTopic,
	                                                  final OnlineStrategicConstraintStatusDataReader dcpsReader,
	                                                  final int aDomainId,
	                                                  final String aTopicName) {



	    this.domainId = aDomainId;
	    this.topicName = aTopicName;
	    this.reader = dcpsReader;
	    this.topic = aTopic;
	    this.isExiting = false;
	    this.waitDuration.nanosec = 0;
	    this.waitDuration.sec = 0;
	    this.dataStoreName = this.topicName + this.domainId;
		this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", this.dataStoreName);
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "Create a data reader with the " +
		        			"dataStoreName " + this.dataStoreName);

		// 0 observer by default
		updateNoObserverSet();
		// listener unset by default
		this.ddsListenerSet = false;
		this.topicListenerSet = false;
		this.callBackTheadId = 0;
		// get_qos fills the holder with the reader QoS; only resource_limits.max_instances is kept
		// from it.
		DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
		this.reader.get_qos(dataReaderQosHolder);
		this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;
		// clear performance counter
		this.readMap.clear();
		this.takeMap.clear();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}


	/**
	 * Shuts the reader down in a fixed order. isExiting is raised first so running loops stop,
	 * observers and handlers are removed so nothing more is notified, and the queue is emptied.
	 * The reader listener is then removed under readMutex and the reader reference dropped; the
	 * topic listener goes last. A failed set_listener is only logged, and its flag is still
	 * cleared.
	 */
	public void close() {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

	    Logger.CDMW_DEBUG_NOALERT(this.logger,
	    		"Going to unregister " +
	    		"the calnevel data reader as data reader listener and " +
	    		"delete observers." );
	    // Raised before any mutex is taken, so loops that test it leave early and release the
	    // locks that close then needs.
	    this.isExiting = true;
	    deleteObservers();
	    deleteErrorHandlers();
		this.dataQueueMutex.lock();
		try {
			this.dataQueue.clear();
		} finally {
			this.dataQueueMutex.unlock();
		}

		Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
		// Waiting here lets any read or take made under readMutex finish before the reader is
		// dropped.
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
		if (null != this.reader) {
	        if(this.ddsListenerSet) {
		        // A null listener with an empty mask stops DDS from calling on_data_available on
		        // this object.
		        int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
		        if (result != DDS.RETCODE_OK.value) {
					Logger.CDMW_INFO_NOALERT(this.logger, "Error while " +
					"unset CofDataReader as listener of DataReader: " +
					returnCodeToString(result));
		        }
		        this.ddsListenerSet = false;
	        }
			this.reader = null;
		}
	    Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
	    this.readMutex.unlock();
	    Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
		// The statistic counters are reset; they are only filled while PERFO_DEBUG_RDI logging is
		// enabled.
		this.readMap.clear();
		this.takeMap.clear();
	    if (null != this.topic) {
	        if(this.topicListenerSet) {
	        	// Detaching from the topic stops on_all_data_disposed from being called.
	        	int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
	            if (result != DDS.RETCODE_OK.value) {
					Logger.CDMW_INFO_NOALERT(this.logger, "Error while " +
					"unset CofDataReader as listener of Topic: " +
					returnCodeToString(result));
	            }
	            this.topicListenerSet = false;
	        }
	        this.topic = null;
	    }
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Delivers one batch to every registered observer. Each topic observer gets the three
	 * collections in one call. Each instance observer then gets one CREATION per created entry,
	 * one UPDATE per updated entry and one DELETION per deleted handle, in that order. Nothing is
	 * sent when all three are empty or while closing, and each loop rechecks isExiting so close
	 * can cut a batch short. An exception from one observer is logged and the others still run.
	 * Callers clear the collections only after this returns.
	 */
	private void notifyObserver(final Map<Long,OnlineStrategicConstraintStatus> created,
								final Map<Long,OnlineStrategicConstraintStatus> updated,
								final List<Long> deleted) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		if (((created.size() > 0) || (updated.size() > 0) || (deleted.size() > 0))  // there are samples to notify
			&& !this.isExiting) {  // no ongoing destruction
		    
			if(logger.isDebugEnabled()){
		        Logger.CDMW_DEBUG_9(this.logger, "Notify " +
		    	    	created.size() + " created samples, " + updated.size()
		        		+ " updated samples and " + deleted.size()
		        		+ " deleted samples.");
		    }
		    for(final Iterator<AbstractTopicObserver<OnlineStrategicConstraintStatus>> topicIter
		    		= this.topicObservers.iterator();
		        topicIter.hasNext() && (!this.isExiting);) {
		        try {
			        final AbstractTopicObserver<OnlineStrategicConstraintStatus> topicObserver = topicIter
			    		.next();
			        topicObserver.onDataUpdate(created, updated, deleted);
		        } catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(this.logger, "An observer "
					        	+ "throws an exception: " + e);
		        }
		    }
	        for(final Iterator<AbstractInstanceObserver<OnlineStrategicConstraintStatus>> instanceIter
	        		= this.instanceObservers.iterator();
	        		instanceIter.hasNext() && (!this.isExiting);) {
	            final AbstractInstanceObserver<OnlineStrategicConstraintStatus> instanceObserver
	            	= instanceIter.next();
	            // Every caller builds created and updated as TreeMaps, so instance observers
	            // receive creations and updates in ascending handle order.
	            for(final Iterator<Entry<Long, OnlineStrategicConstraintStatus>> createdIter
	            		= created.entrySet().iterator();
		            createdIter.hasNext() && (!this.isExiting);) {
			    	try {
				    	final Entry<Long, OnlineStrategicConstraintStatus> entry = createdIter.next();
				    	instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
				        		entry.getKey(), entry.getValue());
			    	} catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(this.logger, "An observer "
						        	+ "throws an exception: " + e);
			    	}
	        }
	        	for (Iterator<Entry<Long, OnlineStrategicConstraintStatus>> updatedIter
	        			= updated.entrySet().iterator();
	                updatedIter.hasNext() && (!this.isExiting);) {
	        	    try {
	                final Entry<Long, OnlineStrategicConstraintStatus> entry = updatedIter.next();
	                instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
	                    	entry.getKey(), entry.getValue());
	        	    } catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(this.logger, "An observer "
					            		+ "throws an exception: " + e);
	        	    }
	            }
	        	for (final Iterator<Long> deletedIter = deleted.iterator();
	                deletedIter.hasNext() && (!this.isExiting);) {
	        	    try {
	                final Long handle = deletedIter.next();
	                // Deletions carry no data, only the handle.
	                instanceObserver.onDataUpdate(DataUpdateEvent.DELETION,
	                		handle, null);
	        	    } catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(this.logger, "An observer "
					        	+ "throws an exception: " + e);
	        	    }
	            }
	        }
	    }
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Returns the name built in the constructor, which stays the same for the object's whole life.
	 */
	public String getInstanceIdentifier(){
	    FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
	    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	    return this.dataStoreName;
	}

	/**
	 * Maps a DDS return code to its constant name for log and exception messages; any code not
	 * listed gives "UNKNOWN".
	 */
	protected String returnCodeToString(final int code){
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code = " + code);
		String result = "";
		switch (code) {
			case DDS.RETCODE_OK.value: result = "OK";break;
			case DDS.RETCODE_ERROR.value: result = "ERROR";break;
			case DDS.RETCODE_UNSUPPORTED.value: result = "UNSUPPORTED";break;
			case DDS.RETCODE_BAD_PARAMETER.value:
			    result = "BAD_PARAMETER";break;
			case DDS.RETCODE_PRECONDITION_NOT_MET.value:
			    result = "PRECONDITION_NOT_MET";break;
			case DDS.RETCODE_OUT_OF_RESOURCES.value:
			    result = "OUT_OF_RESOURCES";break;
			case DDS.RETCODE_NOT_ENABLED.value: result = "NOT_ENABLED";break;
			case DDS.RETCODE_IMMUTABLE_POLICY.value:
			    result = "IMMUTABLE_POLICY";break;
			case DDS.RETCODE_INCONSISTENT_POLICY.value:
			    result = "INCONSISTENT_POLICY";break;
			case DDS.RETCODE_ALREADY_DELETED.value:
			    result = "ALREADY_DELETED";break;
			case DDS.RETCODE_TIMEOUT.value: result = "TIMEOUT";break;
			case DDS.RETCODE_NO_DATA.value: result = "NO_DATA";break;
			default: result = "UNKNOWN";break;
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	    return result;
	}

	/**
	 * Takes the read and disposed samples of the given instance.
	 * @param handle
	 * @return RETCODE_ERROR if the take failed, RETCODE_OK otherwise.
	 */
	protected int takeInstance(final long handle) {
		// Removes the READ samples of a disposed instance so later reads no longer return it. Any
		// code other than OK, NO_DATA included, yields RETCODE_ERROR. During close it returns OK
		// at once without touching the reader. An unexpected exception is wrapped in
		// DataReaderException after any held loan is returned.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		int result = DDS.RETCODE_NO_DATA.value;
		int retCode = DDS.RETCODE_OK.value;
		if(this.isExiting) {
			return retCode;
		}
		final OnlineStrategicConstraintStatusSeqHolder dataSeq = new OnlineStrategicConstraintStatusSeqHolder();
		final SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
		try {
			 // Only samples already READ of this handle while it is NOT_ALIVE_DISPOSED are taken;
			 // LENGTH_UNLIMITED lets one call take all of them.
			 result = this.reader.take_instance(dataSeq, infoSeq,
			                				   DDS.LENGTH_UNLIMITED.value, // No limit
			                				   handle,
			                				   DDS.READ_SAMPLE_STATE.value,
			                				   DDS.ANY_VIEW_STATE.value,
			                				   DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
			if (result != DDS.RETCODE_OK.value) {
				final String MESSAGE = "take_instance failed with code "
					+ returnCodeToString(result) + ". A DDS event occurs "
					+ "quickly on this instance since last read...";
				Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
				retCode = DDS.RETCODE_ERROR.value;
			} else if ((null != dataSeq.value) && (dataSeq.value.length > 0)) {
				// The taken samples only free DDS resources, so the loan goes straight back.
				this.reader.return_loan(dataSeq, infoSeq);
			}
		} catch (Throwable e) {
			if ((null != dataSeq.value) && (dataSeq.value.length > 0)) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			final String message = UNEXPECTED_EXCEPTION + e;
			final DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		}
		return retCode;
	}

	/**
	 * Prepares the reader for a new observer that the caller, holding obsMutex, has not yet added.
	 * The topic listener comes first: an all-data-disposed status that is already pending is
	 * handled by on_all_data_disposed before the listener is set. The reader listener follows. A
	 * failed set_listener on either throws DataReaderException with its flag left false, so the
	 * next addObserver tries again. The rest of the work then goes to the first-observer or
	 * later-observer path.
	 */
	protected void synchronize(final AbstractTopicObserver<OnlineStrategicConstraintStatus> topicObserver,
			                   final AbstractInstanceObserver<OnlineStrategicConstraintStatus> instanceObserver) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		int status = 0;
        if(!this.topicListenerSet) {
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as topic DDS listener");
            // get_status_changes returns a mask of the statuses changed since they were last read;
            // only the all-data-disposed bit is tested.
            status = this.topic.get_status_changes();
            if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {
            	final AllDataDisposedTopicStatusHolder statusHolder =
    			    new AllDataDisposedTopicStatusHolder();
            	this.topic.get_all_data_disposed_topic_status(statusHolder);
            	Logger.CDMW_DEBUG_9(this.logger, "AllDataDisposedTopicStatus: " +
            			statusHolder.value.total_count);
            	Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.unlock");
            	// on_all_data_disposed locks obsMutex itself while the caller holds it, so it is
            	// released around that call and taken back before going on.
            	this.obsMutex.unlock();
            	Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.unlock");
            	on_all_data_disposed(this.topic);
            	Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.lock");
            	this.obsMutex.lock();
            	Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.lock");
			}
            int result = this.topic.set_listener(this,
            		DDS.DATA_AVAILABLE_STATUS.value
            		| DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value);
            if (result != DDS.RETCODE_OK.value) {
            	final String message = "An exception has "
            		+ "occurred while setting "
                    + "DDS listener: "
                    + returnCodeToString(result);
            	final DataReaderException e
            		= new DataReaderException(message);
            	Logger.CDMW_WARN_NOALERT(this.logger,
				        	e.getMessage());
            	FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(
				        	this.logger, e);
            	throw e;
            }
            this.topicListenerSet = true;
        }

        if(!this.ddsListenerSet) {
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as DDS listener");
            // From here DDS may call on_data_available, which waits on obsMutex until the calling
            // addObserver has finished.
            int result = this.reader.set_listener(
                    this, DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value) {
            	final String message = "An exception has "
            		+ "occurred while setting "
                    + "DDS listener: "
                    + returnCodeToString(result);
            	final DataReaderException e = new DataReaderException(message);
            	Logger.CDMW_WARN_NOALERT(this.logger,
			        	e.getMessage());
            	FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(
			        	this.logger, e);
            	throw e;
            }
            this.ddsListenerSet = true;
        }
        // noObserverSet still describes the sets without the new observer, so true means this is
        // the first one and knownHandles must be rebuilt from nothing.
        if (this.noObserverSet) {
            // this observer is the first one
            synchronizeFirstObserver(topicObserver, instanceObserver);
        } else {
            // this observer is not the first one
            synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }
        Logger.CDMW_DEBUG_9(this.logger, "New observer synchronisation ok");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
		        "New observer synchronisation ok");
	}

	/**
	 * Rebuilds knownHandles from the whole reader and replays it to the only observer. Under
	 * readMutex the table and the queue are cleared, then read is called with no state filter.
	 * Disposed instances are taken and, if known, listed as deleted; alive instances with valid
	 * data are created the first time their handle is met. As read leaves samples in the reader, a
	 * later pass meets the same handles again, and a known handle or a second invalid one ends the
	 * loop.
	 */
	@SuppressWarnings("boxing")
	protected void synchronizeFirstObserver(final AbstractTopicObserver<OnlineStrategicConstraintStatus> topicObserver,
			                                final AbstractInstanceObserver<OnlineStrategicConstraintStatus> instanceObserver) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		// The check runs only after a whole slice has been handled. A batch of creations
		// therefore holds at least 100 samples, or all remaining ones.
		final int MAX_DATA_NUMBER = 100;
		// Number of creations gathered since the last flush; reset to 0 after each flush.
		int dataNb = 0;
		long sHandle = 0;
		// Cleared when a pass meets a handle that is already known, a handle met twice without
		// valid data, or a failed take.
		boolean continueLoop = true;
		// Cleared when read returns NO_DATA, meaning the reader holds no sample at all.
		boolean nextSampleAvailable = true;
		OnlineStrategicConstraintStatus sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_OK.value;
		int i = 0;
		// LENGTH_UNLIMITED, so each read returns every sample the reader holds at that moment.
		int sampleSize = DDS.LENGTH_UNLIMITED.value;
		// TreeMaps keep handles sorted, so an instance observer gets its creations in ascending
		// handle order.
		final Map<Long,OnlineStrategicConstraintStatus> createdNewObs
			= new TreeMap<Long,OnlineStrategicConstraintStatus>();
		final Map<Long,OnlineStrategicConstraintStatus> updatedNewObs
			= new TreeMap<Long,OnlineStrategicConstraintStatus>();
		final List<Long> deletedNewObs
			= new ArrayList<Long>();
		// Handles met without valid data in this synchronisation
		final Set<Long> invalidHandles = new HashSet<Long>();
		final OnlineStrategicConstraintStatusSeqHolder dataSeq = new OnlineStrategicConstraintStatusSeqHolder();
		final SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
		Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
		try {
		    // Clear the knownHandles
	        this.knownHandles.clear();
	        this.dataQueueMutex.lock();
	        try {
	        	// The full read below covers the instances of any samples that readInstance queued
	        	// while no observer was set, so the queued copies are dropped.
	        	this.dataQueue.clear();
	        } finally {
	        	this.dataQueueMutex.unlock();
	        }
	        // Marks this thread as the callback thread until the finally block resets it to 0.
	        this.callBackTheadId = Thread.currentThread().getId();
	        Logger.CDMW_DEBUG_NOALERT(this.logger,
	        		"com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusCof"
	        		+ "DataReader synchronize a new "
        			+ "observer (when there is no observer set).");
		    while(nextSampleAvailable && continueLoop) {
		        Logger.CDMW_DEBUG_9(this.logger, "Read samples(", sampleSize,
		            		"): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");
		        // Tested before each pass so close does not wait for a long synchronisation; the
		        // finally block still releases readMutex.
		        if(this.isExiting) {
		            return;
		        }
		        result = this.reader.read(dataSeq,
		                                  infoSeq,
		                                  sampleSize,
		                                  DDS.ANY_SAMPLE_STATE.value,
		                                  DDS.ANY_VIEW_STATE.value,
		                                  DDS.ANY_INSTANCE_STATE.value);
		        if (result == DDS.RETCODE_OK.value) {
		            // There are samples matching our criteria
		            if (dataSeq != null
		        		&& dataSeq.value != null
		        		&& dataSeq.value.length > 0) {
		        		Logger.CDMW_DEBUG_9(this.logger, THERE_ARE,
		                	dataSeq.value.length,
		                	SAMPLES_MATCH);
		        		for(i = 0; i < dataSeq.value.length; i++) {
		    	    	if (this.logger.isEnabledFor(CommonDefs.
		    	    			PERFO_DEBUG_DEV)) {
		    	    		CommonDefs.COMW_PERFO_DEBUG_DEV
		    	    			(this.logger,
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
			            // Get only the latest information
		                sample = dataSeq.value[i];
		                info = infoSeq.value[i];
		                // Only rank 0 samples, the most recent of their instance in this read, are
		                // used; older ones are logged and skipped.
		                if(0 == info.sample_rank) {
		                    // Sample is the latest information
		                    if(info.instance_state
		                           == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
		                        // A sample with handle is deleted. Take
		                        // it to clean topic for next read.
		                        Logger.CDMW_DEBUG_9(this.logger,
		                            "Sample with handle ", sHandle,
		                            " is deleted. Take it to clean topic "
		                            + "for next read.");
		                        // takeInstance returns 1, the DDS value of RETCODE_ERROR, when the
		                        // take fails. Only then does the loop stop. A known handle is
		                        // reported as deleted whatever the take gave.
		                        final int retCodeTake = takeInstance(sHandle);
		                        if(DDS.RETCODE_ERROR.value == retCodeTake) {
		                            // the take failed
		                            continueLoop = false;
		                        }
		                        // A disposed handle met for the first time was never reported
		                        // created, so it is taken without any deletion event.
		                        if(null != this.knownHandles.remove(sHandle)) {
		                            // the handle was found
		                            deletedNewObs.add(sHandle);
		                        }
		                    }
		                    else {
		                        if(info.valid_data) {
				                    // put returns null for a handle not yet in the table, which
				                    // marks a creation. It also stores the disposed generation
				                    // count, which later tells a missed dispose apart from a plain
				                    // update.
				                    if(null == this.knownHandles.put(
				                    		sHandle,info.disposed_generation_count)) {
								        // this sample is alive and its handle is unknown
				                        Logger.CDMW_DEBUG_NOALERT(this.logger,
			                					"Sample with handle ",
			                					sHandle,
			                					" has its disposed_generation_count "
			                					+ "attribute equals to ",
			                					info.disposed_generation_count);
									    Logger.CDMW_DEBUG_9(this.logger,
									    	"Sample with handle ",
									    	sHandle,
									    	" is alive: notify new obs about creation.");
							            if (this.logger.isEnabledFor(
							            		CommonDefs.PERFO_DEBUG_RDI)) {
							            	// Per-handle counters for the PERFO_DEBUG_RDI
							            	// statistic: a first sighting starts reads at 1 and
							            	// takes at 0, and each later one adds 1 to reads.
							            	if(!this.readMap.containsKey(sHandle)) {
							            		this.readMap.put(sHandle, 1);
							            		this.takeMap.put(sHandle, 0);
							            	}
							            	else {
							            		int counter
							            			= this.readMap.get(sHandle);
							            		this.readMap.put(sHandle,
							            			++counter);
							            	}
							            	final String functionName
							            		= "read synchronizeFirstObserver";
							            	logStat(functionName,
							            		sHandle, info.source_timestamp);
							            }
									    createdNewObs.put(sHandle, sample);
									    dataNb++;
								    }
					                else {
					                	// A sample creation is already known
					                	// Stop synchronisation
					                	continueLoop = false;
					                	// This is a update
					                	if (info.sample_state
					                		== DDS.NOT_READ_SAMPLE_STATE.value) {
								            Logger.CDMW_DEBUG_9(this.logger,
								            "Sample with handle ",
								            sHandle,
								            " is alive: notify new obs about update.");
								            if (this.logger.isEnabledFor(
								            		CommonDefs.PERFO_DEBUG_RDI)) {
								            	if(!this.readMap.containsKey(sHandle)) {
								            		this.readMap.put(sHandle, 1);
								            		this.takeMap.put(sHandle, 0);
								            	}
								            	else {
								            		int counter
								            			= this.readMap.get(sHandle);
								            		this.readMap.put(sHandle,
								            			++counter);
								            	}
								            	final String functionName
								            		= "read synchronizeFirstObserver";
								            	logStat(functionName,
								            		sHandle, info.source_timestamp);
								            }
						            	// On a repeat pass only a sample still NOT_READ is new
						            	// since the first pass, so it is reported as an update;
						            	// READ samples were already reported as created.
						            	updatedNewObs.put(sHandle, sample);
					                	}
					                }
		                        }
		                        else if(!invalidHandles.add(sHandle)) {
		                        	// Already met without valid data: stop synchronisation
		                        	continueLoop = false;
		                        }
		                    }
		                } else {
	                	    final String MESSAGE = "A sample with handle "
		                    	+ sHandle
		                    	+ " has sample_rank > 0! Historical data not"
		                    	+ " supported. Sample ignored.";
		                	Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
		                }
		            }
		            // The loan goes back once the whole slice is classified and before any
		            // observer is called.
		            if(dataSeq.value.length > 0) {
		                this.reader.return_loan(dataSeq, infoSeq);
		            }
		            // Example: a first pass over 250 alive instances gathers 250 creations and
		            // flushes them in one call. Because LENGTH_UNLIMITED puts every sample in one
		            // pass, anything below 100 is sent after the loop instead.
		            if (MAX_DATA_NUMBER <= dataNb) {
	                	// Notify the new observer of new data
	                	if (topicObserver != null) {
	                		try {
	                			topicObserver.onDataUpdate(createdNewObs,
	                					new TreeMap<Long, OnlineStrategicConstraintStatus>(),
	                					new ArrayList<Long>());
		        	    	} catch (Throwable e) {
							Logger.CDMW_INFO_NOALERT(this.logger,
							        "An observer throws an exception:"
							        + e);
		        	    	}
		            	} else if (instanceObserver != null) {
		            		for (final Entry<Long, OnlineStrategicConstraintStatus> entry
		            				: createdNewObs.entrySet()) {
		            			try {
		            				instanceObserver.onDataUpdate(
		            						DataUpdateEvent.CREATION,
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
		        } else if(result == DDS.RETCODE_NO_DATA.value) {
		            Logger.CDMW_DEBUG_9(this.logger, "There is no sample "
		            			+ "matching criteria.");
		            nextSampleAvailable = false;
		        } else {
	            	// Any other read code ends the synchronisation and reaches addObserver as a
	            	// DataReaderException.
	            	final String message = "An exception has "
	            		+ "occured while reading: "
	                    + returnCodeToString(result);
	            	final DataReaderException e = new DataReaderException(message);
	            	Logger.CDMW_WARN_NOALERT(this.logger,
			        		e.getMessage());
	            	FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(
			        		this.logger, e);
	            	throw e;
		        }
		    }
		    	// After the loop the remaining creations go out in a call of their own, then
		    	// updates and deletions together, so a topic observer sees each handle created
		    	// before any update of it.
		    	if (topicObserver != null) {
		    		try {
		    			// Notify when the new observer is a topic observer
		    			topicObserver.onDataUpdate(createdNewObs,
		        			new TreeMap<Long, OnlineStrategicConstraintStatus>(),
		        			new ArrayList<Long>());
		    		} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(this.logger,
					        "An observer throws an exception: "
					        + e);
		    		}
		    		try {
						topicObserver.onDataUpdate(new TreeMap<Long, OnlineStrategicConstraintStatus>(),
		                        updatedNewObs,
		                        deletedNewObs);
		    		} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(this.logger,
					        "An observer throws an exception:"
					        + e);
		    		}
		    	} else if (instanceObserver != null) {
		    		for (final Entry<Long, OnlineStrategicConstraintStatus> entry
		    				: createdNewObs.entrySet()) {
		    			try {
		    				instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
		    						entry.getKey(),
		    						entry.getValue());
		    			} catch (Throwable e) {
					   	Logger.CDMW_INFO_NOALERT(this.logger,
					           		"An observer throws an exception: "
					           		+ e);
					}
		    		}
		    		for (final Entry<Long, OnlineStrategicConstraintStatus> entry
		    				: updatedNewObs.entrySet()) {
		    			try {
		    				instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
		    						entry.getKey(),
		    						entry.getValue());
		    			} catch (Throwable e) {
					   	Logger.CDMW_INFO_NOALERT(this.logger,
					           	"An observer throws an exception: "
					           	+ e);
		    			}
		    		}
		    		for (final Long dHandle : deletedNewObs) {
		    			try {
		    				instanceObserver.onDataUpdate(DataUpdateEvent.DELETION,
		    						dHandle,
		    						null);
		    			} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(this.logger,
					    	"An observer throws an exception: "
					    	+ e);
		    			}
		    		}
		    	}
		} catch (DataReaderException e) {
            // DataReaderException passes through unchanged, after the loan is returned.
            // Any other exception is wrapped after the loan is returned.
			if (dataSeq != null
					&& dataSeq.value != null && dataSeq.value.length > 0) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
            throw e;
        } catch (Throwable e) {
			if (dataSeq != null
					&& dataSeq.value != null && dataSeq.value.length > 0) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			final String message = UNEXPECTED_EXCEPTION + e;
			final DataReaderException ex
				= new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		} finally {
			// Reset even on failure, so readInstance on this thread is accepted again once
			// synchronisation ends.
			this.callBackTheadId = 0;
			Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
			}
		}

	/**
	 * Replays the current state to an extra observer while keeping the existing ones current.
	 * Queued samples are processed first, then knownHandles is copied and each copied handle is
	 * read. The new observer gets a creation for every alive instance with valid data. NOT_READ
	 * samples also reach the existing observers as updates, or as a deletion then a creation when
	 * the generation grew on an online host. Disposed instances are reported deleted to them and
	 * taken. Flushes happen every 100 creations and after the last handle, and an empty table
	 * sends nothing.
	 */
	@SuppressWarnings("boxing")
	protected void synchronizeNotFirstObserver(final AbstractTopicObserver<OnlineStrategicConstraintStatus> topicObserver,
			final AbstractInstanceObserver<OnlineStrategicConstraintStatus> instanceObserver) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		final int MAX_DATA_NUMBER = 100;
		int dataNb = 0;
		OnlineStrategicConstraintStatus sample = null;
		SampleInfo info = null;
		int result = DDS.RETCODE_NO_DATA.value;
		int i = 0;
		final Map<Long,OnlineStrategicConstraintStatus> createdNewObs
			= new TreeMap<Long,OnlineStrategicConstraintStatus>();
		final Map<Long,OnlineStrategicConstraintStatus> createdOthersObs
			= new TreeMap<Long,OnlineStrategicConstraintStatus>();
		final Map<Long,OnlineStrategicConstraintStatus> updatedOthersObs
			= new TreeMap<Long,OnlineStrategicConstraintStatus>();
		final List<Long> deletedOthersObs
			= new ArrayList<Long>();
		// Handles that already have an event in the pending batch for the existing observers; a
		// second unread sample of one of them forces a flush.
		final Set<Long> handles = new TreeSet<Long>();
		// process the remaining live samples in the queue
		processAliveData(this.dataQueue, true);

		// Set after the queue is processed; from here until the finally block, readInstance on
		// this thread is refused.
		this.callBackTheadId = Thread.currentThread().getId();


		final OnlineStrategicConstraintStatusSeqHolder dataSeq = new OnlineStrategicConstraintStatusSeqHolder();
		final SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger,
					"com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusCof"
					+ "DataReader synchronize a new "
					+ "observer (when there is at least one other observer set).");

			// Get a duplication of the knownHandles
		    Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
	    	this.readMutex.lock();
	    	Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
	    	// The copy lets the loop walk the handles without holding readMutex, while
	    	// knownHandles itself is still edited inside the loop; the callback path waits on
	    	// obsMutex meanwhile.
	    	final Map<Long,Integer> tmpSet = new HashMap<Long,Integer>();
			tmpSet.putAll(this.knownHandles);
			Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
	    	this.readMutex.unlock();
		    Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

	    	// Lets the loop spot the last handle so the final partial batch is flushed; for
	    	// example, with 3 handles the flush runs when knownHandlesCounter reaches 3.
	    	final int knownHandlesSize = tmpSet.size();
	    	int knownHandlesCounter = 0;

			for(final Entry<Long, Integer>  entryHandles: tmpSet.entrySet()) {
				if(this.isExiting) {
					return;
				}
				// Read on every known handle.
				final long handle = entryHandles.getKey();
				// The generation count stored when the handle was reported created, compared below
				// with the sample's own count.
				final int disposedGenerationCount = entryHandles.getValue();
				knownHandlesCounter++;
	    	    Logger.CDMW_DEBUG_9(this.logger, "Read instance: LENGTH_UNLIMITED, "
	    	     	+ "ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
	    	     	"knownHandle=", handle);
	    		// Every state is accepted so disposed instances are found and can be reported to
	    		// the existing observers.
	    		result = this.reader.read_instance(dataSeq,
	    				infoSeq,
	    				DDS.LENGTH_UNLIMITED.value,
	    				handle,
	    				DDS.ANY_SAMPLE_STATE.value,
	    				DDS.ANY_VIEW_STATE.value,
	    				DDS.ANY_INSTANCE_STATE.value);
	    		if (result == DDS.RETCODE_OK.value) {
	    			// There are samples matching our criteria
	    			if (dataSeq != null
	    					&& dataSeq.value != null
	    					&& dataSeq.value.length > 0) {
	    				Logger.CDMW_DEBUG_9(this.logger, THERE_ARE,
	    						dataSeq.value.length,
	    						SAMPLES_MATCH);
	    				for(i = 0; i < dataSeq.value.length; i++) {
	    					sample = dataSeq.value[i];
	    					info = infoSeq.value[i];
	    					// Sample is the latest information
	    					if(0 == info.sample_rank) {
	    						// add fails when this handle already has an event pending; the
	    						// batch is flushed first, since the maps hold one entry per handle
	    						// and the new event would otherwise replace the earlier one.
	    						if(info.sample_state
	    								== DDS.NOT_READ_SAMPLE_STATE.value
	    								&& !handles.add(handle)) {
	    							// Second sample with same instance, notify previous
	    							Logger.CDMW_DEBUG_9(this.logger, "Second sample with "
	    											+ "handle ",
	    											handle,
	    											", notify before "
	    											+ "check this second sample.");
	    							notifyObserver(createdOthersObs,
	    									updatedOthersObs,
	    									deletedOthersObs);
	    							createdOthersObs.clear();
	    							updatedOthersObs.clear();
	    							deletedOthersObs.clear();
	    							handles.clear();
	    							handles.add(handle);
	    						}
	    						// The instance_state shall be checked before
	    						// the other information is processed
	    						if(info.instance_state
	    								== DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
	    							// this sample is dead
	    							Logger.CDMW_DEBUG_9(this.logger, "A sample with "
	    									+ "handle ",
	    									handle,
	    									" is deleted: "
	    									+ "notify other observers.");
	    							// Reported to the existing observers only: the new observer
	    							// never saw this handle created, so it gets nothing for it.
	    							deletedOthersObs.add(handle);
	    							// remove the instance from the known list
	    							this.knownHandles.remove(handle);
	    							// Free DDS resources : take this instance
	    							int retCodeTake = takeInstance(handle);
	    							if(DDS.RETCODE_ERROR.value == retCodeTake) {
	    								// the take failed
	    								Logger.CDMW_DEBUG_9(this.logger,
	    										"Unable to take the sample with "
	    												+ "handle ",
	    												handle);
	    							}
	    						} else {
	    							if(info.valid_data) {
	    								// this sample is alive: synchronise the new observer
	    								createdNewObs.put(handle,sample);
	    								dataNb++;

	    								if(info.sample_state
	    										== DDS.NOT_READ_SAMPLE_STATE.value) {
	    									// A new sample for the other observers.
	    									// If the DDS event occurs quickly
	    									// a dispose may have been missed:
	    									// we create a deletion
	    									// then a creation,
	    									// otherwise we just do an update

	    									boolean isOnline = CommonDefs.isOnlineHost();

	    									// Worked case: stored count 2, sample count 3, view
	    									// NEW, online host gives 3 - 2 = 1 > 0, so existing
	    									// observers get a deletion then a creation. With equal
	    									// counts, or on a host that is not online, the sample
	    									// is an update.
	    									if ((info.view_state == DDS.NEW_VIEW_STATE.value)
	    											&&
	    											((info.disposed_generation_count
	    													- disposedGenerationCount) > 0)
	    													&& isOnline
	    											){
	    										String message;
	    										message = "Case isOnlineHost TRUE, we simulate delete and create. "
	    												+ "values: info.disposed_generation_count = "
	    												+ info.disposed_generation_count +
	    												" disposedGenerationCount = "
	    												+ disposedGenerationCount;
	    										// The deletion has to reach existing observers in a
	    										// batch of its own before the creation, since one
	    										// batch holds one event per handle; pending events
	    										// are flushed along with it.
	    										Logger.CDMW_DEBUG_NOALERT(this.logger, message);
	    										Logger.CDMW_DEBUG_1_NOALERT(this.logger,
	    												"A sample with handle ",handle,
	    												" has been quickly deleted and created, "
	    												+ "a dispose has been missed: simulate a deletion." );

	    										
	    										// Simulate the missed deletion
	    										deletedOthersObs.add(handle);

	    										// Notify first all the already existing observers
	    										notifyObserver(createdOthersObs,
	    												updatedOthersObs,
	    												deletedOthersObs);

	    										// Clear the data lists
	    										createdOthersObs.clear();
	    										updatedOthersObs.clear();
	    										deletedOthersObs.clear();
	    										handles.clear();
	    										handles.add(handle);

	    										Logger.CDMW_DEBUG_9(this.logger,
	    												"A sample with handle ",
	    												handle,
	    										" is created: synchronise new obs "
	    												+ "and notify other "
	    												+ "observers.");
	    										// This is a new instance, notify the other observers
	    										createdOthersObs.put(handle, sample);
	    										// The new generation count is stored so the same
	    										// dispose is not detected again on a later sample.
	    										this.knownHandles.put(handle, info.disposed_generation_count);
	    									} else {
	    										String message;
	    										message = "Normal Case Values: isOnlineHost = " + isOnline +
	    												" info.disposed_generation_count = "
	    												+ info.disposed_generation_count +
	    												" disposedGenerationCount = "
	    												+ disposedGenerationCount;
	    										Logger.CDMW_DEBUG_NOALERT(this.logger, message);

	    										Logger.CDMW_DEBUG_9(this.logger,
	    												"A sample with handle ",
	    												handle,
	    												" is updated: synchronise new obs and notify other "
	    												+ "observers.");
	    										// The sample is known
	    										updatedOthersObs.put(handle, sample);
	    									}
	    								}
	    							} else {
	    								// An alive sample without valid data gives no event to
	    								// anyone.
	    								Logger.CDMW_INFO_NOALERT(this.logger, "A sample with "
	    										+ "handle "
	    										+ handle
	    										+ " is ALIVE (or NO_WRITERS)"
	    										+ " but data is not "
	    										+ "valid. Sample ignored.");
	    							}
	    						}
	    					} else {
	    						final String MESSAGE = "A sample with handle "
	    								+ handle
	    								+ " has sample_rank > 0! Historical "
	    								+ "data not supported. Sample ignored.";
	    						Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
	    					}
	    	   	 		}
	    		 		}
	    		} else {
					// An error in read_instance, read the next handle
					Logger.CDMW_DEBUG_NOALERT(this.logger,
							"A sample with handle " + handle + " is unreadable.");
	    		}
			 	// The loan for each handle goes back before a possible flush, so no observer runs
			 	// while a sequence is on loan.
			 	if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
			 		this.reader.return_loan(dataSeq, infoSeq);
			 	}
				// Buffer notifications
				if ((MAX_DATA_NUMBER <= dataNb) ||
						(knownHandlesSize == knownHandlesCounter)) {
					// Notify the already existing observers
					notifyObserver(createdOthersObs,
							updatedOthersObs,
							deletedOthersObs);
					// Existing observers are told first, then the new one, which is not in the
					// sets yet and so is reached only by these direct calls.
					if (topicObserver != null) {
						try {
							// Notify when the new observer is a topic observer
							topicObserver.onDataUpdate(createdNewObs,
									new TreeMap<Long, OnlineStrategicConstraintStatus>(),
									new ArrayList<Long>());
						} catch (Throwable e) {
							Logger.CDMW_INFO_NOALERT(this.logger,
									"An observer throws an exception: "
											+ e);
						}
					} else if (instanceObserver != null) {
						for (final Entry<Long, OnlineStrategicConstraintStatus> entry
								: createdNewObs.entrySet()) {
							try {
								instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
										entry.getKey(),
										entry.getValue());
							} catch (Throwable e) {
								Logger.CDMW_INFO_NOALERT(this.logger,
										"An observer throws an "
												+ "exception: " + e);
							}
						}
					}
					// Clear the data lists
					createdOthersObs.clear();
					updatedOthersObs.clear();
					deletedOthersObs.clear();
					handles.clear();
					createdNewObs.clear();
					dataNb = 0;
				}
			}
		} catch (DataReaderException e) {
			if (dataSeq != null
					&& dataSeq.value != null && dataSeq.value.length > 0) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
            throw e;
        } catch (Throwable e) {
			if (dataSeq != null
					&& dataSeq.value != null && dataSeq.value.length > 0) {
				this.reader.return_loan(dataSeq, infoSeq);
			}
			final String message = UNEXPECTED_EXCEPTION + e;
			final DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		} finally {
			// Only the thread id is reset here, since readMutex was already released after the
			// copy.
			this.callBackTheadId = 0;
		}
	}


	/**
	 * Returns the latest valid sample of one alive or writer-less instance, or null when there is
	 * none, the reader rejects the handle as BAD_PARAMETER, or close has begun. Reading marks
	 * samples READ, so the callback's NOT_READ read would miss any unread sample consumed here;
	 * each one is therefore queued in dataQueue for processAliveData, with null data when invalid.
	 * Calls from the thread of a running callback or synchronisation throw DataReaderException,
	 * and so do other read errors.
	 */
	@Override
	public OnlineStrategicConstraintStatus readInstance(final Long handle) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		Logger.CDMW_DEBUG_9(this.logger,
		    	"Try to read instance with handle ", handle);
		final OnlineStrategicConstraintStatusSeqHolder dataSeq = new OnlineStrategicConstraintStatusSeqHolder();
		final SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
		OnlineStrategicConstraintStatus latestSample = null;
		// callBackTheadId is set while a callback or a synchronisation runs, so this rejects
		// calls made from observer code on that thread, before readMutex that a
		// synchronisation still holds.
		if (Thread.currentThread().getId() == this.callBackTheadId) {
			final String ERROR = "In callback: bad usage of a CofDataRea"
				+ "der, can not call readInstance in a callback from"
				+ " this CofDataReader.";
			final DataReaderException ex = new DataReaderException(ERROR);
			Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
			throw ex;
		}
		Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
		this.readMutex.lock();
		Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
		try {
			if(this.isExiting) {
			    return null;
			}
			Logger.CDMW_DEBUG_9(this.logger,
					"Read DDS instances: LENGTH_UNLIMITED, handle ",
					handle,
					", ANY_SAMPLE_STATE, ANY_VIEW_STATE, "
					+ "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");
			// Only alive or writer-less instances are asked for, so a disposed handle gives
			// NO_DATA and a null result.
			final int result = this.reader.
				read_instance(dataSeq,
						infoSeq,
						DDS.LENGTH_UNLIMITED.value,
						handle,
						DDS.ANY_SAMPLE_STATE.value,
						DDS.ANY_VIEW_STATE.value,
						DDS.ALIVE_INSTANCE_STATE.value
				+ DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
			if (result == DDS.RETCODE_OK.value) {
				// There are samples matching our criteria
				if ((null != dataSeq)
					&& (null != dataSeq.value)
					&& (dataSeq.value.length > 0)) {
					Logger.CDMW_DEBUG_9(this.logger, THERE_ARE,
							dataSeq.value.length,
							SAMPLES_MATCH);
					OnlineStrategicConstraintStatus sample = null;
					SampleInfo info = null;
					for(int i = 0; i < dataSeq.value.length; i++) {
						 sample = dataSeq.value[i];
						 info = infoSeq.value[i];
						 // Sample is last information
						 if(0 == info.sample_rank) {
							if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
								// this sample has not been read yet:
								// queue it so that it is processed
								// later in processAliveData(...)
								dataQueueMutex.lock();
								try {
									if(info.valid_data) {
										final SampleData pair = new SampleData(info,sample);
										this.dataQueue.addLast(pair);
									} else {
										final SampleData pair = new SampleData(info,null);
										this.dataQueue.addLast(pair);
									}
								} finally {
									dataQueueMutex.unlock();
								}
							}
							// Only one sample of the instance has rank 0 in a read, so
							// latestSample is that sample when its data is valid and stays null
							// otherwise.
							if(info.valid_data) {
						    		// Update the last sample
							    	latestSample = sample;
							}
						} else {
							final String MESSAGE = "A sample with handle "
								+ handle
								+ " has sample_rank > 0! Historical data not"
								+ " supported. Sample ignored.";
						Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
						}
					}
					if(dataSeq.value.length > 0) {
						this.reader.return_loan(dataSeq, infoSeq);
					}
				}
			} else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
				// the non-existence of the instance is accepted
				latestSample = null;
			} else if (result != DDS.RETCODE_NO_DATA.value) {
				final String message = "An error has occured while reading: "
					+ returnCodeToString(result);
				final DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
				throw e;
			}
		} catch (DataReaderException e) {
            // DataReaderException passes through unwrapped; the finally block still releases
            // readMutex.
            throw e;
        } catch (Throwable e) {
		// Any other failure returns a held loan and is wrapped with the handle in its message.
		if (dataSeq != null
			&& dataSeq.value != null && dataSeq.value.length > 0) {
			    this.reader.return_loan(dataSeq, infoSeq);
		    }
		    final String message = "In read_instance with handle "
			+ handle + ", unexpected exception caught: " + e;
		    final DataReaderException ex = new DataReaderException(message, e);
			Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
		    throw ex;
		} finally {
			Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
		        "ReadInstance ok");
		return latestSample;
	}

	/**
	 * Classifies queued samples against knownHandles and notifies observers. Samples of rank above
	 * 0 and invalid samples are skipped. A NEW view of a known handle whose count grew on an
	 * online host becomes a deletion then a creation; otherwise a known handle is an update. An
	 * unknown handle is reported created whether its view is NEW or NOT_NEW. mutexLockNeeded is
	 * true for the shared dataQueue, whose lock is then held except while observers run, and false
	 * for a local queue.
	 */
	private void processAliveData(final LinkedList<SampleData> aDataQueue,
				      final boolean mutexLockNeeded) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		// TreeMaps, so instance observers get each kind of event in ascending handle order.
		final Map<Long,OnlineStrategicConstraintStatus> created = new TreeMap<Long,OnlineStrategicConstraintStatus>();
		final Map<Long,OnlineStrategicConstraintStatus> updated = new TreeMap<Long,OnlineStrategicConstraintStatus>();
		final List<Long> deleted = new ArrayList<Long>();
		final Set<Long> handles = new TreeSet<Long>();
		if(mutexLockNeeded) {
			this.dataQueueMutex.lock();
		}
		try {
	    	// Samples leave the queue as they are handled, so a close in the middle leaves the
	    	// rest for close to discard.
	    	while(!aDataQueue.isEmpty() && !this.isExiting) {
	        	final SampleData pair = aDataQueue.removeFirst();
	        	final SampleInfo info = pair.info;
	        	final OnlineStrategicConstraintStatus data = pair.data;
	        	final Long handle = info.instance_handle;
	        	if(0 != info.sample_rank) {
	        	    final String MESSAGE = "A sample with handle "
	        	    	+ handle
	        	    	+ " has sample_rank > 0! Historical data not"
	        	    	+ " supported. Sample ignored.";
	        	    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
	        	    continue;
	        	}
	        	if(!info.valid_data) {
	                // no valid data: sample ignored
	    	    final String MESSAGE = "A sample with handle "
	    	    	+ handle
	    	    	+ " is ALIVE (or NO_WRITERS) but data is not "
	                    + "valid. Sample ignored.";
	    	    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
	    	    continue;
	    	}

				if(this.logger.isEnabledFor(CommonDefs.
						PERFO_DEBUG_RDI)) {
					if(!this.readMap.containsKey(handle)) {
					    this.readMap.put(handle, 1);
					    this.takeMap.put(handle, 0);
					}
					else {
					    int counter
					    	= this.readMap.get(handle);
					    this.readMap.put(handle, ++counter);
					}
					final String functionName
						= "read processAliveData";
					logStat(functionName, handle, info.source_timestamp);
				}
	        	// A second sample of a handle already in the batch would replace the first in the
	        	// maps, so the batch is sent first. Example: updates for handles 7, 9, then 7
	        	// again send 7 and 9 together, and the second 7 starts a new batch.
	        	if(!handles.add(handle)) {
		    	// second time the same sample has to be processed
		    	// empty the lists before add the new event
		        	if(mutexLockNeeded) {
		            	// dataQueueMutex is not held while observers run, so readInstance on other
		            	// threads can keep queueing; it is taken back before the queue is touched
		            	// again.
		            	this.dataQueueMutex.unlock();
		        	}
		        	try {
		    			// Notify the observers of the previous events
		            	notifyObserver(created,updated,deleted);
		            	// Clear the data lists
		            	created.clear();
		            	updated.clear();
		            	deleted.clear();
		            	handles.clear();
		            	handles.add(handle);
		        	} finally {
		    			if(mutexLockNeeded) {
		    				this.dataQueueMutex.lock();
		    			}
		        	}
	        	}
	    	// inspect the view state and the disposed_generation_count
	    	// to know if the sample is new or updated
	        	if(info.view_state == DDS.NEW_VIEW_STATE.value) {
	            	// this sample is new; if its instance is known
	            	// a dispose and a creation may have been missed
	            	if(this.knownHandles.containsKey(handle)) {
	                	Logger.CDMW_DEBUG_NOALERT(this.logger,
	                    	"For handle ",
	                		handle,
	                		", NEW disposed_generation_count=",
	                		info.disposed_generation_count,
	                		", OLD disposed_generation_count=",
	                		this.knownHandles.get(handle));
	            	// If the DDS event occurs quickly
	            	// we create a deletion then a creation.
	            	boolean isOnline = CommonDefs.isOnlineHost();
	            	// Example: stored 4 and sample 5 on an online host give 5 - 4 = 1, so a
	            	// deletion is sent before the creation; stored 5 and sample 5 give 0, an
	            	// update.
	            	if (((info.disposed_generation_count
	            			- this.knownHandles.get(handle)) > 0)
	            		&& isOnline
	            		) {
	            	String message;
	            	message = "Case isOnlineHost TRUE, we simulate delete and create. "
	            			+ "values: info.disposed_generation_count = "
	            			+ info.disposed_generation_count
	            			+ " this.knownHandles.get(handle) = "
	            			+ this.knownHandles.get(handle);
	            	Logger.CDMW_DEBUG_NOALERT(this.logger, message);
	            	Logger.CDMW_DEBUG_1_NOALERT(this.logger,
	            			"A sample with handle ",
	            			handle,
	            			" has been quickly deleted and created, "
	            					+ "a dispose has been missed: simulate a deletion." );
	                    // the handle was found
	            	deleted.add(handle);
	            	// The handle leaves the table only to be put back below with its new count.
	            	this.knownHandles.remove(handle);
	        	// Notify first all the already existing observers
	            if(mutexLockNeeded) {
	                this.dataQueueMutex.unlock();
	            }
	            try {
	                notifyObserver(created,updated,deleted);
	                // Clear the data lists
	                created.clear();
	                updated.clear();
	                deleted.clear();
	                handles.clear();
	                handles.add(handle);
	            } finally {
	    			if(mutexLockNeeded) {
	    				this.dataQueueMutex.lock();
	    			}
	            }
	            Logger.CDMW_DEBUG_9(this.logger,
		    		"The instance having ",
		    		handle, " as handle has been created.");
				// This is a new instance
				// notify the other observers
	            created.put(handle, data);
	            // The new count becomes the reference for the handle's later samples.
	            this.knownHandles.put(handle, info.disposed_generation_count);
	            } else {
	            	String message;
	            	message = "Normal Case Values: isOnlineHost = " + isOnline +
	            			" info.disposed_generation_count = "
	            			+ info.disposed_generation_count +
	            			" this.knownHandles.get(handle) = "
	            			+ this.knownHandles.get(handle);
	            	Logger.CDMW_DEBUG_NOALERT(this.logger, message);

	            	Logger.CDMW_DEBUG_9(this.logger,
		    	    "The instance having ",
		    	    handle,
		    	    " as handle has been updated.");
		    	// The instance was already alive
		    	// Update the known sample
		    	updated.put(handle, data);
	            }
	        } else {
	            Logger.CDMW_DEBUG_9(this.logger,
	                    "The instance having ",
	                    handle,
	                    " as handle has been created.");
	            // A NEW view of an unknown handle is the plain creation case; its generation count
	            // is recorded.
	            created.put(handle, data);
	            this.knownHandles.put(handle, info.disposed_generation_count);
	        }
	    } else {
	        // sample is not new
	        if(this.knownHandles.containsKey(handle)) {
	            // this sample instance is known, it is an update
	            Logger.CDMW_DEBUG_9(this.logger,
	                    "The instance having ",
	                    handle,
	                    " as handle has been updated.");
	            updated.put(handle, data);
	        } else {
	            // the sample instance is unknown
	            // simulate a new instance
	            // maybe some samples have been missed
	            Logger.CDMW_DEBUG_NOALERT(this.logger,
					"A sample with handle ",
					handle,
					" is NOT_NEW and UNKNOWN: simulate a creation.");
	            // Recorded as known, so the handle's next samples are updates.
	            created.put(handle, data);
	            this.knownHandles.put(handle, info.disposed_generation_count);
	        }
	    }
	}
} finally {
   	// Released before the final notify, so the last batch is also sent without the queue lock
   	// held.
   	if(mutexLockNeeded) {
   	    this.dataQueueMutex.unlock();
   	}
}
	// Notify the observers of the remaining events
   	notifyObserver(created,updated,deleted);
   	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
	}

	/**
	 * Event dispatched when DDS notifies that all data of the topic
	 * have been disposed.
	 */
	public void on_all_data_disposed(final Topic aTopic) {
		// Tells every observer that all topic data were disposed, then forgets all handles and
		// queued samples. Holding obsMutex keeps this from running during on_data_available or an
		// observer change, which is why synchronize releases that mutex before calling it.
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		Logger.CDMW_INFO_NOALERT(this.logger,
				"All data disposed on this topic, "
				+ "start observers notification");
		this.obsMutex.lock();
		try {
		for(final AbstractTopicObserver<OnlineStrategicConstraintStatus> topicObserver
				: this.topicObservers) {
			try {
				topicObserver.onAllDataDisposed();
			} catch (Throwable e) {
				Logger.CDMW_INFO_NOALERT(this.logger,
						"An observer throws an exception:" + e);
			}
		}
		for(final AbstractInstanceObserver<OnlineStrategicConstraintStatus> instanceObserver
				: this.instanceObservers) {
			try {
				instanceObserver.onAllDataDisposed();
			} catch (Throwable e) {
				Logger.CDMW_INFO_NOALERT(this.logger,
						"An observer throws an exception:" + e);
			}
		}
		// Without this, samples written after the dispose would be taken as updates of handles the
		// observers already treat as gone.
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
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
	}

	/**
	 * Event dispatched when a topic with the same name but incompatible type
	 * was created.
	 *
	 */
	public void on_inconsistent_topic(final Topic arg0,
			final InconsistentTopicStatus arg1) {
		// Only logged; no observer is told.
		Logger.CDMW_INFO_NOALERT(this.logger,
				"on_inconsistent_topic call back was called by DDS "
				+ "on this topic !");

	}

	/**
	 * Runs on the DDS listener thread and drains the reader in slices of up to 10 samples per
	 * state, calling on_data_available_by_slice until a slice comes back not full. obsMutex is
	 * held throughout, so no observer is added or removed mid-drain. Example: 23 unread alive
	 * samples give slices of 10, 10 and 3, and the last one returns false.
	 */
	@Override
	public void on_data_available(final DataReader the_reader) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
				"DDS notification: data changed on this topic.");
		boolean finished = false;
		this.obsMutex.lock();
		try {
			while (!finished && !this.isExiting) {
				finished = !on_data_available_by_slice(the_reader, 10);
			}
		} finally {
			this.obsMutex.unlock();
		}
	}

	/**
	 * Handles one slice. Samples queued by readInstance come first. Then, under readMutex, up to
	 * sampleSize disposed samples are taken and up to sampleSize unread samples of alive or
	 * writer-less instances are read. Deletions of known handles are notified in one batch, then
	 * the alive samples go through processAliveData with a local queue. Returns true when either
	 * result filled the slice, so more may remain, and false when no observer is set. Failures are
	 * reported to the error handlers, not thrown.
	 */
	@SuppressWarnings("boxing")
	public boolean on_data_available_by_slice(final DataReader the_reader,
			final int sampleSize) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
				"DDS notification: data changed on this topic.");
		boolean result = false;

		// Set before any observer can run in this slice, so an observer calling readInstance is
		// refused.
		this.callBackTheadId = Thread.currentThread().getId();

		final OnlineStrategicConstraintStatusSeqHolder dataSeqAlive = new OnlineStrategicConstraintStatusSeqHolder();
		final SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
		int resultAlive = DDS.RETCODE_NO_DATA.value;

		final OnlineStrategicConstraintStatusSeqHolder dataSeqDeletions = new OnlineStrategicConstraintStatusSeqHolder();
		final SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
		int resultDeletions = DDS.RETCODE_NO_DATA.value;


		try {
			// With no observer there is nothing to report; the samples stay in the reader for the
			// next synchronisation to find.
			if (this.noObserverSet) {
				return result;
			}


			Logger.CDMW_DEBUG_9(this.logger, "DDS notification: "
					+ "data changed on this topic.");

			// Process first the remaining sample coming from
			// the last synchronisation's call
			processAliveData(this.dataQueue, true);


			Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
			try {
				// The caller's loop also tests isExiting, so returning true here does not start
				// another slice.
				if(this.isExiting) {
				    return true;
				}
				//take first the deleted instances
				// If this method returns true, on_data_available()
				// calls it again directly in the current thread.
				Logger.CDMW_DEBUG_9(this.logger, "Take DDS instances: "
						+ "LENGTH_UNLIMITED, ANY_SAMPLE_STATE, "
						+ "ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
				// Disposed samples are taken rather than read, so those instances leave the reader
				// and are not seen again.
				resultDeletions = this.reader.take(dataSeqDeletions,
						infoSeqDeletions,
						sampleSize,
						DDS.ANY_SAMPLE_STATE.value,
						DDS.ANY_VIEW_STATE.value,
						DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

				// Read the not yet read samples of the alive instances
				Logger.CDMW_DEBUG_9(this.logger, "Read DDS instances: "
						+ "LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, "
						+ "ANY_VIEW_STATE, "
						+ "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
				// Only NOT_READ samples are read, and reading marks them READ, so each change is
				// seen once.
				resultAlive = this.reader.read(dataSeqAlive,
						infoSeqAlive,
						sampleSize,
						DDS.NOT_READ_SAMPLE_STATE.value,
						DDS.ANY_VIEW_STATE.value,
						DDS.ALIVE_INSTANCE_STATE.value
				+ DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

			} finally {
				Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
				this.readMutex.unlock();
				Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
			}

			//process the deleted instance
			if (resultDeletions == DDS.RETCODE_OK.value) {
				// There are samples matching our criteria
				if ((dataSeqDeletions != null)
						&& (dataSeqDeletions.value != null)
						&& (dataSeqDeletions.value.length > 0)) {
					Logger.CDMW_DEBUG_9(this.logger, THERE_ARE,
							dataSeqDeletions.value.length, SAMPLES_MATCH, " (deletion)");
					final Map<Long, OnlineStrategicConstraintStatus> created = new TreeMap<Long, OnlineStrategicConstraintStatus>();
					final Map<Long, OnlineStrategicConstraintStatus> updated = new TreeMap<Long, OnlineStrategicConstraintStatus>();
					final List<Long> deleted = new ArrayList<Long>();

					// in case the last data are deletion
					result = result || (dataSeqDeletions.value.length >= sampleSize);

					for(int i = 0; i < dataSeqDeletions.value.length; i++) {
						// Take each instance matching our criteria
						final SampleInfo info = infoSeqDeletions.value[i];
						final Long handle = info.instance_handle;

						if(this.logger.isEnabledFor(CommonDefs.
								PERFO_DEBUG_RDI)) {
							// A handle seen first on a take starts the read counter at 0 and the take
							// counter at 1.
							if(!this.takeMap.containsKey(handle)) {
								this.readMap.put(handle, 0);
								this.takeMap.put(handle, 1);
							}
							else {
								int counter
									= this.takeMap.get(handle);
								this.takeMap.put(handle, ++counter);
							}
							final String functionName
								= "take on_data_available_by_slice";
							logStat(functionName, handle, info.source_timestamp);
						}
						// Sample is last information
						if(0 != info.sample_rank) {
							final String MESSAGE = "A sample with handle "
								+ handle
								+ " has sample_rank > 0! Historical data not"
								+ " supported. Sample ignored.";
							Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
							continue;
						} else {
							// Only handles that were reported created are reported deleted; an
							// unknown disposed handle was never announced.
							if(this.knownHandles.containsKey(handle)) {
								// The instance is known in the normal use case
								Logger.CDMW_DEBUG_9(this.logger,
										"A sample with handle ",
										handle,
										" is deleted.");
								deleted.add(handle);
								this.knownHandles.remove(handle);

								// log the state of the deleted sample
								if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value &&
										info.view_state == DDS.NOT_NEW_VIEW_STATE.value) {
									// The four sample and view state combinations are only logged,
									// at different levels; none of them changes the event.
									Logger.CDMW_DEBUG_1_NOALERT(this.logger,
											"The sample with handle ",
											handle,
											" has been deleted. This "
											+ "sample was not in a nominal "
											    + "state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
								} else if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value &&
										info.view_state == DDS.NEW_VIEW_STATE.value) {
									Logger.CDMW_DEBUG_1_NOALERT(this.logger,
											"The sample with handle ",
											handle,
											" has been deleted. This "
											+ "sample was not in a nominal "
											    + "state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
								} else if(info.sample_state == DDS.READ_SAMPLE_STATE.value &&
										info.view_state == DDS.NEW_VIEW_STATE.value) {
									final String MESSAGE = "The sample with handle "
										+ handle
										+ " has been deleted. This "
										    + "sample was not in a nominal "
											+ "state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
									Logger.CDMW_DEBUG_NOALERT(this.logger, MESSAGE);
								} else {
									Logger.CDMW_DEBUG_1_NOALERT(this.logger,
											"The sample with handle ",
											handle,
											" has been deleted. This "
											    + "sample was not in a nominal "
											+ "state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
								}
							} else {
								final String MESSAGE = "A sample is NOT_ALIVE "
									+ "and UNKNOWN (maybe quikly created and deleted)";
								Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
							}
						}
					}
					// Deletions go out before the alive samples of the same slice are processed.
					notifyObserver(created, updated, deleted);
					if(dataSeqDeletions.value.length > 0) {
						this.reader.return_loan(dataSeqDeletions,
								infoSeqDeletions);
					}
				}
			} else if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
				final String message = "An exception has occured while "
					+ "reading: " + returnCodeToString(resultDeletions);
				Logger.CDMW_INFO_NOALERT(this.logger, message);
				// An error on the take does not stop the read result from being processed below.
				notifyErrorhandler(message);
			}

			//process the alive instances
			if (resultAlive == DDS.RETCODE_OK.value) {
				// There are samples matching our criteria
				if ((dataSeqAlive != null)
						&& (dataSeqAlive.value != null)
						&& (dataSeqAlive.value.length > 0)) {
					Logger.CDMW_DEBUG_9(this.logger, THERE_ARE,
							dataSeqAlive.value.length, SAMPLES_MATCH, " (alive)");

					// queue of the read samples, processed below
					final LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

					// in case the last data are alive and store into the dataQueue
					result = result || (dataSeqAlive.value.length >= sampleSize);

					for(int i = 0; i < dataSeqAlive.value.length; i++) {

						if(this.logger.isEnabledFor(CommonDefs.
								PERFO_DEBUG_DEV)) {
							CommonDefs.COMW_PERFO_DEBUG_DEV
							(this.logger,
									"Creation or update source_timestamp = "
											+ infoSeqAlive.value[i].source_timestamp.sec
											+ " (sec),"
											+
											infoSeqAlive.value
											[i].source_timestamp.nanosec
											+ " (nanosec), reception_timestamp = "
											+ infoSeqAlive.value[i]
											                     .reception_timestamp.sec
											                     + " (sec), "
											                     + infoSeqAlive.value[i]
											                                          .reception_timestamp.nanosec
											                                          + " (nanosec)");
						}
						// Each alive sample is wrapped and queued locally; processAliveData then
						// runs without dataQueueMutex, since no other thread sees this queue.
						final SampleData pair = new SampleData(infoSeqAlive.value[i],dataSeqAlive.value[i]);
						aDataQueue.addLast(pair);
					}
					processAliveData(aDataQueue, false);
					if(dataSeqAlive.value.length > 0) {
						// The loan goes back only after processAliveData has used the queued pairs
						// and sent its notifications.
						this.reader.return_loan(dataSeqAlive, infoSeqAlive);
					}
				}
			} else if (resultAlive != DDS.RETCODE_NO_DATA.value ) {
				final String message = "An exception has occured while reading: "
					+ returnCodeToString(resultAlive);
				Logger.CDMW_INFO_NOALERT(this.logger, message);
				notifyErrorhandler(message);
			}
		} catch (Throwable e) {
			// Any failure goes to the error handlers instead of reaching DDS; loans still held are
			// returned first.
			if (dataSeqDeletions != null
					&& dataSeqDeletions.value != null
					&& dataSeqDeletions.value.length > 0) {
				this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
			}
			if (dataSeqAlive != null
					&& dataSeqAlive.value != null
					&& dataSeqAlive.value.length > 0) {
				this.reader.return_loan(dataSeqAlive, infoSeqAlive);
			}
			final String message = "Unexpected exception: " + e;
			Logger.CDMW_INFO_NOALERT(this.logger, message);
			notifyErrorhandler(message);
		} finally {
			// Reset even on failure, so readInstance on this thread is accepted once the slice
			// ends.
			this.callBackTheadId = 0;
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
		        "on_data_available ok");
		return result;
	}

	/**
	 * Registers a handler for callback read errors; the set keeps each handler once.
	 */
	public void addErrorHandler(final ErrorHandler obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.errorHandlerMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger,
					"Add an error handler in this CofDataReader.");
			this.errorHandlers.add(obs);
		} finally {
			this.errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Removing a handler that is not registered changes nothing.
	 */
	public void deleteErrorHandler(final ErrorHandler obs) {
	    FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.errorHandlerMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger,
					"Remove an error handler of this CofDataReader.");
			this.errorHandlers.remove(obs);
		} finally {
			this.errorHandlerMutex.unlock();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Called by close so no handler is told of anything during teardown.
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
	 * Calls each handler with the topic name and the message while holding errorHandlerMutex, so
	 * the set cannot change meanwhile; a throwing handler is logged and the rest still run.
	 */
	private void notifyErrorhandler(final String error) {
	    FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.errorHandlerMutex.lock();
		try {
			for(final ErrorHandler errorHandler : this.errorHandlers) {
				Logger.CDMW_DEBUG_9(this.logger,
						"Notify a errorHandler");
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
	 * Synchronises the observer with the current data, then registers it, all under obsMutex so no
	 * callback notifies in between. If synchronize throws, the observer is not added and the
	 * exception reaches the caller.
	 */
	public void addObserver(final AbstractTopicObserver<OnlineStrategicConstraintStatus> obs)
	throws DataReaderException {
	    FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.obsMutex.lock();
		try {
	    	Logger.CDMW_DEBUG_NOALERT(this.logger,
	    		"Add an obs in this CofDataReader.");
	    	synchronize(obs, null);

	    	this.topicObservers.add(obs);
	    	updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}
	    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Same steps as the topic observer variant, for an observer called once per handle and event.
	 */
	public void addObserver(final AbstractInstanceObserver<OnlineStrategicConstraintStatus> obs)
	throws DataReaderException {
	    FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.obsMutex.lock();
		try {
	    	Logger.CDMW_DEBUG_NOALERT(this.logger,
	    		"Add an obs in this CofDataReader.");
	    	synchronize(null, obs);
	    	this.instanceObservers.add(obs);
	    	updateNoObserverSet();
		} finally {
	    	this.obsMutex.unlock();
		}
	    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

    /**
     * Removing the last observer sets noObserverSet, after which callback slices return early;
     * both listeners stay installed.
     */
    public void deleteObserver(final AbstractTopicObserver<OnlineStrategicConstraintStatus> obs) {
    	FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
    	this.obsMutex.lock();
    	try {
    		Logger.CDMW_DEBUG_NOALERT(this.logger,
    				"Remove an obs of this CofDataReader.");
    		this.topicObservers.remove(obs);
    		updateNoObserverSet();
    	} finally {
    		this.obsMutex.unlock();
    	}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    public void deleteObserver(final AbstractInstanceObserver<OnlineStrategicConstraintStatus> obs) {
	    FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
	    this.obsMutex.lock();
	    try {
			Logger.CDMW_DEBUG_NOALERT(this.logger,
					"Remove an obs of this CofDataReader.");
			this.instanceObservers.remove(obs);
			updateNoObserverSet();
		} finally {
			this.obsMutex.unlock();
		}
	    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Used by close. Emptying both sets makes the next addObserver take the first-observer path
	 * and rebuild knownHandles.
	 */
	public void deleteObservers() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
	    this.obsMutex.lock();
	    try {
	    	Logger.CDMW_DEBUG_NOALERT(this.logger,
			    	"Remove all obs of this CofDataReader.");
	    		this.topicObservers.clear();
	    		this.instanceObservers.clear();
	    		updateNoObserverSet();
	    } finally {
	    	this.obsMutex.unlock();
	    }
	    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * noObserverSet is true exactly when both sets are empty; this runs in the constructor and
	 * after each change to either set, under obsMutex.
	 */
	private void updateNoObserverSet() {
	    FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		if(this.topicObservers.isEmpty()
				&& this.instanceObservers.isEmpty()) {
			this.noObserverSet = true;
		} else {
			this.noObserverSet = false;
		}
	}

	/**
	 * Returns the value cached in the constructor, so later QoS changes are not reflected.
	 */
	public int getMaxInstancesNumber() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		return this.maxInstancesNumber;
	}

	/**
	 * The remaining DDS listener callbacks only log: deadline, rejection, liveliness and match
	 * events at debug level, and incompatible QoS and lost samples at info level.
	 */
	public void on_requested_deadline_missed(final DataReader the_reader,
			final RequestedDeadlineMissedStatus status) {
		Logger.CDMW_DEBUG_9(this.logger,
				"on_requested_deadline_missed call back was called by DDS "
				+ "on this topic !");
	}

	public void on_requested_incompatible_qos(final DataReader the_reader,
			final RequestedIncompatibleQosStatus status) {
		Logger.CDMW_INFO_NOALERT(this.logger,
				"on_requested_incompatible_qos call back was called by DDS "
				+ "on this topic !");
	}

	public void on_sample_rejected(final DataReader the_reader,
			final SampleRejectedStatus status) {
		Logger.CDMW_DEBUG_9(this.logger,
				"on_sample_rejected call back was called by DDS "
				+ "on this topic !");
	}

	public void on_liveliness_changed(final DataReader the_reader,
			final LivelinessChangedStatus status) {
		Logger.CDMW_DEBUG_9(this.logger,
				"on_liveliness_changed call back was called by DDS "
				+ "on this topic !");
	}

	public void on_subscription_matched(final DataReader the_reader,
			final SubscriptionMatchedStatus status) {
		Logger.CDMW_DEBUG_9(this.logger,
				"on_subscription_matched call back was called by DDS "
				+ "on this topic !");
	}

	public void on_sample_lost(final DataReader the_reader,
			final SampleLostStatus status) {
		Logger.CDMW_INFO_NOALERT(this.logger,
            	"on_sample_lost call back was called by DDS "
            	+ "on this topic !");
	}

	/**
	 * Writes one PERFO_DEBUG_RDI line made of "CDR_" and the function name, then topic_domain,
	 * handle, read count, take count and source timestamp. Example: "read processAliveData", topic
	 * T, domain 3, handle 42, counts 2 and 0, and 10 s 500 ns give "CDR_read processAliveData T_3
	 * 42 2 0 10 500".
	 */
	private void logStat(final String aFunctionName,
						 final long aHandle,
						 final Time_t aSrcTimestamp) {
		if(this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			CommonDefs.COMW_PERFO_DEBUG_RDI
					(this.logger,
					"CDR_"
					+ aFunctionName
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

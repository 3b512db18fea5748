/*
 * Connects a DDS data reader for PassiveTimeout samples, and its topic, to two kinds of observers.
 * Topic observers receive batches of created, updated and deleted instances as collections keyed
 * by instance handle; instance observers receive one call per instance. The object registers
 * itself as reader and topic listener when the first observer is added, and synchronize brings
 * each new observer up to date. After that, on_data_available takes disposed samples and reads
 * unread alive samples in slices of ten. The knownHandles map, which holds the
 * disposed_generation_count of each instance already reported, records what observers have been
 * told, and dataQueue keeps unread samples that readInstance consumed so they are still reported
 * later.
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
import com.fourflight.ffl.RPD.RPDSubSystem.RPDP.PassiveTimeout;
import com.fourflight.ffl.RPD.RPDSubSystem.RPDP.PassiveTimeoutDataReader;
import com.fourflight.ffl.RPD.RPDSubSystem.RPDP.PassiveTimeoutSeqHolder;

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
 * Extends org.omg.CORBA.LocalObject and implements both DataReaderListener and ExtTopicListener,
 * so synchronize hands this same object to reader.set_listener and to topic.set_listener, and
 * close detaches it from both.
 */
public class com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutCofDataReader extends
                                                                  LocalObject implements AbstractDataReader<PassiveTimeout>, DataReaderListener, ExtTopicListener {
//============================================================================
// Type section
//============================================================================
    static final private long serialVersionUID = -4996671092404493901L;

//============================================================================
// Attributes section
//============================================================================
    //Trace
    private Logger logger;

    /**
     * Set to null by close while readMutex is held. The read paths check isExiting, which close
     * sets first, rather than testing this field for null, so isExiting must stay the first thing
     * close changes.
     */
    private PassiveTimeoutDataReader reader;

    /**
     * Used only for the topic listener: synchronize reads its pending status changes and registers
     * on it once, and close unregisters and drops it.
     */
    private Topic topic;

    /**
     * Topic name followed by the domain id. It is the key under which the logger is obtained and
     * the value getInstanceIdentifier returns.
     */
    private String dataStoreName;

    /**
     * Also passed, with the message text, to every error handler when a read in
     * on_data_available_by_slice fails.
     */
    private String topicName;

    /**
     * Used in dataStoreName and in the topic_domain tag of each performance line written by
     * logStat.
     */
    private int domainId;

    /**
     * Pairs a sample's info with its data, as queued in dataQueue by readInstance or in the local
     * list built by on_data_available_by_slice. data is null when readInstance queues a sample
     * whose valid_data is false; processAliveData skips such entries before it reads data, so the
     * null never reaches an observer.
     */
    class SampleData {
        SampleInfo info;
        PassiveTimeout data;

        public SampleData(SampleInfo anInfo, PassiveTimeout aData) {
            this.info = anInfo;
            this.data = aData;
        }
    } 

    // Currently known instances.
    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

    /**
     * A HashSet, so adding the same observer twice keeps one entry. The add and delete methods
     * change it only while holding obsMutex, and notifyObserver and on_all_data_disposed iterate
     * it.
     */
    private Set<AbstractTopicObserver<PassiveTimeout>> topicObservers = new HashSet<AbstractTopicObserver<PassiveTimeout>>();
    /**
     * Instance observers get one onDataUpdate call per handle rather than whole collections; the
     * set is guarded by obsMutex like topicObservers.
     */
    private Set<AbstractInstanceObserver<PassiveTimeout>> instanceObservers = new HashSet<AbstractInstanceObserver<PassiveTimeout>>();
    /**
     * Guarded by errorHandlerMutex. Handlers are only told of read failures met inside
     * on_data_available_by_slice; exceptions from the synchronize methods and readInstance are
     * thrown to the caller instead.
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

    /**
     * True when both observer sets are empty; updateNoObserverSet recomputes it after every
     * change. It selects synchronizeFirstObserver or synchronizeNotFirstObserver and makes
     * on_data_available_by_slice return without reading anything.
     */
    private boolean noObserverSet;
    /**
     * Set once reader.set_listener succeeds in synchronize, so later additions do not register
     * again; close reads it to decide whether the reader listener must be removed.
     */
    private boolean ddsListenerSet;
    /**
     * Besides guarding topic listener registration, this flag limits the check for an
     * all-data-disposed status already pending on the topic to the time before registration.
     */
    private boolean topicListenerSet;

    /**
     * This attribute keeps trace of data that have not
     * already been notified to the observer.
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

    /**
     * Mutex which protects read (or take) method.
     */
    private Mutex readMutex  = new Mutex();
    
    /**
     * Debug messages logged around every readMutex lock and unlock, so the log shows whether a
     * thread is still waiting for the mutex or has passed it.
     */
    private static final String WAIT_LOCK    = new String("Waiting for this.readMutex.lock()");
    private static final String DONE_LOCK    = new String("Done: this.readMutex.lock()");
    private static final String WAIT_UNLOCK  = new String("Waiting for this.readMutex.unlock()");
    private static final String DONE_UNLOCK  = new String("Done: this.readMutex.unlock()");

    /**
     * Mutex which protects the observers set.
     */
    private Mutex obsMutex  = new Mutex();

    /**
     * Mutex which protects the errorHandlers set.
     */
    private Mutex errorHandlerMutex  = new Mutex();

    /**
     * Mutex which protects the data queue.
     */
    private Mutex dataQueueMutex = new Mutex();

    /**
     * Id of the thread running a callback, 0 in case
     * no call in progress.
     */
    private long callBackTheadId;

    /**
     * used to stop loop when the maghine is exiting
     */
    private boolean isExiting;

    /**
     * Current value of RTPS entity-qos max_instances parameter,
     * used to improve performance.
     */
    private int maxInstancesNumber;

    /**
     * DDS wait_timeout
     */
    private Duration_t waitDuration = new Duration_t();

    /**
     * Maintain a map of the performance (nb of atemps and effective takes) and
     * print it after every read/take of data
     */
    private Map<Long, Integer> readMap = new HashMap<Long, Integer>(); 
    /**
     * Kept in step with readMap: every code path that adds a handle to one map adds it to the
     * other in the same step, and both are cleared together, so logStat finds an entry in each for
     * any handle it is given.
     */
    private Map<Long, Integer> takeMap = new HashMap<Long, Integer>(); 

    /**
     * Prefix for messages about throwables that the read paths wrap into DataReaderException or
     * pass to the error handlers.
     */
    private final static String UNEXPECTED_EXCEPTION =
                                        "Unexpected exception: ";
    private final static String THERE_ARE = "There are ";
    private final static String SAMPLES_MATCH =
                                        " samples matching criteria.";

//============================================================================
// Operation section
//============================================================================
    /**
     * Constructor.
     * Init resources.
     */
    public com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutCofDataReader(
            Topic aTopic,
            PassiveTimeoutDataReader dcpsReader, 
            int aDomainId, 
            String aTopicName) {
        // Only plain assignments come before the logger is created, because the logger key needs
        // dataStoreName.
        this.domainId = aDomainId;
        this.topicName = aTopicName;
        this.reader = dcpsReader;
        this.topic = aTopic;
        this.isExiting = false;
        this.waitDuration.nanosec = 0;
        this.waitDuration.sec = 0;
        // Example: topic name "T" and domain 3 give the identifier "T3".
        this.dataStoreName = this.topicName + this.domainId;

        // Created before updateNoObserverSet and the other calls below, since all of them log
        // through this.logger.
        this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", this.dataStoreName);

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                "Create a data reader with the dataStoreName " + this.dataStoreName);

        // Both observer sets are still empty here, so this sets noObserverSet to true and the
        // first addObserver takes the synchronizeFirstObserver path.
        updateNoObserverSet();
        this.ddsListenerSet = false;
        this.topicListenerSet = false;
        this.callBackTheadId = 0;

        // Get the max instances number property for this DataReader.
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        // get_qos fills the holder passed in; only resource_limits.max_instances is kept, and
        // getMaxInstancesNumber returns it unchanged for the life of the object.
        this.reader.get_qos(dataReaderQosHolder);
        this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

        this.readMap.clear();
        this.takeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Frees resources and unregisters listener.
     */
    public void close() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        Logger.CDMW_DEBUG_NOALERT(this.logger,
        		"Going to unregister the calnevel data reader as data reader listener and delete observers.");

        // Set before anything else, so the loops in notifyObserver, processAliveData, the
        // synchronize methods and on_data_available stop at their next check instead of working on
        // state that is being cleared.
        this.isExiting = true;

        // Unregister observers.
        deleteObservers();

        // Unregister error handlers.
        deleteErrorHandlers();

        // Clear the local buffer.
        this.dataQueueMutex.lock();
        try {
            this.dataQueue.clear();
        } finally {
            this.dataQueueMutex.unlock();
        }

        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        // Taking readMutex waits for any DDS read already in progress in readInstance,
        // synchronizeFirstObserver or on_data_available_by_slice to finish before the listener is
        // removed and reader is dropped.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

        if (this.reader != null) {
            int result;

            if (this.ddsListenerSet) {
                // A null listener with STATUS_MASK_NONE detaches this object from the reader. A
                // failure is only logged and the flag is cleared anyway, so close never throws for
                // this.
                result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(this.logger,
                    		"Error while unset CofDataReader as listener of DataReader: "
                    		+ returnCodeToString(result));
                }
                this.ddsListenerSet = false;
            }
            // From here on, readInstance still locks readMutex and then returns null, because
            // isExiting is already true.
            this.reader = null;
        }
        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
        this.readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
        // The performance counters are cleared after readMutex is released; both maps are cleared
        // together so their key sets stay equal.
        this.readMap.clear();
        this.takeMap.clear();
        
        if (null != this.topic) {
            int result;

            if (this.topicListenerSet) {
                // Same detach as for the reader, done after the reader is released; failure is
                // logged and the topic is dropped anyway.
                result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "Error while unset CofDataReader as listener of Topic: "
                    		+ returnCodeToString(result));
                }
                this.topicListenerSet = false;
            }
            this.topic = null;
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Notify all observers of created, updated and deleted instances.
     */
    private void notifyObserver(
            Map<Long, PassiveTimeout> created,
            Map<Long, PassiveTimeout> updated, 
            List<Long> deleted) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // Nothing is sent when all three collections are empty, so callers can flush a batch
        // without checking it first. processAliveData, for example, always calls this at its end
        // even when the queue held nothing.
        if ((created.size() > 0 || updated.size() > 0 || deleted.size() > 0) 
            && !this.isExiting) {

            if (this.logger.isDebugEnabled()) {
                Logger.CDMW_DEBUG_9(this.logger, "Notify " + created.size() + " created samples, "
                            + updated.size() + " updated samples and " + deleted.size() + " deleted samples.");
            }
            
            // Each topic observer gets the three collections in one call; an exception from one
            // observer is logged and the next one still runs. The callers in this class reach this
            // method with obsMutex held, so the set does not change while it is iterated.
            Iterator topicIter = this.topicObservers.iterator();

            while (topicIter.hasNext() && !this.isExiting) {
                try
                {
                    AbstractTopicObserver<PassiveTimeout> topicObserver = (AbstractTopicObserver<PassiveTimeout>) topicIter.next();
                    topicObserver.onDataUpdate(created, updated, deleted);
                }
                catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                }
            }

          // Each instance observer gets one call per entry: every creation first, then every
          // update, then every deletion. The callers in this class pass TreeMaps for creations and
          // updates, so those arrive in ascending handle order; deletions keep the order in which
          // they were added to the list.
          Iterator instanceIter = this.instanceObservers.iterator();

          while (instanceIter.hasNext() && !this.isExiting) {

              AbstractInstanceObserver<PassiveTimeout> instanceObserver = (AbstractInstanceObserver<PassiveTimeout>) instanceIter.next();
              
              // Notify creations.
              Iterator createdIter = created.entrySet().iterator();

              while (createdIter.hasNext() && !this.isExiting) {

                  try
                  {
                      Entry<Long, PassiveTimeout> entry = (Entry<Long, PassiveTimeout>) createdIter.next();
                      instanceObserver.onDataUpdate(
                              DataUpdateEvent.CREATION,
                              entry.getKey(), 
                              entry.getValue());
                  }
                  catch (Throwable e)
                  {
                      Logger.CDMW_INFO_NOALERT(
                              this.logger, 
                              "An observer throws an exception: " + e);
                  }
              }

              // Notify updates.
              Iterator updatedIter = updated.entrySet().iterator();

              while (updatedIter.hasNext() && !this.isExiting) {

                  try
                  {
                      Entry<Long, PassiveTimeout> entry = (Entry<Long, PassiveTimeout>) updatedIter.next();
                      instanceObserver.onDataUpdate(
                              DataUpdateEvent.UPDATE,
                              entry.getKey(), 
                              entry.getValue());
                  }
                  catch (Throwable e)
                  {
                      Logger.CDMW_INFO_NOALERT(
                              this.logger, 
                              "An observer throws an exception: " + e);
                  }
              }

              // Notify deletions.
              Iterator deletedIter = deleted.iterator();

              while (deletedIter.hasNext() && !this.isExiting) {

                  try
                  {
                      // Deletions carry no sample, so the observer receives null as data for a
                      // DELETION event.
                      Long handle = (Long) deletedIter.next();
                      instanceObserver.onDataUpdate(
                              DataUpdateEvent.DELETION,
                              handle, 
                              null);
                  }
                  catch (Throwable e)
                  {
                      Logger.CDMW_INFO_NOALERT(
                              this.logger, 
                              "An observer throws an exception: " + e);
                  }
              }
          } // End of while (instanceIter.hasNext()).
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /*
     * (non-Javadoc)
     *
     * @see AbstractDataReader#getInstanceIdentifier()
     */
    public String getInstanceIdentifier() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        // The value is fixed in the constructor, so every call returns the same topic-plus-domain
        // string.
        return this.dataStoreName;
    }

    /**
     * Convert the result of Java read methods into an understandable string.
     *
     * @param code
     *            The return code.
     */
    protected String returnCodeToString(int code) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code = " + code);
        String result = "";
        // Only used to build log and exception text. Any code outside the listed constants maps to
        // "UNKNOWN" instead of failing.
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
     * Take the read disposed samples of a specific handle.
     * @param handle The target handle.
     * @return RETCODE_OK
     * @return RETCODE_ERROR
     */
    protected int takeInstance(long handle) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int result = DDS.RETCODE_NO_DATA.value;
        int retCode = DDS.RETCODE_OK.value;

        // During shutdown nothing is taken and OK is returned, so synchronizeFirstObserver does
        // not stop its loop and synchronizeNotFirstObserver logs no failure.
        if (this.isExiting) {
            return retCode;
        }

        PassiveTimeoutSeqHolder dataSeq = new PassiveTimeoutSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try {
            
            // Only READ samples of a disposed instance are taken. The callers have just read that
            // instance, which marks its samples READ in DDS, so this removes what they saw and
            // leaves in the reader any sample that arrived after their read.
            result = this.reader.take_instance(dataSeq, 
                    infoSeq, 
                    DDS.LENGTH_UNLIMITED.value,
                    handle,
                    DDS.READ_SAMPLE_STATE.value,
                    DDS.ANY_VIEW_STATE.value,
                    DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

            // Any code other than OK, NO_DATA included, makes the method return RETCODE_ERROR.
            // Example: when no READ sample of that disposed instance is left, take_instance
            // answers NO_DATA, the caller receives ERROR, and synchronizeFirstObserver stops its
            // loop after the current sequence.
            if (result != DDS.RETCODE_OK.value) {

                // This thread did not find any dispose instance in his read.
                String MESSAGE = "take_instance failed with code " + 
                                 returnCodeToString(result) + 
                                 ". " + 
                                 "A DDS event occurs quickly on this instance since last read..." ;
                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                
                retCode = DDS.RETCODE_ERROR.value;
            }else {
                // If some samples have been found, return them.
                if ((dataSeq.value != null) && (dataSeq.value.length > 0)) {
                    // The taken samples themselves are not used; only the loan is given back,
                    // because DDS keeps the sequences lent out until return_loan is called.
                    this.reader.return_loan(dataSeq, infoSeq);
                }
            }
            
            return retCode;
        } catch (Throwable e) {
            // If some samples have been found, return them.
            if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            // The loan is returned first, then the throwable is wrapped and rethrown, so a caller
            // inside synchronize sees a DataReaderException.
            throw ex;
        }
    }

    /**
     * Synchronize data of an observer.
     *
     * @param topicObserver
     *            The new topic observer, or null.
     * @param instanceObserver
     *            The new instance observer, or null.
     * @exception DataReaderException
     *                Thrown by back-end.
     */
    protected void synchronize(
            AbstractTopicObserver<PassiveTimeout> topicObserver,
            AbstractInstanceObserver<PassiveTimeout> instanceObserver) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int status = 0;

        // Before the topic listener is registered, any all-data-disposed status already pending on
        // the topic is handled by calling on_all_data_disposed directly. That clears knownHandles
        // and dataQueue and tells the observers present at that moment, before any sample is read
        // for the new observer.
        if (!this.topicListenerSet) {
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as topic DDS listener");
            
            status = this.topic.get_status_changes();

            // All data disposed topic status.
            if ((DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value & status) != 0) {
                AllDataDisposedTopicStatusHolder statusHolder =
                    new AllDataDisposedTopicStatusHolder();
                this.topic.get_all_data_disposed_topic_status(statusHolder);
                Logger.CDMW_DEBUG_9(this.logger,"AllDataDisposedTopicStatus: " + statusHolder.value.total_count); 

                // To avoid any dead lock,
                // release obsMutex before calling on_all_data_disposed.
                // (on_all_data_disposed needs to lock obsMutex)
                Logger.CDMW_DEBUG_9(this.logger,"BEFORE this.obsMutex.unlock");
                // This relies on the caller holding obsMutex, as both addObserver overloads do;
                // the mutex is locked again before synchronize continues.
                this.obsMutex.unlock();
                Logger.CDMW_DEBUG_9(this.logger,"AFTER this.obsMutex.unlock");
                
                this.on_all_data_disposed(this.topic);
                
                Logger.CDMW_DEBUG_9(this.logger,"BEFORE this.obsMutex.lock");
                this.obsMutex.lock();
                Logger.CDMW_DEBUG_9(this.logger,"AFTER this.obsMutex.lock");
            }

            int result;

            // Besides the data-available mask used for the reader, the all-data-disposed bit is requested.
            // On failure the flag stays false, so the next addObserver tries again.
            result = this.topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);

            if (result != DDS.RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: "
                    + returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }
            this.topicListenerSet = true;
        }

        // The reader listener asks for data-available notifications only. If registration fails
        // the exception propagates, and addObserver then does not add the observer, because adding
        // happens after synchronize returns.
        if (!this.ddsListenerSet) {
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as DDS listener");
      
            int result;

            result = this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: "
                    + returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }
            this.ddsListenerSet = true;
        }

        // noObserverSet still describes the state before this observer, because addObserver puts
        // the observer into its set only after synchronize returns.
        if (this.noObserverSet) {
            synchronizeFirstObserver(topicObserver, instanceObserver);
        } else {
            synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }

        Logger.CDMW_DEBUG_9(this.logger, "New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "New observer synchronisation ok");
    }

    /**
     * This method is called when No observers set.
     * It is called by synchronize() only.
     *
     * In this method:
     *		1. We lock readMutex.
     *		2. The knownHandles list and the data queue are cleared.
     *		3. Samples of the current dds queue are read and alive data are
     *         notified to the new observer, by groups of MAX_DATA_NUMBER.
     *	    4. Any deleted data is taken so that the DDS topic stays clean.
     *		5. When no more samples are read, remaining data are notified
     *         and readMutex is unlocked.
     *
     * @param topicObserver
     *            The new topic observer, or null.
     * @param instanceObserver
     *            The new instance observer, or null.
     * @exception DataReaderException
     *                Thrown by back-end.
     */
    protected void synchronizeFirstObserver(
            AbstractTopicObserver<PassiveTimeout> topicObserver,
            AbstractInstanceObserver<PassiveTimeout> instanceObserver) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // Creations are flushed to the new observer once at least 100 are pending. The check comes
        // only after each read, which returns all samples, so a flush can hold more than 100.
        // Example: 250 new instances are sent together after the first read. Updates and deletions
        // wait until the end.
        int MAX_DATA_NUMBER = 100;
        // Number of creations waiting in createdNewObs since the last flush; it is reset to zero
        // each time they are sent.
        int dataNb = 0;
        long sHandle = 0;

        // continueLoop is cleared when a later read brings back a handle already seen, or when
        // takeInstance fails; nextSampleAvailable is cleared when the read answers NO_DATA. Either
        // one ends the loop.
        boolean continueLoop = true;
        boolean nextSampleAvailable = true;

        PassiveTimeout sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_OK.value;
        int i = 0;

        //Max number of samples to read: LENGTH_UNLIMITED
        int sampleSize = DDS.LENGTH_UNLIMITED.value;

        // TreeMaps keyed by handle, so the new observer receives creations and updates in
        // ascending handle order.
        Map<Long, PassiveTimeout> createdNewObs = 
                            new TreeMap<Long, PassiveTimeout>();
        Map<Long, PassiveTimeout> updatedNewObs = 
                            new TreeMap<Long, PassiveTimeout>();
        List<Long> deletedNewObs = 
                            new ArrayList<Long>();
        //Handles met alive without valid data
        Set<Long> invalidHandles = 
                            new HashSet<Long>();

        //Data Sequence and info Sequence
        PassiveTimeoutSeqHolder dataSeq = new PassiveTimeoutSeqHolder();

        SampleInfoSeqHolder infoSeq     = new SampleInfoSeqHolder();

        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

        try {
            // Entries left from observers attached earlier would make knownHandles.put below
            // return non-null and hide those instances from the new observer as already known, so
            // the map is rebuilt from what DDS holds now.
            this.knownHandles.clear();
            // Samples queued by readInstance are dropped here because the read below uses
            // ANY_SAMPLE_STATE and returns them anyway.
            this.dataQueueMutex.lock();
            try {
                this.dataQueue.clear();
            } finally {
                this.dataQueueMutex.unlock();
            }

            // Marks this thread as running observer callbacks, so a readInstance call made from
            // inside an observer on this thread is refused; the finally block resets it to 0.
            this.callBackTheadId = Thread.currentThread().getId();

            Logger.CDMW_DEBUG_NOALERT(this.logger, 
                                      "com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutCofDataReader " +
                                      "synchronize a new observer "
                                      + "(when there is no observer set).");

            // While there is new data.
            while (nextSampleAvailable && continueLoop) {

                Logger.CDMW_DEBUG_9(
                       this.logger,
                       new Object[]{"Read samples(", sampleSize, 
                       "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."});

                // The return leaves through the finally block, which resets callBackTheadId and
                // unlocks readMutex; nothing collected so far is sent.
                if (this.isExiting) {
                    return;
                }

                //Read for current instances set
                result = this.reader.read(dataSeq,
                                            infoSeq,
                                            sampleSize,
                                            DDS.ANY_SAMPLE_STATE.value,
                                            DDS.ANY_VIEW_STATE.value,
                                            DDS.ANY_INSTANCE_STATE.value);

                // read, unlike take, leaves samples in the reader, so every pass returns all
                // samples again. The first pass reports each alive instance as created, and a
                // later pass stops the loop once it meets a known handle. Example: alive instances
                // A, B and C; pass one creates all three; pass two finds A, B and C known, clears
                // continueLoop, and reports as updated only those with a new unread sample that
                // arrived between the two reads.
                if ( result == DDS.RETCODE_OK.value ) {

                    if ( (dataSeq != null) && 
                         (dataSeq.value != null) && 
                         (dataSeq.value.length > 0) ) {

                        Logger.CDMW_DEBUG_9(this.logger,
                                new Object[]{THERE_ARE, dataSeq.value.length,
                                SAMPLES_MATCH});

                        for(i = 0; i < dataSeq.value.length; i++) {

                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)){
                                CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
                                    "Creation or update "+
                                    "source_timestamp = "+infoSeq.value[i].source_timestamp.sec+" (sec),"+
                                    infoSeq.value[i].source_timestamp.nanosec+" (nanosec), "+
                                    "reception_timestamp = "+infoSeq.value[i].reception_timestamp.sec+" (sec), "+
                                    infoSeq.value[i].reception_timestamp.nanosec+" (nanosec)");
                            }

                            // The instance handle comes from the info of the same index; dataSeq
                            // and infoSeq are parallel arrays.
                            sHandle = infoSeq.value[i].instance_handle;
                            sample = dataSeq.value[i];

                            // Only samples at depth 0 are handled.

                            info = infoSeq.value[i];

                            // Within one read, only the newest sample of each instance has
                            // sample_rank 0; older history samples of the same instance are logged
                            // and skipped, so each instance is handled at most once per pass.
                            if ( 0 == info.sample_rank ) {

                                // Case a deleted data is read.
                                if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {

                                    // This instance is an orphanage, we must clean it immediatly.
                                    Logger.CDMW_DEBUG_9(this.logger, 
                                                        new Object[]{"Sample with handle ", sHandle,
                                                                     " is deleted. Take it to clean topic " + 
                                                                     "for next read."});

                                    // The disposed instance is taken so that the next pass no
                                    // longer returns it. A failed take ends the loop once the rest
                                    // of this sequence has been handled, not immediately.
                                    int retCodeTake = takeInstance(sHandle);
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        continueLoop = false;
                                    }
                                    
                                    // Check if this instance was known.
                                    if (null != this.knownHandles.remove((Long) sHandle)) {
                                        deletedNewObs.add((Long) sHandle);
                                    }
                                } else {

                                    // put returns null only for a handle not yet in the map, so
                                    // the same call both records the disposed_generation_count and
                                    // tells a new instance from a known one.
                                    if (info.valid_data) {

                                        // Check if the key exists.
                                        if (null == 
                                            this.knownHandles.put(sHandle, info.disposed_generation_count)) {

                                            // New key for this sHandle.
                                            Logger.CDMW_DEBUG_NOALERT(this.logger,
                                                    new Object[]{"Sample with handle ", sHandle,
                                                    " has its disposed_generation_count attribute equals to ",
                                                    info.disposed_generation_count} );

                                            Logger.CDMW_DEBUG_9(this.logger, 
                                                    new Object[]{"Sample with handle ", sHandle,
                                                                 " is alive: notify new obs " + 
                                                                 "about creation."});

                                            // Performance counters: the first read of a handle
                                            // sets read 1 and take 0, and each later read adds one
                                            // to read, before the counts are logged.
                                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                // we read it in any case
                                                if (!this.readMap.containsKey((Long) sHandle)) {
                                                    this.readMap.put((Long) sHandle, 1);
                                                    this.takeMap.put((Long) sHandle, 0);
                                                } else {
                                                    int counter = this.readMap.get((Long) sHandle).intValue();
                                                    this.readMap.put((Long) sHandle, ++counter);
                                                }

                                                String functionName = "read synchronizeFirstObserver";
                                                logStat(functionName, sHandle, info.source_timestamp);
                                            }

                                            // The sample object is kept in the map until the
                                            // creations are flushed, either once 100 are pending
                                            // or after the loop.
                                            createdNewObs.put(sHandle, sample);
                                            dataNb++;

                                        }
                                        else {

                                            // Received data with a known handle.

                                            // Stop the while.
                                            continueLoop = false;

                                            // Case new data to process.
                                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {

                                                // Update.
                                                Logger.CDMW_DEBUG_9(this.logger,
                                                        new Object[]{"Sample with handle ", sHandle,
                                                        " is alive: notify new obs about update."});
                                                
                                                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                    // we read it in any case
                                                    if (!this.readMap.containsKey((Long) sHandle)) {
                                                        this.readMap.put((Long) sHandle, 1);
                                                        this.takeMap.put((Long) sHandle, 0);
                                                    } else {
                                                        int counter = this.readMap.get((Long) sHandle).intValue();
                                                        this.readMap.put((Long) sHandle, ++counter);
                                                    }

                                                    String functionName = "read synchronizeFirstObserver";
                                                    logStat(functionName, sHandle, info.source_timestamp);
                                                }
                                                
                                                // A sample already seen in an earlier pass comes
                                                // back READ and is ignored; only one that arrived
                                                // since then counts as an update and is sent at the
                                                // end of the method.
                                                updatedNewObs.put(sHandle, sample);
                                            }
                                        }
                                    }
                                    else if (!invalidHandles.add((Long) sHandle)) {

                                        // Alive without valid data, met again: the next read
                                        // returns the same samples, so stop the while.
                                        continueLoop = false;
                                    }
                                } // END if (info.instance_state == NOT_ALIVE_DISPOSED_INSTANCE_STATE)
                            } // END if ( (0 == info.sample_rank)... 
                            else {
                                String MESSAGE = "A sample with handle " +
                                                 sHandle +
                                                 " has sample_rank > 0! " +
                                                 "Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                            }
                        } // END for(i = 0; i < dataSeq.value.length; i++)

                        // Give back loaned object, if some samples have been found.
                        if (dataSeq.value.length > 0) {
                            // The loan is returned after each successful read that brought data,
                            // so the next pass can borrow the sequences again.
                            this.reader.return_loan(dataSeq, infoSeq);
                        }

                        // Notify the new observer of the current creations
                        // once MAX_DATA_NUMBER of them have been collected.
                        if (MAX_DATA_NUMBER <= dataNb) {

                            // addObserver passes exactly one of the two observers. A topic
                            // observer gets the creations with empty update and deletion
                            // collections; an instance observer gets one CREATION call per entry,
                            // and an exception from one call is logged without stopping the rest.
                            if (topicObserver != null) {
                                try
                                {
                                    topicObserver.onDataUpdate(
                                            createdNewObs, 
                                            new TreeMap<Long, PassiveTimeout>(),
                                            new ArrayList<Long>());
                                }
                                catch (Throwable e)
                                {
                                    Logger.CDMW_INFO_NOALERT(
                                            this.logger, 
                                            "An observer throws an exception:" + e);
                                }
                            } else if (instanceObserver != null) {
                                // Send back alive data to new observer.
                                Iterator<Entry<Long, PassiveTimeout>> iterCreated = 
                                        createdNewObs.entrySet().iterator();

                                Entry<Long, PassiveTimeout> entry;
                                PassiveTimeout value;
                                Long handle;

                                while (iterCreated.hasNext()) {
                                    try
                                    {
                                        entry = iterCreated.next();
                                        handle = entry.getKey();
                                        value = entry.getValue();

                                        instanceObserver.onDataUpdate(
                                                DataUpdateEvent.CREATION,
                                                handle, 
                                                value);
                                    }
                                    catch (Throwable e)
                                    {
                                        Logger.CDMW_INFO_NOALERT(
                                                this.logger, 
                                                "An observer throws an exception:" + e);
                                    }
                                }
                            }

                            // After a flush the batch and its counter start again from empty, so
                            // each creation is sent once.
                            createdNewObs.clear();
                            dataNb = 0;
                        }
                    } // END if ( (dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0) )...
                } //END if ( result == RETCODE_OK )
                // Case RETCODE_NO_DATA == result exit loop.
                else if (result == DDS.RETCODE_NO_DATA.value) {
                    // NO_DATA is the normal end, for example when the reader is empty on the first
                    // pass or when takes have removed every disposed instance.
                    Logger.CDMW_DEBUG_9(this.logger, "There is no sample matching criteria.");
                    nextSampleAvailable = false;
                } else {
                    // Any other code is thrown. The DataReaderException handler below returns the
                    // loan and rethrows, and the finally block unlocks readMutex.
                    String message =
                        "An exception has occured while reading: " + returnCodeToString(result);
                        DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                    throw e;
                }
            }

            // Notify remaining data (i.e. less than MAX_DATA_NUMBER)
            // to the new observer.
            if (topicObserver != null) {
                try
                {
                    // The last flush to a topic observer uses two calls, remaining creations
                    // first, then updates and deletions, even when the collections are empty.
                    // Example: A is created in pass one but fewer than 100 creations are pending,
                    // then A has a new sample in pass two; the first call reports A as created and
                    // the second as updated, so creation always comes first.
                    topicObserver.onDataUpdate(
                            createdNewObs, 
                            new TreeMap<Long, PassiveTimeout>(),
                            new ArrayList<Long>());
                }
                catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(
                            this.logger, 
                            "An observer throws an exception: " + e);
                }
                
                try
                {
                    topicObserver.onDataUpdate(
                            new TreeMap<Long, PassiveTimeout>(),
                            updatedNewObs, 
                            deletedNewObs);
                }
                catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(
                            this.logger, 
                            "An observer throws an exception:" + e);
                }
            } else if (instanceObserver != null) {
                // Send back alive data to new observer.
                Iterator<Entry<Long, PassiveTimeout>> iter = 
                        createdNewObs.entrySet().iterator();

                Entry<Long, PassiveTimeout> entry;
                PassiveTimeout value;
                Long handle;

                while (iter.hasNext()) {
                    try
                    {
                        entry = iter.next();
                        handle = entry.getKey();
                        value = entry.getValue();

                        instanceObserver.onDataUpdate(
                                DataUpdateEvent.CREATION,
                                handle, 
                                value);
                    }
                    catch (Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(
                                this.logger, 
                                "An observer throws an exception: " + e);
                    }
                }

                // The instance observer gets the same order as the topic observer: creations, then
                // updates, then deletions with null data.
                iter = updatedNewObs.entrySet().iterator();

                while (iter.hasNext()) {
                    try
                    {
                        entry = iter.next();
                        handle = entry.getKey();
                        value = entry.getValue();

                        instanceObserver.onDataUpdate(
                                DataUpdateEvent.UPDATE,
                                handle, 
                                value);
                    }
                    catch (Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(
                                this.logger, 
                                "An observer throws an exception: " + e);
                    }
                }

                Iterator<Long> iter2 = deletedNewObs.iterator();

                while (iter2.hasNext()) {

                    try
                    {
                        Long dHandle = iter2.next();
                        instanceObserver.onDataUpdate(
                                DataUpdateEvent.DELETION,
                                dHandle, 
                                null);
                    }
                    catch (Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(
                                this.logger, 
                                "An observer throws an exception: " + e);
                    }
                }
            } // END else if (instanceObserver != null) 
        } catch(DataReaderException e){
            // A DataReaderException passes through unchanged, after the loan is returned. Any
            // other throwable is wrapped, after the loan is returned.
            if ((dataSeq != null) &&
                (dataSeq.value != null) &&
                (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        }
        catch (Throwable e) {
            // If some samples have been found, return them.
            if ((dataSeq != null) &&
                (dataSeq.value != null) &&
                (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;

        }finally {
            // Runs on every exit, the early return on isExiting included, so the callback marker
            // is cleared and readMutex is never left locked.
            this.callBackTheadId = 0;
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
        }
    }

    /**
     * This method is called when there is at least one observer set.
     * It is called by synchronize() only.
     *
     * In this method:
     *      1. The pending data queue is processed.
     *		2. We lock readMutex, copy the current knownHandles map and
     *         unlock readMutex.
     *		3. For each element in the copy, we read the instance.
     *		4. Creations are notified to the new observer, updates and
     *         deletions to the other observers, by groups of
     *         MAX_DATA_NUMBER and at the end of the copy.
     *
     * @param topicObserver
     *            The new topic observer, or null.
     * @param instanceObserver
     *            The new instance observer, or null.
     * @exception DataReaderException
     *                Thrown by back-end.
     */
    protected void synchronizeNotFirstObserver(
            AbstractTopicObserver<PassiveTimeout> topicObserver,
            AbstractInstanceObserver<PassiveTimeout> instanceObserver) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // Same threshold as in synchronizeFirstObserver; here dataNb counts valid samples
        // collected for the new observer, and a flush also happens after the last known handle.
        int MAX_DATA_NUMBER = 100;
        int dataNb = 0;

        PassiveTimeout sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_NO_DATA.value;

        int i = 0;

        // createdNewObs is sent only to the new observer, while the three Others collections go
        // through notifyObserver to the observers already registered. The new observer is not yet
        // in the sets, so it never receives the Others batches.
        Map<Long, PassiveTimeout> createdNewObs = new TreeMap<Long, PassiveTimeout>();
        Map<Long, PassiveTimeout> createdOthersObs = new TreeMap<Long, PassiveTimeout>();
        Map<Long, PassiveTimeout> updatedOthersObs = new TreeMap<Long, PassiveTimeout>();
        List<Long> deletedOthersObs = new ArrayList<Long>();

        // Handles already placed in the current Others batch; it lets a second unread sample for
        // the same handle start a new batch.
        Set<Long> handles = new TreeSet<Long>();

        // First process current alive data.
        processAliveData(this.dataQueue, true);

        // So that updates on observers will not actually
        // occur in callback.
        this.callBackTheadId = Thread.currentThread().getId();

        PassiveTimeoutSeqHolder dataSeq = new PassiveTimeoutSeqHolder();
        SampleInfoSeqHolder infoSeq     = new SampleInfoSeqHolder();

        try {

            Logger.CDMW_DEBUG_NOALERT(this.logger,
                    "com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutCofDataReader synchronize a new observer "
                    + "(when there is at least one other observer set).");

            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
            // readMutex is held only long enough to copy the map, so the DDS reads and the
            // observer calls below run without it.
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

            // Work on a copy of the known handles, the map may be
            // modified while observers are notified.
            Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
            tmpSet.putAll(this.knownHandles);

            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

            Iterator<Entry<Long, Integer>> iterHandles = null;
            Entry<Long, Integer> entryHandles = null;
            long handle;

            // The counter lets the loop spot the last handle and flush whatever is pending.
            // Example: 250 known handles, all with valid data: flushes happen after the 100th, the
            // 200th and the 250th handle.
            int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;
            iterHandles = tmpSet.entrySet().iterator();

            int disposedGenerationCount;

            while (iterHandles.hasNext()) {

                // The return skips the remaining handles and the pending batches; the finally
                // block still resets callBackTheadId.
                if (this.isExiting) {
                    return;
                }

                // Read data of each instance.
                entryHandles = iterHandles.next();
                handle = entryHandles.getKey().longValue();

                // The count saved when the instance was last recorded, compared below with the
                // sample's disposed_generation_count to detect a dispose that was never seen.
                disposedGenerationCount = entryHandles.getValue().intValue();

                knownHandlesCounter++;

                Logger.CDMW_DEBUG_9(this.logger,
                        new Object[]{"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, "
                        + "ANY_INSTANCE_STATE.", 
                        "knownHandle=", handle});

                // read_instance leaves the samples in DDS and returns every state, so disposed
                // instances are seen here and taken below.
                result = this.reader.read_instance(dataSeq, 
                                                    infoSeq,
                                                    DDS.LENGTH_UNLIMITED.value,
                                                    handle,
                                                    DDS.ANY_SAMPLE_STATE.value,
                                                    DDS.ANY_VIEW_STATE.value,
                                                    DDS.ANY_INSTANCE_STATE.value);

                if (result == DDS.RETCODE_OK.value) {

                    if ((dataSeq != null) && 
                        (dataSeq.value != null) && 
                        (dataSeq.value.length > 0)) {

                        Logger.CDMW_DEBUG_9(this.logger,
								new Object[]{THERE_ARE,
                        			dataSeq.value.length,
                        			SAMPLES_MATCH});

                        for (i = 0; i < dataSeq.value.length; i++) {

                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            // If we received instances of history queue, we
                            // must ignore them.
                            if (info.sample_rank != 0) {
                                String MESSAGE = "A sample with handle " +
                                                 handle +
                                                 " has sample_rank > 0! " +
                                                 "Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                            }  // END if (info.sample_rank != 0) 
                            else {
                                // A second unread sample for a handle already in the current batch
                                // first sends that batch to the existing observers, so one
                                // notifyObserver call never carries two events for the same
                                // handle.
                                if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && !handles.add(handle)) {

									Logger.CDMW_DEBUG_9(
											this.logger,
											new Object[]{"Second sample with handle ",
												handle,
												", notify before check this" + " second sample."});
									notifyObserver(
											createdOthersObs, 
											updatedOthersObs,
											deletedOthersObs);
									createdOthersObs.clear();
									updatedOthersObs.clear();
									deletedOthersObs.clear();
									handles.clear();
									handles.add(handle);
								}

                                // Case of disposed handle.
                                if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    Logger.CDMW_DEBUG_9(this.logger,
                                            new Object[]{"A sample with handle ", handle,
                                            " is deleted: notify " + "other observers."});
                                    deletedOthersObs.add((Long) handle);
                                    // knownHandles is changed while the copy is iterated, which is
                                    // possible only because the loop runs over tmpSet.
                                    this.knownHandles.remove((Long) handle);
                                    
                                    // Take it if it has unread disposes.
                                    // DO NOT NOTIFY OBSERVER, no need!
                                    int retCodeTake = takeInstance(handle);
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        Logger.CDMW_DEBUG_9(this.logger,
                                                new Object[]{"Unable to take the sample with handle ", handle});
                                    }
                                } else if (info.valid_data) {

                                        createdNewObs.put(handle, sample);
                                        dataNb++;

                                        // Unread samples are also notified to the
                                        // other observers.
                                        if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                                
                                                // The missed-dispose case below applies only when
                                                // CommonDefs.isOnlineHost() returns true; otherwise
                                                // the sample is reported as an update.
                                                boolean isOnline = CommonDefs.isOnlineHost();

                                                // Example: the copy holds count 2 for the handle,
                                                // the sample has NEW view state and count 3, and
                                                // isOnlineHost returns true. The existing observers
                                                // get a deletion, sent at once, then a creation
                                                // carrying this sample, and knownHandles stores 3.
                                                // With count 2, or with isOnlineHost false, they get
                                                // an update.
                                                if (info.view_state == DDS.NEW_VIEW_STATE.value &&
                                                    (info.disposed_generation_count - disposedGenerationCount > 0) &&
                                                    isOnline
                                                   )
                                                {
                                                    // A dispose was missed: simulate a deletion
                                                    // followed by a creation.
                                                    String message = 
                                                        "Case isOnlineHost TRUE, we simulate delete and create. values: " +
                                                        "info.disposed_generation_count = " + info.disposed_generation_count + 
                                                        " disposedGenerationCount = " + disposedGenerationCount;

                                                    Logger.CDMW_DEBUG_NOALERT(this.logger, message);

                                                    Logger.CDMW_DEBUG_1_NOALERT(this.logger,
                                                        new Object[]{"A sample with handle ", handle,
                                                        " has been quickly deleted and created, " + "a dispose has been missed: simulate a deletion."});

                                                    // simulate delete at previous data.
                                                    deletedOthersObs.add((Long) handle);
                                                    notifyObserver(createdOthersObs, updatedOthersObs,deletedOthersObs);
                                                    createdOthersObs.clear();
                                                    updatedOthersObs.clear();
                                                    deletedOthersObs.clear();
                                                    handles.clear();
                                                    handles.add(handle);

                                                    Logger.CDMW_DEBUG_9(this.logger,
                                                        new Object[]{"A sample with handle ", handle,
                                                        " is created: synchronise new obs and " + "notify other observers."});

                                                    // add new creation
                                                    createdOthersObs.put(handle, sample);
                                                    // The new generation count is stored so the next
                                                    // comparison for this handle starts from it.
                                                    this.knownHandles.put(handle, info.disposed_generation_count);
                                                }
                                                else
                                                { 
                                                    String message = 
                                                        "Normal Case Values: isOnlineHost = " + isOnline + 
                                                        " info.disposed_generation_count = " + info.disposed_generation_count + 
                                                        " disposedGenerationCount = " + disposedGenerationCount;

                                                    Logger.CDMW_DEBUG_NOALERT(this.logger,message);

                                                    Logger.CDMW_DEBUG_9(this.logger,
                                                        new Object[]{"A sample with handle ", handle,
                                                        " is updated: synchronise new obs and " + "notify other observers."});

                                                    // The existing observers receive the new value as an
                                                    // update; the new observer has already received it
                                                    // as a creation above.
                                                    updatedOthersObs.put(handle, sample);
                                                }
                                        } // END if (info.sample_state == NOT_READ_SAMPLE_STATE) 
                                }
                                else {
                                    // An alive or no-writers sample without valid data is reported
                                    // to no one, neither the new observer nor the others.
                                    String MESSAGE = "A sample with handle " +
                                                    handle +
                                                    " is ALIVE (or NO_WRITERS) but data is not valid. " +
                                                    "Sample ignored.";
                                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                                }
                            } // END else if (info.sample_rank != 0) 
                        } // END for(i = 0; i < dataSeq.value.length; i++) 
                    }  // END if ( (dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0) )    
                } // END if (result == RETCODE_OK)
                else {
                    Logger.CDMW_DEBUG_NOALERT(this.logger,
                                                "A sample with handle " + handle + " is unreadable.");
                }

                // Give back loaned object, if some samples have been found.
                if ( (dataSeq != null) && 
                     (dataSeq.value != null) && 
                     (dataSeq.value.length > 0) ) {

                    // The loan is returned after every handle whose read brought data, before the
                    // flush check, whether or not that read succeeded.
                    this.reader.return_loan(dataSeq, infoSeq);
                }

                // The existing observers are notified before the new observer receives its
                // creations; both batches and the handle set are then cleared, so no event is sent
                // twice.
                if ((MAX_DATA_NUMBER <= dataNb) || (knownHandlesSize == knownHandlesCounter)) {

                    // Notify the existing observers first,
                    // then the new observer.
                    notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

                    // Send back new objects to new observer only.
                    if (topicObserver != null) {
                        try
                        {
                            topicObserver.onDataUpdate(
                                    createdNewObs, 
                                    new TreeMap<Long, PassiveTimeout>(),
                                    new ArrayList<Long>());
                        }
                        catch (Throwable e)
                        {
                            Logger.CDMW_INFO_NOALERT(
                                    this.logger, 
                                    "An observer throws an exception: " + e);
                        }
                    } else if (instanceObserver != null) {
                        // Send back alive data to new observer.
                        Iterator<Entry<Long, PassiveTimeout>> iterCreated = 
                                createdNewObs.entrySet().iterator();

                        Entry<Long, PassiveTimeout> entry;
                        PassiveTimeout value;

                        while (iterCreated.hasNext()) {
                            try
                            {
                                entry = iterCreated.next();

                                instanceObserver.onDataUpdate(
                                        DataUpdateEvent.CREATION,
                                        entry.getKey(), 
                                        entry.getValue());
                            }
                            catch (Throwable e)
                            {
                                Logger.CDMW_INFO_NOALERT(
                                        this.logger, 
                                        "An observer throws an exception: " + e);
                            }
                        }
                    }

                    // Clear buffers before treat the last state.
                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear();

                    createdNewObs.clear();
                    dataNb = 0;
                }
            } // END while (iterHandles.hasNext())   
        } 
        catch(DataReaderException e){
            // If some samples have been found, return them.
            if ((dataSeq != null) &&
                (dataSeq.value != null) &&
                (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        }
        catch (Throwable e) {
            // If some samples have been found, return them.
            if ((dataSeq != null) &&
                (dataSeq.value != null) &&
                (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;

        }finally {
            // Only the callback marker is reset here; readMutex was already released right after
            // the copy.
            this.callBackTheadId = 0;
        }
    }
    
    /**
     * Read an instance.
     *
     * @param handle
     *            The handle of the instance to read.
     *
     * @exception DataReaderException
     *                Thrown by back-end.
     */
    @Override
    public PassiveTimeout readInstance(Long handle) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        Logger.CDMW_DEBUG_9(this.logger, new Object[]{"Try to read instance with handle ", handle});

        PassiveTimeoutSeqHolder dataSeq     = new PassiveTimeoutSeqHolder();
        SampleInfoSeqHolder infoSeq         = new SampleInfoSeqHolder();
        PassiveTimeout latestSample         = null;

        // Refuses the call on the thread currently running observer callbacks. Example: an
        // instance observer calling readInstance from onDataUpdate during
        // on_data_available_by_slice gets a DataReaderException.
        if (Thread.currentThread().getId() == this.callBackTheadId) {
            DataReaderException ex = new DataReaderException(
                    "In callback: bad usage of a CofDataReader, " + 
                    "can not call readInstance in a callback from this CofDataReader.");
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);

            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

        try {
            // Checked after taking the lock, so a call made once close has run returns null
            // without touching the reader.
            if (this.isExiting) {
                return latestSample;
            }

            Logger.CDMW_DEBUG_9(this.logger,
                    new Object[]{"Read DDS instances: " +
                    "LENGTH_UNLIMITED, handle ", handle, 
                    ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, " + 
                    "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"});

            // Reads data for current instance.
            int result = this.reader.read_instance(
                                dataSeq,
                                infoSeq,
                                DDS.LENGTH_UNLIMITED.value,
                                handle,
                                DDS.ANY_SAMPLE_STATE.value,
                                DDS.ANY_VIEW_STATE.value,
                                DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

            // Only alive and no-writers instances are read; for a disposed instance DDS answers
            // NO_DATA, no branch below matches, and the method returns null.
            if (result == DDS.RETCODE_OK.value) {

                if ( (dataSeq != null) && 
                     (dataSeq.value != null) &&
                     (dataSeq.value.length > 0) ) {

                    Logger.CDMW_DEBUG_9(this.logger,
                            new Object[]{THERE_ARE, dataSeq.value.length,
                            SAMPLES_MATCH});

                    PassiveTimeout sample = null;
                    SampleInfo info = null;
                    for (int i = 0; i < dataSeq.value.length; i++) {

                        // Get the data and its info.
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];

                        // Case sample_rank == 0.
                        if (info.sample_rank == 0) {
                            // read_instance marks the sample READ, and on_data_available_by_slice
                            // reads only NOT_READ samples, so an unread sample seen here is
                            // queued; otherwise the observers would never learn of it.
                            // processAliveData later sends it to them.
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                this.dataQueueMutex.lock();
                                try {
                                    // Samples without valid data are still queued, with null data,
                                    // and processAliveData drops them after logging.
                                    if (info.valid_data) {
                                        SampleData pair = new SampleData(info, sample);
                                        this.dataQueue.addLast(pair);
                                    } else {
                                        SampleData pair = new SampleData(info, null);
                                        this.dataQueue.addLast(pair);
                                    }
                                } finally {
                                    this.dataQueueMutex.unlock();
                                }
                            }

                            // Return latest sample for this instance.
                            if (info.valid_data) {
                                // The result is the rank-0 sample of the instance when its data is
                                // valid; if that sample has no valid data, null is returned.
                                latestSample = sample;
                            }

                        } else {
                            String MESSAGE = "A sample with handle " +
                                            handle +
                                            " has sample_rank > 0! " +
                                            "Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                        }
                    } // END for (int i = 0; i < dataSeq.value.length; i++)

                    // If some samples have been found, return them.
                    if (dataSeq.value.length > 0) {
                        // The loan is returned only on the OK path with data; queued SampleData
                        // entries keep references to the info and sample objects.
                        this.reader.return_loan(dataSeq, infoSeq);
                    }
                } // END if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0))
            } // END if (result == RETCODE_OK)
            else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
                // This handle does not exist.
                // No comment since it can be commonly called.
                latestSample = null;
            } else if (result != DDS.RETCODE_NO_DATA.value){
                // Any other exception that renders data unreadable.
                String message =
                    "An error has occured while reading: " + 
                    returnCodeToString(result);
                    // Codes other than OK, BAD_PARAMETER and NO_DATA are thrown; the finally block
                    // still unlocks readMutex.
                    DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);

                throw e;
            }
        } catch(DataReaderException e){
            throw e;
        }
        catch (Throwable e) {
            // If some samples have been found, return them.
            if ((dataSeq != null) &&
                (dataSeq.value != null) &&
                (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            String message = "In read_instance with handle " + 
                             handle + 
                             ", unexpected exception caught: " + 
                             e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }finally {
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            // readMutex is released on every exit, the early return on isExiting included.
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "ReadInstance ok");

        // Return the latest sample for this instance.
        return latestSample;
    }

    /**
     * Process alive data contained in aDataQueue.
     *
     * @see SampleInfo
     *
     * @param aDataQueue : data to notify.
     * @param mutexLockNeeded : true if mutex locking is needed
     */
    private void processAliveData(
            LinkedList<SampleData> aDataQueue,
            boolean mutexLockNeeded) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // Per-call batch collections; TreeMaps keep the handle order when the batch is sent.
        Map<Long, PassiveTimeout> created               = new TreeMap<Long, PassiveTimeout>();
        Map<Long, PassiveTimeout> updated               = new TreeMap<Long, PassiveTimeout>();
        List<Long> deleted                              = new ArrayList<Long>();
        Set<Long> handles                               = new TreeSet<Long>();

        Long handle;
        PassiveTimeout data;
        SampleInfo info;
        SampleData pair;

        // True when draining the shared dataQueue, where readInstance may append from another
        // thread. on_data_available_by_slice passes false with a local list that only this thread
        // uses.
        if (mutexLockNeeded) {
            this.dataQueueMutex.lock();
        }

        try {
            // When isExiting is set, the loop stops and leaves any remaining entries in the queue.
            while (!aDataQueue.isEmpty() && !this.isExiting) {

                pair = aDataQueue.removeFirst();
                info = pair.info;
                data = pair.data;
                handle = info.instance_handle;

                // Only rank-0 samples count, as in the other read paths; the entry is already
                // removed from the queue when it is skipped.
                if (info.sample_rank != 0) {
                    String MESSAGE = "A sample with handle " + 
                                     handle +
                                     " has sample_rank > 0! " + 
                                     "Historical data not supported. " + 
                                     "Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                    
                    continue;
                }

                // Checked before data is used, because readInstance queues invalid samples with
                // null data.
                if (!info.valid_data) {
                    String MESSAGE = "A sample with handle " + 
                                            handle +
                                            " is ALIVE (or NO_WRITERS) but data is not valid." +
                                                " Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                    continue;
                }

                // Counts as a read for performance logging: first sight sets read 1 and take 0,
                // each later one adds one to read.
                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                    // we read it in any case
                    if (!this.readMap.containsKey(handle)) {
                        this.readMap.put(handle, 1);
                        this.takeMap.put(handle, 0);
                    } else {
                        int counter = this.readMap.get(handle).intValue();
                        this.readMap.put(handle, ++counter);
                    }

                    String functionName = "read processAliveData";
                    logStat(functionName, handle, info.source_timestamp);
                }

                // Samples which acts on the same instance must be sent in
                // separate observers' calls.
                if (!handles.add(handle)) {
                    // The same handle already exists.

                    // The queue mutex is released while observers are notified.
                    if (mutexLockNeeded) {
                        // The queue mutex is released while observers run, so readInstance can
                        // keep queueing; entries it adds are processed by this same loop, because
                        // it checks isEmpty again afterwards.
                        this.dataQueueMutex.unlock();
                    }

                    try {
                        notifyObserver(created, updated, deleted);
                        created.clear();
                        updated.clear();
                        deleted.clear();
                        handles.clear();

                        // The handle that caused the flush starts the new batch.
                        handles.add(handle);
                    } finally {
                        if (mutexLockNeeded) {
                            this.dataQueueMutex.lock();
                        }
                    }
                } // END if (!handles.add(handle))

                // NOT_NEW view state means DDS has already delivered an earlier sample of this
                // instance to this reader.
                if (info.view_state != DDS.NEW_VIEW_STATE.value) { // NOT_NEW_VIEW_STATE
                    if (this.knownHandles.containsKey(handle)) {
                        // We already know about this handle, new samples for
                        // instance hence updated.

                        Logger.CDMW_DEBUG_9(this.logger,
                                new Object[]{"The instance having ",
                                handle, " as handle has been updated."});

                        // Add the new alive data.
                        updated.put(handle, data);
                    } else {
                        // State is NOT_NEW, unknown instance, simulate a tiny
                        // mock creation.

                        Logger.CDMW_DEBUG_NOALERT(this.logger,
                                new Object[]{"A sample with handle ", handle, 
                                " is NOT_NEW and UNKNOWN: simulate a creation."});

                        // An instance DDS calls not new but absent from knownHandles is reported
                        // as created, and recorded with its generation count so later samples
                        // become updates.
                        created.put(handle, data);
                        this.knownHandles.put(handle, info.disposed_generation_count);
                    }
                } // END if (info.view_state == NOT_NEW_VIEW_STATE)
                else { // NEW_VIEW_STATE
                    if (this.knownHandles.containsKey(handle)) {
                        // Received data with a known handle.

                        Logger.CDMW_DEBUG_NOALERT(this.logger,
                                new Object[]{"For handle ", handle, ", NEW disposed_generation_count=",
                                info.disposed_generation_count, ", OLD disposed_generation_count=",
                                this.knownHandles.get(handle)});

                        boolean isOnline = CommonDefs.isOnlineHost();

                        // Example: knownHandles holds 2, the sample has NEW view state and count
                        // 3, and isOnlineHost returns true. A deletion is sent in its own flush,
                        // then the sample is added as a creation and 3 is stored. With a count of
                        // 2, or isOnlineHost false, the sample is an update.
                        if ((info.disposed_generation_count - this.knownHandles.get(handle).intValue() > 0)
                                && isOnline) {
                            // A dispose was missed: simulate a deletion
                            // followed by a creation.
                            String message =
                                "Case isOnlineHost TRUE, we simulate delete and create. values: " +
                                "info.disposed_generation_count = " + info.disposed_generation_count +
                                " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);

                            Logger.CDMW_DEBUG_NOALERT(this.logger, message);

                            Logger.CDMW_DEBUG_1_NOALERT(this.logger,
                                new Object[]{"A sample with handle ", handle,
                                " has been quickly deleted and created, " + "a dispose has been missed: simulate a deletion."});

                            // The deletion is recorded and the handle removed before the flush, so
                            // observers receive the deletion in an earlier call than the creation
                            // that follows.
                            deleted.add(handle);
                            this.knownHandles.remove(handle);

                            // Unlocked around the notification for the same reason as above.
                            if (mutexLockNeeded) {
                                this.dataQueueMutex.unlock();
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
                                    this.dataQueueMutex.lock();
                                }
                            }

                            Logger.CDMW_DEBUG_9(this.logger,
                                    new Object[]{"The instance having ",
                                    handle, " as handle has been created."});

                            // After the flush the batch holds only this creation; the new
                            // generation count is stored so the next comparison starts from it.
                            created.put(handle, data);
                            this.knownHandles.put(handle, info.disposed_generation_count);
                        } else {
                            String message =
                                "Normal Case Values: isOnlineHost = " + isOnline +
                                " info.disposed_generation_count = " + info.disposed_generation_count +
                                " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);

                            Logger.CDMW_DEBUG_NOALERT(this.logger, message);

                            Logger.CDMW_DEBUG_9(this.logger,
                                    new Object[]{"The instance having ",
                                    handle, " as handle has been updated."});

                            // Add the new alive data.
                            updated.put(handle, data);
                        }
                    } // END if (this.knownHandles.containsKey(handle)) 
                    else {
                        // Unknown handle.

                        Logger.CDMW_DEBUG_9(this.logger,
                                new Object[]{"The instance having ",
                                handle, " as handle has been created."});

                        // Handles never seen before are creations, and recording them here turns
                        // their later samples into updates.
                        created.put(handle, data);
                        this.knownHandles.put(handle, info.disposed_generation_count);
                    }
                } // END else // NEW_VIEW_STATE
            } // END while (!aDataQueue.isEmpty() && !this.isExiting)
        } finally {
            // The queue mutex is released before the final notification, so observers run without
            // holding it.
            if (mutexLockNeeded) {
                this.dataQueueMutex.unlock();
            }
        }

        // Sends what is left of the batch; nothing is sent when it is empty.
        notifyObserver(created, updated, deleted);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    /*
     * (non-Javadoc)
     *
     * @see ExtTopicListener#on_all_data_disposed(DDS.Topic)
     */
    public void on_all_data_disposed(Topic aTopic) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        Logger.CDMW_INFO_NOALERT(this.logger, "All data disposed on this topic, start observers notification");

        // obsMutex is held for the whole callback, so adding or removing observers waits until it
        // ends. synchronize releases obsMutex before calling this for the same reason.
        this.obsMutex.lock();
        try {

            // First notify all observers there is no more data to be read.
            for(AbstractTopicObserver<PassiveTimeout> topicObserver : this.topicObservers )
            {
                try
                {
                    // Observer exceptions are logged and the next observer is still called, for
                    // both kinds of observers.
                    topicObserver.onAllDataDisposed();
                }
                catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(
                            this.logger, 
                            "An observer throws an exception:" + e);
                }
            }
            
            for(AbstractInstanceObserver<PassiveTimeout> instanceObserver : this.instanceObservers )
            {
                try
                {
                    instanceObserver.onAllDataDisposed();
                }
                catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(
                            this.logger, 
                            "An observer throws an exception:" + e);
                }
            }

            // Second, after the observers have been notified, erase the
            // known handles as well as the data to be notified.
            this.knownHandles.clear();
            // With knownHandles cleared, later samples are reported as creations again. Example:
            // after a topic-wide dispose, the next sample of an instance whose handle was known
            // goes to the created map in processAliveData.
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

    /*
     * (non-Javadoc)
     *
     * @see
     * ExtTopicListener#on_inconsistent_topic(DDS.Topic, DDS.InconsistentTopicStatus)
     */
    public void on_inconsistent_topic(
            Topic aTopic,
            InconsistentTopicStatus aStatus) {

        // Only logged; nothing in this object changes.
        Logger.CDMW_INFO_NOALERT(this.logger, "on_inconsistent_topic call back was called by DDS on this topic !");

    }

    /*
     * (non-Javadoc)
     *
     * @see DataReaderListener#on_data_available(DDS.DataReader)
     */
    public void on_data_available(DataReader the_reader) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: " +
                                                      "data changed on this topic.");
        // Slices of ten repeat until one comes back short. Example: 25 unread alive samples and no
        // disposals give slices of 10, 10 and 5; the third returns false and the loop ends.
        boolean finished = false;
        
        // Process the available data slice by slice until no full slice is read.
        this.obsMutex.lock();
        
        try {
            // obsMutex is held across all the slices, so observer registration cannot interleave
            // with one data-available round.
            while (!finished && !this.isExiting) {
                finished = !on_data_available_by_slice(the_reader,
                                                        10);
            }
        } finally {
            this.obsMutex.unlock();
        }
    }

    /**
     * Process at most sampleSize deleted and sampleSize alive samples.
     *
     * @return true if a full slice has been read, so more data may be available.
     */
    public boolean on_data_available_by_slice(
            DataReader the_reader,
            int sampleSize) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: " +
                                                      "data changed on this topic.");

        // Becomes true only when the deletion take or the alive read fills the slice, which asks
        // the caller for another round.
        boolean result = false;

        // So that updates on observers will not actually occur in callback.
        this.callBackTheadId = Thread.currentThread().getId();

        // Deletions and alive samples use separate sequence pairs, because the deletion loan is
        // still held when the alive loan is taken.
        PassiveTimeoutSeqHolder dataSeqAlive = new PassiveTimeoutSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();

        int resultAlive = DDS.RETCODE_NO_DATA.value;

        PassiveTimeoutSeqHolder dataSeqDeletions = new PassiveTimeoutSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();

        int resultDeletions = DDS.RETCODE_NO_DATA.value;

        try {
            // No observer: nothing to process.
            if (this.noObserverSet) {
                // With no observer, nothing is read and the samples stay in the reader; a later
                // synchronizeFirstObserver reads them all.
                return result;
            }

            Logger.CDMW_DEBUG_9(this.logger,
                    "DDS notification: data changed on this topic.");

            // First process current alive data.
            processAliveData(this.dataQueue, true);

            // Now proceed with actual alive and deleted data.
            // Lock this.readMutex to avoid concurrent access when
            // synchronising a new observer with DDS.
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
            // readMutex covers only the DDS take and read below, not the observer notifications.
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
            
            try {
                // If we entered exit zone, we do not need to do this.
                if (this.isExiting) {
                    // Returning true would ask for another slice, but on_data_available also
                    // checks isExiting and stops; the finally block unlocks readMutex.
                    return true;
                }

                Logger.CDMW_DEBUG_9(this.logger, "Take DDS instances: " + 
                                                "LENGTH_UNLIMITED, ANY_SAMPLE_STATE, " + 
                                                "ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");

                // Disposed instances are taken, alive ones are only read.
                resultDeletions =
                 this.reader.take(dataSeqDeletions,
                                  infoSeqDeletions,
                                  sampleSize,
                                  DDS.ANY_SAMPLE_STATE.value,
                                  DDS.ANY_VIEW_STATE.value,
                                  DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                Logger.CDMW_DEBUG_9(this.logger, "Read DDS instances: " + 
                            "LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, " + 
                            "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");

                // Alive samples are read with NOT_READ_SAMPLE_STATE; reading marks them READ, so
                // the next slice gets the following ones, while disposed instances are taken above
                // and so leave the reader. Both calls are capped at sampleSize.
                resultAlive = this.reader.read(dataSeqAlive,
                                                infoSeqAlive, 
                                                sampleSize,
                                                DDS.NOT_READ_SAMPLE_STATE.value,
                                                DDS.ANY_VIEW_STATE.value,
                                                DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
            } // END try
            finally {
                Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
                this.readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
            }

/////////////////////////////////////////////////////////////////////
///                                                             //// 
///                      DELETED SAMPLES                        ////
///                                                             ////
/////////////////////////////////////////////////////////////////////

            if (resultDeletions == DDS.RETCODE_OK.value) {
                if ( (dataSeqDeletions != null) && 
                     (dataSeqDeletions.value != null) && 
                     (dataSeqDeletions.value.length > 0) ) {

                    Logger.CDMW_DEBUG_9(this.logger,
                            new Object[]{THERE_ARE, dataSeqDeletions.value.length,
                            SAMPLES_MATCH, " (deletion)"});

                    Long handle;
                    // created and updated stay empty in this branch; they are passed only because
                    // notifyObserver takes all three collections.
                    Map<Long, PassiveTimeout> created = new TreeMap<Long, PassiveTimeout>();
                    Map<Long, PassiveTimeout> updated = new TreeMap<Long, PassiveTimeout>();
                    List<Long> deleted = new ArrayList<Long>();

                    // A full slice of deletions asks for another round. Example: sampleSize 10 and
                    // 10 disposed samples taken give true; 4 taken leave result as it was.
                    result = result || 
                            (dataSeqDeletions.value.length >= sampleSize);

                    for (int i = 0; i < dataSeqDeletions.value.length; i++) {
                        SampleInfo info = infoSeqDeletions.value[i];
                        handle = info.instance_handle;

                        // The first take of a handle never read sets read 0 and take 1. Later
                        // takes only add to the take count.
                        if ( logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI) ) {
                            if (!this.takeMap.containsKey(handle)) {
                                this.readMap.put(handle, 0);
                                this.takeMap.put(handle, 1);
                            } else {
                                int counter = this.takeMap.get(handle).intValue();
                                this.takeMap.put(handle, ++counter);
                            }

                            String functionName = "take on_data_available_by_slice";
                            logStat(functionName, handle, info.source_timestamp);
                        }

                        // If we received instances of history queue,
                        // we must ignore them.
                        if ( info.sample_rank != 0 ) {
                            // Historical samples are skipped after being counted as taken.
                            String MESSAGE = "A sample with handle " +
                                             handle +
                                            " has sample_rank > 0! " + 
                                            "Historical data not supported. " + 
                                            "Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);                                
                        }
                        else if (this.knownHandles.containsKey(handle)) {
                            // Known instance: notify its deletion to
                            // all observers.

                            Logger.CDMW_DEBUG_9(this.logger,
                                    new Object[]{"A sample with handle ", handle, " is deleted."});

                            // Clean the local map.
                            deleted.add(handle);
                            // Removing the handle means a later sample for it is treated as a new
                            // instance by processAliveData.
                            this.knownHandles.remove(handle);

                            // The four sample and view state combinations change only the log
                            // message and its level; every known handle is reported deleted in the
                            // same way.
                            if ( (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) &&
                                    (info.view_state == DDS.NOT_NEW_VIEW_STATE.value) ) {

                                Logger.CDMW_DEBUG_1_NOALERT(this.logger,
                                        new Object[]{"The sample with handle ", handle, 
                                                     " has been deleted. This sample was " + 
                                                     "not in a nominal state: " + 
                                                     "NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                            } else if ( (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) &&
                                        (info.view_state == DDS.NEW_VIEW_STATE.value) ) {
                                Logger.CDMW_DEBUG_1_NOALERT(this.logger,
                                        new Object[]{"The sample with handle ", handle, 
                                                    " has been deleted. This sample was " +
                                                    "not in a nominal state: " + 
                                                    "NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"});
                            } else if ( (info.sample_state == DDS.READ_SAMPLE_STATE.value) &&
                                        (info.view_state == DDS.NEW_VIEW_STATE.value) ) {
                                String MESSAGE = "The sample with handle " +
                                                handle +
                                                " has been deleted. This sample was " +
                                                "not in a nominal state: " +
                                                "READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                Logger.CDMW_DEBUG_NOALERT(this.logger, MESSAGE);
                                
                            } else {
                                Logger.CDMW_DEBUG_1_NOALERT(this.logger,
                                        new Object[]{"The sample with handle ", handle, 
                                         " has been deleted. This sample was " + 
                                         "not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                            }
                        }  // END if (this.knownHandles.containsKey(handle)) 
                        else {
                            // Unknown handle as a deleted sample.
                            // An unknown disposed handle is only logged; no observer is notified.
                            Logger.CDMW_INFO_NOALERT(this.logger, "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
                        }
                    } // END for(int i = 0; i < dataSeq.value.length; i++)

                    // Notify all existing observers for deletions.
                    notifyObserver(created, updated, deleted);

                    // Give back loaned objects.
                    if (dataSeqDeletions.value.length > 0) {
                        // The deletion loan is returned after observers are notified.
                        this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                    }
                } // END if ((dataSeqDeletions != null) && (dataSeqDeletions.value != null) && (dataSeqDeletions.value.length > 0))
            } // END if ( resultDeletions == RETCODE_OK )
            else {
                // NO_DATA is normal; any other code goes to the error handlers and is not thrown
                // to the caller.
                if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
                    String message = "An exception has occured while reading: " + 
                                     returnCodeToString(resultDeletions);

                    Logger.CDMW_INFO_NOALERT(this.logger, message);
                    notifyErrorhandler(message);
                }
            }

/////////////////////////////////////////////////////////////////////
///                                                             //// 
///                        ALIVE SAMPLES                        ////
///                                                             ////
/////////////////////////////////////////////////////////////////////

            if (resultAlive == DDS.RETCODE_OK.value ) {

                if ( (dataSeqAlive != null) && 
                     (dataSeqAlive.value != null) && 
                     (dataSeqAlive.value.length > 0) ) {

                    Logger.CDMW_DEBUG_9(this.logger,
                            new Object[]{THERE_ARE, dataSeqAlive.value.length,
                            SAMPLES_MATCH, " (alive)"});

                    // A local list, so processAliveData is called with false and takes no queue
                    // mutex.
                    LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

                    // A full slice of alive samples also asks for another round, even if the
                    // deletions slice was short.
                    result = 
                        result
                        || (dataSeqAlive.value.length >= sampleSize);

                    for (int i = 0; i < dataSeqAlive.value.length; i++) {
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                            CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
                                    "Creation or update "
                                    + "source_timestamp = "
                                    + infoSeqAlive.value[i].source_timestamp.sec
                                    + " (sec)," 
                                    + infoSeqAlive.value[i].source_timestamp.nanosec
                                    + " (nanosec), "
                                    + "reception_timestamp = "
                                    + infoSeqAlive.value[i].reception_timestamp.sec
                                    + " (sec), " 
                                    + infoSeqAlive.value[i].reception_timestamp.nanosec
                                    + " (nanosec)");
                        }

                        // Each info and sample pair is queued in sequence order, so
                        // processAliveData sees them in the order DDS returned them.
                        SampleData pair = new SampleData(infoSeqAlive.value[i],
                                                         dataSeqAlive.value[i]);
                        aDataQueue.addLast(pair);
                    }

                    // The alive samples are turned into notifications before the loan is returned.
                    processAliveData(aDataQueue, false);

                    // Give back loaned objects.
                    if (dataSeqAlive.value.length > 0) {
                        this.reader.return_loan(dataSeqAlive,infoSeqAlive);
                    }
                } // END if ( (dataSeqAlive != null) && (dataSeqAlive.value != null) && (dataSeqAlive.value.length > 0) )
            } // END if ( resultAlive == RETCODE_OK )
            else {
                if (resultAlive != DDS.RETCODE_NO_DATA.value) {
                    String  message = "An exception has occured while reading: " + 
                                       returnCodeToString(resultAlive);

                    Logger.CDMW_INFO_NOALERT(this.logger, message);
                    // Read failures are reported as text to the error handlers only; the method
                    // still returns the result computed for the deletions.
                    notifyErrorhandler(message);
                }
            }
        } // END try
        catch (Throwable e) {
            // If some samples have been found, return them.
            if ((dataSeqDeletions != null)
                && (dataSeqDeletions.value != null)
                && (dataSeqDeletions.value.length > 0)) {
                // Any throwable ends up here: loans still held are returned and the message goes
                // to the error handlers. Nothing is rethrown, so the method then returns the
                // result computed so far.
                this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }

            if ((dataSeqAlive != null)
                && (dataSeqAlive.value != null)
                && (dataSeqAlive.value.length > 0)) {
                this.reader.return_loan(dataSeqAlive, infoSeqAlive);
            }

            String message = UNEXPECTED_EXCEPTION + e;
            Logger.CDMW_INFO_NOALERT(this.logger, message);
            notifyErrorhandler(message);

        } finally {
            // The callback marker is cleared on every exit, so readInstance works again on this
            // thread once the slice ends.
            this.callBackTheadId = 0;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "on_data_available ok");

        return result;
    }

    /**
     * Add a error handler.
     *
     * @param obs
     *            the instance which have to be notify
     */
    public void addErrorHandler(ErrorHandler obs)
     {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
            		"Add an error handler in this CofDataReader.");

            // A HashSet, so registering the same handler twice keeps one entry.
            this.errorHandlers.add(obs);
        } finally {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Delete a error handler.
     *
     * @param obs
     *            the instance to remove
     */
    public void deleteErrorHandler(ErrorHandler obs) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
            		"Remove an error handler of this CofDataReader.");

            // Removing a handler that is not registered changes nothing.
            this.errorHandlers.remove(obs);
        } finally {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Delete all error handlers.
     */
    public void deleteErrorHandlers() {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
            		"Remove all error handlers of this CofDataReader.");

            // Called by close; after this, read errors are only logged.
            this.errorHandlers.clear();
        } finally {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Notify all errror handler
     *
     * @param error
     *
     */
    private void notifyErrorhandler(String error) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // Call the configured error handler.
        this.errorHandlerMutex.lock();

        try {
            // Each handler gets the topic name and the message; an exception from one handler is
            // logged and the others are still called.
            for (ErrorHandler errorHandler : this.errorHandlers) {
                Logger.CDMW_DEBUG_9(this.logger, "Notify a errorHandler");
                try
                {
                    errorHandler.onReadError(this.topicName, error);
                }
                catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(
                            this.logger, 
                            "An observer throws an exception:" + e);
                }
            }

        } finally {
            this.errorHandlerMutex.unlock();
        }
    }

    /**
     * Add a topic observer and synchronize it with current DDS data.
     */
    public void addObserver(AbstractTopicObserver<PassiveTimeout> obs)
                    throws DataReaderException {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // Lock the notifications.

       this.obsMutex.lock();

        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
            		"Add an obs in this CofDataReader.");

            // Get the state from DDS, managed data and FW handles, notify this
            // observer.
            synchronize(obs, null);
            // Added only after synchronize returns, so the new observer does not also receive the
            // existing observers' batches sent during synchronization. If synchronize throws, the
            // observer is never added.
            this.topicObservers.add(obs);

            // With the observer added, noObserverSet becomes false, so on_data_available_by_slice
            // starts processing samples and later additions take the synchronizeNotFirstObserver
            // path.
            updateNoObserverSet();
        } finally {
            // Unlock the notifications.
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);

    }

    /**
     * Add an instance observer and synchronize it with current DDS data.
     */
    public void addObserver(AbstractInstanceObserver<PassiveTimeout> obs)
                    throws DataReaderException {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // Lock the notifications.

       this.obsMutex.lock();

        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
            		"Add an obs in this CofDataReader.");

            // Get the state from DDS, managed data and FW handles, notify this
            // observer.
            synchronize(null, obs);

            // Same order as for topic observers: synchronize first, then add, so a failed
            // synchronization leaves the set unchanged.
            this.instanceObservers.add(obs);

            updateNoObserverSet();
        } finally {
            // Unlock the notifications.
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);

    }

    /**
     * Remove a topic observer.
     */
    public void deleteObserver(AbstractTopicObserver<PassiveTimeout> obs) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // Lock the notifications.
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
            		"Remove an obs of this CofDataReader.");

            // Removing an observer that is not registered changes nothing. When the last observer
            // goes, noObserverSet becomes true and slices stop reading, while knownHandles keeps
            // its entries until the next synchronizeFirstObserver clears them.
            this.topicObservers.remove(obs);
            updateNoObserverSet();
        } finally {
            // Unlock the notifications.
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Remove an instance observer.
     */
    public void deleteObserver(AbstractInstanceObserver<PassiveTimeout> obs) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // Lock the notifications.
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
            		"Remove an obs of this CofDataReader.");

            // Same effect as removing a topic observer; obsMutex keeps removal from overlapping a
            // notification round.
            this.instanceObservers.remove(obs);
            updateNoObserverSet();
        } finally {
            // Unlock the notifications.
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Remove all observers.
     */
    public void deleteObservers() {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
            		"Remove all obs of this CofDataReader.");

            // Called by close before the data queue is cleared, so no observer is left to receive
            // anything during the rest of the shutdown.
            this.topicObservers.clear();
            this.instanceObservers.clear();
            updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Update the value of the flag indicating if this reader has
     * observers or not.
     */
    private void updateNoObserverSet() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // Two cases:
        // 1. No observer registered, the flag must be set to true.
        // 2. At least one observer registered, the flag must be set to false.
        if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty()) {
            // The flag is read without obsMutex in on_data_available_by_slice, but only after
            // on_data_available has taken that mutex.
            this.noObserverSet = true;
        } else {
            this.noObserverSet = false;
        }
    }

    /**
     * The max_instances resource limit of the DDS data reader.
     *
     * @return The value read from the data reader QoS at construction.
     */
    public int getMaxInstancesNumber() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // No lock is needed, the value is only set in the constructor.
        return this.maxInstancesNumber;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * DataReaderListener#on_requested_deadline_missed(DDS.DataReader, DDS.RequestedDeadlineMissedStatus)
     */
    public void on_requested_deadline_missed(
            DataReader the_reader, RequestedDeadlineMissedStatus status) {

        // Only logged at debug level; this and the listener callbacks below change no state in
        // this object.
        Logger.CDMW_DEBUG_9(this.logger,
        		"on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * DataReaderListener#on_requested_incompatible_qos(DDS.DataReader, DDS.RequestedIncompatibleQosStatus)
     */
    public void on_requested_incompatible_qos(
            DataReader the_reader, RequestedIncompatibleQosStatus status) {
        // Logged at info level rather than debug, like sample loss and inconsistent topic.
        Logger.CDMW_INFO_NOALERT(this.logger,
        		"on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * DataReaderListener#on_sample_rejected(DDS.DataReader, DDS.SampleRejectedStatus)
     */
    public void on_sample_rejected(
            DataReader the_reader, SampleRejectedStatus status) {

        Logger.CDMW_DEBUG_9(this.logger,
        		"on_sample_rejected call back was called by DDS on this topic !");
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * DataReaderListener#on_liveliness_changed(DDS.DataReader, DDS.LivelinessChangedStatus)
     */
    public void on_liveliness_changed(
            DataReader the_reader, LivelinessChangedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger,
        		"on_liveliness_changed call back was called by DDS on this topic !");
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * DataReaderListener#on_subscription_matched(DDS.DataReader, DDS.SubscriptionMatchedStatus)
     */
    public void on_subscription_matched(
            DataReader the_reader, SubscriptionMatchedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger,
        		"on_subscription_matched call back was called by DDS on this topic !");
    }

    /*
     * (non-Javadoc)
     *
     * @see DataReaderListener#on_sample_lost(DDS.DataReader, DDS.SampleLostStatus)
     */
    public void on_sample_lost(
            DataReader the_reader, SampleLostStatus status) {

        // Only logged; lost samples do not change knownHandles or notify any observer.
        Logger.CDMW_INFO_NOALERT(this.logger,
        		"on_sample_lost call back was called by DDS on this topic !");
    }

    /**
     * Log performance stats for read and take methods
     * @param aFunctionName
     * @param aHandle
     * @param aSrcTimestamp
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {

        // Checked again here, although every caller already checks the same level before calling.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {

            // Example: a handle read twice then taken once has read 2 and take 1, so the line
            // shows the function name, topic_domain, the handle, 2, 1 and the source timestamp
            // seconds and nanoseconds.
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                    "CDR_" + aFunctionName + " " +
                    this.topicName + "_" + this.domainId + " " +
                    aHandle + " " +
                    this.readMap.get((Long) aHandle) +" "+
                    this.takeMap.get((Long) aHandle) + " " +
                    aSrcTimestamp.sec + " " +
                    aSrcTimestamp.nanosec);
        }
    }

}

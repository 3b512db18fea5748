/*
 * Turns a DDS data reader for AftnCsnsOfSystem samples into an observer service: topic observers
 * get batches of created, updated and deleted samples keyed by instance handle, and instance
 * observers get one event per handle. Adding an observer, under obsMutex, first attaches this
 * object as listener on the topic and the reader. It then replays the current data to the new
 * observer, with one full read for the first observer or one read_instance per handle in
 * knownHandles otherwise. After that, DDS calls on_data_available, which takes disposed samples
 * and reads unread alive ones in slices of 10, and processAliveData sorts them against
 * knownHandles (handle to disposed_generation_count). readInstance puts the unread samples it
 * consumes into dataQueue so the next callback or synchronisation still reports them, readMutex
 * serialises reads and takes, and close sets isExiting to stop every loop.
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

import com.calnevel.cfl.CPR.IOData.GGDCData.AftnCsnsOfSystem;
import com.calnevel.cfl.CPR.IOData.GGDCData.AftnCsnsOfSystemDataReader;
import com.calnevel.cfl.CPR.IOData.GGDCData.AftnCsnsOfSystemSeqHolder;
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
 * Calnevel implantation class of AbstractDataReader&lt;AftnCsnsOfSystem&gt; for the topic AftnCsnsOfSystem
 */
public class com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemCofDataReader 
    extends LocalObject 
    implements AbstractDataReader<AftnCsnsOfSystem>, DataReaderListener, ExtTopicListener {

    /**
    * Purpose:
    * <p>
    * The serial version identifier.
    */
    private static final long serialVersionUID = -4996671092404493901L;
    
    /**
    * Purpose:
    * <p>
    * The logger instance variable.
    */
    private cdmw.logging.Logger logger;
    
    /**
    * Purpose:
    * <p>
    * The reader instance variable.
    */
    private AftnCsnsOfSystemDataReader reader;
    
    /**
    * Purpose:
    * <p>
    * The topic instance variable.
    */
    private Topic topic;
    
    /**
    * Purpose:
    * <p>
    * The data store name instance variable.
    */
    private String dataStoreName;
    
    /**
    * Purpose:
    * <p>
    * The topic name instance variable.
    */
    private String topicName;
    
    /**
    * Purpose:
    * <p>
    * The domain id instance variable.
    */
    private int domainId;
    
    /**
     * Class to save datas
     */
    class SampleData {
         /**
          * The DDS sample info of a queued sample; processAliveData uses its instance_handle,
          * sample_rank, valid_data, view_state and disposed_generation_count to decide between
          * creation, update and ignore.
          */
         SampleInfo info;
         /**
          * The sample value, or null when readInstance queued a sample whose info.valid_data was
          * false; processAliveData logs and skips such entries before touching this field.
          */
         AftnCsnsOfSystem data;
         public SampleData(SampleInfo anInfo, AftnCsnsOfSystem aData) {
             info = anInfo;
             data = aData;
         }
    }
    
    /**
     * The list of known handles and their disposed_generation_count
     */
    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

    /**
     * The list of topic observers.
     */
    private Set<AbstractTopicObserver<AftnCsnsOfSystem>> topicObservers = new HashSet<AbstractTopicObserver<AftnCsnsOfSystem>>();

    /**
     * The list of instance observers.
     */
    private Set<AbstractInstanceObserver<AftnCsnsOfSystem>> instanceObservers = new HashSet<AbstractInstanceObserver<AftnCsnsOfSystem>>();

    /**
     * The list of errorHandlers.
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

    /**
     * Indicate if there's no observer set
     */
    private boolean noObserverSet;

    /**
     * Indicate if a DDS listener is set
     */
    private boolean ddsListenerSet;
    
    /**
     * Do we have set this reader as topic listener ?
     */
    private boolean topicListenerSet;
    
    /**
     * Queue for ALIVE events
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();
    
    /**
     * Needed to avoid two DDS interactions at the same time (three kind of 
     * interactions: a call on this reader (eg. readInstance), a call
     * on_data_available (after a DDS notification) or a call to synchronize (when
     * an observer is added to this reader)
     */
    private Mutex readMutex = new Mutex() ;
    /**
     * Debug messages written around every lock and unlock of readMutex, so a log shows where a
     * thread waited for a read or take held by another thread.
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";
    
    /**
     * Needed to avoid an observer to add or remove itself in a callback
     */
    private Mutex obsMutex = new Mutex() ;
    
    /**
     * Needed to avoid access concurrent on errorHanlders
     */
    private Mutex errorHandlerMutex = new Mutex() ;
    
    /**
     * Needed to access concurrent on the queue contain the data
     */
    private Mutex dataQueueMutex = new Mutex() ;
    
    /**
     * The id of the thread where a callback is arrived 
     */
    private long callBackTheadId;
    
    /**
     * Is this AftnCsnsOfSystemCofDataReader going to exit ?
     */
    private boolean isExiting;
    
    /**
     * The maximum number of instances, taken from the resource limits of the
     * DDS reader QoS
     */
    private int maxInstancesNumber;
    
    /**
     * Wait duration (set to zero)
     */
    private Duration_t waitDuration = new Duration_t();
    
    /**
     * These hash maps aren't used if perfomance logger is not activated
     */
    private Map <java.lang.Long, java.lang.Integer> readMap = new HashMap<java.lang.Long, java.lang.Integer>();
    /**
     * Per-handle count of takes, kept next to readMap's count of reads; both maps are only written
     * when PERFO_DEBUG_RDI is enabled, and logStat prints the two counters for a handle.
     */
    private Map <java.lang.Long, java.lang.Integer> takeMap = new HashMap<java.lang.Long, java.lang.Integer>();
    
    /**
     * Prefix for the message of any Throwable that is caught and then wrapped in a
     * DataReaderException or passed to the error handlers.
     */
    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: "; 
    
    /**
     * THERE_ARE and SAMPLES_MATCH are logged around a sample count, giving for example "There are
     * 12 samples matching criteria."
     */
    private static final String THERE_ARE = "There are ";
    private static final String SAMPLES_MATCH = " samples matching criteria.";
    
    /**
     * Constructor: create and configure a data reader
     * @param aTopic the topic
     * @param dcpsReader the DDS reader
     * @param aDomainId the current DDS domain id
     * @param aTopicName the topic name
     */
    public com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemCofDataReader(
                                      Topic aTopic,
                                      AftnCsnsOfSystemDataReader dcpsReader, 
                                      int aDomainId, 
                                      String aTopicName){
        // The domain id and topic name are kept both to build dataStoreName and to label the
        // performance lines that logStat writes.
        domainId = aDomainId;
        topicName = aTopicName;
        
        reader = dcpsReader;
        topic = aTopic;
        isExiting = false;
        waitDuration.nanosec = 0;
        waitDuration.sec = 0;
        
        
        // String concatenation of name and id, so topic "T" in domain 3 gives "T3"; this value
        // names the logger and is returned by getInstanceIdentifier.
        dataStoreName = topicName + domainId;
        logger = Logger.Get_Logger
            ("DcpsInstancier_CofDataReader", dataStoreName);
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "Create a data reader with the dataStoreName " + dataStoreName);
        
        // Both observer sets are still empty, so noObserverSet becomes true: the first addObserver
        // then takes the full-read path, and on_data_available_by_slice returns at once until an
        // observer exists.
        updateNoObserverSet();
        // Neither listener is attached at construction; synchronize attaches both on the first
        // addObserver, and close only detaches the ones these flags mark as set.
        ddsListenerSet = false;
        topicListenerSet = false;
        callBackTheadId = 0;
        
        // get_qos fills the holder, and maxInstancesNumber keeps only
        // resource_limits.max_instances for getMaxInstancesNumber; dcpsReader must be non-null
        // here, since the constructor calls it directly.
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        reader.get_qos(dataReaderQosHolder);
        maxInstancesNumber =
         dataReaderQosHolder.value.resource_limits.max_instances;
        // Starts the performance counters empty; close clears them the same way.
        readMap.clear();
        takeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
    }

    /**
     * Close this reader: remove observers and error handlers, unset the
     * listeners and release the reader and the topic.
     */
    public void close() {
        // Order matters: observers and handlers go first, so no callback is delivered during
        // teardown, then the queue, then the reader under readMutex, and the topic last.
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");

        Logger.CDMW_DEBUG_NOALERT(logger, "Going to unregister the calnevel data reader as data reader listener and delete observers.");
        
        // Delete observers
        isExiting = true;
        // deleteObservers waits for obsMutex, which on_data_available holds across all its slices;
        // since isExiting is already true, that loop stops at its next check instead of running
        // on.
        deleteObservers();
        deleteErrorHandlers();
        
        // delete queue
        dataQueueMutex.lock();
        // Drops the samples readInstance queued, so nothing is processed once observers are gone.
        try {
            dataQueue.clear();
        } finally {
            dataQueueMutex.unlock();
        }

        // close reader
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        // Holding readMutex makes close wait for any read or take in progress before the reader
        // reference is dropped.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        if (null != this.reader) {
            if (ddsListenerSet) {
                // Detaches this object with an empty status mask; a failure is only logged, and
                // the flag is cleared either way.
                int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of DataReader: " + returnCodeToString(result));
                }
                ddsListenerSet = false;
            }
            // The reader reference is released whether or not a listener had been attached.
            this.reader = null;
        }
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
        this.readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        
        // The performance counters are reset outside readMutex.
        readMap.clear();
        takeMap.clear();
        //close topic
        if (null != this.topic) {
            // The topic listener is detached only if synchronize had attached it, with the same
            // log-only handling of a failed return code.
            if (topicListenerSet) {
                int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of Topic: " + returnCodeToString(result));
                }
                topicListenerSet = false;
            }
            this.topic = null;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
    }

    /**
     * Notify all observers of the created, updated and deleted samples.
     */
    private void notifyObserver(
        Map<Long, AftnCsnsOfSystem> created,
        Map<Long, AftnCsnsOfSystem> updated,
        List<Long> deleted) {
        // Delivers one batch to every registered observer. Callers clear these collections right
        // after this returns, so an observer that keeps them beyond its callback must copy them.
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        
        // An empty batch, or one arriving while closing, sends nothing. This is why callers can
        // call this freely after every flush.
        if (((created.size() > 0) || (updated.size() > 0) || (deleted.size() > 0)) && !isExiting) {
            
            if (logger.isDebugEnabled()) {
                 Logger.CDMW_DEBUG_9(logger, "Notify " + created.size() 
                             + " created samples, " + updated.size() 
                             + " updated samples and " + deleted.size() 
                             + " deleted samples.");
            }
            
            // Notify topic observers
            Iterator topicIter = topicObservers.iterator();
            // isExiting is checked before each observer, so close can cut a delivery short part
            // way through the set.
            while (topicIter.hasNext() && !isExiting) {
                
                try {
                    @SuppressWarnings("unchecked")
                    AbstractTopicObserver<AftnCsnsOfSystem> topicObserver =
                        (AbstractTopicObserver<AftnCsnsOfSystem>) topicIter.next();
                    // Every topic observer receives the same three collection objects in a single
                    // call.
                    topicObserver.onDataUpdate(created, 
                                               updated, 
                                               deleted);
                } catch (Throwable e) {
                    // A Throwable from one observer is logged and the loop goes on, so one faulty
                    // observer cannot stop delivery to the others or reach the DDS thread.
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                }
            }
          
            // Notify instance observers
            Iterator instanceIter = instanceObservers.iterator();
            // Each instance observer gets all its creations, then its updates, then its deletions.
            // For example created {5} and deleted [7] with two instance observers give CREATION 5,
            // DELETION 7 to the first observer, then the same to the second.
            while (instanceIter.hasNext() && !isExiting) {
                
                @SuppressWarnings("unchecked")
                AbstractInstanceObserver<AftnCsnsOfSystem> instanceObserver =
                    (AbstractInstanceObserver<AftnCsnsOfSystem>) instanceIter.next();
                   
                // Callers pass TreeMaps, so the events for one observer come in ascending handle
                // order.
                Iterator createdIter = created.entrySet().iterator();
                while (createdIter.hasNext() && !isExiting) {
                    try {
                        @SuppressWarnings("unchecked")
                        Map.Entry<Long, AftnCsnsOfSystem> entry =
                            (Map.Entry<Long, AftnCsnsOfSystem>) createdIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), 
                                                        entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
    
                Iterator updatedIter = updated.entrySet().iterator();
                while (updatedIter.hasNext() && !isExiting) {
                    try {
                        @SuppressWarnings("unchecked")
                        Map.Entry<Long, AftnCsnsOfSystem> entry =
                            (java.util.Map.Entry<Long, AftnCsnsOfSystem>) updatedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), 
                                                        entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
                   
                Iterator deletedIter = deleted.iterator();
                while (deletedIter.hasNext() && !isExiting) {
                    try {      
                        @SuppressWarnings("unchecked")
                        Long handle =
                            (Long) deletedIter.next();
                        // A deletion event carries only the handle; the data argument is always
                        // null.
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
            }
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
    }
    
    /* (non-Javadoc)
     * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#getInstanceIdentifier()
     */
    public String getInstanceIdentifier() {
        // Returns the topic name plus domain id built in the constructor.
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
        return this.dataStoreName;
    }
    
    /**
     * Return the string corresponding to a return code
     * @param code the return code
     * @return the matching string
     */
    protected String returnCodeToString(int code) {
        // Maps a DDS return code to its constant name, and any code not listed gives "UNKNOWN".
        // The result is only used in log and exception messages.
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "code = " + code);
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
               break;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
        return result;
    }

    /**
     * Take the disposed samples of an instance to clean it from the reader.
     *    
     * @param handle this sample's handle 
     * @return 1 if the take failed, 0 otherwise
     */
    protected int takeInstance(long handle) {
        // Removes the disposed samples of one handle from the reader. After this, a later full
        // read in synchronizeFirstObserver no longer returns that instance.
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        int result = DDS.RETCODE_NO_DATA.value;

        int retCode = DDS.RETCODE_OK.value;
        // While closing, OK is returned without touching the reader, so callers treat it as a take
        // that went well.
        if (isExiting) {
            return retCode;
        }
        
        AftnCsnsOfSystemSeqHolder dataSeq = 
            new AftnCsnsOfSystemSeqHolder();
        SampleInfoSeqHolder infoSeq = 
            new SampleInfoSeqHolder();
        
        try {
            
            // Only NOT_ALIVE_DISPOSED samples are selected, in any sample or view state, with no
            // length limit.
            result = reader.take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value,
                handle, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

            // Any code other than OK, NO_DATA included, becomes RETCODE_ERROR.
            // synchronizeFirstObserver stops its read loop on that code, and
            // synchronizeNotFirstObserver only logs it.
            if (result != DDS.RETCODE_OK.value) {
                String MESSAGE = "take_instance failed with code " + returnCodeToString(result) 
                                     + ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                retCode = DDS.RETCODE_ERROR.value;
            } else if(null != dataSeq.value && dataSeq.value.length > 0) {
                // The loan is returned only when the take actually produced samples.
                reader.return_loan(dataSeq, infoSeq);
            }

        } catch (Throwable e) {
            // On an unexpected Throwable the loan is returned first, then the error is rethrown
            // wrapped in a DataReaderException.
            if(null != dataSeq.value && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }

            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (logger, ex);
            throw ex;
        }
        return retCode;
    }

    /**
     * Set this reader as topic and DDS listener if needed, then synchronize
     * the new observer.
     */
    protected void synchronize(
        AbstractTopicObserver<AftnCsnsOfSystem> topicObserver,
        AbstractInstanceObserver<AftnCsnsOfSystem> instanceObserver) {
        // Attaches the listeners at most once, then replays the current data to the new observer.
        // In this class it is called only from the two addObserver methods, with obsMutex held and
        // the new observer not yet in either set.
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        
        int status = 0;
        
        // Only the first successful call enters this block; topicListenerSet is set once
        // set_listener succeeds.
        if (!topicListenerSet) 
        {
            Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");
            
            // Reads the topic's pending status changes as a bit mask, before this object becomes
            // the topic listener.
            status = topic.get_status_changes();

            // Call all_data_disposed if possible
            if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {
                
                // An all-data-disposed event already pending is handled here by calling
                // on_all_data_disposed directly, since the listener that would receive it is not
                // attached yet.
                AllDataDisposedTopicStatusHolder statusHolder = 
                    new AllDataDisposedTopicStatusHolder();
                topic.get_all_data_disposed_topic_status(statusHolder);
                
                Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);
                
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
                // The caller holds obsMutex, and on_all_data_disposed locks it itself. It is
                // released around that call and taken back afterwards, so the caller still holds
                // it when synchronize returns.
                this.obsMutex.unlock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
                
                on_all_data_disposed(this.topic);
                
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
                this.obsMutex.lock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
            }
            
            // set listener to this topic
            int result = this.topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
            // On failure a DataReaderException is thrown and topicListenerSet stays false. The
            // next addObserver tries again, and this observer is never added because addObserver
            // adds only after synchronize returns.
            if (result != DDS.RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (logger, e);
                throw e;
            }
            topicListenerSet = true;
        }
        
        if (!ddsListenerSet) 
        {
            Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");
            // The reader listener asks only for DATA_AVAILABLE, which is what drives
            // on_data_available.
            int result = this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (logger, e);
                throw e;
            }
            ddsListenerSet = true;
        }

        // noObserverSet still describes the sets before this observer, which addObserver adds only
        // after this returns.
        if (noObserverSet) {
            synchronizeFirstObserver(topicObserver, instanceObserver);
        } else {
            synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }
        Logger.CDMW_DEBUG_9 (logger, "New observer synchronisation ok");
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger, "New observer synchronisation ok");
    }

    /**
     * Synchronize this reader when there is no observer set. This method
     * is called by the add method when there is no observer set.
     * 
     * @param topicObserver
     *          the observer to synchronize.
     * @param instanceObserver
     *          the observer to synchronize.
     */
    protected void synchronizeFirstObserver(
        AbstractTopicObserver<AftnCsnsOfSystem> topicObserver,
        AbstractInstanceObserver<AftnCsnsOfSystem> instanceObserver) {
        // Runs entirely under readMutex, and reports only to the observer passed in, which is the
        // only one at this point.
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        
        // Max data to wait before onDataUpdate
        final int MAX_DATA_NUMBER = 100;
        // Rebuilds knownHandles from everything the reader holds, reading all samples in one call,
        // and reports it to the new observer only. No other observer exists on this path.
        int dataNb = 0;
        // Working state for the loop: the current handle, the stop flags described below, and the
        // current sample and info.
        long sHandle = 0;
        boolean continueLoop = true;
        boolean nextSampleAvailable = true;
        AftnCsnsOfSystem sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_OK.value;
        int i=0;
        // LENGTH_UNLIMITED means each read returns every matching sample, so one pass normally
        // covers the whole reader.
        int sampleSize = DDS.LENGTH_UNLIMITED.value; // number of samples to read at one call to dds::read

        // creations go to the new observer in batches, while updates and deletions are kept until
        // the end.
        Map<Long, AftnCsnsOfSystem> createdNewObs = new TreeMap<Long, AftnCsnsOfSystem>();
        Map<Long, AftnCsnsOfSystem> updatedNewObs = new TreeMap<Long, AftnCsnsOfSystem>();
        List<Long> deletedNewObs = new ArrayList<Long>();
        // Handles met without valid data during this rebuild
        Set<Long> invalidHandles = new HashSet<Long>();
        
        AftnCsnsOfSystemSeqHolder dataSeq = 
            new AftnCsnsOfSystemSeqHolder();
        SampleInfoSeqHolder infoSeq = 
            new SampleInfoSeqHolder();
        
        // readMutex stays locked from here to the finally block, so no readInstance, callback read
        // or close can interleave with the rebuild.
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        try {
            // knownHandles and the queue are reset, because this full read with ANY_SAMPLE_STATE
            // sees every sample the queue could hold.
            knownHandles.clear();
            dataQueueMutex.lock();
            try {
                dataQueue.clear();
            } finally {
                dataQueueMutex.unlock();
            }
            // Marks this thread as being in a callback, so a readInstance called from the
            // observer's onDataUpdate below throws rather than waiting for the readMutex this
            // method holds.
            this.callBackTheadId = Thread.currentThread().getId();
            
            Logger.CDMW_DEBUG_NOALERT(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemCofDataReader synchronize a new observer (when there is no observer set).");
            
            // read does not remove samples, so a later pass can return samples already seen. The
            // loop ends on NO_DATA, on the first handle already in knownHandles or already met
            // without valid data, or when takeInstance fails. The current slice is still processed to its end.
            while (nextSampleAvailable && continueLoop) {
                Logger.CDMW_DEBUG_9(logger, "Read samples(", Integer.valueOf(sampleSize), "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");
                
                // Returning here still runs the finally block, which clears the thread id and
                // unlocks readMutex.
                if (isExiting) {
                    return;
                }
                // read leaves the samples in the reader and marks them read. A later
                // on_data_available, which reads only NOT_READ samples, therefore does not report
                // them again.
                result = reader.read(
                              dataSeq,
                              infoSeq,
                              sampleSize,
                              DDS.ANY_SAMPLE_STATE.value,
                              DDS.ANY_VIEW_STATE.value,
                              DDS.ANY_INSTANCE_STATE.value);

                if (result == DDS.RETCODE_OK.value) {

                    if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
                        Logger.CDMW_DEBUG_9(logger, THERE_ARE, Integer.valueOf(dataSeq.value.length), SAMPLES_MATCH);

                        for (i=0; i<dataSeq.value.length; i++) {
                            // Ask for (creation and) update
                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                CommonDefs.COMW_PERFO_DEBUG_DEV(logger,"Creation or update " + "source_timestamp = " 
                                                + infoSeq.value[i].source_timestamp.sec + " (sec)," 
                                                + infoSeq.value[i].source_timestamp.nanosec + " (nanosec), " 
                                                + "reception_timestamp = " + infoSeq.value[i].reception_timestamp.sec 
                                                + " (sec), " + infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
                            }

                            // The handle, sample and info are taken at the same index, since the
                            // two sequences are parallel.
                            sHandle = infoSeq.value[i].instance_handle;
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            // In DDS, sample_rank counts the samples of the same instance that
                            // follow in the returned collection. Rank 0 therefore keeps only the
                            // newest sample of each instance in this read.
                            if (0 == info.sample_rank) {

                                // Instances that are alive or without writers go here; disposed
                                // ones go to the take branch below.
                                if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    if (info.valid_data) {

                                        // put returns the previous count, so null marks a handle
                                        // first met in this rebuild: it is recorded with its
                                        // disposed_generation_count and reported as a creation. A
                                        // non-null result means the read has come back round to a
                                        // handle already counted.
                                        if (null == knownHandles.put(
                                                        sHandle,
                                                        Integer.valueOf(info.disposed_generation_count)))
                                        {
                                            Logger.CDMW_DEBUG_NOALERT(logger, "Sample with handle ", Long.valueOf(sHandle), " has its disposed_generation_count attribute equals to ", Integer.valueOf(info.disposed_generation_count));

                                            Logger.CDMW_DEBUG_9(logger, "Sample with handle ", Long.valueOf(sHandle), " is alive: notify new obs about creation.");

                                            // Performance counters: a handle's first read sets
                                            // read to 1 and take to 0, and each later read adds 1
                                            // to read.
                                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                if (!readMap.containsKey(Long.valueOf(sHandle))) {
                                                    readMap.put(Long.valueOf(sHandle), Integer.valueOf(1));
                                                    takeMap.put(Long.valueOf(sHandle), Integer.valueOf(0));
                                                } else {
                                                    int counter = readMap.get(Long.valueOf(sHandle)).intValue();

                                                    readMap.put(Long.valueOf(sHandle), Integer.valueOf(counter + 1));
                                                }
                                                String functionName = "read synchronizeFirstObserver";
                                                logStat(functionName,sHandle,info.source_timestamp);
                                            }

                                            // dataNb counts only creations, since the 100-sample
                                            // flush below sends creations alone.
                                            createdNewObs.put(sHandle, sample);
                                            dataNb++;
                                        } else {
                                            // Setting continueLoop to false stops the next read,
                                            // but the rest of this slice is still handled.
                                            continueLoop = false;
                                            // Updated alive sample
                                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {

                                                Logger.CDMW_DEBUG_9(logger, "Sample with handle ", Long.valueOf(sHandle), " is alive: notify new obs about update.");

                                                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                    if (!readMap.containsKey(Long.valueOf(sHandle))) {
                                                        readMap.put(Long.valueOf(sHandle), Integer.valueOf(1));
                                                        takeMap.put(Long.valueOf(sHandle), Integer.valueOf(0));
                                                    } else {
                                                        int counter = readMap.get(Long.valueOf(sHandle)).intValue();

                                                        readMap.put(Long.valueOf(sHandle), Integer.valueOf(counter + 1) );
                                                    }
                                                    String functionName = "read synchronizeFirstObserver";
                                                    logStat(functionName,sHandle,info.source_timestamp);
                                                }

                                                // A handle met again whose sample is still unread
                                                // got new data since the first pass, so the new
                                                // observer gets it as an update. For example, a
                                                // first pass records 3 and 8, and the second read
                                                // returns 3 unread: the loop stops and 3 is reported
                                                // as updated.
                                                updatedNewObs.put(sHandle, sample);
                                            }
                                        }
                                    } else if (!invalidHandles.add(Long.valueOf(sHandle))) {
                                        // Already met without valid data: the read came back round
                                        continueLoop = false;
                                    }
                                } else {
                                    // A disposed instance is taken out of the reader so that later
                                    // reads no longer return it.
                                    Logger.CDMW_DEBUG_9(logger, "Sample with handle ", Long.valueOf(sHandle), " is deleted. Take it to clean topic for next read.");

                                    // takeInstance returns RETCODE_ERROR for any failed take, and
                                    // that stops further reads.
                                    int retCodeTake = takeInstance(sHandle);
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        continueLoop = false;
                                    }

                                    // A disposed handle is reported as deleted when the handle was
                                    // in knownHandles, whether its take succeeded or not.
                                    if (null != knownHandles.remove(Long.valueOf(sHandle))) {
                                        deletedNewObs.add(Long.valueOf(sHandle));
                                    }
                                }
                            } else {
                                // Samples of rank above 0 are older samples of an instance that
                                // has a newer one in this read; they are logged and ignored.
                                String MESSAGE = "A sample with handle " + sHandle 
                                                             + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            }
                        }

                        // The loan is returned before any observer is called, so the holders are
                        // free for the next read.
                        if (dataSeq.value.length > 0) {
                           reader.return_loan(dataSeq, infoSeq);
                        }
                        
                        // The check runs after the whole slice. With an unlimited read, 250 new
                        // handles therefore give one flush of 250, not batches of 100; the count
                        // then restarts at 0.
                        if ( MAX_DATA_NUMBER <= dataNb) {
                            // addObserver always passes exactly one non-null observer, so only one
                            // of these branches delivers.
                            if (null != topicObserver) {
                                // notify observer
                                try {
                                    topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, AftnCsnsOfSystem>(), new ArrayList<Long>());
                                } catch (Throwable e) {
                                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                                }
                            } else if (null != instanceObserver) {
                                         
                                for(Map.Entry<java.lang.Long, AftnCsnsOfSystem> entry : createdNewObs.entrySet()) {
                                    try {
                                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), 
                                                                      entry.getValue());
                                    } catch (Throwable e) {
                                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                                    }
                                }
                            }
                            // Creations already sent are removed, so the final delivery below does
                            // not repeat them.
                            createdNewObs.clear();
                            dataNb = 0;
                        }
                    }
                } else if (result == DDS.RETCODE_NO_DATA.value) {

                    // NO_DATA ends the loop normally; the reader holds nothing, or nothing left
                    // after the takes.
                    Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.");
                    nextSampleAvailable = false;

                } else {
                    // Any other code is thrown. The DataReaderException catch below returns the
                    // loan if one is held and rethrows it, and the finally block releases
                    // readMutex.
                    String message = "An exception has occured while reading: " + returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (logger, e);
                    throw e;
                }
            }

            // A topic observer gets two calls even when the collections are empty: remaining
            // creations first, then updates with deletions. This way creations always arrive
            // before updates of the same handles.
            if (null != topicObserver) {
                // Notify only creations
                try {
                    topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, AftnCsnsOfSystem>(), new ArrayList<Long>());
                } catch (Throwable e) {
                     Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                }
                
                // notify observer
                try {
                    topicObserver.onDataUpdate(new TreeMap<Long, AftnCsnsOfSystem>(), updatedNewObs, deletedNewObs);
                } catch (Throwable e) {
                     Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
 
            } else if (null != instanceObserver) {
                                         
                // An instance observer gets the same order one event at a time: creations, then
                // updates, then deletions.
                for(Map.Entry<java.lang.Long, AftnCsnsOfSystem> entry : createdNewObs.entrySet()) {
                    try {
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), 
                                                      entry.getValue());
                    } catch (Throwable e) {
                         Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }

                for(Map.Entry<java.lang.Long, AftnCsnsOfSystem> entry : updatedNewObs.entrySet()) {
                    try {
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), 
                                                      entry.getValue());
                    } catch (Throwable e) {
                         Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
                
                for(java.lang.Long dHandle : deletedNewObs) {
                    try {
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
                    } catch (Throwable e) {
                         Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
            }
            
        } catch (DataReaderException e) {
            // DataReaderException passes through unchanged once the loan is returned. Any other
            // Throwable returns the loan and is wrapped below.
            if(null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
                // The loan is returned only when the holder still has samples; the exception then
                // passes on unchanged.
                reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (Throwable e) {
            // Any other Throwable returns the loan and becomes a DataReaderException with
            // UNEXPECTED_EXCEPTION and the cause.
            if(null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }

            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (logger, ex);
            throw ex;
        } finally {
            // Clears the callback marker before releasing readMutex, so readInstance is allowed on
            // this thread again.
            this.callBackTheadId = 0;
            
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }
    }

    
    /**
     * Synchronize this reader when there is at least one observer set. This method
     * is called by the add method when there is at least one observer set.
     * 
     * @param topicObserver
     *          the observer to synchronize.
     * @param instanceObserver
     *          the observer to synchronize.
     */
    protected void synchronizeNotFirstObserver(
        AbstractTopicObserver<AftnCsnsOfSystem> topicObserver,
        AbstractInstanceObserver<AftnCsnsOfSystem> instanceObserver) {
        // Catches the new observer up from knownHandles, one read_instance per handle. At the same
        // time it passes to the observers already registered any change it meets on the way.
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        // Max data to wait before onDataUpdate
        final int MAX_DATA_NUMBER = 100;
        // dataNb counts samples sent to the new observer. When it reaches 100, or on the last
        // handle, a flush delivers both the new observer's creations and the others' changes.
        int dataNb = 0;

        AftnCsnsOfSystem sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_NO_DATA.value;
        int i=0;

        // createdNewObs is for the new observer only. The three Others collections go through
        // notifyObserver, which reaches only the registered observers, since the new one is added
        // after this returns.
        Map<Long, AftnCsnsOfSystem> createdNewObs = new TreeMap<Long, AftnCsnsOfSystem>();
        Map<Long, AftnCsnsOfSystem> createdOthersObs = new TreeMap<Long, AftnCsnsOfSystem>();
        Map<Long, AftnCsnsOfSystem> updatedOthersObs = new TreeMap<Long, AftnCsnsOfSystem>();
        List<Long> deletedOthersObs = new ArrayList<Long>();
        // Handles already in the current batch for the others, used to flush before a second
        // unread sample of the same handle.
        Set<Long> handles = new TreeSet<Long>();
        
        // Create data from the queue
        processAliveData(dataQueue, true);
        
        // Set after the queue has been drained, so callbacks from the synchronisation below count
        // as in-callback for readInstance.
        this.callBackTheadId = Thread.currentThread().getId();
        
        AftnCsnsOfSystemSeqHolder dataSeq = 
            new AftnCsnsOfSystemSeqHolder();
        SampleInfoSeqHolder infoSeq = 
            new SampleInfoSeqHolder();

        try {
           Logger.CDMW_DEBUG_NOALERT(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemCofDataReader synchronize a new observer (when there is at least one other observer set).");
           
           /***************************************************************
            * Synchronize the new observer on the current live data
            **************************************************************/                          
           

           Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
           // readMutex covers only the copy of knownHandles; the read_instance calls below run
           // without it.
           this.readMutex.lock();
           Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
           Map<Long, java.lang.Integer> tmpSet = new HashMap<Long, java.lang.Integer>();
           // The loop works on this copy because knownHandles is changed inside it by remove and
           // put, and changing a HashMap while iterating over it throws
           // ConcurrentModificationException.
           tmpSet.putAll(knownHandles);
           Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
           this.readMutex.unlock();
           Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
              
           // Counting iterations against the copy's size forces a flush on the last handle. With 3
           // known handles, the flush happens after the third even if dataNb is below 100.
           int knownHandlesSize = tmpSet.size();
           int knownHandlesCounter =0;
           for(Map.Entry<java.lang.Long, java.lang.Integer> entryHandles : tmpSet.entrySet()) {
               
               // Returning here runs the finally block, which clears callBackTheadId.
               if (isExiting) {
                   return;
               }
               
               // The count copied here is what the missed-dispose check below compares with, not
               // the live value in knownHandles.
               long handle = entryHandles.getKey().longValue();
               int disposedGenerationCount  = entryHandles.getValue().intValue();
               knownHandlesCounter++;

               Logger.CDMW_DEBUG_9(logger, "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
                     "knownHandle=", Long.valueOf(handle));
               // Reads every sample of this handle in any state, without taking them.
               result = reader.read_instance(
                             dataSeq,
                             infoSeq,
                             DDS.LENGTH_UNLIMITED.value,
                             handle,
                             DDS.ANY_SAMPLE_STATE.value,
                             DDS.ANY_VIEW_STATE.value,
                             DDS.ANY_INSTANCE_STATE.value);

               if (result == DDS.RETCODE_OK.value) {        
                   
                   if(null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
                      Logger.CDMW_DEBUG_9(logger, THERE_ARE, Integer.valueOf(dataSeq.value.length), SAMPLES_MATCH);
               
                      for (i=0; i<dataSeq.value.length; i++) {
                          sample = dataSeq.value[i];
                          info = infoSeq.value[i];
                          // As elsewhere, only the newest sample of the instance, with rank 0, is
                          // used.
                          if (info.sample_rank != 0) {
                              String MESSAGE = "A sample with handle " + handle 
                                                    + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                              Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                          } else {
                              
                              // Only unread samples are news for the existing observers. Before a
                              // second unread sample of a handle already in the batch, the batch
                              // is flushed, so the second sample does not overwrite the first in
                              // the maps.
                              if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                  if (!handles.add(Long.valueOf(handle))) {
                                      
                                      Logger.CDMW_DEBUG_9(logger, "Second sample with handle ",Long.valueOf(handle), ", notify before check this second sample.");
                                     
                                      notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                      
                                      createdOthersObs.clear();
                                      updatedOthersObs.clear();
                                      deletedOthersObs.clear();
                                      handles.clear();
                                      handles.add(Long.valueOf(handle));
                                  }    
                              }

                              // A disposed instance is a deletion for the existing observers and
                              // is dropped from knownHandles and taken out of the reader; the new
                              // observer never hears of it.
                              if (info.instance_state ==  DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {

                                  Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle, " is deleted: notify other observers.");

                                  deletedOthersObs.add(Long.valueOf(handle));
                                  knownHandles.remove(Long.valueOf(handle));
                                  // A failed take is only logged here, and the loop goes on to the
                                  // next handle.
                                  int retCodeTake = takeInstance(handle);
                                  if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                      Logger.CDMW_DEBUG_9(logger, "Unable to take the sample with handle ", handle);
                                  }

                              } else if (info.valid_data) {
                                  // Every valid alive sample, read or not, is a creation for the
                                  // new observer.
                                  createdNewObs.put(handle, sample);
                                  dataNb++;
                                  // Already read samples were reported to the others before; only
                                  // unread ones are passed on to them.
                                  if (info.sample_state ==  DDS.NOT_READ_SAMPLE_STATE.value) {
                                      
                                   // Quick dispose and create simulation
                                      
                                      boolean isOnline =  CommonDefs.isOnlineHost();
                                      
                                      // Same missed-dispose rule as in processAliveData, compared
                                      // with the count copied at the start. Example: copied count
                                      // 4 and sample count 5 give the others a deletion flushed on
                                      // its own, then a creation. The stored count in knownHandles
                                      // takes the new count, as in processAliveData.
                                      if ((info.view_state ==  DDS.NEW_VIEW_STATE.value
                                              && (info.disposed_generation_count - disposedGenerationCount) > 0) 
                                              &&  isOnline == true) {
                                          
                                          String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
                                                      + info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;
                                          Logger.CDMW_DEBUG_NOALERT(logger, message);
                                        
                                          Logger.CDMW_DEBUG_1_NOALERT(logger, "A sample with handle ", handle, " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
                                        
                                          deletedOthersObs.add(Long.valueOf(handle));
                                        
                                          // The simulated deletion is flushed alone, so the others
                                          // receive the deletion before the creation of the same
                                          // handle.
                                          notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                        
                                          createdOthersObs.clear();
                                          updatedOthersObs.clear();
                                          deletedOthersObs.clear();
                                          handles.clear();
                                          handles.add(Long.valueOf(handle));
                                           
                                          Logger.CDMW_DEBUG_9(logger, "A sample with handle ", Long.valueOf(handle),  " is created: synchronise new obs and notify other observers.");
                                          createdOthersObs.put(handle, sample);
                                          knownHandles.put(Long.valueOf(handle), Integer.valueOf(info.disposed_generation_count));
                                      } else {
                                          String message = "Normal Case Values: isOnlineHost = " + isOnline 
                                                  + " info.disposed_generation_count = "
                                                  + info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;
                                          Logger.CDMW_DEBUG_NOALERT(logger, message);

                                          Logger.CDMW_DEBUG_9(logger, "A sample with handle ", Long.valueOf(handle), " is updated: synchronise new obs and notify other observers.");

                                          // The normal case is an update for the others, and the
                                          // stored count in knownHandles is left unchanged.
                                          updatedOthersObs.put(handle, sample);
                                      }
                                  }
                              } else {
                                  // An alive sample without valid data carries no value to pass
                                  // on, so it is only logged.
                                  Logger.CDMW_INFO_NOALERT(logger, "A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                              }
                              
                          }
                      }
                   }
               } else {
                   // Any result other than OK, NO_DATA and BAD_PARAMETER included, is only logged;
                   // the handle stays in knownHandles.
                   Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle " + handle + " is unreadable.");
               }
               
               // The loan is returned after each handle, because the same holders are reused by
               // the next read_instance.
               if(null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
                   reader.return_loan(dataSeq, infoSeq);
               }
              
              // Flush on 100 creations for the new observer or on the last handle. Existing
              // observers are notified first, then the new one.
              if (MAX_DATA_NUMBER <= dataNb || knownHandlesSize == knownHandlesCounter) {

                  // Notify others observers
                  notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                  //notify created obs
                  if (null != topicObserver) {

                     // notify observer
                     try {
                         // A topic observer is called at each flush even when createdNewObs is
                         // empty.
                         topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, AftnCsnsOfSystem>(), new ArrayList<Long>());
                     } catch (Throwable e) {
                          Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                     }
                  } else if (null != instanceObserver) {
                      for(Map.Entry<java.lang.Long, AftnCsnsOfSystem> entry : createdNewObs.entrySet()) {
                        try {
                              instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), 
                                                            entry.getValue());
                          } catch (Throwable e) {
                               Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                          }
                      }
                  }
                  // Every batch collection is emptied, so the next handles start a fresh batch.
                  createdOthersObs.clear();
                  updatedOthersObs.clear();
                  deletedOthersObs.clear();
                  handles.clear();
                  createdNewObs.clear();
                  dataNb = 0;
              }
           } 
        } catch (DataReaderException e) {
            // A DataReaderException keeps its message; only the loan is returned before it is
            // rethrown.
            if(null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (Throwable e) {
            // Any other Throwable returns the loan and is wrapped with UNEXPECTED_EXCEPTION.
            if(null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }

            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (logger, ex);
            throw ex;
        } finally {
            // readMutex is not held here, so only the callback marker needs resetting.
            this.callBackTheadId = 0;
        }
    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#readInstance(java.lang.Long)
     */
    @Override
    public AftnCsnsOfSystem readInstance(final Long handle) {
        // Returns the newest valid sample of one instance, or null. As a side effect, it puts the
        // unread samples it consumed into dataQueue.
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");

        Logger.CDMW_DEBUG_9(logger, "Try to read instance with handle ", handle);

        AftnCsnsOfSystemSeqHolder dataSeq = new AftnCsnsOfSystemSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        // Stays null while closing, on BAD_PARAMETER, on NO_DATA, or when the newest sample has no
        // valid data.
        AftnCsnsOfSystem latestSample = null;

        // Called from an observer on the thread that runs a callback or synchronisation, this
        // throws instead of reading, before readMutex that a synchronisation still holds.
        if (Thread.currentThread().getId() == callBackTheadId) {
            DataReaderException ex = new DataReaderException(
                         "In callback: bad usage of a CofDataReader, can not call readInstance"
                         + " in a callback from this CofDataReader.");
            
              Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (logger, ex);
            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        // Serialises this read with callback reads, takes, synchronisation and close.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        try {
            if (isExiting) {
                return latestSample;
            }
           
            Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, handle ", handle,
                ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");
            
            // Disposed instances are left out, so a disposed handle gives NO_DATA and a null
            // result.
            int result = reader.read_instance(
                                     dataSeq,
                                     infoSeq,
                                     DDS.LENGTH_UNLIMITED.value,
                                     handle,
                                     DDS.ANY_SAMPLE_STATE.value,
                                     DDS.ANY_VIEW_STATE.value,
                                     DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
            
            if (result == DDS.RETCODE_OK.value) {
                if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
                    
                    Logger.CDMW_DEBUG_9(logger, THERE_ARE, Integer.valueOf(dataSeq.value.length), SAMPLES_MATCH);
                   
                    AftnCsnsOfSystem sample = null;
                    SampleInfo info = null;
                   
                    for (int i=0; i<dataSeq.value.length; i++) {
                        
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];
                        
                        // For one instance only the last sample in the collection has rank 0, so
                        // that sample alone can become the result.
                        if (info.sample_rank != 0) {
                            String MESSAGE = "A sample with handle " + handle 
                                                      + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                        } else {
                            // This read marks its samples as read, and on_data_available only
                            // reads NOT_READ samples. Unread ones are therefore queued, so that
                            // processAliveData later reports them to the observers.
                            if ( info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                
                                dataQueueMutex.lock();
                                try {                          
                                    // Samples without valid data are queued with null data;
                                    // processAliveData logs and skips them.
                                    if (info.valid_data) {
                                        SampleData pair = new SampleData(info, sample);
                                        dataQueue.addLast(pair);
                                    } else {
                                       SampleData pair = new SampleData(info, null);
                                       dataQueue.addLast(pair);
                                    }
                                } finally {
                                   dataQueueMutex.unlock();
                                }
                            }

                            // Only a rank-0 sample with valid data sets the result, so the value
                            // returned is the newest sample of the instance.
                            if (info.valid_data) {
                                latestSample = sample;
                            }
                        }
                    }

                    if (dataSeq.value.length > 0) {
                       reader.return_loan(dataSeq, infoSeq);
                    }
                }
            } else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
                // BAD_PARAMETER is not an error here; the caller simply gets null.
                latestSample = null;
            } else if (result != DDS.RETCODE_NO_DATA.value) {       
                String message = "An error has occured while reading: " + returnCodeToString(result);
                  DataReaderException e = new DataReaderException(message);
                  Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                  FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (logger, e);
                  throw e;
            }
        } catch (DataReaderException e) {
            throw e;
        } catch (Throwable e) {
            // On an unexpected Throwable the loan is returned and the handle is named in the
            // wrapped message.
            if(null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }

            String message = "In read_instance with handle " + handle 
                                  + ", unexpected exception caught: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (logger, ex);
            throw ex;
        } finally {
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            // readMutex is released on every path, including the early return while closing.
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }
      
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger, "ReadInstance ok");
            
        return latestSample;
    }
    
    /**
     * Process a list of sample, update data and alive handles, notify observer
     * aDataQueue : the list or sample to process
     * mutexLockNeeded : true if dataQueueMutex must be locked while processing
     */
    private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded) {
        // Classifies queued alive samples against knownHandles and delivers them. A batch is
        // flushed early whenever the same handle comes back or a missed dispose is simulated.
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");

        Map<Long, AftnCsnsOfSystem> created = new TreeMap<Long, AftnCsnsOfSystem>();
        Map<Long, AftnCsnsOfSystem> updated = new TreeMap<Long, AftnCsnsOfSystem>();
        List<Long> deleted = new ArrayList<Long>();
        // Handles already in the current batch; a repeat triggers a flush.
        Set<Long> handles = new TreeSet<Long>();
        
        // The shared queue needs dataQueueMutex; a local queue does not.
        if (mutexLockNeeded) 
        {
           // With the shared dataQueue the lock is needed, because readInstance adds to it from
           // other threads.
           dataQueueMutex.lock();
        }
        
        try {                
            // While closing, the loop stops and the rest of the queue is left for close to clear.
            while (!aDataQueue.isEmpty() && !isExiting) {
                SampleData pair = aDataQueue.removeFirst();
                SampleInfo info = pair.info;
                AftnCsnsOfSystem data = pair.data;
                Long handle = info.instance_handle;

                // Older samples of rank above 0 are ignored, as in the other readers.
                if (info.sample_rank != 0) {
                    String MESSAGE = "A sample with handle " + handle 
                                           + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                } else {
                    
                    if (!info.valid_data) {
                        String MESSAGE = "A sample with handle " + handle 
                                                + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                        Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    } else {
                     // Performance counters for reads, as in synchronizeFirstObserver: the first
                     // sight of a handle sets 1 read and 0 takes.
                     if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                            if (!readMap.containsKey(handle)) {
                                readMap.put(handle, Integer.valueOf(1));
                                takeMap.put(handle, Integer.valueOf(0));
                            } else {
                               int counter = readMap.get(handle).intValue();
                               readMap.put(handle, Integer.valueOf(counter + 1));
                            }
                            String functionName = "read processAliveData";
                            logStat(functionName,handle,info.source_timestamp);
                        } 
                        
                        // If handle appears twice in the same update, notify first
                        // Otherwise, the second update overrides the first one
                        if (!handles.add(handle)) {
                            // dataQueueMutex is released while observers run, so that readInstance
                            // on other threads can enqueue meanwhile. The finally block takes it
                            // back before the loop goes on.
                            if (mutexLockNeeded) 
                            {
                               dataQueueMutex.unlock();
                            }
                            try {
                               // After the flush the batch starts again with only the repeated
                               // handle.
                               notifyObserver(created, updated, deleted);
                               
                               created.clear();
                               updated.clear();
                               deleted.clear();
                               handles.clear();
                               handles.add(handle);
                            } finally {
                                if (mutexLockNeeded) 
                                {
                                   dataQueueMutex.lock();
                                }
                            }
                        }
                        
                        // Simulation of a missed dispose when a known instance comes back as new
                        if (info.view_state == DDS.NEW_VIEW_STATE.value) {
                            // A known handle seen again as NEW means the instance was created
                            // again. With stored count 2, sample count 3 and an online host, [h]
                            // is flushed as deleted, then h is a creation and the stored count
                            // becomes 3. Otherwise it is an update and the stored count stays the
                            // same.
                            if (knownHandles.containsKey(handle)) {
                                
                                Logger.CDMW_DEBUG_NOALERT(logger, "For handle ", handle, ", NEW disposed_generation_count=", 
                                    info.disposed_generation_count, ", OLD disposed_generation_count=", knownHandles.get(handle));
                                
                                boolean isOnline =  CommonDefs.isOnlineHost();
                                
                                if ((info.disposed_generation_count - knownHandles.get(handle).intValue() > 0 ) 
                                    &&  isOnline == true) {
                                   
                                   String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " 
                                       + info.disposed_generation_count + " this.knownHandles.get(handle) = " + knownHandles.get(handle);
                                   Logger.CDMW_DEBUG_NOALERT(logger, message);
 
                                    Logger.CDMW_DEBUG_1_NOALERT(logger, "A sample with handle ", handle, 
                                        " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
                                    deleted.add(handle);
                                    // The handle is removed before the flush and put back with the
                                    // new count below, so knownHandles never keeps the old
                                    // generation.
                                    knownHandles.remove(handle);
                                    if (mutexLockNeeded) 
                                    {
                                       dataQueueMutex.unlock();
                                    }
                                    try {
                                           // The deletion goes out alone, so observers see it
                                           // before the creation of the same handle.
                                           notifyObserver(created, updated, deleted);
                                                   
                                           created.clear();
                                           updated.clear();
                                           deleted.clear();
                                           handles.clear();
                                           handles.add(handle);
                                    } finally {
                                           if (mutexLockNeeded) 
                                           {
                                               dataQueueMutex.lock();
                                           }
                                    }     

                                    Logger.CDMW_DEBUG_9(logger, "The instance having ", handle, " as handle has been created.");
                                                        
                                    created.put(handle, data);
                                    knownHandles.put(handle, Integer.valueOf(info.disposed_generation_count));
                                } else {
                                    String message = "Normal Case Values: isOnlineHost = " + isOnline 
                                            + " info.disposed_generation_count = " + info.disposed_generation_count 
                                            + " this.knownHandles.get(handle) = " + knownHandles.get(handle);
                                    Logger.CDMW_DEBUG_NOALERT(logger, message);
                                    
                                    Logger.CDMW_DEBUG_9(logger, "The instance having ", handle, " as handle has been updated.");
                                    
                                    // An update leaves the stored count in knownHandles unchanged.
                                    updated.put(handle, data);
                                }
                            } else {
                                Logger.CDMW_DEBUG_9(logger, "The instance having ", handle,  " as handle has been created.");
                               
                                // An unknown NEW handle is a plain creation, and its count is
                                // recorded for later missed-dispose checks.
                                created.put(handle, data);
                                knownHandles.put(handle, Integer.valueOf(info.disposed_generation_count));
                            }
                        } else {
                            if (knownHandles.containsKey(handle)) {
                                Logger.CDMW_DEBUG_9(logger, "The instance having ", handle,  " as handle has been updated.");
                                
                                // A known handle in NOT_NEW view state is an ordinary update.
                                updated.put(handle, data);
                            } else {
                                Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle ", handle, " is NOT_NEW and UNKNOWN: simulate a creation.");
                                
                                // A NOT_NEW handle that was never recorded, for example after
                                // on_all_data_disposed cleared knownHandles, is reported as a
                                // creation so observers first hear of it that way.
                                created.put(handle, data);
                                knownHandles.put(handle, Integer.valueOf(info.disposed_generation_count));
                            }
                        }
                    }
                }
            }
        } finally {
            // unlock if this method locked it
            if (mutexLockNeeded) 
            {
               // The lock is released only if this call took it.
               dataQueueMutex.unlock();
            }
        }
        // The last batch is sent after the lock is released; notifyObserver sends nothing if all
        // three are empty.
        notifyObserver(created, updated, deleted);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger, "");
    }
       
    /* (non-Javadoc)
     * @see DDS.ExtTopicListener#on_all_data_disposed(DDS.Topic)
     */
    public void on_all_data_disposed(Topic aTopic) {
        // Called by DDS as topic listener, or directly by synchronize, when every instance of the
        // topic has been disposed.
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        Logger.CDMW_INFO_NOALERT(logger, "All data disposed on this topic, start observers notification");

        // Holding obsMutex keeps observers from being added or removed while they are told.
        this.obsMutex.lock();
        try {
            for(AbstractTopicObserver<AftnCsnsOfSystem> topicObserver : this.topicObservers) {
                try {
                    // Each observer's exception is logged without stopping the others.
                    topicObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }
        
            for(AbstractInstanceObserver<AftnCsnsOfSystem> instanceObserver : this.instanceObservers) {
                try {
                  instanceObserver.onAllDataDisposed();
                } catch (Throwable e) {
                   Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }
            // With knownHandles empty, any later sample for an old handle is treated as a
            // creation, not an update.
            this.knownHandles.clear();

            // Queued samples are older than the dispose, so they are dropped rather than reported.
            dataQueueMutex.lock();
            try {
                this.dataQueue.clear();
            } finally {
                dataQueueMutex.unlock();
            }       
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger, "");
    }
    
    /* (non-Javadoc)
     * @see DDS.ExtTopicListener#on_inconsistent_topic(
     *       DDS.Topic, DDS.InconsistentTopicStatus)
     */
    public void on_inconsistent_topic(Topic aTopic,
                                      InconsistentTopicStatus aStatus) {
        // Only logged; nothing else changes.
        Logger.CDMW_INFO_NOALERT(logger, "on_inconsistent_topic call back was called by DDS on this topic !");
    }

    /* (non-Javadoc)
     * @see DDS.DataReaderListenerOperations#
     *    on_data_available(DDS.DataReader)
     */
    public void on_data_available(DataReader the_reader) {
        // DDS calls this when the reader has new samples, and it processes them slice by slice.
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "DDS notification: data changed on this topic.");
        // Process by slice
        boolean finished = false;

        // obsMutex is held across every slice, so observers cannot be added or removed during this
        // run; addObserver waits until the data is processed.
        this.obsMutex.lock();
        try {
            while (!finished && !isExiting) {
                // A slice returns true when its take or read was full, so another slice follows.
                // For example, 25 unread alive samples give slices of 10, 10 and 5, and the third
                // ends the loop.
                finished = ! on_data_available_by_slice(the_reader, 10);
            }
        } finally {
            this.obsMutex.unlock();
        }
    }

    /* (non-Javadoc)
     * Process DDS data by slices of sampleSize, until there is no
     * more than sampleSize available => return false
     */
    public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize) {
        // Processes at most sampleSize disposed and sampleSize alive samples, and returns true
        // when either was full. Failures go to the error handlers instead of being thrown.
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "DDS notification: data changed on this topic.");
        // Defaults to false, so an early return or an empty read ends the caller's loop.
        boolean result = false;

        // Marks this thread so that readInstance, called from an observer during this slice,
        // throws instead of locking readMutex.
        this.callBackTheadId = Thread.currentThread().getId();
   
        // Read data
        AftnCsnsOfSystemSeqHolder dataSeqAlive = new AftnCsnsOfSystemSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = DDS.RETCODE_NO_DATA.value;
        AftnCsnsOfSystemSeqHolder dataSeqDeletions = new AftnCsnsOfSystemSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;

        try {
            // With no observer nothing is read; the samples stay in the reader for the first
            // observer's full read.
            if (noObserverSet) {
                return result;
            }

            Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");
            
            // Process data from the queue
            processAliveData(dataQueue, true);
           
            
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            // readMutex covers only the take and the read, not the delivery to observers.
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
            try {
              
               if (isExiting) {
                   // Returning true while closing is harmless, because on_data_available's loop
                   // also checks isExiting.
                   return true;
               }
               
               Logger.CDMW_DEBUG_9(logger, "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
              // take removes the disposed samples from the reader, so later reads no longer see
              // these instances.
              resultDeletions = reader.take(
                                           dataSeqDeletions, 
                                           infoSeqDeletions, 
                                           sampleSize,
                                           DDS.ANY_SAMPLE_STATE.value, 
                                           DDS.ANY_VIEW_STATE.value,
                                           DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
              
              Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
              
              // Only unread samples of alive or writer-less instances are read, and this read
              // marks them read so the next slice moves on.
              resultAlive = reader.read(
                  dataSeqAlive, 
                  infoSeqAlive, 
                  sampleSize,
                  DDS.NOT_READ_SAMPLE_STATE.value, 
                  DDS.ANY_VIEW_STATE.value,
                  DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
                                          
              } finally {
                 Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
                 this.readMutex.unlock();
                 Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
              }

            if (resultDeletions == DDS.RETCODE_OK.value) {
                
                if(null != dataSeqDeletions && null != dataSeqDeletions.value && 0 < dataSeqDeletions.value.length) {
                    
                    Logger.CDMW_DEBUG_9(logger, THERE_ARE, Integer.valueOf(dataSeqDeletions.value.length), SAMPLES_MATCH, " (deletion)");
                 
                    // Only deletions come from the take; the created and updated maps stay empty.
                    Map<Long, AftnCsnsOfSystem> created = new TreeMap<Long, AftnCsnsOfSystem>();
                    Map<Long, AftnCsnsOfSystem> updated = new TreeMap<Long, AftnCsnsOfSystem>();
                    List<Long> deleted = new ArrayList<Long>();
                  
                    // A full take, with as many samples as sampleSize, may have left more, so
                    // another slice is asked for.
                    result = result || (dataSeqDeletions.value.length >= sampleSize);
                   
                    for (int i=0; i<dataSeqDeletions.value.length; i++) {
                        SampleInfo info = infoSeqDeletions.value[i];
                        java.lang.Long handle = info.instance_handle;
                        
                        // For a handle first met in a take, the read counter starts at 0 and the
                        // take counter at 1.
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                            if (!takeMap.containsKey(handle)) {
                                readMap.put(handle, Integer.valueOf(0));
                                takeMap.put(handle,Integer.valueOf(1));
                            } else {
                               int counter = takeMap.get(handle).intValue();
                               takeMap.put(handle, Integer.valueOf(counter + 1));
                            }
                           String functionName = "take on_data_available_by_slice";
                           logStat(functionName,handle,info.source_timestamp);
                       } 
                        
                        if (info.sample_rank != 0) {
                            String MESSAGE = "A sample with handle " + handle 
                                + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                        } else {
                            // Only handles known to observers become deletions; the four state
                            // branches below differ only in their log level and message.
                            if (knownHandles.containsKey(handle)) {

                                Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle, " is deleted.");

                                deleted.add(handle);
                                knownHandles.remove(handle);

                                if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
                                    && info.view_state == DDS.NOT_NEW_VIEW_STATE.value) {
                                    Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle, 
                                        " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                                } else if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
                                    && info.view_state == DDS.NEW_VIEW_STATE.value) {
                                    Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle,
                                        " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
                                } else if (info.sample_state == DDS.READ_SAMPLE_STATE.value
                                    && info.view_state == DDS.NEW_VIEW_STATE.value) {
                                    String MESSAGE = "The sample with handle " + handle 
                                        + " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                    Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
                                } else {
                                    Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle, 
                                        " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                                } 
                            } else {
                                // A disposed handle never reported as created is logged and not
                                // passed to observers.
                                Logger.CDMW_INFO_NOALERT(logger, "A sample is " + "NOT_ALIVE" + " and UNKNOWN (maybe quikly created and deleted)");
                            }
                        }
                    }

                    // Observers are notified before the loan is returned.
                    notifyObserver(created, updated, deleted);
                
                    if (dataSeqDeletions.value.length > 0) {
                        reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                    }
                }
            } else if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
                String message = "An exception has occured while reading: " + returnCodeToString(resultDeletions);
                Logger.CDMW_INFO_NOALERT(logger, message);

                notifyErrorhandler(message);
            }
            
            if (resultAlive == DDS.RETCODE_OK.value) {
              
                if(null != dataSeqAlive && null != dataSeqAlive.value && 0 < dataSeqAlive.value.length) {
                    
                    Logger.CDMW_DEBUG_9(logger, THERE_ARE, Integer.valueOf(dataSeqAlive.value.length), SAMPLES_MATCH, " (alive)");
                 
                    // A local queue needs no dataQueueMutex, hence false in the call to
                    // processAliveData below.
                    LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
                   
                    // As with the take, a full read asks for another slice.
                    result = result || (dataSeqAlive.value.length >= sampleSize);
                   
                    for (int i=0; i<dataSeqAlive.value.length; i++) {
                        
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {  
                            CommonDefs.COMW_PERFO_DEBUG_DEV(logger,"Creation or update " + "source_timestamp = " 
                                        + infoSeqAlive.value[i].source_timestamp.sec + " (sec)," 
                                         + infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec), " 
                                         + "reception_timestamp = " + infoSeqAlive.value[i].reception_timestamp.sec 
                                         + " (sec), " + infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
                        }

                        SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
                        aDataQueue.addLast(pair);                        
                    }
                   
                    processAliveData(aDataQueue, false);
                   
                    if (dataSeqAlive.value.length > 0) {
                        // The loan is returned only after processAliveData has delivered the
                        // samples.
                        reader.return_loan(dataSeqAlive, infoSeqAlive);
                    }
                }
            } else if (resultAlive != DDS.RETCODE_NO_DATA.value) {
                String message = "An exception has occured while reading: " + returnCodeToString(resultAlive);
                Logger.CDMW_INFO_NOALERT(logger, message);

                // A read error is reported the same way as a take error.
                notifyErrorhandler(message);
            }
                       
        } catch (Throwable e) {
            // Any Throwable returns whichever loans are held, then is logged and sent to the error
            // handlers; the result so far is still returned.
            if(null != dataSeqDeletions && null != dataSeqDeletions.value && dataSeqDeletions.value.length > 0) {
                reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }
            if(null != dataSeqAlive && null != dataSeqAlive.value && dataSeqAlive.value.length > 0) {
                reader.return_loan(dataSeqAlive, infoSeqAlive);
            }
            
            String message = UNEXPECTED_EXCEPTION + e;
            Logger.CDMW_INFO_NOALERT(logger, message);

            notifyErrorhandler(message);

        } finally {
            // Clears the callback marker on every path, including the early returns.
            this.callBackTheadId = 0;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger, "on_data_available ok");
        return result;
    }
    
    /* (non-Javadoc)
     * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#addErrorHandler(com.calnevel.cpr.comw.ddsdatareader.ErrorHandler)
     */
    public void addErrorHandler(final ErrorHandler obs) {
        // Error handlers are kept in a set, so adding the same handler twice keeps one entry.
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");

        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger,
                "Add an error handler in this CofDataReader.");
            this.errorHandlers.add(obs);
        } finally {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#deleteErrorHandler(com.calnevel.cpr.comw.ddsdatareader.ErrorHandler)
     */
    public void deleteErrorHandler(final ErrorHandler obs) {
        // Removing a handler that is not registered changes nothing.
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");

        this.errorHandlerMutex.lock();
        try {
           Logger.CDMW_DEBUG_NOALERT(logger,
              "Remove an error handler of this CofDataReader.");
           this.errorHandlers.remove(obs);
        } finally {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#deleteErrorHandlers()
     */
    public void deleteErrorHandlers() {
        // Called by close, so that no error is reported after teardown.
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");

        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger,
                "Remove all error handlers of this CofDataReader.");
            this.errorHandlers.clear();
        } finally {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
    }
    
    /**
     * Notify all error handlers 
     */
    private void notifyErrorhandler(String error) {
        // Runs under errorHandlerMutex, so handlers cannot be added or removed during a
        // notification. Each handler gets the topic name and the message.
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        
        this.errorHandlerMutex.lock();
        try {
            for (ErrorHandler errorHandler : errorHandlers) {
                Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
                try {
                    // An exception from one handler is logged without stopping the others.
                    errorHandler.onReadError(topicName, error);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }
        } finally {
            this.errorHandlerMutex.unlock();
        }
    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader
     *         #addObserver(AbstractTopicObserver)
     */
    public void addObserver(final AbstractTopicObserver<AftnCsnsOfSystem> obs) throws DataReaderException {
        // The new observer gets the replay before joining the set, so it never receives a live
        // batch ahead of its catch-up. If synchronize throws, it is not added.
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");

        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            synchronize(obs, null);
            this.topicObservers.add(obs);
            updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader
     *         #addObserver(AbstractInstanceObserver)
     */
    public void addObserver(final AbstractInstanceObserver<AftnCsnsOfSystem> obs) throws DataReaderException {
        // Same sequence for an instance observer: catch-up first, then registration, all under
        // obsMutex.
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");

        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            synchronize(null, obs);
            this.instanceObservers.add(obs);
            updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader
     *         #deleteObserver(AbstractTopicObserver)
     */
    public void deleteObserver(AbstractTopicObserver<AftnCsnsOfSystem> obs) {
        // After removal, noObserverSet is refreshed. If it becomes true,
        // on_data_available_by_slice stops reading, and the next addObserver does a full rebuild.
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");

        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger,
                "Remove an obs of this CofDataReader.");
            this.topicObservers.remove(obs);
            updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader
     *         #deleteObserver(AbstractInstanceObserver)
     */
    public void deleteObserver(AbstractInstanceObserver<AftnCsnsOfSystem> obs) {
        // Same as the topic variant for an instance observer.
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger,
                "Remove an obs of this CofDataReader.");
            this.instanceObservers.remove(obs);
            updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#deleteObservers()
     */
    public void deleteObservers() {
        // Empties both sets, so noObserverSet becomes true; close relies on this to stop
        // deliveries.
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");

        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove all obs of this CofDataReader.");
            this.topicObservers.clear();
            this.instanceObservers.clear();
            updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
    }

    /**
     * Update the "noObserverSet" variable
     */
    private void updateNoObserverSet() {
        // noObserverSet is true only when both sets are empty; adding and removing observers keeps
        // it in step.
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");

        if ((topicObservers.isEmpty()) && (instanceObservers.isEmpty())) {
            noObserverSet = true;
        } else {
            noObserverSet = false;
        }
    }

    /**
     * {@inheritDoc}
     */
    public int getMaxInstancesNumber() {
        // Returns the max_instances copied from the reader QoS in the constructor.
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        
        return this.maxInstancesNumber;
    }

    /* (non-Javadoc)
     * @see DDS.DataReaderListenerOperations#
     *    on_requested_deadline_missed
     *     (DDS.DataReader, DDS.RequestedDeadlineMissedStatus)
     */
    public void on_requested_deadline_missed(
                                     DataReader the_reader,
                                     RequestedDeadlineMissedStatus status) {
        // Logged only; no state changes.
        Logger.CDMW_DEBUG_9(logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    /* (non-Javadoc)
     * @see DDS.DataReaderListenerOperations#
     *    on_requested_incompatible_qos
     *     (DDS.DataReader, DDS.RequestedIncompatibleQosStatus)
     */
    public void on_requested_incompatible_qos(DataReader the_reader,
                                       RequestedIncompatibleQosStatus status) {
        // Logged only, at info level.
        Logger.CDMW_INFO_NOALERT(logger, "on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    /* (non-Javadoc)
     * @see DDS.DataReaderListenerOperations#
     *    on_sample_rejected
     *     (DDS.DataReader, DDS.SampleRejectedStatus)
     */
    public void on_sample_rejected(
                    DataReader the_reader,
                    SampleRejectedStatus status) {
        // Logged only; no state changes.
        Logger.CDMW_DEBUG_9(logger, "on_sample_rejected call back was called by DDS on this topic !");
    }

    /* (non-Javadoc)
     * @see DDS.DataReaderListenerOperations#
     *    on_liveliness_changed
     *     (DDS.DataReader, DDS.LivelinessChangedStatus)
     */
    public void on_liveliness_changed(
                    DataReader the_reader,
                    LivelinessChangedStatus status) {
        // Logged only; no state changes.
        Logger.CDMW_DEBUG_9(logger, "on_liveliness_changed call back was called by DDS on this topic !");
    }

    /* (non-Javadoc)
     * @see DDS.DataReaderListenerOperations#
     *    on_subscription_matched
     *     (DDS.DataReader, DDS.SubscriptionMatchedStatus)
     */
    public void on_subscription_matched(
                     DataReader the_reader, 
                     SubscriptionMatchedStatus status) {
        // Logged only; no state changes.
        Logger.CDMW_DEBUG_9(logger, "on_subscription_matched call back was called by DDS on this topic !");
    }

    /* (non-Javadoc)
     * @see DDS.DataReaderListenerOperations#
     *    on_sample_lost
     *     (DDS.DataReader, DDS.SampleLostStatus)
     */
    public void on_sample_lost(
                    DataReader the_reader, 
                    SampleLostStatus status) {
     
        // Logged only, at info level.
        Logger.CDMW_INFO_NOALERT(logger, "on_sample_lost call back was called by DDS on this topic !");
    }
    
    /**
     * Writes one performance line per handle. Topic "T", domain 0, handle 42 with 3 reads and 0
     * takes gives "CDR_read processAliveData T_0 42 3 0", followed by the source time in seconds
     * and nanoseconds.
     */
    private void logStat (String aFunctionName, long aHandle,Time_t aSrcTimestamp) {
        
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDR_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle
                    + " " + readMap.get(Long.valueOf(aHandle)) + " " + takeMap.get(Long.valueOf(aHandle)) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
       }
    }

}

/*
 * Wraps a DDS data reader for MaintainedDuplicationRule samples and turns DDS data and instance
 * changes into creation, update and deletion notifications for registered topic and instance
 * observers. The first addObserver call registers this object, through synchronize, as listener of
 * the reader and the topic, after which DDS drives on_data_available and on_all_data_disposed.
 * Each new observer is first synchronized with the instances already present. knownHandles maps
 * each instance handle seen to its disposed_generation_count and decides between creation, update
 * and a simulated deletion followed by a creation. dataQueue carries samples consumed by
 * readInstance so that the next processAliveData call still reports them. readMutex guards DDS
 * reads and takes, obsMutex the observer sets and their callbacks, dataQueueMutex the queue and
 * errorHandlerMutex the handlers, while close sets isExiting so running loops stop and then
 * detaches both listeners.
 */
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

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.MaintainedDuplicationRule;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.MaintainedDuplicationRuleDataReader;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.MaintainedDuplicationRuleSeqHolder;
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
 * Acts both as the application-side reader through AbstractDataReader and as the DDS reader and
 * topic listener, so the same object receives the DDS callbacks it registers for in synchronize
 * and forwards their results to its observers; it extends LocalObject, the CORBA base class for
 * locally implemented interfaces.
 */
public class com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleCofDataReader
        extends LocalObject
        implements AbstractDataReader<MaintainedDuplicationRule>,
            DataReaderListener,
                ExtTopicListener {
    
    /**
     * <code>serialVersionUID</code> Id
     */
    private static final long serialVersionUID = -4996671092404493901L;
    
    /**
     * -- logger attribute
     */
    private Logger logger;
        
    /**
     * Wrapped MaintainedDuplicationRuleDataReader attribute
     */
    private MaintainedDuplicationRuleDataReader reader;
    
    /**
     * Wrapped Topic attribute, used with ExtTopicListener
     */
    private Topic topic;
    
    /**
     * Data reader identifier
     */
    private String dataStoreName;

    /**
     * Topic name attribute
     */
    private String topicName;

    /**
     * The domain id number attribute
     */
    private int domainId;
    
    /**
     * Pairs a SampleInfo with its sample so that samples read by readInstance or by a slice can be
     * queued and later handled by processAliveData; data is null when readInstance met a sample
     * whose valid_data flag is false, and processAliveData skips such pairs.
     */
    class SampleData {
        SampleInfo info;
        MaintainedDuplicationRule data;
        
        public SampleData(SampleInfo anInfo, MaintainedDuplicationRule aData) {
            this.info = anInfo;
            this.data = aData;
        }
    }
    
    
    /**
     * -- Store handle and disposed_generation_count of known instances.
     */
    private Map< Long, 
                 Integer> knownHandles = new HashMap < Long, 
                                                       Integer >();
          
    /**
     * Observers attributes
     */
    private Set < AbstractTopicObserver < MaintainedDuplicationRule > > topicObservers 
                                            = new HashSet< AbstractTopicObserver < MaintainedDuplicationRule > >();
        
    /**
     * Topic observers receive a whole batch per onDataUpdate call, while instance observers
     * receive one call per handle; both sets are changed only with obsMutex held, by addObserver,
     * deleteObserver and deleteObservers.
     */
    private Set < AbstractInstanceObserver < MaintainedDuplicationRule > > instanceObservers 
                                         = new HashSet< AbstractInstanceObserver <  MaintainedDuplicationRule > >();    
    /**
     * Handlers told through onReadError of read or take failures and unexpected exceptions met in
     * on_data_available_by_slice; the set is guarded by errorHandlerMutex.
     */
    private Set < ErrorHandler > errorHandlers = new HashSet<ErrorHandler>();
    /**
     * True while both observer sets are empty, kept in step by updateNoObserverSet after each
     * change of the sets; it makes on_data_available_by_slice return at once and makes synchronize
     * choose synchronizeFirstObserver.
     */
    private boolean noObserverSet;
    /**
     * Whether this object is registered as listener of the wrapped reader; set by synchronize once
     * set_listener succeeds and cleared by close when it unregisters.
     */
    private boolean ddsListenerSet;
    /**
     * Whether this object is registered as listener of the topic for the all-data-disposed and
     * data-available statuses; set by synchronize and cleared by close.
     */
    private boolean topicListenerSet;

    /**
     * NOT_READ samples that readInstance read on a caller's behalf; a DDS read marks them READ, so
     * the slice reads of NOT_READ samples would no longer return them, and they are kept here for
     * the next processAliveData(dataQueue, true). It is emptied when a first observer
     * synchronizes, on all-data-disposed and on close.
     */
    private LinkedList < SampleData > dataQueue 
        = new LinkedList < SampleData > ();
    
    /**
     * Synchronisation objects
     */    
    private Mutex readMutex = new Mutex(); // -- Mutex for read and take operations done in this cof data reader 
    /**
     * Log messages written around each lock and unlock of readMutex, so waits on it can be traced
     * in debug logs.
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";
    
    /**
     * Held while observers are added or removed and throughout on_data_available and
     * on_all_data_disposed, so the observer sets do not change while the DDS callbacks notify
     * them.
     */
    private Mutex obsMutex = new Mutex();
       
    /**
     * Guards errorHandlers for add, delete, clear and the notification loop.
     */
    private Mutex errorHandlerMutex = new Mutex();

    /**
     * Guards dataQueue, which readInstance fills on caller threads while holding readMutex, and
     * which processAliveData drains; processAliveData releases it around observer calls so
     * queueing can go on meanwhile.
     */
    private Mutex dataQueueMutex = new Mutex();

    /**
     * Id of the thread currently calling observers, or 0 when none; readInstance compares the
     * calling thread's id with it to refuse calls made from inside an observer callback of this
     * reader.
     */
    private long callBackTheadId;

    /**
     * Set to true by close and not reset anywhere in this class; the read, take and notification
     * loops check it so that work under way stops early once closing has begun.
     */
    private boolean isExiting;
    
    /**
     * Maximum instances number in reader as configured in qos
     */
    private int maxInstancesNumber;

    private Duration_t waitDuration = new Duration_t();
    
    // -- for perfo
    // -- Read and take counters per instance handle, logged with the
    // -- "CDR_read" and "CDR_take" prefixes.
    private Map <Long, Integer> readMap = new HashMap <Long, Integer>();

    /**
     * Take counts per instance handle; an entry is created together with the matching readMap
     * entry so that logStat can always print both counts.
     */
    private Map <Long, Integer> takeMap = new HashMap <Long, Integer>();
    
    /**
     * Message fragments shared by the log calls of the read and take paths.
     */
    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
    private static final String THERE_ARE = "There are ";
    private static final String SAMPLES_MATCH = " samples matching criteria.";
    
    /**
     * constructor.
     * 
     * @param aTopic Wrapped topic
     * @param dcpsReader Wrapped Dcps data reader
     * @param aDomainId the domain id
     * @param aTopicName the topic name of this data
     */
    public com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleCofDataReader(
            Topic aTopic, 
            MaintainedDuplicationRuleDataReader dcpsReader,
            int aDomainId, 
            String aTopicName) {
        // Stores the wrapped DDS objects and derives the identifier: for topic name "Rules" and
        // domain 3, dataStoreName is "Rules3", which also names the logger instance. No listener
        // is registered here, so no DDS callback reaches this object before the first observer is
        // added through synchronize.
        this.domainId = aDomainId;
        this.topicName = aTopicName;
        this.reader = dcpsReader;
        this.topic = aTopic;
        this.isExiting = false;
        this.waitDuration.nanosec = 0;
        this.waitDuration.sec     = 0;
        
        dataStoreName = this.topicName + this.domainId;
        
        this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, 
                                         "Create a data reader with the dataStoreName " 
                                         + dataStoreName);

        // Both observer sets are empty at this point, so noObserverSet starts true and the first
        // synchronize takes the first-observer path.
        updateNoObserverSet();
        this.ddsListenerSet = false;
        this.topicListenerSet = false;
        this.callBackTheadId = 0;

        // The max_instances resource limit is read once from the reader QoS and served unchanged
        // by getMaxInstancesNumber; dcpsReader must not be null since get_qos is called on it
        // here.
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        this.reader.get_qos(dataReaderQosHolder);
        this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;
        
        
        // for perfo
        this.readMap.clear();
        this.takeMap.clear();
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }
    
    /**
     * Order matters: isExiting is set first so any loop in a running callback or synchronization
     * stops at its next check, then observers, error handlers and queued samples are dropped. The
     * reader listener is removed and the reader reference nulled only under readMutex, so no read
     * or take that holds readMutex runs while the reader is being detached. A failed set_listener
     * is only logged, and the flag is cleared anyway.
     */
    public void close() {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_DEBUG_NOALERT(this.logger, 
                                  "Going to unregister the calnevel data reader as data reader listener and delete observers.");

        this.isExiting = true;

        // delete observer
        deleteObservers();

        // delete errorhandler
        deleteErrorHandlers();
        
        // done with data queue
        this.dataQueueMutex.lock();
        try {
            this.dataQueue.clear();
        } finally {
            this.dataQueueMutex.unlock();
        }
        
        // -- Note: the mutexes are locked one after the other, never nested
        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

        if (this.reader != null) {
            if (this.ddsListenerSet)
            {
                // A null listener with STATUS_MASK_NONE stops DDS from calling on_data_available
                // on this object.
                int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(this.logger, 
                                             "Error while unset CofDataReader as listener of DataReader: " + returnCodeToString(result));
                }
                this.ddsListenerSet = false;
            }
            this.reader = null;
        }

        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
        this.readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

        // The statistics counters are dropped; they only grow while the PERFO_DEBUG_RDI log level
        // is enabled.
        this.readMap.clear();
        this.takeMap.clear();
        
        // The topic listener is removed after the reader one and outside readMutex;
        // on_all_data_disposed, the topic callback, takes obsMutex rather than readMutex.
        if (null != this.topic)
        {
            if (this.topicListenerSet)
            {
                int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(this.logger, 
                                             "Error while unset CofDataReader as listener of Topic: " + returnCodeToString(result));
                }
                this.topicListenerSet = false;
            }
            this.topic = null;
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Notifies all observers of the instances created, updated and deleted.
     *
     * @param created List of handles, this has been created since this last update
     * and their corresponding data.
     * @param updated List of handles, this has been updated since this last update
     * and their corresponding data.
     * @param deleted List of handles, this has been deleted since this last update
     */
    private void notifyObserver (Map<Long, MaintainedDuplicationRule> created,
                                 Map<Long, MaintainedDuplicationRule> updated,
                                 List<Long> deleted
                                )
    {
        // Nothing is sent when all three collections are empty or closing has begun. Topic
        // observers each get the three collections in one call; each instance observer then gets
        // one call per created entry, per updated entry and per deleted handle, in that order,
        // with null data for deletions. An exception from one call is logged and the remaining
        // calls go on, and isExiting is checked before each call. Callers clear the collections
        // right after this returns, so an observer must copy whatever it keeps. Callers reach here
        // through on_data_available or addObserver, both holding obsMutex.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        if ((created.size() > 0 || updated.size() > 0 || deleted.size() > 0) && !this.isExiting)
        {
            if (this.logger.isDebugEnabled())
            {
                Logger.CDMW_DEBUG_9(this.logger, "Notify " + created.size() 
                        + " created samples, " + updated.size() + " updated samples and " 
                        + deleted.size() + " deleted samples.");
            }
            
            // from topic observer, onDataUpdate is called only once for a read operation
            Iterator< AbstractTopicObserver < MaintainedDuplicationRule > > topicIter
                                          = this.topicObservers.iterator();
            while (topicIter.hasNext() && !this.isExiting)
            {
                try {
                    AbstractTopicObserver < MaintainedDuplicationRule > 
                        topicObserver = topicIter.next();
                    topicObserver.onDataUpdate(created, updated, deleted);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, 
                            "An observer throws an exception: " + e);
                }
            }

            // from instance observer, one notification for an instance
            Iterator< AbstractInstanceObserver < MaintainedDuplicationRule > > instanceIter
                                          = this.instanceObservers.iterator();
            while (instanceIter.hasNext() && !this.isExiting)
            {
                AbstractInstanceObserver < MaintainedDuplicationRule > 
                    instanceObserver = instanceIter.next();
                // notification of creations
                Iterator< Entry < Long, MaintainedDuplicationRule > > createdIter = created
                        .entrySet().iterator();
                while (createdIter.hasNext() && !this.isExiting) {                    
                    try {
                        Entry < Long, MaintainedDuplicationRule > entry = createdIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry
                                .getKey(), entry.getValue());
                    }
                    catch (Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(
                            this.logger, "An observer throws an exception: " + e);
                    }
                    
                }

                // notification of updates
                Iterator< Entry < Long, MaintainedDuplicationRule > > updatedIter = updated
                        .entrySet().iterator();
                while (updatedIter.hasNext() && !this.isExiting) {                       
                    try {
                        Entry < Long, MaintainedDuplicationRule > entry = updatedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
                                                      entry.getKey(),
                                                      entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, 
                                "An observer throws an exception: " + e);
                    }
                }

                // notification of deletions
                Iterator< Long > deletedIter = deleted
                        .iterator();
                while (deletedIter.hasNext() && !this.isExiting) {
                    try {
                        Long handle = deletedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION,
                                                      handle,
                                                      null);
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, 
                                "An observer throws an exception: "+ e);
                    }
                }
            }
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }
    

    /**
     * @return the datastore identifier.
     */
    public String getInstanceIdentifier() {
        // Returns the identifier built in the constructor from topic name and domain id, e.g.
        // "Rules3".
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return this.dataStoreName;
    }
        
    /**
     * Converts an error code as a string.
     * 
     * @param code the error code to be converted.
     * 
     * @return the converted error code into a string.
     */
    protected String returnCodeToString(int code)
    {
        // Maps a DDS return code to its name for log messages: RETCODE_NO_DATA.value gives
        // "NO_DATA", and any value outside the listed constants gives "UNKNOWN". Each case ends
        // with break, so none falls through into the next.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code = " +  code);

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

            case DDS.RETCODE_PRECONDITION_NOT_MET.value :
                result = "PRECONDITION_NOT_MET";
        break;

            case DDS.RETCODE_OUT_OF_RESOURCES.value :
                result = "OUT_OF_RESOURCES";
            break;

            case DDS.RETCODE_NOT_ENABLED.value :
                result = "NOT_ENABLED";
            break;

            case DDS.RETCODE_IMMUTABLE_POLICY.value :
                result = "IMMUTABLE_POLICY";
            break;

            case DDS.RETCODE_INCONSISTENT_POLICY.value :
                result = "INCONSISTENT_POLICY";
            break;
        
            case DDS.RETCODE_ALREADY_DELETED.value :
                result = "ALREADY_DELETED";
        break;

            case DDS.RETCODE_TIMEOUT.value :
                result = "TIMEOUT";
            break;

            case DDS.RETCODE_NO_DATA.value :
                result = "NO_DATA";
            break;     

            default :
                result = "UNKNOWN";
            break;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return result;
    }

    /**
     * Instances with specified handle is "taken" (removed). 
     *
     * @return RETCODE_OK, or RETCODE_ERROR if the take failed
     */
    protected int takeInstance(long handle)
    {
        // Removes from the reader only those samples of this handle that are already READ and
        // belong to a NOT_ALIVE_DISPOSED instance, so a disposed instance does not come back in
        // later reads. Any code other than OK, NO_DATA included, yields RETCODE_ERROR, logged as a
        // DDS event arriving quickly on the instance; once closing has begun it returns RETCODE_OK
        // without touching the reader. The loan is returned after a non-empty take and on
        // exceptions, which are rethrown wrapped in DataReaderException.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        
        int result = RETCODE_NO_DATA.value;
        int retCode = RETCODE_OK.value;
        if (this.isExiting) {
            return retCode;
        }
        MaintainedDuplicationRuleSeqHolder dataSeq = new MaintainedDuplicationRuleSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();               

        try {           
            // take the read samples of the disposed instance
            result = reader.take_instance(dataSeq,
                                          infoSeq,
                                          LENGTH_UNLIMITED.value,
                                          handle,
                                          READ_SAMPLE_STATE.value,
                                          ANY_VIEW_STATE.value,
                                          NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
            if (result != RETCODE_OK.value)
            {
                String MESSAGE = "take_instance failed with code " + returnCodeToString(result) + ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                retCode = RETCODE_ERROR.value;                                                                             
            }
            else if (dataSeq.value != null && dataSeq.value.length > 0)
            {   
                reader.return_loan(dataSeq, infoSeq);
            }

        } catch (Throwable e) {
            if (dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION+ e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }
        
        return retCode;
    }    
    
    /**
     * @param topicObserver New topic observer.
     * @param instanceObserver New instance observer.
     * synchronize new observer.
     * 
     *  Synchronise new observer, synchronize means here to trigger as many 
     * notification as needed for informing of current topic instances states.
     */
    protected void synchronize(
            AbstractTopicObserver<MaintainedDuplicationRule> topicObserver,
            AbstractInstanceObserver<MaintainedDuplicationRule> instanceObserver)
    {
        // Registers this object as listener the first time it runs: on the topic for
        // all-data-disposed and data-available, and on the reader for data-available. A failed
        // registration throws DataReaderException and leaves its flag false, so a later call tries
        // again. Before the topic listener is set, an all-data-disposed status already pending on
        // the topic is handled by calling on_all_data_disposed directly. Callers hold obsMutex,
        // and they add the new observer to its set only after this returns.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        
        int status = 0;
        if (!this.topicListenerSet)
        {
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as topic DDS listener");
            // get_status_changes returns a bit mask of changed statuses; only the
            // ALL_DATA_DISPOSED_TOPIC_STATUS bit is tested here.
            status = this.topic.get_status_changes();
            // -- all data disposed topic status bit
            if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) !=0) 
            {
                AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
                this.topic.get_all_data_disposed_topic_status(statusHolder); 
                Logger.CDMW_DEBUG_9(this.logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);
                Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.unlock");
                // addObserver holds obsMutex at this point and on_all_data_disposed locks obsMutex
                // itself, so it is released for that call and taken back afterwards; while it is
                // released, other threads may change the observer sets.
                this.obsMutex.unlock();
                Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.unlock");
                this.on_all_data_disposed(this.topic);
                Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.lock");
                this.obsMutex.lock();
                Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.lock");
            }
                
            // -- all data disposed topic status and data available status
            int result = this.topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DATA_AVAILABLE_STATUS.value);
            if (result != RETCODE_OK.value) {
                String message ="An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }
            this.topicListenerSet = true;
        }
        
       if (!this.ddsListenerSet)
       {
           Logger.CDMW_DEBUG_9(this.logger, "Set itself as DDS listener");
           
           int result = this.reader.set_listener(this,DATA_AVAILABLE_STATUS.value);
           if (result != RETCODE_OK.value) {
                String message ="An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }
           this.ddsListenerSet = true;
       }
       
        // noObserverSet still describes the sets before the new observer is added, so the first
        // observer after none, including after all were removed, goes through
        // synchronizeFirstObserver and rebuilds knownHandles.
        if (this.noObserverSet) {
            synchronizeFirstObserver(topicObserver, instanceObserver);
        } else {
            synchronizeNotFirstObserver(topicObserver, instanceObserver);            
        }

        String message = "New observer synchronisation ok";
        Logger.CDMW_DEBUG_9(this.logger, message);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, message);
    }

    /**
     * @param topicObserver
     * @param instanceObserver
     * Synchronization when this this observer is the first one
     */
    protected void synchronizeFirstObserver(
            AbstractTopicObserver< MaintainedDuplicationRule > topicObserver,
            AbstractInstanceObserver< MaintainedDuplicationRule > instanceObserver) {
        // With no other observer, knownHandles is rebuilt from scratch. All samples are read at
        // once and left in the reader. If both observers are given, only topicObserver is
        // notified. readMutex is held throughout, so readInstance on other threads waits.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        
        // -- Maximum instances to be read before calling observers
        final int MAX_DATA_NUMBER = 100;
        // Counts creations collected since the last flush; it is tested only after a whole read
        // batch has been handled, against MAX_DATA_NUMBER.
        int dataNb = 0;
        long sHandle = 0;
        boolean continueLoop = true;
        boolean nextSampleAvailable = true;
        MaintainedDuplicationRule sample = null;
        SampleInfo info = null;
        int result = RETCODE_OK.value;
        int i = 0;
        int sampleSize = LENGTH_UNLIMITED.value;// -- every instance is read in read function
        // -- handles of alive samples without valid data met in this synchronization
        Set< Long > invalidHandles = new HashSet< Long >();
        // TreeMap keeps handles in ascending order, so observers receive creations sorted by
        // handle.
        Map< Long, 
             MaintainedDuplicationRule > createdNewObs 
                                            = new TreeMap< Long, MaintainedDuplicationRule >();
        Map< Long, 
             MaintainedDuplicationRule > updatedNewObs
                                            = new TreeMap< Long, MaintainedDuplicationRule >();

        // knownHandles is emptied at the start of this method, so a deletion can only be reported
        // here for an instance first seen alive earlier in this same synchronization and then
        // found disposed.
        List< Long > deletedNewObs
                                       = new ArrayList< Long > (); 
        
        // The holders receive loaned sequences from the reader; each non-empty successful read
        // must be followed by return_loan before the next read into the same holders.
        MaintainedDuplicationRuleSeqHolder dataSeq = new MaintainedDuplicationRuleSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();               
    
        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
        try {
            // very important to clear Map of instances known first:
            // if a same observer is added, removed and added again, there are some "syncronize"

            this.knownHandles.clear();
            this.dataQueueMutex.lock();
            try {
                this.dataQueue.clear();
            } finally {
                this.dataQueueMutex.unlock();
            }
            // should be called before calling an observer
            this.callBackTheadId = Thread.currentThread().getId();

            Logger.CDMW_DEBUG_NOALERT(this.logger,
                "com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleCofDataReader synchronize a new observer (when there is no observer set).");
            // read leaves samples in the reader, so every pass returns the same alive samples
            // again. The loop ends on NO_DATA, when a handle already put into knownHandles comes
            // up again (a second sample of an instance within one batch, or the first sample on
            // the next pass), on a second invalid-data sample of a handle, or on a failed take.
            // continueLoop ends the while only after the whole current batch is handled.
            while (nextSampleAvailable && continueLoop){
                Logger.CDMW_DEBUG_9(this.logger, 
                    "Read samples(", sampleSize, "): " + "ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");
    
                // Returning here still runs the finally block, which resets callBackTheadId and
                // unlocks readMutex; the loan of the previous batch was already returned at its
                // end.
                if (this.isExiting)
                {
                    return;
                }
               // -- We must read only in order to place this new observer in the same position
               // -- as the old (or the first) ones by separating the notify of delete and notify of create
               result = reader.read(dataSeq,
                               infoSeq,
                               sampleSize,
                               ANY_SAMPLE_STATE.value,
                               ANY_VIEW_STATE.value,
                               ANY_INSTANCE_STATE.value);
    
                if (result == RETCODE_OK.value) {
                    if ( dataSeq!=null && 
                         dataSeq.value!=null && 
                         dataSeq.value.length > 0 ) {
                        Logger.CDMW_DEBUG_9(this.logger, 
                        THERE_ARE , Integer.valueOf( dataSeq.value.length), SAMPLES_MATCH);
                        for (i = 0; i < dataSeq.value.length; i++)
                        {
                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
                            {
                                CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger, "Creation or update source_timestamp = "+  
                                        infoSeq.value[i].source_timestamp.sec + " (sec)," +
                                        infoSeq.value[i].source_timestamp.nanosec + " (nanosec)"+
                                        ", reception_timestamp = " +
                                        infoSeq.value[i].reception_timestamp.sec + " (sec), " +
                                        infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");        
                            }
    
                            sHandle = infoSeq.value[i].instance_handle;
                            sample  = dataSeq.value[i];
                            info    = infoSeq.value[i];                  
        
                            // Only rank 0 samples are used; a sample with another rank is logged
                            // and ignored.
                            if (0 == info.sample_rank){
                                if (info.instance_state != NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
                                {
                                    if (info.valid_data)
                                    {
                                        // put returns the previous value, so null means the handle
                                        // is met for the first time in this synchronization; the
                                        // generation count is stored in both cases.
                                        if (null == this.knownHandles.put(sHandle, 
                                                info.disposed_generation_count))
                                        {
                                            // notify
                                            Logger.CDMW_DEBUG_NOALERT(this.logger, 
                                                "Sample with handle ",
                                                sHandle,
                                                " has its disposed_generation_count" +
                                                " attribute equals to ",
                                                info.disposed_generation_count);                  
                                                Logger.CDMW_DEBUG_9(this.logger, 
                                                "Sample with handle ",
                                                sHandle,
                                                " is alive: notify new obs about creation.");
    
                                            
                                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                                            {
                                                // With PERFO_DEBUG_RDI on, the first read of a
                                                // handle starts readMap at 1 and takeMap at 0, later
                                                // reads add one, so a third read gives readMap 3
                                                // before logStat prints it.
                                                if (!this.readMap.containsKey(sHandle))
                                                {
                                                    this.readMap.put(sHandle, 1);
                                                    this.takeMap.put(sHandle, 0);
                                                }
                                                else
                                                {
                                                    int counter = this.readMap.get(sHandle);
                                                    this.readMap.put(sHandle, counter + 1);
                                                }
                                                final String functionName = "read synchronizeFirstObserver";
                                                this.logStat(functionName, sHandle, info.source_timestamp);
                                            }
                                            
                                            // The sample becomes a creation for the new observer
                                            // and counts toward the flush threshold.
                                            createdNewObs.put(sHandle, sample);
                                            dataNb++;
    
                                        }
                                        else // -- 2nd sample of same instance
                                        {
                                            // stop reading
                                            continueLoop = false;
    
                                            // A repeated handle whose sample is still NOT_READ has
                                            // not been returned by any earlier read, so it is
                                            // reported as an update; a READ repeat is the sample
                                            // already collected as a creation and is dropped.
                                            if( info.sample_state == NOT_READ_SAMPLE_STATE.value){
                                                Logger.CDMW_DEBUG_9(this.logger, 
                                                    "Sample with handle ",
                                                    sHandle,
                                                    " is alive: notify new obs about update.");
                                                if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                                                {
                                                    if (!this.readMap.containsKey(sHandle))
                                                    {
                                                        this.readMap.put(sHandle, 1);
                                                        this.takeMap.put(sHandle, 0);
                                                    }  
                                                    else
                                                    {
                                                        int counter = this.readMap.get(sHandle);
                                                        this.readMap.put(sHandle, counter + 1);
                                                    }
                                                    final String functionName = "read synchronizeFirstObserver";
                                                    this.logStat(functionName, sHandle, info.source_timestamp);                                            
                                                }
                                                
                                                updatedNewObs.put(sHandle,sample);
                                            }
                                        }
                                    }
                                    else if (!invalidHandles.add(sHandle))
                                    {
                                        // such a sample changes nothing else: the loop ends when
                                        // it comes again
                                        continueLoop = false;
                                    }
                                } else {
                                    // Disposed instances are taken so the next pass does not
                                    // return them again; a deletion is reported only if the handle
                                    // was recorded alive earlier in this call.
                                    Logger.CDMW_DEBUG_9(this.logger, "Sample with handle ", sHandle, " is deleted. Take it to clean topic for next read.");                                  
    
                                    int retCodeTake = takeInstance(sHandle);
                                    
                                    if (RETCODE_ERROR.value == retCodeTake) {
                                        // -- stop to read this sample state cause an event occurs rapidly.
                                        continueLoop = false;
                                    }
    
                                    if (null !=this.knownHandles.remove(sHandle))
                                    {
                                        deletedNewObs.add(sHandle);
                                    }
                                }
                            } else {
                                String MESSAGE = "A sample with handle " + sHandle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                            }
                        }
                        
                        // The loan is returned before any observer is called, so no loan is held
                        // while observers run.
                        if (dataSeq.value.length > 0) {
                            reader.return_loan(dataSeq, infoSeq);
                        }
    
                        // Only creations are flushed, once 100 or more have built up; the rest goes
                        // at the end. Updates and deletions wait for the final notification.
                        if (MAX_DATA_NUMBER <= dataNb) {
                            // Example: 250 new instances in one unlimited read give dataNb 250,
                            // one flush of 250 creations here, and an empty creation map in the
                            // final notification.
                            if (topicObserver != null) {
                                try {
                                    topicObserver.onDataUpdate(createdNewObs,
                                            new TreeMap< Long , MaintainedDuplicationRule >(),
                                            new ArrayList< Long >());
    
                                }catch (Throwable e){
                                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                                }                       
                            } else if (instanceObserver != null) {
                                for (Entry< Long, MaintainedDuplicationRule> entry : createdNewObs.entrySet())
                                {
                                    try {
                                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, 
                                                    entry.getKey(),
                                        entry.getValue());
                                    }catch (Throwable e){
                                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                                    }       
                                }
                            }
                            // Creations already sent are dropped so the final notification carries
                            // only later ones.
                            createdNewObs.clear();
                            dataNb = 0;
                        }
    
                    }
                } else if (result == RETCODE_NO_DATA.value) {
                        Logger.CDMW_DEBUG_9(this.logger,"There is no sample matching criteria.");
                    // NO_DATA is the normal end: nothing left in the reader matches the read.
                    nextSampleAvailable = false;
                } else {                    
                    String message = "An exception has occured while reading: " + returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                    throw e;
                }
            }
    
                    //notify
            if (topicObserver != null) {
                try {
                    topicObserver.onDataUpdate(createdNewObs,
                            new TreeMap< Long , MaintainedDuplicationRule >(),
                            new ArrayList< Long >());
                }catch (Throwable e){
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                }
                try{
                    topicObserver.onDataUpdate(new TreeMap< Long , MaintainedDuplicationRule >(),
                            updatedNewObs,
                            deletedNewObs);
                }catch (Throwable e){
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            } else if (instanceObserver != null) {                
                for (Entry< Long, MaintainedDuplicationRule> entry:  
                    createdNewObs.entrySet()
                   )
                {
                    try {
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, 
                            entry.getKey(),
                            entry.getValue());
                    }catch (Throwable e){
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                    }       
                }
                
                for (Entry< Long, MaintainedDuplicationRule> entry:  
                    updatedNewObs.entrySet())
                {
                    try{
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, 
                            entry.getKey(),entry.getValue());
                    }catch (Throwable e){
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                    }
                }
    
                for (Long dHandle:  deletedNewObs)
                {
                    try{
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, 
                            dHandle,
                            null);
                    }catch (Throwable e){
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                    }
                }                               
            }
            
        } catch (DataReaderException ex) {
            // DataReaderException breaks the loop, shuch an exception must be thrown again.
            if (dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            throw ex;
        } catch (Throwable e) {
            if (dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
    
            String message = UNEXPECTED_EXCEPTION+ e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        } finally {
            // Runs on every exit, the early return included: readInstance is allowed again on this
            // thread and readMutex is released.
            this.callBackTheadId = 0;
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
        }
    }  


    /**
     * @param topicObserver
     * @param instanceObserver
     * Synchronization when this observer is not the first one
     */
    protected void synchronizeNotFirstObserver(
            AbstractTopicObserver< MaintainedDuplicationRule > topicObserver,
            AbstractInstanceObserver< MaintainedDuplicationRule > instanceObserver) {
        // Existing observers must keep a consistent view, so each sample met here that is news to
        // them is reported to them, while the new observer, not yet in any set, receives each
        // current valid value as a creation. Samples queued by readInstance are first reported to
        // the existing observers only. readMutex is held just while knownHandles is copied, after
        // which each known handle is read separately with read_instance. With no known handles the
        // loop does not run and the new observer receives no call at all.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        
        
        // -- Maximum instances to be read before calling observers
        final int MAX_DATA_NUMBER = 100;
        // Values gathered for the new observer since the last flush; at MAX_DATA_NUMBER or on the
        // last handle, a flush is done.
        int dataNb = 0;
        MaintainedDuplicationRule sample = null;
        SampleInfo info = null;
        int result = RETCODE_NO_DATA.value;
        int i = 0;
    
        Map< Long, MaintainedDuplicationRule > createdNewObs 
            = new TreeMap< Long, MaintainedDuplicationRule >();
        Map< Long, MaintainedDuplicationRule > createdOthersObs 
            = new TreeMap< Long, MaintainedDuplicationRule >();        
        Map< Long, MaintainedDuplicationRule > updatedOthersObs 
            = new TreeMap< Long, MaintainedDuplicationRule >();
        List<Long> deletedOthersObs = new ArrayList< Long >();        
        // Handles of NOT_READ samples in the current batch for the other observers; meeting one
        // again triggers a flush, so a handle appears at most once per notification.
        Set< Long> handles = new TreeSet< Long > ();
        
        
        // A sample in dataQueue is a sample pair(info, data) queued by readInstance
        this.processAliveData(this.dataQueue, true);
        // should be called before calling an observer
        this.callBackTheadId = Thread.currentThread().getId();
        MaintainedDuplicationRuleSeqHolder dataSeq = new MaintainedDuplicationRuleSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();               
    
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
                                      "com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleCofDataReader synchronize a new observer (when there is at least one other observer set).");
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
            // The loop walks this copy because knownHandles is changed inside it by removals and
            // re-insertions; the disposed_generation_count compared below comes from this
            // snapshot, not from later updates.
            Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
            tmpSet.putAll(this.knownHandles);
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
            // The counter reaching the size marks the last handle, which forces the final flush;
            // e.g. with 3 known handles the flush happens after the third even when dataNb is
            // below 100.
            int knownHandlesSize    = tmpSet.size();
            int knownHandlesCounter = 0;
            for (Entry <Long, Integer> entryHandles: 
                         tmpSet.entrySet())
            {
                // Returning here runs the finally block that resets callBackTheadId; the loan of
                // the previous handle was already returned.
                if (this.isExiting)
                {
                    return;
                }
                long handle = entryHandles.getKey();
                int disposedGenerationCount = entryHandles.getValue();

                knownHandlesCounter ++;
                Logger.CDMW_DEBUG_9(this.logger,
                "Read instance: LENGTH_UNLIMITED, " +
                        "ANY_SAMPLE_STATE, " +
                        "ANY_VIEW_STATE, " +
                        "ANY_INSTANCE_STATE.",
                        "knownHandle=",handle); 
                // ANY states are requested, so READ and disposed samples of this handle come back
                // too; a code other than OK is only logged and the loop goes on to the next
                // handle.
                result = reader.read_instance(dataSeq,
                                 infoSeq,
                                 LENGTH_UNLIMITED.value,                                 
                                 handle,
                                 ANY_SAMPLE_STATE.value,
                                 ANY_VIEW_STATE.value,
                                 ANY_INSTANCE_STATE.value);
    
                if (result == RETCODE_OK.value) {
                    if ( dataSeq!=null && 
                         dataSeq.value!=null && 
                         dataSeq.value.length > 0 ) {
                        Logger.CDMW_DEBUG_9(this.logger, 
                            THERE_ARE , Integer.valueOf( dataSeq.value.length), SAMPLES_MATCH);
                        for (i = 0; i < dataSeq.value.length; i++)
                        {
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i]; 
                            if (0 != info.sample_rank) {
                                String MESSAGE = "A sample with handle " + handle +
                                    " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                                continue;
                            }  
                            // A second NOT_READ sample of a handle flushes what the other
                            // observers have pending first, then the batch restarts holding only
                            // this handle.
                            if (info.sample_state == NOT_READ_SAMPLE_STATE.value &&
                                 !handles.add(handle) ){
                                // the sample for this handle has been yet read
                                Logger.CDMW_DEBUG_9(this.logger, "Second sample with handle ",
                                        handle, ", notify before check this second sample.");
                                notifyObserver(createdOthersObs,
                                                    updatedOthersObs,
                                                    deletedOthersObs
                                               );
                                createdOthersObs.clear();
                                updatedOthersObs.clear();
                                deletedOthersObs.clear();
                                handles.clear();
                                handles.add(handle);
                            }
                            // A disposed instance is reported as a deletion to the existing
                            // observers, dropped from knownHandles and taken from the reader; the
                            // new observer gets nothing for it, and a failed take is only logged.
                            if (info.instance_state == NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                Logger.CDMW_DEBUG_9(this.logger, "A sample with handle ",
                                        handle, " is deleted: notify other observers.");
                                deletedOthersObs.add(Long.valueOf(handle));
                                this.knownHandles.remove(handle);  
                                int retCodeTake = takeInstance(handle);
                                if (RETCODE_ERROR.value == retCodeTake)
                                {
                                    Logger.CDMW_DEBUG_9(this.logger, "Unable to take the sample with handle ",
                                        handle);
                                }
                            } else if (info.valid_data) {
                                // Each valid alive sample reaches the new observer as a creation
                                // whether READ or not; with several samples of one handle, the
                                // last one stays in the map.
                                createdNewObs.put(handle, sample);
                                dataNb++;                                    
                                // Only NOT_READ samples are news for the existing observers; READ
                                // ones were already returned by an earlier read.
                                if (info.sample_state == NOT_READ_SAMPLE_STATE.value)
                                {
                                    // -- A new generation of a known instance: the dispose
                                    // -- has been missed, consider this a creation.
                                    boolean isOnline = CommonDefs.isOnlineHost();
                                    // Example: snapshot count 1 and sample count 2 give 2 - 1 = 1
                                    // > 0, so on an online host with NEW view state the others get
                                    // a deletion flushed at once, then a creation in the next
                                    // batch; equal counts, a NOT_NEW view or an offline host give
                                    // an update instead.
                                    if (info.view_state == NEW_VIEW_STATE.value &&
                                       (info.disposed_generation_count - disposedGenerationCount > 0) &&
                                       isOnline)                       
                                    {
                                        {                                        
                                            String message = "Case isOnlineHost TRUE, we simulate delete and create. values: "+
                                                        "info.disposed_generation_count = " + info.disposed_generation_count +
                                                        " disposedGenerationCount = " + disposedGenerationCount;
                                            Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                                        }

                                        Logger.CDMW_DEBUG_1_NOALERT(this.logger, "A sample with handle ",
                                                handle, " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
                                        deletedOthersObs.add(Long.valueOf(handle));
                                        notifyObserver(createdOthersObs,
                                                             updatedOthersObs,
                                                             deletedOthersObs
                                                           );                                                                       
                                        createdOthersObs.clear();
                                        updatedOthersObs.clear();
                                        deletedOthersObs.clear();
                                        handles.clear();
                                        handles.add(handle);
                                        Logger.CDMW_DEBUG_9(this.logger, "A sample with handle ",
                                                    handle, " is created: synchronise new obs and notify other observers.");                                        
                                        // The creation starts the next batch, and knownHandles
                                        // takes the new count so a later sample of this generation
                                        // counts as an update.
                                        createdOthersObs.put(handle, sample);                                       
                                        this.knownHandles.put(handle, info.disposed_generation_count);
                                    }
                                    else
                                    {
                                        String message = "Normal Case Values: isOnlineHost = " + isOnline +
                                           " info.disposed_generation_count = " + info.disposed_generation_count +
                                           " disposedGenerationCount = " + disposedGenerationCount;
                                        Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                                        Logger.CDMW_DEBUG_9(this.logger, "A sample with handle ",
                                                    handle, " is updated: synchronise new obs and notify other observers.");                                                                                                                       
                                        updatedOthersObs.put(handle, sample);                                       
                                    }
                                }
                            } else {
                                // An alive or no-writers sample without valid data carries no
                                // value, so it is logged and skipped for all observers.
                                Logger.CDMW_INFO_NOALERT(this.logger, "A sample with handle " +
                                        handle + " is ALIVE (or NO_WRITERS) but data is not valid."+
                                    " Sample ignored.");
                            }
                        }                     
                    } 
                } else {
                    Logger.CDMW_DEBUG_NOALERT(this.logger, "A sample with handle " +
                        handle + " is unreadable.");
                                      
                }

                
                // The loan of this handle is returned before any flush, so no loan is held while
                // observers run.
                if (dataSeq!=null && 
                    dataSeq.value!=null && 
                    dataSeq.value.length > 0 ) {
                    reader.return_loan(dataSeq, infoSeq);
                }
                
                // -- the instance (Alive) has been tested
                if (MAX_DATA_NUMBER <= dataNb || // -- Close the 1st read loop
                    knownHandlesSize == knownHandlesCounter // -- Close the 2nd read loop            
                   )
                {    
                    // Notify others
                    notifyObserver(createdOthersObs,
                                         updatedOthersObs,
                                         deletedOthersObs
                                         );
    
                    // Notify new observer
                    if (topicObserver != null) {
                        // The new observer's batch follows the notification of the others; when
                        // topicObserver is given, instanceObserver is not used.
                        try {
                            topicObserver.onDataUpdate(createdNewObs,
                                    new TreeMap< Long , MaintainedDuplicationRule >(),
                                    new ArrayList< Long >());
                        }catch (Throwable e){
                            Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                        }                       
                    } else if (instanceObserver != null) {
                        for (Entry< Long, MaintainedDuplicationRule> entry:  
                            createdNewObs.entrySet()
                           )
                        {
                            try{
                                instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, 
                                    entry.getKey(),
                                    entry.getValue());
                            }catch (Throwable e){
                                Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                            }
                        }
                    }
                    // All per-flush state is reset, handles included, so the next batch starts
                    // empty.
                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear();
                    createdNewObs.clear();
                    dataNb = 0;                   
                }
            }
        } catch (DataReaderException ex) {
            // DataReaderException breaks the loop, shuch an exception must be thrown again.
            if (dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            throw ex;
        } catch (Throwable e) {
            if (dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
    
            String message = UNEXPECTED_EXCEPTION+ e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        } finally {
            // Only callBackTheadId needs resetting here; readMutex was already released right
            // after the copy of knownHandles.
            this.callBackTheadId = 0;
        }       
    }

    /**
     * Reads the instance with the specified handle.
     *
     * @return the latest valid sample of the instance, or null if there is none.
     */
    @Override
    public MaintainedDuplicationRule readInstance(Long handle)
    {
        // Reads the samples of one handle in alive or no-writers state under readMutex and returns
        // the last rank 0 sample with valid data: for samples [valid A, invalid, valid B] it
        // returns B. A handle the reader does not know (BAD_PARAMETER), an instance with no
        // matching sample (NO_DATA) or closing gives null; any other code throws
        // DataReaderException.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_DEBUG_9(this.logger,
                "Try to read instance with handle ", handle);
        
        MaintainedDuplicationRuleSeqHolder dataSeq = new MaintainedDuplicationRuleSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();               

        MaintainedDuplicationRule latestSample = null;

        // callBackTheadId is set on the thread calling observers, so an observer calling
        // readInstance from its own callback is refused here rather than waiting on readMutex,
        // which synchronizeFirstObserver holds while it notifies.
        if (Thread.currentThread().getId() == this.callBackTheadId) 
        {
            DataReaderException ex = new DataReaderException("In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.");
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }    

        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
        try {
           if (this.isExiting)
           {
               return null;
           }
           
           Logger.CDMW_DEBUG_9(this.logger,
               "Read DDS instances: LENGTH_UNLIMITED, " +
               "handle ", handle, ", " + 
               "ANY_SAMPLE_STATE, " +
               "ANY_VIEW_STATE, " +
               "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");

            final int result = reader.read_instance(dataSeq,
                                           infoSeq,
                                           LENGTH_UNLIMITED.value,                                 
                                           handle,
                                           ANY_SAMPLE_STATE.value,
                                           ANY_VIEW_STATE.value,
                                           ALIVE_INSTANCE_STATE.value|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);                   
            if (result == RETCODE_OK.value) {
                if ( dataSeq!=null && 
                     dataSeq.value!=null && 
                     dataSeq.value.length > 0 ) {
                    Logger.CDMW_DEBUG_9(this.logger, 
                        "There are " , Integer.valueOf( dataSeq.value.length), " samples matching criteria.");

                    MaintainedDuplicationRule sample = null;
                    SampleInfo info = null;
                    for (int i = 0; i < dataSeq.value.length; i++) { 
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];

                        if (info.sample_rank == 0) { 

                            // A NOT_READ sample becomes READ through this read, so
                            // on_data_available_by_slice, which reads only NOT_READ samples, would
                            // miss it; it is queued, with null data when not valid, for
                            // processAliveData to report to observers.
                            if (info.sample_state == NOT_READ_SAMPLE_STATE.value)
                            {
                                this.dataQueueMutex.lock();
                                try 
                                {
                                    if (info.valid_data)
                                    {
                                        SampleData pair = new SampleData(info, sample);
                                        this.dataQueue.addLast(pair);
                                    }
                                    else
                                    {
                                        SampleData pair = new SampleData(info, null);
                                        this.dataQueue.addLast(pair);
                                    }
                                }
                                finally 
                                {
                                    this.dataQueueMutex.unlock();
                                }
                            }                            

                            // Overwritten by each later valid sample, so the last valid one in the
                            // sequence is returned.
                            if (info.valid_data){ // -- Alive Normal data
                                latestSample = sample;
                            }

                        } else {
                            String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                        }                         
                    }                
                
                    if (dataSeq.value.length > 0) {
                        reader.return_loan(dataSeq, infoSeq);
                    }             
                }
            }
            else if (result == RETCODE_BAD_PARAMETER.value){
                 // -- the instance handle does not correspond to an existing data-object 
                latestSample = null;
            }            
            else if (result != RETCODE_NO_DATA.value)
            {
                String message  = "An error has occured while reading: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }
        } catch (DataReaderException e) {
            // A DataReaderException from the error branch above is passed on unchanged; the
            // finally block still releases readMutex.
            throw e;
        } catch (Throwable e) {
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                reader.return_loan(dataSeq, infoSeq);
            }
            
            String message = "In read_instance with handle " + handle + ", " +
                    "unexpected exception caught: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        } finally {
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "ReadInstance ok");
        return latestSample;
    }
    
    /**
     *  processAliveData.
     * 
     * @param aDataQueue queue of samples to process, emptied by this method
     * @param mutexLockNeeded whether the queue must be protected by dataQueueMutex
     */
    private void processAliveData(LinkedList < SampleData > aDataQueue,
            boolean mutexLockNeeded)
    {
        // Turns queued alive samples into notifications, choosing the kind from knownHandles. A
        // NEW view state with an unknown handle is a creation; a NEW one with a known handle and a
        // higher disposed_generation_count on an online host gives a deletion flushed at once,
        // then a creation; other NEW samples of known handles, and NOT_NEW ones, are updates, and
        // an unknown NOT_NEW handle is reported as a creation. Samples of rank other than 0 or
        // without valid data are skipped, and the last batch goes out after the queue lock is
        // released.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
              
        // no more than one sample per handle is notified at once: observers are
        // notified each time a second sample of a same instance is met
        
        Map<Long, MaintainedDuplicationRule> created = new TreeMap<Long, MaintainedDuplicationRule>();
        Map<Long, MaintainedDuplicationRule> updated = new TreeMap<Long, MaintainedDuplicationRule>();
        List<Long> deleted = new ArrayList<Long>();
        
        // -- handles = for each instance handle we want to have only one sample.
        Set<Long> handles = new TreeSet<Long>();

        // With mutexLockNeeded true the shared dataQueue stays locked except during observer
        // calls, so readInstance can keep queueing; with false the caller passes a queue of its
        // own that no other thread sees.
        if (mutexLockNeeded)
        {
            this.dataQueueMutex.lock();
        }
        
        try {            
            // Pairs are removed as they are handled; once closing has begun, any pairs left stay
            // in the queue.
            while(!aDataQueue.isEmpty() && !this.isExiting)
            {
                SampleData pair = aDataQueue.removeFirst();
                
                SampleInfo info = pair.info;
                MaintainedDuplicationRule data = pair.data;

                Long handle = info.instance_handle;               
            
                if (0 != info.sample_rank)
                {
                    String MESSAGE = "A sample with handle " + handle +
                            " has sample_rank > 0! Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                    continue;
                }

                if (!info.valid_data)
                {
                    String MESSAGE = "A sample with handle " + handle +
                            " is ALIVE (or NO_WRITERS) but data is not valid."+
                            " Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                    continue;
                }
                
                // Same read counting as in synchronizeFirstObserver, feeding the performance line
                // written by logStat.
                if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                {
                    if (!this.readMap.containsKey(handle))
                    {
                        this.readMap.put(handle, 1);
                        this.takeMap.put(handle, 0);
                    }  
                    else
                    {
                        int counter = this.readMap.get(handle);
                        this.readMap.put(handle, counter + 1);
                    }
                    final String functionName = "read processAliveData";
                    this.logStat(functionName, handle, info.source_timestamp);
                }
                
                if (! handles.add (handle)) { // -- We have just detected two samples of a same instance
                    // The current batch is flushed without the repeated sample, which then starts
                    // the next batch: queue [h1 v1, h2, h1 v2] notifies {h1 v1, h2} and then {h1
                    // v2}.
                    if (mutexLockNeeded)
                    {
                        this.dataQueueMutex.unlock();
                    }
                    try {
                        notifyObserver(created,updated,deleted);
                        created.clear();
                        updated.clear();
                        deleted.clear();
                        handles.clear();
                        handles.add(handle); 
                    }
                    finally {
                        if (mutexLockNeeded)
                        {
                            this.dataQueueMutex.lock();
                        }
                    }
                }
                                        
                // DDS gives NEW view state to a sample of an instance not accessed before by this
                // reader or alive again after being not alive.
                if (info.view_state == NEW_VIEW_STATE.value)
                {
                    if (this.knownHandles.containsKey(handle)) 
                    {
                        // Update received event
                        Logger.CDMW_DEBUG_NOALERT(this.logger,    
                                                  "For handle ", handle, 
                                                  ", NEW disposed_generation_count=", info.disposed_generation_count,
                                                  ", OLD disposed_generation_count=", this.knownHandles.get(handle));                        
                        
                        // Example: stored count 0 and sample count 1 give 1 - 0 = 1 > 0, so on an
                        // online host observers get a deletion and then a creation; equal counts
                        // or an offline host give an update.
                        boolean isOnline = CommonDefs.isOnlineHost();
                        // -- A new generation of a known instance: a dispose was missed
                        if ((info.disposed_generation_count - this.knownHandles.get(handle) > 0) && isOnline)                       
                        {
                            String message = "Case isOnlineHost TRUE, we simulate delete and create. values: "+
                                    "info.disposed_generation_count = " + info.disposed_generation_count +
                                    " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
                            Logger.CDMW_DEBUG_NOALERT(this.logger, message);

                            Logger.CDMW_DEBUG_1_NOALERT(this.logger, "A sample with handle ",
                                        handle, " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
                                                            
                            // -- Notify the deletion and then the creation
                            {
                                // -- Deletion
                                deleted.add(handle);
                                // The handle is forgotten before the flush and put back with the
                                // new generation count after it, so a later sample of this
                                // generation counts as an update.
                                this.knownHandles.remove(handle); 
                            
                                // The deletion is flushed with whatever the batch already holds,
                                // outside the queue lock, so observers see it before the creation
                                // placed in the next batch.
                                if (mutexLockNeeded)
                                {
                                    this.dataQueueMutex.unlock();
                                }
                                try {
                                    notifyObserver(created,updated,deleted);
                                    created.clear();
                                    updated.clear();
                                    deleted.clear();
                                    handles.clear();
                                    handles.add(handle);
                                }
                                finally {
                                    if (mutexLockNeeded)
                                    {
                                        this.dataQueueMutex.lock();
                                    }
                                }
                                   
                                Logger.CDMW_DEBUG_9(this.logger, "The instance having ", handle, " as handle has been created.");                                        
                                created.put(handle, data);                                        
                                this.knownHandles.put(handle, info.disposed_generation_count);                                        
                            }
                        }
                        else
                        {
                            String message = "Normal Case Values: isOnlineHost = " + isOnline +
                                    " info.disposed_generation_count = " + info.disposed_generation_count +
                                    " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
                            Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                            
                            {
                                Logger.CDMW_DEBUG_9(this.logger, "The instance having ", handle, " as handle has been updated.");                                        
                                updated.put(handle, data);                                        
                            }
                        }
                    }
                    else // Unknown previous data received
                    {
                        Logger.CDMW_DEBUG_9(this.logger, "The instance having ", handle, " as handle has been created.");                                        
                        created.put(handle, data);
                        this.knownHandles.put(handle, info.disposed_generation_count);
                    }
                } 
                else // --- View state: NOT_NEW
                {
                    // NOT_NEW samples of a known handle are updates; a handle missing from
                    // knownHandles is reported as a creation and recorded, so its next sample is
                    // an update.
                    if (this.knownHandles.containsKey(handle))
                    {
                        Logger.CDMW_DEBUG_9(this.logger, "The instance having ", handle, " as handle has been updated.");
                        updated.put(handle, data);                            
                    }
                    else // -- Receiving unknown instance state ?
                    {
                        Logger.CDMW_DEBUG_NOALERT(this.logger,
                                "A sample with handle ",
                                handle,
                                " is NOT_NEW and UNKNOWN: simulate a creation.");
                        created.put(handle, data);
                        this.knownHandles.put(handle, info.disposed_generation_count);                            
                    }
                }
            }
        } finally {
            if (mutexLockNeeded)
            {
                this.dataQueueMutex.unlock();
            }
        }
        // The last batch is sent outside the queue lock; when it is empty, notifyObserver sends
        // nothing.
        notifyObserver(created,updated,deleted);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }
         
    /**
     * @see ExtTopicListener#on_all_data_disposed(Topic)
     */
    public void on_all_data_disposed(Topic aTopic)
    {
        // Called by DDS as topic listener and directly by synchronize for a status already
        // pending. Under obsMutex each topic and instance observer gets onAllDataDisposed, an
        // exception from one being logged, and then knownHandles and dataQueue are emptied, so
        // later samples of any instance are handled as unknown and reported as creations.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
          
        Logger.CDMW_INFO_NOALERT(this.logger, 
                                 "All data disposed on this topic, start observers notification");
        this.obsMutex.lock();
        try 
        {
            // -- Notify topic observer(s)
            for (AbstractTopicObserver< MaintainedDuplicationRule > topicObserver: 
                this.topicObservers
                                )
            {
                try {
                    topicObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
                
            }
            
            // -- Notify instance observer(s)
            for (AbstractInstanceObserver < MaintainedDuplicationRule > instanceObserver: 
                this.instanceObservers
                                )
            {
                try {
                    instanceObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            }
            // done with known handles
            this.knownHandles.clear();
            this.dataQueueMutex.lock();
            try {
                // done with data queue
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
     * @see ExtTopicListener#on_inconsistent_topic(Topic, InconsistentTopicStatus)
     */
    public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus status)
    {
        // Only logs; the topic listener is registered for the all-data-disposed and data-available
        // statuses only.
        Logger.CDMW_INFO_NOALERT(this.logger, "on_inconsistent_topic call back was called by DDS on this topic !");
    }

    /**
     * @see DataReaderListener#on_data_available(DataReader)
     */
     public void on_data_available(DataReader the_reader) {

         // Handles the change in slices of at most 10 disposed and 10 alive samples until a slice
         // is not full or closing begins: 25 new alive samples give slices of 10, 10 and 5, the
         // third returning false; exactly 10 give a full slice and then one returning NO_DATA.
         // obsMutex is held across all slices, so no observer is added or removed between them.
         FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");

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
     * Processes at most sampleSize deleted and sampleSize alive samples.
     *
     * @return true if more samples may remain to be processed
     */
     public boolean on_data_available_by_slice(DataReader the_reader,int sampleSize) {
        // Returns false at once when there are no observers, leaving samples in the reader.
        // Otherwise it first reports samples queued by readInstance, then under readMutex takes up
        // to sampleSize disposed samples and reads up to sampleSize NOT_READ samples in alive or
        // no-writers state; the result is true when either call filled its slice. Deletions are
        // reported before the alive batch, and failures go to the error handlers instead of being
        // thrown back to DDS.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");
        boolean result = false;
        // should be called before calling an observer
        this.callBackTheadId = Thread.currentThread().getId();
        
        MaintainedDuplicationRuleSeqHolder dataSeqAlive = new MaintainedDuplicationRuleSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder(); 
        int resultAlive = RETCODE_NO_DATA.value;
                
        MaintainedDuplicationRuleSeqHolder dataSeqDeletions = new MaintainedDuplicationRuleSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder(); 
        int resultDeletions = RETCODE_NO_DATA.value;
        
        try {
            if (this.noObserverSet) {
                return result;
            }

            Logger.CDMW_DEBUG_9(this.logger, "DDS notification: data changed on this topic.");
            this.processAliveData(this.dataQueue, true);
            
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
            try {
                if (this.isExiting)
                {
                    // Returning true while closing is harmless: the loop in on_data_available also
                    // stops on isExiting.
                    return true;
                }

                Logger.CDMW_DEBUG_9(this.logger,
                    "Take DDS instances: LENGTH_UNLIMITED, " +
                    "ANY_SAMPLE_STATE, " +
                    "ANY_VIEW_STATE, " +
                    "NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
                 // Disposed samples are taken so they leave the reader; alive samples are only
                 // read, which marks them READ, so the next NOT_READ read in a later slice skips
                 // them.
                 resultDeletions = reader.take(dataSeqDeletions,infoSeqDeletions,sampleSize, ANY_SAMPLE_STATE.value ,
                                        ANY_VIEW_STATE.value ,
                                        NOT_ALIVE_DISPOSED_INSTANCE_STATE.value); 
                
                  Logger.CDMW_DEBUG_9(this.logger,
                         "Read DDS instances: LENGTH_UNLIMITED, " +
                         "NOT_READ_SAMPLE_STATE, " +
                         "ANY_VIEW_STATE, "+
                         "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
                 resultAlive = reader.read(dataSeqAlive,infoSeqAlive,sampleSize, NOT_READ_SAMPLE_STATE.value,
                                       ANY_VIEW_STATE.value ,
                                       ALIVE_INSTANCE_STATE.value|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value); 
            } finally {
              Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
              this.readMutex.unlock();
              Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
            }
            
            // Computing for a final notification referenced by 'deleted list'
            if (resultDeletions == RETCODE_OK.value) {
                if ( dataSeqDeletions!=null && 
                        dataSeqDeletions.value!=null && 
                        dataSeqDeletions.value.length > 0) {
                    Logger.CDMW_DEBUG_9(this.logger, 
                        THERE_ARE , Integer.valueOf( dataSeqDeletions.value.length), 
                        SAMPLES_MATCH, " (deletion)");
                    Map< Long, MaintainedDuplicationRule > created = new TreeMap< Long , MaintainedDuplicationRule >();
                    Map< Long, MaintainedDuplicationRule > updated = new TreeMap< Long , MaintainedDuplicationRule >();
                    List< Long > deleted = new ArrayList< Long >();                     
                    // With sampleSize 10, a take of 10 disposed samples sets result to true; 9
                    // leave it false unless the alive part sets it.
                    result = result || (dataSeqDeletions.value.length >= sampleSize);
                    for (int i = 0; i < dataSeqDeletions.value.length; i++)
                    {
                        SampleInfo info = null;
                        info = infoSeqDeletions.value[i];
                        Long handle = info.instance_handle;

                        // For takes the counters start the other way round: readMap 0 and takeMap
                        // 1 for a handle first met through a take.
                        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                        {
                            if (!this.takeMap.containsKey(handle))
                            {
                                this.readMap.put(handle, 0);
                                this.takeMap.put(handle, 1);
                            }  
                            else
                            {
                                int counter = this.takeMap.get(handle);
                                this.takeMap.put(handle, counter + 1);
                            }
                            final String functionName = "take on_data_available_by_slice";
                            this.logStat(functionName, handle, info.source_timestamp);
                        }
                        
                        if (0 != info.sample_rank) 
                        {
                            String MESSAGE = "A sample with handle " + handle +
                                " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                        }                        
                        else
                        {
                            // Only handles in knownHandles yield a deletion; the nested branches
                            // below only choose the log text from sample and view state.
                            if (this.knownHandles.containsKey(handle)){                            
                                Logger.CDMW_DEBUG_9(this.logger, "A sample with handle ",
                                    handle, " is deleted.");
                                deleted.add(handle);
                                this.knownHandles.remove(handle);
                                if (info.sample_state == NOT_READ_SAMPLE_STATE.value && 
                                    info.view_state == NOT_NEW_VIEW_STATE.value)
                                {
                                    Logger.CDMW_DEBUG_1_NOALERT(this.logger, 
                                        "The sample with handle ",
                                         handle, " has been deleted. This sample was not in a nominal"+
                                         " state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                                }
                                else if (info.sample_state == NOT_READ_SAMPLE_STATE.value && 
                                        info.view_state == NEW_VIEW_STATE.value)
                                {
                                    Logger.CDMW_DEBUG_1_NOALERT(this.logger, 
                                        "The sample with handle ",
                                         handle, " has been deleted. This sample was not in a nominal"+
                                         " state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
                                }      
                                else if ((info.sample_state == READ_SAMPLE_STATE.value && 
                                     info.view_state   == NEW_VIEW_STATE.value))
                                {
                                     String MESSAGE = "The sample with handle " + handle + 
                                         " has been deleted. This sample was not in a nominal"+
                                         " state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                     Logger.CDMW_DEBUG_NOALERT(this.logger, MESSAGE);
                                }
                                else
                                {
                                    Logger.CDMW_DEBUG_1_NOALERT(this.logger, 
                                        "The sample with handle ",
                                         handle, " has been deleted. This sample was not in a nominal"+
                                         " state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                                }    
                            }
                            else{
                                String MESSAGE = "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)";
                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                            }                        
                         }
                    }     
                    // created and updated stay empty here, so only deletions are sent; the loan is
                    // returned after the notification.
                    notifyObserver(created,updated,deleted);
                    if ( dataSeqDeletions.value.length > 0) {
                        reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                    }
                }
            }
            else if (resultDeletions != RETCODE_NO_DATA.value) {
                String message  = "An exception has occured while reading: " + returnCodeToString(resultDeletions);
                Logger.CDMW_INFO_NOALERT(this.logger, message);
                notifyErrorhandler(message);
            }         
        
            // Computing for a final notification referenced by 'updated list'
            if (resultAlive == RETCODE_OK.value) {
                if ( dataSeqAlive!=null &&
                     dataSeqAlive.value!=null && 
                     dataSeqAlive.value.length > 0) {
                    Logger.CDMW_DEBUG_9(this.logger, 
                        THERE_ARE , Integer.valueOf( dataSeqAlive.value.length), SAMPLES_MATCH, " (alive)");
                    // Alive samples are paired with their infos in a local queue and processed
                    // with mutexLockNeeded false; the queue refers to the loaned samples, and the
                    // loan is returned only after processing.
                    LinkedList< SampleData > aDataQueue = new LinkedList< SampleData >();
                    result = result || (dataSeqAlive.value.length >= sampleSize);
                    for (int i = 0; i < dataSeqAlive.value.length; i++)
                    { 
                        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
                        {
                            CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger, "Creation or update source_timestamp = " + 
                                    infoSeqAlive.value[i].source_timestamp.sec + " (sec)," +
                                    infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec)" +
                                    ", reception_timestamp = " +
                                    infoSeqAlive.value[i].reception_timestamp.sec + " (sec), " +
                                    infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");        
                        }
                        SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
                        aDataQueue.addLast(pair);
                    }
                    
                    // -- The local queue belongs to this call only: no mutex is needed
                    this.processAliveData(aDataQueue, false);     
                    if ( dataSeqAlive.value.length > 0) {
                        reader.return_loan(dataSeqAlive, infoSeqAlive);
                    }    
                }
            } else if (resultAlive != RETCODE_NO_DATA.value) {
            
                String message  = "An exception has occured while reading: " + 
                    returnCodeToString(resultAlive);
                Logger.CDMW_INFO_NOALERT(this.logger, message); 
                notifyErrorhandler(message);
            }
            
        } catch (Throwable e) {
            // On any exception the loans still held are returned and the message goes to the error
            // handlers; the result computed so far is still returned.
            if (dataSeqDeletions != null && dataSeqDeletions.value != null && dataSeqDeletions.value.length > 0) {
                reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }
            if (dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0) {
                reader.return_loan(dataSeqAlive, infoSeqAlive);
            }
            String message = UNEXPECTED_EXCEPTION + e;
            Logger.CDMW_INFO_NOALERT(this.logger, message);
            notifyErrorhandler(message);
        } finally {
            // Runs on every exit, the early returns included, so readInstance is allowed again on
            // this thread.
            this.callBackTheadId = 0;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "on_data_available ok");

        return result;
    }

    /**
     * Adds a handler under errorHandlerMutex; adding the same handler twice keeps one entry since
     * the set is a HashSet.
     */
    public void addErrorHandler(ErrorHandler obs) 
    {
       FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
       this.errorHandlerMutex.lock(); 
       try {
           Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an error handler in this CofDataReader.");
           this.errorHandlers.add(obs);   
       }
       finally {
           this.errorHandlerMutex.unlock();          
       }  
       FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Removes one handler; removing a handler not in the set changes nothing.
     */
    public void deleteErrorHandler(ErrorHandler obs)
    {
       FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
       this.errorHandlerMutex.lock();  
       try {
           Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an error handler of this CofDataReader.");
           this.errorHandlers.remove(obs);                  
       }
       finally {
           this.errorHandlerMutex.unlock();          
       }      
       FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }    

    /**
     * Removes all handlers at once; close calls it before detaching the listeners.
     */
    public void deleteErrorHandlers()
    {
       FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
       this.errorHandlerMutex.lock();  
       try {
           Logger.CDMW_DEBUG_NOALERT(this.logger, 
           "Remove all error handlers of this CofDataReader.");
           this.errorHandlers.clear();                 
       }
       finally {
           this.errorHandlerMutex.unlock();          
       }     
       FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }
    
    /**
     * Each handler gets onReadError with the topic name and the message; an exception from one is
     * logged and the others are still called. Handlers run with errorHandlerMutex held, so add and
     * delete calls on other threads wait until they finish.
     */
    private void notifyErrorhandler(String error)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        
        this.errorHandlerMutex.lock();  
        try {
            for (ErrorHandler errorHandler: this.errorHandlers)
            {
                Logger.CDMW_DEBUG_9(this.logger, "Notify a errorHandler");
                try {
                    errorHandler.onReadError(this.topicName, error);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            }
        }
        finally {
            this.errorHandlerMutex.unlock();          
        }    
    }    
        
    /**
     * @param obs Topic observer.
     * Add a topic observer.
     */
    public void addObserver(AbstractTopicObserver<MaintainedDuplicationRule> obs) 
        throws DataReaderException { 
        // The observer is synchronized before it joins the set, so notifications sent to existing
        // observers during synchronize do not reach it as well. A DataReaderException from
        // synchronize propagates and the observer is not added. Adding an observer already in the
        // set synchronizes it again, resending current values, while the set keeps one entry.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");            
            synchronize(obs, null);            
            this.topicObservers.add(obs);                                
            updateNoObserverSet();                                            
        }
        finally {
           this.obsMutex.unlock();          
        }  
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);        
    }
    
    /**
     * @param obs InstanceObserver observer.
     * Add a instance observer.
     */
    public void addObserver(
            AbstractInstanceObserver<MaintainedDuplicationRule> obs)
            throws DataReaderException {
        // Same sequence as the topic variant, with the observer passed to synchronize as
        // instanceObserver.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");            
            synchronize(null, obs);            
            this.instanceObservers.add(obs);                                
            updateNoObserverSet();                                            
        }
        finally {
           this.obsMutex.unlock();          
        }      
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);           
    }

    /**
     * @param obs Topic observer.
     * Remove a topic observer of this data reader.
     */
    public void deleteObserver(AbstractTopicObserver<MaintainedDuplicationRule> obs)
    {
        // Removal leaves knownHandles and the DDS listeners in place; once the last observer is
        // gone, slices return at once and the next addObserver rebuilds state through
        // synchronizeFirstObserver.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");            
            this.topicObservers.remove(obs);
            updateNoObserverSet();                                        
        }
        finally {
            this.obsMutex.unlock();          
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);           
    }

    /**
     * @param obs InstanceObserver observer.
     * Remove a instance observer of this data reader.
     */
    public void deleteObserver(
            AbstractInstanceObserver<MaintainedDuplicationRule> obs) {
        // Same as the topic variant, for the instance observer set.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
                    "Remove an obs of this CofDataReader.");            
            this.instanceObservers.remove(obs);
            updateNoObserverSet();                                                    
        }
        finally {
            this.obsMutex.unlock();          
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);          
    }

    /**
     * Remove all observers (observers and instanceObservers) of this data reader.
     */
    public void deleteObservers() {
        // Empties both sets so noObserverSet becomes true; close calls it first, before dropping
        // the queued samples.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,  "Remove all obs of this CofDataReader.");            
            this.topicObservers.clear();
            this.instanceObservers.clear();
            updateNoObserverSet();                      
        }
        finally {
            this.obsMutex.unlock();          
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);           
    }
    
    /**
     *  updateNoObserverSet
     */
    private void updateNoObserverSet() {
        // Called after every change of the observer sets, with obsMutex held in each caller except
        // the constructor, which runs before any listener is registered.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty()) {
            this.noObserverSet = true;
        } else {
            this.noObserverSet = false;
        }
    }

    /**
     * @return Maximum number of instance as configured in DCPS
     */
    public int getMaxInstancesNumber()
    {
        // Returns the max_instances value read from the reader QoS at construction; later QoS
        // changes are not reflected.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        return this.maxInstancesNumber;
    }
    
    /**
     * These reader callbacks only log; the reader listener is registered with
     * DATA_AVAILABLE_STATUS alone, so DDS is not asked to deliver these statuses to it.
     */
    public void on_requested_deadline_missed(DataReader the_reader,
            RequestedDeadlineMissedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    public void on_requested_incompatible_qos(DataReader the_reader,
            RequestedIncompatibleQosStatus status) {
        Logger.CDMW_INFO_NOALERT(this.logger, "on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    public void on_sample_rejected(DataReader the_reader,
            SampleRejectedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger, "on_sample_rejected call back was called by DDS on this topic !");
    }

    public void on_liveliness_changed(DataReader the_reader,
            LivelinessChangedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger, "on_liveliness_changed call back was called by DDS on this topic !");
    }

    public void on_subscription_matched(DataReader the_reader,
            SubscriptionMatchedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger, "on_subscription_matched call back was called by DDS on this topic !");
    }

    /**
     * Lost samples are only logged, at info level, and do not reach observers.
     */
    public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
        Logger.CDMW_INFO_NOALERT(this.logger, "on_sample_lost call back was called by DDS on this topic !");
    }
    
    /**
     * @param aFunctionName
     * @param aHandle
     * @param aSrcTimestamp
     */
    private void logStat(final String aFunctionName, 
            final long aHandle,
            final Time_t aSrcTimestamp)
    {
        // Writes one performance line, e.g. "CDR_read processAliveData Rules_3 42 2 0" followed by
        // the source timestamp seconds and nanoseconds, for handle 42 read twice and never taken.
        // Callers update readMap and takeMap before calling, so the counts include the current
        // read or take.
        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, 
                    "CDR_" + aFunctionName + " " + 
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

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

import com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupData;
import com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupDataDataReader;
import com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupDataSeqHolder;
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
 * Wraps one DDS data reader and its topic, and forwards creations, updates and deletions of
 * instances to topic and instance observers. readMutex guards reader access, obsMutex guards the
 * observer sets, and dataQueueMutex guards the queue filled by readInstance.
 */
public class com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataCofDataReader extends LocalObject implements AbstractDataReader<AerodromeGroupData>, DataReaderListener, ExtTopicListener {
    
    /** Unique class ID for serialization */
        private static final long serialVersionUID =-4996671092404493901L;

    /**
     * Internal class SampleData. It is used as function argument
     */
    class SampleData {
        /**
         * data is null when the sample carries no valid data, and processAliveData skips such
         * entries.
         */
        public SampleData(SampleInfo anInfo, AerodromeGroupData aData) {
            info = anInfo;
            data = aData;
        }
        SampleInfo info;
        AerodromeGroupData data;
    }
    
    /**
     * This data reader logger
     */
    private Logger logger;
    
    /**
     * DDS Data Reader wrapped by this CofDataReader
     */
    private AerodromeGroupDataDataReader reader;
    
    /**
     * DDS Topic used to get informations about the topic
     */
    private Topic topic;

    /**
     * The data storing space identifier string, TopicName followed by domainId.
     */
    private String dataStoreName;
    
    /**
     * The topic name.
     */
    private String topicName;

    /**
     * The Domain ID.
     */
    private int domainId;
        
    /**
     * a Map containing associations(InstanceHandle_t, disposedGenerationCount) for already known instances
     */
    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();
    
    /**
     * Set of AbstractTopicObserver
     */
    private Set<AbstractTopicObserver<AerodromeGroupData>> topicObservers = new HashSet<AbstractTopicObserver<AerodromeGroupData>>();
    
    /**
     * Set of AbstractInstanceObserver
     */
    private Set<AbstractInstanceObserver<AerodromeGroupData>> instanceObservers = new HashSet<AbstractInstanceObserver<AerodromeGroupData>>();
    
    
    /**
     * Set of ErrorHandler
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();
    
    /**
     * A boolean which is true if and only if there is no observers set
     */
    private boolean noObserverSet;
    
    /**
     * A boolean which is true if and only if this CofDataReader has been set as a DDS listener (to catch DDS messages)
     */
    private boolean ddsListenerSet;
    
    /**
     * A boolean which is true if and only if this CofDataReader has been set as a Topic listener (to catch messages)
     */
    private boolean topicListenerSet;
    
    /**
     * queue used to store not yet notified samples read by readInstance
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();
    
    /**
     * Mutex used to grant access to the Reader callbacks or public methods
     */
    private Mutex readMutex = new Mutex();
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";
 
    /**
     * Mutex used to grant access to the observers
     */
    private Mutex obsMutex = new Mutex();
    
    /**
     * Mutex used to grant access to the errorHandlers
     */
    private Mutex errorHandlerMutex = new Mutex();
  
    /**
     * Mutex used to grant access to the dataQueue
     */
    private Mutex dataQueueMutex = new Mutex();
    
    
    /**
     * A long containing the id of the thread which has called the last read or take operation.
     * This variable is 0 unless a read or take operation is in progress
     */
    private long callBackTheadId;
    
    /**
     * This boolean is set to true when close is called
     */
    private boolean isExiting;
    
    /**
     * int containing resource_limits.max_instances from QoS.
     */
      private int maxInstancesNumber;
    
    /**
     * Duration zero
     */
    private Duration_t waitDuration= new Duration_t();
    
    /**
     * Per-handle read and take counters, filled only when PERFO_DEBUG_RDI logging is enabled and
     * printed by logStat.
     */
    private Map<Long, Integer> readMap = new HashMap<Long, Integer>();
    private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();
    
    /** Error message when unexpected given */
    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
    /** Constant text to report samples count */
    private static final String THERE_ARE = "There are ";
    /** Constant text to report samples count */
    private static final String SAMPLES_MATCH = " samples matching criteria.";
    
    /**
     * Constructor
     */
    public com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataCofDataReader (final Topic aTopic, final AerodromeGroupDataDataReader dcpsReader, final int aDomainId, final String aTopicName) {    
        
        this.domainId = aDomainId;
        this.topicName = aTopicName;
        this.reader = dcpsReader;
        this.topic = aTopic;
        this.isExiting = false;
        this.waitDuration.nanosec = 0; 
        this.waitDuration.sec = 0; 
        
        // The topic name and domain id are joined without a separator. For example, topic name
        // "Topic" and domain 3 give "Topic3".
        this.dataStoreName = this.topicName + this.domainId;

        this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);
        FunctionLogger.CDMW_LOG_FUNCTION (this.logger, "Create a data reader with the dataStoreName " + dataStoreName);
        
        // Both observer sets are empty here, so noObserverSet starts true, and the first
        // addObserver takes the synchronizeFirstObserver path.
        updateNoObserverSet();
        
        ddsListenerSet = false;
        topicListenerSet = false;
        
        callBackTheadId = 0;
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        this.reader.get_qos(dataReaderQosHolder);
        // max_instances is read once at construction, and getMaxInstancesNumber returns this
        // stored value.
        this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;
        
        readMap.clear();
        takeMap.clear();
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Close the CofDataReader, that means unregister the callback on the DataReader and the Topic
     */
    public void close() {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        Logger.CDMW_DEBUG_NOALERT(logger, "Going to unregister the calnevel data reader as data reader listener and delete observers.");
        
        // Set before anything else, so running notification loops, slices and synchronizations
        // stop at their next check.
        this.isExiting = true;
        
        deleteObservers();
        deleteErrorHandlers();
        
        this.dataQueueMutex.lock();
        try {
            this.dataQueue.clear();
        } finally {
            this.dataQueueMutex.unlock();
        }
        
        // wait that any method using the reader exits before freeing it
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        // Waits until any method holding readMutex has finished with the reader. Only then is the
        // reader listener removed and the reader reference dropped.
        this.readMutex.lock();	
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        if (null != this.reader) {
            if (this.ddsListenerSet) {
                int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if(result != RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of DataReader: " + returnCodeToString(result));
                }
                this.ddsListenerSet = false;
            }
            // After this, the reader reference is null. The topic listener is removed after
            // readMutex is released.
            this.reader = null;
        }
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
        this.readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        this.readMap.clear();
        this.takeMap.clear();
        
        if (null != this.topic) {
            if (this.topicListenerSet) {
                int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if(result != RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of Topic: " + returnCodeToString(result));
                }
                this.topicListenerSet = false;
            }
            this.topic = null;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }
    
    /**
     * Notify the observers
     * 
     * @param created reference of the CREATED samples
     * @param updated reference of the UPDATED samples
     * @param deleted reference of the DELETED samples
     * Just to be used under mutex protection
     */
    private void notifyObserver(Map<Long, AerodromeGroupData > created, 
                                       Map<Long, AerodromeGroupData > updated,
                                       List<Long> deleted) {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        // Nothing is sent when all three collections are empty or the reader is closing.
        if ( ((created.size() > 0) || (updated.size() > 0) || (deleted.size() > 0)) && !this.isExiting) {
            if (logger.isDebugEnabled()) {
                Logger.CDMW_DEBUG_9(logger, "Notify " + created.size() + " created samples, " + updated.size() + " updated samples and " + deleted.size() + " deleted samples.");
            }
                
            //For each observer
            Iterator<AbstractTopicObserver<AerodromeGroupData>> topicIter = topicObservers.iterator();
            // Topic observers get the whole batch in one call. Instance observers then get one
            // event per sample: all creations, then updates, then deletions. Each call is guarded,
            // so one failing observer does not stop the others. isExiting is checked before every
            // call so that close can interrupt delivery.
            while(topicIter.hasNext() && !this.isExiting) {
                try {
                    AbstractTopicObserver<AerodromeGroupData> topicObserver = topicIter.next();
                    topicObserver.onDataUpdate(created, updated, deleted);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                }  
            } //end for
            
            Iterator<AbstractInstanceObserver<AerodromeGroupData>> instanceIter = instanceObservers.iterator();
            while(instanceIter.hasNext() && !this.isExiting) {
                AbstractInstanceObserver<AerodromeGroupData> instanceObserver = instanceIter.next();
                //For each created sample
                Iterator<Map.Entry<Long, AerodromeGroupData>> createdIter = created.entrySet().iterator();
                while(createdIter.hasNext() && !this.isExiting) {
                    try {
                        Map.Entry<Long, AerodromeGroupData> entry = createdIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }// end for
                //For each updated sample
                Iterator<Map.Entry<Long, AerodromeGroupData>> updatedIter = updated.entrySet().iterator();
                while(updatedIter.hasNext() && !this.isExiting) {
                    try {
                        Map.Entry<Long, AerodromeGroupData> entry = updatedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey() , entry.getValue());
                       } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        }
                }// end for
                //For each deleted sample
                Iterator<Long> deletedIter = deleted.iterator();
                while(deletedIter.hasNext() && !this.isExiting) {
                    try {
                        Long handle = deletedIter.next();
                        // Deletion events carry no data, only the handle.
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
                       } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        }
                }// end for
            } //end for
        } // end if 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
    }
   
     /**
     * Get the instanceIdentifier
     * 
     * @return reference of instanceIdentifier
     */
    public String getInstanceIdentifier() {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
        return this.dataStoreName;
    }

    /**
     * Convert a DDS code into a String
     * 
     * @param code DDS code
     * @return String describing the DDS code. If code is unknown, the returned 
     * String will be "UNKNOWN"
     */
    protected String returnCodeToString(int code) {
    	FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code = " + code);
        String result = "";
        //As in java there is no enum but enum can be emulated, we use switch constant on int.
        switch(code) {
          // Codes not listed here map to "UNKNOWN". The result is only used in log and exception
          // messages.
          case RETCODE_OK.value:                     result = "OK"; break;
      
          case RETCODE_ERROR.value:                  result = "ERROR"; break;

          case RETCODE_UNSUPPORTED.value:            result = "UNSUPPORTED"; break;

          case RETCODE_BAD_PARAMETER.value:          result = "BAD_PARAMETER"; break;

          case RETCODE_PRECONDITION_NOT_MET.value:   result = "PRECONDITION_NOT_MET"; break;

          case RETCODE_OUT_OF_RESOURCES.value:       result = "OUT_OF_RESOURCES"; break;

          case RETCODE_NOT_ENABLED.value:            result = "NOT_ENABLED"; break;

          case RETCODE_IMMUTABLE_POLICY.value:       result = "IMMUTABLE_POLICY"; break;

          case RETCODE_INCONSISTENT_POLICY.value:    result = "INCONSISTENT_POLICY"; break;

          case RETCODE_ALREADY_DELETED.value:        result = "ALREADY_DELETED"; break;

          case RETCODE_TIMEOUT.value:                result = "TIMEOUT"; break;

          case RETCODE_NO_DATA.value:                result = "NO_DATA"; break;

          default:                                   result = "UNKNOWN"; break;

        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return result;
    }
 
    /**
     * Take the already read samples of a disposed instance, to free them from the DCPS::DataReader storage.
     * @param handle the instance key
     * @return int 0 if the take operation succeeded, 1 otherwise
     * @throws DataReaderException - a runtime exception when DCPS exceptions have been caught.
     */
    protected int takeInstance(long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION (this.logger, "");
        // The method returns 0 on success or while closing, and 1 when take_instance did not
        // return OK. Unexpected exceptions are wrapped in a DataReaderException after the loan is
        // returned.
        int result = RETCODE_NO_DATA.value;
        int retCode = RETCODE_OK.value;
        if (this.isExiting) {
            return retCode;
        } 
        AerodromeGroupDataSeqHolder  dataSeq = new AerodromeGroupDataSeqHolder  ();
        SampleInfoSeqHolder  infoSeq = new SampleInfoSeqHolder  ();
        try {

            // Only samples already READ of a disposed instance are taken. A disposed sample that
            // has not been read yet leaves the take with NO_DATA, and the method returns 1.
            result = this.reader.take_instance(dataSeq, infoSeq, 
                                                    LENGTH_UNLIMITED.value, handle, 
                                                    READ_SAMPLE_STATE.value,
                                                    ANY_VIEW_STATE.value,
                                                    NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
            if(result != RETCODE_OK.value) {
                String MESSAGE = "take_instance failed with code " + returnCodeToString(result) + ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                retCode= RETCODE_ERROR.value;
                    
            } else { //result is OK
                if(dataSeq.value != null && dataSeq.value.length > 0) {
                    //Release the loan of dataSeq.value elements
                    this.reader.return_loan(dataSeq, infoSeq);
                }
            }
            
        } catch (Throwable e) {           
            if(dataSeq.value != null && dataSeq.value.length > 0) {
                //Release the loan of dataSeq.value elements
                this.reader.return_loan(dataSeq, infoSeq);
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
     * Synchronize a new observer, this method is called by addObserver.
     * this method sets itself as a Topic and DDS Listener and synchronize the new observer
     * @param topicObserver reference of the observer to be stored in topicObservers
     * @param instanceObserver reference of the observer to be stored in instanceObservers
     * @throws DataReaderException - a runtime exception when DCPS exceptions have been caught.
     */
    protected void synchronize(AbstractTopicObserver<AerodromeGroupData> topicObserver, AbstractInstanceObserver<AerodromeGroupData> instanceObserver) {
        
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        int result=RETCODE_OK.value;
        if (!this.topicListenerSet) {
            Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");
            
            // This checks for an all-data-disposed status that was raised before this object
            // became the topic listener, and delivers it to the existing observers first. Without
            // the check, that disposal would never be reported, because the listener installed
            // below only sees later changes.
            int status = this.topic.get_status_changes();
            
            if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {
                AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
                this.topic.get_all_data_disposed_topic_status(statusHolder);
                Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: "+statusHolder.value.total_count);
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
                // synchronize runs with obsMutex held, because both addObserver overloads lock it
                // before calling. on_all_data_disposed locks obsMutex itself, so the lock is
                // released around that call and taken again afterwards. Keep this pair balanced,
                // or addObserver's finally will unlock a mutex it no longer holds.
                this.obsMutex.unlock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
                this.on_all_data_disposed(this.topic);
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
                this.obsMutex.lock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
            }
            
            // Listeners are installed lazily, on the first addObserver, and stay set after
            // observers are removed. If set_listener fails, the exception escapes before the
            // observer is added to either set.
            result = this.topic.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value | DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value);
            if(result != RETCODE_OK.value)
            {
                String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;   
            }
            this.topicListenerSet = true;
        }
        
        if (!this.ddsListenerSet) {
            Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");
            result = this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
            if(result != RETCODE_OK.value)
            {
                String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;     
            }
            this.ddsListenerSet = true;
        }
        
        //If this is the first observer
        if (noObserverSet) {
            synchronizeFirstObserver(topicObserver, instanceObserver);
        } else {
            synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }
        Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");    

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger, "New observer synchronisation ok");
    }
    
    /**
     * synchronize the first observer : a read function is sufficient
     * @param topicObserver reference of the observer to be stored in topicObservers
     * @param instanceObserver reference of the observer to be stored in instanceObservers
     * @throws DataReaderException - a runtime exception when DCPS exceptions have been caught.
     */
    protected void synchronizeFirstObserver(AbstractTopicObserver<AerodromeGroupData> topicObserver, AbstractInstanceObserver<AerodromeGroupData> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        long sHandle = 0;
        boolean continueLoop = true;
        boolean nextSampleAvailable = true;
        AerodromeGroupData sample = null;
        SampleInfo info = null;
        int result = RETCODE_OK.value;
        int i = 0; 
        int sampleSize = LENGTH_UNLIMITED.value;
        Map<Long, AerodromeGroupData> createdNewObs = new TreeMap<Long, AerodromeGroupData>();
        Map<Long, AerodromeGroupData> updatedNewObs = new TreeMap<Long, AerodromeGroupData>();
        List<Long> deletedNewObs = new ArrayList<Long>();
        // handles met without valid data in this pass
        Set<Long> invalidHandles = new HashSet<Long>();
        AerodromeGroupDataSeqHolder dataSeq = new AerodromeGroupDataSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        // to avoid two Synchronization done in the same time: mutex
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        this.readMutex.lock();  
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        try {
            // The first observer rebuilds the instance state from scratch, so earlier records are
            // dropped and every alive instance found is reported as a creation.
            this.knownHandles.clear();
            this.dataQueueMutex.lock();
            try {
                this.dataQueue.clear();
            } finally {
                this.dataQueueMutex.unlock();
            }
            
            // Observers are called while this is set, so a readInstance from their callbacks is
            // rejected.
            this.callBackTheadId = Thread.currentThread().getId();
            
            Logger.CDMW_DEBUG_NOALERT(logger, "com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataCofDataReader synchronize a new observer (when there is no observer set).");
            while (nextSampleAvailable  && continueLoop ) {
            //1.1- Read samples
                Logger.CDMW_DEBUG_9(logger, "Read samples(", sampleSize, "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");
                
                if (this.isExiting) {
                    return;
                }
                
                // The reader is read whole across all states. The samples stay in the reader, and
                // the loop ends on NO_DATA, on a repeated handle (with or without valid data), or
                // on a failed take.
                result = this.reader.read( dataSeq, infoSeq, sampleSize, ANY_SAMPLE_STATE.value, ANY_VIEW_STATE.value, ANY_INSTANCE_STATE.value );
                
                //1.2- check if there is no sample matching criteria
                if(result == RETCODE_OK.value) {
                    
                    if(dataSeq !=null && dataSeq.value != null && dataSeq.value.length > 0) {
                        Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeq.value.length, SAMPLES_MATCH);
                        //1.3- For each sample, Check if its an instance alive or not
                        for(i = 0; i < dataSeq.value.length; i++) {
                            //DEBUG
                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                //required to analyse
                                CommonDefs.COMW_PERFO_DEBUG_DEV(logger, "Creation or update " + "source_timestamp = " + infoSeq.value[i].source_timestamp.sec + " (sec)," + infoSeq.value[i].source_timestamp.nanosec + " (nanosec), "
                                                                + "reception_timestamp = " + infoSeq.value[i].reception_timestamp.sec + " (sec), "+infoSeq.value[i].reception_timestamp.nanosec+" (nanosec)");
                            }
                            
                            sHandle = infoSeq.value[i].instance_handle;
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];
                            //1.4- Analyse the sample
                            if(0 == info.sample_rank) { //only sample matching criteria
                                //1.4.1- if sample is alive
                                if (info.instance_state != NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    if(info.valid_data) {
                                        // put returns null only the first time a handle appears in
                                        // this pass, so a null result means the instance is new
                                        // for the observer and it is recorded with its
                                        // disposed_generation_count. read leaves samples in the
                                        // reader, so a later batch can return instances already
                                        // handled. Meeting a known handle ends the while loop, but
                                        // only after the rest of the current batch has been
                                        // processed.
                                        if (null == this.knownHandles.put(sHandle, info.disposed_generation_count)) {
                                            Logger.CDMW_DEBUG_NOALERT(logger, "Sample with handle ", sHandle, " has its disposed_generation_count attribute equals to ", info.disposed_generation_count);
                                            //1.4.1.1- Notify created samples
                                            Logger.CDMW_DEBUG_9(logger, "Sample with handle ", sHandle, " is alive: notify new obs about creation.");
                                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                if (!readMap.containsKey(sHandle)) {
                                                    readMap.put(sHandle, 1);
                                                    takeMap.put(sHandle, 0);
                                                } else {
                                                    int counter = readMap.get(sHandle);
                                                    readMap.put(sHandle, ++counter);
                                                }
                                                String functionName = "read synchronizeFirstObserver";
                                                logStat(functionName, sHandle, info.source_timestamp);
                                            } // end if PERFO_DEBUG_RDI
                                            createdNewObs.put(sHandle, sample);
                                            dataNb++;
                                        } else {
                                            //actual instance already known
                                            continueLoop = false;
                                            //1.4.1.2- Notify updated samples
                                            if (info.sample_state == NOT_READ_SAMPLE_STATE.value ) {
                                                Logger.CDMW_DEBUG_9(logger, "Sample with handle ", sHandle, " is alive: notify new obs about update.");
                                                if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                    if (!readMap.containsKey(sHandle)) {
                                                        readMap.put(sHandle, 1);
                                                        takeMap.put(sHandle, 0);
                                                    } else {
                                                        int counter = readMap.get(sHandle);
                                                        readMap.put(sHandle, ++counter);
                                                    }
                                                    String functionName = "read synchronizeFirstObserver";
                                                    logStat(functionName, sHandle, info.source_timestamp);
                                                } // end if PERFO_DEBUG_RDI
                                                updatedNewObs.put(sHandle, sample);
                                            }
                                        }
                                    } else if (!invalidHandles.add(sHandle)) {
                                        //handle already met without valid data: the read came back round
                                        continueLoop = false;
                                    }
                                } else { 
                                    //1.4.2- if sample is NOT_ALIVE_DISPOSED, take immediately in order to free it from storage.
                                    {
                                        //take it
                                        Logger.CDMW_DEBUG_9(logger, "Sample with handle ", sHandle, " is deleted. Take it to clean topic for next read.");
                                        // takeInstance only removes samples already in
                                        // READ_SAMPLE_STATE of a disposed instance. It returns 1
                                        // when take_instance does not return OK, and that also
                                        // covers NO_DATA.
                                        int retCodeTake = takeInstance(sHandle);
                                        if(RETCODE_ERROR.value==retCodeTake) {
                                            continueLoop = false;
                                        }
                                        //1.4.2.4- notify deleted sample 
                                        if (null!=(this.knownHandles.remove(sHandle))) {
                                          deletedNewObs.add(sHandle);
                                        }
                                    } 
                                }
                            } else {
                                //sample_rank>0 means Historical data, but we don't read them,then we should never receive them.
                                String MESSAGE = "A sample with handle " + sHandle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            }                            
                        }
                        //Release the loan of dataSeq.value elements
                        if(dataSeq.value.length > 0) {
                            this.reader.return_loan(dataSeq, infoSeq);
                        }
                        //1.5- Notify datas
                        if (MAX_DATA_NUMBER <= dataNb) {
                            // notify
                            if(topicObserver != null) {
                                try {
                                    topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, AerodromeGroupData>(), new ArrayList<Long>());
                                }catch (Throwable e) {
                                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                                }
                            }        
                            else if (instanceObserver != null) {
                                //For each created sample
                                Iterator<Map.Entry<Long, AerodromeGroupData>> createdIter = createdNewObs.entrySet().iterator();
                                while(createdIter.hasNext()){
                                    try {
                                        Map.Entry<Long, AerodromeGroupData> entry = createdIter.next();
                                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(),entry.getValue() );
                                    }catch (Throwable e) {
                                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                                    }
                                }// end for
                            }
                            createdNewObs.clear();
                            dataNb = 0;
                        }
                    }
                } else if(result == RETCODE_NO_DATA.value)
                {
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
            //1.6- Notify created samples
            if(topicObserver != null) {
                try {
                    topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, AerodromeGroupData>(), new ArrayList<Long>());
                }catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                }
                //1.7- Notify updated samples
                try {
                    topicObserver.onDataUpdate(new TreeMap<Long, AerodromeGroupData>(), updatedNewObs, deletedNewObs);
                }catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
                
            }        
            else if (instanceObserver != null) {
                //For each created sample
                Iterator<Map.Entry<Long, AerodromeGroupData>> createdIter = createdNewObs.entrySet().iterator();
                while(createdIter.hasNext()) {
                    try {
                        Map.Entry<Long, AerodromeGroupData> entry = createdIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }//end for
                //For each updated sample
                Iterator<Map.Entry<Long, AerodromeGroupData>> updatedIter = updatedNewObs.entrySet().iterator();
                while(updatedIter.hasNext()) {
                    try {
                        Map.Entry<Long, AerodromeGroupData> entry = updatedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }// end for
                //For each deleted sample
                Iterator<Long> deletedIter = deletedNewObs.iterator();
                while(deletedIter.hasNext()) {
                    try {
                        Long dHandle = deletedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
                       } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        }
                }// end for
            }
        } catch (DataReaderException e) { // throw again
            if(dataSeq.value != null && dataSeq.value.length > 0) {
                //Release the loan of dataSeq.value elements
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (Throwable e) {
            if(dataSeq.value != null && dataSeq.value.length > 0) {
                //Release the loan of dataSeq.value elements
                this.reader.return_loan(dataSeq, infoSeq);
            }
            String message = "Unexpected exception: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } finally {//only to put back the CoFDataReader in normal state
            // Reset on every exit path, including the early return when closing, so that
            // readInstance works again and readMutex is always released.
            this.callBackTheadId = 0;
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }
    }
    
    
    /**
     * synchronize a new observer when at least one other observer is set : each known instance is read
     * @param topicObserver reference of the observer to be stored in topicObservers
     * @param instanceObserver reference of the observer to be stored in instanceObservers
     * @throws DataReaderException - a runtime exception when DCPS exceptions have been caught.
     */
    protected void synchronizeNotFirstObserver(AbstractTopicObserver<AerodromeGroupData> topicObserver, AbstractInstanceObserver<AerodromeGroupData> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        AerodromeGroupData sample = null;
        SampleInfo info = null;
        int result = RETCODE_NO_DATA.value; //means that there is no readable sample for this instance.
        int i = 0; 
        Map<Long, AerodromeGroupData> createdNewObs = new TreeMap<Long, AerodromeGroupData>();
        Map<Long, AerodromeGroupData> createdOthersObs = new TreeMap<Long, AerodromeGroupData>();
        Map<Long, AerodromeGroupData> updatedOthersObs = new TreeMap<Long, AerodromeGroupData>();
        List<Long> deletedOthersObs = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>();
        
        //process queued alive data and notify the current observers
        processAliveData(dataQueue, true);
                
        this.callBackTheadId = Thread.currentThread().getId();
        AerodromeGroupDataSeqHolder  dataSeq = new AerodromeGroupDataSeqHolder();
        SampleInfoSeqHolder  infoSeq = new SampleInfoSeqHolder();
        try {
	        Logger.CDMW_DEBUG_NOALERT(logger, "com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataCofDataReader synchronize a new observer (when there is at least one other observer set).");

            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            // knownHandles is copied under readMutex, and the loop works on the copy. Handles
            // removed from knownHandles inside the loop therefore do not disturb iteration, and
            // handles added later are not visited.
            this.readMutex.lock();	
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
            Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();         

            tmpSet.putAll(knownHandles); //knownHandle contains associations(InstanceHandle_t, disposedGenerationCount) for already known instances, previous reading or callback
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);	
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
            
            int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;
           
            for (Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {
                    
                if (this.isExiting) {
                    return;
                }
                
                long handle = entryHandles.getKey();
                int disposedGenerationCount = entryHandles.getValue();

                knownHandlesCounter++;
                        
                Logger.CDMW_DEBUG_9(logger, "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.", "knownHandle=", handle);
                           
                // Every known instance is read with all sample, view and instance states. This
                // gives the new observer the full current state, and lets unread samples be
                // forwarded to the other observers at the same time.
                result = this.reader.read_instance(dataSeq, infoSeq, 
                                                    LENGTH_UNLIMITED.value, handle, 
                                                    ANY_SAMPLE_STATE.value,
                                                    ANY_VIEW_STATE.value,
                                                    ANY_INSTANCE_STATE.value);
                                                    
                if(result == RETCODE_OK.value) {
                    if(dataSeq !=null && dataSeq.value != null && dataSeq.value.length > 0) {
                        Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeq.value.length, SAMPLES_MATCH);
                        //1.1- For each sample, Check if its an instance alive or not
                        for(i = 0; i < dataSeq.value.length; i++) {
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];
                            //sample_rank>0 means Historical data, but we don't read them,then we should never receive them.
                            if(info.sample_rank != 0) {
                                String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            } else {
                                //1.2- To conserve order in notification, a second sample of a stored handle flushes the stored samples
                                if (info.sample_state == NOT_READ_SAMPLE_STATE.value && !handles.add(handle)) {
                                    //2.2.1- Notify stored samples
                                    Logger.CDMW_DEBUG_9(logger, "Second sample with handle ", handle, ", notify before check this second sample.");
                                    notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                    createdOthersObs.clear();
                                    updatedOthersObs.clear();
                                    deletedOthersObs.clear();
                                    handles.clear();
                                    handles.add(handle);
                                }
                                
                                if(info.instance_state == NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    //1.2.1- Notify deletion
                                    Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle, " is deleted: notify other observers.");
                                    deletedOthersObs.add(handle);
                                    // The instance is forgotten and its already-read samples are
                                    // taken out of the reader. A failed take is only logged, and
                                    // the deletion is still notified.
                                    knownHandles.remove(handle);
                                    //Take it to clean topic for next read.
                                    int retCodeTake = takeInstance(handle);
                                    if(RETCODE_ERROR.value==retCodeTake) {
                                        Logger.CDMW_DEBUG_9(logger, "Unable to take the sample with handle ", handle);
                                    }
                                } else { //instance is alive
                                    if (info.valid_data) {
                                        // The new observer receives every valid alive sample as a
                                        // creation, whether or not it was already read. Only
                                        // unread samples also go to the other observers.
                                        createdNewObs.put(handle, sample);
                                        dataNb++;
                                        
                                        if (info.sample_state == NOT_READ_SAMPLE_STATE.value ) {
                                            //a quick deletion and re-creation of an instance implies to simulate the deletion of the older one
                                            boolean isOnline = CommonDefs.isOnlineHost();
                                            // A NOT_NEW view state, an equal or lower
                                            // disposed_generation_count, or an offline host counts
                                            // as a plain update. Example: the recorded count is 2
                                            // and the sample's count is 2, giving 2 - 2 = 0, which
                                            // is an update. A NEW view with count 3 on an online
                                            // host gives 3 - 2 = 1, which goes to the
                                            // deletion-then-creation branch.
                                            if((info.view_state == NOT_NEW_VIEW_STATE.value) || (((info.disposed_generation_count - disposedGenerationCount) <=0) || !isOnline)) {
                                                //normal case:
                                                String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " + info.disposed_generation_count + " disposedGenerationCount = " +disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(logger, message);
                                                //1.2.3- Notify updated samples
                                                Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle, " is updated: synchronise new obs and notify other observers.");
                                                updatedOthersObs.put(handle, sample);
                                            } else {
                                                String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " + info.disposed_generation_count + " disposedGenerationCount = " +disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(logger, message);
                                                //1.2.2- Simulate a deletion before creation
                                                Logger.CDMW_DEBUG_1_NOALERT(logger, "A sample with handle ", handle, " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
                                                // The simulated deletion is flushed at once,
                                                // together with everything stored so far. Observers
                                                // therefore see the deletion before the creation of
                                                // the same handle that follows.
                                                deletedOthersObs.add(handle);
                                                //2.2.1- Notify stored samples
                                                notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                                createdOthersObs.clear();
                                                updatedOthersObs.clear();
                                                deletedOthersObs.clear();
                                                handles.clear();
                                                handles.add(handle);
                                                
                                                //1.2.4- notify created sample 
                                                Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle, " is created: synchronise new obs and notify other observers.");
                                                createdOthersObs.put(handle, sample);
                                                this.knownHandles.put(handle, info.disposed_generation_count);
                                            }    
                                        } 
                                    } else {
                                        //if sample is used only to compute instance state
                                        Logger.CDMW_INFO_NOALERT(logger, "A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                                    }
                                }   
                            }
                        }
                    }
                } else {
                    // result != RETCODE_OK.value;
                    Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle " + handle + " is unreadable.");
                }
                        
                //Release the loan of dataSeq.value elements
                if(dataSeq !=null && dataSeq.value != null && dataSeq.value.length > 0) {
                    this.reader.return_loan(dataSeq, infoSeq);
                }
                //1.5- Notify datas
                if ( (MAX_DATA_NUMBER <= dataNb) || (knownHandlesSize==knownHandlesCounter) ) {
                    // notify
                    notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                     
                    if(topicObserver != null) {
                        try {
                            topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, AerodromeGroupData>(), new ArrayList<Long>());
                        }catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        }
                    }        
                    else if (instanceObserver != null) {
                        //For each created sample
                        Iterator<Map.Entry<Long, AerodromeGroupData>> createdIter = createdNewObs.entrySet().iterator();
                        while(createdIter.hasNext()){
                            try {
                                Map.Entry<Long, AerodromeGroupData> entry = createdIter.next();
                                instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(),entry.getValue() );
                           }catch (Throwable e) {
                                Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                           }
                        }// end for
                    }//endif    
                    // Pending lists are cleared after every flush, so the next batch starts empty.
                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear();
                    createdNewObs.clear();
                    dataNb = 0;
                }//end if
                        
                
            } // end for    
                        
        } catch (DataReaderException e) { // throw again
            if(dataSeq !=null && dataSeq.value != null && dataSeq.value.length > 0) {
                //Release the loan of dataSeq.value elements
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (Throwable e) {
            if(dataSeq !=null && dataSeq.value != null && dataSeq.value.length > 0) {
                //Release the loan of dataSeq.value elements
                this.reader.return_loan(dataSeq, infoSeq);
            }
            String message = "Unexpected exception: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } finally {//only to put back the CoFDataReader in normal state
                // Only callBackTheadId is reset here. readMutex was already released right after
                // the snapshot.
                this.callBackTheadId = 0;
    	    }   
    }
    
    /**
     * Read the latest valid sample of the given instance
     * @param handle instance handle to read
     * @return the read data on the given instance
     * @throws DataReaderException - a runtime exception when DCPS exceptions have been caught.
     */
    @Override
    public AerodromeGroupData readInstance(Long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        int result = RETCODE_NO_DATA.value; //means that there is no readable sample for this instance.
        Logger.CDMW_DEBUG_9(logger, "Try to read instance with handle ", handle);
        AerodromeGroupDataSeqHolder  dataSeq = new AerodromeGroupDataSeqHolder();
        SampleInfoSeqHolder  infoSeq = new SampleInfoSeqHolder();
        AerodromeGroupData latestSample = null;
                                            
        // This rejects a call from the thread that is currently inside this reader's read
        // path, for example an observer callback invoked from on_data_available_by_slice or from
        // a synchronization that holds the mutex below. callBackTheadId is 0 whenever no such
        // read is running.
        if (Thread.currentThread().getId() == this.callBackTheadId) {
            DataReaderException ex = new DataReaderException("In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.");
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }

        // to avoid two synchro in the same time, to access to reader : mutex
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        try {
            if (this.isExiting) {
                return latestSample;
            }
            
            Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, handle ", handle, ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");
            result = this.reader.read_instance(dataSeq, infoSeq,
                                               LENGTH_UNLIMITED.value, handle,
                                               ANY_SAMPLE_STATE.value,
                                               ANY_VIEW_STATE.value,
                                               ALIVE_INSTANCE_STATE.value | NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

            //1.1- check if there is no sample matching criteria
            if (result == RETCODE_OK.value) {
                
                if((dataSeq !=null) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeq.value.length, SAMPLES_MATCH);
                    
                    AerodromeGroupData sample = null;
                    SampleInfo info = null;
                    
                    // process to notification
                    for(int  i = 0; i < dataSeq.value.length; i++) {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];
                        
                        if(info.sample_rank != 0) {
                            // sample_rank>0 means Historical data, but we don't read them,then we should never receive them.
                            final String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                        } else {
                            //store the not read samples in order to be notified by data available mechanism
                            if (info.sample_state == NOT_READ_SAMPLE_STATE.value ) {
                                this.dataQueueMutex.lock();
                                try {
                                    if(info.valid_data) {
                                        SampleData pair = new SampleData(info, sample);
                                        dataQueue.addLast(pair);
                                    } else {
                                        SampleData pair = new SampleData(info, null);
                                        dataQueue.addLast(pair);
                                    }
                                } finally {
                                    this.dataQueueMutex.unlock();
                                }
                            }
                            
                            // Samples come back in reader order, so the last valid one wins and
                            // becomes the return value. If no valid sample is found, the method
                            // returns null.
                            if (info.valid_data) {
                                //if a valid data have been found, it's the latest generated sample, we will finally keep it for the return
                                latestSample = sample;
                            }
                        }
                    }
                    //Release the loan of dataSeq.value elements because we will not need it anymore
                    if(dataSeq.value.length > 0) {
                        this.reader.return_loan(dataSeq, infoSeq);
                    }
                }
            } else if (result == RETCODE_BAD_PARAMETER.value) {
                latestSample = null;
            } else if(result == RETCODE_NO_DATA.value) {
                //no sample for this instance
            } else {
                String message = "An error has occured while reading: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e; 
            }
                  
        } catch (DataReaderException e) { // throw again
            throw e;
        } catch (Throwable e) {
            //in case of exception, we will throw but we must flush dataSeq
            if(dataSeq !=null && dataSeq.value != null && dataSeq.value.length > 0) {
                //Release the loan of dataSeq.value elements
                this.reader.return_loan(dataSeq, infoSeq);
            }
             String message = "In read_instance with handle " + handle + ", unexpected exception caught: " + e;
             DataReaderException ex = new DataReaderException(message, e);
             Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
             FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
             throw ex;    
        } finally {//only to put back the CoFDataReader in normal state
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);	
    	    this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
    	}
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger, "ReadInstance ok");
  
        return latestSample;
    }
    
    /**
     * process data received as alive(creation or update) and notify the observers
     * @param aDataQueue to be processed
     * @param mutexLockNeeded  true if a lock of dataQueueMutex is needed to access to datQueue, false if the lock has already been done by caller
     **/
    private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded) {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");

        Map<Long, AerodromeGroupData > created = new TreeMap<Long, AerodromeGroupData > (); 
        Map<Long, AerodromeGroupData > updated = new TreeMap<Long, AerodromeGroupData >();
        List<Long> deleted = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>();
        if (mutexLockNeeded) {
            this.dataQueueMutex.lock();
        }    
        try {
            while (!aDataQueue.isEmpty() && !this.isExiting) {
                // Entries are consumed from the head, so observers see them in the order they were
                // queued.
                SampleData pair = aDataQueue.removeFirst();
                SampleInfo info = pair.info;
                AerodromeGroupData data = pair.data;
                Long handle = info.instance_handle;
                if(info.sample_rank != 0) {
                    //sample_rank>0 means Historical data, but we don't read them,then we should never receive them.
                    String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                } else {
                    if (!info.valid_data) {
                        String MESSAGE = "A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                        Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    } else {
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                            if (!readMap.containsKey(handle)) {
                                readMap.put(handle, 1);
                                takeMap.put(handle, 0);
                            } else {
                                int counter = readMap.get(handle);
                                readMap.put(handle, ++counter);
                            }
                            String functionName = "read processAliveData";
                            logStat(functionName, handle, info.source_timestamp);
                        } // end if PERFO_DEBUG_RDI
                        //a second sample of an already stored handle: notify the stored samples first
                        if (!handles.add(handle)) {
                            // dataQueueMutex is released while observer code runs and re-acquired
                            // in the finally. When the caller holds the lock itself
                            // (mutexLockNeeded false), it is left untouched.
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
                        }    
                        //1.2.2- NEW view state: creation, or re-creation of an already known instance
                        if(info.view_state == NEW_VIEW_STATE.value) {
                                
                            //already known instance? or normal creation?
                            if (this.knownHandles.containsKey(handle)) {
                                Logger.CDMW_DEBUG_NOALERT(logger, "For handle ", handle, ", NEW disposed_generation_count=", info.disposed_generation_count, ", OLD disposed_generation_count=", this.knownHandles.get(handle));
                                /*a quick re-creation of an instance (higher disposed_generation_count) on an online host
                                is managed like a deletion + creation (the deletion is simulated)*/
                                boolean isOnline = CommonDefs.isOnlineHost();
                                // A NEW view of a known handle with a higher
                                // disposed_generation_count on an online host means a dispose was
                                // missed. Example: knownHandles holds 7 -> 1 and the sample has
                                // count 2. Deletion of 7 is notified, then creation of 7 is
                                // queued, and knownHandles becomes 7 -> 2.
                                if (((info.disposed_generation_count - this.knownHandles.get(handle)) > 0) && isOnline) {
                                    String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " + info.disposed_generation_count + " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
                                    Logger.CDMW_DEBUG_NOALERT(logger, message);
                                    //1.2.2- Simulate a deletion before creation
                                    Logger.CDMW_DEBUG_1_NOALERT(logger, "A sample with handle ", handle, " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
                                    deleted.add(handle);
                                    this.knownHandles.remove(handle);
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
                                    Logger.CDMW_DEBUG_9(logger, "The instance having ", handle, " as handle has been created."); 
                                    created.put(handle, data);
                                    this.knownHandles.put(handle, info.disposed_generation_count);
                                } else {
                                    String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " + info.disposed_generation_count + " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
                                    Logger.CDMW_DEBUG_NOALERT(logger, message);
                                    Logger.CDMW_DEBUG_9(logger, "The instance having ", handle, " as handle has been updated.");
                                    // An equal or lower generation, or an offline host, is
                                    // reported as an update, and the recorded generation count is
                                    // kept.
                                    updated.put(handle, data);
                                }
                            } else {
                                //not known: normal case:
                                Logger.CDMW_DEBUG_9(logger, "The instance having ", handle, " as handle has been created.");
                                created.put(handle, data);
                                // The recorded generation count is what later re-creation checks
                                // compare against.
                                this.knownHandles.put(handle, info.disposed_generation_count);
                            }
                        } else { // not NEW sample
                            //already known instance?
                            if (this.knownHandles.containsKey(handle)) {
                                //2.2.3- Notify updated samples
                                Logger.CDMW_DEBUG_9(logger, "The instance having ", handle, " as handle has been updated.");
                                updated.put(handle, data);
                            } else {
                                // An alive sample for a handle with no recorded creation is
                                // reported as a creation, so observers always see a creation
                                // before any update or deletion of a handle.
                                Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle ", handle, " is NOT_NEW and UNKNOWN: simulate a creation.");
                                created.put(handle, data);
                                this.knownHandles.put(handle, info.disposed_generation_count);
                            }
                        }
                    }     
                }
            } // end while
        } finally {
            if (mutexLockNeeded) {
                this.dataQueueMutex.unlock();
            }    
        }    
        // The final batch is notified after dataQueueMutex has been released.
        notifyObserver(created, updated, deleted);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger, "");
    }    
                                                    
    /**
     * Notification that all data of the topic have been disposed, 
     * this CofDataReader forward this notification to the observers.
     * this method is called by the DDS
     * @param aTopic reference of topic impacted
     */
    public void on_all_data_disposed(Topic aTopic) {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        Logger.CDMW_INFO_NOALERT(logger, "All data disposed on this topic, start observers notification");
        //DDS callback: lock needed to grant access to the observers
        this.obsMutex.lock();
        try {
            //For each topic observer
            Iterator<AbstractTopicObserver<AerodromeGroupData>> topicIter = this.topicObservers.iterator();
            while (topicIter.hasNext()) {
                try {
                        AbstractTopicObserver<AerodromeGroupData> topicObserver = topicIter.next();
                        topicObserver.onAllDataDisposed();
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                    }
            } //end for

            //For each instance observer
            Iterator<AbstractInstanceObserver<AerodromeGroupData>> instanceIter = this.instanceObservers.iterator();
            while(instanceIter.hasNext()){
                try {
                        AbstractInstanceObserver<AerodromeGroupData> instanceObserver = instanceIter.next();
                        instanceObserver.onAllDataDisposed();
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                    }
            } //end for
            //clear the knownHandles attribut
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
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger, "");
    }
    
    /**
     * Notification because of a change in the topic's inconsistency, this CofDataReader log a message.
     * this method is called by the DDS
     * @param aTopic reference of topic impacted
     * @param status reference of inconsistency status impacted
     */
    public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus status) {
        //nothing to do 
        Logger.CDMW_INFO_NOALERT(logger, "on_inconsistent_topic call back was called by DDS on this topic !");
    }
    
    /**
     * Notification that data have been received for this CofDataReader
     * @param the_reader reference to the DataReader to be read
     */
    public void on_data_available(DataReader the_reader) { 
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "DDS notification: data changed on this topic.");
        
        int sampleSize = 10;
        boolean finished = false;

        //DDS callback: lock needed to grant access to the observers
        this.obsMutex.lock();
        try {
            // The reader is drained in slices of at most sampleSize samples. A slice reports true
            // only when a take or a read returned a full slice. Example: 23 unread alive samples
            // are handled as 10, 10 and 3, and the slice of 3 ends the loop. obsMutex is held
            // across all slices, so the observer sets cannot change meanwhile.
            while (!finished && !this.isExiting) {
                //read by slice 
                finished = !on_data_available_by_slice(the_reader, sampleSize) ;
            }//end while
        } finally {
            this.obsMutex.unlock();
        }
    }
    
    /**
     * Notification that data have been received for this CofDataReader
     * @param the_reader reference to the DataReader to be read
     * @param sampleSize size of slice to manage (max samples to read/take in one time before notification)
     * @return true if other samples are probably available
     */
    public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize) { 
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "DDS notification: data changed on this topic.");
        boolean result = false;
        // From here until the finally, an observer that calls readInstance on this thread is
        // rejected.
        this.callBackTheadId = Thread.currentThread().getId();
        AerodromeGroupDataSeqHolder  dataSeqAlive = new AerodromeGroupDataSeqHolder();
        SampleInfoSeqHolder  infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = RETCODE_NO_DATA.value;
        AerodromeGroupDataSeqHolder  dataSeqDeletions = new AerodromeGroupDataSeqHolder();
        SampleInfoSeqHolder  infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = RETCODE_NO_DATA.value;
        
        try {
        
            // With no observer, nothing is read and false is returned, which stops the slicing
            // loop. The pending samples stay in the reader and are picked up by
            // synchronizeFirstObserver when the next observer is added.
            if (this.noObserverSet) {
                //No observers added yet. Data will be read during synchronization process.
                return result;
            } else {
                Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");
                
                //check queued alive data and notify observers
                processAliveData(dataQueue, true);

                // to avoid two synchro in the same time: mutex
                Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
                this.readMutex.lock();
                Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
                try {
                    if (this.isExiting) {
                        // Returning true here does not restart the slicing loop, because
                        // on_data_available also checks isExiting.
                        return true;
                    }

                    //2- Take deletion samples
                    //2.1- Take list (max sampleSize samples) 
                    Logger.CDMW_DEBUG_9(logger, "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
                    // The take of disposed samples and the read of unread alive samples happen
                    // together under readMutex. Observers are notified only after the mutex is
                    // released. Disposed samples are taken, not read, so they leave the reader and
                    // cannot be returned by a later slice.
                    resultDeletions = this.reader.take(dataSeqDeletions, infoSeqDeletions, sampleSize, ANY_SAMPLE_STATE.value, ANY_VIEW_STATE.value, NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                    //3- Read alive samples
                    //3.1- Read list (max sampleSize samples)
                    Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
                    // Only NOT_READ samples are read, so each slice moves forward. Samples already
                    // read by readInstance do not come back here, which is why readInstance queues
                    // them.
                    resultAlive = this.reader.read(dataSeqAlive, infoSeqAlive, sampleSize, NOT_READ_SAMPLE_STATE.value, ANY_VIEW_STATE.value, ALIVE_INSTANCE_STATE.value | NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
                } finally {
                    //only to put back the CoFDataReader in normal state
                    Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
                    this.readMutex.unlock();
                    Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
                }  

                if(resultDeletions == RETCODE_OK.value) {
                    if(dataSeqDeletions !=null && dataSeqDeletions.value != null && dataSeqDeletions.value.length > 0) {
                        Logger.CDMW_DEBUG_9( logger, THERE_ARE, dataSeqDeletions.value.length, SAMPLES_MATCH, " (deletion)");

                        //1.1- For each sample, notify observators 
                        Map<Long, AerodromeGroupData > created = new TreeMap<Long, AerodromeGroupData > (); 
                        Map<Long, AerodromeGroupData > updated = new TreeMap<Long, AerodromeGroupData >();
                        List<Long> deleted = new ArrayList<Long>();
                        //if there is sampleSize samples available, there is probably other to take
                        result = result || (dataSeqDeletions.value.length >= sampleSize) ;
                        SampleInfo info = null;
                        for(int i = 0; i < dataSeqDeletions.value.length; i++) {
                            info = infoSeqDeletions.value[i];
                            Long handle = info.instance_handle;
                            //DEBUG
                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                if (!takeMap.containsKey(handle)) {
                                    // A handle whose first event is a take starts readMap at 0 and
                                    // takeMap at 1. Later takes increase only takeMap.
                                    readMap.put(handle, 0);
                                    takeMap.put(handle, 1);
                                } else {
                                    int counter =  takeMap.get(handle);
                                    takeMap.put(handle, ++counter);
                                }
                                String functionName = "take on_data_available_by_slice";
                                logStat(functionName, handle, info.source_timestamp);
                            } // end if PERFO_DEBUG_RDI
                            //sample_rank>0 means Historical data, but we don't read them,then we should never receive them.
                            if(info.sample_rank != 0) {
                                String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            } else {
                                
                                // A disposed instance whose creation was never notified produces
                                // no deletion event, and knownHandles is left unchanged.
                                if(!this.knownHandles.containsKey(handle)) {
                                    Logger.CDMW_INFO_NOALERT(logger, "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
                                    //Don't notify anything
                                    //1.1.1- Don't update knownHandlesSet
                                } else 
                                {
                                    //ok: we have already notified its creation
                                    //notify and update knownHandlesSet
                                    Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle, " is deleted.");
                                    deleted.add(handle);
                                    this.knownHandles.remove(handle); 
                                    if(info.sample_state == NOT_READ_SAMPLE_STATE.value && info.view_state == NOT_NEW_VIEW_STATE.value) {
                                        Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                                    }else if(info.sample_state == NOT_READ_SAMPLE_STATE.value && info.view_state == NEW_VIEW_STATE.value) {
                                        Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
                                    }else if(info.sample_state == READ_SAMPLE_STATE.value && info.view_state == NEW_VIEW_STATE.value) {
                                        String MESSAGE = "The sample with handle " + handle + " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                        Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
                                    } else {
                                        Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                                    }
                                }
                            }
                        }
                        //1.3- Notify observers
                        notifyObserver(created, updated, deleted);
                        //Release the loan of infoSeqDeletions.value elements
                        if(dataSeqDeletions.value.length > 0) {
                            // The loan is returned only after notification. Until then, the sample
                            // objects are still borrowed from the reader.
                            this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                        }
                    }
                } else if(resultDeletions != RETCODE_NO_DATA.value) {
                    String message = "An exception has occured while reading: " + returnCodeToString(resultDeletions);
                    Logger.CDMW_INFO_NOALERT(logger, message);
                    // This method is a DDS callback, so read failures go to the error handlers
                    // instead of being thrown. The slice then returns the flag computed so far.
                    notifyErrorhandler(message);
                } 
               
                //2- Send Alive samples
                if(resultAlive == RETCODE_OK.value) {
                    if(dataSeqAlive !=null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0) {
                        Logger.CDMW_DEBUG_9(logger,  THERE_ARE, dataSeqAlive.value.length, SAMPLES_MATCH, " (alive)");

                        //2.1- For each sample, store couple of info in received order
                        LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
                        //if there is sampleSize samples available, there is probably other to take
                        result = result || (dataSeqAlive.value.length >= sampleSize) ;
                        for(int i = 0; i < dataSeqAlive.value.length; i++) {
                            //DEBUG
                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                // highest log level needed to analyse
                                CommonDefs.COMW_PERFO_DEBUG_DEV(logger, "Creation or update " 
                                                + "source_timestamp = " + infoSeqAlive.value[i].source_timestamp.sec + " (sec)," 
                                                + infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec), "
                                                + "reception_timestamp = " + infoSeqAlive.value[i].reception_timestamp.sec + " (sec), " +infoSeqAlive.value[i].reception_timestamp.nanosec+" (nanosec)");
                            }//end if
                            //1.2- Add each sample to its SampleData couple
                            SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
                            //Add the couple to queue
                            aDataQueue.addLast(pair);
                        }
                        //check alive data and notify observers
                        processAliveData(aDataQueue, false);
                        //Release the loan of dataSeqAlive.value elements
                        if(dataSeqAlive.value.length > 0) {
                            this.reader.return_loan(dataSeqAlive, infoSeqAlive);
                        }
                    }
                } else if(resultAlive != RETCODE_NO_DATA.value) {
                    String message = "An exception has occured while reading: " + returnCodeToString(resultAlive);
                    Logger.CDMW_INFO_NOALERT(logger, message);
                    notifyErrorhandler(message);
                } 
            }    
        } catch (Throwable e) {
            if(dataSeqDeletions !=null && dataSeqDeletions.value != null && dataSeqDeletions.value.length > 0) {
                  //Release the loan of dataSeq.value elements
                  this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }
            if(dataSeqAlive !=null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0) {
                  //Release the loan of dataSeq.value elements
                  this.reader.return_loan(dataSeqAlive, infoSeqAlive);
            }
            String message = "Unexpected exception: " + e;
            Logger.CDMW_INFO_NOALERT(logger, message);
            notifyErrorhandler(message);
        } 
        finally {
              // Reset on every exit path, including the early returns, so readInstance is accepted
              // again.
              this.callBackTheadId = 0;
        }
            
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger, "on_data_available ok");
        return result;
    }
    

    /**
     * Add a error handler to the set of this CofDataReader error handler
     * @param obs reference of the error handler to be stored in errorHandlers
     */
    public void addErrorHandler(ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an error handler in this CofDataReader.");
            this.errorHandlers.add(obs);
        } finally { 
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
    }
    
    /**
     * Remove a error handler to the set of this CofDataReader error handler
     * @param obs reference of the error handler to be removed in errorHandlers
     */
    public void deleteErrorHandler(ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an error handler of this CofDataReader.");
            this.errorHandlers.remove(obs);
        } finally { 
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
    }
    
    /**
     * Remove all errorHandler to the set of this CofDataReader errorHandler
     */
    public void deleteErrorHandlers() {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove all error handlers of this CofDataReader.");
            this.errorHandlers.clear();
        } finally { 
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
    }
    
    /**
     * Notify error handler 
     * @param error message to display
     */
    private void notifyErrorhandler(String error) {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        this.errorHandlerMutex.lock();
        try { 
            //For each errorHandler
            Iterator<ErrorHandler> errorHandlerIter = this.errorHandlers.iterator();
            while(errorHandlerIter.hasNext()) {
                ErrorHandler errorHandler = errorHandlerIter.next();
                Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
                // A failing handler is logged and the remaining handlers are still called.
                try { 
                    errorHandler.onReadError(this.topicName, error);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }    
            } //end for
            
        } finally { 
            this.errorHandlerMutex.unlock();
        }    
    }
    
    /**
     * Add an observer to the set of this CofDataReader observers
     * @param obs reference of the observer to be stored in observers
     */
    public void addObserver(AbstractTopicObserver<AerodromeGroupData> obs) throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        this.obsMutex.lock();
        try {
	        Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            // synchronize runs before the observer is inserted. This means the notifyObserver
            // calls made during synchronization reach only the existing observers. The new
            // observer gets its initial state directly through the arguments. If synchronize
            // throws, the observer is never added.
            synchronize(obs, null);
		    this.topicObservers.add(obs);
	        updateNoObserverSet();
		} finally { 
		    this.obsMutex.unlock();
		}
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
    }
    
    public void addObserver(AbstractInstanceObserver<AerodromeGroupData> obs) throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        this.obsMutex.lock();
        try {
	        Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            // Same ordering as the topic-observer overload: synchronize first, insert only on
            // success, and update noObserverSet, all under obsMutex.
            synchronize(null, obs);
		    this.instanceObservers.add(obs);
	        updateNoObserverSet();
		} finally { 
		    this.obsMutex.unlock();
		}
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
    }
    
    /**
     * Remove an observer from the set of this CofDataReader observers.
     * @param obs reference of the observer which shall be removed
     */
    public void deleteObserver(AbstractTopicObserver<AerodromeGroupData> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        this.obsMutex.lock();
        try {
        	Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
		    // Removing the last observer leaves the listeners installed. Later callbacks return
		    // without reading until another observer is added.
		    this.topicObservers.remove(obs);
	        updateNoObserverSet();
		} finally { 
		    this.obsMutex.unlock();
		}
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
    }
    
    /**
     * Remove an observer from the set of this CofDataReader observers.
     * @param obs reference of the observer which shall be removed
     */
    public void deleteObserver(AbstractInstanceObserver<AerodromeGroupData> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        this.obsMutex.lock();
        try {
        	Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
		    this.instanceObservers.remove(obs);
	        updateNoObserverSet();
		} finally { 
		    this.obsMutex.unlock();
		}
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
    }
    
    /**
     * Remove all observers from the set of this CofDataReader observers.
     */
    public void deleteObservers() {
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
     * Update the attribut noObserverSet: is true if there is no topic and instance observers
     */
    private void updateNoObserverSet() {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        // noObserverSet selects the synchronization path and makes the data callback skip reading.
        // Callers update it under obsMutex after every change to either observer set.
        if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty()) {
	        this.noObserverSet = true;
	    } else {
	        this.noObserverSet = false;
	    }
    }
      
    /**
     * implements an accessor on attribut maxInstancesNumber
     * int containing resource_limits.max_instances from QoS
     * @return int containing the QoS's resource_limits.max_instances.
     */
    public int getMaxInstancesNumber() {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
    	return this.maxInstancesNumber;
    }
    
    /**
     * Notification that a DDS deadline failure occurred
     * @param the_reader reference of the subscriber
     * @param status
     */
    public void on_requested_deadline_missed(DataReader the_reader, RequestedDeadlineMissedStatus status) {
        //nothing to do
        Logger.CDMW_DEBUG_9(logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
    }
    
    /**
     * Notification that a DDS incompatible QoS occurs.
     * @param the_reader reference of the subscriber
     * @param status
     */
    public void on_requested_incompatible_qos(DataReader the_reader, RequestedIncompatibleQosStatus status) {
        //nothing to do
        Logger.CDMW_INFO_NOALERT(logger, "on_requested_incompatible_qos call back was called by DDS on this topic !");
        
    }
    
    /**
     * Notification that a Sample has been rejected
     * @param the_reader reference of the subscriber
     * @param status reference 
     */
    public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status){
        //nothing to do
        Logger.CDMW_DEBUG_9(logger, "on_sample_rejected call back was called by DDS on this topic !");
    }
    
    /**
     * Notification that a DDS liveliness changed.
     * @param the_reader
     * @param status
     */
    public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status){
        //nothing to do
        Logger.CDMW_DEBUG_9(logger, "on_liveliness_changed call back was called by DDS on this topic !");
    }
    
    /**
     * Notification that a DDS subscription is matched.
     * @param the_reader
     * @param status
     */
    public void on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status){
        //nothing to do
        Logger.CDMW_DEBUG_9(logger, "on_subscription_matched call back was called by DDS on this topic !");
    }
    
    /**
     * Notification that a DDS sample is lost.
     * @param the_reader
     * @param status
     */
    public void on_sample_lost(DataReader the_reader, SampleLostStatus status){
        //nothing to do
        Logger.CDMW_INFO_NOALERT(logger, "on_sample_lost call back was called by DDS on this topic !");
    }
    
    //DEBUG
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {

        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {

            // Logs only when PERFO_DEBUG_RDI is enabled. The read and take counters printed are
            // those recorded for the handle in readMap and takeMap.
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDR_"  + aFunctionName + " " + this.topicName + "_" + this.domainId + " "
                                            + aHandle + " " + readMap.get(aHandle) + " " + takeMap.get(aHandle) + " "
                                            + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
        }
    }
    
}

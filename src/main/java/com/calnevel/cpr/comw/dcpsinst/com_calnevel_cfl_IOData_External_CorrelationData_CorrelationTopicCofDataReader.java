/*
 * Turns a DDS data reader of CorrelationTopic samples into creation, update and deletion
 * notifications. Topic observers receive whole batches; instance observers receive one event per
 * handle. The object installs itself as listener of the reader and of the topic when the first
 * observer is added. Each data-available callback then takes disposed instances and reads unread
 * alive samples in slices, checking each newest sample against knownHandles, the map from instance
 * handle to its last seen disposed generation count. A new observer is brought up to date before
 * it joins the observer sets. readInstance reads one instance for the application and queues the
 * unread samples it consumed, so the next notification still delivers them; close must run before
 * the object is dropped.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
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
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.CorrelationData.CorrelationTopic;
import com.calnevel.cfl.IOData.External.CorrelationData.CorrelationTopicDataReader;
import com.calnevel.cfl.IOData.External.CorrelationData.CorrelationTopicSeqHolder;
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
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The object implements the generic AbstractDataReader contract for CorrelationTopic and also
 * serves as the DDS reader listener and topic listener, so DDS calls back into the same instance
 * whose observer sets and handle map it updates. It extends LocalObject, the CORBA base class for
 * locally implemented IDL interfaces such as these listeners.
 */
public class com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopicCofDataReader extends org.omg.CORBA.LocalObject implements
                                              AbstractDataReader<CorrelationTopic>,
                                              DataReaderListener,
                                              ExtTopicListener {

    private static final long serialVersionUID = -4996671092404493901L;
    
    /**
     * Logger.
     */
    private Logger logger;

    /**
     * TypeSupport dedicated data reader.
     */
    private CorrelationTopicDataReader reader;
    
    /**
     * This topic.
     */
    private Topic topic;
    
    /**
     * DDS datastore.
     */
    private String dataStoreName;

    /**
     * Topic name.
     */
    private String topicName;
    
    /**
     * Domain Id
     */
    private int domainId;

    
    /**
     * Pairs a SampleInfo with its CorrelationTopic so a sample can wait in a queue and be
     * classified later by processAliveData. readInstance stores null data for a sample without
     * valid data, and processAliveData tests info.valid_data before it touches the data.
     */
    class SampleData
    {
        SampleInfo info;
        CorrelationTopic data;
        
        public SampleData(SampleInfo anInfo, CorrelationTopic aData)
        {
            this.info = anInfo;
            this.data = aData;
        }
    }
    
    
    /**
     * Map containing known handles. Used to avoid creation/deletion notification
     * on synchronisation (notification only for the new observer). Also used to
     * check that two items with the same handle are not updated in the same
     * callback (for example, an item created and a second modification in
     * dataqueue).
     * 
     * Key: sample handle, Value: disposed generation count
     */
    private Map<Long, Integer> knownHandles = new java.util.HashMap<Long, Integer>();

    /**
     * List containing observers.
     */
    private Set<AbstractTopicObserver<CorrelationTopic>> topicObservers = new java.util.HashSet<AbstractTopicObserver<CorrelationTopic>>();
    
    /**
     * List containing observers.
     */
    private Set<AbstractInstanceObserver<CorrelationTopic>> instanceObservers = new java.util.HashSet<AbstractInstanceObserver<CorrelationTopic>>();
    
    /**
     * List containing ErrorHandlers.
     */
    private Set<ErrorHandler> errorHandlers = new java.util.HashSet<ErrorHandler>();

    /**
     * no observer set or not.
     * If there is no observer, the first synchronisation reads the topic with
     * ANY_SAMPLE_STATE; otherwise only NOT_READ samples are read in the callback.
     */
    private boolean noObserverSet;

    /**
     * DDS listener set or not.
     */
    private boolean ddsListenerSet;
    
    /**
     * DDS topic listener set or not.
     */
    private boolean topicListenerSet;

    /**
     * Data queue. Used to 'double buffering' method.
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

    /**
     * Mutex to prevent read concurrency.
     */
    private Mutex readMutex = new Mutex();
    /**
     * Log texts written just before and just after each readMutex lock and unlock, so a thread
     * blocked on the mutex shows in the debug log as a WAIT line with no matching DONE line.
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";
    
    /**
     * Mutex to protect obs.
     */
    private Mutex obsMutex = new Mutex();

    /**
     * Mutex to protect errorHandlers.
     */
    private Mutex errorHandlerMutex = new Mutex();

    /**
     * Mutex to prevent dataQueue concurrency from appli thread or DDS thread.
     */
    private Mutex dataQueueMutex = new Mutex();

    /**
     * Used to know if an observer reads data in a callback of this reader
     */
    private long callBackTheadId;

    /**
     * boolean set to true when the reader is closing.
     */
    private boolean isExiting;

    /**
     * Max number of instances that reader can handle (initialized
     * in the constructor).
     */
    private int maxInstancesNumber;

    /**
     * Wait duration (0 s, 0 ns).
     */
    private DDS.Duration_t waitDuration = new DDS.Duration_t();

    /**
     * Per-handle counters that are only updated when the PERFO_DEBUG_RDI level is enabled. readMap
     * counts reads that reported a handle, and takeMap counts takes of its disposed samples;
     * logStat prints both next to the source timestamp.
     */
    private Map<Long,Integer> readMap = new HashMap<Long,Integer> ();
    private Map<Long,Integer> takeMap = new HashMap<Long,Integer> ();

    /**
     * Message fragments shared by the log lines and exception texts of the read paths.
     */
    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
    private static final String THERE_ARE = "There are ";
    private static final String SAMPLES_MATCH = " samples matching criteria.";


    /**
     * Constructor.
     * @param aTopic topic (!!) managed by the DcpsInstancier
     * @param dcpsReader dds topicdatareader
     * @param aDomainId domain ID
     * @param aTopicName topic name
     */
    public com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopicCofDataReader(Topic aTopic,
                        CorrelationTopicDataReader dcpsReader,
                        int aDomainId,
                        java.lang.String aTopicName) {
        this.domainId = aDomainId;
        this.topicName = aTopicName;
        this.reader = dcpsReader; 
        this.topic = aTopic;
        this.isExiting = false;
        this.waitDuration.nanosec = 0;
        this.waitDuration.sec = 0;

        // The data store name is the topic name followed by the decimal domain id, so topic "T" in
        // domain 3 gives "T3". The same string names the logger and is returned by
        // getInstanceIdentifier.
        this.dataStoreName = this.topicName + this.domainId;
        this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);
        FunctionLogger.CDMW_LOG_FUNCTION(
            this.logger, "Create a data reader with the dataStoreName " + this.dataStoreName);

        // Both observer sets are still empty, so this sets noObserverSet to true; the first
        // addObserver therefore goes through synchronizeFirstObserver.
        this.updateNoObserverSet();
        // Neither listener is installed here. synchronize installs both on the first addObserver,
        // so no DDS callback reaches this object before an observer is being added.
        this.ddsListenerSet = false;
        this.topicListenerSet = false;
        this.callBackTheadId = 0;

        // store max instances number
        DDS.DataReaderQosHolder dataReaderQosHolder = new DDS.DataReaderQosHolder();
        // max_instances is copied once from the reader QoS as read at construction.
        // getMaxInstancesNumber returns this copy, so a later QoS change on the reader is not
        // reflected.
        this.reader.get_qos(dataReaderQosHolder);
        maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;
    
        this.readMap.clear();
        this.takeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }
    

    /**
     * Before destruction of this object, close has to be called to unregister the DataReader. 
     * Unregister the data reader on DDS transport as data reader listener.
     * Wait that a reading is done before closing.
     */
    public void close() { 
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_DEBUG_NOALERT(this.logger,
                "Going to unregister the calnevel data reader as data reader listener and delete observers.");
        // isExiting is raised first so that the notification loops, the slice loop and both
        // synchronisation loops, which test it between steps, stop early while the rest of the
        // teardown runs.
        this.isExiting = true;

        // deleteObservers waits on obsMutex, which a running on_data_available holds for its whole
        // run. This call therefore returns only after that callback has ended, and later callbacks
        // find empty sets.
        this.deleteObservers();
        this.deleteErrorHandlers();
        // Samples queued by readInstance are discarded rather than delivered, because no observer
        // is left to receive them.
        this.dataQueueMutex.lock();
        try {
            this.dataQueue.clear();
        } finally {
            this.dataQueueMutex.unlock();
        }
        
        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        // Taking readMutex waits for any read section in progress (readInstance, a slice read, or
        // a first-observer synchronisation) before the reader listener is removed and the reader
        // reference is cleared. A later readInstance sees isExiting under this same mutex and
        // returns null before it touches the reader.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
        if (null != this.reader) {
            if (this.ddsListenerSet == true) {
                // A null listener with STATUS_MASK_NONE detaches this object from the reader. A
                // failing return code is only logged, and the flag is cleared in either case.
                int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);

                if(result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(this.logger,
                            "Error while unset CofDataReader as listener of DataReader: " + this.returnCodeToString(result));
                }
                this.ddsListenerSet = false;
            }
            this.reader = null;
        }
        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
        this.readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
      
        this.readMap.clear();
        this.takeMap.clear();

        if (null != this.topic) {
            if (this.topicListenerSet == true) {
                // The topic listener is detached in the same way as the reader listener, but only
                // after readMutex has been released; no mutex is held for this step.
                int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);

                if(result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(this.logger, 
                            "Error while unset CofDataReader as listener of Topic: " + this.returnCodeToString(result));
                }
                this.topicListenerSet = false;
            }
            this.topic = null;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }



    /**
     * Notifies the observers.
     * @param created list of created samples
     * @param updated list of updated samples
     * @param deleted list of deleted samples
     */
    private void notifyObserver(Map<Long,CorrelationTopic> created, Map<Long,CorrelationTopic> updated, List<Long> deleted) {
        
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // Nothing is sent when all three collections are empty, so callers can flush without
        // checking. Each topic observer gets the three collections in one call. Then each instance
        // observer gets one CREATION per created entry, one UPDATE per updated entry and one
        // DELETION with null data per deleted handle, in that order.
        if(created.size()>0 || updated.size()>0 || deleted.size()>0) {
        	if( !this.isExiting ) {

                if (this.logger.isDebugEnabled() ) {
                    Logger.CDMW_DEBUG_9(this.logger,
                                            "Notify " + created.size() + " created samples, " + updated.size() + " updated samples and "+ deleted.size()+ " deleted samples.");
                }
                AbstractTopicObserver<CorrelationTopic> topicObserver = null;
            Iterator<AbstractTopicObserver<CorrelationTopic>> i = this.topicObservers.iterator();
            // isExiting is tested before every observer and every entry, so close cuts a
            // notification short. An exception thrown by one observer is logged, and the next
            // observer or entry still runs.
            while (i.hasNext() && !this.isExiting) {
                // call data update
        		try{
                // Every topic observer receives the same map and list objects. Several callers
                // clear them right after this returns, so an observer that keeps them must copy
                // their contents.
                topicObserver = i.next();
                	topicObserver.onDataUpdate(created, updated, deleted);
        		}
        		catch (final Throwable t) {
        	    	Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + t);
        	    }
            }

            AbstractInstanceObserver<CorrelationTopic> instanceObserver = null;
            Map.Entry<Long, CorrelationTopic> entry = null;
            Iterator<AbstractInstanceObserver<CorrelationTopic>> j = this.instanceObservers.iterator();
            while (j.hasNext() && !this.isExiting) {
                instanceObserver = j.next();
                // The outer loop runs per instance observer, so one observer receives all of its
                // creations, updates and deletions before the next observer starts.
                Iterator<Map.Entry<Long, CorrelationTopic>> k = created.entrySet().iterator();
                while(k.hasNext() && !this.isExiting){
                    try{
                    entry = k.next();
                    instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                    }
                    catch (final Throwable t) {
                    	Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + t);
                    }
                }
                
                k = updated.entrySet().iterator();
                while(k.hasNext() && !this.isExiting){
                    try{
                    entry = k.next();
                    instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                    }
                    catch (final Throwable t) {
                    	Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + t);
                    }
                }
                
                Iterator<Long> l = deleted.iterator();
                Long handle;
                while(l.hasNext() && !this.isExiting){
                	try{
                	handle = l.next();
                    instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
                    	}
                    catch (final Throwable t) {
                    	Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + t);
                    }
                }

            }

    	}
        	}
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Returns the data store name built in the constructor from the topic name and the domain id.
     */
    public String getInstanceIdentifier() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return this.dataStoreName;
    }
    
    /**
     * @param code 
     * @return the return code corresponding value
     */
    protected String returnCodeToString(int code) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code = " + code);
        String result = "";
        // Maps a DDS return code to its constant name for log messages. Any value outside the
        // listed codes gives "UNKNOWN".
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
        default :
            result = "UNKNOWN";
            break;
        }
    
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return result;
    }



    /**
     * Take the read samples of a disposed instance.
     * @param handle the instance handle
     * @return 0 if successful, 1 otherwise
     */
    protected int takeInstance(long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // result holds the DDS code of the take, while retCode is what the caller sees: only
        // DDS.RETCODE_OK or DDS.RETCODE_ERROR, never the raw code.
        int result = DDS.RETCODE_NO_DATA.value;
        int retCode = DDS.RETCODE_OK.value;  // Returned code
        // While closing, nothing is taken and success is reported. synchronizeFirstObserver, which
        // ends its loop only on the error code, therefore keeps going until its own isExiting
        // check.
        if(this.isExiting) {
            return retCode;
        }

        CorrelationTopicSeqHolder dataSeq = new CorrelationTopicSeqHolder();
        SampleInfoSeqHolder infoSeq = new DDS.SampleInfoSeqHolder();
        
        try{
            // Only samples already in READ state are taken, and only from an instance in the
            // disposed state. Callers read the instance just before, which marks its samples READ,
            // so this removes the disposed instance's samples from the reader cache.
            result = this.reader.take_instance(dataSeq,
                                              infoSeq,
                                              DDS.LENGTH_UNLIMITED.value,
                                              handle,
                                              DDS.READ_SAMPLE_STATE.value,
                                              DDS.ANY_VIEW_STATE.value, 
                                              DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
            // Any code other than OK, NO_DATA included, is logged and reported as
            // DDS.RETCODE_ERROR. The log text attributes this to a DDS event on the instance since
            // the last read.
            if( result != DDS.RETCODE_OK.value) {
                String MESSAGE;
                MESSAGE = "take_instance failed with code ";
                MESSAGE += this.returnCodeToString(result);
                MESSAGE += ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                retCode = DDS.RETCODE_ERROR.value;
            } 
            else {
                // The loan is returned only when samples came back. The taken data itself is not
                // used.
                if (null != dataSeq.value && dataSeq.value.length > 0) {
                    this.reader.return_loan(dataSeq, infoSeq);
                }
            }
        }
        catch (final Throwable t) {
            // On an unexpected exception, a loan still held is returned first. The exception is
            // then wrapped in DataReaderException, logged and thrown to the caller.
            if (null != dataSeq.value && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION + t;
            DataReaderException ex = new DataReaderException(message, t); 
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }
        
        return retCode;
    }
    
    

    /**
     * Set itself as data reader listener and topic listener,
     * get all data when first observer is set, manage other case 
     * @param topicObserver topic observer
     * @param instanceObserver instance observer
     */
    protected void synchronize(AbstractTopicObserver<CorrelationTopic> topicObserver,
                               AbstractInstanceObserver<CorrelationTopic> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int status = 0;
        // The topic listener is installed only once. Before that, an ALL_DATA_DISPOSED status
        // already pending on the topic is handled by calling on_all_data_disposed directly, so
        // that a status raised before this listener existed still reaches the current observers.
        if (!this.topicListenerSet) {
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as topic DDS listener");

            status = this.topic.get_status_changes();
            if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) //present
            {
                DDS.AllDataDisposedTopicStatusHolder statusHolder = new DDS.AllDataDisposedTopicStatusHolder();
                this.topic.get_all_data_disposed_topic_status(statusHolder);
                Logger.CDMW_DEBUG_9(this.logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);
                Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.unlock");
                // addObserver holds obsMutex when it calls this method, and on_all_data_disposed
                // locks obsMutex itself. The mutex is therefore released around that call and
                // taken back afterwards, so it is held again on return as the caller expects.
                this.obsMutex.unlock();
                Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.unlock");
                this.on_all_data_disposed(this.topic);
                Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.lock");
                this.obsMutex.lock();
                Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.lock");
            }

            // The topic listener mask asks for data-available and all-data-disposed events. A
            // failing code throws DataReaderException and leaves topicListenerSet false, so the
            // next addObserver tries again; the observer being added is not added.
            int result = this.topic.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value |
                    DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value);
            if(result != DDS.RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: " + this.returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }
            this.topicListenerSet = true;

        }
        
        if (!this.ddsListenerSet) {
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as DDS listener");

            // The reader listener asks only for DATA_AVAILABLE, so DDS delivers on_data_available
            // to this object. A failure throws, and ddsListenerSet stays false for the next
            // attempt.
            int result = this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
            if(result != DDS.RETCODE_OK.value) {
                String message = "An exception has occurred while setting DDS listener: " + this.returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }
            this.ddsListenerSet = true;
        }
        

        // noObserverSet still reflects the sets as they were before the new observer, because
        // addObserver adds the observer only after this returns. The observer being added is
        // therefore never in the sets during its own synchronisation.
        if (noObserverSet) {
            synchronizeFirstObserver(topicObserver, instanceObserver);            
        }
        else {
            synchronizeNotFirstObserver(topicObserver, instanceObserver) ;            
        }

        Logger.CDMW_DEBUG_9(this.logger, "New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "New observer synchronisation ok");
    }


    /**
     * Synchronize a new observer (when there is no observer set)
     * @param topicObserver topic observer
     * @param instanceObserver instance observer
     */
    protected void synchronizeFirstObserver(AbstractTopicObserver<CorrelationTopic> topicObserver,
                               AbstractInstanceObserver<CorrelationTopic> instanceObserver) {

        // Rebuilds knownHandles from scratch, reading every sample state while readMutex is held
        // throughout, so no slice read can interleave. A read with ANY_SAMPLE_STATE can return
        // samples that were already returned. So a handle already stored during this run, or
        // already met without valid data, ends the loop after the current slice. Each read
        // returns every sample (LENGTH_UNLIMITED). The loop also ends on NO_DATA, when a disposed
        // instance cannot be taken, or on isExiting, which returns without notifying. Any other
        // read code throws DataReaderException. On every path readMutex is released and
        // callBackTheadId is reset.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");             

        // MAX_DATA_NUMBER bounds how many creations build up before an intermediate flush, and the
        // check runs once after each read. With 250 new handles in one read, dataNb reaches 250,
        // all 250 are sent at once and dataNb starts again at 0.
        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        long sHandle = 0;

        boolean continueLoop = true; 
        boolean nextSampleAvailable = true;

        CorrelationTopic sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_OK.value;
        int i = 0;
        int sampleSize = DDS.LENGTH_UNLIMITED.value;

        // These three collections gather what the new observer alone is told. TreeMap keeps the
        // entries ordered by handle, so creations and updates arrive in ascending handle order.
        Map<Long, CorrelationTopic> createdNewObs = new TreeMap<Long, CorrelationTopic>();
        Map<Long, CorrelationTopic> updatedNewObs = new TreeMap<Long, CorrelationTopic>();
        List<Long> deletedNewObs = new ArrayList<Long>();
        // handles met without valid data during this run
        Set<Long> invalidHandles = new TreeSet<Long>();

                // The same holders are reused by every read of the loop. Each loan is returned
                // before the next read, and the catch blocks return any loan still held.
                CorrelationTopicSeqHolder dataSeq = new CorrelationTopicSeqHolder();
                SampleInfoSeqHolder infoSeq = new DDS.SampleInfoSeqHolder();
        
        // The read mutex is held for the whole synchronisation.
        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
        
        try {
            // read the samples !
            this.knownHandles.clear();
            // The shared queue is emptied without notifying anyone, because the full read below
            // sees those samples again through ANY_SAMPLE_STATE.
            this.dataQueueMutex.lock();
            try {
                this.dataQueue.clear();
            } finally {
                this.dataQueueMutex.unlock();
            }
            // Marks the current thread as the callback thread for the whole synchronisation,
            // including the observer notifications at the end. The finally block resets it to 0.
            this.callBackTheadId = Thread.currentThread().getId();

            Logger.CDMW_DEBUG_NOALERT(this.logger, "com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopicCofDataReader synchronize a new observer (when there is no observer set).");
            while (nextSampleAvailable && continueLoop) {
                
                Logger.CDMW_DEBUG_9(this.logger, 
                        new Object[] { "Read samples(",
                        Integer.valueOf(sampleSize),
                        "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE." }
                );
                if(this.isExiting) {
                    return;
                }
                result = this.reader.read(dataSeq, 
                                            infoSeq,
                                            sampleSize, 
                                            DDS.ANY_SAMPLE_STATE.value,
                                            DDS.ANY_VIEW_STATE.value, 
                                            DDS.ANY_INSTANCE_STATE.value);
                                    
                // Trace with three alive instances that have valid data. The first read records
                // all three in knownHandles and createdNewObs. The second read returns them again,
                // now READ, so put returns the old value, continueLoop becomes false and nothing
                // goes to updatedNewObs. The loop ends with three creations for the new observer.
                if(result == DDS.RETCODE_OK.value) {

                    if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {

                        Logger.CDMW_DEBUG_9(this.logger, 
                                new Object[] { THERE_ARE,
                                Integer.valueOf(dataSeq.value.length),
                                SAMPLES_MATCH }
                        );

                        for (i = 0; i < dataSeq.value.length; i++) {
                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                CommonDefs.COMW_PERFO_DEBUG_DEV(
                                    this.logger, 
                                    "Creation or update source_timestamp = " + 
                                    infoSeq.value[i].source_timestamp.sec + 
                                    " (sec)," + 
                                    infoSeq.value[i].source_timestamp.nanosec + 
                                    " (nanosec), reception_timestamp = " + 
                                    infoSeq.value[i].reception_timestamp.sec + 
                                    " (sec), " + 
                                    infoSeq.value[i].reception_timestamp.nanosec + 
                                    " (nanosec)");
                            }

                            sHandle = infoSeq.value[i].instance_handle;
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];
                                        
                            // sample rank check.
                            if(0 == info.sample_rank) {
                                       
                                if(info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) // still alive
                                {
                                    if(info.valid_data) // ALIVE (real or NO_WRITERS state) with VALID_DATA
                                    {
                                        // protect against simultaneous creation and deletion
                                        if(null == this.knownHandles.put(sHandle, info.disposed_generation_count)) 
                                        {    
                                            Logger.CDMW_DEBUG_NOALERT(this.logger, 
                                                        new Object[] { "Sample with handle ", sHandle,
                                                            " has its disposed_generation_count attribute equals to ",
                                                            info.disposed_generation_count});
                                            
                                            Logger.CDMW_DEBUG_9(this.logger, 
                                                        new Object[] { "Sample with handle ", sHandle,
                                                            " is alive: notify new obs about creation." });
                                            
                                            if(this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                                            {
                                                // A handle first counted here starts at one read and
                                                // zero takes; each later read of that handle only
                                                // increments its read count.
                                                if(!this.readMap.containsKey(sHandle)) {
                                                    this.readMap.put(sHandle, 1);
                                                    this.takeMap.put(sHandle, 0);
                                                }
                                                else {
                                                    int counter = this.readMap.get(sHandle);
                                                    this.readMap.put(sHandle,counter + 1);
                                                                
                                                }

                                                final String functionName = "read synchronizeFirstObserver";
                                                this.logStat(functionName, sHandle, info.source_timestamp);
                                            } 

                                            // dataNb counts only creations, because createdNewObs
                                            // is the only collection flushed early.
                                            createdNewObs.put(sHandle, sample); 
                                            dataNb++;
                                        }
                                        else
                                        {
                                            // handle already known: stop the loop after this slice
                                            continueLoop = false;
                                        
                                            // A known handle seen again with NOT_READ state
                                            // received a new sample after the earlier read of this
                                            // run. The new observer gets it as an update on top of
                                            // its creation.
                                            if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                            {
                                                Logger.CDMW_DEBUG_9(this.logger, 
                                                            new Object[] { "Sample with handle ", sHandle,
                                                                " is alive: notify new obs about update." });

                                                if(this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                                                {
                                                    if(!this.readMap.containsKey(sHandle)) {
                                                        this.readMap.put(sHandle, 1);
                                                        this.takeMap.put(sHandle, 0);
                                                    }
                                                    else {
                                                        int counter = this.readMap.get(sHandle);
                                                        this.readMap.put(sHandle,counter + 1);
                                                                
                                                    }
                                                    final String functionName = "read synchronizeFirstObserver";
                                                    this.logStat(functionName, sHandle, info.source_timestamp);
                                                }
                                                
                                                updatedNewObs.put(sHandle, sample);
    
                                            }                                    
                                        }
                                    } // else, it was an update without data or a 'lifecycle' event, nothing to do
                                    else if(!invalidHandles.add(sHandle))
                                    {
                                        // already met in this run: stop the loop after this slice
                                        continueLoop = false;
                                    }
                                }
                                else
                                {
                                    Logger.CDMW_DEBUG_9(this.logger, new Object[] { "Sample with handle ", sHandle,
                                                                            " is deleted. Take it to clean topic for next read."});
                                    // The samples just read are now READ, which is the state
                                    // takeInstance takes. The disposed instance is therefore
                                    // removed from the cache before the next read of the loop.
                                    int retCodeTake = this.takeInstance(sHandle);
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        continueLoop = false;
                                    }
                                    // new observer: only notify deletion for known handles
                                    if(null != this.knownHandles.remove(sHandle)) {
                                        deletedNewObs.add(sHandle);
                                    }
                                }
                            }
                            else 
                            {
                                // A sample with sample_rank above 0 is an older sample of an
                                // instance whose newest sample is also in this read. It is only
                                // logged.
                                String MESSAGE;
                                MESSAGE = "A sample with handle ";
                                MESSAGE += sHandle;
                                MESSAGE +=
                                    " has sample_rank > 0! Historical data not supported. Sample ignored.";

                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                            }
                                    
                        } 

                        // Return loan to DDS
                        if(dataSeq.value.length > 0)
                        {
                            this.reader.return_loan(dataSeq, infoSeq);
                        }
                        
                        if( MAX_DATA_NUMBER <= dataNb) { 
                            // notify topic observer
                            if (topicObserver != null) {
                                try {
                                // The early flush goes only to the observer being added, and only
                                // as creations. Updates and deletions are not flushed here; they
                                // wait for the final notification.
                                topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, CorrelationTopic>(), new ArrayList<Long>());
                                }
                                catch (final Throwable t) {
                                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + t);
                                }
                            }
                            // notify instance observer
                            else if (instanceObserver != null) {
                                for (Map.Entry<Long, CorrelationTopic> entry : createdNewObs.entrySet()) {
                                    try {
                                    instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                            entry.getKey(),
                                            entry.getValue());
                                        }
                                        catch (final Throwable t) {
                                            Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + t);
                                        }
                                    }
                                }
                                // clean structure
                                createdNewObs.clear();
                                dataNb = 0;
                            }
                        }
                    }
                
                    else if (result == DDS.RETCODE_NO_DATA.value ) {
                        Logger.CDMW_DEBUG_9(this.logger, "There is no sample matching criteria." );
                        // NO_DATA means the cache holds no sample at all, so the loop stops. On an
                        // empty topic the new observer is still called at the end, with empty
                        // collections.
                        nextSampleAvailable = false;
                    }
                    else {
                    // Any other read code aborts the synchronisation. The catch below returns any
                    // loan and rethrows, and addObserver then leaves the observer out.
                    String message = "An exception has occured while reading: " + this.returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message); 
                    Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                    throw e;
                    }
                }
                
                // The topic observer is told in two calls: creations first, then updates together
                // with deletions. A handle both created and updated in this run therefore arrives
                // as a creation followed by an update.
                if (topicObserver != null) {
                    // notify topic observer
                    try {
                        topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, CorrelationTopic>(), new ArrayList<Long>());
                        }
                    catch (final Throwable t) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + t);
                    }
                    try {
                        topicObserver.onDataUpdate(new TreeMap<Long, CorrelationTopic>(), updatedNewObs,  deletedNewObs);
                    }
                    catch (final Throwable t) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + t);
                    }
                }
                // notify instance observer
                else if (instanceObserver != null) {
                    for (Map.Entry<Long, CorrelationTopic> entry : createdNewObs.entrySet()) {
                        try {
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                entry.getKey(),
                                entry.getValue());
                            }
                            catch (final Throwable t) {
                                Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + t);
                            }
                        }
        
            for (Map.Entry<Long, CorrelationTopic> entry : updatedNewObs.entrySet()) {
                try {
                instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
                        entry.getKey(),
                        entry.getValue());
                    }
                    catch (final Throwable t) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + t);
                    }
                }
            Iterator<Long> deletedIterator = deletedNewObs.iterator();
            Long dHandle ;
            while (deletedIterator.hasNext()) {
                try {
                dHandle = deletedIterator.next();
                instanceObserver.onDataUpdate(DataUpdateEvent.DELETION,
                        dHandle, null);
                    }
                    catch (final Throwable t) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + t);
                    }

            }
       }
    }
        catch (DataReaderException e)
        {
            if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e; // rethrow without logging!
        }
        catch (final Throwable t) {
            // Any other throwable is wrapped with its cause, logged and thrown as
            // DataReaderException, which addObserver passes on to the application.
            if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION + t;
            DataReaderException ex = new DataReaderException(message, t);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }
        finally {
            this.callBackTheadId = 0;
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
              }             
    }



        /**
     * Synchronize a new observer (when there is at least one 
     * other observer set)
         * @param topicObserver topic observer
         * @param instanceObserver instance observer
         */
    protected void synchronizeNotFirstObserver(AbstractTopicObserver<CorrelationTopic> topicObserver,
                                  AbstractInstanceObserver<CorrelationTopic> instanceObserver) {

    	FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");             
    	
    	// Creations for the new observer are flushed every 100 creations or after the last known
    	// handle, together with pending changes for existing observers. With one valid sample per
    	// handle, 230 known alive handles flush after the 100th, the 200th and the 230th handle.
    	final int MAX_DATA_NUMBER = 100;
    	int dataNb = 0;
    	CorrelationTopic sample = null;
    	SampleInfo info = null;
    	int result = DDS.RETCODE_NO_DATA.value;
    	Long handle;
    	int i = 0;
    	
    	// createdNewObs holds the full current state for the new observer. The Others collections
    	// hold only the changes found during this pass, and they go to the observers already
    	// registered.
    	Map<Long, CorrelationTopic> createdNewObs = new TreeMap<Long, CorrelationTopic>();
    	Map<Long, CorrelationTopic> createdOthersObs = new TreeMap<Long, CorrelationTopic>();
    	Map<Long, CorrelationTopic> updatedOthersObs = new TreeMap<Long, CorrelationTopic>();
    	List<Long> deletedOthersObs = new ArrayList<Long>();
    	
    	// handles lists the handles that have an unread sample in the current batch. A second such
    	// sample for the same handle forces a flush first, so one notification never carries two
    	// changes for one handle.
    	Set<Long> handles = new TreeSet<Long>();
        
        // process data in data queue to prevent multiple session due to 
        // DDS notifications
        this.processAliveData(this.dataQueue, true);
         // Marks this thread as the callback thread while the known handles are read again and
         // observers are notified. processAliveData has just drained the queued samples to the
         // existing observers, so they are not mixed into this pass.
         this.callBackTheadId = Thread.currentThread().getId();

       
    	// re-read samples
    	
    	CorrelationTopicSeqHolder dataSeq = new CorrelationTopicSeqHolder();
    	SampleInfoSeqHolder infoSeq = new DDS.SampleInfoSeqHolder();
        try {
        	Logger.CDMW_DEBUG_NOALERT(this.logger,
                    "com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopicCofDataReader synchronize a new observer (when there is at least one other observer set).");
            // read only known handles
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
            // readMutex is held only while knownHandles is copied. The reads and notifications
            // below work from the copy, which pairs each handle with the disposed generation count
            // recorded for it.
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
            java.util.Map<Long,Integer> tmpSet = new java.util.HashMap<Long,Integer>();
            tmpSet.putAll(this.knownHandles);
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
            Iterator<Map.Entry<Long,Integer>> iterator = tmpSet.entrySet().iterator();
            // knownHandlesSize and the counter detect the last handle, where the final flush
            // happens. With an empty copy the loop body never runs and the new observer receives
            // no call at all.
            int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;
            Map.Entry<Long, Integer> entryHandles;
            int disposedGenerationCount;
            while (iterator.hasNext()) {
                if(this.isExiting) {
                        return;
                }
                entryHandles = iterator.next();
                handle = entryHandles.getKey();
                disposedGenerationCount = entryHandles.getValue().intValue();
                knownHandlesCounter++;
                        
                Logger.CDMW_DEBUG_9(this.logger, 
                        new Object[] { "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
                        "knownHandle=", handle }
                );
                    
                // Each known handle is read with every sample, view and instance state, so a
                // disposed instance is seen here as well as an alive one.
                result = this.reader.read_instance(dataSeq, 
                                                    infoSeq, 
                                                    DDS.LENGTH_UNLIMITED.value, 
                                                    handle, 
                                                    DDS.ANY_SAMPLE_STATE.value,
                                                    DDS.ANY_VIEW_STATE.value, 
                                                    DDS.ANY_INSTANCE_STATE.value);    
                           
                if(result == DDS.RETCODE_OK.value) 
                { 
                    if(null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
                        Logger.CDMW_DEBUG_9(this.logger, 
                                new Object[] { THERE_ARE,
                                Integer.valueOf(dataSeq.value.length),
                                SAMPLES_MATCH }
                        );

                        for(i = 0; i < dataSeq.value.length; i++){

                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            // sample rank check.
                            if(info.sample_rank != 0) 
                            {
                                String MESSAGE;
                                MESSAGE = "A sample with handle ";
                                MESSAGE += handle;
                                MESSAGE +=
                                    " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);                      
                            }
                            else
                            {
                                if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                {
                                    // A second unread sample for a handle already in this batch
                                    // sends the changes gathered so far to existing observers
                                    // before this sample is classified.
                                    if (!handles.add(handle)) 
                                    {
                                        Logger.CDMW_DEBUG_9(this.logger, 
                                                new Object[] { "Second sample with handle ", handle,
                                                ", notify before check this second sample." });
                                        // notification about previous data
                                        this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                        createdOthersObs.clear();
                                        updatedOthersObs.clear();
                                        deletedOthersObs.clear();   
                                        handles.clear();
                                        handles.add(handle); // now ok                             
                                    }
                                }
                                // check instance state
                                if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
                                {
                                    Logger.CDMW_DEBUG_9(this.logger, 
                                            new Object[] { "A sample with handle ", handle,
                                            " is deleted: notify other observers." });
                                    
                                    // A disposed instance is reported to existing observers only;
                                    // the new observer has not seen it and gets nothing for it.
                                    // The handle leaves knownHandles and its READ samples are
                                    // taken. A failed take here is only logged.
                                    deletedOthersObs.add(handle);
                                    this.knownHandles.remove(handle);
                                    int retCodeTake = this.takeInstance(handle);
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        Logger.CDMW_DEBUG_9(this.logger, 
                                                new Object[] { "Unable to take the sample with handle ", handle });
                                    }   
                                }
                                else if(info.valid_data)
                                {
                                    // Every alive instance with valid data counts as a creation
                                    // for the new observer, whatever its sample state, because
                                    // that observer starts from nothing.
                                    createdNewObs.put(handle, sample);
                                    dataNb++;             
                                
                                    if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                    {

                                        boolean isOnline = CommonDefs.isOnlineHost();
                                    
                                        // A NEW view state with a disposed generation count above
                                        // the recorded one means the instance came back after a
                                        // dispose: recorded 2 and now 3 gives 1 > 0. On an online
                                        // host, existing observers then get a deletion, flushed
                                        // alone, followed by a creation, and knownHandles takes
                                        // the new count. Otherwise they get an update.
                                        if(info.view_state == DDS.NEW_VIEW_STATE.value 
                                            && ((info.disposed_generation_count  - disposedGenerationCount)  > 0 )
                                            && isOnline ) {
                                            
                                                String message = "Case isOnlineHost TRUE, we simulate delete and create. values: "
                                                    + "info.disposed_generation_count = " + info.disposed_generation_count
                                                    + " disposedGenerationCount = " + disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                                                Logger.CDMW_DEBUG_1_NOALERT(this.logger, 
                                                    new Object[] { "A sample with handle ", handle,
                                                    " has been quickly deleted and created, a dispose has been missed: simulate a deletion." } );
                                        
                                            // the new created has to be set as deleted for existing observers
                                            deletedOthersObs.add(handle);
                                        
                                            // notification previous data
                                            this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                            createdOthersObs.clear();
                                            updatedOthersObs.clear();
                                            deletedOthersObs.clear();   
                                            handles.clear();
                                            handles.add(handle); // now ok
                                            
                                            
                                            Logger.CDMW_DEBUG_9(this.logger, 
                                                new Object[] { "A sample with handle ", handle,
                                                    " is created: synchronise new obs and notify other observers." });
                                    
                                            createdOthersObs.put(handle, sample);
                                            this.knownHandles.put(handle, info.disposed_generation_count);


                                        }
                                        else {
                                            String message = "Normal Case Values: "
                                                + "isOnlineHost = " + isOnline
                                                + " info.disposed_generation_count = " + info.disposed_generation_count
                                                + " disposedGenerationCount = " + disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(this.logger, message);

                                                
                                            Logger.CDMW_DEBUG_9(this.logger, 
                                                new Object[] { "A sample with handle ", handle,
                                                " is updated: synchronise new obs and notify other observers." });
                                        
                                            updatedOthersObs.put(handle, sample);
                                        }
                                    }
                                }
                                else {  // data was ALIVE without valid_data
                                    // An alive instance without valid data is only logged. It is
                                    // neither a creation for the new observer nor a change for the
                                    // others.
                                    String MESSAGE = "A sample with handle ";
                                    MESSAGE += handle;
                                    MESSAGE += " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);                          
                                }
                            }
                        } // end for
                    }
                } // end if read ok
                else
                {
                    // Any read code other than OK, NO_DATA included, skips the handle with a log
                    // line and no notification.
                    Logger.CDMW_DEBUG_NOALERT(this.logger, 
                            "A sample with handle " + handle + " is unreadable." );
                    // ignore
                }
                
                // Return loan to DDS
                if(null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0)
                {
                    this.reader.return_loan(dataSeq, infoSeq);
                }

                // Existing observers are flushed first, then the new observer. The new observer is
                // not yet in the observer sets, so notifyObserver never reaches it.
                if(MAX_DATA_NUMBER <= dataNb || knownHandlesSize == knownHandlesCounter){
                    // notification previous data
                    this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                    
                    // notification of the new observer
                    // notify topic observer
                    if (topicObserver != null) {
                        try {
                            topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, CorrelationTopic>(), new ArrayList<Long>());
                            }
                        catch (final Throwable t) {
                            Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + t);
                        }
                    }
                    // notify instance observer
                    else if (instanceObserver != null) {
                        for (Map.Entry<Long, CorrelationTopic> entry : createdNewObs.entrySet()) {
                            try {
                            instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                    entry.getKey(),
                                    entry.getValue());
                        }
                            catch (final Throwable t) {
                                Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + t);
                            }
                        }
                    }
                    // clean
                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();   
                    handles.clear();
                    createdNewObs.clear();
                    dataNb = 0;
                }                
            }
            }
            
        catch (DataReaderException e)
        {
            // As in synchronizeFirstObserver, any loan still held is returned before the exception
            // goes back through synchronize to addObserver.
            if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e; // rethrow without logging!
        }
        catch (final Throwable t) {
            if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION + t;
            DataReaderException ex = new DataReaderException(message, t);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }
        finally {
            // Resets the callback thread id on every exit, including the isExiting return inside
            // the loop.
            this.callBackTheadId = 0;
            }
    	}

    /**
     * Read the latest data on this topic.
     * @param handle the instance handle wanted
     * @return a single corr topic or null if handle was impossible to read
     */  
    public CorrelationTopic readInstance(Long handle) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_DEBUG_9(this.logger, new Object[] {"Try to read instance with handle ", handle});

        CorrelationTopicSeqHolder dataSeq = new CorrelationTopicSeqHolder();
        SampleInfoSeqHolder infoSeq = new DDS.SampleInfoSeqHolder();
        CorrelationTopic latestSample = null;

        // Observers are notified from the thread stored in callBackTheadId, during slice
        // processing and synchronisation. A readInstance from inside such a callback is
        // rejected with DataReaderException, before readMutex that a synchronisation still
        // holds. A value of 0 means no callback is in progress.
        if(Thread.currentThread().getId() == this.callBackTheadId)
        {
            String ERROR = "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.";
            DataReaderException ex = new DataReaderException(ERROR); 
            Logger.CDMW_WARN_NOALERT( this.logger, ex.getMessage() );
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
        try {
            // After close the reader reference is null, so the exit flag is tested under readMutex
            // before any DDS call, and null is returned.
            if (this.isExiting) {
                return latestSample; // return null if exiting
            }
            
            
            Logger.CDMW_DEBUG_9(this.logger, 
                    new Object[] { "Read DDS instances: LENGTH_UNLIMITED, handle ", handle,
                        ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE" }
            ); 
            
            // Disposed instances are left out by the instance-state mask, so a handle whose
            // instance is disposed yields no sample and a null result.
            int result = this.reader.read_instance(dataSeq, 
                    infoSeq, 
                    DDS.LENGTH_UNLIMITED.value,
                    handle,
                    DDS.ANY_SAMPLE_STATE.value, 
                    DDS.ANY_VIEW_STATE.value, 
                    DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value 
                    | DDS.ALIVE_INSTANCE_STATE.value); 
            if (result == DDS.RETCODE_OK.value) {
                if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {

                    Logger.CDMW_DEBUG_9(this.logger, 
                            new Object[] {THERE_ARE,
                            Integer.valueOf(dataSeq.value.length),
                            SAMPLES_MATCH }
                    );
                    CorrelationTopic sample = null;
                    SampleInfo info = null;
                    int i = 0;
                    for (i = 0; i < dataSeq.value.length; i++) {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];
                        
                        // sample rank check.
                        if (info.sample_rank == 0) {
                            
                            // Reading here marks these samples READ, and the DDS callback reads
                            // only NOT_READ samples. Each unread sample seen here is therefore
                            // queued for processAliveData, which keeps observers from missing the
                            // change.
                            if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                
                                // Push data in the dataQueue (sample or marker NULL) 
                                // so that it is processed by the next notification
                                this.dataQueueMutex.lock();
                                try {
                                    if(info.valid_data) { // ALIVE real or NO_WRITERS state
                                        SampleData pair = new SampleData(info, sample);
                                        this.dataQueue.addLast(pair);
                                    } 
                                    else {
                                        SampleData pair = new SampleData(info, null);
                                        this.dataQueue.addLast(pair);
                                    }
                                } finally {
                                    this.dataQueueMutex.unlock();
                                }
                            }

                                // The result is the last rank-0 sample with valid data. If there
                                // is none, null is returned.
                                if(info.valid_data) { // ALIVE real or NO_WRITERS state

                                    latestSample = sample; // keep the last valid sample
                                
                                }
                            }

                        else {
                            String MESSAGE;
                            MESSAGE = "A sample with handle ";
                                MESSAGE += handle;
                            MESSAGE +=
                                " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                        }
                    }

                    // Return loan to DDS
                    if (dataSeq.value.length > 0) {
                        this.reader.return_loan(dataSeq, infoSeq);
                    }
                }
            }
            else if(result == DDS.RETCODE_BAD_PARAMETER.value) {
                // unknown handle
                latestSample = null;
            }
            else if (result != DDS.RETCODE_NO_DATA.value) {
                // NO_DATA and BAD_PARAMETER both end with a null result; any other code throws
                // DataReaderException to the caller.
                String message = "An error has occured while reading: " + this.returnCodeToString(result);
                DataReaderException e = new DataReaderException(message); 
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage() );
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
                throw e;
            }
        }
        catch (DataReaderException e)
        {
            throw e; // rethrow without logging!
        }
        catch (final Throwable t) {
            if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            String message = "In read_instance with handle " + handle + ", unexpected exception caught: " + t;
            DataReaderException ex = new DataReaderException(message, t); 
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage() );
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }
        finally {
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            // readMutex is released on every path, including the early null return and exceptions.
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
        } 

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "ReadInstance ok");
        return latestSample;
    }


    /**
     * Process a queue of data and call notifyObserver.
     * @param aDataQueue the queue to process
     * @param mutexLockNeeded boolean to init a dataQueueMutex lock/unlock
     */
    private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
                // created and updated are keyed by handle. The handles set makes a second sample
                // for the same handle flush the batch first instead of overwriting the earlier
                // change.
                Map<Long, CorrelationTopic> created = new TreeMap<Long, CorrelationTopic>();
        Map<Long, CorrelationTopic> updated = new TreeMap<Long, CorrelationTopic>();
        List<Long> deleted = new ArrayList<Long>();
                Set<Long> handles = new TreeSet<Long>();
        
        // With mutexLockNeeded, the caller passes the shared dataQueue, which readInstance fills
        // from other threads. With false, the caller passes its own local queue and no lock is
        // taken.
        if (mutexLockNeeded) {
        this.dataQueueMutex.lock();
        }
        try {
            // notify cue changes to observers
            while (!aDataQueue.isEmpty() && !this.isExiting) {
                SampleData pair = aDataQueue.removeFirst();
                SampleInfo info = pair.info;
                CorrelationTopic data = pair.data;
                Long handle = info.instance_handle;
                
                // sample rank check.
                if (info.sample_rank != 0) {
                    String MESSAGE;
                    MESSAGE = "A sample with handle ";
                    MESSAGE += handle;
                    MESSAGE +=
                        " has sample_rank > 0! Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                    continue;
                }
                
                // Entries without valid data, including the null-data markers queued by
                // readInstance, are skipped before any classification, so knownHandles is not
                // touched for them.
                if(!info.valid_data) { // ALIVE instance state real or NO_WRITERS
                    String MESSAGE;
                    MESSAGE = "A sample with handle ";
                    MESSAGE += handle;
                    MESSAGE +=
                        " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                    continue;
                }

            if(this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
            {
                if(!this.readMap.containsKey(handle)) {
                    this.readMap.put(handle, 1);
                    this.takeMap.put(handle, 0);
                }
                else {
                    int counter = this.readMap.get(handle);
                    this.readMap.put(handle,counter + 1);
                                
                }
                final String functionName = "read processAliveData";
                this.logStat(functionName, handle, info.source_timestamp);
            } 

                // Example: an update for handle 7 followed by a second update for 7. The first
                // change is sent in its own notification, then the second is collected in the
                // emptied collections, so observers see both in order.
                if (!handles.add(handle)) {
                    // second sample for this handle: notify what was collected before
                    if (mutexLockNeeded) {
                    this.dataQueueMutex.unlock();
                }
                try {
                    this.notifyObserver(created, updated, deleted);
                    created.clear();
                    updated.clear();
                    deleted.clear();
                    handles.clear();
                    handles.add(handle); // now ok
                }
                finally {
                        if (mutexLockNeeded) {
                            this.dataQueueMutex.lock();
                        }
                }
                }
                // create sample
                if(info.view_state == DDS.NEW_VIEW_STATE.value) {
                    if(this.knownHandles.containsKey(handle)) // elem exists, simultaneous deletion-creation
                    {
                    
                        Logger.CDMW_DEBUG_NOALERT(this.logger, 
                                new Object[] { "For handle ", handle,
                                    ", NEW disposed_generation_count=",
                                    info.disposed_generation_count,
                                    ", OLD disposed_generation_count=",
                                    this.knownHandles.get(handle)});
                        
                        boolean isOnline = CommonDefs.isOnlineHost();

                        // With a recorded count of 4 and a new count of 5, 5 - 4 = 1 > 0. On an
                        // online host, existing observers then get a deletion, sent alone, and
                        // then a creation with the new count. With equal counts or an offline
                        // host, the sample is only an update.
                        if( ((info.disposed_generation_count  - this.knownHandles.get(handle).intValue())  > 0 )
                            && isOnline  ){
                                String message = "Case isOnlineHost TRUE, we simulate delete and create. values: "
                                    + "info.disposed_generation_count = " + info.disposed_generation_count
                                    +   " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
                                Logger.CDMW_DEBUG_NOALERT(this.logger, message);

                            Logger.CDMW_DEBUG_1_NOALERT(this.logger, 
                                    new Object[] { "A sample with handle ", handle,
                                    " has been quickly deleted and created, a dispose has been missed: simulate a deletion." } );

                            
                            // the new created has to be set as deleted for existing observers
                            deleted.add(handle);
                            
                            // remove the element so that the following creation is not seen as an update
                            this.knownHandles.remove(handle);
                            if (mutexLockNeeded) {
                                this.dataQueueMutex.unlock();
                            }
                            try {
                                this.notifyObserver(created, updated, deleted);
                                created.clear();
                                updated.clear();
                                deleted.clear();
                                handles.clear();
                                handles.add(handle); // now ok
                                        
                            }
                            finally {
                                    if (mutexLockNeeded) {
                                    this.dataQueueMutex.lock();
                                }
                        }

                            
                            Logger.CDMW_DEBUG_9(this.logger, 
                                    new Object[] { "The instance having ", handle, " as handle has been created." } );
                            
                            created.put(handle, data);

                            this.knownHandles.put(handle, Integer.valueOf(info.disposed_generation_count));
                        }
                        else {  // update
                            String message = "Normal Case Values: "
                                + "isOnlineHost = " + isOnline
                                + " info.disposed_generation_count = " + info.disposed_generation_count
                                +   " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
                                Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                            
                            Logger.CDMW_DEBUG_9(this.logger, 
                                    new Object[] { "The instance having ", handle, " as handle has been updated." } );
                            
                            updated.put(handle, data);
                        }
                    } 
                    else {
                        Logger.CDMW_DEBUG_9(this.logger, 
                                new Object[] { "The instance having ", handle, " as handle has been created." } );
                    
                        // An unknown handle in NEW view state is a plain creation, and its
                        // disposed generation count is recorded for later comparison.
                        created.put(handle, data);
                        this.knownHandles.put(handle, info.disposed_generation_count);
                    }
                }
                // update sample
                else {
                    // A NOT_NEW sample for a handle missing from knownHandles is reported as a
                    // creation and recorded. Observers therefore receive an update only for an
                    // instance they were told about.
                    if(this.knownHandles.containsKey(handle)) {
                                
                        Logger.CDMW_DEBUG_9(this.logger, 
                                new Object[] { "The instance having ", handle, " as handle has been updated." } );
                            
                                updated.put(handle, data);
                            }
                            else // element unknown: simulate a creation
                            { 
                                Logger.CDMW_DEBUG_NOALERT(this.logger, 
                                            new Object[] { "A sample with handle ", handle,
                                                " is NOT_NEW and UNKNOWN: simulate a creation." } );
                    
                                created.put(handle, data);
                                this.knownHandles.put(handle, Integer.valueOf(info.disposed_generation_count));
                            }
                }   
            }
            }
            finally {
                    if (mutexLockNeeded) {
          this.dataQueueMutex.unlock();
        }
            }
        // The last batch is sent after dataQueueMutex has been released. notifyObserver ignores it
        // when all three collections are empty.
        this.notifyObserver(created, updated, deleted);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }
    
    @Override
    public void on_all_data_disposed(Topic aTopic) {
        
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_INFO_NOALERT(this.logger, "All data disposed on this topic, start observers notification");
        
        // Holding obsMutex keeps the observer sets stable and keeps this from overlapping
        // on_data_available. Every observer is told first; then knownHandles and the queued
        // samples are dropped, so later samples of any instance are treated as creations.
        this.obsMutex.lock();
        try {
                        for (AbstractTopicObserver<CorrelationTopic> t : this.topicObservers) {
            try {
                t.onAllDataDisposed();
            }
            catch (final Throwable t2) {
                Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + t2);
            }
            
        }
        for (AbstractInstanceObserver<CorrelationTopic> i : this.instanceObservers) {
            try {
                i.onAllDataDisposed();
            }
            catch (final Throwable t2) {
                Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + t2);
            }
            
        }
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

    @Override
    public void on_inconsistent_topic(Topic arg0, InconsistentTopicStatus arg1) {
        // Only logged; the topic listener mask set in synchronize does not include this status.
        Logger.CDMW_INFO_NOALERT(this.logger, "on_inconsistent_topic call back was called by DDS on this topic !");
        
    }

    
    /**
     * Processes the reader's changes in slices of 10 samples per read or take until a slice
     * reports no more. All of it runs under obsMutex, so observers cannot be added or removed
     * while notifications run; close ends the loop through isExiting.
     */
    public void on_data_available(DataReader the_reader) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");
        
        boolean finished = false;
        this.obsMutex.lock(); // prevent error by observers
        try {
            while ((! finished)  && !this.isExiting) {
                // A slice returns true when its take or its read filled the requested size, so
                // more samples may remain. For example, 10 disposed samples and 3 alive ones ask
                // for another slice, while 4 and 3 end the loop.
                finished = ! this.on_data_available_by_slice(the_reader, 10); 
            }
        } finally {
            this.obsMutex.unlock();  
        }
        
    }

	/**
	 * Drains the shared queue. Then, under readMutex, it takes up to sampleSize disposed-instance
	 * samples and reads up to sampleSize unread alive or no-writers samples. After releasing
	 * readMutex it notifies deletions before alive changes. Read errors and unexpected exceptions
	 * go to the error handlers and are not thrown, because the method runs inside a DDS listener
	 * callback.
	 */
	public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");
		boolean result = false;
        this.callBackTheadId = Thread.currentThread().getId();

        CorrelationTopicSeqHolder dataSeqAlive = new CorrelationTopicSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new DDS.SampleInfoSeqHolder();
        int resultAlive = DDS.RETCODE_NO_DATA.value;
        
        CorrelationTopicSeqHolder dataSeqDeletions = new CorrelationTopicSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new DDS.SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;

        try {
            
            // With no observer nothing is read, and the unread samples stay NOT_READ. The next
            // first-observer synchronisation reads every sample state anyway.
            if (this.noObserverSet) {
                return result; // nothing to do
            }
            Logger.CDMW_DEBUG_9(this.logger, "DDS notification: data changed on this topic.");
            // process data in data queue to prevent multiple session due to 
            // DDS notifications
            this.processAliveData(this.dataQueue, true);
    
            // sync with listener
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
            // Both DDS calls run under readMutex, so they cannot interleave with readInstance or a
            // first-observer synchronisation. The samples are classified after the lock is
            // released.
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
            try {
                if (this.isExiting) {
                    // Returning true while closing would ask for another slice, but
                    // on_data_available also stops on isExiting.
                    return true;
                }
            
                // take disposed instances
                Logger.CDMW_DEBUG_9(this.logger, 
                        "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE."
                );     
                // Every sample state is taken for disposed instances, so they leave the reader
                // cache here, before the alive read below.
                resultDeletions = this.reader.take(dataSeqDeletions,
                                                    infoSeqDeletions,
                                                    sampleSize,
                                                    DDS.ANY_SAMPLE_STATE.value,
                                                    DDS.ANY_VIEW_STATE.value,
                                                    DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                // read the not yet read alive samples
                Logger.CDMW_DEBUG_9(this.logger, 
                            "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE."
                );
                // Alive samples are read, not taken, so they stay in the cache where readInstance
                // can still return their latest value.
                resultAlive = this.reader.read(dataSeqAlive,
                                                infoSeqAlive,
                                                sampleSize,
                                                DDS.NOT_READ_SAMPLE_STATE.value,
                                                DDS.ANY_VIEW_STATE.value,
                                                DDS.ALIVE_INSTANCE_STATE.value
                                                | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value );
            }
            finally {
                Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
                this.readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
            }
            

            // begin take processing
            if(resultDeletions == DDS.RETCODE_OK.value) {
                
                if(null != dataSeqDeletions && null != dataSeqDeletions.value && dataSeqDeletions.value.length > 0) {
                    Logger.CDMW_DEBUG_9(this.logger, 
                            new Object[] { THERE_ARE,
                                    Integer.valueOf(dataSeqDeletions.value.length),
                                    SAMPLES_MATCH, " (deletion)" }
                    );
                    Map<Long, CorrelationTopic> created = new TreeMap<Long, CorrelationTopic>();
                    Map<Long, CorrelationTopic> updated = new TreeMap<Long, CorrelationTopic>();
                    List<Long> deleted = new ArrayList<Long>();
                    // Reaching sampleSize is taken as a sign that more samples remain, which makes
                    // on_data_available run another slice.
                    result = result || (dataSeqDeletions.value.length >= sampleSize);
                    SampleInfo info;
                    Long handle;
                    int i;

                    for(i = 0; i < dataSeqDeletions.value.length; i++){

                            info = infoSeqDeletions.value[i];
                            handle= info.instance_handle;
                        if(this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                        {
                            // The first time a handle is counted in a take, its read counter
                            // starts at 0 and its take counter at 1.
                            if(!this.takeMap.containsKey(handle)) {
                                this.readMap.put(handle, 0);
                                this.takeMap.put(handle, 1);
                            }
                            else {
                                int counter = this.takeMap.get(handle);
                                this.takeMap.put(handle,counter + 1);
                                            
                            }
                            final String functionName = "take on_data_available_by_slice";                            
                            this.logStat(functionName, handle, info.source_timestamp);                    
                        } 
                            // sample rank check.
                        if(info.sample_rank != 0) {

                            String MESSAGE;
                            MESSAGE = "A sample with handle ";
                            MESSAGE += handle;
                            MESSAGE += " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                    
                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                        }
                        else {
                            // Only handles already reported to observers produce a deletion; the
                            // nested branches below differ only in log level and text.
                            if(this.knownHandles.containsKey(handle)) {
                                Logger.CDMW_DEBUG_9(this.logger, 
                                        new Object[] { "A sample with handle ", handle, " is deleted." });
                                
                                deleted.add(handle);
                                this.knownHandles.remove(handle);
								
                                if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && info.view_state == DDS.NOT_NEW_VIEW_STATE.value) {
                                    Logger.CDMW_DEBUG_1_NOALERT(this.logger, 
                                        new Object[] { "The sample with handle ", handle,
                                        " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE" }   
                                    );
                                }
                                else if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && info.view_state == DDS.NEW_VIEW_STATE.value) {
                                    Logger.CDMW_DEBUG_1_NOALERT(this.logger, 
                                        new Object[] { "The sample with handle ", handle,
                                        " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE" });
                                }
                                else if(info.sample_state == DDS.READ_SAMPLE_STATE.value && info.view_state == DDS.NEW_VIEW_STATE.value) {
                                    String MESSAGE;
                                    MESSAGE = "The sample with handle ";
                                    MESSAGE += handle;
                                    MESSAGE += " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                    Logger.CDMW_DEBUG_NOALERT(this.logger, MESSAGE);
                                }
                                else {
                                    Logger.CDMW_DEBUG_1_NOALERT(this.logger, 
                                        new Object[] { "The sample with handle ", handle,
                                        " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE" });
                                }
                            }
                            else {
                                // A disposed instance that was never reported is dropped with a
                                // log line, so observers never get a deletion without an earlier
                                // creation.
                                String MESSAGE;
                                MESSAGE = "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)";
                                Logger.CDMW_INFO_NOALERT(this.logger, "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");

                            }
                        }
                    }
                    
                    // call observers
                    this.notifyObserver(created, updated, deleted);   
                            
                    // Return loan to DDS
                    if(dataSeqDeletions.value.length > 0) {                                         
                        this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                    }
                }
            }
            else if(resultDeletions != DDS.RETCODE_NO_DATA.value) {
                String message = "An exception has occured while reading: " + this.returnCodeToString(resultDeletions);
                Logger.CDMW_INFO_NOALERT(this.logger, message);
                // A failed take is reported to the error handlers and does not stop the alive-read
                // processing below.
                this.notifyErrorhandler(message);// no exception!!    
            }
            // end of delete's take processing
            
            // begin alive read processing
            if(resultAlive == DDS.RETCODE_OK.value) {
                 
                if(null != dataSeqAlive && null != dataSeqAlive.value && dataSeqAlive.value.length > 0) {
                        
                    Logger.CDMW_DEBUG_9(this.logger, 
                            new Object[] { THERE_ARE, 
                                Integer.valueOf(dataSeqAlive.value.length),
                                SAMPLES_MATCH, " (alive)" }
                    );

                    // Alive samples go through a local queue, so processAliveData runs without
                    // dataQueueMutex and classifies them the same way as queued samples.
                    LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
                    result = result || (dataSeqAlive.value.length >= sampleSize);

                    for (int i = 0; i < dataSeqAlive.value.length; i++) {
                        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                            CommonDefs.COMW_PERFO_DEBUG_DEV(
                                this.logger, 
                                "Creation or update source_timestamp = " + 
                                infoSeqAlive.value[i].source_timestamp.sec + 
                                " (sec)," + 
                                infoSeqAlive.value[i].source_timestamp.nanosec + 
                                " (nanosec), reception_timestamp = " + 
                                infoSeqAlive.value[i].reception_timestamp.sec + 
                                " (sec), " + 
                                infoSeqAlive.value[i].reception_timestamp.nanosec + 
                                " (nanosec)");
                        }
                        SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
                        aDataQueue.addLast(pair);
                    }

                    // process alive data that has been immediatly found
                    this.processAliveData(aDataQueue, false);
                    
                // Return loan to DDS
                    if(dataSeqAlive.value.length > 0) {
                    this.reader.return_loan(dataSeqAlive, infoSeqAlive);
                    }
                }
            }
            else if(resultAlive != DDS.RETCODE_NO_DATA.value) {
                String message = "An exception has occured while reading: " + this.returnCodeToString(resultAlive);
                Logger.CDMW_INFO_NOALERT(this.logger, message);
                this.notifyErrorhandler(message);
                //no exception here!!
            }
            // end of alive's read processing
            
        }
        catch (final Throwable t) {
            // Any throwable returns the loans still held and is reported to the error handlers
            // instead of propagating into the DDS callback.
            if (null != dataSeqDeletions && null != dataSeqDeletions.value && dataSeqDeletions.value.length > 0) {
                    this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }
            if (null != dataSeqAlive && null != dataSeqAlive.value && dataSeqAlive.value.length > 0) {
                this.reader.return_loan(dataSeqAlive, infoSeqAlive);
            }

            String message = UNEXPECTED_EXCEPTION + t;
            Logger.CDMW_INFO_NOALERT(this.logger, message);
            this.notifyErrorhandler(message);
            // no exception!!
        }
        finally {
            // Reset on every path, including the early returns for no observer and for closing.
            this.callBackTheadId = 0;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "on_data_available ok");
        return result;
    } 

    @Override
    public void addErrorHandler(ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // Error handlers are kept in a HashSet, so adding an equal handler twice keeps one entry
        // and it is told once per error.
        this.errorHandlerMutex.lock();
        try 
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an error handler in this CofDataReader.");
            this.errorHandlers.add(obs);
        }
        finally
        {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    @Override
    public void deleteErrorHandler(ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.errorHandlerMutex.lock();
        try 
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an error handler of this CofDataReader.");
            this.errorHandlers.remove(obs);

        }
        finally
        {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    
    @Override
    public void deleteErrorHandlers() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove all error handlers of this CofDataReader.");
            this.errorHandlers.clear();
        } 
        finally
        {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Notify the error handlers
     * @param error string that describes the error
     */
    private void notifyErrorhandler(String error) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        ErrorHandler errorHandler;
        // Handlers are called while errorHandlerMutex is held, so adding or removing a handler
        // waits until all have been told. A handler's exception is logged and the remaining
        // handlers are still called.
        this.errorHandlerMutex.lock();
        try
        {
            Iterator<ErrorHandler> j = this.errorHandlers.iterator();
            while(j.hasNext()) {
                errorHandler = j.next();
                Logger.CDMW_DEBUG_9(this.logger, "Notify a errorHandler");
                              try {
                errorHandler.onReadError(this.topicName, error);
                }
                catch (final Throwable t) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + t);
            }
        }
        }
        finally
        {
            this.errorHandlerMutex.unlock();
        }
    }


    /**
     * Add a topic observer.
     * The synchronisation is done by synchronizeFirstObserver or 
     * synchronizeNotFirstObserver.
     *
     * @param obs observer
     * @throws DataReaderException when an exception occurs on dds reading
     */
    @Override
    public void addObserver(AbstractTopicObserver<CorrelationTopic> obs) throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // obsMutex is held across synchronisation and insertion, so on_data_available, which also
        // takes obsMutex, waits while the new observer is synchronised, except around the
        // on_all_data_disposed call in synchronize. If synchronize throws, the observer is not
        // added and noObserverSet is unchanged.
        this.obsMutex.lock();
        try 
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");
            this.synchronize(obs, null);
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
     * Add an instance observer.
     * The synchronisation is done by synchronizeFirstObserver or 
     * synchronizeNotFirstObserver.
     *
     * @param obs observer
     * @throws DataReaderException when an exception occurs on dds reading
     */
    @Override
    public void addObserver(AbstractInstanceObserver<CorrelationTopic> obs) throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // Same order as the topic variant: synchronise the new observer as an instance observer,
        // then add it and update noObserverSet.
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");
            this.synchronize(null, obs);
            this.instanceObservers.add(obs);
            this.updateNoObserverSet();
        }
        finally
        {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    @Override
    public void deleteObserver(AbstractTopicObserver<CorrelationTopic> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.obsMutex.lock();
        try 
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");
            // The removal applies from the next notification. If both sets become empty, later
            // callbacks return without reading.
            this.topicObservers.remove(obs);
            this.updateNoObserverSet();
        }
        finally
        {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    @Override
    public void deleteObserver(AbstractInstanceObserver<CorrelationTopic> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");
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
     * Remove every observers of this reader.
     */
    public void deleteObservers() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // Used by close. Emptying both sets makes noObserverSet true, so a later addObserver goes
        // through synchronizeFirstObserver.
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove all obs of this CofDataReader.");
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

    /***
     * Update noObserverSet from the observer sets.
     */
    private void updateNoObserverSet() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        
        // Recomputed after every change to either set. Apart from the constructor call, every
        // caller holds obsMutex.
        if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty()) {
            this.noObserverSet = true;
        }
        else
        {
            this.noObserverSet = false;
        }
    }
    
    @Override
    public int getMaxInstancesNumber()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        return this.maxInstancesNumber;
    }
    
    /**
     * These remaining reader callbacks only write a log line. The reader listener is registered
     * for DATA_AVAILABLE only.
     */
    public void on_requested_deadline_missed(DataReader the_reader, RequestedDeadlineMissedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger, 
                "on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    public void on_requested_incompatible_qos(DataReader the_reader, RequestedIncompatibleQosStatus status) {
        Logger.CDMW_INFO_NOALERT(this.logger, 
                "on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger, 
                "on_sample_rejected call back was called by DDS on this topic !");    
    }

    public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger, 
                "on_liveliness_changed call back was called by DDS on this topic !");    
    }

    public void on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger, 
                "on_subscription_matched call back was called by DDS on this topic !");    
    }

    public void on_sample_lost(DataReader the_reader, SampleLostStatus status){
        Logger.CDMW_INFO_NOALERT(this.logger, 
                "on_sample_lost call back was called by DDS on this topic !");    
    }

    private void logStat(String aFunctionName, long aHandle, DDS.Time_t aSrcTimestamp)
    {
        // Writes one line of the form CDR_function topic_domain handle reads takes sec nanosec.
        // For example, the first take of handle 5 logs 0 reads and 1 take, because the caller
        // updates both counters just before this call.
        if(this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            CommonDefs.COMW_PERFO_DEBUG_RDI(
                    this.logger, 
                    "CDR_" + aFunctionName + " " + this.topicName + "_" + domainId + " " + aHandle + " " + 
                    this.readMap.get(Long.valueOf(aHandle))+ " " + 
                    this.takeMap.get(Long.valueOf(aHandle))  + " " +
                    aSrcTimestamp.sec + " " + 
                    aSrcTimestamp.nanosec);
        }
    }
}

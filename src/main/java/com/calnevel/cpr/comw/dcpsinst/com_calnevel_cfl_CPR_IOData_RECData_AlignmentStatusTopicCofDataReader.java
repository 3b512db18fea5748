/*
 * Turns a DDS reader of AlignmentStatusTopic samples into a feed for observers, tracking instances
 * by handle. Topic observers get each change as a batch of created, updated and deleted maps, and
 * instance observers get one event per handle. Adding an observer calls synchronize, which
 * registers this object as listener on the reader and topic and replays the current instances to
 * the newcomer. After that, DDS data-available callbacks are handled in slices of ten: disposed
 * samples are taken, and unread alive samples are read and sorted against knownHandles by
 * processAliveData. readInstance returns the latest sample of one instance and queues its unread
 * samples so the next callback still reports them. Four mutexes guard the reader, the observers,
 * the queue and the error handlers, and close stops all work by setting isExiting.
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

import com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopic;
import com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopicDataReader;
import com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopicSeqHolder;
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
 * Implements the client side through AbstractDataReader and the DDS side through the
 * DataReaderListener and ExtTopicListener callbacks. The same object is passed to set_listener on
 * both the reader and the topic in synchronize, so both sides share the handle bookkeeping, the
 * queue and the observer sets declared below.
 */
public class com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicCofDataReader extends LocalObject implements AbstractDataReader<AlignmentStatusTopic>, DataReaderListener, ExtTopicListener {
    
    private static final long serialVersionUID = -4996671092404493901L;
    
    /**
     * Logger created in the constructor under the fixed category and dataStoreName, so each topic
     * and domain pair logs under its own name.
     */
    private Logger logger;
    /**
     * DDS reader for this topic. close sets it to null while holding readMutex, after which the
     * read paths check isExiting before using it.
     */
    private AlignmentStatusTopicDataReader reader;
    private Topic topic;
    /**
     * topicName followed by domainId, e.g. topic "Track" in domain 3 gives "Track3". It names the
     * logger and is what getInstanceIdentifier returns.
     */
    private String dataStoreName;
    private String topicName;
    private int domainId;
    
/**
 * Pairs one sample with its SampleInfo, either in dataQueue or in the local queue of a slice.
 * readInstance stores null data when valid_data is false, and processAliveData skips such entries
 * before it touches data.
 */
class SampleData {
        
        SampleInfo info;
        AlignmentStatusTopic data;
        
        public SampleData(SampleInfo anInfo, AlignmentStatusTopic aData) {
            info = anInfo;
            data = aData;
        }
    }
    
    /**
     * Maps an instance handle to the disposed_generation_count recorded when observers were last
     * told the instance was created. A handle present here means observers believe the instance
     * exists. Deletions are reported only for handles found here, and processAliveData compares
     * the stored count with a new sample's count to detect a dispose it missed.
     */
    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>(); 
    /**
     * Observers that notifyObserver calls. The add and delete methods change them only while
     * holding obsMutex.
     */
    private Set<AbstractTopicObserver<AlignmentStatusTopic>> topicObservers = new HashSet<AbstractTopicObserver<AlignmentStatusTopic>>();
    private Set<AbstractInstanceObserver<AlignmentStatusTopic>> instanceObservers = new HashSet<AbstractInstanceObserver<AlignmentStatusTopic>>();
    /**
     * Handlers told about read errors from the data-available path; guarded by errorHandlerMutex.
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();
    /**
     * True while both observer sets are empty; updateNoObserverSet recomputes it after every
     * change. It selects the synchronisation path for a new observer and makes
     * on_data_available_by_slice return at once.
     */
    private boolean noObserverSet;
    /**
     * These two flags record whether this object is currently registered as listener on the reader
     * and on the topic. synchronize sets each one after a successful set_listener and close clears
     * it, so each registration is done once.
     */
    private boolean ddsListenerSet;
    private boolean topicListenerSet;
    /**
     * Unread samples that readInstance took from DDS on behalf of a caller and that observers have
     * not yet been told about. It is guarded by dataQueueMutex and drained by processAliveData at
     * the start of each slice and of synchronizeNotFirstObserver.
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();
    /**
     * Serialises read, take and listener changes on reader. It also guards knownHandles while
     * synchronizeFirstObserver rebuilds it and while synchronizeNotFirstObserver copies it.
     */
    private Mutex readMutex = new Mutex();
    /**
     * Debug texts logged around each readMutex lock and unlock, so a thread stuck waiting on the
     * lock shows up in the log.
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";
    /**
     * obsMutex guards the observer sets and is held across a whole burst of data-available slices
     * and across synchronisation. errorHandlerMutex guards errorHandlers, and dataQueueMutex
     * guards dataQueue.
     */
    private Mutex obsMutex = new Mutex();
    private Mutex errorHandlerMutex = new Mutex();
    private Mutex dataQueueMutex = new Mutex();
    /**
     * Id of the thread currently inside a synchronisation or a data-available slice, 0 otherwise.
     * readInstance compares the calling thread against it.
     */
    private long callBackTheadId;
    /**
     * Set once by close and never reset. The loops over samples and observers check it and stop
     * early.
     */
    private boolean isExiting;
    /**
     * resource_limits.max_instances taken from the reader QoS at construction;
     * getMaxInstancesNumber returns it unchanged.
     */
    private int maxInstancesNumber;
    private Duration_t waitDuration = new Duration_t();
    /**
     * Counts of samples read and taken for each handle, updated only while the PERFO_DEBUG_RDI
     * level is enabled and printed by logStat.
     */
    private Map<Long, Integer> readMap = new HashMap<Long, Integer>();
    private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();
    
    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: "; 
    private static final String THERE_ARE = "There are ";
    private static final String SAMPLES_MATCH = " samples matching criteria.";
    
    /**
     * Stores the reader and topic but registers no listener. Nothing is received until the first
     * addObserver calls synchronize.
     */
    public com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicCofDataReader(Topic aTopic, AlignmentStatusTopicDataReader dcpsReader, int aDomainId, String aTopicName) {
        this.domainId = aDomainId;
        this.topicName = aTopicName;
        this.reader = dcpsReader;
        this.topic = aTopic;
        this.isExiting = false;
        this.waitDuration.nanosec = 0;
        this.waitDuration.sec = 0;
        this.dataStoreName = this.topicName + this.domainId;
        this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", this.dataStoreName);
    
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "Create a data reader with the dataStoreName " + this.dataStoreName);
        
        // Both observer sets are still empty, so noObserverSet starts true and the first observer
        // takes the synchronizeFirstObserver path.
        this.updateNoObserverSet();
        this.ddsListenerSet = false;
        this.topicListenerSet = false;
        this.callBackTheadId = 0;
        
        // Reads the reader QoS once. A later QoS change is not reflected in maxInstancesNumber.
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        this.reader.get_qos(dataReaderQosHolder);
        this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;
        this.readMap.clear();
        this.takeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }
    
    /**
     * Shuts down so that callbacks stop before DDS objects are released. isExiting is set first,
     * so loops on other threads end at their next check and notifyObserver stops calling out. Then
     * observers, error handlers and queued samples are dropped. The reader listener is removed and
     * reader is nulled under readMutex, which waits for any read or take in progress. The topic
     * listener goes last. A failed set_listener is only logged, and its flag is cleared anyway.
     */
    public void close() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        Logger.CDMW_DEBUG_NOALERT(this.logger, "Going to unregister the calnevel data reader as data reader listener and delete observers.");
        this.isExiting = true;
        this.deleteObservers();
        this.deleteErrorHandlers();
        
        this.dataQueueMutex.lock();
        try {
            this.dataQueue.clear();
        } finally {
            this.dataQueueMutex.unlock();
        }
        
        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        // Taking readMutex here makes close wait until a synchronisation, readInstance or slice
        // that holds it has finished its DDS access, so reader is not nulled in the middle of a
        // read or take.
        this.readMutex.lock();            
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
        if (this.reader != null) {
            if (this.ddsListenerSet) {
                int result = RETCODE_OK.value;
                result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "Error while unset CofDataReader as listener of DataReader: " + this.returnCodeToString(result));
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
        // detach itself from topic
        if (null != this.topic) {
            if (this.topicListenerSet) {
                int result = RETCODE_OK.value;
                result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "Error while unset CofDataReader as listener of Topic: " + this.returnCodeToString(result));
                }
                this.topicListenerSet = false;
            }
            
            this.topic = null;
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }
    
    /**
     * Sends one batch to every observer. Each topic observer receives all three collections in a
     * single call. Each instance observer receives one call per entry: creations first, then
     * updates, then deletions with null data. Every call is wrapped, so an exception from one
     * observer is logged and the others still run. Nothing is sent when all three collections are
     * empty. Callers clear the collections after this returns, so an observer that keeps a
     * reference to them sees them emptied.
     */
    private void notifyObserver(Map<Long, AlignmentStatusTopic> created, Map<Long, AlignmentStatusTopic> updated, List<Long> deleted) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // isExiting is checked again in every inner loop, so a close on another thread can stop a
        // batch after only part of it has been delivered.
        if ( (created.size() > 0 || updated.size() > 0 || deleted.size() > 0) && !this.isExiting) {
            if (this.logger.isDebugEnabled()) {
                Logger.CDMW_DEBUG_9(this.logger, "Notify " + created.size() + " created samples, " + updated.size() + " updated samples and " + deleted.size() + " deleted samples.");
            }
            
            // create+update+deletion notification on abstractTopicObserver
            Iterator<AbstractTopicObserver<AlignmentStatusTopic>> topicIter = this.topicObservers.iterator();
            while (topicIter.hasNext() && !this.isExiting) {
                try {
                    AbstractTopicObserver<AlignmentStatusTopic> topicObserver = topicIter.next();
                    topicObserver.onDataUpdate(created, updated, deleted);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                }
            }
            
            // creation, update and deletion notification on AbstractInstanceObserver
            Iterator<AbstractInstanceObserver<AlignmentStatusTopic>> instanceIter = this.instanceObservers.iterator();
            while (instanceIter.hasNext() && !this.isExiting) {
                AbstractInstanceObserver<AlignmentStatusTopic> instanceObserver = instanceIter.next();
                
                Iterator<Map.Entry<Long, AlignmentStatusTopic>> createdIter = created.entrySet().iterator();
                while (createdIter.hasNext() && !this.isExiting) {
                    try {
                        Map.Entry<Long, AlignmentStatusTopic> entry = createdIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                    }
                }
                
                Iterator<Map.Entry<Long, AlignmentStatusTopic>> updatedIter = updated.entrySet().iterator();
                while (updatedIter.hasNext() && !this.isExiting) {
                    try {
                        Map.Entry<Long, AlignmentStatusTopic> entry = updatedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                    }
                }
                
                Iterator<Long> deletedIter = deleted.iterator();
                while (deletedIter.hasNext() && !this.isExiting) {
                    try {
                        Long handle = deletedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);                       
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                    }
                }
            }
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }
    
    /**
     * Returns dataStoreName, e.g. "Track3" for topic "Track" in domain 3.
     */
    public String getInstanceIdentifier() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return this.dataStoreName;
    }
    
    /**
     * Maps a DDS return code to its name for log and error messages. RETCODE_TIMEOUT.value gives
     * "TIMEOUT", for example, and any code not listed gives "UNKNOWN".
     */
    protected String returnCodeToString(int code) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"code = " + code);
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
            default:
                result = "UNKNOWN";
                break;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return result;
    }
    
    /**
     * Removes from the reader the already read samples of one disposed instance, so that a later
     * read no longer returns them. It returns RETCODE_OK when the take succeeds or when closing.
     * It returns RETCODE_ERROR for any other DDS code, including NO_DATA when nothing matched.
     * Callers only log this result or stop their loop on it. A Throwable from DDS is wrapped in a
     * DataReaderException and rethrown after the loan is returned.
     */
    protected int takeInstance(long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        
        int result = RETCODE_NO_DATA.value;
        int retCode = RETCODE_OK.value;
        
        // After close, reader may already be null, so the take is skipped and OK is reported.
        if (this.isExiting) {
            return retCode;
        }
        
        AlignmentStatusTopicSeqHolder dataSeq = new AlignmentStatusTopicSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        
        try {
            // The masks select only samples in READ sample state on a NOT_ALIVE_DISPOSED instance.
            // Unread samples of the same instance stay in the reader for the next data-available
            // slice.
            result = this.reader.take_instance(dataSeq,infoSeq,LENGTH_UNLIMITED.value,handle,READ_SAMPLE_STATE.value,ANY_VIEW_STATE.value,NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
            if (result != RETCODE_OK.value) {
                String MESSAGE = "take_instance failed with code " + returnCodeToString(result) + ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                retCode = RETCODE_ERROR.value;
            } else if (dataSeq.value != null && dataSeq.value.length > 0) {
            	this.reader.return_loan(dataSeq, infoSeq);
            }
        } catch (Throwable e) {
            if (dataSeq.value != null && dataSeq.value.length > 0) {
            	this.reader.return_loan(dataSeq, infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message,e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
            throw ex;
        }
        return retCode;
    }
    
    /**
     * Both addObserver methods call this while holding obsMutex. Listener registration happens
     * only on the first successful call. A failed set_listener throws and leaves its flag false,
     * so the next addObserver tries again, and the observer is not added. After that the newcomer
     * is brought up to date: from a full read of the reader when no observer exists yet, or
     * otherwise from the handles already known.
     */
    protected void synchronize(AbstractTopicObserver<AlignmentStatusTopic> topicObserver, AbstractInstanceObserver<AlignmentStatusTopic> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        
        int status = 0;
        
        if (!this.topicListenerSet) {
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as topic DDS listener");
            // Pending status changes are checked before the listener is attached, so an
            // all-data-disposed event raised while no listener was set is still delivered here.
            status = this.topic.get_status_changes();
            // if all instance were previously disposed
            if ((DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value & status) != 0) {
                AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
                this.topic.get_all_data_disposed_topic_status(statusHolder);
                Logger.CDMW_DEBUG_9(this.logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);
                Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.unlock");
                // on_all_data_disposed locks obsMutex itself, and the calling addObserver already
                // holds it. The lock is therefore released for that call and taken back
                // afterwards, so other threads may change observers or knownHandles in that
                // window.
                this.obsMutex.unlock();
                Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.unlock");
                this.on_all_data_disposed(this.topic);
                Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.lock");
                this.obsMutex.lock();
                Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.lock");
            }
            
         	// The topic listener mask combines ALL_DATA_DISPOSED_TOPIC_STATUS and
         	// DATA_AVAILABLE_STATUS. The reader listener below gets DATA_AVAILABLE_STATUS only,
         	// and that is what drives on_data_available.
         	int result = this.topic.set_listener(this,DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DATA_AVAILABLE_STATUS.value);

         	if (result != RETCODE_OK.value) {
         		String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
				throw e;
         	}
         	this.topicListenerSet = true;
        }
        
        if (!this.ddsListenerSet) {
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as DDS listener");
			int result = this.reader.set_listener(this,DATA_AVAILABLE_STATUS.value);
			if (result != RETCODE_OK.value) {
				String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
				DataReaderException e = new DataReaderException(message);
				Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
				throw e;
			}
            this.ddsListenerSet = true;
        }

        // noObserverSet still describes the state before this observer, because addObserver adds
        // the observer to its set only after synchronize returns. So notifications sent during
        // synchronisation reach the existing observers and not the newcomer.
        if (this.noObserverSet) {
            this.synchronizeFirstObserver(topicObserver, instanceObserver);
        } else {
            this.synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }
        
        Logger.CDMW_DEBUG_9(this.logger, "New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "New observer synchronisation ok");
    }
    
    /**
     * Used when no observer exists yet. knownHandles is rebuilt from a full read of the reader,
     * using any sample, view and instance state. Slices of sampleSize (LENGTH_UNLIMITED, the whole
     * reader) are read until DDS returns NO_DATA or the loop is stopped. The new observer is the only one notified. The other
     * parameter is always null here.
     */
    protected void synchronizeFirstObserver(AbstractTopicObserver<AlignmentStatusTopic> topicObserver, AbstractInstanceObserver<AlignmentStatusTopic> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        
        // At the end of a slice, creations are sent to the new observer early once 100 or more are
        // pending. Because slices here are LENGTH_UNLIMITED, a first read of 250 instances is sent
        // as one batch of 250, and counting restarts at 0.
        final int MAX_DATA_NUMBER = 100;
        
        int dataNb = 0;
        long sHandle = 0;
        
        // Indicates whether the read loop must continue
        boolean continueLoop = true;
        boolean nextSampleAvailable = true;
        
        AlignmentStatusTopic sample = null;
        SampleInfo info = null;
        
        int result = RETCODE_OK.value;
        int i = 0;
        
        int sampleSize = LENGTH_UNLIMITED.value;
        
        Map<Long, AlignmentStatusTopic> createdNewObs = new TreeMap<Long, AlignmentStatusTopic>();
        Map<Long, AlignmentStatusTopic> updatedNewObs = new TreeMap<Long, AlignmentStatusTopic>();
        List<Long> deletedNewObs = new ArrayList<Long>();
        // Handles met without valid data in this pass
        Set<Long> invalidHandles = new HashSet<Long>();
        
        AlignmentStatusTopicSeqHolder dataSeq = new AlignmentStatusTopicSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        
        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        this.readMutex.lock();            
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
        
        try {
            // Earlier bookkeeping is dropped because no observer is left who holds a view of those
            // handles. Queued readInstance samples are dropped too, since the full read below,
            // with any sample state, covers every instance still in the reader.
            this.knownHandles.clear();
            this.dataQueueMutex.lock();
            try {
                this.dataQueue.clear();
            } finally {
                this.dataQueueMutex.unlock();
            }
            this.callBackTheadId = Thread.currentThread().getId();
            
            Logger.CDMW_DEBUG_NOALERT(this.logger, "com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicCofDataReader synchronize a new observer (when there is no observer set).");
            
            while(nextSampleAvailable && continueLoop) {
                Logger.CDMW_DEBUG_9(this.logger, new Object[] {"Read samples(",sampleSize,"): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."});
                
                if (this.isExiting) {
                    return;
                }
                
                // read leaves the samples in the reader, so the next pass returns the same
                // instances again. That repeat is what stops the loop, through the put below. Only
                // samples that arrived between passes still carry NOT_READ and become updates.
                result = this.reader.read(dataSeq, infoSeq, sampleSize, ANY_SAMPLE_STATE.value,ANY_VIEW_STATE.value,ANY_INSTANCE_STATE.value);
                
                if (result == RETCODE_OK.value) {
                    // samples detected
                    if (dataSeq != null && dataSeq.value != null && dataSeq.value.length>0) {
                        Logger.CDMW_DEBUG_9(this.logger, new Object[] {THERE_ARE,dataSeq.value.length,SAMPLES_MATCH});
                        
                        // read all detected samples and sort them for the new observer
                        for (i=0; i<dataSeq.value.length; i++) {
                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger,"Creation or update source_timestamp = "+ infoSeq.value[i].source_timestamp.sec +" (sec),"+infoSeq.value[i].source_timestamp.nanosec+" (nanosec), reception_timestamp = "+infoSeq.value[i].reception_timestamp.sec + " (sec), "+infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
                            }
                            sHandle = infoSeq.value[i].instance_handle;
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];
                            
                            // sample_rank 0 marks the last sample of its instance in the returned
                            // collection. So each instance is handled once per read even when
                            // several of its samples are held.
                            if (0 == info.sample_rank) { // Historical data not supported
                                if (info.instance_state != NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    if (info.valid_data) {
                                        // put returns null only for a handle not yet recorded in
                                        // this rebuild. Example: handle 42 on the first pass is a
                                        // creation. On the second pass 42 is already there, so the
                                        // loop ends after this slice, and only an unread sample of
                                        // 42, if any, counts as an update.
                                        if (null == this.knownHandles.put(sHandle, Integer.valueOf(info.disposed_generation_count))) {
                                            Logger.CDMW_DEBUG_NOALERT(this.logger, new Object[]{"Sample with handle ", sHandle, " has its disposed_generation_count attribute equals to ", info.disposed_generation_count});
                                            Logger.CDMW_DEBUG_9(this.logger, new Object[] {"Sample with handle ", sHandle, " is alive: notify new obs about creation."});
                                            
                                            // logging for performance measure
                                            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {

                                                if (!this.readMap.containsKey(sHandle)) {
                                                    this.readMap.put(sHandle,1);
                                                    this.takeMap.put(sHandle,0);
                                                } else {
                                                    int counter = this.readMap.get(sHandle);
                                                    this.readMap.put(sHandle,counter + 1);
                                                }
                                                String functionName = "read synchronizeFirstObserver";
                                                this.logStat(functionName, sHandle, info.source_timestamp);
                                            }
                                            
                                            
                                            createdNewObs.put(sHandle, sample);
                                            dataNb++;
                                        } else {
                                            continueLoop = false;
                                            // A sample still NOT_READ on a repeat pass arrived
                                            // after the previous read marked that instance's
                                            // samples as read.
                                            if (info.sample_state == NOT_READ_SAMPLE_STATE.value) {
                                                Logger.CDMW_DEBUG_9(this.logger, new Object[] {"Sample with handle ", sHandle, " is alive: notify new obs about update."});
                                                
                                                // logging for performance measure
                                                if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {

                                                    if (!this.readMap.containsKey(sHandle)) {
                                                        this.readMap.put(sHandle,1);
                                                        this.takeMap.put(sHandle,0);
                                                    } else {
                                                        int counter = this.readMap.get(sHandle);
                                                        this.readMap.put(sHandle,counter + 1);
                                                    }
                                                    String functionName = "read synchronizeFirstObserver";
                                                    this.logStat(functionName, sHandle, info.source_timestamp);
                                                }
                                                
                                                updatedNewObs.put(sHandle, sample);
                                            }
                                        }
                                    }
                                    // samples without valid data are ignored; such a handle met
                                    // again means the read has wrapped, and the loop stops
                                    else if (!invalidHandles.add(Long.valueOf(sHandle))) {
                                        continueLoop = false;
                                    }
                                } else {
                                    // A disposed instance is taken out of the reader so the next
                                    // pass does not return it again. If the take fails, the loop
                                    // ends after this slice.
                                    Logger.CDMW_DEBUG_9(this.logger, new Object[] {"Sample with handle ", sHandle, " is deleted. Take it to clean topic for next read."});
                                    int retCodeTake = this.takeInstance(sHandle);
                                    if (RETCODE_ERROR.value == retCodeTake) {
                                        // take failed: stop sample reading
                                        continueLoop = false;
                                    }
                                    
                                    // A deletion is reported for a handle recorded in this pass.
                                    if (null != this.knownHandles.remove(Long.valueOf(sHandle))) {
                                        deletedNewObs.add(Long.valueOf(sHandle));
                                    }
                                }
                            } else {
                                String MESSAGE = ("A sample with handle " + sHandle + " has sample_rank > 0! Historical data not supported. Sample ignored.");
                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                            }
                        }
                        
                        // The loan goes back before any observer is called. readMutex, however,
                        // stays held until the method ends, including while observers run.
                        if (dataSeq.value.length>0) {
                        	this.reader.return_loan(dataSeq, infoSeq);
                        }
                        
                        // If we have read more than MAX_DATA_NUMBER data, notify the new observer
                        if (MAX_DATA_NUMBER <= dataNb) {
                            
                            // Exactly one of the two parameters is non-null, because addObserver
                            // passes the other as null. A topic observer gets the whole batch in
                            // one call, and an instance observer gets one CREATION per handle.
                            if (topicObserver != null) {
                                try {
                                    topicObserver.onDataUpdate(createdNewObs,new TreeMap<Long, AlignmentStatusTopic>(),new ArrayList<Long>());
                                } catch(Throwable e) {
                                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                                }
                            } else if (instanceObserver != null) {
                                for (Map.Entry<Long, AlignmentStatusTopic> entry : createdNewObs.entrySet()) {
                                    try {
                                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                                    } catch (Throwable e) {
                                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                                    }
                                }
                            }
                            createdNewObs.clear();
                            // reset data number
                            dataNb = 0;
                        }
                    }                    
                } else if (result == RETCODE_NO_DATA.value) {
                    Logger.CDMW_DEBUG_9(this.logger, "There is no sample matching criteria.");
                    nextSampleAvailable = false;
                } else {
                    // An exception is thrown if a problem occurs while reading
                    String message = "An exception has occured while reading: " + this.returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(this.logger,e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,e);
                    throw e;
                } 
            } // End While
            
            // Creations go in a first call, and updates with deletions in a second. So a topic
            // observer always receives these two calls, even when both are empty. An instance
            // observer receives one call per entry, and none at all when nothing was found.
            if (topicObserver != null) {
                try {
                    topicObserver.onDataUpdate(createdNewObs,new TreeMap<Long, AlignmentStatusTopic>(),new ArrayList<Long>());
                } catch(Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
                }
                try {
                    topicObserver.onDataUpdate(new TreeMap<Long, AlignmentStatusTopic>(), updatedNewObs,deletedNewObs);
                } catch(Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
                }
            } else if (instanceObserver != null) {
                for (Map.Entry<Long, AlignmentStatusTopic> entry : createdNewObs.entrySet()) {
                    try {
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
                    }
                }
                
                for (Map.Entry<Long, AlignmentStatusTopic> entry : updatedNewObs.entrySet()) {
                    try {
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
                    }                    
                }
                
                for (Long dHandle : deletedNewObs) {
                    try {
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
                    }
                }
            }
        } catch (DataReaderException e) {
            // Errors already raised here keep their message, after the loan is returned. Any
            // other throwable has its loan returned and is wrapped in a DataReaderException.
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length>0) {
            	this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (Throwable e) {
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length>0) {
            	this.reader.return_loan(dataSeq, infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message,e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
            throw ex;
        } finally {
            // Cleared on every exit, including the early return when closing, so readInstance
            // works again from this thread afterwards. readMutex is released after it.
            this.callBackTheadId = 0;
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
        }
    }
    
    /**
     * Brings a new observer up to date while other observers are already listening. Pending
     * readInstance samples are first flushed to the existing observers. Then each known handle is
     * read again: every valid alive sample becomes a CREATION for the newcomer, while unread
     * samples and disposals become updates, creations or deletions for the others, so both views
     * end up in step. Observers are notified at every 100 creations and after the last handle.
     * readMutex is held only while knownHandles is copied; the per-handle reads run without it.
     */
    protected void synchronizeNotFirstObserver(AbstractTopicObserver<AlignmentStatusTopic> topicObserver, AbstractInstanceObserver<AlignmentStatusTopic> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        
        final int MAX_DATA_NUMBER = 100;
        
        int dataNb = 0;
        
        AlignmentStatusTopic sample = null;
        SampleInfo info = null;
        
        int result = RETCODE_NO_DATA.value;
        int i = 0;
        
        Map<Long, AlignmentStatusTopic> createdNewObs = new TreeMap<Long, AlignmentStatusTopic>();
        Map<Long, AlignmentStatusTopic> createdOthersObs = new TreeMap<Long, AlignmentStatusTopic>();
        Map<Long, AlignmentStatusTopic> updatedOthersObs = new TreeMap<Long, AlignmentStatusTopic>();
        List<Long> deletedOthersObs = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>();
        
        // Runs before callBackTheadId is set. It holds dataQueueMutex while draining and releases
        // it around each notification of the existing observers.
        this.processAliveData(this.dataQueue, true);
        this.callBackTheadId = Thread.currentThread().getId();

        AlignmentStatusTopicSeqHolder dataSeq = new AlignmentStatusTopicSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicCofDataReader synchronize a new observer (when there is at least one other observer set).");
            
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
            this.readMutex.lock();            
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
            // The loop iterates a copy, so it can remove and re-add entries of knownHandles while
            // it goes. Handles that appear after the copy is taken are not read here.
            Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
            tmpSet.putAll(this.knownHandles);
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
            
            // Identifies the last handle, so the final partial batch is flushed. With 3 known
            // handles, the flush happens when knownHandlesCounter reaches 3. With no known handle
            // the loop never runs, and the newcomer receives no call at all.
            int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;
            
            for (Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {
                
                if (this.isExiting) {
                    return;
                }
                
                long handle = entryHandles.getKey();
                int disposedGenerationCount = entryHandles.getValue();
                
                knownHandlesCounter++;
                Logger.CDMW_DEBUG_9(this.logger, new Object[] {"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.", "knownHandle=", handle});
                // ANY_INSTANCE_STATE lets disposed instances be seen, so they can be reported to
                // the others as deletions. A result other than OK, such as for a handle DDS no
                // longer holds, only skips that handle.
                result = this.reader.read_instance(dataSeq,infoSeq,LENGTH_UNLIMITED.value,handle,ANY_SAMPLE_STATE.value,ANY_VIEW_STATE.value,ANY_INSTANCE_STATE.value);
                
                if (result == RETCODE_OK.value) {
                    // samples detected
                    if (dataSeq != null && dataSeq.value != null && dataSeq.value.length>0) {
                        Logger.CDMW_DEBUG_9(this.logger, new Object[] {THERE_ARE,dataSeq.value.length,SAMPLES_MATCH});
                        
                        for (i=0; i<dataSeq.value.length; i++) {
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];
                            
                            if (0 != info.sample_rank) { // Historical data not supported
                                String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                                continue;
                            }

                            // handles records which handles already have an unread sample in the
                            // pending batch. A second one for the same handle flushes the batch
                            // first, so one batch never carries two events for the same handle.
                            if (info.sample_state == NOT_READ_SAMPLE_STATE.value && !handles.add(handle)) {
                                Logger.CDMW_DEBUG_9(this.logger, new Object[] {"Second sample with handle ", handle, ", notify before check this second sample."});
                                this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                createdOthersObs.clear();
                                updatedOthersObs.clear();
                                deletedOthersObs.clear();
                                handles.clear();
                                // add for the new obses
                                handles.add(handle);
                            }
                            
                            // A disposed instance is reported as a deletion to the existing
                            // observers only. The newcomer never heard of it and gets nothing for
                            // it.
                            if (info.instance_state == NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                Logger.CDMW_DEBUG_9(this.logger, new Object[] {"A sample with handle ", handle, " is deleted: notify other observers."});
                                deletedOthersObs.add(handle);
                                this.knownHandles.remove(Long.valueOf(handle));
                                
                                // Take the sample from DDS to clean it
                                int retCodeTake = this.takeInstance(handle);
                                if (RETCODE_ERROR.value == retCodeTake) {
                                    Logger.CDMW_DEBUG_9(this.logger, new Object[] {"Unable to take the sample with handle ", handle});
                                }
                            } else if (info.valid_data) { 
                                // new alive sample detected...
                                createdNewObs.put(handle, sample);
                                dataNb++;
                                // Only an unread sample is news to observers that already saw the
                                // instance. A sample already read is only replayed to the
                                // newcomer.
                                if (info.sample_state == NOT_READ_SAMPLE_STATE.value) {
                                    boolean isOnline = CommonDefs.isOnlineHost();
                                        
                                    // On an online host, a delete + create can occur quickly on the same instance
                                    if (info.view_state == NEW_VIEW_STATE.value && info.disposed_generation_count - disposedGenerationCount > 0 && isOnline) {
                                        String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " + info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;
                                        Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                                        Logger.CDMW_DEBUG_1_NOALERT(this.logger, new Object[] {"A sample with handle ", handle, " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});
                                        // simulate deletion
                                        deletedOthersObs.add(handle);
                                        this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                        createdOthersObs.clear();
                                        updatedOthersObs.clear();
                                        deletedOthersObs.clear();
                                        handles.clear();
                                        // add for the new obses
                                        handles.add(handle);
                                        // notify creation
                                        Logger.CDMW_DEBUG_9(this.logger, new Object[] {"A sample with handle ", handle, " is created: synchronise new obs and notify other observers."});
                                        createdOthersObs.put(handle, sample);
                                        this.knownHandles.put(handle, Integer.valueOf(info.disposed_generation_count));
                                        
                                    } else {
                                        String message = "Normal Case Values: isOnlineHost = "+ isOnline + " info.disposed_generation_count = " + info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;
                                        Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                                        Logger.CDMW_DEBUG_9(this.logger, new Object[] {"A sample with handle ", handle, " is updated: synchronise new obs and notify other observers."});
                                        updatedOthersObs.put(handle, sample);
                                    }
                                }
                            } else {
                                // A sample without valid data has no fields to pass on, so it
                                // serves neither the newcomer nor the others.
                                Logger.CDMW_INFO_NOALERT(this.logger, "A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                            }
                        }
                    }
                } else {
                    // unreadable instance: ignored
                    Logger.CDMW_DEBUG_NOALERT(this.logger, "A sample with handle " + handle + " is unreadable.");
                }
                
                // Each handle's loan goes back before any observer call below, so no loan is held
                // while observers run.
                if (dataSeq != null && dataSeq.value != null && dataSeq.value.length>0) {
                	this.reader.return_loan(dataSeq, infoSeq);
                }
                
                // If we have read more than MAX_DATA_NUMBER data or all known handles, notify observers
                if (MAX_DATA_NUMBER <= dataNb || knownHandlesSize == knownHandlesCounter) {
                    // notify the other observers
                    this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                    
                    // synchronise the new observer
                    if (topicObserver != null) {
                        try {
                            topicObserver.onDataUpdate(createdNewObs,new TreeMap<Long, AlignmentStatusTopic>(),new ArrayList<Long>());
                        } catch(Throwable e) {
                            Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                        }
                    } else if (instanceObserver != null) {
                        for (Map.Entry<Long, AlignmentStatusTopic> entry : createdNewObs.entrySet()) {
                            try {
                                instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                            } catch (Throwable e) {
                                Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                            }
                        }
                    }
                    
                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear();
                    createdNewObs.clear();
                    // reset data number
                    dataNb = 0;
                }
            }
        } catch (DataReaderException e) {
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length>0) {
            	this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch (Throwable e) {
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length>0) {
            	this.reader.return_loan(dataSeq, infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message,e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
            throw ex;
        } finally {
            // Only the callback thread id is reset here, because readMutex was already released
            // after the copy.
            this.callBackTheadId = 0;
        }
    }
        
    /**
     * Read the instance with the specified handle.
     * @param handle handle of instance to read
     * @exception DataReaderException error occured during instance read. The error message
     *                contains information about this error.
     */
    @Override
    public AlignmentStatusTopic readInstance(Long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_DEBUG_9(this.logger, new Object[] {"Try to read instance with handle ",handle});
        int result = RETCODE_NO_DATA.value;
        AlignmentStatusTopicSeqHolder dataSeq = new AlignmentStatusTopicSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        AlignmentStatusTopic latestSample = null;
        
        // A call from the thread currently running a synchronisation or a data-available slice
        // is refused with an exception, before readMutex that a synchronisation still holds.
        if (Thread.currentThread().getId() == this.callBackTheadId) {
            DataReaderException ex = new DataReaderException("In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.");
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        this.readMutex.lock();            
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
        
        try {
            if (this.isExiting) {
                return null;
            }
            
            // Get all samples matching criteria
            Logger.CDMW_DEBUG_9(this.logger, new Object[] {"Read DDS instances: LENGTH_UNLIMITED, handle ", handle, ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"});
            // Disposed instances are left out of the mask. For a disposed handle NO_DATA comes
            // back and the method returns null.
            result = this.reader.read_instance(dataSeq,infoSeq,LENGTH_UNLIMITED.value,handle,ANY_SAMPLE_STATE.value,ANY_VIEW_STATE.value,ALIVE_INSTANCE_STATE.value|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
            if (result == RETCODE_OK.value) {
                // samples detected
                if (dataSeq != null && dataSeq.value != null && dataSeq.value.length>0) {
                    Logger.CDMW_DEBUG_9(this.logger, new Object[] {THERE_ARE,dataSeq.value.length,SAMPLES_MATCH});
                    
                    AlignmentStatusTopic sample = null;
                    SampleInfo info = null;
                    
                    for (int i=0; i<dataSeq.value.length; i++) {
                        // Read sample info
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];
                        if (info.sample_rank == 0) { // Historical data not supported
                            // read marks these samples as read, so the next data-available slice
                            // would no longer select them as NOT_READ. Queueing them, in reading
                            // order, lets the next slice or synchronisation still report them to
                            // observers.
                            if (info.sample_state == NOT_READ_SAMPLE_STATE.value) {
                                this.dataQueueMutex.lock();
                                try {
                                    if (info.valid_data) {
                                        SampleData pair = new SampleData (info,sample);
                                        this.dataQueue.addLast(pair);
                                    } else {
                                        SampleData pair = new SampleData (info,null);
                                        this.dataQueue.addLast(pair);
                                    }
                                } finally {
                                    this.dataQueueMutex.unlock();
                                }
                            }
                            // latestSample ends as the last valid rank-0 sample. Because rank 0
                            // marks an instance's last sample in the collection, this is its
                            // current value. With three samples ranked 2, 1 and 0, only the third
                            // is returned.
                            if (info.valid_data) {
                                latestSample = sample;
                            }
                        } else {
                            String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                        }
                    }
                    
                    if (dataSeq.value.length>0) {
                    	this.reader.return_loan(dataSeq, infoSeq);
                    }
                }
            } else if (result == RETCODE_BAD_PARAMETER.value) {
                // ignore :  samples not available anymore
                latestSample = null;
            } else if (result != RETCODE_NO_DATA.value) {
                String message = "An error has occured while reading: " + this.returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(this.logger,e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,e);
                throw e;
            }
        } catch (DataReaderException e) {
            throw e;
        } catch (Throwable e) {
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length>0) {
            	this.reader.return_loan(dataSeq, infoSeq);
            }
            String message = "In read_instance with handle " + handle + ", unexpected exception caught: " + e;
            DataReaderException ex = new DataReaderException(message,e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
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
     * Turns queued alive samples into observer events and updates knownHandles. Entries are
     * removed front to back, and samples with rank above 0 or without valid data are skipped. Each
     * handle appears at most once per batch. When mutexLockNeeded, the queue is the shared
     * dataQueue, and dataQueueMutex is released around every notification and taken back before
     * the next removal. The local queue of a slice needs no lock. The last batch is sent after the
     * lock is released.
     */
    private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded){
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // Contains the list of alive samples 
        Map<Long, AlignmentStatusTopic> created = new TreeMap<Long, AlignmentStatusTopic>();
        Map<Long, AlignmentStatusTopic> updated = new TreeMap<Long, AlignmentStatusTopic>();
        List<Long> deleted = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>();
        
        if (mutexLockNeeded) {
            this.dataQueueMutex.lock();
        }
        try {
            while (!aDataQueue.isEmpty() && !this.isExiting) {
                // Extract a sample
                SampleData pair = aDataQueue.removeFirst();
                SampleInfo info = pair.info;
                AlignmentStatusTopic data = pair.data;
                
                Long handle = info.instance_handle;
                if (info.sample_rank != 0) { // Historical data not supported
                    String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                    continue;
                }
                
                if (!info.valid_data) {
                    String MESSAGE = "A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                    continue;
                }
                
                // logging for performance measure
                if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                    
                    if (!this.readMap.containsKey(handle)) {
                        this.readMap.put(handle, 1);
                        this.takeMap.put(handle, 0);
                    } else {
                        int counter = this.readMap.get(handle);
                        this.readMap.put(handle, counter + 1);
                    }
                    String functionName = "read processAliveData";
                    this.logStat(functionName, handle, info.source_timestamp);
                }

                // A second sample for a handle already in the batch flushes the batch first, so
                // observers see that handle's events in order. Example: samples for handles 5, 9
                // and 5 give a first batch with 5 and 9, then a second batch holding only the
                // later 5.
                if (!handles.add(handle)) {
                    if (mutexLockNeeded) {
                        this.dataQueueMutex.unlock();
                    }
                    try {
                        this.notifyObserver(created, updated, deleted);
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

                // A NEW view on a handle already known is a recreation only when its
                // disposed_generation_count grew on an online host, and an update otherwise. A NEW
                // view on an unknown handle is a creation. A NOT_NEW view on a known handle is an
                // update. A NOT_NEW view on an unknown handle, such as after on_all_data_disposed
                // cleared knownHandles, is also reported as a creation.
                if (info.view_state == NEW_VIEW_STATE.value) {
                    if (this.knownHandles.containsKey(handle)) { 
                        Logger.CDMW_DEBUG_NOALERT(this.logger, new Object[] {"For handle ",handle,", NEW disposed_generation_count=",info.disposed_generation_count,", OLD disposed_generation_count=",this.knownHandles.get(handle)});
                        boolean isOnline = CommonDefs.isOnlineHost();
                        
                        // Example on an online host: stored count 1 and new sample count 2. The
                        // deletion is flushed on its own, then the creation starts the next batch
                        // and count 2 is stored.
                        if ( (info.disposed_generation_count - this.knownHandles.get(handle))>0 && isOnline) {
                            String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " + info.disposed_generation_count + " this.knownHandles.get(handle) = "+this.knownHandles.get(handle);
                            Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                            Logger.CDMW_DEBUG_1_NOALERT(this.logger, new Object[] {"A sample with handle ",handle," has been quickly deleted and created, a dispose has been missed: simulate a deletion."});
                            deleted.add(handle);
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
                                handles.add(handle);
                            } finally {
                                if (mutexLockNeeded) {
                                    this.dataQueueMutex.lock();
                                }
                            }
                            Logger.CDMW_DEBUG_9(this.logger, new Object[] {"The instance having ",handle," as handle has been created."});
                            created.put(handle, data);
                            this.knownHandles.put(handle,info.disposed_generation_count);
                        } else {
                            String message = "Normal Case Values: isOnlineHost = "+ isOnline + " info.disposed_generation_count = " + info.disposed_generation_count + " this.knownHandles.get(handle) = "+this.knownHandles.get(handle);
                            Logger.CDMW_DEBUG_NOALERT(this.logger, message );
                            Logger.CDMW_DEBUG_9(this.logger, new Object[] {"The instance having ",handle," as handle has been updated."});
                            updated.put(handle, data);
                        }
                    } else {
                        Logger.CDMW_DEBUG_9(this.logger, new Object[] {"The instance having ",handle," as handle has been created."});
                        created.put(handle, data);
                        this.knownHandles.put(handle,info.disposed_generation_count);
                    }
                } else if (this.knownHandles.containsKey(handle)) { //Not a new sample
                    Logger.CDMW_DEBUG_9(this.logger, new Object[] {"The instance having ",handle," as handle has been updated."});
                    updated.put(handle, data);
                } else {
                    Logger.CDMW_DEBUG_NOALERT(this.logger, new Object[] {"A sample with handle ",handle," is NOT_NEW and UNKNOWN: simulate a creation."});
                    created.put(handle, data);
                    this.knownHandles.put(handle,info.disposed_generation_count);
                }
            }
        } finally {
            if (mutexLockNeeded) {
                this.dataQueueMutex.unlock();
            }
        }
        // Sent outside dataQueueMutex. When every collection is empty, notifyObserver sends
        // nothing.
        this.notifyObserver(created, updated, deleted);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"");
    }

    /**
     * Runs under obsMutex, so it must not be called by a thread already holding it; synchronize
     * releases the lock first. Each observer is told once, and exceptions are logged and skipped.
     * Then knownHandles and dataQueue are emptied, so any later sample of an old handle is
     * reported as a creation. DDS calls it through the topic listener, and synchronize calls it
     * when the status was already set.
     */
    @Override
    public void on_all_data_disposed(Topic aTopic) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        Logger.CDMW_INFO_NOALERT(this.logger, "All data disposed on this topic, start observers notification");
        
        this.obsMutex.lock();
        try {
            for (AbstractTopicObserver<AlignmentStatusTopic> topicObserver : this.topicObservers) {
                try {
                    topicObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            }
            for (AbstractInstanceObserver<AlignmentStatusTopic> instanceObserver : this.instanceObservers) {
                try {
                    instanceObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            }
            // With the table empty, processAliveData sees every later alive sample as unknown and
            // reports it as created, whatever its view state.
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
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"");
    }

    /**
     * Only logs the event; no reader or observer state changes.
     */
    @Override
    public void on_inconsistent_topic(Topic the_topic, InconsistentTopicStatus status) {
        Logger.CDMW_INFO_NOALERT(this.logger, "on_inconsistent_topic call back was called by DDS on this topic !");
    }

    /**
     * Drains the reader in slices of 10 samples while holding obsMutex, so addObserver and
     * observer changes wait until the whole burst is processed. A slice that comes back full means
     * more may remain. Example: 25 unread alive samples are read as 10, 10 and 5, and the third
     * slice returns false, ending the loop.
     */
    @Override
    public void on_data_available(DataReader the_reader) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");
        boolean finished = false;
        
        this.obsMutex.lock();
        try {
            while (!finished && !this.isExiting) {
                finished = !this.on_data_available_by_slice(the_reader, 10);
            } 
        } finally {
            this.obsMutex.unlock();
        }
    }

    /**
     * Processes one slice and returns true when another slice may be needed, that is when the take
     * of disposed samples or the read of unread alive samples filled sampleSize. With sampleSize
     * 10, 10 deletions and 4 alive samples return true, while 3 and 4 return false. With no
     * observer it returns false at once, leaving the samples in the reader unread. It also returns
     * true when closing is seen, and the caller's loop then stops on isExiting. DDS errors and
     * exceptions are not thrown but passed to the error handlers.
     */
    public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");

        boolean result = false;
        // Set before the early return so that every exit resets it in the finally block.
        this.callBackTheadId = Thread.currentThread().getId();

        // Creation of variable
        AlignmentStatusTopicSeqHolder dataSeqAlive = new AlignmentStatusTopicSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = RETCODE_NO_DATA.value;
        
        AlignmentStatusTopicSeqHolder dataSeqDeletions = new AlignmentStatusTopicSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = RETCODE_NO_DATA.value;
        
        try {
            if (this.noObserverSet) {
                return result;
            }
            
            Logger.CDMW_DEBUG_9(this.logger, "DDS notification: data changed on this topic.");
            
            // Data previously stored in this.dataQueue are processed and notified
            this.processAliveData(this.dataQueue, true);
            
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
            
            try {
                if (this.isExiting) {
                    return true;
                }
                
                Logger.CDMW_DEBUG_9(this.logger, "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
                // Disposed samples are taken and so removed from the reader. Alive ones are only
                // read, which marks them READ, so the next slice gets the next unread ones. Both
                // calls happen under readMutex, which is released before any observer is called.
                resultDeletions = this.reader.take(dataSeqDeletions, infoSeqDeletions, sampleSize, ANY_SAMPLE_STATE.value, ANY_VIEW_STATE.value, NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                Logger.CDMW_DEBUG_9(this.logger, "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
                resultAlive = this.reader.read(dataSeqAlive,infoSeqAlive,sampleSize,NOT_READ_SAMPLE_STATE.value,ANY_VIEW_STATE.value,ALIVE_INSTANCE_STATE.value|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);        
            } finally {
                Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
                this.readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
            }
            
            
            /********************************************************/
            /* Case not empty deletion instances                    */
            /********************************************************/                            
            if (resultDeletions == RETCODE_OK.value) {
                if (dataSeqDeletions != null && dataSeqDeletions.value != null && dataSeqDeletions.value.length>0) {
                    Logger.CDMW_DEBUG_9(this.logger, new Object[] {THERE_ARE,dataSeqDeletions.value.length,SAMPLES_MATCH," (deletion)"});
                    Map<Long, AlignmentStatusTopic> created = new TreeMap<Long, AlignmentStatusTopic>();
                    Map<Long, AlignmentStatusTopic> updated = new TreeMap<Long, AlignmentStatusTopic>();
                    List<Long> deleted = new ArrayList<Long>();
                    // A full slice, e.g. 10 samples for sampleSize 10, tells the caller to run
                    // another slice.
                    result = result || dataSeqDeletions.value.length >= sampleSize;
                    for (int i=0; i<dataSeqDeletions.value.length; i++) {
                        SampleInfo info = infoSeqDeletions.value[i];
                        Long handle = info.instance_handle;

                        // logging for performance measure
                        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                            // When take counting first meets a handle, its read count is set to 0
                            // and its take count to 1.
                            if (!this.takeMap.containsKey(handle)) {
                                this.readMap.put(handle, 0);
                                this.takeMap.put(handle, 1);
                            } else {
                                int counter = this.takeMap.get(handle);
                                this.takeMap.put(handle, counter + 1);
                            }
                            String functionName = "take on_data_available_by_slice";
                            this.logStat(functionName, handle, info.source_timestamp);
                        }
                        if (info.sample_rank != 0) { // Historical data not supported
                            String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                        } else if (this.knownHandles.containsKey(handle)) { // known instance
                            Logger.CDMW_DEBUG_9(this.logger, new Object[] {"A sample with handle ",handle," is deleted."});
                            deleted.add(handle);
                            this.knownHandles.remove(handle);
                            if (info.sample_state == NOT_READ_SAMPLE_STATE.value && info.view_state == NOT_NEW_VIEW_STATE.value) {
                                Logger.CDMW_DEBUG_1_NOALERT(this.logger, new Object[] {"The sample with handle ",handle," has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                            } else if (info.sample_state == NOT_READ_SAMPLE_STATE.value && info.view_state == NEW_VIEW_STATE.value) {
                                Logger.CDMW_DEBUG_1_NOALERT(this.logger, new Object[] {"The sample with handle ",handle," has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"});
                            } else if (info.sample_state == READ_SAMPLE_STATE.value && info.view_state == NEW_VIEW_STATE.value) {
                                String MESSAGE = "The sample with handle "+handle+" has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                Logger.CDMW_DEBUG_NOALERT(this.logger, MESSAGE);
                            } else {
                                Logger.CDMW_DEBUG_1_NOALERT(this.logger, new Object[] {"The sample with handle ",handle," has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                            }
                        } else { // NOT_ALIVE_DISPOSED_INSTANCE_STATE && UNKNOWN
                            // A disposed sample for a handle that observers never heard of, such
                            // as one created and disposed between two slices, is only logged. The
                            // take has already removed it from the reader.
                            Logger.CDMW_INFO_NOALERT(this.logger, "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
                        } 
                    }
                    // Deletions of the slice are sent before its alive samples are processed.
                    // created and updated stay empty in this call.
                    this.notifyObserver(created, updated, deleted);
                    if (dataSeqDeletions.value.length>0) {
                    	this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                    }
                }
            } else if (resultDeletions != RETCODE_NO_DATA.value) {
                String message = "An exception has occured while reading: " + this.returnCodeToString(resultDeletions);
                Logger.CDMW_INFO_NOALERT(this.logger, message);
                this.notifyErrorhandler(message);
            }
            
            /********************************************************/
            /* Case not empty alive instances                       */
            /********************************************************/
            if (resultAlive == RETCODE_OK.value) {        
                if (dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length>0) {
                    Logger.CDMW_DEBUG_9(this.logger, new Object[] {THERE_ARE,dataSeqAlive.value.length,SAMPLES_MATCH," (alive)"});
                    
                    // A local queue is used, so processAliveData runs without dataQueueMutex. The
                    // loan goes back only after processAliveData has handled every queued pair.
                    LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
                    result = result || dataSeqAlive.value.length >= sampleSize;
                    
                    for (int i=0; i<dataSeqAlive.value.length; i++) {
                        
                        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                            CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger,"Creation or update source_timestamp = "+ infoSeqAlive.value[i].source_timestamp.sec +" (sec),"+infoSeqAlive.value[i].source_timestamp.nanosec+" (nanosec), reception_timestamp = "+infoSeqAlive.value[i].reception_timestamp.sec + " (sec), "+infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
                        }
                        
                        SampleData pair = new SampleData (infoSeqAlive.value[i],dataSeqAlive.value[i]);
                        aDataQueue.addLast(pair);
                    }
                    
                    // update the observer
                    this.processAliveData(aDataQueue,false);
                    if (dataSeqAlive.value.length>0) {
                    	this.reader.return_loan(dataSeqAlive, infoSeqAlive);
                    }
                }
            } else if (resultAlive != RETCODE_NO_DATA.value) {
                String message = "An exception has occured while reading: " + this.returnCodeToString(resultAlive);
                Logger.CDMW_INFO_NOALERT(this.logger, message);
                this.notifyErrorhandler(message);
            }
        } catch (Throwable e) {
            if (dataSeqDeletions != null && dataSeqDeletions.value != null && dataSeqDeletions.value.length>0) {
            	this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }
            if (dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length>0) {
            	this.reader.return_loan(dataSeqAlive, infoSeqAlive);
            }
            String message = UNEXPECTED_EXCEPTION + e;
            Logger.CDMW_INFO_NOALERT(this.logger, message);
            this.notifyErrorhandler(message);
        } finally {
            this.callBackTheadId = 0;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "on_data_available ok");
        return result;
    }

    /**
     * Handlers are kept in a set, so adding the same handler twice keeps one entry. They are
     * called only from notifyErrorhandler.
     */
    @Override
    public void addErrorHandler(ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        
        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an error handler in this CofDataReader.");
            this.errorHandlers.add(obs);
        } finally {
            this.errorHandlerMutex.unlock();
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    @Override
    public void deleteErrorHandler(ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        
        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an error handler of this CofDataReader.");
            this.errorHandlers.remove(obs);
        } finally {
            this.errorHandlerMutex.unlock();
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    @Override
    public void deleteErrorHandlers() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        
        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove all error handlers of this CofDataReader.");
            this.errorHandlers.clear();
        } finally {
            this.errorHandlerMutex.unlock();
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }
    
    /**
     * Calls each handler with topicName and the message while holding errorHandlerMutex. A
     * handler's exception is logged and the remaining handlers still run.
     */
    private void notifyErrorhandler(String error) {
    	FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
    	
    	this.errorHandlerMutex.lock();
    	try {
	        Iterator<ErrorHandler> iter = this.errorHandlers.iterator();
	        
	        while (iter.hasNext()) {
				ErrorHandler errorHandler = iter.next();
				Logger.CDMW_DEBUG_9(this.logger, "Notify a errorHandler");
				try {
					errorHandler.onReadError(this.topicName, error);
				} catch (Throwable e) {
					Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
				}
	        }
    	} finally {
    		this.errorHandlerMutex.unlock();
    	}
    }

    /**
     * Synchronises the observer before adding it, all under obsMutex, so data callbacks wait in
     * the meantime. If synchronize throws, the observer is not added. Adding an observer already
     * present runs the synchronisation again and sends it the current instances anew, while the
     * set keeps one entry.
     */
    @Override
    public void addObserver(AbstractTopicObserver<AlignmentStatusTopic> obs) throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");
            this.synchronize(obs,null);
            this.topicObservers.add(obs);
            this.updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Works as for topic observers. An instance observer is replayed the current instances as one
     * CREATION call per handle.
     */
    @Override
    public void addObserver(AbstractInstanceObserver<AlignmentStatusTopic> obs) throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");
            this.synchronize(null,obs);
            this.instanceObservers.add(obs);
            this.updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Removing the last observer makes on_data_available_by_slice return at once, while the DDS
     * listeners stay registered. The next addObserver then rebuilds knownHandles from a full read.
     */
    @Override
    public void deleteObserver(AbstractTopicObserver<AlignmentStatusTopic> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");
            this.topicObservers.remove(obs);
            this.updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    @Override
    public void deleteObserver(AbstractInstanceObserver<AlignmentStatusTopic> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");
            this.instanceObservers.remove(obs);
            this.updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Used by close as well. Afterwards noObserverSet is true, so later slices return without
     * reading.
     */
    @Override
    public void deleteObservers() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove all obs of this CofDataReader.");
            this.topicObservers.clear();
            this.instanceObservers.clear();
            this.updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }
    
    /**
     * Apart from the constructor, every caller shown holds obsMutex while the two sets are
     * checked.
     */
    private void updateNoObserverSet() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty()) {
            this.noObserverSet = true;
        } else {
            this.noObserverSet = false;
        }
    }

    @Override
    public int getMaxInstancesNumber() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        return this.maxInstancesNumber;
    }

    /**
     * The reader listener is registered with DATA_AVAILABLE_STATUS only, and these status
     * callbacks just log, at debug or info level, without changing any state.
     */
    @Override
    public void on_requested_deadline_missed(DataReader the_reader, RequestedDeadlineMissedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    @Override
    public void on_requested_incompatible_qos(DataReader the_reader, RequestedIncompatibleQosStatus status) {
        Logger.CDMW_INFO_NOALERT(this.logger, "on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    @Override
    public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger, "on_sample_rejected call back was called by DDS on this topic !");
    }

    @Override
    public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger, "on_liveliness_changed call back was called by DDS on this topic !");
    }

    @Override
    public void on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger, "on_subscription_matched call back was called by DDS on this topic !");
    }

    @Override
    public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
        Logger.CDMW_INFO_NOALERT(this.logger, "on_sample_lost call back was called by DDS on this topic !");
    }
    
    /**
     * Writes one PERFO_DEBUG_RDI line made of "CDR_" joined to the function name, then
     * topicName_domainId, handle, read count, take count, and the source timestamp seconds and
     * nanoseconds. Example: "read processAliveData" for topic "Track" in domain 3, handle 42 read
     * once and never taken, gives "CDR_read processAliveData Track_3 42 1 0" followed by the two
     * timestamp fields.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        
        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            
            CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDR_" + aFunctionName + " " + this.topicName + "_"+this.domainId+ " " + aHandle + " " + this.readMap.get(aHandle) + " " + this.takeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
        }

    }
}

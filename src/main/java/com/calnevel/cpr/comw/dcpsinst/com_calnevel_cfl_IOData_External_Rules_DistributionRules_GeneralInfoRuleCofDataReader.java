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

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.GeneralInfoRule;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.GeneralInfoRuleDataReader;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.GeneralInfoRuleSeqHolder;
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
 * Implementation of an IDL to Java language mapping data reader linked to one
 * DDS data reader instance.
 * <p/>
 * The purpose of this implementation is to provide :
 * <ul>
 * <li>Java observer API</li>
 * <li>a synchro mecanism for Java Cdmw DataReader</li>
 * </ul>
 */
public class com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleCofDataReader extends
        LocalObject implements AbstractDataReader<GeneralInfoRule>, DataReaderListener, ExtTopicListener {
    /**
     * Pairs a sample with its info for queuing. data is null when info.valid_data is false.
     */
    class SampleData {
        SampleInfo info;

        GeneralInfoRule data;

        public SampleData(SampleInfo anInfo, GeneralInfoRule aData) {
            super();
            info = anInfo;
            data = aData;
        }

    };

    /**
     * Purpose: serialVersionUID
     */

	private static final long serialVersionUID = -4996671092404493901L;

    /**
     * Purpose: Logger attribute for logging management.
     */
    private Logger logger;

    /**
     * Purpose: DDS Datareader.
     */
    private GeneralInfoRuleDataReader reader;

    /**
     * Purpose: DDS topic.
     *
     */
    private Topic topic ;

    /**
     * Purpose: data store name associated to this reader, built from the
     * topic name and the domain id. It is also used to name the logger.
     */
    private String dataStoreName;
    
    /**
     * Purpose: topic name associated to this reader.
     */
    private String topicName;

    /**
     * Purpose: DDS domain identifier.
     */
    private int domainId;

    /**
     * Map < instance handle, known instance disposed generation count >
     * A map containing all instances for which the observers were notified with a creation. The disposed generation count
     * is associated to each key.
     */
	private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

    /**
     * The list of Java observer API topic observers.
     */
	private Set<AbstractTopicObserver<GeneralInfoRule>> topicObservers = new HashSet<AbstractTopicObserver<GeneralInfoRule>>();

    /**
     * The list of Java observer API instance observers.
     */
	private Set<AbstractInstanceObserver<GeneralInfoRule>> instanceObservers = new HashSet<AbstractInstanceObserver<GeneralInfoRule>>();

    /**
     * Purpose: The list of Java error handler objects.
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

    /**
     * if true, no observer is associated to this data reader.
     */
    private boolean noObserverSet;

    /**
     * Purpose: this reader is registered as listener of DDS DataReader.
     */
    private boolean ddsListenerSet;

    /**
     * Purpose: this reader is registered as listener of DDS Topic.
     */
    private boolean topicListenerSet;

    /**
     * Purpose: Memory in order to manage the ALIVE data received in the DDS.<br>
     * Fifo file of the alive samples received in the callback.
     */
	private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

    /**
     * Purpose: For the callback dispatching.
     *
     */
    private Mutex readMutex = new Mutex();
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

    /**
     * Purpose: For the obs registration
     */
    private Mutex obsMutex = new Mutex();

    /**
     * Purpose: For the error handler registration
     */
    private Mutex errorHandlerMutex = new Mutex();

    /**
     * Purpose: For the dataQueue access.
     */
    private Mutex dataQueueMutex = new Mutex();

    /**
     * Purpose: id of the thread running a callback or a synchronisation, 0 if none.
     */
    private long callBackTheadId ;

    /**
     * Purpose: used to know if we are in a close method. If true, it will prevent the observer and error handler notification
     */
    private boolean isExiting;
    /**
     * Purpose: return the max instances number of the Dds reader
     */
    private int maxInstancesNumber ;

    private Duration_t waitDuration = new Duration_t();
    /**
     * Per-handle read and take counters, kept only when PERFO_DEBUG_RDI logging is enabled and
     * printed by logStat.
     */
    private Map<Long, Integer> readMap = new HashMap<Long, Integer>();
    private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();

    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";

    private static final String THERE_ARE = "There are ";

    private static final String SAMPLES_MATCH = " samples matching criteria.";

    
    
    
    public com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleCofDataReader(Topic aTopic, GeneralInfoRuleDataReader dcpsReader, int aDomainId, String aTopicName) {
        this.domainId = aDomainId;
        this.topicName = aTopicName;
        this.reader = dcpsReader;
        this.topic = aTopic;
        this.isExiting = false;

        this.waitDuration.nanosec = 00 ;
        this.waitDuration.sec = 0 ;

        //Build dataStoreName as follows:
        //topicName + domainId
        this.dataStoreName = topicName + this.domainId;
        
        // dataStoreName is the topic name followed by the domain id, e.g. topic "Alpha" in domain
        // 3 gives "Alpha3", and it also names the logger.
        this.logger = Logger.Get_Logger(
                "DcpsInstancier_CofDataReader",
                this.dataStoreName);

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "Create a data reader with the dataStoreName " + dataStoreName);

        // no obs for now
        updateNoObserverSet();
        
        // DDS is not ready for now
        ddsListenerSet = false;
        // Both listeners are set by the first synchronize, not here.
        topicListenerSet = false;
        
        // no callback is in progress
        callBackTheadId = 0;
        
        // max instances
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        // max_instances is read once from the reader QoS here; getMaxInstancesNumber returns this
        // value.
        reader.get_qos(dataReaderQosHolder);
        maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;
        
        this.readMap.clear();
        this.takeMap.clear();
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Explicit close method for this data reader object.
     * <p/>
     * <p/>
     * The method forces the deletion of the Java observer associations and
     * contents, unset the internal DDSDataReader and Topic listeners, and
     * releases the internal DDS DataReader and Topic references.
     */
    public void close() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_DEBUG_NOALERT(logger
        ,"Going to unregister the calnevel data reader as data reader listener and delete observers."
        );

        // Set first, so running loops and notifications stop at their next isExiting check.
        isExiting = true ;

        //Cleaning Observers and error handlers
        deleteObservers();
        deleteErrorHandlers();

        // clean-up the data queue
        this.dataQueueMutex.lock();
        try {
            this.dataQueue.clear();
        } // end-try
        // on exception of unlock
        finally {
            this.dataQueueMutex.unlock();
        } // end-finally
        Logger.CDMW_DEBUG_NOALERT(logger, "Waiting for this.readMutex.lock()");
        // Taking readMutex waits for a take or read in progress before the listener is removed and
        // the reader dropped. readInstance and slices that get the lock later see isExiting and
        // return before using the reader.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, "Done: this.readMutex.lock()");
        if(this.reader != null){
            if (this.ddsListenerSet) {
                int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                        Logger.CDMW_INFO_NOALERT(logger
                                ,
                                "Error while unset CofDataReader as listener of DataReader: " +
                                        returnCodeToString(result)
                        );
                    } // end-if [error on set_listener]
                // The flag is cleared even when set_listener fails; the failure is only logged.
                this.ddsListenerSet = false ;
            } // end-if [ddsListenerSet]
                this.reader = null ;
        } // end-if [reader]
        Logger.CDMW_DEBUG_NOALERT(logger, "Waiting for this.readMutex.unlock()");
        this.readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(logger, "Done: this.readMutex.unlock()");

        this.readMap.clear();
        this.takeMap.clear();
        
        
        // set topic listener to null if it exists.
        if (null != this.topic) {
            if (this.topicListenerSet) {
                int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value) {
                        Logger.CDMW_INFO_NOALERT(logger
                                , "Error while unset CofDataReader as listener of Topic: " +
                                        returnCodeToString(result)
                        );
                    } // end-if [error on set_listener]
                // As for the reader, the flag is cleared even when unsetting the topic listener
                // fails.
                this.topicListenerSet = false ;
            } // end-if [topicListenerSet]
                this.topic = null ;
        } // end-if [topic]
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    } // end-close

    /**
     * Purpose: Notify all topic and instance observers with the created,
     * updated and deleted samples, unless the reader is closing.
     */
    private void notifyObserver(Map<Long, GeneralInfoRule> created, Map<Long, GeneralInfoRule> updated, List<Long> deleted) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // Nothing is sent when all three collections are empty or the reader is closing. isExiting
        // is also checked before each observer call, so close stops a notification midway.
        if (((created.size() > 0) || (updated.size() > 0) || (deleted.size() > 0)) && !this.isExiting) {
            if(this.logger.isDebugEnabled()){
            Logger.CDMW_DEBUG_9(this.logger
                ,"Notify "
                +created.size()
                +" created samples, "
                +updated.size()
                +" updated samples and "
                +deleted.size()
                +" deleted samples."
                );
            }
            Iterator<AbstractTopicObserver<GeneralInfoRule>> topicIter = this.topicObservers.iterator();
            while (topicIter.hasNext() && !this.isExiting) {
                // An exception from one observer is logged and the remaining observers are still
                // notified.
                try {
                    AbstractTopicObserver<GeneralInfoRule> topicObserver = topicIter.next();
                    topicObserver.onDataUpdate(created, updated, deleted);
                } // end-try [call observer]
                catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger
                            , "An observer throws an exception: " + e);
                } // end-catch
            } // end-for [through observers]
            // Instance observers get one call per entry: creations, then updates, then deletions,
            // each in map or list order. A deletion carries null data.
            Iterator<AbstractInstanceObserver<GeneralInfoRule>> instanceIter = this.instanceObservers.iterator();
            while (instanceIter.hasNext() && !this.isExiting) {
                AbstractInstanceObserver<GeneralInfoRule> instanceObserver = instanceIter.next();
                Iterator<Entry<Long, GeneralInfoRule>> createdIter = created.entrySet().iterator();
                while (createdIter.hasNext() && !this.isExiting) {
                    try {
                        Entry<Long, GeneralInfoRule> entry = createdIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                    } // end-try [call observer]
                    catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger
                                , "An observer throws an exception: " + e);
                    } // end-catch
                } // end-for [through created resp data]
                Iterator<Entry<Long, GeneralInfoRule>> updatedIter = updated.entrySet().iterator();
                while (updatedIter.hasNext() && !this.isExiting) {
                    try {
                        Entry<Long, GeneralInfoRule> entry = updatedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                        } // end-try [call observer]
                    catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger
                                , "An observer throws an exception: " + e);
                    } // end-catch
                } // end-for [through updated resp data]
                Iterator<Long> deletedIter = deleted.iterator();
                while (deletedIter.hasNext() && !this.isExiting) {
                    try {
                        Long handle = deletedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
                    } // end-try [call observer]
                    catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    } // end-catch
                } // end-for [through deleted resp handles]
            }// end while
        } // end-if
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    } // end-notifyObserver

    /**
     * Purpose: <p> This method returns the instance identifier.
     *
     * @return The instance id attribute (data store id)
     */
    public String getInstanceIdentifier() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return this.dataStoreName;
    }

    /**
     * Purpose: <p> Convert return code into a clear string
     *
     * @param code is the return code of dds
     * @return return code of dds as a string
     */
    protected
    String returnCodeToString(int code) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code = " + code);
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
            // Codes outside the listed ones give UNKNOWN.
            default:
                result = "UNKNOWN";
                break;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return result;
    } // end-returnCodeToString

    /**
     * <p> Take the disposed samples of the single instance given by the handle,
     * in order to clean the topic.
     *
     * @param handle is the instance key handle.
     * @return RETCODE_ERROR if the take failed, RETCODE_OK otherwise.
     */
    protected
    int takeInstance(long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int result = DDS.RETCODE_NO_DATA.value;
        int retCode = DDS.RETCODE_OK.value;

        //if exiting, no take instance
        if (this.isExiting) {
            // While closing, nothing is taken and RETCODE_OK is returned.
            return retCode;
        } // end-if

        GeneralInfoRuleSeqHolder dataSeq = new GeneralInfoRuleSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        // Only samples already marked READ of disposed instances are taken, at any view state.
        try {
            // makes the invocation.
            result = this.reader.take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle, DDS.READ_SAMPLE_STATE.value,
                    DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

            // checks the return code.
            if(result != DDS.RETCODE_OK.value){
                String MESSAGE = 
                "take_instance failed with code " 
                + returnCodeToString(result)
                + ". A DDS event occurs quickly on this instance since last read..."
                ;
                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                // Any non-OK result, NO_DATA included, is reported as RETCODE_ERROR, and the
                // caller decides whether to stop.
                retCode = DDS.RETCODE_ERROR.value;
            } else {
                //if take ok, call return_loan if a none empty sequence is returned
                if((null != dataSeq.value) && (dataSeq.value.length > 0)){
                	this.reader.return_loan(dataSeq, infoSeq);
                }
            }
        } catch (Throwable e) {
            //if take raise an exception a return_loan call is required
            if((null != dataSeq.value) && (dataSeq.value.length > 0)){
                // The loan is returned before rethrowing, as a DataReaderException.
                this.reader.return_loan(dataSeq, infoSeq);
            }
            String message =
                    "Unexpected exception: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } // end-catch
        
        return retCode;
    } // end-takeInstance

    /**
     * Purpose: <p> Read all samples of this data-reader in order to synchronise an observer.
     * This observer will receive all data under DDS as creation or update(s), but not dispose.
     * <p/>
     * First observer synchronize all data in the DDS without history.
     * Old observers receive only new data or modification.
     *
     * @param topicObserver: can be null AND instanceObserver must be null)
     * @param instanceObserver: can be null (AND topicObserver must be null)
     */
    protected void synchronize(AbstractTopicObserver<GeneralInfoRule> topicObserver,AbstractInstanceObserver<GeneralInfoRule> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        
        int status = 0;
        // The listeners are set on the first synchronisation only; before that, no DDS callback
        // reaches this reader.
        if (!this.topicListenerSet) {
            Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");
            // A pending all-data-disposed status is handled before this reader becomes topic
            // listener. The existing observers and knownHandles are therefore cleared before the
            // new observer is synchronized.
            status = topic.get_status_changes();
            if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {
                AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
                topic.get_all_data_disposed_topic_status(statusHolder);
                Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: " +
                        statusHolder.value.total_count);
                // on_all_data_disposed takes obsMutex itself, and synchronize runs from
                // addObserver with obsMutex held. The lock is therefore released around the call
                // and taken back afterwards, so any caller of synchronize must hold obsMutex.
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
                this.obsMutex.unlock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
                on_all_data_disposed(topic);
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
                this.obsMutex.lock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
            }
            // The topic listener receives all-data-disposed and data-available events. A failure
            // throws, so addObserver does not add the observer.
            int result = topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value) {
                String message =
                        "An exception has occurred while setting DDS listener: " +
                                returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);

                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            } // end-if
            this.topicListenerSet = true;
		}

        if (!this.ddsListenerSet) {
            Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");
            int result = reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value) {
                String message =
                        "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);

                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            } // end-if
            this.ddsListenerSet = true;
        }

        // noObserverSet still reflects the state before this observer, since addObserver adds it
        // only after synchronize returns.
        if(this.noObserverSet) {
            synchronizeFirstObserver(topicObserver, instanceObserver);
        }else{
            synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }
        Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
                "New observer synchronisation ok");
    } // end-synchronize

    /**
     * Purpose: <p> This method is called by the synchronise method only for the
     * first observer of the reader. In this case the initialisation process is
     * lighter.
     */
    protected void synchronizeFirstObserver(AbstractTopicObserver<GeneralInfoRule> topicObserver,
    		AbstractInstanceObserver<GeneralInfoRule> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        long sHandle = 0;
        boolean continueLoop = true;
        boolean nextSampleAvailable = true ;
        GeneralInfoRule sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_OK.value;
        int i = 0;
        int sampleSize = DDS.LENGTH_UNLIMITED.value;
        // handles of alive samples without valid data met in this synchronisation
        Set<Long> invalidHandles = new HashSet<Long>();
        final int ANY_SAMPLE_STATE = DDS.ANY_SAMPLE_STATE.value ;
        final int ANY_VIEW_STATE = DDS.ANY_VIEW_STATE.value ;
        final int ANY_INSTANCE_STATE = DDS.ANY_INSTANCE_STATE.value ;
        Map<Long, GeneralInfoRule> createdNewObs = new TreeMap<Long, GeneralInfoRule>() ;
        Map<Long, GeneralInfoRule> updatedNewObs = new TreeMap<Long, GeneralInfoRule>() ;
        List<Long> deletedNewObs = new ArrayList<Long>();
        GeneralInfoRuleSeqHolder dataSeq = new GeneralInfoRuleSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        // mutex DDS event
        Logger.CDMW_DEBUG_NOALERT(logger, "Waiting for this.readMutex.lock()");
        // readMutex is held for the whole first synchronisation, observer calls included, so no
        // slice take or read and no readInstance runs in between.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, "Done: this.readMutex.lock()");

        try {
            // read Dds data without history.
            this.knownHandles.clear();
            this.dataQueueMutex.lock();
            try {
                this.dataQueue.clear();
            }
            finally {
                this.dataQueueMutex.unlock();
            }
            // Marks this thread as running a synchronisation, so readInstance called from the
            // observer below is refused.
            this.callBackTheadId = Thread.currentThread().getId() ;
            Logger.CDMW_DEBUG_NOALERT(
            		this.logger,
                    "com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleCofDataReader synchronize a new observer "
                    +"(when there is no observer set).");
            // Read leaves samples in the reader, and ANY_SAMPLE_STATE also matches samples already
            // read, so later calls can return instances already seen in this loop. knownHandles
            // was cleared above, so the first handle met a second time shows the reader has been
            // walked through. The rest of that batch is still processed, then the loop ends. An
            // empty reader ends it through NO_DATA.
            while(nextSampleAvailable && continueLoop){
                Logger.CDMW_DEBUG_9(this.logger,
                new Object[]{
                        "Read samples(",
                        sampleSize,
                        "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."}
                );
                // Returning here still runs the finally, which clears the thread id and releases
                // readMutex.
                if(this.isExiting){
                    return ;
                }
                 result = this.reader.read(
                    dataSeq,
                    infoSeq,
                    sampleSize,
                    ANY_SAMPLE_STATE,
                    ANY_VIEW_STATE,
                    ANY_INSTANCE_STATE);

                if (result == DDS.RETCODE_OK.value) {
                    if ((dataSeq != null) && (dataSeq.value != null)
                            && (dataSeq.value.length > 0)) {
                        Logger.CDMW_DEBUG_9(
                        		logger,
                                new Object[]{THERE_ARE, dataSeq.value.length, SAMPLES_MATCH}
                        );
                        for (i = 0; i < dataSeq.value.length; i++) {
                            if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)){
                                CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
                                        "Creation or update source_timestamp = "
                                        + infoSeq.value[i].source_timestamp.sec
                                        + " (sec)," + infoSeq.value[i].source_timestamp.nanosec
                                        + " (nanosec), reception_timestamp = "
                                        + infoSeq.value[i].reception_timestamp.sec
                                        + " (sec), " + infoSeq.value[i].reception_timestamp.nanosec
                                        + " (nanosec)");
                            }
                            sHandle = infoSeq.value[i].instance_handle ;
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];
                            // Only sample_rank 0 is used, and alive samples without valid data are
                            // skipped.
                            if( 0 == info.sample_rank){
                                if(info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value ){
                                    if(info.valid_data){
                                        // put returns the previous count, so null means this
                                        // handle is seen for the first time in this
                                        // synchronisation. The disposed generation count stored
                                        // here is what processAliveData later compares against.
                                        if(null == knownHandles.put(sHandle, info.disposed_generation_count)){
                                            Logger.CDMW_DEBUG_NOALERT(
                                            		this.logger,
                                                    new Object[]{"Sample with handle ",
                                                    sHandle ,
                                                    " has its disposed_generation_count attribute equals to " ,
                                                    info.disposed_generation_count});
                                            Logger.CDMW_DEBUG_9(
                                            		this.logger,
                                                    new Object[]{"Sample with handle ",
                                                    sHandle,
                                                    " is alive: notify new obs about creation."});
                                            if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
                                                // Counters are kept only when RDI performance
                                                // logging is on. A first read also creates the take
                                                // counter at zero, so logStat prints both.
                                                if(!readMap.containsKey(sHandle)){
                                                    readMap.put(sHandle, 1);
                                                    takeMap.put(sHandle, 0);
                                                } else{
                                                    int counter = readMap.get(sHandle);
                                                    readMap.put(sHandle, counter + 1);
                                                }
                                                String functionName= "read synchronizeFirstObserver";
                                                logStat(functionName, sHandle, info.source_timestamp);
                                            }
                                            createdNewObs.put(sHandle, sample);
                                            dataNb ++;
                                        } else {
                                            // this handle is already registred ; stop setting new obs.
                                            continueLoop = false;
                                         // Init obs with the sample in UPDATE, NOT_READ_SAMPLE_STATE
                                            if( (info.sample_state== DDS.NOT_READ_SAMPLE_STATE.value)){
                                                // A known handle with a NOT_READ sample changed
                                                // after it was first read in this loop, so the new
                                                // observer also receives it as an update, delivered
                                                // after all creations.
                                                Logger.CDMW_DEBUG_9(
                                                		this.logger,
                                                        new Object[]{"Sample with handle ",
                                                        sHandle,
                                                        " is alive: notify new obs about update."});
                                                if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
                                                    if(!readMap.containsKey(sHandle)){
                                                        readMap.put(sHandle, 1);
                                                        takeMap.put(sHandle, 0);
                                                    } else{
                                                        int counter = readMap.get(sHandle);
                                                        readMap.put(sHandle, counter + 1);
                                                    }
                                                    String functionName= "read synchronizeFirstObserver";
                                                    logStat(functionName, sHandle, info.source_timestamp);
                                                }
                                                updatedNewObs.put(sHandle, sample);
                                            } // end-if [sample state]
                                        }// end-if
                                    } else if(!invalidHandles.add(sHandle)){
                                        // such a sample changes nothing else: the loop ends
                                        // when it comes again
                                        continueLoop = false;
                                    } // end-if [data valid]
                                } else { // take this sample to empty DDS topic
                                    Logger.CDMW_DEBUG_9(
                                    		this.logger,
                                            new Object[]{"Sample with handle ",
                                            sHandle,
                                            " is deleted. Take it to clean topic for next read."});
                                    // Taking the disposed samples removes the instance from later
                                    // reads, so the loop can reach NO_DATA or a known handle. A
                                    // RETCODE_ERROR from takeInstance, which a NO_DATA take also
                                    // gives, ends the loop.
                                    int retCodeTake = takeInstance(sHandle);
                                    if( DDS.RETCODE_ERROR.value == retCodeTake){
                                        continueLoop = false;
                                    } // end if-error on takeInstance
                                    // A deletion is reported when the handle had already been
                                    // notified as a creation; it is removed from knownHandles.
                                    if(null != (this.knownHandles.remove(sHandle))){
                                        deletedNewObs.add(sHandle);
                                    }// end if sample has been notified to other obs.
                                }
                            }  else {
                                String MESSAGE =
                                        "A sample with handle "+sHandle+" has sample_rank > 0! Historical data not supported. "
                                        +"Sample ignored."
                                        ;
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);

                            }
                            // else ignore this sample with a sample_rank > 0 : only one history sample is manage here.
                        }// end foreach
                        // The loan is returned before the next read reuses the holders.
                        if (dataSeq.value.length > 0){
                            this.reader.return_loan(dataSeq, infoSeq);
                    }
                        // Creations go to the new observer alone, once MAX_DATA_NUMBER or more
                        // have built up; the rest goes after the loop. dataNb counts only
                        // creations. Updates and deletions are kept for the end.
                        if(MAX_DATA_NUMBER <= dataNb){
                            if( topicObserver != null){
                                try {
                                    topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, GeneralInfoRule>(), new ArrayList<Long>());
                                } // end-try [call observer]
                                catch (Throwable e) {
                                    Logger.CDMW_INFO_NOALERT(logger
                                            , "An observer throws an exception:" + e
                                    );
                                } // end-catch
                            }  else if( instanceObserver != null){ // end if-(topicObserver)
                                for (Entry<Long, GeneralInfoRule> entry : createdNewObs.entrySet()) {
                                    try {
                                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                                    } // end-try [call observer]
                                    catch (Throwable e) {
                                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                                    } // end-catch
                                } // end-for
                            } // end if- (!topicObserver)
                            createdNewObs.clear(); // no more data to notify
                            dataNb = 0;
                        } // end if-(MAX_DATA_NUMBER <= dataNb)
                    } // end if-(dataSeq.value.length > 0)
                } else if (result == DDS.RETCODE_NO_DATA.value) { 
                    /* End of algo normal case: NO_MORE_DATA*/
                    Logger.CDMW_DEBUG_9(this.logger, "There is no sample matching criteria.");
                    nextSampleAvailable = false ;
                } // end if-(result == DDS.RETCODE_OK.value)
                else {
                    String message = "An exception has occured while reading: " +
                    returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                    throw e;
                    }
            } // end while(continueLoop)
            // Creations and then updates with deletions are sent in two separate calls, so the new
            // observer never gets an update before the creation of the same handle. The maps are
            // TreeMaps, so entries arrive in ascending handle order. A topic observer is called
            // twice even when every map is empty.
            if(topicObserver != null){
                try {
                    topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, GeneralInfoRule>(), new ArrayList<Long>());
                }// end-try [call observer]
                catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                } // end-catch
                try {
                    topicObserver.onDataUpdate(new TreeMap<Long, GeneralInfoRule>(), updatedNewObs, deletedNewObs);
                }// end-try [call observer]
                catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                } // end-catch
            } else if( instanceObserver != null){ // end if-(!topicObserver)
                for (Map.Entry<Long, GeneralInfoRule> entry : createdNewObs.entrySet()) {
                    try {
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                    } // end-try [call observer]
                    catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    } // end-catch
                } // end-for
                for (Entry<Long, GeneralInfoRule> entry : updatedNewObs.entrySet()) {
                    try {
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                    } // end-try [call observer]
                    catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    } // end-catch
                } // end-for
                for (Long dHandle : deletedNewObs) {
                    try {
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
                    } // end-try [call observer]
                    catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    } // end-catch
                } // end-for
            } // end if-(!topicObserver)
        } // end-try
        catch (DataReaderException e) {
            if ((dataSeq != null ) && (dataSeq.value != null) &&
                    (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } // end-try [Unexpected exception]
        catch (Throwable e) {
            if ((dataSeq != null ) && (dataSeq.value != null) &&
                    (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            String message =
                    UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } // end-catch
        finally {
            // Runs on every exit, the isExiting return included, so neither the thread id nor
            // readMutex is left set.
            this.callBackTheadId = 0 ;
                // unlock DDS event
                Logger.CDMW_DEBUG_NOALERT(logger, "Waiting for this.readMutex.unlock()");
                this.readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(logger, "Done: this.readMutex.unlock()");
        } // end-finally
    } // end-synchronizeFirstObserver

    /**
     * Purpose: <p> This method is called by the synchronise method only for the
     * NOT first observer of the reader. In this case the initialisation process
     * is more heavy. However, we assure the new observer realize all samples as
     * a creation. Data is notified in the same order.
     */
    protected void synchronizeNotFirstObserver(AbstractTopicObserver<GeneralInfoRule> topicObserver,AbstractInstanceObserver<GeneralInfoRule> instanceObserver) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        GeneralInfoRule sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_NO_DATA.value;
        int i = 0;
        Map<Long, GeneralInfoRule> createdNewObs = new TreeMap<Long, GeneralInfoRule>() ;
        Map<Long, GeneralInfoRule> createdOthersObs = new TreeMap<Long, GeneralInfoRule>() ;
        Map<Long, GeneralInfoRule> updatedOthersObs = new TreeMap<Long, GeneralInfoRule>() ;
        List<Long> deletedOthersObs = new ArrayList<Long>() ;
        Set<Long> handles = new TreeSet<Long>() ;

        // notify creation of pseudo data in the queue : it manage a creation for all other obsevers.
        processAliveData(this.dataQueue, true);
        // The thread id is set after the queued samples are delivered and is cleared in the
        // finally.
        this.callBackTheadId = Thread.currentThread().getId() ;

        GeneralInfoRuleSeqHolder dataSeq = new GeneralInfoRuleSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try {
            // read Dds data.
            Logger.CDMW_DEBUG_NOALERT(
            		this.logger,
                    "com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleCofDataReader synchronize a new observer "
                    + "(when there is at least one other observer set)." );
            // knownHandles is copied under readMutex and the copy is walked without the lock. The
            // loop removes handles from knownHandles and would otherwise change the map it
            // iterates.
            Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
			Logger.CDMW_DEBUG_NOALERT(this.logger, "Waiting for this.readMutex.lock()");
			this.readMutex.lock();
			Logger.CDMW_DEBUG_NOALERT(this.logger, "Done: this.readMutex.lock()");
			tmpSet.putAll(this.knownHandles);
			Logger.CDMW_DEBUG_NOALERT(this.logger, "Waiting for this.readMutex.unlock()");
			this.readMutex.unlock();
			Logger.CDMW_DEBUG_NOALERT(this.logger, "Done: this.readMutex.unlock()");
			int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;
			for (Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {
                // Close stops the walk. The new observer then keeps only the batches already
                // flushed to it.
                if(this.isExiting){
                    return ;
                }
				long handle = entryHandles.getKey();
				int disposedGenerationCount = entryHandles.getValue();
                knownHandlesCounter ++;
                Logger.CDMW_DEBUG_9(this.logger,
                new Object[]{
                        "Read instance: LENGTH_UNLIMITED, "
                        + "ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
                        "knownHandle=",handle
                        }
                );
                result =this.reader.read_instance(
                    dataSeq,
                    infoSeq,
                    DDS.LENGTH_UNLIMITED.value,
                    handle,
                     DDS.ANY_SAMPLE_STATE.value,
                     DDS.ANY_VIEW_STATE.value,
                     DDS.ANY_INSTANCE_STATE.value);
                if (result == DDS.RETCODE_OK.value) {
                    if ((dataSeq != null) && (dataSeq.value != null)
                            && (dataSeq.value.length > 0)) {
                        Logger.CDMW_DEBUG_9(this.logger,
                                new Object[]{THERE_ARE, dataSeq.value.length, SAMPLES_MATCH});
                        for (i = 0; i < dataSeq.value.length; i++) {
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];
                            if( 0 == info.sample_rank){
                                if((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)){
                                    // created and updated are keyed by handle, so a second unread
                                    // sample for the same handle would overwrite the first one.
                                    // The pending batch is flushed to the other observers first,
                                    // and handles restarts with this handle alone.
                                    if(! handles.add(handle)){
                                        Logger.CDMW_DEBUG_9(
                                            this.logger,
                                            new Object[] {
                                                "Second sample with handle ",
                                                handle,
                                                ", notify before check this second sample."});
                                        notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                        // reinit the new obs that have been notified(not known anymore).
                                        createdOthersObs.clear();
                                        updatedOthersObs.clear();
                                        deletedOthersObs.clear();
                                        handles.clear(); // reinit the handle unicity set
                                        handles.add(handle); // add this handle to the list of unique ones.
                                    }
                                } // end if-(info.sample_state)
                                // A disposed instance is reported as a deletion to the other
                                // observers only; the new observer never hears of it. Its read
                                // samples are taken so later reads no longer return it, and a
                                // failed take is only logged.
                                if(info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value ){
                                    Logger.CDMW_DEBUG_9(this.logger,
                                            new Object[]{
                                                "A sample with handle ",
                                                handle,
                                            " is deleted: notify other observers."});
                                    // notify other obs with a deletion and clean new obs with a take
                                    deletedOthersObs.add(handle);
                                    this.knownHandles.remove(handle);
                                    int retCodeTake = takeInstance(handle);
                                    if( DDS.RETCODE_ERROR.value == retCodeTake){
                                        Logger.CDMW_DEBUG_9(
                                            this.logger,
                                            new Object[]{
                                                "Unable to take the sample with handle ",
                                                handle});
                                    } // end-if [error on takeInstance]
                                } else if (info.valid_data) {
                                    // synchronise new obs and notify creation or update to the others.
                                     createdNewObs.put(handle, sample);
                                    dataNb++;
                                    if( (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)){
                                        // On an online host, a NEW view state with a higher
                                        // disposed generation count than the stored one means the
                                        // instance was disposed and written again between two
                                        // reads. For example, stored 2 and sample 3 gives 3 - 2 =
                                        // 1 > 0. The other observers then get a deletion, flushed
                                        // at once, and a creation in the next batch. Otherwise the
                                        // sample is an update for them.
                                        final boolean isOnline = CommonDefs.isOnlineHost();
                                        if(info.view_state == DDS.NEW_VIEW_STATE.value &&
                                           info.disposed_generation_count - disposedGenerationCount > 0  &&
                                           isOnline){
                                            final String message =
                                                "Case isOnlineHost TRUE, we simulate delete and create."
                                                + " values: info.disposed_generation_count = "
                                                + info.disposed_generation_count
                                                + " disposedGenerationCount = " + disposedGenerationCount ;
                                            Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                                            // simulate deletion #1
                                            Logger.CDMW_DEBUG_1_NOALERT(
                                                    this.logger,
                                                    new Object[]{"A sample with handle ",
                                                        handle,
                                                        " has been quickly deleted and created, "
                                                        +"a dispose has been missed: simulate a deletion."});
                                            deletedOthersObs.add(handle);
                                            notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                            // stop here, simulate deletion (before the creation of this sample)
                                            createdOthersObs.clear();
                                            updatedOthersObs.clear();
                                            deletedOthersObs.clear();
                                            handles.clear(); // reinit the handle unicity set
                                            handles.add(handle); // add this handle to the list of unique ones.
                                            // stop here, simulate creation : next notify will fire it
                                            Logger.CDMW_DEBUG_9(
                                                    this.logger,
                                                    new Object[]{"A sample with handle ",
                                                    handle,
                                                    " is created: synchronise new obs and notify other observers."});
                                            createdOthersObs.put(handle, sample);
                                            this.knownHandles.put(handle, info.disposed_generation_count);
                                        } else {
                                            final String message =
                                                "Normal Case Values: isOnlineHost = " + isOnline
                                                    + " info.disposed_generation_count = "
                                                        + info.disposed_generation_count
                                                            + " disposedGenerationCount = " + disposedGenerationCount ;
                                            Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                                            Logger.CDMW_DEBUG_9(
                                                    this.logger,
                                                new Object[]{
                                                    "A sample with handle ",
                                                    handle,
                                                " is updated: synchronise new obs and notify other observers."
                                            });
                                            updatedOthersObs.put(handle, sample);
                                        } // end if-else-(isOnline)
                                    } // end if-(info.sample_state)
                                } else {
                                    // sample alive without valid data
                                    Logger.CDMW_INFO_NOALERT(
                                    		this.logger,
                                            "A sample with handle "+handle +" is ALIVE (or NO_WRITERS) but data is not valid. "
                                            +"Sample ignored."
                                            );
                                    } // end-else [!info.valid_data]
                                } // end-else [data alive]
                            else {
                                String MESSAGE =
                                    "A sample with handle "
                                            +handle
                                            +" has sample_rank > 0! Historical data not supported. Sample ignored."
                                            ;
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                                
                            }
                            // else ignore this sample with a sample_rank > 0 : only one history sample is manage here.
                        } // end -for [through dataSeq]
                    } // end if-(dataSeq != null)
                } // end if-(result == DDS.RETCODE_OK.value)
                else {
                    // An unreadable handle is only logged. It still counts in knownHandlesCounter,
                    // so the final flush still happens when it is the last one.
                    Logger.CDMW_DEBUG_NOALERT(
                    		this.logger,
                            "A sample with handle "+handle+" is unreadable." );
                    // ignore this unreadable handle.
                } // end-else [result != DDS.RETCODE_OK.value]
                // The loan is returned for each handle before the next read_instance reuses the
                // same holders.
                if ((dataSeq != null  ) && (dataSeq.value != null) && (dataSeq.value.length > 0)) {
                    this.reader.return_loan(dataSeq, infoSeq);
                }// end-if
                    // Flush every MAX_DATA_NUMBER new-observer creations and after the last handle
                    // of the copy, which also delivers the other observers' pending events. With
                    // an empty copy the loop never runs and the new observer receives no call at
                    // all.
                    if(MAX_DATA_NUMBER <= dataNb|| (knownHandlesSize == knownHandlesCounter)){
                        // fire new data to this new obs.
                        notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                        if( topicObserver != null){
                            try {
                                topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, GeneralInfoRule>(), new ArrayList<Long>());
                            } // end-try [call observer]
                            catch (Throwable e) {
                                Logger.CDMW_INFO_NOALERT(
                                		this.logger,
                                        "An observer throws an exception: " + e);
                            } // end-catch
                        } else if(instanceObserver != null){// end if-(topicObserver)
                            for (Entry<Long, GeneralInfoRule> entry : createdNewObs.entrySet()) {
                                try {
                                    instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                                } // end-try [call observer]
                                catch (Throwable e) {
                                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                                } // end-catch
                            } // end-for
                        } // end if- (!topicObserver)
                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear(); 
                    createdNewObs.clear(); // no more data to notify
                        dataNb = 0;
                    } // end if [max data number reach]

            } // end for [through tmpSet]
        } // end-try
        catch (DataReaderException e) {
            if ((dataSeq != null ) &&
                    (dataSeq.value != null) &&
                    (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } // end-try [Unexpected exception]
        catch (Throwable e) {
            if ((dataSeq != null ) &&
                    (dataSeq.value != null) &&
                    (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            String message =
                    UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } // end-catch
        finally {
            this.callBackTheadId = 0 ;
        } // end-finally
    } // end-synchronizeNotFirstObserver

    /**
     * PUBLIC METHODS.
     */
    /**
     * Purpose: Do a best-effort to read DDS reader even if a event occurs during
     * the read.<br>
     * <br>
     * Read the instance having the given handle.<br>
     * This read does not update observers. This method returns only current
     * state of a Dds reader without any history.<br>
     * Warning: this method is a "best-effort" because the notion of a "current
     * state" is bounded by the application speed (between two updates). In some
     * case a DDS event occurs quickly just in the time between data on DDS and
     * returning data. The data returned can be not a current state.
     *
     * @param handle is the instance handle of a data-object.
     */
    @Override
    public GeneralInfoRule readInstance(Long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        Logger.CDMW_DEBUG_9(logger, new Object[]{"Try to read instance with handle ", handle});
        GeneralInfoRuleSeqHolder dataSeq = new GeneralInfoRuleSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        GeneralInfoRule latestSample = null;

        // callBackTheadId is set while a synchronisation or a slice runs on this reader. A
        // call from that same thread, such as an observer being notified by this reader,
        // is refused with a DataReaderException rather than reading.
        if( Thread.currentThread().getId() == this.callBackTheadId){
            String ERROR = 
                "In callback: bad usage of a CofDataReader, "+
                "can not call readInstance in a callback from this CofDataReader.";
            DataReaderException ex = new DataReaderException(ERROR);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } // end if-(Thread.currentThread().getId() )
        // begin exclusive area. The read is made one "instance" at a time
        // and the Dds event is shared by the obs. so we must avoid
		// any concurrent access to read.
        Logger.CDMW_DEBUG_NOALERT(logger, "Waiting for this.readMutex.lock()");
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, "Done: this.readMutex.lock()");
        try {
                // Returning inside the try still runs the finally, which releases readMutex.
                if(isExiting){
                    // below, for unlock
                    return null;
                }
            Logger.CDMW_DEBUG_9(logger,
            new Object[]{
                    "Read DDS instances: LENGTH_UNLIMITED, handle " ,
                    handle ,
                    ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"}
            );
            // The instance state mask excludes disposed instances. A disposed instance therefore
            // gives NO_DATA and null is returned, and an unknown handle gives BAD_PARAMETER, also
            // returning null. Any other non-OK code throws.
            int result = this.reader.read_instance(
                    dataSeq,
                    infoSeq,
                    DDS.LENGTH_UNLIMITED.value,
                    handle,
                    DDS.ANY_SAMPLE_STATE.value,
                    DDS.ANY_VIEW_STATE.value,
                    DDS.ALIVE_INSTANCE_STATE.value|DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value
            );

            // checks the return code.
            if (result == DDS.RETCODE_OK.value) {
                if ((dataSeq != null) && (dataSeq.value != null) &&
                        (dataSeq.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(logger,
                            new Object[]{THERE_ARE, dataSeq.value.length, SAMPLES_MATCH});
                    GeneralInfoRule sample = null;
                    SampleInfo info = null;
                    for (int i = 0; i < dataSeq.value.length; i++) {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];
                        if( 0 == info.sample_rank){
                            // Reading with ANY_SAMPLE_STATE marks unread samples as read, so the
                            // NOT_READ read in on_data_available_by_slice would skip them. They
                            // are queued here and delivered to the observers later by
                            // processAliveData, oldest first. Samples without valid data are
                            // queued with null data and dropped there.
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                // fifo the unread sample so that it is notified later to the observers
                                dataQueueMutex.lock();
                                try {
                                    if(info.valid_data){
                                        SampleData pair = new SampleData(info,sample) ;
                                        this.dataQueue.addLast(pair);
                                    } else {
                                        SampleData pair = new SampleData(info,null) ;
                                        this.dataQueue.addLast(pair);
                                    } // end-else [invalid data]
                                } // end-try
                                finally {
                                    dataQueueMutex.unlock();
                                }// end-finally
                            } // end if-(info.sample_state)
                            // The last valid sample of the sequence is the one returned.
                            if(info.valid_data){
                                latestSample = sample ;
                                }
                            } // end if-(0 == sample_rank)
                        else {
                            String MESSAGE =
                                "A sample with handle "
                                        +handle
                                        +" has sample_rank > 0! Historical data not supported. Sample ignored."
                                        ;
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                        } // end if- else [0 != sample_rank]
                        } // end -for (through dataSeq.value)
                    // The loan is returned only for a non-empty sequence.
                    if (dataSeq.value.length > 0){
                        this.reader.return_loan(dataSeq, infoSeq);
                    }// end if-(dataSeq.value.length > 0)
                }// end if-(dataSeq != null)
            } // end if-(result == DDS.RETCODE_OK.value)
            else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
                // unknown instance: no data
                    latestSample = null ;
            } // end if-(result == DDS.RETCODE_BAD_PARAMETER.value)
            else if (result != DDS.RETCODE_NO_DATA.value) {
                String message =
                    "An error has occured while reading: "
                        + returnCodeToString(result)
                        ;
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            } // end-else [result != DDS.RC...]
        } // end-try
        catch (DataReaderException e) {
            throw e;
        } // end-try [Unexpected exception]
        catch (Throwable e) {
            if ((dataSeq != null) && (dataSeq.value != null) &&
                    (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            String message =
                "In read_instance with handle " + handle
                + ", unexpected exception caught: "
                + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } // end-catch
        finally {
            Logger.CDMW_DEBUG_NOALERT(logger, "Waiting for this.readMutex.unlock()");
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, "Done: this.readMutex.unlock()");
        } // end-finally
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");
        return latestSample;
    } // end-readInstance

    /**
     * Purpose: <p>
     * Notify creation and update of data in the dataQueue (alive data)
     * toward a list of new observers and old observers.
     * Compute only one instance at a time to assure the dds dispose state management.
     *
     * @param aDataQueue : the fifo to be used either for a synchronisation,either for a update
     * @param mutexLockNeeded : true if the dataQueueMutex must be taken while reading the fifo
     */
    private void processAliveData(LinkedList<SampleData> aDataQueue,boolean mutexLockNeeded) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        Map<Long, GeneralInfoRule> created = new TreeMap<Long, GeneralInfoRule>() ;
        Map<Long, GeneralInfoRule> updated = new TreeMap<Long, GeneralInfoRule>() ;
        List<Long> deleted = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>() ;

        // The shared dataQueue needs dataQueueMutex. A queue built locally in
        // on_data_available_by_slice is passed with false.
        if(mutexLockNeeded){
            this.dataQueueMutex.lock();
        } // end if-(mutexLockNeeded)
        try {
            while( ! aDataQueue.isEmpty() && ! this.isExiting){
                SampleData pair = aDataQueue.removeFirst() ;
                SampleInfo info = pair.info ;
                GeneralInfoRule data = pair.data ;
                Long handle = info.instance_handle ;
                // Only sample_rank 0 with valid data goes on. Other samples are logged and dropped
                // without notification.
                if(info.sample_rank != 0){ // no history is retreaved in the subscriber
                    String MESSAGE =
                        "A sample with handle "
                                +handle
                                +" has sample_rank > 0! Historical data not supported. Sample ignored."
                                ;
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    continue;
                }
                if(info.valid_data == false ){
                    String MESSAGE =
                        "A sample with handle "
                                +handle
                                +" is ALIVE (or NO_WRITERS) but data is not valid. "
                                +"Sample ignored."
                                ;
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    continue;
                } // end if-else-(info.valid_data)
                // data valid, sample_rank == 0
                if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
                    if(!readMap.containsKey(handle)){
                        readMap.put(handle, 1);
                        takeMap.put(handle, 0);
                    } else{
                        int counter = readMap.get(handle);
                        readMap.put(handle, counter + 1);
                    }
                    String functionName= "read processAliveData";
                    logStat(functionName, handle, info.source_timestamp);
                }
                // A second sample for a handle already pending would overwrite the first in
                // created or updated, so the batch is notified first. For example, updates A then
                // B of handle 5 reach the observers as A and then B, in two calls. The queue lock
                // is released while observers run, so other threads can append to dataQueue, and
                // it is taken back in the finally.
                if(! handles.add(handle)){ // false ==> handle already exists in set
                    if(mutexLockNeeded){
                        this.dataQueueMutex.unlock();
                    } // end if-(mutexLockNeeded)
                    try {
                    // there is 2 sample with the same handle
                    // there is 2 updated samples => notify the two samples and reinit.
                        notifyObserver(created, updated, deleted);
                    created.clear();
                    updated.clear();
                    deleted.clear();
                    handles.clear(); // reinit the handle unicity set
                    handles.add(handle) ; // add this handle to the list of unique ones.
                    } // end-try
                    finally {
                        if(mutexLockNeeded){
                            this.dataQueueMutex.lock();
                        } // end if-(mutexLockNeeded)
                    } // end-finally
                } // end if-(! handles.add(handle))
                // A NEW view state on a handle already in knownHandles means the instance became
                // alive again after having been not alive.
                if(info.view_state ==  DDS.NEW_VIEW_STATE.value){ // NEW + ALIVE
                    if(this.knownHandles.containsKey(handle)){
                        Logger.CDMW_DEBUG_NOALERT(this.logger,
                        new Object[]{ "For handle ", handle, ", NEW disposed_generation_count=", info.disposed_generation_count, ", OLD disposed_generation_count=", knownHandles.get(handle)} 
                        );
                        // simulate delete
                        final boolean isOnline = CommonDefs.isOnlineHost();
                        // On an online host, a greater disposed generation count means a dispose
                        // was missed. Observers get a deletion at once, then a creation in the
                        // next batch, and the stored count is replaced. Otherwise, including with
                        // an equal count, the sample is an update and the stored count is left as
                        // it was.
                        if(info.disposed_generation_count - this.knownHandles.get(handle) > 0  && isOnline){
                            final String message =
                                "Case isOnlineHost TRUE, we simulate delete and create."
                                    + " values: info.disposed_generation_count = " 
                                        + info.disposed_generation_count
                                            + " this.knownHandles.get(handle) = " + knownHandles.get(handle) ;
                            Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                            // simulate deletion #2
                            Logger.CDMW_DEBUG_1_NOALERT(
                                this.logger,
                                new Object[]{
                                    "A sample with handle ",
                                    handle,
                                " has been quickly deleted and created, a dispose has been missed: simulate a deletion."
                                 });
                            // build deleted list and remove this handle from known handle map.
                            deleted.add(handle);
                            this.knownHandles.remove(handle);
                            // release the queue lock while the observers are notified
                            if(mutexLockNeeded){
                                this.dataQueueMutex.unlock();
                            }// end if-(mutexLockNeeded)
                            try {
                                notifyObserver(created, updated, deleted);
                        // end of deletion #2 simulation
                        created.clear();
                        updated.clear();
                        deleted.clear();
                        handles.clear(); // reinit the handle unicity set
                        handles.add(handle); // add this handle to the list of unique ones.
                            } // end-try
                            finally{
                                if(mutexLockNeeded){
                                    this.dataQueueMutex.lock();
                                }// end if-(mutexLockNeeded)
                            }// end-finally
                            // stop here, simulate creation
                        Logger.CDMW_DEBUG_9(this.logger,
                                new Object[]{"The instance having ", handle, " as handle has been created."});
                        created.put(handle,data);
                            // simulate creation : put the handle in the set of retreaved sample
                        this.knownHandles.put(handle, info.disposed_generation_count);
                            } // end if-(isOnline)
                            else {
                                final String message = 
                                    "Normal Case Values: isOnlineHost = " + isOnline
                                        + " info.disposed_generation_count = " 
                                            + info.disposed_generation_count
                                                + " this.knownHandles.get(handle) = " + knownHandles.get(handle) ;
                                    
                                Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                                Logger.CDMW_DEBUG_9(this.logger,
                                        new Object[]{"The instance having ", handle, " as handle has been updated."});
                                updated.put(handle, data);
                        } // end if-else-(isOnline)
                    } else {// not known hanles ==> create a new handle
                        Logger.CDMW_DEBUG_9(this.logger,
                                new Object[]{"The instance having ", handle, " as handle has been created."});
                        created.put(handle, data);
                        this.knownHandles.put(handle, info.disposed_generation_count);
                    }// end if-else-(this.knownHandles.contains(handle))
                }// end if-(info.view_state ==  DDS.NEW_VIEW_STATE.value)
                else { // NOT_NEW, ALIVE
                    // A NOT_NEW sample on a handle never reported, for instance after
                    // on_all_data_disposed cleared knownHandles, is sent as a creation. This way
                    // observers never receive an update for an instance they do not know.
                    if(this.knownHandles.containsKey(handle)){
                        Logger.CDMW_DEBUG_9(
                                this.logger,
                                new Object[]{"The instance having ", handle, " as handle has been updated."});
                        updated.put(handle,data);
                    }else { // the sample is alive and this handle has never been read by the observer
                            // simulating creation + try to notify obs.
                        Logger.CDMW_DEBUG_NOALERT(this.logger,
                                new Object[]{"A sample with handle ", handle, 
                                " is NOT_NEW and UNKNOWN: simulate a creation."});
                        created.put(handle,data);
                        this.knownHandles.put(handle, info.disposed_generation_count);
                    } // end-else-if
                } // end-else [NOT_NEW]
                
            } // end while()
        } // end-try
        finally
        {
            if(mutexLockNeeded){
                this.dataQueueMutex.unlock();
            } // end if-(mutexLockNeeded)
        } // end-finally
        // The last batch is notified after the queue lock is released.
        this.notifyObserver(created, updated, deleted);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    } // end-processAliveData

    /**
     * Purpose: <p>
     * This methods is called by DDS when all data of this topic have been disposed.
     * We do not assure the observers have been notified with an onDeletion obviously.
     */
    public void on_all_data_disposed(Topic aTopic) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        Logger.CDMW_INFO_NOALERT(
        		this.logger, 
                "All data disposed on this topic, start observers notification");
        // all data disposed : notify in order to clean contents of data
        this.obsMutex.lock();
        try{
            for (AbstractTopicObserver<GeneralInfoRule> topicObserver : this.topicObservers) {
                try {
                    topicObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
                } // end-catch
            } // end -for
            for (AbstractInstanceObserver<GeneralInfoRule> instanceObserver : this.instanceObservers) {
                try {
                    instanceObserver.onAllDataDisposed();
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
                } // end-catch
            } // end -for
            // Clearing knownHandles makes the next sample of any instance a creation. The queue is
            // cleared so samples read before the dispose are not delivered afterwards.
            this.knownHandles.clear();
            // clean-up the data queue
            this.dataQueueMutex.lock();
            try{
                this.dataQueue.clear();
                } // end-try [clean fifo]
            finally {
                this.dataQueueMutex.unlock();
                } // end-finally
            } // end-try [observer validation]
        finally {
            this.obsMutex.unlock();
            } // end-finally
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    } // end-on_all_data_disposed

    /**
     * Purpose: <p>
     * This methods is called by DDS when an inconsistent topic is detected.
     * It is only logged.
     */
    public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus aStatus) {
        // No specific management for this exception.
        Logger.CDMW_INFO_NOALERT(this.logger,
                "on_inconsistent_topic call back was called by DDS on this topic !");
    } // end-on_inconsistent_topic

    /**
     * Listener method to catch the DATA_AVAILABLE_ON_THIS_TOPIC from DDS.<br>
     * The data are processed by slices of 10 samples while the obsMutex is held.
     * <ul>
     * <li>synchronize the presence of the observer in this CofDataReader
     * <li>notify change by update event to observers
     * </ul>
     *
     * @param the_reader is the DDS DataReader the returns a received data.
     */
    public void on_data_available(DataReader the_reader) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger
            ,"DDS notification: data changed on this topic." );
        boolean finished = false ;
        // lock the observer register to prevent adding former obs before previous are notified.
        this.obsMutex.lock();
        try {
            while(!finished && ! this.isExiting){
                // Slices of 10 continue while the previous slice filled its take or its read.
                // close stops the loop through isExiting.
                finished = ! this.on_data_available_by_slice(the_reader, 10);
            } // end-while
        } // end-try
        finally {
            // unlock preventing deadlock
            this.obsMutex.unlock();
        }
    } // end-on_data_available
    
    /**
     * Process one slice of the data available on DDS and notify the observers.
     * <ul>
     * <li>take the disposed samples and notify deletions
     * <li>read the not read alive samples and notify creations or updates
     * </ul>
     *
     * @param the_reader is the DDS DataReader the returns a received data.
     * @param sampleSize is the max number of samples read or taken at once.
     * @return true if a slice was full, so more data may be available.
     */
    public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger
            ,"DDS notification: data changed on this topic." );
         boolean result = false;
         this.callBackTheadId = Thread.currentThread().getId() ;
         GeneralInfoRuleSeqHolder dataSeqAlive = new GeneralInfoRuleSeqHolder();
         SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
         int resultAlive = DDS.RETCODE_NO_DATA.value;

         GeneralInfoRuleSeqHolder dataSeqDeletions = new GeneralInfoRuleSeqHolder();
         SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
         int resultDeletions = DDS.RETCODE_NO_DATA.value;
        try {
            // With no observer, nothing is taken or read and dataQueue is left as it is. The
            // samples stay in the reader for the first observer's synchronisation, and the false
            // return ends the slice loop.
            if(this.noObserverSet){
            return result;
        } // end if-(noObserverSet)

        // Samples queued by readInstance were read before the ones taken or read below, so they
        // are notified first.
        Logger.CDMW_DEBUG_9(this.logger,
            "DDS notification: data changed on this topic." );

        // Fifo queue and notify these Alive data : always manage creation and update
        processAliveData(this.dataQueue, true);

            // Read data on DDS and notify observers.
            // this mutex guarantie only one read will be performed among different observers.
        Logger.CDMW_DEBUG_NOALERT(this.logger, "Waiting for this.readMutex.lock()" );
        // Take and read are made under readMutex, so they do not interleave with readInstance or a
        // first synchronisation on the DDS reader. The results are processed after the lock is
        // released.
        this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Done: this.readMutex.lock()" );
        try {
                // On close, true is returned, but on_data_available still stops because it checks
                // isExiting.
                if(this.isExiting){
                    result = true;
                    return result;
                }
            Logger.CDMW_DEBUG_9(this.logger,
                "Take DDS instances: LENGTH_UNLIMITED, "
                +"ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE."
            );
            // Take sample with dispose state
            // Notify same observers with a deletion
                resultDeletions = this.reader.take(
                        dataSeqDeletions,
                    infoSeqDeletions,
                        sampleSize,
                    DDS.ANY_SAMPLE_STATE.value,
                    DDS.ANY_VIEW_STATE.value,
                    DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value
                        );
            Logger.CDMW_DEBUG_9(this.logger,
                "Read DDS instances: LENGTH_UNLIMITED, "
                +"NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, "
                +"ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE."
            );
            // The disposed samples are taken before the read of the not read alive samples.
               resultAlive = this.reader.read(
                    dataSeqAlive,
                    infoSeqAlive,
                        sampleSize,
                    DDS.NOT_READ_SAMPLE_STATE.value,
                    DDS.ANY_VIEW_STATE.value,
                        DDS.ALIVE_INSTANCE_STATE.value |
                            DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value
                        );
            } // end-try [unlock]
            finally {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Waiting for this.readMutex.unlock()" );
                this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Done: this.readMutex.unlock()" );
            } // end-finally
            // Deletions of a slice are notified before its alive samples.
            if (resultDeletions == DDS.RETCODE_OK.value) {
                if ((dataSeqDeletions != null) &&
                        (dataSeqDeletions.value != null) 
                        && (dataSeqDeletions.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(this.logger,
                            new Object[]{THERE_ARE, dataSeqDeletions.value.length, SAMPLES_MATCH, " (deletion)"});
                    SampleInfo info = null;
                    Map<Long, GeneralInfoRule> created = new TreeMap<Long, GeneralInfoRule>() ;
                    Map<Long, GeneralInfoRule> updated = new TreeMap<Long, GeneralInfoRule>() ;
                    List<Long> deleted = new ArrayList<Long>();
                    // A full sequence means more samples may wait. For example, 10 taken with
                    // sampleSize 10 asks for another slice, while 7 taken does not unless the
                    // alive read was full.
                    result = result || (dataSeqDeletions.value.length >= sampleSize); 
                    for (int i = 0; i < dataSeqDeletions.value.length; i++) {
                        info = infoSeqDeletions.value[i];
                        Long handle = info.instance_handle ; 
                        // A handle first seen on a take is counted as no read and one take.
                        if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
                                if(!takeMap.containsKey(handle)){
                                    readMap.put(handle, 0);
                                    takeMap.put(handle, 1);
                            } else{
                                int counter = takeMap.get(handle);
                                takeMap.put(handle, counter + 1);
                            }
                                String functionName= "take on_data_available_by_slice";
                                logStat(functionName, handle, info.source_timestamp);
                            } // end-if
                            // Only handles already notified as created get a deletion. An unknown
                            // disposed instance, such as one created and disposed between two
                            // slices, is dropped. The state checks below only select the log
                            // message.
                            if(info.sample_rank != 0){
                                String MESSAGE =
                                    "A sample with handle "+handle+" has sample_rank > 0! Historical data not supported. "
                                    +"Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                        } else if( this.knownHandles.containsKey(handle))  {
                                // build the list of deleted sample for notification
                            Logger.CDMW_DEBUG_9(this.logger,
                                    new Object[]{
                                        "A sample with handle ",
                                         handle,
                                        " is deleted."});
                                deleted.add(handle);
                                this.knownHandles.remove(handle);
                                if( info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value &&
                                    info.view_state == DDS.NOT_NEW_VIEW_STATE.value){
                                    Logger.CDMW_DEBUG_1_NOALERT(this.logger,
                                        new Object[]{
                                            "The sample with handle ",
                                            handle,
                                " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"}
                                );
                                // sample_state must be READ or NOT_READ
                                } else if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value &&
                                    info.view_state == DDS.NEW_VIEW_STATE.value){
                                    Logger.CDMW_DEBUG_1_NOALERT(
                                        this.logger,
                                        new Object[]{
                                            "The sample with handle ",
                                            handle,
                                " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"}
                                    );
                                } else if(info.sample_state == DDS.READ_SAMPLE_STATE.value &&
                                    info.view_state == DDS.NEW_VIEW_STATE.value){
                            String MESSAGE = "The sample with handle "+handle+" has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                    Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
                                } else {
                                  // info.sample_state == DDS.READ_SAMPLE_STATE.value &&
                                  // info.view_state == DDS.NOT_NEW_VIEW_STATE.value)
                                  Logger.CDMW_DEBUG_1_NOALERT(this.logger,
                            new Object[]{
                                "The sample with handle ",
                                handle,
                                    " has been deleted. This sample was not in a "
                                    +"nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"
                                        });
                                } // end-else
                            } // end-(info.sample_rank)
                         else{ // sample not known: ignored
                            Logger.CDMW_INFO_NOALERT(this.logger,
                                "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
                        } // end-else [unknown]
                    }   // end-for
                    this.notifyObserver(created, updated, deleted);
                    if (dataSeqDeletions.value.length > 0){
                        this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                }
            } // end if-(dataSeqDeletions != null) && (dataSeqDeletions.value != null) &&(dataSeqDeletions.value.length > 0
                
            } // end if-(resultDeletions == DDS.RETCODE_OK.value)
            else if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
                // Errors go to the error handlers instead of being thrown, since this runs in the
                // DDS listener callback.
                String message =
                        "An exception has occured while reading: " +
                                returnCodeToString(resultDeletions);
                Logger.CDMW_INFO_NOALERT(this.logger, message );
                notifyErrorhandler(message);
            } // end if-(resultDeletions != DDS.RETCODE_NO_DATA.value)
                
            if (resultAlive == DDS.RETCODE_OK.value) {
                if ((dataSeqAlive != null) && (dataSeqAlive.value != null) &&
                        (dataSeqAlive.value.length > 0)) {
                    Logger.CDMW_DEBUG_9(this.logger,
                            new Object[]{THERE_ARE, dataSeqAlive.value.length, SAMPLES_MATCH, " (alive)"});
                    // The alive samples go through a local queue, which processAliveData reads
                    // without dataQueueMutex.
                    LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
                    result = result || (dataSeqAlive.value.length >= sampleSize); 
                    for (int i = 0; i < dataSeqAlive.value.length; i++) {
                        if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)){
                            CommonDefs.COMW_PERFO_DEBUG_DEV(
                                    this.logger,
                                    "Creation or update source_timestamp = "
                                    + infoSeqAlive.value[i].source_timestamp.sec
                                    + " (sec)," + infoSeqAlive.value[i].source_timestamp.nanosec
                                    + " (nanosec), reception_timestamp = "
                                    + infoSeqAlive.value[i].reception_timestamp.sec
                                    + " (sec), " + infoSeqAlive.value[i].reception_timestamp.nanosec
                                    + " (nanosec)");
                        }
                        SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
                         aDataQueue.addLast(pair);
                    }

                    processAliveData(aDataQueue, false);
                    if (dataSeqAlive.value.length > 0){
                        this.reader.return_loan(dataSeqAlive, infoSeqAlive);
                }
            } // end if-(dataSeqAlive != null) && (dataSeqAlive.value != null) &&(dataSeqAlive.value.length > 0
            } // end if-(resultAlive == DDS.RETCODE_OK.value)
            else if (resultAlive != DDS.RETCODE_NO_DATA.value) {
                String message =
                        "An exception has occured while reading: " +
                                returnCodeToString(resultAlive);
                Logger.CDMW_INFO_NOALERT(this.logger, message);
                notifyErrorhandler(message);
            } // end if-(resultAlive != DDS.RETCODE_NO_DATA.value)
        } // end -try
        catch (Throwable e) {
            // Any Throwable is reported to the error handlers after the outstanding loans are
            // returned; nothing is rethrown to DDS.
            if ((dataSeqDeletions != null) && (dataSeqDeletions.value != null) &&
                    (dataSeqDeletions.value.length > 0)) {
                this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }
            if ((dataSeqAlive != null) && (dataSeqAlive.value != null) &&
                    (dataSeqAlive.value.length > 0)) {
                this.reader.return_loan(dataSeqAlive, infoSeqAlive);
            }
            String message =
                    UNEXPECTED_EXCEPTION + e;
            Logger.CDMW_INFO_NOALERT(this.logger, message);
            notifyErrorhandler(message);
        } // end-catch
        finally {
            // Reset on every exit, including the early returns.
            this.callBackTheadId = 0 ;
        } // end -finally
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"on_data_available ok");
        return result;
    } // end-on_data_available_by_slice

    /**
     * Purpose: <p>
     * Register an error handler to this data reader.
     *
     * @param obs is the observer.
     */
    public void addErrorHandler(ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
                    "Add an error handler in this CofDataReader.");
            this.errorHandlers.add(obs);
        } // end-try Mutex
        // on exception of unlock
        finally {
            this.errorHandlerMutex.unlock();
        } // end-finally

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    } // end-addErrorHandler


    /**
     * Purpose: <p>
     * UnRegister an Error Handler from this data reader.
     *
     * @param obs is the Error Handler to remove.
     */
    public void deleteErrorHandler(ErrorHandler obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
                    "Remove an error handler of this CofDataReader.");
            this.errorHandlers.remove(obs);

        } // end-try Mutex
        // on exception of unlock
        finally {
            this.errorHandlerMutex.unlock();
        } // end-finally

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    } // end-deleteErrorHandler

    /**
     * Purpose: <p>
     * Unregister all Error Handler from this data reader.
     */
    public void deleteErrorHandlers() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
                    "Remove all error handlers of this CofDataReader.");
            this.errorHandlers.clear();
        } // end-try Mutex
        // on exception of unlock
        finally {
            this.errorHandlerMutex.unlock();
        } // end-finally

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    } // end-deleteErrorHandlers

    /**
     * Purpose: <p>
     * Notify the error handlers of an error happened when calling reader method.
     *
     * @param error is the error as a string.
     */
    private void notifyErrorhandler(String error) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        this.errorHandlerMutex.lock();
        try {
            // Each handler receives the topic name and the message. An exception from one handler
            // is logged and the rest still run.
            for (ErrorHandler errorHandler : this.errorHandlers) {
                Logger.CDMW_DEBUG_9(logger,
                        "Notify a errorHandler");
                try {
                    errorHandler.onReadError(this.topicName, error);
                }// end-try
                catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(
                    		this.logger, "An observer throws an exception:"+e);
                } // end-catch
            } // end-for
        } // end-try Mutex
        // on exception of unlock
        finally {
            this.errorHandlerMutex.unlock();
        } // end-finally
    } // end-notifyErrorhandler
    
    
	/**
	 * Purpose: Register an observer to this data reader object.
	 * 
	 * @param obs
	 *            is the topic observer.
	 * @throws DataReaderException
	 *             is thrown in case of a DCPS failure while initialising the
	 *             observer with all data.
	 */
	public void addObserver(AbstractTopicObserver<GeneralInfoRule> obs) throws DataReaderException {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger,
					"Add an obs in this CofDataReader.");
			// Synchronized before being added, so notifications sent during the synchronisation
			// reach only the existing observers. If synchronize throws, the observer is not added
			// and obsMutex is still released.
			synchronize(obs, null);
			this.topicObservers.add(obs);
			updateNoObserverSet();

		} // end-try Mutex
		// on exception of unlock
		finally {
			this.obsMutex.unlock();
		} // end-finally

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Purpose: Register an observer to this data reader object.
	 * 
	 * @param obs
	 *            is the observer.
	 * @throws DataReaderException
	 *             is thrown in case of a DCPS failure while initialising the
	 *             observer with all data.
	 */
	public void addObserver(AbstractInstanceObserver<GeneralInfoRule> obs) throws DataReaderException {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger,
					"Add an obs in this CofDataReader.");
			// Same rule as for topic observers: synchronize first, then add.
			synchronize(null, obs);
			this.instanceObservers.add(obs);
			updateNoObserverSet();
		} // end-try Mutex
		// on exception of unlock
		finally {
			this.obsMutex.unlock();
		} // end-finally

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	} // end-addObserver

	/**
	 * Purpose: Remove the observer from this data reader object.
	 * 
	 * @param obs
	 *            is the topic observer to remove.
	 */
	public void deleteObserver(AbstractTopicObserver<GeneralInfoRule> obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger,
					"Remove an obs of this CofDataReader.");
			this.topicObservers.remove(obs);
			// The DDS listeners stay set after the last observer is removed. Slices then return at
			// once and leave the data in the reader.
			updateNoObserverSet();

		} // end-try Mutex
		// on exception of unlock
		finally {
			this.obsMutex.unlock();
		} // end-finally

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

	/**
	 * Purpose: Remove the observer from this data reader object.
	 * 
	 * @param obs
	 *            is the observer to remove.
	 */
	public void deleteObserver(AbstractInstanceObserver<GeneralInfoRule> obs) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		this.obsMutex.lock();
		try {
			Logger.CDMW_DEBUG_NOALERT(this.logger,
					"Remove an obs of this CofDataReader.");
			this.instanceObservers.remove(obs);
			updateNoObserverSet();

		} // end-try Mutex
		// on exception of unlock
		finally {
			this.obsMutex.unlock();
		} // end-finally

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
	}

    /**
     * Purpose: <p> Remove all observers from this data reader object.
     *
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

        } // end-try
        // on exception of unlock
        finally {
            this.obsMutex.unlock();
        } // end-finally

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    } // end-deleteObservers

    /**
     * Purpose: <p>
     * Update noObserverSet according to the registered topic and instance observers.
     */
    private void updateNoObserverSet() { // protected by obsMutex
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // Callers hold obsMutex, except the constructor.
        if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty()) {
            this.noObserverSet = true;
        } // end-if [noObserverSet]
        else {
            this.noObserverSet = false ;
        } // end-else []
    } // end-updateNoObserverSet

    /**
     * Purpose: <p>
     * Getter for max_instances of this data reader.
     */
    public int getMaxInstancesNumber() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        return this.maxInstancesNumber;
    } // end-getMaxInstancesNumber

    /**
     * Purpose: <p>
     * Deadline call back
     */
    public void on_requested_deadline_missed(DataReader the_reader, RequestedDeadlineMissedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger,
                "on_requested_deadline_missed call back was called by DDS on this topic !");
    } // end-on_requested_deadline_missed

    /**
     * Purpose: <p>
     * Publisher invalid QOS
     */
    public void on_requested_incompatible_qos(DataReader the_reader, RequestedIncompatibleQosStatus status) {
        Logger.CDMW_INFO_NOALERT(this.logger,
                "on_requested_incompatible_qos call back was called by DDS on this topic !");
    } // end-on_requested_incompatible_qos

    /**
     * Purpose: <p>
     * Sample rejected call back: only logged
     */
    public void on_sample_rejected(DataReader the_reader,SampleRejectedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger,
                "on_sample_rejected call back was called by DDS on this topic !");
    } // end-on_sample_rejected

    /**
     * Purpose: <p>
     * Liveliness changed call back: only logged
     */
    public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger,
                "on_liveliness_changed call back was called by DDS on this topic !");
    } // end-on_liveliness_changed

    /**
     * Purpose: <p>
     * Subscription matched call back: only logged
     */
    public void on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger,
                "on_subscription_matched call back was called by DDS on this topic !");
    } // end-on_subscription_matched

    /**
     * Purpose: <p>
     * Sample lost call back: only logged
     */
    public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
        Logger.CDMW_INFO_NOALERT(this.logger, "on_sample_lost call back was called by DDS on this topic !");
    } // end-on_sample_lost

    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp){
        if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
            // Line format: CDR_ plus function name, then topic_domain, handle, read count, take
            // count, seconds and nanoseconds of the source timestamp.
            CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger,
                "CDR_" + aFunctionName
                + " " +topicName+"_"+domainId
                + " " +aHandle
                +" " + readMap.get(aHandle)
                +" " + takeMap.get(aHandle)
                + " " + aSrcTimestamp.sec
                + " " + aSrcTimestamp.nanosec
            );
        }
    }

} // end-class

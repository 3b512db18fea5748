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
import com.fourflight.ffl.WP.WPSubSystem.OperationalSupervisor.SupervisorMap;
import com.fourflight.ffl.WP.WPSubSystem.OperationalSupervisor.SupervisorMapDataReader;
import com.fourflight.ffl.WP.WPSubSystem.OperationalSupervisor.SupervisorMapSeqHolder;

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
 * This class is an implementation of AbstractDataReader dedicated to
 * notify observers.
 */
public class com_fourflight_ffl_WP_WPSubSystem_OperationalSupervisor_SupervisorMapCofDataReader
extends LocalObject
implements AbstractDataReader<SupervisorMap>,
DataReaderListener,
ExtTopicListener {


    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -4996671092404493901L;
    // Used for Trace service
    private Logger logger ;
    // The dcps data reader
    private SupervisorMapDataReader reader ;
    private Topic topic ;
    
    // Used for Trace service
    private String dataStoreName ;
    private String topicName ;
    private int domainId;

    /**
     * An inner class to couple info and data.
     */ 
    class SampleData {
        /**
         * data is null for samples queued by readInstance without valid data. processAliveData
         * skips those before reading data.
         */
        SampleInfo  info;
        SupervisorMap data;

        public SampleData(SampleInfo anInfo, SupervisorMap aData){
            this.info = anInfo;
            this.data = aData;
        }
    }

    /**
     * Keep handles and disposed_generation_count
     */  
    private Map<java.lang.Long, Integer> knownHandles = new HashMap<java.lang.Long, Integer>();


    /**
     * Topic's observers
     */      
    private Set<AbstractTopicObserver<SupervisorMap>> topicObservers = 
    new HashSet<AbstractTopicObserver<SupervisorMap>>();         


    /**
     * Instance's observers
     */      
    private Set<AbstractInstanceObserver<SupervisorMap>> instanceObservers = 
    new HashSet<AbstractInstanceObserver<SupervisorMap>>();            

    /**
     * Error handlers
     */      
    private Set<ErrorHandler> errorHandlers = 
    new HashSet<ErrorHandler>();

    /**
     * The state of the data reader regarding its observers. 
     * Used to optimize read operations by loading only instances 
     * that are not known by other observers (only in synchronization non first observer).
     */    
    private boolean noObserverSet ;

    /**
     * Is the CofDataReader set as DDS listener
     */   
    private boolean ddsListenerSet ;


    /**
     * Is the CofDataReader set as topic DDS listener
     */     
    private boolean topicListenerSet ;

    /**
     * A linked list for all alive data
     */    
    private LinkedList<SampleData> dataQueue = 
    new LinkedList<SampleData>() ;

    /**
     * A mutex for the data reader
     */      
    private Mutex readMutex = new Mutex();
    /**
     * These messages bracket every readMutex lock and unlock in the debug log, so a lock that
     * never completes shows as a WAIT with no DONE. Where mutexes nest in this class, the order is
     * obsMutex, then readMutex, then dataQueueMutex. errorHandlerMutex is only ever taken
     * innermost.
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";    
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";    

    /**
     * A mutex to lock the observers and the handles.
     * Use the same mutex allow this lock on all observers not on only one observer.
     * Exemple : impossible to add an observer while a notification is coming.
     */              
    private Mutex obsMutex = new Mutex();

    /**
     * A mutex to lock the error handlers
     */     
    private Mutex errorHandlerMutex = new Mutex();

    /**
     * A mutex to lock the dataQueue
     */     
    private Mutex dataQueueMutex = new Mutex();    
    
    /**
     * Thread ID of the dds callback
     */  
    private long callBackTheadId ;

    /**
     * Flag to know if the CofDataReader or the DDS DataReader
     * is closing. Used to kill the notification and to stop waiting
     * the complete access of those two resources.
     */      
    private boolean isExiting;

    /**
     * Store the maximum instances numbers.
     */  
    private int maxInstancesNumber  ;    
    private Duration_t waitDuration = new Duration_t();
    
    /**
     * Variable of maps used for statistics
     */
    private Map<java.lang.Long, Integer> readMap = new HashMap<java.lang.Long, Integer>();
    /**
     * Both maps hold per-handle counters, updated only when PERFO_DEBUG_RDI is enabled. logStat
     * reads them.
     */
    private Map<java.lang.Long, Integer> takeMap = new HashMap<java.lang.Long, Integer>();


    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: " ;


    private static final String THERE_ARE = "There are " ;
    private static final String SAMPLES_MATCH = " samples matching criteria." ;



    public com_fourflight_ffl_WP_WPSubSystem_OperationalSupervisor_SupervisorMapCofDataReader(Topic aTopic, SupervisorMapDataReader dcpsReader,int aDomainId, String aTopicName) {
        this.domainId = aDomainId;
        this.topicName = aTopicName;
        this.reader = dcpsReader;
        this.topic = aTopic;
        this.isExiting = false;
        this.waitDuration.nanosec = 0;
        this.waitDuration.sec = 0;
        // Worked example: topic name "Map" and domain 3 give "Map3". This value names the logger
        // and is returned by getInstanceIdentifier.
        this.dataStoreName = topicName+domainId;
       this.logger = Logger.Get_Logger("DcpsInstancier_" + "CofDataReader", dataStoreName);
       FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "Create a data reader with the dataStoreName " + this.dataStoreName);

        // This must run after the logger is created, because it logs through this.logger. Both
        // sets are still empty, so the flag starts true.
        updateNoObserverSet();

        this.ddsListenerSet = false;
        this.topicListenerSet = false;
        this.callBackTheadId = 0;
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        this.reader.get_qos(dataReaderQosHolder); 
        // This is captured once, from the reader's QoS at construction. It may be
        // DDS.LENGTH_UNLIMITED when no instance limit is set. Later QoS changes are not reflected
        // by getMaxInstancesNumber.
        this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;    
        
        readMap.clear();
        takeMap.clear();

      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }


    /**
     * Clean the data reader deleting all observers and dds infos.
     */              
       public void close() {
            // Closing is one-way: isExiting is never set back to false. After close, readInstance
            // returns null, takeInstance does nothing, and notifications stop.
            FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
                
            Logger.CDMW_DEBUG_NOALERT(this.logger,"Going to unregister the calnevel data reader as data reader listener and delete observers.");
            // Stop any running notification
            this.isExiting = true;

            // Remove all observers
            deleteObservers();


            deleteErrorHandlers();

            dataQueueMutex.lock();
            try{
                dataQueue.clear();
            }finally{
                dataQueueMutex.unlock();
            }    

            Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_LOCK);
            // readMutex is taken so that no read or take is in flight while the listener is
            // removed and the reader reference is cleared.
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_LOCK);
            
            if(this.reader != null){
                // Unregister from receiving events on this data reader 
                if(this.ddsListenerSet){
                    int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                    if(result != DDS.RETCODE_OK.value){
                        Logger.CDMW_INFO_NOALERT(this.logger,"Error while unset CofDataReader as listener of DataReader: " + returnCodeToString(result));
                    }
                    this.ddsListenerSet = false;
                }
                this.reader = null;
            }
            
            Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_UNLOCK);
            this.readMutex.unlock();    
            Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_UNLOCK);

            readMap.clear();
            takeMap.clear(); 
            
            // The topic listener is removed last. An all-data-disposed callback arriving before
            // then finds no observers to notify.
            if(null != this.topic){
                if(this.topicListenerSet){
                    int result = this.topic.set_listener(null,DDS.STATUS_MASK_NONE.value);
                    if(result != DDS.RETCODE_OK.value){
                        Logger.CDMW_INFO_NOALERT(this.logger,"Error while unset CofDataReader as listener of Topic: " + returnCodeToString(result));
                    }
                    this.topicListenerSet = false;
                }
                
                this.topic=null;
            }
            
            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);                    
        }


    /**
     * Notify all observers of one topic that datas are available.
     * 
     * @param created is a map of newly created data.
     * @param updated is a map of updated data.
     * @param deleted is a list of the handles of the deleted data.
     */              
    private void notifyObserver(Map<java.lang.Long, SupervisorMap> created, 
            Map<java.lang.Long, SupervisorMap> updated, 
            List<java.lang.Long> deleted){  
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");                
        // Nothing is sent when all three collections are empty or close has started. Callers in
        // this class hold obsMutex here, so the observer sets do not change during iteration.
        if((created.size() > 0 ||
                updated.size() > 0 ||    
                deleted.size() > 0 )
                && !isExiting){

            if (logger.isDebugEnabled()) {
                Logger.CDMW_DEBUG_9(this.logger,"Notify " + created.size() +
                        " created samples, " + 
                        updated.size() + 
                        " updated samples and " + 
                        deleted.size() +
                " deleted samples.");
            }
            // For each topic observer, warn the new data
            Iterator topicIter = this.topicObservers.iterator(); 

            // isExiting is checked before every observer call, so close can stop a notification
            // part way through. An exception from one observer is logged, and the remaining
            // observers are still notified.
            while(topicIter.hasNext() && !isExiting){
                try{
                    AbstractTopicObserver<SupervisorMap> topicObserver = 
                        (AbstractTopicObserver)topicIter.next();                

                    topicObserver.onDataUpdate(created, 
                            updated, 
                            deleted);
                }catch (java.lang.Throwable e){
                    Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
                }
            }

            // Same for each instance Observers
            Iterator instanceIter = this.instanceObservers.iterator(); 

            // Each instance observer gets one call per entry: all creations first, then updates,
            // then deletions. Deletions carry null data.
            while(instanceIter.hasNext() && !isExiting){
                AbstractInstanceObserver<SupervisorMap> instanceObserver = 
                    (AbstractInstanceObserver)instanceIter.next();  

                Iterator createdIter = created.entrySet().iterator();
                while(createdIter.hasNext() && !isExiting){
                    try{
                        Map.Entry<java.lang.Long, SupervisorMap> entry = 
                            (Map.Entry<java.lang.Long, SupervisorMap>)createdIter.next();           

                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, 
                                entry.getKey(), 
                                entry.getValue());
                    }catch (java.lang.Throwable e){
                        Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
                    }
                }

                Iterator updatedIter = updated.entrySet().iterator();
                while(updatedIter.hasNext() && !isExiting){
                    try{
                        Map.Entry<java.lang.Long, SupervisorMap> entry = 
                            (Map.Entry<java.lang.Long, SupervisorMap>)updatedIter.next();           

                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, 
                                entry.getKey(), 
                                entry.getValue());
                    }catch (java.lang.Throwable e){
                        Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
                    }
                }

                Iterator deletedIter = deleted.iterator();
                while(deletedIter.hasNext() && !isExiting){
                    try{
                        java.lang.Long handle = (java.lang.Long) deletedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, 
                                handle, 
                                null);                            
                    }catch (java.lang.Throwable e){
                        Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
                    }
                }                        
            }
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger) ;            
    }
        


    public String getInstanceIdentifier(){
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return this.dataStoreName;
    }


    /**
     * To debug.
     */            
    protected String returnCodeToString(int code){
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"code = " + code);

        String result = "" ;
        switch(code){
        case DDS.RETCODE_OK.value : result = "OK" ; break ;
        case DDS.RETCODE_ERROR.value : result = "ERROR" ; break ;
        case DDS.RETCODE_UNSUPPORTED.value : result = "UNSUPPORTED"; break;
        case DDS.RETCODE_BAD_PARAMETER.value : result = "BAD_PARAMETER"; break;
        case DDS.RETCODE_PRECONDITION_NOT_MET.value : result = "PRECONDITION_NOT_MET"; break;
        case DDS.RETCODE_OUT_OF_RESOURCES.value : result = "OUT_OF_RESOURCES"; break;
        case DDS.RETCODE_NOT_ENABLED.value : result = "NOT_ENABLED"; break;
        case DDS.RETCODE_IMMUTABLE_POLICY.value : result = "IMMUTABLE_POLICY"; break;
        case DDS.RETCODE_INCONSISTENT_POLICY.value : result = "INCONSISTENT_POLICY"; break;
        case DDS.RETCODE_ALREADY_DELETED.value : result = "ALREADY_DELETED"; break;
        case DDS.RETCODE_TIMEOUT.value : result = "TIMEOUT"; break;
        case DDS.RETCODE_NO_DATA.value : result = "NO_DATA"; break;
        // Codes not listed print as "UNKNOWN". The result is used only in log and error messages.
        default :
            result = "UNKNOWN" ;
        break ;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return result ;
    }

    /**
     * Take the read and disposed samples of an instance by its instance handle.
     */              
    protected int takeInstance(long handle){  
        // Only already-read samples of a disposed instance are taken. That works because the
        // callers have just read the disposed sample, which marks it as read. Samples still unread
        // stay in the reader.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,""); 
        int result = DDS.RETCODE_NO_DATA.value ;
        int retCode = DDS.RETCODE_OK.value ;
        // If exiting, stop here.
        if( isExiting ){
            // While exiting, success is reported, so callers carry on as if the take had happened.
            return retCode;
        }  
        SupervisorMapSeqHolder dataSeq = new SupervisorMapSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        try {                    
            // take an instance by its handle.                
            result = this.reader.take_instance(dataSeq, 
                    infoSeq, 
                    DDS.LENGTH_UNLIMITED.value, 
                    handle, 
                    DDS.READ_SAMPLE_STATE.value,
                    DDS.ANY_VIEW_STATE.value, 
                    DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value); 
            
            // Any code other than OK, NO_DATA included, is reported as RETCODE_ERROR.
            // synchronizeFirstObserver uses that to stop its read loop.
            if(result != DDS.RETCODE_OK.value){
                String MESSAGE = "take_instance failed with code " + returnCodeToString(result) +
                        ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
                retCode = DDS.RETCODE_ERROR.value ;
                } else if(dataSeq.value != null && dataSeq.value.length > 0){                        
                        reader.return_loan(dataSeq, infoSeq);
                    }
             
        }catch(java.lang.Throwable e){                                     
            // Unexpected exception.
            if(dataSeq.value != null && dataSeq.value.length > 0){
                reader.return_loan(dataSeq, infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION + e ;
            DataReaderException ex = new DataReaderException(message,e);
            Logger.CDMW_WARN_NOALERT(logger,ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,ex);
            throw ex;
        }
            return retCode ;
        }


    /**
     * This method is called by the addObserver method when a new observer
     * is added to this reader.
     * 
     * It first sets this reader as DDS listener of the topic and of the data reader.
     * 
     * If no observer was previously set, a first synchronization is used:
     * read all data from dds and notify the new observer.
     * 
     * If some observers were previously set, the known instances are read again,
     * the other observers are notified of the changes and the new observer
     * of the existing instances.
     * @param topicObserver the topic observer
     * @param instanceObserver the instance observer used for not topic reader.
     */          
    protected void synchronize(AbstractTopicObserver<SupervisorMap> topicObserver, 
            AbstractInstanceObserver<SupervisorMap> instanceObserver)
                    {   
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,""); 
        // Get the data status.
        int status = 0;
        // Both listeners are installed once, when the first observer is added. They stay installed
        // when observers are later removed; only close unregisters them. If set_listener fails,
        // the flag stays false and the next addObserver tries again. Listeners already installed
        // stay in place even when the synchronization below throws.
        if(!topicListenerSet){
            Logger.CDMW_DEBUG_9(this.logger,"Set itself as topic DDS listener");
            
            // The pending status is read before the topic listener is installed. An
            // all-data-disposed event raised before this reader listened on the topic is then
            // still handled once, here.
            status = topic.get_status_changes();            
            
            // Check if a AllDataDisposedTopicStatus is triggered
            if((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value)!=0){
                AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
                topic.get_all_data_disposed_topic_status(statusHolder);       
                
                Logger.CDMW_DEBUG_9(this.logger,"AllDataDisposedTopicStatus: " +statusHolder.value.total_count);                
                
                Logger.CDMW_DEBUG_9(this.logger,"BEFORE this.obsMutex.unlock");
                // The caller, addObserver, holds obsMutex, and on_all_data_disposed locks obsMutex
                // itself. So the lock is released around that call and taken back afterwards.
                // Another thread can take obsMutex in that gap, for example to add or remove an
                // observer.
                obsMutex.unlock();
                Logger.CDMW_DEBUG_9(this.logger,"AFTER this.obsMutex.unlock");
                on_all_data_disposed(this.topic);
                Logger.CDMW_DEBUG_9(this.logger,"BEFORE this.obsMutex.lock");
                obsMutex.lock();
                Logger.CDMW_DEBUG_9(this.logger,"AFTER this.obsMutex.lock");               
            }
            
            
            // To manage the AllDataDisposedTopicStatus
            int result = topic.set_listener(this,DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value); 
            if(result != DDS.RETCODE_OK.value){
                String message = "An exception has occurred while setting DDS listener: " +  returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger,e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
                throw e;
            } 
            this.topicListenerSet = true;
        }
        if(!ddsListenerSet){
            Logger.CDMW_DEBUG_9(this.logger,"Set itself as DDS listener");
            // Register to receive DDS events on this data reader  
            // DataAvailable is triggered as soon as at least one sample is available.
            int result = this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);

            if(result != DDS.RETCODE_OK.value){
                String message = "An exception has occurred while setting DDS listener: " +  returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger,e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
                throw e;
            }
            this.ddsListenerSet = true;
            
        }

        // noObserverSet still reflects the state before the new observer arrived, because
        // addObserver calls updateNoObserverSet only after synchronize returns.
        if(noObserverSet){
            synchronizeFirstObserver(topicObserver, 
                    instanceObserver);

        }else{ synchronizeNotFirstObserver(topicObserver, 
                instanceObserver);

        }
        Logger.CDMW_DEBUG_9(this.logger,"New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"New observer synchronisation ok"); 
    }


    /**
     * This method is called by the synchronize method always
     * when no observers are set to this reader.
     * 
     * Read all data from dds and notify the observers.
     * @param topicObserver the topic observer
     * @param instanceObserver the instance observer
     */              
    protected void synchronizeFirstObserver(AbstractTopicObserver<SupervisorMap> topicObserver, 
            AbstractInstanceObserver<SupervisorMap> instanceObserver){
        // The caller holds obsMutex, and readMutex is held for the whole method, observer
        // callbacks included. knownHandles is rebuilt from scratch here.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,""); 
        // Maximum quantity of data sent by call reader method.
        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        // A sample handle
        long sHandle = 0;
        boolean continueLoop = true;
        
        // Data processing
        boolean nextSampleAvailable = true;
        // A sample data
        SupervisorMap sample = null;
        // A sample info
        SampleInfo info = null;
        // Return code of the read
        int result = DDS.RETCODE_OK.value;
        // A counter to process sequence
        int i = 0;
        // Maximum dds read length
        int sampleSize = DDS.LENGTH_UNLIMITED.value;

        // Map of created and updated instances
        Map<java.lang.Long, SupervisorMap> createdNewObs = 
            new TreeMap<java.lang.Long, SupervisorMap>();
        Map<java.lang.Long, SupervisorMap> updatedNewObs = 
            new TreeMap<java.lang.Long, SupervisorMap>();
        List<java.lang.Long> deletedNewObs = new ArrayList<java.lang.Long>();
        // Handles met alive without valid data
        Set<java.lang.Long> invalidHandles = new HashSet<java.lang.Long>();

        // Sequence of data
        SupervisorMapSeqHolder dataSeq = new SupervisorMapSeqHolder();
        // Sequence of samples info
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();


        Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_LOCK);
        try{

            // Keep the handle of each data to allowed quick
            // read instance when another observer is set.
            this.knownHandles.clear();
            this.dataQueueMutex.lock();
            try{
                this.dataQueue.clear();
            }finally{
                this.dataQueueMutex.unlock();
            }

            // Remember the notifying thread: readInstance must not be called from it.
            this.callBackTheadId = Thread.currentThread().getId();


            Logger.CDMW_DEBUG_NOALERT(this.logger,"com_fourflight_ffl_WP_WPSubSystem_OperationalSupervisor_SupervisorMapCofDataReader synchronize a new observer (when there is no observer set).");
            // Process all of the dds data.
            while(nextSampleAvailable && continueLoop){

                Logger.CDMW_DEBUG_9(this.logger,"Read samples(",
                        sampleSize,
                "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");
                // Returning here still releases readMutex and clears callBackTheadId through the
                // finally block.
                if( isExiting )
                return;
                // read leaves samples in the reader, and ANY_SAMPLE_STATE also matches samples
                // already read. A later slice can therefore return handles already seen, and
                // meeting a known handle ends the loop after the current slice.
                result = this.reader.read(dataSeq, 
                        infoSeq, 
                        sampleSize, 
                        DDS.ANY_SAMPLE_STATE.value, 
                        DDS.ANY_VIEW_STATE.value, 
                        DDS.ANY_INSTANCE_STATE.value);

                if(result == DDS.RETCODE_OK.value){                             

                    if(dataSeq != null 
                            && dataSeq.value != null 
                            && dataSeq.value.length > 0){
                        
                        Logger.CDMW_DEBUG_9(this.logger,THERE_ARE,
                                dataSeq.value.length, SAMPLES_MATCH);

                        // Process all of the samples.
                        for( i = 0; i < dataSeq.value.length; i++){

                            if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger,
                                        "Creation or update source_timestamp = "+ infoSeq.value[i].source_timestamp.sec + " (sec)" + "," + infoSeq.value[i].source_timestamp.nanosec + " (nanosec)" + ", reception_timestamp = "
                                        + infoSeq.value[i].reception_timestamp.sec + " (sec)" +         ", "+ infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
                            } 


                            sHandle = infoSeq.value[i].instance_handle;
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            // Check if all samples have relative sample_rank = zero  
                            // that is the case if historical data are not in use.
                            // Process samples having a null relative sample_rank  
                            if(0 == info.sample_rank){                                    

                                if(info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value){

                                    // Check if the sample has valid data
                                    if(info.valid_data){
                                        // Check if this sample is known
                                        // Add this sample in the known handles if unknown
                                        // and in this case create the notification
                                        if(null == this.knownHandles.put(sHandle, info.disposed_generation_count)){

                                            // Reached only when put found no earlier entry. The
                                            // handle is now recorded with its
                                            // disposed_generation_count, so a later comparison can
                                            // detect a missed dispose.
                                            Logger.CDMW_DEBUG_NOALERT(this.logger,"Sample with handle ", sHandle,
                                                    " has its disposed_generation_count attribute equals to ", info.disposed_generation_count);
                                            Logger.CDMW_DEBUG_9(this.logger,"Sample with handle ", sHandle,
                                                    " is alive: notify new obs about creation.");
                                            if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                if(!readMap.containsKey(sHandle)){
                                                    readMap.put(sHandle, 1);
                                                    takeMap.put(sHandle, 0);
                                                } else{
                                                    int counter = readMap.get(sHandle) ;
                                                    readMap.put(sHandle, counter + 1) ;
                                                }
                                                String functionName = "read synchronizeFirstObserver";
                                                logStat(functionName,sHandle,info.source_timestamp);
                                            }   
                                            // Create the notification
                                            createdNewObs.put(sHandle, 
                                                    sample);
                                            dataNb++ ;                                        
                                        }else{
                                            // The handle is already known: stop the read loop
                                            // after this slice. A sample not read yet is an
                                            // update notification.
                                            continueLoop = false;

                                            // A known handle counts as an update only if its
                                            // sample is still unread. Already-read samples of
                                            // known handles produce nothing.
                                            if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                                Logger.CDMW_DEBUG_9(this.logger,"Sample with handle ", sHandle,
                                                        " is alive: notify new obs about update.");
                                                if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                                    if(!readMap.containsKey(sHandle)){
                                                        readMap.put(sHandle, 1);
                                                        takeMap.put(sHandle, 0);
                                                    } else{
                                                        int counter = readMap.get(sHandle) ;
                                                        readMap.put(sHandle, counter + 1) ;
                                                    }
                                                    String functionName = "read synchronizeFirstObserver";
                                                    logStat(functionName,sHandle,info.source_timestamp);
                                                }                                               
                                                updatedNewObs.put(sHandle, 
                                                        sample);

                                            }                     
                                        }
                                    } // end of if valid data
                                    else if(!invalidHandles.add(sHandle)){
                                        // Met again without valid data: the next read returns
                                        // the same samples, so stop the read loop.
                                        continueLoop = false;
                                    }
                                }
                                // Data with a disposed instance state are deleted instances.
                                else{                                  
                                    Logger.CDMW_DEBUG_9(this.logger,"Sample with handle ", sHandle,
                                    " is deleted. Take it to clean topic for next read.");


                                    // Take the instance and all sample of this instance.
                                    int retCodeTake;
                                    // The disposed instance is taken so that the next slice does
                                    // not return it again. A failed take ends the loop after this
                                    // slice.
                                    retCodeTake = takeInstance(sHandle);
                                    if(DDS.RETCODE_ERROR.value == retCodeTake){
                                        continueLoop = false;
                                    }         

                                    // A deletion is queued whatever the take result, when the
                                    // handle was already recorded.
                                    // Deleted sample data are only notify to observers
                                    // if they are already loaded by the CofDataReader 
                                    // i.e. it is in this.knownHandles set. 
                                    if(null != this.knownHandles.remove(sHandle)){
                                        deletedNewObs.add(sHandle);
                                    }
                                } // end of else if not alive
                            } else{
                                String MESSAGE = "A sample with handle " + sHandle +
                                " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);                                          
                            } // end of else if relative sample rank not null  
                        } // end of  sample loop


                        if(dataSeq.value.length > 0){
                            reader.return_loan(dataSeq, infoSeq);
                        }
                        // Notify the new observer when the maximum of data is reached.
                        if(MAX_DATA_NUMBER <= dataNb ){

                            // Creations are flushed once 100 have gathered after a read. Each read
                            // returns all samples, so 230 creations are flushed together here.
                            // Updates and deletions always wait for the end. Callers pass exactly one non-null observer, and a topic
                            // observer takes precedence.
                            if(null != topicObserver){
                                try{
                                    topicObserver.onDataUpdate(createdNewObs, 
                                            new TreeMap<java.lang.Long, SupervisorMap>(), 
                                            new ArrayList<java.lang.Long>());
                                }catch (java.lang.Throwable e){
                                    Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
                                }
                            }else if(null != instanceObserver){

                                Iterator createdIter = createdNewObs.entrySet().iterator();
                                while(createdIter.hasNext()){
                                    try{
                                        Map.Entry<java.lang.Long, SupervisorMap> entry = 
                                            (Map.Entry<java.lang.Long, SupervisorMap>)createdIter.next();               
                                         instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, 
                                                 entry.getKey(), 
                                                 entry.getValue());
                                    }catch (java.lang.Throwable e){
                                        Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
                                    }
                                }
                            }
                            // Cleared so the final send after the loop does not repeat these
                            // creations.
                            createdNewObs.clear();
                            dataNb = 0;

                        }// end of if notify 

                    } // end of if alive data                              
                }
                // Exit when no more data is available.
                else if(result == DDS.RETCODE_NO_DATA.value){
                    Logger.CDMW_DEBUG_9(this.logger,"There is no sample matching criteria.");
                    nextSampleAvailable = false;
                } 
                // Unexpected exception.
                else {
                    String message = "An exception has occured while reading: " + returnCodeToString(result) ;
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(logger,e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
                    throw e;
                }
            }  // end of dds processing

            // Notify all non notify newly created samples.
            if(topicObserver != null){
                // The topic observer gets two calls, creations first and then updates with
                // deletions. Either call may carry empty collections.
                try{
                    topicObserver.onDataUpdate(createdNewObs, 
                            new TreeMap<java.lang.Long, SupervisorMap>(), 
                            new ArrayList<java.lang.Long>());
                }catch (java.lang.Throwable e){
                    Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
                }
                try{
                    topicObserver.onDataUpdate(new TreeMap<java.lang.Long, SupervisorMap>(), 
                            updatedNewObs, 
                            deletedNewObs);
                }catch (java.lang.Throwable e){
                    Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
                }
            }
            else if(instanceObserver != null){

                Iterator createdIter = createdNewObs.entrySet().iterator();
                while(createdIter.hasNext()){
                    try{
                        Map.Entry<java.lang.Long, SupervisorMap> entry = 
                            (Map.Entry<java.lang.Long, SupervisorMap>)createdIter.next();               
                         instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, 
                                 entry.getKey(), 
                                 entry.getValue());
                    }catch (java.lang.Throwable e){
                        Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
                    }
                }                                     
                Iterator updatedIter = updatedNewObs.entrySet().iterator();
                while(updatedIter.hasNext()){
                    try{
                        Map.Entry<java.lang.Long, SupervisorMap> entry = 
                            (Map.Entry<java.lang.Long, SupervisorMap>)updatedIter.next();            

                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, 
                                entry.getKey(), 
                                entry.getValue());
                    }catch (java.lang.Throwable e){
                        Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
                    }
                }
                Iterator deletedIter = deletedNewObs.iterator();
                while(deletedIter.hasNext()){
                    try{
                        java.lang.Long dHandle = (java.lang.Long) deletedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, 
                                dHandle, 
                                null);                            
                    }catch (java.lang.Throwable e){
                        Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
                    }
                }                         
            }
           
        } catch(DataReaderException e){
            if(dataSeq != null 
                    && dataSeq.value != null 
                    && dataSeq.value.length > 0){
                reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        } catch(java.lang.Throwable e){                        

            // Unexpected exception.
            if(dataSeq != null 
                    && dataSeq.value != null 
                    && dataSeq.value.length > 0){
                reader.return_loan(dataSeq, infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION + e ;
            DataReaderException ex = new DataReaderException(message,e);
            Logger.CDMW_WARN_NOALERT(logger,ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,ex);
            throw ex;
        } finally {
            
            // Cleared on every exit path, so readInstance from this thread is allowed again once
            // synchronization ends.
            this.callBackTheadId = 0;
            Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_UNLOCK);
        }

    }


        /**
         * This method is called by the synchronize method
         * when at least one observer is set.
         * 
         * Process the pending alive data, then read again all known instances,
         * notify the other observers of the changes and the new observer
         * of the existing instances.
         * @param topicObserver the topic observer
         * @param instanceObserver the instance observer used for no topic reader.
         */             
        protected void synchronizeNotFirstObserver( AbstractTopicObserver<SupervisorMap> topicObserver,
                AbstractInstanceObserver<SupervisorMap> instanceObserver){

            FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");                   
            
            final int MAX_DATA_NUMBER = 100;
            // Current data number in created, updated and deleted list            
            int dataNb = 0;
            // A sample data
            SupervisorMap sample = null;
            // A sample info
            SampleInfo info = null;
            // Return code of the read
            int result = DDS.RETCODE_NO_DATA.value;
            // A counter to process sequence           
            int i = 0;
        
            // Creations to notify to the new observer.
            Map<java.lang.Long, SupervisorMap> createdNewObs = 
                    new TreeMap<java.lang.Long, SupervisorMap>();
            // Map of created instances for the other observers
            Map<java.lang.Long, SupervisorMap> createdOthersObs = 
                new TreeMap<java.lang.Long, SupervisorMap>();

            // Map of updated instances for the other observers
            Map<java.lang.Long, SupervisorMap> updatedOthersObs = 
                new TreeMap<java.lang.Long, SupervisorMap>();            
            // Deletions for the other observers only. The new observer never receives deletions
            // during this synchronization.
            List<java.lang.Long> deletedOthersObs = 
                new ArrayList<java.lang.Long>();

            // A set of handles to detect several samples of the same handle
            // in one notification: in that case, the pending notification
            // is sent before processing the new sample.
            Set<java.lang.Long> handles = new TreeSet<java.lang.Long>();

            // Process DDS events.
            processAliveData( this.dataQueue , true);
            
            // Remember the notifying thread.
            this.callBackTheadId = Thread.currentThread().getId();


            // Sequence of data
            SupervisorMapSeqHolder dataSeq = new SupervisorMapSeqHolder();
            // Sequence of samples info
            SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

            // readMutex is held only while knownHandles is copied. The per-handle reads below run
            // without it. The loop removes entries from knownHandles while walking the copy, so
            // the iteration is not disturbed.
            try{
                Logger.CDMW_DEBUG_NOALERT(this.logger,"com_fourflight_ffl_WP_WPSubSystem_OperationalSupervisor_SupervisorMapCofDataReader synchronize a new observer (when there is at least one other observer set).");
                Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_LOCK);
                this.readMutex.lock();
                Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_LOCK);

                // To unlock the this.readMutex as quickest as possible
                // and avoid dead lock, we copy the known handles set
                // in a local set.
                Map<java.lang.Long, Integer> tmpSet = new HashMap<java.lang.Long, Integer>();
                tmpSet.putAll(this.knownHandles);               
                
                Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_UNLOCK);
                this.readMutex.unlock(); 
                Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_UNLOCK);
                
                // Read all datas, create notifications
                // notify topicObservers.
                int knownHandlesSize = tmpSet.size();
                // The counter reaches knownHandlesSize on the last entry, which forces the final
                // flush. With no known handles the loop never runs, so the new observer receives
                // no notification at all.
                int knownHandlesCounter = 0;
                for(Map.Entry<java.lang.Long, Integer> entryHandles : tmpSet.entrySet()){                

                    // Returning here drops the pending notifications for other observers and for
                    // the new one. The finally block still clears callBackTheadId.
                    if( isExiting )
                    return;
                    long handle = entryHandles.getKey();
                    // This is the disposed_generation_count stored when the handle was last
                    // recorded as created. It is compared with the sample's count below.
                    int disposedGenerationCount = entryHandles.getValue();

                    knownHandlesCounter++;

                    Logger.CDMW_DEBUG_9(this.logger,"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, " +
                                "ANY_INSTANCE_STATE.", "knownHandle=",handle);
                                       
                    // ANY_INSTANCE_STATE lets disposed instances through as well, so they can be
                    // reported as deletions. An unreadable instance is only logged and gets no
                    // notification.
                    result = this.reader.read_instance(dataSeq,
                    infoSeq,
                    DDS.LENGTH_UNLIMITED.value,
                    handle,
                    DDS.ANY_SAMPLE_STATE.value,
                    DDS.ANY_VIEW_STATE.value,
                    DDS.ANY_INSTANCE_STATE.value);
                    
                    if(result == DDS.RETCODE_OK.value){ 
                        
                        if(dataSeq != null 
                                && dataSeq.value != null 
                                && dataSeq.value.length > 0){ 
                            
                            Logger.CDMW_DEBUG_9(this.logger,THERE_ARE,
                                    dataSeq.value.length, SAMPLES_MATCH);

                            for(i = 0; i < dataSeq.value.length; i++){

                                // A sample data
                                sample = dataSeq.value[i];
                                // A sample info                                
                                info = infoSeq.value[i];

                                //Check if historical read is used                                   
                                if(info.sample_rank != 0){
                                    String MESSAGE = "A sample with handle " + handle + 
                                            " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                    Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
                                } 
                                // Process sample with sample_rank equal to 0                                
                                // i.e. processing the last sample read. 
                                // Historical data is not managed.
                                else{                                  
                                    // A second unread sample of a handle already in the pending
                                    // notifications: send those notifications first.
                                    if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value){
                                        // handles holds only the handles with an unread sample
                                        // since the last flush. A second unread sample for the
                                        // same handle flushes the pending maps first, so one
                                        // notification never carries two changes for one handle.
                                        if(! handles.add(handle)){
                                            Logger.CDMW_DEBUG_9(this.logger,"Second sample with handle ", handle, 
                                                    ", notify before check this second sample.");
                                            // Send notification to other observers and initialise
                                            // handle list.
                                            notifyObserver(createdOthersObs, 
                                                    updatedOthersObs, 
                                                    deletedOthersObs );

                                            createdOthersObs.clear();                                                   
                                            updatedOthersObs.clear();                                                   
                                            deletedOthersObs.clear();    
                                            handles.clear();                                            

                                            handles.add(handle);
                                        }
                                    }                                        

                                    // Process sample with instance state equal to NOT_ALIVE_DISPOSED                                
                                    // i.e. a sample which had been deleted.
                                    if(info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value){
                                        Logger.CDMW_DEBUG_9(this.logger,"A sample with handle ", handle,
                                                " is deleted: notify other observers.");
                                                
                                        // The deletion is queued before the take. A failed take is
                                        // only logged, and the handle is still reported deleted
                                        // and dropped from knownHandles.
                                        deletedOthersObs.add(handle);

                                        // Remove the handle from the known handles and 
                                        // take the instance.
                                        this.knownHandles.remove(handle);
                                        
                                        int retCodeTake = takeInstance(handle);
                                        if(DDS.RETCODE_ERROR.value == retCodeTake){                                                        
                                            Logger.CDMW_DEBUG_9(this.logger,"Unable to take the sample with handle ", handle);
                                        }                                                        
                                   
                                    }
                                    else if(info.valid_data == true ){
                                        // Alive: the new observer gets it as a creation.
                                        createdNewObs.put(handle, sample);
                                        // Every valid alive sample of a known instance goes to the
                                        // new observer as a creation, whether it was read before
                                        // or not. With several samples of one instance, put keeps
                                        // the last. dataNb counts samples, not handles: three
                                        // samples of one handle add 3 to dataNb but leave one map
                                        // entry.
                                        dataNb++;

                                        // Check an update
                                        if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value){
                                                                   
                                            // Two cases :
                                            // a) On an online host, a new view state with a higher
                                            // disposed_generation_count means a dispose has been missed.
                                            boolean isOnline = CommonDefs.isOnlineHost();
                                            // A deletion is simulated only on an online host, for
                                            // a NEW view state, when the count grew. For example,
                                            // a stored count of 2 and a sample count of 3 give a
                                            // difference of 1, so delete then create. Equal
                                            // counts, a NOT_NEW view state, or an offline host
                                            // give an update.
                                            if( info.view_state == DDS.NEW_VIEW_STATE.value 
                                                    && (info.disposed_generation_count - disposedGenerationCount) > 0
                                                    && isOnline) {     
                                             
                                                String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " + info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(logger, message);
                                                Logger.CDMW_DEBUG_1_NOALERT(this.logger,"A sample with handle ", handle , " has been quickly deleted and created, a dispose has been missed: simulate a deletion." );                                                    
                                                // The deletion is flushed on its own, together with
                                                // whatever was pending, before the creation is
                                                // queued. Other observers therefore see the delete
                                                // and the re-create in separate notifications.
                                                // handles is reset to hold only this handle.
                                                deletedOthersObs.add(handle);                                                                                  

                                                // Local notification
                                                notifyObserver(createdOthersObs, 
                                                        updatedOthersObs, 
                                                        deletedOthersObs);

                                                createdOthersObs.clear();                                                   
                                                updatedOthersObs.clear();                                                   
                                                deletedOthersObs.clear(); 
                                                handles.clear();                                            
                                                handles.add(handle);                                                    
                                                Logger.CDMW_DEBUG_9(this.logger,"A sample with handle ", handle,
                                                        " is created: synchronise new obs and notify other observers.");                                            
                                                createdOthersObs.put(handle, sample);  
                                                this.knownHandles.put(handle, info.disposed_generation_count);

                                            } // b) Normal Case
                                              // Regular update case
                                            else{
                                                String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " + info.disposed_generation_count + " disposedGenerationCount = " +  disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(logger, message);

                                                Logger.CDMW_DEBUG_9(this.logger,"A sample with handle ", handle,
                                                        " is updated: synchronise new obs and notify other observers.");
                                                updatedOthersObs.put(handle, sample);
                                            }
                                        }// Check an update                                        
                                    } else {
                                        Logger.CDMW_INFO_NOALERT(logger,"A sample with handle " + handle +
                                                " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                                    }                             
                                } // check sample_rank                
                            } // end of sample set
                        }
                    } else{ 
                        // The instance could not be read: only log it.
                        Logger.CDMW_DEBUG_NOALERT(logger,"A sample with handle " + handle +
                                " is unreadable.");         
                    }

                    if(dataSeq != null 
                            && dataSeq.value != null 
                            && dataSeq.value.length > 0){
                        // The loan is returned once per handle, after that handle's samples have
                        // been put in the maps.
                        reader.return_loan(dataSeq, infoSeq);
                    }


                    // Notifications                 
                    // Notify when the buffer is full
                    // or this is the last instance.
                    if(MAX_DATA_NUMBER <= dataNb 
                            || knownHandlesSize == knownHandlesCounter){  


                        // Send Topic notification   
                        notifyObserver(createdOthersObs, 
                                updatedOthersObs, 
                                deletedOthersObs );

                        // This flush happens when at least 100 samples are pending for the new
                        // observer, or after the last known handle. Example: 250 samples over many
                        // handles flush at 100, at 200 and at the last handle.
                        createdOthersObs.clear();                                                   
                        updatedOthersObs.clear();                                                   
                        deletedOthersObs.clear();                                                   
                        handles.clear();                                    

                        // Local notification after sender notification
                        // to be sure that senders are synchronised               
                        if(topicObserver != null){
                            try{
                                topicObserver.onDataUpdate(createdNewObs, 
                                        new TreeMap<java.lang.Long, SupervisorMap>(), 
                                        new ArrayList<java.lang.Long>());
                            }catch (java.lang.Throwable e){
                                Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
                            }
                        }else if(instanceObserver != null){
                            Iterator createdIter = createdNewObs.entrySet().iterator();
                            while(createdIter.hasNext()){
                                try{
                                    Map.Entry<java.lang.Long, SupervisorMap> entry = 
                                        (Map.Entry<java.lang.Long, SupervisorMap>)createdIter.next();               
                                    instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, 
                                            entry.getKey(), 
                                            entry.getValue());
                                }catch (java.lang.Throwable e){
                                    Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
                                }
                            }
                        }
                        createdNewObs.clear(); 
                        // createdNewObs and dataNb restart from empty, so the next batch repeats
                        // nothing already sent to the new observer.
                        dataNb = 0;
                 

                    } 

                }
                
            } catch(DataReaderException e){
                if(dataSeq != null 
                        && dataSeq.value != null 
                        && dataSeq.value.length > 0){
                    reader.return_loan(dataSeq, infoSeq);
                }
                throw e;
            } catch(java.lang.Throwable e){                        

                // Unexpected exception.
                if(dataSeq != null 
                        && dataSeq.value != null 
                        && dataSeq.value.length > 0){
                    reader.return_loan(dataSeq, infoSeq);
                }
                String message = UNEXPECTED_EXCEPTION + e ;
                DataReaderException ex = new DataReaderException(message,e);
                Logger.CDMW_WARN_NOALERT(logger,ex.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,ex);
                throw ex;
                } finally {
                    // Cleared on every exit path, so readInstance is allowed again from this
                    // thread once synchronization ends.
                    this.callBackTheadId = 0;
                }

            }


        /**
         * Read the latest valid sample of an instance by its handle.
         * The samples not read yet are queued to be notified to the observers.
         * @param handle is the instance handle.
         * @return the latest valid sample, or null if there is none.
         */
        @Override
        public SupervisorMap readInstance(java.lang.Long handle){
            FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
            Logger.CDMW_DEBUG_9(this.logger,"Try to read instance with handle ", handle);

            // Sequence of data
            SupervisorMapSeqHolder dataSeq = new SupervisorMapSeqHolder();
            // Sequence of samples info
            SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
            SupervisorMap latestSample = null;

            // callBackTheadId is set by the synchronize and on_data_available paths while they may
            // notify observers. An observer calling readInstance from that same thread is refused
            // here with a DataReaderException, before readMutex is taken.
            // Reading from a callback of this CofDataReader is not allowed.
            if(Thread.currentThread().getId() == this.callBackTheadId){
                DataReaderException ex = new DataReaderException("In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.");
                Logger.CDMW_WARN_NOALERT(logger,ex.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,ex);
                throw ex;
            }

            Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_LOCK);
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_LOCK);
            try{
                // This is checked after the lock is taken. Once close has started, the result is
                // null, and the reader, which close sets to null, is never touched.
                if( isExiting ){
                    return null;
                }

                Logger.CDMW_DEBUG_9(this.logger,"Read DDS instances: LENGTH_UNLIMITED, handle ", handle,
                        ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");
                // Disposed instances are filtered out, so a disposed handle yields NO_DATA and a
                // null result.
                int result = this.reader.read_instance(dataSeq,
                        infoSeq,
                        DDS.LENGTH_UNLIMITED.value,
                        handle,
                        DDS.ANY_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value,
                        DDS.ALIVE_INSTANCE_STATE.value|DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

                if(result == DDS.RETCODE_OK.value){
                    if(dataSeq != null 
                            && dataSeq.value != null 
                            && dataSeq.value.length > 0){

                        Logger.CDMW_DEBUG_9(this.logger,THERE_ARE,
                                dataSeq.value.length, SAMPLES_MATCH);

                        SupervisorMap sample = null;
                        SampleInfo info = null;
                        for(int i = 0; i < dataSeq.value.length; i++){
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            // Unread samples are queued because this read marks them as read. The
                            // NOT_READ_SAMPLE_STATE read in on_data_available_by_slice would then
                            // skip them. processAliveData notifies them on the next callback or
                            // synchronization. Invalid-data samples are queued with null data and
                            // are skipped there.
                            if(info.sample_rank == 0){
                                // Keep the samples not read yet for the next notification.
                                if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value){
                                    this.dataQueueMutex.lock();
                                    try{
                                        if(info.valid_data){
                                            SampleData pair = new SampleData(info, sample);
                                            this.dataQueue.addLast(pair);
                                        } else{
                                            SampleData pair = new SampleData(info, null);
                                            this.dataQueue.addLast(pair);
                                        }
                                    }finally{
                                        this.dataQueueMutex.unlock();
                                    }
                                }
                                // The result is the last valid sample in sequence order. If no
                                // sample carries valid data, the result stays null.
                                if(info.valid_data){
                                    latestSample = sample;
                                }
                            } else{
                                String MESSAGE = "A sample with handle " + handle + 
                                        " has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
                            }
                        }

                        if(dataSeq.value.length > 0){
                            reader.return_loan(dataSeq, infoSeq);
                        }
                    }
                }
                else if(result == DDS.RETCODE_BAD_PARAMETER.value){
                    // BAD_PARAMETER is treated like no data: the caller gets null instead of an
                    // exception.
                    latestSample = null;
                }
                // Ignore no data exception.
                else if(result != DDS.RETCODE_NO_DATA.value){
                    String message = "An error has occured while reading: " + returnCodeToString(result) ;
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(logger,e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
                    throw e;
                }
            } catch(DataReaderException e){
                // Exceptions raised by this method are rethrown unchanged, so the Throwable branch
                // below does not wrap them again.
                throw e;
            } catch(java.lang.Throwable e){

                // Unexpected exception.
                if(dataSeq != null 
                        && dataSeq.value != null 
                        && dataSeq.value.length > 0){
                    reader.return_loan(dataSeq, infoSeq);
                }
                String message = "In read_instance with handle " + handle + ", unexpected exception caught: " + e ;
                DataReaderException ex = new DataReaderException(message,e);
                Logger.CDMW_WARN_NOALERT(logger,ex.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,ex);
                throw ex;
            } finally {
                Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_UNLOCK);
                this.readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_UNLOCK);
            }

            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"ReadInstance ok");
            return latestSample;
        }


        /**
         * Settings:\n  
         * info.disposed_generation_count = The current number of times the instance has become alive after 
         *                                          having been disposed 
         *                                          (only incremented when it gets recreated, at all Data Readers) 
         * info.view_state = allows to know if a sample is new (either a new instance or re-created) 
         *                       for a given Data Reader, or had already been accessed for that Data Reader. 
         *  
         * Behaviors:\n
         * - Sample is new and its handle is unknown > creation.
         * - Sample is new, its handle is known and the disposed_generation_count has increased on an online host
         *       > a dispose has been missed: a deletion is simulated, then a creation.
         * - Sample is new and its handle is known otherwise > update.
         * - Sample is not new > update if its handle is known, otherwise a creation is simulated.
         * @param  aDataQueue is the data queue to process.
         * @param  mutexLockNeeded determines if mutex should be locked during process.
         */  
        private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded){
            // Pass true for the shared dataQueue, which readInstance fills from other threads.
            // Pass false for a local queue that no other thread sees. dataQueueMutex is released
            // around every notifyObserver call, so observer code never runs while this thread
            // holds it. readInstance needs that mutex to queue samples.
            FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
            // TreeMaps make each notification list handles in ascending order. An entry put twice
            // for one handle keeps the later sample.
            Map<java.lang.Long, SupervisorMap> created = new TreeMap<java.lang.Long, SupervisorMap>();
            Map<java.lang.Long, SupervisorMap> updated = new TreeMap<java.lang.Long, SupervisorMap>();
            List<java.lang.Long> deleted = new ArrayList<java.lang.Long>();              
            Set<java.lang.Long> handles = new TreeSet<java.lang.Long>();              
            if (mutexLockNeeded) {
                this.dataQueueMutex.lock();
            }
            try{                                                    
                // Manage alive data infoloop
                while(!aDataQueue.isEmpty() && !isExiting){
                    // Get first sample info and data
                    // from the dds queue.
                    SampleData pair = aDataQueue.removeFirst();
                    SampleInfo info = pair.info;
                    SupervisorMap data = pair.data;
                    java.lang.Long handle = info.instance_handle;

                    //Check if historical read is used     
                    if(info.sample_rank != 0){
                        String MESSAGE = "A sample with handle " + handle + 
                                " has sample_rank > 0! Historical data not supported. Sample ignored.";
                        Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
                        continue;
                    }
                    // Check if data is valid (otherwise it is the alive case with no writers)
                    if(!info.valid_data){
                        String MESSAGE = "A sample with handle " + handle + 
                                " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                        Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
                        continue;
                    }


                    if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {                    
                        if(!readMap.containsKey(handle)){
                            readMap.put(handle, 1);
                            takeMap.put(handle, 0);
                        } else{
                            int counter = readMap.get(handle) ;
                            readMap.put(handle, counter + 1) ;
                        }
                        String functionName = "read processAliveData";
                        logStat(functionName,handle,info.source_timestamp);
                    }


                    // Every valid sample adds its handle here, read or not. Example: a queue of h5
                    // update, h7 create, h5 update gives a first notification with h7 created and
                    // h5 updated, then a second one with h5 updated.
                    if (!handles.add(handle)){
                        // A second sample for the same handle: notify the
                        // pending changes first, then process this sample.
                        if ( mutexLockNeeded ) {
                            this.dataQueueMutex.unlock();
                        }
                        
                        try {
                            // Do the local dds notification
                            this.notifyObserver(created, updated, deleted);
                                    
                            // Clear and add the set of handle.
                            created.clear();
                            updated.clear();
                            deleted.clear();                            
                            handles.clear();  
                            handles.add(handle);
                        } finally {
                            // Redo the dataQueueMutex lock if required
                            if ( mutexLockNeeded ) {
                               // The lock is retaken in finally, even when an observer throws. The
                               // unlock in the outer finally then always matches a held lock.
                               this.dataQueueMutex.lock();
                            }
                        }
                    }
               
                    
                    // New view state: the instance is new or has been re-created.
                    if(info.view_state == DDS.NEW_VIEW_STATE.value ){
                        
                        // We have to check that the sample has been reconstructed
                        // quickly and, in that case, simulates a deletion.                        
                        if (knownHandles.containsKey(handle)) {
                            // The disposed_generation_count is the number of 
                            // times the instance had become alive after it was disposed.
                            Logger.CDMW_DEBUG_NOALERT(this.logger, "For handle ", handle, ", NEW disposed_generation_count=",
                                                                   info.disposed_generation_count, 
                                                                   ", OLD disposed_generation_count=", knownHandles.get(handle));
                            
                            // This covers a known handle with a NEW view state. Example: stored
                            // count 4, sample count 5, on an online host gives a deletion, then a
                            // creation, and the stored count becomes 5. Equal counts or an offline
                            // host give an update, and the stored count is left unchanged.
                            boolean isOnline = CommonDefs.isOnlineHost();
                            if((info.disposed_generation_count - knownHandles.get(handle)) > 0 && isOnline){ 
                                String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " + info.disposed_generation_count + " this.knownHandles.get(handle) = " + knownHandles.get(handle);
                                Logger.CDMW_DEBUG_NOALERT(logger, message);
                                Logger.CDMW_DEBUG_1_NOALERT(this.logger,"A sample with handle ", handle , " has been quickly deleted and created, a dispose has been missed: simulate a deletion." );
                                // The handle leaves knownHandles before the flush, and it is
                                // re-recorded with the new count once the creation is queued.
                                deleted.add(handle);                                    
                                // Remove the handle from the known handles
                                this.knownHandles.remove(handle);
                                
                                if ( mutexLockNeeded ) {
                                    this.dataQueueMutex.unlock();
                                }
                                
                                try {
                                    // Do the local dds notification
                                    this.notifyObserver(created, updated, deleted);
                                    
                                    // Clear and add the set of handle.
                                    created.clear();
                                    updated.clear();
                                    deleted.clear();                            
                                    handles.clear();  
                                    handles.add(handle);
                                } finally {
                                    // Redo the dataQueueMutex lock if required
                                    if ( mutexLockNeeded ) {
                                        this.dataQueueMutex.lock();
                                    }
                                }
                                
                                Logger.CDMW_DEBUG_9(this.logger,"The instance having ", 
                                                                handle, 
                                                                " as handle has been created.");
                                // The creation is queued only after the flush, so it never shares
                                // a notification with its own deletion.
                                created.put(handle, data);  
                                // Save handle and disposed_generation_count
                                this.knownHandles.put(handle, info.disposed_generation_count);
                            } else {
                                String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " + info.disposed_generation_count + " this.knownHandles.get(handle) = " +  knownHandles.get(handle);
                                Logger.CDMW_DEBUG_NOALERT(logger, message);
                                
                                Logger.CDMW_DEBUG_9(this.logger,"The instance having ", 
                                                                handle, 
                                                                " as handle has been updated.");
                                updated.put(handle, data);
                            }
                        } else {
                            
                            Logger.CDMW_DEBUG_9(this.logger,"The instance having ", 
                                                            handle, 
                                                            " as handle has been created.");
                            // An unknown handle with a NEW view state is a plain creation, and its
                            // current count is recorded for later comparisons.
                            created.put(handle, data);
                            this.knownHandles.put(handle, info.disposed_generation_count);
                        }
                        
                    }
                    else{                                
                        // Add only if the this.knownHandle do not already contains the handle.
                        if(knownHandles.containsKey(handle)){
                            Logger.CDMW_DEBUG_9(this.logger,"The instance having ", 
                                                            handle, 
                                                            " as handle has been updated.");
                            updated.put(handle, data);
                        }
                        else{
                            Logger.CDMW_DEBUG_NOALERT(this.logger,"A sample with handle ", handle,
                                                                  " is NOT_NEW and UNKNOWN: simulate a creation.");                            
                            // An unknown handle with a NOT_NEW view state is one this DDS reader
                            // has already accessed without knownHandles recording it. It is still
                            // reported as a creation, and recorded, so that observers never get an
                            // update for a handle they have not seen created.
                            created.put(handle, data);     
                            this.knownHandles.put(handle, info.disposed_generation_count);
                            
                        }
                    }                                                      
                }
            } finally {
                if ( mutexLockNeeded ) {
                    this.dataQueueMutex.unlock();
                }               
            }
            // The remainder is notified outside dataQueueMutex. When all three collections are
            // empty, notifyObserver sends nothing.
            this.notifyObserver(created, updated, deleted );
            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"");        
        }


    /* (non-Javadoc)
     * @see DDS.ExtTopicListenerOperations#on_all_data_disposed(DDS.Topic)
     */
    public void on_all_data_disposed(DDS.Topic aTopic) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");    
        
        Logger.CDMW_INFO_NOALERT(this.logger,"All data disposed on this topic, start observers notification");
        
        // Observers are notified before knownHandles and the queue are cleared. Afterwards, every
        // sample of a previously known handle counts as a creation. dataQueueMutex is nested
        // inside obsMutex, the same order on_data_available follows.
        this.obsMutex.lock();
        try{
        
            // Send notification to observers
            Iterator<AbstractTopicObserver<SupervisorMap>> topicObserverIter = this.topicObservers.iterator();
            while(topicObserverIter.hasNext()){
                AbstractTopicObserver<SupervisorMap> topicObserver = topicObserverIter.next();
                try{
                    topicObserver.onAllDataDisposed();
                }catch (java.lang.Throwable e){
                    Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
                }
            }
                          
            Iterator<AbstractInstanceObserver<SupervisorMap>> instanceObserverIter = this.instanceObservers.iterator();
            while(instanceObserverIter.hasNext()){
                AbstractInstanceObserver<SupervisorMap> instanceObserver = instanceObserverIter.next();
                try{
                    instanceObserver.onAllDataDisposed();
                }catch (java.lang.Throwable e){
                    Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
                }
            }                 
                        
            this.knownHandles.clear();
            this.dataQueueMutex.lock();
            try{
                this.dataQueue.clear();
            }finally{
                this.dataQueueMutex.unlock();
            }            
        } finally {
            this.obsMutex.unlock();
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"");
    }


    /* (non-Javadoc)
     * @see DDS.ExtTopicListenerOperations#on_inconsistent_topic(DDS.Topic, DDS.InconsistentTopicStatus)
     */
    public void on_inconsistent_topic(Topic the_topic, InconsistentTopicStatus status) {
        // Only logged; no reader state changes.
        Logger.CDMW_INFO_NOALERT(this.logger,"on_inconsistent_topic call back was called by DDS on this topic !");
    }



    /**
     * DDS callback: reads the available data by slices
     * and notifies the observers.
     */            
    public void on_data_available(DataReader the_reader){

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"DDS notification: data changed on this topic.");
        final int sampleSize = 10;

        boolean finished = false;

        // obsMutex is held across all slices, so observers cannot be added or removed while a
        // batch of DDS events is being notified.
        this.obsMutex.lock();
        try{        
            // Slices are read until one comes back short. Example: 25 unread alive samples give
            // slices of 10, 10 and 5, and the loop ends after the third. Exactly 10 samples need a
            // second slice, which finds no data.
            while (! finished
                  && !isExiting) {
               finished = !on_data_available_by_slice(the_reader, sampleSize);
            }
        }finally{
            this.obsMutex.unlock();
        }
    
    }
    
    /**
     * Reads all alive and deleted datas from dds and notify observers.
     * @return true a read operation has probably data to read
     */        
    public boolean on_data_available_by_slice(DataReader the_reader, final int sampleSize){

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"DDS notification: data changed on this topic.");
        boolean result = false;

        // Set before any observer can be notified, and cleared in the finally block below,
        // including on the early return.
        this.callBackTheadId = Thread.currentThread().getId();   
       
        // # Step 0.a Read alive data       
        SupervisorMapSeqHolder dataSeqAlive = new SupervisorMapSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = DDS.RETCODE_NO_DATA.value; 
        // # Step 0.b Read deleted data        
        SupervisorMapSeqHolder dataSeqDeletions = new SupervisorMapSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;        

        try{                

            // # Step 1
            // First test: when no observers are previously set , there is no need to 
            // notify and load data from dds.
            if(noObserverSet) {
                // With no observer nothing is read. Unread samples stay in DDS until the next
                // callback after an observer is added.
                return result;
            }

            Logger.CDMW_DEBUG_9(this.logger,"DDS notification: data changed on this topic.");                

            // # Step 1.a Process alive dds events.
            processAliveData(this.dataQueue, true);

            Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_LOCK);
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_LOCK);

            // Deletions are taken before alive samples are read, both under readMutex. All
            // notifications happen after readMutex is released.
            try{
                // If exiting, stop notification and unlock the this.readMutex.
                if( isExiting ){
                    // Returning true here still ends the slice loop in on_data_available, because
                    // that loop also tests isExiting.
                    return true;
                }                


                // # Step 1.b Take deleted dds events.
                Logger.CDMW_DEBUG_9(logger,"Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
                resultDeletions = reader.take(dataSeqDeletions, 
                        infoSeqDeletions, 
                        sampleSize, 
                        DDS.ANY_SAMPLE_STATE.value, 
                        DDS.ANY_VIEW_STATE.value, 
                        DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                // # Step 1.c Read the alive dds events.
                Logger.CDMW_DEBUG_9(logger,"Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");              
                resultAlive = reader.read(dataSeqAlive, 
                        infoSeqAlive, 
                        sampleSize, 
                        DDS.NOT_READ_SAMPLE_STATE.value, 
                        DDS.ANY_VIEW_STATE.value, 
                        DDS.ALIVE_INSTANCE_STATE.value|DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);



            }finally{
                Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_UNLOCK);
                this.readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_UNLOCK);
            }



            // # Step 2.a Process deleted samples.
            SampleInfo info;
            if(resultDeletions == DDS.RETCODE_OK.value){      
                
                if(dataSeqDeletions != null 
                        && dataSeqDeletions.value != null 
                        && dataSeqDeletions.value.length > 0){
                    
                    Logger.CDMW_DEBUG_9(this.logger,THERE_ARE,
                            dataSeqDeletions.value.length, SAMPLES_MATCH,
                    " (deletion)");

                    // Local maps for notification
                    Map<java.lang.Long, SupervisorMap> created = new TreeMap<java.lang.Long, SupervisorMap>();
                    Map<java.lang.Long, SupervisorMap> updated = new TreeMap<java.lang.Long, SupervisorMap>();
                    // created and updated stay empty, so this notification only ever carries
                    // deletions.
                    List<java.lang.Long> deleted = new ArrayList<java.lang.Long>();

                    
                    // More data may be available when the slice is full.
                    result = result || (dataSeqDeletions.value.length >= sampleSize);
                    // Process samples
                    for(int i = 0; i < dataSeqDeletions.value.length; i++){                    

                        info = infoSeqDeletions.value[i];
                        java.lang.Long handle = info.instance_handle;
                        // The first take of an unseen handle sets its read count to 0.
                        if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {                    
                            if(!takeMap.containsKey(handle)){
                                readMap.put(handle, 0);
                                takeMap.put(handle, 1);
                            } else{
                                int counter = takeMap.get(handle) ;
                                takeMap.put(handle, counter + 1) ;
                            }
                            String functionName = "take on_data_available_by_slice";
                            logStat(functionName,handle,info.source_timestamp);
                        }
                        if(info.sample_rank != 0){
                            String MESSAGE = "A sample with handle " + handle + 
                                    " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);

                        } else if(knownHandles.containsKey(handle)){ // deleted sample
                            Logger.CDMW_DEBUG_9(this.logger,"A sample with handle ", handle, " is deleted.");                   
                            deleted.add(handle);
                            this.knownHandles.remove(handle);
                            

                            // These branches only log the state the disposed sample was in. The
                            // deletion is already recorded above.
                            if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
                                    && info.view_state == DDS.NOT_NEW_VIEW_STATE.value){    
                                Logger.CDMW_DEBUG_1_NOALERT(this.logger, "The sample with handle ", handle,
                                        " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                            } else if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
                                    && info.view_state == DDS.NEW_VIEW_STATE.value){                    
                                Logger.CDMW_DEBUG_1_NOALERT(this.logger, "The sample with handle ", handle,
                                        " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
                            } else if(info.sample_state == DDS.READ_SAMPLE_STATE.value
                                    && info.view_state == DDS.NEW_VIEW_STATE.value){
                                String MESSAGE = "The sample with handle " + handle +
                                        " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                Logger.CDMW_DEBUG_NOALERT(this.logger, MESSAGE);
                            } else{ // READ_SAMPLE_STATE and NOT_NEW_VIEW_STATE
                                Logger.CDMW_DEBUG_1_NOALERT(this.logger, "The sample with handle ", handle,
                                        " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                            }
                        }
                        else{                            
                            String MESSAGE = "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)";
                            Logger.CDMW_INFO_NOALERT(logger, 
                                    MESSAGE);
                        }                    
                    }                

                    // Local notification
                    this.notifyObserver(created, updated, deleted);

                    if(dataSeqDeletions.value.length > 0){
                        reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                    }
                }
            } 
            // Ignore no data exception.
            else if(resultDeletions != DDS.RETCODE_NO_DATA.value){
                // Read errors in a DDS callback are not thrown. They are logged and passed to the
                // error handlers.
                String message = "An exception has occured while reading: " + returnCodeToString(resultDeletions) ;
                Logger.CDMW_INFO_NOALERT(logger,message);
                notifyErrorhandler(message);                
            }
            
            // # Step 2.b Process alive samples.
            if(resultAlive == DDS.RETCODE_OK.value){              
                if(dataSeqAlive != null 
                        && dataSeqAlive.value != null 
                        && dataSeqAlive.value.length > 0){
                    
                    Logger.CDMW_DEBUG_9(this.logger,THERE_ARE,
                            dataSeqAlive.value.length, SAMPLES_MATCH,
                    " (alive)");
                    
                    // Alive samples are copied into a local queue that no other thread sees, so
                    // processAliveData runs without dataQueueMutex.
                    LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
                    
                    // A full slice, for example 10 samples out of 10, means more may be waiting.
                    // The same test is applied to the deletion slice, and either one being full
                    // asks the caller for another slice.
                    result = result || (dataSeqAlive.value.length >= sampleSize);
                    
                    SampleData pair; 
                    
                    for(int i = 0; i < dataSeqAlive.value.length; i++){
                        
                        if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                            CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger,
                                    "Creation or update source_timestamp = "+ infoSeqAlive.value[i].source_timestamp.sec + " (sec)" + "," + infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec)" + ", reception_timestamp = "
                                    + infoSeqAlive.value[i].reception_timestamp.sec + " (sec)"         + ", "+ infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
                        }
                    
                        pair = new SampleData(infoSeqAlive.value[i], 
                                dataSeqAlive.value[i]);
                        aDataQueue.addLast(pair);
                    }                                        
                    
                    processAliveData(aDataQueue, false);                       
                    
                    // The samples handed to observers come from this sequence, so the loan is
                    // returned only after they have been notified.
                    if(dataSeqAlive.value.length > 0){
                        reader.return_loan(dataSeqAlive, infoSeqAlive);
                    }
                }
            } 
            // Ignore no data exception.
            else if(resultAlive != DDS.RETCODE_NO_DATA.value){
                String message = "An exception has occured while reading: " + returnCodeToString(resultAlive) ;
                Logger.CDMW_INFO_NOALERT(logger,message);
                notifyErrorhandler(message);                
            }            
        } catch(java.lang.Throwable e){
            
            // Loans still held are returned here. The failure then goes to the error handlers
            // instead of propagating into the DDS callback thread.
            if(dataSeqDeletions != null 
                    && dataSeqDeletions.value != null 
                    && dataSeqDeletions.value.length > 0){
                reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }

            if(dataSeqAlive != null 
                    && dataSeqAlive.value != null 
                    && dataSeqAlive.value.length > 0){
                reader.return_loan(dataSeqAlive, infoSeqAlive);
            }          

            // Unexpected exception.
                String message = UNEXPECTED_EXCEPTION + e ;
                Logger.CDMW_INFO_NOALERT(logger,message);
                notifyErrorhandler(message);                 

            }finally { 
                this.callBackTheadId = 0;
            }   


            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"on_data_available ok");               
            return result;
        }


        // # Step 3 :
        // Method to manage Error handler.


        /**
         * Add a new error handler the set of error handlers.
         * @param obs is the new error handler.          
         */                    
        public void addErrorHandler( ErrorHandler obs){
            FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");                

            this.errorHandlerMutex.lock();
            try{
                Logger.CDMW_DEBUG_NOALERT(this.logger,"Add an error handler in this CofDataReader.");
                this.errorHandlers.add(obs);
            }finally{  
                this.errorHandlerMutex.unlock();
            } 
            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);    
        }


        /**
         * Delete an error handler from the set of error handlers.
         * @param obs is the error handler.          
         */                    
        public void deleteErrorHandler(ErrorHandler obs){                
            FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");                
            this.errorHandlerMutex.lock();
            try{
                Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove an error handler of this CofDataReader.");
                this.errorHandlers.remove(obs);
            }finally{  
                this.errorHandlerMutex.unlock();
            }
            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);    
        }


        /**
         * Delete all error handlers from the CofDataReader.          
         */                    
        public void deleteErrorHandlers(){  
            FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");                
            this.errorHandlerMutex.lock();
            try{
                Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove all error handlers of this CofDataReader.");
                this.errorHandlers.clear();
            }finally{  
                this.errorHandlerMutex.unlock();
            }
            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);    
        }   



        /**
         * Notify an error handlers.
         * @param error is the description of the error          
         */             
        private void notifyErrorhandler(String error){   
            FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");            
            // errorHandlerMutex is held across the callbacks, so the handler set cannot change
            // while they run. An exception from one handler is logged, and the others are still
            // called.
            this.errorHandlerMutex.lock();
            try{
                Iterator<ErrorHandler> iter = this.errorHandlers.iterator();
                while(iter.hasNext()){
                    ErrorHandler errorHandler = iter.next();
                    Logger.CDMW_DEBUG_9(this.logger,"Notify a errorHandler");
                    try{
                        errorHandler.onReadError(this.topicName,error);
                    }catch (java.lang.Throwable e){
                        Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);   
                    }
                    }
                }finally{
                    this.errorHandlerMutex.unlock();
                }           
            }


        // # Step 4
        // Methods to manage observers.



        /**
         * Add a new observer to the observer set and synchronize the data reader 
         * with the DDS.
         * @param obs is the new observer.          
         */                    
        public void addObserver(AbstractTopicObserver<SupervisorMap> obs) 
        throws DataReaderException {                
            FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");                
            // synchronize runs before the observer joins the set. The notifyObserver calls made
            // during synchronization reach only the existing observers, and the new one gets its
            // own creations exactly once. If synchronize throws, the observer is never added.
            // Adding the same observer twice synchronizes it again, but the HashSet keeps a single
            // entry.
            this.obsMutex.lock();
            try{
                Logger.CDMW_DEBUG_NOALERT(this.logger,"Add an obs in this CofDataReader.");
                // Synchronization
                this.synchronize(obs, null);

                // Add the topic observer
                this.topicObservers.add(obs);

                // This runs after the add so that synchronize saw the old value. Later DDS
                // callbacks then start reading, because on_data_available_by_slice returns at once
                // while this flag is true.
                updateNoObserverSet();
            }finally{  
                this.obsMutex.unlock();
            }
            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);    
        }


        /**
         * Add a new instance observer to the observer set and synchronize the data reader 
         * with the DDS.
         * @param obs is the new observer.          
         */                    
        public void addObserver(AbstractInstanceObserver<SupervisorMap> obs) 
        throws DataReaderException {                
            FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");                
            this.obsMutex.lock();
            try{
                Logger.CDMW_DEBUG_NOALERT(this.logger,"Add an obs in this CofDataReader.");
                // Synchronization
                this.synchronize(null, obs);

                // Add the instance observer
                this.instanceObservers.add(obs);

                updateNoObserverSet();
            }finally{  
                this.obsMutex.unlock();
            }
            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);    
        }



        /**
         * Delete an observer from the set of observers.
         * @param obs is the observer.          
         */                    
        public void deleteObserver(AbstractTopicObserver<SupervisorMap> obs){                
            FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");                
            this.obsMutex.lock();
            try{
                Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove an obs of this CofDataReader.");
                // obsMutex makes the removal wait for any notification in progress. Removing an
                // observer that was never added has no effect. Removing the last one sets
                // noObserverSet and stops DDS reads, while the listeners stay installed.
                this.topicObservers.remove(obs);

                updateNoObserverSet();
            }finally{  
                this.obsMutex.unlock();
            }
            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);  
        }


        /**
         * Delete an instance observer from the set of observers.
         * @param obs is the observer.          
         */                    
        public void deleteObserver(AbstractInstanceObserver<SupervisorMap> obs){                
            FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");                
            this.obsMutex.lock();
            try{
                Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove an obs of this CofDataReader.");
                this.instanceObservers.remove(obs);

                updateNoObserverSet();
            }finally{  
                this.obsMutex.unlock();
            }
            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);  
        }



        /**
         * Delete all observers from the CofDataReader.          
         */                    
        public void deleteObservers(){  
            FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");                
            this.obsMutex.lock();
            try{
                Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove all obs of this CofDataReader.");
                this.topicObservers.clear();
                this.instanceObservers.clear();

                updateNoObserverSet();
            }finally{  
                this.obsMutex.unlock();
            }
            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);  
        }   


        /**
         * Update the no observer flag.
         * i.e. true if no observe is set.
         */            
        private void updateNoObserverSet(){
            FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
            // Every caller except the constructor holds obsMutex here.
            this.noObserverSet = this.topicObservers.isEmpty() && this.instanceObservers.isEmpty();
        }



        /**
         * Return the maximum number of instances.
         */            
        public int getMaxInstancesNumber(){
            FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
            return maxInstancesNumber;
        }




        /**
         * Implement the DataReaderListener interface.
         */
        public void on_requested_deadline_missed(DataReader the_reader, RequestedDeadlineMissedStatus status){
            // The DataReaderListener callbacks below only log, and none of them changes reader
            // state.
            Logger.CDMW_DEBUG_9(this.logger,"on_requested_deadline_missed call back was called by DDS on this topic !");
        }

        public void on_requested_incompatible_qos(DataReader the_reader, RequestedIncompatibleQosStatus status){
            Logger.CDMW_INFO_NOALERT(this.logger,"on_requested_incompatible_qos call back was called by DDS on this topic !");
        }

        public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status){
            Logger.CDMW_DEBUG_9(this.logger,"on_sample_rejected call back was called by DDS on this topic !");
        }

        public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status){
            Logger.CDMW_DEBUG_9(this.logger,"on_liveliness_changed call back was called by DDS on this topic !");
        }

        public void on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status){
            Logger.CDMW_DEBUG_9(this.logger,"on_subscription_matched call back was called by DDS on this topic !");
        }

        public void on_sample_lost(DataReader the_reader, SampleLostStatus status){
            Logger.CDMW_INFO_NOALERT(this.logger,"on_sample_lost call back was called by DDS on this topic !");
        }        
        
        private void logStat(String aFunctionName,long aHandle,Time_t aSrcTimestamp){
            if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                // Example output: "CDR_read processAliveData Map_3 42 2 0 100 5". The fields are
                // handle, read count, take count, then source seconds and nanoseconds. A counter
                // missing for the handle prints as null.
                CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger,
                        "CDR_" + aFunctionName + " " + this.topicName + "_" + this.domainId + " "+ aHandle + " " + readMap.get(aHandle) + " " + takeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);    
            } 
        }


    }

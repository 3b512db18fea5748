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

import com.calnevel.cfl.CPR.IOData.IOPData.FOTopic;
import com.calnevel.cfl.CPR.IOData.IOPData.FOTopicDataReader;
import com.calnevel.cfl.CPR.IOData.IOPData.FOTopicSeqHolder;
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
* com_calnevel_cfl_CPR_IOData_IOPData_FOTopicCofDataReader implements AbstractDataReader and his
* DDS listener.
*/
public class com_calnevel_cfl_CPR_IOData_IOPData_FOTopicCofDataReader
extends
    LocalObject
implements
    AbstractDataReader<FOTopic>, DataReaderListener, ExtTopicListener
{

    private static final long serialVersionUID = -4996671092404493901L;

    /**
     * Typed DDS reader used for every read, take and loan return here. close sets it to null while
     * holding readMutex, and readInstance and on_data_available_by_slice test isExiting under that
     * same lock before they touch it.
     */
    private FOTopicDataReader reader;

    /**
     * Logger named after dataStoreName, so traces from readers on different topics or domains
     * carry different logger names.
     */
    private Logger logger;

    /**
     * Domain number; appended to topicName to form dataStoreName, and written after an underscore
     * into each statistics line by logStat.
     */
    private int domainId;

    /**
     * Topic name passed to each error handler by notifyErrorhandler and used in the logger name
     * and the statistics lines.
     */
    private String topicName;
    
    /**
     * Built in the constructor as topicName followed directly by the domain number, for example
     * topic Track in domain 3 gives Track3; returned by getInstanceIdentifier and used as the
     * logger name.
     */
    private String dataStoreName;

    /**
     * The DCPSTopic internal object
     */
    private Topic topic;


    /**
     * Helper data structure to store data sequence and info sequence
     */
    class SampleData
    {
        /**
         * The data may be null: readInstance queues samples without valid data with a null
         * payload, and processAliveData skips them on valid_data before the payload is ever used.
         */
        public SampleData(SampleInfo anInfo,FOTopic aData)
        {
            this.info=anInfo;
            this.data=aData;
        }
        
        /**
         * SampleInfo of stored sample
         */
        public SampleInfo info;
        
        /**
         * Data of stored sample
         */
        public FOTopic data;
    }

    /**
     * Map containing the handles of all known instance in the DataStore.  Using a Map instead of a Set
     * because in some case we might have to know disposed generation count of a particular handle.
     */
    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

    /**
     * The list of topic observers
     */
    private Set<AbstractTopicObserver<FOTopic>> topicObservers =
        new HashSet<AbstractTopicObserver<FOTopic>>();

    /**
     * The list of instance observers
     */
    private Set<AbstractInstanceObserver<FOTopic>> instanceObservers =
        new HashSet<AbstractInstanceObserver<FOTopic>>();
    
    /**
     * The list of error handlers
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

    /**
     *true if there is no topic observer and no instance observer
     */
    private boolean noObserverSet;

    /**
     * flag indicating that the DDS DataReader listener is set
     */
    private boolean ddsListenerSet;

    /**
     * flag indicating that the DDS Topic listener is set
     */
    private boolean topicListenerSet;

    /**
     * Data queue using by new observer to register correctly itself
     */
    private LinkedList<SampleData> dataQueue=new LinkedList<SampleData>();

    /**
     * Mutex used by other threads to be sure there is no Notification in DDS thread
     */
    private Mutex readMutex=new Mutex();

    /**
     * Trace texts logged before and after each lock and unlock of readMutex; a WAIT line with no
     * matching DONE line in a debug log points at the thread stuck on that mutex.
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

    /**
     * Mutex used to protect the access to the set of observer
     */
    private Mutex obsMutex=new Mutex();

    /**
     * Mutex used to protect the access to the set of error handler
     */
    private Mutex errorHandlerMutex=new Mutex();

    /**
     * Mutex used to protect the access to the dataQueue
     */
    private Mutex dataQueueMutex=new Mutex();

    /**
     * ThreadId reached only during callBacks
     */
    private long callBackTheadId;

    /**
     * Destructor is running
     */
    private boolean isExiting;

    /**
     * Max instance number, taken from the DataReader resource limits
     */
    private int maxInstancesNumber;

    /**
     * Time to wait for a DDS instance
     */
    private Duration_t waitDuration = new Duration_t();

    /**
     * Map for Read Delay statistics
     */
    private Map<Long, Integer> readMap = new HashMap();

    /**
     * Map for Take Delay statistics
     */
    private Map<Long, Integer> takeMap = new HashMap();

    /**
     * Shared message fragments for wrapped exceptions and for the debug line that reports how many
     * samples a read returned.
     */
    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
    private static final String THERE_ARE = "There are ";
    private static final String SAMPLES_MATCH = " samples matching criteria.";

    /**
     * Constructor
     */
    public com_calnevel_cfl_CPR_IOData_IOPData_FOTopicCofDataReader(Topic aTopic, FOTopicDataReader dcpsReader, int aDomainId, String aTopicName)
    {

        // The constructor only records its arguments and reads the reader QoS; it installs no DDS
        // listener, so no callback reaches this object until the first addObserver runs
        // synchronize.
        this.domainId = aDomainId;
        this.topicName = aTopicName;
        this.reader = dcpsReader;
        this.topic = aTopic;
        this.isExiting = false;
        this.waitDuration.nanosec = 0;
        this.waitDuration.sec = 0;
        this.dataStoreName = topicName + domainId;

        logger = Logger.Get_Logger("DcpsInstancier_CofDataReader",
            this.dataStoreName);

        FunctionLogger.CDMW_LOG_FUNCTION(logger,
            "Create a data reader with the dataStoreName " + dataStoreName);
        
        // Both observer sets are empty here, so noObserverSet becomes true and the first
        // addObserver takes the synchronizeFirstObserver path.
        updateNoObserverSet();
        this.ddsListenerSet = false;
        this.topicListenerSet = false;
        this.callBackTheadId = 0;
        // The reader QoS is read once: getMaxInstancesNumber returns this snapshot of
        // resource_limits.max_instances, and later QoS changes on the reader are not picked up.
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        this.reader.get_qos(dataReaderQosHolder);
        this.maxInstancesNumber =
            dataReaderQosHolder.value.resource_limits.max_instances;

        this.readMap.clear();
        this.takeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Destructor. DDS objects must be deleted before the destruction of the
     * corresponding mutex.
     */
    public void close()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // deleteObservers takes obsMutex, which on_data_available holds across all its slices, so
        // close waits there for a running data callback to finish; afterwards noObserverSet is
        // true and any later slice returns at once.
        Logger.CDMW_DEBUG_NOALERT(logger,
            "Going to unregister the calnevel data reader as data reader listener and delete observers.");

        //setting isExiting before any try to access any observers or this.reader.
        this.isExiting = true;

        /*
         * Delete all observers
         */
        deleteObservers();

        /*
         * Delete all error handlers
         */
        deleteErrorHandlers();

        /*
         * then clear the dataQueue
         */
        dataQueueMutex.lock();
        // The queue is emptied under its own mutex because readInstance may append to it from
        // another thread; samples still queued are dropped without any notification.
        try
        {
            dataQueue.clear();
        }
        finally
        {
            dataQueueMutex.unlock();
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        // Waiting for readMutex lets any read or take already running in readInstance,
        // synchronizeFirstObserver, the snapshot in synchronizeNotFirstObserver or a data slice
        // complete before the reader is detached and released.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        if (null != this.reader)
        {
            if (this.ddsListenerSet)
            {
                // Detaching with an empty mask stops DDS from calling on_data_available on this
                // object; a failure is only logged, and the flag and the reference are cleared
                // anyway.
                int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value)
                {
                    Logger.CDMW_INFO_NOALERT(
                        logger,
                        "Error while unset CofDataReader as listener of DataReader: "
                            + returnCodeToString(result));
                }
                this.ddsListenerSet = false;
            }
            // From here the reader reference is gone; the read paths that test isExiting return
            // early instead of using it.
            this.reader = null;
        }
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
        this.readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

        readMap.clear();
        takeMap.clear();
        
        // The Topic listener is removed outside readMutex, after the reader has been released; on
        // failure the error is logged and the reference is still dropped.
        if (null != this.topic)
        {
            if (this.topicListenerSet)
            {
                int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value)
                {
                    Logger.CDMW_INFO_NOALERT(logger,
                        "Error while unset CofDataReader as listener of Topic: "
                            + returnCodeToString(result));
                }
                this.topicListenerSet = false;
            }
            this.topic = null;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Notify the observers.
     * 
     * @param aCreatedData
     *            Map of created data.
     * @param anUpdatedData
     *            Map of updated data.
     * @param someDeletedHandles
     *            List of deleted handles.
     */
    private void notifyObserver(Map<Long, FOTopic> aCreatedData, Map<Long, FOTopic> anUpdatedData,
        List<Long> someDeletedHandles)
    {

        // Reached from processAliveData, synchronizeNotFirstObserver and the deletion step of
        // on_data_available_by_slice; through on_data_available and addObserver these run with
        // obsMutex held, which keeps the observer sets stable while they are iterated here.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Nothing is sent when all three collections are empty or once close has started, so
        // callers can flush a batch without checking its size first.
        if ((aCreatedData.size() > 0 || anUpdatedData.size() > 0 || someDeletedHandles.size() > 0)
            && this.isExiting==false)
        {
            if (logger.isDebugEnabled())
            {
                Logger.CDMW_DEBUG_9(logger, "Notify " + aCreatedData.size()
                    + " created samples, " + anUpdatedData.size() + " updated samples and "
                    + someDeletedHandles.size() + " deleted samples.");
            }
            /* 
             * Send to the topic observers
             */
            Iterator<AbstractTopicObserver<FOTopic>> topicIter = this.topicObservers.iterator();
            // Each topic observer receives the three collections in a single call; isExiting is
            // tested before each one so close can cut delivery short, and an exception from one
            // observer is logged without stopping the others.
            while (topicIter.hasNext() && !this.isExiting)
            {
                try
                {
                    AbstractTopicObserver<FOTopic> topicObserver = topicIter.next();
                    topicObserver.onDataUpdate(aCreatedData, anUpdatedData, someDeletedHandles);
                }
                catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                }
            }
            /*
             * Send to the instance observers
             */
            Iterator<AbstractInstanceObserver<FOTopic>> instanceIter =
                this.instanceObservers.iterator();
            // Each instance observer receives one call per handle: first all creations, then
            // updates, then deletions. Callers build the maps as TreeMaps, so handles arrive in
            // ascending order within creations and within updates.
            while (instanceIter.hasNext() && !this.isExiting)
            {
                AbstractInstanceObserver<FOTopic> instanceObserver = instanceIter.next();
                Iterator<Entry<Long, FOTopic>> createdIter = aCreatedData.entrySet().iterator();
                while (createdIter.hasNext() && !this.isExiting)
                {
                    try
                    {
                        Entry<Long, FOTopic> entry = createdIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(),
                            entry.getValue());
                    }
                    catch (Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
                Iterator<Entry<Long, FOTopic>> updatedIter = anUpdatedData.entrySet().iterator();
                while (updatedIter.hasNext() && !this.isExiting)
                {
                    try
                    {
                        Entry<Long, FOTopic> entry = updatedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(),
                            entry.getValue());
                    }
                    catch (Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
                Iterator<Long> deletedIter = someDeletedHandles.iterator();
                while (deletedIter.hasNext() && !this.isExiting)
                {
                    try
                    {
                        Long handle = deletedIter.next();
                        // A deletion carries no sample, so the data argument is null.
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
                    }
                    catch (Throwable e)
                    {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
            }
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

    }

    /**
     * Return the identifier of the DataReader node.
     * 
     * @return The identifier of the DataReader node.
     */
    public String getInstanceIdentifier()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return this.dataStoreName;
    }

    /**
     * Convert RetCode into readable String
     * 
     * @return Associated String
     */
    protected String returnCodeToString(int code)
    {
        // Only used to build log and exception texts; any code outside the listed DDS return codes
        // maps to UNKNOWN rather than failing.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code = " + code);
        String result = "";
        switch (code)
        {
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

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result;
    }

    /**
     * Take the samples associated with the disposed instance to clear the
     * instance from DDS side. Must be called under readMutex protection.
     * 
     * @param sHandle
     *            The handle of the instance which has to be taken.
     * @return 0 if DDS has taken the instance. 1 if the take failed and the
     *         current loop has to be broken.
     */
    protected int takeInstance(long sHandle)
    {
        // Callers invoke this right after a read that returned the disposed instance, and only the
        // return code tells them whether to stop; synchronizeFirstObserver stops its read loop on
        // ERROR while synchronizeNotFirstObserver only logs it.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_NO_DATA.value;
        int retCode = DDS.RETCODE_OK.value;

        // During close the reader may already be null, so the method reports OK without touching
        // it, which keeps callers from treating shutdown as a failed take.
        if (this.isExiting)
        {
            return retCode;
        }
        FOTopicSeqHolder dataSeq = new FOTopicSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        try
        {
            // Only samples already in READ state of an instance still in NOT_ALIVE_DISPOSED state
            // are taken, which are the samples the caller's read has just returned; removing them
            // keeps the next read with ANY states from returning the same disposed instance again.
            result =
                this.reader.take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value,
                    sHandle, DDS.READ_SAMPLE_STATE.value,
                    DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
            // Any non-OK code, NO_DATA included, becomes ERROR for the caller; the instance
            // changing after the caller's read is one way the READ disposed samples can be gone.
            if (result != DDS.RETCODE_OK.value)
            {
                String MESSAGE =
                    "take_instance failed with code "
                        + returnCodeToString(result)
                        + ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                retCode = DDS.RETCODE_ERROR.value;
            }
            else
            {
                // Return loan only if take has succeeded
                if ((null != dataSeq.value) && (dataSeq.value.length > 0))
                {
                    // The loan is returned only when samples were actually lent, so the sequence
                    // buffers go back to DDS before the holders are dropped.
                    this.reader.return_loan(dataSeq, infoSeq);
                }
            }
        }
        catch (Throwable e)
        {
            // On an unexpected exception any lent samples are returned first, then the error is
            // rethrown as a DataReaderException, the type the synchronization methods rethrow
            // unchanged.
            if ((null != dataSeq.value) && (dataSeq.value.length > 0))
            {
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
     * synchronise the observers
     * 
     * @throws DataReaderException
     */
    protected void synchronize(AbstractTopicObserver<FOTopic> topicObserver,
        AbstractInstanceObserver<FOTopic> instanceObserver)
    {
        // Called from addObserver with obsMutex held and with exactly one of the two observer
        // arguments non-null; each listener is installed at most once, guarded by its flag, before
        // the newcomer is brought up to date.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int status = 0;

        /*
         * 1) Check if the DCPS Topic listener is already set. If not, set
         * itself as listener.
         */
        if (this.topicListenerSet == false)
        {
            Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");
            status = this.topic.get_status_changes();
            if (((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0))
            {
                // An all data disposed status is pending
                AllDataDisposedTopicStatusHolder statusHolder =
                    new AllDataDisposedTopicStatusHolder();
                this.topic.get_all_data_disposed_topic_status(statusHolder);
                Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: "
                    + statusHolder.value.total_count);
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
                // on_all_data_disposed locks obsMutex itself while addObserver already holds it,
                // so the lock is released for the call and taken again afterwards; the call also
                // clears knownHandles and the data queue before the newcomer is synchronized.
                this.obsMutex.unlock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
                on_all_data_disposed(this.topic);
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
                this.obsMutex.lock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
            }
            // The mask is the all-data-disposed bit tested above combined with the data-available
            // bit that is passed to the reader listener below. A pending all-data-disposed status
            // is delivered to the current observers before the listener is installed.
            int result =
                this.topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
            // A failure leaves topicListenerSet false and, since addObserver adds the observer
            // only after synchronize returns, the observer is not registered; the next addObserver
            // tries to install the listener again.
            if (result != DDS.RETCODE_OK.value)
            {
                String message =
                    "An exception has occurred while setting DDS listener: "
                        + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            this.topicListenerSet = true;
        }

        /*
         * 2) Check if the DataReader listener is already set. If not, set
         * itself as listener.
         */
        if (this.ddsListenerSet == false)
        {
            Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");
            // The reader listener asks only for data-available events, which arrive in
            // on_data_available; a failure here is handled like the Topic listener failure above
            // and leaves ddsListenerSet false.
            int result =
                this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);
            if (result != DDS.RETCODE_OK.value)
            {
                String message =
                    "An exception has occurred while setting DDS listener: "
                        + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            this.ddsListenerSet = true;
        }

        // noObserverSet still describes the sets as they were before the newcomer, because
        // addObserver inserts it only after this method returns; so the first observer of either
        // kind takes the full-read path.
        if (this.noObserverSet)
        {
            /*
             * 1st observer case, read all data (and call callbacks for each
             * sample)
             */
            synchronizeFirstObserver(topicObserver, instanceObserver);
        }
        else
        {
            /*
             * 2nd observer or more case, read all known instances to be sure
             * all resources are readen.
             */
            synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }

        Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "New observer synchronisation ok");
    }

    /**
     * Synchronize itself and the first observer to respect global synchro
     * policy.
     * 
     * @throws DataReaderException
     */
    protected void synchronizeFirstObserver(AbstractTopicObserver<FOTopic> topicObserver,
        AbstractInstanceObserver<FOTopic> instanceObserver)
    {
        
        // Rebuilds knownHandles from a full read of the reader cache and hands every alive
        // instance to the single new observer, holding readMutex from start to end so neither
        // readInstance nor a data slice's DDS calls interleave with it.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        long sHandle = 0L;
        boolean continueLoop = true;
        boolean nextSampleAvailable = true;
        FOTopic sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_OK.value;
        int i = 0;
        // With an unlimited length each read returns every sample matching the ANY masks, so the
        // batching below is the only limit on how much reaches the observer in one call.
        int sampleSize = DDS.LENGTH_UNLIMITED.value;
        // Maps keyed by handle keep at most one sample per handle, and TreeMap orders the handles
        // for the observer calls.
        Map<Long, FOTopic> createdNewObs = new TreeMap<Long, FOTopic>();
        Map<Long, FOTopic> updatedNewObs = new TreeMap<Long, FOTopic>();
        List<Long> deletedNewObs = new ArrayList<Long>();
        // Handles met without valid data in this synchronization
        Set<Long> invalidHandles = new HashSet<Long>();
        FOTopicSeqHolder dataSeq = new FOTopicSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        try
        {
            
            // With no observer registered there is nothing to compare against, so known handles
            // and any samples queued by readInstance are discarded; the full read below reports
            // the current state instead.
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
            
            // While this id is set, readInstance called from this thread, for example from inside
            // an observer callback, throws before it tries to lock readMutex, which this method
            // holds for its whole run.
            this.callBackTheadId = Thread.currentThread().getId();
            
            Logger.CDMW_DEBUG_NOALERT(
                logger,
                "com_calnevel_cfl_CPR_IOData_IOPData_FOTopicCofDataReader synchronize a new observer (when there is no observer set).");
           
            // We must read all samples which matches selection
            while (nextSampleAvailable && continueLoop)
            {
                Logger.CDMW_DEBUG_9(logger, new Object[]{
                    "Read samples(", sampleSize, "): " +
                        "ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."});
               
                // The early return leaves through the finally block, which clears the thread id
                // and releases readMutex; the observer receives nothing.
                if (this.isExiting)
                {
                    return;
                }
                // The read (not take) uses ANY states with every sample per call, so samples
                // already read can come back again. The loop ends on NO_DATA (11), on a failed
                // take, or on the first sample whose handle is already known or already met
                // without valid data.
                result =
                    this.reader.read(dataSeq, infoSeq, sampleSize, DDS.ANY_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);
            
                if (result == DDS.RETCODE_OK.value)
                {
                    if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0))
                    {
                        Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE,
                            dataSeq.value.length, SAMPLES_MATCH});
                        
                        for (i = 0; i < dataSeq.value.length; i++)
                        {
                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
                            {
                                CommonDefs.COMW_PERFO_DEBUG_DEV(logger,"Creation or update " 
                                    +"source_timestamp = "
                                    + infoSeq.value[i].source_timestamp.sec + " (sec)," 
                                    +infoSeq.value[i].source_timestamp.nanosec 
                                    + " (nanosec), " 
                                    + "reception_timestamp = "
                                    + infoSeq.value[i].reception_timestamp.sec
                                    + " (sec), " 
                                    +infoSeq.value[i].reception_timestamp.nanosec 
                                    + " (nanosec)");
                            }
                           
                            sHandle = infoSeq.value[i].instance_handle;

                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];
                            
                            
                            // sample_rank counts the samples of the same instance that follow in
                            // this returned collection, so 0 marks the newest one; older samples
                            // go to the else branch and are only logged.
                            if (0 == info.sample_rank)
                            {
                                // Disposed instance
                                if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
                                {
                                   
                                    Logger.CDMW_DEBUG_9(logger, new Object[]{"Sample with handle ",
                                        sHandle, " is deleted. Take it to clean topic for next read."});
                                    // Taking the read disposed samples stops the next read from
                                    // returning this instance again; a failed take ends the loop
                                    // once the current batch has been processed.
                                    int retCodeTake = takeInstance(sHandle);
                                    if (DDS.RETCODE_ERROR.value == retCodeTake)
                                    {
                                        // The take failed: abort the current read
                                        continueLoop = false;
                                    }
                                    // This branch produces a deletion when the handle was
                                    // reported earlier in this same synchronization. Otherwise a
                                    // disposed instance is simply left out of every map.
                                    if (null != this.knownHandles.remove(sHandle))
                                    {
                                        deletedNewObs.add(sHandle);
                                    }
                                    // No added data with this handle is added to
                                    // created or updated map
                                }
                                else
                                {
                                    if (info.valid_data)
                                    {
                                        // put returns null only for a handle not yet met in this
                                        // synchronization, since knownHandles was cleared above.
                                        // The stored disposed_generation_count is what
                                        // processAliveData and synchronizeNotFirstObserver later
                                        // compare against to spot a missed dispose.
                                        if (null == this.knownHandles.put(sHandle,
                                            info.disposed_generation_count))
                                        {
                                          
                                            Logger.CDMW_DEBUG_NOALERT(
                                                logger, new Object[]{"Sample with handle ", sHandle,
                                                    " has its disposed_generation_count attribute equals to ",
                                                    info.disposed_generation_count});
                                               
                                            Logger.CDMW_DEBUG_9(logger, new Object[]{"Sample with handle ",
                                                sHandle, " is alive: notify new obs about creation."});
                                           
                                            //add readStatData
                                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                                            {
                                                // Statistics: the first counted read of a handle
                                                // starts its read count at 1 and its take count at
                                                // 0, each later read adds one, and logStat prints
                                                // both counts with the source timestamp.
                                                if (!(this.readMap.containsKey(sHandle)))
                                                {
                                                    //create the data
                                                    this.readMap.put(sHandle, 1);
                                                    this.takeMap.put(sHandle, 0);
                                                }
                                                else
                                                {
                                                    //increment the data
                                                    int counter = this.readMap.get(sHandle);
                                                    this.readMap.put(sHandle, counter + 1);
                                                }
                                                String functionName = "read synchronizeFirstObserver";
                                                logStat(functionName, 
                                                    sHandle, info.source_timestamp);
                                            }
                                            // dataNb counts only creations, so only they can
                                            // trigger the early batch below. Example: a first read
                                            // returning handles 5 and 7 creates both; a second
                                            // read returning them again marks the loop to end once
                                            // that batch is processed.
                                            createdNewObs.put(sHandle, sample);
                                            dataNb++;
                                        }
                                        else
                                        {
                                            // The instance is already known: stop
                                            // reading and notify an update if the
                                            // sample has not been read yet
                                            continueLoop = false;
                                            // A known handle whose newest sample is still unread
                                            // changed after it was created earlier in this loop,
                                            // so it is reported as an update; a READ sample was
                                            // already handed over as a creation.
                                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                            {
                                               
                                                Logger.CDMW_DEBUG_9(logger, new Object[]{"Sample with handle ",
                                                    sHandle, " is alive: notify new obs about update."});

                                                //add readStatData
                                                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                                                {
                                                    if (!(this.readMap.containsKey(sHandle)))
                                                    {
                                                        //create the data
                                                        this.readMap.put(sHandle, 1);
                                                        this.takeMap.put(sHandle, 0);
                                                    }
                                                    else
                                                    {
                                                        //increment the data
                                                        int counter = this.readMap.get(sHandle);
                                                        this.readMap.put(sHandle, counter + 1);
                                                    }
                                                    String functionName = "read synchronizeFirstObserver";
                                                    logStat(functionName, 
                                                        sHandle, info.source_timestamp);
                                                }

                                                updatedNewObs.put(sHandle, sample);
                                            }
                                        }
                                    }
                                    else if (!invalidHandles.add(sHandle))
                                    {
                                        // Already met without valid data: the read came back
                                        // round
                                        continueLoop = false;
                                    }
                                }
                            }
                            else
                            {
                                String MESSAGE =
                                    "A sample with handle "
                                        + sHandle
                                        + " has sample_rank > 0! Historical"
                                        + " data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            }
                        }

                        // The loan is returned after each batch because the next read reuses the
                        // same holders.
                        if (dataSeq.value.length > 0) {
                            this.reader.return_loan(dataSeq, infoSeq);
                        }

                        // If there is enough data to insert notify client
                        if (MAX_DATA_NUMBER <= dataNb)
                        {
                            // Once 100 creations or more have gathered the batch is sent right
                            // away and cleared. Example: 230 new instances read at once give one
                            // call with 230. A topic
                            // observer takes precedence; the instance observer is used only when
                            // the topic observer is null.
                            if (null != topicObserver)
                            {
                                try
                                {
                                    topicObserver.onDataUpdate(createdNewObs, 
                                        new TreeMap<Long, FOTopic>(), 
                                        new ArrayList<Long>());
                                }
                                catch (Throwable e)
                                {
                                    Logger.CDMW_INFO_NOALERT(logger,
                                        "An observer throws an exception:" + e);
                                }
                            }
                            else
                            {
                                if (null != instanceObserver)
                                {
                                    for (Entry<Long, FOTopic> entry : createdNewObs.entrySet())
                                    {
                                        try
                                        {
                                            instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                                entry.getKey(), entry.getValue());
                                        }
                                        catch (Throwable e)
                                        {
                                            Logger.CDMW_INFO_NOALERT(logger,
                                                "An observer throws an exception:" + e);
                                        }
                                    }
                                }
                            }
                            // We reset this buffer to avoid augmenting the size
                            // of read subsequently
                            createdNewObs.clear();
                            dataNb = 0;
                        }

                    }
                }
                else
                {
                    // NO_DATA means no sample matches and ends the loop normally; any other
                    // failure aborts the synchronization with an exception, and addObserver then
                    // does not register the observer.
                    if (result == DDS.RETCODE_NO_DATA.value)
                    {
                        Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.");
                        nextSampleAvailable = false;
                    }
                    else
                    {
                        String message =
                            "An exception has occured while reading: " + returnCodeToString(result);
                        DataReaderException e = new DataReaderException(message);
                        Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                        throw e;
                    }
                }
            }
            // Call the client      
            if (null != topicObserver)
            {
                try
                {
                    topicObserver.onDataUpdate(createdNewObs,
                        new TreeMap<Long, FOTopic>(), new ArrayList<Long>());
                }
                catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                }
                try
                {
                    topicObserver.onDataUpdate(new TreeMap<Long, FOTopic>(), updatedNewObs,
                        deletedNewObs);
                }
                catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }
            else
            {
                // Without a topic observer, the instance observer gets per-handle events in the
                // same order: creations, updates, then deletions in the order they were met.
                if (null != instanceObserver)
                {
                    for (Entry<Long, FOTopic> entry : createdNewObs.entrySet())
                    {
                        try
                        {
                            instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(),
                                entry.getValue());
                        }
                        catch (Throwable e)
                        {
                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        }
                    }
                    for (Entry<Long, FOTopic> entry : updatedNewObs.entrySet())
                    {
                        try
                        {
                            instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(),
                                entry.getValue());
                           
                        }
                        catch (Throwable e)
                        {
                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        }
                    }
                    for (Long dHandle : deletedNewObs)
                    {
                        try
                        {
                            instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
                        }
                        catch (Throwable e)
                        {
                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        }
                    }
                }
            }
           
        }
        catch (DataReaderException e)
        {
            // A DataReaderException is rethrown as is after returning any lent samples; readMutex
            // is released by the finally block.
            if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        }
        catch (Throwable e)
        {
            // Any other throwable is wrapped, so callers of this method only see
            // DataReaderException.
            if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }
        finally
        {
            // Runs on every exit, early return included, so this method never leaves the thread id
            // set or readMutex held.
            this.callBackTheadId = 0;
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }
    }

    /**
     * Synchronise the new observer and itself with others observers
     * 
     * @throws DataReaderException
     */
    protected void synchronizeNotFirstObserver(AbstractTopicObserver<FOTopic> topicObserver,
        AbstractInstanceObserver<FOTopic> instanceObserver)
    {
        
        // Brings a new observer up to date while others are already registered: it reads each
        // known instance once, hands every valid one to the newcomer as a creation, and passes
        // changes found in unread samples to the existing observers, flushing both in batches.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        FOTopic sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_NO_DATA.value;
        int i = 0;
        Map<Long, FOTopic> createdNewObs = new TreeMap<Long, FOTopic>();
        // Data notified to the other observers
        Map<Long, FOTopic> createdOthersObs = new TreeMap<Long, FOTopic>();
        Map<Long, FOTopic> updatedOthersObs = new TreeMap<Long, FOTopic>();
        List<Long> deletedOthersObs = new ArrayList<Long>();
        // Handles with an unread sample in the current batch for the existing observers; a repeat
        // forces a flush first, so one flush never holds two events for the same handle.
        Set<Long> handles = new TreeSet<Long>();
        // Samples queued by readInstance go to the existing observers first; the newcomer is not
        // yet in the observer sets, so it gets none of these events, and any handle they add to
        // knownHandles is part of the snapshot taken below.
        processAliveData(dataQueue, true);
        
        // It is set after the queue is drained, so observer code run by processAliveData above is
        // not refused by readInstance's thread check on account of this method.
        this.callBackTheadId = Thread.currentThread().getId();
        FOTopicSeqHolder dataSeq = new FOTopicSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        try
        {
            
            Logger.CDMW_DEBUG_NOALERT(
                logger,
                "com_calnevel_cfl_CPR_IOData_IOPData_FOTopicCofDataReader synchronize a new observer (when there is at least one other observer set).");
            
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            // The known handles are copied under readMutex and the lock is released at once; the
            // loop walks the copy, so it can remove and re-add entries in knownHandles without
            // disturbing its own iteration, and the per-instance reads below run without
            // readMutex.
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
            Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
            tmpSet.putAll(this.knownHandles);
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
           

            // The counter reaching this size forces the last flush. With no known handle the loop
            // never runs and the new observer receives no callback at all.
            int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;
            // Read each known instance
            for (Entry<Long, Integer> entryHandles : tmpSet.entrySet())
            {
                // Leaving here during close skips the flush, so any pending batch is dropped.
                if (this.isExiting)
                {
                    return;
                }
                long handle = entryHandles.getKey();
                int disposedGenerationCount = entryHandles.getValue();
                knownHandlesCounter++;
                Logger.CDMW_DEBUG_9(logger, new Object[]{
                    "Read instance: " +
                        "LENGTH_UNLIMITED, " +
                        "ANY_SAMPLE_STATE, " +
                        "ANY_VIEW_STATE, " +
                        "ANY_INSTANCE_STATE.",
                        "knownHandle=",
                        handle});
                
                // ANY states return every sample of this instance, read or not, alive or disposed,
                // so the newcomer sees the current value whatever the existing observers were
                // already told.
                result =
                    this.reader.read_instance(dataSeq, infoSeq,
                        DDS.LENGTH_UNLIMITED.value, handle,
                        DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                        DDS.ANY_INSTANCE_STATE.value);

                if (result == DDS.RETCODE_OK.value)
                {
                    if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0))
                    {
                        Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE,
                            dataSeq.value.length, SAMPLES_MATCH});

                        
                        for (i = 0; i < dataSeq.value.length; i++)
                        {
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];
                            // As in synchronizeFirstObserver, only the newest sample of the
                            // instance in this collection is used; older ones are logged and
                            // skipped.
                            if (info.sample_rank == 0)
                            {
                                if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                {
                                    /*
                                     * Assume each sample is a unique
                                     * instance_update notification. (cf Spec)
                                     */
                                    if (!handles.add(handle))
                                    {
                                        // The sample with this handle has
                                        // already been read, we must notify
                                        // other observers
                                        Logger.CDMW_DEBUG_9(logger, new Object[]{"Second sample with handle ",
                                            handle, ", notify before check this second sample."});

                                        notifyObserver(createdOthersObs, updatedOthersObs,
                                            deletedOthersObs);
                                        createdOthersObs.clear();
                                        updatedOthersObs.clear();
                                        deletedOthersObs.clear();
                                        handles.clear();
                                        handles.add(handle);
                                    }
                                }
                                // if an instance has to be deleted then notify the deletion and delete from known instances
                                if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
                                {
                                    
                                    Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", handle,
                                        " is deleted: notify other observers."});
                                        
                                    // A disposed instance is reported as deleted to the existing
                                    // observers, dropped from knownHandles and its read samples
                                    // taken; the newcomer gets no event for it. A failed take is
                                    // only logged here, unlike in synchronizeFirstObserver.
                                    deletedOthersObs.add(handle);

                                    this.knownHandles.remove(handle);
                                    int retCodeTake = takeInstance(handle);
                                    if (DDS.RETCODE_ERROR.value == retCodeTake)
                                    {
                                        Logger.CDMW_DEBUG_9(logger, new Object[]{"Unable to take the sample with handle ", handle});
                                    }
                                }
                                else
                                {
                                    if (info.valid_data)
                                    {
                                        // Every valid alive instance goes to the newcomer as a
                                        // creation whatever its sample state; dataNb counts these
                                        // toward the batch limit.
                                        createdNewObs.put(handle, sample);
                                        dataNb++;
                                        // Only an unread sample produces an event for the existing
                                        // observers; samples already read produce none.
                                        if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                        {
                                            // Check if a dispose has been missed
                                            boolean isOnline = CommonDefs.isOnlineHost();
                                            // A NEW view state with a disposed_generation_count
                                            // above the snapshot value, on an online host, is
                                            // treated as a dispose and recreation in between.
                                            // Example: snapshot 2 and sample 3 give a deletion, a
                                            // flush, then a creation, with 3 stored in
                                            // knownHandles; sample 2 gives a plain update.
                                            if (info.view_state == DDS.NEW_VIEW_STATE.value
                                                && info.disposed_generation_count
                                                    - disposedGenerationCount
                                                    > 0 && isOnline)
                                            {
                                                String message =
                                                        "Case isOnlineHost TRUE, " +
                                                            "we simulate delete and create. " +
                                                            "values: info.disposed_generation_count = "
                                                            + info.disposed_generation_count
                                                            + " disposedGenerationCount = "
                                                            + disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(logger, message);
                                                Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"A sample with handle ",
                                                    handle,
                                                    " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});

                                                // simulate a deletion
                                                deletedOthersObs.add(handle);
                                                // notify the observers
                                                notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                                createdOthersObs.clear();
                                                updatedOthersObs.clear();
                                                deletedOthersObs.clear();
                                                handles.clear();
                                                handles.add(handle);

                                                Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ",
                                                    handle, " is created: "
                                                    +
                                                        "synchronise new obs and notify other observers."
                                                       });
                                                // The creation goes into the batch that starts after
                                                // the flush, so existing observers receive the
                                                // deletion before the creation of the same handle.
                                                createdOthersObs.put(handle, sample);
                                                this.knownHandles.put(handle, info.disposed_generation_count);
                                            }
                                            else
                                            {
                                                // display trace
                                                String message =
                                                        "Normal Case Values: isOnlineHost = "
                                                            + isOnline
                                                            + " info.disposed_generation_count = "
                                                            + info.disposed_generation_count
                                                            + " disposedGenerationCount = "
                                                            + disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(logger, message);
                                                Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ",
                                                    handle, " is updated: "
                                                    +
                                                        "synchronise new obs and notify other observers."
                                                      });
                                                // A plain update leaves the generation stored in
                                                // knownHandles unchanged.
                                                updatedOthersObs.put(handle, sample);
                                            }
                                        }
                                    }
                                    else
                                    {
                                        Logger.CDMW_INFO_NOALERT(logger, "A sample with handle "
                                            + handle + " is ALIVE (or NO_WRITERS) but data is "
                                            + "not valid. Sample ignored.");
                                    }
                                }
                            }
                            else
                            {
                                String MESSAGE =
                                    "A sample with handle " + handle + " has sample_rank > 0! "
                                        +
                                            "Historical data not " +
                                            "supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            }
                        }
                    }
                }
                else
                {
                    // Any non-OK result, NO_DATA included, is only logged and the loop moves on;
                    // the handle still counts toward the final flush.
                    Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle " + handle
                        + " is unreadable.");
                }

                // Loans are returned on every iteration because the next read_instance reuses the
                // same holders.
                if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)) {
                    this.reader.return_loan(dataSeq, infoSeq);
                }

                // Call callBack every 100 data read
                if (MAX_DATA_NUMBER <= dataNb || knownHandlesSize == knownHandlesCounter)
                {                 
                    // A flush sends the pending changes to the existing observers first, then the
                    // newcomer's creations. Example: 250 known valid instances flush after 100,
                    // after 200 and at the 250th handle; at the last flush a topic observer is
                    // called even if its map is empty.
                    notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                    if (null != topicObserver)
                    {
                        try
                        {
                            topicObserver.onDataUpdate(createdNewObs,
                                new TreeMap<Long, FOTopic>(), new ArrayList<Long>());
                        }
                        catch (Throwable e)
                        {
                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        }
                    }
                    else
                    {
                        if (null != instanceObserver)
                        {
                            for (Entry<Long, FOTopic> entry : createdNewObs.entrySet())
                            {
                                try
                                {
                                    instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                        entry.getKey(), entry.getValue());
                                }
                                catch (Throwable e)
                                {
                                    Logger.CDMW_INFO_NOALERT(logger,
                                        "An observer throws an exception: " + e);
                                }
                            }
                        }
                    }
                    // We reset this buffer to avoid further double insert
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
            // A failure stops the synchronization, pending batches are dropped and addObserver
            // does not register the newcomer.
            if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw e;
        }
        catch (Throwable e)
        {
            if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }
        finally
        {
            // Only the thread id is reset here; readMutex was already released right after the
            // snapshot.
            this.callBackTheadId = 0;
        }
    }

    /**
     * Read the latest valid sample from a specific instance. The instance state
     * is ALIVE or NOT_ALIVE_NO_WRITERS.
     * 
     * @param aHandle
     *            handle of the instance to read.
     * @return latest sample associated with the instance
     * @throws DataReaderException
     */
    @Override
    public FOTopic readInstance(Long aHandle)
    {
        
        // Returns the newest valid sample of an alive or writer-less instance and, as a side
        // effect, queues its unread samples so the next data slice or synchronization still
        // notifies them.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        Logger.CDMW_DEBUG_9(logger, new Object[]{"Try to read instance with handle ",
            aHandle});

        FOTopic aInstance;
        FOTopicSeqHolder dataSeq = new FOTopicSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        aInstance = null;

        /*
         * 1) Check side effect with callback only if on the same thread Any
         * other usage is granted
         */
        if (Thread.currentThread().getId() == this.callBackTheadId)
        {
            // Reading from the thread that is currently delivering this reader's notifications
            // is refused. callBackTheadId is non-zero only while a synchronization or a data
            // callback runs on that thread. In synchronizeFirstObserver readMutex is held
            // during observer calls, so the check comes before the lock.
            String ERROR = "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.";
            DataReaderException ex = new DataReaderException(ERROR);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        // The lock makes this call wait for a running first-observer synchronization, a data
        // slice's DDS calls or close; once close has run, isExiting makes it return null.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        try
        {
            /*
             * 2) read with alive sate with specified instance
             */
            if (this.isExiting)
            {
            	// if the object is being destroyed ignore the call:
            	// the data reader has already been released by close
                return null;
            }
            int result;
            Logger.CDMW_DEBUG_9(logger, new Object[]{"Read DDS instances: " +
				"LENGTH_UNLIMITED, handle ", aHandle, ", " + 
				"ANY_SAMPLE_STATE, " +
				"ANY_VIEW_STATE, " +
				"ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"});
            // The instance mask leaves out NOT_ALIVE_DISPOSED, so a disposed instance yields no
            // sample and the method returns null.
            result =
                    this.reader.read_instance(dataSeq, infoSeq,
						DDS.LENGTH_UNLIMITED.value,
                        aHandle,
						DDS.ANY_SAMPLE_STATE.value,
						DDS.ANY_VIEW_STATE.value,
						DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

            // 3) test result code
            if (result == DDS.RETCODE_OK.value)
            {
                if ((null != dataSeq.value) && (dataSeq.value.length > 0))
                {
                    Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE,
                        dataSeq.value.length, SAMPLES_MATCH});
                    FOTopic sample = null;
                    SampleInfo info = null;
                    for (int i = 0; i < dataSeq.value.length; i++)
                    {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];
                        if (info.sample_rank == 0)
                        {
                            // Not yet read samples are queued to be notified
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                            {
                                // Reading marks these samples READ, and on_data_available_by_slice
                                // reads only NOT_READ samples, so without this queue the observers
                                // would not hear of them; processAliveData drains it on the next
                                // slice or synchronization.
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
                            // Only the rank-0 sample, the newest of the instance, can be returned.
                            // Example: samples A with rank 1 and B with rank 0 give B if B has
                            // valid data, and null if B is invalid, since A is skipped.
                            if (info.valid_data)
                            {
                                aInstance = sample;
                            }
                        }
                        else
                        {
                            String MESSAGE =
                                    "A sample with handle " + aHandle + " has sample_rank > 0! " +
                                    "Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                        }
                    }
                    if (dataSeq.value.length > 0) {
                        this.reader.return_loan(dataSeq, infoSeq);
                    }
                }
            }
            else if (result == DDS.RETCODE_BAD_PARAMETER.value)
            {
                // The instance is unknown
                aInstance = null;
            }
            else if (result == DDS.RETCODE_NO_DATA.value)
            {
                // do nothing
            }
            else
            {
                // BAD_PARAMETER and NO_DATA return null; any other code throws, and the first
                // catch below rethrows it unchanged, with readMutex released by the finally block.
                String message = "An error has occured while reading: "
                    + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
        }
        catch (DataReaderException e)
        {
            throw e;
        }
        catch (Throwable e)
        {
            // Unexpected throwables return any lent samples and are wrapped with the handle in the
            // message.
            if ((null != dataSeq) && (null != dataSeq.value) && (dataSeq.value.length > 0)) {
                this.reader.return_loan(dataSeq, infoSeq);
            }
            String message = "In read_instance with handle " + aHandle + ", unexpected exception caught: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }
        finally
        {
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");
        return aInstance;
    }

    /**
     * Call observers with alive object
     * 
     * @param aDataQueue
     *            data queue containing data to notify
     * @param mutexLockNeeded
     *            True if DataQueue mutex HAS to be locked
     */
    private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded)
    {
        
        // Turns queued samples into creation, update and deletion events using knownHandles, which
        // it keeps up to date, and sends them through notifyObserver in batches that never hold
        // two events for one handle.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        Map<Long, FOTopic> created = new TreeMap<Long, FOTopic>();
        Map<Long, FOTopic> updated = new TreeMap<Long, FOTopic>();
        List<Long> deleted = new ArrayList<Long>();
        Set<Long> handles = new TreeSet<Long>();
        FOTopic data = null;
        SampleInfo info = null;
        Long handle = null;

        // The shared dataQueue is passed with true since readInstance appends to it from other
        // threads; on_data_available_by_slice passes a local list with false.
        if (mutexLockNeeded)
        {
            this.dataQueueMutex.lock();
        }
        try
        {
            // Process all queued samples
            while (!aDataQueue.isEmpty() && !this.isExiting)
            {
                // Samples are handled in the order they were queued.
                SampleData pair = aDataQueue.removeFirst();
                info = pair.info;
                data = pair.data;
                handle = info.instance_handle;
                // Samples that were not the newest of their instance in their read are dropped.
                if (info.sample_rank != 0)
                {
                    String MESSAGE =
                            "A sample with handle " + handle + " has sample_rank > 0! " +
                            "Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    continue;
                }
                // Samples without valid data, including those readInstance queued with a null
                // payload, are skipped, so no observer receives a null creation or update from
                // here.
                if (!info.valid_data)
                {
                    String MESSAGE =
                            "A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but " +
                                        "data is not valid. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    continue;
                }
                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                {
                	if (!(this.readMap.containsKey(handle)))
                	{
	                	//create the data
	                	this.readMap.put(handle, 1);
	                	this.takeMap.put(handle, 0);
                	}
                	else
                	{
                		//increment the data
                		int counter = this.readMap.get(handle);
                		this.readMap.put(handle, counter + 1);
                	}
                	String functionName = "read processAliveData";
                	logStat(functionName, 
                	    handle, info.source_timestamp);
                }

                /*
                 * Assume each sample is a unique instance_update notification.
                 * (cf Spec)
                 */
                if (!handles.add(handle))
                {
                    // The sample with this handle has already been read, we
                    // must notify other observers
                    if (mutexLockNeeded)
                    {
                        // A repeated handle flushes the current batch first. The queue mutex is
                        // released while observers run, so readInstance on other threads can keep
                        // appending, and is retaken in finally before the loop reads the queue
                        // again. Example: handle 4 queued twice gives two flushes, the second
                        // batch starting with 4.
                        this.dataQueueMutex.unlock();
                    }
                    try
                    {
                        notifyObserver(created, updated, deleted);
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
                // A NEW view state marks the first sample this reader sees of the instance, or the
                // first after it became alive again; a known handle with a higher generation is
                // treated as disposed and recreated without the disposal being seen here.
                if (info.view_state == DDS.NEW_VIEW_STATE.value)
                {
                    // Newly received
                    if (this.knownHandles.containsKey(handle))
                    {
                       
                        Logger.CDMW_DEBUG_NOALERT(
                            logger, new Object[]{"For handle ", handle, ", NEW disposed_generation_count=",
                                info.disposed_generation_count,
                                ", OLD disposed_generation_count=",
                                this.knownHandles.get(handle)});

                        // Check if quick suppression has been done
                        boolean isOnline = CommonDefs.isOnlineHost();
                        // Example: knownHandles maps 4 to 1 and the sample has generation 2 on an
                        // online host, so observers get a deletion of 4, then a creation in a new
                        // batch, and 2 is stored; with generation 1 it is a plain update.
                        if (info.disposed_generation_count - (this.knownHandles.get(handle).intValue()) > 
                                                            0 && isOnline)
                        {
                            // display trace
                            String message =
                                    "Case isOnlineHost TRUE, " +
                                    "we simulate delete and create. " +
                                    "values: info.disposed_generation_count = "
                                        + info.disposed_generation_count
                                        + " this.knownHandles.get(handle) = "
                                        + this.knownHandles.get(handle);
                            Logger.CDMW_DEBUG_NOALERT(logger, message);
                            Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"A sample with handle ", handle,
                                " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});

                            // simulate a deletion
                            deleted.add(handle);
                            this.knownHandles.remove(handle);
                            if (mutexLockNeeded)
                            {
                                this.dataQueueMutex.unlock();
                            }
                            try
                            {
                                // notify the observers
                                notifyObserver(created, updated, deleted);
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

                            Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ", handle,
                                " as handle has been created."});
                            created.put(handle, data);
                            this.knownHandles.put(handle, info.disposed_generation_count);
                        }
                        else
                        {
                            // display trace
                            String message =
                                    "Normal Case Values: isOnlineHost = "
                                        + isOnline
                                        + " info.disposed_generation_count = "
                                        + info.disposed_generation_count
                                        + " this.knownHandles.get(handle) = "
                                        + this.knownHandles.get(handle);
                            Logger.CDMW_DEBUG_NOALERT(logger, message);
                            Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ",
                                handle, " as handle has been updated."});
                            // An update does not refresh the stored generation.
                            updated.put(handle, data);
                        }
                    }
                    else
                    {
                        // display trace
                        Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ", handle,
                            " as handle has been created."});
                        // An unknown handle becomes a creation and its generation is recorded.
                        created.put(handle, data);
                        this.knownHandles.put(handle, info.disposed_generation_count);
                    }
                }
                else
                {
                    // A NOT_NEW sample of a handle missing from knownHandles is reported as a
                    // creation and recorded rather than as an update.
                    if (this.knownHandles.containsKey(handle))
                    {
                        // display trace
                        Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ", handle,
                            " as handle has been updated."});
                        updated.put(handle, data);
                    }
                    else
                    {
                        Logger.CDMW_DEBUG_NOALERT(logger, new Object[]{"A sample with handle ",
                            handle,
                            " is NOT_NEW and UNKNOWN: simulate a creation."});
                        created.put(handle, data);
                        this.knownHandles.put(handle, info.disposed_generation_count);
                    }
                }
            }
           
        }
        finally
        {
            // The mutex is released before the last batch is sent, so this method never calls
            // observers with dataQueueMutex held.
            if (mutexLockNeeded)
            {
                this.dataQueueMutex.unlock();
            }
        }
        // Notify observer at the end of the loop
        notifyObserver(created, updated, deleted);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    }

    /**
     * called to indicate that all data has been disposed for a given topic.
     * 
     * @param aTopic
     *            the topic to which the change applies.
     */
    public void on_all_data_disposed(Topic aTopic)
    {
        // Serves both the DDS topic callback and the pending status found by synchronize: under
        // obsMutex, observers get a single onAllDataDisposed call instead of per-handle deletions.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        Logger.CDMW_INFO_NOALERT(logger,
            "All data disposed on this topic, start observers notification");
        this.obsMutex.lock();
        try
        {
            /*
             * 1) Send to the topic observers.
             */
            for (AbstractTopicObserver<FOTopic> topicObserver : this.topicObservers)
            {
                try
                {
                    topicObserver.onAllDataDisposed();
                }
                catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }
            /*
             * 2) Send to the instance observers.
             */
            for (AbstractInstanceObserver<FOTopic> instanceObserver : this.instanceObservers)
            {
                try
                {
                    instanceObserver.onAllDataDisposed();
                }
                catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }
            // Forgetting every handle makes later samples of these instances come out as
            // creations, and samples still queued by readInstance are dropped without
            // notification.
            this.knownHandles.clear();
            // clear previous data waiting to be processed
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

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    }

    /**
     * Only logs; the Topic listener mask set in synchronize does not include this status.
     */
    public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus status)
    {

        Logger.CDMW_INFO_NOALERT(logger,
                        "on_inconsistent_topic call back was called by DDS on this topic !");
    }
    
    /**
     * Process the data received thanks to call-back. The loop calls
     * on_data_available_by_slice as long as the number of received samples
     * is greater or equal to the slice size.
     * 
     * @param the_reader
     *            the reader to which the samples were added.
     */  
    public void on_data_available(DataReader the_reader)
    {
        // Runs in the DDS listener thread; the work is split into slices so each take and read
        // returns at most sample_size samples.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
        
        boolean finished = false;
        // Example: 25 unread alive samples give slices of 10, 10 and 5, and the short third slice
        // ends the loop; 20 samples give a third slice that finds nothing and returns false.
        final int sample_size = 10;
        // obsMutex is held across all slices, so addObserver, deleteObserver and the
        // deleteObservers call in close wait until the callback ends, and the observer sets stay
        // fixed meanwhile.
        this.obsMutex.lock();
        
        try
        {
            while (!finished && !this.isExiting)
            {
                // A slice returns true only when one of its two DDS calls filled the whole slice.
                finished = ! on_data_available_by_slice(the_reader, sample_size);
            }
        }
        finally
        {
        	this.obsMutex.unlock();
        }
        
    }

    /**
     * Put data received thanks to call-back in a stack to build read events. 
     * 
     * @param the_reader
     *            the reader to which reader the samples were only added.
     * @param sampleSize
     *            maximum number of samples which are retrieved each through 
     *            one take.
     * @return true if the maximum number of samples are already returned with 
     *         previous take, false if there are some remaining samples 
     */    
    public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize)
    {
        // One slice: drains the readInstance queue, takes up to sampleSize disposed samples and
        // reads up to sampleSize unread alive samples under readMutex, then, after releasing it,
        // reports deletions before creations and updates.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
       
        // Initialisation with false -> loop stops by default
        boolean result = false;
        
        // While set, readInstance called from observer code on this thread throws at its first
        // check.
        this.callBackTheadId = Thread.currentThread().getId();
        FOTopicSeqHolder dataSeqAlive = new FOTopicSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = DDS.RETCODE_NO_DATA.value;
        FOTopicSeqHolder dataSeqDeletions = new FOTopicSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;
        try
        {
            // With no observer nothing is read, so alive samples stay unread in DDS until the
            // first observer's full read picks them up.
            if (this.noObserverSet)
            {
                // do nothing if there are no observers
                return result;
            }
            
            // Queued samples were read by readInstance before anything the reads below return, so
            // they are notified first.
            Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");

            // 1) get all datas and infos queued by readInstance.
            processAliveData(this.dataQueue, true);
           
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            // readMutex covers only the two DDS calls; observers are called after it is released.
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
            try
            {
                // on_data_available also tests isExiting, so returning true here does not start
                // another slice.
                if (this.isExiting)
                {
                	// if the object is being destroyed ignore the event:
                	// the data reader has already been released by close
                    return true;
                }
                /*
                 * 2) Take the NOT_ALIVE_DISPOSED samples.
                 */
                Logger.CDMW_DEBUG_9(logger,
                    "Take DDS instances: " +
                        "LENGTH_UNLIMITED, " +
                        "ANY_SAMPLE_STATE, " +
                        "ANY_VIEW_STATE, " +
                        "NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
                // take removes disposed samples of any sample state from the reader, so the next
                // slice does not return the same ones.
                resultDeletions =
                        this.reader.take(dataSeqDeletions, infoSeqDeletions,
                            sampleSize,
                            DDS.ANY_SAMPLE_STATE.value,
                            DDS.ANY_VIEW_STATE.value, 
                            DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
                       
                // End 2)

                // 3) Get all not readen samples.
                Logger.CDMW_DEBUG_9(logger, 
                    "Read DDS instances: " +
                        "LENGTH_UNLIMITED, " +
                        "NOT_READ_SAMPLE_STATE, " +
                        "ANY_VIEW_STATE, " +
                        "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
                // read rather than take leaves the alive samples in the cache, marked READ, so
                // readInstance can still return the latest value and the next slice skips them.
                resultAlive =
                        this.reader.read(dataSeqAlive, infoSeqAlive,
                            sampleSize,
                            DDS.NOT_READ_SAMPLE_STATE.value,
                            DDS.ANY_VIEW_STATE.value,
                            DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
            }
            finally
            {
                Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
                this.readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
            }

            // 2) Delete all deleted objects (DDS.NOT_ALIVE_DISPOSED state)
            if (resultDeletions == DDS.RETCODE_OK.value)
            {
                if ((null != dataSeqDeletions) && (null != dataSeqDeletions.value) && (dataSeqDeletions.value.length > 0))
                {
                    Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeqDeletions.value.length,
                        SAMPLES_MATCH, " (deletion)"});
                    Map<Long, FOTopic> created = new TreeMap<Long, FOTopic>();
                    Map<Long, FOTopic> updated = new TreeMap<Long, FOTopic>();
                    List<Long> deleted = new ArrayList<Long>();
                                        
                    // data to read can be higher than sample_size
                    // therefore we take care to call on_data_available_by_slice
                    // again.
                    result = result || (dataSeqDeletions.value.length >= sampleSize);

                    for (int i = 0; i < dataSeqDeletions.value.length; i++)
                    {                      
                        SampleInfo info = infoSeqDeletions.value[i];
                        Long handle = info.instance_handle;
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                        {
                        	// In the take path, a handle not yet counted starts its read
                        	// counter at 0 and its take counter at 1.
                        	if (!(this.takeMap.containsKey(handle)))
                        	{
                            	//create the data
                            	this.readMap.put(handle, 0);
                            	this.takeMap.put(handle, 1);
                        	}
                        	else
                        	{
                        		//increment the data
                        		int counter = this.takeMap.get(handle);
                        		this.takeMap.put(handle, counter + 1);
                        	}
                        	String functionName = "take on_data_available_by_slice";
                        	logStat(functionName, 
                        	    handle, info.source_timestamp);
                        }                        
						if (info.sample_rank != 0)
						{
							String MESSAGE =
									"A sample with handle " + handle + " has sample_rank > 0! " + 
									"Historical " +
	                            	"data not supported. Sample ignored.";
	                        Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
	                        continue;
	                    }
	                    // Only a handle in knownHandles yields a deletion and is forgotten; an
	                    // unknown one is only logged, so this path never sends a deletion for a
	                    // handle missing from knownHandles.
	                    if (this.knownHandles.containsKey(handle))
	                    {
	                        Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ",
								handle, " is deleted."});

	                        deleted.add(handle);
	                        this.knownHandles.remove(handle);
							
	                        // The sample and view states only choose the debug message; the
	                        // deletion is the same in all four cases.
	                        if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value &&
								info.view_state == DDS.NOT_NEW_VIEW_STATE.value) {
	                            Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"The sample with handle ",
									handle, " has been deleted. This sample was not in a " +
			                        "nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
								
							} else if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value &&
								info.view_state == DDS.NEW_VIEW_STATE.value) {
	                            Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"The sample with handle ",
									handle, " has been deleted. This sample was not in a " +
				                    "nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"});
	                            
							} else if (info.sample_state == DDS.READ_SAMPLE_STATE.value &&
									info.view_state == DDS.NEW_VIEW_STATE.value) {
								String MESSAGE =
										"The sample with handle " + handle +
										" has been deleted. This sample was not in a " +
										"nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
								Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
									    	            
							} else {
								Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{"The sample with handle ",
									handle, " has been deleted. This sample was not in a " +
							        "nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
							}
	                    }
	                    else
	                    {
	                        String MESSAGE =
	                                "A sample is NOT_ALIVE and "
	                                    + "UNKNOWN" 
	                                    + " (maybe quikly created and deleted)";
	                        Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
	                    }
            
	                }
					// Call observers with all deleted instances
					notifyObserver(created, updated, deleted);
					// Deletions of this slice reach observers before its alive samples, and the
					// loan is returned afterwards.
					if (dataSeqDeletions.value.length > 0) {
						this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
					}
		
				}
			}
			else if (resultDeletions != DDS.RETCODE_NO_DATA.value)
			{
				// A failed take is reported to the error handlers instead of being thrown back to
				// DDS, and the alive read result is still processed.
				String message =
					"An exception has occured while reading: " + returnCodeToString(resultDeletions);
				Logger.CDMW_INFO_NOALERT(logger, message);
				notifyErrorhandler(message);
			}


			// 3) Put all alive new readen objects. (DDS.ALIVE state)
			if (resultAlive == DDS.RETCODE_OK.value)
			{
				if ((null != dataSeqAlive) && (null != dataSeqAlive.value) &&
						(dataSeqAlive.value.length > 0)) {
					Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeqAlive.value.length,
							SAMPLES_MATCH, " (alive)"});
					// A local list shadows the dataQueue field; only this thread sees it, so
					// processAliveData runs on it without the queue mutex.
					LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();		
					// data to read can be higher than sample_size
					// therefore we take care to call on_data_available_by_slice
					// again when all data are processed called.
					result = result || (dataSeqAlive.value.length >= sampleSize);

					for (int i = 0; i < dataSeqAlive.value.length; i++)
					{
						if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
						{
							CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
									"Creation or update source_timestamp = "
									+ infoSeqAlive.value[i].source_timestamp.sec + " (sec)," 
									+ infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec), " 
									+ "reception_timestamp = "
									+ infoSeqAlive.value[i].reception_timestamp.sec + " (sec), " 
									+ infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
						}
						SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
						dataQueue.addLast(pair);
					}
					// Observers receive these samples before the loan is returned.
					processAliveData(dataQueue, false);
					if (dataSeqAlive.value.length > 0) {
						this.reader.return_loan(dataSeqAlive, infoSeqAlive);
					}
				}
			} else if (resultAlive != DDS.RETCODE_NO_DATA.value) {
				String message = "An exception has occured while reading: " + returnCodeToString(resultAlive);
				Logger.CDMW_INFO_NOALERT(logger, message);
				notifyErrorhandler(message);
			}
		} catch (Throwable e) {
			// Unexpected errors are reported to the error handlers, not rethrown; the method
			// returns whatever result was set before the failure, so a full slice can still lead
			// to another.
			if ((null != dataSeqDeletions) && (null != dataSeqDeletions.value) && (dataSeqDeletions.value.length > 0)) {
				this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
			}
			if ((null != dataSeqAlive) && (null != dataSeqAlive.value) && (dataSeqAlive.value.length > 0)) {
				this.reader.return_loan(dataSeqAlive, infoSeqAlive);
			}
			String message = UNEXPECTED_EXCEPTION + e;
			Logger.CDMW_INFO_NOALERT(logger, message);
			notifyErrorhandler(message);
		} finally {
			// Cleared on every exit so readInstance from this thread is accepted again after the
			// slice.
			this.callBackTheadId = 0;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");
		return result;
	}

    /**
     * Add error handler in data reader listener list
     * 
     * @param obs
     *            error handler to add
     */
    public void addErrorHandler(ErrorHandler obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // errorHandlerMutex guards the handler set against notifyErrorhandler running in the DDS
        // listener thread.
        this.errorHandlerMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an error handler in this CofDataReader.");
            // Add error handler
            this.errorHandlers.add(obs);
        }
        finally
        {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * delete a specified error handler from data reader listener list
     * 
     * @param obs
     *            error handler to delete
     */
    public void deleteErrorHandler(ErrorHandler obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        this.errorHandlerMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an error handler of this CofDataReader.");
            // Removing a handler that is not in the set changes nothing.
            this.errorHandlers.remove(obs);
        }
        finally
        {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * delete all error handlers from data reader listener list
     * 
     */
    public void deleteErrorHandlers()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        this.errorHandlerMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove all error handlers of this CofDataReader.");
            this.errorHandlers.clear();
        }
        finally
        {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * @param error
     *            the error message
     */
    private void notifyErrorhandler(String error)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Each handler receives the topic name and the message; an exception from one is logged
        // and the rest still run.
        this.errorHandlerMutex.lock();
        try
        {
            // Run through all errorHandlers and call onReadError
            for (ErrorHandler errorHandler : this.errorHandlers)
            {
                Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
                try
                {
                    errorHandler.onReadError(this.topicName, error);
                }
                catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger,
                        "An observer throws an exception:" + e);
                }
            }
        }
        finally
        {
            this.errorHandlerMutex.unlock();
        }
    }

    /**
     * Add topic observer in data reader listener list and synchronize it with
     * other observers.
     * 
     * @param obs
     *            topic observer to add
     * @throws DataReaderException
     */
    public void addObserver(AbstractTopicObserver<FOTopic> obs)
        throws DataReaderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // obsMutex is held across synchronization and insertion, so no data callback can run
        // between the newcomer's catch-up and its registration; if synchronize throws, the
        // observer is not added.
        this.obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            // Synchronize the new observer
            synchronize(obs, null);
            // Add observer
            this.topicObservers.add(obs);
            updateNoObserverSet();
        }
        finally
        {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Add instance observer in data reader listener list and synchronize it
     * 
     * @param obs
     *            instance observer to add
     * @throws DataReaderException
     */
    public void addObserver(AbstractInstanceObserver<FOTopic> obs)
        throws DataReaderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // Same sequence for an instance observer, which synchronize receives as its second
        // argument with a null topic observer.
        this.obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            // Synchronize the new observer
            synchronize(null, obs);
            // Add observer
            this.instanceObservers.add(obs);
            updateNoObserverSet();
        }
        finally
        {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Delete a specified topic observer from data reader listener list
     * 
     * @param obs
     *            topic observer to delete
     */
    public void deleteObserver(AbstractTopicObserver<FOTopic> obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // Removing the last observer makes noObserverSet true, so later slices return at once; the
        // DDS listeners stay installed, and the next addObserver takes the full-read path, which
        // rebuilds knownHandles.
        this.obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
            this.topicObservers.remove(obs);
            updateNoObserverSet();
        }
        finally
        {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Delete a specified instance observer from data reader listener list
     * 
     * @param obs
     *            instance observer to delete
     */
    public void deleteObserver(AbstractInstanceObserver<FOTopic> obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        this.obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
            this.instanceObservers.remove(obs);
            updateNoObserverSet();
        }
        finally
        {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Delete all observers from data reader listener list
     * 
     */
    public void deleteObservers()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // Called by close; clears both sets under obsMutex and marks the reader as having no
        // observer.
        this.obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove all obs of this CofDataReader.");
            this.topicObservers.clear();
            this.instanceObservers.clear();
            updateNoObserverSet();
        }
        finally
        {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Update the noObserverSet member
     */
    private void updateNoObserverSet()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // Recomputed after each change to the observer sets; synchronize and
        // on_data_available_by_slice read it to choose their path.
        if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty())
        {
            this.noObserverSet = true;
        }
        else
        {
            this.noObserverSet = false;
        }
    }

    /**
     * Returns maximum number instances that can be managed at one time
     * 
     * @returns Maximum number instances
     * 
     */
    public int getMaxInstancesNumber()
    {
        // Returns the value captured from the reader QoS in the constructor.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        return this.maxInstancesNumber;
    }

    /**
     * Like the other status callbacks below, this only logs; the reader listener mask set in
     * synchronize asks only for data-available events.
     */
    public void on_requested_deadline_missed(DataReader the_reader, RequestedDeadlineMissedStatus status)
    {

        Logger.CDMW_DEBUG_9(logger, 
            "on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    public void on_requested_incompatible_qos(DataReader the_reader, RequestedIncompatibleQosStatus status)
    {

        Logger.CDMW_INFO_NOALERT(logger, 
            "on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status)
    {

        Logger.CDMW_DEBUG_9(logger,"on_sample_rejected call back was called by DDS on this topic !");
    }

    public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status)
    {

        Logger.CDMW_DEBUG_9(logger,
            "on_liveliness_changed call back was called by DDS on this topic !");
    }

    public void on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status)
    {

        Logger.CDMW_DEBUG_9(logger,
            "on_subscription_matched call back was called by DDS on this topic !");
    }

    public void on_sample_lost(DataReader the_reader, SampleLostStatus status)
    {

        Logger.CDMW_INFO_NOALERT(logger, 
            "on_sample_lost call back was called by DDS on this topic !");
    }

    /**
     * Log statistics for a read or take operation
     * 
     * @param aFunctionName the current method
     * @param aHandle the handle of the instance
     * @param aSrcTimestamp the source timestamp of the sample
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
    {
    	// Prints one line per counted read or take. Example: topic Track, domain 3, handle 42 with
    	// two reads and no take, timestamp 100 s and 5 ns give CDR_read processAliveData Track_3
    	// 42 2 0 100 5.
    	if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
    	{
	        CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDR_" + aFunctionName + " "
	            + this.topicName + "_" + this.domainId + " " + aHandle + " "
	            + this.readMap.get(aHandle) + " " + this.takeMap.get(aHandle) + " "
	            + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
    	}
    }

}

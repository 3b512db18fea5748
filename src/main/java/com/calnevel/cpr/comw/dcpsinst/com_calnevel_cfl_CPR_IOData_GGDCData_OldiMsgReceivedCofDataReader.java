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

import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReceived;
import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReceivedDataReader;
import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReceivedSeqHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.calnevel.cpr.comw.commontech.Mutex;
import com.calnevel.cpr.comw.ddsdatareader.DataReaderException;
import com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent;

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

/**
 * Class which read data from a Data Reader and notify all observers having added themselves as
 * listener of this class. It implements the ExtTopicListener and DataReaderListener of the DDS
 * API, and has one to this type of DCPS data reader (composition on the receiver side).
 */

public class com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedCofDataReader
        extends org.omg.CORBA.LocalObject
        implements com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader<OldiMsgReceived>,
        DataReaderListener,
        ExtTopicListener
{

    private static final long serialVersionUID = -4996671092404493901L;

    /**
     * Log.
     */

    private Logger logger;

    /**
     * Has one to this type of DCPS data reader.
     */

    private OldiMsgReceivedDataReader reader;

    private Topic topic;

    /**
     * The name of the data store namespace managed by this data reader.
     */

    private String dataStoreName;

    /**
     * The name of the topic managed by this data reader.
     */

    private String topicName;

    /**
     * The associated DDS domain Id.
     */

    private int domainId;

    /**
     * Simple inner structure in order to easily manage the data queue in case of notification of
     * DDS alive data.
     */

    class SampleData {

        SampleInfo info;

        OldiMsgReceived data;

        public SampleData(SampleInfo anInfo, OldiMsgReceived aData)
        {
            info = anInfo;
            data = aData;
        }

    }

    /**
     * The list of known handles.
     */

    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

    /**
     * Keep a collection of observers on the topic.
     */

    private Set<com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<OldiMsgReceived>> topicObservers;

    /**
     * Keep a collection of observers on the topic instances.
     */

    private Set<com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<OldiMsgReceived>> instanceObservers;

    /**
     * Keep a list of error handlers for this topic data reader.
     */

    private Set<com.calnevel.cpr.comw.ddsdatareader.ErrorHandler> errorHandlers;

    /**
     * Useful flag to check that there is no observers.
     */

    private boolean noObserverSet;

    /**
     * Useful flag to check that this data reader set itself as DDS listener or not.
     */

    private boolean ddsListenerSet;

    /**
     * Useful flag to check that this data reader set itself as DDS topic listener or not.
     */

    private boolean topicListenerSet;

    /**
     * Queue of data updates to dispatch to observers.
     */

    private LinkedList<SampleData> dataQueue;

    /**
     * A read/write mutex.
     */

    private Mutex readMutex;

    /**
     * Protection code to easily manage the read mutex.
     */

    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";

    private static final String DONE_LOCK = "Done: this.readMutex.lock()";

    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";

    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

    /**
     * A read/write mutex to protect the observer collections that this class look into.
     */

    private Mutex obsMutex;

    /**
     * A read/write mutex to protect the error handler collections that this class look into.
     */

    private Mutex errorHandlerMutex;

    /**
     * A read/write mutex to protect the data queue.
     */

    private Mutex dataQueueMutex;

    /**
     * The id of the current thread having the callback, 0 otherwise.
     */

    private long callBackTheadId;

    /**
     * Variable to know whether this data reader is being closed.
     */

    private boolean isExiting;

    /**
     * Store the max number of instances that can handle the Reader
     */

    private int maxInstancesNumber;

    /**
     * Minimum duration to take or read.
     */

    private Duration_t waitDuration;

    /**
     * To keep stats on handle activity. For each handle, keep number of readings.
     */

    private Map<Long, Integer> readMap;

    /**
     * To keep stats on handle activity. For each handle, keep number of takes.
     */

    private Map<Long, Integer> takeMap;

    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";

    private static final String THERE_ARE = "There are ";

    private static final String SAMPLES_MATCH = " samples matching criteria.";

    /**
     * Constructor used by the Account Manager in order have a link on the reader.
     * @param aTopicName the topic name.
     */

    public com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedCofDataReader(
            final Topic aTopic,
            final OldiMsgReceivedDataReader dcpsReader,
            final int aDomainId,
            final String aTopicName)
    {
        // create utilities
        this.dataQueue = new LinkedList<SampleData>();
        this.readMutex = new Mutex();
        this.obsMutex = new Mutex();
        this.errorHandlerMutex = new Mutex();
        this.dataQueueMutex = new Mutex();
        this.topicObservers = new HashSet<com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<OldiMsgReceived>>();
        this.instanceObservers = new HashSet<com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<OldiMsgReceived>>();
        this.errorHandlers = new HashSet<com.calnevel.cpr.comw.ddsdatareader.ErrorHandler>();

        this.domainId = aDomainId;
        this.topicName = aTopicName;
        this.reader = dcpsReader;
        this.topic = aTopic;
        this.isExiting = false;
        this.waitDuration = new Duration_t();
        this.waitDuration.nanosec = 0;
        this.waitDuration.sec = 0;

        // dataStoreName is topicName followed by domainId: topic T on domain 3 gives T3. It names
        // the logger and is what getInstanceIdentifier returns.
        this.dataStoreName = topicName + domainId;

        this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", this.dataStoreName);
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "Create a data reader with the dataStoreName "
                + this.dataStoreName);

        // Needs both observer sets, which are created above. With both sets empty, it sets
        // noObserverSet to true.
        this.updateNoObserverSet();
        this.ddsListenerSet = false;
        this.topicListenerSet = false;
        this.callBackTheadId = 0;
        DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        this.reader.get_qos(dataReaderQosHolder);
        // Read once from the reader QoS at construction; getMaxInstancesNumber returns this stored
        // value.
        this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;
        this.readMap = new HashMap<Long, Integer>();
        this.takeMap = new HashMap<Long, Integer>();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Call DDSdataReader.setListener(null) in order to release this class as listener (and in
     * consequence this class can be correctly deleted), this unsubscribes also this class from DDS
     * notifications. Delete also all other references on this type of object.
     */

    public void close()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        Logger.CDMW_DEBUG_NOALERT(
                this.logger,
                "Going to unregister the calnevel data reader as data reader listener and delete observers.");

        int result;

        // Set first, so the read loops, the slice loop in on_data_available and notifyObserver
        // stop at their next check while close proceeds.
        this.isExiting = true;

        // delete the observers of this data reader
        // (in case of the call back which try to lock this object)
        // and their reference on this data reader

        // delete the observer of this data reader
        this.deleteObservers();
        this.deleteErrorHandlers();

        // clear the data queue
        this.dataQueueMutex.lock();
        try
        {
            this.dataQueue.clear();
        }
        finally
        {
            this.dataQueueMutex.unlock();
        }

        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        // The reader listener is removed under readMutex, so it does not change while a take or
        // read is in progress.
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

        // delete this data reader as listener of the DDS data reader

        if (this.reader != null)
        {
            if (this.ddsListenerSet)
            {
                // Mask 0 goes with the null listener. A failure is only logged, and the flag is
                // cleared regardless.
                result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value)
                {
                    // this should not occur by the standard

                    String MESSAGE = "Error while unset CofDataReader as listener of DataReader: "
                        + this.returnCodeToString(result);

                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                }

                this.ddsListenerSet = false;
            }

            this.reader = null;
        }

        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
        readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

        this.readMap.clear();
        this.takeMap.clear();

        // delete this data reader as listener of the topic

        if (null != this.topic)
        {
            if (this.topicListenerSet)
            {
                // The topic listener is removed in the same way, after readMutex is released.
                result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                if (result != DDS.RETCODE_OK.value)
                {
                    // this should not occur by the standard

                    String MESSAGE = "Error while unset CofDataReader as listener of Topic: "
                        + this.returnCodeToString(result);

                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                }

                this.topicListenerSet = false;
            }

            this.topic = null;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Wrapper on the observers notification functions. Take care about method throwing.
     * @param created a list of created objects
     * @param updated a list of updated objects
     * @param deleted a list of deleted object handles
     */

    private void notifyObserver(Map<Long, OldiMsgReceived> created,
                                Map<Long, OldiMsgReceived> updated,
                                List<Long> deleted)
    {
        // Does nothing when all three collections are empty or when close has started. isExiting
        // is checked again before each observer and each item, so close can stop delivery in the
        // middle of a batch. The observer sets are iterated here without obsMutex;
        // on_data_available and addObserver hold it around the paths that lead here.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        if ((created.size() > 0 || updated.size() > 0 || deleted.size() > 0) && !this.isExiting)
        {
            if (logger.isDebugEnabled())
            {
                Logger.CDMW_DEBUG_9(this.logger, "Notify " + created.size() + " created samples, "
                    + updated.size() + " updated samples and " + deleted.size()
                    + " deleted samples.");
            }

            // notify the observers of type AbstractTopicObserver

            Iterator topicIter = topicObservers.iterator();
            // A topic observer receives the whole batch in one call.
            while (topicIter.hasNext() && !this.isExiting)
            {
                // Each call is guarded on its own, so one failing observer does not stop delivery
                // to the others.
                try
                {
                    final com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<OldiMsgReceived> topicObserver =
                        (com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<OldiMsgReceived>)topicIter.next();

                    topicObserver.onDataUpdate(created, updated, deleted);
                }
                catch (Throwable e)
                {
                    // should never happen

                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
                }
            }

            // notify the observers of type AbstractInstanceObserver

            Iterator instanceIter = instanceObservers.iterator();

            // An instance observer receives one call per handle: all creations, then all updates,
            // then all deletions, with null data for a deletion. Map iteration follows ascending
            // handle order, because the callers build TreeMaps.
            while (instanceIter.hasNext() && !this.isExiting)
            {
                final com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<OldiMsgReceived> instanceObserver =
                    (com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<OldiMsgReceived>)instanceIter.next();

                // The created instances

                Iterator createdIter = created.entrySet().iterator();
                while (createdIter.hasNext() && !this.isExiting)
                {
                    try
                    {
                        Map.Entry<Long, OldiMsgReceived> entry = (Map.Entry<Long, OldiMsgReceived>)createdIter.next();

                        instanceObserver.onDataUpdate(
                                com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.CREATION,
                                entry.getKey(),
                                entry.getValue());
                    }
                    catch (Throwable e)
                    {
                        // should never happen

                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "
                            + e);
                    }
                }

                // The updated instances

                Iterator updatedIter = updated.entrySet().iterator();
                while (updatedIter.hasNext() && !this.isExiting)
                {
                    try
                    {
                        Map.Entry<Long, OldiMsgReceived> entry = (Map.Entry<Long, OldiMsgReceived>)updatedIter.next();

                        instanceObserver.onDataUpdate(
                                com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.UPDATE,
                                entry.getKey(),
                                entry.getValue());
                    }
                    catch (Throwable e)
                    {
                        // should never happen

                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "
                            + e);
                    }
                }

                // The deleted instances

                Iterator deletedIter = deleted.iterator();
                while (deletedIter.hasNext() && !this.isExiting)
                {
                    try
                    {
                        Long handle = (Long)deletedIter.next();

                        instanceObserver.onDataUpdate(
                                com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent.DELETION,
                                handle,
                                null);
                    }
                    catch (Throwable e)
                    {
                        // should never happen

                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "
                            + e);
                    }
                }
            }
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Get the name of the data store (namespace) associated with this type of data reader.
     * @return the name of the data store (namespace).
     */

    public String getInstanceIdentifier()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);

        return dataStoreName;
    }

    /**
     * Useful function in order to write more easily some logs.
     */

    protected String returnCodeToString(int code)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code = " + code);

        String result = "";

        // Codes 0 to 11 have names; any other value, negative ones included, gives UNKNOWN.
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
            break;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);

        return result;
    }

    /**
     * Remove a disposed sample from the queue by doing a take_instance
     * @param handle the DDS instance identifier
     * @return 0 if the take succeeded (or exit is in progress), 1 otherwise
     */

    protected int takeInstance(long handle)
    {
        // Called for an instance seen as disposed, to remove its already read samples from the
        // reader. Any result other than OK, NO_DATA included, gives 1, and the callers decide
        // whether to stop. Once close has started, returns 0 without touching the reader.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int result = DDS.RETCODE_NO_DATA.value;
        int retCode = DDS.RETCODE_OK.value;

        // get out if exit in progress

        if (this.isExiting)
        {
            return retCode;
        }

        // structure to get instances

        OldiMsgReceivedSeqHolder dataSeq =
            new OldiMsgReceivedSeqHolder();

        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try
        {

            // do take_instance matching criteria: already read samples of a disposed instance

            result =
                this.reader.take_instance(
                        dataSeq,
                        infoSeq,
                        DDS.LENGTH_UNLIMITED.value,
                        handle,
                        DDS.READ_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value,
                        DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

            if (result != DDS.RETCODE_OK.value)
            {
                String MESSAGE = "take_instance failed with code " + this.returnCodeToString(result)
                    + ". A DDS event occurs quickly on this instance since last read...";

                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);

                retCode = DDS.RETCODE_ERROR.value;
            }
            else if (dataSeq.value != null && dataSeq.value.length > 0)
            {
                // The loan is returned only when something was lent. After a failed take, nothing
                // is returned.
                this.reader.return_loan(dataSeq, infoSeq);
            }

            return retCode;
        }
        catch (Throwable e)
        {
            if (dataSeq.value != null && dataSeq.value.length > 0)
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            String message = UNEXPECTED_EXCEPTION + e;

            com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(
                    message,
                    e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);

            throw ex;
        }
    }

    /**
     * Read the data matching criteria and notify the new observer. The first observer to the
     * AbstractDataReader ask to be updated at its creation so this function is called in the
     * addObserver function. Before that, this data reader registers itself as topic listener and
     * as DDS data reader listener if not already done.
     */

    protected void synchronize(
            com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<OldiMsgReceived> topicObserver,
            com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<OldiMsgReceived> instanceObserver)
    {
        // Called by addObserver with obsMutex held, before the new observer is in the sets, so
        // noObserverSet still tells whether it is the first one. Each listener is registered only
        // once. on_data_available callbacks triggered by the registration wait on obsMutex until
        // the add completes.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int status = 0;
        int result = DDS.RETCODE_OK.value;

        // Set itself as DDS listeners, not already done

        if (!topicListenerSet)
        {
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as topic DDS listener");

            // check if a total purge has been performed on topic

            status = this.topic.get_status_changes();
            // The 0x80000000 bit is the status that get_all_data_disposed_topic_status below
            // reports on. A pending purge is applied before the topic listener is set and before
            // the initial read, so knownHandles and dataQueue start empty.
            if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0)
            {
                AllDataDisposedTopicStatusHolder statusHolder =
                    new AllDataDisposedTopicStatusHolder();
                this.topic.get_all_data_disposed_topic_status(statusHolder);

                // call back to notify the purge (prevent deadlock)

                Logger.CDMW_DEBUG_9(this.logger, "AllDataDisposedTopicStatus: "
                    + statusHolder.value.total_count);

                // on_all_data_disposed takes obsMutex itself, and the caller of this method
                // already holds it. It is therefore released around the call and taken back before
                // the listener is registered.
                Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.unlock");
                this.obsMutex.unlock();
                Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.unlock");
                this.on_all_data_disposed(this.topic);
                Logger.CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.lock");
                this.obsMutex.lock();
                Logger.CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.lock");
            }

            // The mask is the all-data-disposed bit tested above plus DATA_AVAILABLE_STATUS, the
            // mask passed to the reader's set_listener below.
            result = this.topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);

            if (result != DDS.RETCODE_OK.value)
            {
                String message =
                    "An exception has occurred while setting DDS listener: "
                        + this.returnCodeToString(result);

                com.calnevel.cpr.comw.ddsdatareader.DataReaderException e = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(
                        message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);

                throw e;
            }

            // Set only after success. A failed registration throws, and it is tried again on the
            // next addObserver.
            topicListenerSet = true;
        }

        if (!this.ddsListenerSet)
        {
            Logger.CDMW_DEBUG_9(this.logger, "Set itself as DDS listener");

            result = reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);

            if (result != DDS.RETCODE_OK.value)
            {
                String message =
                    "An exception has occurred while setting DDS listener: "
                        + this.returnCodeToString(result);

                com.calnevel.cpr.comw.ddsdatareader.DataReaderException e = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(
                        message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);

                throw e;
            }

            ddsListenerSet = true;
        }

        // depends if it is the first observer or not

        if (noObserverSet)
        {
            // For the first observer, knownHandles is rebuilt from the reader; otherwise the known
            // instances are replayed to the new observer.
            this.synchronizeFirstObserver(topicObserver, instanceObserver);
        }
        else
        {
            this.synchronizeNotFirstObserver(topicObserver, instanceObserver);
        }

        Logger.CDMW_DEBUG_9(this.logger, "New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "New observer synchronisation ok");
    }

    /**
     * synchronizeFirstObserver Read the data matching criteria and notify this observer only
     */

    protected void synchronizeFirstObserver(
            com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<OldiMsgReceived> topicObserver,
            com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<OldiMsgReceived> instanceObserver)
    {
        // Rebuilds knownHandles from scratch and delivers the reader's current content to the new
        // observer only. That observer is passed in directly because it is not yet in the observer
        // sets. When both arguments are set, the topic observer is used. readMutex is held for the
        // whole run. Creations are flushed at the end of a slice once 100 or more have gathered;
        // a slice is the whole reader content. Updates and deletions are sent once, at the end.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        long sHandle = 0;

        boolean continueLoop = true;

        boolean nextSampleAvailable = true;

        OldiMsgReceived sample = null;

        SampleInfo info = null;

        int result = DDS.RETCODE_OK.value;

        int i = 0;

        int sampleSize = DDS.LENGTH_UNLIMITED.value;

        // structure to store data

        Map<Long, OldiMsgReceived> createdNewObs = new TreeMap<Long, OldiMsgReceived>();

        Map<Long, OldiMsgReceived> updatedNewObs = new TreeMap<Long, OldiMsgReceived>();

        List<Long> deletedNewObs = new ArrayList<Long>();

        // handles met without valid data in this run

        Set<Long> invalidHandles = new HashSet<Long>();

        // structure to get instances

        OldiMsgReceivedSeqHolder dataSeq =
            new OldiMsgReceivedSeqHolder();

        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

        try
        {

            // clear everything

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

            // From here until the finally block, a readInstance call made on this thread by an
            // observer throws.
            this.callBackTheadId = Thread.currentThread().getId();

            Logger.CDMW_DEBUG_NOALERT(
                    this.logger,
                    "com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedCofDataReader synchronize a new observer (when there is no observer set).");

            // do read on successive slices

            while (nextSampleAvailable && continueLoop)
            {
                // Each slice reads every sample (sampleSize -1) in any sample, view and instance
                // state. read does not remove samples, so a later slice can return samples already
                // handled. Meeting a handle that is already known, or already met without valid
                // data, is what ends the loop.
                Logger.CDMW_DEBUG_9(logger, new Object[]{"Read samples(", sampleSize,
                        "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."});

                // get out if exit in progress

                if (this.isExiting)
                {
                    return;
                }

                // do read matching criteria

                result =
                    this.reader.read(
                            dataSeq,
                            infoSeq,
                            sampleSize,
                            DDS.ANY_SAMPLE_STATE.value,
                            DDS.ANY_VIEW_STATE.value,
                            DDS.ANY_INSTANCE_STATE.value);

                if (result == DDS.RETCODE_OK.value)
                {
                    if (dataSeq != null
                            && dataSeq.value != null
                            && dataSeq.value.length > 0)
                    {
                        Logger.CDMW_DEBUG_9(logger,
                                new Object[]{THERE_ARE, dataSeq.value.length, SAMPLES_MATCH});

                        for (i = 0; i < dataSeq.value.length; i++)
                        {
                            if (logger.isEnabledFor(com.calnevel.cpr.comw.commontech.CommonDefs.PERFO_DEBUG_DEV))
                            {
                                com.calnevel.cpr.comw.commontech.CommonDefs.COMW_PERFO_DEBUG_DEV(
                                        logger,
                                        "Creation or update source_timestamp = "
                                            + infoSeq.value[i].source_timestamp.sec
                                            + " (sec),"
                                            + infoSeq.value[i].source_timestamp.nanosec
                                            + " (nanosec), reception_timestamp = "
                                            + infoSeq.value[i].reception_timestamp.sec
                                            + " (sec), "
                                            + infoSeq.value[i].reception_timestamp.nanosec
                                            + " (nanosec)");
                            } // end if

                            sHandle = infoSeq.value[i].instance_handle;

                            sample = dataSeq.value[i];

                            info = infoSeq.value[i];

                            // Only the most recent sample of each instance in the returned
                            // collection is handled.
                            if (0 == info.sample_rank) // old samples as history is not supported
                            {
                                if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
                                {
                                    Logger.CDMW_DEBUG_9(
                                            logger,
                                            new Object[]{"Sample with handle ",
                                            sHandle,
                                            " is deleted. Take it to clean topic for next read."});

                                    // take the the handle to accelerate next read

                                    int retCodeTake = takeInstance(sHandle);

                                    // takeInstance returns 1 for any result other than OK, NO_DATA
                                    // included. That ends the loop after this slice. Whatever the
                                    // take gave, the handle is reported as deleted if it was
                                    // recorded earlier in this run, since knownHandles was cleared
                                    // at the start.
                                    if (DDS.RETCODE_ERROR.value == retCodeTake)
                                    {
                                        continueLoop = false;
                                    }

                                    // report the deletion of a known handle
                                    if (null != this.knownHandles.remove(sHandle))
                                    {
                                        deletedNewObs.add(new Long(sHandle));
                                    }
                                }
                                else if (info.valid_data)
                                {
                                    // check if the handle is already into the known
                                    // collection of observed instances

                                    if (null == knownHandles.put(
                                            sHandle,
                                            info.disposed_generation_count))
                                    {
                                        // Reached when put found no previous entry. The first
                                        // sample of this handle in this run is reported as a
                                        // creation, and its disposed_generation_count is now kept
                                        // for the missed-dispose check in processAliveData.
                                        Logger.CDMW_DEBUG_NOALERT(
                                                logger,
                                                new Object[]{"Sample with handle ",
                                                sHandle,
                                                " has its disposed_generation_count attribute equals to ",
                                                info.disposed_generation_count});

                                        Logger.CDMW_DEBUG_9(
                                                logger,
                                                new Object[]{"Sample with handle ",
                                                sHandle,
                                                " is alive: notify new obs about creation."});

                                        // update the handle statistics

                                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                                        {
                                            // check if an entry exists

                                            if (!readMap.containsKey(sHandle))
                                            {
                                                readMap.put(sHandle, 1);
                                                takeMap.put(sHandle, 0);
                                            }
                                            else
                                            {
                                                int counter = readMap.get(sHandle);
                                                readMap.put(sHandle, ++counter);
                                            } // end if

                                            String functionName = "read synchronizeFirstObserver";
                                            this.logStat(functionName, sHandle, info.source_timestamp);
                                        } // end if

                                        createdNewObs.put(sHandle, sample);
                                        dataNb++;
                                    }
                                    else
                                    {
                                        // the handle is already known: stop reading after this
                                        // slice and notify an update if the sample is not read yet

                                        continueLoop = false;

                                        // A known handle met again in NOT_READ state has a sample
                                        // that no earlier slice of this run read; only then is an
                                        // update sent.
                                        if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                        {
                                            Logger.CDMW_DEBUG_9(
                                                    logger,
                                                    new Object[]{"Sample with handle ",
                                                    sHandle,
                                                    " is alive: notify new obs about update."});

                                            // update the handle statistics

                                            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                                            {
                                                // check if an entry exists

                                                if (!readMap.containsKey(sHandle))
                                                {
                                                    readMap.put(sHandle, 1);
                                                    takeMap.put(sHandle, 0);
                                                }
                                                else
                                                {
                                                    int counter = readMap.get(sHandle);
                                                    readMap.put(sHandle, ++counter);
                                                } // end if

                                                String functionName =
                                                    "read synchronizeFirstObserver";
                                                this.logStat(
                                                        functionName,
                                                        sHandle,
                                                        info.source_timestamp);
                                            } // end if

                                            updatedNewObs.put(sHandle, sample);
                                        }
                                    }
                                }
                                else if (!invalidHandles.add(sHandle))
                                {
                                    // already met without valid data: the read came back round

                                    continueLoop = false;
                                }
                            }
                            else
                            {
                                String MESSAGE =
                                    "A sample with handle "
                                        + sHandle
                                        + " has sample_rank > 0! Historical data not supported. Sample ignored.";

                                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                            }
                        } // end for

                        // release the loan
                        // The return loan code must be in the if
                        // because if the result is no data
                        // the loan must not be returned!

                        if (dataSeq.value.length > 0)
                        {
                            this.reader.return_loan(dataSeq, infoSeq);
                        }

                        // notify and reset the collection if the maximum is reached

                        if (MAX_DATA_NUMBER <= dataNb)
                        {
                            // Only creations are flushed here, and only to the new observer.
                            // updatedNewObs and deletedNewObs keep growing until the end.
                            if (topicObserver != null)
                            {
                                try
                                {
                                    topicObserver.onDataUpdate(
                                            createdNewObs,
                                            new TreeMap<Long, OldiMsgReceived>(),
                                            new ArrayList<Long>());
                                }
                                catch (Throwable e)
                                {
                                    // should never happen

                                    Logger.CDMW_INFO_NOALERT(this.logger,
                                                             "An observer throws an exception:" + e);
                                }
                            }
                            else if (instanceObserver != null)
                            {
                                for (Map.Entry<Long, OldiMsgReceived> entry : createdNewObs.entrySet())
                                {
                                    try
                                    {
                                        instanceObserver.onDataUpdate(
                                                DataUpdateEvent.CREATION,
                                                entry.getKey(),
                                                entry.getValue());
                                    }
                                    catch (Throwable e)
                                    {
                                        // should never happen

                                        Logger.CDMW_INFO_NOALERT(this.logger,
                                                                 "An observer throws an exception:"
                                                                     + e);
                                    }
                                }
                            }

                            // Clearing after the flush keeps creations already sent out of the
                            // final call.
                            createdNewObs.clear();

                            dataNb = 0;
                        }
                    }
                }
                else if (result == DDS.RETCODE_NO_DATA.value) 
                {
                    Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.");

                    nextSampleAvailable = false;
                }
                else
                {
                    String message =
                        "An exception has occured while reading: "
                            + this.returnCodeToString(result);

                    com.calnevel.cpr.comw.ddsdatareader.DataReaderException e = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(
                            message);
                    Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);

                    throw e;
                } // end if
            } // end while

            // notify the first observer
            // of the remaining creations, then of updates and deletions even if they are empty

            // Notify the observers of type AbstractTopicObserver

            if (topicObserver != null)
            {
                // Two calls are made: the remaining creations first, then updates and deletions.
                // The observer thus has every created handle before it gets updates for it. Both
                // calls are made even when the collections are empty.
                try
                {
                    topicObserver
                        .onDataUpdate(
                                createdNewObs,
                                new TreeMap<Long, OldiMsgReceived>(),
                                new ArrayList<Long>());
                }
                catch (Throwable e)
                {
                    // should never happen:

                    Logger.CDMW_INFO_NOALERT(this.logger,
                                             "An observer throws an exception: " + e);
                }

                try
                {
                    topicObserver.onDataUpdate(
                            new TreeMap<Long, OldiMsgReceived>(),
                            updatedNewObs,
                            deletedNewObs);
                }
                catch (Throwable e)
                {
                    // should never happen:

                    Logger.CDMW_INFO_NOALERT(this.logger,
                                             "An observer throws an exception:" + e);
                }
            }
            else if (instanceObserver != null)
            {
                // Notify the observers of type AbstractInstanceObserver

                // created instances

                Iterator createdIter = createdNewObs.entrySet().iterator();
                while (createdIter.hasNext())
                {
                    try
                    {
                        Map.Entry<Long, OldiMsgReceived> entry = (Map.Entry<Long, OldiMsgReceived>)createdIter.next();

                        instanceObserver.onDataUpdate(
                                DataUpdateEvent.CREATION,
                                entry.getKey(),
                                entry.getValue());
                    }
                    catch (Throwable e)
                    {
                        // should never happen

                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "
                            + e);
                    }
                }

                // updated instances

                Iterator updatedIter = updatedNewObs.entrySet().iterator();
                while (updatedIter.hasNext())
                {
                    try
                    {
                        Map.Entry<Long, OldiMsgReceived> entry = (Map.Entry<Long, OldiMsgReceived>)updatedIter.next();

                        instanceObserver.onDataUpdate(
                                DataUpdateEvent.UPDATE,
                                entry.getKey(),
                                entry.getValue());
                    }
                    catch (Throwable e)
                    {
                        // should never happen

                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "
                            + e);
                    }
                }

                // deleted instances

                Iterator deletedIter = deletedNewObs.iterator();
                while (deletedIter.hasNext())
                {
                    try
                    {
                        Long dHandle = (Long)deletedIter.next();

                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
                    }
                    catch (Throwable e)
                    {
                        // should never happen

                        Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: "
                            + e);
                    }
                }

            } // end if
        }
        catch (com.calnevel.cpr.comw.ddsdatareader.DataReaderException e)
        {
            if (dataSeq != null
                    && dataSeq.value != null
                    && dataSeq.value.length > 0)
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            throw e;
        }
        catch (Throwable e)
        {
            // Any other failure is wrapped in DataReaderException after a non-empty loan is
            // returned. DataReaderException itself is rethrown above unchanged, after the same
            // return.
            if (dataSeq != null
                    && dataSeq.value != null
                    && dataSeq.value.length > 0)
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            String message = UNEXPECTED_EXCEPTION + e;

            com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(
                    message,
                    e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);

            throw ex;
        }
        finally
        {
            // Runs on every exit, including the early return when isExiting is set, so this method
            // does not leave readMutex locked.
            this.callBackTheadId = 0;

            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
        }
    }

    /**
     * synchronizeNotFirstObserver
     */

    protected void synchronizeNotFirstObserver(
            com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<OldiMsgReceived> topicObserver,
            com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<OldiMsgReceived> instanceObserver)
    {
        // Brings a new observer up to date while other observers are already registered. The
        // dataQueue is drained to the existing observers first, so knownHandles is current before
        // it is copied. Each known instance is then read in full. The new observer gets a creation
        // for every valid alive sample. Existing observers get only what they have not seen:
        // NOT_READ updates, missed-dispose deletions with their creations, and disposals.
        // readMutex is held only for the copy.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;

        OldiMsgReceived sample = null;

        SampleInfo info = null;

        int result = DDS.RETCODE_NO_DATA.value;

        int i = 0;

        // structure to store new obs data and existing obs data

        Map<Long, OldiMsgReceived> createdNewObs = new TreeMap<Long, OldiMsgReceived>();

        Map<Long, OldiMsgReceived> createdOthersObs = new TreeMap<Long, OldiMsgReceived>();

        Map<Long, OldiMsgReceived> updatedOthersObs = new TreeMap<Long, OldiMsgReceived>();

        List<Long> deletedOthersObs = new ArrayList<Long>();

        Set<Long> handles = new TreeSet<Long>();

        // structure to get instances

        OldiMsgReceivedSeqHolder dataSeq =
            new OldiMsgReceivedSeqHolder();

        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        // Before anything:
        // process the remaining samples from the dataQueue

        this.processAliveData(this.dataQueue, true);

        this.callBackTheadId = Thread.currentThread().getId();

        try
        {
            Logger.CDMW_DEBUG_NOALERT(
                    this.logger,
                    "com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedCofDataReader synchronize a new observer (when there is at least one other observer set).");

            // Take the temporary knownHandles collection
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
            readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

            // The loop works on a copy because it removes disposed handles from knownHandles as it
            // goes. The copied counts are the values from before this synchronization.
            Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
            tmpSet.putAll(knownHandles);

            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

            int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;

            // do read matching criteria

            for (Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet())
            {

                // get out if exit in progress

                if (this.isExiting)
                {
                    return;
                }

                long handle = entryHandles.getKey();
                int disposedGenerationCount = entryHandles.getValue();
                knownHandlesCounter++;

                // Each known instance is read with no length limit and in any state. Instances
                // found disposed are then taken, so their samples do not stay in the reader.
                Logger.CDMW_DEBUG_9(
                        logger,
                        new Object[]{"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
                        "knownHandle=",
                        handle});

                // read the samples of this instance

                result =
                    this.reader.read_instance(
                            dataSeq,
                            infoSeq,
                            DDS.LENGTH_UNLIMITED.value,
                            handle,
                            DDS.ANY_SAMPLE_STATE.value,
                            DDS.ANY_VIEW_STATE.value,
                            DDS.ANY_INSTANCE_STATE.value);

                // A failed read, NO_DATA included, skips this handle. The handle still counts
                // toward knownHandlesSize, so the final flush still happens.
                if (result != DDS.RETCODE_OK.value)
                {
                    Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle " + handle
                                              + " is unreadable.");
                }
                else // data are OK
                if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
                {
                    Logger.CDMW_DEBUG_9(logger,
                            new Object[]{THERE_ARE, dataSeq.value.length, SAMPLES_MATCH});

                    for (i = 0; i < dataSeq.value.length; i++)
                    {
                        sample = dataSeq.value[i];

                        info = infoSeq.value[i];

                        if (info.sample_rank != 0) // old samples as history is not supported
                        {
                            String MESSAGE =
                                "A sample with handle "
                                    + handle
                                    + " has sample_rank > 0! Historical data not supported. Sample ignored.";

                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                        }
                        else
                        {
                            // a second not read sample of the same handle
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                            {
                                // The maps are keyed by handle, so a second NOT_READ sample of a
                                // handle first flushes the pending batch to the existing
                                // observers, as processAliveData does.
                                final boolean alreadySynchronised = !handles.add(handle);
                                if (alreadySynchronised)
                                {
                                    Logger.CDMW_DEBUG_9(logger,
                                                        new Object[]{"Second sample with handle ", handle,
                                                        ", notify before check this second sample."});

                                    this.notifyObserver(createdOthersObs,
                                                        updatedOthersObs,
                                                        deletedOthersObs);

                                    createdOthersObs.clear();
                                    updatedOthersObs.clear();
                                    deletedOthersObs.clear();

                                    handles.clear();
                                    handles.add(handle);

                                } // end if
                            }

                            if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
                            {
                                // a deletion update has to be sent

                                Logger.CDMW_DEBUG_9(
                                        logger,
                                        new Object[]{"A sample with handle ",
                                        handle,
                                        " is deleted: notify other observers."});

                                // notify to other non new observers

                                deletedOthersObs.add(new Long(handle));

                                // Forgotten before the take, so the handle is treated as unknown
                                // from now on even if the take fails.
                                this.knownHandles.remove(new Long(handle));

                                int retCodeTake = takeInstance(handle);

                                if (DDS.RETCODE_ERROR.value == retCodeTake)
                                {
                                    Logger.CDMW_DEBUG_9(logger,
                                                        new Object[]{"Unable to take the sample with handle ",
                                                        handle});
                                }
                            }
                            else if (info.valid_data)
                            {
                                // notify creation to the new observer

                                createdNewObs.put(new Long(handle), sample);

                                // The new observer gets every valid alive sample as a creation,
                                // whatever its read state. Only NOT_READ samples are also reported
                                // to the existing observers below, as those are the ones they have
                                // not seen.
                                dataNb++;

                                if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                {
                                    // register to other observers

                                    boolean isOnline = CommonDefs.isOnlineHost();

                                    if (info.view_state == DDS.NEW_VIEW_STATE.value
                                            && info.disposed_generation_count
                                                    - disposedGenerationCount > 0 && isOnline)
                                    { // a dispose has been missed:
                                        // simulate the deletion before the creation
                                        String message =
                                            "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
                                                + info.disposed_generation_count
                                                + " disposedGenerationCount = "
                                                + disposedGenerationCount;
                                        // Reached for a NEW sample whose disposed_generation_count
                                        // exceeds the copied value on an online host. With a
                                        // copied count of 2 and a sample count of 3, the deletion
                                        // of the handle goes out in one batch and its creation in
                                        // the next.
                                        Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                                        Logger.CDMW_DEBUG_1_NOALERT(
                                                logger,
                                                new Object[]{"A sample with handle ",
                                                handle,
                                                " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});

                                        // simulate a deletion
                                        deletedOthersObs.add(handle);

                                        // Notify the created
                                        this.notifyObserver(
                                                createdOthersObs,
                                                updatedOthersObs,
                                                deletedOthersObs);
                                        createdOthersObs.clear();
                                        updatedOthersObs.clear();
                                        deletedOthersObs.clear();

                                        // reset temporarily the new observers set
                                        // and prepare the signature to receive the new data
                                        handles.clear();
                                        handles.add(handle);

                                        // notify to other non new observers

                                        Logger.CDMW_DEBUG_9(
                                                logger,
                                                new Object[]{"A sample with handle ",
                                                handle,
                                                " is created: synchronise new obs and notify other observers."});
                                        createdOthersObs.put(handle, sample);
                                        this.knownHandles.put(handle, info.disposed_generation_count);
                                    }
                                    else
                                    { // an update has to be sent

                                        String message =
                                            "Normal Case Values: isOnlineHost = "
                                                + isOnline
                                                + " info.disposed_generation_count = "
                                                + info.disposed_generation_count
                                                + " disposedGenerationCount = "
                                                + disposedGenerationCount;
                                        Logger.CDMW_DEBUG_NOALERT(this.logger, message);

                                        Logger.CDMW_DEBUG_9(
                                                logger,
                                                new Object[]{"A sample with handle ",
                                                handle,
                                                " is updated: synchronise new obs and notify other observers."});

                                        updatedOthersObs.put(handle, sample);
                                    } // end if
                                } // end if
                            }
                            else
                            {
                                // data is not valid: nothing to do

                                Logger.CDMW_INFO_NOALERT(
                                        logger,
                                        "A sample with handle "
                                                + handle
                                                + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                            }
                        }
                    } // end for
                } // data are OK

                // release the loan

                if (dataSeq != null
                        && dataSeq.value != null
                        && dataSeq.value.length > 0)
                {
                    this.reader.return_loan(dataSeq, infoSeq);
                }

                // notify and reset collection

                if ((MAX_DATA_NUMBER <= dataNb)
                        || (knownHandlesSize == knownHandlesCounter))
                {
                    // notify update to the other observers

                    this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

                    // notify creation to the new observers

                    // Notify the observers of type AbstractTopicObserver

                    if (topicObserver != null)
                    {
                        // This flush runs once 100 or more creations for the new observer have
                        // gathered, or after the last copied handle. With an empty knownHandles
                        // the loop never runs, and the new observer receives nothing.
                        try
                        {
                            topicObserver.onDataUpdate(
                                    createdNewObs,
                                    new TreeMap<Long, OldiMsgReceived>(),
                                    new ArrayList<Long>());
                        }
                        catch (Throwable e)
                        {
                            // should never happen

                            Logger.CDMW_INFO_NOALERT(this.logger,
                                                     "An observer throws an exception: " + e);
                        }
                    }
                    else if (instanceObserver != null)
                    {
                        // Notify the observers of type AbstractInstanceObserver

                        // created instances

                        for (Map.Entry<Long, OldiMsgReceived> entry : createdNewObs.entrySet())
                        {
                            try
                            {
                                instanceObserver.onDataUpdate(
                                        DataUpdateEvent.CREATION,
                                        entry.getKey(),
                                        entry.getValue());
                            }
                            catch (Throwable e)
                            {
                                // should never happen

                                Logger.CDMW_INFO_NOALERT(this.logger,
                                                         "An observer throws an exception: " + e);
                            }
                        }
                    }

                    // reset the other local sets

                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear();
                    createdNewObs.clear();
                    dataNb = 0;
                } // end if
            }
        }
        catch (com.calnevel.cpr.comw.ddsdatareader.DataReaderException e)
        {
            if (dataSeq != null
                    && dataSeq.value != null
                    && dataSeq.value.length > 0)
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            throw e;
        }
        catch (Throwable e)
        {
            if (dataSeq != null
                    && dataSeq.value != null
                    && dataSeq.value.length > 0)
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            String message = "Unexpected exception: " + e;

            com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(
                    message,
                    e);

            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);

            throw ex;
        }
        finally
        {
            // Only the callback mark is reset; readMutex was already released after the copy.
            this.callBackTheadId = 0;
        }
    }

    /**
     * Read a specific instance from the reader sample queue
     * @param handle the DDS Identifier of the instance
     * @return the latest valid sample of the instance, or null if there is none.
     * @throws DataReaderException: can always occur...
     */

    @Override
    public OldiMsgReceived readInstance(Long handle)
    {
        // Returns the last valid rank-0 sample of the instance among alive and no-writers samples.
        // Returns null once close has started, when there is no data, and for BAD_PARAMETER. Other
        // error codes, and a call from the callback thread, throw DataReaderException. readMutex
        // is held for the whole call.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        Logger.CDMW_DEBUG_9(logger, new Object[]{"Try to read instance with handle ", handle});

        // the sample read (only the last is kept)

        OldiMsgReceivedSeqHolder dataSeq =
            new OldiMsgReceivedSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        OldiMsgReceived latestSample = null; // result;

        // verify that no call is done from callback from this CofReader, before readMutex,
        // which a synchronization on this thread still holds

        if (Thread.currentThread().getId() == this.callBackTheadId)
        {
            // callBackTheadId matches only during a synchronization or data dispatch on this
            // thread. That is the case when an observer calls back into this reader from a
            // notification.
            String ERROR =
                "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.";

            com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(ERROR);

            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);

            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

        try
        {
            // get out if exit in progress

            if (this.isExiting)
            {
                return null;
            }

            int result;

            Logger.CDMW_DEBUG_9(
                    logger,
                    new Object[]{"Read DDS instances: LENGTH_UNLIMITED, handle ",
                    handle,
                    ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"});

            // The instance-state mask 5 selects ALIVE or NOT_ALIVE_NO_WRITERS, as the log line
            // above states. A disposed instance therefore yields no sample here.
            result =
                this.reader.read_instance(
                        dataSeq,
                        infoSeq,
                        DDS.LENGTH_UNLIMITED.value,
                        handle,
                        DDS.ANY_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value,
                        DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

            if (result == DDS.RETCODE_OK.value)
            {
                if (dataSeq != null
                        && dataSeq.value != null
                        && dataSeq.value.length > 0)
                {
                    Logger.CDMW_DEBUG_9(logger,
                            new Object[]{THERE_ARE, dataSeq.value.length, SAMPLES_MATCH});

                    OldiMsgReceived sample = null;

                    SampleInfo info = null;

                    for (int i = 0; i < dataSeq.value.length; i++)
                    {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];

                        if (info.sample_rank == 0) // old samples as history is not supported
                        {
                            // queue the not read samples for the observers notification
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                            {
                                // Reading with any sample state marks NOT_READ samples as read.
                                // on_data_available_by_slice reads only NOT_READ samples, so it
                                // would never see these ones again. They are queued here so that
                                // processAliveData still dispatches them to observers. Samples
                                // without valid data are queued with their info only, and
                                // processAliveData later skips them.
                                dataQueueMutex.lock();
                                try
                                {
                                    if (info.valid_data)
                                    {
                                        SampleData pair = new SampleData(info, sample);
                                        this.dataQueue.addLast(pair);
                                    }
                                    else
                                    {
                                        // add a sample without data
                                        // the sample info is enough

                                        info = infoSeq.value[i];

                                        SampleData pair = new SampleData(info, null);
                                        this.dataQueue.addLast(pair);
                                    }
                                }
                                finally
                                {
                                    this.dataQueueMutex.unlock();
                                }
                            }

                            // Overwritten on each valid rank-0 sample, so the last one in the
                            // returned sequence is the one returned.
                            if (info.valid_data)
                            {
                                latestSample = sample;
                            } // end if
                        }
                        else
                        {
                            String MESSAGE =
                                "A sample with handle "
                                    + handle
                                    + " has sample_rank > 0! Historical data not supported. Sample ignored.";

                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                        }
                    }

                    // release the loan

                    // The return loan code must be in the if
                    // because if the result is no data
                    // the loan must not be returned!

                    if (dataSeq.value.length > 0)
                    {
                        this.reader.return_loan(dataSeq, infoSeq);
                    } // end if
                }
            }
            else if (result == DDS.RETCODE_BAD_PARAMETER.value) 
            {
                // handle could be inactive as we can not pass HANDLE_NIL

                latestSample = null;
            }
            else if (result != DDS.RETCODE_NO_DATA.value) 
            {
                String message =
                    "An error has occured while reading: "
                        + this.returnCodeToString(result);

                com.calnevel.cpr.comw.ddsdatareader.DataReaderException e = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(
                        message);
                Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);

                throw e;
            } // end if
        }
        catch (com.calnevel.cpr.comw.ddsdatareader.DataReaderException e)
        {
            throw e;
        }
        catch (Throwable e)
        {
            if (dataSeq != null
                    && dataSeq.value != null
                    && dataSeq.value.length > 0)
            {
                this.reader.return_loan(dataSeq, infoSeq);
            }

            String message =
                "In read_instance with handle " + handle + ", unexpected exception caught: " + e;

            com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(
                    message,
                    e);
            Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);

            throw ex;
        }
        finally
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
        }

        // return the sample

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "ReadInstance ok");

        return latestSample;
    }

    /**
     * processAliveData
     */

    private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded)
    {
        // Drains aDataQueue from the front. Each rank-0 valid sample becomes a creation, an
        // update, or a simulated deletion followed by a creation, and knownHandles is kept in step
        // with what observers were told. mutexLockNeeded is true for the shared dataQueue and
        // false for a queue owned by the caller. dataQueueMutex is released while observers run
        // and taken again afterwards.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        Map<Long, OldiMsgReceived> created = new TreeMap<Long, OldiMsgReceived>();
        Map<Long, OldiMsgReceived> updated = new TreeMap<Long, OldiMsgReceived>();

        List<Long> deleted = new ArrayList<Long>();

        // created and updated are keyed by handle, so a second sample of the same handle in one
        // batch would overwrite the first. handles tracks the handles in the current batch, and a
        // repeated handle flushes the batch first. For a queue A1, B1, A2, observers receive {A1,
        // B1} and then {A2}.
        Set<Long> handles = new TreeSet<Long>();

        if (mutexLockNeeded)
        {
            this.dataQueueMutex.lock();
        }

        try
        {
            while (!aDataQueue.isEmpty() && !this.isExiting)
            {
                // fill the local variables

                SampleData pair = aDataQueue.removeFirst();
                SampleInfo info = pair.info;

                OldiMsgReceived data = pair.data;

                Long handle = info.instance_handle;

                // Rank 0 marks the most recent sample of its instance in the returned collection.
                // Older samples are dropped because history is not supported.
                if (info.sample_rank != 0) // history is not supported
                {
                    String MESSAGE =
                        "A sample with handle "
                            + handle
                            + " has sample_rank > 0! Historical data not supported. Sample ignored.";

                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);

                    continue;
                } // end if

                // Invalid samples, including the info-only entries queued by readInstance, are
                // skipped before they can enter the batch or the statistics.
                if (!info.valid_data)
                {
                    String MESSAGE =
                        "A sample with handle "
                            + handle
                            + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";

                    Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);

                    continue;
                } // end if

                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                {
                    // check if an entry exists

                    if (!readMap.containsKey(handle))
                    {
                        // Statistics are kept only while PERFO_DEBUG_RDI logging is enabled. A
                        // first read of a handle starts its read counter at 1 and its take counter
                        // at 0.
                        readMap.put(handle, 1);
                        takeMap.put(handle, 0);
                    }
                    else
                    {
                        int counter = readMap.get(handle);
                        readMap.put(handle, ++counter);
                    } // end if

                    String functionName = "read processAliveData";
                    this.logStat(functionName, handle, info.source_timestamp);
                } // end if

                // a handle can come two times: notify what is pending before
                // processing the second sample

                if (!handles.add(handle))
                {
                    // dataQueueMutex is released during notification and taken again before the
                    // queue is touched. The finally block retakes it even when notification
                    // throws.
                    if (mutexLockNeeded)
                    {
                        this.dataQueueMutex.unlock();
                    }

                    try
                    {
                        this.notifyObserver(created, updated, deleted);

                        // reset temporarily the new observers set
                        // and prepare the signature to receive the new data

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
                } // end if

                if (info.view_state == DDS.NEW_VIEW_STATE.value)
                {
                    if (this.knownHandles.containsKey(handle))
                    {
                        // a known handle seen as NEW:
                        // - if the disposed_generation_count increased on an online host,
                        // a dispose has been missed: simulate a deletion and a creation
                        // - otherwise it is an update

                        Logger.CDMW_DEBUG_NOALERT(logger,
                                         new Object[]{"For handle ", handle, ", NEW disposed_generation_count=",
                                         info.disposed_generation_count,
                                         ", OLD disposed_generation_count=",
                                         this.knownHandles.get(handle)});

                        boolean isOnline = CommonDefs.isOnlineHost();

                        // The count difference detects a missed dispose. Suppose the stored count
                        // is 3 and a NEW sample arrives with count 4 on an online host: observers
                        // get a deletion batch, then the creation in the next batch. A count of 3
                        // again, or any count on a host that is not online, gives an update
                        // instead.
                        if (info.disposed_generation_count - this.knownHandles.get(handle) > 0
                                && isOnline)
                        {
                            String message =
                                "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
                                    + info.disposed_generation_count
                                    + " this.knownHandles.get(handle) = "
                                    + this.knownHandles.get(handle);
                            Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                            Logger.CDMW_DEBUG_1_NOALERT(
                                    logger,
                                    new Object[]{"A sample with handle ",
                                    handle,
                                    " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});

                            // notify a deletion
                            deleted.add(handle);
                            this.knownHandles.remove(handle);

                            // Notify the created and updated and deleted

                            if (mutexLockNeeded)
                            {
                                this.dataQueueMutex.unlock();
                            }

                            try
                            {
                                this.notifyObserver(created, updated, deleted);

                                // reset temporarily the new observers set
                                // and prepare the signature to receive the new data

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

                            // + notify creation
                            created.put(handle, data);
                            // Records the new count, so the next NEW sample of this handle is
                            // compared with it: 4 rather than 3 in the example above.
                            this.knownHandles.put(handle, info.disposed_generation_count);
                        }
                        else
                        {
                            String message =
                                "Normal Case Values: isOnlineHost = " + isOnline
                                    + " info.disposed_generation_count = "
                                    + info.disposed_generation_count
                                    + " this.knownHandles.get(handle) = "
                                    + this.knownHandles.get(handle);
                            Logger.CDMW_DEBUG_NOALERT(this.logger, message);

                            Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ", handle,
                                                " as handle has been updated."});

                            // notify update
                            updated.put(handle, data);
                        }
                    }
                    else
                    {
                        Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ", handle,
                                            " as handle has been created."});

                        created.put(handle, data);
                        this.knownHandles.put(handle, info.disposed_generation_count);
                    }
                }
                else
                {
                    if (this.knownHandles.containsKey(handle))
                    {
                        Logger.CDMW_DEBUG_9(logger, new Object[]{"The instance having ", handle,
                                            " as handle has been updated."});
                        updated.put(handle, data);
                    }
                    else
                    {
                        // unknown handle seen as NOT_NEW: notify it as a creation
                        Logger.CDMW_DEBUG_NOALERT(logger, new Object[]{"A sample with handle ", handle,
                                         " is NOT_NEW and UNKNOWN: simulate a creation."});
                        // Observers have no earlier creation for this handle, so a NOT_NEW sample
                        // of it is reported as a creation. Its count is recorded for later
                        // missed-dispose checks.
                        created.put(handle, data);
                        this.knownHandles.put(handle, info.disposed_generation_count);
                    } // end if
                }
            }
        }
        finally
        {
            // The remaining batch is notified only after dataQueueMutex is released.
            if (mutexLockNeeded)
            {
                this.dataQueueMutex.unlock();
            }
        }

        // notify observers of what remains

        this.notifyObserver(created, updated, deleted);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    /**
     * Call back to handle when the topic has been completely reset
     */

    public void on_all_data_disposed(Topic aTopic)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        Logger.CDMW_INFO_NOALERT(this.logger,
                                 "All data disposed on this topic, start observers notification");

        // Takes obsMutex itself, so a caller already holding it must release it first, as
        // synchronize does.
        this.obsMutex.lock();

        try
        {
            // notify the observers of type AbstractTopicObserver

            for (com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<OldiMsgReceived> topicObserver : topicObservers)
            {
                try
                {
                    topicObserver.onAllDataDisposed();
                }
                catch (Throwable e)
                {
                    // should never happen:

                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            }

            // notify the observers of type AbstractInstanceObserver

            for (com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<OldiMsgReceived> instanceObserver : instanceObservers)
            {
                try
                {
                    instanceObserver.onAllDataDisposed();
                }
                catch (Throwable e)
                {
                    // should never happen:

                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            }

            // reset the known handle

            this.knownHandles.clear();

            // drop the pending samples

            this.dataQueueMutex.lock();
            try
            {
                // With knownHandles cleared and pending samples dropped, samples that arrive after
                // the purge are reported as creations.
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

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }

    /**
     * Callback implementation, only logs the notification.
     */

    public void on_inconsistent_topic(Topic arg0, InconsistentTopicStatus arg1)
    {
        Logger.CDMW_INFO_NOALERT(this.logger,
                                 "on_inconsistent_topic call back was called by DDS on this topic !");
    }

    /**
     * Callback implementation, process the new DDS data by slices of 10 samples.
     */

    public void on_data_available(DataReader the_reader)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");

        boolean finished = false;

        // prevent the observer synchronization to happen at this time

        this.obsMutex.lock();

        // obsMutex is held across all slices. addObserver and deleteObserver wait until this
        // dispatch ends, so the observer sets do not change while notifyObserver iterates them.
        try
        {
            while (!finished && !this.isExiting)
            {
                // Slices of 10 are processed until a slice is short on both the take and the read
                // side, or until close sets isExiting.
                finished = !this.on_data_available_by_slice(the_reader, 10);
            }
        }
        finally
        {
            this.obsMutex.unlock();
        }
    }

    /**
     * on_data_available_by_slice
     * @return true if a full slice has been read or taken, so more data may remain
     */
    public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");

        // The return value drives the loop in on_data_available: it is true when either the take
        // or the read returned a full slice. With sampleSize 10, a take of 10 deletions gives true
        // and another slice is tried. A take of 4 and a read of 7 give false and the loop ends. It
        // is false when no observer is set.
        boolean result = false;

        // Marks this thread as the callback thread until the finally block. If an observer calls
        // readInstance during this dispatch, that call throws instead of reading.
        callBackTheadId = Thread.currentThread().getId();

        OldiMsgReceivedSeqHolder dataSeqAlive =
            new OldiMsgReceivedSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = DDS.RETCODE_NO_DATA.value;

        OldiMsgReceivedSeqHolder dataSeqDeletions =
            new OldiMsgReceivedSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;

        try
        {
            // With no observer, nothing is taken or read, and false stops the caller's loop. The
            // samples stay in the reader, where synchronizeFirstObserver finds them once an
            // observer is added.
            if (this.noObserverSet)
            {
                return result;
            }

            Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");

            // treat first existing data from queue

            this.processAliveData(this.dataQueue, true);
            // Samples queued by readInstance were dispatched just above, before this new read, so
            // they reach observers ahead of anything newer. The take and the read are done
            // together under readMutex, which is released before any observer is notified.
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
            readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

            try
            {
                if (this.isExiting)
                {
                    // Returning true here still ends the caller's loop, because that loop also
                    // checks isExiting.
                    return true;
                }

                // do take: matching criteria

                Logger.CDMW_DEBUG_9(logger, "Take DDS instances: LENGTH_UNLIMITED, " +
                                    "ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
                // Disposed samples are taken rather than read, so they leave the reader and the
                // next slice does not return them again. The instance-state mask 2 matches the
                // NOT_ALIVE_DISPOSED filter named in the log line. Deletions of a slice are
                // notified before its alive samples.
                resultDeletions = this.reader.take(
                        dataSeqDeletions,
                        infoSeqDeletions,
                        sampleSize,
                        DDS.ANY_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value,
                        DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                // do read matching criteria

                Logger.CDMW_DEBUG_9(logger,
                                    "Read DDS instances: LENGTH_UNLIMITED, " +
                                    "NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, " +
                                    "ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
                // Only NOT_READ samples are read (sample-state mask 2), and reading marks them
                // read. Each slice therefore returns samples not yet dispatched, and the loop in
                // on_data_available moves forward. Samples that readInstance already marked read
                // reach observers only through dataQueue.
                resultAlive = this.reader.read(
                        dataSeqAlive,
                        infoSeqAlive,
                        sampleSize,
                        DDS.NOT_READ_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value,
                        DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

            }
            finally
            {
                Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
                readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
            }

            // process the deleted instances

            if (resultDeletions == DDS.RETCODE_OK.value)
            {
                if (dataSeqDeletions != null
                        && dataSeqDeletions.value != null
                        && dataSeqDeletions.value.length > 0)
                {
                    Logger.CDMW_DEBUG_9(logger,
                            new Object[]{THERE_ARE, dataSeqDeletions.value.length, SAMPLES_MATCH,
                                     " (deletion)"});

                    Map<Long, OldiMsgReceived> created = new TreeMap<Long, OldiMsgReceived>();

                    Map<Long, OldiMsgReceived> updated = new TreeMap<Long, OldiMsgReceived>();

                    List<Long> deleted = new ArrayList<Long>();

                    // a full slice means that data may still remain

                    result = (result || dataSeqDeletions.value.length >= sampleSize);

                    for (int i = 0; i < dataSeqDeletions.value.length; i++)
                    {
                        SampleInfo info = infoSeqDeletions.value[i];
                        Long handle = info.instance_handle;

                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                        {
                            // check if an entry exists

                            if (!takeMap.containsKey(handle))
                            {
                                // A take on a handle with no statistics entry starts its read
                                // counter at 0 and its take counter at 1.
                                readMap.put(handle, 0);
                                takeMap.put(handle, 1);
                            }
                            else
                            {
                                int counter = takeMap.get(handle);
                                takeMap.put(handle, ++counter);
                            } // end if

                            String functionName = "take on_data_available_by_slice";
                            this.logStat(functionName, handle, info.source_timestamp);
                        } // end if

                        if (info.sample_rank != 0) // history is not supported
                        {
                            String MESSAGE = "A sample with handle " + handle
                                    + " has sample_rank > 0! Historical data not"
                                    + " supported. Sample ignored.";

                            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);

                            continue;
                        } // end if

                        // A deletion is reported only for a handle in knownHandles, and that
                        // handle is then forgotten. A disposed handle not in knownHandles is only
                        // logged, so observers get no deletion for an instance they were never
                        // given.
                        if (this.knownHandles.containsKey(handle))
                        {
                            Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", handle, " is deleted."});

                            deleted.add(handle);

                            this.knownHandles.remove(handle);

                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
                                    && info.view_state == DDS.NOT_NEW_VIEW_STATE.value)
                            {
                                Logger.CDMW_DEBUG_1_NOALERT(
                                        this.logger,
                                        new Object[]{"The sample with handle ",
                                        handle,
                                        " has been deleted. This sample was not in a nominal "
                                                + "state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                            }
                            else if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
                                    && info.view_state == DDS.NEW_VIEW_STATE.value)
                            {
                                Logger.CDMW_DEBUG_1_NOALERT(
                                        this.logger,
                                        new Object[]{"The sample with handle ",
                                        handle,
                                        " has been deleted. This sample was not in a nominal "
                                                + "state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"});
                            }
                            else if (info.sample_state == DDS.READ_SAMPLE_STATE.value
                                    && info.view_state == DDS.NEW_VIEW_STATE.value)
                            {
                                String MESSAGE = "The sample with handle "
                                        + handle
                                        + " has been deleted. "
                                        + "This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                Logger.CDMW_DEBUG_NOALERT(this.logger, MESSAGE);
                            }
                            else
                            {
                                Logger.CDMW_DEBUG_1_NOALERT(
                                        this.logger,
                                        new Object[]{"The sample with handle ",
                                        handle,
                                        " has been deleted. This sample was not in a nominal "
                                                + "state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                            } // end if
                        }
                        else
                        // the handle is unknown
                        {

                            Logger.CDMW_INFO_NOALERT(this.logger,
                                                     "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
                        } // end if
                    }

                    // notify

                    this.notifyObserver(created, updated, deleted);

                    if (dataSeqDeletions.value.length > 0)
                    {
                        // release the loan
                        // The return loan code must be in the if
                        // because if the result is no data the loan must not be returned!

                        this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                    } // end if
                }
            }
            else if (resultDeletions != DDS.RETCODE_NO_DATA.value)
            {
                String message =
                    "An exception has occured while reading: "
                        + this.returnCodeToString(resultDeletions);

                Logger.CDMW_INFO_NOALERT(this.logger, message);
                this.notifyErrorhandler(message);
            } // end if

            // process the alive instances

            if (resultAlive == DDS.RETCODE_OK.value)
            {
                if (dataSeqAlive != null
                        && dataSeqAlive.value != null
                        && dataSeqAlive.value.length > 0)
                {
                    Logger.CDMW_DEBUG_9(logger,
                            new Object[]{THERE_ARE, dataSeqAlive.value.length, SAMPLES_MATCH, " (alive)"});

                    // This queue is local to this call, so processAliveData runs on it without
                    // dataQueueMutex.
                    LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

                    // a full slice means that data may still remain

                    result = (result || dataSeqAlive.value.length >= sampleSize);

                    for (int i = 0; i < dataSeqAlive.value.length; i++)
                    {
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
                        {
                            CommonDefs.COMW_PERFO_DEBUG_DEV(
                                    logger,
                                    "Creation or update source_timestamp = "
                                        + infoSeqAlive.value[i].source_timestamp.sec
                                        + " (sec),"
                                        + infoSeqAlive.value[i].source_timestamp.nanosec
                                        + " (nanosec), reception_timestamp = "
                                        + infoSeqAlive.value[i].reception_timestamp.sec
                                        + " (sec), "
                                        + infoSeqAlive.value[i].reception_timestamp.nanosec
                                        + " (nanosec)");
                        } // end if

                        SampleData pair =
                            new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);

                        aDataQueue.addLast(pair);
                    } // end for

                    // process the alive samples

                    this.processAliveData(aDataQueue, false);

                    // release the loan

                    // The return loan code must be in the if
                    // because if the result is no data the loan must not be returned!

                    if (dataSeqAlive.value.length > 0)
                    {
                        // The loan is returned only after processAliveData has dispatched the
                        // samples that came from it.
                        this.reader.return_loan(dataSeqAlive, infoSeqAlive);
                    }
                } // end if
            }
            else if (resultAlive != DDS.RETCODE_NO_DATA.value)
            {
                String message =
                    "An exception has occured while reading: " + returnCodeToString(resultAlive);

                Logger.CDMW_INFO_NOALERT(this.logger, message);
                this.notifyErrorhandler(message);
            } // end if
        }
        catch (Throwable e)
        {
            // Exceptions are not rethrown into the DDS listener thread. Any outstanding loan is
            // returned and the error goes to the error handlers, the same way read and take error
            // codes are handled.
            if (dataSeqDeletions != null
                    && dataSeqDeletions.value != null
                    && dataSeqDeletions.value.length > 0)
            {
                // release the loan

                this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }

            if (dataSeqAlive != null
                    && dataSeqAlive.value != null
                    && dataSeqAlive.value.length > 0)
            {
                // release the loan

                this.reader.return_loan(dataSeqAlive, infoSeqAlive);
            }

            String message = UNEXPECTED_EXCEPTION + e;

            Logger.CDMW_INFO_NOALERT(this.logger, message);
            this.notifyErrorhandler(message);
        }
        finally
        {
            callBackTheadId = 0;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "on_data_available ok");

        return result;
    }

    /**
     * Callback implementation, only logs the notification.
     */

    public void on_requested_deadline_missed(
            DataReader the_reader,
            RequestedDeadlineMissedStatus status)
    {
        Logger.CDMW_DEBUG_9(this.logger,
                            "on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    /**
     * Callback implementation, only logs the notification.
     */

    public void on_requested_incompatible_qos(
            DataReader the_reader,
            RequestedIncompatibleQosStatus status)
    {
        Logger.CDMW_INFO_NOALERT(
                this.logger,
                "on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    /**
     * Callback implementation, only logs the notification.
     */

    public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status)
    {
        Logger.CDMW_DEBUG_9(this.logger,
                            "on_sample_rejected call back was called by DDS on this topic !");
    }

    /**
     * Callback implementation, only logs the notification.
     */

    public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status)
    {
        Logger.CDMW_DEBUG_9(this.logger,
                            "on_liveliness_changed call back was called by DDS on this topic !");

    }

    /**
     * Callback implementation, only logs the notification.
     */

    public void on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status)
    {
        Logger.CDMW_DEBUG_9(this.logger,
                            "on_subscription_matched call back was called by DDS on this topic !");
    }

    /**
     * Callback implementation, only logs the notification.
     */

    public void on_sample_lost(DataReader the_reader, SampleLostStatus status)
    {
        Logger.CDMW_INFO_NOALERT(this.logger,
                                 "on_sample_lost call back was called by DDS on this topic !");
    }

    /**
     * Add an error handler in order to alert from a personal implemented error of this class.
     */

    public void addErrorHandler(com.calnevel.cpr.comw.ddsdatareader.ErrorHandler obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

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

    /**
     * Delete an error handler in order to alert from a personal implemented error of this class
     */

    public void deleteErrorHandler(com.calnevel.cpr.comw.ddsdatareader.ErrorHandler obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.errorHandlerMutex.lock();

        try
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
                                      "Remove an error handler of this CofDataReader.");
            this.errorHandlers.remove(obs);
        }
        finally
        {
            this.errorHandlerMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Delete all error handler in order to alert from a personal implemented error of this class
     */

    public void deleteErrorHandlers()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.errorHandlerMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger,
                                      "Remove all error handlers of this CofDataReader.");
            this.errorHandlers.clear();
        }
        finally
        {
            this.errorHandlerMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Notify error handlers of this personal implemented error of this class
     */

    private void notifyErrorhandler(String error)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.errorHandlerMutex.lock();
        try
        {
            for (com.calnevel.cpr.comw.ddsdatareader.ErrorHandler errorHandler : this.errorHandlers)
            {
                Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
                // Each handler is guarded on its own, so one failing handler does not stop the
                // others.
                try
                {
                    errorHandler.onReadError(this.topicName, error);
                }
                catch (Throwable e)
                {
                    // should never happen

                    Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
            }
        }
        finally
        {
            this.errorHandlerMutex.unlock();
        }
    }

    /**
     * Add an observer on this domain. Before adding acquire a lock on the obsMutex, synchronize
     * before an observer is added into the notification table so that when it will be invoked all
     * the update will be already performed.
     */

    public void addObserver(com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<OldiMsgReceived> obs)
            throws com.calnevel.cpr.comw.ddsdatareader.DataReaderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();

        try
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");

            // synchronize runs before obs joins topicObservers. The notifyObserver calls made
            // during synchronization therefore reach only the observers already registered, while
            // obs gets its catch-up data through the direct calls inside synchronize. If
            // synchronize throws, obs is never added. Holding obsMutex across both steps keeps
            // on_data_available, which takes the same mutex, from dispatching between the catch-up
            // and the add.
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
     * Add an observer on this domain. Before adding acquire a lock on the obsMutex, synchronize
     * before an observer is added into the notification table so that when it will be invoked all
     * the update will be already performed.
     */

    public void addObserver(com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<OldiMsgReceived> obs)
            throws com.calnevel.cpr.comw.ddsdatareader.DataReaderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();

        try
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");

            // Same order as the topic observer overload: catch up first, then add, then refresh
            // noObserverSet, all under obsMutex.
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

    /**
     * Delete an observer on this domain
     */

    public void deleteObserver(com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver<OldiMsgReceived> obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();

        try
        {
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");
            this.topicObservers.remove(obs);
            this.updateNoObserverSet();
        }
        finally
        {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Delete an observer on this domain
     */

    public void deleteObserver(com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver<OldiMsgReceived> obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();

        try
        {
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
     * Delete all observers on this domain
     */

    public void deleteObservers()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        this.obsMutex.lock();

        try
        {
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

    /**
     * Check if there is any observer and update the noObserverset flag.
     */

    private void updateNoObserverSet()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // Must run after every change to either set. noObserverSet selects the first-observer
        // synchronization and makes on_data_available_by_slice return at once.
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
     * get the Max Number of instance from Qos of Reader
     */

    public int getMaxInstancesNumber()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        return this.maxInstancesNumber;
    }

    private void logStat(String aFunctionName,
                         long aHandle,
                         Time_t aSrcTimestamp)
    {
        // Line format: CDR_ plus the function name, topicName_domainId, handle, read count, take
        // count, then source seconds and nanoseconds. Example: CDR_read processAliveData T_3 42 5
        // 0 10 500.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            CommonDefs.COMW_PERFO_DEBUG_RDI(
                    logger,
                    "CDR_" + aFunctionName + " " + this.topicName + "_" + this.domainId + " "
                    + aHandle + " " + this.readMap.get(aHandle) + " " + this.takeMap.get(aHandle)
                    + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
        }
    }
} // end class

/*
 * Turns a DDS reader of PDCBufferTopic samples into creation, update and deletion events for
 * registered topic observers, which get one batch per call, and instance observers, which get one
 * call per handle. Adding an observer runs synchronize, which installs this object as listener on
 * the topic and the reader if not yet done and then replays the reader's current content to the
 * newcomer. After that, DDS callbacks enter on_data_available, which takes disposed samples and
 * reads unread alive ones in slices and turns them into events through processAliveData and
 * notifyObserver. The knownHandles map, from instance handle to disposed_generation_count, decides
 * whether a sample counts as a creation, an update or a missed delete-and-recreate. readInstance
 * lets callers read one instance directly and parks the unread samples it consumes in dataQueue so
 * they are still delivered later. close sets isExiting, which the reading and notification loops
 * test to stop early.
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

import com.calnevel.cfl.CPR.IOData.CORLMData.PDCBufferTopic;
import com.calnevel.cfl.CPR.IOData.CORLMData.PDCBufferTopicDataReader;
import com.calnevel.cfl.CPR.IOData.CORLMData.PDCBufferTopicSeqHolder;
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
 * A CORBA local object that is at once the AbstractDataReader used by application code and the DDS
 * listener of its own reader and topic, so DDS callbacks land on the same instance that owns the
 * observer sets. It is built once per reader and topic, fed by addObserver and readInstance calls,
 * and finished with close; after close the reader and topic references are null and isExiting
 * stays true, as nothing resets it.
 */
public class com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopicCofDataReader extends LocalObject
        implements
        AbstractDataReader < PDCBufferTopic > ,
        DataReaderListener , ExtTopicListener
{

    private static final long serialVersionUID = - 4996671092404493901L;


    /* ---------- Application specific ---------- */
    private Logger logger;
    /**
     * The DataReader.
     */
    private PDCBufferTopicDataReader reader;
    /**
     * the Topic associated with this DR, used for setListener
     */
    private Topic topic;
    /**
     * A String which is an unique identifier of this CofDataReader
     * made of the topic name followed by the domain id.
     */
    private String dataStoreName;
    /**
     * The topic name.
     */
    private String topicName;
    /**
     * The domainId attached to this CofDataReader.
     */
    private int domainId;

    /**
     * This class encapsulate a PDCBufferTopic and its SampleInfo.
     *
     */
    class SampleData
    {
        /**
         * Create a SampleData object.
         * @param anInfo the info of sample
         * @param aData the PDCBufferTopic sample
         */
        public SampleData(SampleInfo anInfo, PDCBufferTopic aData)
        {
            // Only references are kept. readInstance stores a null data when the SampleInfo says
            // valid_data is false, and processAliveData skips such pairs before touching data, so
            // a null here does not reach an observer.
            info = anInfo;
            data = aData;
        }
        /**
         * The information related to the sample.
         */
        SampleInfo info;
        /**
         * The data associated to the sample.
         */
        PDCBufferTopic data;
    }

    /**
     * A map registering the known handles.
     * If a handle is not set in the map, then the instance having this handle is considered as not created.
     * key = handle, value = disposed_generation_count
     */
    private Map < Long, Integer > knownHandles = new HashMap < Long, Integer >();

    /**
     * Register all observers which are object of the topic instances.
     */
    private Set < AbstractTopicObserver < PDCBufferTopic > > topicObservers =
            new HashSet < AbstractTopicObserver < PDCBufferTopic > >();
    /**
     * Register all observers which are object of topic instance.
     */
    private Set < AbstractInstanceObserver < PDCBufferTopic > > instanceObservers =
            new HashSet < AbstractInstanceObserver < PDCBufferTopic > >();
    /**
     * Register all error handlers.
     */
    private Set < ErrorHandler > errorHandlers = new HashSet < ErrorHandler >();
    /**
     * True when the set of observers is empty (no topic observer and no instance
     * observer set).
     */
    private boolean noObserverSet;
    /**
     * True when itself is set as DDS listener of DDS reader.
     */
    private boolean ddsListenerSet;
    /**
     * True when itself is set as DDS listener of DDS topic.
     */
    private boolean topicListenerSet;
    /**
     * The container of data waiting to be processed.
     * They are in a FIFO queue.
     */
    private LinkedList < SampleData > dataQueue = new LinkedList < SampleData >();
    /**
     * The mutex used to read, unread or update knownHandles.
     * Field used to protect the DDS reader in synchronize method.
     */
    private Mutex readMutex = new Mutex();
    /**
     * Wait lock message.
     */
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
    /**
     * Done lock message.
     */
    private static final String DONE_LOCK = "Done: this.readMutex.lock()";
    /**
     * Wait unlock message.
     */
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
    /**
     * Done unlock message.
     */
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

    // Field used to protect observers and the DDS listener.
    /**
     * the mutex on observers.
     */
    private Mutex obsMutex = new Mutex();
    /**
     * the mutex on error handler.
     */
    private Mutex errorHandlerMutex = new Mutex();
    /**
     * the mutex on dataQueue.
     */
    private Mutex dataQueueMutex = new Mutex();
    /**
     * Id of the thread calling back.
     * Default value: 0.
     * This is not 0 when in reader callback and during synchronize.
     */
    private long callBackTheadId;
    /**
     * When false, everything is normal.
     * When true, every method will return immediately without any notification.
     * After close, this is initialized to true.
     */
    private boolean isExiting;
    /**
     * The max_instances QoS value of the DataReader.
     */
    private int maxInstancesNumber;
    /**
     * A zero wait duration.
     */
    private Duration_t waitDuration = new Duration_t();

    /**
     * The read map use to count the number of read in synchronizeFirstObserver
     * and processAliveData.
     */
    private Map < Long, Integer > readMap = new HashMap();
    /**
     * The take map use to count the number of take in on_data_available_by_slice.
     */
    private Map < Long, Integer > takeMap = new HashMap();


    /**
     * Prefix of the message of the DataReaderException built when takeInstance, readInstance's
     * siblings or a synchronisation pass catch a Throwable they did not throw themselves, and of
     * the error sent to error handlers from on_data_available_by_slice; the throwable's toString
     * follows it.
     */
    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
    /**
     * Joined with a count and SAMPLES_MATCH into debug lines such as "There are 3 samples matching
     * criteria.", logged after each successful read or take that returned samples.
     */
    private static final String THERE_ARE = "There are ";
    private static final String SAMPLES_MATCH = " samples matching criteria.";

    /* ---------- public methods ---------- */
    /**
     * Construtor.
     * @param aTopic The Topic
     * @param dcpsReader The DDS PDCBufferTopicDataReader.
     * @param aDomainId the domainId used
     * @param aTopicName the topicName using
     */
    public com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopicCofDataReader(Topic aTopic,PDCBufferTopicDataReader dcpsReader,  
    		int aDomainId,
            String aTopicName)
    {

        // The identity fields are set first because dataStoreName, built from them below, also
        // names the logger used by every later log call.
        domainId = aDomainId;
        topicName = aTopicName;

        reader = dcpsReader;
		topic = aTopic;

        // A new reader starts active; only close sets this flag.
        isExiting = false;

        waitDuration.nanosec = 0;
        waitDuration.sec = 0;

        // Plain concatenation with no separator: topic name "Track" and domain 5 give "Track5",
        // the value getInstanceIdentifier returns.
        dataStoreName = topicName+domainId;

        // The logger is obtained per dataStoreName, so log lines from readers of different topics
        // or domains can be told apart.
        logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"Create a data reader with the dataStoreName "+dataStoreName);


        // Both observer sets are still empty here, since field initialisers run before the
        // constructor body, so this sets noObserverSet to true and the first addObserver takes the
        // first-observer path.
        updateNoObserverSet();
        // No listener is installed yet; synchronize installs them lazily on the first addObserver,
        // so DDS has nothing to call back before an observer exists.
        ddsListenerSet = false;
        topicListenerSet = false;

        // Zero means no thread is inside a callback or synchronisation pass; Java thread ids are
        // positive, so readInstance never mistakes a caller for a callback thread while this is
        // zero.
        callBackTheadId = 0;

        DataReaderQosHolder dataReaderQosHolder = new
                DataReaderQosHolder();
        // The QoS is fetched once; max_instances is copied here, so getMaxInstancesNumber does not
        // see later QoS changes on the reader.
        reader.get_qos(dataReaderQosHolder);
        maxInstancesNumber = dataReaderQosHolder.value.resource_limits.
                max_instances;

        readMap.clear();
        takeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Clean this object.
     */
    public void close()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        Logger.CDMW_DEBUG_NOALERT(logger, "Going to unregister the calnevel data reader as data reader listener and delete observers.");

        // Raised before anything else, so notification loops, processAliveData, the
        // synchronisation passes and readInstance see it and stop or return early while the rest
        // of close runs.
        isExiting = true;

        // deleteObservers locks obsMutex, which on_data_available holds for its whole slice loop,
        // so close waits here for a running callback to release it; emptying the sets also makes
        // noObserverSet true, so later callbacks return without reading.
        deleteObservers(); // Do not need to lock obsMutex

        deleteErrorHandlers(); // Do not need to lock errorHandlerMutex

        // Samples that readInstance consumed and queued are dropped under the queue lock, so no
        // late processAliveData delivers them.
        dataQueueMutex.lock();
        try
        {
            dataQueue.clear();
        }
        finally
        {
            dataQueueMutex.unlock();
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        // readMutex is held while the reader listener is removed and the reference cleared, so no
        // readInstance or synchronisation pass is between its lock and unlock when reader becomes
        // null.
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        if(reader != null)
        {
            if (ddsListenerSet)
            {

                // After removing itself from DDS listener, DDS will not call back again itself.
                // Then there is no more processing in itself coming from DDS notification.
                int result = reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
                // A failed removal is only logged; the flag is still cleared and the reader
                // reference dropped, so close carries on.
                if(result != DDS.RETCODE_OK.value)
                {
                    Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of DataReader: " +
                            returnCodeToString(result));
                }
                ddsListenerSet = false;

            }

            // With reader null, a later readInstance returns null at its isExiting check before it
            // would use the reader.
            reader =null;

        }
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
        readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

        // The performance counters restart empty; they are touched outside readMutex.
        readMap.clear();
        takeMap.clear();

            // The topic listener is detached outside readMutex, after the reader listener, and the
            // topic reference is cleared even when set_listener reports an error.
            if (null != topic)
            {
                if (topicListenerSet)
                {

                    // After removing itself from DDS listener, DDS will not call back again itself.
                    // Then there is no more processing in itself coming from DDS notification.
                    int result = topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
                    if (result != DDS.RETCODE_OK.value)
                    {
                        Logger.CDMW_INFO_NOALERT(logger, "Error while unset CofDataReader as listener of Topic: " +
                                returnCodeToString(result));
                    }
                    topicListenerSet = false;

                }

                topic = null;
            }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /* ---------- protected methods ---------- */
    /**
     * Notify the observers.
     * @param created the created samples
     * @param updated the updated samples
     * @param deleted the deleted samples
     */
    private void notifyObserver(
            Map < Long, PDCBufferTopic > created,
            Map < Long, PDCBufferTopic > updated,
            List < Long > deleted)
    {
        // On the on_data_available and addObserver paths the caller already holds obsMutex, which
        // keeps the observer sets from changing while they are iterated here; this method takes no
        // lock itself.
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        // Nothing is sent when all three collections are empty or close has started: a slice whose
        // only disposals concern unknown handles builds empty collections and produces no observer
        // call at all.
        if ((created.size() > 0 ||
             updated.size() > 0 ||
             deleted.size() > 0)
            && (!isExiting))
        {
            if (logger.isDebugEnabled())
            {
                Logger.CDMW_DEBUG_9(logger, "Notify " +
                                           created.size() + " created samples, " +
                                           updated.size() + " updated samples and " +
                                           deleted.size() + " deleted samples.");
            }
        // Topic observers receive the three collections in one call, the same objects for every
        // observer; processAliveData and synchronizeNotFirstObserver clear and reuse them after
        // this returns, so an observer that keeps a reference sees them emptied. A throwing
        // observer is logged and the next one still runs.
        Iterator topicIter =topicObservers.iterator();
        while (
               (topicIter.hasNext()) &&
               (!isExiting)
               )
        {
            try
            {
                AbstractTopicObserver < PDCBufferTopic > topicObserver = (
                        AbstractTopicObserver < PDCBufferTopic >)
                        topicIter.next();
                topicObserver.onDataUpdate(created, updated, deleted);
            }
            catch (Throwable e)
            {
                Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
            }
    }

    // Instance observers get one call per handle: every creation, then every update, then every
    // deletion. The maps built by the callers in this class are TreeMaps, so events go in
    // ascending handle order; created {7, 3} arrives as 3 then 7. isExiting is tested before each
    // event, so close can cut a delivery short midway.
    Iterator instanceIter =instanceObservers.iterator();
        while (
                (instanceIter.hasNext()) &&
                (!isExiting)
                )
        {
            AbstractInstanceObserver < PDCBufferTopic > instanceObserver = (
                    AbstractInstanceObserver < PDCBufferTopic >)
                    instanceIter.next();

        Iterator createdIter = created.entrySet().iterator();
            while (
                   (createdIter.hasNext()) &&
                   (!isExiting)
                   )
            {
                try
                {
                    Map.Entry < Long, PDCBufferTopic > entry = (Map.Entry < Long, PDCBufferTopic >)
                            createdIter.next();
                    instanceObserver.onDataUpdate(
                              DataUpdateEvent.CREATION, entry.getKey(),
                              entry.getValue());
            }
            catch (Throwable e)
            {
                Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
            }
        }
        Iterator updatedIter = updated.entrySet().iterator();
        while (
               (updatedIter.hasNext()) &&
               (!isExiting)
               )
        {
            try
            {
                Map.Entry < Long, PDCBufferTopic > entry = (Map.Entry < Long, PDCBufferTopic >)
                        updatedIter.next();
                instanceObserver.onDataUpdate(
                            DataUpdateEvent.UPDATE, entry.getKey(),
                            entry.getValue());
            }
            catch (Throwable e)
            {
                Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
            }
        }


        Iterator deletedIter = deleted.iterator();
        while (
               (deletedIter.hasNext()) &&
               (!isExiting)
               )
        {
            try
            {
                Long handle = (Long)
                        deletedIter.next();
                // A deletion carries the handle and a null sample.
                instanceObserver.onDataUpdate(
                                  DataUpdateEvent.DELETION,
                        handle, null);
            }
            catch (Throwable e)
            {
                Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
            }
        }
    } // fin while


        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Return the unique identifier of this CofDataReader.
     * @return The unique identifier.
     */
    public String getInstanceIdentifier()
    {
        // Returns the key built in the constructor from topic name and domain id, for instance
        // "Track5".
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return dataStoreName;
    }

    /**
     * Return the String corresponding to the associated return code.
     * @param code the return code we want a String message.
     * @return The corresponding String message.
     */
    protected String returnCodeToString( int code )
    {
        // Maps a DDS return code to its constant name for log and exception messages; any code
        // outside the listed ones gives "UNKNOWN".
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"code = " + code);
        String result = "";

        switch ( code )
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
     * This method takes the read samples of a disposed instance from the DDS.
     * @param handle the handle of the instance in the DDS indexing.
     * @return RETCODE_ERROR (1) if the take_instance failed.
     * @return RETCODE_OK (0) otherwise.
     */
    protected int takeInstance(long handle)
    {
        // Removes from the reader only samples that are already read and belong to a disposed
        // instance; unread samples of that instance stay for a later read or take. Both
        // synchronisation passes call it right after a read has shown the instance disposed, to
        // purge it from the reader.
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        // Overwritten by take_instance; retCode is what the caller sees.
        int result = DDS.RETCODE_NO_DATA.value;
        int retCode = DDS.RETCODE_OK.value;
        // During close the take is skipped and OK is reported, so callers do not treat the
        // shutdown as a failed take.
        if (isExiting)
        {
            return retCode;
        }

        PDCBufferTopicSeqHolder dataSeq = new PDCBufferTopicSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

       try
        {

            // LENGTH_UNLIMITED, READ_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE
            result = (reader).take_instance(
                    dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle,
                    DDS.READ_SAMPLE_STATE.value,
                    DDS.ANY_VIEW_STATE.value,
                    DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

            // Every non-OK code, NO_DATA included, becomes RETCODE_ERROR for the caller:
            // synchronizeFirstObserver ends its pass on it, synchronizeNotFirstObserver only logs
            // it.
            if (result != DDS.RETCODE_OK.value)
            {
                // This occurs quite often: nominal use case.

                String MESSAGE = "take_instance failed with code " + returnCodeToString(result) +
                        ". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                retCode = DDS.RETCODE_ERROR.value;
            }
            else if (dataSeq.value != null)
            {
                // The taken samples are not used; returning the loan is all that is left once the
                // take has removed them.
                if (dataSeq.value.length > 0){
                    reader.return_loan(dataSeq, infoSeq);
                }
            }

        }
        catch (Throwable e)
        {

            // The loan is handed back before the failure is wrapped with its cause and rethrown,
            // so an exception does not leave reader memory on loan.
            if (dataSeq.value != null)
            {
                if (dataSeq.value.length > 0){
                    reader.return_loan(dataSeq, infoSeq);
                    }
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
     * Synchronize a new observer.
     * Then:
     *   + if the new obs is the first obs registered in CofDataReader then:
     *        the samples already in DDS are marked as "have been read" and synchronise them (creation) on the new obs.
     *        This means that read() method is mostly called in this method, in order to mark samples as: "have been read".
     *   + if at least one other observer are already registered in CofDataReader, then:
     * 	    the samples already in DDS are NOT marked as "have been read".
     *        this means that read_instance() method is mostly called in this method, in order to keep samples in a "NOT have been read" state.
     *
     * @param topicObserver topic observer to synchronize, may be null
     * @param instanceObserver instance observer to synchronize, may be null
     */
    protected void synchronize(
            AbstractTopicObserver< PDCBufferTopic > topicObserver,
            AbstractInstanceObserver< PDCBufferTopic > instanceObserver)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        int status;
       // The topic listener is installed once, by the first call that succeeds. Before installing
       // it, a dispose-all that happened while nobody listened is detected through the pending
       // status changes and replayed, so existing observers and knownHandles are reset before the
       // new observer is synchronised.
       if(!topicListenerSet)
            {
               	Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");
                status = topic.get_status_changes();
                // ALL_DATA_DISPOSED_TOPIC_STATUS
                if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0)
                {
                    AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
                    topic.get_all_data_disposed_topic_status(statusHolder);
                    Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);
                    Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");

                    // on_all_data_disposed locks obsMutex itself and addObserver already holds it,
                    // so the lock is released around the call and taken back afterwards, restoring
                    // the state addObserver expects when it unlocks.
                    obsMutex.unlock();
                       Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");

                    on_all_data_disposed(topic);

                       Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");

                    obsMutex.lock();
                       Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
                }

                // ALL_DATA_DISPOSED_TOPIC_STATUS | DATA_AVAILABLE_STATUS
                int result = topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);

                // A non-zero code throws before topicListenerSet is set, so the next addObserver
                // tries again.
                if(result != DDS.RETCODE_OK.value)
                {
                    String message = "An exception has occurred while setting DDS listener: " +
                            returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                    throw e;
                }

                topicListenerSet = true;
            }

        if (!ddsListenerSet)
        {
            Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");
            // DATA_AVAILABLE_STATUS
        	int result = reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);

            // The mask is DATA_AVAILABLE_STATUS alone. As with the topic listener, a failure leaves
            // ddsListenerSet false and the next call retries.
            if(result != DDS.RETCODE_OK.value)
            {
                String message = "An exception has occurred while setting DDS listener: " +
                        returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }
            ddsListenerSet = true;
        }


        // noObserverSet still describes the sets before this observer joins, since addObserver
        // adds the observer only after this returns; empty sets lead to the full first-observer
        // pass, otherwise the existing observers are caught up and the newcomer gets the known
        // instances.
        if (noObserverSet)
        {

            synchronizeFirstObserver(topicObserver, instanceObserver);

        }
        else{

            synchronizeNotFirstObserver(topicObserver, instanceObserver);

        }

        Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,  "New observer synchronisation ok");
    }

    /**
     * Called through synchronize when no observer is registered. A read with any sample state
     * returns the same samples again, so the while loop does not end by running out of data alone;
     * it ends when a read meets a handle already put in knownHandles during this pass, when an
     * invalid-data handle repeats, when takeInstance fails, on NO_DATA, or on exception. Example:
     * handles 3 and 7 with one unread sample each give creations 3 and 7 on the first read; the
     * second read sees them again, put returns their old counts, and the loop stops with no
     * update.
     */
    protected void synchronizeFirstObserver(
            AbstractTopicObserver< PDCBufferTopic > topicObserver,
            AbstractInstanceObserver< PDCBufferTopic > instanceObserver)
    {
        // Rebuilds knownHandles from the samples held by the reader and reports each alive
        // instance to the new observer as a creation. Each read takes every sample of the reader
        // (LENGTH_UNLIMITED) with any sample, view and instance state. The whole pass runs under readMutex with
        // callBackTheadId set, so a readInstance call from a callback on this thread is rejected.
        // Exactly one of the two observers is expected; if both are given, only the topic observer
        // is notified. isExiting ends the pass without notifying.
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        // The new observer is notified of the created samples every MAX_DATA_NUMBER samples.
        final int MAX_DATA_NUMBER = 100;
        // Counts creations gathered since the last flush; only creations increase it.
        int dataNb = 0;


        long sHandle = 0;
        boolean continueLoop = true; // Force exit from the 'while(nextSampleAvailable)' when an error occurs.
        boolean nextSampleAvailable = true; // Force exit from the 'while(nextSampleAvailable)' when no more data is available.
        PDCBufferTopic sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_OK.value;
        int i = 0;
        // A single read asks for every sample the reader holds, so each iteration sees the whole
        // content, not a slice.
        int sampleSize = DDS.LENGTH_UNLIMITED.value;

        Map< Long, PDCBufferTopic > createdNewObs = new TreeMap< Long, PDCBufferTopic >();
        Map< Long, PDCBufferTopic > updatedNewObs = new TreeMap< Long, PDCBufferTopic >();
        List< Long > deletedNewObs = new ArrayList< Long >();
        Set< Long > seenHandles = new HashSet< Long >();

        PDCBufferTopicSeqHolder dataSeq = new
                PDCBufferTopicSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        try
        {
            // The map is rebuilt from scratch under readMutex, and queued samples from
            // readInstance are dropped: with no observer registered they have no receiver, and
            // this pass reads every sample of the reader, those included.
            knownHandles.clear();
            dataQueueMutex.lock();
            try
            {
                dataQueue.clear();
            }
            finally
            {
                dataQueueMutex.unlock();
            }
            callBackTheadId = Thread.currentThread().getId();

            Logger.CDMW_DEBUG_NOALERT(logger, "com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopicCofDataReader synchronize a new observer (when there is no observer set).");

            while (
                    (nextSampleAvailable) && (continueLoop)
                    )
            {
                Logger.CDMW_DEBUG_9(logger,
                        "Read samples(", sampleSize,
                        "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");
                if (isExiting)
                {
                    // Returning here still runs the finally block, which clears callBackTheadId
                    // and unlocks readMutex; nothing gathered so far is delivered.
                    return;
                }

                result = reader.read(dataSeq, infoSeq, sampleSize,
                                    DDS.ANY_SAMPLE_STATE.value,
                                    DDS.ANY_VIEW_STATE.value,
                                    DDS.ANY_INSTANCE_STATE.value
                                    );

                if(result == DDS.RETCODE_OK.value)
                {
                    if (dataSeq != null && dataSeq.value != null)
                    {
                        if (dataSeq.value.length > 0){

                            Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeq.value.length,  SAMPLES_MATCH);

                            for(i = 0; i< dataSeq.value.length; i++){
                                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                                    CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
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

                                if (0 == info.sample_rank)
                                {
                                    // not NOT_ALIVE_DISPOSED_INSTANCE_STATE
                                    if(info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
                                    {
                                        // Alive and no-writers instances land here. Valid samples
                                        // decide creation or update, while samples without valid
                                        // data only feed seenHandles so that a repeated handle can
                                        // end the loop.
                                        if (info.valid_data)
                                        {
                                            // put returns null only for the first sample of a
                                            // handle in this pass, since the map was cleared at
                                            // the start; that sample becomes a creation and its
                                            // disposed_generation_count is stored. A later sample
                                            // of the same handle stops the loop after the current
                                            // read and, if still unread, becomes an update; the
                                            // for loop still finishes the current read.
                                            if (null == knownHandles.put(sHandle, info.disposed_generation_count)){
                                                Logger.CDMW_DEBUG_NOALERT(logger, "Sample with handle ",
                                                        sHandle,
                                                      " has its disposed_generation_count attribute equals to ",
                                                        info.disposed_generation_count);

                                                Logger.CDMW_DEBUG_9(logger, "Sample with handle ", 
                                                    sHandle,
                                                    " is alive: notify new obs about creation.");

                                                // The read and take counters are kept only while the
                                                // PERFO_DEBUG_RDI level is enabled; a handle first
                                                // met by a read starts at read 1, take 0.
                                                if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                                                 {
                                                    if (!readMap.containsKey(sHandle))
                                                    {
                                                        readMap.put(sHandle, 1);
                                                        takeMap.put(sHandle, 0);
                                                    }
                                                    else
                                                    {
                                                        int counter = readMap.get(sHandle);
                                                        readMap.put(sHandle, counter + 1);
                                                    }
                                                    String functionName = "read synchronizeFirstObserver";
                                                    logStat(functionName,  sHandle, info.source_timestamp);
                                                }

                                                createdNewObs.put(sHandle, sample);
                                                dataNb++;
                                            } 
                                            else {
                                                continueLoop = false;
                                                
                                                // NOT_READ_SAMPLE_STATE
                                                if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value){
                                                    Logger.CDMW_DEBUG_9(logger, "Sample with handle ",
                                                        sHandle,
                                                        " is alive: notify new obs about update.");
                                                    
                                                    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                                                     {
                                                        if (!readMap.containsKey(sHandle))
                                                        {
                                                            readMap.put(sHandle, 1);
                                                            takeMap.put(sHandle, 0);
                                                        }
                                                        else
                                                        {
                                                            int counter = readMap.get(sHandle);
                                                            readMap.put(sHandle, counter + 1);
                                                        }
                                                        String functionName = "read synchronizeFirstObserver";
                                                        logStat(functionName,  sHandle, info.source_timestamp);
                                                    } 

                                                    // A repeated unread sample of an already known
                                                    // handle is an update; an already read repeat adds
                                                    // nothing.
                                                    updatedNewObs.put(sHandle, sample);
                                                }
                                            }
                                        }
                                        else if (!seenHandles.add(sHandle))
                                        {
                                            continueLoop = false;
                                        }
                                    }
                                    else{
                                    Logger.CDMW_DEBUG_9(logger, "Sample with handle ", sHandle, " is deleted. Take it to clean topic for next read.");

                                          int retCodeTake = DDS.RETCODE_OK.value;
                                          // A take returning 1 ends the pass. A handle found in
                                          // knownHandles is removed and listed as deleted.
                                          retCodeTake = takeInstance(sHandle);
                                            if (DDS.RETCODE_ERROR.value == retCodeTake)
                                            {
                                                 continueLoop = false;                                                           
                                            }
                                            // Example: handle 5 alive on the first read and
                                            // disposed before the second; the new observer then
                                            // gets creation 5 and, at the end of the pass,
                                            // deletion 5.
                                            if (null != knownHandles.remove(Long.valueOf(sHandle)))
                                            {
                                                deletedNewObs.add(Long.valueOf(sHandle));
                                            }

                                    }

                                }
                                else{
                                    String MESSAGE = "A sample with handle " + sHandle +  " has sample_rank > 0! Historical data not supported. Sample ignored." ;
                                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                                }

                                
                            }
                            
                            // The loan is returned before any flush, so no observer call runs
                            // while reader memory is on loan.
                            if (dataSeq.value.length > 0)
                            {
                                reader.return_loan(dataSeq,
                                        infoSeq);
                            }

                            

                            // Checked after each read of the whole reader, so a batch holds every
                            // creation of that read. Only creations are flushed here; updates
                            // and deletions wait for the end of the pass.
                            if (MAX_DATA_NUMBER <= dataNb)
                            {
                                    // Synchronise the new observer by simulate creation event.

                                    // the given observer may be null
                                    if (topicObserver != null)
                                    {

                                        // Example: one read of 250 new instances reaches the check
                                        // with dataNb 250 and flushes all 250 in one call, not in
                                        // batches of 100; the final call of the pass then gets an
                                        // empty creation map.
                                        try {
                                            topicObserver.onDataUpdate(createdNewObs,
                                                    new TreeMap<Long, PDCBufferTopic>
                                                            (),
                                                    new ArrayList < Long > ());
                                        } catch (Throwable e) {
                                            Logger.CDMW_INFO_NOALERT(logger,
                                                    "An observer throws an exception:" + e);
                                        }
                                    }
                                    else if (instanceObserver != null)
                                    {
                                        // Without a topic observer, each creation goes to the
                                        // instance observer one by one, in ascending handle order
                                        // of the TreeMap.
                                        Iterator createdIter = createdNewObs.entrySet().iterator();
                                        while (createdIter.hasNext())
                                        {
                                            Map.Entry < Long, PDCBufferTopic > entry = (Map.Entry < Long, PDCBufferTopic >)
                                                    createdIter.next();
                                            try
                                            {
                                            instanceObserver.onDataUpdate(
                                                    DataUpdateEvent.CREATION, entry.getKey(),
                                                    entry.getValue());
                                            }
                                            catch (Throwable e)
                                            {
                                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                                            }
                                    }
                                        
                                    }



                                // Clearing after the flush keeps those creations out of the final
                                // notification.
                                createdNewObs.clear();
                                dataNb = 0;
                            }

                        }
                    }

                }
                else if (result == DDS.RETCODE_NO_DATA.value)
                {
                    Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.");
                    // NO_DATA ends the loop normally and leads to the final notification.
                    nextSampleAvailable = false;
                }
                else
                {
                    // Any other return code aborts the pass: the exception goes through the
                    // DataReaderException handler below, and readMutex is released in finally.
                    String message = "An exception has occured while reading: " + returnCodeToString(result);
                    DataReaderException e = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(logger,e.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                    throw e;
                }

            }


            // On synchronise les nouveaux evenement sur le nouvel observeur
            // comme dans notifyObservers mais sur l'observer souhaité
      if(topicObserver != null)
                {
              // The topic observer gets two calls here, even when everything is empty: first the
              // remaining creations, then updates with deletions. Unlike notifyObserver there is
              // no emptiness test.
              try
              {
              topicObserver.onDataUpdate(createdNewObs,
                                         new TreeMap< Long, PDCBufferTopic>
                                         (),
                                         new ArrayList < Long>());
            }
              catch (Throwable e)
              {
              Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: "+ e);
            }

                    try
                    {
            topicObserver.onDataUpdate(new TreeMap<Long, PDCBufferTopic>
                                           (),
                                       updatedNewObs,
                                       deletedNewObs);
              }
              catch (Throwable e)
              {
              Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:"+ e);
            }
         }

      else if (instanceObserver != null)
      {
                //on notifie les abstractInstancesObservers
            Map.Entry < Long,PDCBufferTopic > entry;
            // The instance observer receives CREATION, then UPDATE, then DELETION events with a
            // null sample, each in collection order; an empty pass produces no call.
            Iterator instanceIter2 = createdNewObs.entrySet().iterator();
            while (instanceIter2.hasNext() )
            {
              entry = (Map.Entry< Long,PDCBufferTopic >)instanceIter2.next();
              try
              {
                instanceObserver.onDataUpdate(
                      DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
              }
              catch (Throwable e)
              {
                Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: "+ e);
              }
            }
              instanceIter2 = updatedNewObs.entrySet().iterator();
              while (instanceIter2.hasNext() )
              {
                 entry = (Map.Entry< Long,PDCBufferTopic >)instanceIter2.next();
                 try
                 {
                    instanceObserver.onDataUpdate(
                        DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                 }
                 catch (Throwable e)
                 {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: "+ e);
                 }
                 }
              Iterator instanceIter3 = deletedNewObs.iterator();
              while (instanceIter3.hasNext() )
              {
                 Long dHandle = (Long)instanceIter3.next();
                 try
                 {
                 instanceObserver.onDataUpdate(
                     DataUpdateEvent.DELETION, dHandle, null);
                 }
                 catch (Throwable e)
                 {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: "+ e);
                 }
              }

                }
        }
        catch (DataReaderException e)
        {
            // A DataReaderException thrown above is passed on unchanged, after any loan still
            // held is returned. Other throwables are wrapped after that too.
            if (dataSeq.value != null)
            {
                if(dataSeq.value.length>0)
                    reader.return_loan(dataSeq,
                        infoSeq);
            }
            throw e; // Rethrow
        }
        catch (Throwable e)
        {
            if (dataSeq.value != null)
            {
                if(dataSeq.value.length>0)
                    reader.return_loan(dataSeq,
                        infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }
        finally
        {
            // callBackTheadId is reset before readMutex is released, on every exit path including
            // the early return and exceptions.
            callBackTheadId = 0;
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }
    }

    /**
     * Synchronize an observer when at least one other observer is already set.
     * The queued alive data are processed first, then each known handle is read with read_instance,
     * so the samples keep their "NOT have been read" state.
     * Not read samples are notified to the other observers before the new observer receives its creations.
     * When the same handle occurs two times, the other observers are notified before the second sample is processed.
     * Notifications are sent every MAX_DATA_NUMBER samples and after the last known handle.
     *
     * @param topicObserver the observer on which we want to synchronize data.
     * @param instanceObserver the observer on which we want to synchronize data.
     */
    protected void synchronizeNotFirstObserver(
            AbstractTopicObserver< PDCBufferTopic > topicObserver,
            AbstractInstanceObserver< PDCBufferTopic > instanceObserver)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        // dataNb counts valid alive samples found, not distinct handles: a handle with three valid
        // samples adds three.
        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        PDCBufferTopic sample = null;
        SampleInfo info = null;
        int result = DDS.RETCODE_NO_DATA.value;
        int i = 0;

        Map< Long, PDCBufferTopic > createdNewObs = new TreeMap< Long, PDCBufferTopic >();
        Map< Long, PDCBufferTopic > createdOthersObs = new TreeMap< Long, PDCBufferTopic >();
        Map< Long, PDCBufferTopic > updatedOthersObs = new TreeMap< Long, PDCBufferTopic >();
        List< Long > deletedOthersObs = new ArrayList< Long >();

        // Handles holding an unread sample in the batch for the other observers, used to split the
        // batch when a handle repeats.
        Set< Long > handles = new TreeSet< Long >();

        // Samples queued by readInstance go to the already registered observers first; the
        // newcomer is not yet in the sets, and the creations this produces enter knownHandles
        // before it is copied below.
        processAliveData(dataQueue, true);
        callBackTheadId = Thread.currentThread().getId();

        PDCBufferTopicSeqHolder dataSeq = new
                PDCBufferTopicSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        try
        {

            Logger.CDMW_DEBUG_NOALERT(logger, "com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopicCofDataReader synchronize a new observer (when there is at least one other observer set).");

            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
            // The handles are copied under readMutex and the lock is released at once; the loop
            // iterates the copy because it removes and puts entries of knownHandles as it goes,
            // which would break an iterator over the map itself.
            Map< Long, Integer > tmpSet = new HashMap< Long, Integer >();
            tmpSet.putAll(knownHandles);
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

            // The counter reaching this size marks the last handle and forces the final flush.
            // With no known handle the loop body never runs and the new observer receives no call.
            final int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;

            for (Map.Entry< Long, Integer > entryHandles: tmpSet.entrySet())
            {
                if (isExiting)
                {
                    // Returning here runs finally, which only clears callBackTheadId; nothing
                    // gathered is sent.
                    return;
                }

                long handle = entryHandles.getKey();
                int disposedGenerationCount = entryHandles.getValue();

                knownHandlesCounter++;


                Logger.CDMW_DEBUG_9(logger,
                        "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
                        "knownHandle=", handle);

                // One read_instance per known handle with every state, so both unread and read
                // samples of the instance come back.
                result = reader.read_instance(
                        dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle,
                        DDS.ANY_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value,
                        DDS.ANY_INSTANCE_STATE.value
                       );

                if(result == DDS.RETCODE_OK.value)
                {
                        if (dataSeq != null && dataSeq.value != null)
                        {
                            if (dataSeq.value.length > 0)
                            {
                                Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeq.value.length, SAMPLES_MATCH);

                                for(i = 0; i< dataSeq.value.length; i++){

                                    sample = dataSeq.value[i];
                                    info = infoSeq.value[i];

                                    if (info.sample_rank != 0)
                                    {

                                        String MESSAGE = "A sample with handle " + handle +  " has sample_rank > 0! Historical data not supported. Sample ignored." ;
                                        Logger.CDMW_INFO_NOALERT(logger, MESSAGE);

                                    }
                                    else
                                    {
                                        // NOT_READ_SAMPLE_STATE
                                        if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && !handles.add(handle))
                                        {
                                            // Second sample with the same handle: notify the other observers
                                            // before processing this second sample.
                                            Logger.CDMW_DEBUG_9(logger, "Second sample with handle ", handle, ", notify before check this second sample.");
                                            notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                            createdOthersObs.clear();
                                            updatedOthersObs.clear();
                                            deletedOthersObs.clear();
                                            // The batch restarts holding only this handle, so a
                                            // batch carries at most one unread-sample event per
                                            // handle.
                                            handles.clear();
                                            handles.add(handle);
                                        }
                                        // NOT_ALIVE_DISPOSED_INSTANCE_STATE
                                        if(info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
                                        {
                                            // A disposed instance is reported only to the other
                                            // observers; the newcomer gets no event for it. A
                                            // failed take is only logged here, unlike in
                                            // synchronizeFirstObserver.
                                            Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle, " is deleted: notify other observers.");
                                            deletedOthersObs.add(handle);
                                            knownHandles.remove(handle);
                                            int retCodeTake = DDS.RETCODE_OK.value;
                                            retCodeTake = takeInstance(handle);
                                            if (DDS.RETCODE_ERROR.value == retCodeTake)
                                            {
                                                Logger.CDMW_DEBUG_9(logger,
                                                        "Unable to take the sample with handle ",
                                                        handle);
                                            }
                                        }
                                        else if (info.valid_data)
                                        {


                                                    // Every valid alive sample, read or unread, is
                                                    // offered to the new observer as a creation; with
                                                    // several samples for a handle, the TreeMap keeps
                                                    // the last one.
                                                    createdNewObs.put(handle, sample);
                                                    dataNb++;

                                                    // NOT_READ_SAMPLE_STATE
                                                    if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                                    {

                                                           // A NEW view state with a disposed_generation_count
                                                           // above the one stored for the handle means the
                                                           // instance was disposed and revived; on an online
                                                           // host this is reported as deletion then creation.
                                                           // Example: stored 2, sample 3, so 3 - 2 = 1 > 0: the
                                                           // batch holding deletion 4 is flushed, creation 4
                                                           // starts the next batch and knownHandles stores 3.
                                                           // On a host that is not online, or with no increase,
                                                           // it is an update.
                                                           boolean isOnline = CommonDefs.isOnlineHost();
                                                            // NEW_VIEW_STATE
                                                            if (  (info.view_state == DDS.NEW_VIEW_STATE.value) &&
                                                                (info.disposed_generation_count - disposedGenerationCount > 0) &&
                                                                isOnline )
                                                            {
                                                            	String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " +  info.disposed_generation_count  + " disposedGenerationCount = " +   disposedGenerationCount;
                        	                                    Logger.CDMW_DEBUG_NOALERT(logger, message);
                        	                                    Logger.CDMW_DEBUG_1_NOALERT(logger, "A sample with handle ", handle, " has been quickly deleted and created," +
                        	                                        " a dispose has been missed: simulate a deletion.");
                                                                deletedOthersObs.add(handle);
                                                                // The deletion is flushed in its own batch because
                                                                // notifyObserver sends creations before deletions;
                                                                // in one batch the instance observers would see
                                                                // creation 4 before deletion 4.
                                                                notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                                                createdOthersObs.clear();
                                                                updatedOthersObs.clear();
                                                                deletedOthersObs.clear();
                                                                handles.clear();
                                                                handles.add(handle);
                                                                Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle,
                                                                " is created: synchronise new obs and notify other observers.");
                                                                createdOthersObs.put(handle, sample);
                                                                knownHandles.put(handle, info.disposed_generation_count);
                                                           }
                                                           else
                                                           {
                                                                String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " +  info.disposed_generation_count  + " disposedGenerationCount = " +   disposedGenerationCount;
                    	                                        Logger.CDMW_DEBUG_NOALERT(logger, message);
                                                                Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle,
                                                                " is updated: synchronise new obs and notify other observers.");
                                                                updatedOthersObs.put(handle, sample);
                                                           }

                                                    }
                                                    //else on ne traite pas les read faites
                                        }
                                        else
                                        {
                                            // Samples of an alive or no-writers instance without
                                            // valid data are logged and skipped.
                                            Logger.CDMW_INFO_NOALERT(logger,
                                                            "A sample with handle " + handle +
                                                            " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                                        }
                                    }
                                }
                            
                            } // if length > 0
                        }
              
                }
                else{
                    // Any non-OK code, NO_DATA included, is only logged, and the scan goes on with
                    // the next handle.
                    Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle " +
                                           handle + " is unreadable.");
                }

                // The loan is handed back after every handle, whatever the return code, as long as
                // samples were lent.
                if (dataSeq.value != null)
                {
                if(dataSeq.value.length>0)
                    reader.return_loan(dataSeq,
                                       infoSeq);
                }

                if ((MAX_DATA_NUMBER <= dataNb) || // Send notification only when queue is full in order to limit the number of observer synchronizations.
                    (knownHandlesSize == knownHandlesCounter)) // If this is the last loop, synch new obs.
                {
                    // Example with one valid sample per handle and 250 known handles: flushes
                    // happen after handles 100, 200 and 250. The other observers are notified
                    // before the newcomer, whose topic observer gets creations only, with empty
                    // update and deletion collections.
                    notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

                     if(topicObserver != null)
                        {

                         	try
                            {
                            topicObserver.onDataUpdate(createdNewObs,
                                                        new TreeMap< Long, PDCBufferTopic>(),
                                                        new ArrayList < Long>());
                        	}
                        	catch (Throwable e)
                        	{
                        		Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        	}

                    }
                    else if (instanceObserver != null)
                   {
               
                    // Without a topic observer, the creations go one by one to the instance
                    // observer, in ascending handle order.
                    Iterator instanceIter2 = createdNewObs.entrySet().iterator();
                    Map.Entry < Long,PDCBufferTopic > entry;
                    while (instanceIter2.hasNext())
                    {
                        entry = (Map.Entry< Long,PDCBufferTopic >)instanceIter2.next();
                   
                        try{
                            instanceObserver.onDataUpdate(
                                       DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                        	}
                        	catch (Throwable e)
                        	{
                        		Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                        	}
                    }
                   }

                    // All batch state is reset after a flush so the next batch starts empty.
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
            // A loan still held when a read failed is returned before the exception is rethrown or
            // wrapped.
            if (dataSeq.value != null &&
                dataSeq.value.length>0)
            {
                reader.return_loan(dataSeq,
                                   infoSeq);
            }
            throw e; // Rethrow
        }
        catch (Throwable e)
        {


            if (dataSeq.value != null &&
                dataSeq.value.length>0)
            {
                reader.return_loan(dataSeq,
                                   infoSeq);
            }
            String message = UNEXPECTED_EXCEPTION + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }
        finally
        {
            // Only the callback marker is reset here; readMutex is not held at this point, since
            // it was released right after the handles were copied.
            callBackTheadId = 0;
        }

    }

    //////////// Interface de Cof ///////////


    /**
     * Read the sample referenced by the handle.
     * Use read_instance method of DDS.
     * @param handle The handle of the sample to read. 
     * It is an id in the indexing of the DDS.
     * @return The latest valid sample, or null.
     * @exception DataReaderException when called in a callback from this CofDataReader or when the read fails.
     */
    @Override
    public PDCBufferTopic readInstance(Long handle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        Logger.CDMW_DEBUG_9(logger, "Try to read instance with handle ", handle);

        PDCBufferTopicSeqHolder dataSeq = new
                PDCBufferTopicSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

        // A typed null used both as the default result and as the data of queued samples without
        // valid data.
        final PDCBufferTopic nullInstance = null;
        PDCBufferTopic latestSample = nullInstance;

        // callBackTheadId holds the id of the thread that is inside on_data_available_by_slice
        // or a synchronize pass. A call from an observer callback on that thread is refused,
        // before readMutex, which a synchronize pass still holds.
        if(Thread.currentThread().getId() == callBackTheadId)
        {
            DataReaderException ex = new DataReaderException( "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.");
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

        try
        {
            // After close the method returns null without touching the reader; the finally block
            // still releases readMutex.
            if (isExiting)
            {
                return latestSample;
            }

            Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, handle ", handle,
             ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");

            // Disposed instances are excluded by the instance-state mask, so a disposed handle
            // gives NO_DATA and a null result.
            int result  = reader.read_instance(
                        dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, (long)handle,
                        DDS.ANY_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value,
                        DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

         if(result == DDS.RETCODE_OK.value)
            {
          if (dataSeq != null && dataSeq.value != null)
            {
                if (dataSeq.value.length > 0)
                {
               Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeq.value.length, SAMPLES_MATCH);
               PDCBufferTopic sample = null;
                    SampleInfo info = null;

           for(int i = 0; i< dataSeq.value.length; i++){
                sample = dataSeq.value[i];
                info = infoSeq.value[i];
          
                // 1) Get the data in the read (to keep it, the read is needed for lock or unlock reasons)
                // 2) Put the data in the Queue to be processed later when it will possible.

                if (0 == info.sample_rank)
                {
               
                 // NOT_READ_SAMPLE_STATE
                 if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value){
                    
                    // Reading marks the sample as read, so the NOT_READ read in
                    // on_data_available_by_slice would no longer return it. Unread samples are
                    // therefore queued in arrival order, with a null data when invalid, for
                    // processAliveData to deliver on the next callback or synchronisation.
                    dataQueueMutex.lock();
                    try
                    {
                        if (info.valid_data)
                        {

                            SampleData pair = new
                                    SampleData(
                                     info,
                                     sample);
                            dataQueue.addLast(pair);
                        }
                        else
                        {
                                SampleData pair = new SampleData(
                                        info,
                                        nullInstance);
                                dataQueue.addLast(pair);
                        }
                    }
                    finally
                    {
                        dataQueueMutex.unlock();
                    }
     }
                    // The latest valid sample is returned, whether it was already read or not.
                    if (info.valid_data)
                  {


                    // Overwritten by each valid sample in sequence order, so with samples valid A,
                    // invalid, valid B, the result is B.
                    latestSample = sample;
                   }


                }
                else
                {

                String MESSAGE = "A sample with handle " + handle +  " has sample_rank > 0! Historical data not supported. Sample ignored." ;
                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);


                }

                }

               

            if (dataSeq.value.length>0)
                {
                     reader.return_loan(dataSeq, infoSeq);
                }

          }
            }

        }
       else if(result == DDS.RETCODE_BAD_PARAMETER.value) 
        {

               // BAD_PARAMETER yields null instead of an exception, just as NO_DATA does; any
               // other non-OK code throws.
               latestSample = null;

        }

        
        else if (result != DDS.RETCODE_NO_DATA.value) 
            {
                String message = "An error has occured while reading: " + returnCodeToString(result);
                DataReaderException e = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger,e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            }

        }
        catch (DataReaderException e)
        {
            // The DataReaderException this method throws for a failed read comes before any
            // samples are on loan, so it is passed on as it is.
            throw e; // Rethrow
        }
        catch (Throwable e)
        {
            if (dataSeq.value != null &&
                dataSeq.value.length>0)
            {
                reader.return_loan(dataSeq,
                                   infoSeq);
            }
            String message = "In read_instance with handle "+handle+ ", unexpected exception caught: " + e;
            DataReaderException ex = new DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }
        finally
        {
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            // readMutex is released on every exit, including the isExiting return.
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,  "ReadInstance ok");
        return latestSample;
    }

    /**
     * Process alive data queue.
     * Called by:
     * - on_data_available_by_slice
     * - synchronizeNotFirstObserver
     * All these methods can ask notification to observers.
     * @param mutexLockNeeded true when the given queue is the dataQueue member (protected by dataQueueMutex), false for a temporary queue.
     * @param aDataQueue the data queue to process, can be a temporary queue or the queue member of this CofDataReader.
     */
    private void processAliveData(LinkedList < SampleData > aDataQueue, boolean mutexLockNeeded)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        // The maps and list hold the current batch; handles tracks the handles already in it, so a
        // repeated handle splits the batch and no notification carries two events for the same
        // handle.
        Map< Long, PDCBufferTopic > created = new TreeMap< Long, PDCBufferTopic >();
        Map< Long, PDCBufferTopic > updated = new TreeMap< Long, PDCBufferTopic >();
        List< Long > deleted = new ArrayList< Long >();
        Set< Long > handles = new TreeSet< Long >();

        // The member queue is shared with readInstance, so it is locked; a temporary queue built
        // by the caller belongs to that call and needs no lock.
        if (mutexLockNeeded)
        {
            dataQueueMutex.lock();
        }
        try
        {
            // Entries are removed as they are handled; if close interrupts the loop, the rest stay
            // in the queue.
            while (
                   (!aDataQueue.isEmpty()) &&
                   (!isExiting)
                   )
            {
                SampleData pair = aDataQueue.removeFirst();
                SampleInfo info = pair.info;
                PDCBufferTopic data = pair.data;
                Long handle = info.instance_handle;

                if (info.sample_rank != 0)
                {
                    String MESSAGE = "A sample with handle " + handle +  " has sample_rank > 0! Historical data not supported. Sample ignored." ;
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    continue;
                }

                // This also drops the null-data entries readInstance queues for invalid samples.
                if (!info.valid_data)
                {
                    String MESSAGE  = "A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    continue; // To next element of queue
                }
                else // Case with valid_data = true
                {
                    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                    {
                        if (!readMap.containsKey(handle))
                        {
                            readMap.put(handle, 1);
                            takeMap.put(handle, 0);
                        }
                        else
                        {
                            int counter = readMap.get(handle);
                            readMap.put(handle, counter + 1);
                        }
                        String functionName = "read processAliveData";

                        logStat(functionName, handle, info.source_timestamp);

                    }
                }
                // Example: a queue with a NEW sample of handle 5, then a NOT_NEW one of 5, then a
                // NOT_NEW one of the unknown handle 8: 5 is batched as a creation, the second 5
                // flushes that batch, then 5 becomes an update and 8 a simulated creation, sent
                // together at the end.
                if (!handles.add(handle))
                {
                    // The queue lock is released while observers run, so readInstance can still
                    // queue samples meanwhile, and taken back before the queue is touched again.
                    if (mutexLockNeeded)
                    {
                        dataQueueMutex.unlock();
                    }
                    try
                    {
                        // Notify observers when this handle already exists in a notification sequence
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
                            dataQueueMutex.lock();
                        }
                    }
                }

                // Notifications
                // NEW_VIEW_STATE
                if (info.view_state == DDS.NEW_VIEW_STATE.value)
                {
                    // A NEW view on a known handle compares generation counts: stored 2 and
                    // received 3 give 1 > 0, so on an online host the handle is reported deleted,
                    // flushed, then created with 3 stored; otherwise it is an update. An unknown
                    // handle is a plain creation.
                    if (knownHandles.containsKey(handle)){
                        Logger.CDMW_DEBUG_NOALERT(logger, "For handle ", handle, ", NEW disposed_generation_count=", info.disposed_generation_count,", OLD disposed_generation_count=",knownHandles.get(handle));

                       boolean isOnline = CommonDefs.isOnlineHost();
                            if (  (info.disposed_generation_count - knownHandles.get(handle) > 0) &&
                                 isOnline
                                   )
                            {
                            	String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " +  info.disposed_generation_count  + " this.knownHandles.get(handle) = " +   knownHandles.get(handle);
	                            Logger.CDMW_DEBUG_NOALERT(logger, message);

	                            Logger.CDMW_DEBUG_1_NOALERT(logger, "A sample with handle ", handle, " has been quickly deleted and created," +
	                                   " a dispose has been missed: simulate a deletion.");
                                // Flushing right after adding the deletion keeps deletion and
                                // creation of one handle in separate notifications, since
                                // notifyObserver sends creations before deletions.
                                deleted.add(handle);
                                knownHandles.remove(handle);
                                //now we will have to notify
                                if (mutexLockNeeded)
                                {
                                    dataQueueMutex.unlock();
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
                                            dataQueueMutex.lock();
                                    }
                    	        }
                                Logger.CDMW_DEBUG_9(logger, "The instance having ", handle,
                                " as handle has been created.");
                                created.put(handle, data);
                                knownHandles.put(handle,  info.disposed_generation_count);
                           }
                    	   else
                           {
                    		    String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " +  info.disposed_generation_count  + " this.knownHandles.get(handle) = " +   knownHandles.get(handle);
    	                        Logger.CDMW_DEBUG_NOALERT(logger, message);
                            	Logger.CDMW_DEBUG_9(logger, "The instance having ", handle, " as handle has been updated.");
                                updated.put(handle, data);
                           }


                    }
                    else
                    {
                        Logger.CDMW_DEBUG_9(logger, "The instance having ", handle,
                                " as handle has been created.");
                        created.put(handle, data);
                        knownHandles.put(handle, info.disposed_generation_count);
                    }
                }
                else if(knownHandles.containsKey(handle))
                {
                    Logger.CDMW_DEBUG_9(logger, "The instance having ", handle,
                    " as handle has been updated.");
                    updated.put(handle, data);
                }
                else
                {
                    // This case happens when observers have missed a create event
                    Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle ",
                     handle,
                    " is NOT_NEW and UNKNOWN: simulate a creation.");
                    // The stored generation count lets a later NEW sample of this handle be
                    // compared against it.
                    created.put(handle, data);
                    knownHandles.put(handle, info.disposed_generation_count);
                }
            } //while
        }
        finally
        {
            if (mutexLockNeeded)
            {
                dataQueueMutex.unlock();
            }
        }
        // Notify observers
        notifyObserver(created, updated, deleted);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    }


    /**
     * Notify this change to observers.
     * @param aTopic is not used.
     */
    public void on_all_data_disposed(Topic aTopic){
    
        // Called by DDS through the topic listener and by synchronize for a status found pending.
        // Every registered observer is told, then knownHandles is cleared so any later sample of a
        // handle counts as a creation, and queued samples are dropped; all of it runs under
        // obsMutex.
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        Logger.CDMW_INFO_NOALERT(logger, "All data disposed on this topic, start observers notification");
    obsMutex.lock();
        try{
        
      for (AbstractTopicObserver< PDCBufferTopic > topicObserver:
              topicObservers)
      {
              try{
                topicObserver.onAllDataDisposed();
              }
              catch (Throwable e)
              {
                  Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:"+e);
              }
    }

            for (AbstractInstanceObserver< PDCBufferTopic > instanceObserver:
            instanceObservers)
      {
                try{
                instanceObserver.onAllDataDisposed();

                }
                catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:"+e);
                }
                    }




        knownHandles.clear();
        
        // Clear dataQueue
        dataQueueMutex.lock();
        try
        {
            dataQueue.clear();
        }
        finally
        {
            dataQueueMutex.unlock();
        }
        }
        finally{
            obsMutex.unlock();
    }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,  "");

    }

    /**
     *
     * @param arg0 is not used.
     * @param arg1 is not used.
     */
    public void on_inconsistent_topic(Topic arg0, InconsistentTopicStatus arg1){
        // Only logged; an inconsistent topic changes no state here.
        Logger.CDMW_INFO_NOALERT(logger, "on_inconsistent_topic call back was called by DDS on this topic !");
    }

    /* ---------- interface DataReaderListener ---------- */
    /**
     * Process arriving data on the DDS reader, slice by slice.
     * @param the_reader The reader having data.
     */
    public void on_data_available(DataReader the_reader)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"DDS notification: data changed on this topic.");

        // obsMutex is held across all slices, so observers cannot be added or removed between
        // them. Slices of at most 10 samples per take and per read follow one another until a
        // slice reports nothing more or close starts. Example: 25 unread alive samples give slices
        // of 10, 10 and 5, and the third returns false; exactly 10 gives a full slice, then an
        // empty one that ends the loop.
        boolean finished = false;

                obsMutex.lock();
                try
                {
                    while ( !finished && !isExiting )
                    {
                        finished = !on_data_available_by_slice(the_reader, 10);
                        
                    }
            }
            finally
            {
                obsMutex.unlock();
            }


    }

    /**
     * Process one slice of the arriving data.
     *@param the_reader the same reader that that of on_data_available
     *@param sampleSize size of sample
     *@return true if there may be more data
     */
    public boolean on_data_available_by_slice(DataReader the_reader , int sampleSize)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"DDS notification: data changed on this topic.");


        // Set to true only when a take or read fills the whole slice, which tells
        // on_data_available to call again.
        boolean result = false;
        // Marks this thread for the callback check in readInstance until finally clears it.
        callBackTheadId = Thread.currentThread().getId();

        PDCBufferTopicSeqHolder dataSeqAlive = new PDCBufferTopicSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = DDS.RETCODE_NO_DATA.value;

        PDCBufferTopicSeqHolder dataSeqDeletions = new PDCBufferTopicSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;

        try
        {

            if (noObserverSet)
            {
                // Without observers nothing is read or taken, so samples stay unread in the reader
                // and are found by the first observer's synchronisation.
                return result;
            }

            // Queued samples from readInstance are delivered before new ones are read, which keeps
            // them ahead of the samples read in this slice.
            Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");

            // Process alive data queue, in order to have something to take
            processAliveData(dataQueue,true);


            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            // One readMutex hold covers both the take of disposed samples and the read of unread
            // alive ones, so readInstance cannot read in between; processing happens after the
            // lock is released.
            readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
            try
            {
                  if (isExiting)
                  {
                      // Returning true during close looks like a full slice, but on_data_available
                      // also tests isExiting and stops.
                      return true;
                  }
                  Logger.CDMW_DEBUG_9(logger, "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");

                //Prendre les dispose au cas ou il y aurait une accumulation
                resultDeletions = reader.take(
                        dataSeqDeletions, infoSeqDeletions, sampleSize,
                        DDS.ANY_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value,
                        DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                  Logger.CDMW_DEBUG_9(logger, "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");


                //On ne lit que ceux qui n'ont pas ete deja lus...
                resultAlive = reader.read(
                        dataSeqAlive, infoSeqAlive, sampleSize,
                        DDS.NOT_READ_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value,
                        DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
            }
            finally
            {
                Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
                readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
            }


              // Disposals are handled before the alive samples of the same slice.
              if (resultDeletions == DDS.RETCODE_OK.value)
            {
                if (dataSeqDeletions != null && dataSeqDeletions.value != null)
                {
                        if (dataSeqDeletions.value.length > 0)
                    {
                        // Get the data in the take
                        Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeqDeletions.value.length, SAMPLES_MATCH, " (deletion)");

                        Map< Long, PDCBufferTopic > created = new TreeMap< Long, PDCBufferTopic >();
                        Map< Long, PDCBufferTopic > updated = new TreeMap< Long, PDCBufferTopic >();
                        List< Long > deleted = new ArrayList< Long >();

                        // A take that fills the slice, for example 10 of 10, asks for another
                        // slice.
                        result = result ||
                                 (dataSeqDeletions.value.length >=
                                  sampleSize); // Maybe some data to read -> true.
                        
                       for(int i = 0; i< dataSeqDeletions.value.length; i++){
                    		  SampleInfo info = infoSeqDeletions.value[i];


                              Long handle = info.instance_handle; //autoboxing

                              if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                              {
                                  // A handle first seen by take starts with read 0 and take 1.
                                  if (!takeMap.containsKey(handle))
                                   {
                                      readMap.put(handle, 0);
                                      takeMap.put(handle, 1);
                                 }
                                 else
                                 {
                                    int counter = takeMap.get(handle);
                                    takeMap.put(handle, counter + 1);
                                
                                }
                              String functionName = "take on_data_available_by_slice";
                              logStat(functionName, handle, info.source_timestamp);


                                 }

                                  if (info.sample_rank != 0)
                            {

                                 String MESSAGE = "A sample with handle " + handle +  " has sample_rank > 0! Historical data not supported. Sample ignored." ;
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);

                            }
                            else if (knownHandles.containsKey(handle))
                            {
                                   Logger.CDMW_DEBUG_9(logger, "A sample with handle ", handle, " is deleted.");
                                   deleted.add(handle);
                                   knownHandles.remove(handle);

                                   // sample_state: 1 = READ, 2 = NOT_READ; view_state: 1 = NEW, 2 = NOT_NEW
                                   if((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) &&
                                       (info.view_state == DDS.NOT_NEW_VIEW_STATE.value))
                             {
                                   Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle, " has been deleted." +
                                       " This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                             }
                            else if( (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) &&
                                    (info.view_state == DDS.NEW_VIEW_STATE.value))
                         {
                           Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle, " has been deleted." +
                                                  " This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");

                         }
                            else if ( (info.sample_state == DDS.READ_SAMPLE_STATE.value) &&
                                     info.view_state == DDS.NEW_VIEW_STATE.value )
                        {
                              String MESSAGE = "The sample with handle " + handle + " has been deleted." +
                                                             " This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                              Logger.CDMW_DEBUG_NOALERT(logger,  MESSAGE);

                        }
                        else {
                                Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle, " has been deleted." +
                                                     " This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");

                        }
                            }

                            else{
                               // A disposal of a handle not in knownHandles produces no event,
                               // only a log line.
                               String MESSAGE = "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)";
                              Logger.CDMW_INFO_NOALERT(logger, MESSAGE);

                            }

                            }

                    // --------------------------------------------------------------
                    // Notify
                    // --------------------------------------------------------------
                    notifyObserver(created, updated, deleted);

                       // The loan is returned after the observers are notified.
                       if(dataSeqDeletions.value.length>0)
                    reader.return_loan(dataSeqDeletions,
                                       infoSeqDeletions);

                    }
                }

            }
            else if (resultDeletions != DDS.RETCODE_NO_DATA.value)
            {
                String message = "An exception has occured while reading: " + returnCodeToString(resultDeletions);
                Logger.CDMW_INFO_NOALERT(logger, message);
                notifyErrorhandler(message);
            }



           if (resultAlive == DDS.RETCODE_OK.value)
               {

                   if(dataSeqAlive != null && dataSeqAlive.value != null)
                   {
                        if (dataSeqAlive.value.length > 0){

                    Logger.CDMW_DEBUG_9(logger, THERE_ARE, dataSeqAlive.value.length, SAMPLES_MATCH, " (alive)");

                    // 1) Get the data in the read (to keep it, the "read" is needed for lock or unlock reasons)
                    // 2) Put the data in the Queue to be processed later when it will possible.

                    LinkedList < SampleData > aDataQueue = new LinkedList < SampleData > ();


                    result = result || (dataSeqAlive.value.length >= sampleSize); // Maybe some data to read -> true.

                    for(int i = 0; i< dataSeqAlive.value.length; i++){

                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                            CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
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

                        SampleData pair = new SampleData
                                          (infoSeqAlive.value[i], dataSeqAlive.value[i]);
                          aDataQueue.addLast(pair);
         
                    }


                    // Process the temporary queue of alive data just read.
                    processAliveData(aDataQueue,false);


                        // The samples are turned into events before the loan is returned.
                        if (dataSeqAlive.value.length > 0){
                    reader.return_loan(dataSeqAlive,
                                       infoSeqAlive);
                }

                    }

                }
                }
            else if (resultAlive != DDS.RETCODE_NO_DATA.value)
            {
                String message = "An exception has occured while reading: " + returnCodeToString(resultAlive);
                Logger.CDMW_INFO_NOALERT(logger, message);
                notifyErrorhandler(message);
            }
        }
        catch (Throwable e)
        {
            // Any failure returns whichever loans are held and is reported to the error handlers
            // instead of propagating to DDS; result keeps the value set before the failure.
            if (dataSeqDeletions != null)
            {

                if (dataSeqDeletions.value != null &&  dataSeqDeletions.value.length>0 )
                {
                    reader.return_loan(dataSeqDeletions,infoSeqDeletions);

                }
            }
            if (dataSeqAlive != null)
            {

                if (dataSeqAlive.value != null && dataSeqAlive.value.length>0 )
                {
                    reader.return_loan(dataSeqAlive,infoSeqAlive);
                }

            }
            String message = UNEXPECTED_EXCEPTION + e;
            Logger.CDMW_INFO_NOALERT(logger, message);
            notifyErrorhandler(message);
        }
        finally
        {
            // Cleared on every exit, including the early returns.
            callBackTheadId = 0;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,  "on_data_available ok");
        return result;
    }

    /**
     * Add an error handler.
     * @param obs the error handler
     */
    public void addErrorHandler(ErrorHandler obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        errorHandlerMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an error handler in this CofDataReader.");

            // The set keeps one entry per equal handler, so adding the same handler twice has no
            // extra effect.
            errorHandlers.add(obs);
        }
        finally
        {
            errorHandlerMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Delete an error handler
     * @param obs the error handler
     */
    public void deleteErrorHandler(ErrorHandler obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        errorHandlerMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an error handler of this CofDataReader.");
            errorHandlers.remove(obs);
        }
        finally
        {
            errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Delete all error handlers
     */
    public void deleteErrorHandlers()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        errorHandlerMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove all error handlers of this CofDataReader.");
            errorHandlers.clear();
        }
        finally
        {
            errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Notify error handlers.
     * @param error the error
     */
    private void notifyErrorhandler(String error)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        errorHandlerMutex.lock();
        try
        {
            // Each handler gets the topic name and the message; a handler that throws is logged
            // and the others still run. The error handler lock is held during the calls.
            Iterator iter =  errorHandlers.iterator();
            ErrorHandler errorHandler;
            while ( iter.hasNext())
            {
                errorHandler = (
                                ErrorHandler)
                                iter.next();
                Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
                try{
                errorHandler.onReadError(topicName, error);
            }
            catch (Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:"+e);
            }
            }
        }
        finally
        {
            errorHandlerMutex.unlock();
        }

    }

    /**
     * This method adds/register an observer in the set of this CofDataReader.
     * @param obs The observer to add.
     * @exception DataReaderException if the synchronization of the observer fails.
     */
    public void addObserver(
            AbstractTopicObserver< PDCBufferTopic > obs) throws
                                                                             DataReaderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        // Lock obsMutex, in order to avoid duplication.

        obsMutex.lock();

        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");

            // synchronize runs before the observer joins the set, so notifications sent to
            // existing observers during synchronisation do not reach it; if synchronize throws,
            // the observer is not added and obsMutex is still released.
            synchronize(obs, null);
            // Adding an observer already present synchronises it again while the set keeps one
            // entry.
            topicObservers.add(obs);

            // noObserverSet becomes false, so on_data_available_by_slice starts processing.
            updateNoObserverSet();
        }
        finally
        {
            obsMutex.unlock();
        }



        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * This method adds/register an observer in the set of this CofDataReader.
     * @param obs The observer to add.
     * @exception DataReaderException if the synchronization of the observer fails.
     */
    public void addObserver(
            AbstractInstanceObserver< PDCBufferTopic > obs) throws
                    DataReaderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        // Lock obsMutex, in order to avoid duplication. 

        obsMutex.lock();

        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");

            // Same order as for topic observers: synchronise first, then add.
            synchronize(null,obs);
            instanceObservers.add(obs);

        updateNoObserverSet();
    }
        finally
        {
            obsMutex.unlock();
        }
        
        

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * This method removes an observer from the set of this CofDataReader.
     * @param obs The observer to remove.
     */
    public void deleteObserver(
            AbstractTopicObserver< PDCBufferTopic > obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
            // Removing an absent observer changes nothing; the flag is recomputed either way.
            topicObservers.remove(obs);
            updateNoObserverSet();
        }
        finally
        {
            obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * This method removes an observer from the set of this CofDataReader.
     * @param obs The observer to remove.
     */
    public void deleteObserver(
            AbstractInstanceObserver< PDCBufferTopic > obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
            instanceObservers.remove(obs);
            updateNoObserverSet();
        }
        finally
        {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * This method removes all observers from the set of this CofDataReader.
     */
    public void deleteObservers()
    {

        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove all obs of this CofDataReader.");
            // Both sets become empty, so noObserverSet becomes true and later callbacks return
            // without reading; the listeners stay installed.
            topicObservers.clear();
            instanceObservers.clear();
            updateNoObserverSet();
        }
        finally
        {
            obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /*
     * this method is used to update the noObserverSet attribute,
     * when observer are added or deleted (add,delete obs, remove all Observers)
     */
    private void updateNoObserverSet()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        // Called after each change of the observer sets while obsMutex is held, and once from the
        // constructor.
        if ((topicObservers.isEmpty()) &&
            (instanceObservers.isEmpty()))
        {
            noObserverSet = true;
        }
        else
        {
            noObserverSet = false;
        }

    }

    /**
     * Return the value of the max_istances attribute of the used DRi
     * @return the max instances of the DRi
     */
    public int getMaxInstancesNumber()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        // The value read from the reader QoS at construction.
        return maxInstancesNumber;
    }

    // DataReaderListener
    /**
     *
     * @param the_reader is not used.
     * @param status is not used.
     */
    public void on_requested_deadline_missed(DataReader the_reader,
                                             RequestedDeadlineMissedStatus status)
    {
        // Only logged at debug level; no state changes.
        Logger.CDMW_DEBUG_9(logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    /**
     *
     * @param the_reader is not used.
     * @param status is not used.
     */
    public void on_requested_incompatible_qos(DataReader the_reader,
                                              RequestedIncompatibleQosStatus status)
    {
        // Logged at info level, like on_sample_lost, while the other status callbacks log at debug
        // level.
        Logger.CDMW_INFO_NOALERT(logger, "on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    /**
     *
     * @param the_reader is not used.
     * @param status is not used.
     */
    public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status)
    {
        Logger.CDMW_DEBUG_9(logger, "on_sample_rejected call back was called by DDS on this topic !");
    }

    /**
     *
     * @param the_reader is not used.
     * @param status is not used.
     */
    public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status)
    {
        Logger.CDMW_DEBUG_9(logger, "on_liveliness_changed call back was called by DDS on this topic !");
    }

    /**
     *
     * @param the_reader is not used.
     * @param status is not used.
     */
    public void on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status)
    {
        Logger.CDMW_DEBUG_9(logger, "on_subscription_matched call back was called by DDS on this topic !");
    }

    /**
     *
     * @param the_reader is not used.
     * @param status is not used.
     */
    public void on_sample_lost(DataReader the_reader, SampleLostStatus status)
    {
        Logger.CDMW_INFO_NOALERT(logger, "on_sample_lost call back was called by DDS on this topic !");
    }

    /**
     * Writes one performance line per counted read or take, for example "CDR_read processAliveData
     * Track_5 42 3 0 100 500": function, topic and domain, handle, read and take counts, then the
     * source timestamp seconds and nanoseconds. Callers update readMap and takeMap for the handle
     * first, and both maps get a new handle together, so both counts are present.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
   {
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {

            CommonDefs.COMW_PERFO_DEBUG_RDI(logger,   "CDR_" + aFunctionName + " " + topicName + "_"+ domainId + " " + aHandle + " " + readMap.get(aHandle) + " " + takeMap.get(aHandle)+ " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
        }


 }
}

/*
 * Turns the samples of a typed DDS reader for WhatIfRequestData into creation, update and deletion
 * notifications for two kinds of observers. Topic observers receive batched maps keyed by instance
 * handle, and instance observers receive one event per handle. addObserver runs synchronize, which
 * registers this object as listener on the topic and on the reader and replays the reader's
 * current content to the new observer. From then on, on_data_available feeds taken deletions and
 * newly read samples through processAliveData into notifyObserver. knownHandles is shared by all
 * these paths: it maps every handle already announced as created to the disposed_generation_count
 * seen at that time, and decides whether a sample is a creation, an update or a missed dispose.
 * readInstance reads one instance on demand and queues the samples it marks as read in dataQueue,
 * so the next callback still reports them; close sets isExiting first, then detaches both
 * listeners.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.AllDataDisposedTopicStatusHolder;
import DDS.DataReader;
import DDS.LivelinessChangedStatus;
import DDS.RequestedDeadlineMissedStatus;
import DDS.RequestedIncompatibleQosStatus;
import DDS.SampleInfo;
import DDS.SampleLostStatus;
import DDS.SampleRejectedStatus;
import DDS.SubscriptionMatchedStatus;
import DDS.Time_t;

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
 * One instance serves one topic in one domain. It passes itself to set_listener on both the native
 * topic and the native reader, so DDS calls its on_* methods directly.
 */
public class com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataCofDataReader extends org.omg.CORBA.LocalObject implements AbstractDataReader<com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData>, DDS.DataReaderListener, DDS.ExtTopicListener {

    private static final long serialVersionUID = -4996671092404493901L;
    /**
     * Named after dataStoreName, so trace lines of different topic and domain pairs can be told
     * apart.
     */
    private Logger logger;
    /**
     * Native typed reader. close removes this object as its listener and sets the reference to
     * null while holding readMutex.
     */
    private com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestDataDataReader reader;
    /**
     * Native topic, used for the pending all-data-disposed status and the topic listener; close
     * clears that listener and sets the reference to null.
     */
    private DDS.Topic topic;
    /**
     * topicName followed by domainId, so topic Foo in domain 3 gives Foo3. It is the logger
     * context and the value returned by getInstanceIdentifier.
     */
    private String dataStoreName;
    /**
     * Passed to every error handler with each read error, and written into the RDI trace lines as
     * topicName_domainId.
     */
    private String topicName;
    private int domainId;

    /**
     * Holds a sample's SampleInfo and its data together, so the sample can wait in a queue and be
     * processed later by processAliveData. data is null when readInstance queues a sample without
     * valid data; processAliveData then logs that sample and skips it.
     */
    class SampleData {
        SampleInfo info;
        com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData data;

        public SampleData(SampleInfo anInfo, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData aData) {
            this.info = anInfo;
            this.data = aData;
        }
    }

    /**
     * Contains the instance handles of the data present in writers and/or data readers.
     */
    private Map<Long, Integer> knownHandles = new HashMap<Long, Integer>();

    /**
     * Observers that take whole batches: one onDataUpdate call carries the created map, the
     * updated map and the deleted list. Both observer sets are changed only while obsMutex is
     * held.
     */
    private Set<AbstractTopicObserver<com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData>> topicObservers = new HashSet<AbstractTopicObserver<com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData>>();
    /**
     * Observers that take one onDataUpdate call per handle and event. notifyObserver serves every
     * topic observer before any instance observer.
     */
    private Set<AbstractInstanceObserver<com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData>> instanceObservers = new HashSet<AbstractInstanceObserver<com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData>>();

    /**
     * Handlers that notifyErrorhandler tells about failed takes, failed reads and unexpected
     * exceptions in the data callback; guarded by errorHandlerMutex.
     */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

    /**
     * True while both observer sets are empty; updateNoObserverSet refreshes it after every
     * change. It picks the synchronisation path for a new observer, and it makes the data callback
     * return at once, leaving new samples unread in the reader.
     */
    private boolean noObserverSet;
    /**
     * Whether this object is the reader's DATA_AVAILABLE listener. The first successful
     * synchronize sets it and close clears it, so the listener is installed only once.
     */
    private boolean ddsListenerSet;
    /**
     * Same flag for the topic listener, which covers ALL_DATA_DISPOSED and DATA_AVAILABLE.
     */
    private boolean topicListenerSet;

    /**
     * FIFO of samples that readInstance found in NOT_READ state. Reading marks them READ, so the
     * callback, which reads only NOT_READ samples, would never see them. processAliveData drains
     * this queue, oldest first, before every new callback read and before a later-observer
     * synchronisation.
     */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

    /**
     * Held around the take and read of the data callback, around readInstance, around the whole
     * first-observer synchronisation and while knownHandles is copied for a later observer. close
     * takes it before detaching the reader.
     */
    private Mutex readMutex = new Mutex();
    
    // Trace messages for lock/unlock of the read mutex
    private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()" ;
    private static final String DONE_LOCK = "Done: this.readMutex.lock()" ;
    private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()" ;
    private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()" ; 

    /**
     * Serialises observer registration and removal, the synchronisation of a new observer,
     * on_data_available and on_all_data_disposed. The data callback keeps it across its whole
     * slice loop.
     */
    private Mutex obsMutex = new Mutex();
    private Mutex errorHandlerMutex = new Mutex();
    /**
     * Guards dataQueue: readInstance fills it on a caller's thread while the callback and the
     * synchronisation drain it.
     */
    private Mutex dataQueueMutex = new Mutex();

    /**
     * To store the callback thread identifier (in order to forbid synchronous read).
     */
    private long callBackTheadId;

    /**
     * Set only by close and never reset in this class. Loops test it so notification and
     * synchronisation stop early, and readInstance returns null once it is set.
     */
    private boolean isExiting;
    /**
     * resource_limits.max_instances from the reader QoS, read once in the constructor; a later QoS
     * change does not reach this value.
     */
    private int maxInstancesNumber;

    private DDS.Duration_t waitDuration = new DDS.Duration_t();

    // RDI logs
    private Map<Long, Integer> readMap = new HashMap<Long, Integer>();
    /**
     * Together with readMap, per-handle read and take counters that logStat prints. They change
     * only while the PERFO_DEBUG_RDI level is enabled.
     */
    private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();

    // CofDataReader logs
    private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
    private static final String THERE_ARE = "There are ";
    private static final String SAMPLES_MATCH = " samples matching criteria.";

    /**
     * The native reader must be usable at once, since get_qos is called here. No listener is
     * registered until the first addObserver, so no DDS callback reaches this object before then.
     */
    public com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataCofDataReader(final DDS.Topic aTopic, final com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestDataDataReader dcpsReader,
            final int aDomainId, final String aTopicName) {
        
        super();
        domainId = aDomainId;
        topicName = aTopicName;
        reader = dcpsReader;
        topic = aTopic;
        isExiting = false;
        waitDuration.nanosec = 0;
        waitDuration.sec = 0;
        // Topic Foo in domain 3 gives Foo3, which also names the logger on the next line.
        dataStoreName = topicName + domainId;
        this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", this.dataStoreName);

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a data reader with the dataStoreName " + dataStoreName);
        // Field initialisers have already run at this point, so both observer sets are empty and
        // noObserverSet starts as true.
        updateNoObserverSet();
        ddsListenerSet = false;
        topicListenerSet = false;
        // initialize the thread id
        callBackTheadId = 0;
        
        DDS.DataReaderQosHolder dataReaderQosHolder = new DDS.DataReaderQosHolder();
        // The QoS is fetched into a holder, and only max_instances is kept from it.
        reader.get_qos(dataReaderQosHolder);
        maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;
        readMap.clear();
        takeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Order matters. isExiting goes up first so that notification and synchronisation loops on
     * other threads stop early. deleteObservers then waits for obsMutex, which a running data
     * callback holds, so that callback ends before the reader is touched.
     */
    public void close() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        // set exit at the beginning of the close
        Logger.CDMW_DEBUG_NOALERT(logger, "Going to unregister the calnevel data reader as data reader listener and delete observers.");
        isExiting = true;
        deleteObservers();
        deleteErrorHandlers();
        // Samples queued by readInstance are dropped, since no observer is left to receive them.
        dataQueueMutex.lock();
        try {
            this.dataQueue.clear();
        } finally {
            dataQueueMutex.unlock();
        }
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        // Waiting for readMutex ensures no readInstance call and no callback read is using the
        // native reader while its listener is removed and the reference is dropped.
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        //Unregister the calnevel data reader as data reader listener and set the Native reader to null.
        if (null != reader) {
            if (ddsListenerSet) {
                // A failed removal is only logged; the flag and the reference are reset anyway, so
                // close always runs to its end.
                int result = reader.set_listener(null, DDS.STATUS_MASK_NONE.value);

                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(logger,
                            "Error while unset CofDataReader as listener of DataReader: " + returnCodeToString(result));
                }

                ddsListenerSet = false;
            }

            reader = null;
        }

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
        readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

        readMap.clear();
        takeMap.clear();

        //Unregister the calnevel data reader as topic listener and set the Native Topic to null.
        if (null != topic) {
            if (topicListenerSet) {
                // The topic listener is removed without readMutex, because none of the reads
                // guarded by readMutex goes through the topic.
                int result = topic.set_listener(null, DDS.STATUS_MASK_NONE.value);

                if (result != DDS.RETCODE_OK.value) {
                    Logger.CDMW_INFO_NOALERT(logger,
                            "Error while unset CofDataReader as listener of Topic: " + returnCodeToString(result));
                }
                topicListenerSet = false;
            }
            topic = null;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    //Notify the observers of a data change.
    private void notifyObserver(final Map<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> aCreated, final Map<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> aUpdated,
            final List<Long> aDeleted) {
        // When it is reached from addObserver or from on_data_available, obsMutex is held, so the
        // observer sets cannot change during the iteration below.
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        // When all three collections are empty, nothing is called, so observers never get an empty
        // notification from here. For example, a slice whose deletions all concern unknown handles
        // notifies nobody.
        if ((aCreated.size() > 0 || aUpdated.size() > 0 || aDeleted.size() > 0) && !isExiting) {
            if (logger.isDebugEnabled()) {
                Logger.CDMW_DEBUG_9(logger, "Notify " + aCreated.size() + " created samples, " + aUpdated.size()
                        + " updated samples and " + aDeleted.size() + " deleted samples.");
            }

            // Notify observers:
            Iterator<AbstractTopicObserver<com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData>> topicIter = topicObservers.iterator();

            // A single topic observer call carries the whole batch. A throwing observer is logged
            // and the others still run. isExiting is checked before each observer, so close cuts
            // the round short.
            while (topicIter.hasNext() && !isExiting) {
                try {
                    final AbstractTopicObserver<com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> topicObserver = topicIter.next();
                    topicObserver.onDataUpdate(aCreated, aUpdated, aDeleted);
                } catch (final Throwable throwable) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + throwable);
                }
            }

            Iterator<AbstractInstanceObserver<com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData>> instanceIter = instanceObservers.iterator();

            // Each instance observer gets every creation first, then every update, then every
            // deletion with null data. With created {4}, updated {7} and deleted [9], each
            // observer sees CREATION 4, UPDATE 7 and DELETION 9 in that order before the next
            // observer starts.
            while (instanceIter.hasNext() && !isExiting) {
                final AbstractInstanceObserver<com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> instanceObserver = instanceIter.next();

                // Notify created data
                Iterator<Map.Entry<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData>> createdIter = aCreated.entrySet().iterator();

                while (createdIter.hasNext() && !isExiting) {
                    try {
                        final Map.Entry<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> entry = createdIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                    } catch (final Throwable throwable) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + throwable);
                    }
                }

                // Notify updated data
                Iterator<Map.Entry<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData>> updatedIter = aUpdated.entrySet().iterator();
                while (updatedIter.hasNext() && !isExiting) {
                    try {
                        final Map.Entry<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> entry = updatedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                    } catch (final Throwable throwable) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + throwable);
                    }
                }

                // Notify deleted data
                Iterator<Long> deletedIter = aDeleted.iterator();
                while (deletedIter.hasNext() && !isExiting) {
                    try {
                        Long handle = deletedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
                    } catch (final Throwable throwable) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + throwable);
                    }
                }
            }
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

    }

    /**
     * Returns dataStoreName, for example Foo3 for topic Foo in domain 3.
     */
    public String getInstanceIdentifier() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return dataStoreName;
    }

    /**
     * Return the name of a return code as a string.
     *
     * @param aCode the code to evaluate.
     * @return the corresponding string.
     */
    protected String returnCodeToString(final int aCode) {
        // Codes outside the listed DDS return codes map to UNKNOWN. The text is used only inside
        // log, exception and error-handler messages.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code = " + aCode);
        String result = "";

        switch (aCode) {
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

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result;
    }

    //Take the already read samples of the given disposed instance on the native reader.
    //Must be embeded by the mutex used on the dds native reader.
    protected int takeInstance(final long handle) {
        // Takes every already read sample of one disposed instance, so the instance leaves the
        // reader. Returns RETCODE_OK when the take succeeds or while closing, and RETCODE_ERROR
        // for any other take result, NO_DATA included. Callers treat ERROR as the instance having
        // been emptied or changed already.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_NO_DATA.value;
        int retCode = DDS.RETCODE_OK.value;
        // While closing, nothing is taken and OK is reported, so callers keep going until their
        // own isExiting checks stop them.
        if (isExiting){ 
        return retCode; 
        }

        com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestDataSeqHolder dataSeq = new com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestDataSeqHolder();
        DDS.SampleInfoSeqHolder infoSeq = new DDS.SampleInfoSeqHolder();

        try {
            // Only READ samples of a NOT_ALIVE_DISPOSED instance match. A take that finds none
            // returns a code other than OK, and that becomes ERROR below.
            result = reader.take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle,
                    DDS.READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

            if (result != DDS.RETCODE_OK.value) {
                //If we are here, normally it's because the instance is being taken by an other thread or
                //because between use of readInstance and takeInstance the instance is changed.
                String MESSAGE = "take_instance failed with code " + returnCodeToString(result)+". A DDS event occurs quickly on this instance since last read...";
                Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
                retCode = DDS.RETCODE_ERROR.value;
            } else if (null != dataSeq.value && dataSeq.value.length > 0) {
                // return the loan to rdi layer
                reader.return_loan(dataSeq, infoSeq);
            }
            return retCode;
        } catch (final Throwable th) {
            // A loan still held when the exception came is handed back before the exception is
            // wrapped into a DataReaderException and rethrown.
            if (null != dataSeq.value && dataSeq.value.length > 0) {
                // return the loan to rdi layer
                reader.return_loan(dataSeq, infoSeq);
            }

            final String message = UNEXPECTED_EXCEPTION + th;
            DataReaderException ex = new DataReaderException(message, th);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }
    }

    //Synchronize a new observer.
    protected void synchronize(final AbstractTopicObserver<com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> aTopicObserver, final AbstractInstanceObserver<com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> aInstanceObserver) {
        // Runs with obsMutex held by addObserver. Listeners are installed lazily by the first
        // observer, topic first, then reader. Each flag is set only after set_listener returns OK,
        // so a failure throws DataReaderException, leaves the flag false and lets the next
        // addObserver try again.
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int status = 0;

        // the first time an observer is set on this CofDataReader ?
        if (!topicListenerSet) {
            // this Calnevel data reader registers itself as DDS topic listener:
            // every time all data are disposed on the topic,
            // the on_all_data_disposed Callback is called and Calnevel data reader notify all its observers:
            Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");

            // Before the topic listener exists, an all-data-disposed event that already happened
            // shows only as a pending status bit, so it is checked here and handled directly.
            status = this.topic.get_status_changes();

            if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {

                AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();

                // Get the DDS status.
                this.topic.get_all_data_disposed_topic_status(statusHolder);
                
                Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);
                
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
                // on_all_data_disposed locks obsMutex itself, so the hold is released around the
                // call and taken back afterwards. The call also clears knownHandles and dataQueue
                // before the synchronisation reads below.
                this.obsMutex.unlock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
                on_all_data_disposed(this.topic);
                Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
                this.obsMutex.lock();
                Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
            }

            // ALL_DATA_DISPOSED in this mask is what drives on_all_data_disposed; DATA_AVAILABLE
            // is asked of the topic as well.
            int result = this.topic.set_listener(this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);

            if (result != DDS.RETCODE_OK.value) {
                final String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                final DataReaderException throwable = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, throwable.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, throwable);
                throw throwable;
            }
            topicListenerSet = true;
        }
        if (!ddsListenerSet) {
            Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");
            // Only DATA_AVAILABLE is requested from the reader. The other reader callbacks of this
            // class only log.
            int result = reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);

            if (result != DDS.RETCODE_OK.value) {
                final String message = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
                final DataReaderException throwable = new DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, throwable.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, throwable);
                throw throwable;
            }
            ddsListenerSet = true;
        }

        //Synchronize the new observer.
        if (noObserverSet) {
            // noObserverSet still describes the observers before this one, because addObserver
            // adds the new observer only after this method returns. So the first observer takes
            // the full-read path and every later one takes the per-handle path.
            synchronizeFirstObserver(aTopicObserver, aInstanceObserver);
        } else {
            synchronizeNotFirstObserver(aTopicObserver, aInstanceObserver);
        }

        Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "New observer synchronisation ok");
    }

    /**
     * Synchronize a new observer when there is no observer set.
     *
     * @param aTopicObserver
     * @param aInstanceObserver
     */
    protected void synchronizeFirstObserver(final AbstractTopicObserver<com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> aTopicObserver, final AbstractInstanceObserver<com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> aInstanceObserver) {
        // Rebuilds knownHandles from scratch and replays the reader's content to the single
        // observer. Repeated full reads mark samples as READ. The loop ends on NO_DATA, on a
        // second sight of a known or invalid-data handle, or when a disposed instance cannot be
        // taken. New alive handles become creations, NOT_READ samples of known handles become
        // updates, and disposed known handles become deletions.
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        // Creations are passed on once a page has brought at least this many. The remaining
        // creations go in the final call at the end.
        final int MAX_DATA_NUMBER = 100;
        // Creations collected since the last flush; set back to 0 after each batch is sent.
        int dataNb = 0;

        long sHandle = 0;
        boolean continueLoop = true;
        boolean nextSampleAvailable = true;
        com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData sample = null;
        DDS.SampleInfo info = null;
        int result = DDS.RETCODE_OK.value;
        int i = 0;
        // Each read asks for every sample held by the reader. Because read leaves samples in the
        // reader, the next read returns samples already seen and the loop stops on a known handle.
        int sampleSize = DDS.LENGTH_UNLIMITED.value;
        // Handles of alive samples without valid data met in this pass.
        Set<Long> invalidHandles = new HashSet<Long>();

        // Keyed by handle in a TreeMap, so the observer receives the initial creations in
        // ascending handle order.
        Map<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> createdNewObs = new TreeMap<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData>();
        Map<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> updatedNewObs = new TreeMap<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData>();
        List<Long> deletedNewObs = new ArrayList<Long>();

        com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestDataSeqHolder dataSeq = new com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestDataSeqHolder();
        DDS.SampleInfoSeqHolder infoSeq = new DDS.SampleInfoSeqHolder();

        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        // The whole synchronisation runs under readMutex, so readInstance callers wait until the
        // new observer has its initial state.
        readMutex.lock();

        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        
        try {
            // Old handles are forgotten so that every alive instance is reported as a creation; on
            // this path no other observer depends on the old set. callBackTheadId is then set so
            // the observer cannot call readInstance from its notifications while this thread holds
            // readMutex.
            this.knownHandles.clear();
            this.dataQueueMutex.lock();
            try {
                // Queued samples can be dropped because the full read below asks for any sample
                // state and sees them as well.
                this.dataQueue.clear();
            } finally {
                this.dataQueueMutex.unlock();
            }
            // initialize the thread id
            this.callBackTheadId = Thread.currentThread().getId();

            Logger.CDMW_DEBUG_NOALERT(logger, "com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataCofDataReader synchronize a new observer (when there is no observer set).");
            
            // Example: 40 alive instances with one sample each. The first read returns 40 NOT_READ
            // samples, all unknown, so 40 creations are collected. The second read returns the
            // same 40, now READ; the known handles stop the loop and add no update. The final
            // calls then send 40 creations, followed by empty updates and deletions.
            while (nextSampleAvailable && continueLoop) {
                Logger.CDMW_DEBUG_9(logger, new Object[]{"Read samples(", sampleSize, "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."});
                // Returning here skips the final notifications, but the finally block still resets
                // callBackTheadId and releases readMutex.
                if (this.isExiting) { 
                    return; 
                }
                // read leaves every sample in the reader and marks it READ, which is what lets the
                // next pass recognise known handles and end the loop.
                result = this.reader.read(dataSeq, infoSeq, sampleSize, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);

                if (result == DDS.RETCODE_OK.value) {
                    if (null != dataSeq && null != dataSeq.value && 0 < dataSeq.value.length) {
                        Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeq.value.length, SAMPLES_MATCH});

                        for (i = 0; i < dataSeq.value.length; i++) {

                            if( logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV) ) {
                                CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
                                        "Creation or update source_timestamp = " + infoSeq.value[i].source_timestamp.sec
                                                + " (sec)," + infoSeq.value[i].source_timestamp.nanosec
                                                + " (nanosec), reception_timestamp = "
                                                + infoSeq.value[i].reception_timestamp.sec + " (sec), "
                                                + infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)" );
                            }

                            sHandle = infoSeq.value[i].instance_handle;
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            // Keep only data with sample_rank equals to zero.
                            if (0 == info.sample_rank) {
                                // Only alive and no-writers instances can become creations or
                                // updates here; disposed instances go to the take below.
                                if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    // A sample without valid data neither creates nor updates; its
                                    // handle is only remembered so that a repeat ends the loop.
                                    if (info.valid_data) {
                                        // Update the known handles list when this is a sample in alive state (remember
                                        // the disposed_generation_count).
                                        if (null == this.knownHandles.put(sHandle, info.disposed_generation_count)) {
                                            // This handle was not contained in knownHandles. Add it and notify the new
                                            // data:
                                            Logger.CDMW_DEBUG_NOALERT(logger, new Object[]{"Sample with handle ",
                                                sHandle,
                                                " has its disposed_generation_count attribute equals to ",
                                                info.disposed_generation_count});
                                            Logger.CDMW_DEBUG_9(logger, new Object[]{"Sample with handle ", sHandle,
                                                " is alive: notify new obs about creation."});

                                            // RDI log
                                            if( logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI) ) {
                                                // RDI counters: a handle counted for the first time
                                                // starts at read 1 and take 0; otherwise its read
                                                // count goes up by one. logStat then prints both
                                                // counters.
                                                if( !readMap.containsKey(sHandle) ) {
                                                    readMap.put(sHandle, 1);
                                                    takeMap.put(sHandle, 0);
                                                } else {
                                                    int counter = readMap.get(sHandle);
                                                    readMap.put(sHandle, ++counter);
                                                }

                                                String functionName = "read synchronizeFirstObserver";
                                                logStat(functionName, sHandle, info.source_timestamp);
                                            }

                                            // add this handle to the new observer:
                                            createdNewObs.put(sHandle, sample);
                                            dataNb++;
                                        } else {
                                            // The handle is already known: stop reading after this batch and
                                            // notify the update to the new observer:
                                            continueLoop = false;
                                            // A known handle reaching this branch was seen in an
                                            // earlier pass. Only a sample written since that pass
                                            // is still NOT_READ and counts as an update, for
                                            // example a new value written between the first and
                                            // the second read.
                                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                                Logger.CDMW_DEBUG_9(logger, new Object[]{"Sample with handle ",
                                                    sHandle, " is alive: notify new obs about update."});

                                                // RDI log
                                                if( logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI) ) {
                                                    if( !readMap.containsKey(sHandle) ) {
                                                        readMap.put(sHandle, 1);
                                                        takeMap.put(sHandle, 0);
                                                    } else {
                                                        int counter = readMap.get(sHandle);
                                                        readMap.put(sHandle, ++counter);
                                                    }

                                                    String functionName = "read synchronizeFirstObserver";
                                                    logStat(functionName, sHandle, info.source_timestamp);
                                                }

                                                updatedNewObs.put(sHandle, sample);
                                            }
                                        }
                                    } else if (!invalidHandles.add(sHandle)) {
                                        // Such a sample changes nothing else, so the loop ends
                                        // when it comes again.
                                        continueLoop = false;
                                    }
                                } else {
                                    // Take the disposed instance away from DDS to clean the topic for the next read.
                                    Logger.CDMW_DEBUG_9(logger,
                                            new Object[]{"Sample with handle ", sHandle,
                                                " is deleted. Take it to clean topic for next read."});

                                    // takeInstance runs inside the readMutex held for the whole
                                    // synchronisation.
                                    int retCodeTake = takeInstance(sHandle);

                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        // The handle has already been emptied (creation is after deletion, and no
                                        // additional data).
                                        // In this case we just have to finish the reading with no additional data.
                                        continueLoop = false;
                                    }

                                    // notify the new observer:
                                    if (null != this.knownHandles.remove(sHandle)) {
                                        // A deletion is reported when the handle had been recorded
                                        // as created. A handle disposed before it was ever seen by
                                        // this pass is not reported.
                                        deletedNewObs.add(sHandle);
                                    } // else continue to retrieve values notify about creation or updates ...
                                }
                            } else {
                                String MESSAGE = "A sample with handle "+sHandle+" has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
                            }
                        }
                        
                        // The loan is returned once per read, after every sample of the page has
                        // been examined.
                        if (dataSeq.value.length > 0) {
                            this.reader.return_loan(dataSeq, infoSeq);
                        }

                        // dataNb can pass 100 within one page, so a single call may carry more
                        // than 100 creations.
                        if (MAX_DATA_NUMBER <= dataNb) {
                            // Notify the observer by batches of MAX_DATA_NUMBER created data.

                            if (null != aTopicObserver) {
                                // This observer is a topic notifyer.
                                try {
                                    // Intermediate batch: creations only, with an empty update map
                                    // and an empty deletion list. A throwing observer is logged
                                    // and the synchronisation carries on.
                                    aTopicObserver.onDataUpdate(createdNewObs,
                                            new TreeMap<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData>(),
                                            new ArrayList<Long>());
                                } catch (final Throwable throwable) {
                                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + throwable);
                                }
                            } else if (null != aInstanceObserver) {
                                // This observer is an instance notifyer.
                                Iterator<Map.Entry<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData>> it = createdNewObs.entrySet().iterator();
                                // An instance observer gets one CREATION event per handle, in
                                // ascending handle order.
                                while (it.hasNext()) {
                                    try {
                                        Map.Entry<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> entry = it.next();
                                        aInstanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(),
                                                entry.getValue());
                                    } catch (final Throwable throwable) {
                                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + throwable);
                                    }
                                }
                            }

                            // The same map is reused after a flush, so the final call carries only
                            // the creations collected since then.
                            createdNewObs.clear();
                            dataNb = 0;
                        }
                    }
                } else if (result == DDS.RETCODE_NO_DATA.value) {
                    Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.");
                    // NO_DATA ends the loop normally. For example, an empty reader ends after one
                    // read, and the observer then receives only empty final calls.
                    nextSampleAvailable = false;
                } else {
                    // Any other return code aborts the synchronisation. The outer catch rethrows
                    // this exception unchanged, so addObserver does not register the observer.
                    final String message = "An exception has occured while reading: " + returnCodeToString(result);
                    final DataReaderException throwable = new DataReaderException(message);
                    Logger.CDMW_WARN_NOALERT(logger, throwable.getMessage());
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, throwable);
                    throw throwable;
                }
            }

            // A topic observer gets the final state in two calls, creations first, then updates
            // and deletions. Both calls are made even when their collections are empty, unlike
            // calls through notifyObserver.
            if (null != aTopicObserver) {
                // This observer is a topic notifyer.
                try {
                    aTopicObserver.onDataUpdate(createdNewObs,
                            new TreeMap<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData>(), new ArrayList<Long>());
                } catch (final Throwable throwable) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + throwable);
                }

                try {
                    aTopicObserver.onDataUpdate(
                            new TreeMap<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData>(), updatedNewObs, deletedNewObs);
                } catch (final Throwable throwable) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + throwable);
                }

            } else if (null != aInstanceObserver) {
                // This observer is an instance notifyer
                // Notify created data
                Iterator<Map.Entry<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData>> it = createdNewObs.entrySet().iterator();
                // An instance observer gets CREATION, then UPDATE, then DELETION events, each
                // group in collection order.
                while (it.hasNext()) {
                    try {
                        Map.Entry<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> entry = it.next();
                        aInstanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                    } catch (final Throwable throwable) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + throwable);
                    }
                }

                // Notify updated data
                Iterator<Map.Entry<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData>> it2 = updatedNewObs.entrySet().iterator();
                while (it2.hasNext()) {
                    try {
                        Map.Entry<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> entry = it2.next();
                        aInstanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
                    } catch (final Throwable throwable) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + throwable);
                    }
                }

                // Notify deleted data
                Iterator<Long> it3 = deletedNewObs.iterator();
                while (it3.hasNext()) {
                    try {
                        Long handle = it3.next();
                        aInstanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
                    } catch (final Throwable throwable) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + throwable);
                    }
                }
            }

        } catch (final DataReaderException dataReaderException) {
            // DataReaderException thrown above passes through unchanged after the loan is
            // returned. Any other Throwable is wrapped below after the loan is returned.
            if (null != dataSeq && null != dataSeq.value && 0 < dataSeq.value.length) {
                // return the loan to rdi layer
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw dataReaderException;
        } catch (final Throwable th) {
            if (null != dataSeq && null != dataSeq.value && 0 < dataSeq.value.length) {
                // return the loan to rdi layer
                this.reader.return_loan(dataSeq, infoSeq);
            }

            final String message = UNEXPECTED_EXCEPTION + th;
            final DataReaderException ex = new DataReaderException(message, th);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);

            throw ex;
        } finally {
            // reinitialize the thread id
            this.callBackTheadId = 0;
            // readMutex is released on every exit, the early isExiting return included.
            // callBackTheadId is cleared just before, so readInstance is accepted again.
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }
    }

    /**
     * Synchronize a new observer when there is at least one other observer.
     *
     * @param aTopicObserver the new observer, if it is a topic notifyer.
     * @param aInstanceObserver the new observer, if it is an instance notifyer.
     */
    protected void synchronizeNotFirstObserver(final AbstractTopicObserver<com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> aTopicObserver, final AbstractInstanceObserver<com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> aInstanceObserver) {
        // Serves a new observer while others are registered, so knownHandles is kept. Each known
        // handle is read again. Every valid alive sample becomes a creation for the new observer.
        // Samples still NOT_READ are news the existing observers have not had yet, and disposed
        // instances are deletions for them. In each batch the existing observers are notified
        // before the new one.
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData sample = null;
        DDS.SampleInfo info = null;
        int result = DDS.RETCODE_NO_DATA.value;
        int i = 0;

        // Map of the other observers updates.
        Map<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> createdNewObs = new TreeMap<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData>();
        // createdNewObs goes only to the new observer. The Others collections go through
        // notifyObserver, which does not reach the new observer, because addObserver adds it only
        // after synchronize returns.
        Map<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> createdOthersObs = new TreeMap<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData>();
        Map<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> updatedOthersObs = new TreeMap<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData>();
        List<Long> deletedOthersObs = new ArrayList<Long>();
        // Handles put into the Others collections since the last flush, used to spot a second
        // NOT_READ sample for the same handle.
        Set<Long> handles = new TreeSet<Long>();

        // Samples queued by readInstance are delivered first, so knownHandles already includes
        // them when it is copied below.
        processAliveData(this.dataQueue, true);

        // initialize the thread id
        this.callBackTheadId = Thread.currentThread().getId();

        com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestDataSeqHolder dataSeq = new com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestDataSeqHolder();
        DDS.SampleInfoSeqHolder infoSeq = new DDS.SampleInfoSeqHolder();

        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataCofDataReader synchronize a new observer (when there is at least one other observer set).");

            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            // readMutex is held only for the copy; the per-handle reads below work on the snapshot
            // without it.
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
            // Copy the knownHandles list for new observer.

            Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
            tmpSet.putAll(this.knownHandles);
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

            // knownHandlesSize lets the loop flush after the last handle. With an empty snapshot
            // the loop never runs, and the new observer gets no call at all.
            int knownHandlesSize = tmpSet.size();
            int knownHandlesCounter = 0;

            for (Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {
                // Returning here skips pending notifications; the finally block only resets
                // callBackTheadId.
                if (this.isExiting) {
                    return;
                }
                long handle = entryHandles.getKey();
                // Generation count recorded when the handle was announced; it is compared below
                // with the sample's count to detect a missed dispose.
                int disposedGenerationCount = entryHandles.getValue();
                knownHandlesCounter++;

                Logger.CDMW_DEBUG_9(logger,
                        new Object[]{"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE,"
                                + " ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
                                "knownHandle=", handle});

                // Reading with any sample state returns every sample of this handle and marks them
                // READ. Samples that were NOT_READ are consumed here, and the callback, which
                // reads NOT_READ only, will not deliver them again. That is why they go to the
                // other observers from this method.
                result = this.reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle, DDS.ANY_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);

                if (result == DDS.RETCODE_OK.value) {
                    if (null != dataSeq && null != dataSeq.value && 0 < dataSeq.value.length) {
                        Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeq.value.length, SAMPLES_MATCH});

                        for (i = 0; i < dataSeq.value.length; i++) {
                            sample = dataSeq.value[i];
                            info = infoSeq.value[i];

                            // Do not take historical data.
                            if (info.sample_rank != 0) {
                                String MESSAGE = "A sample with handle "+handle+" has sample_rank > 0! Historical data not supported. Sample ignored.";
                                Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
                            }
                            else {

                                // Only NOT_READ samples feed the Others collections, so only they
                                // can force a flush on a repeated handle.
                                if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && !handles.add(handle)) {
                                    // A sample with this handle has already been read, but we can't notify
                                    // data all at once because there can be several data for the same handle
                                    // (for example a creation, a deletion and a creation for the same handle).
                                    // "handles.add" returns false when the set already contains the handle.
                                    Logger.CDMW_DEBUG_9(logger, new Object[]{"Second sample with handle ", handle,
                                        ", notify before check this second sample."});
                                    notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

                                    createdOthersObs.clear();
                                    updatedOthersObs.clear();
                                    deletedOthersObs.clear();
                                    // Empty the structure and put the new handle.
                                    handles.clear();
                                    handles.add(handle);
                                }

                                // A disposed instance is removed from knownHandles and reported as
                                // deleted to the other observers; the new observer gets nothing
                                // for it.
                                if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                    // Notify data disposed to others observers:
                                    Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", handle,
                                        " is deleted: notify other observers."});
                                    deletedOthersObs.add(handle);
                                    this.knownHandles.remove(handle);

                                    // take the sample
                                    int retCodeTake = takeInstance(handle);

                                    // A failed take is only logged, and the deletion stays in
                                    // deletedOthersObs for the other observers.
                                    if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                        // continue to retrieve values (notify about creation or updates)
                                        Logger.CDMW_DEBUG_9(logger, new Object[]{"Unable to take the sample with handle ",
                                            handle});
                                    }
                                } else {
                                    // data is present in the reader: notify the other observers:
                                    if (info.valid_data) {
                                        // Every valid alive sample, read or not, is a creation for
                                        // the new observer, which has no prior state.
                                        createdNewObs.put(handle, sample);
                                        dataNb++;
                                        if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                            boolean isOnline = CommonDefs.isOnlineHost();
                                            // Example: stored count 2, sample count 3, NEW view
                                            // state, online host. The others see DELETION of the
                                            // handle, then CREATION with this sample, and
                                            // knownHandles now holds 3. With count 2, or on a host
                                            // that is not online, the sample is an update.
                                            if (info.view_state == DDS.NEW_VIEW_STATE.value 
                                                && (info.disposed_generation_count - disposedGenerationCount) > 0 
                                                && isOnline) {
                                                // On an online host, a new view state with a greater
                                                // disposed_generation_count means that the instance has been
                                                // disposed and created again: simulate a deletion and a creation.
                                                String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "+info.disposed_generation_count+" disposedGenerationCount = "+disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(logger, message);
                                                Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{
                                                "A sample with handle ",
                                                handle, " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});
                                                deletedOthersObs.add(handle);
                                                // The simulated deletion is flushed at once, so it
                                                // reaches the other observers in a call before the
                                                // re-creation.
                                                notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

                                                createdOthersObs.clear();
                                                updatedOthersObs.clear();
                                                deletedOthersObs.clear();
                                                // Empty the structure and put the new handle.
                                                handles.clear();
                                                handles.add(handle);
                                                Logger.CDMW_DEBUG_9(logger, new Object[]{
                                                "A sample with handle ",
                                                handle,
                                                " is created: synchronise new obs and notify other observers."});
                                                // knownHandles gets the new
                                                // disposed_generation_count, and the Others
                                                // collections receive the re-creation.
                                                createdOthersObs.put(handle, sample);
                                                this.knownHandles.put(handle, info.disposed_generation_count);
                                            } else {
                                                // The instance has simply been updated.
                                                String message = "Normal Case Values: isOnlineHost = "+isOnline+" info.disposed_generation_count = "+info.disposed_generation_count+" disposedGenerationCount = "+disposedGenerationCount;
                                                Logger.CDMW_DEBUG_NOALERT(logger, message);
                                                Logger.CDMW_DEBUG_9(logger,
                                                        new Object[]{"A sample with handle ", handle,
                                                                   " is updated: synchronise new obs and notify other observers."});
                                                updatedOthersObs.put(handle, sample);
                                            }
                                        }
                                    }
                                    else {
                                        String MESSAGE = "A sample with handle "+handle+" is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                                        Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Any result other than OK, NO_DATA included, skips this handle without
                    // notification; the loop goes on with the next one.
                    Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle " + handle + " is unreadable.");
                }
                // The loan for this handle is returned before the possible flush below.
                if (null != dataSeq && null != dataSeq.value && 0 < dataSeq.value.length) {
                    // return the loan to rdi layer
                    this.reader.return_loan(dataSeq, infoSeq);
                }

                // Example: 250 known handles, none with news. Flushes happen after the 100th, the
                // 200th and the 250th handle, each carrying that batch's creations to the new
                // observer and empty batches to nobody else.
                if (MAX_DATA_NUMBER <= dataNb || (knownHandlesSize == knownHandlesCounter)) {
                    // Notify by batches of MAX_DATA_NUMBER data, and after the last known handle.

                    // We have to notify the observers with the notifyObserver method because there can be
                    // several data for the same handle (for example a creation, a deletion and a creation for the same handle).
                    notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                    // The new observer is notified separately about the creations, after the other observers.
                    if (null != aTopicObserver) {
                        // This observer is a topic notifyer.
                        try {
                            // The new observer receives creations only; its update and deletion
                            // collections are empty because it starts from this snapshot.
                            aTopicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData>(), new ArrayList<Long>());
                        } catch (final Throwable throwable) {
                            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + throwable);
                        }
                    } else if (null != aInstanceObserver) {
                        // This observer is an instance notifyer.
                        Iterator<Map.Entry<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData>> it = createdNewObs.entrySet().iterator();

                        while (it.hasNext()) {
                            try {
                                Map.Entry<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> entry = it.next();
                                aInstanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                            } catch (Throwable throwable) {
                                Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + throwable);
                            }
                        }
                    }
                    // reset all the created lists
                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear();

                    createdNewObs.clear();
                    dataNb = 0;
                }
            }
        } catch (DataReaderException dataReaderException) {
            // A DataReaderException is rethrown after any outstanding loan is returned; other
            // Throwables are wrapped below the same way.
            if (null != dataSeq && null != dataSeq.value && 0 < dataSeq.value.length) {
                // return the loan to rdi layer
                this.reader.return_loan(dataSeq, infoSeq);
            }
            throw dataReaderException;
        } catch (Throwable th) {
            if (null != dataSeq && null != dataSeq.value && 0 < dataSeq.value.length) {
                // return the loan to rdi layer
                this.reader.return_loan(dataSeq, infoSeq);
            }
            final String message = UNEXPECTED_EXCEPTION + th;
            final DataReaderException ex = new DataReaderException(message, th);

            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);

            throw ex;
        } finally {
            // reinitialize the thread id
            this.callBackTheadId = 0;
        }
    }

    //Read the latest valid sample of the given instance.
    @Override
    public com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData readInstance(Long aKey) {

        // Returns the current value of one instance and leaves any unread samples for the
        // observers to learn about later. Returns null during close, when the instance has no
        // alive or no-writers sample, on NO_DATA or BAD_PARAMETER, or when no rank-0 sample has
        // valid data. Other return codes throw a DataReaderException.
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        Logger.CDMW_DEBUG_9(logger, new Object[]{"Try to read instance with handle ",aKey});

        com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestDataSeqHolder dataSeq = new com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestDataSeqHolder();
        DDS.SampleInfoSeqHolder infoSeq = new DDS.SampleInfoSeqHolder();
        com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData latestSample = null;

        // callBackTheadId is non-zero only while synchronizeNotFirstObserver,
        // synchronizeFirstObserver or on_data_available_by_slice runs. A matching id means the
        // call comes from an observer notified by this reader. The check runs before the lock,
        // which that thread may already hold.
        if (Thread.currentThread().getId() == this.callBackTheadId) {
            // Misuse is reported as a DataReaderException rather than a null result, so observer
            // code can tell it apart from absent data.
            DataReaderException ex = new DataReaderException(
                    "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.");
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }

        Logger.CDMW_DEBUG_NOALERT(logger,WAIT_LOCK); 
        // readMutex keeps this read apart from the callback's take and read, so each unread sample
        // is either queued here or read there.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger,DONE_LOCK);

        try {
            // Checked under the lock: close sets isExiting before it takes readMutex, so every
            // call made after close has detached the reader returns null.
            if (this.isExiting) {
                return null;
            }

            Logger.CDMW_DEBUG_9(logger, new Object[]{"Read DDS instances: LENGTH_UNLIMITED, handle ",aKey,", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"});

            // Disposed instances are excluded, so a disposed handle gives NO_DATA and a null
            // result.
            int result = this.reader.read_instance(dataSeq, infoSeq,DDS.LENGTH_UNLIMITED.value, aKey, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ALIVE_INSTANCE_STATE.value| DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);


            if (result == DDS.RETCODE_OK.value) 
            {
                if (null != dataSeq && null != dataSeq.value && 0 < dataSeq.value.length) 
                {
                    Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeq.value.length, SAMPLES_MATCH});

                    com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData sample = null;
                    DDS.SampleInfo info = null;

                    for (int i = 0; i < dataSeq.value.length; i++) {
                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];

                        // Keep only data with sample_rank equals to zero.
                        if (0 == info.sample_rank) {
                            // This read turns a NOT_READ sample into READ, and the callback reads
                            // only NOT_READ samples. Without queueing, observers would never hear
                            // of it; processAliveData delivers it before the next callback read.
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {

                                // The not yet read samples are now marked as read: store them to be treated
                                // when the next notification is received from data_available callback.
                                this.dataQueueMutex.lock();
                                try {
                                    if (info.valid_data) {
                                        SampleData pair = this.new SampleData(info, sample);
                                        this.dataQueue.addLast(pair);
                                    } else {
                                        // Samples without valid data are queued too, with null
                                        // data; processAliveData logs and drops them.
                                        SampleData pair = this.new SampleData(info, null);
                                        this.dataQueue.addLast(pair);
                                    }
                                } finally {
                                    this.dataQueueMutex.unlock();
                                }
                            }

                            // Keep the latest sample having valid data.
                            if (info.valid_data) {
                                // Samples are visited in sequence order, so the last valid rank-0
                                // sample in the sequence is returned.
                                latestSample = sample;
                            }

                        }
                        else {
                            String MESSAGE = "A sample with handle "+aKey+" has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
                        }
                    }


                    // return the loan to rdi layer
                    if (dataSeq.value.length > 0) {
                        this.reader.return_loan(dataSeq, infoSeq);
                    }
                }
            } else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
                // no data for this instance
                latestSample = null;

            } else if (result != DDS.RETCODE_NO_DATA.value) {
                // Any code other than OK, BAD_PARAMETER and NO_DATA is an error here.
                final String message = "An error has occured while reading: " + returnCodeToString(result);
                final DataReaderException throwable = new DataReaderException(message);

                Logger.CDMW_WARN_NOALERT(logger,throwable.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, throwable);
                throw throwable;

            }
        } catch (DataReaderException dataReaderException) {
            // Propagate this exception.
            throw dataReaderException;
        }catch (final Throwable th) {
            // A null aKey fails when it is unboxed for read_instance, lands here and comes out as
            // a DataReaderException.
            if (null != dataSeq && null != dataSeq.value && 0 < dataSeq.value.length) 
            {
                // return the loan to rdi layer
                this.reader.return_loan(dataSeq, infoSeq);
            }

            final String message = "In read_instance with handle "+aKey+", unexpected exception caught: " + th;
            DataReaderException ex = new DataReaderException(message, th);

            Logger.CDMW_WARN_NOALERT(logger,ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } finally {
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }


        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"ReadInstance ok");
        return latestSample;
    }

    //Process the queued alive samples and notify the observers.
    private void processAliveData(final LinkedList<SampleData> aDataQueue, final boolean aMutexLockNeeded) {

        // Drains a sample queue oldest first and turns each valid rank-0 sample into a creation or
        // an update by means of knownHandles. aMutexLockNeeded is true when the queue is the
        // shared dataQueue. The lock is dropped while observers are called, so readInstance can
        // still queue samples meanwhile. With false, the caller passes a private list.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        Map<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> created = new TreeMap<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData>();
        Map<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> updated = new TreeMap<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData>();
        List<Long> deleted = new ArrayList<Long>();
        // Handles collected since the last flush; a second sample for the same handle forces a
        // flush first.
        Set<Long> handles = new TreeSet<Long>();

        if (aMutexLockNeeded) {
            this.dataQueueMutex.lock();
        }

        try {
            // Stops as soon as close sets isExiting, leaving the rest of the queue where it is.
            while (!aDataQueue.isEmpty() && !this.isExiting) {
                SampleData pair = aDataQueue.removeFirst();

                DDS.SampleInfo info = pair.info;
                com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData data = pair.data;

                Long handle = info.instance_handle;

                // Do not take historical data.
                if (info.sample_rank != 0) {
                    String MESSAGE = "A sample with handle "+handle+" has sample_rank > 0! Historical data not supported. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
                } else if( !info.valid_data ) {
                    String MESSAGE2 = "A sample with handle "+handle+" is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                    Logger.CDMW_INFO_NOALERT(logger,MESSAGE2);
                } else {

                    //RDI log
                    if( logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI) ) {
                        // Same RDI counting as in the synchronisation: first read gives read 1 and
                        // take 0, later reads add one.
                        if( !this.readMap.containsKey(handle) ) {
                            this.readMap.put(handle, 1);
                            this.takeMap.put(handle, 0);
                        }
                        else {
                            int counter = this.readMap.get(handle);
                            this.readMap.put(handle, ++counter);
                        }

                        String functionName = "read processAliveData";
                        logStat( functionName, handle, info.source_timestamp );
                    }

                    // Check if there are several data for this handle inside the buffer.
                    if (!handles.add(handle)) {
                        // A sample with this handle has already been read, but we can't notify
                        // data all at once because there can be several data for the same handle
                        // (for example a creation, a deletion and a creation for the same handle).
                        // "handles.add" returns false when the set already contains the handle.
                        // Notify the contained data before treating this second sample,
                        // then empty the structure and put the new handle.
                        if (aMutexLockNeeded) {
                            this.dataQueueMutex.unlock();
                        }

                        try {
                            // Example: the queue holds handle 5 with NEW view state, then handle 5
                            // again as NOT_NEW. The first sample gives created {5}. The second
                            // flushes that, then goes into updated. Observers thus see the
                            // creation in one call and the update in the next, and a second update
                            // never overwrites the first in the same map.
                            notifyObserver(created, updated, deleted);

                            created.clear();
                            updated.clear();
                            deleted.clear();
                            handles.clear();
                            handles.add(handle);
                        } finally {
                            if (aMutexLockNeeded) {
                                this.dataQueueMutex.lock();
                            }
                        }
                    }

                    // keep the update to notify the observers:
                    if (info.view_state == DDS.NEW_VIEW_STATE.value) {
                        // The handle may already be known even when the view state is new.
                        if (this.knownHandles.containsKey(handle)) {
                            // This is not the first update for this handle.
                            Logger.CDMW_DEBUG_NOALERT(logger, new Object[]{"For handle ",handle,", NEW disposed_generation_count=",
                                    info.disposed_generation_count,", OLD disposed_generation_count=",this.knownHandles.get(handle)});

                            // On an online host, a greater disposed_generation_count means that a dispose has been
                            // missed: simulate a deletion and a creation.
                            boolean isOnline = CommonDefs.isOnlineHost();
                            // Example: stored count 1 and sample count 2 on an online host give a
                            // simulated deletion and creation. Count 1 again, or any count when
                            // the host is not online, gives an update.
                            if((info.disposed_generation_count - this.knownHandles.get(handle)) > 0 && isOnline)
                            {
                                String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "+info.disposed_generation_count+" this.knownHandles.get(handle) = "+this.knownHandles.get(handle);
                                Logger.CDMW_DEBUG_NOALERT(logger, message);
                                Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[]{
                                        "A sample with handle ",
                                        handle, " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});

                                deleted.add(handle);
                                // The handle leaves knownHandles and the deletion is flushed on
                                // its own. The handle is then put back with the new count together
                                // with the creation.
                                this.knownHandles.remove(handle);
                                if (aMutexLockNeeded) {
                                    this.dataQueueMutex.unlock();
                                }
                                try {
                                    notifyObserver(created, updated, deleted);
                                    // reset all the structures
                                    created.clear();
                                    updated.clear();
                                    deleted.clear();
                                    handles.clear();
                                    handles.add(handle);
                                } finally {
                                    if (aMutexLockNeeded) {
                                        this.dataQueueMutex.lock();
                                    }
                                }
                                Logger.CDMW_DEBUG_9(logger,new Object[]{"The instance having ",handle," as handle has been created."});
                                created.put(handle, data);
                                this.knownHandles.put(handle, info.disposed_generation_count);
                            }
                            else {
                                String message = "Normal Case Values: isOnlineHost = "+isOnline+" info.disposed_generation_count = "+info.disposed_generation_count+" this.knownHandles.get(handle) = "+this.knownHandles.get(handle);
                                Logger.CDMW_DEBUG_NOALERT(logger, message); 

                                // The instance has simply been updated:
                                Logger.CDMW_DEBUG_9(logger,new Object[]{"The instance having ",handle," as handle has been updated."});
                                updated.put(handle, data);   
                            }
                        } else {
                            // This is the first data notified for this handle.
                            // The instance has been created in the reader:
                            Logger.CDMW_DEBUG_9(logger,new Object[]{"The instance having ",handle," as handle has been created."});
                            // The sample's generation count is recorded as the reference for the
                            // later missed-dispose check.
                            created.put(handle, data);
                            this.knownHandles.put(handle, info.disposed_generation_count);
                        }
                    } else {
                        // The element of the sequence is an ALIVE update for this handle => or it is an update or
                        // it is the creation for the current instance
                        if (this.knownHandles.containsKey(handle)) {
                            // The instance handle has already been notified to the observers.
                            // The instance has simply been updated:
                            Logger.CDMW_DEBUG_9(logger,new Object[]{"The instance having ",handle," as handle has been updated."});
                            // A NOT_NEW sample of a known handle is a plain update; the generation
                            // count is not compared on this branch.
                            updated.put(handle, data);
                        } else {
                            // This must never happen, but we will consider this event as a creation.
                            Logger.CDMW_DEBUG_NOALERT(logger, new Object[]{"A sample with handle ", handle,
                                    " is NOT_NEW and UNKNOWN: simulate a creation."});

                            // Add it to the known handles list and simulate NEW_VIEW_STATE for the observers.
                            created.put(handle, data);
                            this.knownHandles.put(handle, info.disposed_generation_count);
                        }
                    }
                }
            }
        } finally {
            // Unlocked before the final notifyObserver, so no observer runs while dataQueueMutex
            // is held.
            if (aMutexLockNeeded) {
                this.dataQueueMutex.unlock();
            }
        }

        // We have to notify the observers with the notifyObserver method because there can be
        // several data for the same handle (for example a creation, a deletion and a creation for the same handle).
        notifyObserver(created, updated, deleted);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    }

    /**
     * Called by DDS when every instance of the topic has been disposed, and by synchronize for a
     * pending status. Under obsMutex it tells each observer through onAllDataDisposed, with no
     * per-handle deletions. It then forgets all known handles and queued samples, so the next
     * sample for any handle counts as a creation.
     */
    public void on_all_data_disposed(final DDS.Topic aTopic) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        Logger.CDMW_INFO_NOALERT(logger, "All data disposed on this topic, start observers notification");
        
        this.obsMutex.lock();
        try {
            // Notify observers:
            for (AbstractTopicObserver<com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> topicObserver : this.topicObservers) {
                try {
                    topicObserver.onAllDataDisposed();
                } catch (final Throwable throwable) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + throwable);
                }
            }

            for (final AbstractInstanceObserver<com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> instanceObserver : this.instanceObservers) {
                try {
                    instanceObserver.onAllDataDisposed();
                } catch (final Throwable throwable) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + throwable);
                }
            }

            // Clear data handles and data.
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
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    }

    /**
     * Only logged; no state changes.
     */
    public void on_inconsistent_topic(DDS.Topic arg0, DDS.InconsistentTopicStatus arg1) {
        Logger.CDMW_INFO_NOALERT(logger, "on_inconsistent_topic call back was called by DDS on this topic !");
    }

    // implement DDS.DataReaderListener public methods
    //========================================================================

    public void on_data_available(final DataReader the_reader) {
        
        // Holds obsMutex for the whole callback, so observers cannot be added or removed between
        // slices. Slices of 10 repeat while the last one was full. 25 new samples give slices of
        // 10, 10 and 5, and the third returns false. Exactly 20 give a third slice that finds
        // NO_DATA and ends the loop.
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"DDS notification: data changed on this topic.");
        boolean finished = false;
        this.obsMutex.lock();
        try
        {
            // During close, isExiting ends the loop early; close itself waits for obsMutex in
            // deleteObservers until then.
            while(!finished && !this.isExiting) {
                finished = !this.on_data_available_by_slice(the_reader, 10);
            }
        }
        finally
        {
            this.obsMutex.unlock();
        }
    }

    //Process at most sampleSize deleted and alive samples; returns true if more data may be available.
    public boolean on_data_available_by_slice(final DataReader the_reader, int sampleSize) {

        // One round of the data callback. Queued readInstance samples go first. Then up to
        // sampleSize disposed samples are taken and up to sampleSize NOT_READ alive or no-writers
        // samples are read, and deletions are notified before alive data. Returns true when either
        // page was full, telling the caller to try another slice. Errors go to the error handlers
        // and are not thrown.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
        boolean result = false;

        // initialize the thread id
        this.callBackTheadId = Thread.currentThread().getId();

        // Read and Take informations of alive and deleted instances.
        com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestDataSeqHolder dataSeqAlive = new com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestDataSeqHolder();
        DDS.SampleInfoSeqHolder infoSeqAlive = new DDS.SampleInfoSeqHolder();
        int resultAlive = DDS.RETCODE_NO_DATA.value;

        com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestDataSeqHolder dataSeqDeletions = new com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestDataSeqHolder();
        DDS.SampleInfoSeqHolder infoSeqDeletions = new DDS.SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;

        try {

            // With no observer nothing is read, so new samples stay NOT_READ in the reader, and
            // the first-observer synchronisation reports them later.
            if (this.noObserverSet) {
                // no observer set, simply return.
                return result;
            }

            Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");

            // At first, process available data stored in the buffer because they are older than new coming data.
            processAliveData(this.dataQueue, true);

            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            // readMutex covers only the take and the read; the notifications below run without it,
            // so readInstance is not held up by observer code.
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

            try {
                if (this.isExiting) {
                    // on_data_available also tests isExiting, so this true result does not start
                    // another slice.
                    return true;
                }

                // Take only the disposed instances.
                Logger.CDMW_DEBUG_9(logger,"Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
                // take removes disposed samples from the reader for good, so each deletion is seen
                // once, whatever its sample or view state.
                resultDeletions = this.reader.take(dataSeqDeletions,
                                                   infoSeqDeletions,
                                                   sampleSize,
                                                   DDS.ANY_SAMPLE_STATE.value,
                                                   DDS.ANY_VIEW_STATE.value,
                                                   DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);


                // Only NOT_READ samples are read, so each alive sample is reported once. Samples
                // already marked READ by readInstance reach the observers through dataQueue
                // instead.
                Logger.CDMW_DEBUG_9(logger,"Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
                // Read only samples that are not read yet:
                resultAlive = this.reader.read(dataSeqAlive,
                                               infoSeqAlive,
                                               sampleSize,
                                               DDS.NOT_READ_SAMPLE_STATE.value,
                                               DDS.ANY_VIEW_STATE.value,
                        DDS.ALIVE_INSTANCE_STATE.value| DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);


            } finally {
                Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
                this.readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
            }

            // Try to get the notification:
            if (resultDeletions == DDS.RETCODE_OK.value) {
                if (null != dataSeqDeletions && null != dataSeqDeletions.value && 0 < dataSeqDeletions.value.length) {
                    Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeqDeletions.value.length, SAMPLES_MATCH,
                        " (deletion)"});

                    // We have to notify the observers with the notifyObserver method because there can be
                    // several data for the same handle (for example a creation, a deletion and a creation for the same handle).
                    Map<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> created = new TreeMap<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData>();
                    // created and updated stay empty in this branch; only deleted is filled.
                    Map<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> updated = new TreeMap<Long, com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData>();
                    List<Long> deleted = new ArrayList<Long>();
                    
                    // If we got at least "sampleSize" data, we return true
                    result = result || (dataSeqDeletions.value.length >= sampleSize) ;
                    
                    // Keep the deletions of the known instances:
                    for (int i = 0; i < dataSeqDeletions.value.length; i++) {
                        DDS.SampleInfo info = infoSeqDeletions.value[i];
                        Long handle = Long.valueOf(info.instance_handle);

                        // RDI log
                        if( logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI) ) {
                            // In the RDI trace, a take of a handle never counted before starts
                            // the read counter at 0 and the take counter at 1.
                            if( !this.takeMap.containsKey(handle) ) {
                                this.readMap.put(handle, 0);
                                this.takeMap.put(handle, 1);
                            }
                            else {
                                int counter = this.takeMap.get(handle);
                                this.takeMap.put(handle, ++counter);
                            }

                            String functionName = "take on_data_available_by_slice";
                            logStat(functionName, handle, info.source_timestamp );
                        }

                        // Do not take historical data.
                        if (info.sample_rank != 0) {
                            String MESSAGE = "A sample with handle "+handle+" has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
                        }
                        else {
                            // Only handles announced as created are reported deleted. A handle
                            // created and disposed between two callbacks was never announced and
                            // is skipped with a log line.
                            if (this.knownHandles.containsKey(handle)) {

                                Logger.CDMW_DEBUG_9(logger, new Object[]{"A sample with handle ", handle,
                                    " is deleted."});
    
                                deleted.add(handle);
                                // Remove the deleted instance handle:
                                this.knownHandles.remove(handle);

                                // The four state combinations are only logged, at different
                                // levels; the deletion is reported the same way in every case.
                                if ( (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) && (info.view_state == DDS.NOT_NEW_VIEW_STATE.value) )  {
                                    Logger.CDMW_DEBUG_1_NOALERT(logger, 
                                            new Object[]{"The sample with handle ",
                                                         handle,
                                                         " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                                } else if ( (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) && (info.view_state == DDS.NEW_VIEW_STATE.value) ) {
                                    Logger.CDMW_DEBUG_1_NOALERT(logger, 
                                            new Object[]{"The sample with handle ",
                                                         handle,
                                                         " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"});
                                } else if ( (info.sample_state == DDS.READ_SAMPLE_STATE.value) && (info.view_state == DDS.NEW_VIEW_STATE.value) ) {
                                    String MESSAGE2 = "The sample with handle "+handle+" has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                    Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE2);
                                } else {
                                    Logger.CDMW_DEBUG_1_NOALERT(logger, 
                                            new Object[]{"The sample with handle ",
                                                         handle,
                                                         " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"});
                                }

                            } else {
                                String MESSAGE = "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)";
                                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                            }
                        }
                    }

                    // Deletions go out before this slice's alive samples are processed.
                    notifyObserver(created, updated, deleted);

                    // return the loan to rdi layer
                    if (dataSeqDeletions.value.length > 0) {
                        this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
                    }
                }
            } else if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
                // A failed take is logged and passed to the error handlers; the alive read result
                // below is still processed.
                final String message = "An exception has occured while reading: " + returnCodeToString(resultDeletions);
                Logger.CDMW_INFO_NOALERT(logger, message);

                // -notify error handler
                notifyErrorhandler(message);
            }

            // Try to get the notification:
            if (resultAlive == DDS.RETCODE_OK.value) {
                if (null != dataSeqAlive && null != dataSeqAlive.value && 0 < dataSeqAlive.value.length) {
                    Logger.CDMW_DEBUG_9(logger, new Object[]{THERE_ARE, dataSeqAlive.value.length, SAMPLES_MATCH,
                        " (alive)"});

                    // A private list, so processAliveData runs without dataQueueMutex.
                    LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

                    // If we got at least "sampleSize" data, we return true
                    result = result || (dataSeqAlive.value.length >= sampleSize) ;

                    for (int i = 0; i < dataSeqAlive.value.length; i++) {

                        if( logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV) ) {
                            CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
                                    "Creation or update source_timestamp = " + infoSeqAlive.value[i].source_timestamp.sec
                                            + " (sec)," + infoSeqAlive.value[i].source_timestamp.nanosec
                                            + " (nanosec), reception_timestamp = "
                                            + infoSeqAlive.value[i].reception_timestamp.sec + " (sec), "
                                            + infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)" );
                        }

                        SampleData pair = this.new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
                        aDataQueue.addLast(pair);
                    }

                    // The samples are processed while the loaned sequence is still held; the loan
                    // is returned only after the observers have been called.
                    processAliveData(aDataQueue, false);

                    // return the loan to rdi layer
                    if (dataSeqAlive.value.length > 0) {
                        this.reader.return_loan(dataSeqAlive, infoSeqAlive);
                    }
                }
            } else if (resultAlive != DDS.RETCODE_NO_DATA.value) {
                final String message = "An exception has occured while reading: " + returnCodeToString(resultAlive);
                Logger.CDMW_INFO_NOALERT(logger, message);

                // -notify error handler
                notifyErrorhandler(message);
            }

        } catch (final Throwable th) {
            // On any exception, both loans that are still held are returned and the error handlers
            // are told. The method then returns the result reached so far instead of throwing.
            if (null != dataSeqDeletions && null != dataSeqDeletions.value && 0 < dataSeqDeletions.value.length) {
                // return the loan to rdi layer
                this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }

            if (null != dataSeqAlive && null != dataSeqAlive.value && 0 < dataSeqAlive.value.length) {
                // return the loan to rdi layer
                this.reader.return_loan(dataSeqAlive, infoSeqAlive);
            }

            final String message = UNEXPECTED_EXCEPTION + th;
            Logger.CDMW_INFO_NOALERT(logger, message);
            // -notify error handler
            notifyErrorhandler(message);
        } finally {
            // reinitialize the thread id
            this.callBackTheadId = 0;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");
        return result;
    }

    //Add the error handler, for communication errors, to this COF data reader.
    public void addErrorHandler(final ErrorHandler aObs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        // The set ignores duplicates, so adding the same handler twice keeps one entry and one
        // call per error.
        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an error handler in this CofDataReader.");
            this.errorHandlers.add(aObs);
        } finally {
            this.errorHandlerMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    //Delete an error handler of the COF data reader.
    public void deleteErrorHandler(final ErrorHandler aObs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an error handler of this CofDataReader.");
            this.errorHandlers.remove(aObs);
        } finally {
            this.errorHandlerMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    //Delete the error handler of the COF data reader.
    public void deleteErrorHandlers() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        this.errorHandlerMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove all error handlers of this CofDataReader.");
            this.errorHandlers.clear();
        } finally {
            this.errorHandlerMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    //Notify the error handler.
    private void notifyErrorhandler(final String aError) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        this.errorHandlerMutex.lock();
        try {
            // errorHandlerMutex stays held while handlers run, so no handler can be added or
            // removed meanwhile. A throwing handler is logged and the next one is still called.
            for (ErrorHandler errorHandler : this.errorHandlers) {
                Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");

                try {
                    errorHandler.onReadError(topicName, aError);
                } catch (final Throwable throwable) {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + throwable);
                }
            }
        } finally {
            this.errorHandlerMutex.unlock();
        }
    }

    //Add an observer to the COF data reader.
    public void addObserver(final AbstractTopicObserver<com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> aObs) throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // synchronize runs before the add. If it throws, the observer is not registered. While it
        // runs, the new observer is outside topicObservers, so notifyObserver does not pass it the
        // other observers' batches. Adding the same observer again repeats its synchronisation,
        // but the set keeps one entry.
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            // Synchronisation of new topic observer
            this.synchronize(aObs, null);
            // ADD observer
            this.topicObservers.add(aObs);
            this.updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    //Add an observer to the COF data reader.
    public void addObserver(final AbstractInstanceObserver<com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> aObs) throws DataReaderException {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        // Same order for an instance observer: synchronisation first, then registration only if
        // synchronize returned.
        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            // Synchronisation of new data observer
            this.synchronize(null, aObs);
            // ADD observer
            this.instanceObservers.add(aObs);
            this.updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    //Delete an observer of the COF data reader.
    public void deleteObserver(final AbstractTopicObserver<com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> aObs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
            // DELETE observer
            this.topicObservers.remove(aObs);
            // Removing the last observer makes noObserverSet true. The DDS listeners stay
            // installed, the callback then returns at once, and the next addObserver rebuilds
            // knownHandles through the first-observer path.
            this.updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    //Delete an observer of the COF data reader.
    public void deleteObserver(final AbstractInstanceObserver<com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData> aObs) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove an obs of this CofDataReader.");
            // DELETE observer
            this.instanceObservers.remove(aObs);
            this.updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    //Delete all observers of the COF data reader.
    public void deleteObservers() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        this.obsMutex.lock();
        try {
            Logger.CDMW_DEBUG_NOALERT(logger, "Remove all obs of this CofDataReader.");
            // close calls this before it detaches the listeners itself; noObserverSet becomes true
            // here.
            this.topicObservers.clear();
            this.instanceObservers.clear();
            this.updateNoObserverSet();
        } finally {
            this.obsMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    //Update the boolean associated to the knowledge of the fact
    // that there is currently no observer set on this CofDataReader.
    //
    private void updateNoObserverSet() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty()) {
            noObserverSet = true;
        } else {
            noObserverSet = false;
        }
    }

    // maximum number of instances, from the reader QoS
    public int getMaxInstancesNumber() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        // Value captured in the constructor.
        return maxInstancesNumber;
    }


    
    
    // Callbacks which only log.
    public void on_requested_deadline_missed(DataReader the_reader, RequestedDeadlineMissedStatus status) {
        // These listener callbacks only log; none changes state or notifies observers.
        Logger.CDMW_DEBUG_9(this.logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    public void on_requested_incompatible_qos(DataReader the_reader, RequestedIncompatibleQosStatus status) {
        Logger.CDMW_INFO_NOALERT(this.logger, "on_requested_incompatible_qos call back was called by DDS on this topic !");
    }

    public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger, "on_sample_rejected call back was called by DDS on this topic !");
    }

    public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger, "on_liveliness_changed call back was called by DDS on this topic !");
    }

    public void on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status) {
        Logger.CDMW_DEBUG_9(this.logger, "on_subscription_matched call back was called by DDS on this topic !");
    }

    public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
        Logger.CDMW_INFO_NOALERT(this.logger, "on_sample_lost call back was called by DDS on this topic !");
    }

    /**
     * Writes one RDI trace line: CDR_ and the function name, then topicName_domainId, the handle,
     * the read count, the take count, and the source timestamp in seconds and nanoseconds.
     * Example: CDR_read processAliveData Foo_3 42 2 0 12 500 for handle 42, read twice and never
     * taken. Callers update readMap and takeMap first, so both counters exist for the handle.
     */
    private void logStat(final String aFunctionName, final long aHandle, final Time_t aSrcTimestamp) {
        if( logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI) ) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                    "CDR_" + aFunctionName + " " +
                            this.topicName + "_" + this.domainId + " " +
                            aHandle + " " +
                            this.readMap.get(aHandle) + " " +
                            this.takeMap.get(aHandle) + " " +
                            aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
        }
    }
}

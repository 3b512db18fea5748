package com.calnevel.cpr.comw.dcpsinst;

import static cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION;
import static cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION;
import static cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN;
import static cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT;
import static cdmw.logging.Logger.CDMW_DEBUG_9;
import static cdmw.logging.Logger.CDMW_DEBUG_NOALERT;
import static cdmw.logging.Logger.CDMW_INFO_NOALERT;
import static cdmw.logging.Logger.CDMW_WARN_NOALERT;

import DDS.ALIVE_INSTANCE_STATE;
import DDS.ALL_DATA_DISPOSED_TOPIC_STATUS;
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

import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinity;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinityDataReader;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinitySeqHolder;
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
 * Bridges one DDS data reader and its topic to the registered observers. DDS sample, view and
 * instance states, plus the disposed generation count kept per handle, are turned into creation,
 * update and deletion notifications. Error handlers are told of read failures.
 */
public class com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityCofDataReader
    extends LocalObject
    implements AbstractDataReader<DistributionRuleForVicinity>, DataReaderListener,
        ExtTopicListener {

  /** for serialisable class */
  private static final long serialVersionUID = -4996671092404493901L;

  /**
   * The logger
   */
  private Logger logger;

  /**
   * The reader associated to the observer.
   */
  private DistributionRuleForVicinityDataReader reader;

  /**
   * The topic associated to the reader.
   */
  private Topic topic;

  /**
   * The name of the data store.
   */
  private String dataStoreName;

  /**
   * The name of the topic.
   */
  private String topicName;

  /**
   * The Domain ID.
   */
  private int domainId;

  /**
   * One queued sample. data is null when the sample's valid_data is false.
   */
  class SampleData {
    SampleInfo info;
    DistributionRuleForVicinity data;

    public SampleData(final SampleInfo anInfo, final DistributionRuleForVicinity aData) {
      this.info = anInfo;
      this.data = aData;
    }
  }

  /**
   * This Map contains all samples handles, with disposed_generation_count value.
   * The goal is to detect when a DDS "NEW" state is wrong.
   * This is well detected in onDataAvailable method.
   * When this is detected by onDataAvailable method and valid_data is true, this
   * is also detected (different disposes_generation_count attribute because
   * a dispose events sequence of the same sample occurs since last take) by
   * readInstance method.
   *
   * Handles are removed in this list if:
   *
   * - A DDS dispose event occurs on this handle and onDataAvailable failed to
   *   take the instance to clean internal DDS topic state. It occurs particularely
   *   when a DDS dispose sequence occurs quickly after a create event and no
   *   take occur between (no take on topic state in this case).
   *   At this point, if valid data is true, we simulate a deletion of this instance.
   * - readInstance or onDataAvailable detects that valid_data is true,
   *   sample_state is NOT_READ and handle is unknown in knownHandles list:
   *   simulate a deletion.
   */
  private Map<Long, Integer> knownHandles;

  /**
   * The list of the observers to notify when the DDS content of the topic
   * is changed.
   */
  private Set<AbstractTopicObserver<DistributionRuleForVicinity>> topicObservers;

  /**
   * The list of the observers to notify when the DDS content of the topic
   * is changed.
   */
  private Set<AbstractInstanceObserver<DistributionRuleForVicinity>> instanceObservers;

  /**
   * The list of the error Handler to notify when the DDS content of the topic
   * read operations are failed.
   */
  private Set<ErrorHandler> errorHandlers;

  /**
   * 'true' if there is no observer added to this reader,
   * in other cases 'false'.
   */
  private boolean noObserverSet = false;

  /**
   * 'true' if this DCPS reader is set as a listener of DDS messages,
   * in other cases 'false'.
   */
  private boolean ddsListenerSet = false;
  /**
   * 'true' once this object is the topic's listener for ALL_DATA_DISPOSED and DATA_AVAILABLE.
   */
  private boolean topicListenerSet = false;

  /**
   * Samples found NOT_READ by readInstance, in read order. Guarded by dataQueueMutex and drained
   * by processAliveData.
   */
  private LinkedList<SampleData> dataQueue;

  /**
   * mutex to read for synchronisation: avoid a read and a take at the same
   * time from a callback and from the synchronisation of a new observer.
   */
  private Mutex readMutex;
  private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
  private static final String DONE_LOCK = "Done: this.readMutex.lock()";
  private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
  private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";


  /**
   * mutex for observers and error handlers list modification: avoid concurent
   * modifications and simulateous data updates and observers list and error handlers list modifications.
   */
  private Mutex obsMutex;

  /**
   * mutex for error handlers update: avoid concurent
   * modifications and simulateous data updates.
   */
  private Mutex errorHandlerMutex;

  /**
   * mutex for data queue update: avoid concurent
   * modifications and simulateous data updates and data queue updates.
   */
  private Mutex dataQueueMutex;

  /**
   * thread id of the callback. Used to check re-entrance.
   */
  private long callBackTheadId;

  /**
   * Set by close(). Reading and notification loops check it and stop early.
   */
  private boolean isExiting;

  /**
   * Taken from the reader's resource_limits QoS when this object is built.
   */
  private int maxInstancesNumber;

  private Duration_t waitDuration;

  /**
   * Per-handle read and take counters. They are only updated while PERFO_DEBUG_RDI logging is
   * enabled, and are printed by logStat.
   */
  private Map<Long, Integer> readMap;

  private Map<Long, Integer> takeMap;

  private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
  private static final String THERE_ARE = "There are ";
  private static final String SAMPLES_MATCH = " samples matching criteria.";
  
  /**
   * Constructor of the CofDataReader.
   *
   * @param aTopic the topic associated to the reader
   * @param dcpsReader the dcps reader (DDS)
   */
  public com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityCofDataReader(Topic aTopic,
      DistributionRuleForVicinityDataReader dcpsReader,
      int aDomainId,
      String aTopicName) {
    super();
    this.knownHandles = new HashMap<Long, Integer>();
    this.dataQueue = new LinkedList<SampleData>();
    this.topicObservers = new HashSet<AbstractTopicObserver<DistributionRuleForVicinity>>();
    this.instanceObservers = new HashSet<AbstractInstanceObserver<DistributionRuleForVicinity>>();
    this.errorHandlers = new HashSet<ErrorHandler>();
    this.readMutex = new Mutex();
    this.obsMutex = new Mutex();
    this.errorHandlerMutex = new Mutex();
    this.dataQueueMutex = new Mutex();

    this.domainId = aDomainId;
    this.topicName = aTopicName;
    this.reader = dcpsReader;
    this.topic = aTopic;
    this.isExiting = false;
    this.waitDuration = new Duration_t();
    this.waitDuration.nanosec = 0;
    this.waitDuration.sec = 0;
    // For example, topic "T" in domain 3 gives "T3", which is also what getInstanceIdentifier
    // returns.
    this.dataStoreName = this.topicName + this.domainId;
    this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader",
        this.dataStoreName);
    CDMW_LOG_FUNCTION(this.logger, "Create a data reader with the dataStoreName "
        + this.dataStoreName);
    // Both observer sets are empty here, so this sets noObserverSet to true.
    updateNoObserverSet();
    this.ddsListenerSet = false;
    this.topicListenerSet = false;
    this.callBackTheadId = 0;

    DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
    this.reader.get_qos(dataReaderQosHolder);
    this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

    this.readMap = new HashMap<Long, Integer>();
    this.takeMap = new HashMap<Long, Integer>();

    CDMW_LOG_FUNCTION_RETURN(this.logger);
  }

  /**
   * Function called to terminate the topic observation.
   * Call delete observers.
   * Unregister as dds listener and set null as dds listener.
   */
  public void close() {
    CDMW_LOG_FUNCTION(this.logger, "");

    CDMW_DEBUG_NOALERT(this.logger, "Going to unregister the calnevel data reader as data reader listener and delete observers.");
    // The flag is raised first so that callbacks, synchronization loops and notifications in
    // progress stop at their next check.
    this.isExiting = true;

    // Both calls wait for their mutex, so an on_data_available slice loop still running (it holds
    // obsMutex) finishes first.
    this.deleteObservers();
    this.deleteErrorHandlers();
    dataQueueMutex.lock();
    try
    {
      this.dataQueue.clear();
    }
    finally
    {
        dataQueueMutex.unlock ();
    }

    CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
    // No read or take can be running while the listener is detached and the reader dropped.
    this.readMutex.lock();
    CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
    {
      if (null != this.reader) {
        if (this.ddsListenerSet) {
          int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
          if (result != RETCODE_OK.value) {
            CDMW_INFO_NOALERT(this.logger,
                "Error while unset CofDataReader as listener of DataReader: "
                + returnCodeToString(result));
          }
          this.ddsListenerSet = false;
        }
        this.reader = null;
      }
    }
    CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
    this.readMutex.unlock();
    CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
    readMap.clear();
    takeMap.clear();

    if (null != this.topic) {
      if (this.topicListenerSet) {
        int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
        if (result != RETCODE_OK.value) {
          CDMW_INFO_NOALERT(this.logger,
              "Error while unset CofDataReader as listener of Topic: "
              + returnCodeToString(result));
        }
        this.topicListenerSet = false;
      }
      this.topic = null;
    }

    CDMW_LOG_FUNCTION_RETURN(this.logger);
  }

  /**
   * Topic observers receive the whole batch in one call. Each instance observer receives one event
   * per handle, with creations, then updates, then deletions. An exception from an observer is
   * logged and does not stop the others. Nothing is sent when all three are empty or the reader is
   * closing. The observer sets are iterated directly, and the callers here hold obsMutex, which
   * guards them.
   */
  private void notifyObserver(Map<Long, DistributionRuleForVicinity> created,
      Map<Long, DistributionRuleForVicinity> updated,
      List<Long> deleted) {
    CDMW_LOG_FUNCTION(this.logger, "");

    if ( (created.size() > 0 ||
        updated.size() > 0 ||
        deleted.size() > 0) &&
        !this.isExiting) {

    	if (logger.isDebugEnabled())
    	{
	      CDMW_DEBUG_9(this.logger, "Notify " + created.size() +
	          " created samples, " + updated.size() + " updated samples and " +
	          deleted.size() + " deleted samples.");
    	}
      {
        for (Iterator<AbstractTopicObserver<DistributionRuleForVicinity>> topicIter =
            this.topicObservers.iterator(); topicIter.hasNext() &&
            !this.isExiting;) {
          try {
            AbstractTopicObserver<DistributionRuleForVicinity> topicObserver =
                topicIter.next();
            topicObserver.onDataUpdate(created, updated, deleted);
          }
          catch (Throwable e) {
            CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
          }
        }
      }

      {
        for (Iterator<AbstractInstanceObserver<DistributionRuleForVicinity>> instanceIter =
            this.instanceObservers.iterator(); instanceIter.hasNext() &&
            !this.isExiting;) {
          AbstractInstanceObserver<DistributionRuleForVicinity> instanceObserver =
              instanceIter.next();

          for (Iterator<Map.Entry<Long, DistributionRuleForVicinity>> createdIter =
              created.entrySet().iterator(); createdIter.hasNext() &&
              !this.isExiting;) {
            try {
              Map.Entry<Long, DistributionRuleForVicinity> entry = createdIter.next();

              instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(),
                  entry.getValue());
            }
            catch (Throwable e) {
              CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
            }
          }

          for (Iterator<Map.Entry<Long, DistributionRuleForVicinity>> updatedIter =
              updated.entrySet().iterator(); updatedIter.hasNext() &&
              !this.isExiting;) {
            try {
              Map.Entry<Long, DistributionRuleForVicinity> entry = updatedIter.next();
              instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(),
                  entry.getValue());
            }
            catch (Throwable e) {
              CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
            }
          }

          for (Iterator<Long> deletedIter = deleted.iterator(); deletedIter.hasNext() &&
              !this.isExiting;) {
            try {
              Long handle = deletedIter.next();
              instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
            }
            catch (Throwable e) {
              CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
            }
          }
        }
      }
    }

    CDMW_LOG_FUNCTION_RETURN(this.logger);
  }

  /**
   * Return the identifier assigned to this CofDataReader
   * @return the identifier of this CofDataReader
   */
  public String getInstanceIdentifier() {
    CDMW_LOG_FUNCTION(this.logger, "");
    CDMW_LOG_FUNCTION_RETURN(this.logger);
    return this.dataStoreName;
  }

  /**
   * Maps DDS return codes 0 to 11 to their names for log messages. Any other value gives
   * "UNKNOWN".
   */
  protected String returnCodeToString(int code) {
    CDMW_LOG_FUNCTION(this.logger, "code = " + code);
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
      default:
        result = "UNKNOWN";
    }
    CDMW_LOG_FUNCTION_RETURN(this.logger);
    return result;
  }



  /**
   * Takes the already-read disposed samples of one instance so that it leaves the reader cache. -1
   * requests every matching sample. ANY_VIEW_STATE already includes NOT_NEW_VIEW_STATE. The result
   * is OK on success or while exiting, and ERROR on any non-OK code, including NO_DATA. Unexpected
   * throwables are rethrown as DataReaderException after the loan is returned.
   */
  protected int takeInstance(long handle) {
    CDMW_LOG_FUNCTION(this.logger, "");
    int result = RETCODE_NO_DATA.value;
    int retCode = RETCODE_OK.value;

    if (this.isExiting)
    {
      return retCode;
    }

    DistributionRuleForVicinitySeqHolder dataSeq = new DistributionRuleForVicinitySeqHolder();
    SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

    try {
      result = this.reader.take_instance(dataSeq,
          infoSeq,
          DDS.LENGTH_UNLIMITED.value,
          handle,
          READ_SAMPLE_STATE.value,
          ANY_VIEW_STATE.value | NOT_NEW_VIEW_STATE.value,
          NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);


      if (result != RETCODE_OK.value) {
        String MESSAGE = "take_instance failed with code " + returnCodeToString(result) +
            ". A DDS event occurs quickly on this instance since last read...";
        CDMW_INFO_NOALERT(this.logger, MESSAGE);
        retCode = RETCODE_ERROR.value;
      } else if (null != dataSeq.value && dataSeq.value.length > 0) {
        this.reader.return_loan(dataSeq, infoSeq);
      }
      return retCode;
    } catch (Throwable e) {
      if (null != dataSeq.value && dataSeq.value.length > 0) {
        this.reader.return_loan(dataSeq, infoSeq);
      }
      
      String message = UNEXPECTED_EXCEPTION + e;
      DataReaderException ex = new DataReaderException(message, e);
      CDMW_WARN_NOALERT(this.logger, ex.getMessage());
      CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
      throw ex;
    }
  }

  /**
   * Synchronise a new observer, read latest data and call back
   * the new observer to avoid to lost created data for example.
   *
   * @param topicObserver the listener observing the topic
   * @param instanceObserver the listener observing the instances of the topic.
   */
  protected void synchronize(AbstractTopicObserver<DistributionRuleForVicinity> topicObserver,
    AbstractInstanceObserver<DistributionRuleForVicinity> instanceObserver) {
    // Must be called with obsMutex held. The topic and reader listeners are installed once. Each
    // flag is set only after success, so a failed registration is tried again on the next
    // addObserver.
    CDMW_LOG_FUNCTION(this.logger, "");

    int status;

    if (!this.topicListenerSet) {
      CDMW_DEBUG_9(this.logger, "Set itself as topic DDS listener");

      status = this.topic.get_status_changes();

      if ((status & ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {
        AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();

        this.topic.get_all_data_disposed_topic_status(statusHolder);

        CDMW_DEBUG_9(this.logger,
            "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);

        CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.unlock");
        // on_all_data_disposed locks obsMutex itself, and the caller (addObserver) already holds
        // it. The lock is therefore released around that call and taken back afterwards. The
        // pending ALL_DATA_DISPOSED status is checked before the topic listener is installed, so a
        // disposal that happened earlier is still delivered to the current observers.
        this.obsMutex.unlock();
        CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.unlock");
        this.on_all_data_disposed(this.topic);
        CDMW_DEBUG_9(this.logger, "BEFORE this.obsMutex.lock");
        this.obsMutex.lock();
        CDMW_DEBUG_9(this.logger, "AFTER this.obsMutex.lock");
      }

      int result = this.topic.set_listener(this, ALL_DATA_DISPOSED_TOPIC_STATUS.value |
          DATA_AVAILABLE_STATUS.value);

      if (result != RETCODE_OK.value) {
        String message = "An exception has occurred while setting DDS listener: " +
            returnCodeToString(result);
        DataReaderException e = new DataReaderException(message);
        CDMW_WARN_NOALERT(this.logger, e.getMessage());
        CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
        throw e;
      }

      this.topicListenerSet = true;
    }

    if (!this.ddsListenerSet) {
      CDMW_DEBUG_9(this.logger, "Set itself as DDS listener");

      // From here on, DATA_AVAILABLE callbacks can fire. They block on obsMutex until the caller's
      // addObserver releases it.
      int result = this.reader.set_listener(this, DATA_AVAILABLE_STATUS.value);
      if (result != RETCODE_OK.value) {
        String message = "An exception has occurred while setting DDS listener: " +
            returnCodeToString(result);
        DataReaderException e = new DataReaderException(message);
        CDMW_WARN_NOALERT(this.logger, e.getMessage());
        CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
        throw e;
      }

      this.ddsListenerSet = true;
    }

    // noObserverSet still reflects the observers registered before this one.
    if (this.noObserverSet) {
      // It is the first observer: read current data on topic with 'read'
      // function for synchronisation (the 'take' function is called in
      // the 'on_data_available' callback)
      synchronizeFirstObserver(topicObserver, instanceObserver);
    }
    else {
      // Data is already read by the active observers.
      // Read in cache and notify only the new observer.
      synchronizeNotFirstObserver(topicObserver, instanceObserver);
    }

    CDMW_DEBUG_9(this.logger, "New observer synchronisation ok");
    CDMW_LOG_FUNCTION_RETURN(this.logger, "New observer synchronisation ok");
  }

  /**
   * Synchronise the new observer when there is no observer added
   * in the reader.
   * Read current data on topic with 'read' function for synchronisation
   * (the 'take' function is called in the 'on_data_available' callback)
   *
   * @param topicObserver the listener observing the topic
   * @param instanceObserver the listener observing the instances of the topic.
   */
  protected void synchronizeFirstObserver(
    AbstractTopicObserver<DistributionRuleForVicinity> topicObserver,
    AbstractInstanceObserver<DistributionRuleForVicinity> instanceObserver) {
    CDMW_LOG_FUNCTION(this.logger, "");
    // Creations are sent to the new observer in batches. After 100 creations the map is delivered
    // and cleared, and the remainder goes out at the end.
    final int MAX_DATA_NUMBER = 100;
    int dataNb = 0;
    long sHandle = 0;
    boolean continueLoop = true;
    boolean nextSampleAvailable = true;
    DistributionRuleForVicinity sample = null;
    SampleInfo info = null;
    int result = RETCODE_OK.value;
    int i = 0;

    // Every matching sample is read in one call (-1 requests all of them).
    int sampleSize = DDS.LENGTH_UNLIMITED.value;
    // Handles of alive samples without valid data met in this pass.
    Set<Long> invalidHandles = new HashSet<Long>();
 
    Map<Long, DistributionRuleForVicinity> createdNewObs =
        new TreeMap<Long, DistributionRuleForVicinity>();
    Map<Long, DistributionRuleForVicinity> updatedNewObs =
        new TreeMap<Long, DistributionRuleForVicinity>();
    List<Long> deletedNewObs = new ArrayList<Long>();

    DistributionRuleForVicinitySeqHolder dataSeq = new DistributionRuleForVicinitySeqHolder();
    SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

    CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
    this.readMutex.lock();
    CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

    try {
      // knownHandles is rebuilt from scratch, because no observer has been tracking instances
      // until now.
      this.knownHandles.clear();
      this.dataQueueMutex.lock();
      try {
        this.dataQueue.clear();
      }
      finally {
        this.dataQueueMutex.unlock();
      }
      // readMutex stays held for the whole first synchronization, so no callback read or take can
      // interleave with it.
      this.callBackTheadId = Thread.currentThread().getId();
      CDMW_DEBUG_NOALERT(this.logger,
          "com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityCofDataReader synchronize a new observer (when there is no observer set).");

      // The loop ends on NO_DATA, on a repeated handle, on a failed take of a disposed instance,
      // or when exiting. read does not remove samples, so the repeated-handle check is what stops
      // re-reading the same ones.
      while (nextSampleAvailable && continueLoop) {
        CDMW_DEBUG_9(this.logger, "Read samples(", sampleSize,"): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE." );

  // Returning here still runs the finally block, which resets callBackTheadId and releases
  // readMutex.
  if (this.isExiting)
  {
    return;
  }

        result = this.reader.read(dataSeq,
                                  infoSeq,
                                  sampleSize,
                                  ANY_SAMPLE_STATE.value,
                                  ANY_VIEW_STATE.value,
                                  ANY_INSTANCE_STATE.value);

        if (result == RETCODE_OK.value) {
          if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
            CDMW_DEBUG_9(this.logger,
                THERE_ARE, dataSeq.value.length, SAMPLES_MATCH);
            for (i = 0; i < dataSeq.value.length; i++) {
              if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
                "Creation or update "                                 +
                "source_timestamp = " + infoSeq.value[i].source_timestamp.sec         + " (sec)," +
                infoSeq.value[i].source_timestamp.nanosec          + " (nanosec), "    +
                "reception_timestamp = " + infoSeq.value[i].reception_timestamp.sec       + " (sec), " +
                infoSeq.value[i].reception_timestamp.nanosec        + " (nanosec)");
              }

              sHandle = infoSeq.value[i].instance_handle;
              sample = dataSeq.value[i];
              info = infoSeq.value[i];

              // Only the most recent sample of an instance in the returned collection (rank 0) is
              // used. Older ones are logged and skipped.
              if (0 == info.sample_rank) {
                if (info.instance_state != NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                  if (info.valid_data)
                  {
                    // put returns null only the first time a handle is seen in this pass. This
                    // records the handle's disposed_generation_count for later comparison, and the
                    // sample becomes a creation.
                    if (null == this.knownHandles.put(sHandle,info.disposed_generation_count)) {
   
                      CDMW_DEBUG_NOALERT(this.logger, "Sample with handle ", 
                            sHandle,
                            " has its disposed_generation_count attribute equals to " ,
                            info.disposed_generation_count);
                      
                      CDMW_DEBUG_9(this.logger, 
                            "Sample with handle ",
                            sHandle, " is alive: notify new obs about creation.");
                      if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                        if (!this.readMap.containsKey(sHandle)) {
                          this.readMap.put(sHandle, 1);
                          this.takeMap.put(sHandle, 0);
                        }
                        else {
                          int counter = this.readMap.get(sHandle);
                          this.readMap.put(sHandle, ++counter);
                        }
                        String functionName = "read synchronizeFirstObserver";
                        logStat(functionName, sHandle, info.source_timestamp);

                      }
                      createdNewObs.put(sHandle, sample);
                      dataNb++;
                    } else {

                      // A handle seen again means the read has returned samples it already
                      // returned. The loop stops after this batch, and a NOT_READ repeat is
                      // reported as an update.
                      continueLoop = false;
                      if (info.sample_state == NOT_READ_SAMPLE_STATE.value){
                        CDMW_DEBUG_9(this.logger,
                          "Sample with handle ",
                          sHandle, " is alive: notify new obs about update.");
                        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                        	if (!this.readMap.containsKey(sHandle)) {
                        		this.readMap.put(sHandle, 1);
                        		this.takeMap.put(sHandle, 0);
                        	}
                        	else {
                        		int counter = this.readMap.get(sHandle);
                        		this.readMap.put(sHandle, ++counter);
                        	}
                        	String functionName = "read synchronizeFirstObserver";
                        	logStat(functionName, sHandle, info.source_timestamp);

                        }
                        updatedNewObs.put(sHandle, sample);
                      }
                    }    
                  } else if (!invalidHandles.add(sHandle)) {
                    // Such a sample changes nothing else, so the loop ends when it comes again.
                    continueLoop = false;
                  }
                } else {
                  CDMW_DEBUG_9(this.logger,
                      "Sample with handle ",
                      sHandle,
                      " is deleted. Take it to clean topic for next read.");

                      // A disposed instance is taken so that later reads no longer return it. If
                      // the take fails, the loop stops. The deletion is reported to the new
                      // observer when the handle had been recorded.
                      int retCodeTake = takeInstance(sHandle);
                      if (RETCODE_ERROR.value == retCodeTake) {
                        continueLoop = false;
                      }
                      if (null != this.knownHandles.remove(sHandle)) {
                        deletedNewObs.add(sHandle);
                      }
                }
              } else {
                String MESSAGE = "A sample with handle " + sHandle +
                    " has sample_rank > 0! Historical data not supported. Sample ignored.";
                CDMW_INFO_NOALERT(this.logger, MESSAGE);
              }
            }

            if (dataSeq.value.length > 0) {
              reader.return_loan(dataSeq, infoSeq);
            }

            // Only creations are flushed here. Updates and deletions are held until the final
            // notification.
            if (MAX_DATA_NUMBER <= dataNb) {
              if (null != topicObserver) {
                try {

                  topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, DistributionRuleForVicinity>(), new ArrayList<Long>());
                } catch (Throwable e) {
                  CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                }
              } else if (null != instanceObserver) {
                for (Map.Entry<Long, DistributionRuleForVicinity> entry : createdNewObs.entrySet()) {
                  try {
                    instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                  } catch (Throwable e) {
                    CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
                  }
                }
              }
              createdNewObs.clear();
              dataNb = 0;
            }
          }
        } else {
          if (RETCODE_NO_DATA.value == result) {
            CDMW_DEBUG_9(this.logger, "There is no sample matching criteria.");
            nextSampleAvailable = false;
          } else 
          {
      	String message = "An exception has occured while reading: " + returnCodeToString(result); 
      	DataReaderException e = new DataReaderException(message);
      	CDMW_WARN_NOALERT(logger, e.getMessage());
      	CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
      	throw e;
          }
        }
      }

      // Creations go out in their own call, before updates and deletions, so a topic observer
      // always learns about a handle before any update to it.
      if (null != topicObserver) {
        try {
          topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, DistributionRuleForVicinity>(), new ArrayList<Long>());

        }
        catch (Throwable e) {
          CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
        }
        try {
          topicObserver.onDataUpdate(new TreeMap<Long, DistributionRuleForVicinity>(), updatedNewObs, deletedNewObs);

        }
        catch (Throwable e) {
          CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
        }
      } else if (null != instanceObserver) {
        for (Map.Entry<Long, DistributionRuleForVicinity> entry : createdNewObs.entrySet()) {
          try {
            instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(),
                entry.getValue());
          }
          catch (Throwable e) {
            CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
          }
        }

        for (Map.Entry<Long, DistributionRuleForVicinity> entry : updatedNewObs.entrySet()) {
          try {
            instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(),
                entry.getValue());
          }
          catch (Throwable e) {
            CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
          }
        }

        for (Long dHandle : deletedNewObs) {
          try {
            instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
          }
          catch (Throwable e) {
            CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
          }
        }
      }
    } catch (DataReaderException e) {
      if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
        reader.return_loan(dataSeq, infoSeq);
      }
      throw e;
    } catch (Throwable e) {
      if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
        reader.return_loan(dataSeq, infoSeq);
      }
      String message = UNEXPECTED_EXCEPTION + e;
      DataReaderException ex = new DataReaderException(message, e);
      CDMW_WARN_NOALERT(this.logger, ex.getMessage());
      CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
      throw ex;
    } finally {
      this.callBackTheadId = 0;
      CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
      this.readMutex.unlock();
      CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
    }
  }

  /**
   * Synchronise the new observer when at least one other observer is added
   * in the reader.
   * Read the known instances with 'read_instance', notify the other observers
   * of the changes and the new observer of the existing instances.
   *
   * @param topicObserver the listener observing the topic
   * @param instanceObserver the listener observing the instances of the topic.
   */
  protected void synchronizeNotFirstObserver(AbstractTopicObserver<DistributionRuleForVicinity> topicObserver,
    AbstractInstanceObserver<DistributionRuleForVicinity> instanceObserver) {
    CDMW_LOG_FUNCTION(this.logger, "");

    final int MAX_DATA_NUMBER = 100;
    int dataNb = 0;
    DistributionRuleForVicinity sample = null;
    SampleInfo info = null;
    int result = RETCODE_NO_DATA.value;
    int i = 0;

    Map<Long, DistributionRuleForVicinity> createdNewObs =
        new TreeMap<Long, DistributionRuleForVicinity>();
    Map<Long, DistributionRuleForVicinity> createdOthersObs =
        new TreeMap<Long, DistributionRuleForVicinity>();
    Map<Long, DistributionRuleForVicinity> updatedOthersObs =
        new TreeMap<Long, DistributionRuleForVicinity>();
    List<Long> deletedOthersObs = new ArrayList<Long>();
    Set<Long> handles = new TreeSet<Long>();

    // Process received alive ordered data queue for other observers
    processAliveData(this.dataQueue, true);

    this.callBackTheadId = Thread.currentThread().getId();

    DistributionRuleForVicinitySeqHolder dataSeq = new DistributionRuleForVicinitySeqHolder();
    SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

    try {
      CDMW_DEBUG_NOALERT(this.logger,
          "com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityCofDataReader synchronize a new observer (when there is at least one other observer set).");

      CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
      this.readMutex.lock();
      CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

      // knownHandles is copied under readMutex and the lock is released at once, so the per-handle
      // read_instance calls below do not block readInstance or the callbacks.
      Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
      tmpSet.putAll(this.knownHandles);

      CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
      this.readMutex.unlock();
      CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
      long handle;
      int disposedGenerationCount;
      final int knownHandlesSize = tmpSet.size();
      int knownHandlesCounter = 0;
      for (Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet()) {

        if (this.isExiting)
        {
          return;
        }

        handle = entryHandles.getKey();
        disposedGenerationCount = entryHandles.getValue();
        knownHandlesCounter++;
        CDMW_DEBUG_9(this.logger, 
            "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, " +
        "ANY_INSTANCE_STATE.", "knownHandle=", handle);
        result = this.reader.read_instance(dataSeq,
                                           infoSeq,
                                           DDS.LENGTH_UNLIMITED.value,
                                           handle,
                                           ANY_SAMPLE_STATE.value,
                                           ANY_VIEW_STATE.value,
                                           ANY_INSTANCE_STATE.value);

        if (result == RETCODE_OK.value) {
          if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
            CDMW_DEBUG_9(this.logger,
                "There are ", dataSeq.value.length , " samples matching criteria.");
            for (i = 0; i < dataSeq.value.length; i++) {
              sample = dataSeq.value[i];
              info = infoSeq.value[i];

              if (0 == info.sample_rank) {

                // The pending maps are keyed by handle, so a second NOT_READ sample for the same
                // handle would overwrite the first. The pending notifications are sent to the
                // other observers before this sample is handled.
                if (info.sample_state == NOT_READ_SAMPLE_STATE.value && !handles.add(handle)) {
                  // There are another sample with the same handle: notify other observers
                  // and remove current data
                  CDMW_DEBUG_9(this.logger,
                      "Second sample with handle ",
                      handle,
                      ", notify before check this second sample.");
                  notifyObserver(createdOthersObs, updatedOthersObs,
                      deletedOthersObs);
                  createdOthersObs.clear();
                  updatedOthersObs.clear();
                  deletedOthersObs.clear();
                  handles.clear();
                  handles.add(handle);
                }
                // A disposed instance is reported as deleted to the other observers only. It is
                // forgotten and taken to clear it from the cache. The new observer never hears of
                // it.
                if (info.instance_state == NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                  CDMW_DEBUG_9(this.logger,
                      "A sample with handle ",
                      handle,
                      " is deleted: notify other observers.");
                  deletedOthersObs.add(handle);
                  this.knownHandles.remove(handle);

                  int retCodeTake = takeInstance(handle);
                  if (RETCODE_ERROR.value == retCodeTake) {
                    CDMW_DEBUG_9(this.logger,
                        "Unable to take the sample with handle ", handle);
                  }

                } else if (info.valid_data) {
                  /* Synchronized data queue caution:
                   * Data notification for created and updated data are done after received data
                   * is pushed in the ordered data queue.
                   * After that received data is processed like callback data and we have:
                   *
                   *    notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                   *
                   */
                  createdNewObs.put(handle, sample);
                  dataNb++;
                  // READ samples were already delivered to the other observers. Only NOT_READ ones
                  // are news for them, while the new observer gets every valid sample as a
                  // creation.
                  if (info.sample_state == NOT_READ_SAMPLE_STATE.value)
                  {
      
                      final boolean isOnline = CommonDefs.isOnlineHost();
                      // Same rule as in processAliveData: a NEW view whose
                      // disposed_generation_count exceeds the recorded one means the instance was
                      // disposed and recreated between reads. For example, recorded 2 and sample 3
                      // gives a deletion, sent at once, followed by a creation for the other
                      // observers.
                      if (info.view_state == NEW_VIEW_STATE.value && 
                             info.disposed_generation_count - disposedGenerationCount > 0 &&
                             isOnline) {
                        String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " + 
                          info.disposed_generation_count + 
                          " disposedGenerationCount = " +
                          disposedGenerationCount;
                        CDMW_DEBUG_NOALERT(this.logger, message);

                        CDMW_DEBUG_1_NOALERT(this.logger,
                            "A sample with handle ", handle, " has been quickly deleted and created, " +
                            "a dispose has been missed: simulate a deletion.");
                        deletedOthersObs.add(handle);
                        notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                        createdOthersObs.clear();
                        updatedOthersObs.clear();
                        deletedOthersObs.clear();
                        handles.clear();
                        handles.add(handle);

                        CDMW_DEBUG_9(this.logger,
                            "A sample with handle ",
                            handle, 
                            " is created: synchronise new obs and notify other observers.");
                        createdOthersObs.put(handle, sample);
                        this.knownHandles.put(handle, info.disposed_generation_count);

                      } else {
      
                        String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " + 
                          info.disposed_generation_count + 
                          " disposedGenerationCount = " +
                          disposedGenerationCount;
                        CDMW_DEBUG_NOALERT(this.logger, message);
                        CDMW_DEBUG_9(this.logger,
                            "A sample with handle ",
                            handle, 
                            " is updated: synchronise new obs and notify other observers.");
                        updatedOthersObs.put(handle, sample);
                      }
                  }

                } else {
                  CDMW_INFO_NOALERT(this.logger,
                    "A sample with handle " + handle +
                       " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                }

              } else {
                String MESSAGE = "A sample with handle " + handle +
                    " has sample_rank > 0! Historical data not supported. Sample ignored.";
                CDMW_INFO_NOALERT(this.logger, MESSAGE);
              }
            }
          }
        } else {
          // No sample matching the query parameters has been found for this known handle.
          CDMW_DEBUG_NOALERT(this.logger, "A sample with handle " + handle + " is unreadable.");
        }
        // The loan is returned after each handle, whatever the read result.
        if (null != dataSeq && null != dataSeq.value  && dataSeq.value.length > 0) {
          reader.return_loan(dataSeq, infoSeq);
        }

        // A batch is flushed after 100 new-observer creations or after the last known handle. With
        // no known handles, the loop does not run and the new observer receives nothing.
        if (MAX_DATA_NUMBER <= dataNb || knownHandlesSize == knownHandlesCounter) {
          // First call back others observers
          notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

          // Call back new observer in last position.
          if (null != topicObserver) {
            try {
              topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, DistributionRuleForVicinity>(), new ArrayList<Long>());

            }
            catch (Throwable e) {
              CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
            }
          } else if (null != instanceObserver) {
            for (Map.Entry<Long, DistributionRuleForVicinity> entry : createdNewObs.entrySet()) {

              try {
                instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(),
                    entry.getValue());
              }
              catch (Throwable e) {
                CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
              }
            }
          }
          createdOthersObs.clear();
          updatedOthersObs.clear();
          deletedOthersObs.clear();
          handles.clear();
          createdNewObs.clear();
          dataNb = 0;
        }
      }
    } catch (DataReaderException e) {
      if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
        reader.return_loan(dataSeq, infoSeq);
      }
      throw e;
    } catch (Throwable e) {
      if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
        reader.return_loan(dataSeq, infoSeq);
      }
      String message = UNEXPECTED_EXCEPTION +  e;
      
      DataReaderException ex = new DataReaderException(message, e);
      CDMW_WARN_NOALERT(this.logger, ex.getMessage());
      CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
      throw ex;
    } finally {
      this.callBackTheadId = 0;
    }

  }


   /**
   *  Read the instance with the given handle and return its latest valid sample.
   *  Not read samples are queued for the observers.
   */
  @Override
  public DistributionRuleForVicinity readInstance(Long handle) {
    CDMW_LOG_FUNCTION(this.logger, "");
    CDMW_DEBUG_9(this.logger, 
      "Try to read instance with handle ", handle);

    DistributionRuleForVicinitySeqHolder dataSeq = new DistributionRuleForVicinitySeqHolder();
    SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

    DistributionRuleForVicinity latestSample = null;

    // callBackTheadId is set while this reader reads or notifies on the current thread. An
    // observer called back from this reader therefore cannot call readInstance: the call throws
    // DataReaderException instead of reading.
    if (Thread.currentThread().getId() == this.callBackTheadId) {
      String ERROR = "In callback: bad usage of a CofDataReader, " +
                    "can not call readInstance in a callback from this CofDataReader.";
      DataReaderException ex = new DataReaderException(ERROR);
      CDMW_WARN_NOALERT(this.logger, ex.getMessage());
      CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
      throw ex;
    }

    CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
    this.readMutex.lock();
    CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
    try {

	if (this.isExiting) 
	{
	  return null;
	}

	CDMW_DEBUG_9(this.logger,
          "Read DDS instances: LENGTH_UNLIMITED, handle ",
          handle,
          ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");
        // Disposed instances are excluded by the instance-state mask. A handle that is only
        // disposed yields NO_DATA, and the method returns null.
        int result = this.reader.read_instance(dataSeq,
                                               infoSeq,
                                               DDS.LENGTH_UNLIMITED.value,
                                               handle,
                                               ANY_SAMPLE_STATE.value,
                                               ANY_VIEW_STATE.value,
                                               ALIVE_INSTANCE_STATE.value |
            NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

        if (result == RETCODE_OK.value) {
          if (null != dataSeq && null != dataSeq.value  && dataSeq.value.length > 0) {
            CDMW_DEBUG_9(this.logger,
                "There are ", dataSeq.value.length , " samples matching criteria.");
            DistributionRuleForVicinity sample = null;
            SampleInfo info = null;
            for (int i = 0; i < dataSeq.value.length; i++) {
              sample = dataSeq.value[i];
              info = infoSeq.value[i];

              if (0 == info.sample_rank) {
                // read_instance marks these samples READ, and on_data_available_by_slice only
                // reads NOT_READ samples, so a NOT_READ sample seen here would never reach the
                // observers unless it is queued. Samples without valid data are queued with null
                // data; processAliveData logs them and ignores them.
                if (info.sample_state == NOT_READ_SAMPLE_STATE.value) {
                  // Synchronized data queue caution:
                  // Data is added in the synchronized ordered queue.

                  this.dataQueueMutex.lock();
                  try {
                    if (info.valid_data) {
                      SampleData pair = new SampleData(info, sample);
                      this.dataQueue.addLast(pair);
                    }
                    else {
                      SampleData pair = new SampleData(info, null);
                      this.dataQueue.addLast(pair);
                    }
                  }
                  finally {
                    this.dataQueueMutex.unlock();
                  }
                }

                // The last valid rank-0 sample in the sequence is returned. Samples are queued
                // whether or not they carry valid data.
                if (info.valid_data) {
                  // latestSample is returned.
                  latestSample = sample;
                }
              } else {
                String MESSAGE = "A sample with handle " + handle +
                    " has sample_rank > 0! Historical data not supported. Sample ignored.";
                CDMW_INFO_NOALERT(this.logger, MESSAGE);
              }
            }
	          if (dataSeq.value.length > 0) {
              this.reader.return_loan(dataSeq, infoSeq);
            }
          }
        } else if (result == RETCODE_BAD_PARAMETER.value) {
          // The handle is not known by the reader: no sample to return.
          latestSample = null;
        } else if (result != RETCODE_NO_DATA.value) {
          String message = "An error has occured while reading: " + returnCodeToString(result);
          DataReaderException e = new DataReaderException(message);
          CDMW_WARN_NOALERT(this.logger, e.getMessage());
          CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
          throw e;
        }
    } catch (DataReaderException e) {
      throw e;
    } catch (Throwable e) {
        if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
        reader.return_loan(dataSeq, infoSeq);
      }
      String message = "In read_instance with handle " + handle + ", unexpected exception caught: " + e;
      DataReaderException ex = new DataReaderException(message, e);
      CDMW_WARN_NOALERT(this.logger, ex.getMessage());
      CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
      throw ex;
    } finally {
      CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
      this.readMutex.unlock();
      CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
    }
    CDMW_LOG_FUNCTION_RETURN(this.logger, "ReadInstance ok");
    return latestSample;
  }
  
  /**
   * Process received alive ordered data queue for other observers
   * @param  aDataQueue The ordered data queue to process
   * @param  mutexLockNeeded define if the dataQueue mutex need to be locked
   * explicetely. If mutexLockNeeded is set to false that means that the mutex
   * is already locked before this method call.
   */
  private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded) {
    CDMW_LOG_FUNCTION(this.logger, "");

    Map<Long, DistributionRuleForVicinity> created =
        new TreeMap<Long, DistributionRuleForVicinity>();
    Map<Long, DistributionRuleForVicinity> updated =
        new TreeMap<Long, DistributionRuleForVicinity>();
    List<Long> deleted = new ArrayList<Long>();
    Set<Long> handles = new TreeSet<Long>();

    if (mutexLockNeeded){
      dataQueueMutex.lock();
    }

    try {
      // With mutexLockNeeded true, the lock is dropped only around notifyObserver, so observer
      // callbacks never run while dataQueueMutex is held.
      while (!aDataQueue.isEmpty() && !this.isExiting) {
        // Sample is removed from the queue
        SampleData pair = aDataQueue.removeFirst();
        SampleInfo info = pair.info;
        DistributionRuleForVicinity data = pair.data;
        Long handle = Long.valueOf(info.instance_handle);

        if (0 == info.sample_rank) {
          if (info.valid_data) {
            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
              if (!this.readMap.containsKey(handle)) {
                this.readMap.put(handle, 1);
                this.takeMap.put(handle, 0);
              }
              else {
                int counter = this.readMap.get(handle);
                this.readMap.put(handle, ++counter);
              }
              String functionName = "read processAliveData";
              logStat(functionName, handle, info.source_timestamp);
            }

            // created and updated are keyed by handle, so a second sample for the same handle
            // would overwrite the first. The pending batch is sent first, with dataQueueMutex
            // released around the callbacks, and the new sample starts a fresh batch.
            if (!handles.add(handle)) {
              // There are another sample with the same handle: notify other observers
              // and remove current data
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
              }
              finally {
                if (mutexLockNeeded) {
                  this.dataQueueMutex.lock();
                }
              }
            }

            // Classification rules. NEW view on a known handle with a higher
            // disposed_generation_count on an online host gives a deletion then a creation. Any
            // other NEW view on a known handle gives an update. A NEW view on an unknown handle
            // gives a creation. A NOT_NEW view on a known handle gives an update, and on an
            // unknown handle a simulated creation.
            if (info.view_state == NEW_VIEW_STATE.value) {
              if (this.knownHandles.containsKey(handle)) {

                CDMW_DEBUG_NOALERT(this.logger,
                  "For handle ",
                  handle,
                  ", NEW disposed_generation_count=",
                  info.disposed_generation_count,
                  ", OLD disposed_generation_count=",
                  this.knownHandles.get(handle));

		        final boolean isOnline = CommonDefs.isOnlineHost();
                // The generation count grows each time the instance is disposed and brought back
                // alive. For example, if 4 is recorded and the sample carries 5, then 5 - 4 = 1 >
                // 0. A dispose was missed, so observers receive a deletion, then a creation with
                // the count now recorded as 5.
                if (info.disposed_generation_count - this.knownHandles.get(handle).intValue() > 0 && isOnline) {

		  String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " + 
		    info.disposed_generation_count + 
		    " this.knownHandles.get(handle) = " +
		    this.knownHandles.get(handle);
		  CDMW_DEBUG_NOALERT(this.logger, message);

		  CDMW_DEBUG_1_NOALERT(this.logger,
		      "A sample with handle ", handle, " has been quickly deleted and created, " +
		      "a dispose has been missed: simulate a deletion.");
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
                  }
                  finally {
                    if (mutexLockNeeded) {
                      this.dataQueueMutex.lock();
                    }
                  }

                  CDMW_DEBUG_9(this.logger,
                    "The instance having ",
                    handle,
                    " as handle has been created.");
                  created.put(handle, data);
                  // The new generation count replaces the old one, so the next comparison uses it.
                  this.knownHandles.put(handle,info.disposed_generation_count) ;
                } else {

		  String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " + 
		    info.disposed_generation_count + 
		    " this.knownHandles.get(handle) = " +
		    this.knownHandles.get(handle);
		  CDMW_DEBUG_NOALERT(this.logger, message);
	          CDMW_DEBUG_9(this.logger,
                    "The instance having ",
                    handle,
                    " as handle has been updated.");
                  updated.put(handle, data);
                }
              } else {
                CDMW_DEBUG_9(this.logger,
                    "The instance having ",
                    handle,
                    " as handle has been created.");
                created.put(handle, data);
                // The generation count is recorded on creation for later dispose-and-recreate
                // detection.
                this.knownHandles.put(handle,info.disposed_generation_count);
              }
            } else {

              if (this.knownHandles.containsKey(handle)) {
                CDMW_DEBUG_9(this.logger,
                  "The instance having ",
                  handle,
                  " as handle has been updated.");
                updated.put(handle, data);
              }
              else {
                CDMW_DEBUG_NOALERT(this.logger,
                  "A sample with handle ",
                  handle, " is NOT_NEW and UNKNOWN: simulate a creation.");
                created.put(handle, data);
                this.knownHandles.put(handle,info.disposed_generation_count);
              }
            }
          }
          else {
            String MESSAGE = "A sample with handle " + handle +
                " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
            CDMW_INFO_NOALERT(this.logger, MESSAGE);
          }
        }
        else {
          String MESSAGE = "A sample with handle " + handle +
              " has sample_rank > 0! Historical data not supported. Sample ignored.";
          CDMW_INFO_NOALERT(this.logger, MESSAGE);
        }
      }
    }
    finally {
      if (mutexLockNeeded) {
        this.dataQueueMutex.unlock();
      }
    }

    // The final batch is sent after dataQueueMutex has been released.
    notifyObserver(created, updated, deleted);

    CDMW_LOG_FUNCTION_RETURN(this.logger, "");
  }

  /**
   * Method provided by ExtTopicListener interface.
   * Notify that all data are disposed on this topic.
   * @param aTopic the topic concerned by this notification
   */
  public void on_all_data_disposed(Topic aTopic) {
    CDMW_LOG_FUNCTION(this.logger, "");

    CDMW_INFO_NOALERT(this.logger, "All data disposed on this topic, start observers notification");

    // Synchronized with other CallBacks and synchronization
    this.obsMutex.lock();
    try {
      for (AbstractTopicObserver<DistributionRuleForVicinity> topicObserver : this.topicObservers) {
        try {
          topicObserver.onAllDataDisposed();
        }
        catch (Throwable e) {
          CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
        }
      }

      for (AbstractInstanceObserver<DistributionRuleForVicinity> instanceObserver : this.instanceObservers) {
        try {
          instanceObserver.onAllDataDisposed();
        }
        catch (Throwable e) {
          CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
        }
      }

      this.knownHandles.clear();
      this.dataQueueMutex.lock();
      try {
        this.dataQueue.clear();
      }
      finally {
        this.dataQueueMutex.unlock();
      }
    }
    finally {
      this.obsMutex.unlock();
    }

    CDMW_LOG_FUNCTION_RETURN(this.logger, "");
  }

  /**
   * Method provided by ExtTopicListener interface.
   * Notify that the topic turned into an inconsistent state.
   * @param the_topic the topic concerned by this notification
   * @param status the inconsistent topic status
   */
  public void on_inconsistent_topic(Topic the_topic, InconsistentTopicStatus status) {
    CDMW_INFO_NOALERT(this.logger, "on_inconsistent_topic call back was called by DDS on this topic !");
  }

  /**
   * Method provided by DataReaderListener interface.
   * Method called each time a DDS notification occurs.
   * @param the_reader the dds topic reader
   */
  public void on_data_available(DataReader the_reader) {
    CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");

    boolean finished = false;

    this.obsMutex.lock();
    try
    {
	    while (!finished && !this.isExiting)
	    {
                    // A slice returns true when either the take or the read filled all sampleSize
                    // slots. For example, 10 of 10 triggers another slice, while 7 of 10 ends the
                    // loop. obsMutex is held across all slices, so addObserver and deleteObserver
                    // wait until the backlog is drained.
                    finished = ! on_data_available_by_slice(the_reader, 10);
	    }
    }
    finally
    {
        this.obsMutex.unlock();
    }

    }

  /**
   * Take the disposed samples and read the not read samples, by slices of
   * at most sampleSize samples, and notify the observers.
   * @param the_reader the dds topic reader
   * @param sampleSize the maximum number of samples read or taken at a time
   * @return true if there is probably more data available
   */
  public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize) {
    CDMW_LOG_FUNCTION(this.logger, "DDS notification: data changed on this topic.");

    boolean result = false;
    // Synchronized with other CallBacks and synchronization
    this.callBackTheadId = Thread.currentThread().getId();

    DistributionRuleForVicinitySeqHolder dataSeqAlive = new DistributionRuleForVicinitySeqHolder();
    SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
    int resultAlive = RETCODE_NO_DATA.value;

    DistributionRuleForVicinitySeqHolder dataSeqDeletions = new DistributionRuleForVicinitySeqHolder();
    SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
    int resultDeletions = RETCODE_NO_DATA.value;


    try {
      // With no observer, nothing is taken or read. Samples stay in the reader until the first
      // observer's synchronization reads them, and false ends the slice loop.
      if (this.noObserverSet)
      {
	      return result;
      }
      Logger.CDMW_DEBUG_9(this.logger,
				"DDS notification: data changed on this topic.");

      // Process received alive ordered data queue for synchronization
      // when there are added observers.
      this.processAliveData(this.dataQueue, true);

      // Use a mutex (sharable with the synchronize for example) to avoid a read and a take
      // in same time on the CofDataReader listener.

      CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
      // readMutex covers only the two DDS calls. It is released before any observer is notified.
      this.readMutex.lock();
      CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
      try {

	// These two reads are very important: do not call more than 2 reads at a time because
	// memory allocation problems can occur under extreme load.
	if (this.isExiting)
	{
	  // The slice loop in on_data_available also checks isExiting, so returning true here does not
	  // start another slice.
	  return true;
	}

	Logger.CDMW_DEBUG_9(this.logger,
				"Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, "+
	"ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
        // Each slice takes at most sampleSize disposed samples, which removes them from the reader
        // cache. It then reads at most sampleSize NOT_READ alive samples. Reading marks them READ,
        // so the next slice returns the next ones and the slice loop moves forward instead of
        // seeing the same samples again.
        resultDeletions = this.reader.take(dataSeqDeletions,
                                   infoSeqDeletions,
                                   sampleSize,
                                   ANY_SAMPLE_STATE.value,
                                   ANY_VIEW_STATE.value,
                                   NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

	Logger.CDMW_DEBUG_9(this.logger,
				"Read DDS instances: LENGTH_UNLIMITED, " + 
	"NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
        resultAlive = this.reader.read(dataSeqAlive,
                            infoSeqAlive,
                            sampleSize,
                            NOT_READ_SAMPLE_STATE.value,
                            ANY_VIEW_STATE.value,
                            ALIVE_INSTANCE_STATE.value |
                            NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

      }
      finally {
        CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
        this.readMutex.unlock();
        CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
      }

      //*************** DELETION SAMPLES ****************************
      //
      // The disposed instances are taken to remove them from the reader history cache.
        if (resultDeletions == RETCODE_OK.value) {
          if (null != dataSeqDeletions && null != dataSeqDeletions.value && dataSeqDeletions.value.length > 0) {
            CDMW_DEBUG_9(this.logger,
                         "There are ", dataSeqDeletions.value.length , " samples matching criteria.", " (deletion)");
            Map<Long, DistributionRuleForVicinity> created =
              new TreeMap<Long, DistributionRuleForVicinity>();
            Map<Long, DistributionRuleForVicinity> updated =
              new TreeMap<Long, DistributionRuleForVicinity>();
            List<Long> deleted = new ArrayList<Long>();
            result = result || dataSeqDeletions.value.length >= sampleSize;
            
            // Delete known samples that have been disposed
            for (int i = 0; i < dataSeqDeletions.value.length; i++) {
              SampleInfo info = infoSeqDeletions.value[i];
              Long handle = Long.valueOf(info.instance_handle);

              if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                if (!this.takeMap.containsKey(handle)) {
                  this.readMap.put(handle, 0);
                  this.takeMap.put(handle, 1);
                }
                else {
                  int counter = this.takeMap.get(handle);
                  this.takeMap.put(handle, ++counter);
                }
                String functionName = "take on_data_available_by_slice";
                logStat(functionName, handle, info.source_timestamp);

              }

              // Only handles known to the observers produce a deletion. A disposed handle never
              // seen alive is logged and dropped.
              if (0 == info.sample_rank) {
                  if (this.knownHandles.containsKey(handle)) {
                  CDMW_DEBUG_9(this.logger,
                               "A sample with handle ", handle, " is deleted.");
                  deleted.add(handle);
                  this.knownHandles.remove(handle);
                  if (info.sample_state == NOT_READ_SAMPLE_STATE.value && info.view_state == NOT_NEW_VIEW_STATE.value) {
                      CDMW_DEBUG_1_NOALERT(this.logger,
                                           "The sample with handle ", handle, " has been deleted. " + 
                                           "This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                  } else if (info.sample_state == NOT_READ_SAMPLE_STATE.value && info.view_state == NEW_VIEW_STATE.value) {
                      CDMW_DEBUG_1_NOALERT(this.logger,
                                           "The sample with handle ", handle, " has been deleted. " + 
                                           "This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
                  } else if (info.sample_state == READ_SAMPLE_STATE.value && info.view_state == NEW_VIEW_STATE.value) 
                  {
                     // We may be in this case because a callback call arrives not late after the data queue has taken
                     // same instance deletion.
         String MESSAGE = "The sample with handle " + handle + " has been deleted. " + 
                           "This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
	     CDMW_DEBUG_NOALERT(this.logger, MESSAGE);

                  } else {
                      CDMW_DEBUG_1_NOALERT(this.logger,
                                           "The sample with handle ", handle, " has been deleted. " + 
                                           "This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                  }
                } else {
                     //We may be in this case because:
                     //1. it occured too quickly after a creation and we don't see the created, only the deleted state.
                     //2. not targetted to our reader (topic)
                     CDMW_INFO_NOALERT(this.logger, "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
                  } 
              } else {
                  String MESSAGE = "A sample with handle " + handle +
                      " has sample_rank > 0! Historical data not supported. Sample ignored.";
                  CDMW_INFO_NOALERT(this.logger, MESSAGE);
              }
          }

          // Deletions are notified before the alive samples of the same slice.
          notifyObserver(created, updated, deleted);
             

          // Return the loan as soon as possible
          if (dataSeqDeletions.value.length > 0) {
            reader.return_loan(dataSeqDeletions, infoSeqDeletions);
          }
          
          }

        } else {
          // NO_DATA is normal. Other codes go to the error handlers rather than being thrown,
          // because this runs in a DDS callback.
          if (resultDeletions == RETCODE_NO_DATA.value) {
          } else {
                  String message = "An exception has occured while reading: " +
                      returnCodeToString(resultDeletions);
                  CDMW_INFO_NOALERT(this.logger, message);
                  this.notifyErrorhandler(message);
          }
        }


        
        //*************** ALIVE SAMPLES ****************************

        if (resultAlive == RETCODE_OK.value) {
          if (null != dataSeqAlive && null != dataSeqAlive.value && dataSeqAlive.value.length > 0) {
            CDMW_DEBUG_9(this.logger,
                            "There are ", dataSeqAlive.value.length , " samples matching criteria.", " (alive)");

                  // The slice's alive samples are copied into a queue local to this call, so
                  // processAliveData runs without dataQueueMutex.
                  LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
                  result = result || dataSeqAlive.value.length >= sampleSize;

                  for (int i = 0; i < dataSeqAlive.value.length; i++) {

                    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                      CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
                      "Creation or update "                                 +
                      "source_timestamp = " + infoSeqAlive.value[i].source_timestamp.sec         + " (sec)," +
                      infoSeqAlive.value[i].source_timestamp.nanosec          + " (nanosec), "    +
                      "reception_timestamp = " + infoSeqAlive.value[i].reception_timestamp.sec       + " (sec), " +
                      infoSeqAlive.value[i].reception_timestamp.nanosec        + " (nanosec)");
                    }

                    SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
                    aDataQueue.addLast(pair);
                  }

                  // Processing of alive data.
                  processAliveData(aDataQueue, false);
		              if (dataSeqAlive.value.length > 0) {
	                 reader.return_loan(dataSeqAlive, infoSeqAlive);
                  }
          }

      } else {
        if (resultAlive == RETCODE_NO_DATA.value) {
          // No data: nothing to process.
        } else {
          String message = "An exception has occured while reading: " +
              returnCodeToString(resultAlive);
          CDMW_INFO_NOALERT(this.logger, message);
          this.notifyErrorhandler(message);
        }
      }

    } catch (Throwable e) {
      if (null != dataSeqDeletions && null != dataSeqDeletions.value && dataSeqDeletions.value.length > 0) {
        reader.return_loan(dataSeqDeletions, infoSeqDeletions);
      }
      if (null != dataSeqAlive && null != dataSeqAlive.value && dataSeqAlive.value.length > 0) {
        reader.return_loan(dataSeqAlive, infoSeqAlive);
      }
      String message = UNEXPECTED_EXCEPTION + e;
      CDMW_INFO_NOALERT(this.logger, message);
      this.notifyErrorhandler(message);
    } finally {
      // Synchronized with other CallBacks and synchronization
      this.callBackTheadId = 0;
    }

    CDMW_LOG_FUNCTION_RETURN(this.logger, "on_data_available ok");
    return result;
  }

  /**
   * Register an error handler notified when read operations fail.
   *
   * @param obs the error handler to add
   */
  public void addErrorHandler(final ErrorHandler obs) {
    CDMW_LOG_FUNCTION(this.logger, "");

    this.errorHandlerMutex.lock();
    try {
      CDMW_DEBUG_NOALERT(this.logger, "Add an error handler in this CofDataReader.");
      this.errorHandlers.add(obs);
    }
    finally{
        this.errorHandlerMutex.unlock ();
    }

    CDMW_LOG_FUNCTION_RETURN(this.logger);
  }

  /**
   * Unregister an error handler.
   * @param obs the error handler to delete
   */
  public void deleteErrorHandler(final ErrorHandler obs) {
    CDMW_LOG_FUNCTION(this.logger, "");

    this.errorHandlerMutex.lock();
    try {
      CDMW_DEBUG_NOALERT(this.logger, "Remove an error handler of this CofDataReader.");
      this.errorHandlers.remove(obs);
    }
    finally{
        this.errorHandlerMutex.unlock ();
    }
    CDMW_LOG_FUNCTION_RETURN(this.logger);
  }

  /**
   * Unregister all the error handlers.
   */
  public void deleteErrorHandlers() {
    CDMW_LOG_FUNCTION(this.logger, "");

    this.errorHandlerMutex.lock();
    try {
      CDMW_DEBUG_NOALERT(this.logger, "Remove all error handlers of this CofDataReader.");
      this.errorHandlers.clear();
    }
    finally{
        this.errorHandlerMutex.unlock ();
    }
    CDMW_LOG_FUNCTION_RETURN(this.logger);
  }

  /**
   * Function used to inform the observer in error of the DDS notification
   * that an error occurs when read data to notify observers ....
   */
  private void notifyErrorhandler(String error) {
    // A handler that throws is logged and does not stop the others.
    CDMW_LOG_FUNCTION(this.logger, "");

      this.errorHandlerMutex.lock();
     
    try {
      for (final ErrorHandler errorHandler : this.errorHandlers) {
        CDMW_DEBUG_9(this.logger, "Notify a errorHandler");
        try {
          errorHandler.onReadError(this.topicName, error);
        }
        catch (Throwable e) {
          CDMW_INFO_NOALERT(this.logger, "An observer throws an exception:" + e);
        }
      }
    }
    finally{
        this.errorHandlerMutex.unlock ();
    }
  }

  /**
   * Register a topic observer. This topic observer is not a instance observer,
   * so each updates are notified to this observer (not by instances of the
   * topic).
   * @param obs the topic observer to add
   */
  public void addObserver(AbstractTopicObserver<DistributionRuleForVicinity> obs)
    throws DataReaderException {
    CDMW_LOG_FUNCTION(this.logger, "");

    this.obsMutex.lock();
    try {
      CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");
      this.synchronize(obs, null);
      // synchronize runs before the observer is added. This lets synchronize pick the
      // first-observer path from the old observer count, and it means the notifyObserver calls
      // made during synchronization reach only the observers that were already registered. If
      // synchronize throws, the observer is not added.
      this.topicObservers.add(obs);
      updateNoObserverSet();
    }
    finally {
      this.obsMutex.unlock();
    }

    CDMW_LOG_FUNCTION_RETURN(this.logger);
  }

  /**
   * Register a topic observer. This topic instance observer allows to instances
   * to inform each observer
   * that these updates concern a instance of the topic.
   * @param obs the topic instance observer to add
   */
  public void addObserver(AbstractInstanceObserver<DistributionRuleForVicinity> obs)
    throws DataReaderException {
    CDMW_LOG_FUNCTION(this.logger, "");

    this.obsMutex.lock();
    try {
      CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");
      this.synchronize(null, obs);
      this.instanceObservers.add(obs);
      updateNoObserverSet();
    }
    finally {
      this.obsMutex.unlock();
    }

    CDMW_LOG_FUNCTION_RETURN(this.logger);
  }

  /**
   * Unregister a topic observer. This topic observer is
   * deleted.
   * @param obs the topic observer to delete
   */
  public void deleteObserver(AbstractTopicObserver<DistributionRuleForVicinity> obs) {
    CDMW_LOG_FUNCTION(this.logger, "");

    this.obsMutex.lock();
    try {
      CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");
      this.topicObservers.remove(obs);
      updateNoObserverSet();
    }
    finally {
      this.obsMutex.unlock();
    }
    CDMW_LOG_FUNCTION_RETURN(this.logger);
  }

  /**
   * Unregister a topic instance observer. This topic instance observer is deleted.
   * @param obs the topic observer to delete
   */
  public void deleteObserver(AbstractInstanceObserver<DistributionRuleForVicinity> obs) {
    CDMW_LOG_FUNCTION(this.logger, "");

    this.obsMutex.lock();
    try {
      CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");
      this.instanceObservers.remove(obs);
      updateNoObserverSet();
    }
    finally {
      this.obsMutex.unlock();
    }
    CDMW_LOG_FUNCTION_RETURN(this.logger);
  }

  /**
   * Delete all the observers registered in the reader.
   */
  public void deleteObservers() {
    CDMW_LOG_FUNCTION(this.logger, "");

    this.obsMutex.lock();
    try {
      CDMW_DEBUG_NOALERT(this.logger, "Remove all obs of this CofDataReader.");
      this.topicObservers.clear();
      this.instanceObservers.clear();
      updateNoObserverSet();
    }
    finally {
      this.obsMutex.unlock();
    }
    CDMW_LOG_FUNCTION_RETURN(this.logger);
  }

  /**
   * Update the 'noObserverSet' value to 'true'
   * if there is no observer added to this reader.
   */
  private void updateNoObserverSet() {
    CDMW_LOG_FUNCTION(this.logger, "");
    if (this.topicObservers.isEmpty() && this.instanceObservers.isEmpty()) {
      this.noObserverSet = true;
    }
    else {
      this.noObserverSet = false;
    }
  }

  /**
   * Return the maximum number of instance that can be contain the topic.
   * @return value The maximum number of instance
   */
  public int getMaxInstancesNumber() {
    CDMW_LOG_FUNCTION(this.logger, "");
    return this.maxInstancesNumber;
  }

  /**
   * Method provided by DataReaderListener interface.
   * Method useful for Quality of Service, not used in this case
   */
  public void on_requested_deadline_missed(DataReader the_reader, RequestedDeadlineMissedStatus status) {
    CDMW_DEBUG_9(this.logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
  }

  /**
   * Method provided by DataReaderListener interface.
   * Method useful for Quality of Service, not used in this case
   */
  public void on_requested_incompatible_qos(DataReader the_reader, RequestedIncompatibleQosStatus status) {
    CDMW_INFO_NOALERT(this.logger, "on_requested_incompatible_qos call back was called by DDS on this topic !");
  }

  /**
   * Method provided by DataReaderListener interface.
   * Method useful for Quality of Service, not used in this case
   */
  public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status) {
    CDMW_DEBUG_9(this.logger, "on_sample_rejected call back was called by DDS on this topic !");
  }

  /**
   * Method provided by DataReaderListener interface.
   * Method useful for Quality of Service, not used in this case
   */
  public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status) {
    CDMW_DEBUG_9(this.logger, "on_liveliness_changed call back was called by DDS on this topic !");
  }

  /**
   * Method provided by DataReaderListener interface.
   * Method useful for Quality of Service, not used in this case
   */
  public void on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status) {
    CDMW_DEBUG_9(this.logger, "on_subscription_matched call back was called by DDS on this topic !");
  }

  /**
   * Method provided by DataReaderListener interface.
   * Method useful for Quality of Service, not used in this case
   */
  public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
    CDMW_INFO_NOALERT(this.logger, "on_sample_lost call back was called by DDS on this topic !");
  }
  
  
    /**
     * Writes "CDR_<function> <topic>_<domain> <handle> <reads> <takes> <sec> <nanosec>" when
     * PERFO_DEBUG_RDI is enabled.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {

      if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
        CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger,
                             "CDR_" + aFunctionName + " " +
                             this.topicName + "_" + this.domainId +  " " +
                             aHandle + " " +
                             readMap.get(aHandle) + " " +
                             takeMap.get(aHandle) + " " +
                             aSrcTimestamp.sec + " " +
                             aSrcTimestamp.nanosec);
      }
    }
}

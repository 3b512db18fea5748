/*
 * Turns the samples held by a typed DDS reader of ConnectionStatusData into creation, update and
 * deletion events for two kinds of observers: topic observers, which get whole maps per batch, and
 * instance observers, which get one call per handle. The first addObserver installs this object as
 * listener on both the reader and the topic, then synchronizes the new observer with what the
 * reader already holds; after that, on_data_available handles further changes in slices of 10
 * samples. knownHandles maps each handle to its disposed generation count and is the shared state
 * that decides whether an alive sample counts as a creation or an update. readInstance reads
 * outside callbacks and queues the unread samples it meets in dataQueue, and processAliveData
 * turns them into events at the next slice or synchronization. Four mutexes guard the reader, the
 * observer sets, the error handlers and the queue; close sets isExiting, which the main loops
 * check so they stop early.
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

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.calnevel.cpr.comw.commontech.Mutex;
import com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader;
import com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver;
import com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver;
import com.calnevel.cpr.comw.ddsdatareader.DataReaderException;
import com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent;
import com.calnevel.cpr.comw.ddsdatareader.ErrorHandler;
import com.fourflight.ffl.GWY.GWYSubSystem.ConnectionData.ConnectionStatusData;
import com.fourflight.ffl.GWY.GWYSubSystem.ConnectionData.ConnectionStatusDataDataReader;
import com.fourflight.ffl.GWY.GWYSubSystem.ConnectionData.ConnectionStatusDataSeqHolder;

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
 * This is a Data Listener capable of keeping track of add, update and delete
 * operation on the data.
 */
public class com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataCofDataReader
    extends LocalObject
    implements AbstractDataReader<ConnectionStatusData>,
               DataReaderListener, ExtTopicListener
{
  // ---------------------------------------------------------------------------
  // Private
  // ---------------------------------------------------------------------------
  private static final long serialVersionUID = -4996671092404493901L;

  /**
   * Log id.
   */
  private Logger logger;

  /**
   * Typed DDS Data reader for the data being read and observed.
   */
  private ConnectionStatusDataDataReader reader;

  /**
   * The topic.
   */
  private DDS.Topic topic;

  /**
   * The name of the data store.
   */
  private String dataStoreName;

  /**
   * The name of the data topic.
   */
  private String topicName;
  /**
   * Joined with topicName to form dataStoreName, and printed next to it in the performance traces.
   */
  private int domainId;

  /**
   * Class that contains a sample with its info part.
   */
  class SampleData
  {
    /**
     * DDS metadata of the sample: handle, sample, view and instance states, rank and disposed
     * generation count.
     */
    SampleInfo info;
    /**
     * Payload of the sample; readInstance queues null here when the sample carries no valid data.
     */
    ConnectionStatusData data;

    public SampleData(SampleInfo anInfo,
                      ConnectionStatusData aData)
    {
      this.info = anInfo;
      this.data = aData;
    }
  }

  /**
   * Map containing the instance handle of the data currently alive.
   * This set is used to properly differentiate between added and update
   * operations on the content by the use of the on_data_available.
   * The dispose generation count is stored with the handle to identify
   * the case where instace is torn-down and created again quickly.
   */
  private Map<Long, Integer> knownHandles =
    new HashMap<Long, Integer>();

  /**
   * The observers for this data.
   */
  private Set<AbstractTopicObserver<ConnectionStatusData> > topicObservers =
    new HashSet<AbstractTopicObserver<ConnectionStatusData> >();

  /**
   * The observers for this data.
   */
  private Set<AbstractInstanceObserver<ConnectionStatusData> > instanceObservers =
    new HashSet<AbstractInstanceObserver<ConnectionStatusData> >();

  /**
   * The errorHandlers for this data.
   */
  private Set<ErrorHandler> errorHandlers =
    new HashSet<ErrorHandler>();

  /**
   * True if there is no current observer.
   */
  private boolean noObserverSet;

  /**
   * True if this object has been set as listener for the DDS reader
   */
  private boolean ddsListenerSet;

  /**
   * True if this object has been set as listener for the DDS topic
   */
  private boolean topicListenerSet;

  /**
   * Unread samples that readInstance met. Reading them marks them READ in DDS, so the NOT_READ
   * read in on_data_available would skip them; queuing them lets processAliveData still report
   * them. Guarded by dataQueueMutex.
   */
  private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();

  /**
   * Used for avoid access conflicts to the data reader (read, take and get_key_value).
   */
  private Mutex readMutex = new Mutex();

  /*
   * Traces for debug, avoir duplications...
   */
  private final static String WAIT_LOCK =
    "Waiting for this.readMutex.lock()";
  private final static String DONE_LOCK =
    "Done: this.readMutex.lock()";
  private final static String WAIT_UNLOCK =
    "Waiting for this.readMutex.unlock()";
  private final static String DONE_UNLOCK =
    "Done: this.readMutex.unlock()";

  /**
   * Used for avoid access conflicts for the observers lists (topic and instance observers).
   */
  private Mutex obsMutex = new Mutex();

  /**
   * Used for avoid access conflicts for the errorHandler.
   */
  private Mutex errorHandlerMutex = new Mutex();

  /**
   * Used for avoid access conflicts when accessing the data queue.
   */
  private Mutex dataQueueMutex = new Mutex();

  /**
   * The thread identifier of the current receiver.
   */
  private long callBackTheadId;

  /**
   * indicates if the data store is exiting.
   */
  private boolean isExiting;

  /**
   * Copied once from the reader's resource_limits QoS in the constructor and only handed back by
   * getMaxInstancesNumber.
   */
  private int maxInstancesNumber;

  private Duration_t waitDuration = new Duration_t ();

  /**
   * Read and take counters per handle, used by the performance debug traces.
   */
  private Map<Long, Integer> readMap = new HashMap<Long, Integer>();
  /**
   * Take counter per handle, kept next to readMap so logStat can print both counters for the same
   * handle; both maps are emptied by the constructor and by close.
   */
  private Map<Long, Integer> takeMap = new HashMap<Long, Integer>();

  private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
  /**
   * THERE_ARE and SAMPLES_MATCH wrap a sample count in debug traces, giving for example "There are
   * 3 samples matching criteria.".
   */
  private static final String THERE_ARE = "There are ";
  private static final String SAMPLES_MATCH = " samples matching criteria.";

  // ---------------------------------------------------------------------------
  // Protected
  // ---------------------------------------------------------------------------
  
  protected int takeInstance (long aHandle) {
    // Removes every sample of one disposed instance from the reader, so later reads of the whole
    // reader stop returning it. Returns OK, or ERROR when take_instance fails; callers treat ERROR
    // as a sign that the instance changed after they read it.
    FunctionLogger.CDMW_LOG_FUNCTION (logger, "");

    // Starts as OK so that after close has set isExiting the method returns OK without touching
    // the reader, which close then sets to null.
    int retCode = DDS.RETCODE_OK.value;

    if (isExiting) {
        return retCode;
    }

    ConnectionStatusDataSeqHolder dataSeq = new ConnectionStatusDataSeqHolder ();
    SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder ();

    try {
        // Only samples of an instance whose state is NOT_ALIVE_DISPOSED match, so an instance that
        // has been written again since it was read as disposed no longer yields anything to take.
        retCode =
        reader.take_instance (dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, aHandle,
                              DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

        // Every code other than OK, NO_DATA included, is reduced to ERROR for the caller; the
        // exact code only goes to the info log.
        if (DDS.RETCODE_OK.value != retCode) {
            String MESSAGE = "take_instance failed with code " + returnCodeToString (retCode) + ". A DDS event occurs quickly on this instance since last read...";
            Logger.CDMW_INFO_NOALERT (this.logger, MESSAGE);
            return DDS.RETCODE_ERROR.value;
        }

        // The taken samples are only needed so that they leave the reader, so the loan goes back
        // to the reader at once.
        if (null != dataSeq.value && dataSeq.value.length > 0) {
            reader.return_loan (dataSeq, infoSeq);
        }

    } catch (Throwable e) {
        // On an unexpected exception the loan is still returned, and the failure is then wrapped
        // in a DataReaderException, logged and rethrown.
        if (null != dataSeq.value && dataSeq.value.length > 0) {
            reader.return_loan (dataSeq, infoSeq);
        }

        String message = UNEXPECTED_EXCEPTION + e;
        DataReaderException ex = new DataReaderException (message, e);
        Logger.CDMW_WARN_NOALERT (this.logger, ex.getMessage ());
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (logger, ex);
        throw ex;
    }

    return retCode;
  }

  /**
   * Call notification to observers when new data has been received by the DDS
   * listener.
   *
   * @param created
   *            set of data newly created.
   * @param updated
   *            set of data updated.
   * @param deleted
   *            set of data deleted.
   */
  private void notifyObserver(Map<Long, ConnectionStatusData> created,
                              Map<Long, ConnectionStatusData> updated,
                              List<Long> deleted)
  {
    // Topic observers receive the three collections in a single call each. Each instance observer
    // then gets one call per created handle, then per updated handle, then per deleted handle. An
    // exception from one observer is logged and does not stop the remaining notifications.
    FunctionLogger.CDMW_LOG_FUNCTION (logger, "");

    // An empty batch produces no observer call at all, and once close has set isExiting no
    // observer is called.
    if ((created.size () > 0 || updated.size () > 0 || deleted.size () > 0)
        && isExiting == false)
    {
        if (this.logger.isDebugEnabled ()) {
          Logger.CDMW_DEBUG_9 (this.logger, "Notify " + created.size () + " created samples, " 
                                            + updated.size () + " updated samples and " 
                                            + deleted.size () + " deleted samples.");
        }
        // Call the topic observers.
        Iterator topicIter = this.topicObservers.iterator ();
        // isExiting is checked again before every observer, so a close that happens during a long
        // notification stops the remaining calls.
        while (topicIter.hasNext () && isExiting == false) {
            try {
                AbstractTopicObserver<ConnectionStatusData> topicObserver = (AbstractTopicObserver<ConnectionStatusData>) topicIter.next ();
                topicObserver.onDataUpdate (created, updated, deleted);
            } catch (Throwable e) {
                Logger.CDMW_INFO_NOALERT (this.logger, "An observer throws an exception: " + e);
            }
        }

        // Call the instance observers.
        Iterator instanceIter = this.instanceObservers.iterator ();
        // Instance observers are served one after another, so the first observer receives all of
        // its events before the second observer receives any.
        while (instanceIter.hasNext () && isExiting == false) {
            AbstractInstanceObserver<ConnectionStatusData> instanceObserver = (AbstractInstanceObserver<ConnectionStatusData>) instanceIter.next ();

            // Notify creations.
            Iterator createdIter = created.entrySet ().iterator ();
            while (createdIter.hasNext () && isExiting == false) {
                try {
                    Map.Entry<Long, ConnectionStatusData> entry = (Map.Entry<Long, ConnectionStatusData>) createdIter.next ();
                    // The callers in this class pass TreeMaps, so creations and updates reach
                    // instance observers in ascending handle order.
                    instanceObserver.onDataUpdate (DataUpdateEvent.CREATION, entry.getKey (), entry.getValue ());
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT (this.logger, "An observer throws an exception: " + e);
                }
            }

            // Notify updates.
            Iterator updatedIter = updated.entrySet ().iterator ();
            while (updatedIter.hasNext () && isExiting == false) {
                try {
                    Map.Entry<Long, ConnectionStatusData> entry = (Map.Entry<Long, ConnectionStatusData>) updatedIter.next ();
                    instanceObserver.onDataUpdate (DataUpdateEvent.UPDATE, entry.getKey (), entry.getValue ());
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT (this.logger, "An observer throws an exception: " + e);
                }
            }

            // Notify deletions.
            Iterator deletedIter = deleted.iterator ();
            while (deletedIter.hasNext () && isExiting == false) {
                try {
                    Long handle = (Long) deletedIter.next ();
                    // A deletion carries only the handle; the data argument is null.
                    instanceObserver.onDataUpdate (DataUpdateEvent.DELETION, handle, null);
                } catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT (this.logger, "An observer throws an exception: " + e);
                }
            }
        }
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
  }

  /**
   * Turns a DDS return code into its constant name for log messages, for example RETCODE_NO_DATA
   * into "NO_DATA"; any code not listed gives "UNKNOWN".
   */
  protected String returnCodeToString (int code) {
    FunctionLogger.CDMW_LOG_FUNCTION (logger, "code = " + code);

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
            break;
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
    return result;
  }

  /**
   * Performs the synchronization of the data contained in the DDS data store for a given observer. 
   * It does not need to get the Mutex but a specific behaviour is done in the case of a new observer is added to the currently set observers. 
   * Make sure that no other observer is beeing notified while this function is called.
   */
  protected void synchronize(AbstractTopicObserver<ConnectionStatusData> topicObserver,
                             AbstractInstanceObserver<ConnectionStatusData> instanceObserver)
  {
    // Called by both addObserver methods while they hold obsMutex, and before the new observer is
    // put in its set. It installs the topic and reader listeners once, then uses noObserverSet to
    // choose how the new observer is brought up to date.
    FunctionLogger.CDMW_LOG_FUNCTION (logger, "");

    int status = 0;

    // A pending all-data-disposed status is handled before the topic listener is installed, so
    // existing observers get onAllDataDisposed and knownHandles is cleared before the new observer
    // is synchronized.
    if (topicListenerSet == false) {
      Logger.CDMW_DEBUG_9 (logger, "Set itself as topic DDS listener");

      // Check the all data disposed status
      status = this.topic.get_status_changes ();
      // get_status_changes returns a bitmask; only the all-data-disposed bit is tested here.
      if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {
        // on_all_data_disposed takes the observer mutex itself
        AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder ();
        this.topic.get_all_data_disposed_topic_status (statusHolder);
        Logger.CDMW_DEBUG_9 (logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);
        Logger.CDMW_DEBUG_9 (logger, "BEFORE this.obsMutex.unlock");
        // on_all_data_disposed locks obsMutex itself, so the lock held by addObserver is released
        // for that call and taken again afterwards, which keeps addObserver's final unlock
        // balanced.
        this.obsMutex.unlock ();
        Logger.CDMW_DEBUG_9 (logger, "AFTER this.obsMutex.unlock");
        this.on_all_data_disposed (this.topic);
        Logger.CDMW_DEBUG_9 (logger, "BEFORE this.obsMutex.lock");
        this.obsMutex.lock ();
        Logger.CDMW_DEBUG_9 (logger, "AFTER this.obsMutex.lock");
      }

      //if not yet done, set itself as a listener (all data disposed and data available statuses)
      int result = this.topic.set_listener (this, DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
      // If installing the listener fails, the exception leaves through addObserver before the
      // observer is added, and topicListenerSet stays false so the next addObserver tries again.
      if (result != DDS.RETCODE_OK.value) {
          String message = "An exception has occurred while setting DDS listener: " + returnCodeToString (result);
          DataReaderException e = new DataReaderException (message);
          Logger.CDMW_WARN_NOALERT (this.logger, e.getMessage ());
          FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (logger, e);
          throw e;
      }

      // The flag is set only after success, so the topic listener is installed once per object
      // until close clears the flag.
      topicListenerSet = true;
    }

    if (ddsListenerSet == false) {
      Logger.CDMW_DEBUG_9 (logger, "Set itself as DDS listener");

      //if not yet done, set itself as a listener
      int result = this.reader.set_listener (this, DDS.DATA_AVAILABLE_STATUS.value);
      if (result != DDS.RETCODE_OK.value) {
          String message = "An exception has occurred while setting DDS listener: " + returnCodeToString (result);
          DataReaderException e = new DataReaderException (message);
          Logger.CDMW_WARN_NOALERT (this.logger, e.getMessage ());
          FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (logger, e);
          throw e;
      }

      // Same rule as for the topic listener: the flag is set only after set_listener succeeded.
      ddsListenerSet = true;
    }

    // With no observer yet, the reader's whole content is replayed to the new observer as
    // creations. Otherwise existing observers already hold a view built from knownHandles, and the
    // changes they have not yet received must reach them as well.
    if (noObserverSet == true) {
      synchronizeFirstObserver (topicObserver, instanceObserver);
    } else {
      synchronizeNotFirstObserver (topicObserver, instanceObserver);
    }

    Logger.CDMW_DEBUG_9 (this.logger, "New observer synchronisation ok");
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger, "New observer synchronisation ok");
  }

  /**
   * Synchronize only this observer. It waits, for this one, creation events on all elements present in the topic.
   */
  protected void synchronizeFirstObserver(AbstractTopicObserver<ConnectionStatusData> topicObserver,
                                          AbstractInstanceObserver<ConnectionStatusData> instanceObserver)
  {
    // Reads the whole reader again and again while holding readMutex. Each handle met for the
    // first time, alive and with valid data, becomes a creation. The loop stops on NO_DATA, on
    // meeting a handle already recorded or an invalid alive handle a second time, or when taking a
    // disposed instance fails. Usually it makes two reads: the first records the creations, and
    // the second meets the same handles again and reports as updates those whose latest sample is
    // still NOT_READ.
    FunctionLogger.CDMW_LOG_FUNCTION (logger, "");

    // Creations are flushed each time at least 100 have accumulated after a read. For example,
    // 250 creations, all returned by the first read, reach the observer together.
    int MAX_DATA_NUMBER = 100;
    // Creations counted since the last flush to the observer.
    int dataNb = 0;
    long sHandle = 0;
    boolean continueLoop = true;
    boolean nextSampleAvailable = true;
    ConnectionStatusData sample = null;
    SampleInfo info = null;
    int result = DDS.RETCODE_OK.value;
    int i = 0;

    // LENGTH_UNLIMITED makes each read return every sample that matches, not a slice.
    int sampleSize = DDS.LENGTH_UNLIMITED.value;
    Map<Long, ConnectionStatusData> createdNewObs
      = new TreeMap<Long, ConnectionStatusData>();
    Map<Long, ConnectionStatusData> updatedNewObs
      = new TreeMap<Long, ConnectionStatusData>();
    List<Long> deletedNewObs
      = new ArrayList<Long>();
    // Alive handles seen without valid data; the second sighting of one ends the loop.
    Set<Long> invalidHandles
      = new HashSet<Long>();

    ConnectionStatusDataSeqHolder dataSeq = new ConnectionStatusDataSeqHolder ();
    SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder ();

    Logger.CDMW_DEBUG_NOALERT (this.logger, WAIT_LOCK);
    this.readMutex.lock ();
    Logger.CDMW_DEBUG_NOALERT (this.logger, DONE_LOCK);
    try {
      // With no observer, on_data_available_by_slice returns early and never updates knownHandles
      // or the queue, so both may be stale and are rebuilt from the reader.
      this.knownHandles.clear ();
      this.dataQueueMutex.lock ();
      try {
          this.dataQueue.clear ();
      } finally {
          this.dataQueueMutex.unlock ();
      }
      // Any readInstance call that an observer makes during this synchronization throws, instead
      // of locking readMutex, which this thread already holds.
      this.callBackTheadId = Thread.currentThread ().getId ();

      Logger.CDMW_DEBUG_NOALERT (this.logger,
          "com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataCofDataReader synchronize a new observer (when there is no observer set)."
      );

      while (nextSampleAvailable == true && continueLoop == true) {
        Logger.CDMW_DEBUG_9 (this.logger, new Object [] { "Read samples(", Integer.valueOf (sampleSize), "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."});
        // The finally block below still resets the thread id and releases readMutex on this early
        // return.
        if (isExiting) return;

        // read, not take, so the samples stay in the reader and are marked READ; the later
        // NOT_READ reads in on_data_available therefore do not report them again.
        result = reader.read (dataSeq, infoSeq, sampleSize, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);

        if (result == DDS.RETCODE_OK.value) {
          if (dataSeq != null
              && dataSeq.value != null
              && dataSeq.value.length > 0)
          {
            // Got some data samples
            Logger.CDMW_DEBUG_9 (this.logger, new Object[]{ THERE_ARE, Integer.valueOf (dataSeq.value.length), SAMPLES_MATCH });
            for (i = 0; i < dataSeq.value.length; i++) {
              if (this.logger.isEnabledFor (CommonDefs.PERFO_DEBUG_DEV)) {
                CommonDefs.COMW_PERFO_DEBUG_DEV(logger, "Creation or update source_timestamp = " +
                  infoSeq.value[i].source_timestamp.sec + " (sec)," +
                  infoSeq.value[i].source_timestamp.nanosec + " (nanosec), reception_timestamp = " +
                  infoSeq.value[i].reception_timestamp.sec + " (sec), " +
                  infoSeq.value [i].reception_timestamp.nanosec + " (nanosec)"
                );
              }

              sHandle = infoSeq.value[i].instance_handle;
              sample = dataSeq.value[i];
              info = infoSeq.value[i];

              // Only the rank 0 sample, the latest one of its instance in the returned collection,
              // is used; older samples of the same instance come with a higher rank and are logged
              // and skipped.
              if (0 == info.sample_rank) {

                if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {

                  if (true == info.valid_data) {
                    // put returns null for a handle not met before, which makes it a creation. A
                    // non-null result means the handle was already recorded by an earlier read in
                    // this loop.
                    if (null == this.knownHandles.put (sHandle, info.disposed_generation_count)) {

                      Logger.CDMW_DEBUG_NOALERT (this.logger, new Object [] { "Sample with handle ",
                          Long.valueOf (sHandle),
                          " has its disposed_generation_count attribute equals to ",
                          Integer.valueOf (info.disposed_generation_count)});

                      Logger.CDMW_DEBUG_9 (this.logger, new Object[] {"Sample with handle ",
                          Long.valueOf (sHandle),
                          " is alive: notify new obs about creation."});

                      // Performance counters: the first read of a handle starts it at 1 read and 0
                      // takes, and later reads add one; logStat prints them.
                      if (this.logger.isEnabledFor (CommonDefs.PERFO_DEBUG_RDI)) {
                        if (!this.readMap.containsKey (sHandle)) {
                          this.readMap.put (sHandle, Integer.valueOf (1));
                          this.takeMap.put (sHandle, Integer.valueOf (0));
                        } else {
                          int counter = this.readMap.get (sHandle).intValue ();
                          this.readMap.put (sHandle, counter + 1);
                        }
                        String functionName = "read synchronizeFirstObserver";
                        this.logStat (functionName, sHandle, info.source_timestamp);
                      }
                      // Creations collect in a TreeMap keyed by handle, so one entry per handle.
                      createdNewObs.put (sHandle, sample);
                      ++dataNb;
                    } else { // Known Handle

                      // Stop the loop and notify new obs about update.

                      continueLoop = false;
                      // A known handle whose latest sample is still NOT_READ received data after
                      // the previous read, so it counts as an update. A READ sample is unchanged
                      // since the last read and is skipped.
                      if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                        Logger.CDMW_DEBUG_9 (this.logger, new Object[] {
                            "Sample with handle ", Long.valueOf (sHandle), " is alive: notify new obs about update."
                        });

                        if (this.logger.isEnabledFor (CommonDefs.PERFO_DEBUG_RDI)) {
                          if (!this.readMap.containsKey (sHandle)) {
                            this.readMap.put (sHandle, Integer.valueOf (1));
                            this.takeMap.put (sHandle, Integer.valueOf (0));
                          } else {
                            int counter = this.readMap.get (sHandle).intValue ();
                            this.readMap.put (sHandle, counter + 1);
                          }
                          String functionName = "read synchronizeFirstObserver";
                          this.logStat (functionName, sHandle, info.source_timestamp);
                        }
                        updatedNewObs.put (sHandle, sample);
                      }
                    }
                  } // end of (true == info.valid_data)
                  else if (!invalidHandles.add (sHandle)) {
                    // Alive without valid data and met again: the next read returns the same
                    // samples, so the loop ends.
                    continueLoop = false;
                  }

                } else {
                  // This deleted instance will be disregarded from the new observer standpoint.

                  Logger.CDMW_DEBUG_9 (this.logger, new Object[] { "Sample with handle ",
                    Long.valueOf (sHandle),
                    " is deleted. Take it to clean topic for next read."
                  });

                  // A disposed instance is taken so the next read no longer returns it, which lets
                  // the loop reach NO_DATA; a failed take ends the loop.
                  int retCodeTake = takeInstance (sHandle);
                  if (DDS.RETCODE_ERROR.value == retCodeTake) {
                    continueLoop = false;
                  }

                  // A deletion is reported only when this handle was already reported as created
                  // in this pass. Otherwise a disposed instance is
                  // dropped silently.
                  if (null != this.knownHandles.remove (Long.valueOf (sHandle))) {
                    deletedNewObs.add (Long.valueOf (sHandle));
                  }
                }

              } else {
                // Samples with a rank above 0 are logged and take no part in the events.
                String MESSAGE = "A sample with handle " + sHandle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                Logger.CDMW_INFO_NOALERT (this.logger, MESSAGE);
              }

            }

            // The loan is returned after every read, before the next read in the loop uses the
            // same holders again.
            if (dataSeq.value.length > 0) {
                reader.return_loan (dataSeq, infoSeq);
            }

            // Only creations are flushed early. Updates and deletions wait for the end of the
            // loop, and so do creations left below the threshold. Each addObserver passes just one
            // of the two observers.
            if (MAX_DATA_NUMBER <= dataNb) {
                if (topicObserver != null) {
                    try {
                        topicObserver.onDataUpdate (createdNewObs, new TreeMap<Long, ConnectionStatusData> (), new ArrayList<Long> ());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT (this.logger, "An observer throws an exception:" + e);
                    }
                } else if (instanceObserver != null) {
                    // Notify creations.
                    for (Map.Entry<Long, ConnectionStatusData> entry : createdNewObs.entrySet ())
                    {
                        try {
                            instanceObserver.onDataUpdate (DataUpdateEvent.CREATION, entry.getKey (), entry.getValue ());
                        } catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT (this.logger, "An observer throws an exception:" + e);
                        }
                    }
                }
                // After a flush the batch starts empty, so the same creation is not sent twice.
                createdNewObs.clear ();
                dataNb = 0;
            }

          }

        } else if (result == DDS.RETCODE_NO_DATA.value) {
            Logger.CDMW_DEBUG_9 (this.logger, "There is no sample matching criteria.");
            // Reached at once for an empty reader; the loop then ends with no creations.
            nextSampleAvailable = false;
        } else {
            // Any other read result aborts the synchronization. The catch below returns any loan
            // still held and rethrows, and addObserver then does not add the observer.
            String message = "An exception has occured while reading: " + returnCodeToString (result);
            DataReaderException e = new DataReaderException (message);
            Logger.CDMW_WARN_NOALERT (this.logger, e.getMessage ());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (logger, e);
            throw e;
        }

      }  // End of while

      // Notify data updates.

      if (topicObserver != null) {
          // A topic observer gets creations in one call, then updates and deletions in a second
          // call. Both calls happen even when the maps are empty, whereas an instance observer
          // with nothing to receive gets no call.
          try {
            topicObserver.onDataUpdate (createdNewObs, new TreeMap<Long, ConnectionStatusData> (), new ArrayList<Long> ());
          } catch (Throwable e) {
            Logger.CDMW_INFO_NOALERT (this.logger, "An observer throws an exception: " + e);
          }

          try {
            // Updates and deletions go in a separate call from the creations, so a handle reported
            // as created earlier in this pass can appear here as updated or deleted.
            topicObserver.onDataUpdate (new TreeMap<Long, ConnectionStatusData> (), updatedNewObs, deletedNewObs);
          } catch (Throwable e) {
            Logger.CDMW_INFO_NOALERT (this.logger, "An observer throws an exception:" + e);
          }
      } else if (instanceObserver != null) {

        // Notify creations.
        for (Map.Entry<Long, ConnectionStatusData> entry : createdNewObs.entrySet ()) {
            try {
                instanceObserver.onDataUpdate (DataUpdateEvent.CREATION, entry.getKey (), entry.getValue ());
            } catch (Throwable e) {
                Logger.CDMW_INFO_NOALERT (this.logger, "An observer throws an exception: " + e);
            }
        }

        // Notify updates.
        for (Map.Entry<Long, ConnectionStatusData> entry : updatedNewObs.entrySet ()) {
            try {
                instanceObserver.onDataUpdate (DataUpdateEvent.UPDATE, entry.getKey (), entry.getValue ());
            } catch (Throwable e) {
                Logger.CDMW_INFO_NOALERT (this.logger, "An observer throws an exception: " + e);
            }
        }

        // Notify deletions. For the first observer it makes no sense.
        for (Long dHandle : deletedNewObs) {
            try {
                instanceObserver.onDataUpdate (DataUpdateEvent.DELETION, dHandle , null);
            } catch (Throwable e) {
                Logger.CDMW_INFO_NOALERT (this.logger, "An observer throws an exception: " + e);
            }
        }
      }

      // End of observer notification

    } catch (DataReaderException e) {
        // DataReaderExceptions pass through unchanged once any outstanding loan is returned.
        // Other throwables are wrapped after any outstanding loan is returned.
        if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
            // A DataReaderException thrown above passes on unchanged once any loan still held has
            // been returned.
            reader.return_loan (dataSeq, infoSeq);
        }
        throw e;
    } catch (Throwable e) {
        // Any other throwable is wrapped in a DataReaderException after the same loan check.
        if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
            reader.return_loan (dataSeq, infoSeq);
        }
        String message = UNEXPECTED_EXCEPTION + e;
        DataReaderException ex = new DataReaderException (message, e);
        Logger.CDMW_WARN_NOALERT (this.logger, ex.getMessage ());
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (logger, ex);
        throw ex;
    } finally {
        // Runs on every way out, including the isExiting return, so readInstance works again and
        // readMutex is free.
        this.callBackTheadId = 0;
        Logger.CDMW_DEBUG_NOALERT (this.logger, WAIT_UNLOCK);
        this.readMutex.unlock ();
        Logger.CDMW_DEBUG_NOALERT (this.logger, DONE_UNLOCK);
    }

  }

  /**
   * Synchronize only this observer.
   * It waits, for this one, events on instances present in the Datastore at the time the longer the observer was connected.
   */
  protected void synchronizeNotFirstObserver(AbstractTopicObserver<ConnectionStatusData> topicObserver,
                                             AbstractInstanceObserver<ConnectionStatusData> instanceObserver)
  {
    // Existing observers already hold a view built from knownHandles, so each known handle is read
    // again. Its current valid value goes to the new observer as a creation, while changes not yet
    // delivered (new samples, disposes, missed disposes) go to the existing observers through
    // notifyObserver. readMutex is held only while knownHandles is copied.
    FunctionLogger.CDMW_LOG_FUNCTION (logger, "");

    int MAX_DATA_NUMBER = 100;

    int dataNb = 0;
    ConnectionStatusData sample = null;
    SampleInfo info = null;
    int result = DDS.RETCODE_NO_DATA.value;
    int i = 0;

    Map<Long, ConnectionStatusData> createdNewObs
        = new TreeMap<Long, ConnectionStatusData> ();
    Map<Long, ConnectionStatusData> createdOthersObs
        = new TreeMap<Long, ConnectionStatusData> ();
    Map<Long, ConnectionStatusData> updatedOthersObs
        = new TreeMap<Long, ConnectionStatusData> ();
    List<Long> deletedOthersObs
        = new ArrayList<Long> ();

    Set<Long> handles = new TreeSet<Long> ();

    // Queued readInstance samples are first delivered to the existing observers and written into
    // knownHandles, so the copy taken below already includes them; passing true makes
    // processAliveData lock dataQueueMutex itself.
    processAliveData (this.dataQueue, true);
    // Makes readInstance throw when an observer calls it during this pass.
    this.callBackTheadId = Thread.currentThread ().getId ();

    ConnectionStatusDataSeqHolder dataSeq = new ConnectionStatusDataSeqHolder ();
    SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder ();

    try {
        Logger.CDMW_DEBUG_NOALERT (this.logger,
               "com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataCofDataReader synchronize a new observer (when there is at least one other observer set)."
        );

        Logger.CDMW_DEBUG_NOALERT (this.logger, WAIT_LOCK);
        this.readMutex.lock ();
        Logger.CDMW_DEBUG_NOALERT (this.logger, DONE_LOCK);
        // The loop works on a copy because it changes knownHandles itself, removing disposed
        // handles and storing new generation counts.
        Map<Long, Integer> tmpSet = new HashMap<Long, Integer> ();
        tmpSet.putAll (this.knownHandles);
        Logger.CDMW_DEBUG_NOALERT (this.logger, WAIT_UNLOCK);
        this.readMutex.unlock ();
        Logger.CDMW_DEBUG_NOALERT (this.logger, DONE_UNLOCK);

        // Size of the copy, used to force a final flush at the last handle. With three known
        // handles and fewer than 100 creations, the single flush happens at the third; with no
        // known handles the loop body never runs and the new observer gets no call at all.
        int knownHandlesSize = tmpSet.size ();
        int knownHandlesCounter = 0;

        for (Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet ()) {
            // Returning here still runs the finally block, which resets the thread id.
            if (isExiting) return;

            long handle = entryHandles.getKey ().longValue ();
            int disposedGenerationCount = entryHandles.getValue ().intValue ();

            ++knownHandlesCounter;

            Logger.CDMW_DEBUG_9 (this.logger,
                new Object [] { "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
                "knownHandle=", handle
            });

            // Reads every sample of this one handle, in any state.
            result = this.reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle,
              DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);

            // Any other result, NO_DATA or BAD_PARAMETER included, is only logged, and the handle
            // contributes nothing.
            if (result == DDS.RETCODE_OK.value) {
                if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
                    Logger.CDMW_DEBUG_9 (this.logger, new Object[]{ THERE_ARE, Integer.valueOf (dataSeq.value.length), SAMPLES_MATCH});

                    for (i=0; i < dataSeq.value.length; i++) {

                        sample = dataSeq.value[i];
                        info = infoSeq.value[i];

                        // Samples with a rank above 0 are logged and skipped, as in the other read
                        // paths.
                        if (0 != info.sample_rank) {
                            String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT (this.logger, MESSAGE);
                        } else {  // 0 == info.sample_rank
                            // A second NOT_READ sample for a handle already in the current batch
                            // first flushes that batch, so each notifyObserver batch holds at most
                            // one event per handle.
                            if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && !handles.add (handle)) {
                                // This is not the first occurence of the current instance handle
                                // => Previous data checked and ready to be processed.
                                Logger.CDMW_DEBUG_9 (this.logger, new Object [] { "Second sample with handle ",
                                    Long.valueOf (handle), ", notify before check this second sample."
                                });
                                notifyObserver (createdOthersObs, updatedOthersObs, deletedOthersObs);

                                createdOthersObs.clear ();
                                updatedOthersObs.clear ();
                                deletedOthersObs.clear ();
                                handles.clear ();

                                handles.add (handle);
                            }

                            // A disposed instance becomes a deletion for the existing observers
                            // only, is removed from knownHandles and is taken from the reader; the
                            // new observer hears nothing about it.
                            if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value) {
                                Logger.CDMW_DEBUG_9 (this.logger, new Object[]{ "A sample with handle ",
                                  Long.valueOf (handle), " is deleted: notify other observers."
                                });

                                deletedOthersObs.add (Long.valueOf (handle));
                                this.knownHandles.remove (Long.valueOf (handle));

                                int retCodeTake = takeInstance (handle);
                                // A failed take is only logged; the deletion is still reported.
                                if (DDS.RETCODE_ERROR.value == retCodeTake) {
                                    Logger.CDMW_DEBUG_9 (this.logger, new Object[]{
                                        "Unable to take the sample with handle ", Long.valueOf (handle)
                                    });
                                }
                            } else {
                                // Every alive instance with valid data goes to the new observer as
                                // a creation, whether or not its sample has been read before.
                                if (true == info.valid_data) {
                                    createdNewObs.put (handle, sample);
                                    ++dataNb;
                                    // Only a NOT_READ sample is news to the existing observers; a
                                    // READ one was already delivered to them.
                                    if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                                        boolean isOnline = CommonDefs.isOnlineHost ();
                                        // A NEW view with a higher generation count than the
                                        // stored one means a dispose was missed. For example,
                                        // stored 2 and sample 3 on an online host give a deletion
                                        // and then a creation; equal counts, or isOnlineHost
                                        // returning false, give an update.
                                        if (info.view_state == DDS.NEW_VIEW_STATE.value &&
                                            info.disposed_generation_count - disposedGenerationCount > 0 && isOnline) {

                                            String message = "Case isOnlineHost TRUE, we simulate delete and create. " +
                                                "values: info.disposed_generation_count = " + info.disposed_generation_count +
                                                " disposedGenerationCount = " + disposedGenerationCount;
                                            Logger.CDMW_DEBUG_NOALERT (this.logger, message);

                                            Logger.CDMW_DEBUG_1_NOALERT (this.logger, new Object[] {
                                                "A sample with handle ", handle,
                                                " has been quickly deleted and created, a dispose has been missed: simulate a deletion."
                                            });

                                            // The deletion is flushed in a batch of its own before
                                            // the creation is queued, because a map keyed by
                                            // handle cannot hold both events for the same handle.
                                            deletedOthersObs.add (Long.valueOf (handle));

                                            // Notify event
                                            notifyObserver (createdOthersObs, updatedOthersObs, deletedOthersObs);
                                            createdOthersObs.clear ();
                                            updatedOthersObs.clear ();
                                            deletedOthersObs.clear ();
                                            handles.clear ();

                                            handles.add (handle);

                                            Logger.CDMW_DEBUG_9 (this.logger, new Object[]{
                                                "A sample with handle ", Long.valueOf (handle),
                                                " is created: synchronise new obs and notify other observers."
                                            });

                                            createdOthersObs.put (handle, sample);
                                            // Storing the new generation count makes later
                                            // comparisons for this handle use it.
                                            this.knownHandles.put (handle, Integer.valueOf (info.disposed_generation_count));

                                        } else {
                                            String message = "Normal Case " +
                                                "Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " +
                                                info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;
                                            Logger.CDMW_DEBUG_NOALERT (this.logger, message);

                                            Logger.CDMW_DEBUG_9 (this.logger, new Object[]{
                                                "A sample with handle ", Long.valueOf (handle),
                                                " is updated: synchronise new obs and notify other observers."
                                            });

                                            // A plain update for the existing observers; the new
                                            // observer already got the value as a creation above.
                                            updatedOthersObs.put (handle, sample);
                                        }
                                    }
                                } else {
                                    // Alive samples without valid data reach neither the new
                                    // observer nor the existing ones.
                                    Logger.CDMW_INFO_NOALERT (this.logger,
                                        "A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored."
                                    );
                                }
                            }
                        } // end of ((0 == info.sample_rank) ? ... : ... )
                    }  // end of for i

                } // enf of (dataSeq.value.length > 0)

            } else {
                Logger.CDMW_DEBUG_NOALERT (this.logger, "A sample with handle " + handle + " is unreadable.");
            }

            // The loan is returned after each handle, before the next read_instance uses the same
            // holders again.
            if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
                  reader.return_loan (dataSeq, infoSeq);
            }

            // Flushes at 100 creations or at the last known handle. The existing observers get
            // their pending batch before the new observer gets its creations.
            if (MAX_DATA_NUMBER <= dataNb  || knownHandlesSize == knownHandlesCounter) {
                notifyObserver (createdOthersObs, updatedOthersObs, deletedOthersObs);

                if (topicObserver != null) {
                    try {
                        topicObserver.onDataUpdate (createdNewObs, new TreeMap<Long, ConnectionStatusData> (), new ArrayList<Long> ());
                    } catch (Throwable e) {
                        Logger.CDMW_INFO_NOALERT (this.logger, "An observer throws an exception: " + e);
                    }
                } else if (instanceObserver != null) {
                    // Notify creations.
                    for (Map.Entry<Long, ConnectionStatusData> entry : createdNewObs.entrySet ()) {
                        try {
                            instanceObserver.onDataUpdate (DataUpdateEvent.CREATION, entry.getKey (), entry.getValue ());
                        } catch (Throwable e) {
                            Logger.CDMW_INFO_NOALERT (this.logger, "An observer throws an exception: " + e);
                        }
                    }
                }

                // All batches restart empty after a flush, so no event is sent twice.
                createdOthersObs.clear ();
                updatedOthersObs.clear ();
                deletedOthersObs.clear ();
                handles.clear ();
                createdNewObs.clear ();
                dataNb = 0;
            }

        } // end of for (entryHandles)

    } catch (DataReaderException e) {
        // Same loan handling as in synchronizeFirstObserver: a DataReaderException passes on once
        // any loan still held is returned.
        if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
            reader.return_loan (dataSeq, infoSeq);
        }
        throw e;
    } catch (Throwable e) {
        if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
            reader.return_loan (dataSeq, infoSeq);
        }
        String message = UNEXPECTED_EXCEPTION + e;
        DataReaderException ex = new DataReaderException (message, e);
        Logger.CDMW_WARN_NOALERT (this.logger, ex.getMessage ());
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (logger, ex);
        throw ex;
    } finally {
        // Only the thread id needs resetting here, because readMutex was already released after
        // the copy of knownHandles.
        this.callBackTheadId = 0;
    }

  }

  // ---------------------------------------------------------------------------
  // Public
  // ---------------------------------------------------------------------------
  /**
   * Constructor.
   *
   * @param aTopic
   *            the underlying topic.
   * @param dcpsReader
   *            a valid data reader for the named topic.
   * @param aDomainId
   *            the domain identifier.
   * @param aTopicName
   *            the name of the underlying topic.
   */
  public com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataCofDataReader (DDS.Topic aTopic, ConnectionStatusDataDataReader dcpsReader, int aDomainId, String aTopicName)
  {
    // Stores the arguments, derives dataStoreName and the logger, and reads max_instances from the
    // reader's QoS. No listener is installed here; that waits for the first addObserver.
    this.domainId = aDomainId;
    this.topicName = aTopicName;
    this.reader = dcpsReader;
    this.topic = aTopic;
    this.isExiting = false;

    this.waitDuration.nanosec = 0;
    this.waitDuration.sec = 0;

    // Concatenation with no separator: for example topic "T" in domain 3 gives "T3".
    this.dataStoreName = this.topicName + this.domainId;
    this.logger = Logger.Get_Logger ("DcpsInstancier_CofDataReader", this.dataStoreName);
    FunctionLogger.CDMW_LOG_FUNCTION (logger,
        "Create a data reader with the dataStoreName " + this.dataStoreName);

    // Both observer sets are still empty, so this sets noObserverSet to true.
    updateNoObserverSet ();

    this.ddsListenerSet = false;
    this.topicListenerSet = false;
    this.callBackTheadId = 0;

    // Get the max instance number
    DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder ();
    // The reader's QoS is fetched only to copy its resource limit on instances.
    this.reader.get_qos (dataReaderQosHolder);
    this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

    this.readMap.clear ();
    this.takeMap.clear ();
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
  }

  /**
   * Release the resources used by this data reader.
   */
  public void close ()
  {
    // Order matters. isExiting is set first so running loops and callbacks stop early. Observers,
    // handlers and the queue are then emptied, the reader is detached and set to null under
    // readMutex, and last the topic listener is removed.
    FunctionLogger.CDMW_LOG_FUNCTION (this.logger, "");
    Logger.CDMW_DEBUG_NOALERT (this.logger,
        "Going to unregister the calnevel data reader as data reader listener and delete observers.");

    // Set before anything else, so notifyObserver, the synchronizations and the slices stop at
    // their next check.
    this.isExiting = true;
    deleteObservers ();
    deleteErrorHandlers ();
    this.dataQueueMutex.lock ();
    try {
        this.dataQueue.clear ();
    } finally {
        this.dataQueueMutex.unlock ();
    }

    Logger.CDMW_DEBUG_NOALERT (this.logger, WAIT_LOCK);
    // Taken so that a read already holding readMutex finishes before the reader becomes null.
    this.readMutex.lock ();
    Logger.CDMW_DEBUG_NOALERT (this.logger, DONE_LOCK);
    if (this.reader != null) {
        if (this.ddsListenerSet == true) {
            // A null listener with an empty mask detaches this object. A failure is only logged,
            // and the flag is cleared anyway.
            int result = reader.set_listener (null, DDS.STATUS_MASK_NONE.value);
            if (result != DDS.RETCODE_OK.value) {
                Logger.CDMW_INFO_NOALERT (this.logger, "Error while unset CofDataReader as listener of DataReader: " + returnCodeToString (result));
            }
            ddsListenerSet = false;
        }
        this.reader = null;
    }
    Logger.CDMW_DEBUG_NOALERT (this.logger, WAIT_UNLOCK);
    this.readMutex.unlock ();
    Logger.CDMW_DEBUG_NOALERT (this.logger, DONE_UNLOCK);
    this.readMap.clear ();
    this.takeMap.clear ();

    if (null != this.topic) {
        if (this.topicListenerSet == true) {
            // The topic listener is detached the same way as the reader's; again a failure is only
            // logged.
            int result = this.topic.set_listener (null,  DDS.STATUS_MASK_NONE.value);
            if (result != DDS.RETCODE_OK.value) {
                Logger.CDMW_INFO_NOALERT (this.logger, "Error while unset CofDataReader as listener of Topic: " + returnCodeToString (result));
            }
            this.topicListenerSet = false;
        }
        this.topic = null;
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN (this.logger);
  }

  /**
   * Returns dataStoreName, that is topicName followed by domainId.
   */
  public String getInstanceIdentifier () {
    FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
    return this.dataStoreName;
  }

  /**
   * Return the ConnectionStatusData which is associated to the handle given in parameter.
   * This method central purpose is to be used in AbstractInstanceObserver implementations for a deleted event on an instance.
   * This method may also be used anywhere a ConnectionStatusData is needed, for a creation or an update, to avoid checking its own instance list.
   * However in those cases, this method can only be called outside a CofDataReader callback call.
   * If called into one, then a DataReaderException is thrown.
   *
   * @param handle
   *            the instance handle
   * @return ConnectionStatusData
   * @throw DataReaderException
   */
  @Override
  public ConnectionStatusData readInstance (Long handle)
  {
    // Reads every alive or no-writers sample of the handle and returns the payload of the valid
    // rank 0 sample, the latest one returned. It returns null when there is none, on BAD_PARAMETER
    // or while exiting. Reading marks samples READ, so the NOT_READ ones it meets are queued for
    // processAliveData, so that they still become events.
    FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
    Logger.CDMW_DEBUG_9 (this.logger, new Object[]{
            "Try to read instance with handle ", handle
        });

    ConnectionStatusDataSeqHolder dataSeq = new ConnectionStatusDataSeqHolder ();
    SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder ();
    ConnectionStatusData latestSample = null;

    // The check runs before readMutex is taken. callBackTheadId is non-zero only while a
    // synchronisation or a callback slice is running.
    if (Thread.currentThread ().getId () == this.callBackTheadId) {
        String ERROR = "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.";
        DataReaderException ex = new DataReaderException (ERROR);
        Logger.CDMW_WARN_NOALERT (this.logger, ex.getMessage ());
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (logger, ex);
        throw ex;
    }

    Logger.CDMW_DEBUG_NOALERT (this.logger, WAIT_LOCK);
    this.readMutex.lock ();
    Logger.CDMW_DEBUG_NOALERT (this.logger, DONE_LOCK);
    try {
        // The finally block still releases readMutex when returning null during close.
        if (isExiting) return null;

        Logger.CDMW_DEBUG_9 (this.logger, new Object[]{"Read DDS instances: LENGTH_UNLIMITED, handle ",
          handle, ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"
        });

        // The instance-state mask excludes disposed instances, so a disposed handle yields NO_DATA
        // and the method returns null.
        int result = this.reader.read_instance (dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value,
          handle, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
          DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

        if (result == DDS.RETCODE_OK.value) {
            if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0) {
                Logger.CDMW_DEBUG_9 (this.logger, new Object[] {
                  THERE_ARE, Integer.valueOf (dataSeq.value.length), SAMPLES_MATCH});
                ConnectionStatusData sample = null;
                SampleInfo info = null;
                for (int i=0; i<dataSeq.value.length; i++) {
                    sample = dataSeq.value[i];
                    info = infoSeq.value[i];
                    if (0 == info.sample_rank) {
                        // Only unread samples are queued; read ones were already turned into
                        // events.
                        if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                            this.dataQueueMutex.lock ();
                            try {
                                if (info.valid_data == true) {
                                    SampleData pair = new SampleData (info, sample);
                                    this.dataQueue.addLast (pair);
                                }
                                else {
                                    // A sample without valid data is queued with a null payload;
                                    // processAliveData logs it and drops it.
                                    SampleData pair = new SampleData (info, null);
                                    this.dataQueue.addLast (pair);
                                }
                            } finally {
                                this.dataQueueMutex.unlock ();
                            }
                        }
                        // Only a valid rank 0 sample becomes the result, so an instance whose
                        // latest sample carries no data returns null.
                        if (info.valid_data) {
                            latestSample = sample;
                        }
                    } else {
                       String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                       Logger.CDMW_INFO_NOALERT (this.logger, MESSAGE);
                    }
                }
                if (dataSeq.value.length > 0) {
                      reader.return_loan (dataSeq, infoSeq);
                }
            }
        } else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
            // BAD_PARAMETER from the reader is treated as no instance and gives null instead of an
            // exception.
            latestSample = null;
        } else if (result == DDS.RETCODE_NO_DATA.value) {
            // No sample for this handle.
        } else {
            String message = "An error has occured while reading: " + returnCodeToString (result);
            DataReaderException e = new DataReaderException (message);
            Logger.CDMW_WARN_NOALERT (this.logger, e.getMessage ());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (logger, e);
            throw e;
        }

    } catch (DataReaderException e) {
       // Thrown only after a read result other than OK, when no loan is held, so it passes on
       // unchanged.
       throw e;
    } catch (Throwable e) {
       // Other failures return any loan still held and are wrapped with the handle in the message.
       if (null != dataSeq && null != dataSeq.value && dataSeq.value.length > 0) {
         reader.return_loan (dataSeq, infoSeq);
       }

       String message = "In read_instance with handle " + handle + ", unexpected exception caught: " + e;
       DataReaderException ex = new DataReaderException (message, e);
       Logger.CDMW_WARN_NOALERT (this.logger, ex.getMessage ());
       FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (logger, ex);
       throw ex;
    } finally {
        Logger.CDMW_DEBUG_NOALERT (this.logger, WAIT_UNLOCK);
        this.readMutex.unlock ();
        Logger.CDMW_DEBUG_NOALERT (this.logger, DONE_UNLOCK);
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger, "ReadInstance ok");
    return latestSample;
  }

  /**
   * Drains a queue and sorts each valid rank 0 sample into a creation or an update, using
   * knownHandles and the view state. Batches go to notifyObserver, and a repeated handle flushes
   * the current batch first, so each batch holds one event per handle. mutexLockNeeded is true for
   * the shared dataQueue and false for a local queue.
   */
  private void processAliveData (LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded)  {
    FunctionLogger.CDMW_LOG_FUNCTION (logger, "");

    Map<Long, ConnectionStatusData> created = new TreeMap<Long, ConnectionStatusData> ();
    Map<Long, ConnectionStatusData> updated = new TreeMap<Long, ConnectionStatusData> ();
    List<Long> deleted = new ArrayList<Long> ();
    Set<Long> handles = new TreeSet<Long> ();
    SampleData pair;
    if (mutexLockNeeded) {
        this.dataQueueMutex.lock ();
    }
    try {
        // Stops when the queue is empty or on close; anything still queued at close is cleared by
        // close.
        while (aDataQueue.isEmpty () == false && isExiting == false) {
            pair = aDataQueue.removeFirst ();
            SampleInfo info = pair.info;
            ConnectionStatusData data = pair.data;

            Long handle = info.instance_handle;

            if (0 != info.sample_rank) {
                String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                Logger.CDMW_INFO_NOALERT (this.logger, MESSAGE);
                continue;
            }

            if (false == info.valid_data) {
                String MESSAGE = "A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                Logger.CDMW_INFO_NOALERT (this.logger, MESSAGE);
                continue;
            }

            if (this.logger.isEnabledFor (CommonDefs.PERFO_DEBUG_RDI)) {
                if (!this.readMap.containsKey (handle)) {
                    this.readMap.put (handle, Integer.valueOf (1));
                    this.takeMap.put (handle, Integer.valueOf (0));
                } else {
                    int counter = this.readMap.get (handle).intValue ();
                    this.readMap.put (handle, counter + 1);
                }
                String functionName = "read processAliveData";
                this.logStat (functionName, handle.longValue (), info.source_timestamp);
            }

            // A repeated handle flushes the batch: for a queue of h1, h2, h1 the first batch is
            // {h1, h2} and the second {h1}.
            if (handles.add (handle) == false) {
                // dataQueueMutex is released while observers run, so readInstance on other threads
                // can still queue samples. It is taken again in finally, so the loop resumes
                // holding it.
                if (mutexLockNeeded) {
                    this.dataQueueMutex.unlock ();
                }

                try {
                    notifyObserver (created, updated, deleted);
                    created.clear ();
                    updated.clear ();
                    deleted.clear ();
                    handles.clear ();
                    handles.add (handle);
                } finally {
                    if (mutexLockNeeded) {
                        this.dataQueueMutex.lock ();
                    }
                }
            }

            // A NEW view on a known handle is either a missed dispose or an update; on an unknown
            // handle it is a creation.
            if (info.view_state == DDS.NEW_VIEW_STATE.value) {
                if (this.knownHandles.containsKey (handle)) {
                    Logger.CDMW_DEBUG_NOALERT (this.logger, new Object [] {
                        "For handle ", handle, ", NEW disposed_generation_count=", Integer.valueOf (info.disposed_generation_count),
                        ", OLD disposed_generation_count=", this.knownHandles.get(handle)
                    });

                    boolean isOnline = CommonDefs.isOnlineHost ();

                    // A higher disposed generation count on a known handle means a dispose was missed:
                    // simulate the instance deletion and creation.
                    if (((info.disposed_generation_count - this.knownHandles.get (handle).intValue ()) > 0) && isOnline) {

                        String message = "Case isOnlineHost TRUE, we simulate delete and create. " +
                            "values: info.disposed_generation_count = " + info.disposed_generation_count +
                            " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
                        Logger.CDMW_DEBUG_NOALERT (this.logger, message);

                        Logger.CDMW_DEBUG_1_NOALERT (this.logger, new Object[] {
                            "A sample with handle ", handle,
                            " has been quickly deleted and created, a dispose has been missed: simulate a deletion."
                        });

                        // The deletion is flushed in a batch of its own, and the handle is
                        // forgotten, before the creation is recorded, so observers see the
                        // deletion and then the creation.
                        deleted.add (handle);
                        this.knownHandles.remove (handle);

                        if (mutexLockNeeded) {
                            this.dataQueueMutex.unlock ();
                        }

                        try {
                            notifyObserver (created, updated, deleted);
                            created.clear ();
                            updated.clear ();
                            deleted.clear ();
                            handles.clear ();
                            handles.add (handle);
                        } finally {
                            if (mutexLockNeeded) {
                                this.dataQueueMutex.lock ();
                            }
                        }

                        Logger.CDMW_DEBUG_9 (this.logger, new Object[]{"The instance having ",
                            handle, " as handle has been created."
                        });

                        created.put(handle, data);
                        // The new generation count replaces the old one, so the next comparison
                        // starts from it.
                        this.knownHandles.put (handle, Integer.valueOf (info.disposed_generation_count));

                    } else {

                        String message = "Normal Case " +
                            "Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " +
                            info.disposed_generation_count + " this.knownHandles.get(handle) = " + this.knownHandles.get (handle);
                        Logger.CDMW_DEBUG_NOALERT (this.logger, message);

                        Logger.CDMW_DEBUG_9 (this.logger, new Object[] {
                            "The instance having ",
                            handle, " as handle has been updated."
                        });

                        // An equal or lower generation count, or isOnlineHost returning false,
                        // makes the sample a plain update.
                        updated.put (handle, data);
                    }
                } else {

                    Logger.CDMW_DEBUG_9 (this.logger, new Object[] {
                        "The instance having ", handle, " as handle has been created."
                    });

                    // A handle seen for the first time becomes a creation, and its generation
                    // count is recorded for later comparisons.
                    created.put (handle, data);
                    this.knownHandles.put (handle, Integer.valueOf (info.disposed_generation_count));
                }
            } else {
                //it is not a new view
                if (this.knownHandles.containsKey (handle)) {

                    Logger.CDMW_DEBUG_9 (this.logger, new Object[] {
                        "The instance having ", handle, " as handle has been updated."
                    });

                    // A NOT_NEW view on a known handle is an ordinary update.
                    updated.put (handle, data);
                } else {

                    Logger.CDMW_DEBUG_NOALERT (this.logger, new Object[] {
                            "A sample with handle ", handle, " is NOT_NEW and UNKNOWN: simulate a creation."
                        });

                    // A NOT_NEW view on an unknown handle, for example after on_all_data_disposed
                    // cleared knownHandles, is reported as a creation, so observers never get an
                    // update for a handle they were never told about.
                    created.put (handle, data);
                    this.knownHandles.put (handle, Integer.valueOf (info.disposed_generation_count));
                }
            }
        }
    } finally {
        // Released before the final notification, so the last batch is delivered without holding
        // the queue lock.
        if (mutexLockNeeded) {
            this.dataQueueMutex.unlock ();
        }
    }

    // Delivers whatever the loop left in the last batch; notifyObserver ignores an empty batch.
    notifyObserver (created, updated, deleted);

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger, "");
  }

  // ---------------------------------------------------------------------------
  // from ExtTopicListener
  // ---------------------------------------------------------------------------
  public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus aStatus) {
      // Only logs; it does not affect reading or observers.
      Logger.CDMW_INFO_NOALERT (this.logger, "on_inconsistent_topic call back was called by DDS on this topic !");
  }

  /**
   * Tells every observer that all data was disposed, then clears knownHandles and the queue, so
   * later samples for those handles are reported as creations again.
   */
  public void on_all_data_disposed(DDS.Topic aTopic) {
    FunctionLogger.CDMW_LOG_FUNCTION (this.logger, "");
    Logger.CDMW_INFO_NOALERT (this.logger, "All data disposed on this topic, start observers notification");
    // obsMutex keeps observers from being added or removed during this notification; synchronize
    // releases its own hold before calling here.
    this.obsMutex.lock ();
    try {
        for (AbstractTopicObserver<ConnectionStatusData> topicObserver: this.topicObservers) {
            try {
                topicObserver.onAllDataDisposed ();
            } catch (Throwable e) {
                Logger.CDMW_INFO_NOALERT (this.logger, "An observer throws an exception:" + e);
            }
        }
        for (AbstractInstanceObserver<ConnectionStatusData> instanceObserver: this.instanceObservers) {
            try {
                instanceObserver.onAllDataDisposed ();
            } catch (Throwable e) {
                Logger.CDMW_INFO_NOALERT (this.logger, "An observer throws an exception:" + e);
            }
        }

        // Cleared after the observers have been told, so each samples on later slices starts from
        // an empty set of known handles.
        this.knownHandles.clear ();
        this.dataQueueMutex.lock ();
        try {
            this.dataQueue.clear ();
        } finally {
            this.dataQueueMutex.unlock ();
        }

    } finally {
        this.obsMutex.unlock ();
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN (this.logger, "");
  }

  // ---------------------------------------------------------------------------
  // from DataReaderListener
  // ---------------------------------------------------------------------------
 /**
  * Called by DDS when it detects changes in data stored in its internal
  * database.
  * <p>
  * Processes the changes by slices of 10 samples until no more slice is
  * full or the reader is exiting.
  *
  * @param the_reader
  *            provided by DDS.
  */

  public void on_data_available(DDS.DataReader the_reader) {
    // Holds obsMutex across all slices, so observers are neither added nor removed while changes
    // are processed. Slices repeat until one returns false or close sets isExiting.
    FunctionLogger.CDMW_LOG_FUNCTION (logger,
        "DDS notification: data changed on this topic.");

    boolean finished = false;

    this.obsMutex.lock ();
    try {
      while (finished == false && isExiting == false) {
        // For example, 25 new alive samples give slices of 10, 10 and 5; the third is not full, so
        // it returns false and the loop ends.
        finished = !on_data_available_by_slice (the_reader, 10);
      }
  } finally {
      this.obsMutex.unlock ();
  }

  }

  /**
   * Takes at most sampleSize disposed samples and reads at most sampleSize unread alive samples.
   * Deletions are reported before creations and updates. Returns true when either result was a
   * full slice, meaning more may be waiting, and false otherwise. Failures go to the error
   * handlers instead of being thrown.
   */
  public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize)
  {
    FunctionLogger.CDMW_LOG_FUNCTION (logger,
        "DDS notification: data changed on this topic.");

    boolean result = false;
    // Makes readInstance throw when an observer calls it during this slice; reset in finally.
    this.callBackTheadId = Thread.currentThread ().getId ();

    ConnectionStatusDataSeqHolder dataSeqAlive = new ConnectionStatusDataSeqHolder ();
    SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder ();
    int resultAlive = DDS.RETCODE_NO_DATA.value;

    ConnectionStatusDataSeqHolder dataSeqDeletions = new ConnectionStatusDataSeqHolder ();
    SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder ();
    int resultDeletions = DDS.RETCODE_NO_DATA.value;

    try {
        // With no observer the samples stay unread in the reader, and the first observer's
        // synchronization picks them up later.
        if (this.noObserverSet == true) {
            return result;
        }

        Logger.CDMW_DEBUG_9 (this.logger,
            "DDS notification: data changed on this topic."
        );

        // Empty know alive data previously accessed by another thread
        processAliveData (this.dataQueue, true);

        Logger.CDMW_DEBUG_NOALERT (this.logger, WAIT_LOCK);
        // Both the take and the read happen under readMutex; the returned samples are processed
        // after it is released.
        this.readMutex.lock ();
        Logger.CDMW_DEBUG_NOALERT (this.logger, DONE_LOCK);
        try {

            // Returning true here does not loop again, because on_data_available checks isExiting
            // before the next slice.
            if (isExiting)  return true;

            Logger.CDMW_DEBUG_9 (this.logger,
                "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE."
            );
            // take removes the disposed samples, so each deletion is seen once.
            resultDeletions = reader.take (dataSeqDeletions, infoSeqDeletions, sampleSize, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

            Logger.CDMW_DEBUG_9 (this.logger,
                "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE."
            );
            // read with NOT_READ marks the returned samples READ, so the next slice gets the next
            // unread ones.
            resultAlive = reader.read (dataSeqAlive, infoSeqAlive, sampleSize, DDS.NOT_READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value
            );
        } finally {
            Logger.CDMW_DEBUG_NOALERT (this.logger, WAIT_UNLOCK);
            this.readMutex.unlock ();
            Logger.CDMW_DEBUG_NOALERT (this.logger, DONE_UNLOCK);
        }

        // Notify for deletions
        if (resultDeletions == DDS.RETCODE_OK.value) {
            if (null != dataSeqDeletions && null != dataSeqDeletions.value && dataSeqDeletions.value.length > 0) {
                Logger.CDMW_DEBUG_9 (this.logger, new Object[]{THERE_ARE, Integer.valueOf (dataSeqDeletions.value.length), SAMPLES_MATCH, " (deletion)"});

                SampleInfo info;
                Map<Long, ConnectionStatusData> created = new TreeMap<Long, ConnectionStatusData> ();
                Map<Long, ConnectionStatusData> updated = new TreeMap<Long, ConnectionStatusData> ();
                List<Long> deleted = new ArrayList<Long> ();

                // A full slice may mean more deletions are waiting: 10 taken with a slice of 10
                // gives true.
                result = result || (dataSeqDeletions.value.length >= sampleSize);

                for (int i=0; i<dataSeqDeletions.value.length; i++) {
                      info = infoSeqDeletions.value [i];
                      Long handle = info.instance_handle;
                      // The first take of a handle starts its counters at 0 reads and 1 take, and
                      // later takes add one.
                      if (logger.isEnabledFor (CommonDefs.PERFO_DEBUG_RDI)) {
                          if (!this.takeMap.containsKey (handle)) {
                              this.readMap.put (handle, Integer.valueOf (0));
                              this.takeMap.put (handle, Integer.valueOf (1));
                          } else {
                              int counter = this.takeMap.get (handle).intValue ();
                              this.takeMap.put (handle, counter + 1);
                          }
                          String functionName = "take on_data_available_by_slice";
                          this.logStat (functionName, handle, info.source_timestamp);
                      }

                      if (0 != info.sample_rank) {
                            String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                            Logger.CDMW_INFO_NOALERT (this.logger, MESSAGE);
                      } else {

                          // Only handles the observers were told about are reported as deleted; a
                          // handle created and disposed between slices is only logged.
                          if (this.knownHandles.containsKey (handle)) {
                              Logger.CDMW_DEBUG_9 (this.logger, new Object[] {"A sample with handle ",
                                  handle, " is deleted."
                              });

                              deleted.add (handle);
                              this.knownHandles.remove (handle);

                              // The four combinations of sample and view state change only the log
                              // message; the deletion is handled the same way for each.
                              if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && info.view_state == DDS.NOT_NEW_VIEW_STATE.value) {
                                  Logger.CDMW_DEBUG_1_NOALERT (this.logger, new Object[] {"The sample with handle ",
                                      handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"
                                  });
                              } else if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && info.view_state == DDS.NEW_VIEW_STATE.value) {
                                  Logger.CDMW_DEBUG_1_NOALERT (this.logger, new Object[] {"The sample with handle ",
                                      handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"
                                  });
                              } else if (info.sample_state == DDS.READ_SAMPLE_STATE.value && info.view_state == DDS.NEW_VIEW_STATE.value) {
                                  String MESSAGE ="The sample with handle " + handle + " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                                  Logger.CDMW_DEBUG_NOALERT (this.logger, MESSAGE);
                              } else {
                                  Logger.CDMW_DEBUG_1_NOALERT (this.logger, new Object[] {
                                      "The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"
                                  });
                              }
                          } else {
                              String MESSAGE = "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)";
                              Logger.CDMW_INFO_NOALERT (this.logger, MESSAGE);
                          }
                      }
                }
                // All deletions of the slice go out in one batch, with empty creation and update
                // maps.
                notifyObserver (created, updated, deleted);
                if (dataSeqDeletions.value.length > 0) {
                     reader.return_loan (dataSeqDeletions, infoSeqDeletions);
                }
            } // End of if (dataSeqDeletions.value.length > 0)

        } else if (resultDeletions != DDS.RETCODE_NO_DATA.value) {

            // A failed take is reported to the error handlers and not thrown, and the alive
            // samples of the slice are still processed.
            String message = "An exception has occured while reading: " + returnCodeToString (resultDeletions);
            Logger.CDMW_INFO_NOALERT (this.logger, message);
            this.notifyErrorhandler (message);
        }

        // Call the observers for creations and updates
        if (resultAlive == DDS.RETCODE_OK.value) {
            if (null != dataSeqAlive && null != dataSeqAlive.value && dataSeqAlive.value.length > 0) {
                Logger.CDMW_DEBUG_9 (this.logger, new Object[]{THERE_ARE, Integer.valueOf (dataSeqAlive.value.length), SAMPLES_MATCH, " (alive)"});
                // A local queue needs no locking, so processAliveData is called with false.
                LinkedList<SampleData> aDataQueue = new LinkedList<SampleData> ();
                // Same rule as for deletions: a full slice of alive samples asks for another
                // slice.
                result = result || dataSeqAlive.value.length >= sampleSize;

                for (int i = 0 ; i < dataSeqAlive.value.length ; i++) {
                    if (this.logger.isEnabledFor (CommonDefs.PERFO_DEBUG_DEV)) {
                      CommonDefs.COMW_PERFO_DEBUG_DEV (this.logger, "Creation or update source_timestamp = " +
                          infoSeqAlive.value[i].source_timestamp.sec + " (sec)," + 
                          infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec), reception_timestamp = " +
                          infoSeqAlive.value[i].reception_timestamp.sec + " (sec), " +
                          infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)"
                      );
                    }
                    SampleData pair = new SampleData (infoSeqAlive.value[i], dataSeqAlive.value [i]);
                    aDataQueue.addLast (pair);
                }

                // Observers are notified while the loan is still held; the loan is returned right
                // after.
                processAliveData (aDataQueue, false);

                if (dataSeqAlive.value.length > 0) {
                      reader.return_loan (dataSeqAlive, infoSeqAlive);
                }
            }

        } else if (resultAlive != DDS.RETCODE_NO_DATA.value) {

            String message = "An exception has occured while reading: " + returnCodeToString (resultAlive);
            Logger.CDMW_INFO_NOALERT (this.logger, message);
            this.notifyErrorhandler (message);
        }

    } catch (Throwable e) {

        // Any loan still held is returned; the failure then goes to the error handlers and the
        // method returns the result so far.
        if (null != dataSeqDeletions && null != dataSeqDeletions.value && dataSeqDeletions.value.length > 0) {
              reader.return_loan (dataSeqDeletions, infoSeqDeletions);
        }

        if (null != dataSeqAlive && null != dataSeqAlive.value && dataSeqAlive.value.length > 0) {
              reader.return_loan (dataSeqAlive, infoSeqAlive);
        }

        String message = UNEXPECTED_EXCEPTION + e;
        Logger.CDMW_INFO_NOALERT (this.logger, message);
        this.notifyErrorhandler (message);
    } finally {
        // Reset on every way out, so readInstance works again once the slice ends.
        this.callBackTheadId = 0;
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger, "on_data_available ok");
    return result;
  }

  /**
   * A HashSet backs the handlers, so adding the same handler twice keeps one entry.
   */
  public void addErrorHandler(ErrorHandler obs)
  {
    FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
    this.errorHandlerMutex.lock ();
    try {
        Logger.CDMW_DEBUG_NOALERT (this.logger, "Add an error handler in this CofDataReader.");
        this.errorHandlers.add(obs);
    } finally {
        this.errorHandlerMutex.unlock ();
    }
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
  }

  public void deleteErrorHandler(ErrorHandler obs)
  {
    FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
    this.errorHandlerMutex.lock ();
    try {
        Logger.CDMW_DEBUG_NOALERT (this.logger, "Remove an error handler of this CofDataReader.");
        this.errorHandlers.remove(obs);
    } finally {
        this.errorHandlerMutex.unlock ();
    }
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
  }

  public void deleteErrorHandlers()
  {
    FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
    this.errorHandlerMutex.lock ();
    try {
        Logger.CDMW_DEBUG_NOALERT (this.logger, "Remove all error handlers of this CofDataReader.");
        this.errorHandlers.clear ();
    } finally {
        this.errorHandlerMutex.unlock ();
    }
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
  }

  /**
   * Gives each handler the topic name and the message; an exception from one handler is logged and
   * the rest are still called.
   */
  private void notifyErrorhandler (String error)
  {
    FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
    this.errorHandlerMutex.lock ();
    try {
        for (ErrorHandler errorHandler: this.errorHandlers) {
            Logger.CDMW_DEBUG_9 (this.logger, "Notify a errorHandler");
            try {
                errorHandler.onReadError (this.topicName, error);
            } catch (Throwable e) {
                Logger.CDMW_INFO_NOALERT (this.logger, "An observer throws an exception:" + e);
            }
        }
    } finally {
        this.errorHandlerMutex.unlock();
    }
  }

  /**
   * Calls synchronize before adding the observer, so noObserverSet still reflects the earlier
   * state and picks the first-observer or later-observer path. If synchronize throws, the observer
   * is not added. Holding obsMutex makes on_data_available wait until this is done.
   */
  public void addObserver(AbstractTopicObserver<ConnectionStatusData> obs) throws DataReaderException {
    FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
    this.obsMutex.lock ();
    try {
        Logger.CDMW_DEBUG_NOALERT (this.logger, "Add an obs in this CofDataReader.");
        synchronize(obs,null);
        // Adding an observer that is already present runs synchronization again but keeps a single
        // entry in the HashSet.
        this.topicObservers.add(obs);
        updateNoObserverSet ();
    } finally {
        this.obsMutex.unlock ();
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
  }

  /**
   * Same steps as for topic observers, with synchronize given only the instance observer.
   */
  public void addObserver(AbstractInstanceObserver<ConnectionStatusData> obs) throws DataReaderException {
    FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
    this.obsMutex.lock ();
    try {
        Logger.CDMW_DEBUG_NOALERT (this.logger, "Add an obs in this CofDataReader.");
        synchronize(null,obs);
        this.instanceObservers.add(obs);
        updateNoObserverSet ();
    } finally {
        this.obsMutex.unlock ();
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
  }

  public void deleteObserver(AbstractTopicObserver<ConnectionStatusData> obs)
  {
    FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
    this.obsMutex.lock ();
    try {
        Logger.CDMW_DEBUG_NOALERT (this.logger, "Remove an obs of this CofDataReader.");
        // The listeners stay installed; once both sets are empty, each slice returns at once.
        this.topicObservers.remove(obs);
        updateNoObserverSet ();
    } finally {
        this.obsMutex.unlock ();
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
  }

  public void deleteObserver(AbstractInstanceObserver<ConnectionStatusData> obs)
  {
    FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
    this.obsMutex.lock ();
    try {
        Logger.CDMW_DEBUG_NOALERT (this.logger, "Remove an obs of this CofDataReader.");
        this.instanceObservers.remove(obs);
        updateNoObserverSet ();
    } finally {
        this.obsMutex.unlock ();
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
  }

  /**
   * Called by close; clears both kinds of observer under obsMutex.
   */
  public void deleteObservers()
  {
    FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
    this.obsMutex.lock ();
    try {
        Logger.CDMW_DEBUG_NOALERT (this.logger, "Remove all obs of this CofDataReader.");
        this.topicObservers.clear();
        this.instanceObservers.clear();
        updateNoObserverSet ();
    } finally {
        this.obsMutex.unlock ();
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
  }

  private void updateNoObserverSet()
  {
    FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
    // True only when both sets are empty. It is recomputed under obsMutex after every change to
    // the sets, and also in the constructor.
    if(this.topicObservers.isEmpty() && this.instanceObservers.isEmpty())
      this.noObserverSet = true;
    else
      this.noObserverSet = false;
  }

  /**
   * Returns the max_instances value copied from the reader QoS at construction.
   */
  public int getMaxInstancesNumber() {
    FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
    return this.maxInstancesNumber;
  }

  /**
   * This callback and the status callbacks below only log, at debug or info level; they change no
   * state.
   */
  public void on_requested_deadline_missed (DataReader the_reader, RequestedDeadlineMissedStatus status) {
      Logger.CDMW_DEBUG_9 (this.logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
  }

  public void on_requested_incompatible_qos(DataReader the_reader, RequestedIncompatibleQosStatus status) {
      Logger.CDMW_INFO_NOALERT (this.logger, "on_requested_incompatible_qos call back was called by DDS on this topic !");
  }

  public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status) {
      Logger.CDMW_DEBUG_9 (this.logger, "on_sample_rejected call back was called by DDS on this topic !");
  }

  public void on_liveliness_changed(DataReader the_reader, LivelinessChangedStatus status) {
      Logger.CDMW_DEBUG_9 (this.logger, "on_liveliness_changed call back was called by DDS on this topic !");
  }

  public void on_subscription_matched(DataReader the_reader, SubscriptionMatchedStatus status) {
      Logger.CDMW_DEBUG_9 (this.logger, "on_subscription_matched call back was called by DDS on this topic !");
  }

  public void on_sample_lost(DataReader the_reader, SampleLostStatus status) {
      Logger.CDMW_INFO_NOALERT (this.logger, "on_sample_lost call back was called by DDS on this topic !");
  }

  /**
   * Prints, only when PERFO_DEBUG_RDI is enabled, the function name, topic_domain, handle, read
   * and take counters and source timestamp on one line; for example "CDR_read processAliveData T_3
   * 42 1 0" followed by seconds and nanoseconds.
   */
  private void logStat (String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
    if (this.logger.isEnabledFor (CommonDefs.PERFO_DEBUG_RDI)) {
      CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDR_" + aFunctionName + " " + this.topicName + "_" + this.domainId + " "
          + aHandle + " " + this.readMap.get (Long.valueOf (aHandle)) + " " + this.takeMap.get (Long.valueOf (aHandle))
          + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
    }
  }
}

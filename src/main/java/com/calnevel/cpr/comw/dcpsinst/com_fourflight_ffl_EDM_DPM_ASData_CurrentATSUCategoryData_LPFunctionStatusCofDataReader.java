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
import com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.LPFunctionStatus;
import com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.LPFunctionStatusSeqHolder;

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
 * A CofDataReader wraps the DDS data reader of one topic and delivers its
 * events to observers.
 * 
 * A CofDataReader observes two kind of events. First type of events give states
 * about the whole topic (for instance, all data of this topic are disposed).
 * Second type of events gives knowledge (with the sample itself) about one
 * instance of the topic.
 * 
 * Events are received from DDS via listener call backs and delivered to
 * observers.
 */

@SuppressWarnings("unchecked")
public class com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_LPFunctionStatusCofDataReader
      extends
      org.omg.CORBA.LocalObject
      implements
      AbstractDataReader<com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.LPFunctionStatus>,
      DataReaderListener,
      ExtTopicListener
{
   /**
    * Fixed serialization identifier required because the CORBA LocalObject base class is
    * serializable; nothing in this class reads it.
    */
   private static final long serialVersionUID = -4996671092404493901L;

   /** Logger */
   private cdmw.logging.Logger logger;

   /** DDS data reader */
   private com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.LPFunctionStatusDataReader reader;

   /** DDS topic object */
   private Topic topic;

   /* domain Id */
   private int domainId;

   /** topic name */
   private String topicName;

   /** name of the DataStore */
   private String dataStoreName;

   /** Data observers */
   private Set<AbstractTopicObserver<LPFunctionStatus>> topicObservers;

   /** Data instance observers */
   private Set<AbstractInstanceObserver<LPFunctionStatus>> instanceObservers;

   /** This object has been set as DDS data reader listener */
   private boolean ddsListenerSet;

   /** This object has been set as topic listener */
   private boolean topicListenerSet;

   /** Known instance handles with their disposed_generation_count */
   private Map<Long, Integer> knownHandles;

   /** Alive data not yet consumed by the callback */
   class SampleData
   {
      /**
       * The DDS metadata of the queued sample: instance handle, sample rank, sample, view and
       * instance states, valid_data flag and disposed generation count. processAliveData reads all
       * of these to classify the pair, so it is always set.
       */
      SampleInfo info;
      /**
       * Null when readInstance queued a sample whose valid_data flag was false; processAliveData
       * tests info.valid_data before using it, so a null here is only logged and never handed to
       * observers.
       */
      LPFunctionStatus data;

      /**
       * Pairs are built by readInstance into the shared dataQueue and by
       * on_data_available_by_slice into a local queue, so processAliveData sees both sources in
       * the same shape.
       */
      public SampleData(SampleInfo anInfo, LPFunctionStatus aData)
      {
         info = anInfo;
         data = aData;
      }
   }

   /**
    * Unread samples consumed by readInstance, in arrival order. They are drained by
    * processAliveData at the start of every callback slice and of synchronizeNotFirstObserver, and
    * emptied by close, by the first-observer rebuild and by on_all_data_disposed. Each of these
    * accesses goes through dataQueueMutex.
    */
   private LinkedList<SampleData> dataQueue;

   /** Error handlers */
   private Set<ErrorHandler> errorHandlers;

   /**
    * Mutex and messages to protect the read operations.
    */
   private Mutex readMutex;
   /**
    * Texts logged on either side of each readMutex lock and unlock, so the debug log shows which
    * step a blocked thread is waiting on.
    */
   private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
   private static final String DONE_LOCK = "Done: this.readMutex.lock()";
   private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
   private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

   /** Mutex to protect the observers management (add and remove). */
   private Mutex obsMutex;

   /** Mutex to protect the error handler management (add and remove). */
   private Mutex errorHandlerMutex;

   /** Mutex to protect the sample data queue */
   private Mutex dataQueueMutex;

   /** Indicates that no observer has been already set. */
   private boolean noObserverSet;

   /** Id of the thread currently running a callback or a synchronisation */
   private long callBackTheadId;

   /**
    * Indicate that the data reader is currently destroyed: break intensive
    * process.
    */
   private boolean isExiting;

   /** The max number of instances set in the DDS reader QoS. */
   private int maxInstancesNumber;

   /** Read Timeout */
   private Duration_t waitDuration;

   /** Perfo debug */
   private Map<Long, Integer> readMap;
   /**
    * Per-handle counters for read and take events, updated only while the PERFO_DEBUG_RDI level is
    * enabled and printed by logStat. A handle first met by a read starts at read 1 and take 0;
    * when takeMap lacks the handle, a take sets read to 0 and take to 1.
    */
   private Map<Long, Integer> takeMap;

   /** Log message parts */
   private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
   /**
    * Pieces of the debug line "There are N samples matching criteria.", passed separately to the
    * variadic debug calls so the text is only assembled when that level is on.
    */
   private static final String THERE_ARE = "There are ";
   private static final String SAMPLES_MATCH = " samples matching criteria.";

   /**
    * A CofDataReader implement all interface used to manage a DataReader. Each
    * observer has to be set on one CofDataReader.
    * 
    * @param aTopic
    *           DDS topic
    * @param dcpsReader
    *           DDS data reader
    * @param aDomainId
    *           the domain id
    * @param aTopicName
    *           the topic name
    */
   public com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_LPFunctionStatusCofDataReader(
         Topic aTopic,
         com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.LPFunctionStatusDataReader dcpsReader,
         int aDomainId, String aTopicName)
   {
      this.waitDuration = new Duration_t();
      this.waitDuration.nanosec = 0;
      this.waitDuration.sec = 0;

      this.domainId = aDomainId;
      this.topicName = aTopicName;
      // Plain concatenation with no separator: topic "Status" in domain 12 gives "Status12". The
      // same string names the logger and is returned by getInstanceIdentifier.
      this.dataStoreName = this.topicName + this.domainId;
      this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader",
            this.dataStoreName);

      FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
            "Create a data reader with the dataStoreName "
                  + this.dataStoreName);

      this.reader = dcpsReader;
      this.topic = aTopic;
      // Zero means no thread of this reader is inside a callback or synchronisation; readInstance
      // compares the caller's thread id against it, and Java thread ids are positive.
      this.callBackTheadId = 0;
      this.isExiting = false;

      this.topicObservers = new HashSet<AbstractTopicObserver<LPFunctionStatus>>();
      this.instanceObservers = new HashSet<AbstractInstanceObserver<LPFunctionStatus>>();
      // Both sets are still empty, so this sets noObserverSet to true. Callback slices then return
      // at once, and the first addObserver takes the full rebuild path.
      this.updateNoObserverSet();
      this.knownHandles = new HashMap<Long, Integer>();
      // Both listener flags start false because this object installs itself as reader and topic
      // listener only inside synchronize, on the first addObserver.
      this.ddsListenerSet = false;
      this.topicListenerSet = false;
      this.dataQueue = new LinkedList<SampleData>();
      this.readMutex = new Mutex();
      this.obsMutex = new Mutex();
      this.errorHandlerMutex = new Mutex();
      this.dataQueueMutex = new Mutex();
      this.errorHandlers = new HashSet<ErrorHandler>();

      DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
      // The QoS is read once here; its resource-limits max_instances is kept only for
      // getMaxInstancesNumber and may be the DDS unlimited marker rather than a count.
      this.reader.get_qos(dataReaderQosHolder);
      this.maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

      this.readMap = new HashMap<Long, Integer>();
      this.takeMap = new HashMap<Long, Integer>();

      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
   }

   /**
    * Close the data reader. This operation has to:
    * <ul>
    * <li> delete all observers and error handlers,
    * <li> clear the dataQueue,
    * <li> unregister the calnevel data reader as data reader listener and as
    * topic listener.
    * </ul>
    */
   public void close()
   {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

      Logger
            .CDMW_DEBUG_NOALERT(this.logger,
                  "Going to unregister the calnevel data reader as data reader listener and delete observers.");

      /*
       * Set the isExiting attribute to true: the thread currently running on
       * callback must break the job.
       */
      this.isExiting = true;

      /* Avoid to keep observers after this point */
      this.deleteObservers();
      // deleteObservers above had to wait for obsMutex, which on_data_available holds across all
      // its slices; with isExiting already true that loop ends after its current slice. Error
      // handlers are then dropped, so failures in a slice still running are logged but sent to
      // nobody.
      this.deleteErrorHandlers();

      // Samples queued by readInstance are discarded; with no observer left there is nobody to
      // deliver them to.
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
      // Taken after the queue is emptied, so a readInstance or slice read already inside DDS
      // completes before the reader reference is cleared below.
      this.readMutex.lock();
      Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
      /*
       * The mutex lets a thread currently reading finish its job before the
       * reader is released.
       */

      if (null != this.reader)
      {
         /* Unregister the CofDataReader as reader Listener: stop callback, ... */
         if (this.ddsListenerSet)
         {
            // A null listener with an empty mask detaches this object from the reader. A failure
            // is only logged and the flag is still cleared, so close never throws because of it.
            int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
            if (result != DDS.RETCODE_OK.value)
            {
               Logger
                     .CDMW_INFO_NOALERT(this.logger,
                           "Error while unset CofDataReader as listener of DataReader: "
                                 + this.returnCodeToString(result));
            }
            this.ddsListenerSet = false;
         }

         // Cleared while readMutex is held. A later readInstance checks isExiting under the same
         // mutex and returns null before it can touch the cleared reference.
         this.reader = null;
      }

      Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
      this.readMutex.unlock();
      Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

      // The performance counters are reset outside readMutex; only the PERFO_DEBUG_RDI paths and
      // logStat use them.
      this.readMap.clear();
      this.takeMap.clear();

      if (null != this.topic)
      {
         if (this.topicListenerSet)
         {
            // Detaches the topic listener that synchronize installed with the all-data-disposed
            // and data-available mask; as with the reader, a failure is only logged.
            int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
            if (result != DDS.RETCODE_OK.value)
            {
               Logger
                     .CDMW_INFO_NOALERT(this.logger,
                           "Error while unset CofDataReader as listener of Topic: "
                                 + this.returnCodeToString(result));
            }
            this.topicListenerSet = false;
         }

         this.topic = null;
      }

      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
   }

   /**
    * Call the onDataUpdate operation of observers only if at least one
    * instance has changed. Topic observers are notified with the whole maps,
    * then instance observers are notified instance by instance.
    * 
    * @param created
    *           the created instances (none, one or many).
    * @param updated
    *           the updated instances (none, one or many).
    * @param deleted
    *           the deleted instances (none, one or many).
    */
   private void notifyObserver(Map<Long, LPFunctionStatus> created,
         Map<Long, LPFunctionStatus> updated, List<Long> deleted)
   {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

      /*
       * Notify all topic observers and then, for each instance, notify the
       * instance observers. Notification stops when the reader is closing.
       */
      if (created.size() > 0 || updated.size() > 0 || deleted.size() > 0)
      {
         // Nothing is sent when all three collections are empty, so callers may call this after
         // every batch. isExiting is tested once here and again inside every loop, so a close on
         // another thread cuts delivery short between two observer calls.
         if (!this.isExiting)
         {
            // The counts are concatenated only when debug is enabled, avoiding string building on
            // every notification.
            if (logger.isDebugEnabled())
            {
               Logger.CDMW_DEBUG_9(logger, "Notify "
                     + created.size()
                     + " created samples, "
                     + updated.size()
                     + " updated samples and "
                     + deleted.size()
                     + " deleted samples.");
            }

            {
               // When reached through on_data_available or addObserver, obsMutex is held by the
               // caller, which keeps the observer sets from changing during these iterations.
               Iterator topicIter = this.topicObservers.iterator();
               while (topicIter.hasNext() && !isExiting)
               {
                  try
                  {
                     AbstractTopicObserver<LPFunctionStatus> topicObserver = (AbstractTopicObserver<LPFunctionStatus>) topicIter
                           .next();
                     // Every topic observer receives the very map and list objects the caller
                     // owns. Callers clear them right after this returns, so an observer that
                     // needs the content later must copy it.
                     topicObserver.onDataUpdate(created, updated, deleted);
                  }
                  catch (Throwable e)
                  {
                     Logger
                           .CDMW_INFO_NOALERT(this.logger,
                                 "An observer throws an exception: " + e);
                  }
               }
            }

            {
               // Instance observers are served one observer at a time, and for each in the order
               // creations, updates, deletions. With observers A and B, one creation and one
               // deletion, A gets CREATION then DELETION, then B gets the same two.
               Iterator instanceIter = this.instanceObservers.iterator();
               while (instanceIter.hasNext() && !isExiting)
               {
                  AbstractInstanceObserver<LPFunctionStatus> instanceObserver = (AbstractInstanceObserver<LPFunctionStatus>) instanceIter
                        .next();

                  {
                     // Every caller passes a TreeMap, so creations and updates arrive in ascending
                     // handle order; an exception from one call is logged and the next entry still
                     // goes out.
                     Iterator createdIter = created.entrySet().iterator();
                     while (createdIter.hasNext() && !isExiting)
                     {
                        try
                        {
                           Map.Entry<Long, LPFunctionStatus> entry = (Map.Entry<Long, LPFunctionStatus>) createdIter
                                 .next();

                           instanceObserver.onDataUpdate(
                                 DataUpdateEvent.CREATION, entry.getKey(),
                                 entry.getValue());
                        }
                        catch (Throwable e)
                        {
                           Logger.CDMW_INFO_NOALERT(this.logger,
                                 "An observer throws an exception: " + e);
                        }
                     }
                  }

                  {
                     Iterator updatedIter = updated.entrySet().iterator();
                     while (updatedIter.hasNext() && !isExiting)
                     {
                        try
                        {
                           Map.Entry<Long, LPFunctionStatus> entry = (Map.Entry<Long, LPFunctionStatus>) updatedIter
                                 .next();

                           instanceObserver.onDataUpdate(
                                 DataUpdateEvent.UPDATE, entry.getKey(), entry
                                       .getValue());
                        }
                        catch (Throwable e)
                        {
                           Logger.CDMW_INFO_NOALERT(this.logger,
                                 "An observer throws an exception: " + e);
                        }
                     }
                  }

                  {
                     Iterator deletedIter = deleted.iterator();
                     while (deletedIter.hasNext() && !isExiting)
                     {
                        try
                        {
                           // Deletions carry a null sample; the handle alone identifies the
                           // instance that went away.
                           Long handle = (Long) deletedIter.next();

                           instanceObserver.onDataUpdate(
                                 DataUpdateEvent.DELETION, handle, null);
                        }
                        catch (Throwable e)
                        {
                           Logger.CDMW_INFO_NOALERT(this.logger,
                                 "An observer throws an exception: " + e);
                        }
                     }
                  }
               }
            }
         }
      }

      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
   }

   /**
    * This identifier could be used by factory to know if a datastore related to
    * a domainId and to a topicName already exists in the system.
    * 
    * @return the identifier built from the topic name and the domain id.
    */
   public String getInstanceIdentifier()
   {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
      // Returns the topic-plus-domain string built in the constructor, so two readers on the same
      // topic and domain give equal identifiers.
      return this.dataStoreName;
   }

   /**
    * Return a String which give the translation of the code in the read and take
    * operations.
    */
   protected String returnCodeToString(int code)
   {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code = " + code);

      // Maps each standard DDS return code to its name for log and exception texts; any code not
      // listed yields "UNKNOWN", never an exception.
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
         break;
      }

      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
      return result;
   }

   /**
    * Take the read, disposed samples of one instance so that they leave the DDS
    * reader queue.
    * 
    * @param handle
    *           the DDS instance identifier.
    * 
    * @return 0 if no error, 1 if an error has occur.
    */
   protected int takeInstance(long handle)
   {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

      // result receives the raw DDS code; retCode is what the caller sees, OK unless the take
      // fails.
      int result = DDS.RETCODE_NO_DATA.value;
      int retCode = DDS.RETCODE_OK.value;

      // Once close has begun, the take is skipped and OK is returned, so callers carry on without
      // touching DDS.
      if (this.isExiting)
      {
         return retCode;
      }

      LPFunctionStatusSeqHolder dataSeq = new LPFunctionStatusSeqHolder();
      SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

      try
      {
         // Takes every already-read sample of the instance, provided the instance is disposed, in
         // any view state and with no count limit. This removes from the cache the samples a
         // synchronisation read left behind, so the next full read does not return them again.
         result = this.reader
               .take_instance(
                     dataSeq,
                     infoSeq,
                     DDS.LENGTH_UNLIMITED.value,
                     handle,
                     DDS.READ_SAMPLE_STATE.value,
                     DDS.ANY_VIEW_STATE.value,
                     DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

         // Any code other than OK, including NO_DATA when the samples changed state after the
         // caller's read, becomes ERROR for the caller. It is logged at info level and nothing is
         // thrown.
         if (result != DDS.RETCODE_OK.value)
         {
            String MESSAGE = "take_instance failed with code "
                  + returnCodeToString(result)
                  + ". A DDS event occurs quickly on this instance since last read...";
            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
            retCode = DDS.RETCODE_ERROR.value;
         }
         else
         {
            /* Return loaned samples. */
            if (dataSeq.value != null && dataSeq.value.length > 0)
            {
               // A successful take lends the buffers to this object; they are handed back at once
               // because only the removal from the cache matters here.
               this.reader.return_loan(dataSeq, infoSeq);
            }
         }

         return retCode;
      }
      catch (Throwable e)
      {
         // An unexpected throwable returns any loan and is rethrown as a DataReaderException; both
         // synchronisation callers pass that exception on, so the observer being added is not
         // registered.
         if (dataSeq.value != null && dataSeq.value.length > 0)
         {
            this.reader.return_loan(dataSeq, infoSeq);
         }

         String message = UNEXPECTED_EXCEPTION + e;
         DataReaderException ex = new DataReaderException(message, e);
         Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
         FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);

         throw ex;
      }
   }

   /**
    * This operation is called when a new observer is added. It sets itself as
    * topic listener and reader listener (if not already set), then
    * synchronises the new observer with the instances already known.
    * 
    * @param topicObserver
    *           (topicObserver should not request to lock this CofDataReader
    *           (using readInstance operation) on this synchronize thread, else
    *           there is a risk of dead-lock)
    * @param instanceObserver
    *           (instanceObserver should not request to lock this CofDataReader
    *           (using readInstance operation) on this synchronize thread, else
    *           there is a risk of dead-lock)
    */
   protected void synchronize(
         AbstractTopicObserver<LPFunctionStatus> topicObserver,
         AbstractInstanceObserver<LPFunctionStatus> instanceObserver)
   {
      // The caller, addObserver, holds obsMutex for the whole of this method, so no callback slice
      // runs while the listeners are installed and the newcomer is synchronised.
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

      /*
       * set Itself as topic listener, get all topic disposed status and call
       * onAllDataDisposed of all observers if the topic is disposed
       */
      int status = 0;
      // The topic listener is installed once. Before that, a pending all-data-disposed status is
      // checked, so a dispose-all raised before this object listened still reaches the current
      // observers.
      if (!this.topicListenerSet)
      {
         Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");
         // get_status_changes returns a bit mask of triggered statuses; only the ALL_DATA_DISPOSED
         // bit is tested.
         status = this.topic.get_status_changes();
         // ALL_DATA_DISPOSED_TOPIC_STATUS
         if ((DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value & status) != 0)
         {
            AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
            // The status is fetched and its total_count is only logged; the notification itself is
            // on_all_data_disposed below.
            this.topic.get_all_data_disposed_topic_status(statusHolder);

            Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: "
                  + statusHolder.value.total_count);

            Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
            // on_all_data_disposed locks obsMutex itself, so the caller's hold is released around
            // the call and taken again afterwards, keeping addObserver's final unlock balanced.
            this.obsMutex.unlock();
            Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
            this.on_all_data_disposed(this.topic);
            Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
            this.obsMutex.lock();
            Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
         }

         // ALL_DATA_DISPOSED_TOPIC_STATUS | DATA_AVAILABLE_STATUS
         int result = this.topic
               .set_listener(
                     this,
                     DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value);
         // A failed registration throws before topicListenerSet becomes true, so the next
         // addObserver tries again. Since addObserver adds the observer only after synchronize
         // returns, the observer of this call is not registered.
         if (result != DDS.RETCODE_OK.value)
         {
            String message = "An exception has occurred while setting DDS listener: "
                  + this.returnCodeToString(result);
            DataReaderException e = new DataReaderException(message);
            Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);

            throw e;
         }
         this.topicListenerSet = true;
      }

      // Only DATA_AVAILABLE is enabled on the reader, so on_data_available is the callback that
      // moves data; the other reader listener methods here only log.
      if (!this.ddsListenerSet)
      {
         Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");

         // DATA_AVAILABLE_STATUS
         int result = this.reader.set_listener(this, DDS.DATA_AVAILABLE_STATUS.value);

         if (result != DDS.RETCODE_OK.value)
         {
            String message = "An exception has occurred while setting DDS listener: "
                  + this.returnCodeToString(result);
            DataReaderException e = new DataReaderException(message);
            Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);

            throw e;
         }
         this.ddsListenerSet = true;
      }

      // noObserverSet still reflects the state before this observer, because addObserver updates
      // it only after synchronize. True means no observer holds any state, so knownHandles is
      // rebuilt from the whole DDS cache; false means existing observers must be kept consistent
      // while the newcomer catches up.
      if (this.noObserverSet)
      {
         this.synchronizeFirstObserver(topicObserver, instanceObserver);
      }
      else
      {
         this.synchronizeNotFirstObserver(topicObserver, instanceObserver);
      }

      Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");

      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
            "New observer synchronisation ok");
   }

   /**
    * Called when a first observer is added.
    * 
    * @param topicObserver
    *           (topicObserver should not request to lock this CofDataReader
    *           (using readInstance operation) on this synchronize thread, else
    *           there is a risk of dead-lock)
    * @param instanceObserver
    *           (instanceObserver should not request to lock this CofDataReader
    *           (using readInstance operation) on this synchronize thread, else
    *           there is a risk of dead-lock)
    */
   protected void synchronizeFirstObserver(
         AbstractTopicObserver<LPFunctionStatus> topicObserver,
         AbstractInstanceObserver<LPFunctionStatus> instanceObserver)
   {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

      // Once 100 creations have gathered, a partial batch goes to the new observer; dataNb counts
      // creations since the last batch.
      int MAX_DATA_NUMBER = 100;
      int dataNb = 0;
      long sHandle = 0;
      // Two ways out of the read loop: continueLoop turns false when a handle already met in this
      // pass returns or a take fails, and nextSampleAvailable turns false when DDS answers
      // NO_DATA.
      boolean continueLoop = true;
      boolean nextSampleAvailable = true;
      LPFunctionStatus sample = null;
      SampleInfo info = null;

      int result = DDS.RETCODE_OK.value;
      int i = 0;

      /*
       * Changes notified to the new observer only.
       */
      Map<Long, LPFunctionStatus> createdNewObs = new TreeMap<Long, LPFunctionStatus>();
      Map<Long, LPFunctionStatus> updatedNewObs = new TreeMap<Long, LPFunctionStatus>();
      List<Long> deletedNewObs = new ArrayList<Long>();
      // Alive instances whose sample had no valid data are not put in knownHandles, so they are
      // tracked here; meeting one a second time ends the loop, as the read has wrapped round.
      Set<Long> invalidHandles = new HashSet<Long>();
      
      // Each read asks for every matching sample, so one read normally covers the whole cache and
      // the next turn returns the same samples again.
      int sampleSize = DDS.LENGTH_UNLIMITED.value;

      LPFunctionStatusSeqHolder dataSeq = new LPFunctionStatusSeqHolder();
      SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

      Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
      // readMutex is held for the whole pass so that readInstance on another thread cannot consume
      // and queue samples while the state is rebuilt and dataQueue is emptied.
      this.readMutex.lock();
      Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
      try
      {
         /*
          * knownHandles is cleared and filled with non disposed states.
          */
         this.knownHandles.clear();
         // Samples queued before the rebuild are dropped; the full read below reads every sample
         // state, so their instances are still reported through the rebuilt state.
         this.dataQueueMutex.lock();
         try
         {
            this.dataQueue.clear();
         }
         finally
         {
            this.dataQueueMutex.unlock();
         }

         // Marks this thread so that an observer calling readInstance from inside the
         // notifications below gets an exception at once instead of blocking on the readMutex this
         // thread holds.
         this.callBackTheadId = java.lang.Thread.currentThread().getId();

         Logger
               .CDMW_DEBUG_NOALERT(this.logger,
                     "com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_LPFunctionStatusCofDataReader synchronize a new observer (when there is no observer set).");

         while (nextSampleAvailable && continueLoop)
         {
            Logger
                  .CDMW_DEBUG_9(
                        this.logger,
                        "Read samples(",
                        sampleSize,
                        "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");

            // A return here still runs the finally block, which resets callBackTheadId and
            // releases readMutex; creations gathered since the last batch are not delivered.
            if (isExiting)
            {
               return;
            }

            // A read, not a take, leaves the samples in the cache and marks them READ. The same
            // call on the next loop turn returns them again, which is why a handle already in
            // knownHandles ends the loop.
            result = this.reader.read(dataSeq, infoSeq, sampleSize,
                  DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                  DDS.ANY_INSTANCE_STATE.value);

            if (result == DDS.RETCODE_OK.value)
            {
               if (dataSeq != null && dataSeq.value != null
                     && dataSeq.value.length > 0)
               {
                  Logger.CDMW_DEBUG_9(this.logger, THERE_ARE,
                        dataSeq.value.length, SAMPLES_MATCH);

                  for (i = 0; i < dataSeq.value.length; ++i)
                  {
                     if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
                     {
                        CommonDefs.COMW_PERFO_DEBUG_DEV(
                              this.logger,
                              "Creation or update source_timestamp = "
                                    + infoSeq.value[i].source_timestamp.sec
                                    + " (sec),"
                                    + infoSeq.value[i].source_timestamp.nanosec
                                    + " (nanosec)"
                                    + ", reception_timestamp = "
                                    + infoSeq.value[i].reception_timestamp.sec
                                    + " (sec)"
                                    + ", "
                                    + infoSeq.value[i].reception_timestamp.nanosec
                                    + " (nanosec)");
                     }

                     sHandle = infoSeq.value[i].instance_handle;
                     sample = dataSeq.value[i];
                     info = infoSeq.value[i];

                     /*
                      * Only the latest sample of each instance is handled (no
                      * history).
                      */
                     if (0 == info.sample_rank)
                     {
                        // Alive and no-writers instances are treated as present; disposed
                        // instances go to the take branch below.
                        if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
                        {
                           // A present instance whose sample has no valid data is not recorded in
                           // knownHandles and is not reported; see the invalidHandles branch
                           // below.
                           if (info.valid_data)
                           {
                              /*
                               * Check if a knownHandles entry exists
                               */
                              if (null == this.knownHandles.put(sHandle,
                                    info.disposed_generation_count))
                              {
                                 // put returned null, so the handle is new in this pass; its
                                 // disposed_generation_count is now stored and is later compared
                                 // by processAliveData and synchronizeNotFirstObserver to spot a
                                 // missed dispose.
                                 Logger
                                       .CDMW_DEBUG_NOALERT(
                                             this.logger,
                                             "Sample with handle ",
                                             sHandle,
                                             " has its disposed_generation_count attribute equals to ",
                                             info.disposed_generation_count);

                                 Logger.CDMW_DEBUG_9(this.logger,
                                       "Sample with handle ",
                                       sHandle,
                                       " is alive: notify new obs about creation.");

                                 if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                                 {
                                    // First sighting sets the read count to 1 and the take count
                                    // to 0; later sightings add one to the read count, then
                                    // logStat prints both.
                                    if (!this.readMap.containsKey(sHandle))
                                    {
                                       this.readMap.put(sHandle, 1);
                                       this.takeMap.put(sHandle, 0);
                                    }
                                    else
                                    {
                                       int counter = this.readMap
                                             .get(sHandle);
                                       this.readMap.put(sHandle, counter + 1);
                                    }
                                    String functionName = "read synchronizeFirstObserver";
                                    this.logStat(functionName, sHandle,
                                          info.source_timestamp);
                                 }

                                 // Keyed by handle in a TreeMap, so a second sample of one handle
                                 // in the same batch would replace the first.
                                 createdNewObs.put(sHandle, sample);

                                 dataNb++;
                              }
                              else
                              {
                                 /*
                                  * The instance has already been read in this
                                  * synchronisation: stop reading new samples.
                                  */
                                 continueLoop = false;
                                 // A known handle means the read has wrapped round. A sample still
                                 // NOT_READ arrived after the earlier read, so the new observer
                                 // gets it as an update rather than a creation.
                                 if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                 {
                                    Logger.CDMW_DEBUG_9(logger,
                                          "Sample with handle ",
                                          sHandle,
                                          " is alive: notify new obs about update.");

                                    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                                    {
                                       if (!this.readMap.containsKey(sHandle))
                                       {
                                          this.readMap.put(sHandle, 1);
                                          this.takeMap.put(sHandle, 0);
                                       }
                                       else
                                       {
                                          int counter = this.readMap
                                                .get(sHandle);
                                          this.readMap.put(sHandle, counter + 1);
                                       }

                                       String functionName = "read synchronizeFirstObserver";
                                       this.logStat(functionName, sHandle,
                                             info.source_timestamp);
                                    }

                                    updatedNewObs.put(sHandle, sample);
                                 }
                              }
                           }
                           else if (!invalidHandles.add(sHandle))
                           {
                              // An alive instance without valid data met again: the next read
                              // would return the same samples, so reading stops.
                              continueLoop = false;
                           }
                        }
                        else
                        {
                           Logger.CDMW_DEBUG_9(this.logger, "Sample with handle ",
                                 sHandle,
                                 " is deleted. Take it to clean topic for next read.");

                           /*
                            * Take the instance now deleted: otherwise, it stays
                            * in the read queue.
                            */
                           int retCodeTake = this.takeInstance(sHandle);
                           // A failed take stops the loop; otherwise the same read samples of the
                           // disposed instance would come back on every read and the loop could
                           // not end.
                           if (DDS.RETCODE_ERROR.value == retCodeTake)
                           {
                              continueLoop = false;
                           }

                           /*
                            * A known instance is reported as deleted.
                            */
                           if (null != this.knownHandles.remove(sHandle))
                           {
                              // Only a handle put in knownHandles earlier in this pass can be
                              // removed here, and the deletion is reported whatever the take
                              // result.
                              deletedNewObs.add(sHandle);
                           }
                        }
                     }
                     else
                     {
                        // A sample_rank above 0 marks an older sample of an instance that has a
                        // newer one in the same result; only rank 0 is used, so the other samples
                        // are logged and skipped.
                        String MESSAGE = "A sample with handle " + sHandle
                              + " has sample_rank > 0! "
                              + "Historical data not supported. Sample ignored.";
                        Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                     }
                  } // end for on samples

                  // The loan is returned once per read, before the next loop turn reuses the same
                  // holders.
                  if (dataSeq.value.length > 0)
                  {
                     this.reader.return_loan(dataSeq, infoSeq);
                  }

                  // Once 100 creations (MAX_DATA_NUMBER) have gathered, counted after each read,
                  // the new observer gets a partial batch. Each read returns the whole cache, so
                  // 230 creations arrive together after the first read. Updates and deletions wait
                  // for the end.
                  if (MAX_DATA_NUMBER <= dataNb)
                  {
                     // addObserver passes exactly one of the two observers, the other being null.
                     // The topic form gets one map of creations; the instance form gets one
                     // CREATION call per entry.
                     if (topicObserver != null)
                     {
                        try
                        {
                           topicObserver.onDataUpdate(createdNewObs,
                                 new TreeMap<Long, LPFunctionStatus>(),
                                 new ArrayList<Long>());
                        }
                        catch (Throwable e)
                        {
                           Logger.CDMW_INFO_NOALERT(this.logger,
                                 "An observer throws an exception:" + e);
                        }
                     }
                     else if (instanceObserver != null)
                     {
                        Iterator iter = createdNewObs.entrySet().iterator();
                        while (iter.hasNext())
                        {
                           try
                           {
                              Map.Entry<Long, LPFunctionStatus> entry = (Map.Entry<Long, LPFunctionStatus>) iter
                                    .next();
                              instanceObserver.onDataUpdate(
                                    DataUpdateEvent.CREATION, entry.getKey(),
                                    entry.getValue());
                           }
                           catch (Throwable e)
                           {
                              Logger.CDMW_INFO_NOALERT(this.logger,
                                    "An observer throws an exception:" + e);
                           }
                        }
                     }

                     // Cleared right after delivery, so no creation reaches the new observer twice
                     // within this pass.
                     createdNewObs.clear();
                     dataNb = 0;
                  }

               }
            }
            else
            {
               // NO_DATA ends the loop normally, for an empty cache or nothing left to match. Any
               // other code aborts the synchronisation with an exception, and addObserver then
               // does not register the observer.
               if (result == DDS.RETCODE_NO_DATA.value)
               {
                  Logger.CDMW_DEBUG_9(this.logger, "There is "
                        + "no sample matching criteria.");
                  nextSampleAvailable = false;
               }
               else
               {
                  String message = "An exception has occured while reading: "
                        + this.returnCodeToString(result);
                  DataReaderException e = new DataReaderException(message);
                  Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
                  FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);

                  throw e;
               }
            }
         }

         /*
          * Notify the remaining creations first.
          */
         if (topicObserver != null)
         {
            // The remaining creations go in their own call and updates plus deletions in a second
            // one, so an observer never sees an update or deletion for a handle before that
            // handle's creation.
            try
            {
               topicObserver.onDataUpdate(createdNewObs,
                     new TreeMap<Long, LPFunctionStatus>(),
                     new ArrayList<Long>());
            }
            catch (Throwable e)
            {
               Logger.CDMW_INFO_NOALERT(this.logger,
                     "An observer throws an exception: " + e);
            }

            /*
             * Then notify updates and deletions.
             */
            try
            {
               topicObserver.onDataUpdate(new TreeMap<Long, LPFunctionStatus>(),
                     updatedNewObs, deletedNewObs);
            }
            catch (Throwable e)
            {
               Logger.CDMW_INFO_NOALERT(this.logger,
                     "An observer throws an exception:" + e);
            }
         }
         else if (instanceObserver != null)
         {
            {
               Iterator iter = createdNewObs.entrySet().iterator();
               while (iter.hasNext())
               {
                  try
                  {
                     Map.Entry<Long, LPFunctionStatus> entry = (Map.Entry<Long, LPFunctionStatus>) iter
                           .next();

                     instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                           entry.getKey(), entry.getValue());
                  }
                  catch (Throwable e)
                  {
                     Logger.CDMW_INFO_NOALERT(this.logger,
                           "An observer throws an exception: " + e);
                  }
               }
            }

            {
               Iterator iter = updatedNewObs.entrySet().iterator();
               while (iter.hasNext())
               {
                  try
                  {
                     Map.Entry<Long, LPFunctionStatus> entry = (Map.Entry<Long, LPFunctionStatus>) iter
                           .next();

                     instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
                           entry.getKey(), entry.getValue());
                  }
                  catch (Throwable e)
                  {
                     Logger.CDMW_INFO_NOALERT(this.logger,
                           "An observer throws an exception: " + e);
                  }
               }
            }

            /*
             * Deleted instances already removed from knownHandles are notified
             * as deletions.
             */
            {
               Iterator iter = deletedNewObs.iterator();
               while (iter.hasNext())
               {
                  try
                  {
                     Long dHandle = (Long) iter.next();

                     instanceObserver.onDataUpdate(DataUpdateEvent.DELETION,
                           dHandle, null);
                  }
                  catch (Throwable e)
                  {
                     Logger.CDMW_INFO_NOALERT(this.logger,
                           "An observer throws an exception: " + e);
                  }
               }
            }
         }

      }
      catch (DataReaderException e)
      {
         // A DataReaderException is passed on once the loan is returned. Any other throwable is
         // wrapped after the loan is returned.
         if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
         {
            this.reader.return_loan(dataSeq, infoSeq);
         }
         throw e;
      }
      catch (Throwable e)
      {
         if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
         {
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
         // Runs on every exit, including the early isExiting return and thrown exceptions: the
         // callback marker is reset before readMutex is released.
         this.callBackTheadId = 0;
         Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
         this.readMutex.unlock();
         Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
      }

   }

   /**
    * Called when other observers are added (not the first). The pending
    * dataQueue is processed first, then each known instance is read again to
    * synchronise the new observer and notify the other observers of changes.
    * 
    * @param topicObserver
    *           (topicObserver should not request to lock this CofDataReader
    *           (using readInstance operation) on this synchronize thread, else
    *           there is a risk of dead-lock)
    * @param instanceObserver
    *           (instanceObserver should not request to lock this CofDataReader
    *           (using readInstance operation) on this synchronize thread, else
    *           there is a risk of dead-lock)
    */
   protected void synchronizeNotFirstObserver(
         AbstractTopicObserver<LPFunctionStatus> topicObserver,
         AbstractInstanceObserver<LPFunctionStatus> instanceObserver)
   {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

      // Same batching limit as the first-observer pass: 100 creations for the new observer trigger
      // a flush.
      int MAX_DATA_NUMBER = 100;
      int dataNb = 0;
      LPFunctionStatus sample = null;
      SampleInfo info = null;
      int result = DDS.RETCODE_NO_DATA.value;
      int i = 0;

      /*
       * Changes for the new observer and for the other observers.
       */
      Map<Long, LPFunctionStatus> createdNewObs = new TreeMap<Long, LPFunctionStatus>();
      // createdNewObs feeds only the new observer with every present instance. The Others
      // collections carry the real changes found during the reread to the observers already
      // registered; the newcomer is not in the sets yet, so notifyObserver does not reach it.
      Map<Long, LPFunctionStatus> createdOthersObs = new TreeMap<Long, LPFunctionStatus>();
      Map<Long, LPFunctionStatus> updatedOthersObs = new TreeMap<Long, LPFunctionStatus>();
      List<Long> deletedOthersObs = new ArrayList<Long>();
      // Handles with an unread sample in the current Others batch. A second unread sample of one
      // handle flushes the batch first, so one batch never holds two states of one instance.
      final Set<Long> handles = new TreeSet<Long>();

      /*
       * Process all samples pending in the dataQueue first.
       */
      this.processAliveData(this.dataQueue, true);

      // The pending dataQueue was drained just above, so knownHandles already includes those
      // samples when it is copied below. This thread is then marked so that readInstance called
      // from an observer notified here fails fast.
      this.callBackTheadId = java.lang.Thread.currentThread().getId();

      LPFunctionStatusSeqHolder dataSeq = new LPFunctionStatusSeqHolder();
      SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

      try
      {
         Logger
               .CDMW_DEBUG_NOALERT(this.logger,
                     "com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_LPFunctionStatusCofDataReader synchronize a new observer (when there is at least one other observer set).");

         /*
          * Work on a copy of the known handles.
          */

         Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
         // readMutex is held only while knownHandles is copied; the rereads below then go to DDS
         // without it.
         this.readMutex.lock();
         Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

         // Iterating a copy lets the loop remove handles from knownHandles and store new
         // generation counts while walking the known instances.
         Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();
         tmpSet.putAll(this.knownHandles);

         Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
         this.readMutex.unlock();
         Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);

         // The counter reaching the size marks the last handle and forces a final flush even with
         // fewer than 100 creations: 250 handles with one valid sample each flush after handle
         // 100, 200 and 250.
         int knownHandlesSize = tmpSet.size();
         int knownHandlesCounter = 0;
         for (Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet())
         {
            // Leaving here runs only the finally block; changes gathered for the current batch are
            // not notified to anyone.
            if (isExiting)
            {
               return;
            }
            long handle = entryHandles.getKey();
            int disposedGenerationCount = entryHandles.getValue();
            knownHandlesCounter++;
            Logger
                  .CDMW_DEBUG_9(this.logger,
                        "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
                        "knownHandle=", handle);

            // Reads every sample of one known instance in any state. Read marks them READ, so a
            // sample reported here as a change is not reported again by the next callback, which
            // reads only NOT_READ samples.
            result = this.reader.read_instance(dataSeq, infoSeq,
                  DDS.LENGTH_UNLIMITED.value, handle,
                  DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                  DDS.ANY_INSTANCE_STATE.value);

            if (result == DDS.RETCODE_OK.value)
            {
               if (dataSeq != null && dataSeq.value != null
                     && dataSeq.value.length > 0)
               {
                  Logger.CDMW_DEBUG_9(this.logger, THERE_ARE,
                        dataSeq.value.length, SAMPLES_MATCH);

                  for (i = 0; i < dataSeq.value.length; ++i)
                  {
                     sample = dataSeq.value[i];
                     info = infoSeq.value[i];

                     // Only the rank-0 sample, the most recent of the instance in this result, is
                     // used.
                     if (info.sample_rank != 0)
                     {
                        String MESSAGE = "A sample with handle " + handle
                              + " has sample_rank > 0! "
                              + "Historical data not supported. Sample ignored.";
                        Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                     }
                     else
                     {
                        /*
                         * A second unread sample of the same instance: notify
                         * the pending changes before handling it.
                         */
                        if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
                              && !handles.add(handle))
                        {
                           Logger.CDMW_DEBUG_9(this.logger,
                                 "Second sample with handle ", handle,
                                 ", notify before check this second sample.");

                           // The batch gathered so far goes to the existing observers before the
                           // second unread sample is classified, then the batch restarts holding
                           // only this handle.
                           this.notifyObserver(createdOthersObs,
                                 updatedOthersObs, deletedOthersObs);

                           createdOthersObs.clear();
                           updatedOthersObs.clear();
                           deletedOthersObs.clear();
                           handles.clear();
                           handles.add(handle);
                        }

                        if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
                        {
                           if (info.valid_data)
                           {
                              // Every valid present instance goes to the new observer as a
                              // creation, whether or not it was read before, giving it the full
                              // current state.
                              createdNewObs.put(handle, sample);
                              dataNb++;

                              // Only a NOT_READ sample is a change the other observers have not
                              // yet been told about; a READ sample was already delivered to them.
                              if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                              {
                                 /*
                                  * Unread sample: the other observers are
                                  * notified too.
                                  */

                                 final boolean isOnline = CommonDefs.isOnlineHost();
                                 // On an online host, a NEW view state with a generation count
                                 // above the recorded one means the instance was disposed and
                                 // recreated between reads. Recorded 2 and sample 3 give 3 - 2 >
                                 // 0, so the others get a DELETION flushed at once, then a
                                 // CREATION.
                                 if (info.view_state == DDS.NEW_VIEW_STATE.value
                                       && (info.disposed_generation_count - disposedGenerationCount > 0)
                                       && isOnline)
                                 {
                                    final String message = "Case isOnlineHost TRUE, we simulate delete and create. values: "
                                          + "info.disposed_generation_count = "
                                          + info.disposed_generation_count
                                          + " disposedGenerationCount = "
                                          + disposedGenerationCount;
                                    Logger.CDMW_DEBUG_NOALERT(logger, message);

                                    Logger
                                          .CDMW_DEBUG_1_NOALERT(
                                                logger,
                                                "A sample with handle ",
                                                handle,
                                                " has been quickly deleted and created, a dispose has been missed: "
                                                      + "simulate a deletion.");

                                    deletedOthersObs.add(handle);

                                    this.notifyObserver(createdOthersObs,
                                          updatedOthersObs, deletedOthersObs);

                                    createdOthersObs.clear();
                                    updatedOthersObs.clear();
                                    deletedOthersObs.clear();
                                    handles.clear();
                                    handles.add(handle);

                                    Logger.CDMW_DEBUG_9(this.logger,
                                          "A sample with handle ", handle,
                                          " is created: synchronise new obs and notify other observers.");

                                    createdOthersObs.put(handle, sample);
                                    // The new generation count is stored, so a later sample of
                                    // this generation is handled as an update.
                                    this.knownHandles.put(handle, info.disposed_generation_count);
                                 }
                                 else
                                 {
                                    final String message = "Normal Case Values: "
                                          + "isOnlineHost = "
                                          + isOnline
                                          + " info.disposed_generation_count = "
                                          + info.disposed_generation_count
                                          + " disposedGenerationCount = "
                                          + disposedGenerationCount;
                                    Logger.CDMW_DEBUG_NOALERT(logger, message);

                                    Logger.CDMW_DEBUG_9(this.logger,
                                          "A sample with handle ", handle,
                                          " is updated: synchronise new obs and notify other observers.");

                                    // Otherwise, including every case where isOnlineHost is false,
                                    // the others get the change as an update.
                                    updatedOthersObs.put(handle, sample);
                                 }
                              }
                           }
                           else
                           {
                              // Invalid data is only logged; the instance is neither created for
                              // the new observer nor changed for the others.
                              String MESSAGE = "A sample with handle "
                                    + handle
                                    + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
                              Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                           }
                        }
                        else
                        {
                           Logger.CDMW_DEBUG_9(this.logger, "A sample with handle ",
                                 handle,
                                 " is deleted: notify other observers.");

                           // A disposed known instance is reported to the others as a deletion and
                           // forgotten. The new observer is told nothing, since it never received
                           // a creation for it.
                           deletedOthersObs.add(handle);
                           this.knownHandles.remove(handle);

                           /*
                            * Take the deleted instance out of the DDS read queue.
                            */
                           int retCodeTake = this.takeInstance(handle);
                           // A failed take is only logged here, unlike the first-observer pass,
                           // because this loop walks a fixed copy of handles and cannot return to
                           // the same samples.
                           if (DDS.RETCODE_ERROR.value == retCodeTake)
                           {
                              Logger
                                    .CDMW_DEBUG_9(
                                          this.logger,
                                          "Unable to take the sample with handle ",
                                          handle);
                           }
                        }
                     }
                  }
               }
            }
            else
            {
               // A read that is not OK is only logged; the handle stays in knownHandles and the
               // loop moves on to the next one.
               Logger.CDMW_DEBUG_NOALERT(this.logger, "A sample with handle "
                     + handle + " is unreadable.");
            }

            /* Return loaned samples. */
            if (dataSeq != null && dataSeq.value != null
                  && dataSeq.value.length > 0)
            {
               // Returned after each handle, because the same holders are reused by the next
               // read_instance.
               this.reader.return_loan(dataSeq, infoSeq);
            }

            // At 100 creations or on the last handle, the other observers get their changes first,
            // then the new observer its creations, and all batch state restarts.
            if (MAX_DATA_NUMBER <= dataNb || knownHandlesSize == knownHandlesCounter)
            {

               // Skipped inside notifyObserver when nothing changed, which is the common case when
               // the newcomer just catches up.
               this.notifyObserver(createdOthersObs, updatedOthersObs,
                     deletedOthersObs);

               if (topicObserver != null)
               {
                  try
                  {
                     topicObserver.onDataUpdate(createdNewObs,
                           new TreeMap<Long, LPFunctionStatus>(),
                           new ArrayList<Long>());
                  }
                  catch (Throwable e)
                  {
                     Logger.CDMW_INFO_NOALERT(this.logger,
                           "An observer throws an exception: " + e);
                  }
               }
               else if (instanceObserver != null)
               {
                  Iterator iter = createdNewObs.entrySet().iterator();
                  while (iter.hasNext())
                  {
                     try
                     {
                        Map.Entry<Long, LPFunctionStatus> entry = (Map.Entry<Long, LPFunctionStatus>) iter
                              .next();

                        instanceObserver.onDataUpdate(
                              DataUpdateEvent.CREATION, entry.getKey(), entry
                                    .getValue());
                     }
                     catch (Throwable e)
                     {
                        Logger.CDMW_INFO_NOALERT(this.logger,
                              "An observer throws an exception: " + e);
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
      }
      catch (DataReaderException e)
      {
         if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
         {
            this.reader.return_loan(dataSeq, infoSeq);
         }
         throw e;
      }
      catch (Throwable e)
      {
         if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
         {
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
         // Only the callback marker is reset here; readMutex was already released after the copy.
         this.callBackTheadId = 0;
      }
   }

   /**
    * Read the samples of one instance. Unread samples are queued in the
    * dataQueue for the next notification.
    * 
    * @param handle
    *           the DDS handle of the data to read
    * 
    * @return the latest valid sample of the instance, or null if there is none.
    */
   @Override
   public LPFunctionStatus readInstance(Long handle)
   {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
      Logger.CDMW_DEBUG_9(this.logger, "Try to read instance with handle ",
            handle);

      /** Temporary sequence used for returning data to the datastore */

      LPFunctionStatusSeqHolder dataSeq = new LPFunctionStatusSeqHolder();
      SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
      LPFunctionStatus latestSample = null;

      /* Calling readInstance from this reader's callback thread is refused */
      if (Thread.currentThread().getId() == this.callBackTheadId)
      {
         // synchronizeFirstObserver holds readMutex on its own thread and may call observers, so a
         // call from the marked thread is refused with an exception instead of blocking on that
         // mutex.
         DataReaderException ex = new DataReaderException(
               "In callback: bad usage of a CofDataReader, "
                     + "can not call readInstance in a callback from this CofDataReader.");
         Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
         FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
         throw ex;
      }

      Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
      this.readMutex.lock();
      Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
      try
      {
         // Once close has begun, null is returned, which the caller cannot tell apart from an
         // instance with no valid sample.
         if (isExiting)
         {
            return null;
         }

         Logger.CDMW_DEBUG_9(this.logger,
               "Read DDS instances: LENGTH_UNLIMITED, handle ",
               handle,
               ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");

         // Disposed instances are excluded, so for a disposed handle no sample matches and null is
         // returned.
         int result = this.reader.read_instance(dataSeq, infoSeq,
               DDS.LENGTH_UNLIMITED.value,
               handle,
               DDS.ANY_SAMPLE_STATE.value,
               DDS.ANY_VIEW_STATE.value,
               DDS.ALIVE_INSTANCE_STATE.value
                     | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

         if (result == DDS.RETCODE_OK.value)
         {
            if (dataSeq != null && dataSeq.value != null
                  && dataSeq.value.length > 0)
            {
               Logger.CDMW_DEBUG_9(this.logger, THERE_ARE,
                     dataSeq.value.length, SAMPLES_MATCH);

               LPFunctionStatus sample = null;
               SampleInfo info = null;

               for (int i = 0; i < dataSeq.value.length; ++i)
               {
                  sample = dataSeq.value[i];
                  info = infoSeq.value[i];

                  if (info.sample_rank == 0)
                  {
                     // Reading marks an unread sample READ, so the next callback slice, which
                     // reads only NOT_READ samples, would miss it. It is queued instead, and
                     // processAliveData delivers its change at the next slice or synchronisation.
                     if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                     {
                        dataQueueMutex.lock();
                        try
                        {
                           // Invalid samples are queued with null data; processAliveData logs and
                           // skips them.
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
                           dataQueueMutex.unlock();
                        }
                     }
                     // Only a rank-0 sample with valid data is returned; for one instance that is
                     // its most recent sample.
                     if (info.valid_data)
                     {
                        latestSample = sample;
                     }
                  }
                  else
                  {
                     String MESSAGE = "A sample with handle " + handle
                           + " has sample_rank > 0! "
                           + "Historical data not supported. Sample ignored.";
                     Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                  }
               } // end for on samples

               if (dataSeq.value.length > 0)
               {
                  this.reader.return_loan(dataSeq, infoSeq);
               }
            }
         }
         else
         {
            // BAD_PARAMETER and NO_DATA both yield null; any other failure code throws a
            // DataReaderException.
            if (result == DDS.RETCODE_BAD_PARAMETER.value)
            {
               latestSample = null;
            }
            else if (result != DDS.RETCODE_NO_DATA.value)
            {
               String message = "An error has occured while reading: "
                     + this.returnCodeToString(result);
               DataReaderException e = new DataReaderException(message);
               Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
               FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);

               throw e;
            }
            // NO_DATA: nothing read
         }
      }

      catch (DataReaderException e)
      {
         // Thrown only from the failure branch above, where no loan is held, so it is passed on
         // unchanged.
         throw e;
      }
      catch (Throwable e)
      {
         if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
         {
            this.reader.return_loan(dataSeq, infoSeq);
         }

         String message = "In read_instance with handle " + handle
               + ", unexpected exception caught: " + e;
         DataReaderException ex = new DataReaderException(message, e);
         Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
         FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);

         throw ex;
      }
      finally
      {
         Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
         this.readMutex.unlock();
         Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
      }

      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
            "ReadInstance ok");
      return latestSample;
   }

   /**
    * This method consumes all samples of the given queue, classifies them as
    * creations, updates or deletions using knownHandles, and notifies the
    * observers. Such operation is called by the on_data_available and by the
    * synchronize functions.
    * 
    * @param aDataQueue
    *           the sample queue to be processed; it is emptied by this method
    * @param mutexLockNeeded
    *           true if this method has to lock the dataQueueMutex itself
    */
   private void processAliveData(LinkedList<SampleData> aDataQueue,
         boolean mutexLockNeeded)
   {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

      /*
       * Create, update and delete maps group the notifications.
       */

      Map<Long, LPFunctionStatus> created = new TreeMap<Long, LPFunctionStatus>();
      Map<Long, LPFunctionStatus> updated = new TreeMap<Long, LPFunctionStatus>();
      List<Long> deleted = new ArrayList<Long>();
      // Handles already in the current batch. A second sample for one of them flushes the batch
      // first, so created and updated hold at most one state per instance.
      final Set<Long> handles = new TreeSet<Long>();

      // The shared dataQueue is passed with true, so this method guards it; the slice-local queue
      // is passed with false because no other thread can see it.
      if (mutexLockNeeded)
      {
         this.dataQueueMutex.lock();
      }
      try
      {
         // Stops early once close begins; whatever is left in the shared queue is cleared by
         // close.
         while (!aDataQueue.isEmpty() && !this.isExiting)
         {
            SampleData pair = aDataQueue.removeFirst();
            SampleInfo info = pair.info;
            LPFunctionStatus data = pair.data;
            Long handle = Long.valueOf(info.instance_handle);

            // Rank above 0 marks an older sample of the same instance; it is skipped and the
            // rank-0 sample carries the state.
            if (info.sample_rank != 0)
            {
               String MESSAGE = "A sample with handle " + handle
                     + " has sample_rank > 0! "
                     + "Historical data not supported. Sample ignored.";
               Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
            }
            else if (!info.valid_data)
            {
               // readInstance queues invalid samples with null data; they are logged here and
               // never reach observers.
               String MESSAGE = "A sample with handle " + handle
                     + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
               Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
            }
            else
            {
               /*
                * Send a perfo event if we read data from the DDS read queue.
                */
               if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
               {
                  // Same counter rule as the synchronisation reads: first sighting starts the read
                  // count at 1.
                  if (!this.readMap.containsKey(handle))
                  {
                     this.readMap.put(handle, 1);
                     this.takeMap.put(handle, 0);
                  }
                  else
                  {
                     int counter = this.readMap.get(handle);
                     this.readMap.put(handle, counter + 1);
                  }

                  String functionName = "read processAliveData";
                  this.logStat(functionName, handle, info.source_timestamp);
               }

               /*
                * A second sample of the same instance: notify the pending
                * changes first.
                */
               if (!handles.add(handle))
               {
                  /*
                   * The dataQueueMutex is released during the notification.
                   */
                  if (mutexLockNeeded)
                  {
                     // The queue mutex is released while observers run, so readInstance on another
                     // thread can still append; when aDataQueue is the shared queue, those entries
                     // are picked up by this same loop.
                     this.dataQueueMutex.unlock();
                  }
                  try
                  {
                     this.notifyObserver(created, updated, deleted);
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

               // NEW view state marks the first sample DDS delivers for this instance since it was
               // created or recreated.
               if (info.view_state == DDS.NEW_VIEW_STATE.value)
               {
                  // A known handle with a NEW sample is either a plain update or a recreation
                  // whose dispose was never seen; the recorded generation count decides.
                  if (this.knownHandles.containsKey(handle))
                  {
                     /*
                      * A higher disposed_generation_count means a dispose has
                      * been missed.
                      */
                     Logger
                           .CDMW_DEBUG_NOALERT(
                                 this.logger,
                                 "For handle ",
                                 handle,
                                 ", NEW disposed_generation_count=",
                                 info.disposed_generation_count,
                                 ", OLD disposed_generation_count=",
                                 this.knownHandles.get(handle));

                     final boolean isOnline = CommonDefs.isOnlineHost();
                     // Recorded 0 and sample 1 give 1 - 0 > 0 on an online host: a dispose was
                     // missed. A DELETION is flushed on its own before the CREATION of the new
                     // generation; otherwise the sample is a plain update.
                     if (info.disposed_generation_count
                           - this.knownHandles.get(handle) > 0
                           && isOnline)
                     {

                        final String message = "Case isOnlineHost TRUE, we simulate delete and create. values: "
                              + "info.disposed_generation_count = "
                              + info.disposed_generation_count
                              + " this.knownHandles.get(handle) = "
                              + this.knownHandles.get(handle);
                        Logger.CDMW_DEBUG_NOALERT(logger, message);

                        Logger.CDMW_DEBUG_1_NOALERT(this.logger, "A sample with handle ",
                              handle,
                              " has been quickly deleted and created, a dispose has been missed: "
                                    + "simulate a deletion.");

                        // The deletion is flushed alone, so observers see the old instance go
                        // before the new one appears.
                        deleted.add(handle);
                        this.knownHandles.remove(handle);

                        /*
                         * The dataQueueMutex is released during the notification.
                         */
                        if (mutexLockNeeded)
                        {
                           this.dataQueueMutex.unlock();
                        }
                        try
                        {
                           this.notifyObserver(created, updated, deleted);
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

                        Logger.CDMW_DEBUG_9(logger,
                              "The instance having ", handle,
                              " as handle has been created.");

                        // The new generation count is recorded, so later NEW samples compare
                        // against it.
                        created.put(handle, data);
                        this.knownHandles.put(handle,
                              info.disposed_generation_count);
                     }
                     else
                     {
                        final String message = "Normal Case Values: "
                              + "isOnlineHost = "
                              + isOnline
                              + " info.disposed_generation_count = "
                              + info.disposed_generation_count
                              + " this.knownHandles.get(handle) = "
                              + this.knownHandles.get(handle);
                        Logger.CDMW_DEBUG_NOALERT(logger, message);

                        Logger.CDMW_DEBUG_9(this.logger, "The instance having ", handle,
                              " as handle has been updated.");

                        updated.put(handle, data);
                     }
                  }
                  else
                  {
                     Logger.CDMW_DEBUG_9(this.logger, "The instance having ", handle,
                           " as handle has been created.");

                     created.put(handle, data);
                     this.knownHandles.put(handle, info.disposed_generation_count);
                  }
               } // new handle
               else
               {
                  // NOT_NEW and known is the ordinary update.
                  if (this.knownHandles.containsKey(handle))
                  {
                     Logger.CDMW_DEBUG_9(this.logger, "The instance having ", handle,
                           " as handle has been updated.");

                     updated.put(handle, data);
                  }
                  else
                  {
                     // Knowledge of a handle can be lost, for example when on_all_data_disposed or
                     // the first-observer rebuild clears knownHandles, or when its earlier sample
                     // had no valid data. Such a sample is reported as a creation rather than an
                     // update.
                     Logger
                           .CDMW_DEBUG_NOALERT(
                                 this.logger,
                                 "A sample with handle ",
                                 handle,
                                 " is NOT_NEW and UNKNOWN: simulate a creation.");

                     created.put(handle, data);
                     this.knownHandles.put(handle, info.disposed_generation_count);
                  }
               } // not new handle

            }
         } // visit all samples in the queue
      }
      finally
      {
         // Released before the final notification, so observers never run while this method holds
         // the queue mutex.
         if (mutexLockNeeded)
         {
            this.dataQueueMutex.unlock();
         }
      }

      // The last batch is delivered; if it is empty, notifyObserver sends nothing.
      this.notifyObserver(created, updated, deleted);

      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");

   }

   /**
    * Called when all data of the topic is disposed. Each instance and topic
    * observer is notified, then the known handles and the data queue are
    * cleared.
    * 
    * @param aTopic
    *           the reader topic emiting the signal
    */
   public void on_all_data_disposed(Topic aTopic)
   {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
      Logger.CDMW_INFO_NOALERT(this.logger,
            "All data disposed on this topic, start observers notification");

      // Holding obsMutex keeps callback slices and observer additions out while observers are
      // notified and state is reset; when called from synchronize, the caller released it first.
      this.obsMutex.lock();
      try
      {
         /* Notify observers */
         for (AbstractTopicObserver<LPFunctionStatus> topicObserver : topicObservers)
         {
            try
            {
               topicObserver.onAllDataDisposed();
            }
            catch (Throwable e)
            {
               Logger.CDMW_INFO_NOALERT(this.logger,
                     "An observer throws an exception:" + e);
            }
         }

         for (AbstractInstanceObserver<LPFunctionStatus> instanceObserver : instanceObservers)
         {
            try
            {
               instanceObserver.onAllDataDisposed();
            }
            catch (Throwable e)
            {
               Logger.CDMW_INFO_NOALERT(this.logger,
                     "An observer throws an exception:" + e);
            }
         }

         /*
          * All instances are now considered deleted.
          */
         this.knownHandles.clear();
         // With knownHandles cleared, later samples of these handles are reported as creations;
         // queued samples belong to the disposed data and are dropped.
         this.dataQueueMutex.lock();
         try
         {
            dataQueue.clear();
         }
         finally
         {
            this.dataQueueMutex.unlock();
         }
      }
      finally
      {
         obsMutex.unlock();
      }

      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
   }

   /**
    * Call back when this topic is found to be inconsistent regarding an already
    * registered topic with same name but different characteristics.
    * 
    * @param aTopic
    *           the topic where the status changed
    * @param status
    *           the inconsistent status
    */
   public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus status)
   {
      // Only logged at info level; no observer or error handler is told.
      Logger.CDMW_INFO_NOALERT(this.logger,
            "on_inconsistent_topic call back was called by DDS on this topic !");
   }

   /**
    * Call back when samples are available. Samples are processed by slices
    * until no more data is read or the reader is closing. The observers mutex
    * is held during the whole processing.
    * 
    * @param the_reader
    *           the DDS reader emiting the status
    */
   public void on_data_available(DataReader the_reader)
   {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
            "DDS notification: data changed on this topic.");
      boolean finished = false;
      // Each slice takes at most 10 disposed samples and reads at most 10 unread alive ones. A
      // slice filling either limit asks for another, so 25 unread samples need three slices of 10,
      // 10 and 5.
      int sampleSize = 10;

      // obsMutex is held across all slices, so observers cannot be added or removed mid-callback
      // and no synchronisation runs at the same time as a callback.
      this.obsMutex.lock();
      try
      {
         // Ends when a slice reports that it did not fill its limit, or when close begins.
         while (!finished && !isExiting)
         {
            //by slice.
            finished = !this.on_data_available_by_slice(the_reader, sampleSize);
         }
      }
      finally
      {
         this.obsMutex.unlock();
      }
   }

   /**
    * Process one slice of samples: disposed instances are taken and notified
    * as deletions, unread alive samples are read and processed by
    * processAliveData. Errors are reported to the error handlers.
    * 
    * @param the_reader
    *           the DDS reader emiting the status
    * @param sampleSize
    *           the maximum number of samples read or taken in this slice.
    * @return true if more data can be read
    */
   public boolean on_data_available_by_slice(DataReader the_reader,
         int sampleSize)
   {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
            "DDS notification: data changed on this topic.");

      // Stays false unless a take or read fills the whole slice, which signals that more samples
      // may be waiting.
      boolean result = false;

      // Marks this thread, so readInstance called by an observer during this slice throws instead
      // of reading.
      this.callBackTheadId = Thread.currentThread().getId();

      LPFunctionStatusSeqHolder dataSeqAlive = new LPFunctionStatusSeqHolder();
      SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
      int resultAlive = DDS.RETCODE_NO_DATA.value;

      LPFunctionStatusSeqHolder dataSeqDeletions = new LPFunctionStatusSeqHolder();
      SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
      int resultDeletions = DDS.RETCODE_NO_DATA.value;

      try
      {
         // With no observer, nothing is read and samples stay unread in DDS; the finally block
         // still resets the thread marker, and the first addObserver rebuilds state from the whole
         // cache.
         if (this.noObserverSet)
         {
            return result;
         }

         Logger.CDMW_DEBUG_9(this.logger,
               "DDS notification: data changed on this topic.");

         /* First consume pending alive samples in the DataQueue*/
         this.processAliveData(this.dataQueue, true);

         Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
         this.readMutex.lock();
         Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
         try
         {
            if (isExiting)
            {
               // Returning true only matters to on_data_available, whose loop also tests isExiting
               // and stops.
               return true;
            }

            //Process deleted instances.
            Logger
                  .CDMW_DEBUG_9(
                        logger,
                        "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
            // Disposed instances are taken, which removes them from the cache so they are not met
            // again. The take and the read run under readMutex, but their results are processed
            // after it is released.
            resultDeletions = this.reader.take(dataSeqDeletions,
                  infoSeqDeletions, sampleSize, DDS.ANY_SAMPLE_STATE.value,
                  DDS.ANY_VIEW_STATE.value,
                  DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

            //Process Created and Updated instances.
            Logger
                  .CDMW_DEBUG_9(
                        logger,
                        "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
            // Only NOT_READ samples of live instances are read; reading marks them READ, so the
            // next slice gets the following ones.
            resultAlive = this.reader
                  .read(
                        dataSeqAlive,
                        infoSeqAlive,
                        sampleSize,
                        DDS.NOT_READ_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value,
                        DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);

            /*
             * Release the mutex during the update.
             */
         }
         finally
         {
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
         }

         //Process resultDeletions
         if (resultDeletions == DDS.RETCODE_OK.value)
         {
            // Deletions go out in their own call, with empty created and updated maps, before the
            // alive samples of this slice are handled.
            if (dataSeqDeletions != null && dataSeqDeletions.value != null
                  && dataSeqDeletions.value.length > 0)
            {
               Logger.CDMW_DEBUG_9(this.logger, THERE_ARE,
                     dataSeqDeletions.value.length, SAMPLES_MATCH,
                     " (deletion)");

               SampleInfo info;
               Long handle;

               // Storage of observer updates, create, delete and update.
               final Map<Long, LPFunctionStatus> created = new TreeMap<Long, LPFunctionStatus>();
               final Map<Long, LPFunctionStatus> updated = new TreeMap<Long, LPFunctionStatus>();
               final List<Long> deleted = new ArrayList<Long>();

               // A full slice of deletions means more disposed samples may remain in the cache.
               result = result || dataSeqDeletions.value.length >= sampleSize;

               for (int i = 0; i < dataSeqDeletions.value.length; ++i)
               {
                  info = infoSeqDeletions.value[i];
                  handle = Long.valueOf(info.instance_handle);

                  /*
                   * Send a perfo event if we take  data from the DDS read queue.
                   */
                  if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                  {
                     // A take counts toward the take counter; a handle missing from takeMap has
                     // its read counter set to 0 and its take counter to 1.
                     if (!this.takeMap.containsKey(handle))
                     {
                        this.readMap.put(handle, 0);
                        this.takeMap.put(handle, 1);
                     }
                     else
                     {
                        int counter = this.takeMap.get(handle);
                        this.takeMap.put(handle, counter + 1);
                     }

                     String functionName = "take on_data_available_by_slice";
                     this.logStat(functionName, handle,
                           info.source_timestamp);
                  }

                  if (info.sample_rank != 0)
                  {
                     String MESSAGE = "A sample with handle " + handle
                           + " has sample_rank > 0! "
                           + "Historical data not supported. Sample ignored.";
                     Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                  }
                  else if (this.knownHandles.containsKey(handle))
                  {
                     // Only handles in knownHandles were ever reported to observers, so only they
                     // produce a DELETION.
                     Logger.CDMW_DEBUG_9(this.logger, "A sample with handle ",
                           handle, " is deleted.");

                     deleted.add(handle);
                     this.knownHandles.remove(handle);

                     /*
                      * Trace the states of the deleted sample.
                      */
                     if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
                           && info.view_state == DDS.NOT_NEW_VIEW_STATE.value)
                     {
                        // The four combinations of sample and view state are only traced at
                        // different debug levels; the deletion itself is handled the same way in
                        // each.
                        Logger
                              .CDMW_DEBUG_1_NOALERT(
                                    logger,
                                    "The sample with handle ",
                                    handle,
                                    " has been deleted. This sample was not in a nominal "
                                          + "state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                     }
                     else if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
                           && info.view_state == DDS.NEW_VIEW_STATE.value)
                     {
                        Logger
                              .CDMW_DEBUG_1_NOALERT(
                                    logger,
                                    "The sample with handle ",
                                    handle,
                                    " has been deleted. This sample was not in a nominal "
                                          + "state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
                     }
                     else if (info.sample_state == DDS.READ_SAMPLE_STATE.value
                           && info.view_state == DDS.NEW_VIEW_STATE.value)
                     {
                        String MESSAGE = "The sample with handle "
                              + handle
                              + " has been deleted. This sample was not in a "
                              + "nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                        Logger.CDMW_DEBUG_NOALERT(this.logger, MESSAGE);
                     }
                     else
                     {
                        Logger
                              .CDMW_DEBUG_1_NOALERT(
                                    logger,
                                    "The sample with handle ",
                                    handle,
                                    " has been deleted. This sample was not in a nominal "
                                          + "state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                     }
                  }
                  else
                  {
                     /*
                      * The deleted instance was never known by this reader.
                      */
                     // An unknown disposed instance is only logged, and no observer is told of it.
                     Logger
                           .CDMW_INFO_NOALERT(
                                 this.logger,
                                 "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
                  }
               } // end for on samples

               // notify the deleted and empty created/updated list
               this.notifyObserver(created, updated, deleted);

               // The loan is returned after notification; deletions carry only handles, so
               // observers hold no sample from it.
               if (dataSeqDeletions.value.length > 0)
               {
                  this.reader
                        .return_loan(dataSeqDeletions, infoSeqDeletions);
               }
            }
         }
         else
         {
            /*
             * NO_DATA means that there are no data matching this slice.
             */
            if (resultDeletions != DDS.RETCODE_NO_DATA.value)
            {
               // A failure other than NO_DATA goes to the error handlers rather than out of the
               // callback, and the alive part of the slice still runs.
               String message = "An exception has occured while reading: "
                     + this.returnCodeToString(resultDeletions);
               Logger.CDMW_INFO_NOALERT(this.logger, message);

               this.notifyErrorhandler(message);
            }
         }

         // Process resultAlive
         if (resultAlive == DDS.RETCODE_OK.value)
         {
            if (dataSeqAlive != null && dataSeqAlive.value != null
                  && dataSeqAlive.value.length > 0)
            {
               Logger.CDMW_DEBUG_9(this.logger, THERE_ARE,
                     dataSeqAlive.value.length, SAMPLES_MATCH,
                     " (alive)");

               /* Local queue of the samples read in this slice. */
               LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();

               // A full slice of alive samples likewise asks on_data_available for another slice.
               result = result || dataSeqAlive.value.length >= sampleSize;

               for (int i = 0; i < dataSeqAlive.value.length; ++i)
               {
                  if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
                  {
                     CommonDefs.COMW_PERFO_DEBUG_DEV(
                           this.logger,
                           "Creation or update source_timestamp = "
                                 + infoSeqAlive.value[i].source_timestamp.sec
                                 + " (sec),"
                                 + infoSeqAlive.value[i].source_timestamp.nanosec
                                 + " (nanosec)"
                                 + ", reception_timestamp = "
                                 + infoSeqAlive.value[i].reception_timestamp.sec
                                 + " (sec)"
                                 + ", "
                                 + infoSeqAlive.value[i].reception_timestamp.nanosec
                                 + " (nanosec)");
                  }
                  
                  // Wrapped into a local queue, so processAliveData applies the same
                  // classification as to samples queued by readInstance.
                  SampleData pair = new SampleData(infoSeqAlive.value[i],
                        dataSeqAlive.value[i]);
                  aDataQueue.addLast(pair);
               }

               this.processAliveData(aDataQueue, false);

               if (dataSeqAlive.value.length > 0)
               {
                  // Returned only after processAliveData has notified observers with these sample
                  // objects.
                  this.reader.return_loan(dataSeqAlive, infoSeqAlive);
               }
            }
         }
         else
         {
            if (resultAlive != DDS.RETCODE_NO_DATA.value)
            {
               String message = "An exception has occured while reading: "
                     + this.returnCodeToString(resultAlive);
               Logger.CDMW_INFO_NOALERT(this.logger, message);

               this.notifyErrorhandler(message);
            }
         }
      }
      catch (Throwable e)
      {
         // Any throwable is logged, sent to the error handlers and swallowed; both loans are
         // returned if held, and the method returns whatever result was set before.
         if (dataSeqDeletions != null && dataSeqDeletions.value != null
               && dataSeqDeletions.value.length > 0)
         {
            this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
         }

         if (dataSeqAlive != null && dataSeqAlive.value != null
               && dataSeqAlive.value.length > 0)
         {
            this.reader.return_loan(dataSeqAlive, infoSeqAlive);
         }

         String message = UNEXPECTED_EXCEPTION + e;
         Logger.CDMW_INFO_NOALERT(this.logger, message);
         this.notifyErrorhandler(message);
      }
      finally
      {
         // Reset on every exit, including the early returns, so readInstance works again from this
         // thread.
         this.callBackTheadId = 0;
      }

      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
            "on_data_available ok");
      
      return result;
   }

   /**
    * Add a new error handler.
    * 
    * @param obs
    *           observer to be set
    */
   public void addErrorHandler(ErrorHandler obs)
   {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

      this.errorHandlerMutex.lock();
      try
      {
         Logger.CDMW_DEBUG_NOALERT(this.logger,
               "Add an error handler in this CofDataReader.");
         // Held in a HashSet, so adding an equal handler twice keeps one entry.
         errorHandlers.add(obs);
      }
      finally
      {
         errorHandlerMutex.unlock();
      }

      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
   }

   /**
    * Remove an existing error handler.
    * 
    * @param obs
    *           observer to be deleted
    */
   public void deleteErrorHandler(ErrorHandler obs)
   {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

      this.errorHandlerMutex.lock();
      try
      {
         Logger.CDMW_DEBUG_NOALERT(this.logger,
               "Remove an error handler of this CofDataReader.");
         errorHandlers.remove(obs);
      }
      finally
      {
         errorHandlerMutex.unlock();
      }

      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
   }

   /**
    * Remove all error handlers.
    */
   public void deleteErrorHandlers()
   {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

      this.errorHandlerMutex.lock();
      try
      {
         Logger.CDMW_DEBUG_NOALERT(this.logger,
               "Remove all error handlers of this CofDataReader.");
         errorHandlers.clear();
      }
      finally
      {
         errorHandlerMutex.unlock();
      }

      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
   }

   /**
    * Signal an error caught in the read or take operations to all error
    * handlers.
    * 
    * @param error
    *           the error which needs to be signaled
    */
   private void notifyErrorhandler(String error)
   {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

      // A handler that throws is logged and the remaining handlers still run; each one gets the
      // topic name and the message.
      this.errorHandlerMutex.lock();
      try
      {
         /* Notify observers */
         for (ErrorHandler errorHandler : errorHandlers)
         {
            Logger.CDMW_DEBUG_9(this.logger, "Notify a errorHandler");
            try
            {
               errorHandler.onReadError(this.topicName, error);
            }
            catch (Throwable e)
            {
               Logger.CDMW_INFO_NOALERT(this.logger,
                     "An observer throws an exception:" + e);
            }
         }
      }
      finally
      {
         errorHandlerMutex.unlock();
      }
   }

   /**
    * Add a new observer to the set of observer. The new observer is
    * synchronised with the known instances.
    * 
    * @param obs
    *           observer to be set
    * 
    * @throws DataReaderException
    *            an exception has been thrown during the synchronisation (setting
    *            of the DDS listener, etc...)
    */
   public void addObserver(AbstractTopicObserver<LPFunctionStatus> obs)
         throws DataReaderException
   {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

      this.obsMutex.lock();
      try
      {
         Logger.CDMW_DEBUG_NOALERT(this.logger,
               "Add an obs in this CofDataReader.");
         /*
          * If the synchronisation throws an exception, the observer is not
          * added in the CofDataReader.
          */
         this.synchronize(obs, null);
         // Registered only after synchronize succeeds; updateNoObserverSet comes last, so
         // synchronize saw the state from before this observer.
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
    * Add a new observer to the set of observer. The new observer is
    * synchronised with the known instances.
    * 
    * @param obs
    *           observer to be set
    * 
    * @throws DataReaderException
    *            an exception has been thrown during the synchronisation (setting
    *            of the DDS listener, etc...)
    */
   public void addObserver(AbstractInstanceObserver<LPFunctionStatus> obs)
         throws DataReaderException
   {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

      this.obsMutex.lock();
      try
      {
         Logger.CDMW_DEBUG_NOALERT(this.logger,
               "Add an obs in this CofDataReader.");

         /*
          * If the synchronisation throws an exception, the observer is not
          * added in the CofDataReader.
          */
         this.synchronize(null, obs);
         // Same order as the topic-observer form: synchronise with only the instance observer
         // given, then register it.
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
    * Remove an existing observer.
    * 
    * @param obs
    *           observer to be deleted
    */
   public void deleteObserver(AbstractTopicObserver<LPFunctionStatus> obs)
   {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

      this.obsMutex.lock();
      try
      {
         Logger.CDMW_DEBUG_NOALERT(this.logger,
               "Remove an obs of this CofDataReader.");
         // Removing the last observer sets noObserverSet, so callback slices stop reading.
         // knownHandles is kept, but the next addObserver rebuilds it with the first-observer
         // pass.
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
    * Remove an existing observer.
    * 
    * @param obs
    *           observer to be deleted
    */
   public void deleteObserver(AbstractInstanceObserver<LPFunctionStatus> obs)
   {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

      this.obsMutex.lock();
      try
      {
         Logger.CDMW_DEBUG_NOALERT(this.logger,
               "Remove an obs of this CofDataReader.");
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
    * Remove all observers.
    */
   public void deleteObservers()
   {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

      this.obsMutex.lock();
      try
      {
         Logger.CDMW_DEBUG_NOALERT(this.logger,
               "Remove all obs of this CofDataReader.");
         // Both sets are emptied at once under obsMutex; close calls this so that no observer
         // outlives the reader.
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
    * Update the noObserverSet boolean. It must be called in each operation
    * changing the observer sets.
    */
   private void updateNoObserverSet()
   {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

      // Must follow every change to either set, under obsMutex; on_data_available_by_slice and
      // synchronize read the flag.
      if (topicObservers.isEmpty() && instanceObservers.isEmpty())
      {
         this.noObserverSet = true;
      }
      else
      {
         this.noObserverSet = false;
      }
   }

   /**
    * Getter for the maxInstancesNumber.
    * 
    * @return the max instance number for this data reader.
    */
   public int getMaxInstancesNumber()
   {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
      // Value taken from the reader QoS in the constructor; it is not refreshed if the QoS changes
      // later.
      return this.maxInstancesNumber;
   }

   /**
    * @see DataReaderListener#on_requested_deadline_missed()
    */
   public void on_requested_deadline_missed(
         DataReader the_reader,
         RequestedDeadlineMissedStatus status)
   {
      // Logged at debug level only; a missed deadline changes no state.
      Logger
            .CDMW_DEBUG_9(this.logger,
                  "on_requested_deadline_missed call back was called by DDS on this topic !");
   }

   /**
    * @see DataReaderListener#on_requested_incompatible_qos()
    */
   public void on_requested_incompatible_qos(
         DataReader the_reader,
         RequestedIncompatibleQosStatus status)
   {
      // Logged at info level only; no observer or error handler is told.
      Logger
            .CDMW_INFO_NOALERT(this.logger,
                  "on_requested_incompatible_qos call back was called by DDS on this topic !");
   }

   /**
    * @see DataReaderListener#on_sample_rejected()
    */
   public void on_sample_rejected(DataReader the_reader, SampleRejectedStatus status)
   {
      Logger
            .CDMW_DEBUG_9(this.logger,
                  "on_sample_rejected call back was called by DDS on this topic !");
   }

   /**
    * @see DataReaderListener#on_liveliness_changed()
    */
   public void on_liveliness_changed(DataReader the_reader,
         LivelinessChangedStatus status)
   {
      Logger
            .CDMW_DEBUG_9(this.logger,
                  "on_liveliness_changed call back was called by DDS on this topic !");
   }

   /**
    * @see DataReaderListener#on_subscription_matched()
    */
   public void on_subscription_matched(DataReader the_reader,
         SubscriptionMatchedStatus status)
   {
      Logger
            .CDMW_DEBUG_9(this.logger,
                  "on_subscription_matched call back was called by DDS on this topic !");
   }

   /**
    * @see DataReaderListener#on_sample_lost()
    */
   public void on_sample_lost(DataReader the_reader, SampleLostStatus status)
   {
      // Lost samples are only logged; knownHandles is not adjusted for them.
      Logger
            .CDMW_INFO_NOALERT(this.logger,
                  "on_sample_lost call back was called by DDS on this topic !");
   }

   /**
    * Method for logging the reading statistics.
    * 
    * @param aFunctionName
    *           the name of the function that is measured.
    * @param aHandle
    *           The handle of the instance.
    * @param aSrcTimestamp
    *           Data source time stamp
    */
   private void logStat(String aFunctionName, long aHandle,
         Time_t aSrcTimestamp)
   {
      // Fields in order: prefixed function name, topic_domain, handle, read count, take count,
      // source seconds and nanoseconds. A handle missing from a counter map prints as "null".
      if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
      {
         CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDR_" + aFunctionName
               + " " + this.topicName + "_" + this.domainId + " "
               + aHandle + " "
               + this.readMap.get(aHandle)
               + " "
               + this.takeMap.get(aHandle)
               + " "
               + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
      }
   }

}

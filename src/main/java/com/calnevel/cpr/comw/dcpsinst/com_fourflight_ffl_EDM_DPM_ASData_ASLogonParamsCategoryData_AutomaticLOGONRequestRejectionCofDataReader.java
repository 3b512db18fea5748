package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReaderListener;
import DDS.DataReaderQosHolder;
import DDS.ExtTopicListener;
import DDS.InconsistentTopicStatus;
import DDS.RequestedIncompatibleQosStatus;
import DDS.SampleInfo;
import DDS.SampleInfoSeqHolder;
import DDS.Time_t;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader;
import com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver;
import com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver;
import com.calnevel.cpr.comw.ddsdatareader.DataReaderException;
import com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent;
import com.calnevel.cpr.comw.ddsdatareader.ErrorHandler;
import com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.AutomaticLOGONRequestRejection;
import com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.AutomaticLOGONRequestRejectionDataReader;
import com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.AutomaticLOGONRequestRejectionSeqHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.omg.CORBA.LocalObject;

/**
 * This class implements the data reader of one topic.
 * Note that this class does not redefine the equals, hashCode and compareTo
 * methods.
 */
public class com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionCofDataReader
      extends LocalObject
      implements AbstractDataReader < AutomaticLOGONRequestRejection > ,
   DataReaderListener , ExtTopicListener {
   /** The serial version UID. */
   private static final long serialVersionUID = -4996671092404493901L;

   /** Attribute used to log into the file. */
   private cdmw.logging.Logger logger;

   /** Store the DDS data reader. */
   private AutomaticLOGONRequestRejectionDataReader reader;

   /** Store the DDS topic to retrieve a DDS status. */
   private Topic topic;

   /** Store the instance name on this data reader. */
   private String dataStoreName;

   /** Name of the topic where this data reader is located. */
   private String topicName;

   /** Domain id where this data reader is located. */
   private int domainId;

   /** Known instance handles with their disposed generation count. */
   private Map < Long, Integer > knownHandles =
      new HashMap < Long, Integer > ();

   /** Set of observer to notify. */
   private Set < AbstractTopicObserver < AutomaticLOGONRequestRejection > > topicObservers =
      new HashSet < AbstractTopicObserver < AutomaticLOGONRequestRejection > > ();

   /** Set of observer to notify. */
   private Set < AbstractInstanceObserver < AutomaticLOGONRequestRejection > > instanceObservers =
      new HashSet < AbstractInstanceObserver < AutomaticLOGONRequestRejection > > ();

   /** Set of error handler to notify. */
   private Set < ErrorHandler > errorHandlers = new HashSet < ErrorHandler > ();

   /** Tells whether the observer set is empty. */
   private boolean noObserverSet;

   /** Is DDS listener set. */
   private boolean ddsListenerSet;

   /** Is topic listener set. */
   private boolean topicListenerSet;

   /** Samples read outside the DDS callback, waiting to be processed. */
   private java.util.LinkedList < SampleData > dataQueue =
      new java.util.LinkedList < SampleData > ();

   /** Mutex for read accesses. */
   private com.calnevel.cpr.comw.commontech.Mutex readMutex =
      new com.calnevel.cpr.comw.commontech.Mutex();
   
   /** Message for debug **/
   private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
   /**
    * WAIT_LOCK, DONE_LOCK, WAIT_UNLOCK and DONE_UNLOCK bracket each readMutex lock and unlock in
    * the debug log, so a thread blocked on readMutex shows as a WAIT line with no matching DONE
    * line.
    */
   private static final String DONE_LOCK = "Done: this.readMutex.lock()";
   private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
   private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

   /** Mutex for observer set accessses. */
   private com.calnevel.cpr.comw.commontech.Mutex obsMutex =
      new com.calnevel.cpr.comw.commontech.Mutex();

   /** Mutex for errorHandler set accessses. */
   private com.calnevel.cpr.comw.commontech.Mutex errorHandlerMutex =
      new com.calnevel.cpr.comw.commontech.Mutex();

   /** Mutex for data queue accessses. */
   private com.calnevel.cpr.comw.commontech.Mutex dataQueueMutex =
      new com.calnevel.cpr.comw.commontech.Mutex();

   /** Thread id which call the DDS on_data_available call back. 0 if no Thread is calling it. */
   private long callBackTheadId;

   /** Flag which indicate if we are exiting. */
   private boolean isExiting;

   /** Maximum number of instances allowed on the topic of this data reader. */
   private int maxInstancesNumber;

   /** DDS time to wait DDS data. */
   private DDS.Duration_t waitDuration = new DDS.Duration_t(); // O second and 0 nanosecond

   // maps used to log stats (debug purpose)
   private Map < Long, Integer > readMap = new HashMap < Long, Integer > ();
   /**
    * readMap and takeMap count reads and takes per instance handle, and are only updated while the
    * PERFO_DEBUG_RDI level is enabled. A handle first met through a read starts with zero takes,
    * and one first met through a take starts with zero reads; logStat prints both counters.
    */
   private Map < Long, Integer > takeMap = new HashMap < Long, Integer > ();
   private static final String UNEXPECTED_EXCEPTION  = "Unexpected exception: ";
   private static final String THERE_ARE = "There are ";
   private static final String SAMPLES_MATCH = " samples matching criteria.";
   
   /**
    * Pairs a sample's DDS info with its data so the sample can wait in a queue for
    * processAliveData. readInstance stores null data when valid_data is false, and
    * processAliveData tests that flag and skips the entry before it uses the data.
    */
   class SampleData {
      public SampleData(
         DDS.SampleInfo anInfo,
         AutomaticLOGONRequestRejection   aData) {
         this.info = anInfo;
         this.data = aData;
      }
      DDS.SampleInfo info;
      AutomaticLOGONRequestRejection data;
   }

   /**
    * Constructor.
    * @param aTopic Reference to the DDS Topic entity.
    * @param dcpsReader Reference to the DDS Data reader.
    * @param aDomainId The Domain id in which the DDS Data reader is located.
    * @param aTopicName The topic name where the data reader is located.
    */
   public com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionCofDataReader(
      final DDS.Topic aTopic,
      final AutomaticLOGONRequestRejectionDataReader dcpsReader,
      final int aDomainId,
      final String aTopicName) {
      // The constructor only stores references, builds the logger and reads the QoS; this object
      // becomes a DDS listener later, when synchronize runs for the first added observer.
      this.domainId = aDomainId;
      this.topicName = aTopicName;
      this.reader = dcpsReader;
      this.topic = aTopic;

      this.isExiting = false;
      
      this.waitDuration.nanosec = 0;
      this.waitDuration.sec = 0;

      // Topic name and domain id are joined without a separator, so topic "Foo" in domain 12 gives
      // "Foo12". The result names the logger instance and is what getInstanceIdentifier returns.
      this.dataStoreName = topicName + domainId;
      this.logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", this.dataStoreName);
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "Create a data reader with the dataStoreName " + this.dataStoreName);
      // Both observer sets are empty here, so noObserverSet starts true and the first addObserver
      // takes the full-read path in synchronize.
      updateNoObserverSet();

      this.ddsListenerSet = false;
      this.topicListenerSet = false;

      callBackTheadId = 0;
      // The instance limit is read once from the reader's resource_limits QoS.
      // getMaxInstancesNumber returns this cached value, so a later QoS change on the reader does
      // not show up there.
      DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
      reader.get_qos(dataReaderQosHolder);
      this.maxInstancesNumber =
         dataReaderQosHolder.value.resource_limits.max_instances;
      readMap.clear();
      takeMap.clear();
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
   }

   /**
    * Unregisters the listeners and removes all observers and error handlers.
    */
   public void close() {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

      Logger.CDMW_DEBUG_NOALERT(this.logger,
          "Going to unregister the calnevel data reader as data reader listener and delete observers.");

      // isExiting is raised first. notifyObserver, processAliveData, both synchronization methods,
      // readInstance and the callback loop then stop or return at their next check, instead of
      // working on observers and a reader that are being torn down.
      this.isExiting = true;

      // Observers and error handlers are dropped while the reader is still attached, so a callback
      // still running has no one left to notify. deleteObservers takes obsMutex, so it waits for
      // an on_data_available already in progress to finish.
      deleteObservers();

      deleteErrorHandlers();

      // Samples queued by readInstance are discarded, because nothing delivers them after close.
      this.dataQueueMutex.lock();
      try {
         this.dataQueue.clear();
      } finally {
         this.dataQueueMutex.unlock();
      }

      Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
      // readMutex is held while the reader reference is detached and nulled. A readInstance or
      // callback slice that holds the lock therefore finishes its reader calls first.
      this.readMutex.lock();
      Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
      if (null != this.reader) {
         if (this.ddsListenerSet) {
            // A null listener with an empty mask detaches this object from the reader. A failure
            // is only logged, and ddsListenerSet is cleared either way, so close does not throw.
            int result = this.reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
            if (result != DDS.RETCODE_OK.value) {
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
      // The topic listener is removed after readMutex is released, in the same way: an error code
      // is logged, then the flag is cleared and the topic reference dropped.
      if (null != this.topic) {
         if (this.topicListenerSet) {
            int result = this.topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
            if (result != DDS.RETCODE_OK.value) {
               Logger.CDMW_INFO_NOALERT(this.logger, "Error while unset CofDataReader as listener of Topic: " + this.returnCodeToString(result));
            }
            this.topicListenerSet = false;
         }
         this.topic = null;
      }

      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
   }

   /**
    * @param created Reference to the map of created objects.
    * @param updated Reference to the map of updated objects.
    * @param deleted Reference to the list of instance handles of deleted objects.
    */
   private void notifyObserver(final Map < Long, AutomaticLOGONRequestRejection > created , final Map < Long, AutomaticLOGONRequestRejection > updated , final List < Long > deleted)
   {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      // Nothing is sent when all three collections are empty or when closing. For example,
      // processAliveData ending with an empty batch calls this with three empty collections, and
      // no observer is invoked.
      if (!(created.size() <= 0 && updated.size() <= 0 && deleted.size() <= 0) && !this.isExiting) {

         if (logger.isDebugEnabled()) {
            Logger.CDMW_DEBUG_9(
               logger,
               "Notify " + created.size() + " created samples, " + updated.size() + " updated samples and " + deleted.size() + " deleted samples."
            );
         }

         // Each topic observer receives the same three collection objects in one call. Callers
         // clear them once this method returns, so an observer that needs them afterwards must
         // copy them. A Throwable from one observer is logged, and the next observer still runs.
         Iterator < AbstractTopicObserver < AutomaticLOGONRequestRejection > > topicIter =
            this.topicObservers.iterator();
         while (topicIter.hasNext() && !this.isExiting) {
            try {
               AbstractTopicObserver <
                  AutomaticLOGONRequestRejection > topicObserver =
                  topicIter.next();
               topicObserver.onDataUpdate(created, updated, deleted);
            } catch (Throwable e) {
               Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
            }
         }

         // Instance observers get one call per entry: creations first, then updates, then
         // deletions with null data. Callers pass TreeMaps, so creations and updates arrive in
         // ascending handle order. This method does not lock obsMutex itself; each caller here
         // already runs with obsMutex held by on_data_available or addObserver.
         Iterator < AbstractInstanceObserver < AutomaticLOGONRequestRejection > > instanceIter =
            instanceObservers.iterator();
         while (instanceIter.hasNext() && !this.isExiting) {
            AbstractInstanceObserver <
               AutomaticLOGONRequestRejection > instanceObserver =
               instanceIter.next();
            Iterator < Entry < Long, AutomaticLOGONRequestRejection > > createdIter =
               created.entrySet().iterator();
            // A Throwable for one entry is logged and does not stop the remaining entries or
            // observers.
            while (createdIter.hasNext() && !this.isExiting) {
               try {
                  Entry < Long, AutomaticLOGONRequestRejection > entry =
                     createdIter
                     .next();
                  instanceObserver.onDataUpdate(
                     DataUpdateEvent.CREATION,
                     entry.getKey(),
                     entry.getValue()
                  );
               } catch (Throwable e) {
                  Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
               }
            }
            Iterator <
               Entry < Long,  AutomaticLOGONRequestRejection > > updatedIter =
               updated
               .entrySet()
               .iterator();
            while (updatedIter.hasNext() && !this.isExiting) {
               try {
                  Entry < Long, AutomaticLOGONRequestRejection > entry =
                     updatedIter
                     .next();
                  instanceObserver.onDataUpdate(
                     DataUpdateEvent.UPDATE,
                     entry.getKey(),
                     entry.getValue()
                  );
               } catch (Throwable e) {
                  Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
               }
            }
            Iterator < Long > deletedIter = deleted.iterator();
            while (deletedIter.hasNext() && !this.isExiting) {
               try {
                  Long handle = deletedIter.next();
                  instanceObserver.onDataUpdate(
                     DataUpdateEvent.DELETION,
                     handle,
                     null
                  );
               } catch (Throwable e) {
                  Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
               }
            }
         }
      }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
   }

   /**
    * @return The instance name of this data reader.
    */
   public String getInstanceIdentifier() {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
      // Returns the topic name plus domain id built in the constructor.
      return dataStoreName;
   }

   /**
    * Converts an DDS error code into a string.
    * @param code DDS error code.
    * @return The string explaining the code error.
    */
   protected String returnCodeToString(final int code) {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "code = " + code);
      // Only the twelve DDS return codes listed below get a name; any other value yields
      // "UNKNOWN". The result is used only in log lines, exception messages and error-handler
      // messages.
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

      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
      return result;
   }

   /**
    * Take an instance
    * @param handle handle of the DDS sample to take
    * @return 0: instance token, 1: error occured while taking, corrupted
    * data has been read quickly.
    */
   protected int takeInstance(long handle)
   {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

      // The method returns RETCODE_OK when the take succeeded or was skipped. Any other return
      // code from take_instance, NO_DATA included, gives RETCODE_ERROR. Unexpected throwables are
      // wrapped and thrown as DataReaderException.
      int result = DDS.RETCODE_NO_DATA.value;
      int retCode = DDS.RETCODE_OK.value;

      // While closing, RETCODE_OK is returned without touching the reader, so callers carry on as
      // if the instance were cleaned.
      if (this.isExiting) {
         return(retCode);
      }

      AutomaticLOGONRequestRejectionSeqHolder dataSeq =
         new AutomaticLOGONRequestRejectionSeqHolder();
      DDS.SampleInfoSeqHolder infoSeq = new DDS.SampleInfoSeqHolder();
      try {
         // Only already-read samples of a disposed instance are taken, with no count limit. This
         // removes that instance's history from the reader, so a later full read no longer returns
         // it. If the instance no longer matches these state filters, nothing is taken, and the
         // NO_DATA result reaches the caller as RETCODE_ERROR.
         result = reader.take_instance(
            dataSeq,
            infoSeq,
            DDS.LENGTH_UNLIMITED.value,
            handle,
            DDS.READ_SAMPLE_STATE.value,
            DDS.ANY_VIEW_STATE.value,
            DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value
         );
         if (result != DDS.RETCODE_OK.value) {
            String MESSAGE = "take_instance failed with code " + returnCodeToString(result) + ". A DDS event occurs quickly on this instance since last read...";
            Logger.CDMW_INFO_NOALERT(
               logger,
               MESSAGE
            );
            retCode = DDS.RETCODE_ERROR.value;
         }
         else {
            if ((dataSeq.value != null)
               && (dataSeq.value.length > 0)) {
               // The taken samples are not used, so the loan is returned at once, and only when
               // something was loaned.
               reader.return_loan(dataSeq, infoSeq);
            }
         }
         return(retCode);
      } catch (final Throwable e) {
         // On an unexpected Throwable, any outstanding loan is returned before the exception is
         // wrapped, logged and thrown.
         if ((dataSeq.value != null)
         && (dataSeq.value.length > 0)) {
            reader.return_loan(dataSeq, infoSeq);
         }
         final String message = UNEXPECTED_EXCEPTION + e;
         final DataReaderException ex = new DataReaderException(message, e);
         Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
         FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
         throw ex;
      }
   }


   /**
    * Sets this object as DDS listener if not done yet, then synchronizes
    * the new observer with the current DDS samples.
    * @param topicObserver Reference to the AbstractTopicObserver observer to synchronize.
    * @param instanceObserver Reference to the AbstractInstanceObserver observer to synchronize.
    */
   protected void synchronize(AbstractTopicObserver < AutomaticLOGONRequestRejection > topicObserver,
                              AbstractInstanceObserver < AutomaticLOGONRequestRejection > instanceObserver) {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      int status = 0;
      // The topic listener is installed on the first successful call only. A failed set_listener
      // throws and leaves topicListenerSet false, so the next addObserver tries again.
      if (this.topicListenerSet == false) {
         Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");
         // Pending status changes are checked before this object becomes the listener. An
         // ALL_DATA_DISPOSED status already raised on the topic is handled now by calling
         // on_all_data_disposed directly: existing observers are told, and knownHandles and
         // dataQueue are emptied.
         status = topic.get_status_changes();
         if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0) {
            DDS.AllDataDisposedTopicStatusHolder statusHolder =
               new DDS.AllDataDisposedTopicStatusHolder();
            topic.get_all_data_disposed_topic_status(statusHolder);
            Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);
            Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
            // synchronize runs inside addObserver with obsMutex held, and on_all_data_disposed
            // locks obsMutex itself. The lock is therefore released around the call and taken back
            // afterwards, so addObserver's final unlock still matches a lock.
            this.obsMutex.unlock();
            Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
            on_all_data_disposed(topic);
            Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
            this.obsMutex.lock();
            Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
         }

         // The topic listener mask combines the all-data-disposed status with data availability.
         final int result =
            topic.set_listener(
               this,
                  DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value
               |  DDS.DATA_AVAILABLE_STATUS.value
            );

         if (result != DDS.RETCODE_OK.value) {
            String message = "An exception has occurred while setting DDS listener: " +
               this.returnCodeToString(result);
            DataReaderException e = new DataReaderException(message);
           Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            throw e;
         }
         this.topicListenerSet = true;
      }

      // The reader listener asks only for DATA_AVAILABLE, which DDS delivers through
      // on_data_available. As with the topic listener, a failure throws and leaves ddsListenerSet
      // false.
      if (!ddsListenerSet) {
         Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");
         final int result =
            reader.set_listener(
               this,
               DDS.DATA_AVAILABLE_STATUS.value);

         if (result != DDS.RETCODE_OK.value) {
            String message = "An exception has occurred while setting DDS listener: " +
               this.returnCodeToString(result);
            DataReaderException e = new DataReaderException(message);
            Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            throw e;
         }
         this.ddsListenerSet = true;
      }

      // addObserver puts the new observer into its set only after this call returns, so
      // noObserverSet still describes the observers present before it. True means this is the
      // first observer, which takes the full-read path.
      if (noObserverSet) {
         synchronizeFirstObserver(topicObserver, instanceObserver);
      } else {
         synchronizeNotFirstObserver(topicObserver, instanceObserver);
      }
      Logger.CDMW_DEBUG_9(this.logger, "New observer synchronisation ok");
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "New observer synchronisation ok");
   }

   /**
    * Method called when synchronize is called for the first observer.
    * @param topicObserver Reference to the AbstractTopicObserver observer to synchronize.
    * @param instanceObserver Reference to the AbstractInstanceObserver observer to synchronize.
    */
   protected void synchronizeFirstObserver(AbstractTopicObserver < AutomaticLOGONRequestRejection > topicObserver,
                                           AbstractInstanceObserver < AutomaticLOGONRequestRejection > instanceObserver) {

      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

      // Once a read pass has gathered at least this many creations, they are sent to the new
      // observer and the batch restarts. The check runs after a whole pass, so with unlimited
      // reads one pass over 250 new instances is sent as a single batch of 250, not in chunks of
      // 100.
      final int MAX_DATA_NUMBER = 100;
      int dataNb = 0;
      long sHandle = 0L;
      boolean continueLoop = true;
      boolean nextSampleAvailable = true;
      AutomaticLOGONRequestRejection sample = null;
      SampleInfo info = null;
      int result = DDS.RETCODE_OK.value;
      int i = 0;
      // Each read asks for every sample in one call; the loop below depends on repeated reads,
      // since read leaves the samples in the reader.
      final int sampleSize = DDS.LENGTH_UNLIMITED.value;
      // Handles of alive samples without valid data met in this pass.
      Set < Long > invalidHandles = new HashSet < Long > ();

      // These collections go only to the new observer, because this path has no other observers to
      // notify. They are keyed by handle, so a later sample of the same instance replaces an
      // earlier one.
      Map < Long, AutomaticLOGONRequestRejection > createdNewObs =  new TreeMap < Long, AutomaticLOGONRequestRejection > ();
      Map < Long, AutomaticLOGONRequestRejection > updatedNewObs =  new TreeMap < Long, AutomaticLOGONRequestRejection > ();
      List < Long > deletedNewObs = new ArrayList < Long > ();

      AutomaticLOGONRequestRejectionSeqHolder dataSeq =
         new AutomaticLOGONRequestRejectionSeqHolder();

      SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

      Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
      // readMutex is held for the whole snapshot. readInstance on other threads, and the take/read
      // step of a callback slice, wait until it is complete.
      this.readMutex.lock();
      Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

      // Retrieve all DDS samples and notify new observer:
      try {
         // The full read rebuilds the known handles from scratch. Samples queued by readInstance
         // are dropped, because the reads below return every sample whatever its state.
         this.knownHandles.clear();
         this.dataQueueMutex.lock();
         try {
            this.dataQueue.clear();
         } finally {
            this.dataQueueMutex.unlock();
         }
         // Marking this thread makes readInstance throw if the new observer calls it from inside
         // its notification; finally resets the marker to 0.
         callBackTheadId = Thread.currentThread().getId();
         Logger.CDMW_DEBUG_NOALERT(this.logger, "com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionCofDataReader synchronize a new observer (when there is no observer set).");
         // Each pass reads every sample again, since read removes none. The loop ends on NO_DATA,
         // or when continueLoop is cleared by an already known handle, a second meeting with an
         // alive handle whose data is invalid, or a failed take. For example, with three alive
         // instances, pass one records three creations. Pass two meets a known handle and clears
         // continueLoop, but still finishes that pass, where only samples that arrived in between
         // become updates.
         while (nextSampleAvailable && continueLoop) {
            Logger.CDMW_DEBUG_9(logger, new Object[] {
                  "Read samples("
               , sampleSize
               , "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE."
            });
            // On close the method returns at once, without sending anything gathered so far;
            // finally still releases readMutex.
            if(this.isExiting) {
               return;
            }
            result =
               reader.read(
                  dataSeq,
                  infoSeq,
                  sampleSize,
                  DDS.ANY_SAMPLE_STATE.value,
                  DDS.ANY_VIEW_STATE.value,
                  DDS.ANY_INSTANCE_STATE.value
               );
            if (result == DDS.RETCODE_OK.value) {
               if ((dataSeq != null)
                  && (dataSeq.value != null)
                  && (dataSeq.value.length > 0)) {
                  Logger.CDMW_DEBUG_9(logger, new Object[] {
                     THERE_ARE,
                     dataSeq.value.length,
                     SAMPLES_MATCH
                  });
                  for (i = 0; i < dataSeq.value.length; i++) {
                     if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                        CommonDefs.COMW_PERFO_DEBUG_DEV(
                           logger,
                           "Creation or update source_timestamp = " + infoSeq.value[i].source_timestamp.sec + " (sec),"
                           + infoSeq.value[i].source_timestamp.nanosec + " (nanosec), reception_timestamp = " + infoSeq.value[i].reception_timestamp.sec + " (sec), "
                           + infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)"
                        );
                     }

                     sHandle = infoSeq.value[i].instance_handle;
                     sample = dataSeq.value[i];
                     info = infoSeq.value[i];

                     // Only rank 0 samples are used: each is the last sample of its instance in
                     // the returned collection. Earlier samples of the same instance are logged
                     // and skipped.
                     if (0 == info.sample_rank) {

                        // A disposed instance is taken so that the next pass no longer returns it.
                        // If its handle was recorded earlier in this snapshot, the new observer
                        // gets a deletion after the creation it already received.
                        if (DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value == info.instance_state) {
                           // deleted: must have been retrieve previously
                           // take it to clean history and retrieve next sample
                           Logger.CDMW_DEBUG_9(logger, new Object[] {
                              "Sample with handle ",
                              sHandle,
                              " is deleted. Take it to clean topic for next read."
                           });

                           // A take that matched nothing or failed stops the loop once the current
                           // pass ends.
                           final int retCodeTake = takeInstance(sHandle);
                           if (DDS.RETCODE_ERROR.value == retCodeTake) {
                              continueLoop = false;
                           }

                           // Report the deletion to the new observer.
                           if (null != this.knownHandles.remove(sHandle)) {
                              deletedNewObs.add(sHandle);
                           }
                        } else {
                           if (info.valid_data) {

                              // put returns null only for a handle not yet recorded, and that
                              // makes the sample a creation. The stored value is the disposed
                              // generation count that processAliveData and
                              // synchronizeNotFirstObserver later compare against.
                              if (null == this.knownHandles.put(sHandle, info.disposed_generation_count)) {
                                 Logger.CDMW_DEBUG_NOALERT(logger, new Object[] {
                                    "Sample with handle ",
                                    sHandle,
                                    " has its disposed_generation_count attribute equals to ",
                                    info.disposed_generation_count
                                 });
                                 // new topic
                                 // notify
                                 Logger.CDMW_DEBUG_9(logger, new Object[] {
                                    "Sample with handle ",
                                    sHandle,
                                    " is alive: notify new obs about creation."
                                 });
                                 if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                    if (!this.readMap.containsKey(sHandle)) {
                                       this.readMap.put(sHandle,1);
                                       this.takeMap.put(sHandle,0);
                                    } else {
                                       int counter = this.readMap.get(sHandle);
                                       this.readMap.put(sHandle, counter + 1);
                                    }
                                    String functionName = "read synchronizeFirstObserver";
                                    logStat(functionName, sHandle, info.source_timestamp);
                                 }
                                 // dataNb counts creations only, and only creations are sent early
                                 // when MAX_DATA_NUMBER is reached.
                                 createdNewObs.put(sHandle, sample);
                                 dataNb++;
                              } else {
                                 // update had already been notified on at least 1 DDS sample.
                                 // Do not notify again on update when synchronizing following observers.
                                 continueLoop = false;

                                 // A known handle means this is a later pass. Its sample matters
                                 // only if it arrived after the previous read and is therefore
                                 // still NOT_READ; it then becomes an update for the new observer.
                                 if (DDS.NOT_READ_SAMPLE_STATE.value == info.sample_state) {
                                    // notify
                                    Logger.CDMW_DEBUG_9(logger, new Object[] {
                                       "Sample with handle ",
                                       sHandle,
                                       " is alive: notify new obs about update."
                                    });
                                    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                                       if (!this.readMap.containsKey(sHandle)) {
                                          this.readMap.put(sHandle,1);
                                          this.takeMap.put(sHandle,0);
                                       } else {
                                          int counter = this.readMap.get(sHandle);
                                          this.readMap.put(sHandle, counter + 1);
                                       }
                                       String functionName = "read synchronizeFirstObserver";
                                       logStat(functionName, sHandle, info.source_timestamp);
                                    }
                                    updatedNewObs.put(sHandle, sample);
                                 }
                              }
                           } else if (!invalidHandles.add(sHandle)) {
                              // Such a sample changes nothing else, so the loop ends when it
                              // comes again.
                              continueLoop = false;
                           }

                        }
                     } else {
                        String MESSAGE = "A sample with handle " + sHandle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                        Logger.CDMW_INFO_NOALERT(
                           logger,
                           MESSAGE
                        );
                     }
                  } // End for (...)

                  // The loan is returned after each pass, before the next read reuses the same
                  // holders.
                  if (dataSeq.value.length > 0) {
                     reader.return_loan(dataSeq, infoSeq);
                  }

                  if (MAX_DATA_NUMBER <= dataNb) {
                     // The early send goes only to the observer passed in. A topic observer gets
                     // the creations with empty update and delete collections; otherwise each
                     // creation goes to the instance observer in turn. The batch is then cleared
                     // so it is not sent again at the end.
                     if (topicObserver != null) {
                        try {
                           topicObserver.onDataUpdate(
                              createdNewObs,
                              new TreeMap < Long, AutomaticLOGONRequestRejection > (),
                              new ArrayList < Long > ()
                           );
                        } catch (final Throwable e) {
                           Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                        }
                     } else if (instanceObserver != null) {
                        for (Entry < Long, AutomaticLOGONRequestRejection > entry : createdNewObs.entrySet()) {
                           try {
                              instanceObserver.onDataUpdate(
                                 DataUpdateEvent.CREATION,
                                 entry.getKey(),
                                 entry.getValue()
                              );
                           } catch (final Throwable e) {
                              Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                           }
                        }
                     }
                     createdNewObs.clear();
                     dataNb = 0;
                  }
               }
            } else if (result == DDS.RETCODE_NO_DATA.value) {
               Logger.CDMW_DEBUG_9(
                  logger,
                  "There is no sample matching criteria."
               );
               // NO_DATA means the reader returned no sample at all, for example after every
               // disposed instance has been taken, and ends the loop normally.
               nextSampleAvailable = false;
            } else {
               // Any other return code ends the snapshot with a DataReaderException. The catch
               // below rethrows it unchanged, and finally releases readMutex.
               String message = "An exception has occured while reading: " +
                  this.returnCodeToString(result);
               DataReaderException e = new DataReaderException(message);
               Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
               FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
               throw e;
            }
         } // End while (...)
         //Notify new observer of retrieved samples:
         if (topicObserver != null) {
            try {
               topicObserver.onDataUpdate(
                  createdNewObs,
                  new TreeMap < Long, AutomaticLOGONRequestRejection > (),
                  new ArrayList < Long > ()
               );
            } catch (final Throwable e) {
               Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
            }
            try {
               topicObserver.onDataUpdate(
                  new TreeMap < Long, AutomaticLOGONRequestRejection > (),
                  updatedNewObs,
                  deletedNewObs
               );
            } catch (final Throwable e) {
               Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
            }
         } else if (instanceObserver != null) {
            for (Entry < Long, AutomaticLOGONRequestRejection > entry : createdNewObs.entrySet()) {
               try {
                  instanceObserver.onDataUpdate(
                     DataUpdateEvent.CREATION,
                     entry.getKey(),
                     entry.getValue()
                  );
               } catch (final Throwable e) {
                  Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
               }
            }
            for (Entry < Long, AutomaticLOGONRequestRejection > entry : updatedNewObs.entrySet()) {
               try {
                  instanceObserver.onDataUpdate(
                     DataUpdateEvent.UPDATE,
                     entry.getKey(),
                     entry.getValue()
                  );
               } catch (final Throwable e) {
                  Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
               }
            }
            for (Long dHandle : deletedNewObs) {
               try {
                  instanceObserver.onDataUpdate(
                     DataUpdateEvent.DELETION,
                     dHandle,
                     null
                  );
               } catch (final Throwable e) {
                  Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
               }
            }
         }

      } catch (final DataReaderException e) {
         // A DataReaderException already has its log entry and is rethrown unchanged after an
         // outstanding loan is returned. Any other throwable returns an outstanding loan and is
         // wrapped.
         if ((dataSeq != null)
            && (dataSeq.value != null)
            && (dataSeq.value.length > 0)) {
            reader.return_loan(dataSeq, infoSeq);
         }
         throw e;

      } catch (final Throwable e) {
         if ((dataSeq != null)
            && (dataSeq.value != null)
            && (dataSeq.value.length > 0)) {
            reader.return_loan(dataSeq, infoSeq);
         }
         final String message = UNEXPECTED_EXCEPTION + e;
         final DataReaderException ex = new DataReaderException(message, e);
         Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());

         FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
         throw ex;

      } finally {
         // Runs on every exit, including the early return on close: the callback marker is cleared
         // and readMutex is released.
         callBackTheadId = 0;
         Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
         this.readMutex.unlock();
         Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
      }
   }

   /**
    * Method called when synchronize is called when at least an observer is
    * already set.
    * @param topicObserver Reference to the AbstractTopicObserver observer to synchronize.
    * @param instanceObserver Reference to the AbstractInstanceObserver observer to synchronize.
    */
   protected void synchronizeNotFirstObserver(
      AbstractTopicObserver < AutomaticLOGONRequestRejection > topicObserver,
      AbstractInstanceObserver < AutomaticLOGONRequestRejection > instanceObserver) {

      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

      // As on the first-observer path, the new observer's creations are sent once this many are
      // gathered; here the count is checked after each known handle.
      final int MAX_DATA_NUMBER = 100;
      int dataNb = 0;
      AutomaticLOGONRequestRejection sample = null;
      SampleInfo info = null;
      int result = DDS.RETCODE_NO_DATA.value;

      int i = 0;
      // createdNewObs feeds only the new observer. The Others collections go through
      // notifyObserver to the observers already registered, because unread samples found here are
      // news to them too. handles records which instances already have an unread sample in the
      // pending batch.
      Map < Long, AutomaticLOGONRequestRejection > createdNewObs =  new TreeMap < Long, AutomaticLOGONRequestRejection > ();
      Map < Long, AutomaticLOGONRequestRejection > createdOthersObs =  new TreeMap < Long, AutomaticLOGONRequestRejection > ();
      Map < Long, AutomaticLOGONRequestRejection > updatedOthersObs =  new TreeMap < Long, AutomaticLOGONRequestRejection > ();
      List < Long > deletedOthersObs = new ArrayList < Long > ();
      Set < Long > handles =  new TreeSet < Long > ();

      // Samples that readInstance consumed are first delivered to the existing observers, with the
      // queue lock taken, so they come before anything the reads below find.
      processAliveData(this.dataQueue, true);
      callBackTheadId = Thread.currentThread().getId();

      AutomaticLOGONRequestRejectionSeqHolder dataSeq = new AutomaticLOGONRequestRejectionSeqHolder();
      SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

      try {
         Logger.CDMW_DEBUG_NOALERT(this.logger, "com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionCofDataReader synchronize a new observer (when there is at least one other observer set).");
         Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
         this.readMutex.lock();
         Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
         // knownHandles is copied under readMutex, and the copy is iterated because the loop
         // removes disposed handles from knownHandles and stores new counts in it. Only handles
         // known before this call are read, so an instance this reader never recorded is not sent
         // to the new observer here.
         Map < Long, Integer > tmpSet = new HashMap < Long, Integer > ();
         tmpSet.putAll(this.knownHandles);
         Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
         this.readMutex.unlock();
         Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
         // Retrieve all DDS samples and notify new observer:
         int knownHandlesSize = tmpSet.size();
         int knownHandlesCounter = 0;
         for (Entry < Long, Integer > entryHandles : tmpSet.entrySet()) {
            // On close the method returns, and batches not yet sent are dropped.
            if(this.isExiting) {
               return;
            }
            long handle = entryHandles.getKey();
            int disposedGenerationCount = entryHandles.getValue();
            knownHandlesCounter++;
            Logger.CDMW_DEBUG_9(
                  logger, new Object[] {
                  "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
                  "knownHandle=",
                  handle
               });
            // Each known instance is read with every state filter, so the new observer also gets
            // samples that existing observers have already seen.
            result =
               reader.read_instance(
                  dataSeq,
                  infoSeq,
                  DDS.LENGTH_UNLIMITED.value,
                  handle,
                  DDS.ANY_SAMPLE_STATE.value,
                  DDS.ANY_VIEW_STATE.value,
                  DDS.ANY_INSTANCE_STATE.value);
            if (result == DDS.RETCODE_OK.value) {
               if ((dataSeq != null)
                  && (dataSeq.value != null)
                  && (dataSeq.value.length > 0)) {
                  Logger.CDMW_DEBUG_9(logger, new Object[] {
                     THERE_ARE,
                     dataSeq.value.length,
                     SAMPLES_MATCH
                  });

                  for (i = 0; i < dataSeq.value.length; i++) {

                     sample = dataSeq.value[i];
                     info = infoSeq.value[i];


                     if (info.sample_rank != 0) {
                        String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                        Logger.CDMW_INFO_NOALERT(
                           logger,
                           MESSAGE
                        );
                     } else {
                        // A second unread sample for a handle already in the pending batch would
                        // overwrite its entry. The pending batch is therefore sent to existing
                        // observers first, and the batch restarts holding only this handle.
                        if (DDS.NOT_READ_SAMPLE_STATE.value == info.sample_state && !handles.add(handle)) {
                           // Notify before check second sample
                           Logger.CDMW_DEBUG_9(this.logger, new Object[] {"Second sample with handle ", handle, ", notify before check this second sample."});
                           notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                           createdOthersObs.clear();
                           updatedOthersObs.clear();
                           deletedOthersObs.clear();
                           handles.clear();
                           handles.add(handle);
                        }

                        // A disposed instance becomes a deletion for existing observers, is
                        // forgotten and is taken from the reader; the new observer gets nothing
                        // for it. A failed take is only logged here, whereas on the first-observer
                        // path it ends the loop.
                        if (DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value == info.instance_state) {
                           // deleted: must have been retrieve previously
                           // add sample data to notify of delete when notify other observers
                           Logger.CDMW_DEBUG_9(logger, new Object[] {
                              "A sample with handle ",
                              handle,
                              " is deleted: notify other observers."
                           });
                           deletedOthersObs.add(handle);
                           this.knownHandles.remove(handle);
                           // Take it to clean topic for next access
                           final int retCodeTake = takeInstance(handle);
                           if (DDS.RETCODE_ERROR.value == retCodeTake) {
                              Logger.CDMW_DEBUG_9(logger, new Object[] {"Unable to take the sample with handle ", handle});
                           }
                        } else if (info.valid_data) {

                           // notify
                           createdNewObs.put(handle, sample);
                           dataNb++;
                           // Only unread samples are news to existing observers. Suppose the view
                           // state is NEW, the disposed generation count is above the stored one,
                           // and CommonDefs.isOnlineHost() returns true: existing observers get a
                           // deletion sent at once, followed by a creation. For example, stored
                           // count 2 and sample count 3 give deletion then creation, and 3 is
                           // stored. Otherwise the sample is an update, and the stored count is
                           // left unchanged.
                           if (DDS.NOT_READ_SAMPLE_STATE.value == info.sample_state) {
                              boolean isOnline = CommonDefs.isOnlineHost();
                              if (DDS.NEW_VIEW_STATE.value == info.view_state
                                       && (info.disposed_generation_count - disposedGenerationCount > 0) && isOnline ) {
                                // update because of delete & create has been
                                // missed and quickly replaced
                                String message = "Case isOnlineHost TRUE, we simulate delete and create. values: " +
                                   "info.disposed_generation_count = " + info.disposed_generation_count
                                   + " disposedGenerationCount = " + disposedGenerationCount;
                                Logger.CDMW_DEBUG_NOALERT(logger, message);
                                Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[] {"A sample with handle ",
                                    handle,
                                    " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});
                                deletedOthersObs.add(handle);
                                 // Notify now to prevent receive create event before delete event
                                 notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                                 createdOthersObs.clear();
                                 updatedOthersObs.clear();
                                 deletedOthersObs.clear();
                                 handles.clear();
                                 handles.add(handle);
                              //simulate creation !!!
                              Logger.CDMW_DEBUG_9(logger, new Object[] {
                                 "A sample with handle ",
                                 handle,
                                 " is created: synchronise new obs and notify other observers."
                              });
                              createdOthersObs.put(handle, sample);
                              // Storing the new count stops the next comparison from simulating
                              // the same disposal again.
                              this.knownHandles.put(handle, info.disposed_generation_count);
                              } else {
                                 // normal case, just synchronize new observer
                                 // and notify others.
                                 String message = "Normal Case Values: isOnlineHost = " + isOnline +
                                    " info.disposed_generation_count = " + info.disposed_generation_count
                                    + " disposedGenerationCount = " + disposedGenerationCount;
                                 Logger.CDMW_DEBUG_NOALERT(logger, message);
                                 Logger.CDMW_DEBUG_9(logger, new Object[] {
                                    "A sample with handle ",
                                    handle,
                                    " is updated: synchronise new obs and notify other observers."
                                 });
                                 updatedOthersObs.put(handle, sample);
                              }
                           }
                        } else {
                           Logger.CDMW_INFO_NOALERT(this.logger, "A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                        }
                     }
                  } // end on loop on DDS sample data available
               }
            } else {
               // Any other result, NO_DATA included, is only logged, and the handle stays in
               // knownHandles.
               Logger.CDMW_DEBUG_NOALERT(this.logger, "A sample with handle "
               + handle
               + " is unreadable.");
            }

            // The loan is returned after each handle, before the next read_instance reuses the
            // holders.
            if ((dataSeq != null)
               && (dataSeq.value != null)
               && (dataSeq.value.length > 0)) {
               reader.return_loan(dataSeq, infoSeq);
            }

            // A send happens once dataNb reaches 100, or at the last known handle: existing
            // observers first, then the new one. For example, 250 known handles with one sample
            // each are sent after handles 100, 200 and 250. With no known handles the loop never
            // runs, and the new observer receives no call at all.
            if ((MAX_DATA_NUMBER <= dataNb) ||
               (knownHandlesSize == knownHandlesCounter)) {
               //Notify new observer of retrieved samples:
               notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
               if (topicObserver != null) {
                  try {
                     topicObserver.onDataUpdate(
                        createdNewObs,
                        new TreeMap < Long, AutomaticLOGONRequestRejection > (),
                        new ArrayList < Long > ()
                     );
                  } catch (final Throwable e) {
                     Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                  }
               } else if (instanceObserver != null) {
                  for (Entry < Long, AutomaticLOGONRequestRejection > entry : createdNewObs.entrySet()) {
                     try {
                        instanceObserver.onDataUpdate(
                           DataUpdateEvent.CREATION,
                           entry.getKey(),
                           entry.getValue()
                        );
                     } catch (final Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                     }
                  }
               }
               // All batches restart after a send, handles included, since samples already sent no
               // longer need protecting from being overwritten.
               createdOthersObs.clear();
               updatedOthersObs.clear();
               deletedOthersObs.clear();
               handles.clear();
               createdNewObs.clear();
               dataNb = 0;
            }
         }
      } catch (final DataReaderException e) {
         if ((dataSeq != null)
            && (dataSeq.value != null)
            && (dataSeq.value.length > 0)) {
            reader.return_loan(dataSeq, infoSeq);
         }
         throw e;

      } catch (final Throwable e) {
         if ((dataSeq != null)
            && (dataSeq.value != null)
            && (dataSeq.value.length > 0)) {
            reader.return_loan(dataSeq, infoSeq);
         }
         final String message = UNEXPECTED_EXCEPTION + e;
         final DataReaderException ex = new DataReaderException(message, e);
         Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());

         FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
         throw ex;

      } finally {
         // Unlike the first-observer path, readMutex is not held at this point, so only the
         // callback marker needs resetting.
         callBackTheadId = 0;
      }
   }



   /**
    * Reads the latest valid sample of an instance.
    * @param handle Handle of the instance to read.
    * @return The latest valid sample, or null if none.
    */
   @Override
   public AutomaticLOGONRequestRejection readInstance(Long handle) {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      Logger.CDMW_DEBUG_9(this.logger, new Object[] {"Try to read instance with handle ", handle});
      AutomaticLOGONRequestRejectionSeqHolder dataSeq =
         new AutomaticLOGONRequestRejectionSeqHolder();
      SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

      AutomaticLOGONRequestRejection latestSample = null;
      // Observer notifications from synchronization and from callback slices run on the thread
      // recorded in callBackTheadId. An observer that calls readInstance from inside onDataUpdate
      // therefore gets this exception instead of a read.
      if (Thread.currentThread().getId() == this.callBackTheadId){
         String ERROR = "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.";
         DataReaderException ex = new DataReaderException(ERROR);
         Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
         FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
         throw ex;
      }
      Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
      this.readMutex.lock();
      Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);
      try {
         // While closing, null is returned, and finally still releases the lock.
         if(this.isExiting) {
            return null;
         }
         Logger.CDMW_DEBUG_9(logger, new Object[] {
               "Read DDS instances: LENGTH_UNLIMITED, handle ",
               handle,
               ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE"
            });
         int i = 0;
         // Disposed instances are excluded by the instance-state filter, so a disposed instance
         // reads as NO_DATA and yields null.
         int result =
            reader.read_instance(
               dataSeq,
               infoSeq,
               DDS.LENGTH_UNLIMITED.value,
               handle,
               DDS.ANY_SAMPLE_STATE.value,
               DDS.ANY_VIEW_STATE.value,
               DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
         if (result == DDS.RETCODE_OK.value) {
            if ((dataSeq != null)
               && (dataSeq.value != null)
               && (dataSeq.value.length > 0)) {
               Logger.CDMW_DEBUG_9(logger, new Object[] {
                  THERE_ARE,
                  dataSeq.value.length,
                  SAMPLES_MATCH
               });

               AutomaticLOGONRequestRejection sample = null;
               SampleInfo info = null;
               for (i = 0; i < dataSeq.value.length; i++) {
                  sample = dataSeq.value[i];
                  info = infoSeq.value[i];
                  if (info.sample_rank == 0) {

                     // Reading marks unread samples as read, and on_data_available_by_slice reads
                     // only unread samples, so without this queue the change would never reach the
                     // observers. Each such rank 0 sample, valid or not, is queued; the next
                     // callback slice or synchronization drains the queue.
                     if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) {
                        this.dataQueueMutex.lock();
                        try {
                           if(info.valid_data) {
                              SampleData pair = new SampleData(info, sample);
                              this.dataQueue.addLast(pair);
                           } else {
                              SampleData pair = new SampleData(info, null);
                              this.dataQueue.addLast(pair);
                           }
                        } finally {
                           this.dataQueueMutex.unlock();
                        }
                     }

                     // For a single instance only the newest sample in the returned collection has
                     // rank 0. The result is that sample if its data is valid, and null otherwise.
                     if (info.valid_data) {
                        latestSample = sample;
                     }
                  } else {
                     String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                     Logger.CDMW_INFO_NOALERT(
                        logger,
                        MESSAGE
                     );
                  }
               }

               if (dataSeq.value.length > 0) {
                  reader.return_loan(dataSeq, infoSeq);
               }
            }
         } else if (result == DDS.RETCODE_BAD_PARAMETER.value) {
            latestSample = null;
         } else if (result == DDS.RETCODE_NO_DATA.value) {
            // Ok
         } else {
            String message = "An error has occured while reading: " + returnCodeToString(result);
            DataReaderException e = new DataReaderException(message);
            Logger.CDMW_WARN_NOALERT(this.logger, e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            throw e;
         }
      } catch (final DataReaderException e) {
         throw e;
      } catch (final Throwable e) {
         if ((dataSeq != null)
            && (dataSeq.value != null)
            && (dataSeq.value.length > 0)) {
            reader.return_loan(dataSeq, infoSeq);
         }
         final String message = "In read_instance with handle " +
                                handle +
                                ", unexpected exception caught: " + e;
         final DataReaderException ex = new DataReaderException(message, e);
         Logger.CDMW_WARN_NOALERT(this.logger, ex.getMessage());
         FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
         throw ex;
      } finally {
         Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
         this.readMutex.unlock();
         Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
      }

      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");
      return latestSample;
   }

   /**
    * @param aDataQueue Queue contining all samples to process.
    * @param mutexLockNeeded Tells if dataQueue mutex needs to be lock.
    */
   private void processAliveData(final java.util.LinkedList < SampleData > aDataQueue, final boolean mutexLockNeeded) {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

      // Turns queued alive samples into created, updated and deleted notifications for the
      // registered observers by comparing each sample with knownHandles. mutexLockNeeded is true
      // for the shared dataQueue and false for the local queue built by a callback slice.
      Map < Long, AutomaticLOGONRequestRejection > created = new TreeMap < Long, AutomaticLOGONRequestRejection > ();
      Map < Long, AutomaticLOGONRequestRejection > updated = new TreeMap < Long, AutomaticLOGONRequestRejection > ();
      List < Long > deleted = new ArrayList < Long > ();
      Set < Long > handles = new TreeSet < Long > ();

      // The queue lock covers the whole drain except the notification calls, which release it
      // first.
      if (mutexLockNeeded) {
         this.dataQueueMutex.lock();
      }
      try {
         // Entries are consumed front to back, in the order they were queued. On close, the rest
         // are left in the queue.
         while(!aDataQueue.isEmpty() && !this.isExiting)
         {
            SampleData pair = aDataQueue.removeFirst();
            SampleInfo info = pair.info;
            AutomaticLOGONRequestRejection data = pair.data;
            Long handle = info.instance_handle;

            if (info.sample_rank != 0) {
               String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
               Logger.CDMW_INFO_NOALERT(
                  logger,
                  MESSAGE
               );
               continue;
            }

            // Invalid samples are skipped, including readInstance entries queued with null data.
            if(!info.valid_data) {
               String MESSAGE = "A sample with handle " + handle
                                       + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
               Logger.CDMW_INFO_NOALERT(
                  logger,
                  MESSAGE
               );
               continue;
            }
            if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
               if (!this.readMap.containsKey(handle)) {
                  this.readMap.put(handle,1);
                  this.takeMap.put(handle,0);
               } else {
                  int counter = this.readMap.get(handle);
                  this.readMap.put(handle, counter + 1);
               }
               String functionName = "read processAliveData";
               logStat(functionName, handle, info.source_timestamp);
            }
            // A second sample of a handle in the same batch would overwrite the first in the maps,
            // so the batch is sent first and restarted with only this handle. For example, two
            // updates of handle 7 reach observers as two separate notifications, in order.
            if (!handles.add(handle)) {
               // Notify before check second sample
               if (mutexLockNeeded) {
                  // The queue lock is released while observers run, so readInstance on another
                  // thread can still queue samples; finally takes the lock back before the loop
                  // continues.
                  this.dataQueueMutex.unlock();
               }
               try {
                  notifyObserver(created, updated, deleted);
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

            // Process ALIVE samples:
            if (info.view_state == DDS.NEW_VIEW_STATE.value) {
               if (this.knownHandles.containsKey(handle)) {
                  // Update or already missed create before
                  Logger.CDMW_DEBUG_NOALERT(logger, new Object[] {
                     "For handle ",
                     handle,
                     ", NEW disposed_generation_count=",
                     info.disposed_generation_count,
                     ", OLD disposed_generation_count=",
                     this.knownHandles.get(handle)
                  });
                  boolean isOnline = CommonDefs.isOnlineHost();
                  if ((info.disposed_generation_count - this.knownHandles.get(handle) > 0) &&
                     isOnline) {
                     // update because of delete & create has been
                     // missed and quickly replaced
                     String message = "Case isOnlineHost TRUE, we simulate delete and create. values: " +
                        "info.disposed_generation_count = " + info.disposed_generation_count
                        + " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
                     Logger.CDMW_DEBUG_NOALERT(logger, message);
                     Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[] {"A sample with handle ",
                         handle,
                         " has been quickly deleted and created, a dispose has been missed: simulate a deletion."});
                     deleted.add(handle);
                     this.knownHandles.remove(handle);
                     // Notifiy deletion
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
                     } finally {
                        if (mutexLockNeeded) {
                           this.dataQueueMutex.lock();
                        }
                     }
                     // Add instance as created
                     Logger.CDMW_DEBUG_9(logger, new Object[] {
                        "The instance having ", handle, " as handle has been created."});
                     created.put(handle, data);
                     this.knownHandles.put(
                        handle,
                        info.disposed_generation_count
                     );
                  } else {
                     // normal case, just update
                     String message = "Normal Case Values: isOnlineHost = " + isOnline +
                        " info.disposed_generation_count = " + info.disposed_generation_count
                        + " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
                     Logger.CDMW_DEBUG_NOALERT(logger, message);
                     Logger.CDMW_DEBUG_9(logger, new Object[] {
                        "The instance having ", handle, " as handle has been updated."});
                     // Add instance as updated
                     updated.put(handle, data);
                  }
               } else {
                  // simple NEW case: add to created.
                  Logger.CDMW_DEBUG_9(logger, new Object[] {
                     "The instance having ", handle, " as handle has been created."});
                  // Add instance as created
                  created.put(handle, data);
                  // A handle seen for the first time is a creation, and its generation count is
                  // stored for later comparisons.
                  this.knownHandles.put(
                     handle,
                     info.disposed_generation_count
                  );
               }
            } else {
               // not NEW
               if (this.knownHandles.containsKey(handle)) {
                  // The entry has been incorrectly inserted, update it
                  Logger.CDMW_DEBUG_9(logger, new Object[] {
                     "The instance having ", handle, " as handle has been updated."});
                  // Add instance as updated
                  updated.put(handle, data);
               } else {
                  // The entry has been incorrectly removed, recreate it
                  // simulate creation:
                  Logger.CDMW_DEBUG_NOALERT(logger, new Object[] {
                     "A sample with handle ",
                     handle,
                     " is NOT_NEW and UNKNOWN: simulate a creation."
                  });
                  // Add instance as created
                  created.put(handle, data);
                  // Recording the handle here makes its next sample an update rather than another
                  // creation.
                  this.knownHandles.put(
                     handle,
                     info.disposed_generation_count
                  );
               }
            }
         }
      } finally {
         // Released on every exit from the loop, including a Throwable thrown by an observer.
         if(mutexLockNeeded) {
            this.dataQueueMutex.unlock();
         }
      }

      // Notify new observer of retrieved samples:
      notifyObserver(created, updated, deleted);

      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
   }

   /**
    * Notifies all observers that all data of the topic have been disposed.
    * @param aTopic The topic whose data have been disposed.
    */
   public void on_all_data_disposed(final Topic aTopic) {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

      Logger.CDMW_INFO_NOALERT(
         this.logger,
         "All data disposed on this topic, start observers notification"
      );
      // obsMutex keeps the observer sets, and the callback slices, from changing during this
      // notification; synchronize releases it before calling this method for that reason.
      this.obsMutex.lock();
      try {
         // Topic observers are told first, then instance observers. An exception from one observer
         // is logged and the rest still run; these loops do not check isExiting.
         Iterator<AbstractTopicObserver<AutomaticLOGONRequestRejection>> topicIter = topicObservers.iterator();
         while(topicIter.hasNext()) {
            AbstractTopicObserver<AutomaticLOGONRequestRejection> topicObserver = topicIter.next();
            try {
               topicObserver.onAllDataDisposed();
            } catch (final Throwable e) {
               Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
            }
         }

         Iterator<AbstractInstanceObserver<AutomaticLOGONRequestRejection>> instanceIter = instanceObservers.iterator();
         while (instanceIter.hasNext()) {
           AbstractInstanceObserver <
              AutomaticLOGONRequestRejection > instanceObserver =
              instanceIter.next();
            try {
               instanceObserver.onAllDataDisposed();
            } catch (final Throwable e) {
               Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
            }
         }

         // With the topic emptied, every handle and queued sample is forgotten. processAliveData
         // therefore treats the next sample of any instance as a creation, whatever its view
         // state.
         this.knownHandles.clear(); //clear because all the topic is emptied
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

    public void on_inconsistent_topic(
        final Topic aTopic, final InconsistentTopicStatus status)
   {
      // Only logs; no observer or error handler is told.
      Logger.CDMW_INFO_NOALERT(
         this.logger,
         "on_inconsistent_topic call back was called by DDS on this topic !"
      );
   }

   /**
    * DDS callback: processes the available data slice by slice.
    * @param the_reader The DDS data reader having data available.
    */
   public void on_data_available(DDS.DataReader the_reader) {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
      boolean finished = false;
      // obsMutex is held for the whole callback. addObserver and deleteObserver wait until all
      // slices are done, and the observer sets do not change while notifyObserver iterates them.
      this.obsMutex.lock();

      try {
         // Slices of ten repeat while the previous slice reported a full take or read. For
         // example, 25 disposed instances are taken as 10, 10 and 5, and the third slice returns
         // false, which ends the loop.
         while(!finished && !this.isExiting){
            final int sampleSize = 10;
            finished = !on_data_available_by_slice(the_reader, sampleSize);
         }
      } finally {
         this.obsMutex.unlock();
      }
   }

   /**
    * Processes at most sampleSize deleted samples and sampleSize alive samples.
    * @param the_reader The DDS data reader having data available.
    * @param sampleSize Maximum number of samples to read.
    * @return true if more samples may be available.
    */
   public boolean on_data_available_by_slice(DDS.DataReader the_reader, final int sampleSize) {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
      boolean result = false;
      // The callback thread is recorded so that readInstance called from an observer throws;
      // finally resets the marker.
      callBackTheadId = Thread.currentThread().getId();

      //Create sample for alive data
      AutomaticLOGONRequestRejectionSeqHolder dataSeqAlive = new AutomaticLOGONRequestRejectionSeqHolder();
      SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
      int resultAlive = DDS.RETCODE_NO_DATA.value;

      //Create sample for deleted instance
      AutomaticLOGONRequestRejectionSeqHolder dataSeqDeletions = new AutomaticLOGONRequestRejectionSeqHolder();
      SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
      int resultDeletions = DDS.RETCODE_NO_DATA.value;

      try {
         // With no observers nothing is read, and false ends the callback loop. Unread samples
         // stay in the reader, and the first observer's full read picks them up.
         if (this.noObserverSet) {
            return result;
         }
         Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");

         // Samples queued by readInstance are delivered before the ones read below, keeping their
         // order.
         processAliveData(this.dataQueue, true);

         Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_LOCK);
         // readMutex covers only the take and read calls. Notifications run after it is released,
         // so readInstance on other threads is not held up by observer code.
         this.readMutex.lock();
         Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_LOCK);

         try {
            // True is returned while closing; on_data_available's loop condition also checks
            // isExiting, so no further slice runs.
            if (this.isExiting) {
               return true;
            }

            Logger.CDMW_DEBUG_9(logger,
               "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE."
            );
            // Disposed samples are taken, up to the slice size, so they leave the reader and are
            // not returned by later reads.
            resultDeletions =
               reader.take(
                  dataSeqDeletions,
                  infoSeqDeletions,
                  sampleSize,
                  DDS.ANY_SAMPLE_STATE.value,
                  DDS.ANY_VIEW_STATE.value,
                  DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value
               );

            Logger.CDMW_DEBUG_9(logger,
              "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE."
            );
            // Unread alive samples, including instances with no writers left, are read rather than
            // taken. They stay in the reader for readInstance and later synchronizations, and
            // reading marks them read so the next slice skips them.
            resultAlive = reader.read(
               dataSeqAlive,
               infoSeqAlive,
               sampleSize,
               DDS.NOT_READ_SAMPLE_STATE.value,
               DDS.ANY_VIEW_STATE.value,
               DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value
            );
         }
         // End synchronization
         // invoke onDataUpdate with all create, updated, deteted samples:
         finally {
            Logger.CDMW_DEBUG_NOALERT(this.logger, WAIT_UNLOCK);
            this.readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(this.logger, DONE_UNLOCK);
         }

         if (resultDeletions == DDS.RETCODE_OK.value) {
            if ((dataSeqDeletions != null)
               && (dataSeqDeletions.value != null)
               && (dataSeqDeletions.value.length > 0)) {
               Logger.CDMW_DEBUG_9(logger, new Object[] {
                  THERE_ARE,
                  dataSeqDeletions.value.length,
                  SAMPLES_MATCH,
                  " (deletion)"
               });

               final Map < Long, AutomaticLOGONRequestRejection > created =
                  new TreeMap < Long, AutomaticLOGONRequestRejection > ();
               final Map < Long, AutomaticLOGONRequestRejection > updated =
                  new TreeMap < Long, AutomaticLOGONRequestRejection > ();
               final List < Long > deleted = new ArrayList < Long > ();

               // A full slice suggests more samples are waiting, and result becomes true if either
               // the take or the read was full. For example, 10 deletions and 3 alive samples
               // return true; 4 deletions and 3 alive samples return false.
               result = result || dataSeqDeletions.value.length >= sampleSize;
               for (int i = 0; i < dataSeqDeletions.value.length; i++) {
                  SampleInfo info = infoSeqDeletions.value[i];
                  Long handle = info.instance_handle;
                  if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
                     if (!this.takeMap.containsKey(handle)) {
                        this.readMap.put(handle,0);
                        this.takeMap.put(handle,1);
                     } else {
                        int counter = this.takeMap.get(handle);
                        this.takeMap.put(handle, counter + 1);
                     }

                     String functionName = "take on_data_available_by_slice";
                     logStat(functionName, handle, info.source_timestamp);
                  }
                  if (info.sample_rank != 0) {
                      String MESSAGE = "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                      Logger.CDMW_INFO_NOALERT(
                         logger,
                         MESSAGE
                      );
                   } else if (knownHandles.containsKey(handle)) {
                     Logger.CDMW_DEBUG_9(logger, new Object[] {"A sample with handle ", handle, " is deleted."});

                     deleted.add(handle);
                     knownHandles.remove(handle);
                     if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) && (info.view_state == DDS.NOT_NEW_VIEW_STATE.value)) {
                        Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[] {
                           "The sample with handle ",
                           handle,
                           " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"
                        });
                     } else if ((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) && (info.view_state == DDS.NEW_VIEW_STATE.value)) {
                        Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[] {
                           "The sample with handle ",
                           handle,
                           " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE"
                        });
                     } else if ((info.sample_state == DDS.READ_SAMPLE_STATE.value) && (info.view_state == DDS.NEW_VIEW_STATE.value)) {
                        String MESSAGE = "The sample with handle "
                           + handle
                           + " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                        Logger.CDMW_DEBUG_NOALERT(logger, MESSAGE);
                     } else {
                        Logger.CDMW_DEBUG_1_NOALERT(logger, new Object[] {
                           "The sample with handle ",
                           handle,
                           " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE"
                        });
                     }
                  } else {
                     // A disposed instance this reader never recorded is dropped without
                     // notification.
                     String MESSAGE = "A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)";
                     Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                  }
               }

               // Deletions are sent before the alive samples of the same slice are processed.
               notifyObserver(created, updated, deleted);

               if (dataSeqDeletions.value.length > 0) {
                  reader.return_loan(dataSeqDeletions, infoSeqDeletions);
               }
            }
         } else if (resultDeletions != DDS.RETCODE_NO_DATA.value) {
            String message = "An exception has occured while reading: " +
            this.returnCodeToString(resultDeletions);
            Logger.CDMW_INFO_NOALERT(this.logger, message);
            notifyErrorhandler(message);
         }

         if (resultAlive == DDS.RETCODE_OK.value) {
            if ((dataSeqAlive != null)
               && (dataSeqAlive.value != null)
               && (dataSeqAlive.value.length > 0)) {
               Logger.CDMW_DEBUG_9(logger, new Object[] {
                  THERE_ARE,
                  dataSeqAlive.value.length,
                  SAMPLES_MATCH,
                  " (alive)"
               });

               // A local queue is built so the shared dataQueue lock is not needed;
               // processAliveData treats these samples like queued ones.
               final java.util.LinkedList < SampleData > aDataQueue = new java.util.LinkedList < SampleData > ();
               result = result || dataSeqAlive.value.length >= sampleSize;

               for (int i = 0; i < dataSeqAlive.value.length; i++) {
                  if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV)) {
                     CommonDefs.COMW_PERFO_DEBUG_DEV(
                        logger,
                        "Creation or update source_timestamp = " + infoSeqAlive.value[i].source_timestamp.sec + " (sec),"
                        + infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec), reception_timestamp = " + infoSeqAlive.value[i].reception_timestamp.sec + " (sec), "
                        + infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)"
                     );
                  }
                  SampleData pair =
                     new SampleData(
                        infoSeqAlive.value[i],
                        dataSeqAlive.value[i]
                     );
                  aDataQueue.addLast(pair);
               }

               // The samples are processed first, and the loan is returned only afterwards.
               processAliveData(aDataQueue, false);

               if (dataSeqAlive.value.length > 0) {
                  reader.return_loan(dataSeqAlive, infoSeqAlive);
               }
            }
         } else if (resultAlive != DDS.RETCODE_NO_DATA.value) {
            String message = "An exception has occured while reading: " +
            this.returnCodeToString(resultAlive);
            Logger.CDMW_INFO_NOALERT(this.logger, message);
            notifyErrorhandler(message);
         }
      } catch (final Throwable e) {
         if ((dataSeqDeletions != null)
            && (dataSeqDeletions.value != null)
            && (dataSeqDeletions.value.length > 0)) {
            reader.return_loan(dataSeqDeletions, infoSeqDeletions);
         }
         if ((dataSeqAlive != null)
            && (dataSeqAlive.value != null)
            && (dataSeqAlive.value.length > 0)) {
            reader.return_loan(dataSeqAlive, infoSeqAlive);
         }
         final String message = UNEXPECTED_EXCEPTION + e;
         Logger.CDMW_INFO_NOALERT(this.logger, message);
         notifyErrorhandler(message);
      } finally {
         callBackTheadId = 0;
      }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");
      return result;
   }

   /**
    * Adds an error handler.
    * @param obs The error handler to add.
    */
   public void addErrorHandler(final ErrorHandler obs) {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      // errorHandlerMutex guards the handler set while notifyErrorhandler iterates it from the
      // callback thread. Adding a handler already present has no effect, since the set is a
      // HashSet.
      this.errorHandlerMutex.lock();
      try {
         Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an error handler in this CofDataReader.");
         errorHandlers.add(obs);
      } finally {
         this.errorHandlerMutex.unlock();
      }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
   }

   /**
    * Removes an error handler.
    * @param obs The error handler to remove.
    */
   public void deleteErrorHandler(final ErrorHandler obs) {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      this.errorHandlerMutex.lock();
      try {
         Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an error handler of this CofDataReader.");
         // Removing a handler that was never added has no effect.
         errorHandlers.remove(obs);
      } finally {
         this.errorHandlerMutex.unlock();
      }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
   }

   /**
    * Removes all error handlers.
    */
   public void deleteErrorHandlers() {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      this.errorHandlerMutex.lock();
      try {
         Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove all error handlers of this CofDataReader.");
         // close uses this, so no handler is told about errors after close.
         errorHandlers.clear();
      } finally {
         this.errorHandlerMutex.unlock();
      }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
   }

   /**
    * Notify the error handlers.
    * @param error message regarding the exception.
    */
   private void notifyErrorhandler(final String error){
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      // Each handler gets the topic name and the message, and runs with errorHandlerMutex held. An
      // exception from one handler is logged, and the others are still called.
      this.errorHandlerMutex.lock();
      try {
         Iterator < ErrorHandler > errorHandlerIter =
            errorHandlers.iterator();
         while (errorHandlerIter.hasNext()) {
            Logger.CDMW_DEBUG_9(this.logger, "Notify a errorHandler");
            ErrorHandler errorHandler =
               errorHandlerIter.next();
            try {
               errorHandler.onReadError(topicName, error);
            } catch (final Throwable e) {
               Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
            }
         }
      } finally {
         this.errorHandlerMutex.unlock();
      }
   }

   /**
    * Synchronizes and adds a topic observer.
    * @param obs The observer to add.
    */
   public void addObserver(AbstractTopicObserver < AutomaticLOGONRequestRejection > obs) throws DataReaderException {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      // obsMutex is held through synchronization and insertion, so no callback slice runs in
      // between. The observer is inserted only after synchronize returns, so it is not in the set
      // while its own snapshot is sent, and it is not added at all if synchronize throws.
      this.obsMutex.lock();
      try {
         Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");
         synchronize(obs, null);
         topicObservers.add(obs);
         // noObserverSet becomes false here, which lets callback slices start delivering data.
         updateNoObserverSet();
      } finally {
         this.obsMutex.unlock();
      }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
   }

   /**
    * Synchronizes and adds an instance observer.
    * @param obs The observer to add.
    */
   public void addObserver(AbstractInstanceObserver < AutomaticLOGONRequestRejection > obs) throws DataReaderException {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      this.obsMutex.lock();
      try {
         Logger.CDMW_DEBUG_NOALERT(this.logger, "Add an obs in this CofDataReader.");
         // Same sequence for an instance observer, passed as the second argument so that
         // synchronization uses per-instance calls.
         synchronize(null, obs);
         instanceObservers.add(obs);
         updateNoObserverSet();
      } finally {
         this.obsMutex.unlock();
      }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
   }

   /**
    * Removes a topic observer.
    * @param obs The observer to remove.
    */
   public void deleteObserver(final AbstractTopicObserver < AutomaticLOGONRequestRejection > obs) {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      this.obsMutex.lock();
      try {
         Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");
         // Once both sets are empty, noObserverSet becomes true and callback slices stop reading.
         // The listeners stay installed and knownHandles is kept, but the next addObserver
         // rebuilds knownHandles through the full-read path.
         topicObservers.remove(obs);
         updateNoObserverSet();
      } finally {
         this.obsMutex.unlock();
      }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
   }

   /**
    * Removes an instance observer.
    * @param obs The observer to remove.
    */
   public void deleteObserver(final AbstractInstanceObserver < AutomaticLOGONRequestRejection > obs) {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      this.obsMutex.lock();
      try {
         Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove an obs of this CofDataReader.");
         instanceObservers.remove(obs);
         updateNoObserverSet();
      } finally {
         this.obsMutex.unlock();
      }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
   }

   /**
    * Removes all observers.
    */
   public void deleteObservers() {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      this.obsMutex.lock();
      try {
         Logger.CDMW_DEBUG_NOALERT(this.logger, "Remove all obs of this CofDataReader.");
         // close uses this; afterwards callback slices return at once.
         topicObservers.clear();
         instanceObservers.clear();
         updateNoObserverSet();
      } finally {
         this.obsMutex.unlock();
      }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
   }

   /**
    * Update the no observer set booleen.
    */
   private void updateNoObserverSet(){
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      // noObserverSet is true only when both sets are empty. It picks the synchronization path and
      // lets on_data_available_by_slice skip all reading.
      if (topicObservers.isEmpty() && instanceObservers.isEmpty()) {
         noObserverSet = true;
      } else {
         noObserverSet = false;
      }
   }

   /**
    * @return The maximum number of instances allowed on the topic.
    */
   public int getMaxInstancesNumber() {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      // Returns the value cached from the QoS in the constructor.
      return this.maxInstancesNumber;
   }

   /**
    * Only logs. The reader listener mask set in synchronize holds only DATA_AVAILABLE_STATUS, so
    * DDS does not report this status through that listener registration.
    */
   public void on_requested_deadline_missed(
      final DDS.DataReader the_reader,
      final DDS.RequestedDeadlineMissedStatus status)
   {
      Logger.CDMW_DEBUG_9(
         this.logger,
         "on_requested_deadline_missed call back was called by DDS on this topic !"
      );
   }

   /**
    * Logged at info level, as is sample loss, while the other status callbacks log at debug level.
    */
   public void on_requested_incompatible_qos(
       DDS.DataReader the_reader,
       RequestedIncompatibleQosStatus status) {
      Logger.CDMW_INFO_NOALERT(
        this.logger,
        "on_requested_incompatible_qos call back was called by DDS on this topic !"
      );
   }

   public void on_sample_rejected(
      final DDS.DataReader the_reader,
      final DDS.SampleRejectedStatus status)
   {
      Logger.CDMW_DEBUG_9(
         this.logger,
         "on_sample_rejected call back was called by DDS on this topic !"
      );
   }

   public void on_liveliness_changed(
        final DDS.DataReader the_reader,
        final DDS.LivelinessChangedStatus status) {
      Logger.CDMW_DEBUG_9(
        this.logger,
        "on_liveliness_changed call back was called by DDS on this topic !"
      );
   }

   public void on_subscription_matched(
        final DDS.DataReader the_reader,
        final DDS.SubscriptionMatchedStatus status) {
      Logger.CDMW_DEBUG_9(
        this.logger,
        "on_subscription_matched call back was called by DDS on this topic !"
      );
   }

   public void on_sample_lost(
      final DDS.DataReader the_reader,
      final DDS.SampleLostStatus status)
   {
      Logger.CDMW_INFO_NOALERT(
         this.logger,
         "on_sample_lost call back was called by DDS on this topic !"
      );
   }

   /**
    * A log stats method (for debug purpose)
    * @param aFunctionName, the function name
    * @param aHandle, the instance handle
    * @param aSrcTimestamp, the timestamp of sample
    */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
    {
       // Writes one line per event: CDR_ plus the function name, topic_domain, handle, read count,
       // take count, then the source timestamp's seconds and nanoseconds. For example, a first
       // read of handle 5 in a processAliveData pass logs counts 1 and 0.
       if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
          CommonDefs.COMW_PERFO_DEBUG_RDI(
                this.logger,
                "CDR_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " " + this.readMap.get(aHandle) + " " + this.takeMap.get(aHandle) + " " +
                aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec
          );
       }
    }
}

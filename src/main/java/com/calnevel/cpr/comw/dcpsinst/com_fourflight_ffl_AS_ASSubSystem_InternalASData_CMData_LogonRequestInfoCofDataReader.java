/*
 * Turns DDS samples of LogonRequestInfo into creation, update and deletion events for two kinds of
 * observer: topic observers get whole maps keyed by instance handle, and instance observers get
 * one call per handle. When an observer is added, synchronize registers the object as a DDS
 * listener and replays the current reader contents to the newcomer, using synchronizeFirstObserver
 * or synchronizeNotFirstObserver. After that, DDS calls on_data_available, which runs slices that
 * take disposed samples and read unread alive ones, then sorts them through processAliveData and
 * notifyObserver. The shared state is knownHandles, which maps each announced handle to its
 * disposed_generation_count, and dataQueue, which holds unread samples that readInstance consumed
 * for client threads. close sets isExiting, drops observers and handlers, and detaches both
 * listeners; three mutexes guard observers, DDS access and the queue.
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
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.CMData.LogonRequestInfo;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.CMData.LogonRequestInfoDataReader;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.CMData.LogonRequestInfoSeqHolder;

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
 * Acts as the AbstractDataReader for one topic and domain, and also as the DDS DataReaderListener
 * and ExtTopicListener that DDS calls back. Observer notifications happen on the thread that runs
 * the DDS callback or the addObserver call, and never on a thread of this class.
 */
public class com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoCofDataReader extends LocalObject implements AbstractDataReader<LogonRequestInfo>, DataReaderListener, ExtTopicListener
{
  private static final long serialVersionUID = -4996671092404493901L;
  private Logger logger;

  /**
   * Pairs a sample's SampleInfo with its data so a sample can wait in a queue and be handled later
   * by processAliveData. readInstance stores null data when valid_data is false. processAliveData
   * drops such entries before it reads the data.
   */
  class SampleData
  {
    public SampleData(SampleInfo anInfo, LogonRequestInfo aData)
    {
      this.info = anInfo;
      this.data = aData;
    }

    SampleInfo    info;
    LogonRequestInfo data;
  }

  // Topic
  private LogonRequestInfoDataReader reader;
  /**
   * Target of the topic listener registered in synchronize. close detaches the listener and then
   * sets the field to null.
   */
  private Topic                       topic;

  /**
   * The data store identifier: the topic name followed by the domain id.
   */
  private String                dataStoreName;
  /** Topic name. */
  private String                topicName;
  /** Domain id. */
  private int                   domainId;

  /** List of handles. */
  private Map<Long, Integer> knownHandles  = new HashMap<Long, Integer>();
  /** List of observers. */
  private Set<AbstractTopicObserver<LogonRequestInfo>>    topicObservers    = new HashSet<AbstractTopicObserver<LogonRequestInfo>>();
  /**
   * Topic observers receive the created, updated and deleted collections in one call. Instance
   * observers receive one onDataUpdate per handle. Both sets change only in the add and delete
   * methods, which hold obsMutex, and updateNoObserverSet reads them afterwards.
   */
  private Set<AbstractInstanceObserver<LogonRequestInfo>> instanceObservers = new HashSet<AbstractInstanceObserver<LogonRequestInfo>>();

  /** List of error handlers */
  private Set<ErrorHandler>   errorHandlers = new HashSet<ErrorHandler>();
  
  /** true if no observer interested by data was added */
  private boolean noObserverSet;

  /**
   * true if this CofDataReader have set itself as a listener on DDS
   * DataReader.
   */
  private boolean ddsListenerSet;

  /**
   * true if this CofDataReader have set itself as a topic listener on DDS.
   */
  private boolean topicListenerSet;

  /** Mutex to save received data queue */
  private Mutex   dataQueueMutex = new Mutex();

  /** Used to queue received alive data during observers synchronisation */
  private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();
  
  /** Mutex on read and take access */
  private Mutex readMutex    = new Mutex();
  
  /**
   * The four messages below surround each lock and unlock of readMutex, so a debug log shows which
   * thread is waiting on the DDS read section.
   */
  private static final String WAIT_LOCK = "Waiting for this.readMutex.lock()";
  
  private static final String DONE_LOCK = "Done: this.readMutex.lock()";
  
  private static final String WAIT_UNLOCK = "Waiting for this.readMutex.unlock()";
  
  private static final String DONE_UNLOCK = "Done: this.readMutex.unlock()";

  /** Mutex on observers access */
  private Mutex   obsMutex       = new Mutex();

  /** Mutex on error handlers access */
  private Mutex   errorHandlerMutex       = new Mutex();
  
  /**
   * Id of the thread where the call back on_data_available is executed.
   * 0 if on_data_available is not executing.
   */
  private long callBackTheadId;

  /**
   * Set to true only in close and never reset. The read loops, the notification loops and
   * readInstance test it so they can stop early on another thread.
   */
  private boolean isExiting;
  
  /**
   * Copied once in the constructor from the reader's QoS resource_limits.max_instances, and
   * returned unchanged by getMaxInstancesNumber.
   */
  private int maxInstancesNumber;

  private Duration_t waitDuration = new Duration_t();

  // Read and take samples counters per handle, for observing read/take timeline
  private Map<Long, Integer>    readMap           = new HashMap<Long, Integer>();
  /**
   * Per-handle counters of how many times a sample was read or taken. They are updated only when
   * the PERFO_DEBUG_RDI level is enabled, and logStat prints them. A handle's first entry in
   * either map also creates a zero entry in the other map, so both values exist for logStat.
   */
  private Map<Long, Integer>    takeMap           = new HashMap<Long, Integer>();

  private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
  private static final String THERE_ARE = "There are ";
  private static final String SAMPLES_MATCH = " samples matching criteria.";

  /**
   * Construct a new CofDataReader for the topic aTopic.
   * 
   * @param aTopic -
   *          The topic which data will be written into this CofDataReader.
   * @param dcpsReader -
   *          The data reader associated with this CofDataReader.
   * @param aDomainId -
   *          the domain which data will be written into this CofDataReader.
   * @param aTopicName -
   *          the topic name with which data will be written into this
   *          CofDataReader.
   */
  public com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoCofDataReader(
                 Topic aTopic,
                 LogonRequestInfoDataReader dcpsReader,
                 int aDomainId,
                 String aTopicName)
  {
    // Save parameters
    domainId = aDomainId;
    topicName = aTopicName;
    this.reader = dcpsReader;
    topic = aTopic;

    isExiting = false;

    waitDuration.nanosec = 0;      
    waitDuration.sec = 0;
    // The identifier is a plain concatenation with no separator; for example, topic "Logon" and
    // domain 3 give "Logon3". It also names the logger created next.
    dataStoreName = this.topicName + this.domainId;

    // Create the logger
    logger =
            Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);

    FunctionLogger.CDMW_LOG_FUNCTION(logger, "Create a data reader with the dataStoreName " + dataStoreName);

    // Update status
    this.updateNoObserverSet();
    // No listener is registered yet; synchronize sets these flags on the first addObserver call.
    this.ddsListenerSet   = false;
    this.topicListenerSet = false;
    callBackTheadId = 0;
    
    // Get the max instances number from the reader QoS
    DataReaderQosHolder drqos = new DataReaderQosHolder();
    // get_qos fills the holder; only the max_instances resource limit is kept from it.
    reader.get_qos(drqos);
    maxInstancesNumber = drqos.value.resource_limits.max_instances;
    // The counter maps start out empty because every handle is counted from its first read or take
    // after construction.
    readMap.clear();
    takeMap.clear();
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader#close()
   */
  public void close()
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    Logger.CDMW_DEBUG_NOALERT(logger,
    "Going to unregister the calnevel data reader as data reader listener and delete observers.");

    // Raised first so that a callback or synchronisation loop running on another thread stops at
    // its next isExiting check, instead of notifying observers that are about to be removed.
    isExiting = true;

    // deleteObservers takes obsMutex, which on_data_available holds for its whole run, so this
    // call waits for any slice loop in progress to release it.
    this.deleteObservers();
    this.deleteErrorHandlers();
    
    // Drops samples that readInstance queued, so nothing already consumed is replayed after close.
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
    // readMutex is held while the reader is detached and nulled, so readInstance and the read and
    // take sections in the callbacks do not see the reader change halfway through a call.
    readMutex.lock();
    Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);    
    
    if (reader != null)
    {
      if (ddsListenerSet)
      {
        // A null listener with an empty mask detaches this object. A failure is only logged, and
        // the flag is cleared either way.
        int result = reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
        if (result != DDS.RETCODE_OK.value)
        {
          Logger.CDMW_INFO_NOALERT(logger,
                  "Error while unset CofDataReader as listener of DataReader: "
                          + returnCodeToString(result));
        }
        ddsListenerSet = false;
      }
      reader = null;    		
    }  	  	
    
    Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);    
    readMutex.unlock();
    Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);    

    // The counters are cleared after readMutex is released; they are only statistics.
    readMap.clear();
    takeMap.clear();    	
    
    if(null != topic)
    {
      if(topicListenerSet)
      {
        // Same detach as for the reader, applied to the topic listener that synchronize installed
        // for ALL_DATA_DISPOSED and DATA_AVAILABLE.
        int result = topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
        if (result != DDS.RETCODE_OK.value)
        {
          Logger.CDMW_INFO_NOALERT(logger,
                  "Error while unset CofDataReader as listener of Topic: "
                          + returnCodeToString(result));
        }
        topicListenerSet = false;
      }
      topic = null;
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
  }

  /**
   * Notify the created/updated/deleted instances samples to all
   * AbstractDataObserver. It only notify if there is at least one created or
   * updated or deleted sample. Do nothing if no instance was added.
	 * @param created Created samples.
	 * @param updated Updated samples.
	 * @param deleted Deleted samples.
   */
  private void notifyObserver(Map<Long, LogonRequestInfo> created,
                                Map<Long, LogonRequestInfo> updated,
                                List<Long> deleted)
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    // Does nothing when all three collections are empty or close has started. Callers can
    // therefore flush their batches without checking whether the batches are empty.
    if (  (( (created.size() > 0 )||(updated.size() > 0 ) || (deleted.size() > 0)))
              && !isExiting )
    {
      if(logger.isDebugEnabled())
      {
        Logger.CDMW_DEBUG_9(logger,
          "Notify "+created.size()+" created samples, "+updated.size()+" updated samples and "+deleted.size()+" deleted samples.");
      }
      // Every topic observer receives the same three collections, so observers share them. A
      // Throwable from one observer is logged and the loop moves on to the next. isExiting is
      // tested before each observer.
      for (Iterator topicIter = topicObservers.iterator(); topicIter
                                     .hasNext()
                                     && !isExiting;)
      {
        try
        {
          AbstractTopicObserver<LogonRequestInfo> topicObserver = (AbstractTopicObserver) topicIter
                                                                                .next();
          topicObserver.onDataUpdate(created, updated, deleted);
        }
        catch (Throwable e)
        {
          Logger.CDMW_INFO_NOALERT(logger,
          "An observer throws an exception: " + e);
        }
      }
      // Each instance observer gets all creations, then all updates, then all deletions. Within
      // each group the calls follow the map's iteration order, which is ascending handle order
      // when callers pass TreeMaps. Deletions carry a null value, and every call is protected by
      // its own try/catch.
      for (Iterator instanceIter = instanceObservers.iterator(); instanceIter
      .hasNext()
      && !isExiting;)
      {
        AbstractInstanceObserver<LogonRequestInfo> instanceObserver = 
          (AbstractInstanceObserver) instanceIter.next();
        for (Iterator createdIter = created.entrySet().iterator(); createdIter
        .hasNext()
        && !isExiting;)
        {
          try
          {
            Map.Entry<Long, LogonRequestInfo> entry = 
              (Map.Entry<Long, LogonRequestInfo>) createdIter.next();
            instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
            entry.getKey(), entry.getValue());
          }
          catch (Throwable e)
          {
            Logger.CDMW_INFO_NOALERT(logger,
            "An observer throws an exception: " + e);
          }
        }
        for (Iterator updatedIter = updated.entrySet().iterator(); updatedIter
        .hasNext()
        && !isExiting;)
        {
          try
          {
            Map.Entry<Long, LogonRequestInfo> entry = 
              (Map.Entry<Long, LogonRequestInfo>) updatedIter.next();
            instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
            entry.getKey(), entry.getValue());
          }
          catch (Throwable e)
          {
            Logger.CDMW_INFO_NOALERT(logger,
            "An observer throws an exception: " + e);
          }
        }
        for(Iterator deletedIter = deleted.iterator(); deletedIter
        .hasNext() && !isExiting;)
        {
          try
          {
            Long handle = (Long) deletedIter.next();
            instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
          }
          catch(Throwable e)
          {
            Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception: "+e);
          }
        }
      }
    }
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
  }

  /**
   * @return String identifying this CofDataReader.
   */
  public String getInstanceIdentifier()
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    return dataStoreName;
  }

  /**
   * Convert a DDS return code into a string.
   * @param code Return code to convert.
   * @return Description of return code.
   */
  protected String returnCodeToString(int code)
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "code = "+code);

    String result = "";
    // Codes not listed map to "UNKNOWN"; the result is used only in log and exception messages.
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
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    return result;
  }

  /**
   * Take the disposed samples of the instance identified by the handle.
   * @param handle the handle of the instance to take.
   * @return 0 if OK (or exiting), 1 if the take failed.
   * @throws DataReaderException with a short explanation of the problem.
   */
  protected int takeInstance(long handle)
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    // result starts as NO_DATA and retCode as OK. Only a non-OK take changes retCode, so the
    // method returns RETCODE_OK.value or RETCODE_ERROR.value.
    int result = DDS.RETCODE_NO_DATA.value;
    int retCode = DDS.RETCODE_OK.value;

    // During close, nothing is taken and the call reports OK, so callers do not stop on a failure.
    if (isExiting)
    {
      return retCode;
    }

    LogonRequestInfoSeqHolder dataSeq = new LogonRequestInfoSeqHolder();
    SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
    try
    {
      // Takes every sample of this handle whose instance is NOT_ALIVE_DISPOSED. This removes the
      // disposed samples from the reader cache, so later reads with ANY_INSTANCE_STATE stop
      // returning them.
      result = reader
        .take_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value,
                                          handle, DDS.ANY_SAMPLE_STATE.value,
                                          DDS.ANY_VIEW_STATE.value,
                                          DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
      // NO_DATA also counts as a failure here. For example, if another take already removed the
      // disposed samples, the caller gets RETCODE_ERROR.value.
      if (result != DDS.RETCODE_OK.value)
      {
        String MESSAGE = "take_instance failed with code "
                + returnCodeToString(result) + ". " 
                + "A DDS event occurs quickly on this instance since last read...";
        Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
        retCode = DDS.RETCODE_ERROR.value;
      }
      else
      {
        // allowed attributes are valid
        if (dataSeq.value != null && dataSeq.value.length > 0)
        {
          // The taken samples are not used; the loan is returned right away.
          reader.return_loan(dataSeq, infoSeq);
        }
      }
      return retCode;
    }
    catch (Throwable e)
    {
      // Returns the loan before wrapping the Throwable in a DataReaderException, which reaches the
      // caller unchecked.
      if (dataSeq.value != null && dataSeq.value.length > 0)
      {
        reader.return_loan(dataSeq, infoSeq);
      }
      String MESSAGE = UNEXPECTED_EXCEPTION + e;
      DataReaderException ex = new DataReaderException(MESSAGE, e);
      Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
      FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
      throw ex;
    }
  }

  /**
   * Set the passed observer as new observer of this CofDataReader. Update
   * the listener status.
   *
   * @param topicObserver Topic observer to add
   * @param instanceObserver Instance observer to add
   */
  protected void synchronize(AbstractTopicObserver<LogonRequestInfo> topicObserver,                               
                             AbstractInstanceObserver<LogonRequestInfo> instanceObserver) 
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

    // First add itself as DDS listener
    int status = 0;
    // The topic listener is installed only on the first synchronize; later calls skip this block
    // because topicListenerSet stays true until close.
    if (!topicListenerSet)
    {
      Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");

      // Reads the status changes that are already pending, so an all-data-disposed event that
      // happened before registration is still delivered, to the observers registered before this
      // one.
      status = topic.get_status_changes();
      // all data disposed topic status bit
      if((DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value & status) != 0)
      {
        AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder();
        topic.get_all_data_disposed_topic_status(statusHolder);
        Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: "+statusHolder.value.total_count);
        Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
        // on_all_data_disposed takes obsMutex itself, while addObserver holds it around this call.
        // The lock is therefore released just for that call and taken back before registration
        // goes on.
        obsMutex.unlock();
        Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
        on_all_data_disposed( topic);
        Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
        obsMutex.lock();
        Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
      }

      // One registration covers both the all-data-disposed status and data availability. If it
      // fails, an exception is thrown, and addObserver does not add the observer.
      int result = topic.set_listener(
              this,
              DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value |
              DDS.DATA_AVAILABLE_STATUS.value);
      if (result != DDS.RETCODE_OK.value)
      {
        String MESSAGE = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
        DataReaderException e = new DataReaderException(MESSAGE);
        Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
        throw e;        	
      }
      topicListenerSet = true;
    }

    if (!ddsListenerSet)
    {
      Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");

      // The reader listener asks only for DATA_AVAILABLE, so on_data_available is the one reader
      // callback this registration requests.
      int result = reader.set_listener(
              this, 
              DDS.DATA_AVAILABLE_STATUS.value);
      if (result != DDS.RETCODE_OK.value)
      {
        String MESSAGE = "An exception has occurred while setting DDS listener: " + returnCodeToString(result);
        DataReaderException e = new DataReaderException(MESSAGE);
        Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
        throw e;        	
      }

      ddsListenerSet = true;
    }

    // Then is this the first observer ?
    if (this.noObserverSet)
    {
    	// With no observer yet, nobody else has to be told about changes, so the whole reader
    	// content is read and reported as creations to the newcomer.
    	synchronizeFirstObserver(topicObserver, instanceObserver);   	
    }
    else
    {
    	// Other observers already follow knownHandles, so only those handles are read again and
    	// both the newcomer and the existing observers are told about changes.
    	synchronizeNotFirstObserver(topicObserver, instanceObserver);
    }

    Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "New observer synchronisation ok");
  }

  protected void synchronizeFirstObserver(AbstractTopicObserver<LogonRequestInfo> topicObserver,
  		                                    AbstractInstanceObserver<LogonRequestInfo> instanceObserver) 
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

    // Creations are delivered to the new observer once 100 or more have built up; the rest
    // arrives with the closing call.
    final int MAX_DATA_NUMBER = 100;
    // dataNb counts creations added to createdNewObs since the last batch flush. continueLoop and
    // nextSampleAvailable together decide when the repeated full reads stop.
    int dataNb = 0;
    long sHandle = 0;
    boolean continueLoop = true;
    boolean nextSampleAvailable = true;
    LogonRequestInfo sample = null;
    SampleInfo info = null;
    int result = DDS.RETCODE_OK.value;
    int i = 0;
    // Each read asks for every sample of any state.
    int sampleSize = DDS.LENGTH_UNLIMITED.value;
    // Handles of alive samples without valid data met in this pass.
    Set<Long> invalidHandles = new HashSet<Long>();

    // TreeMaps keep the handles in ascending order, so instance observers receive events sorted by
    // handle.
    Map<Long, LogonRequestInfo> createdNewObs = new TreeMap<Long, LogonRequestInfo>();
    Map<Long, LogonRequestInfo> updatedNewObs = new TreeMap<Long, LogonRequestInfo>();
    List<Long> deletedNewObs = new ArrayList<Long>();

    // Get the current samples in DDS
    LogonRequestInfoSeqHolder dataSeq = new LogonRequestInfoSeqHolder();
    SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

    Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);    
    // readMutex is held for the whole pass, so readInstance and the callback read and take
    // sections wait until this snapshot is complete.
    readMutex.lock();
    Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);    
    
    try
    {
      // resync: clear all handles we know
      knownHandles.clear();
      dataQueueMutex.lock();
      try
      {
        // Queued samples are dropped because the full read below already covers what they carried.
        dataQueue.clear();
      }
      finally
      {
        dataQueueMutex.unlock();
      }

      // must be executed after mutex lock
      callBackTheadId = Thread.currentThread().getId();

      Logger.CDMW_DEBUG_NOALERT(logger, "com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoCofDataReader synchronize a new observer (when there is no observer set).");
      // Each read with ANY_SAMPLE_STATE returns the same instances again, so the loop ends through
      // continueLoop. Take three alive handles A, B and C. The first pass records all three as
      // creations. In the second pass A is already known, so continueLoop becomes false, and the
      // rest of that pass is still processed. Samples from that pass that are still NOT_READ
      // arrived between the two reads and are recorded as updates.
      while (nextSampleAvailable && continueLoop)
      {
        Logger.CDMW_DEBUG_9(logger,
          "Read samples(",sampleSize,"): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");

        if (isExiting)
        {
          return;
        }

        // In DDS, reading marks samples as READ. That is how the second pass can tell fresh
        // samples (still NOT_READ) from ones the first pass saw.
        result = reader.read(dataSeq, infoSeq, sampleSize,
                DDS.ANY_SAMPLE_STATE.value,
                DDS.ANY_VIEW_STATE.value,
                DDS.ANY_INSTANCE_STATE.value);
        if (result == DDS.RETCODE_OK.value)
        {
          // allowed attributes are valid
          if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
          {
            Logger.CDMW_DEBUG_9(logger,
              THERE_ARE, dataSeq.value.length, SAMPLES_MATCH);

            for (i = 0; i < dataSeq.value.length; i++)
            {
              if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
              {
                CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
                  "Creation or update source_timestamp = "+infoSeq.value[i].source_timestamp.sec+
                  " (sec),"+infoSeq.value[i].source_timestamp.nanosec+
                  " (nanosec), reception_timestamp = "+infoSeq.value[i].reception_timestamp.sec+
                  " (sec), "+infoSeq.value[i].reception_timestamp.nanosec+" (nanosec)");
              }

              sHandle = infoSeq.value[i].instance_handle;
              sample = dataSeq.value[i];
              info = infoSeq.value[i];

              // Only the latest sample of each instance (sample_rank 0) is used; older samples of
              // the same instance are logged and skipped.
              if (0 == info.sample_rank)
              {
                // manage deletion and creations
                // case: for the first observer all data are created
                if (info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
                {
                  if (info.valid_data)
                  {

                    // put returns the previous value, so null means the handle first appears in
                    // this synchronisation and is reported as a creation. The stored generation
                    // count is the baseline later compared by processAliveData and
                    // synchronizeNotFirstObserver.
                    if (null == this.knownHandles.put(sHandle, info.disposed_generation_count))
                    {
                      Logger.CDMW_DEBUG_NOALERT(logger,
                        "Sample with handle ",sHandle," has its disposed_generation_count attribute equals to ",info.disposed_generation_count);

                      Logger.CDMW_DEBUG_9(logger,
                        "Sample with handle ",sHandle," is alive: notify new obs about creation.");
                      
                      if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                      {
                        if(!readMap.containsKey(sHandle))
                        {
                          readMap.put(sHandle, 1);
                          takeMap.put(sHandle, 0);
                        }
                        else
                        {
                          int counter = readMap.get(sHandle);
                          readMap.put(sHandle, ++counter);
                        }

                        String functionName = "read synchronizeFirstObserver";
                        logStat(functionName, sHandle, info.source_timestamp);
                      }

                      createdNewObs.put(sHandle, sample);
                      dataNb++;
                    }
                    else
                    {
                      // A handle seen twice means the whole reader content has been covered once,
                      // so the loop stops after this pass.
                      continueLoop = false;
                      // Only a sample that is still unread differs from what the first pass
                      // already recorded. It is reported as an update, and a later update of the
                      // same handle replaces the earlier one in the map.
                      if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                      {
                        Logger.CDMW_DEBUG_9(logger,
                          "Sample with handle ",sHandle," is alive: notify new obs about update.");
                        
                        if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                        {
                          if(!readMap.containsKey(sHandle))
                          {
                            readMap.put(sHandle, 1);
                            takeMap.put(sHandle, 0);
                          }
                          else
                          {
                            int counter = readMap.get(sHandle);
                            readMap.put(sHandle, ++counter);
                          }
                          
                          String functionName = "read synchronizeFirstObserver";
                          logStat(functionName, sHandle, info.source_timestamp);
                        }

                        updatedNewObs.put(sHandle, sample);
                      }
                    }
                  }
                  else if (!invalidHandles.add(sHandle))
                  {
                    // Such a sample changes nothing else, so the loop ends when it comes again.
                    continueLoop = false;
                  }
                }
                else
                {
                  Logger.CDMW_DEBUG_9(logger,
                          "Sample with handle ",sHandle," is deleted. Take it to clean topic for next read.");
                  // The disposed instance is taken so the next read no longer returns it;
                  // otherwise every pass would meet it again.
                  int retCodeTake = this.takeInstance(sHandle);

                  // If the take fails, the disposed samples stay in the reader, so the loop stops
                  // instead of meeting them forever.
                  if (DDS.RETCODE_ERROR.value == retCodeTake )
                  {
                    // The take failed: stop reading.
                    continueLoop = false;
                  }
                  // Deletion is reported when the handle was already recorded in this pass.
                  if (null != this.knownHandles.remove(sHandle))
                  {
                    // A handle that was recorded earlier in this synchronisation and is now
                    // disposed is reported as deleted; a disposed handle never seen before is
                    // dropped silently.
                    deletedNewObs.add(sHandle);
                  }
                }
              }
              else
              {
                String MESSAGE = "A sample with handle " + sHandle
                        + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
              }
            }

            // The loan is returned after every pass because the same holders are reused by the
            // next read.
            if (dataSeq.value.length > 0)
            {            
              reader.return_loan(dataSeq, infoSeq);
            }

            // The count is checked once per read, not once per sample. If a single read yields 250
            // new handles, all 250 go out in one call and dataNb returns to 0. The final
            // notification after the loop then carries only the creations gathered since that
            // flush, and may carry none.
            if(MAX_DATA_NUMBER <= dataNb)
            {
              // notify the new observer by batch of MAX_DATA_NUMBER creations
              if (topicObserver != null)
              {
                // notify observers
                try
                {
                  // addObserver passes exactly one non-null observer, so either the topic branch
                  // or the instance branch delivers the batch.
                  topicObserver.onDataUpdate(createdNewObs,
                                        new TreeMap<Long, LogonRequestInfo>(),
                                        new ArrayList<Long>());
                }
                catch (Throwable e)
                {
                  Logger.CDMW_INFO_NOALERT(logger,
                  "An observer throws an exception:" + e);
                }            	  	            	
              }
              // or instance observer
              else if(instanceObserver != null)
              {
                for (Map.Entry<Long, LogonRequestInfo> entry :
                  createdNewObs.entrySet())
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
                    Logger.CDMW_INFO_NOALERT(logger,
                    "An observer throws an exception:" + e);
                  }
                }
              }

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
          // Any read code other than OK or NO_DATA ends the synchronisation. The catch below
          // returns the loan and rethrows, so addObserver does not add the observer.
          String MESSAGE = "An exception has occured while reading: " + returnCodeToString(result);
          DataReaderException e = new DataReaderException(MESSAGE);
          Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
          FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
          throw e;        	
        }
      }
      
      // notify observers
      if (topicObserver != null)
      {
        // notify observers
        try
        {
          // Creations and the updates or deletions are sent in two calls, because one handle can
          // be both created in the first pass and updated in the second. This way the observer
          // sees the creation before the update.
          topicObserver.onDataUpdate(createdNewObs,
                                new TreeMap<Long, LogonRequestInfo>(),
                                new ArrayList<Long>());
        }
        catch (Throwable e)
        {
          Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
        }

        try
        {
          topicObserver.onDataUpdate(new TreeMap<Long, LogonRequestInfo>(),
                                updatedNewObs, 
                                deletedNewObs);
        }
        catch (Throwable e)
        {
          Logger.CDMW_INFO_NOALERT(logger,
          "An observer throws an exception:" + e);
        }
      }            
      // or instance observer
      else if(instanceObserver != null)
      {
        // The instance observer gets the same order: all creations, then updates, then deletions.
        for (Map.Entry<Long, LogonRequestInfo> entry :
          createdNewObs.entrySet())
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
            Logger.CDMW_INFO_NOALERT(logger,
            "An observer throws an exception: " + e);
          }
        }
        for (Map.Entry<Long, LogonRequestInfo> entry :
          updatedNewObs.entrySet())
        {
          try
          {
            instanceObserver.onDataUpdate(
            DataUpdateEvent.UPDATE, 
            entry.getKey(),
            entry.getValue());
          }
          catch (Throwable e)
          {
            Logger.CDMW_INFO_NOALERT(logger,
            "An observer throws an exception: " + e);
          }
        }
        for (Long dHandle : deletedNewObs)
        {
          try
          {
            instanceObserver.onDataUpdate(
            DataUpdateEvent.DELETION, 
            dHandle,
            null);
          }
          catch (Throwable e)
          {
            Logger.CDMW_INFO_NOALERT(logger,
            "An observer throws an exception: " + e);
          }
        }
      }
    }
    catch (DataReaderException e)
    {
      if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
      {
        reader.return_loan(dataSeq, infoSeq);
      }
      // just rethrow exception.
      throw e;        	        
    }
    catch (Throwable e)
    {
      if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
      {
        reader.return_loan(dataSeq, infoSeq);
      }
      String MESSAGE = UNEXPECTED_EXCEPTION + e;
      DataReaderException ex = new DataReaderException(MESSAGE, e);
      Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());        
      FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
      throw ex;
    }
    finally
    {
      // Clears the callback thread id and releases readMutex on every exit path, including the
      // early return when exiting and the rethrows.
      callBackTheadId = 0;
      Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);    
      readMutex.unlock();
      Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);    
    }
  }

  /**
   * Synchronize a new observer when at least one other observer is set: 
   * 
   * <ol> <li>
   * Notify the queued alive data.
   * <li> Read the current samples in DDS of each known handle.
   * <li> Notify the new observer about creations and the other observers
   * about the detected changes.
   * </ol><br/>
   * <p>
   * In case of error, DataReaderException is thrown. <br/>
   */
  protected void synchronizeNotFirstObserver(AbstractTopicObserver<LogonRequestInfo> topicObserver,
  		                                       AbstractInstanceObserver<LogonRequestInfo> instanceObserver) 
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    // Batch size for the flush below. Here dataNb counts valid alive samples handed to the new
    // observer.
    final int MAX_DATA_NUMBER = 100;
    int dataNb = 0;
    LogonRequestInfo sample = null;
    SampleInfo info = null;
    int result = DDS.RETCODE_NO_DATA.value;
    int i = 0;
    long handle = 0;

    Map<Long, LogonRequestInfo> createdNewObs = new TreeMap<Long, LogonRequestInfo>();
    // createdOthersObs, updatedOthersObs and deletedOthersObs collect what the existing observers
    // have not yet seen. createdNewObs collects the snapshot for the new observer.
    Map<Long, LogonRequestInfo> createdOthersObs = new TreeMap<Long, LogonRequestInfo>();
    Map<Long, LogonRequestInfo> updatedOthersObs = new TreeMap<Long, LogonRequestInfo>();
    List<Long> deletedOthersObs = new ArrayList<Long>();

    // Holds the handles already in the pending batch for existing observers. A second unread
    // sample for one of them forces a flush first, so two events for the same handle are delivered
    // in order.
    Set<Long> handles = new TreeSet<Long>();

    // First notify the queued alive and not deleted yet data
    processAliveData(dataQueue, true);

    callBackTheadId = Thread.currentThread().getId();

    // Get the current samples in DDS
    LogonRequestInfoSeqHolder dataSeq = new LogonRequestInfoSeqHolder();
    SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

    try
    {
      Logger.CDMW_DEBUG_NOALERT(logger, "com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoCofDataReader synchronize a new observer (when there is at least one other observer set).");

      Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);    
      // readMutex is held only to copy knownHandles; the per-handle reads below run without it.
      readMutex.lock();
      Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);    
      
      // copy the known handles under the read mutex
      Map<Long, Integer> tmpSet = new HashMap<Long, Integer>();

      // The loop works on a copy because it removes and updates entries of knownHandles while
      // iterating.
      tmpSet.putAll(knownHandles);
      Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);    
      readMutex.unlock();
      Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);    
      
      // The size and the counter detect the last handle, which forces the final flush. If
      // knownHandles is empty the loop does not run and the new observer gets no notification.
      int knownHandlesSize = tmpSet.size() ;
      int knownHandlesCounter = 0 ;
      for (Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet())
      {
        if (isExiting)
        {
          return;
        }

        handle = entryHandles.getKey();
        int disposedGenerationCount = entryHandles.getValue();
        knownHandlesCounter++;
        Logger.CDMW_DEBUG_9(logger,
                "Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
                "knownHandle=", handle);

        // Reads every sample of this known handle in any state, so the new observer sees the
        // current value even if older observers were already told about it.
        result = reader.read_instance(dataSeq, infoSeq,
                DDS.LENGTH_UNLIMITED.value, handle,
                DDS.ANY_SAMPLE_STATE.value,
                DDS.ANY_VIEW_STATE.value,
                DDS.ANY_INSTANCE_STATE.value);

        if (result == DDS.RETCODE_OK.value)
        {
          // allowed attributes are valid
          if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
          {
            Logger.CDMW_DEBUG_9(logger,
              THERE_ARE, dataSeq.value.length, SAMPLES_MATCH);

            for (i = 0; i < dataSeq.value.length; i++)
            {
              sample = dataSeq.value[i];
              info = infoSeq.value[i];

              if (info.sample_rank != 0)
              {
                String MESSAGE = "A sample with handle " + handle
                        + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
              }
              else
              {
                // The condition applies only to unread samples, because read samples were already
                // delivered to the existing observers.
                if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && !handles.add(handle))
                {
                  // a second sample for the same handle: notify the pending ones first
                  Logger.CDMW_DEBUG_9(logger,
                    "Second sample with handle ", handle, ", notify before check this second sample.");
                  notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

                  createdOthersObs.clear();
                  updatedOthersObs.clear();
                  deletedOthersObs.clear();
                  handles.clear();
                  handles.add(handle);
                }

                // Now manage the current samples
                if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
                {
                  // notify local observers about instance deletion and remove handle
                  Logger.CDMW_DEBUG_9(logger,
                    "A sample with handle ", +handle, " is deleted: notify other observers.");
                  deletedOthersObs.add(handle);
                  this.knownHandles.remove(handle);
                  int retCodeTake = this.takeInstance(handle);
                  if (DDS.RETCODE_ERROR.value == retCodeTake)
                  {
                    Logger.CDMW_DEBUG_9(logger, "Unable to take the sample with handle ", handle);
                  }
                }
                else
                {
                  // Every valid alive sample is a creation for the new observer, whatever its
                  // state. When there are several, the last one in the sequence stays in the map.
                  if (info.valid_data)
                  {
                    // keep all created ones for the new observer
                    createdNewObs.put(handle, sample);
                    dataNb++;

                    if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                    {
                      boolean isOnline = CommonDefs.isOnlineHost();
                      // A NEW view state with a disposed_generation_count above the stored one
                      // means the instance was disposed and written again. For example, a stored 2
                      // and a sample count of 3 give 1 > 0, so existing observers get a deletion
                      // and then a creation, and 3 becomes the stored count. This happens only
                      // when CommonDefs.isOnlineHost() returns true.
                      if (info.view_state == DDS.NEW_VIEW_STATE.value 
      	                    && info.disposed_generation_count - disposedGenerationCount > 0
      	                    && isOnline ) 
                      {
                        String message = "Case isOnlineHost TRUE, we simulate delete and create. values: "
                          + "info.disposed_generation_count = "
                          + info.disposed_generation_count
                          +" disposedGenerationCount = "
                          +disposedGenerationCount;
                        Logger.CDMW_DEBUG_NOALERT(logger, message);
                        Logger.CDMW_DEBUG_1_NOALERT(logger, "A sample with handle ", handle,
                          " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
                        // a dispose was missed: notify a deletion before the creation
                        deletedOthersObs.add(handle);

                        // The deletion is flushed before the creation is queued, so existing
                        // observers receive the two events in that order.
                        notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

                        createdOthersObs.clear();
                        updatedOthersObs.clear();
                        deletedOthersObs.clear();
                        handles.clear();
                        handles.add(handle);

                        Logger.CDMW_DEBUG_9(logger,
                          "A sample with handle ", handle,
                          " is created: synchronise new obs and notify other observers.");
                        createdOthersObs.put(handle, sample);
                        this.knownHandles.put(handle, info.disposed_generation_count);
                      }
                      else
                      {
                        String message = "Normal Case Values: "
                          + "isOnlineHost = "
                          + isOnline
                          + " info.disposed_generation_count = "
                          + info.disposed_generation_count
                          +" disposedGenerationCount = "
                          +disposedGenerationCount;
                        Logger.CDMW_DEBUG_NOALERT(logger, message);
                        Logger.CDMW_DEBUG_9(logger,
                          "A sample with handle ", handle,
                          " is updated: synchronise new obs and notify other observers.");

                        // Otherwise an unread sample is an update for existing observers; the
                        // stored generation count stays as it was.
                        updatedOthersObs.put(handle, sample);
                      }
                    }// if(info.sample_state==DDS.NOT_READ_SAMPLE_STATE.value )
                  }// end if ( info.valid_data )
                  else
                  {
                    Logger.CDMW_INFO_NOALERT(logger,
                      "A sample with handle " + handle
                      + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                  }
                }
              } // else
            } // for
          }
        } // if
        else
        {
          // A failed read_instance for one handle, NO_DATA included, is only logged; the loop goes
          // on with the next handle.
          Logger.CDMW_DEBUG_NOALERT(logger,
            "A sample with handle " + handle + " is unreadable.");
        }

        // The loan is returned after each handle because the same holders are reused by the next
        // read_instance.
        if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
        {
          reader.return_loan(dataSeq, infoSeq);
        }

        // notify by batch of MAX_DATA_NUMBER samples or after the last known handle
        if(MAX_DATA_NUMBER <= dataNb || knownHandlesSize == knownHandlesCounter)
        {
          notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

          if (topicObserver != null)
          {
            // notify observers
            try
            {
              topicObserver.onDataUpdate(createdNewObs,
          		                          new TreeMap<Long, LogonRequestInfo>(),
          		                          new ArrayList<Long>());
            }
            catch (Throwable e)
            {
              Logger.CDMW_INFO_NOALERT(logger,
              "An observer throws an exception: " + e);
            }          	  	            	
          }
          // or instance observer
          else if(instanceObserver != null)
          {
            for (Map.Entry<Long, LogonRequestInfo> entry :
              createdNewObs.entrySet())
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
                Logger.CDMW_INFO_NOALERT(logger,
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

      }// for
    }
    catch (DataReaderException e)
    {
      if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
      {
        reader.return_loan(dataSeq, infoSeq);
      }
      // just rethrow the exception
      throw e;
    }
    catch (Throwable e)
    {
      if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
      {
        reader.return_loan(dataSeq, infoSeq);
      }
      String MESSAGE = UNEXPECTED_EXCEPTION + e;
      DataReaderException ex = new DataReaderException(MESSAGE, e);
      Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
        
      FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
      throw ex;
    }    
    finally
    {
      // Only the thread id is reset here; readMutex was already released after copying
      // knownHandles.
      callBackTheadId = 0;
    }
  }// end synchronizeNotFirstObserver

  /**
   * Read one instance given by its handle from DDS. This instance must be
   * alive and available for read.
   * @param handle of the instance to read.
   * @return LogonRequestInfo the readed instance or null if the instance is not
   * alive or unavaliable.  
   * @throws DataReaderException with a short explanation of the problem.
   */
  @Override
  public LogonRequestInfo readInstance(Long handle)
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    Logger.CDMW_DEBUG_9(logger, "Try to read instance with handle ", handle);

    int result;
    LogonRequestInfoSeqHolder dataSeq;
    SampleInfoSeqHolder infoSeq;
    LogonRequestInfo latestSample = null;

    // Prepare the data holders.
    dataSeq = new LogonRequestInfoSeqHolder();
    infoSeq = new SampleInfoSeqHolder();

    // Observer code runs on the thread recorded in callBackTheadId during a synchronisation or
    // callback. A readInstance call from that code is refused with an exception instead of waiting
    // on readMutex.
    if (Thread.currentThread().getId() == callBackTheadId)
    {
      DataReaderException ex = new DataReaderException(
        "In callback: bad usage of a CofDataReader, "
        + "can not call readInstance in a callback from this CofDataReader." );
      Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());        
      FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
      throw ex;        	
    }

    Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);    
    // avoid that one handle is taken by one thread (read_instance) and another one simultaneously (on_data_available)
    readMutex.lock();
    Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);    

    try
    {
      // Checked after the lock so that close, which also takes readMutex, is not racing with the
      // read. The finally block still releases the lock on this early return.
      if (isExiting)
      {
        return null;
      }

      Logger.CDMW_DEBUG_9(logger,
              "Read DDS instances: LENGTH_UNLIMITED, handle ", handle,
              ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");
      // Disposed instances are excluded, so a handle whose instance was disposed gives NO_DATA and
      // the method returns null.
      result = reader.read_instance(dataSeq, infoSeq,
              DDS.LENGTH_UNLIMITED.value, 
              handle,
              DDS.ANY_SAMPLE_STATE.value,
              DDS.ANY_VIEW_STATE.value,
              DDS.ALIVE_INSTANCE_STATE.value |
              DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
      if(result == DDS.RETCODE_OK.value)
      {
        // allowed attributes are valid
        if(dataSeq!=null && dataSeq.value!=null && dataSeq.value.length > 0)
        {
          Logger.CDMW_DEBUG_9(logger,
            THERE_ARE,
            dataSeq.value.length,
            " samples matching criteria.");

          LogonRequestInfo sample = null;
          SampleInfo info = null;
          for(int i=0;i<dataSeq.value.length;i++)
          {
            sample = dataSeq.value[i];
            info = infoSeq.value[i];

            if (info.sample_rank == 0)
            {
              // queue the not read samples for the observers
              if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
              {
                dataQueueMutex.lock();
                try
                {
                  // Reading marks these samples as READ, so the NOT_READ read in
                  // on_data_available_by_slice would skip them. Queuing them lets processAliveData
                  // still report them to observers. Invalid samples are queued with null data and
                  // dropped there.
                  if(info.valid_data)
                  {
                    SampleData pair = new SampleData(info, sample);
                    dataQueue.addLast(pair);
                  }
                  else
                  {
                    SampleData pair = new SampleData(info, null);
                    dataQueue.addLast(pair);
                  }
                }
                finally
                {
                  dataQueueMutex.unlock();
                }
              }

              // check if state is ok
              if (info.valid_data)
              {
                // returned sample is the latest valid one
                latestSample = sample;
              }                
            }
            else
            {
              String MESSAGE = "A sample with handle " + handle
                     + " has sample_rank > 0! Historical data not supported. Sample ignored.";
              Logger.CDMW_INFO_NOALERT(logger, MESSAGE);              
            }
          }

          if(dataSeq.value.length > 0)
          {
            reader.return_loan(dataSeq,infoSeq);
          }
        }
      }
      else if(result == DDS.RETCODE_BAD_PARAMETER.value)
      {
        latestSample = null;
      }
      else if(result == DDS.RETCODE_NO_DATA.value)
      {
        // no sample matching criteria: do nothing
      }
      else
      {
        // Any other code is turned into a DataReaderException; no loan is held on that path.
        String MESSAGE = "An error has occured while reading: " + returnCodeToString(result);        
        DataReaderException e = new DataReaderException(MESSAGE);
        Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
        throw e;
      }
    }
    catch (DataReaderException e)
    {
      // just rethrow exception
      throw e;
    }
    catch(Throwable e)
    {
      // Unexpected Throwables return the loan and are wrapped with the handle in the message; the
      // finally block releases readMutex on every path.
      if(dataSeq!=null && dataSeq.value!=null && dataSeq.value.length > 0)
      {
        reader.return_loan(dataSeq,infoSeq);
      }
      String MESSAGE = "In read_instance with handle " + handle + ", unexpected exception caught: " + e;
      DataReaderException ex = new DataReaderException(MESSAGE, e);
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
    return latestSample;
  }// readInstance

  /**
   * Process a data queue of alive, new and not deleted yet data. 
   *  @param aDataQueue 
   *	@param mutexLockNeeded if true a mutex is locked to protect the 
   *         dataQueue.
   */
  private void processAliveData(LinkedList<SampleData> aDataQueue,boolean mutexLockNeeded)
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    Map<Long, LogonRequestInfo> created = new TreeMap<Long, LogonRequestInfo>();
    Map<Long, LogonRequestInfo> updated = new TreeMap<Long, LogonRequestInfo>();
    List<Long> deleted = new ArrayList<Long>();

    // Holds the handles with an event in the pending batch; a repeat forces a flush so per-handle
    // events stay in order.
    Set<Long> handles = new TreeSet<Long>();

    // Callers pass true for the shared dataQueue, which readInstance fills on other threads, and
    // false for a private list built by on_data_available_by_slice.
    if(mutexLockNeeded)
    {
      dataQueueMutex.lock();
    }
    try
    {
      // Drains from the head. If close starts midway, the rest stays queued until close clears it.
      while (!aDataQueue.isEmpty() && !isExiting)
      {
        SampleData pair = aDataQueue.removeFirst();
        SampleInfo info = pair.info;
        LogonRequestInfo data = pair.data;
        Long handle = info.instance_handle;

        if(info.sample_rank != 0)
        {
          String MESSAGE = "A sample with handle " + handle
                 + " has sample_rank > 0! Historical data not supported. Sample ignored.";
          Logger.CDMW_INFO_NOALERT(logger, MESSAGE);             
          continue;
        }

        if (!info.valid_data)
        {
          String MESSAGE = "A sample with handle " + handle
                 + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
          Logger.CDMW_INFO_NOALERT(logger, MESSAGE);             
          continue;
        }
        
        if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
          if(!readMap.containsKey(handle))
          {
            readMap.put(handle, 1);
            takeMap.put(handle, 0);
          }
          else
          {
            int counter = readMap.get(handle);
            readMap.put(handle, ++counter);
          }

          String functionName = "read processAliveData";
          logStat(functionName, handle, info.source_timestamp);
        }
               
        // Before the flush the queue lock is released, so observer code does not run while holding
        // dataQueueMutex and readInstance can keep queueing. The lock is taken again afterwards so
        // the loop can go on.
        if (!handles.add(handle))
        {
          // a second sample for the same handle: notify the pending ones first
          if(mutexLockNeeded)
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
            if(mutexLockNeeded)
            {
              dataQueueMutex.lock();
            }
          }
        }

        // A NEW view state on a known handle is either a re-creation or a plain update. On an
        // unknown handle it is a creation, and the handle's generation count is recorded.
        if (info.view_state == DDS.NEW_VIEW_STATE.value)
        {
          if(knownHandles.containsKey(handle))
          {
            Logger.CDMW_DEBUG_NOALERT(logger,
            "For handle ",handle,
            ", NEW disposed_generation_count=",
            info.disposed_generation_count,
            ", OLD disposed_generation_count=",
            knownHandles.get(handle));

            // a dispose may have been missed
            boolean isOnline = CommonDefs.isOnlineHost();
            // For example, a stored count of 4 and a sample count of 5 give 1 > 0. When
            // CommonDefs.isOnlineHost() returns true, observers get a deletion flushed right away,
            // followed by a queued creation, and 5 becomes the stored count. With equal counts or
            // an offline host, it is an update.
            if (info.disposed_generation_count - knownHandles.get(handle) > 0
                && isOnline ) 
            {
              String message = "Case isOnlineHost TRUE, we simulate delete and create. values: "
                + "info.disposed_generation_count = "
                + info.disposed_generation_count
                +" this.knownHandles.get(handle) = "
                + knownHandles.get(handle);
              Logger.CDMW_DEBUG_NOALERT(logger, message);
              Logger.CDMW_DEBUG_1_NOALERT(logger, "A sample with handle ",
                  handle, " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
              deleted.add(handle);
              knownHandles.remove(handle);

              if(mutexLockNeeded)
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
                if(mutexLockNeeded)
                {
                  dataQueueMutex.lock();
                }
              }

              Logger.CDMW_DEBUG_9(logger,
                "The instance having ",handle," as handle has been created.");
              created.put(handle, data);
              knownHandles.put(handle, info.disposed_generation_count);
            }
            else
            {
              String message = "Normal Case Values: "
                + "isOnlineHost = "
                + isOnline
                + " info.disposed_generation_count = "
                + info.disposed_generation_count
                +" this.knownHandles.get(handle) = "
                + knownHandles.get(handle);
              Logger.CDMW_DEBUG_NOALERT(logger, message);

              Logger.CDMW_DEBUG_9(logger,
                "The instance having ",handle," as handle has been updated.");
              updated.put(handle, data);
            }
          }
          else // created 
          {
            Logger.CDMW_DEBUG_9(logger,
              "The instance having ",handle," as handle has been created.");
            created.put(handle, data);
            knownHandles.put(handle, info.disposed_generation_count);
          }
        }
        else // view_state==NOT_NEW_VIEW_STATE
        {
          // A NOT_NEW sample on a handle missing from knownHandles is reported as a creation, for
          // example after on_all_data_disposed cleared the map.
          if(knownHandles.containsKey(handle))
          {
            // was known
            Logger.CDMW_DEBUG_9(logger,
              "The instance having ",handle," as handle has been updated.");
            updated.put(handle, data);
          }
          else // unknown
          {
            Logger.CDMW_DEBUG_NOALERT(logger,
            "A sample with handle ",
            handle,
            " is NOT_NEW and UNKNOWN: simulate a creation.");
            created.put(handle, data);
            knownHandles.put(handle, info.disposed_generation_count);

          }
        }
      }
    }
    finally
    {
      if(mutexLockNeeded)
      {
        dataQueueMutex.unlock();
      }
    }

    // The last batch is sent after the queue lock is released; notifyObserver ignores an empty
    // batch.
    notifyObserver(created, updated, deleted);
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
  }

  public void on_all_data_disposed(Topic aTopic)
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    Logger.CDMW_INFO_NOALERT(logger, "All data disposed on this topic, start observers notification");
    // obsMutex keeps the observer sets fixed while every topic and instance observer receives
    // onAllDataDisposed; a Throwable from one observer is logged and does not stop the others.
    obsMutex.lock();
    try
    {
      for (AbstractTopicObserver<LogonRequestInfo> topicObserver : topicObservers)
      {
        try
        {
          topicObserver.onAllDataDisposed();
        }
        catch(Throwable e)
        {
          Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:"+e);
        }
      }
      for (AbstractInstanceObserver<LogonRequestInfo> instanceObserver : instanceObservers)
      {
        try
        {
          instanceObserver.onAllDataDisposed();
        }
        catch(Throwable e)
        {
          Logger.CDMW_INFO_NOALERT(logger,"An observer throws an exception:"+e);
        }
      }

      // Forgetting every handle makes later samples count as creations. Queued samples are dropped
      // because they describe data that is now disposed.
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
    }
    finally
    {
      obsMutex.unlock();
    }
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
  }

  /**
   * Listener methods
   */

  public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus aStatus)
  {
    // Only logged; no observer or error handler is told.
    Logger.CDMW_INFO_NOALERT(logger, "on_inconsistent_topic call back was called by DDS on this topic !");
  }

  /**
   * Called by DDS when data changed for the topic
   */
  public void on_data_available(DataReader the_reader)
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
    boolean finished = false;
    // obsMutex is held across all slices, so observers cannot be added or removed while a change
    // is delivered, and addObserver waits until the slices are done.
    obsMutex.lock();
    try
    {
      while (!finished && !isExiting)
      {
        // Slices of 10 samples repeat while a slice comes back full. For example, 25 unread alive
        // samples give slices of 10, 10 and 5; the third returns false and the loop ends. Close
        // also ends the loop.
        finished = !on_data_available_by_slice(the_reader, 10);              
      }
    }
    finally
    {
      obsMutex.unlock();
    }
  }

  /**
   * Called by on_data_available
   * @return true if more data than sampleSize take
   */    
  public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize)
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
    boolean result = false;

    // Recorded so that readInstance called from observer code on this thread is refused; the
    // finally block resets it.
    callBackTheadId = Thread.currentThread().getId();

    // Get the current samples in DDS
    LogonRequestInfoSeqHolder dataSeqAlive = new LogonRequestInfoSeqHolder();
    SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
    int resultAlive = DDS.RETCODE_NO_DATA.value;

    LogonRequestInfoSeqHolder dataSeqDeletions = new LogonRequestInfoSeqHolder();
    SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
    int resultDeletions = DDS.RETCODE_NO_DATA.value;
    
    try
    {
      // nothing to do without observer
      if(noObserverSet)
      {
        return result;
      }
      Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");

      // first notify alive and not deleted yet data
      this.processAliveData(dataQueue,true);

      Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);    
      // The lock covers only the take and the read, so readInstance cannot consume the same unread
      // samples in between. Observers are notified after it is released.
      readMutex.lock();
      Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);    

      try
      {
        if (isExiting)
        {
          // Returning true leaves the decision to on_data_available, whose loop also stops on
          // isExiting.
          return true;
        }

        Logger.CDMW_DEBUG_9(logger,
                "Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");

        // Taking disposed samples removes them from the reader, so the same deletions do not come
        // back in the next slice.
        resultDeletions = reader.take(dataSeqDeletions, infoSeqDeletions, sampleSize,
                DDS.ANY_SAMPLE_STATE.value,
                DDS.ANY_VIEW_STATE.value,
                DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

        Logger.CDMW_DEBUG_9(logger,
                "Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");

        // Reading marks these samples as READ, so the next slice returns the next unread ones;
        // alive samples stay in the reader for readInstance.
        resultAlive = reader.read(dataSeqAlive, infoSeqAlive, sampleSize,
                DDS.NOT_READ_SAMPLE_STATE.value,
                DDS.ANY_VIEW_STATE.value,
                DDS.ALIVE_INSTANCE_STATE.value |
                DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
      }
      finally
      {
        Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);    
        readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);    
      }

      // manage deletions
      if (resultDeletions == DDS.RETCODE_OK.value)
      {
        if (dataSeqDeletions != null && dataSeqDeletions.value != null && dataSeqDeletions.value.length > 0)
        {
          Logger.CDMW_DEBUG_9(logger,
                  THERE_ARE,
                  dataSeqDeletions.value.length,
                  SAMPLES_MATCH, " (deletion)");

          SampleInfo info;
          Map<Long, LogonRequestInfo> created = new TreeMap<Long, LogonRequestInfo>();
          Map<Long, LogonRequestInfo> updated = new TreeMap<Long, LogonRequestInfo>();
          List<Long> deleted = new ArrayList<Long>();

          // Process all DISPOSEDs
          // result = true => more deletions can occur right now => read/take again(idempotent)
          result = result || dataSeqDeletions.value.length >= sampleSize;
          for (int i = 0; i < dataSeqDeletions.value.length; i++)
          {
            info = infoSeqDeletions.value[i];
            Long handle = info.instance_handle;
            
            if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
            {
              if(!takeMap.containsKey(handle))
              {
                readMap.put(handle, 0);
                takeMap.put(handle, 1);
              }
              else
              {
                int counter = takeMap.get(handle);
                takeMap.put(handle, ++counter);
              }
              
              String functionName = "take on_data_available_by_slice";
              logStat(functionName, handle, info.source_timestamp);
            }

            if(info.sample_rank != 0)
            {
              String MESSAGE = "A sample with handle "+handle
                     +" has sample_rank > 0! Historical data not supported. Sample ignored.";
              Logger.CDMW_INFO_NOALERT(logger,MESSAGE);
            }
            else
            {
              // Only handles that were announced before are reported as deleted; a disposed handle
              // never announced produces only a log line.
              if (knownHandles.containsKey(handle))
              {
                Logger.CDMW_DEBUG_9(logger,
                  "A sample with handle ",handle," is deleted.");
                deleted.add(handle);
                knownHandles.remove(handle);               
                // logger warnings
                if (info.sample_state==DDS.NOT_READ_SAMPLE_STATE.value
                  && info.view_state==DDS.NOT_NEW_VIEW_STATE.value)
                {
                  Logger.CDMW_DEBUG_1_NOALERT(logger,
                    "The sample with handle ",handle,
                    " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                }
                else
                {
                  if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value
                    && info.view_state == DDS.NEW_VIEW_STATE.value )
                  {
                    Logger.CDMW_DEBUG_1_NOALERT(logger,"The sample with handle ",
                      handle," has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
                  }
                  else
                  {
                    if (info.sample_state == DDS.READ_SAMPLE_STATE.value
                      && info.view_state == DDS.NEW_VIEW_STATE.value )
                    {
                      String MESSAGE = "The sample with handle "+handle
                        +" has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";

                      Logger.CDMW_DEBUG_NOALERT(logger,MESSAGE);
                    }
                    else
                    {
                      Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle,
                        " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                    }// end else
                  }// end else
                }// end else
                }// end if (knownHandles.containsKey( handle ) )
                else
                {
            	      Logger.CDMW_INFO_NOALERT(logger, 	"A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
                }
            }// end else ( if(info.sample_rank == 0) )
          }// end for ( int i = 0; i < dataSeqDeletions.value.length; i++ )

          // Only the deletion list is filled here; the created and updated maps stay empty.
          notifyObserver(created, updated, deleted);

          if (dataSeqDeletions.value.length > 0)
          {
            reader.return_loan(dataSeqDeletions, infoSeqDeletions);
          }
        }// end if ( dataSeqDeletions != null && dataSeqDeletions.value.length > 0 )
      }// end if(resultDeletions == DDS.RETCODE_OK.value)
      else if(resultDeletions == DDS.RETCODE_NO_DATA.value)
      {
        // do nothing
      }
      else
      {
        String MESSAGE = "An exception has occured while reading: "+returnCodeToString(resultDeletions);
        Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
        notifyErrorhandler(MESSAGE);
      }

      // manage creations
      if(resultAlive == DDS.RETCODE_OK.value)
      {
        // allowed attributes are valid
        if (dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0)
        {
          Logger.CDMW_DEBUG_9(logger,
                  THERE_ARE,
                  dataSeqAlive.value.length,
                  SAMPLES_MATCH, " (alive)");

          // A private list needs no locking, so processAliveData is called with mutexLockNeeded
          // false.
          LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
          // result = true => more update can occur right now => read/take again(idempotent)
          result = result || dataSeqAlive.value.length >= sampleSize;
          for (int i = 0; i < dataSeqAlive.value.length; i++)
          {
            if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
            {
              CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
                "Creation or update source_timestamp = "+infoSeqAlive.value[i].source_timestamp.sec+
                " (sec),"+infoSeqAlive.value[i].source_timestamp.nanosec+
                " (nanosec), reception_timestamp = "+infoSeqAlive.value[i].reception_timestamp.sec+
                " (sec), "+infoSeqAlive.value[i].reception_timestamp.nanosec+" (nanosec)");
            }

            SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
            aDataQueue.addLast(pair);
          }
          // Observers receive references from the loaned sequence, so the loan is returned only
          // after processAliveData has notified them.
          this.processAliveData(aDataQueue,false);
          if (dataSeqAlive.value.length > 0)
          {
            reader.return_loan(dataSeqAlive, infoSeqAlive);
          }
        }// end if ( dataSeqAlive != null && dataSeqAlive.value.length > 0 )
      }// end if(resultAlive == DDS.RETCODE_OK.value)
      else if(resultAlive == DDS.RETCODE_NO_DATA.value)
      {
        // do nothing
      }
      else
      {
        String MESSAGE = "An exception has occured while reading: "+returnCodeToString(resultAlive);
        Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
        notifyErrorhandler(MESSAGE);
      }
    }
    catch(Throwable e) // including DataReaderException
    {
      if(dataSeqDeletions!=null && dataSeqDeletions.value!=null && dataSeqDeletions.value.length > 0)
      {
        reader.return_loan(dataSeqDeletions,infoSeqDeletions);
      }
      if(dataSeqAlive!=null && dataSeqAlive.value!=null && dataSeqAlive.value.length > 0)
      {
        reader.return_loan(dataSeqAlive,infoSeqAlive);
      }
      String MESSAGE = UNEXPECTED_EXCEPTION+e;
      Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
      this.notifyErrorhandler(MESSAGE);
    }    
    finally
    {
      callBackTheadId = 0;
    }
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");
    return result;
  }// on_data_available_by_slice

  /**
   * add a error handler in this CofDataReader.
   */
  public void addErrorHandler(ErrorHandler obs)
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    // The handlers are kept in a HashSet, so adding the same handler twice keeps one entry.
    errorHandlerMutex.lock();
    try
    {
      Logger.CDMW_DEBUG_NOALERT(logger,
      "Add an error handler in this CofDataReader.");

      errorHandlers.add(obs);
    }
    finally
    {
      errorHandlerMutex.unlock();
    }
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
  }    
  /**
   * delete a error handler of this CofDataReader.
   */
  public void deleteErrorHandler(ErrorHandler obs)
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    errorHandlerMutex.lock();
    try
    {
      Logger.CDMW_DEBUG_NOALERT(logger,
      "Remove an error handler of this CofDataReader.");

      errorHandlers.remove(obs);
    }
    finally
    {
      errorHandlerMutex.unlock();
    }
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
  }    
  /**
   * delete all error handlers of this CofDataReader.
   */
  public void deleteErrorHandlers()
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    errorHandlerMutex.lock();
    try
    {
      Logger.CDMW_DEBUG_NOALERT(logger,
      "Remove all error handlers of this CofDataReader.");
    
      errorHandlers.clear();
    }
    finally
    {
      errorHandlerMutex.unlock();
    }
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
  }    
  /**
   * Called from the callback path with the topic name and message. Handlers run while
   * errorHandlerMutex is held, and a Throwable from one handler is logged so the next one is still
   * called.
   */
  private void notifyErrorhandler(String error)
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    errorHandlerMutex.lock();
    try
    {
      for (ErrorHandler errorHandler : errorHandlers)
      {
        Logger.CDMW_DEBUG_9(logger,
        "Notify a errorHandler");
        
        try
        {
          errorHandler.onReadError(topicName,error);
        }
        catch(Throwable e)
        {
          Logger.CDMW_INFO_NOALERT(logger,
          "An observer throws an exception:"+e);
        }
      }
    }
    finally
    {
      errorHandlerMutex.unlock();
    }
  }

  /**
   * add a observer in this CofDataReader.
   *
   * Synchronize the new observer: get the current samples in DDS and notifyObserver
   * the new observer about them.
   *
   * If an exception is thrown during the synchronization, no observer is
   * added. The passed obs may have throw exception during its onDataUpdate().
   */
  public void addObserver(AbstractTopicObserver<LogonRequestInfo> obs) throws DataReaderException
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    // obsMutex is held across synchronize, so no on_data_available slice runs while the new
    // observer is being brought up to date.
    obsMutex.lock();
    try
    {
      Logger.CDMW_DEBUG_NOALERT(logger,
      "Add an obs in this CofDataReader.");

      //Set the new observer
      this.synchronize(obs, null);

      //Update the observers and the no observer flag
      this.topicObservers.add(obs);
      // Recomputed after every change to either observer set.
      this.updateNoObserverSet();
    }
    finally
    {
      obsMutex.unlock();
    }
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
  }

  /**
   * add a observer in this CofDataReader.
   *
   * Synchronize the new observer: get the current samples in DDS and notifyObserver
   * the new observer about them.
   *
   * If an exception is thrown during the synchronization, no observer is
   * added. The passed obs may have throw exception during its onDataUpdate().
   */
  public void addObserver(AbstractInstanceObserver<LogonRequestInfo> obs) throws DataReaderException
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    obsMutex.lock();
    try
    {
      Logger.CDMW_DEBUG_NOALERT(logger,
      "Add an obs in this CofDataReader.");

      //Set the new observer
      this.synchronize(null, obs);

      //Update the observers and the no observer flag
      this.instanceObservers.add(obs);
      this.updateNoObserverSet();
    }
    finally
    {
      obsMutex.unlock();
    }
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
  }

  /**
   * delete a observer in this com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoCofDataReader.
   */
  public void deleteObserver(AbstractTopicObserver<LogonRequestInfo> obs)
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    obsMutex.lock();
    try
    {
      Logger.CDMW_DEBUG_NOALERT(logger,
      "Remove an obs of this CofDataReader.");

      // Removal needs no resynchronisation; remaining observers and knownHandles are untouched.
      this.topicObservers.remove(obs);
      this.updateNoObserverSet();
    }
    finally
    {
      obsMutex.unlock();
    }
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
  }    

  /**
   * delete a observer in this com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoCofDataReader.
   */
  public void deleteObserver(AbstractInstanceObserver<LogonRequestInfo> obs)
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    obsMutex.lock();
    try
    {
      Logger.CDMW_DEBUG_NOALERT(logger,
      "Remove an obs of this CofDataReader.");

      this.instanceObservers.remove(obs);
      this.updateNoObserverSet();
    }
    finally
    {
      obsMutex.unlock();
    }
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
  }    

  /**
   * delete all observers in this com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoCofDataReader.
   */
  public void deleteObservers()
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    obsMutex.lock();
    try
    {
      Logger.CDMW_DEBUG_NOALERT(logger,
      "Remove all obs of this CofDataReader.");

      // Both sets are emptied together, so noObserverSet becomes true and later slices return at
      // once.
      this.topicObservers.clear();
      this.instanceObservers.clear();
      this.updateNoObserverSet();
    }
    finally
    {
      obsMutex.unlock();
    }
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
  }

  /**
   * Update the noObserverSetflag. Update by each add/removeObserver call.
   */
  private void updateNoObserverSet()
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    // True only when both the topic and the instance observer sets are empty.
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
   * @return the maximum instances number that this CofDataReader can
   *         handle. This value is geted at the CofDataReader creation
   *         and is immutable.
   */
  public int getMaxInstancesNumber()
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    return this.maxInstancesNumber;
  }

  /**
   * This and the following status callbacks only log; nothing else in the class reacts to them.
   */
  public void on_requested_deadline_missed(DataReader the_reader,
                                           RequestedDeadlineMissedStatus status)
  {
    Logger.CDMW_DEBUG_9(logger, "on_requested_deadline_missed call back was called by DDS on this topic !");
  }

  public void on_requested_incompatible_qos(DataReader the_reader,
                                            RequestedIncompatibleQosStatus status)
  {
    Logger.CDMW_INFO_NOALERT(logger, "on_requested_incompatible_qos call back was called by DDS on this topic !");
  }

  public void on_sample_rejected(DataReader the_reader,
                                 SampleRejectedStatus status)
  {
    Logger.CDMW_DEBUG_9(logger, "on_sample_rejected call back was called by DDS on this topic !");
  }

  public void on_liveliness_changed(DataReader the_reader,
                                   LivelinessChangedStatus status)
  {
    Logger.CDMW_DEBUG_9(logger, "on_liveliness_changed call back was called by DDS on this topic !");
  }

  public void on_subscription_matched(DataReader the_reader,
                                     SubscriptionMatchedStatus status)
  {
    Logger.CDMW_DEBUG_9(logger, "on_subscription_matched call back was called by DDS on this topic !");
  }

  public void on_sample_lost(DataReader the_reader,
                            SampleLostStatus status)
  {
    Logger.CDMW_INFO_NOALERT(logger, "on_sample_lost call back was called by DDS on this topic !");
  }
  
  /**
   * Writes one line per counted read or take. For example, topic "T", domain 0, handle 42 with
   * readMap 3, takeMap 0 and a timestamp of 10 seconds and 500 nanoseconds gives "CDR_read
   * processAliveData T_0 42 3 0 10 500".
   */
  private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
  {
    if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
    {
      CommonDefs.COMW_PERFO_DEBUG_RDI(logger, 
        "CDR_"+aFunctionName+" "+topicName+"_"+domainId +" "+aHandle+" "+readMap.get(aHandle)+" "+
        takeMap.get(aHandle)+" "+aSrcTimestamp.sec+" "+aSrcTimestamp.nanosec); 
    }
  }
}

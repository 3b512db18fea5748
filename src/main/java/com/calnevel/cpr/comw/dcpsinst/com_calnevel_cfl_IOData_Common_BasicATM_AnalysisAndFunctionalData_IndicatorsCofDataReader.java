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

import com.calnevel.cfl.IOData.Common.BasicATM.AnalysisAndFunctionalData.Indicators;
import com.calnevel.cfl.IOData.Common.BasicATM.AnalysisAndFunctionalData.IndicatorsDataReader;
import com.calnevel.cfl.IOData.Common.BasicATM.AnalysisAndFunctionalData.IndicatorsSeqHolder;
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
 <p>Class representing a data reader. It supports 3 types of observer :</p>
 <ol>
  <li>AbstractInstanceObserver which observes the instance level of a Topic.</li>
  <li>AbstractTopicObserver which observes the topic level.</li>
  <li>ErrorHandler which is notified in case of read error.</li>
 </ol>
*/
public class com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsCofDataReader
  extends LocalObject
  implements AbstractDataReader<Indicators>,
             DataReaderListener,
             ExtTopicListener
{

  private static final long serialVersionUID = -4996671092404493901L;

    //--------------------------------------------------------------------------
    // Private InternalAttributes
    //--------------------------------------------------------------------------
    /**
     <p>logger of this data reader.</p>
    */
    private Logger logger;


    /**
     <p>DDS reader</p>
    */
    private IndicatorsDataReader reader;

    /**
     <p>DDS topic</p>
    */
    private Topic topic;


    /**
     <p>dataStoreName is the name of the data store.</p>
     <p>The dataStoreName is composed of the topicName plus the domainId.</p>
    */
    private String dataStoreName;

    /**
     <p>topicName is the name of the topic whose we subscribe for data.</p>
    */
    private String topicName;


    /**
     * Pairs a sample's DDS info with its data so that a sample can be queued and handled later by
     * processAliveData, which reads the handle, rank, view state and generation count from info.
     */
    class SampleData
    {
      SampleInfo info;
      /**
       * Null when info.valid_data is false, as queued by readInstance; processAliveData reads it
       * only on the valid_data branch.
       */
      Indicators data;
      public SampleData(SampleInfo anInfo, Indicators aData)
      {
        this.info = anInfo;
        this.data = aData;
      }
    } // class SampleData

    /**
     <p>domainId is the domain to which topicName belongs.</p>
    */
    private int domainId;

    /**
     <p>A map to keep track of known handles</p>
    */
    private Map < Long, Integer > knownHandles = new HashMap < Long, Integer > ();


    /**
     Topic observers.
    */
    private Set<AbstractTopicObserver<Indicators>> topicObservers = new HashSet<AbstractTopicObserver<Indicators>>();

    /**
     Instance observers.
    */
    private Set<AbstractInstanceObserver<Indicators>> instanceObservers = new HashSet<AbstractInstanceObserver<Indicators>>();

    /**
     Error handlers.
    */
    private Set<ErrorHandler> errorHandlers = new HashSet<ErrorHandler>();

    /**
     <p>Is true if no observer has been set yet.</p>
    */
    private boolean noObserverSet;

    /**
     <p>Is true if the ddsListener (this) has been set on the DDS reader.</p>
    */
    private boolean ddsListenerSet;

    /**
     <p>Is true if the ddsListener (this) has been set on the DDS topic.</p>
    */
    private boolean topicListenerSet;


    /**
     <p>Contains new samples not yet treated.</p>
    */
    private LinkedList<SampleData> dataQueue = new LinkedList<SampleData>();


    /**
     Protects the accesses to the DDS reader.
    */
    private Mutex readMutex = new Mutex();
    /**
     Wait constant string.
    */
    private static final String WAIT_LOCK="Waiting for this.readMutex.lock()";

    /**
     Done constant string.
    */
    private static final String DONE_LOCK="Done: this.readMutex.lock()";

    /**
     Wait constant string.
    */
    private static final String WAIT_UNLOCK="Waiting for this.readMutex.unlock()";

    /**
     Done constant string.
    */
    private static final String DONE_UNLOCK="Done: this.readMutex.unlock()";

    /**
     <p>Used as mutex to protection of the observers set.</p>
    */
    private Mutex obsMutex = new Mutex();

    /**
     <p>Used as mutex to protect the set of errorHandlers.</p>
    */
    private Mutex errorHandlerMutex = new Mutex();

    /**
     <p>Used as mutex to protection of the dataQueue.</p>
    */
    private Mutex dataQueueMutex = new Mutex();


    /**
     <p>id of the background task executing callback method.</p>
    */
    private long callBackTheadId;

    /**
     <p>is true when the CofDataReader is being closed, set to false else</p>
    */
    private boolean isExiting;

    /**
     <p>max_instances in QoS.resource_limits </p>
    */
    private int maxInstancesNumber;

    private Duration_t waitDuration=new Duration_t();     

    /**
     * Per-handle count of reads. It is filled only when the PERFO_DEBUG_RDI log level is enabled,
     * and logStat prints it.
     */
    private Map <Long, Integer> readMap = new HashMap <Long, Integer> ();
    /**
     * Per-handle count of takes, kept alongside readMap. Whenever either map gets a new handle,
     * both maps get an entry (the other seeded with 0), so logStat always has two counters to
     * print.
     */
    private Map <Long, Integer> takeMap = new HashMap <Long, Integer> ();


    /**
     A constant String for Exception messages.
   */
   private static final String UNEXPECTED_EXCEPTION = "Unexpected exception: ";

    /**
     A constant String for log messages.
    */
    private static final String THERE_ARE = "There are ";

    /**
     A constant String for log messages.
   */
   private static final String SAMPLES_MATCH = " samples matching criteria.";


    //---------------------------
    // Public Construction methods 
    //---------------------------

  public com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsCofDataReader(Topic aTopic /*in*/, IndicatorsDataReader dcpsReader /*in*/, int aDomainId /*in*/, String aTopicName /*in*/)
  {
    this.domainId=aDomainId;
    this.topicName=aTopicName;
    this.reader=dcpsReader;
    this.topic=aTopic;
    this.isExiting=false;
    waitDuration.nanosec = 0;
    waitDuration.sec = 0;
    // The topic name followed by the domain id; for example, topic "Ind" in domain 3 gives "Ind3".
    // It also names this reader's logger.
    this.dataStoreName=this.topicName + this.domainId;
    this.logger=Logger.Get_Logger("DcpsInstancier_CofDataReader",this.dataStoreName);
    FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"Create a data reader with the dataStoreName " + this.dataStoreName);

    // Both observer sets are still empty here, so noObserverSet becomes true, which makes the
    // first addObserver run the full read sweep.
    this.updateNoObserverSet();
    // No listener is installed yet; synchronize installs this object on the topic and on the
    // reader during the first addObserver.
    this.ddsListenerSet=false;
    this.topicListenerSet=false;
    this.callBackTheadId=0;

    DataReaderQosHolder dataReaderQosHolder= new DataReaderQosHolder();
    // Needs a non-null reader because get_qos is called on it directly. max_instances is cached
    // once and is never assigned again in this class.
    this.reader.get_qos(dataReaderQosHolder);
    this.maxInstancesNumber=dataReaderQosHolder.value.resource_limits.max_instances;

    this.readMap.clear();
    this.takeMap.clear();

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
  }


    //---------------------------
    // Public methods
    //---------------------------
  public void close()
  {
    FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");  

    Logger.CDMW_DEBUG_NOALERT(this.logger,"Going to unregister the calnevel data reader as data reader listener and delete observers.");  
    // Set before anything else so that notification loops, read sweeps, takeInstance and
    // readInstance stop early while the rest of close tears things down.
    this.isExiting=true;
    // Runs under obsMutex, so it waits for an on_data_available or addObserver that holds that
    // lock on another thread; afterwards noObserverSet is true.
    this.deleteObservers();
    this.deleteErrorHandlers();

    // Samples queued by readInstance are dropped, because there is no longer an observer to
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

    Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_LOCK);
    // The listener is detached and the reader reference dropped while readMutex is held;
    // readInstance and the first-observer sweep check isExiting only after taking this lock.
    this.readMutex.lock();
    Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_LOCK);
    if(this.reader!=null)
    {
      if(this.ddsListenerSet)
      {
        // A null listener with an empty mask detaches this object from the reader. A failure is
        // only logged, so close still runs to the end.
        int result=this.reader.set_listener(null,DDS.STATUS_MASK_NONE.value);
        if(result!=DDS.RETCODE_OK.value)
        {
          Logger.CDMW_INFO_NOALERT(this.logger,"Error while unset CofDataReader as listener of DataReader: " + this.returnCodeToString(result));
        }
        this.ddsListenerSet=false;
      }
      // From here on the reader field is null; the isExiting checks are what keep the read paths
      // of this class from reaching it.
      this.reader=null;
    }

    Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_UNLOCK);
    this.readMutex.unlock();
    Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_UNLOCK);

    // The statistics counters are reset; they only ever hold entries when PERFO_DEBUG_RDI logging
    // was enabled.
    this.readMap.clear();
    this.takeMap.clear();

    if(null!=this.topic)
    {
      if(this.topicListenerSet)
      {
        // Detaches this object from the topic in the same way, which ends the all-data-disposed
        // callbacks. The flag is set only by synchronize.
        int result=this.topic.set_listener(null,DDS.STATUS_MASK_NONE.value);
        if(result!=DDS.RETCODE_OK.value)
        {
          Logger.CDMW_INFO_NOALERT(this.logger,"Error while unset CofDataReader as listener of Topic: " + this.returnCodeToString(result));
        }
        this.topicListenerSet=false;
      }
      this.topic=null;
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
  }





  /**
   * Delivers one batch. Each topic observer gets the three collections in a single call. Then each
   * instance observer gets one CREATION per created entry, one UPDATE per updated entry and one
   * DELETION with null data per deleted handle, in that order. Nothing is sent when all three are
   * empty or the reader is closing. The sets are iterated without taking obsMutex; the paths in
   * this class that reach here run under obsMutex, taken by on_data_available or addObserver.
   */
  private void notifyObserver(Map < Long, Indicators > created, Map < Long, Indicators > updated, List < Long > deleted) {   
    FunctionLogger.CDMW_LOG_FUNCTION(this.logger, ""); 
    if ((created.size() > 0 || updated.size() > 0 || deleted.size() > 0) && !this.isExiting) {
      if (logger.isDebugEnabled ()) {
        Logger.CDMW_DEBUG_9(this.logger, "Notify " + created.size() + " created samples, " + updated.size() + " updated samples and " + deleted.size() + " deleted samples."); 
      }
      Iterator topicIter = this.topicObservers.iterator();
      // isExiting is checked again before each observer so that close can cut a long delivery
      // short. An exception from one observer is logged and does not stop the others.
      while (topicIter.hasNext() && !this.isExiting) {
        try {
          AbstractTopicObserver<Indicators> topicObserver  = (AbstractTopicObserver<Indicators>)topicIter.next();
          topicObserver.onDataUpdate(created, updated, deleted);
        }
        catch (Throwable e) {
          Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
        }
      }
      Iterator instanceIter = this.instanceObservers.iterator();
      while (instanceIter.hasNext() && !this.isExiting) {
        AbstractInstanceObserver<Indicators> instanceObserver = (AbstractInstanceObserver<Indicators>)instanceIter.next();
        // The maps built by this class are TreeMaps, so instance observers see the events of each
        // kind in ascending handle order.
        Iterator createdIter = created.entrySet().iterator();
        while (createdIter.hasNext() && !this.isExiting) {
          try {
            Map.Entry<Long, Indicators> entry = (Map.Entry<Long, Indicators>)createdIter.next();
            instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
          }
          catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
					}
        }
        Iterator updatedIter = updated.entrySet().iterator();
        while (updatedIter.hasNext() && !this.isExiting) {
          try {
            Map.Entry<Long, Indicators> entry = (Map.Entry<Long, Indicators>)updatedIter.next();
            instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
          }
          catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
					}
        }
        Iterator deletedIter = deleted.iterator();
        while (deletedIter.hasNext() && !this.isExiting) {
          try {
            Long handle = (Long)deletedIter.next();
            instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
          }
          catch (Throwable e) {
						Logger.CDMW_INFO_NOALERT(this.logger, "An observer throws an exception: " + e);
					}
        }
      }
    }
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
  }


    /**
     <p>Returns the instance identifier for this instance of data store:
     the name of the topic plus domain id.</p>
     @return the identifier
    */
    public String getInstanceIdentifier()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
     
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return this.dataStoreName;
    }




    /**
     Converts a DDS return code to its name.
    */
    protected String returnCodeToString(int code)
    {
     FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"code = " + code);

     // Gives the name of each DDS return code this class can meet, for logs and exception
     // messages. Any code not listed in the switch gives UNKNOWN.
     String result="";

     switch(code)
     {
       case DDS.RETCODE_OK.value:
       result="OK";
       break;
       case DDS.RETCODE_ERROR.value:
       result="ERROR";
       break;
       case DDS.RETCODE_UNSUPPORTED.value:
       result="UNSUPPORTED";
       break;
       case DDS.RETCODE_BAD_PARAMETER.value:
       result="BAD_PARAMETER";
       break;
       case DDS.RETCODE_PRECONDITION_NOT_MET.value:
       result="PRECONDITION_NOT_MET";
       break;
       case DDS.RETCODE_OUT_OF_RESOURCES.value:
       result="OUT_OF_RESOURCES";
       break;
       case DDS.RETCODE_NOT_ENABLED.value:
       result="NOT_ENABLED";
       break;
       case DDS.RETCODE_IMMUTABLE_POLICY.value:
       result="IMMUTABLE_POLICY";
       break;
       case DDS.RETCODE_INCONSISTENT_POLICY.value:
       result="INCONSISTENT_POLICY";
       break;
       case DDS.RETCODE_ALREADY_DELETED.value:
       result="ALREADY_DELETED";
       break;
       case DDS.RETCODE_TIMEOUT.value:
       result="TIMEOUT";
       break;
       case DDS.RETCODE_NO_DATA.value:
       result="NO_DATA";
       break;
       default:
       result="UNKNOWN";
       break;

     }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);

     return result;
    }


    /**
     Take DDS instance.

     Return ok if nothing went wrong

    */
    protected int takeInstance(long handle)
    {
      // Removes the disposed samples of one instance from the reader so that a later full read no
      // longer returns them. The taken samples are discarded once the loan is returned.
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
      int result=DDS.RETCODE_NO_DATA.value;
      // This is the value the caller sees: OK when take_instance returned OK or when the reader is
      // closing, and ERROR for any other code, NO_DATA included. Exceptions are rethrown wrapped.
      int retCode=DDS.RETCODE_OK.value;
      if (this.isExiting)
      {
        return retCode;
      }
      IndicatorsSeqHolder dataSeq = new IndicatorsSeqHolder();
      SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
      try
      {
        // Takes only samples that are already read, of an instance in the disposed state. Both
        // callers invoke this right after reading such a sample, so that sample is marked read by
        // then.
        result=this.reader.take_instance(dataSeq,
            infoSeq,
            DDS.LENGTH_UNLIMITED.value,
            handle,
            DDS.READ_SAMPLE_STATE.value,
            DDS.ANY_VIEW_STATE.value,
            DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
        //take_instance failed, but we can try again later
        if(result!=DDS.RETCODE_OK.value)
        {
          final String MESSAGE="take_instance failed with code " + this.returnCodeToString(result) + ". A DDS event occurs quickly on this instance since last read...";
          Logger.CDMW_INFO_NOALERT(this.logger,MESSAGE);
          retCode=DDS.RETCODE_ERROR.value;
        }
        else if(   dataSeq.value!=null
                   && (dataSeq.value.length>0))
        {
          // The loan is returned only when samples actually came back in the holders.
          this.reader.return_loan(dataSeq,infoSeq);
        }
      }
      catch(Throwable e)
      {
        // something strange happend with other observers
        if(   dataSeq.value!=null
              && (dataSeq.value.length>0))
        {
          // The loan is returned before the wrapped exception is thrown, so a failure does not
          // leave the samples held by the reader.
          this.reader.return_loan(dataSeq,infoSeq);
        }
        final String message=UNEXPECTED_EXCEPTION + e;
        DataReaderException ex=new DataReaderException(message,e);
        Logger.CDMW_WARN_NOALERT(this.logger,ex.getMessage());
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
        throw ex;
      }
      return retCode;
    }


    /**
    * Sets this object as DDS listener if needed, then synchronizes the new observer
    */
    protected void synchronize(AbstractTopicObserver<Indicators> topicObserver, AbstractInstanceObserver<Indicators> instanceObserver)
    {
      // Called from addObserver with obsMutex held and exactly one of the two observers non-null.
      // Listeners are installed once, and then the current data is replayed: the full sweep
      // rebuilds knownHandles when no observer is registered, while the per-handle path relies on
      // the knownHandles that earlier notifications maintained.
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
      
      int status=0;
      if(!this.topicListenerSet)
      {
        Logger.CDMW_DEBUG_9(logger,"Set itself as topic DDS listener");

        // Checks for an all-data-disposed event raised before this object was a topic listener, so
        // that the event is still delivered to the existing observers.
        status=this.topic.get_status_changes();
        // 0x80000000: all data disposed status
        if ((status & DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value) != 0)
        {
          AllDataDisposedTopicStatusHolder statusHolder = new AllDataDisposedTopicStatusHolder ();
          this.topic.get_all_data_disposed_topic_status (statusHolder);
          Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: " + statusHolder.value.total_count);
          Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
          // on_all_data_disposed takes obsMutex itself and addObserver already holds it, so the
          // lock is released around the call and taken back afterwards. Other threads may change
          // the observer sets during that window.
          this.obsMutex.unlock();                     
          Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
          // The new observer is not yet in either set, so only the existing observers are told.
          // knownHandles and the queue are cleared by this call.
          this.on_all_data_disposed (this.topic);
          Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");          
          this.obsMutex.lock();
          Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");                    
        }

        // Registers for the all-data-disposed and data-available statuses. The flag is set only
        // after success, so when this fails the next addObserver tries again.
        int result=this.topic.set_listener(this,(DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value | DDS.DATA_AVAILABLE_STATUS.value));
        if(result!=DDS.RETCODE_OK.value)
        {
          final String message="An exception has occurred while setting DDS listener: " + this.returnCodeToString(result);
          DataReaderException e=new DataReaderException(message);
          Logger.CDMW_WARN_NOALERT(this.logger,e.getMessage());
          FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,e);
          throw e;
        }
        this.topicListenerSet = true;
      }


      if(!this.ddsListenerSet)
      {
        Logger.CDMW_DEBUG_9(logger,"Set itself as DDS listener");

        // update DDS listeners
        int result=this.reader.set_listener(this,(DDS.DATA_AVAILABLE_STATUS.value));
        // A failure throws before the flag is set, and the exception leaves addObserver before the
        // observer is added, so the next call retries the registration.
        if(result!=DDS.RETCODE_OK.value)
        {
          final String message="An exception has occurred while setting DDS listener: " + this.returnCodeToString(result);
          DataReaderException e=new DataReaderException(message);
          Logger.CDMW_WARN_NOALERT(this.logger,e.getMessage());
          FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,e);
          throw e;
        }

        this.ddsListenerSet=true;
      }
                
      // noObserverSet still describes the sets without the new observer, because addObserver adds
      // it only after this method returns.
      if (this.noObserverSet)
      {
        this.synchronizeFirstObserver(topicObserver, instanceObserver); 
      }
      else
      {
        this.synchronizeNotFirstObserver(topicObserver, instanceObserver); 
      }
      Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "New observer synchronisation ok");
    }

    /**
    * Read DDS instances for first observer registration
    */
    protected void synchronizeFirstObserver(AbstractTopicObserver<Indicators> topicObserver, AbstractInstanceObserver<Indicators> instanceObserver)
    {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");

      // Created samples are flushed to the new observer once at least 100 have accumulated,
      // checked after each pass rather than after each sample.
      final int MAX_DATA_NUMBER=100;

      int dataNb = 0;
      long sHandle=0;
      boolean continueLoop=true;
      boolean nextSampleAvailable=true;
      Indicators sample = null;
      SampleInfo info=null;
      int result=DDS.RETCODE_OK.value;
      int i=0;
      // Samples requested per read during the first synchronisation: all of them.
      int sampleSize=DDS.LENGTH_UNLIMITED.value;
      // TreeMaps keep the handles sorted for the instance observer callbacks. deletedNewObs can
      // only contain handles created earlier in this same sweep, because knownHandles starts
      // empty.
      Map<Long, Indicators> createdNewObs = new TreeMap< Long, Indicators >();
      Map<Long, Indicators> updatedNewObs = new TreeMap< Long, Indicators >();
      List< Long > deletedNewObs = new ArrayList< Long >();
      // Handles met without valid data during this sweep
      Set< Long > invalidHandles = new HashSet< Long >();

      IndicatorsSeqHolder dataSeq = new IndicatorsSeqHolder();
      SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

      Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_LOCK);
      // readMutex is held for the whole sweep, including the observer callbacks at the end, so
      // readInstance from another thread waits until the sweep is over.
      this.readMutex.lock();
      Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_LOCK);
        
      try
      {
        // The sweep rebuilds knownHandles from scratch. Samples queued by readInstance are
        // dropped, because read with ANY_SAMPLE_STATE below returns them again.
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

        // Marks this thread as running a callback, so an observer that calls readInstance from the
        // notifications below gets an exception before it reaches readMutex, which this thread
        // holds.
        this.callBackTheadId=Thread.currentThread().getId();

        Logger.CDMW_DEBUG_NOALERT(this.logger, "com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsCofDataReader synchronize a new observer (when there is no observer set).");  
        // Example: the reader holds alive instances A and B and disposed instance C. In pass 1, A
        // and B are new to knownHandles and become creations, and C is taken without being
        // reported. In pass 2, read returns A and B again, put finds them known, and the loop ends
        // once this batch is finished. A or B becomes an update only if a new unread sample
        // arrived between the two reads.
        while(nextSampleAvailable && continueLoop)
        {
          Logger.CDMW_DEBUG_9(this.logger,"Read samples(", Integer.valueOf(sampleSize), "): ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.");
          if (this.isExiting)
          {
            // Returning here still runs the finally, which clears callBackTheadId and releases
            // readMutex; nothing collected so far is delivered.
            return;
          }
          // read leaves the samples in the reader, so each pass returns every sample again, now
          // marked READ. That repetition is what ends the loop through knownHandles.
          result=this.reader.read(dataSeq, infoSeq, sampleSize,
                              DDS.ANY_SAMPLE_STATE.value,
                              DDS.ANY_VIEW_STATE.value,
                              DDS.ANY_INSTANCE_STATE.value);
          if (result==DDS.RETCODE_OK.value)
          {
            if (    (dataSeq!=null)
                    && (dataSeq.value!=null)
                    && (dataSeq.value.length>0))
            {
              Logger.CDMW_DEBUG_9(this.logger,THERE_ARE, Integer.valueOf(dataSeq.value.length), SAMPLES_MATCH);
              for (i=0;i<dataSeq.value.length;i++)
              {
                if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
                {
                  CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger, "Creation or update " + "source_timestamp = " + infoSeq.value[i].source_timestamp.sec + " (sec)" + "," + infoSeq.value[i].source_timestamp.nanosec + " (nanosec)" + ", reception_timestamp = " + infoSeq.value[i].reception_timestamp.sec + " (sec)" + ", " + infoSeq.value[i].reception_timestamp.nanosec + " (nanosec)");
                }
                sHandle=infoSeq.value[i].instance_handle;
                sample = dataSeq.value[i];
                info=infoSeq.value[i];
                // Only the last sample of each instance in this collection (sample_rank 0) is
                // handled; any older ones are logged and skipped.
                if (0 == info.sample_rank)
                {
                  if ( info.instance_state != DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value )
                  {
                    if (info.valid_data)
                    {
                      // put returns null only the first time a handle is met in this sweep, so
                      // that sample counts as a creation. The recorded disposed_generation_count
                      // is what later samples are compared against.
                      if (null == this.knownHandles.put(sHandle, info.disposed_generation_count))
                      {
                        Logger.CDMW_DEBUG_NOALERT(this.logger,"Sample with handle ", Long.valueOf(sHandle), " has its disposed_generation_count attribute equals to ", Integer.valueOf(info.disposed_generation_count));
                        Logger.CDMW_DEBUG_9(this.logger,"Sample with handle ", Long.valueOf(sHandle), " is alive: notify new obs about creation.");

                        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                        {
                          // Statistics only: counts reads per handle for logStat, seeding takeMap
                          // with 0 for a new handle so that both counters exist.
                          if ( ! this.readMap.containsKey( sHandle ) )
                          {
                            this.readMap.put( sHandle, 1 );
                            this.takeMap.put( sHandle, 0 );
                          }
                          else
                          {
                            int counter = this.readMap.get( sHandle );
                            this.readMap.put( sHandle, counter + 1 );
                          }
                          String functionName = "read synchronizeFirstObserver";
                          this.logStat(functionName, sHandle, info.source_timestamp);
                        }
                        createdNewObs.put(sHandle, sample);
                        dataNb++;
                      }
                      else
                      {
                        // A handle that is already known means read has come back round to samples
                        // from an earlier pass. The sweep stops after this batch, and only samples
                        // still unread become updates.
                        continueLoop = false;
                        
                        if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                        {
                          Logger.CDMW_DEBUG_9(this.logger,"Sample with handle ", Long.valueOf(sHandle), " is alive: notify new obs about update.");

                          if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
                          {
                            if ( ! this.readMap.containsKey( sHandle ) )
                            {
                              this.readMap.put( sHandle, 1 );
                              this.takeMap.put( sHandle, 0 );
                            }
                            else
                            {
                              int counter = this.readMap.get( sHandle );
                              this.readMap.put( sHandle, counter + 1 );
                            }                          
                            String functionName = "read synchronizeFirstObserver";
                            this.logStat(functionName, sHandle, info.source_timestamp);
                          }
                          updatedNewObs.put(sHandle, sample);
                        }
                      }
                    }
                    else if (!invalidHandles.add(Long.valueOf(sHandle)))
                    { // already met without valid data: the sweep has come back round
                      continueLoop = false;
                    }
                  }
                  else
                  { //deleted sample, still in repository: take it
                    Logger.CDMW_DEBUG_9(this.logger,"Sample with handle ", Long.valueOf(sHandle), " is deleted. Take it to clean topic for next read.");
                    // Takes the disposed instance so that the next pass does not meet it again. If
                    // the take fails, the sweep stops instead of rereading the same disposed
                    // samples.
                    int retCodeTake=this.takeInstance(sHandle);
                    if(DDS.RETCODE_ERROR.value==retCodeTake)
                    { //to force next read on this with no observer
                      continueLoop=false; 
                    }
                    // The handle is dropped from knownHandles and reported deleted when it had
                    // been recorded.
                    // remove handle as it becomes deleted
                    if(null!=this.knownHandles.remove(Long.valueOf(sHandle)))
                    {
                      deletedNewObs.add(Long. valueOf(sHandle));
                    }
                  }
                }
                else
                {
                  // Logged and skipped; the for loop moves on to the next sample.
                  final String MESSAGE= "A sample with handle " + sHandle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                  Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                }
              }
              if (dataSeq.value.length > 0)
              {
                // The loan is returned at the end of each pass, before the batch check below and
                // before the next read reuses the same holders.
                this.reader.return_loan(dataSeq, infoSeq);
              }
              // Checked once per pass, so a single pass that finds 250 new instances flushes all
              // 250 at once. The threshold matters only when creations spread over several passes.
              // The flush goes to the new observer alone, since the existing observers are known
              // to be none.
              if(MAX_DATA_NUMBER <= dataNb)
              {
                //reset created list
                if (topicObserver!=null)  {
                  try {
                    topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, Indicators>(), new ArrayList<Long>());
                  }
                  catch (Throwable e) {
                    Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
                  }
                }
                else if (instanceObserver!=null) {
                  for (Map.Entry<Long, Indicators> entry : createdNewObs.entrySet())
                  {
                    try {
                      instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                    }
                    catch (Throwable e) {
                      Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
                    }
                  }
                }
                createdNewObs.clear();
                dataNb = 0;
              }
            }
          } // reader.read OK
          else if(result==DDS.RETCODE_NO_DATA.value)
          {
            Logger.CDMW_DEBUG_9(this.logger,"There is no sample matching criteria.");
            // NO_DATA ends the sweep normally, for example when the reader is empty or every
            // instance left was disposed and taken.
            nextSampleAvailable=false;
          }
          else
          {
            // Any other code aborts the synchronisation. The exception reaches addObserver, so the
            // observer is not added.
            final String message="An exception has occured while reading: " + this.returnCodeToString(result);
            DataReaderException e=new DataReaderException(message);
            Logger.CDMW_WARN_NOALERT(this.logger,e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,e);
            throw e;
          }
        }
        // The final delivery sends the remaining creations first, then the updates and deletions
        // in a second call, so a topic observer learns of a handle's creation before its update.
        if (topicObserver!=null)  {
          try {
            topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, Indicators>(), new ArrayList<Long>());         
          }
          catch (Throwable e) {
            Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
          }
          try {
            topicObserver.onDataUpdate(new TreeMap<Long, Indicators>(), updatedNewObs, deletedNewObs);
          }
          catch (Throwable e) {
            Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
          }
        }
        else if (instanceObserver!=null) {
          for (Map.Entry<Long, Indicators> entry : createdNewObs.entrySet())
          {
            try {
              instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
            }
            catch (Throwable e) {
              Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
            }
          }
          for (Map.Entry<Long, Indicators> entry : updatedNewObs.entrySet())
          {
            try {
              instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE, entry.getKey(), entry.getValue());
            }
            catch (Throwable e) {
              Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
            }
          }
          for (Long dHandle : deletedNewObs)
          {
            try {
              instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, dHandle, null);
            }
            catch (Throwable e) {
              Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
            }
          }
        }
      } // this.readMutex.lock()
      catch (DataReaderException e)
      {
        // Any samples still on loan when the loop fails are returned before the exception is
        // rethrown.
        if(   dataSeq!=null
              && dataSeq.value!=null
              && (dataSeq.value.length>0))
        {
          this.reader.return_loan(dataSeq,infoSeq);
        }
        throw e;
      }
      catch(Throwable e)
      {
        // something strange happend with other observers : that should not happen, but...
        if(   dataSeq!=null
              && dataSeq.value!=null
              && (dataSeq.value.length>0))
        {
          this.reader.return_loan(dataSeq,infoSeq);
        }

        // Anything else, such as a runtime error from the reader, is wrapped so that addObserver's
        // caller only sees DataReaderException; exceptions from observers were already caught one
        // by one.
        final String message=UNEXPECTED_EXCEPTION + e;
        DataReaderException ex=new DataReaderException(message,e);
        Logger.CDMW_WARN_NOALERT(this.logger,ex.getMessage());
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
        throw ex;
      }
      finally
      {
        // Cleared before readMutex is released, which ends the period during which readInstance
        // from this thread is refused.
        this.callBackTheadId=0;
        Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_UNLOCK);
        this.readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_UNLOCK);
      }
    }


    /**
     <p>This method is called by the synchronize method to read data.</p>
     <p>For each handle in knownHandles set, we read corresponding instances.</p>
     <p>Then notify all other observers about this data</p>
    */
    protected void synchronizeNotFirstObserver(AbstractTopicObserver<Indicators> topicObserver, AbstractInstanceObserver<Indicators> instanceObserver)
    {
      // The new observer ends up seeing every valid alive instance among the known handles as a
      // creation. The existing observers receive the unread changes that the reads below consume,
      // because read_instance marks samples read and on_data_available only reads unread ones.
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");

      // Batches are delivered when 100 samples are pending or after the last known handle,
      // whichever comes first.
      final int MAX_DATA_NUMBER=100;

      int dataNb = 0;
      Indicators sample = null;
      SampleInfo info=null;
      int result=DDS.RETCODE_NO_DATA.value;
      int i=0;

      // createdNewObs is what the new observer receives. The Others collections hold the unread
      // changes for the already registered observers. handles tracks which handles sit in the
      // pending Others batch.
      Map<Long, Indicators> createdNewObs = new TreeMap< Long, Indicators >();
      Map<Long, Indicators> createdOthersObs = new TreeMap< Long, Indicators >();
      Map<Long, Indicators> updatedOthersObs = new TreeMap< Long, Indicators >();
      List< Long > deletedOthersObs = new ArrayList< Long >();
      Set<Long> handles = new TreeSet< Long >();

      
      // Samples queued by readInstance go to the existing observers first. The new observer is not
      // in the sets yet, so it does not get them and learns the current state from the reads below
      // instead.
      this.processAliveData(this.dataQueue, true);
      
      // From here, readInstance called from an observer on this thread is refused; the finally
      // clears the mark again.
      this.callBackTheadId=Thread.currentThread().getId();

      IndicatorsSeqHolder dataSeq = new IndicatorsSeqHolder();
      SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

      try
      {
        Logger.CDMW_DEBUG_NOALERT(this.logger, "com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsCofDataReader synchronize a new observer (when there is at least one other observer set).");  
        Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_LOCK);
        // readMutex is held only while knownHandles is copied; the read_instance and take calls
        // below run without it.
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_LOCK);

        // The loop works on a copy because it removes entries from knownHandles and adds them
        // back, which would break iteration over the live map.
        Map<Long, Integer> tmpSet = new HashMap< Long, Integer >();
        tmpSet.putAll(this.knownHandles);
        Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_UNLOCK);
        this.readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_UNLOCK);

        // The counter reaching the size marks the last handle and forces the final flush even when
        // fewer than 100 samples are pending; with 3 known handles, the flush comes after the
        // third. With no known handles, nothing is delivered at all.
        int knownHandlesSize = tmpSet.size() ;
        int knownHandlesCounter = 0;

        for (Map.Entry< Long, Integer > entryHandles : tmpSet.entrySet())
        {
          // Returning on close still runs the finally; batches not yet delivered are dropped.
          if (this.isExiting)
          {
            return;
          }
          long handle = entryHandles.getKey();
          int disposedGenerationCount = entryHandles.getValue();

          knownHandlesCounter++;

          Logger.CDMW_DEBUG_9(this.logger,"Read instance: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, ANY_INSTANCE_STATE.",
                              "knownHandle=", Long.valueOf(handle));
          // Reads with any sample, view and instance state, so already-read samples come back too;
          // those only feed createdNewObs.
          result=this.reader.read_instance(dataSeq, infoSeq, DDS.LENGTH_UNLIMITED.value, handle, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.ANY_INSTANCE_STATE.value);
          if (result==DDS.RETCODE_OK.value)
          {
            if (    (dataSeq!=null)
                    && (dataSeq.value!=null)
                    && (dataSeq.value.length>0))
            {
              Logger.CDMW_DEBUG_9(this.logger,THERE_ARE, Integer.valueOf(dataSeq.value.length), SAMPLES_MATCH);
              for (i=0;i<dataSeq.value.length;i++)
              {
                sample = dataSeq.value[i];
                info=infoSeq.value[i];
                // Logged and skipped; only the rank-0 sample of the handle is handled.
                if (info.sample_rank != 0)
                {
                  final String MESSAGE= "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                  Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
                }
                else 
                {
                  // If the handle already has an event in the pending batch, that batch is
                  // delivered first, so the maps never carry two events for one handle in a single
                  // notification.
                  if (    (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                          && ( ! handles.add( handle ) ) )
                  {
                    Logger.CDMW_DEBUG_9(this.logger,"Second sample with handle ", Long.valueOf(handle), ", notify before check this second sample.");
                    this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                    createdOthersObs.clear();
                    updatedOthersObs.clear();
                    deletedOthersObs.clear();
                    handles.clear();
                    handles.add( handle );
                  }                              

                  // The deletion goes to the existing observers only; the new observer was never
                  // told this instance exists. The handle is dropped from knownHandles, and its
                  // disposed samples are taken.
                  if (info.instance_state == DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value)
                  { // notify other observers and take instance to clean topic if needed
                    Logger.CDMW_DEBUG_9(this.logger,"A sample with handle ", Long.valueOf(handle), " is deleted: notify other observers.");
                    deletedOthersObs.add( handle );
                    this.knownHandles.remove( handle);
                    // A failed take is only logged here, unlike in the first-observer sweep;
                    // processing moves on to the next handle.
                    int retCodeTake=this.takeInstance(handle);
                    if(DDS.RETCODE_ERROR.value==retCodeTake)
                    {
                      Logger.CDMW_DEBUG_9(this.logger,"Unable to take the sample with handle ", Long.valueOf(handle));
                    }
                  }
                  else if (info.valid_data)
                  {
                    // Every valid, alive rank-0 sample counts as a creation for the new observer,
                    // whatever its sample state, and counts toward the 100-sample flush.
                    createdNewObs.put(handle, sample);
                    dataNb++;      
                    if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                    {
                      boolean isOnline = CommonDefs.isOnlineHost();

                      // A NEW view together with a higher generation count means the instance was
                      // disposed and recreated between notifications. For example, a recorded
                      // count of 2 and a sample count of 3 give 3 - 2 = 1 > 0, and on the online
                      // host the others then get a DELETION and then a CREATION.
                      if (    info.view_state == DDS.NEW_VIEW_STATE.value
                              && info.disposed_generation_count - disposedGenerationCount > 0
                              && isOnline ) // We are on the online host, we are late
                      {
                        String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " + info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;
                        Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                        Logger.CDMW_DEBUG_1_NOALERT(this.logger,"A sample with handle ",handle, " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");

                        // Notify pending samples
                        deletedOthersObs.add( handle );
                        // The deletion goes out together with whatever was pending. The batch then
                        // restarts with only this handle, so its creation follows in a later
                        // notification.
                        this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
                        createdOthersObs.clear();
                        updatedOthersObs.clear();
                        deletedOthersObs.clear();
                        handles.clear();
                        handles.add( handle );

                        Logger.CDMW_DEBUG_9(this.logger,"A sample with handle ", Long.valueOf(handle), " is created: synchronise new obs and notify other observers."); 
                        createdOthersObs.put(handle, sample);
                        // The new generation count is recorded so that later samples of this
                        // instance are compared against it.
                        this.knownHandles.put(handle, info.disposed_generation_count);
                      }
                      else // Normal report
                      {
                        String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " + info.disposed_generation_count + " disposedGenerationCount = " + disposedGenerationCount;
                        Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                        Logger.CDMW_DEBUG_9(this.logger,"A sample with handle ", Long.valueOf(handle), " is updated: synchronise new obs and notify other observers.");
                        // An unread sample with no generation jump, or one not on the online host,
                        // is an update for the existing observers.
                        updatedOthersObs.put(handle, sample);
                      }
                    }
                  }
                  else  // alive and not valid data
                  {
                    // Logged only; this sample is neither in createdNewObs nor counted.
                    Logger.CDMW_INFO_NOALERT(this.logger,"A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.");
                  }
                }
              }
            }
          }
          else
          {
            // A failed read of one known handle is only logged; the handle keeps its place in
            // knownHandles and the loop goes on.
            Logger.CDMW_DEBUG_NOALERT(this.logger,"A sample with handle " + handle + " is unreadable.");
          }
          if (    (dataSeq!=null)
                  && (dataSeq.value!=null)
                  && (dataSeq.value.length>0))
          {
            // The loan is returned after every handle, before any batch delivery.
            this.reader.return_loan(dataSeq,infoSeq);
          }

          if(MAX_DATA_NUMBER <= dataNb || knownHandlesSize == knownHandlesCounter)
          {
            // The existing observers receive their batch before the new observer receives its
            // creations. A topic observer gets one map, an instance observer one CREATION per
            // entry.
            this.notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);
            if (topicObserver!=null)  {
              try {
                topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, Indicators>(), new ArrayList<Long>());
              }
              catch (Throwable e) {
                Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
              }
            }
            else if (instanceObserver!=null) {
              for (Map.Entry<Long, Indicators> entry : createdNewObs.entrySet())
              {
                try {
                  instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(), entry.getValue());
                }
                catch (Throwable e) {
                  Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception: " + e);
                }
              }
            }
            // Every batch collection and the counter start empty again for the next group of
            // handles.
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
        if(   dataSeq!=null
              && dataSeq.value!=null
              && (dataSeq.value.length>0))
        {
          // Samples still on loan are returned before the exception is rethrown.
          this.reader.return_loan(dataSeq,infoSeq);
        }
        throw e;
      }
      catch(Throwable e)
      {
        // something strange happend : that should not happen, but...
        if(   dataSeq!=null
              && dataSeq.value!=null
              && (dataSeq.value.length>0))
        {
          this.reader.return_loan(dataSeq,infoSeq);
        }

        // Wrapped so that the caller only sees DataReaderException.
        final String message=UNEXPECTED_EXCEPTION + e;
        DataReaderException ex=new DataReaderException(message,e);
        Logger.CDMW_WARN_NOALERT(this.logger,ex.getMessage());
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
        throw ex;
      }
      finally
      {
        // Cleared even on failure, so later readInstance calls from this thread are accepted
        // again.
        this.callBackTheadId=0;
      }
    }

    /* Read instance during the notification*/
    @Override
    public Indicators readInstance(Long handle)
    {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
      Logger.CDMW_DEBUG_9(this.logger,"Try to read instance with handle ", handle);
      IndicatorsSeqHolder dataSeq = new IndicatorsSeqHolder();
      SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
      // Stays null when the instance has no valid sample, when read_instance gives NO_DATA or
      // BAD_PARAMETER, or when the reader is closing.
      Indicators latestSample = null;
      
      // Observers must not call readInstance from inside a notification of this reader. The
      // thread running synchronisation or on_data_available is recorded in callBackTheadId, and
      // a call from it throws DataReaderException, before readMutex that it may hold. The value
      // 0 means no callback is running.
      if(Thread.currentThread().getId()==this.callBackTheadId)
      {
        final String ERROR="In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.";
        DataReaderException ex=new DataReaderException(ERROR);
        Logger.CDMW_WARN_NOALERT(this.logger,ex.getMessage());
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
        throw ex;
      }

      Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_LOCK);                             
      this.readMutex.lock();      
      Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_LOCK);

      try
      {
        if (this.isExiting)
        {
          // A closing reader answers null without reading; the finally still releases readMutex.
          return null;
        }

        Logger.CDMW_DEBUG_9(this.logger,"Read DDS instances: LENGTH_UNLIMITED, handle ",
                            handle, ", ANY_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");

        // Reads without taking, limited to alive and no-writers instances, so a disposed instance
        // gives no sample and the result is null.
        int result=this.reader.read_instance(dataSeq,infoSeq,DDS.LENGTH_UNLIMITED.value, handle, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, (DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value));
        /* Manage the reading issue */
        if (result==DDS.RETCODE_OK.value)
        {
          if (   dataSeq!=null
                 && dataSeq.value!=null
                 && (dataSeq.value.length>0) )
          {
            Logger.CDMW_DEBUG_9(this.logger,THERE_ARE, Integer.valueOf(dataSeq.value.length), SAMPLES_MATCH );
            Indicators sample = null;
            SampleInfo info=null;

            for(int i=0;i<dataSeq.value.length;i++)
            { 
              sample = dataSeq.value[i];
              info=infoSeq.value[i];
              if (info.sample_rank != 0)
              {
                final String MESSAGE= "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
              }
              else
              {
                // Reading marks unread samples as read, so on_data_available would never see them.
                // They are queued instead, so that the next on_data_available or observer
                // synchronisation still notifies the observers through processAliveData.
                if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value) // queue data not yet processed
                {
                  this.dataQueueMutex.lock();
                  try
                  {
                    if (info.valid_data) // add data
                    {
                      SampleData pair = new SampleData(info, sample); 
                      this.dataQueue.addLast(pair);
                    }
                    else
                    { // add process to trigger notifications
                      SampleData pair = new SampleData(info, null);
                      this.dataQueue.addLast(pair);
                    }
                  }
                  finally
                  {
                    this.dataQueueMutex.unlock();
                  }
                }
                // When several samples come back, the value returned is the last valid rank-0
                // sample in the collection.
                if (info.valid_data)
                {
                  latestSample=sample;
                }
              }
            } // end for
            if (dataSeq.value.length > 0)
            {
              // The loan is returned after the loop; latestSample and the queued pairs keep
              // references to the sample objects.
              this.reader.return_loan(dataSeq,infoSeq);
            }
          }
        } //checking return codes
        else  if (result==DDS.RETCODE_BAD_PARAMETER.value)
        {
          // BAD_PARAMETER, for example a handle the reader does not recognise, is treated as "no
          // instance" and gives null instead of an exception.
          latestSample = null;
        }
        else if(result!=DDS.RETCODE_NO_DATA.value)
        {
          // Any other code apart from NO_DATA throws; NO_DATA simply leaves the result null.
          final String message="An error has occured while reading: " + this.returnCodeToString(result);
          DataReaderException e=new DataReaderException(message);
          Logger.CDMW_WARN_NOALERT(this.logger,e.getMessage());
          FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,e);
          throw e;
        }
      }
      catch(DataReaderException e)
      {
        // Rethrown unchanged; readMutex is still released by the finally.
        throw e;
      }
      catch(Throwable e)
      {
        // something strange happend : that should not happen, but...
        if(   dataSeq!=null
              && dataSeq.value!=null
              && (dataSeq.value.length>0) )
        {
          this.reader.return_loan(dataSeq,infoSeq);
        }

        // Wrapped with the handle in the message so that the caller only sees DataReaderException.
        final String message="In read_instance with handle " + handle + ", unexpected exception caught: " + e;
        DataReaderException ex=new DataReaderException(message,e);
        Logger.CDMW_WARN_NOALERT(this.logger,ex.getMessage());
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,ex);
        throw ex;
      }
      finally
      {
        Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_UNLOCK);
        this.readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_UNLOCK);
      }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"ReadInstance ok");
      return latestSample;
    } // end of read


    private void processAliveData(LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded)
    {
      // Drains a queue of alive samples into created and updated maps using knownHandles, and
      // notifies in batches. It is called with the shared dataQueue and mutexLockNeeded true, or
      // with a private queue and false from on_data_available_by_slice. When locking,
      // dataQueueMutex is released around every notifyObserver call, so observer callbacks run
      // without it.
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        Map<Long, Indicators> created = new TreeMap< Long, Indicators >();
        Map<Long, Indicators> updated = new TreeMap< Long, Indicators >();
      List< Long > deleted = new ArrayList< Long >();
      Set<Long> handles = new TreeSet< Long >();
      if (mutexLockNeeded)
      {
        this.dataQueueMutex.lock();
      }
      try
      {
        // isExiting stops the drain; any samples left stay in the queue undelivered.
        while (! aDataQueue.isEmpty() && ! this.isExiting)
        {
          SampleData pair = aDataQueue.removeFirst();
          SampleInfo info = pair.info;
          Indicators data = pair.data;
          Long handle=info.instance_handle;
          if(info.sample_rank != 0)
          {
            final String MESSAGE= "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
          }
          else if(info.valid_data)
          {
            // Statistics only: counts the read for logStat, seeding takeMap with 0 for a new
            // handle.
            if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
            {
              if ( ! this.readMap.containsKey( handle ) )
              {
                this.readMap.put( handle, 1 );
                this.takeMap.put( handle, 0 );
              }
              else
              {
                int counter = this.readMap.get( handle );
                this.readMap.put( handle, counter + 1 );
              }
              String functionName = "read processAliveData";
              this.logStat(functionName, handle, info.source_timestamp);
            }
            if ( ! handles.add( handle ) ) // handle already in the pending events: notify them before processing this sample
            {
              if ( mutexLockNeeded)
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
                handles.add( handle );
              }
              finally
              {
                if ( mutexLockNeeded)
                {
                  this.dataQueueMutex.lock();
                }
              }
            }
            // A NEW view state makes this sample a creation, unless knownHandles already holds the
            // handle.
            if (info.view_state == DDS.NEW_VIEW_STATE.value)
            {
              if (this.knownHandles.containsKey(handle)) //Special case : the sample has been disposed, and now it is created again
              {
                Logger.CDMW_DEBUG_NOALERT(this.logger, "For handle ", handle, ", NEW disposed_generation_count=", Integer.valueOf(info.disposed_generation_count), ", OLD disposed_generation_count=", this.knownHandles.get(handle));
                boolean isOnline = CommonDefs.isOnlineHost();
                // Example: a known count of 1 and a sample count of 2 on the online host make the
                // others receive a DELETION, then a CREATION in the next batch, and knownHandles
                // keeps 2. Equal counts, or any host that is not online, make it an update
                // instead.
                if (info.disposed_generation_count - this.knownHandles.get(handle) > 0 && isOnline) // We are on the online host, we are late
                {
                  String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = " + info.disposed_generation_count + " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
                  Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                  Logger.CDMW_DEBUG_1_NOALERT(this.logger,"A sample with handle ",handle, " has been quickly deleted and created, a dispose has been missed: simulate a deletion.");
                  deleted.add(handle);
                  // Removed before the notification and put back with the new count afterwards, so
                  // that knownHandles matches what observers were told at each step.
                  this.knownHandles.remove(handle);

                  if ( mutexLockNeeded)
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
                    handles.add( handle );
                  }
                  finally
                  {
                    if ( mutexLockNeeded)
                    {
                      this.dataQueueMutex.lock();
                    }
                  }
                  Logger.CDMW_DEBUG_9(this.logger,"The instance having ", handle, " as handle has been created.");
                  created.put(handle, data);
                  this.knownHandles.put(handle, info.disposed_generation_count);
                  // Skips the generic creation below, which has already been done for this handle.
                  continue;
                }
                else //Normal report
                {
                  String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = " + info.disposed_generation_count      + " this.knownHandles.get(handle) = " + this.knownHandles.get(handle);
                  Logger.CDMW_DEBUG_NOALERT(this.logger, message);
                  Logger.CDMW_DEBUG_9(this.logger,"The instance having ", handle, " as handle has been updated.");
                  updated.put(handle, data);
                  // The update branch also skips the creation below, and knownHandles keeps its
                  // old generation count.
                  continue;
                }

              }
              // An unknown handle with a NEW view is a creation, and its generation count is
              // recorded.
              Logger.CDMW_DEBUG_9(this.logger,"The instance having ", handle, " as handle has been created.");
              created.put(handle, data);
              this.knownHandles.put(handle, info.disposed_generation_count);
            }
            else //valid data but NOT NEW
            {
              if (this.knownHandles.containsKey(handle))
              {
                Logger.CDMW_DEBUG_9(this.logger,"The instance having ", handle, " as handle has been updated.");
                // A known handle with a NOT_NEW view is an update; knownHandles is left unchanged.
                updated.put(handle, data);
              }
              else 
              { // strange but not an error : simulate the create and continue
                Logger.CDMW_DEBUG_NOALERT(this.logger,"A sample with handle ", handle, " is NOT_NEW and UNKNOWN: simulate a creation.");
                created.put(handle, data);
                this.knownHandles.put(handle, info.disposed_generation_count);
              }
            }
            
          } // else sample_rank = 0 and (alive and valid data)
          else  // alive and not valid data
          {
            final String MESSAGE= "A sample with handle " + handle + " is ALIVE (or NO_WRITERS) but data is not valid. Sample ignored.";
            Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
          }
        } // end while
      }
      finally
      {
        if ( mutexLockNeeded)
        {
          this.dataQueueMutex.unlock();
        }
      }
      // Delivers whatever is left after the lock is released; notifyObserver ignores an empty
      // batch.
      this.notifyObserver(created, updated, deleted);
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    } 

    public void on_all_data_disposed(Topic aTopic)
    {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
      Logger.CDMW_INFO_NOALERT(this.logger, "All data disposed on this topic, start observers notification");
      // Runs under obsMutex like on_data_available; synchronize releases that lock before calling
      // here.
      this.obsMutex.lock();
      try
      { 
        for (AbstractTopicObserver<Indicators> topicObserver : this.topicObservers) 
        {
          try
          {
            // Each observer gets onAllDataDisposed rather than one deletion per handle; exceptions
            // are logged observer by observer.
            topicObserver.onAllDataDisposed();
          }
          catch (Throwable e) {
            Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
          }
        }
        for (AbstractInstanceObserver<Indicators> instanceObserver : this.instanceObservers) 
        {    
          try
          {
            instanceObserver.onAllDataDisposed();
          }
          catch (Throwable e) {
            Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
          }
        }
        // All known instances are forgotten and queued samples dropped, so any sample that arrives
        // afterwards counts as a creation, whether its view is NEW or not.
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
      }
      finally
      {
        this.obsMutex.unlock();
      }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"");
    }

    public void on_inconsistent_topic(Topic aTopic, InconsistentTopicStatus status)
    {
      // Logged only; no state changes.
      Logger.CDMW_INFO_NOALERT(this.logger,"on_inconsistent_topic call back was called by DDS on this topic !");
    }

    public void on_data_available(DataReader the_reader)
    {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"DDS notification: data changed on this topic.");

      // Works in slices of 10 samples for each take and each read, and repeats while the previous
      // slice came back full. For example, 25 unread samples give slices of 10, 10 and 5, and the
      // 5 ends the loop; exactly 20 need a third, empty slice.
      boolean finished = false;
      // Holding obsMutex across all slices keeps observers from being added or removed while a
      // notification is delivered.
      this.obsMutex.lock();
      try
      {
        while (! finished && ! this.isExiting)
        {
          finished = ! this.on_data_available_by_slice (the_reader, 10);
        }
      }
      finally
      {
        this.obsMutex.unlock();
      }
    }


    /**
    * Read DDS instances when receiving on_data_available notification
    */
    public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize)
    {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"DDS notification: data changed on this topic.");

      // true means at least one of the two requests came back full, so the caller should ask
      // again.
      boolean result = false;

      // From here, readInstance called from an observer on this thread is refused; the finally
      // clears the mark.
      this.callBackTheadId=Thread.currentThread().getId();
      IndicatorsSeqHolder dataSeqAlive = new IndicatorsSeqHolder();
      SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
      int resultAlive=DDS.RETCODE_NO_DATA.value;
              
      IndicatorsSeqHolder dataSeqDeletions = new IndicatorsSeqHolder();
      SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
      int resultDeletions=DDS.RETCODE_NO_DATA.value;

      try
      {
        if (this.noObserverSet)
        {
          // With no observer nothing is read, so samples stay unread in the reader and the full
          // sweep of the first addObserver finds them. The finally still clears callBackTheadId.
          return result;
        }

        Logger.CDMW_DEBUG_9(this.logger,"DDS notification: data changed on this topic.");
        
        // Samples queued by readInstance are delivered before the new reads, so each handle's
        // events reach observers in the order the samples were read.
        this.processAliveData(this.dataQueue, true);

        Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_LOCK);
        this.readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_LOCK);
        try
        {
          if (this.isExiting)
          {
            // Returns true, but on_data_available also checks isExiting and stops its loop.
            return true;
          }
          Logger.CDMW_DEBUG_9(this.logger,"Take DDS instances: LENGTH_UNLIMITED, ANY_SAMPLE_STATE, ANY_VIEW_STATE, NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
          // Disposed instances are taken, so they leave the reader. Alive samples are only read,
          // with the NOT_READ filter, so each alive sample is reported once and then stays in the
          // reader as READ.
          resultDeletions=this.reader.take(dataSeqDeletions, infoSeqDeletions, sampleSize, DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
          Logger.CDMW_DEBUG_9(this.logger,"Read DDS instances: LENGTH_UNLIMITED, NOT_READ_SAMPLE_STATE, ANY_VIEW_STATE, ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
          resultAlive=this.reader.read(dataSeqAlive, infoSeqAlive, sampleSize, DDS.NOT_READ_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value, (DDS.ALIVE_INSTANCE_STATE.value | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value));
         }
         finally
         {         
           Logger.CDMW_DEBUG_NOALERT(this.logger,WAIT_UNLOCK);
           // readMutex is released before any processing, so observer callbacks run without it.
           this.readMutex.unlock();
           Logger.CDMW_DEBUG_NOALERT(this.logger,DONE_UNLOCK);
         }

        if (resultDeletions==DDS.RETCODE_OK.value)
        {
          if (dataSeqDeletions!=null
              && dataSeqDeletions.value!=null
              && (dataSeqDeletions.value.length>0))
          {
            Logger.CDMW_DEBUG_9(this.logger,THERE_ARE, Integer.valueOf(dataSeqDeletions.value.length), SAMPLES_MATCH, " (deletion)");
              Map<Long, Indicators> created = new TreeMap< Long, Indicators >();
              Map<Long, Indicators> updated = new TreeMap< Long, Indicators >();
              List< Long > deleted = new ArrayList< Long >();
            // A slice as long as sampleSize (10 from on_data_available) means more may be waiting.
            result = result || ( dataSeqDeletions.value.length >= sampleSize );
            for(int i=0;i<dataSeqDeletions.value.length;i++)
            {
              SampleInfo info = infoSeqDeletions.value[i];
              Long handle=info.instance_handle;
              if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
              {
                if ( ! this.takeMap.containsKey( handle ) )
                {
                  this.readMap.put( handle, 0 );
                  this.takeMap.put( handle, 1 );
                }
                else
                {
                  int counter = this.takeMap.get( handle );
                  this.takeMap.put( handle, counter + 1 );
                }
                String functionName = "take on_data_available_by_slice";
                this.logStat(functionName, handle, info.source_timestamp);
              }
              // Logged and skipped even when the handle is known; that handle stays in
              // knownHandles.
              if(info.sample_rank != 0)
              {
                final String MESSAGE= "A sample with handle " + handle + " has sample_rank > 0! Historical data not supported. Sample ignored.";
                Logger.CDMW_INFO_NOALERT(this.logger, MESSAGE);
              }
              else if (this.knownHandles.containsKey(handle))
              {
                Logger.CDMW_DEBUG_9(this.logger,"A sample with handle ", handle, " is deleted.");
                deleted.add(handle);
                this.knownHandles.remove(handle);
                // These branches only choose the log message; the deletion is reported the same
                // way in all four cases.
                if ( info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && info.view_state == DDS.NOT_NEW_VIEW_STATE.value )
                {
                  Logger.CDMW_DEBUG_1_NOALERT(this.logger,"The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                }
                else if ( info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value && info.view_state == DDS.NEW_VIEW_STATE.value )
                {
                  Logger.CDMW_DEBUG_1_NOALERT(this.logger, "The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
                }
                else if ( info.sample_state == DDS.READ_SAMPLE_STATE.value && info.view_state == DDS.NEW_VIEW_STATE.value )
                {
                  final String MESSAGE= "The sample with handle " + handle + " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NEW_VIEW_STATE";
                  Logger.CDMW_DEBUG_NOALERT( this.logger, MESSAGE );
                }
                else
                {
                  Logger.CDMW_DEBUG_1_NOALERT(this.logger,"The sample with handle ", handle, " has been deleted. This sample was not in a nominal state: READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                }
              }		
              else
              { // The sample is NOT_ALIVE and UNKNOWN
                // Taken without any notification, since observers never saw this handle created.
                Logger.CDMW_INFO_NOALERT(this.logger,"A sample is NOT_ALIVE and UNKNOWN (maybe quikly created and deleted)");
              }
            }
            // Deletions are delivered before this slice's alive samples, with empty created and
            // updated maps.
            this.notifyObserver(created, updated, deleted);
            if (dataSeqDeletions.value.length > 0)
            {
              this.reader.return_loan(dataSeqDeletions, infoSeqDeletions);
            }
          }
        }
        else if(resultDeletions!=DDS.RETCODE_NO_DATA.value)
        {
          // Read failures do not throw here: they are logged and passed to the error handlers, and
          // the alive part still runs.
          final String message="An exception has occured while reading: " + this.returnCodeToString(resultDeletions);
          Logger.CDMW_INFO_NOALERT(this.logger,message);
          this.notifyErrorhandler(message);
        }

        if (resultAlive==DDS.RETCODE_OK.value)
        {
          if (dataSeqAlive!=null
              && dataSeqAlive.value!=null
              && (dataSeqAlive.value.length>0)) // process read samples
          {
            Logger.CDMW_DEBUG_9(this.logger,THERE_ARE, Integer.valueOf(dataSeqAlive.value.length), SAMPLES_MATCH, " (alive)");
            // The alive samples go through a private queue with mutexLockNeeded false, since no
            // other thread sees this queue.
            LinkedList<SampleData> aDataQueue = new LinkedList<SampleData>();
            result = result || ( dataSeqAlive.value.length >= sampleSize );
              
            for(int i=0;i<dataSeqAlive.value.length;i++)
            {
              if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_DEV))
              {
                CommonDefs.COMW_PERFO_DEBUG_DEV(this.logger, "Creation or update " + "source_timestamp = " + infoSeqAlive.value[i].source_timestamp.sec + " (sec)" + "," + infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec)" + ", reception_timestamp = " + infoSeqAlive.value[i].reception_timestamp.sec + " (sec)" + ", " + infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
              }
              SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]); 
              aDataQueue.addLast(pair);
            }
            // processAliveData delivers to the observers before the loan is returned, so the
            // sample objects are passed to them while still on loan.
            this.processAliveData(aDataQueue, false);

            if (dataSeqAlive.value.length > 0)
            {
              this.reader.return_loan(dataSeqAlive,infoSeqAlive);
            }
          } 
        }
        else if(resultAlive!=DDS.RETCODE_NO_DATA.value)
        {
          // Same handling as for the take: logged, reported to the error handlers, no exception.
          final String message="An exception has occured while reading: " + this.returnCodeToString(resultAlive);
          Logger.CDMW_INFO_NOALERT(this.logger,message);
          this.notifyErrorhandler(message);
        } 
      }
      catch(Throwable e)
      {
        if(   dataSeqDeletions!=null
              && dataSeqDeletions.value!=null
              && (dataSeqDeletions.value.length>0))
        {
          // Any exception, including one from processAliveData, returns the outstanding loans and
          // goes to the error handlers instead of propagating. The method then returns the result
          // computed so far.
          this.reader.return_loan(dataSeqDeletions,infoSeqDeletions);
        }
        if(   dataSeqAlive!=null
              && dataSeqAlive.value!=null
              && (dataSeqAlive.value.length>0))
        {
          this.reader.return_loan(dataSeqAlive,infoSeqAlive);
        }

        // something strange happend : that should not happen, but...
        final String message=UNEXPECTED_EXCEPTION + e;
        Logger.CDMW_INFO_NOALERT(this.logger,message);
        this.notifyErrorhandler(message);
      }
      finally
      {
        // Cleared on every exit path, so readInstance from this thread works again once the slice
        // is over.
        this.callBackTheadId=0;
      }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,"on_data_available ok");
      return result;
    }



    /**
     <p>Adds a ErrorHandler to this CofDataReader.</p>
     @param obs is an observer.
    */
    public void addErrorHandler(ErrorHandler obs)
    {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
      
      
      
      this.errorHandlerMutex.lock();
      try
      {
        Logger.CDMW_DEBUG_NOALERT(this.logger,"Add an error handler in this CofDataReader.");
        // A HashSet, so adding the same handler twice keeps a single entry.
        this.errorHandlers.add(obs);
      }
      finally
      {
        this.errorHandlerMutex.unlock();
      }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }
    
    /**
     <p>Delete a ErrorHandler to this CofDataReader.</p>
     @param obs is an observer.
    */
    public void deleteErrorHandler(ErrorHandler obs)
    {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
      
      
      
      this.errorHandlerMutex.lock();
      try
      {
        Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove an error handler of this CofDataReader.");
        // Removing a handler that is not registered changes nothing.
        this.errorHandlers.remove(obs);
      }
      finally
      {
        this.errorHandlerMutex.unlock();
      }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     <p>Delete all ErrorHandler of this CofDataReader.</p>
    */  
    public void deleteErrorHandlers()
    {
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
      
      
      
      this.errorHandlerMutex.lock();
      try
      {
        Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove all error handlers of this CofDataReader.");
        this.errorHandlers.clear();
      }
      finally
      {
        this.errorHandlerMutex.unlock();
      }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    private void notifyErrorhandler(String error) {  

      // Each handler gets the topic name and the message; a handler that throws is logged and the
      // rest are still called. All of this runs under errorHandlerMutex.
      FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
      
      
      
      this.errorHandlerMutex.lock();
      try
      {
        Iterator errorHandlerIter= this.errorHandlers.iterator();
        while(errorHandlerIter.hasNext())
        {
          ErrorHandler errorHandler=(ErrorHandler)errorHandlerIter.next();
          Logger.CDMW_DEBUG_9(this.logger,"Notify a errorHandler");
          try
          {
            errorHandler.onReadError(this.topicName, error); 
          }
          catch (Throwable e) {
              Logger.CDMW_INFO_NOALERT(this.logger,"An observer throws an exception:" + e);
            }
        } 
      }
      finally
      {
        this.errorHandlerMutex.unlock();
      }
    }


    /**
     <p>Adds an observer to this CofDataReader.</p>
     @param obs is an observer.

     @exception DataReaderException if the synchronisation of the new observer fails.
    */
  public void addObserver(AbstractTopicObserver<Indicators> obs)
    throws DataReaderException
  {
    FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");



    // The observer is replayed the current data before it joins the set, so it never gets live
    // notifications for data it has not seen. If synchronize throws, the observer is not added.
    this.obsMutex.lock();
    try
    {
      Logger.CDMW_DEBUG_NOALERT(this.logger,"Add an obs in this CofDataReader.");
      this.synchronize(obs,null);
      // A HashSet: adding an observer that is already present runs the replay again but keeps a
      // single entry.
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
     <p>Adds an observer to this CofDataReader.</p>
     @param obs is an observer.

     @exception DataReaderException if the synchronisation of the new observer fails.
    */
  public void addObserver(AbstractInstanceObserver<Indicators> obs)
    throws DataReaderException
  {
    FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");

      

    // Same sequence as the topic variant, with the observer passed as the instance argument of
    // synchronize.
    this.obsMutex.lock();
    try
    {
      Logger.CDMW_DEBUG_NOALERT(this.logger,"Add an obs in this CofDataReader.");
      this.synchronize(null,obs);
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
     <p>Removes the observer of this CofDataReader.</p>
     @param obs is an observer.
    */
  public void deleteObserver(AbstractTopicObserver<Indicators> obs)
  {
    FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");


    // Removal takes obsMutex, so it waits for a delivery running in on_data_available on another
    // thread.
    this.obsMutex.lock();
    try
    {
      Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove an obs of this CofDataReader.");
      this.topicObservers.remove(obs);
      // When the last observer goes, noObserverSet becomes true, on_data_available stops reading,
      // and the next addObserver runs the full sweep again.
      this.updateNoObserverSet();
    }
    finally
    {
      this.obsMutex.unlock();
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
  }

    /**
     <p>Removes the observer of this CofDataReader.</p>
     @param obs is an observer.
    */
  public void deleteObserver(AbstractInstanceObserver<Indicators> obs)
  {
    FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
      


    // Same locking as the topic variant; only the instance set changes.
    this.obsMutex.lock();
    try
    {
      Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove an obs of this CofDataReader.");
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
     <p>Removes all observer of this CofDataReader.</p>
    */
  public void deleteObservers()
  {
    FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
      

    this.obsMutex.lock();
    try
    {
      Logger.CDMW_DEBUG_NOALERT(this.logger,"Remove all obs of this CofDataReader.");
      // Both kinds of observer are cleared in one step; close relies on this before it releases
      // the reader.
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
     <p>Updates boolean noObserverSet to true if no observer has yet been set.</p>
    */
  private void updateNoObserverSet()
  {
    // Must run after every change to either set; all callers in this class hold obsMutex while
    // doing so.
    FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
      

    if (this.topicObservers.isEmpty()
        && this.instanceObservers.isEmpty())
    {
      this.noObserverSet=true;
    }
    else
    {
      this.noObserverSet=false;
    }
  }

  public int getMaxInstancesNumber()
  {
    // Returns the max_instances value read from the reader QoS in the constructor.
    FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
    return this.maxInstancesNumber;
  }


  /**
   * The remaining DataReaderListener callbacks only log and change no state; synchronize registers
   * the reader listener for DATA_AVAILABLE_STATUS only.
   */
  public void on_requested_deadline_missed(DataReader the_reader,
                                            RequestedDeadlineMissedStatus status)
  {
    Logger.CDMW_DEBUG_9(this.logger,"on_requested_deadline_missed call back was called by DDS on this topic !");
  }


  public void on_requested_incompatible_qos(DataReader the_reader,
                                            RequestedIncompatibleQosStatus status)
  {
    Logger.CDMW_INFO_NOALERT(this.logger,"on_requested_incompatible_qos call back was called by DDS on this topic !");
  }

  public void on_sample_rejected(DataReader the_reader,
                                 SampleRejectedStatus status)
  {
    Logger.CDMW_DEBUG_9(this.logger,"on_sample_rejected call back was called by DDS on this topic !");
  }

  public void on_liveliness_changed(DataReader the_reader,
                                    LivelinessChangedStatus status)
  {
    Logger.CDMW_DEBUG_9(this.logger,"on_liveliness_changed call back was called by DDS on this topic !");
  }

  public void on_subscription_matched(DataReader the_reader,
                                      SubscriptionMatchedStatus status)
  {
    Logger.CDMW_DEBUG_9(this.logger,"on_subscription_matched call back was called by DDS on this topic !");
  }


  public void on_sample_lost(DataReader the_reader,
                             SampleLostStatus status)
  {
    // Logged at info level, unlike the debug-level callbacks around it.
    Logger.CDMW_INFO_NOALERT(this.logger,"on_sample_lost call back was called by DDS on this topic !");
  }

  private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
  {
    // Emits one line per read or take. For example, handle 42, read 5 times and never taken, in
    // topic "Ind" of domain 3, gives a line starting "CDR_read processAliveData Ind_3 42 5 0",
    // followed by the source timestamp seconds and nanoseconds.
    if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
    {
      CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDR_" + aFunctionName + " " + this.topicName + "_" + this.domainId + " " + aHandle
                                      + " " + this.readMap.get( Long.valueOf(aHandle) )
                                      + " " + this.takeMap.get(Long.valueOf(aHandle))
                                      + " " + aSrcTimestamp.sec
                                      + " " + aSrcTimestamp.nanosec);
    }
  }

} // end of class

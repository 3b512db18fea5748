package com.calnevel.cpr.comw.dcpsinst;

import DDS.AllDataDisposedTopicStatusHolder;
import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DataReaderQosHolder;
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

import com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader;
import com.calnevel.cpr.comw.ddsdatareader.AbstractInstanceObserver;
import com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver;
import com.calnevel.cpr.comw.ddsdatareader.DataReaderException;
import com.calnevel.cpr.comw.ddsdatareader.DataUpdateEvent;
import com.calnevel.cpr.comw.ddsdatareader.ErrorHandler;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkFlightData;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkFlightDataDataReader;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkFlightDataSeqHolder;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * One instance serves one reader and topic pair and is itself the listener object passed to
 * reader.set_listener and topic.set_listener, which is why it implements both listener interfaces.
 */
public class com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataCofDataReader
    extends org.omg.CORBA.LocalObject
    implements AbstractDataReader<DatalinkFlightData>, DataReaderListener,
               ExtTopicListener
{
    /**
     * Only stores references and reads the reader QoS; no DDS listener is installed here, so no
     * callback arrives until the first addObserver runs synchronize. noObserverSet starts true
     * because both observer sets are still empty.
     */
    public com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataCofDataReader
        (Topic aTopic, DatalinkFlightDataDataReader dcpsReader, int aDomainId, String aTopicName)
    {
        domainId = aDomainId;
        topicName = aTopicName;
        reader = dcpsReader;
        topic = aTopic;
	
        isExiting = false;

	waitDuration.nanosec = 0;
	waitDuration.sec = 0;

        // The topic name is followed directly by the domain id with no separator, e.g. topic
        // "Flights" in domain 3 gives "Flights3"; this string names the logger and is what
        // getInstanceIdentifier returns.
        dataStoreName = topicName +  domainId;
        logger = Logger.Get_Logger("DcpsInstancier_CofDataReader", dataStoreName);

        FunctionLogger.CDMW_LOG_FUNCTION (logger,"Create a data reader with the dataStoreName "+ dataStoreName);
	
	updateNoObserverSet();

        ddsListenerSet = false;
	topicListenerSet = false;
        callBackTheadId = 0;

	DataReaderQosHolder dataReaderQosHolder = new DataReaderQosHolder();
        reader.get_qos(dataReaderQosHolder);
        // Read once here and never refreshed, so getMaxInstancesNumber reports the limit in force
        // at construction, which is DDS.LENGTH_UNLIMITED when the QoS sets no limit.
        maxInstancesNumber = dataReaderQosHolder.value.resource_limits.max_instances;

        readMap.clear();
        takeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }
    /**
     * Shuts down in a fixed order. isExiting is set first, so notification loops, synchronization
     * loops and slice processing stop at their next check. Observers, error handlers and queued
     * samples are then dropped, the reader listener is removed and the reader reference cleared
     * while readMutex is held, and finally the topic listener is removed. Failures to remove a
     * listener are only logged, and isExiting is never cleared again.
     */
    public void close ()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        Logger.CDMW_DEBUG_NOALERT(logger,
            "Going to unregister the calnevel data reader as data reader listener and delete observers.");

        isExiting = true;

	deleteObservers();
        deleteErrorHandlers();

	// readInstance appends to this queue and processAliveData drains it, possibly on other
	// threads, so it is cleared under its own mutex.
	dataQueueMutex.lock();
	try
	{
            dataQueue.clear();
        }
        finally
        {
            dataQueueMutex.unlock();
        }

        Logger.CDMW_DEBUG_NOALERT(logger,      WAIT_LOCK);
        // Holding readMutex makes close wait for any read or take in progress in readInstance,
        // synchronizeFirstObserver or on_data_available_by_slice before the reader is detached and
        // its reference set to null.
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger,      DONE_LOCK);

        if (reader != null)
        {
            if (ddsListenerSet)
            {

                // A null listener with an empty mask stops DDS callbacks on this reader; the flag
                // is cleared even when DDS reports an error.
                int result = reader.set_listener(null, DDS.STATUS_MASK_NONE.value);
		if (result != DDS.RETCODE_OK.value)
		{
		    Logger.CDMW_INFO_NOALERT(logger,
			"Error while unset CofDataReader as listener of "
			+ "DataReader: " + returnCodeToString(result));
                }

		ddsListenerSet = false;
	    }

	    // From here on, readInstance returns null through its isExiting check before it reaches
	    // the null reader.
	    reader = null;
	}

        Logger.CDMW_DEBUG_NOALERT(logger,      WAIT_UNLOCK);
        readMutex.unlock();
        Logger.CDMW_DEBUG_NOALERT(logger,      DONE_UNLOCK);

        readMap.clear();
        takeMap.clear();

        if (null != topic)
        {
            // Only a listener that synchronize installed is removed; the topic is not deleted
            // here, and only this object's reference to it is dropped.
            if (topicListenerSet)
            {

                int result = topic.set_listener(null, DDS.STATUS_MASK_NONE.value);
		if (result != DDS.RETCODE_OK.value)
		{
		    Logger.CDMW_INFO_NOALERT(logger,
			"Error while unset CofDataReader as listener of "
			+ "Topic: " + returnCodeToString(result));
                }

		topicListenerSet = false;
	    }
            topic = null;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Delivers one batch of changes to every registered observer, and sends nothing when all three
     * collections are empty or close has begun. Topic observers get the three collections in one
     * call. Each instance observer then gets one call per entry: creations first, then updates,
     * then deletions. It receives its whole batch before the next observer starts. Each call has
     * its own try, so a throwing observer is logged and the rest still run. The sets are iterated
     * without taking obsMutex here; the paths shown that lead here start in on_data_available or
     * addObserver, which hold it.
     */
    private void notifyObserver(java.util.Map<Long, DatalinkFlightData> created,
                                java.util.Map<Long, DatalinkFlightData> updated,
                                java.util.List<Long> deleted)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	if((created.size() > 0 || updated.size() > 0 || deleted.size() > 0) && !isExiting)
        {
            if (logger.isDebugEnabled())
            {
                Logger.CDMW_DEBUG_9(logger, "Notify " + created.size() + " created samples, " + updated.size() +
                        " updated samples and " + deleted.size() + " deleted samples.");
	    }

	    java.util.Iterator topicIter = topicObservers.iterator();
            // isExiting is checked before each observer and each entry, so close can cut a
            // delivery short partway through.
            while(topicIter.hasNext() && !isExiting)
            {
		try
		{
                    AbstractTopicObserver<DatalinkFlightData> topicObserver =
                        (AbstractTopicObserver<DatalinkFlightData>) topicIter.next();
                    topicObserver.onDataUpdate (created, updated, deleted);
                }
		catch (java.lang.Throwable e)
		{
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                }
            }

	    java.util.Iterator instanceIter = instanceObservers.iterator();
            while (instanceIter.hasNext() && !isExiting) {
                AbstractInstanceObserver<DatalinkFlightData> instanceObserver =
                    (AbstractInstanceObserver<DatalinkFlightData>) instanceIter.next();
                // Every caller passes TreeMaps for created and updated, so instance observers see
                // handles in ascending order within each kind of event.
                java.util.Iterator createdIter = created.entrySet().iterator();
                while (createdIter.hasNext() && !isExiting) {
                    try {
                        Map.Entry<Long, DatalinkFlightData> entry =
                            (Map.Entry) createdIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.CREATION, entry.getKey(),
                                entry.getValue());
                    } catch (java.lang.Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
                java.util.Iterator updatedIter = updated.entrySet().iterator();
                while (updatedIter.hasNext() && !isExiting) {
                    try {
                        Map.Entry<Long, DatalinkFlightData> entry =
                            (Map.Entry) updatedIter.next();
                        instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
                                entry.getKey(), entry.getValue());
                    } catch (java.lang.Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
		}
                java.util.Iterator deletedIter = deleted.iterator();
                while (deletedIter.hasNext() && !isExiting) {
                    try {
                        Long handle = (Long) deletedIter.next();
                        // A deletion carries a null value because only the handle is known.
                        instanceObserver.onDataUpdate(DataUpdateEvent.DELETION, handle, null);
                    } catch (java.lang.Throwable e) {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                    }
                }
            }
        }

	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    }

    /**
     * Returns the topic-name-plus-domain-id string built in the constructor, which does not change
     * afterwards.
     */
    public String getInstanceIdentifier ()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return dataStoreName;
    }

    /**
     * Turns a DDS return code into its constant name for log and exception messages; any code not
     * listed gives "UNKNOWN", and the empty initial value is always replaced by the switch.
     */
    protected String returnCodeToString(int code)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code = " + code);

        String result = "";

        switch(code)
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
     * Removes from the reader the already-read samples of one disposed instance, so later reads
     * with ANY_SAMPLE_STATE stop returning it; the taken data is discarded. It returns RETCODE_OK
     * when close has begun (nothing is taken) or when the take succeeds. Any other take result,
     * RETCODE_NO_DATA included, gives RETCODE_ERROR. Callers invoke it right after reading the
     * instance, which is what puts its samples in the READ state. Unexpected throwables become a
     * DataReaderException after the loan is returned.
     */
    protected int takeInstance (long handle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = DDS.RETCODE_NO_DATA.value;
        int retCode = DDS.RETCODE_OK.value;
        if(isExiting)
        {
            return retCode;
        }

	DatalinkFlightDataSeqHolder dataSeq = new DatalinkFlightDataSeqHolder();
	SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();

	try
	{
	    // Only READ samples of disposed instances match, so an unread sample that arrived after
	    // the caller's read is left in the reader for on_data_available_by_slice, which takes
	    // disposed samples in any sample state.
	    result = reader.take_instance(dataSeq, infoSeq,
					  DDS.LENGTH_UNLIMITED.value,
					  handle,
					  DDS.READ_SAMPLE_STATE.value,
					  DDS.ANY_VIEW_STATE.value,
					  DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);
	    if (result != DDS.RETCODE_OK.value) {
                String MESSAGE = "take_instance failed with code "
                        + returnCodeToString(result) + ". A DDS event occurs quickly on "
                        + "this instance since last read...";
                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                retCode = DDS.RETCODE_ERROR.value;
            }
            else if (null != dataSeq.value)
            {
		// The loan is returned only for a non-empty sequence; the samples themselves are never
		// inspected.
		if (dataSeq.value.length > 0)
		{
		    reader.return_loan(dataSeq, infoSeq);
                }
	    }
	}
        catch (java.lang.Throwable e)
        {
	    // The loaned buffers are handed back before the exception leaves, so a failed take does
	    // not keep them.
	    if (null != dataSeq.value)
	    {
		if (dataSeq.value.length > 0)
		{
                    reader.return_loan(dataSeq, infoSeq);
			}
	    }

	    String message = UNEXPECTED_EXCEPTION + e;
	    com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex =
                new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        } // try ... catch


        return retCode;
    }

    /**
     * Prepares this reader for a new observer. addObserver calls it with obsMutex held and exactly
     * one argument non-null, before the observer joins its set. On the first call it installs this
     * object as topic listener and then as reader listener. If either set_listener fails, a
     * DataReaderException is thrown, the matching flag stays false so the next addObserver tries
     * again, and the observer is not added. It then picks first-observer or later-observer
     * synchronization from noObserverSet, which still describes the sets without the new observer.
     */
    protected void synchronize(
            AbstractTopicObserver<DatalinkFlightData> topicObserver,
            AbstractInstanceObserver<DatalinkFlightData> instanceObserver)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int status = DDS.STATUS_MASK_NONE.value;
        if(!topicListenerSet)
        {
            // If the observer is the first, the CofDataReader set itself as
            // DDS topic listener before reading data.
            Logger.CDMW_DEBUG_9(logger, "Set itself as topic DDS listener");
            // An all-data-disposed status flagged before any topic listener existed is handled
            // here, by calling on_all_data_disposed directly, before the listener is installed.
            status = topic.get_status_changes();
            if ((DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value & status) != 0)
            {
                 AllDataDisposedTopicStatusHolder statusHolder =
                         new AllDataDisposedTopicStatusHolder();
                 topic.get_all_data_disposed_topic_status(statusHolder);
                 Logger.CDMW_DEBUG_9(logger, "AllDataDisposedTopicStatus: " +
                             statusHolder.value.total_count);
                 // Unlock the lock of the obsMutex before notification to the
                 // in class thread.
                 Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.unlock");
                 // on_all_data_disposed takes obsMutex itself, so the lock held by addObserver is
                 // released around the call and taken back afterwards; meanwhile other threads can
                 // take obsMutex. The new observer is not yet in either set, so only existing
                 // observers are told, and knownHandles and dataQueue are emptied.
                 obsMutex.unlock();
                 Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.unlock");
                 // the on_all_data_disposed call back is generated.
                 this.on_all_data_disposed(topic);
                 // After notification thread set itself as topic listener.
                 Logger.CDMW_DEBUG_9(logger, "BEFORE this.obsMutex.lock");
                 obsMutex.lock();
                 Logger.CDMW_DEBUG_9(logger, "AFTER this.obsMutex.lock");
             }
	    // The topic listener asks for both ALL_DATA_DISPOSED and DATA_AVAILABLE, while the reader
	    // listener below asks only for DATA_AVAILABLE.
	    int result = topic.set_listener(this,
					    DDS.ALL_DATA_DISPOSED_TOPIC_STATUS.value
					    | DDS.DATA_AVAILABLE_STATUS.value);

	    if (result != DDS.RETCODE_OK.value)
            {
		String message =
		    "An exception has occurred while setting DDS listener: "
		    + returnCodeToString(result);
                com.calnevel.cpr.comw.ddsdatareader.DataReaderException e =
                    new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
	        throw e;
            }
	    topicListenerSet = true;
        }

	if(!ddsListenerSet)
	{
            // If the observer is the first, the CofDataReader set itself as
            // DDS data reader listener before reading data.
            Logger.CDMW_DEBUG_9(logger, "Set itself as DDS listener");
	    int result = reader.set_listener
		(this, DDS.DATA_AVAILABLE_STATUS.value);

	    if (result != DDS.RETCODE_OK.value)
            {
		String message =
		    "An exception has occurred while setting DDS listener: "
		    + returnCodeToString(result);
                com.calnevel.cpr.comw.ddsdatareader.DataReaderException e =
                    new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
	        throw e;
            }

	    ddsListenerSet = true;
	}

	if(noObserverSet)
	{
            // There is no other observer, so only the new observer must
            // be synchronized.
	    synchronizeFirstObserver(topicObserver, instanceObserver);
        }
        else
        {
            // There is at least one other observer, so the synchronization
            // of the others have to be done: other observers are notified
            // about creation, update or deletion that have occurred since the
            // last sample read was done by the CofDataReader.
            synchronizeNotFirstObserver(topicObserver, instanceObserver);
	}

        Logger.CDMW_DEBUG_9(logger, "New observer synchronisation ok");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "New observer synchronisation ok");

    }

    /**
     * Used when no observer exists yet. Reads all samples under readMutex and rebuilds
     * knownHandles, notifying only the new observer: alive valid instances as creations, unread
     * samples of recorded handles as updates, and recorded handles found disposed as deletions.
     */
    protected void synchronizeFirstObserver(
            AbstractTopicObserver<DatalinkFlightData> topicObserver,
            AbstractInstanceObserver<DatalinkFlightData> instanceObserver
            )
    {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        // Creations are handed to the new observer in chunks once this many have piled up, which
        // bounds the size of each early delivery.
        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        long sHandle = 0;
      	boolean continueLoop = true;
        boolean nextSampleAvailable = true;

        DatalinkFlightData sample = null;
        SampleInfo info = null;

        int result = DDS.RETCODE_OK.value;
        int i = 0;

        // Every sample is read at once.
        final int sampleSize = DDS.LENGTH_UNLIMITED.value;
        // Handles of alive samples without valid data met in this pass.
        java.util.Set<Long> invalidHandles = new java.util.HashSet<Long>();


        java.util.Map<Long, DatalinkFlightData> createdNewObs =
            new TreeMap<Long, DatalinkFlightData>();
        java.util.Map<Long, DatalinkFlightData> updatedNewObs =
            new TreeMap<Long, DatalinkFlightData>();
        java.util.List<Long> deletedNewObs = new ArrayList<Long>();

        //creation of loan data for each read...
        DatalinkFlightDataSeqHolder dataSeq =
             new DatalinkFlightDataSeqHolder();

        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
    	Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        readMutex.lock();
    	Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
        try
        {
          // knownHandles is rebuilt from scratch while readMutex is held, so a handle counts as
          // seen only once this pass has met it. Samples queued by readInstance are dropped
          // because the full read below returns them again while they stay in the reader.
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
        	// While this is set, readInstance called on this thread, for example from an observer
        	// callback below, throws instead of waiting on readMutex, which this thread holds
        	// until the finally block.
        	this.callBackTheadId = Thread.currentThread().getId();

          Logger.CDMW_DEBUG_NOALERT(logger,  "com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataCofDataReader "
            + "synchronize a new observer (when there is no observer set).");

          // Reads leave samples in the reader and ANY_SAMPLE_STATE also matches samples already
          // read, so a later read can return an instance recorded earlier. The loop ends on
          // NO_DATA or as soon as continueLoop is cleared.
          while(nextSampleAvailable && continueLoop)
          {
              Logger.CDMW_DEBUG_9(logger, "Read samples(",
                  Integer.valueOf(sampleSize),
                  "):" + " ANY_SAMPLE_STATE," + " ANY_VIEW_STATE,"
                    + " ANY_INSTANCE_STATE.");

              // This return still runs the finally block, which clears callBackTheadId and
              // releases readMutex; the previous read's loan has already been returned at that
              // point.
              if (isExiting) return;
              // With LENGTH_UNLIMITED and every state mask, a read returns all samples in the
              // reader, read or not, for alive, no-writer and disposed instances alike. Example:
              // with three alive valid instances A, B and C, the first read records all three as
              // creations. The second read returns them again, and the first repeat clears
              // continueLoop, so the loop ends after that second read.
              result = reader.read (dataSeq, infoSeq, sampleSize,
                                      DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                                              DDS.ANY_INSTANCE_STATE.value);

              if(result == DDS.RETCODE_OK.value)
              {
                  if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
                  {
                      Logger.CDMW_DEBUG_9(logger, THERE_ARE, Integer.valueOf(dataSeq.value.length),
                      SAMPLES_MATCH);
                      for (i=0; i<dataSeq.value.length; i++)
                      {
                          if (logger.isEnabledFor(com.calnevel.cpr.comw.commontech.CommonDefs.PERFO_DEBUG_DEV))
                          {
                            com.calnevel.cpr.comw.commontech.CommonDefs.COMW_PERFO_DEBUG_DEV(logger, 
                                    "Creation or update source_timestamp = " + 
                                    infoSeq.value[i].source_timestamp.sec + 
                                    " (sec)," + infoSeq.value[i].source_timestamp.nanosec + 
                                    " (nanosec), reception_timestamp = " + 
                                    infoSeq.value[i].reception_timestamp.sec + 
                                    " (sec), " + infoSeq.value[i].reception_timestamp.nanosec +
                                    " (nanosec)");
                          }
                          sHandle = infoSeq.value[i].instance_handle;
                          sample = dataSeq.value[i];
                          info = infoSeq.value[i];
                          
                            // Only the newest sample of each instance in this read (sample_rank 0)
                            // is used.
                            if(0 == info.sample_rank)
                            {
                                if(DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value != info.instance_state)
                                {
                                    if(info.valid_data)
                                    {
                                        // Map.put returns the previous value. null marks the first
                                        // meeting in this pass and a creation for the new
                                        // observer. Non-null means the instance was already
                                        // recorded, which stops the loop after this batch. Either
                                        // way the stored count becomes this sample's
                                        // disposed_generation_count.
                                        if(null == this.knownHandles.put(sHandle, info.disposed_generation_count))
                                        {
                                            Logger.CDMW_DEBUG_NOALERT(logger,
                                                    "Sample with handle ", Long.valueOf(sHandle),
                                                    " has its disposed_generation_count attribute equals to ",
                                                Integer.valueOf(info.disposed_generation_count));
                                            Logger.CDMW_DEBUG_9(logger,
                                                    "Sample with handle ", Long.valueOf(sHandle),
                                                    " is alive: notify new obs about creation.");
                                            // readMap and takeMap are updated only while
                                            // PERFO_DEBUG_RDI logging is enabled; they feed
                                            // logStat and nothing else.
                                            if (logger.isEnabledFor(com.calnevel.cpr.comw.commontech.CommonDefs.PERFO_DEBUG_RDI))
                                            {
                                                if(!readMap.containsKey(sHandle))
                                                {
                                                    readMap.put(sHandle, Integer.valueOf(1));
                                                    takeMap.put(sHandle, Integer.valueOf(0));
                                                } else {
                                                    int counter = readMap.get(sHandle).intValue();
                                                    readMap.put(sHandle, counter + 1);
                                                }
                                                final String functionName = "read synchronizeFirstObserver";
                                                logStat(functionName, sHandle, info.source_timestamp);
                                            }

                                            createdNewObs.put(sHandle, sample);
                                            dataNb++;
                                        }
                                        else
                                        {
                                            continueLoop = false;
                                            // A repeated handle whose sample is unread again has
                                            // received a new sample since its first read in this
                                            // pass, so the new observer gets it as an update after
                                            // the creation.
                                            if(DDS.NOT_READ_SAMPLE_STATE.value ==
                                               info.sample_state)
                                            {
                                                Logger.CDMW_DEBUG_9(logger,
                                                        "Sample with handle ",
                                                        Long.valueOf(sHandle),
                                                        " is alive: notify new obs about update.");
                                                if (logger.isEnabledFor(com.calnevel.cpr.comw.commontech.CommonDefs.PERFO_DEBUG_RDI))
                                                {
                                                    if(!readMap.containsKey(sHandle))
                                                    {
                                                        readMap.put(sHandle, Integer.valueOf(1));
                                                        takeMap.put(sHandle, Integer.valueOf(0));
                                                    } else {
                                                        int counter = readMap.get(sHandle).intValue();
                                                        readMap.put(sHandle, counter + 1);
                                                    }
                                                    final String functionName = "read synchronizeFirstObserver";
                                                    logStat(functionName, sHandle, info.source_timestamp);
                                                }

                                                updatedNewObs.put(sHandle, sample);
                                            }
                                        }
                                    }
                                    else if(!invalidHandles.add(sHandle))
                                    {
                                        // Such a sample changes nothing else, so the loop ends
                                        // when it comes again.
                                        continueLoop = false;
                                    }
                                }
                                else
                                {
                                    Logger.CDMW_DEBUG_9(logger,
                                            "Sample with handle ", Long.valueOf(sHandle),
                                            " is deleted. Take it to clean topic for next read.");
                                    // A disposed instance is taken so its already-read samples
                                    // stop showing up in the following reads. If the take fails
                                    // the loop stops. A handle recorded earlier in this pass is
                                    // reported to the new observer as deleted.
                                    int retCodeTake = this.takeInstance(sHandle);
                                    if(retCodeTake == DDS.RETCODE_ERROR.value)
                                    {
                                        continueLoop = false;
                                    }
                            
                              if(null != this.knownHandles.remove(
                                    Long.valueOf(sHandle)))
                              {
                                    deletedNewObs.add(Long.valueOf(sHandle));
                              }
                        }
                    }
                    else
                    {
                        // sHandle was already set from this sample, so the message names the
                        // ignored instance.
                        String MESSAGE = "A sample with handle "
                            + sHandle + " has sample_rank > 0!"
                            + " Historical data not supported."
                            + " Sample ignored.";
                        Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    }
                  }
                  // The loan is returned after every read, so the reader's buffers are released
                  // before the next read in the loop.
                  if (dataSeq.value.length>0)
                  {
                     reader.return_loan (dataSeq, infoSeq);
                  }

                  // Creations reach the new observer in chunks. The check runs after each read, so
                  // a chunk holds all creations gathered once there are 100 or more.
                  if((MAX_DATA_NUMBER <= dataNb))
                  {
                    // addObserver passes exactly one non-null observer, so at most one of these
                    // branches runs.
                    if (null != topicObserver)
                    {
                      try
                      {
                          topicObserver.onDataUpdate (createdNewObs,
                                                      new TreeMap<Long, DatalinkFlightData>(),
                                                      new ArrayList<Long>());
                      }
                      catch (java.lang.Throwable e)
                      {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                      }
                    }
                    else if (null != instanceObserver)
                    {
                      java.util.Iterator createdIter = createdNewObs.entrySet().iterator();
                      while(createdIter.hasNext())
                      {
                        java.util.Map.Entry<Long, DatalinkFlightData> entry =
                                                    (java.util.Map.Entry)createdIter.next();
                        try
                        {
                          instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                                        entry.getKey(),
                                                        entry.getValue());
                        }
                        catch(java.lang.Throwable e)
                        {
                          Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                        }
                      }
                    }
                    // Cleared so that the delivery after the loop sends only creations gathered
                    // since this chunk.
                    createdNewObs.clear();
                    dataNb = 0;
                  }
              }

            }
            else if(result == DDS.RETCODE_NO_DATA.value)
            {
              Logger.CDMW_DEBUG_9(logger, "There is no sample matching criteria.");
              nextSampleAvailable = false;
            } // end else if
            else
            {
              String message = "An exception has occured while reading: " +
                                  returnCodeToString(result);
              com.calnevel.cpr.comw.ddsdatareader.DataReaderException e =
                    new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                throw e;
            } // end else
          }
          // Remaining creations go out in a call of their own, then updates and deletions
          // together, so a topic observer sees every creation of this pass before any update. A
          // handle created and later found disposed in this pass is reported first as created and
          // then as deleted.
          if(null != topicObserver)
          {
          try
          {
            topicObserver.onDataUpdate (createdNewObs,
                                        new TreeMap<Long, DatalinkFlightData>(),
                                        new ArrayList<Long>());
            }
          catch (java.lang.Throwable e)
          {
            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
          }
          try
          {
            topicObserver.onDataUpdate (new TreeMap<Long, DatalinkFlightData>(),
                                        updatedNewObs,
                                        deletedNewObs);
          }
          catch (java.lang.Throwable e)
          {
            Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
          }

          }
          else if (null != instanceObserver)
          {
            java.util.Iterator createdIter = createdNewObs.entrySet().iterator();
            while(createdIter.hasNext())
            {
              java.util.Map.Entry<Long, DatalinkFlightData> entry =
                (java.util.Map.Entry)createdIter.next();
              try
              {
                instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                              entry.getKey(),
                                              entry.getValue());
              }
              catch(java.lang.Throwable e)
              {
                Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
              }
            }

            java.util.Iterator updatedIter = updatedNewObs.entrySet().iterator();
            while(updatedIter.hasNext())
            {
              java.util.Map.Entry<Long, DatalinkFlightData> entry =
                (java.util.Map.Entry)updatedIter.next();
              try
              {
                  instanceObserver.onDataUpdate(DataUpdateEvent.UPDATE,
                                            entry.getKey(),
                                            entry.getValue());
              }
              catch(java.lang.Throwable e)
              {
                Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
              }
            }
            java.util.Iterator<Long> deletedIter = deletedNewObs.iterator();
            while(deletedIter.hasNext())
          {
              Long dHandle = deletedIter.next();
              try
              {
                  instanceObserver.onDataUpdate(DataUpdateEvent.DELETION,
                              dHandle, null);
              }
              catch(java.lang.Throwable e)
              {
                Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
              }
            }
          }
        }
        catch(com.calnevel.cpr.comw.ddsdatareader.DataReaderException e)
        {
          // A DataReaderException passes through unchanged after the loan is returned. Any other
          // throwable is wrapped after the loan is returned.
          if ( (null != dataSeq) && (null != dataSeq.value) )
          {
            if(dataSeq.value.length > 0)
            {
                reader.return_loan(dataSeq, infoSeq);
            }
          }
          throw e;
        }
        catch (java.lang.Throwable e)
        {
          if ( (null != dataSeq) && (null != dataSeq.value) )
          {
            if(dataSeq.value.length > 0)
            {
                reader.return_loan(dataSeq, infoSeq);
            }
          }
          String message = UNEXPECTED_EXCEPTION + e;
           com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex =
              new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message, e);
           Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
           FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
           throw ex;
        }
        finally
        {
          // Runs on every exit after the lock is taken, including the early return on isExiting,
          // so readMutex is released on each of them.
          this.callBackTheadId = 0;
          Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
          readMutex.unlock();
          Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
      }
    } // end protected void synchronizeFirstObserver()

    /**
     * Brings in a new observer while others exist. Samples queued by readInstance go to the
     * current observers first. Then every handle in a snapshot of knownHandles is read. The new
     * observer receives each alive instance with valid data as a creation. The current observers
     * receive only what changed since their last notification: unread samples as updates, disposed
     * instances as deletions, and re-created instances as a deletion followed by a creation.
     * Instances not in knownHandles are not visited, so their unread samples stay for
     * on_data_available_by_slice. The new observer is sent only creations here.
     */
    protected void synchronizeNotFirstObserver(
            AbstractTopicObserver<DatalinkFlightData> topicObserver,
            AbstractInstanceObserver<DatalinkFlightData> instanceObserver
            )
    {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        final int MAX_DATA_NUMBER = 100;
        int dataNb = 0;
        DatalinkFlightData sample = null;
        SampleInfo info = null;

        int result = DDS.RETCODE_NO_DATA.value;
        int i = 0;

        java.util.Map<Long, DatalinkFlightData> createdNewObs =
            new TreeMap<Long, DatalinkFlightData>();
        java.util.Map<Long, DatalinkFlightData> createdOthersObs =
                new TreeMap<Long, DatalinkFlightData>();
        java.util.Map<Long, DatalinkFlightData> updatedOthersObs =
                new TreeMap<Long, DatalinkFlightData>();
        java.util.List<Long> deletedOthersObs = new ArrayList<Long>();

        java.util.Set<Long> handles = new java.util.TreeSet<Long>();

        //First of all, notify the already registered observers about
        // the queued data not yet notified
        processAliveData(dataQueue, true);

        // Set after processAliveData, so from here readInstance on this thread throws; the finally
        // block resets it.
        this.callBackTheadId = Thread.currentThread().getId();

        //creation of loan data for each read..
        DatalinkFlightDataSeqHolder dataSeq =
            new DatalinkFlightDataSeqHolder();
        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        try
        {
          Logger.CDMW_DEBUG_NOALERT(logger,  "com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataCofDataReader "
            + "synchronize a new observer (when there is at least one other observer set).");
          Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
          // readMutex is held only while copying knownHandles. The read_instance calls below run
          // without it, and entries are removed from or added to the live map while the copy
          // drives the loop.
          readMutex.lock();
          Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

          java.util.Map<Long, Integer> tmpSet = new java.util.HashMap<Long, Integer>();
          tmpSet.putAll(this.knownHandles);

          Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
          readMutex.unlock();
          Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);

          int knownHandlesSize = tmpSet.size();
          int knownHandlesCounter = 0;
          // The copied disposed_generation_count is the value last recorded for the instance, and
          // is compared below to detect a missed dispose.
          for(java.util.Map.Entry<Long, Integer> entryHandles : tmpSet.entrySet())
          {
            // The finally block still clears callBackTheadId on this return, but the batch
            // gathered so far is not sent.
            if (isExiting) return;
            long handle =0;
            int disposedGenerationCount = 0;
            handle = entryHandles.getKey();
            disposedGenerationCount = entryHandles.getValue();

            knownHandlesCounter++;
            Logger.CDMW_DEBUG_9(logger,
                    "Read instance: LENGTH_UNLIMITED,"
                    + " ANY_SAMPLE_STATE," + " ANY_VIEW_STATE,"
                    + " ANY_INSTANCE_STATE.", "knownHandle=", Long.valueOf(handle));
            // Every sample the reader holds for this instance is returned, whatever its sample,
            // view or instance state; already-read samples are included so the new observer can
            // receive the current value.
            result = reader.read_instance (dataSeq, infoSeq,
                    DDS.LENGTH_UNLIMITED.value, handle,
                    DDS.ANY_SAMPLE_STATE.value, DDS.ANY_VIEW_STATE.value,
                    DDS.ANY_INSTANCE_STATE.value);
            if(result == DDS.RETCODE_OK.value)
            {
              if (dataSeq != null && dataSeq.value != null && dataSeq.value.length > 0)
              {
                Logger.CDMW_DEBUG_9(logger, THERE_ARE,
                  Integer.valueOf(dataSeq.value.length), SAMPLES_MATCH);
                for (i=0; i<dataSeq.value.length; i++)
                {
                  sample = dataSeq.value [i];
                  info = infoSeq.value [i];

                  // The sample must have a sample_rank == 0 otherwise
                  // it is not the last one. Ignored sample if ot is false.
                  if(info.sample_rank != 0)
                  {
                    String MESSAGE = "A sample with handle "
                        + handle + " has sample_rank > 0!"
                        + " Historical data not supported."
             	       + " Sample ignored.";
		                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                   } // end if
		                else
		                {
                      //This case happen only with this reader
                      //instance where a difference occur between
                      //read and read instance (a sample has been read
                      //twice).
                      if (DDS.NOT_READ_SAMPLE_STATE.value == info.sample_state && !handles.add(handle))
                      {
                        Logger.CDMW_DEBUG_9(logger,
                                "Second sample with handle ", Long.valueOf(handle),
                                ", notify before check this second sample.");
        			          notifyObserver(createdOthersObs, updatedOthersObs,
                                   deletedOthersObs);
                        createdOthersObs.clear();
                        updatedOthersObs.clear();
                        deletedOthersObs.clear();
                        handles.clear();
                        handles.add(handle);
                      }

                      // A disposed instance becomes a deletion for the current observers, is
                      // dropped from knownHandles and is taken out of the reader; a failed take is
                      // only logged. The new observer hears nothing about it.
                      if(DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value == info.instance_state)
                      {
                        Logger.CDMW_DEBUG_9(logger,
                                "A sample with handle ", Long.valueOf (handle),
                                " is deleted: notify other observers.");
                        deletedOthersObs.add(Long.valueOf(handle));
                        this.knownHandles.remove(Long.valueOf(handle));
                        int retCodeTake = takeInstance(handle);
                        if(retCodeTake == DDS.RETCODE_ERROR.value)
                        {
                            Logger.CDMW_DEBUG_9(logger,
                                        "Unable to take the sample with handle ",
                                Long.valueOf(handle));
                        }
                      }
                      else if (info.valid_data)
                      {
                        // Valid data is always given to the new observer;
                        // not yet read samples are also notified to the others.
                                createdNewObs.put (handle, sample);
                        dataNb++;

                        if (info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                        {

                      boolean isOnline = com.calnevel.cpr.comw.commontech.CommonDefs.isOnlineHost();

                      // In order to detect missed dispose in online mode compare new published disposeGenerationCount
                      // with previous known handle read disposeGenerationCount too.

                      if( (info.view_state == DDS.NEW_VIEW_STATE.value)
                        && (info.disposed_generation_count - disposedGenerationCount > 0)
                        && isOnline)
                      {
                          // Example: the snapshot holds 2 for this handle and the sample carries
                          // 3. 3 - 2 = 1 > 0 with a NEW view state on an online host, so the
                          // current observers get a deletion batch at once, then a creation, and
                          // knownHandles records 3. Offline, or with an unchanged count, the same
                          // sample is an update.
                          String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
                            + info.disposed_generation_count + " disposedGenerationCount = "
                            + disposedGenerationCount;
                          Logger.CDMW_DEBUG_NOALERT(logger, message);

                        Logger.CDMW_DEBUG_1_NOALERT(logger,
                            "A sample with handle ", handle, " has been quickly deleted "
                            + "and created, a dispose has been missed: simulate a deletion.");
                        // The deletion is flushed on its own before the creation is queued, so no
                        // single call carries both for this handle.
                        deletedOthersObs.add(Long.valueOf(handle));

                        notifyObserver(createdOthersObs, updatedOthersObs,
                           deletedOthersObs);
                        createdOthersObs.clear();
                        updatedOthersObs.clear();
                        deletedOthersObs.clear();
                        handles.clear();
                        handles.add(handle);

                        Logger.CDMW_DEBUG_9(logger, "A sample with "
                           + "handle ", Long.valueOf(handle), " is created: "
                           + "synchronise new obs and notify other observers.");

                            createdOthersObs.put (handle, sample);
                            this.knownHandles.put(handle, info.disposed_generation_count);
                      }
                      else
                      {
                          String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = "
                            + info.disposed_generation_count + " disposedGenerationCount = "
                            + disposedGenerationCount;
                          Logger.CDMW_DEBUG_NOALERT(logger, message);
                        Logger.CDMW_DEBUG_9(logger, "A sample with handle ",
                           Long.valueOf(handle), " is updated: synchronise new obs and "
                           + "notify other observers.");
                        // An unread sample of a known instance without a generation jump is an
                        // update for the current observers; already-read samples reach only the
                        // new observer.
                        updatedOthersObs.put (handle, sample);
                      }
                        }
                      }
                      else
                      {
                        // An alive sample without valid data changes nothing for either side.
                        String MESSAGE = "A sample with handle "
                            + handle + " is ALIVE (or NO_WRITERS) but data is not valid."
                            + " Sample ignored.";
                        Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                      }
                    } // end else (0 = sample_rank)
                } // end for
              } // end if dataSeq
            } // end if result == DDS.OK
            else
            {
              Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle " +
                           handle + " is unreadable.");
            }
            // The loan is returned after each instance, before the next read_instance.
            if (null != dataSeq && null != dataSeq.value)
            {
              if (dataSeq.value.length > 0)
              {
                reader.return_loan(dataSeq, infoSeq);
              }
            }
            // A flush happens when 100 creations for the new observer have piled up, or after the
            // last handle of the snapshot. The current observers get their batch first, then the
            // new observer its creations. With 250 known instances holding one valid sample each,
            // flushes follow handles 100, 200 and 250. With an empty snapshot the loop body never
            // runs and nothing is sent.
            if((MAX_DATA_NUMBER <= dataNb) || (knownHandlesSize == knownHandlesCounter))
            {
              notifyObserver(createdOthersObs, updatedOthersObs, deletedOthersObs);

              if(null != topicObserver)
              {
            try
            {
                topicObserver.onDataUpdate(createdNewObs, new TreeMap<Long, DatalinkFlightData>(),
                               new ArrayList<Long>());
            }
                catch (java.lang.Throwable e)
                {
                        Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                }
              }
                else if (null != instanceObserver)
          {
            java.util.Iterator createdIter =
                        createdNewObs.entrySet().iterator();
            while(createdIter.hasNext())
            {
                java.util.Map.Entry<Long, DatalinkFlightData> entry =
                        (java.util.Map.Entry)createdIter.next();
                try
                {
                    instanceObserver.onDataUpdate(DataUpdateEvent.CREATION,
                                entry.getKey(),
                                entry.getValue());
                }
                catch(java.lang.Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception: " + e);
                }
            }
          }

          // All batch state is reset together, handles included, so the duplicate check starts
          // over with the next batch.
          createdOthersObs.clear();
          updatedOthersObs.clear();
          deletedOthersObs.clear();
          handles.clear();
          createdNewObs.clear();
          dataNb = 0;
            }
          }
        }
        catch(com.calnevel.cpr.comw.ddsdatareader.DataReaderException e)
        {
          if ( (null != dataSeq) && (null != dataSeq.value) )
          {
            if(dataSeq.value.length > 0)
            {
                reader.return_loan(dataSeq, infoSeq);
            }
          }
          throw e;
        }
        catch (java.lang.Throwable e)
        {
          if ( (null != dataSeq) && (null != dataSeq.value) )
          {
            if(dataSeq.value.length > 0)
            {
                reader.return_loan(dataSeq, infoSeq);
            }
          }
          String message = UNEXPECTED_EXCEPTION + e;

           com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex =
              new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message, e);
           Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
           FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
           throw ex;
        }
        finally
        {
          // Unlike synchronizeFirstObserver, this method no longer holds readMutex here, so only
          // the thread id is reset.
          this.callBackTheadId = 0;
        }

    } /* end protected void synchronizeNotFirstObserver() */

    /**
     * Returns the last valid sample the reader holds for the instance. It returns null when there
     * is none, when the instance is disposed, when DDS answers NO_DATA or BAD_PARAMETER, or when
     * close has begun. It throws when called on a thread inside this reader's callback or
     * synchronization, and wraps other DDS errors in a DataReaderException. Reading marks samples
     * as read, so every unread sample it sees is queued for the observers.
     */
    @Override
    public DatalinkFlightData readInstance(Long handle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        Logger.CDMW_DEBUG_9(logger, "Try to read instance with handle ",handle);

        DatalinkFlightDataSeqHolder dataSeq =
                    new DatalinkFlightDataSeqHolder();


        SampleInfoSeqHolder infoSeq = new SampleInfoSeqHolder();
        int result = DDS.RETCODE_OK.value;
        DatalinkFlightData latestSample = null;
        // callBackTheadId holds the id of the thread running on_data_available_by_slice or a
        // synchronization, so calls made from observer code that this reader is running are
        // rejected here.
        if(Thread.currentThread().getId() == this.callBackTheadId)
        {
            com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex = new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(
        	    "In callback: bad usage of a CofDataReader, can not call readInstance in a callback from this CofDataReader.");
          Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
          FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
          throw ex;
        }
        // We have to wait if a read is in progress
    	Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
        readMutex.lock();
        Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);

        try
        {
          if(this.isExiting)
          {
            return null;
          }
          Logger.CDMW_DEBUG_9(logger, "Read DDS instances:"
                    + " LENGTH_UNLIMITED," + " handle ",
                    handle, ", ANY_SAMPLE_STATE," + " ANY_VIEW_STATE,"
                    + " ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE");

	    // Only alive and no-writer instances match, so a disposed instance yields NO_DATA and thus
	    // a null result.
	    result = reader.read_instance(dataSeq, infoSeq,
					  DDS.LENGTH_UNLIMITED.value,
					  handle, DDS.ANY_SAMPLE_STATE.value,
					  DDS.ANY_VIEW_STATE.value,
					  DDS.ALIVE_INSTANCE_STATE.value
                      | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value);
	    if (result == DDS.RETCODE_OK.value)
	    {
	      if ((dataSeq != null) && (dataSeq.value != null) && (dataSeq.value.length > 0))
	      {
		Logger.CDMW_DEBUG_9(logger, THERE_ARE,
				    Integer.valueOf(dataSeq.value.length), SAMPLES_MATCH);

		DatalinkFlightData sample = null;
		SampleInfo info = null;


            for (int i=0; i<dataSeq.value.length; i++)
            {
                sample = dataSeq.value [i];
                info = infoSeq.value [i];

                // The sample must have a sample_rank == 0 otherwise
                // it is not the last one. Ignored sample if ot is false.
                if(info.sample_rank != 0)
                {
                    String MESSAGE = "A sample with handle "
                        + handle + " has sample_rank > 0!"
             	        + " Historical data not supported."
             	       + " Sample ignored.";
		    Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                }
		else
		{
		    // on_data_available_by_slice reads only NOT_READ samples, and this read turns them
		    // into READ samples. Without the queue the observers would never learn of these
		    // changes. processAliveData drains the queue on the next callback or synchronization.
		    // Samples without valid data are queued with null data and are only logged there.
		    if(info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
            	    {
                        dataQueueMutex.lock();
                        try
                        {
                            if(info.valid_data){
                                SampleData pair = new SampleData(info, sample);
                                this.dataQueue.addLast(pair);
                            }
                            else{
                                SampleData pair = new SampleData(info, null);
                                this.dataQueue.addLast(pair);
		    }
                        }
                        finally
                        {
                            dataQueueMutex.unlock();
                        }
                    }
		    // Each valid sample replaces the previous one, so the last valid sample in the
		    // sequence is returned; with samples A then B, B is returned.
		    if(info.valid_data)
		    {
			latestSample = sample;
		    }

                }

            } // end for
            //usage of return loan is mandatory here
            if(dataSeq.value.length>0)
            {
              reader.return_loan (dataSeq, infoSeq);
            }

	      }
	    }
        else if(result == DDS.RETCODE_BAD_PARAMETER.value)
	    {
            // BAD_PARAMETER is treated like no data, so a handle the reader rejects gives null
            // rather than an exception.
            latestSample = null;
        }
        else if(result != DDS.RETCODE_NO_DATA.value)
	    {
        String message =
                "An error has occured while reading: " + returnCodeToString(result);
               com.calnevel.cpr.comw.ddsdatareader.DataReaderException e =
                   new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message);
                Logger.CDMW_WARN_NOALERT(logger, e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
               throw e;
	      }

        }
        catch(com.calnevel.cpr.comw.ddsdatareader.DataReaderException e)
        {
          // The exception built above is rethrown as is, so the branch below does not wrap it a
          // second time.
          throw e;
        }
        catch (java.lang.Throwable e)
        {
          if ( (null != dataSeq) && (null != dataSeq.value) )
          {
                if(dataSeq.value.length > 0)
                {
              reader.return_loan (dataSeq, infoSeq);
            }
          }

          String message = "In read_instance with handle " + handle
                         + ", unexpected exception caught: " + e;
	    com.calnevel.cpr.comw.ddsdatareader.DataReaderException ex =
		new com.calnevel.cpr.comw.ddsdatareader.DataReaderException(message, e);
            Logger.CDMW_WARN_NOALERT(logger, ex.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ex);
            throw ex;
        }
        finally
        {
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
        readMutex.unlock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "ReadInstance ok");
        return latestSample;
    }

    /**
     * Turns alive samples into observer notifications and keeps knownHandles in step. Samples are
     * removed from the front, so they are handled in arrival order. A valid sample whose handle is
     * not in knownHandles becomes a creation and is recorded there. A known handle becomes an
     * update, except that a NEW view with a higher disposed_generation_count on an online host
     * gives a deletion followed by a creation. mutexLockNeeded must be true for the shared
     * dataQueue and may be false for a list only the caller holds.
     */
    private void processAliveData(
        java.util.LinkedList<SampleData> aDataQueue, boolean mutexLockNeeded)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        java.util.Map<Long, DatalinkFlightData> created =
            new java.util.TreeMap<Long, DatalinkFlightData>();
        java.util.Map<Long, DatalinkFlightData> updated =
            new java.util.TreeMap<Long, DatalinkFlightData>();
        java.util.List<Long> deleted = new java.util.ArrayList<Long>();

        java.util.Set<Long> handles = new java.util.TreeSet<Long> ();

        // The queue lock is held while draining but released around each notifyObserver call, so
        // observer code does not run under it and readInstance on another thread can keep
        // queueing.
        if(mutexLockNeeded)
        {
            this.dataQueueMutex.lock();
        }
        try
        {
            while( ! aDataQueue.isEmpty() && !this.isExiting) {

            SampleData pair = aDataQueue.removeFirst();
            SampleInfo info = pair.info;
            DatalinkFlightData data = pair.data;
            Long handle = info.instance_handle;
            
            // The sample must have a sample_rank == 0 otherwise
            // it is not the last one. Ignored sample if it is false.
            if(info.sample_rank != 0)
            {
                String MESSAGE = "A sample with handle "
                    + handle + " has sample_rank > 0!"
            	    + " Historical data not supported."
             	    + " Sample ignored.";
                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
            }
            else if(info.valid_data)
            {

                if (logger.isEnabledFor(com.calnevel.cpr.comw.commontech.CommonDefs.PERFO_DEBUG_RDI))
                {
                    if(!readMap.containsKey(handle))
                    {
                        readMap.put(handle, Integer.valueOf(1));
                        takeMap.put(handle, Integer.valueOf(0));
                    } 
                    else 
                    { 
                        int counter = readMap.get(handle).intValue();
                        readMap.put(handle, counter + 1);
                    }
                    final String functionName = "read processAliveData";
                    logStat(functionName, handle, info.source_timestamp);
                }

                // A second valid sample for a handle already in this batch sends the batch first.
                // Each handle therefore appears at most once per notification, and an older value
                // is not overwritten in the map before observers see it.
                if(!handles.add(handle))
                {
                    if(mutexLockNeeded) dataQueueMutex.unlock();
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
                        if(mutexLockNeeded) dataQueueMutex.lock();
                    }
                }

                if(info.view_state == DDS.NEW_VIEW_STATE.value)
                {
                    if(this.knownHandles.containsKey(handle))
                    {
                        Logger.CDMW_DEBUG_NOALERT(logger,
                                "For handle ", handle,
                                ", NEW disposed_generation_count=", info.disposed_generation_count,
                                ", OLD disposed_generation_count=",
                                this.knownHandles.get(handle));

                      boolean isOnline = com.calnevel.cpr.comw.commontech.CommonDefs.isOnlineHost();
                      // the amount of instance state changes since the last time the instance
                      // transitioned ot not_alive_disposed_instance_state.
                      if((info.disposed_generation_count - this.knownHandles.get(handle) > 0)
                        && isOnline)
                      {
                          // Example: knownHandles holds 4 and the sample carries 5 on an online
                          // host. 5 - 4 = 1 > 0, so the handle is reported deleted in a batch of
                          // its own, then created in the next batch, and knownHandles holds 5.
                          // With 4 and 4, or offline, the sample is an update.
                          String message = "Case isOnlineHost TRUE, we simulate delete and create. values: info.disposed_generation_count = "
                            + info.disposed_generation_count + " this.knownHandles.get(handle) = "
                            + this.knownHandles.get(handle);
                          Logger.CDMW_DEBUG_NOALERT(logger, message);

                        Logger.CDMW_DEBUG_1_NOALERT(logger,
                            "A sample with handle ", handle, " has been quickly deleted "
                            + "and created, a dispose has been missed: simulate a deletion.");
                        deleted.add(handle);
                        this.knownHandles.remove(handle);
                        if(mutexLockNeeded) dataQueueMutex.unlock();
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
                            if(mutexLockNeeded) dataQueueMutex.lock();
                        }

                        Logger.CDMW_DEBUG_9(logger, "The instance having ", handle
                           , " as handle has been created.");
                        created.put(handle, data);
                        this.knownHandles.put(handle, info.disposed_generation_count);
                      }
                      else
                      {
                          String message = "Normal Case Values: isOnlineHost = " + isOnline + " info.disposed_generation_count = "
                            + info.disposed_generation_count + " this.knownHandles.get(handle) = "
                            + this.knownHandles.get(handle);
                          Logger.CDMW_DEBUG_NOALERT(logger, message);

                        Logger.CDMW_DEBUG_9(logger, "The instance having ", handle, " as handle has been "
                            + "updated.");
                        updated.put(handle, data);
                      }
                    }
                    else
                    {
                        Logger.CDMW_DEBUG_9(logger, "The instance having ", handle, " as handle has been created.");
                        created.put(handle, data);
                        this.knownHandles.put(handle, info.disposed_generation_count);
                    }
                }
                else if(this.knownHandles.containsKey(handle))
                {
                        Logger.CDMW_DEBUG_9(logger, "The instance having ", handle, " as handle has been "
                        + "updated.");
                      // A NOT_NEW sample of a known instance is always an update; the
                      // disposed_generation_count is not compared on this path.
                      updated.put(handle, data);
                }
                else
                {
                    Logger.CDMW_DEBUG_NOALERT(logger, "A sample with handle ", handle,
                        " is NOT_NEW and UNKNOWN: simulate a creation.");
                    // A NOT_NEW sample whose handle is missing from knownHandles, for instance
                    // after on_all_data_disposed emptied the map, is reported as a creation so
                    // observers learn of the instance.
                    created.put(handle, data);
                    this.knownHandles.put(handle, info.disposed_generation_count);
                }
            }
            else
            {
                String MESSAGE = "A sample with handle "
                             + handle + " is ALIVE (or NO_WRITERS) but data is not valid."
             	     + " Sample ignored.";
                Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
            }
        }
        }
        finally
        {
            if(mutexLockNeeded)
            {
                this.dataQueueMutex.unlock();
            }
        }

        // The last batch is sent after the queue lock is released; if it is empty, notifyObserver
        // sends nothing.
        this.notifyObserver(created, updated, deleted);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    } // end processAliveData

    /**
     * Handles a topic-wide dispose. Under obsMutex every topic and instance observer gets
     * onAllDataDisposed, each in its own try. knownHandles and the queued samples are then
     * dropped, so later samples of any handle are reported as creations. DDS calls it through the
     * topic listener, and synchronize calls it directly after releasing obsMutex.
     */
    public void on_all_data_disposed(
            Topic aTopic)
    {
        FunctionLogger.CDMW_LOG_FUNCTION (logger,"");
        Logger.CDMW_INFO_NOALERT(logger, "All data disposed on this topic, start observers notification");
        this.obsMutex.lock();
    try
    {
            for(AbstractTopicObserver<DatalinkFlightData> topicObserver : this.topicObservers)
            {
                try
                {
                    topicObserver.onAllDataDisposed ();
                }
                catch (java.lang.Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }
            for (AbstractInstanceObserver<DatalinkFlightData> instanceObserver : this.instanceObservers)
            {
                try
                {
                    instanceObserver.onAllDataDisposed ();
                }
                catch (java.lang.Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }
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

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "");
    }

    /**
     * INCONSISTENT_TOPIC is not in the mask synchronize passes to topic.set_listener; this only
     * logs.
     */
    public void
    on_inconsistent_topic(Topic the_topic, InconsistentTopicStatus status)
    {
        Logger.CDMW_INFO_NOALERT (logger,
                                  "on_inconsistent_topic call back was called by DDS on this topic !");
    }

    /**
     * DDS callback for the reader's DATA_AVAILABLE status. obsMutex is held for the whole run, so
     * addObserver and deleteObserver wait and no synchronization overlaps it. Work is done in
     * slices of 10 samples per take and per read. The loop repeats while a slice reports that a
     * call came back full, and stops when none does or close begins. With 25 unread alive samples
     * and nothing disposed, slices return 10, 10 and 5 and the loop stops after the third; with
     * exactly 10, a second slice finds nothing and ends it.
     */
    public void on_data_available(DataReader the_reader)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
        boolean finished = false;
        obsMutex.lock();
        try
        {
            while(!finished && !this.isExiting)
            {
                finished = !on_data_available_by_slice(the_reader, 10);
            } // end while
        } // end try
        finally
        {
            obsMutex.unlock();
        } // end finally
    } /* end on_data_available(). */

    /**
     * Processes one slice. Samples queued by readInstance go first. Then, with readMutex held only
     * for the two DDS calls, it takes up to sampleSize samples of disposed instances and reads up
     * to sampleSize unread samples of alive or no-writer instances. Deletions are notified before
     * the alive samples pass through processAliveData. It returns true when either call returned
     * sampleSize samples or more. It returns false otherwise, when no observer is registered, or
     * after a throwable. DDS errors and throwables go to the error handlers instead of being
     * thrown.
     */
    public boolean on_data_available_by_slice(DataReader the_reader, int sampleSize)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "DDS notification: data changed on this topic.");
        boolean result = false;
        this.callBackTheadId = Thread.currentThread().getId();
        //creation of loan data for each read..

        DatalinkFlightDataSeqHolder dataSeqAlive =
                                        new DatalinkFlightDataSeqHolder();
        SampleInfoSeqHolder infoSeqAlive = new SampleInfoSeqHolder();
        int resultAlive = DDS.RETCODE_NO_DATA.value;

        DatalinkFlightDataSeqHolder dataSeqDeletions =
                                        new DatalinkFlightDataSeqHolder();
        SampleInfoSeqHolder infoSeqDeletions = new SampleInfoSeqHolder();
        int resultDeletions = DDS.RETCODE_NO_DATA.value;
        try
        {
            // With no observer nothing is read or taken, so the samples stay in the reader for
            // synchronizeFirstObserver's full read when an observer arrives.
            if(this.noObserverSet)
            {
                return result;
            }
            Logger.CDMW_DEBUG_9(logger, "DDS notification: data changed on this topic.");

            // Queued samples are processed before new ones, so their changes come ahead of newer
            // samples of the same handles.
            this.processAliveData(this.dataQueue, true);
            Logger.CDMW_DEBUG_NOALERT(logger, WAIT_LOCK);
            this.readMutex.lock();
            Logger.CDMW_DEBUG_NOALERT(logger, DONE_LOCK);
            try
            {
                // This true result is not acted on, because on_data_available also checks
                // isExiting; both finally blocks still run.
                if(this.isExiting) return true;
                Logger.CDMW_DEBUG_9(logger, "Take DDS instances:" + " LENGTH_UNLIMITED,"
                                    + " ANY_SAMPLE_STATE," + " ANY_VIEW_STATE,"
                                    + " NOT_ALIVE_DISPOSED_INSTANCE_STATE.");
                // Disposed samples are taken whatever their sample state and so leave the reader.
                // Alive samples are only read, so they stay available to later ANY_SAMPLE_STATE
                // reads such as synchronizeFirstObserver's and readInstance's.
                resultDeletions = reader.take(dataSeqDeletions, infoSeqDeletions,
                        sampleSize, DDS.ANY_SAMPLE_STATE.value,
                                DDS.ANY_VIEW_STATE.value,
                                DDS.NOT_ALIVE_DISPOSED_INSTANCE_STATE.value);

                Logger.CDMW_DEBUG_9(logger, "Read DDS instances:" + " LENGTH_UNLIMITED,"
                          + " NOT_READ_SAMPLE_STATE," + " ANY_VIEW_STATE,"
                          + " ALIVE_INSTANCE_STATE|NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.");
                resultAlive = reader.read (dataSeqAlive, infoSeqAlive, sampleSize,
                        DDS.NOT_READ_SAMPLE_STATE.value,
                        DDS.ANY_VIEW_STATE.value,
                                  DDS.ALIVE_INSTANCE_STATE.value
                    | DDS.NOT_ALIVE_NO_WRITERS_INSTANCE_STATE.value
                                );
            }
            finally
            {
                Logger.CDMW_DEBUG_NOALERT(logger, WAIT_UNLOCK);
                this.readMutex.unlock();
                Logger.CDMW_DEBUG_NOALERT(logger, DONE_UNLOCK);
            }

            SampleInfo info = null;

            if (resultDeletions == DDS.RETCODE_OK.value)
            {
              if (dataSeqDeletions != null && dataSeqDeletions.value != null && dataSeqDeletions.value.length > 0)
          {
                Logger.CDMW_DEBUG_9(logger, THERE_ARE, Integer.valueOf(dataSeqDeletions.value.length),
                        SAMPLES_MATCH, " (deletion)");

              java.util.Map<Long, DatalinkFlightData> created =
              new java.util.TreeMap<Long, DatalinkFlightData>();
              java.util.Map<Long, DatalinkFlightData> updated =
              new java.util.TreeMap<Long, DatalinkFlightData>();
              java.util.List<Long> deleted = new java.util.ArrayList<Long>();

                // Example: with sampleSize 10, a take that returns 10 disposed samples sets
                // result, since more may remain; a take that returns 7 leaves it unchanged.
                result = result || (dataSeqDeletions.value.length >= sampleSize);
                for (int i=0; i<dataSeqDeletions.value.length; i++)
                {
                    info = infoSeqDeletions.value [i];

                    Long handle = info.instance_handle;

                    if (logger.isEnabledFor(com.calnevel.cpr.comw.commontech.CommonDefs.PERFO_DEBUG_RDI))
                    {
                        // A handle first seen here starts with no read and one take.
                        if(!takeMap.containsKey(handle))
                        {
                            readMap.put(handle, Integer.valueOf(0));
                            takeMap.put(handle, Integer.valueOf(1));
                        } 
                        else 
                        { 
                            int counter = takeMap.get(handle).intValue();
                            takeMap.put(handle, counter + 1);
                        }

                        final String functionName = "take on_data_available_by_slice";
                        logStat(functionName, handle, info.source_timestamp);
                    }

                    if(info.sample_rank != 0)
                    {
                        String MESSAGE = "A sample with handle "
                            + handle + " has sample_rank > 0!"
                             + " Historical data not supported."
                             + " Sample ignored.";
                             Logger.CDMW_INFO_NOALERT(logger, MESSAGE);
                    }
                    else if (this.knownHandles.containsKey(handle))
                    {
                        Logger.CDMW_DEBUG_9(logger, "A sample with handle ",  handle, " is deleted.");
                        // Only instances already reported to observers are reported deleted; the
                        // state checks below only choose a log message.
                        deleted.add(handle);
                        this.knownHandles.remove(handle);
                        if((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                           && (info.view_state == DDS.NOT_NEW_VIEW_STATE.value))
                        {
                            Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle
                                                        , " has been deleted. This sample was not in a nominal state: "
                                                        + "NOT_READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                        }
                        else if((info.sample_state == DDS.NOT_READ_SAMPLE_STATE.value)
                                 && (info.view_state == DDS.NEW_VIEW_STATE.value))
                        {
                            Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle
                                                            , " has been deleted. This sample was not in a nominal state: "
                                                            + "NOT_READ_SAMPLE_STATE - NEW_VIEW_STATE");
                        }
                         else if((info.sample_state == DDS.READ_SAMPLE_STATE.value)
                                && (info.view_state == DDS.NEW_VIEW_STATE.value))
                         {
                             String MESSAGE = "The sample with handle "
                               + handle + " has been deleted. This sample was not in a nominal state: "
                               + "READ_SAMPLE_STATE - NEW_VIEW_STATE";
                               Logger.CDMW_DEBUG_NOALERT (logger, MESSAGE);
                         }
                         else
                         {
                             Logger.CDMW_DEBUG_1_NOALERT(logger, "The sample with handle ", handle
                                                           , " has been deleted. This sample was not in a nominal state: "
                                                           + "READ_SAMPLE_STATE - NOT_NEW_VIEW_STATE");
                         }
                    }
                    else
                    {
                        // A disposed instance that was never reported is dropped without any
                        // notification.
                        Logger.CDMW_INFO_NOALERT(logger, "A sample is NOT_ALIVE "
                                                 + "and UNKNOWN (maybe quikly created and deleted)");
                    }
                }
                // created and updated are always empty here, so only deletions are sent, before
                // this slice's alive samples are handled.
                notifyObserver(created, updated, deleted);
                if (dataSeqDeletions.value.length > 0)
                {
              reader.return_loan (dataSeqDeletions, infoSeqDeletions);
                }
              }
            }
            else if(resultDeletions != DDS.RETCODE_NO_DATA.value)
            {
                // Any code other than OK or NO_DATA goes to the error handlers, and processing
                // continues with the alive read.
                String message =
                    "An exception has occured while reading: " + returnCodeToString(resultDeletions);

            Logger.CDMW_INFO_NOALERT(logger, message);
            this.notifyErrorhandler(message);
            }

            if (resultAlive == DDS.RETCODE_OK.value)
            {
              if (dataSeqAlive != null && dataSeqAlive.value != null && dataSeqAlive.value.length > 0)
          {
                Logger.CDMW_DEBUG_9(logger, THERE_ARE, Integer.valueOf(dataSeqAlive.value.length),
                        SAMPLES_MATCH, " (alive)");

              // The loaned samples are wrapped in a local list that no other thread sees, so
              // processAliveData runs without the queue lock; the loan is returned only after
              // processing.
              java.util.LinkedList<SampleData> aDataQueue = new java.util.LinkedList<SampleData>();

                result = result || (dataSeqAlive.value.length >= sampleSize);
                for (int i=0; i<dataSeqAlive.value.length; i++)
                {
                    if (logger.isEnabledFor(com.calnevel.cpr.comw.commontech.CommonDefs.PERFO_DEBUG_DEV))
                    {
                        com.calnevel.cpr.comw.commontech.CommonDefs.COMW_PERFO_DEBUG_DEV(logger,
                                    "Creation or update source_timestamp = "
                                    + infoSeqAlive.value[i].source_timestamp.sec + " (sec)," 
                                    + infoSeqAlive.value[i].source_timestamp.nanosec + " (nanosec), reception_timestamp = "
                                    + infoSeqAlive.value[i].reception_timestamp.sec + " (sec), "
                                    + infoSeqAlive.value[i].reception_timestamp.nanosec + " (nanosec)");
                    }
                    SampleData pair = new SampleData(infoSeqAlive.value[i], dataSeqAlive.value[i]);
                    aDataQueue.addLast(pair);
                }

                this.processAliveData(aDataQueue, false);

                if (dataSeqAlive.value.length > 0)
                {
              reader.return_loan (dataSeqAlive, infoSeqAlive);
                }
              }
            }
            else if(resultAlive != DDS.RETCODE_NO_DATA.value)
            {
                String message =
                    "An exception has occured while reading: " + returnCodeToString(resultAlive);
            Logger.CDMW_INFO_NOALERT(logger, message);
            this.notifyErrorhandler(message);
            }

      }
      catch (java.lang.Throwable e)
      {
        // Loans still held when a throwable arrives are returned before the error handlers are
        // told; the throwable is not rethrown, so the method returns normally to DDS.
        if ( (null != dataSeqDeletions) && (null != dataSeqDeletions.value) )
              if (dataSeqDeletions.value.length > 0)
              {
                reader.return_loan (dataSeqDeletions, infoSeqDeletions);
        }

        if ( (null != dataSeqAlive) && (null != dataSeqAlive.value) )
              if (dataSeqAlive.value.length > 0)
              {
                reader.return_loan (dataSeqAlive, infoSeqAlive);
        }

        String message = UNEXPECTED_EXCEPTION + e;
        Logger.CDMW_INFO_NOALERT(logger, message);
        this.notifyErrorhandler(message);
      }
      finally
      {
        // Cleared on every exit, so readInstance is allowed again on this thread once the slice is
        // done.
        this.callBackTheadId = 0;
      }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger, "on_data_available ok");
        return result;
    } /* end on_data_available_by_slice(). */

    /**
     * Error handlers receive the read errors met in on_data_available_by_slice; errorHandlers is a
     * HashSet, so adding the same handler object twice keeps one entry.
     */
    public void  addErrorHandler(ErrorHandler obs)
    {
	FunctionLogger.CDMW_LOG_FUNCTION (logger,"");

    this.errorHandlerMutex.lock();
	try
	{
        Logger.CDMW_DEBUG_NOALERT(logger, "Add an error handler in this CofDataReader.");
        this.errorHandlers.add(obs);
	}
	finally
	{
        this.errorHandlerMutex.unlock();
    }
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    } /* end addErrorHandler*( */

    /**
     * Removing a handler that was never added changes nothing.
     */
    public void  deleteErrorHandler(ErrorHandler obs)
    {
	FunctionLogger.CDMW_LOG_FUNCTION (logger,"");

	this.errorHandlerMutex.lock();
	try
	{
        Logger.CDMW_DEBUG_NOALERT(logger, "Remove an error handler of this CofDataReader.");
        this.errorHandlers.remove(obs);
	}
	finally
	{
        this.errorHandlerMutex.unlock();
    }
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    } /* end deleteErrorHandler( */

    /**
     * close calls this after deleteObservers and before the DDS listeners are detached.
     */
    public void deleteErrorHandlers()
    {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");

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
    } /* end deleteErrorHandlers( */

    /**
     * Calls every handler with the topic name and the message while errorHandlerMutex is held, so
     * the set cannot change mid-loop; a throwing handler is logged and the rest still run.
     */
    private void notifyErrorhandler(String error)
    {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");

    this.errorHandlerMutex.lock();
    try
    {
            for(ErrorHandler errorHandler : this.errorHandlers)
            {
                Logger.CDMW_DEBUG_9(logger, "Notify a errorHandler");
                try
                {
                    errorHandler.onReadError(this.topicName, error);
                }
                catch (java.lang.Throwable e)
                {
                    Logger.CDMW_INFO_NOALERT(logger, "An observer throws an exception:" + e);
                }
            }
        }
        finally
        {
            this.errorHandlerMutex.unlock();
        }
    }

    /**
     * obsMutex is held across synchronize and the insertion, so no DATA_AVAILABLE processing runs
     * between the new observer's synchronization and its joining the set. The one exception is the
     * short release inside synchronize for a pending all-data-disposed event. If synchronize
     * throws, the observer is not added.
     */
    public void  addObserver  (AbstractTopicObserver<DatalinkFlightData> obs)
    throws DataReaderException
    {
    FunctionLogger.CDMW_LOG_FUNCTION (logger, "");

        this.obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            this.synchronize(obs, null);
            this.topicObservers.add(obs);
            updateNoObserverSet();
        }
        finally
        {
            this.obsMutex.unlock();
        }
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    } /* end addObserver(*/

    /**
     * Same as the topic variant, except that this observer later receives one event per handle.
     */
    public void  addObserver  (AbstractInstanceObserver<DatalinkFlightData> obs)
    throws DataReaderException
    {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");

        this.obsMutex.lock();
        try
        {
            Logger.CDMW_DEBUG_NOALERT(logger, "Add an obs in this CofDataReader.");
            this.synchronize(null, obs);
            this.instanceObservers.add(obs);
            updateNoObserverSet();
        }
        finally
        {
            this.obsMutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    } /* end addObserver(*/

    /**
     * Removing the last observer leaves both DDS listeners installed. Later slices then return
     * early because noObserverSet is true, and the next addObserver runs synchronizeFirstObserver
     * again.
     */
    public void deleteObserver  (AbstractTopicObserver<DatalinkFlightData> obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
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

    public void deleteObserver  (AbstractInstanceObserver<DatalinkFlightData> obs)
    {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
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

    public void deleteObservers()
    {
    FunctionLogger.CDMW_LOG_FUNCTION (logger,"");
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
    } /* end deleteObservers() */

    /**
     * noObserverSet is true exactly when both observer sets are empty; the constructor and every
     * method that changes either set call this afterwards.
     */
    private void updateNoObserverSet()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        if(this.topicObservers.isEmpty() && this.instanceObservers.isEmpty())
        {
            this.noObserverSet = true;
        }
        else
        {
            this.noObserverSet = false;
        }
    }

    /**
     * Returns the max_instances value read from the reader QoS in the constructor.
     */
    public int getMaxInstancesNumber()
    {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        return this.maxInstancesNumber;
    } /* end getMaxInstancesNumber() */

    /**
     * The reader listener mask holds only DATA_AVAILABLE, so this status and the ones below are
     * not in it; each of these callbacks only logs.
     */
    public void  on_requested_deadline_missed (DataReader the_reader,
            RequestedDeadlineMissedStatus status)
    {
        Logger.CDMW_DEBUG_9 (logger,
                             "on_requested_deadline_missed call back was called by DDS on this topic !");
    }

    public void on_requested_incompatible_qos(DataReader the_reader,
        RequestedIncompatibleQosStatus status)
    {
    Logger.CDMW_INFO_NOALERT (logger,
                "on_requested_incompatible_qos call back was called by DDS on this topic !");

    }

    public void on_sample_rejected(DataReader the_reader,
        SampleRejectedStatus status)
    {
        Logger.CDMW_DEBUG_9 (logger,
        "on_sample_rejected call back was called by DDS on this topic !");

    }

    public void on_liveliness_changed(DataReader the_reader,
        LivelinessChangedStatus status)
    {
        Logger.CDMW_DEBUG_9 (logger,
        "on_liveliness_changed call back was called by DDS on this topic !");
    }

    public void on_subscription_matched(DataReader the_reader,
        SubscriptionMatchedStatus status)
    {

        Logger.CDMW_DEBUG_9 (logger,
        "on_subscription_matched call back was called by DDS on this topic !");
    }

    public void on_sample_lost(DataReader the_reader, SampleLostStatus status)
    {

        Logger.CDMW_INFO_NOALERT (logger,
        "on_sample_lost call back was called by DDS on this topic !");
     }

    /**
     * Writes one performance line when PERFO_DEBUG_RDI is enabled, as "CDR_<function>
     * <topic>_<domain> <handle> <reads> <takes>" followed by the source timestamp's seconds and
     * nanoseconds. For example, the first read of handle 42 on topic Flights in domain 3 from
     * processAliveData starts "CDR_read processAliveData Flights_3 42 1 0". Callers update readMap
     * and takeMap before calling.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
    {
        if (logger.isEnabledFor(com.calnevel.cpr.comw.commontech.CommonDefs.PERFO_DEBUG_RDI))
        {
          com.calnevel.cpr.comw.commontech.CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                    "CDR_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " " + readMap.get(Long.valueOf(aHandle))
                            + " " + takeMap.get(Long.valueOf(aHandle)) 
                            + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
        }
    }

    /**
     * Pairs a sample's info with its data for the lists processAliveData drains; data is null for
     * samples without valid data queued by readInstance.
     */
    class SampleData
    {
        public SampleData(SampleInfo anInfo, DatalinkFlightData aData)
        {
            info = anInfo;
            data = aData;
        }
        SampleInfo info;
        DatalinkFlightData data;
    };

    private static final long serialVersionUID = -4996671092404493901L;

    private Logger logger;

    /**
     * Set to null by close while readMutex is held.
     */
    private DatalinkFlightDataDataReader reader;
    private Topic topic;
    private String dataStoreName;
    private String topicName;
    private int domainId;

    /**
     * Both observer sets are changed under obsMutex; they are HashSets, so the order in which
     * observers are notified is unspecified.
     */
    private java.util.Set<AbstractTopicObserver<DatalinkFlightData>> topicObservers =
      new java.util.HashSet<AbstractTopicObserver<DatalinkFlightData> >();

    private java.util.Set<AbstractInstanceObserver<DatalinkFlightData>> instanceObservers =
      new java.util.HashSet<AbstractInstanceObserver<DatalinkFlightData> >();


    private java.util.Set<ErrorHandler> errorHandlers =
    new java.util.HashSet<ErrorHandler>();

    /**
     * Kept in step with the two observer sets by updateNoObserverSet; synchronize and
     * on_data_available_by_slice read it.
     */
    private boolean noObserverSet;

    /**
     * True once synchronize has installed this object as reader listener; close clears it.
     */
    private boolean ddsListenerSet;

    /**
     * True once synchronize has installed this object as topic listener; close clears it.
     */
    private boolean topicListenerSet;

    /**
     * Unread samples consumed by readInstance, oldest first, waiting for processAliveData; guarded
     * by dataQueueMutex.
     */
    private java.util.LinkedList<SampleData> dataQueue = new java.util.LinkedList<SampleData>();

    /**
     * Serializes access to the DDS reader between readInstance, synchronizeFirstObserver,
     * on_data_available_by_slice and close; synchronizeNotFirstObserver takes it only to copy
     * knownHandles.
     */
    private com.calnevel.cpr.comw.commontech.Mutex readMutex =
    new com.calnevel.cpr.comw.commontech.Mutex();

    private final static String WAIT_LOCK =
	"Waiting for this.readMutex.lock()";
    private final static String DONE_LOCK =
        "Done: this.readMutex.lock()";
    private final static String WAIT_UNLOCK =
        "Waiting for this.readMutex.unlock()";
    private final static String DONE_UNLOCK =
        "Done: this.readMutex.unlock()";

    /**
     * Held by on_data_available for a whole callback, and by the observer add and delete methods
     * and on_all_data_disposed.
     */
    private com.calnevel.cpr.comw.commontech.Mutex obsMutex =
        new com.calnevel.cpr.comw.commontech.Mutex();
    private com.calnevel.cpr.comw.commontech.Mutex errorHandlerMutex =
        new com.calnevel.cpr.comw.commontech.Mutex();
    private com.calnevel.cpr.comw.commontech.Mutex dataQueueMutex =
        new com.calnevel.cpr.comw.commontech.Mutex();
    /**
     * Id of the thread running a callback slice or a synchronization, and 0 otherwise; Java thread
     * ids are positive, so 0 matches no thread.
     */
    private long callBackTheadId;

    /**
     * Set by close and never cleared; the loops and entry points check it to stop early.
     */
    private boolean isExiting;

    private int maxInstancesNumber;

    /**
     * Handles already reported to observers as created, each mapped to the
     * disposed_generation_count seen then. Membership decides between creation and update and
     * whether a disposal is reported, and the stored count reveals a missed dispose.
     */
    private java.util.Map<Long, Integer> knownHandles = new java.util.HashMap<Long, Integer>();

    private DDS.Duration_t waitDuration = new DDS.Duration_t();
    /**
     * Per-handle read and take counts, kept only while PERFO_DEBUG_RDI logging is enabled and
     * printed by logStat.
     */
    private java.util.Map<Long, Integer> readMap = new java.util.HashMap<Long, Integer>();
    private java.util.Map<Long, Integer> takeMap = new java.util.HashMap<Long, Integer>();


    private final static String UNEXPECTED_EXCEPTION = "Unexpected exception: ";
	private final static String THERE_ARE = "There are ";
	private final static String SAMPLES_MATCH = " samples matching criteria.";
}

package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.GGDCData.SerialNumberPerPartners;
import com.calnevel.cfl.CPR.IOData.GGDCData.SerialNumberPerPartnersDataWriter;
import com.calnevel.cfl.CPR.IOData.GGDCData.SerialNumberPerPartnersHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Typed DataWriter.
 *
 */
public class com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersCofDataWriter
  extends AbstractDataWriter {
  
    /**
     * The parent Data wrapper.
     */
    private DcpsTopicData dcpsTopicData; 
    
    /**
     * The typed CORBA DataWriter.
     */
    private SerialNumberPerPartnersDataWriter com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersDataWriter;

    /**
     * The dataWriter index in the parent array.
     * Used for recreation (@see disposeAll).
     */
    private int dataWriterNumber;
    
    //These maps are used for the performance statistics traces
   /**
     * Tells how much an instance has been written:
     * key is handle defined in write/dispose API
    */
    private Map<Long,Integer> writeMap = new HashMap<Long,Integer>();
    
    /**
     * Tells how much an instance has been disposed:
     * key is handle defined in write/dispose API
    */
    private Map<Long,Integer> disposeMap = new HashMap<Long,Integer>();

    
  /**
   * Constructor with parameters. 
   *
   * @param aLogger logger used to trace this data
   * @param aDomainId domain Id for which this datawriter is attached
   * @param aTypeName type name of the topic associated to this datawriter
   * @param aTopicName name of the topic associated to this datawriter
   * @param aTopic The topic associated to this datawriter
   * @param aDataWriter A DataWriter corresponding to the above topic
   * @param aDcpsTopicData The container of this dataWriter
   * @param aDataWriterNumber The index of this datawriter in the parent container
   */
  public com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersCofDataWriter(Logger aLogger,
                                  int aDomainId,
                                  String aTypeName,
                                  String aTopicName,
                                  Topic aTopic,
                                  DataWriter aDataWriter,
                                  DcpsTopicData aDcpsTopicData,
                                  int aDataWriterNumber) {
    super(aLogger,
          aDomainId,
          aTypeName,
          aTopicName,
          aTopic,
          aDataWriter);
    this.dcpsTopicData = aDcpsTopicData;
    this.dataWriterNumber = aDataWriterNumber;
    // The cast ties this wrapper to SerialNumberPerPartners. A DataWriter of another type fails
    // here with ClassCastException rather than at the first write.
    this.com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersDataWriter = (SerialNumberPerPartnersDataWriter)aDataWriter;
    writeMap.clear();
    disposeMap.clear();
    FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
  }
  
  /**
   * write a data with no WP value
   * @param  aData Corba value type of the Topic
   * @return see return code returnCodeToString()
   */
  public int write(SerialNumberPerPartners aData,
                   long aHandle) {
    FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    // 11 is NO_DATA in returnCodeToString. Both branches below overwrite it.
    int result = 11;
    // Only when PERFO_DEBUG_RDI is enabled does the write carry an explicit timestamp and update
    // the counters. Otherwise the plain write is used and the maps are left untouched.
    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
      final Time_tHolder srcTimestamp = new Time_tHolder();
      // One timestamp, read from the participant's clock, is both sent with the sample and printed
      // in the trace, so the two can be matched.
      com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
      result = com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersDataWriter.write_w_timestamp(aData,
                                                                                                        aHandle,
                                                                                                        srcTimestamp.value);
      // A zero handle leaves DDS to find the instance from the key fields. The real handle is
      // looked up after the write, once the instance is registered, so the counters are kept per
      // instance rather than all under 0.
      long handle = aHandle;
      if (0L == aHandle) {
        handle = lookupInstance(aData);
      }
      if (!writeMap.containsKey(handle)){
        //First write of this instance
        writeMap.put(handle,1);
        // Seeding the dispose count with 0 makes logStat print 0 instead of null for an instance
        // that was never disposed.
        disposeMap.put(handle,0);
      } else {
        int counter = writeMap.get(handle).intValue();
        writeMap.put(handle,counter + 1);
      }
      String functionName = "write";
      logStat(functionName, handle, srcTimestamp.value);      
    } else {
    result = com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersDataWriter.write(aData,
                                                                                 aHandle);
    }
    // TIMEOUT is reported as OK
    if (result == 10){
      result = 0;
    }
    return result;
  }
  

  /** 
   * disposer an instance
   * @param aData Corba value type of the Topic
   * @return see return code returnCodeToString() 
   */
  public int dispose(SerialNumberPerPartners aData,
                     long aHandle) {
    FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    // An exception caught in the stats branch replaces this NO_DATA value with ERROR.
    int result = 11;
    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
      final Time_tHolder srcTimestamp = new Time_tHolder();
      com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
      // The handle is resolved before disposing, while the instance is still registered.
      long handle = aHandle;
      if (0L == aHandle) {
        handle = lookupInstance(aData);
      }
      try {
        int counter = 0;
        // The counters are updated before the DDS calls, so a dispose that DDS rejects is still
        // counted.
        if (disposeMap.containsKey(handle)) {
          counter = disposeMap.get(handle).intValue();
        } else {
          Logger.CDMW_DEBUG(logger,
            "com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersDataWriter disposed an unknown handle (create and disposed at the same time)"
            + aHandle + " : " + handle);
          // An instance disposed without a prior write through this wrapper is counted as written
          // once, so the trace shows no null write count.
          writeMap.put(handle, 1);
        }
        disposeMap.put(handle,counter + 1);
        result = com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersDataWriter.dispose_w_timestamp(aData,
                                                                                                            aHandle,
                                                                                                            srcTimestamp.value);
        // Unregister runs only after a dispose that returned OK or TIMEOUT. Any other code is
        // returned as is.
        if (result == 0 || result == 10) {
          result = com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersDataWriter.unregister_instance_w_timestamp(aData,
                                                                                                                          aHandle,
                                                                                                                          srcTimestamp.value);
        }
      } catch (Exception e) {
        // An exception from the map updates or the DDS calls is logged and reported as ERROR. The
        // dispose trace below is still emitted.
        result = 1;
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
          "com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersDataWriter dispose unknown handle " + aHandle +
            " : " + handle);
        Logger.CDMW_DEBUG(logger,
          "com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersDataWriter dispose exception on handle " +
            aHandle + " : " + handle);
      }
      String functionName = "dispose";
      logStat(functionName, handle, srcTimestamp.value);
    } else {
      // Outside stats mode no exception is caught here, so it reaches the caller.
      result = com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersDataWriter.dispose(aData,
                                                                                      aHandle);
      if (result == 0 || result == 10) {
        result = com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersDataWriter.unregister_instance(aData,
                                                                                                   aHandle);
      }
    }
    // TIMEOUT from either dispose or unregister is reported as OK, as in write.
    if (result == 10){
      result = 0;
    }
    return result;
  }
  
    
  /** 
   * disposer all data in the Topic, then recreate the DataWriter
   * @return see return code returnCodeToString()
   */
  public int disposeAll() {
    FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    int result = 0;
    Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
    // The returned code comes from dispose_all_data, or is ERROR if the writer swap below fails.
    result = com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersDataWriter.get_topic().dispose_all_data();
    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
      CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
      // The counters are cleared only in stats mode, because they are only filled in that mode.
      writeMap.clear();
      disposeMap.clear();
    }
    //swap the typed DataWriter
    dcpsTopicData.deleteDataWriter(dataWriterNumber);
    try {
      //This is the data associated to the current CofDataWriter
      com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersDataWriter = 
        (SerialNumberPerPartnersDataWriter)dcpsTopicData.getDataWriter(dataWriterNumber);
    } catch (DdsError e) {
      // A DdsError while fetching the writer is logged and reported as ERROR.
      FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
      result = 1;
    }

    return result;
  }
 

  /** 
   * Return a handle on a particular instance of a data
   * @param aData Corba value type of the Topic
   * @return handle associated to the instance of data
   */
  public long lookupInstance(SerialNumberPerPartners aData) {
    FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    long result =0L;
    // write and dispose call this to replace a zero handle with the instance's real handle.
    result = com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersDataWriter.lookup_instance(aData);
    return result;
  }
  
  /** 
   * Register an instance of a data
   * @param aData Corba value type of the Topic
   * @return handle associated to the instance of data
   */
  public long registerInstance(SerialNumberPerPartners aData) {
    FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    long result =0L;
    result = com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersDataWriter.register_instance(aData);
    return result;
  }
    
  /** 
   * Unregister an instance of a data
   * instance handle must be provided to identify the instance
   * @param aData Corba value type of the Topic
   * @param aHandle handle value to identify the instance
   * @return 0 (OK) if the instance has been unregistered successfully
   */
  public int unregisterInstance(SerialNumberPerPartners aData, long aHandle) {
    FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    int res = 11;
    res = com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersDataWriter.unregister_instance(aData,aHandle);
    return res;
  }
  
  /** 
   * Return the key value of a particular instance of a data
   * @param aData Corba value type of the Topic
   * @param aHandle handle value to identify the instance
   * @return 0 (OK) if the key has been retrieved successfully
   */
  public int getKeyValue(SerialNumberPerPartnersHolder aData, long aHandle) {
    FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    int res = 11;
    res = com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersDataWriter.get_key_value(aData,aHandle);
    return res;
  }
  
  /** 
   * Return a String corresponding to the DDS return code
   * @param aCode DDS error number
   * @return String explaining the error
   */
  protected String returnCodeToString(int aCode) {
    FunctionLogger.CDMW_LOG_FUNCTION(logger,"code="+aCode);
    String result="";
    // Codes 0 to 11 follow the DDS ReturnCode_t order. Any other value gives "UNKNOWN".
    switch(aCode) {
      case 0:
        result = "OK";
      break;
      case 1:
        result = "ERROR";
      break;
      case 2:
        result = "UNSUPPORTED";
      break;
      case 3:
        result = "BAD_PARAMETER";
      break;
      case 4:
        result = "PRECONDITION_NOT_MET";
      break;
      case 5:
        result = "OUT_OF_RESOURCES";
      break;
      case 6:
        result = "NOT_ENABLED";
      break;
      case 7:
        result = "IMMUTABLE_POLICY";
      break;
      case 8:
        result = "INCONSISTENT_POLICY";
      break;
      case 9:
        result = "ALREADY_DELETED";
      break;
      case 10:
        result = "TIMEOUT";
      break;
      case 11:
        result = "NO_DATA";
      break;
      default :
        result = "UNKNOWN";
    }
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    return result;
  }

  
  /**
   * Emits one space-separated line: function, topic_domain, handle, write count, dispose count,
   * seconds, nanoseconds. After the second write of handle 42 with no dispose, the line is
   * "CDW_write <topic>_<domain> 42 2 0 <sec> <nanosec>".
   */
  private void logStat(
    String aFunctionName,
    long aHandle,
    final Time_t aSrcTimestamp) {
    CommonDefs.COMW_PERFO_DEBUG_RDI(
        logger,
        "CDW_" + aFunctionName + " " + topicName + "_" + domainId 
        + " " + aHandle
        + " " + writeMap.get(Long.valueOf(aHandle))
        + " " + disposeMap.get(Long.valueOf(aHandle))
        + " " + aSrcTimestamp.sec
        + " " + aSrcTimestamp.nanosec);
  }

  
 
}

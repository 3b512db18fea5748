package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.IOPData.FOTopic;
import com.calnevel.cfl.CPR.IOData.IOPData.FOTopicDataWriter;
import com.calnevel.cfl.CPR.IOData.IOPData.FOTopicHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Typed DataWriter.
 *
 */
public class com_calnevel_cfl_CPR_IOData_IOPData_FOTopicCofDataWriter
  extends AbstractDataWriter {
  
    /**
     * The parent Data wrapper.
     */
    private DcpsTopicData dcpsTopicData; 
    
    /**
     * The typed CORBA DataWriter.
     */
    private FOTopicDataWriter com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter;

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
  public com_calnevel_cfl_CPR_IOData_IOPData_FOTopicCofDataWriter(Logger aLogger,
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
    // Casting binds this wrapper to FOTopic. A writer of any other type throws ClassCastException
    // at construction.
    this.com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter = (FOTopicDataWriter)aDataWriter;
    writeMap.clear();
    disposeMap.clear();
    FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
  }
  
  /**
   * write a data with no WP value
   * @param  aData Corba value type of the Topic
   * @return see return code returnCodeToString()
   */
  public int write(FOTopic aData,
                   long aHandle) {
    FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    // 11 maps to NO_DATA. It is replaced in both branches below.
    int result = 11;
    // The timestamped write and the counters are used only while PERFO_DEBUG_RDI is enabled.
    // Otherwise a plain write is done and no statistics are kept.
    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
      final Time_tHolder srcTimestamp = new Time_tHolder();
      // The same participant time is given to DDS and to the trace, so published samples and trace
      // lines carry equal timestamps.
      com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
      result = com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter.write_w_timestamp(aData,
                                                                                                        aHandle,
                                                                                                        srcTimestamp.value);
      // With a zero handle DDS picks the instance by key. Looking it up after the write, when the
      // instance exists, keeps the counters per instance instead of under 0.
      long handle = aHandle;
      if (0L == aHandle) {
        handle = lookupInstance(aData);
      }
      if (!writeMap.containsKey(handle)){
        //First write of this instance
        writeMap.put(handle,1);
        // The dispose count starts at 0 here so the trace never prints null for it.
        disposeMap.put(handle,0);
      } else {
        int counter = writeMap.get(handle).intValue();
        writeMap.put(handle,counter + 1);
      }
      String functionName = "write";
      logStat(functionName, handle, srcTimestamp.value);      
    } else {
    result = com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter.write(aData,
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
  public int dispose(FOTopic aData,
                     long aHandle) {
    FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    // This NO_DATA value is replaced by the DDS result, or by ERROR if the stats branch catches an
    // exception.
    int result = 11;
    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
      final Time_tHolder srcTimestamp = new Time_tHolder();
      com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
      // Lookup happens before the dispose, while the instance is still known to the writer.
      long handle = aHandle;
      if (0L == aHandle) {
        handle = lookupInstance(aData);
      }
      try {
        int counter = 0;
        // Counters change before DDS is called, so a rejected dispose is counted as well.
        if (disposeMap.containsKey(handle)) {
          counter = disposeMap.get(handle).intValue();
        } else {
          Logger.CDMW_DEBUG(logger,
            "com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter disposed an unknown handle (create and disposed at the same time)"
            + aHandle + " : " + handle);
          // A dispose with no earlier write through this wrapper records one write, keeping the
          // trace free of null counts.
          writeMap.put(handle, 1);
        }
        disposeMap.put(handle,counter + 1);
        result = com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter.dispose_w_timestamp(aData,
                                                                                                            aHandle,
                                                                                                            srcTimestamp.value);
        // The instance is unregistered only if the dispose gave OK or TIMEOUT. Any other code is
        // passed back unchanged.
        if (result == 0 || result == 10) {
          result = com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter.unregister_instance_w_timestamp(aData,
                                                                                                                          aHandle,
                                                                                                                          srcTimestamp.value);
        }
      } catch (Exception e) {
        // Exceptions are logged and reported as ERROR. The dispose trace is still written afterwards.
        result = 1;
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
          "com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter dispose unknown handle " + aHandle +
            " : " + handle);
        Logger.CDMW_DEBUG(logger,
          "com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter dispose exception on handle " +
            aHandle + " : " + handle);
      }
      String functionName = "dispose";
      logStat(functionName, handle, srcTimestamp.value);
    } else {
      // In this branch exceptions are not caught and propagate to the caller.
      result = com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter.dispose(aData,
                                                                                      aHandle);
      if (result == 0 || result == 10) {
        result = com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter.unregister_instance(aData,
                                                                                                   aHandle);
      }
    }
    // TIMEOUT from dispose or unregister becomes OK, matching write.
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
    // The dispose_all_data code is returned, or ERROR if recreating the writer fails.
    result = com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter.get_topic().dispose_all_data();
    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
      CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
      // Counters exist only in stats mode, so they are cleared only there.
      writeMap.clear();
      disposeMap.clear();
    }
    //swap the typed DataWriter
    dcpsTopicData.deleteDataWriter(dataWriterNumber);
    try {
      //This is the data associated to the current CofDataWriter
      com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter = 
        (FOTopicDataWriter)dcpsTopicData.getDataWriter(dataWriterNumber);
    } catch (DdsError e) {
      // A DdsError on the fetch is logged and reported as ERROR.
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
  public long lookupInstance(FOTopic aData) {
    FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    long result =0L;
    // Used by write and dispose to turn a zero handle into the instance's actual handle.
    result = com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter.lookup_instance(aData);
    return result;
  }
  
  /** 
   * Register an instance of a data
   * @param aData Corba value type of the Topic
   * @return handle associated to the instance of data
   */
  public long registerInstance(FOTopic aData) {
    FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    long result =0L;
    result = com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter.register_instance(aData);
    return result;
  }
    
  /** 
   * Unregister an instance of a data
   * instance handle must be provided to identify the instance
   * @param aData Corba value type of the Topic
   * @param aHandle handle value to identify the instance
   * @return 0 (OK) if the instance has been unregistered successfully
   */
  public int unregisterInstance(FOTopic aData, long aHandle) {
    FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    int res = 11;
    res = com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter.unregister_instance(aData,aHandle);
    return res;
  }
  
  /** 
   * Return the key value of a particular instance of a data
   * @param aData Corba value type of the Topic
   * @param aHandle handle value to identify the instance
   * @return 0 (OK) if the key has been retrieved successfully
   */
  public int getKeyValue(FOTopicHolder aData, long aHandle) {
    FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    int res = 11;
    res = com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter.get_key_value(aData,aHandle);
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
    // Values 0 to 11 follow the DDS ReturnCode_t order. Anything else is reported as "UNKNOWN".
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
   * Writes space-separated fields: function, topic_domain, handle, writes, disposes, sec, nanosec.
   * Disposing handle 7 after three writes gives "CDW_dispose <topic>_<domain> 7 3 1 <sec>
   * <nanosec>".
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

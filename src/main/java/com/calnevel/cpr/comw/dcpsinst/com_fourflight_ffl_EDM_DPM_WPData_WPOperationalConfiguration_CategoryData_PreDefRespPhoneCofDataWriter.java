/*
 * Wraps a typed DDS writer for PreDefRespPhone samples and returns DDS return codes from the
 * write, dispose, register, unregister, lookup and key-value calls it forwards. When the logger is
 * enabled for PERFO_DEBUG_RDI, write and dispose stamp each sample with the participant's current
 * time. They also keep per-instance counts in writeMap and disposeMap, which logStat prints with
 * the handle and timestamp. dispose follows a dispose that returns OK or TIMEOUT with unregister,
 * so a disposed instance is also released. disposeAll disposes the whole topic, clears the counts,
 * deletes the writer by its number, and takes the writer that dcpsTopicData then returns.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.PreDefRespPhone;
import com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.PreDefRespPhoneDataWriter;
import com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.PreDefRespPhoneHolder;

import java.util.HashMap;
import java.util.Map;

public class com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneCofDataWriter
    extends AbstractDataWriter
{
  // attributes
  private DcpsTopicData dcpsTopicData; 
  /**
   * Typed view of the writer passed to super, and the only object every operation here calls
   * through; disposeAll reassigns it.
   */
  private PreDefRespPhoneDataWriter
    com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneDataWriter; 
  /**
   * Key used with dcpsTopicData in disposeAll to delete the writer and fetch its replacement.
   */
  private int dataWriterNumber;

  /**
   * Count of writes per instance handle, kept only while PERFO_DEBUG_RDI logging is enabled; the
   * first write of a handle also adds a zero entry in disposeMap, so logStat has a number for
   * both.
   */
  private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
  private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

  // constructors
  public com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneCofDataWriter(
    Logger aLogger,
    int aDomainId,
    String aTypeName,
    String aTopicName,
    Topic aTopic,
    DataWriter aDataWriter, DcpsTopicData aDcpsTopicData, int aDataWriterNumber)
  {
    super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
    dcpsTopicData = aDcpsTopicData;
    dataWriterNumber = aDataWriterNumber;
    // The cast fails with ClassCastException unless aDataWriter is a PreDefRespPhoneDataWriter.
    this.com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneDataWriter =
      (PreDefRespPhoneDataWriter)aDataWriter;

    writeMap.clear();
    disposeMap.clear();

    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
  }

  // operations
  public int write(PreDefRespPhone aData, long aHandle)
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

    int result = DDS.RETCODE_NO_DATA.value;

    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
    {
      // The same time value is attached to the sample and printed by logStat, so the log line
      // matches the sample's source timestamp.
      Time_tHolder srcTimestamp = new Time_tHolder();

      com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneDataWriter
        .get_publisher().get_participant().get_current_time(srcTimestamp);

      result =
        com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneDataWriter
          .write_w_timestamp(aData, aHandle, srcTimestamp.value);

      // With a nil handle, the instance is looked up after the write, when it exists. For example,
      // the first write of a new key yields handle h, so writeMap[h]=1 and disposeMap[h]=0.
      long handle = aHandle;
      if (DDS.HANDLE_NIL.value == aHandle)
      {
        handle = lookupInstance(aData);
      }

      if (!writeMap.containsKey(handle))
      {
        writeMap.put(handle, 1);
        disposeMap.put(handle, 0);
      }
      else
      {
        // A third write to the same handle stores 3.
        int counter = writeMap.get(handle).intValue();
        writeMap.put(handle, ++counter);
      }

      String functionName = "write";
      logStat(functionName, handle, srcTimestamp.value);
    }
    else
    {
      // Without the debug level, no timestamp is taken and no counters change.
      result =
        com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneDataWriter
          .write(aData, aHandle);
    }

    // a TIMEOUT (10) is reported as OK (0)
    if (result == DDS.RETCODE_TIMEOUT.value)
    {
      result = DDS.RETCODE_OK.value;
    }

    return result;
  }

  public int dispose(PreDefRespPhone aData, long aHandle)
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

    int result = DDS.RETCODE_NO_DATA.value;

    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
    {
      int counter;
      Time_tHolder srcTimestamp = new Time_tHolder();

      com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneDataWriter
        .get_publisher().get_participant().get_current_time(srcTimestamp);

      // The handle is resolved only for counting and logging; the DDS calls below still receive
      // aHandle as given.
      long handle = aHandle;
      if (DDS.HANDLE_NIL.value == aHandle)
      {
        handle = lookupInstance(aData);
      }

      try
      {
        counter = 0;
        // A handle unknown here was never written while counting was on, for example after
        // disposeAll cleared the maps. writeMap then gets 1 so the log shows a value, and
        // disposeMap becomes 1.
        if (disposeMap.containsKey(handle))
        {
          counter = disposeMap.get(handle).intValue();

        }
        else
        {
          Logger
            .CDMW_DEBUG(
              logger,
              "com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneDataWriter "
                + "disposed an unknown handle (create and disposed at the same time)" + aHandle
                + " : " + handle);
          writeMap.put(handle, 1);
        }

        // A handle written twice and disposed once ends with writeMap 2 and disposeMap 1.
        disposeMap.put(handle, ++counter);

        result =
          com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneDataWriter
            .dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
        // Unregister runs only after OK or TIMEOUT; any other dispose code is returned unchanged.
        if ((result == DDS.RETCODE_OK.value)
          || (result == DDS.RETCODE_TIMEOUT.value))
        {
          result =
            com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneDataWriter
              .unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
        }
      }
      catch (Exception e)
      {
        // Any exception from the counting or the DDS calls makes the result ERROR; logStat still
        // runs afterwards.
        CommonDefs
          .COMW_PERFO_DEBUG_RDI(
            logger,
            "com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneDataWriter"
              + " dispose unknown handle " + aHandle + " : " + handle);
        Logger
          .CDMW_DEBUG(
            logger,
            "com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneDataWriter"
              + " dispose exception on handle " + aHandle + " : " + handle);
        result = DDS.RETCODE_ERROR.value;
      }

      String functionName = "dispose";
      logStat(functionName, handle, srcTimestamp.value);
    }
    else
    {
      result =
        com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneDataWriter
          .dispose(aData, aHandle);
      if ((result == DDS.RETCODE_OK.value)
        || (result == DDS.RETCODE_TIMEOUT.value))
      {
        result =
          com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneDataWriter
            .unregister_instance(aData, aHandle);
      }
    }

    // A TIMEOUT from unregister is reported as OK, as in write.
    if (result == DDS.RETCODE_TIMEOUT.value)
    {
      result = DDS.RETCODE_OK.value;
    }

    return result;
  }

  public int disposeAll()
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

    int result = DDS.RETCODE_OK.value;

    Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");

    // This code is the method's result unless the writer fetch below fails; a failed
    // dispose_all_data does not stop the writer from being replaced.
    result =
      com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneDataWriter
        .get_topic().dispose_all_data();

    if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
    {
      CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
      // All instances are gone, so the counts restart; a later dispose of an old handle takes the
      // unknown-handle branch.
      writeMap.clear();
      disposeMap.clear();
    }

    // The writer is deleted and fetched again by its number, so later calls use whatever writer
    // dcpsTopicData returns. A DdsError from the fetch is logged, and result then reports
    // 1 (ERROR).
    dcpsTopicData.deleteDataWriter(dataWriterNumber);
    try
    {
      com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneDataWriter =
        (PreDefRespPhoneDataWriter)dcpsTopicData.getDataWriter(dataWriterNumber);
    }
    catch (DdsError e)
    {
      FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
      result = DDS.RETCODE_ERROR.value;
    }

    return result;
  }

  /**
   * Returns the handle of the instance with aData's key; write and dispose use it to resolve a nil
   * handle.
   */
  public long lookupInstance(PreDefRespPhone aData)
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

    long result = DDS.HANDLE_NIL.value;

    result =
      com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneDataWriter
        .lookup_instance(aData);

    return result;
  }

  public long registerInstance(PreDefRespPhone aData)
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

    long result = DDS.HANDLE_NIL.value;

    result =
      com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneDataWriter
        .register_instance(aData);

    return result;
  }

  /**
   * Unlike dispose, this sends no dispose first and passes TIMEOUT back unchanged.
   */
  public int unregisterInstance(PreDefRespPhone aData, long aHandle)
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

    int res = DDS.RETCODE_NO_DATA.value;

    res =
      com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneDataWriter
        .unregister_instance(aData, aHandle);

    return res;
  }

  /**
   * Fills the holder with the key fields of instance aHandle and returns the DDS code.
   */
  public int getKeyValue(PreDefRespPhoneHolder aData, long aHandle)
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

    int res = DDS.RETCODE_NO_DATA.value;

    res =
      com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneDataWriter
        .get_key_value(aData, aHandle);

    return res;
  }

  /*
   * The following function converts a DDS return code into a string.
   * @return The result of the return code in String format.
   */
  protected String returnCodeToString(int aCode)
  {
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);
    String result = "";

    // Each case label is a DDS return-code constant; any other value maps to UNKNOWN.
    switch (aCode)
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

  /*
   * A private function used to dump statistics about data transfer
   */
  private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
  {
    // Prints "CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec> <nanosec>";
    // callers update both maps first, so both counts are present.
    CommonDefs
      .COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + topicName + "_" + domainId
        + " " + aHandle + " " + writeMap.get(aHandle) + " " + disposeMap.get(aHandle) + " "
        + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
  }

}

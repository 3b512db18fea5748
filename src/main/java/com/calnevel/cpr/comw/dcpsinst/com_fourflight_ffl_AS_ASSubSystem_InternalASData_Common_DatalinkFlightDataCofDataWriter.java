/*
 * Wraps a typed DDS writer for DatalinkFlightData and forwards write, dispose, instance and key
 * calls to it, reporting TIMEOUT from write and dispose as OK. When the PERFO_DEBUG_RDI log level
 * is enabled, write and dispose stamp each sample with the participant's current time. They also
 * keep per-instance-handle counts of writes and disposes in two maps, which logStat prints on one
 * line. A dispose that returns OK or TIMEOUT is followed by an unregister of the same instance.
 * disposeAll disposes every sample on the topic, clears the counters when that level is on, then
 * has the DcpsTopicData holder delete and recreate the writer at dataWriterNumber, replacing the
 * typed reference that all other methods use.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.RETCODE_ALREADY_DELETED;
import DDS.RETCODE_BAD_PARAMETER;
import DDS.RETCODE_ERROR;
import DDS.RETCODE_IMMUTABLE_POLICY;
import DDS.RETCODE_INCONSISTENT_POLICY;
import DDS.RETCODE_NOT_ENABLED;
import DDS.RETCODE_NO_DATA;
import DDS.RETCODE_OK;
import DDS.RETCODE_OUT_OF_RESOURCES;
import DDS.RETCODE_PRECONDITION_NOT_MET;
import DDS.RETCODE_TIMEOUT;
import DDS.RETCODE_UNSUPPORTED;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkFlightData;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkFlightDataDataWriter;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkFlightDataHolder;

import java.util.HashMap;
import java.util.Map;

public class com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataCofDataWriter extends AbstractDataWriter
{
   /**
    * Holder that owns the writer; disposeAll uses it with dataWriterNumber to delete the writer
    * and fetch a new one.
    */
   private DcpsTopicData                                               dcpsTopicData;
   /**
    * Typed writer that every DDS call goes through; disposeAll reassigns it, so later calls go to
    * the recreated writer.
    */
   private DatalinkFlightDataDataWriter                                com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataDataWriter;

   /**
    * Index of this writer inside dcpsTopicData, passed to both deleteDataWriter and getDataWriter.
    */
   private int                                                         dataWriterNumber;
   /**
    * <b>Performance special</b><br>HashMap used for create it only once. Useful for time stamp logging<br>
    */
   private Map<Long,Integer>                                           writeMap   = new HashMap<Long,Integer>();

   /**
    * Dispose count per instance handle. The first write of a handle seeds it with 0, so the
    * statistics line shows 0 disposes rather than nothing.
    */
   private Map<Long,Integer>                                           disposeMap = new HashMap<Long,Integer>();

   /**
    * The cast to DatalinkFlightDataDataWriter throws ClassCastException if aDataWriter has another
    * type, so the writer must be created for this data type.
    */
   public com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataCofDataWriter(Logger aLogger, int aDomainId,
         String aTypeName, String aTopicName, Topic aTopic, DataWriter aDataWriter, DcpsTopicData aDcpsTopicData, int aDataWriterNumber)
   {
      // Create the DataWriter via its abstract father
      super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
      
      dcpsTopicData = aDcpsTopicData;
      dataWriterNumber = aDataWriterNumber;

      // Narrow the aDataWriter object to the generated
      // com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataDataWriter object
      com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataDataWriter = (DatalinkFlightDataDataWriter)aDataWriter;
      writeMap.clear();
      disposeMap.clear();
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

   }

   /**
    * The result comes from write_w_timestamp when the performance level is on and from plain write
    * otherwise; the NO_DATA preset is always overwritten.
    */
   public int write(DatalinkFlightData aData, long aHandle)
   {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      
      int result = RETCODE_NO_DATA.value;
      
      if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
      {
         Time_tHolder srcTimestamp = new Time_tHolder();
         // The timestamp comes from the participant's clock, and the same value is passed to DDS
         // and to logStat, so the logged time equals the sample's source time.
         com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
         result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
         // With a HANDLE_NIL argument, the handle is looked up after the write, once DDS knows the
         // instance, so the counters are keyed by the real handle. The DDS call itself still
         // received HANDLE_NIL.
         long handle = aHandle;
         if (DDS.HANDLE_NIL.value == aHandle)
         {
            // no handle given: look up the instance handle
            handle = lookupInstance(aData);
         }
         // Example: the first write of handle 42 stores writes=1 and disposes=0, and a third write
         // of it stores writes=3.
         if (!writeMap.containsKey(handle))
         {
            writeMap.put(handle, 1);
            disposeMap.put(handle, 0);
         }
         else
         {
            int counter = writeMap.get(handle);
            writeMap.put(handle, ++counter);
         }
         String functionName = "write";
         logStat(functionName, handle, srcTimestamp.value);
      }
      else
      {
         result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataDataWriter.write(aData, aHandle);
      }
      // Callers never see TIMEOUT from write; it is reported as OK.
      if (result == RETCODE_TIMEOUT.value) result = RETCODE_OK.value;      
      return result;
   }

   /**
    * Disposes and then unregisters the instance. aHandle goes to DDS unchanged, while the
    * looked-up handle only keys the counters and the log line.
    */
   public int dispose(DatalinkFlightData aData, long aHandle)
   {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      
      int result = RETCODE_NO_DATA.value;
      
      if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
      {
         Time_tHolder srcTimestamp = new Time_tHolder();
         com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
         // The lookup runs before dispose and unregister, while the instance is still registered
         // with the writer.
         long handle = aHandle;
         if (DDS.HANDLE_NIL.value == aHandle)
         {
            // no handle given: look up the instance handle
            handle = lookupInstance(aData);
         }
         // Any exception from the counters or the DDS calls is only logged. The result then is
         // ERROR, and the statistics line is still written.
         try
         {
            int counter = 0;
            // A handle that was never counted gets writes=1, so the log line shows a write for an
            // instance that is created and disposed together.
            if (disposeMap.containsKey(handle))
            {
               counter = disposeMap.get(handle);
            }
            else { Logger.CDMW_DEBUG(logger, "com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle); writeMap.put(handle, 1); }
            // Example: a handle with disposes=0 goes to 1, and a never-seen handle also goes to 1.
            disposeMap.put(handle, ++counter);
            // Dispose, then unregister the instance
            result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
            // Unregister runs only after OK or TIMEOUT; any other dispose code is returned as it
            // is.
            if (result == RETCODE_OK.value || result == RETCODE_TIMEOUT.value)
            {
               result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
            }
         }
         catch (Exception e)
         {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataDataWriter dispose unknown handle " + aHandle + " : " + handle);
            Logger.CDMW_DEBUG(logger, "com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataDataWriter dispose exception on handle " + aHandle + " : " + handle);
            // Any exception from the counters or DDS turns into ERROR, so the caller gets a return
            // code instead of the exception.
            result = RETCODE_ERROR.value;
         }
         String functionName = "dispose";
         logStat(functionName, handle, srcTimestamp.value);
      }
      else
      {
         // Same dispose-then-unregister sequence without timestamps or counters.
         result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataDataWriter.dispose(aData, aHandle);
         if (result == RETCODE_OK.value || result == RETCODE_TIMEOUT.value)
         {
            result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataDataWriter.unregister_instance(aData, aHandle);
         }
      }
      // As in write, TIMEOUT from dispose or unregister is reported as OK.
      if (result == RETCODE_TIMEOUT.value) result = RETCODE_OK.value;
      return result;

   }

   /**
    * Returns the code of dispose_all_data, or ERROR if the writer cannot be fetched again.
    */
   public int disposeAll()
   {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      
      int result = RETCODE_OK.value;
      Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
      // Called on the topic returned by get_topic(), not on this writer. Its code is what
      // disposeAll returns, unless the writer cannot be recreated below.
      result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataDataWriter.get_topic().dispose_all_data();
      
      if( logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI) )
      {
         CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
         // The counters are cleared because every instance has just been disposed and the writer
         // is about to be replaced, so statistics restart empty.
         writeMap.clear();
         disposeMap.clear();
      }
      
      // Dispose recreate the DW
      dcpsTopicData.deleteDataWriter(dataWriterNumber);
      try {
         // A DdsError here is logged and disposeAll then returns RETCODE_ERROR.
         com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataDataWriter = ( DatalinkFlightDataDataWriter ) dcpsTopicData.getDataWriter(dataWriterNumber);
      } catch (DdsError e) {
         FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
         // ERROR replaces whatever code dispose_all_data returned.
         result = RETCODE_ERROR.value;
      }

      return result;
   }

   /**
    * Returns the handle DDS holds for the key of aData, or whatever DDS returns when it does not
    * know that key; the HANDLE_NIL preset is overwritten.
    */
   public long lookupInstance(DatalinkFlightData aData)
   {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      
      long result = DDS.HANDLE_NIL.value;
      // Call DatalinkFlightDataDataWriter::lookup_instance
      result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataDataWriter.lookup_instance(aData);
      return result;
   }

   /**
    * Returns the handle DDS assigns to the key of aData; write and dispose can later pass it
    * instead of HANDLE_NIL.
    */
   public long registerInstance(DatalinkFlightData aData)
   {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      
      long result = DDS.HANDLE_NIL.value;
      // Call DatalinkFlightDataDataWriter::register_instance
      result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataDataWriter.register_instance(aData);
      return result;
   }

   /**
    * Unregisters without disposing and without touching the counters.
    */
   public int unregisterInstance(DatalinkFlightData aData, long aHandle)
   {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      
      int res = RETCODE_NO_DATA.value;
      // Call DatalinkFlightDataDataWriter::unregister_instance
      res = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataDataWriter.unregister_instance(aData, aHandle);
      return res;
   }

   /**
    * DDS fills aData's value with the key fields of the instance for aHandle; the return code says
    * whether that worked.
    */
   public int getKeyValue(DatalinkFlightDataHolder aData, long aHandle)
   {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
      
      int res = RETCODE_NO_DATA.value;
      // Call DatalinkFlightDataDataWriter::get_key_value
      res = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataDataWriter.get_key_value(aData, aHandle);
      return res;
   }

   /**
    * The purpose of this function is to convert an ReturnCode_t code to a human readable string
    * 
    * @param aCode the ReturnCode_t code
    * @return the returned code as string
    */
   protected String returnCodeToString(int aCode)
   {
      FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);

      String result = "";

      // Any code not listed here maps to "UNKNOWN".
      switch (aCode)
      {
         case RETCODE_OK.value:
            result = "OK";
            break;
         case RETCODE_ERROR.value:
            result = "ERROR";
            break;
         case RETCODE_UNSUPPORTED.value:
            result = "UNSUPPORTED";
            break;
         case RETCODE_BAD_PARAMETER.value:
            result = "BAD_PARAMETER";
            break;
         case RETCODE_PRECONDITION_NOT_MET.value:
            result = "PRECONDITION_NOT_MET";
            break;
         case RETCODE_OUT_OF_RESOURCES.value:
            result = "OUT_OF_RESOURCES";
            break;
         case RETCODE_NOT_ENABLED.value:
            result = "NOT_ENABLED";
            break;
         case RETCODE_IMMUTABLE_POLICY.value:
            result = "IMMUTABLE_POLICY";
            break;
         case RETCODE_INCONSISTENT_POLICY.value:
            result = "INCONSISTENT_POLICY";
            break;
         case RETCODE_ALREADY_DELETED.value:
            result = "ALREADY_DELETED";
            break;
         case RETCODE_TIMEOUT.value:
            result = "TIMEOUT";
            break;
         case RETCODE_NO_DATA.value:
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
    * Output shape: "CDW_write <topic>_<domain> 42 3 0 <sec> <nanosec>" for the third write of
    * handle 42. A handle missing from a map prints "null" through string concatenation.
    */
   private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
   {
      CommonDefs.COMW_PERFO_DEBUG_RDI(logger,  "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " +  aHandle + " " + writeMap.get(aHandle) + " " + disposeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
   }
   
}

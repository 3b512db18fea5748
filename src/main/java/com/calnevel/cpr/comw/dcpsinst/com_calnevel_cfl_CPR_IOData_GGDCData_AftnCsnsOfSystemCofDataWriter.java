/*
 * Wraps a typed DDS writer for AftnCsnsOfSystem samples so that the shared topic data claims
 * mastership once, before the first write, dispose or dispose-all. write and dispose pass straight
 * to the typed writer, unless the performance debug level is enabled. In that case they stamp the
 * sample with the participant's current time, count writes and disposes per instance handle in two
 * maps, and log one stats line per call. dispose always unregisters the instance after a dispose
 * that returns OK or TIMEOUT, and both methods report TIMEOUT as OK. disposeAll clears the whole
 * topic and then swaps in a writer fetched again from the topic data.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.GGDCData.AftnCsnsOfSystem;
import com.calnevel.cfl.CPR.IOData.GGDCData.AftnCsnsOfSystemDataWriter;
import com.calnevel.cfl.CPR.IOData.GGDCData.AftnCsnsOfSystemHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

public class com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemCofDataWriter extends AbstractDataWriter
{
    /**
     * Shared topic-level holder, used to claim mastership and to delete and fetch again the writer
     * kept under dataWriterNumber.
     */
    private DcpsTopicData dcpsTopicData;
    /**
     * Typed view of the writer. disposeAll replaces it, so methods must read this field rather
     * than keep the constructor's aDataWriter.
     */
    private AftnCsnsOfSystemDataWriter com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemDataWriter;
    private int dataWriterNumber;
    /**
     * Set on the first call of claim_mastership_only_once, whatever the outcome, so a failed claim
     * is not tried again.
     */
    private boolean claimMastershipDone;
    /**
     * Per-handle write and dispose counts, updated only on the performance debug path and emptied
     * by disposeAll; the counts are read back only by logStat.
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();
    
    public com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemCofDataWriter(Logger aLogger,
                      int aDomainId,
                      String aTypeName,
                      String aTopicName,
                      Topic aTopic,
                      DataWriter aDataWriter,
                      DcpsTopicData aDcpsTopicData,
                      int aDataWriterNumber)
    {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        // The cast throws ClassCastException if the given writer is not the AftnCsnsOfSystem
        // writer.
        com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemDataWriter =  (AftnCsnsOfSystemDataWriter)aDataWriter;
        claimMastershipDone = false;
        writeMap.clear();
        disposeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }

    public int write(AftnCsnsOfSystem aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");     
        int result = DDS.RETCODE_OK.value;
        claim_mastership_only_once();
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI) == true)
        {
            Time_tHolder srcTimestamp = new Time_tHolder();
            com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            // The same timestamp is later passed to logStat, so the stats line shows the exact
            // source time sent with the sample.
            result = com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
            long handle = aHandle;
            // With HANDLE_NIL the instance is found by key. The lookup runs after the write, when
            // the writer already knows the instance.
            if (DDS.HANDLE_NIL.value == aHandle)
            {
                handle = lookupInstance(aData);
            }
            // Example: the first write of handle 42 stores writes=1 and disposes=0; a second write
            // makes writes=2.
            if (writeMap.containsKey(handle) != true)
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
            result = com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemDataWriter.write(aData, aHandle);
        }   
        // A timeout is reported to the caller as success
        if (result == DDS.RETCODE_TIMEOUT.value)
        {
            result = DDS.RETCODE_OK.value;
        }
        return result;
    }

    public int dispose(AftnCsnsOfSystem aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;
        claim_mastership_only_once();
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI) == true)
        {
            Time_tHolder srcTimestamp = new Time_tHolder();
            com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle)
            {
                handle = lookupInstance(aData);
            }
            try
            {
                // Example: disposing a handle written twice and never disposed raises disposes
                // from 0 to 1. A handle never seen before is recorded as written once and disposed
                // once.
                int counter = 0;
                if (disposeMap.containsKey(handle) == true)
                {
                    counter = disposeMap.get(handle);
                }
                else
                {
                    Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
                    writeMap.put(handle, 1);
                }
                disposeMap.put(handle, ++counter);
                // DDS gets the caller's aHandle, not the looked-up one. The resolved handle only
                // keys the counters and the log line.
                result = com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
                // Unregister runs only after dispose returns OK or TIMEOUT; its code then becomes
                // the result. Any other dispose code is returned as it is.
                if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value)
                {
                    result = com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
                }
            }
            catch (Exception e)
            {
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemDataWriter dispose unknown handle " + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemDataWriter dispose exception on handle " + aHandle + " : " + handle);
                result = DDS.RETCODE_ERROR.value;
            }
            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);
        }
        else
        {
            result = com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemDataWriter.dispose(aData, aHandle);
            if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value)
            {
                result = com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemDataWriter.unregister_instance(aData, aHandle);
            }
        }          
        // Also covers a TIMEOUT from unregister_instance on either path.
        if (result == DDS.RETCODE_TIMEOUT.value)
        {
            result = DDS.RETCODE_OK.value;
        }
        return result;
    }
    
    public int disposeAll()
    {    
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        claim_mastership_only_once();
        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        // Runs whatever the log level; only the counter reset below depends on the performance
        // debug level.
        int result = com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemDataWriter.get_topic().dispose_all_data();
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI) == true)
        {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
            writeMap.clear();
            disposeMap.clear();
        }
        // After dispose_all_data the writer is deleted and fetched again from dcpsTopicData under
        // the same number. The returned code is the one from dispose_all_data, or ERROR when the
        // new writer cannot be had.
        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        try
        {
            com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemDataWriter =  (AftnCsnsOfSystemDataWriter)dcpsTopicData.getDataWriter(dataWriterNumber);
        }
        catch (DdsError e)
        {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = DDS.RETCODE_ERROR.value;
        }
        return result;
    }
    
    /**
     * Passes lookup_instance's result through; under DDS that is HANDLE_NIL for a key the writer
     * does not know.
     */
    public long lookupInstance(AftnCsnsOfSystem aData)
    {    
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;
        result = com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemDataWriter.lookup_instance(aData);
        return result;
    }
    
    /**
     * Like lookupInstance, unregisterInstance and getKeyValue, this call neither claims mastership
     * nor touches the counters.
     */
    public long registerInstance(AftnCsnsOfSystem aData)
    {    
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;
        result = com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemDataWriter.register_instance(aData);
        return result;
    }
    
    public int unregisterInstance(AftnCsnsOfSystem aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemDataWriter.unregister_instance(aData, aHandle);
        return res;
    }
    
    public int getKeyValue(AftnCsnsOfSystemHolder aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemDataWriter.get_key_value(aData, aHandle);
        return res;
    }
    
    /**
     * Maps a DDS return code to its name, for example RETCODE_TIMEOUT to "TIMEOUT"; any code not
     * listed gives "UNKNOWN".
     */
    protected String returnCodeToString (int aCode)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);
        String result = "";
        switch (aCode)
        {
            case DDS.RETCODE_OK.value  :  result = "OK"; break;
            case DDS.RETCODE_ERROR.value  :  result = "ERROR"; break;
            case DDS.RETCODE_UNSUPPORTED.value  :  result = "UNSUPPORTED"; break;
            case DDS.RETCODE_BAD_PARAMETER.value  :  result = "BAD_PARAMETER"; break;
            case DDS.RETCODE_PRECONDITION_NOT_MET.value  :  result = "PRECONDITION_NOT_MET"; break;
            case DDS.RETCODE_OUT_OF_RESOURCES.value  :  result = "OUT_OF_RESOURCES"; break;
            case DDS.RETCODE_NOT_ENABLED.value  :  result = "NOT_ENABLED"; break;
            case DDS.RETCODE_IMMUTABLE_POLICY.value  :  result = "IMMUTABLE_POLICY"; break;
            case DDS.RETCODE_INCONSISTENT_POLICY.value  :  result = "INCONSISTENT_POLICY"; break;
            case DDS.RETCODE_ALREADY_DELETED.value  :  result = "ALREADY_DELETED"; break;
            case DDS.RETCODE_TIMEOUT.value :  result = "TIMEOUT"; break;
            case DDS.RETCODE_NO_DATA.value :  result = "NO_DATA"; break;
            default :  result = "UNKNOWN";
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result;
    }
    
    /**
     * Line format: CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec> <nanosec>.
     * Both callers store the handle's counts before calling, so both lookups find an entry.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
    {
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " " + writeMap.get(aHandle) + " " + disposeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
    }
    
    /**
     * The claim result is only logged, never returned, so write, dispose and disposeAll go on
     * whether it succeeded or not.
     */
    private void claim_mastership_only_once() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;
        if (claimMastershipDone != true)
        {
            // Set before the call so that an exception also counts as the one attempt.
            claimMastershipDone = true;
            try
            {
                Logger.CDMW_DEBUG_NOALERT(logger, "Java: Calling claim_mastership " + topicName + "_" + domainId);
                result = dcpsTopicData.claim_mastership();
                if (result == DDS.RETCODE_OK.value)
                {
                    Logger.CDMW_DEBUG_NOALERT(logger, "Java: claim_mastership called with success for topic " + topicName + "_" + domainId);
                }
                else
                {
                    Logger.CDMW_DEBUG_NOALERT(logger, "Java: Error in claim_mastership for topic " + topicName + "_" + domainId + " error code: " +result);
                }
            }
            catch (DdsError e)
            {
                result = DDS.RETCODE_ERROR.value;
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                Logger.CDMW_DEBUG_NOALERT(logger, "Java: Exception in claim_mastership for topic " + topicName + "_" + domainId);
            }
        }
    }
}

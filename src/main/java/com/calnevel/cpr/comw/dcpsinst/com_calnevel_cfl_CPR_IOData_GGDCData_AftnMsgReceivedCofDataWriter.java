/*
 * Wraps the typed AftnMsgReceived DDS writer so that callers write, dispose and manage instances
 * through one object, which also claims mastership once, before the first write, dispose or
 * disposeAll. When the PERFO_DEBUG_RDI level is enabled, write and dispose switch to the
 * timestamped DDS calls, using the participant's current time. In that mode they also keep
 * per-instance-handle counts of writes and disposes in two maps, which logStat prints with the
 * timestamp. In both modes a TIMEOUT return becomes OK, and a dispose that returns OK or TIMEOUT
 * is followed by an unregister of the same instance. disposeAll wipes the topic's data and swaps
 * in a freshly created writer from the shared DcpsTopicData, so later calls go through the new
 * writer.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgReceived;
import com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgReceivedDataWriter;
import com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgReceivedHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

public class com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedCofDataWriter extends AbstractDataWriter
{
    /**
     * Holder of the topic's writers: disposeAll uses it with dataWriterNumber to delete and
     * recreate this wrapper's writer, and claim_mastership_only_once calls claim_mastership on it.
     */
    private DcpsTopicData dcpsTopicData;
    /**
     * Typed view of the writer given to the constructor; disposeAll reassigns it when the writer
     * is recreated, and every DDS call in this class goes through it.
     */
    private AftnMsgReceivedDataWriter com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter;
    private int dataWriterNumber;
    /**
     * Set by the first write, dispose or disposeAll and never cleared afterwards.
     */
    private boolean claimMastershipDone;

    /**
     * Number of writes per instance handle, updated only when PERFO_DEBUG_RDI is enabled; write
     * creates an entry at 1 and puts a matching 0 in disposeMap, so logStat can print both counts.
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    public com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedCofDataWriter(
                                       Logger aLogger,
                                       int aDomainId,
                                       java.lang.String aTypeName,
                                       java.lang.String aTopicName,
                                       Topic aTopic,
                                       DataWriter aDataWriter,
                                       DcpsTopicData aDcpsTopicData,
                                       int aDataWriterNumber)
    {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);

        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        // The cast throws ClassCastException if the given writer is not an
        // AftnMsgReceivedDataWriter.
        com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter = (AftnMsgReceivedDataWriter)aDataWriter;
        claimMastershipDone = false;
        writeMap.clear();
        disposeMap.clear();
        
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }

    public int write(AftnMsgReceived aData,
                     long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;

        // Runs before any DDS write, so the claim precedes the first data this wrapper publishes.
        claim_mastership_only_once();
        
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            Time_tHolder srcTimestamp = new Time_tHolder();
            // The participant's clock supplies the source timestamp, which is both passed to
            // write_w_timestamp and printed by logStat.
            com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            result = com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
            // Log the used or returned handle
            long handle = aHandle;
            // With HANDLE_NIL, DDS finds the instance from the key, and the lookup after the write
            // recovers its real handle for the counters; for example, two writes of one key with
            // HANDLE_NIL both resolve to handle H and leave writeMap H=2 and disposeMap H=0.
            if(DDS.HANDLE_NIL.value == aHandle)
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
                int counter = writeMap.get(handle);
                writeMap.put(handle, counter + 1);
            }
            String functionName = "write";
            logStat(functionName, handle, srcTimestamp.value);
        }
        else
        {
            result = com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter.write(aData, aHandle);
        }

        if (result == DDS.RETCODE_TIMEOUT.value)
        {
            // a timeout is reported as success
            result = DDS.RETCODE_OK.value;
        }
        return result;
    }

    public int dispose(AftnMsgReceived aData,
                              long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;

        claim_mastership_only_once();

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            Time_tHolder srcTimestamp = new Time_tHolder();
            com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            // Log the used or returned handle
            long handle = aHandle;
            // The lookup is done before dispose and unregister, while the instance is still
            // registered with this writer.
            if(DDS.HANDLE_NIL.value == aHandle)
            {
                handle = lookupInstance(aData);
            }
            // If an exception is thrown here, it is logged and ERROR (1) is returned.
            try
            {
                int counter = 0;
                if (disposeMap.containsKey(handle))
                {
                    counter = disposeMap.get(handle);
                }
                else
                {
                    // A handle never written through this wrapper is recorded as one write, so
                    // after this dispose both maps hold 1 for it and the logged counts stay
                    // paired.
                    Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
                    writeMap.put(handle, 1);
                }
                disposeMap.put(handle, counter + 1);
                result =  com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
                // Unregistering after the dispose releases the instance in the writer; when the
                // dispose returns any other code, the unregister is skipped and that code is
                // returned.
                if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value)
                {
                    result =  com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
                }
            }
            catch (Exception e)
            {
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter dispose unknown handle " + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter dispose exception on handle " +  aHandle + " : " + handle);
                result = DDS.RETCODE_ERROR.value;
            }
            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);

        }
        else
        {
            // Same dispose-then-unregister order as the timestamped path, without timestamps or
            // counters.
            result =  com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter.dispose(aData, aHandle);
            if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value)
            {
                result =  com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter.unregister_instance(aData, aHandle);
            }
        }

        if (result == DDS.RETCODE_TIMEOUT.value)
        {
            // a timeout is reported as success
            result = DDS.RETCODE_OK.value;
        }
        return result;
    }


    /**
     * Disposes all data of the topic, then deletes the DDS writer and recreates it under the same
     * number. The counts are reset only when PERFO_DEBUG_RDI is enabled. The returned code is that
     * of dispose_all_data, or ERROR (1) when the writer cannot be recreated.
     */
    public int disposeAll()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;

        claim_mastership_only_once();
        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        result = com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter.get_topic().dispose_all_data();

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
            writeMap.clear();
            disposeMap.clear();
        }
        // delete data writer in DDSTopicData
        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        // If getDataWriter throws DdsError, a log entry is made, ERROR (1) is returned and the
        // field keeps its previous writer reference.
        try
        {
            // recreate and replace in DDSTopicData
            com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter = (AftnMsgReceivedDataWriter)dcpsTopicData.getDataWriter(dataWriterNumber);
        }
        catch(DdsError e)
        {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = DDS.RETCODE_ERROR.value;
        }


        return result;
    }

    /**
     * Returns HANDLE_NIL when the writer holds no instance with the key of aData.
     */
    public long lookupInstance(AftnMsgReceived aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;

        result = com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter.lookup_instance(aData);

        return result;
    }

    /**
     * The returned handle can be passed to write and dispose instead of HANDLE_NIL, which skips
     * their key lookup.
     */
    public long registerInstance(AftnMsgReceived aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;

        result = com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter.register_instance(aData);

        return result;
    }

    /**
     * Unregisters without disposing, whereas dispose() does both in sequence.
     */
    public int unregisterInstance(AftnMsgReceived aData,
            long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;

        res = com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter.unregister_instance(aData, aHandle);

        return res;
    }

    /**
     * Fills aData.value with the key fields of the instance aHandle and passes the DDS return code
     * back unchanged.
     */
    public int getKeyValue(AftnMsgReceivedHolder aData,
                           long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;

        res = com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter.get_key_value(aData, aHandle);

        return res;
    }


    /**
     * Gives the DDS name of a return code for log text, for example 10 gives "TIMEOUT"; any code
     * outside 0 to 11 gives "UNKNOWN".
     */
    protected String returnCodeToString(int aCode)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"code=" + aCode);
        String result = "";
        switch(aCode)
        {
            case   DDS.RETCODE_OK.value : result =  "OK";break; /*      0  OK          */
            case   DDS.RETCODE_ERROR.value : result =  "ERROR";break; /*      1  Error           */
            case   DDS.RETCODE_UNSUPPORTED.value : result =  "UNSUPPORTED";break; /*      2  Unsupported         */
            case   DDS.RETCODE_BAD_PARAMETER.value : result =  "BAD_PARAMETER";break; /*      3  Bad Parameter       */
            case   DDS.RETCODE_PRECONDITION_NOT_MET.value : result =  "PRECONDITION_NOT_MET";break; /*      4  Precondition Not Met    */
            case   DDS.RETCODE_OUT_OF_RESOURCES.value : result =  "OUT_OF_RESOURCES";break; /*      5  Out of resources        */
            case   DDS.RETCODE_NOT_ENABLED.value : result =  "NOT_ENABLED";break; /*      6  Not enabled         */
            case   DDS.RETCODE_IMMUTABLE_POLICY.value : result =  "IMMUTABLE_POLICY";break; /*      7  Immutable Policy        */
            case   DDS.RETCODE_INCONSISTENT_POLICY.value : result =  "INCONSISTENT_POLICY";break; /*      8  Inconsistent Policy  */
            case   DDS.RETCODE_ALREADY_DELETED.value : result = "ALREADY_DELETED";break; /*      9  Already deleted     */
            case   DDS.RETCODE_TIMEOUT.value : result = "TIMEOUT";break; /*      10  Timeout            */
            case   DDS.RETCODE_NO_DATA.value : result = "NO_DATA";break; /*      11  NO DATA            */
            default  : result = "UNKNOWN";break;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

        return result;
    }

    /**
     * Emits one PERFO_DEBUG_RDI line in the form "CDW_<function> <topic>_<domain> <handle>
     * <writes> <disposes> <sec> <nanosec>", so after two writes and one dispose of H the dispose
     * line shows "H 2 1".
     */
    private void logStat(String aFunctionName,
                         long aHandle, Time_t aSrcTimestamp)
    {

        CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" +  aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " " +
                         writeMap.get(aHandle) + " " + disposeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
    }

    /**
     * The flag is set before claim_mastership is called, so a claim that fails or throws is not
     * attempted again; its result is only logged, and the caller's write or dispose goes ahead
     * either way.
     */
    private void claim_mastership_only_once()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int result = DDS.RETCODE_OK.value;
        if ( ! claimMastershipDone)
        {
            claimMastershipDone = true;
            try
            {
                Logger.CDMW_DEBUG_NOALERT(logger, "Java: Calling claim_mastership " + topicName + "_" + domainId);
                result = dcpsTopicData.claim_mastership ();
                if (result == DDS.RETCODE_OK.value)
                {
                    Logger.CDMW_DEBUG_NOALERT(logger, "Java: claim_mastership called with success for topic " +
                                       topicName + "_" + domainId );
                }
                else
                {
                    Logger.CDMW_DEBUG_NOALERT(logger, "Java: Error in claim_mastership for topic " +
                                       topicName + "_" + domainId + " error code: " +  result);
                }
            }
            catch (DdsError e)
            {
                result = DDS.RETCODE_ERROR.value;
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                Logger.CDMW_DEBUG_NOALERT(logger, "Java: Exception in claim_mastership for topic " +
                                   topicName + "_" + domainId);
            }
        }
    }
}

/*
 * Wraps a typed DDS writer for WhatIfRequestData samples and, when the PERFO_DEBUG_RDI log level
 * is enabled, keeps per-instance counts of writes and disposes and logs one stat line per call. In
 * that mode write and dispose use the timestamped DDS operations, stamping each sample with the
 * participant's current time and reusing that time in the stat line; otherwise they call the plain
 * operations. dispose follows a dispose that returns OK or TIMEOUT with an unregister of the same
 * instance, and write and dispose both report TIMEOUT as OK. disposeAll disposes all topic data,
 * empties the counters, then replaces the typed writer with one fetched from the DcpsTopicData
 * under the same writer number, so every later call goes to the replacement.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestDataDataWriter;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestDataHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * specialize data writer to generate stats.
 * 
 */
public class com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataCofDataWriter
        extends AbstractDataWriter {

    /** Needed to delete dataWriter */
    private DcpsTopicData                                                                  dcpsTopicData;

    /** CDMW specialized data writer */
    private WhatIfRequestDataDataWriter com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataDataWriter;

    /** datawriter number */
    private int                                                                            dataWriterNumber;

    /**
     * Write count per instance handle, filled only on the PERFO_DEBUG_RDI path; whenever a handle
     * is first seen an entry is put in both this map and disposeMap, so logStat finds a value in
     * each.
     */
    private Map<Long, Integer>                                                             writeMap   = new HashMap<Long, Integer>();
    /**
     * Dispose count per handle: a handle first seen by write starts here at 0, one first seen by
     * dispose starts at 1 with its write count set to 1.
     */
    private Map<Long, Integer>                                                             disposeMap = new HashMap<Long, Integer>();

    /**
     * Constructor.
     * 
     */
    public com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataCofDataWriter(
            Logger aLogger,
            int aDomainId,
            String aTypeName,
            String aTopicName,
            Topic aTopic,
            DataWriter aDataWriter,
            DcpsTopicData aDcpsTopicData,
            int aDataWriterNumber) {
        // The logger, topicName and domainId used below are not declared in this class; they come
        // from the base class built from these arguments.
        super(aLogger,
              aDomainId,
              aTypeName,
              aTopicName,
              aTopic,
              aDataWriter);
        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        // The cast throws ClassCastException if the writer was not created for WhatIfRequestData;
        // every operation below goes through this typed reference.
        com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataDataWriter = (WhatIfRequestDataDataWriter) aDataWriter;
        writeMap.clear();
        disposeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "");
    }

    public int write(
            WhatIfRequestData aData,
            long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "");
        int result = DDS.RETCODE_NO_DATA.value;

        // Counting, timestamping and stat logging happen only when PERFO_DEBUG_RDI is enabled for
        // this logger; otherwise the plain write runs.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            // The participant's current time is read once, so the same value stamps the sample and
            // appears in the stat line.
            com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataDataWriter.get_publisher()
                    .get_participant()
                    .get_current_time(srcTimestamp);
            result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataDataWriter.write_w_timestamp(aData,
                                                                                                                          aHandle,
                                                                                                                          srcTimestamp.value);

            long handle = aHandle;
            // A nil handle is resolved by key after the write, so the counters are keyed by the
            // real instance handle and never by HANDLE_NIL.
            if (DDS.HANDLE_NIL.value == aHandle)
                handle = lookupInstance(aData);

            // Worked example: three writes of the same instance leave writeMap at 1, 2, 3 and
            // disposeMap at 0, and each stat line shows those counts.
            if (!writeMap.containsKey(handle)) {
                writeMap.put(handle,
                             1);
                disposeMap.put(handle,
                               0);
            } else {
                int counter = (writeMap.get(handle)).intValue();
                writeMap.put(handle,
                             ++counter);
            }

            String functionName = "write";
            logStat(functionName,
                    handle,
                    srcTimestamp.value);
        } else {
            // Without stats the handle is passed through unchanged and no counters are touched.
            result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataDataWriter.write(aData,
                                                                                                               aHandle);
        }

        // a timeout is reported as success
        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }

        return result;
    }

    /**
     * Disposes the instance and then unregisters it, returning the unregister code when the
     * dispose gives OK or TIMEOUT and the dispose code otherwise.
     */
    public int dispose(
            WhatIfRequestData aData,
            long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "");
        // Returned as 1 (ERROR) if an exception is thrown in the statistics branch.
        int result = DDS.RETCODE_NO_DATA.value;

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataDataWriter.get_publisher()
                    .get_participant()
                    .get_current_time(srcTimestamp);
            // The handle is resolved before the dispose and unregister calls, so the lookup runs
            // while the instance is still registered with the writer.
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }
            try {
                int counter = 0;
                // A handle missing here, such as one disposed without a prior write through this
                // object or after disposeAll cleared the maps, gets a write count of 1, so its
                // stat line shows 1 write and 1 dispose.
                if (disposeMap.containsKey(handle)) {
                    counter = (disposeMap.get(handle)).intValue();
                } else {
                    Logger.CDMW_DEBUG(logger,
                                      "com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataDataWriter disposed an unknown handle (create and disposed at the same time)"
                                              + aHandle
                                              + " : "
                                              + handle);
                    writeMap.put(handle,
                                 1);
                }
                // The count rises before the DDS call, so a dispose that then fails or throws is
                // still counted; two writes then one dispose log 2 and 1.
                disposeMap.put(handle,
                               ++counter);

                result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataDataWriter.dispose_w_timestamp(aData,
                                                                                                                                 aHandle,
                                                                                                                                 srcTimestamp.value);
                // Unregister runs only after a dispose that returned OK or TIMEOUT, and its code
                // replaces the dispose code; any other dispose code is returned as is.
                if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value) // request
                                                 // status
                {
                    result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataDataWriter.unregister_instance_w_timestamp(aData,
                                                                                                                                                 aHandle,
                                                                                                                                                 srcTimestamp.value);
                }
            } catch (Exception e) {
                // Any exception from the counters or the DDS calls is logged and swallowed. The
                // result is 1 (ERROR), and the stat line is still written.
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                                                "com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataDataWriter dispose unknown handle "
                                                        + aHandle
                                                        + " : "
                                                        + handle);
                Logger.CDMW_DEBUG(logger,
                                  "com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataDataWriter dispose exception on handle "
                                          + aHandle
                                          + " : "
                                          + handle);
                result = DDS.RETCODE_ERROR.value;
            }

            String functionName = "dispose";
            logStat(functionName,
                    handle,
                    srcTimestamp.value);
        } else {
            result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataDataWriter.dispose(aData,
                                                                                                                 aHandle);
            // Same dispose-then-unregister order as the stats path, without timestamps or
            // counters.
            if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value) // request status
            {
                result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataDataWriter.unregister_instance(aData,
                                                                                                                                  aHandle);
            }
        }

        // This applies to the last code kept, so a timed-out unregister is also reported as OK.
        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }

        return result;
    }

    /**
     * Disposes every instance of the topic, then replaces this writer. The returned code is the
     * dispose_all_data code, or ERROR (1) if the writer cannot be recreated.
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "");
        int result = DDS.RETCODE_OK.value;

        Logger.CDMW_DEBUG_NOALERT(logger,
                                  "Calling dispose_all_data");
        // dispose_all_data is called on the topic reached through the current writer, before that
        // writer is deleted below.
        result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataDataWriter.get_topic()
                .dispose_all_data();

        // Counters are emptied only in stats mode; afterwards the next dispose of an earlier
        // handle takes the unknown-handle branch.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                                            "CDW_disposeAll " + topicName + "_" + domainId);
            writeMap.clear();
            disposeMap.clear();
        }

        // delete the data writer and get a new one
        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        try {
            // The cast assumes the writer returned for this number is again a
            // WhatIfRequestDataDataWriter.
            com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataDataWriter = (WhatIfRequestDataDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
        } catch (DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,
                                                       e);
            result = DDS.RETCODE_ERROR.value;
        }

        return result;
    }

    /**
     * Returns the writer's handle for the instance whose key fields match aData, or HANDLE_NIL if
     * the writer knows no such instance; write and dispose use it to replace a nil handle.
     */
    public long lookupInstance(WhatIfRequestData aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "");
        long result = DDS.HANDLE_NIL.value;

        result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataDataWriter.lookup_instance(aData);

        return result;
    }

    /**
     * Registers the instance with the current writer and returns its handle; no counters change.
     */
    public long registerInstance(WhatIfRequestData aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "");
        long result = DDS.HANDLE_NIL.value;

        result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataDataWriter.register_instance(aData);

        return result;
    }

    /**
     * Plain unregister: a TIMEOUT is returned as is here, unlike in write and dispose, and no
     * counters change.
     */
    public int unregisterInstance(
            WhatIfRequestData aData,
            long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "");
        int res = DDS.RETCODE_NO_DATA.value;

        res = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataDataWriter.unregister_instance(aData,
                                                                                                                      aHandle);

        return res;
    }

    /**
     * Fills the holder with the key fields of the instance behind aHandle and returns the DDS code
     * unchanged.
     */
    public int getKeyValue(
            WhatIfRequestDataHolder aData,
            long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "");
        int res = DDS.RETCODE_NO_DATA.value;

        res = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataDataWriter.get_key_value(aData,
                                                                                                                aHandle);

        return res;
    }

    /**
     * Maps a DDS return code to its name for log text; any code not listed gives UNKNOWN.
     */
    protected String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                                         "code=" + aCode);
        String result = "";
        switch (aCode) {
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
     * Emits one line of the form CDW_<function> <topic>_<domain> <handle> <writes> <disposes>
     * <sec> <nanosec>; a second write of handle 42 on topic T in domain 0 at 10 s 500 ns logs
     * CDW_write T_0 42 2 0 10 500.
     */
    private void logStat(
            String aFunctionName,
            long aHandle,
            Time_t aSrcTimestamp) {
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                                        "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " "
                                                + writeMap.get(Long.valueOf(aHandle)) + " "
                                                + disposeMap.get(Long.valueOf(aHandle)) + " " + aSrcTimestamp.sec + " "
                                                + aSrcTimestamp.nanosec);
    }
}

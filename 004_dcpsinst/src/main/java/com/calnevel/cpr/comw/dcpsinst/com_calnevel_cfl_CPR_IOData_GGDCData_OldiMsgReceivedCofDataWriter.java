/*
 * Wraps a typed DDS DataWriter for OldiMsgReceived samples and forwards write, dispose, instance
 * lookup, registration and key queries to it; write and dispose report a TIMEOUT return code as
 * OK. When the logger is enabled for PERFO_DEBUG_RDI, write and dispose stamp each sample with the
 * participant's current time, keep per-handle write and dispose counts in two maps, and emit one
 * stats line per call through logStat. A dispose that succeeds or times out is followed by an
 * unregister of the same instance. disposeAll disposes all topic data, then has DcpsTopicData
 * delete and recreate the writer under the same number, and later calls use the recreated writer.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReceivedDataWriter;
import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReceivedHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

public  class com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedCofDataWriter
    extends AbstractDataWriter {

    /**
     * Registry that disposeAll uses to delete this writer and fetch its replacement by
     * dataWriterNumber.
     */
    private DcpsTopicData dcpsTopicData;
    /**
     * Typed view of the writer that every DDS call in this class goes through; disposeAll replaces
     * it with the recreated writer.
     */
    private OldiMsgReceivedDataWriter oldiMsgReceivedDataWriter;
    private int dataWriterNumber;
    
    /**
     * Per-handle write count, kept only while stats logging is enabled; a handle's first write
     * sets it to 1 and its dispose count to 0, so logStat finds both entries.
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    /**
     * Per-handle dispose count, read together with writeMap by logStat.
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    public com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedCofDataWriter(
                    Logger aLogger, int aDomainId,
                    java.lang.String aTypeName, java.lang.String aTopicName, 
                    Topic aTopic, DataWriter aDataWriter, DcpsTopicData aDcpsTopicData,
                    int aDataWriterNumber) {
        super(aLogger, aDomainId,
              aTypeName, aTopicName,
              aTopic, aDataWriter);
        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        // The cast requires the given DataWriter to be an OldiMsgReceivedDataWriter, otherwise
        // construction throws ClassCastException.
        oldiMsgReceivedDataWriter =
            (OldiMsgReceivedDataWriter) aDataWriter;
        writeMap.clear();
        disposeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }
    
    public int write(com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReceived aData,
                     long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_NO_DATA.value;
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            // On the stats path the sample is written with the participant's current time, so the
            // logged time equals the source timestamp that was sent.
            Time_tHolder srcTimestamp = new Time_tHolder();
            oldiMsgReceivedDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            result = oldiMsgReceivedDataWriter.write_w_timestamp(
                                          aData,
                                          aHandle, srcTimestamp.value);
            long handle = aHandle;
            // A zero handle is resolved by lookup only after the write, once the writer already
            // holds the instance; the DDS call itself still receives the caller's aHandle.
            if (0 == aHandle) {
                handle = lookupInstance(aData);
            }
            // Example: the first write for handle 42 stores writes=1 and disposes=0, and a second
            // write raises writes to 2.
            if (!writeMap.containsKey(handle)) {
                writeMap.put(handle, 1);
                disposeMap.put(handle, 0);
            } else {
                int counter = writeMap.get(handle);
                writeMap.put(handle, ++counter);
            }

            final String functionName = "write";
            // CDW_write $topicName_$domainId Handle Write_number Dispose_number Src_Time_sec Src_Time_nanosec
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            result = oldiMsgReceivedDataWriter.write(aData, aHandle);
        }
        // A timed-out write is reported to the caller as OK.
        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }
        return result;
    }

    public int dispose(com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReceived aData,
                       long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_NO_DATA.value;
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            oldiMsgReceivedDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            // Unlike write, the handle is resolved before the dispose, while the instance is still
            // registered.
            long handle = aHandle;
            if (0 == aHandle) {
                handle = lookupInstance(aData);
            }

            try {
                int counter = 0;
                // A handle with no earlier stats write gets a write count of 1, and its dispose
                // count starts from 0. Example: two writes and then a dispose log writes=2 and
                // disposes=1.
                if (disposeMap.containsKey(handle)) {
                    counter = disposeMap.get(handle);
                } else {
                    Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);                    
                    writeMap.put(handle, 1);
                }
                disposeMap.put(handle, ++counter);
                result = oldiMsgReceivedDataWriter.dispose_w_timestamp(
                                          aData,
                                          aHandle, srcTimestamp.value);
                // Unregister runs only if the dispose succeeded or timed out; any other dispose
                // code is returned unchanged.
                if(result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value) {
                    result = oldiMsgReceivedDataWriter.unregister_instance_w_timestamp(
                                          aData,
                                          aHandle, srcTimestamp.value);
               }
                    
            } catch (Exception e) {
                // Any exception is logged and returned as ERROR, and the stats line is still
                // written.
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedDataWriter dispose unknown handle " + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedDataWriter dispose exception on handle " + aHandle + " : " + handle);
                result = DDS.RETCODE_ERROR.value;
            }

            final String functionName = "dispose";
            // CDW_dispose $topicName_$domainId Handle Write_number Dispose_number Src_Time_sec Src_Time_nanosec
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            // With stats logging off, the same dispose-then-unregister sequence runs without
            // timestamps or counters.
            result = oldiMsgReceivedDataWriter.dispose(aData, aHandle);
            if(result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value) {
                result = oldiMsgReceivedDataWriter.unregister_instance(aData, aHandle);
            }
        }
        // When unregister ran, this mapping applies to its code, not to the dispose code.
        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }
        return result;
    }

    /**
     * Disposes every instance of the topic, then deletes and recreates the DataWriter under the
     * same number. The returned code comes from dispose_all_data, or is ERROR if recreating fails.
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = 0;
        // erase all instances of the topic
        Logger.CDMW_DEBUG_NOALERT(logger,"Calling dispose_all_data");
        result = oldiMsgReceivedDataWriter.get_topic().dispose_all_data();
        // The counters are cleared only when stats logging is enabled.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
            writeMap.clear();
            disposeMap.clear();
        }
        // re-create DataWriter
        dcpsTopicData.deleteDataWriter(dataWriterNumber); // this will delete the oldiMsgReceivedDataWriter that is currently cached 
        try {
            // Later write and dispose calls use the writer fetched here.
            oldiMsgReceivedDataWriter = (OldiMsgReceivedDataWriter)
                    dcpsTopicData.getDataWriter(dataWriterNumber);
        } catch (DdsError e) {
            // A DdsError while recreating is logged and reported to the caller as ERROR.
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = DDS.RETCODE_ERROR.value;
        }        
        return result;
    }

    /**
     * write and dispose call this to resolve a zero handle for their counters.
     */
    public long lookupInstance(com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReceived aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = 0L;
        result = oldiMsgReceivedDataWriter.lookup_instance(aData);
        return result;
    }

    public long registerInstance(com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReceived aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = 0L;
        // The returned handle can be passed to write or dispose, which skips the lookup on the
        // stats path.
        result = oldiMsgReceivedDataWriter.register_instance(aData);
        return result;
    }

    public int unregisterInstance(com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReceived aData, 
                                   long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = oldiMsgReceivedDataWriter.unregister_instance(aData, aHandle);
        return res;
    }

    public int getKeyValue(OldiMsgReceivedHolder aData,
                           long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        // Fills the holder with the key fields of the instance aHandle names.
        res = oldiMsgReceivedDataWriter.get_key_value(aData, aHandle);
        return res;
    }

    /**
     * Maps the DDS standard return codes 0 to 11 to their names; any other value yields "UNKNOWN".
     */
    protected java.lang.String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);
        java.lang.String result = "";
        switch (aCode) {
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
        default:
            result = "UNKNOWN";
            break;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result;
    }
    
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        // The counts are read after the caller has updated them, so they include the current call;
        // a handle missing from a map prints as "null".
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " " + writeMap.get(aHandle) + " " + disposeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);        
    }
    
}

/*
 * Wraps a typed DDS data writer for SessionStateChange samples, adding per-instance write and
 * dispose counters and timestamped statistics logging when the PERFO_DEBUG_RDI level is enabled.
 * With that level on, write and dispose read the participant's current time, call the _w_timestamp
 * variants, update writeMap and disposeMap keyed by instance handle and log a line through
 * logStat; otherwise they make the plain DDS calls. dispose also unregisters the instance when the
 * dispose returns OK or TIMEOUT. disposeAll clears the topic's data and swaps in a writer
 * re-fetched from dcpsTopicData under dataWriterNumber, which all later calls then use.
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
import com.fourflight.ffl.DAF.DAFSubSystem.util.SessionStateChange;
import com.fourflight.ffl.DAF.DAFSubSystem.util.SessionStateChangeDataWriter;
import com.fourflight.ffl.DAF.DAFSubSystem.util.SessionStateChangeHolder;

import java.util.HashMap;
import java.util.Map;

public class com_fourflight_ffl_DAF_DAFSubSystem_util_SessionStateChangeCofDataWriter
        extends AbstractDataWriter {
    private DcpsTopicData dcpsTopicData;
    private SessionStateChangeDataWriter sessionStateChangeDataWriter;
    private int dataWriterNumber;
    /**
     * Number of writes seen per instance handle; only updated while PERFO_DEBUG_RDI is enabled,
     * and emptied by disposeAll in that mode.
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    /**
     * Number of disposes per instance handle; a first write stores 0 here so logStat prints 0
     * rather than null for a handle that was written but never disposed.
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    public com_fourflight_ffl_DAF_DAFSubSystem_util_SessionStateChangeCofDataWriter(
            Logger aLogger, int aDomainId, String aTypeName, String aTopicName,
            Topic aTopic, DataWriter aDataWriter,
            DcpsTopicData aDcpsTopicData, int aDataWriterNumber) {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);

        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        // The cast throws ClassCastException at construction if the generic writer is not the
        // SessionStateChange writer.
        sessionStateChangeDataWriter = 
            (SessionStateChangeDataWriter)aDataWriter;
        
        writeMap.clear();
        disposeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    }
    /**
    * @param aData SessionStateChange
    */
    public int write(SessionStateChange aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        // Both branches overwrite this initial value, so NO_DATA is never returned from this
        // starting value.
        int result = RETCODE_NO_DATA.value;
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            sessionStateChangeDataWriter.get_publisher().get_participant().
            get_current_time(srcTimestamp);
            result = sessionStateChangeDataWriter.write_w_timestamp(aData,
                    aHandle,
                    srcTimestamp.value);

            // The counters need a real key, so a HANDLE_NIL argument is resolved after the write,
            // when the write has already created the instance; the DDS call itself still received
            // the caller's aHandle.
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }

            int counter;
            // Example: the first write for handle 5 stores writes=1 and disposes=0, and a second
            // write for handle 5 raises writes to 2.
            if (false == writeMap.containsKey(handle)) {
                writeMap.put(handle, 1);
                disposeMap.put(handle, 0);
            } else {
                counter = writeMap.get(handle);
                writeMap.put(handle, ++counter);
            }

            String functionName = "write";
            logStat(functionName, handle, srcTimestamp.value);

        } else {
            result = sessionStateChangeDataWriter.write(aData, aHandle);
        }

        // A timeout is reported as success
        if (result == RETCODE_TIMEOUT.value) {
            result = RETCODE_OK.value;
        }

        return result;
    }
    /**
    * @param aData SessionStateChange
    */
    public int dispose(SessionStateChange aData,
            long aHandle) {

        // Mirrors write: the timestamped branch counts and logs, the plain branch only calls DDS,
        // and both unregister after a successful dispose.
        FunctionLogger.CDMW_LOG_FUNCTION(logger,
                "");
        int result = RETCODE_NO_DATA.value;
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            sessionStateChangeDataWriter.get_publisher().get_participant().
            get_current_time(srcTimestamp);

            // Unlike write, the lookup happens before the dispose, so the counters are keyed by
            // the handle the instance has at that moment.
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }

            // Any exception from the counter update or the DDS calls is caught here, logged with
            // both handles and turned into ERROR.
            try {
                int counter = 0;
                // Example: a handle written twice goes to writes=2, disposes=1; a handle never
                // written through this object is seeded with writes=1 and ends with disposes=1.
                if (disposeMap.containsKey(handle)) {
                    counter = disposeMap.get(handle);
                } else {
                    Logger.CDMW_DEBUG(logger, 
                                      "com_fourflight_ffl_DAF_DAFSubSystem_util_SessionStateChangeDataWriter disposed an unknown handle (create and disposed at the same time)"+
                                      aHandle + " : " + handle);
                    writeMap.put(handle, 1);
                }
                disposeMap.put(handle, ++counter);

                result = 
                        sessionStateChangeDataWriter.dispose_w_timestamp(aData, 
                                                                         aHandle, 
                                                                         srcTimestamp.value);
                // Unregistering only follows a dispose that returned OK or TIMEOUT, and its return
                // code then replaces the dispose result.
                if (result == DDS.RETCODE_OK.value ||
                    result == DDS.RETCODE_TIMEOUT.value) {
                    result = 
                            sessionStateChangeDataWriter.unregister_instance_w_timestamp(aData, 
                                                                                         aHandle, 
                                                                                         srcTimestamp.value);
                }
            } catch (Exception e) {
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger, 
                                                "com_fourflight_ffl_DAF_DAFSubSystem_util_SessionStateChangeDataWriter dispose unknown handle " +
                                                aHandle + " : " + handle);
                Logger.CDMW_DEBUG(logger, 
                                  "com_fourflight_ffl_DAF_DAFSubSystem_util_SessionStateChangeDataWriter dispose exception on handle " +
                                  aHandle + " : " + handle);
                result = RETCODE_ERROR.value;
            }

            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);

        } else {
            result = sessionStateChangeDataWriter.dispose(aData, aHandle);
            if (result == DDS.RETCODE_OK.value ||
                result == DDS.RETCODE_TIMEOUT.value) {
                result = 
                        sessionStateChangeDataWriter.unregister_instance(aData, 
                                                                         aHandle);
            }
        }

        // As in write, a TIMEOUT from either dispose or unregister reaches the caller as OK.
        if (result == RETCODE_TIMEOUT.value) {
            result = RETCODE_OK.value;
        }

        return result;
    }

    /**
     * Disposes all data on the topic, then deletes and re-fetches the data writer under the same
     * number. The returned code is the one from dispose_all_data, or ERROR when the re-fetch
     * fails with a DdsError.
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(
            logger,
            "");
        
        int result = DDS.RETCODE_OK.value;
        
        Logger.CDMW_DEBUG_NOALERT(logger, 
                                  "Calling dispose_all_data");
        // The topic is reached through the current writer, so this must run before that writer is
        // deleted below.
        result = sessionStateChangeDataWriter.get_topic().dispose_all_data();
        
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
            // The counters are emptied only when statistics are on, which is the only mode that
            // fills them.
            writeMap.clear();
            disposeMap.clear();
        }
        // Recreate the underlying data writer
        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        try{
          sessionStateChangeDataWriter = (SessionStateChangeDataWriter)dcpsTopicData.getDataWriter(dataWriterNumber);
        } catch (DdsError e){
          FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,
                                              e);
          result = RETCODE_ERROR.value;
        }

        return result;
    }
    
    /**
     * Returns the writer's handle for the key fields of aData; write and dispose call it when
     * handed HANDLE_NIL.
     */
    public long lookupInstance(SessionStateChange aData) {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;

        result = sessionStateChangeDataWriter.lookup_instance(aData);

        return result;
    }
    /**
     * Registers the key of aData with the current writer and returns the writer's handle for it.
     */
    public long registerInstance(SessionStateChange aData) {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;

        result = sessionStateChangeDataWriter.register_instance(aData);

        return result;
    }

    /**
     * Passes the caller's handle straight to DDS and returns its code unchanged, with no counter
     * update and no TIMEOUT mapping.
     */
    public int unregisterInstance(SessionStateChange aData, long aHandle){

        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");     
        int res = RETCODE_NO_DATA.value;

        res = sessionStateChangeDataWriter.unregister_instance(aData, aHandle);
        return res;
    }
    /**
     * Fills aData with the key of the instance behind aHandle; the DDS return code is passed back
     * unchanged.
     */
    public int getKeyValue(SessionStateChangeHolder aData, long aHandle){

        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");     
        int res = RETCODE_NO_DATA.value;

        res = sessionStateChangeDataWriter.get_key_value( aData, aHandle);
        return res;
    }

    /**
     * Maps a DDS return code to its constant's name, and any value not listed to "UNKNOWN";
     * switching on the .value fields works because they are compile-time int constants.
     */
    protected String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"code="+aCode);
        String result = "";

        switch(aCode) {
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
 * Emits one line of the form "CDW_<fn> <topic>_<domain> <handle> <writes> <disposes> <sec>
 * <nanosec>", for example "CDW_write T_0 5 2 0 12 500"; a handle missing from a map prints as
 * null.
 */
private void logStat(String aFunctionName,
                         long aHandle,
                         Time_t aSrcTimestamp) {
        CommonDefs.COMW_PERFO_DEBUG_RDI(
            logger,
            "CDW_"+aFunctionName+" " +
            topicName + "_" + domainId + " " +
            aHandle + " " +
            writeMap.get(aHandle) + " " +
            disposeMap.get(aHandle) + " " +
            aSrcTimestamp.sec + " " +
            aSrcTimestamp.nanosec);
    }

}

/*
 * Wraps a typed DDS writer for FreqAffectationPlan samples and counts writes and disposes per
 * instance, logging each with its source timestamp when PERFO_DEBUG_RDI is enabled. With that
 * level on, write and dispose take the time from the participant and use the timestamped writer
 * calls. They also update writeMap and disposeMap under the instance handle and emit a CDW_ line
 * from logStat. With it off, they call the plain writer operations. disposeAll disposes every
 * instance of the topic, then replaces the writer with one fetched again from DcpsTopicData by
 * writer number, and all later calls use the replacement.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlan;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlanDataWriter;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlanHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

public class com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanCofDataWriter
        extends AbstractDataWriter {

    /**
     * Holds the writers by number; disposeAll deletes and re-fetches writer dataWriterNumber
     * through it.
     */
    private DcpsTopicData dcpsTopicData;
    /**
     * Current typed writer; not final, because disposeAll replaces it.
     */
    private FreqAffectationPlanDataWriter freqAffectationPlanDataWriter;
    private int dataWriterNumber;
    /**
     * Per-handle write counts, kept only while PERFO_DEBUG_RDI is enabled.
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    /**
     * Per-handle dispose counts; a first write puts 0 here so the log shows 0 rather than null.
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    public com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanCofDataWriter(Logger aLogger,
                                 int aDomainId,
                                 String aTypeName,
                                 String aTopicName,
                                 Topic aTopic,
                                 DataWriter aDataWriter,
                                 DcpsTopicData aDcpsTopicData,
                                 int aDataWriterNumber) {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
        this.dcpsTopicData = aDcpsTopicData;
        this.dataWriterNumber = aDataWriterNumber;
        // aDataWriter must really be a FreqAffectationPlanDataWriter, or this cast throws
        // ClassCastException.
        this.freqAffectationPlanDataWriter = (FreqAffectationPlanDataWriter) aDataWriter;
        writeMap.clear();
        disposeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }

    public int write(FreqAffectationPlan aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_NO_DATA.value;
        if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
            Time_tHolder srcTimestamp = new Time_tHolder();
            // One clock reading serves as the sample's source timestamp and as the logged time, so
            // the two always match.
            freqAffectationPlanDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            result = freqAffectationPlanDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
            long handle = aHandle;
            // With no handle from the caller (0), the handle is looked up after the write has
            // created the instance, so the counters use the real instance handle.
            if(0 == aHandle){
                handle = lookupInstance(aData);
            }
            // Example: writes on handles 3, 3, 3 give writeMap {3=3} and disposeMap {3=0}.
            if(!writeMap.containsKey(handle)){
                writeMap.put(handle, 1);
                disposeMap.put(handle, 0);
            }else{
                int counter = writeMap.get(handle);
                writeMap.put(handle, counter + 1);
            }
            String functionName = "write";
            logStat(functionName, handle, srcTimestamp.value);
        }else{
            result = freqAffectationPlanDataWriter.write(aData, aHandle);
        }
        // Both paths report TIMEOUT as OK to the caller.
        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }
        return result;
    }

    public int dispose(FreqAffectationPlan aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_NO_DATA.value;
        if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
            Time_tHolder srcTimestamp = new Time_tHolder();
            freqAffectationPlanDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            // Only the counters and log use the looked-up handle; dispose and unregister below are
            // called with aHandle as passed.
            long handle = aHandle;
            if(0 == aHandle){
                handle = lookupInstance(aData);
            }
            try{
                int counter = 0;
                // For a handle with no entry, for example after disposeAll cleared the maps,
                // writeMap gets 1 so logStat has a write count to print.
                if(disposeMap.containsKey(handle)){
                    counter = disposeMap.get(handle);
                }else{
                    Logger.CDMW_DEBUG(logger,"com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanDataWriter "
                            + "disposed an unknown handle (create and disposed at the same time)"
                            +aHandle
                            +" : "
                            +handle);
                    writeMap.put(handle, 1);
                }
                // Example: the first dispose on handle 3 after three writes stores 1, counted even
                // if the dispose call then fails.
                disposeMap.put(handle, counter + 1);
                result = freqAffectationPlanDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
                // The instance is unregistered only after a dispose that returned OK or TIMEOUT,
                // and the unregister code becomes the result.
                if(result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value){
                    result = freqAffectationPlanDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
                }
            }catch (Exception e){
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanDataWriter "
                        +"dispose unknown handle "
                        +aHandle
                        +" : "
                        +handle);
                Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanDataWriter "
                        + "dispose exception on handle "
                        +aHandle
                        +" : "
                        +handle);
                // Exceptions are not rethrown: they become ERROR, and the stat line below is still
                // logged.
                result = DDS.RETCODE_ERROR.value;
            }
            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);
        }else{
            result = freqAffectationPlanDataWriter.dispose(aData, aHandle);
            // Same rule as the timestamped path: unregister only after OK or TIMEOUT from dispose.
            if(result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value){
                result = freqAffectationPlanDataWriter.unregister_instance(aData, aHandle);
            }
        }
        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }
        return result;
    }

    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;
        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        // The returned code comes from dispose_all_data, unless fetching the fresh writer below
        // fails, which returns an error.
        result = freqAffectationPlanDataWriter.get_topic().dispose_all_data();
        // Counters are reset only when the performance level is on, matching where they are
        // updated.
        if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll "+this.topicName+"_"+this.domainId);
            writeMap.clear();
            disposeMap.clear();
        }

        // drop the current data writer and fetch a fresh one from the topic data
        this.dcpsTopicData.deleteDataWriter(this.dataWriterNumber);
        // If getDataWriter throws DdsError, the field still holds the earlier writer.
        try{
            freqAffectationPlanDataWriter = (FreqAffectationPlanDataWriter) this.dcpsTopicData.getDataWriter(this.dataWriterNumber);
        } catch(DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = DDS.RETCODE_ERROR.value;
        }

        return result;
    }

    /**
     * Gives the writer's handle for the key in aData; write and dispose rely on it when passed
     * handle 0.
     */
    public long lookupInstance(FreqAffectationPlan aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = 0;
        result = freqAffectationPlanDataWriter.lookup_instance(aData);
        return result;
    }

    public long registerInstance(FreqAffectationPlan aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = 0;
        // Registration leaves the counters unchanged.
        result = freqAffectationPlanDataWriter.register_instance(aData);
        return result;
    }

    public int unregisterInstance(FreqAffectationPlan aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        // Unlike dispose, TIMEOUT is passed through as is and no counter changes.
        res = freqAffectationPlanDataWriter.unregister_instance(aData, aHandle);
        return res;
    }

    public int getKeyValue(FreqAffectationPlanHolder aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        // Writes the key of the instance behind aHandle into the holder; the code is returned
        // unchanged.
        res = freqAffectationPlanDataWriter.get_key_value(aData, aHandle);
        return res;
    }


    /**
     * Converts DDS return codes 0 to 11 to their names for logging; any other value maps to
     * UNKNOWN.
     */
    protected String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);
        String result = "";
        switch (aCode) {
            case 0 :
                result = "OK";
                break;
            case 1 :
                result = "ERROR";
                break;
            case 2 :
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
                break;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result;
    }

    private void logStat(String aFunctionName,
                         long aHandle,
                         Time_t aSrcTimestamp){
        // Emits CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec> <nanosec>; the
        // first dispose on handle 3 after three writes logs counts 3 and 1.
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_"
                +aFunctionName
                +" "
                +this.topicName
                +"_"
                +this.domainId
                +" "
                +aHandle
                +" "
                +writeMap.get(aHandle)
                +" "
                +disposeMap.get(aHandle)
                +" "
                +aSrcTimestamp.sec
                +" "
                +aSrcTimestamp.nanosec);
    }

}

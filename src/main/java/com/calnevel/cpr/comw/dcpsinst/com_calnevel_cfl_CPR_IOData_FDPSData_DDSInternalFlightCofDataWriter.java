/*
 * Wraps the typed DDS writer for DDSInternalFlight samples so that callers write, dispose and
 * unregister instances through one object. Each of write, dispose and disposeAll first claims
 * mastership through dcpsTopicData, and the claim is tried at most once per object. When the
 * PERFO_DEBUG_RDI log level is enabled, samples are stamped with the participant's current time,
 * per-handle write and dispose counts are kept in two maps, and one statistics line is logged per
 * call. Timeouts from write and dispose are returned as OK. disposeAll also deletes the underlying
 * writer and takes a new one from dcpsTopicData.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.FDPSData.DDSInternalFlight;
import com.calnevel.cfl.CPR.IOData.FDPSData.DDSInternalFlightDataWriter;
import com.calnevel.cfl.CPR.IOData.FDPSData.DDSInternalFlightHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

public class com_calnevel_cfl_CPR_IOData_FDPSData_DDSInternalFlightCofDataWriter
        extends AbstractDataWriter {
    
    /**
     * Provides the mastership claim and, in disposeAll, the replacement writer, which is looked up
     * by dataWriterNumber.
     */
    private DcpsTopicData dcpsTopicData;
    
    /**
     * Typed view of the writer given to the constructor; every method reads this field on each
     * call, so after disposeAll they all use the replacement writer.
     */
    private DDSInternalFlightDataWriter ddsDataWriter;
    
    private int dataWriterNumber;
    
    /**
     * Set on the first call to claim_mastership_only_once, whether or not the claim succeeds.
     */
    private boolean claimMastershipDone;
    
    /* Per-handle write and dispose counters, logged with the performance statistics */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();
    
    public com_calnevel_cfl_CPR_IOData_FDPSData_DDSInternalFlightCofDataWriter(Logger aLogger,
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
        // The DataWriter passed in must be the DDSInternalFlight typed writer, otherwise this cast
        // throws ClassCastException during construction.
        this.ddsDataWriter = (DDSInternalFlightDataWriter) aDataWriter;
        this.claimMastershipDone = false;
        this.writeMap.clear();
        this.disposeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }
    
    public int write(DDSInternalFlight aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;
        
        // The claim comes before the first sample is published, so the first write of this object
        // triggers it.
        claim_mastership_only_once();
        // Timestamps and counters are handled only on this branch; with the level disabled the
        // plain write below keeps no statistics.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            // One timestamp is used both for the sample and for the logged statistics, so the two
            // match exactly.
            Time_tHolder srcTimestamp = new Time_tHolder();
            this.ddsDataWriter.get_publisher()
                    .get_participant()
                    .get_current_time(srcTimestamp);
            
            result =
                    this.ddsDataWriter.write_w_timestamp(aData, aHandle,
                            srcTimestamp.value);
            
            long handle = aHandle;
            // A nil handle is resolved from the key fields of aData, so that the counters are
            // keyed by the real instance handle.
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }
            
            // Example: the first write of handle 42 stores writes=1 and disposes=0, and a second
            // write raises writes to 2.
            if (!this.writeMap.containsKey(handle)) {
                this.writeMap.put(handle, 1); // counter
                this.disposeMap.put(handle, 0); // counter
            }
            else {
                int counter = this.writeMap.get(handle);
                this.writeMap.put(handle, ++counter);
            }
            
            String functionName = "write";
            logStat(functionName, handle, srcTimestamp.value);
        }
        else {
            result = this.ddsDataWriter.write(aData, aHandle);
        }
        
        // a timeout is not reported as an error
        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }
        
        return result;
    }
    
    public int dispose(DDSInternalFlight aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;
        
        claim_mastership_only_once();
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            this.ddsDataWriter.get_publisher()
                    .get_participant()
                    .get_current_time(srcTimestamp);
            // As in write, a nil handle is resolved through lookupInstance before counting.
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }
            try {
                int counter = 0;
                
                if (this.disposeMap.containsKey(handle)) {
                    counter = this.disposeMap.get(handle);
                }
                else {
                    Logger.CDMW_DEBUG(logger,
                            "com_calnevel_cfl_CPR_IOData_FDPSData_DDSInternalFlightDataWriter disposed an unknown handle (create and disposed at the same time)" +
                                    aHandle + " : " + handle);
                    this.writeMap.put(handle, 1); // counter
                }
                
                this.disposeMap.put(handle, ++counter);
                
                // Dispose and the unregister below carry the same source timestamp.
                result =
                        this.ddsDataWriter.dispose_w_timestamp(aData,
                                aHandle,
                                srcTimestamp.value);
                
                // The instance is unregistered only when dispose succeeded or timed out, and the
                // unregister code then becomes the result; any other dispose code is returned
                // unchanged.
                if ((result == DDS.RETCODE_OK.value) ||
                        (result == DDS.RETCODE_TIMEOUT.value)) {
                    result =
                            this.ddsDataWriter.unregister_instance_w_timestamp(aData,
                                    aHandle,
                                    srcTimestamp.value);
                }
            }
            catch (Exception e) {
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                        "com_calnevel_cfl_CPR_IOData_FDPSData_DDSInternalFlightDataWriter dispose unknown handle " +
                                aHandle + " : " + handle);
                Logger.CDMW_DEBUG(logger,
                        "com_calnevel_cfl_CPR_IOData_FDPSData_DDSInternalFlightDataWriter dispose exception on handle " +
                                aHandle + " : " + handle);
                result = DDS.RETCODE_ERROR.value;
            }
            
            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);
        }
        else {
            // Same dispose-then-unregister order as the statistics branch, but without timestamps
            // or counters.
            result = this.ddsDataWriter.dispose(aData, aHandle);
            if ((result == DDS.RETCODE_OK.value) ||
                    (result == DDS.RETCODE_TIMEOUT.value)) {
                result =
                        this.ddsDataWriter.unregister_instance(aData, aHandle);
            }
        }
        
        // a timeout is not reported as an error
        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }
        return result;
    }
    
    /**
     * Disposes every instance of the topic, then replaces the data writer with a new one from
     * dcpsTopicData. The returned code is that of dispose_all_data, or RETCODE_ERROR when the new
     * data writer cannot be obtained.
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        
        claim_mastership_only_once();
        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        // This code is returned unless the replacement writer cannot be obtained.
        int result = this.ddsDataWriter.get_topic().dispose_all_data();
        
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                    "CDW_disposeAll " + topicName + "_" + domainId);
            // The counters start again for the new writer; they are filled only on the statistics
            // path, so they are cleared only on it too.
            this.writeMap.clear();
            this.disposeMap.clear();
        }
        // The old writer is deleted before the new one is requested; if getDataWriter throws, the
        // assignment does not happen and the field still holds the previous reference.
        this.dcpsTopicData.deleteDataWriter(dataWriterNumber);
        try {
            this.ddsDataWriter =
                    (DDSInternalFlightDataWriter) this.dcpsTopicData.getDataWriter(dataWriterNumber);
        }
        catch (DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = DDS.RETCODE_ERROR.value;
        }
        return result;
    }
    
    /**
     * write and dispose also call this to turn HANDLE_NIL into a counter key; the returned value
     * is whatever lookup_instance gives.
     */
    public long lookupInstance(DDSInternalFlight aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;
        
        result = this.ddsDataWriter.lookup_instance(aData);
        
        return result;
    }
    
    public long registerInstance(DDSInternalFlight aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        
        long result = DDS.HANDLE_NIL.value;
        
        result = this.ddsDataWriter.register_instance(aData);
        
        return result;
    }
    
    public int unregisterInstance(DDSInternalFlight aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        
        int res = DDS.RETCODE_NO_DATA.value;
        
        res = this.ddsDataWriter.unregister_instance(aData, aHandle);
        return res;
    }
    
    public int getKeyValue(DDSInternalFlightHolder aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        
        res = this.ddsDataWriter.get_key_value(aData, aHandle);
        return res;
    }
    
    /**
     * Turns a DDS return code into its name for log messages; any value not listed yields
     * "UNKNOWN".
     */
    protected String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);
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
     * Logs "CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec> <nanosec>", for
     * example "CDW_write T_3 42 2 0 <sec> <nanosec>" after the second write of handle 42 on topic
     * T and domain 3.
     */
    private void logStat(String aFunctionName,
            long aHandle,
            Time_t aSrcTimestamp) {
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                "CDW_" + aFunctionName + " " + topicName + "_" + domainId +
                        " " + aHandle + " " + this.writeMap.get(aHandle) + " " +
                        this.disposeMap.get(aHandle) + " " +
                        aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
    }
    
    private void claim_mastership_only_once() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;
        // The flag is set before the claim is made, so a claim that fails or throws is not
        // attempted again by later calls.
        if (!this.claimMastershipDone) {
            this.claimMastershipDone = true;
            try {
                Logger.CDMW_DEBUG_NOALERT(logger,
                        "Java: Calling claim_mastership " + topicName + "_" +
                                domainId);
                // The claim's return code is only logged; callers of this method never see it.
                result = this.dcpsTopicData.claim_mastership();
                if (DDS.RETCODE_OK.value == result) {
                    Logger.CDMW_DEBUG_NOALERT(logger,
                            "Java: claim_mastership called with success for topic " +
                                    topicName + "_" + domainId);
                }
                else {
                    Logger.CDMW_DEBUG_NOALERT(logger,
                            "Java: Error in claim_mastership for topic " +
                                    topicName + "_" + domainId +
                                    " error code: " + result);
                }
            }
            catch (DdsError e) {
                result = DDS.RETCODE_ERROR.value;
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                Logger.CDMW_DEBUG_NOALERT(logger,
                        "Java: Exception in claim_mastership for topic " +
                                topicName + "_" + domainId);
            }
        }
    }
}

/*
 * Wraps a typed DDS data writer for FreqAffectationPlan samples and forwards write, dispose,
 * instance lookup and registration, and key retrieval to it. The first call to write, dispose or
 * disposeAll on an object claims mastership on the shared DcpsTopicData; later calls skip the
 * claim. When PERFO_DEBUG_RDI logging is enabled, write and dispose take the participant's current
 * time, use the timestamped DDS calls, and keep per-handle counters in two maps that logStat
 * prints. A TIMEOUT result from write or dispose reaches the caller as OK. disposeAll deletes the
 * writer and fetches a new one, so later calls go to the new writer.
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

import com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlan;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlanDataWriter;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlanHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/** 
 * Class which is called to make the bridge between the RDI and 
 * the DDS ZE
 */
public class com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanCofDataWriter extends AbstractDataWriter {

    /**
     * The given DataWriter must be a FreqAffectationPlanDataWriter, or the cast below throws
     * ClassCastException; dataWriterNumber is the index disposeAll uses to delete and re-create
     * the writer in dcpsTopicData.
     */
    public com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanCofDataWriter(
                    Logger aLogger,
                    int aDomainId,
                    String aTypeName,
                    String aTopicName,
                    Topic aTopic,
                    DataWriter aDataWriter,
                    DcpsTopicData aDcpsTopicData,
                    int aDataWriterNumber ) {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        freqAffectationPlanDataWriter = (FreqAffectationPlanDataWriter)aDataWriter;
        // Starts false so that the first write, dispose or disposeAll performs the mastership
        // claim.
        claimMastershipDone = false;
        writeMap.clear();
        disposeMap.clear();
        
        FunctionLogger.CDMW_LOG_FUNCTION( logger, "" );
    }

    /**
     * Returns a DDS return code; passing HANDLE_NIL as aHandle lets DDS find the instance from the
     * key fields of aData.
     */
    public int write(FreqAffectationPlan aData, long aHandle){
        FunctionLogger.CDMW_LOG_FUNCTION( logger, "" );
        int result = RETCODE_OK.value;
        claim_mastership_only_once();
        if ( logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI) ) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            // One timestamp from the participant clock is both sent with the sample and written to
            // the stats line, so both show the same time.
            freqAffectationPlanDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            result = freqAffectationPlanDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
            long handle = aHandle;
            // With HANDLE_NIL the real instance handle is looked up by key so the counters are
            // kept per instance; if the lookup also gives HANDLE_NIL, all such samples share one
            // counter entry.
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }
            // The first write for a handle sets its counts to 1 write and 0 disposes; for example,
            // two writes on handle 7 leave writeMap 7→2 and disposeMap 7→0.
            if (!writeMap.containsKey(handle)) {
                writeMap.put(handle, 1);
                disposeMap.put(handle, 0);
            } else {
                int counter = writeMap.get(handle).intValue();
                writeMap.put(handle, ++counter);
            }
            String functionName = "write";
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            result = freqAffectationPlanDataWriter.write(aData, aHandle);
        }
        
        // A timed-out write is reported to the caller as success, so callers see a failure only
        // for other codes.
        if(result == RETCODE_TIMEOUT.value) {
            result = RETCODE_OK.value;
        }    
        return result;
    }
    
    /**
     * Disposes the instance and then unregisters it; unregistering runs only when dispose returned
     * OK or TIMEOUT, and the code returned is then that of the unregister call.
     */
    public int dispose(FreqAffectationPlan aData, long aHandle){
        FunctionLogger.CDMW_LOG_FUNCTION( logger, "" );
        int result = RETCODE_OK.value;
        claim_mastership_only_once();
        if ( logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI) ) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            freqAffectationPlanDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }
            try {
                int counter = 0;
                // A handle never written through this object gets a write count of 1, so its stats
                // line does not print null; its dispose count goes from 0 to 1.
                if (disposeMap.containsKey(handle)) {
                    counter = disposeMap.get(handle).intValue();
                } else {
                    Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
                    writeMap.put(handle, 1);
                }
                // The dispose counter is raised before the DDS call, so a failed dispose is still
                // counted.
                disposeMap.put(handle, ++counter);
                result = freqAffectationPlanDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
                if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value)
                {
                    result = freqAffectationPlanDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
                }
            }catch(java.lang.Exception e){
                result = DDS.RETCODE_ERROR.value;
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanDataWriter dispose unknown handle " + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanDataWriter dispose exception on handle " + aHandle + " : " + handle);
            }
            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            result = freqAffectationPlanDataWriter.dispose(aData, aHandle);
            if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value)
            {
                result = freqAffectationPlanDataWriter.unregister_instance(aData, aHandle);
            }
        }

        // As in write, a TIMEOUT from dispose or unregister is returned as OK.
        if(result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }        

        return result;
    }
    
    /**
     * Disposes all data of the topic and clears the counters, then replaces the data writer with a
     * new one. The returned code is that of dispose_all_data, or ERROR if no new writer is had.
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION( logger, "" );
        int result;
        claim_mastership_only_once();
        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        result = freqAffectationPlanDataWriter.get_topic().dispose_all_data();
        // The maps are filled only in this logging mode, so they are cleared only in it.
        if ( logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI) ) {
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
                writeMap.clear();
                disposeMap.clear();
        }
        // delete the data writer
        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        // create a new one to be prepared for a new publisher connection
        try {
            // If getDataWriter throws, the field keeps its earlier value and the method returns
            // ERROR.
            freqAffectationPlanDataWriter = (FreqAffectationPlanDataWriter)dcpsTopicData.getDataWriter(dataWriterNumber);
        } catch(DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = DDS.RETCODE_ERROR.value;
        }
        return result;
    }

    /**
     * Returns the handle that DDS knows for the key fields of aData; the HANDLE_NIL start value is
     * always overwritten by the call.
     */
    public long lookupInstance(FreqAffectationPlan aData) {
        FunctionLogger.CDMW_LOG_FUNCTION( logger, "" );
        long result = DDS.HANDLE_NIL.value;
        result = freqAffectationPlanDataWriter.lookup_instance(aData);
        return result;
    }

    /**
     * Registers the instance named by the key of aData and returns its handle, which can then be
     * passed to write, dispose or unregisterInstance.
     */
    public long registerInstance(FreqAffectationPlan aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION( logger, "" );
        long result = DDS.HANDLE_NIL.value;
        result = freqAffectationPlanDataWriter.register_instance(aData);
        return result;
    }
    
    public int unregisterInstance(FreqAffectationPlan aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION( logger, "" );
        int res = RETCODE_NO_DATA.value;
        res = freqAffectationPlanDataWriter.unregister_instance(aData, aHandle);
        return res;
    }

    /**
     * Fills the holder with the key fields of the instance aHandle and returns the DDS code of
     * that call.
     */
    public int getKeyValue(FreqAffectationPlanHolder aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION( logger, "" );
        int res = RETCODE_NO_DATA.value;
        res = freqAffectationPlanDataWriter.get_key_value(aData, aHandle);
        return res;
    }

    /**
     * Maps a DDS return code to its name for log messages; codes not listed map to "UNKNOWN".
     */
    protected String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION( logger, "code=" + aCode );
        String result = "";
        
        switch (aCode) {
            case RETCODE_OK.value:
                result = "OK"; break;
            case RETCODE_ERROR.value:
                result = "ERROR"; break;
            case RETCODE_UNSUPPORTED.value:
                result = "UNSUPPORTED"; break;
            case RETCODE_BAD_PARAMETER.value:
                result = "BAD_PARAMETER"; break;
            case RETCODE_PRECONDITION_NOT_MET.value:
                result = "PRECONDITION_NOT_MET"; break;
            case RETCODE_OUT_OF_RESOURCES.value:
                result = "OUT_OF_RESOURCES"; break;
            case RETCODE_NOT_ENABLED.value:
                result = "NOT_ENABLED"; break;
            case RETCODE_IMMUTABLE_POLICY.value:
                result = "IMMUTABLE_POLICY"; break;
            case RETCODE_INCONSISTENT_POLICY.value:
                result = "INCONSISTENT_POLICY"; break;
            case RETCODE_ALREADY_DELETED.value:
                result = "ALREADY_DELETED"; break;
            case RETCODE_TIMEOUT.value:
                result = "TIMEOUT"; break;
            case RETCODE_NO_DATA.value:
                result = "NO_DATA"; break;

            default:
                result = "UNKNOWN";break;
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN( logger );
        return result;
    }
    
    /**
     * Logs one line of the form "CDW_<function> <topic>_<domain> <handle> <writes> <disposes>
     * <sec> <nanosec>"; a count prints as null when the handle has no entry in that map.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + 
                        topicName + "_" + domainId + " " +
                        aHandle + " " +
                        writeMap.get(aHandle) + " " +
                        disposeMap.get(aHandle) + " " +
                        aSrcTimestamp.sec + " " +
                        aSrcTimestamp.nanosec);

    }

    /**
     * The flag is set before the claim, so a claim that fails or throws is not retried; the result
     * is only logged and never returned.
     */
    private void claim_mastership_only_once()
    {
        FunctionLogger.CDMW_LOG_FUNCTION( logger, "" );
        int result = RETCODE_OK.value;

        if (!claimMastershipDone) {
            claimMastershipDone = true;

            try {
                Logger.CDMW_DEBUG_NOALERT(logger, "Java: Calling claim_mastership " + topicName + "_" + domainId);
                result = dcpsTopicData.claim_mastership();
                if (result == DDS.RETCODE_OK.value) {
                    Logger.CDMW_DEBUG_NOALERT(logger, "Java: claim_mastership called with success for topic " + topicName + "_" + domainId);
                } else {
                    Logger.CDMW_DEBUG_NOALERT(logger, "Java: Error in claim_mastership for topic " + topicName + "_" + domainId + " error code: " + result);
                }
            } catch(DdsError e) {
                result = DDS.RETCODE_ERROR.value;
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                Logger.CDMW_DEBUG_NOALERT(logger, "Java: Exception in claim_mastership for topic " + topicName + "_" + domainId);
            }
        }
    }

//
//    Attributes
//
    private DcpsTopicData dcpsTopicData;
    /**
     * Replaced by disposeAll, so it must not be cached elsewhere across that call.
     */
    private FreqAffectationPlanDataWriter freqAffectationPlanDataWriter;
    private int dataWriterNumber;
    private boolean claimMastershipDone;
    // Maps to store write / dispose counters per handle to print stats
    private Map<Long,Integer> writeMap = new HashMap<Long,Integer>();
    /**
     * Both maps are keyed by instance handle and change only while PERFO_DEBUG_RDI is enabled;
     * dispose also adds to writeMap for handles it has not seen.
     */
    private Map<Long,Integer> disposeMap = new HashMap<Long,Integer>();
}

/*
 * Wraps the typed DDS writer for DistributionRuleForVicinity samples and adds a one-time
 * mastership claim, optional statistics and return-code mapping around its calls. Every write,
 * dispose and disposeAll first calls claim_mastership_only_once, which asks dcpsTopicData once per
 * object. When the performance debug level is enabled, write and dispose stamp samples with the
 * participant's current time and keep per-instance write and dispose counters in writeMap and
 * disposeMap, logged by logStat; otherwise they call the plain DDS operations. dispose always
 * tries to unregister after a dispose that succeeded or timed out. disposeAll disposes all topic
 * data, then deletes this writer through dcpsTopicData and fetches its replacement under the same
 * dataWriterNumber.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinity;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinityDataWriter;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinityHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps the DDS DataWriter of the DistributionRuleForVicinity topic.
 * The DDS DataWriter is given in the constructor and replaced after a disposeAll.
 */
public class com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityCofDataWriter extends AbstractDataWriter
{
    /**
     * Shared topic-level object: it performs the mastership claim and deletes and hands back the
     * writer for dataWriterNumber in disposeAll.
     */
    private DcpsTopicData dcpsTopicData;
    /**
     * Typed writer used by every DDS call here; set by the constructor cast and reassigned only in
     * disposeAll.
     */
    private DistributionRuleForVicinityDataWriter com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter;
    /**
     * Key under which dcpsTopicData holds this writer; disposeAll deletes and refetches by this
     * same number.
     */
    private int dataWriterNumber;
    /**
     * Becomes true on the first claim attempt, whatever its outcome, and is not reset when
     * disposeAll swaps the writer.
     */
    private boolean claimMastershipDone;

    // Map containing the events number, for each instance
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    /**
     * Dispose counters keyed by the same handles as writeMap; both maps change only while
     * performance debug is enabled, and each update adds a key to both, so logStat finds both
     * counts.
     */
    private  Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    /**
     * aDataWriter must actually be a DistributionRuleForVicinityDataWriter, or the cast in the
     * body throws ClassCastException.
     */
    public com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityCofDataWriter(Logger aLogger, 
                             int aDomainId,
                             String aTypeName,
                             String aTopicName, 
                             Topic aTopic, 
                             DataWriter aDataWriter,
                             DcpsTopicData aDcpsTopicData,
                             int aDataWriterNumber)
    {
        // logger, topicName and domainId used throughout this class are not declared here and come
        // from AbstractDataWriter, filled by this call.
        super(aLogger, aDomainId, aTypeName, 
              aTopicName, aTopic, aDataWriter);
        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter =  (DistributionRuleForVicinityDataWriter) aDataWriter;
        claimMastershipDone = false;
        writeMap.clear();
        disposeMap.clear();        
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }

    /**
     * aHandle may be HANDLE_NIL; the returned value is a DDS return code, with TIMEOUT turned into
     * OK below.
     */
    public int write(DistributionRuleForVicinity aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        claim_mastership_only_once();
        
        int result = DDS.RETCODE_OK.value;
        // Compute statistics only when performance debug is enabled
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            // One timestamp is taken here and used both for the sample's source time and for the
            // statistics line.
            com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
           
            // The counter key is resolved after writing, so with HANDLE_NIL the lookup finds the
            // instance that this write registered.
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }
            
            //Add the handle if don't existed before
            if (!writeMap.containsKey(handle)) {
                writeMap.put(handle, 1);
                disposeMap.put(handle, 0);
            } else {
                int counter = (writeMap.get(handle));
                writeMap.put(handle, counter + 1);
            }
            String functionName = "write";
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            // Without the debug level there is no explicit timestamp and the counters stay
            // unchanged.
            result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter.write(aData, aHandle);
        }
        
        // A timeout (10) is reported as OK (0)
        if (result == DDS.RETCODE_TIMEOUT.value)
        {
            result = DDS.RETCODE_OK.value;
        }
        
        return result;
    }
    
    /**
     * Disposes and then unregisters the instance; the result is the unregister code when dispose
     * returned OK or TIMEOUT, otherwise the dispose code.
     */
    public int dispose(DistributionRuleForVicinity aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // Claim mastership if it was not done yet.
        claim_mastership_only_once();
        int result = DDS.RETCODE_OK.value;
        // Compute statistics only when performance debug is enabled
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            // The handle is resolved before disposing, while the instance is still registered; DDS
            // calls below still receive the caller's aHandle, the resolved one only keys the
            // counters.
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }

            // An exception here is logged and not rethrown, and result is set to ERROR (1).
            try {
                // Updates counter
                int counter = 0;
                // Example: a handle with one earlier dispose holds 1 here and is stored as 2
                // below.
                if (disposeMap.containsKey(handle)) {
                    counter =  (disposeMap.get(handle));
                } else {
                    // A handle never counted by write is given 1 write, and its dispose count
                    // becomes 1, so logStat prints two numbers for it.
                    Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter" +
                            " disposed an unknown handle (create and disposed at the same time)" +
                            aHandle + " : " + handle);
                    writeMap.put(handle, 1);
                }
                disposeMap.put(handle, counter + 1);
                
                result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
                
                if (result == DDS.RETCODE_OK.value
                   || result == DDS.RETCODE_TIMEOUT.value) {
                    // Unregistering uses the same timestamp as the dispose, so both carry one
                    // source time.
                    result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
                }
            } catch (Exception e) {
                result = DDS.RETCODE_ERROR.value;
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter" +
                        " dispose unknown handle " + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter" +
                        " dispose exception on handle " + aHandle + " : " + handle);
            }
            String functionName = "dispose";
            // The statistics line is written even when the try block failed, using the counters
            // already updated.
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            // Without the debug level dispose and unregister run with no timestamp and no
            // counting, and exceptions from them are not caught here.
            result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter.dispose(aData, aHandle);
            if (result == DDS.RETCODE_OK.value
               || result == DDS.RETCODE_TIMEOUT.value) {
                result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter.unregister_instance(aData, aHandle);
            }
        }
        // A timeout (10) is reported as OK (0)
        if (result == DDS.RETCODE_TIMEOUT.value)
        {
            result = DDS.RETCODE_OK.value;
        }

        return result;
    }

    /**
     * Returns the dispose_all_data code, or ERROR when no replacement writer could be obtained.
     */
    public int disposeAll()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        claim_mastership_only_once();
        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");

        // dispose_all_data is called on the topic, not on this writer. Its return code is what
        // disposeAll returns, unless the writer is not recreated below.
        int result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter.get_topic().dispose_all_data();
        // Reset the statistics
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + "disposeAll " + topicName + "_" + domainId);
            // Counters are cleared only under the debug level; otherwise entries from before the
            // dispose would remain, but they are only updated while the level is on.
            writeMap.clear();
            disposeMap.clear();
        }
        //Change the dataWriter
        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        // On DdsError the field keeps the previous writer, which deleteDataWriter has just
        // removed, and ERROR (1) is returned.
        try {
            // The writer obtained here for the same number serves all later calls on this object;
            // mastership is not claimed again for it.
            com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter = (DistributionRuleForVicinityDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
        } catch (DdsError e) {
            result = DDS.RETCODE_ERROR.value;
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
        }
        return result;
    }
    
    /**
     * Used by write and dispose to resolve HANDLE_NIL; per the DDS API it returns the handle of
     * the instance with aData's key, or HANDLE_NIL if none is registered.
     */
    public long lookupInstance(DistributionRuleForVicinity aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;
        result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter.lookup_instance(aData);
        return result;
    }
    
    /**
     * Registers aData's instance and returns its handle, which callers can pass to write or
     * dispose so no lookup is needed.
     */
    public long registerInstance(DistributionRuleForVicinity aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;
        result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter.register_instance(aData);
        return result;
    }

    /**
     * Plain unregister: no mastership claim, no counters and no TIMEOUT-to-OK mapping.
     */
    public int unregisterInstance(DistributionRuleForVicinity aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter.unregister_instance(aData, aHandle);
        return res;
    } 

    /**
     * Fills aData with the key fields of the instance identified by aHandle and returns the DDS
     * code.
     */
    public int getKeyValue(DistributionRuleForVicinityHolder aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter.get_key_value(aData, aHandle);
        return res;
    } 

    /**
     * Turns a DDS return code into its name for log messages; any value outside the listed
     * constants gives "UNKNOWN".
     */
    protected String returnCodeToString(int aCode)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);

        String result = ""; 

        switch (aCode)
        {
            case DDS.RETCODE_OK.value:
                result = "OK"; break;
            case DDS.RETCODE_ERROR.value:
                result = "ERROR"; break;
            case DDS.RETCODE_UNSUPPORTED.value:
                result = "UNSUPPORTED"; break;
            case DDS.RETCODE_BAD_PARAMETER.value:
                result = "BAD_PARAMETER"; break;
            case DDS.RETCODE_PRECONDITION_NOT_MET.value:
                result = "PRECONDITION_NOT_MET"; break;
            case DDS.RETCODE_OUT_OF_RESOURCES.value:
                result = "OUT_OF_RESOURCES"; break;
            case DDS.RETCODE_NOT_ENABLED.value:
                result = "NOT_ENABLED"; break;
            case DDS.RETCODE_IMMUTABLE_POLICY.value:
                result = "IMMUTABLE_POLICY"; break;
            case DDS.RETCODE_INCONSISTENT_POLICY.value:
                result = "INCONSISTENT_POLICY"; break;
            case DDS.RETCODE_ALREADY_DELETED.value:
                result = "ALREADY_DELETED"; break;
            case DDS.RETCODE_TIMEOUT.value:
                result = "TIMEOUT"; break;
            case DDS.RETCODE_NO_DATA.value:
                result = "NO_DATA"; break;
            default:
                result = "UNKNOWN"; break;
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result;
    }
    
    /**
     * Logs the write and dispose counters of an instance.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        // Example line: "CDW_write <topic>_<domain> <handle> 3 0 <sec> <nanosec>"; a handle
        // missing from a map prints as null.
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + 
                                        topicName + "_" + domainId + " " + 
                                        aHandle + " " +
                                        writeMap.get(aHandle) + " " +
                                        disposeMap.get(aHandle) + " " +
                                        aSrcTimestamp.sec + " " +
                                        aSrcTimestamp.nanosec);
    }

    /**
     * Claim mastership if it has not been done yet.
     */
    private void claim_mastership_only_once()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result=DDS.RETCODE_OK.value;
        if (!claimMastershipDone) {
            // Set before the claim, so a failed or throwing claim is never retried by this object.
            claimMastershipDone = true;
            try {
                Logger.CDMW_DEBUG_NOALERT(logger,
                        "Java: Calling claim_mastership " + topicName + "_" + domainId);
                // The outcome is only logged and not returned, so write, dispose and disposeAll go
                // ahead whether or not the claim succeeded.
                result = dcpsTopicData.claim_mastership();
                if (result == DDS.RETCODE_OK.value) {
                    Logger.CDMW_DEBUG_NOALERT(logger,
                            "Java: claim_mastership called with success for topic "
                                    + topicName + "_" + domainId);
                } else {
                    Logger.CDMW_DEBUG_NOALERT(logger,
                            "Java: Error in claim_mastership for topic "
                                    + topicName + "_" + domainId + " error code: " + result);
                }
            } catch (DdsError e) {
                result = DDS.RETCODE_ERROR.value;
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                Logger.CDMW_DEBUG_NOALERT(logger,
                        "Java: Exception in claim_mastership for topic "
                                + topicName + "_" + domainId);
            }
        } 
    }
}

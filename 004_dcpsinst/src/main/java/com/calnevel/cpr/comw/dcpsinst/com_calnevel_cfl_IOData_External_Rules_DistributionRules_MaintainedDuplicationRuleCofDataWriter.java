/*
 * Gives callers plain int status codes for MaintainedDuplicationRule samples by delegating to a
 * typed DDS writer and turning TIMEOUT (10) into OK (0). If the PERFO_DEBUG_RDI level is enabled
 * on the logger, write and dispose take a source time from the participant, call the timestamped
 * DDS operations, and count writes and disposes per instance handle in writeMap and disposeMap.
 * logStat prints those counters after each of these calls. Without that level the plain DDS calls
 * are made and no counters change. Every dispose that returns OK or TIMEOUT is followed by an
 * unregister, and disposeAll empties the topic before replacing the wrapped writer with the one
 * dcpsTopicData holds under dataWriterNumber.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.MaintainedDuplicationRule;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.MaintainedDuplicationRuleDataWriter;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.MaintainedDuplicationRuleHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Typed DataWriter keeping per-handle write/dispose statistics.
 * 
 */
public class com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleCofDataWriter
        extends AbstractDataWriter {

    /**
     * Holder of the writers of this topic; disposeAll deletes this writer there and fetches the
     * one stored under the same number.
     */
    private DcpsTopicData dcpsTopicData;

    /**
     * Number under which this writer is kept in dcpsTopicData.
     */
    private int dataWriterNumber;

    /**
     * The constructor's DataWriter cast to the typed interface; disposeAll can replace it, so all
     * typed calls read this field at call time.
     */
    private MaintainedDuplicationRuleDataWriter com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleDataWriter;

    /**
     * Writes counted per instance handle while PERFO_DEBUG_RDI is enabled, created on the first
     * write or on a dispose of an unseen handle.
     */
    private Map<Long, Integer> writeMap;

    /**
     * Disposes counted per instance handle; each handle that write adds also starts here at 0.
     */
    private Map<Long, Integer> disposeMap;

    public com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleCofDataWriter(Logger aLogger,
            int aDomainId,
            String aTypeName,
            String aTopicName,
            Topic aTopic,
            DataWriter aDataWriter,
            DcpsTopicData aDcpsTopicData,
            int aDataWriterNumber) {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
        this.writeMap = new HashMap<Long, Integer>();
        this.disposeMap = new HashMap<Long, Integer>();
        this.dcpsTopicData = aDcpsTopicData;
        this.dataWriterNumber = aDataWriterNumber;
        // downcast
        com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleDataWriter = (MaintainedDuplicationRuleDataWriter) aDataWriter;
        // If the given writer is not a MaintainedDuplicationRuleDataWriter the cast above throws
        // ClassCastException, and no object is built.
        writeMap.clear();
        disposeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }

    public int write(MaintainedDuplicationRule aData, long aHandle) {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Initial value 11 (NO_DATA) is replaced by the DDS result in either branch.
        int result = 11;

        // Counters and the statistics log depend on this level, so they only cover calls made
        // while it was enabled.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {

            // creates source timestamp
            Time_tHolder srcTimestamp = new Time_tHolder();

            // One participant time is used for the timestamped write and for the log line, so both
            // report the same moment.
            com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleDataWriter.get_publisher()
                    .get_participant()
                    .get_current_time(srcTimestamp);

            // performs the write
            result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleDataWriter.write_w_timestamp(
                    aData,
                    aHandle,
                    srcTimestamp.value);

            // Counting happens after the write whether it succeeded or not; with aHandle 0 the
            // instance handle is looked up from the key of aData.
            long handle = aHandle;
            // rebuild handle if an auto assigned handle was used
            if (0 == aHandle) {
                handle = lookupInstance(aData);
            }

            // Example: the first write of handle 7 stores writeMap {7=1} and disposeMap {7=0}; a
            // second write makes it {7=2}.
            if (!writeMap.containsKey(handle)) {
                writeMap.put(handle, 1);
                disposeMap.put(handle, 0);
            } else {
                int counter = writeMap.get(handle);
                writeMap.put(handle, ++counter);
            }

            String functionName = "write";
            logStat(functionName, handle, srcTimestamp.value);

        } else {
            // Untimed write without counters; a TIMEOUT it returns is still turned into OK below.
            result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleDataWriter.write(aData, aHandle);
        }
        // a timeout is reported as success
        if (result == 10) {
            result = 0;
        }

        return result;
    }

    public int dispose(MaintainedDuplicationRule aData, long aHandle) {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Becomes 1 (ERROR) when an exception is thrown in the statistics branch, so the caller
        // does not get 0.
        int result = 11;

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {

            // creates source timestamp
            Time_tHolder srcTimestamp = new Time_tHolder();

            com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleDataWriter.get_publisher()
                    .get_participant()
                    .get_current_time(srcTimestamp);

            // Only the counters and the log use the looked-up handle; the DDS dispose and
            // unregister get aHandle, even when it is 0.
            long handle = aHandle;
            // rebuild handle if an auto assigned handle was used
            if (0 == aHandle) {
                handle = lookupInstance(aData);
            }

            try {
                int counter = 0;
                // The dispose count rises before DDS is called, so it also includes disposes that
                // fail.
                if (disposeMap.containsKey(handle)) {
                    counter = disposeMap.get(handle);
                } else {
                    Logger.CDMW_DEBUG(logger,
                            "com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleDataWriter disposed an unknown handle (create and disposed at the same time)"
                                    + aHandle + " : " + handle);
                    // An unseen handle gets a write count of 1 so both counters exist when logStat
                    // reads them.
                    writeMap.put(handle, 1);
                }
                // Example: handle 7 written twice and disposed once logs "7 2 1" before the
                // timestamp.
                disposeMap.put(handle, ++counter);

                // performs disposal
                result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleDataWriter.dispose_w_timestamp(
                        aData,
                        aHandle, srcTimestamp.value);

                // OK and TIMEOUT lead to unregister; other codes skip it and are returned
                // unchanged.
                if (result == 0 || result == 10) {
                    // unregister instance
                    result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleDataWriter.unregister_instance_w_timestamp(
                            aData,
                            aHandle, srcTimestamp.value);
                }
            } catch (Exception e) {
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                        "com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleDataWriter dispose unknown handle "
                                + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(logger,
                        "com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleDataWriter dispose exception on handle "
                                + aHandle + " : " + handle);
                // Exceptions from the counters or the DDS calls are logged and turned into ERROR;
                // they do not reach the caller.
                result = 1;
            }

            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);

        } else {
            // Untimed dispose followed by unregister on OK or TIMEOUT, with no counting.
            result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleDataWriter.dispose(aData, aHandle);
            if (result == 0 || result == 10) {
                // unregister instance
                result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleDataWriter.unregister_instance(
                        aData,
                        aHandle);
            }

        }
        // a timeout is reported as success
        if (result == 10) {
            result = 0;
        }

        return result;
    }

    /**
     * Disposes all data of the topic, then deletes this writer in dcpsTopicData and takes the
     * writer stored under the same number. The dispose_all_data result is returned to the caller,
     * or 1 (ERROR) if that writer cannot be taken.
     */
    public int disposeAll() {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = 0;

        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");

        // dispose_all_data acts on the whole topic reached from the typed writer, covering
        // instances beyond those this writer registered.
        result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleDataWriter.get_topic().dispose_all_data();

        // Counters only exist at this level, so they are reset only here.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + "disposeAll" + " " + topicName + "_" + domainId);
            writeMap.clear();
            disposeMap.clear();
        }

        // Deletion comes before the fetch; if the fetch fails the typed field keeps the deleted
        // writer.
        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        // On DdsError the exception is logged, 1 (ERROR) is returned and the field is not
        // reassigned.
        try {
            com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleDataWriter =
                (MaintainedDuplicationRuleDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
        } catch (DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = 1;
        }

        return result;
    }

    public long lookupInstance(MaintainedDuplicationRule aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = 0;
        // Gives the DDS handle matching the key of aData; write and dispose rely on it when called
        // with handle 0.
        result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleDataWriter.lookup_instance(aData);
        return result;
    }

    public long registerInstance(MaintainedDuplicationRule aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = 0;
        // Pass-through returning the handle DDS assigns to the key of aData.
        result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleDataWriter.register_instance(aData);
        return result;
    }

    public int unregisterInstance(MaintainedDuplicationRule aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = 11;
        // Unregisters the instance without disposing it; the counters stay unchanged.
        res = com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleDataWriter.unregister_instance(aData, aHandle);
        return res;
    }

    public int getKeyValue(MaintainedDuplicationRuleHolder aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = 11;
        // DDS copies the key of the instance aHandle into the holder and returns a status code.
        res = com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleDataWriter.get_key_value(aData, aHandle);
        return res;
    }

    protected String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);
        String result = "";
        // Names the DDS status codes 0 to 11; for example 4 gives "PRECONDITION_NOT_MET", and
        // values outside that range give "UNKNOWN".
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

        // Logs "CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec> <nanosec>" from
        // both maps for the given handle.
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " "
                        + writeMap.get(aHandle) + " " + disposeMap.get(aHandle) + " "
                        + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);

    }
}

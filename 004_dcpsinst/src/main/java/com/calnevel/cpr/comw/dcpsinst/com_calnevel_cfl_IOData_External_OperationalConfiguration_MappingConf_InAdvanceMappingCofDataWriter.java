/*
 * Wraps a typed DDS data writer for Mapping samples and keeps per-instance write and dispose
 * counters, which are updated and logged only while the PERFO_DEBUG_RDI level is enabled. In that
 * mode write and dispose take the participant's current time as the source timestamp, turn a zero
 * handle into a real one through lookupInstance, update the counters and log a stat line. Both
 * report TIMEOUT (10) as OK (0). disposeAll clears the whole topic and takes a new writer from
 * DcpsTopicData, and later calls use that writer.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.InAdvanceMapping;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.InAdvanceMappingDataWriter;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.InAdvanceMappingHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

public class com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingCofDataWriter extends AbstractDataWriter {

    /**
     * Used only by disposeAll, together with dataWriterNumber, to delete the current writer and
     * fetch its replacement.
     */
    private DcpsTopicData dcpsTopicData;

    /**
     * disposeAll can replace this reference, so every operation reads it at call time.
     */
    private InAdvanceMappingDataWriter inAdvanceMappingDataWriter;
    private int dataWriterNumber;

    /**
     * write stats storage by instance handle
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    /**
     * A handle is added here only together with a write count, so every key in this map also has
     * an entry in writeMap.
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    public com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingCofDataWriter(
            Logger aLogger,
            int aDomainId,
            String aTypeName,
            String aTopicName,
            Topic aTopic,
            DataWriter aDataWriter,
            DcpsTopicData aDcpsTopicData,
            int aDataWriterNumber) {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        inAdvanceMappingDataWriter = (InAdvanceMappingDataWriter)aDataWriter;
        writeMap.clear();
        disposeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }

    /**
     * Example in debug mode: two writes to handle 42 leave 2 writes and 0 disposes, and the second
     * call logs those two counts.
     */
    public int write(InAdvanceMapping aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = 11;
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            // Get the current date time
            Time_tHolder srcTimestamp = new Time_tHolder();
            this.inAdvanceMappingDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            // The stat line prints this same timestamp, so it matches the sample's source time.
            result = this.inAdvanceMappingDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
            // get the handle assign
            long handle = aHandle;
            // A zero handle means the caller gave none. The lookup runs after the write, when the
            // instance already exists, and only keys the counters.
            if (0 == aHandle) {
                handle = lookupInstance(aData);
            }
            // increase write Stats
            if (!writeMap.containsKey(handle)) {
                // Starting both counts here means logStat never prints null for this handle.
                writeMap.put(handle, 1);
                disposeMap.put(handle, 0);
            } else {
                // increase the "write" stats
                int counter = writeMap.get(handle);
                writeMap.put(handle, ++counter);
            }
            String functionName = "write";
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            result = this.inAdvanceMappingDataWriter.write(aData, aHandle);
        }

        // TIMEOUT is reported as success
        if (result == 10)
            result = 0;
        return result;
    }

    /**
     * The unregister runs only if the dispose returned OK or TIMEOUT, and its code then replaces
     * the dispose code.
     */
    public int dispose(InAdvanceMapping aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = 11;
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            this.inAdvanceMappingDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            // Get the current value of the instance handle
            long handle = aHandle;
            // The handle is resolved before dispose and unregister, while the instance is still
            // registered. The DDS calls still receive aHandle unchanged.
            if (0 == aHandle) {
                handle = lookupInstance(aData);
            }

            // The dispose count is raised before the DDS call, so a dispose that fails or throws
            // is still counted.
            try {
                // increase the dispose counter
                int counter = 0;
                if (disposeMap.containsKey(handle)) {
                    counter = disposeMap.get(handle);
                } else {
                    Logger.CDMW_DEBUG(
                            logger,
                            "com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingDataWriter disposed an unknown handle (create and disposed at the same time)"
                                    + aHandle + " : " + handle);
                    // Example: a handle 7 that was never written, or was cleared by disposeAll,
                    // gets 1 write and 1 dispose, so its stat line shows 7 1 1.
                    writeMap.put(handle, 1); // ensure correct writes stats
                }
                // increase the counter
                disposeMap.put(handle, ++counter);

                // Dispose the instance
                result = this.inAdvanceMappingDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
                // we first dispose before unregistering to keep the same
                // timestamp
                if (result == 0 || result == 10)
                    result = this.inAdvanceMappingDataWriter.unregister_instance_w_timestamp(aData, aHandle,
                            srcTimestamp.value);
            } catch (Exception e) {
                // Any exception is logged and swallowed. result becomes 1 (ERROR), and the stat
                // line is still logged.
                CommonDefs
                        .COMW_PERFO_DEBUG_RDI(
                                logger,
                                "com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingDataWriter dispose unknown handle "
                                        + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(
                        logger,
                        "com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingDataWriter dispose exception on handle "
                                + aHandle + " : " + handle);
                result = 1;
            }

            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            // Without the debug level no timestamp is taken and no counters change.
            result = this.inAdvanceMappingDataWriter.dispose(aData, aHandle);
            if (result == 0 || result == 10)
                result = this.inAdvanceMappingDataWriter.unregister_instance(aData, aHandle);

        }

        // TIMEOUT is reported as success
        if (result == 10)
            result = 0;
        return result;
    }

    /**
     * Disposes every instance of the topic, then swaps in a new writer. The return value is the
     * dispose_all_data code, or ERROR if the new writer cannot be fetched.
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = 0;
        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        // Acts on the whole topic, so it is not limited to the instances counted in the maps.
        result = this.inAdvanceMappingDataWriter.get_topic().dispose_all_data();

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
            // The maps are reset only in debug mode, which is also the only mode that fills them.
            writeMap.clear();
            disposeMap.clear();
        }

        // Delete the data writer and fetch a new one from the topic data
        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        // If getDataWriter throws DdsError, the field keeps the earlier writer and 1 (ERROR)
        // replaces the dispose_all_data code.
        try {
            this.inAdvanceMappingDataWriter = (InAdvanceMappingDataWriter)dcpsTopicData.getDataWriter(dataWriterNumber);
        } catch (DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = 1;
        }
        return result;
    }

    public long lookupInstance(InAdvanceMapping aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = 0L;
        result = this.inAdvanceMappingDataWriter.lookup_instance(aData);
        return result;
    }

    /**
     * Use this operation to begin a communication between a Writer and an Instance.
     */
    public long registerInstance(InAdvanceMapping aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = 0L;
        result = this.inAdvanceMappingDataWriter.register_instance(aData);
        return result;
    }

    /**
     * Use this operation to end the communication between a Writer and an Instance.
     * @return retcode
     */
    public int unregisterInstance(InAdvanceMapping aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = 11;
        res = this.inAdvanceMappingDataWriter.unregister_instance(aData, aHandle);
        return res;
    }

    /**
     * The getKeyValue operation retrieves the key value associated with the handle.
     * @return retcode
     */
    public int getKeyValue(InAdvanceMappingHolder aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = 11;
        res = this.inAdvanceMappingDataWriter.get_key_value(aData, aHandle);
        return res;
    }

    /**
     * Converts a DDS return code to its name.
     */
    protected String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);
        String result = "";
        switch(aCode) {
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

    /**
     * For topic T in domain 3, handle 42, two writes and one dispose, this logs "CDW_dispose T_3
     * 42 2 1" followed by the seconds and nanoseconds.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        CommonDefs.COMW_PERFO_DEBUG_RDI(
                logger,
                "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " " + writeMap.get(aHandle)
                        + " " + disposeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);

    }
}

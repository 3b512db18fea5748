/*
 * Puts Mapping samples through a typed DDS data writer and, while the PERFO_DEBUG_RDI level is
 * enabled, counts writes and disposes for each instance handle in two maps. In that mode each
 * write or dispose is stamped with the participant's current time, a zero handle is resolved
 * through lookupInstance, and logStat prints the counts with that time. A dispose that returns OK
 * or TIMEOUT is followed by an unregister, and TIMEOUT is reported as OK (0). disposeAll clears
 * the topic, deletes the writer and fetches a new one under the same number.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.Mapping;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.MappingDataWriter;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.MappingHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

public class com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingCofDataWriter extends AbstractDataWriter {

    /**
     * Only disposeAll uses this, to drop the writer numbered dataWriterNumber and fetch a new one.
     */
    private DcpsTopicData dcpsTopicData;

    /**
     * disposeAll may reassign this field, and every other method goes through it.
     */
    private MappingDataWriter mappingDataWriter;
    private int dataWriterNumber;

    /**
     * write stats storage by instance handle
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    /**
     * Keys enter this map only together with writeMap entries, so a handle that has a dispose
     * count always has a write count.
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    public com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingCofDataWriter(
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
        // The cast throws ClassCastException if the writer passed in is not a MappingDataWriter.
        mappingDataWriter = (MappingDataWriter)aDataWriter;
        writeMap.clear();
        disposeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }

    /**
     * Example in debug mode: a first write to handle 9 records 1 write and 0 disposes, and a
     * second write makes it 2 and 0.
     */
    public int write(Mapping aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = 11;
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            // Get the current date time
            Time_tHolder srcTimestamp = new Time_tHolder();
            this.mappingDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            // This timestamp is the one logStat prints, so the stat line carries the sample's
            // source time.
            result = this.mappingDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
            // get the handle assign
            long handle = aHandle;
            // With no handle given, the instance is looked up after the write, once it exists, and
            // the result is used only to key the counters.
            if (0 == aHandle) {
                handle = lookupInstance(aData);
            }
            // increase write Stats
            if (!writeMap.containsKey(handle)) {
                writeMap.put(handle, 1);
                // Starting the dispose count at 0 keeps logStat from printing null.
                disposeMap.put(handle, 0);
            } else {
                // increase the "write" stats
                int counter = writeMap.get(handle);
                writeMap.put(handle, ++counter);
            }
            String functionName = "write";
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            result = this.mappingDataWriter.write(aData, aHandle);
        }

        // TIMEOUT is reported as success
        if (result == 10)
            result = 0;
        return result;
    }

    /**
     * Returns the unregister code when the dispose returns OK or TIMEOUT, otherwise the dispose
     * code, with TIMEOUT reported as 0.
     */
    public int dispose(Mapping aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = 11;
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            this.mappingDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            // Get the current value of the instance handle
            long handle = aHandle;
            // The lookup comes before dispose and unregister, while the instance is still
            // registered. The DDS calls below still receive aHandle.
            if (0 == aHandle) {
                handle = lookupInstance(aData);
            }

            // The counter is raised before dispose_w_timestamp, so a failed or throwing dispose
            // still counts as one.
            try {
                // increase the dispose counter
                int counter = 0;
                if (disposeMap.containsKey(handle)) {
                    counter = disposeMap.get(handle);
                } else {
                    Logger.CDMW_DEBUG(
                            logger,
                            "com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingDataWriter disposed an unknown handle (create and disposed at the same time)"
                                    + aHandle + " : " + handle);
                    // Example: disposing handle 5 with no prior write, or after disposeAll,
                    // records 1 write and 1 dispose.
                    writeMap.put(handle, 1); // ensure correct writes stats
                }
                // increase the counter
                disposeMap.put(handle, ++counter);

                // Dispose the instance
                result = this.mappingDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
                // we first dispose before unregistering to keep the same
                // timestamp
                if (result == 0 || result == 10)
                    result = this.mappingDataWriter.unregister_instance_w_timestamp(aData, aHandle,
                            srcTimestamp.value);
            } catch (Exception e) {
                // Exceptions are reported as ERROR, and the stat line is logged anyway.
                result = 1;
                CommonDefs
                        .COMW_PERFO_DEBUG_RDI(
                                logger,
                                "com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingDataWriter dispose unknown handle "
                                        + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(
                        logger,
                        "com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingDataWriter dispose exception on handle "
                                + aHandle + " : " + handle);
            }

            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            // Outside debug mode there are no timestamps and no counters.
            result = this.mappingDataWriter.dispose(aData, aHandle);
            if (result == 0 || result == 10)
                result = this.mappingDataWriter.unregister_instance(aData, aHandle);

        }

        // TIMEOUT is reported as success
        if (result == 10)
            result = 0;
        return result;
    }

    /**
     * Disposes all data of the topic and replaces the writer. The returned code is the one from
     * dispose_all_data, or ERROR if the new writer could not be fetched.
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = 0;
        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        // Covers every instance of the topic, not only those in the maps.
        result = this.mappingDataWriter.get_topic().dispose_all_data();

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
            // Only debug mode fills the counters, so only debug mode clears them.
            writeMap.clear();
            disposeMap.clear();
        }

        // Delete the data writer and fetch a new one from the topic data
        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        // On DdsError the old reference stays in the field and the result becomes 1 (ERROR),
        // replacing the dispose_all_data code.
        try {
            this.mappingDataWriter = (MappingDataWriter)dcpsTopicData.getDataWriter(dataWriterNumber);
        } catch (DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = 1;
        }
        return result;
    }

    public long lookupInstance(Mapping aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = 0L;
        result = this.mappingDataWriter.lookup_instance(aData);
        return result;
    }

    /**
     * Use this operation to begin a communication between a Writer and an Instance.
     */
    public long registerInstance(Mapping aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = 0L;
        result = this.mappingDataWriter.register_instance(aData);
        return result;
    }

    /**
     * Use this operation to end the communication between a Writer and an Instance.
     * @return retcode
     */
    public int unregisterInstance(Mapping aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = 11;
        res = this.mappingDataWriter.unregister_instance(aData, aHandle);
        return res;
    }

    /**
     * The getKeyValue operation retrieves the key value associated with the handle.
     * @return retcode
     */
    public int getKeyValue(MappingHolder aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = 11;
        res = this.mappingDataWriter.get_key_value(aData, aHandle);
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
     * Example: "CDW_write T_3 9 2 0" followed by the seconds and nanoseconds. The caller must have
     * put the handle in both maps.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        CommonDefs.COMW_PERFO_DEBUG_RDI(
                logger,
                "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " " + writeMap.get(aHandle)
                        + " " + disposeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);

    }
}

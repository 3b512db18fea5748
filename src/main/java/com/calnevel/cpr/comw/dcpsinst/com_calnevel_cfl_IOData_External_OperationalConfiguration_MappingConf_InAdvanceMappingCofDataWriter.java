/*
 * Lets a caller publish and remove InAdvanceMapping samples on DDS through a typed data writer,
 * and forwards instance lookup, registration, unregistration and key queries to that writer. The
 * first write, dispose or disposeAll asks the DcpsTopicData to claim mastership, once per wrapper.
 * When the PERFO_DEBUG_RDI log level is on, write and dispose stamp each sample with the
 * participant's current time. They also count writes and disposes per instance handle in writeMap
 * and disposeMap, which logStat prints after each call. write and dispose report TIMEOUT as OK,
 * while disposeAll clears the whole topic and then swaps in a new writer fetched from
 * DcpsTopicData under the same number.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.RETCODE_ERROR;
import DDS.RETCODE_NO_DATA;
import DDS.RETCODE_OK;
import DDS.RETCODE_TIMEOUT;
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

/**
 * DataWriter wrapper for the InAdvanceMapping topic type
 */

public class com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingCofDataWriter
        extends AbstractDataWriter {
    /**
     * Used by claim_mastership_only_once, and by disposeAll to delete this wrapper's writer and
     * fetch its replacement under dataWriterNumber.
     */
    private DcpsTopicData dcpsTopicData;
    /**
     * Typed view of the writer passed to the constructor; disposeAll reassigns it, so every later
     * call goes to the writer it fetched.
     */
    private InAdvanceMappingDataWriter inAdvanceMappingDataWriter;
    /**
     * dataWriterNumber is used to identify the dataWriter in dcpsTopicData
     */
    private int dataWriterNumber;
    /**
     * whether claim_mastership has already been attempted for the topic
     */
    private boolean claimMastershipDone;

    /**
     * map with the sequence of write operation for each instanceHandle
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();

    /**
     * map with the sequence of dispose operation for each instanceHandle
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    /**
     * Constructor with all data for new element
     * 
     * @param aLogger
     * @param aDomainId
     * @param aTypeName
     * @param aTopicName
     * @param aTopic
     * @param aDataWriter
     * @param aDcpsTopicData
     * @param aDataWriterNumber
     */
    public com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingCofDataWriter(
            Logger aLogger,
            int aDomainId,
            String aTypeName,
            String aTopicName,
            Topic aTopic,
            DataWriter aDataWriter,
            DcpsTopicData aDcpsTopicData,
            int aDataWriterNumber) {
        super(
                aLogger,
                aDomainId,
                aTypeName,
                aTopicName,
                aTopic,
                aDataWriter);
        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        // Throws ClassCastException if aDataWriter is not an InAdvanceMappingDataWriter, so the
        // wrapper cannot be built around another type's writer.
        inAdvanceMappingDataWriter = (InAdvanceMappingDataWriter) aDataWriter;
        claimMastershipDone = false;
        writeMap.clear();
        disposeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }

    /**
     * @see AbstractDataWriter#write
     */
    public int write(InAdvanceMapping aData,
            long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = RETCODE_OK.value;
        // Runs before the sample reaches DDS, so mastership is claimed even when this write then
        // fails.
        claim_mastership_only_once();
        // Timestamps and counters exist only at this log level; the plain write below leaves the
        // source timestamp to the middleware.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            // get the source timestamp corresponding to data
            inAdvanceMappingDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            result = inAdvanceMappingDataWriter.write_w_timestamp(aData,
                    aHandle,
                    srcTimestamp.value);
            // Counters are keyed by a real instance handle, so a nil handle is resolved from the
            // sample's key after the write, when an instance first created by this write can be
            // found.
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }
            // The first write of a handle sets writes to 1 and disposes to 0; after three writes
            // and no dispose, logStat prints "3 0".
            if (!writeMap.containsKey(handle)) {
                writeMap.put(handle,
                        1);
                disposeMap.put(handle,
                        0);
            } else {
                int counter = writeMap.get(handle);
                writeMap.put(handle,
                        ++counter);
            }
            String functionName = "write";
            logStat(functionName,
                    handle,
                    srcTimestamp.value);
        } else {
            result = inAdvanceMappingDataWriter.write(aData,
                    aHandle);
        }

        // Applies to both branches, so the caller never sees TIMEOUT from write.
        if (result == RETCODE_TIMEOUT.value) {
            // timeout is treated as success
            result = RETCODE_OK.value;
        }
        return result;
    }

    /**
     * @see AbstractDataWriter#dispose
     */
    public int dispose(InAdvanceMapping aData,
            long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = RETCODE_OK.value;
        // As in write, mastership is claimed before any dispose, whether or not the dispose
        // succeeds.
        claim_mastership_only_once();
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            // get the source timestamp corresponding to data
            inAdvanceMappingDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            // Resolved before the dispose, while the instance is still registered and lookup can
            // still find it.
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }
            try {
                int counter = 0;
                if (disposeMap.containsKey(handle)) {
                    counter = disposeMap.get(handle);
                } else {
                    // unknown handle: the instance was created and disposed at the same time
                    Logger.CDMW_DEBUG(logger,
                            "com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingDataWriter"
                                    + " disposed an unknown handle (create and disposed at the same time)" + aHandle
                                    + " : "
                                    + handle);
                    // A handle never written through this wrapper gets a write count of 1 so
                    // logStat prints a number, and its dispose count starts from 0; e.g. an unseen
                    // handle logs "1 1".
                    writeMap.put(handle,
                            1);
                }
                // The dispose count rises before DDS is called, so it also counts attempts that
                // fail; a handle written twice and disposed once before logs "2 2".
                disposeMap.put(handle,
                        ++counter);
                result = inAdvanceMappingDataWriter.dispose_w_timestamp(aData,
                        aHandle,
                        srcTimestamp.value);

                // Unregistering only follows a dispose that succeeded or timed out, and the
                // unregister code then replaces the dispose code as the result.
                if ((result == RETCODE_OK.value) || (result == RETCODE_TIMEOUT.value)) {
                    result = inAdvanceMappingDataWriter.unregister_instance_w_timestamp(aData,
                            aHandle,
                            srcTimestamp.value);
                }
            } catch (Exception e) {
                // Exceptions from the maps or the DDS calls are logged and not rethrown; result
                // is set to ERROR and the stat line is still written.
                result = RETCODE_ERROR.value;
                CommonDefs
                        .COMW_PERFO_DEBUG_RDI(
                                logger,
                                "com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingDataWriter"
                                        + " dispose unknown handle " + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(
                        logger,
                        "com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingDataWriter"
                                + " dispose exception on handle " + aHandle + " : " + handle);
            }
            // Reached after the catch too, so every logged dispose, failed or not, writes one stat
            // line.
            String functionName = "dispose";
            logStat(functionName,
                    handle,
                    srcTimestamp.value);
        } else {
            // Same dispose-then-unregister order as the logged branch, but with middleware
            // timestamps and no counters.
            result = inAdvanceMappingDataWriter.dispose(aData,
                    aHandle);
            if ((result == RETCODE_OK.value) || (result == RETCODE_TIMEOUT.value)) {
                result = inAdvanceMappingDataWriter.unregister_instance(aData,
                        aHandle);
            }
        }
        // timeout is treated as success
        if (result == RETCODE_TIMEOUT.value) {
            result = RETCODE_OK.value;
        }

        return result;
    }

    /**
     * @see AbstractDataWriter#disposeAll
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        claim_mastership_only_once();
        int result;
        Logger.CDMW_DEBUG_NOALERT(logger,
                "Calling dispose_all_data");
        // Disposes every instance on the topic, not only those written here; this code is what
        // disposeAll returns, unless no new writer is had below (then ERROR).
        result = inAdvanceMappingDataWriter.get_topic().dispose_all_data();

        // The maps are filled only at this log level, so they are cleared only here; a later write
        // starts every handle again at 1.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs
                    .COMW_PERFO_DEBUG_RDI(logger,
                            "CDW_disposeAll " + topicName + "_" + domainId);
            writeMap.clear();
            disposeMap.clear();
        }

        // The writer at dataWriterNumber is replaced. If getDataWriter throws DdsError, the field
        // keeps the old writer object and the result becomes ERROR even if dispose_all_data
        // succeeded.
        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        try {
            inAdvanceMappingDataWriter = (InAdvanceMappingDataWriter) dcpsTopicData
                    .getDataWriter(dataWriterNumber);
        } catch (DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,
                    e);
            result = RETCODE_ERROR.value;
        }
        return result;
    }

    /**
     * @see AbstractDataWriter#lookupInstance
     */
    public long lookupInstance(InAdvanceMapping aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;
        // Returns HANDLE_NIL when no instance with this sample's key is known to the writer.
        result = inAdvanceMappingDataWriter.lookup_instance(aData);
        return result;
    }

    /**
     * @see AbstractDataWriter#registerInstance
     */
    public long registerInstance(InAdvanceMapping aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;
        // The handle returned can be passed to write and dispose so they skip their own lookup.
        result = inAdvanceMappingDataWriter.register_instance(aData);
        return result;
    }

    /**
     * @see AbstractDataWriter#unregisterInstance
     */
    public int unregisterInstance(InAdvanceMapping aData,
            long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = RETCODE_NO_DATA.value;
        res = inAdvanceMappingDataWriter.unregister_instance(aData,
                aHandle);
        return res;
    }

    /**
     * @see AbstractDataWriter#getKeyValue
     */
    public int getKeyValue(InAdvanceMappingHolder aData,
            long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = RETCODE_NO_DATA.value;
        // On success, fills aData.value with the key fields of the instance behind aHandle.
        res = inAdvanceMappingDataWriter.get_key_value(aData,
                aHandle);
        return res;
    }

    /**
     * Converts a DDS return code to its name
     */
    protected String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);
        String result = "";

        // Each listed DDS code maps to its own name and anything else maps to "UNKNOWN"; e.g.
        // RETCODE_TIMEOUT gives "TIMEOUT".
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
                break;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

        return result;
    }

    /**
     * @param aFunctionName
     * @param aHandle
     * @param aSrcTimestamp
     */
    private void logStat(String aFunctionName,
            long aHandle,
            Time_t aSrcTimestamp) {
        // Line format is "CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec>
        // <nanosec>", with the counts read from the two maps after the caller updated them.
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle
                        + " " + writeMap.get(aHandle)
                        + " " + disposeMap.get(aHandle) + " " + aSrcTimestamp.sec + " "
                        + aSrcTimestamp.nanosec);
    }

    /**
     * Claims mastership of the topic only once, on the first write, dispose or disposeAll
     */
    private void claim_mastership_only_once() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = RETCODE_OK.value;
        // The flag is set before the call, so a claim that fails or throws is not retried by this
        // wrapper; its result is only logged and never reaches the caller.
        if (false == claimMastershipDone) {
            claimMastershipDone = true;
            try {
                Logger.CDMW_DEBUG_NOALERT(logger,
                        "Java: Calling claim_mastership " + topicName + "_" + domainId);
                result = dcpsTopicData.claim_mastership();
                if (result == RETCODE_OK.value) {
                    Logger.CDMW_DEBUG_NOALERT(logger,
                            "Java: claim_mastership called with success for topic "
                                    + topicName + "_" + domainId);
                } else {
                    Logger.CDMW_DEBUG_NOALERT(logger,
                            "Java: Error in claim_mastership for topic " + topicName + "_" + domainId
                                    + " error code: "
                                    + result);
                }
            } catch (DdsError e) {
                result = RETCODE_ERROR.value;
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,
                        e);
                Logger.CDMW_DEBUG_NOALERT(logger,
                        "Java: Exception in claim_mastership for topic " + topicName + "_" + domainId);
            }
        }
    }
}

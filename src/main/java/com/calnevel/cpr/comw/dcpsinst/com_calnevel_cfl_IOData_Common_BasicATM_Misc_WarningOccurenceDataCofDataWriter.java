package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceDataDataWriter;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceDataHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Typed DataWriter class for IDL type : com::calnevel::cfl::IOData::Common::BasicATM::Misc::WarningOccurenceData
 */
public class com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataWriter
        extends AbstractDataWriter {
    // DcpsTopicData used to claim mastership and manage the DDS data writer
    private DcpsTopicData dcpsTopicData;

    // DdsDataWriter type to call DdsLibrary functions
    private WarningOccurenceDataDataWriter
            com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataDataWriter;

    /**
     * Index of this writer inside dcpsTopicData. disposeAll uses it to delete the DDS writer and
     * fetch its replacement, so it must keep pointing at the same slot for the life of this
     * object.
     */
    private int dataWriterNumber;

    /**
     * Set to true before the claim is attempted. A claim that fails or throws is therefore never
     * retried by later write, dispose or disposeAll calls.
     */
    private boolean claimMastershipDone;

    // Data for statistics
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();

    /**
     * Per-instance write and dispose counts, keyed by instance handle. They are filled only while
     * PERFO_DEBUG_RDI is enabled. After any write or dispose, the handle is present in both maps,
     * so logStat prints two numbers.
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    /**
     * Constructor
     *
     * @param aLogger logger
     * @param aDomainId domain ID
     * @param aTypeName type name
     * @param aTopicName topic name
     * @param aTopic topic
     * @param aDataWriter DataWriter
     * @param aDcpsTopicData topic data
     * @param aDataWriterNumber number of the data writer in the topic data
     */
    public com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataWriter(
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
        // Fails with ClassCastException if aDataWriter is not a WarningOccurenceDataDataWriter.
        com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataDataWriter =
                (WarningOccurenceDataDataWriter) aDataWriter;
        claimMastershipDone = false;
        writeMap.clear();
        disposeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }

    /**
     * write data
     *
     * @param aData incomming data
     * @param aHandle associated handle
     * @return result of the call
     */
    public int write(WarningOccurenceData aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;

        // It will be done only once for each accessor
        claim_mastership_only_once();

        // Only this path reads the participant's current time and passes it explicitly. The
        // timestamp in the statistics line is then the same one given to DDS for the sample.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataDataWriter.get_publisher()
                    .get_participant()
                    .get_current_time(srcTimestamp);

            result =
                    com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataDataWriter.write_w_timestamp(aData,
                                                                                                                  aHandle,
                                                                                                                  srcTimestamp.value);

            // Handle 0 means the caller gave no handle, so the instance is looked up to key the
            // counters on its real handle. For example, a first write with handle 0 of an instance
            // DDS knows as 42 stores 42 -> 1 in writeMap and 42 -> 0 in disposeMap.
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }

            // A first write seeds disposeMap with 0, so the statistics line reads "1 0" rather
            // than "1 null".
            if (!writeMap.containsKey(handle)) {
                writeMap.put(handle, 1);
                disposeMap.put(handle, 0);
            } else {
                int counter = writeMap.get(handle);
                writeMap.put(handle, counter + 1);
            }
            String functionName = "write";
            logStat(functionName, handle, srcTimestamp.value);

        } else {
            result =
                    com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataDataWriter.write(aData,
                                                                                                      aHandle);
        }
        // 10 is TIMEOUT in returnCodeToString, so callers never see it from write.
        if (result == DDS.RETCODE_TIMEOUT.value) {
            // A timeout is reported as a success
            result = DDS.RETCODE_OK.value;
        }
        return result;
    }

    /**
     * Dispose data
     *
     * @param aData incomming data
     * @param aHandle associated handle
     * @return result of the call
     */
    public int dispose(WarningOccurenceData aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;
        // It will be done only once for each accessor
        claim_mastership_only_once();

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataDataWriter.get_publisher()
                    .get_participant()
                    .get_current_time(srcTimestamp);

            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }

            // The counters are bumped before the DDS calls, so a dispose that then fails is still
            // counted. Any exception is logged and swallowed, and result is set to 1 (ERROR).
            try {
                int counter = 0;
                if (disposeMap.containsKey(handle)) {
                  counter = disposeMap.get(handle);
                } else {
                  // Disposing an instance never written through this writer records one write for
                  // it, so the write and dispose counts stay paired.
                  Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
                  writeMap.put(handle, 1);
                }
                disposeMap.put(handle, counter + 1);
                result =
                        com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataDataWriter.dispose_w_timestamp(aData,
                                                                                                                       aHandle,
                                                                                                                       srcTimestamp.value);
                // Unregister runs only after a dispose that succeeded or timed out. Its result
                // then replaces the dispose result.
                if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value)) {
                    result =
                        com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataDataWriter.unregister_instance_w_timestamp(aData,
                                                                                                                        aHandle,
                                                                                                                        srcTimestamp.value);
                }
            } catch (Exception e) {
                result = DDS.RETCODE_ERROR.value;
            	CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataDataWriter dispose " + "unknown handle " + aHandle + " : " + handle);
            	Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataDataWriter dispose exception on " + "handle " + aHandle + " : " + handle);
            }
            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            result  = com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataDataWriter.dispose(aData, aHandle);
            if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value)) {
                result = com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataDataWriter.unregister_instance(aData, aHandle);
            }
        }
        if (result == DDS.RETCODE_TIMEOUT.value) {
            // A timeout is reported as a success
            result = DDS.RETCODE_OK.value;
        }
        return result;
    }

    /**
     * Dispose all previously written data
     *
     * @return result of the call
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // It will be done only once for each accessor
        claim_mastership_only_once();

        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        // The disposal goes through the Topic returned by get_topic, not through this writer's own
        // instances.
        int result =
                com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataDataWriter.get_topic()
                        .dispose_all_data();

        // Counters are cleared only when they are being kept, which is under the same log level
        // that fills them.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                                            "CDW_disposeAll " + topicName + "_" + domainId);
            writeMap.clear();
            disposeMap.clear();
        }

        // Delete and recreate the DDS data writer
        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        // If getDataWriter throws DdsError, the error is logged and the field keeps its
        // previous reference. The error code 1 (ERROR) is then returned.
        try {
            com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataDataWriter =
                    (WarningOccurenceDataDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
        } catch (DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = DDS.RETCODE_ERROR.value;
        }

        return result;
    }


    /**
     * Lookup instance into the DDS
     * @param aData instance to lookup in DDS domain
     * @return handle corresponding to the instance which has been retrieved
     */
    public long lookupInstance(WarningOccurenceData aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;
        result =
                com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataDataWriter.lookup_instance(aData);
        return result;
    }

    /**
     * Register instance into the DDS
     * @param aData instance to register in DDS domain
     * @return handle corresponding to the instance which has been registered
     */
    public long registerInstance(WarningOccurenceData aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;
        result =
                com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataDataWriter.register_instance(aData);
        return result;
    }

    /**
     * Unregister instance from DDS
     * @param aData instance to unregister from DDS domain
     * @param aHandle associated handle
     * @return result of the call
     */
    public int unregisterInstance(WarningOccurenceData aData,
                                  long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataDataWriter.unregister_instance(aData,
                                                                                                               aHandle);
        return res;
    }

    /**
     * Retrieve key value from an handle registered into the DDS
     * @param aData holder whre the key value will be set
     * @param aHandle associated handle
     * @return result of the call
     */
    public int getKeyValue(WarningOccurenceDataHolder aData,
                           long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataDataWriter.get_key_value(aData,
                                                                                                        aHandle);
        return res;
    }

    /**
     * Return a string describing return code
     *
     * @param code code returned by a function
     * @return code string
     */
    protected String returnCodeToString(int code) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + code);
        String result = "";

        // Numbering follows the DDS ReturnCode_t values 0 to 11. Any other code maps to "UNKNOWN".
        switch (code) {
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
     * Emits "CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec> <nanosec>". A
     * count prints as null for a handle absent from the maps.
     */
    private void logStat(String aFunctionName,
                         long aHandle,
                         Time_t aSrcTimestamp) {
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                                        "CDW_" + aFunctionName + " " + topicName + "_" +
                                        domainId + " " + aHandle + " " +
                                        writeMap.get(aHandle) + " " + disposeMap.get(aHandle) +
                                        " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
    }

    /**
     * result is used only for logging, and no failure reaches the caller of write, dispose or
     * disposeAll.
     */
    private void claim_mastership_only_once() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;
        if (!claimMastershipDone) {
            claimMastershipDone = true;
            try {
                Logger.CDMW_DEBUG_NOALERT(logger,
                                          "Java: Calling claim_mastership " + topicName + "_" +
                                          domainId);
                result = dcpsTopicData.claim_mastership();
                if (result == DDS.RETCODE_OK.value) {
                    Logger.CDMW_DEBUG_NOALERT(logger,
                                              "Java: claim_mastership called with success for topic " +
                                              topicName + "_" + domainId);
                } else {
                    Logger.CDMW_DEBUG_NOALERT(logger,
                                              "Java: Error in claim_mastership for topic " +
                                              topicName + "_" + domainId + " error code: " +
                                              result);
                }
            } catch (DdsError e) {
                result = DDS.RETCODE_ERROR.value;
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                Logger.CDMW_DEBUG_NOALERT(logger,
                                          "Java: Exception in claim_mastership for topic " +
                                          topicName + "_" + domainId);
            }
        }
    }

}

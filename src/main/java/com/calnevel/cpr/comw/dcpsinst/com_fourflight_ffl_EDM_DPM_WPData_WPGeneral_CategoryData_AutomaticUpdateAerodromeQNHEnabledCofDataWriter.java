package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.EDM.DPM.WPData.WPGeneral_CategoryData.AutomaticUpdateAerodromeQNHEnabled;
import com.fourflight.ffl.EDM.DPM.WPData.WPGeneral_CategoryData.AutomaticUpdateAerodromeQNHEnabledDataWriter;
import com.fourflight.ffl.EDM.DPM.WPData.WPGeneral_CategoryData.AutomaticUpdateAerodromeQNHEnabledHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps the typed DDS writer for this topic and keeps per-handle write and dispose counters. The
 * counters are updated and logged only while PERFO_DEBUG_RDI logging is enabled, so they say
 * nothing about writes made while it is off.
 */
public class com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledCofDataWriter extends AbstractDataWriter {

    /** the real dds datawriter */
    private AutomaticUpdateAerodromeQNHEnabledDataWriter com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledDataWriter;
    /** additional cof data for this dds datawriter */
    private DcpsTopicData dcpsTopicData;
    /** the number of our dds datawriter */
    private int dataWriterNumber;
    /** map of number of write for each handle */
    private Map<Long, Integer> writeMap = new HashMap<>();
    /** map of number of dispose for each handle */
    private Map<Long, Integer> disposeMap = new HashMap<>();

    /**
     * The constructor
     * 
     * @param aLogger
     *            the logger of this dataWriter
     * @param aDomainId
     *            the domain id of this dataWriter
     * @param aTypeName
     *            the type name of this dataWriter
     * @param aTopicName
     *            the topic name of this dataWriter
     * @param aTopic
     *            the dds topic of the DataWriter to create
     * @param aDataWriter
     *            the technical DDS DataWriter used to send data
     * @param aDcpsTopicData
     *            the topic data holding the dds datawriters
     * @param aDataWriterNumber
     *            the number of the dds datawriter in the topic data
     */
    public com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledCofDataWriter(Logger aLogger,
            int aDomainId, String aTypeName, String aTopicName, Topic aTopic, DataWriter aDataWriter,
            DcpsTopicData aDcpsTopicData, int aDataWriterNumber) {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        // The cast throws ClassCastException unless aDataWriter is an
        // AutomaticUpdateAerodromeQNHEnabledDataWriter.
        com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledDataWriter = (AutomaticUpdateAerodromeQNHEnabledDataWriter) aDataWriter;
        writeMap.clear();
        disposeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }

    /**
     * Writes a single instance.
     * 
     * @param aData
     *            the data to write
     * @param aHandle
     *            the handle of the instance to write
     * @return COF return code
     */
    public int write(AutomaticUpdateAerodromeQNHEnabled aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // 11 is NO_DATA in returnCodeToString. Both branches overwrite it.
        int result = DDS.RETCODE_NO_DATA.value;
        //
        // Writes are timestamped and counted only when
        // performance logs are enabled.
        //
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            //
            // Retrieve current time
            //
            Time_tHolder srcTimestamp = new Time_tHolder();
            // The timestamp comes from the participant clock so that the sample sent and the
            // logged stat carry the same time.
            com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledDataWriter.get_publisher()
                    .get_participant()
                    .get_current_time(srcTimestamp);
            result = com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledDataWriter.write_w_timestamp(aData,
                    aHandle, srcTimestamp.value);
            long handle = aHandle;
            // A handle of 0 means the caller gave none. The real handle is looked up by key after
            // the write, when the instance exists, so the counters are keyed by instance.
            if (DDS.HANDLE_NIL.value == aHandle) {
                // let's lookupInstance
                handle = this.lookupInstance(aData);
            }
            if (!writeMap.containsKey(handle)) {
                writeMap.put(handle, 1);
                // The dispose counter is seeded at 0 so logStat prints 0 rather than null for a
                // handle that has only been written.
                disposeMap.put(handle, 0);
            } else {
                int counter = writeMap.get(handle);
                writeMap.put(handle, counter + 1);
            }
            String functionName = "write";
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            result = com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledDataWriter.write(aData, aHandle);
        }
        // TIMEOUT (10) is returned to callers as OK (0), on both the perf and plain paths.
        if (result == DDS.RETCODE_TIMEOUT.value) {
            // a timeout is reported as success
            result = DDS.RETCODE_OK.value;
        }

        return result;
    }

    /**
     * Disposes a single instance.
     * 
     * @param aData
     *            the data to dispose
     * @param aHandle
     *            the handle of the instance to dispose
     * @return COF return code
     */
    public int dispose(AutomaticUpdateAerodromeQNHEnabled aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_NO_DATA.value;
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledDataWriter.get_publisher()
                    .get_participant()
                    .get_current_time(srcTimestamp);
            // The handle is resolved before dispose and unregister run, while the instance is
            // still registered.
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle) {
                // let's lookupInstance
                handle = this.lookupInstance(aData);
            }
            // Any exception from the counters or the DDS calls is logged and swallowed. The method
            // then returns 1 (ERROR).
            try {
                int counter = 0;
                if (this.disposeMap.containsKey(handle)) {
                    counter = this.disposeMap.get(handle);
                } else {
                    Logger.CDMW_DEBUG(
                            logger,
                            "com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledDataWriter disposed an unknown handle (create and disposed at the same time)"
                                    + aHandle + " : " + handle);
                    // The handle was never counted as written, for example after disposeAll
                    // cleared the maps or while perf logs were off. It gets a write count of 1 so
                    // the stat line shows a number.
                    writeMap.put(handle, 1);
                }
                // The count is raised before the DDS call, so it counts attempts even when the
                // dispose fails.
                this.disposeMap.put(handle, counter + 1);
                result = com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledDataWriter.dispose_w_timestamp(aData,
                        aHandle, srcTimestamp.value);
                // The instance is unregistered only after a successful or timed-out dispose. The
                // unregister result becomes the returned result.
                if (result == DDS.RETCODE_OK.value
                        || result == DDS.RETCODE_TIMEOUT.value) {
                    result = com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledDataWriter.unregister_instance_w_timestamp(aData,
                            aHandle, srcTimestamp.value);
                }
            } catch (Exception e) {
                CommonDefs.COMW_PERFO_DEBUG_RDI(
                        logger,
                        "com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledDataWriter dispose unknown handle "
                                + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(
                        logger,
                        "com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledDataWriter dispose exception on handle "
                                + aHandle + " : " + handle);
                result = DDS.RETCODE_ERROR.value;
            }
            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            // This path does the same dispose-then-unregister without timestamps or counters.
            result = com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledDataWriter.dispose(aData, aHandle);
            if (result == DDS.RETCODE_OK.value
                    || result == DDS.RETCODE_TIMEOUT.value) {
                result = com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledDataWriter.unregister_instance(aData,
                        aHandle);
            }
        }
        if (result == DDS.RETCODE_TIMEOUT.value) {
            // a timeout is reported as success
            result = DDS.RETCODE_OK.value;
        }

        return result;
    }

    /**
     * Disposes all DDS instances of the topic, then deletes the DDS data
     * writer and retrieves it again from the topic data.
     * 
     * @return COF return code
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;
        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        // The result of dispose_all_data is returned unless fetching the writer again below
        // fails, in which case ERROR is returned.
        result = com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledDataWriter.get_topic()
                .dispose_all_data();
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
            // The maps are only ever filled on the perf path, so clearing them there is enough.
            writeMap.clear();
            disposeMap.clear();
        }
        // The writer is deleted and then fetched again from the topic data under the same number.
        // On DdsError the error is logged and the field keeps its previous reference.
        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        try {
            com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledDataWriter = (AutomaticUpdateAerodromeQNHEnabledDataWriter) dcpsTopicData
                    .getDataWriter(dataWriterNumber);
        } catch (DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = DDS.RETCODE_ERROR.value;
        }

        return result;
    }

    /**
     * Retrieves the instance that match the key value of the value
     * passed as parameter
     * 
     * @param aData
     *            the data that belongs to the instance to lookup
     * @return the handle of the instance to lookup
     */
    public long lookupInstance(AutomaticUpdateAerodromeQNHEnabled aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // A returned 0 is the value write and dispose treat as "no handle given".
        long result = DDS.HANDLE_NIL.value;
        result = com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledDataWriter.lookup_instance(aData);
        return result;
    }

    /**
     * Creates a new instance.
     * 
     * @param aData
     *            the data of the new instance
     * @return the handle of newly created instance
     */
    public long registerInstance(AutomaticUpdateAerodromeQNHEnabled aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;
        result = com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledDataWriter.register_instance(aData);
        return result;
    }

    /**
     * Unregisters an instance that match the key value of the instance
     * passed as parameter. The client can provide the instance handle
     * using the optional parameter.
     * 
     * @param aData
     *            the value of the data to unregister
     * @param aHandle
     *            the handle of the instance to unregister, optional
     * @return COF return code
     */
    public int unregisterInstance(AutomaticUpdateAerodromeQNHEnabled aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledDataWriter.unregister_instance(aData,
                aHandle);
        return res;
    }

    /**
     * Fills the key value of an instance provided by its instance
     * handle.
     * 
     * @param aData
     *            the data to fill with the key value
     * @param aHandle
     *            the handle of the instance
     * @return COF return code
     */
    public int getKeyValue(AutomaticUpdateAerodromeQNHEnabledHolder aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledDataWriter.get_key_value(aData,
                aHandle);
        return res;
    }

    /**
     * Returns a human readable description of the given COF return code
     * 
     * @return the human readable string
     */
    protected String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);
        String result = "";

        // The codes follow the DDS ReturnCode_t numbering 0 to 11. Any other value maps to
        // "UNKNOWN".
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
     * Emits one stat line: CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec>
     * <nanosec>. For example, the second write of handle 7 on topic T in domain 5 gives "CDW_write
     * T_5 7 2 0 120 500".
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + topicName + "_" + domainId +
                " " + aHandle + " " + writeMap.get(aHandle) + " " + disposeMap.get(aHandle) +
                " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
    }
}

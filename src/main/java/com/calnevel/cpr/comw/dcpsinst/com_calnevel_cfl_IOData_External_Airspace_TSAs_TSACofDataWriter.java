package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Airspace.TSAs.TSA;
import com.calnevel.cfl.IOData.External.Airspace.TSAs.TSADataWriter;
import com.calnevel.cfl.IOData.External.Airspace.TSAs.TSAHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * The COF data writer implementation for the java TSA type.
 */
public class com_calnevel_cfl_IOData_External_Airspace_TSAs_TSACofDataWriter
        extends AbstractDataWriter {

    /**
     * DcpsTopicData related to this DataWriter.
     */
    private DcpsTopicData dcpsTopicData;
    /**
     * Number of the DataWriter corresponding inside the DcpsTopicData.
     */
    private int dataWriterNumber;
    /**
     * Wrapped RDI data writer.
     */
    private TSADataWriter tsaDataWriter;

    /**
     * True if claim_mastership method has already been called, false otherway.
     */
    private boolean claimMastershipDone;

    /**
     * List of write counters by handle.
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    /**
     * List of dispose counters by handle.
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    /**
     * Constructor.
     */
    public com_calnevel_cfl_IOData_External_Airspace_TSAs_TSACofDataWriter(Logger aLogger, int aDomainId, String aTypeName,
            String aTopicName, Topic aTopic, DataWriter aDataWriter,
            DcpsTopicData aDcpsTopicData, int aDataWriterNumber) {
        // Wraps a TSA data writer. aDataWriterNumber identifies it inside aDcpsTopicData, so
        // disposeAll can delete and recreate it under the same number.
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);

        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        // The given writer must be a TSADataWriter; any other type fails here with a
        // ClassCastException.
        tsaDataWriter = (TSADataWriter) aDataWriter;

        claimMastershipDone = false;

        writeMap.clear();
        disposeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }

    /**
     * @see TSADataWriter#write
     */
    public int write(com.calnevel.cfl.IOData.External.Airspace.TSAs.TSA aData,
            long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = DDS.RETCODE_OK.value;
        // Mastership is claimed before the first write, dispose or disposeAll, and only once per
        // object.
        claim_mastership_only_once();

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            // In perfo debug mode, the participant's current time is used as
            // source timestamp so that it can be logged with the statistics.
            Time_tHolder srcTimestamp = new Time_tHolder();
            tsaDataWriter.get_publisher().get_participant().get_current_time(
                    srcTimestamp);
            result = tsaDataWriter.write_w_timestamp(aData, aHandle,
                    srcTimestamp.value);

            // The write has already happened, so a zero handle (none given) is resolved through
            // lookupInstance to the instance just written. Counters are keyed by this resolved
            // handle, not by aHandle.
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }
            // writeMap and disposeMap always gain keys together, so logStat never prints a missing
            // counter. A first write records 1 write and 0 disposes.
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
            result = tsaDataWriter.write(aData, aHandle);
        }

        // A TIMEOUT result (10) is reported as OK.
        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }

        return result;
    }

    /**
     * @see TSADataWriter#dispose
     */
    public int dispose(com.calnevel.cfl.IOData.External.Airspace.TSAs.TSA aData,
            long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = DDS.RETCODE_OK.value;

        claim_mastership_only_once();

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            // In perfo debug mode, the participant's current time is used as
            // source timestamp so that it can be logged with the statistics.
            Time_tHolder srcTimestamp = new Time_tHolder();
            tsaDataWriter.get_publisher().get_participant().get_current_time(
                    srcTimestamp);

            // Same handle resolution as in write, but done before the dispose, while the instance
            // is still registered.
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }

            try {
                int counter = 0;

                if (disposeMap.containsKey(new Long(handle))) {
                    counter = disposeMap.get(handle);
                } else {
                    // Handle disposed without any previous write.
                    Logger.CDMW_DEBUG(
                            logger,
                            "com_calnevel_cfl_IOData_External_Airspace_TSAs_TSADataWriter disposed an unknown handle (create and disposed at the same time)"
                                    + aHandle + " : " + handle);

                    // A dispose with no earlier write counts as one write, which keeps both maps
                    // keyed alike. The dispose counter then becomes 1 below.
                    writeMap.put(handle, 1);
                }

                // Counters are updated before DDS is called, so they count attempts even when the
                // dispose then fails.
                disposeMap.put(handle, ++counter);

                result = tsaDataWriter.dispose_w_timestamp(aData, aHandle,
                        srcTimestamp.value);

                // The instance is unregistered only when the dispose succeeded or timed out. Any
                // other code is returned as is.
                if (result == DDS.RETCODE_OK.value
                        || result == DDS.RETCODE_TIMEOUT.value) {
                    result = tsaDataWriter.unregister_instance_w_timestamp(
                            aData, aHandle, srcTimestamp.value);
                }
            } catch (Exception e) {
                // An exception here is logged and returned as 1 (ERROR).
                result = DDS.RETCODE_ERROR.value;
                CommonDefs
                        .COMW_PERFO_DEBUG_RDI(
                                logger,
                                "com_calnevel_cfl_IOData_External_Airspace_TSAs_TSADataWriter dispose unknown handle "
                                        + aHandle + " : " + handle);
                Logger
                        .CDMW_DEBUG(
                                logger,
                                "com_calnevel_cfl_IOData_External_Airspace_TSAs_TSADataWriter dispose exception on handle "
                                        + aHandle + " : " + handle);
            }

            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            // Same rule as above: unregister only after OK or TIMEOUT.
            result = tsaDataWriter.dispose(aData, aHandle);

            if (result == DDS.RETCODE_OK.value
                    || result == DDS.RETCODE_TIMEOUT.value) {
                result = tsaDataWriter.unregister_instance(aData, aHandle);
            }
        }

        // A TIMEOUT result (10) is reported as OK.
        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }

        return result;
    }

    /**
     * Disposes all data of the topic, then recreates the underlying data
     * writer.
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;

        claim_mastership_only_once();

        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        // The value returned by disposeAll is this code, or 1 (ERROR) if recreating the writer
        // below fails.
        result = tsaDataWriter.get_topic().dispose_all_data();

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll "
                    + topicName + "_" + domainId);
            // Counters exist only in perfo debug mode, so they are reset only there.
            writeMap.clear();
            disposeMap.clear();
        }

        // The old writer is deleted and a new one is fetched under the same number. All later
        // calls on this object go to the new writer.
        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        try {
            tsaDataWriter = (TSADataWriter) dcpsTopicData
                    .getDataWriter(dataWriterNumber);
        } catch (DdsError e) {
            // On failure the error is logged and returned, and tsaDataWriter is left unchanged.
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = DDS.RETCODE_ERROR.value;
        }

        return result;
    }

    /**
     * @see TSADataWriter#lookup_instance
     */
    public long lookupInstance(TSA aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        long result = DDS.HANDLE_NIL.value;

        // Per DDS, an instance unknown to the writer yields the nil handle 0.
        result = tsaDataWriter.lookup_instance(aData);

        return result;
    }

    /**
     * @see TSADataWriter#register_instance
     */
    public long registerInstance(TSA aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        long result = DDS.HANDLE_NIL.value;

        result = tsaDataWriter.register_instance(aData);

        return result;
    }

    /**
     * @see TSADataWriter#unregister_instance
     */
    public int unregisterInstance(TSA aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int res = DDS.RETCODE_NO_DATA.value;

        res = tsaDataWriter.unregister_instance(aData, aHandle);

        return res;
    }

    /**
     * @see TSADataWriter#get_key_value
     */
    public int getKeyValue(TSAHolder aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int res = DDS.RETCODE_NO_DATA.value;

        res = tsaDataWriter.get_key_value(aData, aHandle);

        return res;
    }

    /**
     * This operation allows getting the string equivalent to a ReturnCode_t.
     *
     * @param aCode : The ReturnCode_t to convert to String.
     * @return the String equivalent to the ReturnCode_t.
     */
    protected String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);

        String result = "";

        // Codes follow the DDS ReturnCode_t numbering 0 to 11; any other value gives "UNKNOWN".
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
        }// end switch
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

        return result;
    }

    /**
     * Log statistics in the log file as static counter for this
     * com_calnevel_cfl_IOData_External_Airspace_TSAs_TSA instance. These logs
     * are used to collect statistic data during performance test. Only called
     * when the PERFO_DEBUG_RDI log level is enabled.
     */
    private void logStat(String aFunctionName, long aHandle,
            Time_t aSrcTimestamp) {
        // Example: "CDW_write T_3 42 2 0 17 250" for topic T on domain 3, handle 42 written twice
        // and never disposed, at 17 s 250 ns.
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " "
                + topicName + "_" + domainId + " " + aHandle + " "
                + writeMap.get(new Long(aHandle)) + " "
                + disposeMap.get(new Long(aHandle)) + " "
                + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
    }

    /**
     * Call the claim_mastership function of the topic data once, on the first
     * write/dispose/disposeAll.
     */
    private void claim_mastership_only_once() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;

        if (claimMastershipDone == false) {
            // The flag is set before the call, so a failing or throwing claim is never retried.
            claimMastershipDone = true;
            try {
                Logger.CDMW_DEBUG_NOALERT(logger,
                        "Java: Calling claim_mastership " + topicName + "_"
                                + domainId);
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
// end of com_calnevel_cfl_IOData_External_Airspace_TSAs_TSACofDataWriter

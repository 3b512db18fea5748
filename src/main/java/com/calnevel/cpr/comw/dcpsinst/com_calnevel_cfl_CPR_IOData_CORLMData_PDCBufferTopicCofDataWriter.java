package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.CORLMData.PDCBufferTopic;
import com.calnevel.cfl.CPR.IOData.CORLMData.PDCBufferTopicDataWriter;
import com.calnevel.cfl.CPR.IOData.CORLMData.PDCBufferTopicHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of a DDS DataWriter to put data in DDS part
 * This implementation is dedicated to com.calnevel.cfl.CPR.IOData.CORLMData.PDCBufferTopic objects.
 */
public class com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopicCofDataWriter
    extends AbstractDataWriter {
    /**
     * The data writer
     */
    private PDCBufferTopicDataWriter pdcBufferDataWriter;

    /**
     * Life cycle DcpsTopicData combined with this COF DataWriter
     */
    private DcpsTopicData dcpsTopicData;

    /**
     * DataWriter position in the registered datawriters list
     */
    private int dataWriterNumber;

    /**
     * Flag indicating whether claim_mastership has already been done
     */
    private boolean claimMastershipDone;

    /**
     * Map containing a write counter for each instance handle
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();

    /**
     * Map containing a dispose counter for each instance handle
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    /**
     * Constructor
     */
    public com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopicCofDataWriter(
        Logger aLogger, int aDomainId, String aTypeName, String aTopicName, Topic aTopic,
        DataWriter aDataWriter, DcpsTopicData aDcpsTopicData, int aDataWriterNumber) {

        // The base class keeps the logger, topic name and domain id that the log lines below read.
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);

        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        // The cast assumes the given DataWriter was created for the PDCBufferTopic type; any other
        // writer throws ClassCastException here.
        pdcBufferDataWriter = ((PDCBufferTopicDataWriter) aDataWriter);
        claimMastershipDone = false;

        writeMap.clear();
        disposeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }

    /**
     * Writes the given data, with a source timestamp when performance debug is enabled.
     */
    public int write(PDCBufferTopic aData,
            long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;
        // Every writing operation claims mastership before its first DDS call, but only the first
        // call of this object reaches dcpsTopicData.
        claim_mastership_only_once();
        // Counters and timestamps are kept only while the performance-debug level is enabled. With
        // it off, writeMap and disposeMap stay untouched, so counts start from whenever the level
        // was turned on.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            DDS.Time_tHolder srcTimestamp = new Time_tHolder();
            // The timestamp comes from the participant's clock, so the value logged is the same
            // one sent with the sample.
            pdcBufferDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

            result =
                pdcBufferDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
            long handle = aHandle;
            // With a nil handle, the instance is looked up after the write, once DDS knows it, so
            // the counters are keyed by the real handle.
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }
            // The first write of a handle sets the write count to 1 and the dispose count to 0, so
            // logStat prints numbers for every handle written here.
            if (!writeMap.containsKey(handle)) {
                writeMap.put(handle, 1);
                disposeMap.put(handle, 0);
            }
            else {
                int counter = (writeMap.get(handle)).intValue();
                counter++;
                writeMap.put(handle, counter);
            }
            String functionName = "write";
            logStat(functionName, handle, srcTimestamp.value);
        }
        else {
            result = pdcBufferDataWriter.write(aData, aHandle);
        }
        // In case of timeout activated, if a timeout occurs, return OK
        if (result == DDS.RETCODE_TIMEOUT.value)
            result = DDS.RETCODE_OK.value;
        return result;
    }

    /**
     * Disposes then unregisters the given instance.
     */
    public int dispose(PDCBufferTopic aData,
            long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;
        claim_mastership_only_once();
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {

            DDS.Time_tHolder srcTimestamp = new Time_tHolder();
            pdcBufferDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

            // The handle is resolved before disposing and unregistering, because after
            // unregistration DDS lookup no longer finds the instance.
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }
            try {
                int counter = 0;
                if (disposeMap.containsKey(handle))
                    counter = (disposeMap.get(handle)).intValue();
                else {
                    /*
                     * Case in which an object is created and disposed at the same time
                     */
                    Logger.CDMW_DEBUG(logger,
                                      "com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopicDataWriter disposed an unknown handle (create and disposed at the same time)"
                                              + aHandle + " : "
                                              + handle);
                    // A handle never written through this writer is counted as written once, so
                    // the stats line still shows a write count next to the dispose count.
                    writeMap.put(handle, 1);

                }
                // The dispose count rises before the DDS call, so it counts attempts, including
                // ones that fail or throw.
                disposeMap.put(handle, ++counter);
                result =
                    pdcBufferDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);

                // Unregister follows only a dispose that succeeded or timed out. On any other code
                // the instance stays registered and that code is returned.
                if (result == DDS.RETCODE_OK.value
                    || result == DDS.RETCODE_TIMEOUT.value) {
                    result =
                        pdcBufferDataWriter.unregister_instance_w_timestamp(aData,
                                                                          aHandle,
                                                                          srcTimestamp.value);
                }
            } catch (Exception e) {
                // Exceptions are logged and the result is set to ERROR, and the stats line below
                // is still written.
                result = DDS.RETCODE_ERROR.value;
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                                                "com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopicDataWriter dispose unknown handle "
                                                        + aHandle + " : "
                                                        + handle);
                Logger.CDMW_DEBUG(logger,
                                  "com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopicDataWriter dispose exception on handle "
                                          + aHandle + " : "
                                          + handle);
            }
            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);

        }
        else {
            // Same dispose-then-unregister chain, without timestamps or counters.
            result = pdcBufferDataWriter.dispose(aData, aHandle);
            if (result == DDS.RETCODE_OK.value
                || result == DDS.RETCODE_TIMEOUT.value) {
                result = pdcBufferDataWriter.unregister_instance(aData, aHandle);
            }
        }
        // In case of timeout activated, if a timeout occurs, return OK
        if (result == DDS.RETCODE_TIMEOUT.value)
            result = DDS.RETCODE_OK.value;
        return result;
    }

    /**
     * Disposes all data of the topic, then deletes and re-gets this DataWriter.
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        claim_mastership_only_once();

        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");

        // This runs whatever the debug level, and its code is what the method returns, unless
        // re-getting the writer below fails (then ERROR).
        int result = pdcBufferDataWriter.get_topic().dispose_all_data();

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                                            "CDW_disposeAll " + topicName + "_" + domainId);
            // Every instance of the topic was just disposed, so the per-handle counts restart from
            // empty.
            writeMap.clear();
            disposeMap.clear();
        }

        // Delete this DataWriter from DDS (life cycle)
        dcpsTopicData.deleteDataWriter(dataWriterNumber);

        // Re-get this DataWriter from dcpsTopicData
        try {
            // If re-getting fails, the error is logged and returned, and pdcBufferDataWriter keeps
            // referring to the writer just deleted.
            pdcBufferDataWriter = ((PDCBufferTopicDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber));
        } catch (DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = DDS.RETCODE_ERROR.value;
        }
        return result;
    }

    /**
     * Looks up the instance handle of the given data.
     */
    public long lookupInstance(PDCBufferTopic aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;
        // Per DDS, this gives HANDLE_NIL when the writer does not know the instance.
        result = pdcBufferDataWriter.lookup_instance(aData);
        return result;
    }

    /**
     * Registers the instance of the given data.
     */
    public long registerInstance(PDCBufferTopic aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;
        result = pdcBufferDataWriter.register_instance(aData);
        return result;
    }

    /**
     * Unregisters the given instance.
     */
    public int unregisterInstance(PDCBufferTopic aData,
            long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = pdcBufferDataWriter.unregister_instance(aData, handle);
        return res;
    }

    /**
     * Gets the key value of the given instance.
     */
    public int getKeyValue(PDCBufferTopicHolder aData,
            long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = pdcBufferDataWriter.get_key_value(aData, handle);
        return res;
    }

    /**
     * Converts a DDS return code to its name.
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
            break;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result;
    }

    /**
     * Log debug information about time stamp
     *
     * @param aFunctionName
     *            : Function name
     * @param aHandle
     *            : handle of the instance
     * @param aSrcTimestamp
     *            : the source time stamp
     */
    private void logStat(String aFunctionName,
            long aHandle,
            Time_t aSrcTimestamp) {

        // A handle with no map entry, for example after disposeAll cleared the maps, prints "null"
        // for its counts.
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                                        "CDW_" + aFunctionName + " " + topicName + "_" + domainId
                                                + " " + aHandle + " "
                                                + (writeMap.get(aHandle)) + " "
                                                + (disposeMap.get(aHandle)) + " "
                                                + aSrcTimestamp.sec + " "
                                                + aSrcTimestamp.nanosec);
    }

    private void claim_mastership_only_once() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;
        // Only one claim_mastership
        if (!claimMastershipDone) {
            // The flag is set before the call, so a claim that fails or throws is never retried,
            // and later writes proceed anyway.
            claimMastershipDone = true;
            // claim_mastership can throw exception
            try {
                Logger.CDMW_DEBUG_NOALERT(logger,
                                          "Java: Calling claim_mastership "
                                                  + topicName + "_" + domainId);
                // The code is only logged, never returned, so callers of write, dispose and
                // disposeAll cannot see a failed claim.
                result = dcpsTopicData.claim_mastership();
                if (result == DDS.RETCODE_OK.value)
                    Logger.CDMW_DEBUG_NOALERT(logger,
                                              "Java: claim_mastership called with success for topic "
                                                      + topicName + "_"
                                                      + domainId);
                else
                    Logger.CDMW_DEBUG_NOALERT(logger,
                                              "Java: Error in claim_mastership for topic "
                                                      + topicName + "_"
                                                      + domainId
                                                      + " error code: "
                                                      + result);
            } catch (DdsError e) {
                result = DDS.RETCODE_ERROR.value;
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                Logger.CDMW_DEBUG_NOALERT(logger,
                                          "Java: Exception in claim_mastership for topic "
                                                  + topicName + "_"
                                                  + domainId);
            }
        }
    }

}

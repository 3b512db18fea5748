/*
 * Wraps a typed DDS writer for Indicators samples behind write, dispose, disposeAll and
 * instance-handle calls, returning DDS return codes. Each of write, dispose and disposeAll first
 * calls claim_mastership_only_once, so mastership is requested from dcpsTopicData at the first
 * such call on this object. When PERFO_DEBUG_RDI logging is enabled, write and dispose send a
 * timestamp read from the participant clock, update per-handle counts in writeMap and disposeMap,
 * and log them through logStat; otherwise they call the plain DDS operations. A dispose that
 * returns OK or TIMEOUT is followed by an unregister of the same instance. disposeAll deletes this
 * writer and takes a new one from dcpsTopicData under the same number.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.Common.BasicATM.AnalysisAndFunctionalData.Indicators;
import com.calnevel.cfl.IOData.Common.BasicATM.AnalysisAndFunctionalData.IndicatorsDataWriter;
import com.calnevel.cfl.IOData.Common.BasicATM.AnalysisAndFunctionalData.IndicatorsHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

public class com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsCofDataWriter extends AbstractDataWriter {

    /**
     * Holds the topic's writers by number; used here to claim mastership and to delete and fetch
     * the writer in disposeAll.
     */
    private DcpsTopicData dcpsTopicData;
    /**
     * Typed view of the writer passed to the constructor; every DDS call goes through it, and
     * disposeAll replaces it.
     */
    private IndicatorsDataWriter com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter;
    /**
     * Key passed to dcpsTopicData when this writer is deleted and its replacement fetched.
     */
    private int dataWriterNumber;
    // to claimMastership once only
    private boolean claimMastershipDone;
    // for perfo debug
    private Map<Long,Integer> writeMap = new HashMap<Long,Integer>();
    /**
     * Counts disposes per instance handle, kept alongside writeMap so logStat can print both for
     * one handle.
     */
    private Map<Long,Integer> disposeMap = new HashMap<Long,Integer>();

    public com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsCofDataWriter(
        Logger aLogger, int aDomainId, String aTypeName, String aTopicName, Topic aTopic,
        DataWriter aDataWriter, DcpsTopicData aDcpsTopicData, int aDataWriterNumber) {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);

        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        // The cast throws ClassCastException if the given writer is not an IndicatorsDataWriter.
        com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter = (IndicatorsDataWriter) aDataWriter;

        claimMastershipDone = false;

        // for perfo debug
        writeMap.clear();
        disposeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

    }

    /**
     * Returns the DDS code of the write, with TIMEOUT reported as OK.
     */
    public int write(Indicators aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;
        claim_mastership_only_once();
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            // create timestamp
            Time_tHolder srcTimestamp = new Time_tHolder();
            // One clock reading is both sent with the sample and logged, so the logged time
            // matches the sample's source timestamp.
            com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
 // write
            result = com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
            // get handle in case it was not given directly
            long handle = aHandle;
            // The lookup runs after the write, so an instance first created by this write already
            // has a handle to count under.
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }
            // increment write counters
            if (!writeMap.containsKey(handle)) {
                // A first write for a handle sets writes to 1 and disposes to 0, so logStat prints
                // numbers rather than null; three writes to one handle leave its count at 3.
                writeMap.put(handle,1);
                disposeMap.put(handle,0);
            }
            else {
                int counter = writeMap.get(handle);
                counter += 1;
                writeMap.put(handle,counter);
            }

            // log
            String functionName = "write";
            logStat(functionName,handle,srcTimestamp.value);
        }
        else {
            result = com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter.write(aData,aHandle);
        }

        // a timeout is reported as success
        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }

        return result;

    }

    /**
     * Disposes the instance and then unregisters it, returning the last DDS code obtained, with
     * TIMEOUT reported as OK.
     */
    public int dispose(Indicators aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = DDS.RETCODE_OK.value;
        claim_mastership_only_once();
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            // create timestamp
            Time_tHolder srcTimestamp = new Time_tHolder();
            com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            // get handle
            // disposeUnregister, dispose : handle is used to increment counts
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle) {
                // Looked up before the dispose and unregister, while the instance is still
                // registered.
                handle = lookupInstance(aData);
            }
            // Counters are updated before the DDS call, so a failed dispose is still counted. Any
            // exception is logged and returned as ERROR, and logStat still runs.
            try {
                int counter = 0;
                if (disposeMap.containsKey(handle)) {
                    counter = (disposeMap.get(handle)).intValue();
                }
                else {
                    // A dispose for a handle never counted as written records it as written once,
                    // so logStat then shows "1 1" for it.
                    Logger.CDMW_DEBUG(logger,"com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
                    writeMap.put(handle, new Integer(1));
                }
                // For a handle with 2 counted disposes this stores 3.
                counter = counter + 1;
                disposeMap.put(handle, new Integer(counter));
 // dispose
                result = com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter.dispose_w_timestamp(aData,aHandle,srcTimestamp.value);

                // Unregister follows only a dispose that returned OK or TIMEOUT; any other code is
                // returned as is and no unregister is attempted.
                if ((DDS.RETCODE_OK.value == result) || (DDS.RETCODE_TIMEOUT.value == result)) {
                    result = com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter.unregister_instance_w_timestamp(aData,aHandle,srcTimestamp.value);
                }

            } catch (Exception e) {
                result = DDS.RETCODE_ERROR.value;
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter dispose unknown handle " + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter dispose exception on handle " + aHandle + " : " + handle);
            }

            // log timestamp

            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);
        }

        else {
            // Without performance logging no timestamp is taken and no counters change.
            result = com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter.dispose(aData,aHandle);

            if ((DDS.RETCODE_OK.value == result) || (DDS.RETCODE_TIMEOUT.value == result)) {
                result = com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter.unregister_instance(aData,aHandle);
            }

        }

        // a timeout is reported as success
        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }

        return result;

    }

    /**
     * Disposes every instance of the topic, then deletes this writer and replaces the field with
     * whatever dcpsTopicData now holds for dataWriterNumber. The return value is the raw
     * dispose_all_data code, with TIMEOUT not mapped to 0, or ERROR if no new writer is had.
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        claim_mastership_only_once();
        Logger.CDMW_DEBUG_NOALERT(logger,"Calling dispose_all_data");
        int result = com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter.get_topic().dispose_all_data();

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_disposeAll " + topicName + "_" + domainId);
            // Counters are reset because every instance has just been disposed and the writer is
            // about to be replaced.
            writeMap.clear();
            disposeMap.clear();
        }
        // Deleting first lets getDataWriter return a writer created afresh for the same number; if
        // getDataWriter throws, the field keeps its previous value.
        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        // get a datawriter (maybe null)
        try {
            com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter = (IndicatorsDataWriter)dcpsTopicData.getDataWriter(dataWriterNumber);
        } catch (DdsError de) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, de);
            result = DDS.RETCODE_ERROR.value;
        }

        return result;
    }

    public long lookupInstance(Indicators aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        long result = DDS.HANDLE_NIL.value;
        // Returns whatever handle the writer reports for the key fields of aData.
        result = com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter.lookup_instance(aData);

        return result;

    }

    public long registerInstance(Indicators aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        long result = DDS.HANDLE_NIL.value;
        // Returns the handle the writer assigns; passing it to write or dispose avoids the lookup
        // those methods make for HANDLE_NIL.
        result = com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter.register_instance(aData);

        return result;

    }

    public int unregisterInstance(Indicators aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int res = DDS.RETCODE_NO_DATA.value;
        // Returns the writer's code directly; unlike dispose, TIMEOUT is not mapped to OK here.
        res = com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter.unregister_instance(aData,aHandle);
        return res;
    }

    public int getKeyValue(IndicatorsHolder aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int res = DDS.RETCODE_NO_DATA.value;
        // Fills aData with the key fields of the instance behind aHandle and returns the writer's
        // code.
        res = com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter.get_key_value(aData,aHandle);
        return res;
    }

    /**
     * Turns a DDS return code into its constant name for log text; any code not listed yields
     * "UNKNOWN".
     */
    protected String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);
        String result = "";
        switch (aCode) {
            case DDS.RETCODE_OK.value :
                result = "OK";
                break;
            case DDS.RETCODE_ERROR.value :
                result = "ERROR";
                break;
            case DDS.RETCODE_UNSUPPORTED.value :
                result = "UNSUPPORTED";
                break;
            case DDS.RETCODE_BAD_PARAMETER.value :
                result = "BAD_PARAMETER";
                break;
            case DDS.RETCODE_PRECONDITION_NOT_MET.value :
                result = "PRECONDITION_NOT_MET";
                break;
            case DDS.RETCODE_OUT_OF_RESOURCES.value :
                result = "OUT_OF_RESOURCES";
                break;
            case DDS.RETCODE_NOT_ENABLED.value :
                result = "NOT_ENABLED";
                break;
            case DDS.RETCODE_IMMUTABLE_POLICY.value :
                result = "IMMUTABLE_POLICY";
                break;
            case DDS.RETCODE_INCONSISTENT_POLICY.value :
                result = "INCONSISTENT_POLICY";
                break;
            case DDS.RETCODE_ALREADY_DELETED.value :
                result = "ALREADY_DELETED";
                break;
            case DDS.RETCODE_TIMEOUT.value :
                result = "TIMEOUT";
                break;
            case DDS.RETCODE_NO_DATA.value :
                result = "NO_DATA";
                break;
            default :
                result = "UNKNOWN";
                break;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

        return result;
    }

    //
    // private methods
    //

    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        // Writes one line of the form "CDW_dispose <topic>_<domain> <handle> <writes> <disposes>
        // <sec> <nanosec>", reading both counts for the handle at the moment of logging.
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_" +aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " " + writeMap.get(aHandle) + " " + disposeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
    }

    private void claim_mastership_only_once() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;
        if (!claimMastershipDone) {
            claimMastershipDone = true;
            try {
                Logger.CDMW_DEBUG_NOALERT(logger,"Java: Calling claim_mastership " + topicName + "_" + domainId);
                // The returned code and any DdsError are only logged; callers of write, dispose
                // and disposeAll go on regardless.
                result = dcpsTopicData.claim_mastership();
                if (result == DDS.RETCODE_OK.value) {
                    Logger.CDMW_DEBUG_NOALERT(logger,"Java: claim_mastership called with success for topic " + topicName + "_" + domainId);
                }
                else {
                    Logger.CDMW_DEBUG_NOALERT(logger,"Java: Error in claim_mastership for topic " + topicName + "_" + domainId + " error code: " + result);
                }
            } catch (DdsError de) {
                result = DDS.RETCODE_ERROR.value;
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, de);
                Logger.CDMW_DEBUG_NOALERT(logger,"Java: Exception in claim_mastership for topic " + topicName + "_" + domainId);

            }
        }
    }

}

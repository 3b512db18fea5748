/*
 * Wraps a typed DDS data writer for indicator samples, normalizing return codes and, when the
 * logger is enabled for PERFO_DEBUG_RDI, tracking per-instance statistics. In that debug mode,
 * write and dispose take the participant's current time as source timestamp, count operations per
 * instance handle in two maps, and log a statistics line. Otherwise they call the untimestamped
 * writer methods directly. disposeAll disposes all topic data and then deletes and re-obtains this
 * writer through the shared topic data, so every method after it works on the new writer.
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

public class com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsCofDataWriter extends
        AbstractDataWriter {

    /**
     * Holder of the writers; disposeAll uses it to delete the current writer and fetch the one
     * that replaces it.
     */
    private DcpsTopicData dcpsTopicData;

    /**
     * Identifies this writer inside dcpsTopicData; the same number is given to deleteDataWriter
     * and getDataWriter.
     */
    private int dataWriterNumber;

    /**
     * Typed view of the writer passed to the base class; disposeAll replaces it, so no method
     * keeps a local copy between calls.
     */
    private IndicatorsDataWriter com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter;

    /**
     * Number of writes per instance handle, filled only on the debug path.
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    /**
     * Number of disposes per instance handle; write inserts 0 for each new handle so the
     * statistics line shows 0 instead of null.
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    public com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsCofDataWriter(
            final Logger aLogger,
            final int aDomainId,
            final String aTypeName,
            final String aTopicName,
            final Topic aTopic,
            final DataWriter aDataWriter,
            final DcpsTopicData aDcpsTopicData,
            final int aDataWriterNumber) {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
        this.dcpsTopicData = aDcpsTopicData;
        this.dataWriterNumber = aDataWriterNumber;
        // The cast throws ClassCastException when the supplied writer is not an
        // IndicatorsDataWriter.
        this.com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter = (IndicatorsDataWriter) aDataWriter;
        writeMap.clear();
        disposeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
    }

    /**
     * Publishes one sample and returns the DDS code, turning TIMEOUT into OK; on the debug path a
     * handle of 0 is looked up for the counters, but DDS still receives 0.
     */
    public int write(Indicators aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int result = DDS.RETCODE_NO_DATA.value;
        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            // The participant's current time is taken once and serves as both the sample's source
            // timestamp and the logged time.
            com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter.get_publisher()
                    .get_participant().get_current_time(srcTimestamp);
            result = com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter
                    .write_w_timestamp(aData, aHandle, srcTimestamp.value);
            /**
             * on publie toujours meme si en erreur , meme le handle si non present
             */
            long handle = aHandle;
            if (0 == aHandle) {
                handle = lookupInstance(aData);
            }

            // Counting ignores the write result; e.g. a first write on handle 7 sets writeMap 7→1
            // and disposeMap 7→0, and a second raises writeMap to 7→2.
            if (!writeMap.containsKey(handle)) {
                writeMap.put(handle, 1);
                disposeMap.put(handle, 0);
            } else {
                int counter = writeMap.get(handle);
                writeMap.put(handle, ++counter);
            }
            String functionName = "write";
            this.logStat(functionName, handle, srcTimestamp.value);
        } else {
            result = com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter.write(
                aData,
                aHandle);
        }

        // Only TIMEOUT is rewritten; errors and other codes reach the caller as DDS returned them.
        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }
        return result;
    }

    /**
     * Disposes the instance, unregisters it only when dispose gave OK or TIMEOUT, and returns the
     * last DDS code with TIMEOUT mapped to OK.
     */
    public int dispose(Indicators aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int result = DDS.RETCODE_NO_DATA.value;
        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter.get_publisher()
                    .get_participant().get_current_time(srcTimestamp);
            /**
             * on publie toujours meme si en erreur , meme le handle si non present
             */
            long handle = aHandle;
            // The looked-up handle serves only the counters and logs; dispose_w_timestamp and
            // unregister_instance_w_timestamp get aHandle unchanged.
            if (0 == aHandle) {
                handle = this.lookupInstance(aData);
            }

            try {
                int counter = 0;
                // For a handle that write never counted, writeMap is set to 1 and the dispose
                // count starts from 0, so after this call the line shows 1 write and 1 dispose.
                if (disposeMap.containsKey(handle)) {
                    counter = disposeMap.get(handle);
                } else {
                    Logger
                            .CDMW_DEBUG(
                                    logger,
                                    "com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter disposed an unknown handle (create and disposed at the same time)"
                                            + aHandle + " : " + handle);

                    writeMap.put(handle, 1);
                }
                disposeMap.put(handle, ++counter);
                result = com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter
                        .dispose_w_timestamp(aData,
                        aHandle, srcTimestamp.value);
                // A failed dispose skips the unregister, so its error code is the one returned.
                if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value)) {
                    result = com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter
                            .unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
                }
            } catch (Exception e) {
                // Any exception in this block is logged and returned as ERROR; logStat below still
                // runs with the resolved handle.
                CommonDefs.COMW_PERFO_DEBUG_RDI(
                        logger,
                        "com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter dispose unknown handle "
                                + aHandle + " : " + handle);
                Logger
                        .CDMW_DEBUG(
                                logger,
                                "com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter dispose exception on handle "
                                        + aHandle + " : " + handle);
                result = DDS.RETCODE_ERROR.value;
            }
            String functionName = "dispose";
            this.logStat(functionName, handle, srcTimestamp.value);
        } else {
            // Plain path: same dispose-then-unregister rule, without timestamp or counters.
            result = com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter.dispose(
                aData,
                aHandle);
            if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value)) {
                result = com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter
                        .unregister_instance(
                        aData,
                        aHandle);
            }

        }
        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }
        return result;
    }

    /**
     * Disposes every instance via the topic's dispose_all_data and returns that code, or ERROR
     * when fetching the writer again throws DdsError.
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int result = 0;
        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        result = com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter.get_topic()
                .dispose_all_data();
        // The counter maps are cleared only while the debug level is enabled; otherwise they keep
        // their earlier contents.
        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + this.topicName + "_" + this.domainId);
            writeMap.clear();
            disposeMap.clear();
        }
        /*
         * delete and recreate the writer => data are deleted
         */
        dcpsTopicData.deleteDataWriter(this.dataWriterNumber);
        try {
            com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter = (IndicatorsDataWriter) dcpsTopicData
                    .getDataWriter(this.dataWriterNumber);
        } catch (DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
            result = DDS.RETCODE_ERROR.value;
        }
        return result;

    }

    /**
     * Gives the DDS instance handle for the key fields in aData; write and dispose rely on it when
     * called with handle 0.
     */
    public long lookupInstance(Indicators aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        long result = 0;
        result = com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter
                .lookup_instance(aData);

        return result;
    }

    /**
     * Registers the instance and returns its handle; passing that nonzero handle to write or
     * dispose means lookupInstance is not called on the debug path.
     */
    public long registerInstance(Indicators aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        long result = 0;
        result = com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter.register_instance(aData);
        return result;
    }

    /**
     * Unregisters without a prior dispose and, unlike write and dispose, returns TIMEOUT
     * unchanged.
     */
    public int unregisterInstance(Indicators aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter
                .unregister_instance(aData, aHandle);
        return res;
    }

    /**
     * Copies the key fields of the instance behind aHandle into the holder's value and returns the
     * DDS code.
     */
    public int getKeyValue(IndicatorsHolder aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsDataWriter
                .get_key_value(aData, aHandle);
        return res;

    }

    /**
     * Turns a DDS return code into its constant's name, e.g. the OK value gives "OK"; any value
     * outside the twelve cases gives "UNKNOWN".
     */
    protected String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code=" + aCode);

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
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return result;
    }

    /**
     * Writes CDW_ plus the operation, topic_domain, handle, write count, dispose count, seconds
     * and nanoseconds, e.g. "CDW_write topic_3 7 2 0 …"; both callers set the maps for the handle
     * before calling, so neither count is null.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + this.topicName + "_" + this.domainId + " "
                + aHandle + " " + writeMap.get(aHandle) + " " + disposeMap.get(aHandle) + " " + aSrcTimestamp.sec + " "
                + aSrcTimestamp.nanosec);
    }
}

/*
 * Wraps a typed DDS data writer for PDCBufferTopic samples, giving callers one object for write,
 * dispose and instance handling, with a final TIMEOUT from write or dispose returned as OK. When
 * PERFO_DEBUG_RDI is enabled on the logger, write and dispose take the participant's current time
 * as source timestamp, turn a zero handle into the real one with lookupInstance, update the
 * writeMap and disposeMap counters for that handle, and log them through logStat. With that level
 * off, they call the plain DDS operations and count nothing. disposeAll clears the whole topic and
 * then swaps in a new writer taken from the same DcpsTopicData slot.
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

import com.calnevel.cfl.CPR.IOData.CORLMData.PDCBufferTopic;
import com.calnevel.cfl.CPR.IOData.CORLMData.PDCBufferTopicDataWriter;
import com.calnevel.cfl.CPR.IOData.CORLMData.PDCBufferTopicHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

public class com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopicCofDataWriter extends AbstractDataWriter {

    // dcps solution
    private DcpsTopicData dcpsTopicData;

    /**
     * Typed writer behind every DDS call made here; disposeAll re-assigns it to the writer
     * re-created in the same slot.
     */
    private PDCBufferTopicDataWriter typedDataWriter;

    /**
     * Index of this writer in dcpsTopicData; disposeAll deletes that slot and fetches a fresh
     * writer from it.
     */
    private int dataWriterNumber;

    /**
     * Count of writes per instance handle, kept only on the PERFO_DEBUG_RDI path and cleared by
     * disposeAll.
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();

    /**
     * Count of disposes per instance handle; a new handle starts at 0 on its first write.
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    /**
     * The cast below requires aDataWriter to be a PDCBufferTopicDataWriter and throws
     * ClassCastException otherwise.
     */
    public com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopicCofDataWriter(Logger aLogger, int aDomainId,
            String aTypeName, String aTopicName, Topic aTopic, DataWriter aDataWriter, DcpsTopicData aDcpsTopicData,
            int aDataWriterNumber) {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);

        this.dcpsTopicData = aDcpsTopicData;
        this.dataWriterNumber = aDataWriterNumber;

        this.typedDataWriter = (PDCBufferTopicDataWriter) aDataWriter;

        this.writeMap.clear();
        this.disposeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

    }

    /**
     * Writes a sample; with aHandle 0, DDS derives the instance from the sample key.
     */
    public int write(PDCBufferTopic aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int result = RETCODE_NO_DATA.value;

        // Checked per call, so counting starts or stops as soon as the log level changes.
        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            // One timestamp serves both the DDS write and the statistics line.
            this.typedDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

            result = this.typedDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);

            long handle = aHandle;
            // A zero handle is replaced by the looked-up instance handle, so counters are keyed
            // per instance.
            if (0 == aHandle) {
                handle = this.lookupInstance(aData);
            }

            // Counting ignores the write result. For example, writing handle 9 three times leaves
            // write=3 and dispose=0.
            if (!this.writeMap.containsKey(handle)) {
                this.writeMap.put(handle, 1);
                this.disposeMap.put(handle, 0);
            } else {
                int counter = this.writeMap.get(handle);
                this.writeMap.put(handle, ++counter);
            }

            String functionName = "write";
            this.logStat(functionName, handle, srcTimestamp.value);
        } else {
            // The plain path lets DDS set the source timestamp itself.
            result = this.typedDataWriter.write(aData, aHandle);
        }

        // TIMEOUT handled as NO ERROR
        if (result == RETCODE_TIMEOUT.value)
            result = RETCODE_OK.value;

        return result;
    }

    /**
     * Disposes and then unregisters the instance; the unregister only runs after a dispose that
     * returned OK or TIMEOUT.
     */
    public int dispose(PDCBufferTopic aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int result = RETCODE_NO_DATA.value;

        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {

            Time_tHolder srcTimestamp = new Time_tHolder();
            this.typedDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

            // Only the counters use the resolved handle; the DDS calls keep aHandle.
            long handle = aHandle;
            if (0 == aHandle) {
                handle = this.lookupInstance(aData);
            }

            try {
                int counter = 0;
                // For a handle with no recorded write, writeMap is set to 1, so a dispose of new
                // handle 5 logs write=1 and dispose=1.
                if (this.disposeMap.containsKey(handle)) {

                    counter = this.disposeMap.get(handle);

                } else {
                    Logger
                            .CDMW_DEBUG(
                                    this.logger,
                                    "com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopicDataWriter disposed an unknown handle (create and disposed at the same time)"
                                            + aHandle + " : " + handle);
                    this.writeMap.put(handle, 1);
                }

                // Incremented before the DDS call, so the count includes disposes that then fail.
                this.disposeMap.put(handle, ++counter);

                    // An exception here is logged, not rethrown, and ERROR is returned.
                    result = this.typedDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);

                    // The unregister reuses the dispose timestamp, so both carry the same source
                    // time.
                    if (result == RETCODE_OK.value || result == RETCODE_TIMEOUT.value)
                        result = this.typedDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);

            } catch (Exception e) {
                CommonDefs
                        .COMW_PERFO_DEBUG_RDI(
                                this.logger,
                                "com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopicDataWriter dispose unknown handle "
                                        + aHandle + " : " + handle);
                Logger
                        .CDMW_DEBUG(
                                this.logger,
                                "com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopicDataWriter dispose exception on handle "
                                        + aHandle + " : " + handle);
                result = RETCODE_ERROR.value;
            }

            String functionName = "dispose";
            this.logStat(functionName, handle, srcTimestamp.value);
        } else {
            // Same order as the statistics path, but any exception here reaches the caller
            // uncaught.
            result = this.typedDataWriter.dispose(aData, aHandle);
            if (result == RETCODE_OK.value || result == RETCODE_TIMEOUT.value)
                result = this.typedDataWriter.unregister_instance(aData, aHandle);
        }

        // TIMEOUT handled as NO ERROR
        if (result == RETCODE_TIMEOUT.value)
            result = RETCODE_OK.value;

        return result;
    }

    /**
     * The dispose reaches all data on the topic, including instances written by other writers.
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int result = RETCODE_OK.value;

        Logger.CDMW_DEBUG_NOALERT(this.logger, "Calling dispose_all_data");
        // This call's code is returned, unless writer recreation fails, which returns ERROR.
        result = this.typedDataWriter.get_topic().dispose_all_data();

        // The counters refer to the writer being replaced, so they are reset here.
        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDW_disposeAll " + this.topicName + "_" + this.domainId);
            this.writeMap.clear();
            this.disposeMap.clear();
        }

        // create a new datawriter
        this.dcpsTopicData.deleteDataWriter(this.dataWriterNumber);
        // Fetches the writer re-created in the slot just deleted; a DdsError is logged and turns
        // the result into ERROR.
        try {
            this.typedDataWriter = (PDCBufferTopicDataWriter) this.dcpsTopicData
                    .getDataWriter(this.dataWriterNumber);
        } catch (DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
            result = RETCODE_ERROR.value;
        }

        return result;
    }

    /**
     * Finds the handle of the sample's instance by key; write and dispose call it when given a
     * zero handle.
     */
    public long lookupInstance(PDCBufferTopic aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        long result = 0;

        result = this.typedDataWriter.lookup_instance(aData);

        return result;
    }

    /**
     * Registers the instance and returns a handle usable with write and dispose; the counters are
     * not updated.
     */
    public long registerInstance(PDCBufferTopic aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        long result = 0;

        result = this.typedDataWriter.register_instance(aData);

        return result;
    }

    /**
     * Unregisters without disposing; the DDS code is returned unchanged, with no TIMEOUT mapping
     * and no counter change.
     */
    public int unregisterInstance(PDCBufferTopic aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int res = RETCODE_NO_DATA.value;

        res = this.typedDataWriter.unregister_instance(aData, aHandle);

        return res;
    }

    /**
     * Writes the key fields of the instance behind aHandle into aData and returns the DDS code.
     */
    public int getKeyValue(PDCBufferTopicHolder aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int res = RETCODE_NO_DATA.value;

        res = this.typedDataWriter.get_key_value(aData, aHandle);

        return res;
    }

    /**
     * Names a DDS return code for log messages, e.g. 4 gives "PRECONDITION_NOT_MET", and unlisted
     * codes give "UNKNOWN".
     */
    protected String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code=" + aCode);
        String result = "";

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

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);

        return result;
    }

    /**
     * Logs topic_domain, handle, write and dispose counts and the source time in seconds and
     * nanoseconds, e.g. "CDW_dispose Topic_0 5 1 1 sec nanosec".
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDW_" + aFunctionName + " " + this.topicName + "_" + this.domainId
                + " " + aHandle + " " + this.writeMap.get(aHandle) + " " + this.disposeMap.get(aHandle) + " "
                + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
    }
}

/*
 * Wraps a typed DDS data writer for InternalCorrelationTopic samples so that callers write,
 * dispose and manage instances through one object, with a final TIMEOUT always reported as OK by
 * write and dispose. When the logger is enabled for PERFO_DEBUG_RDI, write and dispose stamp the
 * sample with the participant's current time, resolve a zero handle through lookupInstance, update
 * per-handle counters in writeMap and disposeMap, and emit one statistics line through logStat.
 * Otherwise they call the plain DDS operations and keep no counters. disposeAll disposes every
 * instance on the topic, then replaces the writer with a fresh one from the shared DcpsTopicData
 * slot, and later calls use that new writer.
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

import com.calnevel.cfl.CPR.IOData.CORLMData.InternalCorrelationTopic;
import com.calnevel.cfl.CPR.IOData.CORLMData.InternalCorrelationTopicDataWriter;
import com.calnevel.cfl.CPR.IOData.CORLMData.InternalCorrelationTopicHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

public class com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicCofDataWriter extends AbstractDataWriter {

    // dcps solution
    private DcpsTopicData dcpsTopicData;

    /**
     * Typed view of the writer passed to the constructor, and every DDS call goes through it;
     * disposeAll replaces it with the writer re-created in the same slot.
     */
    private InternalCorrelationTopicDataWriter typedDataWriter;

    /**
     * Slot index in dcpsTopicData, used by disposeAll to delete this writer and fetch its
     * replacement.
     */
    private int dataWriterNumber;

    /**
     * Number of writes seen per instance handle. It is only maintained while PERFO_DEBUG_RDI is
     * enabled and is emptied by disposeAll.
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();

    /**
     * Number of disposes per instance handle, kept alongside writeMap; a handle's first write
     * enters it here with 0.
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    /**
     * aDataWriter must be an InternalCorrelationTopicDataWriter, or the cast below throws
     * ClassCastException.
     */
    public com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicCofDataWriter(Logger aLogger, int aDomainId,
            String aTypeName, String aTopicName, Topic aTopic, DataWriter aDataWriter, DcpsTopicData aDcpsTopicData,
            int aDataWriterNumber) {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);

        this.dcpsTopicData = aDcpsTopicData;
        this.dataWriterNumber = aDataWriterNumber;

        this.typedDataWriter = (InternalCorrelationTopicDataWriter) aDataWriter;

        this.writeMap.clear();
        this.disposeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

    }

    /**
     * Writes one sample; a zero aHandle lets DDS pick the instance from the sample's key.
     */
    public int write(InternalCorrelationTopic aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int result = RETCODE_NO_DATA.value;

        // The statistics path is chosen per call, so enabling the level at runtime starts counting
        // from the next write.
        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            // The timestamp is read once and used for both the write and the log line, so both
            // show the same source time.
            this.typedDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

            result = this.typedDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);

            long handle = aHandle;
            // For a zero handle the real instance handle is looked up after the write, so the
            // counters are keyed by instance rather than by 0.
            if (0 == aHandle) {
                handle = this.lookupInstance(aData);
            }

            // The counters are updated whatever code the write returned. For example, the first
            // write of handle 42 stores write=1 and dispose=0, and the next one stores write=2.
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
            // Without statistics, the sample gets the DDS default source timestamp.
            result = this.typedDataWriter.write(aData, aHandle);
        }

        // TIMEOUT handled as NO ERROR
        if (result == RETCODE_TIMEOUT.value)
            result = RETCODE_OK.value;

        return result;
    }

    /**
     * Disposes the instance and then unregisters it, so the writer stops tracking it; the
     * unregister is skipped unless the dispose returned OK or TIMEOUT.
     */
    public int dispose(InternalCorrelationTopic aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int result = RETCODE_NO_DATA.value;

        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {

            Time_tHolder srcTimestamp = new Time_tHolder();
            this.typedDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

            // The resolved handle only keys the counters; the DDS calls below still receive
            // aHandle.
            long handle = aHandle;
            if (0 == aHandle) {
                handle = this.lookupInstance(aData);
            }

            try {
                int counter = 0;
                // If a handle was disposed without any write counted, writeMap is seeded with 1 so
                // the log line still shows one write. For example, a fresh handle 7 logs write=1
                // and dispose=1.
                if (this.disposeMap.containsKey(handle)) {

                    counter = this.disposeMap.get(handle);

                } else {
                    Logger
                            .CDMW_DEBUG(
                                    this.logger,
                                    "com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicDataWriter disposed an unknown handle (create and disposed at the same time)"
                                            + aHandle + " : " + handle);
                    this.writeMap.put(handle, 1);
                }

                // Counted before the DDS call, so a failing dispose still raises the dispose
                // count.
                this.disposeMap.put(handle, ++counter);

                    // If an exception is thrown, it is logged and ERROR is returned.
                    result = this.typedDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);

                    // Unregistering with the same source timestamp as the dispose keeps both
                    // events at one instant.
                    if (result == RETCODE_OK.value || result == RETCODE_TIMEOUT.value)
                        result = this.typedDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);

            } catch (Exception e) {
                CommonDefs
                        .COMW_PERFO_DEBUG_RDI(
                                this.logger,
                                "com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicDataWriter dispose unknown handle "
                                        + aHandle + " : " + handle);
                Logger
                        .CDMW_DEBUG(
                                this.logger,
                                "com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicDataWriter dispose exception on handle "
                                        + aHandle + " : " + handle);
                result = RETCODE_ERROR.value;
            }

            String functionName = "dispose";
            this.logStat(functionName, handle, srcTimestamp.value);
        } else {
            // Same dispose-then-unregister order as the statistics path, but exceptions are not
            // caught here and propagate to the caller.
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
     * Disposes all data on the topic, not only the instances written through this object.
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int result = RETCODE_OK.value;

        Logger.CDMW_DEBUG_NOALERT(this.logger, "Calling dispose_all_data");
        // The return value comes from dispose_all_data, unless recreating the writer below fails,
        // in which case ERROR is returned.
        result = this.typedDataWriter.get_topic().dispose_all_data();

        // Counters are cleared because the writer they describe is about to be replaced.
        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDW_disposeAll " + this.topicName + "_" + this.domainId);
            this.writeMap.clear();
            this.disposeMap.clear();
        }

        // create a new datawriter
        this.dcpsTopicData.deleteDataWriter(this.dataWriterNumber);
        // The writer slot was just deleted, so a fresh writer is fetched for it. A DdsError here
        // is logged and reported as ERROR.
        try {
            this.typedDataWriter = (InternalCorrelationTopicDataWriter) this.dcpsTopicData
                    .getDataWriter(this.dataWriterNumber);
        } catch (DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
            result = RETCODE_ERROR.value;
        }

        return result;
    }

    /**
     * Returns the instance handle that the writer holds for the sample's key; write and dispose
     * use it to resolve a zero handle.
     */
    public long lookupInstance(InternalCorrelationTopic aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        long result = 0;

        result = this.typedDataWriter.lookup_instance(aData);

        return result;
    }

    /**
     * Registers the sample's instance and returns its handle, which can then be passed to write or
     * dispose. No counter is touched.
     */
    public long registerInstance(InternalCorrelationTopic aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        long result = 0;

        result = this.typedDataWriter.register_instance(aData);

        return result;
    }

    /**
     * Unregisters without disposing and returns the DDS code as is, so TIMEOUT is not mapped to OK
     * here and the counters are left unchanged.
     */
    public int unregisterInstance(InternalCorrelationTopic aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int res = RETCODE_NO_DATA.value;

        res = this.typedDataWriter.unregister_instance(aData, aHandle);

        return res;
    }

    /**
     * Fills aData with the key fields of the instance behind aHandle and returns the DDS code.
     */
    public int getKeyValue(InternalCorrelationTopicHolder aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int res = RETCODE_NO_DATA.value;

        res = this.typedDataWriter.get_key_value(aData, aHandle);

        return res;
    }

    /**
     * Turns a DDS return code into its name for log text; for example, 10 gives "TIMEOUT", and any
     * value outside 0 to 11 gives "UNKNOWN".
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
     * Emits one line per call: topic_domain, handle, write count, dispose count, then seconds and
     * nanoseconds. For example: "CDW_write Topic_0 42 2 0 sec nanosec".
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDW_" + aFunctionName + " " + this.topicName + "_" + this.domainId
                + " " + aHandle + " " + this.writeMap.get(aHandle) + " " + this.disposeMap.get(aHandle) + " "
                + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
    }
}

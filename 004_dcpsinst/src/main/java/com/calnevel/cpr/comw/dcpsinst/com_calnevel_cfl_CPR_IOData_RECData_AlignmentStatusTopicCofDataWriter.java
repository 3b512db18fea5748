/*
 * Wraps a typed DDS data writer for alignment status samples, adding return-code normalization and
 * optional per-instance statistics. The write and dispose methods each take one of two paths,
 * depending on whether the logger is enabled for PERFO_DEBUG_RDI. The plain path calls the writer
 * directly. The debug path stamps the sample with the participant's current time, counts writes
 * and disposes per instance handle in two maps, and logs one statistics line. disposeAll disposes
 * all topic data, deletes this object's writer in the shared topic data, and fetches it again by
 * number for later calls.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopic;
import com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopicDataWriter;
import com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopicHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

public class com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicCofDataWriter extends
        AbstractDataWriter {

    /**
     * Holder of the writers; only disposeAll uses it, to delete and re-obtain the writer at
     * dataWriterNumber.
     */
    private DcpsTopicData dcpsTopicData;

    /**
     * Key into dcpsTopicData, passed to both deleteDataWriter and getDataWriter so that both refer
     * to the same writer entry.
     */
    private int dataWriterNumber;

    /**
     * Typed view of the writer given to the base class; disposeAll reassigns it, so every method
     * reads the field at call time.
     */
    private AlignmentStatusTopicDataWriter com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter;

    /**
     * Write count per instance handle; entries are added only on the debug path, so the map stays
     * empty while PERFO_DEBUG_RDI is off.
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    /**
     * Dispose count per instance handle; write seeds it with 0 so logStat prints 0 rather than
     * null for an instance written but not yet disposed.
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    public com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicCofDataWriter(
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
        // The cast throws ClassCastException if the supplied writer is not an
        // AlignmentStatusTopicDataWriter.
        this.com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter = (AlignmentStatusTopicDataWriter) aDataWriter;
        writeMap.clear();
        disposeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
    }

    /**
     * Publishes one sample and returns the DDS code, with TIMEOUT reported as OK; a handle of 0
     * goes to DDS unchanged and is resolved only for counting and logging.
     */
    public int write(AlignmentStatusTopic aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int result = DDS.RETCODE_NO_DATA.value;
        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            // The timestamp is read from the participant clock once and used both for the sample
            // and for the logged statistics line.
            com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter.get_publisher().get_participant()
                    .get_current_time(srcTimestamp);
            result = com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter.write_w_timestamp(aData, aHandle,
                srcTimestamp.value);
            /**
             * on publie toujours meme si en erreur , meme le handle si non present
             */
            long handle = aHandle;
            if (0 == aHandle) {
                handle = lookupInstance(aData);
            }

            // Counters change whatever write_w_timestamp returned; for example, two writes on
            // handle 42 leave writeMap at 42→2 and disposeMap at 42→0.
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
            result = com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter.write(aData, aHandle);
        }

        // A timed-out write is reported as success; every other code, errors included, passes
        // through unchanged.
        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }
        return result;
    }

    /**
     * Disposes the instance and, only if that gives OK or TIMEOUT, unregisters it too, so the
     * unregister code becomes the result; a final TIMEOUT is again mapped to OK.
     */
    public int dispose(AlignmentStatusTopic aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int result = DDS.RETCODE_NO_DATA.value;
        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter.get_publisher().get_participant()
                    .get_current_time(srcTimestamp);
            /**
             * on publie toujours meme si en erreur , meme le handle si non present
             */
            long handle = aHandle;
            // The resolved handle keys only the counters and log lines; the DDS calls below still
            // receive aHandle as given.
            if (0 == aHandle) {
                handle = this.lookupInstance(aData);
            }

            try {
                int counter = 0;
                // A handle never counted by write gets writeMap 1 and then disposeMap 1, so its
                // statistics line reads 1 write and 1 dispose.
                if (disposeMap.containsKey(handle)) {
                    counter = disposeMap.get(handle);
                } else {
                    Logger
                            .CDMW_DEBUG(
                                    logger,
                                    "com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter disposed an unknown handle (create and disposed at the same time)"
                                        + aHandle + " : " + handle);

                    writeMap.put(handle, 1);
                }
                disposeMap.put(handle, ++counter);
                result = com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter.dispose_w_timestamp(aData,
                    aHandle, srcTimestamp.value);
                // When dispose fails, unregistering is skipped and the dispose error is what the
                // caller gets.
                if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value)) {
                    result = com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter
                            .unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
                }
            } catch (Exception e) {
                // Any exception from the map updates or DDS calls becomes ERROR, and the
                // statistics line below is still logged.
                CommonDefs.COMW_PERFO_DEBUG_RDI(
                        logger,
                        "com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter dispose unknown handle "
                            + aHandle + " : " + handle);
                Logger
                        .CDMW_DEBUG(
                                logger,
                                "com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter dispose exception on handle "
                                    + aHandle + " : " + handle);
                result = DDS.RETCODE_ERROR.value;
            }
            String functionName = "dispose";
            this.logStat(functionName, handle, srcTimestamp.value);
        } else {
            // Plain path: no timestamp, no counters, same dispose-then-unregister rule.
            result = com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter.dispose(aData, aHandle);
            if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value)) {
                result = com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter.unregister_instance(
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
     * Disposes every instance through the topic's dispose_all_data, then swaps in a writer
     * obtained again from dcpsTopicData.
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int result = 0;
        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        // The returned code is that of dispose_all_data, unless recreating the writer afterwards
        // fails, in which case ERROR is returned.
        result = com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter.get_topic().dispose_all_data();
        // Counters are reset only when the debug level is on; with it off, the maps keep whatever
        // they held before.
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
            com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter = (AlignmentStatusTopicDataWriter) dcpsTopicData
                    .getDataWriter(this.dataWriterNumber);
        } catch (DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
            result = DDS.RETCODE_ERROR.value;
        }
        return result;

    }

    /**
     * Returns the handle DDS associates with the key fields in aData; write and dispose call this
     * when given handle 0.
     */
    public long lookupInstance(AlignmentStatusTopic aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        long result = 0;
        result = com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter.lookup_instance(aData);

        return result;
    }

    /**
     * Registers the instance and returns its handle; passing that nonzero handle to write or
     * dispose avoids the lookupInstance call on the debug path.
     */
    public long registerInstance(AlignmentStatusTopic aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        long result = 0;
        result = com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter.register_instance(aData);
        return result;
    }

    /**
     * Unregisters without disposing; unlike write and dispose, a TIMEOUT code is returned
     * unchanged.
     */
    public int unregisterInstance(AlignmentStatusTopic aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter.unregister_instance(aData, aHandle);
        return res;
    }

    /**
     * Fills the holder's value with the key fields of the instance behind aHandle and returns the
     * DDS code.
     */
    public int getKeyValue(AlignmentStatusTopicHolder aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter.get_key_value(aData, aHandle);
        return res;

    }

    /**
     * Maps a DDS return code to the name of its constant, e.g. the TIMEOUT value gives "TIMEOUT";
     * any value outside the twelve listed cases gives "UNKNOWN".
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
     * Logs CDW_ plus the operation, topic_domain, handle, write count, dispose count, seconds and
     * nanoseconds, e.g. "CDW_dispose topic_3 42 2 1 …"; both callers fill the two maps for the
     * handle first, so the counts are set.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + this.topicName + "_" + this.domainId + " "
            + aHandle + " " + writeMap.get(aHandle) + " " + disposeMap.get(aHandle) + " " + aSrcTimestamp.sec + " "
            + aSrcTimestamp.nanosec);
    }
}

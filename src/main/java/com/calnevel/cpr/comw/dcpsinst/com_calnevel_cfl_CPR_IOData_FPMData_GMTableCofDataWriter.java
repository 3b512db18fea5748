/*
 * Wraps a typed DDS writer for GMTable samples and forwards write, dispose, lookup, register,
 * unregister and key-value calls to it. Before the first write, dispose or disposeAll, it asks the
 * shared DcpsTopicData to claim mastership, once per object. When the PERFO_DEBUG_RDI log level is
 * enabled, writes and disposes take a timestamp from the participant's clock, and per-instance
 * counters kept in two maps feed a stat log line. disposeAll calls the topic's dispose_all_data,
 * then deletes and recreates the writer through DcpsTopicData, so the writer field can change
 * during the object's life. A DDS timeout is returned as OK.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.FPMData.GMTable;
import com.calnevel.cfl.CPR.IOData.FPMData.GMTableDataWriter;
import com.calnevel.cfl.CPR.IOData.FPMData.GMTableHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles a com.calnevel.cfl.CPR.IOData.FPMData.GMTable data writer from
 * RDI and pass the data to the DDS DataWriter
 */
public class com_calnevel_cfl_CPR_IOData_FPMData_GMTableCofDataWriter extends AbstractDataWriter {
    /**
     * Typed view of the DataWriter given to the constructor; disposeAll replaces it with the
     * writer DcpsTopicData recreates under dataWriterNumber.
     */
    private GMTableDataWriter com_calnevel_cfl_CPR_IOData_FPMData_GMTableDataWriter;
    private DcpsTopicData dcpsTopicData;
    private int dataWriterNumber;
    /**
     * Set on the first call to claim_mastership_only_once, whatever the claim's outcome, so
     * mastership is requested at most once per object.
     */
    private boolean claimMastershipDone;
    /**
     * Per-instance-handle write counts, updated only while PERFO_DEBUG_RDI is enabled, so
     * operations done while that level is off are not counted; cleared by disposeAll under the
     * same level.
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    /**
     * Per-instance-handle dispose counts, kept alongside writeMap so both counters for a handle
     * appear in each stat line.
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    /**
     * Constructor
     */
    public com_calnevel_cfl_CPR_IOData_FPMData_GMTableCofDataWriter(Logger aLogger,
            int aDomainId,
            String aTypeName,
            String aTopicName,
            Topic aTopic,
            DataWriter aDataWriter,
            DcpsTopicData aDcpsTopicData,
            int aDataWriterNumber) {
        // pre-cond: aDataWriter must be a com_calnevel_cfl_CPR_IOData_FPMData_GMTableDataWriter
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
        this.dcpsTopicData = aDcpsTopicData;
        this.dataWriterNumber = aDataWriterNumber;
        // The cast throws ClassCastException at construction if the writer is not a
        // GMTableDataWriter.
        this.com_calnevel_cfl_CPR_IOData_FPMData_GMTableDataWriter = (GMTableDataWriter) aDataWriter;
        this.claimMastershipDone = false;
        this.writeMap.clear();
        this.disposeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }

    /**
     * Function called by cofDataWriter to write data in a topic
     */
    public int write(GMTable aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = DDS.RETCODE_OK.value;
        claim_mastership_only_once();

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            // The timestamp is read before writing so the same value is sent with the sample and
            // printed in the stat line.
            this.com_calnevel_cfl_CPR_IOData_FPMData_GMTableDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            result = this.com_calnevel_cfl_CPR_IOData_FPMData_GMTableDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle) {
                // With a nil handle the instance is looked up after the write, when it already
                // exists, so the counters are keyed by a real handle.
                handle = lookupInstance(aData);
            }
            if (!this.writeMap.containsKey(handle)) {
                // First write of a handle starts both counters, e.g. handle 7 gives write 1,
                // dispose 0; a second write makes it write 2, dispose 0.
                this.writeMap.put(handle, 1);
                this.disposeMap.put(handle, 0);
            } else {
                int counter = this.writeMap.get(handle);
                this.writeMap.put(handle, (++counter));
            }

            String functionName = "write";
            // For that second write the line reads "CDW_write <topic>_<domain> 7 2 0 <sec>
            // <nanosec>".
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            result = this.com_calnevel_cfl_CPR_IOData_FPMData_GMTableDataWriter.write(aData, aHandle);
        }
        // a timeout is reported as success
        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }

        return result;
    }

    /**
     * Function called by cofDataWriter to dispose data in a topic
     */
    public int dispose(GMTable aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = DDS.RETCODE_OK.value;
        claim_mastership_only_once();

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            this.com_calnevel_cfl_CPR_IOData_FPMData_GMTableDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }

            // Exceptions from dispose or unregister are logged here and returned as ERROR (1),
            // not rethrown. The stat line is still emitted.
            try {
                int counter = 0;
                if (this.disposeMap.containsKey(handle)) {
                    // Example: handle 7 written twice and disposed once becomes write 2, dispose
                    // 1.
                    counter = this.disposeMap.get(handle);
                } else {
                    Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_CPR_IOData_FPMData_GMTableDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
                    // A handle never written here is counted as written once, so an unseen handle
                    // 9 ends with write 1, dispose 1 and logStat prints numbers rather than null.
                    this.writeMap.put(handle, 1);
                }
                this.disposeMap.put(handle, (++counter));

                result = this.com_calnevel_cfl_CPR_IOData_FPMData_GMTableDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
                // Unregistering follows only a dispose that returned OK or TIMEOUT; on any other
                // code that code is returned and unregister is skipped.
                if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value)) {
                    result = this.com_calnevel_cfl_CPR_IOData_FPMData_GMTableDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
                }
            } catch (Exception e) {
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_calnevel_cfl_CPR_IOData_FPMData_GMTableDataWriter dispose unknown handle " + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_CPR_IOData_FPMData_GMTableDataWriter dispose exception on handle " + aHandle + " : " + handle);
                result = DDS.RETCODE_ERROR.value;
            }
            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            result = this.com_calnevel_cfl_CPR_IOData_FPMData_GMTableDataWriter.dispose(aData, aHandle);
            if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value)) {
                // Same dispose-then-unregister order as the timestamped branch; an unregister
                // timeout becomes OK below.
                result = this.com_calnevel_cfl_CPR_IOData_FPMData_GMTableDataWriter.unregister_instance(aData, aHandle);
            }
        }
        // a timeout is reported as success
        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }

        return result;
    }

    /**
     * Function called by cofDataWriter to disposeAll data in a topic
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        claim_mastership_only_once();
        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        // The value returned is the result of dispose_all_data, or ERROR (1) when recreating the
        // writer below fails.
        int result = this.com_calnevel_cfl_CPR_IOData_FPMData_GMTableDataWriter.get_topic().dispose_all_data();
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            // Only a topic/domain marker is logged here, not per-handle counters, since the
            // counters are reset next.
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll" + " " + this.topicName + "_" + this.domainId);
            this.writeMap.clear();
            this.disposeMap.clear();
        }
        //delete and create a new datawriter
        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        try {
            com_calnevel_cfl_CPR_IOData_FPMData_GMTableDataWriter = (GMTableDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
        } catch (DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = DDS.RETCODE_ERROR.value;
        }
        return result;
    }

    /**
     * Function called by cofDataWriter to lookup an instance handle in a topic
     */
    public long lookupInstance(GMTable aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        long result = DDS.HANDLE_NIL.value;
        // Returns whatever the DDS writer reports, which is HANDLE_NIL when no instance matches
        // the key of aData.
        result = this.com_calnevel_cfl_CPR_IOData_FPMData_GMTableDataWriter.lookup_instance(aData);

        return result;
    }

    /**
     * Function called by cofDataWriter to register an instance handle in a topic
     */
    public long registerInstance(GMTable aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        long result = DDS.HANDLE_NIL.value;
        result = this.com_calnevel_cfl_CPR_IOData_FPMData_GMTableDataWriter.register_instance(aData);

        return result;
    }

    /**
     * Function called by cofDataWriter to unregister an instance handle in a topic
     */
    public int unregisterInstance(GMTable aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int res = DDS.RETCODE_NO_DATA.value;
        res = this.com_calnevel_cfl_CPR_IOData_FPMData_GMTableDataWriter.unregister_instance(aData, aHandle);
        return res;
    }

    /**
     * Function called by cofDataWriter to get the key value of an instance handle in a topic
     */
    public int getKeyValue(GMTableHolder aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int res = DDS.RETCODE_NO_DATA.value;
        // Fills aData's holder with the key of the instance identified by aHandle and returns the
        // DDS code.
        res = this.com_calnevel_cfl_CPR_IOData_FPMData_GMTableDataWriter.get_key_value(aData, aHandle);
        return res;
    }

    /**
     * Convert a return code to string to help log reading
     */
    protected String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);

        String result = "";
        // Any code not among these constants maps to "UNKNOWN".
        if (aCode == DDS.RETCODE_OK.value) {
            result = "OK";
        } else if (aCode == DDS.RETCODE_ERROR.value) {
            result = "ERROR";
        } else if (aCode == DDS.RETCODE_UNSUPPORTED.value) {
            result = "UNSUPPORTED";
        } else if (aCode == DDS.RETCODE_BAD_PARAMETER.value) {
            result = "BAD_PARAMETER";
        } else if (aCode == DDS.RETCODE_PRECONDITION_NOT_MET.value) {
            result = "PRECONDITION_NOT_MET";
        } else if (aCode == DDS.RETCODE_OUT_OF_RESOURCES.value) {
            result = "OUT_OF_RESOURCES";
        } else if (aCode == DDS.RETCODE_NOT_ENABLED.value) {
            result = "NOT_ENABLED";
        } else if (aCode == DDS.RETCODE_IMMUTABLE_POLICY.value) {
            result = "IMMUTABLE_POLICY";
        } else if (aCode == DDS.RETCODE_INCONSISTENT_POLICY.value) {
            result = "INCONSISTENT_POLICY";
        } else if (aCode == DDS.RETCODE_ALREADY_DELETED.value) {
            result = "ALREADY_DELETED";
        } else if (aCode == DDS.RETCODE_TIMEOUT.value) {
            result = "TIMEOUT";
        } else if (aCode == DDS.RETCODE_NO_DATA.value) {
            result = "NO_DATA";
        } else {
            result = "UNKNOWN";
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result;
    }

    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        // Uses writeMap.get and disposeMap.get directly; write and dispose both put entries for
        // the handle before calling this.
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + this.topicName + "_" + this.domainId + " " + aHandle + " " + this.writeMap.get(aHandle) + " " + this.disposeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
    }

    /**
     * Claim mastership only the first time a write or dispose is done on this DW
     */
    private void claim_mastership_only_once() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;

        if (!this.claimMastershipDone) {
            // The flag is set before the call, so a non-OK result or a DdsError is logged here and
            // not retried by later writes or disposes.
            this.claimMastershipDone = true;
            try {
                Logger.CDMW_DEBUG_NOALERT(logger, "Java: Calling claim_mastership" + " " + this.topicName + "_" + this.domainId);
                // The result is only logged; callers of write, dispose and disposeAll proceed
                // whatever it is.
                result = this.dcpsTopicData.claim_mastership();
                if (result == DDS.RETCODE_OK.value) {
                    Logger.CDMW_DEBUG_NOALERT(logger, "Java: claim_mastership called with success for topic " + this.topicName + "_" + this.domainId);
                } else {
                    Logger.CDMW_DEBUG_NOALERT(logger, "Java: Error in claim_mastership for topic " + this.topicName + "_" + this.domainId + " error code: " + result);
                }
            } catch (DdsError e) {
                result = DDS.RETCODE_ERROR.value;
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                Logger.CDMW_DEBUG_NOALERT(logger, "Java: Exception in claim_mastership for topic " + this.topicName + "_" + this.domainId);
            }
        }

    }

}

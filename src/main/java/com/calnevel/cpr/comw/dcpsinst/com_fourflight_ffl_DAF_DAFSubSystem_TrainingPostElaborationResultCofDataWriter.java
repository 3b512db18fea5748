package com.calnevel.cpr.comw.dcpsinst;

import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;

/**
 * Typed wrapper over a DDS DataWriter. While PERFO_DEBUG_RDI logging is enabled, writes and
 * disposes carry the participant's current time as source timestamp, and per-handle write and
 * dispose counts are logged.
 */
public class com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultCofDataWriter
    extends
    AbstractDataWriter
{

    // Current dataWriter
    private com.fourflight.ffl.DAF.DAFSubSystem.TrainingPostElaborationResultDataWriter com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultDataWriter;

    private DcpsTopicData dcpsTopicData;

    private int dataWriterNumber;

    /**
     * Per-instance counters used only for the stats line. They are updated only while
     * PERFO_DEBUG_RDI is enabled and are emptied in disposeAll.
     */
    private java.util.Map<Long, Integer> writeMap = new java.util.HashMap<Long, Integer>();

    private java.util.Map<Long, Integer> disposeMap = new java.util.HashMap<Long, Integer>();

    /**
     * Class Constructor.
     *
     * @param aLogger The logger of the DDS comw.
     * @param aDomainId The domainId of the associated DcpsInstanciier.
     * @param aTypeName The name of the typeName.
     * @param aTopicName The name of the topic.
     * @param aTopic See AbstractDataWriter for details.
     * @param aDataWriter Data writer.
     */
    public com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultCofDataWriter(
            cdmw.logging.Logger aLogger, int aDomainId, String aTypeName,
            String aTopicName, DDS.Topic aTopic, DDS.DataWriter aDataWriter,
            DcpsTopicData aDcpsTopicData, int aDataWriterNumber) {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);

        this.dcpsTopicData = aDcpsTopicData;
        this.dataWriterNumber = aDataWriterNumber;
        // The cast throws ClassCastException unless aDataWriter is the
        // TrainingPostElaborationResult writer.
        this
                .com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultDataWriter = (com.fourflight.ffl.DAF.DAFSubSystem.TrainingPostElaborationResultDataWriter) aDataWriter;

        //on clear les deux map de compte de write et dispose
        writeMap.clear();
        disposeMap.clear();

        cdmw.logging.FunctionLogger
                .CDMW_LOG_FUNCTION(logger,
                "");
    }

    /**
     * Write a DDS sample with handle.
     * 
     * @param aData Sample to write.
     * @param aHandle The instance handle associated with the sample. This
     *        handle must either have been returned by a previous invocation of
     *        register_instance or lookup_instance, or by passing the value
     *        DDS.HANDLE_NIL.
     * @return the DDS return code, a timeout being reported as OK.
     */
    public int write(com.fourflight.ffl.DAF.DAFSubSystem.TrainingPostElaborationResult aData,
            long aHandle) {
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // 11 is NO_DATA in returnCodeToString. Both branches overwrite it.
        int result = DDS.RETCODE_NO_DATA.value;

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {

            // One timestamp serves both the sample and the stats line, so logged times match what
            // was sent.
            DDS.Time_tHolder srcTimestamp = new DDS.Time_tHolder();

            com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultDataWriter.get_publisher()
            .get_participant().get_current_time(srcTimestamp);
            result = com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultDataWriter
            .write_w_timestamp(aData, aHandle, srcTimestamp.value);
            // if aHandle=0 -> look up the handle associated with data
            long handle = aHandle;
            // With HANDLE_NIL (0), the counters are keyed by the handle lookup_instance finds
            // after the write. Writes of the same key without a handle are therefore counted
            // together.
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }
            // logstat
            if (!this.writeMap.containsKey(handle)) {
                this.writeMap.put(handle, 1);
                this.disposeMap.put(handle, 0);
            } else {
                int counter = this.writeMap.get(handle);
                this.writeMap.put(handle, ++counter);
            }
            String functionName = "write";
            logStat(functionName, handle, srcTimestamp.value);

        } else {
            result = com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultDataWriter
                    .write(aData, aHandle);
            
        }
        //TIMEOUT
        if(result==DDS.RETCODE_TIMEOUT.value)
            result = DDS.RETCODE_OK.value;

        // Callers never see TIMEOUT from write, because 10 was mapped to 0 just above.
        return result;
    }

    /**
     * Dispose an instance, along with its associated data.
     *
     * @param aData Sample to write.
     * @param aHandle The instance handle associated with the sample to
     *        delete. This handle must either have been returned by a previous
     *        invocation of register_instance or lookup_instance, or by passing
     *        the DDS.HANDLE_NIL.
     * @return the DDS return code, a timeout being reported as OK.
     */
    public int dispose(
            com.fourflight.ffl.DAF.DAFSubSystem.TrainingPostElaborationResult aData,
            long aHandle) {
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = DDS.RETCODE_NO_DATA.value;

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            DDS.Time_tHolder srcTimestamp = new DDS.Time_tHolder();

            com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultDataWriter.get_publisher()
            .get_participant().get_current_time(srcTimestamp);
            // if aHandle=0 -> look up the handle associated with data
            long handle = aHandle;
            // The lookup runs before dispose_w_timestamp so the key still resolves to a handle.
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }
            // Any exception from counting, dispose or unregister is logged and swallowed. result
            // is then 1 (ERROR).
            try {
                // logstat
                int counter = 0;
                // A dispose of a handle that was never counted records one write, so the stats
                // line still has a write count. The dispose count starts from 0.
                if (this.disposeMap.containsKey(handle)) {
                    counter = this.disposeMap.get(handle);
                } else {
                    cdmw.logging.Logger
                            .CDMW_DEBUG(
                                    logger,
                                    "com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultDataWriter disposed an unknown handle (create and disposed at the same time)"
                                            + aHandle + " : " + handle);
                    this.writeMap.put(handle, 1);
                }
                this.disposeMap.put(handle, ++counter);
                // dispose and unregister get aHandle as passed; the looked-up handle only keys the
                // counters.
                result = com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultDataWriter
                        .dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
                // After a dispose that returns OK or TIMEOUT, the instance is also unregistered,
                // and result then holds the unregister code.
                if(result==DDS.RETCODE_OK.value || result==DDS.RETCODE_TIMEOUT.value)
                    result = com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultDataWriter
                        .unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
            } catch (Exception e) {
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                        "com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultDataWriter dispose unknown handle " + aHandle
                                + " : " + handle);
                
                cdmw.logging.Logger
                .CDMW_DEBUG(
                        logger,
                        "com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultDataWriter dispose exception on handle " + aHandle
                        + " : " + handle);
                result = DDS.RETCODE_ERROR.value;
            }

            // Stats are logged even when the dispose threw.
            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            result = com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultDataWriter
                    .dispose(aData, aHandle);
            if(result==DDS.RETCODE_OK.value || result==DDS.RETCODE_TIMEOUT.value)
                result = com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultDataWriter
                    .unregister_instance(aData, aHandle);
         }
        
        // As in write, a TIMEOUT from dispose or unregister is reported as OK.
        if (result == DDS.RETCODE_TIMEOUT.value)
            result = DDS.RETCODE_OK.value;

        return result;
    }

    /**
     * Dispose all the associated data and instances.
     *
     * @return the DDS return code of dispose_all_data, or ERROR if the writer cannot be replaced.
     */
    public int disposeAll() {
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = DDS.RETCODE_OK.value;

        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        DDS.Topic topic = this.com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultDataWriter.get_topic();
        // dispose_all_data is called on the topic, not on this writer.
        result = topic.dispose_all_data();

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll "
                    + topicName + "_" + domainId);
            this.writeMap.clear();
            this.disposeMap.clear();
        }

        // The writer slot is deleted and a new writer is fetched under the same number. If the
        // fetch throws DdsError, it is logged, the field keeps its previous writer and ERROR
        // is returned.
        this.dcpsTopicData.deleteDataWriter(dataWriterNumber);
        try {
            this.com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultDataWriter = (com.fourflight.ffl.DAF.DAFSubSystem.TrainingPostElaborationResultDataWriter) this.dcpsTopicData
                    .getDataWriter(dataWriterNumber);
        } catch (DdsError e) {
            cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = DDS.RETCODE_ERROR.value;
        }

        // This is dispose_all_data's code, or ERROR if the writer replacement failed. TIMEOUT is
        // not mapped here.
        return result;
    }

    /**
     * This operation takes as a parameter an instance and returns a handle
     * which can be used in subsequent operations that accept an instance
     * handle as an argument.
     *
     * @param aData Sample
     * @return the instance handle.
     */
    public long lookupInstance(
            com.fourflight.ffl.DAF.DAFSubSystem.TrainingPostElaborationResult aData) {
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        long result = DDS.HANDLE_NIL.value;
        result = com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultDataWriter
                .lookup_instance(aData);
        return result;
    }

    /**
     * Inform the Service that the application will be modifying a particular
     * instance. This operation takes as a parameter an instance (to get key
     * value) and returns a handle which can be used in subsequent operations
     * that accept an instance handle as an argument.
     *
     * @param aData Sample
     * @return the instance handle.
     */
    public long registerInstance(
            com.fourflight.ffl.DAF.DAFSubSystem.TrainingPostElaborationResult aData) {
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        long result = DDS.HANDLE_NIL.value;
        result = com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultDataWriter
                .register_instance(aData);
        return result;
    }

    /**
     * Unregister an instance. This operation indicate to the Service that the
     * application is not going to modify (or reclaim the resource associated
     * with) the instance anymore.
     *
     * @param aData Sample
     * @param aHandle The instance handle associated with the sample. This
     *        handle must either have been returned by a previous invocation of
     *        register_instance or lookup_instance, or by passing the value
     *        DDS.HANDLE_NIL.
     * @return the DDS return code.
     */
    public int unregisterInstance(
            com.fourflight.ffl.DAF.DAFSubSystem.TrainingPostElaborationResult aData,
            long aHandle) {
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int res = DDS.RETCODE_NO_DATA.value;
        res = com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultDataWriter
                .unregister_instance(aData, aHandle);
        return res;
    }

    /**
     * Get the value of the key for a given handle. This operation takes the
     * instance handle as an argument and returns the correspondent value of the
     * key.
     *
     * @param aData Data.
     * @param aHandle Handle.
     * @return the DDS return code.
     */
    public int getKeyValue(
            com.fourflight.ffl.DAF.DAFSubSystem.TrainingPostElaborationResultHolder aData,
            long aHandle) {
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int res = DDS.RETCODE_NO_DATA.value;
        res = com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultDataWriter
                .get_key_value(aData, aHandle);
        return res;
    }

    /**
     * Translates the return code into human readble string.
     * 
     * @param aCode DDS return code
     * @return the name of the return code.
     */
    protected String returnCodeToString(int aCode) {
        // Codes 0 to 11 follow the DDS RETCODE order; any other value gives "UNKNOWN".
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);

        String result = "";

        switch (aCode) {
        case DDS.RETCODE_OK.value: {
            result = "OK";
            break;
        }
        case DDS.RETCODE_ERROR.value: {
            result = "ERROR";
            break;
        }
        case DDS.RETCODE_UNSUPPORTED.value: {
            result = "UNSUPPORTED";
            break;
        }
        case DDS.RETCODE_BAD_PARAMETER.value: {
            result = "BAD_PARAMETER";
            break;
        }
        case DDS.RETCODE_PRECONDITION_NOT_MET.value: {
            result = "PRECONDITION_NOT_MET";
            break;
        }
        case DDS.RETCODE_OUT_OF_RESOURCES.value: {
            result = "OUT_OF_RESOURCES";
            break;
        }
        case DDS.RETCODE_NOT_ENABLED.value: {
            result = "NOT_ENABLED";
            break;
        }
        case DDS.RETCODE_IMMUTABLE_POLICY.value: {
            result = "IMMUTABLE_POLICY";
            break;
        }
        case DDS.RETCODE_INCONSISTENT_POLICY.value: {
            result = "INCONSISTENT_POLICY";
            break;
        }
        case DDS.RETCODE_ALREADY_DELETED.value: {
            result = "ALREADY_DELETED";
            break;
        }
        case DDS.RETCODE_TIMEOUT.value: {
            result = "TIMEOUT";
            break;
        }
        case DDS.RETCODE_NO_DATA.value: {
            result = "NO_DATA";
            break;
        }
        default: {
            result = "UNKNOWN";
            break;
        }
        }

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

        return result;
    }

    /**
     * Line format: CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec> <nanosec>,
     * e.g. "CDW_write T_3 42 2 0 100 500".
     */
    private void logStat(String aFunctionName, long aHandle,
            DDS.Time_t aSrcTimestamp) {
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" 
                                    + aFunctionName + " "
                                    + topicName + "_" + domainId + " "
                                    + aHandle + " "
                                    + this.writeMap.get(aHandle) + " "
                                    + this.disposeMap.get(aHandle) + " "
                                    + aSrcTimestamp.sec + " "
                                    + aSrcTimestamp.nanosec);
    }

}

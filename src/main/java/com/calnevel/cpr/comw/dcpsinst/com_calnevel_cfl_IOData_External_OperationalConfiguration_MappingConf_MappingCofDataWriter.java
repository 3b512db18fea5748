/*
 * Wraps the typed DDS writer for Mapping samples with write, dispose, dispose-all and instance
 * calls, each returning a DDS return code or handle. Before the first write, dispose or
 * disposeAll, claim_mastership_only_once asks the shared DcpsTopicData for mastership, once per
 * object. When the PERFO_DEBUG_RDI level is enabled, write and dispose stamp samples with the
 * participant's current time and keep per-instance write and dispose counts in two maps keyed by
 * instance handle, which logStat prints after each call. disposeAll clears those maps and swaps in
 * a fresh writer fetched from DcpsTopicData under the same writer number.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.Mapping;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.MappingDataWriter;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.MappingHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

public class com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingCofDataWriter
        extends AbstractDataWriter {

    /**
     * Typed writer that every operation goes through; it is the constructor's DataWriter cast to
     * MappingDataWriter, so a writer of another type fails with ClassCastException, and disposeAll
     * replaces it.
     */
    private MappingDataWriter com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingDataWriter ;

    private DcpsTopicData dcpsTopicData ;
    /**
     * Index used with dcpsTopicData to delete and re-fetch this writer in disposeAll.
     */
    private int dataWriterNumber ;

    /**
     * Set on the first call of claim_mastership_only_once, before the claim runs, so a failed
     * claim is not tried again.
     */
    private boolean claimMastershipDone ;



    /**
     * Number of writes per instance handle, kept only while PERFO_DEBUG_RDI is enabled; write and
     * dispose both insert into it and disposeAll clears it.
     */
    private Map<Long,Integer> writeMap = new HashMap<Long,Integer>() ;
    /**
     * Number of disposes per handle; write seeds it with 0 so logStat prints 0 rather than null
     * for an instance not yet disposed.
     */
    private Map<Long,Integer> disposeMap = new HashMap<Long,Integer>() ;

    public com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingCofDataWriter(
    	Logger aLogger,
    	int aDomainId,
        String aTypeName,
        String aTopicName,
        Topic aTopic,
        DataWriter aDataWriter,
        DcpsTopicData aDcpsTopicData,
        int aDataWriterNumber) {

        super(aLogger,aDomainId,aTypeName, aTopicName,aTopic,aDataWriter);
        dcpsTopicData = aDcpsTopicData ;
        dataWriterNumber = aDataWriterNumber ;

        com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingDataWriter =
            (MappingDataWriter)aDataWriter ;

        claimMastershipDone = false ;

        writeMap.clear() ;
        disposeMap.clear() ;

        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    }

    /**
     * Returns the writer's code except that TIMEOUT is turned into OK, so callers treat a
     * timed-out write as done.
     */
    public int write(Mapping aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int result = DDS.RETCODE_OK.value ;

        claim_mastership_only_once();

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder() ;
            com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

            result = com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingDataWriter.write_w_timestamp(aData,aHandle,srcTimestamp.value) ;

            long handle = aHandle ;
            // A NIL handle is resolved after the write has registered the instance, so the
            // counters key on the real handle rather than NIL. Example: two writes of one key with
            // NIL both resolve to H and leave writeMap {H:2}, disposeMap {H:0}.
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData) ;
            }

            if ( ! writeMap.containsKey(handle) ) {
                writeMap.put(handle,1) ;
                disposeMap.put(handle,0) ;
            } else {
                int counter = writeMap.get(handle).intValue() ;
                writeMap.put(handle,++counter) ;
            }

            String functionName = "write" ;
            logStat(functionName,handle,srcTimestamp.value) ;
        } else {
            result = com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingDataWriter.write(aData,aHandle) ;
        }

        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value ;
        }

        return result ;
    }

    /**
     * Disposes the instance and, when dispose returns OK or TIMEOUT, unregisters it; the
     * unregister code then replaces the dispose code, and a final TIMEOUT is reported as OK.
     */
    public int dispose(Mapping aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int result = DDS.RETCODE_OK.value;

        claim_mastership_only_once();

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder() ;
            com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

            long handle = aHandle ;
            // Unlike write, the lookup runs before the dispose, and the dispose and unregister
            // calls still receive aHandle as given.
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData) ;
            }

            // Any exception in counting, dispose or unregister is logged, and ERROR is returned.
            try {
                int counter = 0 ;
                // A handle never written is counted as one write and one dispose. Continuing the
                // write example, disposing H makes disposeMap {H:1} and logStat prints H 2 1.
                if (disposeMap.containsKey(handle)) {
                    counter = disposeMap.get(handle).intValue() ;
                } else {
                    Logger.CDMW_DEBUG(logger,"com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingDataWriter disposed an unknown handle (create and disposed at the same time)"+aHandle+" : "+handle) ;
                    writeMap.put(handle,1) ;
                }

                disposeMap.put(handle,++counter) ;

                result = com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);

                if ( (result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value) ) {
                    result = com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingDataWriter.unregister_instance_w_timestamp( aData,aHandle,srcTimestamp.value ) ;
                }
            } catch (Exception e) {
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingDataWriter dispose unknown handle "+aHandle+" : "+handle) ;
                Logger.CDMW_DEBUG(logger,"com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingDataWriter dispose exception on handle "+aHandle+" : "+handle) ;
                result = DDS.RETCODE_ERROR.value ;
            }

            String functionName = "dispose" ;
            logStat(functionName,handle,srcTimestamp.value) ;
        } else {

            result = com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingDataWriter.dispose(aData, aHandle);

            if ( (result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value) ) {
                result = com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingDataWriter.unregister_instance(aData,aHandle) ;
            }
        }

        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value ;
        }

        return result ;
    }
    /**
     * Disposes every instance of the topic, then deletes this writer and fetches a new one under
     * the same number. The return value is the dispose_all_data code, or ERROR if no new writer
     * is had.
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        claim_mastership_only_once();

        int result = DDS.RETCODE_ERROR.value ;

        Logger.CDMW_DEBUG_NOALERT(logger,"Calling dispose_all_data") ;
        // This code is returned as it is, TIMEOUT included, unlike write and dispose which report
        // TIMEOUT as OK.
        result = com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingDataWriter.get_topic().dispose_all_data();

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_disposeAll "+this.topicName+"_"+domainId) ;

            // The counters restart from empty because the instances they counted are disposed;
            // when the debug level is off the maps are left untouched.
            writeMap.clear() ;
            disposeMap.clear() ;
        }

        // The old writer is deleted before the new one is fetched, so the field refers to a
        // deleted writer until the assignment below succeeds.
        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        try {
             com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingDataWriter =
                      (MappingDataWriter)
                      dcpsTopicData.getDataWriter(dataWriterNumber);
        } catch (DdsError e) {
             // On DdsError the field keeps the writer that was just deleted, and the error is
             // logged and returned.
             FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
             result = DDS.RETCODE_ERROR.value ;
        }

        return result;
    }


    /**
     * Returns the writer's handle for aData's key, HANDLE_NIL in DDS for a key not registered;
     * unlike write, these instance calls do not claim mastership.
     */
    public long lookupInstance(Mapping aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        long result = DDS.HANDLE_NIL.value ;

        result = com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingDataWriter.lookup_instance(aData);

        return result ;
    }

    /**
     * Registers aData's key with the writer and returns its handle, which write and dispose accept
     * in place of HANDLE_NIL.
     */
    public long registerInstance(Mapping aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        long result = DDS.HANDLE_NIL.value ;

        result = com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingDataWriter.register_instance(aData);

        return result ;
    }

    public int unregisterInstance(Mapping aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int res = DDS.RETCODE_NO_DATA.value;

        res = com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingDataWriter.unregister_instance(aData,aHandle);

        return res;
    }

    /**
     * Fills the holder with the key fields of the instance at aHandle and returns the writer's
     * code.
     */
    public int getKeyValue(MappingHolder aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int res = DDS.RETCODE_NO_DATA.value;

        res = com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingDataWriter.get_key_value(aData,aHandle);

        return res;
    }

    /**
     * Maps a DDS return code to its name for logs; any code not listed gives UNKNOWN.
     */
    protected String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"code="+aCode);

        String result="" ;

        switch (aCode) {
            case DDS.RETCODE_OK.value:result = "OK" ; break ;
            case DDS.RETCODE_ERROR.value:result = "ERROR" ; break ;
            case DDS.RETCODE_UNSUPPORTED.value:result = "UNSUPPORTED" ; break ;
            case DDS.RETCODE_BAD_PARAMETER.value:result = "BAD_PARAMETER" ; break ;
            case DDS.RETCODE_PRECONDITION_NOT_MET.value:result = "PRECONDITION_NOT_MET" ; break ;
            case DDS.RETCODE_OUT_OF_RESOURCES.value:result = "OUT_OF_RESOURCES" ; break ;
            case DDS.RETCODE_NOT_ENABLED.value:result = "NOT_ENABLED" ; break ;
            case DDS.RETCODE_IMMUTABLE_POLICY.value:result = "IMMUTABLE_POLICY" ; break ;
            case DDS.RETCODE_INCONSISTENT_POLICY.value:result = "INCONSISTENT_POLICY" ; break ;
            case DDS.RETCODE_ALREADY_DELETED.value:result = "ALREADY_DELETED" ; break ;
            case DDS.RETCODE_TIMEOUT.value:result = "TIMEOUT" ; break ;
            case DDS.RETCODE_NO_DATA.value:result = "NO_DATA" ; break ;
            default:result = "UNKNOWN" ; break ;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result ;
    }
    /**
     * Logs one line: CDW_ and the function name, topic_domain, handle, write count, dispose count,
     * then the source time in seconds and nanoseconds. Callers update the maps first, so the
     * counts include the current call.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_"
            +aFunctionName+" "
            +this.topicName+"_"+domainId+" "
            +aHandle+" "
            +writeMap.get(aHandle)+" "
            +disposeMap.get(aHandle)+" "
            +aSrcTimestamp.sec+" "
            +aSrcTimestamp.nanosec
        ) ;
    }


    /**
     * Runs dcpsTopicData.claim_mastership on the first call only; the result code and any DdsError
     * are only logged, never passed to the caller.
     */
    private void claim_mastership_only_once() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        int result = DDS.RETCODE_OK.value ;

        if (! claimMastershipDone) {
            claimMastershipDone = true ;

            // call claim_mastership
            try {
                Logger.CDMW_DEBUG_NOALERT(logger,"Java: Calling claim_mastership "+this.topicName+"_"+domainId);
                result = dcpsTopicData.claim_mastership();

                if (result == DDS.RETCODE_OK.value) {
                    Logger.CDMW_DEBUG_NOALERT(logger,"Java: claim_mastership called with success for topic "+this.topicName+"_"+domainId);
                } else {
                    Logger.CDMW_DEBUG_NOALERT(logger,"Java: Error in claim_mastership for topic "+this.topicName+"_"+domainId+" error code: "+result);
                }

            } catch (DdsError e) {
                result = DDS.RETCODE_ERROR.value ;
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
                Logger.CDMW_DEBUG_NOALERT(logger,"Java: Exception in claim_mastership for topic "+this.topicName+"_"+domainId);
            }
        }

    }

}

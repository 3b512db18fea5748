/*
 * Wraps a typed DDS writer for ExternalFlight samples so that each write, dispose and disposeAll
 * first claims topic mastership through the shared DcpsTopicData, once per wrapper object. When
 * the PERFO_DEBUG_RDI log level is enabled, writes and disposes use the timestamped DDS calls with
 * the participant's current time. In that mode the wrapper also counts writes and disposes per
 * instance handle in two maps and logs a stat line. Otherwise it uses the plain calls. A dispose
 * is followed by an unregister only when the dispose succeeds or times out, and a TIMEOUT result
 * from write or dispose is reported as OK. disposeAll swaps in a freshly created writer from
 * DcpsTopicData, so every later call goes to that new writer.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Flight.ExternalFlight;
import com.calnevel.cfl.IOData.External.Flight.ExternalFlightDataWriter;
import com.calnevel.cfl.IOData.External.Flight.ExternalFlightHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

public class com_calnevel_cfl_IOData_External_Flight_ExternalFlightCofDataWriter
        extends AbstractDataWriter {
    //COF part

    //USE DCPSTOPIC
    private DcpsTopicData dcpsTopicData;
    //END COF part

    private ExternalFlightDataWriter com_calnevel_cfl_IOData_External_Flight_ExternalFlightDataWriter;
    /**
     * Index under which dcpsTopicData stores this writer. disposeAll uses it to delete the writer
     * and fetch a new one into the typed writer field, so any reference to the old writer taken
     * before that goes stale.
     */
    private int dataWriterNumber;

    //COF part mastership
    private boolean claimMastershipDone;
    //END COF part

    //********************************************
    //** Counters for performance debug RDI     **
    //********************************************

    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();

    /**
     * Per-handle counts, filled only when PERFO_DEBUG_RDI is enabled. writeMap holds write counts
     * and this map holds dispose counts, and logStat reads both.
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    public com_calnevel_cfl_IOData_External_Flight_ExternalFlightCofDataWriter(Logger aLogger,
                                                                               int aDomainId,
                                                                               String aTypeName,
                                                                               String aTopicName,
                                                                               Topic aTopic,
                                                                               DataWriter aDataWriter,
                                                                               DcpsTopicData aDcpsTopicData,
                                                                               int aDataWriterNumber) {
        super(aLogger,
              aDomainId,
              aTypeName,
              aTopicName,
              aTopic,
              aDataWriter);

        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;

        // The generic writer is cast to the typed ExternalFlight writer, so a writer of another
        // type fails here with ClassCastException.
        com_calnevel_cfl_IOData_External_Flight_ExternalFlightDataWriter = (ExternalFlightDataWriter) aDataWriter;

        claimMastershipDone = false;

        writeMap.clear();
        disposeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    }

    public int write(ExternalFlight aData,
                     long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        int result = DDS.RETCODE_OK.value;

        //COF part
        claim_mastership_only_once();
        //END COF part

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            // The source timestamp comes from the participant's clock, so the written sample and
            // the logged stat line carry the same time.
            Time_tHolder srcTimestamp = new Time_tHolder();
            com_calnevel_cfl_IOData_External_Flight_ExternalFlightDataWriter.get_publisher()
                    .get_participant()
                    .get_current_time(srcTimestamp);

            //COF part use a timestamp
            result = com_calnevel_cfl_IOData_External_Flight_ExternalFlightDataWriter.write_w_timestamp(
                    aData,
                    aHandle,
                    srcTimestamp.value);
            //END COF part

            //********************************************
            //** Increments write counter for this      **
            //** instance.                              **
            //********************************************
            long handle = aHandle;
            // A write without a handle is counted under the handle DDS already holds for the
            // sample's key. The write call itself still receives aHandle.
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }

            // The first write of an instance starts it at write 1 and dispose 0. For example,
            // three writes to handle 42 leave writeMap at 3 and disposeMap at 0.
            if (!writeMap.containsKey(handle)) {
                writeMap.put(handle,
                             1);
                disposeMap.put(handle,
                               0);
            } else {
                int counter = writeMap.get(handle);
                writeMap.put(handle,
                             counter + 1);
            }

            String functionName = "write";
            logStat(functionName,
                    handle,
                    srcTimestamp.value);
        } else {
            //COF part without timestamp
            result = com_calnevel_cfl_IOData_External_Flight_ExternalFlightDataWriter.write(
                    aData,
                    aHandle);
            //END COF part
        }

        //COF part filter TIMEOUT
        if (result == DDS.RETCODE_TIMEOUT.value) {
            //Write timeout, no error
            result = DDS.RETCODE_OK.value;
        }
        //END COF part filter TIMEOUT

        return result;
    }

    public int dispose(ExternalFlight aData,
                       long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int result = DDS.RETCODE_OK.value;

        //COF part
        claim_mastership_only_once();
        //END COF part

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            // Same clock source as in write, so dispose and unregister share one timestamp with
            // the stat line.
            Time_tHolder srcTimestamp = new Time_tHolder();
            com_calnevel_cfl_IOData_External_Flight_ExternalFlightDataWriter.get_publisher()
                    .get_participant()
                    .get_current_time(srcTimestamp);

            //********************************************
            //** Increments dispose counter for this    **
            //** instance.                              **
            //********************************************
            long handle = aHandle;
            // As in write, a HANDLE_NIL dispose is counted under the handle looked up from the
            // sample's key, while the DDS calls still get aHandle.
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }

            // Any exception from the counters or the DDS calls is logged and result becomes 1
            // (ERROR). The stat line is still written.
            try {
                int counter = 0;
                // An instance disposed without a counted write is logged and given a write count
                // of 1. Its stat line then shows 1 write and 1 dispose instead of an empty value.
                if (disposeMap.containsKey(handle)) {
                    counter = disposeMap.get(handle);
                } else {
                    Logger.CDMW_DEBUG(logger,
                                      "com_calnevel_cfl_IOData_External_Flight_ExternalFlightDataWriter disposed an unknown handle " +
                                      "(create and disposed at the same time)" + aHandle + " : " + handle);
                    writeMap.put(handle,
                                 1);
                }

                //COF part use disposeMap on all cases
                disposeMap.put(handle,
                               counter + 1);
                //END COF part use disposeMap on all cases

                //COF part use a timestamp
                result = com_calnevel_cfl_IOData_External_Flight_ExternalFlightDataWriter.dispose_w_timestamp(
                        aData,
                        aHandle,
                        srcTimestamp.value);

                // Unregister runs only after a dispose that succeeded or timed out, using the same
                // timestamp. Any other dispose code is returned unchanged.
                if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value) {//COF part filter TIMEOUT
                    result = com_calnevel_cfl_IOData_External_Flight_ExternalFlightDataWriter.
                            unregister_instance_w_timestamp(
                            aData,
                            aHandle,
                            srcTimestamp.value);
                }
                //END COF part use a timestamp
            } catch (Exception e) {
                result = DDS.RETCODE_ERROR.value;
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                                                "com_calnevel_cfl_IOData_External_Flight_ExternalFlightDataWriter dispose unknown handle " +
                                                aHandle + " : " + handle);
                Logger.CDMW_DEBUG(logger,
                                  "com_calnevel_cfl_IOData_External_Flight_ExternalFlightDataWriter dispose exception on handle " +
                                  aHandle + " : " + handle);
            }

            String functionName = "dispose";
            logStat(functionName,
                    handle,
                    srcTimestamp.value);
        } else {
            //COF part without timestamp
            result = com_calnevel_cfl_IOData_External_Flight_ExternalFlightDataWriter.dispose(
                    aData,
                    aHandle);

            // Same dispose-then-unregister rule as the timestamped path, without timestamps and
            // without counting.
            if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value) {//COF part filter TIMEOUT
                result = com_calnevel_cfl_IOData_External_Flight_ExternalFlightDataWriter.unregister_instance
                        (aData, aHandle);
            }
            //END COF part without timestamp
        }

        //COF part filter TIMEOUT
        if (result == DDS.RETCODE_TIMEOUT.value) {
            //Timeout, no error
            result = DDS.RETCODE_OK.value;
        }
        //END COF part filter TIMEOUT

        return result;
    }

    /**
     * Disposes every instance of the topic, clears the counters, then deletes the DataWriter and
     * re-creates it under the same number. Returns the dispose_all_data code, or 1 (ERROR) when
     * re-creating the writer fails (the failure is logged).
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        //COF part mastership
        claim_mastership_only_once();
        //END COF part mastership

        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        // The return code of dispose_all_data is what disposeAll returns unless re-creation fails
        // below. A failure here does not stop the writer from being re-created.
        int result = com_calnevel_cfl_IOData_External_Flight_ExternalFlightDataWriter.get_topic()
                .dispose_all_data();

        // Counters are cleared only when PERFO_DEBUG_RDI is enabled, the only case in which they
        // are filled.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
            writeMap.clear();
            disposeMap.clear();
        }

        //supression datawriter + recréation
        dcpsTopicData.deleteDataWriter(dataWriterNumber);

        try {
            // The new writer replaces the field, so later write, dispose and lookup calls use it.
            // The mastership flag is not reset, so claim_mastership is not called again for the
            // new writer.
            com_calnevel_cfl_IOData_External_Flight_ExternalFlightDataWriter =
                    (ExternalFlightDataWriter) dcpsTopicData.getDataWriter(
                            dataWriterNumber);
        } catch (DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = DDS.RETCODE_ERROR.value;
        }

        return result;
    }

    public long lookupInstance(ExternalFlight aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        long result = DDS.HANDLE_NIL.value;

        // Returns the handle DDS holds for the key of aData. write and dispose use it to key their
        // counters when called with HANDLE_NIL.
        result = com_calnevel_cfl_IOData_External_Flight_ExternalFlightDataWriter.lookup_instance(aData);

        return result;
    }

    public long registerInstance(ExternalFlight aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        long result = DDS.HANDLE_NIL.value;

        result = com_calnevel_cfl_IOData_External_Flight_ExternalFlightDataWriter.register_instance(aData);

        return result;
    }

    public int unregisterInstance(ExternalFlight aData,long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int res = DDS.RETCODE_NO_DATA.value;

        res = com_calnevel_cfl_IOData_External_Flight_ExternalFlightDataWriter.unregister_instance(aData,aHandle);

        return res;
    }

    public int getKeyValue(ExternalFlightHolder aData,long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int res = DDS.RETCODE_NO_DATA.value;

        res = com_calnevel_cfl_IOData_External_Flight_ExternalFlightDataWriter.get_key_value(aData,aHandle);

        return res;
    }



    /**
     * Maps a DDS return code to its name for log text. Any code not listed gives UNKNOWN.
     */
    protected String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"code=" + aCode);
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
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result;
    }

    private void logStat(String aFunctionName,
                         long aHandle,
                         Time_t aSrcTimestamp) {
        // Logs one space-separated line: CDW_<function> <topic>_<domain> <handle> <writes>
        // <disposes> <sec> <nanosec>. For example, after the third write to handle 42 on topic T
        // in domain 0, it reads CDW_write T_0 42 3 0 followed by the timestamp.
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                                        "CDW_" + aFunctionName +
                                        " " + topicName +
                                        "_" + domainId +
                                        " " + aHandle +
                                        " " + writeMap.get(aHandle) +
                                        " " + disposeMap.get(aHandle) +
                                        " " + aSrcTimestamp.sec +
                                        " " + aSrcTimestamp.nanosec);
    }

    /**
     * This method wraps DcpsTopicData.claim_mastership() in order to be sure it is only called once.
     * It is called before every write/dispose/disposeAll operation of this writer.
     */
    private void claim_mastership_only_once() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int result = DDS.RETCODE_OK.value;
        if (!claimMastershipDone) {
            // The flag is set before the call, so a claim that fails or throws is not retried by
            // later operations. The result is only logged and never reaches the caller.
            claimMastershipDone = true;
            try {
                Logger.CDMW_DEBUG_NOALERT(logger,
                                          "Java: Calling claim_mastership " + this.topicName + "_" +
                                          this.domainId);

                //DcpsTopic method calling
                result = dcpsTopicData.claim_mastership();

                if (result == DDS.RETCODE_OK.value) {
                    Logger.CDMW_DEBUG_NOALERT(logger,
                                              "Java: claim_mastership called with success for topic " + this.topicName + "_" +
                                              this.domainId);
                } else {
                    Logger.CDMW_DEBUG_NOALERT(logger,
                                              "Java: Error in claim_mastership for topic " + this.topicName + "_" +
                                              this.domainId + " error code: " + result);
                }

            } catch (DdsError e) {
                result = DDS.RETCODE_ERROR.value;
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                Logger.CDMW_DEBUG_NOALERT(logger,
                                          "Java: Exception in claim_mastership for topic " + this.topicName + "_" +
                                          this.domainId);
            }
        }
    }
}

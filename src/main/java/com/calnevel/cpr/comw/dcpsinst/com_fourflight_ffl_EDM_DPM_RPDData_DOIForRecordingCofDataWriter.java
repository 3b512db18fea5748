/*
 * Publishes DOIForRecording samples through a typed DDS writer and normalises DDS return codes for
 * callers. write and dispose each have two paths, chosen by whether the PERFO_DEBUG_RDI level is
 * enabled. When it is, the participant's current time is stamped on the sample, and per-handle
 * counters in writeMap and disposeMap are updated and logged through logStat; otherwise plain DDS
 * calls are made. A dispose that returns OK or TIMEOUT is followed by an unregister of the
 * instance. disposeAll clears the topic and replaces the writer field with one fetched again from
 * the shared DcpsTopicData under the same number, so every later call uses that writer.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecording;
import com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecordingDataWriter;
import com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecordingHolder;

import java.util.HashMap;
import java.util.Map;

public class com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingCofDataWriter 
         extends AbstractDataWriter {

    public     com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingCofDataWriter(Logger aLogger,
                                                                        int aDomainId,
                                                                        String aTypeName,
                                                                        String aTopicName,
                                                                        Topic aTopic,
                                                                        DataWriter aDataWriter,
                                                                        DcpsTopicData aDcpsTopicData,
                                                                        int aDataWriterNumber) {
        // Call superclass's constructor
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;

        // The cast throws ClassCastException unless the generic writer is a
        // DOIForRecordingDataWriter; this typed reference is the one every method below uses.
        com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingDataWriter = (DOIForRecordingDataWriter) aDataWriter;

        writeMap.clear();
        disposeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }


    public int write(DOIForRecording aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_NO_DATA.value;
        // Statistics are kept only when this level is enabled; with it off, write never touches
        // the maps.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            long handle = aHandle;
            Time_tHolder srcTimestamp = new Time_tHolder();
            // The timestamp comes from the participant's clock, so the logged time and the
            // sample's source time are the same value.
            com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            result = com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
            // With a nil handle DDS finds the instance from the key. The lookup runs after the
            // write, when the instance exists, so the counters are keyed by its real handle.
            if (DDS.HANDLE_NIL.value == aHandle){
                handle = lookupInstance(aData);
            }
            // Counters are updated whatever the write returned. Example: the first write to handle
            // 42 stores writes=1 and disposes=0, and a third write makes writes=3.
            if (! writeMap.containsKey(handle)) {
                writeMap.put(handle, 1);
                disposeMap.put(handle, 0);
            } else {
                int counter = writeMap.get(handle);
                writeMap.put(handle, ++counter);
            }
            String functionName = "write";

            logStat(functionName, handle, srcTimestamp.value);
        } else {
            result = com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingDataWriter.write(aData, aHandle);
        }

        // Return code normalization
        if (result == DDS.RETCODE_TIMEOUT.value) {
          result = DDS.RETCODE_OK.value;
        }
        return result;
    }


    public int dispose(DOIForRecording aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_NO_DATA.value;
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            long handle = aHandle;
            // The handle is resolved before disposing, while the writer still knows the instance.
            if (DDS.HANDLE_NIL.value == aHandle){
                handle = lookupInstance(aData);
            }
            try {
                int counter = 0;
                // Example: disposing handle 42 that was never written through this object logs the
                // unknown-handle message, sets writes=1 and then disposes=1, so logStat has both
                // counts to print.
                if (disposeMap.containsKey(handle))
                    counter = disposeMap.get(handle);
                else {
                    Logger.CDMW_DEBUG(logger,
                                      "com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingDataWriter disposed an unknown handle (create and disposed at the same time)" +
                                      aHandle + " : " + handle);
                    writeMap.put(handle,1);
                }
                disposeMap.put(handle,++counter);
                // The DDS calls use aHandle as given; the resolved handle only keys the counters
                // and log lines.
                result = com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
                // The instance is unregistered only when the dispose succeeded or timed out, and
                // the method then returns the unregister code instead of the dispose code.
                if (result == DDS.RETCODE_OK.value ||
                    result == DDS.RETCODE_TIMEOUT.value) {
                        result = com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
                }
            } catch (Exception e) {
                // Any exception in the counter updates or the DDS calls yields ERROR, and the
                // statistics line below is still logged.
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                                                "com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingDataWriter dispose unknown handle " + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(logger,
                                  "com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingDataWriter dispose exception on handle " + aHandle + " : " + handle);
                result = DDS.RETCODE_ERROR.value;
            }

            String functionName = "dispose";

            logStat(functionName, handle, srcTimestamp.value);
        } else {
            result = com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingDataWriter.dispose(aData, aHandle);
            // This is the same dispose-then-unregister sequence, without timestamps or counters.
            if (result == DDS.RETCODE_OK.value ||
                result == DDS.RETCODE_TIMEOUT.value) {
                result = com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingDataWriter.unregister_instance(aData, aHandle);
            }
        }
        // Return code normalization
        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }
        return result;
    }


    /**
     * Disposes every instance of the topic, then deletes and recreates the writer under the same
     * number. The return value is the dispose_all_data code, or ERROR if the recreation fails.
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;
        Logger.CDMW_DEBUG_NOALERT(logger,
                                  "Calling dispose_all_data");
        // This result is what the method returns unless recreation fails; the writer is recreated
        // whatever code dispose_all_data gave.
        result = com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingDataWriter.get_topic().dispose_all_data();

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                                            "CDW_disposeAll " + topicName + "_" + domainId);
            // The counters are cleared only on the debug path; with the level off, write and
            // dispose never use them.
            writeMap.clear();
            disposeMap.clear();
        }
        // Recreate the datawriter
        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        // If recreation throws, the error is logged, ERROR is returned and the field keeps its
        // previous writer reference.
        try {
            com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingDataWriter = (DOIForRecordingDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
        } catch (DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = DDS.RETCODE_ERROR.value;
        }
        return result;
    }


    public long lookupInstance(DOIForRecording aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;
        // The handle returned here keys the statistics maps whenever write or dispose receive
        // HANDLE_NIL.
        result = com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingDataWriter.lookup_instance(aData);
        return result;
    }


    public long registerInstance(DOIForRecording aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;
        // A handle registered in advance can be passed to write and dispose in place of
        // HANDLE_NIL.
        result = com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingDataWriter.register_instance(aData);
        return result;
    }


    public int unregisterInstance(DOIForRecording aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingDataWriter.unregister_instance(aData, aHandle);
        return res;
    }


    public int getKeyValue(DOIForRecordingHolder aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        // This fills the holder with the key fields of the instance behind aHandle; the DDS code
        // is returned as is, without mapping TIMEOUT to OK.
        res = com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingDataWriter.get_key_value(aData, aHandle);
        return res;
    }


    /**
     * Maps each listed DDS return code to its name; any other value yields UNKNOWN.
     */
    protected String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code="+aCode);
        String result = "";
        switch (aCode) {
                case DDS.RETCODE_OK.value: result = "OK"; break;
                case DDS.RETCODE_ERROR.value: result = "ERROR"; break;
                case DDS.RETCODE_UNSUPPORTED.value: result = "UNSUPPORTED"; break;
                case DDS.RETCODE_BAD_PARAMETER.value: result = "BAD_PARAMETER"; break;
                case DDS.RETCODE_PRECONDITION_NOT_MET.value: result = "PRECONDITION_NOT_MET"; break;
                case DDS.RETCODE_OUT_OF_RESOURCES.value: result = "OUT_OF_RESOURCES"; break;
                case DDS.RETCODE_NOT_ENABLED.value: result = "NOT_ENABLED"; break;
                case DDS.RETCODE_IMMUTABLE_POLICY.value: result = "IMMUTABLE_POLICY"; break;
                case DDS.RETCODE_INCONSISTENT_POLICY.value: result = "INCONSISTENT_POLICY"; break;
                case DDS.RETCODE_ALREADY_DELETED.value: result = "ALREADY_DELETED"; break;
                case DDS.RETCODE_TIMEOUT.value: result = "TIMEOUT"; break;
                case DDS.RETCODE_NO_DATA.value: result = "NO_DATA"; break;
                default: result = "UNKNOWN"; break;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result;
    }




    private void logStat(final String aFunctionName,
                         final long aHandle,
                         final Time_t aSrcTimestamp) {
        // The line holds CDW_ plus the function name, topic_domain, handle, write count, dispose
        // count and the source time in seconds and nanoseconds. write and dispose store counts for
        // the handle before calling here.
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                                        "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " " + writeMap.get(aHandle) + " " + disposeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
    }

    /**
     * Number of writes per instance handle; it is filled only while PERFO_DEBUG_RDI is enabled and
     * is emptied by disposeAll.
     */
    private Map<Long,Integer> writeMap = new HashMap<Long,Integer>();

    /**
     * Number of disposes per instance handle; the count starts at 0 on a handle's first write.
     */
    private Map<Long,Integer> disposeMap = new HashMap<Long,Integer>();

    /**
     * Holder of the writer numbered dataWriterNumber; only disposeAll uses it, to delete that
     * writer and fetch it again.
     */
    private DcpsTopicData dcpsTopicData;

    private int dataWriterNumber;

    /**
     * Typed writer used by every DDS call here; disposeAll replaces it.
     */
    private DOIForRecordingDataWriter com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingDataWriter;

}

/*
 * Same statistics wrapper as for other generated types, here around a CORAResaDataWriter. When
 * PERFO_DEBUG_RDI is on, write and dispose take the participant's current time, send it as the
 * source timestamp, update per-handle counters in two maps and log a stat line; when it is off
 * they delegate to the plain writer calls. dispose chains an unregister after an OK or TIMEOUT
 * dispose, and TIMEOUT is turned into OK on the write and dispose paths. disposeAll resets the
 * counters and swaps in a writer obtained again from DcpsTopicData by number.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.CORA.CORAData.CORAResa;
import com.fourflight.ffl.CORA.CORAData.CORAResaDataWriter;
import com.fourflight.ffl.CORA.CORAData.CORAResaHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * specialize data writer to generate stats.
 * 
 */
public class com_fourflight_ffl_CORA_CORAData_CORAResaCofDataWriter extends AbstractDataWriter {

    /** Needed to delete dataWriter */
    private DcpsTopicData                         dcpsTopicData;

    /** CDMW specialized data writer */
    private CORAResaDataWriter com_fourflight_ffl_CORA_CORAData_CORAResaDataWriter;

    /** datawriter number */
    private int                                   dataWriterNumber;

    /**
     * Handle-to-write-count map; it only gains entries on the stats path, always in step with
     * disposeMap.
     */
    private Map<Long,
        Integer>                     writeMap   = new HashMap<Long, Integer>();
    /**
     * Handle-to-dispose-count map; an entry starts at 0 when created by write and at 1 when
     * created by dispose.
     */
    private Map<Long, Integer>    disposeMap = new HashMap<Long, Integer>();

    /**
     * Constructor.
     * 
     */
    public com_fourflight_ffl_CORA_CORAData_CORAResaCofDataWriter(Logger aLogger, int aDomainId,
        String aTypeName, String aTopicName, Topic aTopic, DataWriter aDataWriter,
        DcpsTopicData aDcpsTopicData, int aDataWriterNumber) {
        // logger, topicName and domainId read by later methods are inherited from the base class
        // set up here.
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        // A writer of another data type makes this cast throw ClassCastException; all later calls
        // use this typed field.
        com_fourflight_ffl_CORA_CORAData_CORAResaDataWriter = (CORAResaDataWriter) aDataWriter;
        writeMap.clear();
        disposeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }

    public int write(CORAResa aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_NO_DATA.value;

        // Only this branch reads the clock, counts and logs; the else branch is a bare write.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            // One clock read serves both as the sample's source timestamp and as the time printed
            // by logStat.
            com_fourflight_ffl_CORA_CORAData_CORAResaDataWriter.get_publisher().get_participant()
                    .get_current_time(srcTimestamp);
            result = com_fourflight_ffl_CORA_CORAData_CORAResaDataWriter.write_w_timestamp(aData,
                                                                                         aHandle,
                                                                                         srcTimestamp.value);

            long handle = aHandle;
            // When the caller passes HANDLE_NIL, the handle is looked up by key after writing so
            // statistics use the actual instance handle.
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }

            // First write of a handle creates 1 writes and 0 disposes; a fourth write of it raises
            // the count from 3 to 4.
            if (!writeMap.containsKey(handle)) {
                writeMap.put(handle, 1);
                disposeMap.put(handle, 0);
            } else {
                int counter = writeMap.get(handle).intValue();
                writeMap.put(handle, ++counter);
            }

            String functionName = "write";
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            // No lookup or counting happens here; aHandle goes straight to the DDS writer.
            result = com_fourflight_ffl_CORA_CORAData_CORAResaDataWriter.write(aData, aHandle);
        }

        // a timeout is reported as success
        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }

        return result;
    }

    /**
     * Disposes then unregisters one instance; a dispose code other than OK or TIMEOUT is returned
     * without unregistering.
     */
    public int dispose(CORAResa aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // Returned as 1 (ERROR) if an exception is thrown in the statistics branch.
        int result = DDS.RETCODE_NO_DATA.value;

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            com_fourflight_ffl_CORA_CORAData_CORAResaDataWriter.get_publisher().get_participant()
                    .get_current_time(srcTimestamp);
            // Lookup happens before dispose and unregister, while the instance is still known to
            // the writer.
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }
            try {
                int counter = 0;
                // Unknown handles, for example after disposeAll cleared the maps or with no
                // earlier write here, are logged and given a write count of 1.
                if (disposeMap.containsKey(handle)) {
                    counter = disposeMap.get(handle).intValue();
                } else {
                    Logger.CDMW_DEBUG(logger,
                                      "com_fourflight_ffl_CORA_CORAData_CORAResaDataWriter disposed an unknown handle (create and disposed at the same time)"
                                              + aHandle + " : " + handle);
                    writeMap.put(handle, 1);
                }
                // Counting precedes the DDS call, so the stat line reflects the attempt even if
                // dispose then fails.
                disposeMap.put(handle, ++counter);

                result = com_fourflight_ffl_CORA_CORAData_CORAResaDataWriter.dispose_w_timestamp(aData,
                                                                                               aHandle,
                                                                                               srcTimestamp.value);
                // The unregister result overwrites the dispose result, so the caller sees the code
                // of the later step.
                if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value) // request
                // status
                {
                    result = com_fourflight_ffl_CORA_CORAData_CORAResaDataWriter.unregister_instance_w_timestamp(aData,
                                                                                                               aHandle,
                                                                                                               srcTimestamp.value);
                }
            } catch (Exception e) {
                // Exceptions are logged, not rethrown, and reported as ERROR; the stat line below
                // is still emitted.
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                                                "com_fourflight_ffl_CORA_CORAData_CORAResaDataWriter dispose unknown handle "
                                                        + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(logger,
                                  "com_fourflight_ffl_CORA_CORAData_CORAResaDataWriter dispose exception on handle "
                                          + aHandle + " : " + handle);
                result = DDS.RETCODE_ERROR.value;
            }

            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            result = com_fourflight_ffl_CORA_CORAData_CORAResaDataWriter.dispose(aData, aHandle);
            // The untimed path keeps the same rule: unregister only after OK or TIMEOUT from
            // dispose.
            if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value) // request
            // status
            {
                result = com_fourflight_ffl_CORA_CORAData_CORAResaDataWriter.unregister_instance(aData,
                                                                                               aHandle);
            }
        }

        // A TIMEOUT from whichever call ran last is reported as OK.
        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }

        return result;
    }

    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;

        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        // This code is returned unless recreating the writer below fails.
        result = com_fourflight_ffl_CORA_CORAData_CORAResaDataWriter.get_topic().dispose_all_data();

        // Clearing happens only with stats enabled, so every handle counts from scratch after a
        // disposeAll.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
            writeMap.clear();
            disposeMap.clear();
        }

        // delete the data writer and get a new one
        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        try {
            // The replacement is fetched under the same dataWriterNumber. A DdsError is logged
            // and reported as ERROR.
            com_fourflight_ffl_CORA_CORAData_CORAResaDataWriter = (CORAResaDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
        } catch (DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = DDS.RETCODE_ERROR.value;
        }

        return result;
    }

    /**
     * Key-based lookup on the current writer; HANDLE_NIL means it knows no instance with these key
     * fields.
     */
    public long lookupInstance(CORAResa aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;

        result = com_fourflight_ffl_CORA_CORAData_CORAResaDataWriter.lookup_instance(aData);

        return result;
    }

    /**
     * Thin delegation to register_instance with no statistics.
     */
    public long registerInstance(CORAResa aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;

        result = com_fourflight_ffl_CORA_CORAData_CORAResaDataWriter.register_instance(aData);

        return result;
    }

    /**
     * Unlike dispose, a TIMEOUT here is not turned into OK.
     */
    public int unregisterInstance(CORAResa aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;

        res = com_fourflight_ffl_CORA_CORAData_CORAResaDataWriter.unregister_instance(aData,
                                                                                    aHandle);

        return res;
    }

    /**
     * Copies the key fields of the instance identified by aHandle into the holder and returns the
     * DDS code.
     */
    public int getKeyValue(CORAResaHolder aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;

        res = com_fourflight_ffl_CORA_CORAData_CORAResaDataWriter.get_key_value(aData, aHandle);

        return res;
    }

    /**
     * Turns a DDS return code into its name for logging; unlisted values give UNKNOWN.
     */
    protected String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);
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

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result;
    }

    /**
     * Builds CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec> <nanosec>; after
     * one write and one dispose of handle 7 on topic R in domain 2 at 5 s 0 ns, dispose logs
     * CDW_dispose R_2 7 1 1 5 0.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " +
            topicName
                + "_" + domainId + " " + aHandle + " " + writeMap.get(Long.valueOf(aHandle)) + " " +
                disposeMap.get(Long.valueOf(aHandle)) + " " + aSrcTimestamp.sec +
                " " + aSrcTimestamp.nanosec);
    }
}

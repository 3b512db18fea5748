package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.HANDLE_NIL;
import DDS.RETCODE_NO_DATA;
import DDS.RETCODE_TIMEOUT;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.OperationalRoomConfigurationDataWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * The Class com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationCofDataWriter wraps a user's generated
 * DataWriter so that errors can be logged easily and debugging facilities can be provided (PERFO logging).
 * Each method calls the equivalent generated DataWriter method with the same parameters. Some additional commands can be
 * performed according to the logging level configured (perfo, log level)
 */
public class com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationCofDataWriter
    extends AbstractDataWriter {

    /** DcpsTopicData to which this DataWriter belongs */
    private DcpsTopicData dcpsTopicData;

    /** User's DataWriter attached to this wrapper */
    private com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.OperationalRoomConfigurationDataWriter com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationDataWriter;

    /** Number of this DataWriter in its DcpsTopicData */
    private int dataWriterNumber;

    /** For advanced logging mapping a handle to the total number of writes */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();

    /** For advanced logging mapping a handle to the total number of disposes */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    /**
     * com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationCofDataWriter Constructor.
     * 
     * @param aLogger - {@link Logger} to be used for any log message
     * @param aDomainId - Domain Id
     * @param aTypeName - topic's type name
     * @param aTopicName - topic's name
     * @param aTopic - the user's Topic
     * @param aDataWriter - the generated DataWriter this wrapper is attached to
     * @param aDcpsTopicData - cof's {@link DcpsTopicData} which owns this wrapper
     * @param aDataWriterNumber - number of this DataWriter in its DcpsTopicData
     */
    public com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationCofDataWriter(Logger aLogger,
                                                                                                                               int aDomainId,
                                                                                                                               String aTypeName,
                                                                                                                               String aTopicName,
                                                                                                                               Topic aTopic,
                                                                                                                               DataWriter aDataWriter,
                                                                                                                               DcpsTopicData aDcpsTopicData,
                                                                                                                               int aDataWriterNumber) {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        // The cast requires aDataWriter to be an OperationalRoomConfigurationDataWriter. Any other
        // writer type makes this constructor throw ClassCastException.
        com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationDataWriter = (OperationalRoomConfigurationDataWriter) aDataWriter;
        writeMap.clear();
        disposeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }

    /**
     * Cof write operation. Writes a dds sample.
     * When PERFO logging is enabled, the data is written with write_w_timestamp and write statistics are logged.
     * A TIMEOUT result is reported as OK.
     * 
     * @param aData - The data to be written
     * @param aHandle - The handle of the instance to be written. If set to 0, the method looks for it
     * @return int A DDS error code (0 if everything went fine)
     */
    public int write(com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.OperationalRoomConfiguration aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = RETCODE_NO_DATA.value;
        // The PERFO path reads one timestamp from the participant's clock. The same value is
        // passed to DDS and printed by logStat, so the log lines can be matched with the samples
        // they describe.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationDataWriter.get_publisher()
                    .get_participant().get_current_time(srcTimestamp);
            result = com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationDataWriter.write_w_timestamp(aData,
                                                                                                                                                       aHandle,
                                                                                                                                                       srcTimestamp.value);
            // DDS still receives aHandle unchanged, even when it is 0. The looked-up handle is
            // used only as the key for the counters.
            long handle = aHandle;
            // The lookup runs after the write, so a key written for the first time is already
            // registered and can be found. If the lookup yields HANDLE_NIL, its counts are kept
            // under key 0.
            if (HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }
            // The first write of a handle sets writes to 1 and disposes to 0, so logStat never
            // prints null for either count. For example, three writes and one dispose of handle 42
            // print "42 3 1".
            if (!writeMap.containsKey(handle)) {
                writeMap.put(handle, 1);
                disposeMap.put(handle, 0);
            } else {
                int counter = writeMap.get(handle);
                writeMap.put(handle, ++counter);
            }
            String functionName = "write";
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            result = com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationDataWriter.write(aData, aHandle);
        }
        // Only TIMEOUT is reported as success. Every other DDS code is returned unchanged.
        if (result == RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }
        return result;
    }

    /**
     * Cof dispose operation. Deletes a dds instance.
     * When PERFO logging is enabled, the data is disposed with dispose_w_timestamp and dispose statistics are logged.
     * A TIMEOUT result is reported as OK.
     * For the DataWriters, in addition to this, the method unregisters the instance.
     * 
     * @param aData - The data to be disposed
     * @param aHandle - The handle of the instance to be disposed. If set to 0, the method looks for it
     * @return int A DDS error code (0 if everything went fine)
     */
    public int dispose(com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.OperationalRoomConfiguration aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = RETCODE_NO_DATA.value;
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationDataWriter.get_publisher()
                    .get_participant().get_current_time(srcTimestamp);

            // Unlike write, the lookup happens before dispose and unregister. After those calls
            // the key may no longer resolve to the handle.
            long handle = aHandle;
            if (HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            }
            try {
                int counter = 0;
                // A dispose of a handle that was never written through this wrapper is counted as
                // one write plus the dispose. This keeps both counts present for logStat.
                if (disposeMap.containsKey(handle)) {
                    counter = disposeMap.get(handle);
                } else {
                    // creates and disposes at the same time
                    Logger.CDMW_DEBUG(logger,
                                      "com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationDataWriter disposed an unknown handle (create and disposed at the same time)"
                                          + aHandle + " : " + handle);
                    writeMap.put(handle, 1);
                }
                // The dispose count is raised before the DDS call, so it also counts disposes that
                // later fail or throw.
                disposeMap.put(handle, ++counter);
                // If this call throws, the caller receives 1 (ERROR).
                result = com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationDataWriter.dispose_w_timestamp(aData,
                                                                                                                                                              aHandle,
                                                                                                                                                              srcTimestamp.value);
                // The instance is unregistered only after the dispose returned OK or TIMEOUT. In
                // that case the method returns the unregister code instead of the dispose code.
                if (result == DDS.RETCODE_OK.value || result == RETCODE_TIMEOUT.value) {
                    result = com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationDataWriter
                            .unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
                }
            } catch (Exception e) {
                // Exceptions from dispose or unregister are logged, not rethrown, and returned as 1
                // (ERROR). logStat still runs afterwards.
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                                                "com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationDataWriter dispose unknown handle "
                                                    + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(logger,
                                  "com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationDataWriter dispose exception on handle "
                                      + aHandle + " : " + handle);
                result = DDS.RETCODE_ERROR.value;
            }
            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            // This path disposes and unregisters the same way as the PERFO path, but without
            // exception handling or counters.
            result = com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationDataWriter.dispose(aData, aHandle);
            if (result == DDS.RETCODE_OK.value || result == RETCODE_TIMEOUT.value) {
                result = com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationDataWriter
                        .unregister_instance(aData, aHandle);
            }
        }
        if (result == RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }
        return result;
    }

    /**
     * Cof dispose operation. Calls dispose on all data for that topic
     * 
     * @return int A DDS error code (0 if everything went fine)
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;
        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        // The code returned by dispose_all_data is returned as is, and TIMEOUT is not mapped to 0
        // here.
        result = com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationDataWriter.get_topic()
                .dispose_all_data();
        // The statistics are cleared only when PERFO logging is on. Otherwise the counts from
        // before disposeAll remain in the maps.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
            writeMap.clear();
            disposeMap.clear();
        }

        // the writer is deleted from the DcpsTopicData only after dispose_all_data has been called
        dcpsTopicData.deleteDataWriter(dataWriterNumber);

        // If getDataWriter throws, the field keeps the writer it held before the delete, and
        // 1 (ERROR) is returned.
        try {
            // get the writer again from the topic data under the same number
            com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationDataWriter = (OperationalRoomConfigurationDataWriter) dcpsTopicData
                    .getDataWriter(dataWriterNumber);
        } catch (DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = DDS.RETCODE_ERROR.value;
        }

        return result;
    }

    /**
     * Finds the handle of the entity from the application keys in specified data
     * 
     * @param aData - The data from which the handle is searched for
     * @return long The handle of the entity or 0 if it cannot be found
     */
    public long lookupInstance(com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.OperationalRoomConfiguration aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = HANDLE_NIL.value;
        // Returns whatever DDS gives back. write and dispose treat a 0 handle as a request to call
        // this method.
        result = com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationDataWriter.lookup_instance(aData);
        return result;
    }

    /**
     * Registers an instance given its key values in aData
     * 
     * @param aData - The data related to this instance
     * @return long An handle for association with this instance or 0 if an error occurs
     */
    public long registerInstance(com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.OperationalRoomConfiguration aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = HANDLE_NIL.value;
        // The returned handle can be passed to write, dispose and unregisterInstance in place of
        // 0, which avoids a lookup.
        result = com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationDataWriter.register_instance(aData);
        return result;
    }

    /**
     * Unregisters an instance from this DataWriter
     * 
     * @param aData - The data related to this instance
     * @param aHandle - The handle returned by the register of an instance
     * @return int A DDS error code (0 if everything went fine)
     */
    public int unregisterInstance(com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.OperationalRoomConfiguration aData,
                                  long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = RETCODE_NO_DATA.value;
        res = com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationDataWriter.unregister_instance(aData, aHandle);
        return res;
    }

    /**
     * Fills the key values of an instance in the data associated with a handle
     * 
     * @param aData - The data to be filled
     * @param aHandle - The handle of the instance to be filled
     * @return int A DDS error code (0 if everything went fine)
     */
    public int getKeyValue(com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.OperationalRoomConfigurationHolder aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = RETCODE_NO_DATA.value;
        res = com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationDataWriter.get_key_value(aData, aHandle);
        return res;
    }

    /**
     * Converts a DDS error code to a readable string
     * 
     * @param aCode - The error code to be converted.
     * @return String The string describing the return code.
     */
    protected String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);
        String result = "";

        // Codes 0 to 11 follow the DDS standard return codes in order, with TIMEOUT as 10 and
        // NO_DATA as 11. Any other value maps to "UNKNOWN".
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
            break;
           }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result;
    }

    /**
     * Prints one line in the form "CDW_<function> <topic>_<domain> <handle> <writes> <disposes>
     * <sec> <nanosec>". A handle missing from either map prints "null" for that count.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " " + writeMap.get(aHandle) + " "
                + disposeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
    }
}

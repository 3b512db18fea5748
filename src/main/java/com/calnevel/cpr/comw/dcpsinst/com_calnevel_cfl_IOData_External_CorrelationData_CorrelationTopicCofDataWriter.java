package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.CorrelationData.CorrelationTopic;
import com.calnevel.cfl.IOData.External.CorrelationData.CorrelationTopicDataWriter;
import com.calnevel.cfl.IOData.External.CorrelationData.CorrelationTopicHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Typed writer for CorrelationTopic. Every write, dispose and disposeAll claims mastership first,
 * once per object. When PERFO_DEBUG_RDI is enabled, writes and disposes carry the participant's
 * current time as source timestamp, and per-handle counts are logged.
 */
public class com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopicCofDataWriter extends AbstractDataWriter {
    
    private DcpsTopicData dcpsTopicData;

    // reference to a CorrelationTopicDataWriter
    private CorrelationTopicDataWriter correlationTopicDataWriter;

    // Data Writer number
    private int dataWriterNumber;

    // Has claim mastership been done?
    private boolean claimMastershipDone;

    // Map for statistics
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    /**
     * Both maps are keyed by instance handle and are filled only while PERFO_DEBUG_RDI is enabled.
     * A handle's first write adds it to both maps, with 1 write and 0 disposes.
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    /**
     * Constructor for the class
     * 
     * @param aLogger         log trace module
     * @param aDomainId       domain id of the current partition
     * @param aTypeName       type that the data writer class implements
     * @param aTopicName      topic written onto
     * @param aTopic          topic written onto
     * @param aDataWriter     DDS data writer (corresponds to the current data writer class)
     * @param aDcpsTopicData  DcpsTopicData corresponding to the current data writer class
     * @param aDataWriterNumber data writer number
     */
    public com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopicCofDataWriter(final Logger aLogger,
                                          final int aDomainId,
                                          final String aTypeName,
                                          final String aTopicName,
                                          final Topic aTopic,
                                          final DataWriter aDataWriter,
                                          final DcpsTopicData aDcpsTopicData,
                                          final int aDataWriterNumber) {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);

        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        // A ClassCastException is thrown here unless aDataWriter is a CorrelationTopicDataWriter.
        correlationTopicDataWriter = (CorrelationTopicDataWriter) aDataWriter;
        // Mastership is claimed lazily, on the first write, dispose or disposeAll.
        claimMastershipDone = false;
        writeMap.clear();
        disposeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }

     /** Write data on DDS Topic.
     *
     * @param aData CorrelationTopic that has to be written
     * @param aHandle handle of the instance
     *        (0 lets it be looked up from aData)
     * @return status of the write operation (a TIMEOUT is reported as OK)
     */
    public int write(final CorrelationTopic aData, final long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = DDS.RETCODE_OK.value;

        // Claim mastership on the topic
        // should only be done once in the life of the partition
        claim_mastership_only_once();

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            correlationTopicDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

            // The same timestamp is sent and then logged, so each stat line matches the sample's
            // source timestamp.
            result = correlationTopicDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
        
            long handle = aHandle;
            // The lookup runs after the write, so a new instance already has a handle. DDS returns
            // 0 (HANDLE_NIL) when the instance is unknown, and 0 then becomes the map key.
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);
            } // end if

            if (!writeMap.containsKey(handle)) {
                writeMap.put(handle, 1);
                disposeMap.put(handle, 0);
            } else {
                int counter = writeMap.get(handle);
                writeMap.put(handle, counter + 1);
            }

            String functionName = "write";
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            result = correlationTopicDataWriter.write(aData, aHandle);
        } // end if PerfoLogger

        // TIMEOUT (10) is reported as OK (0)
        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }

        return result;
    }

    /**
     * Dispose and unregister corresponding instance on topic
     *
     * @param aData CorrelationTopic to be disposed
     * @param aHandle The instance handle (0 lets it be looked up from aData)
     * @return status of the dispose operation
     */
    public int dispose(final CorrelationTopic  aData, final long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = DDS.RETCODE_OK.value;

        // Claim mastership on the topic
        // should only be done once in the life of the partition
        claim_mastership_only_once();

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {

            Time_tHolder srcTimestamp = new Time_tHolder();
            correlationTopicDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            long handle = aHandle;

            if (DDS.HANDLE_NIL.value == aHandle) {
                // The lookup runs before the dispose, while the instance is still registered. The
                // DDS calls below still get aHandle, and DDS resolves a 0 handle from the key in
                // aData.
                handle = lookupInstance(aData);
            } // end if
            try {
                int counter = 0;

                if (disposeMap.containsKey(handle)) {
                    // Normal case
                    counter = disposeMap.get(handle);
                } else {
                    // Case of instance creation AND delete at the same time
                    Logger.CDMW_DEBUG(logger , 
                        "com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopicDataWriter" + " " +
                        "disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);

                    // Place the instance in the map with state alive
                    writeMap.put(handle, 1);
                }
                // The count goes up before the DDS call, so it also counts disposes that then
                // fail.
                disposeMap.put(handle, counter + 1);
                
                result = correlationTopicDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);

                // Unregister the instance after a successful or timed-out dispose
                if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value)) {
                    // From here on, result holds the unregister status, so a failed unregister is
                    // returned even after a successful dispose.
                    result = correlationTopicDataWriter.unregister_instance_w_timestamp(aData,
                                                                                        aHandle,
                                                                                        srcTimestamp.value);
                }   
            } catch (Exception e) {
                // The exception is logged and reported as ERROR (1), and the stat line below is
                // still written.
                result = DDS.RETCODE_ERROR.value;
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                        "com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopicDataWriter" + " " +
                        "dispose unknown handle" + " " + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(logger,
                        "com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopicDataWriter" + " " +
                        "dispose exception on handle" + " " + aHandle + " : " + handle);
            }

            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            result = correlationTopicDataWriter.dispose(aData, aHandle);

            // Unregister the instance after a successful or timed-out dispose
            if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value)) {
                result = correlationTopicDataWriter.unregister_instance(aData, aHandle);
            }
        } // end if PerfoLogger

        // TIMEOUT (10) is reported as OK (0)
        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }

        return result;
    }

    /**
     * Dispose all instances on topic, then recreate the data writer
     * @return status of the dispose operation
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        
        // Claim mastership on the topic
        // should only be done once in the life of the partition
        claim_mastership_only_once();

        int result = DDS.RETCODE_OK.value;

        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");

        // The method returns this status, or ERROR (1) if recreating the writer below fails.
        result = correlationTopicDataWriter.get_topic().dispose_all_data();

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);

            // The maps are only filled in PERFO_DEBUG_RDI mode, so they are only cleared then.
            writeMap.clear();
            disposeMap.clear();
        } // end if PerfoLogger

        // nb delete data writer and create new one in the same method
        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        // The fresh writer replaces the field, and this object writes through it from then on. On
        // DdsError the field keeps its previous reference. claimMastershipDone is not reset, so
        // mastership is not claimed again for the new writer.
        try {
            correlationTopicDataWriter = (CorrelationTopicDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
        } catch (DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = DDS.RETCODE_ERROR.value;
        }

        return result;
    }

    /** Reimplementation of lookup instance method
     *
     * @param aData corresponding CorrelationTopic
     * @return lookup on DDS
     */
    public long lookupInstance(final CorrelationTopic aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;

        // DDS returns 0 (HANDLE_NIL) when aData matches no registered instance.
        result = correlationTopicDataWriter.lookup_instance(aData);

        return result;
    }

    /**
     * Reimplementation of register instance
     * Registers an instance of aData on the topic
     * @param aData corresponding CorrelationTopic
     * @return the handle of the instance (0 if failed)
     */
    public long registerInstance(final CorrelationTopic aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        long result = DDS.HANDLE_NIL.value;

        result = correlationTopicDataWriter.register_instance(aData);

        return result;
    }

    /**
     * Reimplementation of unregister instance 
     * @param aData corresponding CorrelationTopic 
     * @param aHandle the handle of the instance
     * @return the return code of DDS unregister_instance call
     */
    public int unregisterInstance(final CorrelationTopic aData, final long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        
        int res = DDS.RETCODE_NO_DATA.value;
        
        res = correlationTopicDataWriter.unregister_instance(aData, aHandle);

        return res;
    }

    /**
     * Reimplementation of get_key_value
     * Fill data with the data that are associated to the handle 
     * @param aData to be returned corresponding CorrelationTopic
     * @param aHandle the handle of the instance
     * @return the return code of DDS get_key_value call
     */
    public int getKeyValue(final CorrelationTopicHolder aData, final long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        
        int res = DDS.RETCODE_NO_DATA.value;

        res = correlationTopicDataWriter.get_key_value(aData, aHandle);

        return res;
    }

    /**
     * Return code of DDS call as a string
     *
     * @param aCode the DDS return code
     * @return the string version of the return code
     */
    protected String returnCodeToString(final int aCode) {
        // This maps the DDS ReturnCode_t values 0 to 11. Any other code gives UNKNOWN.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);
        // According to the DDS RETCODE values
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
                break;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

        return result;
    }

    /**
     * Log statistics of interactions with a single instance for a data
     * writer
     *
     * @param aFunctionName the name of the function
     * @param aHandle the handle of the instance
     * @param aSrcTimestamp the date of the interaction
     */
    private void logStat(final String aFunctionName,
                         final long aHandle,
                         final Time_t aSrcTimestamp) {
        
        // Line format is CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec>
        // <nanosec>.
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_"
            + aFunctionName + " "
            + topicName + "_" + domainId + " "
            + aHandle + " "
            + writeMap.get(aHandle) + " "
            + disposeMap.get(aHandle) + " "
            + aSrcTimestamp.sec + " "
            + aSrcTimestamp.nanosec);
    }

    /**
     * Claim Mastership on a topic if it has not been done up to now
     */
    private void claim_mastership_only_once() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = DDS.RETCODE_OK.value;

        if (!claimMastershipDone) {
            // The flag is set before the call, so a failed or throwing claim is never retried by
            // this object.
            claimMastershipDone = true;

            try {
                Logger.CDMW_DEBUG_NOALERT(logger, "Java: Calling claim_mastership " + topicName + "_" + domainId);
                result = dcpsTopicData.claim_mastership();

                if (result == DDS.RETCODE_OK.value) {
                    Logger.CDMW_DEBUG_NOALERT(logger, "Java: claim_mastership called with success"
                            + " for topic " + topicName + "_" + domainId);
                } else {
                    Logger.CDMW_DEBUG_NOALERT(logger, "Java: Error in claim_mastership for topic " + topicName
                            + "_" + domainId + " error code: " + result);
                }
            } catch (DdsError e) {
                // The exception is logged, not rethrown, and the caller's write or dispose goes
                // ahead.
                result = DDS.RETCODE_ERROR.value;
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                Logger.CDMW_DEBUG_NOALERT(logger, "Java: Exception in claim_mastership for topic "
                        + topicName + "_" + domainId);
            }
        } // end if claimMastershipDone
    }
}

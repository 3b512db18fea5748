package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.RETCODE_ALREADY_DELETED;
import DDS.RETCODE_BAD_PARAMETER;
import DDS.RETCODE_ERROR;
import DDS.RETCODE_IMMUTABLE_POLICY;
import DDS.RETCODE_INCONSISTENT_POLICY;
import DDS.RETCODE_NOT_ENABLED;
import DDS.RETCODE_NO_DATA;
import DDS.RETCODE_OK;
import DDS.RETCODE_OUT_OF_RESOURCES;
import DDS.RETCODE_PRECONDITION_NOT_MET;
import DDS.RETCODE_TIMEOUT;
import DDS.RETCODE_UNSUPPORTED;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.SDPFE.SDPStatus;
import com.fourflight.ffl.SDPFE.SDPStatusDataWriter;
import com.fourflight.ffl.SDPFE.SDPStatusHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Typed SDPStatus writer. When PERFO_DEBUG_RDI is enabled, write and dispose send source
 * timestamps and keep per-instance write and dispose counts for performance logging. Otherwise
 * they call the plain DDS operations. A TIMEOUT from either path is returned as OK.
 */
public class com_fourflight_ffl_SDPFE_SDPStatusCofDataWriter extends AbstractDataWriter 
{
    private DcpsTopicData dcpsTopicData;

    private SDPStatusDataWriter com_fourflight_ffl_SDPFE_SDPStatusDataWriter;

    private int dataWriterNumber;

    // HashMap to store write statistics per instance
    // (instance handle, number of writes)
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();

    // HashMap to store dispose statistics per instance
    // (instance handle, number of disposes)
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    /**
     * Constructor.
     * 
     * @param aLogger the logger for this component.
     * @param aDomainId the domain id.
     * @param aTypeName the name of the type of the topic associated to this data writer.
     * @param aTopicName the name of the topic associated to this data writer.
     * @param aTopic the topic associated to this data writer.
     * @param aDataWriter the data writer.
     * @param aDcpsTopicData is the topic data needed to recreate a dataWriter.
     * @param aDataWriterNumber is the id used to retrieve the datawriter in dcpsTopicData
     */


    public com_fourflight_ffl_SDPFE_SDPStatusCofDataWriter(Logger aLogger, int aDomainId, String aTypeName,
            String aTopicName, Topic aTopic, DataWriter aDataWriter, DcpsTopicData aDcpsTopicData,
            int aDataWriterNumber)
    
      {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        // The writer passed in must be an SDPStatusDataWriter, or this cast throws
        // ClassCastException.
        com_fourflight_ffl_SDPFE_SDPStatusDataWriter = (SDPStatusDataWriter) aDataWriter;
        writeMap.clear();
        disposeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

    }

    /**
     * Write to this topic the data.
     * 
     * @param aData the data to be written.
     * @param aHandle the registered instance handle that identifies the data instance being modified.
     * @return the dds return code. {@link DDS.ReturnCode_t}
     */
    public int write(SDPStatus aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = RETCODE_NO_DATA.value;

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            // Getting source timestamp.
            Time_tHolder srcTimestamp = new Time_tHolder();
            // The timestamp comes from the participant clock, so the logged time is the one sent
            // with the sample.
            com_fourflight_ffl_SDPFE_SDPStatusDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

            // Calling write method with source timestamp to be able to log it.
            result = com_fourflight_ffl_SDPFE_SDPStatusDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);

            // count write calls
            long handle = aHandle;
            // A 0 handle lets DDS find the instance from the key fields of aData. The real handle
            // is looked up only to key the statistics; DDS still receives aHandle.
            if (DDS.HANDLE_NIL.value == aHandle)
            {
                handle = lookupInstance(aData);
            }

            // Counting happens whatever write_w_timestamp returned. The first write of an instance
            // also seeds its dispose count at 0, so logStat prints 0 rather than null.
            if (!writeMap.containsKey(handle))
            {
                writeMap.put(handle, 1);
                disposeMap.put(handle, 0);
            }
            else
            {
                int counter = (writeMap.get(handle)).intValue();
                writeMap.put(handle, counter + 1);
            }

            logStat("write", handle, srcTimestamp.value);
        }
        else
        {
            result = com_fourflight_ffl_SDPFE_SDPStatusDataWriter.write(aData, aHandle);
        }
        // TIMEOUT is reported as success
        if (result == RETCODE_TIMEOUT.value)
        {
            result = RETCODE_OK.value;
        }

        return result;
    }

    /**
     * dispose to this topic the data.
     * 
     * @param aData the data to be disposed.
     * @param aHandle the registered instance handle that identifies the data instance being modified.
     * @return the dds return code. {@link DDS.ReturnCode_t}
     */
    public int dispose(SDPStatus aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = RETCODE_NO_DATA.value;

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            // Getting source timestamp.
            Time_tHolder srcTimestamp = new Time_tHolder();
            com_fourflight_ffl_SDPFE_SDPStatusDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

            // count dispose calls
            long handle = aHandle;
            // As in write, the looked-up handle keys only the statistics.
            if (DDS.HANDLE_NIL.value == aHandle)
            {
                handle = lookupInstance(aData);
            }

            // Any exception from counting or from the DDS calls is logged and swallowed. The
            // result is then ERROR.
            try
            {
                int counter = 0;
                // An instance with no counted write, for example one written while this level was
                // off or before a disposeAll reset, is recorded with one write so that logStat has
                // both counts.
                if (disposeMap.containsKey(handle))
                {
                    counter = (disposeMap.get(handle)).intValue();
                }
                else
                {
                    // handle was never counted as written
                    Logger.CDMW_DEBUG(logger,
                            "com_fourflight_ffl_SDPFE_SDPStatusDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
                    writeMap.put(handle, 1);
                }
                disposeMap.put(handle, counter + 1);

                // calling dispose method with source timestamp to be able to log it.
                result = com_fourflight_ffl_SDPFE_SDPStatusDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
                // The instance is unregistered only after a successful or timed-out dispose, and
                // the caller then gets the unregister code.
                if ((result == RETCODE_OK.value) || (result == RETCODE_TIMEOUT.value))
                {
                    result = com_fourflight_ffl_SDPFE_SDPStatusDataWriter.unregister_instance_w_timestamp(aData,
                            aHandle,
                            srcTimestamp.value);
                }
            }
            catch (Exception e)
            {
                // disposed an unknown handle
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                        "com_fourflight_ffl_SDPFE_SDPStatusDataWriter dispose unknown handle " + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(logger,
                        "com_fourflight_ffl_SDPFE_SDPStatusDataWriter dispose exception on handle " + aHandle + " : " + handle);
                result = RETCODE_ERROR.value;
            }

            logStat("dispose", handle, srcTimestamp.value);
        }
        else
        {
            result = com_fourflight_ffl_SDPFE_SDPStatusDataWriter.dispose(aData, aHandle);
            if ((result == RETCODE_OK.value) || (result == RETCODE_TIMEOUT.value))
            {
                result = com_fourflight_ffl_SDPFE_SDPStatusDataWriter.unregister_instance(aData, aHandle);
            }
        }
        // TIMEOUT is reported as success
        if (result == RETCODE_TIMEOUT.value)
        {
            result = RETCODE_OK.value;
        }

        return result;
    }

    /**
     * Call dispose_all on DDS entity.
     * 
     * @return the dds return code. {@link DDS.ReturnCode_t}
     */
    public int disposeAll()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = RETCODE_OK.value;

        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        // Acts on the topic as a whole, not only on this writer's registered instances.
        result = com_fourflight_ffl_SDPFE_SDPStatusDataWriter.get_topic().dispose_all_data();
        // Reset statistics
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
            writeMap.clear();
            disposeMap.clear();
        }
        // The writer is deleted and a fresh one is fetched under the same number, so later calls
        // go through the new writer.
        dcpsTopicData.deleteDataWriter(dataWriterNumber);

        // retrieve a new data writer from dcpsTopicData
        try
        {
            com_fourflight_ffl_SDPFE_SDPStatusDataWriter = (SDPStatusDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
        }
        catch (DdsError e)
        {
            // A fetch failure is logged, not rethrown, and ERROR is returned.
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = RETCODE_ERROR.value;
        }

        return result;
    }

    /**
     * Look up the given instance's handle.
     * 
     * @param aData a pointer to the datum.
     * @return the handle associated with the given key values.
     */
    public long lookupInstance(SDPStatus aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        long result = DDS.HANDLE_NIL.value;

        result = com_fourflight_ffl_SDPFE_SDPStatusDataWriter.lookup_instance(aData);

        return result;

    }

    /**
     * Register a given instance's handle.
     * 
     * @param aData a pointer to the datum.
     * @return the handle associated with the given key values
     */
    public long registerInstance(SDPStatus aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        long result = DDS.HANDLE_NIL.value;

        result = com_fourflight_ffl_SDPFE_SDPStatusDataWriter.register_instance(aData);

        return result;
    }

    /**
     * Unregister a given instance's handle.
     * 
     * @param aData a pointer to the datum.
     * @param aHandle the registered instance handle that identifies the data instance being modified.
     * @return the dds return code. {@link DDS.ReturnCode_t}
     */
    public int unregisterInstance(SDPStatus aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int res = RETCODE_NO_DATA.value;

        res = com_fourflight_ffl_SDPFE_SDPStatusDataWriter.unregister_instance(aData, aHandle);

        return res;
    }

    /**
     * Retrieve the key value of the given instance's handle.
     * 
     * @param aData the data to be filled with the key value.
     * @param aHandle the registered instance handle that identifies the data instance to be retrieved.
     * @return the dds return code. {@link DDS.ReturnCode_t}
     */
    public int getKeyValue(SDPStatusHolder aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int res = RETCODE_NO_DATA.value;

        res = com_fourflight_ffl_SDPFE_SDPStatusDataWriter.get_key_value(aData, aHandle);

        return res;
    }

    /**
     * Override the return code formatter to display the retcode name instead of its value.
     * 
     * @param code the return code.
     * @return the retcode name.
     */
    protected String returnCodeToString(int code)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + code);

        String result = "";

        // Any code not listed maps to "UNKNOWN".
        switch (code)
        {

            case RETCODE_OK.value:
                result = "OK";
                break;

            case RETCODE_ERROR.value:
                result = "ERROR";
                break;

            case RETCODE_UNSUPPORTED.value:
                result = "UNSUPPORTED";
                break;

            case RETCODE_BAD_PARAMETER.value:
                result = "BAD_PARAMETER";
                break;

            case RETCODE_PRECONDITION_NOT_MET.value:
                result = "PRECONDITION_NOT_MET";
                break;

            case RETCODE_OUT_OF_RESOURCES.value:
                result = "OUT_OF_RESOURCES";
                break;

            case RETCODE_NOT_ENABLED.value:
                result = "NOT_ENABLED";
                break;

            case RETCODE_IMMUTABLE_POLICY.value:
                result = "IMMUTABLE_POLICY";
                break;

            case RETCODE_INCONSISTENT_POLICY.value:
                result = "INCONSISTENT_POLICY";
                break;

            case RETCODE_ALREADY_DELETED.value:
                result = "ALREADY_DELETED";
                break;

            case RETCODE_TIMEOUT.value:
                result = "TIMEOUT";
                break;

            case RETCODE_NO_DATA.value:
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
     * Logs "CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec> <nanosec>". For
     * example, a second write on handle 42 of topic T in domain 3 logs "CDW_write T_3 42 2 0 ...".
     * A handle that was never counted prints "null" counts.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
    {
        // Long.valueOf boxes the handle to match the Long keys of the maps.
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle
        											+ " " + writeMap.get(Long.valueOf(aHandle)) + " " + disposeMap.get(Long.valueOf(aHandle))
        											+ " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);															
    }
}

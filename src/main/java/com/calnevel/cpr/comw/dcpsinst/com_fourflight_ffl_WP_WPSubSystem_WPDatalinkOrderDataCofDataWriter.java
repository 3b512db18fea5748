package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.RETCODE_ERROR;
import DDS.RETCODE_NO_DATA;
import DDS.RETCODE_OK;
import DDS.RETCODE_TIMEOUT;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData;
import com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderDataDataWriter;
import com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderDataHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * @brief Implementation of DataWriter for the com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData.
 * 
 */
public class com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataCofDataWriter extends AbstractDataWriter
{

    /** The DCPS Topic Data (topic, publisher, writers...) */
    private DcpsTopicData dcpsTopicData;

    /** Precise type of DataWriter, avoiding dynamic cast. */
    private WPDatalinkOrderDataDataWriter com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataDataWriter;

    /** dataWriter number inside the DcpsTopicData. */
    private int dataWriterNumber;

    /** Map of Write count (used only in perfo traces) */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();

    /** Map of Dispose count (used only in perfo traces) */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    /**
     * @brief Constructor
     * 
     * @param aLogger the logger linked to the thread in which this object is constructed
     * @param aDomainId domainid.
     * @param aTypeName the type name
     * @param aTopicName the topic name
     * @param aTopic the topic for this dataWriter.
     * @param aDataWriter DDS dataWriter.
     * @param aDcpsTopicData the DcpsTopicData
     * @param aDataWriterNumber the number of this dataWriter inside the DcpsTopicData
     */
    public com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataCofDataWriter(Logger aLogger, int aDomainId,
            String aTypeName, String aTopicName, Topic aTopic, DataWriter aDataWriter, DcpsTopicData aDcpsTopicData,
            int aDataWriterNumber)
    {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        // The cast fails with a ClassCastException if the given writer is not a
        // WPDatalinkOrderDataDataWriter; every later call goes through this typed field.
        com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataDataWriter = (WPDatalinkOrderDataDataWriter) aDataWriter;

        // perfo debug data must start empty
        writeMap.clear();
        disposeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }

    /**
     * @param aData : message data to write.
     * @param aHandle : object handle; if 'aHandle' equals 0L, the DCPS creates it.
     * @return DDS return code.
     */
    public int write(WPDatalinkOrderData aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = RETCODE_NO_DATA.value;
        
        // When perf tracing is on, the write is stamped with the participant's current time, so
        // the logged timestamp is the same one carried by the sample.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            Time_tHolder srcTimestamp = new Time_tHolder();
            
            com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataDataWriter.get_publisher().get_participant()
                    .get_current_time(srcTimestamp);
            result = com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataDataWriter.write_w_timestamp(aData, aHandle,
                    srcTimestamp.value);

            // The handle lookup comes after the write, so a caller passing 0L still gets counts
            // keyed by the instance the write just created.
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle)
            {
                handle = lookupInstance(aData);
            }

            // The first write seen for a handle starts the write count at 1 and the dispose count
            // at 0, so logStat never prints null for either counter.
            if (!writeMap.containsKey(handle))
            {
                writeMap.put(handle, 1);
                disposeMap.put(handle, 0);
            }
            else
            {
                int counter = writeMap.get(handle);
                writeMap.put(handle, ++counter);
            }

            String functionName = "write";
            logStat(functionName, handle, srcTimestamp.value);
        }
        else
        {
            result = com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataDataWriter.write(aData, aHandle);
        }

        // Callers never see TIMEOUT from write; it is reported as OK.
        if (result == RETCODE_TIMEOUT.value)
        {
            result = RETCODE_OK.value;
        }

        return result;
    }

    public int dispose(WPDatalinkOrderData aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // Becomes ERROR if an exception is thrown in the statistics branch.
        int result = RETCODE_NO_DATA.value;

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            Time_tHolder srcTimestamp = new Time_tHolder();
            com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataDataWriter.get_publisher().get_participant()
                    .get_current_time(srcTimestamp);

            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle)
            {
                handle = lookupInstance(aData);
            }
            
            try
            {
                int counter = 0;
                // Disposing a handle never written here records one write, so both counters exist
                // for logStat.
                if (disposeMap.containsKey(handle))
                {
                    counter = disposeMap.get(handle);
                } else {
                    Logger.CDMW_DEBUG(logger, "com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle  + " : " + handle);
                    writeMap.put(handle, 1);
                }

                // The dispose count goes up before the DDS call, so it counts attempts, including
                // failed ones.
                disposeMap.put(handle, ++counter);
                result = com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataDataWriter.dispose_w_timestamp(aData, aHandle,
                        srcTimestamp.value);
                // Unregistering happens only after a dispose that returned OK or TIMEOUT, and its
                // code replaces the dispose result.
                if (result == RETCODE_OK.value || result == RETCODE_TIMEOUT.value)
                {
                    result = com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataDataWriter
                            .unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
                }
            }
            catch (Exception e)
            {
                // Exceptions are logged and swallowed; result is then ERROR.
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataDataWriter dispose unknown handle " + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(logger, "com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataDataWriter dispose exception on handle " + aHandle  + " : " + handle);
                result = RETCODE_ERROR.value;
            } // end catch
            // Stats are logged even when the dispose threw.
            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);
        }
        else
        {
            result = com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataDataWriter.dispose(aData, aHandle);
            if (result == RETCODE_OK.value || result == RETCODE_TIMEOUT.value)
            {
                result = com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataDataWriter.unregister_instance(aData, aHandle);
            }
        }
        // As in write, TIMEOUT is turned into OK for the caller.
        if (result == RETCODE_TIMEOUT.value)
        {
            result = RETCODE_OK.value;
        }

        return result;
    }

    /**
     * @return DDS return code.
     */
    public int disposeAll()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = RETCODE_OK.value;

        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        // This is a topic-level call, not a call on this writer alone; its code is what disposeAll
        // returns, unless the writer cannot be fetched again below.
        result = com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataDataWriter.get_topic().dispose_all_data();

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
            // The counters are reset because all instances of the topic were just disposed.
            writeMap.clear();
            disposeMap.clear();
        }

        // The writer must be deleted before it is fetched again under the same number, so the
        // field points at a new writer rather than the deleted one.
        dcpsTopicData.deleteDataWriter(dataWriterNumber);

        // once deleted, we must reaffect the instance variable with a new valid dataWriter
        try
        {
            com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataDataWriter = (WPDatalinkOrderDataDataWriter) dcpsTopicData
                    .getDataWriter(dataWriterNumber);
        }
        catch (DdsError e)
        {
            // On failure the field still refers to the deleted writer, and ERROR is returned.
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = RETCODE_ERROR.value;
        }

        return result;
    }

    public long lookupInstance(WPDatalinkOrderData aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;

        // Returns the DDS nil handle when the sample's key matches no registered instance.
        result = com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataDataWriter.lookup_instance(aData);

        return result;
    }

    public long registerInstance(WPDatalinkOrderData aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;

        result = com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataDataWriter.register_instance(aData);

        return result;
    }

    public int unregisterInstance(WPDatalinkOrderData aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = RETCODE_NO_DATA.value;

        res = com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataDataWriter.unregister_instance(aData, aHandle);

        return res;
    }

    public int getKeyValue(WPDatalinkOrderDataHolder aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = RETCODE_NO_DATA.value;

        res = com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataDataWriter.get_key_value(aData, aHandle);

        return res;
    }

    /**
     * @brief Get the string containing for the string-like representation of the return code.
     * 
     * @param aCode the DCPS return code.
     */
    protected String returnCodeToString(int aCode)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);
        String result = "";

        // Codes 0 to 11 follow the DDS ReturnCode_t numbering; any other value maps to "UNKNOWN".
        switch (aCode)
        {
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
    
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
    {
        // Line format: CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec>
        // <nanosec>.
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " "
                + writeMap.get(aHandle) + " " + disposeMap.get(aHandle) 
                + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
    }
}

package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.SDPFE.MfpItem;
import com.fourflight.ffl.SDPFE.MfpItemDataWriter;
import com.fourflight.ffl.SDPFE.MfpItemHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * CofDataWriter wrapper (generated)
 * 
 */
public class com_fourflight_ffl_SDPFE_MfpItemCofDataWriter extends AbstractDataWriter
{
    /**
     * Wraps the typed MfpItem writer. Write and dispose counts per instance handle exist only for
     * PERFO_DEBUG_RDI tracing.
     */
    private DcpsTopicData dcpsTopicData;
    private int dataWriterNumber;
    private MfpItemDataWriter com_fourflight_ffl_SDPFE_MfpItemDataWriter;
    /**
     * Write count per instance handle, with disposeMap holding the matching dispose count. Only
     * the PERFO_DEBUG_RDI path updates them.
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    /**
     * Constructor, build a Cof DataWriter wrapper
     * 
     * @param aLogger Logger
     * @param aDomainId DDS domain Id
     * @param aTypeName Type name
     * @param aTopicName Topic name
     * @param aTopic DDS topic
     * @param aDataWriter : the typed DataWriter
     * @param aDcpsTopicData : the topic Data
     * @param aDataWriterNumber : the dataWriter number (needed to retrieve it
     *            in DcpsTopicData)
     */
    public com_fourflight_ffl_SDPFE_MfpItemCofDataWriter(Logger aLogger,
                                                                   int aDomainId,
                                                                   String aTypeName,
                                                                   String aTopicName,
                                                                   Topic aTopic,
                                                                   DataWriter aDataWriter,
                                                                   DcpsTopicData aDcpsTopicData,
                                                                   int aDataWriterNumber)
    {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;

        // The cast requires an MfpItemDataWriter. Any other writer throws ClassCastException here.
        com_fourflight_ffl_SDPFE_MfpItemDataWriter = (MfpItemDataWriter) aDataWriter;
        writeMap.clear();
        disposeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
    }

    /**
     * Write dynamic data for the topic
     * 
     * @param aData : the dynamic data
     * @param aHandle : instance handle
     * @return write return code
     */
    public int write(MfpItem  aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int result = DDS.RETCODE_NO_DATA.value;
        // When PERFO_DEBUG_RDI is enabled, this is a timestamped write plus statistics. Otherwise
        // it is a plain write.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            // Retrieve time on publisher node
            Time_tHolder srcTimestamp = new Time_tHolder();
            this.com_fourflight_ffl_SDPFE_MfpItemDataWriter.get_publisher().get_participant()
                                                                                               .get_current_time(srcTimestamp);
            // Send timestamp. Assume Time synchronization between publisher and
            // consumer.
            result = com_fourflight_ffl_SDPFE_MfpItemDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);

            // A zero (nil) handle is resolved by key lookup after the write, once the instance
            // exists, so counts are filed under the real handle.
            long handle = aHandle;
            // Statistics management
            if (DDS.HANDLE_NIL.value == aHandle)
            {
                handle = lookupInstance(aData);
            }
            // A new handle gets 1 write and 0 disposes, so its trace line never shows null.
            if (!writeMap.containsKey(handle))
            {
                writeMap.put(handle, 1);
                disposeMap.put(handle, 0);
            }
            else
            {
                int counter = writeMap.get(handle).intValue();
                writeMap.put(handle, ++counter);
            }
            String functionName = "write";
            logStat(functionName, handle, srcTimestamp.value);

        }
        else
        {
            result = com_fourflight_ffl_SDPFE_MfpItemDataWriter.write(aData, aHandle);
        }

        // TIMEOUT (10) is ignored and reported as OK (0)
        if (result == DDS.RETCODE_TIMEOUT.value)
        {
            result = DDS.RETCODE_OK.value;
        }

        // Return write return code
        return result;
    }

    /**
     * Dispose a instance of a dynamic data for the topic
     * 
     * @param aData : the dynamic data
     * @param aHandle : instance handle
     * @return dispose return code
     */
    public int dispose(MfpItem  aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int result = DDS.RETCODE_NO_DATA.value;
        // Counts change only here. Disposes made with the level off are not counted.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            // Retrieve time on publisher node
            Time_tHolder srcTimestamp = new Time_tHolder();
            this.com_fourflight_ffl_SDPFE_MfpItemDataWriter.get_publisher().get_participant()
                                                                                               .get_current_time(srcTimestamp);

            long handle = aHandle;
            // Statistics management
            if (DDS.HANDLE_NIL.value == aHandle)
            {
                handle = lookupInstance(aData);
            }

            // Exceptions are logged and swallowed. The result is then 1 (ERROR), and logStat below
            // still runs.
            try
            {
                int counter = 0;
                // Disposing a handle that was never counted records one write, so the trace reads
                // 1 write, 1 dispose.
                if (true == disposeMap.containsKey(handle))
                {
                    counter = disposeMap.get(handle).intValue();
                }
                else
                {
                    // Case of create and dispose at the same time
                    Logger.CDMW_DEBUG(this.logger, "com_fourflight_ffl_SDPFE_MfpItemDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
                    writeMap.put(handle, 1);
                }
                // For example, a first dispose stores 1 and a second stores 2.
                disposeMap.put(handle, ++counter);

                // Dispose instance with timestamp
                result = com_fourflight_ffl_SDPFE_MfpItemDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
                // Unregister follows only a dispose returning 0 or 10, and its code becomes the
                // result. Other dispose codes are returned unchanged.
                if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value))
                {
                    result = com_fourflight_ffl_SDPFE_MfpItemDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
                }
            } 
            catch (Exception e)
            {
                // In case of exception, logs it and reports 1 (ERROR)
                CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "com_fourflight_ffl_SDPFE_MfpItemDataWriter dispose unknown handle " + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(this.logger, "com_fourflight_ffl_SDPFE_MfpItemDataWriter dispose exception on handle " + aHandle + " : " + handle);
                result = DDS.RETCODE_ERROR.value;
            }

            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);
        }
        else
        {
            // Dispose instance
            result = com_fourflight_ffl_SDPFE_MfpItemDataWriter.dispose(aData, aHandle);
            if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value))
            {
                // Also unregister the instance
                result = com_fourflight_ffl_SDPFE_MfpItemDataWriter.unregister_instance(aData, aHandle);
            }
        }

        // TIMEOUT (10) is ignored and reported as OK (0)
        if (result == DDS.RETCODE_TIMEOUT.value)
        {
            result = DDS.RETCODE_OK.value;
        }

        // Return dispose return code
        return result;
    }

    /**
     * Dispose ALL instances
     * @return result of disposeAll
     */
    public int disposeAll()
    {
        int result;
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        result = DDS.RETCODE_OK.value;
        // Dispose all instances
        Logger.CDMW_DEBUG_NOALERT(this.logger, "Calling dispose_all_data");
        // The method returns this code unless recreating the writer below fails.
        result = com_fourflight_ffl_SDPFE_MfpItemDataWriter.get_topic().dispose_all_data();

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            // Log a disposeAll
            CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDW_disposeAll " + this.topicName + "_" + this.domainId);
            // Cleaning data structures, because dispose all.
            writeMap.clear();
            disposeMap.clear();
        }
        // Delete and re-create the data writer
        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        // Re-Create the Data Writer
        try
        {
            // The writer was deleted just above, so this field must be refreshed. On DdsError the
            // error is logged, 1 (ERROR) is returned and the field keeps its previous reference.
            com_fourflight_ffl_SDPFE_MfpItemDataWriter = (MfpItemDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
        } 
        catch (DdsError e)
        {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
            result = DDS.RETCODE_ERROR.value;
        }
        return result;
    }

    /**
     * Return instance handle
     * 
     * @param aData : the dynamic data
     * @return the instance handle
     */
    public long lookupInstance(MfpItem  aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        long result = DDS.HANDLE_NIL.value;
        // 0 means the writer knows no instance with this key.
        result = com_fourflight_ffl_SDPFE_MfpItemDataWriter.lookup_instance(aData);

        // Return instance handle
        return result;
    }

    /**
     * Return instance handle
     * 
     * @param aData : the dynamic data
     * @return the instance handle
     */
    public long registerInstance(MfpItem  aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        long result = DDS.HANDLE_NIL.value;
        result = com_fourflight_ffl_SDPFE_MfpItemDataWriter.register_instance(aData);

        // Return instance handle
        return result;
    }

    /**
     * Unregister the instance
     * 
     * @return the return code
     */
    public int unregisterInstance(MfpItem aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = this.com_fourflight_ffl_SDPFE_MfpItemDataWriter.unregister_instance(aData, aHandle);

        return res;
    }
    
    /**
     * get_key_value
     * 
     * @return the return code
     */
    public int getKeyValue(MfpItemHolder aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = this.com_fourflight_ffl_SDPFE_MfpItemDataWriter.get_key_value(aData, aHandle);

        return res;
    }
    
    /**
     * return code to string
     * 
     * @return the return string
     */
    protected String returnCodeToString(int aCode)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code=" + aCode);
        String result = "";

        // These are the DDS ReturnCode_t values 0 to 11. Anything else yields "UNKNOWN".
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
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return result;
    }

    /**
     * Trace format is "CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec>
     * <nanosec>". After two writes and one dispose of handle 7 in domain 0, the dispose line reads
     * "CDW_dispose <topic>_0 7 2 1 <sec> <nanosec>".
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
    {
        // Display in the statistics trace file,(via performances debug)
        CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDW_" 
                                        + aFunctionName 
                                        + " " 
                                        + this.topicName 
                                        + "_" 
                                        + this.domainId 
                                        + " " 
                                        + aHandle 
                                        + " "
                                        + writeMap.get(Long.valueOf(aHandle)) 
                                        + " " 
                                        + disposeMap.get(Long.valueOf(aHandle))
                                        + " "
                                        + aSrcTimestamp.sec
                                        + " "
                                        + aSrcTimestamp.nanosec);
    }
}

package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.RPD.RPDSubSystem.RPDP.PassiveTimeout;
import com.fourflight.ffl.RPD.RPDSubSystem.RPDP.PassiveTimeoutDataWriter;
import com.fourflight.ffl.RPD.RPDSubSystem.RPDP.PassiveTimeoutHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * CofDataWriter wrapper (generated)
 * 
 */
public class com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutCofDataWriter extends AbstractDataWriter
{
    /**
     * Wraps the typed PassiveTimeout writer. Per-handle write and dispose counts are kept only
     * while PERFO_DEBUG_RDI logging is enabled, and each counted call is traced through logStat.
     */
    private DcpsTopicData dcpsTopicData;
    private int dataWriterNumber;
    private PassiveTimeoutDataWriter com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutDataWriter;
    /**
     * Keyed by instance handle. writeMap counts writes and disposeMap counts disposes. Only the
     * PERFO_DEBUG_RDI path updates them, and disposeAll empties them when that level is on.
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
    public com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutCofDataWriter(Logger aLogger,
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

        // aDataWriter must be a PassiveTimeoutDataWriter, otherwise this cast throws
        // ClassCastException.
        com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutDataWriter = (PassiveTimeoutDataWriter) aDataWriter;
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
    public int write(PassiveTimeout aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int result = DDS.RETCODE_NO_DATA.value;
        // With PERFO_DEBUG_RDI on, the sample is written with an explicit source timestamp and
        // counted. Otherwise it is a plain write and no statistics change.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            // Retrieve time on publisher node
            Time_tHolder srcTimestamp = new Time_tHolder();
            // The same timestamp is sent with the sample and printed by logStat, so the trace line
            // carries the exact time stamped on the sample.
            this.com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutDataWriter.get_publisher().get_participant()
                                                                                               .get_current_time(srcTimestamp);
            // Send timestamp. Assume Time synchronization between publisher and
            // consumer.
            result = com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);

            // Handle 0 is the DDS nil handle. The lookup runs after the write, so an instance the
            // write has just created already has a real handle to count under.
            long handle = aHandle;
            // Statistics management
            if (DDS.HANDLE_NIL.value == aHandle)
            {
                handle = lookupInstance(aData);
            }
            // For the first write seen on a handle, start at 1 write and 0 disposes so logStat
            // prints numbers rather than null.
            if (!writeMap.containsKey(handle))
            {
                writeMap.put(handle, 1);
                disposeMap.put(handle, 0);
            }
            else
            {
                // For example, a stored count of 2 becomes 3 on this write.
                int counter = writeMap.get(handle).intValue();
                writeMap.put(handle, ++counter);
            }
            String functionName = "write";
            logStat(functionName, handle, srcTimestamp.value);

        }
        else
        {
            result = com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutDataWriter.write(aData, aHandle);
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
    public int dispose(PassiveTimeout aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int result = DDS.RETCODE_NO_DATA.value;
        // Counters change only on this path. Disposes made with the level off leave the maps
        // unchanged.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            // Retrieve time on publisher node
            Time_tHolder srcTimestamp = new Time_tHolder();
            this.com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutDataWriter.get_publisher().get_participant()
                                                                                               .get_current_time(srcTimestamp);

            long handle = aHandle;
            // Statistics management
            if (DDS.HANDLE_NIL.value == aHandle)
            {
                handle = lookupInstance(aData);
            }

            // Any exception from the counters or the DDS calls is only logged, and the method
            // reports 1 (ERROR). The statistics line is still written.
            try
            {
                int counter = 0;
                // A handle with no dispose count (never written while counting) is given a write
                // count of 1, so the trace shows 1 write and 1 dispose.
                if (true == disposeMap.containsKey(handle))
                {
                    counter = disposeMap.get(handle).intValue();
                }
                else
                {
                    // Case of create and dispose at the same time
                    Logger.CDMW_DEBUG(this.logger, "com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
                    writeMap.put(handle, 1);
                }
                disposeMap.put(handle, ++counter);

                // Dispose instance with timestamp
                result = com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
                // The instance is unregistered only when the dispose succeeded or timed out, and
                // the unregister code then replaces the dispose code. Any other dispose code is
                // returned as is.
                if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value))
                {
                    result = com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
                }
            } 
            catch (Exception e)
            {
                // In case of exception, logs it and reports 1 (ERROR)
                CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutDataWriter dispose unknown handle " + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(this.logger, "com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutDataWriter dispose exception on handle " + aHandle + " : " + handle);
                result = DDS.RETCODE_ERROR.value;
            }

            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);
        }
        else
        {
            // Dispose instance
            result = com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutDataWriter.dispose(aData, aHandle);
            if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value))
            {
                // Also unregister the instance
                result = com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutDataWriter.unregister_instance(aData, aHandle);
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
        // The method returns the code of dispose_all_data, unless recreating the writer below
        // fails.
        result = com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutDataWriter.get_topic().dispose_all_data();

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
            // deleteDataWriter above removes the current writer, so this field must be refreshed.
            // If getDataWriter throws DdsError, the error is logged, 1 (ERROR) is returned and the
            // field keeps its previous reference.
            com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutDataWriter = (PassiveTimeoutDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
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
    public long lookupInstance(PassiveTimeout aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        long result = DDS.HANDLE_NIL.value;
        // Returns 0 when the writer knows no instance with this key.
        result = com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutDataWriter.lookup_instance(aData);

        // Return instance handle
        return result;
    }

    /**
     * Return instance handle
     * 
     * @param aData : the dynamic data
     * @return the instance handle
     */
    public long registerInstance(PassiveTimeout aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        long result = DDS.HANDLE_NIL.value;
        result = com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutDataWriter.register_instance(aData);

        // Return instance handle
        return result;
    }

    /**
     * Unregister the instance
     * 
     * @return the return code
     */
    public int unregisterInstance(PassiveTimeout aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = this.com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutDataWriter.unregister_instance(aData, aHandle);

        return res;
    }
    
    /**
     * get_key_value
     * 
     * @return the return code
     */
    public int getKeyValue(PassiveTimeoutHolder aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        // Fills aData with the key fields of the instance identified by aHandle.
        res = this.com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutDataWriter.get_key_value(aData, aHandle);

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

        // Codes follow the DDS ReturnCode_t numbering 0 to 11. Any other value maps to "UNKNOWN".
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
     * Writes "CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec> <nanosec>". For
     * example, the first write of handle 42 in domain 3 gives "CDW_write <topic>_3 42 1 0 <sec>
     * <nanosec>". A handle absent from a map prints "null" for that count.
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

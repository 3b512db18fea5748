/*
 * Wraps the typed DDS writer for AerodromeGroupData samples and adds logging, per-instance
 * counters and uniform return codes to the AbstractDataWriter base. The PERFO_DEBUG_RDI level is
 * checked on each write or dispose. When it is enabled, the call takes the participant's current
 * time as the source timestamp, counts the operation in writeMap or disposeMap under the instance
 * handle, and logs a stats line through logStat. Otherwise only the untimestamped DDS calls run.
 * Every path turns TIMEOUT into OK. disposeAll clears the whole topic, then deletes this writer
 * through dcpsTopicData and re-reads it by number, which may replace the typed field.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupData;
import com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupDataDataWriter;
import com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupDataHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

public class com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataCofDataWriter extends AbstractDataWriter
{
    /**
     * Source of the topic's writers; only disposeAll uses it, with dataWriterNumber, to delete the
     * current writer and obtain the next one.
     */
    private DcpsTopicData dcpsTopicData;
    /**
     * The constructor's aDataWriter cast to its typed interface. All DDS operations use this
     * field, and disposeAll may replace it.
     */
    private AerodromeGroupDataDataWriter
        com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter;
    /**
     * Position of this writer within dcpsTopicData; used only by disposeAll.
     */
    private int dataWriterNumber;

    // Per-instance write and dispose counters used for performance statistics
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    /**
     * Shares its keys with writeMap, because write and dispose always add a handle to both maps at
     * once; logStat therefore prints a count from each for handles they have handled.
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    public com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataCofDataWriter(Logger aLogger,
                    int aDomainId,
                    String aTypeName,
                    String aTopicName,
                    Topic aTopic,
                    DataWriter aDataWriter,
                    DcpsTopicData aDcpsTopicData,
                    int aDataWriterNumber)
    {
        // logger, topicName and domainId, used throughout, are fields inherited from the base
        // class.
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
        this.dcpsTopicData = aDcpsTopicData;
        this.dataWriterNumber = aDataWriterNumber;
        // Throws ClassCastException if the given writer is not for AerodromeGroupData.
        this.com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter = (AerodromeGroupDataDataWriter) aDataWriter;
        writeMap.clear();
        disposeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }

    /**
     * Publishes one sample. Passing 0, the DDS nil handle, makes DDS resolve the instance from the
     * key of aData.
     */
    public int write(AerodromeGroupData aData,
                     long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Never survives: each branch assigns result.
        int result = DDS.RETCODE_NO_DATA.value;

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            Time_tHolder srcTimestamp = new Time_tHolder();
            // The time is read once and shared by the DDS write and logStat, so the logged time
            // matches the sample's source timestamp.
            com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            result = com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
            long handle = aHandle;
            // For a nil handle the instance is looked up after the write, so a new key that this
            // write has just registered is counted under its actual handle.
            if (0 == aHandle)
            {
                handle = lookupInstance(aData);
            }

            // Example: the first write to handle h stores writes 1 and disposes 0; each later
            // write raises only the write count, so the fourth gives 4.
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
            result = com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter.write(aData, aHandle);
        }

        // A timed-out write is reported to the caller as OK; other codes pass through.
        if (result == DDS.RETCODE_TIMEOUT.value)
        {
            result = DDS.RETCODE_OK.value;
        }

        return result;
    }

    /**
     * Disposes the instance, then unregisters it only when the dispose returns OK or TIMEOUT. The
     * unregister code becomes the result, and a TIMEOUT from either call is turned into OK.
     */
    public int dispose(AerodromeGroupData aData,
                       long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = DDS.RETCODE_NO_DATA.value;

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            Time_tHolder srcTimestamp = new Time_tHolder();
            com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            long handle = aHandle;
            // The lookup comes before the dispose, while the writer still knows the instance.
            if (0 == aHandle)
            {
                    handle = lookupInstance(aData);
            }

            // The counters change before the DDS calls, so failed or throwing disposes are counted
            // too. Exceptions are logged and swallowed here. If one is thrown, ERROR is returned.
            try
            {
                int counter = 0;
                if (disposeMap.containsKey(handle))
                {
                    counter = disposeMap.get(handle).intValue();
                }
                else
                {
                    // A handle that write never saw gets a write count of 1, so the stats line has
                    // no null. Example: the first dispose of an unseen h leaves writes 1 and
                    // disposes 1.
                    Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
                    writeMap.put(handle, 1);
                }
                disposeMap.put(handle, ++counter);
                result = com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
                // If the dispose fails, its code is returned and no unregister is attempted.
                if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value))
                {
                    result = com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
                }
            }
            catch (Exception e)
            {
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter dispose unknown handle " + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter dispose exception on handle " + aHandle + " : " + handle);
                result = DDS.RETCODE_ERROR.value;
            }

            String functionName = "dispose";
            // Also reached after the catch, so an exception still produces a stats line with the
            // counts already updated.
            logStat(functionName, handle, srcTimestamp.value);
        }
        else
        {
            // Same order as the timed branch: dispose, then unregister on OK or TIMEOUT, but with
            // no timestamp and no counting.
            result = com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter.dispose(aData, aHandle);
            if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value))
            {
                result = com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter.unregister_instance(aData, aHandle);
            }
        }
        if (result == DDS.RETCODE_TIMEOUT.value)
        {
            result = DDS.RETCODE_OK.value;
        }
        return result;
    }

    /**
     * Disposes every instance on the topic, then replaces the writer with one fetched from
     * dcpsTopicData.
     */
    public int disposeAll()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = DDS.RETCODE_OK.value;

        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        // dispose_all_data applies to every instance of the topic. Its code is what this method
        // returns, unless the writer re-creation below fails.
        result = com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter.get_topic().dispose_all_data();
        // The counters are cleared only when stats logging is enabled; otherwise their earlier
        // values remain.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + this.topicName + "_" + this.domainId);
            writeMap.clear();
            disposeMap.clear();
        }

        // delete the writer:
        this.dcpsTopicData.deleteDataWriter(this.dataWriterNumber);

        // re-attach to the newly allocated writer
        try
        {
            // On DdsError the exception is logged, ERROR is returned, and this field keeps its
            // previous value.
            this.com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter = (AerodromeGroupDataDataWriter) this.dcpsTopicData.getDataWriter(this.dataWriterNumber);
        }
        catch (DdsError e)
        {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            // Replaces the code from dispose_all_data.
            result = DDS.RETCODE_ERROR.value;
        }

        return result;
    }

    /**
     * Gives the DDS handle for the key in aData, or the nil handle 0 when the writer has no
     * matching instance.
     */
    public long lookupInstance(AerodromeGroupData aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = 0;
        result = com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter.lookup_instance(aData);
        return result;
    }

    /**
     * A caller can keep the returned handle and pass it to write or dispose so that no key lookup
     * is needed.
     */
    public long registerInstance(AerodromeGroupData aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = 0;
        result = com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter.register_instance(aData);
        return result;
    }

    /**
     * Passes the DDS code back untouched. Unlike dispose, a TIMEOUT is not mapped to OK and no
     * counter changes.
     */
    public int unregisterInstance(AerodromeGroupData aData,
                                  long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter.unregister_instance(aData, aHandle);
        return res;
    }

    /**
     * Copies the key of the instance behind aHandle into the holder and returns the DDS code as
     * is.
     */
    public int getKeyValue(AerodromeGroupDataHolder aData,
                           long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter.get_key_value(aData, aHandle);
        return res;
    }

    /**
     * Turns a DDS return code into its name for log messages; values outside the listed codes give
     * UNKNOWN.
     */
    protected String returnCodeToString(int aCode)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);
        String result = "";
        switch (aCode)
        {
            case DDS.RETCODE_OK.value:
            {
                result = "OK";
                break;
            }
            case DDS.RETCODE_ERROR.value:
            {
                result = "ERROR";
                break;
            }
            case DDS.RETCODE_UNSUPPORTED.value:
            {
                result = "UNSUPPORTED";
                break;
            }
            case DDS.RETCODE_BAD_PARAMETER.value:
            {
                result = "BAD_PARAMETER";
                break;
            }
            case DDS.RETCODE_PRECONDITION_NOT_MET.value:
            {
                result = "PRECONDITION_NOT_MET";
                break;
            }
            case DDS.RETCODE_OUT_OF_RESOURCES.value:
            {
                result = "OUT_OF_RESOURCES";
                break;
            }
            case DDS.RETCODE_NOT_ENABLED.value:
            {
                result = "NOT_ENABLED";
                break;
            }
            case DDS.RETCODE_IMMUTABLE_POLICY.value:
            {
                result = "IMMUTABLE_POLICY";
                break;
            }
            case DDS.RETCODE_INCONSISTENT_POLICY.value:
            {
                result = "INCONSISTENT_POLICY";
                break;
            }
            case DDS.RETCODE_ALREADY_DELETED.value:
            {
                result = "ALREADY_DELETED";
                break;
            }
            case DDS.RETCODE_TIMEOUT.value:
            {
                result = "TIMEOUT";
                break;
            }
            case DDS.RETCODE_NO_DATA.value:
            {
                result = "NO_DATA";
                break;
            }
            default:
            {
                result = "UNKNOWN";
            }
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result;
    }

    // Private loggers:

    private void logStat(String aFunctionName,
                         long aHandle,
                         Time_t aSrcTimestamp)
    {
        // The line is space-separated: CDW_ plus the function name, topic_domain, handle, writes,
        // disposes, and the timestamp's seconds and nanoseconds.
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                             "CDW_" + aFunctionName + " "
                                      + this.topicName + "_" + this.domainId + " "
                                      + aHandle + " "
                                      + writeMap.get(aHandle) + " "
                                      + disposeMap.get(aHandle) + " "
                                      + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
    }
}
